/*
 * Finds the five display views of PersonalInfoActivity in the given source and assigns them to its
 * fields. It then hooks the password row and the head row to their click handlers. unbind nulls
 * only the five fields; the click listeners stay on their views.
 */
package com.lanrolor.hsc.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;

public class PersonalInfoActivity$$ViewBinder<T extends com.lanrolor.hsc.activity.personal.PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_personal_info_head, "field 'mCivUserHead'");
    target.mCivUserHead = finder.castView(view, R.id.civ_personal_info_head, "field 'mCivUserHead'");
    view = finder.findRequiredView(source, R.id.tv_personal_name, "field 'mTvPersonalName'");
    target.mTvPersonalName = finder.castView(view, R.id.tv_personal_name, "field 'mTvPersonalName'");
    view = finder.findRequiredView(source, R.id.tv_user_level, "field 'mTvUserLevel'");
    target.mTvUserLevel = finder.castView(view, R.id.tv_user_level, "field 'mTvUserLevel'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'mTvService'");
    target.mTvService = finder.castView(view, R.id.tv_service, "field 'mTvService'");
    view = finder.findRequiredView(source, R.id.tv_logistic, "field 'mTvLogistic'");
    target.mTvLogistic = finder.castView(view, R.id.tv_logistic, "field 'mTvLogistic'");
    // The password row is looked up only to receive a listener, so no field holds it; it is the
    // view passed to onUserClick, whose switch reads its id.
    view = finder.findRequiredView(source, R.id.ll_modify_password, "method 'onUserClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onUserClick(p0);
      }
    });
    // The head row follows the same pattern: a tap reaches onHeadIconClick, which opens the menu
    // for choosing a photo source.
    view = finder.findRequiredView(source, R.id.ll_personal_info_head, "method 'onHeadIconClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onHeadIconClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mCivUserHead = null;
    target.mTvPersonalName = null;
    target.mTvUserLevel = null;
    target.mTvService = null;
    target.mTvLogistic = null;
  }
}
