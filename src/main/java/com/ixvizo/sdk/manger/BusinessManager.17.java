package com.ixvizo.sdk.manger;

import android.content.Intent;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMethod_Report_Lux;
import com.ixvizo.sdk.bleinterface.IMethod_Report_TempHumidty;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.SensorDaylightCO2;
import com.ixvizo.sdk.device.SensorDaylightPM25;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry points for sensor and light commands. Each one checks scan and GATT state, connects if
 * needed, and then forwards to the device object.
 */
public class BusinessManager {

    /**
     * These counters are instance fields shared by every one-by-one batch. Each batch resets them
     * when it starts, so two overlapping batches would overwrite each other's position.
     */
    private int curFailTimes;
    private int netType;
    private int curDeviceNum = 0;

    /**
     * The report-rule senders share one rule. A running scan, or connect state 0, fails with 903.
     * State 1 sends right away. Any other state scans and connects first, then sends.
     */
    public void sendVOCReportRules(SensorDaylightCO2 sensorDaylightCO2, final int rule, IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(49, callBack);
        netType = 1;
        getInstance().setCurrentTarget(49);
        // The password is reloaded from preferences on every call, so a changed value is used
        // without a restart.
        String password = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(password);
        // A scan already in progress is refused rather than joined.
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            // callBack may be null only on these early exits. Once a send is issued, the wrappers
            // call it without a null check.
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
        if (OPGATTAdapter.getInstance().getConnectState() == 1) {
            sensorDaylightCO2.sendVOCReportRules(rule, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    callBack.onSuccess(code, msg, data);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    // A device-level failure always reaches the caller as 901 with no message or
                    // data, whatever code the device gave.
                    callBack.onFail(901, null, null);
                }
            });
        } else {
            // The 10000 and 3 passed here are the same for every scan-and-connect call in this
            // class.
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    sensorDaylightCO2.sendVOCReportRules(rule, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> data) {
                            callBack.onSuccess(code, msg, data);
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> data) {
                            callBack.onFail(901, null, null);
                        }
                    });
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    // A scan or connect failure passes its own code, message and data through
                    // unchanged, unlike the 901 used for send failures.
                    callBack.onFail(code, msg, data);
                }
            }, 10000, 3);
        }
    }

    public void sendPM25ReportRules(SensorDaylightPM25 sensorDaylightPM25, final int rule, IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(50, callBack);
        netType = 1;
        getInstance().setCurrentTarget(50);
        String password = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(password);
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
        if (OPGATTAdapter.getInstance().getConnectState() == 1) {
            sensorDaylightPM25.sendPM25ReportRules(rule, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    callBack.onSuccess(code, msg, data);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(901, null, null);
                }
            });
        } else {
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    sensorDaylightPM25.sendPM25ReportRules(rule, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> data) {
                            callBack.onSuccess(code, msg, data);
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> data) {
                            callBack.onFail(901, null, null);
                        }
                    });
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(code, msg, data);
                }
            }, 10000, 3);
        }
    }

    public void sendTempHumidityReportRules(IMethod_Report_TempHumidty iMethodReportTempHumidty, final int rule, IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(51, callBack);
        netType = 1;
        getInstance().setCurrentTarget(51);
        String password = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(password);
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
        if (OPGATTAdapter.getInstance().getConnectState() == 1) {

            iMethodReportTempHumidty.sendTempHumiReportRules(rule, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    callBack.onSuccess(code, msg, data);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(901, null, null);
                }
            });
        } else {
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {

                    iMethodReportTempHumidty.sendTempHumiReportRules(rule, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> data) {
                            callBack.onSuccess(code, msg, data);
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> data) {
                            callBack.onFail(901, null, null);
                        }
                    });
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(code, msg, data);
                }
            }, 10000, 3);
        }
    }

    public void sendLuxReportRules(IMethod_Report_Lux iMethodReportLux, final int rule, IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(52, callBack);
        netType = 1;
        getInstance().setCurrentTarget(52);
        String password = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(password);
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
        if (OPGATTAdapter.getInstance().getConnectState() == 1) {

            iMethodReportLux.sendLuxReportRules(rule, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    callBack.onSuccess(code, msg, data);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(901, null, null);
                }
            });
        } else {
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {

                    iMethodReportLux.sendLuxReportRules(rule, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> data) {
                            callBack.onSuccess(code, msg, data);
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> data) {
                            callBack.onFail(901, null, null);
                        }
                    });
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(code, msg, data);
                }
            }, 10000, 3);
        }
    }

    //上电等级设置

    public void sendPowerOnLevelOneByOne(List<Light> detectLights, final int type, final int bright, final int cct, final int showstate, final int angelhorizontal, final int angelvertical, IMsgCallBack callBack) {
        // Every entry registers its callback and target code before the state checks, so they are
        // in place even when the call then fails with 903.
        OPGATTAdapter.getInstance().setTopCallBack(53, callBack);
        netType = 1;
        getInstance().setCurrentTarget(53);

        String password = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(password);

        // Unlike the report-rule senders, every exit from this method clears the current target
        // back to -1.
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            setCurrentTarget(-1);
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }

        if (OPGATTAdapter.getInstance().getConnectState() == 0) {
            setCurrentTarget(-1);
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == 1) {
            doPowerOnLevelSetOneByOne(detectLights, type, bright, cct, showstate, angelhorizontal, angelvertical, callBack);
        } else {
            // Before rescanning, the connect state type is set to 2 and the existing GATT link is
            // dropped.
            OPGATTAdapter.getInstance().setGattConnectStateType(2);
            OPGATTAdapter.getInstance().disConnect();
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    doPowerOnLevelSetOneByOne(detectLights, type, bright, cct, showstate, angelhorizontal, angelvertical, callBack);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    setCurrentTarget(-1);
                    if (callBack != null) {
                        callBack.onFail(code, msg, data);
                    }
                }
            }, 10000, 3);
        }
    }

    /**
     * Follows the same per-light pattern as doPowerOnLevelSetOneByOne: up to 3 attempts per light,
     * 320 ms pauses, and 200 or 901 with the failed lights at the end.
     */
    private void doResetModeSetOneByOne(final List<Light> detectLights, final int resetMode, final IMsgCallBack callBack) {
        if (DeviceManager.getInstance().getConnectDevice() == null) {
            setCurrentTarget(-1);
            callBack.onFail(903, null, null);
            return;
        }

        if (detectLights == null || detectLights.size() == 0) {
            callBack.onSuccess(200, null, null);
            return;
        }
        final List<Light> failLightList = new ArrayList<Light>();
        curFailTimes = 0;
        curDeviceNum = 0;

        Intent intent = new Intent("progress_detail");
        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, detectLights.size()));
        BroadCastManager.getInstance().sendBroadCast(intent);
        LogUtils.d("Jas", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, detectLights.size()));
        final Light light = detectLights.get(curDeviceNum);
        light.sendResetMode(resetMode, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> data) {
                // The reset mode is stored on the Light only after the device acknowledged it.
                detectLights.get(curDeviceNum).setResetMode(resetMode);
                nextTest();
            }

            private void nextTest() {
                curDeviceNum++;
                if (curDeviceNum < detectLights.size()) {
                    Intent intent = new Intent("progress_detail");
                    intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, detectLights.size()));
                    LogUtils.d("Jas", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, detectLights.size()));

                    BroadCastManager.getInstance().sendBroadCast(intent);

                    try {
                        Thread.sleep(320);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    final Light light = detectLights.get(curDeviceNum);
                    light.sendResetMode(resetMode, this);
                } else {
                    setCurrentTarget(-1);
                    if (failLightList.size() == 0) {
                        callBack.onSuccess(200, null, null);
                    } else {
                        callBack.onFail(901, null, failLightList);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg, List<?> data) {
                curFailTimes++;
                if (curFailTimes < 3) {
                    try {
                        Thread.sleep(320);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    detectLights.get(curDeviceNum).sendResetMode(resetMode, this);
                } else {
                    setCurrentTarget(-1);
                    Light failLight = detectLights.get(curDeviceNum);
                    failLightList.add(failLight);
                    nextTest();
                }
            }
        });
    }

    /**
     * Sends the start-up setting to each light in turn and waits for that light's reply before
     * moving on. Each light gets up to 3 attempts, with a 320 ms pause before every retry and
     * before every next light. The caller gets 200 if every light succeeded, otherwise 901 with
     * the failed lights as data.
     */
    private void doPowerOnLevelSetOneByOne(final List<Light> detectLights, final int type, final int bright, final int cct, final int showstate, final int angelhorizontal, final int angelvertical, final IMsgCallBack callBack) {
        // With no connected device the batch stops with 903 before any light is touched.
        if (DeviceManager.getInstance().getConnectDevice() == null) {
            setCurrentTarget(-1);
            callBack.onFail(903, null, null);
            return;
        }

        // A null or empty list reports 200 at once. The current target is left as the caller set
        // it.
        if (detectLights == null || detectLights.size() == 0) {
            callBack.onSuccess(200, null, null);
            return;
        }
        final List<Light> failLightList = new ArrayList<Light>();
        curFailTimes = 0;
        curDeviceNum = 0;

        Intent intent = new Intent("progress_detail");
        // The step text is formatted from the 1-based position and the list size. For the second
        // of five lights that is 2 and 5.
        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, detectLights.size()));
        BroadCastManager.getInstance().sendBroadCast(intent);
        LogUtils.d("Jas", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, detectLights.size()));
        final Light light = detectLights.get(curDeviceNum);

        light.sendStartUp(type, bright, cct, showstate, angelhorizontal, angelvertical, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> data) {

                // The values are applied to the Light object only after the device has
                // acknowledged them, so a failed light keeps its old values.
                setLightValue(detectLights.get(curDeviceNum), type, bright, cct, showstate, angelhorizontal, angelvertical);
                nextTest();
            }

            private void nextTest() {
                curDeviceNum++;
                if (curDeviceNum < detectLights.size()) {
                    Intent intent = new Intent("progress_detail");
                    intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, detectLights.size()));
                    LogUtils.d("Jas", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, detectLights.size()));

                    BroadCastManager.getInstance().sendBroadCast(intent);

                    // The pause blocks whichever thread delivered the reply. Five lights add at
                    // least 4 × 320 = 1280 ms of pauses even with no retries.
                    try {
                        Thread.sleep(320);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    final Light light = detectLights.get(curDeviceNum);
                    // Passing this keeps the same handler, so the next light's reply reaches the
                    // same retry and advance logic.
                    light.sendStartUp(type, bright, cct, showstate, angelhorizontal, angelvertical, this);
                } else {
                    // The target is cleared before the final callback, whatever the result.
                    setCurrentTarget(-1);
                    if (failLightList.size() == 0) {
                        callBack.onSuccess(200, null, null);
                    } else {
                        callBack.onFail(901, null, failLightList);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg, List<?> data) {
                curFailTimes++;
                // The 320 ms pause also comes before a retry. After the third failure the light is
                // recorded as failed and the batch moves on instead of aborting.
                if (curFailTimes < 3) {
                    try {
                        Thread.sleep(320);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    detectLights.get(curDeviceNum).sendStartUp(type, bright, cct, showstate, angelhorizontal, angelvertical, this);
                } else {
                    setCurrentTarget(-1);
                    Light failLight = detectLights.get(curDeviceNum);
                    failLightList.add(failLight);
                    nextTest();
                }
            }
        });
    }

    /**
     * Index of the source type being queried. It is shared by all queries on this instance and
     * reset to 0 at the start of each one.
     */
    private int nowSourceTypeNum;

    /**
     * The caller's callback is handed to the device directly, so device codes reach the caller
     * without the 901 remapping used by the report-rule senders.
     */
    public void sendSourceTypeVersionQuery(final BaseControlDevice device, final int sourceNum, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(54, callBack);
        netType = 1;
        getInstance().setCurrentTarget(54);
        String password = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(password);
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

        if (OPGATTAdapter.getInstance().getConnectState() == 1) {
            device.sendSourceTypeVersionQuery(sourceNum, callBack);
        } else {
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    device.sendSourceTypeVersionQuery(sourceNum, callBack);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    if (callBack != null) {
                        callBack.onFail(code, msg, data);
                    }
                }
            }, 10000, 3);
        }
    }

    public void queryDevicesSourceTypeVersion(final List<BaseControlDevice> queryList, final boolean leRetry, final IMsgCallBack callBack) {
        // Targets 10 and 11 are kept as they are, so a query started inside those flows does not
        // overwrite them. The top callback is still registered under 55.
        if (getInstance().getCurrentTarget() != 10 && getInstance().getCurrentTarget() != 11) {
            getInstance().setCurrentTarget(55);
        }
        OPGATTAdapter.getInstance().setTopCallBack(55, callBack);
        netType = 1;
        String password = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(password);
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

        if (OPGATTAdapter.getInstance().getConnectState() == 1) {
            // The brief list is rebuilt from queryList, without a flag, before the first quick
            // search, so entries from an earlier query do not linger.
            DeviceManager.getInstance().initBriefList();
            for (int i = 0; i < queryList.size(); i++) {
                DeviceManager.getInstance().addOrUpdateBriefScanDevice(queryList.get(i), false);
            }
            nowSourceTypeNum = 0;
            if (null != DeviceManager.getInstance().getConnectDevice()) {
                // Success and failure both move on to nextSourceTypeCheck, so a failed quick
                // search at index 0 does not stop the sequence.
                DeviceManager.getInstance().getConnectDevice().sourceTypeVersionSearchQuick(nowSourceTypeNum, true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String msg, List<?> data) {
                        nextSourceTypeCheck(queryList, callBack);
                    }

                    @Override
                    public void onFail(int code, String msg, List<?> data) {
                        nextSourceTypeCheck(queryList, callBack);
                    }
                });
            } else {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            }

        } else {
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    DeviceManager.getInstance().initBriefList();
                    for (int i = 0; i < queryList.size(); i++) {
                        DeviceManager.getInstance().addOrUpdateBriefScanDevice(queryList.get(i), false);
                    }
                    nowSourceTypeNum = 0;
                    if (null != DeviceManager.getInstance().getConnectDevice()) {
                        DeviceManager.getInstance().getConnectDevice().sourceTypeVersionSearchQuick(nowSourceTypeNum, leRetry, new IMsgCallBack() {
                            @Override
                            public void onSuccess(int code, String msg, List<?> data) {
                                nextSourceTypeCheck(queryList, callBack);
                            }

                            @Override
                            public void onFail(int code, String msg, List<?> data) {
                                nextSourceTypeCheck(queryList, callBack);
                            }
                        });
                    } else {
                        if (callBack != null) {
                            callBack.onFail(903, null, null);
                        }
                    }

                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    if (callBack != null) {
                        callBack.onFail(code, null, null);
                    }
                }
            }, 10000, 3);
        }
    }

    /**
     * Decides whether one more source type index is queried. The largest count is taken over every
     * device's version map size and its sourcetypeNum, with a floor of 1, so an empty list still
     * counts as 1 and queries nothing beyond index 0.
     */
    private void nextSourceTypeCheck(List<BaseControlDevice> queryList, IMsgCallBack callBack) {
        // Example: one device has 2 map entries, another has sourcetypeNum 3. Then maxSourceNum is
        // 3, and with nowSourceTypeNum at 0 the check 3 - 1 > 0 holds, so index 1 is queried next.
        int maxSourceNum = 1;
        for (BaseControlDevice info : queryList) {                          /********根据所有被检测设备中sourceTypeNum的最大值 作为所要概要查询的参考****/
            maxSourceNum = Math.max(maxSourceNum, info.getSourceTypeVersionMap().size());
            maxSourceNum = Math.max(maxSourceNum, info.getSourcetypeNum());
        }
        LogUtils.d("Jastl", "maxSourceTypeNum:" + maxSourceNum + " nowSourceTypeNum:" + nowSourceTypeNum);
        if (maxSourceNum - 1 > nowSourceTypeNum) {
            nowSourceTypeNum += 1;
            LogUtils.d("Jastl", "需要概要查询的sourceTypeNum：" + nowSourceTypeNum);
            // From here the caller's callback goes straight to the device, so its result is not
            // routed back through this check.
            DeviceManager.getInstance().getConnectDevice().sourceTypeVersionSearchQuick(nowSourceTypeNum, true, callBack);
        } else {
            // Reached whenever no further index is due, so the caller sees 200 even when the index
            // 0 query failed.
            LogUtils.d("Jastl", "是否需要升级 查询成功=============================  没有需要概要查询的sourceTypeNum");
            if (callBack != null) {
                callBack.onSuccess(200, null, null);
            }
        }
    }

}
