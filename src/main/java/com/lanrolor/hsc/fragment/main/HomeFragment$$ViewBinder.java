package com.lanrolor.hsc.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;

/**
 * ButterKnife binder that sets mGridview from R.id.gridview, throwing if the layout lacks it;
 * unbind clears it.
 */
public class HomeFragment$$ViewBinder<T extends com.lanrolor.hsc.fragment.main.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
    target.mGridview = finder.castView(view, R.id.gridview, "field 'mGridview'");
  }

  @Override public void unbind(T target) {
    target.mGridview = null;
  }
}
