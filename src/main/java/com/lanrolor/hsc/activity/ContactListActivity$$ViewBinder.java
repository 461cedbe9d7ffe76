/*
 * Connects the contact list screen's views to its fields once the layout exists. bind looks up
 * each required view by id through the finder, casts it into the matching field on the target and
 * attaches debounced click listeners that forward to onReloadData and onAddContactClick. unbind
 * nulls the four fields but leaves the listeners on the views.
 */
package com.lanrolor.hsc.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;

public class ContactListActivity$$ViewBinder<T extends com.lanrolor.hsc.activity.ContactListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sticky_listview, "field 'mStickyListView'");
    target.mStickyListView = finder.castView(view, R.id.sticky_listview, "field 'mStickyListView'");
    view = finder.findRequiredView(source, R.id.letter_listview, "field 'mLetterListview'");
    target.mLetterListview = finder.castView(view, R.id.letter_listview, "field 'mLetterListview'");
    view = finder.findRequiredView(source, R.id.ll_list_Loading, "field 'mLlListLoading'");
    target.mLlListLoading = finder.castView(view, R.id.ll_list_Loading, "field 'mLlListLoading'");
    // The hint view needs both a field and a click handler, so one lookup serves both, and the
    // description names both in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.tv_list_info_hint, "field 'mTvListInfoHint' and method 'onReloadData'");
    target.mTvListInfoHint = finder.castView(view, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onReloadData();
        }
      });
    // The right title bar view is only needed for its click, so no field is assigned and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.title_bar_right, "method 'onAddContactClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAddContactClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mStickyListView = null;
    target.mLetterListview = null;
    target.mLlListLoading = null;
    target.mTvListInfoHint = null;
  }
}
