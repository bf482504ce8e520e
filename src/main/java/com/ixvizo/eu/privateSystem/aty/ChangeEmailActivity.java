/*
 * Changes the installer's email. changeEmail checks the two entries locally, then sends the
 * request over HTTP and, on success, restarts the app flow at ChoseProjectActivity in a fresh
 * task. Every local failure shows a toast or dialog and returns before any request is sent.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.Validator;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.renvinix.znlib.common.MyToast;

import org.json.JSONObject;

public class ChangeEmailActivity extends BaseEuActivity{

    private Button doneBtn;
    private EditText emailEdt;
    private EditText emailAgainEdt;

    @Override
    public void initTitleBar() { setLeftButtonDefaultClick(); }

    @Override
    public void initView() {
        setContentView(R.layout.activity_change_email);

        emailEdt = (EditText)findViewById(R.id.change_email_edt);
        emailAgainEdt = (EditText)findViewById(R.id.change_email_again_edt);
        doneBtn = (Button)findViewById(R.id.change_done_btn);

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



    /**
     * Checks run in order and stop at the first failure: first entry empty, second entry empty,
     * either entry not an email, entries differ, then the entry equals the signed-in user's own
     * email. Both strings are trimmed first, so spaces around an address are ignored.
     */
    private void changeEmail(){
        String email = emailEdt.getText().toString().trim();
        String emailAgain = emailAgainEdt.getText().toString().trim();

        if (TextUtils.isEmpty(email)){
            MyToast.showShort(getString(R.string.email_null_tip));
            return;
        }else if (TextUtils.isEmpty(emailAgain)){
            MyToast.showShort(getString(R.string.email_again_null_tip));
            return;
        }else if (!Validator.isEmail(email)||!Validator.isEmail(emailAgain)){
            MyToast.showShort(R.string.toast_email_format_error);
            return;
        }

        if (!TextUtils.equals(email,emailAgain)){
            MyToast.showShort(getString(R.string.email_not_equal_tip));
            return;
        }else if(email.equals(new PublicManager().GET_CUR_USER().getEmail())) {
            new CommonDialog(this, R.string.tip_email_can_not_be_installer, R.string.ok).createDialog().show();
            return;
        }
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback cb) throws Exception {
                new PublicManager().ICHANGE_INSTALLER_EMAIL(email,cb);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject returnJson, String mag) {
                // The new-task and clear-task flags drop every activity in the back stack, so Back
                // can't return to this screen.
                forward(ChoseProjectActivity.class,null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            @Override
            public void fail(int msgCode, String msg) {
                // Shared handlers get the first chance; if one of them handles the code, nothing
                // else is shown.
                if (isCommonHttpFailDialog(msgCode)){
                    return;
                }
                if (IsNetErrorNormalDialog(msgCode)){
                    return;
                }
                String tip;
                 // 313 puts the server message in brackets when there is one, and an empty string
                 // in its place otherwise. 312 and every other code show only the code.
                 if (msgCode == 313){
                     if (TextUtils.isEmpty(msg)){
                         tip = String.format(getString(R.string.tip_http_fail_data_comflict_change_email),"",msgCode);
                     }else {
                         String chinesefail = String.format(getString(R.string.brackets), msg);
                         tip = String.format(getString(R.string.tip_http_fail_data_comflict_change_email),chinesefail,msgCode);
                     }
                 }else if (msgCode == 312){
                     tip =  String.format(getString(R.string.tip_http_fail_address_is_manager_change_email),msgCode);
                 }else {
                     tip = String.format(getString(R.string.tip_http_normal_failed), msgCode);
                 }

                new CommonDialog(ChangeEmailActivity.this,tip,R.string.ok).createDialog().show();
            }
        },R.string.changing);
    }
}
