/*
 * Connects RouteNavActivity's two address fields, route list, loading panel and hint text to its
 * layout through ButterKnife's Finder, and wires the exchange icon to onExchangePoint. bind needs
 * the layout to be set first, and unbind clears the five fields again.
 */
package com.lanrolor.hsc.activity.route;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;

/**
 * @类描述 导航
 */
public class RouteNavActivity$$ViewBinder<T extends RouteNavActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.start_point, "field 'mStartPoint'");
    target.mStartPoint = finder.castView(view, R.id.start_point, "field 'mStartPoint'");
    view = finder.findRequiredView(source, R.id.end_point, "field 'mEndPoint'");
    target.mEndPoint = finder.castView(view, R.id.end_point, "field 'mEndPoint'");
    view = finder.findRequiredView(source, R.id.listview, "field 'transitRouteList'");
    target.transitRouteList = finder.castView(view, R.id.listview, "field 'transitRouteList'");
    view = finder.findRequiredView(source, R.id.ll_list_Loading, "field 'mLlListLoading'");
    target.mLlListLoading = finder.castView(view, R.id.ll_list_Loading, "field 'mLlListLoading'");
    view = finder.findRequiredView(source, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
    target.mTvListInfoHint = finder.castView(view, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
    // The exchange icon is not kept in a field; it is looked up only to receive the click
    // listener, which passes the tapped view through.
    view = finder.findRequiredView(source, R.id.iv_exchange, "method 'onExchangePoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onExchangePoint(p0);
      }
    });
  }

  /**
   * Nulls the five stored view fields; the icon's click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.mStartPoint = null;
    target.mEndPoint = null;
    target.transitRouteList = null;
    target.mLlListLoading = null;
    target.mTvListInfoHint = null;
  }
}
