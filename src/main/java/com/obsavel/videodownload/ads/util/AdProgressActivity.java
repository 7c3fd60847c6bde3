/*
 * Shows the dialog_progress layout and finishes in onPause, so the screen closes whenever another
 * activity covers it or the user leaves, rather than waiting to be resumed.
 */
package com.obsavel.videodownload.ads.util;

import android.app.Activity;
import android.os.Bundle;

import donwloader.fb.storysaver.fbdownloader.R;

public class AdProgressActivity extends Activity {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);

    }

    @Override
    public void onPause() {
        super.onPause();
        this.finish();
    }
}
