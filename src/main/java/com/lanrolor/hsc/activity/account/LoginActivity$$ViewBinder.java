/*
 * Wires LoginActivity to its layout. bind looks up the phone number field, the password field and
 * the register-link text view by resource ID, and casts each into the matching field of the
 * target. Clicks on the login button go to onSubmitClick through a debouncing listener, which
 * drops clicks made in quick succession. unbind clears the three view fields but leaves the
 * button's listener in place.
 */
package com.lanrolor.hsc.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if source has no view with this ID, and the quoted description names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.login_phone_number, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.login_phone_number, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, R.id.login_passwd, "field 'mPasswd'");
    target.mPasswd = finder.castView(view, R.id.login_passwd, "field 'mPasswd'");
    view = finder.findRequiredView(source, R.id.tv_login_to_register, "field 'mLogin2Register'");
    target.mLogin2Register = finder.castView(view, R.id.tv_login_to_register, "field 'mLogin2Register'");
    view = finder.findRequiredView(source, R.id.btn_user_login, "method 'onSubmitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSubmitClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPhoneNumber = null;
    target.mPasswd = null;
    target.mLogin2Register = null;
  }
}
