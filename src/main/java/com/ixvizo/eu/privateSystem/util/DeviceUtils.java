/*
 * Static helpers that sort SDK devices by their runtime type, marker interfaces, SKU and firmware
 * version, so screens can decide which settings, controls, texts and images to offer. Two static
 * fields hold the device being renamed and the device being replaced; they are shared by all
 * callers through paired setters and getters. Other helpers join a device's local firmware
 * versions with cloud versions from PublicManager, or look up automation rules through
 * DataBaseUtil and IftttManager. The list checks return as soon as one element decides the answer.
 */
package com.ixvizo.eu.privateSystem.util;

import android.content.Context;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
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

/**
 * 处理设备相关的辅助工作
 */
public class DeviceUtils {
    /**
     * Keeps the device chosen for renaming so another screen can read it; it holds the last value
     * passed to the setter, null included, until set again.
     */
    private static BaseControlDevice modifyNameDevice;
    /**
     * Same handoff for the device chosen for replacement.
     */
    private static BaseControlDevice replaceDevice;


    public static void setCurrentModifyNameDevice(BaseControlDevice baseControlDevice) {
        modifyNameDevice = baseControlDevice;
    }

    public static BaseControlDevice getCurrentModifyNameDevice() {
        return modifyNameDevice;
    }

    public static void setCurrentReplaceDevice(BaseControlDevice baseControlDevice) {
        replaceDevice = baseControlDevice;
    }

    public static BaseControlDevice getCurrentReplaceDevice() {
        return replaceDevice;
    }

    /**
     * PanelDimmingModuleEight is rejected before any check runs, so it reports no settings even if
     * it implements one of the tested interfaces. The remaining checks are OR-ed in order and stop
     * at the first true one; hasInputTypeSetting and hasSensibility are not part of this set.
     */
    public static boolean hasSettings(BaseControlDevice device) {
        if (device instanceof PanelDimmingModuleEight)
            return false;

        return hasGradualChange(device) ||
                hasSensorPm(device) ||
                hasMotorSetting(device) ||
                hasAutoStartSetting(device) ||
                hasMinTemp(device) ||
                hasCutPosition(device) ||
                hasInputType(device) ||
                hasDelayTime(device);
    }

    //灯光的渐变
    public static boolean hasGradualChange(BaseControlDevice device) {
        return device instanceof IMethod_GradualChange;
    }

    public static boolean hasSensorPm(BaseControlDevice device) {
        return device instanceof SensorDaylightPM25;
    }

    //窗帘电机
    public static boolean hasMotorSetting(BaseControlDevice device) {
        return device instanceof LightCurtainMotorOpenClose;
    }

    //输入模组
    public static boolean hasInputTypeSetting(BaseControlDevice device) {
        return device instanceof PanelDimmingModuleEight;
    }

    //有开机蓝牙设置
    public static boolean hasAutoStartSetting(BaseControlDevice device) {
        // Only IMethod_StartUpSettings devices can qualify. Curtain motors, LightBleDigitalBlueSky
        // and every LightOnlySwitch, commercial variants included, are then rejected, and the rest
        // need firmware version 0x10aa (4266) or higher: a device at 0x10a9 returns false.
        if (device instanceof IMethod_StartUpSettings) {
            if (device instanceof LightCurtainMotor) {
                return false;
            }

            if (device instanceof LightBleDigitalBlueSky) {

                return false;
            }
            if (device instanceof LightOnlySwitch) {
                if(device instanceof LightOnlySwitchCommercialSwitch1000w)
                    return false;
                if (device instanceof LightOnlySwitchCommercialSwitch) {

                }
                return false;
            }

            return device.getVersion() >= 0x10aa;
        }

        return false;


    }

    public static boolean isSwitchCommercial(BaseControlDevice device) {
        return device instanceof LightOnlySwitchCommercialSwitch || device instanceof LightOnlySwitchCommercialSwitch1000w;
    }

    public static boolean hasDelayTime(BaseControlDevice device) {
        // Sensors support a delay time unless they also implement IMethod_NoDelayTime; non-sensor
        // devices never do.
        if (device instanceof IMethod_Sensor) {//传感器
            if (device instanceof IMethod_NoDelayTime) {

                return false;
            }
            return true;
        }

        return false;
    }

