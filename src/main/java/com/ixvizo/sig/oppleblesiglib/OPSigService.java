/*
 * Wraps the shared MeshService singleton with one app-facing service for scanning, provisioning,
 * binding and connecting mesh nodes. Events from the mesh service go through a single handler set
 * up in init. That handler routes each event by type to a private method, which updates the
 * BridgeDevice entries in the caller's lists and then calls the registered callbacks. Provisioning
 * runs as a queue: ProvisionTask posts one device at a time to mProvisionHandler, and each success
 * or failure callback moves its index forward and posts the next. The next unicast address is held
 * in unicastAddress and saved through CommonUtil after every change. changeProject must run before
 * provisioning or network updates, because several handlers write into the configuration it
 * stores.
 */
package com.ixvizo.sig.oppleblesiglib;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sig.oppleblesiglib.core.MeshUtils;
import com.ixvizo.sig.oppleblesiglib.core.access.BindingBearer;
import com.ixvizo.sig.oppleblesiglib.core.message.MeshMessage;
import com.ixvizo.sig.oppleblesiglib.core.message.NotificationMessage;
import com.ixvizo.sig.oppleblesiglib.core.message.NotifySwitchMessage;
import com.ixvizo.sig.oppleblesiglib.core.message.OPStartScanMessage;
import com.ixvizo.sig.oppleblesiglib.core.message.config.HeartbeatPublicationSetMessage;
import com.ixvizo.sig.oppleblesiglib.core.message.config.ModelSubscriptionSetMessage;
import com.ixvizo.sig.oppleblesiglib.core.message.rp.ScanReportStatusMessage;
import com.ixvizo.sig.oppleblesiglib.core.networking.ExtendBearerMode;
import com.ixvizo.sig.oppleblesiglib.entity.AdvertisingDevice;
import com.ixvizo.sig.oppleblesiglib.entity.BindingDevice;
import com.ixvizo.sig.oppleblesiglib.entity.ProvisioningDevice;
import com.ixvizo.sig.oppleblesiglib.entity.RemoteProvisioningDevice;
import com.ixvizo.sig.oppleblesiglib.foundation.Event;
import com.ixvizo.sig.oppleblesiglib.foundation.EventHandler;
import com.ixvizo.sig.oppleblesiglib.foundation.HandReceiveMessageListener;
import com.ixvizo.sig.oppleblesiglib.foundation.MeshConfiguration;
import com.ixvizo.sig.oppleblesiglib.foundation.MeshService;
import com.ixvizo.sig.oppleblesiglib.foundation.bluestate.BluetoothChangeListener;
import com.ixvizo.sig.oppleblesiglib.foundation.event.AutoConnectEvent;
import com.ixvizo.sig.oppleblesiglib.foundation.event.BindingEvent;
import com.ixvizo.sig.oppleblesiglib.foundation.event.MeshEvent;
import com.ixvizo.sig.oppleblesiglib.foundation.event.NetworkInfoUpdateEvent;
import com.ixvizo.sig.oppleblesiglib.foundation.event.OnlineStatusEvent;
import com.ixvizo.sig.oppleblesiglib.foundation.event.ProvisioningEvent;
import com.ixvizo.sig.oppleblesiglib.foundation.event.RemoteProvisioningEvent;
import com.ixvizo.sig.oppleblesiglib.foundation.event.ScanEvent;
import com.ixvizo.sig.oppleblesiglib.foundation.event.StatusNotificationEvent;
import com.ixvizo.sig.oppleblesiglib.foundation.parameter.AutoConnectParameters;
import com.ixvizo.sig.oppleblesiglib.foundation.parameter.BindingParameters;
import com.ixvizo.sig.oppleblesiglib.foundation.parameter.ProvisioningParameters;
import com.ixvizo.sig.oppleblesiglib.foundation.parameter.ScanParameters;
import com.ixvizo.sig.oppleblesiglib.opplebean.BridgeDevice;
import com.ixvizo.sig.oppleblesiglib.opplebean.ScanDevice;
import com.ixvizo.sig.oppleblesiglib.util.ByteUtil;
import com.ixvizo.sig.oppleblesiglib.util.CommonUtil;
import com.ixvizo.sig.oppleblesiglib.util.DeviceUtil;
import com.ixvizo.sig.oppleblesiglib.util.MeshLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide singleton. Its state (scan results, address counter, callbacks, handlers) is shared
 * by every caller of getInstance.
 */
public class OPSigService {
    /*================================= 固定参数 ============================================*/
    public final static int PROVISION_BEGIN = 1;  //开始配网
    public final static int PROVISION_SUCCESS = 2; //配网成功
    public final static int PROVISION_FAILED = 3; //配网失败
    /**
     * Amount the address counter moves after a failed provisioning, so a half-provisioned node's
     * address is not handed out again; for example, 100 becomes 120.
     */
    private static final int FAIL_ADD = 20;       //配网失败step
    private UpdateMeshInfoCallBack updateMeshInfoCallBack; //修改配网信息成功回调
    private ConnectCallback onNetConnectCallback; //连网成功回调
    /**
     * Set while an auto-connect with a non-empty filter is pending and cleared by AutoConnectEvent
     * or disConnect; together with lastConnectTime it limits repeated connect requests.
     */
    private boolean autoConnecting = false;
    private long lastConnectTime = System.currentTimeMillis();
    /*================================= 参数配置 ============================================*/
    private OnScanDeviceCallback onScanDeviceCallback;           //搜索设备回调
    private OnProvisionDeviceCallback onProvisionDeviceCallback;       //配网回调
    private static OPSigService opSigService;
    private Context context;
    final byte SCAN_LIMIT = 50;   //搜索最大数量
    final byte SCAN_TIMEOUT = 10;  //搜索超时时间
    final int DEFAULT_APP_KEY_INDEX = 0; //	Default AppKey Index
    private boolean notifySwitch = true;  //系统消息msg-可下发
    private MeshConfiguration configuration; //配网信息最新的
    /**
     * Next address to give a node, loaded from the stored value when the instance is built.
     * Provisioning success adds the element count, failure adds FAIL_ADD, and each change is saved
     * back.
     */
    private int unicastAddress = CommonUtil.getUnicastAddress();  //下一单播地址
    /**
     * Address of the node most recently provisioned over the direct path; remoteProvision uses it
     * when a scanned device reports no server address.
     */
    private int serverAddress = 0;       //当前远端设备地址
    private OnProvisionBridge onProvisionBridge = null;  //配网流程回调
    private boolean stopProvision = false;     //是否停止配网
    /**
     * Picks which DeviceUtil converter onScanHand applies to advertisements; scanDevice sets it
     * from whether a node is directly connected.
     */
    private boolean scanUnprovisioned = true;  //未配网还是已配网
    private boolean needReConnect = true;      //是否需要设备连网
    private List<ScanDevice> scanDevices;                     //已经发现的设备
    /**
     * The caller's own list object, assigned by reference in changeProject, setDevices and
     * setProvisionedBridgeDevices; successful provisioning appends to it and autoConnect builds
     * its MAC filter from it.
     */
    private volatile List<BridgeDevice> provisionedBridgeDevices; //已经配好网的设备
    /**
     * Queue worked through by ProvisionTask; it is the same list passed to provisioningDevice, and
     * the getProvisionedDevice overloads fill in its entries in place.
     */
    private List<BridgeDevice> willProvisionDevices; //将要配网的设备
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the singleton, so all
     * posted provisioning, reconnect and notify work runs on that thread.
     */
    private Handler mProvisionHandler = new Handler(); //延迟服务
    private Handler mProvisionTimeOutHandler = new Handler();
    private ConnectCallback sendMessConnectCallback;

    private AutoConnectInterface autoConnectInterface;
    private Runnable autoConnectTimeOutTask;


    private ProvisioningDevice provisioningDeviceCurrent;

    /**
     * Read at run time, so it reports whichever device provisionTimeOut stored last; a null device
     * means nothing is reported.
     */
    Runnable provisionFailedTask = new Runnable() {
        @Override
        public void run() {
            if (provisioningDeviceCurrent != null) {
                MeshLogger.log("设备配网超时异常：" + provisioningDeviceCurrent.getMac() + " 单播地址:" + provisioningDeviceCurrent.getUnicastAddress());
                MeshService.getInstance().onProvisionFailed(provisioningDeviceCurrent, "provision failed");
            }
        }
    };


