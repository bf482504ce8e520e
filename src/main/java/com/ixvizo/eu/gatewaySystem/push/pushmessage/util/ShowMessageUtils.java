/*
 * Builds and shows bottom-sheet dialogs for tapped pushes: device alarms, cat-eye alarms with an
 * extra look button, and family-sharing messages. Each show method reads optional keys from the
 * push JSON and substitutes a placeholder or a default resource text when a key is absent. It then
 * fills a BottomDialog layout, blocks dismissal by outside touch and shows the dialog. The buttons
 * finish the calling activity, open HandlerInviteMessageActivity with the JSON, or report to a
 * DialogClickListener.
 */
package com.ixvizo.eu.gatewaySystem.push.pushmessage.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvizo.eu.R;
import com.ixvizo.eu.gatewaySystem.push.pushmessage.HandlerInviteMessageActivity;
import com.ixvizo.eu.gatewaySystem.push.pushmessage.common.Constant;
import com.ixvizo.eu.privateSystem.view.dialog.BottomDialog;

/**
 * An eagerly created singleton. Each show call replaces the stored dialog field. Alarm dialog
 * buttons dismiss their own dialog; invite dialog buttons dismiss whatever inviteDialog holds at
 * click time.
 */
public class ShowMessageUtils {

    /**
     * Created when the class initializes, so getInstance never returns null and needs no locking.
     */
    private static ShowMessageUtils instance = new ShowMessageUtils();

    private ShowMessageUtils() {
    }

    public static ShowMessageUtils getInstance() {
        return instance;
    }

    Dialog inviteDialog = null;
    Dialog alarmDialog = null;

