/*
 * Shows the dialog_explain layout with one bt_get button, which dismisses the dialog and then
 * calls the optional CancelOnclickListener. createDialog builds the dialog with the
 * CustomProgressDialog style, centered, and with back presses and outside touches set not to close
 * it. onCancelListener returns the dialog so the call can be chained.
 */
package com.ixvizo.eu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixvizo.eu.R;

public class ExplainDialog extends Dialog {

    private CancelOnclickListener cancelListener;
    /**
     * Can be set before or after show, because the click handler reads the field at tap time.
     */
    public ExplainDialog onCancelListener(CancelOnclickListener cancelListener){
        this.cancelListener = cancelListener;
        return this;
    }
    public ExplainDialog(Context context) {
        super(context);
    }

    public ExplainDialog(Context context, int theme) {
        super(context, theme);
    }
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 设置显示的view
        this.setContentView(R.layout.dialog_explain);
        final Button mBtCancel = (Button) this.findViewById(R.id.bt_get);

        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying; with no listener set, the tap only closes the
                // dialog.
                ExplainDialog.this.dismiss();
                if(null!=cancelListener){
                    cancelListener.onclick();
                }
            }
        });
    }
                /**
     * 自定义风格
     *
     * @param context
     * @return
     */
    public static ExplainDialog createDialog(Context context)
    {
        ExplainDialog customProgressDialog = new ExplainDialog(context, R.style.CustomProgressDialog);
        Window win = customProgressDialog.getWindow();
        // 居中显示
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        customProgressDialog.setCanceledOnTouchOutside(false);
        customProgressDialog.setCancelable(false);
        return customProgressDialog;
    }
    public interface CancelOnclickListener{
        void onclick();
    }
}
