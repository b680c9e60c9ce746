/*
 * Draws miniatures of twelve levels into an off-screen bitmap and copies that bitmap to the
 * screen. onSizeChanged makes the bitmap and its canvas, drawLevels paints every cell from levels
 * and startingLevel, and onDraw only blits the result. setLevels and each touch redraw the whole
 * bitmap, so the mark a subclass's dimmSquare makes lands on a fresh picture every time. The cell
 * borders and the level numbers share one white paint, so its style must be put back after drawing
 * text.
 */
package sk.dorvaro.fbeditplus.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import sk.dorvaro.fbeditplus.R;

/**
 * An overview of a set of levels: a grid of 3 columns by 4 rows, each cell a miniature of one
 * level, level startingLevel + 1 in the top left cell. A level is 75 bytes, ten rows of 8 and 7
 * bubbles in turn, 0 where there is no bubble and 1 to 8 for a bubble of that colour.
 */
public abstract class OverviewView extends View {

    /**
     * These are the bubble bitmaps by colour: a byte value v uses index v - 1.
     */
    private static final int[] SMALL = {R.drawable.small_1, R.drawable.small_2, R.drawable.small_3,
            R.drawable.small_4, R.drawable.small_5, R.drawable.small_6, R.drawable.small_7, R.drawable.small_8};

    protected Context mContext;
    protected Paint mPaint = new Paint();
    protected Canvas mCanvas;
    protected float mWidth;
    protected float mHeight;
    protected Bitmap overviewback;
    protected byte[] levels;
    protected int startingLevel;
    protected int levelClicked;
    protected boolean drawNumbers;

    private Bitmap mBitmap;
    private Bitmap[] mSmall = new Bitmap[SMALL.length];

    public OverviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        // The bitmaps are decoded once here rather than on each redraw.
        for (int i = 0; i < SMALL.length; i++) {
            mSmall[i] = BitmapFactory.decodeResource(getResources(), SMALL[i]);
        }
    }

    /** Shows the levels from level startingLevel + 1 on. */
    public void setLevels(byte[] levels, int startingLevel) {
        this.levels = levels;
        this.startingLevel = startingLevel;
        // Before the first size change there is no canvas, so nothing is drawn here; onSizeChanged
        // draws the stored levels then.
        if (mCanvas != null) {
            drawLevels();
            invalidate();
        }
    }

    /** Dims the cell at x, y and acts on the level it shows. */
    protected abstract void dimmSquare(float x, float y);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        mHeight = h;
        // A new bitmap is made on every size change, so the old drawing is dropped and repainted
        // below.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        overviewback = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.overviewback), w / 3, h / 4, true);
        drawLevels();
    }

    private void drawLevels() {
        float cellWidth = mWidth / 3;
        float cellHeight = mHeight / 4;
        // Ten rows of bubbles, with room for the number below them.
        float bubble = Math.min(cellWidth / 8, cellHeight / 12);
        // This clears the previous picture, including any dimmed cell.
        mCanvas.drawColor(Color.rgb(32, 48, 80));
        for (int cell = 0; cell < 12; cell++) {
            float left = cell % 3 * cellWidth;
            float top = cell / 3 * cellHeight;
            mCanvas.drawRect(left, top, left + cellWidth, top + cellHeight, mPaint);
            // level is 1-based. A cell past the last level keeps its border but stays empty.
            int level = startingLevel + cell + 1;
            if (level > levels.length / 75) {
                continue;
            }
            for (int i = 0; i < 75; i++) {
                int colour = levels[(level - 1) * 75 + i];
                if (colour > 0) {
                    // Each 15 bytes are a row of 8 followed by a row of 7. For example, i = 27 is
                    // byte 12 of its group, so it lands in row 3 at x = 4.5 bubbles; the 7-bubble
                    // rows are shifted half a bubble to the right.
                    int row = i / 15 * 2 + (i % 15 < 8 ? 0 : 1);
                    float x = left + (i % 15 < 8 ? i % 15 : i % 15 - 8 + 0.5f) * bubble;
                    float y = top + row * bubble;
                    mCanvas.drawBitmap(mSmall[colour - 1], null, new RectF(x, y, x + bubble, y + bubble), null);
                }
            }
            if (drawNumbers) {
                // The paint is switched to FILL for the text, then back to STROKE before the next
                // cell's border is drawn.
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setTextSize(bubble * 1.5f);
                mCanvas.drawText(String.valueOf(level), left + bubble / 2, top + cellHeight - bubble / 2, mPaint);
                mPaint.setStyle(Paint.Style.STROKE);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // There is nothing to show until the first size change.
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Redrawing first wipes out an earlier dim before the new one is drawn.
            drawLevels();
            dimmSquare(event.getX(), event.getY());
            invalidate();
        }
        // Returning true for every event keeps the gesture coming to this view, but only
        // ACTION_DOWN acts.
        return true;
    }
}
