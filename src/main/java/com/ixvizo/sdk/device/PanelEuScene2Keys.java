/*
 * Two-key scene panel. The inherited constructor runs first, then SKU 774 replaces 769.
 * numberDelta stays 0, so default labels use phyPosition directly. Only the default name and
 * drawables differ from the parent.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMethod_Power;
import com.ixvizo.sdk.util.LogUtils;

/**
 * 两键
 */

public class PanelEuScene2Keys extends PanelEuScene implements IMethod_Power {
    public PanelEuScene2Keys() {
        LogUtils.d("Jas panel","PanelEuScene2Keys init");

        setProductClass((short) 512);
        setProductSku((short) 774);
        setOnline(true);
    }

    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.smart_switch_2key);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.smart_switch_2key);
    }

    /**
     * Same online and offline selection as the parent, using the two-key drawables.
     */
    @Override
    public int getImage(boolean isOnline) {
        if (isOnline){
            if (isOnline()){
                return R.drawable.panel_scene_two_online;
            }else {
                return R.drawable.panel_scene_two_outline;
            }
        }else {
            return R.drawable.panel_scene_two_online;
        }
    }
}
