/*
 * Draws solid dividers of one colour between RecyclerView rows. getItemOffsets reserves a gap of
 * dividerHeight above every item except the one at adapter position 0. onDraw paints a rectangle
 * exactly into that gap, from dividerHeight above the child's top down to its top. Horizontally
 * the bar spans the parent's padded width unless a start or end offset is set; those offsets are
 * then measured from the parent's left and right edges.
 */
package com.obsavel.videodownload.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.text.StringsKt;

import java.util.Locale;

public final class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Height of both the reserved gap and the painted bar, in pixels.
     */
    public int dividerHeight;
    public Paint paint;
    /**
     * Left inset in pixels once any right-to-left swap is applied; when both it and endOffset are
     * 0, the padded width is used.
     */
    public int startOffset;
    public int endOffset;

    /**
     * Divider spanning the parent's padded width
     */
    public ColorDividerItemDecoration(int dividerHeight, int dividerColor) {
        this.paint = new Paint();
        Paint paint = this.paint;
        if (paint != null) {
            paint.setAntiAlias(true);
        }
        Paint paint2 = this.paint;
        if (paint2 != null) {
            paint2.setColor(dividerColor);
        }
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // The first adapter item gets no gap, so no divider appears above the list.
        if (recyclerView.getChildAdapterPosition(view) == 0) {
            return;
        }
        rect.set(0, this.dividerHeight, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDraw(canvas, recyclerView, state);
        int childCount = recyclerView.getChildCount();
        if (this.paint != null) {
            for (int i = 0; i < childCount; i++) {
                View child = recyclerView.getChildAt(i);
                if (recyclerView.getChildAdapterPosition(child) != 0) {
                    float dividerTop = (float) (child.getTop() - this.dividerHeight);
                    float dividerLeft = (float) recyclerView.getPaddingLeft();
                    float dividerRight = (float) (recyclerView.getWidth() - recyclerView.getPaddingRight());
                    // Example: width 1080 with offsets 48 and 16 draws from x=48 to x=1064,
                    // ignoring padding. If only one offset is set, the other edge sits flush with
                    // the parent's edge, not its padding.
                    if (!(this.startOffset == 0 && this.endOffset == 0)) {
                        dividerLeft = (float) this.startOffset;
                        dividerRight = (float) (recyclerView.getWidth() - this.endOffset);
                    }
                    float dividerBottom = (float) child.getTop();
                    Paint paint = this.paint;
                    canvas.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, paint);
                }
            }
        }
    }

    /**
     * RTL support: for Arabic the start and end offsets are mirrored
     */
    public ColorDividerItemDecoration(int dividerHeight, int dividerColor, int startOffset, int endOffset) {
        this.paint = new Paint();
        Paint paint = this.paint;
        if (paint != null) {
            paint.setAntiAlias(true);
        }
        Paint paint2 = this.paint;
        if (paint2 != null) {
            paint2.setColor(dividerColor);
        }
        this.dividerHeight = dividerHeight;
        Locale locale = Locale.getDefault();
        // Only language code ar triggers the swap, compared case-insensitively; with 48 and 16
        // passed, Arabic draws from x=16 to the width minus 48.
        boolean isRightToLeft = StringsKt.equals(locale.getLanguage(), "ar", true);
        if (isRightToLeft) {
            this.startOffset = endOffset;
            this.endOffset = startOffset;
            return;
        }
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
}
