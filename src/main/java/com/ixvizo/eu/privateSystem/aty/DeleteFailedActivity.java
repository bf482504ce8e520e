/*
 * Recovers from a device whose group removal failed by offering two ways forward: retry the group
 * quit, or delete the device anyway. A retry runs deviceQuit. On success, a Panel goes on to del
 * and a Sensor goes on to resetDevice; del and resetDevice each end in finishAct, which sends
 * refresh and finish broadcasts and closes the screen. Every failure handler first calls
 * retryFailToRefresh, then picks a dialog by result code. The retry button in that dialog re-runs
 * the step that failed, and where a delete-anyway button is offered it jumps to del. The count of
 * 919 failures is shared by all three steps and decides when a one-time prompt to enable location
 * services appears, unless the user has stored the isshowhint preference.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.List;

/**
 * Fills in the buttons, the description text and the command steps of BaseFailActivity. Since none
 * of them is declared here, device, room, count, descTxt, sendCmd, retryFailToRefresh and forward
 * all come from that superclass.
 */
public class DeleteFailedActivity extends BaseFailActivity
{

    /**
     * Caller tag read from the launching intent; finishAct compares it with "device" and
     * "device_search_result" to choose which list-refresh broadcasts to send.
     */
    private String from;

    @Override
    public void initTitleBar()
    {
        // Only the default click behaviour of the left title-bar button is installed; nothing else
        // on the title bar is customised here.
        setLeftButtonDefaultClick();
    }

    @Override
    public void initView()
    {
        super.initView();
        // The first label, del_anyway, pairs with left() and so with the forced delete; the
        // second, retry, pairs with right() and the group quit.
        setBtnText(getString(R.string.del_anyway),getString(R.string.retry));
    }

    @Override
    public void initData()
    {
        // Read before super.initData() so the field is filled before the base setup runs; a
        // missing extra leaves it null, and finishAct then sends neither caller-specific refresh.
        from = getIntent().getStringExtra("from");
        super.initData();

        // Set after super.initData() so this failure message is the one left in descTxt once the
        // base setup has run.
        descTxt.setText(getString(R.string.delete_device_failed_in_remove_group));
    }

    @Override
    protected void left()
    {
        // Forced path: skips the group quit entirely and goes straight to the device delete.
        del();
    }

    @Override
    protected void right()
    {
        // Retry path: starts over at the group quit, not at the delete, so a Panel or Sensor still
        // gets its follow-up step on success.
        deviceQuit();
    }

