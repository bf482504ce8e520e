/*
 * Shows a fixed explanation layout in a centered dialog that the back press and outside touches
 * cannot cancel, so the bt_get button is the only way to close it. Create it with createDialog,
 * optionally attach a listener through onCancelListener, then show it.
 */
package com.ixvizo.eu.privateSystem.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixvizo.eu.R;

public class ExplainDialog extends Dialog{
    private CancelOnclickListener cancelListener;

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_explain);
        Button bt_get = (Button)findViewById(R.id.bt_get);
        bt_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then calls the listener if one was set; with none attached, the
                // button just closes the dialog.
                dismiss();
                if(cancelListener!=null){
                    cancelListener.onclick();
                }
            }
        });
    }

    public static ExplainDialog createDialog(Context context){
        ExplainDialog dialog =  new ExplainDialog(context, R.style.CustomProgressDialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // With both flags off, bt_get is the only control that closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    public interface CancelOnclickListener{
        void onclick();
    }


}
