/*
 * Carries one command or HTTP request from start to result for the screen that issued it. run
 * shows an optional loading dialog on the UI thread, then hands the RunAction to the app executor;
 * the action receives this object and passes it to the SDK, whose four result methods all funnel
 * into mainThreadCallBack. Results are delivered on the UI thread to Callback or CallHttp, but
 * only while the action is still registered in CmdQueue and the host activity exists and is not
 * finishing. Host, action, result receiver and dialog options must be set before run.
 */
package com.ixvizo.eu.callback;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.ChoseProjectActivity;
import com.ixvizo.eu.util.LogoutUtil;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.eu.view.dialog.LoadingDialog;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.util.LogUtils;
import com.renvinix.znlib.base.BaseInterface;
import com.renvinix.znlib.common.MyApplication;
import com.renvinix.znlib.common.MyLogger;

import java.util.List;

import org.json.JSONObject;

/**
 * 此callback 用于sendCmd/sendhttp中实现，
 * 如果不会创建此callback并且sendCmd/sendHttp 传入并进行参数编码，
 * 您将无法收到你想要的回调
 *
 */
public class CmdMsgCallback implements IMsgCallBack, IHttpCallBack, Runnable, LoadingDialog.CancelOnclickListener {
    /**
     * The command being run; it is registered in CmdQueue before it executes, and that
     * registration decides whether results are delivered.
     */
    private RunAction action;
    private boolean isShowLoading;
    /**
     * Created lazily by initShowLoading and set back to null by hideLoad, so each later display
     * builds a fresh dialog.
     */
    private LoadingDialog cpd;
    private AppCmdCallback.Callback call;
    private AppCmdCallback.CallHttp httpCall;
    /**
     * The issuing screen, either a Fragment or an Activity; getAct turns it into the Activity used
     * for dialogs and UI-thread posting.
     */
    private BaseInterface aty;

    MyLogger logger = MyLogger.getLogger(CmdMsgCallback.class.getSimpleName());
    private CancelOnclickCallback cancelOnclickCallback;
    /**
     *  加载状态文字资源id  若是加载信息，则progressTxtId使用-1
     */
    private int loadingTxtId = -1, progressTxtId = -1;
    /**
     * 进度条按钮文字id   该按钮为取消按钮
     */
    private int bottomBtttonTxtId = -1;
    /**
     * 是否显示进度条按钮
     */
    private boolean isShowBottomButton = false;

    public CmdMsgCallback(BaseInterface aty) {
        this.aty = aty;
    }

    @Override
    public void onSuccess(int succode, String content, List<?> objects) {
        LogUtils.d("Jas", "IMsg success  回调 = " + this.hashCode());
        // Command results are passed through without the JSON argument; only the HTTP path uses
        // it.
        mainThreadCallBack(STATUS.CMDSUCCESS, succode, content, objects, null);
    }

    @Override
    public void onFail(int failcode, String content, List<?> objects) {
        // 日志打印 显示当前设备地址以及当前业务
        LogUtils.d("Jas", "onFail_cmd: " + failcode + " target:" + BusinessManager.getInstance().getCurrentTarget() + " business:" + BusinessManager.getInstance().getCurrentBusiness());
        LogUtils.d("jas", "onFail: ");
        LogUtils.d("Jas", "onFail_code: " + failcode + "回调 = " + this.hashCode());
        mainThreadCallBack(STATUS.CMDFAIL, failcode, content, objects, null);
    }

    @Override
    public void onSuccess(JSONObject obj, String msg) {
        // The HTTP success path has no code, so -1 is passed in its place.
        mainThreadCallBack(STATUS.HTTPSUCCESS, -1, msg, null, obj);
    }

    @Override
    public void onFail(int code, String msg) {
        LogUtils.d("Jas", "onFail_Http: ");
        mainThreadCallBack(STATUS.HTTPFAIL, code, msg, null, null);
    }

