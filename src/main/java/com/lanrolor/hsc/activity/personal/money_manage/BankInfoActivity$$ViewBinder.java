/*
 * Connects the views of a bank-information screen to the fields and click handlers of its
 * activity. bind looks up each view by id in the source, casts it to the field's declared type and
 * stores it on the target, then attaches debouncing click listeners that forward to the target's
 * handlers. unbind clears the stored fields again. bind must run before the target touches any of
 * these fields, and after unbind they are null.
 */
package com.lanrolor.hsc.activity.personal.money_manage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;

public class BankInfoActivity$$ViewBinder<T extends BankInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description when the id is absent from the
   * source, so every one of these views must exist in the inflated layout. The single local view
   * is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'mEtvAccountBank'");
    target.mEtvAccountBank = finder.castView(view, R.id.tv_bank_name, "field 'mEtvAccountBank'");
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'mEtvAccountName'");
    target.mEtvAccountName = finder.castView(view, R.id.tv_account_name, "field 'mEtvAccountName'");
    view = finder.findRequiredView(source, R.id.tv_bank_no, "field 'mEtvBankAccount'");
    target.mEtvBankAccount = finder.castView(view, R.id.tv_bank_no, "field 'mEtvBankAccount'");
    view = finder.findRequiredView(source, R.id.iv_id_card1, "field 'mIvIdCard1'");
    target.mIvIdCard1 = finder.castView(view, R.id.iv_id_card1, "field 'mIvIdCard1'");
    view = finder.findRequiredView(source, R.id.tv_id_card1, "field 'mTvIdCard1'");
    target.mTvIdCard1 = finder.castView(view, R.id.tv_id_card1, "field 'mTvIdCard1'");
    view = finder.findRequiredView(source, R.id.iv_id_card2, "field 'mIvIdCard2'");
    target.mIvIdCard2 = finder.castView(view, R.id.iv_id_card2, "field 'mIvIdCard2'");
    view = finder.findRequiredView(source, R.id.tv_id_card2, "field 'mTvIdCard2'");
    target.mTvIdCard2 = finder.castView(view, R.id.tv_id_card2, "field 'mTvIdCard2'");
    view = finder.findRequiredView(source, R.id.iv_bank_card, "field 'mIvBankCard'");
    target.mIvBankCard = finder.castView(view, R.id.iv_bank_card, "field 'mIvBankCard'");
    view = finder.findRequiredView(source, R.id.tv_bank_card, "field 'mTvBankCard'");
    target.mTvBankCard = finder.castView(view, R.id.tv_bank_card, "field 'mTvBankCard'");
    // This view is both a field and a click target, so the listener is set on the same looked-up
    // view right after the cast.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap on submit normally reaches onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_list_Loading, "field 'mLlListLoading'");
    target.mLlListLoading = finder.castView(view, R.id.ll_list_Loading, "field 'mLlListLoading'");
    view = finder.findRequiredView(source, R.id.tv_list_info_hint, "field 'mTvListInfoHint' and method 'onReloadData'");
    target.mTvListInfoHint = finder.castView(view, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
    // onReloadData takes no argument, so the clicked view p0 is not passed on here, unlike the
    // other handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReloadData();
      }
    });
    // The three container rows have no field. Each gets its own listener, but all call
    // onChoosePhotoUpload with the clicked view, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.rl_id_card1, "method 'onChoosePhotoUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChoosePhotoUpload(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_id_card2, "method 'onChoosePhotoUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChoosePhotoUpload(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bank_card, "method 'onChoosePhotoUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChoosePhotoUpload(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set during bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mEtvAccountBank = null;
    target.mEtvAccountName = null;
    target.mEtvBankAccount = null;
    target.mIvIdCard1 = null;
    target.mTvIdCard1 = null;
    target.mIvIdCard2 = null;
    target.mTvIdCard2 = null;
    target.mIvBankCard = null;
    target.mTvBankCard = null;
    target.mBtnSubmit = null;
    target.mLlListLoading = null;
    target.mTvListInfoHint = null;
  }
}
