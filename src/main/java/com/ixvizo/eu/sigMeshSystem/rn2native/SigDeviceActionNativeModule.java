/*
 * Bridges a Bluetooth SIG mesh library to React Native JavaScript. The constructor registers
 * listeners on the app singleton. Those listeners forward received mesh messages, notify logs and
 * Bluetooth state changes to JS as device events. JS sends a JSON description of a mesh message
 * through sendMeshMessage, which converts it to a MeshMessage for OPSigProjectManager. JS can also
 * ask for the currently connected bridge. Incoming reports with two particular opcodes are
 * answered automatically from native code, without JS involvement. The React context is held in a
 * static field that each constructed instance overwrites, and every emit reads that shared field.
 */
package com.ixvizo.eu.sigMeshSystem.rn2native;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.JsonObject;
import com.ixvizo.eu.IxvizoEuApp;
import com.ixvizo.eu.common.util.JsonUtils;
import com.ixvizo.eu.sigMeshSystem.bean.Message;
import com.ixvizo.eu.sigMeshSystem.bean.ReceiveMessage;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sig.oppleblesiglib.OPSigProjectManager;
import com.ixvizo.sig.oppleblesiglib.SendMessageCallback;
import com.ixvizo.sig.oppleblesiglib.core.message.MeshMessage;
import com.ixvizo.sig.oppleblesiglib.core.networking.AccessType;
import com.ixvizo.sig.oppleblesiglib.opplebean.BridgeDevice;
import com.ixvizo.sig.oppleblesiglib.util.ByteUtil;

import java.util.Locale;

public class SigDeviceActionNativeModule extends ReactContextBaseJavaModule {
    /**
     * Stays null until the first instance is constructed. Afterwards it holds the context of the
     * most recently constructed module, which getReactContextSingleton hands to other code.
     */
    private static ReactApplicationContext mContext;
    private static final String IXVIZO_CHANGE_NETWORK_EVENT = "com.ixvizo.sig.change.network";
    private static final String IXVIZO_PROVISIONING_DEVICE_EVENT = "com.ixvizo.sig.device.provision";
    private static final String IXVIZO_SCAN_DEVICE_EVENT = "com.ixvizo.sig.device.scan";
    private static final String CONNECTED_NETWORK_SUCCESS = "com.ixvizo.sig.connect.network.success";
    private static final String SET_NETWORK_MESH_SUCCESS = "com.ixvizo.sig.set.network.success";
    private static final String FOUND_SIG_DEVICE = "com.ixvizo.sig.found.device";

    private static final String BEGIN_PROVISION_DEVICE = "com.ixvizo.sig.begin.provision";
    private static final String PROVISION_DEVICE_SUCCESS = "com.ixvizo.sig.provision_success";
    private static final String PROVISION_DEVICE_FAILED = "com.ixvizo.sig.provision_FAILED";

    /**
     * Event name under which every received mesh message is emitted to JS, wrapped by
     * sendReceiveMessageEvent.
     */
    private static final String RECEIVE_MESH_MESSAGE = "com.ixvizo.sig.receive.mesh.message";

    private static final String SIG_BLE_STATE_CHANGE_MESSAGE = "com.ixvizo.sig.ble.state.change.message";

    private static final String SCAN_DEVICE_END = "com.ixvizo.sig.scan.device.end";
    /**
     * Event name under which raw notify log strings from the app singleton are emitted to JS.
     */
    private static final String SIG_NOTIFY_MESSAGE = "com.ixvizo.sig.notify.message";
    private static final String TAG = SigDeviceActionNativeModule.class.getSimpleName();

    public static ReactApplicationContext getReactContextSingleton() {
        return mContext;
    }

