/*
 * Handles a tapped push notification and shows no layout of its own. It takes the
 * PushNotificationMessage from the intent, parses its notificationExtras JSON and emits a
 * messageRead event to JavaScript. It goes on only when the push's UCloudId equals the signed-in
 * user's id kept in SPUtils. MessageType 1 shows the invite dialog; other types show the cat-eye
 * dialog when PushType matches its constant, and a device alarm dialog otherwise. A user mismatch,
 * any exception or a dialog button finishes the activity.
 */
package com.ixvizo.eu.gatewaySystem.push.pushmessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvizo.eu.gatewaySystem.main.OPGen2MainActivity;
import com.ixvizo.eu.gatewaySystem.push.pushmessage.bean.Message;
import com.ixvizo.eu.gatewaySystem.push.pushmessage.common.Constant;
import com.ixvizo.eu.gatewaySystem.push.pushmessage.util.ShowMessageUtils;
import com.ixvizo.eu.gatewaySystem.rn2native.OPRNPushNativeModule;
import com.ixvizo.framework.push.PushNotificationMessage;
import com.ixvizo.sdk.util.JsonUtils;
import com.ixvizo.sdk.util.SPUtils;

public class PushMessageContentActivity extends Activity {
    private static final String TAG = "PushMessageContentActivity";
    public static final int MESSAGE_TYPE_SHARE = 1;
    /**
     * Shared by every instance and replaced each time parsing starts; only the cat-eye look
     * handler fills it, just before sending it to JavaScript.
     */
    public static Message message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the parcelable under KEY_MESSAGE_BODY; with no message or empty extras,
            // nothing below runs.
            PushNotificationMessage pushMessage = intent.getParcelableExtra(Constant.KEY_MESSAGE_BODY);
            Log.d(TAG, String.valueOf(pushMessage));
            //处理接收到的通知
            if (pushMessage != null && !TextUtils.isEmpty(pushMessage.notificationExtras)) {
                Log.d(TAG, pushMessage.notificationExtras);
                try {
                    message = new Message();
                    JsonObject jsonObject = JsonUtils.parseToEntity(pushMessage.notificationExtras, JsonObject.class);
                    // Gson's get returns null for a missing key, so an absent field here throws a
                    // NullPointerException into the catch, which finishes the activity.
                    int messageType = jsonObject.get(Constant.MESSAGE_TYPE).getAsInt();
                    String uCloudId = jsonObject.get(Constant.U_CLOUD_ID).getAsString();
                    // The empty default means no signed-in user, which the check below treats as a
                    // mismatch.
                    String currentUCloudID = (String) SPUtils.get("smartHome_user_uCloudId", "");
                    final int messageId = jsonObject.get("MessageId").getAsInt();
                    final String projectCode = jsonObject.get(Constant.PROJECT_CODE).getAsString();
                    // Looked up once and captured by the cat-eye listener for the later
                    // notificationOpen event; a null React context throws here and lands in the
                    // catch.
                    DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter = OPRNPushNativeModule.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                    // The read event is sent before the user check, so a push for another account
                    // is still reported as read by its MessageId.
                    eventEmitter.emit("com.ixvizo.smarthome.push.messageRead", messageId);
                    Log.d(TAG, currentUCloudID + "---------" + uCloudId + "------" + messageType);

                    // Example: a stored id "u1" and a pushed "u1" continue; a pushed "u2", or
                    // either side empty, closes the activity without a dialog.
                    if (TextUtils.isEmpty(currentUCloudID) || TextUtils.isEmpty(uCloudId) || !uCloudId.equals(currentUCloudID)) {
                        finish();
                        return;
                    }
                    // The invite dialog gets finishActivity true, so either of its buttons also
                    // closes this activity.
                    if (messageType == MESSAGE_TYPE_SHARE) {
                        Log.d(TAG, jsonObject.toString());
                        ShowMessageUtils.getInstance().showInviteDialog(PushMessageContentActivity.this, jsonObject, true);
                    } else {
                        Log.d(TAG, jsonObject.toString());
                        //猫眼推送
                        if (TextUtils.equals(jsonObject.get("PushType").getAsString(), Constant.PUSH_TYPE_CAT_EYE_ALARM)) {
                            final String localPid = (String) SPUtils.get("smartHome_project_code", "");
                            Log.d(TAG, "推送 弹窗");
                            ShowMessageUtils.getInstance().showCatEyeAlarmDialog(PushMessageContentActivity.this, jsonObject, new ShowMessageUtils.DialogClickListener() {
                                @Override
                                public void onConfirm() {
                                    Log.d(TAG, "推送 点击查看");
                                    // The main screen starts only when the push's project differs
                                    // from the locally stored one, e.g. stored "p1" and pushed
                                    // "p2".
                                    if (!TextUtils.equals(localPid, projectCode)) {
                                        Log.d(TAG, "推送 重启首页");
                                        Intent intent = new Intent(PushMessageContentActivity.this, OPGen2MainActivity.class);
                                        startActivity(intent);
                                    }
                                    // JavaScript receives the type, the project code and the full
                                    // push JSON, but only after a cat-eye look.
                                    message.setMessageType(messageType);
                                    message.setProjectCode(projectCode);
                                    message.setPushContent(jsonObject);

                                    Log.d(TAG, "推送 向RN发消息");
                                    eventEmitter.emit("com.ixvizo.smarthome.push.notificationOpen", new Gson().toJson(message));
                                    finish();
                                }

                                @Override
                                public void onCancel() {
                                    finish();
                                }
                            });
                        } else {
                            // Other alarms finish the activity through the dialog's confirm
                            // button.
                            ShowMessageUtils.getInstance().showAlarmDialog(PushMessageContentActivity.this, jsonObject, true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
        }
    }
}
