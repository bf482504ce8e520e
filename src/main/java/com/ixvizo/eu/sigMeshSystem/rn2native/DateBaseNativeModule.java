/*
 * Connects React Native JavaScript to the app's local database. Each @ReactMethod takes plain
 * strings (or a ReadableArray) from the bridge, parses them with Gson or org.json, calls one DAO
 * on the shared AppDataBase handle, and reports back through a Promise where one is given. Read
 * methods mostly resolve JSON text, using "[]" for an empty list and "{}" for a missing single
 * row, so the reply has the same shape whether or not rows exist. Bulk loaders for projects,
 * areas, categories, link sources and guide data delete their table and then refill it, but only
 * when the incoming array is non-empty. A few methods also update the mesh project manager:
 * deleting devices refreshes its scan filter, and a bulk device insert hands it the same JSON
 * after the rows are stored.
 */
package com.ixvizo.eu.sigMeshSystem.rn2native;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ixvizo.database.AppDataBase;
import com.ixvizo.database.entity.Area;
import com.ixvizo.database.entity.AreaDeviceMap;
import com.ixvizo.database.entity.DeviceCategory;
import com.ixvizo.database.entity.DeviceCategoryConfig;
import com.ixvizo.database.entity.DeviceGuideData;
import com.ixvizo.database.entity.DeviceIFttt;
import com.ixvizo.database.entity.DeviceLinkSource;
import com.ixvizo.database.entity.GuideData;
import com.ixvizo.database.entity.Project;
import com.ixvizo.database.entity.SkuAblitityVersionMap;
import com.ixvizo.database.entity.SmartDevice;
import com.ixvizo.database.entity.UserIFtttConfig;
import com.ixvizo.eu.common.util.JsonUtils;
import com.ixvizo.eu.common.util.Util;
import com.ixvizo.eu.sigMeshSystem.Const;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sig.oppleblesiglib.OPSigProjectManager;
import com.ixvizo.sig.oppleblesiglib.util.CommonUtil;
import com.renvinix.znlib.common.DateUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state between calls apart from the database handle and two constants, so each bridge
 * call stands on its own. Numeric arguments mostly arrive as strings and are parsed here with
 * Long.parseLong or Integer.parseInt before they reach the DAOs.
 */
public class DateBaseNativeModule extends ReactContextBaseJavaModule {

    /**
     * Set once in the constructor and shared by every method. Each method reaches its table
     * through the matching DAO accessor on this handle.
     */
    private final AppDataBase dataBase;

    private static final String TAG = "DateBaseNativeModule";

