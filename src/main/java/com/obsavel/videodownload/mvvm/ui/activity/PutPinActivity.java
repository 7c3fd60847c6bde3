/*
 * Screen where the user enters a PIN to open the safe box. The focused PIN field passes the
 * finished entry to a PinCheckListener bound to this activity, which handles the check. A "forget"
 * link logs an analytics event, opens the PIN recovery screen and closes this one. A static start
 * helper launches the screen from any context.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.ui.view.PingEditView;

import kotlin.jvm.internal.Intrinsics;

import donwloader.fb.storysaver.fbdownloader.R;

import app.ui.listener.PinCheckListener;
import app.resource.ids.ViewIds;
import app.analytics.AnalyticsTracker;

import java.util.HashMap;

public final class PutPinActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The intent is always built, but it is started only when context is non-null. A null context
     * does nothing.
     */
    public static final void start(final Context context) {
        final Intent intent = new Intent(context, PutPinActivity.class);
		if (context != null) {
            context.startActivity(intent);
		}
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_put_pin);
		setSupportActionBar((Toolbar) getCachedView(ViewIds.toolBarPutPin));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        final ActionBar actionBar1 = getSupportActionBar();
        if (actionBar1 != null) {
            actionBar1.setHomeButtonEnabled(true);
        }
        final ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setTitle(R.string.str_safe_box);
        }
		((PingEditView) getCachedView(ViewIds.etPassword)).requestFocus();
		PingEditView etPassword = (PingEditView) getCachedView(ViewIds.etPassword);
		final PutPinActivity context = this;
        // The listener receives the activity so it can act on this screen when PIN input finishes.
        etPassword.setInputFinishListener(
                new PinCheckListener(
                        context));
        ((RobotoRegularTextView) getCachedView(ViewIds.tvPutPinForget))
        		.setOnClickListener(context);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
    	Intrinsics.checkNotNullParameter(item, "item");
        // The home (up) button closes the screen, then the superclass still handles the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(final View v) {
    	Intrinsics.checkNotNullParameter(v, "v");
        // After logging the event, this opens the recovery screen and finishes, so pressing back
        // from recovery does not return to PIN entry.
        if (v.getId() == R.id.tvPutPinForget) {
            AnalyticsTracker.getInstance(this).logEvent("SAFE_CLICK_FORGET", "保险箱点击忘记密码");
            startActivity(new Intent(this, FindPinActivity.class));
            finish();
        }
    }

    public HashMap viewCache;
    /**
     * Lazily created id-to-view cache. Views that are not found are stored as null and searched
     * for again.
     */
    public View getCachedView(int id) {
		if (viewCache == null) {
			viewCache = new HashMap();
		}
		View result = (View)viewCache.get(id);
		if(result == null){
			result = findViewById(id);
			viewCache.put(id, result);
		}
		return result;
    }

}
