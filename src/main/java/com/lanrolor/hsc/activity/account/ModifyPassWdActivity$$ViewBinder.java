/*
 * Wires ModifyPassWdActivity to its layout. The old, new and repeated password inputs are looked
 * up by resource ID and cast into the target's fields. Clicks on the save button go to
 * onSubmitClick through a debouncing listener that drops clicks made in quick succession. unbind
 * nulls the three fields but leaves the listener on the button.
 */
package com.lanrolor.hsc.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;

public class ModifyPassWdActivity$$ViewBinder<T extends ModifyPassWdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_old_passwd, "field 'mOldPasswd'");
    target.mOldPasswd = finder.castView(view, R.id.register_old_passwd, "field 'mOldPasswd'");
    view = finder.findRequiredView(source, R.id.register_new_passwd, "field 'mNewPasswd'");
    target.mNewPasswd = finder.castView(view, R.id.register_new_passwd, "field 'mNewPasswd'");
    view = finder.findRequiredView(source, R.id.register_re_passwd, "field 'mRePasswd'");
    target.mRePasswd = finder.castView(view, R.id.register_re_passwd, "field 'mRePasswd'");
    view = finder.findRequiredView(source, R.id.btn_user_save, "method 'onSubmitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSubmitClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mOldPasswd = null;
    target.mNewPasswd = null;
    target.mRePasswd = null;
  }
}
