/*
 * Street light type on Light that only supplies the street_light_g2 default name and chooses among
 * the device_streelight icons.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;

public class LightBleStreetLightG2 extends Light {

    @Override
    public void setDeviceDefaultName() {
        this.deviceName = BleApplication.getInstance().getContext().getString(R.string.street_light_g2);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.street_light_g2);
    }

    @Override
    public int getImage(boolean isNavi) {
        // Navigation mode shows device_streelight_offline when offline, else the off or lit icon
        // by brightness; elsewhere the lit icon.
        if (isNavi) {
            if (isOnline()) {
                if (bright > 0)
                    return R.drawable.device_streelight_td;
                else
                    return R.drawable.device_streelight_td_off;
            }else {
                return R.drawable.device_streelight_offline;
            }
        } else {
            return R.drawable.device_streelight_td;
        }

    }
}
