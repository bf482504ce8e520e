/*
 * Binds a CustomSceneAdapter.DoyyaMotorViewHolder to the views of its row using Butter Knife. The
 * constructor looks up each required id in source, stores the found views in the holder's fields,
 * and routes nine clickable views to the holder's single onViewClicked. Those clickable views are
 * also kept in this object's own fields so that unbind can detach their listeners later. Unbind
 * clears both the holder's fields and these references. Construct once per holder and call unbind
 * at most once.
 */
package com.ixvizo.eu.privateSystem.adapter.scene;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.view.StarRatingView;

public class CustomSceneAdapter$DoyyaMotorViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Unbind sets it to null, and that null is how a second unbind is detected.
   */
  private CustomSceneAdapter.DoyyaMotorViewHolder target;
  
  /**
   * Each View field here keeps a click source only so unbind can remove its listener. Four of them
   * (rl_low, rl_add, rl_angel_low, rl_angel_add) have no holder field, so these fields are the
   * binding's only way back to them.
   */
  private View viewMotorName;
  
  private View viewJoin;
  
  private View viewNoJoin;
  
  private View viewEditName;
  
  private View viewCheckDevice;
  
  private View viewLow;
  
  private View viewAdd;
  
  private View viewAngelLow;
  
  private View viewAngelAdd;
  
  /**
   * Each lookup throws IllegalStateException if the id is absent from source, or, through
   * castView, if the view has another type. The message carries the quoted description; for
   * example, a row layout without R.id.seekbar fails naming field 'seekBarPosition'. Lookups run
   * in order, so a failure leaves the earlier fields and listeners already set.
   */
  public CustomSceneAdapter$DoyyaMotorViewHolder_ViewBinding(CustomSceneAdapter.DoyyaMotorViewHolder target, View source) {
    this.target = target;
    View view = Utils.findRequiredView(source, R.id.tv_motor_name, "field 'tvMotroName' and method 'onViewClicked'");
    target.tvMotroName = Utils.<TextView>castView(view, R.id.tv_motor_name, "field 'tvMotroName'", TextView.class);
    this.viewMotorName = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable post has run on
    // the main thread. The anonymous class captures the constructor's target parameter, not
    // this.target, so it keeps calling the holder until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onViewClicked'");
    target.btnJoin = Utils.<Button>castView(view, R.id.btn_join, "field 'btnJoin'", Button.class);
    this.viewJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.btn_nojoin, "field 'btnNoJoin' and method 'onViewClicked'");
    target.btnNoJoin = Utils.<Button>castView(view, R.id.btn_nojoin, "field 'btnNoJoin'", Button.class);
    this.viewNoJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one call
    // and keeps no extra reference in this binding.
    target.seekBarPosition = Utils.<StarRatingView>findRequiredViewAsType(source, R.id.seekbar, "field 'seekBarPosition'", StarRatingView.class);
    target.tvProcessPosition = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcessPosition'", TextView.class);
    target.seekBarAngel = Utils.<StarRatingView>findRequiredViewAsType(source, R.id.seekbar_angel, "field 'seekBarAngel'", StarRatingView.class);
    target.tvProcessAngel = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_angel_process, "field 'tvProcessAngel'", TextView.class);
    target.rlAngel = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.rl_angel, "field 'rlAngel'", RelativeLayout.class);
    target.rlPosition = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.rl_position, "field 'rlPosition'", RelativeLayout.class);
    // ck_device is both a field and a click source, as in the light holders of this adapter.
    view = Utils.findRequiredView(source, R.id.ck_device, "field 'mCkDevice' and method 'onViewClicked'");
    target.mCkDevice = Utils.<CheckBox>castView(view, R.id.ck_device, "field 'mCkDevice'", CheckBox.class);
    this.viewCheckDevice = view;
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
    target.mTvTip = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_over_scene_num_tip, "field 'mTvTip'", TextView.class);
    // The description names only the method, since rl_low gets a listener but no holder field.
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
    view = Utils.findRequiredView(source, R.id.rl_angel_low, "method 'onViewClicked'");
    this.viewAngelLow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_angel_add, "method 'onViewClicked'");
    this.viewAngelAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
  }
  
  public void unbind() {
    // Reads target into a local first so this.target can be cleared before anything else. A second
    // call then finds null and throws instead of touching the views again.
    CustomSceneAdapter.DoyyaMotorViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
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
    // Detaching the listeners matters because each one holds the holder. Nulling only the fields
    // would leave the views pointing back at the holder through these closures.
    this.viewMotorName.setOnClickListener(null);
    this.viewMotorName = null;
    this.viewJoin.setOnClickListener(null);
    this.viewJoin = null;
    this.viewNoJoin.setOnClickListener(null);
    this.viewNoJoin = null;
    this.viewEditName.setOnClickListener(null);
    this.viewEditName = null;
    this.viewCheckDevice.setOnClickListener(null);
    this.viewCheckDevice = null;
    this.viewLow.setOnClickListener(null);
    this.viewLow = null;
    this.viewAdd.setOnClickListener(null);
    this.viewAdd = null;
    this.viewAngelLow.setOnClickListener(null);
    this.viewAngelLow = null;
    this.viewAngelAdd.setOnClickListener(null);
    this.viewAngelAdd = null;
  }
}
