/*
 * Lets a user change the installer email of the current account. changeEmail checks the two fields
 * in order and stops at the first problem with a toast or a dialog: both filled, both valid email
 * format, equal to each other, and different from the current user's email. Only then is the
 * change sent over HTTP. Success restarts the app at ChoseProjectActivity, and failure shows a
 * dialog chosen by the error code.
 */
package com.ixvizo.eu.aty;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.Validator;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.User;
import com.renvinix.znlib.common.MyToast;

import org.json.JSONObject;

public class ChangeEmailActivity extends BaseEuActivity {

    private EditText emailEdt;
    private EditText emailAgainEdt;
    private Button doneBtn;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_change_email);

        emailEdt= (EditText) findViewById(R.id.change_email_edt);
        emailAgainEdt= (EditText) findViewById(R.id.change_email_again_edt);
        doneBtn= (Button) findViewById(R.id.change_done_btn);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initEvent() {
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeEmail();
            }
        });
    }

    private void changeEmail() {
        // Both inputs are trimmed, so surrounding spaces neither fail validation nor reach the
        // server.
        final String email=emailEdt.getText().toString().trim();
        final String emailAgain=emailAgainEdt.getText().toString().trim();

        if(TextUtils.isEmpty(email)){
            MyToast.showShort(getString(R.string.email_null_tip));
            return;
        }
        if(TextUtils.isEmpty(emailAgain)) {
            MyToast.showShort(getString(R.string.email_again_null_tip));
            return;
        }

        // Format is checked before equality, so two different but invalid entries report the
        // format error, not the mismatch.
        if(!Validator.isEmail(email)||!Validator.isEmail(emailAgain)) {
            MyToast.showShort(R.string.toast_email_format_error);
            return;
        }
        if(!TextUtils.equals(email,emailAgain)){
            MyToast.showShort(getString(R.string.email_not_equal_tip));
            return;
        }

        User user = new PublicManager().GET_CUR_USER();
        // The comparison is exact and case-sensitive, so the same address typed in a different
        // case passes this check.
        if(email.equals(user.getEmail())){
            CommonDialog commonDialog=new CommonDialog(ChangeEmailActivity.this,R.string.tip_email_can_not_be_installer,R.string.ok);
            commonDialog.createDialog().show();
            return;
        }

        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().ICHANGE_INSTALLER_EMAIL(email,callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject obj, String msg) {
                // NEW_TASK with CLEAR_TASK drops the whole back stack, so pressing back from the
                // project list cannot return to this screen.
                forward(ChoseProjectActivity.class,null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            @Override
            public void fail(int code, String msg) {
                // The shared handlers get the first chance at the code; if either returns true,
                // the failure counts as handled and this method stops.
                if(isCommonHttpFailDialog(code))return;
                if(IsNetErrorNormalDialog(code))return;

                String dialogDesc;

                // Code 313 fills two format slots: msg wrapped in brackets, or an empty string
                // when msg is empty, and then the code. Code 312 and all other codes fill only the
                // code.
                if(code==313){
                    if(TextUtils.isEmpty(msg)){
                        dialogDesc= String.format(getString(R.string.tip_http_fail_data_comflict_change_email),"",code);
                    }else{
                        String mac=String.format(getString(R.string.brackets),msg);
                        dialogDesc= String.format(getString(R.string.tip_http_fail_data_comflict_change_email),mac,code);
                    }
                }else if(code==312){
                    dialogDesc= String.format(getString(R.string.tip_http_fail_address_is_manager_change_email),code);
                }else{
                    dialogDesc= String.format(getString(R.string.tip_http_normal_failed),code);
                }

                CommonDialog commonDialog=new CommonDialog(ChangeEmailActivity.this,dialogDesc,R.string.ok);
                commonDialog.createDialog().show();
            }
        }, R.string.changing);
    }
}
