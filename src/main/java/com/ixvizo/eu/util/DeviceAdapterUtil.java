/*
 * Fills the views of one device row from a BaseControlDevice. The thirteen-argument deviceAdapter
 * does the work: it goes through the energy, SKU, RSSI, name, SKU/MAC, brightness bar, on/off
 * text, fault icon and device icon views in turn, and picks what to show with instanceof tests on
 * the device. The shorter overloads only forward to it, passing null for the views they lack and
 * false for the flags. skuControlAdapter is separate: it sets a name and a type icon for a device,
 * and for the two control box types it picks the icon by product SKU number.
 */
package com.ixvizo.eu.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.bleinterface.IMethod_Light;
import com.ixvizo.sdk.bleinterface.IMethod_NoMotion;
import com.ixvizo.sdk.bleinterface.IMethod_Power;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightBleDigitalBlueSky;
import com.ixvizo.sdk.device.LightBleDownLightPlatinumdrill;
import com.ixvizo.sdk.device.LightBleDownTown;
import com.ixvizo.sdk.device.LightBleHighbay;
import com.ixvizo.sdk.device.LightBlePanel;
import com.ixvizo.sdk.device.LightBlePlatformSpotLight;
import com.ixvizo.sdk.device.LightBleSpot;
import com.ixvizo.sdk.device.LightBleSpotPlatinumdrill;
import com.ixvizo.sdk.device.LightBleStreetLightG2;
import com.ixvizo.sdk.device.LightBleWaterProof;
import com.ixvizo.sdk.device.LightCTControlBox;
import com.ixvizo.sdk.device.LightCTDownLight;
import com.ixvizo.sdk.device.LightCTPanelLight;
import com.ixvizo.sdk.device.LightCommercialMin1;
import com.ixvizo.sdk.device.LightCommercialMin10;
import com.ixvizo.sdk.device.LightControlBox2A01;
import com.ixvizo.sdk.device.LightControlBox2A02;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightCurtainMotorOpenClose;
import com.ixvizo.sdk.device.LightCurtainMotorRoller;
import com.ixvizo.sdk.device.LightCurtainMotorShutter;
import com.ixvizo.sdk.device.LightLima;
import com.ixvizo.sdk.device.LightOnlySwitch;
import com.ixvizo.sdk.device.LightOnlySwitchCommercialSwitch;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.LightStrap;
import com.ixvizo.sdk.device.LightTrackControlBox;
import com.ixvizo.sdk.device.LightZenith;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.device.SensorMagnetic;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.device.SensorMotionDaylightMicrowaveSupportMotion;
import com.ixvizo.sdk.device.SensorSomato;
import com.ixvizo.sdk.util.SKUUtil;

import java.util.Locale;

/**
 * Holds no state; each method writes only to the views passed in, so one instance can serve any
 * number of rows.
 */
public class DeviceAdapterUtil {

