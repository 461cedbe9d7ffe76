package com.lanrolor.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.lanrolor.lib.R;

/**
 * Round indeterminate spinner. It turns the indetermiateDrawable attribute if given, otherwise a
 * three-quarter arc. It animates only while it is drawn, so GONE stops it.
 */
public class CircleProgressBar extends View {

    private static final int TURN_MILLIS = 1000;

    private final Drawable mDrawable;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private final float mDensity;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        mDrawable = a.getDrawable(R.styleable.CircleProgressBar_indetermiateDrawable);
        a.recycle();
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(3 * mDensity);
        mPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = mDrawable != null ? Math.max(mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight()) : -1;
        if (size <= 0) {
            size = Math.round(40 * mDensity);
        }
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int size = Math.min(getWidth() - left - getPaddingRight(), getHeight() - top - getPaddingBottom());
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float angle = (SystemClock.uptimeMillis() % TURN_MILLIS) * 360f / TURN_MILLIS;
        if (mDrawable != null) {
            int save = canvas.save();
            canvas.rotate(angle, cx, cy);
            mDrawable.setBounds(left, top, left + size, top + size);
            mDrawable.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            float inset = mPaint.getStrokeWidth();
            mArcBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
            canvas.drawArc(mArcBounds, angle, 270, false, mPaint);
        }
        postInvalidateOnAnimation();
    }
}
