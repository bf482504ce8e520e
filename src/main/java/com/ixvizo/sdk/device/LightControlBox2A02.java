/*
 * Models a control-box light whose default name and drawables come from its product SKU, using the
 * plain non-CT string and drawable resources. Unlike LightControlBox2A01, it implements no Warm
 * interface and does not override setNotifyInfo, so notification handling is whatever
 * LightCtControlBox2A provides. getImage chooses among the on, off and offline tables by online
 * state and brightness. Each table, like the name lookup, covers SKUs 0x0001 to 0x000B, 13, 14 and
 * 18, with a default for the rest.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;

public class LightControlBox2A02 extends LightCtControlBox2A {

    @Override
    public void setDeviceDefaultName() {
        // This uses the same SKU lookup as getDefaultName, so the two agree for a given SKU.
        this.deviceName = get2A02DefaultName();
    }

    @Override
    public String getDefaultName() {
        return get2A02DefaultName();
    }


    @Override
    public int getImage(boolean isControl) {
        // The SKU is read once per call and passed to the chosen table; outside a control view the
        // on table is used whatever the state. Example: an offline SKU 0x0008 device gets
        // device_zenith_offline, and online with bright 5 it gets device_zenith.
        final short productSku = getProductSku();
        if (isControl) {
            if (this.isOnline()) {
                // A bright above zero counts as on; zero or a negative value counts as off.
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
     * Each call rereads the SKU, so the name reflects the SKU at call time rather than at
     * construction.
     */
    private String get2A02DefaultName() {
        final short productSku = getProductSku();
        String name;
        // Labels mix hex and decimal: 13 and 14 equal 0x000D and 0x000E, while 0x000C and 15 to 17
        // fall to the default.
        switch (productSku) {
            case 0x0001:
                name = BleApplication.getInstance().getContext().getString(R.string.decorative_light);
                break;
            case 0x0002:
                name = BleApplication.getInstance().getContext().getString(R.string.celling_light);
                break;
            case 0x0003:
                name = BleApplication.getInstance().getContext().getString(R.string.strap_light);
                break;
            case 0x0004:
                name = BleApplication.getInstance().getContext().getString(R.string.down_light);
                break;
            case 0x0005:
                name = BleApplication.getInstance().getContext().getString(R.string.light_spot);
                break;
            case 0x0006:
                name = BleApplication.getInstance().getContext().getString(R.string.panel_light);
                break;
            case 0x0007:
                name = BleApplication.getInstance().getContext().getString(R.string.floor_light);
                break;
            case 0x0008:
                name = BleApplication.getInstance().getContext().getString(R.string.chandelier_light);
                break;
            case 0x0009:
                name = BleApplication.getInstance().getContext().getString(R.string.lima);
                break;
            case 0x000A:
                name = BleApplication.getInstance().getContext().getString(R.string.cove_light);
                break;
            case 0x000B:
                name = BleApplication.getInstance().getContext().getString(R.string.track_light_control_box);
                break;
            case 13:
                name = BleApplication.getInstance().getContext().getString(R.string.wall_washer_light);
                break;
            case 14:
                name = BleApplication.getInstance().getContext().getString(R.string.wall_light);
                break;
            case 18:
                name = BleApplication.getInstance().getContext().getString(R.string.tube_light);
                break;
            // Any unlisted SKU, including 0, gets the generic smart-light name, the same fallback
            // LightControlBox2A01 uses.
            default:
                name = BleApplication.getInstance().getContext().getString(R.string.ble_smart_light);
                break;
        }
        return name;
    }

    /**
     * Returns the drawable for a lit device; it is also used outside control views.
     */
    private int getOnImage(final short productSku) {
        int image;
        switch (productSku) {
            case 0x0001:
                image = R.drawable.device_decorative;
                break;
            case 0x0002:
                image = R.drawable.celling_light_on;
                break;
            case 0x0003:
                image = R.drawable.strip_light_on;
                break;
            case 0x0004:
                image = R.drawable.device_td;
                break;
            case 0x0005:
                image = R.drawable.device_blespot;
                break;
            case 0x0006:
                image = R.drawable.device_mbd;
                break;
            case 0x0007:
                image = R.drawable.floor_light_on;
                break;
            case 0x0008:
                image = R.drawable.device_zenith;
                break;
            case 0x0009:
                image = R.drawable.device_lima;
                break;
            case 0x000A:
                image = R.drawable.trough_light_on;
                break;
            case 0x000B:
                image = R.drawable.track_light_on;
                break;
            case 13:
                image = R.drawable.wall_washer_light_on;
                break;
            case 14:
                image = R.drawable.wall_light_on;
                break;
            // SKU 18 shares the 0x0004 drawable in this table and in the other two.
            case 18:
                image = R.drawable.device_td;
                break;
            // Unlisted SKUs use the generic lit drawable, matching the other control-box classes.
            default:
                image = R.drawable.device_light_bluesmart;
        }
        return image;
    }

    /**
     * Returns the drawable for an online device with bright zero or below, keyed by the same SKU
     * values as getOnImage.
     */
    private int getOffImage(final short productSku) {
        int image;
        switch (productSku) {
            case 0x0001:
                image = R.drawable.device_decorative_off;
                break;
            case 0x0002:
                image = R.drawable.celling_light_off;
                break;
            case 0x0003:
                image = R.drawable.strip_light_off;
                break;
            case 0x0004:
                image = R.drawable.device_td_off;
                break;
            // SKU 0x0005 takes the blespot_cct off drawable, the same one LightControlBox2A01 uses
            // for that SKU, while its on drawable is device_blespot.
            case 0x0005:
                image = R.drawable.device_blespot_cct_off;
                break;
            case 0x0006:
                image = R.drawable.device_mbd_off;
                break;
            case 0x0007:
                image = R.drawable.floor_light_off;
                break;
            case 0x0008:
                image = R.drawable.device_zenith_off;
                break;
            case 0x0009:
                image = R.drawable.device_lima_off;
                break;
            case 0x000A:
                image = R.drawable.trough_light_off;
                break;
            case 0x000B:
                image = R.drawable.track_light_off;
                break;
            case 13:
                image = R.drawable.wall_washer_light_off;
                break;
            case 14:
                image = R.drawable.wall_light_off;
                break;
            case 18:
                image = R.drawable.device_td_off;
                break;
            // Unlisted SKUs get the generic off drawable, so unlike in LightControlBox2A01 their
            // icon changes when brightness drops to zero.
            default:
                image = R.drawable.device_light_bluesmart_off;
                break;
        }
        return image;
    }

    /**
     * Returns the drawable for a device that is not online; getImage checks for this before
     * brightness.
     */
    private int getOfflineImage(final short productSku) {
        int image;
        switch (productSku) {
            case 0x0001:
                image = R.drawable.device_decorative_offline;
                break;
            case 0x0002:
                image = R.drawable.celling_light_offline;
                break;
            case 0x0003:
                image = R.drawable.strip_light_offline;
                break;
            case 0x0004:
                image = R.drawable.device_td_offline;
                break;
            // SKU 0x0005 again shares the blespot_cct offline drawable with LightControlBox2A01.
            case 0x0005:
                image = R.drawable.device_blespot_cct_offline;
                break;
            case 0x0006:
                image = R.drawable.device_mbd_offline;
                break;
            case 0x0007:
                image = R.drawable.floor_light_offline;
                break;
            case 0x0008:
                image = R.drawable.device_zenith_offline;
                break;
            case 0x0009:
                image = R.drawable.device_lima_offline;
                break;
            case 0x000A:
                image = R.drawable.trough_light_offline;
                break;
            case 0x000B:
                image = R.drawable.track_light_offline;
                break;
            case 13:
                image = R.drawable.wall_washer_light_offline;
                break;
            case 14:
                image = R.drawable.wall_light_offline;
                break;
            case 18:
                image = R.drawable.device_td_offline;
                break;
            // Unlisted SKUs fall back to the generic offline drawable.
            default:
                image = R.drawable.device_light_bluesmart_offline;
                break;
        }
        return image;
    }
}
