/*
 * Wires RegisterActivity to its layout. bind finds the phone number, password, repeated password,
 * agreement check box and agreement text views by resource ID, and casts each into the target's
 * field. Clicks on the register button go to onSubmitClick through a debouncing listener that
 * drops clicks made in quick succession. unbind clears those five fields, while the button keeps
 * its listener.
 */
package com.lanrolor.hsc.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_phone_number, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.register_phone_number, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, R.id.register_passwd, "field 'mPasswd'");
    target.mPasswd = finder.castView(view, R.id.register_passwd, "field 'mPasswd'");
    view = finder.findRequiredView(source, R.id.register_re_passwd, "field 'mRePasswd'");
    target.mRePasswd = finder.castView(view, R.id.register_re_passwd, "field 'mRePasswd'");
    // castView casts the found view to the field's declared type, so the view with this ID must be
    // a CheckBox or binding fails with a message that names mCbAgreenment.
    view = finder.findRequiredView(source, R.id.cb_agreenment, "field 'mCbAgreenment'");
    target.mCbAgreenment = finder.castView(view, R.id.cb_agreenment, "field 'mCbAgreenment'");
    view = finder.findRequiredView(source, R.id.tv_agreenment, "field 'mTvAgreenment'");
    target.mTvAgreenment = finder.castView(view, R.id.tv_agreenment, "field 'mTvAgreenment'");
    view = finder.findRequiredView(source, R.id.btn_user_register, "method 'onSubmitClick'");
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
    target.mRePasswd = null;
    target.mCbAgreenment = null;
    target.mTvAgreenment = null;
  }
}
