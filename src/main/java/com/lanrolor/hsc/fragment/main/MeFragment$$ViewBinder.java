/*
 * Binds the views of MeFragment's layout to its fields and wires four clickable views to its
 * onUserClick handler, using ButterKnife's finder against the given source. bind looks up each id
 * with findRequiredView, which fails with the quoted description when the view is absent, then
 * casts it to the field's type. unbind clears the ten view fields again so the fragment stops
 * holding its views.
 */
package com.lanrolor.hsc.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;

public class MeFragment$$ViewBinder<T extends com.lanrolor.hsc.fragment.main.MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup and its cast pass the same id and description, so an error names the field whose
    // view is missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.ll_fragment_me_layout, "field 'm_llFragmentMyLayout'");
    target.m_llFragmentMyLayout = finder.castView(view, R.id.ll_fragment_me_layout, "field 'm_llFragmentMyLayout'");
    view = finder.findRequiredView(source, R.id.civ_fragment_my_user_head, "field 'mCivUserHead'");
    target.mCivUserHead = finder.castView(view, R.id.civ_fragment_my_user_head, "field 'mCivUserHead'");
    view = finder.findRequiredView(source, R.id.tv_num_hint, "field 'mTvNumHint'");
    target.mTvNumHint = finder.castView(view, R.id.tv_num_hint, "field 'mTvNumHint'");
    view = finder.findRequiredView(source, R.id.ll_user_login, "field 'mLlUserLogin'");
    target.mLlUserLogin = finder.castView(view, R.id.ll_user_login, "field 'mLlUserLogin'");
    view = finder.findRequiredView(source, R.id.ll_account, "field 'mLlAccount'");
    target.mLlAccount = finder.castView(view, R.id.ll_account, "field 'mLlAccount'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.tv_receivable, "field 'mTvReceivable'");
    target.mTvReceivable = finder.castView(view, R.id.tv_receivable, "field 'mTvReceivable'");
    view = finder.findRequiredView(source, R.id.tv_total_cash, "field 'mTvTotalCash'");
    target.mTvTotalCash = finder.castView(view, R.id.tv_total_cash, "field 'mTvTotalCash'");
    view = finder.findRequiredView(source, R.id.ll_user_info, "field 'mLlUserInfo'");
    target.mLlUserInfo = finder.castView(view, R.id.ll_user_info, "field 'mLlUserInfo'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    // The four ids below all route to the same onUserClick method, which tells them apart by the
    // clicked view's id; the clicked view arrives as p0.
    view = finder.findRequiredView(source, R.id.btn_user_register, "method 'onUserClick'");
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs, so a double tap
    // does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_user_login, "method 'onUserClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_right, "method 'onUserClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_personal_layout, "method 'onUserClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.m_llFragmentMyLayout = null;
    target.mCivUserHead = null;
    target.mTvNumHint = null;
    target.mLlUserLogin = null;
    target.mLlAccount = null;
    target.mTvBalance = null;
    target.mTvReceivable = null;
    target.mTvTotalCash = null;
    target.mLlUserInfo = null;
    target.mTvUserName = null;
  }
}
