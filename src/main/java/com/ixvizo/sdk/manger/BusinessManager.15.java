package com.ixvizo.sdk.manger;

import android.content.Intent;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightCurtainMotorShutter;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Runs Bluetooth device operations. Each public operation registers its callback under a numeric
 * id with setTopCallBack, passes the same id to setCurrentTarget and sets netType to 1 before
 * doing anything else.
 */
public class BusinessManager {

    //网络环境 1：蓝牙 2：局域网 3：互联网
    private int netType;

    /**
     * Devices whose reset or delete failed in the current batch. It is recreated at the start of
     * each batch and handed to onFail when not empty.
     */
    private ArrayList<BaseControlDevice> failDealDevices;
    /**
     * Index of the device being processed, shared by every callback of a batch. A new batch resets
     * it and the failure list under any batch still running, so only one batch may run at a time.
     */
    private int nowOneByOneNum = 0;


    /**
     * Resets devices strictly in sequence: each next step starts only from the previous device's
     * callback. Panels other than PanelDimmingModuleEight go through DELETE, all others through
     * sendReset(0, ...). Ends with onSuccess(200, devices) when every device succeeded, else
     * onFail(901, failed devices). devices must not be null.
     */
    private void doResetDevicesOneByOne(List<BaseControlDevice> devices, IMsgCallBack callBack) {
        nowOneByOneNum = 0;
        this.failDealDevices = new ArrayList<>();
        if(devices.size() != 0) {
            Intent intent = new Intent("progress_detail");
            // The step is 1-based: index 0 of 3 devices shows step 1 of 3.
            intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), (nowOneByOneNum+1), devices.size()));
            BroadCastManager.getInstance().sendBroadCast(intent);
            LogUtils.d("Jas", "all (step "+(nowOneByOneNum+1) + " of " + devices.size()+ ")" );
            // The first device's type picks which callback object drives the whole batch, because
            // it passes itself on to every later device. The two differ only at the end: the
            // sendReset chain calls updateAllDatas before reporting, the DELETE chain does not,
            // whatever types follow.
            if(devices.get(nowOneByOneNum) instanceof Panel && !(devices.get(nowOneByOneNum) instanceof PanelDimmingModuleEight)) {
                devices.get(nowOneByOneNum).DELETE(new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errCode, String errMsg, List<?> list) {
                        // The index still points at the device that just answered; setNextDevice
                        // advances it afterwards.
                        LogUtils.d("Jas", devices.get(nowOneByOneNum).getMac() + " 复位成功");
                        setNextDevice();
                    }
                    @Override
                    public void onFail(int errCode, String errMsg, List<?> list) {
                        LogUtils.d("Jas", devices.get(nowOneByOneNum).getMac() + " 复位失败");
                        failDealDevices.add(devices.get(nowOneByOneNum));
                        setNextDevice();

                    }

                    private void setNextDevice() {
                        // Advance first; an index equal to devices.size() means every device has
                        // been handled.
                        nowOneByOneNum ++;
                        if(nowOneByOneNum <devices.size()) {
                            Intent intent = new Intent("progress_detail");
                            intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), (nowOneByOneNum+1), devices.size()));
                            BroadCastManager.getInstance().sendBroadCast(intent);
                            LogUtils.d("Jas", "all (step "+(nowOneByOneNum+1) + " of " + devices.size()+ ")" );
                            // The same type test as for the first device. Passing this keeps every
                            // result flowing into the same onSuccess and onFail.
                            if(devices.get(nowOneByOneNum) instanceof Panel && !(devices.get(nowOneByOneNum) instanceof PanelDimmingModuleEight)) {
                                devices.get(nowOneByOneNum).DELETE(this, false);
                            }else {
                                // With connect state 1 the reset is sent at once; any other state
                                // reconnects first.
                                if(OPGATTAdapter.getInstance().getConnectState() == 1) {
                                    devices.get(nowOneByOneNum).sendReset(0, this, false);
                                } else {
                                    // Inside o1, this would mean o1, so the outer callback is
                                    // captured here to carry on the chain.
                                    IMsgCallBack thisCallBack = this;
                                    IMsgCallBack o1 = new IMsgCallBack() {
                                        @Override
                                        public void onSuccess(int errCode, String errMsg, List<?> list) {
                                            // After reconnecting, the reset answers to the outer
                                            // callback, so its result continues the sequence.
                                            devices.get(nowOneByOneNum).sendReset(0, thisCallBack, false);
                                        }
                                        @Override
                                        public void onFail(int errCode, String errMsg, List<?> list) {
                                            // A failed reconnect counts as a failure of this
                                            // device, and the batch moves on instead of stopping.
                                            LogUtils.d("Jas", devices.get(nowOneByOneNum).getMac() + " 复位失败");
                                            failDealDevices.add(devices.get(nowOneByOneNum));
                                            setNextDevice();
                                        }
                                    };
                                    OPGATTAdapter.getInstance().setTopCallBack(35, o1);
                                    OPScanAdapter.getInstance().beginScanAndConnect(true, o1, 10*1000, 3);
                                }
                            }
                        } else {
                            finalCheck();
                        }

                    }

                    private void finalCheck() {
                        try {
                            // Waits 500 ms before reporting, which blocks whatever thread
                            // delivered the last callback.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if(failDealDevices.size() == 0) {
                            LogUtils.d("Jas", "删除" + devices.size() +"个设备成功");
                            // The target is cleared to -1 on both outcomes.
                            setCurrentTarget(-1);
                            if(callBack != null) {
                                // Success returns the whole input list; failure returns only the
                                // devices that failed.
                                callBack.onSuccess(200, null, devices);
                            }
                        } else {
                            LogUtils.d("Jas", failDealDevices.size() +"个设备删除失败");
                            setCurrentTarget(-1);
                            if(callBack != null) {
                                callBack.onFail(901, null, failDealDevices);
                            }
                        }
                    }
                }, false);
            } else {
                devices.get(nowOneByOneNum).sendReset(0, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errCode, String errMsg, List<?> list) {
                        LogUtils.d("Jas", devices.get(nowOneByOneNum).getMac() + " 复位成功");
                        setNextDevice();
                    }
                    @Override
                    public void onFail(int errCode, String errMsg, List<?> list) {
                        LogUtils.d("Jas", devices.get(nowOneByOneNum).getMac() + " 复位失败");
                        failDealDevices.add(devices.get(nowOneByOneNum));
                        setNextDevice();

                    }

                    private void setNextDevice() {
                        nowOneByOneNum ++;
                        if(nowOneByOneNum <devices.size()) {
                            Intent intent = new Intent("progress_detail");
                            intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), (nowOneByOneNum+1), devices.size()));
                            BroadCastManager.getInstance().sendBroadCast(intent);
                            LogUtils.d("Jas", "all (step "+(nowOneByOneNum+1) + " of " + devices.size()+ ")" );
                            if(devices.get(nowOneByOneNum) instanceof Panel && !(devices.get(nowOneByOneNum) instanceof PanelDimmingModuleEight)) {
                                devices.get(nowOneByOneNum).DELETE(this, false);
                            }else {
                                if(OPGATTAdapter.getInstance().getConnectState() == 1) {
                                    devices.get(nowOneByOneNum).sendReset(0, this, false);
                                } else {
                                    IMsgCallBack thisCallBack = this;
                                    IMsgCallBack o1 = new IMsgCallBack() {
                                        @Override
                                        public void onSuccess(int errCode, String errMsg, List<?> list) {
                                            devices.get(nowOneByOneNum).sendReset(0, thisCallBack, false);
                                        }
                                        @Override
                                        public void onFail(int errCode, String errMsg, List<?> list) {
                                            LogUtils.d("Jas", devices.get(nowOneByOneNum).getMac() + " 复位失败");
                                            failDealDevices.add(devices.get(nowOneByOneNum));
                                            setNextDevice();
                                        }
                                    };
                                    OPGATTAdapter.getInstance().setTopCallBack(35, o1);
                                    OPScanAdapter.getInstance().beginScanAndConnect(true, o1, 10*1000, 3);
                                }
                            }
                        } else {
                            // Refreshes the stored data after the last device. finalCheck runs
                            // whether the refresh succeeds or fails, so the result depends only on
                            // the per-device outcomes.
                            BusinessManager.getInstance().updateAllDatas(new IHttpCallBack() {
                                @Override
                                public void onSuccess(JSONObject responseObj, String errMsg) {
                                    finalCheck();
                                }
                                @Override
                                public void onFail(int errCode, String errMsg) {
                                    finalCheck();
                                }
                            });
                        }

                    }
                    private void finalCheck() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if(failDealDevices.size() == 0) {
                            LogUtils.d("Jas", "删除" + devices.size() +"个设备成功");
                            setCurrentTarget(-1);
                            if(callBack != null) {
                                callBack.onSuccess(200, null, devices);
                            }
                        } else {
                            LogUtils.d("Jas", failDealDevices.size() +"个设备删除失败");
                            setCurrentTarget(-1);
                            if(callBack != null) {
                                callBack.onFail(901, null, failDealDevices);
                            }
                        }
                    }
                }, false);
            }
        } else {
            // An empty list sends no progress broadcast and succeeds at once with the empty list.
            setCurrentTarget(-1);
            if(callBack!= null) {
                callBack.onSuccess(200, null, devices);
            }
        }

    }



    /**
     * Stops any scan and drops the connection before scanning, so the signal strengths come from a
     * fresh scan. Stored BLE entries are matched by MAC, ignoring case; entries not found in the
     * scan keep their old RSSI. callBack must not be null.
     */
    public void refreshDevicesRssi(IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(36, callBack);
        netType = 1;
        BusinessManager.getInstance().setCurrentTarget(36);
        OPScanAdapter.getInstance().stopBlescan();
        OPGATTAdapter.getInstance().disConnect();
        OPScanAdapter.getInstance().beginScanAndConnect(false, new IMsgCallBack() {
            @Override
            public void onSuccess(int errCode, String errMsg, List<?> devices) {
                List<BaseControlDevice> bleList = DeviceManager.getInstance().getBleList(false);
                for(int i=0; i<bleList.size(); i++) {
                    for(int j=0; j<devices.size(); j++) {
                        // Every device returned by this scan is cast to BridgeDevice; any other
                        // type throws ClassCastException here.
                        BridgeDevice d = (BridgeDevice) devices.get(j);
                        if(bleList.get(i).getMac().equalsIgnoreCase(d.getMac())) {
                            bleList.get(i).setRssi(d.getRssi());
                            DeviceManager.getInstance().updateBleListItem(bleList.get(i));
                        }
                    }
                }
                callBack.onSuccess(200, null, null);
            }

            @Override
            public void onFail(int errCode, String errMsg, List<?> devices) {

            }
        }, 10*1000, 3);
    }