    //灵敏度
    public static boolean hasSensibility(BaseControlDevice device) {
        return device instanceof SensorMotionDaylightMicrowave;
    }

    //所选设备，是否有全部支持延时时间使用
    public static boolean isAllSupportDelayTime(List<BaseControlDevice> botsList) {
        // An empty list returns true; the first device without delay support ends the loop with
        // false. The other isAll helpers below follow the same rule.
        for (BaseControlDevice device : botsList) {
            if (!hasDelayTime(device))
                return false;
        }

        return true;
    }

    //所有的灯是否都是可调色温的
    public static boolean isAllSupportCCT(List<Light> lights) {
        for (Light light : lights) {
            // Color-temperature support is judged only by the Warm type.
            if (!(light instanceof Warm))
                return false;
        }

        return true;
    }

    //所有设备是否带有上电设置
    public static boolean isAllStartUpLight(List<BaseControlDevice> lights) {
        for (BaseControlDevice light : lights)
            if (!hasAutoStartSetting(light))
                return false;

        return true;
    }

    public static boolean isAllResetMode(List<BaseControlDevice> lights){
        for (BaseControlDevice light : lights){
            // Every device must be a LightCommercialMin1 and have SKU 1299; one device failing
            // either test makes the whole list false.
            if(!(light instanceof LightCommercialMin1 && light.getProductSku()==1299))
                return false;
        }
        return true;
    }

    public static boolean isResetMode(BaseControlDevice light){

        return light instanceof LightCommercialMin1 && light.getProductSku()==1299;
    }

    //获取设备的版本，包含本地的和云上的
    public static List<VersionEntity> getVersionList(BaseControlDevice device, Context context) {
        // Builds one row for each pair of cloud source type and local entry with the same source
        // type. A source type known only to the cloud, or only to the device, yields no row. Row
        // ids count from 1 in loop order.
        List<VersionEntity> list = new ArrayList<>();

        PublicManager publicManager = new PublicManager();
        // Cloud versions are keyed by source type and fetched for this device's product class and
        // SKU.
        Map<Short, String> cloudVersionMap = publicManager.GET_SKU_CLOUD_VERSION_ALL_SOURTCETYPE_HEX(device.getProductClass(), device.getProductSku());
        int identify = 1;
        for (Map.Entry<Short, String> entry : cloudVersionMap.entrySet()) {
            Short cloudSource = entry.getKey();
            String cloudVersion = entry.getValue();

            LogUtils.d("jas", "云sourcetype:" + cloudSource + " version:" + cloudVersion);

            // The local map is read again for each cloud entry and scanned in full, so several
            // local entries with one source type each get their own row.
            Map<Integer, SourceTypeVersion> versionMap = device.getAllSourceHexVersion();
            for (Map.Entry<Integer, SourceTypeVersion> entry1 : versionMap.entrySet()) {
                int localSource = entry1.getValue().getSourceType();
                String locaVersion = entry1.getValue().getVersionHex();
                LogUtils.d("jas", "本地sourcetype:" + localSource + " version:" + locaVersion);
                // The key is a Short and the local type an int; casting to short and unboxing
                // makes this a numeric comparison, so cloud 3 matches local 3.
                if (cloudSource == (short) localSource) {//找到一组硬件和软件版本,id,硬件，本地版本，云上可更新版本
                    list.add(new VersionEntity(identify, String.valueOf(localSource), locaVersion, cloudVersion));
                    identify++;
                }
            }
        }
        return list;
    }

    //获取本地的所有的设备sourcetype版本，但是没有升级功能
    public static List<VersionEntity> getLocalVersionList(BaseControlDevice device, Context context) {
        List<VersionEntity> list = new ArrayList<>();
        Map<Integer, SourceTypeVersion> versionMap = device.getAllSourceHexVersion();

        LogUtils.d("jas", "设置页面的sourcetype数据的个数：" + versionMap.size());
        for (Map.Entry<Integer, SourceTypeVersion> entry1 : versionMap.entrySet()) {
            int localSource = entry1.getValue().getSourceType();
            String locaVersion = entry1.getValue().getVersionHex();
            // Map keys are shown one-based, so key 0 becomes row id 1; the cloud column stays
            // empty because this list offers no upgrade.
            int showKey = entry1.getKey() + 1;
            list.add(new VersionEntity(showKey, String.valueOf(localSource), locaVersion, ""));
        }

        return list;
    }

