/*
 * Lets the user recover from a device deletion that failed partway. The left button deletes the
 * device record outright, and the right button retries removing the device from the room's group;
 * on success that removal chains into deletion for a Panel or a factory reset for a Sensor. Every
 * command goes through sendCmd with a RunAction and a callback, and each failure handler calls
 * retryFailToRefresh, stays silent on code 901 and otherwise shows a dialog. The count field,
 * shared by all three handlers, is raised on code 919 and drives a prompt to turn on location.
 * finishAct broadcasts change codes chosen from the "from" extra and the device type, then closes
 * the screen.
 */
package com.ixvizo.eu.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.List;

public class DeleteFailedActivity extends BaseFailActivity {

    /**
     * Set from the "from" intent extra; finishAct matches it against "device" and
     * "device_search_result", and null or any other value sends neither of those source-specific
     * broadcasts.
     */
    private String from;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
    }

    @Override
    public void initView() {
        super.initView();
        // Label order matches the handlers below: left() runs del for "delete anyway" and right()
        // runs deviceQuit for "retry".
        setBtnText(getString(R.string.del_anyway),getString(R.string.retry));
    }

    @Override
    public void initData() {
        from = getIntent().getStringExtra("from");
        super.initData();

        // Set after super.initData(), so this message is what stays in descTxt if the parent class
        // also writes to it.
        descTxt.setText(getString(R.string.delete_device_failed_in_remove_group));
    }

    @Override
    protected void broadCastReceiveNotify(Intent intent) {

    }

    @Override
    protected void left() {
        del();
    }

    @Override
    protected void right() {
        // Retry starts again from group removal rather than from deletion, because deviceQuit's
        // success path then carries on to del or resetDevice.
        deviceQuit();

    }

    /**
     * 删除
     */
    private void del(){
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cc) throws Exception {
                // On success the device is considered gone and finishAct closes the screen.
                device.DELETE(cc, true);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmd, String content, List<?> datas) {
                finishAct();
            }

            @Override
            public void fail(int failCode, String content, List<?> datas) {
                // Runs for every failure code, including the silent 901, before any dialog is
                // built.
                retryFailToRefresh(datas);
                if (failCode == 901) {
                    // 901: no dialog is shown
                }else if(failCode == 104){
                    // Code 104 offers only OK: it logs out through PublicManager and restarts at
                    // role selection with the task cleared, so no screen of the old session stays
                    // on the back stack.
                    String message = String.format(getString(R.string.tip_http_normal_fail_token),failCode);
                    new CommonDialog(DeleteFailedActivity.this, message, R.string.ok)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String content, DialogInterface dialog, int which) {
                                    // 跳转选择角色
                                    PublicManager publicManager=new PublicManager();
                                    publicManager.LOGOUT();
                                    forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            }).createDialog().show();
                }else if(failCode == 131){
                    // Code 131 sends the user to project selection with the task cleared, with no
                    // retry option.
                    String message = String.format(getString(R.string.tip_http_normal_fail_opcode_not_belong_user),failCode);
                    new CommonDialog(DeleteFailedActivity.this, message, R.string.ok)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String content, DialogInterface dialog, int which) {
                                    forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            }).createDialog().show();
                }else {
                    // Fallback for every other code. The message depends on the code (919 reuses
                    // the 902 text), and the dialog's retry button calls del again.
                    String message = "";
                    if (failCode == 902) {
                        message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                    }else if(failCode == 919){
                        // count is shared with the deviceQuit and resetDevice handlers, so 919
                        // failures from any of the three commands add up toward the location
                        // prompt.
                        count = count + 1;
                        message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                    }else if(failCode == 903){
                        message = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
                    }else{
                        message = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
                    }
                    new CommonDialog(DeleteFailedActivity.this, message, R.string.retry, R.string.cancel)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String content, DialogInterface dialog, int which) {
                                    del();
                                }
                            }).createDialog().show();

                    // The location prompt needs location off, the "isshowhint" flag still false
                    // (the default when unset) and count at 2 or more. For example, the first 919
                    // makes count 1 and no prompt appears; the second makes it 2, the prompt shows
                    // and count goes back to 0. If location is on, count is not reset and can keep
                    // growing, so once location is off, any later failure that reaches this branch
                    // can show the prompt even if its code is not 919.
                    Boolean isNotFirst = (Boolean) SharedPreferencesUtils.getParam(DeleteFailedActivity.this,"isshowhint",false);
                    if(!PhoneUtil.isOPenGPS() && !isNotFirst){
                        if(count >= 2){
                            new CommonDialog(DeleteFailedActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel,R.string.nomorehints)
                                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                        @Override
                                        public void dialogLeftBtnListener(String content, DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            // OK opens the system location settings screen; the
                                            // failed command is not retried from here.
                                            startActivity(intent);
                                        }
                                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                                @Override
                                public void dialogHintBtnListener(String content, DialogInterface dialog, boolean ischeck) {
                                    // Stores the "no more hints" checkbox state; once it is true,
                                    // the check above stops the prompt from appearing.
                                    SharedPreferencesUtils.setParam(DeleteFailedActivity.this,"isshowhint",ischeck);
                                }
                            }).createDialog().show();
                            // Reset only when the prompt is actually shown.
                            count = 0;
                        }
                    }
                }

            }


        }, R.string.tip_deleting_device);
    }

    /**
     * 设备移除组
     */
    private void deviceQuit(){
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdCallback) throws Exception {
                // Uses the group number of the room held by the parent class.
                new PublicManager().SEND_ADD_QUIT_GROUP(device, false, room.getGpNo(), cmdCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmd, String content, List<?> datas) {
                // Any device that is neither a Panel nor a Sensor gets no follow-up step, so the
                // screen stays open after a successful removal.
                if (device instanceof Panel) {
                    del();
                } else if (device instanceof Sensor) {
                    resetDevice();
                }
            }

            @Override
            public void fail(int failCode, String content, List<?> datas) {
                retryFailToRefresh(datas);
                if (failCode == 901) {
                    // 901: no dialog is shown
                }else {
                    // Unlike del and resetDevice, this handler gives codes 104 and 131 no special
                    // dialog; they fall through to the generic failure message.
                    String message = "";
                    if(failCode == 908){
                        message = String.format(getString(R.string.tip_cmd_gpno_is_same_witsaveh_another_device), failCode);
                    }else if(failCode == 910){
                        message = String.format(getString(R.string.tip_cmd_not_all_device_online), failCode);
                    }else if(failCode == 901){
                        message = String.format(getString(R.string.tip_remove_light_failed), failCode);
                    }else if(failCode == 902){
                        message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                    }else if(failCode == 919){
                        count = count + 1;
                        message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                    }else if(failCode == 903){
                        message = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
                    }else{
                        message = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
                    }
                    // Three choices: the left button retries the group removal, and the center
                    // button skips it and deletes the device directly.
                    new CommonDialog(DeleteFailedActivity.this, message, R.string.retry, R.string.cancel,R.string.del_anyway)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String content, DialogInterface dialog, int which) {
                                    deviceQuit();
                                }
                            }).setOnCenterClickListener(new CommonDialog.DialogCenterListener() {
                        @Override
                        public void dialogCenterBtnListener(String content, DialogInterface dialog, int which) {
                            del();
                        }
                    }).createDialog().show();

                    // Same location prompt logic as in del, using the shared count.
                    Boolean isNotFirst = (Boolean) SharedPreferencesUtils.getParam(DeleteFailedActivity.this,"isshowhint",false);
                    if(!PhoneUtil.isOPenGPS() && !isNotFirst){
                        if(count >= 2){
                            new CommonDialog(DeleteFailedActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel,R.string.nomorehints)
                                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                        @Override
                                        public void dialogLeftBtnListener(String content, DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivity(intent);
                                        }
                                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                                @Override
                                public void dialogHintBtnListener(String content, DialogInterface dialog, boolean ischeck) {
                                    SharedPreferencesUtils.setParam(DeleteFailedActivity.this,"isshowhint",ischeck);
                                }
                            }).createDialog().show();
                            count = 0;
                        }
                    }
                }

            }
        }, R.string.tip_removing_device);
    }

    /**
     * 重置出厂设置
     */
    private void  resetDevice(){
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdCallback) throws Exception {
                new PublicManager().SEND_RESET(device,0,cmdCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmd, String content, List<?> datas) {
                // A successful reset of a Sensor ends the flow without a separate delete command.
                finishAct();
            }

            @Override
            public void fail(int failCode, String content, List<?> datas) {
                // Same failure handling as del: 901 is silent, 104 logs out, 131 goes to project
                // selection, and any other code shows a message.
                retryFailToRefresh(datas);
                if (failCode == 901) {
                    // 901: no dialog is shown
                }else if(failCode == 104){
                    String message = String.format(getString(R.string.tip_http_normal_fail_token),failCode);
                    new CommonDialog(DeleteFailedActivity.this, message, R.string.ok)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String content, DialogInterface dialog, int which) {
                                    // 跳转选择角色
                                    PublicManager publicManager=new PublicManager();
                                    publicManager.LOGOUT();
                                    forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            }).createDialog().show();
                }else if(failCode == 131){
                    String message = String.format(getString(R.string.tip_http_normal_fail_opcode_not_belong_user),failCode);
                    new CommonDialog(DeleteFailedActivity.this, message, R.string.ok)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String content, DialogInterface dialog, int which) {
                                    forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            }).createDialog().show();
                }else{
                    String message = "";
                    if(failCode == 902){
                        message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                    }else if(failCode == 919){
                        count = count + 1;
                        message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                    }else if(failCode == 903){
                        message = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
                    }else{
                        message = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
                    }
                    // Retry reruns the reset; the center button gives up on the reset and deletes
                    // the device instead.
                    new CommonDialog(DeleteFailedActivity.this, message, R.string.retry, R.string.cancel,R.string.del_anyway)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String content, DialogInterface dialog, int which) {
                                    resetDevice();
                                }
                            }).setOnCenterClickListener(new CommonDialog.DialogCenterListener() {
                        @Override
                        public void dialogCenterBtnListener(String content, DialogInterface dialog, int which) {
                            del();
                        }
                    }).createDialog().show();

                    // Same location prompt logic as in del and deviceQuit, and the same count
                    // field is reset here.
                    Boolean isNotFirst = (Boolean) SharedPreferencesUtils.getParam(DeleteFailedActivity.this,"isshowhint",false);
                    if(!PhoneUtil.isOPenGPS() && !isNotFirst){
                        if(count >= 2){
                            new CommonDialog(DeleteFailedActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel,R.string.nomorehints)
                                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                        @Override
                                        public void dialogLeftBtnListener(String content, DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivity(intent);
                                        }
                                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                                @Override
                                public void dialogHintBtnListener(String content, DialogInterface dialog, boolean ischeck) {
                                    SharedPreferencesUtils.setParam(DeleteFailedActivity.this,"isshowhint",ischeck);
                                }
                            }).createDialog().show();
                            count = 0;
                        }
                    }
                }

            }
        }, R.string.tip_resetting_device);
    }

    @Override
    protected void broadCastReceiveProgress(String progress) {
        // Progress text from broadcasts is passed on to the parent's progress label.
        resetPgsTxt(progress);
    }

    /**
     * 结束页面
     */
    private void finishAct(){
        // Which broadcasts go out depends on the caller. For example, a Panel opened with
        // from="device" sends 3, 2, 23, 13 and then 15; a Sensor from "device_search_result" sends
        // 4 and then 15. Code 15 is sent on every path before the screen closes.
        if (TextUtils.equals(from,"device")){
            sendDataChangeBroadcast(3, null);
            sendDataChangeBroadcast(2, null);
            sendDataChangeBroadcast(23, null);
        }else if(TextUtils.equals(from,"device_search_result")){
            sendDataChangeBroadcast(4, null);
        }
        if(device instanceof Panel){
            sendDataChangeBroadcast(13, null);
        }
        sendDataChangeBroadcast(15, null);
        finish();
    }
}
