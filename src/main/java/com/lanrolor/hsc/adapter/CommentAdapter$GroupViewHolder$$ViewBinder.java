/*
 * Binds the six views of an order group row to a CommentAdapter.GroupViewHolder: the time and
 * number texts, plus a layout and image for both the logistics and the service rating. bind finds
 * each id in source and casts it to the field type. unbind nulls those same six fields.
 */
package com.lanrolor.hsc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;

public class CommentAdapter$GroupViewHolder$$ViewBinder<T extends CommentAdapter.GroupViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, and the quoted field name travels with it for error reporting.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'mOrderTime'");
    target.mOrderTime = finder.castView(view, R.id.tv_order_time, "field 'mOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'mOrderNo'");
    target.mOrderNo = finder.castView(view, R.id.tv_order_no, "field 'mOrderNo'");
    view = finder.findRequiredView(source, R.id.ll_logistics_icon, "field 'mLogisticsLayout'");
    target.mLogisticsLayout =
        finder.castView(view, R.id.ll_logistics_icon, "field 'mLogisticsLayout'");
    view = finder.findRequiredView(source, R.id.iv_logistics, "field 'mIvLogistics'");
    target.mIvLogistics = finder.castView(view, R.id.iv_logistics, "field 'mIvLogistics'");
    view = finder.findRequiredView(source, R.id.ll_service_icon, "field 'mServiceLayout'");
    target.mServiceLayout = finder.castView(view, R.id.ll_service_icon, "field 'mServiceLayout'");
    view = finder.findRequiredView(source, R.id.iv_service, "field 'mIvService'");
    target.mIvService = finder.castView(view, R.id.iv_service, "field 'mIvService'");
  }

  /**
   * Mirrors bind, releasing every view reference the holder received.
   */
  @Override public void unbind(T target) {
    target.mOrderTime = null;
    target.mOrderNo = null;
    target.mLogisticsLayout = null;
    target.mIvLogistics = null;
    target.mServiceLayout = null;
    target.mIvService = null;
  }
}
