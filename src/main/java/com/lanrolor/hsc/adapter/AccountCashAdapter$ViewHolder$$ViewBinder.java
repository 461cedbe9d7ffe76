/*
 * Fills the six TextView fields of AccountCashAdapter.ViewHolder from an inflated row by resource
 * id, and clears them on unbind. Each lookup uses findRequiredView, which raises an error naming
 * the field when the row layout lacks that id, then castView converts the view to the field's
 * type. The ViewHolder constructor's ButterKnife.bind call runs this once per newly inflated row.
 */
package com.lanrolor.hsc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;

public class AccountCashAdapter$ViewHolder$$ViewBinder<T extends com.lanrolor.hsc.adapter.AccountCashAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName'");
    target.mTvBankName = finder.castView(view, R.id.tv_bank_name, "field 'mTvBankName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_bank_no, "field 'mTvBankNo'");
    target.mTvBankNo = finder.castView(view, R.id.tv_bank_no, "field 'mTvBankNo'");
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'mTvAccountName'");
    target.mTvAccountName = finder.castView(view, R.id.tv_account_name, "field 'mTvAccountName'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'");
    target.mTvReason = finder.castView(view, R.id.tv_reason, "field 'mTvReason'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
  }

  /**
   * Nulls the same six fields that bind set, releasing the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mTvBankName = null;
    target.mTvDate = null;
    target.mTvBankNo = null;
    target.mTvAccountName = null;
    target.mTvReason = null;
    target.mTvStatus = null;
  }
}
