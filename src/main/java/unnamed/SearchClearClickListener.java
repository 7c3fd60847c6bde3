/*
 * Handles two search-screen buttons chosen by mode. Mode 0 closes the SearchActivity, mode 1 hides
 * the search content panel and empties the search field, and any other mode throws a
 * NullPointerException.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.obsavel.videodownload.mvvm.ui.activity.SearchActivity;

import app.resource.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final   class SearchClearClickListener implements View.OnClickListener {

    public SearchClearClickListener(int mode,Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ((SearchActivity) activity).finish();
                return;
            case 1:
                // checkNotNullExpressionValue throws if the cached view lookup returns null, so
                // both views must exist in the activity's layout.
                LinearLayout linearLayout = (LinearLayout) ((SearchActivity) activity).findCachedViewById(ViewIds.llSearchContent);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "llSearchContent");
                linearLayout.setVisibility(View.GONE);

                AppCompatEditText appCompatEditText = (AppCompatEditText) ((SearchActivity) activity).findCachedViewById(ViewIds.etSearch);
                Intrinsics.checkNotNullExpressionValue(appCompatEditText, "etSearch");
                Editable text = appCompatEditText.getText();
                // getText can return null for an edit text, and in that case there is nothing to
                // clear.
                if (text != null) {
                    text.clear();
                    return;
                }
                return;
            default:
                throw null;
        }


    }

    final public int mode;
    final public Object activity;
}