    private void del()
    {
        // Sends DELETE on the device with the flag true while tip_deleting_device is shown as
        // progress text. Success closes the screen through finishAct; failure is handled by code
        // below.
        sendCmd(new RunAction()
                {
                    @Override
                    public void run(CmdMsgCallback call) throws Exception
                    {
                        device.DELETE(call,true);
                    }
                },
                new AppCmdCallback.Callback()
                {
                    @Override
                    public void success(int codeCallBack, String msg, List<?> obj)
                    {
                        finishAct();
                    }

                    @Override
                    public void fail(int codeCallBack, String msg, List<?> obj)
                    {
                        // Runs on every failure before the code is examined, including the silent
                        // 901 case.
                        retryFailToRefresh(obj);
                        // A 901 result ends the handler with no dialog at all.
                        if (codeCallBack == 901) {
                        } else if (codeCallBack == 104) {
                            String message = String.format(getString(R.string.tip_http_normal_fail_token), codeCallBack);
                            new CommonDialog(DeleteFailedActivity.this, message, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener()
                            {
                                @Override
                                public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which)
                                {
                                    // Logs out before navigating. NEW_TASK together with
                                    // CLEAR_TASK empties the task stack, so Back cannot return to
                                    // this screen.
                                    new PublicManager().LOGOUT();
                                    forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            }).createDialog().show();
                        } else if (codeCallBack == 131) {
                            String tip = String.format(getString(R.string.tip_http_normal_fail_opcode_not_belong_user), codeCallBack);
                            new CommonDialog(DeleteFailedActivity.this, tip, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener()
                            {
                                @Override
                                public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which)
                                {
                                    // Unlike 104, the 131 branch does not log out; it only clears
                                    // the task and opens the project chooser.
                                    forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            }).createDialog().show();
                        } else {
                            String tip = "";
                            if (codeCallBack == 902) {
                                tip = String.format(getString(R.string.tip_cmd_no_available_ble_devices), codeCallBack);
                            } else if (codeCallBack == 919) {
                                // Only 919 counts toward the location hint, even though 902 shows
                                // the same text. For example, two 919 failures in a row with
                                // location off raise count from 0 to 2 and trigger the hint on the
                                // second one.
                                count++;
                                tip = String.format(getString(R.string.tip_cmd_no_available_ble_devices), codeCallBack);
                            } else if (codeCallBack == 903) {
                                tip = String.format(getString(R.string.tip_cmd_gatt_connection_failed), codeCallBack);
                            } else {
                                tip = String.format(getString(R.string.tip_cmd_normal_failed), codeCallBack);
                            }
                            // Only the left (retry) button gets a listener, and it re-runs del
                            // with its progress text. The cancel button has nothing attached in
                            // this code.
                            new CommonDialog(DeleteFailedActivity.this, tip, R.string.retry, R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener()
                            {
                                @Override
                                public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which)
                                {
                                    del();
                                }
                            }).createDialog().show();

                            // Stored flag from the "no more hints" checkbox; it reads as false
                            // until the checkbox listener has written it.
                            Boolean isShowHint = (Boolean) SharedPreferencesUtils.getParam(DeleteFailedActivity.this, "isshowhint", false);

                            // All three must hold: location is off, the user has not opted out,
                            // and at least two 919 failures have accumulated across del,
                            // deviceQuit and resetDevice, since count is shared.
                            if (!PhoneUtil.isOPenGPS() && !isShowHint && count >= 2)
                            {
                                new CommonDialog(DeleteFailedActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel,
                                        R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener()
                                {
                                    @Override
                                    public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which)
                                    {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener()
                                {
                                    @Override
                                    public void dialogHintBtnListener(String msg, DialogInterface dialog, boolean isChecked)
                                    {
                                        // Persists the checkbox state as it is, so unticking it
                                        // again writes false and lets the hint return.
                                        SharedPreferencesUtils.setParam(DeleteFailedActivity.this, "isshowhint", isChecked);
                                    }
                                }).createDialog().show();
                                // Resetting means two more 919 failures are needed before the hint
                                // can appear again.
                                count = 0;
                            }
                        }
                    }
                }, R.string.tip_deleting_device);
    }

