package com.ixvizo.sdk.manger;

import com.google.gson.Gson;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.bleinterface.IMethod_GradualChange;
import com.ixvizo.sdk.bleinterface.IMethod_Report_Lux;
import com.ixvizo.sdk.bleinterface.IMethod_Report_TempHumidty;
import com.ixvizo.sdk.bleinterface.IMethod_Sensor;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseBLEDevice;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightBleDimmingModule;
import com.ixvizo.sdk.device.LightBleDimmingModuleSCR;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightCurtainMotorShutter;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.device.SensorDaylightCO2;
import com.ixvizo.sdk.device.SensorDaylightPM25;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.device.SensorMotionDaylightMicrowave;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.ButtonCanEnable;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.Ifttt;
import com.ixvizo.sdk.model.IftttDaylight;
import com.ixvizo.sdk.model.IftttMotion;
import com.ixvizo.sdk.model.IftttMotionCutrain;
import com.ixvizo.sdk.model.IftttMotionRemoteControlLight;
import com.ixvizo.sdk.model.IftttNoJson;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.model.SensorEvent;
import com.ixvizo.sdk.model.TriggerActionIfttt;
import com.ixvizo.sdk.util.FastPacketUtil;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.ixvizo.sdk.util.SKUUtil;
import com.ixvizo.sdk.util.SPUtils;
import com.ixvizo.sdk.util.business.ListUtil;
import com.ixvizo.sdk.vo.AddQuitGroupParm;
import com.ixvizo.sdk.vo.SaveSceneParam;
import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.text.TextUtils;
import org.json.JSONObject;

/**
 * Process-wide state for BLE business flows. It holds the current business and target codes, the
 * full-duplex password and the network type. Flows stamp the target before they start so that
 * later results can be matched against it.
 */
public class BusinessManager {
    //总业务扫描组连广播设备
    public static final int BUSINESS_SCAN_BROADCAST = 0;
    //总业务查询简要列表
    public static final int BUSINESS_BRIEF_SEARCH = 1;
    //总业务设置短地址
    public static final int BUSINESS_SET_SHORT_ID = 2;
    //总业务修改全双工密码
    public static final int BUSINESS_CHANGE_PWD = 3;
    //总业务详细参数查询
    public static final int BUSINESS_DETAIL_SEARCH = 4;
    //总业务 OTA升级
    public static final int BUSINESS_OTA = 5;

    /**
     * ota下载固件
     */
    public static final int BUSINESS_OTA_DOWNLOAD_FIREWARE = 7;

    /**
     * ota 发送固件数据
     */
    public static final int BUSINESS_OTA_SEND_FIREWARE = 8;


    /**
     * Business codes 0 to 13 are all distinct even though this one is declared out of order. A new
     * code must not reuse any of them.
     */
    public static final int BUSINESS_DETAIL_SEARCH_SINGLE = 6;

    public static final int BUSINESS_OTA_READY_MESH_OTA = 9;

    public static final int BUSINESS_OTA_READY_CHECK_SINGLE_OTA_RESULT = 10;

    public static final int BUSINESS_OTA_BEGIN_MESH_OTA = 11;

     public static final int BUSINESS_OTA_READY_TRANS_FW = 12;

     public static final int BUSINESS_SOURCETYPE_VERSION_SEARCH = 13;

    //总业务无
    public static final int BUSINESS_NONE = -1;

    public static final int TARGET_NONE = -1;
    //刷新设备
    public static final int TARGET_REFRESH_DEVICES = 0;
    //可以重新连接局域网
    public static final int TARGET_CONNECT_NEW_NET = 1;
    //配网
    public static final int TARGET_PAIR = 2;
    public static final int TARGET_RESTORE = 3;
    public static final int TARGET_ENTER_DEVICE_DETAIL = 4;
    public static final int TARGET_ALL_ROOM_ON_OFF = 5;
    public static final int TARGET_JOIN_GROUP = 6;
    public static final int TARGET_FIND_FORGET_DEVICES = 7;
    public static final int TARGET_ALL_ROOM_DIM = 8;
    public static final int TARGET_ALL_MESH_ON_OFF = 9;
    public static final int TARGET_MESH_OTA = 10;
    public static final int TARGET_SINGLE_OTA = 11;//单灯
    public static final int TARGET_COMMAND_DIRECTLY = 12;
    public static final int TARGET_IFTTT_SET = 13;
    public static final int TARGET_SIGLE_OPEN_CLOSE = 14;
    public static final int TARGET_DIM_STEP = 15;
    public static final int TARGET_SIGLE_DIM = 16;
    public static final int TARGET_SMATRHOME_OTA = 17;
    /**
     * Shares the value 17 with TARGET_SMATRHOME_OTA, so a check of currentTarget against either
     * constant matches both.
     */
    public static final int TARGET_GROUP_SET_SCENE = 17;
    public static final int TARGET_SMATRHOME_BLE_CONFIG = 18;
    /**
     * Shares the value 18 with TARGET_SMATRHOME_BLE_CONFIG, so currentTarget cannot tell the two
     * apart.
     */
    public static final int TARGET_GROUP_CALL_SCENE = 18;
    public static final int TARGET_SIG_IDENTIFY = 19;
    /**
     * Shares the value 19 with TARGET_SIG_IDENTIFY. The version queries below set this target, so
     * code checking for TARGET_SIG_IDENTIFY also matches them.
     */
    public static final int TARGET_QUERY_VERSION = 19;
    public static final int TARGET_QUIT_GROUP = 20;
    public static final int TARGET_PANEL_BUTTON_CLICK = 21;
    public static final int TARGET_SET_PIR_PARAM = 22;
    public static final int TARGET_DEVICE_NOTIFY = 23;
    public static final int TARGET_GROUP_JOIN_REMOVE_DEVICES = 24;
    public static final int TARGET_READ_SENSOR_DELAY_TIME = 25;
    public static final int TARGET_GROUP_DEL_IFTTT = 26;
    public static final int TARGET_GROUP_ENABLE_DISABLE_IFTTT = 27;
    public static final int TARGET_SIGLE_OPEN_CLOSE_ONE_BY_ONE = 28;
    public static final int TARGET_SIGLE_DIM_ONE_BY_ONE = 29;
    public static final int TARGET_SIGLE_CCT = 30;
    public static final int TARGET_GROUP_CCT_STEP = 31;
    public static final int TARGET_GROUP_CCT = 32;
    public static final int TARGET_SINGLE_CCT_ONE_BY_ONE = 33;
    public static final int TARGET_QUERY_SMART_PARAM = 34;
    public static final int TARGET_DELELTE_DEVICES_ONE_BY_ONE = 35;
    public static final int TARGET_REFRESH_LIST_RSSI = 36;//刷新列表信号值
    public static final int TARGET_CURTAIN_RUN_PERCENT = 37;
    public static final int TARGET_SHUTTER_ANGLE = 38;
    public static final int TARGET_CURTAIN_FORCE = 39;
    public static final int TARGET_CURTAIN_PERCENT_ONE_BY_ONE = 40;
    public static final int TARGET_SHUTTER_ANGLE_ONE_BY_ONE = 41;
    public static final int TARGET_SET_GRADUAL_CHANGE_ENABLE = 42;
    public static final int TARGET_SET_GRADUAL_TIME = 43;
    public static final int TARGET_IDENTIFY = 44;
    public static final int TARGET_REBOOT = 45;
    public static final int TARGET_SENSOR_DELAY_ONE_BY_ONE = 46;
    public static final int TARGET_SET_START_DIM = 47;
    public static final int TARGET_SET_CO2_REPORT = 48;
    public static final int TARGET_SET_VOC_REPORT = 49;
    public static final int TARGET_SET_PM25_REPORT = 50;
    public static final int TARGET_SET_TEMP_HUMIDITY_REPORT = 51;
    public static final int TARGET_SET_LUX_REPORT = 52;
    public static final int TARGET_POWER_ON_LEVEL_ONE_BY_ONE = 53;
    /**
     * Equal to TARGET_SIGLE_OPEN_CLOSE (14), so the two are indistinguishable once stored as the
     * current target.
     */
    public static final int TARGET_ALL_ROOM_SHOW_STATE = 14;
    public static final int TARGET_SOURCETYPE_VERSION_QUERY = 54;
    public static final int TARGET_GROUP_SOURCETYPE_VERSION_QUERY = 55;
    public static final int TARGET_REMOTELIGHT_ANGEL = 56;

    /**
     * Equal to TARGET_DIM_STEP (15).
     */
    public static final int TARGET_ALL_ROOM_HORIZONTAL_ANGEL = 15;

    /**
     * Equal to TARGET_SIGLE_DIM (16).
     */
    public static final int TARGET_ALL_ROOM_VERTICAL_ANGEL = 16;


    public static final int TARGET_SHOW_PROBE = 57;

    private static final int TARGET_SET_BASELINE = 58;

    private static final int TARGET_RETURN_BASELINE = 59;

    private static final int TARGET_HORIZONTAL_STEP = 60;

    private static final int TARGET_VERTICAL_STEP = 61;

    private static final int TARGET_DEVICE_REBOOT = 62;

    public static final int TARGET_SET_RESET_MODE = 63;

    public static final int TARGET_SET_RESET_MODE_ONE_BY_ONE = 64;

    public static final int TARGET_VERSION_REPORT_ACK = 65;


    private static volatile BusinessManager businessManager;

    /*
    * 默认全双工密码，已配网
    * */
    public static String PSD_DEFAULT = "0G4V";
    /*
     * Sig蓝牙默认的全双工密码
     */
    public static String PSD_SIG = "d1f1f196";
    /*
    * 创新默认全双工密码
    * */
    public static final String PSD_INNOVATION = "acef";
    /*
    * 网络类型：旧网络或新网络
    * */
    public static final int TYPE_NET_OLD = 0;
    public static final int TYPE_NET_NEW = 1;
    //可能被其他业务打断当前的业务或目标  将这些放入管家统一
    private int currentBusiness;
    // 每个业务内部的目标
    private int currentTarget;
    //当前面板序号
    private int currentPanelNum = 0;
    //当前分配按键号
    private int currentButtonNo = 0;
    //批量设置ifttt 操作的设备
    private int curSetIftttDeviceNum = 0;
    private int setIftttFailTImes;
    //批量升级的设备
    private int curDeviceNum = 0;
    //批量发送数据时，当前发送的条数
    private int nowOneByOneNum;
    private int nowSourceTypeNum;
    //处理失败的设备
    private ArrayList<BaseControlDevice> failDealDevices;
    private int singleRetryDeviceNum;
    private ArrayList<BaseControlDevice> singleRetrySuccessList = new ArrayList<>();
    //当前失败次数
    private int curFailTimes;
    //灯加入或退出分组的重试次数
    private int lightJoinQuitGroupRetryTimes;
    private int sensorJoinQuitRoomFailTimes;
    private int panelJoinQuitRoomFailTimes;
    //当前设备面板IFTTT
    private Ifttt curDeviceIfttt;

    private int currentSensorEventNum;
    private int currentPanelButtonNum;
    /*
     * 全双工密码，可以根据项目层灵活指定
     * */
    private String psd;
    /*
     * 当前网络类型
     * */
    private int netType;
    private String returnMsg;

    private Boolean canDownLoadProjectDataCallBack;
    private Boolean canDownloadBasicDatasCallBack;
    private Boolean canUpdateAllDatasCallBack;
    private int curUpdateCallBackHashCode;

    /*
     * 上传项目数据的回调，下载项目数据的回调
     * */
    private List<Object> downloadProjectDataCallBacks = java.util.Collections.synchronizedList(new ArrayList<>());
    private List<Object> downloadProjectDataRealSuccesss = java.util.Collections.synchronizedList(new ArrayList<>());
    private List<Object> dealdownloadProjectDataCallBacks = java.util.Collections.synchronizedList(new ArrayList<>());
    private List<Object> downloadBasicDataCallBacks = java.util.Collections.synchronizedList(new ArrayList<>());
    private ArrayList<Object> uploadProjectDataCallBacks = new ArrayList<>();

    private AddQuitGroupParm lastAddDelGroupParm = new AddQuitGroupParm();
    private SaveSceneParam lastSaveSceneParam = new SaveSceneParam();

    public SaveSceneParam getLastSaveSceneParam() {
        return lastSaveSceneParam;
    }

    public void setLastSaveSceneParam(SaveSceneParam lastSaveSceneParam) {
        this.lastSaveSceneParam = lastSaveSceneParam;
    }

    public AddQuitGroupParm getLastAddDelGroupParm() {
        return lastAddDelGroupParm;
    }

    public void setLastAddDelGroupParm(AddQuitGroupParm lastAddDelGroupParm) {
        this.lastAddDelGroupParm = lastAddDelGroupParm;
    }



    public void setNetType(int netType) {
        this.netType = netType;
    }

    public int getNetType() {
        return netType;
    }

    public String getPsd() {
        return psd;
    }

    public void setPsd(String psd) {
        LogUtils.d("BleBiz", "setPsd");
        this.psd = psd;
    }

    /**
     * Lazily creates the single instance on the first call. Later calls return the same object, so
     * all state here is shared by every caller.
     */
    public static BusinessManager getInstance() {
        if (businessManager == null) {
            synchronized (BusinessManager.class) {
                if (businessManager == null) {
                    businessManager = new BusinessManager();
                }
            }
        }
        return businessManager;
    }



    public int getCurrentBusiness() {
        return currentBusiness;
    }

    public void setCurrentBusiness(int currentBusiness) {
        LogUtils.d("BleBiz", "121 当前业务 "+currentBusiness);
        this.currentBusiness = currentBusiness;
    }

    public int getCurrentTarget() {
        return currentTarget;
    }

    public void setCurrentTarget(int currentTarget) {
        LogUtils.d("BleBiz", "当前业务currentTarget:" + currentTarget);
        this.currentTarget = currentTarget;
    }

    public void getAllSkuVersions(IHttpCallBack callBack)
    {
        // An empty SKU list is passed, and the request is built from that empty list.
        new InterFaceManager().downloadVersionsBySkuList(new ArrayList<>(), callBack);
    }
    //下载固件后对单个设备升级