    /**
     * Joins with "/" the cloud versions whose source type also exists locally; matched versions
     * "1.2" and "2.0" give "1.2/2.0". The order follows HashMap iteration and is not fixed, and no
     * match gives an empty string.
     */
    public static String getVersionStr(BaseControlDevice device) {
        StringBuffer buffer = new StringBuffer();
        PublicManager publicManager = new PublicManager();
        Map<Short, String> cloudVersionMap = publicManager.GET_SKU_CLOUD_VERSION_ALL_SOURTCETYPE_HEX(device.getProductClass(), device.getProductSku());

        Map<Short, String> sourceTypeVersionMap_cloundAndLocal = new HashMap();
        for (Map.Entry<Short, String> entry : cloudVersionMap.entrySet()) {
            Short cloudSource = entry.getKey();
            String cloudVersion = entry.getValue();

            LogUtils.d("jas", "云sourcetype:" + cloudSource + " version:" + cloudVersion);

            Map<Integer, SourceTypeVersion> versionMap = device.getAllSourceHexVersion();
            for (Map.Entry<Integer, SourceTypeVersion> entry1 : versionMap.entrySet()) {
                int localSource = entry1.getValue().getSourceType();
                String locaVersion = entry1.getValue().getVersionHex();
                LogUtils.d("jas", "本地sourcetype:" + localSource + " version:" + locaVersion);
                if (cloudSource == (short) localSource) {//找到一组硬件和软件版本,id,硬件，本地版本，云上可更新版本
                    // Keying by source type collapses duplicates, so a cloud version is listed
                    // once even when several local entries share its source type.
                    sourceTypeVersionMap_cloundAndLocal.put(cloudSource, cloudVersion);
                }
            }
        }

        for (Map.Entry<Short, String> entry1 : sourceTypeVersionMap_cloundAndLocal.entrySet()) {
            Short cloudSource = entry1.getKey();
            String cloudVersion = entry1.getValue();
            buffer.append(cloudVersion + "/");
        }

        // Every append ends with "/", so this removes only the separator after the last version.
        if (buffer.length() > 0) {
            if (buffer.toString().endsWith("/")) {
                buffer.delete(buffer.length() - 1, buffer.length());
            }
        }
        return buffer.toString();
    }


    //判断当前面板是否在所选列表中，并且已经设置了日光场景
    public static boolean hastSetDayLightScene(List<BaseControlDevice> botsList, BaseControlDevice panel) {

        //1，获取当前面板下已经有效的按钮
        PublicManager publicManager = new PublicManager();
        // The current device from PublicManager must be a PanelVirtualDaylight, or the cast throws
        // ClassCastException.
        PanelVirtualDaylight baseControlDevice = (PanelVirtualDaylight) publicManager.GET_CURRENT_DEVICE();
        List<Button> buttonList = baseControlDevice.getButtons();
        List<ButtonCanEnable> effectButtonList = new ArrayList<>();
        for (Button effecButton : buttonList) {
            // Each button reported as set is cast to ButtonCanEnable, so set buttons must be of
            // that type.
            if (new PublicManager().IS_BUTTON_HAS_SETED(effecButton))
                effectButtonList.add((ButtonCanEnable) effecButton);
        }

        //2，获取已经有效按钮关联的智能预案
        List<DeviceIfttt> deviceIftttList = new ArrayList<>();
        for (ButtonCanEnable effectButton : effectButtonList) {
            List<DeviceIfttt> list = DataBaseUtil.getBaseControlDeviceIftttByruleInstID(effectButton.getRuleInstID());
            deviceIftttList.addAll(list);
        }

        //3，获取当前所选的列表中有智能预案的设备
        List<BaseControlDevice> effectDevicesIfttt = new ArrayList<>();
        for (BaseControlDevice baseControlDevice1 : botsList) {
            for (DeviceIfttt deviceIfttt : deviceIftttList) {
                // A device is added once for each matching rule, so the list can hold duplicates;
                // that does not change the final yes or no.
                if (baseControlDevice1.getShortID() == deviceIfttt.getDeviceShortId()) {
                    effectDevicesIfttt.add(baseControlDevice1);
                }
            }
        }

        //4，判断景面板是否在有效设备中
        boolean haveSet = false;
        // True when the panel's short ID matches any device from step 3, that is, the panel is in
        // botsList and is targeted by a rule linked to one of the current panel's set buttons.
        for (BaseControlDevice dev : effectDevicesIfttt) {
            if (dev.getShortID() == panel.getShortID())
                haveSet = true;
        }

        return haveSet;
    }

