package com.lanrolor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.lanrolor.utils.BitmapUtils;

/**
 * Shows a picture under a fixed crop frame in the middle of the view. The frame has the aspect
 * ratio of the crop size; the picture can be moved with one finger and zoomed with two, and it
 * always covers the frame. getCropImage returns what the frame shows, scaled to the crop size.
 */
public class CropImageView extends View {

    /** Longest side kept of a decoded picture. */
    private static final int MAX_DECODE_SIZE = 2048;
    private static final float MAX_ZOOM = 5f;

    private Bitmap mBitmap;
    private int mCropWidth, mCropHeight;
    private final RectF mFrame = new RectF();
    private float mScale, mMinScale, mTransX, mTransY;

    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mShadePaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mDrawMatrix = new Matrix();

    private final ScaleGestureDetector mScaleDetector;
    private float mLastX, mLastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShadePaint.setColor(0x99000000);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * Loads the picture at path; large pictures are sampled down. The rotate argument is not used
     * (the only caller passes 0).
     */
    public void setCropImageFile(String path, int rotate) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_DECODE_SIZE || options.outHeight / sample > MAX_DECODE_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        recycle();
        mBitmap = bitmap;
        resetLayout();
    }

    /**
     * Sets the size of the image getCropImage returns; the frame takes its aspect ratio.
     */
    public void setCropWidthHeight(int width, int height) {
        mCropWidth = width;
        mCropHeight = height;
        resetLayout();
    }

    /**
     * Turns the picture by a quarter: clockwise for 0, anticlockwise for any other value.
     */
    public void doChange(int direction) {
        if (mBitmap != null) {
            mBitmap = BitmapUtils.rotate(mBitmap, direction == 0 ? 90 : -90);
            resetLayout();
        }
    }

    /**
     * Returns the part of the picture inside the frame, scaled to the crop size, or null when no
     * picture is loaded.
     */
    public Bitmap getCropImage() {
        if (mBitmap == null || mFrame.isEmpty()) {
            return null;
        }
        Rect src = new Rect(
                Math.round((mFrame.left - mTransX) / mScale),
                Math.round((mFrame.top - mTransY) / mScale),
                Math.round((mFrame.right - mTransX) / mScale),
                Math.round((mFrame.bottom - mTransY) / mScale));
        src.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        Bitmap result = Bitmap.createBitmap(mCropWidth, mCropHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(mBitmap, src, new Rect(0, 0, mCropWidth, mCropHeight), mBitmapPaint);
        return result;
    }

    /**
     * Writes the cropped image as a JPEG to path; returns false if there is nothing to save or
     * writing fails.
     */
    public boolean saveCropImage(String path, int quality) {
        Bitmap bitmap = getCropImage();
        boolean saved = BitmapUtils.saveBitmapToFile(bitmap, path, quality);
        if (bitmap != null) {
            bitmap.recycle();
        }
        return saved;
    }

    /**
     * Frees the picture; the view is empty until a new one is set.
     */
    public void recycle() {
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetLayout();
    }

    /** Places the frame in the middle of the view and fits the picture to cover it. */
    private void resetLayout() {
        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0) {
            float aspect = mCropWidth > 0 && mCropHeight > 0 ? (float) mCropWidth / mCropHeight : 1f;
            float frameWidth = Math.min(width * 0.8f, height * 0.8f * aspect);
            float frameHeight = frameWidth / aspect;
            mFrame.set((width - frameWidth) / 2f, (height - frameHeight) / 2f,
                    (width + frameWidth) / 2f, (height + frameHeight) / 2f);
            if (mBitmap != null) {
                mMinScale = Math.max(mFrame.width() / mBitmap.getWidth(), mFrame.height() / mBitmap.getHeight());
                mScale = mMinScale;
                mTransX = mFrame.centerX() - mBitmap.getWidth() * mScale / 2f;
                mTransY = mFrame.centerY() - mBitmap.getHeight() * mScale / 2f;
            }
        }
        invalidate();
    }

    private void zoom(float factor, float focusX, float focusY) {
        float scale = Math.max(mMinScale, Math.min(mScale * factor, mMinScale * MAX_ZOOM));
        float applied = scale / mScale;
        mTransX = focusX - (focusX - mTransX) * applied;
        mTransY = focusY - (focusY - mTransY) * applied;
        mScale = scale;
        keepFrameCovered();
    }

    private void keepFrameCovered() {
        float right = mTransX + mBitmap.getWidth() * mScale;
        float bottom = mTransY + mBitmap.getHeight() * mScale;
        if (mTransX > mFrame.left) {
            mTransX = mFrame.left;
        } else if (right < mFrame.right) {
            mTransX += mFrame.right - right;
        }
        if (mTransY > mFrame.top) {
            mTransY = mFrame.top;
        } else if (bottom < mFrame.bottom) {
            mTransY += mFrame.bottom - bottom;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || mFrame.isEmpty()) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The drag follows the first remaining finger; its start is reset whenever fingers change.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP) {
            int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
            mLastX = event.getX(index);
            mLastY = event.getY(index);
        } else if (action == MotionEvent.ACTION_MOVE && !mScaleDetector.isInProgress()) {
            float x = event.getX(0);
            float y = event.getY(0);
            mTransX += x - mLastX;
            mTransY += y - mLastY;
            mLastX = x;
            mLastY = y;
            keepFrameCovered();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null && !mFrame.isEmpty()) {
            mDrawMatrix.setScale(mScale, mScale);
            mDrawMatrix.postTranslate(mTransX, mTransY);
            canvas.drawBitmap(mBitmap, mDrawMatrix, mBitmapPaint);
        }
        if (!mFrame.isEmpty()) {
            int width = getWidth();
            int height = getHeight();
            canvas.drawRect(0, 0, width, mFrame.top, mShadePaint);
            canvas.drawRect(0, mFrame.bottom, width, height, mShadePaint);
            canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mShadePaint);
            canvas.drawRect(mFrame.right, mFrame.top, width, mFrame.bottom, mShadePaint);
            canvas.drawRect(mFrame, mFramePaint);
        }
    }
}
