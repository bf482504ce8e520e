/*
 * Binds the remote-control spotlight row's widgets to a RemoteControlLightViewHolder. bind finds
 * each view by ID in source and casts it into the same-named field. Views that need a click are
 * wrapped in a debounced listener forwarding to onViewClicked, which dispatches by view ID. Seven
 * IDs are routed to onViewClicked without a field. unbind nulls the eighteen stored fields.
 */
package com.ixvizo.eu.adapter.scene;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;

/**
 * Generic over the holder type so subclasses can reuse the binder. The fields it assigns must be
 * reachable from this package.
 */
public class CustomSceneAdapter$RemoteControlLightViewHolder$$ViewBinder<T extends CustomSceneAdapter.RemoteControlLightViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is independent, so this order need not match the layout. A missing ID still
    // throws IllegalStateException naming the description.
    view = finder.findRequiredView(source, R.id.ck_device, "field 'mCkDevice' and method 'onViewClicked'");
    target.mCkDevice = finder.castView(view, R.id.ck_device, "field 'mCkDevice'");
    // Debouncing drops clicks that arrive after an accepted one until a reset posted to the main
    // thread runs. This keeps double taps from toggling or sending twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // The brightness bar is stored without a click route. Its rating listener and minimum are set
    // in the holder's constructor after bind.
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekbar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.tv_bright, "field 'tvBright'");
    target.tvBright = finder.castView(view, R.id.tv_bright, "field 'tvBright'");
    view = finder.findRequiredView(source, R.id.rl_bright, "field 'mRlBright'");
    target.mRlBright = finder.castView(view, R.id.rl_bright, "field 'mRlBright'");
    view = finder.findRequiredView(source, R.id.ll_remotecontrollight, "field 'mLlRemoteControlLight'");
    target.mLlRemoteControlLight = finder.castView(view, R.id.ll_remotecontrollight, "field 'mLlRemoteControlLight'");
    // The generic tv2 ID is held as mTvBri. The holder's constructor overwrites its text with the
    // dimming string.
    view = finder.findRequiredView(source, R.id.tv2, "field 'mTvBri'");
    target.mTvBri = finder.castView(view, R.id.tv2, "field 'mTvBri'");
    view = finder.findRequiredView(source, R.id.btn_remotecontrollight_outside, "field 'mBtnRemoteControlLightOutside' and method 'onViewClicked'");
    target.mBtnRemoteControlLightOutside = finder.castView(view, R.id.btn_remotecontrollight_outside, "field 'mBtnRemoteControlLightOutside'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_remotecontrollight_inside, "field 'mBtnRemoteControlLightInside' and method 'onViewClicked'");
    target.mBtnRemoteControlLightInside = finder.castView(view, R.id.btn_remotecontrollight_inside, "field 'mBtnRemoteControlLightInside'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_horizontal, "field 'mTvHorizontal'");
    target.mTvHorizontal = finder.castView(view, R.id.tv_horizontal, "field 'mTvHorizontal'");
    view = finder.findRequiredView(source, R.id.tv_vertical, "field 'mTvVertical'");
    target.mTvVertical = finder.castView(view, R.id.tv_vertical, "field 'mTvVertical'");
    // The angle-edit icons are stored but not routed to onViewClicked. The holder's constructor
    // gives them plain click listeners that launch the angle editor for a result.
    view = finder.findRequiredView(source, R.id.iv_edit_angel_horizontal, "field 'mIvEditHorizontal'");
    target.mIvEditHorizontal = finder.castView(view, R.id.iv_edit_angel_horizontal, "field 'mIvEditHorizontal'");
    view = finder.findRequiredView(source, R.id.iv_edit_angel_vertical, "field 'mIvEditVertical'");
    target.mIvEditVertical = finder.castView(view, R.id.iv_edit_angel_vertical, "field 'mIvEditVertical'");
    view = finder.findRequiredView(source, R.id.tv_step_value, "field 'mTvStepValue'");
    target.mTvStepValue = finder.castView(view, R.id.tv_step_value, "field 'mTvStepValue'");
    // mLlStep likewise gets its own listener in the holder's constructor, which opens the shared
    // step popup.
    view = finder.findRequiredView(source, R.id.ll_step_value, "field 'mLlStep'");
    target.mLlStep = finder.castView(view, R.id.ll_step_value, "field 'mLlStep'");
    view = finder.findRequiredView(source, R.id.tv_over_scene_num_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_over_scene_num_tip, "field 'mTvTip'");
    // The brightness steps, rename area and four angle arrows need only a click route.
    // onViewClicked identifies them by getId, so no fields are kept.
    view = finder.findRequiredView(source, R.id.rl_low, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_edit_name, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrow icons step the horizontal and vertical angles by the light's step value. Each
    // arrow's clamping is done in onViewClicked, not here.
    view = finder.findRequiredView(source, R.id.iv_horizontal_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_horizontal_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_vertical_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_vertical_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field assigned in bind. The views keep their listeners, and a later bind
    // replaces the fields.
    target.mCkDevice = null;
    target.tvLightName = null;
    target.mIvEditName = null;
    target.mIvOpenClose = null;
    target.seekBar = null;
    target.tvBright = null;
    target.mRlBright = null;
    target.mLlRemoteControlLight = null;
    target.mTvBri = null;
    target.mBtnRemoteControlLightOutside = null;
    target.mBtnRemoteControlLightInside = null;
    target.mTvHorizontal = null;
    target.mTvVertical = null;
    target.mIvEditHorizontal = null;
    target.mIvEditVertical = null;
    target.mTvStepValue = null;
    target.mLlStep = null;
    target.mTvTip = null;
  }
}
