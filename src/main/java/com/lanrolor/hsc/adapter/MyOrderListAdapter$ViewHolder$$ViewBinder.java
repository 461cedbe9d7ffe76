/*
 * Binds the nine views of one order row to the fields of MyOrderListAdapter.ViewHolder and clears
 * them again. bind looks up each id in the source and casts the view to the field's type: a
 * ListView for the goods, TextViews for the order details and two Buttons for the actions. unbind
 * sets the same nine fields to null. The view ids are the ones in the holder's @Bind annotations,
 * so the row layout must contain all of them.
 */
package com.lanrolor.hsc.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;

public class MyOrderListAdapter$ViewHolder$$ViewBinder<T extends MyOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails at bind time rather than
    // with a null field later.
    view = finder.findRequiredView(source, R.id.merch_listview, "field 'mMerchListView'");
    target.mMerchListView = finder.castView(view, R.id.merch_listview, "field 'mMerchListView'");
    view = finder.findRequiredView(source, R.id.tv_order_num_and_price, "field 'mOrderNumAndPrice'");
    target.mOrderNumAndPrice = finder.castView(view, R.id.tv_order_num_and_price, "field 'mOrderNumAndPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'");
    target.mTvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'mTvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'mTvOrderTime'");
    target.mTvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'mTvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_receipt, "field 'mTvReceipt'");
    target.mTvReceipt = finder.castView(view, R.id.tv_receipt, "field 'mTvReceipt'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_msg, "field 'mTvOrderMsg'");
    target.mTvOrderMsg = finder.castView(view, R.id.tv_order_msg, "field 'mTvOrderMsg'");
    // Both action buttons are bound on every row, even when getView later hides them, because
    // visibility is set per order step and not per layout.
    view = finder.findRequiredView(source, R.id.btn_operate_1, "field 'mBtnOperate_1'");
    target.mBtnOperate_1 = finder.castView(view, R.id.btn_operate_1, "field 'mBtnOperate_1'");
    view = finder.findRequiredView(source, R.id.btn_operate_2, "field 'mBtnOperate_2'");
    target.mBtnOperate_2 = finder.castView(view, R.id.btn_operate_2, "field 'mBtnOperate_2'");
  }

  /**
   * Nulls exactly the fields set in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.mMerchListView = null;
    target.mOrderNumAndPrice = null;
    target.mTvOrderNo = null;
    target.mTvOrderTime = null;
    target.mTvReceipt = null;
    target.mTvAddress = null;
    target.mTvOrderMsg = null;
    target.mBtnOperate_1 = null;
    target.mBtnOperate_2 = null;
  }
}
