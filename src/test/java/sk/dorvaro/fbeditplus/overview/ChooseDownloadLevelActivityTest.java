/*
 * Checks the download chooser end to end through Launch. A tap on a level posts that level, and
 * taps on an empty cell or in the bottom row post nothing. The range text and the posted level
 * also follow paging.
 */
package sk.dorvaro.fbeditplus.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.dorvaro.fbeditplus.Launch;
import sk.dorvaro.fbeditplus.R;

@RunWith(RobolectricTestRunner.class)
public class ChooseDownloadLevelActivityTest {

    @Test
    public void tappedLevelIsPostedBack() {
        ChooseDownloadLevelActivity activity = Launch.start(ChooseDownloadLevelActivity.class, new byte[3 * 75]);
        Launch.act(activity, "2");
        assertPosted(activity, 2);
    }

    @Test
    public void tapsPastTheLastLevelOrInTheBottomRowPostNothing() {
        ChooseDownloadLevelActivity activity = Launch.start(ChooseDownloadLevelActivity.class, new byte[3 * 75]);
        // Cell 4 would hold level 4, but only 3 levels exist.
        Launch.act(activity, "4");
        assertFalse(activity.isFinishing());
        activity = Launch.start(ChooseDownloadLevelActivity.class, new byte[12 * 75]);
        // With 12 levels the grid is full, so cell 11 holds a level yet sits in the bottom row.
        Launch.act(activity, "11");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pagesMoveByThreeRowsWithinTheLevels() {
        ChooseDownloadLevelActivity activity = Launch.start(ChooseDownloadLevelActivity.class, new byte[27 * 75]);
        TextView shown = activity.findViewById(R.id.t_levels);
        assertEquals("1 - 12 / 27", shown.getText().toString());
        Launch.act(activity, "minus");
        assertEquals("1 - 12 / 27", shown.getText().toString());
        Launch.act(activity, "plus");
        assertEquals("10 - 21 / 27", shown.getText().toString());
        Launch.act(activity, "plus");
        Launch.act(activity, "plus");
        // The start is now 18. The third plus would give 27, which is not below the count, so the
        // start stays at 18.
        assertEquals("19 - 27 / 27", shown.getText().toString());
        Launch.act(activity, "minus");
        Launch.act(activity, "1");
        // Minus brings the start back to 9, so cell 1 shows level 10.
        assertPosted(activity, 10);
    }

    /**
     * This helper is shared with the upload chooser test. It reads the level from the int extra
     * "level".
     */
    static void assertPosted(Activity activity, int level) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(level, shadowOf(activity).getResultIntent().getIntExtra("level", 0));
    }
}
