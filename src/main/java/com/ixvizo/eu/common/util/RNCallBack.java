package com.ixvizo.eu.common.util;

import org.json.JSONObject;

/**
 * The success callback carries a parsed object plus a message string. The
 * failure callback carries a code and a message.
 */
public interface RNCallBack {
    void onSuccess(JSONObject object, String msg);

    void onFail(int code, String msg);
}
