package com.ixvizo.sdk.manger;

import android.content.Intent;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public request here follows the same steps: register the caller's callback with
 * OPGATTAdapter under a request code, mark that code as the current target, load the saved
 * "newpwd" password, then act on the scan and connection state. A scan in progress (state 1) or
 * connection state 0 fails at once with 903. Connection state 1 sends on the existing link, and
 * any other state scans and connects first.
 */
public class BusinessManager {
    private int netType;

    /**
     * 所有设备状态通知请求
     *
     * @param callBack
     */
    public void allDeviceNotify(IMsgCallBack callBack, boolean isNew) {

        // A null callback is not registered, so any callback already held for code 23 stays in
        // place.
        if (callBack != null) {
            OPGATTAdapter.getInstance().setTopCallBack(23, callBack);
        }
        netType = 1;
        // With isNew false the current target is left as it was, so the delayed success below
        // fires only if an earlier request had already set it to 23.
        if (isNew) {
            getInstance().setCurrentTarget(23);
        }

        // Loaded on every request, so a password saved since the last call is used. With nothing
        // saved the default is "".
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));

        if (OPScanAdapter.getInstance().getScanState() == 1) {//扫描中
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else if (OPGATTAdapter.getInstance().getConnectState() != 0) {

            if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                if (DeviceManager.getInstance().getConnectDevice() == null) {
                    if (callBack != null) {
                        callBack.onFail(903, null, null);
                    }
                } else {
                    DeviceManager.getInstance().getConnectDevice().allDeviceNotify();

                    // 等待20秒，若当前请求仍未变化则回调成功
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                java.lang.Thread.sleep(20 * 1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (getInstance().getCurrentTarget() == 23) {
                                if (callBack != null) {
                                    callBack.onSuccess(200, null, null);
                                }
                            }
                        }
                    }).start();
                }
            } else {//搜索并连接
                // On this path success is passed on as soon as the request is sent, carrying the
                // scan's own code, json and lines, with no 20-second wait.
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String json, List<?> lines) {
                        if (DeviceManager.getInstance().getConnectDevice() == null) {
                            if (callBack != null) {
                                callBack.onFail(903, null, null);
                            }
                        } else {
                            DeviceManager.getInstance().getConnectDevice().allDeviceNotify();

                            if (callBack != null) {
                                callBack.onSuccess(code, json, lines);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String json, List<?> lines) {
                        if (callBack != null) {
                            callBack.onFail(code, json, lines);
                        }
                    }
                }, 10000, 3);
            }
        } else {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * 单个设备状态通知请求
     *
     * @param callBack
     */
    public void singleDeviceNotify(final BaseControlDevice device, IMsgCallBack callBack) {

        if (callBack != null) {
            OPGATTAdapter.getInstance().setTopCallBack(23, callBack);
        }
        netType = 1;
        // Unlike allDeviceNotify, the target is always set to 23 here, so the delayed success
        // below can fire.
        getInstance().setCurrentTarget(23);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));

        if (OPScanAdapter.getInstance().getScanState() == 1) {//扫描中
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else if (OPGATTAdapter.getInstance().getConnectState() != 0) {

            if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                // The check is on whichever device holds the connection, but the notify request
                // itself goes to the given device.
                if (DeviceManager.getInstance().getConnectDevice() == null) {
                    if (callBack != null) {
                        callBack.onFail(903, null, null);
                    }
                } else {
                    device.SEND_BEGIN_NOTIFY();
                    // 等待20秒，若当前请求仍未变化则回调成功
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                java.lang.Thread.sleep(20 * 1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (getInstance().getCurrentTarget() == 23) {
                                if (callBack != null) {
                                    callBack.onSuccess(200, null, null);
                                }
                            }
                        }
                    }).start();

                }
            } else {//搜索并连接
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String json, List<?> lines) {
                        if (DeviceManager.getInstance().getConnectDevice() == null) {
                            if (callBack != null) {
                                callBack.onFail(903, null, null);
                            }
                        } else {
                            device.SEND_BEGIN_NOTIFY();
                            if (callBack != null) {
                                callBack.onSuccess(code, json, lines);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String json, List<?> lines) {
                        if (callBack != null) {
                            callBack.onFail(code, json, lines);
                        }
                    }
                }, 10000, 3);
            }
        } else {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * 将多个设备逐个添加到房间或从房间内移除
     *
     * @param devices   要添加或移除的设备
     * @param gpNo      房间号
     * @param joinGroup true为添加到房间，false为从房间内移除
     * @param callBack  请求回调
     */
    public void addRemoveDevices(final List<BaseControlDevice> devices, final int gpNo, final boolean joinGroup, IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(24, callBack);
        netType = 1;
        getInstance().setCurrentTarget(24);

        getInstance().setPsd((String) SPUtils.get("newpwd", ""));

        if (OPScanAdapter.getInstance().getScanState() == 1) {//扫描中
            // Every exit of this request resets the target to -1, so code 24 never stays current
            // once the batch has ended.
            setCurrentTarget(-1);
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else if (OPGATTAdapter.getInstance().getConnectState() != 0) {

            if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                if (DeviceManager.getInstance().getConnectDevice() == null) {
                    setCurrentTarget(-1);
                    callBack.onFail(903, null, null);
                } else {
                    // The index and failure list live in fields so the callbacks can advance them.
                    // Starting a batch resets both, so only one batch may run at a time.
                    nowOneByOneNum = 0;
                    failDealDevices = new ArrayList<>();

                    // Progress is broadcast as "step n of total" with n counted from 1. For
                    // example, 1 of 4 is sent before the first device.
                    Intent intent = new Intent("progress_detail");
                    intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), nowOneByOneNum + 1, devices.size()));
                    BroadCastManager.getInstance().sendBroadCast(intent);
                    LogUtils.d("Jas", "all (step " + (nowOneByOneNum + 1) + " of " + devices.size() + ")");

                    // An empty list succeeds at once and hands back the same empty list.
                    if (devices.size() == 0) {
                        setCurrentTarget(-1);
                        callBack.onSuccess(200, null, devices);
                    } else {
                        // Devices are handled one at a time. The next is sent only after the
                        // current one reports, and the same callback object is reused for each.
                        addDelGroup(devices.get(nowOneByOneNum), joinGroup, gpNo, 0, new IMsgCallBack() {
                            @Override
                            public void onSuccess(int code, String json, List<?> lines) {
                                setNextDevice();
                            }

                            @Override
                            public void onFail(int code, String json, List<?> lines) {
                                // A failed device is recorded and skipped, not retried.
                                failDealDevices.add(devices.get(nowOneByOneNum));
                                setNextDevice();
                            }

                            private void setNextDevice() {
                                nowOneByOneNum++;

                                // When all are done, success returns every device, and otherwise
                                // 901 returns only the failed ones. For example, with 3 devices
                                // where the second fails, the result is onFail(901, null, [second
                                // device]).
                                if (nowOneByOneNum >= devices.size()) {
                                    if (failDealDevices.size() == 0) {
                                        LogUtils.d("Jas", "添加/移除" + devices.size() + "个设备到房间成功");

                                        setCurrentTarget(-1);
                                        callBack.onSuccess(200, null, devices);
                                    } else {
                                        LogUtils.d("Jas", failDealDevices.size() + "个设备添加/移除到房间失败");

                                        setCurrentTarget(-1);
                                        callBack.onFail(901, null, failDealDevices);
                                    }
                                } else {
                                    Intent intent = new Intent("progress_detail");
                                    intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), nowOneByOneNum + 1, devices.size()));
                                    BroadCastManager.getInstance().sendBroadCast(intent);
                                    LogUtils.d("Jas", "all (step " + (nowOneByOneNum + 1) + " of " + devices.size() + ")");
                                    addDelGroup(devices.get(nowOneByOneNum), joinGroup, gpNo, 0, this);
                                }
                            }
                        });
                    }
                }
            } else {//搜索并连接
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String json, List<?> lines) {
                        if (DeviceManager.getInstance().getConnectDevice() == null) {
                            setCurrentTarget(-1);
                            if (callBack != null) {
                                callBack.onFail(903, null, null);
                            }
                        } else {
                            // This is the same batch as on the connected path, started only once
                            // the scan has connected.
                            nowOneByOneNum = 0;
                            failDealDevices = new ArrayList<>();

                            Intent intent = new Intent("progress_detail");
                            intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), nowOneByOneNum + 1, devices.size()));
                            BroadCastManager.getInstance().sendBroadCast(intent);
                            LogUtils.d("Jas", "all (step " + (nowOneByOneNum + 1) + " of " + devices.size() + ")");

                            if (devices.size() == 0) {
                                setCurrentTarget(-1);
                                callBack.onSuccess(200, null, devices);
                            } else {
                                addDelGroup(devices.get(nowOneByOneNum), joinGroup, gpNo, 0, new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int code, String json, List<?> lines) {
                                        setNextDevice();
                                    }

                                    @Override
                                    public void onFail(int code, String json, List<?> lines) {
                                        failDealDevices.add(devices.get(nowOneByOneNum));
                                        setNextDevice();
                                    }

                                    private void setNextDevice() {
                                        nowOneByOneNum++;

                                        if (nowOneByOneNum >= devices.size()) {
                                            if (failDealDevices.size() == 0) {
                                                LogUtils.d("Jas", "添加/移除" + devices.size() + "个设备到房间成功");

                                                setCurrentTarget(-1);
                                                callBack.onSuccess(200, null, devices);
                                            } else {
                                                LogUtils.d("Jas", failDealDevices.size() + "个设备添加/移除到房间失败");

                                                setCurrentTarget(-1);
                                                callBack.onFail(901, null, failDealDevices);
                                            }
                                        } else {
                                            Intent intent = new Intent("progress_detail");
                                            intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), nowOneByOneNum + 1, devices.size()));
                                            BroadCastManager.getInstance().sendBroadCast(intent);
                                            LogUtils.d("Jas", "all (step " + (nowOneByOneNum + 1) + " of " + devices.size() + ")");
                                            addDelGroup(devices.get(nowOneByOneNum), joinGroup, gpNo, 0, this);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String json, List<?> lines) {
                        setCurrentTarget(-1);
                        if (callBack != null) {
                            callBack.onFail(code, json, lines);
                        }
                    }
                }, 10000, 3);
            }
        } else {
            setCurrentTarget(-1);
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    private int nowOneByOneNum;
    private ArrayList<BaseControlDevice> failDealDevices;

    /**
     * 读取传感器延时
     *
     * @param sensor
     * @param callBack
     */
    public void readSensorDelayTime(SensorMotionDaylight sensor, IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(25, callBack);
        netType = 1;
        getInstance().setCurrentTarget(25);

        getInstance().setPsd((String) SPUtils.get("newpwd", ""));

        if (OPScanAdapter.getInstance().getScanState() == 1) {//扫描中
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else if (OPGATTAdapter.getInstance().getConnectState() != 0) {

            if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                if (DeviceManager.getInstance().getConnectDevice() == null) {
                    callBack.onFail(903, null, null);
                } else {
                    // Success is passed through unchanged. Any failure from the sensor is reported
                    // as 901, with its code and data dropped.
                    sensor.sendReadDelayTime(new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String json, List<?> lines) {
                            callBack.onSuccess(code, json, lines);
                        }

                        @Override
                        public void onFail(int code, String json, List<?> lines) {
                            callBack.onFail(901, null, null);
                        }
                    });
                }
            } else {//搜索并连接
                // On this path the sensor request is sent as soon as the scan succeeds, with no
                // check for a connected device.
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String json, List<?> lines) {
                        sensor.sendReadDelayTime(new IMsgCallBack() {
                            @Override
                            public void onSuccess(int code, String json, List<?> lines) {
                                callBack.onSuccess(code, json, lines);
                            }

                            @Override
                            public void onFail(int code, String json, List<?> lines) {
                                callBack.onFail(901, null, null);
                            }
                        });
                    }

                    @Override
                    public void onFail(int code, String json, List<?> lines) {
                        if (callBack != null) {
                            callBack.onFail(code, json, lines);
                        }
                    }
                }, 10000, 3);
            }
        } else {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    //***********************删除一组设备上的多个ifttt 特殊方法
    private int curDeviceNum = 0;
    /**
     * Batch position and failure count for doDeleteIfttt, kept in fields so the callbacks can
     * update them.
     */
    private int curFailTimes;

    /**
     * Deletes one rule per device: ruleIds.get(i) is the rule removed from devices.get(i). So
     * ruleIds needs at least as many entries as devices, and every device must be a Light. gpNo is
     * passed on but the deletion does not use it.
     */
    public void deleteIfttt(final List<BaseControlDevice> devices, final short gpNo, final List<Integer> ruleIds, IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(26, callBack);
        netType = 1;
        getInstance().setCurrentTarget(26);

        getInstance().setPsd((String) SPUtils.get("newpwd", ""));

        if (OPScanAdapter.getInstance().getScanState() == 1) {//扫描中
            setCurrentTarget(-1);
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else if (OPGATTAdapter.getInstance().getConnectState() != 0) {

            if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                // Registers the callback again under the current target, which is 26 as set above.
                OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), callBack);
                // If isLightOnline reports false, 910 is returned and nothing is sent.
                if (DeviceManager.getInstance().isLightOnline(devices)) {
                    doDeleteIfttt(devices, gpNo, ruleIds, callBack);
                } else {
                    callBack.onFail(910, null, null);
                }
            } else {//断开后重新搜索并连接
                // In any other connection state the link is dropped first, then a fresh scan and
                // connect is made.
                OPGATTAdapter.getInstance().setGattConnectStateType(2);
                OPGATTAdapter.getInstance().disConnect();
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String json, List<?> lines) {
                        if (DeviceManager.getInstance().isLightOnline(devices)) {
                            doDeleteIfttt(devices, gpNo, ruleIds, callBack);
                        } else {
                            callBack.onFail(910, null, null);
                        }
                    }

                    @Override
                    public void onFail(int code, String json, List<?> lines) {
                        setCurrentTarget(-1);
                        if (callBack != null) {
                            callBack.onFail(code, json, lines);
                        }
                    }
                }, 10000, 3);
            }
        } else {
            setCurrentTarget(-1);
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    private void doDeleteIfttt(final List<BaseControlDevice> deviceList, final short gpNo, final List<Integer> ruleIds, final IMsgCallBack callBack) {
        if (DeviceManager.getInstance().getConnectDevice() == null) {
            setCurrentTarget(-1);
            callBack.onFail(903, null, null);
        } else {
            // A null or empty list succeeds at once with nothing sent.
            if (deviceList == null || deviceList.size() == 0) {
                callBack.onSuccess(200, null, null);
            } else {
                final List<Light> failLightList = new ArrayList<>();

                // Both counters restart here and nowhere else. curFailTimes is not cleared between
                // devices, so the limit of 3 failures is shared by the whole batch.
                curFailTimes = 0;
                curDeviceNum = 0;
                Intent intent = new Intent("progress_detail");
                intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, deviceList.size()));
                BroadCastManager.getInstance().sendBroadCast(intent);
                LogUtils.d("Jas", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, deviceList.size()));

                ((Light) deviceList.get(curDeviceNum)).SEND_DEL_IFTTT(ruleIds.get(curDeviceNum), new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String json, List<?> lines) {

                        // After a successful send, the link between this device and the rule is
                        // removed. The rule itself is deleted once no device still refers to it.
                        Light light = (Light) deviceList.get(curDeviceNum);
                        DataBaseUtil.deleteDeviceIftttByRuleIdAndDevice(ruleIds.get(curDeviceNum), light.getShortID());
                        if (DataBaseUtil.getBaseControlDeviceIftttByRuleId(ruleIds.get(curDeviceNum)).size() == 0) {
                            LogUtils.d("Jas", "删除ifttt ruid:" + ruleIds.get(curDeviceNum));
                            DataBaseUtil.deleteIftttByRuleInstId(ruleIds.get(curDeviceNum));
                        }

                        nextTest();
                    }

                    private void nextTest() {
                        curDeviceNum++;
                        if (curDeviceNum >= deviceList.size()) {
                            setCurrentTarget(-1);
                            // End of batch: 200 with no list, or 901 with the lights that failed.
                            if (failLightList.size() == 0) {
                                callBack.onSuccess(200, null, null);
                            } else {
                                callBack.onFail(901, null, failLightList);
                            }
                        } else {
                            Intent intent = new Intent("progress_detail");
                            intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, deviceList.size()));

                            LogUtils.d("Jas", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, deviceList.size()));

                            BroadCastManager.getInstance().sendBroadCast(intent);

                            // A 320 ms pause before each next send. It blocks whichever thread
                            // delivered the reply.
                            try {
                                Thread.sleep(2 * 160);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            ((Light) deviceList.get(curDeviceNum)).SEND_DEL_IFTTT(ruleIds.get(curDeviceNum), this);
                        }
                    }

                    @Override
                    public void onFail(int code, String json, List<?> lines) {
                        // A failure resends to the same light after 320 ms while curFailTimes is
                        // below 3. After that the light goes on the failure list, its database
                        // entries are kept, and the batch moves on.
                        curFailTimes++;
                        if (curFailTimes < 3) {
                            try {
                                Thread.sleep(2 * 160);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            ((Light) deviceList.get(curDeviceNum)).SEND_DEL_IFTTT(ruleIds.get(curDeviceNum), this);
                        } else {
                            setCurrentTarget(-1);
                            Light light = (Light) deviceList.get(curDeviceNum);
                            failLightList.add(light);

                            nextTest();
                        }
                    }
                });
            }
        }
    }
}
