/*
 * Binds the views of NobodyDetectedActivity to its fields by layout id and sends clicks on six
 * views to the activity's handlers. Five views call onItemClick with the clicked view, and
 * btn_next calls onNextClick. Each click goes through a DebouncingOnClickListener, which filters
 * out rapid repeat clicks. Every view that gets a listener is also kept in a field of this class
 * so that unbind can detach it. unbind then clears every bound field on the activity, and the
 * binding cannot be reused after that.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.view.StarRatingView;

public class NobodyDetectedActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks a binding that has already
   * been cleared.
   */
  private NobodyDetectedActivity target;

  /**
   * The views below are held only so unbind can remove their click listeners; views that are bound
   * to fields but get no listener are not stored here.
   */
  private View turnOffRlClick;
  private View dimLightRlClick;
  private View dimTurnOffRlClick;
  private View titleDimLevelClick;
  private View btnNextClick;
  private View viewNextClick;

  /**
   * Searches the window's decor view, so the activity must already have set its content view when
   * this constructor runs.
   */
  public NobodyDetectedActivity_ViewBinding(NobodyDetectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NobodyDetectedActivity_ViewBinding(final NobodyDetectedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the result to the given class;
    // the quoted description names the field in the error raised when the id is missing.
    target.mLowVersionContainer = Utils.findRequiredViewAsType(source, R.id.low_version_container, "field 'mLowVersionContainer'", RelativeLayout.class);
    target.mTurnOffCb = Utils.findRequiredViewAsType(source, R.id.item_nobody_off_cb, "field 'mTurnOffCb'", CheckBox.class);
    View view;
    // The row is looked up once and used for two things: castView assigns it to the field, and the
    // same View object then receives the click listener.
    view = Utils.findRequiredView(source, R.id.item_nobody_off_rl, "field 'mTurnOffRl' and method 'onItemClick'");
    target.mTurnOffRl = Utils.castView(view, R.id.item_nobody_off_rl, "field 'mTurnOffRl'", RelativeLayout.class);
    turnOffRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One onItemClick handler serves five views, so it can only tell them apart through the
        // passed view, e.g. by comparing p0.getId() with item_nobody_off_rl or item_dim_light_rl.
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_dim_light_rl, "field 'mDimLightRl' and method 'onItemClick'");
    target.mDimLightRl = Utils.castView(view, R.id.item_dim_light_rl, "field 'mDimLightRl'", RelativeLayout.class);
    dimLightRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.mDimLightCb = Utils.findRequiredViewAsType(source, R.id.item_dim_light_cb, "field 'mDimLightCb'", CheckBox.class);
    target.mDimLightContainer = Utils.findRequiredViewAsType(source, R.id.rl_control_dim_item_bottom, "field 'mDimLightContainer'", RelativeLayout.class);
    target.mDimLightSV = Utils.findRequiredViewAsType(source, R.id.dim_starRatingView, "field 'mDimLightSV'", StarRatingView.class);
    // vDimLes and vDimPlus are bound as plain View with no cast, unlike the typed lookups around
    // them.
    target.vDimLes = Utils.findRequiredView(source, R.id.v_dim_less, "field 'vDimLes'");
    target.vDimPlus = Utils.findRequiredView(source, R.id.v_dim_plus, "field 'vDimPlus'");
    target.tvDimPer = Utils.findRequiredViewAsType(source, R.id.tv_dim_per, "field 'tvDimPer'", TextView.class);
    target.mDimTurnContainer = Utils.findRequiredViewAsType(source, R.id.dim_turn_container, "field 'mDimTurnContainer'", LinearLayout.class);
    target.mDimTurnOffCb = Utils.findRequiredViewAsType(source, R.id.item_dim_light_turn_off_later_cb, "field 'mDimTurnOffCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.item_dim_light_turn_off_later_rl, "field 'mDimTurnOffRl' and method 'onItemClick'");
    target.mDimTurnOffRl = Utils.castView(view, R.id.item_dim_light_turn_off_later_rl, "field 'mDimTurnOffRl'", RelativeLayout.class);
    dimTurnOffRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // This StarRatingView comes from the id starRatingView, while mDimLightSV uses
    // dim_starRatingView, so the two rating controls are separate views.
    target.mDimTurnOffSV = Utils.findRequiredViewAsType(source, R.id.starRatingView, "field 'mDimTurnOffSV'", StarRatingView.class);
    target.vLess = Utils.findRequiredView(source, R.id.v_less, "field 'vLess'");
    target.vPlus = Utils.findRequiredView(source, R.id.v_plus, "field 'vPlus'");
    target.tvPer = Utils.findRequiredViewAsType(source, R.id.tv_per, "field 'tvPer'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvCustomTime = Utils.findRequiredViewAsType(source, R.id.tv_custom_time, "field 'tvCustomTime'", TextView.class);
    target.tvDimMinOnlyDim = Utils.findRequiredViewAsType(source, R.id.tv_dim_min_only_dim, "field 'tvDimMinOnlyDim'", TextView.class);
    target.tvDimMaxOnlyDim = Utils.findRequiredViewAsType(source, R.id.tv_dim_max_only_dim, "field 'tvDimMaxOnlyDim'", TextView.class);
    target.tvDimMinTurnOff = Utils.findRequiredViewAsType(source, R.id.tv_dim_min_turnoff, "field 'tvDimMinTurnOff'", TextView.class);
    target.tvDimMaxTurnOff = Utils.findRequiredViewAsType(source, R.id.tv_dim_max_turnoff, "field 'tvDimMaxTurnOff'", TextView.class);
    target.tvMinTurnOff = Utils.findRequiredViewAsType(source, R.id.tv_min_turnoff, "field 'tvMinTurnOff'", TextView.class);
    target.tvMaxTurnOff = Utils.findRequiredViewAsType(source, R.id.tv_max_turnoff, "field 'tvMaxTurnOff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_title_dimlevel, "field 'rltitledimlevel' and method 'onItemClick'");
    target.rltitledimlevel = Utils.castView(view, R.id.rl_title_dimlevel, "field 'rltitledimlevel'", RelativeLayout.class);
    titleDimLevelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.ckdimenlevel = Utils.findRequiredViewAsType(source, R.id.ck_dimenlevel, "field 'ckdimenlevel'", CheckBox.class);
    target.llcustomdimlevel = Utils.findRequiredViewAsType(source, R.id.ll_custom_dimlevel, "field 'llcustomdimlevel'", LinearLayout.class);
    target.seekbardimlevel = Utils.findRequiredViewAsType(source, R.id.seekbar_dimlevel, "field 'seekbardimlevel'", SeekBar.class);
    target.tvmindimlevel = Utils.findRequiredViewAsType(source, R.id.tv_min_dimlevel, "field 'tvmindimlevel'", TextView.class);
    target.tvcurrentdimleveltime = Utils.findRequiredViewAsType(source, R.id.tv_currentdimleveltime, "field 'tvcurrentdimleveltime'", TextView.class);
    target.tvmaxdimlevel = Utils.findRequiredViewAsType(source, R.id.tv_max_dimlevel, "field 'tvmaxdimlevel'", TextView.class);
    // iv_next is only a field, while btn_next and view_next below get listeners but no field on
    // the activity.
    target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
    // btn_next is a pure click source; its handler takes no view and calls onNextClick.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
    btnNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // view_next is routed to the same onItemClick as the option rows, not to onNextClick.
    view = Utils.findRequiredView(source, R.id.view_next, "method 'onItemClick'");
    viewNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NobodyDetectedActivity target = this.target;
    // A second call to unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so the guard above catches a repeated call even
    // if the rest of this method fails partway.
    this.target = null;

    // Nulling each field drops the activity's references to the view tree once the bindings are
    // cleared.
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

    // Each anonymous listener captures target, so it is removed from its view and the stored view
    // reference is dropped.
    turnOffRlClick.setOnClickListener(null);
    turnOffRlClick = null;
    dimLightRlClick.setOnClickListener(null);
    dimLightRlClick = null;
    dimTurnOffRlClick.setOnClickListener(null);
    dimTurnOffRlClick = null;
    titleDimLevelClick.setOnClickListener(null);
    titleDimLevelClick = null;
    btnNextClick.setOnClickListener(null);
    btnNextClick = null;
    viewNextClick.setOnClickListener(null);
    viewNextClick = null;
  }
}
