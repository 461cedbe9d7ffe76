/*
 * Connects the group-shopping activity's layout views to its fields and click methods, and clears
 * those fields again. bind looks up each view by id in source through the Finder, casts it to the
 * field's type and stores it on target. For clickable views it also installs a
 * DebouncingOnClickListener that forwards the click to a method on target. unbind only nulls the
 * fields and leaves the listeners on the views, so it must follow bind and is meant for when the
 * views are being dropped.
 */
package com.lanrolor.hsc.activity.event;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;
import com.lanrolor.ui.ExtEditText;

public class AddGroupShoppingActivity$$ViewBinder<T extends com.lanrolor.hsc.activity.event.AddGroupShoppingActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each findRequiredView gives up at the first id missing from source, so the quoted
	 * description says which field or method was being bound. The single view variable is reused
	 * for every lookup, and each listener is attached to the view just found.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_event, "field 'mIvEvent'");
		target.mIvEvent = finder.castView(view, R.id.iv_event, "field 'mIvEvent'");
		view = finder.findRequiredView(source, R.id.tv_event, "field 'mTvEvent'");
		target.mTvEvent = finder.castView(view, R.id.tv_event, "field 'mTvEvent'");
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
		// The submit button is both stored in a field and wired to onSubmitClick. Both steps act
		// on the same view object.
		view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSubmitClick'");
		target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
		// A DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables
		// itself on the next main-thread pass. Double taps therefore reach onSubmitClick only
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onSubmitClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.etv_unit, "field 'mEtvUnit'");
		target.mEtvUnit = finder.castView(view, R.id.etv_unit, "field 'mEtvUnit'");
		view = finder.findRequiredView(source, R.id.etv_balUnit, "field 'mEtvBalUnit'");
		target.mEtvBalUnit = finder.castView(view, R.id.etv_balUnit, "field 'mEtvBalUnit'");
		view = finder.findRequiredView(source, R.id.etv_start_time, "field 'mEtvStartTime'");
		target.mEtvStartTime = finder.castView(view, R.id.etv_start_time, "field 'mEtvStartTime'");
		view = finder.findRequiredView(source, R.id.etv_end_time, "field 'mEtvEndTime'");
		target.mEtvEndTime = finder.castView(view, R.id.etv_end_time, "field 'mEtvEndTime'");
		// ll_unit, ll_start_time, ll_end_time and ll_balUnit all call the same
		// onMerchanChooseClick. That method tells them apart by the clicked view's id.
		view = finder.findRequiredView(source, R.id.ll_unit, "field 'mLlUnit' and method 'onMerchanChooseClick'");
		target.mLlUnit = finder.castView(view, R.id.ll_unit, "field 'mLlUnit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onMerchanChooseClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_start_time, "field 'mLlStartTime' and method 'onMerchanChooseClick'");
		target.mLlStartTime = finder.castView(view, R.id.ll_start_time, "field 'mLlStartTime'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onMerchanChooseClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_end_time, "field 'mLlEndTime' and method 'onMerchanChooseClick'");
		target.mLlEndTime = finder.castView(view, R.id.ll_end_time, "field 'mLlEndTime'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onMerchanChooseClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.et_description, "field 'mEtDescription'");
		target.mEtDescription = finder.castView(view, R.id.et_description, "field 'mEtDescription'");
		// title_bar_right and rl_event get only a listener and no field, so unbind has nothing to
		// clear for them.
		view = finder.findRequiredView(source, R.id.title_bar_right, "method 'onEditField'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onEditField(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_event, "method 'onImgClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onImgClick(p0);
			}
		});
		// ll_balUnit is also listener-only, which is why the activity looks it up with
		// findViewById when toggling clickability.
		view = finder.findRequiredView(source, R.id.ll_balUnit, "method 'onMerchanChooseClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onMerchanChooseClick(p0);
			}
		});
	}

	/**
	 * Nulls the 18 fields that bind assigned. The listeners stay attached, so a click still
	 * reaching a view afterwards would call into target.
	 */
	@Override public void unbind(T target) {
		target.mIvEvent = null;
		target.mTvEvent = null;
		target.mEtEventName = null;
		target.mEtUnitPrice = null;
		target.mEtDeposit = null;
		target.mEtMaxNumber = null;
		target.mEtMinNumber = null;
		target.mEtMinBuyNumber = null;
		target.mEtMaxBuyNumber = null;
		target.mBtnSubmit = null;
		target.mEtvUnit = null;
		target.mEtvBalUnit = null;
		target.mEtvStartTime = null;
		target.mEtvEndTime = null;
		target.mLlUnit = null;
		target.mLlStartTime = null;
		target.mLlEndTime = null;
		target.mEtDescription = null;
	}
}