    public void getFireWare(final String mac, final short classIndex, final short ci, final short sourceType, final IMsgCallBack callBack) {
        // callBack must not be null, because its hashCode is logged before the download starts.
        final String fireWareName = OTAMaganer.getInstance().getSkuFirmAddress(classIndex, ci, sourceType);
        final String sku = SKUUtil.getStringClassSKu(classIndex, ci);
        // The callback is registered under whatever target is current when this is called. This
        // method does not set a target of its own.
        OPGATTAdapter.getInstance().setTopCallBack(BusinessManager.getInstance().getCurrentTarget(), callBack);
        setCurrentBusiness(BusinessManager.BUSINESS_OTA_DOWNLOAD_FIREWARE);
        OTAMaganer.getInstance().setCurSourceType(sourceType);
        LogUtils.d("BleBizOta","开始下载固件 回调="+callBack.hashCode());
        new InterFaceManager().downloadOtaFirm(fireWareName, sku, sourceType, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject, String msg) {
                // The single-device upgrade starts first. Only then is the local firmware version
                // recorded as equal to the cloud version, so the stored version is updated even if
                // the upgrade later fails.
                BusinessManager.getInstance().otaSingleDevice(mac, classIndex, ci, sourceType, callBack);
                OTAMaganer.getInstance().setSkuLocalVersion(classIndex, ci, sourceType,
                        OTAMaganer.getInstance().getSkuCloudVersion(classIndex, ci, sourceType));
            }
            @Override
            public void onFail(int code, String msg) {
                // Every download failure is reported as 914. The HTTP code and message are
                // dropped.
                callBack.onFail(914,null,null);
            }
        });
    }
    /*
    * 全网开关灯
    * */
    public void allLightOnOff(final boolean on,final IMsgCallBack callBack) {
        // The callback is registered and the target stamped before any check. An early failure
        // therefore still leaves TARGET_ALL_MESH_ON_OFF as the current target.
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_ALL_MESH_ON_OFF, callBack);
        setCurrentTarget(TARGET_ALL_MESH_ON_OFF);
        setNetType(TYPE_NET_NEW);
        // The password is reloaded from preferences under "newpwd" and falls back to an empty
        // string when nothing is stored.
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        // While a scan is running (state 1), the call fails at once with 903 instead of waiting.
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        // Connect state 0 also fails with 903 and does not trigger a reconnect.
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (callBack != null)
                    callBack.onFail(903, null, null);
                return;
        }
        // Only state 1 sends the command on the existing connection. Success is reported as soon
        // as the command is issued, not when devices confirm it.
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
            if (DeviceManager.getInstance().getConnectDevice() == null) {
                callBack.onFail(903, null, null);
                return;
            }
            DeviceManager.getInstance().getConnectDevice().allMeshOnOff(on);
            if (callBack != null)
                callBack.onSuccess(200,null,null);
        }   else {
            // Any other connect state starts a scan and connect, and the command is sent only
            // after that succeeds. The 10000 and 3 arguments are the same in every flow in this
            // class.
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> devices) {
                    if (DeviceManager.getInstance().getConnectDevice() != null) {
                        DeviceManager.getInstance().getConnectDevice().allMeshOnOff(on);
                        if (callBack != null)
                            callBack.onSuccess(code, msg, devices);
                    } else {
                        callBack.onFail(903, null, null);
                    }
                }
                @Override
                public void onFail(int code, String msg, List<?> devices) {
                    if (callBack != null) {
                        callBack.onFail(code, msg, devices);
                    }
                }
            }, 10000, 3);
        }

    }

    /*
    * 查找遗忘设备
    * */
    public void findforgetDevice(final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_REFRESH_DEVICES, callBack);
         // Assigned directly, so unlike setNetType this change is not logged.
         netType=TYPE_NET_NEW;
        setCurrentTarget(TARGET_REFRESH_DEVICES);
        setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (callBack != null)
                    callBack.onFail(903, null, null);
                return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                if (DeviceManager.getInstance().getConnectDevice() == null) {
                    callBack.onFail(903, null, null);
                    return;
                }
                // Starts a brief search and then blocks the calling thread for 20 seconds while
                // replies arrive. This must not run on the main thread.
                DeviceManager.getInstance().getConnectDevice().briefSearch(null);
                try {
                    Thread.sleep(20000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Success is reported only if no other flow changed the current target during the
                // wait. Otherwise the caller gets neither success nor failure.
                if (BusinessManager.getInstance().getCurrentTarget() == TARGET_REFRESH_DEVICES) {
                    callBack.onSuccess(200, null, null);
                }
        }   else {
            // Before reconnecting, the connect-state type is set to 2 and the existing link is
            // dropped. The type is set first, before disconnect is called.
            OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
            OPGATTAdapter.getInstance().disConnect();
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> devices) {
                    // After reconnecting, only the brief search is started. callBack receives no
                    // success from this path.
                    if (DeviceManager.getInstance().getConnectDevice() != null) {
                        DeviceManager.getInstance().getConnectDevice().briefSearch(null);
                    } else {
                        callBack.onFail(903, null, null);
                    }
                }
                @Override
                public void onFail(int code, String msg, List<?> devices) {
                    if (callBack != null) {
                        callBack.onFail(code, null, null);
                    }
                }
            }, 10000, 3);
        }
    }

    /*查询sourceType及版本*/
    public void queryDeviceVersion(final BaseControlDevice device,final boolean leRetry,final IMsgCallBack callBack){
        // A running mesh or single OTA keeps its target, so a version query made during an upgrade
        // does not change the OTA flow's target. The callback is still registered under
        // TARGET_QUERY_VERSION.
        if(BusinessManager.getInstance().getCurrentTarget()!=TARGET_MESH_OTA&&BusinessManager.getInstance().getCurrentTarget()!=TARGET_SINGLE_OTA)
            setCurrentTarget(TARGET_QUERY_VERSION);
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_QUERY_VERSION, callBack);
        netType=TYPE_NET_NEW;
        setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
            if (callBack != null)
                callBack.onFail(903, null, null);
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
            // The brief list is cleared and refilled with only the queried device, so the detail
            // search covers just that device.
            DeviceManager.getInstance().initBriefList();
            DeviceManager.getInstance().addOrUpdateBriefScanDevice(device, false);
            if (DeviceManager.getInstance().getConnectDevice() != null) {
                DeviceManager.getInstance().getConnectDevice().detailSearchQuick(leRetry, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String msg, List<?> devices) {
                        if (callBack != null) {
                            callBack.onSuccess(200, msg, devices);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, List<?> devices) {
                        // A failed detail search is still reported as success 200 with whatever
                        // device list came back. Callers must judge the result from the list, not
                        // from the code.
                        if (callBack != null) {
                            callBack.onSuccess(200, msg, devices);
                        }
                    }
                });
            } else {
                // With state 1 but no connected device object, the call fails with 903.
                callBack.onFail(903, null, null);
            }
        }   else {
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> devices) {
                    // On the reconnect path the brief list is rebuilt only after the connection
                    // succeeds, so it cannot be cleared again by the scan in between.
                    DeviceManager.getInstance().initBriefList();
                    DeviceManager.getInstance().addOrUpdateBriefScanDevice(device, false);
                    if (DeviceManager.getInstance().getConnectDevice() != null) {
                        DeviceManager.getInstance().getConnectDevice().detailSearchQuick(leRetry, new IMsgCallBack() {
                            @Override
                            public void onSuccess(int code, String msg, List<?> devices) {
                                if (callBack != null) {
                                    callBack.onSuccess(code, msg, devices);
                                }
                            }
                            @Override
                            public void onFail(int code, String msg, List<?> devices) {
                                if (callBack != null) {
                                    callBack.onSuccess(200, msg, devices);
                                }
                            }
                        });
                    } else {
                        callBack.onFail(903, null, null);
                    }
                }
                @Override
                public void onFail(int code, String msg, List<?> devices) {
                    if (callBack != null) {
                        callBack.onFail(code, null, null);
                    }
                }
            }, 10000, 3);
        }
    }

    //批量查询sourceType 与 版本
    public void queryDevicesVersion(final List<BaseControlDevice> queryList, final boolean leRetry,final IMsgCallBack callBack) {
        // Same OTA rule as the single query. An upgrade in progress keeps its own target.
        if(BusinessManager.getInstance().getCurrentTarget()!=TARGET_MESH_OTA&&BusinessManager.getInstance().getCurrentTarget()!=TARGET_SINGLE_OTA)
            setCurrentTarget(TARGET_QUERY_VERSION);
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_QUERY_VERSION, callBack);
        netType=TYPE_NET_NEW;
        setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
            if (callBack != null)
                callBack.onFail(903, null, null);
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
            DeviceManager.getInstance().initBriefList();
            // Every device in queryList is added to the freshly cleared brief list. An empty list
            // leaves the brief list empty before the detail search runs.
            for(int i=0;i<queryList.size();i++) {
                DeviceManager.getInstance().addOrUpdateBriefScanDevice(queryList.get(i), false);
            }
            if (DeviceManager.getInstance().getConnectDevice() != null) {
                // On an existing connection the detail search is always passed true. Only the
                // reconnect path below passes leRetry.
                DeviceManager.getInstance().getConnectDevice().detailSearchQuick(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String msg, List<?> devices) {
                        if (callBack != null) {
                            callBack.onSuccess(200, msg, devices);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, List<?> devices) {
                        if (callBack != null) {
                            // As with the single query, a failed detail search still reaches the
                            // caller as success 200.
                            callBack.onSuccess(200, msg, devices);
                        }
                    }
                });
            } else {
                callBack.onFail(903, null, null);
            }
        }  else {
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> devices) {
                    DeviceManager.getInstance().initBriefList();
                    for(int i=0;i<queryList.size();i++) {
                        DeviceManager.getInstance().addOrUpdateBriefScanDevice(queryList.get(i), false);
                    }
                    if (DeviceManager.getInstance().getConnectDevice() != null) {
                        DeviceManager.getInstance().getConnectDevice().detailSearchQuick(leRetry, new IMsgCallBack() {
                            @Override
                            public void onSuccess(int code, String msg, List<?> devices) {
                                if (callBack != null) {
                                    callBack.onSuccess(code, msg, devices);
                                }
                            }

                            @Override
                            public void onFail(int code, String msg, List<?> devices) {
                                if (callBack != null) {
                                    callBack.onSuccess(200, msg, devices);
                                }
                            }
                        });
                    } else {
                        callBack.onFail(903, null, null);
                    }
                }

                @Override
                public void onFail(int code, String msg, List<?> devices) {
                    if (callBack != null) {
                        // Scan or connect failures pass the failure code through but drop the
                        // message and device list.
                        callBack.onFail(code, null, null);
                    }
                }
            }, 10000, 3);
        }
    }

    /*
     * Entry points for BLE business operations. Each public method follows the same sequence. It
     * registers the caller's callback as the top callback, records the current target, loads the
     * stored password, and then either uses the existing GATT connection or scans and connects first.
     * It reports 903 while a scan is running or while the GATT connection is in state 0.
     */


    /**
     * 升级单个设备，mac为空时任意连接
     */
    public void  otaSingleDevice(String mac, short cls,short sku, short sourceType, IMsgCallBack callBack) {
        //替换回调 使总回调为自己的回调
        OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), callBack);
        netType = TYPE_NET_NEW;
        // The password is re-read from SPUtils key "newpwd" on every call, so a value stored after
        // the last call is used. The default is an empty string.
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        int connectTimes;
        // A given MAC pins the connection to that MAC, cls and sku, with a single connect attempt.
        // A null MAC accepts any device and allows 3 attempts.
        if(mac!=null){
            LogUtils.d("Jasota","准备固定mac连接");
            OPScanAdapter.getInstance().isConirmMac(true);
            OPScanAdapter.getInstance().setConfirmConnectMac(mac);
            OPScanAdapter.getInstance().setConfirmConnectCls(cls);
            OPScanAdapter.getInstance().setConfirmConnectSku(sku);
            //防止之前的连接没断掉
            OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
            OPGATTAdapter.getInstance().disConnect();
            connectTimes=1;
        }else {
            LogUtils.d("Jasota","任意mac连接");
            OPScanAdapter.getInstance().isConirmMac(false);
            connectTimes=3;
        }
        getInstance().setCurrentBusiness(BUSINESS_OTA_READY_TRANS_FW);//设置当前业务为ota
        // Scan state 1 is logged as scanning. GATT state 0 is logged as connecting, and state 1
        // counts as connected. Any other state scans and connects with a timeout argument of 10 *
        // 1000 = 10000.
        if (OPScanAdapter.getInstance().getScanState() != OPScanAdapter.STATE_SCAN_ING) {//没有搜索
            if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTING) {//没有连接
                if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {//没连接上
                    OPScanAdapter.getInstance().beginScanAndConnect(true,
                            new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String message, List<?> data) {
                                    if (DeviceManager.getInstance().getConnectDevice() != null) {
                                        // The start command goes to the stored device looked up by
                                        // the connected device's MAC, not to the connected device
                                        // object itself.
                                        DeviceManager.getInstance().getDeviceByMac(DeviceManager.getInstance().getConnectDevice().getMac()).sendStartOTACommand(sourceType);
                                        // The 3000 ms wait runs on a new thread so the calling
                                        // thread is not held by the sleep. An interrupt only cuts
                                        // the wait short, and the transfer still starts.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    Thread.sleep(3000L);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                                // The connected device is read again after the wait,
                                                // not captured before it.
                                                DeviceManager.getInstance().getConnectDevice().otaSingleDevice(cls, sku, sourceType,callBack);
                                            }
                                        }).start();
                                    }else{
                                        callBack.onFail(903, null, null);
                                    }
                                }

                                @Override
                                public void onFail(int code, String message, List<?> data) {
                                    if (callBack != null) {
                                        callBack.onFail(code, message, data);
                                    }
                                }
                            }, 10 * 1000, connectTimes);
                } else {
                    if (DeviceManager.getInstance().getConnectDevice() == null) {
                        callBack.onFail(903, null, null);
                        return;
                    }
                    DeviceManager.getInstance().getDeviceByMac(DeviceManager.getInstance().getConnectDevice().getMac()).sendStartOTACommand(sourceType);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            DeviceManager.getInstance().getConnectDevice().otaSingleDevice(cls, sku, sourceType,callBack);
                            // Only this already-connected path registers callBack as the business
                            // callback, and it does so after the transfer call returns.
                            OPGATTAdapter.getInstance().setBusinessCallBack(callBack);
                        }
                    }).start();
                }
            } else {
                LogUtils.d("Jas", "gatt正在连接");
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            }
        } else {
            LogUtils.d("Jas", "正在scanning");
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * 复位全部设备
     */
    public void restoreDeviceAll(IMsgCallBack callBack) {
        // Target 3 is set both for the top callback and as the current target.
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_RESTORE, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_RESTORE);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() != OPScanAdapter.STATE_SCAN_ING) {//没有搜索
            if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTING) {//没有连接
                if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {//没连接上
                    // Any half-open connection is dropped before rescanning, so the restore runs
                    // on a fresh login.
                    OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                    OPGATTAdapter.getInstance().disConnect();//先断开
                    OPScanAdapter.getInstance().beginScanAndConnect(true,
                            new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String message, List<?> data) {
                                    LogUtils.d("Jas", "扫描后登录成功，开始设备复位");
                                    // Local devices, IFTTT rules and control-device IFTTT rules
                                    // are deleted, and the brief list is emptied, before areas and
                                    // the BLE list are reloaded. The reload therefore starts from
                                    // empty.
                                    DataBaseUtil.deleteAllDevices(false);
                                    DataBaseUtil.deleteAllIfttts();
                                    DataBaseUtil.deleteAllBaseControlDeviceIfttts();
                                    DeviceManager.getInstance().emptyBriefList();
                                    // The steps are chained: area init, then BLE list init, then
                                    // the restore command. Each step starts only from the previous
                                    // step's onSuccess.
                                    AreaManager.getInstance().init(new IMsgCallBack() {
                                        @Override
                                        public void onSuccess(int i, String s, List<?> list) {
                                            DeviceManager.getInstance().initBleList(new IMsgCallBack() {
                                                @Override
                                                public void onSuccess(int code, String message, List<?> data) {
                                                    DeviceManager.getInstance().getConnectDevice().restoreAllDevice(callBack);
                                                }

                                                @Override
                                                public void onFail(int code, String msg, List<?> data) {

                                                }
                                            });
                                        }

                                        @Override
                                        public void onFail(int i, String s, List<?> list) {

                                        }
                                    });
                                }

                                @Override
                                public void onFail(int code, String message, List<?> data) {
                                    if (callBack != null) {
                                        callBack.onFail(code, message, data);
                                    }
                                }
                            }, 10 * 1000, 3);
                } else {
                    // Same wipe-and-reload chain as the scan path, run on the existing connection
                    // without disconnecting.
                    DataBaseUtil.deleteAllDevices(false);
                    DataBaseUtil.deleteAllIfttts();
                    DataBaseUtil.deleteAllBaseControlDeviceIfttts();
                    DeviceManager.getInstance().emptyBriefList();
                    AreaManager.getInstance().init(new IMsgCallBack() {
                        @Override
                        public void onSuccess(int i, String s, List<?> list) {
                            DeviceManager.getInstance().initBleList(new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String message, List<?> data) {
                                    DeviceManager.getInstance().getConnectDevice().restoreAllDevice(callBack);
                                }

                                @Override
                                public void onFail(int code, String msg, List<?> data) {

                                }
                            });
                        }

                        @Override
                        public void onFail(int i, String s, List<?> list) {

                        }
                    });
                }
            } else {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            }
        } else {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * 组开关
     */
    public void groupOnOff(int roomGpNo, boolean on, IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_ALL_ROOM_ON_OFF, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_ALL_ROOM_ON_OFF);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() != OPScanAdapter.STATE_SCAN_ING) {//没有搜索
            if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTING) {//没有连接
                if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {//没连接上
                    OPScanAdapter.getInstance().beginScanAndConnect(true,
                            new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String message, List<?> data) {
                                    if (DeviceManager.getInstance().getConnectDevice() != null) {
                                        // Success is reported as soon as the command is issued,
                                        // with the scan callback's own code, message and data. No
                                        // reply from the devices is awaited.
                                        DeviceManager.getInstance().getConnectDevice().allGroupOnOff(roomGpNo, on);
                                        if (callBack != null) {
                                            callBack.onSuccess(code, message, data);
                                        }
                                    }else{
                                        callBack.onFail(903, null, null);
                                    }
                                }

                                @Override
                                public void onFail(int code, String message, List<?> data) {
                                    if (callBack != null) {
                                        callBack.onFail(code, message, data);
                                    }
                                }
                            }, 10 * 1000, 3);
                } else {
                    if (DeviceManager.getInstance().getConnectDevice() == null) {
                        callBack.onFail(903, null, null);
                        return;
                    }
                    // Success is reported as soon as the command is issued, with code 200 and no
                    // message or data.
                    DeviceManager.getInstance().getConnectDevice().allGroupOnOff(roomGpNo, on);
                    if (callBack != null) {
                        callBack.onSuccess(200, null, null);
                    }
                }
            } else {
                LogUtils.d("Jas", "gatt正在连接");
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            }
        } else {
            LogUtils.d("Jas", "正在scanning");
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * 组调光
     */
    public void groupDim(int gpNo, int bright, IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_ALL_ROOM_DIM, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_ALL_ROOM_DIM);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() != OPScanAdapter.STATE_SCAN_ING) {//没有搜索
            if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTING) {//没有连接
                if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {//没连接上
                    OPScanAdapter.getInstance().beginScanAndConnect(true,
                            new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String message, List<?> data) {
                                    if (DeviceManager.getInstance().getConnectDevice() != null) {
                                        // Success is reported when the command is issued, with the
                                        // scan callback's code, message and data.
                                        DeviceManager.getInstance().getConnectDevice().allGroupDim(gpNo, bright);
                                        if (callBack != null) {
                                            callBack.onSuccess(code, message, data);
                                        }
                                    }else{
                                        callBack.onFail(903, null, null);
                                    }
                                }

                                @Override
                                public void onFail(int code, String message, List<?> data) {
                                    if (callBack != null) {
                                        callBack.onFail(code, message, data);
                                    }
                                }
                            }, 10 * 1000, 3);
                } else {
                    if (DeviceManager.getInstance().getConnectDevice() == null) {
                        callBack.onFail(903, null, null);
                        return;
                    }
                    // Success is reported with code 200 right after the command is issued.
                    DeviceManager.getInstance().getConnectDevice().allGroupDim(gpNo, bright);
                    if (callBack != null) {
                        callBack.onSuccess(200, null, null);
                    }
                }
            } else {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            }
        } else {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * 搜索并连接
     */
    public void connectNewNet(IMsgCallBack callBack, boolean isScan) {
        // The top callback is only replaced when scanning is requested and a callback is given.
        if (callBack != null && isScan) {
            OPGATTAdapter.getInstance().setTopCallBack(TARGET_CONNECT_NEW_NET, callBack);
        }
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_CONNECT_NEW_NET);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() != OPScanAdapter.STATE_SCAN_ING) {//没有搜索
            if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTING) {//没有连接
                if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {//没连接上
                    // With isScan true, every scan failure is reported as 903, carrying the
                    // scanner's message and data. With isScan false, callBack goes straight to the
                    // scanner and receives the scanner's own codes.
                    if (isScan) {
                        OPScanAdapter.getInstance().beginScanAndConnect(true,
                                new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int code, String message, List<?> data) {

                                        if (callBack != null) {
                                            callBack.onSuccess(200, null, null);
                                        }
                                    }

                                    @Override
                                    public void onFail(int code, String message, List<?> data) {
                                        if (callBack != null) {
                                            callBack.onFail(903, message, data);
                                        }
                                    }
                                }, 10 * 1000, 3);
                    } else {
                        OPScanAdapter.getInstance().beginScanAndConnect(true, callBack, 10 * 1000, 3);
                    }
                } else {
                    // Already connected: success 200 is reported without scanning.
                    if (callBack != null) {
                        callBack.onSuccess(200, null, null);
                    }
                }
            } else {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            }
        } else {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * 进入设备页面时搜索并连接
     *
     * @param callBack 回调的callBack
     * @param isScan   为true时callBack设为总回调，并包装后用于搜索连接；为false时callBack直接用于搜索连接
     * @param business 当前业务
     */
    public void connectDeviceDetail(IMsgCallBack callBack, boolean isScan, int business) {
        // The top callback is registered under 4, while the current target is set to the business
        // argument.
        if (isScan) {
            OPGATTAdapter.getInstance().setTopCallBack(TARGET_ENTER_DEVICE_DETAIL, callBack);
        }

        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(business);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() != OPScanAdapter.STATE_SCAN_ING) {//没有搜索
            if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTING) {//没有连接
                if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {//没连接上
                    if (isScan) {
                        OPScanAdapter.getInstance().beginScanAndConnect(true,
                                new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int code, String message, List<?> data) {
                                        if (callBack != null) {
                                            callBack.onSuccess(200, null, null);
                                        }
                                    }

                                    @Override
                                    public void onFail(int code, String message, List<?> data) {
                                        // Unlike connectNewNet, the wrapped failure keeps the
                                        // scanner's original code.
                                        if (callBack != null) {
                                            LogUtils.d("Jas", "1 ");
                                            callBack.onFail(code, message, data);
                                        }
                                    }
                                }, 10 * 1000, 3);
                    } else {
                        OPScanAdapter.getInstance().beginScanAndConnect(true, callBack, 10 * 1000, 3);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(200, null, null);
                    }
                }
            } else {
                if (callBack != null) {
                    LogUtils.d("Jas", "2");
                    callBack.onFail(903, null, null);
                }
            }
        } else {
            if (callBack != null) {
                LogUtils.d("Jas", "3");
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * Adds the device to group gpNo, or removes it from that group, after connecting first if
     * needed. The result is reported through callBack.
     */
    public void addDelGroup(BaseControlDevice device, boolean joinGroup, int gpNo, int isWindow, IMsgCallBack callBack) {
        // The request is stored before any check, so the last call's parameters are kept even when
        // it fails or returns early.
        lastAddDelGroupParm.setDevice(device);
        lastAddDelGroupParm.setJoinGroup(joinGroup);
        lastAddDelGroupParm.setGpNo(gpNo);
        lastAddDelGroupParm.setIsWindow(isWindow);
        netType = TYPE_NET_NEW;
        // A current target of 24 is kept as it is. Otherwise a join sets target 6 and a removal
        // sets target 20.
        if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
            if (joinGroup) {
                getInstance().setCurrentTarget(TARGET_JOIN_GROUP);
            } else {
                getInstance().setCurrentTarget(TARGET_QUIT_GROUP);
            }
        }
        // While the target is 24, the existing top callback is left in place.
        if (getInstance().getCurrentTarget() !=TARGET_GROUP_JOIN_REMOVE_DEVICES){
            OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), callBack);
        }
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        // The panel and button counters restart at 0 on every call.
        currentPanelNum = 0;
        currentButtonNo = 0;

        //已在当前房间内，无需再加组
        if (joinGroup && device.getRoom()!=null&& device.getRoom().getGpNo() == AreaManager.getInstance().getCurrentRoom().getGpNo()) {
            if (getInstance().getCurrentTarget() !=TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                setCurrentTarget(TARGET_NONE);
            }
            callBack.onSuccess(200, null, null);
            return;
        }

        // A sensor join skips the scan and connection checks below. A sensor removal goes through
        // them.
        if (device instanceof Sensor && joinGroup) {
            joinQuitSensor(device, joinGroup, callBack);
        } else {
            if (OPScanAdapter.getInstance().getScanState() != OPScanAdapter.STATE_SCAN_ING) {
                if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTING) {//gatt没有连接
                    // The existing connection is only reused when it is in state 1 and the target
                    // is not 2. Target 2 forces a disconnect and rescan even while connected.
                    if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED
                            && getInstance().getCurrentTarget() != TARGET_PAIR) {//gatt已经连接
                        if (device instanceof Panel) {
                            // An eight-way dimming panel is checked inside the Panel branch, so it
                            // never reaches the generic joinQuitPanel path.
                            if (device instanceof PanelDimmingModuleEight) {    //我就是干接点
                                if (joinGroup) {
                                    joinPanelModuleEight(device, isWindow, gpNo, callBack);
                                } else {
                                    // Removal from an eight-way dimming panel takes two steps.
                                    // quitPanelModuleEight must succeed before joinQuitLight runs
                                    // with joinGroup false. A failure in the first step is
                                    // reported and ends the request.
                                    quitPanelModuleEight(device, new IMsgCallBack() {
                                        @Override
                                        public void onSuccess(int code, String message, List<?> data) {
                                            joinQuitLight(joinGroup, device, isWindow, gpNo, callBack);
                                        }

                                        @Override
                                        public void onFail(int code, String message, List<?> data) {
                                            LogUtils.d("Jas", "干接点移除第一步失败");
                                            callBack.onFail(code, message, data);
                                        }
                                    });
                                }
                            } else {
                                joinQuitPanel(device, joinGroup, isWindow, callBack);
                            }
                        } else if (device instanceof Sensor) {
                            joinQuitSensor(device, joinGroup, callBack);
                        } else {
                            joinQuitLight(joinGroup, device, isWindow, gpNo, callBack);
                        }
                    } else {
                        // Any connection that is not usable is torn down before rescanning, with 3
                        // attempts.
                        OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                        OPGATTAdapter.getInstance().disConnect();
                        OPScanAdapter.getInstance().beginScanAndConnect(true,
                                new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int code, String message, List<?> data) {
                                        // After reconnecting, the device is dispatched by the same
                                        // type order as the connected path.
                                        if (device instanceof Panel) {
                                            if (device instanceof PanelDimmingModuleEight) {    //我就是干接点
                                                if (joinGroup) {
                                                    joinPanelModuleEight(device, isWindow, gpNo, callBack);
                                                } else {
                                                    quitPanelModuleEight(device, new IMsgCallBack() {
                                                        @Override
                                                        public void onSuccess(int code, String message, List<?> data) {
                                                            joinQuitLight(joinGroup, device, isWindow, gpNo, callBack);
                                                        }

                                                        @Override
                                                        public void onFail(int code, String message, List<?> data) {
                                                            LogUtils.d("Jas", "干接点移除第一步失败");
                                                            callBack.onFail(code, message, data);
                                                        }
                                                    });
                                                }
                                            } else {
                                                joinQuitPanel(device, joinGroup, isWindow, callBack);
                                            }
                                        } else if (device instanceof Sensor) {
                                            joinQuitSensor(device, joinGroup, callBack);
                                        } else if (device instanceof Light) {
                                            joinQuitLight(joinGroup, device, isWindow, gpNo, callBack);
                                        }
                                    }

                                    @Override
                                    public void onFail(int code, String message, List<?> data) {
                                        // Every failure path resets the target to -1, including
                                        // when it was 24.
                                        setCurrentTarget(TARGET_NONE);
                                        if (callBack != null) {
                                            callBack.onFail(code, message, data);
                                        }
                                    }
                                }, 10 * 1000, 3);
                    }
                } else {
                    setCurrentTarget(TARGET_NONE);
                    if (callBack != null) {
                        callBack.onFail(903, null, null);
                    }
                }
            } else {
                setCurrentTarget(TARGET_NONE);
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            }
        }
    }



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
                        if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                            setCurrentTarget(TARGET_NONE);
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
                    if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                        BusinessManager.this.setCurrentTarget(TARGET_NONE);
                    }
                    iMsgCallBack.onSuccess(200, null, null);
                }

                @Override
                public void onFail(int what, String mac, List<?> successList) {
                    LogUtils.d("Jas", "传感器加组失败");
                    if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                        BusinessManager.this.setCurrentTarget(TARGET_NONE);
                    }
                    iMsgCallBack.onFail(what, mac, successList);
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
                    if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                        Intent quitRoomIntent = new Intent("progress_detail");
                        // This reports progress as step n of total, so two event groups give steps
                        // 1 of 2 and then 2 of 2.
                        quitRoomIntent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), (currentSensorEventNum + 1), needRemoveSensorEventList.size()));
                        BroadCastManager.getInstance().sendBroadCast(quitRoomIntent);
                        LogUtils.d("Jas", "(step " + (currentSensorEventNum + 1) + " of " + needRemoveSensorEventList.size() + ")");
                    }

                    DeviceManager.getInstance().getConnectDevice().allGroupQuitGroup(currentActionList, AreaManager.getInstance().getCurrentRoom().getGpNo(), needRemoveSensorEventList.get(currentSensorEventNum).getGpNo(), new IMsgCallBack() {

                        // The outer callback stores itself here so every group retry reports
                        // back into this same onSuccess and onFail pair. That keeps the shared
                        // counters moving through one state machine; unicast retries answer their
                        // own callback.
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
                                    if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                        BusinessManager.this.setCurrentTarget(TARGET_NONE);
                                    }
                                    iMsgCallBack.onFail(901, null, null);
                                } else {
                                    if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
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
                                        if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                            BusinessManager.this.setCurrentTarget(TARGET_NONE);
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
                                    if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                        BusinessManager.this.setCurrentTarget(TARGET_NONE);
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
                                                currentActionList.get(singleRetryDeviceNum).sendDelGroup(needRemoveSensorEventList.get(currentSensorEventNum).getGpNo(), this);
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
                                                        if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                            BusinessManager.this.setCurrentTarget(TARGET_NONE);
                                                        }
                                                        iMsgCallBack.onFail(903, null, null);
                                                    } else {
                                                        // The lights that never answered are recorded on
                                                        // DeviceManager and also passed to the caller with
                                                        // the 901 failure.
                                                        DeviceManager.getInstance().setNoResDevices(currentActionList);
                                                        if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                            BusinessManager.this.setCurrentTarget(TARGET_NONE);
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
                                        if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                            BusinessManager.this.setCurrentTarget(TARGET_NONE);
                                        }
                                        iMsgCallBack.onFail(901, null, null);
                                    } else {
                                        DeviceManager.getInstance().setNoResDevices(currentActionList);
                                        if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                            BusinessManager.this.setCurrentTarget(TARGET_NONE);
                                        }
                                        iMsgCallBack.onFail(what, mac, currentActionList);
                                    }
                                }
                            } else {
                                // Any failure arriving after the unicast stage ends the operation
                                // with the current light list.
                                sensorJoinQuitRoomFailTimes = 0;
                                if (DeviceManager.getInstance().getConnectDevice() == null) {
                                    if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                        BusinessManager.this.setCurrentTarget(TARGET_NONE);
                                    }
                                    iMsgCallBack.onFail(901, null, null);
                                } else {
                                    DeviceManager.getInstance().setNoResDevices(currentActionList);
                                    if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                        BusinessManager.this.setCurrentTarget(TARGET_NONE);
                                    }
                                    iMsgCallBack.onFail(what, mac, currentActionList);
                                }
                            }
                        }
                    });

                } else {
                    if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                        setCurrentTarget(TARGET_NONE);
                    }
                    iMsgCallBack.onFail(910, null, null);
                }
            } else {
                LogUtils.d("Jas", "没有需要退出的传感器事件组");
                baseControlDevice.QUIT_ROOM(new IMsgCallBack() {
                    @Override
                    public void onSuccess(int what, String mac, List<?> successList) {
                        if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                            BusinessManager.this.setCurrentTarget(TARGET_NONE);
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
        if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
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
                        if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                            BusinessManager.this.setCurrentTarget(TARGET_NONE);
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
                    if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                        BusinessManager.this.setCurrentTarget(TARGET_NONE);
                    }
                    iMsgCallBack.onFail(what, mac, successList);
                }
            }
        });
    }



	/**
	 * Removes the panel from the current room. Each scene button that has device links is first
	 * removed from those devices' groups, one button at a time, and only then is QUIT_ROOM sent.
	 * Fails with 910 if a linked device is offline, and with 901 or 903 if the connected device is
	 * gone.
	 */
	private void quitPanelModuleEight(BaseControlDevice baseControlDevice,IMsgCallBack onListener) {
		// These are fields, so they carry over from the last call and must start at zero.
		// currentPanelButtonNum indexes hasSetIftttButtons.
		currentPanelButtonNum = 0;
		panelJoinQuitRoomFailTimes = 0;
		Panel panel;
		panel = (Panel) baseControlDevice;
		List<BaseControlDevice> baseControlDevices = AreaManager.getInstance().getCurrentRoom().REFRESH_DATA(true, (short) 0, (short) 0);
		List<DeviceIfttt> deviceIftttsTotal = new ArrayList<>();
		List<Button> buttons;
		buttons = panel.getSceneButtons();
		for (int i = 0; i < buttons.size(); i++) {
			List<DeviceIfttt> deviceIftttList = DataBaseUtil.getBaseControlDeviceIftttByGpNo(buttons.get(i).getGpNo());
			if (deviceIftttList != null && deviceIftttList.size() > 0) {
				deviceIftttsTotal.addAll(deviceIftttList);
			}
		}
		// A device is listed once even when several links share its short ID. Example: three links
		// to short IDs 5, 5 and 7 give two devices.
		List<BaseControlDevice> needAckDevices = new ArrayList<>();
		for (DeviceIfttt deviceIfttt : deviceIftttsTotal) {
			for (BaseControlDevice baseControlDevice1 : baseControlDevices) {
				if (baseControlDevice1.getShortID() == deviceIfttt.getDeviceShortId()) {
					if(!needAckDevices.contains(baseControlDevice1)){
						needAckDevices.add(baseControlDevice1);
					}
					break;
				}
			}
		}
		if (needAckDevices.size() > 0) {
			LogUtils.d("Jas","相关需要Ack的设备数量："+needAckDevices.size());
			for (BaseControlDevice baseControlDevice1:needAckDevices){
				LogUtils.d("Jas","相关需要Ack的设备 shortID:"+(int) baseControlDevice1.getShortID() +" name:"+baseControlDevice1.getDeviceName()+" mac:"+baseControlDevice1.getMac());
			}
			for(BaseControlDevice baseControlDevice1:needAckDevices){
				// Checked before anything is sent, so one offline device aborts the whole quit
				// with 910.
				if(!baseControlDevice1.isOnline()){
					if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
						setCurrentTarget(TARGET_NONE);
					}
					onListener.onFail(910, null,null);
					return;
				}
			}
			// Only buttons with at least one link are quit and counted for progress. Example: 4
			// scene buttons with 2 linked give "step 1 of 2", then "step 2 of 2".
			List<Button> hasSetIftttButtons = new ArrayList<>();
			List<Button> buttonScene = panel.getSceneButtons();
			for (int i = 0; i < buttonScene.size(); i++) {
				List<DeviceIfttt> deviceIftttList = DataBaseUtil.getBaseControlDeviceIftttByGpNo(buttonScene.get(i).getGpNo());
				if (deviceIftttList != null && deviceIftttList.size() > 0) {
					hasSetIftttButtons.add(buttonScene.get(i));
				}
			}
			if (hasSetIftttButtons.size() > 0) {
				if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
					Intent intentUpdateSceneProgress = new Intent("progress_detail");
					intentUpdateSceneProgress.putExtra("key_progress_detail",String.format(BleApplication.getInstance().getContext().getString(R.string.step),1,hasSetIftttButtons.size()));
					BroadCastManager.getInstance().sendBroadCast(intentUpdateSceneProgress);
					LogUtils.d("Jas","(step "+1+" of "+hasSetIftttButtons.size()+")");
				}
				LogUtils.d("Jas","需要退出"+hasSetIftttButtons.size()+"个场景按键");
				// currentPanelButtonNum is still 0 here, so this broadcast also carries step 1.
				if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
					Intent intentUpdateSceneProgress = new Intent("progress_detail");
					intentUpdateSceneProgress.putExtra("key_progress_detail",String.format(BleApplication.getInstance().getContext().getString(R.string.step),currentPanelButtonNum+1,hasSetIftttButtons.size()));
					BroadCastManager.getInstance().sendBroadCast(intentUpdateSceneProgress);
					LogUtils.d("Jas","(step "+(currentPanelButtonNum+1)+" of "+hasSetIftttButtons.size()+")");
				}
				DeviceManager.getInstance().getConnectDevice().allGroupQuitGroup(needAckDevices, AreaManager.getInstance().getCurrentRoom().getGpNo(), hasSetIftttButtons.get(currentPanelButtonNum).getGpNo(), new IMsgCallBack() {
					// Set on every onSuccess and onFail, so panelQuitSceneButtonSuccess can hand
					// this same callback to the next button's request, including when the unicast
					// path calls it.
					public IMsgCallBack sceneTopSuccess;
					@Override
					public void onSuccess(int code,String errorMsg,List<?> successDevices) {
						sceneTopSuccess = this;
						panelQuitSceneButtonSuccess();
					}
					// Runs after one button's group quit is confirmed. It deletes that group's
					// stored links, deletes a link's rule only when RuleInstID is non-zero, and
					// then moves on to the next button.
					private void panelQuitSceneButtonSuccess() {
						panelJoinQuitRoomFailTimes = 0;
						List<DeviceIfttt> deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttList();
						for (int j = 0; j < deviceIfttts.size(); j++) {
							if (deviceIfttts.get(j).getGpNo() == hasSetIftttButtons.get(currentPanelButtonNum).getGpNo()) {
								LogUtils.d("Jas",currentPanelButtonNum+" 删除灯和ifttt的关系"+" 设备短地址："+(int) deviceIfttts.get(j).getDeviceShortId()+" 按键组："+ hasSetIftttButtons.get(currentPanelButtonNum).getGpNo());
								DataBaseUtil.deleteBaseControlDeviceIfttt(deviceIfttts.get(j));
								if (deviceIfttts.get(j).getRuleInstID() != 0) {
									DataBaseUtil.deleteIftttByRuleInstId(deviceIfttts.get(j).getRuleInstID());
								}
							}
						}
						currentPanelButtonNum++;
						if (currentPanelButtonNum < hasSetIftttButtons.size()) {
							// Pauses 320 ms on the callback thread before the next group request.
							try {
								Thread.sleep(320);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// Rebuilt because the unicast pass removes entries from this list. It
							// is rebuilt from the links of all scene buttons, not only the next
							// button's.
							needAckDevices.clear();
							for (DeviceIfttt deviceIfttt : deviceIftttsTotal) {
								for (BaseControlDevice baseControlDevice1 : baseControlDevices) {
									if (baseControlDevice1.getShortID() == deviceIfttt.getDeviceShortId()) {
										if(!needAckDevices.contains(baseControlDevice1)){
											needAckDevices.add(baseControlDevice1);
										}
										break;
									}
								}
							}
							LogUtils.d("Jas","相关需要Ack的设备数量："+needAckDevices.size());
							for (BaseControlDevice baseControlDevice1:needAckDevices){
								LogUtils.d("Jas","相关需要Ack的设备 shortID:"+(int) baseControlDevice1.getShortID() +" name:"+baseControlDevice1.getDeviceName()+" mac:"+baseControlDevice1.getMac());
							}
							if (DeviceManager.getInstance().getConnectDevice() == null) {
								if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
									setCurrentTarget(TARGET_NONE);
								}
								onListener.onFail(901,null,null);
							} else {
								if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
									Intent intentUpdateSceneProgress = new Intent("progress_detail");
									intentUpdateSceneProgress.putExtra("key_progress_detail",String.format(BleApplication.getInstance().getContext().getString(R.string.step),currentPanelButtonNum+1,hasSetIftttButtons.size()));
									BroadCastManager.getInstance().sendBroadCast(intentUpdateSceneProgress);
									LogUtils.d("Jas","(step "+(currentPanelButtonNum+1)+" of "+hasSetIftttButtons.size()+")");
								}
								DeviceManager.getInstance().getConnectDevice().allGroupQuitGroup(needAckDevices, AreaManager.getInstance().getCurrentRoom().getGpNo(), hasSetIftttButtons.get(currentPanelButtonNum).getGpNo(), sceneTopSuccess);
							}
						} else {
							// The last button is done, so mesh stops and the panel itself quits
							// the room.
							if (DeviceManager.getInstance().getConnectDevice() != null) {
								DeviceManager.getInstance().getConnectDevice().stopMesh();
							}
							panelJoinQuitRoomFailTimes = 0;
							baseControlDevice.QUIT_ROOM(new IMsgCallBack() {
								@Override
								public void onSuccess(int code,String errorMsg,List<?> successDevices) {
									if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
										setCurrentTarget(TARGET_NONE);
									}
									onListener.onSuccess(200,null,null);
								}

								@Override
								public void onFail(int code,String errorMsg,List<?> successDevices) {
									
								}
							});
						}
					}

					// Retry ladder: failures 1 and 2 resend the group quit after 320 ms. Failure 3
					// switches to unicast sendDelGroup, one device at a time, but only when 1 to
					// single_retry_num_retry (default 5) devices are involved; with more, and on any
					// later failure, needAckDevices are reported as the devices that gave no response.
					@Override
					public void onFail(int code,String errorMsg,List<?> failedDevices) {
						sceneTopSuccess = this;
						panelJoinQuitRoomFailTimes++;
						if (panelJoinQuitRoomFailTimes < 3) {
							try {
								Thread.sleep(320);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							LogUtils.d("Jas","面板退组重试" + panelJoinQuitRoomFailTimes + "次");
							if (DeviceManager.getInstance().getConnectDevice() == null) {
								if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
									setCurrentTarget(TARGET_NONE);
								}
								onListener.onFail(901,null,null);
							} else {
								DeviceManager.getInstance().getConnectDevice().allGroupQuitGroup(needAckDevices, AreaManager.getInstance().getCurrentRoom().getGpNo(), hasSetIftttButtons.get(currentPanelButtonNum).getGpNo(), this);
							}
						} else if (panelJoinQuitRoomFailTimes == 3) {
							if (needAckDevices.size() > 0&&needAckDevices.size()<=((int) SPUtils.get("single_retry_num_retry",5))) {//单播重试的设备数量不超过设定值
								singleRetryDeviceNum = 0;
								singleRetrySuccessList.clear();
								LogUtils.d("Jas","单播重试："+needAckDevices.get(singleRetryDeviceNum).getMac());
								needAckDevices.get(singleRetryDeviceNum).sendDelGroup(hasSetIftttButtons.get(currentPanelButtonNum).getGpNo(), singleListener);
							} else {
								panelJoinQuitRoomFailTimes = 0;
								if (DeviceManager.getInstance().getConnectDevice() == null) {
									if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
										setCurrentTarget(TARGET_NONE);
									}
									onListener.onFail(901,null,null);
								} else {
									DeviceManager.getInstance().setNoResDevices(needAckDevices);
									if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
										setCurrentTarget(TARGET_NONE);
									}
									onListener.onFail(code,errorMsg,needAckDevices);
								}
							}
						} else {
							panelJoinQuitRoomFailTimes = 0;
							if (DeviceManager.getInstance().getConnectDevice() == null) {
								if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
									setCurrentTarget(TARGET_NONE);
								}
								onListener.onFail(901,null,null);
							} else {
								DeviceManager.getInstance().setNoResDevices(needAckDevices);
								if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
									setCurrentTarget(TARGET_NONE);
								}
								onListener.onFail(code,errorMsg,needAckDevices);
							}
						}
					}
					// Sends unicast requests in sequence. Each reply, success or failure, starts
					// the next device, and successes are collected in singleRetrySuccessList.
					IMsgCallBack singleListener = new IMsgCallBack() {
						@Override
						public void onSuccess(int code,String errorMsg,List<?> successDevices) {
							singleRetrySuccessList.add(needAckDevices.get(singleRetryDeviceNum));
							singleNext(errorMsg);
						}
						@Override
						public void onFail(int code,String errorMsg,List<?> failedDevices) {
							singleNext(errorMsg);
						}
						private void singleNext(String msg) {
							singleRetryDeviceNum++;
							if (singleRetryDeviceNum < needAckDevices.size()) {
								LogUtils.d("Jas","单播重试："+needAckDevices.get(singleRetryDeviceNum).getMac());
								needAckDevices.get(singleRetryDeviceNum).sendDelGroup(hasSetIftttButtons.get(currentPanelButtonNum).getGpNo(), singleListener);
							} else {
								// Drops devices whose MAC matches a unicast success, ignoring
								// case. j-- keeps the index on the element that shifted into the
								// removed slot.
								for (int j = 0; j < needAckDevices.size();j++){
									for(int k = 0;k < singleRetrySuccessList.size(); k++){
										if (singleRetrySuccessList.get(k).getMac().equalsIgnoreCase(needAckDevices.get(j).getMac())){
											LogUtils.d("Jas","设备单播重试成功："+needAckDevices.get(j).getMac());
											needAckDevices.remove(j);
											j--;
											break;
										}
									}
								}
								// Once every remaining device has confirmed by unicast, the button
								// counts as quit, the same as a group success.
								if (needAckDevices.size() == 0) {//如果全部都单播成功了
									panelQuitSceneButtonSuccess();
								} else{
									panelJoinQuitRoomFailTimes = 0;
									if (DeviceManager.getInstance().getConnectDevice() == null) {
										if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
											setCurrentTarget(TARGET_NONE);
										}
										// The connection was lost after the unicast pass, so this
										// reports 903 with no device list.
										onListener.onFail(903,null,null);
									} else {
										DeviceManager.getInstance().setNoResDevices(needAckDevices);
										if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
											setCurrentTarget(TARGET_NONE);
										}
										onListener.onFail(901,msg,needAckDevices);
									}
								}
							}
						}

					};
				});
			} else {
				if (DeviceManager.getInstance().getConnectDevice() != null) {
					DeviceManager.getInstance().getConnectDevice().stopMesh();
				}
				LogUtils.d("Jas","没有需要退出的干接点场景按键组");
				baseControlDevice.QUIT_ROOM(new IMsgCallBack() {
					@Override
					public void onSuccess(int code,String errorMsg,List<?> successDevices) {
						if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
							setCurrentTarget(TARGET_NONE);
						}
						onListener.onSuccess(200,null,null);
					}
					@Override
					public void onFail(int code,String errorMsg,List<?> successDevices) {
					}
				});
			}
		} else {
			// No stored links point to devices in this room, so the panel quits directly without
			// stopping mesh.
			baseControlDevice.QUIT_ROOM(new IMsgCallBack() {
				@Override
				public void onSuccess(int code,String errorMsg,List<?> successDevices) {
					if (BusinessManager.getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
						setCurrentTarget(TARGET_NONE);
					}
					onListener.onSuccess(200,null,null);
				}

				@Override
				public void onFail(int code,String errorMsg,List<?> successDevices) {
				}
			});
		}
	}


    /*
     * Runs a panel's room join or quit as a chain of asynchronous group requests. The button index,
     * failure count and single-retry progress are instance fields shared by every callback in the
     * chain, so only one join or quit can be in flight per instance at a time.
     */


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
            if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                setCurrentTarget(TARGET_NONE);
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
                    deviceList.add(bleList.get(i));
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
                        if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                            setCurrentTarget(TARGET_NONE);
                        }
                        callBack.onFail(908, null, null);
                        return;
                    }
                    // A join reports a single step, formatted as step 1 of 1 from the step string
                    // resource.
                    if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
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
                                            if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                setCurrentTarget(TARGET_NONE);
                                            }
                                            callBack.onFail(901, null, null);
                                        } else {
                                            if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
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
                                                if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                    setCurrentTarget(TARGET_NONE);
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
                                            if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                setCurrentTarget(TARGET_NONE);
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
                                                                        if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                                            setCurrentTarget(TARGET_NONE);
                                                                        }
                                                                        callBack.onFail(903, null, null);
                                                                    } else {
                                                                        // The lights still without the group are recorded as
                                                                        // non-responding and also passed to the caller.
                                                                        DeviceManager.getInstance().setNoResDevices(roomDevices);
                                                                        if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                                            setCurrentTarget(TARGET_NONE);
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
                                                if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                    setCurrentTarget(TARGET_NONE);
                                                }
                                                callBack.onFail(901, null, null);
                                            } else {
                                                DeviceManager.getInstance().setNoResDevices(roomDevices);
                                                if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                    setCurrentTarget(TARGET_NONE);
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
                                            if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                setCurrentTarget(TARGET_NONE);
                                            }
                                            callBack.onFail(903, null, null);
                                        } else {
                                            DeviceManager.getInstance().setNoResDevices(roomDevices);
                                            if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                setCurrentTarget(TARGET_NONE);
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
                    if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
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
                                            if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                setCurrentTarget(TARGET_NONE);
                                            }
                                            callBack.onFail(901, null, null);
                                        } else {
                                            if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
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
                                        roomDevices.clear();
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
                                            if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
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
                                                                    if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                                        setCurrentTarget(TARGET_NONE);
                                                                    }
                                                                    callBack.onFail(901, null, null);
                                                                } else {
                                                                    if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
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
                                                                        if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                                            setCurrentTarget(TARGET_NONE);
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
                                                                    if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                                        setCurrentTarget(TARGET_NONE);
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
                                                                                        if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                                                            setCurrentTarget(TARGET_NONE);
                                                                                        }
                                                                                        callBack.onFail(903, null, null);
                                                                                    } else {
                                                                                        DeviceManager.getInstance().setNoResDevices(roomDevices);
                                                                                        if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                                                            setCurrentTarget(TARGET_NONE);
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
                                                                        if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                                            setCurrentTarget(TARGET_NONE);
                                                                        }
                                                                        callBack.onFail(901, null, null);
                                                                    } else {
                                                                        DeviceManager.getInstance().setNoResDevices(roomDevices);
                                                                        if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                                            setCurrentTarget(TARGET_NONE);
                                                                        }
                                                                        callBack.onFail(code, desc, roomDevices);
                                                                    }
                                                                }
                                                            } else {
                                                                panelJoinQuitRoomFailTimes = 0;
                                                                if (DeviceManager.getInstance().getConnectDevice() == null) {
                                                                    if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                                        setCurrentTarget(TARGET_NONE);
                                                                    }
                                                                    callBack.onFail(901, null, null);
                                                                } else {
                                                                    DeviceManager.getInstance().setNoResDevices(roomDevices);
                                                                    if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                                        setCurrentTarget(TARGET_NONE);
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
                                                    if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                        setCurrentTarget(TARGET_NONE);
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
                                            if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                setCurrentTarget(TARGET_NONE);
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
                                                                if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                                    setCurrentTarget(TARGET_NONE);
                                                                }
                                                                callBack.onFail(903, null, null);
                                                            } else {
                                                                DeviceManager.getInstance().setNoResDevices(roomDevices);
                                                                if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                                    setCurrentTarget(TARGET_NONE);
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
                                                if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                    setCurrentTarget(TARGET_NONE);
                                                }
                                                callBack.onFail(901, null, null);
                                            } else {
                                                DeviceManager.getInstance().setNoResDevices(roomDevices);
                                                if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                    setCurrentTarget(TARGET_NONE);
                                                }
                                                callBack.onFail(code, desc, roomDevices);
                                            }
                                        }
                                    } else {
                                        panelJoinQuitRoomFailTimes = 0;
                                        if (DeviceManager.getInstance().getConnectDevice() == null) {
                                            if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                setCurrentTarget(TARGET_NONE);
                                            }
                                            callBack.onFail(901, null, null);
                                        } else {
                                            DeviceManager.getInstance().setNoResDevices(roomDevices);
                                            if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                                setCurrentTarget(TARGET_NONE);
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
                            if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                setCurrentTarget(TARGET_NONE);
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
                            if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                                setCurrentTarget(TARGET_NONE);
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
            if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
                setCurrentTarget(TARGET_NONE);
            }
            callBack.onFail(910, null, null);
        }
    }


    /*
     * 业务类，各种业务入口
     */


	//灯加入或退出房间组，加入时同时加入房间内各面板的按键组
	private void joinQuitLight(final boolean join,
							   final BaseControlDevice device, final int groupType,final int gpNo,
							   final IMsgCallBack callBack) {
		if (join) {
			//reset device,before join its new room group
			if (BleApplication.mode != 1 && device.isForgetDevice()) {
				LogUtils.d("Orv", "遗漏设备，需要先复位");
				device.sendReset(3, new IMsgCallBack() {
					// This counter is a field of this anonymous callback. Passing this to
					// sendReset keeps one count across the retries of a single reset.
					public int setResetRetryTimes;
					@Override
					public void onSuccess(int code, String data, List<?> resultBodys) {
						setResetRetryTimes = 0;
						LogUtils.d("Orv", "设置复位成功，开始加入新组 短地址："+device.getShortID());

						final List allRoomPanelList = AreaManager.getInstance().getCurrentRoom().REFRESH_DATA(PanelEuScene.class);
						// Progress broadcasts are skipped while the current target is 24. On
						// completion or failure the target is then also left unchanged rather than
						// set to -1.
						if(getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
							Intent intent = new Intent("progress_detail");
							intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), 1, allRoomPanelList.size() * 1 + 1));
							LogUtils.d("Orv", "(step " + 1 + " of " + (allRoomPanelList.size() * 1 + 1) + ")");
							BroadCastManager.getInstance().sendBroadCast(intent);
						}
						lightJoinQuitGroupRetryTimes = 0;
						device.sendAddGroup(gpNo, groupType, new IMsgCallBack() {
							@Override
							public void onSuccess(int code, String data, List<?> resultBodys) {
								lightJoinQuitGroupRetryTimes = 0;//设置完成后重置重试次数

								try {
									// This blocks the callback thread for 320 ms between group
									// commands. An interrupt is only printed and the walk goes on.
									Thread.sleep(320);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								// currentPanelNum and currentButtonNo drive a walk over the room's
								// panels. Each sendAddGroup passes this same callback back, so
								// every success moves the walk one step. Only command button 0 of
								// each panel is added, because currentButtonNo < 1 allows one pass
								// per panel.
								if (currentPanelNum < allRoomPanelList.size()) {

									Panel currentPanel = (Panel) allRoomPanelList.get(currentPanelNum);
									List<Button> buttonList = currentPanel.getCommandButtons();
									if (currentButtonNo < 1) {	//循环一次
										final Button currentButton = buttonList.get(currentButtonNo);
										if(getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
											Intent intent = new Intent("progress_detail");
											// Step 1 is the room group, so panel p shows step p+2
											// of panels+1. With 3 panels the total is 4, and panel
											// 0 shows step 2 while panel 2 shows step 4.
											intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), (currentButtonNo + 1) + currentPanelNum * 1 + 1, allRoomPanelList.size() * 1 + 1));
											BroadCastManager.getInstance().sendBroadCast(intent);
											LogUtils.d("Orv", "(step " + ((currentButtonNo + 1) + currentPanelNum * 1 + 1) + " of " + (allRoomPanelList.size() * 1 + 1) + ")");
										}
										device.sendAddGroup(currentButton.getGpNo(),groupType,this);
										if (currentButtonNo > 0) {
											final Button buttonLast = buttonList.get(currentButtonNo - 1);
											// The link row is written on the OP thread pool, so
											// the database write does not hold up the device
											// callback.
											BleApplication.getOPThreadPool().execute(new Runnable() {
												@Override
												public void run() {
													// 保存灯与按键组的ifttt关系
													DeviceIfttt deviceIfttt = new DeviceIfttt();
													deviceIfttt.setDeviceShortId(device.getShortID());
													deviceIfttt.setGpNo(buttonLast.getGpNo());
													LogUtils.d("Orv", "保存灯和ifttt关系 设备短地址："+device.getShortID()+" 按键组："+buttonLast.getGpNo());
													DataBaseUtil.saveBaseControlDeviceIfttt(deviceIfttt, true, null);
												}
											});

										}
										currentButtonNo ++;
									}else{
										// Here currentButtonNo is 1, so index 0 is the button just
										// added. Its link is saved, the cursors move to the next
										// panel, and onSuccess is called directly to go on without
										// waiting for a device reply.
										final Button buttonLast = buttonList.get(currentButtonNo - 1);
										//除第一次循环外，都走到这里进行保存ifttt
										BleApplication.getOPThreadPool().execute(new Runnable() {
											@Override
											public void run() {
												// 保存灯与按键组的ifttt关系
												DeviceIfttt deviceIfttt = new DeviceIfttt();
												deviceIfttt.setDeviceShortId(device.getShortID());
												deviceIfttt.setGpNo(buttonLast.getGpNo());
												LogUtils.d("Orv", "保存灯和ifttt关系 设备短地址："+device.getShortID()+" 按键组："+buttonLast.getGpNo());
												DataBaseUtil.saveBaseControlDeviceIfttt(deviceIfttt, true, null);
											}
										});
										// 本面板保存完毕，重置按键Index进行遍历下一面板
										currentButtonNo = 0;
										currentPanelNum ++;
										// This direct call sleeps again before the next panel.
										// Each panel therefore costs two 320 ms pauses.
										onSuccess(200,null,null);
									}

								}else{
									// JOIN_ROOM is sent only after every panel has been walked,
									// that is, once currentPanelNum reaches the panel count.
									device.JOIN_ROOM(new IMsgCallBack() {
										@Override
										public void onSuccess(int code, String data, List<?> resultBodys) {

											if(getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES){
												setCurrentTarget(TARGET_NONE);
											}
											callBack.onSuccess(200,null,null);

										}

										@Override
										public void onFail(int code, String data, List<?> resultBodys) {
										}
									});

								}
							}

							@Override
							public void onFail(int code, String data, List<?> resultBodys) {
								lightJoinQuitGroupRetryTimes++;
								// The counter was reset to 0 before the first send. Failures 1 and
								// 2 resend and failure 3 reports to callBack, so there are three
								// sends at most.
								if(lightJoinQuitGroupRetryTimes < 3){
									// A retry sends the room group gpNo, whichever add-group call
									// failed.
									device.sendAddGroup(gpNo,groupType,this);
								}else{
									if(getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES){
										setCurrentTarget(TARGET_NONE);
									}
									callBack.onFail(code,data,resultBodys);
								}
							}
						});
					}
					@Override
					public void onFail(int code, String data, List<?> resultBodys) {
						setResetRetryTimes ++;
						// The first reset plus two retries, then the failure is passed to callBack
						// and the count is cleared.
						if(setResetRetryTimes < 3){
							device.sendReset(3,this,true);
						}else{
							setResetRetryTimes = 0;
							if(getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES){
								setCurrentTarget(TARGET_NONE);
							}
							callBack.onFail(code,data,resultBodys);
						}
					}
				}, true);
			} else {//old device ,the group without reset,connect directly
				LogUtils.d("Orv", "老设备，直接加入房间");
				final List allRoomPanels = AreaManager.getInstance().getCurrentRoom().REFRESH_DATA(PanelEuScene.class);
				if(getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
					Intent intent = new Intent("progress_detail");
					intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), 1, allRoomPanels.size() * 1 + 1));
					BroadCastManager.getInstance().sendBroadCast(intent);
					LogUtils.d("Orv", "(step " + 1 + " of " + (allRoomPanels.size() * 1 + 1) + ")");
				}
				device.sendAddGroup(gpNo,groupType,new IMsgCallBack() {
					@Override
					public void onSuccess(int code, String data, List<?> resultBodys) {
						lightJoinQuitGroupRetryTimes = 0;//设置完成后重置重试次数
						try {
							Thread.sleep(320);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if (currentPanelNum < allRoomPanels.size()) {

							Panel currentPanel = (Panel) allRoomPanels.get(currentPanelNum);
							List<Button> buttonList = currentPanel.getCommandButtons();
							if (currentButtonNo < 1) {
								final Button currentButton = buttonList.get(currentButtonNo);
								if(getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
									Intent intent = new Intent("progress_detail");
									intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), (currentButtonNo + 1) + currentPanelNum * 1 + 1, allRoomPanels.size() * 1 + 1));
									BroadCastManager.getInstance().sendBroadCast(intent);
									LogUtils.d("Orv", "(step " + ((currentButtonNo + 1) + currentPanelNum * 1 + 1) + " of " + (allRoomPanels.size() * 1 + 1) + ")");
								}
								device.sendAddGroup(currentButton.getGpNo(),groupType,this);
								if (currentButtonNo > 0) {
									final Button buttonLast = buttonList.get(currentButtonNo - 1);
									BleApplication.getOPThreadPool().execute(new Runnable() {
										@Override
										public void run() {
											// 保存灯与按键组的ifttt关系
											DeviceIfttt deviceIfttt = new DeviceIfttt();
											deviceIfttt.setDeviceShortId(device.getShortID());
											deviceIfttt.setGpNo(buttonLast.getGpNo());
											LogUtils.d("Orv", "保存灯和ifttt关系 设备短地址："+device.getShortID()+" 按键组："+buttonLast.getGpNo());
											DataBaseUtil.saveBaseControlDeviceIfttt(deviceIfttt, true, null);
										}
									});

								}
								currentButtonNo ++;
							}else{
								final Button buttonLast = buttonList.get(currentButtonNo - 1);
								//除第一次循环外，都走到这里进行保存ifttt
								BleApplication.getOPThreadPool().execute(new Runnable() {
									@Override
									public void run() {
										// 保存灯与按键组的ifttt关系
										DeviceIfttt deviceIfttt = new DeviceIfttt();
										deviceIfttt.setDeviceShortId(device.getShortID());
										deviceIfttt.setGpNo(buttonLast.getGpNo());
										LogUtils.d("Orv", "保存灯和ifttt关系 设备短地址："+device.getShortID()+" 按键组："+buttonLast.getGpNo());
										DataBaseUtil.saveBaseControlDeviceIfttt(deviceIfttt, true, null);
									}
								});
								// 本面板保存完毕，重置按键Index进行遍历下一面板
								currentButtonNo = 0;
								currentPanelNum ++;
								onSuccess(200,null,null);
							}

						}else{
							device.JOIN_ROOM(new IMsgCallBack() {
								@Override
								public void onSuccess(int code, String data, List<?> resultBodys) {
									if (getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES) {
										setCurrentTarget(TARGET_NONE);
									}
									callBack.onSuccess(200, null, null);
								}

								@Override
								public void onFail(int code, String data, List<?> resultBodys) {
								}
							});
						}
					}
					@Override
					public void onFail(int code, String data, List<?> resultBodys) {
						lightJoinQuitGroupRetryTimes++;
						if (lightJoinQuitGroupRetryTimes < 3) {
							device.sendAddGroup(gpNo, groupType, this);
						} else {
							lightJoinQuitGroupRetryTimes = 0;//设置完成后重置重试次数
							if(getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES){
								setCurrentTarget(TARGET_NONE);
							}
							callBack.onFail(code,data,resultBodys);
						}
					}
				});
			}

		} else {
			//reset device,before quit its old room group
			device.sendReset(1, new IMsgCallBack() {
				public int setResetRetryTimes;
				@Override
				public void onSuccess(int code, String data, List<?> resultBodys) {
					setResetRetryTimes = 0;
					LogUtils.d("Orv", "设置复位成功，删除设备所有的ifttt 短地址："+device.getShortID());

					// The link rows are deleted once the reset succeeds and before QUIT_ROOM is
					// sent. They are gone even if QUIT_ROOM does not answer.
					DataBaseUtil.deleteDeviceIftttByDevice(device);

					device.QUIT_ROOM(new IMsgCallBack() {
						@Override
						public void onSuccess(int code, String data, List<?> resultBodys) {

							if(getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES){
								setCurrentTarget(TARGET_NONE);
							}
							callBack.onSuccess(200,null,null);

						}
						@Override
						public void onFail(int code, String data, List<?> resultBodys) {
						}
					});

				}
				@Override
				public void onFail(int code, String data, List<?> resultBodys) {
					setResetRetryTimes ++;
					if(setResetRetryTimes < 3){
						device.sendReset(1,this,true);
					}else{
						setResetRetryTimes = 0;
						if(getInstance().getCurrentTarget() != TARGET_GROUP_JOIN_REMOVE_DEVICES){
							setCurrentTarget(TARGET_NONE);
						}
						callBack.onFail(code,data,resultBodys);
					}
				}
			}, true);

		}

	}

	//未指定网络状态，可以连老网
	public void startBleScan(final IMsgCallBack topCallBack,boolean brief){
		OPGATTAdapter.getInstance().setConnectState(OPGATTAdapter.STATE_CONNECTING);
		// The top callback is registered only in brief mode. Otherwise topCallBack goes straight
		// to the scanner.
		if(brief){
			OPGATTAdapter.getInstance().setTopCallBack(TARGET_PAIR, topCallBack);
		}
		netType = TYPE_NET_OLD;
		getInstance().setCurrentTarget(TARGET_PAIR);
		// The password is masked in the log.
		LogUtils.d("Orv", "老网密码：****");
		BusinessManager.getInstance().setPsd(PSD_DEFAULT);
		OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
		// The current link is dropped before scanning, so the scan starts with no connection.
		OPGATTAdapter.getInstance().disConnect();
		if(brief) {


			OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
				@Override
				public void onSuccess(int code, String data, List<?> resultBodys) {
					LogUtils.d("Orv", "扫描后登录成功，开始概要搜索");
					Intent i = new Intent("LOG_GET");
					i.putExtra("log","扫描后登录成功，开始概要搜索");
					BroadCastManager.getInstance().sendBroadCast(i);
					LogUtils.d("orv", "设备配网-1广播搜索设备数目："+DeviceManager.getInstance().getScanList().size());
					DeviceManager.getInstance().getConnectDevice().briefSearch(topCallBack);
				}

				@Override
				public void onFail(int code, String data, List<?> resultBodys) {
					// A failed scan clears both target and business to -1 before the caller hears
					// of it.
					getInstance().setCurrentTarget(TARGET_NONE);
					getInstance().setCurrentBusiness(BUSINESS_NONE);
					topCallBack.onFail(code, data, resultBodys);
				}
			}, 10000, 3);
		}else {
			OPScanAdapter.getInstance().beginScanAndConnect(true, topCallBack, 10000, 3);
		}
	}

	//新网新设备，打开某个区域下的某个按键组
	public void groupCommandDirectly(final int gpNo, final byte[] msgTypeByte, final byte[] commandByte, final IMsgCallBack callBack) {
		OPGATTAdapter.getInstance().setTopCallBack(TARGET_COMMAND_DIRECTLY, callBack);
		netType = TYPE_NET_NEW;
		getInstance().setCurrentTarget(TARGET_COMMAND_DIRECTLY);
		// While a scan is in progress (state 1) the request fails with 903 and nothing is sent.
		if(OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING){
			if(callBack != null) {
				callBack.onFail(903, null, null);
			}
		}else {
			getInstance().setPsd((String) SPUtils.get("newpwd", ""));
			// Connect state 0 fails with 903 and state 1 sends at once. Any other state scans and
			// connects first, then sends.
			if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTING) {
				if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {
					OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

						@Override
						public void onSuccess(int code, String data, List<?> resultBodys) {
							if(DeviceManager.getInstance().getConnectDevice() == null){
								callBack.onFail(903, null, null);
								return;
							}
							DeviceManager.getInstance().getConnectDevice().commandDirectly(gpNo, msgTypeByte, commandByte);
							if(callBack != null) {
								callBack.onSuccess(code, data, resultBodys);
							}
						}

						@Override
						public void onFail(int code, String data, List<?> resultBodys) {
							if(callBack != null) {
								callBack.onFail(code, data, resultBodys);
							}
						}
					}, 10000, 3);
				} else {
					if(DeviceManager.getInstance().getConnectDevice() == null){
						callBack.onFail(903, null, null);
						return;
					}
					DeviceManager.getInstance().getConnectDevice().commandDirectly(gpNo, msgTypeByte, commandByte);
					if(callBack != null) {
						callBack.onSuccess(200, null, null);
					}
				}
			}else{
				if(callBack != null) {
					callBack.onFail(903, null, null);
				}
			}
		}
	}

	private void setSceneAndSetIfttt(Room currentRoom, int buttonScene, int gpNo,int cmd,IMsgCallBack callBack)
	{
			// Only Light instances of the room get the scene, addressed by the room's gpNo cast to
			// short.
			List<BaseControlDevice> targetDevices = new ArrayList<>();
			List<BaseControlDevice> allDevices = currentRoom.REFRESH_DATA(true, (short) 0, (short) 0);
			for (int i = 0; i < allDevices.size(); i++) {
				BaseControlDevice device = allDevices.get(i);
				if (device instanceof Light) {
					targetDevices.add(device);
				}
			}
			new ArrayList<BaseControlDevice>().addAll(targetDevices);
			//setScene
			DeviceManager.getInstance().getConnectDevice().addUpdateScene(targetDevices , (short)currentRoom.getGpNo() ,cmd , new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String data, List<?> resultBodys) {
                }
                @Override
                public void onFail(int code, String data, List<?> resultBodys) {
                }
			});

		}

	public void deviceOpenClose(final boolean open, final BaseControlDevice device, final IMsgCallBack callBack) {
		OPGATTAdapter.getInstance().setTopCallBack(TARGET_SIGLE_OPEN_CLOSE, callBack);
		netType = TYPE_NET_NEW;
		getInstance().setCurrentTarget(TARGET_SIGLE_OPEN_CLOSE);
		getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		if(OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING){
			if(callBack != null) {
				callBack.onFail(903, null, null);
			}
		}else {
			if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTING) {
				if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {
					OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

						@Override
						public void onSuccess(int code, String data, List<?> resultBodys) {
							// The open flag maps to 1 and close to 0. sendDeviceOpenClose gets no
							// callback, so success is reported as soon as the command is sent.
							if (open) {
								device.sendDeviceOpenClose(1,null);
							} else {
								device.sendDeviceOpenClose(0, null);
							}
							callBack.onSuccess(code, data, resultBodys);
						}

						@Override
						public void onFail(int code, String data, List<?> resultBodys) {
							callBack.onFail(code, data, resultBodys);
						}
					}, 10000, 3);
				} else {

					if (open) {
						device.sendDeviceOpenClose(1,null);
					} else {
						device.sendDeviceOpenClose(0, null);
					}
					callBack.onSuccess(200, null, null);
				}
			}else{
				if(callBack != null) {
					callBack.onFail(903, null, null);
				}
			}
		}
	}

	public void deviceReboot(final BaseControlDevice device, final IMsgCallBack callBack) {
		OPGATTAdapter.getInstance().setTopCallBack(TARGET_DEVICE_REBOOT, callBack);
		netType = TYPE_NET_NEW;
		getInstance().setCurrentTarget(TARGET_DEVICE_REBOOT);
		getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		if(OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING){
			if(callBack != null) {
				callBack.onFail(903, null, null);
			}
		}else {
			if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTING) {
				if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {
					OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

						@Override
						public void onSuccess(int code, String data, List<?> resultBodys) {
							// Success is reported right after sendReboot returns, with no reply
							// from the device awaited.
							device.sendReboot();
							callBack.onSuccess(code, data, resultBodys);
						}

						@Override
						public void onFail(int code, String data, List<?> resultBodys) {
							callBack.onFail(code, data, resultBodys);
						}
					}, 10000, 3);
				} else {
					device.sendReboot();
					callBack.onSuccess(200, null, null);
				}
			}else{
				if(callBack != null) {
					callBack.onFail(903, null, null);
				}
			}
		}
	}


    /*
     * Entry points that send light commands over the GATT connection. Each one scans and connects
     * first when needed, and reports through IMsgCallBack.
     */


    /**
     * 亮度 增减
     */
    public void deviceDimStep(final boolean up,final Light light,
                              final IMsgCallBack callBack) {
        // The top callback and target are registered before the scan and connection checks, so
        // they stay set even when the call returns early with 903.
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_DIM_STEP, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_DIM_STEP);
        // The value stored under "newpwd", or an empty string when none is stored, is handed to
        // setPsd before each send.
        String keyString =  (String) SPUtils.get(
                "newpwd", "");
        getInstance().setPsd(keyString);
        // 扫描中请稍后
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }

        // State 0 fails with 903 and state 1 sends at once. Any other state first runs
        // beginScanAndConnect and sends only after it succeeds.
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }

        if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {
            OPScanAdapter.getInstance().beginScanAndConnect(true,
                    new IMsgCallBack() {
                        @Override
                        public void onSuccess(int succcode, String msg,
                                              List<?> result) {
                            // up selects 0 as the first argument and down selects 1; the other
                            // arguments are fixed. No reply callback is passed, so success is
                            // reported once the command is sent, not when the light answers.
                            if(up){
                                light.SEND_BRIGHT_STEP(
                                        0, 50, 20,  1, null);
                            }else{
                                light.SEND_BRIGHT_STEP(
                                        1, 50, 20,  1, null);
                            }
                            if (callBack != null) {
                                callBack.onSuccess(succcode, msg, result);
                            }
                        }

                        @Override
                        public void onFail(int failcode, String msg,
                                           List<?> errorDevicsList) {
                            if (callBack != null) {
                                callBack.onFail(failcode, msg, errorDevicsList);
                            }
                        }
                    }, 10000, 3);
        } else {
            if(up){
                light.SEND_BRIGHT_STEP(
                        0, 50, 20,  1, null);
            }else{
                light.SEND_BRIGHT_STEP(
                        1, 50, 20,  1, null);
            }
            if (callBack != null) {
                // The direct path reports 200, while the scan path passes on the code from
                // scan-and-connect.
                callBack.onSuccess(200, null, null);
            }
        }
    }

    /**
     * Sets a light to an absolute brightness, with the same scan and connection gating as
     * deviceDimStep.
     */
    public void deviceDimSet(final int bright,final Light light,
                              final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_SIGLE_DIM, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_SIGLE_DIM);
        String keyString =  (String) SPUtils.get(
                "newpwd", "");
        getInstance().setPsd(keyString);
        // 扫描中请稍后
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }

        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }

        if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {
            OPScanAdapter.getInstance().beginScanAndConnect(true,
                    new IMsgCallBack() {
                        @Override
                        public void onSuccess(int succcode, String msg,
                                              List<?> result) {
                            // Sent with no reply callback, so success only means the command went
                            // out.
                            light.SEND_BRIGHT_SET(bright, null);

                            if (callBack != null) {
                                callBack.onSuccess(succcode, msg, result);
                            }
                        }

                        @Override
                        public void onFail(int failcode, String msg,
                                           List<?> errorDevicsList) {
                            if (callBack != null) {
                                callBack.onFail(failcode, msg, errorDevicsList);
                            }
                        }
                    }, 10000, 3);
        } else {
            light.SEND_BRIGHT_SET(bright, null);
            if (callBack != null) {
                callBack.onSuccess(200, null, null);
            }
        }


    }

    /**
     * Saves a scene to a room group. The group command is sent first, and after three group
     * failures each light gets a unicast retry. callBack must not be null, because the result
     * paths call it without a check. Every ending path resets the current target to -1.
     */
    public void setGroupDeviceSetScene(final int roomGpNo,
                                       final int scene, final IMsgCallBack callBack) {

        // Recorded before any check, so it holds the last request even when the call fails
        // straight away.
        lastSaveSceneParam.setGpNo(roomGpNo);
        lastSaveSceneParam.setScene(scene);
        lastSaveSceneParam.setCallBack(callBack);
        netType =TYPE_NET_NEW;
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_GROUP_SET_SCENE, callBack);
        getInstance().setCurrentTarget(TARGET_GROUP_SET_SCENE);
        String keyString =  (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(keyString);
        // Filled with the room's lights and shrunk as unicast retries succeed. What remains goes
        // to setNoResDevices and to the failure callback.
        final List<BaseControlDevice> needAckDevices = new ArrayList<BaseControlDevice>();
        // 扫描中请稍后
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            setCurrentTarget(TARGET_NONE);
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }

        // Both early failures here clear the target with -1, while the other entry points leave it
        // set.
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
            setCurrentTarget(TARGET_NONE);
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        /**
         * 先群组发送保存场景，群组重发3次仍失败后，
         * 再对设备逐个单播重试。
         */
        if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {
            OPScanAdapter.getInstance().beginScanAndConnect(true,
                    new IMsgCallBack() {
                        /**
                         * 群组重发，目前设定3次，之后转成单播逐个发送
                         */
                        int setGroupDeviceSceneFailTimes = 0;

                        @Override
                        public void onSuccess(int succcode, String msg,
                                              List<?> result) {
                            // Only the current room's Light devices are targeted, and only when
                            // isRoomLightOnline accepts the room. Otherwise the call fails with
                            // 910 and nothing is sent.
                            if(DeviceManager.getInstance().isRoomLightOnline(AreaManager.getInstance().getCurrentRoom().getRoomId())){

                                List<BaseControlDevice> devices = AreaManager.getInstance().getCurrentRoom().REFRESH_DATA(true, (short) 0, (short) 0);
                                for(int i=0;i<devices.size();i++) {
                                    if(devices.get(i) instanceof Light) {
                                        needAckDevices.add(devices.get(i));
                                    }
                                }
                                final List<BaseControlDevice> devicesSendSave = new ArrayList<BaseControlDevice>();
                                devicesSendSave.addAll(needAckDevices);
                                DeviceManager.getInstance().getConnectDevice().allGroupSaveScene(needAckDevices, roomGpNo, scene, new IMsgCallBack() {

                                    @Override
                                    public void onSuccess(int code, String msg, List<?> result) {
                                        if(DeviceManager.getInstance().getConnectDevice() != null) {
                                            // The mesh is stopped before success is reported, and
                                            // only when a connected device is still present.
                                            DeviceManager.getInstance().getConnectDevice().stopMesh();
                                        }
                                        setCurrentTarget(TARGET_NONE);
                                        callBack.onSuccess(code, msg, result);
                                    }

                                    @Override
                                    public void onFail(int code, String msg, List<?> result) {
                                        try {
                                            // Waits 320 ms on the thread that delivered the
                                            // failure before going on. An interrupt is only
                                            // printed, and the retry still goes ahead.
                                            Thread.sleep(320);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        // The counter lives in this callback object, and the
                                        // retries below pass this same object back, so it counts
                                        // failures across all group sends of one call. After the
                                        // first and second failures the group send is retried; the
                                        // third failure switches to the unicast fallback. The
                                        // group command therefore goes out at most three times.
                                        setGroupDeviceSceneFailTimes ++;

                                        if(setGroupDeviceSceneFailTimes<3){
                                            if(DeviceManager.getInstance().getConnectDevice() == null) {
                                                setCurrentTarget(TARGET_NONE);
                                                callBack.onFail(903, null, null);
                                            } else {
                                                DeviceManager.getInstance().getConnectDevice().allGroupSaveScene(needAckDevices, roomGpNo, scene, this);
                                            }

                                        } else if(setGroupDeviceSceneFailTimes==3){
                                            // The unicast fallback runs only for 1 to N lights,
                                            // where N is read from "single_retry_num_retry" with a
                                            // default of 5. With the default, a room of 6 lights
                                            // skips it and fails at once with all 6 listed.
                                            if(needAckDevices.size() > 0  && needAckDevices.size() <= (Integer) SPUtils.get("single_retry_num_retry", 5)){
                                                // The index and the success list are instance fields
                                                // shared by every call on this manager. They are
                                                // reset here and then advanced one device at a time.
                                                singleRetryDeviceNum = 0;
                                                singleRetrySuccessList.clear();
                                                LogUtils.d("Jas", "单播重试：" + needAckDevices.get(singleRetryDeviceNum).getMac());
                                                needAckDevices.get(singleRetryDeviceNum).sendAddUpdateScene(scene, new IMsgCallBack() {
                                                    @Override
                                                    public void onSuccess(int code, String msg, List<?> result) {
                                                        // Records the device at the current index before
                                                        // singleNext moves the index on.
                                                        singleRetrySuccessList.add(needAckDevices.get(singleRetryDeviceNum));
                                                        singleNext(msg);
                                                    }

                                                    // Walks the lights strictly in order. Each reply,
                                                    // success or failure, triggers the send to the next
                                                    // light, so a device that fails does not stop the
                                                    // walk. After the last reply the outcome is reported
                                                    // once.
                                                    private void singleNext(String msg) {
                                                        singleRetryDeviceNum++;
                                                        if(singleRetryDeviceNum < needAckDevices.size()){
                                                            LogUtils.d("Jas", "单播重试：" + needAckDevices.get(singleRetryDeviceNum).getMac());
                                                            needAckDevices.get(singleRetryDeviceNum).sendAddUpdateScene(scene, this);
                                                        } else {
                                                            //去除已经单播成功的设备信息
                                                            for(int i=0;i<needAckDevices.size();i++){
                                                                for(int j=0;j<singleRetrySuccessList.size();j++){
                                                                    if(singleRetrySuccessList.get(j).getMac().equalsIgnoreCase(needAckDevices.get(i).getMac())){
                                                                        LogUtils.d("Jas", "设备单播重试成功：" + needAckDevices.get(i).getMac());
                                                                        // Matches by MAC ignoring case. The i-- keeps the
                                                                        // element that slides into slot i from being
                                                                        // skipped. For example, lights A, B and C with A and
                                                                        // C acknowledged leave B, which is reported with
                                                                        // 901.
                                                                        needAckDevices.remove(i);
                                                                        i--;
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                            //全部成功
                                                            if(needAckDevices.size() == 0){
                                                                if(DeviceManager.getInstance().getConnectDevice() != null) {
                                                                    DeviceManager.getInstance().getConnectDevice().stopMesh();
                                                                }
                                                                setCurrentTarget(TARGET_NONE);
                                                                // In this branch the success code passed on is the
                                                                // one from the scan-and-connect success, not 200.
                                                                callBack.onSuccess(succcode, msg, null);
                                                                return;
                                                            } else {
                                                                // Reset so a later failure on this callback starts a
                                                                // fresh count of three.
                                                                setGroupDeviceSceneFailTimes = 0;
                                                                if( DeviceManager.getInstance().getConnectDevice() == null){
                                                                    setCurrentTarget(TARGET_NONE);
                                                                    callBack.onFail(903, null, null);
                                                                } else{
                                                                    DeviceManager.getInstance().setNoResDevices(needAckDevices);
                                                                    setCurrentTarget(TARGET_NONE);
                                                                    callBack.onFail(901, msg,needAckDevices);
                                                                }

                                                            }

                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(int code, String msg, List<?> result) {
                                                        singleNext(msg);
                                                    }
                                                });
                                            }else {
                                                setGroupDeviceSceneFailTimes = 0;
                                                if( DeviceManager.getInstance().getConnectDevice() == null){
                                                    setCurrentTarget(TARGET_NONE);
                                                    callBack.onFail(901, null, null);
                                                } else{
                                                    DeviceManager.getInstance().setNoResDevices(needAckDevices);
                                                    setCurrentTarget(TARGET_NONE);
                                                    callBack.onFail(code, msg,needAckDevices);
                                                }
                                            }

                                        }else{
                                            // Counts above three end the call and report the
                                            // lights still in the list as unanswered.
                                            setGroupDeviceSceneFailTimes = 0;
                                            DeviceManager.getInstance().setNoResDevices(needAckDevices);
                                            setCurrentTarget(TARGET_NONE);
                                            callBack.onFail(code, msg,needAckDevices);
                                        }
                                    }
                                });
                            } else {

                                setCurrentTarget(TARGET_NONE);
                                callBack.onFail(910, null, null);
                            }
                        }

                        @Override
                        public void onFail(int failcode, String msg,
                                           List<?> errorDevicsList) {
                            setCurrentTarget(TARGET_NONE);
                            callBack.onFail(failcode, msg, errorDevicsList);
                        }
                    }, 10000, 3);
        } else {

            if(DeviceManager.getInstance().isRoomLightOnline(AreaManager.getInstance().getCurrentRoom().getRoomId())){
                List<BaseControlDevice> devices = AreaManager.getInstance().getCurrentRoom().REFRESH_DATA(true, (short) 0, (short) 0);
                for(int i=0;i<devices.size();i++) {
                    if(devices.get(i) instanceof Light) {
                        needAckDevices.add(devices.get(i));
                    }
                }
                final List<BaseControlDevice> devicesSendSave = new ArrayList<BaseControlDevice>();
                devicesSendSave.addAll(needAckDevices);

                // Same group-then-unicast flow as the scan branch. This callback keeps its own
                // failure count, starting at 0.
                DeviceManager.getInstance().getConnectDevice().allGroupSaveScene(needAckDevices, roomGpNo, scene, new IMsgCallBack() {

                    int setGroupDeviceSceneFailTimes;

                    @Override
                    public void onSuccess(int code, String msg, List<?> result) {
                        if(DeviceManager.getInstance().getConnectDevice() != null) {
                            DeviceManager.getInstance().getConnectDevice().stopMesh();
                        }
                        setCurrentTarget(TARGET_NONE);
                        callBack.onSuccess(code, msg, result);
                    }

                    @Override
                    public void onFail(int code, String msg, List<?> result) {
                        try {
                            Thread.sleep(320);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        setGroupDeviceSceneFailTimes ++;
                        if(setGroupDeviceSceneFailTimes<3){
                            if(DeviceManager.getInstance().getConnectDevice() == null) {
                                setCurrentTarget(TARGET_NONE);
                                callBack.onFail(903, null, null);
                            } else {
                                DeviceManager.getInstance().getConnectDevice().allGroupSaveScene(needAckDevices, roomGpNo, scene, this);
                            }
                        } else if(setGroupDeviceSceneFailTimes==3){
                            // Same 1-to-N limit as the scan branch, with a default of 5.
                            if(needAckDevices.size() > 0  && needAckDevices.size() <= (Integer) SPUtils.get("single_retry_num_retry", 5)){
                                singleRetryDeviceNum = 0;
                                singleRetrySuccessList.clear();
                                LogUtils.d("Jas", "单播重试：" + needAckDevices.get(singleRetryDeviceNum).getMac());
                                needAckDevices.get(singleRetryDeviceNum).sendAddUpdateScene(scene, new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int code, String msg, List<?> result) {
                                        singleRetrySuccessList.add(needAckDevices.get(singleRetryDeviceNum));
                                        singleNext(msg);
                                    }

                                    private void singleNext(String msg) {
                                        singleRetryDeviceNum++;
                                        if(singleRetryDeviceNum < needAckDevices.size()){
                                            LogUtils.d("Jas", "单播重试：" + needAckDevices.get(singleRetryDeviceNum).getMac());
                                            needAckDevices.get(singleRetryDeviceNum).sendAddUpdateScene(scene, this);
                                        } else {
                                            //去除已经单播成功的设备信息
                                            for(int i=0;i<needAckDevices.size();i++){
                                                for(int j=0;j<singleRetrySuccessList.size();j++){
                                                    if(singleRetrySuccessList.get(j).getMac().equalsIgnoreCase(needAckDevices.get(i).getMac())){
                                                        LogUtils.d("Jas", "设备单播重试成功：" + needAckDevices.get(i).getMac());
                                                        // Same MAC match and i-- step as the scan branch.
                                                        needAckDevices.remove(i);
                                                        i--;
                                                        break;
                                                    }
                                                }
                                            }
                                            //全部成功
                                            if(needAckDevices.size() == 0){
                                                if(DeviceManager.getInstance().getConnectDevice() != null) {
                                                    DeviceManager.getInstance().getConnectDevice().stopMesh();
                                                }
                                                setCurrentTarget(TARGET_NONE);
                                                // This branch always reports success as 200.
                                                callBack.onSuccess(200, msg, null);
                                                return;
                                            } else {
                                                setGroupDeviceSceneFailTimes = 0;
                                                if( DeviceManager.getInstance().getConnectDevice() == null){
                                                    setCurrentTarget(TARGET_NONE);
                                                    callBack.onFail(903, null, null);
                                                } else{
                                                    DeviceManager.getInstance().setNoResDevices(needAckDevices);
                                                    setCurrentTarget(TARGET_NONE);
                                                    callBack.onFail(901, msg,needAckDevices);
                                                }

                                            }

                                        }
                                    }

                                    @Override
                                    public void onFail(int code, String msg, List<?> result) {
                                        singleNext(msg);
                                    }
                                });
                            }else {
                                setGroupDeviceSceneFailTimes = 0;
                                if( DeviceManager.getInstance().getConnectDevice() == null){
                                    setCurrentTarget(TARGET_NONE);
                                    callBack.onFail(901, null, null);
                                } else{
                                    DeviceManager.getInstance().setNoResDevices(needAckDevices);
                                    setCurrentTarget(TARGET_NONE);
                                    callBack.onFail(code, msg,needAckDevices);
                                }
                            }
                        }else{
                            setGroupDeviceSceneFailTimes = 0;
                            DeviceManager.getInstance().setNoResDevices(needAckDevices);
                            setCurrentTarget(TARGET_NONE);
                            callBack.onFail(code, msg,needAckDevices);
                        }
                    }
                });
            } else {

                setCurrentTarget(TARGET_NONE);
                callBack.onFail(910, null, null);
            }
        }
    }

    /**
     * Sends triggerActionIfttt through setIfttt, which reports to callBack. It uses the same scan
     * and connection gating as deviceDimStep.
     */
    public void sendIftttToDevice(final TriggerActionIfttt triggerActionIfttt,
                                 final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_IFTTT_SET, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_IFTTT_SET);
        String keyString =  (String) SPUtils.get(
                "newpwd", "");
        getInstance().setPsd(keyString);
        // 扫描中请稍后
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }

        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }

        if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {
            OPScanAdapter.getInstance().beginScanAndConnect(true,
                    new IMsgCallBack() {
                        @Override
                        public void onSuccess(int succcode, String msg,
                                              List<?> result) {
                            // Goes on only when isLightOnline accepts the rule's action devices;
                            // otherwise the call fails with 910. callBack is called here without a
                            // null check.
                            if(DeviceManager.getInstance().isLightOnline(triggerActionIfttt.getActionDevices())){
                                setIfttt(triggerActionIfttt,callBack);
                            }else{
                                callBack.onFail(910, null, null);
                            }

                        }

                        @Override
                        public void onFail(int failcode, String msg,
                                           List<?> errorDevicsList) {
                            if (callBack != null) {
                                callBack.onFail(failcode, msg, errorDevicsList);
                            }
                        }
                    }, 10000, 3);
        } else {
            if(DeviceManager.getInstance().isLightOnline(triggerActionIfttt.getActionDevices())){
                setIfttt(triggerActionIfttt,callBack);
            }else{
                callBack.onFail(910, null, null);
            }

        }
    }


    /*
     * Pushes linkage settings to action devices one at a time and keeps the local rule tables in step
     * with what each device accepted.
     */


    /**
     * 设置ifttt,由于在一个位置设置联动  会对多个灯进行循环设置，所以需要在第一个灯设置成功后再设置下一个灯
     *
     */
    private void setIfttt(final TriggerActionIfttt triggerActionIfttt, final IMsgCallBack callBable) {
        setIftttFailTImes = 0;
        curSetIftttDeviceNum = 0;
        final List<Ifttt> ifttts = triggerActionIfttt.getIfttts();
        final List<BaseControlDevice> devices = triggerActionIfttt.getActionDevices();
        if(ifttts!=null)LogUtils.d("Jas", "iftts size:" + ifttts.size());
        if(devices!=null)LogUtils.d("Jas", "iftts action devices size:" + devices.size());
        // The null checks above only guard the log lines. ifttts must be non-null and non-empty
        // here.
        curDeviceIfttt = ifttts.get(curSetIftttDeviceNum);
        // ifttts and action devices are paired by index, so both lists must have the same order
        // and length. A curtain Ifttt needs a LightCurtainMotor at that index, and every other
        // Ifttt needs a Light, or the cast fails.
        if (curDeviceIfttt instanceof IftttMotionCutrain) {
            ((IftttMotionCutrain) curDeviceIfttt).setRunPercent(((LightCurtainMotor) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getIftttSettingPercent());
        } else {
            curDeviceIfttt.setBright(((Light) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getBright());
        }
        curDeviceIfttt.setDelayTime(triggerActionIfttt.getDelayParam());
        curDeviceIfttt.setDoId(triggerActionIfttt.getIftttDoId());
        curDeviceIfttt.setGroupNo(triggerActionIfttt.getButton().getGpNo());
        curDeviceIfttt.setMsgId(triggerActionIfttt.getButton().getMsgType());
        curDeviceIfttt.setPara(triggerActionIfttt.getButton().getContent());
        curDeviceIfttt.setRuleTmp1ID(triggerActionIfttt.getRuleTmpId());
        curDeviceIfttt.setRuleAttr(triggerActionIfttt.getRuleAttr());
        if (curDeviceIfttt instanceof IftttDaylight) {
            //恒照度
            int daylightMode = triggerActionIfttt.getDaylightMode();
            int sensorThreshold = triggerActionIfttt.getThresHold();
            ((IftttDaylight) curDeviceIfttt).setDaylightMode(daylightMode);
            ((IftttDaylight) curDeviceIfttt).setSensorThreshold(sensorThreshold);
            LogUtils.d("Jas", "设置的是恒照度传感器 daylightMode:" + daylightMode + "   sensorThreshold:" + sensorThreshold);
        }
        if (curDeviceIfttt instanceof IftttMotion) {
            int noBodyDim = ((Light) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyDim();
            int delayTime = triggerActionIfttt.getNoBodyOffDelayTime();
            int cct = ((Light) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getIftttSettingCct();
            int noBodyCct = ((Light) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyCct();
            ((IftttMotion) curDeviceIfttt).setNoBodyDim(noBodyDim);
            ((IftttMotion) curDeviceIfttt).setNoBodyOffDelayTime(delayTime);
            ((IftttMotion) curDeviceIfttt).setCct(cct);
            ((IftttMotion) curDeviceIfttt).setNoBodyCct(noBodyCct);
            LogUtils.d("Jas", "1设置的是无人调亮度 noBodyDim:" + noBodyDim + "  noBodyOffDelayTime:" + delayTime + "   cct:" + cct + "   noBodyCct:" + noBodyCct);
        }
        if(curDeviceIfttt instanceof IftttMotionCutrain){
            LogUtils.d("Jas", "设置的是电机无人状态");
            if(((LightCurtainMotor) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).isJoinNobodyScene()) {
                ((IftttMotionCutrain) curDeviceIfttt).setNoBodyRunPercent(((LightCurtainMotor) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyRunPercent());
                ((IftttMotionCutrain) curDeviceIfttt).setNoBodyOffDelayTime(triggerActionIfttt.getNoBodyOffDelayTime());
            }else {
                ((IftttMotionCutrain) curDeviceIfttt).setNoBodyRunPercent(0xff);
                ((IftttMotionCutrain) curDeviceIfttt).setNoBodyOffDelayTime(0xff);

            }
            if(triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum) instanceof LightCurtainMotorShutter){
                ((IftttMotionCutrain) curDeviceIfttt).setShutterAngel(((LightCurtainMotorShutter) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getIftttSettingAngel());
                if(((LightCurtainMotorShutter) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).isJoinNobodyScene()) {
                    ((IftttMotionCutrain) curDeviceIfttt).setNoBodyShutterAngel(((LightCurtainMotorShutter) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyShutterAngle());
                }else {
                    ((IftttMotionCutrain) curDeviceIfttt).setNoBodyShutterAngel(0xffff);
                }
            }
        }
        if(curDeviceIfttt instanceof IftttMotionRemoteControlLight){
            LogUtils.d("Jas", "设置的是遥控电机状态");
            int angelhorizontal=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getAngelhorizontal();//水平角
            int angelvertical=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getAngelvertical();//垂直角
            int openstate=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getOpenstate();//有人时电源开关
            int showstate=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getShowstate();//有人时演示效果
            int nobodyangelhorizontal=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNobodyangelhorizontal();//无人时水平角
            int nobodyangelvertical=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNobodyangelvertical(); //无人时垂直角
            int nobodyopenstate=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNobodyopenstate(); //无人时电源开关
            int nobodyshowstate=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNobodyshowstate(); //无人时演示效果
            ((IftttMotionRemoteControlLight) curDeviceIfttt).setAngelhorizontal(angelhorizontal);
            ((IftttMotionRemoteControlLight) curDeviceIfttt).setAngelvertical(angelvertical);
            ((IftttMotionRemoteControlLight) curDeviceIfttt).setOpenstate(openstate);
            ((IftttMotionRemoteControlLight) curDeviceIfttt).setShowstate(showstate);
            ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyangelhorizontal(nobodyangelhorizontal);
            ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyangelvertical(nobodyangelvertical);
            ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyopenstate(nobodyopenstate);
            ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyshowstate(nobodyshowstate);
        }
        // 有触发设备时,设置 sensorGpNos
        if (triggerActionIfttt.getTriggerDevices() != null && triggerActionIfttt.getTriggerDevices().size() > 0) {
            int[] sensorGroupNos = new int[triggerActionIfttt.getTriggerDevices().size()];
            for (int i = 0; i < triggerActionIfttt.getTriggerDevices().size(); i++) {
                // Only the first sensor event's group number of each trigger is used. Every
                // trigger device must be a Sensor with at least one event.
                sensorGroupNos[i] = ((Sensor) triggerActionIfttt.getTriggerDevices().get(i)).getSensorEvents().get(0).getGpNo();
            }
            curDeviceIfttt.setSensorGpNos(sensorGroupNos);
            curDeviceIfttt.setSensorNum(sensorGroupNos.length);
        }
        // Called after every field above is set, just before the send.
        curDeviceIfttt.saveToByteMsg();
        LogUtils.d("Jas", "第" + curSetIftttDeviceNum + "个设备设定" + "   mac" + triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum).getMac());

        Intent intent = new Intent("progress_detail");
        // The step text takes a 1-based position and the total. For example, the second of three
        // devices gives 2 and 3.
        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curSetIftttDeviceNum + 1, triggerActionIfttt.getActionDevices().size()));
        LogUtils.d("Jas", "(step " + (curSetIftttDeviceNum + 1) + " of " + triggerActionIfttt.getActionDevices().size() + ")");
        BroadCastManager.getInstance().sendBroadCast(intent);
        LogUtils.d("Jas", "ruleId = " + curDeviceIfttt.getRuleInstID());
        // This list is created once per setIfttt run and shared by every device, because
        // nextDevice and the retries pass this same callback object back to sendIftttSetting.
        final List<BaseControlDevice> failDevices = new ArrayList<BaseControlDevice>();

        triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum).sendIftttSetting(curDeviceIfttt, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String message, List list) {
                // curSetIftttDeviceNum still points at the device just sent, because only
                // nextDevice advances it.
                final BaseControlDevice baseControlDevice = triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum);
                final Button button = triggerActionIfttt.getButton();
                final int ruleInstID = curDeviceIfttt.getRuleInstID();
                LogUtils.d("Jas", "设置ifttt，删除原设备和按钮的deviceifttt和ifttt:"+baseControlDevice.getClass().getSimpleName()+"   button:"+button.getName()+" ruleInstID:"+ruleInstID);
                // Rows for this button and device, and for this rule instance, are removed before
                // saving. A repeat setting then replaces the stored linkage instead of adding to
                // it.
                DataBaseUtil.deleteDeviceIftttByButtonAndDevice(baseControlDevice, button);
                DataBaseUtil.deleteIftttByRuleInstId(ruleInstID);
                // 有传感器联动,按传感器组号拆分存储 Ifttt
                if (curDeviceIfttt.getSensorGpNos() != null && curDeviceIfttt.getSensorGpNos().length > 0) {
                    for (int i = 0; i < curDeviceIfttt.getSensorGpNos().length; i++) {
                        curDeviceIfttt.setSensorGpNo(curDeviceIfttt.getSensorGpNos()[i]);
                        // The JSON is rebuilt inside the loop so each saved row carries its own
                        // sensorGpNo.
                        curDeviceIfttt.setJsonIfttt();
                        DataBaseUtil.saveIfttt(curDeviceIfttt, true, null);
                    }
                } else {
                    curDeviceIfttt.setJsonIfttt();
                    DataBaseUtil.saveIfttt(curDeviceIfttt, true, null);
                }
                // 有传感器联动存储多条联动关系
                if (curDeviceIfttt.getSensorGpNos() != null && curDeviceIfttt.getSensorGpNos().length > 0) {
                    // The device-to-rule links follow the same split: one DeviceIfttt per sensor
                    // group, or a single one without a sensor group.
                    for (int i = 0; i < curDeviceIfttt.getSensorGpNos().length; i++) {
                        DeviceIfttt deviceIfttt = new DeviceIfttt();
                        deviceIfttt.setDeviceShortId(triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum).getShortID());
                        deviceIfttt.setGpNo(curDeviceIfttt.getGroupNo());
                        deviceIfttt.setRuleInstID(curDeviceIfttt.getRuleInstID());
                        deviceIfttt.setSensorGpNo(curDeviceIfttt.getSensorGpNos()[i]);
                        deviceIfttt.setMsgType(triggerActionIfttt.getButton().getMsgType());
                        deviceIfttt.setContent(triggerActionIfttt.getButton().getContent());
                        DataBaseUtil.saveBaseControlDeviceIfttt(deviceIfttt, true, null);
                    }
                } else {
                    DeviceIfttt deviceIfttt = new DeviceIfttt();
                    deviceIfttt.setDeviceShortId(triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum).getShortID());
                    deviceIfttt.setGpNo(curDeviceIfttt.getGroupNo());
                    deviceIfttt.setRuleInstID(curDeviceIfttt.getRuleInstID());
                    deviceIfttt.setMsgType(triggerActionIfttt.getButton().getMsgType());
                    deviceIfttt.setContent(triggerActionIfttt.getButton().getContent());
                    DataBaseUtil.saveBaseControlDeviceIfttt(deviceIfttt, true, null);
                }
                List<DeviceIfttt> deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttList();
                List<Ifttt> iftts = DataBaseUtil.getIftttList();
                LogUtils.d("Jas", "处理后的deviceifttt长度:"+deviceIfttts.size()+"  ifttt长度："+iftts.size());
                for (DeviceIfttt deviceIfttt : deviceIfttts) {
                    LogUtils.d("Jas", "处理后的deviceifttt的ruleInstID:" +deviceIfttt.getRuleInstID());
                }
                nextDevice();
            }

            @Override
            public void onFail(int code, String message, List list) {
                setIftttFailTImes++;
                // Each device gets at most three sends: the first send plus two retries. On the
                // third failure it is added to failDevices and the run moves on instead of
                // aborting.
                if (setIftttFailTImes < 3) {
                    LogUtils.d("Jas", "重试第" + curSetIftttDeviceNum + "个设定ifttt");
                    triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum).sendIftttSetting(curDeviceIfttt, this);
                } else {
                    setIftttFailTImes = 0;
                    LogUtils.d("Jas", "失败设备：" + triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum).getMac());
                    failDevices.add(triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum));
                    nextDevice();
                }
            }

            private void nextDevice() {
                setIftttFailTImes = 0;
                // Advances only while the index is below the last one. For three action devices
                // the indices run 0, 1, 2, and after index 2 the run finishes.
                if (curSetIftttDeviceNum < triggerActionIfttt.getActionDevices().size() - 1) {
                    curSetIftttDeviceNum += 1;
                    // This repeats the field filling in setIfttt for the next device, so a change
                    // there must be made here too.
                    curDeviceIfttt = triggerActionIfttt.getIfttts().get(curSetIftttDeviceNum);
                    if (curDeviceIfttt instanceof IftttMotionCutrain) {
                        ((IftttMotionCutrain) curDeviceIfttt).setRunPercent(((LightCurtainMotor) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getIftttSettingPercent());
                    } else {
                        curDeviceIfttt.setBright(((Light) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getBright());
                    }
                    curDeviceIfttt.setDelayTime(triggerActionIfttt.getDelayParam());
                    curDeviceIfttt.setDoId(triggerActionIfttt.getIftttDoId());
                    curDeviceIfttt.setGroupNo(triggerActionIfttt.getButton().getGpNo());
                    curDeviceIfttt.setMsgId(triggerActionIfttt.getButton().getMsgType());
                    curDeviceIfttt.setPara(triggerActionIfttt.getButton().getContent());
                    curDeviceIfttt.setRuleTmp1ID(triggerActionIfttt.getRuleTmpId());
                    curDeviceIfttt.setRuleAttr(triggerActionIfttt.getRuleAttr());

                    if (curDeviceIfttt instanceof IftttDaylight) {
                        LogUtils.d("Jas", "设置的是恒照度传感器");
                        ((IftttDaylight) curDeviceIfttt).setDaylightMode(triggerActionIfttt.getDaylightMode());
                        ((IftttDaylight) curDeviceIfttt).setSensorThreshold(triggerActionIfttt.getThresHold());
                    }
                    if (curDeviceIfttt instanceof IftttMotion) {
                        int noBodyDim = ((Light) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyDim();
                        int delayTime = triggerActionIfttt.getNoBodyOffDelayTime();
                        int cct = ((Light) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getIftttSettingCct();
                        int noBodyCct = ((Light) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyCct();
                        ((IftttMotion) curDeviceIfttt).setNoBodyDim(noBodyDim);
                        ((IftttMotion) curDeviceIfttt).setNoBodyOffDelayTime(delayTime);
                        ((IftttMotion) curDeviceIfttt).setCct(cct);
                        ((IftttMotion) curDeviceIfttt).setNoBodyCct(noBodyCct);
                        LogUtils.d("Jas", "2设置的是无人调亮度 noBodyDim:" + noBodyDim + "  noBodyOffDelayTime:" + delayTime + "   cct:" + cct + "   noBodyCct:" + noBodyCct);
                    }

                    if(curDeviceIfttt instanceof IftttMotionCutrain){
                        LogUtils.d("Jas", "设置的是电机无人状态");
                        if(((LightCurtainMotor) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).isJoinNobodyScene()) {
                            ((IftttMotionCutrain) curDeviceIfttt).setNoBodyRunPercent(((LightCurtainMotor) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyRunPercent());
                            ((IftttMotionCutrain) curDeviceIfttt).setNoBodyOffDelayTime(triggerActionIfttt.getNoBodyOffDelayTime());
                        }else {
                            ((IftttMotionCutrain) curDeviceIfttt).setNoBodyRunPercent(0xff);
                            ((IftttMotionCutrain) curDeviceIfttt).setNoBodyOffDelayTime(0xff);
                        }
                        if(triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum) instanceof LightCurtainMotorShutter){
                            ((IftttMotionCutrain) curDeviceIfttt).setShutterAngel(((LightCurtainMotorShutter) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getIftttSettingAngel());
                            if(((LightCurtainMotorShutter) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).isJoinNobodyScene()){
                                ((IftttMotionCutrain) curDeviceIfttt).setNoBodyShutterAngel(((LightCurtainMotorShutter) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyShutterAngle());
                            }else {
                                ((IftttMotionCutrain) curDeviceIfttt).setNoBodyShutterAngel(0xffff);
                            }
                        }
                    }
                    if(curDeviceIfttt instanceof IftttMotionRemoteControlLight){
                        LogUtils.d("Jas", "设置的是遥控电机状态");
                        int angelhorizontal=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getAngelhorizontal();//水平角
                        int angelvertical=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getAngelvertical();//垂直角
                        int openstate=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getOpenstate();//有人时电源开关
                        int showstate=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getShowstate();//有人时演示效果
                        int nobodyangelhorizontal=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNobodyangelhorizontal();//无人时水平角
                        int nobodyangelvertical=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNobodyangelvertical(); //无人时垂直角
                        int nobodyopenstate=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNobodyopenstate(); //无人时电源开关
                        int nobodyshowstate=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNobodyshowstate(); //无人时演示效果
                        ((IftttMotionRemoteControlLight) curDeviceIfttt).setAngelhorizontal(angelhorizontal);
                        ((IftttMotionRemoteControlLight) curDeviceIfttt).setAngelvertical(angelvertical);
                        ((IftttMotionRemoteControlLight) curDeviceIfttt).setOpenstate(openstate);
                        ((IftttMotionRemoteControlLight) curDeviceIfttt).setShowstate(showstate);
                        ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyangelhorizontal(nobodyangelhorizontal);
                        ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyangelvertical(nobodyangelvertical);
                        ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyopenstate(nobodyopenstate);
                        ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyshowstate(nobodyshowstate);
                    }
                    // 有触发设备时,设置 sensorGpNos
                    if (triggerActionIfttt.getTriggerDevices() != null && triggerActionIfttt.getTriggerDevices().size() > 0) {
                        int[] sensorGroupNos = new int[triggerActionIfttt.getTriggerDevices().size()];
                        for (int i = 0; i < triggerActionIfttt.getTriggerDevices().size(); i++) {
                            sensorGroupNos[i] = ((Sensor) triggerActionIfttt.getTriggerDevices().get(i)).getSensorEvents().get(0).getGpNo();
                        }
                        curDeviceIfttt.setSensorGpNos(sensorGroupNos);
                        curDeviceIfttt.setSensorNum(sensorGroupNos.length);
                    }
                    curDeviceIfttt.saveToByteMsg();
                    LogUtils.d("Jas", "第" + curSetIftttDeviceNum + "个设备设定" + "   mac" + triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum).getMac());

                    Intent intent = new Intent("progress_detail");
                    intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curSetIftttDeviceNum + 1, triggerActionIfttt.getActionDevices().size()));
                    BroadCastManager.getInstance().sendBroadCast(intent);
                    LogUtils.d("Jas", "(step " + (curSetIftttDeviceNum + 1) + " of " + triggerActionIfttt.getActionDevices().size() + ")");
                    LogUtils.d("Jas", "ruleId = " + curDeviceIfttt.getRuleInstID());
                    // Passing this keeps the retry counter, failDevices and nextDevice in one
                    // place for the whole run, so each device is sent only after the previous one
                    // succeeded or ran out of retries.
                    triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum).sendIftttSetting(curDeviceIfttt, this);
                } else {
                    // All devices have been handled. The button keeps the rule instance ID of the
                    // first Ifttt.
                    if(triggerActionIfttt.getButton() instanceof ButtonCanEnable){
                        ((ButtonCanEnable) triggerActionIfttt.getButton()).setRuleInstID(triggerActionIfttt.getIfttts().get(0).getRuleInstID());
                    }
                    // 删除移出联动的设备上的ifttt及本地存储
                    List<BaseControlDevice> devices = IftttManager.getInstance().getMoveActions();
                    if(ListUtil.isNotEmpty(devices)) {
                        //校验联动联动设备是否在线
                        boolean onlineLight = DeviceManager.getInstance().isLightOnline(devices);
                        // If any moved-out device is offline, nothing is deleted and the run
                        // reports 921 with those devices. Any failDevices from this run are not
                        // reported on this path.
                        if(onlineLight) {
                            final List<Integer> needDelIftttRuleIds = new ArrayList<>();
                            for (BaseControlDevice device : devices) {
                                // Rule IDs are collected from every moved-out device into one
                                // list. On success, every ID in that list is deleted for each
                                // device.
                                List<DeviceIfttt> deviceIftts = DataBaseUtil.getBaseControlDeviceIftttByButton(triggerActionIfttt.getButton());
                                for (DeviceIfttt deviceIfttt : deviceIftts) {
                                    if(deviceIfttt.getDeviceShortId()==device.getShortID()){
                                        needDelIftttRuleIds.add(deviceIfttt.getRuleInstID());
                                    }
                                }
                            }
                            // The group number sent is the current room's, narrowed to short.
                            getInstance().deleteIfttt(devices, (short) AreaManager.getInstance().getCurrentRoom().getGpNo(), needDelIftttRuleIds, new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String message, List data) {
                                    LogUtils.d("Jas", "成功,删除本地存储的数据");

                                    for (BaseControlDevice device : devices) {
                                        for (Integer integer : needDelIftttRuleIds) {
                                            LogUtils.d("Jas", "移除设备删除ifttt："+device.getClass().getSimpleName()+"    ruleid:"+integer);
                                            DataBaseUtil.deleteIftttByRuleInstId(integer);
                                        }
                                        LogUtils.d("Jas", "移除设备删除deviceifttt："+device.getClass().getSimpleName());
                                        DataBaseUtil.deleteDeviceIftttByButtonAndDevice(device, triggerActionIfttt.getButton());
                                    }
                                    try {
                                        // This blocks the callback's thread for five seconds
                                        // before the result is reported.
                                        Thread.sleep(5000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // 200 is reported only when no device failed. Otherwise the
                                    // caller gets 901 with the failed devices. allDeviceNotify
                                    // runs only on full success and only while a device is
                                    // connected.
                                    if (failDevices.size() == 0) {
                                        if (DeviceManager.getInstance().getConnectDevice() != null) {
                                            DeviceManager.getInstance().getConnectDevice().allDeviceNotify();
                                        }
                                        callBable.onSuccess(200, null, null);
                                    } else {
                                        callBable.onFail(901, null, failDevices);
                                    }
                                }

                                @Override
                                public void onFail(int code, String message, List data) {
                                    LogUtils.d("jas", "编辑ifttt的时候，删除差异的deviceifttt 和ifttt失效");
                                    // A failed device-side delete reports 921 and leaves the local
                                    // rows for the moved-out devices in place.
                                    callBable.onFail(921, null, data);
                                }
                            });
                        }else{
                            callBable.onFail(921, null, devices);
                        }
                    }else{
                        try {
                            // With no moved-out devices, the pause before reporting is one second
                            // instead of five.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (failDevices.size() == 0) {
                            if (DeviceManager.getInstance().getConnectDevice() != null) {
                                DeviceManager.getInstance().getConnectDevice().allDeviceNotify();
                            }
                            callBable.onSuccess(200, null, null);
                        } else {
                            callBable.onFail(901, null, failDevices);
                        }
                    }


                }
            }
        });
    }

    /**
     * This checks the scan and connection state and connects first if needed. It goes on only when
     * every action device of the linkage is online.
     */
    public void sendIftttToNewDevice(final TriggerActionIfttt triggerActionIfttt, final BaseControlDevice newDevice, final BaseControlDevice device, final IMsgCallBack callBack) {
        // The top callback and target are registered before the state checks, so they stay set
        // even when this returns early with 903.
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_IFTTT_SET, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_IFTTT_SET);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        // A running scan makes this fail at once with 903, and so does connect state 0.
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null)
                callBack.onFail(903, null, null);
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
            if (callBack != null)
                callBack.onFail(903, null, null);
            return;
        }
        // Only connect state 1 skips the scan-and-connect step.
        if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String message, List list) {
                    // Online status is checked after the connection is made, so it reflects the
                    // freshly connected state. Any offline action device gives 910.
                    final boolean onlineLight = DeviceManager.getInstance().isLightOnline(triggerActionIfttt.getActionDevices());
                    if(onlineLight){
                        setIftttToNewDevice(triggerActionIfttt, newDevice, device, callBack);
                    }else{
                        callBack.onFail(910, null, null);
                    }
                }

                @Override
                public void onFail(int code, String message, List list) {
                    if (callBack != null)
                        callBack.onFail(code, message, list);
                }
            }, 10000, 3);
        } else {
            final boolean onlineLight = DeviceManager.getInstance().isLightOnline(triggerActionIfttt.getActionDevices());
            if(onlineLight){
                setIftttToNewDevice(triggerActionIfttt, newDevice, device, callBack);
            }else{
                callBack.onFail(910, null, null);
            }
        }
    }


    /*
     * 一些管理业务逻辑，对外封装一层，方便使用
     */


    /**
     * Sends each Ifttt in sensorIfttt.getIfttts() to newDevice in list order, one at a time. Each
     * send starts only from the callback of the one before, and the index into the list is
     * curSetIftttDeviceNum. The list must have at least one entry.
     */
    private void setIftttToNewDevice(final TriggerActionIfttt sensorIfttt, final BaseControlDevice newDevice, BaseControlDevice oldDevice, final IMsgCallBack callBack) {
        // A new run starts at the first scene with a fresh retry count.
        setIftttFailTImes = 0;
        curSetIftttDeviceNum = 0;
        List<Ifttt> iftts = sensorIfttt.getIfttts();
        List<BaseControlDevice> actionDevices = sensorIfttt.getActionDevices();
        if (iftts != null) {
            LogUtils.d("Jas", "iftts size:" + iftts.size());
            for (Ifttt ifttt1 : iftts) {
                LogUtils.d("Jas", "  iftts content:" + ifttt1.getJsonIfttt());
            }
        }
        if (actionDevices != null) {
            LogUtils.d("Jas", "iftts action devices size:" + actionDevices.size());
        }
        curDeviceIfttt = iftts.get(curSetIftttDeviceNum);//设置第一个设备的场景
        String jsonIfttt = curDeviceIfttt.getJsonIfttt();
        IftttNoJson iftttNoJson = null;
        if (!TextUtils.isEmpty(jsonIfttt)) {
            // The stored json is read back and turned into a fresh Ifttt of the concrete class
            // picked by device type and template id. The listed object is replaced by it, and its
            // subtype fields are filled from the json below.
            iftttNoJson = new Gson().fromJson(jsonIfttt, IftttNoJson.class);
        }
        if (iftttNoJson != null) {
            curDeviceIfttt = IftttFactory.getInstance().getIftttByDeviceTypeRuleTmpID(iftttNoJson.getDeviceType(), iftttNoJson.getRuleTmp1ID());
            LogUtils.d("Jas", "iftts fill param from jsonIfttt :" + curDeviceIfttt.getClass().getName());
            // Curtain motor rules carry a run percent in place of a brightness, so exactly one of
            // the two is set.
            if (curDeviceIfttt instanceof IftttMotionCutrain)               //电机
                ((IftttMotionCutrain) curDeviceIfttt).setRunPercent((iftttNoJson.getRunPercent()));
            else
                curDeviceIfttt.setBright(iftttNoJson.getBright());

            curDeviceIfttt.setRuleInstID(iftttNoJson.getRuleInstID());
            curDeviceIfttt.setDelayTime(iftttNoJson.getDelayTime());
            curDeviceIfttt.setDoId(iftttNoJson.getDoId());
            curDeviceIfttt.setGroupNo(iftttNoJson.getGroupNo());
            curDeviceIfttt.setMsgId(iftttNoJson.getMsgId());
            curDeviceIfttt.setPara((iftttNoJson.getPara()));
            curDeviceIfttt.setRuleTmp1ID((iftttNoJson.getRuleTmp1ID()));
            curDeviceIfttt.setRuleAttr((iftttNoJson.getRuleAttr()));
            if (curDeviceIfttt instanceof IftttDaylight) {//恒照度模式
                int daylightMode = iftttNoJson.getDaylightMode();
                int sensorThreshold = iftttNoJson.getSensorThreshold();
                ((IftttDaylight) curDeviceIfttt).setDaylightMode(daylightMode);
                ((IftttDaylight) curDeviceIfttt).setSensorThreshold(sensorThreshold);
                LogUtils.d("Jas", "设置的是恒照度传感器 daylightMode:" + daylightMode + "   sensorThreshold:" + sensorThreshold);
            }
            if (curDeviceIfttt instanceof IftttMotion) {
                int noBodyDim = iftttNoJson.getNoBodyDim();//无人调光度
                int noBodyOffDelayTime = iftttNoJson.getNoBodyOffDelayTime();//无人关灯延迟
                int cct = iftttNoJson.getCct();
                int noBodyCct = iftttNoJson.getNoBodyCct();
                ((IftttMotion) curDeviceIfttt).setNoBodyDim(noBodyDim);
                ((IftttMotion) curDeviceIfttt).setNoBodyOffDelayTime(noBodyOffDelayTime);
                ((IftttMotion) curDeviceIfttt).setCct(cct);
                ((IftttMotion) curDeviceIfttt).setNoBodyCct(noBodyCct);
                LogUtils.d("Jas", "1设置的是无人调亮度 noBodyDim:" + noBodyDim + "  noBodyOffDelayTime:" + noBodyOffDelayTime + "   cct:" + cct + "   noBodyCct:" + noBodyCct);
            }
            if (curDeviceIfttt instanceof IftttMotionCutrain) {
                LogUtils.d("Jas", "设置的是电机无人状态");
                // Action devices are matched to scenes by index. The nobody fields are filled only
                // when a device exists at the same index, and that device is cast to
                // LightCurtainMotor.
                if (curSetIftttDeviceNum < sensorIfttt.getActionDevices().size()) {
                    // A motor that does not join the nobody scene gets the fixed value 255 for
                    // both nobody fields, not its own values.
                    if (((LightCurtainMotor) sensorIfttt.getActionDevices().get(curSetIftttDeviceNum)).isJoinNobodyScene()) {
                        ((IftttMotionCutrain) curDeviceIfttt).setNoBodyRunPercent(((LightCurtainMotor) sensorIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyRunPercent());
                        ((IftttMotionCutrain) curDeviceIfttt).setNoBodyOffDelayTime(sensorIfttt.getNoBodyOffDelayTime());
                    } else {
                        ((IftttMotionCutrain) curDeviceIfttt).setNoBodyRunPercent(255);
                        ((IftttMotionCutrain) curDeviceIfttt).setNoBodyOffDelayTime(255);
                    }

                    // Shutters also carry an angle. Their nobody angle falls back to the fixed
                    // 65535 when the shutter does not join the nobody scene.
                    if (sensorIfttt.getActionDevices().get(curSetIftttDeviceNum) instanceof LightCurtainMotorShutter) {
                        ((IftttMotionCutrain) curDeviceIfttt).setShutterAngel(((LightCurtainMotorShutter) sensorIfttt.getActionDevices().get(curSetIftttDeviceNum)).getIftttSettingAngel());
                        if (((LightCurtainMotorShutter) sensorIfttt.getActionDevices().get(curSetIftttDeviceNum)).isJoinNobodyScene())
                            ((IftttMotionCutrain) curDeviceIfttt).setNoBodyShutterAngel(((LightCurtainMotorShutter) sensorIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyShutterAngle());
                        else
                            ((IftttMotionCutrain) curDeviceIfttt).setNoBodyShutterAngel(65535);
                    }
                }
            }
            if (curDeviceIfttt instanceof IftttMotionRemoteControlLight) {    // 设置串接遥控电机状态
                LogUtils.d("Jas", "设置的是遥控电机状态");
                int angelhorizontal = iftttNoJson.getAngelhorizontal();//布帘水平角度
                int angelvertical = iftttNoJson.getAngelvertical();    //布帘竖直角度
                int openstate = iftttNoJson.getOpenstate();            //水平百叶帘开合度
                int showstate = iftttNoJson.getShowstate();            //竖直百叶帘开合度
                int nobodyangelhorizontal = iftttNoJson.getNobodyangelhorizontal();//无人时布帘水平角度
                int nobodyangelvertical = iftttNoJson.getNobodyangelvertical();    //无人时布帘竖直角度
                int nobodyopenstate = iftttNoJson.getNobodyopenstate();            //无人时水平百叶帘开合度
                int nobodyshowstate = iftttNoJson.getNobodyshowstate();            //无人时竖直百叶帘开合度
                ((IftttMotionRemoteControlLight) curDeviceIfttt).setAngelhorizontal(angelhorizontal);
                ((IftttMotionRemoteControlLight) curDeviceIfttt).setAngelvertical(angelvertical);
                ((IftttMotionRemoteControlLight) curDeviceIfttt).setOpenstate(openstate);
                ((IftttMotionRemoteControlLight) curDeviceIfttt).setShowstate(showstate);
                ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyangelhorizontal(nobodyangelhorizontal);
                ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyangelvertical(nobodyangelvertical);
                ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyopenstate(nobodyopenstate);
                ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyshowstate(nobodyshowstate);
            }
            // The sensor group numbers set here decide how many rows onSuccess stores.
            curDeviceIfttt.setSensorGpNos(iftttNoJson.getSensorGpNos());
            curDeviceIfttt.setSensorNum(iftttNoJson.getSensorNum());
        } else {//json ifttt转成对象失败，此时将该设备返回
            List<BaseControlDevice> failDevices = new ArrayList<>();
            failDevices.add(newDevice);
            // 设置失败
            callBack.onFail(901, null, failDevices);
        }
        // The byte message is built only when none is present; a message already on the object is
        // sent as it is.
        if (curDeviceIfttt.getMsg() == null || curDeviceIfttt.getMsg().length == 0) {
            LogUtils.d("Jas", "msg empty to saveToMsg");
            curDeviceIfttt.saveToByteMsg();
        }
        LogUtils.d("Jas", "msg length:" + curDeviceIfttt.getMsg().length);
        LogUtils.d("Jas", "第" + curSetIftttDeviceNum + "个场景设定   mac" + newDevice.getMac());

        //发送广播到通信界面，更新进度
        Intent intent = new Intent("progress_detail");
        // Progress is 1-based. For the second of three scenes, R.string.step is filled with 2 and
        // 3.
        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curSetIftttDeviceNum + 1, sensorIfttt.getIfttts().size()));
        LogUtils.d("Jas", "(step " + (curSetIftttDeviceNum + 1) + " of " + sensorIfttt.getIfttts().size() + ")");
        BroadCastManager.getInstance().sendBroadCast(intent);

        LogUtils.d("Jas", "ruleId = " + curDeviceIfttt.getRuleInstID());

        final List<BaseControlDevice> failDevices = new ArrayList<>();
        // This one callback object handles every scene and every retry, because nextScene and
        // onFail pass it on as "this". So failDevices, declared once here, gathers failures across
        // the whole run and is only checked after the last scene.
        newDevice.sendIftttSetting(curDeviceIfttt, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> data) {
                //将设定的ifttt存至本地

                if (curDeviceIfttt.getSensorGpNos() != null && curDeviceIfttt.getSensorGpNos().length > 0) {
                    for (int i = 0; i < curDeviceIfttt.getSensorGpNos().length; i++) {
                        curDeviceIfttt.setSensorGpNo(curDeviceIfttt.getSensorGpNos()[i]);
                        curDeviceIfttt.setJsonIfttt();
                        DataBaseUtil.saveIfttt(curDeviceIfttt, true, null);
                    }
                } else {
                    curDeviceIfttt.setJsonIfttt();
                    DataBaseUtil.saveIfttt(curDeviceIfttt, true, null);
                }


                // The device–rule link rows follow the same rule: one per sensor group, or a
                // single row without a sensor group when there are none.
                if (curDeviceIfttt.getSensorGpNos() != null && curDeviceIfttt.getSensorGpNos().length > 0) {
                    for (int i = 0; i < curDeviceIfttt.getSensorGpNos().length; i++) {
                        DeviceIfttt deviceIfttt = new DeviceIfttt();
                        deviceIfttt.setDeviceShortId(newDevice.getShortID());
                        deviceIfttt.setGpNo(curDeviceIfttt.getGroupNo());
                        deviceIfttt.setRuleInstID(curDeviceIfttt.getRuleInstID());
                        deviceIfttt.setSensorGpNo(curDeviceIfttt.getSensorGpNos()[i]);
                        deviceIfttt.setMsgType(sensorIfttt.getButton().getMsgType());
                        deviceIfttt.setContent(sensorIfttt.getButton().getContent());
                        DataBaseUtil.saveBaseControlDeviceIfttt(deviceIfttt, true, null);
                    }
                } else {
                    DeviceIfttt deviceIfttt = new DeviceIfttt();
                    deviceIfttt.setDeviceShortId(newDevice.getShortID());
                    deviceIfttt.setGpNo(curDeviceIfttt.getGroupNo());
                    deviceIfttt.setRuleInstID(curDeviceIfttt.getRuleInstID());
                    deviceIfttt.setMsgType(sensorIfttt.getButton().getMsgType());
                    deviceIfttt.setContent(sensorIfttt.getButton().getContent());
                    DataBaseUtil.saveBaseControlDeviceIfttt(deviceIfttt, true, null);
                }
                // These lists are read back only for logging.
                List<DeviceIfttt> deviceIftts = DataBaseUtil.getBaseControlDeviceIftttList();
                List<Ifttt> newIfttts = DataBaseUtil.getIftttList();
                LogUtils.d("Jas", "处理后的deviceifttt长度:" + deviceIftts.size() + "  ifttt长度：" + newIfttts.size());
                for (DeviceIfttt deviceIfttt : deviceIftts) {
                    LogUtils.d("Jas", "处理后的deviceifttt的ruleInstID:" + deviceIfttt.getRuleInstID());
                }
                // The run advances only after both kinds of row are stored.
                nextScene();
            }

            // Moves the run forward. It is called after a stored success and after a scene's last
            // failure. It resets the retry count, then either builds and sends the next scene or,
            // after the last index, deletes the removed devices' rules and reports the result.
            private void nextScene() {
                setIftttFailTImes = 0;
                // With three scenes, indexes 0 and 1 advance to the next scene, while index 2 goes
                // to the finishing branch.
                if (curSetIftttDeviceNum < sensorIfttt.getIfttts().size() - 1) {
                    curSetIftttDeviceNum++;
                    curDeviceIfttt = sensorIfttt.getIfttts().get(curSetIftttDeviceNum);
                    String jsonIfttt = curDeviceIfttt.getJsonIfttt();
                    IftttNoJson iftttNoJson = null;
                    if (!TextUtils.isEmpty(jsonIfttt)) {
                        iftttNoJson = new Gson().fromJson(jsonIfttt, IftttNoJson.class);
                    }
                    if (iftttNoJson != null) {
                        // Here the device type is taken from the listed Ifttt object, not from the
                        // json.
                        curDeviceIfttt = IftttFactory.getInstance().getIftttByDeviceTypeRuleTmpID(curDeviceIfttt.getDeviceType(), iftttNoJson.getRuleTmp1ID());
                        if (curDeviceIfttt instanceof IftttMotionCutrain)//电机
                            ((IftttMotionCutrain) curDeviceIfttt).setRunPercent(iftttNoJson.getRunPercent());
                        else
                            curDeviceIfttt.setBright(iftttNoJson.getBright());

                        curDeviceIfttt.setRuleInstID(iftttNoJson.getRuleInstID());
                        curDeviceIfttt.setDelayTime(iftttNoJson.getDelayTime());
                        curDeviceIfttt.setDoId(iftttNoJson.getDoId());
                        curDeviceIfttt.setGroupNo(iftttNoJson.getGroupNo());
                        curDeviceIfttt.setMsgId(iftttNoJson.getMsgId());
                        curDeviceIfttt.setPara(iftttNoJson.getPara());
                        curDeviceIfttt.setRuleTmp1ID(iftttNoJson.getRuleTmp1ID());
                        curDeviceIfttt.setRuleAttr(iftttNoJson.getRuleAttr());
                        if (curDeviceIfttt instanceof IftttDaylight) {//恒照度模式
                            int daylightMode = iftttNoJson.getDaylightMode();
                            int sensorThreshold = iftttNoJson.getSensorThreshold();
                            ((IftttDaylight) curDeviceIfttt).setDaylightMode(daylightMode);
                            ((IftttDaylight) curDeviceIfttt).setSensorThreshold(sensorThreshold);
                            LogUtils.d("Jas", "设置的是恒照度传感器 daylightMode:" + daylightMode + "   sensorThreshold:" + sensorThreshold);
                        }
                        if (curDeviceIfttt instanceof IftttMotion) {
                            int noBodyDim = iftttNoJson.getNoBodyDim();//无人调光度
                            int noBodyOffDelayTime = iftttNoJson.getNoBodyOffDelayTime();//无人关灯延迟
                            int cct = iftttNoJson.getCct();
                            int noBodyCct = iftttNoJson.getNoBodyCct();
                            ((IftttMotion) curDeviceIfttt).setNoBodyDim(noBodyDim);
                            ((IftttMotion) curDeviceIfttt).setNoBodyOffDelayTime(noBodyOffDelayTime);
                            ((IftttMotion) curDeviceIfttt).setCct(cct);
                            ((IftttMotion) curDeviceIfttt).setNoBodyCct(noBodyCct);
                            LogUtils.d("Jas", "1设置的是无人调亮度 noBodyDim:" + noBodyDim + "  noBodyOffDelayTime:" + noBodyOffDelayTime + "   cct:" + cct + "   noBodyCct:" + noBodyCct);
                        }
                        if (curDeviceIfttt instanceof IftttMotionCutrain) {
                            LogUtils.d("Jas", "设置的是电机无人状态");
                            if (curSetIftttDeviceNum < sensorIfttt.getActionDevices().size()) {
                                if (((LightCurtainMotor) sensorIfttt.getActionDevices().get(curSetIftttDeviceNum)).isJoinNobodyScene()) {
                                    ((IftttMotionCutrain) curDeviceIfttt).setNoBodyRunPercent(((LightCurtainMotor) sensorIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyRunPercent());
                                    ((IftttMotionCutrain) curDeviceIfttt).setNoBodyOffDelayTime(sensorIfttt.getNoBodyOffDelayTime());
                                } else {
                                    ((IftttMotionCutrain) curDeviceIfttt).setNoBodyRunPercent(255);
                                    ((IftttMotionCutrain) curDeviceIfttt).setNoBodyOffDelayTime(255);
                                }

                                if (sensorIfttt.getActionDevices().get(curSetIftttDeviceNum) instanceof LightCurtainMotorShutter) {
                                    ((IftttMotionCutrain) curDeviceIfttt).setShutterAngel(((LightCurtainMotorShutter) sensorIfttt.getActionDevices().get(curSetIftttDeviceNum)).getIftttSettingAngel());
                                    if (((LightCurtainMotorShutter) sensorIfttt.getActionDevices().get(curSetIftttDeviceNum)).isJoinNobodyScene())
                                        ((IftttMotionCutrain) curDeviceIfttt).setNoBodyShutterAngel(((LightCurtainMotorShutter) sensorIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyShutterAngle());
                                    else
                                        ((IftttMotionCutrain) curDeviceIfttt).setNoBodyShutterAngel(65535);
                                }
                            }
                        }
                        if (curDeviceIfttt instanceof IftttMotionRemoteControlLight) {
                            LogUtils.d("Jas", "设置的是遥控电机状态");
                            int angelhorizontal = iftttNoJson.getAngelhorizontal();//布帘水平角度
                            int angelvertical = iftttNoJson.getAngelvertical();    //布帘竖直角度
                            int openstate = iftttNoJson.getOpenstate();            //水平百叶帘开合度
                            int showstate = iftttNoJson.getShowstate();            //竖直百叶帘开合度
                            int nobodyangelhorizontal = iftttNoJson.getNobodyangelhorizontal();//无人时布帘水平角度
                            int nobodyangelvertical = iftttNoJson.getNobodyangelvertical();    //无人时布帘竖直角度
                            int nobodyopenstate = iftttNoJson.getNobodyopenstate();            //无人时水平百叶帘开合度
                            int nobodyshowstate = iftttNoJson.getNobodyshowstate();            //无人时竖直百叶帘开合度
                            ((IftttMotionRemoteControlLight) curDeviceIfttt).setAngelhorizontal(angelhorizontal);
                            ((IftttMotionRemoteControlLight) curDeviceIfttt).setAngelvertical(angelvertical);
                            ((IftttMotionRemoteControlLight) curDeviceIfttt).setOpenstate(openstate);
                            ((IftttMotionRemoteControlLight) curDeviceIfttt).setShowstate(showstate);
                            ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyangelhorizontal(nobodyangelhorizontal);
                            ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyangelvertical(nobodyangelvertical);
                            ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyopenstate(nobodyopenstate);
                            ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyshowstate(nobodyshowstate);
                        }
                        curDeviceIfttt.setSensorGpNos(iftttNoJson.getSensorGpNos());
                        curDeviceIfttt.setSensorNum(iftttNoJson.getSensorNum());
                    } else {//json ifttt转成对象失败，此时将该设备返回
                        List<BaseControlDevice> failDevices = new ArrayList<>();
                        failDevices.add(newDevice);
                        // 设置失败
                        callBack.onFail(901, null, failDevices);
                    }
                    if (curDeviceIfttt.getMsg() == null || curDeviceIfttt.getMsg().length == 0) {
                        LogUtils.d("Jas", "msg empty to saveToMsg");
                        curDeviceIfttt.saveToByteMsg();
                    }
                    LogUtils.d("Jas", "第" + curSetIftttDeviceNum + "个场景设定   mac" + newDevice.getMac());

                    //发送广播到通信界面，更新进度
                    Intent intent = new Intent("progress_detail");
                    intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curSetIftttDeviceNum + 1, sensorIfttt.getIfttts().size()));
                    BroadCastManager.getInstance().sendBroadCast(intent);
                    LogUtils.d("Jas", "(step " + (curSetIftttDeviceNum + 1) + " of " + sensorIfttt.getIfttts().size() + ")");
                    LogUtils.d("Jas", "ruleId = " + curDeviceIfttt.getRuleInstID());
                    // The next scene reuses this callback, so retries and the shared fail list
                    // carry on.
                    newDevice.sendIftttSetting(curDeviceIfttt, this);
                } else { //最后一个场景发送成功
                    // A ButtonCanEnable takes the rule instance id of the first listed scene, that
                    // is the object in the list and not the rebuilt copy.
                    if (sensorIfttt.getButton() instanceof ButtonCanEnable) {
                        ((ButtonCanEnable) sensorIfttt.getButton()).setRuleInstID(sensorIfttt.getIfttts().get(0).getRuleInstID());
                    }
                    //如果有删除的设备 ，需要先将这些设备删除
                    final List<BaseControlDevice> moveActions = IftttManager.getInstance().getMoveActions();
                    // Devices taken out of the scene have their rules deleted before the final
                    // result is reported. This is tried only when isLightOnline holds for the
                    // whole list; otherwise the result is 921 with those devices.
                    if (ListUtil.isNotEmpty(moveActions)) {
                        if (DeviceManager.getInstance().isLightOnline(moveActions)) {
                            final List<Integer> needDelIftttRuleIds = new ArrayList<>();
                            for (BaseControlDevice device : moveActions) {
                                // The links for this button are looked up again for each removed
                                // device. Only the rule ids whose short id matches that device are
                                // collected.
                                List<DeviceIfttt> deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttByButton(sensorIfttt.getButton());
                                for (DeviceIfttt deviceIfttt : deviceIfttts) {
                                    if (deviceIfttt.getDeviceShortId() == device.getShortID()) {
                                        //device与ifttt的联系被表deviceifttt维系
                                        needDelIftttRuleIds.add(deviceIfttt.getRuleInstID());
                                    }
                                }
                            }
                            // The delete is sent on the current room's group number, narrowed to
                            // short.
                            BusinessManager.getInstance().deleteIfttt(moveActions, (short) AreaManager.getInstance().getCurrentRoom().getGpNo(), needDelIftttRuleIds, new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String msg, List<?> data) {
                                    LogUtils.d("Jas", "成功,删除本地存储的数据");

                                    // Local rows are removed only after the devices confirm. Every
                                    // collected rule id is deleted for each device, and then the
                                    // device's links for this button.
                                    for (BaseControlDevice device : moveActions) {
                                        for (Integer ruleInstId : needDelIftttRuleIds) {
                                            LogUtils.d("Jas", "移除设备删除ifttt：" + device.getClass().getSimpleName() + "    ruleid:" + ruleInstId);
                                            DataBaseUtil.deleteIftttByRuleInstId(ruleInstId);
                                        }

                                        LogUtils.d("Jas", "移除设备删除deviceifttt：" + device.getClass().getSimpleName());
                                        DataBaseUtil.deleteDeviceIftttByButtonAndDevice(device, sensorIfttt.getButton());
                                    }
                                    // Blocks the calling thread for 5 s before the final notify
                                    // and report.
                                    try {
                                        Thread.sleep(5000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // 200 goes out only when no scene ran out of retries, after a
                                    // notify on the connected device if one is present. Otherwise
                                    // the result is 901 with the failed devices.
                                    if (failDevices.size() == 0) {
                                        if (DeviceManager.getInstance().getConnectDevice() != null) {
                                            DeviceManager.getInstance().getConnectDevice().allDeviceNotify();
                                        }
                                        callBack.onSuccess(200, null, null);
                                    } else {
                                        callBack.onFail(901, null, failDevices);
                                    }
                                }

                                @Override
                                public void onFail(int code, String msg, List<?> data) {
                                    LogUtils.d("jas", "编辑ifttt的时候，删除差异的deviceifttt 和ifttt失效");
                                    // A failed delete is reported as 921, passing on the data from
                                    // the delete call.
                                    callBack.onFail(921, null, data);
                                }
                            });
                        } else {
                            callBack.onFail(921, null, moveActions);
                        }

                    } else {
                        // Blocks the calling thread for 1 s before the final notify and report
                        // when nothing was removed.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (failDevices.size() == 0) {
                            if (DeviceManager.getInstance().getConnectDevice() != null) {
                                DeviceManager.getInstance().getConnectDevice().allDeviceNotify();
                            }
                            callBack.onSuccess(200, null, null);
                        } else {
                            callBack.onFail(901, null, failDevices);
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg, List<?> data) {
                // Each scene gets at most three sends: the first try plus two resends. On the
                // third failure the count resets and the run moves on, so one failing scene does
                // not stop the rest.
                setIftttFailTImes++;
                if (setIftttFailTImes < 3) {
                    LogUtils.d("Jas", "重试第" + curSetIftttDeviceNum + "个设定ifttt");
                    // Resends the same built rule object, so any change made to it before the send
                    // stays in place.
                    newDevice.sendIftttSetting(curDeviceIfttt, this);
                } else {
                    setIftttFailTImes = 0;
                    LogUtils.d("Jas", "失败设备：" + newDevice.getMac());
                    // newDevice is added once for every scene that runs out of retries, so the
                    // list can hold the same device several times. A non-empty list makes the
                    // final report 901 instead of 200.
                    failDevices.add(newDevice);
                    nextScene();
                }


            }
        });
    }


    /*
     * @Description: App的控制封装
     */


    /**
     * 全组场景指令
     */
    public void allGroupCallScene(int gpNo, int sceneId, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_GROUP_CALL_SCENE, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_GROUP_CALL_SCENE);
        // The password saved under "newpwd" is applied before the state checks, so both the direct
        // path and the reconnect path use it.
        String psd = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(psd);
        // A call made while the scan state is 1 fails at once with 903 and does not wait for the
        // scan.
        if (OPScanAdapter.getInstance().getScanState() != OPScanAdapter.STATE_SCAN_ING) {
            // Connect state 0 fails at once, state 1 sends over the current link, and any other
            // state triggers scan-and-connect first.
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                    OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), callBack);
                    if (DeviceManager.getInstance().getConnectDevice() != null) {
                        DeviceManager.getInstance().getConnectDevice().allGroupCallScene(gpNo, sceneId);
                        if (callBack != null) {
                            // Success is reported as soon as the command is handed to the device,
                            // not when the device replies.
                            callBack.onSuccess(200, null, null);
                        }
                    } else {
                        callBack.onFail(903, null, null);
                    }
                } else {
                    // Only this command sets the connect state type to 2 and disconnects before
                    // scanning again.
                    OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                    OPGATTAdapter.getInstance().disConnect();
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {//开始扫描并且连接蓝牙设备
                        @Override
                        public void onSuccess(int msgID, String msgStr, List<?> msgList) {
                            // The device is looked up again after the connect finishes, because
                            // the direct-path lookup never ran on this path.
                            if (DeviceManager.getInstance().getConnectDevice() != null) {
                                DeviceManager.getInstance().getConnectDevice().allGroupCallScene(gpNo, sceneId);
                                if (callBack != null) {
                                    callBack.onSuccess(msgID, msgStr, msgList);
                                }
                            } else {
                                callBack.onFail(903, null, null);
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msgStr, List<?> msgList) {
                            if (callBack != null) {
                                callBack.onFail(errorCode, msgStr, msgList);
                            }
                        }
                    }, 10000, 3);
                }
            }
        } else {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * Mesh固件升级
     */
    public void meshOta(final IMsgCallBack callBack, boolean isConnectNext) {
        if (isConnectNext) {
            // The callback is registered under 0x0a only when a reconnect is allowed.
            OPGATTAdapter.getInstance().setTopCallBack(0x0a, callBack);
        }
        netType = TYPE_NET_NEW;
        getInstance().setCurrentBusiness(BUSINESS_OTA_READY_MESH_OTA);
        String psd = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(psd);
        OPScanAdapter.getInstance().isConirmMac(true);
        // The scan-and-connect paths below only accept the last connected device's MAC, so the OTA
        // stays on the same node after a reconnect.
        OPScanAdapter.getInstance().setConfirmConnectMac(DeviceManager.getInstance().getLastConnectedDevice().getMac());
        if (OPScanAdapter.getInstance().getScanState() != OPScanAdapter.STATE_SCAN_ING) {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                LogUtils.d("Jas", "meshOta: OPGATTAdapter.STATE_CONNECTING");
                callBack.onFail(903, null, null);
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                    LogUtils.d("Jas", "meshOta: OPGATTAdapter.OPGATTAdapter.STATE_CONNECTED");
                    if (DeviceManager.getInstance().getConnectDevice() != null) {
                        DeviceManager.getInstance().getConnectDevice().meshOta(callBack);
                    } else {
                        callBack.onFail(903, null, null);
                    }
                } else {
                    if (isConnectNext) {
                        OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                            @Override
                            public void onSuccess(int msgID, String msgStr, List<?> msgList) {
                                if (DeviceManager.getInstance().getConnectDevice() != null) {
                                    DeviceManager.getInstance().getConnectDevice().meshOta(callBack);
                                } else {
                                    callBack.onFail(903, null, null);
                                }
                            }

                            @Override
                            public void onFail(int errorCode, String msgStr, List<?> msgList) {
                                // Every connect failure is passed on as 903 and the original
                                // errorCode is dropped, unlike the other commands, which forward
                                // it.
                                callBack.onFail(903, msgStr, msgList);
                            }
                        }, 10000, 1);
                    } else {
                        // The caller's callback goes straight to the scan, so this branch only
                        // connects; meshOta is not sent, and the callback gets the connect result.
                        OPScanAdapter.getInstance().beginScanAndConnect(true, callBack, 10000, 3);
                    }
                }
            }
        } else {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * 单台蓝牙 查询单台OTA结果
     *
     * @param callBack 返回查询结果
     */
    public void checkSingleOtaResult(final IMsgCallBack callBack, boolean isConnectNext) {
        if (isConnectNext) {
            // The callback is registered only when a reconnect is allowed; otherwise the caller's
            // callback goes straight to the scan below.
            OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), callBack);
        }
        netType = TYPE_NET_NEW;
        getInstance().setCurrentBusiness(BUSINESS_OTA_READY_CHECK_SINGLE_OTA_RESULT);
        String psd = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(psd);
        if (OPScanAdapter.getInstance().getScanState() != OPScanAdapter.STATE_SCAN_ING) {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                callBack.onFail(903, null, null);
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                    if (DeviceManager.getInstance().getConnectDevice() != null) {
                        DeviceManager.getInstance().getConnectDevice().checkSingleOtaResult(callBack);
                    } else {
                        callBack.onFail(903, null, null);
                    }
                } else {
                    if (isConnectNext) {
                        OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                            @Override
                            public void onSuccess(int msgID, String msgStr, List<?> msgList) {
                                if (DeviceManager.getInstance().getConnectDevice() != null) {
                                    DeviceManager.getInstance().getConnectDevice().checkSingleOtaResult(callBack);
                                } else {
                                    callBack.onFail(903, null, null);
                                }

                            }

                            @Override
                            public void onFail(int errorCode, String msgStr, List<?> msgList) {
                                callBack.onFail(errorCode, msgStr, msgList);
                            }
                        }, 10000, 3);
                    } else {
                        OPScanAdapter.getInstance().beginScanAndConnect(true, callBack, 10000, 3);
                    }
                }
            }
        } else {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    public void clearAllDevice() {
        // Rooms, devices and both IFTTT tables are deleted before the in-memory brief list is
        // emptied and areas are reloaded.
        DataBaseUtil.deleteAllRooms();
        DataBaseUtil.deleteAllDevices(true);
        DataBaseUtil.deleteAllIfttts();
        DataBaseUtil.deleteAllBaseControlDeviceIfttts();
        DeviceManager.getInstance().emptyBriefList();
        AreaManager.getInstance().init(new IMsgCallBack() {
            @Override
            public void onSuccess(int msgID, String msgStr, List<?> msgList) {
                // The BLE list is rebuilt only when area init succeeds; a failure is ignored, and
                // initBleList is not called.
                DeviceManager.getInstance().initBleList(null);
            }

            @Override
            public void onFail(int errorCode, String msgStr, List<?> msgList) {
            }
        });
    }

    /**
     * 获取蓝牙升级列表
     */
    public void getOtaList(boolean isConnectNext, final IMsgCallBack callBack) {
        if (isConnectNext) {
            // The query's result does not change the path; success and failure both end in
            // returnOtaList, so the caller always gets a list.
            queryOnlyVersionOrAllSourceType((short) 0, (short) 0, false, new IMsgCallBack() {
                @Override
                public void onSuccess(int msgID, String msgStr, List<?> msgList) {
                    LogUtils.d("jas", "sourcetype查询设备成功，比较版本是否需要升级");
                    returnOtaList(callBack);
                }

                @Override
                public void onFail(int errorCode, String msgStr, List<?> msgList) {
                    LogUtils.d("jas", "sourcetype查询设备失败 ");
                    returnOtaList(callBack);
                }
            });
        } else {
            returnOtaList(callBack);
        }
    }

    private void returnOtaList(IMsgCallBack callBack) {
        LogUtils.d("jasota", "检测设备是否需要升级开始=================：");
        List<BaseControlDevice> otaList = OTAMaganer.getInstance().getOtaList();
        LogUtils.d("jasota", "检测设备是否需要升级结束=================：");
        // This always reports 200 "success", so the callback here must be non-null.
        callBack.onSuccess(200, "success", otaList);
    }

    /**
     * 重新发送TL消息
     */
    public void sendTLMsgAgain(final IMsgCallBack callBack) {
        // No target is set here, so the callback is registered under whatever target the previous
        // command left.
        OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), callBack);
        netType = TYPE_NET_NEW;
        String psd = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(psd);
        // Unlike the other commands, this one does not check the scan state first.
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
            callBack.onFail(903, null, null);
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                FastPacketUtil.reSendTLMsg(callBack);
            } else {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int msgID, String msgStr, List<?> msgList) {
                        FastPacketUtil.reSendTLMsg(callBack);
                    }

                    @Override
                    public void onFail(int errorCode, String msgStr, List<?> msgList) {
                        callBack.onFail(errorCode, msgStr, msgList);
                    }
                }, 10000, 3);
            }
        }
    }

    /**
     * 配网入网成功识别灯
     *
     * @param isPublic       网络类型，为1时使用已保存的密码
     * @param controlDevice
     * @param type
     * @param identifiresult
     */
    public void sendIdentify(int isPublic, final BaseBLEDevice controlDevice, final int type, final IMsgCallBack identifiresult) {

        getInstance().setCurrentTarget(TARGET_IDENTIFY);
        OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), identifiresult);
        // netType takes the caller's value here, while every other command sets it to 1.
        netType = isPublic;
        // Only 1 uses the saved password; every other value falls back to PSD_DEFAULT.
        if (isPublic == 1) {
            String psd = (String) SPUtils.get("newpwd", "");
            getInstance().setPsd(psd);
        } else {
            getInstance().setPsd(PSD_DEFAULT);
        }
        if (OPScanAdapter.getInstance().getScanState() != OPScanAdapter.STATE_SCAN_ING) {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (identifiresult != null) {
                    identifiresult.onFail(903, null, null);
                }
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                    // A device that is neither type gets no identify command, but success is still
                    // reported below.
                    if (controlDevice instanceof BaseControlDevice) {
                        ((BaseControlDevice) controlDevice).sendIdentify(type);
                    } else if (controlDevice instanceof BridgeDevice) {
                        ((BridgeDevice) controlDevice).sendIdentify(type);
                    }
                    identifiresult.onSuccess(200, null, null);
                } else {
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int msgID, String msgStr, List<?> msgList) {
                            if (controlDevice instanceof BaseControlDevice) {
                                ((BaseControlDevice) controlDevice).sendIdentify(type);
                            } else if (controlDevice instanceof BridgeDevice) {
                                ((BridgeDevice) controlDevice).sendIdentify(type);
                            }
                            identifiresult.onSuccess(msgID, msgStr, msgList);
                        }

                        @Override
                        public void onFail(int errorCode, String msgStr, List<?> msgList) {
                            identifiresult.onFail(errorCode, msgStr, msgList);
                        }
                    }, 10000, 3);
                }
            }
        } else {
            if (identifiresult != null) {
                identifiresult.onFail(903, null, null);
            }
        }
    }


    /*
     * Runs several server downloads in parallel and turns them into one result. Each completed request
     * appends a marker to a list, and a waiter thread compares the list size with the expected count.
     * A Boolean flag makes sure only the first failure is reported.
     */


    /**
     * 下载基础数据
     */
    public void downLoadBasicData(final IHttpCallBack callBack) {
        // The marker list and flag are reset on every call, so completions count only toward the
        // current request.
        downloadBasicDataCallBacks.clear();
        canDownloadBasicDatasCallBack = true;
        // These five merged class/sku values are passed together in one trigger download request.
        String[] type = new String[]{SKUUtil.mergeClassSku((short) 512, (short) 769),
                SKUUtil.mergeClassSku((short) 512, (short) 774),
                SKUUtil.mergeClassSku((short) 512, (short) 775),
                SKUUtil.mergeClassSku((short) 512, (short) 776), SKUUtil.mergeClassSku((short) 20, (short) 3)};
        //请求初始化数据
        new InterFaceManager().downloadTrigger(type, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                downloadBasicDataCallBacks.add(1);
            }

            @Override
            public void onFail(int errCode, String msg) {
                // Code 12 is treated the same as success: it adds this request's completion
                // marker.
                if (errCode == 12) {
                    downloadBasicDataCallBacks.add(1);
                } else {
                    // Only the first real failure among the three requests is passed on. Clearing
                    // the flag suppresses the others and the waiter's result.
                    if (canDownloadBasicDatasCallBack) {
                        callBack.onFail(errCode, msg);
                        canDownloadBasicDatasCallBack = false;
                    }
                }
            }
        });
        //版本更新
        new InterFaceManager().checkAppMustUpdate(PhoneUtil.getMainVersion(), new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                downloadBasicDataCallBacks.add(2);
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (errCode == 12) {
                    downloadBasicDataCallBacks.add(2);
                } else {
                    if (canDownloadBasicDatasCallBack) {
                        callBack.onFail(errCode, msg);
                        canDownloadBasicDatasCallBack = false;
                    }
                }
            }
        });

        // 拉取sku信息
        new InterFaceManager().downloadSkuInfo(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                downloadBasicDataCallBacks.add(3);
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (errCode == 12) {
                    downloadBasicDataCallBacks.add(3);
                } else {
                    if (canDownloadBasicDatasCallBack) {
                        callBack.onFail(errCode, msg);
                        canDownloadBasicDatasCallBack = false;
                    }
                }
            }
        });


        final long startTime = System.currentTimeMillis();
        // If a request already failed before this point, no waiter thread is started.
        if (canDownloadBasicDatasCallBack) {
            new Thread(new Runnable() {
                public void run() {
                    // This spins until all three requests have added a marker or 20000 ms have
                    // passed since startTime. It does not stop early on failure; the flag check
                    // after the loop handles that.
                    while (downloadBasicDataCallBacks.size() < 3) {
                        long oldTime = System.currentTimeMillis() - startTime;
                        if (oldTime > 20000L) {
                            break;
                        }
                    }
                    // If a request failed during the wait, the caller has already been told and
                    // nothing more is sent.
                    if (canDownloadBasicDatasCallBack) {
                        if (downloadBasicDataCallBacks.size() >= 3) {
                            if (callBack != null) {
                                callBack.onSuccess(null, null);
                            }
                        } else {
                            if (callBack != null) {
                                // 11 is the result when fewer than three requests completed within
                                // 20000 ms.
                                callBack.onFail(11, null);
                            }
                        }
                    }
                }
            }).start();
        }
    }


    /**
     * With checkDownload true this only reports whether all four tables returned data. With it
     * false it also writes each returned table to the database and then initialises areas and
     * devices before reporting success.
     */
    public void downLoadProjectData(final boolean checkDownload, final IHttpCallBack callBack) {
        LogUtils.d("jas", "下载基础数据checkDownloadtaCallBack：" + checkDownload);
        // All three lists and the flag are reset per call, so the counts below refer only to this
        // run.
        downloadProjectDataCallBacks.clear();
        downloadProjectDataRealSuccesss.clear();
        dealdownloadProjectDataCallBacks.clear();
        canDownLoadProjectDataCallBack = true;
        returnMsg = null;

        //获取所有区域
        final InterFaceManager roomInterface = new PublicManager().IDOWNLOAD_ALL_ROOMS(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                // 1 to 4 in the real-success list mark which tables returned data. Later they
                // select which database steps run and how many must finish.
                downloadProjectDataRealSuccesss.add(2);
                LogUtils.d("Jas", "Room获取成功1");
                downloadProjectDataCallBacks.add(2);
            }

            @Override
            public void onFail(int errCode, String msg) {
                // Code 12 counts as completion without a real-success marker, so this table is
                // neither processed nor counted as downloaded.
                if (errCode == 12) {
                    downloadProjectDataCallBacks.add(2);
                    LogUtils.d("Jas", "Room获取成功2");
                } else {
                    LogUtils.d("Jas", "Room获取失败");
                    synchronized (canDownLoadProjectDataCallBack) {
                        // Only the first non-12 failure reaches callBack. Clearing the flag stops
                        // later failures and makes the waiter skip its own result.
                        if (canDownLoadProjectDataCallBack) {
                            callBack.onFail(errCode, msg);
                            canDownLoadProjectDataCallBack = false;
                        }
                    }
                }

            }
        }, checkDownload);

        //获取所有设备
        final InterFaceManager deviceInterface = new PublicManager().IDOWNLOAD_ALL_DEVICE(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                downloadProjectDataRealSuccesss.add(1);
                LogUtils.d("Jas", "device获取成功1");
                downloadProjectDataCallBacks.add(1);
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (errCode == 12) {
                    downloadProjectDataCallBacks.add(1);
                    LogUtils.d("Jas", "device获取成功2");
                } else {
                    LogUtils.d("Jas", "device获取失败");
                    synchronized (canDownLoadProjectDataCallBack) {
                        if (canDownLoadProjectDataCallBack) {
                            callBack.onFail(errCode, msg);
                            canDownLoadProjectDataCallBack = false;
                        }
                    }
                }

            }
        }, checkDownload);


        final InterFaceManager iftttInterface = new PublicManager().IDOWNLOAD_ALL_IFTTTS(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                downloadProjectDataRealSuccesss.add(3);
                LogUtils.d("Jas", "ifttt表获取成功1");
                downloadProjectDataCallBacks.add(3);
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (errCode == 12) {
                    downloadProjectDataCallBacks.add(3);
                    LogUtils.d("Jas", "ifttt表获取成功2");
                } else {
                    LogUtils.d("Jas", "ifttt表获取失败");
                    synchronized (canDownLoadProjectDataCallBack) {
                        if (canDownLoadProjectDataCallBack) {
                            callBack.onFail(errCode, msg);
                            canDownLoadProjectDataCallBack = false;
                        }
                    }
                }

            }
        }, checkDownload);

        final InterFaceManager deviceIftttsInterface = new PublicManager().IDOWNLOAD_ALL_DEVICEIFTTTS(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                downloadProjectDataRealSuccesss.add(4);
                LogUtils.d("Jas", "iftttDevice关系表获取成功1");
                downloadProjectDataCallBacks.add(4);
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (errCode == 12) {
                    downloadProjectDataCallBacks.add(4);
                    LogUtils.d("Jas", "iftttDevice关系表获取成功2");
                } else {
                    LogUtils.d("Jas", "iftttDevice关系表获取失败");
                    synchronized (canDownLoadProjectDataCallBack) {
                        if (canDownLoadProjectDataCallBack) {
                            callBack.onFail(errCode, msg);
                            canDownLoadProjectDataCallBack = false;
                        }
                    }
                }

            }
        }, checkDownload);

        // Managers add only to the completion list, never to the real-success list. They get no
        // database step and do not count toward the four needed in check mode.
        new PublicManager().IGET_ALL_MANAGERS(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                downloadProjectDataCallBacks.add(5);
                LogUtils.d("Jas", "manager获取成功1");
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (errCode == 12) {
                    downloadProjectDataCallBacks.add(5);
                    LogUtils.d("Jas", "manager获取成功2");
                } else {
                    LogUtils.d("Jas", "manager获取失败");
                    synchronized (canDownLoadProjectDataCallBack) {
                        if (canDownLoadProjectDataCallBack) {
                            callBack.onFail(errCode, msg);
                            canDownLoadProjectDataCallBack = false;
                        }
                    }
                }

            }
        }, checkDownload);
        LogUtils.d("jas", "下载基础数据canDownLoadProjectDataCallBack：" + canDownLoadProjectDataCallBack);
        final long startTime = System.currentTimeMillis();
        // If a failure was already reported before this point, no waiter is started and the caller
        // hears only that failure.
        if (canDownLoadProjectDataCallBack) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Unlike the basic-data waiter, this loop also stops as soon as a failure has
                    // cleared the flag.
                    while (downloadProjectDataCallBacks.size() < 5 && canDownLoadProjectDataCallBack) {
                        long oldTime = System.currentTimeMillis() - startTime;
                        if (oldTime >= 20000L) {
                            break;
                        }
                    }
                    // The flag is checked again after waiting, so a failure reported during the
                    // wait is not followed by a second result.
                    if (canDownLoadProjectDataCallBack) {
                        if (downloadProjectDataCallBacks.size() >= 5) {
                            LogUtils.d("Jas", "获取5个成功回调");
                            if (callBack != null) {
                                if (checkDownload) {
                                    // In check mode nothing is processed. Success needs all four
                                    // real-success markers: rooms, devices, ifttts and
                                    // device-ifttt links. If any of them answers with code 12, the
                                    // size is at most 3 and onFail(-1) is reported instead.
                                    if (downloadProjectDataRealSuccesss.size() >= 4) {
                                        LogUtils.d("Jas", "数据需要下载");
                                        for (int i = 0; i < downloadProjectDataRealSuccesss.size(); i++) {
                                            LogUtils.d("Jas", "downloadProjectDataRealSuccesss[" + i + "] = " + downloadProjectDataRealSuccesss.get(i));
                                        }
                                        callBack.onSuccess(null, null);
                                    } else {
                                        LogUtils.d("Jas", "数据不需要下载");
                                        callBack.onFail(-1, null);
                                    }
                                } else {
                                    if (downloadProjectDataRealSuccesss.contains(2)) {
                                        // 处理room的数据库数据
                                        roomInterface.dealDownloadAllRooms(new IHttpCallBack() {
                                            @Override
                                            public void onSuccess(JSONObject object, String msg) {
                                                dealdownloadProjectDataCallBacks.add(2);
                                                LogUtils.d("Jas", "room数据库处理完成");
                                            }

                                            @Override
                                            public void onFail(int errCode, String msg) {

                                            }
                                        });
                                    }
                                    if (downloadProjectDataRealSuccesss.contains(1)) {
                                        //处理device的数据库数据
                                        deviceInterface.dealDownloadAllDevice(new IHttpCallBack() {
                                            @Override
                                            public void onSuccess(JSONObject object, String msg) {
                                                dealdownloadProjectDataCallBacks.add(1);
                                                LogUtils.d("Jas", "device数据库处理完成");
                                            }

                                            @Override
                                            public void onFail(int errCode, String msg) {

                                            }
                                        });
                                    }

                                    if (downloadProjectDataRealSuccesss.contains(3)) {
                                        //处理ifttts的数据库数据
                                        iftttInterface.dealDownloadAllIfttts(new IHttpCallBack() {
                                            @Override
                                            public void onSuccess(JSONObject object, String msg) {
                                                dealdownloadProjectDataCallBacks.add(3);
                                                LogUtils.d("Jas", "ifttt数据库处理完成");
                                            }

                                            @Override
                                            public void onFail(int errCode, String msg) {

                                            }
                                        });
                                    }

                                    if (downloadProjectDataRealSuccesss.contains(4)) {
                                        //处理iftttDevice关系表的数据库数据
                                        deviceIftttsInterface.dealDownloadAllDeviceIfttts(new IHttpCallBack() {
                                            @Override
                                            public void onSuccess(JSONObject object, String msg) {
                                                dealdownloadProjectDataCallBacks.add(4);
                                                LogUtils.d("Jas", "iftttDevice数据库处理完成");
                                            }

                                            @Override
                                            public void onFail(int errCode, String msg) {

                                            }
                                        });
                                    }

                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // This waits for one database step per real-success
                                            // marker. For example, if only rooms and devices
                                            // returned real data, the size is 2 and it waits for
                                            // two steps. If every request answered with code 12,
                                            // the size is 0, the loop exits at once and
                                            // initialisation runs with nothing processed.
                                            while (dealdownloadProjectDataCallBacks.size() < downloadProjectDataRealSuccesss.size()) {
                                                // startTime is the same one the download waiter
                                                // used, so both stages share one 20000 ms budget. If
                                                // the downloads took 15000 ms, processing gets the
                                                // remaining 5000 ms before onFail(11).
                                                long oldTime = System.currentTimeMillis() - startTime;
                                                if (oldTime >= 20000L) {
                                                    break;
                                                }
                                            }
                                            if (dealdownloadProjectDataCallBacks.size() >= downloadProjectDataRealSuccesss.size()) {
                                                LogUtils.d("Jas", "获取" + downloadProjectDataRealSuccesss.size() + "个数据库处理回调");

                                                // Areas are initialised first, then the device list,
                                                // then the success flag is stored and the data is
                                                // checked. The onFail bodies below are empty, so a
                                                // failure at either step ends without any call to
                                                // callBack.
                                                AreaManager.getInstance().init(new IMsgCallBack() {
                                                    @Override
                                                    public void onSuccess(int code, String msg, List<?> t) {
                                                        DeviceManager.getInstance().initBleList(new IMsgCallBack() {
                                                            @Override
                                                            public void onSuccess(int code, String msg, List<?> t) {
                                                                // The key is written only after both initialisation
                                                                // steps succeed.
                                                                SPUtils.put("opcode_download_success", "success");
                                                                List<BaseControlDevice> baseControlDeviceList = DeviceManager.getInstance().getBleList(true);
                                                                AreaManager.getInstance().checkData(baseControlDeviceList);
                                                                try {
                                                                    Thread.sleep(500);
                                                                } catch (InterruptedException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                callBack.onSuccess(null, null);
                                                            }

                                                            @Override
                                                            public void onFail(int errCode, String msg, List<?> t) {

                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onFail(int errCode, String msg, List<?> t) {

                                                    }
                                                });
                                            } else {
                                                if (callBack != null) {
                                                    callBack.onFail(11, null);
                                                }
                                            }
                                        }
                                    }).start();
                                }
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onFail(11, null);
                            }
                        }
                    }
                }
            }).start();

        }
    }

    /**
     * 重置单个设备
     */
    public void restoreSingleDevice(final BaseControlDevice device, final int netType, final IMsgCallBack msgCallBack) {
        //单个恢复出厂设置
        OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), msgCallBack);
        // The field is set to 1. The reset below sends the netType parameter, which shadows this
        // field.
        this.netType = TYPE_NET_NEW;
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        // Scan state 1 or connect state 0 reports 903 without touching the device. Connect state 1
        // sends the reset directly; any other state scans and connects first.
        if (OPScanAdapter.getInstance().getScanState() != OPScanAdapter.STATE_SCAN_ING) {
            if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTING) {
                if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {
                    //连接设备
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> t) {
                            LogUtils.d("Jas", "beginScanAndConnect success  callBack = " + msgCallBack.hashCode());
                            device.sendReset(netType, msgCallBack, true);
                        }

                        @Override
                        public void onFail(int errCode, String msg, List<?> t) {
                            LogUtils.d("Jas", "beginScanAndConnect fail  callBack = " + msgCallBack.hashCode());
                            msgCallBack.onFail(errCode, msg, t);
                        }
                    }, 10000, 3);
                } else {
                    device.sendReset(netType, msgCallBack, true);
                }
            } else {
                msgCallBack.onFail(903, null, null);
            }
        } else {
            if (msgCallBack != null)
                msgCallBack.onFail(903, null, null);
        }
    }


    /**
     * Returns true when areas and devices are both empty or both non-empty. Areas with no devices,
     * or devices with no areas, give false.
     */
    private boolean isDeviceDataLeagal() {
        List<Room> areaList = AreaManager.getInstance().getAreaList();
        List<BaseControlDevice> mDeviceList = DeviceManager.getInstance().getBleList(true);
        if (areaList != null && areaList.size() > 0) {
            return mDeviceList.size() > 0;
        } else {
            return mDeviceList.size() <= 0;
        }
    }


    /*
     * 业务逻辑中台
     * <p>
     * 小功能放这里
     */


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
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_DIM_STEP, callBack);

        // The three BLE operations share the same preamble: register the top callback under a
        // target id, set netType to 1, set the current target, and load the password from
        // "newpwd", falling back to an empty string.
        netType = TYPE_NET_NEW;
        BusinessManager.getInstance().setCurrentTarget(TARGET_DIM_STEP);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));

        // Scan state 1 and connect state 0 both fail at once with 903. Only these two paths allow
        // a null callBack; the connected path and the reconnect path call it directly.
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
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
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_PANEL_BUTTON_CLICK, callBack);

        netType = TYPE_NET_NEW;
        BusinessManager.getInstance().setCurrentTarget(TARGET_PANEL_BUTTON_CLICK);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));

        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {//如果蓝牙已经连接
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
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_SET_PIR_PARAM, callBack);

        netType = TYPE_NET_NEW;
        BusinessManager.getInstance().setCurrentTarget(TARGET_SET_PIR_PARAM);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));

        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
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
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
            OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
            OPGATTAdapter.getInstance().disConnect();
        }
    }


    /*
     * Each public request here follows the same steps: register the caller's callback with
     * OPGATTAdapter under a request code, mark that code as the current target, load the saved
     * "newpwd" password, then act on the scan and connection state. A scan in progress (state 1) or
     * connection state 0 fails at once with 903. Connection state 1 sends on the existing link, and
     * any other state scans and connects first.
     */


    /**
     * 所有设备状态通知请求
     *
     * @param callBack
     */
    public void allDeviceNotify(IMsgCallBack callBack, boolean isNew) {

        // A null callback is not registered, so any callback already held for code 23 stays in
        // place.
        if (callBack != null) {
            OPGATTAdapter.getInstance().setTopCallBack(TARGET_DEVICE_NOTIFY, callBack);
        }
        netType = TYPE_NET_NEW;
        // With isNew false the current target is left as it was, so the delayed success below
        // fires only if an earlier request had already set it to 23.
        if (isNew) {
            getInstance().setCurrentTarget(TARGET_DEVICE_NOTIFY);
        }

        // Loaded on every request, so a password saved since the last call is used. With nothing
        // saved the default is "".
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));

        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {//扫描中
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTING) {

            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                if (DeviceManager.getInstance().getConnectDevice() == null) {
                    if (callBack != null) {
                        callBack.onFail(903, null, null);
                    }
                } else {
                    DeviceManager.getInstance().getConnectDevice().allDeviceNotify();

                    // 等待20秒，若当前请求仍未变化则回调成功
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                java.lang.Thread.sleep(20 * 1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (getInstance().getCurrentTarget() == TARGET_DEVICE_NOTIFY) {
                                if (callBack != null) {
                                    callBack.onSuccess(200, null, null);
                                }
                            }
                        }
                    }).start();
                }
            } else {//搜索并连接
                // On this path success is passed on as soon as the request is sent, carrying the
                // scan's own code, json and lines, with no 20-second wait.
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String json, List<?> lines) {
                        if (DeviceManager.getInstance().getConnectDevice() == null) {
                            if (callBack != null) {
                                callBack.onFail(903, null, null);
                            }
                        } else {
                            DeviceManager.getInstance().getConnectDevice().allDeviceNotify();

                            if (callBack != null) {
                                callBack.onSuccess(code, json, lines);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String json, List<?> lines) {
                        if (callBack != null) {
                            callBack.onFail(code, json, lines);
                        }
                    }
                }, 10000, 3);
            }
        } else {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * 单个设备状态通知请求
     *
     * @param callBack
     */
    public void singleDeviceNotify(final BaseControlDevice device, IMsgCallBack callBack) {

        if (callBack != null) {
            OPGATTAdapter.getInstance().setTopCallBack(TARGET_DEVICE_NOTIFY, callBack);
        }
        netType = TYPE_NET_NEW;
        // Unlike allDeviceNotify, the target is always set to 23 here, so the delayed success
        // below can fire.
        getInstance().setCurrentTarget(TARGET_DEVICE_NOTIFY);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));

        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {//扫描中
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTING) {

            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                // The check is on whichever device holds the connection, but the notify request
                // itself goes to the given device.
                if (DeviceManager.getInstance().getConnectDevice() == null) {
                    if (callBack != null) {
                        callBack.onFail(903, null, null);
                    }
                } else {
                    device.SEND_BEGIN_NOTIFY();
                    // 等待20秒，若当前请求仍未变化则回调成功
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                java.lang.Thread.sleep(20 * 1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (getInstance().getCurrentTarget() == TARGET_DEVICE_NOTIFY) {
                                if (callBack != null) {
                                    callBack.onSuccess(200, null, null);
                                }
                            }
                        }
                    }).start();

                }
            } else {//搜索并连接
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String json, List<?> lines) {
                        if (DeviceManager.getInstance().getConnectDevice() == null) {
                            if (callBack != null) {
                                callBack.onFail(903, null, null);
                            }
                        } else {
                            device.SEND_BEGIN_NOTIFY();
                            if (callBack != null) {
                                callBack.onSuccess(code, json, lines);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String json, List<?> lines) {
                        if (callBack != null) {
                            callBack.onFail(code, json, lines);
                        }
                    }
                }, 10000, 3);
            }
        } else {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * 将多个设备逐个添加到房间或从房间内移除
     *
     * @param devices   要添加或移除的设备
     * @param gpNo      房间号
     * @param joinGroup true为添加到房间，false为从房间内移除
     * @param callBack  请求回调
     */
    public void addRemoveDevices(final List<BaseControlDevice> devices, final int gpNo, final boolean joinGroup, IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_GROUP_JOIN_REMOVE_DEVICES, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_GROUP_JOIN_REMOVE_DEVICES);

        getInstance().setPsd((String) SPUtils.get("newpwd", ""));

        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {//扫描中
            // Every exit of this request resets the target to -1, so code 24 never stays current
            // once the batch has ended.
            setCurrentTarget(TARGET_NONE);
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTING) {

            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                if (DeviceManager.getInstance().getConnectDevice() == null) {
                    setCurrentTarget(TARGET_NONE);
                    callBack.onFail(903, null, null);
                } else {
                    // The index and failure list live in fields so the callbacks can advance them.
                    // Starting a batch resets both, so only one batch may run at a time.
                    nowOneByOneNum = 0;
                    failDealDevices = new ArrayList<>();

                    // Progress is broadcast as "step n of total" with n counted from 1. For
                    // example, 1 of 4 is sent before the first device.
                    Intent intent = new Intent("progress_detail");
                    intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), nowOneByOneNum + 1, devices.size()));
                    BroadCastManager.getInstance().sendBroadCast(intent);
                    LogUtils.d("Jas", "all (step " + (nowOneByOneNum + 1) + " of " + devices.size() + ")");

                    // An empty list succeeds at once and hands back the same empty list.
                    if (devices.size() == 0) {
                        setCurrentTarget(TARGET_NONE);
                        callBack.onSuccess(200, null, devices);
                    } else {
                        // Devices are handled one at a time. The next is sent only after the
                        // current one reports, and the same callback object is reused for each.
                        addDelGroup(devices.get(nowOneByOneNum), joinGroup, gpNo, 0, new IMsgCallBack() {
                            @Override
                            public void onSuccess(int code, String json, List<?> lines) {
                                setNextDevice();
                            }

                            @Override
                            public void onFail(int code, String json, List<?> lines) {
                                // A failed device is recorded and skipped, not retried.
                                failDealDevices.add(devices.get(nowOneByOneNum));
                                setNextDevice();
                            }

                            private void setNextDevice() {
                                nowOneByOneNum++;

                                // When all are done, success returns every device, and otherwise
                                // 901 returns only the failed ones. For example, with 3 devices
                                // where the second fails, the result is onFail(901, null, [second
                                // device]).
                                if (nowOneByOneNum >= devices.size()) {
                                    if (failDealDevices.size() == 0) {
                                        LogUtils.d("Jas", "添加/移除" + devices.size() + "个设备到房间成功");

                                        setCurrentTarget(TARGET_NONE);
                                        callBack.onSuccess(200, null, devices);
                                    } else {
                                        LogUtils.d("Jas", failDealDevices.size() + "个设备添加/移除到房间失败");

                                        setCurrentTarget(TARGET_NONE);
                                        callBack.onFail(901, null, failDealDevices);
                                    }
                                } else {
                                    Intent intent = new Intent("progress_detail");
                                    intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), nowOneByOneNum + 1, devices.size()));
                                    BroadCastManager.getInstance().sendBroadCast(intent);
                                    LogUtils.d("Jas", "all (step " + (nowOneByOneNum + 1) + " of " + devices.size() + ")");
                                    addDelGroup(devices.get(nowOneByOneNum), joinGroup, gpNo, 0, this);
                                }
                            }
                        });
                    }
                }
            } else {//搜索并连接
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String json, List<?> lines) {
                        if (DeviceManager.getInstance().getConnectDevice() == null) {
                            setCurrentTarget(TARGET_NONE);
                            if (callBack != null) {
                                callBack.onFail(903, null, null);
                            }
                        } else {
                            // This is the same batch as on the connected path, started only once
                            // the scan has connected.
                            nowOneByOneNum = 0;
                            failDealDevices = new ArrayList<>();

                            Intent intent = new Intent("progress_detail");
                            intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), nowOneByOneNum + 1, devices.size()));
                            BroadCastManager.getInstance().sendBroadCast(intent);
                            LogUtils.d("Jas", "all (step " + (nowOneByOneNum + 1) + " of " + devices.size() + ")");

                            if (devices.size() == 0) {
                                setCurrentTarget(TARGET_NONE);
                                callBack.onSuccess(200, null, devices);
                            } else {
                                addDelGroup(devices.get(nowOneByOneNum), joinGroup, gpNo, 0, new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int code, String json, List<?> lines) {
                                        setNextDevice();
                                    }

                                    @Override
                                    public void onFail(int code, String json, List<?> lines) {
                                        failDealDevices.add(devices.get(nowOneByOneNum));
                                        setNextDevice();
                                    }

                                    private void setNextDevice() {
                                        nowOneByOneNum++;

                                        if (nowOneByOneNum >= devices.size()) {
                                            if (failDealDevices.size() == 0) {
                                                LogUtils.d("Jas", "添加/移除" + devices.size() + "个设备到房间成功");

                                                setCurrentTarget(TARGET_NONE);
                                                callBack.onSuccess(200, null, devices);
                                            } else {
                                                LogUtils.d("Jas", failDealDevices.size() + "个设备添加/移除到房间失败");

                                                setCurrentTarget(TARGET_NONE);
                                                callBack.onFail(901, null, failDealDevices);
                                            }
                                        } else {
                                            Intent intent = new Intent("progress_detail");
                                            intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), nowOneByOneNum + 1, devices.size()));
                                            BroadCastManager.getInstance().sendBroadCast(intent);
                                            LogUtils.d("Jas", "all (step " + (nowOneByOneNum + 1) + " of " + devices.size() + ")");
                                            addDelGroup(devices.get(nowOneByOneNum), joinGroup, gpNo, 0, this);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String json, List<?> lines) {
                        setCurrentTarget(TARGET_NONE);
                        if (callBack != null) {
                            callBack.onFail(code, json, lines);
                        }
                    }
                }, 10000, 3);
            }
        } else {
            setCurrentTarget(TARGET_NONE);
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * 读取传感器延时
     *
     * @param sensor
     * @param callBack
     */
    public void readSensorDelayTime(SensorMotionDaylight sensor, IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_READ_SENSOR_DELAY_TIME, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_READ_SENSOR_DELAY_TIME);

        getInstance().setPsd((String) SPUtils.get("newpwd", ""));

        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {//扫描中
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTING) {

            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                if (DeviceManager.getInstance().getConnectDevice() == null) {
                    callBack.onFail(903, null, null);
                } else {
                    // Success is passed through unchanged. Any failure from the sensor is reported
                    // as 901, with its code and data dropped.
                    sensor.sendReadDelayTime(new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String json, List<?> lines) {
                            callBack.onSuccess(code, json, lines);
                        }

                        @Override
                        public void onFail(int code, String json, List<?> lines) {
                            callBack.onFail(901, null, null);
                        }
                    });
                }
            } else {//搜索并连接
                // On this path the sensor request is sent as soon as the scan succeeds, with no
                // check for a connected device.
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String json, List<?> lines) {
                        sensor.sendReadDelayTime(new IMsgCallBack() {
                            @Override
                            public void onSuccess(int code, String json, List<?> lines) {
                                callBack.onSuccess(code, json, lines);
                            }

                            @Override
                            public void onFail(int code, String json, List<?> lines) {
                                callBack.onFail(901, null, null);
                            }
                        });
                    }

                    @Override
                    public void onFail(int code, String json, List<?> lines) {
                        if (callBack != null) {
                            callBack.onFail(code, json, lines);
                        }
                    }
                }, 10000, 3);
            }
        } else {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    /**
     * Deletes one rule per device: ruleIds.get(i) is the rule removed from devices.get(i). So
     * ruleIds needs at least as many entries as devices, and every device must be a Light. gpNo is
     * passed on but the deletion does not use it.
     */
    public void deleteIfttt(final List<BaseControlDevice> devices, final short gpNo, final List<Integer> ruleIds, IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_GROUP_DEL_IFTTT, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_GROUP_DEL_IFTTT);

        getInstance().setPsd((String) SPUtils.get("newpwd", ""));

        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {//扫描中
            setCurrentTarget(TARGET_NONE);
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTING) {

            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                // Registers the callback again under the current target, which is 26 as set above.
                OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), callBack);
                // If isLightOnline reports false, 910 is returned and nothing is sent.
                if (DeviceManager.getInstance().isLightOnline(devices)) {
                    doDeleteIfttt(devices, gpNo, ruleIds, callBack);
                } else {
                    callBack.onFail(910, null, null);
                }
            } else {//断开后重新搜索并连接
                // In any other connection state the link is dropped first, then a fresh scan and
                // connect is made.
                OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                OPGATTAdapter.getInstance().disConnect();
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String json, List<?> lines) {
                        if (DeviceManager.getInstance().isLightOnline(devices)) {
                            doDeleteIfttt(devices, gpNo, ruleIds, callBack);
                        } else {
                            callBack.onFail(910, null, null);
                        }
                    }

                    @Override
                    public void onFail(int code, String json, List<?> lines) {
                        setCurrentTarget(TARGET_NONE);
                        if (callBack != null) {
                            callBack.onFail(code, json, lines);
                        }
                    }
                }, 10000, 3);
            }
        } else {
            setCurrentTarget(TARGET_NONE);
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        }
    }

    private void doDeleteIfttt(final List<BaseControlDevice> deviceList, final short gpNo, final List<Integer> ruleIds, final IMsgCallBack callBack) {
        if (DeviceManager.getInstance().getConnectDevice() == null) {
            setCurrentTarget(TARGET_NONE);
            callBack.onFail(903, null, null);
        } else {
            // A null or empty list succeeds at once with nothing sent.
            if (deviceList == null || deviceList.size() == 0) {
                callBack.onSuccess(200, null, null);
            } else {
                final List<Light> failLightList = new ArrayList<>();

                // Both counters restart here and nowhere else. curFailTimes is not cleared between
                // devices, so the limit of 3 failures is shared by the whole batch.
                curFailTimes = 0;
                curDeviceNum = 0;
                Intent intent = new Intent("progress_detail");
                intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, deviceList.size()));
                BroadCastManager.getInstance().sendBroadCast(intent);
                LogUtils.d("Jas", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, deviceList.size()));

                ((Light) deviceList.get(curDeviceNum)).SEND_DEL_IFTTT(ruleIds.get(curDeviceNum), new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String json, List<?> lines) {

                        // After a successful send, the link between this device and the rule is
                        // removed. The rule itself is deleted once no device still refers to it.
                        Light light = (Light) deviceList.get(curDeviceNum);
                        DataBaseUtil.deleteDeviceIftttByRuleIdAndDevice(ruleIds.get(curDeviceNum), light.getShortID());
                        if (DataBaseUtil.getBaseControlDeviceIftttByRuleId(ruleIds.get(curDeviceNum)).size() == 0) {
                            LogUtils.d("Jas", "删除ifttt ruid:" + ruleIds.get(curDeviceNum));
                            DataBaseUtil.deleteIftttByRuleInstId(ruleIds.get(curDeviceNum));
                        }

                        nextTest();
                    }

                    private void nextTest() {
                        curDeviceNum++;
                        if (curDeviceNum >= deviceList.size()) {
                            setCurrentTarget(TARGET_NONE);
                            // End of batch: 200 with no list, or 901 with the lights that failed.
                            if (failLightList.size() == 0) {
                                callBack.onSuccess(200, null, null);
                            } else {
                                callBack.onFail(901, null, failLightList);
                            }
                        } else {
                            Intent intent = new Intent("progress_detail");
                            intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, deviceList.size()));

                            LogUtils.d("Jas", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, deviceList.size()));

                            BroadCastManager.getInstance().sendBroadCast(intent);

                            // A 320 ms pause before each next send. It blocks whichever thread
                            // delivered the reply.
                            try {
                                Thread.sleep(2 * 160);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            ((Light) deviceList.get(curDeviceNum)).SEND_DEL_IFTTT(ruleIds.get(curDeviceNum), this);
                        }
                    }

                    @Override
                    public void onFail(int code, String json, List<?> lines) {
                        // A failure resends to the same light after 320 ms while curFailTimes is
                        // below 3. After that the light goes on the failure list, its database
                        // entries are kept, and the batch moves on.
                        curFailTimes++;
                        if (curFailTimes < 3) {
                            try {
                                Thread.sleep(2 * 160);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            ((Light) deviceList.get(curDeviceNum)).SEND_DEL_IFTTT(ruleIds.get(curDeviceNum), this);
                        } else {
                            setCurrentTarget(TARGET_NONE);
                            Light light = (Light) deviceList.get(curDeviceNum);
                            failLightList.add(light);

                            nextTest();
                        }
                    }
                });
            }
        }
    }


    /*
     * Each public method follows one pattern: register the callback under a fixed target number, set
     * that same number as the current target, reload the stored password, then branch on state. Scan
     * state 1 or connect state 0 fails with 903, connect state 1 sends at once, and any other connect
     * state scans and connects first, then sends.
     */
  //1-蓝牙



    //设置开关enable/disable
    public void groupEnableDisableIFTTT(final short gpNo, final int ruleInstID, final boolean enable,
                    final IMsgCallBack callBack){

        // The callback is registered before any state check, so it stays registered as the top
        // callback even when the call fails at once. Target 27 must match the number passed to
        // setCurrentTarget below.
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_GROUP_ENABLE_DISABLE_IFTTT, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_GROUP_ENABLE_DISABLE_IFTTT);
        // The password is read from preferences on every call, so a changed "newpwd" applies to
        // the next command without a restart.
        getInstance().setPsd((String) SPUtils.get("newpwd",""));

        if(OPScanAdapter.getInstance().getScanState()==OPScanAdapter.STATE_SCAN_ING){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==OPGATTAdapter.STATE_CONNECTING){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==OPGATTAdapter.STATE_CONNECTED){//可发送

            // Registered again under the current target, which is 27 unless another call changed
            // it in between.
            OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), callBack);

            if(DeviceManager.getInstance().getConnectDevice()==null){

                callBack.onFail(903,null,null);

                return;
            }
            DeviceManager.getInstance().getConnectDevice().allGroupEnableDisableIfttt(gpNo,ruleInstID,enable);

            if(callBack!=null) callBack.onSuccess(200,null,null);

        }else{
            // Only this method sets connect state type 2 and drops the link before rescanning; the
            // other methods rescan without disconnecting.
            OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
            OPGATTAdapter.getInstance().disConnect();
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    // The connected device is read again after the scan, because the link may now
                    // go through a different device than before.
                    if(DeviceManager.getInstance().getConnectDevice()!=null){
                        DeviceManager.getInstance().getConnectDevice().allGroupEnableDisableIfttt(gpNo,ruleInstID,enable);
                        if(callBack!=null) callBack.onSuccess(code,msg,data);
                        return;
                    }
                    callBack.onFail(903,null,null);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    if(callBack!=null) callBack.onFail(code,msg,data);
                }
            },10000,3);
        }


    }

    /**
     * 批量开关-逐灯下发
     */
    public void devicesOpenCloseOneByOne(final boolean isOpen,final List<BaseControlDevice> devices, final IMsgCallBack callBack){
        // The stop flag is cleared first so that a stop request left over from an earlier batch
        // does not end this one after the first device.
        OPGATTAdapter.getInstance().setStopSendCommandOneByOne(false);
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_SIGLE_OPEN_CLOSE_ONE_BY_ONE, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_SIGLE_OPEN_CLOSE_ONE_BY_ONE);

        getInstance().setPsd((String) SPUtils.get("newpwd",""));

        if(OPScanAdapter.getInstance().getScanState()==OPScanAdapter.STATE_SCAN_ING){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==OPGATTAdapter.STATE_CONNECTING){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==OPGATTAdapter.STATE_CONNECTED){//可发送

            // Sends run one at a time on the calling thread with a 500 ms pause after each, so
            // this call blocks. Ten devices take about 5 s plus send time. An empty list sends
            // nothing and still reports success.
            for(int i=0;i<devices.size();i++){

                devices.get(i).sendDeviceOpenClose(isOpen?1:0,null);

                Intent intent = new Intent("progress_detail");
                // The step text gets the 1-based position and the total, so the third of five
                // devices passes 3 and 5.
                intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step),i+1, devices.size()));
                BroadCastManager.getInstance().sendBroadCast(intent);

                // The stop flag is checked after the send and the progress broadcast, so the
                // device just sent is always counted before the loop ends.
                if(OPGATTAdapter.getInstance().isStopSendCommandOneByOne()){
                    break;
                }
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            // Success is reported whether the loop ran to the end or was stopped early.
            callBack.onSuccess(200,null,null);

        }else{
            // Same loop as the connected branch, run once scan and connect succeed; the scan's
            // code, message and data are passed on instead of 200.
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    for(int i=0;i<devices.size();i++){

                        devices.get(i).sendDeviceOpenClose(isOpen?1:0,null);

                        Intent intent = new Intent("progress_detail");
                        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step),i+1, devices.size()));
                        BroadCastManager.getInstance().sendBroadCast(intent);

                        if(OPGATTAdapter.getInstance().isStopSendCommandOneByOne()){
                            break;
                        }
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }

                    callBack.onSuccess(code,msg,data);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(code,msg,data);
                }
            },10000,3);
        }
    }

    /**
     * 批量亮度调节-逐灯下发
     */
    public void devicesDimSetOneByOne(final int dimValue, final List<Light> devices, final IMsgCallBack callBack){

        // Cleared for the same reason as in the batch on/off method; an old stop request would
        // otherwise cut this batch short.
        OPGATTAdapter.getInstance().setStopSendCommandOneByOne(false);
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_SIGLE_DIM_ONE_BY_ONE, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_SIGLE_DIM_ONE_BY_ONE);

        getInstance().setPsd((String) SPUtils.get("newpwd",""));

        if(OPScanAdapter.getInstance().getScanState()==OPScanAdapter.STATE_SCAN_ING){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==OPGATTAdapter.STATE_CONNECTING){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==OPGATTAdapter.STATE_CONNECTED){//可发送

            for(int i=0;i<devices.size();i++){

                devices.get(i).SEND_BRIGHT_SET(dimValue,null);

                Intent intent = new Intent("progress_detail");
                intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step),i+1, devices.size()));
                BroadCastManager.getInstance().sendBroadCast(intent);

                if(OPGATTAdapter.getInstance().isStopSendCommandOneByOne()){
                    break;
                }
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            if(callBack!=null) callBack.onSuccess(200,null,null);

        }else{
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    for(int i=0;i<devices.size();i++){

                        devices.get(i).SEND_BRIGHT_SET(dimValue,null);

                        Intent intent = new Intent("progress_detail");
                        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step),i+1, devices.size()));
                        BroadCastManager.getInstance().sendBroadCast(intent);

                        if(OPGATTAdapter.getInstance().isStopSendCommandOneByOne()){
                            break;
                        }
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }

                    if(callBack!=null) callBack.onSuccess(code,msg,data);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    if(callBack!=null) callBack.onFail(code,msg,data);
                }
            },10000,3);
        }
    }
    /**
     * 等待传感器主动上报照度，照度仍为0则回调失败
     */
    public void getSensorDaylightWhenIfttt(final SensorMotionDaylight sensorMotionDaylight, final IMsgCallBack callBack) {
        // Blocks the calling thread for about 15 s in total: 10 s before the report request and 5
        // s after it.
        LogUtils.d("Jas恒照度", " 获取照度值开始");

        Intent intent = new Intent("progress_detail");
        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step),1, 2));
        BroadCastManager.getInstance().sendBroadCast(intent);

        try {
            Thread.sleep(10000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The daylight value is zeroed before the report is requested, so a value still 0
        // afterwards means no report arrived in the 5 s window.
        sensorMotionDaylight.setDaylight((short) 0);

        DeviceManager.getInstance().updateBleListItem(sensorMotionDaylight);

        sensorMotionDaylight.SEND_BEGIN_NOTIFY();

        LogUtils.d("Jas恒照度","主动上报成功");
        // The same intent is reused; putExtra replaces the step 1 of 2 text with step 2 of 2.
        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step),2, 2));
        BroadCastManager.getInstance().sendBroadCast(intent);


        try {
            Thread.sleep(5000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        // The sensor is looked up again by MAC, ignoring case, because the report updates the list
        // entry rather than the object passed in. The cast assumes that entry is a
        // SensorMotionDaylight. If no entry matches, neither callback runs.
        List<BaseControlDevice> bleList = DeviceManager.getInstance().getBleList(false);

        for(int j=0;j<bleList.size();j++){
            if(bleList.get(j).getMac().equalsIgnoreCase(sensorMotionDaylight.getMac())){


                if(((SensorMotionDaylight) bleList.get(j)).getDaylight() ==0){
                    callBack.onFail(916, null, null);
                }else {
                    callBack.onSuccess(200, null, null);
                }
                break;
            }
        }

    }

    /**
     * 单灯色温调节
     */
    public void deviceCCT(final int cct, final Light light, final IMsgCallBack callBack){

        OPGATTAdapter.getInstance().setTopCallBack(TARGET_SIGLE_CCT, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_SIGLE_CCT);

        getInstance().setPsd((String) SPUtils.get("newpwd",""));

        if(OPScanAdapter.getInstance().getScanState()==OPScanAdapter.STATE_SCAN_ING){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==OPGATTAdapter.STATE_CONNECTING){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==OPGATTAdapter.STATE_CONNECTED){//可发送

            // A single light needs no progress broadcast or stop flag, unlike the batch methods.
            light.SEND_CCT(cct,null);

            callBack.onSuccess(200,null,null);

        }else{
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    light.SEND_CCT(cct,null);
                    callBack.onSuccess(code,msg,data);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(code,msg,data);
                }
            },10000,3);
        }
    }
    /**
     * 群组色温步进
     */
    public void groupDeviceCCTStep(final int groupAddress, final boolean isAdd, final IMsgCallBack callBack){

        OPGATTAdapter.getInstance().setTopCallBack(TARGET_GROUP_CCT_STEP, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_GROUP_CCT_STEP);

        getInstance().setPsd((String) SPUtils.get("newpwd",""));

        if(OPScanAdapter.getInstance().getScanState()==OPScanAdapter.STATE_SCAN_ING){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==OPGATTAdapter.STATE_CONNECTING){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==OPGATTAdapter.STATE_CONNECTED){//可发送


            if(isAdd){
                // Direction 0 steps up and 1 steps down; the other three arguments are the same
                // for both directions.
                DeviceManager.getInstance().getConnectDevice().allGroupCCTStep(groupAddress,0,50,20,10);
            }else{
                DeviceManager.getInstance().getConnectDevice().allGroupCCTStep(groupAddress,1,50,20,10);
            }

            callBack.onSuccess(200,null,null);

        }else{
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    if(isAdd){
                        DeviceManager.getInstance().getConnectDevice().allGroupCCTStep(groupAddress,0,50,20,10);
                    }else{
                        DeviceManager.getInstance().getConnectDevice().allGroupCCTStep(groupAddress,1,50,20,10);
                    }
                    callBack.onSuccess(code,msg,data);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(code,msg,data);
                }
            },10000,3);
        }
    }
    /**
     * 设置群组色温
     */
    public void groupCCT(final int gpNo,final int cct,final IMsgCallBack callBack){

        OPGATTAdapter.getInstance().setTopCallBack(TARGET_GROUP_CCT, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_GROUP_CCT);

        getInstance().setPsd((String) SPUtils.get("newpwd",""));

        if(OPScanAdapter.getInstance().getScanState()==OPScanAdapter.STATE_SCAN_ING){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==OPGATTAdapter.STATE_CONNECTING){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==OPGATTAdapter.STATE_CONNECTED){//可发送

            if(DeviceManager.getInstance().getConnectDevice()==null){

                callBack.onFail(903,null,null);

                return;
            }

            // Group color temperature goes through the connected device as one group command, not
            // to each light.
            DeviceManager.getInstance().getConnectDevice().groupCCT(gpNo,cct);

            if(callBack!=null) callBack.onSuccess(200,null,null);

        }else{
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    if(DeviceManager.getInstance().getConnectDevice()!=null){
                        DeviceManager.getInstance().getConnectDevice().groupCCT(gpNo,cct);
                        if(callBack!=null) callBack.onSuccess(code,msg,data);
                        return;
                    }
                    callBack.onFail(903,null,null);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    if(callBack!=null) callBack.onFail(code,msg,data);
                }
            },10000,3);
        }
    }

    /**
     * 批量色温调节-逐灯下发
     */
    public void devicesCCTSetOneByOne(final int cctValue, final List<Light> devices, final IMsgCallBack callBack){

        // Cleared so that an earlier stop request does not end this batch early.
        OPGATTAdapter.getInstance().setStopSendCommandOneByOne(false);
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_SINGLE_CCT_ONE_BY_ONE, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_SINGLE_CCT_ONE_BY_ONE);

        getInstance().setPsd((String) SPUtils.get("newpwd",""));

        if(OPScanAdapter.getInstance().getScanState()==OPScanAdapter.STATE_SCAN_ING){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==OPGATTAdapter.STATE_CONNECTING){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==OPGATTAdapter.STATE_CONNECTED){//可发送

            for(int i=0;i<devices.size();i++){

                devices.get(i).SEND_CCT(cctValue,null);

                Intent intent = new Intent("progress_detail");
                intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step),i+1, devices.size()));
                BroadCastManager.getInstance().sendBroadCast(intent);

                if(OPGATTAdapter.getInstance().isStopSendCommandOneByOne()){
                    break;
                }
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            if(callBack!=null) callBack.onSuccess(200,null,null);
        }else{
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    for(int i=0;i<devices.size();i++){

                        devices.get(i).SEND_CCT(cctValue,null);

                        Intent intent = new Intent("progress_detail");
                        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step),i+1, devices.size()));
                        BroadCastManager.getInstance().sendBroadCast(intent);

                        if(OPGATTAdapter.getInstance().isStopSendCommandOneByOne()){
                            break;
                        }
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }

                    if(callBack!=null) callBack.onSuccess(code,msg,data);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    if(callBack!=null) callBack.onFail(code,msg,data);
                }
            },10000,3);
        }
    }

    /**
     * 设置动静传感器灵敏度
     */
    public void setSensorSensibility(final SensorMotionDaylightMicrowave sensorMotionDaylightMicrowave, final int sensibility, final IMsgCallBack callBack){

        OPGATTAdapter.getInstance().setTopCallBack(TARGET_SET_PIR_PARAM, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_SET_PIR_PARAM);

        getInstance().setPsd((String) SPUtils.get("newpwd",""));

        if(OPScanAdapter.getInstance().getScanState()==OPScanAdapter.STATE_SCAN_ING){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==OPGATTAdapter.STATE_CONNECTING){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==OPGATTAdapter.STATE_CONNECTED){//可发送

            // The device's own reply decides the result here. Its success values pass through
            // unchanged, but any failure becomes 901 and drops the device's code, message and
            // data.
            sensorMotionDaylightMicrowave.sendPirSensorSensibility(sensibility, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    callBack.onSuccess(code, msg, data);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(901, null, null);
                }
            });

        }else{
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    // After a rescan the scan's success is not reported; only the sensitivity
                    // command's result reaches the caller.
                    sensorMotionDaylightMicrowave.sendPirSensorSensibility(sensibility, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code1, String msg1, List<?> data1) {
                            callBack.onSuccess(code1, msg1, data1);
                        }

                        @Override
                        public void onFail(int code1, String msg1, List<?> data1) {
                            callBack.onFail(901, null, null);
                        }
                    });
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(code,msg,data);
                }
            },10000,3);
        }
    }

    /**
     * 查询智能设备参数
     */
    public void querySmartDeviceParam(final BaseControlDevice baseControlDevice, final byte[] keys, final IMsgCallBack callBack){
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_QUERY_SMART_PARAM, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_QUERY_SMART_PARAM);

        getInstance().setPsd((String) SPUtils.get("newpwd",""));

        if(OPScanAdapter.getInstance().getScanState()==OPScanAdapter.STATE_SCAN_ING){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==OPGATTAdapter.STATE_CONNECTING){

            if(callBack!=null) callBack.onFail(903,null,null);

        }else if(OPGATTAdapter.getInstance().getConnectState()==OPGATTAdapter.STATE_CONNECTED){//可发送

            // The caller's callback is handed straight to the device, so this method reports no
            // success of its own; the query reply does.
            baseControlDevice.queryAllSmartParam(keys,callBack);

        }else{
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    // As in the connected branch, the result comes from the query reply, not from
                    // the scan.
                    baseControlDevice.queryAllSmartParam(keys,callBack);

                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(code,msg,data);

                }
            },10000,3);
        }
    }

    /**
     * 逐个恢复出厂设置
     */
    public void resetDevicesOneByOne(final List<BaseControlDevice> supports,final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_DELELTE_DEVICES_ONE_BY_ONE, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_DELELTE_DEVICES_ONE_BY_ONE);

        getInstance().setPsd((String) SPUtils.get("newpwd",""));

        if(OPScanAdapter.getInstance().getScanState()==OPScanAdapter.STATE_SCAN_ING){

            // The current target is cleared to -1 on failure here, unlike the other methods, which
            // leave it set.
            setCurrentTarget(TARGET_NONE);

            if(callBack!=null) callBack.onFail(903,null,null);
        }
        else if(OPGATTAdapter.getInstance().getConnectState()!=OPGATTAdapter.STATE_CONNECTING){

            doResetDevicesOneByOne(supports,callBack);

        }else{
            setCurrentTarget(TARGET_NONE);

            if(callBack!=null) callBack.onFail(903,null,null);

        }
    }


    /*
     * Runs Bluetooth device operations. Each public operation registers its callback under a numeric
     * id with setTopCallBack, passes the same id to setCurrentTarget and sets netType to 1 before
     * doing anything else.
     */



    /**
     * Resets devices strictly in sequence: each next step starts only from the previous device's
     * callback. Panels other than PanelDimmingModuleEight go through DELETE, all others through
     * sendReset(0, ...). Ends with onSuccess(200, devices) when every device succeeded, else
     * onFail(901, failed devices). devices must not be null.
     */
    private void doResetDevicesOneByOne(List<BaseControlDevice> devices, IMsgCallBack callBack) {
        nowOneByOneNum = 0;
        this.failDealDevices = new ArrayList<>();
        if(devices.size() != 0) {
            Intent intent = new Intent("progress_detail");
            // The step is 1-based: index 0 of 3 devices shows step 1 of 3.
            intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), (nowOneByOneNum+1), devices.size()));
            BroadCastManager.getInstance().sendBroadCast(intent);
            LogUtils.d("Jas", "all (step "+(nowOneByOneNum+1) + " of " + devices.size()+ ")" );
            // The first device's type picks which callback object drives the whole batch, because
            // it passes itself on to every later device. The two differ only at the end: the
            // sendReset chain calls updateAllDatas before reporting, the DELETE chain does not,
            // whatever types follow.
            if(devices.get(nowOneByOneNum) instanceof Panel && !(devices.get(nowOneByOneNum) instanceof PanelDimmingModuleEight)) {
                devices.get(nowOneByOneNum).DELETE(new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errCode, String errMsg, List<?> list) {
                        // The index still points at the device that just answered; setNextDevice
                        // advances it afterwards.
                        LogUtils.d("Jas", devices.get(nowOneByOneNum).getMac() + " 复位成功");
                        setNextDevice();
                    }
                    @Override
                    public void onFail(int errCode, String errMsg, List<?> list) {
                        LogUtils.d("Jas", devices.get(nowOneByOneNum).getMac() + " 复位失败");
                        failDealDevices.add(devices.get(nowOneByOneNum));
                        setNextDevice();

                    }

                    private void setNextDevice() {
                        // Advance first; an index equal to devices.size() means every device has
                        // been handled.
                        nowOneByOneNum ++;
                        if(nowOneByOneNum <devices.size()) {
                            Intent intent = new Intent("progress_detail");
                            intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), (nowOneByOneNum+1), devices.size()));
                            BroadCastManager.getInstance().sendBroadCast(intent);
                            LogUtils.d("Jas", "all (step "+(nowOneByOneNum+1) + " of " + devices.size()+ ")" );
                            // The same type test as for the first device. Passing this keeps every
                            // result flowing into the same onSuccess and onFail.
                            if(devices.get(nowOneByOneNum) instanceof Panel && !(devices.get(nowOneByOneNum) instanceof PanelDimmingModuleEight)) {
                                devices.get(nowOneByOneNum).DELETE(this, false);
                            }else {
                                // With connect state 1 the reset is sent at once; any other state
                                // reconnects first.
                                if(OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                                    devices.get(nowOneByOneNum).sendReset(0, this, false);
                                } else {
                                    // Inside o1, this would mean o1, so the outer callback is
                                    // captured here to carry on the chain.
                                    IMsgCallBack thisCallBack = this;
                                    IMsgCallBack o1 = new IMsgCallBack() {
                                        @Override
                                        public void onSuccess(int errCode, String errMsg, List<?> list) {
                                            // After reconnecting, the reset answers to the outer
                                            // callback, so its result continues the sequence.
                                            devices.get(nowOneByOneNum).sendReset(0, thisCallBack, false);
                                        }
                                        @Override
                                        public void onFail(int errCode, String errMsg, List<?> list) {
                                            // A failed reconnect counts as a failure of this
                                            // device, and the batch moves on instead of stopping.
                                            LogUtils.d("Jas", devices.get(nowOneByOneNum).getMac() + " 复位失败");
                                            failDealDevices.add(devices.get(nowOneByOneNum));
                                            setNextDevice();
                                        }
                                    };
                                    OPGATTAdapter.getInstance().setTopCallBack(TARGET_DELELTE_DEVICES_ONE_BY_ONE, o1);
                                    OPScanAdapter.getInstance().beginScanAndConnect(true, o1, 10*1000, 3);
                                }
                            }
                        } else {
                            finalCheck();
                        }

                    }

                    private void finalCheck() {
                        try {
                            // Waits 500 ms before reporting, which blocks whatever thread
                            // delivered the last callback.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if(failDealDevices.size() == 0) {
                            LogUtils.d("Jas", "删除" + devices.size() +"个设备成功");
                            // The target is cleared to -1 on both outcomes.
                            setCurrentTarget(TARGET_NONE);
                            if(callBack != null) {
                                // Success returns the whole input list; failure returns only the
                                // devices that failed.
                                callBack.onSuccess(200, null, devices);
                            }
                        } else {
                            LogUtils.d("Jas", failDealDevices.size() +"个设备删除失败");
                            setCurrentTarget(TARGET_NONE);
                            if(callBack != null) {
                                callBack.onFail(901, null, failDealDevices);
                            }
                        }
                    }
                }, false);
            } else {
                devices.get(nowOneByOneNum).sendReset(0, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errCode, String errMsg, List<?> list) {
                        LogUtils.d("Jas", devices.get(nowOneByOneNum).getMac() + " 复位成功");
                        setNextDevice();
                    }
                    @Override
                    public void onFail(int errCode, String errMsg, List<?> list) {
                        LogUtils.d("Jas", devices.get(nowOneByOneNum).getMac() + " 复位失败");
                        failDealDevices.add(devices.get(nowOneByOneNum));
                        setNextDevice();

                    }

                    private void setNextDevice() {
                        nowOneByOneNum ++;
                        if(nowOneByOneNum <devices.size()) {
                            Intent intent = new Intent("progress_detail");
                            intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), (nowOneByOneNum+1), devices.size()));
                            BroadCastManager.getInstance().sendBroadCast(intent);
                            LogUtils.d("Jas", "all (step "+(nowOneByOneNum+1) + " of " + devices.size()+ ")" );
                            if(devices.get(nowOneByOneNum) instanceof Panel && !(devices.get(nowOneByOneNum) instanceof PanelDimmingModuleEight)) {
                                devices.get(nowOneByOneNum).DELETE(this, false);
                            }else {
                                if(OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                                    devices.get(nowOneByOneNum).sendReset(0, this, false);
                                } else {
                                    IMsgCallBack thisCallBack = this;
                                    IMsgCallBack o1 = new IMsgCallBack() {
                                        @Override
                                        public void onSuccess(int errCode, String errMsg, List<?> list) {
                                            devices.get(nowOneByOneNum).sendReset(0, thisCallBack, false);
                                        }
                                        @Override
                                        public void onFail(int errCode, String errMsg, List<?> list) {
                                            LogUtils.d("Jas", devices.get(nowOneByOneNum).getMac() + " 复位失败");
                                            failDealDevices.add(devices.get(nowOneByOneNum));
                                            setNextDevice();
                                        }
                                    };
                                    OPGATTAdapter.getInstance().setTopCallBack(TARGET_DELELTE_DEVICES_ONE_BY_ONE, o1);
                                    OPScanAdapter.getInstance().beginScanAndConnect(true, o1, 10*1000, 3);
                                }
                            }
                        } else {
                            // Refreshes the stored data after the last device. finalCheck runs
                            // whether the refresh succeeds or fails, so the result depends only on
                            // the per-device outcomes.
                            BusinessManager.getInstance().updateAllDatas(new IHttpCallBack() {
                                @Override
                                public void onSuccess(JSONObject responseObj, String errMsg) {
                                    finalCheck();
                                }
                                @Override
                                public void onFail(int errCode, String errMsg) {
                                    finalCheck();
                                }
                            });
                        }

                    }
                    private void finalCheck() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if(failDealDevices.size() == 0) {
                            LogUtils.d("Jas", "删除" + devices.size() +"个设备成功");
                            setCurrentTarget(TARGET_NONE);
                            if(callBack != null) {
                                callBack.onSuccess(200, null, devices);
                            }
                        } else {
                            LogUtils.d("Jas", failDealDevices.size() +"个设备删除失败");
                            setCurrentTarget(TARGET_NONE);
                            if(callBack != null) {
                                callBack.onFail(901, null, failDealDevices);
                            }
                        }
                    }
                }, false);
            }
        } else {
            // An empty list sends no progress broadcast and succeeds at once with the empty list.
            setCurrentTarget(TARGET_NONE);
            if(callBack!= null) {
                callBack.onSuccess(200, null, devices);
            }
        }

    }



    /**
     * Stops any scan and drops the connection before scanning, so the signal strengths come from a
     * fresh scan. Stored BLE entries are matched by MAC, ignoring case; entries not found in the
     * scan keep their old RSSI. callBack must not be null.
     */
    public void refreshDevicesRssi(IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_REFRESH_LIST_RSSI, callBack);
        netType = TYPE_NET_NEW;
        BusinessManager.getInstance().setCurrentTarget(TARGET_REFRESH_LIST_RSSI);
        OPScanAdapter.getInstance().stopBlescan();
        OPGATTAdapter.getInstance().disConnect();
        OPScanAdapter.getInstance().beginScanAndConnect(false, new IMsgCallBack() {
            @Override
            public void onSuccess(int errCode, String errMsg, List<?> devices) {
                List<BaseControlDevice> bleList = DeviceManager.getInstance().getBleList(false);
                for(int i=0; i<bleList.size(); i++) {
                    for(int j=0; j<devices.size(); j++) {
                        // Every device returned by this scan is cast to BridgeDevice; any other
                        // type throws ClassCastException here.
                        BridgeDevice d = (BridgeDevice) devices.get(j);
                        if(bleList.get(i).getMac().equalsIgnoreCase(d.getMac())) {
                            bleList.get(i).setRssi(d.getRssi());
                            DeviceManager.getInstance().updateBleListItem(bleList.get(i));
                        }
                    }
                }
                callBack.onSuccess(200, null, null);
            }

            @Override
            public void onFail(int errCode, String errMsg, List<?> devices) {

            }
        }, 10*1000, 3);
    }

