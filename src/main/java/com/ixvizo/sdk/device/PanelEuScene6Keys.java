/*
 * Six-key scene panel with SKU 776 and its own default name and drawables; button parsing is
 * inherited unchanged.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMethod_Power;

/**
 * 六键
 */

public class PanelEuScene6Keys extends PanelEuScene implements IMethod_Power {
    public PanelEuScene6Keys() {
        setProductClass((short) 512);
        setProductSku((short) 776);
        // Same -2 label offset as the four-key panel; for example, position 4 is labelled 2.
        numberDelta=-2;
        setOnline(true);

    }

    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.smart_switch_6key);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.smart_switch_6key);
    }

    /**
     * Same online and offline selection as the parent, using the six-key drawables.
     */
    @Override
    public int getImage(boolean isOnline) {
        if (isOnline){
            if (isOnline()){
                return R.drawable.panel_scene_six_online;
            }else {
                return R.drawable.panel_scene_six_outline;
            }
        }else {
            return R.drawable.panel_scene_six_online;
        }
    }
}
