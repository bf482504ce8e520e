/*
 * Keeps the SDK's devices, rooms, projects, shares, users, managers, SKU triggers and two kinds of
 * rule rows in a local SQLite database, through DAOs from one shared DatabaseHelper. init must run
 * first, because every other method reads the static helper it creates. Writes use createOrUpdate,
 * keyed by an id that several save methods build from the row's own fields. Most deletes first
 * query the matching rows, then pass that list to the DAO. Many writes on devices, rooms or rules
 * first ask VersionManager to refresh the client device database version; bulk clears and the
 * user, project, share and manager methods do not. Each SQLException is caught and printed, so
 * callers get null, an empty list or a partly done delete instead of an exception.
 */
package com.ixvizo.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.manger.VersionManager;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.Ifttt;
import com.ixvizo.sdk.model.Manager;
import com.ixvizo.sdk.model.Project;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.model.SKUTrigger;
import com.ixvizo.sdk.model.Share;
import com.ixvizo.sdk.model.User;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DataBaseUtil {
    /**
     * Shared helper set by init. It supplies one DAO per table plus the writable database, and
     * stays null until init runs, so any call before then throws NullPointerException.
     */
    private static DatabaseHelper dataHelper;

    /**
     * Within this class it is read only in init, to build the helper.
     */
    private static Context mContext;

    /**
     * Replaces both static fields on each call, so calling it again swaps in a new helper for
     * every later call.
     */
    public static void init(Context context) {
        mContext = context;
        dataHelper = new DatabaseHelper(mContext);
    }

    /**
     * Returns the helper's writable database directly, outside the DAOs that the other methods
     * use.
     */
    public static SQLiteDatabase getDatabase() {
        return dataHelper.getWritableDatabase();
    }

    public static void saveSkuTrigger(SKUTrigger skutrigger){
        try {
            // Id is the three numbers written out and joined as text with "_" between them. Class
            // 1, SKU 23, version 4 gives "1_23_4". createOrUpdate then replaces any row with that id.
            skutrigger.setId(""+(int) skutrigger.getProClass()+"_"+(int) skutrigger.getProSku()+"_"+(int) skutrigger.getVersion());
            dataHelper.getSkuTriggerDao().createOrUpdate(skutrigger);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void saveBleDevice(BaseControlDevice bleDevice, boolean isGetHttpVersion, IMsgCallBack iMsgCallBack) {
        VersionManager.getInstance().refreshClientDeviceDbVersion(isGetHttpVersion);
        try {
            // createOrUpdate inserts the device or updates the row with the same id.
            // getDeviceByMac looks devices up by mac as that id.
            dataHelper.getBleDeviceDao().createOrUpdate(bleDevice);
            if (iMsgCallBack != null) {
                iMsgCallBack.onSuccess(200, null, null);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static List<BaseControlDevice> getBleList() {
        List<BaseControlDevice> bleList = new ArrayList<>();
        try {
            // If the query fails, the empty list created above is returned rather than null.
            bleList = dataHelper.getBleDeviceDao().queryForAll();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return bleList;
    }

    /**
     * refreshClientDeviceDbVersion runs before the write, so it happens even when the write fails.
     * The callback gets onSuccess(200) only after a successful write, and onFail(915) on failure.
     * saveBleDevice, saveIfttt and saveBaseControlDeviceIfttt call nothing on failure.
     */
    public static void saveRoom(Room room, boolean isGetHttpVersion, IMsgCallBack iMsgCallBack) {
        LogUtils.d("Jas", "存储房间 ");
        VersionManager.getInstance().refreshClientDeviceDbVersion(isGetHttpVersion);
        // Unless the stored user_type is 2 (0 when unset), the room id is rebuilt as the stored
        // opcode followed by the group number as text. With no opcode stored and gpNo 7, the id
        // becomes "7". For user_type 2 the caller's id is kept.
        if ((Integer) SPUtils.get("user_type", 0) != 2) {
            room.setRoomId("" + SPUtils.get("opcode", "") + room.getGpNo());
        }
        try {
            dataHelper.getRoomDao().createOrUpdate(room);
            if (iMsgCallBack != null) {
                iMsgCallBack.onSuccess(200, null, null);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            if (iMsgCallBack != null) {
                iMsgCallBack.onFail(915, null, null);
            }
        }
    }

    public static List<Room> getRoomList() {
        List<Room> roomList = new ArrayList<>();
        try {
            // As in getBleList, a failed query returns the empty list created above.
            roomList = dataHelper.getRoomDao().queryForAll();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return roomList;
    }

    public static Room getRoomById(String roomId) {
        try {
            // Looks the room up by its primary id, which saveRoom may have rebuilt. Returns null
            // when the query fails.
            return dataHelper.getRoomDao().queryForId(roomId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }



    public static void deleteRoom(Room room) {
        // The refresh always passes true and runs before the delete, even if the delete then
        // fails.
        VersionManager.getInstance().refreshClientDeviceDbVersion(true);
        try {
            dataHelper.getRoomDao().delete(room);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void saveUser(User user) {
        try {
            // No version refresh is made for user rows, unlike room and device writes.
            dataHelper.getUserDao().createOrUpdate(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static List<Project> getProjectList() {
        List<Project> projectList = new ArrayList<>();
        try {
            // A failed query returns the empty list created above.
            projectList = dataHelper.getProjectDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return projectList;
    }

    public static void saveProject(Project project) {
        try {
            dataHelper.getProjectDao().createOrUpdate(project);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void saveShare(Share share) {
        try {
            dataHelper.getShareDao().createOrUpdate(share);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static List<Share> getShareList() {
        List<Share> shareList = new ArrayList<>();
        try {
            shareList = dataHelper.getShareDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return shareList;

    }

    public static void deleteShare(Share share) {
        try {
            dataHelper.getShareDao().delete(share);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * When justDeleteBase is true, every device row is deleted. When false, rows whose product
     * class is 6 are first removed from the list, so they stay in the table.
     */
    public static void deleteAllDevices(boolean justDeleteBase) {
        try {
            List<BaseControlDevice> devices = dataHelper.getBleDeviceDao().queryForAll();
            if (!justDeleteBase) {
                for (int i = 0; i < devices.size(); i++) {
                    if (devices.get(i).getProductClass()==6)
                    {
                        devices.remove(i);
                        // Stepping i back after remove makes the next pass check the element that
                        // shifted into slot i. Without it, the second of two class-6 devices in a
                        // row would be skipped and deleted.
                        i--;
                    }
                }

            }
            // The whole remaining list goes in one delete call, with no version refresh.
            dataHelper.getBleDeviceDao().delete(devices);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public static void deleteAllRooms() {
        try {
            // Reads every room and deletes that list in one call, without the version refresh that
            // deleteRoom does.
            List<Room> rooms = dataHelper.getRoomDao().queryForAll();
            dataHelper.getRoomDao().delete(rooms);

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public static void deleteAllProjects() {
        try {
            List<Project> projects = dataHelper.getProjectDao().queryForAll();
            dataHelper.getProjectDao().delete(projects);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void deleteUserInfo() {
        try {
            // Deletes every stored user row, not just one.
            List<User> user = dataHelper.getUserDao().queryForAll();
            dataHelper.getUserDao().delete(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void deleteDevice(BaseControlDevice baseControlDevice) {
        try {
            VersionManager.getInstance().refreshClientDeviceDbVersion(true);
            // Matches on the mac column and deletes only the first row found. The refresh above
            // runs before the query, so it happens even when nothing matches.
            List<BaseControlDevice> baseControlDevices = dataHelper.getBleDeviceDao().queryForEq("mac", baseControlDevice.getMac());
            if (null != baseControlDevices && baseControlDevices.size() > 0) {
                dataHelper.getBleDeviceDao().delete(baseControlDevices.get(0));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void saveIfttt(Ifttt ifttt, boolean isGetHttpVersion, IMsgCallBack iMsgCallBack) {
        LogUtils.d("Jas", "存储Ifttt");
        VersionManager.getInstance().refreshClientDeviceDbVersion(isGetHttpVersion);
        // A rule id of 0 is only logged. The row is still saved, with an id starting "0_".
        if (ifttt.getRuleInstID() == 0) {
            LogUtils.d("Jas", "=================================== ruleInstID = 0 =======================================");
        }

        try {
            // Id is rule id, group number and sensor group number joined as text with "_" between
            // them. Rule 12, group 3, sensor 4 gives "12_3_4".
            ifttt.setId("" + ifttt.getRuleInstID() + "_" + ifttt.getGroupNo() + "_" + ifttt.getSensorGpNo());
            // Called after the id is set, and before getJsonIfttt is logged and the row is
            // written.
            ifttt.setJsonIfttt();
            LogUtils.d("Jas", "存储的ifttt   id:" + ifttt.getId() + "   ruleId:" + ifttt.getRuleInstID() + "   SensorGpNo:" + ifttt.getSensorGpNo() + " " + ifttt.getJsonIfttt());
            dataHelper.getIftttDao().createOrUpdate(ifttt);
            if (iMsgCallBack != null) {
                iMsgCallBack.onSuccess(200, null, null);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public static void saveBaseControlDeviceIfttt(DeviceIfttt deviceIfttt, boolean isGetHttpVersion, IMsgCallBack iMsgCallBack) {
        LogUtils.d("Jas", "存储DeviceIfttt");
        VersionManager.getInstance().refreshClientDeviceDbVersion(isGetHttpVersion);
        try {
            // The short id is cast to int so it is appended as a number. The other five fields
            // follow in order, each after a "_". A row with the same six values replaces the
            // existing one.
            deviceIfttt.setId("" + (int) deviceIfttt.getDeviceShortId() + "_" + deviceIfttt.getGpNo() + "_" + deviceIfttt.getRuleInstID() + "_" + deviceIfttt.getSensorGpNo() + "_" + deviceIfttt.getMsgType() + "_" + deviceIfttt.getContent());
            dataHelper.getBaseControlDeviceIftttDao().createOrUpdate(deviceIfttt);
            if (iMsgCallBack != null) {
                iMsgCallBack.onSuccess(200, null, null);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static List<DeviceIfttt> getBaseControlDeviceIftttList() {
        try {
            // Returns null, not an empty list, when the query fails, so callers must check for
            // null.
            return dataHelper.getBaseControlDeviceIftttDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void deleteBaseControlDeviceIfttt(DeviceIfttt deviceIfttt) {
        // The refresh runs before the delete, whatever the delete's outcome.
        VersionManager.getInstance().refreshClientDeviceDbVersion(true);
        try {
            dataHelper.getBaseControlDeviceIftttDao().delete(deviceIfttt);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public static void deleteAllIfttts() {
        try {
            List<Ifttt> iftttsAll = dataHelper.getIftttDao().queryForAll();
            List<Ifttt> deleteIfttts = new ArrayList<>();
            for (int i = 0; i < iftttsAll.size(); i++) {
                Ifttt ifttt = iftttsAll.get(i);
                deleteIfttts.add(ifttt);
                // Because i % 800 is 0 at i = 0, the first chunk holds a single row. Each later
                // chunk ends at a multiple of 800, and the last index flushes the rest. For 1000
                // rows the chunks are 1, 800 and 199. An empty table deletes nothing. A failure
                // stops the loop and leaves the later chunks in the table.
                if (i % 800 == 0 || i == iftttsAll.size() - 1) {  //分批删除
                    dataHelper.getIftttDao().delete(deleteIfttts);
                    deleteIfttts.clear();
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public static void deleteAllBaseControlDeviceIfttts() {
        try {
            List<DeviceIfttt> deviceIftttAll = dataHelper.getBaseControlDeviceIftttDao().queryForAll();
            List<DeviceIfttt> deletedeviceIftttAll = new ArrayList<>();
            for (int i = 0; i < deviceIftttAll.size(); i++) {
                DeviceIfttt deviceIfttt = deviceIftttAll.get(i);
                deletedeviceIftttAll.add(deviceIfttt);
                // Same chunking as deleteAllIfttts: one row first, then chunks ending at multiples
                // of 800, then the remainder.
                if (i % 800 == 0 || i == deviceIftttAll.size() - 1) {  //分批删除
                    dataHelper.getBaseControlDeviceIftttDao().delete(deletedeviceIftttAll);
                    deletedeviceIftttAll.clear();
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static List<DeviceIfttt> getBaseControlDeviceIftttByDevice(BaseControlDevice baseControlDevice) {
        try {
            // Matches the deviceShortId column against the device's short id. Returns null on
            // failure.
            return dataHelper.getBaseControlDeviceIftttDao().queryForEq("deviceShortId", baseControlDevice.getShortID());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static List<Ifttt> getIftttList() {
        try {
            return dataHelper.getIftttDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static SKUTrigger getSkuTrigger(BaseControlDevice baseControlDevice) {
        List <SKUTrigger> skuTriggers ;
        try {
            skuTriggers = dataHelper.getSkuTriggerDao().queryForAll();
            // Starting bound for the smallest positive version gap, so a gap of 10000 or more is
            // never taken by the first branch.
            int minDiffentVersion = 10000;
            SKUTrigger skuTrigger = null;
            for (int i =0 ;i < skuTriggers.size(); i++){
                if (skuTriggers.get(i).getProClass()==baseControlDevice.getProductClass()&&skuTriggers.get(i).getProSku()==baseControlDevice.getProductSku()){
                    // Only rows with the same product class and SKU count. A positive gap means
                    // the trigger version is below the device version, and the row with the
                    // smallest such gap is kept. For device version 5 with triggers 3 and 4, gaps
                    // 2 then 1 leave version 4. A gap of 0 or less goes to the else branch. That
                    // branch takes the row without lowering the minimum, so a later row in query
                    // order can still replace it.
                    int differentVersion = baseControlDevice.getVersion()-skuTriggers.get(i).getVersion();
                    if (differentVersion>0){
                        if (differentVersion < minDiffentVersion){
                            minDiffentVersion = differentVersion;
                            skuTrigger = skuTriggers.get(i);
                        }
                    }else {
                        skuTrigger = skuTriggers.get(i);
                    }
                }
            }
            // Null when no row shares the device's class and SKU.
            return skuTrigger;

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void deleteDeviceIftttByDevice(BaseControlDevice baseControlDevice) {
        List<DeviceIfttt> deviceIftttList = getBaseControlDeviceIftttByDevice(baseControlDevice);
        try {
            // Deletes every rule row of the device, then drops the Ifttt rows of each non-zero
            // rule id that has no device rule row left. The delete must come first; otherwise the
            // count below would still include this device's rows and those Ifttt rows would stay.
            dataHelper.getBaseControlDeviceIftttDao().delete(deviceIftttList);
            for (int i = 0; i < deviceIftttList.size(); i++) {
                if (deviceIftttList.get(i).getRuleInstID() != 0) {
                    List<DeviceIfttt> deviceIfttts = getBaseControlDeviceIftttByRuleId(deviceIftttList.get(i).getRuleInstID());
                    if (deviceIfttts.size() == 0) {
                        // deleteIftttByRuleInstId refreshes the version with true for each rule it
                        // clears.
                        deleteIftttByRuleInstId(deviceIftttList.get(i).getRuleInstID());
                    }
                }

            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据groupNo删除DeviceIfttt
     *
     * @param groupNo
     */
    public static void deleteDeviceIftttByGpNo(int groupNo) {
        try {
            // The device rule table names its group column gpNo, while the Ifttt table uses
            // groupNo (see deleteIftttByGpNo).
            List<DeviceIfttt> deviceIfttts = dataHelper.getBaseControlDeviceIftttDao().queryForEq("gpNo", groupNo);
            dataHelper.getBaseControlDeviceIftttDao().delete(deviceIfttts);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据 ruleInstID 和 deviceShortId 删除DeviceIfttt
     */

    public static void deleteDeviceIftttByRuleIdAndDevice(int ruleInstid, short deviseShortId) {
        VersionManager.getInstance().refreshClientDeviceDbVersion(true);
        try {
            // Both conditions must hold, so rows of the same rule on other devices stay.
            List<DeviceIfttt> deviceIfttts = dataHelper.getBaseControlDeviceIftttDao().queryBuilder().where().eq("deviceShortId", deviseShortId).and().eq("ruleInstID", ruleInstid).query();
            dataHelper.getBaseControlDeviceIftttDao().delete(deviceIfttts);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void deleteIftttByRuleInstId(int ruleInstid) {
        // The refresh runs before the query, so it happens even when no Ifttt row has this rule
        // id.
        VersionManager.getInstance().refreshClientDeviceDbVersion(true);
        try {
            List<Ifttt> ifttts = dataHelper.getIftttDao().queryBuilder().where().eq("ruleInstID", ruleInstid).query();
            dataHelper.getIftttDao().delete(ifttts);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void deleteIftttByGpNo(int gpNo) {
        try {
            // Ifttt rows store their group under groupNo, not the gpNo column used by device rule
            // rows.
            List<Ifttt> ifttts = dataHelper.getIftttDao().queryBuilder().where().eq("groupNo", gpNo).query();
            dataHelper.getIftttDao().delete(ifttts);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据 ruleInstID sensorgpNo 删除 Ifttt
     */
    public static void deleteIftttByRuleInstIdAndSensor(int ruleInstid, int sensorgpNo) {
        try {
            // Only rows matching both the rule id and the sensor group are deleted, and no version
            // refresh is made.
            List<Ifttt> ifttts = dataHelper.getIftttDao().queryBuilder().where().eq("ruleInstID", ruleInstid).and().eq("sensorGpNo", sensorgpNo).query();
            dataHelper.getIftttDao().delete(ifttts);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public static List<DeviceIfttt> getBaseControlDeviceIftttByGpNo(int groupNo) {
        try {
            return dataHelper.getBaseControlDeviceIftttDao().queryForEq("gpNo", groupNo);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据gpNo msgType content 查找DeviceIfttt
     *
     * @param button
     */
    public static List<DeviceIfttt> getBaseControlDeviceIftttByButton(Button button) {
        try {
            // All three button fields must match. There is no device filter, so rows from every
            // device are returned.
            return dataHelper.getBaseControlDeviceIftttDao().queryBuilder().where().eq("gpNo", button.getGpNo()).and().eq("msgType", button.getMsgType()).and().eq("content", button.getContent()).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据 sensorGpNo 查找DeviceIfttt
     *
     * @param sensorGroupNo
     * @return
     */
    public static List<DeviceIfttt> getBaseControlDeviceIftttBySensorGpNo(int sensorGroupNo) {
        try {
            return dataHelper.getBaseControlDeviceIftttDao().queryForEq("sensorGpNo", sensorGroupNo);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据 ruleId 查找 DeviceIfttt
     *
     * @param ruleInstID
     * @return
     */
    public static List<DeviceIfttt> getBaseControlDeviceIftttByruleInstID(int ruleInstID) {
        try {
            // Same query as getBaseControlDeviceIftttByRuleId; both return null on failure.
            return dataHelper.getBaseControlDeviceIftttDao().queryForEq("ruleInstID", ruleInstID);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static BaseControlDevice getDeviceByMac(String mac) {
        try {
            // The mac is the primary id here. Returns null on failure.
            return dataHelper.getBleDeviceDao().queryForId(mac);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static void deleteAllShares() {
        try {
            List<Share> shares = dataHelper.getShareDao().queryForAll();
            dataHelper.getShareDao().delete(shares);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public static void deleteAllManagers() {
        try {
            List<Manager> managers = dataHelper.getManagerDao().queryForAll();
            dataHelper.getManagerDao().delete(managers);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public static void createOrUpdateManager(Manager manager) {
        try {
            dataHelper.getManagerDao().createOrUpdate(manager);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static int queryManagerNum() {
        try {
            // Runs queryForAll twice, once for the null check and once for the count. A failure
            // returns 0, the same as an empty table.
            if (dataHelper.getManagerDao().queryForAll() == null) {
                return 0;
            } else {
                return dataHelper.getManagerDao().queryForAll().size();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void deleteManager(Manager manager) {
        try {
            dataHelper.getManagerDao().delete(manager);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }



    public static void deleteDeviceIftttByButtonAndDevice(BaseControlDevice baseControlDevice, Button button) {
        try {
            // Adds the device short id to the button match, so only this device's rows are
            // deleted.
            List<DeviceIfttt> deviceIfttts = dataHelper.getBaseControlDeviceIftttDao().queryBuilder().where().eq("gpNo", button.getGpNo()).and().eq("deviceShortId", baseControlDevice.getShortID()).and().eq("msgType", button.getMsgType()).and().eq("content", button.getContent()).query();
            dataHelper.getBaseControlDeviceIftttDao().delete(deviceIfttts);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public static List<DeviceIfttt> getBaseControlDeviceIftttByRuleId(int ruleinstID) {
        List<DeviceIfttt> deviceIfttts = null;
        try {
            // On failure the list stays null and null is returned.
            deviceIfttts = dataHelper.getBaseControlDeviceIftttDao().queryForEq("ruleInstID", ruleinstID);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return deviceIfttts;
    }

    public static List<Ifttt> getIftttByRuleInstId(int ruleInstId) {
        try {
            return dataHelper.getIftttDao().queryBuilder().where().eq("ruleInstID", ruleInstId).query();
        } catch (SQLException e) {
            e.printStackTrace();
            // Returns null on failure instead of an empty list.
            return null;
        }
    }


    public static void deleteAllTriggers() {
        try {
            List<SKUTrigger> list = dataHelper.getSkuTriggerDao().queryForAll();
            dataHelper.getSkuTriggerDao().delete(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }



    public static void deleteDeviceIftttByButton(Button button) {
        try {
            // Same filter as getBaseControlDeviceIftttByButton, so matching rows of every device
            // are deleted.
            List<DeviceIfttt> deviceIfttts = dataHelper.getBaseControlDeviceIftttDao().queryBuilder().where().eq("gpNo", button.getGpNo()).and().eq("msgType", button.getMsgType()).and().eq("content", button.getContent()).query();
            dataHelper.getBaseControlDeviceIftttDao().delete(deviceIfttts);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public static List<DeviceIfttt> getBaseControlDeviceIftttByButtonAndDevice(BaseControlDevice baseControlDevice, Button button) {
        try {
            List<DeviceIfttt> deviceIfttts = dataHelper.getBaseControlDeviceIftttDao().queryBuilder().where().eq("gpNo", button.getGpNo()).and().eq("msgType", button.getMsgType()).and().eq("content", button.getContent()).and().eq("deviceShortId", baseControlDevice.getShortID()).query();
            return deviceIfttts;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Unlike most getters here, a failure returns a new empty list, not null.
        return new ArrayList<>();

    }


    public static void deleteDeviceIftttBysensorGpNo(int sensorGpNo) {
        try {
            // No version refresh, unlike deleteIftttBySensorGpNo below.
            List<DeviceIfttt> deviceIfttts = dataHelper.getBaseControlDeviceIftttDao().queryForEq("sensorGpNo", sensorGpNo);
            dataHelper.getBaseControlDeviceIftttDao().delete(deviceIfttts);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void deleteIftttBySensorGpNo(int sensorGpNo) {
        // The refresh runs before the query, so it happens even when no row matches or the delete
        // fails.
        VersionManager.getInstance().refreshClientDeviceDbVersion(true);
        try {
            List<Ifttt> ifttts = dataHelper.getIftttDao().queryBuilder().where().eq("sensorGpNo", sensorGpNo).query();
            dataHelper.getIftttDao().delete(ifttts);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }



}
