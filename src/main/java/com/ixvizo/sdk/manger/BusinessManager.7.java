package com.ixvizo.sdk.manger;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.model.TriggerActionIfttt;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;
import com.ixvizo.sdk.vo.SaveSceneParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry points that send light commands over the GATT connection. Each one scans and connects
 * first when needed, and reports through IMsgCallBack.
 */
public class BusinessManager {

    private int netType;

    //当前单播重试的设备下标
    private int singleRetryDeviceNum;

    /**
     * A single instance reused by every call; each scene request overwrites its group number,
     * scene and callback.
     */
    private SaveSceneParam lastSaveSceneParam = new SaveSceneParam();

    /**
     * Shared by all calls and cleared at the start of each unicast walk.
     */
    private ArrayList<BaseControlDevice> singleRetrySuccessList = new ArrayList<BaseControlDevice>();

    /**
     * 亮度 增减
     */
    public void deviceDimStep(final boolean up,final Light light,
                              final IMsgCallBack callBack) {
        // The top callback and target are registered before the scan and connection checks, so
        // they stay set even when the call returns early with 903.
        OPGATTAdapter.getInstance().setTopCallBack(15, callBack);
        netType = 1;
        getInstance().setCurrentTarget(15);
        // The value stored under "newpwd", or an empty string when none is stored, is handed to
        // setPsd before each send.
        String keyString =  (String) SPUtils.get(
                "newpwd", "");
        getInstance().setPsd(keyString);
        // 扫描中请稍后
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }

