package com.ixvizo.sdk.manger;

import android.content.Intent;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.SensorEvent;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class BusinessManager {

    /**
     * Callbacks read and write these counters instead of locals. Overlapping operations on one
     * instance would therefore mix up their indices and retry counts.
     */
    private int currentSensorEventNum = 0;
    private int panelJoinQuitRoomFailTimes = 0;
    private int lightJoinQuitGroupRetryTimes = 0;
    private int sensorJoinQuitRoomFailTimes = 0;
    private int singleRetryDeviceNum = 0;
    private ArrayList<BaseControlDevice> singleRetrySuccessList = new ArrayList<>();

    /**
     * For isAdd, this rejects the sensor if any of its event groups is already used, then joins
     * the room. Otherwise it first has the room's lights leave each sensor event group that has
     * IFTTT rows, deleting those rows after each leave, and then quits the room. When the current
     * target is 24, the target is left unchanged and no progress broadcasts are sent.
     */
    private void joinQuitSensor(BaseControlDevice baseControlDevice, boolean isAdd, IMsgCallBack iMsgCallBack) {
        LogUtils.d("Jas", baseControlDevice.getMac() + " 传感器加退组: ");
        sensorJoinQuitRoomFailTimes = 0;
        List<BaseControlDevice> panelList = new ArrayList<>();
        List<BaseControlDevice> devices = DeviceManager.getInstance().getBleList(false);
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getRoom() != null) {
                panelList.add(devices.get(i));
            }
        }
        List<BaseControlDevice> lightList = AreaManager.getInstance().getCurrentRoom().REFRESH_DATA(true,(short)0,(short)0);
        List<BaseControlDevice> currentActionList = new ArrayList<>();
        if (isAdd) {
            //第一步，判断传感器,面板事件组是否重复
            List<Integer> allEventGp = new ArrayList<>();
            for (int i = 0; i < panelList.size(); i++) {
                if (panelList.get(i) instanceof Panel) {
                    List<Button> buttons = ((Panel) panelList.get(i)).getButtons();
                    for (int j = 0; j < buttons.size(); j++) {
                        allEventGp.add(buttons.get(j).getGpNo());
                    }
                }
                if (panelList.get(i) instanceof Sensor) {
                    List<SensorEvent> allSensorEvent = ((Sensor) panelList.get(i)).getSensorEvents();
                    for (int j = 0; j < allSensorEvent.size(); j++) {
                        allEventGp.add(allSensorEvent.get(j).getGpNo());
                    }
                }
            }
            // Every event group of this sensor is compared against every button group and sensor
            // event group of devices that have a room. The first match fails with 908 before
            // anything is sent to the device.
            for (int i = 0; i < ((Sensor) baseControlDevice).getSensorEvents().size(); i++) {
                for (int j = 0; j < allEventGp.size(); j++) {
                    if (((Sensor) baseControlDevice).getSensorEvents().get(i).getGpNo() == allEventGp.get(j)) {
                        if (BusinessManager.getInstance().getCurrentTarget() != 24) {
                            setCurrentTarget(-1);
                        }
                        iMsgCallBack.onFail(908, null, null);
                        return;
                    }
                }
            }
            //第二步，传感器加组
            baseControlDevice.JOIN_ROOM(new IMsgCallBack() {
                @Override
                public void onSuccess(int what, String mac, List<?> successList) {
                    LogUtils.d("Jas", "传感器加组成功");
                    if (BusinessManager.getInstance().getCurrentTarget() != 24) {
                        BusinessManager.this.setCurrentTarget(-1);
                    }
                    iMsgCallBack.onSuccess(200, null, null);
                }

                @Override
                public void onFail(int what, String mac, List<?> successList) {
                    LogUtils.d("Jas", "传感器加组失败");
                }
            });
        } else {
            //第一步，筛选出已设置ifttt的传感器事件组
            SensorMotionDaylight sensorMotionDaylight = (SensorMotionDaylight) baseControlDevice;
            // This is the index into needRemoveSensorEventList for the group currently being quit.
            // It must start at 0 for each quit.
            currentSensorEventNum = 0;
            List<SensorEvent> needRemoveSensorEventList = new ArrayList<>();
            List<SensorEvent> allSensorEventList = sensorMotionDaylight.getSensorEvents();
            for (int i = 0; i < allSensorEventList.size(); i++) {
                // Only event groups with at least one IFTTT row need the lights to leave. A null
                // result counts the same as none.
                List<DeviceIfttt> deviceIfftList = DataBaseUtil.getBaseControlDeviceIftttBySensorGpNo(allSensorEventList.get(i).getGpNo());
                if (deviceIfftList != null && deviceIfftList.size() > 0) {
                    needRemoveSensorEventList.add(allSensorEventList.get(i));
                }
            }
            for (int i = 0; i < lightList.size(); i++) {
                if (lightList.get(i) instanceof Light) {
                    currentActionList.add(lightList.get(i));
                }
            }
            // If no event group has IFTTT rows, the lights are left alone and the sensor quits the
            // room directly.
            if (needRemoveSensorEventList.size() > 0) {
                //第二步，房间内灯是否在线，不在线直接返回失败
                if (DeviceManager.getInstance().isRoomLightOnline(AreaManager.getInstance().getCurrentRoom().getRoomId())) {
                    LogUtils.d("Jas", "需要退出" + needRemoveSensorEventList.size() + "个传感器事件组");
                    if (BusinessManager.getInstance().getCurrentTarget() != 24) {
                        Intent quitRoomIntent = new Intent("progress_detail");
                        // This reports progress as step n of total, so two event groups give steps
                        // 1 of 2 and then 2 of 2.
                        quitRoomIntent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), (currentSensorEventNum + 1), needRemoveSensorEventList.size()));
                        BroadCastManager.getInstance().sendBroadCast(quitRoomIntent);
                        LogUtils.d("Jas", "(step " + (currentSensorEventNum + 1) + " of " + needRemoveSensorEventList.size() + ")");
                    }

                    DeviceManager.getInstance().getConnectDevice().allGroupQuitGroup(currentActionList, AreaManager.getInstance().getCurrentRoom().getGpNo(), needRemoveSensorEventList.get(currentSensorEventNum).getGpNo(), new IMsgCallBack() {

                        // The outer callback stores itself here so every group and unicast retry
                        // reports back into this same onSuccess and onFail pair. That keeps the
                        // shared counters moving through one state machine.
                        public IMsgCallBack topSuccess;

                        @Override
                        public void onSuccess(int what, String mac, List<?> successList) {
                            //传感器事件组退组成功后，删除数据库中对应事件
                            topSuccess = this;
                            sensorQuitSuccess();

                        }

                        private void sensorQuitSuccess() {
                            // A success resets the retry count, so each event group gets its own
                            // three group attempts.
                            sensorJoinQuitRoomFailTimes = 0;
                            //删除数据库中对应事件
                            List<DeviceIfttt> deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttList();
                            for (int i = 0; i < deviceIfttts.size(); i++) {
                                // Only rows tied to the event group just left are deleted. Rows
                                // for groups still pending stay until their own quit succeeds.
                                if (deviceIfttts.get(i).getSensorGpNo() == needRemoveSensorEventList.get(currentSensorEventNum).getGpNo()) {
                                    LogUtils.d("Jas", currentSensorEventNum + " 删除灯和ifttt的关系 设备短地址：" + (int) deviceIfttts.get(i).getDeviceShortId() + " 事件组：" + needRemoveSensorEventList.get(currentSensorEventNum).getGpNo());
                                    DataBaseUtil.deleteBaseControlDeviceIfttt(deviceIfttts.get(i));
                                    // A non-zero rule instance id also triggers deleting the IFTTT
                                    // rule entry for this sensor group.
                                    if (deviceIfttts.get(i).getRuleInstID() != 0) {
                                        DataBaseUtil.deleteIftttByRuleInstIdAndSensor(deviceIfttts.get(i).getRuleInstID(), deviceIfttts.get(i).getSensorGpNo());
                                    }
                                }
                            }

                            //第三步，遍历所有还需要退出的事件组，直到完成后，退出房间
                            currentSensorEventNum++;
                            // While index < size, the loop continues with the next event group.
                            // When they are all done, the code falls through to stopping the mesh
                            // and quitting the room.
                            if (currentSensorEventNum < needRemoveSensorEventList.size()) {
                                //延时
                                try {
                                    // This pauses the callback thread for 320 ms before the next
                                    // group command is sent.
                                    Thread.sleep(320);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // The list is rebuilt from the room because the unicast pass may
                                // have removed lights that confirmed. The next event group must be
                                // sent to every light again.
                                currentActionList.clear();
                                List<BaseControlDevice> allLightList = AreaManager.getInstance().getCurrentRoom().REFRESH_DATA(true,(short)0,(short)0);
                                for (int i = 0; i < allLightList.size(); i++) {
                                    if (allLightList.get(i) instanceof Light) {
                                        currentActionList.add(allLightList.get(i));
                                    }
                                }
                                // If the connection has gone between steps, the code reports 901
                                // instead of sending the next group quit.
                                if (DeviceManager.getInstance().getConnectDevice() == null) {
                                    if (BusinessManager.getInstance().getCurrentTarget() != 24) {
                                        BusinessManager.this.setCurrentTarget(-1);
                                    }
                                    iMsgCallBack.onFail(901, null, null);
                                } else {
                                    if (BusinessManager.getInstance().getCurrentTarget() != 24) {
                                        Intent quitRoomIntent = new Intent("progress_detail");
                                        quitRoomIntent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), (currentSensorEventNum + 1), needRemoveSensorEventList.size()));
                                        BroadCastManager.getInstance().sendBroadCast(quitRoomIntent);
                                        LogUtils.d("Jas", "(step " + (currentSensorEventNum + 1) + " of " + needRemoveSensorEventList.size() + ")");
                                    }
                                    DeviceManager.getInstance().getConnectDevice().allGroupQuitGroup(currentActionList, AreaManager.getInstance().getCurrentRoom().getGpNo(), needRemoveSensorEventList.get(currentSensorEventNum).getGpNo(), topSuccess);

                                }

                            } else {
                                //第四步，事件组退出完毕后，退出房间
                                if (DeviceManager.getInstance().getConnectDevice() != null) {
                                    // The mesh is stopped only when a connected device exists. The
                                    // room quit runs in either case.
                                    DeviceManager.getInstance().getConnectDevice().stopMesh();
                                }

                                baseControlDevice.QUIT_ROOM(new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int what, String mac, List<?> successList) {
                                        if (BusinessManager.getInstance().getCurrentTarget() != 24) {
                                            BusinessManager.this.setCurrentTarget(-1);
                                        }
                                        iMsgCallBack.onSuccess(200, null, null);
                                    }

                                    @Override
                                    public void onFail(int what, String mac, List<?> successList) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onFail(int what, String mac, List<?> successList) {
                            topSuccess = this;
                            sensorJoinQuitRoomFailTimes++;
                            // The first group quit plus two retries makes three group attempts. On
                            // the third failure the code switches to unicast, and any count above
                            // three reports failure.
                            if (sensorJoinQuitRoomFailTimes < 3) {
                                try {
                                    Thread.sleep(320);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                LogUtils.d("Jas", "传感器退组重试" + sensorJoinQuitRoomFailTimes + "次");
                                // If the connection is lost, retrying stops and 901 is reported.
                                if (DeviceManager.getInstance().getConnectDevice() == null) {
                                    if (BusinessManager.getInstance().getCurrentTarget() != 24) {
                                        BusinessManager.this.setCurrentTarget(-1);
                                    }
                                    iMsgCallBack.onFail(901, null, null);
                                } else {
                                    DeviceManager.getInstance().getConnectDevice().allGroupQuitGroup(currentActionList, AreaManager.getInstance().getCurrentRoom().getGpNo(), needRemoveSensorEventList.get(currentSensorEventNum).getGpNo(), topSuccess);
                                }

                                //大组播重试3次失败后，进行单播重试
                            } else if (sensorJoinQuitRoomFailTimes == 3) {
                                // Unicast is tried only for a non-empty light list no larger than
                                // the stored limit, which defaults to 5. For example, 4 lights get
                                // one sendDelGroup each, while 6 lights skip unicast and fail
                                // straight away with the list attached.
                                if (currentActionList.size() > 0 && currentActionList.size() <= (int) SPUtils.get("single_retry_num_retry", 5)) {
                                    singleRetryDeviceNum = 0;
                                    singleRetrySuccessList.clear();
                                    LogUtils.d("Jas", "单播重试：" + currentActionList.get(singleRetryDeviceNum).getMac());
                                    currentActionList.get(singleRetryDeviceNum).sendDelGroup(needRemoveSensorEventList.get(currentSensorEventNum).getGpNo(), new IMsgCallBack() {
                                        @Override
                                        public void onSuccess(int what, String mac, List<?> successList) {
                                            singleRetrySuccessList.add(currentActionList.get(singleRetryDeviceNum));
                                            singleNext(mac);
                                        }

                                        private void singleNext(String mac) {
                                            singleRetryDeviceNum++;
                                            if (singleRetryDeviceNum < currentActionList.size()) {
                                                LogUtils.d("Jas", "单播重试：" + currentActionList.get(singleRetryDeviceNum).getMac());
                                                currentActionList.get(singleRetryDeviceNum).sendDelGroup(needRemoveSensorEventList.get(currentSensorEventNum).getGpNo(), topSuccess);
                                            } else {
                                                //单播重试后，运算重试成功的，从currentActionList去除
                                                for (int i = 0; i < currentActionList.size(); i++) {
                                                    for (int j = 0; j < singleRetrySuccessList.size(); j++) {
                                                        if (singleRetrySuccessList.get(j).getMac().equalsIgnoreCase(currentActionList.get(i).getMac())) {
                                                            LogUtils.d("Jas", "设备单播重试成功：" + currentActionList.get(i).getMac());
                                                            // Removing shifts the next element down into index
                                                            // i. Decrementing i makes the outer loop look at
                                                            // that element next instead of skipping it.
                                                            currentActionList.remove(i);
                                                            i -= 1;
                                                            break;
                                                        }
                                                    }
                                                }
                                                //剩下的回调超时
                                                if (currentActionList.size() == 0) {
                                                    sensorQuitSuccess();
                                                } else {
                                                    panelJoinQuitRoomFailTimes = 0;
                                                    if (DeviceManager.getInstance().getConnectDevice() == null) {
                                                        if (BusinessManager.getInstance().getCurrentTarget() != 24) {
                                                            BusinessManager.this.setCurrentTarget(-1);
                                                        }
                                                        iMsgCallBack.onFail(903, null, null);
                                                    } else {
                                                        // The lights that never answered are recorded on
                                                        // DeviceManager and also passed to the caller with
                                                        // the 901 failure.
                                                        DeviceManager.getInstance().setNoResDevices(currentActionList);
                                                        if (BusinessManager.getInstance().getCurrentTarget() != 24) {
                                                            BusinessManager.this.setCurrentTarget(-1);
                                                        }
                                                        iMsgCallBack.onFail(901, mac, currentActionList);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFail(int what, String mac, List<?> successList) {
                                            singleNext(mac);
                                        }
                                    });
                                } else {
                                    // The count is reset before reporting so the next call starts
                                    // from zero.
                                    sensorJoinQuitRoomFailTimes = 0;
                                    if (DeviceManager.getInstance().getConnectDevice() == null) {
                                        if (BusinessManager.getInstance().getCurrentTarget() != 24) {
                                            BusinessManager.this.setCurrentTarget(-1);
                                        }
                                        iMsgCallBack.onFail(901, null, null);
                                    } else {
                                        DeviceManager.getInstance().setNoResDevices(currentActionList);
                                        if (BusinessManager.getInstance().getCurrentTarget() != 24) {
                                            BusinessManager.this.setCurrentTarget(-1);
                                        }
                                        iMsgCallBack.onFail(what, mac, currentActionList);
                                    }
                                }
                            } else {
                                // Any failure arriving after the unicast stage ends the operation
                                // with the current light list.
                                sensorJoinQuitRoomFailTimes = 0;
                                if (DeviceManager.getInstance().getConnectDevice() == null) {
                                    if (BusinessManager.getInstance().getCurrentTarget() != 24) {
                                        BusinessManager.this.setCurrentTarget(-1);
                                    }
                                    iMsgCallBack.onFail(901, null, null);
                                } else {
                                    DeviceManager.getInstance().setNoResDevices(currentActionList);
                                    if (BusinessManager.getInstance().getCurrentTarget() != 24) {
                                        BusinessManager.this.setCurrentTarget(-1);
                                    }
                                    iMsgCallBack.onFail(what, mac, currentActionList);
                                }
                            }
                        }
                    });

                } else {
                    if (BusinessManager.getInstance().getCurrentTarget() != 24) {
                        setCurrentTarget(-1);
                    }
                    iMsgCallBack.onFail(910, null, null);
                }
            } else {
                LogUtils.d("Jas", "没有需要退出的传感器事件组");
                baseControlDevice.QUIT_ROOM(new IMsgCallBack() {
                    @Override
                    public void onSuccess(int what, String mac, List<?> successList) {
                        if (BusinessManager.getInstance().getCurrentTarget() != 24) {
                            BusinessManager.this.setCurrentTarget(-1);
                        }
                        iMsgCallBack.onSuccess(200, null, null);
                    }

                    @Override
                    public void onFail(int what, String mac, List<?> successList) {

                    }
                });
            }
        }
    }

    /**
     * This adds the panel to group gpNo through uniCastNo and, on success, joins the room. Always
     * shown as a single step, the add-group send gets three attempts in all.
     */
    private void joinPanelModuleEight(BaseControlDevice panel, int gpNo, int uniCastNo, IMsgCallBack iMsgCallBack) {
        LogUtils.d("Jas", "老设备，直接加入房间");
        AreaManager.getInstance().getCurrentRoom().REFRESH_DATA(PanelEuScene.class);
        if (BusinessManager.getInstance().getCurrentTarget() != 24) {
            Intent joinRoomIntent = new Intent("progress_detail");
            joinRoomIntent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), 1, 1));
            BroadCastManager.getInstance().sendBroadCast(joinRoomIntent);
            LogUtils.d("Jas", "(step 1 of 1)");
        }
        panel.sendAddGroup(uniCastNo, gpNo, new IMsgCallBack() {
            @Override
            public void onSuccess(int what, String mac, List<?> successList) {
                // The shared retry count is reset on both success and final failure, so the next
                // panel starts at zero.
                lightJoinQuitGroupRetryTimes = 0;
                //延时
                try {
                    // This waits 320 ms between the add-group reply and the room join.
                    Thread.sleep(320);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //加组后，设备加入房间
                panel.JOIN_ROOM(new IMsgCallBack() {
                    @Override
                    public void onSuccess(int what, String mac, List<?> successList) {
                        if (BusinessManager.getInstance().getCurrentTarget() != 24) {
                            BusinessManager.this.setCurrentTarget(-1);
                        }
                        iMsgCallBack.onSuccess(200, null, null);
                    }

                    @Override
                    public void onFail(int what, String mac, List<?> successList) {
                        iMsgCallBack.onFail(what, mac, successList);
                    }
                });
            }

            @Override
            public void onFail(int what, String mac, List<?> successList) {
                lightJoinQuitGroupRetryTimes++;
                // The first send plus two resends gives three attempts in total. After that, the
                // last failure's arguments are passed to the caller.
                if (lightJoinQuitGroupRetryTimes < 3) {
                    panel.sendAddGroup(uniCastNo, gpNo, this);
                } else {
                    lightJoinQuitGroupRetryTimes = 0;
                    if (BusinessManager.getInstance().getCurrentTarget() != 24) {
                        BusinessManager.this.setCurrentTarget(-1);
                    }
                    iMsgCallBack.onFail(what, mac, successList);
                }
            }
        });
    }
}
