/*
 * Roller-blind motor variant that differs from the shared curtain motor only in its default name
 * and images.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;

/**
 * 卷轴电机，对应ECHOME上的 "卷帘"
 */
public class LightCurtainMotorRoller extends LightCurtainMotor {

    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.curtain_roller);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.curtain_roller);
    }

    @Override
    public int getImage(boolean isDecorative) {
        // Only the decorative image reflects online status; otherwise the online image is
        // returned.
        if (isDecorative) {
            return isOnline() ? R.drawable.motor_roller_online : R.drawable.motor_roller_offline;

        }
        return R.drawable.motor_roller_online;
    }
}
