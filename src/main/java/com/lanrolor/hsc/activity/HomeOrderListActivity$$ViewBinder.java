/*
 * Wires a HomeOrderListActivity to its layout: bind looks up three required views by resource id
 * and casts each into the matching target field. It also attaches a debounced click listener to
 * the title bar's right view that forwards to onFilterClick, and unbind nulls the same three
 * fields.
 */
package com.lanrolor.hsc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;

public class HomeOrderListActivity$$ViewBinder<T extends HomeOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_refresh_list, "field 'mLvRefreshList'");
    target.mLvRefreshList = finder.castView(view, R.id.lv_refresh_list, "field 'mLvRefreshList'");
    view = finder.findRequiredView(source, R.id.ll_list_Loading, "field 'mLlListLoading'");
    target.mLlListLoading = finder.castView(view, R.id.ll_list_Loading, "field 'mLlListLoading'");
    view = finder.findRequiredView(source, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
    target.mTvListInfoHint = finder.castView(view, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
    // The clicked view is looked up only to receive its listener and is kept in no field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.title_bar_right, "method 'onFilterClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFilterClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mLvRefreshList = null;
    target.mLlListLoading = null;
    target.mTvListInfoHint = null;
  }
}
