package donwloader.fb.storysaver.fbdownloader;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obsavel.videodownload.mvvm.ui.fragment.UrlDownloadFragment;

/**
 * The phone's stand-in for MainActivity's page 0 until MainActivity runs: it shows the paste tab alone
 * (`./run donwloader.fb.storysaver.fbdownloader.UrlDownloadHost`), with a shared text as MainActivity passes it.
 */
public class UrlDownloadHost extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(android.view.View.generateViewId());
        setContentView(root);
        if (savedInstanceState == null) {
            UrlDownloadFragment fragment = new UrlDownloadFragment();
            Bundle args = new Bundle();
            args.putString("shareText", getIntent().getStringExtra(android.content.Intent.EXTRA_TEXT));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
        }
    }
}
