package com.ixvizo.sig.oppleblesiglib.util;

import android.content.Context;

/**
 * Short toast, shown by the app's one toast helper.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        com.ixvizo.questionfeedback.utils.ToastUtil.show(context, msg);
    }
}
