/*
 * Generated view binding for ManagerFragment: bind finds the web view by its id and stores it in
 * the fragment's field, and unbind clears that field again.
 */
package com.lanrolor.hsc.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;
import com.lanrolor.ui.WebViewWithProgress;

public class ManagerFragment$$ViewBinder<T extends ManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the layout lacks the id, so the field
    // is never left silently null.
    view = finder.findRequiredView(source, R.id.wvWebsiteInterface, "field 'mWebViewWithProgress'");
    target.mWebViewWithProgress = finder.castView(view, R.id.wvWebsiteInterface, "field 'mWebViewWithProgress'");
  }

  @Override public void unbind(T target) {
    target.mWebViewWithProgress = null;
  }
}