    public SigDeviceActionNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        // onReceive emits the message to JS before dealVersionReport runs, so JS sees a version
        // report before any automatic reply is sent.
        IxvizoEuApp.getInstance().setReceiveMeshMessageListener(new IxvizoEuApp.ReceiveMeshMessageListener() {
            @Override
            public void onReceive(ReceiveMessage message) {
                sendReceiveMessageEvent(RECEIVE_MESH_MESSAGE, message);
                dealVersionReport(message);
            }

            @Override
            public void onNotify(String log) {
                LogUtils.d("SigDeviceActionNativeModule:", log);
                mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(SIG_NOTIFY_MESSAGE, log);
            }
        });

        IxvizoEuApp.getInstance().setBlueToothStateListener(new IxvizoEuApp.BlueToothStateListener() {
            @Override
            public void onBluetoothStateChange(String state) {
                LogUtils.d("蓝牙状态改变==11--", state);
                sendBleStateChangeEvent(SIG_BLE_STATE_CHANGE_MESSAGE, state);
            }
        });

    }

    private void sendBleStateChangeEvent(String eventName, String params) {
        Log.d("sendReceiveMessageEvent-----alex---", params);
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * Serializes params with Gson and stores that JSON text as a string under "MessageBody", then
     * emits the outer object as a string. JS therefore has to parse twice. For example, a message
     * becomes {"MessageBody":"{...escaped JSON...}"}.
     */
    private void sendReceiveMessageEvent(String eventName, Object params) {
        Log.d("sendReceiveMessageEvent-----alex---", JsonUtils.EntityToJsonByGson(params));

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("MessageBody", JsonUtils.EntityToJsonByGson(params));

        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, jsonObject.toString());
    }

    @Override
    public String getName() {
        return "SigDeviceActionNativeModule";
    }

    @ReactMethod
    public void openNotify() {
        // Only triggers the manager's online-status query. The return value is discarded, so any
        // result has to reach JS through the listeners registered in the constructor.
        OPSigProjectManager.getInstance().getOnlineStatus();
    }

    @ReactMethod
    public void sendMeshMessage(String s, final Promise promise) {

        Log.d("sendMeshMessage-----alex---", s);
        Message message = JsonUtils.parseToEntity(s, Message.class);

        MeshMessage meshMessage = MessageToMeshMessage(message);

        OPSigProjectManager.getInstance().sendMessage(meshMessage, new SendMessageCallback() {
            @Override
            public void sendSuccess(boolean isSuccess) {
                Log.d("sendMeshMessage-----alex--isSuccess---", isSuccess + "");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sent", isSuccess);
                promise.resolve(jsonObject.toString());
            }
        });
    }

    /**
     * Copies Message into MeshMessage field by field, decoding the params hex string into bytes.
     * The access-type test is an exact, case-sensitive match: only "APPLICATION" selects
     * AccessType.APPLICATION, and any other value, such as "application", selects DEVICE.
     */
    private MeshMessage MessageToMeshMessage(Message message) {
        MeshMessage meshMessage = new MeshMessage();

        Log.e("sendMeshMessage1-----alex", "" + message.getOpcode());

        meshMessage.setOpcode(message.getOpcode());
        meshMessage.setParams(ByteUtil.hexStrToByte(message.getParams()));
        Log.d("sendMeshMessage-----alex---111--", message.getAccessType());
        if (message.getAccessType().equals("APPLICATION")) {
            meshMessage.setAccessType(AccessType.APPLICATION);
        } else {
            meshMessage.setAccessType(AccessType.DEVICE);
        }
        meshMessage.setAppKeyIndex(message.getAppKeyIndex());
        meshMessage.setSzmic(message.getSzmic());
        meshMessage.setSourceAddress(message.getSourceAddress());
        meshMessage.setDestinationAddress(message.getDestinationAddress());
        meshMessage.setCtl(message.getCtl());
        meshMessage.setTtl(message.getTtl());
        meshMessage.setRetryCnt(message.getRetryCnt());
        meshMessage.setRetryInterval(message.getRetryInterval());
        meshMessage.setResponseMax(message.getResponseMax());
        meshMessage.setResponseOpcode(message.getResponseOpcode());
        meshMessage.setTidPosition(message.getTidPosition());
        meshMessage.setSegmented(message.isSegmented());

        return meshMessage;
    }


    /**
     * Resolves with a JSON string holding only "Mac" and "UnicastAddress" from the current bridge.
     * Any exception thrown while reading the bridge, for instance a NullPointerException when it
     * is null, rejects the promise with that exception's message.
     */
    @ReactMethod
    public void getCurrentConnectDevice(final Promise promise) {
        BridgeDevice newBridge = OPSigProjectManager.getInstance().getCurrentConnectBridge();
        try {
            JsonUtils.EntityToJsonByGson(newBridge);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Mac", newBridge.getMac());
            jsonObject.addProperty("UnicastAddress", newBridge.getUnicastAddress());

            Log.d("del-------device--native-", jsonObject.toString());

            promise.resolve(jsonObject.toString());

        } catch (Exception e) {
            promise.reject(e.getMessage());
        }


    }

    /**
     * Answers version reports automatically. It reacts only to opcodes 0x27dd4 and 0x27dd6, whose
     * params arrive as a hex string. Characters 0–1 are taken as sn, characters 2–5 must read
     * 05E0, and characters 8–11 are read as a two-byte hardware version. Every other message is
     * ignored.
     */
    private void dealVersionReport(ReceiveMessage message) {
        LogUtils.d(TAG, "dealVersionReport:" + message.getOpcode());
        if (message.getOpcode() == 0x27dd4 || message.getOpcode() == 0x27dd6) {
            int src = message.getSrc();

            // Requires at least 14 hex characters, which is 7 bytes, before any substring call, so
            // short or null params return early instead of throwing
            // StringIndexOutOfBoundsException.
            if (message.getParams() == null || message.getParams().length() < 14) {
                return;
            }
            String sn = message.getParams().substring(0, 2);
            String confirmHeader = message.getParams().substring(2, 6);
            // The header is upper-cased before comparing, so both "05e0" and "05E0" match.
            if (!TextUtils.isEmpty(confirmHeader) && TextUtils.equals(confirmHeader.toUpperCase(Locale.getDefault()), "05E0")) {
                String hardwareVersionStr = message.getParams().substring(8, 12);
                byte[] hardwareVersionBytes = ByteUtil.hexStrToByte(hardwareVersionStr);
                // The decoded hardware version is used only in the log line below.
                int hardwareVersion = ByteUtil.byte2ToInt(hardwareVersionBytes, 0);
                MeshMessage meshMessage = new MeshMessage();
                // The reply uses opcode 0x27dd5 and echoes sn followed by 05e0. For example,
                // params starting "3A05E0" produce reply params from the hex string "3A05e0".
                meshMessage.setOpcode(0x27dd5);
                meshMessage.setParams(ByteUtil.hexStrToByte(sn + "05e0"));
                meshMessage.setAccessType(AccessType.APPLICATION);
                meshMessage.setAppKeyIndex(0);
                meshMessage.setSzmic(0);
                // The reply's source is the address the report was sent to, and it goes back to
                // the reporting node.
                meshMessage.setSourceAddress(message.getDst());
                meshMessage.setDestinationAddress(src);
                // The reply is sent once, with no retries, and does not wait for any response:
                // responseMax is 0 and responseOpcode is -1.
                meshMessage.setCtl(0);
                meshMessage.setTtl(10);
                meshMessage.setRetryCnt(0);//重发次数
                meshMessage.setRetryInterval(300L);//重发间隔
                meshMessage.setResponseMax(0);//收集几个响应
                meshMessage.setResponseOpcode(-1);//等待哪个响应
                meshMessage.setTidPosition(-1);
                meshMessage.setSegmented(false);
                LogUtils.d(TAG, "设备版本上报 version:" + hardwareVersion + "   from:" + src);
                // The send result is only logged. A failed reply is not retried and is not
                // reported to JS.
                OPSigProjectManager.getInstance().sendMessage(meshMessage, success -> {
                    LogUtils.d(TAG, "send version response:" + success);
                });
            }
        }

    }
}
