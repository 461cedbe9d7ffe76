/*
 * Binds the ten views of a comment child row to the matching fields of a
 * CommentAdapter.ChildViewHolder, and clears those fields again. bind looks up each resource id in
 * source through the finder and casts the result to the field's declared type. unbind nulls the
 * same ten fields, so the holder stops referencing the row's views. Both methods must stay in step
 * with the @Bind fields declared on ChildViewHolder.
 */
package com.lanrolor.hsc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;

public class CommentAdapter$ChildViewHolder$$ViewBinder<T extends CommentAdapter.ChildViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each field uses a required lookup followed by a cast. The quoted text names the target field,
   * so a failed lookup or cast can report which field was affected.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The single local variable is reused for every lookup; each view is assigned to its field
    // before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.civ_user_head, "field 'mCivUserHead'");
    target.mCivUserHead = finder.castView(view, R.id.civ_user_head, "field 'mCivUserHead'");
    view = finder.findRequiredView(source, R.id.ll_user_level_icon, "field 'mUserLevelIcon'");
    target.mUserLevelIcon =
        finder.castView(view, R.id.ll_user_level_icon, "field 'mUserLevelIcon'");
    view = finder.findRequiredView(source, R.id.iv_user_level_icon, "field 'mIvUserLevelIcon'");
    target.mIvUserLevelIcon =
        finder.castView(view, R.id.iv_user_level_icon, "field 'mIvUserLevelIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.tv_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'mCommentContent'");
    target.mCommentContent =
        finder.castView(view, R.id.tv_comment_content, "field 'mCommentContent'");
    view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'mReplayContent'");
    target.mReplayContent = finder.castView(view, R.id.tv_reply_content, "field 'mReplayContent'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.ll_mark_level, "field 'mMarkLevelLayout'");
    target.mMarkLevelLayout = finder.castView(view, R.id.ll_mark_level, "field 'mMarkLevelLayout'");
    view = finder.findRequiredView(source, R.id.iv_mark_level, "field 'mIvMarkLevel'");
    target.mIvMarkLevel = finder.castView(view, R.id.iv_mark_level, "field 'mIvMarkLevel'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'mTvReply'");
    target.mTvReply = finder.castView(view, R.id.tv_reply, "field 'mTvReply'");
  }

  /**
   * Clears exactly the fields that bind sets, in the same order.
   */
  @Override public void unbind(T target) {
    target.mCivUserHead = null;
    target.mUserLevelIcon = null;
    target.mIvUserLevelIcon = null;
    target.mUserName = null;
    target.mCommentContent = null;
    target.mReplayContent = null;
    target.mTvDesc = null;
    target.mMarkLevelLayout = null;
    target.mIvMarkLevel = null;
    target.mTvReply = null;
  }
}