    /**
     * Any view except deviceicon and skuMacTxt may be null and is then left untouched; those two
     * are written on every call, so callers must always pass them. skuMac chooses both the second
     * text line (MAC or default name) and the icon variant passed to getImage. isTestState only
     * decides whether the RSSI text is visible.
     */
    public void deviceAdapter(Context context, BaseControlDevice mDevice, ImageView deviceicon, TextView skuMacTxt, TextView deviceNameTxt
            , TextView onlinetxt, LinearLayout brightbarll, boolean skuMac, ImageView lowBatteryTxt, TextView itemtvrssi, boolean isTestState, TextView skutxt,TextView tvenergy) {
        // The energy text appears only for a Panel that also implements IMethod_Power; every other
        // device hides it explicitly rather than leaving the view as it was.
        if (tvenergy!=null){
            if (mDevice instanceof Panel){
                if (mDevice instanceof IMethod_Power){
                    tvenergy.setVisibility(View.VISIBLE);
                    Panel panel = (Panel) mDevice;
                    int power = panel.getPower();
                    // A power of 0 is shown as "--" rather than "0%", while 75 becomes "75%".
                    tvenergy.setText(power == 0 ? "--" :power + "%");
                }else {
                    tvenergy.setVisibility(View.GONE);
                }
            }else {
                tvenergy.setVisibility(View.GONE);
            }
        }

        //判断有没有sku布局
        if (null != skutxt) {
            // SKUUtil merges the class and SKU numbers into one string, which is shown as "SKU:"
            // followed by that string.
            String sku = SKUUtil.mergeClassSku(mDevice.getProductClass(), mDevice.getProductSku());
            skutxt.setText(String.format("SKU:%s", sku));
        }
        //信号文本
        if (null != itemtvrssi) {
            // The integer RSSI is formatted with the default locale, so -70 gives "-70 db"; the
            // text is always set, but it is only visible in test state.
            itemtvrssi.setText(String.format(Locale.getDefault(), "%d db", mDevice.getRssi()));
            itemtvrssi.setVisibility(isTestState ? View.VISIBLE : View.GONE);
        }
        //设备名称更新
        if (null != deviceNameTxt) {
            deviceNameTxt.setText(mDevice.getDeviceName());
        }

        //SKU MAC 文本
        if (skuMac) {
            // skuMacTxt has no null check here, unlike the other text views.
            skuMacTxt.setText(mDevice.getMac());
        } else {
            skuMacTxt.setText(mDevice.getDefaultName());
        }

        //亮度更新
        if (null != brightbarll) {
            // A SensorMotionDaylight shows the brightness bar unless it is also one of the three
            // listed sensor kinds. A Light shows it unless it is switch-only, and any other device
            // hides it.
            if (mDevice instanceof SensorMotionDaylight) {
                brightbarll.setVisibility(mDevice instanceof SensorMagnetic || mDevice instanceof SensorSomato || mDevice instanceof SensorMotionDaylightMicrowaveSupportMotion ? View.GONE : View.VISIBLE);
            } else if (mDevice instanceof Light) {
                if (mDevice instanceof LightOnlySwitch) {
                    brightbarll.setVisibility(View.GONE);
                } else {
                    brightbarll.setVisibility(View.VISIBLE);
                }
            } else {
                brightbarll.setVisibility(View.GONE);
            }
        }

        //开关状态文本
        if (null != onlinetxt) {
            // LightCurtainMotor is tested before Light, so a curtain motor never shows on/off text
            // even if it is also a Light.
            if (mDevice instanceof LightCurtainMotor) {
                onlinetxt.setVisibility(View.GONE);
            } else if (mDevice instanceof Light) {
                // For an online light, the on state comes from a different field depending on
                // type: getOnOff() above zero for switch-only lights, getOpenstate() equal to 1
                // for remote control spot lights, and brightness above zero for all others. The
                // view is enabled only when the light is on, so its enabled state matches the
                // text.
                Light light = (Light) mDevice;
                if (light.isOnline()) {
                    onlinetxt.setVisibility(View.VISIBLE);
                    if (light instanceof LightOnlySwitch) {
                        LightOnlySwitch lightOnlySwitch = (LightOnlySwitch) light;
                        boolean isOn = lightOnlySwitch.getOnOff()>0?true:false;
                        onlinetxt.setText(isOn ? R.string.on : R.string.off);
                        onlinetxt.setEnabled(isOn);
                    }else {
                        if (light instanceof LightRemoteControlSpotLight) {
                            LightRemoteControlSpotLight lightRemoteControlSpotLight = (LightRemoteControlSpotLight) light;
                            boolean isOn = lightRemoteControlSpotLight.getOpenstate() == 1;
                            onlinetxt.setText(isOn ? R.string.on : R.string.off);
                            onlinetxt.setEnabled(isOn);
                        }else {
                            boolean isOn = light.getBright() > 0;
                            onlinetxt.setText(isOn ? R.string.on : R.string.off);
                            onlinetxt.setEnabled(isOn);
                        }
                    }
                } else {
                    onlinetxt.setVisibility(View.GONE);
                }
            }else if (mDevice instanceof IMethod_NoMotion) {
                // This branch comes before the SensorMotionDaylight one, so a device matching both
                // is handled here. Among IMethod_NoMotion devices, only an online SensorMagnetic
                // gets text: gate open when isPeopleIn() is true, and gate closed otherwise.
                if (mDevice instanceof SensorMagnetic) {
                    if (mDevice.isOnline()) {

                        onlinetxt.setVisibility(View.VISIBLE);

                        SensorMagnetic sensorMagnetic = (SensorMagnetic) mDevice;
                        onlinetxt.setText(sensorMagnetic.isPeopleIn() ? R.string.gate_open : R.string.gate_close);
                    }else {
                        onlinetxt.setVisibility(View.GONE);
                    }
                } else {
                    onlinetxt.setVisibility(View.GONE);
                }
            }else if (mDevice instanceof SensorMotionDaylight) {
                // An online SensorMotionDaylight shows motion or none according to isPeopleIn();
                // when it is offline the text is hidden.
                SensorMotionDaylight sensor = (SensorMotionDaylight) mDevice;
                if (sensor.isOnline()){

                    onlinetxt.setVisibility(View.VISIBLE);

                    onlinetxt.setText(sensor.isPeopleIn() ? R.string.motion : R.string.none);
                }else {
                    onlinetxt.setVisibility(View.GONE);
                }
            } else {
                onlinetxt.setVisibility(View.GONE);
            }
        }
        //低电量更新
        if (null != lowBatteryTxt) {
            // getErrorImage() returns a drawable id, and -1 means there is no error icon to show.
            // Only PanelEuScene and Light devices can show one, and PanelEuScene is tested first.
            if (mDevice instanceof PanelEuScene) {
                PanelEuScene panel = (PanelEuScene) mDevice;
                int errorImage = panel.getErrorImage();
                if (errorImage == -1) {
                    lowBatteryTxt.setVisibility(View.GONE);
                } else {
                    lowBatteryTxt.setImageResource(errorImage);
                    lowBatteryTxt.setVisibility(View.VISIBLE);
                }
            }else if (mDevice instanceof Light) {
                Light light = (Light) mDevice;
                int errorImage = light.getErrorImage();
                if (errorImage == -1) {
                    lowBatteryTxt.setVisibility(View.GONE);
                } else {
                    lowBatteryTxt.setImageResource(errorImage);
                    lowBatteryTxt.setVisibility(View.VISIBLE);
                }
            } else {
                lowBatteryTxt.setVisibility(View.GONE);
            }
        }
        // Branch order decides the icon: Panel, then Sensor, then Light, then the fallback. Panels
        // and sensors blink through AnimUtil whenever isGetNotify() is set, but among lights only
        // curtain motors blink.
        if (mDevice instanceof Panel) {
            PanelEuScene panel = (PanelEuScene) mDevice;
            deviceicon.setImageDrawable(ContextCompat.getDrawable(context, panel.getImage(skuMac)));
            if (mDevice.isGetNotify()){
                AnimUtil.setImgTwinkle(deviceicon);
            }
        }else if (mDevice instanceof Sensor) {
            Sensor sensor = (Sensor) mDevice;
            deviceicon.setImageDrawable(ContextCompat.getDrawable(context, sensor.getImage(skuMac)));
            if (mDevice.isGetNotify()){
                AnimUtil.setImgTwinkle(deviceicon);
            }
        }else if (mDevice instanceof Light){
            Light light = (Light) mDevice;
            deviceicon.setImageDrawable(ContextCompat.getDrawable(context, light.getImage(skuMac)));
            if (mDevice instanceof LightCurtainMotor){
                if (mDevice.isGetNotify()) {
                    AnimUtil.setImgTwinkle(deviceicon);
                }
            }
        } else if (skuMac) {
            deviceicon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.device_light_on));
        } else {
            if (mDevice.isOnline()) {
                deviceicon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.device_light_off));
            } else {
                deviceicon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.device_light_offline));
            }
        }
    }

    /**
     * Forwards with no RSSI or SKU view and with test state off.
     */
    public void deviceAdapter(Context context, BaseControlDevice mDevice, ImageView deviceicon, TextView skuMacTxt, TextView deviceNameTxt
            , TextView onlinetxt, LinearLayout brightbarll, boolean skuMac, ImageView lowBatteryTxt, TextView tvenergy) {
        deviceAdapter(context,mDevice,deviceicon,skuMacTxt,deviceNameTxt,onlinetxt,brightbarll,skuMac,lowBatteryTxt,null,false,null,tvenergy);
    }
    /**
     * Forces skuMac true, so the MAC and the MAC-variant icon are shown. The on/off text,
     * brightness bar, RSSI, SKU and energy views are skipped.
     */
    public void deviceAdapter(Context context, BaseControlDevice mDevice, ImageView deviceicon, TextView skuMacTxt, TextView deviceNameTxt
            , ImageView lowBatteryTxt) {
        deviceAdapter(context,mDevice,deviceicon,skuMacTxt,deviceNameTxt,null,null,true,lowBatteryTxt,null,false,null,null);
    }
    /**
     * Sets only the icon, the default name in skuMacTxt (skuMac is false) and the SKU text.
     */
    public void deviceAdapter(Context context, BaseControlDevice mDevice, ImageView deviceicon,TextView skuMacTxt,TextView skutxt) {
        deviceAdapter(context, mDevice, deviceicon, skuMacTxt, null, null, null, false, null, null, false, skutxt,null);
    }
    /**
     * A device implementing IMethod_Light gets its default name and an icon chosen by concrete
     * type, tested top down so the first match wins. Any other device gets the generic control
     * icon and its device name.
     */
    public void skuControlAdapter(TextView skuName, ImageView skuIcon, BaseControlDevice bd){
        if (bd instanceof IMethod_Light) {
            skuName.setText(bd.getDefaultName());
            if (bd instanceof LightControlBox2A01){
                // For this control box the icon follows the product SKU number: 1, 2, 4, 5 and 6
                // each map to an icon, and any other value, such as 3, falls back to the same icon
                // as 2.
                short type = bd.getProductSku();
                if (type == 1){
                    skuIcon.setImageResource(R.drawable.device_decorative);
                }else if (type == 2){
                    skuIcon.setImageResource(R.drawable.device_light_bluesmart);
                }else if (type == 4){
                    skuIcon.setImageResource(R.drawable.device_ctdown);
                }else if (type == 5){
                    skuIcon.setImageResource(R.drawable.device_blespot);
                }else if (type == 6){
                    skuIcon.setImageResource(R.drawable.device_ctpanel);
                }else {
                    skuIcon.setImageResource(R.drawable.device_light_bluesmart);
                }
            }else if (bd instanceof LightControlBox2A02){
                // Same scheme as the box above, but 4 and 6 map to different icons and 11 is
                // added; an unlisted value such as 7 gets the fallback icon.
                short type = bd.getProductSku();
                if (type == 1){
                    skuIcon.setImageResource(R.drawable.device_decorative);
                }else if (type == 2){
                    skuIcon.setImageResource(R.drawable.device_light_bluesmart);
                }else if (type == 4){
                    skuIcon.setImageResource(R.drawable.device_td);
                }else if (type == 5){
                    skuIcon.setImageResource(R.drawable.device_blespot);
                }else if (type == 6){
                    skuIcon.setImageResource(R.drawable.device_mbd);
                }else if (type == 11){
                    skuIcon.setImageResource(R.drawable.device_track);
                }else {
                    skuIcon.setImageResource(R.drawable.device_light_bluesmart);
                }
            }else if (bd instanceof LightBleDigitalBlueSky){
                skuIcon.setImageResource(R.drawable.device_bluesky);
            }else if (bd instanceof LightBleStreetLightG2){
                skuIcon.setImageResource(R.drawable.device_streelight_td);
            }else if (bd instanceof LightBleDownTown){
                skuIcon.setImageResource(R.drawable.device_td);
            }else if (bd instanceof LightBleDownLightPlatinumdrill){
                skuIcon.setImageResource(R.drawable.device_ctdown);
            }else if (bd instanceof LightBlePanel){
                skuIcon.setImageResource(R.drawable.device_mbd);
            }else if (bd instanceof LightCommercialMin1 || bd instanceof LightCommercialMin10){
                skuIcon.setImageResource(R.drawable.device_lamp);
            }else if (bd instanceof LightOnlySwitchCommercialSwitch){
                skuIcon.setImageResource(R.drawable.device_switch_on);
            }else if (bd instanceof LightLima){
                skuIcon.setImageResource(R.drawable.device_lima);
            }else if (bd instanceof LightZenith){
                skuIcon.setImageResource(R.drawable.device_zenith);
            }else if (bd instanceof LightCTControlBox){
                // Inside LightCTControlBox the narrower types are tested first; a box matching
                // none of them gets the plain CT icon.
                if (bd instanceof LightCTDownLight){
                    skuIcon.setImageResource(R.drawable.device_ctdown);
                }else if (bd instanceof LightCTPanelLight){
                    skuIcon.setImageResource(R.drawable.device_ctpanel);
                }else if (bd instanceof LightStrap){
                    skuIcon.setImageResource(R.drawable.device_strap);
                }else {
                    skuIcon.setImageResource(R.drawable.device_ct);
                }
            }else if (bd instanceof LightTrackControlBox){
                skuIcon.setImageResource(R.drawable.device_track);
            }else if (bd instanceof LightBleHighbay){
                skuIcon.setImageResource(R.drawable.device_highbay);
            }else if (bd instanceof LightBleWaterProof){
                skuIcon.setImageResource(R.drawable.device_waterproof);
            }else if (bd instanceof LightCurtainMotorShutter){
                skuIcon.setImageResource(R.drawable.motor_shutter_online);
            }else if (bd instanceof LightCurtainMotorOpenClose){
                skuIcon.setImageResource(R.drawable.motor_openclose_online);
            }else if (bd instanceof LightCurtainMotorRoller){
                skuIcon.setImageResource(R.drawable.motor_roller_online);
            }else if (bd instanceof LightBleSpot || bd instanceof LightBlePlatformSpotLight || bd instanceof LightBleSpotPlatinumdrill){
                skuIcon.setImageResource(R.drawable.device_blespot);
            }else if (bd instanceof LightRemoteControlSpotLight){
                skuIcon.setImageResource(R.drawable.icon_remotecontrollight_on);
            }else {
                skuIcon.setImageResource(R.drawable.device_light_on);
            }
        }else {
            skuIcon.setImageResource(R.drawable.all_control_icon);
            skuName.setText(bd.getDeviceName());
        }
    }
}
