/*
 * Measures a narrow strip with 16 dp for each letter, draws the letters centered in equal-height
 * cells, and maps the touch Y to a cell. mChoose, the touched cell, drives the highlight and dim
 * background in onDraw. It also makes sure a letter is reported only when the finger reaches a
 * different cell.
 */
package com.lanrolor.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar with "#" and A to Z. Touching or sliding over it reports each letter reached.
 */
public class LetterListView extends View {

    /**
     * Receives the letter under the finger each time it changes.
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener mListener;
    /**
     * Index into LETTERS of the touched cell, or -1 while no finger is down.
     */
    private int mChoose = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(24 * mDensity);
        // The default height is 27 letters at 16 dp each, or 432 dp. resolveSize lets the parent's
        // constraints override either size.
        int height = Math.round(LETTERS.length * 16 * mDensity);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mChoose != -1) {
            canvas.drawColor(0x40000000);
        }
        // The cell height follows the real height, so a shorter view gets smaller text: 80% of a
        // cell, capped at 14 dp.
        float cellHeight = (float) getHeight() / LETTERS.length;
        mPaint.setTextSize(Math.min(cellHeight * 0.8f, 14 * mDensity));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#3399FF") : Color.GRAY);
            mPaint.setFakeBoldText(i == mChoose);
            // Moves the baseline so the glyphs are centered in the cell. ascent is negative, so
            // with cellHeight 20, ascent -11 and descent 3, cell 0 gets 0 + 10 + 4 = 14.
            float y = cellHeight * i + cellHeight / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With height 540, each of the 27 cells is 20 px, so y = 45 gives 45 / 540 * 27 =
                // 2.25, which becomes 2, or "B". Because the cast truncates toward zero, y between
                // -20 and 0 still gives 0, or "#". Any index of 27 or more is ignored below.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                if (index >= 0 && index < LETTERS.length && index != mChoose) {
                    mChoose = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the choice ends the highlight, and the next touch on the same letter
                // reports it again.
                mChoose = -1;
                invalidate();
                return true;
        }
        return true;
    }
}
