/*
 * Maps a tap on a three-column, four-row grid to a level number, paints over the tapped cell, and
 * for taps above the bottom row passes that level to the hosting download activity.
 */
package sk.dorvaro.fbeditplus.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import sk.dorvaro.fbeditplus.overview.ChooseDownloadLevelActivity;

public class ChooseDownloadLevelView extends OverviewView {

    public ChooseDownloadLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.drawNumbers = true;
    }

    @Override
    protected void dimmSquare(float x, float y) {
        double whichX = Math.floor(x / (mWidth / 3));
        double whichY = Math.floor(y / (mHeight / 4));
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCanvas.drawBitmap(overviewback, (float) whichX * (mWidth / 3), (float) whichY * (mHeight / 4), mPaint);
        mPaint.setStyle(Paint.Style.STROKE);

        // Row-major numbering offset by startingLevel: column 1, row 2 with startingLevel 0 gives
        // 3*2+1+1 = 8.
        int whichLevelClicked = (int) (3 * whichY + whichX + 1 + startingLevel);
        if (whichLevelClicked <= levels.length / 75) {
            levelClicked = whichLevelClicked;
            if (y < mHeight * 3 / 4) {
                ((ChooseDownloadLevelActivity) mContext).postData(whichLevelClicked);
            }
        }
    }
}
