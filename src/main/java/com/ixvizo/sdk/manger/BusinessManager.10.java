package com.ixvizo.sdk.manger;

import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseBLEDevice;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.util.FastPacketUtil;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;
import java.util.List;

/**
 * @Description: App的控制封装
 */
public class BusinessManager {
    public static String PSD_DEFAULT = "0G4V";

    /**
     * Every command except sendIdentify sets this to 1; sendIdentify stores its isPublic value.
     */
    private int netType;

    /**
     * 全组场景指令
     */
    public void allGroupCallScene(int gpNo, int sceneId, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(0x12, callBack);
        netType = 1;
        getInstance().setCurrentTarget(0x12);
        // The password saved under "newpwd" is applied before the state checks, so both the direct
        // path and the reconnect path use it.
        String psd = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(psd);
        // A call made while the scan state is 1 fails at once with 903 and does not wait for the
        // scan.
        if (OPScanAdapter.getInstance().getScanState() != 1) {
            // Connect state 0 fails at once, state 1 sends over the current link, and any other
            // state triggers scan-and-connect first.
            if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                    OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), callBack);
                    if (DeviceManager.getInstance().getConnectDevice() != null) {
                        DeviceManager.getInstance().getConnectDevice().allGroupCallScene(gpNo, sceneId);
                        if (callBack != null) {
                            // Success is reported as soon as the command is handed to the device,
                            // not when the device replies.
                            callBack.onSuccess(200, null, null);
                        }
                    } else {
                        callBack.onFail(903, null, null);
                    }
                } else {
                    // Only this command sets the connect state type to 2 and disconnects before
                    // scanning again.
                    OPGATTAdapter.getInstance().setGattConnectStateType(2);
                    OPGATTAdapter.getInstance().disConnect();
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {//开始扫描并且连接蓝牙设备
                        @Override
                        public void onSuccess(int msgID, String msgStr, List<?> msgList) {
                            // The device is looked up again after the connect finishes, because
                            // the direct-path lookup never ran on this path.
                            if (DeviceManager.getInstance().getConnectDevice() != null) {
                                DeviceManager.getInstance().getConnectDevice().allGroupCallScene(gpNo, sceneId);
                                if (callBack != null) {
                                    callBack.onSuccess(msgID, msgStr, msgList);
                                }
                            } else {
                                callBack.onFail(903, null, null);
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msgStr, List<?> msgList) {
                            if (callBack != null) {
                                callBack.onFail(errorCode, msgStr, msgList);
                            }
                        }
                    }, 10000, 3);
                }
            }
        } else {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * Mesh固件升级
     */
    public void meshOta(final IMsgCallBack callBack, boolean isConnectNext) {
        if (isConnectNext) {
            // The callback is registered under 0x0a only when a reconnect is allowed.
            OPGATTAdapter.getInstance().setTopCallBack(0x0a, callBack);
        }
        netType = 1;
        getInstance().setCurrentBusiness(0x09);
        String psd = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(psd);
        OPScanAdapter.getInstance().isConirmMac(true);
        // The scan-and-connect paths below only accept the last connected device's MAC, so the OTA
        // stays on the same node after a reconnect.
        OPScanAdapter.getInstance().setConfirmConnectMac(DeviceManager.getInstance().getLastConnectedDevice().getMac());
        if (OPScanAdapter.getInstance().getScanState() != 1) {
            if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                LogUtils.d("Jas", "meshOta: OPGATTAdapter.STATE_CONNECTING");
                callBack.onFail(903, null, null);
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                    LogUtils.d("Jas", "meshOta: OPGATTAdapter.OPGATTAdapter.STATE_CONNECTED");
                    if (DeviceManager.getInstance().getConnectDevice() != null) {
                        DeviceManager.getInstance().getConnectDevice().meshOta(callBack);
                    } else {
                        callBack.onFail(903, null, null);
                    }
                } else {
                    if (isConnectNext) {
                        OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                            @Override
                            public void onSuccess(int msgID, String msgStr, List<?> msgList) {
                                if (DeviceManager.getInstance().getConnectDevice() != null) {
                                    DeviceManager.getInstance().getConnectDevice().meshOta(callBack);
                                } else {
                                    callBack.onFail(903, null, null);
                                }
                            }

                            @Override
                            public void onFail(int errorCode, String msgStr, List<?> msgList) {
                                // Every connect failure is passed on as 903 and the original
                                // errorCode is dropped, unlike the other commands, which forward
                                // it.
                                callBack.onFail(903, msgStr, msgList);
                            }
                        }, 10000, 1);
                    } else {
                        // The caller's callback goes straight to the scan, so this branch only
                        // connects; meshOta is not sent, and the callback gets the connect result.
                        OPScanAdapter.getInstance().beginScanAndConnect(true, callBack, 10000, 3);
                    }
                }
            }
        } else {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * 单台蓝牙 查询单台OTA结果
     *
     * @param callBack 返回查询结果
     */
    public void checkSingleOtaResult(final IMsgCallBack callBack, boolean isConnectNext) {
        if (isConnectNext) {
            // The callback is registered only when a reconnect is allowed; otherwise the caller's
            // callback goes straight to the scan below.
            OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), callBack);
        }
        netType = 1;
        getInstance().setCurrentBusiness(0x0a);
        String psd = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(psd);
        if (OPScanAdapter.getInstance().getScanState() != 1) {
            if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                callBack.onFail(903, null, null);
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                    if (DeviceManager.getInstance().getConnectDevice() != null) {
                        DeviceManager.getInstance().getConnectDevice().checkSingleOtaResult(callBack);
                    } else {
                        callBack.onFail(903, null, null);
                    }
                } else {
                    if (isConnectNext) {
                        OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                            @Override
                            public void onSuccess(int msgID, String msgStr, List<?> msgList) {
                                if (DeviceManager.getInstance().getConnectDevice() != null) {
                                    DeviceManager.getInstance().getConnectDevice().checkSingleOtaResult(callBack);
                                } else {
                                    callBack.onFail(903, null, null);
                                }

                            }

                            @Override
                            public void onFail(int errorCode, String msgStr, List<?> msgList) {
                                callBack.onFail(errorCode, msgStr, msgList);
                            }
                        }, 10000, 3);
                    } else {
                        OPScanAdapter.getInstance().beginScanAndConnect(true, callBack, 10000, 3);
                    }
                }
            }
        } else {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    public void clearAllDevice() {
        // Rooms, devices and both IFTTT tables are deleted before the in-memory brief list is
        // emptied and areas are reloaded.
        DataBaseUtil.deleteAllRooms();
        DataBaseUtil.deleteAllDevices(true);
        DataBaseUtil.deleteAllIfttts();
        DataBaseUtil.deleteAllBaseControlDeviceIfttts();
        DeviceManager.getInstance().emptyBriefList();
        AreaManager.getInstance().init(new IMsgCallBack() {
            @Override
            public void onSuccess(int msgID, String msgStr, List<?> msgList) {
                // The BLE list is rebuilt only when area init succeeds; a failure is ignored, and
                // initBleList is not called.
                DeviceManager.getInstance().initBleList(null);
            }

            @Override
            public void onFail(int errorCode, String msgStr, List<?> msgList) {
            }
        });
    }

    /**
     * 获取蓝牙升级列表
     */
    public void getOtaList(boolean isConnectNext, final IMsgCallBack callBack) {
        if (isConnectNext) {
            // The query's result does not change the path; success and failure both end in
            // returnOtaList, so the caller always gets a list.
            queryOnlyVersionOrAllSourceType((short) 0, (short) 0, false, new IMsgCallBack() {
                @Override
                public void onSuccess(int msgID, String msgStr, List<?> msgList) {
                    LogUtils.d("jas", "sourcetype查询设备成功，比较版本是否需要升级");
                    returnOtaList(callBack);
                }

                @Override
                public void onFail(int errorCode, String msgStr, List<?> msgList) {
                    LogUtils.d("jas", "sourcetype查询设备失败 ");
                    returnOtaList(callBack);
                }
            });
        } else {
            returnOtaList(callBack);
        }
    }

    private void returnOtaList(IMsgCallBack callBack) {
        LogUtils.d("jasota", "检测设备是否需要升级开始=================：");
        List<BaseControlDevice> otaList = OTAMaganer.getInstance().getOtaList();
        LogUtils.d("jasota", "检测设备是否需要升级结束=================：");
        // This always reports 200 "success", so the callback here must be non-null.
        callBack.onSuccess(200, "success", otaList);
    }

    /**
     * 重新发送TL消息
     */
    public void sendTLMsgAgain(final IMsgCallBack callBack) {
        // No target is set here, so the callback is registered under whatever target the previous
        // command left.
        OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), callBack);
        netType = 1;
        String psd = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(psd);
        // Unlike the other commands, this one does not check the scan state first.
        if (OPGATTAdapter.getInstance().getConnectState() == 0) {
            callBack.onFail(903, null, null);
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                FastPacketUtil.reSendTLMsg(callBack);
            } else {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int msgID, String msgStr, List<?> msgList) {
                        FastPacketUtil.reSendTLMsg(callBack);
                    }

                    @Override
                    public void onFail(int errorCode, String msgStr, List<?> msgList) {
                        callBack.onFail(errorCode, msgStr, msgList);
                    }
                }, 10000, 3);
            }
        }
    }

    /**
     * 配网入网成功识别灯
     *
     * @param isPublic       网络类型，为1时使用已保存的密码
     * @param controlDevice
     * @param type
     * @param identifiresult
     */
    public void sendIdentify(int isPublic, final BaseBLEDevice controlDevice, final int type, final IMsgCallBack identifiresult) {

        getInstance().setCurrentTarget(0x2c);
        OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), identifiresult);
        // netType takes the caller's value here, while every other command sets it to 1.
        netType = isPublic;
        // Only 1 uses the saved password; every other value falls back to PSD_DEFAULT.
        if (isPublic == 1) {
            String psd = (String) SPUtils.get("newpwd", "");
            getInstance().setPsd(psd);
        } else {
            getInstance().setPsd(PSD_DEFAULT);
        }
        if (OPScanAdapter.getInstance().getScanState() != 1) {
            if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                if (identifiresult != null) {
                    identifiresult.onFail(903, null, null);
                }
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                    // A device that is neither type gets no identify command, but success is still
                    // reported below.
                    if (controlDevice instanceof BaseControlDevice) {
                        ((BaseControlDevice) controlDevice).sendIdentify(type);
                    } else if (controlDevice instanceof BridgeDevice) {
                        ((BridgeDevice) controlDevice).sendIdentify(type);
                    }
                    identifiresult.onSuccess(200, null, null);
                } else {
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int msgID, String msgStr, List<?> msgList) {
                            if (controlDevice instanceof BaseControlDevice) {
                                ((BaseControlDevice) controlDevice).sendIdentify(type);
                            } else if (controlDevice instanceof BridgeDevice) {
                                ((BridgeDevice) controlDevice).sendIdentify(type);
                            }
                            identifiresult.onSuccess(msgID, msgStr, msgList);
                        }

                        @Override
                        public void onFail(int errorCode, String msgStr, List<?> msgList) {
                            identifiresult.onFail(errorCode, msgStr, msgList);
                        }
                    }, 10000, 3);
                }
            }
        } else {
            if (identifiresult != null) {
                identifiresult.onFail(903, null, null);
            }
        }
    }
}
