/*
 * Bridges React Native calls to the native project and page loaders. Each @ReactMethod forwards
 * its arguments, in most cases with the current Activity, to OPProjectNativeLoad, OPAPPLoad or
 * OPWithOutGatewayProjectLoad. Calls that return results wrap the two JS callbacks in IMsgCallBack
 * or RNCallBack adapters. The constructor registers a Wi-Fi receiver and invalidate unregisters
 * it, so the receiver lives exactly as long as the module.
 */
package com.ixvizo.eu.gatewaySystem.rn2native;

import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.ixvizo.eu.common.util.RNCallBack;
import com.ixvizo.eu.gatewaySystem.ixvizo.OPAPPLoad;
import com.ixvizo.eu.gatewaySystem.ixvizo.OPProjectNativeLoad;
import com.ixvizo.eu.gatewaySystem.ixvizo.OPWithOutGatewayProjectLoad;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;

import org.json.JSONObject;

import java.util.List;

/**
 * JS 进入项目、打开原生页面的桥接模块。页面跳转作用于 RN 当前的 Activity。
 * Results reach JS through a success and a failure Callback, each invoked at most once:
 * success with the message, failure with the code and the message.
 */
public class OPRN2NativeModule extends ReactContextBaseJavaModule {

    /**
     * Kept so that invalidate can unregister the same receiver object the constructor registered.
     */
    private final NetworkConnectChangedReceiver networkReceiver;

    public OPRN2NativeModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
        // Wi-Fi changes reach JS as "event.native.networkChange".
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Both actions are needed: NETWORK_STATE_CHANGED reports connection changes, and
        // WIFI_STATE_CHANGED reports the radio being switched on or off.
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        networkReceiver = new NetworkConnectChangedReceiver(reactContext);
        // RECEIVER_NOT_EXPORTED still receives these system broadcasts, but other apps cannot send
        // to this receiver.
        ContextCompat.registerReceiver(reactContext, networkReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // relies on invalidate running once after the constructor's registration.
        getReactApplicationContext().unregisterReceiver(networkReceiver);
    }

    @Override
    public String getName() {
        // JS finds the module by this exact name, so renaming it breaks every call from JS.
        return "OPRN2NativeModule";
    }

    @ReactMethod
    public void selectProjectWithProjectCode(String projectCode, boolean gateway, String type, String projectName, String projectPwd, boolean showScene, boolean showAuto, boolean showEnergy, boolean showDevices, Callback successCallBack, Callback failCallback) {
        // getCurrentActivity can be null when React has no foreground activity; the value is
        // passed on unchanged.
        OPProjectNativeLoad.selectProjectWithProjectCode(getCurrentActivity(), projectCode, gateway, type, projectName, projectPwd, showScene, showAuto, showEnergy, showDevices, successCallBack, failCallback);
    }

    @ReactMethod
    public void appStartWithProject(boolean gateway, boolean showScene, boolean showAuto, boolean showEnergy, boolean showDevices, Callback successCallBack, Callback failCallBack) {
        OPProjectNativeLoad.appStartWithProject(getCurrentActivity(), gateway, showScene, showAuto, showEnergy, showDevices, successCallBack, failCallBack);
    }

    @ReactMethod
    public void to1PageProject() {
        OPAPPLoad.to1PageProject(getCurrentActivity());
    }

    @ReactMethod
    public void to1PageUserArea() {
        OPAPPLoad.to1PageUserArea(getCurrentActivity());
    }

    @ReactMethod
    public void to1PageQuestionFeedback() {
        OPAPPLoad.to1PageQuestionFeedback(getCurrentActivity());
    }

    @ReactMethod
    public void to1PageUserInfoDetail(String type) {
        OPAPPLoad.to1PageUserInfoDetail(getCurrentActivity(), type);
    }

    @ReactMethod
    public void to2PageShowLoginVC() {
        OPAPPLoad.to2PageShowLoginVC(getCurrentActivity());
    }

    @ReactMethod
    public void to2PageShowSelectProjectVC() {
        OPAPPLoad.to2PageShowSelectProjectVC(getCurrentActivity());
    }

    @ReactMethod
    public void to2PageShowLaunchVC() {
        OPAPPLoad.to2PageShowLaunchVC(getCurrentActivity());
    }

    @ReactMethod
    public void appDidLaunch() {
        OPAPPLoad.appDidLaunch(getCurrentActivity());
    }

    @ReactMethod
    public void appDidBecomeActive() {
        OPAPPLoad.appDidBecomeActive(getCurrentActivity());
    }

    @ReactMethod
    public void checkUpdate(boolean mustUpdate) {
        OPAPPLoad.checkUpdate(getCurrentActivity(), mustUpdate);
    }

    /**
     * JS numbers arrive as int; the firmware fields are shorts.
     */
    @ReactMethod
    public void singleBleOta(String ieee, String newPwd, String cloudType, int hardwareType, int hardwareVersion, int isBoot, int cloudVersion, Callback successCallBack, Callback failCallBack) {
        // The short casts keep only the low 16 bits: 70000 from JS becomes 4464, since 70000 −
        // 65536 = 4464.
        OPAPPLoad.singleBleOta(ieee, newPwd, cloudType, (short) hardwareType, (short) hardwareVersion, (short) isBoot, (short) cloudVersion, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> list) {
                // The code and list are dropped on success; JS receives only the message.
                successCallBack.invoke(msg);
            }

            @Override
            public void onFail(int code, String msg, List<?> list) {
                failCallBack.invoke(code, msg);
            }
        });
    }

    @ReactMethod
    public void hasAppPermissions(Callback successCallBack, Callback failCallBack) {
        // Same adapter as the two calls below, built by toRNCallBack.
        OPAPPLoad.hasAppPermissions(getCurrentActivity(), toRNCallBack(successCallBack, failCallBack));
    }

    @ReactMethod
    public void uploadLastProjectWithCompletion(Callback successCallBack, Callback failCallBack) {
        OPWithOutGatewayProjectLoad.uploadLastProjectWithCompletion(getCurrentActivity(), toRNCallBack(successCallBack, failCallBack));
    }

    @ReactMethod
    public void selectUserProjectWithCode(String code, Callback successCallBack, Callback failCallBack) {
        OPWithOutGatewayProjectLoad.selectUserProjectWithCode(getCurrentActivity(), code, toRNCallBack(successCallBack, failCallBack));
    }

    @ReactMethod
    public void delProjectWithOPCode(String opcode, Callback successCallBack, Callback failCallBack) {
        // Unlike the other project calls, deletion needs no Activity.
        OPWithOutGatewayProjectLoad.delProjectWithOPCode(opcode, toRNCallBack(successCallBack, failCallBack));
    }

    /**
     * The adapter drops the JSONObject and passes only the message on success. A React Native
     * Callback may be invoked only once, so each loader must call onSuccess or onFail at most once
     * per request.
     */
    private static RNCallBack toRNCallBack(Callback successCallBack, Callback failCallBack) {
        return new RNCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                successCallBack.invoke(msg);
            }

            @Override
            public void onFail(int code, String msg) {
                failCallBack.invoke(code, msg);
            }
        };
    }
}
