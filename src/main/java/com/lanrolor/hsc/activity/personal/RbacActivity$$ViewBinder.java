/*
 * Wires RbacActivity's layout into its fields and click handler, using ButterKnife's Finder to
 * look up each required view by id and cast it to the field's type. bind must run before the
 * activity reads mLvRefreshList, mLlListLoading or mTvListInfoHint. unbind sets those three fields
 * back to null but leaves the click listener on the add-user view.
 */
package com.lanrolor.hsc.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;

public class RbacActivity$$ViewBinder<T extends com.lanrolor.hsc.activity.personal.RbacActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_refresh_list, "field 'mLvRefreshList'");
    target.mLvRefreshList = finder.castView(view, R.id.lv_refresh_list, "field 'mLvRefreshList'");
    view = finder.findRequiredView(source, R.id.ll_list_Loading, "field 'mLlListLoading'");
    target.mLlListLoading = finder.castView(view, R.id.ll_list_Loading, "field 'mLlListLoading'");
    view = finder.findRequiredView(source, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
    target.mTvListInfoHint = finder.castView(view, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
    view = finder.findRequiredView(source, R.id.ll_add_user, "method 'onAddUserClick'");
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // handled, so a double tap opens the add-user screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddUserClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLvRefreshList = null;
    target.mLlListLoading = null;
    target.mTvListInfoHint = null;
  }
}
