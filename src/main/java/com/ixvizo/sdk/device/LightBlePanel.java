/*
 * Panel light type on Light that only supplies the panel_light default name and chooses among the
 * device_mbd icons.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;

/**
 * 面板灯
 */
public class LightBlePanel extends Light {

    @Override
    public void setDeviceDefaultName() {
        this.deviceName = BleApplication.getInstance().getContext().getString(R.string.panel_light);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.panel_light);
    }

    @Override
    public int getImage(boolean isNavi) {
        // Navigation mode shows the offline, off (bright 0) or lit icon by state; elsewhere the
        // lit icon is always returned.
        if (isNavi) {
            if (isOnline()) {
                if (bright > 0)
                    return R.drawable.device_mbd;
                else
                    return R.drawable.device_mbd_off;
            }else {
                return R.drawable.device_mbd_offline;
            }
        } else {
            return R.drawable.device_mbd;
        }
    }
}
