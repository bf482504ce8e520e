/*
 * The contract host screens implement to run host commands and HTTP calls. Each sendCmd or
 * sendHttp takes a RunAction to perform and a result receiver: Callback for command results,
 * CallHttp for HTTP results with a JSON body. The overloads add options for the loading dialog,
 * its text, and a cancel button with its own callback.
 */
package com.ixvizo.eu.callback;

import java.util.List;

import org.json.JSONObject;

/**
 * app内部 的所有主机业务命令调用都使用此类回调
 *
 */
public interface AppCmdCallback {
    /** 业务回调 **/
    void sendCmd(RunAction action, Callback call);

    /**
     * 设置txt描述
     */
    void sendCmd(RunAction action, Callback call, int progress);

    void sendCmd(RunAction action, Callback call, int progress, int bottomId, CancelOnclickCallback callback);
    /**
     * 设置txt描述而且控制是否显示加载进度条，
     * 如果不显示，call返回会很快，
     *
     * @param isShowLoadDialog 是否显示加载框
     */
    void sendCmd(RunAction action, Callback call, boolean isShowLoadDialog);

    /**
     * 设置txt描述而且控制是否显示加载进度条，
     * 如果不显示，call返回会很快，
     *
     * @param isShowLoadDialog 是否显示加载框
     */
    void sendCmd(RunAction action, Callback call, boolean isShowLoadDialog, int progress);

    /** http 请求调用回调 */
    void sendHttp(RunAction action, CallHttp http);

    void sendHttp(RunAction action, CallHttp http, boolean isShowLoadDialog);

    void sendHttp(RunAction action, CallHttp http, int progress);

    /** 修改进度条描述 */
    void resetPgsTxt(String pgs);

    /**
     * When delivered by CmdMsgCallback, these methods run on the UI thread; an exception thrown by
     * the action also arrives at fail, with code 0 and the exception message.
     */
    interface Callback {
        /** 业务调用成功 */
        void success(int successCode, String content, List<?> obj);

        /** 业务调用失败 */
        void fail(int failCode, String content, List<?> obj);
    }

    /** http 执行回调 */
    interface CallHttp {
        /** http调用成功 */
        void success(JSONObject obj, String content);

        /** http调用失败 */
        void fail(int code, String content);
    }
}
