/*
 * Fills the views of a device row from a BaseControlDevice, choosing texts, visibilities and icons
 * by the device's runtime type and state. The long deviceAdapter overload does the work. Every
 * view except img_device and txt_deviceShortMac may be null and is then skipped, and the shorter
 * overloads fill the rest with nulls and fixed values. The branches are else-if chains of
 * instanceof tests, so the first matching type decides, and order matters when a device fits
 * several types. skuControlAdapter separately picks a name and icon for a control list, first by
 * IMethod_Light and then by concrete light class or product SKU.
 */
package com.ixvizo.eu.privateSystem.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
 * 设备显示判断工具类
 */
public class DeviceAdapterUtil {

    /***
     * 通用设备显示判断
     * @param context
     * @param device
     * @param img_device
     * @param txt_deviceShortMac
     * @param txt_deviceAddress
     * @param txt_deviceOnOff
     * @param ll_devicePvc
     * @param isMesh
     * @param img_deviceStatus
     * @param signal
     */
    public void deviceAdapter(Context context, BaseControlDevice device, ImageView img_device, TextView txt_deviceShortMac,
                              TextView txt_deviceAddress, TextView txt_deviceOnOff, LinearLayout ll_devicePvc,
                              boolean isMesh, ImageView img_deviceStatus, TextView signal, boolean isSingle, TextView txt_deviceSKU, TextView txt_deviceElectricity
    ) {
        // Battery text shows only for a Panel that also implements IMethod_Power. A power of 57
        // gives "57%" and 0 gives "--"; every other device hides the view.
        if(txt_deviceElectricity!=null){
            if (device instanceof Panel){
                if (device instanceof IMethod_Power){
                    txt_deviceElectricity.setVisibility(View.VISIBLE);
                    int i = ((Panel) device).getPower();
                    txt_deviceElectricity.setText(i==0?"--":i+"%");
                }else{
                    txt_deviceElectricity.setVisibility(View.GONE);
                }
            }else{
                txt_deviceElectricity.setVisibility(View.GONE);
            }
        }

        if(txt_deviceSKU!=null){
            // SKUUtil merges the class and SKU, and the view shows "SKU:" followed by the merged
            // value.
            txt_deviceSKU.setText(String.format("SKU:%s", SKUUtil.mergeClassSku(device.getProductClass(),device.getProductSku())));
        }

        if (signal != null){
            // RSSI is formatted with the default locale, so -62 gives "-62 db". The text is set
            // every time, but the view is visible only when isSingle is true.
            signal.setText(String.format(Locale.getDefault(),"%d db",device.getRssi()));
            signal.setVisibility(isSingle ? View.VISIBLE : View.GONE);
        }

        if (txt_deviceAddress!=null){
            txt_deviceAddress.setText(device.getDeviceName());
        }


        // This view has no null check and every overload passes it through, so it must exist. Mesh
        // rows show the MAC and other rows show the default name.
        if (isMesh){
            txt_deviceShortMac.setText(device.getMac());
        }else{
            txt_deviceShortMac.setText(device.getDefaultName());
        }

        // The environment-value row shows for daylight motion sensors other than the magnetic,
        // somato and microwave-support types. It also shows for lights other than on/off-only
        // switches, and it is hidden for everything else.
        if (ll_devicePvc != null){//是否显示环境模式值
            if(device instanceof SensorMotionDaylight){
                boolean isEnvironmentValue = !(device instanceof  SensorMagnetic) && !(device instanceof SensorSomato) && !(device instanceof SensorMotionDaylightMicrowaveSupportMotion);
                ll_devicePvc.setVisibility(isEnvironmentValue ? View.VISIBLE : View.GONE);//电池供电Sensor不显示
            }else if (device instanceof Light){
                ll_devicePvc.setVisibility(device instanceof  LightOnlySwitch ? View.GONE : View.VISIBLE);
            }else{
                ll_devicePvc.setVisibility(View.GONE);
            }
        }

        // Curtain motors are tested before Light, so a motor never reaches the on/off logic and
        // its label stays hidden.
        if(txt_deviceOnOff != null){//灯开关状态显示
            if(device instanceof LightCurtainMotor){
                if (txt_deviceOnOff!=null){// 电机不需要显示
                    txt_deviceOnOff.setVisibility(View.GONE);
                }
            }else if (device instanceof Light){
               Light light = (Light)device;
               // Offline lights hide the label. For online lights, "on" means getOnOff > 0 for
               // switches, an open state of 1 for remote spotlights and brightness > 0 for the
               // rest. For example, brightness 0 shows the off text with the view disabled.
               if(light.isOnline()){
                   boolean lightOn = false;
                   if(light instanceof LightOnlySwitch){
                        lightOn = ((LightOnlySwitch) light).getOnOff() > 0;
                   }else if(light instanceof LightRemoteControlSpotLight) {
                       lightOn = ((LightRemoteControlSpotLight) light).getOpenstate()==1;
                   }else {
                       lightOn = light.getBright() > 0;
                   }
                   txt_deviceOnOff.setVisibility(View.VISIBLE);
                   txt_deviceOnOff.setText(context.getString(lightOn ? R.string.on : R.string.off));
                   txt_deviceOnOff.setEnabled(lightOn);
               }else{
                   txt_deviceOnOff.setVisibility(View.GONE);
               }
           }
           else if(device instanceof IMethod_NoMotion){//电池供电
               if(device instanceof SensorMagnetic){
                   if(device.isOnline()){
                       txt_deviceOnOff.setVisibility(View.VISIBLE);
                       txt_deviceOnOff.setText(((SensorMagnetic) device).isPeopleIn() ? R.string.gate_open : R.string.gate_close);
                   }else{
                       txt_deviceOnOff.setVisibility(View.GONE);
                   }
               }else {
                   txt_deviceOnOff.setVisibility(View.GONE);
               }
           }else if(device instanceof SensorMotionDaylight){
               SensorMotionDaylight sensorMotionDaylight = (SensorMotionDaylight)device;
               // An online daylight motion sensor shows motion or none according to isPeopleIn; an
               // offline one hides the label.
               if(sensorMotionDaylight.isOnline()){
                   txt_deviceOnOff.setVisibility(View.VISIBLE);
                   txt_deviceOnOff.setText(sensorMotionDaylight.isPeopleIn() ? R.string.motion :  R.string.none);
               }else{
                   txt_deviceOnOff.setVisibility(View.GONE);
               }
           }
           else
               {
               txt_deviceOnOff.setVisibility(View.GONE);
           }
        }

        // Only PanelEuScene and Light carry this icon. A value of -1 hides it, and any other value
        // is shown as a drawable resource id.
        if (img_deviceStatus != null) {
            if (device instanceof PanelEuScene) {
                int id = ((PanelEuScene) device).getErrorImage();
                if (id == -1) {
                    img_deviceStatus.setVisibility(View.GONE);
                } else {
                    img_deviceStatus.setImageResource(id);
                    img_deviceStatus.setVisibility(View.VISIBLE);
                }
            }else if(device instanceof Light) {
                int id = ((Light) device).getErrorImage();
                if (id == -1) {
                    img_deviceStatus.setVisibility(View.GONE);
                } else {
                    img_deviceStatus.setImageResource(id);
                    img_deviceStatus.setVisibility(View.VISIBLE);
                }
            }else{
                img_deviceStatus.setVisibility(View.GONE);
            }
        }

        // Every Panel passed in must also be a PanelEuScene for the cast to succeed. Panels and
        // sensors twinkle on isGetNotify, and among lights only curtain motors do. img_device has
        // no null check, so it is required. A blink left from the row's last device is cleared first.
        img_device.clearAnimation();
        if (device instanceof Panel){
            img_device.setImageDrawable(ContextCompat.getDrawable(context,((PanelEuScene) device).getImage(isMesh)));
            if(device.isGetNotify()){
                AnimUtil.setImgTwinkle(img_device);
            }
        } else if (device instanceof Sensor){
            img_device.setImageDrawable(ContextCompat.getDrawable(context,((Sensor) device).getImage(isMesh)));
            if(device.isGetNotify()){
                AnimUtil.setImgTwinkle(img_device);
            }
        }else if (device instanceof Light){
            img_device.setImageDrawable(ContextCompat.getDrawable(context,((Light) device).getImage(isMesh)));
            if (device instanceof LightCurtainMotor){
                if(device.isGetNotify()){
                    AnimUtil.setImgTwinkle(img_device);
                }
            }
        }else if(isMesh){
            img_device.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.device_light_on));
        }else {
            if(device.isOnline()){
                img_device.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.device_light_off));
            }else{
                img_device.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.device_light_offline));
            }
        }
    }
    /***
     * 通用设备显示判断
     * @param context
     * @param device
     * @param img_device
     * @param txt_deviceShortMac
     * @param txt_deviceAddress
     * @param txt_deviceOnOff
     * @param ll_devicePvc
     * @param isMesh
     * @param img_deviceStatus
     * @param txt_deviceElectricity
     */
    public void deviceAdapter(Context context, BaseControlDevice device, ImageView img_device, TextView txt_deviceShortMac, TextView txt_deviceAddress, TextView txt_deviceOnOff, LinearLayout ll_devicePvc, boolean isMesh, ImageView img_deviceStatus, TextView txt_deviceElectricity) {
        // Forwards without signal or SKU views and with isSingle false.
        deviceAdapter(context, device, img_device,txt_deviceShortMac,txt_deviceAddress,txt_deviceOnOff, ll_devicePvc,isMesh,img_deviceStatus,null,false, null,txt_deviceElectricity);
    }

    public void deviceAdapter(Context context,BaseControlDevice device,ImageView img_device,TextView txt_deviceShortMac,TextView txt_deviceAddress,ImageView img_deviceStatus) {
        // Forwards as a mesh row, so the short-MAC view gets the MAC. The on/off, environment,
        // signal, SKU and electricity views are skipped.
        deviceAdapter(context,device,img_device,txt_deviceShortMac,txt_deviceAddress,null,null,true,
                img_deviceStatus,null,false,null,null);
    }
    /**
     * 单品不用，控制模块如果错误图标会有偏差
     * @param context
     * @param device
     * @param img_device
     * @param txt_deviceShortMac
     * @param txt_deviceSKU
     */
    public void deviceAdapter(Context context, BaseControlDevice device, ImageView img_device, TextView txt_deviceShortMac, TextView txt_deviceSKU) {
        // Forwards as a non-mesh row whose only extra view is the SKU view. The short-MAC view
        // gets the default name, and no status icon is set.
        deviceAdapter(context,device,img_device,txt_deviceShortMac,null,null,null,false,
                null,null,false,txt_deviceSKU,null);
    }
    /**
     * Lights (IMethod_Light) get their default name and the icon of the first matching class
     * below. Any other device gets its device name and the all-control icon.
     */
    public void skuControlAdapter(TextView txtDeviceName, ImageView imgDeviceIcon, BaseControlDevice device) {
        if (device instanceof IMethod_Light) {
            txtDeviceName.setText(device.getDefaultName());
            // Both control-box types pick the icon by product SKU, and unknown SKUs fall back to
            // the bluesmart icon. For example, SKU 11 gives the track icon on a 2A02 but the
            // fallback on a 2A01.
            if (device instanceof LightControlBox2A01) {
                 short sku = device.getProductSku();
                if (sku == 1) {// 智能单灯
                    imgDeviceIcon.setImageResource(R.drawable.device_decorative);
                } else if(sku == 2){// RGB面板灯
                    imgDeviceIcon.setImageResource(R.drawable.device_light_bluesmart);
                }else if (sku == 4) {
                    imgDeviceIcon.setImageResource(R.drawable.device_ctdown);
                } else if (sku == 5) {
                    imgDeviceIcon.setImageResource(R.drawable.device_blespot);
                } else if (sku == 6) {
                    imgDeviceIcon.setImageResource(R.drawable.device_ctpanel);
                } else {
                    imgDeviceIcon.setImageResource(R.drawable.device_light_bluesmart);
                }
            } else if (device instanceof LightControlBox2A02) {
                short sku = device.getProductSku();
                if (sku == 1) {// 智能单灯
                    imgDeviceIcon.setImageResource(R.drawable.device_decorative);
                } else if (sku == 11) {// 轨道
                    imgDeviceIcon.setImageResource(R.drawable.device_track);
                } else if(sku == 2){// RGB面板灯
                    imgDeviceIcon.setImageResource(R.drawable.device_light_bluesmart);
                }else if (sku == 4) {
                    imgDeviceIcon.setImageResource(R.drawable.device_td);
                }else if (sku == 5) {
                    imgDeviceIcon.setImageResource(R.drawable.device_blespot);
                }else if (sku == 6) {
                    imgDeviceIcon.setImageResource(R.drawable.device_mbd);
                }else {
                    imgDeviceIcon.setImageResource(R.drawable.device_light_bluesmart);
                }
            } else if (device instanceof LightBleDigitalBlueSky) {//天空蓝牙
                imgDeviceIcon.setImageResource(R.drawable.device_bluesky);
            } else if (device instanceof LightBleStreetLightG2) {//街道蓝牙灯
                imgDeviceIcon.setImageResource(R.drawable.device_streelight_td);
            } else if (device instanceof LightBleDownTown) {//直流调光二供一回自研方案
                imgDeviceIcon.setImageResource(R.drawable.device_td);
            }else if (device instanceof LightBleDownLightPlatinumdrill){//铂钻射灯二供一（多主复用器）
                imgDeviceIcon.setImageResource(R.drawable.device_ctdown);
            } else if (device instanceof LightBlePanel){//面板灯
                imgDeviceIcon.setImageResource(R.drawable.device_mbd);
            }  else if (device instanceof LightCommercialMin1 || device instanceof LightCommercialMin10){
                imgDeviceIcon.setImageResource(R.drawable.device_lamp);
            } else if (device instanceof LightOnlySwitchCommercialSwitch) {//商用开关
                imgDeviceIcon.setImageResource(R.drawable.device_switch_on);
            } else if (device instanceof LightLima) {//利马调光
                imgDeviceIcon.setImageResource(R.drawable.device_lima);
            }else if (device instanceof LightZenith) {
                imgDeviceIcon.setImageResource(R.drawable.device_zenith);
            } else if (device instanceof LightCTControlBox) {
                // Subtypes are resolved inside this branch; a CT control box that matches none of
                // them gets the generic CT icon.
                if (device instanceof LightCTDownLight) {
                    imgDeviceIcon.setImageResource(R.drawable.device_ctdown);
                } else if (device instanceof LightCTPanelLight) {
                    imgDeviceIcon.setImageResource(R.drawable.device_ctpanel);
                } else if (device instanceof LightStrap) {
                    imgDeviceIcon.setImageResource(R.drawable.device_strap);
                } else {
                    imgDeviceIcon.setImageResource(R.drawable.device_ct);
                }
            }else if(device instanceof LightTrackControlBox){
                imgDeviceIcon.setImageResource(R.drawable.device_track);
            }else if(device instanceof LightBleHighbay){
                imgDeviceIcon.setImageResource(R.drawable.device_highbay);
            }  else if (device instanceof LightBleWaterProof) {
                imgDeviceIcon.setImageResource(R.drawable.device_waterproof);
            } else if (device instanceof LightCurtainMotorShutter) {//百叶窗电机
                imgDeviceIcon.setImageResource(R.drawable.motor_shutter_online);
            }else if (device instanceof LightCurtainMotorOpenClose) {//开合电机
                imgDeviceIcon.setImageResource(R.drawable.motor_openclose_online);
            }else if (device instanceof LightCurtainMotorRoller) {
                imgDeviceIcon.setImageResource(R.drawable.motor_roller_online);
            }else if (device instanceof LightBleSpot||device instanceof LightBlePlatformSpotLight||device instanceof LightBleSpotPlatinumdrill) {//铂钻射灯一供二
                imgDeviceIcon.setImageResource(R.drawable.device_blespot);
            }else if(device instanceof LightRemoteControlSpotLight){
                imgDeviceIcon.setImageResource(R.drawable.icon_remotecontrollight_on);
            }else {
                // Any other light gets the generic bulb-on icon.
                imgDeviceIcon.setImageResource(R.drawable.device_light_on);
            }
        } else {
            imgDeviceIcon.setImageResource( R.drawable.all_control_icon);
            txtDeviceName.setText(device.getDeviceName());
        }
    }
}
