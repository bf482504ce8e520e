package com.ixvizo.sdk.manger;

import android.content.Intent;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.device.SensorMotionDaylightMicrowave;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;
import java.util.List;

/**
 * Each public method follows one pattern: register the callback under a fixed target number, set
 * that same number as the current target, reload the stored password, then branch on state. Scan
 * state 1 or connect state 0 fails with 903, connect state 1 sends at once, and any other connect
 * state scans and connects first, then sends.
 */
public class BusinessManager {
    private int netType;  //1-蓝牙



    //设置开关enable/disable
    public void groupEnableDisableIFTTT(final short gpNo, final int ruleInstID, final boolean enable,
                    final IMsgCallBack callBack){

        // The callback is registered before any state check, so it stays registered as the top
        // callback even when the call fails at once. Target 27 must match the number passed to
        // setCurrentTarget below.
        OPGATTAdapter.getInstance().setTopCallBack(27, callBack);
        netType = 1;
        getInstance().setCurrentTarget(27);
        // The password is read from preferences on every call, so a changed "newpwd" applies to
        // the next command without a restart.
        getInstance().setPsd((String) SPUtils.get("newpwd",""));

        if(OPScanAdapter.getInstance().getScanState()==1){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==0){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==1){//可发送

            // Registered again under the current target, which is 27 unless another call changed
            // it in between.
            OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), callBack);

            if(DeviceManager.getInstance().getConnectDevice()==null){

                callBack.onFail(903,null,null);

                return;
            }
            DeviceManager.getInstance().getConnectDevice().allGroupEnableDisableIfttt(gpNo,ruleInstID,enable);

