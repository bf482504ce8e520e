/*
 * Bridges React Native calls to native firmware-update work for Bluetooth lighting devices. There
 * are four paths. Direct BLE OTA: bleOTAPrepare downloads, connects and sends the start command,
 * and doBleOTATask sends the data. ble2DALIOTAPrepare does the same for a child device behind a
 * connected device. SIG mesh OTA is driven through FUCallback. GATT OTA jobs are handed to
 * OtaManager. Prepare and mesh calls overwrite the shared cls, sku, deviceMac and sourceType
 * fields, which postOTAEvent stamps on every progress event, so a second call during a running
 * update changes what later events report. Progress reaches JS as device events, fed both by
 * direct calls and by the broadcast receiver that the prepare and mesh paths register.
 */
package com.ixvizo.eu.sigMeshSystem.rn2native;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.ixvizo.eu.gatewaySystem.Constants;
import com.ixvizo.eu.sigMeshSystem.rn2native.ota.GattOtaBridgeDevice;
import com.ixvizo.eu.sigMeshSystem.rn2native.ota.OtaManager;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.InterFaceManager;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.OPScanAdapter;
import com.ixvizo.sdk.manger.OTAMaganer;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.FileUtil;
import com.ixvizo.sdk.util.JsonUtils;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PermissionsUtils;
import com.ixvizo.sdk.util.SKUUtil;
import com.ixvizo.sig.oppleblesiglib.OPSigProjectManager;
import com.ixvizo.sig.oppleblesiglib.core.access.fu.BlobTransferType;
import com.ixvizo.sig.oppleblesiglib.core.access.fu.DistributorType;
import com.ixvizo.sig.oppleblesiglib.core.access.fu.FUCallback;
import com.ixvizo.sig.oppleblesiglib.core.access.fu.FUState;
import com.ixvizo.sig.oppleblesiglib.core.access.fu.UpdatePolicy;
import com.ixvizo.sig.oppleblesiglib.entity.FirmwareUpdateConfiguration;
import com.ixvizo.sig.oppleblesiglib.entity.MeshUpdatingDevice;
import com.ixvizo.sig.oppleblesiglib.foundation.MeshService;
import com.ixvizo.sig.oppleblesiglib.foundation.parameter.MeshOtaParameters;
import com.ixvizo.sig.oppleblesiglib.fu.FUCacheService;
import com.renvinix.znlib.common.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class OPRNOTA2NativeModule extends ReactContextBaseJavaModule implements FUCallback {
    private static final String TAG = OPRNOTA2NativeModule.class.getSimpleName();

    /**
     * Sleep in milliseconds between connection checks in connectAndMeshOTA; with
     * CHECK_CONNECT_COUNT_MAX of 10 the polling lasts about 60 s before giving up.
     */
    private static final int CHECK_CONNECT_TIMEOUT = 6000;
    private static final int CHECK_CONNECT_COUNT_MAX = 10;
    /**
     * Passed as the last argument of FirmwareUpdateConfiguration in realMeshOTA.
     */
    private static final int MESH_OTA_GROUP_ADDRESS = 49167;
    private final ReactApplicationContext mContext;
    /**
     * Only the first constructed module is stored here, so getInstance returns null before any
     * construction and keeps returning that first module if another is created later.
     */
    private static OPRNOTA2NativeModule instance;

    /**
     * Holds the ble2DALIOTAPrepare promise only; resolve and reject settle it under lock and then
     * clear it, so it settles at most once. bleOTAPrepare settles its own parameter directly
     * instead.
     */
    private Promise mPromise;

    /**
     * These six fields are overwritten by every prepare or task call and are read later from
     * asynchronous callbacks and by postOTAEvent.
     */
    private int cls;
    private int sku;
    private String deviceMac;
    private int sourceType;
    private String filePath;
    private String meshKey;

    // 子设备ota
    int upgradeType;
    int deviceVersion;


    //广播接收服实例
    private MyBroadCastReceiver receiver;
    private boolean registerTag = false;

    public static OPRNOTA2NativeModule getInstance() {
        return instance;
    }

    /**
     * Monitor shared by setPromiseNull, resolve and reject so that mPromise is read, settled and
     * cleared as one step.
     */
    private final static String lock = "lock";
    /**
     * 升级过程中的设备
     */
    private final List<MeshUpdatingDevice> failDevices =
            new ArrayList<>(0);
    private final List<MeshUpdatingDevice> successDevices =
            new ArrayList<>(0);
    private final List<MeshUpdatingDevice> updateDevices =
            new ArrayList<>(0);

    /**
     * Handle of the background connection-polling task, kept so stopSigMeshOta can interrupt it.
     */
    private Future future;

    /**
     * Set by startSigMeshOta. It is nulled after a success callback and by stopSigMeshOta, so
     * later completions or the cancelled poller find it null and do not settle it.
     */
    private Promise mMeshOTAPromise;
    /**
     * currentSourceType decides in onStateUpdated whether UPDATE_RECHECKING already counts as
     * completion; currentCls and currentSku are only logged.
     */
    private int currentSourceType = 0;
    private int currentCls = 0;
    private int currentSku = 0;

    @ReactMethod
    public void bleOTAPrepare(ReadableMap info, Promise promise) {
        LogUtils.d(TAG, "蓝牙OTA准备");
        // Registered first so the download and transfer broadcasts sent during this flow are
        // turned into progress events; repeated calls do nothing.
        registerBroadcast();
        Map<String, Object> paramsMap = ((ReadableNativeMap) info).toHashMap();
        cls = ((Double) paramsMap.get("cls")).intValue();
        sku = ((Double) paramsMap.get("sku")).intValue();
        deviceMac = (String) paramsMap.get("deviceMac");
        sourceType = ((Double) paramsMap.get("sourceType")).intValue();
        filePath = (String) paramsMap.get("filePath");
        meshKey = (String) paramsMap.get("meshKey");

        // The permission check needs an Activity and runs on its UI thread; with no current
        // Activity the call is rejected with code 901.
        if (getCurrentActivity() != null) {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int apiVersion = Build.VERSION.SDK_INT;
                    String[] permissionArr;

                    // Android 12 需要新的权限
                    if (apiVersion >= Build.VERSION_CODES.S) {
                        permissionArr = new String[]{Manifest.permission.BLUETOOTH_SCAN,
                                Manifest.permission.BLUETOOTH_ADVERTISE,
                                Manifest.permission.BLUETOOTH_CONNECT};
                    } else {
                        permissionArr = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION};
                    }
                    PermissionsUtils.checkPermissions(permissionArr, getCurrentActivity(), new PermissionsUtils.Callback() {


                        @Override
                        public void success() {

                            // Step 1 with progress 0 marks the download start; step 0 follows once
                            // the file is downloaded.
                            postOTAEvent(1, 0);
                            String classSKu = SKUUtil.getStringClassSKu((short) cls, (short) sku);
                            //   下载固件
                            new InterFaceManager().downloadOtaFirm(filePath, classSKu, (short) sourceType, new IHttpCallBack() {
                                @Override
                                public void onSuccess(JSONObject data, String path) {
                                    postOTAEvent(0, 0);
                                    // optLong returns 0 when the response has no "length", and
                                    // that value is sent as the firmware size in the sub-firmware
                                    // start command.
                                    long fileLength = data.optLong("length");
                                    LogUtils.d(TAG, "OTA固件下载成功:" + filePath);
                                    //蓝牙连接
                                    LogUtils.d(TAG, "断开Sig GATT 连接");
                                    // The SIG mesh GATT link is dropped before OtaUtils.bleConnect
                                    // opens a direct connection to the target device.
                                    OPSigProjectManager.getInstance().disConnect();
                                    OtaUtils.bleConnect(meshKey, deviceMac, new IMsgCallBack() {
                                        @Override
                                        public void onSuccess(int code, String msg, List data) {
                                            // A successful connect callback can still leave no
                                            // device object for this MAC; that case is rejected
                                            // with code 903.
                                            BaseControlDevice dev = IdentifyUtils.getDeviceByMac(deviceMac);
                                            if (dev == null) {
                                                promise.reject(String.valueOf(903), "连接失败");
                                                return;
                                            }
                                            LogUtils.d(TAG, "OTA连接设备成功，发送ota升级消息sourceType：" + sourceType + "  短地址：" + dev.getShortID());
                                            // 主固件
                                            if (sourceType == 0) {
                                                LogUtils.d("ack===>", "主固件");
                                                dev.sendStartOTACommand(sourceType, new IMsgCallBack() {
                                                    @Override
                                                    public void onSuccess(int code, String msg, List data) {
                                                        LogUtils.d(TAG, "start OTA成功");
                                                        promise.resolve("连接成功，发送ota升级消息");
                                                    }

                                                    @Override
                                                    public void onFail(int code, String msg, List data) {
                                                        LogUtils.d(TAG, "start OTA失败");
                                                        promise.reject(String.valueOf(code), msg);
                                                    }
                                                });
                                            } else {
                                                LogUtils.d("ack===>", "固子件");
                                                dev.sendStartBLE2DALIOTACommandToShortId(2,
                                                        cls,
                                                        sku,
                                                        (int) fileLength,
                                                        sourceType,
                                                        deviceMac, new IMsgCallBack() {
                                                            @Override
                                                            public void onSuccess(int code, String msg, List data) {
                                                                LogUtils.d("jasfgqota", "子设备回复成功:");
                                                                promise.resolve("连接成功，发送ota升级消息1");
                                                            }

                                                            @Override
                                                            public void onFail(int code, String msg, List data) {
                                                                LogUtils.d("jasfgqota", "子设备回复失败:");
                                                                promise.reject(String.valueOf(code), msg);

                                                            }
                                                        });
                                            }
                                        }

                                        @Override
                                        public void onFail(int code, String msg, List data) {
                                            LogUtils.d(TAG, "OTA连接设备失败code：" + code);
                                            promise.reject(String.valueOf(code), msg);
                                        }
                                    });
                                }

                                @Override
                                public void onFail(int code, String msg) {
                                    LogUtils.d(TAG, "下载固件失败code:" + code + " msg:" + msg);
                                    promise.reject(String.valueOf(code), msg);
                                }
                            });
                        }

                        @Override
                        public void fail() {
                            promise.reject(String.valueOf(-1), "没有权限");

                        }
                    });
                }
            });
        } else {
            promise.reject(String.valueOf(901), "");
        }
    }


    @ReactMethod
    public void ble2DALIOTAPrepare(ReadableMap info, Promise promise) {
        LogUtils.d("jasfgqota", "导轨子设备ota准备");
        this.mPromise = promise;
        registerBroadcast();
        Map<String, Object> paramsMap = ((ReadableNativeMap) info).toHashMap();
        cls = ((Double) paramsMap.get("cls")).intValue();
        sku = ((Double) paramsMap.get("sku")).intValue();
        deviceMac = (String) paramsMap.get("deviceMac");
        upgradeType = ((Double) paramsMap.get("upgradeType")).intValue();
        sourceType = ((Double) paramsMap.get("sourceType")).intValue();
        deviceVersion = ((Double) paramsMap.get("deviceVersion")).intValue();
        filePath = (String) paramsMap.get("filePath");
        meshKey = (String) paramsMap.get("meshKey");

        String childMac = (String) paramsMap.get("childMac");
        int childOTAType = ((Double) paramsMap.get("childOTAType")).intValue();
        int childCls = ((Double) paramsMap.get("childCls")).intValue();
        int childSku = ((Double) paramsMap.get("childSku")).intValue();
        int childSourceType = ((Double) paramsMap.get("childSourceType")).intValue();

        // The rejection goes through reject, which uses the promise just stored in mPromise.
        if (getCurrentActivity() == null) {
            reject(String.valueOf(901), "");
            return;
        }

        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int apiVersion = Build.VERSION.SDK_INT;
                String[] permissionArr;

                // Android 12 需要新的权限
                if (apiVersion >= Build.VERSION_CODES.S) {
                    permissionArr = new String[]{Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_ADVERTISE,
                            Manifest.permission.BLUETOOTH_CONNECT};
                } else {
                    permissionArr = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION};
                }
                PermissionsUtils.checkPermissions(permissionArr, getCurrentActivity(), new PermissionsUtils.Callback() {


                    @Override
                    public void success() {
                        // The class-SKU string is built from the child's values, so the child's
                        // firmware file is downloaded rather than the connected device's.
                        String classSKu = SKUUtil.getStringClassSKu((short) childCls, (short) childSku);
                        postOTAEvent(1, 0);
                        //   下载固件
                        new InterFaceManager().downloadOtaFirm(filePath, classSKu, (short) childSourceType, new IHttpCallBack() {
                            @Override
                            public void onSuccess(JSONObject data, String path) {
                                postOTAEvent(0, 0);
                                long fileLength = data.optLong("length");
                                LogUtils.d("Jasota", "下载成功地址：" + path + " fileLength:" + fileLength);
                                //蓝牙连接
                                LogUtils.d("Jasota", "蓝牙连接设备:" + deviceMac);
                                OtaUtils.bleConnect(meshKey, deviceMac, new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int code, String msg, List data) {
                                        BaseControlDevice dev = OtaUtils.getDeviceByMac(deviceMac);
                                        if (dev == null) {
                                            reject(String.valueOf(903), "连接失败");
                                            return;
                                        }
                                        LogUtils.d("jasfgqota", "连接成功，发送ota升级消息" + "childOTAType:" + childOTAType + " childCls:" + childCls + " childSku:" + childSku + " childSourceType:" + childSourceType + " childMac:" + childMac +
                                                "  短地址：" + dev.getShortID() + " mac:" + dev.getMac());

                                        // The child OTA type, class, SKU, source type and MAC from
                                        // JS travel inside the command sent to the connected
                                        // device, together with the downloaded file length.
                                        dev.sendStartBLE2DALIOTACommandToShortId(childOTAType,
                                                childCls,
                                                childSku,
                                                (int) fileLength,
                                                childSourceType,
                                                childMac,
                                                new IMsgCallBack() {
                                                    @Override
                                                    public void onSuccess(int code, String msg, List data) {
                                                        LogUtils.d("jasfgqota", "设备回复成功:" + childOTAType);
                                                        resolve("连接成功，发送ota升级消息1");
                                                    }

                                                    @Override
                                                    public void onFail(int code, String msg, List data) {
                                                        LogUtils.d("jasfgqota", "设备回复失败:" + childOTAType);
                                                        reject(String.valueOf(code), msg);

                                                    }
                                                });
                                    }

                                    @Override
                                    public void onFail(int code, String msg, List data) {
                                        LogUtils.d("jasfgqota", "连接失败code：" + code + "msg：没有搜索到设备");
                                        reject(String.valueOf(code), msg);
                                    }
                                });
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                LogUtils.d("Jasota", "下载失败code" + code + " msg:" + msg);
                                reject(String.valueOf(code), msg);
                            }
                        });
                    }

                    @Override
                    public void fail() {
                        reject(String.valueOf(-1), "没有权限");

                    }
                });
            }
        });
    }

    public OPRNOTA2NativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        if (instance == null) {
            instance = this;
        }
    }

    /**
     * Drops the pending promise without settling it.
     */
    private void setPromiseNull() {
        synchronized (lock) {
            mPromise = null;
        }
    }

    /**
     * Returns without doing anything once mPromise has been settled, so a late second callback
     * from another thread cannot settle the promise twice.
     */
    private void resolve(Object obj) {
        synchronized (lock) {
            if (mPromise != null) {
                mPromise.resolve(obj);
                LogUtils.d("resolve", "回调给RN成功");
                mPromise = null;
            }
        }
    }

    private void reject(String code, String msg) {
        synchronized (lock) {
            if (mPromise != null) {
                mPromise.reject(code, msg);
                LogUtils.d("reject", "回调给RN失败");
                mPromise = null;
            }
        }
    }

    @ReactMethod
    public void doBleOTATask(ReadableMap info, Promise promise) {
        Map<String, Object> paramsMap = ((ReadableNativeMap) info).toHashMap();
        cls = ((Double) paramsMap.get("cls")).intValue();
        sku = ((Double) paramsMap.get("sku")).intValue();
        deviceMac = (String) paramsMap.get("deviceMac");
        sourceType = ((Double) paramsMap.get("sourceType")).intValue();
        filePath = (String) paramsMap.get("filePath");
        meshKey = (String) paramsMap.get("meshKey");

        OtaUtils.sendBleData((short) cls, (short) sku, (short) sourceType, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List data) {
                LogUtils.d(TAG, "OTA发送固件成功：" + msg);

                promise.resolve(msg);

            }

            @Override
            public void onFail(int code, String msg, List data) {
                LogUtils.d(TAG, "OTA发送数据失败：" + code + " " + msg);
                promise.reject(String.valueOf(code), msg);

            }
        });

    }

    @ReactMethod
    public void stopBleOTATask(ReadableMap info, Promise promise) {
        LogUtils.d(TAG, "置OTA线程标志位为false");
        OPGATTAdapter.getInstance().setOtaThreadCanRun(false);
        BridgeDevice dev = DeviceManager.getInstance().getConnectDevice();

        if (dev != null) {
            dev.gattBreak(new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List data) {
                }

                @Override
                public void onFail(int code, String msg, List data) {
                }
            });
        }

        OPScanAdapter.getInstance().stopBlescan();
        OPScanAdapter.getInstance().setisCheckingScanList();
        new PublicManager().SEND_STOP_SCAN();
        new PublicManager().SEND_STOP_GATT();
        OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
        OPGATTAdapter.getInstance().disConnect();
        try {
            // This blocks the calling native-module thread; an interruption is only printed, and
            // the promise still resolves.
            Thread.sleep(320);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        promise.resolve("成功");

    }

    /**
     * 开启 sig mesh ota
     */
    @ReactMethod
    public void startSigMeshOta(ReadableMap info, ReadableArray devices, Promise promise) {

        initMeshDevices();
        mMeshOTAPromise = promise;
        Map<String, Object> paramsMap = ((ReadableNativeMap) info).toHashMap();
        Object obj = paramsMap.get("sourceType");
        // A JS value of 1 arrives as 1.0 and is narrowed to the int 1.
        int sourceType = (int) (obj == null ? 0 : ((Double) obj).doubleValue());
        // The chained assignment also updates the shared fields, so mesh progress events carry
        // this call's cls, sku and sourceType.
        currentSourceType = this.sourceType = sourceType;
        String filePath = String.valueOf(paramsMap.get("filePath"));
        Object classObj = paramsMap.get("cls");
        int cls = (int) (classObj == null ? 0 : ((Double) classObj).doubleValue());
        currentCls = this.cls = cls;
        Object skuObj = paramsMap.get("sku");
        int sku = (int) (skuObj == null ? 0 : ((Double) skuObj).doubleValue());
        currentSku = this.sku = sku;
        Log.d("private====", currentCls + "====" + currentSku);
        // This runs before the Activity check, so even the 901 rejection path has already emitted
        // step 1.
        postOTAEvent(1, 0);

        if (getCurrentActivity() != null) {

            getCurrentActivity().runOnUiThread(() -> {
                registerBroadcast();
                String classSKu = SKUUtil.getStringClassSKu((short) cls, (short) sku);
                new InterFaceManager().downloadOtaFirm(filePath, classSKu, (short) sourceType, new IHttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject data, String path) {
                        LogUtils.d(TAG, "下载成功地址：" + path);
                        // The download callback's path is ignored; the file is rebuilt as <OTA
                        // dir>/<class-SKU>/bridge-<sourceType>.bin, so sourceType 0 reads
                        // bridge-0.bin in that SKU's folder.
                        String realFilePath = OTAMaganer.getInstance().getOtaPath() + "/" + SKUUtil.getStringClassSKu((short) cls, (short) sku) + "/" + "bridge-" + sourceType + ".bin";

                        LogUtils.d(TAG, "传输固件地址：" + realFilePath);
                        //获取当前直接相连接的节点地址
                        int addr = MeshService.getInstance().getDirectConnectedNodeAddress();
                        LogUtils.d(TAG, "Mesh OTA直连节点地址:" + addr);

                        postOTAEvent(0, 1);
                        if (addr == 0) {
                            connectAndMeshOTA(realFilePath, devices);
                        } else {
                            realMeshOTA(realFilePath, devices);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        LogUtils.d(TAG, "下载失败code" + code + " msg:" + msg);

                        // The map's string form becomes the rejection's only argument, so JS
                        // receives code 914 and the message as text.
                        WritableMap res = new WritableNativeMap();
                        res.putInt("code", 914);
                        res.putString("msg", msg);


                        promise.reject(String.valueOf(res));
                    }
                });
            });

        } else {
            promise.reject(String.valueOf(901), "");
        }
    }

    /**
     * 检查蓝牙连接状态，如果连接上则进行mesh ota
     */
    private void connectAndMeshOTA(String realFilePath, ReadableArray devices) {
        OPSigProjectManager.getInstance().onAutoConnect();

        future = MyApplication.getInstance().submit(() -> {
            for (int i = 0; i < CHECK_CONNECT_COUNT_MAX; i++) {
                // Cancelling the future sets the interrupt flag; stopSigMeshOta nulls the promise
                // before cancelling, so the callbackMeshFail reached after this break settles
                // nothing.
                if (Thread.interrupted()) {
                    LogUtils.d(TAG, "Mesh OTA 检查线程中断");
                    break;
                }
                int addr = MeshService.getInstance().getDirectConnectedNodeAddress();
                LogUtils.d(TAG, "Mesh OTA 第 " + (i + 1) + "次检查连接状态:" + addr);
                if (addr != 0) {
                    realMeshOTA(realFilePath, devices);
                    return;
                }
                if (i >= CHECK_CONNECT_COUNT_MAX / 2) {
                    LogUtils.d(TAG, "Mesh OTA 再次主动调用连接方法");
                    OPSigProjectManager.getInstance().onAutoConnect();
                }
                try {
                    Thread.sleep(CHECK_CONNECT_TIMEOUT);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    LogUtils.d(TAG, "Mesh OTA 检查线程睡眠被打断");
                    // Restoring the flag lets the next iteration's Thread.interrupted check end
                    // the loop.
                    Thread.currentThread().interrupt(); // 恢复中断状态
                }
            }

            // Reached after all 10 checks fail or after an interrupt, and rejects with code 903
            // when a promise is still pending.
            callbackMeshFail(mMeshOTAPromise, 903, "");
        });
    }

    /**
     * 进行 Mesh OTA
     */
    private void realMeshOTA(String realFilePath, ReadableArray devices) {
        // Step 4 with progress 10 marks the start of the mesh transfer.
        postOTAEvent(4, 10);
        int addr = MeshService.getInstance().getDirectConnectedNodeAddress();
        LogUtils.d(TAG, "Mesh OTA直连节点地址:" + addr);
        //清空历史缓存的固件
        FUCacheService.getInstance().clear(mContext);
        byte[] firmwareData = FileUtil.readByteFromFile(realFilePath);
        byte[] firmwareVersion = new byte[8];
        // The file must hold at least 6 bytes, or arraycopy throws. Bytes 2–5 fill the first four
        // of eight version bytes and all four id bytes: for a file starting 00 00 A1 B2 C3 D4, the
        // version is A1 B2 C3 D4 00 00 00 00 and the id is A1 B2 C3 D4.
        System.arraycopy(firmwareData, 2, firmwareVersion, 0, 4);
        byte[] firmwareId = new byte[4];
        System.arraycopy(firmwareData, 2, firmwareId, 0, 4);

        int directConnectNode = MeshService.getInstance().getDirectConnectedNodeAddress();

        // updateDevices was emptied in startSigMeshOta, so it now holds exactly the devices sent
        // from JS.
        updateDevices.addAll(getUpdatingDevices(devices));
        FirmwareUpdateConfiguration configuration = new FirmwareUpdateConfiguration(
                updateDevices,
                firmwareData,
                firmwareVersion,
                0, MESH_OTA_GROUP_ADDRESS);
        // The directly connected node acts as both distributor and proxy, and this module is
        // registered to receive the FUCallback events.
        configuration.setUpdatePolicy(UpdatePolicy.VerifyOnly);
        configuration.setDistributorType(DistributorType.DEVICE);
        configuration.setDistributorAddress(directConnectNode);
        configuration.setProxyAddress(directConnectNode);
        configuration.setCallback(this);
        configuration.setFirmwareId(firmwareId);
        MeshOtaParameters meshOTAParameters = new MeshOtaParameters(configuration);
        MeshService.getInstance().startMeshOta(meshOTAParameters);

    }

    private List<MeshUpdatingDevice> getUpdatingDevices(ReadableArray
                                                                devices) {
        List<MeshUpdatingDevice> updatingDevices = new ArrayList<>();
        for (Object item : devices.toArrayList()) {
            LogUtils.d(TAG, item.toString());
            MeshUpdatingDevice device = new MeshUpdatingDevice();
            //设置设备的单播地址
            device.meshAddress = ((Double) ((Map) item).get("UnicastAddress")).intValue();
            //设置正在升级的设备的elementAddress，初始化就是unicast address为第一个element address
            device.updatingEleAddress = device.meshAddress;
            //是否支持
            device.isSupported = true;
            device.pid = 0;
            //是否为低能量节点设备
            device.isLpn = false;
            updatingDevices.add(device);
        }
        return updatingDevices;
    }


    @Override
    public void onLog(String tag, String log, int logLevel) {
        LogUtils.d(TAG, "Mesh OTA onLog:" + tag + " log:" + log + " logLevel:" + logLevel);
    }

    @Override
    public void onStateUpdated(FUState fuState, String s) {
        LogUtils.d(TAG, "Mesh OTA onStateUpdated:" + fuState.desc + " value:" + fuState.value + " extraInfo:" + s);
        if (fuState == FUState.UPDATE_COMPLETE ||
                currentSourceType != 0 && fuState == FUState.UPDATE_RECHECKING) {
            if (TextUtils.equals(s, "update stopped")) {
                LogUtils.d(TAG, "Mesh OTA" + "主动停止，不回调");
                return;
            }
            // Success resolves a map holding the success and fail address arrays, then clears the
            // promise so a second completion state cannot resolve it again.
            if (mMeshOTAPromise != null) {
                WritableArray successAddresses = new WritableNativeArray();
                WritableArray failAddresses = new WritableNativeArray();
                for (MeshUpdatingDevice successDevice : successDevices) {
                    successAddresses.pushInt(successDevice.meshAddress);
                }

                for (MeshUpdatingDevice failDevice : failDevices) {
                    failAddresses.pushInt(failDevice.meshAddress);
                }
                WritableMap map = new WritableNativeMap();
                map.putArray("successAddresses", successAddresses);
                map.putArray("failAddresses", failAddresses);

                callbackMeshSuccess(mMeshOTAPromise, map);
                mMeshOTAPromise = null;

            }
        } else if (fuState == FUState.UPDATE_FAIL) {
            if (TextUtils.equals(s, "update stopped")) {
                LogUtils.d(TAG, "Mesh OTA主动停止，不回调");
                return;
            }
            // Failure rejects with the text of a code 914 map that carries the library's message.
            WritableMap res = new WritableNativeMap();
            res.putInt("code", 914);
            res.putString("msg", s);
            LogUtils.d(TAG, "MeshOTA 回调失败");
            if (mMeshOTAPromise != null) {
                mMeshOTAPromise.reject(String.valueOf(res));
            }
        }
    }


    private void callbackMeshSuccess(Promise promise, WritableMap info) {
        // Runs even when the promise is null: the mesh link is dropped and auto-connect restarted
        // after every completed update, before JS is told.
        OPSigProjectManager.getInstance().disConnect();
        OPSigProjectManager.getInstance().onAutoConnect();
        if (promise != null) {
            LogUtils.d(TAG, "MeshOTA 回调成功");
            promise.resolve(info);
        }
    }

    private void callbackMeshFail(Promise promise, int code, String msg) {
        if (promise != null) {
            LogUtils.d(TAG, "MeshOTA 回调失败 code:" + code + " msg:" + msg);
            promise.reject(String.valueOf(code), msg);
        }
    }


    @Override
    public void onDeviceStateUpdate(MeshUpdatingDevice updatingDevice, String s) {
        LogUtils.d(TAG, "Mesh OTA onDeviceStateUpdate:" + updatingDevice.meshAddress + " device State:" + updatingDevice.state + " desc:" + s);

        for (MeshUpdatingDevice device : updateDevices) {
            if (device.meshAddress == updatingDevice.meshAddress) {
                device.state = updatingDevice.state;
                device.additionalInformation = updatingDevice.additionalInformation;
                break;
            }
        }
        // State 2 counts as success only when the description contains "device firmware id not
        // updated"; any other text puts the device in failDevices. State 1 counts as success, and
        // all other states are only mirrored.
        if (updatingDevice.state == 2) {
            //升级结束，有可能升级失败也有可能升级成功
            if (s.contains("device firmware id not updated")) {
                successDevices.add(updatingDevice);
            } else {
                failDevices.add(updatingDevice);
            }
        } else if (updatingDevice.state == 1) {
            //更新成功
            successDevices.add(updatingDevice);
        }
    }

    @Override
    public void onTransferProgress(int progress, BlobTransferType transferType) {
        LogUtils.d(TAG, "Mesh OTA onTransferProgress: " + "progress-->" + progress + " transferType:" + transferType);
        // Both init phases report as step 11, the step the receiver also uses for
        // OTA_TRANS_FIREWARE broadcasts; every other transfer type reports as step 2.
        if (transferType == BlobTransferType.GATT_INIT || transferType == BlobTransferType.LOCAL_INIT) {
            postOTAEvent(11, progress);
        } else {
            postOTAEvent(2, progress);
        }
    }

    @ReactMethod
    public void stopSigMeshOta(ReadableMap info) {
        // The promise is cleared before cancelling and stopping, so neither the interrupted poller
        // nor the states raised by stopMeshOta can settle it; JS gets no reply from this call.
        mMeshOTAPromise = null;

        if (future != null && !future.isCancelled()) {
            LogUtils.d(TAG, "中断连接检查线程");
            future.cancel(true);
            future = null;
        }
        initMeshDevices();
        MeshService.getInstance().stopMeshOta();

    }

    @ReactMethod
    public void sendIdentifyDevice(String macAddress, Promise promise) {
        LogUtils.d(TAG, "Sig识别：" + macAddress);
        // After connecting, identify is sent with argument 1, and the thread sleeps 500 ms so it
        // goes out before the manual disconnect. An interruption is only printed, and the promise
        // still resolves "success".
        IdentifyUtils.bleConnect(macAddress, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List data) {
                BaseControlDevice mDev = IdentifyUtils.getDeviceByMac(macAddress);
                if (mDev != null) {
                    try {
                        mDev.sendIdentify(1);
                        //等待发送完毕
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_NONE);
                    OPGATTAdapter.getInstance().setConnectState(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                    OPGATTAdapter.getInstance().disConnect();
                    promise.resolve("success");
                } else {
                    promise.reject(String.valueOf(903), "connect fail");
                }
            }

            @Override
            public void onFail(int code, String msg, List data) {
                promise.reject(String.valueOf(code), msg);
            }
        });
    }

    @ReactMethod
    public void startGattOtaScan(String filter) {
        // From Android 12 scanning needs BLUETOOTH_SCAN, before that fine location; without it the
        // call returns silently, with no scan and no event.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                Manifest.permission.BLUETOOTH_SCAN : Manifest.permission.ACCESS_FINE_LOCATION;
        if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        OtaManager.getInstance().startScan(filter, new OtaManager.ScanCallback() {
            @Override
            public void onDeviceFound(GattOtaBridgeDevice device) {
                postOTADeviceFound(device);
            }
        });
    }

    @ReactMethod
    public void stopGattOtaScan() {
        OtaManager.getInstance().stopScan();
    }

    @ReactMethod
    public void submitGattUpgrade(ReadableMap info, Promise promise) {
        Map<String, Object> paramsMap = ((ReadableNativeMap) info).toHashMap();
        String deviceMac = (String) paramsMap.get("deviceMac");
        int sourceType = ((Double) paramsMap.get("sourceType")).intValue();
        String filePath = (String) paramsMap.get("filePath");
        String meshKey = (String) paramsMap.get("meshKey");
        String classSku = (String) paramsMap.get("classSku");

        GattOtaBridgeDevice device = new GattOtaBridgeDevice();
        device.setMac(deviceMac);
        device.setFirmwareUrl(filePath);
        device.setSourceType(sourceType);
        device.setMeshKey(meshKey);
        device.setSig(true);
        device.setClassSku(classSku);

        // The first two characters of classSku are dropped and the rest is split in half, each
        // half parsed as hex. "0x00120034" gives class 0x12 = 18 and SKU 0x34 = 52. With an odd
        // length the class half is shorter. A half above 7FFF is outside the short range and
        // throws NumberFormatException.
        String result = classSku.substring(2);

        String cls = result.substring(0, result.length() / 2);
        String sku = result.substring(result.length() / 2);
        short sClass = Short.parseShort(cls, 16);
        short sSku = Short.parseShort(sku, 16);
        device.setCls(sClass);
        device.setSku(sSku);

        OtaManager.getInstance().submitGattOta(device);
        promise.resolve(true);
    }

    @ReactMethod
    public void cancelGattUpgrade(ReadableMap info) {
        Map<String, Object> paramsMap = ((ReadableNativeMap) info).toHashMap();
        String deviceMac = (String) paramsMap.get("deviceMac");

        // Only the MAC is filled in on the descriptor handed to cancelGattOta.
        GattOtaBridgeDevice device = new GattOtaBridgeDevice();
        device.setMac(deviceMac);

        OtaManager.getInstance().cancelGattOta(device);
    }

    @ReactMethod
    public void cancelAll() {
        OtaManager.getInstance().cancelAll();
    }

    /**
     * Runs synchronously on the JS thread, so JS receives the boolean as a return value rather
     * than a promise.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isUpgrade() {
        return OtaManager.getInstance().isUpgrade();
    }

    /**
     * 注册广播
     */
    public void registerBroadcast() {
        // Both checks keep this to a single registration until unregisterBroadcast resets them.
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        if (receiver == null && !registerTag) {
            receiver = new MyBroadCastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("ota");
            filter.addAction("DOWNLOAD");
            filter.addAction("OTA_TRANS_FIREWARE");
            ContextCompat.registerReceiver(mContext, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            registerTag = true;
        }
    }

    public void unregisterBroadcast() {
        // Both fields are reset even when nothing was registered, so the next registerBroadcast
        // always registers afresh.
        if (receiver != null && registerTag) {
            mContext.unregisterReceiver(receiver);
        }
        receiver = null;
        registerTag = false;
    }

    @Override
    public void invalidate() {
        // React Native calls invalidate when it tears the module down; unregistering here keeps
        // the receiver from outliving the bridge context.
        unregisterBroadcast();
        super.invalidate();
    }

    private void initMeshDevices() {
        failDevices.clear();
        successDevices.clear();
        updateDevices.clear();
    }

    /**
     * Reads cls, sku, deviceMac and sourceType from the fields set by the last prepare, task or
     * mesh OTA call. total is always 100, and current is the given progress.
     */
    public void postOTAEvent(int step, int progress) {
        LogUtils.d(TAG, "postOTAEvent step:" + step + " progress:" + progress);
        // Step codes used in this module: 1 download started, 0 download done, 4 mesh transfer
        // start, 2 mesh transfer, 11 init or firmware transfer, 3 broadcast OTA progress.
        WritableMap params = Arguments.createMap();
        params.putInt("cls", cls);
        params.putInt("sku", sku);
        params.putString("deviceMac", deviceMac);

        // 固定 0～100
        params.putInt("step", step);
        params.putInt("total", 100);
        // current 按步骤计算
        params.putInt("current", progress);
        params.putInt("sourceType", sourceType);
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(Constants.EVENT_OTA_PROGRESS, params);
    }


    /**
     * The three actions are distinct, so at most one branch reacts to a broadcast. DOWNLOAD is
     * only logged, OTA_TRANS_FIREWARE becomes step 11 and ota becomes step 3, with progress
     * defaulting to 0 when the extra is absent. The firmware name is used only in the log text.
     */
    public class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            int progress = intent.getIntExtra("progress", 0);
            String deviceName = new OTAMaganer().getCurFireName();
            if (intent.getAction().equalsIgnoreCase("DOWNLOAD")) {

                LogUtils.d(TAG, "固件下载" + " 设备" + deviceName + "下载进度：" + progress);

            }
            if (intent.getAction().equalsIgnoreCase("OTA_TRANS_FIREWARE")) {
                LogUtils.d(TAG, "固件传输" + " 设备" + deviceName + "传输进度：" + progress);
                postOTAEvent(11, progress);
            }

            if (intent.getAction().equalsIgnoreCase("ota")) {

                LogUtils.d(TAG, "固件升级" + " 设备" + deviceName + "ota进度：" + progress);
                postOTAEvent(3, progress);

            }
        }
    }

    /**
     * Same event name and fields as postOTAEvent, but taken from the given device rather than the
     * shared fields, plus a code and message. This lets several GATT jobs report without
     * overwriting each other's identity.
     */
    public void postGattOTAEvent(GattOtaBridgeDevice info, int step, int progress, int code, String msg) {
        LogUtils.d(TAG, "postGattOTAEvent device:" + info.getMac() + " step:" + step + " progress:" + progress);
        WritableMap params = Arguments.createMap();
        params.putInt("cls", info.getCls());
        params.putInt("sku", info.getSku());
        params.putString("deviceMac", info.getMac());

        // 固定 0～100
        params.putInt("step", step);
        params.putInt("total", 100);
        // current 按步骤计算
        params.putInt("current", progress);
        params.putInt("sourceType", info.getSourceType());
        params.putInt("code", code);
        params.putString("msg", msg);
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(Constants.EVENT_OTA_PROGRESS, params);
    }


    private void postOTADeviceFound(GattOtaBridgeDevice info) {
        // The payload is the device object turned into JSON by JsonUtils.EntityToJson, sent once
        // per device the scan reports.
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(Constants.EVENT_OTA_DEVICE_FOUND, JsonUtils.EntityToJson(info));
    }

    @Override
    public String getName() {
        // JS reaches this module through NativeModules under this exact name.
        return "OPRNOTA2NativeModule";
    }
}
