/*
 * Speaker light that customises only its default name and images.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;

/**
 * 喇叭灯 对应ECHOME上的 "音乐灯"
 */
public class LightLima extends Light {

    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.lima);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.lima);
    }


    @Override
    public int getImage(boolean isDecorative) {
        if (isDecorative) {
            // While online, the lit or off image depends on whether brightness is above zero;
            // offline uses its own image, and the non-decorative call always shows the lit one.
            if(isOnline()){
                return bright>0?R.drawable.device_lima:R.drawable.device_lima_off;
            }else {
                return R.drawable.device_lima_offline;
            }

        }
        return R.drawable.device_lima;
    }
}
