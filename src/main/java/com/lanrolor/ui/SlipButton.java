package com.lanrolor.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lanrolor.lib.R;

/**
 * On/off switch. A tap (or performClick) flips it and reports the new state; setCheck only sets
 * the state shown, without reporting it.
 */
public class SlipButton extends View {

    /**
     * Receives the new state after the user flipped the switch.
     */
    public interface OnChangedListener {
        void OnChanged(boolean CheckState);
    }

    private boolean mChecked = false;
    private OnChangedListener mListener;
    private final Drawable mOnBackground;
    private final Drawable mOffBackground;
    private final Drawable mSlider;

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOnBackground = getResources().getDrawable(R.drawable.split_on);
        mOffBackground = getResources().getDrawable(R.drawable.split_off);
        mSlider = getResources().getDrawable(R.drawable.split_1);
        setClickable(true);
    }

    public void setCheck(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
    }

    public void setOnChangedListener(OnChangedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        mChecked = !mChecked;
        invalidate();
        if (mListener != null) {
            mListener.OnChanged(mChecked);
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        Drawable background = mChecked ? mOnBackground : mOffBackground;
        background.setBounds(left, top, right, bottom);
        background.draw(canvas);
        // The slider is a square as tall as the track, at the right end when on, the left when off.
        int size = Math.min(bottom - top, right - left);
        int sliderLeft = mChecked ? right - size : left;
        mSlider.setBounds(sliderLeft, top, sliderLeft + size, top + size);
        mSlider.draw(canvas);
    }
}
