package com.obsavel.videodownload.mvvm.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import donwloader.fb.storysaver.fbdownloader.R;

/**
 * Shows the first photo of the paths given under "filePaths" (a hidden image of the safe box).
 */
public final class ShowPhotoActivity extends BaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photo);
        ArrayList<String> filePaths = getIntent().getStringArrayListExtra("filePaths");
        if (filePaths != null && !filePaths.isEmpty()) {
            Glide.with(this).load(new File(filePaths.get(0))).into((ImageView) findViewById(R.id.ivShowPhoto));
        }
    }
}
