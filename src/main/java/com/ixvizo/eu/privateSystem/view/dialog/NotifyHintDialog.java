/*
 * Shows a centered prompt that cannot be cancelled, sized to half the screen width and 30 percent
 * of its height. Its confirm and cancel buttons report through OnclickListener. Views are wired in
 * onCreate, and the listener is read at tap time, so it only needs to be set before a tap.
 */
package com.ixvizo.eu.privateSystem.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvizo.eu.R;

public class NotifyHintDialog extends AlertDialog {

    private OnclickListener clickListener;

    /**
     * Returns this for chaining. With no listener, confirm only dismisses and cancel does nothing.
     */
    public NotifyHintDialog onClickListener(OnclickListener listener) {
        this.clickListener = listener;
        return this;
    }


    public NotifyHintDialog(Context context) {
        super(context);
    }


    public NotifyHintDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_push_permission);

        ((TextView) findViewById(R.id.confirm_button)).setOnClickListener(v -> {
            // Confirm dismisses before notifying. Cancel leaves the dialog open, so the listener
            // must close it.
            dismiss();

            if (clickListener != null) {
                clickListener.onConfirm();
            }
        });

        findViewById(R.id.cancel_button).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onCancel();
            }
        });
    }

    public static NotifyHintDialog createDialog(Context context) {
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        NotifyHintDialog customProgressDialog = new NotifyHintDialog(context, R.style.CustomProgressDialog);

        WindowManager.LayoutParams params = customProgressDialog.getWindow().getAttributes();
        // On a 1080 by 1920 screen the dialog is 540 px wide and 576 px high.
        params.width = (int) (display.widthPixels * 0.50);
        params.height = (int) (display.heightPixels * 0.30);
        params.gravity = Gravity.CENTER;

        customProgressDialog.setCanceledOnTouchOutside(false);
        customProgressDialog.setCancelable(false);
        return customProgressDialog;
    }

    public interface OnclickListener {

        void onConfirm();

        void onCancel();

    }

}
