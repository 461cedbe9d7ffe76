/*
 * Binds the seven row views of AccountStatementListAdapter.ViewHolder from an inflated row and
 * releases them again. bind looks up each id in source with findRequiredView, then castView
 * converts the found view to the field's declared type before assigning it. unbind nulls the same
 * seven fields. The quoted field names are the descriptions passed with each lookup and cast.
 */
package com.lanrolor.hsc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;

public class AccountStatementListAdapter$ViewHolder$$ViewBinder<T extends AccountStatementListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind in the holder's constructor, once per new row. Each id must
   * exist in the row layout, since every lookup here is a required one.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etv_comp_name, "field 'mTvCompName'");
    target.mTvCompName = finder.castView(view, R.id.etv_comp_name, "field 'mTvCompName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.etv_order_no, "field 'mTvOrderNo'");
    target.mTvOrderNo = finder.castView(view, R.id.etv_order_no, "field 'mTvOrderNo'");
    view = finder.findRequiredView(source, R.id.etv_total_money, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = finder.castView(view, R.id.etv_total_money, "field 'mTvTotalMoney'");
    view = finder.findRequiredView(source, R.id.etv_paid_money, "field 'mTvPaidMoney'");
    target.mTvPaidMoney = finder.castView(view, R.id.etv_paid_money, "field 'mTvPaidMoney'");
    view = finder.findRequiredView(source, R.id.etv_ispay, "field 'mTvIsPay'");
    target.mTvIsPay = finder.castView(view, R.id.etv_ispay, "field 'mTvIsPay'");
    view = finder.findRequiredView(source, R.id.btn_operate_1, "field 'mBtnOperate_1'");
    target.mBtnOperate_1 = finder.castView(view, R.id.btn_operate_1, "field 'mBtnOperate_1'");
  }

  @Override public void unbind(T target) {
    target.mTvCompName = null;
    target.mTvDate = null;
    target.mTvOrderNo = null;
    target.mTvTotalMoney = null;
    target.mTvPaidMoney = null;
    target.mTvIsPay = null;
    target.mBtnOperate_1 = null;
  }
}
