/*
 * Binds a `user_list_item` row to a `UserListAdapter.ViewHolder` by looking up the name and type
 * text views by id and assigning them to the holder's fields; `unbind` clears both fields.
 */
package com.lanrolor.hsc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;

public class UserListAdapter$ViewHolder$$ViewBinder<T extends UserListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails with this field description when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_user_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_user_type, "field 'mTvUserType'");
    target.mTvUserType = finder.castView(view, R.id.tv_user_type, "field 'mTvUserType'");
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvUserType = null;
  }
}
