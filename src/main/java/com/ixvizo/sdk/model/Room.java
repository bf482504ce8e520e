/*
 * Stores a room in the database and groups the control devices that belong to it. CREATE gives the
 * room a group number, saves it, and creates three virtual panels (app, auto and daylight) that go
 * into DeviceManager's memory list. The REFRESH_DATA methods find the matching Room held by
 * AreaManager, holding a lock on AreaManager.class, and ask it for its devices. Those getDevices
 * methods copy live state from DeviceManager's BLE list onto the stored devices. DELETE undoes
 * what CREATE set up and then reloads the BLE list.
 */
package com.ixvizo.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.LightBleDigitalBlueSky;
import com.ixvizo.sdk.device.LightOnlySwitch;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelVirtual;
import com.ixvizo.sdk.device.PanelVirtualAPP;
import com.ixvizo.sdk.device.PanelVirtualAuto;
import com.ixvizo.sdk.device.PanelVirtualDaylight;
import com.ixvizo.sdk.manger.AreaManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.util.JsonUtils;
import com.ixvizo.sdk.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@DatabaseTable
public class Room implements Serializable, Cloneable {

    /**
     * Object.clone makes a shallow copy, so the clone shares the same devices collection with this
     * room.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Primary key; getDevices and REFRESH_DATA compare it case-insensitively against device rooms
     * and the AreaManager list.
     */
    @DatabaseField(id = true)
    private String roomId;

    @DatabaseField
    private String areaName;

    /**
     * Assigned in CREATE by AreaManager.generateRoomGpNo, stored by CHOOSE under "room_gp_no", and
     * used by DELETE to remove the room's IFTTT rules.
     */
    @DatabaseField
    private int gpNo;

    /**
     * JSON snapshot of this room kept as a column; fastjson skips it when serializing, and
     * dealSeifBusiness reads the area type fields back from it.
     */
    @DatabaseField
    @JSONField(serialize = false)
    private String detailJson;

    /**
     * Not a column: set by MODIFY_TYPE or restored from detailJson by dealSeifBusiness.
     */
    private String areaTypeId;

    private String areaTypeName;

    private int areaTypeLang;

    /**
     * ORMLite foreign collection of devices that point to this room, hidden from fastjson. CREATE
     * replaces it with a plain list. When it is null, every getDevices overload returns an empty
     * list.
     */
    @ForeignCollectionField
    @JSONField(serialize = false)
    private Collection<BaseControlDevice> devices;

    public Room() {
    }

