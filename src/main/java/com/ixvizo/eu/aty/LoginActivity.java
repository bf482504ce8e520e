/*
 * Signs a user in with an email address and a one-time code sent to that address. One TextWatcher
 * watches both fields. It enables the send-code button when an email is typed and no countdown is
 * running, and the login button when both fields are filled. The click handlers check emptiness
 * and email format again before calling sendVcode or login. A successful code request starts a
 * 60-second CountDownTimer that keeps the send button off through isOnTick, and onDestroy cancels
 * it. A successful login sends data change tag 12, opens ChoseProjectActivity and finishes this
 * screen.
 */
package com.ixvizo.eu.aty;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.renvinix.znlib.common.MyToast;

import org.json.JSONObject;

/**
 * 登陆
 *
 */
public class LoginActivity extends BaseEuActivity {
    private EditText emailEdt,vcodeEdt;
    private Button loginBtn,sendVcodeBtn;
    /**
     * This is true while the resend countdown runs; the watcher reads it so that typing cannot
     * turn the send button back on early.
     */
    private boolean isOnTick;
    private CountDownTimer countDownTimer;
    /**
     * Both fields share this watcher, so an edit in either one recomputes both buttons from the
     * trimmed text of the two fields.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String email = emailEdt.getText().toString().trim();
            String vcode = vcodeEdt.getText().toString().trim();
            if (!TextUtils.isEmpty(email) && !isOnTick){
                sendVcodeBtn.setEnabled(true);
            }else{
                sendVcodeBtn.setEnabled(false);
            }
            if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(vcode)){
                loginBtn.setEnabled(true);
            }else{
                loginBtn.setEnabled(false);
            }
        }
    };

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        emailEdt = (EditText) findViewById(R.id.login_email_edt);
        vcodeEdt = (EditText) findViewById(R.id.login_vcode_edt);
        loginBtn = (Button) findViewById(R.id.login_login_btn);
        sendVcodeBtn = (Button) findViewById(R.id.login_send_ver_btn);
    }

    @Override
    public void initData() {
        super.initData();
        // Both buttons start disabled, since the watcher runs only after the first edit.
        sendVcodeBtn.setEnabled(false);
        loginBtn.setEnabled(false);
    }

    @Override
    public void initEvent() {
        sendVcodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = emailEdt.getText().toString().trim();
                // An empty email and a malformed email get different toasts, and only an address
                // that passes Validator.isEmail is sent.
                if (TextUtils.isEmpty(email)){
                    MyToast.showShort(R.string.toast_eamil_not_input);
                }else if (!Validator.isEmail(email)){
                    MyToast.showShort(R.string.toast_format_error);
                }else{
                    sendVcode(email);
                }
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = emailEdt.getText().toString().trim();
                if (TextUtils.isEmpty(email)){
                    MyToast.showShort(R.string.toast_eamil_not_input);
                }else if (!Validator.isEmail(email)){
                    MyToast.showShort(R.string.toast_format_error);
                }else {
                    // The code is checked only once the email passes, so a bad email with an empty
                    // code reports the email problem.
                    String vcode = vcodeEdt.getText().toString().trim();
                    if (TextUtils.isEmpty(vcode)){
                        MyToast.showShort(R.string.toast_vcode_not_input);
                    }else{
                        login(email,vcode);
                    }
                }
            }
        });

        emailEdt.addTextChangedListener(textWatcher);
        vcodeEdt.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * ISEND_VARIENT_CODE runs through sendHttp with the trailing flag true. Success shows a toast
     * and starts the countdown; failure hands the code to httpFailDialog.
     */
    private void sendVcode(final String email){
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().ISEND_VARIENT_CODE(email,cmdMsgCallback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject jsonObject, String s) {
                MyToast.showShort(getString(R.string.toast_vcode_send_success));
                // The countdown lasts 60 000 ms and ticks every 1000 ms, and the label shows whole
                // seconds left. For example, a tick with 42 500 ms left gives 42500/1000 = 42, so
                // the label reads "42s" plus the retry text. onFinish restores the label and
                // enables the button again.
                countDownTimer = new CountDownTimer(60*1000,1000){

                    @Override
                    public void onTick(long l) {
                        isOnTick = true;
                        sendVcodeBtn.setText(l/1000 + "s " + getString(R.string.retry));
                        // The button is disabled again on every tick, so it stays off even while
                        // edits fire the watcher.
                        sendVcodeBtn.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        isOnTick = false;
                        sendVcodeBtn.setText(getString(R.string.send_code));
                        sendVcodeBtn.setEnabled(true);
                    }
                }.start();
            }

            @Override
            public void fail(int i, String s) {
                httpFailDialog(i);
            }
        },true);
    }

    /**
     * R.string.tip_logining is the progress text shown while ILOGIN runs.
     */
    private void login(final String email, final String vcode){
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().ILOGIN(email,vcode,cmdMsgCallback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject jsonObject, String s) {
                // Tag 12 goes out before the screen changes, and finish keeps the login screen off
                // the back stack.
                sendDataChangeBroadcast(12,null);
                forward(ChoseProjectActivity.class);
                finish();
            }

            @Override
            public void fail(int i, String s) {
                // Failures already handled by the shared HTTP dialog or the network-error dialog
                // stop here, so only the remaining codes reach the custom dialog below.
                boolean isCommonFail = isCommonHttpFailDialog(i);
                if (isCommonFail || IsNetErrorNormalDialog(i)){
                    return;
                }
                String dialogDes;
                // The codes map to messages as follows. 310 gets the account-stop text, and 302
                // and 13004 get the wrong-code text. 13005 gets the code-expired text, and 13006
                // gets a fixed message that leaves out the number. Any other code gets the generic
                // text with the code filled in.
                if (i == 310){
                    dialogDes = String.format(getString(R.string.tip_http_fail_account_stop),i);
                }else if (i == 302 || i == 13004){
                    dialogDes = String.format(getString(R.string.tip_http_fail_login_code_wrong),i);
                }else if (i == 13005) {
                    dialogDes = String.format(getString(R.string.code_over_time), i);
                } else if (i == 13006) {
                    dialogDes = getString(R.string.verifyCode_send_object_illegal);
                } else{
                    dialogDes = String.format(getString(R.string.tip_http_normal_failed),i);
                }
                new CommonDialog(LoginActivity.this,dialogDes,R.string.ok).createDialog().show();
            }
        },R.string.tip_logining);
    }
}