// 窗帘

    //按百分比运行
    public void curtainRunPercent(int percent, LightCurtainMotor device, IMsgCallBack callBack) {
        // The single curtain commands share one pattern. A running scan or connect state 0 fails
        // with 903. State 1 sends at once. Any other state connects first. onSuccess fires as soon
        // as the command is issued, not when the device answers.
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_CURTAIN_RUN_PERCENT, callBack);
        netType = TYPE_NET_NEW;
        BusinessManager.getInstance().setCurrentTarget(TARGET_CURTAIN_RUN_PERCENT);
        // The password saved under "newpwd" (empty when none is saved) is set before any command
        // goes out.
        BusinessManager.getInstance().setPsd((String)SPUtils.get("newpwd",""));
        // A scan in progress refuses the command instead of waiting for it to finish.
        if(OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if(callBack!=null) {
                callBack.onFail(903, null, null);
            }
        } else {
            // State 0 fails outright; only states other than 0 and 1 lead to a reconnect.
            if(OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if(callBack!=null) {
                    callBack.onFail(903, null, null);
                }
            } else if(OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errCode, String errMsg, List<?> devices) {
                        device.sendRunPersent(percent, callBack);
                        if(callBack!=null) {
                            // On the reconnect path, the scan's code and device list are passed
                            // on. The direct path reports 200 with nulls.
                            callBack.onSuccess(errCode, errMsg, devices);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, List<?> devices) {
                        callBack.onFail(errCode, errMsg, devices);
                    }
                }, 10*1000, 3);
            }else {
                device.sendRunPersent(percent, callBack);
                if(callBack!=null) {
                    callBack.onSuccess(200, null, null);
                }
            }
        }
    }

    public void curtainStop(LightCurtainMotor device, IMsgCallBack callBack) {
        // Uses id 37, the same id as curtainRunPercent.
        OPGATTAdapter.getInstance().setTopCallBack(37, callBack);
        netType = TYPE_NET_NEW;
        BusinessManager.getInstance().setCurrentTarget(37);
        BusinessManager.getInstance().setPsd((String)SPUtils.get("newpwd",""));
        if(OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if(callBack!=null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if(OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if(callBack!=null) {
                    callBack.onFail(903, null, null);
                }
            } else if(OPGATTAdapter.getInstance().getConnectState()!=OPGATTAdapter.STATE_CONNECTED){
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errCode, String errMsg, List<?> devices) {
                        device.sendMotorStop(callBack);
                        if(callBack!=null) {
                            callBack.onSuccess(errCode, errMsg, devices);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, List<?> devices) {
                        callBack.onFail(errCode, errMsg, devices);
                    }
                }, 10*1000, 3);
            }else {
                device.sendMotorStop(callBack);
                if(callBack!=null) {
                    callBack.onSuccess(200, null, null);
                }
            }
        }
    }

    //百叶角度
    public void shutterAngle(int angle, LightCurtainMotorShutter device, IMsgCallBack callBack) {
        // The same pattern as curtainRunPercent under id 38, for a LightCurtainMotorShutter.
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_SHUTTER_ANGLE, callBack);
        netType = TYPE_NET_NEW;
        BusinessManager.getInstance().setCurrentTarget(TARGET_SHUTTER_ANGLE);
        BusinessManager.getInstance().setPsd((String)SPUtils.get("newpwd",""));
        if(OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if(callBack!=null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if(OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if(callBack!=null) {
                    callBack.onFail(903, null, null);
                }
            } else if(OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errCode, String errMsg, List<?> devices) {
                        device.sendShutterAngle(angle, callBack);
                        if(callBack!=null) {
                            callBack.onSuccess(errCode, errMsg, devices);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, List<?> devices) {
                        callBack.onFail(errCode, errMsg, devices);
                    }
                }, 10*1000, 3);
            }else {
                device.sendShutterAngle(angle, callBack);
                if(callBack!=null) {
                    callBack.onSuccess(200, null, null);
                }
            }
        }
    }
    //拖动力度
    public void curtainForce(int force, LightCurtainMotor device, IMsgCallBack callBack) {
        // The same pattern as curtainRunPercent under id 39, with the drag force value.
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_CURTAIN_FORCE, callBack);
        netType = TYPE_NET_NEW;
        BusinessManager.getInstance().setCurrentTarget(TARGET_CURTAIN_FORCE);
        BusinessManager.getInstance().setPsd((String)SPUtils.get("newpwd",""));
        if(OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if(callBack!=null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if(OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if(callBack!=null) {
                    callBack.onFail(903, null, null);
                }
            } else if(OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errCode, String errMsg, List<?> devices) {
                        device.sendDragForce(force, callBack);
                        if(callBack!=null) {
                            callBack.onSuccess(errCode, errMsg, devices);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, List<?> devices) {
                        callBack.onFail(errCode, errMsg, devices);
                    }
                }, 10*1000, 3);
            }else {
                device.sendDragForce(force, callBack);
                if(callBack!=null) {
                    callBack.onSuccess(200, null, null);
                }
            }
        }
    }

    /**
     * Sends the same percentage to each motor in turn, with no per-motor callback, so individual
     * results are not observed. onSuccess is reported after the loop, even when it was stopped
     * early.
     */
    public void curtainRunPercentOneByOne(List<LightCurtainMotor> motors, int percent, IMsgCallBack callBack) {
        // Clear the stop flag first, so a stop left over from an earlier run does not cut this one
        // short.
        OPGATTAdapter.getInstance().setStopSendCommandOneByOne(false);
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_CURTAIN_PERCENT_ONE_BY_ONE, callBack);
        netType = TYPE_NET_NEW;
        BusinessManager.getInstance().setCurrentTarget(TARGET_CURTAIN_PERCENT_ONE_BY_ONE);
        BusinessManager.getInstance().setPsd((String)SPUtils.get("newpwd",""));
        if(OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if(callBack!=null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if(OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if(callBack!=null) {
                    callBack.onFail(903, null, null);
                }
            } else if(OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                for(int num=0; num<motors.size(); num++) {
                    motors.get(num).sendRunPersent(percent, null);
                    Intent intent = new Intent("progress_detail");
                    intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), (num+1), motors.size()));
                    BroadCastManager.getInstance().sendBroadCast(intent);
                    // The stop flag is checked after the send and the broadcast, so the motor just
                    // sent to is counted and the loop ends without sleeping.
                    if(OPGATTAdapter.getInstance().isStopSendCommandOneByOne()) {
                        break;
                    }
                    try {
                        // 500 ms after each send blocks the calling thread: 4 motors take about 2
                        // s before the callback fires.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if(callBack!=null) {
                    callBack.onSuccess(200, null, null);
                }
            } else {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errCode, String errMsg, List<?> devices) {
                        for(int num=0; num<motors.size(); num++) {
                            motors.get(num).sendRunPersent(percent, null);
                            Intent intent = new Intent("progress_detail");
                            intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), (num+1), motors.size()));
                            BroadCastManager.getInstance().sendBroadCast(intent);
                            if(OPGATTAdapter.getInstance().isStopSendCommandOneByOne()) {
                                break;
                            }
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        if(callBack!=null) {
                            callBack.onSuccess(errCode, errMsg, devices);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, List<?> devices) {
                        callBack.onFail(errCode, errMsg, devices);
                    }
                }, 10*1000, 3);
            }
        }
    }


    /*
     * Each entry point registers its callback under a target code, sets the password, then branches on
     * state. Scan state 1 or connect state 0 fails with 903, connect state 1 sends at once, and any
     * other state scans and connects first, then sends.
     */


	// 41
	public void curtainShutterAngleOneByOne(final List<LightCurtainMotorShutter> listLightCurtainMotor,
			final int persent, final IMsgCallBack callBack) {
		// Clear any earlier stop request first, or the loop would break after the first device.
		OPGATTAdapter.getInstance().setStopSendCommandOneByOne(false);
		OPGATTAdapter.getInstance().setTopCallBack(TARGET_SHUTTER_ANGLE_ONE_BY_ONE, callBack);
		netType = TYPE_NET_NEW;
		BusinessManager.getInstance().setCurrentTarget(TARGET_SHUTTER_ANGLE_ONE_BY_ONE);
		BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		// While scan state is 1, no second scan is started and the request fails with 903.
		if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
			if (callBack != null)
				callBack.onFail(903, null, null);
		} else {
			// Only 0 and 1 are tested, so every other connect state takes the scan-and-connect
			// branch.
			if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
				if (callBack != null)
					callBack.onFail(903, null, null);
			}

			else if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
				for (int i = 0; i < listLightCurtainMotor.size(); i++) {
					final LightCurtainMotorShutter light = listLightCurtainMotor.get(i);
					// With a null callback, per-device results are never seen, and success is
					// reported whatever each shutter did.
					light.sendShutterAngle(persent, null);
					// Progress text is the step string filled with the 1-based position and the
					// total, e.g. 2 and 5 for the second of five shutters.
					Intent intent = new Intent("progress_detail");
					intent.putExtra("key_progress_detail",
							String.format(BleApplication.getInstance().getContext().getString(R.string.step), (i + 1),
									listLightCurtainMotor.size()));
					BroadCastManager.getInstance().sendBroadCast(intent);

					// The stop flag is read only after the current device has been sent and
					// announced. Breaking out still reaches onSuccess below, so a stopped run
					// reports 200.
					if (OPGATTAdapter.getInstance().isStopSendCommandOneByOne())
						break;
					try {
						// Blocks the calling thread for 500 ms after every device, including the
						// last, so four shutters take about 2 s before success is reported.
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				if (callBack != null)
					callBack.onSuccess(200, null, null);

			} else {
				// scan connect
				OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {
						for (int i = 0; i < listLightCurtainMotor.size(); i++) {
							final LightCurtainMotorShutter light = listLightCurtainMotor.get(i);
							light.sendShutterAngle(persent, null);
							Intent intent = new Intent("progress_detail");
							intent.putExtra("key_progress_detail",
									String.format(BleApplication.getInstance().getContext().getString(R.string.step),
											(i + 1), listLightCurtainMotor.size()));
							BroadCastManager.getInstance().sendBroadCast(intent);

							if (OPGATTAdapter.getInstance().isStopSendCommandOneByOne())
								break;
							try {
								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}

						// Forwards the scan-and-connect result code instead of 200.
						if (callBack != null)
							callBack.onSuccess(resultCode, str, listFail);
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						// Unlike the other paths, callBack is not null-checked here, so it must be
						// non-null whenever a scan is needed.
						callBack.onFail(resultCode, str, listFail);
					}
				}, 10000, 3);
			}
		}
	}

	/**************** other ***********/
	// 42
	public void sendGradualChangeEnable(final BaseControlDevice temp, final boolean enable,
			final IMsgCallBack callBack) {
		// The cast happens before the callback is registered, so a device without
		// IMethod_GradualChange throws ClassCastException and no callback fires.
		final IMethod_GradualChange gradualChange = (IMethod_GradualChange) temp;
		OPGATTAdapter.getInstance().setTopCallBack(TARGET_SET_GRADUAL_CHANGE_ENABLE, callBack);
		netType = TYPE_NET_NEW;
		BusinessManager.getInstance().setCurrentTarget(TARGET_SET_GRADUAL_CHANGE_ENABLE);
		BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
			if (callBack != null)
				callBack.onFail(903, null, null);
		} else {
			if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
				if (callBack != null)
					callBack.onFail(903, null, null);
			}

			else if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
				gradualChange.sendGradualChangeEnable(enable, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {
						callBack.onSuccess(resultCode, str, listFail);
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						// The device's own failure code and details are replaced by 901.
						callBack.onFail(901, null, null);
					}
				});
			} else {
				// scan connect
				OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {

						gradualChange.sendGradualChangeEnable(enable, new IMsgCallBack() {

							@Override
							public void onSuccess(int resultCode, String str, List<?> listFail) {
								callBack.onSuccess(resultCode, str, listFail);
							}

							@Override
							public void onFail(int resultCode, String str, List<?> listFail) {
								callBack.onFail(901, null, null);
							}
						});

					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						callBack.onFail(resultCode, str, listFail);
					}
				}, 10000, 3);
			}
		}
	}

	// 43
	public void sendGradualChangeTime(final BaseControlDevice temp, final int time, final IMsgCallBack callBack) {
		final IMethod_GradualChange gradualChange = (IMethod_GradualChange) temp;
		OPGATTAdapter.getInstance().setTopCallBack(TARGET_SET_GRADUAL_TIME, callBack);
		netType = TYPE_NET_NEW;
		BusinessManager.getInstance().setCurrentTarget(TARGET_SET_GRADUAL_TIME);
		BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
			if (callBack != null)
				callBack.onFail(903, null, null);
		} else {
			if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
				if (callBack != null)
					callBack.onFail(903, null, null);
			}

			else if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
				gradualChange.sendGradualChangeTime(time, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {
						callBack.onSuccess(resultCode, str, listFail);
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						callBack.onFail(901, null, null);
					}
				});
			} else {
				// scan connect
				OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {

						gradualChange.sendGradualChangeTime(time, new IMsgCallBack() {

							@Override
							public void onSuccess(int resultCode, String str, List<?> listFail) {
								callBack.onSuccess(resultCode, str, listFail);
							}

							@Override
							public void onFail(int resultCode, String str, List<?> listFail) {
								callBack.onFail(901, null, null);
							}
						});
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						callBack.onFail(resultCode, str, listFail);
					}
				}, 10000, 3);
			}
		}
	}

	// 45
	public void sendReboot(final int netType, final BaseBLEDevice device, final IMsgCallBack callBack) {
		// The target must be set before it is read back for the callback registration.
		getInstance().setCurrentTarget(TARGET_REBOOT);
		OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), callBack);
		// The parameter shadows the field, so this. is needed to store it.
		this.netType = netType;
		// Type 1 uses the stored "newpwd" value, with "" if none is saved; any other type uses
		// PSD_DEFAULT.
		if (netType == TYPE_NET_NEW) {
			getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		} else {
			getInstance().setPsd(PSD_DEFAULT);
		}

		if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
			if (callBack != null)
				callBack.onFail(903, null, null);
		} else {
			if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
				if (callBack != null)
					callBack.onFail(903, null, null);
			}

			else if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
				// Reboot is sent without waiting for a reply, and success follows at once. A
				// device of neither type gets nothing sent but is still reported as a success.
				if (device instanceof BaseControlDevice)
					((BaseControlDevice) device).sendReboot();
				else if (device instanceof BridgeDevice)
					((BridgeDevice) device).sendRebootOneDevice();
				callBack.onSuccess(200, null, null);
			} else {
				// scan connect
				OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {

						if (device instanceof BaseControlDevice)
							((BaseControlDevice) device).sendReboot();
						else if (device instanceof BridgeDevice)
							((BridgeDevice) device).sendRebootOneDevice();

						callBack.onSuccess(resultCode, str, listFail);
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						callBack.onFail(resultCode, str, listFail);
					}
				}, 10000, 3);
			}
		}
	}

	// 46
	public void sendSensorDelayTimeChangeOneByOne(final List<Sensor> listSensor, final int timeSecond,
			final IMsgCallBack callBack) {
		OPGATTAdapter.getInstance().setTopCallBack(TARGET_SENSOR_DELAY_ONE_BY_ONE, callBack);
		netType = TYPE_NET_NEW;
		BusinessManager.getInstance().setCurrentTarget(TARGET_SENSOR_DELAY_ONE_BY_ONE);
		BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
			// The one-by-one methods reset the target to -1 on every early failure; the
			// single-device methods leave it set.
			setCurrentTarget(TARGET_NONE);
			if (callBack != null)
				callBack.onFail(903, null, null);
		} else {
			if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
				setCurrentTarget(TARGET_NONE);
				if (callBack != null)
					callBack.onFail(903, null, null);
			}

			else if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
				doSensorDelayTimeChangeOneByOne(listSensor, timeSecond, callBack);
			} else {
				// scan connect
				OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
				OPGATTAdapter.getInstance().disConnect();

				OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {

						doSensorDelayTimeChangeOneByOne(listSensor, timeSecond, callBack);
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						BusinessManager.this.setCurrentTarget(TARGET_NONE);
						if (callBack != null)
							callBack.onFail(resultCode, str, listFail);
					}
				}, 10000, 3);
			}
		}
	}

	private void doSensorDelayTimeChangeOneByOne(final List<Sensor> listSensor, final int timeSecond,
			final IMsgCallBack callBack) {
		// The connect state alone is not enough here; if no device is recorded as connected, the
		// run ends with 903.
		if (DeviceManager.getInstance().getConnectDevice() == null) {
			setCurrentTarget(TARGET_NONE);
			callBack.onFail(903, null, null);
			return;
		}
		// A null or empty list reports 200 at once and leaves the current target at the value the
		// caller set.
		if (listSensor == null || listSensor.size() == 0) {
			callBack.onSuccess(200, null, null);
			return;
		}

		// Collects the sensors that used up their attempts; passed to onFail at the end.
		final List failLightList = new ArrayList();
		curFailTimes = 0;
		curDeviceNum = 0;

		// Progress for the first sensor is broadcast before its command is sent.
		Intent intent = new Intent("progress_detail");
		intent.putExtra("key_progress_detail", String
				.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, listSensor.size()));
		BroadCastManager.getInstance()
				.sendBroadCast(intent);
		LogUtils.d("Jas", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, listSensor.size()));
		// The first sensor is reached through an IMethod_Sensor cast, while later sensors and
		// retries are called as Sensor directly. Every list element must satisfy both.
		final IMethod_Sensor sensorMethod = (IMethod_Sensor) listSensor.get(curDeviceNum);
		sensorMethod.sendPirSensorDelayTime(0, timeSecond, new IMsgCallBack() {

			@Override
			public void onSuccess(int resultCode, String str, List<?> listFail) {
				nextTest();
			}

			// Advances to the next sensor. Past the end it reports 200 if nothing failed,
			// otherwise 901 with the sensors that used up their attempts.
			private void nextTest() {
				curDeviceNum++;
				if (curDeviceNum < listSensor.size()) {
					Intent intent = new Intent("progress_detail");
					intent.putExtra("key_progress_detail",
							String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, listSensor.size()));
					LogUtils.d("Jas", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, listSensor.size()));
					BroadCastManager.getInstance().sendBroadCast(intent);

					try {
						// The same 320 ms pause separates sensors and retries, and it runs on
						// whatever thread delivers the reply.
						Thread.sleep(320);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					Sensor sensor = listSensor.get(curDeviceNum);
					// Passing this means one callback object handles every sensor's reply, so
					// curDeviceNum alone decides which sensor a reply or retry refers to. Only one
					// run can be in progress at a time.
					sensor.sendPirSensorDelayTime(0, timeSecond, this);
				} else {
					BusinessManager.this.setCurrentTarget(TARGET_NONE);
					if (failLightList.size() == 0)
						callBack.onSuccess(200, null, null);
					else
						callBack.onFail(901, null, failLightList);
				}
			}

			@Override
			public void onFail(int resultCode, String str, List<?> listFail) {

				// curFailTimes counts failures over the whole run and is reset only when a run
				// starts. If the first sensor fails twice and then succeeds, the next sensor's
				// first failure brings the count to 3, and that sensor is added to the fail list
				// without a retry.
				curFailTimes++;
				// A sensor is retried while the run-wide count stays below 3.
				if (curFailTimes < 3) {
					try {
						Thread.sleep(320);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					listSensor.get(curDeviceNum).sendPirSensorDelayTime(0, timeSecond, this);
				} else {
					// The target is cleared here, yet nextTest still sends to the remaining
					// sensors.
					BusinessManager.this.setCurrentTarget(TARGET_NONE);

					Sensor light = listSensor.get(curDeviceNum);
					failLightList.add(light);
					nextTest();
				}

			}
		});
	}

	// 63
	public void sendResetMode(final Light light, final int resetMode, final IMsgCallBack callBack) {
		OPGATTAdapter.getInstance().setTopCallBack(TARGET_SET_RESET_MODE, callBack);
		netType = TYPE_NET_NEW;
		BusinessManager.getInstance().setCurrentTarget(TARGET_SET_RESET_MODE);
		BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
			if (callBack != null)
				callBack.onFail(903, null, null);
		} else {
			if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
				if (callBack != null)
					callBack.onFail(903, null, null);
			}

			else if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
				light.sendResetMode(resetMode, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {
						// The cached reset mode changes only after the device confirms.
						light.setResetMode(resetMode);
						callBack.onSuccess(resultCode, str, listFail);
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						callBack.onFail(901, null, null);
					}
				});
			} else {
				// scan connect
				OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {

						light.sendResetMode(resetMode, new IMsgCallBack() {

							@Override
							public void onSuccess(int resultCode, String str, List<?> listFail) {
								light.setResetMode(resetMode);
								callBack.onSuccess(resultCode, str, listFail);
							}

							@Override
							public void onFail(int resultCode, String str, List<?> listFail) {
								callBack.onFail(901, null, null);
							}
						});
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						callBack.onFail(resultCode, str, listFail);
					}
				}, 10000, 3);
			}
		}
	}

	// 64
	public void sendResetModeOneByOne(final List<Light> listLight, final int resetMode, final IMsgCallBack callBack) {
		OPGATTAdapter.getInstance().setTopCallBack(TARGET_SET_RESET_MODE_ONE_BY_ONE, callBack);
		netType = TYPE_NET_NEW;
		BusinessManager.getInstance().setCurrentTarget(TARGET_SET_RESET_MODE_ONE_BY_ONE);
		BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
			setCurrentTarget(TARGET_NONE);
			if (callBack != null)
				callBack.onFail(903, null, null);
		} else {
			if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
				setCurrentTarget(TARGET_NONE);
				if (callBack != null)
					callBack.onFail(903, null, null);
			}

			else if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
				// Same sequence as the sensor run: a list of lights handled one at a time.
				doResetModeSetOneByOne(listLight, resetMode, callBack);
			} else {
				// scan connect
				OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
				OPGATTAdapter.getInstance().disConnect();

				OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {

						doResetModeSetOneByOne(listLight, resetMode, callBack);
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						BusinessManager.this.setCurrentTarget(TARGET_NONE);
						if (callBack != null)
							callBack.onFail(resultCode, str, listFail);
					}
				}, 10000, 3);
			}
		}
	}

	// 47
	public void setStartUpLevelForLight(final Light light, final int type, final int level, final int temp,
			final int switchstate, final int angelhorizontal, final int vernierposition, final IMsgCallBack callBack) {
		OPGATTAdapter.getInstance().setTopCallBack(TARGET_SET_START_DIM, callBack);
		netType = TYPE_NET_NEW;
		BusinessManager.getInstance().setCurrentTarget(TARGET_SET_START_DIM);
		BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
			if (callBack != null)
				callBack.onFail(903, null, null);
		} else {
			if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
				if (callBack != null)
					callBack.onFail(903, null, null);
			}

			else if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
				light.sendStartUp(type, level, temp, switchstate, angelhorizontal, vernierposition, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {
						// Local light values are updated only after the device confirms the
						// start-up setting. On failure they keep their old values.
						setLightValue(light, type, level, temp, switchstate, angelhorizontal, vernierposition);

						callBack.onSuccess(resultCode, str, listFail);
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						callBack.onFail(901, null, null);
					}
				});
			} else {
				// scan connect
				OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {

						light.sendStartUp(type, level, temp, switchstate, angelhorizontal, vernierposition,
								new IMsgCallBack() {

									@Override
									public void onSuccess(int resultCode, String str, List<?> listFail) {
										setLightValue(light, type, level, temp, switchstate, angelhorizontal,
												vernierposition);
										callBack.onSuccess(resultCode, str, listFail);
									}

									@Override
									public void onFail(int resultCode, String str, List<?> listFail) {
										callBack.onFail(901, null, null);
									}
								});
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						callBack.onFail(resultCode, str, listFail);
					}
				}, 10000, 3);
			}
		}
	}

	// 48
	public void sendCO2ReportRules(final SensorDaylightCO2 sensorDaylightCO2, final int reportRules,
			final IMsgCallBack callBack) {
		OPGATTAdapter.getInstance().setTopCallBack(TARGET_SET_CO2_REPORT, callBack);

		netType = TYPE_NET_NEW;
		BusinessManager.getInstance().setCurrentTarget(TARGET_SET_CO2_REPORT);
		BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
			if (callBack != null)
				callBack.onFail(903, null, null);
		} else {
			if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
				if (callBack != null)
					callBack.onFail(903, null, null);
			}

			else if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
				// The device's failure code is replaced by 901 on this path as well.
				sensorDaylightCO2.sendCO2ReportRules(reportRules, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {
						callBack.onSuccess(resultCode, str, listFail);
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						callBack.onFail(901, null, null);
					}
				});
			} else {
				// scan connect
				OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {

						sensorDaylightCO2.sendCO2ReportRules(reportRules, new IMsgCallBack() {

							@Override
							public void onSuccess(int resultCode, String str, List<?> listFail) {
								callBack.onSuccess(resultCode, str, listFail);
							}

							@Override
							public void onFail(int resultCode, String str, List<?> listFail) {
								callBack.onFail(901, null, null);
							}
						});

					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						callBack.onFail(resultCode, str, listFail);
					}
				}, 10000, 3);
			}
		}
	}


    /*
     * Entry points for sensor and light commands. Each one checks scan and GATT state, connects if
     * needed, and then forwards to the device object.
     */


    /**
     * The report-rule senders share one rule. A running scan, or connect state 0, fails with 903.
     * State 1 sends right away. Any other state scans and connects first, then sends.
     */
    public void sendVOCReportRules(SensorDaylightCO2 sensorDaylightCO2, final int rule, IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_SET_VOC_REPORT, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_SET_VOC_REPORT);
        // The password is reloaded from preferences on every call, so a changed value is used
        // without a restart.
        String password = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(password);
        // A scan already in progress is refused rather than joined.
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            // callBack may be null only on these early exits. Once a send is issued, the wrappers
            // call it without a null check.
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
            sensorDaylightCO2.sendVOCReportRules(rule, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    callBack.onSuccess(code, msg, data);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    // A device-level failure always reaches the caller as 901 with no message or
                    // data, whatever code the device gave.
                    callBack.onFail(901, null, null);
                }
            });
        } else {
            // The 10000 and 3 passed here are the same for every scan-and-connect call in this
            // class.
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    sensorDaylightCO2.sendVOCReportRules(rule, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> data) {
                            callBack.onSuccess(code, msg, data);
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> data) {
                            callBack.onFail(901, null, null);
                        }
                    });
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    // A scan or connect failure passes its own code, message and data through
                    // unchanged, unlike the 901 used for send failures.
                    callBack.onFail(code, msg, data);
                }
            }, 10000, 3);
        }
    }

    public void sendPM25ReportRules(SensorDaylightPM25 sensorDaylightPM25, final int rule, IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_SET_PM25_REPORT, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_SET_PM25_REPORT);
        String password = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(password);
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
            sensorDaylightPM25.sendPM25ReportRules(rule, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    callBack.onSuccess(code, msg, data);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(901, null, null);
                }
            });
        } else {
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    sensorDaylightPM25.sendPM25ReportRules(rule, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> data) {
                            callBack.onSuccess(code, msg, data);
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> data) {
                            callBack.onFail(901, null, null);
                        }
                    });
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(code, msg, data);
                }
            }, 10000, 3);
        }
    }

    public void sendTempHumidityReportRules(IMethod_Report_TempHumidty iMethodReportTempHumidty, final int rule, IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_SET_TEMP_HUMIDITY_REPORT, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_SET_TEMP_HUMIDITY_REPORT);
        String password = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(password);
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {

            iMethodReportTempHumidty.sendTempHumiReportRules(rule, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    callBack.onSuccess(code, msg, data);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(901, null, null);
                }
            });
        } else {
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {

                    iMethodReportTempHumidty.sendTempHumiReportRules(rule, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> data) {
                            callBack.onSuccess(code, msg, data);
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> data) {
                            callBack.onFail(901, null, null);
                        }
                    });
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(code, msg, data);
                }
            }, 10000, 3);
        }
    }

    public void sendLuxReportRules(IMethod_Report_Lux iMethodReportLux, final int rule, IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_SET_LUX_REPORT, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_SET_LUX_REPORT);
        String password = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(password);
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {

            iMethodReportLux.sendLuxReportRules(rule, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    callBack.onSuccess(code, msg, data);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(901, null, null);
                }
            });
        } else {
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {

                    iMethodReportLux.sendLuxReportRules(rule, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> data) {
                            callBack.onSuccess(code, msg, data);
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> data) {
                            callBack.onFail(901, null, null);
                        }
                    });
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    callBack.onFail(code, msg, data);
                }
            }, 10000, 3);
        }
    }

    //上电等级设置

    public void sendPowerOnLevelOneByOne(List<Light> detectLights, final int type, final int bright, final int cct, final int showstate, final int angelhorizontal, final int angelvertical, IMsgCallBack callBack) {
        // Every entry registers its callback and target code before the state checks, so they are
        // in place even when the call then fails with 903.
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_POWER_ON_LEVEL_ONE_BY_ONE, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_POWER_ON_LEVEL_ONE_BY_ONE);

        String password = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(password);

        // Unlike the report-rule senders, every exit from this method clears the current target
        // back to -1.
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            setCurrentTarget(TARGET_NONE);
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }

        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
            setCurrentTarget(TARGET_NONE);
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
            doPowerOnLevelSetOneByOne(detectLights, type, bright, cct, showstate, angelhorizontal, angelvertical, callBack);
        } else {
            // Before rescanning, the connect state type is set to 2 and the existing GATT link is
            // dropped.
            OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
            OPGATTAdapter.getInstance().disConnect();
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    doPowerOnLevelSetOneByOne(detectLights, type, bright, cct, showstate, angelhorizontal, angelvertical, callBack);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    setCurrentTarget(TARGET_NONE);
                    if (callBack != null) {
                        callBack.onFail(code, msg, data);
                    }
                }
            }, 10000, 3);
        }
    }

    /**
     * Follows the same per-light pattern as doPowerOnLevelSetOneByOne: up to 3 attempts per light,
     * 320 ms pauses, and 200 or 901 with the failed lights at the end.
     */
    private void doResetModeSetOneByOne(final List<Light> detectLights, final int resetMode, final IMsgCallBack callBack) {
        if (DeviceManager.getInstance().getConnectDevice() == null) {
            setCurrentTarget(TARGET_NONE);
            callBack.onFail(903, null, null);
            return;
        }

        if (detectLights == null || detectLights.size() == 0) {
            callBack.onSuccess(200, null, null);
            return;
        }
        final List<Light> failLightList = new ArrayList<Light>();
        curFailTimes = 0;
        curDeviceNum = 0;

        Intent intent = new Intent("progress_detail");
        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, detectLights.size()));
        BroadCastManager.getInstance().sendBroadCast(intent);
        LogUtils.d("Jas", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, detectLights.size()));
        final Light light = detectLights.get(curDeviceNum);
        light.sendResetMode(resetMode, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> data) {
                // The reset mode is stored on the Light only after the device acknowledged it.
                detectLights.get(curDeviceNum).setResetMode(resetMode);
                nextTest();
            }

            private void nextTest() {
                curDeviceNum++;
                if (curDeviceNum < detectLights.size()) {
                    Intent intent = new Intent("progress_detail");
                    intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, detectLights.size()));
                    LogUtils.d("Jas", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, detectLights.size()));

                    BroadCastManager.getInstance().sendBroadCast(intent);

                    try {
                        Thread.sleep(320);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    final Light light = detectLights.get(curDeviceNum);
                    light.sendResetMode(resetMode, this);
                } else {
                    setCurrentTarget(TARGET_NONE);
                    if (failLightList.size() == 0) {
                        callBack.onSuccess(200, null, null);
                    } else {
                        callBack.onFail(901, null, failLightList);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg, List<?> data) {
                curFailTimes++;
                if (curFailTimes < 3) {
                    try {
                        Thread.sleep(320);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    detectLights.get(curDeviceNum).sendResetMode(resetMode, this);
                } else {
                    setCurrentTarget(TARGET_NONE);
                    Light failLight = detectLights.get(curDeviceNum);
                    failLightList.add(failLight);
                    nextTest();
                }
            }
        });
    }

    /**
     * Sends the start-up setting to each light in turn and waits for that light's reply before
     * moving on. Each light gets up to 3 attempts, with a 320 ms pause before every retry and
     * before every next light. The caller gets 200 if every light succeeded, otherwise 901 with
     * the failed lights as data.
     */
    private void doPowerOnLevelSetOneByOne(final List<Light> detectLights, final int type, final int bright, final int cct, final int showstate, final int angelhorizontal, final int angelvertical, final IMsgCallBack callBack) {
        // With no connected device the batch stops with 903 before any light is touched.
        if (DeviceManager.getInstance().getConnectDevice() == null) {
            setCurrentTarget(TARGET_NONE);
            callBack.onFail(903, null, null);
            return;
        }

        // A null or empty list reports 200 at once. The current target is left as the caller set
        // it.
        if (detectLights == null || detectLights.size() == 0) {
            callBack.onSuccess(200, null, null);
            return;
        }
        final List<Light> failLightList = new ArrayList<Light>();
        curFailTimes = 0;
        curDeviceNum = 0;

        Intent intent = new Intent("progress_detail");
        // The step text is formatted from the 1-based position and the list size. For the second
        // of five lights that is 2 and 5.
        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, detectLights.size()));
        BroadCastManager.getInstance().sendBroadCast(intent);
        LogUtils.d("Jas", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, detectLights.size()));
        final Light light = detectLights.get(curDeviceNum);

        light.sendStartUp(type, bright, cct, showstate, angelhorizontal, angelvertical, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> data) {

                // The values are applied to the Light object only after the device has
                // acknowledged them, so a failed light keeps its old values.
                setLightValue(detectLights.get(curDeviceNum), type, bright, cct, showstate, angelhorizontal, angelvertical);
                nextTest();
            }

            private void nextTest() {
                curDeviceNum++;
                if (curDeviceNum < detectLights.size()) {
                    Intent intent = new Intent("progress_detail");
                    intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, detectLights.size()));
                    LogUtils.d("Jas", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, detectLights.size()));

                    BroadCastManager.getInstance().sendBroadCast(intent);

                    // The pause blocks whichever thread delivered the reply. Five lights add at
                    // least 4 × 320 = 1280 ms of pauses even with no retries.
                    try {
                        Thread.sleep(320);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    final Light light = detectLights.get(curDeviceNum);
                    // Passing this keeps the same handler, so the next light's reply reaches the
                    // same retry and advance logic.
                    light.sendStartUp(type, bright, cct, showstate, angelhorizontal, angelvertical, this);
                } else {
                    // The target is cleared before the final callback, whatever the result.
                    setCurrentTarget(TARGET_NONE);
                    if (failLightList.size() == 0) {
                        callBack.onSuccess(200, null, null);
                    } else {
                        callBack.onFail(901, null, failLightList);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg, List<?> data) {
                curFailTimes++;
                // The 320 ms pause also comes before a retry. After the third failure the light is
                // recorded as failed and the batch moves on instead of aborting.
                if (curFailTimes < 3) {
                    try {
                        Thread.sleep(320);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    detectLights.get(curDeviceNum).sendStartUp(type, bright, cct, showstate, angelhorizontal, angelvertical, this);
                } else {
                    setCurrentTarget(TARGET_NONE);
                    Light failLight = detectLights.get(curDeviceNum);
                    failLightList.add(failLight);
                    nextTest();
                }
            }
        });
    }

    /**
     * The caller's callback is handed to the device directly, so device codes reach the caller
     * without the 901 remapping used by the report-rule senders.
     */
    public void sendSourceTypeVersionQuery(final BaseControlDevice device, final int sourceNum, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_SOURCETYPE_VERSION_QUERY, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_SOURCETYPE_VERSION_QUERY);
        String password = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(password);
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }

        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
            device.sendSourceTypeVersionQuery(sourceNum, callBack);
        } else {
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    device.sendSourceTypeVersionQuery(sourceNum, callBack);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    if (callBack != null) {
                        callBack.onFail(code, msg, data);
                    }
                }
            }, 10000, 3);
        }
    }

    public void queryDevicesSourceTypeVersion(final List<BaseControlDevice> queryList, final boolean leRetry, final IMsgCallBack callBack) {
        // Targets 10 and 11 are kept as they are, so a query started inside those flows does not
        // overwrite them. The top callback is still registered under 55.
        if (getInstance().getCurrentTarget() != TARGET_MESH_OTA && getInstance().getCurrentTarget() != TARGET_SINGLE_OTA) {
            getInstance().setCurrentTarget(TARGET_GROUP_SOURCETYPE_VERSION_QUERY);
        }
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_GROUP_SOURCETYPE_VERSION_QUERY, callBack);
        netType = TYPE_NET_NEW;
        String password = (String) SPUtils.get("newpwd", "");
        getInstance().setPsd(password);
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }

        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
            // The brief list is rebuilt from queryList, without a flag, before the first quick
            // search, so entries from an earlier query do not linger.
            DeviceManager.getInstance().initBriefList();
            for (int i = 0; i < queryList.size(); i++) {
                DeviceManager.getInstance().addOrUpdateBriefScanDevice(queryList.get(i), false);
            }
            nowSourceTypeNum = 0;
            if (null != DeviceManager.getInstance().getConnectDevice()) {
                // Success and failure both move on to nextSourceTypeCheck, so a failed quick
                // search at index 0 does not stop the sequence.
                DeviceManager.getInstance().getConnectDevice().sourceTypeVersionSearchQuick(nowSourceTypeNum, true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String msg, List<?> data) {
                        nextSourceTypeCheck(queryList, callBack);
                    }

                    @Override
                    public void onFail(int code, String msg, List<?> data) {
                        nextSourceTypeCheck(queryList, callBack);
                    }
                });
            } else {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            }

        } else {
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    DeviceManager.getInstance().initBriefList();
                    for (int i = 0; i < queryList.size(); i++) {
                        DeviceManager.getInstance().addOrUpdateBriefScanDevice(queryList.get(i), false);
                    }
                    nowSourceTypeNum = 0;
                    if (null != DeviceManager.getInstance().getConnectDevice()) {
                        DeviceManager.getInstance().getConnectDevice().sourceTypeVersionSearchQuick(nowSourceTypeNum, leRetry, new IMsgCallBack() {
                            @Override
                            public void onSuccess(int code, String msg, List<?> data) {
                                nextSourceTypeCheck(queryList, callBack);
                            }

                            @Override
                            public void onFail(int code, String msg, List<?> data) {
                                nextSourceTypeCheck(queryList, callBack);
                            }
                        });
                    } else {
                        if (callBack != null) {
                            callBack.onFail(903, null, null);
                        }
                    }

                }

                @Override
                public void onFail(int code, String msg, List<?> data) {
                    if (callBack != null) {
                        callBack.onFail(code, null, null);
                    }
                }
            }, 10000, 3);
        }
    }

    /**
     * Decides whether one more source type index is queried. The largest count is taken over every
     * device's version map size and its sourcetypeNum, with a floor of 1, so an empty list still
     * counts as 1 and queries nothing beyond index 0.
     */
    private void nextSourceTypeCheck(List<BaseControlDevice> queryList, IMsgCallBack callBack) {
        // Example: one device has 2 map entries, another has sourcetypeNum 3. Then maxSourceNum is
        // 3, and with nowSourceTypeNum at 0 the check 3 - 1 > 0 holds, so index 1 is queried next.
        int maxSourceNum = 1;
        for (BaseControlDevice info : queryList) {                          /********根据所有被检测设备中sourceTypeNum的最大值 作为所要概要查询的参考****/
            maxSourceNum = Math.max(maxSourceNum, info.getSourceTypeVersionMap().size());
            maxSourceNum = Math.max(maxSourceNum, info.getSourcetypeNum());
        }
        LogUtils.d("Jastl", "maxSourceTypeNum:" + maxSourceNum + " nowSourceTypeNum:" + nowSourceTypeNum);
        if (maxSourceNum - 1 > nowSourceTypeNum) {
            nowSourceTypeNum += 1;
            LogUtils.d("Jastl", "需要概要查询的sourceTypeNum：" + nowSourceTypeNum);
            // From here the caller's callback goes straight to the device, so its result is not
            // routed back through this check.
            DeviceManager.getInstance().getConnectDevice().sourceTypeVersionSearchQuick(nowSourceTypeNum, true, callBack);
        } else {
            // Reached whenever no further index is due, so the caller sees 200 even when the index
            // 0 query failed.
            LogUtils.d("Jastl", "是否需要升级 查询成功=============================  没有需要概要查询的sourceTypeNum");
            if (callBack != null) {
                callBack.onSuccess(200, null, null);
            }
        }
    }


    /*
     * Each public command follows one pattern. It registers callBack under a numeric target and
     * reloads the stored password. It fails with 903 while a scan is running or when the connect state
     * is 0. It sends directly when the connect state is 1, and for any other state it scans and
     * connects first.
     */


    /**
     * Queries firmware versions of the scanned devices of the given class and SKU,
     * or of all scanned devices when both are 0.
     */
    public void queryOnlyVersionOrAllSourceType(final short cls, final short sku, boolean leRetry, final IMsgCallBack callBack) {
        LogUtils.d("Jas", "开始组播查询设备子固件版本: cls = " + cls + " sku = " + sku);
        final List<BaseControlDevice> notSupportSourceTypeList = new ArrayList();
        final List<BaseControlDevice> supportSourceTypeList = new ArrayList();
        List<BaseControlDevice> scanDevicesList = DeviceManager.getInstance().getBleList(false);
        for (int i = 0; i < scanDevicesList.size(); i++) {
            BaseControlDevice tempDevice = scanDevicesList.get(i);
            // cls and sku both 0 select every scanned device. Otherwise both must match the
            // device.
            if (cls == 0 && sku == 0) {
                // firmware below 4266 does not support source type queries
                if (tempDevice.getVersion() < 4266) {
                    notSupportSourceTypeList.add(tempDevice);
                } else {
                    supportSourceTypeList.add(tempDevice);
                }
                // Every selected device is written back to the brief scan list before any query
                // starts.
                DeviceManager.getInstance().addOrUpdateBriefScanDevice(tempDevice,false);
            } else {
                if (cls == tempDevice.getProductClass() && sku == tempDevice.getProductSku()) {
                    if (tempDevice.getVersion() < 4266) {
                        notSupportSourceTypeList.add(tempDevice);
                    } else {
                        supportSourceTypeList.add(tempDevice);
                    }
                    DeviceManager.getInstance().addOrUpdateBriefScanDevice(tempDevice,false);
                }
            }
        }
        LogUtils.d("jas", "不支持sourcetype的设备 notSupportSourceTypeList:" + notSupportSourceTypeList.size());
        LogUtils.d("jas", "支持sourcetype的设备 supportSourceTypeList:" + supportSourceTypeList.size());
        // Old-firmware devices are queried first and newer ones only after that query ends. With
        // no old devices, the newer list goes straight to the source-type query, even when it is
        // also empty.
        if (ListUtil.isEmpty(notSupportSourceTypeList)) {
            queryDevicesSourceTypeVersion(supportSourceTypeList, leRetry, callBack);
        } else {
            queryDevicesVersion(notSupportSourceTypeList, leRetry, new IMsgCallBack() {
                @Override
                public void onSuccess(int errorcode, String errormsg, List argv) {
                    // No newer devices remain, so the old-firmware result ends the run and is
                    // reported as 200.
                    if (supportSourceTypeList.size() == 0) {
                        LogUtils.d("Jas", "不支持soucetype设备查询成功，支持的设备数目为0，成功");
                        if (callBack != null) {
                            callBack.onSuccess(200, errormsg, argv);
                        }
                    } else {
                        LogUtils.d("Jas", "不支持soucetype设备查询成功，开始查询支持sourcetype的设备" + supportSourceTypeList.size());
                        // The caller's callback goes straight to the source-type query, so its
                        // result codes pass through unchanged.
                        queryDevicesSourceTypeVersion(supportSourceTypeList, leRetry, callBack);
                    }
                }

                @Override
                public void onFail(int errorcode, String errormsg, List argv) {
                    // A failure of the old-firmware query does not stop the run. With no newer
                    // devices left, it is reported as onSuccess 200, the same as a success.
                    if (supportSourceTypeList.size() == 0) {
                        LogUtils.d("Jas", "不支持soucetype设备查询失败，支持的设备数目为0，成功");
                        if (callBack != null) {
                            callBack.onSuccess(200, errormsg, argv);
                        }
                    } else {
                        LogUtils.d("Jas", "不支持soucetype设备查询失败，开始查询支持sourcetype的设备" + supportSourceTypeList.size());
                        queryDevicesSourceTypeVersion(supportSourceTypeList, leRetry, callBack);
                    }
                }
            });
        }
    }

    /**
     * Queries firmware versions of the scanned devices of the given class and SKU, picking the
     * query by the cloud version of that SKU. A failed query is reported through onSuccess with code 901.
     */
    public void queryOnlyVersionOrAllSourceTypeCheckVersion(final short cls, final short sku, boolean leRetry, final IMsgCallBack callBack) {
        LogUtils.d("Jas", "mesh升级等待很长时间，查询版本号度设备: cls = " + cls + " sku = " + sku);
        List<BaseControlDevice> DeviceList = new ArrayList();
        List<BaseControlDevice> scanDevicesList = DeviceManager.getInstance().getBleList(false);
        for (BaseControlDevice tempDevice : scanDevicesList) {
            {
                // Only exact class and SKU matches are queried. Unlike the method above, 0 and 0
                // do not select all devices.
                if (cls == tempDevice.getProductClass() && sku == tempDevice.getProductSku()) {
                    DeviceList.add(tempDevice);
                    // Matched devices are written back to the brief scan list before the query.
                    DeviceManager.getInstance().addOrUpdateBriefScanDevice(tempDevice,false);
                }
            }
        }
        int resversion = OTAMaganer.getInstance().getSkuCloudVersion(cls, sku, 0);
        // The query is chosen by the cloud version of the SKU, not by each device's own version.
        // Every matched device gets the same query: the plain one below 4266, the source-type one
        // from 4266 up.
        if (resversion < 4266) {
            queryDevicesVersion(DeviceList, leRetry, new IMsgCallBack() {
                @Override
                public void onSuccess(int errorcode, String errormsg, List argv) {
                    if (callBack != null) {
                        callBack.onSuccess(200, errormsg, argv);
                    }
                }

                @Override
                public void onFail(int errorcode, String errormsg, List argv) {
                    if (callBack != null) {
                        // A failed query is still delivered through onSuccess, with code 901 in
                        // place of 200. This method never calls onFail, so callers must check the
                        // code to tell success from failure.
                        callBack.onSuccess(901, errormsg, argv);
                    }
                }
            });
        } else {
            queryDevicesSourceTypeVersion(DeviceList, leRetry, new IMsgCallBack() {
                @Override
                public void onSuccess(int errorcode, String errormsg, List argv) {
                    if (callBack != null) {
                        callBack.onSuccess(200, errormsg, argv);
                    }
                }

                @Override
                public void onFail(int errorcode, String errormsg, List argv) {
                    if (callBack != null) {
                        callBack.onSuccess(901, errormsg, argv);
                    }
                }
            });
        }
    }


    /**
     * Returns false while the current target is one of the listed codes, and true for every other
     * value, including the -1 set after a failed min-temp run.
     */
    public boolean isAllowProcessData() {
        if (getCurrentTarget() == 2 || getCurrentTarget() == 0 || getCurrentTarget() == 7
                || getCurrentTarget() == 13 || getCurrentTarget() == 24 || getCurrentTarget() == 6
                || getCurrentTarget() == 20 || getCurrentTarget() == 17 || getCurrentTarget() == 35
                || getCurrentTarget() == 10 || getCurrentTarget() == 17 || getCurrentTarget() == 11
                || getCurrentTarget() == 53 || getCurrentTarget() == 55
        ) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Spot lights take show state and both angles instead of cct, so cct is ignored for them. The
     * light is written back to the BLE list after the fields change.
     */
    private void setLightValue(Light light, int type, int brightness, int cct, int showstate, int Anglehor, int angelVert) {
        light.setStartUpBright(brightness);
        light.setStartUpType(type);
        if (light instanceof LightRemoteControlSpotLight) {
            ((LightRemoteControlSpotLight) light).setStartUpShowstate(showstate);
            ((LightRemoteControlSpotLight) light).setStartUpAngelhorizontal(Anglehor);
            ((LightRemoteControlSpotLight) light).setStartUpAngelvertical(angelVert);
        } else {
            light.setStartUpCct(cct);
        }
        DeviceManager.getInstance().updateBleListItem(light);
    }


    /**
     * Sends a show-state command to a whole group through the device currently connected.
     */
    public void groupShowState(final int gpNo, final int showState, final IMsgCallBack callBack) {
        // The callback and current target are registered before any state check. An early 903
        // failure leaves them set to this command.
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_ALL_ROOM_SHOW_STATE, callBack);
        netType = TYPE_NET_NEW;
        BusinessManager.getInstance().setCurrentTarget(TARGET_ALL_ROOM_SHOW_STATE);
        // The password is read from preferences on every call, so a newly stored value is used
        // without a restart.
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        // Scan state 1 blocks the command outright: it fails with 903 instead of waiting for the
        // scan to end.
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                // The connect state can be 1 while no device is recorded. That case fails with 903
                // instead of throwing on the null device.
                if (DeviceManager.getInstance().getConnectDevice() == null) {
                    if (callBack != null) {
                        callBack.onFail(903, null, null);
                    }
                    return;
                }
                DeviceManager.getInstance().getConnectDevice().allGroupShowState(gpNo, showState);

                // Success is reported as soon as the group command is sent. No reply from the
                // devices is awaited.
                if(callBack!=null){
                    callBack.onSuccess(200, null,null);
                }

            } else {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errorcode, String errormsg, List<?> argv) {
                        // The connection can succeed while no device is recorded. Only then does
                        // the scan success turn into a 903 failure.
                        if (DeviceManager.getInstance().getConnectDevice() != null) {
                            DeviceManager.getInstance().getConnectDevice().allGroupShowState(gpNo, showState);
                            if (callBack != null) {
                                // The scan's own success code is forwarded here rather than a
                                // fixed 200.
                                callBack.onSuccess(errorcode, errormsg, argv);
                            }
                        } else if (callBack != null) {
                            callBack.onFail(903, null, null);
                        }
                    }

                    @Override
                    public void onFail(int errorcode, String errormsg, List<?> argv) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg, argv);
                        }
                    }
                }, 10 * 1000, 3);
            }
        }
    }


    /**
     * light is used without a null check, so it must be non-null. There is no connect-device check
     * here, unlike the group methods.
     */
    public void deviceShowState(final int showstate, final LightRemoteControlSpotLight light, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_SHOW_PROBE, callBack);
        netType = TYPE_NET_NEW;
        BusinessManager.getInstance().setCurrentTarget(TARGET_SHOW_PROBE);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                // The command is sent with a null callback, so the caller gets 200 whatever the
                // light does.
                light.SEND_SHOWSTATE(showstate, null);
                if(callBack!=null){
                    callBack.onSuccess(200, null,null);
                }
            } else {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errorcode, String errormsg, List<?> argv) {
                        light.SEND_SHOWSTATE(showstate, null);
                        if (callBack != null) {
                            callBack.onSuccess(errorcode, errormsg, argv);
                        }
                    }

                    @Override
                    public void onFail(int errorcode, String errormsg, List<?> argv) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg, argv);
                        }
                    }
                }, 10 * 1000, 3);
            }
        }
    }

    /**
     * Sends a horizontal angle to a whole group through the device currently connected.
     */
    public void groupHorizontalAngel(final int gpNo, final int angel, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_ALL_ROOM_HORIZONTAL_ANGEL, callBack);
        netType = TYPE_NET_NEW;
        BusinessManager.getInstance().setCurrentTarget(TARGET_ALL_ROOM_HORIZONTAL_ANGEL);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                if (DeviceManager.getInstance().getConnectDevice() == null) {
                    if (callBack != null) {
                        callBack.onFail(903, null, null);
                    }
                    return;
                }
                DeviceManager.getInstance().getConnectDevice().allGroupHorizontalAngel(gpNo, angel);
                if(callBack!=null){
                    callBack.onSuccess(200, null,null);
                }
            } else {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errorcode, String errormsg, List<?> argv) {
                        if (DeviceManager.getInstance().getConnectDevice() != null) {
                            DeviceManager.getInstance().getConnectDevice().allGroupHorizontalAngel(gpNo, angel);
                            if (callBack != null) {
                                callBack.onSuccess(errorcode, errormsg, argv);
                            }
                        } else if (callBack != null) {
                            callBack.onFail(903, null, null);
                        }
                    }

                    @Override
                    public void onFail(int errorcode, String errormsg, List<?> argv) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg, argv);
                        }
                    }
                }, 10 * 1000, 3);
            }
        }
    }

    /**
     * Sends a vertical angle to a whole group through the device currently connected.
     */
    public void groupVerticalAngel(final int gpNo, final int angel, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_ALL_ROOM_VERTICAL_ANGEL, callBack);
        netType = TYPE_NET_NEW;
        BusinessManager.getInstance().setCurrentTarget(TARGET_ALL_ROOM_VERTICAL_ANGEL);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                if (DeviceManager.getInstance().getConnectDevice() == null) {
                    if (callBack != null) {
                        callBack.onFail(903, null, null);
                    }
                    return;
                }
                DeviceManager.getInstance().getConnectDevice().allGroupVerticalAngel(gpNo, angel);
                if(callBack!=null){
                    callBack.onSuccess(200, null,null);
                }
            } else {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errorcode, String errormsg, List<?> argv) {
                        if (DeviceManager.getInstance().getConnectDevice() != null) {
                            DeviceManager.getInstance().getConnectDevice().allGroupVerticalAngel(gpNo, angel);
                            if (callBack != null) {
                                callBack.onSuccess(errorcode, errormsg, argv);
                            }
                        } else if (callBack != null) {
                            callBack.onFail(903, null, null);
                        }
                    }

                    @Override
                    public void onFail(int errorcode, String errormsg, List<?> argv) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg, argv);
                        }
                    }
                }, 10 * 1000, 3);
            }
        }
    }

    /**
     * Sends a horizontal angle to one spot light. Success is reported as 200 right after sending,
     * or with the scan's code after reconnecting.
     */
    public void deviceAngelHorizontol(final int angel, final LightRemoteControlSpotLight light, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_REMOTELIGHT_ANGEL, callBack);
        netType = TYPE_NET_NEW;
        BusinessManager.getInstance().setCurrentTarget(TARGET_REMOTELIGHT_ANGEL);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                light.SEND_ANGEL_HORIZONTAL(angel, null);
                if(callBack!=null){
                    callBack.onSuccess(200, null,null);
                }
            } else {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errorcode, String errormsg, List<?> argv) {
                        light.SEND_ANGEL_HORIZONTAL(angel, null);
                        if (callBack != null) {
                            callBack.onSuccess(errorcode, errormsg, argv);
                        }
                    }

                    @Override
                    public void onFail(int errorcode, String errormsg, List<?> argv) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg, argv);
                        }
                    }
                }, 10 * 1000, 3);
            }
        }
    }

    /**
     * Sends a vertical angle to one spot light. Success is reported in the same way as the
     * horizontal angle.
     */
    public void deviceAngelVertical(final int angel, final LightRemoteControlSpotLight light, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_REMOTELIGHT_ANGEL, callBack);
        netType = TYPE_NET_NEW;
        BusinessManager.getInstance().setCurrentTarget(TARGET_REMOTELIGHT_ANGEL);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                light.SEND_ANGEL_VERTICAL(angel, null);
                if(callBack!=null){
                    callBack.onSuccess(200, null,null);
                }
            } else {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errorcode, String errormsg, List<?> argv) {
                        light.SEND_ANGEL_VERTICAL(angel, null);
                        if (callBack != null) {
                            callBack.onSuccess(errorcode, errormsg, argv);
                        }
                    }

                    @Override
                    public void onFail(int errorcode, String errormsg, List<?> argv) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg, argv);
                        }
                    }
                }, 10 * 1000, 3);
            }
        }
    }

    /**
     * Asks one spot light to set its base line. The outcome is reported by the light's own reply.
     */
    public void deviceBaseLineSet(final LightRemoteControlSpotLight light, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_SET_BASELINE, callBack);
        netType = TYPE_NET_NEW;
        BusinessManager.getInstance().setCurrentTarget(TARGET_SET_BASELINE);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                // The caller's callback goes to the light itself, so the result comes from the
                // base-line command. Unlike the show-state and angle methods, no 200 is sent from
                // here.
                light.sendSetBaseLine(callBack);
            } else {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errorcode, String errormsg, List<?> argv) {
                        // The scan-and-connect result code is not passed on. Only the base-line
                        // command's outcome reaches callBack.
                        light.sendSetBaseLine(callBack);
                    }

                    @Override
                    public void onFail(int errorcode, String errormsg, List<?> argv) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg, argv);
                        }
                    }
                }, 10 * 1000, 3);
            }
        }
    }

    /**
     * Sends a minimum colour temperature to one dimming module, with the result reported through
     * the module's command.
     */
    public void deviceMinTemp(final int mintemp, final LightBleDimmingModule light, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(16, callBack);
        netType = TYPE_NET_NEW;
        BusinessManager.getInstance().setCurrentTarget(16);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                light.sendMinTemp(mintemp, callBack);
            } else {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errorcode, String errormsg, List<?> argv) {
                        // The scan-and-connect result code is not passed on. Only the min-temp
                        // command's outcome reaches callBack.
                        light.sendMinTemp(mintemp, callBack);
                    }

                    @Override
                    public void onFail(int errorcode, String errormsg, List<?> argv) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg, argv);
                        }
                    }
                }, 10 * 1000, 3);
            }
        }
    }


    /**
     * Sends the same minimum temperature to each module in lights through dodeviceMinTempOneByOne.
     * All failure paths here reset the current target.
     */
    public void deviceMinTempOneByOne(final int mintemp, final List<LightBleDimmingModule> lights, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(53, callBack);
        netType = TYPE_NET_NEW;
        BusinessManager.getInstance().setCurrentTarget(53);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));

        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            // Unlike the other command methods, this one resets the current target to -1 on every
            // failure path. A failed call therefore leaves isAllowProcessData returning true.
            setCurrentTarget(TARGET_NONE);
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                setCurrentTarget(TARGET_NONE);
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                dodeviceMinTempOneByOne(lights, mintemp, callBack);
            } else {
                // Before scanning, this method sets connect state type 2 and drops the existing
                // link. The other command methods scan without doing this.
                OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                OPGATTAdapter.getInstance().disConnect();
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int errorcode, String errormsg, List<?> argv) {
                        dodeviceMinTempOneByOne(lights, mintemp, callBack);
                    }

                    @Override
                    public void onFail(int errorcode, String errormsg, List<?> argv) {
                        // The target is cleared before the failure is reported, so a callback that
                        // checks isAllowProcessData already sees true.
                        setCurrentTarget(TARGET_NONE);
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg, argv);
                        }
                    }
                }, 10 * 1000, 3);
            }
        }
    }


    /*
     * App业务逻辑处理
     */


    /**
     * 设置最低色温 逐个设备操作
     * 如果有一个设备设置成功，mintemp会更新，及时更新列表
     *
     * @param lightBleDimmingModules 要设置的设备
     * @param mintemp                最低色温
     * @param iMsgCallBack           回调
     */
    public void dodeviceMinTempOneByOne(final List<LightBleDimmingModule> lightBleDimmingModules, final int mintemp, final IMsgCallBack iMsgCallBack) {
        // The connection check comes before the empty-list check. With no connected bridge, even a
        // null or empty list fails with 903, and the current target is cleared.
        if (DeviceManager.getInstance().getConnectDevice() == null) {
            setCurrentTarget(TARGET_NONE);
            iMsgCallBack.onFail(903, null, null);
            return;
        }
        // A null or empty list counts as success (200) with no progress broadcast. The counters
        // are left untouched.
        if (lightBleDimmingModules == null || lightBleDimmingModules.size() == 0) {
            iMsgCallBack.onSuccess(200, null, null);
            return;
        }
        final List<Light> failLightList = new ArrayList<>();
        // Both counters are reset only here, at the start of a run.
        curFailTimes = 0;
        curDeviceNum = 0;
        Intent progress = new Intent("progress_detail");
        // R.string.step is formatted with the 1-based position and the list size. For the first of
        // 4 devices the arguments are 1 and 4.
        String format = String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, lightBleDimmingModules.size());
        progress.putExtra("key_progress_detail", format);
        BroadCastManager.getInstance().sendBroadCast(progress);
        LogUtils.d("Jas", format);
        // Only the first device is addressed directly. Every later step is driven from the
        // callback below.
        final LightBleDimmingModule light = lightBleDimmingModules.get(curDeviceNum);
        light.sendMinTemp(mintemp, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> list) {

                // The cached minimum colour temperature and the list row change only after the
                // device reports success.
                setLightMinTempValue(lightBleDimmingModules.get(curDeviceNum), mintemp);
                nextTest();

            }

            // Advances the index. Once it passes the end, the target is cleared and the run
            // finishes with 200 when nothing failed, or 901 with the failed lights as the list.
            private void nextTest() {
                curDeviceNum++;
                if (curDeviceNum < lightBleDimmingModules.size()) {
                    Intent progress = new Intent("progress_detail");
                    String format = String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, lightBleDimmingModules.size());
                    progress.putExtra("key_progress_detail", format);
                    LogUtils.d("Jas", format);
                    BroadCastManager.getInstance().sendBroadCast(progress);
                    try {
                        // Pauses 320 ms on whichever thread delivers the callback before the next
                        // step.
                        Thread.sleep(320);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    lightBleDimmingModules.get(curDeviceNum).sendMinTemp(mintemp, this);
                } else {
                    setCurrentTarget(TARGET_NONE);
                    // Any device that reached the fail list turns the whole run into a 901, even
                    // if the others succeeded.
                    if (failLightList.size() == 0) {
                        iMsgCallBack.onSuccess(200, null, null);
                    } else {
                        iMsgCallBack.onFail(901, null, failLightList);
                    }

                }
            }

            @Override
            public void onFail(int code, String msg, List<?> list) {
                // curFailTimes is reset only at the start of the run. The third failure counted
                // moves the current device to the fail list and advances.
                curFailTimes++;
                if (curFailTimes < 3) {
                    try {
                        Thread.sleep(320);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    lightBleDimmingModules.get(curDeviceNum).sendMinTemp(mintemp, this);
                } else {
                    setCurrentTarget(TARGET_NONE);
                    // The fail list is typed as Light, so the entry is cast. An element that is
                    // not a Light would throw ClassCastException here.
                    Light failLight = (Light) lightBleDimmingModules.get(curDeviceNum);
                    failLightList.add(failLight);
                    nextTest();
                }
            }
        });

    }

    /**
     * Updates only the local model and refreshes its list row. Nothing is sent to the device.
     */
    private void setLightMinTempValue(LightBleDimmingModule light, int mintemp) {
        light.setMinTemp(mintemp);
        DeviceManager.getInstance().updateBleListItem(light);
    }

    /**
     * 设置截取角度
     *
     * @param tempV    截取角度
     * @param light    要设置的灯
     * @param callBack 回调
     */
    public void deviceCutPosition(final int tempV, final LightBleDimmingModuleSCR light, final IMsgCallBack callBack) {
        // The callback is registered under target 16 before any state check, so it is replaced
        // even when the call then fails at once.
        OPGATTAdapter.getInstance().setTopCallBack(16, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(16);
        // The password comes from the preference key "newpwd", defaulting to an empty string when
        // absent.
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        // Scan state 1 is logged elsewhere in this class as scanning. While a scan runs, the call
        // fails with 903 instead of starting another connection.
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            // Connect state 0 is logged elsewhere in this class as connecting, so a pending
            // connection also fails with 903.
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else {
                // Any state other than 1 triggers a scan-and-connect before sending. State 1 sends
                // at once. The arguments are a 10000 timeout and mode 3, the mode
                // rnotaSingleDevice uses for connecting to any mac.
                if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> list) {
                            // Only a null check guards the failure paths. A null callBack is still
                            // handed to sendCutPosition here and at the direct send below.
                            light.sendCutPosition(tempV, callBack);
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> list) {
                            if (callBack != null) {
                                callBack.onFail(code, msg, list);
                            }
                        }
                    }, 10000, 3);
                } else {
                    light.sendCutPosition(tempV, callBack);
                }
            }
        }
    }

    /**
     * 截取角度，逐个设备操作
     * 如果有一个设备设置成功，角度会更新，及时更新列表
     *
     * @param tempV                     截取角度
     * @param lightBleDimmingModuleSCRS 要设置的设备
     * @param iMsgCallBack              回调
     */
    public void deviceCutPositionOneByOne(final int tempV, final List<LightBleDimmingModuleSCR> lightBleDimmingModuleSCRS, final IMsgCallBack iMsgCallBack) {
        // Same preconditions as the colour temperature batch: no connected bridge gives 903 before
        // the list is examined.
        if (DeviceManager.getInstance().getConnectDevice() == null) {
            setCurrentTarget(TARGET_NONE);
            iMsgCallBack.onFail(903, null, null);
            return;
        }
        if (lightBleDimmingModuleSCRS == null || lightBleDimmingModuleSCRS.size() == 0) {
            iMsgCallBack.onSuccess(200, null, null);
            return;
        }
        // Failed devices are collected for the final 901 result. The counters restart at zero for
        // this run.
        final List<Light> failLightList = new ArrayList<>();
        curFailTimes = 0;
        curDeviceNum = 0;
        Intent progress = new Intent("progress_detail");
        String format = String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, lightBleDimmingModuleSCRS.size());
        progress.putExtra("key_progress_detail", format);
        BroadCastManager.getInstance().sendBroadCast(progress);
        LogUtils.d("Jas", format);
        // The first device is sent the cut position here. The rest of the run proceeds inside the
        // callback.
        final LightBleDimmingModuleSCR light = lightBleDimmingModuleSCRS.get(curDeviceNum);
        light.sendCutPosition(tempV, new IMsgCallBack() {
            @Override

            public void onSuccess(int code, String msg, List<?> list) {
                // The local cut position and list row change only on a device success.
                setLightCutPositionValue(lightBleDimmingModuleSCRS.get(curDeviceNum), tempV);
                nextTest();
            }

            private void nextTest() {
                curDeviceNum++;
                if (curDeviceNum < lightBleDimmingModuleSCRS.size()) {
                    Intent progress = new Intent("progress_detail");
                    String format = String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, lightBleDimmingModuleSCRS.size());
                    progress.putExtra("key_progress_detail", format);
                    LogUtils.d("Jas", format);
                    BroadCastManager.getInstance().sendBroadCast(progress);
                    try {
                        Thread.sleep(320);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    lightBleDimmingModuleSCRS.get(curDeviceNum).sendCutPosition(tempV, this);
                } else {
                    setCurrentTarget(TARGET_NONE);
                    // An empty fail list means every device succeeded (200). Otherwise 901 carries
                    // the failed lights.
                    if (failLightList.size() == 0) {
                        iMsgCallBack.onSuccess(200, null, null);
                    } else {
                        iMsgCallBack.onFail(901, null, failLightList);
                    }

                }
            }

            @Override
            public void onFail(int code, String msg, List<?> list) {
                curFailTimes++;
                // The third failure counted in this run adds the current device to the fail list
                // and moves to the next one.
                if (curFailTimes < 3) {
                    try {
                        Thread.sleep(320);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    lightBleDimmingModuleSCRS.get(curDeviceNum).sendCutPosition(tempV, this);
                } else {
                    setCurrentTarget(TARGET_NONE);
                    // Cast to Light for the fail list. An element that is not a Light would throw
                    // ClassCastException.
                    Light failLight = (Light) lightBleDimmingModuleSCRS.get(curDeviceNum);
                    failLightList.add(failLight);
                    nextTest();
                }

            }
        });


    }

    /**
     * 逐个操作截取角度 更新数据源
     * 如果有一个设备设置成功，角度会更新，及时更新列表
     *
     * @param light
     * @param v
     */
    private void setLightCutPositionValue(LightBleDimmingModuleSCR light, int v) {
        // Writes the value into the model and refreshes the list row. No message goes to the
        // device.
        light.setCutPosition(v);
        DeviceManager.getInstance().updateBleListItem(light);

    }

    private void send(LightBleDimmingModuleSCR light, int bright) {
        light.setCutPosition(bright);
    }


    /**
     * 设置外置开关输入类型
     * 单个设备操作
     *
     * @param tempV    输入类型
     * @param light    要设置的面板
     * @param callBack 回调
     */
    public void deviceInputType(final int tempV, final PanelDimmingModuleEight light, final IMsgCallBack callBack) {
        // Same connection sequence as deviceCutPosition, under target 16: scanning or connecting
        // fails with 903, and a non-connected state triggers scan-and-connect before sending the
        // input type.
        OPGATTAdapter.getInstance().setTopCallBack(16, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(16);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> list) {
                            light.sendInputType(tempV, callBack);
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> list) {
                            if (callBack != null) {
                                callBack.onFail(code, msg, list);
                            }

                        }
                    }, 10000, 3);
                } else {
                    light.sendInputType(tempV, callBack);
                }
            }
        }
    }

    /**
     * Target 59. The connection gate is the same as the other single-device calls.
     */
    public void returnDeviceBaseLine(final LightRemoteControlSpotLight callcontrollight, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_RETURN_BASELINE, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_RETURN_BASELINE);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> list) {
                            // Success is reported right after sendReturnBaseLine returns, with the
                            // scan's code. The same callBack is also handed to sendReturnBaseLine.
                            callcontrollight.sendReturnBaseLine(callBack);
                            if (callBack != null) {
                                callBack.onSuccess(code, msg, list);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> list) {
                            if (callBack != null) {
                                callBack.onFail(code, msg, list);
                            }

                        }
                    }, 10000, 3);
                } else {
                    // On an existing connection, success is reported with 200 right after the
                    // command is issued.
                    callcontrollight.sendReturnBaseLine(callBack);
                    if (callBack != null) {
                        callBack.onSuccess(200, null, null);
                    }

                }
            }
        }
    }

    /**
     * Target 60. Success is reported right after sendHorizontalStep returns: the scan's code after
     * a reconnect, 200 on an existing connection.
     */
    public void deviceAngelHorizontolStep(final LightRemoteControlSpotLight callcontrollight, final int tempV, final int step, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_HORIZONTAL_STEP, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_HORIZONTAL_STEP);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> list) {
                            callcontrollight.sendHorizontalStep(tempV, step, callBack);
                            if (callBack != null) {
                                callBack.onSuccess(code, msg, list);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> list) {
                            if (callBack != null) {
                                callBack.onFail(code, msg, list);
                            }

                        }
                    }, 10000, 3);
                } else {
                    callcontrollight.sendHorizontalStep(tempV, step, callBack);
                    if (callBack != null) {
                        callBack.onSuccess(200, null, null);
                    }
                }
            }
        }

    }

    /**
     * Target 61. Success is reported right after sendVerticalStep returns: the scan's code after a
     * reconnect, 200 on an existing connection.
     */
    public void deviceAngelVerticalStep(final LightRemoteControlSpotLight callcontrollight, final int tempV, final int step, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_VERTICAL_STEP, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_VERTICAL_STEP);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> list) {
                            callcontrollight.sendVerticalStep(tempV, step, callBack);
                            if (callBack != null) {
                                callBack.onSuccess(code, msg, list);
                            }

                        }

                        @Override
                        public void onFail(int code, String msg, List<?> list) {
                            if (callBack != null) {
                                callBack.onFail(code, msg, list);
                            }

                        }
                    }, 10000, 3);
                } else {
                    callcontrollight.sendVerticalStep(tempV, step, callBack);
                    if (callBack != null) {
                        callBack.onSuccess(200, null, null);
                    }
                }
            }
        }
    }

    /**
     * 发送版本上报消息
     *
     * @param baseControlDevice
     * @param callBack
     */
    public void sendVersionReportAck(final BaseControlDevice baseControlDevice, final IMsgCallBack callBack) {
        // Target 65. Success is reported right after sendVersionReportAck returns: the scan's code
        // after a reconnect, 200 on an existing connection.
        OPGATTAdapter.getInstance().setTopCallBack(TARGET_VERSION_REPORT_ACK, callBack);
        netType = TYPE_NET_NEW;
        getInstance().setCurrentTarget(TARGET_VERSION_REPORT_ACK);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> list) {
                            baseControlDevice.sendVersionReportAck(callBack);
                            if (callBack != null) {
                                callBack.onSuccess(code, msg, list);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> list) {
                            if (callBack != null) {
                                callBack.onFail(code, msg, list);
                            }

                        }
                    }, 10000, 3);
                } else {
                    baseControlDevice.sendVersionReportAck(callBack);
                    if (callBack != null) {
                        callBack.onSuccess(200, null, null);
                    }
                }
            }
        }

    }

    /**
     * 升级固件：从服务器下载固件，成功后开始设备升级
     *
     * @param firmwareKey 固件的key
     * @param mac         指定 mac 非空 固定mac，为空 任意mac
     * @param cls         类别
     * @param sku         sku
     * @param sourceType  目标升级的 sourceType
     * @param callBack    回调
     */
    public void rngetFireWare(String firmwareKey, final String mac, final short cls, final short sku, final short sourceType, final IMsgCallBack callBack) {
        // The class and sku are combined into the string form that the firmware download takes.
        String sku1 = SKUUtil.getStringClassSKu(cls, sku);
        // The callback is registered under whatever target is current, not a fixed one.
        OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), callBack); //回调设置
        // Business 7 covers the download. rnotaSingleDevice switches it to 12 once the download
        // succeeds.
        setCurrentBusiness(BUSINESS_OTA_DOWNLOAD_FIREWARE);
        OTAMaganer.getInstance().setCurSourceType(sourceType); //OTA 管理器设置 当前升级Types
        // callBack is dereferenced here and in the failure branch, so it must not be null.
        LogUtils.d("Jasota", "开始下载固件 回调=" + callBack.hashCode());

        InterFaceManager interfaceManager = new InterFaceManager();
        interfaceManager.downloadOtaFirm(firmwareKey, sku1, sourceType, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject, String msg) {
                LogUtils.d("Jasota", "下载固件成功");
                Intent intent = new Intent("CONNECT");
                BroadCastManager.getInstance().sendBroadCast(intent);
                // The device upgrade is started first. The local version for this class, sku and
                // sourceType is then set to the cloud version, whatever the upgrade's outcome.
                BusinessManager.getInstance().rnotaSingleDevice(mac, cls, sku, sourceType, callBack);
                OTAMaganer.getInstance().setSkuLocalVersion(cls, sku, sourceType, OTAMaganer.getInstance().getSkuCloudVersion(cls, sku, sourceType));
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.d("Jasota", "下载固件失败code" + code + "  msg：" + msg);
                // Every download failure is reported as 914. The HTTP code and message only reach
                // the log.
                callBack.onFail(914, null, null);
            }
        });
    }

    /**
     * 连接设备并发送开始升级指令
     */
    public void rnotaSingleDevice(String mac, short cls, short sku, final short sourceType, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), callBack); //回调设置
        netType = TYPE_NET_NEW;
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        final int connectMode;
        // A non-null mac selects mode 1. The scanner is told to accept only this mac, class and
        // sku, and the current link is dropped.
        if (mac != null) {
            LogUtils.d("Jasota", "准备固定mac连接");
            connectMode = 1;
            //固定 mac 连接
            OPScanAdapter.getInstance().isConirmMac(true);
            OPScanAdapter.getInstance().setConfirmConnectMac(mac);
            OPScanAdapter.getInstance().setConfirmConnectCls(cls);
            OPScanAdapter.getInstance().setConfirmConnectSku(sku);
            OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
            OPGATTAdapter.getInstance().disConnect();
        } else {
            LogUtils.d("Jasota", "任意mac连接");
            // A null mac selects mode 3, which accepts any device.
            connectMode = 3;
            //任意 mac 连接
            OPScanAdapter.getInstance().isConirmMac(false);
        }

        // Business 12 is set before the connection checks, so it stays set even when they fail.
        getInstance().setCurrentBusiness(BUSINESS_OTA_READY_TRANS_FW); //设备升级业务
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            LogUtils.d("Jas", "正在scanning");
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
                LogUtils.d("Jas", "gatt正在连接");
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else {
                if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> list) {

                            // The start-OTA command is addressed by the short id of the connected
                            // bridge and carries the requested sourceType.
                            final BridgeDevice pdbd = DeviceManager.getInstance().getConnectDevice();
                            if (pdbd != null) {
                                LogUtils.d("jas", "第一次连接getShortId：" + pdbd.getShortId());
                                BaseControlDevice bcd = new BaseControlDevice();
                                bcd.setShortID(pdbd.getShortId());
                                bcd.sendStartOTACommand(sourceType);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(3000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        pdbd.otaSingleDevice(cls, sku, sourceType, callBack);
                                    }
                                }).start();
                            } else {
                                // This path calls callBack without a null check, so callBack must
                                // be non-null here.
                                callBack.onFail(903, "gatt连接失败1", null);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> list) {
                            if (callBack != null) {
                                callBack.onFail(code, msg, list);
                            }
                        }
                    }, 10000, connectMode);
                } else {
                    final BridgeDevice pdbd = DeviceManager.getInstance().getConnectDevice();
                    if (pdbd != null) {
                        LogUtils.d("jas", "第一次连接getShortId：" + pdbd.getShortId());
                        BaseControlDevice bcd = new BaseControlDevice();
                        bcd.setShortID(pdbd.getShortId());
                        bcd.sendStartOTACommand(sourceType);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                pdbd.otaSingleDevice(cls, sku, sourceType, callBack);
                            }
                        }).start();
                    } else {
                        // This path calls callBack without a null check, so callBack must be
                        // non-null here.
                        callBack.onFail(903, "gatt连接失败2", null);
                    }

                }
            }
        }
    }
}
