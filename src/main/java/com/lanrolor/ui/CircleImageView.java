/*
 * Clips the image to a circle centred in the padded content area, with a radius of half the
 * smaller side. A 100×60 content area, for example, gets a radius of 30.
 */
package com.lanrolor.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside the largest circle that fits its content area (e.g. a user's head).
 */
public class CircleImageView extends ImageView {

    /**
     * Reused on every draw and reset before it is rebuilt, which avoids allocating a new path each
     * frame.
     */
    private final Path mClipPath = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - top - getPaddingBottom();
        mClipPath.reset();
        mClipPath.addCircle(left + width / 2f, top + height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        // The clip is saved and restored around the image drawing only, so it does not carry over
        // to later drawing on this canvas.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
