/*
 * Relay device that takes its default name from a string resource, shows on, off or offline images
 * from the inherited on/off value, and picks a warning image from the high nibble of its state.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;

/**
 * 商业级开关,继电器,这里对应"继电器"
 */
public class LightOnlySwitchCommercialSwitch extends LightOnlySwitch {

    /**
     * Status codes compared against the high nibble of the state byte.
     */
    public static final short STATE_NORMAL = 0x00;
    public static final short STATE_FAULT = 0x10;
    public static final short STATE_OVER_POWER = 0x50;
    public static final short STATE_END_OF_LIFE = 0x20;

    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.relay);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.relay);
    }

    @Override
    public int getImage(boolean isDecorative) {
        if (isDecorative) {
            boolean isOn=getOnOff()>0;
            return isOnline() ? isOn?R.drawable.device_switch_on:R.drawable.device_switch_off : R.drawable.device_switch_offline;
        }
        return R.drawable.device_switch_on;
    }
    @Override
    public int getErrorImage() {
        // Masking with 0xF0 ignores the low bits, so 0x53 counts as over-power; unmatched values,
        // including STATE_NORMAL, return -1.
        if ((getState() & 0xF0) == STATE_OVER_POWER) {
            return R.drawable.over_power_icon;
        } else if ((getState() & 0xF0) == STATE_FAULT) {
            return R.drawable.fault_icon;
        } else if ((getState() & 0xF0) == STATE_END_OF_LIFE) {
            return R.drawable.relay_end_icon;
        }
        return -1;
    }
}
