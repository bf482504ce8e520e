/*
 * Wraps one command or HTTP request. run shows an optional loading dialog, and send registers the
 * action in CmdQueue and runs it on the application executor with this object as its SDK callback.
 * SDK results come through the IMsgCallBack and IHttpCallBack methods, which all go through
 * mainThreadCallBack. That method drops a result when the action has left CmdQueue or the activity
 * is missing or finishing; otherwise it hides the dialog on the UI thread and calls the Callback
 * or CallHttp. The setters have to be called before run, since run and the callbacks read them.
 */
package com.ixvizo.eu.privateSystem.callback;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.ChoseProjectActivity;
import com.ixvizo.eu.privateSystem.util.LogoutUtil;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.eu.privateSystem.view.dialog.LoadingDialog;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.util.LogUtils;
import com.renvinix.znlib.base.BaseInterface;
import com.renvinix.znlib.common.MyApplication;
import com.renvinix.znlib.common.MyLogger;

import java.util.List;

import org.json.JSONObject;

public class CmdMsgCallback implements IMsgCallBack, IHttpCallBack, Runnable, LoadingDialog.CancelOnclickListener {
    MyLogger logger = MyLogger.getLogger("CmdMsgCallback");
    private RunAction action;
    /**
     * Receives command results; if httpCall is also set, both dispatch branches of
     * mainThreadCallBack run.
     */
    private AppCmdCallback.Callback call;
    private AppCmdCallback.CallHttp httpCall;
    private boolean isShowLoading;
    private LoadingDialog cpd;
    /**
     * -1 means unset: the loading text falls back to R.string.loading, no progress text is set,
     * and the bottom button shows the cancel text.
     */
    private int loadingTxtId = -1, progressTxtId = -1, bottomBtttonTxtId = -1;
    /**
     * Either a Fragment or an Activity; anything else makes getAct return null, and every result
     * is then dropped.
     */
    private BaseInterface aty;
    private boolean isShowBottomButton = false;
    private CancelOnclickCallback cancelOnclickCallback;

    public CmdMsgCallback(BaseInterface aty) {
        this.aty = aty;
    }

    @Override
    public void onSuccess(int code, String rep, List<?> list) {
        LogUtils.d("Jas", "IMsg success  回调 = " + hashCode());
        mainThreadCallBack(STATUS.CMDSUCCESS, code, rep, list, null);

    }

    @Override
    public void onFail(int code, String rep, List<?> list) {
        LogUtils.d("Jas", "onFail_cmd: " + code + " " + "target:" + BusinessManager.getInstance().getCurrentTarget() + " business:" + BusinessManager.getInstance().getCurrentBusiness());
        LogUtils.d("jas", "onFail: ");
        LogUtils.d("Jas", "onFail_code: " + code + "回调 = " + hashCode());
        mainThreadCallBack(STATUS.CMDFAIL, code, rep, list, null);
    }

    @Override
    public void onSuccess(JSONObject data, String msg) {
        // HTTP success carries no code, so -1 is passed.
        mainThreadCallBack(STATUS.HTTPSUCCESS, -1, msg, null, data);
    }

    @Override
    public void onFail(int code, String msg) {
        LogUtils.d("Jas", "onFail_Http: ");
        mainThreadCallBack(STATUS.HTTPFAIL, code, msg, null, null);
    }

