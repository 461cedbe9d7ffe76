package com.lanrolor.ui.image.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Makes an ImageView's picture zoomable: it is fitted into the view, pinching zooms between 1x and
 * 3x, a double tap steps through 2x, 3x and back to 1x, and a zoomed picture can be dragged (at its
 * edges the drag is left to the parent, e.g. a ViewPager). Single taps are reported with their
 * position relative to the shown picture: 0..1 across its width and height, outside that range
 * beside it (relative to the view while there is no picture). Call update() after the picture
 * changes.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Receives single taps on the view.
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mValues = new float[9];
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private boolean mZoomable = true;
    private OnPhotoTapListener mPhotoTapListener;
    /** Whether the picture's left / right edge is inside the view, so a drag there may page. */
    private boolean mAtLeftEdge = true, mAtRightEdge = true;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        mImageView.setOnTouchListener(this);
        mImageView.addOnLayoutChangeListener(this);
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                reportTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mZoomable || mImageView.getDrawable() == null) {
                    return false;
                }
                float scale = getScale();
                float target = scale < MID_SCALE ? MID_SCALE : (scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE);
                zoomTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!mZoomable || mImageView.getDrawable() == null || mScaleDetector.isInProgress()) {
                    return false;
                }
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                // Dragging right at the left edge (or left at the right edge) belongs to the parent.
                if ((distanceX < 0 && mAtLeftEdge) || (distanceX > 0 && mAtRightEdge)) {
                    allowParentIntercept(true);
                }
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        if (mImageView.getDrawable() == null) {
                            return false;
                        }
                        float scale = getScale();
                        float target = Math.max(MIN_SCALE, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                        zoomTo(target, detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    /**
     * Switches zooming and dragging on or off; either way the picture goes back to fitting the view.
     */
    public void setZoomable(boolean zoomable) {
        mZoomable = zoomable;
        update();
    }

    /**
     * Fits the current picture into the view again, dropping any zoom.
     */
    public void update() {
        updateBaseMatrix();
        mSuppMatrix.reset();
        applyMatrix();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Zoomed pictures keep the gesture unless a drag reaches an edge.
            allowParentIntercept(!mZoomable || getScale() <= MIN_SCALE);
        }
        if (mZoomable) {
            mScaleDetector.onTouchEvent(event);
            if (mScaleDetector.isInProgress()) {
                allowParentIntercept(false);
            }
        }
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private void allowParentIntercept(boolean allow) {
        ViewParent parent = mImageView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(!allow);
        }
    }

    private void reportTap(float viewX, float viewY) {
        if (mPhotoTapListener == null) {
            return;
        }
        float x = viewX - mImageView.getPaddingLeft();
        float y = viewY - mImageView.getPaddingTop();
        RectF rect = getDisplayRect();
        if (rect != null && rect.width() > 0 && rect.height() > 0) {
            mPhotoTapListener.onPhotoTap(mImageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        } else {
            mPhotoTapListener.onPhotoTap(mImageView, x / Math.max(1, getContentWidth()), y / Math.max(1, getContentHeight()));
        }
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        float factor = scale / getScale();
        mSuppMatrix.postScale(factor, factor,
                focusX - mImageView.getPaddingLeft(), focusY - mImageView.getPaddingTop());
        applyMatrix();
    }

    private int getContentWidth() {
        return mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
    }

    private int getContentHeight() {
        return mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
    }

    /** The picture's bounds in the view's content area under the current matrix, or null. */
    private RectF getDisplayRect() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mDrawMatrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /** Fits the picture into the view, centred (like FIT_CENTER). */
    private void updateBaseMatrix() {
        mBaseMatrix.reset();
        Drawable drawable = mImageView.getDrawable();
        int viewWidth = getContentWidth();
        int viewHeight = getContentHeight();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float scale = Math.min((float) viewWidth / width, (float) viewHeight / height);
        mBaseMatrix.setScale(scale, scale);
        mBaseMatrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
    }

    /** Keeps the picture centred where it is smaller than the view and without gaps elsewhere. */
    private void checkBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            mAtLeftEdge = mAtRightEdge = true;
            return;
        }
        int viewWidth = getContentWidth();
        int viewHeight = getContentHeight();
        float dx = 0, dy = 0;
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2f - rect.left;
            mAtLeftEdge = mAtRightEdge = true;
        } else if (rect.left >= 0) {
            dx = -rect.left;
            mAtLeftEdge = true;
            mAtRightEdge = false;
        } else if (rect.right <= viewWidth) {
            dx = viewWidth - rect.right;
            mAtLeftEdge = false;
            mAtRightEdge = true;
        } else {
            mAtLeftEdge = mAtRightEdge = false;
        }
        mSuppMatrix.postTranslate(dx, dy);
    }

    private void applyMatrix() {
        checkBounds();
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mImageView.setImageMatrix(mDrawMatrix);
    }
}