    public Room(String areaName) {
        this.areaName = areaName;
    }
    /**
     * Parses detailJson into a temporary Room and copies only its three area type fields; nothing
     * changes when detailJson is null or parses to null.
     */
    public  void dealSeifBusiness(){
        if(getDetailJson()!=null){
            Room room =  JsonUtils.JsonToEntity(getDetailJson(),Room.class);
            if(room!=null){
                setAreaTypeId(room.getAreaTypeId());
                setAreaTypeName(room.getAreaTypeName());
                setAreaTypeLang(room.getAreaTypeLang());
            }
        }
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getDetailJson() {
        return detailJson;
    }

    public void setDetailJson(String detailJson) {
        this.detailJson = detailJson;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getGpNo() {
        return gpNo;
    }

    public void setGpNo(int gpNo) {
        this.gpNo = gpNo;
    }

    public String getAreaTypeId() {
        return areaTypeId;
    }

    public void setAreaTypeId(String areaTypeId) {
        this.areaTypeId = areaTypeId;
    }

    public String getAreaTypeName() {
        return areaTypeName;
    }

    public void setAreaTypeName(String areaTypeName) {
        this.areaTypeName = areaTypeName;
    }

    public int getAreaTypeLang() {
        return areaTypeLang;
    }

    public void setAreaTypeLang(int areaTypeLang) {
        this.areaTypeLang = areaTypeLang;
    }

    public Collection<BaseControlDevice> getDevices() {
        return devices;
    }


    /**
     * Sets the name and rebuilds detailJson after the change, so the snapshot holds the new name.
     * It then saves the room and re-initialises AreaManager. The caller's onSuccess gets code 200
     * only after AreaManager.init succeeds, and a save failure reaches the caller with its
     * original code, message and list.
     */
    public void MODIFY_NAME(String newName, IMsgCallBack callBack) {
        this.areaName = newName;
        setDetailJson(JsonUtils.EntityToJson(this));
        Room room = this;
        DataBaseUtil.saveRoom(room, true, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String message, List<?> objList) {
                AreaManager.getInstance().init(new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String message, List<?> objList) {
                        callBack.onSuccess(200, null, null);
                    }

                    @Override
                    public void onFail(int code, String message, List<?> objList) {

                    }
                });
            }

            @Override
            public void onFail(int code, String message, List<?> objList) {
                callBack.onFail(code, message, objList);
            }
        });
    }

    /**
     * Works like MODIFY_NAME. The type fields are not columns, so rewriting detailJson on the next
     * lines is what makes them persist through saveRoom.
     */
    public void MODIFY_TYPE(int areaTypeLang, String areaTypeId, String areaTypeName, IMsgCallBack callBack) {
        this.areaTypeLang = areaTypeLang;
        this.areaTypeId = areaTypeId;
        this.areaTypeName = areaTypeName;
        setDetailJson(JsonUtils.EntityToJson(this));
        Room room = this;
        DataBaseUtil.saveRoom(room, true, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String message, List<?> objList) {
                AreaManager.getInstance().init(new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String message, List<?> objList) {
                        callBack.onSuccess(200, null, null);
                    }

                    @Override
                    public void onFail(int code, String message, List<?> objList) {

                    }
                });
            }

            @Override
            public void onFail(int code, String message, List<?> objList) {
                callBack.onFail(code, message, objList);
            }
        });


    }


    /**
     * Returns the room's devices, refreshed with the live state from the BLE list.
     * Virtual panels are only included when exactly their class/sku is requested.
     *
     * @param getall true for all devices of the room, false to filter by productClass and productSku
     * @return
     */
    public List<BaseControlDevice> getDevices(boolean getall, short productClass, short productSku) {
        // The live connection state comes from DeviceManager's BLE list; the stored devices supply
        // the room membership.
        List<BaseControlDevice> bleList = com.ixvizo.sdk.manger.DeviceManager.getInstance().getBleList(false);
        List<BaseControlDevice> listToReturn = new ArrayList<>();

        if (devices != null) {
            LogUtils.d("Tavi", getAreaName() + " \u4ece\u5185\u5b58\u83b7\u53d6\u7684\u8bbe\u5907\u6570 " + devices.size());
            Iterator<BaseControlDevice> iterator = devices.iterator();
            // && binds tighter than ||, so this matches any of the three class/sku pairs that the
            // filters below tie to PanelVirtualAPP (6/6), PanelVirtualAuto (6/7) and
            // PanelVirtualDaylight (12288/8). For these pairs, virtual panels that have no room
            // get it back first.
            if (productClass == 6 && productSku == 6 || productClass == 6 && productSku == 7||productClass==12288&&productSku==8) {
                checkNoRoomAppPanelAndVirtualPanel();
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            while (iterator.hasNext()) {
                BaseControlDevice devCanControl = iterator.next();
                // Devices with no room are skipped, which also keeps getRoomId from being called
                // on a null room below.
                if (devCanControl.getRoom() == null) {
                    continue;
                }

                // With getall true, class and sku are ignored and every device of this room
                // matches. With getall false, both must be equal: getall false, class 6, sku 7
                // keeps only devices whose class is 6 and whose sku is 7.
                if ((getall && devCanControl.getRoom().getRoomId().equalsIgnoreCase(roomId)) || (!getall && devCanControl.getRoom().getRoomId().equalsIgnoreCase(roomId) && devCanControl.getProductClass() == productClass && devCanControl.getProductSku() == productSku)) {

                    // Searches by MAC, ignoring case, and stops at the first match. A device with
                    // no BLE entry keeps its stored state but is still added.
                    for (int j = 0; j < bleList.size(); j++) {
                        if (devCanControl.getMac().equalsIgnoreCase(bleList.get(j).getMac())) {
                            // For panels, the BLE entry with the same MAC is cast to Panel so its
                            // power value can be copied as well.
                            if (devCanControl instanceof Panel) {
                                Panel panel = (Panel) devCanControl;
                                Panel p = (Panel) bleList.get(j);
                                panel.setPower(p.getPower());
                            }
                            devCanControl.setOnline(bleList.get(j).isOnline());
                            devCanControl.setGetNotify(bleList.get(j).isGetNotify());
                            // The whole BLE entry is passed as the notify info, not a single
                            // field.
                            devCanControl.setNotifyInfo(bleList.get(j));
                            devCanControl.setState(bleList.get(j).getState());
                            devCanControl.setRssi(bleList.get(j).getRssi());
                            break;
                        }
                    }
                    listToReturn.add(devCanControl);

                }
            }
            // Each of these three blocks removes one kind of virtual panel unless exactly that
            // kind was requested with getall false. As a result, getall true never returns app,
            // auto or daylight virtual panels.
            if (!getall && productClass == 6 && productSku == 7) {
                // auto panels were requested, keep them
            } else {
                // i-- after remove makes the element that shifted into slot i get checked too.
                for (int i = 0; i < listToReturn.size(); i++) {
                    if (listToReturn.get(i) instanceof PanelVirtualAuto) {
                        listToReturn.remove(i);
                        i--;
                    }
                }

            }
            if (!getall && productClass == 6 && productSku == 6) {

            } else {
                for (int i = 0; i < listToReturn.size(); i++) {
                    if (listToReturn.get(i) instanceof PanelVirtualAPP) {
                        listToReturn.remove(i);
                        i--;
                    }
                }
            }
            if( !getall && productClass==12288&&productSku==8){

            }else{
                for (int i = 0; i < listToReturn.size(); i++) {
                    if (listToReturn.get(i) instanceof PanelVirtualDaylight) {
                        listToReturn.remove(i);
                        i--;
                    }
                }
            }
            LogUtils.d("Tavi", getAreaName() + " \u8fd4\u56de\u7684\u8bbe\u5907\u6570\uff1a" + listToReturn.size());
        }

        return listToReturn;
    }

    /**
     * Returns the room's devices assignable to the given type, refreshed with the live state from the BLE list.
     */
    public List<BaseControlDevice> getDevices(Class<?> type) {
        // Matches with type.isAssignableFrom, so subclasses count; passing BaseControlDevice.class
        // returns every device of the room. Unlike the class/sku overload, this one does not copy
        // Panel power and does not remove any virtual panels.
        List<BaseControlDevice> bleList = com.ixvizo.sdk.manger.DeviceManager.getInstance().getBleList(false);
        List<BaseControlDevice> list = new ArrayList<>();
        if (devices != null) {
            LogUtils.d("Tavi", getAreaName() + " \u4ece\u5185\u5b58\u83b7\u53d6\u7684\u8bbe\u5907\u6570 " + devices.size());
            Iterator<BaseControlDevice> iterator = devices.iterator();
            // Any PanelVirtual type, including its subclasses, first triggers the room recovery
            // for virtual panels and the 300 ms pause.
            if (PanelVirtual.class.isAssignableFrom(type)) {
                checkNoRoomAppPanelAndVirtualPanel();
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            while (iterator.hasNext()) {
                BaseControlDevice devCanControl = iterator.next();

                if (devCanControl.getRoom() == null) {
                    continue;
                }
                if (devCanControl.getRoom().getRoomId().equalsIgnoreCase(roomId) && type.isAssignableFrom(devCanControl.getClass())) {
                    for (int j = 0; j < bleList.size(); j++) {
                        if (devCanControl.getMac().equalsIgnoreCase(bleList.get(j).getMac())) {

                            devCanControl.setOnline(bleList.get(j).isOnline());
                            devCanControl.setGetNotify(bleList.get(j).isGetNotify());
                            devCanControl.setNotifyInfo(bleList.get(j));
                            devCanControl.setState(bleList.get(j).getState());
                            devCanControl.setRssi(bleList.get(j).getRssi());
                            break;
                        }
                    }
                    list.add(devCanControl);

                }
            }
            LogUtils.d("Tavi", getAreaName() + " \u8fd4\u56de\u7684\u8bbe\u5907\u6570\uff1a" + list.size());
        }
        return list;

    }
    /**
     * Same as {@link #getDevices(Class)}.
     */
    public List<BaseControlDevice> getDevices2(Class<?> type) {
        // Reached through REFRESH_DATA_hasPanelDimingMoudle.
        List<BaseControlDevice> bleList = com.ixvizo.sdk.manger.DeviceManager.getInstance().getBleList(false);
        List<BaseControlDevice> list = new ArrayList<>();
        if (devices != null) {
            LogUtils.d("Tavi", getAreaName() + " \u4ece\u5185\u5b58\u83b7\u53d6\u7684\u8bbe\u5907\u6570 " + devices.size());
            Iterator<BaseControlDevice> iterator = devices.iterator();
            if (PanelVirtual.class.isAssignableFrom(type)) {
                checkNoRoomAppPanelAndVirtualPanel();
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            while (iterator.hasNext()) {
                BaseControlDevice devCanControl = iterator.next();

                if (devCanControl.getRoom() == null) {
                    continue;
                }
                if (devCanControl.getRoom().getRoomId().equalsIgnoreCase(roomId) && type.isAssignableFrom(devCanControl.getClass())) {
                    for (int j = 0; j < bleList.size(); j++) {
                        if (devCanControl.getMac().equalsIgnoreCase(bleList.get(j).getMac())) {

                            devCanControl.setOnline(bleList.get(j).isOnline());
                            devCanControl.setGetNotify(bleList.get(j).isGetNotify());
                            devCanControl.setNotifyInfo(bleList.get(j));
                            devCanControl.setState(bleList.get(j).getState());
                            devCanControl.setRssi(bleList.get(j).getRssi());
                            break;
                        }
                    }
                    list.add(devCanControl);

                }
            }
            LogUtils.d("Tavi", getAreaName() + " \u8fd4\u56de\u7684\u8bbe\u5907\u6570\uff1a" + list.size());
        }
        return list;
    }


    /**
     * Virtual panels without a room get it back from the room id that follows the default name in their device name.
     */
    private void checkNoRoomAppPanelAndVirtualPanel() {
        // This method asks for the BLE list with true, while the getDevices methods pass false.
        List<BaseControlDevice> bleList = com.ixvizo.sdk.manger.DeviceManager.getInstance().getBleList(true);
        List<BaseControlDevice> listTemp = new ArrayList<>();
        for (int i = 0; i < bleList.size(); i++) {
            BaseControlDevice device = bleList.get(i);
            if (device instanceof PanelVirtual) {
                listTemp.add(device);
            }
        }


        for (int i = 0; i < listTemp.size(); i++) {

            BaseControlDevice dev = listTemp.get(i);
            // Recovers the room from the device name, read as the default name followed by a room
            // id. For example, default "Panel" (5 chars) and name "Panel42" give "42", which is
            // looked up with getRoomById. The cut uses only the default name's length and needs a
            // name longer than it.
            if (dev.getRoom() == null) {
                String deviceName = dev.getDeviceName();
                String DefaultName = dev.getDefaultName();
                com.ixvizo.sdk.util.LogUtils.d("tavi", "deviceName:" + deviceName + "    DefaultName:" + DefaultName);
                if (deviceName.length() > 0) {
                    if (DefaultName.length() < deviceName.length()) {
                        String fromJson = deviceName.substring(DefaultName.length());
                        Room room = DataBaseUtil.getRoomById(fromJson);
                        if (room != null) {
                            // A matched panel gets the room and is saved, so later scans find it
                            // with a room.
                            dev.setRoom(room);
                            DataBaseUtil.saveBleDevice(dev, true, null);
                        }
                    }
                }

            }
        }


    }

    /**
     * Writes this room with saveRoom, passing true and no callback.
     */
    public void saveToDb() {
        DataBaseUtil.saveRoom(this, true, null);
    }


    /**
     * 创建房间
     *
     * @param callBack
     */
    public void CREATE(IMsgCallBack callBack) {
        // The group number is set before detailJson is built, so the snapshot includes it. That
        // snapshot is built with Gson here, while the MODIFY methods use JsonUtils.EntityToJson.
        setGpNo(AreaManager.getInstance().generateRoomGpNo());
        setDetailJson(new Gson().toJson(this));
        AreaManager.getInstance().addRoomToList(this);
        saveToDb();

        // Each new room gets one app, one auto and one daylight virtual panel. Each is saved with
        // this room set, which is what DELETE later finds by class and sku.
        PanelVirtualAPP appPanel = new PanelVirtualAPP();
        appPanel.setRoom(Room.this);
        DataBaseUtil.saveBleDevice(appPanel, true, null);

        PanelVirtualAuto autoPanel = new PanelVirtualAuto();
        autoPanel.setRoom(Room.this);
        DataBaseUtil.saveBleDevice(autoPanel, true, null);
        LogUtils.d("Tavi", "PanelVirtualDaylight()3");
        PanelVirtualDaylight PanelVirtualDaylight = new PanelVirtualDaylight();
        PanelVirtualDaylight.setRoom(Room.this);
        DataBaseUtil.saveBleDevice(PanelVirtualDaylight, true, null);
        //手动加入到内存中的设备列表
        DeviceManager.getInstance().addBleDeviceToList(appPanel);
        DeviceManager.getInstance().addBleDeviceToList(autoPanel);
        DeviceManager.getInstance().addBleDeviceToList(PanelVirtualDaylight);

        // The ORMLite collection is replaced in memory by a plain list of the three panels, and
        // onSuccess runs synchronously with code 200.
        List<BaseControlDevice> devices = new ArrayList<>();
        devices.add(appPanel);
        devices.add(autoPanel);
        devices.add(PanelVirtualDaylight);
        this.setDevices(devices);
        LogUtils.d("Tavi", "\u521b\u5efa\u623f\u95f4\u56de\u8c03\u6210\u529f");
        callBack.onSuccess(200, null, null);
    }

    /**
     * 选择当前房间
     */
    public void CHOOSE() {
        // Makes this the current room in AreaManager and saves its group number in shared
        // preferences.
        AreaManager.getInstance().setCurrentRoom(this);
        com.ixvizo.sdk.util.SPUtils.put("room_gp_no", getGpNo());
    }

    /**
     * 获取房间下的设备
     *
     * @return
     */
    public List<BaseControlDevice> REFRESH_DATA(boolean isOnlyGetOnline, short productClass, short productSku) {
        // Works on the instance held by AreaManager rather than on this object; if several rooms
        // share the id, the last one wins. isOnlyGetOnline is passed as getall, so true returns
        // every device of the room without checking online state. An unknown id gives an empty
        // list.
        synchronized (AreaManager.class) {
            List<Room> roomList = AreaManager.getInstance().getAreaList();
            Room thisRoom = null;
            for (int i = 0; i < roomList.size(); i++) {
                if (roomList.get(i).getRoomId().equalsIgnoreCase(roomId)) {
                    thisRoom = roomList.get(i);
                }
            }
            if (thisRoom != null) {
                return thisRoom.getDevices(isOnlyGetOnline, productClass, productSku);
            } else {
                return new ArrayList<>();
            }
        }

    }

    /**
     * Does the same lookup under the same lock, then selects devices by type through
     * getDevices(Class).
     */
    public List<BaseControlDevice> REFRESH_DATA(Class<?> type) {
        synchronized (AreaManager.class) {
            List<Room> roomList = AreaManager.getInstance().getAreaList();
            Room thisRoom = null;
            for (int i = 0; i < roomList.size(); i++) {
                if (roomList.get(i).getRoomId().equalsIgnoreCase(roomId)) {
                    thisRoom = roomList.get(i);
                }
            }
            if (thisRoom != null) {
                return thisRoom.getDevices(type);
            } else {
                return new ArrayList<>();
            }
        }

    }

    /**
     * Does the same lookup but delegates to getDevices2.
     */
    public List<BaseControlDevice> REFRESH_DATA_hasPanelDimingMoudle(Class<?> type) {
        synchronized (AreaManager.class) {
            List<Room> roomList = AreaManager.getInstance().getAreaList();
            Room thisRoom = null;
            for (int i = 0; i < roomList.size(); i++) {
                if (roomList.get(i).getRoomId().equalsIgnoreCase(roomId)) {
                    thisRoom = roomList.get(i);
                }
            }
            if (thisRoom != null) {
                return thisRoom.getDevices2(type);
            } else {
                return new ArrayList<>();
            }
        }
    }

    /**
     * 删除房间
     */
    public void DELETE(IMsgCallBack callBack) {

        // Asks with getall false and an exact class/sku pair, since that is the only way the
        // virtual panel filters in getDevices let these panels through.
        List<BaseControlDevice> appPanelList = REFRESH_DATA(false, (short) 0x06, (short) 0x06);
        for (int i = 0; i < appPanelList.size(); i++) {
            LogUtils.d("Tavi", appPanelList.get(i).getRoom().getAreaName() + " 删除APP面板 " + appPanelList.get(i).getMac());
            DataBaseUtil.deleteDevice(appPanelList.get(i));
        }
        List<BaseControlDevice> virtualPanelList = REFRESH_DATA(false, (short) 0x06, (short) 0x07);
        for (int i = 0; i < virtualPanelList.size(); i++) {
            LogUtils.d("Tavi", virtualPanelList.get(i).getRoom().getAreaName() + " 删除Virtual面板 " + virtualPanelList.get(i).getMac());
            DataBaseUtil.deleteDevice(virtualPanelList.get(i));
        }
        List<BaseControlDevice> daylightPanelList = REFRESH_DATA(false, (short) 0x3000, (short) 0x08);
        for (int i = 0; i < daylightPanelList.size(); i++) {
            LogUtils.d("Tavi", daylightPanelList.get(i).getRoom().getAreaName() + " 删除Daylight面板 " + daylightPanelList.get(i).getMac());
            DataBaseUtil.deleteDevice(daylightPanelList.get(i));
        }

        // Rules are found by this room's gpNo, so this has to run before the room record is
        // deleted.
        DataBaseUtil.deleteIftttByGpNo(gpNo);
        DataBaseUtil.deleteDeviceIftttByGpNo(gpNo);

        //delete area
        DataBaseUtil.deleteRoom(this);
        // The room leaves AreaManager's memory list before initBleList runs. Its callback is the
        // only completion report DELETE gives.
        com.ixvizo.sdk.manger.AreaManager.getInstance().removeRoom(this);
        com.ixvizo.sdk.manger.DeviceManager.getInstance().initBleList(callBack);
    }

    public void setDevices(Collection<BaseControlDevice> devices) {
        this.devices = devices;
    }

    /**
     * @return
     */
    public List<BaseControlDevice> GET_SUPPORT_DAYLIGHT_DEVICES() {
        // getall true ignores class and sku, and getDevices has already removed the virtual
        // panels. The loop then drops switch-only and BlueSky lights, stepping back with i-- after
        // each removal.
        List<BaseControlDevice> result = REFRESH_DATA(true, (short) 0, (short) 0);//房间下所有设备，去除开关灯和BlueSky灯
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i) instanceof LightOnlySwitch || result.get(i) instanceof LightBleDigitalBlueSky) {
                result.remove(i);
                i--;
            }
        }
        return result;
    }


    @Override
    public String toString() {
        // Leaves out devices, so printing does not walk the device collection.
        return "Room{" +
                "roomId='" + roomId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", gpNo=" + gpNo +
                ", detailJson='" + detailJson + '\'' +
                ", areaTypeId='" + areaTypeId + '\'' +
                ", areaTypeName='" + areaTypeName + '\'' +
                ", areaTypeLang=" + areaTypeLang +
                '}';
    }
}
