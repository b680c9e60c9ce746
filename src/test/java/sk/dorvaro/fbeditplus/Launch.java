/*
 * Runs a chooser under Robolectric from system properties and prints what a user would see after
 * each step. run picks the activity class, starts it with the file's bytes through start, and
 * feeds each comma-separated entry to act. After each entry it reports the range text, any open
 * dialog's title and, once the activity finishes, its result. start and act are static so the unit
 * tests can drive the choosers the same way.
 */
package sk.dorvaro.fbeditplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import sk.dorvaro.fbeditplus.overview.ChooseDownloadLevelActivity;
import sk.dorvaro.fbeditplus.overview.ChooseUploadLevelActivity;

/**
 * Starts a level chooser as the screen that opens it does, and drives it as a user would:
 * mvn -q test -Dtest=Launch -Dchooser=download|upload -Dlevels=FILE -Dtaps=LIST
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        // Any value but upload, including no value at all, picks the download chooser.
        Class<? extends Activity> chooser = "upload".equals(System.getProperty("chooser"))
                ? ChooseUploadLevelActivity.class : ChooseDownloadLevelActivity.class;
        // The file is taken as raw level bytes, 75 per level.
        Activity activity = start(chooser, Files.readAllBytes(Paths.get(System.getProperty("levels"))));
        for (String entry : System.getProperty("taps", "").split(",")) {
            act(activity, entry.trim());
            System.out.println(entry + ": " + ((TextView) activity.findViewById(R.id.t_levels)).getText());
            // The latest dialog is still returned after it is dismissed, hence the isShowing
            // check.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog: " + shadowOf(dialog).getTitle());
            }
            if (activity.isFinishing()) {
                Intent result = shadowOf(activity).getResultIntent();
                System.out.println("  closed: result " + shadowOf(activity).getResultCode()
                        + (result == null ? "" : ", level " + result.getIntExtra("level", 0)));
                break;
            }
        }
    }

    /** Starts the chooser with the Intent that an opening screen sends: the levels, 75 bytes each. */
    public static <T extends Activity> T start(Class<T> chooser, byte[] levels) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), chooser).putExtra("levels", levels);
        // setup takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(chooser, intent).setup().get();
    }

    /** Does one entry: a number 1 to 12 taps the centre of that cell, row by row; plus, minus, choose, cancel. */
    public static void act(Activity activity, String entry) {
        if (entry.equals("plus") || entry.equals("minus")) {
            activity.findViewById(entry.equals("plus") ? R.id.b_plus : R.id.b_minus).performClick();
        } else if (entry.equals("choose") || entry.equals("cancel")) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                // Choose and cancel do nothing when no dialog is open.
                dialog.getButton(
                        entry.equals("choose") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            }
        } else {
            int cell = Integer.parseInt(entry) - 1;
            View overview = activity.findViewById(R.id.overview);
            // This finds the centre of the cell. Entry 5 is cell 4, in column 1 and row 1, so x =
            // 1.5 * width / 3 (the middle) and y = 1.5 * height / 4.
            float x = (cell % 3 + 0.5f) * overview.getWidth() / 3;
            float y = (cell / 3 + 0.5f) * overview.getHeight() / 4;
            // DOWN then UP are sent as a real tap would send them; the view acts on DOWN.
            overview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            overview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        }
        // Runs the work the click posted, such as showing a dialog, before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
