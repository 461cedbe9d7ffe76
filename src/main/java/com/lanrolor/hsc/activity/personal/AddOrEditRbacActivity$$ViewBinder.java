/*
 * Wires the rights-editing screen's layout views into the activity's fields and sends taps on the
 * title bar's right button to onSubmitClick. bind looks up each required view by id and casts it
 * to the field's type. The quoted name is what ButterKnife reports if a view is missing or has the
 * wrong type. unbind clears the same view fields once the screen no longer needs them.
 */
package com.lanrolor.hsc.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;
import com.lanrolor.ui.ExtEditText;

public class AddOrEditRbacActivity$$ViewBinder<T extends AddOrEditRbacActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mLvRefreshList'");
    target.mLvRefreshList = finder.castView(view, R.id.listview, "field 'mLvRefreshList'");
    view = finder.findRequiredView(source, R.id.ll_password, "field 'mLlPassword'");
    target.mLlPassword = finder.castView(view, R.id.ll_password, "field 'mLlPassword'");
    view = finder.findRequiredView(source, R.id.et_user_pass, "field 'mEtUserPass'");
    target.mEtUserPass = finder.castView(view, R.id.et_user_pass, "field 'mEtUserPass'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'mEtUserPhone'");
    target.mEtUserPhone = finder.castView(view, R.id.et_user_phone, "field 'mEtUserPhone'");
    view = finder.findRequiredView(source, R.id.ll_list_Loading, "field 'mLlListLoading'");
    target.mLlListLoading = finder.castView(view, R.id.ll_list_Loading, "field 'mLlListLoading'");
    view = finder.findRequiredView(source, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
    target.mTvListInfoHint = finder.castView(view, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
    view = finder.findRequiredView(source, R.id.title_bar_right, "method 'onSubmitClick'");
    // ButterKnife's debouncing listener drops a second tap that arrives before the first has been
    // handled, so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSubmitClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listener set in bind stays on the title bar view.
   */
  @Override public void unbind(T target) {
    target.mLvRefreshList = null;
    target.mLlPassword = null;
    target.mEtUserPass = null;
    target.mEtUserPhone = null;
    target.mLlListLoading = null;
    target.mTvListInfoHint = null;
  }
}
