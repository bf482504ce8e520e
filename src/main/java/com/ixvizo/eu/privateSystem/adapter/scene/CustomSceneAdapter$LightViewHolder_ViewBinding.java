/*
 * Wires a CustomSceneAdapter.LightViewHolder to its row's views with Butter Knife. The constructor
 * resolves every required id in source, fills the holder's fields, and sends seven clickable views
 * to the holder's one onViewClicked method. The clickable views are also held here so that unbind
 * can take their listeners off after it has cleared the holder's fields. The bindings are live
 * only between construction and the single allowed unbind call.
 */
package com.ixvizo.eu.privateSystem.adapter.scene;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.view.CctSeekbar;
import com.ixvizo.eu.privateSystem.view.StarRatingView;

public class CustomSceneAdapter$LightViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private CustomSceneAdapter.LightViewHolder target;
  
  private View viewLightName;
  
  private View viewEditName;
  
  private View viewOpenClose;
  
  private View viewLess;
  
  private View viewPlus;
  
  private View viewCheckDevice;
  
  /**
   * ll_edit_name has no holder field, so this is the binding's only handle for removing its
   * listener.
   */
  private View viewEditNameContainer;
  
  public CustomSceneAdapter$LightViewHolder_ViewBinding(CustomSceneAdapter.LightViewHolder target, View source) {
    this.target = target;
    // Every listener in this constructor calls the same onViewClicked with the clicked view, so
    // that method has to tell the sources apart itself, for example the name text from the edit
    // icon.
    View view = Utils.findRequiredView(source, R.id.tv_light_name, "field 'tvLightName' and method 'onViewClicked'");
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
    view = Utils.findRequiredView(source, R.id.v_less, "field 'vLess' and method 'onViewClicked'");
    // vLess and vPlus are stored as plain View, so no castView is needed and any view type under
    // these ids is accepted.
    target.vLess = view;
    this.viewLess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    // Plain fields are found and cast in one step. A missing or wrongly typed view, such as
    // cct_seekbar not being a CctSeekbar, throws IllegalStateException naming the field.
    target.seekBar = Utils.<StarRatingView>findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", StarRatingView.class);
    view = Utils.findRequiredView(source, R.id.v_plus, "field 'vPlus' and method 'onViewClicked'");
    target.vPlus = view;
    this.viewPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    target.tvPer = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_per, "field 'tvPer'", TextView.class);
    target.rlControlItemBottom = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.rl_control_item_bottom, "field 'rlControlItemBottom'", RelativeLayout.class);
    target.cctContainer = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.cct_container, "field 'cctContainer'", RelativeLayout.class);
    target.cctSeekbar = Utils.<CctSeekbar>findRequiredViewAsType(source, R.id.cct_seekbar, "field 'cctSeekbar'", CctSeekbar.class);
    target.mCctValueTxt = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_custom_cct, "field 'mCctValueTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ck_device, "field 'mCkDevice' and method 'onViewClicked'");
    target.mCkDevice = Utils.<CheckBox>castView(view, R.id.ck_device, "field 'mCkDevice'", CheckBox.class);
    this.viewCheckDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    target.mTvTip = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_over_scene_num_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_name, "method 'onViewClicked'");
    this.viewEditNameContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
  }
  
  public void unbind() {
    // Clearing this.target before anything else makes a repeat call throw 'Bindings already
    // cleared.'
    CustomSceneAdapter.LightViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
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
    // Removing each listener drops that listener's captured reference to the holder. The View
    // fields are nulled afterwards, so the binding keeps no views either.
    this.viewLightName.setOnClickListener(null);
    this.viewLightName = null;
    this.viewEditName.setOnClickListener(null);
    this.viewEditName = null;
    this.viewOpenClose.setOnClickListener(null);
    this.viewOpenClose = null;
    this.viewLess.setOnClickListener(null);
    this.viewLess = null;
    this.viewPlus.setOnClickListener(null);
    this.viewPlus = null;
    this.viewCheckDevice.setOnClickListener(null);
    this.viewCheckDevice = null;
    this.viewEditNameContainer.setOnClickListener(null);
    this.viewEditNameContainer = null;
  }
}
