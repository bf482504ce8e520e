/*
 * Models a control-box light whose default name and drawables are chosen from its product SKU and
 * which also carries a colour temperature. setNotifyInfo copies cct from a reported device of the
 * same class after the parent has copied its own fields. The name lookup and the image lookups
 * share one set of SKU values: 0x0001 to 0x000B, 13, 14 and 18 each get their own string and
 * drawables, and any other SKU falls back to the generic ble_smart_light resources. getImage picks
 * one of three drawable tables from online state and brightness, then indexes that table by SKU.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.util.LogUtils;

public class LightControlBox2A01 extends LightCtControlBox2A implements Warm {
    @Override
    public void setNotifyInfo(BaseControlDevice controlDevice) {
        // The parent call runs first so the shared fields are updated before cct. When the
        // reported device is not a LightControlBox2A01, the local cct keeps its old value.
        super.setNotifyInfo(controlDevice);
        if (controlDevice instanceof LightControlBox2A01) {
            this.cct = ((LightControlBox2A01) controlDevice).getCct();
            LogUtils.d("Jas", "2A设备上报数据name：" + this.getDeviceName() + " bright:" + bright + "   色温："+cct);
        }
    }

    @Override
    public void setDeviceDefaultName() {
        // This uses the same SKU lookup as getDefaultName, so the stored name and the default name
        // agree for a given SKU.
        this.deviceName = get2A01DefaultName();
    }

    @Override
    public String getDefaultName() {
        return get2A01DefaultName();
    }


    @Override
    public int getImage(boolean isControl) {
        // The SKU is read once and handed to whichever table is chosen; outside a control view the
        // on table is used regardless of online state or brightness. Example: an online SKU 0x0004
        // device with bright 0 gets device_ctdown_off.
        final short productSku = getProductSku();
        if (isControl) {
            if (this.isOnline()) {
                if (bright > 0) {
                    return getOnImage(productSku);
                } else {
                    return getOffImage(productSku);
                }
            } else {
                return getOfflineImage(productSku);
            }
        } else {
            return getOnImage(productSku);
        }
    }

    /**
     * Each call reads the SKU again, so the name reflects the SKU at call time rather than at
     * construction.
     */
    private String get2A01DefaultName() {
        final short productSku = getProductSku();
        String name;
        // Case labels mix hex and decimal: 13 and 14 are 0x000D and 0x000E. 0x000C, 15, 16 and 17
        // have no case, so they reach the default like any other unlisted SKU.
        switch (productSku) {
            case 0x0001:
                name = BleApplication.getInstance().getContext().getString(R.string.decorative_light);
                break;
            case 0x0002:
                name = BleApplication.getInstance().getContext().getString(R.string.celling_light);
                break;
            case 0x0003:
                name = BleApplication.getInstance().getContext().getString(R.string.ct_strap_light);
                break;
            case 0x0004:
                name = BleApplication.getInstance().getContext().getString(R.string.ct_down_light);
                break;
            case 0x0005:
                name = BleApplication.getInstance().getContext().getString(R.string.light_ct_spot);
                break;
            case 0x0006:
                name = BleApplication.getInstance().getContext().getString(R.string.ct_panel_light);
                break;
            case 0x0007:
                name = BleApplication.getInstance().getContext().getString(R.string.ct_floor_light);
                break;
            case 0x0008:
                name = BleApplication.getInstance().getContext().getString(R.string.ct_chandelier_light);
                break;
            case 0x0009:
                name = BleApplication.getInstance().getContext().getString(R.string.ct_lima_light);
                break;
            case 0x000A:
                name = BleApplication.getInstance().getContext().getString(R.string.ct_cove_light);
                break;
            case 0x000B:
                name = BleApplication.getInstance().getContext().getString(R.string.ct_track_light_control_box);
                break;
            case 13:
                name = BleApplication.getInstance().getContext().getString(R.string.ct_wall_washer_light);
                break;
            case 14:
                name = BleApplication.getInstance().getContext().getString(R.string.ct_wall_light);
                break;
            case 18:
                name = BleApplication.getInstance().getContext().getString(R.string.ct_tube_light);
                break;
            // Unlisted SKUs, including 0 and negative values, get the generic smart-light name.
            default:
                name = BleApplication.getInstance().getContext().getString(R.string.ble_smart_light);
                break;
        }
        return name;
    }

    /**
     * Returns the drawable for a lit device and covers the same SKU set as the name lookup.
     */
    private int getOnImage(final short productSku) {
        int image;
        switch (productSku) {
            case 0x0001:
                image = R.drawable.device_decorative_cct_on;
                break;
            case 0x0002:
                image = R.drawable.celling_light_cct_on;
                break;
            case 0x0003:
                image = R.drawable.device_strap;
                break;
            case 0x0004:
                image = R.drawable.device_ctdown;
                break;
            case 0x0005:
                image = R.drawable.device_blespot_cct_on;
                break;
            case 0x0006:
                image = R.drawable.device_ctpanel;
                break;
            case 0x0007:
                image = R.drawable.floor_light_cct_on;
                break;
            case 0x0008:
                image = R.drawable.pendant_light_cct_on;
                break;
            case 0x0009:
                image = R.drawable.linear_light_cct_on;
                break;
            case 0x000A:
                image = R.drawable.trough_light_cct_on;
                break;
            case 0x000B:
                image = R.drawable.track_light_cct_on;
                break;
            case 13:
                image = R.drawable.wall_washer_cct_light_on;
                break;
            case 14:
                image = R.drawable.wall_light_cct_on;
                break;
            // SKU 18 reuses the 0x0004 drawable here and in the off and offline tables, so both
            // SKUs show the same icon.
            case 18:
                image = R.drawable.device_ctdown;
                break;
            // Unlisted SKUs share the generic drawable that LightControlBox2A00 shows when it is
            // on.
            default:
                image = R.drawable.device_light_bluesmart;
                break;
        }
        return image;
    }

    /**
     * Returns the drawable for an online device whose bright is zero or below, keyed by the same
     * SKU values as getOnImage.
     */
    private int getOffImage(final short productSku) {
        int image;
        switch (productSku) {
            case 0x0001:
                image = R.drawable.device_decorative_cct_off;
                break;
            case 0x0002:
                image = R.drawable.celling_light_cct_off;
                break;
            case 0x0003:
                image = R.drawable.device_strap_off;
                break;
            case 0x0004:
                image = R.drawable.device_ctdown_off;
                break;
            case 0x0005:
                image = R.drawable.device_blespot_cct_off;
                break;
            case 0x0006:
                image = R.drawable.device_ctpanel_off;
                break;
            case 0x0007:
                image = R.drawable.floor_light_cct_off;
                break;
            case 0x0008:
                image = R.drawable.pendant_light_cct_off;
                break;
            case 0x0009:
                image = R.drawable.linear_light_cct_off;
                break;
            case 0x000A:
                image = R.drawable.trough_light_cct_off;
                break;
            case 0x000B:
                image = R.drawable.track_light_cct_off;
                break;
            case 13:
                image = R.drawable.wall_washer_cct_light_off;
                break;
            case 14:
                image = R.drawable.wall_light_cct_off;
                break;
            case 18:
                image = R.drawable.device_ctdown_off;
                break;
            // This default returns device_light_bluesmart, the same drawable getOnImage gives
            // unlisted SKUs, so for those SKUs the image does not change when bright drops to
            // zero.
            default:
                image = R.drawable.device_light_bluesmart;
                break;
        }
        return image;
    }

    /**
     * Returns the drawable for a device that is not online; getImage chooses this table before it
     * looks at brightness.
     */
    private int getOfflineImage(final short productSku) {
        int image;
        switch (productSku) {
            case 0x0001:
                image = R.drawable.device_decorative_cct_offline;
                break;
            case 0x0002:
                image = R.drawable.celling_light_cct_offline;
                break;
            case 0x0003:
                image = R.drawable.device_strap_offline;
                break;
            case 0x0004:
                image = R.drawable.device_ctdown_offline;
                break;
            case 0x0005:
                image = R.drawable.device_blespot_cct_offline;
                break;
            case 0x0006:
                image = R.drawable.device_ctpanel_offline;
                break;
            case 0x0007:
                image = R.drawable.floor_light_cct_offline;
                break;
            case 0x0008:
                image = R.drawable.pendant_light_cct_offline;
                break;
            case 0x0009:
                image = R.drawable.linear_light_cct_offline;
                break;
            case 0x000A:
                image = R.drawable.trough_light_cct_offline;
                break;
            case 0x000B:
                image = R.drawable.track_light_cct_offline;
                break;
            case 13:
                image = R.drawable.wall_washer_cct_light_offline;
                break;
            case 14:
                image = R.drawable.wall_light_cct_offline;
                break;
            case 18:
                image = R.drawable.device_ctdown_offline;
                break;
            // Unlisted SKUs use the generic offline drawable.
            default:
                image = R.drawable.device_light_bluesmart_offline;
                break;
        }
        return image;
    }

}