    /**
     * Asks PublicManager to send a group quit for the device, passing false and the room's group
     * number from room.getGpNo(), while tip_removing_device is shown.
     */
    private void deviceQuit()
    {
        sendCmd(new RunAction()
                {
                    @Override
                    public void run(CmdMsgCallback call) throws Exception
                    {
                        new PublicManager().SEND_ADD_QUIT_GROUP(device, false, room.getGpNo(), call);
                    }
                },
                new AppCmdCallback.Callback()
                {
                    @Override
                    public void success(int codeCallBack, String msg, List<?> obj)
                    {
                        // Success chains on by device type: a Panel is deleted, a Sensor is reset.
                        // Only these two types have a follow-up step.
                        if(device instanceof Panel){
                            del();
                        }else if(device instanceof Sensor){
                            resetDevice();
                        }
                    }

                    @Override
                    public void fail(int codeCallBack, String msg, List<?> obj)
                    {
                        retryFailToRefresh(obj);
                        if (codeCallBack == 901) {
                        } else {
                            String tip = "";
                            // 908 and 910 are codes this handler adds to the set used by del and
                            // resetDevice. The 104 and 131 logout and project branches do not
                            // exist here, so those codes fall through to the generic
                            // tip_cmd_normal_failed text.
                            if (codeCallBack == 908) {
                                tip = String.format(getString(R.string.tip_cmd_gpno_is_same_witsaveh_another_device), codeCallBack);
                            } else if (codeCallBack == 910) {
                                tip = String.format(getString(R.string.tip_cmd_not_all_device_online), codeCallBack);
                            } else if (codeCallBack == 901) {
                                tip = String.format(getString(R.string.tip_remove_light_failed), codeCallBack);
                            } else if (codeCallBack == 902) {
                                tip = String.format(getString(R.string.tip_cmd_no_available_ble_devices), codeCallBack);
                            } else if (codeCallBack == 919) {
                                count++;
                                tip = String.format(getString(R.string.tip_cmd_no_available_ble_devices), codeCallBack);
                            } else if (codeCallBack == 903) {
                                tip = String.format(getString(R.string.tip_cmd_gatt_connection_failed), codeCallBack);
                            } else {
                                tip = String.format(getString(R.string.tip_cmd_normal_failed), codeCallBack);
                            }
                            // Three-button dialog: left retries the group quit, center
                            // (del_anyway) abandons it and runs del, and cancel has no listener.
                            new CommonDialog(DeleteFailedActivity.this, tip, R.string.retry, R.string.cancel,
                                    R.string.del_anyway).setOnLeftClickListener(new CommonDialog.DialogLeftListener()
                            {
                                @Override
                                public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which)
                                {
                                    deviceQuit();
                                }
                            }).setOnCenterClickListener(new CommonDialog.DialogCenterListener() {
                                @Override
                                public void dialogCenterBtnListener(String msg, DialogInterface dialog, int which) {
                                    del();
                                }
                            }).createDialog()
                                    .show();

                            // Same location-hint gate as in del, reading the same preference key
                            // and sharing the same count.
                            Boolean isShowHint = (Boolean) SharedPreferencesUtils.getParam(DeleteFailedActivity.this, "isshowhint", false);

                            if (!PhoneUtil.isOPenGPS() && !isShowHint && count >= 2)
                            {
                                new CommonDialog(DeleteFailedActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel,
                                        R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener()
                                {
                                    @Override
                                    public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which)
                                    {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener()
                                {
                                    @Override
                                    public void dialogHintBtnListener(String msg, DialogInterface dialog, boolean isChecked)
                                    {
                                        SharedPreferencesUtils.setParam(DeleteFailedActivity.this, "isshowhint", isChecked);
                                    }
                                }).createDialog().show();
                                // Cleared after the hint is shown, just as in the other two
                                // handlers.
                                count = 0;
                            }

                        }
                    }
                }, R.string.tip_removing_device);
    }

