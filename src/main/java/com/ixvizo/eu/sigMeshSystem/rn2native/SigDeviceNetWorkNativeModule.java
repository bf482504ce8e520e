/*
 * Bridges SIG mesh operations to React Native: switching the active project, scanning for devices,
 * provisioning them, reading a device's IV index over a GATT link, checking Bluetooth and sending
 * on/off test messages. Several entry points first run a runtime permission check on the current
 * Activity's UI thread. They then hand the work to the OPSigProjectManager or MeshService
 * singletons. Results return to JS through a Promise or as events. scanDevice, liteScan and
 * provisioningDevice emit through sendEventToRn, which wraps a message type and a serialized body
 * into one JSON string. State kept between calls is the liteDevices map, the scanner's
 * HandlerThread and a static retry counter.
 */
package com.ixvizo.eu.sigMeshSystem.rn2native;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.JsonObject;
import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.JsonUtils;
import com.ixvizo.eu.common.util.Util;
import com.ixvizo.eu.sigMeshSystem.bean.ProjectInfo;
import com.ixvizo.eu.sigMeshSystem.rn2native.ota.GattOtaBridgeDevice;
import com.ixvizo.eu.sigMeshSystem.rn2native.ota.GattOtaConnection;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PermissionsUtils;
import com.ixvizo.sig.oppleblesiglib.OPSigProjectManager;
import com.ixvizo.sig.oppleblesiglib.OPSigService;
import com.ixvizo.sig.oppleblesiglib.OnProvisionDeviceCallback;
import com.ixvizo.sig.oppleblesiglib.OnScanDeviceCallback;
import com.ixvizo.sig.oppleblesiglib.core.ble.BleScanner;
import com.ixvizo.sig.oppleblesiglib.core.ble.LeScanFilter;
import com.ixvizo.sig.oppleblesiglib.core.ble.LeScanSetting;
import com.ixvizo.sig.oppleblesiglib.core.message.generic.OnOffSetMessage;
import com.ixvizo.sig.oppleblesiglib.foundation.MeshConfiguration;
import com.ixvizo.sig.oppleblesiglib.foundation.MeshService;
import com.ixvizo.sig.oppleblesiglib.opplebean.BridgeDevice;
import com.ixvizo.sig.oppleblesiglib.util.ByteUtil;
import com.ixvizo.sig.oppleblesiglib.util.DeviceUtil;
import com.ixvizo.sig.oppleblesiglib.util.MeshConfigUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SigDeviceNetWorkNativeModule extends ReactContextBaseJavaModule {
    private static final String TAG = SigDeviceNetWorkNativeModule.class.getSimpleName();
    /**
     * The IXVIZO_* constants are channel names that JS subscribes to. The other constants here are
     * MessageType values placed inside the payload that sendEventToRn builds.
     */
    private static final String IXVIZO_SCAN_DEVICE_EVENT = "com.ixvizo.sig.device.scan";
    private static final String SCAN_DEVICE_END = "com.ixvizo.sig.scan.device.end";
    private static final String FOUND_SIG_DEVICE = "com.ixvizo.sig.found.device";
    private static final String IXVIZO_PROVISIONING_DEVICE_EVENT = "com.ixvizo.sig.device.provision";
    private static final String BEGIN_PROVISION_DEVICE = "com.ixvizo.sig.begin.provision";
    private static final String PROVISION_DEVICE_SUCCESS = "com.ixvizo.sig.provision_success";
    private static final String PROVISION_DEVICE_FAILED = "com.ixvizo.sig.provision_FAILED";
    /**
     * Unlike the scan and provisioning channels, this channel carries the raw message string from
     * the project manager, with no MessageType wrapper.
     */
    private static final String IXVIZO_CHANGE_NETWORK_EVENT = "com.ixvizo.sig.change.network";

    private final ReactApplicationContext mContext;
    private static final String RECEIVE_MESH_MESSAGE = "com.ixvizo.sig.receive.mesh.message";
    private static final String CONNECTED_NETWORK_SUCCESS = "com.ixvizo.sig.connect.network.success";
    private static final String SET_NETWORK_MESH_SUCCESS = "com.ixvizo.sig.set.network.success";
    private final HandlerThread handlerThread;
    private final BleScanner mBleScanner;
    /**
     * Filled only by liteScan and keyed by MAC, so a later advertisement from the same MAC
     * replaces the earlier entry. It is emptied at the start of each lite scan.
     */
    private Map<String, BridgeDevice> liteDevices = new ConcurrentHashMap<>();

    public SigDeviceNetWorkNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
        // One HandlerThread is started per module instance and handed to mBleScanner, so the lite
        // scan's callbacks run on it rather than on the UI thread. It is quit when the module is
        // invalidated.
        handlerThread = new HandlerThread("lite-handler");
        handlerThread.start();
        mBleScanner = new BleScanner(BleScanner.ScannerType.Lollipop, handlerThread);
    }

    @Override
    public String getName() {
        return "SigDeviceNetWorkNativeModule";
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // quitSafely lets messages already queued on the looper finish before the thread stops.
        handlerThread.quitSafely();
    }


    @ReactMethod
    public void connectMesh(Promise p) {
        OPSigProjectManager.getInstance().autoConnect(new OPSigService.AutoConnectInterface() {
            @Override
            public void connect(boolean result) {
                if (result) {
                    p.resolve(1);
                } else {
                    p.reject(new Exception("connect Time out"));
                }
            }
        });
    }

    @ReactMethod
    public void changeProject(String netWorkInfo, String devices, Promise promise) {
        // Below Android 12 (API S) only the location permissions are requested; from S on, the
        // three Bluetooth runtime permissions are requested instead.
        String[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ?
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION} :
                new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE
                        , Manifest.permission.BLUETOOTH_CONNECT};
        // This try only covers code that runs synchronously. For example, a null activity throws
        // here and the promise is rejected, but an exception inside the posted lambda is not
        // caught by it.
        try {
            getCurrentActivity().runOnUiThread(() -> {
                PermissionsUtils.checkPermissions(permissions, getCurrentActivity(), new PermissionsUtils.Callback() {
                    @Override
                    public void success() {
                        Log.d("remoterScan----found---changeProject---" ,devices);
                        OPSigProjectManager.getInstance().changeProject(netWorkInfo, devices, new OPSigProjectManager.ChangeNetWorkListener() {
                            @Override
                            public void changeNetWork(boolean result, String message) {
                                // On success, the message is emitted on IXVIZO_CHANGE_NETWORK_EVENT
                                // before the promise resolves. updateNetInfo may emit further
                                // events on that same channel.
                                if (result) {
                                    mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                            .emit(IXVIZO_CHANGE_NETWORK_EVENT, message);
                                    promise.resolve(true);
                                } else {
                                    promise.reject(message);
                                }
                            }

                            @Override
                            public void updateNetInfo(String netInfo) {
                                mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                        .emit(IXVIZO_CHANGE_NETWORK_EVENT, netInfo);
                            }
                        });
                    }

                    @Override
                    public void fail() {
                        LogUtils.d(TAG, "changeProject no permission");
                        promise.reject("changeProject no permission");
                    }
                });
            });
        } catch (Exception c) {
            LogUtils.d(TAG, "changeProject err:" + c.getLocalizedMessage());
            promise.reject(c);
        }
    }

    /**
     * Returns null when projectInfo or its network key is null; otherwise the result always
     * carries a device-key map and an app-key map, even when they are empty.
     */
    public MeshConfiguration covertMeshConfiguration(ProjectInfo projectInfo, List<BridgeDevice> devices) {
        if (projectInfo == null || projectInfo.getNetWorkKey() == null) {
            return null;
        }
        // When no app key is set, projectInfo itself is filled with defaults: indexes 0, IV index
        // 0, local address 1, sequence number 0, and the network key reused as app key. The
        // caller's object is therefore changed.
        if (projectInfo.getAppKey() == null) {
            projectInfo.setNetWorkIndex(0);
            projectInfo.setAppKeyIndex(0);
            projectInfo.setIvIndex(0);
            projectInfo.setLocalAddress(1);
            projectInfo.setSno(0);
            projectInfo.setAppKey(projectInfo.getNetWorkKey());
        }


        MeshConfiguration config = new MeshConfiguration();
        config.deviceKeyMap = new SparseArray<>();
        // Devices that are null or have an empty device key are skipped. Each remaining hex key
        // becomes 16 bytes stored under its unicast address, so a repeated address keeps only the
        // last device's key.
        if (devices != null && devices.size() != 0) {
            for (BridgeDevice d : devices) {
                if (d == null || TextUtils.isEmpty(d.getDeviceKey())) {
                    continue;
                }
                byte[] realDeviceKey = ByteUtil.hexStringTo16Byte(d.getDeviceKey());
                config.deviceKeyMap.put(d.getUnicastAddress(), realDeviceKey);
            }
        }

        //netWork key 映射转换
        byte[] netWorkKeyByte16 = new byte[16];
        byte[] netWorkKeyric = ByteUtil.hexStringTo16Byte(projectInfo.getNetWorkKey());
        // Copies at most 16 bytes. A shorter decoded key leaves the tail of networkKeySource zero,
        // and a longer one is cut at 16.
        System.arraycopy(netWorkKeyric, 0, netWorkKeyByte16, 0, Math.min(netWorkKeyric.length, 16));
        config.networkKeySource = netWorkKeyByte16;
        // Only the first four bytes of the key are passed to OPPFASTPROV_NetKeyExtend to derive
        // networkKey, while networkKeySource keeps all 16 bytes.
        byte[] tempNetKey = new byte[4];
        System.arraycopy(netWorkKeyByte16, 0, tempNetKey, 0, 4);
        config.networkKey = MeshConfigUtil.OPPFASTPROV_NetKeyExtend(tempNetKey);
        Log.d("network--1111-", ByteUtil.byteToHexTowStringNoBlank(config.networkKey));
        //netWork key index
        config.netKeyIndex = projectInfo.getNetWorkIndex();
        // The app key placed in the map is derived from the extended network key, not read from
        // projectInfo.getAppKey(). It is stored under the project's app-key index.
        byte[] realAppKey = Util.getAppkeyByNetWorkKey(config.networkKey);
        config.appKeyMap = new SparseArray<>();
        config.appKeyMap.put(projectInfo.getAppKeyIndex(), realAppKey);
        //ivindex
        config.ivIndex = projectInfo.getIvIndex();
        //local address
        config.localAddress = projectInfo.getLocalAddress();
        //sequence number
        long savedSno = Util.getSequenceNumber(projectInfo.getNetWorkKey());
        // The sequence number is stored per network key, and the larger of the stored and project
        // values wins. Saved 50 with project 100 saves and uses 100; saved 120 with project 100
        // uses 120 from storage.
        if (savedSno < projectInfo.getSno()) {
            Util.saveSequenceNumber(projectInfo.getNetWorkKey(), projectInfo.getSno());
            config.sequenceNumber = projectInfo.getSno();
        } else {
            config.sequenceNumber = Util.getSequenceNumber(projectInfo.getNetWorkKey());
        }

        return config;
    }

    @ReactMethod
    public void scanDevice() {
        String[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? PermissionsUtils.PERMISSIONS_BLE : PermissionsUtils.PERMISSIONS_BLE_S;

        try {
            // A null activity makes the next line throw, and the exception lands in the catch
            // below.
            Activity activity = getCurrentActivity();
            activity.runOnUiThread(() -> {
                PermissionsUtils.checkPermissions(permissions, getCurrentActivity(), new PermissionsUtils.Callback() {
                    @Override
                    public void success() {
                        OPSigProjectManager.getInstance().scanDevice(new OnScanDeviceCallback() {
                            @Override
                            public void onFoundDevice(BridgeDevice bridgeDevice) {
                                Log.d("onFoundevice------", bridgeDevice.toString());
                                sendEventToRn(IXVIZO_SCAN_DEVICE_EVENT, FOUND_SIG_DEVICE, bridgeDevice);
                            }

                            @Override
                            public void onEndOfScan() {
                                //扫描结束
                                sendEventToRn(IXVIZO_SCAN_DEVICE_EVENT, SCAN_DEVICE_END, "1");
                            }
                        });

                    }

                    @Override
                    public void fail() {
                        LogUtils.d(TAG, "scanDevice no permission");
                    }
                });
            });
        } catch (Exception c) {
            c.printStackTrace();
            LogUtils.d(TAG, "scanDevice err:" + c.getLocalizedMessage());
        }
    }


    @ReactMethod
    public void liteScan() {
        String[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? PermissionsUtils.PERMISSIONS_BLE : PermissionsUtils.PERMISSIONS_BLE_S;

        try {
            Activity activity = getCurrentActivity();
            activity.runOnUiThread(() -> {
                PermissionsUtils.checkPermissions(permissions, getCurrentActivity(), new PermissionsUtils.Callback() {
                    @Override
                    public void success() {
                        LeScanFilter scanFilter = new LeScanFilter();
                        // The scan runs for 6000 ms in total with a 500 ms interval setting, and
                        // the default LeScanFilter is used.
                        long scanTimeout = 6 * 1000L;
                        long intervalTimeout = 500L;
                        LeScanSetting scanSetting = new LeScanSetting(intervalTimeout, scanTimeout);
                        mBleScanner.setScannerCallback(new BleScanner.ScannerCallback() {
                            @Override
                            public void onStartedScan() {
                            }

                            @Override
                            public void onLeScan(BluetoothDevice device, int rssi, byte[] records) {
                                // Each advertisement is turned into a BridgeDevice; results with
                                // an empty MAC are dropped before they are stored or emitted.
                                BridgeDevice bd = DeviceUtil.getBridgeDevice(DeviceUtil.convertLiteDevice(device, rssi, records, null, null));
                                if (TextUtils.isEmpty(bd.getMac())) {
                                    return;
                                }
                                liteDevices.put(bd.getMac(), bd);
                                sendEventToRn(IXVIZO_SCAN_DEVICE_EVENT, FOUND_SIG_DEVICE, bd);
                            }

                            @Override
                            public void onScanFail(int i) {
                                // Scan failure, a stop and a timeout all report as SCAN_DEVICE_END
                                // with the same "scan end" body, so JS cannot tell them apart.
                                sendEventToRn(IXVIZO_SCAN_DEVICE_EVENT, SCAN_DEVICE_END, "scan end");
                            }

                            @Override
                            public void onStoppedScan() {
                                sendEventToRn(IXVIZO_SCAN_DEVICE_EVENT, SCAN_DEVICE_END, "scan end");
                            }

                            @Override
                            public void onScanTimeout(boolean isTimeout) {
                                sendEventToRn(IXVIZO_SCAN_DEVICE_EVENT, SCAN_DEVICE_END, "scan end");
                            }
                        });
                        // Cleared before startScan so that the map holds only devices seen by the
                        // scan about to begin.
                        if (liteDevices != null && liteDevices.size() > 0) {
                            liteDevices.clear();
                        }
                        mBleScanner.startScan(scanFilter, scanSetting);
                    }

                    @Override
                    public void fail() {
                        LogUtils.d(TAG, "scanDevice no permission");
                        // Unlike scanDevice, a denied permission here still ends the scan on the
                        // JS side, with body "no permission"; the catch below sends "error".
                        sendEventToRn(IXVIZO_SCAN_DEVICE_EVENT, SCAN_DEVICE_END, "no permission");
                    }
                });
            });
        } catch (Exception c) {
            c.printStackTrace();
            LogUtils.d(TAG, "scanDevice err:" + c.getLocalizedMessage());
            sendEventToRn(IXVIZO_SCAN_DEVICE_EVENT, SCAN_DEVICE_END, "error");
        }
    }

    @ReactMethod
    public void getIvindex(String mac, Promise p) {
        BridgeDevice bridgeDevice = JSON.parseObject(mac, BridgeDevice.class);

        GattOtaBridgeDevice b = new GattOtaBridgeDevice();
        b.setMac(bridgeDevice.getMac());
        b.setRssi(bridgeDevice.getRssi());
        b.setCls(bridgeDevice.getCls());
        b.setSku(bridgeDevice.getSku());
        // The int unicast address is narrowed to a short, which keeps the low 16 bits. For
        // example, 0x8001 becomes the short value -32767 with the same bit pattern.
        b.setShortId((short) bridgeDevice.getUnicastAddress());
        b.setBroadName(bridgeDevice.getDeviceName());
        b.setSig(true);
        GattOtaConnection g = new GattOtaConnection();


        IMsgCallBack iMsgCallBack = new IMsgCallBack() {
            // Counts connection failures for this call only. With RETRY_COUNT_MAX at 2, the first
            // and second failures reconnect (count 1, then 2), and the third rejects, so at most
            // three connect attempts are made.
            private int retryCount = 0;

            @Override
            public void onSuccess(int code, String tip, List<?> data) {
                try {
                    // Blocks the thread delivering the connect success for 300 ms before the IV
                    // index command is sent. An interrupt here becomes a RuntimeException.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                g.sendGetIvIndexCommand(new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String tip, List<?> data) {
                        LogUtils.d(TAG, "获取IVINDEX 成功" + tip);
                        // The link is closed on both command outcomes, before the promise settles.
                        // On success the promise resolves with the tip string.
                        g.disConnect();
                        p.resolve(tip);
                    }

                    @Override
                    public void onFail(int errCode, String tip, List<?> data) {
                        LogUtils.d(TAG, "获取IVINDEX失败");
                        g.disConnect();
                        p.reject(String.valueOf(errCode), tip);
                    }
                });
            }

            @Override
            public void onFail(int errCode, String tip, List<?> data) {
                if (retryCount < RETRY_COUNT_MAX) {
                    retryCount = retryCount + 1;
                    LogUtils.d(TAG, "获取ivIndex 连接失败-重试");
                    // Passing this reuses the same callback object, so retryCount carries over
                    // between attempts.
                    g.connect(b, this);
                } else {
                    p.reject(String.valueOf(errCode), tip);
                }
            }
        };
        // The static counter is still reset here, but each call counts its retries in its own
        // callback.
        connectRetryCount = 0;
        g.connect(b, iMsgCallBack);
    }

    @ReactMethod
    public void stopScanDevice() {
        // Stops the project manager's scan started by scanDevice; liteScan's mBleScanner is not
        // stopped here.
        OPSigProjectManager.getInstance().stopScan();
    }

    @ReactMethod
    public void provisioningDevice(String devicesArr) {

        try {
            // A parse or start error is printed and reported as PROVISION_DEVICE_FAILED.
            List<BridgeDevice> provisioningDevices = JSON.parseArray(devicesArr, BridgeDevice.class);
            OPSigProjectManager.getInstance().provisioningDevice(provisioningDevices, new OnProvisionDeviceCallback() {
                @Override
                public void onBeginProvisionDevice(BridgeDevice bridgeDevice) {
                    sendEventToRn(IXVIZO_PROVISIONING_DEVICE_EVENT, BEGIN_PROVISION_DEVICE, bridgeDevice);
                }

                @Override
                public void onProvisionDeviceSuccess(BridgeDevice bridgeDevice) {
                    //设备配网成功
                    LogUtils.d(TAG, "设备配网成功:" + bridgeDevice.getMac() + " " + bridgeDevice.getUnicastAddress());
                    sendEventToRn(IXVIZO_PROVISIONING_DEVICE_EVENT, PROVISION_DEVICE_SUCCESS, bridgeDevice);
                }

                //设备配网失败
                @Override
                public void onProvisionDeviceFailed(BridgeDevice bridgeDevice) {
                    sendEventToRn(IXVIZO_PROVISIONING_DEVICE_EVENT, PROVISION_DEVICE_FAILED, bridgeDevice);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            sendEventToRn(IXVIZO_PROVISIONING_DEVICE_EVENT, PROVISION_DEVICE_FAILED, "error");
        }
    }

    /**
     * Emits a JSON string of the form {"MessageType": type, "MessageBody": body}, where body is
     * whatever JsonUtils.EntityToJsonByGson returns for dataObj. JS has to parse the outer string
     * and then read the body from it.
     */
    private void sendEventToRn(String eventName, String messageType, Object dataObj) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("MessageType", messageType);
        jsonObject.put("MessageBody", JsonUtils.EntityToJsonByGson(dataObj));
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, jsonObject.toString());
    }

    @ReactMethod
    public void checkBluetoothEnabled(Promise p) {
        boolean enabled = OPSigProjectManager.getInstance().bluetoothEnabled();
        JSONObject j = new JSONObject();
        j.put("bluetoothEnabled", enabled);
        p.resolve(j.toString());
    }

    @ReactMethod
    public void turnOnBluetooth() {
        // API levels above R (that is, S and later) get the three Bluetooth permissions plus
        // coarse location; earlier levels get location only.
        String[] permissions = Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE
                , Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_COARSE_LOCATION} :
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        Activity acc = getCurrentActivity();
        acc.runOnUiThread(() -> {
            PermissionsUtils.checkPermissions(permissions, getCurrentActivity(), new PermissionsUtils.Callback() {
                @Override
                public void success() {
                    OPSigProjectManager.getInstance().enEnableDBluetooth();
                }

                @Override
                public void fail() {
                    // A denied permission only shows a toast; nothing is reported back to JS.
                    Toast.makeText(getCurrentActivity(), R.string.need_ble_permission, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    @ReactMethod
    public void stopProvision() {
        OPSigProjectManager.getInstance().stopProvision();
    }


    @ReactMethod
    public void groupTestOff(String address) {
        // The address arrives as a decimal string, so "49153" works but "0xC001" throws
        // NumberFormatException from parseInt.
        OnOffSetMessage onOffSetMesasge = OnOffSetMessage.getSimple(Integer.parseInt(address), 0, 0, false, 50);
        MeshService.getInstance().sendMeshMessage(onOffSetMesasge);
    }

    @ReactMethod
    public void groupTestOn() {
        // 0xFFFF is the Bluetooth Mesh all-nodes address, so this message targets every node
        // rather than a single group.
        OnOffSetMessage onOffSetMesasge = OnOffSetMessage.getSimple(0xffff, 0, 1, true, 50);
        MeshService.getInstance().sendMeshMessage(onOffSetMesasge);
    }

    @ReactMethod
    public void checkBluetoothPermission(Promise p) {
        String[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? PermissionsUtils.PERMISSIONS_BLE : PermissionsUtils.PERMISSIONS_BLE_S;
        PermissionsUtils.checkPermissions(permissions, getCurrentActivity(), new PermissionsUtils.Callback() {
            @Override
            public void success() {
                p.resolve("success");
            }

            @Override
            public void fail() {
                p.reject("fail");
            }
        });
    }


    @ReactMethod
    public void stopScanAndDisConnect() {
        // Puts MeshService into idle with true and then stops its scan, in that order.
        MeshService.getInstance().idle(true);
        MeshService.getInstance().stopScan();
    }

    @ReactMethod
    public void startConnectProject() {
        OPSigProjectManager.getInstance().onAutoConnect();
    }

    @ReactMethod
    public void getCurrentNode(Promise p) {
        BridgeDevice currentConnectDevices = OPSigProjectManager.getInstance().getCurrentConnectBridge();
        try {
            // The full Gson form of the bridge is only logged; it is not part of the result.
            String json = JsonUtils.EntityToJsonByGson(currentConnectDevices);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Mac", currentConnectDevices.getMeshMac());
            jsonObject.addProperty("UnicastAddress", currentConnectDevices.getUnicastAddress());
            Log.d("del-------device--native-", json);
            p.resolve(jsonObject.toString());
        } catch (Exception e) {
            OPSigProjectManager.getInstance().onAutoConnect();
            p.reject(e.getMessage());
        }
    }

    @ReactMethod
    public void disConnect() {
        OPSigProjectManager.getInstance().disConnect();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getNextAddress() {
        int next = OPSigProjectManager.getInstance().getNextUnicastAddress();
        LogUtils.d("Next:", "下一地址:" + next);
        return next;
    }

    @ReactMethod
    public void setNextAddress(int address) {
        OPSigProjectManager.getInstance().setNextUnicastAddress(address);
    }

    /**
     * Shared by every getIvindex call and module instance. It is reset on each call; retries are
     * counted per call.
     */
    static int connectRetryCount = 0;
    /**
     * Counts reconnects after the first failed connect in getIvindex, so one call makes at most
     * three connect attempts.
     */
    private static final int RETRY_COUNT_MAX = 2;

}
