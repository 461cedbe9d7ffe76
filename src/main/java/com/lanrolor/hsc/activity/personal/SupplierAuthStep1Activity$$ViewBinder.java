/*
 * Connects the supplier authentication form's layout to SupplierAuthStep1Activity's fields and
 * click handlers. bind looks up each view by id in the source, casts it to the field's declared
 * type and stores it on the target. Four clickable views get a DebouncingOnClickListener that
 * forwards to the target method named in the description string. The next-step button goes to
 * onSubmitBtnClick, both picker rows go to onClickListener, and the title bar's right view goes to
 * onEditField. unbind clears the stored references after the views are gone.
 */
package com.lanrolor.hsc.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;
import com.lanrolor.ui.ExtEditText;

public class SupplierAuthStep1Activity$$ViewBinder<T extends SupplierAuthStep1Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the description string when the id is absent from
   * the source. castView does the same on a type mismatch, so a layout edit that drops or retypes
   * a view fails here rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etv_comp_name, "field 'mEtvCompName'");
    target.mEtvCompName = finder.castView(view, R.id.etv_comp_name, "field 'mEtvCompName'");
    view = finder.findRequiredView(source, R.id.etv_comp_area, "field 'mEtvCompArea'");
    target.mEtvCompArea = finder.castView(view, R.id.etv_comp_area, "field 'mEtvCompArea'");
    view = finder.findRequiredView(source, R.id.etv_comp_addr, "field 'mEtvCompAddr'");
    target.mEtvCompAddr = finder.castView(view, R.id.etv_comp_addr, "field 'mEtvCompAddr'");
    view = finder.findRequiredView(source, R.id.etv_comp_license, "field 'mEtvCompLicense'");
    target.mEtvCompLicense = finder.castView(view, R.id.etv_comp_license, "field 'mEtvCompLicense'");
    view = finder.findRequiredView(source, R.id.etv_id_card, "field 'mEtvIdCard'");
    target.mEtvIdCard = finder.castView(view, R.id.etv_id_card, "field 'mEtvIdCard'");
    view = finder.findRequiredView(source, R.id.etv_register_date, "field 'mEtvRegisterDate'");
    target.mEtvRegisterDate = finder.castView(view, R.id.etv_register_date, "field 'mEtvRegisterDate'");
    view = finder.findRequiredView(source, R.id.etv_account_bank, "field 'mEtvAccountBank'");
    target.mEtvAccountBank = finder.castView(view, R.id.etv_account_bank, "field 'mEtvAccountBank'");
    view = finder.findRequiredView(source, R.id.etv_account_name, "field 'mEtvAccountName'");
    target.mEtvAccountName = finder.castView(view, R.id.etv_account_name, "field 'mEtvAccountName'");
    view = finder.findRequiredView(source, R.id.etv_bank_account, "field 'mEtvBankAccount'");
    target.mEtvBankAccount = finder.castView(view, R.id.etv_bank_account, "field 'mEtvBankAccount'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onSubmitBtnClick'");
    target.mBtnNextStep = finder.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'");
    // The debouncing listener drops rapid repeat taps, so a double tap opens step 2 once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmitBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_receipter_addr, "field 'mLlAddr' and method 'onClickListener'");
    target.mLlAddr = finder.castView(view, R.id.ll_receipter_addr, "field 'mLlAddr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // Both rows send clicks to onClickListener, which branches on the view id. A new row bound
    // here needs a matching case there.
    view = finder.findRequiredView(source, R.id.ll_register_date, "field 'mLlRegistDate' and method 'onClickListener'");
    target.mLlRegistDate = finder.castView(view, R.id.ll_register_date, "field 'mLlRegistDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // This view only gets a listener and has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.title_bar_right, "method 'onEditField'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEditField(p0);
      }
    });
  }

  /**
   * Only the twelve field references are cleared. The listeners stay on the views, and they still
   * hold the target.
   */
  @Override public void unbind(T target) {
    target.mEtvCompName = null;
    target.mEtvCompArea = null;
    target.mEtvCompAddr = null;
    target.mEtvCompLicense = null;
    target.mEtvIdCard = null;
    target.mEtvRegisterDate = null;
    target.mEtvAccountBank = null;
    target.mEtvAccountName = null;
    target.mEtvBankAccount = null;
    target.mBtnNextStep = null;
    target.mLlAddr = null;
    target.mLlRegistDate = null;
  }
}
