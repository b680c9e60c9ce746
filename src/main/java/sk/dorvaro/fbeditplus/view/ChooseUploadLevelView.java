/*
 * Uses the same tap-to-level grid as the download chooser, but leaves number drawing off, and taps
 * above the bottom row open the upload activity's actions dialog for that level.
 */
package sk.dorvaro.fbeditplus.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import sk.dorvaro.fbeditplus.overview.ChooseUploadLevelActivity;

public class ChooseUploadLevelView extends OverviewView {

    public ChooseUploadLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dimmSquare(float x, float y) {
		double whichX = Math.floor(x / (mWidth / 3));
		double whichY = Math.floor(y / (mHeight / 4));
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mCanvas.drawBitmap(overviewback, (float)whichX * (mWidth / 3), (float)whichY * (mHeight / 4), mPaint);
		mPaint.setStyle(Paint.Style.STROKE);
		
		int whichLevelClicked = (int)(3 * whichY + whichX + 1 + startingLevel);
		if(whichLevelClicked <= levels.length / 75) {
			levelClicked = whichLevelClicked;
			// Bottom-row taps still record levelClicked but open no dialog, since y at or below
			// three quarters of the height is excluded.
			if(y < mHeight * 3 / 4) {
				((ChooseUploadLevelActivity) mContext).showActionsDialog(whichLevelClicked);
			}
		}
	}
}
