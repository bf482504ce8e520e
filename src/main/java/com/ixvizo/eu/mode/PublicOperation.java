/*
 * Uploads all local data through PublicManager and turns a failure code into a dialog. Its buttons
 * retry the upload, move to the project-choice screen or report to the caller's
 * UploadDataCallback. The two overloads take the two activity base types and send the same
 * request; they differ only in the dialog for codes 11 and 303. Each call goes through the
 * context's sendHttp, which runs the RunAction with a CmdMsgCallback and answers through the
 * CallHttp success or fail method. The type argument, one of the UPLOAD_DATA_TYPE constants,
 * decides the failure dialog before the code does.
 */
package com.ixvizo.eu.mode;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.ChoseProjectActivity;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.aty.base.BaseEuFragmentActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;

import org.json.JSONObject;

public class PublicOperation {

    /**
     * Fragment-activity variant. For the 11/303 dialog, only the retry button
     * is wired here, so UploadDataCallback is never called from the other button.
     */
    public void upLoadData(BaseEuFragmentActivity context, int type, UploadDataCallback callBack) {
        LogUtils.d("jas", "====开始上传数据====");
        // sendHttp receives a RunAction rather than a finished request. The action creates a new
        // PublicManager and starts the upload with whatever callback sendHttp supplies.
        // tip_uploading is passed as sendHttp's last argument.
        context.sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().IUPDATE_ALL_DATAS(callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject obj, String msg) {
                LogUtils.d("jas", "上传数据成功");
                // callBack may be null anywhere in this method; every call on it is guarded, so
                // with null a success only logs and the dialogs only close or retry.
                if (callBack != null) callBack.onSuccess();
            }

            @Override
            public void fail(int code, String msg) {
                // Code 915 is tested before the type, so it overrides the logout and
                // switch-project flows. Its one button forwards to ChoseProjectActivity with
                // NEW_TASK and CLEAR_TASK, which clears the current task, and no
                // UploadDataCallback method is called.
                if (code == 915) {
                    String dialogDesc = String.format(context.getString(R.string.tip_http_normal_upload_fail_data_wrong), code);
                    new CommonDialog(context, dialogDesc,
                            R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                            context.forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }).createDialog().show();
                } else {
                    // The message depends on the code alone; each branch fills a string resource
                    // with the code as an argument. For example code 102 selects
                    // tip_http_normal_server_time_out, while an unlisted code such as 500 falls to
                    // tip_http_normal_failed.
                    String dialogDesc;
                    if(code == 11){
                        dialogDesc = String.format(context.getString(R.string.tip_cmd_upload_project_data_failed), code);
                    }else if (code == 102) {
                        dialogDesc = String.format(context.getString(R.string.tip_http_normal_server_time_out), code);
                    } else if (code == 201) {
                        dialogDesc = String.format(context.getString(R.string.tip_http_normal_sys_wrong), code);
                    } else if (code == 119) {
                        dialogDesc = String.format(context.getString(R.string.tip_normal_param_wrong), code);
                    } else if (code == 301) {
                        dialogDesc = String.format(context.getString(R.string.tip_http_normal_illegal_request), code);
                    } else if (code == 303) {
                        // For 303 a non-empty server message becomes the first format argument and
                        // the code the second. An empty or null msg selects a resource that takes
                        // only the code.
                        if(TextUtils.isEmpty(msg)){
                            dialogDesc = context.getString(R.string.tip_cmd_upload_data_failed_mac_null, code);
                        }else{
                            dialogDesc = context.getString(R.string.tip_cmd_upload_data_failed,msg,code);
                        }
                    } else {
                        dialogDesc = context.getString(R.string.tip_http_normal_failed, code);
                    }
                    // The type is checked before the code, so a logout upload that fails with 11
                    // or 303 still gets the logout dialog, not the retry or next-time one.
                    if (type == UPLOAD_DATA_TYPE_LOGOUT) {
                        LogUtils.d("jas", "退出登录    上传数据失败");
                        new CommonDialog(context, dialogDesc,
                                R.string.retry, R.string.btn_logout_anyway)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                        // Retry starts a fresh upload with the same context, type
                                        // and callback. Each further failure shows a new dialog,
                                        // so the user can retry any number of times.
                                        upLoadData(context, type, callBack);
                                    }
                                }).setOnRightClickListener(new CommonDialog.DialogRightListener() {
                            @Override
                            public void dialogRightBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                // Logging out anyway asks once more in a second dialog. Only its
                                // right button gets a listener here, so only that button reaches
                                // logoutAnyway.
                                new CommonDialog(context, context.getString(R.string.dialog_logout_some_data_upload_fail),
                                        R.string.cancel, R.string.btn_logout_anyway)
                                        .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                                            @Override
                                            public void dialogRightBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                                if (callBack != null) callBack.logoutAnyway();
                                            }
                                        }).createDialog().show();
                            }
                        }).createDialog().show();
                    } else if (type == UPLOAD_DATA_TYPE_SWITCH_PROJECT) {
                        // Mirrors the logout flow with switch-project strings: retry on the left,
                        // a second confirmation on the right.
                        LogUtils.d("jas", "切换项目    上传数据失败");
                        new CommonDialog(context, dialogDesc,
                                R.string.retry, R.string.btn_switch_project_anyway)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                        upLoadData(context, type, callBack);
                                    }
                                }).setOnRightClickListener(new CommonDialog.DialogRightListener() {
                            @Override
                            public void dialogRightBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                new CommonDialog(context, context.getString(R.string.dialog_switch_project_some_data_upload_fail),
                                        R.string.cancel, R.string.btn_switch_project_anyway)
                                        .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                                            @Override
                                            public void dialogRightBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                                // The switch-project confirmation also ends in
                                                // logoutAnyway, since UploadDataCallback has no
                                                // separate method for switching.
                                                if (callBack != null) callBack.logoutAnyway();
                                            }
                                        }).createDialog().show();
                            }
                        }).createDialog().show();
                    } else if (code == 11 ||
                            code == 303) {
                        // Reached only when the type is neither LOGOUT nor SWITCH_PROJECT, for
                        // example UPLOAD_DATA_TYPE_DEFAULT with code 303.
                        LogUtils.d("jas", "code：11   303    上传数据失败");
                        new CommonDialog(context, dialogDesc,
                                R.string.retry, R.string.next_time)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                        upLoadData(context, type, callBack);
                                    }
                                }).createDialog().show();
                    } else {
                        // Every remaining code ends in a single OK button that reports onFail.
                        // Codes 102, 201, 119 and 301 land here too, differing only in their
                        // message.
                        LogUtils.d("jas", "默认    上传数据失败");
                        new CommonDialog(context, dialogDesc,
                                R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                if (callBack != null) callBack.onFail();
                            }
                        }).createDialog().show();
                    }
                }
            }
        }, R.string.tip_uploading);
    }

    /**
     * Activity variant. Unlike the fragment variant, the 11/303 dialog reports onFail from its
     * second button.
     */
    public void upLoadData(BaseEuActivity context, int type, UploadDataCallback callBack) {
        LogUtils.d("jas", "====开始上传数据====");
        // Same request, success handling, message choice and type-first ordering as the
        // fragment-activity variant.
        context.sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().IUPDATE_ALL_DATAS(callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject obj, String msg) {
                LogUtils.d("jas", "上传数据成功");
                if (callBack != null) callBack.onSuccess();
            }

            @Override
            public void fail(int code, String msg) {
                // As above, 915 bypasses the type and every UploadDataCallback method, and its OK
                // button restarts at ChoseProjectActivity in a cleared task.
                if (code == 915) {
                    String dialogDesc = String.format(context.getString(R.string.tip_http_normal_upload_fail_data_wrong), code);
                    new CommonDialog(context, dialogDesc,
                            R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                            context.forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }).createDialog().show();
                } else {
                    // Example: code 11 formats tip_cmd_upload_project_data_failed with 11. Code
                    // 303 with msg "x" formats tip_cmd_upload_data_failed with "x" then 303.
                    String dialogDesc;
                    if(code == 11){
                        dialogDesc = String.format(context.getString(R.string.tip_cmd_upload_project_data_failed), code);
                    }else if (code == 102) {
                        dialogDesc = String.format(context.getString(R.string.tip_http_normal_server_time_out), code);
                    } else if (code == 201) {
                        dialogDesc = String.format(context.getString(R.string.tip_http_normal_sys_wrong), code);
                    } else if (code == 119) {
                        dialogDesc = String.format(context.getString(R.string.tip_normal_param_wrong), code);
                    } else if (code == 301) {
                        dialogDesc = String.format(context.getString(R.string.tip_http_normal_illegal_request), code);
                    } else if (code == 303) {
                        if(TextUtils.isEmpty(msg)){
                            dialogDesc = context.getString(R.string.tip_cmd_upload_data_failed_mac_null, code);
                        }else{
                            dialogDesc = context.getString(R.string.tip_cmd_upload_data_failed,msg,code);
                        }
                    } else {
                        dialogDesc = context.getString(R.string.tip_http_normal_failed, code);
                    }
                    // Type is checked first, so codes 11 and 303 reach the retry or next-time
                    // dialog below only for a type other than LOGOUT or SWITCH_PROJECT.
                    if (type == UPLOAD_DATA_TYPE_LOGOUT) {
                        LogUtils.d("jas", "退出登录    上传数据失败");
                        new CommonDialog(context, dialogDesc,
                                R.string.retry, R.string.btn_logout_anyway)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                        // Retry re-enters this overload with the same arguments
                                        // and shows a new dialog if that attempt fails too.
                                        upLoadData(context, type, callBack);
                                    }
                                }).setOnRightClickListener(new CommonDialog.DialogRightListener() {
                            @Override
                            public void dialogRightBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                // Second confirmation: its right button calls logoutAnyway, and no
                                // listener is set here for its cancel button.
                                new CommonDialog(context, context.getString(R.string.dialog_logout_some_data_upload_fail),
                                        R.string.cancel, R.string.btn_logout_anyway)
                                        .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                                            @Override
                                            public void dialogRightBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                                if (callBack != null) callBack.logoutAnyway();
                                            }
                                        }).createDialog().show();
                            }
                        }).createDialog().show();
                    } else if (type == UPLOAD_DATA_TYPE_SWITCH_PROJECT) {
                        LogUtils.d("jas", "切换项目    上传数据失败");
                        new CommonDialog(context, dialogDesc,
                                R.string.retry, R.string.btn_switch_project_anyway)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                        upLoadData(context, type, callBack);
                                    }
                                }).setOnRightClickListener(new CommonDialog.DialogRightListener() {
                            @Override
                            public void dialogRightBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                // As in logout, the final switch-project confirmation reports
                                // through logoutAnyway.
                                new CommonDialog(context, context.getString(R.string.dialog_switch_project_some_data_upload_fail),
                                        R.string.cancel, R.string.btn_switch_project_anyway)
                                        .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                                            @Override
                                            public void dialogRightBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                                if (callBack != null) callBack.logoutAnyway();
                                            }
                                        }).createDialog().show();
                            }
                        }).createDialog().show();
                    } else if (code == 11 ||
                            code == 303) {
                        // With both buttons wired, each of the two buttons either starts a new
                        // upload or ends the flow through the callback.
                        LogUtils.d("jas", "code：11   303    上传数据失败");
                        new CommonDialog(context, dialogDesc,
                                R.string.retry, R.string.next_time)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                        upLoadData(context, type, callBack);
                                    }
                                }).setOnRightClickListener(new CommonDialog.DialogRightListener() {
                            @Override
                            public void dialogRightBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                if(callBack!=null)callBack.onFail();
                            }
                        }).createDialog().show();
                    } else {
                        LogUtils.d("jas", "默认    上传数据失败");
                        // Default ending: OK reports onFail, guarded against a null callback.
                        new CommonDialog(context, dialogDesc,
                                R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                if (callBack != null) callBack.onFail();
                            }
                        }).createDialog().show();
                    }
                }
            }
        }, R.string.tip_uploading);
    }

    /**
     * Only LOGOUT and SWITCH_PROJECT are compared in upLoadData. DEFAULT, or any other int, leads
     * to the code-based dialogs.
     */
    public static final int UPLOAD_DATA_TYPE_DEFAULT = 0;
    public static final int UPLOAD_DATA_TYPE_LOGOUT = 1;
    public static final int UPLOAD_DATA_TYPE_SWITCH_PROJECT = 2;

    /**
     * onSuccess follows a successful upload. onFail comes from the code-based dialogs, and
     * logoutAnyway from the final confirmation of both the logout and the switch-project flows.
     * None of them is called for code 915.
     */
    public interface UploadDataCallback {
        void onSuccess();

        void onFail();

        void logoutAnyway();
    }
}
