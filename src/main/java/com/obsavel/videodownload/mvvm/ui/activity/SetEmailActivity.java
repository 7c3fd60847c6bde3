/*
 * Checks the typed e-mail against Android's EMAIL_ADDRESS pattern when the next action is chosen,
 * and only then writes pin_info and email_info and moves on to the safe box list. Until a valid
 * address is given, nothing is saved and a toast reports the invalid address.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.os.Bundle;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.media.file.PrefsUtil;
import app.resource.ids.ViewIds;
import app.ui.listener.PrivacyClickListener;
import donwloader.fb.storysaver.fbdownloader.R;

/**
 * Second step of setting up the safe box: the e-mail a forgotten PIN is sent to. "Next" saves the
 * PIN from SetPinActivity (extra "pinStr") and the e-mail, then opens the safe box.
 */
public final class SetEmailActivity extends BaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_email);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolBarSetEmail));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.str_safe_box);
        }
        findViewById(ViewIds.etEmail).requestFocus();
        ((TextView) findViewById(ViewIds.tvSetEmailPolicy)).setOnClickListener(new PrivacyClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the action_next item handled below.
        getMenuInflater().inflate(R.menu.menu_pin, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_next) {
            // Trimmed first, so spaces around a valid address still pass the check.
            String email = ((EditText) findViewById(ViewIds.etEmail)).getText().toString().trim();
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                Toast.makeText(this, R.string.str_email_invalid_tip, Toast.LENGTH_SHORT).show();
            } else {
                // Both values are written only after the e-mail check passes; getStringExtra
                // returns null if "pinStr" is absent, so that null is what gets passed on.
                PrefsUtil.putString2(this, "pin_info", getIntent().getStringExtra("pinStr"));
                PrefsUtil.putString2(this, "email_info", email);
                SafeListActivity.start(this);
                // Finishing removes this step from the back stack, so going back from the safe box
                // does not return here.
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
