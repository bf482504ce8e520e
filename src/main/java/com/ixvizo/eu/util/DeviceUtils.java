/*
 * Static helpers that decide, from a device's runtime type, firmware version and SKU, which
 * settings, controls and labels apply to a BLE control device or to a list of them. The "has"/"is"
 * checks are instanceof tests against device classes and capability interfaces, and some add
 * firmware-version thresholds. List variants either need every device to pass a check or stop at
 * the first match. Version helpers pair cloud firmware versions from PublicManager with the
 * device's own per-source-type versions, and rule helpers read linkage rows from DataBaseUtil and
 * edit state from IftttManager and PublicManager. Two static fields carry the device picked for
 * renaming or replacing from one screen to another.
 */
package com.ixvizo.eu.util;

import android.content.Context;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.bleinterface.IMethod_CutPosition;
import com.ixvizo.sdk.bleinterface.IMethod_GradualChange;
import com.ixvizo.sdk.bleinterface.IMethod_InputType;
import com.ixvizo.sdk.bleinterface.IMethod_LE;
import com.ixvizo.sdk.bleinterface.IMethod_Light;
import com.ixvizo.sdk.bleinterface.IMethod_NoDelayTime;
import com.ixvizo.sdk.bleinterface.IMethod_Sensor;
import com.ixvizo.sdk.bleinterface.IMethod_StartUpSettings;
import com.ixvizo.sdk.bleinterface.IMethod_StartingUpTimeAndPowerOnTime;
import com.ixvizo.sdk.bleinterface.IMethod_minTemp;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightBleDigitalBlueSky;
import com.ixvizo.sdk.device.LightBleDimmingModule;
import com.ixvizo.sdk.device.LightBleDimmingModuleDALI;
import com.ixvizo.sdk.device.LightCTControlBox;
import com.ixvizo.sdk.device.LightCommercialMin1;
import com.ixvizo.sdk.device.LightCtControlBox2A;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightCurtainMotorOpenClose;
import com.ixvizo.sdk.device.LightOnlySwitch;
import com.ixvizo.sdk.device.LightOnlySwitchCommercialSwitch;
import com.ixvizo.sdk.device.LightOnlySwitchCommercialSwitch1000w;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelEuScene2Keys;
import com.ixvizo.sdk.device.PanelEuScene4Keys;
import com.ixvizo.sdk.device.PanelEuScene6Keys;
import com.ixvizo.sdk.device.PanelVirtualDaylight;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.device.SensorDaylightPM25;
import com.ixvizo.sdk.device.SensorMagnetic;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.device.SensorMotionDaylightMicrowave;
import com.ixvizo.sdk.device.SensorMotionDaylightMicrowaveSupportMotion;
import com.ixvizo.sdk.device.Warm;
import com.ixvizo.sdk.entity.VersionEntity;
import com.ixvizo.sdk.manger.IftttManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.ButtonCanEnable;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.SensorEvent;
import com.ixvizo.sdk.model.SourceTypeVersion;
import com.ixvizo.sdk.model.TriggerActionIfttt;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceUtils {



    /**
     * Process-wide holder for the device being renamed; it stays null until the setter runs and
     * keeps the last value passed in until it is set again.
     */
    private static BaseControlDevice modifyNameDevice;
    /**
     * Process-wide holder for the device being replaced, with the same lifetime rule as
     * modifyNameDevice; the getter returns whatever reference the setter last stored.
     */
    private static BaseControlDevice replaceDevice;

    /**
     * 设置Ble模组修改信息的信息
     * @param baseControlDevice
     */
    public static void setCurrentModifyNameDevice(BaseControlDevice baseControlDevice){
        modifyNameDevice = baseControlDevice;
    }

    public static BaseControlDevice getCurrentModifyNameDevice(){
        return modifyNameDevice;
    }

    /**
     * 设置Ble模组替换信息的信息
     * @param baseControlDevice
     */
    public static void setCurrentReplaceDevice (BaseControlDevice baseControlDevice) {
        replaceDevice = baseControlDevice;
    }

    public static BaseControlDevice getCurrentReplaceDevice() {
        return replaceDevice;
    }



    public static boolean hasSettings(BaseControlDevice device){
        // The eight-channel dimming panel never gets a settings entry, even if it implements one
        // of the capability interfaces checked below.
        if(device instanceof PanelDimmingModuleEight){
            return false;
        }else{
            // Any single capability is enough; for example, a device that only implements
            // IMethod_Sensor, and not IMethod_NoDelayTime, passes through hasDelayTime.
            return hasGradualChange(device) || hasSensorPm(device)
                    || hasMotorSetting(device) || hasAutoStartSetting(device)
                    || hasMinTemp(device) || hasCutPosition(device) || hasInputType(device)
                    || hasDelayTime(device);
        }
    }

    /** 是否是2A的控制盒子 */
    public static boolean is2AControlDevice(BaseControlDevice device){
        return device instanceof LightCtControlBox2A || device instanceof LightBleDimmingModule;
    }

    public static boolean hasGradualChange(BaseControlDevice device){
        return device instanceof IMethod_GradualChange;
    }

    public static boolean hasSensorPm(BaseControlDevice device){
        return device instanceof SensorDaylightPM25;
    }

    public static boolean hasMotorSetting(BaseControlDevice device){
        return device instanceof LightCurtainMotorOpenClose;
    }

    public static boolean hasInputTypeSetting(BaseControlDevice device){
        return device instanceof PanelDimmingModuleEight;
    }

    public static boolean hasAutoStartSetting(BaseControlDevice device){
        boolean hasAutoStartSetting = false;
        // Devices without IMethod_StartUpSettings return false at once; within that group, the
        // listed types are excluded first and only the remaining ones are judged by firmware
        // version.
        if(device instanceof IMethod_StartUpSettings){
            if(device instanceof LightCurtainMotor){//窗帘电机不支持
                hasAutoStartSetting = false;
            }else if(device instanceof LightBleDigitalBlueSky){//灯带不支持
                hasAutoStartSetting = false;
            }else if(device instanceof LightOnlySwitch) { //开关类设备
                if (device instanceof LightOnlySwitchCommercialSwitch1000w)
                { //1000w的商用控制器，不支持
                    hasAutoStartSetting = false;
                }
                else if (device instanceof LightOnlySwitchCommercialSwitch)
                { //商用的控制器，不支持
                    hasAutoStartSetting = false;
                }
                else
                {
                    hasAutoStartSetting = false;//其他开关，不支持
                }
            }else if(device.getVersion() >= 0x10AA){
                hasAutoStartSetting = true;
            }else {
                hasAutoStartSetting = false;
            }
        }
        return hasAutoStartSetting;
    }

    /**
     * 是否是商用控制器
     */
    public static boolean isSwitchCommercial(BaseControlDevice device){
        return device instanceof LightOnlySwitchCommercialSwitch || device instanceof LightOnlySwitchCommercialSwitch1000w;
    }

    /**是否支持延时时间*/
    public static boolean hasDelayTime(BaseControlDevice device){
        // Every sensor-capable device qualifies unless it also carries the IMethod_NoDelayTime
        // marker.
        return device instanceof IMethod_Sensor && !(device instanceof IMethod_NoDelayTime);
    }

    /**是否支持灵敏度*/
    public static boolean hasSensibility(BaseControlDevice device){
        return device instanceof SensorMotionDaylightMicrowave;
    }

    /**所有的设备的固件都支持延时时间*/
    public static boolean isAllSupportDelayTime(List<BaseControlDevice> deviceList){
        // Returns false at the first device without delay-time support; an empty list returns
        // true.
        for(BaseControlDevice device : deviceList){
            if(!hasDelayTime(device)){
                return false;
            }
        }
        return true;
    }



    /**所有设备都支持CCT*/
    public static boolean isAllSupportCCT(List<Light> deviceList){
        for(Light device : deviceList){
            // Every light must be a Warm type; a single non-Warm light makes the whole list fail,
            // and an empty list passes.
            if(!(device instanceof  Warm)){
                return false;
            }
        }
        return true;
    }

    /**所有的设备都支持上电开灯*/
    public static boolean isAllStartUpLight(List<BaseControlDevice> deviceList){
        for(BaseControlDevice device : deviceList){
            if(!hasAutoStartSetting(device)){
                return false;
            }
        }
        return true;
    }

    /**所有的设备都支持恢复工厂设置*/
    public static boolean isAllResetMode(List<BaseControlDevice> deviceList){
        for(BaseControlDevice device : deviceList){
            // Each device must be a LightCommercialMin1 and also report SKU 1299; failing either
            // condition for any device returns false.
            if(!(device instanceof LightCommercialMin1) || device.getProductSku() != 1299){
                return false;
            }
        }
        return true;
    }

    public static boolean isResetMode(BaseControlDevice baseControlDevice){
        return baseControlDevice instanceof LightCommercialMin1 && baseControlDevice.getProductSku() == 1299;
    }

    public static List<VersionEntity> getVersionList(BaseControlDevice device, Context mContext){
        List<VersionEntity> versionEntities = new ArrayList<>();
        // Cloud versions are keyed by source type for this device's product class and SKU.
        Map<Short, String> cloudmap = new PublicManager().GET_SKU_CLOUD_VERSION_ALL_SOURTCETYPE_HEX(device.getProductClass(),device.getProductSku());
        int num = 1;
        for (Map.Entry<Short, String> entry : cloudmap.entrySet()) {
            Short cloudkey = entry.getKey();
            String cloudvalue = entry.getValue();
            LogUtils.d("jas","云sourcetype:"+cloudkey+" version:"+cloudvalue);

            // The local map is read again for each cloud entry, so this is a nested scan that
            // costs cloud size times local size.
            Map<Integer,SourceTypeVersion> localmap = device.getAllSourceHexVersion();
            for (Map.Entry<Integer, SourceTypeVersion> versionentry : localmap.entrySet()) {
                int localkey = versionentry.getValue().getSourceType();
                String localvalue = versionentry.getValue().getVersionHex();
                LogUtils.d("jas","本地sourcetype:"+localkey+" version:"+localvalue);

                // Pairs are matched by source type, with the local int narrowed to short to
                // compare against the cloud key; num numbers the matched rows 1, 2, 3 in the order
                // they are found.
                if(cloudkey == (short)localkey){
                    versionEntities.add(new VersionEntity(num, String.valueOf (localkey), localvalue, cloudvalue));
                    num++;
                }
            }
        }
        return versionEntities;
    }

    public static List<VersionEntity> getLocalVersionList(BaseControlDevice device, Context mContext){
        List<VersionEntity> versionEntities = new ArrayList<>();
        // Only the device's locally reported versions are listed here, without any cloud lookup.
        Map<Integer,SourceTypeVersion> localmap = device.getAllSourceHexVersion();
        LogUtils.d("jas","设置页面的sourcetype数据的个数："+localmap.size());
        for (Map.Entry<Integer, SourceTypeVersion> versionentry : localmap.entrySet()) {
            int localkey = versionentry.getValue().getSourceType();
            String localvalue = versionentry.getValue().getVersionHex();
            // Display numbers come from the local map key plus one, so key 0 is shown as firmware
            // 1; the cloud column is left as an empty string.
            int FirmwareNum = versionentry.getKey()+1;
            versionEntities.add(new VersionEntity(FirmwareNum, String.valueOf (localkey), localvalue, ""));
        }
        return versionEntities;
    }

    public static String getVersionStr(BaseControlDevice device){
        StringBuffer versionStr = new StringBuffer();
        Map<Short, String> cloudmap = new PublicManager().GET_SKU_CLOUD_VERSION_ALL_SOURTCETYPE_HEX(device.getProductClass(), device.getProductSku());
        // Collects only the cloud versions whose source type the device also reports locally;
        // keying by source type keeps one entry per type even when it matches more than once.
        Map<Short, String> maptemp = new HashMap<Short, String>();
        for (Map.Entry<Short, String> entry : cloudmap.entrySet()) {
            Short cloudkey = entry.getKey();
            String cloudvalue = entry.getValue();
            LogUtils.d("jas","云sourcetype:" + cloudkey + " version:" + cloudvalue);

            Map<Integer, SourceTypeVersion> localmap = device.getAllSourceHexVersion();
            for (Map.Entry<Integer, SourceTypeVersion> versionentry : localmap.entrySet()) {
                int localkey = versionentry.getValue().getSourceType();
                String localvalue = versionentry.getValue().getVersionHex();
                LogUtils.d("jas","本地sourcetype:" + localkey + " version:" + localvalue);

                if (cloudkey == (short) localkey) {
                    maptemp.put(cloudkey, cloudvalue);
                }
            }
        }
        // The result follows HashMap iteration order, so two matched types with cloud versions A
        // and B can come out as "A/B" or "B/A".
        for (Map.Entry<Short, String> entry : maptemp.entrySet()){
            Short key = entry.getKey();
            String cloudvalue = entry.getValue();
            versionStr.append(cloudvalue + "/");
        }

        if(versionStr != null && versionStr.length() > 0){
            // The trailing separator is removed, so "A/B/" becomes "A/B"; when nothing matches,
            // the result is an empty string.
            if(versionStr.toString().endsWith("/")){
                versionStr.delete(versionStr.length() - 1, versionStr.length());
            }
        }
        return versionStr.toString();
    }


    /**是否已经给该设备进行联动*/
    public static boolean hastSetDayLightScene(List<BaseControlDevice> deviceList, BaseControlDevice bd){
        // Requires the current device held by PublicManager to be a PanelVirtualDaylight; any
        // other type makes the cast throw ClassCastException.
        PanelVirtualDaylight panelVirtualDaylight = (PanelVirtualDaylight)new PublicManager().GET_CURRENT_DEVICE();
        List<Button>  buttons = panelVirtualDaylight.getButtons();
        // 先把所有的已经设置过的按键全部查询
        List<ButtonCanEnable> buttonCanEnables = new ArrayList<>();
        for (Button button : buttons)
        {
            // Only buttons already assigned a scene are kept, and each one is assumed to be a
            // ButtonCanEnable so that its rule instance ID can be read.
            boolean hassetted = new PublicManager().IS_BUTTON_HAS_SETED(button);
            if(hassetted){
                ButtonCanEnable buttonCanEnable = (ButtonCanEnable)button;
                buttonCanEnables.add(buttonCanEnable);
            }
        }

        List<DeviceIfttt> deviceIfttts = new ArrayList<>();
        for(ButtonCanEnable buttonCanEnable : buttonCanEnables){
            int ruleInstID = buttonCanEnable.getRuleInstID();
            // Collects every linkage row that belongs to the rules of those configured buttons.
            deviceIfttts.addAll(DataBaseUtil.getBaseControlDeviceIftttByruleInstID(ruleInstID));
        }

        //获取联动的设备列表
        List<BaseControlDevice> baseControlDeviceIfttts = new ArrayList<>();
        for(BaseControlDevice device:deviceList){
            for(DeviceIfttt deviceIfttt: deviceIfttts){
                // Keeps the devices from deviceList that appear in those rows, matched by short
                // ID; a device that appears in several rows is added several times.
                if(device.getShortID() == deviceIfttt.getDeviceShortId()){
                    baseControlDeviceIfttts.add(device);
                }
            }
        }

        boolean hasset = false;
        for(BaseControlDevice baseControlDevice : baseControlDeviceIfttts){
            // bd counts as linked only if its short ID is in the filtered list, so a bd that is
            // missing from deviceList returns false even when a rule references it.
            if(baseControlDevice.getShortID() == bd.getShortID()){
                hasset = true;
            }
        }
        return hasset;
    }

    public static boolean isSameDevice(BaseControlDevice baseControlDevice1,BaseControlDevice baseControlDevice2){
        // Devices count as the same model when both product SKU and product class match; MAC
        // addresses and IDs are not compared.
        return baseControlDevice1.getProductSku() == baseControlDevice2.getProductSku() && baseControlDevice1.getProductClass() == baseControlDevice2.getProductClass();
    }

    /**
     * 获取面板图片
     * @param device
     * @return
     */
    public static int getPanelImage(BaseControlDevice device){
        // The 2/4/6-key image is the default, so non-panels and unmatched types also get it; only
        // a PanelEuScene that is not one of the three key variants gets the 8 image.
        int image = R.drawable.panel_reset246;
        if(device instanceof PanelEuScene2Keys || device instanceof PanelEuScene4Keys || device instanceof PanelEuScene6Keys){
            image =  R.drawable.panel_reset246;
        }else if(device instanceof PanelEuScene){
            image =  R.drawable.panel_reset8;
        }
        return image;
    }

    /**
     * 面板 是否有设置场景
     * @param buttons
     * @return
     */
    public static boolean hasOneSceneSeted(List<Button> buttons){
        boolean isshow = false;
        // A list that ListUtil.isEmpty reports as empty returns false without querying
        // PublicManager.
        if (!ListUtil.isEmpty(buttons)) {
            for (Button button : buttons) {
                boolean hassetted= new PublicManager().IS_BUTTON_HAS_SETED(button);
                if(hassetted){
                    // Stops at the first button that has a scene, so the result is true as soon as
                    // one is found.
                    isshow = hassetted;
                    break;
                }
            }
        }
        return isshow;
    }
    /**
     * 判断所有灯具是否支持无人调光
     * @param selectedDevices
     * @return
     */
    public static boolean checkIsAllSupportNobodyDim(List<BaseControlDevice> selectedDevices){
        boolean result = true;
        for(BaseControlDevice bd : selectedDevices){
           // Only light-capable devices are checked, and curtain motors are skipped; any other
           // light reporting firmware below 0x1080 makes the whole selection fail, and an empty
           // selection passes.
           if(bd instanceof IMethod_Light){
               if(bd instanceof LightCurtainMotor){
                   continue;
               }
               if(bd.getVersion() < 0x1080){
                   result = false;
                   break;
               }
           }
        }

        return result;
    }

    public static boolean hasLights(List<BaseControlDevice> selectedDevices){
        boolean isHasLight = false;
        for(BaseControlDevice device : selectedDevices){
            // True as soon as any Light instance appears; an empty list gives false.
            if(device instanceof Light){
                isHasLight = true;
                break;
            }
        }
        return isHasLight;
    }

    public static boolean hasSensorMagnetic(List<BaseControlDevice> selectedDevices){
        boolean hasSensorMagnetic = false;

        for(BaseControlDevice device : selectedDevices){
            // Stops at the first magnetic sensor found.
            if(device instanceof SensorMagnetic){
                hasSensorMagnetic = true;
                break;
            }
        }

        return hasSensorMagnetic;
    }
    /**
     * 是否全部为门磁设备
     * @param selectedDevices
     * @return
     */
    public static boolean onlyHasSensorMagnetic(List<BaseControlDevice> selectedDevices){
        // An empty selection counts as magnetic-only and returns true, because the loop never
        // clears the flag.
        boolean onlyHasSensorMagnetic = true;
        for(BaseControlDevice device : selectedDevices){
            if(!(device instanceof SensorMagnetic)){
                onlyHasSensorMagnetic = false;
            }
        }
        return onlyHasSensorMagnetic;
    }

    /**
     * 是否有一个灯不支持门磁传感器
     * @param selectedDevices
     * @return
     */
    public static boolean hasOneNotSupportSensorMagneticLight(List<BaseControlDevice> selectedDevices){
        boolean hasOneNotSupportSensorMagneticLight = false;

        for(BaseControlDevice device : selectedDevices){
            if(device instanceof  Light ){
                // Only Light instances are version-checked; for example, a light at 0x10AF sets
                // the flag, while one at 0x10B0 does not.
                if(device.getVersion() < 0x10B0){
                    hasOneNotSupportSensorMagneticLight = true;
                    break;
                }
            }
        }
        return hasOneNotSupportSensorMagneticLight;
    }

    public static boolean hasSwichControl(BaseControlDevice baseControlDevice){
        boolean hasLightControl = false;
        // Lights get switch control, except curtain motors, which are also Light instances here.
        if(baseControlDevice instanceof Light ){
            hasLightControl  = true;
            if(baseControlDevice instanceof LightCurtainMotor){
                hasLightControl  = false;
            }
        }
        return hasLightControl;
    }

    public static String getVocState(int voc, Context context){
        String state = "";
        // Codes 0 to 3 map to four air-quality labels; any other value, including negative ones,
        // returns an empty string.
        switch (voc){
            case 0:
                state = context.getString(R.string.label_voc_excellent);
                break;
            case 1:
                state = context.getString(R.string.label_voc_good);
                break;
            case 2:
                state = context.getString(R.string.label_voc_lightly);
                break;
            case 3:
                state = context.getString(R.string.label_voc_moderately);
                break;
        }
        return state;
    }

    public static boolean isShowState(BaseControlDevice baseControlDevice){
        boolean isshow = true;
        // Status is shown by default and hidden only for curtain motors, commercial switches and
        // the CT control box.
        if(baseControlDevice instanceof LightCurtainMotor ||
                baseControlDevice instanceof LightOnlySwitchCommercialSwitch
                || baseControlDevice instanceof LightCTControlBox){
            isshow = false;
        }
        return isshow;
    }

    public static boolean isShowControlBoxPower(BaseControlDevice baseControlDevice){
        boolean isshow = false;
        // Power is shown only for the commercial switch and the two CT control box types; it is
        // not shown for the 1000w commercial switch or other lights.
        if(baseControlDevice instanceof LightOnlySwitchCommercialSwitch||
                baseControlDevice instanceof LightCTControlBox ||
                baseControlDevice instanceof LightCtControlBox2A){
            isshow = true;
        }
        return isshow;
    }

    public static boolean isSupportCct(List<BaseControlDevice> deviceList){
        boolean result = false;

        // Unlike isAllSupportCCT, this check needs only one Warm device in the list.
        for(BaseControlDevice bd : deviceList){
            if(bd instanceof Warm){
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * 设备是否可以设置ifttt，超过30个后，不可以在设置ifttt
     * @param baseControlDevice
     * @return
     */
    public static boolean deviceCanSetIfttt(BaseControlDevice baseControlDevice){
        final List<Integer> ruleInstIDs = new ArrayList<>();

        // Scans every stored linkage row and collects the distinct rule instance IDs that
        // reference this device's short ID; for example, rows with rule IDs 5, 5 and 7 give a
        // count of 2.
        List<DeviceIfttt> baseDevcieIftttList =  DataBaseUtil.getBaseControlDeviceIftttList();
        for(DeviceIfttt deviceIfttt : baseDevcieIftttList ){
            int ruleInstID = deviceIfttt.getRuleInstID();
            int deviceShortId = deviceIfttt.getDeviceShortId();
            if(deviceShortId == baseControlDevice.getShortID()){
                if(!ruleInstIDs.contains(ruleInstID)){
                    ruleInstIDs.add(ruleInstID);
                }
            }
        }
        LogUtils.d("jas",baseControlDevice.getDeviceName() + " 的ifttt个数：" + ruleInstIDs.size());
        // A count of 29 still allows a new rule, and a count of 30 blocks it.
        return ruleInstIDs.size() < 30;
    }

    /**
     * ifttt 选择 该设备是否在列表中
     * @param baseControlDevice
     * @return
     */
    public static boolean isDeviceInIftttChoose(BaseControlDevice baseControlDevice){
        boolean isDeviceInIftttChoose = false;
        List<BaseControlDevice> baseControlDevices = IftttManager.getInstance().getEditActions();
        // Devices are matched by MAC string equality; there is no break, so the scan covers the
        // whole edit-action list.
        for(BaseControlDevice actionDevice : baseControlDevices){
            if(actionDevice.getMac().equals(baseControlDevice.getMac())){
                isDeviceInIftttChoose = true;
            }
        }
        return isDeviceInIftttChoose;
    }

    /**
     * ifttt 选择 该设备是否在列表中
     * @param baseControlDevice
     * @return
     */
    public static BaseControlDevice isDeviceInIftttChooseDevice(BaseControlDevice baseControlDevice){
        // The argument itself is returned when no trigger/action rule is being edited or when no
        // action device has the same MAC.
        TriggerActionIfttt triggerActionIfttt = new PublicManager().GET_TRIGGER_ACTION_IFTTT();
        BaseControlDevice device = baseControlDevice;
        if(triggerActionIfttt != null){
            List<BaseControlDevice> baseControlDevices = triggerActionIfttt.getActionDevices();
            for(BaseControlDevice actionDevice : baseControlDevices){
                // If several action devices share the MAC, the last one in the list wins.
                if(actionDevice.getMac().equals(baseControlDevice.getMac())){
                    device = actionDevice;
                }
            }
        }
        return device;
    }

    /**
     * 是否是只有开关的灯具
     */
    public static boolean isOnlySwich(BaseControlDevice baseControlDevice){
        return baseControlDevice instanceof LightOnlySwitch || baseControlDevice instanceof LightBleDigitalBlueSky;
    }

    /**
     * 是否支持开灯自动开机设置
     * @param baseControlDevice
     * @return
     */
    public static boolean hasStartingUpTimeAndPowerOnTime(BaseControlDevice baseControlDevice){
        boolean isSupportStartingUpTimeAndPowerOnTime = false;
        isSupportStartingUpTimeAndPowerOnTime = baseControlDevice instanceof IMethod_StartingUpTimeAndPowerOnTime;
        return isSupportStartingUpTimeAndPowerOnTime;
    }

    /**
     * 是否支持最小亮度调节
     * @param baseControlDevice
     * @return
     */
    public static boolean hasMinTemp(BaseControlDevice baseControlDevice){
        boolean hasMinTemp = false;
        // The DALI dimming module is excluded even though it carries the minimum-level interface.
        hasMinTemp = baseControlDevice instanceof IMethod_minTemp && !(baseControlDevice instanceof LightBleDimmingModuleDALI);
        return hasMinTemp;
    }

    /**
     * 是否支持裁切位置设置
     * @param baseControlDevice
     * @return
     */
    public static boolean hasCutPosition(BaseControlDevice baseControlDevice){
        boolean hasCutPosition = false;
        hasCutPosition = baseControlDevice instanceof IMethod_CutPosition;
        return hasCutPosition;
    }

    /**
     * 是否支持输入设置
     * @param baseControlDevice
     * @return
     */
    public static boolean hasInputType(BaseControlDevice baseControlDevice){
        boolean hasInputType = false;
        hasInputType = baseControlDevice instanceof IMethod_InputType;
        return hasInputType;
    }


    public static boolean isBleLe(BaseControlDevice baseControlDevice){
        boolean isBleLe = false;
        // Shares the IMethod_LE test used by supportAllUpgrade below.
        isBleLe = baseControlDevice instanceof IMethod_LE;
        return isBleLe;
    }

    public static int getSensorNormalTime(SensorMotionDaylight device){
        int time = 900;
        // The default value is 900; only the microwave sensor subtype that supports motion uses
        // 600.
        if (device instanceof SensorMotionDaylightMicrowaveSupportMotion)
        {
            time = 600;
        }
        return time;
    }

    /**
     * 是否可以识别
     * @param baseControlDevice
     * @return
     */
    public static boolean canIdentify(BaseControlDevice baseControlDevice){
        boolean canIdentify = true;
        // Magnetic sensors can never be identified; every other device can be identified only
        // while it reports itself as online.
        if(baseControlDevice instanceof SensorMagnetic){
            canIdentify = false;
        }else{
            canIdentify = baseControlDevice.isOnline();
        }
        return canIdentify;

    }

    /**
     * 获取设备的IFTTT信息
     * 判断该设备，能够编辑或者删除
     */
    public static boolean isPureDevice(BaseControlDevice baseControlDevice){
        List<DeviceIfttt> deviceIfttts  = new ArrayList<>();
        // Panels collect rules across all of their buttons, sensors use the group number of their
        // first sensor event, and other devices use their own rows.
        if(baseControlDevice instanceof Panel){
            Panel panel = (Panel)baseControlDevice;
            List<Button> buttons = panel.getButtons();
            for(Button button : buttons){
                List<DeviceIfttt> deviceIftttList = DataBaseUtil.getBaseControlDeviceIftttByButton(button);
                if(ListUtil.isNotEmpty(deviceIftttList)){
                    deviceIfttts.addAll(deviceIftttList);
                }
            }
        }else if(baseControlDevice instanceof  Sensor){
            Sensor sensor = (Sensor)baseControlDevice;
            int gpNo = ((SensorEvent) sensor.getSensorEvents().get(0)).getGpNo();
            deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttBySensorGpNo(gpNo);
        }else {
            deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttByDevice(baseControlDevice);
            // Rows with rule ID 0 are dropped; the i-- makes the next row, which has shifted into
            // index i, get checked too.
            for(int i = 0 ; i < deviceIfttts.size() ; i++){
                DeviceIfttt deviceIfttt = deviceIfttts.get(i);
                if(deviceIfttt.getRuleInstID() == 0){
                    deviceIfttts.remove(i);
                    i--;
                }
            }
        }
        // The device is considered free of linkage, returning true, when no qualifying rule rows
        // remain.
        return !ListUtil.isNotEmpty(deviceIfttts);
    }

    /**
     * The eight-channel dimming panel always qualifies, and any other device qualifies only if it
     * does not implement IMethod_LE.
     */
    public static boolean supportAllUpgrade(BaseControlDevice bd){
        // 这里是支持所有升级的
        return bd instanceof PanelDimmingModuleEight || !(bd instanceof IMethod_LE);
    }

    /**
     * 将秒数转换为大概的时长：
     * 小于60秒，显示--；
     * 小于1小时，以分钟为计量单位；
     * 其他以小时为计量单位；
     * @param time
     * @return
     */
    public static String getTimeStr(Context mContext, int time)
    {
        String str = "";
        int value_min = 60;
        int value_hour = 3600;
        // Values below 60, including negative ones, show "--".
        if (time < value_min)
        {
            str = "--";
        }
        else if (time < value_hour)
        {
            // Minutes are rounded to the nearest whole number, so 90 gives 1.5 and is shown as 2
            // followed by the minute label, and 3599 rounds to 60.
            float minutes = time / (float) value_min;
            str = Math.round(minutes) + mContext.getString(R.string.minute_v);
        }
        else
        {
            // Hours are rounded the same way, so 5400 gives 1.5 and is shown as 2 followed by the
            // hour label.
            float hours = time / (float) value_hour;
            str = Math.round(hours) + mContext.getString(R.string.hour_v);
        }
        return str;
    }

}
