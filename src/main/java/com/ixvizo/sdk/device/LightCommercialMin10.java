/*
 * Models a lamp with no settings of its own: it takes the localized lamp string as its default
 * name and picks lamp drawables by state.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;

public class LightCommercialMin10 extends Light {

    @Override
    public void setDeviceDefaultName() {
        this.deviceName = BleApplication.getInstance().getContext().getString(R.string.lamp);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.lamp);
    }


    @Override
    public int getImage(boolean isControl) {
        // Offline takes precedence over brightness, and when isControl is false the on drawable is
        // always returned.
        if (isControl) {
            if (this.isOnline()) {
                if (bright > 0) {
                    return R.drawable.device_lamp;
                } else {
                    return R.drawable.device_lamp_off;
                }
            } else {
                return R.drawable.device_lamp_offline;
            }
        } else {
            return R.drawable.device_lamp;
        }
    }
}
