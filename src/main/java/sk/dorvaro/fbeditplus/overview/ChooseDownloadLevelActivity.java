/*
 * Lets the user pick one level out of the byte array the activity is started with. onCreate reads
 * the levels and wires the minus and plus buttons to onClick. showPage hands the overview the
 * array and the current first index, then updates the range text. postData returns a level number
 * as the result and closes the screen.
 */
package sk.dorvaro.fbeditplus.overview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import sk.dorvaro.fbeditplus.R;
import sk.dorvaro.fbeditplus.view.OverviewView;

/**
 * Shows the levels handed over in the Intent's byte array extra "levels" (75 bytes a level), a
 * page of 12 at a time, and posts the one that the user taps back as the int extra "level".
 */
public class ChooseDownloadLevelActivity extends Activity implements View.OnClickListener {

    // A page moves by three rows, so that the bottom row, where a tap only selects, comes to the top.
    private static final int PAGE = 9;

    private byte[] mLevels;
    /**
     * This is the 0-based index of the level in the top left cell. It stays between 0 and count -
     * 1 because onClick refuses any move outside that range.
     */
    private int mStartingLevel;
    private OverviewView mOverview;
    private TextView mLevelsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before the findViewById calls, and a subclass layout has to carry
        // the same four ids.
        setContentView(getLayout());
        mLevels = getIntent().getByteArrayExtra("levels");
        mOverview = findViewById(R.id.overview);
        mLevelsText = findViewById(R.id.t_levels);
        findViewById(R.id.b_minus).setOnClickListener(this);
        findViewById(R.id.b_plus).setOnClickListener(this);
        // The overview only stores the array and index here if it has no size yet, and it draws
        // them once it gets one.
        showPage();
    }

    protected int getLayout() {
        return R.layout.download_level_chooser_layout;
    }

    @Override
    public void onClick(View v) {
        // Any view other than b_plus counts as minus. With 27 levels the start goes 0, 9, 18 and
        // then stays at 18, because 27 is not below the count. Pressing minus at 0 gives -9, which
        // is ignored.
        int next = mStartingLevel + (v.getId() == R.id.b_plus ? PAGE : -PAGE);
        if (next >= 0 && next < mLevels.length / 75) {
            mStartingLevel = next;
            showPage();
        }
    }

    private void showPage() {
        int count = mLevels.length / 75;
        mOverview.setLevels(mLevels, mStartingLevel);
        // Both ends of the range are 1-based. With start 18 and 27 levels this reads 19 - 27 / 27,
        // the upper end cut down to the count.
        mLevelsText.setText((mStartingLevel + 1) + " - " + Math.min(mStartingLevel + 12, count) + " / " + count);
    }

    /** Posts the chosen level back to the screen that opened this one. */
    public void postData(int level) {
        // The result is set before finish, so the opening screen receives it.
        setResult(RESULT_OK, new Intent().putExtra("level", level));
        finish();
    }
}
