package com.ixvizo.sdk.manger;

import android.content.Intent;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightBleDimmingModule;
import com.ixvizo.sdk.device.LightBleDimmingModuleSCR;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SKUUtil;
import com.ixvizo.sdk.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * App业务逻辑处理
 */
public class BusinessManager {

    /**
     * Failure count for the current one-by-one run. It is an instance field shared by both batch
     * methods, so only one batch per instance should run at a time. A second batch would reset it
     * mid-run.
     */
    private int curFailTimes;
    private int netType;
    /**
     * Zero-based index of the device in progress. Progress text shows it plus one, so index 0 of a
     * 3-item list reads as step 1 of 3.
     */
    private int curDeviceNum = 0;

    /**
     * 设置最低色温 逐个设备操作
     * 如果有一个设备设置成功，mintemp会更新，及时更新列表
     *
     * @param lightBleDimmingModules 要设置的设备
     * @param mintemp                最低色温
     * @param iMsgCallBack           回调
     */
    public void dodeviceMinTempOneByOne(final List<LightBleDimmingModule> lightBleDimmingModules, final int mintemp, final IMsgCallBack iMsgCallBack) {
        // The connection check comes before the empty-list check. With no connected bridge, even a
        // null or empty list fails with 903, and the current target is cleared.
        if (DeviceManager.getInstance().getConnectDevice() == null) {
            setCurrentTarget(-1);
            iMsgCallBack.onFail(903, null, null);
            return;
        }
        // A null or empty list counts as success (200) with no progress broadcast. The counters
        // are left untouched.
        if (lightBleDimmingModules == null || lightBleDimmingModules.size() == 0) {
            iMsgCallBack.onSuccess(200, null, null);
            return;
        }
        final List<Light> failLightList = new ArrayList<>();
        // Both counters are reset only here, at the start of a run.
        curFailTimes = 0;
        curDeviceNum = 0;
        Intent progress = new Intent("progress_detail");
        // R.string.step is formatted with the 1-based position and the list size. For the first of
        // 4 devices the arguments are 1 and 4.
        String format = String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, lightBleDimmingModules.size());
        progress.putExtra("key_progress_detail", format);
        BroadCastManager.getInstance().sendBroadCast(progress);
        LogUtils.d("Jas", format);
        // Only the first device is addressed directly. Every later step is driven from the
        // callback below.
        final LightBleDimmingModule light = lightBleDimmingModules.get(curDeviceNum);
        light.sendMinTemp(mintemp, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> list) {

                // The cached minimum colour temperature and the list row change only after the
                // device reports success.
                setLightMinTempValue(light, mintemp);
                nextTest();

            }

            // Advances the index. Once it passes the end, the target is cleared and the run
            // finishes with 200 when nothing failed, or 901 with the failed lights as the list.
            private void nextTest() {
                curDeviceNum++;
                if (curDeviceNum < lightBleDimmingModules.size()) {
                    Intent progress = new Intent("progress_detail");
                    String format = String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, lightBleDimmingModules.size());
                    progress.putExtra("key_progress_detail", format);
                    LogUtils.d("Jas", format);
                    BroadCastManager.getInstance().sendBroadCast(progress);
                    try {
                        // Pauses 320 ms on whichever thread delivers the callback before the next
                        // step.
                        Thread.sleep(320);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    setLightMinTempValue(light, mintemp);
                } else {
                    setCurrentTarget(-1);
                    // Any device that reached the fail list turns the whole run into a 901, even
                    // if the others succeeded.
                    if (failLightList.size() == 0) {
                        iMsgCallBack.onSuccess(200, null, null);
                    } else {
                        iMsgCallBack.onFail(901, null, failLightList);
                    }

                }
            }