    /**
     * Devices count as the same when SKU and product class are equal; MAC and short ID are not
     * compared, so two units of one model match.
     */
    public static boolean isSameDevice(BaseControlDevice device, BaseControlDevice light) {
        if ((device.getProductSku() == light.getProductSku() &&
                device.getProductClass() == light.getProductClass())) {
            return true;
        }

        return false;
    }

    public static int getPanelImage(BaseControlDevice device) {
        int image = 0;

        // If the 2-, 4- and 6-key classes are PanelEuScene subtypes, testing them first keeps them
        // on panel_reset246, and only the remaining PanelEuScene instances reach panel_reset8;
        // non-scene devices also get panel_reset246.
        if (device instanceof PanelEuScene2Keys) {
            image = R.drawable.panel_reset246;
        } else if (device instanceof PanelEuScene4Keys) {
            image = R.drawable.panel_reset246;
        } else if (device instanceof PanelEuScene6Keys) {
            image = R.drawable.panel_reset246;
        } else if (device instanceof PanelEuScene) {
            image = R.drawable.panel_reset8;
        } else {
            image = R.drawable.panel_reset246;
        }

        return image;
    }

    /**
     * An empty list returns false; otherwise the result is true as soon as PublicManager reports
     * one button as set.
     */
    public static boolean hasOneSceneSeted(List<Button> buttonList) {
        if (ListUtil.isEmpty(buttonList))
            return false;

        for (Button button : buttonList) {
            PublicManager publicManager = new PublicManager();
            boolean seted = publicManager.IS_BUTTON_HAS_SETED(button);
            if (seted)
                return seted;
        }

        return false;
    }


    //是否全部支持无人感应
    public static boolean checkIsAllSupportNobodyDim(List<BaseControlDevice> lights) {
        // Only IMethod_Light devices that are not curtain motors are version-checked; others are
        // ignored, so a list with no such lights, or an empty list, returns true.
        for (BaseControlDevice device : lights) {
            if (device instanceof IMethod_Light && !(device instanceof LightCurtainMotor)) {
                // 4224 is 0x1080, so one light at 0x107f makes the whole list false.
                if (device.getVersion() < 4224)
                    return false;
            }
        }
        return true;
    }

    //列表中是否有灯光
    public static boolean hasLights(List<BaseControlDevice> devs) {
        for (BaseControlDevice device : devs) {
            if (device instanceof Light)
                return true;
        }

        return false;
    }

    public static boolean hasSensorMagnetic(List<BaseControlDevice> devs) {
        for (BaseControlDevice device : devs) {
            if (device instanceof SensorMagnetic)
                return true;
        }

        return false;
    }

    /**
     * An empty list also passes, since no element can fail the type test.
     */
    public static boolean onlyHasSensorMagnetic(List<BaseControlDevice> devs) {
        for (BaseControlDevice device : devs) {
            if (!(device instanceof SensorMagnetic))
                return false;
        }

        return true;
    }

    public static boolean hasOneNotSupportSensorMagneticLight(List<BaseControlDevice> devs) {
        for (BaseControlDevice device : devs) {
            if (device instanceof Light) {
                // 0x10B0 is 4272; the first Light below that version makes the result true, and
                // non-light devices are skipped.
                if (device.getVersion() < 0x10B0) {//不支持磁力操作
                    return true;
                }

            }
        }

        return false;
    }

    public static boolean hasSwichControl(BaseControlDevice device) {
        // Curtain motors are Lights but get no switch control.
        if (device instanceof Light && !(device instanceof LightCurtainMotor))
            return true;

        return false;
    }

