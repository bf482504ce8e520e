/*
 * Waterproof light type on Light that only supplies the light_waterproof default name and chooses
 * among the device_waterproof icons.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;

public class LightBleWaterProof extends Light {

    @Override
    public void setDeviceDefaultName() {
        this.deviceName = BleApplication.getInstance().getContext().getString(R.string.light_waterproof);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.light_waterproof);
    }

    @Override
    public int getImage(boolean isNavi) {
        // Navigation mode shows the offline, off (bright 0) or lit icon by state; elsewhere the
        // lit icon is always returned.
        if (isNavi) {
            if (isOnline()) {
                if (bright > 0)
                    return R.drawable.device_waterproof;
                else
                    return R.drawable.device_waterproof_off;
            }else {
                return R.drawable.device_waterproof_offline;
            }
        } else {
            return R.drawable.device_waterproof;
        }

    }
}