    /**
     * Receives connect(true) from onConnectionHand or connect(false) from the 30-second timeout
     * set up in autoConnect(AutoConnectInterface).
     */
    public interface AutoConnectInterface {
        void connect(boolean isSuccess);
    }

    /**
     * Starts with an empty scan list so the scan handlers can add to it before any scanDevice
     * call.
     */
    private OPSigService() {
        if (scanDevices == null) {
            scanDevices = new ArrayList<>();
        }
    }

    /**
     * Created lazily on the first call and returned unchanged after that; the first call must come
     * from a thread with a Looper because of the Handler fields.
     */
    public static OPSigService getInstance() {
        if (opSigService == null) {
            opSigService = new OPSigService();
        }
        return opSigService;
    }

    /**
     * Must run once before the other methods, since it registers the only event handler;
     * receiveMessage is also used directly for online status text.
     */
    public void init(Context context, final HandReceiveMessageListener receiveMessage, BluetoothChangeListener onBluetoothStateChangeListener) {
        this.context = context;
        MeshService.getInstance().init(context, new EventHandler() {
            @Override
            public void onEventHandle(Event<String> event) {
                Log.d("onEventHandle-------", event.getType());
                // Computed before the chain so the status-notification branch can be tested after
                // the more specific event classes have been checked.
                boolean b = event instanceof StatusNotificationEvent;

                Log.d("evetgetType----", b + "---" + event.getType() + "---" + ScanReportStatusMessage.class.getName());
                if (event instanceof ScanEvent) {
                    Log.d("onEventHandle-------", event.getType());
                    onScanHand((ScanEvent) event);
                } else if (event instanceof ProvisioningEvent) {
                    onProvisionHand((ProvisioningEvent) event);
                } else if (event instanceof RemoteProvisioningEvent) {
                    onRemoteProvisionHand((RemoteProvisioningEvent) event);
                } else if (event instanceof BindingEvent) {
                    onBindingHand((BindingEvent) event);
                } else if (b) {
                    Log.d("evetgetType----", event.getType() + "---" + ScanReportStatusMessage.class.getName());
                    // Only scan reports are handled here; any other status notification is
                    // ignored. The source address shows which node heard the device.
                    if (event.getType().equals(ScanReportStatusMessage.class.getName())) {
                        StatusNotificationEvent notificationEvent = (StatusNotificationEvent) event;
                        NotificationMessage ntf = notificationEvent.getNotificationMessage();
                        ScanReportStatusMessage message = (ScanReportStatusMessage) ntf.getStatusMessage();
                        onRemoteDeviceScanned(ntf.getSrc(), message);
                    }
                } else if (event instanceof NetworkInfoUpdateEvent) {
                    onNetworkInfoUpdate((NetworkInfoUpdateEvent) event);
                } else if (event instanceof MeshEvent) {
                    // MeshEvent 不做处理
                } else if (event instanceof OnlineStatusEvent) {
                    OnlineStatusEvent ntf = (OnlineStatusEvent) event;
                    Log.d("receiveMessage-----huge--ontifyMessage-OPSigService---", ntf.getOnlineStatusInfo());
                    receiveMessage.ontifyMessage(ntf.getOnlineStatusInfo());
                    onOnlineStatusEvent(ntf);
                } else if (event instanceof AutoConnectEvent) {
                    autoConnecting = false;
                    Log.e("ONLINE----", "onEventHandle: " + MeshService.getInstance().getOnlineStatus());
                    stopScan();
                    turnOnNotify();
                    onConnectionHand((AutoConnectEvent) event);
                }
            }
        }, receiveMessage, onBluetoothStateChangeListener);
    }

    /**
     * Calls all three callbacks that are set. The timeout is removed before connect(true), so the
     * interface does not also receive connect(false) for this attempt. The interface stays set, so
     * each later connection event calls it again.
     */
    private void onConnectionHand(AutoConnectEvent event) {
        if (onNetConnectCallback != null) {
            onNetConnectCallback.onConnectSuccess();
        }
        if (autoConnectInterface != null) {
            mProvisionTimeOutHandler.removeCallbacks(autoConnectTimeOutTask);
            autoConnectInterface.connect(true);
        }
        if (sendMessConnectCallback != null) {
            sendMessConnectCallback.onConnectSuccess();
        }
    }

    private void onOnlineStatusEvent(OnlineStatusEvent event) {
        Log.e("decrypted data", " => " + event.getOnlineStatusInfo());
    }

    /**
     * Raises the requested address to at least the stored one, then to at least the address after
     * the highest provisioned node; for example, a request of 50 with a stored 60 and nodes ending
     * at 70 gives 70, which is saved.
     */
    public void setNextAddress(int nextAddress) {
        int address = CommonUtil.getUnicastAddress();
        if (nextAddress < address) {
            nextAddress = address;
        }
        int userAddress = getUnicastAddress(provisionedBridgeDevices);
        if (userAddress >= nextAddress) {
            unicastAddress = userAddress;
        } else {
            unicastAddress = nextAddress;
        }

        CommonUtil.saveUnicastAddress(unicastAddress);
    }

    /**
     * Copies the IV index and sequence number into the stored configuration and passes them on, so
     * a caller can save them; configuration must already be set by changeProject.
     */
    private void onNetworkInfoUpdate(NetworkInfoUpdateEvent event) {
        if (event != null) {
            Log.d("onNetworkInfoUpdate--", event.getIvIndex() + "--" + event.getSequenceNumber());
            configuration.ivIndex = event.getIvIndex();
            configuration.sequenceNumber = event.getSequenceNumber();
            if (updateMeshInfoCallBack != null) {
                Log.d("onNetworkInfoUpdate--1111----", event.getIvIndex() + "--" + event.getSequenceNumber());
                updateMeshInfoCallBack.onChangeMeshInfo(event.getSequenceNumber(), event.getIvIndex());
            }
        }
    }

    /**
     * Parses a remote node's scan report, whose data must hold at least 15 bytes. Only reports
     * whose first two bytes match the fixed identifier become ScanDevice entries.
     */
    private void onRemoteDeviceScanned(int srcAddress, ScanReportStatusMessage message) {
        byte rssi = message.getRssi();
        byte[] advertData = message.getUuid();
        // The first two bytes are swapped before being turned into hex, so bytes {0x39,0x05} give
        // the text "0539".
        byte[] uuid = Arrays.copyOfRange(advertData, 0, 2);
        uuid = ByteUtil.swap(uuid);
        String classSku;
        boolean isIxvizo = ByteUtil.byteToHexTowStringNoBlank(uuid).equalsIgnoreCase("0539");
        Log.d("onRemoteDeviceScanned---isIxvizo--", srcAddress + "");
        if (isIxvizo) {
            Log.d("onRemoteDeviceScanned---uuid--", Arrays.toString(advertData));
            // Bytes 7 to 12 are reversed to form the MAC; bytes 11 22 33 44 55 66 give
            // "665544332211".
            byte[] macBytes = Arrays.copyOfRange(advertData, 7, 13); //获得mac地址数组
            byte[] mac = ByteUtil.swap(macBytes); //mac地址倒序
            String meshMac = ByteUtil.byteToHexTowStringNoBlank(mac).toUpperCase();
            Log.d("onRemoteDeviceScanned---mac--", meshMac);
            // Each two-byte field is swapped, and the class hex comes before the SKU hex; class
            // bytes {0x02,0x01} and SKU bytes {0x04,0x03} give "0x01020304" after the prefix and
            // upper-casing.
            byte[] classArray = ByteUtil.swap(Arrays.copyOfRange(advertData, 5, 7));
            byte[] skuArray = ByteUtil.swap(Arrays.copyOfRange(advertData, 3, 5));
            classSku = ByteUtil.byteToHexTowStringNoBlank(classArray) + ByteUtil.byteToHexTowStringNoBlank(skuArray);
            Log.d("onRemoteDeviceScanned---classsku--", ByteUtil.byteToShort(classArray, 0) + "---" + ByteUtil.byteToShort(skuArray, 0) + "--" + classSku);
            ScanDevice scanDevice = new ScanDevice();
            scanDevice.setMac(meshMac);
            // Only bit 0 of byte 14 is kept, so the flag is always 0 or 1.
            byte supportFast = (byte) (((advertData[14]) >>> 0) & 0x01);
            Log.d("onRemoteDeviceScanned---ScanDevice-supportFast-", supportFast + "");
            scanDevice.setSupportFast(supportFast);
            scanDevice.setClassSku("0x" + classSku.toUpperCase());
            scanDevice.setRssi(rssi);
            if (advertData != null && advertData.length != 0) {
                scanDevice.setDeviceUUID(ByteUtil.byteToHexTowStringNoBlank(advertData));
            }
            // Stores the reporting node's address, so remoteProvision later routes provisioning
            // through that same node.
            scanDevice.setServerAddress(srcAddress); //中继配网远程设备地址
            Log.d("onRemoteDeviceScanned---ScanDevice--", scanDevice.toString());
            // The callback fires only when the add call returns true and the built BridgeDevice
            // has both a MAC and a class SKU.
            if (DeviceUtil.addDeviceToScanDeviceList(scanDevices, scanDevice)) {
                BridgeDevice bridgeDevice = DeviceUtil.getBridgeDevice(scanDevice);
                if (onScanDeviceCallback != null && bridgeDevice != null && bridgeDevice.getMeshMac() != null && bridgeDevice.getClassSku() != null) {
                    Log.d("onRemoteDeviceScanned---getDevice--", bridgeDevice.toString());
                    onScanDeviceCallback.onFoundDevice(bridgeDevice);
                }
            }
        }
    }

