/*
 * Time-of-flight sensor that keeps all microwave-sensor behavior, including the version-dependent
 * smart parameters, and changes only its SKU (0x0303), default name and images. getImage follows
 * the online state when icons are shown and otherwise returns the plain TOF image.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;

/**
 * Description:TOF传感器
 **/
public class SensorMotionDaylightTOF extends SensorMotionDaylightMicrowave{
    private int distance;//距离

    {
        setProductClass((short) 0x0300);
        setProductSku((short) 0x0303);

        SUPPORT_SMART_PARAM_KEYS = new byte[]{KEY_SMART_PARAM_DELAY_TIME, KEY_SMART_PARAM_SENSIBILITY};
    }
    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.sensor_tof);
    }
    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.sensor_tof);
    }
    @Override
    public int getImage(boolean isHaveIcon) {
        if (isHaveIcon) {
            return isOnline() ? R.drawable.device_tof : R.drawable.device_tof_off;
        }
        return R.drawable.device_tof;
    }


}
