/*
 * Keeps the app's rooms in memory as one shared list loaded from DataBaseUtil, and tracks which
 * room is current. init reloads that list on a background thread, rebuilds each room's devices as
 * concrete types from DeviceFactory, and then reports through its callback. getAreaList waits on
 * such a reload when no list is loaded, and most methods lock AreaManager.class, the monitor init
 * holds while reloading. Rooms get the first free group number from 0xfe00 to 0xfffe, while the
 * hash always lands in 1 to 0xfdff.
 */
package com.ixvizo.sdk.manger;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.DeviceFactory;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelVirtualAPP;
import com.ixvizo.sdk.device.PanelVirtualAuto;
import com.ixvizo.sdk.device.PanelVirtualDaylight;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.model.SourceTypeVersion;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.JsonUtils;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AreaManager {
    /**
     * Volatile so the double-checked test in getInstance sees a fully built instance once another
     * thread has published it.
     */
    private static volatile AreaManager areaManager;
    /**
     * 房间列表
     */
    private List<Room> areaList = new ArrayList<>();
    /**
     * 当前的房间
     */
    private Room currentRoom;

    /**
     * The unlocked null test skips the lock once the instance exists, and the second test inside
     * the lock stops two racing threads from both creating one.
     */
    public static AreaManager getInstance() {
        if (areaManager == null) {
            synchronized (AreaManager.class) {
                if (areaManager == null) {
                    areaManager = new AreaManager();
                }
            }
        }
        return areaManager;
    }

    /**
     * 是否可以返回列表
     */
    private volatile boolean canReturn;

    /**
     * 初始化方法
     *
     * @param callBack 回调
     */
    public void init(final IMsgCallBack callBack) {
        // The reload runs on a new thread, so init returns at once; callers must wait for the
        // callback, not the return, before relying on areaList.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (AreaManager.class) {
                    // Holds AreaManager.class and then DeviceManager.class for the whole reload,
                    // so any code taking both locks must take them in this order or the two
                    // threads can deadlock.
                    synchronized (DeviceManager.class) {
                        try {
                            // An interrupt during the 500 ms wait only prints the trace, and the
                            // reload still goes on.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        //拿到房间列表
                        areaList = readAreaListFromDb();
                        //便利房间列表
                        for (int i = 0; i < areaList.size(); i++) {
                            // The room's detail JSON, when present and parseable into a Room,
                            // supplies only the area type language, id and name; the other stored
                            // fields stay as read.
                            String detailJson = areaList.get(i).getDetailJson();
                            if (detailJson != null) {
                                Room room = JsonUtils.JsonToEntity(detailJson, Room.class);
                                if (room != null) {
                                    areaList.get(i).setAreaTypeLang(room.getAreaTypeLang());
                                    areaList.get(i).setAreaTypeId(room.getAreaTypeId());
                                    areaList.get(i).setAreaTypeName(room.getAreaTypeName());
                                }
                            }
                            Collection<BaseControlDevice> devices = areaList.get(i).getDevices();
                            if (devices != null&&devices.size()>0) {
                                // The devices are copied into a list so each can be replaced or
                                // removed by index, and the list is then set back on the room.
                                Iterator<BaseControlDevice> iterator = devices.iterator();
                                List<BaseControlDevice> deviceList = new ArrayList<>();
                                while (iterator.hasNext()) {
                                    deviceList.add(iterator.next());
                                }
                                for (int j = 0; j < deviceList.size(); j++) {
                                    // DeviceFactory picks the concrete class from SKU and product
                                    // class, and the stored fields are then copied onto that new
                                    // object, so the room ends up holding typed instances.
                                    BaseControlDevice device = DeviceFactory.getInstance().getDevice(deviceList.get(j).getProductSku(), deviceList.get(j).getProductClass());
                                    device.setShortID(deviceList.get(j).getShortID());
                                    device.setRoom(deviceList.get(j).getRoom());
                                    device.setProductSku(deviceList.get(j).getProductSku());
                                    device.setMac(deviceList.get(j).getMac());
                                    device.setDeviceName(deviceList.get(j).getDeviceName());
                                    device.setGpNo(deviceList.get(j).getGpNo());
                                    device.setProductClass(deviceList.get(j).getProductClass());
                                    device.setShare(deviceList.get(j).isShare());
                                    device.setState(deviceList.get(j).getState());
                                    device.setForgetDevice(deviceList.get(j).isForgetDevice());
                                    device.setSwitchState(deviceList.get(j).getSwitchState());
                                    device.setVersion(deviceList.get(j).getVersion());
                                    device.setGetNotify(deviceList.get(j).isGetNotify());
                                    device.setNotifyInfo(deviceList.get(j));
                                    device.setOnline(deviceList.get(j).isOnline());
                                    device.setRssi(deviceList.get(j).getRssi());
                                    //拿到灯具的原础内容
                                    String deviceDetailJson = deviceList.get(j).getDetailJson();
                                    device.setDetailJson(deviceDetailJson);
                                    LogUtils.d("jas", "2更新detailjson的数据：" + device.getMac());
                                    LogUtils.d("jas", "2更新detailjson的数据：" + deviceDetailJson);
                                    // dealSeifBusiness runs after the detail JSON is set but
                                    // before the sourceTypeVersionMap below is attached.
                                    device.dealSeifBusiness();
                                    if (!TextUtils.isEmpty(deviceDetailJson)) {
                                        try {
                                            new JSONTokener(deviceDetailJson);
                                            Object json = new JSONTokener(deviceDetailJson).nextValue();
                                            // Only a top-level JSON object with a
                                            // sourceTypeVersionMap member yields a map, and Gson
                                            // turns its keys into Integer. Malformed text is
                                            // caught as JSONException and leaves the map unset.
                                            if (json instanceof JSONObject) {
                                                JSONObject jsonObject = ((JSONObject) json).optJSONObject("sourceTypeVersionMap");
                                                if (jsonObject != null) {
                                                    Map<Integer, SourceTypeVersion> map = new Gson().fromJson(jsonObject.toString(), new TypeToken<Map<Integer, SourceTypeVersion>>() {
                                                    }.getType());
                                                    device.setSourceTypeVersionMap(map);
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Light, Panel and Sensor replace the stored entry, product
                                    // class 12288 is dropped, and any other kind keeps its stored
                                    // object. After a removal j steps back so the shifted device
                                    // is not skipped: for [A, B, C] with B dropped at j = 1, j
                                    // becomes 0 and the next pass handles C at j = 1.
                                    if (device instanceof Light || device instanceof Panel || device instanceof Sensor) {
                                        deviceList.set(j, device);
                                    } else if (device.getProductClass() == 12288) {
                                        deviceList.remove(j);
                                        j--;
                                    } else {
                                        LogUtils.d("Jas add_quit", device.getMac() + " 不是欧普设备");
                                    }
                                }
                                if (i < areaList.size()) {
                                    areaList.get(i).setDevices(deviceList);
                                }
                            }
                        }
                        // Only onSuccess is called here, with code 200 and no message or data,
                        // after every room is processed.
                        if (callBack != null) {
                            callBack.onSuccess(200, null, null);
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 从数据库读取房间列表
     *
     * @return 房间列表
     */
    public List<Room> readAreaListFromDb() {
        // Replaces the shared list with a fresh one from the database and returns it. The lock is
        // reentrant, so init's thread can call this while already holding it.
        synchronized (AreaManager.class) {
            areaList = DataBaseUtil.getRoomList();
            return areaList;
        }
    }

    /**
     * 添加房间
     *
     * @param room 房间
     */
    public void addRoomToList(Room room) {
        // A room whose id matches an existing one, ignoring case, is not added, so the list keeps
        // at most one room per id.
        synchronized (AreaManager.class) {
            for (int i = 0; i < areaList.size(); i++) {
                if (areaList.get(i).getRoomId().equalsIgnoreCase(room.getRoomId())) {
                    return;
                }
            }
            areaList.add(room);
        }
    }

    /**
     * Removes the first room whose id matches, ignoring case, and bumps the client device database
     * version. When nothing matches, neither the list nor the version changes.
     */
    public void removeRoom(Room room) {
        synchronized (AreaManager.class) {
            for (int i = 0; i < areaList.size(); i++) {
                if (areaList.get(i).getRoomId().equalsIgnoreCase(room.getRoomId())) {
                    areaList.remove(i);
                    VersionManager.getInstance().refreshClientDeviceDbVersion(true);
                    return;
                }
            }
        }
    }

    /**
     * With no list loaded, this starts init and spins on the volatile canReturn until the callback
     * sets it. The spin runs after the lock is released, which lets init's thread take
     * AreaManager.class; with a loaded list it returns at once.
     */
    public List<Room> getAreaList() {
        synchronized (AreaManager.class) {
            canReturn = false;
            if (areaList == null) {
                init(new IMsgCallBack() {
                    @Override
                    public void onSuccess(int i, String msg, List<?> listData) {
                        canReturn = true;
                    }

                    @Override
                    public void onFail(int i, String msg, List<?> listData) {
                        canReturn = true;
                    }
                });
            } else {
                canReturn = true;
            }
        }
        while (!canReturn) {

        }
        return areaList;
    }

    /**
     * 储存当前房间
     *
     * @param room 设置在控制页面房间
     */
    public void setCurrentRoom(Room room) {
        // The id is persisted so getCurrentRoom can reload the room from the database when
        // currentRoom is null.
        SPUtils.put("room_id", room.getRoomId());
        this.currentRoom = room;
    }

    public Room getCurrentRoom() {
        // With a room cached, this returns the list entry with the same id, which after a reload
        // is the fresh object; if none matches, the cached room is returned. With nothing cached,
        // the room is loaded by the id saved under room_id.
        if (currentRoom != null) {
            for (int i = 0; i < areaList.size(); i++) {
                if (TextUtils.equals(currentRoom.getRoomId(), areaList.get(i).getRoomId())) {
                    return areaList.get(i);
                }
            }
        } else {
            currentRoom = DataBaseUtil.getRoomById((String) SPUtils.get("room_id", ""));
        }
        return currentRoom;
    }

    //生成房间分组号：取第一个未被占用的组号
    public int generateRoomGpNo() {
        //先生成分组号列表
        List<Integer> gpNoList = new ArrayList<>();
        // The candidates are 0xfe00 to 0xfffe, 511 numbers, a range genGrpNum never returns for a
        // non-negative hash.
        for (int i = 0xfe00; i <= 0xfffe; i++) {
            gpNoList.add(i);
        }
        AreaManager.getInstance().init(null);
        // The stored rooms, as the reload started above runs on its own thread.
        List<Room> roomList = DataBaseUtil.getRoomList();
        //循环房间，拿到房间包含灯具特定的组号
        for (int i = 0; i < roomList.size(); i++) {
            // Candidates equal to a stored room's number are removed, leaving the lowest free one
            // first; rooms on 0xfe00 and 0xfe01 leave 0xfe02 at index 0. If all 511 are taken,
            // get(0) on the empty list throws IndexOutOfBoundsException.
            int gpNo = roomList.get(i).getGpNo();
            for (int j = 0; j < gpNoList.size(); j++) {
                if (gpNo == gpNoList.get(j)) {
                    gpNoList.remove(j);
                    j--;
                }
            }
        }
        return gpNoList.get(0);
    }

    /**
     * Hashes the first six bytes plus deviceNum, so bytes must hold at least six entries or the
     * copy in FNVHash throws.
     */
    public long genGrpNum(byte[] bytes, byte deviceNum) {
        return ixvizoHash(bytes, 6, deviceNum);
    }

    private long ixvizoHash(byte[] pData, int lenb, byte deviceNum) {
        //将hash_val直接返回。
        long hash_val = 0;
        // For a non-negative hash, the modulo and +1 give 1 to 0xfffe. Values above 0xfdff drop by
        // 0x1ff, so 0xfe00 to 0xfffe become 0xfc01 to 0xfdff, keeping results in 1 to 0xfdff,
        // outside the room range.
        hash_val = FNVHash(pData, lenb, deviceNum) % 0xfffe + 1;
        if (hash_val > 0xfdff) hash_val -= 0x1ff;
        return hash_val;
    }

    private long FNVHash(byte[] data, int lenb, byte deviceNum) {
        // 前 lenb 个字节加上设备号（固定放在第 7 位）参与计算
        byte[] _data = new byte[7];
        // lenb bytes from data are followed by deviceNum at index 6, and the loop reads lenb + 1
        // bytes; with the lenb of 6 from genGrpNum that covers exactly indices 0 to 6.
        System.arraycopy(data, 0, _data, 0, lenb);
        _data[6] = deviceNum;
        long hash_val = 0x00;
        for (int i = 0; i < lenb + 1; i++) {
            // Each step multiplies by the constant, keeps the low 32 bits and XORs in the next
            // byte; starting from 0, the first product is 0. Six zero bytes and deviceNum 1 give
            // 1, which ixvizoHash turns into 1 % 0xfffe + 1 = 2.
            hash_val = (hash_val * 2166136261L & 0xffffffffL) ^ ByteUtil.byteToInt(_data[i]);
        }
        return hash_val;
    }

    public void checkData(List<BaseControlDevice> baseControlDeviceList) {
        synchronized (AreaManager.class) {
            // For each room, scans the given devices for a virtual APP, Auto and Daylight panel
            // whose room id matches ignoring case; devices with no room are skipped.
            for (int i = 0; i < areaList.size(); i++) {
                Room room = areaList.get(i);
                String roomId = room.getRoomId();
                boolean isHaveVirtualPanel = false;
                boolean isHaveVirtualAuto = false;
                boolean isHaveVirtualDaylight = false;
                for (int j = 0; j < baseControlDeviceList.size(); j++) {
                    BaseControlDevice baseControlDevice = baseControlDeviceList.get(j);
                    if (baseControlDevice.getRoom() != null) {
                        if (baseControlDevice.getRoom().getRoomId().equalsIgnoreCase(roomId) && baseControlDevice instanceof PanelVirtualAPP) {
                            isHaveVirtualPanel = true;
                        }
                        if (baseControlDevice.getRoom().getRoomId().equalsIgnoreCase(roomId) && baseControlDevice instanceof PanelVirtualAuto) {
                            isHaveVirtualAuto = true;
                        }
                        if (baseControlDevice.getRoom().getRoomId().equalsIgnoreCase(roomId) && baseControlDevice instanceof PanelVirtualDaylight) {
                            isHaveVirtualDaylight = true;
                        }
                    }
                }
                // Each missing virtual panel is created for the room, set up with dealSeifBusiness
                // and saved through DataBaseUtil, so each room is given all three.
                if (!isHaveVirtualPanel) {
                    PanelVirtualAPP panelVirtualApp = new PanelVirtualAPP();
                    panelVirtualApp.setRoom(room);
                    panelVirtualApp.dealSeifBusiness();
                    DataBaseUtil.saveBleDevice(panelVirtualApp, true, null);
                }
                if (!isHaveVirtualAuto) {
                    PanelVirtualAuto panelVirtualAuto = new PanelVirtualAuto();
                    panelVirtualAuto.setRoom(room);
                    panelVirtualAuto.dealSeifBusiness();
                    DataBaseUtil.saveBleDevice(panelVirtualAuto, true, null);
                }
                if (!isHaveVirtualDaylight) {
                    LogUtils.d("Jas", "PanelVirtualDaylight()1");
                    PanelVirtualDaylight panelVirtualDaylight = new PanelVirtualDaylight();
                    panelVirtualDaylight.setRoom(room);
                    panelVirtualDaylight.dealSeifBusiness();
                    DataBaseUtil.saveBleDevice(panelVirtualDaylight, true, null);
                }
                // A reload starts for every room that needed a panel, so several can queue up;
                // each blocks on the AreaManager.class lock held here and runs only after
                // checkData returns.
                if (!isHaveVirtualPanel || !isHaveVirtualDaylight || !isHaveVirtualAuto) {
                    AreaManager.getInstance().init(null);
                }
            }
        }
    }
}
