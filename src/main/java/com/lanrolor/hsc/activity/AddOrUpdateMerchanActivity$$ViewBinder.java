/*
 * Wires the views of the product add-or-edit screen into the activity's fields and click handlers.
 * bind looks up each view by resource id in the given source, casts it to the field's declared
 * type and stores it; for clickable ids it also installs a listener that forwards the click to the
 * matching activity method. unbind only clears what bind stored in fields, so it belongs after
 * bind, and the activity must not read those fields once it has run.
 */
package com.lanrolor.hsc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrolor.hsc.R;
import com.lanrolor.ui.DraggableGridView;
import com.lanrolor.ui.MyListView;

/**
 * Writes straight into the activity's package-private fields, so this class must stay in the same
 * package, and each assignment depends on the field keeping the view type declared there.
 */
public class AddOrUpdateMerchanActivity$$ViewBinder<T extends AddOrUpdateMerchanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is missing from the inflated layout, findRequiredView throws with the quoted
   * description. A renamed or removed view therefore fails here at bind time rather than later as
   * a null field. The descriptions are used only in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView fails with the same description when the layout holds a different view class than
    // the field declares, for example if iv_merchan were not an ImageView; the shared local view
    // is reused for every lookup.
    view = finder.findRequiredView(source, R.id.iv_merchan, "field 'mIvMerchan'");
    target.mIvMerchan = finder.castView(view, R.id.iv_merchan, "field 'mIvMerchan'");
    view = finder.findRequiredView(source, R.id.tv_merchan, "field 'mTvMerchan'");
    target.mTvMerchan = finder.castView(view, R.id.tv_merchan, "field 'mTvMerchan'");
    view = finder.findRequiredView(source, R.id.draggable_gridview, "field 'mDraggableGridview'");
    target.mDraggableGridview = finder.castView(view, R.id.draggable_gridview, "field 'mDraggableGridview'");
    view = finder.findRequiredView(source, R.id.tv_merchan_name, "field 'mTvMerchanName'");
    target.mTvMerchanName = finder.castView(view, R.id.tv_merchan_name, "field 'mTvMerchanName'");
    view = finder.findRequiredView(source, R.id.tv_merchan_sort, "field 'mTvMerchanSort'");
    target.mTvMerchanSort = finder.castView(view, R.id.tv_merchan_sort, "field 'mTvMerchanSort'");
    view = finder.findRequiredView(source, R.id.tv_item_price, "field 'mTvItemPrice'");
    target.mTvItemPrice = finder.castView(view, R.id.tv_item_price, "field 'mTvItemPrice'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
    target.mTvUnit = finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
    view = finder.findRequiredView(source, R.id.tv_packing_size, "field 'mTvPackingSize'");
    target.mTvPackingSize = finder.castView(view, R.id.tv_packing_size, "field 'mTvPackingSize'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
    target.mTvDescription = finder.castView(view, R.id.tv_description, "field 'mTvDescription'");
    view = finder.findRequiredView(source, R.id.et_merchan_name, "field 'mEtMerchanName'");
    target.mEtMerchanName = finder.castView(view, R.id.et_merchan_name, "field 'mEtMerchanName'");
    view = finder.findRequiredView(source, R.id.etv_merchan_sort, "field 'mEtvMerchanSort'");
    target.mEtvMerchanSort = finder.castView(view, R.id.etv_merchan_sort, "field 'mEtvMerchanSort'");
    view = finder.findRequiredView(source, R.id.et_item_price, "field 'mEtItemPrice'");
    target.mEtItemPrice = finder.castView(view, R.id.et_item_price, "field 'mEtItemPrice'");
    view = finder.findRequiredView(source, R.id.et_market_price, "field 'mEtMarketPrice'");
    target.mEtMarketPrice = finder.castView(view, R.id.et_market_price, "field 'mEtMarketPrice'");
    view = finder.findRequiredView(source, R.id.etv_unit, "field 'mEtvUnit'");
    target.mEtvUnit = finder.castView(view, R.id.etv_unit, "field 'mEtvUnit'");
    view = finder.findRequiredView(source, R.id.et_packing_size, "field 'mEtPackingSize'");
    target.mEtPackingSize = finder.castView(view, R.id.et_packing_size, "field 'mEtPackingSize'");
    view = finder.findRequiredView(source, R.id.et_retail_unit_price, "field 'mEtRetailUnitPrice'");
    target.mEtRetailUnitPrice = finder.castView(view, R.id.et_retail_unit_price, "field 'mEtRetailUnitPrice'");
    // The id etv_retail_unit feeds the field mTvRetailUnit, so the id and field names differ here;
    // trace this view by its id.
    view = finder.findRequiredView(source, R.id.etv_retail_unit, "field 'mTvRetailUnit'");
    target.mTvRetailUnit = finder.castView(view, R.id.etv_retail_unit, "field 'mTvRetailUnit'");
    view = finder.findRequiredView(source, R.id.et_min_num, "field 'mEtMinNum'");
    target.mEtMinNum = finder.castView(view, R.id.et_min_num, "field 'mEtMinNum'");
    view = finder.findRequiredView(source, R.id.et_grade, "field 'mEtGrade'");
    target.mEtGrade = finder.castView(view, R.id.et_grade, "field 'mEtGrade'");
    view = finder.findRequiredView(source, R.id.et_brand, "field 'mEtBrand'");
    target.mEtBrand = finder.castView(view, R.id.et_brand, "field 'mEtBrand'");
    // This view fills a field and also gets a click handler, so its description names both. The
    // same handler serves all three time views and tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.tv_time_choose, "field 'mTvTimeChoose' and method 'onTimeChooseClick'");
    target.mTvTimeChoose = finder.castView(view, R.id.tv_time_choose, "field 'mTvTimeChoose'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // processed, so a quick double tap calls onTimeChooseClick once and opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeChooseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_before, "field 'mTvTimeBefore' and method 'onTimeChooseClick'");
    target.mTvTimeBefore = finder.castView(view, R.id.tv_time_before, "field 'mTvTimeBefore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeChooseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_after, "field 'mTvTimeAfter' and method 'onTimeChooseClick'");
    target.mTvTimeAfter = finder.castView(view, R.id.tv_time_after, "field 'mTvTimeAfter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeChooseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_description, "field 'mEtDescription'");
    target.mEtDescription = finder.castView(view, R.id.et_description, "field 'mEtDescription'");
    view = finder.findRequiredView(source, R.id.et_place, "field 'mEtPlace'");
    target.mEtPlace = finder.castView(view, R.id.et_place, "field 'mEtPlace'");
    view = finder.findRequiredView(source, R.id.et_verder, "field 'mEtVerder'");
    target.mEtVerder = finder.castView(view, R.id.et_verder, "field 'mEtVerder'");
    view = finder.findRequiredView(source, R.id.extend_layout, "field 'mExtendLayout'");
    target.mExtendLayout = finder.castView(view, R.id.extend_layout, "field 'mExtendLayout'");
    view = finder.findRequiredView(source, R.id.lv_extend, "field 'mLvExtend'");
    target.mLvExtend = finder.castView(view, R.id.lv_extend, "field 'mLvExtend'");
    // From here on the views are looked up only to attach listeners and nothing stores them, so
    // unbind has nothing to clear for them and their listeners stay attached.
    view = finder.findRequiredView(source, R.id.title_bar_right, "method 'onScanClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onScanClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_merchan, "method 'onImgClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImgClick(p0);
      }
    });
    // Three layout ids share onMerchanChooseClick, which switches on the clicked view's id; an id
    // routed here without a matching case there makes the click do nothing.
    view = finder.findRequiredView(source, R.id.ll_unit, "method 'onMerchanChooseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMerchanChooseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_retail_unit, "method 'onMerchanChooseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMerchanChooseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_merchan_sort, "method 'onMerchanChooseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMerchanChooseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_additional, "method 'onAdditionAddClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAdditionAddClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
  }

  /**
   * Sets each field that bind filled back to null so the activity stops holding its views. Click
   * listeners set in bind are not removed, so a handler that runs afterwards and touches one of
   * these fields gets null.
   */
  @Override public void unbind(T target) {
    target.mIvMerchan = null;
    target.mTvMerchan = null;
    target.mDraggableGridview = null;
    target.mTvMerchanName = null;
    target.mTvMerchanSort = null;
    target.mTvItemPrice = null;
    target.mTvUnit = null;
    target.mTvPackingSize = null;
    target.mTvDescription = null;
    target.mEtMerchanName = null;
    target.mEtvMerchanSort = null;
    target.mEtItemPrice = null;
    target.mEtMarketPrice = null;
    target.mEtvUnit = null;
    target.mEtPackingSize = null;
    target.mEtRetailUnitPrice = null;
    target.mTvRetailUnit = null;
    target.mEtMinNum = null;
    target.mEtGrade = null;
    target.mEtBrand = null;
    target.mTvTimeChoose = null;
    target.mTvTimeBefore = null;
    target.mTvTimeAfter = null;
    target.mEtDescription = null;
    target.mEtPlace = null;
    target.mEtVerder = null;
    target.mExtendLayout = null;
    target.mLvExtend = null;
  }
}