    @Override
    public void run() {
        // Loading is shown only if an activity is available; the send goes ahead either way.
        Activity act = getAct();
        if (isShowLoading && act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoad();
                }
            });

        }
        send();
    }

    private void send() {
        MyApplication.getInstance().exec(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.d("Jas", "CmdCallBack 发送回调：" + CmdMsgCallback.this.hashCode());
                    // The action is listed before it runs, so a result it reports right away
                    // already passes isCallBack.
                    CmdQueue.put(action);
                    action.run(CmdMsgCallback.this);
                } catch (Exception e) {
                    LogUtils.d("Jas", "CmdCallBack 发送回调异常：" + e.getMessage());
                    // A thrown exception reaches the caller as EXCEPTION with code 0 and the
                    // exception message, and it goes to fail on whichever callback is set.
                    mainThreadCallBack(STATUS.EXCEPTION, 0, e.getMessage(), null, null);
                    StackTraceElement[] sts = e.getStackTrace();
                    if (sts.length > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (StackTraceElement s : sts) {
                            builder.append(s.toString()).append("\n");
                        }
                        if (!TextUtils.isEmpty(builder.toString())) {
                            LogUtils.d("Jas", "CmdCallBack 发送回调异常堆栈信息：" + builder.toString());
                        }
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    private void mainThreadCallBack(STATUS status, int code, String content, List<?> addressList, JSONObject json) {
        // An action pushed out of CmdQueue by newer puts gets no callback, and its loading dialog
        // is not hidden here.
        if (!isCallBack())
            return;
        if (getAct() == null) {
            return;
        }
        if (getAct() != null) {
            if (getAct().isFinishing())
                return;
        }


        // Command statuses go to call; HTTP statuses reaching this branch fall to default and are
        // ignored.
        if (null != call && getAct() != null) {
            getAct().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isShowLoading) {
                        hideLoad();
                    }
                    switch (status) {
                        case CMDSUCCESS:
                            call.success(code, content, addressList);
                            break;
                        case CMDFAIL:
                            call.fail(code, content, addressList);
                            break;
                        case EXCEPTION:
                            call.fail(code, content, addressList);
                            break;
                        default:
                            break;
                    }
                }
            });

        }
        if (null != httpCall) {
            getAct().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (isShowLoading) {
                        hideLoad();
                    }
                    switch (status) {
                        case HTTPSUCCESS:
                            httpCall.success(json, content);
                            break;
                        case HTTPFAIL:
                            // Codes 104 and 131 show a one-button dialog instead of calling
                            // httpCall.fail. For 104 the button logs out through LogoutUtil; for
                            // 131 it starts ChoseProjectActivity in a new, cleared task.
                            if (code == 104) {

                                LogUtils.saveData("token失效");
                                String message = String.format(getAct().getString(R.string.tip_http_normal_fail_token), code);
                                CommonDialog commonDialog = new CommonDialog(getAct(), message, R.string.ok);
                                commonDialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String message, DialogInterface dialog, int which) {
                                        new LogoutUtil().logout(getAct());
                                    }
                                }).createDialog().show();

                            } else if (code == 131) {
                                Activity activity = getAct();
                                String message = String.format(activity.getString(R.string.tip_http_normal_fail_opcode_not_belong_user), code);
                                CommonDialog commonDialog = new CommonDialog(activity, message, R.string.ok);
                                commonDialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String message, DialogInterface dialog, int which) {
                                        aty.forward(ChoseProjectActivity.class, null,
                                                Intent.FLAG_ACTIVITY_NEW_TASK
                                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        );

                                    }
                                }).createDialog().show();

                            } else {
                                httpCall.fail(code, content);
                            }
                            break;
                        case EXCEPTION:
                            httpCall.fail(code, content);
                            break;
                        default:
                            break;
                    }
                }
            });

        }

    }


    /**
     * Reuses or creates the dialog, then sets its texts from the ids; a custom bottom text is
     * passed with true and the default cancel text with false. Registering this object makes the
     * bottom button call onclick.
     */
    private void showLoad() {
        if (initShowLoading())
            return;
        if (loadingTxtId == -1) {
            cpd.setMessage(R.string.loading);
        } else {
            cpd.setMessage(loadingTxtId);
        }
        if (progressTxtId != -1) {
            cpd.setProgress(getAct().getString(progressTxtId));
        }
        if (bottomBtttonTxtId == -1) {
            cpd.setBottomButtonMessage(R.string.cancel, false);
        } else {

            cpd.setBottomButtonMessage(bottomBtttonTxtId, true);

        }
        cpd.onCancelListener(CmdMsgCallback.this);

    }

    /**
     * Clearing cpd makes the next showLoad build a fresh dialog; exceptions from dismiss are
     * swallowed.
     */
    private void hideLoad() {
        try {
            if (null != cpd && cpd.isShowing()) {

                cpd.dismiss();

                cpd = null;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Returns true, meaning skip, when the activity is finishing; otherwise it shows the dialog
     * and returns false.
     */
    private boolean initShowLoading() {
        if (getAct().isFinishing())
            return true;
        if (null == cpd) {
            cpd = LoadingDialog.createDialog(getAct());
        }
        if (!cpd.isShowing()) {
            cpd.show();
        }
        return false;
    }

    /**
     * Does nothing when no dialog is showing.
     */
    public void setProgressTxt(String val) {
        try {
            if (null != cpd && cpd.isShowing()) {
                cpd.setProgress(val);
            }
        } catch (Exception e) {

        }
    }

    public RunAction getAction() {
        return action;
    }

    public void setAction(RunAction action) {
        this.action = action;
    }

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public void setShowLoading(boolean isShowLoading) {
        this.isShowLoading = isShowLoading;
    }

    public void setLoadingTxtId(int loadingTxtId) {
        this.loadingTxtId = loadingTxtId;
    }

    public void setLoadingTxtId(int loadingTxtId, int progressTxtId) {
        this.loadingTxtId = loadingTxtId;
        this.progressTxtId = progressTxtId;
    }

    public void setBottomButtonId(int bottomBtttonTxtId) {
        this.bottomBtttonTxtId = bottomBtttonTxtId;
    }

    public void setCancelOnclick(final CancelOnclickCallback cancelOnclickCallback) {
        this.cancelOnclickCallback = cancelOnclickCallback;
    }

    public AppCmdCallback.Callback getCall() {
        return call;
    }

    public void setCall(AppCmdCallback.Callback call) {
        this.call = call;
    }

    public void setHttpCall(AppCmdCallback.CallHttp httpCall) {
        this.httpCall = httpCall;
    }

    /**
     * Membership uses equals, which for anonymous RunActions is identity, so only the exact
     * instance passed to put counts.
     */
    private boolean isCallBack() {
        if (CmdQueue.containAction(action)) {
            return true;
        }
        return false;

    }

    /**
     * A Fragment's getActivity gives null when it is detached, and mainThreadCallBack then drops
     * the result.
     */
    private Activity getAct() {
        if (aty instanceof Fragment) {
            return ((Fragment) aty).getActivity();
        }
        if (aty instanceof Activity) {
            return (Activity) aty;
        }
        return null;
    }


    /**
     * Runs the caller's cancel hook first, then hides the dialog on the UI thread; the action
     * stays in CmdQueue, so a later result is still delivered.
     */
    @Override
    public void onclick() {
        cancelOnclickCallback.onClick();
        getAct().runOnUiThread(new Runnable() {
            public void run() {
                if (isShowLoading) {
                    hideLoad();
                }
            }
        });
    }
}
