/*
 * Connects NobodyDetectedActivity to its layout. bind looks up each view by id in the source,
 * casts it to the type of the matching field and stores it on the target. It also attaches click
 * listeners that forward taps to the target's onItemClick or onNextClick. unbind clears the stored
 * view fields again. The binder keeps no state of its own, and the field and method names in the
 * description strings are used only to build the error message when a view is missing or has the
 * wrong type.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;

public class NobodyDetectedActivity$$ViewBinder<T extends NobodyDetectedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if any listed id is absent from the source, bind stops
   * at that point with an exception and the later fields stay unset. castView likewise fails when
   * the view found is not of the field's type, for example if item_nobody_off_cb were not a
   * CheckBox in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.low_version_container, "field 'mLowVersionContainer'");
    target.mLowVersionContainer = finder.castView(view, R.id.low_version_container, "field 'mLowVersionContainer'");
    view = finder.findRequiredView(source, R.id.item_nobody_off_cb, "field 'mTurnOffCb'");
    target.mTurnOffCb = finder.castView(view, R.id.item_nobody_off_cb, "field 'mTurnOffCb'");
    // This row both fills a field and gets a click handler, so the same view reference is reused
    // for setOnClickListener right after the cast.
    view = finder.findRequiredView(source, R.id.item_nobody_off_rl, "field 'mTurnOffRl' and method 'onItemClick'");
    target.mTurnOffRl = finder.castView(view, R.id.item_nobody_off_rl, "field 'mTurnOffRl'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap on a row calls onItemClick once. The handler passes the
    // clicked view on, and onItemClick uses its id to pick the mode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // item_nobody_off_rl, item_dim_light_rl, item_dim_light_turn_off_later_rl and
    // rl_title_dimlevel are the mode rows, and each forwards to the same onItemClick.
    view = finder.findRequiredView(source, R.id.item_dim_light_rl, "field 'mDimLightRl' and method 'onItemClick'");
    target.mDimLightRl = finder.castView(view, R.id.item_dim_light_rl, "field 'mDimLightRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_dim_light_cb, "field 'mDimLightCb'");
    target.mDimLightCb = finder.castView(view, R.id.item_dim_light_cb, "field 'mDimLightCb'");
    view = finder.findRequiredView(source, R.id.rl_control_dim_item_bottom, "field 'mDimLightContainer'");
    target.mDimLightContainer = finder.castView(view, R.id.rl_control_dim_item_bottom, "field 'mDimLightContainer'");
    view = finder.findRequiredView(source, R.id.dim_starRatingView, "field 'mDimLightSV'");
    target.mDimLightSV = finder.castView(view, R.id.dim_starRatingView, "field 'mDimLightSV'");
    // vDimLes, vDimPlus, vLess and vPlus are stored without castView because their fields are
    // declared as plain View.
    view = finder.findRequiredView(source, R.id.v_dim_less, "field 'vDimLes'");
    target.vDimLes = view;
    view = finder.findRequiredView(source, R.id.v_dim_plus, "field 'vDimPlus'");
    target.vDimPlus = view;
    view = finder.findRequiredView(source, R.id.tv_dim_per, "field 'tvDimPer'");
    target.tvDimPer = finder.castView(view, R.id.tv_dim_per, "field 'tvDimPer'");
    view = finder.findRequiredView(source, R.id.dim_turn_container, "field 'mDimTurnContainer'");
    target.mDimTurnContainer = finder.castView(view, R.id.dim_turn_container, "field 'mDimTurnContainer'");
    view = finder.findRequiredView(source, R.id.item_dim_light_turn_off_later_cb, "field 'mDimTurnOffCb'");
    target.mDimTurnOffCb = finder.castView(view, R.id.item_dim_light_turn_off_later_cb, "field 'mDimTurnOffCb'");
    view = finder.findRequiredView(source, R.id.item_dim_light_turn_off_later_rl, "field 'mDimTurnOffRl' and method 'onItemClick'");
    target.mDimTurnOffRl = finder.castView(view, R.id.item_dim_light_turn_off_later_rl, "field 'mDimTurnOffRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.starRatingView, "field 'mDimTurnOffSV'");
    target.mDimTurnOffSV = finder.castView(view, R.id.starRatingView, "field 'mDimTurnOffSV'");
    view = finder.findRequiredView(source, R.id.v_less, "field 'vLess'");
    target.vLess = view;
    view = finder.findRequiredView(source, R.id.v_plus, "field 'vPlus'");
    target.vPlus = view;
    view = finder.findRequiredView(source, R.id.tv_per, "field 'tvPer'");
    target.tvPer = finder.castView(view, R.id.tv_per, "field 'tvPer'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekbar'");
    target.seekbar = finder.castView(view, R.id.seekbar, "field 'seekbar'");
    view = finder.findRequiredView(source, R.id.tv_custom_time, "field 'tvCustomTime'");
    target.tvCustomTime = finder.castView(view, R.id.tv_custom_time, "field 'tvCustomTime'");
    view = finder.findRequiredView(source, R.id.tv_dim_min_only_dim, "field 'tvDimMinOnlyDim'");
    target.tvDimMinOnlyDim = finder.castView(view, R.id.tv_dim_min_only_dim, "field 'tvDimMinOnlyDim'");
    view = finder.findRequiredView(source, R.id.tv_dim_max_only_dim, "field 'tvDimMaxOnlyDim'");
    target.tvDimMaxOnlyDim = finder.castView(view, R.id.tv_dim_max_only_dim, "field 'tvDimMaxOnlyDim'");
    view = finder.findRequiredView(source, R.id.tv_dim_min_turnoff, "field 'tvDimMinTurnOff'");
    target.tvDimMinTurnOff = finder.castView(view, R.id.tv_dim_min_turnoff, "field 'tvDimMinTurnOff'");
    view = finder.findRequiredView(source, R.id.tv_dim_max_turnoff, "field 'tvDimMaxTurnOff'");
    target.tvDimMaxTurnOff = finder.castView(view, R.id.tv_dim_max_turnoff, "field 'tvDimMaxTurnOff'");
    view = finder.findRequiredView(source, R.id.tv_min_turnoff, "field 'tvMinTurnOff'");
    target.tvMinTurnOff = finder.castView(view, R.id.tv_min_turnoff, "field 'tvMinTurnOff'");
    view = finder.findRequiredView(source, R.id.tv_max_turnoff, "field 'tvMaxTurnOff'");
    target.tvMaxTurnOff = finder.castView(view, R.id.tv_max_turnoff, "field 'tvMaxTurnOff'");
    view = finder.findRequiredView(source, R.id.rl_title_dimlevel, "field 'rltitledimlevel' and method 'onItemClick'");
    target.rltitledimlevel = finder.castView(view, R.id.rl_title_dimlevel, "field 'rltitledimlevel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ck_dimenlevel, "field 'ckdimenlevel'");
    target.ckdimenlevel = finder.castView(view, R.id.ck_dimenlevel, "field 'ckdimenlevel'");
    view = finder.findRequiredView(source, R.id.ll_custom_dimlevel, "field 'llcustomdimlevel'");
    target.llcustomdimlevel = finder.castView(view, R.id.ll_custom_dimlevel, "field 'llcustomdimlevel'");
    view = finder.findRequiredView(source, R.id.seekbar_dimlevel, "field 'seekbardimlevel'");
    target.seekbardimlevel = finder.castView(view, R.id.seekbar_dimlevel, "field 'seekbardimlevel'");
    view = finder.findRequiredView(source, R.id.tv_min_dimlevel, "field 'tvmindimlevel'");
    target.tvmindimlevel = finder.castView(view, R.id.tv_min_dimlevel, "field 'tvmindimlevel'");
    view = finder.findRequiredView(source, R.id.tv_currentdimleveltime, "field 'tvcurrentdimleveltime'");
    target.tvcurrentdimleveltime = finder.castView(view, R.id.tv_currentdimleveltime, "field 'tvcurrentdimleveltime'");
    view = finder.findRequiredView(source, R.id.tv_max_dimlevel, "field 'tvmaxdimlevel'");
    target.tvmaxdimlevel = finder.castView(view, R.id.tv_max_dimlevel, "field 'tvmaxdimlevel'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'iv_next'");
    target.iv_next = finder.castView(view, R.id.iv_next, "field 'iv_next'");
    // btn_next and view_next are looked up only to attach listeners and are not kept in any field,
    // which is why unbind has nothing to clear for them. onNextClick takes no argument, so the
    // clicked view is dropped here.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // view_next shares onItemClick with the mode rows, but onItemClick handles its id separately
    // and never changes the mode for it.
    view = finder.findRequiredView(source, R.id.view_next, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  /**
   * Sets every field assigned in bind back to null. The click listeners attached in bind stay on
   * their views and keep a reference to target for as long as those views live.
   */
  @Override public void unbind(T target) {
    target.mLowVersionContainer = null;
    target.mTurnOffCb = null;
    target.mTurnOffRl = null;
    target.mDimLightRl = null;
    target.mDimLightCb = null;
    target.mDimLightContainer = null;
    target.mDimLightSV = null;
    target.vDimLes = null;
    target.vDimPlus = null;
    target.tvDimPer = null;
    target.mDimTurnContainer = null;
    target.mDimTurnOffCb = null;
    target.mDimTurnOffRl = null;
    target.mDimTurnOffSV = null;
    target.vLess = null;
    target.vPlus = null;
    target.tvPer = null;
    target.seekbar = null;
    target.tvCustomTime = null;
    target.tvDimMinOnlyDim = null;
    target.tvDimMaxOnlyDim = null;
    target.tvDimMinTurnOff = null;
    target.tvDimMaxTurnOff = null;
    target.tvMinTurnOff = null;
    target.tvMaxTurnOff = null;
    target.rltitledimlevel = null;
    target.ckdimenlevel = null;
    target.llcustomdimlevel = null;
    target.seekbardimlevel = null;
    target.tvmindimlevel = null;
    target.tvcurrentdimleveltime = null;
    target.tvmaxdimlevel = null;
    target.iv_next = null;
  }
}
