/*
 * Each draw reads the uptime clock to place the arc and then asks for another frame, so the speed
 * depends on time, not on frame rate, and no timer or extra state is kept. The arc is drawn in the
 * largest square that fits inside the padding, anchored at the top-left.
 */
package com.lanrolor.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round indeterminate spinner: a turning three-quarter arc. It animates only while it is drawn,
 * so GONE stops it.
 */
public class CircleProgressBar extends View {

    private static final int TURN_MILLIS = 1000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int size = Math.min(getWidth() - left - getPaddingRight(), getHeight() - top - getPaddingBottom());
        // Turns time into a start angle in degrees: at uptime 12250 ms, 12250 % 1000 = 250, and
        // 250 * 360 / 1000 = 90, so the arc makes one full turn every TURN_MILLIS.
        float angle = (SystemClock.uptimeMillis() % TURN_MILLIS) * 360f / TURN_MILLIS;
        // The stroke is centered on the arc's bounds, so pulling them in by the full stroke width
        // keeps the round caps inside the square.
        float inset = mPaint.getStrokeWidth();
        mArcBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(mArcBounds, angle, 270, false, mPaint);
        postInvalidateOnAnimation();
    }
}
