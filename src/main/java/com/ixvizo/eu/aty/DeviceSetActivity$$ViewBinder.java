/*
 * Wires every view field of DeviceSetActivity to its view in the layout, then clears those fields
 * again. bind looks up each required view by resource ID in the source through the ButterKnife
 * Finder, casts it to the field's declared type and stores it on the target. unbind sets the same
 * 30 fields back to null. The two methods must name the same fields. bind needs a source whose
 * layout already holds every listed ID, because a required view that is absent or of another type
 * makes the finder fail instead of leaving the field null.
 */
package com.ixvizo.eu.aty;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;

/**
 * The type parameter lets the same binder fill any subclass of DeviceSetActivity. That works
 * because the fields are package-private and written directly on the target.
 */
public class DeviceSetActivity$$ViewBinder<T extends DeviceSetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused as scratch for every lookup. Each lookup is immediately cast and
        // stored, so nothing depends on its value afterwards.
        View view;
        // The quoted description names the target field, so a failed lookup or cast reports which
        // field could not be bound.
        view = finder.findRequiredView(source, R.id.device_modify_name_btn, "field 'modifyNameBtn'");
        target.modifyNameBtn = (Button) finder.castView(view, R.id.device_modify_name_btn, "field 'modifyNameBtn'");
        view = finder.findRequiredView(source, R.id.device_reset_setting_btn, "field 'resetSettingBtn'");
        target.resetSettingBtn = (Button) finder.castView(view, R.id.device_reset_setting_btn, "field 'resetSettingBtn'");
        view = finder.findRequiredView(source, R.id.device_param_setting_btn, "field 'paramSettingBtn'");
        target.paramSettingBtn = (Button) finder.castView(view, R.id.device_param_setting_btn, "field 'paramSettingBtn'");
        view = finder.findRequiredView(source, R.id.device_sku_txt, "field 'skuTxt'");
        target.skuTxt = (TextView) finder.castView(view, R.id.device_sku_txt, "field 'skuTxt'");
        view = finder.findRequiredView(source, R.id.device_del_device_btn, "field 'delDeviceBtn'");
        target.delDeviceBtn = (Button) finder.castView(view, R.id.device_del_device_btn, "field 'delDeviceBtn'");
        view = finder.findRequiredView(source, R.id.device_mac_txt, "field 'macTxt'");
        target.macTxt = (TextView) finder.castView(view, R.id.device_mac_txt, "field 'macTxt'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        target.mTvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
        view = finder.findRequiredView(source, R.id.tv_fault_detail, "field 'mTvFaultDetail'");
        target.mTvFaultDetail = (TextView) finder.castView(view, R.id.tv_fault_detail, "field 'mTvFaultDetail'");
        view = finder.findRequiredView(source, R.id.rl_state, "field 'mRlState'");
        target.mRlState = (RelativeLayout) finder.castView(view, R.id.rl_state, "field 'mRlState'");
        view = finder.findRequiredView(source, R.id.ll_power, "field 'llPower'");
        target.llPower = (LinearLayout) finder.castView(view, R.id.ll_power, "field 'llPower'");
        view = finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'");
        target.tvPower = (TextView) finder.castView(view, R.id.tv_power, "field 'tvPower'");
        // The list and the swipe container bound here are configured later by the activity's
        // initData and initDeviceData. Both must be present in the layout or binding stops here.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_swich, "field 'mLlSwitch'");
        target.mLlSwitch = (LinearLayout) finder.castView(view, R.id.ll_swich, "field 'mLlSwitch'");
        view = finder.findRequiredView(source, R.id.ll_bright, "field 'mLlBright'");
        target.mLlBright = (LinearLayout) finder.castView(view, R.id.ll_bright, "field 'mLlBright'");
        view = finder.findRequiredView(source, R.id.ll_cct, "field 'mLlCct'");
        target.mLlCct = (LinearLayout) finder.castView(view, R.id.ll_cct, "field 'mLlCct'");
        view = finder.findRequiredView(source, R.id.tv_swich, "field 'mTvSwitch'");
        target.mTvSwitch = (TextView) finder.castView(view, R.id.tv_swich, "field 'mTvSwitch'");
        view = finder.findRequiredView(source, R.id.tv_bright, "field 'mTvBright'");
        target.mTvBright = (TextView) finder.castView(view, R.id.tv_bright, "field 'mTvBright'");
        view = finder.findRequiredView(source, R.id.tv_cct, "field 'mTvCct'");
        target.mTvCct = (TextView) finder.castView(view, R.id.tv_cct, "field 'mTvCct'");
        view = finder.findRequiredView(source, R.id.btn_control, "field 'mBtnControl'");
        target.mBtnControl = (Button) finder.castView(view, R.id.btn_control, "field 'mBtnControl'");
        // The field name and the resource ID differ in wording, but they are paired here and in
        // unbind. Renaming either side means changing both places.
        view = finder.findRequiredView(source, R.id.btn_replace_device, "field 'mBtnPlaceDevice'");
        target.mBtnPlaceDevice = (Button) finder.castView(view, R.id.btn_replace_device, "field 'mBtnPlaceDevice'");
        view = finder.findRequiredView(source, R.id.ll_relaypower, "field 'mLlRelayPower'");
        target.mLlRelayPower = (LinearLayout) finder.castView(view, R.id.ll_relaypower, "field 'mLlRelayPower'");
        view = finder.findRequiredView(source, R.id.tv_relaypower, "field 'mTvRelayPower'");
        target.mTvRelayPower = (TextView) finder.castView(view, R.id.tv_relaypower, "field 'mTvRelayPower'");
        view = finder.findRequiredView(source, R.id.ll_total_energy, "field 'mLlTotalEnergy'");
        target.mLlTotalEnergy = (LinearLayout) finder.castView(view, R.id.ll_total_energy, "field 'mLlTotalEnergy'");
        view = finder.findRequiredView(source, R.id.tv_total_energy, "field 'mTvTotalEnergy'");
        target.mTvTotalEnergy = (TextView) finder.castView(view, R.id.tv_total_energy, "field 'mTvTotalEnergy'");
        view = finder.findRequiredView(source, R.id.ll_startingup, "field 'mLlStartingUp'");
        target.mLlStartingUp = (LinearLayout) finder.castView(view, R.id.ll_startingup, "field 'mLlStartingUp'");
        view = finder.findRequiredView(source, R.id.tv_startingup, "field 'mTvStartingUp'");
        target.mTvStartingUp = (TextView) finder.castView(view, R.id.tv_startingup, "field 'mTvStartingUp'");
        view = finder.findRequiredView(source, R.id.ll_poweron, "field 'mLlPowerOn'");
        target.mLlPowerOn = (LinearLayout) finder.castView(view, R.id.ll_poweron, "field 'mLlPowerOn'");
        view = finder.findRequiredView(source, R.id.tv_poweron, "field 'mTvPowerOn'");
        target.mTvPowerOn = (TextView) finder.castView(view, R.id.tv_poweron, "field 'mTvPowerOn'");
        view = finder.findRequiredView(source, R.id.btn_reboot, "field 'mBtnReboot'");
        target.mBtnReboot = (Button) finder.castView(view, R.id.btn_reboot, "field 'mBtnReboot'");
    }

    @Override
    public void unbind(T target) {
        // After these assignments any access to a view field throws a NullPointerException. The
        // activity must not touch its views once unbinding has run.
        target.modifyNameBtn = null;
        target.resetSettingBtn = null;
        target.paramSettingBtn = null;
        target.skuTxt = null;
        target.delDeviceBtn = null;
        target.macTxt = null;
        target.mTvStatus = null;
        target.mTvFaultDetail = null;
        target.mRlState = null;
        target.llPower = null;
        target.tvPower = null;
        target.recyclerview = null;
        target.swipeRefreshLayout = null;
        target.mLlSwitch = null;
        target.mLlBright = null;
        target.mLlCct = null;
        target.mTvSwitch = null;
        target.mTvBright = null;
        target.mTvCct = null;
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
    }
}
