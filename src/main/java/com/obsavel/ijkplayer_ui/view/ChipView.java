/*
 * A removable label chip: every constructor inflates a layout into this frame, setText fills its
 * text child, and the close icon's handler detaches the chip from its parent before notifying the
 * caller. Both child views are looked up on first use and cached in the public fields.
 */
package com.obsavel.ijkplayer_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import donwloader.fb.storysaver.fbdownloader.R;
import app.player.ViewIds;

public class ChipView extends FrameLayout {
	public TextView chipTextView;
	public ImageView closeIcon;

	public ChipView(Context context) {
		super(context);
		initView(context);
	}

	public ChipView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ChipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public ChipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	/**
	 * Passing attachToRoot as true puts the inflated children directly inside this frame, which is
	 * what lets the later findViewById calls find the text and close views.
	 */
	public void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.chip_layout, this, true);
	}

	public void setText(@StringRes int id) {
		setText(getResources().getString(id));
	}

	public void setText(String text) {
		// The text view is looked up on the first call only and reused after that; the lookup
		// gives null if the inflated layout has no view with that id.
		if (chipTextView == null) {
			chipTextView = findViewById(ViewIds.chipText);
		}

		chipTextView.setText(text);
	}

	public void removeSelf() {
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
	}

	public void setOnCloseIconClickListener(View.OnClickListener clickListener) {
		if (closeIcon == null) {
			closeIcon = findViewById(ViewIds.closeIV);
		}

		// This replaces any earlier listener on the icon. The chip removes itself first, then the
		// caller's listener receives the chip, not the icon; a null listener only removes the
		// chip.
		closeIcon.setOnClickListener(view -> {
			removeSelf();
			if (clickListener != null) {
				clickListener.onClick(ChipView.this);
			}
		});
	}
}
