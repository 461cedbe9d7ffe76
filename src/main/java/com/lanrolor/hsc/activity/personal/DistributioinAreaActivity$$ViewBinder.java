/*
 * Wires the service-area screen's list, select-all checkbox and status views into the activity,
 * and hooks up two click targets. Both the select-all checkbox and the title bar's right button
 * get debouncing listeners that call the activity's methods. unbind clears the four view fields
 * but leaves the listeners on their views.
 */
package com.lanrolor.hsc.activity.personal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;

public class DistributioinAreaActivity$$ViewBinder<T extends DistributioinAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_specialty, "field 'mLvpecialty'");
    target.mLvpecialty = finder.castView(view, R.id.lv_specialty, "field 'mLvpecialty'");
    // This one lookup serves both the field and the checkAll click handler, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.cb_all, "field 'mCbAll' and method 'checkAll'");
    target.mCbAll = finder.castView(view, R.id.cb_all, "field 'mCbAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.checkAll(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_list_Loading, "field 'mLlListLoading'");
    target.mLlListLoading = finder.castView(view, R.id.ll_list_Loading, "field 'mLlListLoading'");
    view = finder.findRequiredView(source, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
    target.mTvListInfoHint = finder.castView(view, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
    view = finder.findRequiredView(source, R.id.title_bar_right, "method 'onSubmitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSubmitClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLvpecialty = null;
    target.mCbAll = null;
    target.mLlListLoading = null;
    target.mTvListInfoHint = null;
  }
}
