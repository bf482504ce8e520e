/*
 * Connects a CustomSceneAdapter.RemoteControlLightViewHolder to the views of its row using Butter
 * Knife. The constructor looks up each required id in source and stores eighteen views in holder
 * fields. It also attaches thirteen debounced listeners, all of which forward to the holder's
 * onViewClicked with the clicked view. Click sources are remembered in this object so unbind can
 * detach them; unbind nulls the holder's fields, then removes every listener and forgets the
 * views. Calls must follow the order constructor, then unbind once.
 */
package com.ixvizo.eu.privateSystem.adapter.scene;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.view.StarRatingView;

public class CustomSceneAdapter$RemoteControlLightViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. It is null after unbind, which is the state unbind checks to refuse a second
   * call.
   */
  private CustomSceneAdapter.RemoteControlLightViewHolder target;
  
  private View viewCheckDevice;
  
  private View viewLightName;
  
  private View viewEditName;
  
  private View viewOpenClose;
  
  private View viewOutside;
  
  private View viewInside;
  
  /**
   * viewLow, viewAdd, viewEditNameContainer and the four arrow views below are click-only. The
   * holder gets no field for them, so these references are what unbind uses to reach them.
   */
  private View viewLow;
  
  private View viewAdd;
  
  private View viewEditNameContainer;
  
  private View viewHorizontalLeft;
  
  private View viewHorizontalRight;
  
  private View viewVerticalLeft;
  
  private View viewVerticalRight;
  
  public CustomSceneAdapter$RemoteControlLightViewHolder_ViewBinding(CustomSceneAdapter.RemoteControlLightViewHolder target, View source) {
    this.target = target;
    // ck_device is bound first here, unlike in the other holders, but the order only matters on
    // failure. A missing id throws IllegalStateException and leaves the bindings made so far in
    // place.
    View view = Utils.findRequiredView(source, R.id.ck_device, "field 'mCkDevice' and method 'onViewClicked'");
    target.mCkDevice = Utils.<CheckBox>castView(view, R.id.ck_device, "field 'mCkDevice'", CheckBox.class);
    this.viewCheckDevice = view;
    // DebouncingOnClickListener ignores a click while its shared enable flag is off, which lasts
    // until the re-enable post runs on the main thread. The closure captures the target parameter,
    // so it still reaches the holder after this.target is cleared.
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_light_name, "field 'tvLightName' and method 'onViewClicked'");
    target.tvLightName = Utils.<TextView>castView(view, R.id.tv_light_name, "field 'tvLightName'", TextView.class);
    this.viewLightName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_editname, "field 'mIvEditName' and method 'onViewClicked'");
    target.mIvEditName = Utils.<ImageView>castView(view, R.id.iv_editname, "field 'mIvEditName'", ImageView.class);
    this.viewEditName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_openclose, "field 'mIvOpenClose' and method 'onViewClicked'");
    target.mIvOpenClose = Utils.<ImageView>castView(view, R.id.iv_openclose, "field 'mIvOpenClose'", ImageView.class);
    this.viewOpenClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    target.seekBar = Utils.<StarRatingView>findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", StarRatingView.class);
    target.tvBright = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_bright, "field 'tvBright'", TextView.class);
    target.mRlBright = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.rl_bright, "field 'mRlBright'", RelativeLayout.class);
    target.mLlRemoteControlLight = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll_remotecontrollight, "field 'mLlRemoteControlLight'", LinearLayout.class);
    // R.id.tv2 is bound to mTvBri. The quoted description is what appears in the exception if the
    // id is missing or is not a TextView.
    target.mTvBri = Utils.<TextView>findRequiredViewAsType(source, R.id.tv2, "field 'mTvBri'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_remotecontrollight_outside, "field 'mBtnRemoteControlLightOutside' and method 'onViewClicked'");
    target.mBtnRemoteControlLightOutside = Utils.<Button>castView(view, R.id.btn_remotecontrollight_outside, "field 'mBtnRemoteControlLightOutside'", Button.class);
    this.viewOutside = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.btn_remotecontrollight_inside, "field 'mBtnRemoteControlLightInside' and method 'onViewClicked'");
    target.mBtnRemoteControlLightInside = Utils.<Button>castView(view, R.id.btn_remotecontrollight_inside, "field 'mBtnRemoteControlLightInside'", Button.class);
    this.viewInside = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    target.mTvHorizontal = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_horizontal, "field 'mTvHorizontal'", TextView.class);
    target.mTvVertical = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_vertical, "field 'mTvVertical'", TextView.class);
    // The horizontal and vertical edit icons are bound as fields only, with no listener. The arrow
    // views bound further down are the reverse: they get listeners and no fields.
    target.mIvEditHorizontal = Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_edit_angel_horizontal, "field 'mIvEditHorizontal'", ImageView.class);
    target.mIvEditVertical = Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_edit_angel_vertical, "field 'mIvEditVertical'", ImageView.class);
    // Like every lookup here, this one has no optional path, so these views must exist in every
    // layout this holder is created from.
    target.mTvStepValue = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_step_value, "field 'mTvStepValue'", TextView.class);
    target.mLlStep = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll_step_value, "field 'mLlStep'", LinearLayout.class);
    target.mTvTip = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_over_scene_num_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_low, "method 'onViewClicked'");
    this.viewLow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'onViewClicked'");
    this.viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.ll_edit_name, "method 'onViewClicked'");
    this.viewEditNameContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    // The four arrow views share onViewClicked with everything else. Left and right on each axis
    // are told apart only by the clicked view passed to that method.
    view = Utils.findRequiredView(source, R.id.iv_horizontal_left, "method 'onViewClicked'");
    this.viewHorizontalLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_horizontal_right, "method 'onViewClicked'");
    this.viewHorizontalRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_vertical_left, "method 'onViewClicked'");
    this.viewVerticalLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_vertical_right, "method 'onViewClicked'");
    this.viewVerticalRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
  }
  
  public void unbind() {
    // Copies target to a local so the field can be cleared first. Any later unbind then hits the
    // null check and throws IllegalStateException.
    CustomSceneAdapter.RemoteControlLightViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    // Holder fields are cleared in the same order they were bound, so a field added to the
    // constructor needs a matching line here.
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
    // Each listener holds the holder through its captured parameter, so setting the listener to
    // null is what releases the holder from the views. Each View field is then dropped.
    this.viewCheckDevice.setOnClickListener(null);
    this.viewCheckDevice = null;
    this.viewLightName.setOnClickListener(null);
    this.viewLightName = null;
    this.viewEditName.setOnClickListener(null);
    this.viewEditName = null;
    this.viewOpenClose.setOnClickListener(null);
    this.viewOpenClose = null;
    this.viewOutside.setOnClickListener(null);
    this.viewOutside = null;
    this.viewInside.setOnClickListener(null);
    this.viewInside = null;
    this.viewLow.setOnClickListener(null);
    this.viewLow = null;
    this.viewAdd.setOnClickListener(null);
    this.viewAdd = null;
    this.viewEditNameContainer.setOnClickListener(null);
    this.viewEditNameContainer = null;
    this.viewHorizontalLeft.setOnClickListener(null);
    this.viewHorizontalLeft = null;
    this.viewHorizontalRight.setOnClickListener(null);
    this.viewHorizontalRight = null;
    this.viewVerticalLeft.setOnClickListener(null);
    this.viewVerticalLeft = null;
    this.viewVerticalRight.setOnClickListener(null);
    this.viewVerticalRight = null;
  }
}
