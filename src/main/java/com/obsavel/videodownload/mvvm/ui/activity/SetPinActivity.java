package com.obsavel.videodownload.mvvm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.obsavel.videodownload.mvvm.ui.view.PingEditView;

import app.media.file.PrefsUtil;
import app.resource.ids.ViewIds;
import app.ui.listener.PinSetListener;
import donwloader.fb.storysaver.fbdownloader.R;

/**
 * First visit to the safe box: the user picks a four-digit PIN; PinSetListener takes it on to
 * SetEmailActivity, which saves it.
 */
public final class SetPinActivity extends BaseActivity {

    public static final void start(final Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, SetPinActivity.class));
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pin);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolBarSetPin));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.str_safe_box);
        }
        PingEditView etPassword = (PingEditView) findViewById(ViewIds.etPassword);
        etPassword.requestFocus();
        etPassword.setInputFinishListener(new PinSetListener(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back here once SetEmailActivity saved the PIN: the safe box is open, this step is done.
        if (!TextUtils.isEmpty(PrefsUtil.getString2(this, "pin_info"))) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
