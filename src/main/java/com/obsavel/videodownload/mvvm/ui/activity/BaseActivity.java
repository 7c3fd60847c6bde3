/*
 * Base activity that hides the soft keyboard before finishing and sets the status bar color when
 * created.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obsavel.maincomponent.base.MostBaseActivity;

import donwloader.fb.storysaver.fbdownloader.R;

public abstract class BaseActivity extends MostBaseActivity {

    @Override
    public void finish() {
        // Only a focused TextView, which includes EditText, is treated as holding the keyboard.
        // Hiding it before super.finish() keeps the keyboard from staying on screen after this
        // window goes away.
        if (getCurrentFocus() instanceof TextView) {
            Object systemService = getSystemService(Context.INPUT_METHOD_SERVICE);
            ((InputMethodManager) systemService).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        super.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 23 the light status bar flag gives dark icons, so color_white is used with that
        // flag. Older versions get color_e0e0e0 without the flag, and the early return keeps the
        // newer path from being overwritten.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return;
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_e0e0e0));
    }
}
