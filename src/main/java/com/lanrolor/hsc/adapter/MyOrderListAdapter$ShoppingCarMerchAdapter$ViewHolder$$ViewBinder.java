/*
 * Binds the six views of one goods row in an order to the fields of
 * MyOrderListAdapter.ShoppingCarMerchAdapter.ViewHolder, and clears them again. bind looks up each
 * view by its resource id in the source, casts it to the field's type and stores it. unbind sets
 * the same six fields to null, so the holder stops pointing at the row's views.
 */
package com.lanrolor.hsc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;

public class MyOrderListAdapter$ShoppingCarMerchAdapter$ViewHolder$$ViewBinder<T extends MyOrderListAdapter.ShoppingCarMerchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing from the inflated
    // row, and the quoted field name is used in that error message.
    view = finder.findRequiredView(source, R.id.iv_ingredient_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_ingredient_img, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.tv_ingredient_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_ingredient_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_ingredient_grade, "field 'mTvGrade'");
    target.mTvGrade = finder.castView(view, R.id.tv_ingredient_grade, "field 'mTvGrade'");
    view = finder.findRequiredView(source, R.id.tv_pack_size, "field 'mTvPackSize'");
    target.mTvPackSize = finder.castView(view, R.id.tv_pack_size, "field 'mTvPackSize'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
  }

  /**
   * Must cover every field that bind sets, or the holder keeps a stale view.
   */
  @Override public void unbind(T target) {
    target.mIvImg = null;
    target.mTvName = null;
    target.mTvGrade = null;
    target.mTvPackSize = null;
    target.mTvPrice = null;
    target.mTvNum = null;
  }
}
