/*
 * Wires the views of SensorBoYueDeviceSetActivity to its fields and later clears them again. The
 * constructor looks up each required view by id in a source view and casts it to the field's type.
 * unbind sets the same fields to null and can run only once per binding. The one-argument
 * constructor uses the activity's window decor view as the source, so the layout must already be
 * set when it runs.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class SensorBoYueDeviceSetActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private SensorBoYueDeviceSetActivity target;

  public SensorBoYueDeviceSetActivity_ViewBinding(SensorBoYueDeviceSetActivity target) {
    // The decor view is the root of the whole window, so every id below must be in the activity's
    // content or its lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SensorBoYueDeviceSetActivity_ViewBinding(SensorBoYueDeviceSetActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent from source or
    // the view is not of the given class. A layout change that drops or retypes one of these views
    // therefore breaks binding at once rather than leaving a null field.
    target.modifyNameBtn = Utils.findRequiredViewAsType(source, R.id.device_modify_name_btn, "field 'modifyNameBtn'", Button.class);
    target.resetSettingBtn = Utils.findRequiredViewAsType(source, R.id.device_reset_setting_btn, "field 'resetSettingBtn'", Button.class);
    target.paramSettingBtn = Utils.findRequiredViewAsType(source, R.id.device_param_setting_btn, "field 'paramSettingBtn'", Button.class);
    target.skuTxt = Utils.findRequiredViewAsType(source, R.id.device_sku_txt, "field 'skuTxt'", TextView.class);
    target.delDeviceBtn = Utils.findRequiredViewAsType(source, R.id.device_del_device_btn, "field 'delDeviceBtn'", Button.class);
    target.macTxt = Utils.findRequiredViewAsType(source, R.id.device_mac_txt, "field 'macTxt'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvFaultDetail = Utils.findRequiredViewAsType(source, R.id.tv_fault_detail, "field 'mTvFaultDetail'", TextView.class);
    target.mRlState = Utils.findRequiredViewAsType(source, R.id.rl_state, "field 'mRlState'", RelativeLayout.class);
    // The recycler view and swipe refresh layout are only bound here; no adapter or listener is
    // attached to them in this class.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLlSwitchSpeaker = Utils.findRequiredViewAsType(source, R.id.ll_switch_speaker, "field 'mLlSwitchSpeaker'", LinearLayout.class);
    target.mLlVolume = Utils.findRequiredViewAsType(source, R.id.ll_volume, "field 'mLlVolume'", LinearLayout.class);
    target.mLlSpeed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'mLlSpeed'", LinearLayout.class);
    target.mTvSwitchSpeaker = Utils.findRequiredViewAsType(source, R.id.tv_switch_speaker, "field 'mTvSwitchSpeaker'", TextView.class);
    target.mTvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'mTvVolume'", TextView.class);
    target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
    target.mTvDistinct = Utils.findRequiredViewAsType(source, R.id.tv_switch_distinct, "field 'mTvDistinct'", TextView.class);
    target.mBtnControl = Utils.findRequiredViewAsType(source, R.id.btn_control, "field 'mBtnControl'", Button.class);
    target.mBtnPlaceDevice = Utils.findRequiredViewAsType(source, R.id.btn_replace_device, "field 'mBtnPlaceDevice'", Button.class);
    target.mLlRelayPower = Utils.findRequiredViewAsType(source, R.id.ll_relaypower, "field 'mLlRelayPower'", LinearLayout.class);
    target.mTvRelayPower = Utils.findRequiredViewAsType(source, R.id.tv_relaypower, "field 'mTvRelayPower'", TextView.class);
    target.mLlTotalEnergy = Utils.findRequiredViewAsType(source, R.id.ll_total_energy, "field 'mLlTotalEnergy'", LinearLayout.class);
    target.mTvTotalEnergy = Utils.findRequiredViewAsType(source, R.id.tv_total_energy, "field 'mTvTotalEnergy'", TextView.class);
    target.mLlStartingUp = Utils.findRequiredViewAsType(source, R.id.ll_startingup, "field 'mLlStartingUp'", LinearLayout.class);
    target.mTvStartingUp = Utils.findRequiredViewAsType(source, R.id.tv_startingup, "field 'mTvStartingUp'", TextView.class);
    target.mLlPowerOn = Utils.findRequiredViewAsType(source, R.id.ll_poweron, "field 'mLlPowerOn'", LinearLayout.class);
    target.mTvPowerOn = Utils.findRequiredViewAsType(source, R.id.tv_poweron, "field 'mTvPowerOn'", TextView.class);
    target.mBtnReboot = Utils.findRequiredViewAsType(source, R.id.btn_reboot, "field 'mBtnReboot'", Button.class);
    target.mTvLux = Utils.findRequiredViewAsType(source, R.id.tv_lux, "field 'mTvLux'", TextView.class);
    target.mTvMotion = Utils.findRequiredViewAsType(source, R.id.tv_motion, "field 'mTvMotion'", TextView.class);
    target.mTvPm25 = Utils.findRequiredViewAsType(source, R.id.tv_pm25, "field 'mTvPm25'", TextView.class);
  }

  @Override
  public void unbind() {
    SensorBoYueDeviceSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields, so the binding no longer holds the
    // activity.
    this.target = null;

    // Every field set in the constructor is cleared here. A field added to one list must also be
    // added to the other, or the activity keeps a reference to that view after unbinding.
    target.modifyNameBtn = null;
    target.resetSettingBtn = null;
    target.paramSettingBtn = null;
    target.skuTxt = null;
    target.delDeviceBtn = null;
    target.macTxt = null;
    target.mTvStatus = null;
    target.mTvFaultDetail = null;
    target.mRlState = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
    target.mLlSwitchSpeaker = null;
    target.mLlVolume = null;
    target.mLlSpeed = null;
    target.mTvSwitchSpeaker = null;
    target.mTvVolume = null;
    target.mTvSpeed = null;
    target.mTvDistinct = null;
    target.mBtnControl = null;
    target.mBtnPlaceDevice = null;
    target.mLlRelayPower = null;
    target.mTvRelayPower = null;
    target.mLlTotalEnergy = null;
    target.mTvTotalEnergy = null;
    target.mLlStartingUp = null;
    target.mTvStartingUp = null;
    target.mLlPowerOn = null;
    target.mTvPowerOn = null;
    target.mBtnReboot = null;
    target.mTvLux = null;
    target.mTvMotion = null;
    target.mTvPm25 = null;
  }
}
