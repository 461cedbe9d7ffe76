/*
 * Connects the three views of the group order list screen to its fields and releases them again.
 * bind looks up each view by id in the given source, fails with the quoted field name in its
 * message if a view is absent, then casts the view to the field's type and stores it. unbind sets
 * the same three fields back to null.
 */
package com.lanrolor.hsc.activity.event;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;

// Generated code from Butter Knife. Do not modify!
public class EventDetailOrderListActivity$$ViewBinder<T extends com.lanrolor.hsc.activity.event.EventDetailOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_refresh_list, "field 'mLvRefreshList'");
    target.mLvRefreshList = finder.castView(view, R.id.lv_refresh_list, "field 'mLvRefreshList'");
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
