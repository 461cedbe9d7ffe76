/*
 * Draws a vertical picker over a WheelAdapter's items and keeps two pieces of state: the current
 * index, and a pixel offset from rest (mScrollingOffset). Finger drags and the Scroller-driven
 * mAnimation runnable both pass pixel deltas to doScroll. doScroll turns each whole item height
 * into a change of the current item, which changeCurrentItem reports to listeners, and keeps the
 * remainder as the offset. When a slow drag ends or a fling runs out, justify animates the
 * leftover offset to zero or to one full item. onDraw places each item by its distance from the
 * current index plus the offset. setAdapter, setCurrentItem and detaching stop any animation
 * first, so the index and the offset never refer to different states.
 */
package com.lanrolor.ui.datatime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.lanrolor.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. It shows five items of its {@link WheelAdapter}, the current one in the
 * middle over the wheel_val band. Dragging turns the wheel item by item, a fling keeps it turning,
 * and it always comes to rest on an item; every change of the current item is reported to the
 * changing listeners. An item too wide for one line ends with "…".
 */
public class WheelView extends View {

    /**
     * Five item heights plus padding give the measured height; half of this plus one (3) is how
     * many neighbours onDraw draws on each side.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Duration of the snap animation that justify starts.
     */
    private static final int JUSTIFY_MILLIS = 200;
    private static final int ITEMS_TEXT_COLOR = 0xFF888888;
    private static final int VALUE_TEXT_COLOR = 0xFF222222;

    /** Item text size in pixels. */
    public int TEXT_SIZE;

    private WheelAdapter mAdapter;
    /**
     * Clamped to 0..count-1 by setAdapter, setCurrentItem and doScroll, so it is a valid index
     * whenever the adapter has items.
     */
    private int mCurrentItem = 0;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();

    private int mWidth = 0;
    private int mItemSpacing;

    private final TextPaint mItemsPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final TextPaint mValuePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final Drawable mBackground;
    private final Drawable mCenterBand;

    /** Pixels the items are moved from rest: positive when dragged down, towards earlier items. */
    private int mScrollingOffset = 0;
    private final Scroller mScroller;
    /**
     * Both fling and startScroll begin at y 0, so this is reset to 0 before each one and
     * mAnimation passes on only the change since the previous frame.
     */
    private int mLastScrollerY;
    /**
     * Tells mAnimation whether the running animation is a snap, which ends by clearing the offset,
     * or a fling, which ends by starting a snap.
     */
    private boolean mJustifying = false;
    private VelocityTracker mVelocityTracker;
    private float mLastTouchY;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;