            @Override
            public void onFail(int code, String msg, List<?> list) {
                // curFailTimes is reset only at the start of the run. The third failure counted
                // moves the current device to the fail list and advances.
                curFailTimes++;
                if (curFailTimes < 3) {
                    try {
                        Thread.sleep(320);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    setLightMinTempValue(light, mintemp);
                } else {
                    setCurrentTarget(-1);
                    // The fail list is typed as Light, so the entry is cast. An element that is
                    // not a Light would throw ClassCastException here.
                    Light failLight = (Light) lightBleDimmingModules.get(curDeviceNum);
                    failLightList.add(failLight);
                    nextTest();
                }
            }
        });

    }

    /**
     * Updates only the local model and refreshes its list row. Nothing is sent to the device.
     */
    private void setLightMinTempValue(LightBleDimmingModule light, int mintemp) {
        light.setMinTemp(mintemp);
        DeviceManager.getInstance().updateBleListItem(light);
    }

    /**
     * 设置截取角度
     *
     * @param tempV    截取角度
     * @param light    要设置的灯
     * @param callBack 回调
     */
    public void deviceCutPosition(final int tempV, final LightBleDimmingModuleSCR light, final IMsgCallBack callBack) {
        // The callback is registered under target 16 before any state check, so it is replaced
        // even when the call then fails at once.
        OPGATTAdapter.getInstance().setTopCallBack(16, callBack);
        netType = 1;
        getInstance().setCurrentTarget(16);
        // The password comes from the preference key "newpwd", defaulting to an empty string when
        // absent.
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        // Scan state 1 is logged elsewhere in this class as scanning. While a scan runs, the call
        // fails with 903 instead of starting another connection.
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            // Connect state 0 is logged elsewhere in this class as connecting, so a pending
            // connection also fails with 903.
            if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else {
                // Any state other than 1 triggers a scan-and-connect before sending. State 1 sends
                // at once. The arguments are a 10000 timeout and mode 3, the mode
                // rnotaSingleDevice uses for connecting to any mac.
                if (OPGATTAdapter.getInstance().getConnectState() != 1) {
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> list) {
                            // Only a null check guards the failure paths. A null callBack is still
                            // handed to sendCutPosition here and at the direct send below.
                            light.sendCutPosition(tempV, callBack);
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> list) {
                            if (callBack != null) {
                                callBack.onFail(code, msg, list);
                            }
                        }
                    }, 10000, 3);
                } else {
                    light.sendCutPosition(tempV, callBack);
                }
            }
        }
    }

    /**
     * 截取角度，逐个设备操作
     * 如果有一个设备设置成功，角度会更新，及时更新列表
     *
     * @param tempV                     截取角度
     * @param lightBleDimmingModuleSCRS 要设置的设备
     * @param iMsgCallBack              回调
     */
    public void deviceCutPositionOneByOne(final int tempV, final List<LightBleDimmingModuleSCR> lightBleDimmingModuleSCRS, final IMsgCallBack iMsgCallBack) {
        // Same preconditions as the colour temperature batch: no connected bridge gives 903 before
        // the list is examined.
        if (DeviceManager.getInstance().getConnectDevice() == null) {
            setCurrentTarget(-1);
            iMsgCallBack.onFail(903, null, null);
            return;
        }
        if (lightBleDimmingModuleSCRS == null || lightBleDimmingModuleSCRS.size() == 0) {
            iMsgCallBack.onSuccess(200, null, null);
            return;
        }
        // Failed devices are collected for the final 901 result. The counters restart at zero for
        // this run.
        final List<Light> failLightList = new ArrayList<>();
        curFailTimes = 0;
        curDeviceNum = 0;
        Intent progress = new Intent("progress_detail");
        String format = String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, lightBleDimmingModuleSCRS.size());
        progress.putExtra("key_progress_detail", format);
        BroadCastManager.getInstance().sendBroadCast(progress);
        LogUtils.d("Jas", format);
        // The first device is sent the cut position here. The rest of the run proceeds inside the
        // callback.
        final LightBleDimmingModuleSCR light = lightBleDimmingModuleSCRS.get(curDeviceNum);
        light.sendCutPosition(tempV, new IMsgCallBack() {
            @Override

            public void onSuccess(int code, String msg, List<?> list) {
                // The local cut position and list row change only on a device success.
                setLightCutPositionValue(light, tempV);
                nextTest();
            }

            private void nextTest() {
                curDeviceNum++;
                if (curDeviceNum < lightBleDimmingModuleSCRS.size()) {
                    Intent progress = new Intent("progress_detail");
                    String format = String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, lightBleDimmingModuleSCRS.size());
                    progress.putExtra("key_progress_detail", format);
                    LogUtils.d("Jas", format);
                    BroadCastManager.getInstance().sendBroadCast(progress);
                    try {
                        Thread.sleep(320);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    setLightCutPositionValue(light, tempV);
                } else {
                    setCurrentTarget(-1);
                    // An empty fail list means every device succeeded (200). Otherwise 901 carries
                    // the failed lights.
                    if (failLightList.size() == 0) {
                        iMsgCallBack.onSuccess(200, null, null);
                    } else {
                        iMsgCallBack.onFail(901, null, failLightList);
                    }

                }
            }

            @Override
            public void onFail(int code, String msg, List<?> list) {
                curFailTimes++;
                // The third failure counted in this run adds the current device to the fail list
                // and moves to the next one.
                if (curFailTimes < 3) {
                    try {
                        Thread.sleep(320);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    setLightCutPositionValue(light, tempV);
                } else {
                    setCurrentTarget(-1);
                    // Cast to Light for the fail list. An element that is not a Light would throw
                    // ClassCastException.
                    Light failLight = (Light) lightBleDimmingModuleSCRS.get(curDeviceNum);
                    failLightList.add(failLight);
                    nextTest();
                }

            }
        });


    }

    /**
     * 逐个操作截取角度 更新数据源
     * 如果有一个设备设置成功，角度会更新，及时更新列表
     *
     * @param light
     * @param v
     */
    private void setLightCutPositionValue(LightBleDimmingModuleSCR light, int v) {
        // Writes the value into the model and refreshes the list row. No message goes to the
        // device.
        light.setCutPosition(v);
        DeviceManager.getInstance().updateBleListItem(light);

    }

    private void send(LightBleDimmingModuleSCR light, int bright) {
        light.setCutPosition(bright);
    }


    /**
     * 设置外置开关输入类型
     * 单个设备操作
     *
     * @param tempV    输入类型
     * @param light    要设置的面板
     * @param callBack 回调
     */
    public void deviceInputType(final int tempV, final PanelDimmingModuleEight light, final IMsgCallBack callBack) {
        // Same connection sequence as deviceCutPosition, under target 16: scanning or connecting
        // fails with 903, and a non-connected state triggers scan-and-connect before sending the
        // input type.
        OPGATTAdapter.getInstance().setTopCallBack(16, callBack);
        netType = 1;
        getInstance().setCurrentTarget(16);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() != 1) {
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> list) {
                            light.sendInputType(tempV, callBack);
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> list) {
                            if (callBack != null) {
                                callBack.onFail(code, msg, list);
                            }

                        }
                    }, 10000, 3);
                } else {
                    light.sendInputType(tempV, callBack);
                }
            }
        }
    }

    /**
     * Target 59. The connection gate is the same as the other single-device calls.
     */
    public void returnDeviceBaseLine(final LightRemoteControlSpotLight callcontrollight, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(59, callBack);
        netType = 1;
        getInstance().setCurrentTarget(59);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() != 1) {
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> list) {
                            // Success is reported right after sendReturnBaseLine returns, with the
                            // scan's code. The same callBack is also handed to sendReturnBaseLine.
                            callcontrollight.sendReturnBaseLine(callBack);
                            if (callBack != null) {
                                callBack.onSuccess(code, msg, list);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> list) {
                            if (callBack != null) {
                                callBack.onFail(code, msg, list);
                            }

                        }
                    }, 10000, 3);
                } else {
                    // On an existing connection, success is reported with 200 right after the
                    // command is issued.
                    callcontrollight.sendReturnBaseLine(callBack);
                    if (callBack != null) {
                        callBack.onSuccess(200, null, null);
                    }

                }
            }
        }
    }

    /**
     * Target 60. Success is reported right after sendHorizontalStep returns: the scan's code after
     * a reconnect, 200 on an existing connection.
     */
    public void deviceAngelHorizontolStep(final LightRemoteControlSpotLight callcontrollight, final int tempV, final int step, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(60, callBack);
        netType = 1;
        getInstance().setCurrentTarget(60);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() != 1) {
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> list) {
                            callcontrollight.sendHorizontalStep(tempV, step, callBack);
                            if (callBack != null) {
                                callBack.onSuccess(code, msg, list);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> list) {
                            if (callBack != null) {
                                callBack.onFail(code, msg, list);
                            }

                        }
                    }, 10000, 3);
                } else {
                    callcontrollight.sendHorizontalStep(tempV, step, callBack);
                    if (callBack != null) {
                        callBack.onSuccess(200, null, null);
                    }
                }
            }
        }

    }

    /**
     * Target 61. Success is reported right after sendVerticalStep returns: the scan's code after a
     * reconnect, 200 on an existing connection.
     */
    public void deviceAngelVerticalStep(final LightRemoteControlSpotLight callcontrollight, final int tempV, final int step, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(61, callBack);
        netType = 1;
        getInstance().setCurrentTarget(61);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() != 1) {
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> list) {
                            callcontrollight.sendVerticalStep(tempV, step, callBack);
                            if (callBack != null) {
                                callBack.onSuccess(code, msg, list);
                            }

                        }

                        @Override
                        public void onFail(int code, String msg, List<?> list) {
                            if (callBack != null) {
                                callBack.onFail(code, msg, list);
                            }

                        }
                    }, 10000, 3);
                } else {
                    callcontrollight.sendVerticalStep(tempV, step, callBack);
                    if (callBack != null) {
                        callBack.onSuccess(200, null, null);
                    }
                }
            }
        }
    }

    /**
     * 发送版本上报消息
     *
     * @param baseControlDevice
     * @param callBack
     */
    public void sendVersionReportAck(final BaseControlDevice baseControlDevice, final IMsgCallBack callBack) {
        // Target 65. Success is reported right after sendVersionReportAck returns: the scan's code
        // after a reconnect, 200 on an existing connection.
        OPGATTAdapter.getInstance().setTopCallBack(65, callBack);
        netType = 1;
        getInstance().setCurrentTarget(65);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() != 1) {
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> list) {
                            baseControlDevice.sendVersionReportAck(callBack);
                            if (callBack != null) {
                                callBack.onSuccess(code, msg, list);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> list) {
                            if (callBack != null) {
                                callBack.onFail(code, msg, list);
                            }

                        }
                    }, 10000, 3);
                } else {
                    baseControlDevice.sendVersionReportAck(callBack);
                    if (callBack != null) {
                        callBack.onSuccess(200, null, null);
                    }
                }
            }
        }

    }

    /**
     * 升级固件：从服务器下载固件，成功后开始设备升级
     *
     * @param firmwareKey 固件的key
     * @param mac         指定 mac 非空 固定mac，为空 任意mac
     * @param cls         类别
     * @param sku         sku
     * @param sourceType  目标升级的 sourceType
     * @param callBack    回调
     */
    public void rngetFireWare(String firmwareKey, final String mac, final short cls, final short sku, final short sourceType, final IMsgCallBack callBack) {
        // The class and sku are combined into the string form that the firmware download takes.
        String sku1 = SKUUtil.getStringClassSKu(cls, sku);
        // The callback is registered under whatever target is current, not a fixed one.
        OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), callBack); //回调设置
        // Business 7 covers the download. rnotaSingleDevice switches it to 12 once the download
        // succeeds.
        setCurrentBusiness(7);
        OTAMaganer.getInstance().setCurSourceType(sourceType); //OTA 管理器设置 当前升级Types
        // callBack is dereferenced here and in the failure branch, so it must not be null.
        LogUtils.d("Jasota", "开始下载固件 回调=" + callBack.hashCode());

        InterFaceManager interfaceManager = new InterFaceManager();
        interfaceManager.downloadOtaFirm(firmwareKey, sku1, sourceType, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject, String msg) {
                LogUtils.d("Jasota", "下载固件成功");
                Intent intent = new Intent("CONNECT");
                BroadCastManager.getInstance().sendBroadCast(intent);
                // The device upgrade is started first. The local version for this class, sku and
                // sourceType is then set to the cloud version, whatever the upgrade's outcome.
                BusinessManager.getInstance().rnotaSingleDevice(mac, cls, sku, sourceType, callBack);
                OTAMaganer.getInstance().setSkuLocalVersion(cls, sku, sourceType, OTAMaganer.getInstance().getSkuCloudVersion(cls, sku, sourceType));
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.d("Jasota", "下载固件失败code" + code + "  msg：" + msg);
                // Every download failure is reported as 914. The HTTP code and message only reach
                // the log.
                callBack.onFail(914, null, null);
            }
        });
    }

    /**
     * 连接设备并发送开始升级指令
     */
    public void rnotaSingleDevice(String mac, short cls, short sku, final short sourceType, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), callBack); //回调设置
        netType = 1;
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        final int connectMode;
        // A non-null mac selects mode 1. The scanner is told to accept only this mac, class and
        // sku, and the current link is dropped.
        if (mac != null) {
            LogUtils.d("Jasota", "准备固定mac连接");
            connectMode = 1;
            //固定 mac 连接
            OPScanAdapter.getInstance().isConirmMac(true);
            OPScanAdapter.getInstance().setConfirmConnectMac(mac);
            OPScanAdapter.getInstance().setConfirmConnectCls(cls);
            OPScanAdapter.getInstance().setConfirmConnectSku(sku);
            OPGATTAdapter.getInstance().setGattConnectStateType(2);
            OPGATTAdapter.getInstance().disConnect();
        } else {
            LogUtils.d("Jasota", "任意mac连接");
            // A null mac selects mode 3, which accepts any device.
            connectMode = 3;
            //任意 mac 连接
            OPScanAdapter.getInstance().isConirmMac(false);
        }

        // Business 12 is set before the connection checks, so it stays set even when they fail.
        getInstance().setCurrentBusiness(12); //设备升级业务
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            LogUtils.d("Jas", "正在scanning");
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                LogUtils.d("Jas", "gatt正在连接");
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() != 1) {
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> list) {

                            // The start-OTA command is addressed by the short id of the connected
                            // bridge and carries the requested sourceType.
                            final BridgeDevice pdbd = DeviceManager.getInstance().getConnectDevice();
                            if (pdbd != null) {
                                LogUtils.d("jas", "第一次连接getShortId：" + pdbd.getShortId());
                                BaseControlDevice bcd = new BaseControlDevice();
                                bcd.setShortID(pdbd.getShortId());
                                bcd.sendStartOTACommand(sourceType);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(3000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            } else {
                                // This path calls callBack without a null check, so callBack must
                                // be non-null here.
                                callBack.onFail(903, "gatt连接失败1", null);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> list) {
                            if (callBack != null) {
                                callBack.onFail(code, msg, list);
                            }
                        }
                    }, 10000, connectMode);
                } else {
                    final BridgeDevice pdbd = DeviceManager.getInstance().getConnectDevice();
                    if (pdbd != null) {
                        LogUtils.d("jas", "第一次连接getShortId：" + pdbd.getShortId());
                        BaseControlDevice bcd = new BaseControlDevice();
                        bcd.setShortID(pdbd.getShortId());
                        bcd.sendStartOTACommand(sourceType);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    } else {
                        // This path calls callBack without a null check, so callBack must be
                        // non-null here.
                        callBack.onFail(903, "gatt连接失败2", null);
                    }

                }
            }
        }
    }
}
