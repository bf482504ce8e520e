/*
 * Defines how callers run commands and HTTP requests with optional loading dialogs: a RunAction
 * does the work, and a Callback or CallHttp receives the result. The sendCmd and sendHttp
 * overloads differ in the loading flag, text resource ids and cancel hook, and resetPgsTxt changes
 * the progress text meanwhile.
 */
package com.ixvizo.eu.privateSystem.callback;

import java.util.List;

import org.json.JSONObject;

public interface AppCmdCallback {
    public interface Callback {
        public void success(int code, String msg, List<?> address);

        public void fail(int code, String msg, List<?> address);
    }

    public interface CallHttp {
        public void success(JSONObject data, String msg);

        public void fail(int code, String msg);
    }

    public void sendCmd(RunAction runAction, Callback call);

    public void sendCmd(RunAction runAction, Callback call, int bottomButttonTxtId);

    public void sendCmd(RunAction runAction, Callback call, boolean isShowLoading, int bottomButttonTxtId);

    public void sendCmd(RunAction runAction, Callback call, boolean isShowLoading);

    public void sendCmd(RunAction runAction, Callback call, int loadingTxtId, int progressTxtId, CancelOnclickCallback cancelOnclick);

    public void sendHttp(RunAction runAction, CallHttp call);

    public void sendHttp(RunAction runAction, CallHttp call, int bottomButttonTxtId);

    public void sendHttp(RunAction runAction, CallHttp call, boolean isShowLoading);

    public void resetPgsTxt(String val);
}
