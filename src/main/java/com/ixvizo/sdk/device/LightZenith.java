/*
 * Overhead light that supplies only its default name and its icon choice, and leaves all parsing
 * and commands to Light.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;

/**
 * 顶部灯
 */
public class LightZenith extends Light {

    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.zenith);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.zenith);
    }

    /**
     * A request that is not real-time always gets the lit icon. Otherwise an offline device gets
     * the offline icon, and an online device gets the lit icon only when bright is above 0.
     */
    @Override
    public int getImage(boolean realTime) {
        if(realTime ){
            if(isOnline()){
                if(bright > 0){
                    return  R.drawable.device_zenith;
                }else{
                    return  R.drawable.device_zenith_off;
                }
            }else{
                return R.drawable.device_zenith_offline;
            }
        }else{
            return R.drawable.device_zenith;
        }
    }


}
