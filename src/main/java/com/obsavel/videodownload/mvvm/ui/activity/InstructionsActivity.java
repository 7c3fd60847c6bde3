/*
 * Shows the instructions screen. onCreate sets the layout and registers the activity as click
 * listener for the back button and two text entries; onClick dispatches on the clicked view's id.
 * Back finishes the activity. Each entry opens InstructionsDetailActivity, passing a "type" extra.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.obsavel.maincomponent.widget.RobotoRegularTextView;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;

import java.util.HashMap;

public final class InstructionsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches no branch, so the click is ignored; clicks on
        // unlisted ids are ignored too.
        Integer viewId;
        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = null;
        }

        if (viewId != null && viewId == R.id.ibInstructionsBack) {
            finish();
        } else if (viewId != null && viewId == R.id.tvInstructionsDownloadFromFacebook) {
            Intent facebookIntent = new Intent(this, InstructionsDetailActivity.class);
            // InstructionsDetailActivity picks its page from "type": 1 Instagram, 2 Facebook.
            facebookIntent.putExtra("type", 2);
            startActivity(facebookIntent);
        } else if (viewId != null && viewId == R.id.tvInstructionsDownloadFromInstagram) {
            Intent instagramIntent = new Intent(this, InstructionsDetailActivity.class);
            instagramIntent.putExtra("type", 1);
            startActivity(instagramIntent);
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_instructions);
        ((AppCompatImageButton)this.getCachedView(ViewIds.ibInstructionsBack)).setOnClickListener(this);
        ((RobotoRegularTextView)this.getCachedView(ViewIds.tvInstructionsDownloadFromFacebook)).setOnClickListener(this);
        ((RobotoRegularTextView)this.getCachedView(ViewIds.tvInstructionsDownloadFromInstagram)).setOnClickListener(this);
    }

    /**
     * Maps boxed view ids to views found by getCachedView.
     */
    public HashMap viewCache;

    /**
     * The first lookup of an id calls findViewById and stores the result. A null result is stored
     * but still looked up again next time.
     */
    public View getCachedView(int id) {

        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }

        return view;

    }

}
