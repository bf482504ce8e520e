/*
 * Binds the curtain-motor row's widgets to a DoyyaMotorViewHolder. bind looks up each view by
 * resource ID in source and casts it into the holder's matching field. Click-bound IDs get a
 * debounced listener that forwards to the holder's single onViewClicked, which then switches on
 * the view ID. unbind clears the same twelve fields. Four IDs (rl_low, rl_add, rl_angel_low,
 * rl_angel_add) get a listener but no field.
 */
package com.ixvizo.eu.adapter.scene;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;

/**
 * The type parameter lets one binder serve the holder and any subclass. It needs the holder's
 * fields and onViewClicked to be reachable from this package.
 */
public class CustomSceneAdapter$DoyyaMotorViewHolder$$ViewBinder<T extends CustomSceneAdapter.DoyyaMotorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so
    // reassigning view does not change what a listener calls.
    View view;
    // findRequiredView throws IllegalStateException, carrying this description, when the ID is
    // missing from the row layout. Every ID in this method must therefore exist in the inflated
    // item view.
    view = finder.findRequiredView(source, R.id.tv_motor_name, "field 'tvMotroName' and method 'onViewClicked'");
    target.tvMotroName = finder.castView(view, R.id.tv_motor_name, "field 'tvMotroName'");
    // The debouncing listener ignores clicks that follow an accepted one until a reset posted to
    // the main thread runs. Rapid double taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onViewClicked'");
    target.btnJoin = finder.castView(view, R.id.btn_join, "field 'btnJoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_nojoin, "field 'btnNoJoin' and method 'onViewClicked'");
    target.btnNoJoin = finder.castView(view, R.id.btn_nojoin, "field 'btnNoJoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Neither star bar is clickable here. The holder's constructor attaches their rating-change
    // listeners after bind returns, so these fields must be set first.
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekBarPosition'");
    target.seekBarPosition = finder.castView(view, R.id.seekbar, "field 'seekBarPosition'");
    view = finder.findRequiredView(source, R.id.tv_process, "field 'tvProcessPosition'");
    target.tvProcessPosition = finder.castView(view, R.id.tv_process, "field 'tvProcessPosition'");
    view = finder.findRequiredView(source, R.id.seekbar_angel, "field 'seekBarAngel'");
    target.seekBarAngel = finder.castView(view, R.id.seekbar_angel, "field 'seekBarAngel'");
    view = finder.findRequiredView(source, R.id.tv_angel_process, "field 'tvProcessAngel'");
    target.tvProcessAngel = finder.castView(view, R.id.tv_angel_process, "field 'tvProcessAngel'");
    view = finder.findRequiredView(source, R.id.rl_angel, "field 'rlAngel'");
    target.rlAngel = finder.castView(view, R.id.rl_angel, "field 'rlAngel'");
    view = finder.findRequiredView(source, R.id.rl_position, "field 'rlPosition'");
    target.rlPosition = finder.castView(view, R.id.rl_position, "field 'rlPosition'");
    view = finder.findRequiredView(source, R.id.ck_device, "field 'mCkDevice' and method 'onViewClicked'");
    target.mCkDevice = finder.castView(view, R.id.ck_device, "field 'mCkDevice'");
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
    view = finder.findRequiredView(source, R.id.tv_over_scene_num_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_over_scene_num_tip, "field 'mTvTip'");
    // The step buttons only need a click route into onViewClicked. That method tells them apart by
    // getId, so no field is kept for them.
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
    view = finder.findRequiredView(source, R.id.rl_angel_low, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_angel_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the views. The click listeners stay
    // attached to the views themselves.
    target.tvMotroName = null;
    target.btnJoin = null;
    target.btnNoJoin = null;
    target.seekBarPosition = null;
    target.tvProcessPosition = null;
    target.seekBarAngel = null;
    target.tvProcessAngel = null;
    target.rlAngel = null;
    target.rlPosition = null;
    target.mCkDevice = null;
    target.mIvEditName = null;
    target.mTvTip = null;
  }
}
