package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.annotation.LayoutRes;

/** A plain dialog showing the given layout; callers look up its views and set its listeners. */
public class ChooseDialog extends Dialog {

    public ChooseDialog(Context context, @LayoutRes int layoutRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
    }
}
