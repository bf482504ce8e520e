/*
 * Four-key scene panel with SKU 775 and its own default name and drawables; button parsing is
 * inherited unchanged.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMethod_Power;

/**
 * 四键
 */

public class PanelEuScene4Keys extends PanelEuScene implements IMethod_Power {
    public PanelEuScene4Keys() {
        setProductClass((short) 512);
        setProductSku((short) 775);
        // Replaces the parent's 0, so default labels become phyPosition minus 2; for example,
        // position 3 is labelled 1.
        numberDelta=-2;
        setOnline(true);

    }

    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.smart_switch_4key);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.smart_switch_4key);
    }

    /**
     * Same online and offline selection as the parent, using the four-key drawables.
     */
    @Override
    public int getImage(boolean isOnline) {
        if (isOnline){
            if (isOnline()) {
                return R.drawable.panel_scene_four_online;
            } else {
                return R.drawable.panel_scene_four_outline;
            }
        }else {
            return R.drawable.panel_scene_four_online;
        }
    }
}