    /**
     * States 0 to 3 map to the four VOC labels in order; any other value returns the empty string.
     */
    public static String getVocState(int state, Context context) {
        String str = "";
        switch (state) {
            case 0:
                str = context.getString(R.string.label_voc_excellent);
                break;
            case 1:
                str = context.getString(R.string.label_voc_good);
                break;
            case 2:
                str = context.getString(R.string.label_voc_lightly);
                break;
            case 3:
                str = context.getString(R.string.label_voc_moderately);
                break;
        }

        return str;
    }

    /**
     * Curtain motors, commercial switches and CT control boxes hide the general state; the 2A
     * control box is not in this list, though isShowControlBoxPower accepts it.
     */
    public static boolean isShowState(BaseControlDevice device) {
        if (device instanceof LightCurtainMotor)
            return false;

        if (device instanceof LightOnlySwitchCommercialSwitch)
            return false;

        if (device instanceof LightCTControlBox)
            return false;

        return true;
    }

    public static boolean isShowControlBoxPower(BaseControlDevice device) {
        if (device instanceof LightOnlySwitchCommercialSwitch || device instanceof LightCTControlBox || device instanceof LightCtControlBox2A)
            return true;

        return false;
    }

    //列表中是否有可调色温的灯光
    public static boolean isSupportCct(List<BaseControlDevice> devs) {
        for (BaseControlDevice device : devs) {
            if (device instanceof Warm) {
                return true;
            }
        }

        return false;
    }

    //判断设备当前的ifttt个数是否小于30个
    public static boolean deviceCanSetIfttt(BaseControlDevice device) {
        // Counts the distinct rule instance IDs among all stored rules whose device short ID
        // equals this device's; rows that share an ID count once. With 29 distinct IDs it returns
        // true, with 30 false.
        List<Integer> numberList = new ArrayList<>();
        List<DeviceIfttt> list = DataBaseUtil.getBaseControlDeviceIftttList();
        for (DeviceIfttt ifttt : list) {
            int instNumber = ifttt.getRuleInstID();

            if (ifttt.getDeviceShortId() == device.getShortID()) {
                if (!numberList.contains(instNumber))
                    numberList.add(instNumber);

            }
        }

        LogUtils.d("jas", device.getDeviceName() + " 的ifttt个数：" + numberList.size());

        return numberList.size() < 30;
    }

    //当发现有预案设置时，把创建中的预案动作设备给传进去
    public static boolean isDeviceInIftttChoose(BaseControlDevice device) {
        // Matches by MAC string rather than object identity and scans every edit action, even
        // after a match.
        List<BaseControlDevice> actionDevices = IftttManager.getInstance().getEditActions();
        boolean isAction = false;
        for (BaseControlDevice action : actionDevices) {
            if (action.getMac().equals(device.getMac()))
                isAction = true;
        }

        return isAction;
    }

    //因为动作设备列表里的设备和其他地方的设备不是同一个对象，所以应该获取正确的对象
    public static BaseControlDevice isDeviceInIftttChooseDevice(BaseControlDevice device) {
        // Returns the caller's own object when no trigger action exists or no action device has
        // its MAC; if several share the MAC, the last one in the list wins.
        BaseControlDevice result = device;
        PublicManager publicManager = new PublicManager();
        TriggerActionIfttt action = publicManager.GET_TRIGGER_ACTION_IFTTT();

        if (action != null) {
            for (BaseControlDevice actionDevice : action.getActionDevices()) {
                if (actionDevice.getMac().equals(device.getMac())) {
                    result = actionDevice;
                }
            }
        }

        return result;
    }


    public static boolean isOnlySwich(BaseControlDevice device) {
        // LightBleDigitalBlueSky is treated as an only-switch device along with every
        // LightOnlySwitch.
        if (device instanceof LightOnlySwitch || device instanceof LightBleDigitalBlueSky)
            return true;

        return false;
    }

    /**
     * 是否为双路的设备
     */
    public static boolean is2AControlDevice(BaseControlDevice device) {
        if (device instanceof LightCtControlBox2A || device instanceof LightBleDimmingModule)
            return true;

        return false;
    }

