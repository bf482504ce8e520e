package com.ixvizo.sdk.manger;

import android.content.Intent;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.SensorEvent;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a panel's room join or quit as a chain of asynchronous group requests. The button index,
 * failure count and single-retry progress are instance fields shared by every callback in the
 * chain, so only one join or quit can be in flight per instance at a time.
 */
public class BusinessManager {
    /**
     * Index of the button being grouped. It points into the panel's command buttons first, then,
     * on the quit path, into the scene-button list. It is reset to 0 at the start of each run and
     * again before the scene stage.
     */
    private int currentPanelButtonNum = 0;
    /**
     * Consecutive failures of the group request for the current button. 1 and 2 resend the
     * request, 3 falls back to per-device unicast, and anything above 3 ends the run. Success and
     * every final failure set it back to 0.
     */
    private int panelJoinQuitRoomFailTimes = 0;
    /**
     * Position in roomDevices of the light currently being retried by unicast; it advances on both
     * success and failure.
     */
    private int singleRetryDeviceNum = 0;
    /**
     * Lights that answered the unicast retry. They are matched by MAC against roomDevices
     * afterwards, so they can be removed from the set that still needs the group.
     */
    private ArrayList<BaseControlDevice> singleRetrySuccessList = new ArrayList<>();

    /**
     * Joins or quits the room by first writing each command button's group (and, on quit, each
     * linked scene button's group) to the room lights, then calling JOIN_ROOM or QUIT_ROOM on the
     * panel. callBack gets onFail 901 if the device version check fails, 910 if the room's lights
     * are not online, and 908 if a button's gpNo is already used. roomSave is used only on the
     * join path.
     */
    private void joinQuitPanel(final BaseControlDevice device, final boolean join, final int roomSave, final IMsgCallBack callBack) {
        // The version check runs before anything is sent, so an outdated panel never leaves
        // half-written groups behind.
        if (!DeviceManager.getInstance().isDeviceVersionLatest(device)) {
            // Every exit in this method resets the current target to -1 unless it is 24, which is
            // left unchanged. The same guard also decides whether progress broadcasts are sent.
            if (getInstance().getCurrentTarget() != 24) {
                setCurrentTarget(-1);
            }
            callBack.onFail(901, null, null);
            return;
        }
        // Group writes need the room's lights reachable, so nothing is sent unless the room
        // reports them online; otherwise the run ends with 910.
        if (DeviceManager.getInstance().isRoomLightOnline(AreaManager.getInstance().getCurrentRoom().getRoomId())) {
            // Both counters are fields. Without this reset, a value left from an earlier run would
            // pick the wrong button or shorten the retries.
            currentPanelButtonNum = 0;
            panelJoinQuitRoomFailTimes = 0;
            final Panel panel = (Panel) device;
            // Only devices already assigned to a room are collected; their button and sensor-event
            // gpNos form the conflict set for a join.
            List<BaseControlDevice> deviceList = new ArrayList<>();
            List<BaseControlDevice> bleList = DeviceManager.getInstance().getBleList(false);
            for (int i = 0; i < bleList.size(); i++) {
                if (bleList.get(i).getRoom() != null) {
                    deviceList.add((BaseControlDevice) bleList.get(i));
                }
            }
            // Only Light instances from the room's device list receive the button group; other
            // device types are dropped here.
            List<BaseControlDevice> allDevices = AreaManager.getInstance().getCurrentRoom().REFRESH_DATA(true,
                    (short) 0, (short) 0);
            final List<BaseControlDevice> roomDevices = new ArrayList<>();
            for (int i = 0; i < allDevices.size(); i++) {
                if (allDevices.get(i) instanceof Light) {
                    roomDevices.add((Light)allDevices.get(i));
                }
            }
            // roomLights keeps the full starting set of lights. roomDevices is cleared, refilled
            // and pruned by the retries, while the stored light–button links must cover every
            // light.
            final List<BaseControlDevice> roomLights = new ArrayList<>();
            roomLights.addAll(roomDevices);
            // With no lights in the room there is nothing to group, and the panel joins or quits
            // directly further below.
            if (roomDevices.size() > 0) {
                LogUtils.d("Jas", "房间内灯具数：" + roomDevices.size());
                if (join) {
                    //加入判断按键与其它的面板场景和传感器的ifttt是否有冲突
                    List<Integer> conflictGpNo = new ArrayList<>();
                    // Every button of every panel and every event of every sensor contributes its
                    // gpNo, so duplicates in the list are harmless.
                    for (int i = 0; i < deviceList.size(); i++) {
                        if (deviceList.get(i) instanceof Panel) {
                            List<Button> buttons = ((Panel) deviceList.get(i)).getButtons();
                            for (int k = 0; k < buttons.size(); k++) {
                                LogUtils.d("Jasgpno","panel:" + deviceList.get(i).getMac() + " " + k + " gpNo:" + buttons.get(k).getGpNo());
                                conflictGpNo.add(buttons.get(k).getGpNo());
                            }
                        }
                        if(deviceList.get(i) instanceof Sensor){
                            List<SensorEvent> sensorEvents = ((Sensor) deviceList.get(i)).getSensorEvents();
                            for (int k = 0; k < sensorEvents.size(); k++) {
                                LogUtils.d("Jasgpno","sensor:" + deviceList.get(i).getMac() + " " + k + " gpNo:" + sensorEvents.get(k).getGpNo());
                                conflictGpNo.add(sensorEvents.get(k).getGpNo());
                            }
                        }
                    }
                    boolean hasConflict = false;
                    // The labelled break leaves both loops at the first match. For example, with a
                    // conflict set of [5, 7] and panel buttons with gpNo 3 and 7, it stops at 7
                    // and reports that button.
                    loop:
                    for (int i = 0; i < panel.getButtons().size(); i++) {
                        for (int k = 0; k < conflictGpNo.size(); k++) {
                            if (panel.getButtons().get(i).getGpNo() == conflictGpNo.get(k)) {
                                hasConflict = true;
                                LogUtils.d("Jasgpno","加入设备：" + device.getMac() + " 按钮名：" + panel.getButtons().get(i).getName() + " 冲突的gpNo：" + panel.getButtons().get(i).getGpNo());
                                break loop;
                            }
                        }
                    }
                    // A conflict fails with 908 before any group request is sent.
                    if (hasConflict) {
                        if (getInstance().getCurrentTarget() != 24) {
                            setCurrentTarget(-1);
                        }
                        callBack.onFail(908, null, null);
                        return;
                    }
                    // A join reports a single step, formatted as step 1 of 1 from the step string
                    // resource.
                    if (getInstance().getCurrentTarget() != 24) {
                        Intent intent = new Intent("progress_detail");
                        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), 1, 1));
                        LogUtils.d("Jas", "(step " + 1 + " of " + 1 + ")");
                        BroadCastManager.getInstance().sendBroadCast(intent);
                    }
                    // Adds the room lights to the first command button's group, together with the
                    // room gpNo and roomSave. The reply comes back through the callback below.
                    DeviceManager.getInstance().getConnectDevice().allGroupJoinGroup(roomDevices, AreaManager.getInstance().getCurrentRoom().getGpNo(),
                            roomSave, panel.getCommandButtons().get(currentPanelButtonNum).getGpNo(), new IMsgCallBack() {
                                // Holds this callback so the request for the next button reports
                                // back to the same object. The same reference is also used when
                                // panelAddSuccess runs after a unicast retry.
                                private IMsgCallBack topOnsuccess;
                                @Override
                                public void onSuccess(int code, String data, List<?> list) {
                                    // Set before panelAddSuccess so the stored reference is never
                                    // null when the next request is sent.
                                    topOnsuccess = this;
                                    panelAddSuccess();
                                }

                                // Called once every room light holds the current button's group,
                                // whether through the group request or after all unicast retries
                                // succeeded. It stores the links, then either moves to the next
                                // button or finishes the join.
                                private void panelAddSuccess() {
                                    LogUtils.d("Jas", "按钮编号：" + panel.getCommandButtons().get(currentPanelButtonNum).getButtonNo() + " " + panel.getCommandButtons().get(currentPanelButtonNum).getGpNo());
                                    panelJoinQuitRoomFailTimes = 0;
                                    // Holds the DataBaseUtil class lock for the whole batch, so
                                    // other blocks that lock the same class cannot interleave with
                                    // these rows.
                                    synchronized (DataBaseUtil.class) {
                                        for (int i = 0; i < roomLights.size(); i++) {
                                            DeviceIfttt deviceIfttt = new DeviceIfttt();
                                            // One DeviceIfttt row is stored per light in
                                            // roomLights, not roomDevices. Lights that only
                                            // succeeded by unicast and were pruned from
                                            // roomDevices still get their row.
                                            deviceIfttt.setDeviceShortId(roomLights.get(i).getShortID());
                                            deviceIfttt.setGpNo(panel.getCommandButtons().get(currentPanelButtonNum).getGpNo());
                                            LogUtils.d("Jas", currentPanelButtonNum + " 存储灯和ifttt关系 设备短地址：" + (int) roomLights.get(i).getShortID() + " 按键组：" + panel.getCommandButtons().get(currentPanelButtonNum).getGpNo());
                                            DataBaseUtil.saveBaseControlDeviceIfttt(deviceIfttt, true, null);
                                        }
                                    }
                                    // The counter starts at 0 and is compared with 1. The first
                                    // pass therefore reaches 1 and goes on to stop the mesh and
                                    // call JOIN_ROOM.
                                    currentPanelButtonNum++;
                                    if (currentPanelButtonNum < 1) {
                                        try {
                                            // Blocks the thread delivering this callback for 320
                                            // ms before the next request. An interrupt is only
                                            // logged, and the request still goes out.
                                            Thread.sleep(320);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        // The light list is rebuilt from the room, because a
                                        // unicast retry may have pruned it.
                                        roomDevices.clear();
                                        List<BaseControlDevice> devices = AreaManager.getInstance().getCurrentRoom().REFRESH_DATA(true,
                                                (short) 0, (short) 0);
                                        for (int i = 0; i < devices.size(); i++) {
                                            if (devices.get(i) instanceof Light) {
                                                roomDevices.add((Light)devices.get(i));
                                            }
                                        }
                                        // The connection can drop between callbacks, so it is
                                        // checked before each resend; a missing connection ends
                                        // the run with 901.
                                        if (DeviceManager.getInstance().getConnectDevice() == null) {
                                            if (getInstance().getCurrentTarget() != 24) {
                                                setCurrentTarget(-1);
                                            }
                                            callBack.onFail(901, null, null);
                                        } else {
                                            if (getInstance().getCurrentTarget() != 24) {
                                                Intent intent = new Intent("progress_detail");
                                                intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), currentPanelButtonNum + 1, 1));
                                                BroadCastManager.getInstance().sendBroadCast(intent);
                                                LogUtils.d("Jas", "(step " + (currentPanelButtonNum + 1) + " of " + 1 + ")");
                                            }
                                            DeviceManager.getInstance().getConnectDevice().allGroupJoinGroup(roomDevices, AreaManager.getInstance().getCurrentRoom().getGpNo(), roomSave,
                                                    panel.getCommandButtons().get(currentPanelButtonNum).getGpNo(), topOnsuccess);
                                        }
                                    } else {
                                        // The mesh is stopped only after every light holds the
                                        // group, and before the panel itself joins.
                                        if (DeviceManager.getInstance().getConnectDevice() != null) {
                                            DeviceManager.getInstance().getConnectDevice().stopMesh();
                                        }
                                        // Cleared so that a later run starts with a full set of
                                        // retries.
                                        panelJoinQuitRoomFailTimes = 0;
                                        device.JOIN_ROOM(new IMsgCallBack() {
                                            @Override
                                            public void onSuccess(int code, String data, List<?> list) {
                                                if (getInstance().getCurrentTarget() != 24) {
                                                    setCurrentTarget(-1);
                                                }
                                                callBack.onSuccess(200, null, null);
                                            }

                                            @Override
                                            public void onFail(int code, String desc, List<?> list) {

                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFail(int code, String desc, List<?> list) {
                                    // Stored here as well, so that a success reached through the
                                    // unicast path can send the next button's request through this
                                    // callback.
                                    topOnsuccess = this;
                                    panelJoinQuitRoomFailTimes++;
                                    // The first two failures resend the same request after 320 ms;
                                    // the third failure falls through to the unicast branch.
                                    if (panelJoinQuitRoomFailTimes < 3) {
                                        try {
                                            Thread.sleep(320);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        LogUtils.d("Jas", "面板加组重试" + panelJoinQuitRoomFailTimes + "次");
                                        if (DeviceManager.getInstance().getConnectDevice() == null) {
                                            if (getInstance().getCurrentTarget() != 24) {
                                                setCurrentTarget(-1);
                                            }
                                            callBack.onFail(901, null, null);
                                        } else {
                                            DeviceManager.getInstance().getConnectDevice().allGroupJoinGroup(roomDevices, AreaManager.getInstance().getCurrentRoom().getGpNo(), roomSave
                                                    , panel.getCommandButtons().get(currentPanelButtonNum).getGpNo(), this);
                                        }
                                    } else if (panelJoinQuitRoomFailTimes == 3) {//失败3次后逐个单播重试
                                        // Unicast retry runs only for 1 to N lights, where N is
                                        // the stored "single_retry_num_retry" value (default 5);
                                        // the stored value must be an Integer for the cast. For
                                        // example, 4 lights with N = 5 are retried one by one,
                                        // while 6 lights go straight to the failure report.
                                        if ((roomDevices.size() > 0) && (roomDevices.size() <= (Integer) SPUtils.get("single_retry_num_retry", 5))) {
                                            // The retry index and success list are fields, so both
                                            // are reset before the first unicast is sent.
                                            singleRetryDeviceNum = 0;
                                            singleRetrySuccessList.clear();
                                            LogUtils.d("Jas", "单播重试：" + roomDevices.get(singleRetryDeviceNum).getMac());
                                            roomDevices.get(singleRetryDeviceNum).sendAddGroup(panel.getCommandButtons().get(currentPanelButtonNum).getGpNo(), roomSave
                                                    , new IMsgCallBack() {
                                                        @Override
                                                        public void onSuccess(int code, String desc, List<?> list) {
                                                            // singleRetryDeviceNum still points at the light
                                                            // that just answered, because it is only advanced in
                                                            // singleNext.
                                                            singleRetrySuccessList.add(roomDevices.get(singleRetryDeviceNum));
                                                            singleNext(desc);
                                                        }

                                                        // Advances to the next light whatever the outcome,
                                                        // so each light gets exactly one unicast. After the
                                                        // last light, the successes are removed from
                                                        // roomDevices.
                                                        private void singleNext(String desc) {
                                                            singleRetryDeviceNum++;
                                                            if (singleRetryDeviceNum < roomDevices.size()) {
                                                                LogUtils.d("Jas", "单播重试：" + roomDevices.get(singleRetryDeviceNum).getMac());
                                                                roomDevices.get(singleRetryDeviceNum).sendAddGroup(panel.getCommandButtons().get(currentPanelButtonNum).getGpNo(), roomSave, this);
                                                            } else {
                                                                // j-- keeps the index on the element that moved into
                                                                // the removed slot. For example, with [A, B, C]
                                                                // where A and B succeeded, A is removed at j = 0, B
                                                                // is then found at j = 0, and [C] is left.
                                                                for (int j = 0; j < roomDevices.size(); j++) {
                                                                    for (int z = 0; z < singleRetrySuccessList.size(); z++) {
                                                                        if (singleRetrySuccessList.get(z).getMac().equalsIgnoreCase(roomDevices.get(j).getMac())) {
                                                                            LogUtils.d("Jas", "设备单播重试成功：" + roomDevices.get(j).getMac());
                                                                            roomDevices.remove(j);
                                                                            j--;
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                                // If every remaining light answered, the button
                                                                // counts as grouped, and the flow continues exactly
                                                                // as after a group success.
                                                                if (roomDevices.size() == 0) {
                                                                    panelAddSuccess();
                                                                } else {
                                                                    // The count stays at 3 during the unicast pass; it
                                                                    // is reset here so that the next run starts from 0.
                                                                    panelJoinQuitRoomFailTimes = 0;
                                                                    if (DeviceManager.getInstance().getConnectDevice() == null) {
                                                                        if (getInstance().getCurrentTarget() != 24) {
                                                                            setCurrentTarget(-1);
                                                                        }
                                                                        callBack.onFail(903, null, null);
                                                                    } else {
                                                                        // The lights still without the group are recorded as
                                                                        // non-responding and also passed to the caller.
                                                                        DeviceManager.getInstance().setNoResDevices(roomDevices);
                                                                        if (getInstance().getCurrentTarget() != 24) {
                                                                            setCurrentTarget(-1);
                                                                        }
                                                                        // desc is the reply text of the last light tried,
                                                                        // not of any particular failed light.
                                                                        callBack.onFail(901, desc, roomDevices);
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onFail(int code, String desc, List<?> list) {
                                                            singleNext(desc);
                                                        }
                                                    });
                                        } else {
                                            // Outside the unicast range, the whole current light
                                            // list is reported as non-responding, with the code
                                            // and text of the last group failure.
                                            panelJoinQuitRoomFailTimes = 0;
                                            if (DeviceManager.getInstance().getConnectDevice() == null) {
                                                if (getInstance().getCurrentTarget() != 24) {
                                                    setCurrentTarget(-1);
                                                }
                                                callBack.onFail(901, null, null);
                                            } else {
                                                DeviceManager.getInstance().setNoResDevices(roomDevices);
                                                if (getInstance().getCurrentTarget() != 24) {
                                                    setCurrentTarget(-1);
                                                }
                                                callBack.onFail(code, desc, roomDevices);
                                            }
                                        }
                                    } else {
                                        // Reached when the count goes past 3. This happens when
                                        // the group callback fails again while the count is still
                                        // 3 from a unicast pass.
                                        panelJoinQuitRoomFailTimes = 0;
                                        if (DeviceManager.getInstance().getConnectDevice() == null) {
                                            if (getInstance().getCurrentTarget() != 24) {
                                                setCurrentTarget(-1);
                                            }
                                            callBack.onFail(903, null, null);
                                        } else {
                                            DeviceManager.getInstance().setNoResDevices(roomDevices);
                                            if (getInstance().getCurrentTarget() != 24) {
                                                setCurrentTarget(-1);
                                            }
                                            callBack.onFail(code, desc, roomDevices);
                                        }
                                    }
                                }
                            });
                } else {
                    // The quit path removes the command button's group first, then the group of
                    // every scene button that still has stored light links.
                    List<Button> buttons = panel.getSceneButtons();
                    // Only its size is used, to give the progress total: one step for the command
                    // button plus one per linked scene button.
                    final List<Button> needQuitButtons = new ArrayList<>();
                    for (int i = 0; i < buttons.size(); i++) {
                        List<DeviceIfttt> deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttByGpNo(buttons.get(i).getGpNo());
                        if ((deviceIfttts != null) && (deviceIfttts.size() > 0)) {
                            needQuitButtons.add(buttons.get(i));
                        }
                    }
                    // For example, with 2 linked scene buttons the first broadcast reads step 1 of
                    // 3.
                    if (getInstance().getCurrentTarget() != 24) {
                        Intent intent = new Intent("progress_detail");
                        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), 1, needQuitButtons.size() + 1));
                        BroadCastManager.getInstance().sendBroadCast(intent);
                        LogUtils.d("Jas", "(step " + 1 + " of " + (needQuitButtons.size() + 1) + ")");
                    }
                    // Quit requests take no roomSave; only the room gpNo and the button gpNo are
                    // sent.
                    DeviceManager.getInstance().getConnectDevice().allGroupQuitGroup(roomDevices, AreaManager.getInstance().getCurrentRoom().getGpNo(),
                            panel.getCommandButtons().get(currentPanelButtonNum).getGpNo(), new IMsgCallBack() {
                                // Same role as in the join path: the next command-button quit
                                // request reports back to this callback.
                                private IMsgCallBack topSuccess;

                                @Override
                                public void onSuccess(int code, String desc, List<?> list) {
                                    topSuccess = this;
                                    panelQuitGroupSuccess();
                                }

                                // Called once the command button's group is gone from all lights.
                                // It deletes that button's stored links, then moves on to the
                                // scene buttons.
                                private void panelQuitGroupSuccess() {
                                    panelJoinQuitRoomFailTimes = 0;
                                    // The full link table is scanned and the rows are matched by
                                    // gpNo, so links stored for lights no longer in the room are
                                    // removed too.
                                    List<DeviceIfttt> deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttList();
                                    for (int i = 0; i < deviceIfttts.size(); i++) {
                                        if (deviceIfttts.get(i).getGpNo() == panel.getCommandButtons().get(currentPanelButtonNum).getGpNo()) {
                                            LogUtils.d("Jas", currentPanelButtonNum + " 删除灯和ifttt的关系 设备短地址：" + (int) deviceIfttts.get(i).getDeviceShortId() + " 按键组：" + panel.getCommandButtons().get(currentPanelButtonNum).getGpNo());
                                            DataBaseUtil.deleteBaseControlDeviceIfttt(deviceIfttts.get(i));
                                            // A stored rule is deleted only for rows whose
                                            // ruleInstID is not 0.
                                            if (deviceIfttts.get(i).getRuleInstID() != 0) {
                                                DataBaseUtil.deleteIftttByRuleInstId(deviceIfttts.get(i).getRuleInstID());
                                            }
                                        }
                                    }
                                    currentPanelButtonNum++;
                                    // As on the join path, comparing with 1 means the first pass
                                    // goes straight to the scene stage.
                                    if (currentPanelButtonNum < 1) {
                                        try {
                                            Thread.sleep(320);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        roomDevices.clear();
                                        List<BaseControlDevice> devices = AreaManager.getInstance().getCurrentRoom().REFRESH_DATA(true,
                                                (short) 0, (short) 0);
                                        for (int i = 0; i < devices.size(); i++) {
                                            if (devices.get(i) instanceof Light) {
                                                roomDevices.add((Light)devices.get(i));
                                            }
                                        }
                                        if (DeviceManager.getInstance().getConnectDevice() == null) {
                                            if (getInstance().getCurrentTarget() != 24) {
                                                setCurrentTarget(-1);
                                            }
                                            callBack.onFail(901, null, null);
                                        } else {
                                            if (getInstance().getCurrentTarget() != 24) {
                                                Intent intent = new Intent("progress_detail");
                                                intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), currentPanelButtonNum + 1, needQuitButtons.size() + 1));
                                                BroadCastManager.getInstance().sendBroadCast(intent);
                                                LogUtils.d("Jas", "(step " + (currentPanelButtonNum + 1) + " of " + (needQuitButtons.size() + 1) + ")");
                                            }
                                            DeviceManager.getInstance().getConnectDevice().allGroupQuitGroup(roomDevices, AreaManager.getInstance().getCurrentRoom().getGpNo(),
                                                    panel.getCommandButtons().get(currentPanelButtonNum).getGpNo(), topSuccess);
                                        }
                                    } else {
                                        // The counter is reused as the index into the scene-button
                                        // list built below, so it must start again at 0.
                                        currentPanelButtonNum = 0;
                                        // Built after the link deletions above, so it lists only
                                        // scene buttons that still have stored links.
                                        final List<Button> buttons = new ArrayList<>();
                                        List<Button> buttonList = panel.getSceneButtons();
                                        for (int i = 0; i < buttonList.size(); i++) {
                                            // Each scene button is renamed to the button label
                                            // followed by buttonNo + 1. For example, buttonNo 2
                                            // gets the label followed by 3.
                                            buttonList.get(i).REFRESH_NAME(panel, BleApplication.getInstance().getContext().getString(R.string.button) + (buttonList.get(i).getButtonNo() + 1), null);
                                            List<DeviceIfttt> buttonIfttts = DataBaseUtil.getBaseControlDeviceIftttByGpNo(buttonList.get(i).getGpNo());
                                            if ((buttonIfttts != null) && (buttonIfttts.size() > 0)) {
                                                buttons.add(buttonList.get(i));
                                            }
                                        }
                                        List<BaseControlDevice> devices = AreaManager.getInstance().getCurrentRoom().REFRESH_DATA(true,
                                                (short) 0, (short) 0);
                                        for (int i = 0; i < devices.size(); i++) {
                                            if (devices.get(i) instanceof Light) {
                                                roomDevices.add((Light)devices.get(i));
                                            }
                                        }
                                        // With no linked scene buttons, the panel quits straight
                                        // away in the else branch.
                                        if (buttons.size() > 0) {
                                            LogUtils.d("Jas", "需要退出" + buttons.size() + "个场景按键");
                                            if (getInstance().getCurrentTarget() != 24) {
                                                Intent intent = new Intent("progress_detail");
                                                // Scene steps come after the command step, so the
                                                // number is the index plus 2. For example, 3 scene
                                                // buttons produce step 2 of 4, 3 of 4 and 4 of 4.
                                                intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), currentPanelButtonNum + 1 + 1, buttons.size() + 1));
                                                BroadCastManager.getInstance().sendBroadCast(intent);
                                                LogUtils.d("Jas", "(step " + (currentPanelButtonNum + 1 + 1) + " of " + (buttons.size() + 1) + ")");
                                            }
                                            // Removes the room lights from the first linked scene
                                            // button's group; later buttons reuse this callback
                                            // through sceneTopSuccess.
                                            DeviceManager.getInstance().getConnectDevice().allGroupQuitGroup(roomDevices, AreaManager.getInstance().getCurrentRoom().getGpNo(),
                                                    buttons.get(currentPanelButtonNum).getGpNo(), new IMsgCallBack() {
                                                        private IMsgCallBack sceneTopSuccess;

                                                        @Override
                                                        public void onSuccess(int code, String desc, List<?> list) {
                                                            sceneTopSuccess = this;
                                                            panelQuitSceneButtonSuccess();
                                                        }

                                                        // Called once the current scene button's group is
                                                        // gone, either through the group request or after
                                                        // all unicast retries succeeded. It deletes that
                                                        // button's links and advances to the next button.
                                                        private void panelQuitSceneButtonSuccess() {
                                                            panelJoinQuitRoomFailTimes = 0;
                                                            List<DeviceIfttt> deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttList();
                                                            for (int i = 0; i < deviceIfttts.size(); i++) {
                                                                if (deviceIfttts.get(i).getGpNo() == buttons.get(currentPanelButtonNum).getGpNo()) {
                                                                    LogUtils.d("Jas", currentPanelButtonNum + " 删除灯和ifttt的关系 设备短地址：" + (int) deviceIfttts.get(i).getDeviceShortId() + " 按键组：" + buttons.get(currentPanelButtonNum).getGpNo());
                                                                    DataBaseUtil.deleteBaseControlDeviceIfttt(deviceIfttts.get(i));
                                                                    if (deviceIfttts.get(i).getRuleInstID() != 0) {
                                                                        DataBaseUtil.deleteIftttByRuleInstId(deviceIfttts.get(i).getRuleInstID());
                                                                    }
                                                                }
                                                            }
                                                            currentPanelButtonNum++;
                                                            // Unlike the command stage, this loop covers every
                                                            // linked scene button before the panel quits.
                                                            if (currentPanelButtonNum < buttons.size()) {
                                                                try {
                                                                    Thread.sleep(320);
                                                                } catch (InterruptedException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                roomDevices.clear();
                                                                List<BaseControlDevice> devices = AreaManager.getInstance().getCurrentRoom().REFRESH_DATA(true,
                                                                        (short) 0, (short) 0);
                                                                for (int i = 0; i < devices.size(); i++) {
                                                                    if (devices.get(i) instanceof Light) {
                                                                        roomDevices.add((Light)devices.get(i));
                                                                    }
                                                                }
                                                                if (DeviceManager.getInstance().getConnectDevice() == null) {
                                                                    if (getInstance().getCurrentTarget() != 24) {
                                                                        setCurrentTarget(-1);
                                                                    }
                                                                    callBack.onFail(901, null, null);
                                                                } else {
                                                                    if (getInstance().getCurrentTarget() != 24) {
                                                                        Intent intent = new Intent("progress_detail");
                                                                        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), currentPanelButtonNum + 1 + 1, buttons.size() + 1));
                                                                        BroadCastManager.getInstance().sendBroadCast(intent);
                                                                        LogUtils.d("Jas", "(step " + (currentPanelButtonNum + 1 + 1) + " of " + (buttons.size() + 1) + ")");
                                                                    }
                                                                    DeviceManager.getInstance().getConnectDevice().allGroupQuitGroup(roomDevices, AreaManager.getInstance().getCurrentRoom().getGpNo(),
                                                                            buttons.get(currentPanelButtonNum).getGpNo(), sceneTopSuccess);
                                                                }
                                                            } else {
                                                                // The mesh is stopped only after the last scene
                                                                // group is removed, and before QUIT_ROOM.
                                                                if (DeviceManager.getInstance().getConnectDevice() != null) {
                                                                    DeviceManager.getInstance().getConnectDevice().stopMesh();
                                                                }
                                                                panelJoinQuitRoomFailTimes = 0;
                                                                // The panel leaves the room only after all of its
                                                                // groups are cleared from the lights; its success is
                                                                // reported as 200.
                                                                device.QUIT_ROOM(new IMsgCallBack() {
                                                                    @Override
                                                                    public void onSuccess(int code, String data, List<?> list) {
                                                                        if (getInstance().getCurrentTarget() != 24) {
                                                                            setCurrentTarget(-1);
                                                                        }
                                                                        callBack.onSuccess(200, null, null);
                                                                    }

                                                                    @Override
                                                                    public void onFail(int code, String desc, List<?> list) {

                                                                    }
                                                                });
                                                            }
                                                        }

                                                        @Override
                                                        public void onFail(int code, String desc, List<?> list) {
                                                            sceneTopSuccess = this;
                                                            // Same retry ladder as the command stage: two
                                                            // delayed resends, then unicast, then the failure
                                                            // report.
                                                            panelJoinQuitRoomFailTimes++;
                                                            if (panelJoinQuitRoomFailTimes < 3) {
                                                                try {
                                                                    Thread.sleep(320);
                                                                } catch (InterruptedException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                LogUtils.d("Jas", "面板退组重试" + panelJoinQuitRoomFailTimes + "次");
                                                                if (DeviceManager.getInstance().getConnectDevice() == null) {
                                                                    if (getInstance().getCurrentTarget() != 24) {
                                                                        setCurrentTarget(-1);
                                                                    }
                                                                    callBack.onFail(901, null, null);
                                                                } else {
                                                                    DeviceManager.getInstance().getConnectDevice().allGroupQuitGroup(roomDevices, AreaManager.getInstance().getCurrentRoom().getGpNo()
                                                                            , buttons.get(currentPanelButtonNum).getGpNo(), this);
                                                                }
                                                            } else if (panelJoinQuitRoomFailTimes == 3) {//失败3次后逐个单播重试
                                                                // Same unicast range check as the other paths,
                                                                // applied to the lights that were current for this
                                                                // scene button.
                                                                if ((roomDevices.size() > 0) && (roomDevices.size() <= (Integer) SPUtils.get("single_retry_num_retry", 5))) {
                                                                    singleRetryDeviceNum = 0;
                                                                    singleRetrySuccessList.clear();
                                                                    LogUtils.d("Jas", "单播重试：" + roomDevices.get(singleRetryDeviceNum).getMac());
                                                                    // Sends a unicast removal of the current scene
                                                                    // button's group to each light, one light at a time.
                                                                    roomDevices.get(singleRetryDeviceNum).sendDelGroup(buttons.get(currentPanelButtonNum).getGpNo(), new IMsgCallBack() {
                                                                        @Override
                                                                        public void onSuccess(int code, String desc, List<?> list) {
                                                                            singleRetrySuccessList.add(roomDevices.get(singleRetryDeviceNum));
                                                                            singleNext(desc);
                                                                        }

                                                                        private void singleNext(String desc) {
                                                                            singleRetryDeviceNum++;
                                                                            if (singleRetryDeviceNum < roomDevices.size()) {
                                                                                LogUtils.d("Jas", "单播重试：" + roomDevices.get(singleRetryDeviceNum).getMac());
                                                                                roomDevices.get(singleRetryDeviceNum).sendDelGroup(buttons.get(currentPanelButtonNum).getGpNo(), this);
                                                                            } else {
                                                                                for (int j = 0; j < roomDevices.size(); j++) {
                                                                                    for (int z = 0; z < singleRetrySuccessList.size(); z++) {
                                                                                        if (singleRetrySuccessList.get(z).getMac().equalsIgnoreCase(roomDevices.get(j).getMac())) {
                                                                                            LogUtils.d("Jas", "设备单播重试成功：" + roomDevices.get(j).getMac());
                                                                                            roomDevices.remove(j);
                                                                                            j--;
                                                                                            break;
                                                                                        }
                                                                                    }
                                                                                }
                                                                                // If every light answered, the button counts as
                                                                                // removed, and the flow continues with the next
                                                                                // scene button.
                                                                                if (roomDevices.size() == 0) {
                                                                                    panelQuitSceneButtonSuccess();
                                                                                } else {
                                                                                    panelJoinQuitRoomFailTimes = 0;
                                                                                    if (DeviceManager.getInstance().getConnectDevice() == null) {
                                                                                        if (getInstance().getCurrentTarget() != 24) {
                                                                                            setCurrentTarget(-1);
                                                                                        }
                                                                                        callBack.onFail(903, null, null);
                                                                                    } else {
                                                                                        DeviceManager.getInstance().setNoResDevices(roomDevices);
                                                                                        if (getInstance().getCurrentTarget() != 24) {
                                                                                            setCurrentTarget(-1);
                                                                                        }
                                                                                        callBack.onFail(901, desc, roomDevices);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onFail(int code, String desc, List<?> list) {
                                                                            singleNext(desc);
                                                                        }
                                                                    });
                                                                } else {
                                                                    panelJoinQuitRoomFailTimes = 0;
                                                                    if (DeviceManager.getInstance().getConnectDevice() == null) {
                                                                        if (getInstance().getCurrentTarget() != 24) {
                                                                            setCurrentTarget(-1);
                                                                        }
                                                                        callBack.onFail(901, null, null);
                                                                    } else {
                                                                        DeviceManager.getInstance().setNoResDevices(roomDevices);
                                                                        if (getInstance().getCurrentTarget() != 24) {
                                                                            setCurrentTarget(-1);
                                                                        }
                                                                        callBack.onFail(code, desc, roomDevices);
                                                                    }
                                                                }
                                                            } else {
                                                                panelJoinQuitRoomFailTimes = 0;
                                                                if (DeviceManager.getInstance().getConnectDevice() == null) {
                                                                    if (getInstance().getCurrentTarget() != 24) {
                                                                        setCurrentTarget(-1);
                                                                    }
                                                                    callBack.onFail(901, null, null);
                                                                } else {
                                                                    DeviceManager.getInstance().setNoResDevices(roomDevices);
                                                                    if (getInstance().getCurrentTarget() != 24) {
                                                                        setCurrentTarget(-1);
                                                                    }
                                                                    callBack.onFail(code, desc, roomDevices);
                                                                }
                                                            }
                                                        }
                                                    });
                                        } else {
                                            // No scene button has links left, so after the command
                                            // group is removed the panel only needs the mesh
                                            // stopped and QUIT_ROOM.
                                            if (DeviceManager.getInstance().getConnectDevice() != null) {
                                                DeviceManager.getInstance().getConnectDevice().stopMesh();
                                            }
                                            LogUtils.d("Jas", "没有需要退出的场景按键组");
                                            device.QUIT_ROOM(new IMsgCallBack() {
                                                @Override
                                                public void onSuccess(int code, String desc, List<?> list) {
                                                    if (getInstance().getCurrentTarget() != 24) {
                                                        setCurrentTarget(-1);
                                                    }
                                                    callBack.onSuccess(200, null, null);
                                                }

                                                @Override
                                                public void onFail(int code, String desc, List<?> list) {

                                                }
                                            });
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int code, String desc, List<?> list) {
                                    topSuccess = this;
                                    // Failure ladder for the command-button quit: the first two
                                    // failures resend after 320 ms, the third switches to unicast.
                                    panelJoinQuitRoomFailTimes++;
                                    if (panelJoinQuitRoomFailTimes < 3) {
                                        try {
                                            Thread.sleep(320);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        LogUtils.d("Jas", "面板退组重试" + panelJoinQuitRoomFailTimes + "次");
                                        if (DeviceManager.getInstance().getConnectDevice() == null) {
                                            if (getInstance().getCurrentTarget() != 24) {
                                                setCurrentTarget(-1);
                                            }
                                            callBack.onFail(901, null, null);
                                        } else {
                                            DeviceManager.getInstance().getConnectDevice().allGroupQuitGroup(roomDevices, AreaManager.getInstance().getCurrentRoom().getGpNo()
                                                    , panel.getCommandButtons().get(currentPanelButtonNum).getGpNo(), this);
                                        }
                                    } else if (panelJoinQuitRoomFailTimes == 3) {//失败3次后逐个单播重试
                                        if ((roomDevices.size() > 0) && (roomDevices.size() <= (Integer) SPUtils.get("single_retry_num_retry", 5))) {
                                            singleRetryDeviceNum = 0;
                                            singleRetrySuccessList.clear();
                                            LogUtils.d("Jas", "单播重试：" + roomDevices.get(singleRetryDeviceNum).getMac());
                                            // Sends a unicast removal of the command button's
                                            // group to each remaining light in turn.
                                            roomDevices.get(singleRetryDeviceNum).sendDelGroup(panel.getCommandButtons().get(currentPanelButtonNum).getGpNo(), new IMsgCallBack() {
                                                @Override
                                                public void onSuccess(int code, String desc, List<?> list) {
                                                    singleRetrySuccessList.add(roomDevices.get(singleRetryDeviceNum));
                                                    singleNext(desc);
                                                }

                                                private void singleNext(String desc) {
                                                    singleRetryDeviceNum++;
                                                    if (singleRetryDeviceNum < roomDevices.size()) {
                                                        LogUtils.d("Jas", "单播重试：" + roomDevices.get(singleRetryDeviceNum).getMac());
                                                        roomDevices.get(singleRetryDeviceNum).sendDelGroup(panel.getCommandButtons().get(currentPanelButtonNum).getGpNo(), this);
                                                    } else {
                                                        for (int j = 0; j < roomDevices.size(); j++) {
                                                            for (int z = 0; z < singleRetrySuccessList.size(); z++) {
                                                                if (singleRetrySuccessList.get(z).getMac().equalsIgnoreCase(roomDevices.get(j).getMac())) {
                                                                    LogUtils.d("Jas", "设备单播重试成功：" + roomDevices.get(j).getMac());
                                                                    roomDevices.remove(j);
                                                                    j--;
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                        if (roomDevices.size() == 0) {
                                                            // All lights answered, so the run continues into the
                                                            // link deletion and the scene stage as after a group
                                                            // success.
                                                            panelQuitGroupSuccess();
                                                        } else {
                                                            LogUtils.d("Jas", "失败设备个数: " + roomDevices.size());
                                                            panelJoinQuitRoomFailTimes = 0;
                                                            if (DeviceManager.getInstance().getConnectDevice() == null) {
                                                                if (getInstance().getCurrentTarget() != 24) {
                                                                    setCurrentTarget(-1);
                                                                }
                                                                callBack.onFail(903, null, null);
                                                            } else {
                                                                DeviceManager.getInstance().setNoResDevices(roomDevices);
                                                                if (getInstance().getCurrentTarget() != 24) {
                                                                    setCurrentTarget(-1);
                                                                }
                                                                callBack.onFail(901, desc, roomDevices);
                                                            }
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFail(int code, String desc, List<?> list) {
                                                    singleNext(desc);
                                                }
                                            });
                                        } else {
                                            panelJoinQuitRoomFailTimes = 0;
                                            if (DeviceManager.getInstance().getConnectDevice() == null) {
                                                if (getInstance().getCurrentTarget() != 24) {
                                                    setCurrentTarget(-1);
                                                }
                                                callBack.onFail(901, null, null);
                                            } else {
                                                DeviceManager.getInstance().setNoResDevices(roomDevices);
                                                if (getInstance().getCurrentTarget() != 24) {
                                                    setCurrentTarget(-1);
                                                }
                                                callBack.onFail(code, desc, roomDevices);
                                            }
                                        }
                                    } else {
                                        panelJoinQuitRoomFailTimes = 0;
                                        if (DeviceManager.getInstance().getConnectDevice() == null) {
                                            if (getInstance().getCurrentTarget() != 24) {
                                                setCurrentTarget(-1);
                                            }
                                            callBack.onFail(901, null, null);
                                        } else {
                                            DeviceManager.getInstance().setNoResDevices(roomDevices);
                                            if (getInstance().getCurrentTarget() != 24) {
                                                setCurrentTarget(-1);
                                            }
                                            callBack.onFail(code, desc, roomDevices);
                                        }
                                    }
                                }
                            });
                }
            } else {
                // With no lights in the room, no groups are written or removed and the mesh is not
                // stopped; the panel joins or quits directly.
                if (join) {
                    device.JOIN_ROOM(new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String data, List<?> list) {
                            if (getInstance().getCurrentTarget() != 24) {
                                setCurrentTarget(-1);
                            }
                            callBack.onSuccess(200, null, null);
                        }

                        @Override
                        public void onFail(int code, String desc, List<?> list) {

                        }
                    });
                } else {
                    device.QUIT_ROOM(new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String data, List<?> list) {
                            if (getInstance().getCurrentTarget() != 24) {
                                setCurrentTarget(-1);
                            }
                            callBack.onSuccess(200, null, null);
                        }

                        @Override
                        public void onFail(int code, String desc, List<?> list) {

                        }
                    });
                }
            }
        } else {
            // Lights not online: the run ends with 910 before any request is sent.
            if (getInstance().getCurrentTarget() != 24) {
                setCurrentTarget(-1);
            }
            callBack.onFail(910, null, null);
        }
    }

}