    /**
     * Shows a device alarm with family, room, device and prompt text; with finishActivity true,
     * the confirm button also finishes the host activity, which PushMessageContentActivity
     * requests.
     */
    public void showAlarmDialog(final Activity activity, JsonObject jsonObject, final boolean finishActivity) {
        // An absent key gets a placeholder word in the same template; a present value that is JSON
        // null, an object or a multi-element array makes getAsString throw, which
        // PushMessageContentActivity's try block catches.
        String familyName = jsonObject.has(Constant.PROJECT_NAME) ? String.format(activity.getResources().getString(R.string.params_family_name), jsonObject.get(Constant.PROJECT_NAME).getAsString()) :
                String.format(activity.getResources().getString(R.string.params_family_name), "XXX");
        String roomName = jsonObject.has(Constant.ROOM_NAME) ? String.format(activity.getResources().getString(R.string.params_family_name), jsonObject.get(Constant.ROOM_NAME).getAsString()) :
                String.format(activity.getResources().getString(R.string.params_family_name), "X房间");
        String deviceName = jsonObject.has(Constant.DEVICE_NAME) ? String.format(activity.getResources().getString(R.string.params_alarm_info), jsonObject.get(Constant.DEVICE_NAME).getAsString()) :
                String.format(activity.getResources().getString(R.string.params_alarm_info), "X设备");
        // The prompt is used as sent, without a template; the resource text stands in only when
        // PromptMessage is absent.
        String handMessage = jsonObject.has(Constant.HAND_MESSAGE) ? jsonObject.get(Constant.HAND_MESSAGE).getAsString() : activity.getResources().getString(R.string.please_look_and_hand);
        String title = activity.getResources().getString(R.string.alarm_hint);

        // The one-element array gives the click listener, which is built inside the chain before
        // the dialog exists, an effectively final holder that the assignment below fills once
        // builder returns.
        final Dialog[] shownDialog = new Dialog[1];
        alarmDialog = shownDialog[0] = new BottomDialog(activity, R.layout.layout_device_alarm)
                .setStyle(BottomDialog.STYLE_BOTTOM)
                .setViewGone(R.id.dialog_icon, false)
                .setText(R.id.dialog_title, title)
                .setText(R.id.family_name, familyName)
                .setText(R.id.room_name, roomName)
                .setText(R.id.alarm_device_name, deviceName)
                .setText(R.id.hand_message, handMessage)
                .setOnclickListener(R.id.confirm_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismiss comes before finish, so the dialog window is removed while its
                        // activity is still alive.
                        shownDialog[0].dismiss();
                        if (finishActivity) {
                            activity.finish();
                        }
                    }
                })
                .builder();
        //设置外部不可取消
        alarmDialog.setCanceledOnTouchOutside(false);
        alarmDialog.show();
    }

    /**
     * Shows a family-sharing message, with InviteType choosing the action text and button labels.
     * 5 gives invite_you with go_to_hand and now_not_hand. 4 gives revoke_invite, and 1, 2 and 3
     * give receive_invite, reject_invite or exit_family; all four use go_to_look and i_know. Any
     * other value, including the default 0, leaves all three texts null when setText is called.
     */
    public void showInviteDialog(final Activity activity, final JsonObject jsonObject, final boolean finishActivity) {
        // Falls back to a fixed placeholder when SendMessageBy is absent.
        String userName = jsonObject.has(Constant.USERNAME) ? jsonObject.get(Constant.USERNAME).getAsString() : "XXX";
        // ProjectName is shown raw when present; when it is absent, the family template is filled
        // with the sender name instead, e.g. sender "A" gives params_family_name formatted with
        // "A".
        String familyName = jsonObject.has(Constant.PROJECT_NAME) ? jsonObject.get(Constant.PROJECT_NAME).getAsString() : String.format(activity.getResources().getString(R.string.params_family_name), userName);
        // A missing InviteType defaults to 0, which none of the branches below match.
        int inviteType = jsonObject.has(Constant.INVITE_TYPE) ? jsonObject.get(Constant.INVITE_TYPE).getAsInt() : 0;

        String familyAction = null;
        String positiveText = null;
        String nagativeText = null;
        //受邀邀请
        if (inviteType == Constant.MESSAGE_TYPE_INVITE_SHARE) {
            familyAction = activity.getResources().getString(R.string.invite_you);
            positiveText = activity.getResources().getString(R.string.go_to_hand);
            nagativeText = activity.getResources().getString(R.string.now_not_hand);
        } else {
            //取消家庭共享
            if (inviteType == Constant.MESSAGE_TYPE_REVOKE_SHARE) {
                familyAction = activity.getResources().getString(R.string.revoke_invite);
                positiveText = activity.getResources().getString(R.string.go_to_look);
                nagativeText = activity.getResources().getString(R.string.i_know);
            } else if (inviteType == Constant.MESSAGE_RECEIVE_SHARE || inviteType == Constant.MESSAGE_REJECT_SHARE || inviteType == Constant.MESSAGE_EXIT_FAMILY) {
                //接收家庭共享，拒接家庭共享， 退出家庭组
                positiveText = activity.getResources().getString(R.string.go_to_look);
                nagativeText = activity.getResources().getString(R.string.i_know);
                // Reached only for 1, 2 or 3, so the final else means 3.
                if (inviteType == Constant.MESSAGE_RECEIVE_SHARE) {
                    familyAction = activity.getResources().getString(R.string.receive_invite);
                } else if (inviteType == Constant.MESSAGE_REJECT_SHARE) {
                    familyAction = activity.getResources().getString(R.string.reject_invite);
                } else {
                    familyAction = activity.getResources().getString(R.string.exit_family);
                }
            }
        }
        inviteDialog = new BottomDialog(activity, R.layout.layout_family_share)
                .setStyle(BottomDialog.STYLE_BOTTOM)
                .setText(R.id.user_name, userName)
                .setText(R.id.family_action, familyAction)
                .setText(R.id.family_name, familyName)
                .setText(R.id.confirm_button, positiveText)
                .setText(R.id.cancel_button, nagativeText)
                .setOnclickListener(R.id.confirm_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inviteDialog.dismiss();
                        // Confirm serializes the full push JSON back to a string and hands it over
                        // under INVITE_MESSAGE_KEY, where it becomes the PushContent of the React
                        // Native route.
                        Intent intent = new Intent(activity, HandlerInviteMessageActivity.class);
                        intent.putExtra(Constant.INVITE_MESSAGE_KEY, new Gson().toJson(jsonObject));
                        activity.startActivity(intent);
                        if (finishActivity) {
                            activity.finish();
                        }
                    }
                })
                .setOnclickListener(R.id.cancel_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only dismisses the dialog, and closes the host when asked;
                        // nothing is forwarded.
                        inviteDialog.dismiss();
                        if (finishActivity) {
                            activity.finish();
                        }
                    }
                })
                .builder();
        //设置外部不可取消
        inviteDialog.setCanceledOnTouchOutside(false);
        inviteDialog.show();
    }

    /**
     * Shows the showAlarmDialog layout plus a visible bt_look button, and leaves what follows to
     * the listener. bt_look calls onConfirm and confirm_button calls onCancel, each after
     * dismissing. The method never finishes the activity itself, and a null listener makes both
     * buttons only dismiss.
     */
    public void showCatEyeAlarmDialog(final Activity activity, JsonObject jsonObject, final DialogClickListener dialogClickListener) {
        // The text fields and placeholders are derived exactly as in showAlarmDialog, with the
        // same getAsString failure cases.
        String familyName = jsonObject.has(Constant.PROJECT_NAME) ? String.format(activity.getResources().getString(R.string.params_family_name), jsonObject.get(Constant.PROJECT_NAME).getAsString()) :
                String.format(activity.getResources().getString(R.string.params_family_name), "XXX");
        String roomName = jsonObject.has(Constant.ROOM_NAME) ? String.format(activity.getResources().getString(R.string.params_family_name), jsonObject.get(Constant.ROOM_NAME).getAsString()) :
                String.format(activity.getResources().getString(R.string.params_family_name), "X房间");
        String deviceName = jsonObject.has(Constant.DEVICE_NAME) ? String.format(activity.getResources().getString(R.string.params_alarm_info), jsonObject.get(Constant.DEVICE_NAME).getAsString()) :
                String.format(activity.getResources().getString(R.string.params_alarm_info), "X设备");
        String handMessage = jsonObject.has(Constant.HAND_MESSAGE) ? jsonObject.get(Constant.HAND_MESSAGE).getAsString() : activity.getResources().getString(R.string.please_look_and_hand);
        String title = activity.getResources().getString(R.string.alarm_hint);

        // The same holder as in showAlarmDialog; both listeners here, the lambda included, reach
        // the dialog through it.
        final Dialog[] shownDialog = new Dialog[1];
        alarmDialog = shownDialog[0] = new BottomDialog(activity, R.layout.layout_device_alarm)
                .setStyle(BottomDialog.STYLE_BOTTOM)
                .setViewGone(R.id.dialog_icon, false)
                .setText(R.id.dialog_title, title)
                .setText(R.id.family_name, familyName)
                .setText(R.id.room_name, roomName)
                .setText(R.id.alarm_device_name, deviceName)
                .setText(R.id.hand_message, handMessage)
                .setViewVisible(R.id.bt_look)
                .setOnclickListener(R.id.confirm_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shownDialog[0].dismiss();
                        if (dialogClickListener != null) {
                            dialogClickListener.onCancel();
                        }
                    }
                })
                .setOnclickListener(R.id.bt_look, v -> {
                    shownDialog[0].dismiss();
                    if (dialogClickListener != null) {
                        dialogClickListener.onConfirm();
                    }
                })
                .builder();
        //设置外部不可取消
        alarmDialog.setCanceledOnTouchOutside(false);
        alarmDialog.show();
    }

    /**
     * Callback for the cat-eye dialog: onConfirm follows bt_look and onCancel follows
     * confirm_button, each only after the dialog is dismissed.
     */
    public interface DialogClickListener {
        void onConfirm();

        void onCancel();
    }
}
