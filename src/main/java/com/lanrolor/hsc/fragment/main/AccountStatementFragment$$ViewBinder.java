/*
 * Wires the account statement fragment to its layout for ButterKnife. bind looks up the
 * pull-to-refresh list, the loading panel and the hint text by id and casts them into the
 * fragment's fields. It also attaches debounced click handlers that forward taps on the title text
 * to onAddNew and taps on the right title bar area to onFilterClick. unbind clears only the three
 * view fields and leaves the listeners on the views.
 */
package com.lanrolor.hsc.fragment.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;

public class AccountStatementFragment$$ViewBinder<T extends com.lanrolor.hsc.fragment.main.AccountStatementFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.lv_refresh_list, "field 'mLvRefreshList'");
    target.mLvRefreshList = finder.castView(view, R.id.lv_refresh_list, "field 'mLvRefreshList'");
    view = finder.findRequiredView(source, R.id.ll_list_Loading, "field 'mLlListLoading'");
    target.mLlListLoading = finder.castView(view, R.id.ll_list_Loading, "field 'mLlListLoading'");
    view = finder.findRequiredView(source, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
    target.mTvListInfoHint = finder.castView(view, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
    view = finder.findRequiredView(source, R.id.title_text, "method 'onAddNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {target.onAddNew(p0);}})
    ;
    view = finder.findRequiredView(source, R.id.title_bar_right, "method 'onFilterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {target.onFilterClick(p0);}})
    ;
  }

  @Override public void unbind(T target) {
    target.mLvRefreshList = null;
    target.mLlListLoading = null;
    target.mTvListInfoHint = null;
  }
}
