/*
 * Binds the three views of CatLevelGridAdapter.ViewHolder by id: bind finds each required view in
 * source and casts it to the field's type, and unbind nulls all three fields.
 */
package com.lanrolor.hsc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;

public class CatLevelGridAdapter$ViewHolder$$ViewBinder<T extends CatLevelGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the inflated cat_level1_item row, since each lookup is a required one.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'mTvText'");
    target.mTvText = finder.castView(view, R.id.tv_text, "field 'mTvText'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_icon, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.tv_num_hint, "field 'mTvNumHint'");
    target.mTvNumHint = finder.castView(view, R.id.tv_num_hint, "field 'mTvNumHint'");
  }

  @Override public void unbind(T target) {
    target.mTvText = null;
    target.mIvImg = null;
    target.mTvNumHint = null;
  }
}
