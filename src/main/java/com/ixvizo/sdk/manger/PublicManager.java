/*
 * Gives the app one set of SDK entry points. Most methods pass their arguments on to shared
 * managers from getInstance(): BusinessManager for mesh commands, DeviceManager, AreaManager,
 * OTAMaganer and IftttManager for local state, and a new InterFaceManager per call for cloud
 * requests. Results come back through IMsgCallBack or IHttpCallBack. The two OTA methods step
 * through firmware source types one request at a time, keeping their place and any failure in
 * paramNum and otaFail. SEND_DELETE_IFTTT matches a button's stored rules to room devices before
 * deleting them. The SCENE_ helpers edit the draft scene held by IftttManager.
 */
package com.ixvizo.sdk.manger;

import android.content.Intent;
import android.os.Bundle;

import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightBleDimmingModule;
import com.ixvizo.sdk.device.LightBleDimmingModuleSCR;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightCurtainMotorShutter;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.device.SensorMotionDaylightMicrowave;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.ButtonCanEnable;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.Manager;
import com.ixvizo.sdk.model.Project;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.model.Share;
import com.ixvizo.sdk.model.SkuInfo;
import com.ixvizo.sdk.model.TriggerActionIfttt;
import com.ixvizo.sdk.model.User;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.ixvizo.sdk.util.SPUtils;
import com.ixvizo.sdk.vo.AddQuitGroupParm;
import com.ixvizo.sdk.vo.SaveSceneParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 供外部调用的统一入口
 */
public class PublicManager {
    /**
     * Cleared when either OTA method starts and set by its callback whenever a step fails. After
     * the last step it decides between onFail(901) and onSuccess. The field belongs to the
     * instance, so SEND_SINGLE_OTA and SEND_MESH_OTA on one PublicManager share it.
     */
    private boolean otaFail;

    /**
     * @brief  开始扫描蓝牙设备
     */
    public void SEND_START_BLESCAN(IMsgCallBack msgCallBack) {
        // The true flag goes to startBleScan unchanged, and scan results arrive on msgCallBack.
        BusinessManager.getInstance().startBleScan(msgCallBack, true);
    }

    public void SEND_REFRESH_BLE_LIST(IMsgCallBack msgCallBack) {
        BusinessManager.getInstance().allDeviceNotify(msgCallBack, true);
    }

    /**
     * 刷新单个设备状态
     * @param msgCallBack
     */
    public void SEND_REFRESH_SINGLE_DEVICE(BaseControlDevice device,IMsgCallBack msgCallBack) {
        // Refreshes only the given device, whereas SEND_REFRESH_BLE_LIST asks allDeviceNotify for
        // every device.
        BusinessManager.getInstance().singleDeviceNotify(device,msgCallBack);
    }

    public void SEND_FIND_FORGET_DEVICE(IMsgCallBack msgCallBack){
        BusinessManager.getInstance().findforgetDevice(msgCallBack);
    }

