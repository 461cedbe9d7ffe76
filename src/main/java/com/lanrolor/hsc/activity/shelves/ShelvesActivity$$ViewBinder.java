/*
 * Copies the four view references of ShelvesActivity out of its layout by resource id using
 * ButterKnife's Finder, and clears them again on unbind. findRequiredView raises an error naming
 * the field when the id is missing, and castView converts the found view to the field's declared
 * type.
 */
package com.lanrolor.hsc.activity.shelves;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;

public class ShelvesActivity$$ViewBinder<T extends com.lanrolor.hsc.activity.shelves.ShelvesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
   * Nulls the same four fields that bind set, so the activity drops its view references.
   */
  @Override public void unbind(T target) {
    target.mLvRefreshList = null;
    target.mRgTab = null;
    target.mLlListLoading = null;
    target.mTvListInfoHint = null;
  }
}
