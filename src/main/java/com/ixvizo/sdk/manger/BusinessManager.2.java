package com.ixvizo.sdk.manger;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;
import com.ixvizo.sdk.vo.AddQuitGroupParm;
import java.util.List;

/**
 * Entry points for BLE business operations. Each public method follows the same sequence. It
 * registers the caller's callback as the top callback, records the current target, loads the
 * stored password, and then either uses the existing GATT connection or scans and connects first.
 * It reports 903 while a scan is running or while the GATT connection is in state 0.
 */
public class BusinessManager {
    private int netType;
    private int currentPanelNum = 0;
    private int currentButtonNo = 0;
    //最后一次加减组的参数
    private AddQuitGroupParm lastAddDelGroupParm = new AddQuitGroupParm();

    /**
     * 升级单个设备，mac为空时任意连接
     */
    public void  otaSingleDevice(String mac, short cls,short sku, short sourceType, IMsgCallBack callBack) {
        //替换回调 使总回调为自己的回调
        OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), callBack);
        netType = 1;
        // The password is re-read from SPUtils key "newpwd" on every call, so a value stored after
        // the last call is used. The default is an empty string.
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        int connectTimes;
        // A given MAC pins the connection to that MAC, cls and sku, with a single connect attempt.
        // A null MAC accepts any device and allows 3 attempts.
        if(mac!=null){
            LogUtils.d("Jasota","准备固定mac连接");
            OPScanAdapter.getInstance().isConirmMac(true);
            OPScanAdapter.getInstance().setConfirmConnectMac(mac);
            OPScanAdapter.getInstance().setConfirmConnectCls(cls);
            OPScanAdapter.getInstance().setConfirmConnectSku(sku);
            //防止之前的连接没断掉
            OPGATTAdapter.getInstance().setGattConnectStateType(2);
            OPGATTAdapter.getInstance().disConnect();
            connectTimes=1;
        }else {
            LogUtils.d("Jasota","任意mac连接");
            OPScanAdapter.getInstance().isConirmMac(false);
            connectTimes=3;
        }
        getInstance().setCurrentBusiness(12);//设置当前业务为ota
        // Scan state 1 is logged as scanning. GATT state 0 is logged as connecting, and state 1
        // counts as connected. Any other state scans and connects with a timeout argument of 10 *
        // 1000 = 10000.
        if (OPScanAdapter.getInstance().getScanState() != 1) {//没有搜索
            if (OPGATTAdapter.getInstance().getConnectState() != 0) {//没有连接
                if (OPGATTAdapter.getInstance().getConnectState() != 1) {//没连接上
                    OPScanAdapter.getInstance().beginScanAndConnect(true,
                            new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String message, List<?> data) {
                                    if (DeviceManager.getInstance().getConnectDevice() != null) {
                                        // The start command goes to the stored device looked up by
                                        // the connected device's MAC, not to the connected device
                                        // object itself.
                                        DeviceManager.getInstance().getDeviceByMac(DeviceManager.getInstance().getConnectDevice().getMac()).sendStartOTACommand(sourceType);
                                        // The 3000 ms wait runs on a new thread so the calling
                                        // thread is not held by the sleep. An interrupt only cuts
                                        // the wait short, and the transfer still starts.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    Thread.sleep(3000L);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                                // The connected device is read again after the wait,
                                                // not captured before it.
                                                DeviceManager.getInstance().getConnectDevice().otaSingleDevice(cls, sku, sourceType,callBack);
                                            }
                                        }).start();
                                    }else{
                                        callBack.onFail(903, null, null);
                                    }
                                }

                                @Override
                                public void onFail(int code, String message, List<?> data) {
                                    if (callBack != null) {
                                        callBack.onFail(code, message, data);
                                    }
                                }
                            }, 10 * 1000, connectTimes);
                } else {
                    if (DeviceManager.getInstance().getConnectDevice() == null) {
                        callBack.onFail(903, null, null);
                        return;
                    }
                    DeviceManager.getInstance().getDeviceByMac(DeviceManager.getInstance().getConnectDevice().getMac()).sendStartOTACommand(sourceType);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            DeviceManager.getInstance().getConnectDevice().otaSingleDevice(cls, sku, sourceType,callBack);
                            // Only this already-connected path registers callBack as the business
                            // callback, and it does so after the transfer call returns.
                            OPGATTAdapter.getInstance().setBusinessCallBack(callBack);
                        }
                    }).start();
                }
            } else {
                LogUtils.d("Jas", "gatt正在连接");
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            }
        } else {
            LogUtils.d("Jas", "正在scanning");
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * 复位全部设备
     */
    public void restoreDeviceAll(IMsgCallBack callBack) {
        // Target 3 is set both for the top callback and as the current target.
        OPGATTAdapter.getInstance().setTopCallBack(3, callBack);
        netType = 1;
        getInstance().setCurrentTarget(3);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() != 1) {//没有搜索
            if (OPGATTAdapter.getInstance().getConnectState() != 0) {//没有连接
                if (OPGATTAdapter.getInstance().getConnectState() != 1) {//没连接上
                    // Any half-open connection is dropped before rescanning, so the restore runs
                    // on a fresh login.
                    OPGATTAdapter.getInstance().setGattConnectStateType(2);
                    OPGATTAdapter.getInstance().disConnect();//先断开
                    OPScanAdapter.getInstance().beginScanAndConnect(true,
                            new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String message, List<?> data) {
                                    LogUtils.d("Jas", "扫描后登录成功，开始设备复位");
                                    // Local devices, IFTTT rules and control-device IFTTT rules
                                    // are deleted, and the brief list is emptied, before areas and
                                    // the BLE list are reloaded. The reload therefore starts from
                                    // empty.
                                    DataBaseUtil.deleteAllDevices(false);
                                    DataBaseUtil.deleteAllIfttts();
                                    DataBaseUtil.deleteAllBaseControlDeviceIfttts();
                                    DeviceManager.getInstance().emptyBriefList();
                                    // The steps are chained: area init, then BLE list init, then
                                    // the restore command. Each step starts only from the previous
                                    // step's onSuccess.
                                    AreaManager.getInstance().init(new IMsgCallBack() {
                                        @Override
                                        public void onSuccess(int i, String s, List<?> list) {
                                            DeviceManager.getInstance().initBleList(new IMsgCallBack() {
                                                @Override
                                                public void onSuccess(int code, String message, List<?> data) {
                                                    DeviceManager.getInstance().getConnectDevice().restoreAllDevice(callBack);
                                                }

                                                @Override
                                                public void onFail(int code, String msg, List<?> data) {

                                                }
                                            });
                                        }

                                        @Override
                                        public void onFail(int i, String s, List<?> list) {

                                        }
                                    });
                                }

                                @Override
                                public void onFail(int code, String message, List<?> data) {
                                    if (callBack != null) {
                                        callBack.onFail(code, message, data);
                                    }
                                }
                            }, 10 * 1000, 3);
                } else {
                    // Same wipe-and-reload chain as the scan path, run on the existing connection
                    // without disconnecting.
                    DataBaseUtil.deleteAllDevices(false);
                    DataBaseUtil.deleteAllIfttts();
                    DataBaseUtil.deleteAllBaseControlDeviceIfttts();
                    DeviceManager.getInstance().emptyBriefList();
                    AreaManager.getInstance().init(new IMsgCallBack() {
                        @Override
                        public void onSuccess(int i, String s, List<?> list) {
                            DeviceManager.getInstance().initBleList(new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String message, List<?> data) {
                                    DeviceManager.getInstance().getConnectDevice().restoreAllDevice(callBack);
                                }

                                @Override
                                public void onFail(int code, String msg, List<?> data) {

                                }
                            });
                        }

                        @Override
                        public void onFail(int i, String s, List<?> list) {

                        }
                    });
                }
            } else {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            }
        } else {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * 组开关
     */
    public void groupOnOff(int roomGpNo, boolean on, IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(5, callBack);
        netType = 1;
        getInstance().setCurrentTarget(5);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() != 1) {//没有搜索
            if (OPGATTAdapter.getInstance().getConnectState() != 0) {//没有连接
                if (OPGATTAdapter.getInstance().getConnectState() != 1) {//没连接上
                    OPScanAdapter.getInstance().beginScanAndConnect(true,
                            new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String message, List<?> data) {
                                    if (DeviceManager.getInstance().getConnectDevice() != null) {
                                        // Success is reported as soon as the command is issued,
                                        // with the scan callback's own code, message and data. No
                                        // reply from the devices is awaited.
                                        DeviceManager.getInstance().getConnectDevice().allGroupOnOff(roomGpNo, on);
                                        if (callBack != null) {
                                            callBack.onSuccess(code, message, data);
                                        }
                                    }else{
                                        callBack.onFail(903, null, null);
                                    }
                                }

                                @Override
                                public void onFail(int code, String message, List<?> data) {
                                    if (callBack != null) {
                                        callBack.onFail(code, message, data);
                                    }
                                }
                            }, 10 * 1000, 3);
                } else {
                    if (DeviceManager.getInstance().getConnectDevice() == null) {
                        callBack.onFail(903, null, null);
                        return;
                    }
                    // Success is reported as soon as the command is issued, with code 200 and no
                    // message or data.
                    DeviceManager.getInstance().getConnectDevice().allGroupOnOff(roomGpNo, on);
                    if (callBack != null) {
                        callBack.onSuccess(200, null, null);
                    }
                }
            } else {
                LogUtils.d("Jas", "gatt正在连接");
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            }
        } else {
            LogUtils.d("Jas", "正在scanning");
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * 组调光
     */
    public void groupDim(int gpNo, int bright, IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(8, callBack);
        netType = 1;
        getInstance().setCurrentTarget(8);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() != 1) {//没有搜索
            if (OPGATTAdapter.getInstance().getConnectState() != 0) {//没有连接
                if (OPGATTAdapter.getInstance().getConnectState() != 1) {//没连接上
                    OPScanAdapter.getInstance().beginScanAndConnect(true,
                            new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String message, List<?> data) {
                                    if (DeviceManager.getInstance().getConnectDevice() != null) {
                                        // Success is reported when the command is issued, with the
                                        // scan callback's code, message and data.
                                        DeviceManager.getInstance().getConnectDevice().allGroupDim(gpNo, bright);
                                        if (callBack != null) {
                                            callBack.onSuccess(code, message, data);
                                        }
                                    }else{
                                        callBack.onFail(903, null, null);
                                    }
                                }

                                @Override
                                public void onFail(int code, String message, List<?> data) {
                                    if (callBack != null) {
                                        callBack.onFail(code, message, data);
                                    }
                                }
                            }, 10 * 1000, 3);
                } else {
                    if (DeviceManager.getInstance().getConnectDevice() == null) {
                        callBack.onFail(903, null, null);
                        return;
                    }
                    // Success is reported with code 200 right after the command is issued.
                    DeviceManager.getInstance().getConnectDevice().allGroupDim(gpNo, bright);
                    if (callBack != null) {
                        callBack.onSuccess(200, null, null);
                    }
                }
            } else {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            }
        } else {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * 搜索并连接
     */
    public void connectNewNet(IMsgCallBack callBack, boolean isScan) {
        // The top callback is only replaced when scanning is requested and a callback is given.
        if (callBack != null && isScan) {
            OPGATTAdapter.getInstance().setTopCallBack(1, callBack);
        }
        netType = 1;
        getInstance().setCurrentTarget(1);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() != 1) {//没有搜索
            if (OPGATTAdapter.getInstance().getConnectState() != 0) {//没有连接
                if (OPGATTAdapter.getInstance().getConnectState() != 1) {//没连接上
                    // With isScan true, every scan failure is reported as 903, carrying the
                    // scanner's message and data. With isScan false, callBack goes straight to the
                    // scanner and receives the scanner's own codes.
                    if (isScan) {
                        OPScanAdapter.getInstance().beginScanAndConnect(true,
                                new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int code, String message, List<?> data) {

                                        if (callBack != null) {
                                            callBack.onSuccess(200, null, null);
                                        }
                                    }

                                    @Override
                                    public void onFail(int code, String message, List<?> data) {
                                        if (callBack != null) {
                                            callBack.onFail(903, message, data);
                                        }
                                    }
                                }, 10 * 1000, 3);
                    } else {
                        OPScanAdapter.getInstance().beginScanAndConnect(true, callBack, 10 * 1000, 3);
                    }
                } else {
                    // Already connected: success 200 is reported without scanning.
                    if (callBack != null) {
                        callBack.onSuccess(200, null, null);
                    }
                }
            } else {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            }
        } else {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * 进入设备页面时搜索并连接
     *
     * @param callBack 回调的callBack
     * @param isScan   为true时callBack设为总回调，并包装后用于搜索连接；为false时callBack直接用于搜索连接
     * @param business 当前业务
     */
    public void connectDeviceDetail(IMsgCallBack callBack, boolean isScan, int business) {
        // The top callback is registered under 4, while the current target is set to the business
        // argument.
        if (isScan) {
            OPGATTAdapter.getInstance().setTopCallBack(4, callBack);
        }

        netType = 1;
        getInstance().setCurrentTarget(business);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() != 1) {//没有搜索
            if (OPGATTAdapter.getInstance().getConnectState() != 0) {//没有连接
                if (OPGATTAdapter.getInstance().getConnectState() != 1) {//没连接上
                    if (isScan) {
                        OPScanAdapter.getInstance().beginScanAndConnect(true,
                                new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int code, String message, List<?> data) {
                                        if (callBack != null) {
                                            callBack.onSuccess(200, null, null);
                                        }
                                    }

                                    @Override
                                    public void onFail(int code, String message, List<?> data) {
                                        // Unlike connectNewNet, the wrapped failure keeps the
                                        // scanner's original code.
                                        if (callBack != null) {
                                            LogUtils.d("Jas", "1 ");
                                            callBack.onFail(code, message, data);
                                        }
                                    }
                                }, 10 * 1000, 3);
                    } else {
                        OPScanAdapter.getInstance().beginScanAndConnect(true, callBack, 10 * 1000, 3);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(200, null, null);
                    }
                }
            } else {
                if (callBack != null) {
                    LogUtils.d("Jas", "2");
                    callBack.onFail(903, null, null);
                }
            }
        } else {
            if (callBack != null) {
                LogUtils.d("Jas", "3");
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * Adds the device to group gpNo, or removes it from that group, after connecting first if
     * needed. The result is reported through callBack.
     */
    public void addDelGroup(BaseControlDevice device, boolean joinGroup, int gpNo, int isWindow, IMsgCallBack callBack) {
        // The request is stored before any check, so the last call's parameters are kept even when
        // it fails or returns early.
        lastAddDelGroupParm.setDevice(device);
        lastAddDelGroupParm.setJoinGroup(joinGroup);
        lastAddDelGroupParm.setGpNo(gpNo);
        lastAddDelGroupParm.setIsWindow(isWindow);
        netType = 1;
        // A current target of 24 is kept as it is. Otherwise a join sets target 6 and a removal
        // sets target 20.
        if (getInstance().getCurrentTarget() != 24) {
            if (joinGroup) {
                getInstance().setCurrentTarget(6);
            } else {
                getInstance().setCurrentTarget(20);
            }
        }
        // While the target is 24, the existing top callback is left in place.
        if (getInstance().getCurrentTarget() !=24){
            OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), callBack);
        }
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        // The panel and button counters restart at 0 on every call.
        currentPanelNum = 0;
        currentButtonNo = 0;

        //已在当前房间内，无需再加组
        if (joinGroup && device.getRoom()!=null&& device.getRoom().getGpNo() == AreaManager.getInstance().getCurrentRoom().getGpNo()) {
            if (getInstance().getCurrentTarget() !=24) {
                setCurrentTarget(-1);
            }
            callBack.onSuccess(200, null, null);
            return;
        }

        // A sensor join skips the scan and connection checks below. A sensor removal goes through
        // them.
        if (device instanceof Sensor && joinGroup) {
            joinQuitSensor(device, joinGroup, callBack);
        } else {
            if (OPScanAdapter.getInstance().getScanState() != 1) {
                if (OPGATTAdapter.getInstance().getConnectState() != 0) {//gatt没有连接
                    // The existing connection is only reused when it is in state 1 and the target
                    // is not 2. Target 2 forces a disconnect and rescan even while connected.
                    if (OPGATTAdapter.getInstance().getConnectState() == 1
                            && getInstance().getCurrentTarget() != 2) {//gatt已经连接
                        if (device instanceof Panel) {
                            // An eight-way dimming panel is checked inside the Panel branch, so it
                            // never reaches the generic joinQuitPanel path.
                            if (device instanceof PanelDimmingModuleEight) {    //我就是干接点
                                if (joinGroup) {
                                    joinPanelModuleEight(device, isWindow, gpNo, callBack);
                                } else {
                                    // Removal from an eight-way dimming panel takes two steps.
                                    // quitPanelModuleEight must succeed before joinQuitLight runs
                                    // with joinGroup false. A failure in the first step is
                                    // reported and ends the request.
                                    quitPanelModuleEight(device, new IMsgCallBack() {
                                        @Override
                                        public void onSuccess(int code, String message, List<?> data) {
                                            joinQuitLight(joinGroup, device, isWindow, gpNo, callBack);
                                        }

                                        @Override
                                        public void onFail(int code, String message, List<?> data) {
                                            LogUtils.d("Jas", "干接点移除第一步失败");
                                            callBack.onFail(code, message, data);
                                        }
                                    });
                                }
                            } else {
                                joinQuitPanel(device, joinGroup, isWindow, callBack);
                            }
                        } else if (device instanceof Sensor) {
                            joinQuitSensor(device, joinGroup, callBack);
                        } else {
                            joinQuitLight(joinGroup, device, isWindow, gpNo, callBack);
                        }
                    } else {
                        // Any connection that is not usable is torn down before rescanning, with 3
                        // attempts.
                        OPGATTAdapter.getInstance().setGattConnectStateType(2);
                        OPGATTAdapter.getInstance().disConnect();
                        OPScanAdapter.getInstance().beginScanAndConnect(true,
                                new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int code, String message, List<?> data) {
                                        // After reconnecting, the device is dispatched by the same
                                        // type order as the connected path.
                                        if (device instanceof Panel) {
                                            if (device instanceof PanelDimmingModuleEight) {    //我就是干接点
                                                if (joinGroup) {
                                                    joinPanelModuleEight(device, isWindow, gpNo, callBack);
                                                } else {
                                                    quitPanelModuleEight(device, new IMsgCallBack() {
                                                        @Override
                                                        public void onSuccess(int code, String message, List<?> data) {
                                                            joinQuitLight(joinGroup, device, isWindow, gpNo, callBack);
                                                        }

                                                        @Override
                                                        public void onFail(int code, String message, List<?> data) {
                                                            LogUtils.d("Jas", "干接点移除第一步失败");
                                                            callBack.onFail(code, message, data);
                                                        }
                                                    });
                                                }
                                            } else {
                                                joinQuitPanel(device, joinGroup, isWindow, callBack);
                                            }
                                        } else if (device instanceof Sensor) {
                                            joinQuitSensor(device, joinGroup, callBack);
                                        } else if (device instanceof Light) {
                                            joinQuitLight(joinGroup, device, isWindow, gpNo, callBack);
                                        }
                                    }

                                    @Override
                                    public void onFail(int code, String message, List<?> data) {
                                        // Every failure path resets the target to -1, including
                                        // when it was 24.
                                        setCurrentTarget(-1);
                                        if (callBack != null) {
                                            callBack.onFail(code, message, data);
                                        }
                                    }
                                }, 10 * 1000, 3);
                    }
                } else {
                    setCurrentTarget(-1);
                    if (callBack != null) {
                        callBack.onFail(903, null, null);
                    }
                }
            } else {
                setCurrentTarget(-1);
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            }
        }
    }
}