    /**
     * 是否有开启时间和关闭时间
     */
    public static boolean hasStartingUpTimeAndPowerOnTime(BaseControlDevice device) {
        if (device instanceof IMethod_StartingUpTimeAndPowerOnTime)
            return true;

        return false;
    }

    /**
     * 是否可以设置最小温度
     */
    public static boolean hasMinTemp(BaseControlDevice device) {
        // DALI dimming modules are left out even when they implement IMethod_minTemp.
        return device instanceof IMethod_minTemp && !(device instanceof LightBleDimmingModuleDALI);
    }

    public static boolean hasCutPosition(BaseControlDevice device) {
        return device instanceof IMethod_CutPosition;
    }

    public static boolean hasInputType(BaseControlDevice device) {
        return device instanceof IMethod_InputType;
    }

    public static boolean isBleLe(BaseControlDevice device) {
        return device instanceof IMethod_LE;
    }

    public static int getSensorNormalTime(SensorMotionDaylight device) {
        // Returns 600 for SensorMotionDaylightMicrowaveSupportMotion instances and 900 for every
        // other motion-daylight sensor.
        if (device instanceof SensorMotionDaylightMicrowaveSupportMotion)//四合一
            return 600;
        return 900;
    }

    public static boolean canIdentify(BaseControlDevice device) {

        // Magnetic sensors can never be identified; other devices can only while online.
        if (device instanceof SensorMagnetic)
            return false;
        return device.isOnline();
    }

    public static boolean isPureDevice(BaseControlDevice device) {

        // A device counts as pure when no automation rule refers to it. Panels collect the rules
        // of each button, sensors look up rules by the group number of their first sensor event,
        // and all other devices use their own rule list minus rows whose rule instance ID is 0.
        List<DeviceIfttt> list = new ArrayList<>();
        if (device instanceof Panel) {//设备为面板
            List<Button> buttonList = ((Panel) device).getButtons();
            for (Button button : buttonList) {
                List<DeviceIfttt> iftttList = DataBaseUtil.getBaseControlDeviceIftttByButton(button);
                if (ListUtil.isNotEmpty(iftttList))
                    list.addAll(iftttList);
            }
        } else if (device instanceof Sensor) {//设备是传感器
            // At least one sensor event is required; get(0) on an empty list throws.
            SensorEvent event = ((Sensor) device).getSensorEvents().get(0);

            list = DataBaseUtil.getBaseControlDeviceIftttBySensorGpNo(event.getGpNo());
        } else {//设备是点动，控制模组等的设备
            //首先获取设备的ifttt列表
            list = DataBaseUtil.getBaseControlDeviceIftttByDevice(device);

            //然后过滤掉无效的
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getRuleInstID() == 0) {
                    // Removing at i shifts the next row into position i, so the i-- below makes
                    // the loop check that index again; otherwise a zero-ID row right after another
                    // would be kept.
                    list.remove(i);
                    i--;
                }
            }
        }

        // An empty list, and so no remaining rules, gives true.
        return !ListUtil.isNotEmpty(list);
    }

    /**
     * 判断设备是否支持所有的升级
     */

    public static boolean supportAllUpgrade(BaseControlDevice device) {

        // PanelDimmingModuleEight is accepted before the IMethod_LE test, so it passes even if it
        // implements that interface; other LE devices are excluded.
        if (device instanceof PanelDimmingModuleEight)
            return true;

        if (device instanceof IMethod_LE)
            return false;

        return true;
    }

    public static String getTimeStr(Context context, int time) {
        // Integer division drops the remainder: 59 shows "--", 125 gives 2 minutes, 3599 gives 59
        // minutes and 7300 gives 2 hours. Negative values also show "--".
        int minutes = time / 60;
        String timeStr = "";
        if (time < 60) {//小于1分钟，显示为“--”
            timeStr = "--";
        } else if (time < 60 * 60) {//1分钟，到60分钟时，整体除以60，舍弃小数
            minutes = Math.round(minutes);
            timeStr = minutes + context.getString(R.string.minute_v);
        } else {//大于1小时后，显示为多少小时，舍弃小数
            int hours = time / 3600;
            hours = Math.round(hours);
            timeStr = hours + context.getString(R.string.hour_v);
        }

        return timeStr;
    }

}
