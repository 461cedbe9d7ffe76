/*
 * Binds the views of EventDetailActivity and its edit click from a source object, then clears
 * those view fields again in unbind. bind looks up each view id through the Finder, casts it to
 * the type of the matching target field and stores it there; its last lookup attaches a click
 * listener that forwards to target.onEditClick. unbind sets the same nineteen fields back to null,
 * which drops the activity's references to those views.
 */
package com.lanrolor.hsc.activity.event;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;

/**
 * The binder writes directly to the target's fields, which is why the bound fields in
 * EventDetailActivity are not private and the binder lives in the same package.
 */
public class EventDetailActivity$$ViewBinder<T extends EventDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for views. Each quoted string only names the field or
   * method in the error raised when a required view is absent or has the wrong type, so a layout
   * that lacks any of these ids fails here instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every field follows the same pair of calls: findRequiredView rejects a missing id, and
    // castView converts the view to the field's declared type (for example WebViewWithProgress for
    // wvWebsiteInterface), so a mismatched widget in the layout fails at bind time.
    view = finder.findRequiredView(source, R.id.layout_image, "field 'mLayoutImage'");
    target.mLayoutImage = finder.castView(view, R.id.layout_image, "field 'mLayoutImage'");
    view = finder.findRequiredView(source, R.id.wvWebsiteInterface, "field 'mWebViewWithProgress'");
    target.mWebViewWithProgress = finder.castView(view, R.id.wvWebsiteInterface, "field 'mWebViewWithProgress'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.et_event_name, "field 'mEtEventName'");
    target.mEtEventName = finder.castView(view, R.id.et_event_name, "field 'mEtEventName'");
    view = finder.findRequiredView(source, R.id.et_unit_price, "field 'mEtUnitPrice'");
    target.mEtUnitPrice = finder.castView(view, R.id.et_unit_price, "field 'mEtUnitPrice'");
    view = finder.findRequiredView(source, R.id.et_deposit, "field 'mEtDeposit'");
    target.mEtDeposit = finder.castView(view, R.id.et_deposit, "field 'mEtDeposit'");
    view = finder.findRequiredView(source, R.id.et_max_number, "field 'mEtMaxNumber'");
    target.mEtMaxNumber = finder.castView(view, R.id.et_max_number, "field 'mEtMaxNumber'");
    view = finder.findRequiredView(source, R.id.et_min_number, "field 'mEtMinNumber'");
    target.mEtMinNumber = finder.castView(view, R.id.et_min_number, "field 'mEtMinNumber'");
    view = finder.findRequiredView(source, R.id.et_min_buy_number, "field 'mEtMinBuyNumber'");
    target.mEtMinBuyNumber = finder.castView(view, R.id.et_min_buy_number, "field 'mEtMinBuyNumber'");
    view = finder.findRequiredView(source, R.id.et_max_buy_number, "field 'mEtMaxBuyNumber'");
    target.mEtMaxBuyNumber = finder.castView(view, R.id.et_max_buy_number, "field 'mEtMaxBuyNumber'");
    view = finder.findRequiredView(source, R.id.ll_order_info, "field 'mLlOrderInfo'");
    target.mLlOrderInfo = finder.castView(view, R.id.ll_order_info, "field 'mLlOrderInfo'");
    view = finder.findRequiredView(source, R.id.tv_person_number, "field 'mTvPersonNumber'");
    target.mTvPersonNumber = finder.castView(view, R.id.tv_person_number, "field 'mTvPersonNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mTvOrderNumber'");
    target.mTvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'mTvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_countdown, "field 'mTvCountDown'");
    target.mTvCountDown = finder.castView(view, R.id.tv_countdown, "field 'mTvCountDown'");
    view = finder.findRequiredView(source, R.id.etv_unit, "field 'mEtvUnit'");
    target.mEtvUnit = finder.castView(view, R.id.etv_unit, "field 'mEtvUnit'");
    view = finder.findRequiredView(source, R.id.etv_balUnit, "field 'mEtvBalUnit'");
    target.mEtvBalUnit = finder.castView(view, R.id.etv_balUnit, "field 'mEtvBalUnit'");
    view = finder.findRequiredView(source, R.id.etv_start_time, "field 'mEtvStartTime'");
    target.mEtvStartTime = finder.castView(view, R.id.etv_start_time, "field 'mEtvStartTime'");
    view = finder.findRequiredView(source, R.id.etv_end_time, "field 'mEtvEndTime'");
    target.mEtvEndTime = finder.castView(view, R.id.etv_end_time, "field 'mEtvEndTime'");
    view = finder.findRequiredView(source, R.id.et_description, "field 'mEtDescription'");
    target.mEtDescription = finder.castView(view, R.id.et_description, "field 'mEtDescription'");
    // title_bar_right is bound to a method rather than a field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.title_bar_right, "method 'onEditClick'");
    // doClick receives the clicked view and passes it on to onEditClick, while the debouncing base
    // class filters out clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onEditClick(p0);
      }
    });
  }

  /**
   * Clears every field assigned in bind. The click listener attached to title_bar_right stays on
   * that view.
   */
  @Override public void unbind(T target) {
    target.mLayoutImage = null;
    target.mWebViewWithProgress = null;
    target.mIvImg = null;
    target.mEtEventName = null;
    target.mEtUnitPrice = null;
    target.mEtDeposit = null;
    target.mEtMaxNumber = null;
    target.mEtMinNumber = null;
    target.mEtMinBuyNumber = null;
    target.mEtMaxBuyNumber = null;
    target.mLlOrderInfo = null;
    target.mTvPersonNumber = null;
    target.mTvOrderNumber = null;
    target.mTvCountDown = null;
    target.mEtvUnit = null;
    target.mEtvBalUnit = null;
    target.mEtvStartTime = null;
    target.mEtvEndTime = null;
    target.mEtDescription = null;
  }
}