    /**
     * Handles the local BLE scan. Found devices are filtered and reported, and fail, timeout and
     * location-warning events all end the scan for the caller.
     */
    private void onScanHand(ScanEvent event) {
        switch (event.getType()) {
            case "com.ixvizo.sig.oppleblesiglib.EVENT_TYPE_DEVICE_FOUND":
                AdvertisingDevice advertisingDevice = event.getAdvertisingDevice();
                Log.d("onScanHand-----", "" + "EVENT_TYPE_DEVICE_FOUND-----" + advertisingDevice.device.getAddress());
                ScanDevice scanDevice;
                // The converter is chosen by the mode scanDevice set; a device it cannot parse
                // comes back as null and is skipped.
                if (scanUnprovisioned) {
                    scanDevice = DeviceUtil.covertUnprovisionedDevice(advertisingDevice.device, advertisingDevice.rssi, advertisingDevice.scanRecord, null, null);
                } else {
                    scanDevice = DeviceUtil.covertProvisionedDevice(advertisingDevice.device, advertisingDevice.rssi, advertisingDevice.scanRecord, null, null);
                }
                if (scanDevice != null) {
                    Log.d("onScanHand-----", "" + "EVENT_TYPE_DEVICE_FOUND---23232--" + scanDevice);
                }
                // A device is reported only with a class SKU, a MAC, a registered callback and a
                // fast-provisioning flag of 1; any other device is dropped.
                if (scanDevice != null && !TextUtils.isEmpty(scanDevice.getClassSku()) && !TextUtils.isEmpty(scanDevice.getMac()) && onScanDeviceCallback != null && scanDevice.getSupportFast() == 1) {

                    if (scanDevice.isPair()) {
                        Log.d("onScanHand----isPair-", "" + "EVENT_TYPE_DEVICE_FOUND---23232--" + scanDevice);

                    } else {
                        // A device advertising as unpaired but still in the provisioned list is
                        // taken out of that list, and its old address is removed from the mesh, so
                        // it can be provisioned again.
                        int unicastAddress = removeDevice(scanDevice);
                        if (unicastAddress != -1) {
                            removeDevice(unicastAddress);
                        }
                    }
                    Log.d("add Scan device result---", scanDevices + "===" + scanDevice);
                    // The add result decides whether the caller hears about the device, so a
                    // device already in scanDevices is not reported twice.
                    boolean flag = DeviceUtil.addDeviceToScanDeviceList(scanDevices, scanDevice);
                    MeshLogger.log("add Scan device result " + scanDevice.getMac(), "" + flag);
                    if (flag) {
                        BridgeDevice device = DeviceUtil.getBridgeDevice(scanDevice);
                        onScanDeviceCallback.onFoundDevice(device);
                        Log.d("OnEventHandle-----", scanDevice.toString());
                    }
                }
                break;

            // No break: the fail and timeout cases fall through into the location-warning case, so
            // all three log and then call onEndOfScan.
            case "com.ixvizo.sig.oppleblesiglib.EVENT_TYPE_SCAN_FAIL":
                Log.d("onScanHand-----", "" + "EVENT_TYPE_SCAN_FAIL");
            case "com.ixvizo.sig.oppleblesiglib.EVENT_TYPE_SCAN_TIMEOUT":
                Log.d("onScanHand-----", "" + "EVENT_TYPE_SCAN_TIMEOUT");
            case "com.ixvizo.sig.oppleblesiglib.EVENT_TYPE_SCAN_LOCATION_WARNING":
                Log.d("onScanHand-----", "" + "EVENT_TYPE_SCAN_LOCATION_WARNING");
                if (onScanDeviceCallback != null) {
                    onScanDeviceCallback.onEndOfScan();
                }

                break;
        }

    }

    /**
     * Looks up the first provisioned device whose mesh MAC matches, ignoring case, and removes it.
     * It returns that device's unicast address, or -1 when the list is null, empty or has no
     * match.
     */
    public int removeDevice(ScanDevice scanDevice) {
        if (provisionedBridgeDevices != null && provisionedBridgeDevices.size() != 0) {
            for (BridgeDevice bridgeDevice : provisionedBridgeDevices) {
                if (bridgeDevice.getMeshMac().equalsIgnoreCase(scanDevice.getMeshMac())) {
                    provisionedBridgeDevices.remove(bridgeDevice);
                    // Returning right after the removal means the for-each loop never reads the
                    // list again after it has changed.
                    return bridgeDevice.getUnicastAddress();
                }
            }
        }
        return -1;

    }

    /**
     * Handles direct provisioning results. Failure moves the address counter past the tried
     * address; success moves it by the node's element count and then either finishes the device or
     * starts binding.
     */
    private void onProvisionHand(ProvisioningEvent event) {
        ProvisioningDevice provisioningDevice = event.getProvisioningDevice();
        BridgeDevice device;
        switch (event.getType()) {
            case "com.ixvizo.sig.oppleblesiglib.EVENT_TYPE_PROVISION_FAIL":
                device = getProvisionedDevice(provisioningDevice, PROVISION_FAILED);
                MeshLogger.log("设备配网失败-直连----" + provisioningDevice.getMac() + " address:" + provisioningDevice.getUnicastAddress());
                // With the counter at 100, a failure moves it to 120, and the value is saved at
                // once so a restart keeps it.
                unicastAddress = unicastAddress + FAIL_ADD;
                CommonUtil.saveUnicastAddress(unicastAddress);
                if (device != null && onProvisionBridge != null) {
                    Log.d("provision---11--", "provisionfail");
                    onProvisionBridge.onProvisionDeviceFailed(device);
                }

                break;
            case "com.ixvizo.sig.oppleblesiglib.EVENT_TYPE_PROVISION_SUCCESS":
                // Saved before the counter moves, so it holds the address the new node received;
                // remoteProvision uses it as the fallback server.
                serverAddress = unicastAddress;
                provisioningDevice = event.getProvisioningDevice();
                byte elementCount = provisioningDevice.getDeviceCapability().eleNum;
                // A node with 3 elements provisioned at 100 takes addresses 100 to 102, so the
                // next device gets 103.
                unicastAddress += elementCount;
                CommonUtil.saveUnicastAddress(unicastAddress);

                MeshLogger.log("设备配网成功:" + provisioningDevice.getMac() + " address:" + provisioningDevice.getUnicastAddress() + " supportFast:" + provisioningDevice.getSupportFast());

                // Fast-provisioning devices are finished here. Other devices stay at BEGIN until a
                // binding event reports back, and binding only starts if a ProvisionTask has set
                // onProvisionBridge.
                if (provisioningDevice.getSupportFast() == 1) {
                    device = getProvisionedDevice(provisioningDevice, PROVISION_SUCCESS);
                    MeshLogger.log("设备配网成功:" + device.getMac() + " " + device.getUnicastAddress());
                    handProvisionSuccessDevice(device);
                } else {
                    device = getProvisionedDevice(provisioningDevice, PROVISION_BEGIN);
                    MeshLogger.log("设备配网成功 not supportFast:" + device.getMac());
                    if (onProvisionBridge != null) {
                        startBind(provisioningDevice);
                    }
                }

                break;
            case "com.ixvizo.sig.oppleblesiglib.EVENT_TYPE_PROVISION_GET_REVISION":
                break;
        }
    }

