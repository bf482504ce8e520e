/*
 * Sensor that keeps the base class 0x0200 and SKU 0x0201 and changes only its name and images.
 * Because it implements IMethod_NoMotion, SensorMotionDaylight.processNotify skips the presence
 * and daylight bytes for it, and this class adds no decoding of its own. getImage follows the
 * online state when icons are shown.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMethod_LE;
import com.ixvizo.sdk.bleinterface.IMethod_NoDelayTime;
import com.ixvizo.sdk.bleinterface.IMethod_NoMotion;

import java.io.Serializable;

/**
 * Describe: 体感传感器
 */
public class SensorSomato extends SensorMotionDaylight implements IMethod_NoDelayTime, IMethod_NoMotion, IMethod_LE , Serializable {

    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.sensor_somatosensor);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.sensor_somatosensor);
    }

    @Override
    public int getImage(boolean isHaveIcon) {
        if (isHaveIcon) {
            return isOnline() ? R.drawable.icon_sensorsomato_on : R.drawable.icon_sensorsomato_offline;
        }
        return R.drawable.icon_sensorsomato_on;
    }

}
