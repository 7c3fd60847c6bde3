/*
 * Opens the guides screen once for each entry, taps that entry, builds the detail activity from
 * the intent it fired and reads the detail page's title, so each entry is checked against its own
 * page.
 */
package donwloader.fb.storysaver.fbdownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsavel.videodownload.mvvm.ui.activity.InstructionsActivity;
import com.obsavel.videodownload.mvvm.ui.activity.InstructionsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The guides: each entry opens its own platform's page. */
@RunWith(AppRunner.class)
public class SettingsTest {
    @Test
    public void eachGuideEntryOpensItsOwnGuide() {
        assertEquals("How to download from Facebook", guideTitle(R.id.tvInstructionsDownloadFromFacebook));
        assertEquals("How to download from Instagram", guideTitle(R.id.tvInstructionsDownloadFromInstagram));
    }

    private String guideTitle(int entry) {
        // A fresh guides activity on each call means getNextStartedActivity returns only the
        // intent from this tap.
        InstructionsActivity guides = Robolectric.setupActivity(InstructionsActivity.class);
        guides.findViewById(entry).performClick();
        Intent intent = shadowOf(guides).getNextStartedActivity();
        InstructionsDetailActivity detail = Robolectric.buildActivity(InstructionsDetailActivity.class, intent).setup().get();
        // The title is taken as the first child of the first child of the content layout; if that
        // nesting changes, the casts or the text break.
        ViewGroup page = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.llInstructionDetailContent)).getChildAt(0);
        return ((TextView) page.getChildAt(0)).getText().toString();
    }
}