    /**
     * Sensor-only follow-up from deviceQuit's success. It sends a reset with argument 0 while
     * tip_resetting_device is shown, and unlike the Panel path no DELETE is sent on success.
     */
    private void resetDevice()
    {
        sendCmd(new RunAction()
                {
                    @Override
                    public void run(CmdMsgCallback call) throws Exception
                    {
                        new PublicManager().SEND_RESET(device, 0, call);
                    }
                },
                new AppCmdCallback.Callback()
                {
                    @Override
                    public void success(int codeCallBack, String msg, List<?> obj)
                    {
                        // A successful reset goes directly to finishAct, so no separate delete
                        // command is sent for a sensor.
                        finishAct();
                    }

                    @Override
                    public void fail(int codeCallBack, String msg, List<?> obj)
                    {
                        // Same order as in del: the refresh hook runs first, then 901 stays silent
                        // while 104 and 131 show their navigation dialogs.
                        retryFailToRefresh(obj);
                        if (codeCallBack == 901) {
                        } else if (codeCallBack == 104) {
                            String message = String.format(getString(R.string.tip_http_normal_fail_token), codeCallBack);
                            new CommonDialog(DeleteFailedActivity.this, message, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener()
                            {
                                @Override
                                public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which)
                                {
                                    new PublicManager().LOGOUT();
                                    forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            }).createDialog().show();
                        } else if (codeCallBack == 131) {
                            String tip = String.format(getString(R.string.tip_http_normal_fail_opcode_not_belong_user), codeCallBack);
                            new CommonDialog(DeleteFailedActivity.this, tip, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener()
                            {
                                @Override
                                public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which)
                                {
                                    forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            }).createDialog().show();
                        } else {
                            String tip = "";
                            if (codeCallBack == 902) {
                                tip = String.format(getString(R.string.tip_cmd_no_available_ble_devices), codeCallBack);
                            } else if (codeCallBack == 919) {
                                count++;
                                tip = String.format(getString(R.string.tip_cmd_no_available_ble_devices), codeCallBack);
                            } else if (codeCallBack == 903) {
                                tip = String.format(getString(R.string.tip_cmd_gatt_connection_failed), codeCallBack);
                            } else {
                                tip = String.format(getString(R.string.tip_cmd_normal_failed), codeCallBack);
                            }
                            // Left retries only the reset, while the center button drops the reset
                            // and falls back to the full delete through del.
                            new CommonDialog(DeleteFailedActivity.this, tip, R.string.retry, R.string.cancel, R.string.del_anyway).setOnLeftClickListener(new CommonDialog.DialogLeftListener()
                            {
                                @Override
                                public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which)
                                {
                                    resetDevice();
                                }
                            }).setOnCenterClickListener(new CommonDialog.DialogCenterListener()
                            {
                                @Override
                                public void dialogCenterBtnListener(String msg, DialogInterface dialog, int which)
                                {
                                    del();
                                }
                            }).createDialog().show();


                            // Same location-hint gate as the other two steps; a 919 here adds to
                            // any count built up during deviceQuit.
                            Boolean isShowHint = (Boolean) SharedPreferencesUtils.getParam(DeleteFailedActivity.this, "isshowhint", false);

                            if (!PhoneUtil.isOPenGPS() && !isShowHint && count >= 2)
                            {
                                new CommonDialog(DeleteFailedActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel,
                                        R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener()
                                {
                                    @Override
                                    public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which)
                                    {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener()
                                {
                                    @Override
                                    public void dialogHintBtnListener(String msg, DialogInterface dialog, boolean isChecked)
                                    {
                                        SharedPreferencesUtils.setParam(DeleteFailedActivity.this, "isshowhint", isChecked);
                                    }
                                }).createDialog().show();
                                // Cleared so a later hint again needs two fresh 919 failures.
                                count = 0;
                            }
                        }
                    }
                }, R.string.tip_resetting_device);
    }

    @Override
    protected void broadCastReceiveProgress(String obj)
    {
        // Progress broadcasts only update the progress text through resetPgsTxt; they do not
        // change which step runs.
        resetPgsTxt(obj);
    }

    /**
     * Notify broadcasts are ignored on this screen.
     */
    @Override
    protected void broadCastReceiveNotify(Intent intent)
    {
    }

    private void finishAct()
    {
        // TextUtils.equals is null-safe, so a null from simply matches neither tag. "device"
        // refreshes the device and area lists and sends FINISH_DEVICESET; "device_search_result"
        // refreshes only the search-result list.
        if (TextUtils.equals(from, "device"))
        {
            sendDataChangeBroadcast(BroadTag.DEVICE_LIST_REFRESH, null);
            sendDataChangeBroadcast(BroadTag.AREA_LIST_REFRESH, null);
            sendDataChangeBroadcast(BroadTag.FINISH_DEVICESET, null);
        } else if (TextUtils.equals(from, "device_search_result"))
        {
            sendDataChangeBroadcast(BroadTag.DEVICE_SEARCH_RESULT_LIST_REFRESH, null);
        }
        // FINISH_PANEL is sent only when the device is a Panel, whatever the value of from.
        if (device instanceof Panel)
        {
            sendDataChangeBroadcast(BroadTag.FINISH_PANEL, null);
        }
        // Sent on every successful finish, in addition to any FINISH_DEVICESET sent above, since
        // the two are separate tags.
        sendDataChangeBroadcast(BroadTag.FINISH_DEVICE_SET, null);
        // The screen closes only after every broadcast has been sent.
        finish();
    }
}
