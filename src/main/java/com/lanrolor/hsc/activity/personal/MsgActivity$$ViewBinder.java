/*
 * Looks up the three views of MsgActivity in the given source and stores them in the target's
 * fields. It also routes clicks on the hint text to onReloadData. unbind clears the fields so the
 * target stops holding those views.
 */
package com.lanrolor.hsc.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;

public class MsgActivity$$ViewBinder<T extends com.lanrolor.hsc.activity.personal.MsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.lv_refresh_list, "field 'mLvRefreshList'");
    target.mLvRefreshList = finder.castView(view, R.id.lv_refresh_list, "field 'mLvRefreshList'");
    view = finder.findRequiredView(source, R.id.ll_list_Loading, "field 'mLlListLoading'");
    target.mLlListLoading = finder.castView(view, R.id.ll_list_Loading, "field 'mLlListLoading'");
    view = finder.findRequiredView(source, R.id.tv_list_info_hint, "field 'mTvListInfoHint' and method 'onReloadData'");
    target.mTvListInfoHint = finder.castView(view, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
    // Only the hint view gets a listener; a tap on it calls onReloadData, which restarts the load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onReloadData();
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
