/*
 * Shows a loading dialog anchored to the top of the screen, with a message, progress text and an
 * optional bottom button set through chained setters. createDialog stores the new dialog and its
 * child views in static fields. The setters therefore act on the views of the most recently
 * created dialog and return that instance, whichever instance they are called on. The dialog
 * ignores the back key and outside touches.
 */
package com.ixvizo.eu.privateSystem.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvizo.eu.R;

public class LoadingDialog extends Dialog {

    private Context context = null;
    /**
     * Shared by all instances and replaced on every createDialog call.
     */
    private static LoadingDialog customProgressDialog = null;
    private static TextView tvMsg;
    private static TextView tvProgressMsg;
    private static TextView tvCancel;
    private static View viewline;
    private CancelOnclickListener cancelListener;


    /**
     * Stores the callback for the bottom button. It must be set before that button can be tapped.
     */
    public void onCancelListener(CancelOnclickListener cancelListener) {
        this.cancelListener = cancelListener;
    }


    public interface CancelOnclickListener {
        void onclick();
    }


    /**
     * Only this constructor stores the context. The themed constructor used by createDialog leaves
     * it null.
     */
    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingDialog createDialog(Context context) {
        customProgressDialog = new LoadingDialog(context, R.style.CustomProgressDialog);
        customProgressDialog.setContentView(R.layout.layout_loadingdialog);
        WindowManager.LayoutParams layoutParams = customProgressDialog.getWindow().getAttributes();
        // Together with the y offset below, this places the dialog 181 dp below the top edge and
        // centers it horizontally.
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.y = dp2px(context, 181);
        customProgressDialog.setCanceledOnTouchOutside(false);
        customProgressDialog.setCancelable(false);
        tvMsg = (TextView) customProgressDialog.findViewById(R.id.id_tv_loadingmsg);
        tvProgressMsg = customProgressDialog.findViewById(R.id.id_tv_progressmsg);
        viewline = customProgressDialog.findViewById(R.id.view_line);
        tvCancel = customProgressDialog.findViewById(R.id.tv_cancel);
        return customProgressDialog;
    }


    /**
     * Takes a string resource ID. Does nothing if createDialog has not run yet, because tvMsg is
     * still null then.
     */
    public LoadingDialog setMessage(int msg) {

        if (tvMsg != null) {
            tvMsg.setText(msg);
        }

        return customProgressDialog;
    }

    /**
     * Sets the secondary progress line under the same null rule as setMessage.
     */
    public LoadingDialog setProgress(String msg) {
        if (tvProgressMsg != null) {
            tvProgressMsg.setText(msg);
        }
        return customProgressDialog;
    }


    public LoadingDialog setMessage(String strMessage) {
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
        return customProgressDialog;
    }


    /**
     * isShow shows or hides the button and its divider line together, and the text is set either
     * way. The click calls cancelListener directly, so onCancelListener must be called before the
     * button is tapped.
     */
    public LoadingDialog setBottomButtonMessage(int strMessage, boolean isShow) {
        if (tvCancel != null) {
            tvCancel.setText(strMessage);
            tvCancel.setVisibility(isShow ? View.VISIBLE : View.GONE);
            viewline.setVisibility(isShow ? View.VISIBLE : View.GONE);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelListener.onclick();
                }
            });
        }


        return customProgressDialog;
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. 181 dp at density 1.5 gives
     * 271.5 + 0.5 = 272 px.
     */
    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
