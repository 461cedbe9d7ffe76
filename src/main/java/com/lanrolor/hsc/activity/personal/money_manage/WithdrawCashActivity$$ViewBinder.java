/*
 * Connects WithdrawCashActivity's view fields and two click handlers to the views of its layout,
 * which ButterKnife's Finder looks up by resource id. bind must run after the layout is in place,
 * because findRequiredView throws for any id it cannot find. unbind then clears each field that
 * bind set, so the activity holds no view references afterwards.
 */
package com.lanrolor.hsc.activity.personal.money_manage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;

/**
 * 提现
 */
public class WithdrawCashActivity$$ViewBinder<T extends WithdrawCashActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up once, and the same View is then cast to the field's type; the description
   * string names the field, so a missing or mistyped view is reported by its field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_receivable_amount, "field 'mTvReceivableAmount'");
    target.mTvReceivableAmount = finder.castView(view, R.id.tv_receivable_amount, "field 'mTvReceivableAmount'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName'");
    target.mTvBankName = finder.castView(view, R.id.tv_bank_name, "field 'mTvBankName'");
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'mTvAccountName'");
    target.mTvAccountName = finder.castView(view, R.id.tv_account_name, "field 'mTvAccountName'");
    view = finder.findRequiredView(source, R.id.tv_bank_no, "field 'mTvBankNo'");
    target.mTvBankNo = finder.castView(view, R.id.tv_bank_no, "field 'mTvBankNo'");
    view = finder.findRequiredView(source, R.id.etv_cash_amount, "field 'mEtvCashAmount'");
    target.mEtvCashAmount = finder.castView(view, R.id.etv_cash_amount, "field 'mEtvCashAmount'");
    // The submit button is stored in mBtnSubmit and is also wired to onSubmit, which receives the
    // clicked view.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // re-enabled it, so a quick double tap calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_list_Loading, "field 'mLlListLoading'");
    target.mLlListLoading = finder.castView(view, R.id.ll_list_Loading, "field 'mLlListLoading'");
    view = finder.findRequiredView(source, R.id.tv_list_info_hint, "field 'mTvListInfoHint' and method 'onReloadData'");
    target.mTvListInfoHint = finder.castView(view, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
    // Tapping the hint text calls onReloadData, which reloads the account data and takes no view
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReloadData();
      }
    });
  }

  /**
   * Sets every field bound above back to null; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mTvReceivableAmount = null;
    target.mTvBankName = null;
    target.mTvAccountName = null;
    target.mTvBankNo = null;
    target.mEtvCashAmount = null;
    target.mBtnSubmit = null;
    target.mLlListLoading = null;
    target.mTvListInfoHint = null;
  }
}
