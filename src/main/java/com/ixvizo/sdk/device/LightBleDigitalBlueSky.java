/*
 * Lamp variant that keeps all LightCtControlBox2A behaviour and only swaps in its own default name
 * string and device_bluesky icons.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;

public class LightBleDigitalBlueSky extends LightCtControlBox2A {

    @Override
    public void setDeviceDefaultName() {
        this.deviceName = BleApplication.getInstance().getContext().getString(R.string.light_digital_blue_sky);
    }

    @Override
    public String getDefaultName(){
        return BleApplication.getInstance().getContext().getString(R.string.light_digital_blue_sky);
    }

    @Override
    public int getImage(boolean isOpen) {
        // Same choice as Light.getImage: isOpen false always shows the lit icon; otherwise offline
        // state decides first, then brightness above 0.
        if (isOpen) {
            if (isOnline()) {
                if (this.bright > 0) {
                    return R.drawable.device_bluesky;
                } else {
                    return R.drawable.device_bluesky_off;
                }
            } else {
                return R.drawable.device_bluesky_offline;
            }
        } else {
            return R.drawable.device_bluesky;
        }
    }
}
