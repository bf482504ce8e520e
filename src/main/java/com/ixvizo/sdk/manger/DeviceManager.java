/*
 * Keeps an in-memory device registry as one lazily created singleton. bleList holds the
 * BaseControlDevice entries and is reloaded from the database on a background thread by
 * initBleList. scanList, briefSearchList and forgetNewNetDeviceList are side lists that keep at
 * most one entry per MAC, compared ignoring case. A pool of free short IDs from 2 to 240 is
 * rebuilt from bleList by initUnGiveNetWorkIDs and handed out from its head by assignShortID,
 * which addOrUpdateBriefScanDevice uses for new devices. Methods that rewrite or copy bleList lock
 * AreaManager.class and then DeviceManager.class, in that order; getBleList hands out clones,
 * while the lookups return the stored objects.
 */
package com.ixvizo.sdk.manger;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvizo.sdk.bleinterface.IMethod_StartingUpTimeAndPowerOnTime;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.device.DeviceFactory;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightCommercialMin1;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.device.PanelVirtual;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.JsonUtils;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SKUUtil;
import com.ixvizo.sdk.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager {

    /**
     * Returns true for any argument, including null or an empty list; the list is never read.
     */
    public boolean isLightOnline(List<BaseControlDevice> lightDeviceInfos) {
        return true;
    }


    /**
     * Created once in the constructor and only changed in place, never reassigned, so the
     * class-level locks taken around it cover every reference to it.
     */
    private List<BaseControlDevice> bleList;
    /**
     * Its MAC is also persisted under "device_mac" by setCurrentDevice, which lets
     * getCurrentDevice find it again after a reload.
     */
    private BaseControlDevice currentDevice;
    private BridgeDevice connectDevice;
    /**
     * Only written by setLastConnectDevice, which copies the current connectDevice reference.
     */
    private BridgeDevice lastConnectedDevice;//上一个连接的网关设备
    /**
     * Holds one BridgeDevice per MAC; addScanDeviceToList replaces an entry in place when the same
     * MAC is seen again.
     */
    private List<BridgeDevice> scanList;
    /**
     * volatile so the double-checked locking in getInstance never hands out a reference before the
     * constructor's writes are visible.
     */
    private static volatile DeviceManager mDeviceManger;
    //(发现列表)
    private List<BaseControlDevice> briefSearchList;
    //升级
    private BaseControlDevice currentSingleOtaDevice;
    private List<BaseControlDevice> forgetNewNetDeviceList;
    private int curNetWorkID = 1;
    /**
     * Free short IDs, filled by initUnGiveNetWorkIDs and consumed from index 0 by assignShortID;
     * empty until the first fill.
     */
    private List<Short> unGiveNetWorkIDs;
    /**
     * Inclusive upper bound of the pool; since the pool starts at 2 it holds at most 239 IDs.
     */
    private static final short NUM_SHORT_ID = 240;
    /**
     * Written by the reload thread's callback and polled by getCurrentDevice's loop; volatile
     * makes the callback's write visible to the polling thread.
     */
    private volatile boolean initOK = false;
    private List<BaseControlDevice> noResDevices;

    /**
     * Purges entries that fail SKUUtil.isDeviceOfCL from the shared bleList itself, then returns a
     * new list of clone() results; when bViretualPanel is false, PanelVirtual entries are left out
     * of that copy. A device whose clone throws CloneNotSupportedException is missing from the
     * result.
     */
    public List<BaseControlDevice> getBleList(boolean bViretualPanel) {
        synchronized (AreaManager.class) {
            synchronized (DeviceManager.class) {
                //去除非法的设备
                for (int i = 0; i < bleList.size(); i++) {
                    // After a removal, i-- keeps the index on the element that shifted down: with
                    // [A, B, C] and B invalid, i=1 removes B, drops back to 0, and the next step
                    // checks C at index 1.
                    if (!SKUUtil.isDeviceOfCL(bleList.get(i))) {
                        LogUtils.d("Jas", bleList.get(i).getMac() + " ===========instanceof BaseControlDevice");
                        bleList.remove(i);
                        i--;
                    }
                }

                // Both branches build the same clone list; only this branch then drops virtual
                // panels.
                if(!bViretualPanel){
                    List<BaseControlDevice> temp = new ArrayList<>();
                    for (int i = 0; i < bleList.size(); i++) {
                        try {
                            temp.add((BaseControlDevice) bleList.get(i).clone());
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                    //在区域等地方需要过滤虚拟按键的情况
                    for(int i=0;i<temp.size();i++){
                        // The filter runs on the copy, so virtual panels stay in bleList and are
                        // returned when bViretualPanel is true.
                        if(temp.get(i) instanceof PanelVirtual){
                            temp.remove(i);
                            i--;
                        }
                    }
                    return temp;
                }

                List<BaseControlDevice> temp = new ArrayList<>();
                for (int i = 0; i < bleList.size(); i++) {
                    try {
                        temp.add((BaseControlDevice) bleList.get(i).clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }

                return temp;
            }
        }
    }

    /**
     * Replaces every bleList entry whose MAC matches a device in listArg, storing listArg's own
     * objects; devices with no match are not added. If listArg repeats a MAC, the later entry
     * wins.
     */
    public void updateBleList(List<BaseControlDevice> listArg){

        LogUtils.d("Jas add_quit", "updateBleList()");

        synchronized (AreaManager.class) {
            synchronized (DeviceManager.class) {
                //遍历bleList，将mac相等的设备向他的地址放入新设备。
                for(int i=0;i<listArg.size();i++){
                    BaseControlDevice newDevice = listArg.get(i);

                    for(int j=0;j<bleList.size();j++){
                        if(newDevice.getMac().equalsIgnoreCase(bleList.get(j).getMac())){
                            bleList.set(j,newDevice);
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes only the first entry whose MAC matches ignoring case; an unknown MAC leaves the list
     * unchanged.
     */
    public void deleteDeviceBymac(String mac) {
        LogUtils.d("jas", "从bleList里面删除设备" + mac);

        synchronized (AreaManager.class) {
            synchronized (DeviceManager.class) {

                for(int i=0;i<bleList.size();i++){
                    if(bleList.get(i).getMac().equalsIgnoreCase(mac)){
                        bleList.remove(i);
                        break;
                    }
                }
            }
        }
    }


    /**
     * Returns the live list, so a caller that changes it changes the manager's state.
     */
    public List<BridgeDevice> getScanList() {
        return scanList;
    }

    public void setScanList(List<BridgeDevice> scanList) {
        this.scanList = scanList;
    }

    /**
     * Returns the live list; updateBriefSearchList or setBriefSearchList later replace the
     * reference, and a list fetched earlier then no longer reflects the manager.
     */
    public List<BaseControlDevice> getBriefSearchList() {
        return briefSearchList;
    }

    public void setBriefSearchList(List<BaseControlDevice> briefSearchList) {
        this.briefSearchList = briefSearchList;
    }


    public BridgeDevice getLastConnectedDevice() {
        return lastConnectedDevice;
    }

    public BridgeDevice getConnectDevice() {
        return connectDevice;
    }

    public void setConnectDevice(BridgeDevice connectDevice) {
        this.connectDevice = connectDevice;
    }


    public List<BaseControlDevice> getForgetNewNetDeviceList() {
        return forgetNewNetDeviceList;
    }

    public void setForgetNewNetDeviceList(List<BaseControlDevice> forgetNewNetDeviceList) {
        this.forgetNewNetDeviceList = forgetNewNetDeviceList;
    }

    public void setCurrentDevice(BaseControlDevice currentDevice) {
        // The MAC is persisted before the field is set; a null argument throws at getMac and
        // leaves both unchanged.
        SPUtils.put("device_mac", currentDevice.getMac());
        this.currentDevice = currentDevice;
    }

    /**
     * When no device is cached, this starts a reload through initBleList, blocks the calling
     * thread until the reload's callback sets initOK (at least the reload's 500 ms sleep), then
     * picks the device whose MAC matches the persisted one. The caller must not hold the
     * AreaManager.class or DeviceManager.class locks here, because the reload thread needs both
     * before it can call back.
     */
    public BaseControlDevice getCurrentDevice() {
        if (currentDevice == null) {
            initOK = false;
            String mac = (String) SPUtils.get("device_mac", "");
            LogUtils.d("Jas", "initBleList1");
            initBleList(new IMsgCallBack() {
                @Override
                public void onSuccess(int responseCode, String msg, List<?> list) {
                    initOK = true;
                }

                @Override
                public void onFail(int responseCode, String msg, List<?> list) {
                    initOK = true;
                }
            });
            //等待后台线程重新加载完设备列表
            while (true) {
                // The loop exits only after one of the callbacks sets initOK; initBleList calls
                // onSuccess once it has finished rebuilding bleList.
                if (initOK) {
                    break;
                }
            }
            // Takes the last match. If no entry matches, including when no MAC was stored, null is
            // returned and the next call reloads again.
            for (int i = 0; i < bleList.size(); i++) {
                if (mac.equalsIgnoreCase(bleList.get(i).getMac())) {
                    currentDevice = bleList.get(i);
                }
            }
            // Reset so the wait in a later call cannot be satisfied by this reload's flag.
            initOK = false;
            return currentDevice;
        }
        return currentDevice;
    }

    /**
     * Rebuilds the pool as 2..240 minus the IDs used in bleList, then rotates it to start just
     * above the highest used ID. Example: IDs in use {2, 3, 5} leave [4, 6, 7, ..., 240] with
     * maxId 5; 6 sits at index 1, so 4 moves to the end, giving [6, 7, ..., 240, 4]. With no
     * devices maxId is 0, 1 is not in the pool, and no rotation happens. This method takes no
     * lock.
     */
    public void initUnGiveNetWorkIDs(){
        unGiveNetWorkIDs.clear();
        for(short i = 2;i<=NUM_SHORT_ID;i++){
            unGiveNetWorkIDs.add(i);
        }
        //找出现在已经有的网络ID
        short maxId = 0;
        // Each used ID removes one pool entry; IDs outside 2..240 find no match and only affect
        // maxId.
        for(int i=0;i<bleList.size();i++){
            short id = bleList.get(i).getShortID();
            if(id > maxId){
                maxId = id;
            }
            //从现有的列表里面删除已经用掉的ID
            for(int j=0;j<unGiveNetWorkIDs.size();){
                if(id == unGiveNetWorkIDs.get(j)){
                    unGiveNetWorkIDs.remove(j);
                    break;
                }else{
                    j++;
                }
            }
        }

        //找出下标值，让从那个下标值开始，这部分插到最后去
        int index = 0;

        // Pool values are distinct, so at most one index matches; without a match index stays 0.
        for(int i=0;i<unGiveNetWorkIDs.size();i++){
            if(maxId+1 == unGiveNetWorkIDs.get(i)){
                index = i;
            }
        }

        // Entries appended here land past index, so the loop copies exactly the first index
        // entries to the tail.
        for(int i=0;i<unGiveNetWorkIDs.size();i++){
            if(i < index){
                unGiveNetWorkIDs.add(unGiveNetWorkIDs.get(i));
            }
        }
        // Removing the same count from the front completes the rotation.
        for(int i=0;i < index;i++){
            unGiveNetWorkIDs.remove(0);
        }
    }

    /**
     * Hands out and removes the head of the pool. On an empty pool, ArrayList.get(0) throws
     * IndexOutOfBoundsException, so initUnGiveNetWorkIDs must have filled it first.
     */
    public short assignShortID(){
        short id = unGiveNetWorkIDs.get(0);
        unGiveNetWorkIDs.remove(0);
        return id;
    }

    /**
     * currentDevice, connectDevice and noResDevices start as null, and the ID pool starts empty.
     */
    private DeviceManager() {
        bleList = new ArrayList<>();

        scanList = new ArrayList<>();
        briefSearchList = new ArrayList<>();

        forgetNewNetDeviceList = new ArrayList<>();

        curNetWorkID = 1;
        unGiveNetWorkIDs = new ArrayList<>();
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances.
     */
    public static DeviceManager getInstance() {
        if (null == mDeviceManger) {
            synchronized (DeviceManager.class) {
                if (null == mDeviceManger) {
                    mDeviceManger = new DeviceManager();
                }
            }
        }
        return mDeviceManger;
    }

    /**
     * Takes no lock. Keeps one BridgeDevice per MAC: a known MAC is replaced in place and the
     * method returns without a broadcast, while a new MAC is appended and announced with a LOG_GET
     * broadcast carrying the log text.
     */
    public void addScanDeviceToList(BridgeDevice bridgeDeviceInfo) {

        LogUtils.d("Jas", "准备添加到扫描列表");
        //第一个扫描的设备直接添加进去
        if (scanList.size() == 0) {
            scanList.add(bridgeDeviceInfo);
            LogUtils.d("Jas", "添加1个新设备到扫描列表:" + bridgeDeviceInfo.getMac());
            Intent intent = new Intent("LOG_GET");
            intent.putExtra("log","添加1个新设备到扫描列表:" + bridgeDeviceInfo.getMac());
            BroadCastManager.getInstance().sendBroadCast(intent);
        } else {
            //列表不为空的时候，先判断当前扫描到的设备是否在列表中
            for (int i = 0; i < scanList.size(); i++) {
                // Replacing rather than skipping keeps the latest advertisement's data, such as
                // signal strength, for that MAC.
                if (scanList.get(i).getMac().equalsIgnoreCase(bridgeDeviceInfo.getMac())) {

                    scanList.set(i, bridgeDeviceInfo);
                    LogUtils.d("Jas", "更新信号强度: "+bridgeDeviceInfo.getMac());
                    return;
                }
            }
            //不在列表中时，添加进去
            scanList.add(bridgeDeviceInfo);
            LogUtils.d("Jas", "添加" + scanList.size() + "个新设备到扫描列表:" + bridgeDeviceInfo.getMac());
            Intent intent = new Intent("LOG_GET");
            intent.putExtra("log", "添加" + scanList.size() + "个新设备到扫描列表:" + bridgeDeviceInfo.getMac());
            BroadCastManager.getInstance().sendBroadCast(intent);
        }
    }

    //往列表中添加，或者更新一个
    public boolean addBleDeviceToList(BaseControlDevice bleDeviceInfo) {
        // Returns true when the device was appended and false when an entry with the same MAC was
        // replaced in place. Locks only DeviceManager.class.
        LogUtils.d("Jas add_quit", "addBleDeviceToList()");

        synchronized (DeviceManager.class) {
            if (bleList.size() == 0) {
                LogUtils.d("Jas", "factory5");
                DeviceFactory.getInstance().getDevice(bleDeviceInfo.getProductSku(), bleDeviceInfo.getProductClass());
                bleList.add(bleDeviceInfo);
                LogUtils.d("Jas", "列表空，添加1个新设备到最终列表:" + bleDeviceInfo.getMac() + " " + bleDeviceInfo.getShortID());
                Intent intent = new Intent("LOG_GET");
                intent.putExtra("log", "添加1个新设备到最终列表:" + bleDeviceInfo.getMac() + " " + bleDeviceInfo.getShortID());
                BroadCastManager.getInstance().sendBroadCast(intent);
                return true;
            } else {
                for (int i = 0; i < bleList.size(); i++) {
                    if (bleList.get(i).getMac().equalsIgnoreCase(bleDeviceInfo.getMac())) {
                        //遍历所有设备，如果列表里面已有一样的设备，那么更新它

                        LogUtils.d("Jas", bleDeviceInfo.getMac() + " 设备已存在，更新信息 ");
                        if (bleDeviceInfo.getRoom() != null) {
                            LogUtils.d("Jas", "更新设备信息房间：" + bleDeviceInfo.getRoom().getAreaName());
                        }
                        // The new object takes the old one's position, so list order stays stable
                        // across updates.
                        bleList.set(i, bleDeviceInfo);
                        return false;
                    }
                }

                //列表中没有这个相同的设备，添加进去
                bleList.add(bleDeviceInfo);
                LogUtils.d("Jas", "添加" + bleList.size() + "个新设备到最终列表:" + bleDeviceInfo.getMac() + " " +bleDeviceInfo.getShortID());
                Intent intent = new Intent("LOG_GET");
                intent.putExtra("log", "添加" + bleList.size() + "个新设备到最终列表:"+ bleDeviceInfo.getMac() + " " + bleDeviceInfo.getShortID());
                BroadCastManager.getInstance().sendBroadCast(intent);
            }
            return true;
        }

    }

    //往概要搜索列表中添加，可以选择是否要更新掉shortID
    //return true:列表中没有该设备，进行了添加操作  false:列表中已有该设备，进行了更新操作
    public boolean addOrUpdateBriefScanDevice(BaseControlDevice bleDeviceInfo, boolean bNeedUpdateShortID) {
        // A short ID is drawn from the pool only for a device new to the list; an existing entry
        // keeps the short ID carried by the argument even when bNeedUpdateShortID is true.
        LogUtils.d("Jas", "是否需要更新短地址needAssignShortId：" + bNeedUpdateShortID);
        if (briefSearchList.size() == 0) {
            if (bNeedUpdateShortID) {
                // assignShortID throws when the pool is empty, so the pool must be filled before
                // new devices arrive with bNeedUpdateShortID set.
                bleDeviceInfo.setShortID(DeviceManager.getInstance().assignShortID());
            }
            briefSearchList.add(bleDeviceInfo);
            LogUtils.d("Jas", "添加1个新设备到概要搜索列表:" + bleDeviceInfo.getMac() + " 11更新后短地址shortId:" + bleDeviceInfo.getShortID());
            return true;
        } else {
            for (int i = 0; i < briefSearchList.size(); i++) {
                if (briefSearchList.get(i).getMac().equalsIgnoreCase(bleDeviceInfo.getMac())) {
                    LogUtils.d("Jas", "设备已经在概要搜索列表:" + bleDeviceInfo.getMac() + " shortID：" + briefSearchList.get(i).getShortID());
                    // The stored object becomes the argument itself, so clearing the short-ID flag
                    // on the next line also changes the caller's object.
                    briefSearchList.set(i, bleDeviceInfo);
                    briefSearchList.get(i).setShortIdSet(false);
                    // Only updates: bleList entries with matching MACs are replaced by the
                    // brief-list objects, and devices not already in bleList are not added.
                    DeviceManager.getInstance().updateBleList(briefSearchList);
                    return false;
                }
            }

            //列表中没有这个相同的设备，添加进去
            if (bNeedUpdateShortID) {
                bleDeviceInfo.setShortID(DeviceManager.getInstance().assignShortID());
            }

            briefSearchList.add(bleDeviceInfo);
            LogUtils.d("Jas", "添加" + briefSearchList.size() + "个新设备到概要搜索列表:" + bleDeviceInfo.getMac() +  "  22更新后短地址shortId:" + bleDeviceInfo.getShortID());
            return true;
        }
    }

    /**
     * Clears in place, so a list obtained earlier from getScanList is emptied as well.
     */
    public void initScanList() {
        scanList.clear();
    }

    public void initBriefList() {
        briefSearchList.clear();
    }

    public void emptyBriefList() {
        briefSearchList.clear();
    }

    //在后台线程从数据库重新加载设备列表，并保留内存中原有的在线、通知等状态
    public void initBleList(IMsgCallBack cb) {
        // Steps inside the locks: snapshot the old entries, sleep 500 ms, load the database list,
        // rebuild each loaded entry as a fresh factory device with its stored fields, then copy
        // runtime state back from the snapshot. Entries that exist only in the snapshot are
        // dropped. cb may be null; when given, only onSuccess(200, null, null) is called.
        LogUtils.d("Jas add_quit", "initBleList()");

        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (AreaManager.class) {
                    synchronized (DeviceManager.class) {
                        List<BaseControlDevice> tempBleList = new ArrayList<>();
                        // The snapshot holds the same objects as before the reload, so the second
                        // pass can read their online, notify and state fields after bleList is
                        // cleared.
                        tempBleList.addAll(bleList);
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {

                            e.printStackTrace();
                        }
                        bleList.clear();
                        bleList.addAll(DataBaseUtil.getBleList());


                        List<BaseControlDevice> tempBleList2 = new ArrayList<>();
                        // A separate copy is needed because the loop below replaces and removes
                        // entries of bleList while reading the loaded values.
                        tempBleList2.addAll(bleList);
                        LogUtils.d("Jas", "factory6");
                        for (int i = 0; i < bleList.size(); i++) {
                            for (int j = 0; j < tempBleList2.size(); j++) {
                                if (bleList.get(i).getMac().equalsIgnoreCase(tempBleList2.get(j).getMac())) {
                                    // The factory picks the concrete subclass from the stored SKU
                                    // and product class; the copied fields below bring the loaded
                                    // values over.
                                    BaseControlDevice device = DeviceFactory.getInstance().getDevice(tempBleList2.get(j).getProductSku(), tempBleList2.get(j).getProductClass());
                                    if (!SKUUtil.isDeviceOfCL(device)) {
                                        device = DeviceFactory.getInstance().getDevice(tempBleList2.get(j).getProductSku(), tempBleList2.get(j).getProductClass());
                                    }

                                    device.setShortID(tempBleList2.get(j).getShortID());
                                    device.setRoom(tempBleList2.get(j).getRoom());
                                    device.setProductSku(tempBleList2.get(j).getProductSku());
                                    device.setMac(tempBleList2.get(j).getMac());
                                    device.setDeviceName(tempBleList2.get(j).getDeviceName());
                                    device.setGpNo(tempBleList2.get(j).getGpNo());
                                    device.setProductClass(tempBleList2.get(j).getProductClass());
                                    device.setShare(tempBleList2.get(j).isShare());
                                    device.setState(tempBleList2.get(j).getState());
                                    device.setSwitchState(tempBleList2.get(j).getSwitchState());
                                    device.setVersion(tempBleList2.get(j).getVersion());
                                    device.setNew(tempBleList2.get(j).isNew());
                                    device.setRssi(tempBleList2.get(j).getRssi());

                                    // Panels other than PanelDimmingModuleEight are marked online
                                    // whatever was stored; every other device keeps its stored
                                    // flag.
                                    if (device instanceof Panel) {
                                        if (device instanceof PanelDimmingModuleEight) {
                                            device.setOnline(tempBleList2.get(j).isOnline());
                                        } else {
                                            device.setOnline(true);
                                        }
                                    } else {
                                        device.setOnline(tempBleList2.get(j).isOnline());
                                    }


                                    String detailJson = tempBleList2.get(j).getDetailJson();
                                    device.setDetailJson(detailJson);
                                    LogUtils.d("jas", "7更新detailjson的数据：" + detailJson);

                                    // Runs after detailJson is set, so the device's own handling
                                    // sees the stored JSON.
                                    device.dealSeifBusiness();

                                    // Only devices that pass SKUUtil.isDeviceOfCL replace the
                                    // loaded entry. Others are removed when their product class is
                                    // 12288 and otherwise stay as the database loaded them.
                                    if (i < bleList.size() && bleList.get(i).getMac().equalsIgnoreCase(device.getMac())) {
                                        if (SKUUtil.isDeviceOfCL(device)) {
                                            if (device instanceof Light) {
                                                // getIntValue yields 0 for a missing key, so a Light
                                                // whose JSON lacks the start-up fields gets 0 for
                                                // each of them.
                                                JSONObject obj = JSON.parseObject(device.getDetailJson());
                                                if (obj != null) {
                                                    int jiejiaotype = obj.getIntValue("startUpType");
                                                    int jiejiaoL = obj.getIntValue("startUpBright");
                                                    int jiejiaoC = obj.getIntValue("startUpCct");

                                                    ((Light) device).setStartUpType(jiejiaotype);
                                                    ((Light) device).setStartUpBright(jiejiaoL);
                                                    ((Light) device).setStartUpCct(jiejiaoC);

                                                    if (device instanceof LightRemoteControlSpotLight) {
                                                        int showAngel = obj.getIntValue("startUpShowstate");
                                                        int updown = obj.getIntValue("startUpAngelvertical");
                                                        int leftright = obj.getIntValue("startUpAngelhorizontal");

                                                        ((LightRemoteControlSpotLight) device).setStartUpShowstate(showAngel);
                                                        ((LightRemoteControlSpotLight) device).setStartUpAngelvertical(updown);
                                                        ((LightRemoteControlSpotLight) device).setStartUpAngelhorizontal(leftright);
                                                    }

                                                    if (device instanceof LightCommercialMin1) {
                                                        // resetMode is applied only for SKU 1299, and a 0
                                                        // value leaves the factory default in place.
                                                        if(device.getProductSku() == 1299) {
                                                            int resetmode = obj.getIntValue("resetMode");
                                                            if (resetmode != 0) {
                                                                ((Light) device).setResetMode(resetmode);
                                                            }
                                                        }
                                                    }

                                                    // Set for every Light with parsed JSON, not only the
                                                    // subclasses above.
                                                    device.setEnergy(obj.getIntValue("energy"));

                                                    // These two values are written straight to fields
                                                    // for any device implementing
                                                    // IMethod_StartingUpTimeAndPowerOnTime.
                                                    if(device instanceof IMethod_StartingUpTimeAndPowerOnTime){
                                                        int powerondelay = obj.getIntValue("powerontime");
                                                        int pontime = obj.getIntValue("startinguptime");
                                                        device.powerontime = powerondelay;
                                                        device.startinguptime = pontime;
                                                    }

                                                }
                                            }
                                            bleList.set(i, device);

                                        } else {
                                            if (device.getProductClass() == 12288) {
                                                bleList.remove(i);
                                                // i-- keeps the next loaded entry at the same index
                                                // after the removal.
                                                i--;
                                            }
                                        }

                                    }

                                    // Stops at the first MAC match in the copy, so each loaded
                                    // entry is rebuilt once.
                                    break;
                                }
                            }
                        }

                        // Restores runtime state from before the reload: online, forget flag,
                        // notify info and state come from the snapshot, with the same panel rule
                        // as above. Devices new in the database keep what the rebuild gave them.
                        for (int i = 0; i < bleList.size(); i++) {
                            for (int j = 0; j < tempBleList.size(); j++) {
                                if (bleList.get(i).getMac().equalsIgnoreCase(tempBleList.get(j).getMac())) {
                                    if (bleList.get(i) instanceof Panel && !(bleList.get(i) instanceof PanelDimmingModuleEight)) {
                                        bleList.get(i).setOnline(true);
                                    } else {
                                        bleList.get(i).setOnline(tempBleList.get(j).isOnline());
                                    }
                                    bleList.get(i).setForgetDevice(tempBleList.get(j).isForgetDevice());
                                    bleList.get(i).setNotifyInfo(tempBleList.get(j));
                                    bleList.get(i).setGetNotify(tempBleList.get(j).isGetNotify());
                                    bleList.get(i).setState(tempBleList.get(j).getState());
                                    break;
                                }
                            }
                        }

                        if (cb != null) {
                            cb.onSuccess(200, null, null);
                        }
                    }
                }
            }
        }).start();

    }

    /**
     * Copies the reference, so a null connectDevice clears the last connected device too.
     */
    public void setLastConnectDevice() {
        lastConnectedDevice = connectDevice;
    }



    //复制一份bleList
    private List<BaseControlDevice> mergeBleListToBriefList(){
        List<BaseControlDevice> list = new ArrayList<>();
        for(int i=0;i<bleList.size();i++){
            list.add(bleList.get(i));
        }

        return list;
    }

    /**
     * Swaps the reference instead of copying, so the caller's list becomes the brief list.
     */
    public void updateBriefSearchList(List<BaseControlDevice> list) {
        briefSearchList = list;
    }

    @Deprecated
    public void deleteShortIdUnConfirmDeviceInBriefList() {


        for(int i=0;i<briefSearchList.size();i++){
            briefSearchList.remove(i);
            i--;
        }
    }

    //删除briefSearchList的设备
    public void deleteBriefDevice(BaseControlDevice device) {
        for (int i = 0; i < briefSearchList.size(); i++) {
            if(briefSearchList.get(i).getMac().equalsIgnoreCase(device.getMac())){
                briefSearchList.remove(i);
            }
        }
    }


    /**
     * Keeps one entry per MAC: a known MAC is replaced at its current position, and a new one is
     * appended.
     */
    public void addForgetNewNetDevice(BaseControlDevice deviceinfo) {
        for (int i = 0; i < forgetNewNetDeviceList.size(); i++) {
            if (deviceinfo.getMac().equalsIgnoreCase(forgetNewNetDeviceList.get(i).getMac())) {
                forgetNewNetDeviceList.set(i, deviceinfo);
                return;
            }
        }
        forgetNewNetDeviceList.add(deviceinfo);
    }

    public void initForgetNewNetList() {
        forgetNewNetDeviceList.clear();
    }

    /**
     * Works on getBleList(false), so the result holds clones with invalid devices and virtual
     * panels left out, and only those without a room. getBleList takes the same two locks again;
     * Java monitors are reentrant, so this does not block.
     */
    public List<BaseControlDevice> getNoRoomBleList() {
        synchronized (AreaManager.class) {
            synchronized (DeviceManager.class) {
                List<BaseControlDevice> noRoomList = new ArrayList<>();
                List<BaseControlDevice> temp = new ArrayList<>();
                temp.addAll(DeviceManager.getInstance().getBleList(false));
                for (int i = 0; i < temp.size(); i++) {
                    temp.get(i).setNew(false);
                    if (temp.get(i).getRoom() == null) {
                        noRoomList.add(temp.get(i));
                    }
                }
                return noRoomList;
            }
        }
    }

    /**
     * Matches on short ID, not MAC, and removes only the first entry with that ID.
     */
    public void removeBleDevice(BaseControlDevice device) {
        synchronized (DeviceManager.class) {
            for (int i = 0; i < bleList.size(); i++) {
                if (bleList.get(i).getShortID() == device.getShortID()) {
                    bleList.remove(i);
                    return;
                }
            }
        }
    }

    public void setNoResDevices(List<BaseControlDevice> noResDevices) {
        this.noResDevices = noResDevices;
    }

    public List<BaseControlDevice> getNoResDevices() {
        return noResDevices;
    }


    /**
     * Returns the stored object, not a copy, for the first entry with this short ID, or null.
     * Takes no lock.
     */
    public BaseControlDevice getDeviceByShortId(short shortId) {
        for (int i = 0; i < bleList.size(); i++) {
            if (shortId == bleList.get(i).getShortID()) {
                return bleList.get(i);
            }
        }
        return null;
    }

    //通过mac获取设备
    public BaseControlDevice getDeviceByMac(String mac) {
        // The argument is the receiver of equalsIgnoreCase, so a null MAC throws instead of
        // returning null.
        synchronized (DeviceManager.class) {
            for (int i = 0; i < bleList.size(); i++) {
                if (mac.equalsIgnoreCase(bleList.get(i).getMac())) {
                    return bleList.get(i);
                }
            }
            return null;
        }
    }

    /**
     * Only Light devices whose room ID matches ignoring case are checked, on cloned entries. A
     * room with no such lights counts as online.
     */
    public boolean isRoomLightOnline(String roomID) {
        List<BaseControlDevice> blelist = DeviceManager.getInstance().getBleList(false);
        for (int i = 0; i < blelist.size(); i++) {
            if (blelist.get(i).getRoom() != null) {
                if (blelist.get(i).getRoom().getRoomId().equalsIgnoreCase(roomID)) {
                    if (blelist.get(i) instanceof Light) {
                        if (!blelist.get(i).isOnline()) {
                            LogUtils.d("jas", "判断房间内的设备是否都在线，其中设备不在线name ：" + blelist.get(i).getDeviceName() + "   mac：" + blelist.get(i).getMac());
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    public void updateBleListItem(BaseControlDevice newDevice) {
        // Delegates without a database update flag, that is with bNeedUpdateDB false.
        updateBleListItem(newDevice, false);
    }


    /**
     * For every entry with the same MAC, rebuilds the device's detailJson, stores the new object
     * in that slot and passes it to DataBaseUtil.saveBleDevice with bNeedUpdateDB. Panels store
     * only their buttons as JSON; other devices store their full Gson form.
     */
    public void updateBleListItem(BaseControlDevice newDevice, boolean bNeedUpdateDB) {
        LogUtils.d("Jas add_quit", "updateBleListItem()");

        synchronized (AreaManager.class) {
            synchronized (DeviceManager.class) {
                for (int i = 0; i < bleList.size(); i++) {
                    if (bleList.get(i).getMac().equalsIgnoreCase(newDevice.getMac())) {
                        String detailJson = null;

                        // Clearing first keeps the old detailJson out of the new serialization,
                        // since Gson skips null fields by default.
                        newDevice.setDetailJson(null);

                        if (newDevice instanceof Panel) {
                            Panel panel = (Panel) newDevice;
                            detailJson = new Gson().toJson(panel.getButtons());
                        } else {
                            if (newDevice.getRoom() != null) {
                                Room room = null;
                                try {
                                    // The device gets a cloned room with no device list, so the
                                    // room's devices are not serialized with it. If the clone
                                    // throws, room stays null and the device's room is set to
                                    // null.
                                    room = (Room)newDevice.getRoom().clone();
                                    room.setDevices(null);
                                } catch (CloneNotSupportedException e) {
                                    e.printStackTrace();
                                }

                                newDevice.setRoom(room);
                            }

                            detailJson = new Gson().toJson(newDevice);
                        }

                        newDevice.setDetailJson(detailJson);
                        LogUtils.d("jas", "1更新detailjson的数据1：" + detailJson);
                        bleList.set(i, newDevice);
                        DataBaseUtil.saveBleDevice(newDevice, bNeedUpdateDB, null);
                    }
                }
            }
        }
    }

    /**
     * Same flow as the two-argument overload, but the room is serialized as it is, and bUseGson
     * picks Gson or JsonUtils.EntityToJson for non-panel devices.
     */
    public void updateBleListItem(BaseControlDevice newDevice, boolean bNeedUpdateDB, boolean bUseGson) {
        LogUtils.d("Jas add_quit", "updateBleListItem()");

        synchronized (AreaManager.class) {
            synchronized (DeviceManager.class) {
                for (int i = 0; i < bleList.size(); i++) {
                    if (bleList.get(i).getMac().equalsIgnoreCase(newDevice.getMac())) {
                        String detailJson = null;
                        newDevice.setDetailJson(null);
                        if (newDevice instanceof Panel) {
                            Panel panel = (Panel) newDevice;
                            detailJson = new Gson().toJson(panel.getButtons());
                        } else {
                            if(bUseGson){
                                detailJson = new Gson().toJson(newDevice);
                            }else{
                                detailJson = JsonUtils.EntityToJson(newDevice);
                            }

                        }
                        newDevice.setDetailJson(detailJson);
                        LogUtils.d("jas", "1更新detailjson的数据2：" + detailJson);
                        bleList.set(i, newDevice);
                        DataBaseUtil.saveBleDevice(newDevice, bNeedUpdateDB, null);
                    }
                }
            }
        }
    }




    /**
     * Java picks this overload for a Short object argument and the other one for a primitive
     * short. Returns the stored object or null.
     */
    public BaseControlDevice getDeviceByShortId(Short shortId) {
        for (BaseControlDevice ble : bleList) {
            if (ble.getShortID() == shortId) {
                return ble;
            }
        }
        return null;
    }



    public void setCurrentSingleOtaDeviceMac(BaseControlDevice currentSingleOtaDeviceMac) {
        // Only the MAC is persisted; the currentSingleOtaDevice field is not set here.
        SPUtils.put("single_ota_mac", currentSingleOtaDeviceMac.getMac());
    }

    public String getCurrentSingleOtaDeviceMac(){
        // Returns an empty string when nothing has been stored.
        return (String) SPUtils.get("single_ota_mac","");
    }

    //获取和当前选中的设备同一个类型的设备的个数
    public int getSameTypeDeviceNum(BaseControlDevice currentOtaDevice) {
        // Classes are matched by simple name, ignoring case, so same-named classes in different
        // packages count together. The result numbers the device after the others, so a stored
        // copy with its own MAC is not counted again.
        int num = 1;
        // Example: with the current device and two other devices of the same class in bleList, num
        // goes from 1 to 3.
        for (int i = 0; i < bleList.size(); i++) {
            //判断是否是同一类型
            if (bleList.get(i).getClass().getSimpleName().equalsIgnoreCase(currentOtaDevice.getClass().getSimpleName())
                    && !bleList.get(i).getMac().equalsIgnoreCase(currentOtaDevice.getMac())) {
                num++;
            }
        }
        return num;
    }

    /**
     * Builds "OPAP_OTA_", eight hex digits from mergeClassSku, "_" and the MAC, for example
     * "OPAP_OTA_0001001a_" followed by the MAC for class 1 and SKU 26.
     */
    public String getAPName(BridgeDevice bridgeDevice){
        return "OPAP_OTA_"+mergeClassSku(bridgeDevice.getCls(),bridgeDevice.getSku()) + "_" + bridgeDevice.getMac();
    }

    /**
     * Pads each value's hex form to four digits: Cls 1 gives "0001", Sku 26 gives "001a", and the
     * result is "0001001a". Negative shorts are sign-extended by Integer.toHexString, so -1 yields
     * "ffffffff" and the result grows past eight digits.
     */
    public static String mergeClassSku(short Cls,short Sku){
        String sCls = Integer.toHexString(Cls);
        String sSku = Integer.toHexString(Sku);

        // Lengths are taken before padding because the strings grow inside the loops, which would
        // otherwise stop early.
        int len1 = sCls.length();
        int len2 = sSku.length();

        if(sCls.length() < 4){
            for(int i=0;i<4-len1;i++){
                sCls = "0" + sCls;
            }
        }
        if(sSku.length() < 4){
            for(int i=0;i<4-len2;i++){
                sSku = "0" + sSku;
            }
        }
        return sCls + sSku;
    }

    /**
     * Returns true for any device, including null; the argument is not read.
     */
    public boolean isDeviceVersionLatest(BaseControlDevice deviceInfo) {
        return true;
    }


}
