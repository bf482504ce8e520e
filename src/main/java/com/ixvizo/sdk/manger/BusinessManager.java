package com.ixvizo.sdk.manger;

import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.model.Ifttt;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SKUUtil;
import com.ixvizo.sdk.util.SPUtils;
import com.ixvizo.sdk.vo.AddQuitGroupParm;
import com.ixvizo.sdk.vo.SaveSceneParam;

import java.util.ArrayList;
import java.util.List;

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


    private static BusinessManager businessManager;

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
    private ArrayList<Object> downloadProjectDataCallBacks = new ArrayList<>();
    private ArrayList<Object> downloadProjectDataRealSuccesss = new ArrayList<>();
    private ArrayList<Object> dealdownloadProjectDataCallBacks = new ArrayList<>();
    private ArrayList<Object> downloadBasicDataCallBacks = new ArrayList<>();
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
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        // Connect state 0 also fails with 903 and does not trigger a reconnect.
        if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                if (callBack != null)
                    callBack.onFail(903, null, null);
                return;
        }
        // Only state 1 sends the command on the existing connection. Success is reported as soon
        // as the command is issued, not when devices confirm it.
        if (OPGATTAdapter.getInstance().getConnectState() == 1) {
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
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                if (callBack != null)
                    callBack.onFail(903, null, null);
                return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == 1) {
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
            OPGATTAdapter.getInstance().setGattConnectStateType(2);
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
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == 0) {
            if (callBack != null)
                callBack.onFail(903, null, null);
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == 1) {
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
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == 0) {
            if (callBack != null)
                callBack.onFail(903, null, null);
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == 1) {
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



}
