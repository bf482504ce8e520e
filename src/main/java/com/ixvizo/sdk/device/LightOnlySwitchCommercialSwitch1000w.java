/*
 * 1000 W relay variant that inherits all relay behaviour and changes only the default name shown
 * for the device.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;

/**
 * 商业级开关,继电器,这里对应ECHOME上的 "继电器"
 */
public class LightOnlySwitchCommercialSwitch1000w extends LightOnlySwitchCommercialSwitch {


    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.light_blereply1000w);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.light_blereply1000w);
    }

}
