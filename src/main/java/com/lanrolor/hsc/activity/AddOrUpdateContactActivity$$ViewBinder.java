/*
 * Binds the contact screen's four input fields and save button onto its activity with Butter
 * Knife. bind() finds each required view by id, casts it into the target field and adds debouncing
 * click listeners. The save button forwards to onSaveClick and the title-bar right view forwards
 * to onEditClick. unbind() clears the five stored view fields.
 */
package com.lanrolor.hsc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;

public class AddOrUpdateContactActivity$$ViewBinder<T extends AddOrUpdateContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etv_comp_name, "field 'mEtvCompName'");
    target.mEtvCompName = finder.castView(view, R.id.etv_comp_name, "field 'mEtvCompName'");
    view = finder.findRequiredView(source, R.id.etv_contact_name, "field 'mEtvContactName'");
    target.mEtvContactName = finder.castView(view, R.id.etv_contact_name, "field 'mEtvContactName'");
    view = finder.findRequiredView(source, R.id.etv_cellPhone, "field 'mEtvCellPhone'");
    target.mEtvCellPhone = finder.castView(view, R.id.etv_cellPhone, "field 'mEtvCellPhone'");
    view = finder.findRequiredView(source, R.id.etv_address, "field 'mEtvAddress'");
    target.mEtvAddress = finder.castView(view, R.id.etv_address, "field 'mEtvAddress'");
    // The save button is both a stored field and a click source, so the listener is set before the
    // shared view variable is reused.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onSaveClick'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(
        View p0
      ) {
        target.onSaveClick(p0);
      }
    });
    // The title-bar right view is the edit/cancel toggle. It gets only a handler and no field.
    view = finder.findRequiredView(source, R.id.title_bar_right, "method 'onEditClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(
        View p0
      ) {
        target.onEditClick(p0);
      }
    });
  }

  /**
   * Resets exactly the five fields assigned in bind(); the click listeners are left in place.
   */
  @Override public void unbind(T target) {
    target.mEtvCompName = null;
    target.mEtvContactName = null;
    target.mEtvCellPhone = null;
    target.mEtvAddress = null;
    target.mBtnSave = null;
  }
}
