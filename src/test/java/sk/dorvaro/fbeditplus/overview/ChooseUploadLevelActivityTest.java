/*
 * Checks that the upload chooser asks before posting. A tap opens a dialog titled with the level,
 * choose posts that level and closes the screen, and cancel closes only the dialog.
 */
package sk.dorvaro.fbeditplus.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import sk.dorvaro.fbeditplus.Launch;
import sk.dorvaro.fbeditplus.R;

@RunWith(RobolectricTestRunner.class)
public class ChooseUploadLevelActivityTest {

    @Test
    public void chosenLevelIsPostedBack() {
        ChooseUploadLevelActivity activity = Launch.start(ChooseUploadLevelActivity.class, new byte[3 * 75]);
        Launch.act(activity, "3");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The expected title is built from the same string resource with the tapped level, so cell
        // 3 at start 0 gives level 3.
        assertEquals(activity.getString(R.string.over_selected_level, 3), shadowOf(dialog).getTitle().toString());
        Launch.act(activity, "choose");
        ChooseDownloadLevelActivityTest.assertPosted(activity, 3);
    }

    @Test
    public void cancelReturnsNothingAndStays() {
        ChooseUploadLevelActivity activity = Launch.start(ChooseUploadLevelActivity.class, new byte[3 * 75]);
        Launch.act(activity, "1");
        Launch.act(activity, "cancel");
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(activity.isFinishing());
        // setResult was never called, so there is no result intent at all.
        assertNull(shadowOf(activity).getResultIntent());
    }
}
