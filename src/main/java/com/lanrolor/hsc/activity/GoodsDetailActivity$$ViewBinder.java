/*
 * Binds the goods detail screen's fifteen layout views to the matching fields of a
 * GoodsDetailActivity, and clears them again later. bind looks each view up by its resource id in
 * the given source, casts it to the field's type and assigns it. unbind nulls the same fields so
 * the target no longer holds the view objects.
 */
package com.lanrolor.hsc.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one. If an id is missing from source, ButterKnife fails with a
   * message built from the quoted field description, and the fields before it are already
   * assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines reuses the local view: find by id, then cast to the declared field type.
    // For example, R.id.viewpager ends up in mViewPager as a ViewPager.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.dots, "field 'pointLinear'");
    target.pointLinear = finder.castView(view, R.id.dots, "field 'pointLinear'");
    view = finder.findRequiredView(source, R.id.layout_image, "field 'mLayoutImg'");
    target.mLayoutImg = finder.castView(view, R.id.layout_image, "field 'mLayoutImg'");
    view = finder.findRequiredView(source, R.id.tv_sales_amount, "field 'mSalesAmount'");
    target.mSalesAmount = finder.castView(view, R.id.tv_sales_amount, "field 'mSalesAmount'");
    view = finder.findRequiredView(source, R.id.tv_sales_this_month, "field 'mSalesThisMonth'");
    target.mSalesThisMonth = finder.castView(view, R.id.tv_sales_this_month, "field 'mSalesThisMonth'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.tv_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.tv_pack_size, "field 'mPackSize'");
    target.mPackSize = finder.castView(view, R.id.tv_pack_size, "field 'mPackSize'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'mBrand'");
    target.mBrand = finder.castView(view, R.id.tv_brand, "field 'mBrand'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'mGrade'");
    target.mGrade = finder.castView(view, R.id.tv_grade, "field 'mGrade'");
    view = finder.findRequiredView(source, R.id.tv_min_num, "field 'mMinNum'");
    target.mMinNum = finder.castView(view, R.id.tv_min_num, "field 'mMinNum'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mDescription'");
    target.mDescription = finder.castView(view, R.id.tv_description, "field 'mDescription'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'mPlace'");
    target.mPlace = finder.castView(view, R.id.tv_place, "field 'mPlace'");
    view = finder.findRequiredView(source, R.id.tv_distribution_time, "field 'mDistributionTime'");
    target.mDistributionTime = finder.castView(view, R.id.tv_distribution_time, "field 'mDistributionTime'");
    view = finder.findRequiredView(source, R.id.extend_layout, "field 'mExtendLayout'");
    target.mExtendLayout = finder.castView(view, R.id.extend_layout, "field 'mExtendLayout'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the two methods must gain or lose fields together.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.pointLinear = null;
    target.mLayoutImg = null;
    target.mSalesAmount = null;
    target.mSalesThisMonth = null;
    target.mName = null;
    target.mPrice = null;
    target.mPackSize = null;
    target.mBrand = null;
    target.mGrade = null;
    target.mMinNum = null;
    target.mDescription = null;
    target.mPlace = null;
    target.mDistributionTime = null;
    target.mExtendLayout = null;
  }
}
