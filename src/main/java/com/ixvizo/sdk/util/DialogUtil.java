/*
 * Keeps one progress dialog and one search dialog in static fields, so every call works on the
 * same two dialogs and a shared builder. Neither dialog is cancelable, so each stays up until its
 * dismiss method runs.
 */
package com.ixvizo.sdk.util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class DialogUtil {

    private static Context gattContext, normalContext;
    private static AlertDialog gattDialog, normalDialog;
    private static AlertDialog.Builder builder;

    /**
     * A null context reuses the last stored one. Any open GATT dialog is dismissed before the new
     * one is shown.
     */
    public static void showGattDialog(Context context) {
        if (context != null) {
            gattContext = context;
        }
        dismissGattDialog();
        builder = new AlertDialog.Builder(gattContext);

        builder.setMessage("正在GATT连接");
        builder.setCancelable(false);
        gattDialog = builder.show();
    }

    public static void dismissGattDialog() {
        if (gattDialog != null && gattDialog.isShowing()) {
            gattDialog.dismiss();
        }
    }

    /**
     * Unlike the GATT variant, this always stores the given context, even when it is null.
     */
    public static void showNormalDialog(Context context) {
        normalContext = context;
        dismissNormalDialog();
        builder = new AlertDialog.Builder(normalContext);
        builder.setMessage("广播搜索");
        builder.setCancelable(false);
        normalDialog = builder.show();
    }

    public static void dismissNormalDialog() {
        if (normalDialog != null && normalDialog.isShowing()) {
            normalDialog.dismiss();
        }
    }

    public static void changeNormalDialogText(String text) {
        if (normalDialog != null && normalDialog.isShowing()) {
            normalDialog.setMessage(text);
        }
    }
}
