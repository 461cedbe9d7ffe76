/*
 * Binds the account edit screen's views and clicks onto its activity with Butter Knife. bind()
 * looks up each required view by id, casts it and stores it in the matching target field. It also
 * attaches debouncing click listeners: the time label and the pay-status row forward to
 * onMerchanChooseClick, and the title-bar right view forwards to onSubmitClick. unbind() clears
 * the six view fields afterwards.
 */
package com.lanrolor.hsc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;

public class AddOrUpdateAccountActivity$$ViewBinder<T extends AddOrUpdateAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_cust_name, "field 'mEtCustName'");
    target.mEtCustName = finder.castView(view, R.id.et_cust_name, "field 'mEtCustName'");
    view = finder.findRequiredView(source, R.id.et_order_no, "field 'mEtOrderNo'");
    target.mEtOrderNo = finder.castView(view, R.id.et_order_no, "field 'mEtOrderNo'");
    // The time label is both a stored field and a click source. The listener has to be attached
    // here, before the next lookup reassigns the shared view variable.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onMerchanChooseClick'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(
        View p0
      ) {
        target.onMerchanChooseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_total_money, "field 'mEtTotalMoney'");
    target.mEtTotalMoney = finder.castView(view, R.id.et_total_money, "field 'mEtTotalMoney'");
    view = finder.findRequiredView(source, R.id.et_pay_money, "field 'mEtPayMoney'");
    target.mEtPayMoney = finder.castView(view, R.id.et_pay_money, "field 'mEtPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_is_pay, "field 'mTvIsPay'");
    target.mTvIsPay = finder.castView(view, R.id.tv_is_pay, "field 'mTvIsPay'");
    // The pay-status row only receives a click handler and is stored in no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_is_pay, "method 'onMerchanChooseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(
        View p0
      ) {
        target.onMerchanChooseClick(p0);
      }
    });
    // The title-bar right view is the save action; it also gets no field.
    view = finder.findRequiredView(source, R.id.title_bar_right, "method 'onSubmitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(
        View p0
      ) {
        target.onSubmitClick(p0);
      }
    });
  }

  /**
   * Only the fields that bind() assigned are reset. Click listeners are not touched here.
   */
  @Override public void unbind(T target) {
    target.mEtCustName = null;
    target.mEtOrderNo = null;
    target.mTvTime = null;
    target.mEtTotalMoney = null;
    target.mEtPayMoney = null;
    target.mTvIsPay = null;
  }
}
