/*
 * Runs a background cleanup loop as an IntentService that re-arms itself through AlarmManager
 * every five seconds. Each run reads a counter from the intent's "times" extra and increments it.
 * Unless BusinessManager's current target is TARGET_PAIR, it deletes queued devices and, on every
 * tenth run, clears Ifttt data when no scene panels or sensors remain. circle() then stores the
 * counter back in the intent and reschedules. The device queue and the set of MACs with a delete
 * in flight are static, so they outlive each run, and every cleanup step does nothing for
 * TYPE_USER accounts.
 */
package com.ixvizo.sdk.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.manger.BroadCastManager;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.model.User;
import com.ixvizo.sdk.util.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeleteDeviceService extends IntentService {
    private static DeleteDeviceService service;
    private static Context mContext;
    /**
     * Run counter carried between runs in the intent extra; only its value modulo 10 is used, to
     * space out the Ifttt checks.
     */
    private int times;
    /**
     * Devices waiting to be deleted, unique by MAC compared without case; an entry leaves only
     * through removeDeviceFromList when its delete callback fires.
     */
    private static List<BaseControlDevice> needDeleteDeviceList = new ArrayList<>();
    /**
     * MACs whose delete request has been sent but not answered, so a slow device is not sent a
     * second delete on the next run. Copy-on-write iterators work on a snapshot, so isDeleting can
     * loop while callbacks remove entries.
     */
    private static List<String> deletingMacs = new CopyOnWriteArrayList<>();

    public DeleteDeviceService(){
        super("DeleteDeviceService");
    }

    /**
     * Android creates its own instance when it starts the service, so the instance returned here
     * is a separate one. addToNeedDeleteList still reaches the running worker because it only
     * touches the static queue.
     */
    public static DeleteDeviceService getInstance(){
        if(service == null){
            synchronized (DeleteDeviceService.class){
                if(service == null){
                    service = new DeleteDeviceService();
                }
            }
        }
        return service;
    }

    public static void startDeleteSevice(Context context){
        Intent intent = new Intent(context,DeleteDeviceService.class);
        // circle() schedules the next run with this context when it is set, else with the
        // application context.
        mContext = context;
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent != null){
            // The first delivery has no extra, so counting starts at 1. Example: an extra of 9
            // becomes 10, and 10 % 10 == 0 runs both Ifttt checks.
            times = intent.getIntExtra("times",0);
            times++;
            if(times == Integer.MAX_VALUE)times = 0;
            // While pairing is under way no cleanup runs, but circle() still reschedules so the
            // loop keeps going.
            if(BusinessManager.getInstance().getCurrentTarget() != BusinessManager.TARGET_PAIR){
                checkResetDeleteDevice();
                checkEmptyIftttDevice();
                checkEmptyIfttt();
            }
            circle(intent);
        }
    }

    /**
     * 判断场景开关/传感器是否存在，不存在删除场景
     */
    private void checkEmptyIfttt() {
        // On every tenth run, if the BLE list holds no PanelEuScene and no Sensor, all Ifttt
        // records are deleted.
        if((new PublicManager()).GET_CUR_USER().getLevel() != User.TYPE_USER){
            if(times % 10 == 0) {
                List<BaseControlDevice> devices = DeviceManager.getInstance().getBleList(true);
                List<BaseControlDevice> sensorAndPanel = new ArrayList<>();
                for(int i = 0;i < devices.size();i++){
                    if(devices.get(i) instanceof PanelEuScene || devices.get(i) instanceof Sensor){
                        sensorAndPanel.add(devices.get(i));
                    }
                }
                if(sensorAndPanel.size() == 0){
                    DataBaseUtil.deleteAllIfttts();
                }
            }
        }
    }

    /**
     * 判断场景开关是否存在，不存在删除关联设备
     */
    private void checkEmptyIftttDevice() {
        // On every tenth run, if the BLE list holds no PanelEuScene,
        // DataBaseUtil.deleteAllBaseControlDeviceIfttts runs; onHandleIntent calls this before
        // checkEmptyIfttt.
        if((new PublicManager()).GET_CUR_USER().getLevel() != User.TYPE_USER){
            if(times % 10 == 0) {
                List<BaseControlDevice> devices = DeviceManager.getInstance().getBleList(true);
                List<BaseControlDevice> panelEuScenes = new ArrayList<>();
                for(int i = 0;i < devices.size();i++){
                    if(devices.get(i) instanceof PanelEuScene){
                        panelEuScenes.add(devices.get(i));
                    }
                }
                if(panelEuScenes.size() == 0){
                    DataBaseUtil.deleteAllBaseControlDeviceIfttts();
                }
            }
        }
    }

    /**
     * Gives a room back to roomless devices whose product class and SKU are both 6. The room id is
     * the device name after 8 characters plus the stored opcode's length, and the device is saved
     * only if that room exists. Example: with opcode "AB", the id starts at index 10.
     */
    private void checkNoRoomAppPanel() {
        if((new PublicManager()).GET_CUR_USER().getLevel() != User.TYPE_USER){
            List<BaseControlDevice> devices = DeviceManager.getInstance().getBleList(true);
            List<BaseControlDevice> noRoomAppPanels = new ArrayList<>();
            for(int i = 0;i < devices.size() ;i++){
                if(devices.get(i).getProductClass() == 6 && devices.get(i).getProductSku() == 6){
                    noRoomAppPanels.add(devices.get(i));
                }
            }
            for(int i = 0;i < noRoomAppPanels.size();i++){
                if(noRoomAppPanels.get(i).getRoom() ==  null){
                    BaseControlDevice appPanel = noRoomAppPanels.get(i);
                    String showStr = appPanel.getDeviceName().substring(8 + ((String) SPUtils.get("opcode","")).length());
                    Room room = DataBaseUtil.getRoomById(showStr);
                    if(room != null){
                        appPanel.setRoom(room);
                        DataBaseUtil.saveBleDevice(appPanel,false,null);
                    }
                }
            }
        }
    }

    /**
     * 删除待删除列表中除当前连接设备以外的设备
     */
    private void checkResetDeleteDevice() {
        if((new PublicManager()).GET_CUR_USER().getLevel() != User.TYPE_USER){
            for(int i = 0;i< needDeleteDeviceList.size();i++) {
                final BaseControlDevice device = needDeleteDeviceList.get(i);
                if(isDeleting(device.getMac())) continue;
                // Deletes are sent only while OPGATTAdapter reports connect state 1; otherwise
                // queued devices wait for a later run.
                if(OPGATTAdapter.getInstance().getConnectState() == 1) {
                    // The currently connected device is skipped and stays queued until a run in
                    // which another device is current.
                    if(DeviceManager.getInstance().getCurrentDevice() == null || (DeviceManager.getInstance().getCurrentDevice() != null && !DeviceManager.getInstance().getCurrentDevice().getMac().equalsIgnoreCase(device.getMac()))) {
                        // Lights are deleted directly. Sensors and Panels that have a room are
                        // first taken out of the room's group. Any other type is neither deleted
                        // nor marked, so it stays queued.
                        if(device instanceof Light) {
                            deletingMacs.add(device.getMac());
                            // Success and failure both call removeDeviceFromList, so a failed
                            // delete is dropped from the queue, not retried.
                            device.DELETE(new IMsgCallBack() {
                                @Override
                                public void onSuccess(int reqtype, String mac, List<?> list) {
                                    removeDeviceFromList(device);
                                }

                                @Override
                                public void onFail(int reqtype, String errorMsg, List<?> list) {
                                    removeDeviceFromList(device);
                                }
                            },true);
                        }else if(device instanceof Sensor || device instanceof Panel){
                            // The MAC is marked before the asynchronous request, so later runs
                            // skip this device until a callback clears the mark.
                            deletingMacs.add(device.getMac());
                            if(device.getRoom() == null) {
                                device.DELETE(new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int reqtype, String mac, List<?> list) {
                                        removeDeviceFromList(device);
                                    }

                                    @Override
                                    public void onFail(int reqtype, String errorMsg, List<?> list) {
                                        removeDeviceFromList(device);
                                    }
                                },true);
                            }else{
                                // The delete follows the group removal whether that removal
                                // succeeds or fails.
                                BusinessManager.getInstance().addDelGroup(device, false, device.getRoom().getGpNo(), 0, new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int reqtype, String mac, List<?> list) {
                                        device.DELETE(new IMsgCallBack() {
                                            @Override
                                            public void onSuccess(int reqtype, String mac, List<?> list) {
                                                removeDeviceFromList(device);
                                            }

                                            @Override
                                            public void onFail(int reqtype, String errorMsg, List<?> list) {
                                                removeDeviceFromList(device);
                                            }
                                        },true);
                                    }

                                    @Override
                                    public void onFail(int reqtype, String errorMsg, List<?> list) {
                                        device.DELETE(new IMsgCallBack() {
                                            @Override
                                            public void onSuccess(int reqtype, String mac, List<?> list) {
                                                removeDeviceFromList(device);
                                            }

                                            @Override
                                            public void onFail(int reqtype, String errorMsg, List<?> list) {
                                                removeDeviceFromList(device);
                                            }
                                        },true);
                                    }
                                });
                            }
                        }
                        // A NOTIFY broadcast goes out for each eligible queued device on every
                        // pass, including devices of types that were not deleted.
                        Intent intent = new Intent("NOTIFY");
                        BroadCastManager.getInstance().sendBroadCast(intent);
                    }
                }
            }
        }
    }

    private static boolean isDeleting(String mac) {
        for(String m : deletingMacs){
            if(m.equalsIgnoreCase(mac)) return true;
        }
        return false;
    }

    private void removeDeviceFromList(BaseControlDevice device) {
        // Walks backwards so that removing by index never skips the next element.
        for(int k = deletingMacs.size() - 1;k >= 0;k--){
            if(deletingMacs.get(k).equalsIgnoreCase(device.getMac())) deletingMacs.remove(k);
        }
        // addToNeedDeleteList keeps MACs unique, so at most one entry matches here.
        for(int j = 0;j<needDeleteDeviceList.size();j++){
            if(needDeleteDeviceList.get(j).getMac().equalsIgnoreCase(device.getMac())){
                needDeleteDeviceList.remove(j);
            }
        }
    }

    private void circle(Intent intent) {
        if(mContext == null) mContext = getApplicationContext();
        AlarmManager manager = (AlarmManager) mContext.getSystemService(ALARM_SERVICE);
        intent.putExtra("times",times);
        // FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent and refreshes its
        // counter extra, and setRepeating with a matching PendingIntent replaces the earlier
        // alarm, so only one alarm stays active.
        PendingIntent pendIntent = PendingIntent.getService(mContext,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 5 * 1000, 5 * 1000, pendIntent);
    }

    /**
     * Matches MACs without regard to case, so a device is queued only once even when it is passed
     * in as a different object.
     */
    public void addToNeedDeleteList(BaseControlDevice device){
        for(int i = 0;i<needDeleteDeviceList.size();i++){
            if(needDeleteDeviceList.get(i).getMac().equalsIgnoreCase(device.getMac())){
                return;
            }
        }
        needDeleteDeviceList.add(device);
    }
}
