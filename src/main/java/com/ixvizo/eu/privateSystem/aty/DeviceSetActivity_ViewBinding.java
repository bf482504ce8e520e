/*
 * Connects DeviceSetActivity's view fields to the buttons, labels, layouts, list and refresh
 * container of its layout with ButterKnife. The constructor finds each required view by id under a
 * source view, casts it to the field's type and assigns it to the activity. No click listeners are
 * installed by this binding. unbind nulls the same fields and works only once per binding.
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

public class DeviceSetActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets this to null, and that null is what a second unbind call
     * detects.
     */
    private DeviceSetActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set when this is called, or the required lookups throw.
     */
    public DeviceSetActivity_ViewBinding(DeviceSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * An id missing under source, or bound to a view of another type, makes this constructor throw
     * IllegalStateException with the quoted field description. A layout that drops one of these
     * ids therefore fails at binding, not later with a null field.
     */
    public DeviceSetActivity_ViewBinding(DeviceSetActivity target, View source) {
        this.target = target;

        target.modifyNameBtn = Utils.findRequiredViewAsType(source, R.id.device_modify_name_btn, "field 'modifyNameBtn'", Button.class);
        target.resetSettingBtn = Utils.findRequiredViewAsType(source, R.id.device_reset_setting_btn, "field 'resetSettingBtn'", Button.class);
        target.paramSettingBtn = Utils.findRequiredViewAsType(source, R.id.device_param_setting_btn, "field 'paramSettingBtn'", Button.class);
        target.skuTxt = Utils.findRequiredViewAsType(source, R.id.device_sku_txt, "field 'skuTxt'", TextView.class);
        target.delDeviceBtn = Utils.findRequiredViewAsType(source, R.id.device_del_device_btn, "field 'delDeviceBtn'", Button.class);
        target.macTxt = Utils.findRequiredViewAsType(source, R.id.device_mac_txt, "field 'macTxt'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvFaultDetail = Utils.findRequiredViewAsType(source, R.id.tv_fault_detail, "field 'mTvFaultDetail'", TextView.class);
        target.mRlState = Utils.findRequiredViewAsType(source, R.id.rl_state, "field 'mRlState'", RelativeLayout.class);
        target.llPower = Utils.findRequiredViewAsType(source, R.id.ll_power, "field 'llPower'", LinearLayout.class);
        target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
        // The recyclerview and swiperefreshlayout ids are also bound by
        // DeviceSearchResultActivity_ViewBinding. Each binding searches only its own source view,
        // so the shared names do not clash.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // ll_swich and tv_swich are the layout's ids as spelled there. Renaming them in the layout
        // means changing them here as well.
        target.mLlSwitch = Utils.findRequiredViewAsType(source, R.id.ll_swich, "field 'mLlSwitch'", LinearLayout.class);
        target.mLlBright = Utils.findRequiredViewAsType(source, R.id.ll_bright, "field 'mLlBright'", LinearLayout.class);
        target.mLlCct = Utils.findRequiredViewAsType(source, R.id.ll_cct, "field 'mLlCct'", LinearLayout.class);
        target.mTvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_swich, "field 'mTvSwitch'", TextView.class);
        target.mTvBright = Utils.findRequiredViewAsType(source, R.id.tv_bright, "field 'mTvBright'", TextView.class);
        target.mTvCct = Utils.findRequiredViewAsType(source, R.id.tv_cct, "field 'mTvCct'", TextView.class);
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
    }

    /**
     * Throws IllegalStateException on a second call. This binding installed no listeners, so
     * clearing the fields is the whole of the teardown.
     */
    @Override
    public void unbind() {
        DeviceSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on these fields read null, so activity code that runs after unbind must not
        // use them. Every field assigned in the constructor is cleared, in the same order.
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
