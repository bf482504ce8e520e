/*
 * CT panel light variant of LightCTControlBox: it inherits notify decoding, fault icons and fade
 * parameters, and only swaps in the ct_panel_light name and the device_ctpanel icons.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;

/**
 * CT-面板灯
 */
public class LightCTPanelLight extends LightCTControlBox {

    @Override
    public void setDeviceDefaultName() {
        this.deviceName = BleApplication.getInstance().getContext().getString(R.string.ct_panel_light);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.ct_panel_light);
    }

    @Override
    public int getImage(boolean isNavi) {
        // In navigation mode the icon reflects offline, off (bright 0) or lit; elsewhere the lit
        // icon is used.
        if (isNavi) {
            if (isOnline()) {
                if (bright > 0)
                    return R.drawable.device_ctpanel;
                else
                    return R.drawable.device_ctpanel_off;
            } else {
                return R.drawable.device_ctpanel_offline;
            }
        } else {
            return R.drawable.device_ctpanel;
        }

    }
}
