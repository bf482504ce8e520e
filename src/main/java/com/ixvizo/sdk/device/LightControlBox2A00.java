/*
 * Models a control-box light that inherits from LightCtControlBox2A, uses R.string.ble_smart_light
 * as a fixed default name, and picks from a state-dependent image set that does not vary by
 * product SKU.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;

public class LightControlBox2A00 extends LightCtControlBox2A implements Warm {
    @Override
    public void setDeviceDefaultName() {
        this.deviceName = BleApplication.getInstance().getContext().getString(R.string.ble_smart_light);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.ble_smart_light);
    }


    @Override
    public int getImage(boolean isControl) {
        // In a control view the drawable follows online state first, then whether bright is above
        // zero; elsewhere the on drawable is used.
        if (isControl) {
            if (this.isOnline()) {
                if (bright > 0) {
                    return R.drawable.device_light_bluesmart;
                } else {
                    return R.drawable.device_light_bluesmart_off;
                }
            } else {
                return R.drawable.device_light_bluesmart_offline;
            }
        } else {
            return R.drawable.device_light_bluesmart;
        }
    }


}