    /**
     * Remote-result overload. It matches a queued device on both the UUID hex and the MAC, with
     * colons removed and case ignored, then copies the provisioning results onto it.
     */
    private BridgeDevice getProvisionedDevice(RemoteProvisioningDevice provisioningDevice, int state) {
        byte[] deviceUUID = provisioningDevice.getUuid();
        byte[] deviceKey = provisioningDevice.getDeviceKey();
        byte[] rootCert = provisioningDevice.getRootCert();

        if (willProvisionDevices == null || willProvisionDevices.size() == 0) {
            return null;
        }
        for (BridgeDevice willProvisionDevi : willProvisionDevices) {
            String advertUUID = willProvisionDevi.getDeviceUUID();
            // The queued UUID text must equal the uppercase-free hex of the node UUID, and both
            // sides of the MAC check are upper-cased, so "aa:bb:..." matches "AABB...".
            if (!TextUtils.isEmpty(advertUUID) && deviceUUID != null && deviceUUID.length != 0 && advertUUID.equals(ByteUtil.byteToHexTowStringNoBlank(deviceUUID)) && TextUtils.equals(willProvisionDevi.getMac().toUpperCase(), provisioningDevice.getMac().replace(":", "").toUpperCase())) {
                try {
                    willProvisionDevi.setElementCount(provisioningDevice.getDeviceCapability().eleNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                willProvisionDevi.setUnicastAddress(provisioningDevice.getUnicastAddress());
                willProvisionDevi.setIvIndex(provisioningDevice.getIvIndex());

                // Writes into the shared configuration as well as the device, so later messages
                // use the node's IV index and the device key is stored under its unicast address.
                configuration.ivIndex = provisioningDevice.getIvIndex(); //全局数据记录

                willProvisionDevi.setIvUpdateFlag(provisioningDevice.getIvUpdateFlag());
                willProvisionDevi.setKeyRefreshFlag(provisioningDevice.getKeyRefreshFlag());
                willProvisionDevi.setNetWorkKeyIndex(provisioningDevice.getNetworkKeyIndex());
                willProvisionDevi.setFirmVersion(provisioningDevice.getVersion());

                configuration.netKeyIndex = provisioningDevice.getNetworkKeyIndex();//全局数据记录

                if (deviceKey != null && deviceKey.length != 0) {
                    willProvisionDevi.setDeviceKey(ByteUtil.byteToHexTowStringNoBlank(deviceKey));
                    configuration.deviceKeyMap.append(provisioningDevice.getUnicastAddress(), Arrays.copyOf(deviceKey, deviceKey.length));//全局的数据记录
                }

                if (rootCert != null && rootCert.length != 0) {
                    willProvisionDevi.setRootCert(MeshUtils.byte16ArrayToString(rootCert));
                }
                willProvisionDevi.setProvisionStatus(state);
                willProvisionDevi.setIsLowPower(provisioningDevice.getIsLowPower());
                return willProvisionDevi;
            }
        }
        return null;
    }

    /**
     * 组装配网信息
     *
     * @param provisioningDevice 配网设备信息
     * @return 配网的设备信息
     */
    private BridgeDevice getProvisionedDevice(ProvisioningDevice provisioningDevice, int state) {
        // Direct-result overload. It matches the queued device whose mesh MAC equals the Bluetooth
        // address exactly, with case and colons compared as they are, then fills in its keys and
        // flags.
        byte[] authValue = provisioningDevice.getAuthValue();
        byte[] deviceKey = provisioningDevice.getDeviceKey();
        byte[] uuid = provisioningDevice.getDeviceUUID();
        byte[] rootCert = provisioningDevice.getRootCert();

        if (willProvisionDevices == null || willProvisionDevices.size() == 0) {
            return null;
        }
        for (BridgeDevice willProvisionDevi : willProvisionDevices) {
            BluetoothDevice bluetoothDevice = provisioningDevice.getBluetoothDevice();
            if (bluetoothDevice == null) {
                continue;
            }
            if (bluetoothDevice.getAddress() == null) {
                continue;
            }
            // The queued entry must hold its MAC in the same form as BluetoothDevice.getAddress(),
            // or no entry matches and null is returned.
            if (!willProvisionDevi.getMeshMac().equals(provisioningDevice.getBluetoothDevice().getAddress())) {
                continue;
            }
            if (authValue != null && authValue.length != 0) {
                willProvisionDevi.setAuthValue(MeshUtils.byte16ArrayToString(authValue));
            }

            Log.d("getProvisionedDevice--------", Arrays.toString(provisioningDevice.getDeviceUUID()));

            if (uuid != null && uuid.length != 0) {
                willProvisionDevi.setDeviceUUID(ByteUtil.byteToHexTowStringNoBlank(uuid));
            }

            // A missing capability record throws here; it is caught so the other fields are still
            // filled in, leaving the element count as it was.
            try {
                willProvisionDevi.setElementCount(provisioningDevice.getDeviceCapability().eleNum);
            } catch (Exception e) {
                e.printStackTrace();
            }

            willProvisionDevi.setUnicastAddress(provisioningDevice.getUnicastAddress());
            willProvisionDevi.setIvIndex(provisioningDevice.getIvIndex());

            configuration.ivIndex = provisioningDevice.getIvIndex(); //全局数据记录

            willProvisionDevi.setIvUpdateFlag(provisioningDevice.getIvUpdateFlag());
            willProvisionDevi.setKeyRefreshFlag(provisioningDevice.getKeyRefreshFlag());
            willProvisionDevi.setNetWorkKeyIndex(provisioningDevice.getNetworkKeyIndex());

            configuration.netKeyIndex = provisioningDevice.getNetworkKeyIndex();//全局数据记录
            willProvisionDevi.setSupportFast(provisioningDevice.getSupportFast());
            willProvisionDevi.setFirmVersion(provisioningDevice.getVersion());
            // The key is copied before going into deviceKeyMap, so later changes to the
            // provisioning object's array do not reach the stored key.
            if (deviceKey != null && deviceKey.length != 0) {
                willProvisionDevi.setDeviceKey(ByteUtil.byteToHexTowStringNoBlank(deviceKey));
                configuration.deviceKeyMap.append(provisioningDevice.getUnicastAddress(), Arrays.copyOf(deviceKey, deviceKey.length));//全局的数据记录
            }

            if (rootCert != null && rootCert.length != 0) {
                willProvisionDevi.setRootCert(MeshUtils.byte16ArrayToString(rootCert));
            }
            willProvisionDevi.setProvisionStatus(state);
            willProvisionDevi.setIsLowPower(provisioningDevice.getIsLowPower());
            return willProvisionDevi;
        }
        return null;
    }

    /**
     * Binding-result overload. Without a proxy login it matches by mesh MAC; with a proxy login it
     * matches by UUID hex. Only the key indexes and the status are updated.
     */
    private BridgeDevice getProvisionedDevice(BindingDevice bindingDevice, int state) {
        String bindingMac = bindingDevice.getMac();
        byte[] bindingUUID = bindingDevice.getDeviceUUID();
        if (willProvisionDevices == null || willProvisionDevices.size() == 0) {
            return null;
        }

        for (BridgeDevice device : willProvisionDevices) {
            String deviceMac = device.getMeshMac();
            String deviceUUID = device.getDeviceUUID();
            // && binds tighter than ||, so this reads as two separate conditions; in the
            // proxy-login branch the queued UUID must not be null.
            if (!MeshService.getInstance().isProxyLogin() && !TextUtils.isEmpty(bindingMac) && !TextUtils.isEmpty(deviceMac) && deviceMac.equals(bindingMac)
                    ||
                    MeshService.getInstance().isProxyLogin() && bindingUUID != null && bindingUUID.length != 0 && deviceUUID.equals(ByteUtil.byteToHexTowStringNoBlank(bindingUUID))
            ) {
                device.setNetWorkKeyIndex(bindingDevice.getNetKeyIndex());
                device.setAppKeyIndex(bindingDevice.getAppKeyIndex());
                device.setProvisionStatus(state);
                return device;
            }

        }

        return null;
    }

    /**
     * 处理远端配网结果
     *
     * @param event 远端配网事件回调
     */
    private void onRemoteProvisionHand(RemoteProvisioningEvent event) {
        // Handles remote provisioning results with the same address accounting as the direct path,
        // but without changing serverAddress.
        RemoteProvisioningDevice provisioningDevice = event.getRemoteProvisioningDevice();
        MeshLogger.log("onRemoteProvisionHand:" + event.getType() + " " + provisioningDevice.getMac());
        BridgeDevice device;
        switch (event.getType()) {
            case "com.IXVIZO.sig.mesh.EVENT_TYPE_REMOTE_PROVISIONING_FAIL":
                device = getProvisionedDevice(provisioningDevice, PROVISION_FAILED);
                // The counter moves by FAIL_ADD even when no queued device matched, so one failed
                // remote attempt always uses up 20 addresses.
                unicastAddress += FAIL_ADD;
                CommonUtil.saveUnicastAddress(unicastAddress);
                MeshLogger.log("设备配网失败-remote----" + provisioningDevice.getMac() + " address:" + provisioningDevice.getUnicastAddress());

                if (device != null && onProvisionBridge != null) {
                    onProvisionBridge.onProvisionDeviceFailed(device);
                }

                break;
            case "com.IXVIZO.sig.mesh.EVENT_TYPE_REMOTE_PROVISIONING_SUCCESS":
                // Read before any null check, so a success event must carry a capability record.
                byte elementCount = provisioningDevice.getDeviceCapability().eleNum;
                unicastAddress += elementCount;
                CommonUtil.saveUnicastAddress(unicastAddress);

                MeshLogger.log("设备配网成功:" + provisioningDevice.getMac() + " address:" + provisioningDevice.getUnicastAddress() + " supportFast:" + provisioningDevice.getSupportFast());
                if (provisioningDevice.getSupportFast() == 1) {
                    device = getProvisionedDevice(provisioningDevice, PROVISION_SUCCESS);
                    MeshLogger.log("设备配网成功 handProvisionSuccessDevice:" + device.getMac() + " " + device.getUnicastAddress());
                    handProvisionSuccessDevice(device);
                } else {
                    device = getProvisionedDevice(provisioningDevice, PROVISION_BEGIN);
                    // Unlike the direct path, binding starts here whether or not a ProvisionTask
                    // is running.
                    startBind(provisioningDevice);
                }
                break;
        }

    }

    /**
     * Handles binding results. Success still depends on the heartbeat publication message being
     * accepted; a false return from that send makes the device count as failed.
     */
    private void onBindingHand(BindingEvent event) {
        BindingDevice bindingDevice = event.getBindingDevice();
        BridgeDevice device;
        switch (event.getType()) {
            case "com.ixvizo.sig.oppleblesiglib.EVENT_TYPE_BIND_FAIL":
                device = getProvisionedDevice(bindingDevice, PROVISION_FAILED);
                if (device != null && onProvisionBridge != null) {
                    Log.d("provision---11--", "bindfail==" + event.getDesc());
                    onProvisionBridge.onProvisionDeviceFailed(device);
                }
                break;
            case "com.ixvizo.sig.oppleblesiglib.EVENT_TYPE_BIND_SUCCESS":
                device = getProvisionedDevice(bindingDevice, PROVISION_SUCCESS);
                // setHeartBeatPub runs only when a device matched, because && stops at a null
                // device.
                if (device != null && setHeartBeatPub(device.getUnicastAddress())) {
                    handProvisionSuccessDevice(device);
                } else {
                    if (device != null && onProvisionBridge != null) {
                        Log.d("provision---11--", "bindfail==" + event.getDesc());
                        onProvisionBridge.onProvisionDeviceFailed(device);
                    }
                }


                break;
        }

    }

    /**
     * Adds the finished device to the provisioned list, creating the list if needed, so
     * autoConnect includes it in later filters, then tells the running ProvisionTask.
     */
    private void handProvisionSuccessDevice(BridgeDevice bridgeDevice) {
        if (bridgeDevice != null) {
            if (provisionedBridgeDevices == null) {
                provisionedBridgeDevices = new ArrayList<>();
            }
            provisionedBridgeDevices.add(bridgeDevice);
            if (onProvisionBridge != null) {
                onProvisionBridge.onProvisionDeviceSuccess(bridgeDevice);
            } else {
                LogUtils.d("OPSigService ha-ndProvisionDevices :", "onProvisionBridge 异常");
            }

        } else {
            LogUtils.d("OPSigService handProvisionDevices :", "配网数据异常");
        }
    }

    /**
     * Sends a heartbeat publication set to the given node and returns whether the mesh service
     * accepted the message.
     */
    public boolean setHeartBeatPub(int address) {
        HeartbeatPublicationSetMessage message = HeartbeatPublicationSetMessage.getSimple(address, 1);
        return MeshService.getInstance().sendMeshMessage(message);
    }

    /**
     * 搜索设备
     */
    public void scanDevice(OnScanDeviceCallback scanDeviceCallback) {
        // Each call starts with an empty result list, so devices found by an earlier scan are
        // reported again.
        if (scanDevices == null) {
            scanDevices = new ArrayList<>();
        }
        //清空已搜到设备
        scanDevices.clear();

        String currMac = MeshService.getInstance().getCurDeviceMac();
        MeshService.getInstance().getDirectConnectedNodeAddress();
        Log.d("getCurrentConnectDevice----scanDevice:", "currMac--" + currMac + ",currAddress--" + MeshService.getInstance().getDirectConnectedNodeAddress());
        // An address of 0 means no node is directly connected, so a local BLE scan for
        // unprovisioned devices runs; otherwise a scan is requested through the connected node.
        if (MeshService.getInstance().getDirectConnectedNodeAddress() == 0) {
            MeshService.getInstance().stopScan();
            scanUnprovisioned = true;
            needReConnect = true;
            // needReConnect is true here, so nearScan receives false.
            nearScan(!needReConnect, scanDeviceCallback);
        } else {
            scanUnprovisioned = false;
            needReConnect = false;
            remoteScan(scanDeviceCallback);
        }

    }

    public void stopScan() {
        MeshService.getInstance().stopScan();
    }

    /**
     * Stops any running scan and idles the mesh service before starting, so only one scan runs at
     * a time.
     */
    public void nearScan(boolean nearScan, OnScanDeviceCallback scanDeviceCallback) {
        LogUtils.d("startscan---", "nearScan");
        Log.d("startscan---", "nearScan");
        MeshService.getInstance().stopScan();
        MeshService.getInstance().idle(true);
        ScanParameters parameters = ScanParameters.getDefault(nearScan, false);
        // SCAN_TIMEOUT is in seconds, so the scan runs for 10 * 1000 = 10000 ms.
        parameters.setScanTimeout(SCAN_TIMEOUT * 1000);
        MeshService.getInstance().startScan(parameters);
        onScanDeviceCallback = scanDeviceCallback;
    }

    /**
     * Results arrive later as scan-report notifications and go through onRemoteDeviceScanned; this
     * method itself only sends the start message.
     */
    public void remoteScan(OnScanDeviceCallback scanDeviceCallback) {
        LogUtils.d("startscan---", "remoteScan");
        Log.d("huge---scanDevice---", "remoteScan");
        onScanDeviceCallback = scanDeviceCallback;
        OPStartScanMessage message = OPStartScanMessage.getSimple(0xF000, 0);
        MeshService.getInstance().sendMeshMessage(message);
    }


    /**
     * 配置多个设备
     *
     * @param boundDevices            需要配网的设备
     * @param onProvisionDeviceCallback 配网回调
     */
    public void provisioningDevice(List<BridgeDevice> boundDevices, OnProvisionDeviceCallback onProvisionDeviceCallback) throws Exception {
        // The flag is reset first, so a stopProvision call from an earlier run does not stop this
        // one.
        stopProvision = false;
        this.onProvisionDeviceCallback = onProvisionDeviceCallback;
        if (boundDevices == null || boundDevices.size() == 0) {
            throw new Exception("No devices will be provisioning");
        }
        // Stored before the network key check, so the queue is set even when that check then
        // throws.
        willProvisionDevices = boundDevices;
        if (configuration == null || configuration.networkKey == null || configuration.networkKey.length == 0) {
            throw new Exception("NetKey must be need");
        }
        // Clears the provisioned list held by the shared devices manager before the new run
        // starts.
        IxvizoDevicesManager.getInstance().getProvisionedDevices().clear();
        MeshService.getInstance().stopScan();
        // Connection is requested before the task starts, so loop can choose remote provisioning
        // if a node connects within the 500 ms delay.
        autoConnect();
        new ProvisionTask().start();
    }


    /**
     * 启动绑定
     */
    public void startBind(ProvisioningDevice provisioningDevice) {
        // Binds with the default AppKey index. The MAC comes from the Bluetooth device, which is
        // what the non-proxy branch of the binding lookup matches on.
        if (provisioningDevice != null) {
            BindingDevice device = new BindingDevice(provisioningDevice.getUnicastAddress(), provisioningDevice.getDeviceUUID(), DEFAULT_APP_KEY_INDEX);
            device.setDefaultBound(true);
            device.setMac(provisioningDevice.getBluetoothDevice().getAddress());
            device.setBearer(BindingBearer.Any);
            MeshService.getInstance().startBinding(new BindingParameters(device));
        } else {
            LogUtils.d("OPService startBind:", "provisionDevice 异常");
        }

    }

    /**
     * The remote variant sets the UUID and no MAC, so its binding result is matched by UUID in the
     * proxy-login branch.
     */
    public void startBind(RemoteProvisioningDevice provisioningDevice) {
        BindingDevice device = new
                BindingDevice(provisioningDevice.getUnicastAddress(), provisioningDevice.getUuid(), DEFAULT_APP_KEY_INDEX);
        device.setDefaultBound(true);
        device.setDeviceUUID(provisioningDevice.getUuid());
        device.setBearer(BindingBearer.Any);
        MeshService.getInstance().startBinding(new BindingParameters(device));
    }

    /**
     * 处理配网成功
     *
     * @param device 配网设备信息
     */
    private void reConnectHandSuccess(final BridgeDevice device) {
        //设置5s后重连
        mProvisionHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Five seconds after the last device finishes, the link is dropped and
                // auto-connect starts again.
                disConnect();
                autoConnect();
            }
        }, 5 * 1000);
        //设置延迟回调
        mProvisionHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted from the same moment as the reconnect, so the caller hears of success ten
                // seconds after completion, which is five seconds after the reconnect attempt.
                if (onProvisionDeviceCallback != null && device != null) {
                    onProvisionDeviceCallback.onProvisionDeviceSuccess(device);
                }
            }
        }, 10 * 1000);
    }

    /**
     * Used for devices that are not last in the queue; the caller is told at once and no reconnect
     * happens.
     */
    private void unReConnectHandSuccess(BridgeDevice device) {
        if (onProvisionDeviceCallback != null && device != null) {
            onProvisionDeviceCallback.onProvisionDeviceSuccess(device);
        }
    }
 

    /**
     * Same timing as reConnectHandSuccess: reconnect after five seconds, failure reported after
     * ten.
     */
    private void reConnectHandFailed(final BridgeDevice device) {
        mProvisionHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                disConnect();
                autoConnect();
            }
        }, 5 * 1000);
        mProvisionHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (onProvisionDeviceCallback != null && device != null) {
                    onProvisionDeviceCallback.onProvisionDeviceFailed(device);
                }
            }
        }, 10 * 1000);
    }

    /**
     * Immediate failure report for a device that is not last in the queue.
     */
    private void unReConnectHandFailed(BridgeDevice device) {
        if (onProvisionDeviceCallback != null && device != null) {
            onProvisionDeviceCallback.onProvisionDeviceFailed(device);
        }
    }

    /**
     * Enables notifications again after a connection by sending the ON message three times, at 0,
     * 1000 and 2000 ms; each send sets notifySwitch, so the next remote provisioning turns them
     * off again first.
     */
    private void turnOnNotify() {
        final NotifySwitchMessage message = NotifySwitchMessage.getSimple(NotifySwitchMessage.ON);
        for (int i = 0; i < 3; i++) {
            mProvisionHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean flag = MeshService.getInstance().sendMeshMessage(message);
                    MeshLogger.log("配网结束流程， 打开使能禁能");
                    Log.d("send switch message--", flag + "");
                    notifySwitch = true;
                }
            }, i * 1000);
        }
    }


    /**
     * 远端配网
     *
     * @param bridgeDevice 待配网设备
     */
    private void remoteProvision(BridgeDevice bridgeDevice) {
        // Provisions through a mesh node for a device found in this session's scan list; a device
        // missing from that list is only logged.
        Log.d("provision--1234-remote-", bridgeDevice.getDeviceUUID() + "----" + unicastAddress);
        ScanDevice device = DeviceUtil.getScanDeviceByBridgeDevice(scanDevices, bridgeDevice);
        if (device != null) {
            byte rssi = (byte) device.getRssi();
            byte[] remoteUUID = ByteUtil.hexStringTo16Byte(device.getDeviceUUID());
            int mServerAddress = device.getServerAddress();
            Log.d("remoteProvision-----serverAddress--", mServerAddress + "");
            // A server address of 0 or -1 falls back to the node most recently provisioned
            // directly.
            if (mServerAddress == 0 || mServerAddress == -1) {
                mServerAddress = serverAddress;
            }
            final RemoteProvisioningDevice remoteProvisioningDevice = new RemoteProvisioningDevice(rssi, remoteUUID, mServerAddress);
            // Uses the counter as it stands; the counter only moves when the result event arrives.
            remoteProvisioningDevice.setUnicastAddress(unicastAddress);
            remoteProvisioningDevice.setMac(device.getMeshMac());
            remoteProvisioningDevice.setAutoUseNoOOB(true);
            remoteProvisioningDevice.setIsRemoterProvision((byte) 1);
            remoteProvisioningDevice.setSupportFast(device.getSupportFast());
            MeshService.getInstance().startRemoteProvisioning(remoteProvisioningDevice);
        } else {
            MeshLogger.log("设备配网失败， 没有找到设备");
        }


    }

    /**
     * 正常配网
     *
     * @param bridgeDevice 待配网设备
     */
    private void normalProvision(BridgeDevice bridgeDevice) {
        // Direct BLE provisioning. The device must have been found in the current scan so its
        // BluetoothDevice is known.
        ScanDevice device = DeviceUtil.getScanDeviceByBridgeDevice(scanDevices, bridgeDevice);
        Log.d("provision--1234-normalProvision-", unicastAddress + "");
        if (device != null) {
            final ProvisioningDevice provisionDevice = new ProvisioningDevice(device.getBluetoothDevice(), ByteUtil.hexStringTo16Byte(bridgeDevice.getDeviceUUID()), unicastAddress);
            provisionDevice.setMac(bridgeDevice.getMeshMac());
            provisionDevice.setAutoUseNoOOB(true);
            provisionDevice.setSupportFast(bridgeDevice.getSupportFast());
            MeshLogger.log("开始配网-normal--mac:" + bridgeDevice.getMeshMac() + " address:" + provisionDevice.getUnicastAddress() + " supportFast:" + provisionDevice.getSupportFast() + " ivIndex:" + provisionDevice.getIvIndex());
            ProvisioningParameters provisioningParameters = new ProvisioningParameters(provisionDevice);
            MeshService.getInstance().startProvisioning(provisioningParameters);
            // Starts a 50-second watchdog; if no result event clears it first, provisionFailedTask
            // reports a failure for this device.
            provisionTimeOut(provisionDevice, 50000);
        } else {
            MeshLogger.log("设备数据异常");
        }
    }


    /**
     * 启动直连配网超时检测
     *
     * @param timeOut 超时时间ms
     */
    private void provisionTimeOut(final ProvisioningDevice provisioningDevice, long timeOut) {
        // Only one direct-provisioning watchdog exists at a time: the previous task is removed
        // before the new one is posted.
        this.provisioningDeviceCurrent = provisioningDevice;
        mProvisionTimeOutHandler.removeCallbacks(provisionFailedTask);
        mProvisionTimeOutHandler.postDelayed(provisionFailedTask, timeOut);
    }

    /**
     * 启动远端配网流程超时检测
     *
     * @param timeOut 超时时间ms
     */
    private void remoteProvisionTimeOut(final RemoteProvisioningDevice provisioningDevice, long timeOut) {
        mProvisionTimeOutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MeshLogger.log("设备配网超时异常：" + provisioningDevice.getMac() + " 单播地址:" + provisioningDevice.getUnicastAddress());
                MeshService.getInstance().onRemoteProvisioningFailed(provisioningDevice);
            }
        }, timeOut);
    }

    /**
     * Called from both bridge result callbacks, so any result ends the watchdog.
     */
    private void clearProvisionTimeOut() {
        mProvisionTimeOutHandler.removeCallbacks(provisionFailedTask);
    }

    /**
     * Marks the device as BEGIN and reports it only while a ProvisionTask is active; otherwise it
     * does nothing.
     */
    public void setDeviceBeginProvision(BridgeDevice bridgeDevice) {
        if (bridgeDevice != null && onProvisionBridge != null) {
            bridgeDevice.setProvisionStatus(PROVISION_BEGIN);
            onProvisionBridge.onBeginProvisionDevice(bridgeDevice);
        }
    }


    /**
     * Sorts the caller's list in place by RSSI from highest to lowest and returns the first entry;
     * the list must not be empty. For RSSI values -70, -40 and -55, the list becomes -40, -55,
     * -70.
     */
    public BridgeDevice getBestRssiDeviceFromProvisionedDevices(List<BridgeDevice> devices) {
        Collections.sort(devices, new Comparator<BridgeDevice>() {
            @Override
            public int compare(BridgeDevice device1, BridgeDevice device2) {
                if (device1.getRssi() > (device2.getRssi())) {
                    return -1;
                } else if (device1.getRssi() < (device2.getRssi())) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return devices.get(0);
    }

    /**
     * Keeps provisioned devices whose non-empty mesh MAC appears in the online list, in
     * provisioned-list order. A MAC listed twice online adds the device twice.
     */
    public List<BridgeDevice> getOnLineAndProvisionedDevices(List<BridgeDevice> onLineDevices, List<BridgeDevice> provisionedDevices) {
        List<BridgeDevice> onBridgeDevices = new ArrayList<>();
        for (BridgeDevice device : provisionedDevices) {
            for (BridgeDevice onLineDevice : onLineDevices) {
                String onLineMac = onLineDevice.getMeshMac();
                String provisionedMac = device.getMeshMac();
                if (!TextUtils.isEmpty(onLineMac) && !TextUtils.isEmpty(provisionedMac)) {
                    if (onLineMac.equals(provisionedMac)) {
                        onBridgeDevices.add(device);
                    }
                }
            }
        }
        return onBridgeDevices;
    }

    /**
     * Shortcut that keeps the current provisioned list unset and registers no connect callback.
     */
    public void changeProject(MeshConfiguration config, UpdateMeshInfoCallBack updateMeshInfoCallBack) {
        changeProject(config, null, updateMeshInfoCallBack, null);
    }

    /**
     * 修改配网信息
     *
     * @param config          配网信息
     * @param provisionedDevices 已经配网列表
     */
    public void changeProject(final MeshConfiguration config, List<BridgeDevice> provisionedDevices, UpdateMeshInfoCallBack updateMeshInfoCallBack, ConnectCallback connectCallback) {
        // Replaces both callbacks each time, so passing null removes an earlier callback.
        this.updateMeshInfoCallBack = updateMeshInfoCallBack;
        onNetConnectCallback = connectCallback;
        configuration = config;
        // A null list makes getUnicastAddress return the current counter, and autoConnect then
        // uses an empty filter.
        this.provisionedBridgeDevices = provisionedDevices;
        int userAddress = getUnicastAddress(provisionedDevices);
        // The counter takes the larger of the configured next address and the address after the
        // highest node; with NextAddress 40 and nodes ending at 35, it becomes 40.
        if (config.NextAddress > userAddress) {
            unicastAddress = config.NextAddress;
        } else {
            unicastAddress = userAddress;
        }

        CommonUtil.saveUnicastAddress(unicastAddress);
        // The network is set up before the Bluetooth check and the bearer reset, and only then
        // does connecting start.
        MeshService.getInstance().setupMeshNetwork(config);
        //确保蓝牙是打开的
        MeshService.getInstance().checkBluetoothState();
        MeshService.getInstance().resetExtendBearerMode(ExtendBearerMode.GATT_ADV);
        autoConnect();
        MeshService.getInstance().getOnlineStatus();
    }


    /**
     * Finds the node with the highest address, adds its element count, then returns the larger of
     * that and the stored value. With nodes at 5 (2 elements) and 9 (3 elements) and a stored 10,
     * it returns 12 and saves it.
     */
    public int getUnicastAddress(List<BridgeDevice> mDevices) {
        if (mDevices == null || mDevices.size() == 0) {
            return unicastAddress;
        }
        BridgeDevice bridgeDevice = null;
        int address = 0;
        for (BridgeDevice device : mDevices) {
            int mAddress = device.getUnicastAddress();
            // Because of >=, the last of several nodes with the same address supplies the element
            // count.
            if (mAddress >= address) {
                address = mAddress;
                bridgeDevice = device;
            }
        }
        if (bridgeDevice != null) {
            address += bridgeDevice.getElementCount();
        }

        // The stored value wins only when it is strictly larger; otherwise the computed address is
        // saved, so the stored value never goes down here.
        int localAddress = CommonUtil.getUnicastAddress();
        if (localAddress > address) {
            address = localAddress;
        } else {
            CommonUtil.saveUnicastAddress(address);
        }
        return address;
    }

    /**
     * 配置分组
     *
     * @param elementAddress 设备地址
     * @param modelId        设备类型
     * @param groupAddress   组地址
     */
    public void setGroup(int elementAddress, int modelId, int groupAddress, int appKeyIndex) {
        // Sends a subscription set for one model on one element; the send result is not returned.
        ModelSubscriptionSetMessage message = ModelSubscriptionSetMessage.getSimple(elementAddress, modelId, groupAddress, appKeyIndex, 4096, true);
        MeshService.getInstance().sendMeshMessage(message);
    }

    /**
     * Removes the node at that address through the mesh service; removeDevice(ScanDevice) uses
     * this for devices that show up unpaired.
     */
    public void removeDevice(int address) {
        MeshService.getInstance().removeDevice(address);
    }

    /**
     * 检测蓝牙是否打开
     */
    public boolean bluetoothEnabled() {
        return MeshService.getInstance().isBluetoothEnabled();
    }

    public void enableBluetooth() {
        MeshService.getInstance().enableBluetooth();
    }

    /**
     * 停止配网
     */
    public void stopProvision() {
        // Only sets the flag, which loop checks before posting the next device; a device already
        // posted or being provisioned still finishes.
        stopProvision = true;

    }

    /**
     * Always returns a new object; when nothing is connected the address is 0 and the MAC stays
     * unset.
     */
    public BridgeDevice getCurrentConnectDevice() {
        int address = MeshService.getInstance().getDirectConnectedNodeAddress();
        String mac = MeshService.getInstance().getCurDeviceMac();
        Log.d("getCurrentConnectDevice--", mac + "------" + address);
        BridgeDevice currDevice = new BridgeDevice();
        currDevice.setUnicastAddress(address);
        if (!TextUtils.isEmpty(mac)) {
            currDevice.setMac(mac.replaceAll(":", ""));
        }
        return currDevice;
    }

    /**
     * Sends only over a live direct link to a node in the provisioned list. In every other case it
     * starts a reconnect and reports false to the callback.
     */
    public void sendMessage(MeshMessage meshMessage, SendMessageCallback sendMessCallback) {
        int address = MeshService.getInstance().getDirectConnectedNodeAddress();
        String mac = MeshService.getInstance().getCurDeviceMac();
        Log.d("sendMessage------", "sendMessage: " + address);
        if (address != 0 && !TextUtils.isEmpty(mac)) {
            // A connected MAC that is not in the provisioned list gets the link dropped, so
            // auto-connect can pick a provisioned node.
            if (checkHasMac(mac)) {
                if (sendMessCallback != null) {
                    sendMessCallback.sendSuccess(MeshService.getInstance().sendMeshMessage(meshMessage));
                }
            } else {
                disConnect();
                autoConnect();
                if (sendMessCallback != null) {
                    sendMessCallback.sendSuccess(false);
                }
            }
        } else {
            // With no direct link, a connect is requested and the message is not sent or queued.
            autoConnect();
            if (sendMessCallback != null) {
                sendMessCallback.sendSuccess(false);
            }
        }
    }

    /**
     * Compares MACs ignoring case; a null provisioned list matches nothing.
     */
    private boolean checkHasMac(String mac) {
        if (provisionedBridgeDevices == null) {
            return false;
        }
        for (BridgeDevice bridgeDevice : provisionedBridgeDevices) {
            if (!TextUtils.isEmpty(mac)) {
                if (bridgeDevice != null && !TextUtils.isEmpty(bridgeDevice.getMeshMac())) {
                    if (bridgeDevice.getMeshMac().equalsIgnoreCase(mac)) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * Clears autoConnecting so the next autoConnect call is not blocked by the 20-second limit.
     */
    public void disConnect() {
        autoConnecting = false;
        MeshService.getInstance().idle(true);
    }

    public void setProvisionedBridgeDevices(List<BridgeDevice> provisionedBridgeDevices) {
        this.provisionedBridgeDevices = provisionedBridgeDevices;
    }

    public void autoConnect() {
        autoConnect(null);
    }


    /**
     * Any given interface gets a 30-second timeout posted. This happens before the repeat check
     * below, so the timeout is armed even when no new connect request is made.
     */
    public void autoConnect(AutoConnectInterface autoConnectInterface) {
        if (autoConnectInterface != null) {
            this.autoConnectInterface = autoConnectInterface;
            // The timeout fires connect(false) 30 s later unless onConnectionHand reports a
            // connection first.
            autoConnectTimeOutTask = new Runnable() {
                @Override
                public void run() {
                    autoConnectInterface.connect(false);
                }
            };
            mProvisionTimeOutHandler.postDelayed(autoConnectTimeOutTask, 30000);
        }
        // Skips the request while an earlier one is pending and less than 20 s old; calls at 0 s
        // and 5 s make one request, and a call at 25 s makes another.
        if (autoConnecting && (System.currentTimeMillis() - lastConnectTime) < 20000) {
            return;
        }
        lastConnectTime = System.currentTimeMillis();

        String[] filter;
        // Only a non-empty provisioned list sets autoConnecting; with an empty filter no limit
        // applies to the next call.
        if (provisionedBridgeDevices != null && provisionedBridgeDevices.size() > 0) {
            autoConnecting = true;
            filter = new String[provisionedBridgeDevices.size()];
            for (int i = 0; i < provisionedBridgeDevices.size(); i++) {
                BridgeDevice device = provisionedBridgeDevices.get(i);
                // Low-power nodes keep a null slot in the filter, so the array length always
                // equals the list size.
                if (device.getIsLowPower() != 1) {
                    filter[i] = device.getMeshMac();
                }
            }
        } else {
            filter = new String[0];
        }
        MeshService.getInstance().autoConnect(new AutoConnectParameters(), filter);
    }

    /**
     * Returns the mesh service's own counter object, so changes to it affect later messages.
     */
    public AtomicInteger getSequenceNumber() {
        return MeshService.getInstance().getSequenceNumber();
    }

    public void setFilterMacs(String[] macs) {
        MeshService.getInstance().setFilterMacs(macs);
    }

    /**
     * Same effect as setProvisionedBridgeDevices: the list is held by reference.
     */
    public void setDevices(List<BridgeDevice> bridgeDevices) {
        provisionedBridgeDevices = bridgeDevices;
    }

    private void fastProvision(BridgeDevice bridgeDevices) {

    }

    /*=========================================通知类 ========================================*/
    interface OnProvisionBridge {
        /**
         * Internal link between the event handlers and ProvisionTask; onProvisionBridge is null
         * until a task runs, and the handlers check for that.
         */
        void onBeginProvisionDevice(BridgeDevice device);

        void onProvisionDeviceSuccess(BridgeDevice device);

        void onProvisionDeviceFailed(BridgeDevice device);

        void onRemoteProvisionDeviceSuccess();

        void onRemoteProvisionDeviceFailed(ProvisioningEvent event);
    }

    /**
     * The thread only installs the bridge and calls loop once; each device's work is posted to
     * mProvisionHandler, so provisioning runs on that handler's thread.
     */
    class ProvisionTask extends Thread {
        /**
         * Position in willProvisionDevices, read by the posted runnable when it runs, not when it
         * is posted; each result moves it forward by one.
         */
        private int index = 0;

        @Override
        public void run() {
            onProvisionBridge = new OnProvisionBridge() {
                @Override
                public void onBeginProvisionDevice(BridgeDevice device) {
                    if (onProvisionDeviceCallback != null) {
                        onProvisionDeviceCallback.onBeginProvisionDevice(device);
                    }
                }

                @Override
                public void onProvisionDeviceSuccess(BridgeDevice device) {

                    clearProvisionTimeOut();//取消配网超时
                    // index >= size - 1 means the result belongs to the last queued device, which
                    // gets the delayed reconnect path; earlier devices are reported at once.
                    if (willProvisionDevices == null || willProvisionDevices.size() == 0 || index >= willProvisionDevices.size() - 1) {
                        reConnectHandSuccess(device);
                    } else {
                        unReConnectHandSuccess(device);
                    }
                    Log.d("provision-----", "onProvisionDeviceSuccess");
                    // Moving forward and looping on both success and failure means one failed
                    // device never stops the rest of the queue.
                    index++;
                    loop();
                }

                @Override
                public void onProvisionDeviceFailed(BridgeDevice device) {
                    clearProvisionTimeOut();//取消配网超时
                    if (willProvisionDevices == null || willProvisionDevices.size() == 0 || index >= willProvisionDevices.size() - 1) {
                        reConnectHandFailed(device);
                    } else {
                        unReConnectHandFailed(device);
                    }
                    Log.d("provision-----", "onProvisionDeviceFailed");
                    index++;
                    loop();
                }

                @Override
                public void onRemoteProvisionDeviceSuccess() {
                    Log.d("provision-----", "onRemoteProvisionDeviceSuccess");
                    index++;
                    loop();
                }

                @Override
                public void onRemoteProvisionDeviceFailed(ProvisioningEvent event) {
                    Log.d("provision-----", "onRemoteProvisionDeviceFailed");
                    index++;
                    loop();
                }
            };
            loop();
        }

        /**
         * Posts the device at index after 500 ms, or does nothing when stopped, when the queue is
         * empty or null, or once index reaches the list size.
         */
        private void loop() {
            if (stopProvision) {
                return;
            }
            if (!(willProvisionDevices == null || willProvisionDevices.size() == 0)) {
                if (index < willProvisionDevices.size()) {
                    mProvisionHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("provision---11-", willProvisionDevices.size() + "");
                            BridgeDevice bridgeDevices = willProvisionDevices.get(index);
                            //设置开始配网回调
                            setDeviceBeginProvision(bridgeDevices);
                            Log.d("curDeviceMac---", MeshService.getInstance().getCurDeviceMac() + "=====" + MeshService.getInstance().getDirectConnectedNodeAddress());
                            // No direct link means the device is provisioned over BLE; a live link
                            // means it is provisioned through a mesh node.
                            if (MeshService.getInstance().getCurDeviceMac() == null || MeshService.getInstance().getDirectConnectedNodeAddress() == 0) {
                                Log.d("provision--1234-11-", bridgeDevices.toString());
                                normalProvision(bridgeDevices);
                            } else {
                                Log.d("provision--1234-11remoter-", bridgeDevices.toString());
                                // Notifications are switched off once before remote provisioning
                                // and stay off until turnOnNotify runs on the next connection.
                                if (notifySwitch) {
                                    MeshLogger.log("配网----1");
                                    NotifySwitchMessage message = NotifySwitchMessage.getSimple(NotifySwitchMessage.OFF);
                                    MeshLogger.log("配网----2");
                                    MeshService.getInstance().sendMeshMessage(message);
                                    notifySwitch = false;
                                }
                                remoteProvision(bridgeDevices);
                            }
                        }
                    }, 500);
                }
            }

        }
    }

}