    public DateBaseNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        LogUtils.d(TAG, "DateBaseNativeModule init");
        // Built from the application context rather than the React context, so the handle does not
        // depend on the lifetime of any single activity.
        dataBase = AppDataBase.getDateBase(reactContext.getApplicationContext());
        LogUtils.d(TAG, "DateBaseNativeModule init done:" + dataBase.toString());
    }


    /**
     * Replaces every stored project with the decoded list. The old rows are deleted first, then
     * the new ones are inserted in array order. An empty array skips both steps, so the stored
     * projects stay as they were. There is no promise, so JavaScript gets no result. A malformed
     * string makes Gson throw before any delete happens.
     */
    @ReactMethod
    public void insertProject(String json) {
        long time1 = System.currentTimeMillis();
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds Project objects rather than generic maps.
        Type type = new TypeToken<List<Project>>() {
        }.getType();
        List<Project> list = gson.fromJson(json, type);
        if (list.size() > 0) {
            dataBase.projectDao().deleteAll();

            Project[] projects = list.toArray(new Project[0]);
            dataBase.projectDao().insertAll(projects);

            long time2 = System.currentTimeMillis();
            Log.e(TAG, "insertProject: " + (time2 - time1) + "ms");
        }

    }


    /**
     * Follows the same replace-all pattern as insertProject, but reports the outcome. A non-empty
     * list rewrites the table and resolves with a success string. An empty list rejects and leaves
     * the stored areas untouched, so the caller can tell a real load apart from an empty one.
     */
    @ReactMethod
    public void insertArea(String json, Promise promise) {
        long time1 = System.currentTimeMillis();
        Log.e(TAG, "insertArea: " + json);
        Gson gson = new Gson();
        Type type = new TypeToken<List<Area>>() {
        }.getType();
        List<Area> list = gson.fromJson(json, type);
        if (list.size() > 0) {
            dataBase.areaDao().deleteAll();

            Area[] areas = list.toArray(new Area[0]);
            dataBase.areaDao().insertAll(areas);

            long time2 = System.currentTimeMillis();
            Log.e(TAG, "insertArea: " + (time2 - time1) + "ms");
            promise.resolve("InsertArea success");
        } else {
            promise.reject("Android", "InsertArea to database error");
        }
    }

    @ReactMethod
    public void getAreas(String pid, Promise promise) {
        // Returns the areas of one project as a JSON array. The empty case resolves the literal
        // "[]", which is the same text Gson would produce, so JavaScript can parse the reply
        // either way.
        List<Area> list = dataBase.areaDao().getByProjectCode(pid);
        Log.e(TAG, "getAreas() returned: " + list.size());
        if (list.size() > 0) {
            promise.resolve(new Gson().toJson(list));
        } else {
            promise.resolve("[]");
        }
    }
    @ReactMethod
    public void getAreaByPidAndGpno(String pid, String serialNo, Promise promise) {
        // The serial number is wrapped in % wildcards before it reaches the DAO. For example,
        // serial 12 becomes the pattern %12%, which matches the serial at any position in the
        // stored value.
        List<Area> list = dataBase.areaDao().getByProjectCodeAndGpno(pid,"%"+serialNo+"%");
        Log.e(TAG, "getAreaByPidAndGpno()  returned: " + list.size() );
        if (list.size() > 0) {
            promise.resolve(new Gson().toJson(list));
        } else {
            promise.resolve("[]");
        }
    }

    @ReactMethod
    public void getProjects(Promise promise) {
        List<Project> list = dataBase.projectDao().getAll();
        if (list.size() > 0) {
            promise.resolve(new Gson().toJson(list));
        } else {
            promise.resolve("[]");
        }
    }

    @ReactMethod
    public void getProjectByProjectCode(String pid, Promise promise) {
        // A missing project resolves "{}" rather than rejecting, so the caller must check for an
        // empty object instead of catching an error.
        Project project = dataBase.projectDao().getByProjectCode(pid);
        if (project != null) {
            promise.resolve(new Gson().toJson(project));
        } else {
            promise.resolve("{}");
        }
    }

    @ReactMethod
    public void getDeviceCategorys(Promise promise) {
        List<DeviceCategory> list = dataBase.deviceCategoryDao().getAll();
        if (list.size() > 0) {
            promise.resolve(new Gson().toJson(list));
        } else {
            promise.resolve("[]");
        }
    }

    @ReactMethod
    public void getAllClassSku(Promise promise) {
        // Returns only the distinct-looking ClassSku strings the DAO selects, not whole category
        // rows. The result is a JSON array of strings.
        List<String> list = dataBase.deviceCategoryDao().getAllClassSku();
        if (list.size() > 0) {
            // Serialised with Gson so the values are quoted and the result is JSON text.
            promise.resolve(new Gson().toJson(list));
        } else {
            promise.resolve("[]");
        }
    }

    @ReactMethod
    public void getClassSkuBySku(String sku, Promise promise) {
        // The found value is resolved as the raw stored string, not as JSON. A missing SKU
        // resolves "{}" instead, so callers have to tell a SKU string apart from that placeholder.
        String classSku = dataBase.deviceCategoryDao().getClassSku(sku);
        if (classSku != null) {
            promise.resolve(classSku);
        } else {
            promise.resolve("{}");
        }
    }

    @ReactMethod
    public void getDeviceCategoryConfigs(Promise promise) {
        List<DeviceCategoryConfig> list = dataBase.deviceCategoryConfigDao().getAll();
        if (list.size() > 0) {
            promise.resolve(new Gson().toJson(list));
        } else {
            LogUtils.d("getDeviceCategoryConfigs----","没有数据");
            promise.resolve("[]");
        }
    }

    @ReactMethod
    public void getDeviceCategoryConfigBySku(String sku,int version, Promise promise) {
        // The DAO may return several configs for a SKU and version, but only the first one in the
        // DAO's result order is sent back. No match resolves "{}".
        List<DeviceCategoryConfig> list = dataBase.deviceCategoryConfigDao().getBySkuAndVersion(sku,version);

        if (list.size() > 0) {
            promise.resolve(new Gson().toJson(list.get(0)));
        } else {
            promise.resolve("{}");
        }
    }

    @ReactMethod
    public void getDeviceCategoryBySku(String sku, Promise promise) {
        // Times the single lookup and serialisation, and logs the elapsed milliseconds after the
        // promise is settled.
        long time1 = System.currentTimeMillis();
        DeviceCategory category = dataBase.deviceCategoryDao().getBySku(sku);
        if (category != null) {
            promise.resolve(new Gson().toJson(category));
        } else {
            promise.resolve("{}");
        }
        long time2 = System.currentTimeMillis();
        Log.e(TAG, "getDeviceCategoryBySku" + (time2 - time1));
    }

    @ReactMethod
    public void insertDeviceCategoryConfig(String json) {
        LogUtils.d("插入能力表到数据库：", json);
        long time1 = System.currentTimeMillis();
        try {
            // Each array element is mapped field by field instead of through Gson, so the JSON
            // keys must match the capitalised names read below. Only JSONException is caught, and
            // it is only logged. There is no promise, so JavaScript is not told about a failed
            // load. A non-array string throws here before any parsing of elements.
            JSONArray array = new JSONArray(json);
            if (array.length() > 0) {
                // The table is cleared only after every element has parsed. A missing required key
                // in any element throws first, so the stored configs are kept and nothing is
                // inserted.
                DeviceCategoryConfig[] configs = new DeviceCategoryConfig[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    DeviceCategoryConfig config = new DeviceCategoryConfig();
                    JSONObject object = array.getJSONObject(i);
                    config.ActionContent = object.getString("ActionContent");
                    config.TriggerContent = object.getString("TriggerContent");
                    config.ConfigContent = object.getString("ConfigContent");
                    config.StatusContent = object.getString("StatusContent");
                    // The org.json getters coerce where they can: getBoolean also accepts the
                    // strings "true" and "false", and getInt accepts numeric strings and truncates
                    // doubles. A value that cannot be coerced throws and aborts the whole batch.
                    config.HasAction = object.getBoolean("HasAction");
                    config.HasTrigger = object.getBoolean("HasTrigger");
                    config.FirmUrl = object.getString("FirmUrl");
                    config.ClassSku = object.getString("ClassSku");
                    config.BatchSetType = object.getInt("BatchSetType");
                    config.Reboot = object.getInt("Reboot");
                    config.Status = object.getInt("Status");
                    config.UIGuide = object.getInt("UIGuide");
                    config.Version = object.getInt("Version");
                    // UIContent is the only optional key in a config. When it is absent, the field
                    // keeps the default of a newly built DeviceCategoryConfig.
                    if (object.has("UIContent")) {
                        config.UIContent = object.getString("UIContent");
                    }
                    configs[i] = config;
                }
                dataBase.deviceCategoryConfigDao().deleteAll();
                dataBase.deviceCategoryConfigDao().insertAll(configs);
                LogUtils.d("插入能力表到数据成功：", "all in");
            }
        } catch (JSONException e) {
            LogUtils.d("插入能力表到数据库异常：", e.getMessage());
            e.printStackTrace();
        }

        long time2 = System.currentTimeMillis();
        Log.e(TAG, "insert 设备能力表:耗时 " + (time2 - time1) + "毫秒");
    }


    @ReactMethod
    public void insertDeviceCategory(String json) {
        long time1 = System.currentTimeMillis();
        try {
            // The array length is logged before the guard, so an empty load still leaves a log
            // line with 0, and the table is left as it was.
            JSONArray array = new JSONArray(json);
            Log.e(TAG, "insertDeviceCategory " + array.length());
            if (array.length() > 0) {
                // Cleared only after parsing. A bad element in the array leaves the stored
                // categories in place.
                DeviceCategory[] categories = new DeviceCategory[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    DeviceCategory category = new DeviceCategory();
                    category.Name = array.getJSONObject(i).getString("Name");
                    category.ClassSku = array.getJSONObject(i).getString("ClassSku");
                    category.ProtocolType = array.getJSONObject(i).getInt("ProtocolType");
                    category.DeviceType = array.getJSONObject(i).getInt("DeviceType");
                    category.DeviceSaveType = array.getJSONObject(i).getInt("DeviceSaveType");
                    // IconUrl is not stored as given. Only the "Figure" string inside the nested
                    // IconUrl object is kept, so an element whose IconUrl is a plain string fails
                    // to parse.
                    category.IconUrl = array.getJSONObject(i).getJSONObject("IconUrl").getString("Figure");
                    // ExtendDeviceType comes from the first entry of DeviceTypeList only. An empty
                    // DeviceTypeList throws JSONException, which drops the whole batch before the
                    // table is cleared.
                    int key = array.getJSONObject(i).getJSONArray("DeviceTypeList").getJSONObject(0).getInt("Key");
                    category.ExtendDeviceType = key;
                    // The full source element is kept as text alongside the extracted columns, so
                    // fields not mapped above can still be read from JsonStr later.
                    category.JsonStr = array.getJSONObject(i).toString();
                    categories[i] = category;
                }
                dataBase.deviceCategoryDao().deleteAll();
                dataBase.deviceCategoryDao().insertAll(categories);
            }
        } catch (JSONException e) {
            Log.e(TAG, "insertDeviceCategory2JSONException " + e);
            e.printStackTrace();
        }

        long time2 = System.currentTimeMillis();
        Log.e(TAG, "insertDeviceCategory 设备分类表:耗时 " + (time2 - time1) + "毫秒");
    }

    @ReactMethod
    public void insertSmartDeviceInfo(String json, Promise promise) {
        LogUtils.d(TAG, "insertSmartDeviceInfo插入设备:" + json);
        try {
            long time1 = System.currentTimeMillis();
            // The input is parsed twice. The org.json parse rejects non-array text, and its length
            // guards the insert. Gson then builds the SmartDevice objects from the same string.
            // Stored devices are not cleared first, so this only adds rows, and how duplicates are
            // handled depends on the DAO's insert.
            JSONArray array = new JSONArray(json);
            Gson gson = new Gson();
            Type type = new TypeToken<List<SmartDevice>>() {
            }.getType();
            List<SmartDevice> list = gson.fromJson(json, type);
            if (array.length() > 0) {
                SmartDevice[] arrays = list.toArray(new SmartDevice[0]);
                dataBase.smartDeviceDao().insertAll(arrays);
            }
            long time2 = System.currentTimeMillis();
            Log.e(TAG, "insertSmartDevice: " + (time2 - time1) + "ms");
            promise.resolve("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void insertSmartDevice(String json, String gpNo, String parentGpnos, Promise promise) {
        LogUtils.d(TAG, "insertSmartDevice插入设备:" + json);
        try {
            long time1 = System.currentTimeMillis();
            JSONArray array = new JSONArray(json);
            Gson gson = new Gson();
            Type type = new TypeToken<List<SmartDevice>>() {
            }.getType();
            List<SmartDevice> list = gson.fromJson(json, type);
            if (array.length() > 0) {
                SmartDevice[] arrays = new SmartDevice[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    SmartDevice smartDevice = list.get(i);
                    // gpNo is parsed inside the first loop, before anything is written. A
                    // non-numeric gpNo throws NumberFormatException, which the broad catch turns
                    // into a "fail" rejection with no rows stored.
                    smartDevice.GpNo = Long.parseLong(gpNo);
                    smartDevice.ParentGpnos = parentGpnos;
                    // Every device in the batch gets a fresh wall-clock timestamp in milliseconds.
                    // A batch built within one millisecond shares the same value.
                    smartDevice.UpdateTime = new Date().getTime();
                    arrays[i] = smartDevice;
                }

                dataBase.smartDeviceDao().insertAll(arrays);

                //批量绑定设备,保存数据到map表
                AreaDeviceMap[] maps = new AreaDeviceMap[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    AreaDeviceMap map = new AreaDeviceMap();
                    map.Mac = list.get(i).Mac;
                    map.ProjectCode = list.get(i).ProjectCode;
                    map.GpNo = Long.parseLong(gpNo);
                    map.ParentGpnos = parentGpnos;
                    maps[i] = map;
                }

                // The map rows are written only after the device rows. If this insert throws, the
                // devices stay stored and the promise is rejected.
                dataBase.areaDeviceMapDao().insertAll(maps);

            }
            long time2 = System.currentTimeMillis();
            Log.e(TAG, "insertSmartDevice: " + (time2 - time1) + "ms");
            promise.resolve("success");
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject("fail");
        }
    }


    @ReactMethod
    public void deleteSmartDeviceByMacs(String projectCode, String macs, Promise promise) {
        long time1 = System.currentTimeMillis();
        try {

            // macs must be a JSON array. Each element is turned into text with toString, so both
            // ["AA:BB"] and numeric entries become strings before the delete by project and MAC
            // list.
            JSONArray array = new JSONArray(macs);
            if (array.length() > 0) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.get(i).toString());
                }
                dataBase.smartDeviceDao().deleteByPidMacs(projectCode, list);
            }

            long time2 = System.currentTimeMillis();
            Log.e(TAG, "deleteSmartDeviceByMac: " + (time2 - time1) + "ms");
            //更新扫描过滤列表
            OPSigProjectManager.getInstance().updateFilterMacs();
            promise.resolve("true");
        } catch (JSONException e) {
            e.printStackTrace();
            promise.reject("fail");
        }
    }

    @ReactMethod
    public void querySmartDeviceByProjectCode(String pid, Promise promise) {
        // The full list is serialised twice: once for the reply and again for the log line.
        List<SmartDevice> list = dataBase.smartDeviceDao().getByProjectCode(pid);
        if (list.size() > 0) {
            promise.resolve(new Gson().toJson(list));
            Log.e(TAG, "querySmartDeviceByProjectCode: " + new Gson().toJson(list));
        } else {
            promise.resolve("[]");
        }
    }

    @ReactMethod
    public void queryDeviceByPidAndGpNo(String pid, String gpno, Promise promise) {
        // gpno is parsed as a long before the query. The result is logged only when rows exist.
        List<SmartDevice> list = dataBase.smartDeviceDao().getDeviceByPidGpNo(pid, Long.parseLong(gpno));
        if (list.size() > 0) {
            LogUtils.d(TAG, "queryDeviceByPidAndGpNo: " + new Gson().toJson(list));
            promise.resolve(new Gson().toJson(list));
        } else {
            promise.resolve("[]");
        }
    }

    @ReactMethod
    public void queryDeviceByPcodeAndGpno(String pid, String gpno, Promise promise) {
        List<SmartDevice> list = dataBase.smartDeviceDao().getByPcodeAndGpno(pid, Long.parseLong(gpno));
        if (list.size() > 0) {
            promise.resolve(new Gson().toJson(list));
            LogUtils.d(TAG, "querySmartDeviceByPcodeAndGpno: " + new Gson().toJson(list));
        } else {
            promise.resolve("[]");
        }
    }

    @ReactMethod
    public void queryDeviceByPcodeAndGpnoAndClassSku(String pid, String gpno, String classSku, Promise promise) {
        // Narrows the group's devices in memory rather than in the query. The ClassSku comparison
        // ignores case, so "a1f" matches "A1F". If no device matches, Gson still resolves "[]".
        List<SmartDevice> list = dataBase.smartDeviceDao().getByPcodeAndGpno(pid, Long.parseLong(gpno));
        if (list.size() > 0) {
            List<SmartDevice> result = new ArrayList<>();
            for (SmartDevice item : list) {
                if (item.ClassSku.equalsIgnoreCase(classSku)) {
                    result.add(item);
                }
            }

            promise.resolve(new Gson().toJson(result));
            LogUtils.d(TAG, "querySmartDeviceByPcodeAndGpno: " + new Gson().toJson(result));
        } else {
            promise.resolve("[]");
        }
    }

    @ReactMethod
    public void insertDeviceLinkSource(String json) {
        try {
            long time1 = System.currentTimeMillis();
            // The link-source table is replaced only when the array has elements. The array is
            // parsed by org.json for the length check and by Gson for the objects. There is no
            // promise, and JSON errors are only printed.
            JSONArray array = new JSONArray(json);
            Gson gson = new Gson();
            Type type = new TypeToken<List<DeviceLinkSource>>() {
            }.getType();
            List<DeviceLinkSource> list = gson.fromJson(json, type);

            if (array.length() > 0) {
                dataBase.deviceLinkSourceDao().deleteAll();
                DeviceLinkSource[] arrays = list.toArray(new DeviceLinkSource[0]);
                dataBase.deviceLinkSourceDao().insertAll(arrays);
            }
            long time2 = System.currentTimeMillis();
            Log.e(TAG, "insertDeviceLinkSource: " + (time2 - time1) + "ms");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void queryDeviceLinkSource(Promise promise) {
        // Returns every stored link source, with no filter by project.
        List<DeviceLinkSource> list = dataBase.deviceLinkSourceDao().getAll();
        if (list.size() > 0) {
            promise.resolve(new Gson().toJson(list));
            Log.e(TAG, "queryDeviceLinkSource: " + new Gson().toJson(list));
        } else {
            promise.resolve("[]");
        }
    }

    @ReactMethod
    public void insertGuideSource(String json) {
        try {
            long time1 = System.currentTimeMillis();
            JSONArray array = new JSONArray(json);
            Gson gson = new Gson();
            Type type = new TypeToken<List<DeviceGuideData>>() {
            }.getType();
            // Same replace-all pattern as insertDeviceLinkSource, applied to the device guide
            // table. An empty array keeps the old rows.
            List<DeviceGuideData> list = gson.fromJson(json, type);
            if (array.length() > 0) {

                dataBase.deviceGuideDataDao().deleteAll();
                DeviceGuideData[] arrays = list.toArray(new DeviceGuideData[0]);
                dataBase.deviceGuideDataDao().insertAll(arrays);

            }
            long time2 = System.currentTimeMillis();
            Log.e(TAG, "insertGuideSource: " + (time2 - time1) + "ms");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void queryGuideSourceByIdentifier(String classSku, Promise promise) {
        // The lookup key is passed as classSku to a DAO method named by identifier. The list is
        // logged before the empty check, so an empty result logs "[]".
        List<DeviceGuideData> list = dataBase.deviceGuideDataDao().getByIdentifier(classSku);
        Log.e(TAG, "queryGuideSourceByIdentifier-----: " + new Gson().toJson(list));
        if (list.size() > 0) {
            promise.resolve(new Gson().toJson(list));
            Log.e(TAG, "queryGuideSourceByIdentifier: " + new Gson().toJson(list));
        } else {
            promise.resolve("[]");
        }
    }


    @ReactMethod
    public void getDeviceListAndConfig(String pid, String gpno, Promise promise) {
        // Loads the group's devices and every category config, then copies StatusContent from the
        // first config whose ClassSku matches each device. Devices with no match keep whatever
        // StatusContent they already had.
        List<SmartDevice> list = dataBase.smartDeviceDao().getByPcodeAndGpno(pid, Long.parseLong(gpno));

        Log.d("getDeviceListAndconfig----", JSON.toJSONString(list));
        List<DeviceCategoryConfig> configList = dataBase.deviceCategoryConfigDao().getAll();
        if (null != list && list.size() > 0) {
            for (SmartDevice device : list) {
                if (configList != null && configList.size() > 0) {
                    for (DeviceCategoryConfig config : configList) {
                        // Config SKUs are stored with a "0x" prefix while device SKUs are not. For
                        // example, device "a1f" matches config "0xA1F", because equalsIgnoreCase
                        // ignores the case difference. The firmware version is not compared here,
                        // unlike getDeviceByAddress.
                        if (!TextUtils.isEmpty(config.ClassSku) && !TextUtils.isEmpty(device.ClassSku) && config.ClassSku.equalsIgnoreCase("0x" + device.ClassSku)) {
                            //赋值property
                            device.StatusContent = config.StatusContent;
                            // Stops at the first matching config, so when several versions share a
                            // SKU, the one earliest in getAll's order wins.
                            break;
                        }
                    }
                }
            }
        }
        Log.e(TAG, "querySmartDeviceByPcodeAndGpno: " + new Gson().toJson(list));
        if (list.size() > 0) {
            promise.resolve(new Gson().toJson(list));
        } else {
            promise.resolve("[]");
        }
    }

    @ReactMethod
    public void getAreasWithScene(String pid, Promise promise) {
        List<Area> areas = dataBase.areaDao().getByProjectCode(pid);
        List<UserIFtttConfig> scene = dataBase.userIFtttConfigDao().getSceneByPid(pid);
        Log.e(TAG, "getAreas() returned: " + areas.size());
        // Unlike most methods, this resolves a map rather than a string. Its "area" and "scene"
        // entries each hold JSON text, with "[]" when that list is empty.
        WritableMap result = Arguments.createMap();
        if (areas.size() > 0) {
            String areaRes = new Gson().toJson(areas);
            result.putString("area", areaRes);
        } else {
            result.putString("area", "[]");
        }
        if (scene.size() > 0) {
            String sceneRes = new Gson().toJson(scene);
            result.putString("scene", sceneRes);
        } else {
            result.putString("scene", "[]");
        }
        promise.resolve(result);
    }

    @ReactMethod
    public void getDeviceRelatedWithIftttId(String pid, String iftttId, String vDeviceId, Promise promise) {
        // iftttId must be a decimal string. A missing row rejects with an empty code, so the
        // caller handles "not found" in its error path.
        DeviceIFttt device = dataBase.deviceIFtttDao().getDeviceRelatedWithIftttId(pid, Long.parseLong(iftttId), vDeviceId);
        if (device != null) {
            promise.resolve(new Gson().toJson(device));
        } else {
            promise.reject("");
        }
    }

    /**
     * 确定开关开面板被删除
     */
    @ReactMethod
    public void getPanelKeyAuto(String projectCode, String type, String cmd, String mac, Promise promise) {
        // The panel key is the command and MAC joined with no separator. For example, cmd "01" and
        // mac "AABB" give "01AABB", which is the value the DAO matches.
        String panelControl = cmd + mac;
        List<UserIFtttConfig> result = dataBase.userIFtttConfigDao().getPanelKeyAuto(projectCode, Long.parseLong(type), panelControl);
        if (result != null && result.size() != 0) {
            promise.resolve(new Gson().toJson(result));
        } else {
            promise.resolve("[]");
        }
    }

    /**
     * 删除面板自动化
     */
    @ReactMethod
    public void deletePanelControlAuto(String projectCode, String type, String panelControl, Promise promise) {
        // Resolves true once the DAO call returns, whether or not any row matched.
        dataBase.userIFtttConfigDao().deletePanelControlAuto(projectCode, Long.parseLong(type), panelControl);
        promise.resolve(true);
    }


    /**
     * 确定设备被删除确定智能和场景
     */
    @ReactMethod
    public void getShowIftttByGpNoType(String projectCode, String type, String mac, Promise promise) {
        // The mac argument is parsed with Integer.parseInt, so it must be a decimal number, not a
        // colon-separated MAC string.
        List<UserIFtttConfig> result = dataBase.userIFtttConfigDao().getShowAutoByGpNo(projectCode, Long.parseLong(type), Integer.parseInt(mac));
        if (result != null && result.size() > 0) {
            promise.resolve(new Gson().toJson(result));
        } else {
            promise.resolve("[]");
        }
    }

    @ReactMethod
    public void getShowAutoByProjectCode(String projectCode, Promise promise) {
        List<UserIFtttConfig> res = dataBase.userIFtttConfigDao().getShowAutoByProjectCode(projectCode);
        if (res != null && res.size() > 0) {
            promise.resolve(new Gson().toJson(res));
        } else {
            promise.resolve("[]");
        }
    }

    /**
     * 一级页面已有智能和场景(GpNo==-1)
     * 二级智能、场景列表(GpNo)
     */
    @ReactMethod
    public void getIfttt(String projectCode, String iftttType, String GpNo, Promise promise) {
        try {
            List<UserIFtttConfig> list;
            long gpNo = Long.parseLong(GpNo);
            // A group number of -1 selects the project-level list for the type. Any other number
            // selects rules bound to that group.
            if (gpNo == -1) {
                list = dataBase.userIFtttConfigDao().getByProjectCodeType(projectCode, Integer.parseInt(iftttType));//一级场景和自动化
            } else {
                list = dataBase.userIFtttConfigDao().getByProjectCodeAndGpNo(projectCode, Integer.parseInt(iftttType), gpNo);//感应器
            }
            promise.resolve(new Gson().toJson(list));
        } catch (NumberFormatException e) {
            //强制刷新设为"-1,a,b",解数组
            String[] strings = GpNo.split(",");
            List<Long> gpNos = new ArrayList<>(strings.length);
            for (String s : strings) {
                gpNos.add(Long.parseLong(s));
            }
            List<UserIFtttConfig> configList = dataBase.userIFtttConfigDao().getByProjectCodeTypeGpNos(projectCode, Integer.parseInt(iftttType), gpNos);
            promise.resolve(new Gson().toJson(configList));
        }
    }


    @ReactMethod
    public void getIftttByGpNo(String projectCode, String GpNo, Promise promise) {
        // Resolves the JSON array as is, so an empty result is "[]" from Gson rather than a
        // special case.
        List<UserIFtttConfig> list = dataBase.userIFtttConfigDao().getByProjectGpNo(projectCode, Long.parseLong(GpNo));
        promise.resolve(new Gson().toJson(list));
    }

    @ReactMethod
    public void getRoomDetail(String projectCode, String GpNo, Promise promise) {
        // There is no null check. When no area matches, Gson serialises null as the text "null".
        Area area = dataBase.areaDao().getRoomDetail(projectCode, Long.parseLong(GpNo));
        promise.resolve(new Gson().toJson(area));
    }


    @ReactMethod
    public void addOrUpdateIfttt(String json, Promise promise) {
        LogUtils.d(TAG, "保存自动化:" + json);
        UserIFtttConfig config = new UserIFtttConfig();
        try {
            JSONObject object = new JSONObject(json);
            // "ProjectCode", "name", "IxvizoId", "content" (an object), "IFtttId", "GpNo" and
            // "IFtttType" are required. A missing one rejects the promise and nothing is saved.
            config.ProjectCode = object.getString("ProjectCode");
            config.RuleName = object.getString("name");
            config.IxvizoId = object.getString("IxvizoId");

            // content must be a JSON object and content1, when present, a JSON array. Both are
            // stored back as compact JSON text, not as separate columns.
            config.RuleContent = object.getJSONObject("content").toString();
            if (object.has("content1")) {
                config.RuleContent1 = object.getJSONArray("content1").toString();
            }

            config.IFtttId = object.getLong("IFtttId");
            config.GpNo = object.getLong("GpNo");
            config.IFtttType = object.getInt("IFtttType");

            if (object.has("Uid")) {
                config.Uid = object.getLong("Uid");
            }
            if (object.has("RuleType")) {
                config.RuleType = object.getInt("RuleType");
            }
            if (object.has("Mark1")) {
                config.Mark1 = object.getJSONObject("Mark1").toString();
            }
            if (object.has("Mark2")) {
                config.Mark2 = object.getJSONObject("Mark2").toString();
            }
            if (object.has("TriggerId")) {
                config.TriggerId = object.getString("TriggerId");
            }
            if (object.has("ShowEntry")) {
                config.ShowEntry = object.getInt("ShowEntry");
            }
            // A caller-supplied CreateTime is kept as given. Otherwise the current formatted date
            // from Util is used.
            if (object.has("CreateTime")) {
                config.CreateTime = object.getString("CreateTime");
            } else {
                config.CreateTime = Util.getCurFormatDate();
            }
            if (object.has("IsTemplate")) {
                config.IsTemplate = object.getInt("IsTemplate");
            }
            if (object.has("Relation")) {
                config.Relation = object.getInt("Relation");
            }
            // Every rule saved through this path is stored as enabled, whatever the input says.
            config.IsEnable = 1;
            // addOrUpdate writes a new rule or replaces the stored one, and the promise resolves 0
            // on success.
            dataBase.userIFtttConfigDao().addOrUpdate(config);
            promise.resolve(0);
        } catch (JSONException e) {
            LogUtils.d(TAG, "保存Ifttt出错:" + e.getLocalizedMessage());
            e.printStackTrace();
            promise.reject(e);
        }
    }

    /**
     * 删除自动化
     */
    @ReactMethod
    public void deleteIfttt(String projectCode, String GpNo, Promise promise) {
        LogUtils.d(TAG, "删除自动化:" + GpNo);
        // Removes the project's user rules for the given group number and resolves 0.
        dataBase.userIFtttConfigDao().deleteIfttt(projectCode, Long.parseLong(GpNo));
        promise.resolve(0);
    }

    /**
     * 查找自动化
     */
    @ReactMethod
    public void findIfttt(String projectCode, String GpNo, Promise promise) {
        LogUtils.d(TAG, "查找自动化:" + GpNo);

        // A missing rule resolves "{}" instead of rejecting.
        UserIFtttConfig config = dataBase.userIFtttConfigDao().findIfttt(projectCode, Long.parseLong(GpNo));
        if (config != null) {
            promise.resolve(new Gson().toJson(config));
        } else {
            promise.resolve("{}");
        }
    }

    @ReactMethod
    public void generateIftttId(String projectCode, Promise promise) {
        // Picks the lowest free rule id for a project. The candidates are 1 to IFTTT_ID_MAX - 1.
        // Every id already used is removed, and the first one left is returned as a string. For
        // example, if ids 1, 2 and 4 are used, the result is "3". If all 999 ids are taken,
        // arr.remove(0) throws IndexOutOfBoundsException.
        List<Long> ids = dataBase.userIFtttConfigDao().getIftttIds(projectCode);
        List<Long> arr = new ArrayList<>(IFTTT_ID_MAX);
        for (long i = 1; i < IFTTT_ID_MAX; i++) {
            arr.add(i);
        }
        for (Long id : ids) {
            // id is a boxed Long, so this calls remove(Object) and deletes by value, not by index.
            // An id outside the candidate range is simply not found.
            arr.remove(id);
        }
        long newId = arr.remove(0);
        promise.resolve(String.valueOf(newId));
    }


    @ReactMethod
    public void getDeviceByPidMac(String projectCode, String mac, Promise promise) {
        SmartDevice device = dataBase.smartDeviceDao().getDeviceByPidMac(projectCode, mac);
        if (device != null) {
            promise.resolve(new Gson().toJson(device));
        } else {
            promise.resolve("{}");
        }
    }

    @ReactMethod
    public void getDevice(String projectCode, String GpNo, ReadableArray array, Promise promise) {
        LogUtils.d(TAG, "getDevice-pid:" + projectCode + " gpNo:" + GpNo);
        // React Native hands JavaScript numbers over as Double, so each element is cast to Double
        // and truncated. For example, 3.0 becomes 3. A non-number element makes the cast throw
        // ClassCastException.
        List<Object> list = array.toArrayList();
        List<Integer> types = new ArrayList<>(array.size());
        for (Object o : list) {
            Double type = (Double) o;
            int t = type.intValue();
            LogUtils.d(TAG, "getDevice-type:" + t);
            types.add(t);
        }
        // The device-type list narrows the group's devices, and the result is resolved as JSON
        // even when it is empty.
        List<SmartDevice> devices = dataBase.smartDeviceDao().getDevice(projectCode, Long.parseLong(GpNo), types);
        String s = new Gson().toJson(devices);
        LogUtils.d(TAG, "getDevice-res count:" + devices.size() + " detail:" + s);
        promise.resolve(s);
    }

    @ReactMethod
    public void addDeviceIfttts(String json, Promise promise) {
        LogUtils.d(TAG, "批量保存DeviceIfttt: " + json);
        try {
            // Builds every DeviceIFttt first and inserts them in one call. A bad element rejects
            // the promise and nothing from the batch is stored.
            JSONArray array = new JSONArray(json);
            DeviceIFttt[] ifttts = new DeviceIFttt[array.length()];
            for (int i = 0; i < array.length(); i++) {
                DeviceIFttt ifttt = new DeviceIFttt();
                JSONObject object = array.getJSONObject(i);
                ifttt.ProjectCode = object.getString("ProjectCode");
                ifttt.RuleName = object.getString("RuleName");
                ifttt.IFtttId = object.getLong("IFtttId");
                ifttt.GpNo = object.getLong("GpNo");
                ifttt.IFtttType = object.getInt("IFtttType");
                if (object.has("DeviceType")) {
                    ifttt.DeviceType = object.getInt("DeviceType");
                }
                if (object.has("ParentVDeviceId")) {
                    ifttt.ParentVDeviceId = object.getInt("ParentVDeviceId");
                }
                if (object.has("Uid")) {
                    ifttt.Uid = object.getLong("Uid");
                }
                if (object.has("RuleType")) {
                    ifttt.RuleType = object.getInt("RuleType");
                }
                if (object.has("CreateTime")) {
                    ifttt.CreateTime = object.getString("CreateTime");
                } else {
                    ifttt.CreateTime = Util.getCurFormatDate();
                }
                // Both spellings of the virtual device id are accepted. When both are present, the
                // capitalised "VDeviceId" is read second and wins.
                if (object.has("vDeviceId")) {
                    ifttt.VDeviceId = object.getInt("vDeviceId");
                }
                if (object.has("VDeviceId")) {
                    ifttt.VDeviceId = object.getInt("VDeviceId");
                }
                if (object.has("Mac")) {
                    ifttt.Mac = object.getString("Mac");
                }
                if (object.has("Relation")) {
                    ifttt.Relation = object.getInt("Relation");
                }

                // triggerList and taskList are required arrays here. A missing one throws and
                // rejects the batch. They are stored as JSON text.
                ifttt.TriggerList = object.getJSONArray("triggerList").toString();
                ifttt.TaskList = object.getJSONArray("taskList").toString();

                ifttts[i] = ifttt;
            }
            dataBase.deviceIFtttDao().insertAll(ifttts);
            promise.resolve(true);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "addDeviceIfttts err " + e.getMessage());
            promise.reject(e);
        }
    }


    /**
     * 删除单个自动化
     */
    @ReactMethod
    public void deleteSingleDeviceIfttt(String json, Promise promise) {
        try {
            DeviceIFttt ifttt = new DeviceIFttt();
            // Rebuilds a DeviceIFttt from the JSON and hands it to the DAO's delete. Only the keys
            // present in the input are set, so the entity's other fields keep their defaults.
            // Unlike addDeviceIfttt, the two lists are optional.
            JSONObject object = new JSONObject(json);
            ifttt.ProjectCode = object.getString("ProjectCode");
            ifttt.RuleName = object.getString("RuleName");
            ifttt.IFtttId = object.getLong("IFtttId");
            ifttt.GpNo = object.getLong("GpNo");
            ifttt.IFtttType = object.getInt("IFtttType");
            if (object.has("Uid")) {
                ifttt.Uid = object.getLong("Uid");
            }
            if (object.has("RuleType")) {
                ifttt.RuleType = object.getInt("RuleType");
            }
            if (object.has("CreateTime")) {
                ifttt.CreateTime = object.getString("CreateTime");
            } else {
                ifttt.CreateTime = Util.getCurFormatDate();
            }
            if (object.has("vDeviceId")) {
                ifttt.VDeviceId = object.getInt("vDeviceId");
            }
            if (object.has("VDeviceId")) {
                ifttt.VDeviceId = object.getInt("VDeviceId");
            }
            if (object.has("triggerList")) {
                ifttt.TriggerList = object.getJSONArray("triggerList").toString();
            }
            if (object.has("taskList")) {
                ifttt.TaskList = object.getJSONArray("taskList").toString();
            }
            if (object.has("Mac")) {
                ifttt.Mac = object.getString("Mac");
            }
            if (object.has("Relation")) {
                ifttt.Relation = object.getInt("Relation");
            }

            dataBase.deviceIFtttDao().delete(ifttt);
            promise.resolve(true);

        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.d(TAG, "删除单条DeviceIfttt json解析失败");
            promise.reject(e);
        }
    }


    @ReactMethod
    public void deleteDeviceIfttts(String json, Promise promise) {
        DeviceIFttt[] ifttts = null;
        try {
            JSONArray array = new JSONArray(json);
            // The array is sized from the input before parsing, so an empty JSON array yields a
            // zero-length array and the delete below is skipped.
            ifttts = new DeviceIFttt[array.length()];
            for (int i = 0; i < array.length(); i++) {
                DeviceIFttt ifttt = new DeviceIFttt();
                JSONObject object = array.getJSONObject(i);
                ifttt.ProjectCode = object.getString("ProjectCode");
                ifttt.RuleName = object.getString("RuleName");
                ifttt.IFtttId = object.getLong("IFtttId");
                ifttt.GpNo = object.getLong("GpNo");
                ifttt.IFtttType = object.getInt("IFtttType");
                if (object.has("Uid")) {
                    ifttt.Uid = object.getLong("Uid");
                }
                if (object.has("RuleType")) {
                    ifttt.RuleType = object.getInt("RuleType");
                }
                if (object.has("CreateTime")) {
                    ifttt.CreateTime = object.getString("CreateTime");
                } else {
                    ifttt.CreateTime = Util.getCurFormatDate();
                }
                if (object.has("vDeviceId")) {
                    ifttt.VDeviceId = object.getInt("vDeviceId");
                }
                if (object.has("VDeviceId")) {
                    ifttt.VDeviceId = object.getInt("VDeviceId");
                }
                if (object.has("triggerList")) {
                    ifttt.TriggerList = object.getJSONArray("triggerList").toString();
                }
                if (object.has("taskList")) {
                    ifttt.TaskList = object.getJSONArray("taskList").toString();
                }
                if (object.has("Mac")) {
                    ifttt.Mac = object.getString("Mac");
                }
                if (object.has("Relation")) {
                    ifttt.Relation = object.getInt("Relation");
                }
                ifttts[i] = ifttt;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            promise.reject(e);
            return;
        }
        // Nothing is deleted when any element fails to parse.
        if (ifttts != null && ifttts.length > 0) {
            dataBase.deviceIFtttDao().delete(ifttts);
        }
        promise.resolve(true);
    }

    @ReactMethod
    public void addDeviceIfttt(String json, Promise promise) {
        LogUtils.d(TAG, "保存自动化DeviceIfttt:" + json);
        DeviceIFttt ifttt = new DeviceIFttt();
        try {
            // Shares the field mapping of the batch methods, but the entity is saved with
            // addOrUpdate rather than insert.
            JSONObject object = new JSONObject(json);
            ifttt.ProjectCode = object.getString("ProjectCode");
            ifttt.RuleName = object.getString("RuleName");
            ifttt.IFtttId = object.getLong("IFtttId");
            ifttt.GpNo = object.getLong("GpNo");
            ifttt.IFtttType = object.getInt("IFtttType");

            if (object.has("Uid")) {
                ifttt.Uid = object.getLong("Uid");
            }
            if (object.has("RuleType")) {
                ifttt.RuleType = object.getInt("RuleType");
            }
            if (object.has("CreateTime")) {
                ifttt.CreateTime = object.getString("CreateTime");
            } else {
                ifttt.CreateTime = Util.getCurFormatDate();
            }
            if (object.has("vDeviceId")) {
                ifttt.VDeviceId = object.getInt("vDeviceId");
            }
            if (object.has("VDeviceId")) {
                ifttt.VDeviceId = object.getInt("VDeviceId");
            }
            if (object.has("Mac")) {
                ifttt.Mac = object.getString("Mac");
            }
            if (object.has("Relation")) {
                ifttt.Relation = object.getInt("Relation");
            }
            ifttt.TriggerList = object.getJSONArray("triggerList").toString();
            ifttt.TaskList = object.getJSONArray("taskList").toString();

            LogUtils.d(TAG, "保存自动化DeviceIfttt:" + ifttt.VDeviceId);
            dataBase.deviceIFtttDao().addOrUpdate(ifttt);

            promise.resolve(true);
        } catch (Exception e) {
            LogUtils.d(TAG, "解析DeviceIFttt出错：" + e.getMessage());
            // Nothing is written on failure. The promise is rejected.
            promise.reject(e);
        }
    }

    /**
     * 删除自动化
     */
    @ReactMethod
    public void deleteDeviceIfttt(String projectCode, String GpNo, Promise promise) {
        // The delete runs even when the promise is null.
        dataBase.deviceIFtttDao().deleteIfttt(projectCode, Long.parseLong(GpNo));
        if (promise != null) {
            promise.resolve(true);
        }
    }

    /**
     * 清空自动化
     */
    @ReactMethod
    public void deleteAllDeviceIfttt() {
        // Clears every device rule in the table, for all projects. There is no promise, so nothing
        // reports back.
        dataBase.deviceIFtttDao().deleteAll();
    }

    /**
     * 查找自动化
     */
    @ReactMethod
    public void findDeviceIfttts(String projectCode, String GpNo, Promise promise) {
        // A null or empty result resolves "[]".
        List<DeviceIFttt> device = dataBase.deviceIFtttDao().findDeviceIfttt(projectCode, Long.parseLong(GpNo));
        if (device != null && device.size() > 0) {
            promise.resolve(new Gson().toJson(device));
        } else {
            promise.resolve("[]");
        }
    }

    /**
     * 按类型获取设备自动化
     */
    @ReactMethod
    public void getDeviceIfttt(String projectCode, String type, Promise promise) {
        List<DeviceIFttt> list = dataBase.deviceIFtttDao().getDeviceIfttt(projectCode, Integer.parseInt(type));

        if (list == null || list.size() == 0) {
            promise.resolve("[]");
        } else {
            promise.resolve(new Gson().toJson(list));
        }
    }

    @ReactMethod
    public void getDeviceIfttts(String projectCode, String types, Promise promise) {
        // types is a JSON array of numeric strings, for example ["1","9"]. One query runs per
        // type, and the results are joined in the given order, so a repeated type returns its rows
        // twice.
        List<String> typeList = JsonUtils.parseToEntityArray(types, String.class);
        List<DeviceIFttt> list = new ArrayList<>();
        for (String type : typeList) {
            List<DeviceIFttt> res = dataBase.deviceIFtttDao().getDeviceIfttt(projectCode, Integer.parseInt(type));
            list.addAll(res);
        }
        if (list.size() == 0) {
            promise.resolve("[]");
        } else {
            promise.resolve(new Gson().toJson(list));
        }
    }


    @ReactMethod
    public void getPanelAuto(String projectCode, String type, String cmd, Promise promise) {
        // type is passed on as the raw string while cmd is parsed as a long. The argument order
        // here differs from getPanelKeyAuto.
        List<UserIFtttConfig> res = dataBase.userIFtttConfigDao().getPanelAuto(projectCode, type, Long.parseLong(cmd));
        if (res == null || res.size() == 0) {
            promise.resolve("[]");
        } else {
            promise.resolve(new Gson().toJson(res));
        }
    }

    @ReactMethod
    public void getDeviceIftttByPidGpNo(String projectCode, String GpNo, Promise promise) {
        List<DeviceIFttt> list = dataBase.deviceIFtttDao().getDeviceIftttByPidGpNo(projectCode, Long.parseLong(GpNo));
        if (list == null || list.size() == 0) {
            promise.resolve("[]");
        } else {
            promise.resolve(new Gson().toJson(list));
        }
    }

    @ReactMethod
    public void updateAllUserIfttt(String json, Promise promise) {
        LogUtils.d(TAG, "保存自动化:" + json);
        try {
            // Maps each element like addOrUpdateIfttt, then updates all of them in one DAO call.
            // One bad element rejects the promise and none are updated.
            JSONArray array = new JSONArray(json);
            UserIFtttConfig[] configs = new UserIFtttConfig[array.length()];
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                UserIFtttConfig config = new UserIFtttConfig();
                config.ProjectCode = object.getString("ProjectCode");
                config.RuleName = object.getString("name");
                config.IxvizoId = object.getString("IxvizoId");

                config.RuleContent = object.getJSONObject("content").toString();
                if (object.has("content1")) {
                    config.RuleContent1 = object.getJSONArray("content1").toString();
                }

                config.IFtttId = object.getLong("IFtttId");
                config.GpNo = object.getLong("GpNo");
                config.IFtttType = object.getInt("IFtttType");

                if (object.has("Uid")) {
                    config.Uid = object.getLong("Uid");
                }
                if (object.has("RuleType")) {
                    config.RuleType = object.getInt("RuleType");
                }
                if (object.has("Mark1")) {
                    config.Mark1 = object.getJSONObject("Mark1").toString();
                }
                if (object.has("TriggerId")) {
                    config.TriggerId = object.getString("TriggerId");
                }

                // CreateTime is always overwritten with the local date string, and any CreateTime
                // in the input is ignored.
                config.CreateTime = DateUtils.getLocalDateString();

                config.IsEnable = 1;
                if (object.has("ShowEntry")) {
                    config.ShowEntry = object.getInt("ShowEntry");
                }
                if (object.has("Relation")) {
                    config.Relation = object.getInt("Relation");
                }

                configs[i] = config;
            }

            dataBase.userIFtttConfigDao().updateAll(configs);
            promise.resolve(true);

        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.d(TAG, "保存UserIfttt解析失败:" + e.getMessage());
            promise.reject(e);
        }
    }

    @ReactMethod
    public void getGivenDeviceIfttt(String projectCode, String mac, String type, String id, Promise promise) {
        // The mac and type arguments are parsed as longs and id as an int, matching the DAO's
        // parameters. No match rejects with an empty code.
        DeviceIFttt device = dataBase.deviceIFtttDao().getGivenDeviceIfttt(projectCode, Long.parseLong(mac), Long.parseLong(type), Integer.parseInt(id));
        if (device == null) {
            promise.reject("");
        } else {
            promise.resolve(new Gson().toJson(device));
        }
    }

    /**
     * 登陆数据库，获取相应数据库数据
     *
     * @param dbType      1 设备 4 ifttt 9 设备自动化
     */
    @ReactMethod
    public void getDataByProjectCode(String projectCode, String dbType, Promise promise) {
        // The dbType strings are the Const values named in the cases, so the switch compares
        // string contents. A null dbType throws NullPointerException at the switch.
        switch (dbType) {
            case Const.DataBaseType_Device://获取全部设备
                List<SmartDevice> list = dataBase.smartDeviceDao().getByProjectCode(projectCode);
                if (list != null && list.size() != 0) {
                    promise.resolve(new Gson().toJson(list));
                } else {
                    promise.resolve("[]");
                }
                break;
            case Const.DataBaseType_Ifttt://获取全部智能自动化
                List<UserIFtttConfig> iftttConfigList = dataBase.userIFtttConfigDao().getByProjectCode(projectCode);
                if (iftttConfigList != null && iftttConfigList.size() != 0) {
                    promise.resolve(new Gson().toJson(iftttConfigList));
                } else {
                    promise.resolve("[]");
                }
                break;
            case Const.DataBaseType_DeviceIfttt://获取全部设备自动化
                List<DeviceIFttt> deviceIftts = dataBase.deviceIFtttDao().getProjectDeviceIfttt(projectCode);
                if (deviceIftts != null && deviceIftts.size() != 0) {
                    promise.resolve(new Gson().toJson(deviceIftts));
                } else {
                    promise.resolve("[]");
                }
                break;
        }
    }


    @ReactMethod
    public void deleteDataByProjectCode(String projectCode, String type, Promise promise) {
        LogUtils.d(TAG, "deleteDataByProjectCode:" + projectCode + " type:" + type);
        // Deletes only the table that type selects. Any other type deletes nothing, and the
        // promise still resolves true.
        switch (type) {
            case Const.DataBaseType_Device:
                dataBase.smartDeviceDao().deleteByPid(projectCode);
                LogUtils.d(TAG, "deleteDataByProjectCode device over");
                break;
            case Const.DataBaseType_Ifttt:
                dataBase.userIFtttConfigDao().deleteByPid(projectCode);
                LogUtils.d(TAG, "deleteDataByProjectCode ifttt over");
                break;
            case Const.DataBaseType_DeviceIfttt:
                dataBase.deviceIFtttDao().deleteDeviceIftttByPid(projectCode);
                LogUtils.d(TAG, "deleteDataByProjectCode deviceIfttt over");
                break;
            default:
                break;
        }
        LogUtils.d(TAG, "deleteDataByProjectCode resolve");
        promise.resolve(true);
    }

    @ReactMethod
    public void insertDataByDBType(String json, String dbType, Promise promise) {
        LogUtils.d(TAG, "插入数据 type:" + dbType);
        switch (dbType) {
            case Const.DataBaseType_Device:
                Type type1 = new TypeToken<List<SmartDevice>>() {
                }.getType();
                // Device rows use a registered SmartDeviceDeserializer, while the other two types
                // use a plain Gson instance.
                Gson gson1 = new GsonBuilder().registerTypeAdapter(SmartDevice.class, new SmartDeviceDeserializer()).create();
                List<SmartDevice> list = gson1.fromJson(json, type1);


                LogUtils.d(TAG, "插入数据 设备总数:" + list.size());
                dataBase.smartDeviceDao().insertAllData(list);
                // The manager receives the raw JSON only after the rows are stored. An unknown
                // dbType stores nothing but still resolves true.
                OPSigProjectManager.getInstance().changeProject(json);
                break;
            case Const.DataBaseType_Ifttt:
                Type type2 = new TypeToken<List<UserIFtttConfig>>() {
                }.getType();
                List<UserIFtttConfig> list2 = new Gson().fromJson(json, type2);
                LogUtils.d(TAG, "插入数据 userIFtttConfig 总数:" + list2.size());
                dataBase.userIFtttConfigDao().insertAllData(list2);
                break;
            case Const.DataBaseType_DeviceIfttt:
                Type type3 = new TypeToken<List<DeviceIFttt>>() {
                }.getType();
                List<DeviceIFttt> list3 = new Gson().fromJson(json, type3);
                LogUtils.d(TAG, "插入数据 deviceIFttt总数:" + list3.size());
                dataBase.deviceIFtttDao().insertAllData(list3);
                break;
            default:
                break;
        }
        promise.resolve(true);
    }

    @ReactMethod
    public void getProjectUploadData(String projectCode, Promise promise) {
        /* 当前的IVIndex
         * 当前加密的序列号
         * 本地网络地址
         * 网络密钥
         * 下一个上传单播地址
         */
        try {
            // Collects the mesh network state a caller can upload: IV index, sequence number,
            // local address, network key and next unicast address. The values are read from
            // CommonUtil and Util at call time.
            JSONObject res = new JSONObject();
            res.put("IvIndex", CommonUtil.getIvIndex());
            // UpdateActive is always reported as false from this side.
            res.put("UpdateActive", false);
            res.put("Sno", Util.getSequenceNumber());
            res.put("LocalAddress", CommonUtil.getLocalAddress());
            res.put("NetWorkKey", Util.getCurrentNetWorkKey());
            res.put("NextAddress", CommonUtil.getUnicastAddress());
            promise.resolve(res.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure resolves with the error message instead of rejecting, so callers see
            // a string that is not valid JSON.
            promise.resolve(e.getMessage());
        }
    }

    @ReactMethod
    public void setProjectDownloadData(String json, Promise promise) {
        try {
            JSONObject res = new JSONObject(json);
            res.optInt("IvIndex");

            boolean update = res.optBoolean("UpdateActive");

            //保存Seq
            int seq = res.optInt("Sno");
            if (seq > Util.getSequenceNumber()) {
                Util.saveSequenceNumber(seq);
            }

            //保存网关自身的下一个上传单播地址
            int address = res.optInt("NextAddress");
            // Unlike Sno, this value is applied without a comparison, so a missing NextAddress
            // sets 0.
            OPSigProjectManager.getInstance().setNextUnicastAddress(address);

            promise.resolve(true);
        } catch (JSONException e) {
            e.printStackTrace();
            promise.reject(e.getMessage());
        }
    }


    @ReactMethod
    public void getDeviceIftttByRuleType(String projectCode, String mac, String ruleType, Promise promise) {
        // The mac and ruleType arguments are parsed as ints before the query.
        List<DeviceIFttt> list = dataBase.deviceIFtttDao().getDeviceIftttByDeviceRuleType(
                projectCode, Integer.parseInt(mac), Integer.parseInt(ruleType));
        if (list != null && list.size() > 0) {
            promise.resolve(new Gson().toJson(list));
        } else {
            promise.resolve("[]");
        }
    }


    @ReactMethod
    public void getDeviceByAddress(int address, String projectCode, Promise promise) {
        SmartDevice device = dataBase.smartDeviceDao().getByAddress(address, projectCode);
        if (device != null) {
            // Normalises the device SKU to the "0x" form the configs use. For example, "a1f"
            // becomes "0xA1F". A SKU that already starts with "0x" is kept as is, with its letter
            // case unchanged.
            String classSku = device.ClassSku.startsWith("0x") ? device.ClassSku : "0x" + device.ClassSku.toUpperCase();
            // Unlike getDeviceListAndConfig, the config must match both the SKU and the device's
            // firmware version. With no exact match, StatusContent is left unchanged.
            List<DeviceCategoryConfig> configList = dataBase.deviceCategoryConfigDao().getBySkuAndVersion(classSku, device.FirmVersion);
            if (configList.size() > 0) {
                device.StatusContent = configList.get(0).StatusContent;
            }
            promise.resolve(new Gson().toJson(device));
        } else {
            Log.e(TAG, "getDeviceByAddress: 没返回。。 ");
            promise.reject("没查询到设备");
        }
    }

    @ReactMethod
    public void getDevicesByParentAddress(int address, String projectCode, Promise promise) {
        List<SmartDevice> devices = dataBase.smartDeviceDao().getDevicesByParentIdAddress(address, projectCode);
        // Only a null list rejects. An empty list resolves "[]" from Gson.
        if (devices != null) {
            for (SmartDevice device : devices) {
                String classSku = device.ClassSku.startsWith("0x") ? device.ClassSku : "0x" + device.ClassSku.toUpperCase();
                List<DeviceCategoryConfig> configList = dataBase.deviceCategoryConfigDao().getBySkuAndVersion(classSku, device.FirmVersion);
                if (configList.size() > 0) {
                    device.StatusContent = configList.get(0).StatusContent;
                }
            }
            promise.resolve(new Gson().toJson(devices));
        } else {
            Log.e(TAG, "getDevicesByParentAddress: 没返回。。 ");
            promise.reject("没查询到设备");
        }
    }

    @ReactMethod
    public void getDeviceByParentAddress(int parentAddress, String pid, int address, Promise promise) {
        // Looks a device up by its parent's address, the project and its own address. It then
        // attaches the status content the same way as getDeviceByAddress.
        SmartDevice device = dataBase.smartDeviceDao().getByParentIdAddress(parentAddress, pid, address);
        if (device != null) {
            String classSku = device.ClassSku.startsWith("0x") ? device.ClassSku : "0x" + device.ClassSku.toUpperCase();
            List<DeviceCategoryConfig> configList = dataBase.deviceCategoryConfigDao().getBySkuAndVersion(classSku, device.FirmVersion);
            if (configList.size() > 0) {
                device.StatusContent = configList.get(0).StatusContent;
            }
            promise.resolve(new Gson().toJson(device));
        } else {
            Log.e(TAG, "getDeviceByAddress: 没返回。。 ");
            promise.reject("没查询到设备");
        }
    }

    @ReactMethod
    public void getActionDevice(String pid, String gpno, int deviceType, int actionId, Promise promise) {
        // gpno is parsed as a long, and the device type and action id are passed through to filter
        // the group's devices.
        List<SmartDevice> list = dataBase.smartDeviceDao().getActionDevices(pid, Long.parseLong(gpno), deviceType, actionId);
        Log.e(TAG, "getActionDevice: " + pid + " |" + gpno + " | " + deviceType + " | " + actionId + " | size= " + list.size());
        if (list.size() > 0) {
            promise.resolve(new Gson().toJson(list));
        } else {
            promise.resolve("[]");
        }
    }

    @ReactMethod
    public void getActionDeviceByGpnos(String pid, String gpnosString, int deviceType, int actionId, Promise promise) {
        try {
            // gpnosString must be a JSON array. Each element is turned into text and parsed as a
            // long, so both [3,4] and ["3","4"] work. An empty array resolves "[]" without a
            // query.
            JSONArray array = new JSONArray(gpnosString);
            if (array.length() > 0) {
                List<Long> gpnos = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    gpnos.add(Long.parseLong(array.get(i).toString()));
                }
                List<SmartDevice> list = dataBase.smartDeviceDao().getActionDevicesByGpnos(pid, gpnos, deviceType, actionId);
                Log.e(TAG, "getActionDevice: " + pid + " |" + gpnosString + " | " + deviceType + " | " + actionId + " | size= " + list.size());
                if (list.size() > 0) {
                    promise.resolve(new Gson().toJson(list));
                } else {
                    promise.resolve("[]");
                }

            } else {
                promise.resolve("[]");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            promise.reject(e);
        }
    }

    @ReactMethod
    public void getSceneByPidAndGpno(String pid, String gpno, int deviceType, int actionId, Promise promise) {
        List<UserIFtttConfig> list = new ArrayList<>();
        try {
            long gpNo = Long.parseLong(gpno);
            // A positive group number filters scenes by group, device type and action. Zero and
            // negative values, such as -1, return all scenes of the project.
            if (gpNo > 0) {
                list = dataBase.userIFtttConfigDao().getScene(pid, Long.parseLong(gpno), deviceType, actionId);
            } else {
                list = dataBase.userIFtttConfigDao().getSceneByPid(pid);//一级场景和自动化
            }
        } catch (NumberFormatException e) {
            //强制刷新设为"-1,a,b",解数组
            String[] strings = gpno.split(",");
            List<Long> gpNos = new ArrayList<>(strings.length);
            for (String s : strings) {
                gpNos.add(Long.parseLong(s));
            }
            // The comma form such as "-1,5,7" queries rule type 3 across those groups. This is the
            // same type that addScene writes.
            list = dataBase.userIFtttConfigDao().getByProjectCodeTypeGpNos(pid, 3, gpNos);

        }
        if (list.size() > 0) {
            promise.resolve(new Gson().toJson(list));
        } else {
            promise.resolve("[]");
        }
    }

    @ReactMethod
    public void getSceneByPidAndMac(String pid, String mac, Promise promise) {
        List<UserIFtttConfig> list = dataBase.userIFtttConfigDao().getSceneByPid(pid);
        List<UserIFtttConfig> deleteList = new ArrayList<>();
        for (UserIFtttConfig config : list) {
            // Matches on the raw RuleContent text, so the check is case-sensitive, and a MAC that
            // appears inside any longer string in the rule also counts.
            if (config.RuleContent.contains(mac)) {
                deleteList.add(config);
            }
        }
        if (deleteList.size() > 0) {
            promise.resolve(new Gson().toJson(deleteList));
        } else {
            promise.resolve("[]");
        }
    }

    @ReactMethod
    public void addScene(String json) {
        Log.e(TAG, "addScene: " + json);
        UserIFtttConfig config = new UserIFtttConfig();
        try {
            JSONObject object = new JSONObject(json);
            // 03 is an octal literal equal to 3, the type this module uses for scenes.
            config.IFtttType = 03;
            config.ProjectCode = object.getString("ProjectCode");
            config.RuleName = object.getString("RuleName");
            // Uid is copied only when it is present and positive. optLong returns 0 for a missing
            // key, so 0 and negative values are skipped.
            if (object.optLong("Uid", 0) > 0) {
                config.Uid = object.getLong("Uid");
            }
            config.RuleContent = object.getString("RuleContent");
            // The scene id is read from the "sceneNumber" key here, while addSceneNew reads
            // "IFtttId". Failures are only printed, because there is no promise.
            config.IFtttId = object.getLong("sceneNumber");
            config.GpNo = object.getLong("GpNo");
            config.IconUrl = object.getString("IconUrl");
            config.CreateTime = DateUtils.getLocalDateString();
            dataBase.userIFtttConfigDao().addOrUpdate(config);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void addSceneNew(String json, Promise promise) {
        Log.e(TAG, "addScene: " + json);
        UserIFtttConfig config = new UserIFtttConfig();
        try {
            JSONObject object = new JSONObject(json);
            config.IFtttType = 03;
            config.ProjectCode = object.getString("ProjectCode");
            config.RuleName = object.getString("RuleName");
            if (object.optLong("Uid", 0) > 0) {
                config.Uid = object.getLong("Uid");
            }
            config.RuleContent = object.getString("RuleContent");
            // Same mapping as addScene, except that the id comes from "IFtttId" and the outcome is
            // reported through the promise.
            config.IFtttId = object.getLong("IFtttId");
            config.GpNo = object.getLong("GpNo");
            config.IconUrl = object.getString("IconUrl");
            config.CreateTime = DateUtils.getLocalDateString();
            dataBase.userIFtttConfigDao().addOrUpdate(config);
            // Nothing is settled here when the promise is null.
            if (promise != null) {
                promise.resolve(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (promise != null) {
                promise.reject(e.getMessage());
            }
        }
    }

    @ReactMethod
    public void deleteScene(String pid, String gpNo) {
        Log.e(TAG, "deleteScene: " + gpNo);
        // gpNo is parsed as a long and handed to the DAO as the scene number. There is no promise
        // to report the result.
        dataBase.userIFtttConfigDao().deleteBySceneNo(pid, Long.parseLong(gpNo));
    }

    @ReactMethod
    public void getDevicesAreaMapByPid(String pid, Promise promise) {
        Log.e(TAG, "getDevicesAreaMap:pid= " + pid);
        //获取本地所有设备映射关系
        List<AreaDeviceMap> list = dataBase.areaDeviceMapDao().getAllByPid(pid);
        if (list != null && list.size() > 0) {
            promise.resolve(new Gson().toJson(list));
        } else {
            promise.resolve("[]");
        }
    }

    @ReactMethod
    public void deleteDataInStorage(String prefName, String prefMode, String key, Promise promise) {
        promise.resolve("[]");//无用
    }

    @ReactMethod
    public void saveDataInStorage(String prefName, String prefMode, String key, Promise promise) {
        promise.resolve("[]");//无用
    }


    @ReactMethod
    public void readDataInStorage(String prefName, String prefMode, String key, Promise promise) {
        promise.resolve("[]");//无用
    }


    @ReactMethod
    public void deleteSceneByMacs(String pid, String deviceMacs, Promise promise) {
        // For each scene of the project and each MAC in the JSON array, a quick text check comes
        // first. Then one matching entry is removed from the scene's RuleContent array and the
        // scene is saved. If one scene fails, the scenes already saved stay changed, and the
        // promise rejects.
        List<String> macList = JsonUtils.parseToEntityArray(deviceMacs, String.class);
        List<UserIFtttConfig> scenes = dataBase.userIFtttConfigDao().getSceneByPid(pid);
        for (UserIFtttConfig config : scenes) {
            for (String mac : macList) {
                if (config.RuleContent.contains(mac)) {
                    try {
                        JSONArray contents = new JSONArray(config.RuleContent);
                        for (int i = 0; i < contents.length(); i++) {
                            JSONObject content = contents.getJSONObject(i);
                            String deviceMac = content.getString("Mac");
                            if (mac.equalsIgnoreCase(deviceMac)) {
                                // Only the first entry whose Mac matches, ignoring case, is
                                // removed per MAC. The loop then breaks, so the shifted indexes
                                // after remove are never read. For example,
                                // [{"Mac":"AA"},{"Mac":"BB"}] with "BB" becomes [{"Mac":"AA"}].
                                contents.remove(i);
                                break;
                            }
                        }
                        config.RuleContent = contents.toString();
                        // The stored row is saved back whole, so its other fields are kept.
                        dataBase.userIFtttConfigDao().addOrUpdate(config);

                    } catch (Exception e) {
                        e.printStackTrace();
                        promise.reject(e.getMessage());
                        return;
                    }
                }
            }
        }
        promise.resolve(true);
    }

    @ReactMethod
    public void deleteSceneByMac(String pid, String deviceMac, Promise promise) {
        List<UserIFtttConfig> scenes = dataBase.userIFtttConfigDao().getSceneByPid(pid);
        for (UserIFtttConfig config : scenes) {
            // This is the single-MAC form of deleteSceneByMacs. The contains check is
            // case-sensitive on the raw text, while the entry comparison below ignores case.
            if (config.RuleContent.contains(deviceMac)) {
                try {
                    JSONArray contents = new JSONArray(config.RuleContent);
                    for (int i = 0; i < contents.length(); i++) {
                        JSONObject content = contents.getJSONObject(i);
                        String deviceMacInRuleContent = content.getString("Mac");
                        if (deviceMac.equalsIgnoreCase(deviceMacInRuleContent)) {
                            contents.remove(i);
                            break;
                        }
                    }
                    config.RuleContent = contents.toString();
                    // The stored row is saved back whole, so its other fields are kept.
                    dataBase.userIFtttConfigDao().addOrUpdate(config);
                } catch (Exception e) {
                    e.printStackTrace();
                    promise.reject(e.getMessage());
                    return;
                }
            }
        }
        promise.resolve(true);
    }


    @ReactMethod
    public void insertGuideData(String json, Promise promise) {
        try {
            long time1 = System.currentTimeMillis();
            JSONArray array = new JSONArray(json);
            Gson gson = new Gson();
            Type type = new TypeToken<List<GuideData>>() {
            }.getType();
            List<GuideData> list = gson.fromJson(json, type);

            // The guide table is replaced only when the array has elements, but the promise
            // resolves true in both cases.
            if (array.length() > 0) {
                dataBase.guideDataDao().deleteAll();
                GuideData[] arrays = list.toArray(new GuideData[0]);
                dataBase.guideDataDao().insertAll(arrays);
            }
            promise.resolve(true);
            long time2 = System.currentTimeMillis();
            Log.e(TAG, "insertGuideData: " + (time2 - time1) + "ms");
        } catch (JSONException e) {
            e.printStackTrace();
            promise.reject(e.getMessage());
        }
    }

    @ReactMethod
    public void getGuideDatabySku(String sku, Promise promise) {
        // One guide row per class SKU is expected by this lookup. A missing row resolves "{}".
        GuideData guideData = dataBase.guideDataDao().getByClassSku(sku);
        if (guideData != null) {
            promise.resolve(new Gson().toJson(guideData));
            Log.e(TAG, "getGuideDatabySku: " + new Gson().toJson(guideData));
        } else {
            promise.resolve("{}");
        }

    }


    @ReactMethod
    public void getSkuAblitityVersionMap(Promise promise) {
        List<SkuAblitityVersionMap> list = dataBase.skuAblitityVersionMapDao().getAll();
        // An empty but non-null list resolves "[]". Only a null result resolves "{}".
        if (list != null) {
            promise.resolve(new Gson().toJson(list));
            Log.e(TAG, "getSkuAblitityVersionMap: " + new Gson().toJson(list));
        } else {
            promise.resolve("{}");
        }
    }

    @ReactMethod
    public void insertSkuAbFirmVer(String json, Promise promise) {
        long time1 = System.currentTimeMillis();
        Gson gson = new Gson();
        Type type = new TypeToken<List<SkuAblitityVersionMap>>() {
        }.getType();
        List<SkuAblitityVersionMap> list = gson.fromJson(json, type);
        // A non-empty list replaces the whole version map. An empty list leaves it as it was, and
        // both cases resolve true.
        if (list.size() > 0) {
            dataBase.skuAblitityVersionMapDao().deleteAll();
            SkuAblitityVersionMap[] maps = list.toArray(new SkuAblitityVersionMap[0]);
            dataBase.skuAblitityVersionMapDao().insertAll(maps);
            long time2 = System.currentTimeMillis();
            Log.e(TAG, "insertSkuAbFirmVer: " + (time2 - time1) + "ms");
            promise.resolve(true);
        } else {
            promise.resolve(true);
        }
    }


    @androidx.annotation.NonNull
    @Override
    public String getName() {
        // This string is the name JavaScript uses to look the module up in NativeModules.
        return "DateBaseNativeModule";
    }

    /**
     * Upper bound for generated rule ids, which run from 1 to 999. It is also used as the capacity
     * hint for the candidate list.
     */
    private static final int IFTTT_ID_MAX = 1000;


}
