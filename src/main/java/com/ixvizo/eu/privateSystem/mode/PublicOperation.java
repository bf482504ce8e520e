/*
 * Uploads all local data through the host activity's HTTP helper and turns the result into dialogs
 * and callback calls. On success it calls onSuccess. On failure it builds an error text from the
 * numeric code, then picks a dialog from the upload type and then from the code. Retry buttons
 * call upLoadData again with the same arguments, and "anyway" buttons lead to a second
 * confirmation. The two upLoadData overloads have the same body and differ only in the host
 * activity class, BaseEuFragmentActivity or BaseEuActivity.
 */
package com.ixvizo.eu.privateSystem.mode;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.ChoseProjectActivity;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuFragmentActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;

import org.json.JSONObject;

/**
 * 公共操作方式
 */
public class PublicOperation {
    /**
     * These values of the type argument pick the failure dialog. The default type, or any value
     * other than 1 or 2, falls through to the handling based on the code.
     */
    public static final int UPLOAD_DATA_TYPE_DEFAULT = 0;
    public static final int UPLOAD_DATA_TYPE_LOGOUT = 1;
    public static final int UPLOAD_DATA_TYPE_SWITCH_PROJECT = 2;

    /**
     * 上传数据
     */
    public void upLoadData(final BaseEuFragmentActivity context, final int type, final UploadDataCallback callBack) {
        LogUtils.d("jas", "====开始上传数据====");

        // sendHttp gets three things: the request to run, the result handler, and a string
        // resource id passed as its last argument.
        context.sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                // A new PublicManager is made for each attempt, and the callback handed in by
                // sendHttp goes straight to it.
                new PublicManager().IUPDATE_ALL_DATAS(callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject res, String msg) {
                LogUtils.d("jas", "上传数据成功");
                // callBack may be null. The result is then only logged.
                if (callBack == null) {
                    return;
                }
                callBack.onSuccess();
            }

            @Override
            public void fail(final int code, final String msg) {
                // Code 915 is handled before the type is looked at, whatever the type is. Its only
                // button opens ChoseProjectActivity with NEW_TASK|CLEAR_TASK, which clears the
                // existing task, and callBack is never called on this path.
                if (code == 915) {
                    String tip = String.format(context.getString(R.string.tip_http_normal_upload_fail_data_wrong), code);
                    new CommonDialog(context, tip, R.string.ok)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String text, DialogInterface dialog, int which) {
                                    context.forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            }).createDialog().show();
                    return;
                }

                // Every known code picks its own string resource with the code formatted in. An
                // unknown code, for example 500, uses tip_http_normal_failed with 500 as its
                // argument.
                String tip = "";
                if (code == 11) {
                    tip = String.format(context.getString(R.string.tip_cmd_upload_project_data_failed), code);
                } else if (code == 102) {
                    tip = String.format(context.getString(R.string.tip_http_normal_server_time_out), code);
                } else if (code == 201) {
                    tip = String.format(context.getString(R.string.tip_http_normal_sys_wrong), code);
                } else if (code == 119) {
                    tip = String.format(context.getString(R.string.tip_normal_param_wrong), code);
                } else if (code == 301) {
                    tip = String.format(context.getString(R.string.tip_http_normal_illegal_request), code);
                } else if (code == 303) {
                    // For 303 the message picks the template. An empty or null msg gives the
                    // template with only the code, and otherwise both msg and the code are
                    // inserted.
                    if (TextUtils.isEmpty(msg))
                        tip = context.getString(R.string.tip_cmd_upload_data_failed_mac_null, code);
                    else
                        tip = context.getString(R.string.tip_cmd_upload_data_failed, msg, code);
                } else {
                    tip = context.getString(R.string.tip_http_normal_failed, code);
                }

