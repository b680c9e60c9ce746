/*
 * Renders the overview through native graphics and checks which bubble colours appear in each
 * cell. colours samples one pixel from each small bubble drawable and uses it as that colour's
 * key. coloursIn draws the whole view into a bitmap and gathers the keys found inside one cell's
 * rectangle. Comparing sets checks which colours show, not how many bubbles do.
 */
package sk.dorvaro.fbeditplus.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import sk.dorvaro.fbeditplus.Launch;
import sk.dorvaro.fbeditplus.R;
import sk.dorvaro.fbeditplus.overview.ChooseDownloadLevelActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverviewViewTest {

    @Test
    public void eachCellShowsTheBubblesOfItsLevel() {
        // 11 levels, level n all bubbles of colour (n - 1) % 8 + 1.
        byte[] levels = new byte[11 * 75];
        for (int i = 0; i < levels.length; i++) {
            // i / 75 is the 0-based level index, so level 9 wraps back to colour 1.
            levels[i] = (byte) (i / 75 % 8 + 1);
        }
        ChooseDownloadLevelActivity activity = Launch.start(ChooseDownloadLevelActivity.class, levels);
        View overview = activity.findViewById(R.id.overview);
        for (int cell = 0; cell < 12; cell++) {
            // The twelfth cell has no level, so it must show no bubble colour.
            assertEquals("cell " + (cell + 1), cell < 11 ? colours(cell % 8 + 1) : colours(), coloursIn(overview, cell));
        }
        Launch.act(activity, "plus");
        // After plus the start is 9. Cell 0 shows level 10 in colour 2, cell 1 shows level 11 in
        // colour 3, and cell 2 is past the 11 levels.
        assertEquals(colours(2), coloursIn(overview, 0));
        assertEquals(colours(3), coloursIn(overview, 1));
        assertEquals(colours(), coloursIn(overview, 2));
    }

    /** The colours of the given bubbles: small_1 to small_8 have ids in a row. */
    private static Set<Integer> colours(int... bubbles) {
        Set<Integer> colours = new HashSet<>();
        for (int bubble : bubbles) {
            colours.add(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
                    R.drawable.small_1 + bubble - 1).getPixel(8, 8));
        }
        return colours;
    }

    /** The bubble colours that the overview shows in a cell, counted row by row from 0. */
    private static Set<Integer> coloursIn(View overview, int cell) {
        Bitmap bitmap = Bitmap.createBitmap(overview.getWidth(), overview.getHeight(), Bitmap.Config.ARGB_8888);
        overview.draw(new Canvas(bitmap));
        Set<Integer> all = colours(1, 2, 3, 4, 5, 6, 7, 8);
        Set<Integer> found = new HashSet<>();
        int width = overview.getWidth() / 3;
        int height = overview.getHeight() / 4;
        for (int x = cell % 3 * width; x < (cell % 3 + 1) * width; x++) {
            for (int y = cell / 3 * height; y < (cell / 3 + 1) * height; y++) {
                // Only pixels that exactly match one of the eight bubble keys are collected.
                if (all.contains(bitmap.getPixel(x, y))) {
                    found.add(bitmap.getPixel(x, y));
                }
            }
        }
        return found;
    }
}