    /**
     * Runs once per frame. It applies the Scroller's latest movement through doScroll and then
     * posts itself again, finishes a snap, or turns a finished or blocked fling into a snap.
     */
    private final Runnable mAnimation = new Runnable() {
        @Override
        public void run() {
            boolean more = mScroller.computeScrollOffset();
            int y = mScroller.getCurrY();
            int delta = y - mLastScrollerY;
            mLastScrollerY = y;
            // A frame with no movement skips doScroll, so it is never read as a stop at the first
            // or last item.
            boolean blocked = delta != 0 && doScroll(delta);
            if (more && !blocked) {
                postOnAnimation(this);
            } else if (mJustifying) {
                // Any pixel left over when the snap ends is dropped, so the wheel rests exactly on
                // an item.
                mJustifying = false;
                mScrollingOffset = 0;
                invalidate();
            } else {
                // A fling that ran out or hit an end is stopped, and the offset it left is
                // snapped.
                mScroller.forceFinished(true);
                justify();
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 16 scaled pixels, so the size follows the user's font scale; with a scaledDensity of 2
        // the size is 32 px. The spacing uses plain density.
        TEXT_SIZE = Math.round(16 * getResources().getDisplayMetrics().scaledDensity);
        mItemSpacing = Math.round(12 * density);
        mItemsPaint.setColor(ITEMS_TEXT_COLOR);
        mValuePaint.setColor(VALUE_TEXT_COLOR);
        mValuePaint.setFakeBoldText(true);
        mBackground = getResources().getDrawable(R.drawable.wheel_bg);
        mCenterBand = getResources().getDrawable(R.drawable.wheel_val);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // Movement stops first so the old offset is not applied to the new items. The index is
        // clamped by direct assignment, so listeners are not told: index 10 with a new 5-item
        // adapter becomes 4, and an empty adapter gives 0.
        stopScrolling();
        int count = getItemsCount();
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Moves the wheel to index (kept within the items) and reports the change, if any.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        stopScrolling();
        // Example: index 12 with 8 items goes to 7, and index -3 goes to 0.
        changeCurrentItem(Math.max(0, Math.min(index, count - 1)));
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    /**
     * Sets the wheel's width and the space added to the text height of each item, in pixels.
     */
    public void setWidthHeight(int width, int itemSpacing) {
        mWidth = width;
        mItemSpacing = itemSpacing;
        requestLayout();
        invalidate();
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private void changeCurrentItem(int index) {
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            // Listeners hear only real changes. They are called over a copy, so a listener may add
            // listeners without breaking the loop.
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(mChangingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private int getItemHeight() {
        // TEXT_SIZE is public and may change, so the paint is set before it is measured. A font
        // spacing of 42.2 rounds up to 43; with a spacing of 24 the item height is 67.
        mItemsPaint.setTextSize(TEXT_SIZE);
        return (int) Math.ceil(mItemsPaint.getFontSpacing()) + mItemSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = VISIBLE_ITEMS * getItemHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(mWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        mBackground.setBounds(0, 0, width, height);
        mBackground.draw(canvas);
        int itemHeight = getItemHeight();
        // The centre of the padded area; the band is drawn one item high around it.
        int center = getPaddingTop() + (height - getPaddingTop() - getPaddingBottom()) / 2;
        mCenterBand.setBounds(0, center - itemHeight / 2, width, center + itemHeight / 2);
        mCenterBand.draw(canvas);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        mValuePaint.setTextSize(TEXT_SIZE);
        int textWidth = Math.max(1, width - getPaddingLeft() - getPaddingRight());
        // The item that sits under the middle once the offset is counted. With an item height of
        // 60 and an offset of 35, round(0.58) is 1, so the item before the current one is drawn
        // with the bold value paint.
        int nearest = mCurrentItem - Math.round((float) mScrollingOffset / itemHeight);
        int reach = VISIBLE_ITEMS / 2 + 1;
        canvas.save();
        // Neighbours three places away are drawn partly outside the band, ready to slide in during
        // a drag; clipping keeps every item within the padding.
        canvas.clipRect(0, getPaddingTop(), width, height - getPaddingBottom());
        for (int i = mCurrentItem - reach; i <= mCurrentItem + reach; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            String text = mAdapter.getItem(i);
            if (text == null) {
                text = "";
            }
            StaticLayout layout = StaticLayout.Builder
                    .obtain(text, 0, text.length(), i == nearest ? mValuePaint : mItemsPaint, textWidth)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setMaxLines(1)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .build();
            // Example: current item 4, i = 2, item height 60, offset 10 gives centre - 120 + 10.
            int itemCenter = center + (i - mCurrentItem) * itemHeight + mScrollingOffset;
            canvas.save();
            canvas.translate(getPaddingLeft(), itemCenter - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            // The event is still consumed, so a disabled or empty wheel never passes the gesture
            // on.
            return true;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                mLastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps scrolling parents from taking the vertical drag away from the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (event.getY() - mLastTouchY);
                if (delta != 0) {
                    // The anchor advances only by the whole pixels used, so fractions carry over
                    // to the next move.
                    mLastTouchY += delta;
                    doScroll(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // A CANCEL always snaps and never flings, whatever its velocity.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > mMinFlingVelocity) {
                    fling(velocity);
                } else {
                    justify();
                }
                break;
        }
        return true;
    }

    /**
     * Moves the items by delta pixels, changing the current item each time a whole item has
     * passed. Returns true if the first or last item stopped the move.
     */
    private boolean doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return true;
        }
        int itemHeight = getItemHeight();
        mScrollingOffset += delta;
        // Integer division truncates towards zero. With an item height of 60, an offset of 130
        // gives steps 2, position current-2 and rest 10; an offset of -130 gives position
        // current+2 and rest -10.
        int steps = mScrollingOffset / itemHeight;
        int position = mCurrentItem - steps;
        int rest = mScrollingOffset - steps * itemHeight;
        boolean blocked = false;
        if (position < 0) {
            position = 0;
            blocked = true;
        } else if (position > count - 1) {
            position = count - 1;
            blocked = true;
        } else if ((position == 0 && rest > 0) || (position == count - 1 && rest < 0)) {
            blocked = true;
        }
        // At an end the offset is cleared, pinning that item at rest; this is also how a fling
        // learns to stop.
        mScrollingOffset = blocked ? 0 : rest;
        // Listeners hear the net change once per call, even when several items passed at once.
        changeCurrentItem(position);
        invalidate();
        return blocked;
    }

    private void fling(int velocity) {
        mJustifying = false;
        mLastScrollerY = 0;
        // The ends are enforced by doScroll blocking, not by the Scroller; half of MAX_VALUE
        // leaves room so the y values do not overflow.
        mScroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
        postOnAnimation(mAnimation);
    }

    /** Turns the wheel to rest on the item nearest the middle. */
    private void justify() {
        int itemHeight = getItemHeight();
        int target = 0;
        // An offset past half an item snaps to a full item, which doScroll then turns into a
        // change of item. With an item height of 60 and an offset of 40 the target is 60 and the
        // distance 20; an offset of 25 returns to 0.
        if (mScrollingOffset > itemHeight / 2) {
            target = itemHeight;
        } else if (mScrollingOffset < -itemHeight / 2) {
            target = -itemHeight;
        }
        int distance = target - mScrollingOffset;
        if (distance == 0) {
            // Already at rest: no animation is started and mJustifying stays false.
            return;
        }
        mJustifying = true;
        mLastScrollerY = 0;
        mScroller.startScroll(0, 0, 0, distance, JUSTIFY_MILLIS);
        postOnAnimation(mAnimation);
    }

    private void stopAnimation() {
        removeCallbacks(mAnimation);
        // The offset is kept, so a new touch carries on from where the wheel was caught.
        mScroller.forceFinished(true);
        mJustifying = false;
    }

    /** Stops any movement and puts the current item back to rest. */
    private void stopScrolling() {
        stopAnimation();
        mScrollingOffset = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the posted runnable so it does not keep running after detach.
        stopScrolling();
        super.onDetachedFromWindow();
    }
}