                // The type is checked before the code. For example, code 11 with the logout type
                // shows the retry / logout-anyway dialog, not the retry / next-time one, so the
                // code only changes the text.
                if (type == UPLOAD_DATA_TYPE_LOGOUT) {
                    LogUtils.d("jas", "退出登录    上传数据失败");
                    // Retry calls upLoadData again with the same context, type and callback. Each
                    // new failure opens a fresh dialog, and there is no limit on retries.
                    new CommonDialog(context, tip, R.string.retry, R.string.btn_logout_anyway)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String text, DialogInterface dialog, int which) {
                                    upLoadData(context, type, callBack);
                                }
                            })
                            .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                                @Override
                                public void dialogRightBtnListener(String text, DialogInterface dialog, int which) {
                                    // Logging out anyway takes a second confirmation. Only its
                                    // right button calls back, and no listener is set on the
                                    // cancel button, so cancelling leaves callBack untouched.
                                    new CommonDialog(context, context.getString(R.string.dialog_logout_some_data_upload_fail), R.string.cancel, R.string.btn_logout_anyway)
                                            .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                                                @Override
                                                public void dialogRightBtnListener(String text, DialogInterface dialog, int which) {
                                                    if (callBack == null) {
                                                        return;
                                                    }
                                                    callBack.logoutAnyway();
                                                }
                                            })
                                            .createDialog().show();
                                }
                            })
                            .createDialog().show();
                    // The return keeps the checks based on the code below from also showing a
                    // dialog.
                    return;


                } else if (type == UPLOAD_DATA_TYPE_SWITCH_PROJECT) {
                    LogUtils.d("jas", "切换项目    上传数据失败");
                    // This has the same two-step shape as the logout branch. The confirming button
                    // also calls logoutAnyway, since UploadDataCallback has no method of its own
                    // for switching project.
                    new CommonDialog(context, tip, R.string.retry, R.string.btn_switch_project_anyway)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String text, DialogInterface dialog, int which) {
                                    upLoadData(context, type, callBack);
                                }
                            })
                            .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                                @Override
                                public void dialogRightBtnListener(String text, DialogInterface dialog, int which) {
                                    new CommonDialog(context, context.getString(R.string.dialog_switch_project_some_data_upload_fail), R.string.cancel, R.string.btn_switch_project_anyway)
                                            .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                                                @Override
                                                public void dialogRightBtnListener(String text, DialogInterface dialog, int which) {
                                                    if (callBack == null) {
                                                        return;
                                                    }
                                                    callBack.logoutAnyway();
                                                }
                                            })
                                            .createDialog().show();
                                }
                            })
                            .createDialog().show();
                    return;

                } else if (code == 11 || code == 303) {
                    LogUtils.d("jas", "code：11   303    上传数据失败");
                    new CommonDialog(context, tip, R.string.retry, R.string.next_time)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String text, DialogInterface dialog, int which) {
                                    upLoadData(context, type, callBack);
                                }
                            })
                            .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                                @Override
                                public void dialogRightBtnListener(String text, DialogInterface dialog, int which) {
                                    if (callBack == null) {
                                        return;
                                    }
                                    callBack.onFail();
                                }
                            })
                            .createDialog().show();

                } else {
                    // Any other code gets a single OK button that reports onFail and offers no
                    // retry.
                    LogUtils.d("jas", "默认    上传数据失败");
                    new CommonDialog(context, tip, R.string.ok)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String text, DialogInterface dialog, int which) {
                                    if (callBack == null) {
                                        return;
                                    }
                                    callBack.onFail();
                                }
                            })
                            .createDialog().show();
                }
            }
        }, R.string.tip_uploading);

    }


    /**
     * onSuccess follows a successful upload. onFail comes from the dialogs for the default type.
     * logoutAnyway comes from the confirmations of both the logout and switch-project types. The
     * failure code is never passed to these methods.
     */
    public interface UploadDataCallback {
        void onSuccess();

        void onFail();

        void logoutAnyway();
    }





    /**
     * 上传数据
     */
    public void upLoadData(final BaseEuActivity context, final int type, final UploadDataCallback callBack) {
        // This overload works like the BaseEuFragmentActivity one above. It only needs sendHttp,
        // getString and forward from a BaseEuActivity host, and a change to either body has to be
        // made in both.
        LogUtils.d("jas", "====开始上传数据====");

        context.sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                // As above, a new PublicManager is made for each attempt, including every retry.
                new PublicManager().IUPDATE_ALL_DATAS(callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject res, String msg) {
                LogUtils.d("jas", "上传数据成功");
                if (callBack == null) {
                    return;
                }
                callBack.onSuccess();
            }

            @Override
            public void fail(final int code, final String msg) {
                // As above, 915 goes to project selection with the task cleared and never calls
                // callBack.
                if (code == 915) {
                    String tip = String.format(context.getString(R.string.tip_http_normal_upload_fail_data_wrong), code);
                    new CommonDialog(context, tip, R.string.ok)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String text, DialogInterface dialog, int which) {
                                    context.forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            }).createDialog().show();
                    return;
                }

                // This gives the same code-to-text mapping as the other overload. Codes 11, 102,
                // 201, 119 and 301 are formatted with String.format, and the rest with getString
                // and format arguments.
                String tip = "";
                if (code == 11) {
                    tip = String.format(context.getString(R.string.tip_cmd_upload_project_data_failed), code);
                } else if (code == 102) {
                    tip = String.format(context.getString(R.string.tip_http_normal_server_time_out), code);
                } else if (code == 201) {
                    tip = String.format(context.getString(R.string.tip_http_normal_sys_wrong), code);
                } else if (code == 119) {
                    tip = String.format(context.getString(R.string.tip_normal_param_wrong), code);
                } else if (code == 301) {
                    tip = String.format(context.getString(R.string.tip_http_normal_illegal_request), code);
                } else if (code == 303) {
                    if (TextUtils.isEmpty(msg))
                        tip = context.getString(R.string.tip_cmd_upload_data_failed_mac_null, code);
                    else
                        tip = context.getString(R.string.tip_cmd_upload_data_failed, msg, code);
                } else {
                    tip = context.getString(R.string.tip_http_normal_failed, code);
                }

                // The type is checked before the code here as well.
                if (type == UPLOAD_DATA_TYPE_LOGOUT) {
                    LogUtils.d("jas", "退出登录    上传数据失败");
                    new CommonDialog(context, tip, R.string.retry, R.string.btn_logout_anyway)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String text, DialogInterface dialog, int which) {
                                    // Retry runs the whole request again with the same arguments.
                                    upLoadData(context, type, callBack);
                                }
                            })
                            .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                                @Override
                                public void dialogRightBtnListener(String text, DialogInterface dialog, int which) {
                                    // onFail is never called on the logout path. The outcomes are
                                    // success, logoutAnyway, or no callback at all.
                                    new CommonDialog(context, context.getString(R.string.dialog_logout_some_data_upload_fail), R.string.cancel, R.string.btn_logout_anyway)
                                            .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                                                @Override
                                                public void dialogRightBtnListener(String text, DialogInterface dialog, int which) {
                                                    if (callBack == null) {
                                                        return;
                                                    }
                                                    callBack.logoutAnyway();
                                                }
                                            })
                                            .createDialog().show();
                                }
                            })
                            .createDialog().show();
                    return;


                } else if (type == UPLOAD_DATA_TYPE_SWITCH_PROJECT) {
                    LogUtils.d("jas", "切换项目    上传数据失败");
                    new CommonDialog(context, tip, R.string.retry, R.string.btn_switch_project_anyway)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String text, DialogInterface dialog, int which) {
                                    upLoadData(context, type, callBack);
                                }
                            })
                            .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                                @Override
                                public void dialogRightBtnListener(String text, DialogInterface dialog, int which) {
                                    // This confirmation reports through logoutAnyway as well.
                                    new CommonDialog(context, context.getString(R.string.dialog_switch_project_some_data_upload_fail), R.string.cancel, R.string.btn_switch_project_anyway)
                                            .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                                                @Override
                                                public void dialogRightBtnListener(String text, DialogInterface dialog, int which) {
                                                    if (callBack == null) {
                                                        return;
                                                    }
                                                    callBack.logoutAnyway();
                                                }
                                            })
                                            .createDialog().show();
                                }
                            })
                            .createDialog().show();
                    return;

                } else if (code == 11 || code == 303) {
                    LogUtils.d("jas", "code：11   303    上传数据失败");
                    new CommonDialog(context, tip, R.string.retry, R.string.next_time)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String text, DialogInterface dialog, int which) {
                                    upLoadData(context, type, callBack);
                                }
                            })
                            .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                                @Override
                                public void dialogRightBtnListener(String text, DialogInterface dialog, int which) {
                                    if (callBack == null) {
                                        return;
                                    }
                                    callBack.onFail();
                                }
                            })
                            .createDialog().show();

                } else {
                    // Other codes end with a single OK button that calls onFail if a callback was
                    // given.
                    LogUtils.d("jas", "默认    上传数据失败");
                    new CommonDialog(context, tip, R.string.ok)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String text, DialogInterface dialog, int which) {
                                    if (callBack == null) {
                                        return;
                                    }
                                    callBack.onFail();
                                }
                            })
                            .createDialog().show();
                }
            }
        }, R.string.tip_uploading);
    }
}
