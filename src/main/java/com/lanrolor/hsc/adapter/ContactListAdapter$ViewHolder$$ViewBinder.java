/*
 * Finds the name and number views inside a contact row and stores them in the row holder's fields.
 * unbind sets both fields back to null, so the holder no longer refers to the row's views.
 */
package com.lanrolor.hsc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;

public class ContactListAdapter$ViewHolder$$ViewBinder<T extends ContactListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.number = null;
  }
}
