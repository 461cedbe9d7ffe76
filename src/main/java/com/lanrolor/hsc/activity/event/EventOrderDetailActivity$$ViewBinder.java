/*
 * Fills the order-detail screen's view fields from its layout and connects its submit button to
 * onSubmit. bind looks up each id with findRequiredView, and the description string names the
 * field so that a missing view is reported by name. castView then converts the view to the field's
 * declared type, such as ExtEditText for mEtBalNum. unbind clears the same fields, so bind must
 * run before the screen uses them.
 */
package com.lanrolor.hsc.activity.event;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;

public class EventOrderDetailActivity$$ViewBinder<T extends EventOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_recipient, "field 'mTvRecipient'");
    // castView fails if the layout's view is not of the field's type, so the layout and the field
    // declarations must agree for every id below.
    target.mTvRecipient = finder.castView(view, R.id.tv_recipient, "field 'mTvRecipient'");
    view = finder.findRequiredView(source, R.id.tv_telphone, "field 'mTvTelphone'");
    target.mTvTelphone = finder.castView(view, R.id.tv_telphone, "field 'mTvTelphone'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'mTvAddr'");
    target.mTvAddr = finder.castView(view, R.id.tv_addr, "field 'mTvAddr'");
    view = finder.findRequiredView(source, R.id.et_order_number, "field 'mEtOrderNum'");
    target.mEtOrderNum = finder.castView(view, R.id.et_order_number, "field 'mEtOrderNum'");
    view = finder.findRequiredView(source, R.id.et_unit_price, "field 'mEtUnitPrice'");
    target.mEtUnitPrice = finder.castView(view, R.id.et_unit_price, "field 'mEtUnitPrice'");
    view = finder.findRequiredView(source, R.id.et_deposit, "field 'mEtDeposit'");
    target.mEtDeposit = finder.castView(view, R.id.et_deposit, "field 'mEtDeposit'");
    view = finder.findRequiredView(source, R.id.et_balNum, "field 'mEtBalNum'");
    target.mEtBalNum = finder.castView(view, R.id.et_balNum, "field 'mEtBalNum'");
    view = finder.findRequiredView(source, R.id.et_balUnit, "field 'mEtvBalUnit'");
    target.mEtvBalUnit = finder.castView(view, R.id.et_balUnit, "field 'mEtvBalUnit'");
    view = finder.findRequiredView(source, R.id.et_receivable_price, "field 'mEtReceivablePrice'");
    target.mEtReceivablePrice = finder.castView(view, R.id.et_receivable_price, "field 'mEtReceivablePrice'");
    view = finder.findRequiredView(source, R.id.et_actual_price, "field 'mEtActualPrice'");
    target.mEtActualPrice = finder.castView(view, R.id.et_actual_price, "field 'mEtActualPrice'");
    view = finder.findRequiredView(source, R.id.tv_tip1, "field 'tvTip1'");
    target.tvTip1 = finder.castView(view, R.id.tv_tip1, "field 'tvTip1'");
    view = finder.findRequiredView(source, R.id.tv_tip2, "field 'tvTip2'");
    target.tvTip2 = finder.castView(view, R.id.tv_tip2, "field 'tvTip2'");
    // One lookup serves both the mBtnSubmit field and the click handler, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    // ButterKnife's debouncing listener ignores further clicks until its re-enabling runnable has
    // run on the main thread, so a rapid double tap calls onSubmit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSubmit();
      }
    });
  }

  /**
   * Nulls each of the thirteen fields that bind assigned, so the activity no longer holds its
   * views; the click listener set in bind is left on the button itself.
   */
  @Override public void unbind(T target) {
    target.mTvRecipient = null;
    target.mTvTelphone = null;
    target.mTvAddr = null;
    target.mEtOrderNum = null;
    target.mEtUnitPrice = null;
    target.mEtDeposit = null;
    target.mEtBalNum = null;
    target.mEtvBalUnit = null;
    target.mEtReceivablePrice = null;
    target.mEtActualPrice = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.mBtnSubmit = null;
  }
}
