/*
 * Updates the URL input as the user types. Each edit resets the text colour and shows the clear
 * button while the field has text, hiding it when the field is empty. Only afterTextChanged does
 * any work.
 */
package app.ui.listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import app.resource.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

import com.obsavel.videodownload.mvvm.ui.fragment.UrlDownloadFragment;

import donwloader.fb.storysaver.fbdownloader.R;

public final class UrlTextWatcher implements TextWatcher {
    private final UrlDownloadFragment fragment;

    public UrlTextWatcher(UrlDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A detached fragment gets no update; the checkNotNull on the context below relies on this
        // return.
        if (fragment.getContext() == null) {
            return;
        }
        EditText etUrlDownload = (EditText) fragment.findCachedView(ViewIds.etUrlDownload);
        if (etUrlDownload != null) {
            Context context = fragment.getContext();
            Intrinsics.checkNotNull(context);
            // The colour is set on every edit, replacing any other colour applied to the field
            // earlier.
            etUrlDownload.setTextColor(ContextCompat.getColor(context, R.color.color_202124));
        }
        // String.valueOf turns a null Editable into "null", which has length 4, so the clear
        // button would show in that case.
        if (String.valueOf(editable).length() > 0) {
            ImageButton ibUrlDel = (ImageButton) fragment.findCachedView(ViewIds.ibUrlDel);
            // Unlike the edit field, the clear button must exist; a null lookup throws here.
            Intrinsics.checkNotNullExpressionValue(ibUrlDel, "ibUrlDel");
            ibUrlDel.setVisibility(View.VISIBLE);
            return;
        }
        ImageButton ibUrlDel = (ImageButton) fragment.findCachedView(ViewIds.ibUrlDel);
        Intrinsics.checkNotNullExpressionValue(ibUrlDel, "ibUrlDel");
        ibUrlDel.setVisibility(View.GONE);
    }
}