            if(callBack!=null) callBack.onSuccess(200,null,null);

        }else{
            // Only this method sets connect state type 2 and drops the link before rescanning; the
            // other methods rescan without disconnecting.
            OPGATTAdapter.getInstance().setGattConnectStateType(2);
            OPGATTAdapter.getInstance().disConnect();
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    // The connected device is read again after the scan, because the link may now
                    // go through a different device than before.
                    if(DeviceManager.getInstance().getConnectDevice()!=null){
                        DeviceManager.getInstance().getConnectDevice().allGroupEnableDisableIfttt(gpNo,ruleInstID,enable);
                        if(callBack!=null) callBack.onSuccess(code,msg,data);
                        return;
                    }
                    callBack.onFail(903,null,null);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    if(callBack!=null) callBack.onFail(code,msg,data);
                }
            },10000,3);
        }


    }

    /**
     * 批量开关-逐灯下发
     */
    public void devicesOpenCloseOneByOne(final boolean isOpen,final List<BaseControlDevice> devices, final IMsgCallBack callBack){
        // The stop flag is cleared first so that a stop request left over from an earlier batch
        // does not end this one after the first device.
        OPGATTAdapter.getInstance().setStopSendCommandOneByOne(false);
        OPGATTAdapter.getInstance().setTopCallBack(28, callBack);
        netType = 1;
        getInstance().setCurrentTarget(28);

        getInstance().setPsd((String) SPUtils.get("newpwd",""));

        if(OPScanAdapter.getInstance().getScanState()==1){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==0){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==1){//可发送

            // Sends run one at a time on the calling thread with a 500 ms pause after each, so
            // this call blocks. Ten devices take about 5 s plus send time. An empty list sends
            // nothing and still reports success.
            for(int i=0;i<devices.size();i++){

                devices.get(i).sendDeviceOpenClose(isOpen?1:0,null);

                Intent intent = new Intent("progress_detail");
                // The step text gets the 1-based position and the total, so the third of five
                // devices passes 3 and 5.
                intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step),i+1, devices.size()));
                BroadCastManager.getInstance().sendBroadCast(intent);

                // The stop flag is checked after the send and the progress broadcast, so the
                // device just sent is always counted before the loop ends.
                if(OPGATTAdapter.getInstance().isStopSendCommandOneByOne()){
                    break;
                }
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            // Success is reported whether the loop ran to the end or was stopped early.
            callBack.onSuccess(200,null,null);

        }else{
            // Same loop as the connected branch, run once scan and connect succeed; the scan's
            // code, message and data are passed on instead of 200.
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    for(int i=0;i<devices.size();i++){

                        devices.get(i).sendDeviceOpenClose(isOpen?1:0,null);

                        Intent intent = new Intent("progress_detail");
                        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step),i+1, devices.size()));
                        BroadCastManager.getInstance().sendBroadCast(intent);

                        if(OPGATTAdapter.getInstance().isStopSendCommandOneByOne()){
                            break;
                        }
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }

                    callBack.onSuccess(code,msg,data);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(code,msg,data);
                }
            },10000,3);
        }
    }

    /**
     * 批量亮度调节-逐灯下发
     */
    public void devicesDimSetOneByOne(final int dimValue, final List<Light> devices, final IMsgCallBack callBack){

        // Cleared for the same reason as in the batch on/off method; an old stop request would
        // otherwise cut this batch short.
        OPGATTAdapter.getInstance().setStopSendCommandOneByOne(false);
        OPGATTAdapter.getInstance().setTopCallBack(29, callBack);
        netType = 1;
        getInstance().setCurrentTarget(29);

        getInstance().setPsd((String) SPUtils.get("newpwd",""));

        if(OPScanAdapter.getInstance().getScanState()==1){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==0){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==1){//可发送

            for(int i=0;i<devices.size();i++){

                devices.get(i).SEND_BRIGHT_SET(dimValue,null);

                Intent intent = new Intent("progress_detail");
                intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step),i+1, devices.size()));
                BroadCastManager.getInstance().sendBroadCast(intent);

                if(OPGATTAdapter.getInstance().isStopSendCommandOneByOne()){
                    break;
                }
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            if(callBack!=null) callBack.onSuccess(200,null,null);

        }else{
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    for(int i=0;i<devices.size();i++){

                        devices.get(i).SEND_BRIGHT_SET(dimValue,null);

                        Intent intent = new Intent("progress_detail");
                        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step),i+1, devices.size()));
                        BroadCastManager.getInstance().sendBroadCast(intent);

                        if(OPGATTAdapter.getInstance().isStopSendCommandOneByOne()){
                            break;
                        }
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }

                    if(callBack!=null) callBack.onSuccess(code,msg,data);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    if(callBack!=null) callBack.onFail(code,msg,data);
                }
            },10000,3);
        }
    }
    /**
     * 等待传感器主动上报照度，照度仍为0则回调失败
     */
    public void getSensorDaylightWhenIfttt(final SensorMotionDaylight sensorMotionDaylight, final IMsgCallBack callBack) {
        // Blocks the calling thread for about 15 s in total: 10 s before the report request and 5
        // s after it.
        LogUtils.d("Jas恒照度", " 获取照度值开始");

        Intent intent = new Intent("progress_detail");
        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step),1, 2));
        BroadCastManager.getInstance().sendBroadCast(intent);

        try {
            Thread.sleep(10000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The daylight value is zeroed before the report is requested, so a value still 0
        // afterwards means no report arrived in the 5 s window.
        sensorMotionDaylight.setDaylight((short) 0);

        DeviceManager.getInstance().updateBleListItem(sensorMotionDaylight);

        sensorMotionDaylight.SEND_BEGIN_NOTIFY();

        LogUtils.d("Jas恒照度","主动上报成功");
        // The same intent is reused; putExtra replaces the step 1 of 2 text with step 2 of 2.
        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step),2, 2));
        BroadCastManager.getInstance().sendBroadCast(intent);


        try {
            Thread.sleep(5000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        // The sensor is looked up again by MAC, ignoring case, because the report updates the list
        // entry rather than the object passed in. The cast assumes that entry is a
        // SensorMotionDaylight. If no entry matches, neither callback runs.
        List<BaseControlDevice> bleList = DeviceManager.getInstance().getBleList(false);

        for(int j=0;j<bleList.size();j++){
            if(bleList.get(j).getMac().equalsIgnoreCase(sensorMotionDaylight.getMac())){


                if(((SensorMotionDaylight) bleList.get(j)).getDaylight() ==0){
                    callBack.onFail(916, null, null);
                }else {
                    callBack.onSuccess(200, null, null);
                }
                break;
            }
        }

    }

    /**
     * 单灯色温调节
     */
    public void deviceCCT(final int cct, final Light light, final IMsgCallBack callBack){

        OPGATTAdapter.getInstance().setTopCallBack(30, callBack);
        netType = 1;
        getInstance().setCurrentTarget(30);

        getInstance().setPsd((String) SPUtils.get("newpwd",""));

        if(OPScanAdapter.getInstance().getScanState()==1){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==0){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==1){//可发送

            // A single light needs no progress broadcast or stop flag, unlike the batch methods.
            light.SEND_CCT(cct,null);

            callBack.onSuccess(200,null,null);

        }else{
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    light.SEND_CCT(cct,null);
                    callBack.onSuccess(code,msg,data);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(code,msg,data);
                }
            },10000,3);
        }
    }
    /**
     * 群组色温步进
     */
    public void groupDeviceCCTStep(final int groupAddress, final boolean isAdd, final IMsgCallBack callBack){

        OPGATTAdapter.getInstance().setTopCallBack(31, callBack);
        netType = 1;
        getInstance().setCurrentTarget(31);

        getInstance().setPsd((String) SPUtils.get("newpwd",""));

        if(OPScanAdapter.getInstance().getScanState()==1){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==0){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==1){//可发送


            if(isAdd){
                // Direction 0 steps up and 1 steps down; the other three arguments are the same
                // for both directions.
                DeviceManager.getInstance().getConnectDevice().allGroupCCTStep(groupAddress,0,50,20,10);
            }else{
                DeviceManager.getInstance().getConnectDevice().allGroupCCTStep(groupAddress,1,50,20,10);
            }

            callBack.onSuccess(200,null,null);

        }else{
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    if(isAdd){
                        DeviceManager.getInstance().getConnectDevice().allGroupCCTStep(groupAddress,0,50,20,10);
                    }else{
                        DeviceManager.getInstance().getConnectDevice().allGroupCCTStep(groupAddress,1,50,20,10);
                    }
                    callBack.onSuccess(code,msg,data);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(code,msg,data);
                }
            },10000,3);
        }
    }
    /**
     * 设置群组色温
     */
    public void groupCCT(final int gpNo,final int cct,final IMsgCallBack callBack){

        OPGATTAdapter.getInstance().setTopCallBack(32, callBack);
        netType = 1;
        getInstance().setCurrentTarget(32);

        getInstance().setPsd((String) SPUtils.get("newpwd",""));

        if(OPScanAdapter.getInstance().getScanState()==1){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==0){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==1){//可发送

            if(DeviceManager.getInstance().getConnectDevice()==null){

                callBack.onFail(903,null,null);

                return;
            }

            // Group color temperature goes through the connected device as one group command, not
            // to each light.
            DeviceManager.getInstance().getConnectDevice().groupCCT(gpNo,cct);

            if(callBack!=null) callBack.onSuccess(200,null,null);

        }else{
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    if(DeviceManager.getInstance().getConnectDevice()!=null){
                        DeviceManager.getInstance().getConnectDevice().groupCCT(gpNo,cct);
                        if(callBack!=null) callBack.onSuccess(code,msg,data);
                        return;
                    }
                    callBack.onFail(903,null,null);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    if(callBack!=null) callBack.onFail(code,msg,data);
                }
            },10000,3);
        }
    }

    /**
     * 批量色温调节-逐灯下发
     */
    public void devicesCCTSetOneByOne(final int cctValue, final List<Light> devices, final IMsgCallBack callBack){

        // Cleared so that an earlier stop request does not end this batch early.
        OPGATTAdapter.getInstance().setStopSendCommandOneByOne(false);
        OPGATTAdapter.getInstance().setTopCallBack(33, callBack);
        netType = 1;
        getInstance().setCurrentTarget(33);

        getInstance().setPsd((String) SPUtils.get("newpwd",""));

        if(OPScanAdapter.getInstance().getScanState()==1){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==0){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==1){//可发送

            for(int i=0;i<devices.size();i++){

                devices.get(i).SEND_CCT(cctValue,null);

                Intent intent = new Intent("progress_detail");
                intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step),i+1, devices.size()));
                BroadCastManager.getInstance().sendBroadCast(intent);

                if(OPGATTAdapter.getInstance().isStopSendCommandOneByOne()){
                    break;
                }
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            if(callBack!=null) callBack.onSuccess(200,null,null);
        }else{
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    for(int i=0;i<devices.size();i++){

                        devices.get(i).SEND_CCT(cctValue,null);

                        Intent intent = new Intent("progress_detail");
                        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step),i+1, devices.size()));
                        BroadCastManager.getInstance().sendBroadCast(intent);

                        if(OPGATTAdapter.getInstance().isStopSendCommandOneByOne()){
                            break;
                        }
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }

                    if(callBack!=null) callBack.onSuccess(code,msg,data);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    if(callBack!=null) callBack.onFail(code,msg,data);
                }
            },10000,3);
        }
    }

    /**
     * 设置动静传感器灵敏度
     */
    public void setSensorSensibility(final SensorMotionDaylightMicrowave sensorMotionDaylightMicrowave, final int sensibility, final IMsgCallBack callBack){

        OPGATTAdapter.getInstance().setTopCallBack(22, callBack);
        netType = 1;
        getInstance().setCurrentTarget(22);

        getInstance().setPsd((String) SPUtils.get("newpwd",""));

        if(OPScanAdapter.getInstance().getScanState()==1){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==0){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==1){//可发送

            // The device's own reply decides the result here. Its success values pass through
            // unchanged, but any failure becomes 901 and drops the device's code, message and
            // data.
            sensorMotionDaylightMicrowave.sendPirSensorSensibility(sensibility, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    callBack.onSuccess(code, msg, data);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(901, null, null);
                }
            });

        }else{
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    // After a rescan the scan's success is not reported; only the sensitivity
                    // command's result reaches the caller.
                    sensorMotionDaylightMicrowave.sendPirSensorSensibility(sensibility, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code1, String msg1, List<?> data1) {
                            callBack.onSuccess(code1, msg1, data1);
                        }

                        @Override
                        public void onFail(int code1, String msg1, List<?> data1) {
                            callBack.onFail(901, null, null);
                        }
                    });
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(code,msg,data);
                }
            },10000,3);
        }
    }

    /**
     * 查询智能设备参数
     */
    public void querySmartDeviceParam(final BaseControlDevice baseControlDevice, final byte[] keys, final IMsgCallBack callBack){
        OPGATTAdapter.getInstance().setTopCallBack(34, callBack);
        netType = 1;
        getInstance().setCurrentTarget(34);

        getInstance().setPsd((String) SPUtils.get("newpwd",""));

        if(OPScanAdapter.getInstance().getScanState()==1){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==0){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==1){//可发送

            // The caller's callback is handed straight to the device, so this method reports no
            // success of its own; the query reply does.
            baseControlDevice.queryAllSmartParam(keys,callBack);

        }else{
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    // As in the connected branch, the result comes from the query reply, not from
                    // the scan.
                    baseControlDevice.queryAllSmartParam(keys,callBack);

                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(code,msg,data);

                }
            },10000,3);
        }
    }

    /**
     * 逐个恢复出厂设置
     */
    public void resetDevicesOneByOne(final List<BaseControlDevice> supports,final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(35, callBack);
        netType = 1;
        getInstance().setCurrentTarget(35);

        getInstance().setPsd((String) SPUtils.get("newpwd",""));

        if(OPScanAdapter.getInstance().getScanState()==1){

            // The current target is cleared to -1 on failure here, unlike the other methods, which
            // leave it set.
            setCurrentTarget(-1);

            if(callBack!=null) callBack.onFail(903,null,null);
        }
        else if(OPGATTAdapter.getInstance().getConnectState()!=0){

            doResetDevicesOneByOne(supports,callBack);

        }else{
            setCurrentTarget(-1);

            if(callBack!=null) callBack.onFail(903,null,null);

        }
    }
}
