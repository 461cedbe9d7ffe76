// Stand-in for the StickyListHeaders 1.x library's StickyListHeadersListView: a ListView that shows
// the adapter's header view above the first item of each header id (both in one row, so item
// positions stay the adapter's own), and keeps the header of the top group pinned at the top while
// scrolling, pushed up by the next group's header.
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

public class StickyListHeadersListView extends ListView {

    private StickyListHeadersAdapter mAdapter;
    private View mPinnedHeader;

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        mAdapter = adapter;
        mPinnedHeader = null;
        super.setAdapter(adapter == null ? null : new HeaderRowAdapter(adapter));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int first = getFirstVisiblePosition();
        if (mAdapter == null || getChildCount() == 0 || first >= mAdapter.getCount()) {
            return;
        }
        mPinnedHeader = mAdapter.getHeaderView(first, mPinnedHeader, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mPinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = mPinnedHeader.getMeasuredHeight();
        mPinnedHeader.layout(0, 0, width, height);

        int top = getPaddingTop();
        // The next group's header pushes the pinned one up as it reaches the top.
        if (getChildCount() > 1) {
            View next = getChildAt(1);
            if (next instanceof HeaderRow && ((HeaderRow) next).mShowsHeader
                    && next.getTop() < top + height) {
                top = next.getTop() - height;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        mPinnedHeader.draw(canvas);
        canvas.restore();
    }

    /** One list row: the group's header (first item of a group only) above the item view. */
    private static class HeaderRow extends LinearLayout {

        View mHeader;
        View mItem;
        boolean mShowsHeader;

        HeaderRow(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }
    }

    /** Wraps the sticky adapter so that each row is a HeaderRow; positions and ids are unchanged. */
    private static class HeaderRowAdapter extends BaseAdapter {

        private final StickyListHeadersAdapter mDelegate;

        HeaderRowAdapter(StickyListHeadersAdapter delegate) {
            mDelegate = delegate;
        }

        @Override
        public int getCount() {
            return mDelegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mDelegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mDelegate.getItemId(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mDelegate.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mDelegate.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HeaderRow row = convertView instanceof HeaderRow
                    ? (HeaderRow) convertView : new HeaderRow(parent.getContext());
            row.removeAllViews();
            row.mShowsHeader = position == 0
                    || mDelegate.getHeaderId(position) != mDelegate.getHeaderId(position - 1);
            if (row.mShowsHeader) {
                row.mHeader = mDelegate.getHeaderView(position, row.mHeader, row);
                row.addView(row.mHeader);
            }
            row.mItem = mDelegate.getView(position, row.mItem, row);
            row.addView(row.mItem);
            return row;
        }
    }
}