    public void SEND_CONNECT_DEVICE_DETAIL(IMsgCallBack callBack) {
        // Wraps the caller's callback so that a failure is logged before it is forwarded. Success
        // passes code, message and data through unchanged. The trailing true and 4 are handed to
        // connectDeviceDetail as given.
        BusinessManager.getInstance().connectDeviceDetail(new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String message, List<?> data) {
                callBack.onSuccess(code, message, data);
            }

            @Override
            public void onFail(int code, String message, List<?> data) {
                LogUtils.d("Jas", "1111onFail: ");
                callBack.onFail(code, message, data);

            }
        },true, 4);
    }

    /**
     * @brief  停止扫描蓝牙信号
     */
    public void SEND_STOP_SCAN() {
        // Clears the GATT retry counter so a later connection attempt starts counting from zero.
        OPGATTAdapter.getInstance().testRetryGattTimes = 0;
        OPScanAdapter.getInstance().stopBlescan();
        // Only a connected bridge is told to stop working; with no connection the scan is simply
        // stopped.
        if (DeviceManager.getInstance().getConnectDevice() != null) {
            DeviceManager.getInstance().getConnectDevice().stopWorking();
        }
    }

    /**
     * @brief  创建新的PT 长连接
     */
    public void SEND_START_RECEIVE_NOTIFY(IMsgCallBack msgcallBack) {
        BusinessManager.getInstance().connectNewNet(msgcallBack, true);
    }

    public void SEND_STOP_GATT() {
        // Resets the retry counter as SEND_STOP_SCAN does, before the disconnect, so no retry
        // count carries over.
        OPGATTAdapter.getInstance().testRetryGattTimes = 0;
        // The link is marked as a manual break before disConnect runs, so that state type is
        // already set when the disconnect is handled.
        OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
        OPGATTAdapter.getInstance().disConnect();

        // A pending pairing is told it failed, with code 903, only when three things hold: the
        // pairing target is active, a top callback exists, and the adapter still allows callbacks.
        // Other targets get no failure report here.
        if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_PAIR
                && OPGATTAdapter.getInstance().getTopCallBack() != null
                && OPGATTAdapter.getInstance().isAllowCallBack()) {
            LogUtils.d("jas", "gatt连接错误903=====14");
            OPGATTAdapter.getInstance().getTopCallBack().onFail(903, null, null);
        }
        //重要**********设置界面业务状态为空闲
        BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_NONE);
        //重要**********设置当前Oplesdk状态为-1
        BusinessManager.getInstance().setCurrentBusiness(BusinessManager.BUSINESS_NONE);

        // Sent after both business fields are reset, so anything reacting to BUSINESS_CHANGE reads
        // the idle target and business.
        Intent sendIntnet = new Intent("BUSINESS_CHANGE");
        //通知业务状态变化
        BroadCastManager.getInstance().sendBroadCast(sendIntnet);

    }

    /**
     * @brief 重置所有设备
     */
    public void SEND_RESTORE_DEVICE_ALL(IMsgCallBack callBack) {
        // Resets every device in one request; sendResetDevicesOneByOne works through a list
        // instead.
        BusinessManager.getInstance().restoreDeviceAll(callBack);
    }

    /**
     * 群组开关
     *
     * @param gpno
     * @param on
     * @param callBack
     */
    public void SEND_GROUP_ON_OFF(int gpno, boolean on, IMsgCallBack callBack) {
        // gpno names the group; on is forwarded to groupOnOff without any change.
        BusinessManager.getInstance().groupOnOff(gpno, on, callBack);
    }

    /**
     * 群组调光
     *
     * @param gpno
     * @param dim
     * @param callBack
     */
    public void SEND_GROUP_DIM(int gpno, int dim, IMsgCallBack callBack) {
        // dim is passed to groupDim without clamping or conversion here.
        BusinessManager.getInstance().groupDim(gpno, dim, callBack);
    }

    /**
     * 单个设备OTA
     *
     * @param baseControlDevice
     * @param callBack
     */
    public void SEND_SINGLE_OTA(BaseControlDevice baseControlDevice, IMsgCallBack callBack) {
        // Starts a fresh run by clearing the failure flag. paramNum is reset just below and then
        // indexes sourceList.
        otaFail = false;
        // Lists only the source types this device can update. An empty list ends the call at once
        // with onSuccess(200).
        final List<Short> sourceList = OTAMaganer.getInstance().getAllCanUpdateSourceType(baseControlDevice);
        //请求远程升级的参数count，用于标示升级的是第几个sourcetype
        paramNum = 0;
        LogUtils.d("Jasota", "single当前设备需要升级的固件数：" + sourceList.size());
        if (sourceList.size() != 0) {
            LogUtils.d("Jastoa", "开始单点OTA：" + baseControlDevice.getMac() + " sourceTYpe:" + sourceList.get(paramNum));
            // Before each firmware request the target, the OTA device and the firmware name are
            // set again, in this order, so the request sees state for the current source type.
            BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_SINGLE_OTA);
            DeviceManager.getInstance().setCurrentSingleOtaDeviceMac(baseControlDevice);
            OTAMaganer.getInstance().setCurFireName(OTAMaganer.getInstance().getFirmWareName(baseControlDevice.getProductClass(),baseControlDevice.getProductSku(),sourceList.get(paramNum)));
            // The anonymous callback chains itself: each result advances paramNum and, while items
            // remain, passes this same callback to the next getFireWare. Take a list of three
            // where the second fails: the calls use index 0, then 1, then 2. The run ends with
            // onFail(901) even though the third step succeeded.
            BusinessManager.getInstance().getFireWare(baseControlDevice.getMac(),baseControlDevice.getProductClass(), baseControlDevice.getProductSku(), (short) sourceList.get(paramNum), new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String message, List<?> data) {
                    // Moves to the next source type; once paramNum reaches sourceList.size() the
                    // run is finished.
                    paramNum++;
                    if (paramNum < sourceList.size()) {
                        LogUtils.d("Jasota", "固件升级成功 开始下一个固件");
                        LogUtils.d("Jasota", "开始单点OTA：" + baseControlDevice.getMac() + " sourceTYpe:" + sourceList.get(paramNum));
                        BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_SINGLE_OTA);
                        DeviceManager.getInstance().setCurrentSingleOtaDeviceMac(baseControlDevice);
                        OTAMaganer.getInstance().setCurFireName(OTAMaganer.getInstance().getFirmWareName(baseControlDevice.getProductClass(),baseControlDevice.getProductSku(),sourceList.get(paramNum)));
                        // Passing this reuses the same callback, so the next result is handled by
                        // these same two methods.
                        BusinessManager.getInstance().getFireWare(baseControlDevice.getMac(),baseControlDevice.getProductClass(), baseControlDevice.getProductSku(), (short) sourceList.get(paramNum), this);
                    } else {
                        // Success of the last step is reported only if no earlier step failed.
                        // Otherwise the caller gets onFail(901) with null message and data.
                        if(otaFail){
                            LogUtils.d("Jasota", "成功，固件升级有失败");
                            callBack.onFail(901, null, null);
                        }else{
                            LogUtils.d("Jasota", "固件升级成功");
                            // The caller receives the final step's code, message and data; earlier
                            // steps' results are only logged.
                            callBack.onSuccess(code, message, data);
                        }


                    }
                }

                @Override
                public void onFail(int code, String message, List<?> data) {
                    // A failure does not stop the run. It records otaFail and still moves on to
                    // the remaining source types.
                    otaFail = true;
                    paramNum++;
                    if (paramNum < sourceList.size()) {
                        LogUtils.d("Jasota", "固件升级失败 开始下一个固件");
                        LogUtils.d("Jasota", "开始单点OTA：" + baseControlDevice.getMac() + " sourceTYpe:" + sourceList.get(paramNum));
                        BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_SINGLE_OTA);
                        DeviceManager.getInstance().setCurrentSingleOtaDeviceMac(baseControlDevice);
                        OTAMaganer.getInstance().setCurFireName(OTAMaganer.getInstance().getFirmWareName(baseControlDevice.getProductClass(),baseControlDevice.getProductSku(),sourceList.get(paramNum)));
                        BusinessManager.getInstance().getFireWare(baseControlDevice.getMac(),baseControlDevice.getProductClass(), baseControlDevice.getProductSku(), (short) sourceList.get(paramNum), this);
                    } else {
                        LogUtils.d("Jasota", "失败，固件升级失败");
                        // Reached when the last step fails, so the outcome here is always
                        // onFail(901).
                        callBack.onFail(901, null, null);
                    }
                }
            });

        } else {
            // Having nothing to upgrade counts as success, with code 200 and no data.
            callBack.onSuccess(200, null, null);
        }
    }

    /**
     * Index into the current OTA source-type list. It is shared by the single and mesh OTA runs
     * and their callbacks on this instance, and each new run resets it to 0.
     */
    private int paramNum = 0;

    /**
     * mesh网络oat
     *
     * @param callBack
     */
    public void SEND_MESH_OTA(short productClass, short productSku, IMsgCallBack callBack) {
        otaFail = false;
        // The mesh list is looked up by product class and SKU rather than by a device object.
        final List<Short> sourceList = OTAMaganer.getInstance().getAllCanUpdateSourceType(productClass, productSku);
        //请求远程升级的参数count，用于标示升级的是第几个sourcetype
        paramNum = 0;
        LogUtils.d("Jasota", "mesh当前设备需要升级的固件数：" + sourceList.size());
        if (sourceList.size() != 0) {
            LogUtils.d("Jasota", "mesh升级开始 sourceType:" + sourceList.get(paramNum));
            BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_MESH_OTA);
            OTAMaganer.getInstance().setCurFireName(OTAMaganer.getInstance().getFirmWareName(productClass,productSku,sourceList.get(paramNum)));
            // Passes a null MAC for mesh OTA, where the request carries only product class, SKU
            // and source type.
            BusinessManager.getInstance().getFireWare(null, productClass, productSku, (short) sourceList.get(paramNum), new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String message, List<?> data) {
                    paramNum++;
                    if (paramNum < sourceList.size()) {
                        LogUtils.d("Jasota", "mesh固件升级成功 开始下一个固件 sourceType:" + sourceList.get(paramNum));
                        // Unlike the single-device path, the GATT link is dropped before the next
                        // source type is requested, after both success and failure.
                        OPGATTAdapter.getInstance().disConnect();
                        BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_MESH_OTA);
                        OTAMaganer.getInstance().setCurFireName(OTAMaganer.getInstance().getFirmWareName(productClass,productSku,sourceList.get(paramNum)));
                        BusinessManager.getInstance().getFireWare(null, productClass, productSku, (short) sourceList.get(paramNum),this);
                    } else {
                        // Follows the same rule as single OTA: any earlier failure turns the end
                        // of the run into onFail(901).
                        if(otaFail){
                            LogUtils.d("Jasota", "mesh成功，固件升级有失败");
                            callBack.onFail(901, null, null);
                        }else{
                            LogUtils.d("Jasota", "mesh固件升级成功");
                            callBack.onSuccess(code, message, data);
                        }
                    }
                }

                @Override
                public void onFail(int code, String message, List<?> data) {
                    otaFail = true;
                    paramNum++;
                    if (paramNum < sourceList.size()) {
                        // Disconnects before moving on, matching the success branch above.
                        OPGATTAdapter.getInstance().disConnect();
                        LogUtils.d("Jasota", "mesh固件升级失败 开始下一个固件 sourceType:" + sourceList.get(paramNum));
                        BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_MESH_OTA);
                        OTAMaganer.getInstance().setCurFireName(OTAMaganer.getInstance().getFirmWareName(productClass,productSku,sourceList.get(paramNum)));
                        BusinessManager.getInstance().getFireWare(null, productClass, productSku, (short) sourceList.get(paramNum), this);
                    } else {
                        LogUtils.d("Jasota", "mesh失败，固件升级失败");
                        callBack.onFail(901, null, null);
                    }
                }
            });
        } else {
            // An SKU with no updatable source type is reported as success with code 200.
            callBack.onSuccess(200, null, null);
        }
    }

    /**
     * 单个设备开灯 关灯
     *
     * @param on
     * @param baseControlDevice
     * @param msgCallBack
     */
    public void SEND_SINGLE_OPEN_CLOSE(boolean on, BaseControlDevice baseControlDevice, IMsgCallBack msgCallBack) {
        // on picks open or close for this one device; the list version is
        // SEND_SINGLE_OPEN_CLOSE_ONE_BY_ONE.
        BusinessManager.getInstance().deviceOpenClose(on, baseControlDevice, msgCallBack);
    }

    //设备模块重启
    public void sendSingleReboot(BaseControlDevice baseControlDevice, IMsgCallBack callBack) {
        // Reaches the reboot through deviceReboot, whereas sendRestartDeviceForOri goes through
        // sendReboot with a leading 0.
        BusinessManager.getInstance().deviceReboot(baseControlDevice, callBack);
    }

    /**
     * 单个设备增减亮
     *
     * @param up
     * @param light
     * @param callBack
     */
    public void SEND_SINGLE_DIM_STEP_UP_DOWN(boolean up, Light light, IMsgCallBack callBack) {
        // up only selects the direction of the step; the resulting level is worked out in
        // BusinessManager.
        BusinessManager.getInstance().deviceDimStep(up, light, callBack);
    }

    /**
     * 单个设备设置调光值
     *
     * @param dim
     * @param light
     * @param callBack
     */
    public void SEND_SINGLE_DIM(int dim, Light light, IMsgCallBack callBack) {
        BusinessManager.getInstance().deviceDimSet(dim, light, callBack);
    }

    public void SEND_GROUP_DIM_STEP_UP_DOWN(int gpno, boolean up, IMsgCallBack callBack) {
        // Same step idea as the single-light version, applied to group gpno.
        BusinessManager.getInstance().groupDeviceDimStep(gpno, up, callBack);
    }

    /**
     * 群组设备保存场景
     *
     * @param gpno
     * @param saveSceneNo
     * @param msgCallBack
     */
    public void SEND_GROUP_DEVICE_SAVE_SCENE(int gpno, int saveSceneNo, final IMsgCallBack msgCallBack) {
        // Forwards the group number and scene slot unchanged, and msgCallBack goes straight
        // through.
        BusinessManager.getInstance().setGroupDeviceSetScene(gpno, saveSceneNo, msgCallBack);
    }

    /**
     * 保存按钮设置的场景
     *
     * @param triggerActionIfttt
     * @param msgCallBack
     */
    public void SEND_SET_IFTTT_TO_DEVICE(TriggerActionIfttt triggerActionIfttt, IMsgCallBack msgCallBack) {
        // Initialises the draft rules with -1 before sending. The overload below passes a
        // caller-chosen doid instead.
        IftttManager.getInstance().initIfttts(-1);

        BusinessManager.getInstance().sendIftttToDevice(triggerActionIfttt, msgCallBack);
    }

    /**
     * 保存按钮设置的场景
     *
     * @param triggerActionIfttt
     * @param doid
     * @param msgCallBack
     */
    public void SEND_SET_IFTTT_TO_DEVICE(TriggerActionIfttt triggerActionIfttt, int doid, IMsgCallBack msgCallBack) {
        // Keeps the same order as the one-argument version: initIfttts must run before
        // sendIftttToDevice.
        IftttManager.getInstance().initIfttts(doid);
        LogUtils.d("Jas", "init ifttts complete");
        BusinessManager.getInstance().sendIftttToDevice(triggerActionIfttt, msgCallBack);
    }

    /**
     * 下发新场景
     *
     * @param triggerActionIfttt
     * @param doid
     * @param msgCallBack
     */
    public void SEND_SET_IFTTT_TO_NEW_DEVICE(TriggerActionIfttt triggerActionIfttt, int doid, BaseControlDevice target, BaseControlDevice length, IMsgCallBack msgCallBack) {
        // Calls initIftttsNew rather than initIfttts, then sends with the target and the second
        // device argument exactly as given.
        IftttManager.getInstance().initIftttsNew(doid);
        LogUtils.d("Jas", "init ifttts complete");
        BusinessManager.getInstance().sendIftttToNewDevice(triggerActionIfttt, target, length, msgCallBack);
    }

    /**
     * 识别设备
     *
     * @param baseControlDevice
     * @param second
     * @param msgCallBack
     */
    public void SEND_IDENTIFY(BaseControlDevice baseControlDevice, int second, IMsgCallBack msgCallBack) {
        // The two identify variants differ only in the leading 1 or 0 passed to sendIdentify;
        // second is forwarded unchanged.
        BusinessManager.getInstance().sendIdentify(1, baseControlDevice, second, msgCallBack);
    }

    /**
     * 识别原生设备
     *
     * @param baseControlDevice
     * @param second
     * @param msgCallBack
     */
    public void SEND_IDENTIFY_FOR_ORI(BridgeDevice baseControlDevice, int second, IMsgCallBack msgCallBack) {
        BusinessManager.getInstance().sendIdentify(0, baseControlDevice, second, msgCallBack);
    }

    /**
     * 重置单个设备
     *
     * @param baseControlDevice
     * @param type
     * @param msgCallBack
     */
    public void SEND_RESET(BaseControlDevice baseControlDevice, int type, IMsgCallBack msgCallBack) {
        // type is handed to restoreSingleDevice without interpretation here.
        BusinessManager.getInstance().restoreSingleDevice(baseControlDevice, type, msgCallBack);
    }

    /**
     * 添加删除群组
     *
     * @param baseControlDevice
     * @param type
     * @param msgCallBack
     */
    public void SEND_ADD_QUIT_GROUP(BaseControlDevice baseControlDevice, boolean type, int gpno, IMsgCallBack msgCallBack) {
        // type chooses add or quit and is forwarded as is, with a fixed 0 as the fourth argument
        // of addDelGroup.
        BusinessManager.getInstance().addDelGroup(baseControlDevice, type, gpno, 0, msgCallBack);
    }

    /**
     * mesh内所有灯开关
     *
     * @param isOpen
     * @param callBack
     */
    public void SEND_OPEN_CLOSE_MESH_LIGHT(boolean isOpen, IMsgCallBack callBack) {
        // isOpen applies to every light in the mesh at once, unlike the per-device calls above.
        BusinessManager.getInstance().allLightOnOff(isOpen, callBack);
    }

    /**
     * 面板按钮点击
     *
     * @param button
     * @param callBack
     */
    public void SEND_PANEL_BUTTON_CLICK(Button button, IMsgCallBack callBack) {
        BusinessManager.getInstance().panelButtonClick(button, callBack);
    }

    /**
     * 设置人体感应设备亮灭延时
     *
     * @param sensor
     * @param value
     * @param callBack
     */
    public void SEND_PIR_SENSOR_DELAY_TIME(SensorMotionDaylight sensor, int value, IMsgCallBack callBack) {
        // value is passed straight to BusinessManager without any range check here.
        BusinessManager.getInstance().setPirSensorDelayTime(sensor, value, callBack);
    }

    /**
     * 批量加入分区
     *
     * @param roomId
     * @param callBack
     */
    public void SEND_ADD_ALL_NO_ROOM_DEVICE_TO_ROOM(int roomId, IMsgCallBack callBack) {
        // Snapshot of the devices that have no room at call time. All of them are added in one
        // addRemoveDevices call with add set to true.
        List<BaseControlDevice> noRoomBleList = DeviceManager.getInstance().getNoRoomBleList();
        BusinessManager.getInstance().addRemoveDevices(noRoomBleList, roomId, true, callBack);

    }

    public void SEND_READ_SENSOR_DELAYTIME(SensorMotionDaylight sensor, IMsgCallBack callBack) {
        BusinessManager.getInstance().readSensorDelayTime(sensor, callBack);
    }

    public void SEND_SINGLE_OPEN_CLOSE_ONE_BY_ONE(boolean isOpen, List<BaseControlDevice> baseControlDevice, IMsgCallBack callBack) {
        // The same isOpen is applied to each device in the list, sent in turn by BusinessManager.
        BusinessManager.getInstance().devicesOpenCloseOneByOne(isOpen, baseControlDevice, callBack);
    }

    public void SEND_SINGLE_DIM_ONE_BY_ONE(int dim, List<Light> lightList, IMsgCallBack msgCallBack) {
        BusinessManager.getInstance().devicesDimSetOneByOne(dim, lightList, msgCallBack);
    }

    public void SEND_GET_SENSOR_DAYLIGHT_WHEN_IFTTT(SensorMotionDaylight sensor, IMsgCallBack callBack) {
        BusinessManager.getInstance().getSensorDaylightWhenIfttt(sensor, callBack);
    }

    public void SEND_GROUP_ENABLE_DISABLE_IFTTT(ButtonCanEnable buttonCanEnable, Room room, boolean enable, IMsgCallBack callBack) {
        // The room's group number is narrowed to short, so values above 32767 wrap; 40000 would
        // become -25536. The wrapper callback forwards both outcomes unchanged.
        BusinessManager.getInstance().groupEnableDisableIFTTT((short) room.getGpNo(), buttonCanEnable.getRuleInstID(), enable, new IMsgCallBack() {

            @Override
            public void onSuccess(int code, String message, List<?> data) {
                callBack.onSuccess(code, message, data);
            }

            @Override
            public void onFail(int code, String message, List<?> data) {
                callBack.onFail(code, message, data);
            }
        });
    }

    public void SEND_DELETE_IFTTT(Button button, Room room, IMsgCallBack callBack) {
        // deleteDevices and ruleIds are always appended together, so index d in one matches index
        // d in the other.
        final List<BaseControlDevice> deleteDevices = new ArrayList<>();
        final List<Integer> ruleIds = new ArrayList<>();

        // Devices of the given room, refreshed with the fixed arguments true, 0, 0.
        List<BaseControlDevice> deviceList = room.REFRESH_DATA(true, (short) 0, (short) 0);
        // Every stored rule entry for the button, each pairing a rule instance id with a device
        // short id.
        List<DeviceIfttt> iftttList = DataBaseUtil.getBaseControlDeviceIftttByButton(button);
        LogUtils.d("Jasdelifttt", "DeviceIfttt数量：" + iftttList.size());
        for (int i = 0; i < deviceList.size(); i++) {
            LogUtils.d("Jasdelifttt", "设备的getShortID：" + deviceList.get(i).getShortID());
            // The previous pair restarts at 0, 0 for each device. An entry equal to that pair at
            // the front of the list is therefore skipped as well.
            int oldruleId = 0;
            short olddeviceId = 0;
            for (int a = 0; a < iftttList.size(); a++) {
                int ruleId = iftttList.get(a).getRuleInstID();
                short deviceId = iftttList.get(a).getDeviceShortId();
                LogUtils.d("Jasdelifttt", "    ifttt的getShortID：" + deviceId);
                //去掉相同的设备id
                if(ruleId==oldruleId && deviceId==olddeviceId){
                    // Skips only an entry identical to the one just before it; the same pair
                    // further down the list is checked again.
                    continue;
                }
                oldruleId = ruleId;
                olddeviceId = deviceId;
                // The first entry whose short id matches the device contributes its rule id, and
                // break limits each device to one rule. For devices A with id 5 and B with id 7
                // and entries (r1,5), (r1,5), (r2,7), the result is A with r1 and B with r2.
                if (deviceList.get(i).getShortID() == iftttList.get(a).getDeviceShortId()) {
                    deleteDevices.add(deviceList.get(i));
                    ruleIds.add(ruleId);
                    break;
                }
            }
        }

        LogUtils.d("Jasdelifttt", "删除ittt设备数量：" + deleteDevices.size());
        LogUtils.d("Jasdelifttt", "删除ittt规则数量：" + ruleIds.size());

        //若没有需要删除的设备，就不去设备查询iftt，直接删除iftt
        if(deleteDevices.size()==0 && ruleIds.size()==0){
            // No device in the room holds one of the button's rules. Only the local records are
            // removed, and no device is contacted.
            DataBaseUtil.deleteDeviceIftttByButton(button);
            try {
                // Delays the success callback by one second on the calling thread. If that sleep
                // is interrupted, the callback is not called.
                Thread.sleep(1000);
                callBack.onSuccess(200, "", null);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return;
        }

        // Logs each device with its rule id, relying on the two lists being index-aligned.
        for(int d=0;d<deleteDevices.size();d++){
            LogUtils.d("Jasdelifttt", "删除ifttt设备 mac:" + deleteDevices.get(d).getMac() + " ruleid:" + ruleIds.get(d));
        }

        // The group number sent is the one of AreaManager's current room, narrowed to short.
        BusinessManager.getInstance().deleteIfttt(deleteDevices, (short) AreaManager.getInstance().getCurrentRoom().getGpNo(), ruleIds, new IMsgCallBack() {

            @Override
            public void onSuccess(int code, String message, List<?> data) {
                // Local rule records are removed only after the devices confirm; on failure they
                // stay in the database.
                DataBaseUtil.deleteDeviceIftttByButton(button);
                try {
                    // Waits 1.5 seconds before reporting success; an interrupt during the wait
                    // means the callback is not called.
                    Thread.sleep(1500);
                    callBack.onSuccess(code, message, data);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String message, List<?> data) {
                callBack.onFail(code, message, data);
            }
        });

    }

    /**
     * 单个设备调色温
     *
     * @param temp
     * @param light
     * @param callBack
     */
    public void SEND_SINGLE_CCT(int temp, Light light, IMsgCallBack callBack) {
        // temp is forwarded without conversion or clamping.
        BusinessManager.getInstance().deviceCCT(temp, light, callBack);
    }

    /**
     * 群组设备色温增减
     *
     * @param gpno
     * @param step
     * @param callBack
     */
    public void SEND_GROUP_CCT_STEP_UP_DOWN(int gpno, boolean step, IMsgCallBack callBack) {
        // step picks the direction of the colour-temperature change for the whole group.
        BusinessManager.getInstance().groupDeviceCCTStep(gpno, step, callBack);
    }

    /**
     * 群组设备调色温
     *
     * @param gpno
     * @param temp
     * @param callBack
     */
    public void SEND_GROUP_CCT(int gpno, int temp, IMsgCallBack callBack) {
        BusinessManager.getInstance().groupCCT(gpno, temp, callBack);
    }

    /**
     * 单个设备轮流设置色温
     *
     * @param value
     * @param lightList
     * @param msgCallBack
     */
    public void SEND_SINGLE_CCT_ONE_BY_ONE(int value, List<Light> lightList, IMsgCallBack msgCallBack) {
        // Each light in lightList gets the same value, sent in turn by BusinessManager.
        BusinessManager.getInstance().devicesCCTSetOneByOne(value, lightList, msgCallBack);
    }

    /**
     * 单个设备人体感应设置灵敏度
     *
     * @param baseControlDevice
     * @param value
     * @param msgCallBack
     */
    public void sendSetSensorSensibility(SensorMotionDaylightMicrowave baseControlDevice, int value, IMsgCallBack msgCallBack) {
        // value is the sensitivity and is passed through unchanged.
        BusinessManager.getInstance().setSensorSensibility(baseControlDevice, value, msgCallBack);
    }

    /**
     * 查询设备参数
     *
     * @param baseControlDevice
     * @param sendString
     * @param msgCallBack
     */
    public void querySmartDeviceParam(BaseControlDevice baseControlDevice, byte[] sendString, IMsgCallBack msgCallBack) {
        // sendString is the raw query payload and goes out exactly as given.
        BusinessManager.getInstance().querySmartDeviceParam(baseControlDevice, sendString, msgCallBack);
    }

    /**
     * 重置多个设备
     *
     * @param baseControlDeviceList
     * @param msgCallBack
     */
    public void sendResetDevicesOneByOne(List<BaseControlDevice> baseControlDeviceList, IMsgCallBack msgCallBack) {
        // Resets the listed devices in turn; for one device, SEND_RESET takes an explicit reset
        // type instead.
        BusinessManager.getInstance().resetDevicesOneByOne(baseControlDeviceList, msgCallBack);
    }

    /**
     * 设备移出分区
     *
     * @param baseControlDeviceList
     * @param gpno
     * @param msgCallBack
     */
    public void sendDevicesRemovedFromArea(List<BaseControlDevice> baseControlDeviceList, int gpno, IMsgCallBack msgCallBack) {
        // Removal and addition share addRemoveDevices and differ only in its third argument: false
        // here, true in sendDevicesAddToArea.
        BusinessManager.getInstance().addRemoveDevices(baseControlDeviceList, gpno, false, msgCallBack);
    }

    public void sendDevicesAddToArea(List<BaseControlDevice> baseControlDeviceList, int gpno, IMsgCallBack msgCallBack) {
        BusinessManager.getInstance().addRemoveDevices(baseControlDeviceList, gpno, true, msgCallBack);
    }

    /**
     * 按模式恢复出厂设置
     *
     * @param light
     * @param mode
     * @param msgCallBack
     */
    public void sendResetMode(Light light, int mode, IMsgCallBack msgCallBack) {
        // mode is passed through; sendResetModeOneByOne applies the same mode to a list.
        BusinessManager.getInstance().sendResetMode(light, mode, msgCallBack);
    }

    /**
     * 多个设备按模式恢复出厂设置
     *
     * @param lightList
     * @param mode
     * @param msgCallBack
     */
    public void sendResetModeOneByOne(List<Light> lightList, int mode, IMsgCallBack msgCallBack) {
        BusinessManager.getInstance().sendResetModeOneByOne(lightList, mode, msgCallBack);
    }

    /**
     * 刷新信号强度
     *
     * @param msgCallBack
     */
    public void sendRefreshDevicesRSSI(IMsgCallBack msgCallBack) {
        // Rssi values come back through msgCallBack; nothing is stored here.
        BusinessManager.getInstance().refreshDevicesRssi(msgCallBack);
    }

    /**
     * 窗帘电机运行百分比
     *
     * @param percent
     * @param motor
     * @param msgCallBack
     */
    public void sendCurtainRunPercent(LightCurtainMotor motor, int percent, IMsgCallBack msgCallBack) {
        // The arguments are handed on as percent, then motor, the reverse of this method's own
        // order.
        BusinessManager.getInstance().curtainRunPercent(percent, motor, msgCallBack);
    }

    /**
     * 改变单个窗帘上下角度
     *
     * @param shutter,
     * @param msgCallBack
     */
    public void sendChangeShutterAngle(LightCurtainMotorShutter shutter, int percent, IMsgCallBack msgCallBack) {
        // percent comes first in the call to shutterAngle, as it does for curtainRunPercent.
        BusinessManager.getInstance().shutterAngle(percent, shutter, msgCallBack);
    }

    /**
     * 窗帘电机停止
     *
     * @param motor
     * @param msgCallBack
     */
    public void sendCurtainStop(LightCurtainMotor motor, IMsgCallBack msgCallBack) {
        // Stops only this motor; there is no list variant for stopping.
        BusinessManager.getInstance().curtainStop(motor, msgCallBack);
    }

    /**
     * 设置窗帘电机力度
     *
     * @param type
     * @param motor
     * @param msgCallBack
     */
    public void sendCurtainForce(int type, LightCurtainMotor motor, IMsgCallBack msgCallBack) {
        // type chooses the force setting and is forwarded unchanged.
        BusinessManager.getInstance().curtainForce(type, motor, msgCallBack);
    }

    /**
     * 窗帘电机运行百分比(多个)
     *
     * @param motors
     * @param percent
     */
    public void sendCurtainRunPercentOneByOne(List<LightCurtainMotor> motors, int percent, IMsgCallBack msgCallBack) {
        // Every motor in the list receives the same percent.
        BusinessManager.getInstance().curtainRunPercentOneByOne(motors, percent, msgCallBack);
    }

    /**
     * 改变多个窗帘上下角度
     *
     * @param shutters,
     * @param msgCallBack
     */
    public void sendCurtainShuttleAngleOneByOne(List<LightCurtainMotorShutter> shutters, int percent, IMsgCallBack msgCallBack) {
        // Applies one angle percent to every shutter in the list.
        BusinessManager.getInstance().curtainShutterAngleOneByOne(shutters, percent, msgCallBack);
    }

    /**
     * 单设备 渐变开关
     *
     * @param baseControlDevice
     * @param enable
     * @param msgCallBack
     */
    public void sendGradualChangeEnable(BaseControlDevice baseControlDevice, boolean enable, IMsgCallBack msgCallBack) {
        // enable switches gradual change on or off for this one device.
        BusinessManager.getInstance().sendGradualChangeEnable(baseControlDevice, enable, msgCallBack);
    }

    /**
     * 单设备 渐变时间设置
     *
     * @param baseControlDevice
     * @param time
     * @param msgCallBack
     */
    public void sendGradualChangeTime(BaseControlDevice baseControlDevice, int time, IMsgCallBack msgCallBack) {
        // time is forwarded as given; no unit conversion happens here.
        BusinessManager.getInstance().sendGradualChangeTime(baseControlDevice, time, msgCallBack);
    }

    /**
     * 多个传感器设备统一修改时间
     *
     * @param baseControlDeviceList
     * @param delayTime
     * @param msgCallBack
     */
    public void sendSensorDelayTimeChangeOneByOne(List<Sensor> baseControlDeviceList, int delayTime, IMsgCallBack msgCallBack) {
        // Every sensor in the list receives the same delayTime.
        BusinessManager.getInstance().sendSensorDelayTimeChangeOneByOne(baseControlDeviceList, delayTime, msgCallBack);
    }

    /**
     * 单灯设置上电状态.
     * @param light
     * @param msgCallBack
     */
    public void sendStartUpStateForLight(Light light, int value1, int value2, int value3, int value4, int value5, int value6, IMsgCallBack msgCallBack) {
        // The six values are passed on in order; this method gives them no meaning of its own.
        BusinessManager.getInstance().setStartUpLevelForLight(light, value1,value2,value3, value4,value5,value6,msgCallBack);
    }

    /**
     * 多灯设置上电状态.
     * @param lightList
     * @param msgCallBack
     */
    public void sendStartUpStateForLightOneByOne(List<Light> lightList, int value1, int value2, int value3, int value4, int value5, int value6, IMsgCallBack msgCallBack) {
        // The same six values as the single-light version, applied to each light through
        // sendPowerOnLevelOneByOne.
        BusinessManager.getInstance().sendPowerOnLevelOneByOne(lightList, value1,value2,value3, value4,value5,value6,msgCallBack);
    }

    //原生设备模块重启
    public void sendRestartDeviceForOri(BridgeDevice baseControlDevice, IMsgCallBack callBack) {
        // Reboots with a leading 0, matching the 0 that SEND_IDENTIFY_FOR_ORI uses for a
        // BridgeDevice.
        BusinessManager.getInstance().sendReboot(0, baseControlDevice, callBack);
    }
    //获取当前设备中模块的协议版本
    public void sendSourceTypeVersionQuery(BaseControlDevice baseControlDevice, int sourceType,IMsgCallBack callBack){
        // sourceType selects which module's protocol version is queried.
        BusinessManager.getInstance().sendSourceTypeVersionQuery(baseControlDevice, sourceType,callBack);
    }
    //查询当前设备中模块的协议版本
    public void queryDeviceVersion(BaseControlDevice baseControlDevice,boolean isSingle, IMsgCallBack msgCallBack){
        // isSingle is forwarded to queryDeviceVersion unchanged.
        BusinessManager.getInstance().queryDeviceVersion(baseControlDevice, isSingle,msgCallBack);
    }



    /******************************************************************************************
     *                                       enterprise interface begin
     ****************************************************************************************/

    /**
     * 发送验证码
     *
     * @param email
     * @param iHttpCallBack
     */
    public void ISEND_VARIENT_CODE(String email, IHttpCallBack iHttpCallBack) {
        // Each cloud call builds its own InterFaceManager, so no request state is kept between
        // calls through this class.
        new InterFaceManager().sendVarientCode(email, iHttpCallBack);
    }

    /**
     * 邮箱登录
     *
     * @param email
     * @param code
     * @param iHttpCallBack
     */
    public void ILOGIN(String email, String code, IHttpCallBack iHttpCallBack) {
        // email and code go to sendEmailLogin as given; the login result arrives on iHttpCallBack.
        new InterFaceManager().sendEmailLogin(email, code, iHttpCallBack);
    }

    /**
     * 注册新项目
     *
     * @param protect
     * @param iHttpCallBack
     */
    public void IREGESITER_PROJECT(Project protect, IHttpCallBack iHttpCallBack) {
        new InterFaceManager().registerProject(protect, iHttpCallBack);
    }

    /**
     * 从云端获取所有的sku对应的opcode
     *
     * @param iHttpCallBack
     */
    public void IGET_ALL_OPCODE(IHttpCallBack iHttpCallBack) {
        // Fetches the opcode list for every SKU; nothing is cached here.
        new InterFaceManager().getAllOpCode(iHttpCallBack);
    }

    /**
     * 上传设备数据库
     *
     * @param iHttpCallBack
     */
    public void IUPDATE_ALL_DEVICES(IHttpCallBack iHttpCallBack) {
        new InterFaceManager().uploadAllDevice(iHttpCallBack);
    }

    /**
     * 下载设备
     *
     * @param iHttpCallBack
     * @return
     */
    public InterFaceManager IDOWNLOAD_ALL_DEVICE(IHttpCallBack iHttpCallBack, boolean isRandom) {
        // Returns the manager so the caller keeps a handle on the request it just started. The
        // room, ifttt and device-ifttt downloads below follow the same pattern.
        InterFaceManager interFaceManager = new InterFaceManager();
        interFaceManager.downloadAllDevice(iHttpCallBack, isRandom);
        return interFaceManager;
    }

    /**
     * Installer获取自己项目的Manager
     *
     * @param iHttpCallBack
     */
    public void ISEND_DOWNLOAD_USER_DATA(String email, IHttpCallBack iHttpCallBack) {
        // Stores user type 2 before the request, so it stays set even if the download fails. From
        // then on GET_IS_DATA_NEED_UPDATE returns false and GET_USER_TYPE returns 2.
        SPUtils.put("user_type", 2);
        // The fixed -2 argument is passed to downloadUserDevice as given.
        new InterFaceManager().downloadUserDevice(email, "-2", new IHttpCallBack() {

            @Override
            public void onSuccess(JSONObject obj, String message) {
                iHttpCallBack.onSuccess(obj, message);
            }

            @Override
            public void onFail(int code, String message) {
                // Failure code 12 becomes success with a null object and message, so callers must
                // handle a null JSONObject. Every other code is forwarded as a failure.
                if (code == 12) {//12 视为成功，返回空数据
                    iHttpCallBack.onSuccess(null, null);
                } else {
                    iHttpCallBack.onFail(code, message);
                }
            }
        });
    }

    /**
     * 分享
     *
     * @param shareName
     * @param roomids
     * @param baseDeviceids
     * @param type
     * @param iHttpCallBack
     */
    public void ISHARE(String shareName, List<Room> roomids, List<BaseControlDevice> baseDeviceids, int type, IHttpCallBack iHttpCallBack) {
        // The room and device lists and type are forwarded together to build one share.
        new InterFaceManager().share(shareName, roomids, baseDeviceids, type, iHttpCallBack);
    }

    /**
     * 获取所有分享
     *
     * @param iHttpCallBack
     */
    public void IGET_ALL_SHARES(IHttpCallBack iHttpCallBack) {
        new InterFaceManager().getAllShares(iHttpCallBack);
    }

    /**
     * 下载分区
     *
     * @param iHttpCallBack
     * @return
     */
    public InterFaceManager IDOWNLOAD_ALL_ROOMS(IHttpCallBack iHttpCallBack, boolean isRandom) {
        InterFaceManager interFaceManager = new InterFaceManager();
        interFaceManager.downloadAllRooms(iHttpCallBack, isRandom);
        return interFaceManager;
    }

    /**
     * 上传分区
     *
     * @param iHttpCallBack
     */
    public void IUPDATE_ALL_ROOMS(IHttpCallBack iHttpCallBack) {
        new InterFaceManager().updateAllRooms(iHttpCallBack);
    }

    /**
     * 下载场景
     *
     * @param iHttpCallBack
     * @return
     */
    public InterFaceManager IDOWNLOAD_ALL_IFTTTS(IHttpCallBack iHttpCallBack, boolean isRandom) {
        InterFaceManager interFaceManager = new InterFaceManager();
        interFaceManager.downloadAllIfttts(iHttpCallBack, isRandom);
        return interFaceManager;
    }

    /**
     * 上传场景
     *
     * @param iHttpCallBack
     */
    public void IUPDATE_ALL_IFTTTS(IHttpCallBack iHttpCallBack) {
        new InterFaceManager().updateAllIfttts(iHttpCallBack);
    }

    /**
     * 下载场景设备
     *
     * @param iHttpCallBack
     * @return
     */
    public InterFaceManager IDOWNLOAD_ALL_DEVICEIFTTTS(IHttpCallBack iHttpCallBack, boolean isRandom) {
        InterFaceManager interFaceManager = new InterFaceManager();
        interFaceManager.downloadAllDeviceIfttts(iHttpCallBack, isRandom);
        return interFaceManager;
    }

    /**
     * 上传场景设备
     *
     * @param iHttpCallBack
     */
    public void IUPDATE_ALL_DEVICESIFTTTS(IHttpCallBack iHttpCallBack) {
        new InterFaceManager().updateAllDeviceIfttts(iHttpCallBack);
    }

    /**
     * 从服务器获取所有型号的版本号
     *
     * @param callBack
     */
    public void IGET_ALL_SKU_VERSIONS(IHttpCallBack callBack) {
        // Unlike its neighbours, this cloud call goes through BusinessManager instead of a new
        // InterFaceManager.
        BusinessManager.getInstance().getAllSkuVersions(callBack);
    }

    /**
     * 检查token是否还有效
     *
     * @param callBack
     */
    public void ICHECK_TOKEN_VALID(IHttpCallBack callBack) {
        new InterFaceManager().checkToken(callBack);
    }

    //下载项目数据
    public void IDOWNLOAD_PROJECT_DATA(IHttpCallBack iHttpCallBack) {
        // VersionManager.init runs first, before downLoadProjectData is called with false.
        VersionManager.getInstance().init();
        BusinessManager.getInstance().downLoadProjectData(false, iHttpCallBack);
    }

    //下载基本数据
    public void IDOWNLOAD_ALL_BASIC_DATA(IHttpCallBack iHttpCallBack) {
        BusinessManager.getInstance().downLoadBasicData(iHttpCallBack);
    }

    //上传所有数据
    public void IUPDATE_ALL_DATAS(IHttpCallBack iHttpCallBack) {
        // Logs the callback's hash code so this upload can be matched to later log lines.
        LogUtils.d("Jas", "界面输入到回调：" + iHttpCallBack.hashCode());
        BusinessManager.getInstance().updateAllDatas(iHttpCallBack);
    }

    /*--------------------------------new enterprise interface-----------------------------------*/

    /**
     * 下载所有manager
     *
     * @param callBack
     */
    public void IGET_ALL_MANAGERS(IHttpCallBack callBack, boolean isRandom) {
        // isRandom is forwarded to downloadAllManagers, as in the other download calls.
        new InterFaceManager().downloadAllManagers(callBack, isRandom);
    }

    /**
     * 创建manager
     *
     * @param manager
     * @param callBack
     */
    public void ICREATE_NEW_MANAGER(Manager manager, IHttpCallBack callBack) {
        new InterFaceManager().createManager(manager, callBack);
    }

    /**
     * 修改manager名字
     *
     * @param manager
     * @param callBack
     */
    public void IMODIFY_MANAGER_NAME(Manager manager, IHttpCallBack callBack) {
        new InterFaceManager().modifyManagerName(manager, callBack);
    }

    /**
     * 删除manager
     *
     * @param manager
     * @param callBack
     */
    public void IDELETE_MANAGER(Manager manager, IHttpCallBack callBack) {
        new InterFaceManager().deleteManager(manager, callBack);
    }

    /**
     * 转移manager
     *
     * @param manager
     * @param callBack
     */
    public void ITRANSFER_MANAGER(Manager manager, Manager newManager, IHttpCallBack callBack) {
        // Passes the current manager and then the new one, in that order.
        new InterFaceManager().transferManager(manager, newManager, callBack);
    }

    /**
     * 修改项目名
     *
     * @param project
     * @param callBack
     */
    public void IMODIFY_PROJECT_NAME(Project project, IHttpCallBack callBack) {
        new InterFaceManager().modifyProjectName(project, callBack);
    }

    /**
     * 是否有数据下载
     *
     * @param callBack
     */
    public void IHAS_DATA_TO_DOWNLOAD(IHttpCallBack callBack) {
        // Shares downLoadProjectData with IDOWNLOAD_PROJECT_DATA but passes true and does not call
        // VersionManager.init first.
        BusinessManager.getInstance().downLoadProjectData(true, callBack);
    }

    /**
     * 修改安装工账号邮箱
     *
     * @param email
     * @param callBack
     */
    public void ICHANGE_INSTALLER_EMAIL(String email, IHttpCallBack callBack) {
        new InterFaceManager().changeInstallerEmail(email, callBack);
    }

    /**
     * 发送二维码到邮箱地址
     *
     * @param email
     * @param callBack
     */
    public void ISEND_QRCODE_TO_EMAIL(String email, IHttpCallBack callBack) {
        new InterFaceManager().sendQRCodeToEmail(email, callBack);
    }

    /**
     * 检测app是否要强制更新
     *
     * @param version
     * @param callBack
     */
    public void ICHECK_APP_VERSION(String version, IHttpCallBack callBack) {
        new InterFaceManager().checkAppMustUpdate(version, callBack);
    }

    /**
     * 发送项目信息到邮箱
     *
     * @param email
     * @param callBack
     */
    public void iSendProjectInfoToEMAIL(String email, IHttpCallBack callBack) {
        new InterFaceManager().sendProjectInfoToEmail(email, callBack);
    }

    /**
     * 获取项目信息
     *
     * @param callBack
     */
    public void iGetProjectInfo(IHttpCallBack callBack) {
        new InterFaceManager().getProjectInfo(callBack);
    }

    public void iGetProjectInfo(IHttpCallBack callBack, String opcode) {
        // Makes the same project-info request with an explicit opcode added.
        new InterFaceManager().getProjectInfo(callBack, opcode);
    }

    public void igetProjectTransferHistory(int page, int pageSize, IHttpCallBack callBack) {
        // The arguments reach getProjectTransferHistory as callback, page, pageSize.
        new InterFaceManager().getProjectTransferHistory(callBack, page, pageSize);
    }

    /**
     * 获取分区信息
     *
     * @param callBack
     */
    public void igetAreas(IHttpCallBack callBack) {
        new InterFaceManager().getAreas(callBack);
    }


    /**
     * 版本更新检测
     *
     * @param callBack
     */
    public void iCheckAPPCanUpdate(IHttpCallBack callBack) {
        // Takes the installed version from PhoneUtil.getVersion, so callers do not supply it;
        // ICHECK_APP_VERSION takes the version as an argument instead.
        new InterFaceManager().checkAppCanUpdate(PhoneUtil.getVersion(), callBack);
    }


    /**
     * 获取蓝牙设备列表
     *
     * @return
     */
    public List<BaseControlDevice> GET_BLE_LIST() {
        // The false flag gives the Bluetooth list; GET_ALL_DEVICES calls the same method with true
        // to get every stored device.
        return DeviceManager.getInstance().getBleList(false);
    }
    /**
     * 获取所有数据库设备
     *
     * @return
     */
    public List<BaseControlDevice> GET_ALL_DEVICES() {
        return DeviceManager.getInstance().getBleList(true);
    }

    /**
     * 获取所有没分配到区域的设备列表
     *
     * @return
     */
    public List<BaseControlDevice> GET_NO_ROOM_BLE_LIST() {
        return DeviceManager.getInstance().getNoRoomBleList();
    }

    /**
     * 获取分享列表
     *
     * @return
     */
    public List<Share> GET_SHARE_LIST() {
        return ShareManager.getInstance().getShareList();
    }

    /**
     * 获取所有房间列表
     *
     * @return
     */
    public List<Room> GET_ROOMLIST() {
        return AreaManager.getInstance().getAreaList();
    }

    public List<Project> GET_PROJECT_LIST() {
        return ProjectManager.getInstance().getProjectList();
    }

    public String GET_CURRENT_PROJECT_NAME() {
        // Read from stored preferences; returns the empty default when nothing has been saved.
        return (String) SPUtils.get("op_name", "");
    }
    public String GET_CURRENT_PROJECT_CODE() {
        return (String) SPUtils.get("opcode", "");
    }

    public boolean GET_AGREE_AUTHORIZE(){
        // Defaults to false until SET_AGREE_AUTHORIZE stores true, and no method here sets it back
        // to false.
        return (boolean) SPUtils.get("user_agree_authorize", false);
    }

    public void SET_AGREE_AUTHORIZE(){
        SPUtils.put("user_agree_authorize", true);
    }

    public boolean IS_PROJECT_CHOOSE() {
        // A project counts as chosen once opcode_download_success holds a non-empty value. A
        // missing key yields the default and returns false.
        String last_opcode = (String) SPUtils.get("opcode_download_success", "");
        if (last_opcode != null && !last_opcode.equalsIgnoreCase("")) {
            return true;
        }
        return false;
    }

    public Room GET_CURRENT_ROOM() {
        return AreaManager.getInstance().getCurrentRoom();
    }

    /**
     * 获取当前设备的OTA详情
     *
     * @param reMark
     * @param callBack
     */
    public void GET_OTA_LIST(Boolean reMark, IMsgCallBack callBack) {
        // reMark is a Boolean object and is forwarded as is.
        BusinessManager.getInstance().getOtaList(reMark, callBack);
    }

    /**
     * 累加所有sourceType的云端版本
     *
     * @param productClass
     * @param productSku
     * @return
     */
    @Deprecated
    public int GET_SKU_CLOUD_VERSION(short productClass, short productSku) {
        // Sums the cloud versions of every source type; versions 3 and 5 give 8, and an empty list
        // gives 0.
        int cloudVersion = 0;
        List<Short> allSource = OTAMaganer.getInstance().getAllSourceType(productClass, productSku);
        for (int a = 0; a < allSource.size(); a++) {
            short sourceType = allSource.get(a);
            cloudVersion += OTAMaganer.getInstance().getSkuCloudVersion(productClass, productSku, sourceType);
        }
        return cloudVersion;
    }

    /**
     * 获取当前SKU的云端版本
     *
     * @param productClass 品类码
     * @param productSku   产品型号
     * @return
     * @brief 获取当前SKU的云端版本
     * GET_SKU_CLOUD_VERSION_HEX
     */
    @Deprecated
    public String GET_SKU_CLOUD_VERSION_HEX(short productClass, short productSku) {
        // Turns the summed version into bytes, then hex, drops the first four hex characters and
        // prepends 0x. If the hex text were 00000102, the result would be 0x0102.
        return "0x" + ByteUtil.byteToHexStringNoBlank(ByteUtil.intToByte(GET_SKU_CLOUD_VERSION(productClass, productSku))).substring(4);
    }

    /**
     * 返回所有型号和版本 key:sourceType value:版本
     *
     * @param productClass 品类码
     * @param productSku   产品型号
     * @return
     */
    public Map<Short, Integer> GET_SKU_CLOUD_VERSION_ALL_SOURTCETYPE(short productClass, short productSku) {
        // Builds one entry per source type; a source type listed twice keeps the value from its
        // last occurrence.
        Map<Short, Integer> version = new HashMap<>();
        List<Short> allSourceType = OTAMaganer.getInstance().getAllSourceType(productClass, productSku);
        for (int a = 0; a < allSourceType.size(); a++) {
            short sourceType = allSourceType.get(a);
            Integer cloudVerion = OTAMaganer.getInstance().getSkuCloudVersion(productClass, productSku, sourceType);
            version.put((short) allSourceType.get(a), cloudVerion);
        }
        return version;
    }

    /**
     * 返回所有型号和版本 key:sourceType value:版本 byte
     *
     * @param productClass 品类码
     * @param productSku   产品型号
     * @return
     */
    public Map<Short, String> GET_SKU_CLOUD_VERSION_ALL_SOURTCETYPE_HEX(short productClass, short productSku) {
        Map<Short, String> version = new HashMap<>();
        Map<Short, Integer> sourceVersion = GET_SKU_CLOUD_VERSION_ALL_SOURTCETYPE(productClass, productSku);
        for (Map.Entry<Short, Integer> entry : sourceVersion.entrySet()) {
            // Formats each value like GET_SKU_CLOUD_VERSION_HEX: hex text with its first four
            // characters removed, prefixed by 0x.
            version.put(entry.getKey(), "0x" + ByteUtil.byteToHexStringNoBlank(ByteUtil.intToByte(entry.getValue())).substring(4));
        }
        return version;
    }

    /**
     * 获取当前设备
     *
     * @return
     */
    public BaseControlDevice GET_CURRENT_DEVICE() {
        return DeviceManager.getInstance().getCurrentDevice();
    }

    /**
     * 当前连接的设备
     *
     * @return
     */
    public BridgeDevice GET_CONNECT_DEVICE() {
        // The connected bridge is a separate value from GET_CURRENT_DEVICE; SEND_STOP_SCAN acts on
        // this one.
        return DeviceManager.getInstance().getConnectDevice();
    }

    /**
     * 是否连接了GATT
     *
     * @return
     */
    public boolean GET_IS_GATT_CONNECTED() {
        // True only when the adapter reports STATE_CONNECTED.
        return OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED;
    }

    /**
     * 是否数据版本要大于服务器的版本
     *
     * @return
     */
    public boolean GET_IS_DATA_NEED_UPDATE() {
        // Users of type 2 never need an upload, whatever the versions are.
        if ((int) SPUtils.get("user_type", 0) == 2) {
            return false;
        }
        LogUtils.d("Jas", "本地版本：" + VersionManager.getInstance().getClientDeviceDbVersion() + " 云端版本：" + VersionManager.getInstance().getServerDeviceDbVersion());
        // Returns true only when the local version is strictly greater: local 5 against server 4
        // gives true, while equal versions give false.
        if (VersionManager.getInstance().getClientDeviceDbVersion() > VersionManager.getInstance().getServerDeviceDbVersion()) {
            LogUtils.d("Jas", "本地版本大于云端版本---需要上传");
            return true;
        } else {
            LogUtils.d("Jas", "本地版本等于或小于云端版本---不需要上传");
            return false;
        }
    }

    /**
     * 获取上次添加删除群组的参数
     *
     * @return
     */
    public AddQuitGroupParm GET_LAST_ADD_QUIT_PARAM() {
        return BusinessManager.getInstance().getLastAddDelGroupParm();
    }

    /**
     * 获取上次保存场景的参数
     *
     * @return
     */
    public SaveSceneParam GET_LAST_SAVE_SCENE_PARAM() {
        return BusinessManager.getInstance().getLastSaveSceneParam();
    }

    /**
     * 按钮是否设置过场景
     *
     * @return
     */
    public boolean IS_BUTTON_HAS_SETED(Button button) {
        return BusinessManager.getInstance().isButtonHasSetScene(button);
    }

    /**
     * 获取user类型
     *
     * @return
     */
    public int GET_USER_TYPE() {
        // Only stored values 1 and 2 are returned as they are. Any other number, such as 3, maps
        // to 0, which is also the result when nothing is stored.
        int type = (int) SPUtils.get("user_type", 0);

        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * 设置当前房间和设备
     *
     * @param savedInstanceState
     */
    public void GET_CURRENT(final Bundle savedInstanceState) {
        // The restore runs on a new background thread, so the room and device are chosen after
        // this method has returned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null bundle means nothing was saved, so nothing is restored.
                if (savedInstanceState == null) {
                    return;
                }

                String roomid = savedInstanceState.getString("room_id", "");
                // room_id and device_mac are the keys SAVE_CURRENT writes. Either may be absent,
                // and each is restored on its own.
                if (roomid != null && !roomid.equalsIgnoreCase("")) {
                    Room room = DataBaseUtil.getRoomById(roomid);
                    if (room != null) {
                        // A saved id whose room is not found in the database is ignored.
                        room.CHOOSE();
                    }
                }

                String deviceMac = savedInstanceState.getString("device_mac", "");
                if (deviceMac != null && !deviceMac.equalsIgnoreCase("")) {
                    List<BaseControlDevice> deviceList = DeviceManager.getInstance().getBleList(false);
                    for (int i = 0; i < deviceList.size(); i++) {
                        // The MAC comparison ignores case, and the loop does not stop at the first
                        // hit, so every matching device is chosen.
                        if (deviceList.get(i).getMac().equalsIgnoreCase(deviceMac)) {
                            deviceList.get(i).CHOOSE();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 保存当前房间和设备
     *
     * @param outState
     */
    public void SAVE_CURRENT(final Bundle outState, final IMsgCallBack callBack) {
        // The keys are written on the calling thread, so outState is filled before
        // callBack.onSuccess(200) fires and before this method returns. Keys stay absent when there
        // is no current room or device. callBack may be null.
        new Runnable() {
            @Override
            public void run() {
                // A new PublicManager is enough here because GET_CURRENT_ROOM and
                // GET_CURRENT_DEVICE only read shared managers, not instance fields.
                if (new PublicManager().GET_CURRENT_ROOM() != null) {
                    outState.putString("room_id", new PublicManager().GET_CURRENT_ROOM().getRoomId());
                }
                if (new PublicManager().GET_CURRENT_DEVICE() != null) {
                    outState.putString("device_mac", new PublicManager().GET_CURRENT_DEVICE().getMac());
                }
                if (callBack != null) {
                    callBack.onSuccess(200, null, null);
                }
            }
        }.run();

    }

    /**
     * 获取所有manager
     *
     * @return
     */
    public List<Manager> GET_MANAGER_LIST() {
        // Returns whatever list ManagerManager holds; IS_INSTALLER_HAS_MANAGER counts managers in
        // the database instead.
        return ManagerManager.getInstance().getManagerList();
    }

    public User GET_CUR_USER() {
        // Builds a new User from stored preferences on every call. Missing values come back as
        // empty strings and level 0.
        User user = new User();
        user.setIxvizoId((String) SPUtils.get("oppid", ""));
        user.setIxvizoToken((String) SPUtils.get("token", ""));
        user.setLevel((int) SPUtils.get("user_type", 0));
        user.setEmail((String) SPUtils.get("user_email", ""));
        return user;
    }

    public String GET_NOW_SHARE_CODE() {
        return (String) SPUtils.get("now_share", "");
    }

    /**
     * Installer端 是否有Manager
     *
     * @return
     */
    public boolean IS_INSTALLER_HAS_MANAGER() {
        // True when the local database holds at least one manager.
        return DataBaseUtil.queryManagerNum() > 0;
    }

    /**
     * 判断设备Version是否存在并大于等于当前版本
     *
     * @param baseControlDevice
     * @return
     */
    public boolean IS_DEVICE_VERSION_LATEST(BaseControlDevice baseControlDevice){
        return  DeviceManager.getInstance().isDeviceVersionLatest(baseControlDevice);
    }

    /**
     * 获取当前的业务状态
     *
     * @return
     */
    public int GET_CURRENT_BUSINESS() {
        // Returns the business target, which SEND_STOP_GATT resets to TARGET_NONE and the OTA
        // methods set during a run.
        return BusinessManager.getInstance().getCurrentTarget();
    }

    /**
     * 验证账户是否登录
     *
     * @return
     */
    public boolean isIxvizoIdTokenExist() {
        String ixvizoId = (String) SPUtils.get("oppid", "");
        String token = (String) SPUtils.get("token", "");
        // Counts as logged in only when both the id and the token are non-null and non-empty.
        if (ixvizoId == null || token == null || ixvizoId.equalsIgnoreCase("") || token.equalsIgnoreCase("")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 停止连续逐个发送命令
     */
    public void stopOneByOneSendCommand() {
        // Only raises the stop flag on the GATT adapter.
        OPGATTAdapter.getInstance().setStopSendCommandOneByOne(true);
    }

    public List<SkuInfo.FirmWare> getSkuFirmWareState(short productClass, short productSku) {
        return OTAMaganer.getInstance().getSkuAllFirmWareState(productClass, productSku);
    }

    //判断sku是否支持mesh OTA
    public boolean isSkuCanMeshOta(short productClass, short productSku) {
        return OTAMaganer.getInstance().isSkuCanMeshOta(productClass, productSku);
    }

    //修饰场景实例起草版---------------------------------begin---------------------------------
    public void UPDATE_IFTTT_ACTIONS(List<BaseControlDevice> actionDevices) {
        // The UPDATE_IFTTT_ setters write into the draft scene held by IftttManager. The SCENE_
        // helpers below call them through new PublicManager instances, which works because no
        // instance state is involved.
        IftttManager.getInstance().updateActions(actionDevices);
    }

    public void UPDATE_IFTTT_TRIGGERS(List<BaseControlDevice> triggerDevices) {
        IftttManager.getInstance().updateTriggers(triggerDevices);
    }

    public void UPDATE_IFTTT_RULETMPID(int ruleTmpID) {
        IftttManager.getInstance().updateRuleTmpId(ruleTmpID);
    }

    public void UPDATE_IFTTT_DOID(int doid) {
        IftttManager.getInstance().updateDoId(doid);
    }

    public void UPDATE_IFTTT_PARM(int parm) {
        IftttManager.getInstance().updateParm(parm);
    }

    public void UPDATE_IFTTT_SENSOR_THRESHOLD(int sensorThreshold) {
        IftttManager.getInstance().updateThreshold(sensorThreshold);
    }

    public void UPDATE_IFTTT_DAYLIGHT_MODE(int daylightMode) {
        IftttManager.getInstance().updateDaylightMode(daylightMode);
    }

    public void UPDATE_IFTTT_NOBODY_OFF_DEALY_TIME(int nobodyOffDelayTime) {
        IftttManager.getInstance().updateNobodyOffDelayTime(nobodyOffDelayTime);
    }

    public TriggerActionIfttt GET_TRIGGER_ACTION_IFTTT() {
        // Returns the draft scene; the SCENE_ helpers change its action list in place before
        // writing it back.
        return IftttManager.getInstance().getTriggerActionIfttt();
    }

    public List<BaseControlDevice> GET_NO_RES_DEVICES(){
        return DeviceManager.getInstance().getNoResDevices();
    }

    /**
     * 仅关灯
     */
    public void SCENE_ONLY_TURN_OFF() {
        //只关灯不设置调光值
        new PublicManager().UPDATE_IFTTT_RULETMPID(17);
        // Template 17, doid 3 and parm 0 are the same in all four SCENE_ presets; the template is
        // set on the line above.
        new PublicManager().UPDATE_IFTTT_DOID(3);
        new PublicManager().UPDATE_IFTTT_PARM(0);
        TriggerActionIfttt triggerActionIfttt1 = new PublicManager().GET_TRIGGER_ACTION_IFTTT();
        List<BaseControlDevice> actionDevices = triggerActionIfttt1.getActionDevices();

        // Takes curtain motors out of the no-body scene; lights keep whatever dim they already
        // had.
        for (int a = 0; a < actionDevices.size(); a++) {
            if (actionDevices.get(a) instanceof LightCurtainMotor) {
                ((LightCurtainMotor) actionDevices.get(a)).setJoinNobodyScene(false);
            }
        }
        new PublicManager().UPDATE_IFTTT_ACTIONS(actionDevices);
        // Stores a delay of 0 for turn-off only; SCENE_ONLY_DIM stores 255 and
        // SCENE_DIM_THEN_TURN_OFF the caller's delay.
        new PublicManager().UPDATE_IFTTT_NOBODY_OFF_DEALY_TIME(0);
    }

    /**
     * 仅调光
     *
     * @param noBodyDim
     */
    public void SCENE_ONLY_DIM(int noBodyDim) {
        new PublicManager().UPDATE_IFTTT_RULETMPID(17);
        new PublicManager().UPDATE_IFTTT_DOID(3);
        new PublicManager().UPDATE_IFTTT_PARM(0);
        List<BaseControlDevice> actionDevices = new PublicManager().GET_TRIGGER_ACTION_IFTTT().getActionDevices();

        // 无人场景里，窗帘不加入场景
        for (int a = 0; a < actionDevices.size(); a++) {
            if (actionDevices.get(a) instanceof Light) {
                Light light = (Light) actionDevices.get(a);
                // Only lights that are on receive noBodyDim, and a light at brightness 0 is given
                // 0. With noBodyDim 30, a light at 80 gets 30 and a light at 0 gets 0.
                if (light.getBright() != 0) {
                    light.setNoBodyDim(noBodyDim);
                } else {
                    light.setNoBodyDim(0);
                }
            }
            if (actionDevices.get(a) instanceof LightCurtainMotor) {
                ((LightCurtainMotor) actionDevices.get(a)).setJoinNobodyScene(false);
            }
        }
        new PublicManager().UPDATE_IFTTT_ACTIONS(actionDevices);
        // Stores 255 as the off delay for this preset, in contrast to 0 for turn-off only.
        new PublicManager().UPDATE_IFTTT_NOBODY_OFF_DEALY_TIME(255);
    }

    /**
     * 先调光,后延时关
     *
     * @param noBodyDim
     * @param nobodyOffDelayTime
     */
    public void SCENE_DIM_THEN_TURN_OFF(int noBodyDim, int nobodyOffDelayTime) {
        // Prepares devices the same way as SCENE_ONLY_DIM; only the stored off delay differs.
        new PublicManager().UPDATE_IFTTT_RULETMPID(17);
        new PublicManager().UPDATE_IFTTT_DOID(3);
        new PublicManager().UPDATE_IFTTT_PARM(0);
        List<BaseControlDevice> actionDevices = new PublicManager().GET_TRIGGER_ACTION_IFTTT().getActionDevices();

        // 无人场景里，窗帘不加入场景
        for (int a = 0; a < actionDevices.size(); a++) {
            if (actionDevices.get(a) instanceof Light) {
                Light light = (Light) actionDevices.get(a);
                if (light.getBright() != 0) {
                    light.setNoBodyDim(noBodyDim);
                } else {
                    light.setNoBodyDim(0);
                }
            }
            if (actionDevices.get(a) instanceof LightCurtainMotor) {
                ((LightCurtainMotor) actionDevices.get(a)).setJoinNobodyScene(false);
            }
        }
        new PublicManager().UPDATE_IFTTT_ACTIONS(actionDevices);
        new PublicManager().UPDATE_IFTTT_NOBODY_OFF_DEALY_TIME(nobodyOffDelayTime);
    }

    /**
     * 自定义调光后延时关
     *
     * @param nobodyOffDelayTime
     */
    public void SCENE_CUSTOM_DIM_THEN_TURN_OFF(int nobodyOffDelayTime) {
        //只关灯不设置调光值
        new PublicManager().UPDATE_IFTTT_RULETMPID(17);
        new PublicManager().UPDATE_IFTTT_DOID(3);
        new PublicManager().UPDATE_IFTTT_PARM(0);
        List<BaseControlDevice> actionDevices = new PublicManager().GET_TRIGGER_ACTION_IFTTT().getActionDevices();
        // Writes the action list back unchanged, so per-light dims already in the draft are kept,
        // such as those set by SCENE_CUSTOM_DIM_THEN_TURN_OFF_INIT_ACTIONS.
        new PublicManager().UPDATE_IFTTT_ACTIONS(actionDevices);
        new PublicManager().UPDATE_IFTTT_NOBODY_OFF_DEALY_TIME(nobodyOffDelayTime);
    }

    // 初始化无人场景的action设备
    public void SCENE_CUSTOM_DIM_THEN_TURN_OFF_INIT_ACTIONS() {
        List<BaseControlDevice> actionDevices = new PublicManager().GET_TRIGGER_ACTION_IFTTT().getActionDevices();

        // 无人场景里，窗帘不加入场景
        for (int a = 0; a < actionDevices.size(); a++) {
            // Every action device is cast to Light before any type check, so the draft's actions
            // must all be lights when this runs.
            Light light = (Light) actionDevices.get(a);
            //只有当设备灭灯时才将其设置亮度为0
            if(light.getBright()==0){
                // Lights that are on keep their existing noBodyDim; only lights that are off are
                // reset to 0.
                light.setNoBodyDim(0);
            }
            // Excludes curtain motors from the no-body scene, as the other presets do.
            if (actionDevices.get(a) instanceof LightCurtainMotor) {
                ((LightCurtainMotor) actionDevices.get(a)).setJoinNobodyScene(false);
            }
        }
        new PublicManager().UPDATE_IFTTT_ACTIONS(actionDevices);
    }

    /**
     * 获取按钮设置的ifft场景
     *
     */
    public TriggerActionIfttt getButtonTriggerActionIfttts(Button button, List<BaseControlDevice> nowAreadevices, List<BaseControlDevice> selectedDevices) {
        // Both device lists go to IftttManager, which builds and returns the scene for this
        // button.
        return IftttManager.getInstance().getButtonTriggerActionIfttts(button, nowAreadevices, selectedDevices);
    }

    /**
     * 整理即将要编辑的设备
     */
    public void getButtonEditDevices(Button button, List<BaseControlDevice> nowAreadevices) {
        IftttManager.getInstance().getButtonEditDevices(button, nowAreadevices);
    }

    /**
     * 更新失败的actions列表 删掉被删除的设备
     *
     * @param triggerActionIfttt
     * @param currentAreaAndSelectedDevices
     */
    public TriggerActionIfttt updateFailActions(TriggerActionIfttt triggerActionIfttt, List<BaseControlDevice> currentAreaAndSelectedDevices) {
        return IftttManager.getInstance().updateFailActions(triggerActionIfttt, currentAreaAndSelectedDevices);
    }

    /**
     * 获取无人场景状态
     *
     * @return
     */
    public int getNobodyType(TriggerActionIfttt triggerActionIfttt) {
        // The returned int comes straight from IftttManager for the given scene.
        return IftttManager.getInstance().getNobodyType(triggerActionIfttt);
    }

    //修饰场景实例起草版----------------------------------end-----------------------------------

    /**
     * 清除全部分区设备数据
     */
    public void CLEAR_ALL_DEVICE(){
        // Passes the request to BusinessManager.clearAllDevice; nothing is cleared directly here.
        BusinessManager.getInstance().clearAllDevice();
    }

    //账户登出
    public void LOGOUT() {
        BusinessManager.getInstance().logOut();
    }


    //获取默认ifttt模板
    public TriggerActionIfttt GET_DEFAULT_IFTTTT_MODEL(int builtinType, TriggerActionIfttt defaultModel) {
        // builtinType chooses the template, and defaultModel is passed along as given.
        return IftttManager.getInstance().getDefaulModel(builtinType, defaultModel);
    }

    //删除账户
    public void IDELETE_ACCOUNT(IHttpCallBack iHttpCallBack) {
        new InterFaceManager().deleteAccount(iHttpCallBack);
    }

    //设置群组联动 状态值
    public void sendGroupShowState(int gp,int showState,IMsgCallBack msgCallBack) {
        // gp is the group number and showState is forwarded without checks. The two group angle
        // setters below take the same group number.
        BusinessManager.getInstance().groupShowState(gp,showState,msgCallBack);
    }
    //设置群组联动 水平角度
    public void sendGroupHorizontalAngel(int gp,int angel,IMsgCallBack msgCallBack) {
        BusinessManager.getInstance().groupHorizontalAngel(gp,angel,msgCallBack);
    }
    //设置群组联动 垂直角度
    public void sendGroupVerticalAngel(int gp,int angel,IMsgCallBack msgCallBack) {
        BusinessManager.getInstance().groupVerticalAngel(gp,angel,msgCallBack);
    }
    //设置单灯状态值
    public void SEND_SINGLE_SHOWSTATE(int value, LightRemoteControlSpotLight light, IMsgCallBack back) {
        BusinessManager.getInstance().deviceShowState(value,light,back);
    }
    //设置单灯水平角度
    public void SEND_SINGLE_ANGELHORIZONTOL(int value, LightRemoteControlSpotLight light, IMsgCallBack back) {
        BusinessManager.getInstance().deviceAngelHorizontol(value,light,back);
    }
    //设置单灯垂直角度
    public void SEND_SINGLE_ANGELVERTICAL(int value, LightRemoteControlSpotLight light, IMsgCallBack back) {
        BusinessManager.getInstance().deviceAngelVertical(value,light,back);
    }
    //设置单灯水平角度增减
    public void SEND_SINGLE_ANGELHORIZONTOL_STEP(LightRemoteControlSpotLight light,int value,int step, IMsgCallBack msgCallBack) {
        // Unlike the absolute angle setters, the step variants take the light first, then value
        // and step.
        BusinessManager.getInstance().deviceAngelHorizontolStep(light,value,step, msgCallBack);
    }
    //设置单灯垂直角度增减
    public void SEND_SINGLE_ANGELVERTICAL_STEP(LightRemoteControlSpotLight light,int value,int step,IMsgCallBack msgCallBack) {
        BusinessManager.getInstance().deviceAngelVerticalStep(light,value,step,msgCallBack);
    }
    //设置单灯基线
    public void SEND_SET_BASELINE(LightRemoteControlSpotLight light, IMsgCallBack back) {
        BusinessManager.getInstance().deviceBaseLineSet(light,back);
    }
    //返回设备基线
    public void SEND_RETURN_BASELINE(LightRemoteControlSpotLight light, IMsgCallBack back) {
        BusinessManager.getInstance().returnDeviceBaseLine(light, back);
    }
    //设置调光调色最小色温
    public void SEND_MIN_TEMP(int minTemp, LightBleDimmingModule light, IMsgCallBack back) {
        // minTemp is forwarded as given; SEND_MIN_TEMP_ONEBYONE applies the same value to a list.
        BusinessManager.getInstance().deviceMinTemp(minTemp, light,back);
    }
    //设置多个调光调色最小色温
    public void SEND_MIN_TEMP_ONEBYONE(int minTemp, List<LightBleDimmingModule> light, IMsgCallBack back) {
        BusinessManager.getInstance().deviceMinTempOneByOne(minTemp, light,back);
    }

    //设置可控硅切相位置
    public void SEND_CUT_POSITION(int position, LightBleDimmingModuleSCR lightBleDimmingModuleSRR, IMsgCallBack back) {
        // position is passed unchanged; SEND_CUT_POSITION_ONEBYONE applies one position to every
        // module in a list.
        BusinessManager.getInstance().deviceCutPosition(position, lightBleDimmingModuleSRR,back);
    }
    //设置多个可控硅切相位置
    public void SEND_CUT_POSITION_ONEBYONE(int position, List<LightBleDimmingModuleSCR> lightBleDimmingModuleSRR, IMsgCallBack back) {
        BusinessManager.getInstance().deviceCutPositionOneByOne(position, lightBleDimmingModuleSRR,back);
    }

    //设置输入类型
    public void SEND_INPUT_TYPE(int type, PanelDimmingModuleEight panelDimmingModuleEight, IMsgCallBack back) {
        // type is forwarded unchanged to deviceInputType.
        BusinessManager.getInstance().deviceInputType(type, panelDimmingModuleEight,back);
    }
    /**
     * 回复设备版本上报
     * */
    public void sendVersionReportAck(BaseControlDevice device, IMsgCallBack msgCallBack) {
        // Answers a version report for this one device through BusinessManager; the result arrives
        // on msgCallBack.
        BusinessManager.getInstance().sendVersionReportAck(device, msgCallBack);
    }
}
