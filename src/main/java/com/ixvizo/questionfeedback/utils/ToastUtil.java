/*
 * Shows a short-duration toast with the given message on the given context.
 */
package com.ixvizo.questionfeedback.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void show(Context mContext, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
