package com.ixvizo.sdk.manger;

import com.google.gson.Gson;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.ButtonCanEnable;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 业务逻辑中台
 * <p>
 * 小功能放这里
 */
public class BusinessManager {

    /**
     * True while an updateAllDatas run may still report to its caller. Whichever path reports
     * first sets it to false.
     */
    private Boolean canUpdateAllDatasCallBack;
    private int curUpdateCallBackHashCode;
    private int netType;
    /**
     * Holds the message from a 303 failure. While it is non-null, the checker thread stops
     * waiting.
     */
    private String returnMsg;
    /**
     * Tags of uploads that finished, one per success or code 12.
     */
    private ArrayList<Object> uploadProjectDataCallBacks = new ArrayList<>();

    /**
     * 上传全部数据（设备、房间、ifttt、设备ifttt）
     *
     * @param callBack
     */
    public void updateAllDatas(final IHttpCallBack callBack) {
        // Recorded before anything else so that failure handlers can tell whether their own call
        // is still the latest one.
        curUpdateCallBackHashCode = callBack.hashCode();
        LogUtils.d("Jas", "上传输入回调对象：" + callBack.hashCode());
        // Invalid data fails with 915 before any upload. The flag and result list from an earlier
        // run are left untouched.
        if (!isDeviceDataLeagal()) {
            callBack.onFail(915, null);
            LogUtils.d("Jas", "数据错误：");
            return;
        }
        // The flag, the result list and returnMsg are reset before the four uploads start, because
        // their callbacks write to all three.
        canUpdateAllDatasCallBack = true;
        uploadProjectDataCallBacks.clear();
        returnMsg = null;
        new PublicManager().IUPDATE_ALL_DEVICES(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                BusinessManager.this.addToUploadProjectDataList(1);
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.saveData("上传数据失败");
                // Code 12 counts as a finished upload, the same as success. Code 303 only stores
                // the server message; the checker thread then stops waiting and reports 303 with
                // that message.
                if (code == 12) {
                    BusinessManager.this.addToUploadProjectDataList(1);
                } else if (code == 303) {
                    BusinessManager.this.returnMsg = msg;
                } else {
                    // Any other failure code ends the whole run. Only the first failure to find
                    // the flag still true reports, and it clears the flag so later failures stay
                    // silent. It also makes the checker thread stop waiting and skip its own
                    // report. The report comes 5 seconds after the failure, and the lock is held
                    // for that time.
                    synchronized (BusinessManager.this.canUpdateAllDatasCallBack) {
                        // Each handler holds the callback of the call that started it. If
                        // updateAllDatas has been called again since, the hashes differ, and this
                        // stale failure is dropped instead of being reported to the older caller.
                        if (callBack.hashCode() != BusinessManager.this.curUpdateCallBackHashCode) {
                            return;
                        }
                        if (BusinessManager.this.canUpdateAllDatasCallBack) {
                            BusinessManager.this.canUpdateAllDatasCallBack = false;
                            LogUtils.d("Jas", "上传失败回调对象1：" + callBack.hashCode());
                            try {
                                Thread.sleep(5000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (callBack != null) {
                                LogUtils.d("Jas", "上传失败回调对象1：sleep 5s" + callBack.hashCode());
                                callBack.onFail(code, msg);
                            } else {
                                LogUtils.d("jas", "上传失败回调对象1：sleep 5s callBack = null");
                            }
                        }
                    }
                }
            }
        });
        new PublicManager().IUPDATE_ALL_ROOMS(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                BusinessManager.this.addToUploadProjectDataList(2);
            }

            @Override
            public void onFail(int code, String msg) {
                if (code == 12) {
                    BusinessManager.this.addToUploadProjectDataList(2);
                } else {
                    synchronized (BusinessManager.this.canUpdateAllDatasCallBack) {
                        if (callBack.hashCode() != BusinessManager.this.curUpdateCallBackHashCode) {
                            return;
                        }
                        if (BusinessManager.this.canUpdateAllDatasCallBack) {
                            BusinessManager.this.canUpdateAllDatasCallBack = false;
                            LogUtils.d("Jas", "上传失败回调对象2：" + callBack.hashCode());
                            try {
                                Thread.sleep(5000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (callBack != null) {
                                LogUtils.d("jas", "上传失败回调对象2：sleep 5s" + callBack.hashCode());
                                callBack.onFail(code, msg);
                            } else {
                                LogUtils.d("jas", "上传失败回调对象2：sleep 5s  callBack = null");
                            }
                        }
                    }
                }
            }
        });
        new PublicManager().IUPDATE_ALL_IFTTTS(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                BusinessManager.this.addToUploadProjectDataList(3);
            }

            @Override
            public void onFail(int code, String msg) {
                if (code == 12) {
                    BusinessManager.this.addToUploadProjectDataList(3);
                } else {
                    synchronized (BusinessManager.this.canUpdateAllDatasCallBack) {
                        if (callBack.hashCode() != BusinessManager.this.curUpdateCallBackHashCode) {
                            return;
                        }
                        if (BusinessManager.this.canUpdateAllDatasCallBack) {
                            BusinessManager.this.canUpdateAllDatasCallBack = false;
                            LogUtils.d("Jas", "上传失败回调对象3：" + callBack.hashCode());
                            try {
                                Thread.sleep(5000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (callBack != null) {
                                LogUtils.d("jas", "上传失败回调对象3：sleep 5s" + callBack.hashCode());
                                callBack.onFail(code, msg);
                            } else {
                                LogUtils.d("jas", "上传失败回调对象3：sleep 5s  callBack = null");
                            }
                        }
                    }
                }
            }
        });
        new PublicManager().IUPDATE_ALL_DEVICESIFTTTS(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                BusinessManager.this.addToUploadProjectDataList(4);
            }

            @Override
            public void onFail(int code, String msg) {
                if (code == 12) {
                    BusinessManager.this.addToUploadProjectDataList(4);
                } else {
                    synchronized (BusinessManager.this.canUpdateAllDatasCallBack) {
                        if (callBack.hashCode() != BusinessManager.this.curUpdateCallBackHashCode) {
                            return;
                        }
                        if (BusinessManager.this.canUpdateAllDatasCallBack) {
                            BusinessManager.this.canUpdateAllDatasCallBack = false;
                            LogUtils.d("Jas", "上传失败回调对象4：" + callBack.hashCode());
                            try {
                                Thread.sleep(5000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (callBack != null) {
                                LogUtils.d("jas", "上传失败回调对象4：sleep 5s" + callBack.hashCode());
                                callBack.onFail(code, msg);
                            } else {
                                LogUtils.d("jas", "上传失败回调对象4：sleep 5s  callBack = null");
                            }
                        }
                    }
                }
            }
        });
        final long startTime = System.currentTimeMillis();
        // The flag is false here only if a failure already arrived and was reported before this
        // line. In that case no checker thread is started.
        if (canUpdateAllDatasCallBack) {
            LogUtils.d("Jas", "启动检查线程，canUpdateAllDatasCallBack = " + canUpdateAllDatasCallBack);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.d("jas", "线程的数据 ："
                            + BusinessManager.this.uploadProjectDataCallBacks.size() + "canUpdateAllDatasCallBack："
                            + String.valueOf(BusinessManager.this.canUpdateAllDatasCallBack));
                    //等待四项上传结果，超时20秒或服务端返回提示时退出
                    while (BusinessManager.this.uploadProjectDataCallBacks.size() < 4
                            && BusinessManager.this.canUpdateAllDatasCallBack) {
                        // The loop keeps polling until one of these happens: all four results
                        // arrive, a failure clears the flag, 20000 ms pass since startTime, or a
                        // 303 message arrives.
                        LogUtils.d("jas", "检查线程  执行中:    "
                                + BusinessManager.this.uploadProjectDataCallBacks.size() + "   :"
                                + String.valueOf(BusinessManager.this.canUpdateAllDatasCallBack));
                        if (System.currentTimeMillis() - startTime > 20000L || BusinessManager.this.returnMsg != null) {
                            LogUtils.d("jas", "检查线程  break");
                            break;
                        }
                    }
                    LogUtils.d("jas", "检查线程  继续处理");
                    // If the flag is still true, no failure handler has reported, so this thread
                    // is the one that answers the caller.
                    if (BusinessManager.this.canUpdateAllDatasCallBack) {
                        int size = BusinessManager.this.uploadProjectDataCallBacks.size();
                        int i = 0;
                        // Four or more entries means every upload finished, counting code 12 as
                        // finished. The server DB version is then set to the client version. Areas
                        // are reloaded, then the BLE list, and onSuccess comes only after both
                        // succeed.
                        if (size >= 4) {
                            LogUtils.d("Jas", "成功回调4个");
                            for (; i < BusinessManager.this.uploadProjectDataCallBacks.size(); i++) {
                                LogUtils.d("Jas", "s uploadProjectDataCallBacks: "
                                        + String.valueOf(BusinessManager.this.uploadProjectDataCallBacks.get(i)));
                            }
                            if (callBack != null) {
                                LogUtils.d("Jas", "初始化数据");
                                VersionManager.getInstance()
                                        .setServerDeviceDbVersion(VersionManager.getInstance().getClientDeviceDbVersion());
                                AreaManager.getInstance().init(new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int code, String msg, List<?> list) {
                                        LogUtils.d("Jas", "区域初始化成功");
                                        DeviceManager.getInstance().initBleList(new IMsgCallBack() {
                                            @Override
                                            public void onSuccess(int code, String msg, List<?> list) {
                                                LogUtils.d("Jas", "数据初始化成功");
                                                callBack.onSuccess(null, null);
                                                LogUtils.d("Jas", "上传最终回调对象：" + callBack.hashCode());
                                                // Cleared after reporting so that failures arriving
                                                // later for this call produce no second callback.
                                                BusinessManager.this.canUpdateAllDatasCallBack = false;
                                            }

                                            @Override
                                            public void onFail(int code, String msg, List<?> list) {
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFail(int code, String msg, List<?> list) {
                                    }
                                });
                            } else {
                                LogUtils.d("Jas", "回调为空");
                            }
                        } else {
                            // Fewer than four results means the wait timed out or a 303 arrived.
                            // With no stored message the caller gets 11; otherwise it gets 303
                            // with the server text.
                            LogUtils.d("jas", "数据小于4");
                            for (int j = 0; j < BusinessManager.this.uploadProjectDataCallBacks.size(); j++) {
                                LogUtils.d("Jas", "uploadProjectDataCallBacks: "
                                        + String.valueOf(BusinessManager.this.uploadProjectDataCallBacks.get(j)));
                            }
                            if (callBack != null) {
                                if (BusinessManager.this.returnMsg == null) {
                                    LogUtils.d("Jas", "上传失败回调对象5：" + callBack.hashCode());
                                    callBack.onFail(11, null);
                                    BusinessManager.this.canUpdateAllDatasCallBack = false;
                                } else {
                                    LogUtils.d("Jas", "上传失败回调对象6：" + callBack.hashCode());
                                    callBack.onFail(303, BusinessManager.this.returnMsg);
                                    BusinessManager.this.canUpdateAllDatasCallBack = false;
                                }
                            }
                        }
                    } else {
                        LogUtils.d("Jas", "对象为false return");
                    }
                }
            }).start();
        } else {
            LogUtils.d("Jas", "不启动检查线程，canUpdateAllDatasCallBack = " + canUpdateAllDatasCallBack);
        }
    }

    /**
     * type is the upload tag: 1 devices, 2 rooms, 3 ifttts, 4 device ifttts. The list size is the
     * number of finished uploads. This locks on the class object, not on the flag used by the
     * failure handlers.
     */
    private void addToUploadProjectDataList(int type) {
        synchronized (BusinessManager.class) {
            uploadProjectDataCallBacks.add(Integer.valueOf(type));
        }
    }

    /**
     * 分组调光 通知扫描回调
     *
     * @param gpNo
     * @param up       是否是向上
     * @param callBack
     */
    public void groupDeviceDimStep(final int gpNo, final boolean up, final IMsgCallBack callBack) {
        //记录顶层回调
        OPGATTAdapter.getInstance().setTopCallBack(15, callBack);

        // The three BLE operations share the same preamble: register the top callback under a
        // target id, set netType to 1, set the current target, and load the password from
        // "newpwd", falling back to an empty string.
        netType = 1;
        BusinessManager.getInstance().setCurrentTarget(15);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));

        // Scan state 1 and connect state 0 both fail at once with 903. Only these two paths allow
        // a null callBack; the connected path and the reconnect path call it directly.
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
                if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                    // up sends 0 and down sends 1 as the second argument. The other arguments are
                    // the same for both directions.
                    if (up) {
                        DeviceManager.getInstance().getConnectDevice().allGroupBrightStep(gpNo, 0, 50, 20, 1);
                    } else {
                        DeviceManager.getInstance().getConnectDevice().allGroupBrightStep(gpNo, 1, 50, 20, 1);
                    }
                    // With connect state 1 the command is sent directly. Any other non-zero state
                    // goes through beginScanAndConnect, and the command is sent only after it
                    // succeeds.
                    callBack.onSuccess(200, null, null);
                } else {
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> list) {
                            if (up) {
                                DeviceManager.getInstance().getConnectDevice().allGroupBrightStep(gpNo, 0, 50, 20, 1);
                            } else {
                                DeviceManager.getInstance().getConnectDevice().allGroupBrightStep(gpNo, 1, 50, 20, 1);
                            }
                            callBack.onSuccess(code, msg, list);
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> list) {
                            callBack.onFail(code, msg, list);
                        }
                    }, 10000, 3);
                }
            }
        }
    }

    /**
     * 面板按键点击 通知扫描回调
     *
     * @param button
     * @param callBack
     */
    public void panelButtonClick(final Button button, final IMsgCallBack callBack) {
        //记录顶层回调
        OPGATTAdapter.getInstance().setTopCallBack(21, callBack);

        netType = 1;
        BusinessManager.getInstance().setCurrentTarget(21);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));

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
                if (OPGATTAdapter.getInstance().getConnectState() == 1) {//如果蓝牙已经连接
                    button.BUTTON_CLICK();
                    callBack.onSuccess(200, null, null);
                } else {
                    //scan+connect
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> list) {
                            button.BUTTON_CLICK();
                            callBack.onSuccess(code, msg, list);
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> list) {
                            callBack.onFail(code, msg, list);
                        }
                    }, 10000, 3);
                }
            }
        }
    }

    /**
     * 设置人体感应延时时间
     *
     * @param sensorMotionDaylight
     * @param delayTime
     * @param callBack
     */
    public void setPirSensorDelayTime(final SensorMotionDaylight sensorMotionDaylight, final int delayTime, final IMsgCallBack callBack) {
        //记录顶层回调
        OPGATTAdapter.getInstance().setTopCallBack(22, callBack);

        netType = 1;
        BusinessManager.getInstance().setCurrentTarget(22);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));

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
                if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                    // Any failure from the sensor reaches the caller as 901, and the sensor's own
                    // code and message are dropped.
                    sensorMotionDaylight.sendPirSensorDelayTime(0, delayTime, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> list) {
                            callBack.onSuccess(code, msg, list);
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> list) {
                            callBack.onFail(901, null, null);
                        }
                    });
                } else {
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> list) {
                            sensorMotionDaylight.sendPirSensorDelayTime(0, delayTime, new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String msg, List<?> list) {
                                    callBack.onSuccess(code, msg, list);
                                }

                                @Override
                                public void onFail(int code, String msg, List<?> list) {
                                    callBack.onFail(901, null, null);
                                }
                            });
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> list) {
                            // A scan or connect failure is passed through with its own code,
                            // unlike a sensor failure, which becomes 901.
                            callBack.onFail(code, msg, list);
                        }
                    }, 10000, 3);
                }
            }
        }
    }

    //判断此按键是否设置场景了
    public boolean isButtonHasSetScene(Button button) {
        LogUtils.d("Jas", "按键gpNo：" + button.getGpNo() +
                " msgtype:" + button.getMsgType() +
                " content:" + button.getContent());
        boolean isCanResetName = false;
        BaseControlDevice device = DeviceManager.getInstance().getCurrentDevice();
        //获取设备绑定ifttt 过滤一遍判断是否都是0 都是0证明没绑定
        List<DeviceIfttt> lis = DataBaseUtil.getBaseControlDeviceIftttByButton(button);

        // Returns true only if some stored DeviceIfttt for this button has a non-zero ruleInstID.
        // A null list and an empty list take the same branch.
        if (lis != null && lis.size() > 0) {
            for (int i = 0; i < lis.size(); i++) {
                if (lis.get(i).getRuleInstID() != 0) {
                    //有绑定ifttt
                    isCanResetName = true;
                    LogUtils.d("Jas", "绑定了场景组 " + new Gson().toJson(lis));
                    break;
                }
            }

            if (isCanResetName) {
                //有绑定ifttt
                return true;
            } else {
                // Besides answering, this branch can change data. When the current device is a
                // Panel and the name differs from the default, ignoring case, the name is reset to
                // the default. For ButtonCanEnable the rule id is also set to 0.
                LogUtils.d("Jas", "只有绑定默认组");

                if (device instanceof Panel) {

                    LogUtils.d("Jas", "设备是面板");

                    //判断按键名字和默认是否一样
                    if (!button.getName().equalsIgnoreCase(button.getDefaultName())) {
                        //没绑定ifttt 可以修改名字
                        LogUtils.d("Jas", "名字和默认名称不一样");
                        button.REFRESH_NAME((Panel) device, button.getDefaultName(), null);
                        if (button instanceof ButtonCanEnable) {
                            ((ButtonCanEnable) button).refreshRuleId((Panel) device, 0);
                        }
                    }
                }
                return false;
            }

        } else {
            LogUtils.d("Jas", "没有绑定ifttt");
            // This branch excludes PanelDimmingModuleEight and checks both names for null before
            // comparing them. The branch above does neither.
            if (device instanceof Panel && !(device instanceof PanelDimmingModuleEight)) {
                LogUtils.d("Jas", "设备是面板");
                if (button.getName() == null || button.getDefaultName() == null) {
                    //数据错误
                    LogUtils.d("Jas", "数据错误");
                } else {
                    if (!button.getName().equalsIgnoreCase(button.getDefaultName())) {
                        LogUtils.d("Jas", "名字和默认名称不一样");
                        button.REFRESH_NAME((Panel) device, button.getDefaultName(), null);
                        if (button instanceof ButtonCanEnable) {
                            ((ButtonCanEnable) button).refreshRuleId((Panel) device, 0);
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * Each store is cleared before the manager that reads it is initialised again: devices before
     * the BLE list, rooms before areas, projects before ProjectManager.
     */
    public void logOut() {
        DataBaseUtil.deleteAllDevices(true);
        DeviceManager.getInstance().initBleList(null);
        DataBaseUtil.deleteAllRooms();
        AreaManager.getInstance().init(null);
        SPUtils.put("opcode", "");
        SPUtils.put("opcode_download_success", "");
        SPUtils.put("newpwd", "");
        DataBaseUtil.deleteAllProjects();
        ProjectManager.getInstance().init();
        DataBaseUtil.deleteUserInfo();
        SPUtils.put("oppid", "");
        SPUtils.put("token", "");
        SPUtils.put("user_type", 0);
        SPUtils.put("now_share", "");
        VersionManager.getInstance().init();
        // Disconnects only when connected, and sets the state type to 2 just before the
        // disconnect.
        if (OPGATTAdapter.getInstance().getConnectState() == 1) {
            OPGATTAdapter.getInstance().setGattConnectStateType(2);
            OPGATTAdapter.getInstance().disConnect();
        }
    }


}