    @Override
    public void run() {
        // The dialog is shown on the UI thread while send runs on the executor, so the command
        // does not wait for the dialog.
        if (isShowLoading) {
            getAct().runOnUiThread(new Runnable() {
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
                    LogUtils.d("Jas", "CmdCallBack 发送回调：" + hashCode());
                    // Registering before running the action means a result that arrives during
                    // action.run already passes the isCallBack check.
                    CmdQueue.put(action);
                    action.run(CmdMsgCallback.this);
                } catch (Exception e) {
                    LogUtils.d("Jas", "CmdCallBack 发送回调异常：" + e.getMessage());
                    // A thrown exception becomes an EXCEPTION result with code 0, which reaches
                    // the fail method of whichever receiver is set.
                    mainThreadCallBack(STATUS.EXCEPTION, 0, e.getMessage(), null, null);
                    StackTraceElement[] traceElements = e.getStackTrace();
                    if (traceElements.length > 0) {
                        StringBuilder detailMsg = new StringBuilder();
                        for (StackTraceElement traceElement : traceElements) {
                            detailMsg.append(traceElement.toString())
                                    .append("\n");
                        }
                        if (!TextUtils.isEmpty(detailMsg.toString())) {
                            LogUtils.d("Jas", "CmdCallBack 发送回调异常堆栈信息：" + detailMsg.toString());
                        }
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 主线程回调
     */
    private void mainThreadCallBack(final STATUS status, final int code, final String content, final List<?> objects,
                                    final JSONObject json) {
        // Results are dropped when the action is not in CmdQueue, such as after it has been
        // evicted, or when there is no live activity. In that case the loading dialog is also left
        // as it is.
        if (isCallBack() && (getAct() != null) && !(getAct() != null && getAct().isFinishing())) {
            if (call != null) {
                if (getAct() != null) {
                    getAct().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isShowLoading) {
                                hideLoad();
                            }
                            // Only command statuses are handled here, so an HTTP status that
                            // reaches a command receiver is ignored after the dialog is hidden.
                            switch (status) {
                                case CMDSUCCESS:
                                    call.success(code, content, objects);
                                    break;
                                case CMDFAIL:
                                case EXCEPTION:
                                    call.fail(code, content, objects);
                                    break;
                            }
                        }
                    });
                }
            }
            if (httpCall != null) {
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
                            case EXCEPTION:
                                // 104: token失效
                                if (code == 104) {
                                    LogUtils.saveData("token失效");
                                    String tip = String.format(getAct().getString(R.string.tip_http_normal_fail_token), code);
                                    new CommonDialog(getAct(), tip, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                        @Override
                                        public void dialogLeftBtnListener(String left, DialogInterface dialog, int which) {
                                            new LogoutUtil().logout(getAct());
                                        }
                                    }).createDialog().show();
                                } else if (code == 131) {
                                    // 131: 操作不属于当前登录用户
                                    Activity mAct = getAct();
                                    String tip = String.format(mAct.getString(R.string.tip_http_normal_fail_opcode_not_belong_user), code);
                                    new CommonDialog(mAct,tip,R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                        @Override
                                        public void dialogLeftBtnListener(String left, DialogInterface dialog, int which) {
                                            aty.forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        }
                                    }).createDialog().show();
                                } else {
                                    httpCall.fail(code, content);
                                }
                                break;
                        }
                    }
                });
            }
        }
    }


    /**
     * Skips all dialog setup when initShowLoading reports that the activity is finishing. Without
     * a custom text id, the message falls back to the default loading text. The bottom button is
     * flagged true only when a custom button text id was set.
     */
    private void showLoad() {
        if (!initShowLoading()) {
            if (loadingTxtId == -1) {
                cpd.setMessage(R.string.loading);
            } else {
                cpd.setMessage(loadingTxtId);
            }
            if (bottomBtttonTxtId == -1) {
                cpd.setBottomButtonMessage(R.string.cancel, false);
            } else {
                cpd.setBottomButtonMessage(bottomBtttonTxtId, true);
            }
            // Registers this object so a press on the dialog's cancel button reaches onclick.
            cpd.onCancelListener(this);
        }
    }

    private void hideLoad() {
        try {
            // Dismissing only a showing dialog and nulling the reference lets hideLoad be called
            // repeatedly; any exception during dismissal is swallowed.
            if (cpd != null && cpd.isShowing()) {
                cpd.dismiss();
                cpd = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化并显示dialog
     * return activity已结束时返回true
     */
    private boolean initShowLoading() {
        // Returns true without creating or showing a dialog, so showLoad leaves the dialog
        // untouched for a finishing activity.
        if (getAct().isFinishing()) {
            return true;
        }
        if (cpd == null) {
            cpd = LoadingDialog.createDialog(getAct());
        }
        if (!cpd.isShowing()) {
            cpd.show();
        }
        return false;
    }

    public void setProgressTxt(String txt) {
        try {
            // Updates the progress text only while a dialog is showing; otherwise the text is
            // discarded.
            if (cpd != null && cpd.isShowing()) {
                cpd.setProgress(txt);
            }
        } catch (Exception e) {
        }
    }

    /**
     * @return the action
     */
    public RunAction getAction() {
        return action;
    }

    /**
     * @param action the action to set
     */
    public void setAction(RunAction action) {
        this.action = action;
    }

    /**
     * @return the isShowLoading
     */
    public boolean isShowLoading() {
        return isShowLoading;
    }

    /**
     * @param isShowLoading 是否显示进度
     */
    public void setShowLoading(boolean isShowLoading) {
        this.isShowLoading = isShowLoading;
    }

    /**
     * @param loadingTxtId 进度条提示文字
     */
    public void setLoadingTxtId(int loadingTxtId) {
        this.loadingTxtId = loadingTxtId;
    }

    /**
     * @param loadingTxtId 下载进度条提示文字
     * @param progressTxtId 加载进度条提示文字
     */
    public void setLoadingTxtId(int loadingTxtId,int progressTxtId) {
        this.loadingTxtId = loadingTxtId;
        this.progressTxtId = progressTxtId;
    }
    /**
     * @param bottomBtttonTxtId 进度条按钮文字id
     */
    public void setBottomButtonId(int bottomBtttonTxtId) {
        this.bottomBtttonTxtId = bottomBtttonTxtId;
    }

    public void setCancelOnclick(CancelOnclickCallback cancelOnclickCallback) {
        this.cancelOnclickCallback = cancelOnclickCallback;
    }

    /**
     * @return the call
     */
    public AppCmdCallback.Callback getCall() {
        return call;
    }

    /**
     * @param call the call to set
     */
    public void setCall(AppCmdCallback.Callback call) {
        this.call = call;
    }

    /**
     * @param httpCall the httpCall to set
     */
    public void setHttpCall(AppCmdCallback.CallHttp httpCall) {
        this.httpCall = httpCall;
    }

    /**
     * Membership is checked with the list's equals lookup, so the exact RunAction instance passed
     * to run must still be queued.
     */
    private boolean isCallBack() {
        return CmdQueue.containAction(action);
    }

    /**
     * Returns null when the host is neither a Fragment nor an Activity, or when a Fragment is not
     * attached to an activity.
     */
    private Activity getAct(){
        Activity tAct = null;
        if (aty instanceof Fragment) {
            tAct = ((Fragment) aty).getActivity();
        }else if (aty instanceof Activity) {
            tAct = (Activity) aty;
        }
        return tAct;
    }

    @Override
    public void onclick() {
        // The registered cancel callback runs first, on the calling thread; hiding the dialog is
        // then posted to the UI thread.
        cancelOnclickCallback.onClick();
        getAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShowLoading) {
                    hideLoad();
                }
            }
        });
    }

}
