package com.lanrolor.hsc.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;
import com.lanrolor.ui.ExtEditText;

/**
 * ButterKnife binder for AddOrUpdateContactActivity. Every id must exist in the layout, because
 * findRequiredView fails when one is missing.
 */
public class AddOrUpdateContactActivity$$ViewBinder<T extends AddOrUpdateContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.etv_comp_name, "field 'mEtvCompName'");
    target.mEtvCompName = (ExtEditText) finder.castView(view, R.id.etv_comp_name, "field 'mEtvCompName'");
    view = (View) finder.findRequiredView(source, R.id.etv_contact_name, "field 'mEtvContactName'");
    target.mEtvContactName = (ExtEditText) finder.castView(view, R.id.etv_contact_name, "field 'mEtvContactName'");
    view = (View) finder.findRequiredView(source, R.id.etv_cellPhone, "field 'mEtvCellPhone'");
    target.mEtvCellPhone = (ExtEditText) finder.castView(view, R.id.etv_cellPhone, "field 'mEtvCellPhone'");
    view = (View) finder.findRequiredView(source, R.id.etv_address, "field 'mEtvAddress'");
    target.mEtvAddress = (ExtEditText) finder.castView(view, R.id.etv_address, "field 'mEtvAddress'");
    // btn_save is both a field, hidden or shown by refreshData, and the save click target.
    view = (View) finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onSaveClick'");
    target.mBtnSave = (Button) finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(
        View p0
      ) {
        target.onSaveClick(p0);
      }
    });
    // title_bar_right is click-only, so unbind leaves it alone; hiding it in add mode also blocks
    // this listener.
    view = (View) finder.findRequiredView(source, R.id.title_bar_right, "method 'onEditClick'");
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
   * Clears only the field references; click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mEtvCompName = null;
    target.mEtvContactName = null;
    target.mEtvCellPhone = null;
    target.mEtvAddress = null;
    target.mBtnSave = null;
  }
}
