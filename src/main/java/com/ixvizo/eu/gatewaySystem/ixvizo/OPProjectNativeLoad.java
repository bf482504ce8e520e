/*
 * Entry points for React Native that load either a gateway project or a project without a gateway
 * and report back through two RN callbacks. The gateway branch opens the main screen directly and
 * replies at once. The other branch waits for the downloads in OPWithOutGatewayProjectLoad and
 * replies from their callbacks. The opcode_gen preference written here (2 for gateway, 1
 * otherwise) is read later when uploading data and when the app returns to the foreground.
 */
package com.ixvizo.eu.gatewaySystem.ixvizo;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.ixvizo.eu.common.util.RNCallBack;
import com.ixvizo.oprnbase.activityManager.ActivityManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.User;
import com.ixvizo.sdk.util.SPUtils;

import org.json.JSONObject;

/**
 * 供RN调用的项目加载入口
 */
public class OPProjectNativeLoad {
    /**
     * 选择项目
     *
     * gateway 为true时加载网关项目，否则按 projectCode 等参数选择项目
     * type 用户类型
     */
    public static void selectProjectWithProjectCode(Activity activity,String projectCode,boolean gateway, String type, String projectName,String projectPwd,boolean showScene, boolean showAuto, boolean showEnergy, boolean showDevices,final Callback successCallBack, Callback failCallback) {
        if (gateway){
            //1.设置gatewaycode 2.加载网关项目
            SPUtils.put("opcode_gen",2);
            OPGatewayProjectLoad.selectProject(activity,showScene, showAuto, showEnergy, showDevices);
            // Success is reported right after startActivity, without waiting for the main screen.
            // With no activity and no top activity to fall back on nothing opens, so it fails.
            if (activity == null && ActivityManager.getInstance().getTopActivity() == null) {
                failCallback.invoke();
            } else {
                successCallBack.invoke();
            }

        }else {
            SPUtils.put("opcode_gen",1);
            // type must be a decimal integer string; null or other text makes Integer.valueOf
            // throw NumberFormatException before any download starts.
            SPUtils.put("user_type", Integer.valueOf(type));
            OPWithOutGatewayProjectLoad.selectProjectWithProjectCode(projectCode,projectName,projectPwd,new RNCallBack(){

                @Override
                public void onSuccess(JSONObject json, String msg) {
                    // The project page is opened before the success callback runs.
                    OPAPPLoad.to1PageProject(activity);
                    successCallBack.invoke();
                }

                @Override
                public void onFail(int errorcode, String msg) {
                    failCallback.invoke();
                }
            });
        }

    }

    /**
     * APP启动加载项目
     *
     * gateway, 若是网关 传true，若为opCode等参数传false
     * <p>
     * showScene 是否显示场景
     * showAuto 是否显示自动
     * showEnergy 是否显示能源
     * showDevices 是否显示设备列表
     */
    public static void appStartWithProject(Activity activity, boolean gateway,boolean showScene, boolean showAuto, boolean showEnergy, boolean showDevices,final Callback successCallBack, Callback failCallBack) {
        if (gateway) {
            OPGatewayProjectLoad.appStartWithProject(activity, showScene, showAuto, showEnergy, showDevices);
            // As in selectProjectWithProjectCode, this branch fails only when neither the given
            // activity nor a top activity exists.
            if (activity == null && ActivityManager.getInstance().getTopActivity() == null) {
                failCallBack.invoke();
            } else {
                successCallBack.invoke();
            }
        } else {
            OPWithOutGatewayProjectLoad.appStartWithCallBack(activity, new RNCallBack() {
                @Override
                public void onSuccess(JSONObject json, String msg) {
                    successCallBack.invoke();
                }

                @Override
                public void onFail(int errorcode, String msg) {
                    // Share users get failCallBack("isUser", true); other users get a map holding
                    // the error code and message.
                    if (new PublicManager().GET_USER_TYPE() == User.TYPE_USER){
                        failCallBack.invoke("isUser",true);
                    }else {
                        WritableMap map = Arguments.createMap();
                        map.putInt("code",errorcode);
                        map.putString("msg",msg);
                        failCallBack.invoke(map);
                    }

                }
            });
        }
    }
}
