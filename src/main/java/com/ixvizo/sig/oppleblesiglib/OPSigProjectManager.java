/*
 * Serves as the app-facing entry point for scanning, provisioning, messaging, connection and
 * Bluetooth control, mostly by passing calls to the OPSigService singleton. Its own logic switches
 * networks. changeProject parses project JSON and bridge JSON. covertMeshConfiguration turns them
 * into a MeshConfiguration with derived network and app keys and the larger of the stored and
 * supplied sequence numbers. The callbacks then save the resulting mesh state and report it as
 * JSON messages. init must run first, because it sets the database that onAutoConnect and
 * updateFilterMacs read. The projectCode kept by the last switch decides which stored bridges
 * those methods load.
 */
package com.ixvizo.sig.oppleblesiglib;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvizo.database.AppDataBase;
import com.ixvizo.database.entity.SmartDevice;
import com.ixvizo.sdk.util.JsonUtils;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;
import com.ixvizo.sig.oppleblesiglib.core.message.MeshMessage;
import com.ixvizo.sig.oppleblesiglib.foundation.HandReceiveMessageListener;
import com.ixvizo.sig.oppleblesiglib.foundation.MeshConfiguration;
import com.ixvizo.sig.oppleblesiglib.foundation.MeshService;
import com.ixvizo.sig.oppleblesiglib.foundation.bluestate.BluetoothChangeListener;
import com.ixvizo.sig.oppleblesiglib.opplebean.BridgeDevice;
import com.ixvizo.sig.oppleblesiglib.opplebean.ProjectInfo;
import com.ixvizo.sig.oppleblesiglib.util.ByteUtil;
import com.ixvizo.sig.oppleblesiglib.util.CommonUtil;
import com.ixvizo.sig.oppleblesiglib.util.ContextUtil;
import com.ixvizo.sig.oppleblesiglib.util.MeshConfigUtil;
import com.ixvizo.sig.oppleblesiglib.util.MeshLogger;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class OPSigProjectManager {
    /**
     * Created eagerly, and the private constructor prevents other instances, so getInstance always
     * returns this object.
     */
    private static OPSigProjectManager OPSigProjectManager = new OPSigProjectManager();
    private static final String TAG = "OPSigProjectManager";
    /**
     * Set by init and null until then, so getDateBase, onAutoConnect and updateFilterMacs need
     * init to have run.
     */
    private AppDataBase dateBase;

    /**
     * Holds the project JSON from the last three-argument changeProject that got past parsing the
     * project code, and changeProject(String) replays it.
     */
    private String netWorkInfo = null;

    /**
     * Project code of the last parsed project, 0 until then; onAutoConnect and updateFilterMacs
     * use it as a string key to load stored bridges.
     */
    private int projectCode = 0;

    /**
     * Values for the "MessageType" field of the JSON reports sent to ChangeNetWorkListener.
     */
    private static final String CONNECTED_NETWORK_SUCCESS = "com.ixvizo.sig.connect.network.success";//连接网络成功
    private static final String SET_NETWORK_MESH_SUCCESS = "com.ixvizo.sig.set.network.success";//设置网络成功


    private OPSigProjectManager() {

    }

    public static OPSigProjectManager getInstance() {
        return OPSigProjectManager;
    }


    /**
     * 设置预留的单播地址范围的起始地址
     * @param unicastAddress
     */
    public void setNextUnicastAddress(int unicastAddress){
        OPSigService.getInstance().setNextAddress(unicastAddress);
    }

    /**
     * 获取预留的单播地址范围的起始地址
     * @return int类型的单播地址
     */
    public int getNextUnicastAddress(){
        return OPSigService.getInstance().getUnicastAddress(null);
    }


    public AppDataBase getDateBase(){
        return dateBase;
    }

    /**
     * 初始化
     *
     * @param context
     * @param messageReceiveListener
     */
    public void init(Context context, HandReceiveMessageListener messageReceiveListener, BluetoothChangeListener bluetoothChangeListener) {
        ContextUtil.context = context;
        OPSigService.getInstance().init(context, messageReceiveListener,bluetoothChangeListener);
        //初始化数据库
        LogUtils.d(TAG, "dateBase init");
        // Passes the application context rather than the caller's context to the database.
        dateBase = AppDataBase.getDateBase(context.getApplicationContext());
        LogUtils.d(TAG, "dateBase init done:"+dateBase.toString());
        CommonUtil.init();
    }

    /**
     * 开始扫描设备
     *
     * @param onScanDeviceCallback 扫描回调，每扫描到一个设备回调一次，扫描结束后回调一次
     */
    public void scanDevice(OnScanDeviceCallback onScanDeviceCallback) {
        OPSigService.getInstance().scanDevice(onScanDeviceCallback);
    }

    /**
     * 开始配网
     *
     * @param devices                   桥设备列表
     * @param onProvisionDeviceCallback 配网回调，每连接设备前回调开始配网，失败或者配网成功后回调一次
     */
    public void provisioningDevice(List<BridgeDevice> devices, OnProvisionDeviceCallback onProvisionDeviceCallback) throws Exception{
        OPSigService.getInstance().provisioningDevice(devices, onProvisionDeviceCallback);
    }

    /**
     * 停止扫描设备
     */
    public void stopScan() {
        OPSigService.getInstance().stopScan();
    }


    /**
     * 切换网络
     * @param meshConfiguration 网络配置
     * @param callBack 网络信息回调
     */
    public void changeProject(MeshConfiguration meshConfiguration,UpdateMeshInfoCallBack callBack){
        // Switches with the given configuration, with no device list and no connect callback.
        OPSigService.getInstance().changeProject(meshConfiguration,null, callBack,null);
    }

    /**
     * 使用已保存的网络信息切换网络
     * @param devicesInfo 网关列表
     */
    public void changeProject(String devicesInfo){
        // Null until a three-argument changeProject has parsed project info; in that case this
        // only writes a log entry and does not switch.
        String netWorkInfo = this.netWorkInfo;
        if(netWorkInfo != null){
            changeProject(netWorkInfo, devicesInfo, null);
        }else {
            MeshLogger.log("数据同步，信息异常");
        }
    }


    /**
     * 转换网络信息，并更新到manager中
     * @param netWorkInfo
     * @param devicesInfo 网关列表  转换成List<BridgeDevice>
     */
    public void changeProject(String netWorkInfo,String devicesInfo,ChangeNetWorkListener changeNetWorkListener){
        // Stays null if devicesInfo is empty or fails to parse, because parse errors here are only
        // printed, and the switch then goes on with no device keys.
        List<BridgeDevice> installedBridgeDevices = null;
        try {
            if(!TextUtils.isEmpty(devicesInfo)){
                installedBridgeDevices = JSON.parseArray(devicesInfo, BridgeDevice.class);
                //特殊项目单独处理
                int projectType = (int) SPUtils.get("project_type" , 0);
                // When the stored project_type is 6, every parsed device gets the same fixed
                // device key in place of whatever the JSON held.
                if(projectType == 6){
                    String key = "DEVICE_KEY_HEX_PLACEHOLDER";
                    for (int i = 0; i < installedBridgeDevices.size(); i++) {
                        installedBridgeDevices.get(i).setDeviceKey(key);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A null or malformed netWorkInfo throws here or at getProjectCode, and the outer
            // catch reports that as changeNetWork(false, message).
            ProjectInfo projectInfo = JSON.parseObject(netWorkInfo, ProjectInfo.class);
            projectCode = projectInfo.getProjectCode();
            // Kept for changeProject(String), which switches again with new devices only.
            this.netWorkInfo = netWorkInfo;
            // When projectInfo has no app key, covertMeshConfiguration writes defaults into it,
            // such as local address 1, so the callbacks below save those default values.
            MeshConfiguration meshConfiguration = covertMeshConfiguration(projectInfo, installedBridgeDevices);

            // The mesh-info callback saves the key, sequence number, local address and IV index,
            // then reports SET_NETWORK_MESH_SUCCESS. The connect callback saves the local address
            // and reports CONNECTED_NETWORK_SUCCESS, and a failed connect reports nothing.
            OPSigService.getInstance().changeProject(meshConfiguration,installedBridgeDevices, new UpdateMeshInfoCallBack() {
                @Override
                public void onChangeMeshInfo(int sequenceNumber, int ivIndex) {
                    //保存到本地
                    CommonUtil.saveCurrentNetWorkKey(projectInfo.getNetWorkKey());
                    CommonUtil.saveSequenceNumber(projectInfo.getNetWorkKey(), sequenceNumber);
                    CommonUtil.saveLocalAddress(projectInfo.getLocalAddress());
                    CommonUtil.saveIvIndex(ivIndex);

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("sno", sequenceNumber);
                    jsonObject.put("ivIndex", ivIndex);
                    jsonObject.put("netWorkKey", projectInfo.getNetWorkKey());

                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("MessageType",SET_NETWORK_MESH_SUCCESS);
                    // MessageBody holds the inner object serialized as a string, so a receiver
                    // must parse the body a second time.
                    jsonObject1.put("MessageBody", JsonUtils.EntityToJsonByGson(jsonObject));

                    MeshLogger.log("changeProject---11111-222222-" , sequenceNumber+"---"+ivIndex);
                    // changeProject(String) passes no listener, so each report is guarded by a
                    // null check.
                    if(changeNetWorkListener!=null)
                    changeNetWorkListener.changeNetWork(true,jsonObject1.toString());

                }
            }, new ConnectCallback() {
                @Override
                public void onConnectSuccess() {
                    CommonUtil.saveLocalAddress(projectInfo.getLocalAddress());

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("netWorkKey", projectInfo.getNetWorkKey());
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("MessageType",CONNECTED_NETWORK_SUCCESS);
                    jsonObject1.put("MessageBody", JsonUtils.EntityToJsonByGson(jsonObject));
                    if(changeNetWorkListener!=null)
                    changeNetWorkListener.updateNetInfo(jsonObject1.toString());
                }

                @Override
                public void onConnectFail() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if(changeNetWorkListener!=null)
    changeNetWorkListener.changeNetWork(false,e.getMessage());
        }
    }

    /**
     * 网关和配置实体之间的转换
     * @param projectInfo
     * @param installedBridgeDevices    网关设备列表
     * @return
     */
    public MeshConfiguration covertMeshConfiguration(ProjectInfo projectInfo, List<BridgeDevice> installedBridgeDevices) {
        // Returns null, with nothing filled in, when there is no project or no network key.
        if (projectInfo == null || projectInfo.getNetWorkKey() == null) {
            return null;
        }
        int projectType = (int) SPUtils.get("project_type" , 0);
        // Without an app key the project is set up from scratch: both indices and the IV index
        // become 0, the local address 1, the sequence 0, and the network key is reused as the app
        // key. These writes change the caller's projectInfo.
        if (projectInfo.getAppKey() == null) {
            projectInfo.setNetWorkIndex(0);
            projectInfo.setAppKeyIndex(0);
            projectInfo.setIvIndex(0);
            projectInfo.setLocalAddress(1);
            projectInfo.setSno(0);
            projectInfo.setAppKey(projectInfo.getNetWorkKey());
        }

        MeshConfiguration meshConfiguration = new MeshConfiguration();
        meshConfiguration.deviceKeyMap = new SparseArray<>();

        // Maps each device's unicast address to its 16-byte device key. Null devices and devices
        // with an empty key are skipped, and a later device with the same address replaces the
        // earlier key.
        if(installedBridgeDevices != null && installedBridgeDevices.size() != 0) {

            for (BridgeDevice bridgeDevice : installedBridgeDevices) {
                if (bridgeDevice == null || TextUtils.isEmpty(bridgeDevice.getDeviceKey())) {
                    continue;

                }
                byte[] devicekey = ByteUtil.hexStringTo16Byte(bridgeDevice.getDeviceKey());
                meshConfiguration.deviceKeyMap.put(bridgeDevice.getUnicastAddress(), devicekey);
            }
        }


        // Copies at most 16 bytes of the decoded network key into a new 16-byte array, so a
        // shorter result leaves trailing zero bytes.
        byte[] networkKeySource = new byte[16];
        byte[] netKey = ByteUtil.hexStringTo16Byte(projectInfo.getNetWorkKey());
        System.arraycopy(netKey, 0, networkKeySource, 0, Math.min(netKey.length, 16));
        meshConfiguration.networkKeySource = networkKeySource;
        // Only these first 4 bytes of the key source feed the derived network key in the default
        // branch.
        byte[] extendBearer = new byte[4];
        System.arraycopy(networkKeySource, 0, extendBearer, 0, 4);

        // For project_type 6 both the network key and the app key come from fixed hex strings.
        // Otherwise the network key is extended from 4 bytes, and the app key is derived from it
        // by getAppkeyByNetWorkKey.
        if (projectType == 6){
            //特殊项目的网络key
            meshConfiguration.networkKey = ByteUtil.hexStringTo16Byte("NETWORK_KEY_HEX_PLACEHOLDER");
        }else {
            meshConfiguration.networkKey = MeshConfigUtil.OPPFASTPROV_NetKeyExtend(extendBearer);
        }
        Log.e("network-->", "network key length " + meshConfiguration.networkKey.length);
        meshConfiguration.netKeyIndex = projectInfo.getNetWorkIndex();

        byte[] sourceAppKey;

        if (projectType == 6){
            //特殊项目的AppKey
            sourceAppKey = ByteUtil.hexStringTo16Byte("APP_KEY_HEX_PLACEHOLDER");
        }else {
            sourceAppKey = getAppkeyByNetWorkKey(meshConfiguration.networkKey);
        }

        Log.e("appKey-- >   ", "app key length " + sourceAppKey.length);
        meshConfiguration.appKeyMap = new SparseArray<>();
        // Registers a single app key under the project's app key index.
        meshConfiguration.appKeyMap.put(projectInfo.getAppKeyIndex(), sourceAppKey);
        meshConfiguration.ivIndex = projectInfo.getIvIndex();
        meshConfiguration.localAddress = projectInfo.getLocalAddress();

        // Takes the larger of the stored sequence number for this network key and the project's
        // sno, and saves the project's value when it is the larger. Stored 100 and sno 250 gives
        // 250, and 250 is saved; stored 300 and sno 250 gives 300.
        if (CommonUtil.getSequenceNumber(projectInfo.getNetWorkKey()) < projectInfo.getSno()) {
            CommonUtil.saveSequenceNumber(projectInfo.getNetWorkKey(), projectInfo.getSno());
            meshConfiguration.sequenceNumber = projectInfo.getSno();
        } else {
            meshConfiguration.sequenceNumber = CommonUtil.getSequenceNumber(projectInfo.getNetWorkKey());
        }
        meshConfiguration.NextAddress = projectInfo.getNextAddress();
        return meshConfiguration;
    }



    /**
     * XORs each of the first 16 network key bytes with a mask that depends on its position: 0x55+i
     * for i from 0 to 7 and 0xCC+i for i from 8 to 15. A zero byte at index 0 becomes 0x55, and a
     * zero byte at index 8 becomes 0xD4. networkKey needs at least 16 bytes.
     */
    public byte[] getAppkeyByNetWorkKey(byte[] networkKey){
        byte[] appkey = new byte[16];

        // The counter is a byte, and since the values 0 to 16 fit in it the loop ends after 16
        // passes.
        for (byte i = 0; i < 16; i = (byte) (i + (byte) 1)) {
            //用循环给相同结构体中的数赋值 以byte类型表示
            if (i < 8)
                appkey[i] = (byte) (networkKey[i] ^ ((byte) (0x55 + i)));
            else
                appkey[i] = (byte) (networkKey[i] ^ ((byte) (0xCC + i)));

        }
        return appkey;
    }

    /**
     * 设置分组
     *
     * @param groupId
     * @param lightStartAddress
     * @param num
     * @param groupPosition
     */
    public void setGroup(int groupId, int lightStartAddress, int num, int groupPosition) {
        OPSigService.getInstance().setGroup(groupId, lightStartAddress, num, groupPosition);
    }

    /**
     * 蓝牙是否开启
     *
     * @return
     */
    public boolean bluetoothEnabled() {
        return OPSigService.getInstance().bluetoothEnabled();
    }

    /**
     * 打开蓝牙
     */
    public void enEnableDBluetooth() {
        OPSigService.getInstance().enableBluetooth();
    }

    /**
     * 取消配网过程
     */
    public void stopProvision() {
        OPSigService.getInstance().stopProvision();
    }

    /**
     * 发送消息
     *
     * @param meshMessage
     */
    public void sendMessage(MeshMessage meshMessage, SendMessageCallback sendMessageCallback) {
        OPSigService.getInstance().sendMessage(meshMessage, sendMessageCallback);
    }

    /**
     * sig手机网关
     * @return
     */
    public BridgeDevice getCurrentConnectBridge() {
        return OPSigService.getInstance().getCurrentConnectDevice();
    }

    public void disConnect() {
        OPSigService.getInstance().disConnect();
    }


    /**
     * 更新配网组件库中的网关
     */
    public void onAutoConnect(){
        // Loads the stored SmartDevice rows of the current projectCode and turns them into
        // BridgeDevice objects through a JSON round trip. It gives them to the service as the
        // provisioned bridges before starting auto-connect.
        setProvisionedBridgeDevices( JsonUtils.parseToList(JSONArray.toJSONString(dateBase.smartDeviceDao().getByProjectCode(projectCode + "")),BridgeDevice.class));
        OPSigService.getInstance().autoConnect();
    }

    public AtomicInteger getSequenceNumber() {
        return OPSigService.getInstance().getSequenceNumber();
    }

    public void setProvisionedBridgeDevices(List<BridgeDevice> list) {
        OPSigService.getInstance().setProvisionedBridgeDevices(list);
    }

    public void setBridgeDevices(List<BridgeDevice> list) {
        // Disconnects before the device list is replaced, then starts auto-connect against the new
        // list.
        OPSigService.getInstance().disConnect();
        OPSigService.getInstance().setDevices(list);
        OPSigService.getInstance().autoConnect();
    }

    public void getOnlineStatus() {
        MeshService.getInstance().getOnlineStatus();
    }

    /**
     * 根据当前项目的网关更新过滤的MAC列表，没有网关时断开连接
     */
    public void updateFilterMacs() {
        String[] filterMacs;
        List<SmartDevice> bridgeList = dateBase.smartDeviceDao().getByProjectCode("" + projectCode);
        // Builds one colon-separated MAC for each stored bridge of the current project. With no
        // bridges it disconnects and installs an empty filter.
        if (bridgeList != null && bridgeList.size() > 0) {
            filterMacs = new String[bridgeList.size()];
            for (int i = 0; i < bridgeList.size(); i++) {
                filterMacs[i] = getMeshMac(bridgeList.get(i).Mac);
            }
        } else {
            disConnect();
            filterMacs = new String[0];
        }
        MeshService.getInstance().setFilterMacs(filterMacs);
    }

    /**
     * Turns a 12-character MAC such as AABBCCDDEEFF into AA:BB:CC:DD:EE:FF; any other length gives
     * an empty string.
     */
    private String getMeshMac(String simpleMac) {
        StringBuffer sb = new StringBuffer();
        if (simpleMac.length() == 12) {
            sb.append(simpleMac.substring(0, 2)).append(":").append(simpleMac.substring(2, 4)).append(":").append(simpleMac.substring(4, 6)).append(":")
                    .append(simpleMac.substring(6, 8)).append(":").append(simpleMac.substring(8, 10)).append(":").append(simpleMac.substring(10, 12));
        }
        return sb.toString();
    }


    /**
     * 自动重连
     *
     * @param autoConnectInterface 自动重连的回调，成功和失败分别回调
     */
    public void autoConnect(OPSigService.AutoConnectInterface autoConnectInterface) {
        OPSigService.getInstance().autoConnect(autoConnectInterface);
    }


    /**
     * 更新或者切换网络的监听
     */
    public interface ChangeNetWorkListener{

        /**
         * 更新网络信息
         * @param jsonInfo
         */
        void updateNetInfo(String jsonInfo);

        /**
         * 切换网络
         * @param result
         * @param jsonInfo
         */
        void changeNetWork(boolean result,String jsonInfo );
    }
}
