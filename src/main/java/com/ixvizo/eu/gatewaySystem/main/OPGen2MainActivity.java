/*
 * Main tab activity whose optional tabs depend on four boolean intent extras. It also handles, on
 * resume, a push notification stored in preferences. onCreate copies the extras into fields that
 * getFragmentParamsModules reads to build the tab list, and settings is always added last.
 * onResume checks that the pending message belongs to the stored user by comparing cloud ids,
 * tells the JavaScript side the message was read, then shows a share, cat-eye alarm or general
 * alarm dialog. The stored message is removed whatever the outcome.
 */
package com.ixvizo.eu.gatewaySystem.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvizo.eu.R;
import com.ixvizo.eu.common.base.activity.OPRNEuBaseActivity;
import com.ixvizo.eu.common.base.activity.OPRNEuTabLayoutActivity;
import com.ixvizo.eu.gatewaySystem.push.pushmessage.bean.Message;
import com.ixvizo.eu.gatewaySystem.push.pushmessage.common.Constant;
import com.ixvizo.eu.gatewaySystem.push.pushmessage.util.ShowMessageUtils;
import com.ixvizo.eu.gatewaySystem.rn2native.OPRNPushNativeModule;
import com.ixvizo.framework.push.PushNotificationMessage;
import com.ixvizo.oprnbase.activityManager.ActivityManager;
import com.ixvizo.oprnbase.module.OPRNFragmentParamsModule;
import com.ixvizo.oprnbase.module.OPRNRouterViewParams;
import com.ixvizo.sdk.util.JsonUtils;
import com.ixvizo.sdk.util.SPUtils;

import java.util.ArrayList;

/*****
 * 主页：标签页由启动参数决定是否显示
 *
 */
public class OPGen2MainActivity extends OPRNEuTabLayoutActivity {


    private static final String TAG = OPGen2MainActivity.class.getSimpleName();
    /**
     * Intent extra names that callers use to switch on each optional tab; KEY_SHOW_ENERY controls
     * the energy tab routed to CockpitRouter. A missing extra counts as false.
     */
    public static final String
            KEY_SHOW_SCENE = "showScene",
            KEY_SHOW_AUTO = "showAuto",
            KEY_SHOW_ENERY = "showEnergy",
            KEY_SHOW_DEVICES = "showDevices";


    /**
     * Each flag defaults to false, so with no extras only the settings tab appears.
     */
    private boolean showScene = false;
    private boolean showAuto = false;
    private boolean showEnergy = false;
    private boolean showDevices = false;

    @Override
    public ArrayList<OPRNFragmentParamsModule> getFragmentParamsModules() {
        // Tabs are added in a fixed order (energy, scene, devices, automation, then settings),
        // skipping any whose flag is false; e.g. showScene and showAuto alone give scene,
        // automation, settings.
        ArrayList<OPRNFragmentParamsModule> fragmentParamsModuleList = new ArrayList<OPRNFragmentParamsModule>();
        if (showEnergy) {
            fragmentParamsModuleList.add(new OPRNFragmentParamsModule(getResources().getString(R.string.gen2_tabbar_item_6), R.drawable.tab_home_hl, R.drawable.tab_home, new OPRNRouterViewParams("CockpitRouter", null)));
        }
        if (showScene) {
            fragmentParamsModuleList.add(new OPRNFragmentParamsModule(getResources().getString(R.string.gen2_tabbar_item_2), R.drawable.scene_hl, R.drawable.scene, new OPRNRouterViewParams("SceneRouter", null)));
        }
        if (showDevices) {
            fragmentParamsModuleList.add(new OPRNFragmentParamsModule(getResources().getString(R.string.gen2_tabbar_item_1), R.drawable.tab_area_hl, R.drawable.tab_area, new OPRNRouterViewParams("SingleProjectRouter", null)));
        }
        if (showAuto) {
            fragmentParamsModuleList.add(new OPRNFragmentParamsModule(getResources().getString(R.string.gen2_tabbar_item_3), R.drawable.auto_hl, R.drawable.auto, new OPRNRouterViewParams("AutomationRouter", null)));
        }
        fragmentParamsModuleList.add(new OPRNFragmentParamsModule(getResources().getString(R.string.gen2_tabbar_item_5), R.drawable.tab_set_hl, R.drawable.tab_set, new OPRNRouterViewParams("SettingRouter", null)));
        return fragmentParamsModuleList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The flags are set before super.onCreate, so they already hold the extras if the base
        // class builds its tabs during that call.
        if (null != intent) {
            showScene = intent.getBooleanExtra(KEY_SHOW_SCENE, false);
            showAuto = intent.getBooleanExtra(KEY_SHOW_AUTO, false);
            showEnergy = intent.getBooleanExtra(KEY_SHOW_ENERY, false);
            showDevices = intent.getBooleanExtra(KEY_SHOW_DEVICES, false);
        }
        // Passes null instead of savedInstanceState, so no saved state reaches the base class.
        super.onCreate(null);
        ActivityManager.getInstance().setMainClass(OPGen2MainActivity.class);
    }