// 窗帘

    //按百分比运行
    public void curtainRunPercent(int percent, LightCurtainMotor device, IMsgCallBack callBack) {
        // The single curtain commands share one pattern. A running scan or connect state 0 fails
        // with 903. State 1 sends at once. Any other state connects first. onSuccess fires as soon
        // as the command is issued, not when the device answers.
        OPGATTAdapter.getInstance().setTopCallBack(37, callBack);
        netType = 1;
        BusinessManager.getInstance().setCurrentTarget(37);
        // The password saved under "newpwd" (empty when none is saved) is set before any command
        // goes out.
        BusinessManager.getInstance().setPsd((String)SPUtils.get("newpwd",""));
        // A scan in progress refuses the command instead of waiting for it to finish.
        if(OPScanAdapter.getInstance().getScanState() == 1) {
            if(callBack!=null) {
                callBack.onFail(903, null, null);
            }
        } else {
            // State 0 fails outright; only states other than 0 and 1 lead to a reconnect.
            if(OPGATTAdapter.getInstance().getConnectState() == 0) {
                if(callBack!=null) {
                    callBack.onFail(903, null, null);
                }
            } else if(OPGATTAdapter.getInstance().getConnectState() != 1) {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errCode, String errMsg, List<?> devices) {
                        device.sendRunPersent(percent, callBack);
                        if(callBack!=null) {
                            // On the reconnect path, the scan's code and device list are passed
                            // on. The direct path reports 200 with nulls.
                            callBack.onSuccess(errCode, errMsg, devices);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, List<?> devices) {
                        callBack.onFail(errCode, errMsg, devices);
                    }
                }, 10*1000, 3);
            }else {
                device.sendRunPersent(percent, callBack);
                if(callBack!=null) {
                    callBack.onSuccess(200, null, null);
                }
            }
        }
    }

    public void curtainStop(LightCurtainMotor device, IMsgCallBack callBack) {
        // Uses id 37, the same id as curtainRunPercent.
        OPGATTAdapter.getInstance().setTopCallBack(37, callBack);
        netType = 1;
        BusinessManager.getInstance().setCurrentTarget(37);
        BusinessManager.getInstance().setPsd((String)SPUtils.get("newpwd",""));
        if(OPScanAdapter.getInstance().getScanState() == 1) {
            if(callBack!=null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if(OPGATTAdapter.getInstance().getConnectState() == 0) {
                if(callBack!=null) {
                    callBack.onFail(903, null, null);
                }
            } else if(OPGATTAdapter.getInstance().getConnectState()!=1){
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errCode, String errMsg, List<?> devices) {
                        device.sendMotorStop(callBack);
                        if(callBack!=null) {
                            callBack.onSuccess(errCode, errMsg, devices);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, List<?> devices) {
                        callBack.onFail(errCode, errMsg, devices);
                    }
                }, 10*1000, 3);
            }else {
                device.sendMotorStop(callBack);
                if(callBack!=null) {
                    callBack.onSuccess(200, null, null);
                }
            }
        }
    }

    //百叶角度
    public void shutterAngle(int angle, LightCurtainMotorShutter device, IMsgCallBack callBack) {
        // The same pattern as curtainRunPercent under id 38, for a LightCurtainMotorShutter.
        OPGATTAdapter.getInstance().setTopCallBack(38, callBack);
        netType = 1;
        BusinessManager.getInstance().setCurrentTarget(38);
        BusinessManager.getInstance().setPsd((String)SPUtils.get("newpwd",""));
        if(OPScanAdapter.getInstance().getScanState() == 1) {
            if(callBack!=null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if(OPGATTAdapter.getInstance().getConnectState() == 0) {
                if(callBack!=null) {
                    callBack.onFail(903, null, null);
                }
            } else if(OPGATTAdapter.getInstance().getConnectState() != 1) {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errCode, String errMsg, List<?> devices) {
                        device.sendShutterAngle(angle, callBack);
                        if(callBack!=null) {
                            callBack.onSuccess(errCode, errMsg, devices);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, List<?> devices) {
                        callBack.onFail(errCode, errMsg, devices);
                    }
                }, 10*1000, 3);
            }else {
                device.sendShutterAngle(angle, callBack);
                if(callBack!=null) {
                    callBack.onSuccess(200, null, null);
                }
            }
        }
    }
    //拖动力度
    public void curtainForce(int force, LightCurtainMotor device, IMsgCallBack callBack) {
        // The same pattern as curtainRunPercent under id 39, with the drag force value.
        OPGATTAdapter.getInstance().setTopCallBack(39, callBack);
        netType = 1;
        BusinessManager.getInstance().setCurrentTarget(39);
        BusinessManager.getInstance().setPsd((String)SPUtils.get("newpwd",""));
        if(OPScanAdapter.getInstance().getScanState() == 1) {
            if(callBack!=null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if(OPGATTAdapter.getInstance().getConnectState() == 0) {
                if(callBack!=null) {
                    callBack.onFail(903, null, null);
                }
            } else if(OPGATTAdapter.getInstance().getConnectState() != 1) {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errCode, String errMsg, List<?> devices) {
                        device.sendDragForce(force, callBack);
                        if(callBack!=null) {
                            callBack.onSuccess(errCode, errMsg, devices);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, List<?> devices) {
                        callBack.onFail(errCode, errMsg, devices);
                    }
                }, 10*1000, 3);
            }else {
                device.sendDragForce(force, callBack);
                if(callBack!=null) {
                    callBack.onSuccess(200, null, null);
                }
            }
        }
    }

    /**
     * Sends the same percentage to each motor in turn, with no per-motor callback, so individual
     * results are not observed. onSuccess is reported after the loop, even when it was stopped
     * early.
     */
    public void curtainRunPercentOneByOne(List<LightCurtainMotor> motors, int percent, IMsgCallBack callBack) {
        // Clear the stop flag first, so a stop left over from an earlier run does not cut this one
        // short.
        OPGATTAdapter.getInstance().setStopSendCommandOneByOne(false);
        OPGATTAdapter.getInstance().setTopCallBack(40, callBack);
        netType = 1;
        BusinessManager.getInstance().setCurrentTarget(40);
        BusinessManager.getInstance().setPsd((String)SPUtils.get("newpwd",""));
        if(OPScanAdapter.getInstance().getScanState() == 1) {
            if(callBack!=null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if(OPGATTAdapter.getInstance().getConnectState() == 0) {
                if(callBack!=null) {
                    callBack.onFail(903, null, null);
                }
            } else if(OPGATTAdapter.getInstance().getConnectState() == 1) {
                for(int num=0; num<motors.size(); num++) {
                    motors.get(num).sendRunPersent(percent, null);
                    Intent intent = new Intent("progress_detail");
                    intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), (num+1), motors.size()));
                    BroadCastManager.getInstance().sendBroadCast(intent);
                    // The stop flag is checked after the send and the broadcast, so the motor just
                    // sent to is counted and the loop ends without sleeping.
                    if(OPGATTAdapter.getInstance().isStopSendCommandOneByOne()) {
                        break;
                    }
                    try {
                        // 500 ms after each send blocks the calling thread: 4 motors take about 2
                        // s before the callback fires.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if(callBack!=null) {
                    callBack.onSuccess(200, null, null);
                }
            } else {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errCode, String errMsg, List<?> devices) {
                        for(int num=0; num<motors.size(); num++) {
                            motors.get(num).sendRunPersent(percent, null);
                            Intent intent = new Intent("progress_detail");
                            intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), (num+1), motors.size()));
                            BroadCastManager.getInstance().sendBroadCast(intent);
                            if(OPGATTAdapter.getInstance().isStopSendCommandOneByOne()) {
                                break;
                            }
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        if(callBack!=null) {
                            callBack.onSuccess(errCode, errMsg, devices);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, List<?> devices) {
                        callBack.onFail(errCode, errMsg, devices);
                    }
                }, 10*1000, 3);
            }
        }
    }

}
