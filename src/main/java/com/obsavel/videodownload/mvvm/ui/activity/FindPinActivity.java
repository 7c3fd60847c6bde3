/*
 * Lets the user recover the safe-box PIN by email. When the next menu action is chosen, the typed
 * address is compared with the email saved under "email_info". On a match, a loading dialog is
 * shown and a mail request is sent carrying that email, the PIN saved under "pin_info", a device
 * UUID, the package, the channel and a language tag, with FindPinEmailCallback receiving the
 * reply. A mismatch only shows a short error toast. The dialog and its 20-second timeouts live in
 * loadingDialog and loadingHandler and are cleared in onDestroy.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.videodownload.VsCommunity.Api.VSCommunityRequest;
import com.obsavel.videodownload.VsCommunity.entity.SendEmailParam;

import kotlin.jvm.internal.Intrinsics;

import donwloader.fb.storysaver.fbdownloader.R;

import app.media.file.PrefsUtil;
import app.resource.ids.ViewIds;
import app.ui.listener.FindPinEmailCallback;
import com.obsavel.enjoystatisticssdk.data.DeviceIdUtils;

import java.util.HashMap;
import java.util.Locale;

import unnamed.LoadingTimeoutRunnable;

public final class FindPinActivity extends BaseActivity {

    public HashMap viewCache;
    public Dialog loadingDialog;
    /**
     * Holds every posted timeout runnable so that onDestroy can remove them all at once.
     */
    private final Handler loadingHandler = new Handler();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_find_pin);
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolBarFindPin));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // getSupportActionBar can return null, so each call is guarded. The up arrow enabled
            // here is the item handled as 16908332 below.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setHomeButtonEnabled(true);
        }
        ActionBar supportActionBar3 = getSupportActionBar();
        if (supportActionBar3 != null) {
            supportActionBar3.setTitle(R.string.str_safe_box);
        }
        ((EditText)findCachedViewById(ViewIds.etEmail)).requestFocus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pin, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // 16908332 is android.R.id.home, the up arrow enabled in onCreate.
        if (itemId == 16908332) {
            finish();
        } else if (itemId == R.id.action_next) {
            EditText editText = (EditText) findCachedViewById(ViewIds.etEmail);
            Intrinsics.checkNotNullExpressionValue(editText, "etEmail");
            String obj = editText.getText().toString();
            if (Intrinsics.areEqual((Object) obj, (Object) PrefsUtil.getString2(this, "email_info"))) {
                String string = getResources().getString(R.string.str_loading);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.str_loading)");
                Dialog dialog = this.loadingDialog;
                Intrinsics.checkNotNullParameter(string, "des");
                // The first match builds the dialog and later matches reuse it. Every match posts
                // another 20000 ms timeout, so repeated taps leave several pending until they run
                // or onDestroy removes them.
                if (dialog == null) {
                    Dialog dialog2 = new Dialog(this, R.style.loading_dialog_style);
                    dialog2.setContentView(R.layout.dialog_loading);
                    TextView textView = (TextView)dialog2.findViewById(ViewIds.tv_loading_des);
                    Intrinsics.checkNotNullExpressionValue(textView, "dialog.tv_loading_des");
                    textView.setText(string);
                    dialog2.setCancelable(false);
                    dialog2.show();
                    this.loadingHandler.postDelayed(new LoadingTimeoutRunnable(0, dialog2, this), 20000L);
                    dialog = dialog2;
                } else {
                    dialog.show();
                    this.loadingHandler.postDelayed(new LoadingTimeoutRunnable(1, dialog,this), 20000L);
                }
                this.loadingDialog = dialog;
                // The saved PIN, not anything typed on this screen, goes into the request's
                // password field.
                String string2 = PrefsUtil.getString2(this, "pin_info");
                SendEmailParam sendEmailParam = new SendEmailParam();
                sendEmailParam.setActionId("/downloader/sendMail.html");
                sendEmailParam.setEmail(obj);
                sendEmailParam.setPassword(string2);
                sendEmailParam.setUuId(DeviceIdUtils.createUuid(this));
                sendEmailParam.setPkgName("donwloader.fb.storysaver.fbdownloader");
                sendEmailParam.setChannelName("GOOGLEPLAY");
                CharSequence[] charSequenceArr = new CharSequence[3];
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
                charSequenceArr[0] = locale.getLanguage();
                charSequenceArr[1] = "-";
                Locale locale2 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale2, "Locale.getDefault()");
                charSequenceArr[2] = locale2.getCountry();
                // Joins language and country with a dash, e.g. "en-US". A locale without a country
                // gives "en-".
                sendEmailParam.setLang(TextUtils.concat(charSequenceArr).toString());
                new VSCommunityRequest.Builder().putParam(sendEmailParam, this, new FindPinEmailCallback(this)).sendRequest();
            } else if (VideoDownApplication.instance != null) {
                // Duration 0 is Toast.LENGTH_SHORT. The toast uses the application instance and is
                // skipped when that instance is not set.
                Toast.makeText(VideoDownApplication.instance, R.string.str_email_error_tip, 0).show();
            }
        }
        // The superclass is called for every item, including the ones handled above.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroy() {
        // Pending timeouts are dropped before the dialog is dismissed, so none fires after the
        // screen is gone.
        this.loadingHandler.removeCallbacksAndMessages(null);
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Per-id view cache; an id whose lookup returns null is searched again on each call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
