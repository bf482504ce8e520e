/*
 * Binds the plain light row's widgets to a LightViewHolder. bind looks up each view by ID in
 * source, stores it in the holder field of the same name, and routes clickable ones through a
 * debounced listener to onViewClicked. unbind later nulls all thirteen fields. ll_edit_name is the
 * one ID that is routed without a field.
 */
package com.ixvizo.eu.adapter.scene;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;

/**
 * Typed on the holder so subclasses reuse it. It writes the holder's fields directly, so they must
 * stay visible to this package.
 */
public class CustomSceneAdapter$LightViewHolder$$ViewBinder<T extends CustomSceneAdapter.LightViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws IllegalStateException with this description if the ID is absent. It
    // also means item_custom_scene must contain every ID looked up here.
    view = finder.findRequiredView(source, R.id.tv_light_name, "field 'tvLightName' and method 'onViewClicked'");
    target.tvLightName = finder.castView(view, R.id.tv_light_name, "field 'tvLightName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_editname, "field 'mIvEditName' and method 'onViewClicked'");
    target.mIvEditName = finder.castView(view, R.id.iv_editname, "field 'mIvEditName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_openclose, "field 'mIvOpenClose' and method 'onViewClicked'");
    target.mIvOpenClose = finder.castView(view, R.id.iv_openclose, "field 'mIvOpenClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_less, "field 'vLess' and method 'onViewClicked'");
    // vLess and vPlus are declared as plain View, so they are assigned without castView. Any
    // widget type in the layout is accepted for them.
    target.vLess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both seek bars are stored only. Their change listeners are registered in the holder's
    // constructor, which needs these fields filled first.
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekbar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.v_plus, "field 'vPlus' and method 'onViewClicked'");
    target.vPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_per, "field 'tvPer'");
    target.tvPer = finder.castView(view, R.id.tv_per, "field 'tvPer'");
    view = finder.findRequiredView(source, R.id.rl_control_item_bottom, "field 'rlControlItemBottom'");
    target.rlControlItemBottom = finder.castView(view, R.id.rl_control_item_bottom, "field 'rlControlItemBottom'");
    view = finder.findRequiredView(source, R.id.cct_container, "field 'cctContainer'");
    target.cctContainer = finder.castView(view, R.id.cct_container, "field 'cctContainer'");
    view = finder.findRequiredView(source, R.id.cct_seekbar, "field 'cctSeekbar'");
    target.cctSeekbar = finder.castView(view, R.id.cct_seekbar, "field 'cctSeekbar'");
    view = finder.findRequiredView(source, R.id.tv_custom_cct, "field 'mCctValueTxt'");
    target.mCctValueTxt = finder.castView(view, R.id.tv_custom_cct, "field 'mCctValueTxt'");
    // The check box gets a click route as well as a field. onViewClicked reads isChecked after the
    // toggle to update the row's choose flag.
    view = finder.findRequiredView(source, R.id.ck_device, "field 'mCkDevice' and method 'onViewClicked'");
    target.mCkDevice = finder.castView(view, R.id.ck_device, "field 'mCkDevice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_over_scene_num_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_over_scene_num_tip, "field 'mTvTip'");
    // ll_edit_name shares the rename branch with tv_light_name and iv_editname. The holder only
    // needs a click from it, so no field is kept.
    view = finder.findRequiredView(source, R.id.ll_edit_name, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the holder drop its view references. Listeners set in bind remain on
    // the views.
    target.tvLightName = null;
    target.mIvEditName = null;
    target.mIvOpenClose = null;
    target.vLess = null;
    target.seekBar = null;
    target.vPlus = null;
    target.tvPer = null;
    target.rlControlItemBottom = null;
    target.cctContainer = null;
    target.cctSeekbar = null;
    target.mCctValueTxt = null;
    target.mCkDevice = null;
    target.mTvTip = null;
  }
}
