/*
 * Attaches the comment list layout to CommentMainActivity: bind looks up the pull-to-refresh
 * expandable list, the loading row and the hint text as required views and stores them in the
 * activity's fields, and unbind sets those three fields back to null.
 */
package com.lanrolor.hsc.activity.personal.comment;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;

public class CommentMainActivity$$ViewBinder<T extends CommentMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the layout lacks that ID.
    view = finder.findRequiredView(source, R.id.elv_buy_list, "field 'mLvRefreshList'");
    target.mLvRefreshList = finder.castView(view, R.id.elv_buy_list, "field 'mLvRefreshList'");
    view = finder.findRequiredView(source, R.id.ll_list_Loading, "field 'mLlListLoading'");
    target.mLlListLoading = finder.castView(view, R.id.ll_list_Loading, "field 'mLlListLoading'");
    view = finder.findRequiredView(source, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
    target.mTvListInfoHint = finder.castView(view, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
  }

  @Override public void unbind(T target) {
    target.mLvRefreshList = null;
    target.mLlListLoading = null;
    target.mTvListInfoHint = null;
  }
}
