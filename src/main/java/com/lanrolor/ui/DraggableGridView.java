package com.lanrolor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * GridView whose cells can be reordered: a long press picks a cell up, it follows the finger and
 * the others make way as it passes over them; lifting the finger drops it. The adapter must
 * implement {@link DragGridBaseAdapter}. With setLastInsertAdd(true) the last cell is an "add"
 * tile: it can be neither dragged nor displaced.
 */
public class DraggableGridView extends GridView {

    /**
     * Adapter side of the drag: moves an item and hides the cell being dragged (-1 shows all).
     */
    public interface DragGridBaseAdapter {
        void reorderItems(int oldPosition, int newPosition);

        void setHideItem(int hidePosition);
    }

    private boolean mLastInsertAdd = false;
    private final int mTouchSlop;
    private final Paint mDragPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private int mDownX, mDownY;
    private int mDownPosition = INVALID_POSITION;
    private boolean mDragging = false;
    private int mDragPosition;
    private Bitmap mDragBitmap;
    /** Finger position inside the picked-up cell, so the cell keeps its offset to the finger. */
    private int mOffsetX, mOffsetY;
    private int mTouchX, mTouchY;

    private final Runnable mLongPress = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };

    public DraggableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDragPaint.setAlpha(200);
    }

    /**
     * Whether the last cell is the fixed "add" tile.
     */
    public void setLastInsertAdd(boolean lastInsertAdd) {
        mLastInsertAdd = lastInsertAdd;
    }

    /** True if the cell at position may be dragged or displaced. */
    private boolean isMovable(int position) {
        ListAdapter adapter = getAdapter();
        if (position == INVALID_POSITION || adapter == null || !(adapter instanceof DragGridBaseAdapter)) {
            return false;
        }
        return !(mLastInsertAdd && position == adapter.getCount() - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
                mDownPosition = pointToPosition(mDownX, mDownY);
                if (isMovable(mDownPosition)) {
                    postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    mTouchX = (int) ev.getX();
                    mTouchY = (int) ev.getY();
                    swapUnderFinger();
                    invalidate();
                    return true;
                }
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    removeCallbacks(mLongPress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPress);
                if (mDragging) {
                    stopDrag();
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                removeCallbacks(mLongPress);
                break;
        }
        if (mDragging) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag() {
        View cell = getChildAt(mDownPosition - getFirstVisiblePosition());
        if (cell == null || !isMovable(mDownPosition)) {
            return;
        }
        mDragging = true;
        mDragPosition = mDownPosition;
        mOffsetX = mDownX - cell.getLeft();
        mOffsetY = mDownY - cell.getTop();
        mTouchX = mDownX;
        mTouchY = mDownY;
        if (cell.getWidth() > 0 && cell.getHeight() > 0) {
            mDragBitmap = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
            cell.draw(new Canvas(mDragBitmap));
        }
        // The grid's own press/click handling for this gesture is cancelled: a drag is no click.
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, mDownX, mDownY, 0);
        super.onTouchEvent(cancel);
        cancel.recycle();
        getParent().requestDisallowInterceptTouchEvent(true);
        ((DragGridBaseAdapter) getAdapter()).setHideItem(mDragPosition);
        invalidate();
    }

    /** Moves the dragged item to the cell under the finger, if that cell may move. */
    private void swapUnderFinger() {
        int target = pointToPosition(mTouchX, mTouchY);
        if (target != mDragPosition && isMovable(target)) {
            DragGridBaseAdapter adapter = (DragGridBaseAdapter) getAdapter();
            adapter.reorderItems(mDragPosition, target);
            adapter.setHideItem(target);
            mDragPosition = target;
        }
    }

    private void stopDrag() {
        mDragging = false;
        if (mDragBitmap != null) {
            mDragBitmap.recycle();
            mDragBitmap = null;
        }
        ListAdapter adapter = getAdapter();
        if (adapter instanceof DragGridBaseAdapter) {
            ((DragGridBaseAdapter) adapter).setHideItem(-1);
        }
        getParent().requestDisallowInterceptTouchEvent(false);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDragging && mDragBitmap != null) {
            canvas.drawBitmap(mDragBitmap, mTouchX - mOffsetX, mTouchY - mOffsetY, mDragPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mLongPress);
        super.onDetachedFromWindow();
    }
}
