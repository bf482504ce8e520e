/*
 * Strip light built on LightCTControlBox that changes only its name, its icons and the way notify
 * packets are read. Notify parsing fills brightness and colour temperature, and setNotifyInfo also
 * carries colour temperature across from another strip.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.util.ByteUtil;

/**
 * 灯带
 */
public class LightStrap extends LightCTControlBox {

    /**亮度的字节位置 */
    private final static int POS_NOTIFY_BRIGHT = 6;
    /**色温的起始字节位置 */
    private final static int POS_NOTIFY_CCT = 7;

    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.strap_light);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.strap_light);
    }

    @Override
    public int getImage(boolean realTime) {
        if(realTime ){
            if(isOnline()){
                if(bright > 0){
                    return R.drawable.device_strap;
                }else{
                    return R.drawable.device_strap_off;
                }
            }else{
                return R.drawable.device_strap_offline;
            }
        }else{
            return R.drawable.device_strap;
        }
    }

    @Override
    public void processNotify(byte[] byteData) {
        // The parent's processNotify is not called, so only brightness from byte 6 and colour
        // temperature starting at byte 7 are updated here.
        bright = ByteUtil.byteToShort(byteData[POS_NOTIFY_BRIGHT]);
        cct = ByteUtil.byteToShort(byteData, POS_NOTIFY_CCT);
    }

    @Override
    public void setNotifyInfo(BaseControlDevice device) {
        // After the parent copies its values, cct is taken from another strip light; other device
        // types add nothing.
        super.setNotifyInfo(device);
        if(device instanceof LightStrap){
            cct = ((LightStrap) device).getCct();
        }
    }
}
