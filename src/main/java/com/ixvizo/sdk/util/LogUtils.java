/*
 * Logs each message to a file through FileUtils and, outside a release environment, to Android Log
 * as well. The file copy is written in every environment; only the Logcat copy is gated by
 * PhoneUtil.isReleaseEnv(). saveData gathers the stored devices, rooms, Ifttt and DeviceIfttt
 * records plus stored identifiers into one JSON snapshot written through FileUtils; it catches any
 * exception, so a failure writes nothing and is only printed.
 */
package com.ixvizo.sdk.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvizo.questionfeedback.utils.FileUtils;
import com.ixvizo.questionfeedback.utils.TimeUtils;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.Ifttt;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.vo.DeviceIftttVO;
import com.ixvizo.sdk.vo.IftttVO;
import com.ixvizo.sdk.vo.RoomVO;
import com.ixvizo.sdk.vo.UpdateDeviceVO;

import java.util.ArrayList;
import java.util.List;

public class LogUtils {
    private static Context context;
    public static void init(Context context){
        LogUtils.context = context;
    }
    /**
     * The file line is tag and message joined with no separator, e.g. tag Tob and message abc give
     * Tobabc; the Logcat copy is written only when isReleaseEnv() is not true. e, i, w and v
     * follow the same pattern at their own levels.
     */
    public static void d(String TAG, String msg){
        FileUtils.LogsToFile(TAG + msg);
        if (PhoneUtil.isReleaseEnv() != true) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String TAG, String msg){
        FileUtils.LogsToFile(TAG + msg);
        if (PhoneUtil.isReleaseEnv() != true) {
            Log.e(TAG, msg);
        }
    }
    public static void i(String TAG, String msg){
        FileUtils.LogsToFile(TAG + msg);
        if (PhoneUtil.isReleaseEnv() != true) {
            Log.i(TAG, msg);
        }
    }
    public static void w(String TAG, String msg){
        FileUtils.LogsToFile(TAG + msg);
        if (PhoneUtil.isReleaseEnv() != true) {
            Log.w(TAG, msg);
        }
    }
    public static void v(String TAG, String msg){
        FileUtils.LogsToFile(TAG + msg);
        if (PhoneUtil.isReleaseEnv() != true) {
            Log.v(TAG, msg);
        }
    }

    /**
     * Builds a snapshot tagged with saveScene, the current time and the stored opcode, oppid and
     * op_name values, each read as a String with an empty default.
     */
    public static void saveData(String saveScene){

        try {
            String time = TimeUtils.getCurrentTimeYYYYMMDDHHMM();
            String Opcode = (String) SPUtils.get("opcode","");
            String userId = (String) SPUtils.get("oppid","");
            String projectName = (String) SPUtils.get("op_name","");


            List<BaseControlDevice> bleList = DataBaseUtil.getBleList();
            List<BaseControlDevice> deviceArrayList = new ArrayList<>();
            // A null device list gives an empty devices section. A device with a null or empty
            // name gets its default name set on the list item itself before cloning, so the clone
            // carries that name; a device whose clone fails is left out.
            if (bleList != null) {
                for (int i = 0; i < bleList.size(); i++) {
                    if (bleList.get(i).getDeviceName() == null || bleList.get(i).getDeviceName().length() == 0) {
                        bleList.get(i).setDeviceDefaultName();
                    }
                    try {
                        BaseControlDevice device = (BaseControlDevice) bleList.get(i).clone();
                        deviceArrayList.add(device);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
            List<UpdateDeviceVO> updateDeviceVOList = new ArrayList<>();
            for (int i = 0; i < deviceArrayList.size(); i++) {
                UpdateDeviceVO updateDeviceVO = new UpdateDeviceVO();
                updateDeviceVO.setMac(deviceArrayList.get(i).getMac());
                updateDeviceVO.setDevicename(deviceArrayList.get(i).getDeviceName());
                // The clone's room is swapped for a cloned room with its device list set to null
                // before serializing, so each device's JSON carries its room without the room's
                // devices; if that clone fails, the room is serialized as it is.
                if (deviceArrayList.get(i).getRoom() != null) {
                    try {
                        Room tempRoom = (Room) deviceArrayList.get(i).getRoom().clone();
                        tempRoom.setDevices(null);
                        deviceArrayList.get(i).setRoom(tempRoom);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                updateDeviceVO.setJsondata(JSON.toJSONString(deviceArrayList.get(i)));
                updateDeviceVOList.add(updateDeviceVO);
            }

            List<Room> roomList = DataBaseUtil.getRoomList();
            List<RoomVO> roomVOList = new ArrayList<>();
            if (roomList != null) {
                for (int j = 0; j < roomList.size(); j++) {
                    RoomVO roomVO = new RoomVO();
                    // Only room ID, area name, group number and detail JSON are set on a new Room,
                    // so any other room field stays at its default in the snapshot.
                    Room roomTemp = new Room();
                    roomTemp.setRoomId(roomList.get(j).getRoomId());
                    roomTemp.setAreaName(roomList.get(j).getAreaName());
                    roomTemp.setGpNo(roomList.get(j).getGpNo());
                    roomTemp.setDetailJson(roomList.get(j).getDetailJson());
                    roomVO.setJsondata(JSON.toJSONString(roomTemp));
                    roomVOList.add(roomVO);
                }
            }


            List<Ifttt> iftttList = DataBaseUtil.getIftttList();
            List<IftttVO> iftttVOList = new ArrayList<>();
            if (iftttList != null) {
                for (int k = 0; k < iftttList.size(); k++) {
                    IftttVO iftttVO = new IftttVO();
                    iftttVO.setJsondata(JSON.toJSONString(iftttList.get(k)));
                    iftttVOList.add(iftttVO);
                }
            }

            List<DeviceIfttt> deviceIftttList = DataBaseUtil.getBaseControlDeviceIftttList();
            List<DeviceIftttVO> deviceIftttVOList = new ArrayList<>();
            if (deviceIftttList != null) {
                for (int m = 0; m < deviceIftttList.size(); m++) {
                    DeviceIftttVO deviceIftttVO = new DeviceIftttVO();
                    deviceIftttVO.setJsondata(JSON.toJSONString(deviceIftttList.get(m)));
                    deviceIftttVOList.add(deviceIftttVO);
                }
            }

            JSONObject description = new JSONObject();
            description.put("time", time);
            description.put("userId", userId);
            description.put("Opcode", Opcode);
            description.put("projectName", projectName);
            description.put("saveScene", saveScene);

            JSONObject rooms = new JSONObject();
            rooms.put("description", "房间信息");
            // Each data value is a Gson-encoded string put into a fastjson object, so in the
            // output it appears as an escaped JSON string, not a nested array.
            rooms.put("data", new Gson().toJson(roomVOList));

            JSONObject devices = new JSONObject();
            devices.put("description", "设备信息");
            devices.put("data", new Gson().toJson(updateDeviceVOList));

            JSONObject ifttts = new JSONObject();
            ifttts.put("description", "ifttt信息");
            ifttts.put("data", new Gson().toJson(iftttVOList));

            JSONObject deviceIfttts = new JSONObject();
            deviceIfttts.put("description", "deviceifttt信息");
            deviceIfttts.put("data", new Gson().toJson(deviceIftttVOList));

            JSONObject allData = new JSONObject();
            allData.put("description", description);
            allData.put("rooms", rooms);
            allData.put("devices", devices);
            allData.put("ifttts", ifttts);
            allData.put("deviceIfttts", deviceIfttts);

            // Written only after every section is built; an exception anywhere earlier skips the
            // write.
            FileUtils.UploaddataLogsToFile(allData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
