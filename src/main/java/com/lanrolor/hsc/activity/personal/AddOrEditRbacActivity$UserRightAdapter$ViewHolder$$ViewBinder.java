/*
 * Binds the name label and checkbox of one rights row into a ViewHolder. The holder's constructor
 * runs this against each newly inflated row view, and unbind clears both fields.
 */
package com.lanrolor.hsc.activity.personal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;

public class AddOrEditRbacActivity$UserRightAdapter$ViewHolder$$ViewBinder<T extends AddOrEditRbacActivity.UserRightAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_auth_name, "field 'mTvAuthName'");
    target.mTvAuthName = finder.castView(view, R.id.tv_auth_name, "field 'mTvAuthName'");
    view = finder.findRequiredView(source, R.id.cb_isAuth, "field 'mCbIsAuth'");
    target.mCbIsAuth = finder.castView(view, R.id.cb_isAuth, "field 'mCbIsAuth'");
  }

  @Override public void unbind(T target) {
    target.mTvAuthName = null;
    target.mCbIsAuth = null;
  }
}
