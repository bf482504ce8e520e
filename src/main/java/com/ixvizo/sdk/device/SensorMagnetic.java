/*
 * Sensor that reuses the base peopleIn flag, which the base field comment ties to door open and
 * closed. Through IMethod_NoMotion, the base processNotify skips presence and daylight. This class
 * then reads byte 7 itself, where 1 sets peopleIn. isOnline is overridden to return true in every
 * case, so getImage with icons always picks the on image.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMethod_LE;
import com.ixvizo.sdk.bleinterface.IMethod_NoDelayTime;
import com.ixvizo.sdk.bleinterface.IMethod_NoMotion;
import com.ixvizo.sdk.util.LogUtils;

import java.io.Serializable;

/**
 * Description:门磁传感器
 **/
public class SensorMagnetic extends SensorMotionDaylight implements IMethod_NoDelayTime, IMethod_NoMotion, IMethod_LE , Serializable {

    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.sensor_gate);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.sensor_gate);
    }

    @Override
    public int getImage(boolean isHaveIcon) {
        if (isHaveIcon) {
            return isOnline() ? R.drawable.icon_magnetic_on : R.drawable.icon_magnetic_offline;
        }
        return R.drawable.icon_magnetic_on;
    }

    @Override
    public void processNotify(byte[] data) {
        super.processNotify(data);
        peopleIn = ((short)data[7] == 1);
        // The stored online flag does not affect isOnline below, which ignores it.
        setOnline(true);
        LogUtils.d("Jas", getMac() + "\u95e8\u78c1\u5728\u7ebf:" + isOnline()
                + " \u5f00/\u5173\u95e8\uff1a" + isPeopleIn());
    }

    @Override
    public boolean isOnline() {
        return true;
    }

}
