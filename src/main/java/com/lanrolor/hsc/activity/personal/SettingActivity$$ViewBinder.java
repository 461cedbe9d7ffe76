/*
 * Connects SettingActivity's layout to it: ButterKnife's Finder looks up each required view by id,
 * casts three of them into the activity's fields, and attaches debounced click listeners that call
 * the logout, about-us and check-update handlers. bind must run before the activity touches those
 * fields; unbind sets the three fields back to null and leaves the listeners attached.
 */
package com.lanrolor.hsc.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;

public class SettingActivity$$ViewBinder<T extends com.lanrolor.hsc.activity.personal.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the logout button field and its click listener, so the same view
    // object gets both.
    view = finder.findRequiredView(source, R.id.btn_user_logout, "field 'mBtnUserLogout' and method 'onUserLogout'");
    target.mBtnUserLogout = finder.castView(view, R.id.btn_user_logout, "field 'mBtnUserLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserLogout();
      }
    });
    // The view with id tv_hint is the one the activity writes its update status text into.
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvSoftSettingUpdate'");
    target.mTvSoftSettingUpdate = finder.castView(view, R.id.tv_hint, "field 'mTvSoftSettingUpdate'");
    view = finder.findRequiredView(source, R.id.sbtn_push, "field 'sbSwitchButton'");
    target.sbSwitchButton = finder.castView(view, R.id.sbtn_push, "field 'sbSwitchButton'");
    // Debounced listeners ignore a click that comes while an earlier one is still being handled,
    // so a double tap fires a handler once.
    view = finder.findRequiredView(source, R.id.rl_about_us, "method 'onAboutUsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutUsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_update, "method 'onCheckUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckUpdate(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mBtnUserLogout = null;
    target.mTvSoftSettingUpdate = null;
    target.sbSwitchButton = null;
  }
}