        // State 0 fails with 903 and state 1 sends at once. Any other state first runs
        // beginScanAndConnect and sends only after it succeeds.
        if (OPGATTAdapter.getInstance().getConnectState() == 0) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }

        if (OPGATTAdapter.getInstance().getConnectState() != 1) {
            OPScanAdapter.getInstance().beginScanAndConnect(true,
                    new IMsgCallBack() {
                        @Override
                        public void onSuccess(int succcode, String msg,
                                              List<?> result) {
                            // up selects 0 as the first argument and down selects 1; the other
                            // arguments are fixed. No reply callback is passed, so success is
                            // reported once the command is sent, not when the light answers.
                            if(up){
                                light.SEND_BRIGHT_STEP(
                                        0, 50, 20,  1, null);
                            }else{
                                light.SEND_BRIGHT_STEP(
                                        1, 50, 20,  1, null);
                            }
                            if (callBack != null) {
                                callBack.onSuccess(succcode, msg, result);
                            }
                        }

                        @Override
                        public void onFail(int failcode, String msg,
                                           List<?> errorDevicsList) {
                            if (callBack != null) {
                                callBack.onFail(failcode, msg, errorDevicsList);
                            }
                        }
                    }, 10000, 3);
        } else {
            if(up){
                light.SEND_BRIGHT_STEP(
                        0, 50, 20,  1, null);
            }else{
                light.SEND_BRIGHT_STEP(
                        1, 50, 20,  1, null);
            }
            if (callBack != null) {
                // The direct path reports 200, while the scan path passes on the code from
                // scan-and-connect.
                callBack.onSuccess(200, null, null);
            }
        }
    }

    /**
     * Sets a light to an absolute brightness, with the same scan and connection gating as
     * deviceDimStep.
     */
    public void deviceDimSet(final int bright,final Light light,
                              final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(16, callBack);
        netType = 1;
        getInstance().setCurrentTarget(16);
        String keyString =  (String) SPUtils.get(
                "newpwd", "");
        getInstance().setPsd(keyString);
        // 扫描中请稍后
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }

        if (OPGATTAdapter.getInstance().getConnectState() == 0) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }

        if (OPGATTAdapter.getInstance().getConnectState() != 1) {
            OPScanAdapter.getInstance().beginScanAndConnect(true,
                    new IMsgCallBack() {
                        @Override
                        public void onSuccess(int succcode, String msg,
                                              List<?> result) {
                            // Sent with no reply callback, so success only means the command went
                            // out.
                            light.SEND_BRIGHT_SET(bright, null);

                            if (callBack != null) {
                                callBack.onSuccess(succcode, msg, result);
                            }
                        }

                        @Override
                        public void onFail(int failcode, String msg,
                                           List<?> errorDevicsList) {
                            if (callBack != null) {
                                callBack.onFail(failcode, msg, errorDevicsList);
                            }
                        }
                    }, 10000, 3);
        } else {
            light.SEND_BRIGHT_SET(bright, null);
            if (callBack != null) {
                callBack.onSuccess(200, null, null);
            }
        }


    }

    /**
     * Saves a scene to a room group. The group command is sent first, and after three group
     * failures each light gets a unicast retry. callBack must not be null, because the result
     * paths call it without a check. Every ending path resets the current target to -1.
     */
    public void setGroupDeviceSetScene(final int roomGpNo,
                                       final int scene, final IMsgCallBack callBack) {

        // Recorded before any check, so it holds the last request even when the call fails
        // straight away.
        lastSaveSceneParam.setGpNo(roomGpNo);
        lastSaveSceneParam.setScene(scene);
        lastSaveSceneParam.setCallBack(callBack);
        netType =1;
        OPGATTAdapter.getInstance().setTopCallBack(17, callBack);
        getInstance().setCurrentTarget(17);
        String keyString =  (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(keyString);
        // Filled with the room's lights and shrunk as unicast retries succeed. What remains goes
        // to setNoResDevices and to the failure callback.
        final List<BaseControlDevice> needAckDevices = new ArrayList<BaseControlDevice>();
        // 扫描中请稍后
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            setCurrentTarget(-1);
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }

        // Both early failures here clear the target with -1, while the other entry points leave it
        // set.
        if (OPGATTAdapter.getInstance().getConnectState() == 0) {
            setCurrentTarget(-1);
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        /**
         * 先群组发送保存场景，群组重发3次仍失败后，
         * 再对设备逐个单播重试。
         */
        if (OPGATTAdapter.getInstance().getConnectState() != 1) {
            OPScanAdapter.getInstance().beginScanAndConnect(true,
                    new IMsgCallBack() {
                        /**
                         * 群组重发，目前设定3次，之后转成单播逐个发送
                         */
                        int setGroupDeviceSceneFailTimes = 0;

                        @Override
                        public void onSuccess(int succcode, String msg,
                                              List<?> result) {
                            // Only the current room's Light devices are targeted, and only when
                            // isRoomLightOnline accepts the room. Otherwise the call fails with
                            // 910 and nothing is sent.
                            if(DeviceManager.getInstance().isRoomLightOnline(AreaManager.getInstance().getCurrentRoom().getRoomId())){

                                List<BaseControlDevice> devices = AreaManager.getInstance().getCurrentRoom().REFRESH_DATA(true, (short) 0, (short) 0);
                                for(int i=0;i<devices.size();i++) {
                                    if(devices.get(i) instanceof Light) {
                                        needAckDevices.add((BaseControlDevice) devices.get(i));
                                    }
                                }
                                final List<BaseControlDevice> devicesSendSave = new ArrayList<BaseControlDevice>();
                                devicesSendSave.addAll(needAckDevices);
                                DeviceManager.getInstance().getConnectDevice().allGroupSaveScene(needAckDevices, roomGpNo, scene, new IMsgCallBack() {

                                    @Override
                                    public void onSuccess(int code, String msg, List<?> result) {
                                        if(DeviceManager.getInstance().getConnectDevice() != null) {
                                            // The mesh is stopped before success is reported, and
                                            // only when a connected device is still present.
                                            DeviceManager.getInstance().getConnectDevice().stopMesh();
                                        }
                                        setCurrentTarget(-1);
                                        callBack.onSuccess(code, msg, result);
                                    }

                                    @Override
                                    public void onFail(int code, String msg, List<?> result) {
                                        try {
                                            // Waits 320 ms on the thread that delivered the
                                            // failure before going on. An interrupt is only
                                            // printed, and the retry still goes ahead.
                                            Thread.sleep(320);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        // The counter lives in this callback object, and the
                                        // retries below pass this same object back, so it counts
                                        // failures across all group sends of one call. After the
                                        // first and second failures the group send is retried; the
                                        // third failure switches to the unicast fallback. The
                                        // group command therefore goes out at most three times.
                                        setGroupDeviceSceneFailTimes ++;

                                        if(setGroupDeviceSceneFailTimes<3){
                                            if(DeviceManager.getInstance().getConnectDevice() == null) {
                                                setCurrentTarget(-1);
                                                callBack.onFail(903, null, null);
                                            } else {
                                                DeviceManager.getInstance().getConnectDevice().allGroupSaveScene(needAckDevices, roomGpNo, scene, this);
                                            }

                                        } else if(setGroupDeviceSceneFailTimes==3){
                                            // The unicast fallback runs only for 1 to N lights,
                                            // where N is read from "single_retry_num_retry" with a
                                            // default of 5. With the default, a room of 6 lights
                                            // skips it and fails at once with all 6 listed.
                                            if(needAckDevices.size() > 0  && needAckDevices.size() <= (Integer) SPUtils.get("single_retry_num_retry", 5)){
                                                // The index and the success list are instance fields
                                                // shared by every call on this manager. They are
                                                // reset here and then advanced one device at a time.
                                                singleRetryDeviceNum = 0;
                                                singleRetrySuccessList.clear();
                                                LogUtils.d("Jas", "单播重试：" + needAckDevices.get(singleRetryDeviceNum).getMac());
                                                needAckDevices.get(singleRetryDeviceNum).sendAddUpdateScene(scene, new IMsgCallBack() {
                                                    @Override
                                                    public void onSuccess(int code, String msg, List<?> result) {
                                                        // Records the device at the current index before
                                                        // singleNext moves the index on.
                                                        singleRetrySuccessList.add(needAckDevices.get(singleRetryDeviceNum));
                                                        singleNext(msg);
                                                    }

                                                    // Walks the lights strictly in order. Each reply,
                                                    // success or failure, triggers the send to the next
                                                    // light, so a device that fails does not stop the
                                                    // walk. After the last reply the outcome is reported
                                                    // once.
                                                    private void singleNext(String msg) {
                                                        singleRetryDeviceNum++;
                                                        if(singleRetryDeviceNum < needAckDevices.size()){
                                                            LogUtils.d("Jas", "单播重试：" + needAckDevices.get(singleRetryDeviceNum).getMac());
                                                            needAckDevices.get(singleRetryDeviceNum).sendAddUpdateScene(scene, this);
                                                        } else {
                                                            //去除已经单播成功的设备信息
                                                            for(int i=0;i<needAckDevices.size();i++){
                                                                for(int j=0;j<singleRetrySuccessList.size();j++){
                                                                    if(singleRetrySuccessList.get(j).getMac().equalsIgnoreCase(needAckDevices.get(i).getMac())){
                                                                        LogUtils.d("Jas", "设备单播重试成功：" + needAckDevices.get(i).getMac());
                                                                        // Matches by MAC ignoring case. The i-- keeps the
                                                                        // element that slides into slot i from being
                                                                        // skipped. For example, lights A, B and C with A and
                                                                        // C acknowledged leave B, which is reported with
                                                                        // 901.
                                                                        needAckDevices.remove(i);
                                                                        i--;
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                            //全部成功
                                                            if(needAckDevices.size() == 0){
                                                                if(DeviceManager.getInstance().getConnectDevice() != null) {
                                                                    DeviceManager.getInstance().getConnectDevice().stopMesh();
                                                                }
                                                                setCurrentTarget(-1);
                                                                // In this branch the success code passed on is the
                                                                // one from the scan-and-connect success, not 200.
                                                                callBack.onSuccess(succcode, msg, null);
                                                                return;
                                                            } else {
                                                                // Reset so a later failure on this callback starts a
                                                                // fresh count of three.
                                                                setGroupDeviceSceneFailTimes = 0;
                                                                if( DeviceManager.getInstance().getConnectDevice() == null){
                                                                    setCurrentTarget(-1);
                                                                    callBack.onFail(903, null, null);
                                                                } else{
                                                                    DeviceManager.getInstance().setNoResDevices(needAckDevices);
                                                                    setCurrentTarget(-1);
                                                                    callBack.onFail(901, msg,needAckDevices);
                                                                }

                                                            }

                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(int code, String msg, List<?> result) {
                                                        singleNext(msg);
                                                    }
                                                });
                                            }else {
                                                setGroupDeviceSceneFailTimes = 0;
                                                if( DeviceManager.getInstance().getConnectDevice() == null){
                                                    setCurrentTarget(-1);
                                                    callBack.onFail(901, null, null);
                                                } else{
                                                    DeviceManager.getInstance().setNoResDevices(needAckDevices);
                                                    setCurrentTarget(-1);
                                                    callBack.onFail(code, msg,needAckDevices);
                                                }
                                            }

                                        }else{
                                            // Counts above three end the call and report the
                                            // lights still in the list as unanswered.
                                            setGroupDeviceSceneFailTimes = 0;
                                            DeviceManager.getInstance().setNoResDevices(needAckDevices);
                                            setCurrentTarget(-1);
                                            callBack.onFail(code, msg,needAckDevices);
                                        }
                                    }
                                });
                            } else {

                                setCurrentTarget(-1);
                                callBack.onFail(910, null, null);
                            }
                        }

                        @Override
                        public void onFail(int failcode, String msg,
                                           List<?> errorDevicsList) {
                            setCurrentTarget(-1);
                            callBack.onFail(failcode, msg, errorDevicsList);
                        }
                    }, 10000, 3);
        } else {

            if(DeviceManager.getInstance().isRoomLightOnline(AreaManager.getInstance().getCurrentRoom().getRoomId())){
                List<BaseControlDevice> devices = AreaManager.getInstance().getCurrentRoom().REFRESH_DATA(true, (short) 0, (short) 0);
                for(int i=0;i<devices.size();i++) {
                    if(devices.get(i) instanceof Light) {
                        needAckDevices.add((BaseControlDevice) devices.get(i));
                    }
                }
                final List<BaseControlDevice> devicesSendSave = new ArrayList<BaseControlDevice>();
                devicesSendSave.addAll(needAckDevices);

                // Same group-then-unicast flow as the scan branch. This callback keeps its own
                // failure count, starting at 0.
                DeviceManager.getInstance().getConnectDevice().allGroupSaveScene(needAckDevices, roomGpNo, scene, new IMsgCallBack() {

                    int setGroupDeviceSceneFailTimes;

                    @Override
                    public void onSuccess(int code, String msg, List<?> result) {
                        if(DeviceManager.getInstance().getConnectDevice() != null) {
                            DeviceManager.getInstance().getConnectDevice().stopMesh();
                        }
                        setCurrentTarget(-1);
                        callBack.onSuccess(code, msg, result);
                    }

                    @Override
                    public void onFail(int code, String msg, List<?> result) {
                        try {
                            Thread.sleep(320);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        setGroupDeviceSceneFailTimes ++;
                        if(setGroupDeviceSceneFailTimes<3){
                            if(DeviceManager.getInstance().getConnectDevice() == null) {
                                setCurrentTarget(-1);
                                callBack.onFail(903, null, null);
                            } else {
                                DeviceManager.getInstance().getConnectDevice().allGroupSaveScene(needAckDevices, roomGpNo, scene, this);
                            }
                        } else if(setGroupDeviceSceneFailTimes==3){
                            // Same 1-to-N limit as the scan branch, with a default of 5.
                            if(needAckDevices.size() > 0  && needAckDevices.size() <= (Integer) SPUtils.get("single_retry_num_retry", 5)){
                                singleRetryDeviceNum = 0;
                                singleRetrySuccessList.clear();
                                LogUtils.d("Jas", "单播重试：" + needAckDevices.get(singleRetryDeviceNum).getMac());
                                needAckDevices.get(singleRetryDeviceNum).sendAddUpdateScene(scene, new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int code, String msg, List<?> result) {
                                        singleRetrySuccessList.add(needAckDevices.get(singleRetryDeviceNum));
                                        singleNext(msg);
                                    }

                                    private void singleNext(String msg) {
                                        singleRetryDeviceNum++;
                                        if(singleRetryDeviceNum < needAckDevices.size()){
                                            LogUtils.d("Jas", "单播重试：" + needAckDevices.get(singleRetryDeviceNum).getMac());
                                            needAckDevices.get(singleRetryDeviceNum).sendAddUpdateScene(scene, this);
                                        } else {
                                            //去除已经单播成功的设备信息
                                            for(int i=0;i<needAckDevices.size();i++){
                                                for(int j=0;j<singleRetrySuccessList.size();j++){
                                                    if(singleRetrySuccessList.get(j).getMac().equalsIgnoreCase(needAckDevices.get(i).getMac())){
                                                        LogUtils.d("Jas", "设备单播重试成功：" + needAckDevices.get(i).getMac());
                                                        // Same MAC match and i-- step as the scan branch.
                                                        needAckDevices.remove(i);
                                                        i--;
                                                        break;
                                                    }
                                                }
                                            }
                                            //全部成功
                                            if(needAckDevices.size() == 0){
                                                if(DeviceManager.getInstance().getConnectDevice() != null) {
                                                    DeviceManager.getInstance().getConnectDevice().stopMesh();
                                                }
                                                setCurrentTarget(-1);
                                                // This branch always reports success as 200.
                                                callBack.onSuccess(200, msg, null);
                                                return;
                                            } else {
                                                setGroupDeviceSceneFailTimes = 0;
                                                if( DeviceManager.getInstance().getConnectDevice() == null){
                                                    setCurrentTarget(-1);
                                                    callBack.onFail(903, null, null);
                                                } else{
                                                    DeviceManager.getInstance().setNoResDevices(needAckDevices);
                                                    setCurrentTarget(-1);
                                                    callBack.onFail(901, msg,needAckDevices);
                                                }

                                            }

                                        }
                                    }

                                    @Override
                                    public void onFail(int code, String msg, List<?> result) {
                                        singleNext(msg);
                                    }
                                });
                            }else {
                                setGroupDeviceSceneFailTimes = 0;
                                if( DeviceManager.getInstance().getConnectDevice() == null){
                                    setCurrentTarget(-1);
                                    callBack.onFail(901, null, null);
                                } else{
                                    DeviceManager.getInstance().setNoResDevices(needAckDevices);
                                    setCurrentTarget(-1);
                                    callBack.onFail(code, msg,needAckDevices);
                                }
                            }
                        }else{
                            setGroupDeviceSceneFailTimes = 0;
                            DeviceManager.getInstance().setNoResDevices(needAckDevices);
                            setCurrentTarget(-1);
                            callBack.onFail(code, msg,needAckDevices);
                        }
                    }
                });
            } else {

                setCurrentTarget(-1);
                callBack.onFail(910, null, null);
            }
        }
    }

    /**
     * Sends triggerActionIfttt through setIfttt, which reports to callBack. It uses the same scan
     * and connection gating as deviceDimStep.
     */
    public void sendIftttToDevice(final TriggerActionIfttt triggerActionIfttt,
                                 final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(13, callBack);
        netType = 1;
        getInstance().setCurrentTarget(13);
        String keyString =  (String) SPUtils.get(
                "newpwd", "");
        getInstance().setPsd(keyString);
        // 扫描中请稍后
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }

        if (OPGATTAdapter.getInstance().getConnectState() == 0) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }

        if (OPGATTAdapter.getInstance().getConnectState() != 1) {
            OPScanAdapter.getInstance().beginScanAndConnect(true,
                    new IMsgCallBack() {
                        @Override
                        public void onSuccess(int succcode, String msg,
                                              List<?> result) {
                            // Goes on only when isLightOnline accepts the rule's action devices;
                            // otherwise the call fails with 910. callBack is called here without a
                            // null check.
                            if(DeviceManager.getInstance().isLightOnline(triggerActionIfttt.getActionDevices())){
                                setIfttt(triggerActionIfttt,callBack);
                            }else{
                                callBack.onFail(910, null, null);
                            }

                        }

                        @Override
                        public void onFail(int failcode, String msg,
                                           List<?> errorDevicsList) {
                            if (callBack != null) {
                                callBack.onFail(failcode, msg, errorDevicsList);
                            }
                        }
                    }, 10000, 3);
        } else {
            if(DeviceManager.getInstance().isLightOnline(triggerActionIfttt.getActionDevices())){
                setIfttt(triggerActionIfttt,callBack);
            }else{
                callBack.onFail(910, null, null);
            }

        }
    }

}
