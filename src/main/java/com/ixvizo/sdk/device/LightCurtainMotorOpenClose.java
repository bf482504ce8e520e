/*
 * Open-close curtain motor variant that adds only its default name and device images to the shared
 * curtain-motor behaviour.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMethod_Settings;

/**
 * 开合窗帘机
 */
public class LightCurtainMotorOpenClose extends LightCurtainMotor implements IMethod_Settings {

    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.curtain_open_close);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.curtain_open_close);
    }

    @Override
    public int getImage(boolean isDecorative) {
        // Decorative images vary with online status; the non-decorative call always returns the
        // online picture.
        if (isDecorative) {
            return isOnline() ? R.drawable.motor_openclose_online : R.drawable.motor_openclose_offline;

        }
        return R.drawable.motor_openclose_online;
    }
}
