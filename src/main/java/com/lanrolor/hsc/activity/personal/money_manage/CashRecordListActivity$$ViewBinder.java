/*
 * Attaches CashRecordListActivity's three list views to its fields and later detaches them. bind
 * looks up each id in source and casts the result to the field's type. findRequiredView throws
 * when an id is missing, so the bound layout must contain all three views.
 */
package com.lanrolor.hsc.activity.personal.money_manage;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;

public class CashRecordListActivity$$ViewBinder<T extends CashRecordListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_refresh_list, "field 'mLvRefreshList'");
    target.mLvRefreshList = finder.castView(view, R.id.lv_refresh_list, "field 'mLvRefreshList'");
    view = finder.findRequiredView(source, R.id.ll_list_Loading, "field 'mLlListLoading'");
    target.mLlListLoading = finder.castView(view, R.id.ll_list_Loading, "field 'mLlListLoading'");
    view = finder.findRequiredView(source, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
    target.mTvListInfoHint = finder.castView(view, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
  }

  /**
   * Nulls the same three fields so the activity no longer holds the views once unbound.
   */
  @Override public void unbind(T target) {
    target.mLvRefreshList = null;
    target.mLlListLoading = null;
    target.mTvListInfoHint = null;
  }
}
