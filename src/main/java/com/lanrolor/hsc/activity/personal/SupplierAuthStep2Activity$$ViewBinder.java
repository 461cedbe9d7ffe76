/*
 * Attaches the SupplierAuthStep2Activity layout to its activity through ButterKnife. bind looks up
 * four required views and stores them in the activity's fields, then wires three click targets to
 * the activity's handlers. Both photo containers share onChoosePhotoUpload, which tells them apart
 * by view ID. unbind undoes only the field assignments.
 */
package com.lanrolor.hsc.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;

public class SupplierAuthStep2Activity$$ViewBinder<T extends SupplierAuthStep2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method that needs the view, so a layout without
    // this ID fails with that name in the error.
    view = finder.findRequiredView(source, R.id.iv_license, "field 'mIvLicense'");
    target.mIvLicense = finder.castView(view, R.id.iv_license, "field 'mIvLicense'");
    view = finder.findRequiredView(source, R.id.tv_license, "field 'mTvLicense'");
    target.mTvLicense = finder.castView(view, R.id.tv_license, "field 'mTvLicense'");
    view = finder.findRequiredView(source, R.id.iv_id_card, "field 'mIvIdCard'");
    target.mIvIdCard = finder.castView(view, R.id.iv_id_card, "field 'mIvIdCard'");
    view = finder.findRequiredView(source, R.id.tv_id_card, "field 'mTvIdCard'");
    target.mTvIdCard = finder.castView(view, R.id.tv_id_card, "field 'mTvIdCard'");
    view = finder.findRequiredView(source, R.id.btn_apply_auth, "method 'onSubmitAuth'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // leads to a single onSubmitAuth call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitAuth(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_license, "method 'onChoosePhotoUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoosePhotoUpload(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_id_card, "method 'onChoosePhotoUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoosePhotoUpload(p0);
      }
    });
  }

  /**
   * Only the four view fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mIvLicense = null;
    target.mTvLicense = null;
    target.mIvIdCard = null;
    target.mTvIdCard = null;
  }
}
