/*
 * Binds the four views of the group-shopping list screen into the activity's fields through
 * ButterKnife's Finder, and clears them again. bind looks up each view by its layout id, failing
 * with the quoted field description if the view is missing, and then casts it to the field's type.
 * unbind must come only after the views are no longer used, since it nulls those same four fields.
 */
package com.lanrolor.hsc.activity.event;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;

public class GroupShoppingListActivity$$ViewBinder<T extends com.lanrolor.hsc.activity.event.GroupShoppingListActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_refresh_list, "field 'mLvRefreshList'");
    target.mLvRefreshList = finder.castView(view, R.id.lv_refresh_list, "field 'mLvRefreshList'");
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'mRgTab'");
    target.mRgTab = finder.castView(view, R.id.rg_tab, "field 'mRgTab'");
    view = finder.findRequiredView(source, R.id.ll_list_Loading, "field 'mLlListLoading'");
    target.mLlListLoading = finder.castView(view, R.id.ll_list_Loading, "field 'mLlListLoading'");
    view = finder.findRequiredView(source, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
    target.mTvListInfoHint = finder.castView(view, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity keeps no view references once unbound.
   */
  @Override public void unbind(T target) {
    target.mLvRefreshList = null;
    target.mRgTab = null;
    target.mLlListLoading = null;
    target.mTvListInfoHint = null;
  }
}
