/*
 * Shows a how-to screen whose body depends on the integer "type" extra in the launching intent: 1,
 * 2 or 3 picks one of three inflated instruction layouts. The chosen layout replaces the contents
 * of a shared container, and the back button closes the screen. A small view cache backs every
 * lookup of the activity's own views.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import com.obsavel.maincomponent.widget.RobotoRegularTextView;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.media.file.DensityUtils;

import java.util.HashMap;

public final class InstructionsDetailActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Holds the instruction variant. It stays 1 until onCreate reads the intent extra.
	 */
	public int detailType = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instructions_detail);
		// If the intent has no "type" extra, the value falls back to 1, so the first layout is
		// shown.
		detailType = getIntent().getIntExtra("type", 1);
		DensityUtils.adjustStatusBar(this);
		DensityUtils.adjustStatusBar(this ,
				getResources().getDimension(R.dimen.dp_12));
		// Any value other than 1, 2 or 3 leaves the container as it was in the activity layout,
		// and only the back button is wired.
		switch (detailType) {
		case 1:
			// The step-2 texts in this layout are format strings, and the app name from the ads
			// module's resources is filled in for their placeholder.
			final View insView = LayoutInflater.from(this)
					.inflate(R.layout.layout_instructions_detail_ins_url,
							null, false);
			((RobotoRegularTextView) insView
					.findViewById(ViewIds.tvInstructionsDetailStep2))
					.setText(String.format(
							getResources()
									.getString(
											R.string.str_how_to_download_step2_ins),
							getResources().getString(
									com.lornelio.ads.R.string.app_name)));
			((RobotoRegularTextView) insView
					.findViewById(ViewIds.tvInstructionsDetailShareStep2))
					.setText(String.format(
							getResources()
									.getString(
											R.string.str_download_by_share_step2),
							getResources().getString(
									com.lornelio.ads.R.string.app_name)));
			((LinearLayout) getCachedView(ViewIds.llInstructionDetailContent))
					.removeAllViews();
			((LinearLayout) getCachedView(ViewIds.llInstructionDetailContent))
					.addView(insView);
			break;
		case 2:
			final View fbView = LayoutInflater.from(this)
					.inflate(R.layout.layout_instructions_detail_fb_url,
							null, false);
			((LinearLayout) getCachedView(ViewIds.llInstructionDetailContent))
					.removeAllViews();
			((LinearLayout) getCachedView(ViewIds.llInstructionDetailContent))
					.addView(fbView);
			break;
		case 3:
			final View tiktokView = LayoutInflater.from(this)
					.inflate(R.layout.layout_instructions_detail_tiktok,
							null, false);
			((LinearLayout) getCachedView(ViewIds.llInstructionDetailContent))
					.removeAllViews();
			((LinearLayout) getCachedView(ViewIds.llInstructionDetailContent))
					.addView(tiktokView);
			break;
		default:
			break;
		}
		((AppCompatImageButton) getCachedView(ViewIds.ibInstructionsBack))
				.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// A null view gives id 0, which matches no resource id, so the click is ignored.
		final int id = v != null ? v.getId() : 0;
		if (id == R.id.ibInstructionsBack) {
			finish();
		}
	}

    /**
     * Maps view ids to views. It is created on first use by getCachedView.
     */
    public HashMap viewCache;
    /**
     * Returns the cached view for id, or looks it up with findViewById and stores it. A stored
     * null is looked up again on the next call, because only a non-null hit skips the search.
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
