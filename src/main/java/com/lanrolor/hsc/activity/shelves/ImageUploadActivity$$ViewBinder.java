/*
 * Binds the views and click handlers of ImageUploadActivity. bind looks up each required view by
 * id in the source, casts it into the activity's field, and attaches debounced click listeners
 * that forward to onReloadData, onPreview and onSubmitUpload. unbind clears the three view fields
 * again.
 */
package com.lanrolor.hsc.activity.shelves;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;

public class ImageUploadActivity$$ViewBinder<T extends ImageUploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.draggable_gridview, "field 'mDraggableGridview'");
    target.mDraggableGridview = finder.castView(view, R.id.draggable_gridview, "field 'mDraggableGridview'");
    view = finder.findRequiredView(source, R.id.ll_list_Loading, "field 'mLlListLoading'");
    target.mLlListLoading = finder.castView(view, R.id.ll_list_Loading, "field 'mLlListLoading'");
    // The hint text view is used twice: it is stored as a field, and it also acts as the retry
    // button, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.tv_list_info_hint, "field 'mTvListInfoHint' and method 'onReloadData'");
    target.mTvListInfoHint = finder.castView(view, R.id.tv_list_info_hint, "field 'mTvListInfoHint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReloadData();
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_right, "method 'onPreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPreview();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_upload, "method 'onSubmitUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmitUpload();
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mDraggableGridview = null;
    target.mLlListLoading = null;
    target.mTvListInfoHint = null;
  }
}
