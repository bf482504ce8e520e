/*
 * Project-selection container that opens ProjectRouter with the launching Intent's params bundle.
 * On every resume it consumes a push message cached in SPUtils and parses it. The message is
 * dropped unless its UCloudId matches the signed-in user's. A matching message is reported to RN
 * as read and then shown as an invite, cat-eye alarm or general alarm dialog. The cache key is
 * removed in finally, so a cached message is handled at most once, whether it was shown, skipped
 * or failed to parse.
 */
package com.ixvizo.eu.common.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvizo.eu.common.base.activity.OPRNEuBaseActivity;
import com.ixvizo.eu.gatewaySystem.push.pushmessage.bean.Message;
import com.ixvizo.eu.gatewaySystem.push.pushmessage.common.Constant;
import com.ixvizo.eu.gatewaySystem.push.pushmessage.util.ShowMessageUtils;
import com.ixvizo.eu.gatewaySystem.rn2native.OPRNPushNativeModule;
import com.ixvizo.framework.push.PushNotificationMessage;
import com.ixvizo.oprnbase.module.OPRNRouterViewParams;
import com.ixvizo.sdk.util.JsonUtils;
import com.ixvizo.sdk.util.SPUtils;

/**
 * 选择项目页，对应Router：ProjectRouter
 */
public class OPGen2SelectProjectActivity extends OPRNEuBaseActivity {
    private static final String TAG ="SelectProject";

    @Override
    public OPRNRouterViewParams getRNRouter() {
        Intent intent = getIntent();
        // Defaults to an empty Bundle so RN gets a bundle even when the Intent has no params.
        Bundle bundle = new Bundle();
        if (intent != null && intent.getBundleExtra("params") != null) {
            bundle = intent.getBundleExtra("params");
        }
        return new OPRNRouterViewParams("ProjectRouter", bundle);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // 处理缓存的推送消息，弹出对应弹窗
        String pushBody = (String) SPUtils.get("com.ixvizo.push.message.body", "");
        // The empty-string default means nothing is cached, and the step is skipped.
        if (!TextUtils.isEmpty(pushBody)) {
            try {
                PushNotificationMessage message = JsonUtils.parseToEntity(pushBody, PushNotificationMessage.class);
                // A null message or empty extras shows nothing, but finally still clears the
                // cache.
                if (null!=message&&!TextUtils.isEmpty(message.notificationExtras)) {
                    final JsonObject jsonObject = JsonUtils.parseToEntity(message.notificationExtras, JsonObject.class);
                    //判断当前用户是否与推送的消息是同一个账号  如果不一致  不处理
                    String uCloudId = jsonObject.get("UCloudId").getAsString();
                    String nowUCloudId = (String) SPUtils.get("smartHome_user_uCloudId", "");
                    // Returning inside try still runs finally, so a message for another account is
                    // deleted rather than kept for a later login.
                    if(TextUtils.isEmpty(nowUCloudId) || TextUtils.isEmpty(uCloudId) || !uCloudId.equals(nowUCloudId)){
                        return;
                    }
                    Log.d(TAG, nowUCloudId +"---------"+uCloudId+"------"+uCloudId.equals(nowUCloudId));
                    final int messageId = jsonObject.get("MessageId").getAsInt();
                    // 通知RN消息已读
                    DeviceEventManagerModule.RCTDeviceEventEmitter emitter = OPRNPushNativeModule.getReactContext()
                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                    // Read status is sent to RN before any dialog, so it is sent even if the user
                    // dismisses the dialog.
                    emitter.emit("com.ixvizo.smarthome.push.messageRead", messageId);
                    final int messageType = jsonObject.get("MessageType").getAsInt();
                    // MessageType is checked first, so a share message gets the invite dialog
                    // whatever its PushType; only non-share messages are matched on PushType.
                    if(messageType == Constant.MESSAGE_TYPE_SHARE) {
//                    邀请消息
                        ShowMessageUtils.getInstance().showInviteDialog(this, jsonObject, false);
                    }else if (TextUtils.equals(jsonObject.get("PushType").getAsString(),Constant.PUSH_TYPE_CAT_EYE_ALARM)){
                        Log.d(TAG, "推送 首页 弹窗");
                        // Only confirm does anything: it wraps the type, project code and full
                        // payload in a Message, serializes it with Gson and emits notificationOpen
                        // to RN.
                        ShowMessageUtils.getInstance().showCatEyeAlarmDialog(this, jsonObject, new ShowMessageUtils.DialogClickListener() {
                            @Override
                            public void onConfirm() {
                                Log.d(TAG, "推送 首页 点击查看");
                                Message message = new Message();
                                String projectCode = jsonObject.get("ProjectCode").getAsString();
                                message.setMessageType(messageType);
                                message.setProjectCode(projectCode);
                                message.setPushContent(jsonObject);
                                String json = new Gson().toJson(message);
                                emitter.emit("com.ixvizo.smarthome.push.notificationOpen", json);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        Log.d(TAG, jsonObject.toString());
                        ShowMessageUtils.getInstance().showAlarmDialog(this, jsonObject, false);
                    }
                }
            } catch (Exception e) {
                // Any parse, cast or missing-field error is only printed, and the cached body is
                // still removed.
                e.printStackTrace();
            } finally {
                SPUtils.remove("com.ixvizo.push.message.body");
            }
        }

    }
}
