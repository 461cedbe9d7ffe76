/*
 * Binds the merchandise row holder: each of its seven fields is looked up by id in the row view
 * and cast to the field's type, and unbind nulls all seven again.
 */
package com.lanrolor.hsc.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;

public class MerchListAdapter$ViewHolder$$ViewBinder<T extends MerchListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field description when an id is missing, so every id
    // below must exist in the row layout for binding to succeed.
    view = finder.findRequiredView(source, R.id.iv_merch_img, "field 'mIvImg'");
    // castView assigns the found view as the field's declared type: ImageView here, TextView or
    // Button below.
    target.mIvImg = finder.castView(view, R.id.iv_merch_img, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
    target.mTvDescription = finder.castView(view, R.id.tv_description, "field 'mTvDescription'");
    view = finder.findRequiredView(source, R.id.tv_ingredient_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_ingredient_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.btn_operate_1, "field 'mBtnOperate1'");
    target.mBtnOperate1 = finder.castView(view, R.id.btn_operate_1, "field 'mBtnOperate1'");
    view = finder.findRequiredView(source, R.id.btn_operate_2, "field 'mBtnOperate2'");
    target.mBtnOperate2 = finder.castView(view, R.id.btn_operate_2, "field 'mBtnOperate2'");
    view = finder.findRequiredView(source, R.id.btn_operate_3, "field 'mBtnOperate3'");
    target.mBtnOperate3 = finder.castView(view, R.id.btn_operate_3, "field 'mBtnOperate3'");
  }

  /**
   * Clearing every field drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mIvImg = null;
    target.mTvDescription = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mBtnOperate1 = null;
    target.mBtnOperate2 = null;
    target.mBtnOperate3 = null;
  }
}
