package com.lanrolor.hsc.adapter.event;

import android.app.Activity;

import com.lanrolor.hsc.R;

/**
 * 预定列表：the buyers' orders of one group buy, in rows labelled "预定数量" that never show the
 * real amount; a row opens the order detail.
 */
public class EventDetailOrderListAdapter extends GroupOrderListAdapter {

    public EventDetailOrderListAdapter(Activity context) {
        super(context);
        layoutId = R.layout.event_detail_order_item;
    }
}