    @Override
    public Class getPushRNContainerActivityClass() {
        return OPRNEuBaseActivity.class;
    }

    @Override
    public void onBackPressed() {
        Log.d("onPressBack------>", "回退");
        // Goes to the launcher instead of calling super, leaving this activity running in the
        // background.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(home);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty default means no pending message, and nothing happens.
        String messageBody = (String) SPUtils.get("com.ixvizo.push.message.body", "");
        if (!TextUtils.isEmpty(messageBody)) {
            try {
                PushNotificationMessage notificationMessage = JsonUtils.parseToEntity(messageBody, PushNotificationMessage.class);
                // Returning here still runs the finally block, so a message without extras is
                // discarded too.
                if (notificationMessage == null || TextUtils.isEmpty(notificationMessage.notificationExtras)) {
                    return;
                }
                final com.google.gson.JsonObject jsonObject1 = JsonUtils.parseToEntity(notificationMessage.notificationExtras, com.google.gson.JsonObject.class);
                // Gson's get returns null for an absent field, so a missing UCloudId, MessageId,
                // MessageType or PushType makes the next call throw; the catch below absorbs it
                // and the message is still removed.
                String UCloudId = jsonObject1.get("UCloudId").getAsString();
                String preUCloudId = (String) SPUtils.get("smartHome_user_uCloudId", "");
                // Only messages addressed to the stored user are shown; if either id is empty or
                // they differ, the message is dropped.
                if (TextUtils.isEmpty(preUCloudId) || TextUtils.isEmpty(UCloudId)
                        || !UCloudId.equals(preUCloudId)) {
                    return;
                }
                Log.d("OPMainActivity---->11---", preUCloudId + "---------" + UCloudId + "------" + (UCloudId.equals(preUCloudId)));

                int id = jsonObject1.get("MessageId").getAsInt();
                final DeviceEventManagerModule.RCTDeviceEventEmitter javaScriptModule = OPRNPushNativeModule.getReactContext()
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                // The read event is sent before any dialog, so the JavaScript side marks the
                // message read even if the user dismisses the dialog.
                javaScriptModule.emit("com.ixvizo.smarthome.push.messageRead", id);
                final int MessageType = jsonObject1.get("MessageType").getAsInt();
                // Share messages get the invite dialog; for every other type the dialog is chosen
                // by PushType.
                if (MessageType == Constant.MESSAGE_TYPE_SHARE) {
                    ShowMessageUtils.getInstance().showInviteDialog(this, jsonObject1, false);
                } else {
                    final String pushType = jsonObject1.get("PushType").getAsString();
                    if (TextUtils.equals(pushType, Constant.PUSH_TYPE_CAT_EYE_ALARM)) {
                        Log.d(TAG, "推送 首页 弹窗");
                        ShowMessageUtils.getInstance().showCatEyeAlarmDialog(this, jsonObject1, new ShowMessageUtils.DialogClickListener() {
                            @Override
                            public void onConfirm() {
                                Log.d(TAG, "推送 首页 点击查看");
                                Message msg = new Message();
                                // On confirm, the type, project code and raw extras are packed
                                // into a Message and sent as JSON so the JavaScript side can open
                                // the notification.
                                String projectCode = jsonObject1.get("ProjectCode").getAsString();
                                msg.setMessageType(MessageType);
                                msg.setProjectCode(projectCode);
                                msg.setPushContent(jsonObject1);
                                javaScriptModule.emit("com.ixvizo.smarthome.push.notificationOpen", new Gson().toJson(msg));
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        Log.d("OPMainActivity---->22---", jsonObject1.toString());
                        ShowMessageUtils.getInstance().showAlarmDialog(this, jsonObject1, false);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including the early returns and exceptions, so a stored
                // message is handled at most once.
                SPUtils.remove("com.ixvizo.push.message.body");
            }
        }
    }
}
