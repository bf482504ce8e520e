/*
 * Drives an email-plus-verification-code login screen. A single text watcher controls both
 * buttons. The send-code button is enabled when the email field is non-empty and no countdown is
 * running. The login button is enabled when both fields are filled, and the click handlers then
 * check the email format before any request. A successful code request starts a 60-second
 * countdown whose isOnTick flag the watcher reads, so typing cannot re-enable sending early. A
 * successful login broadcasts FINISH_SELECTOR_USER, opens ChoseProjectActivity and closes this
 * screen, while a login failure becomes a dialog chosen by its error code.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.Validator;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.renvinix.znlib.common.MyToast;

import org.json.JSONObject;

public class LoginActivity extends BaseEuActivity {

    private EditText emailEdt, vcodeEdt;
    private Button sendVcodeBtn, loginBtn;
    /**
     * True from the first countdown tick until onFinish; afterTextChanged reads it, so editing the
     * email during the countdown leaves the send button disabled.
     */
    private boolean isOnTick;
    /**
     * Assigned on each successful code request; only the latest timer is kept, and onDestroy
     * cancels that one.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
    }

    @Override
    protected void onDestroy() {
        // Null until a code has been sent successfully; cancelling stops onTick and onFinish from
        // updating sendVcodeBtn after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        emailEdt = findViewById(R.id.login_email_edt);
        vcodeEdt = findViewById(R.id.login_vcode_edt);
        loginBtn = findViewById(R.id.login_login_btn);
        sendVcodeBtn = findViewById(R.id.login_send_ver_btn);
    }

    @Override
    public void initData() {
        super.initData();
        // The watcher runs only after an edit, so both buttons must start disabled here or they
        // would be clickable with empty fields.
        sendVcodeBtn.setEnabled(false);
        loginBtn.setEnabled(false);
    }

    @Override
    public void initEvent() {
        sendVcodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailEdt.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    MyToast.showShort(R.string.toast_eamil_not_input);
                    return;
                }
                // The enabled state only checks for non-empty text, so the format is checked here
                // before any request is made.
                if (!Validator.isEmail(email)) {
                    MyToast.showShort(R.string.toast_format_error);
                    return;
                }
                sendVcode(email);
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailEdt.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    MyToast.showShort(R.string.toast_eamil_not_input);
                    return;
                }
                if (!Validator.isEmail(email)) {
                    MyToast.showShort(R.string.toast_format_error);
                    return;
                }
                // Checked after the email, so an empty or malformed email is reported first.
                String vcode = vcodeEdt.getText().toString().trim();
                if(TextUtils.isEmpty(vcode)){
                    MyToast.showShort(R.string.toast_vcode_not_input);
                    return;
                }
                login(email,vcode);
            }
        });

        emailEdt.addTextChangedListener(textWatcher);
        vcodeEdt.addTextChangedListener(textWatcher);
    }

    private void sendVcode(final String email) {

        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback runCmdCallback) throws Exception {
                new PublicManager().ISEND_VARIENT_CODE(email, runCmdCallback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject jsonObject, String retCode) {
                MyToast.showShort(getString(R.string.toast_vcode_send_success));
                // 60000 ms in total with a tick every 1000 ms; integer division of
                // millisUntilFinished, for example 59400 / 1000 = 59, gives the whole seconds
                // shown as "59s" before the retry text.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        isOnTick = true;
                        sendVcodeBtn.setText(millisUntilFinished / 1000 + "s " + getString(R.string.retry));
                        // Disabled on every tick, so the button stays off until onFinish runs.
                        sendVcodeBtn.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        isOnTick = false;
                        sendVcodeBtn.setText(getString(R.string.send_code));
                        // Re-enabled when the countdown ends whether or not the email field still
                        // holds text; the watcher sets it again on the next edit.
                        sendVcodeBtn.setEnabled(true);
                    }
                };
                countDownTimer.start();
            }

            @Override
            public void fail(int errorCode, String retCode) {
                httpFailDialog(errorCode);
            }
        }, true);

    }

    private void login(final String mail, final String verifyCode) {

        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback runCmdCallback) throws Exception {
                new PublicManager().ILOGIN(mail, verifyCode, runCmdCallback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject jsonObject, String retCode) {
                // Broadcasts FINISH_SELECTOR_USER to registered receivers, then opens project
                // selection; finish() removes this screen so Back does not return to it.
                sendDataChangeBroadcast(BroadTag.FINISH_SELECTOR_USER, null);
                forward(ChoseProjectActivity.class);
                finish();
            }

            @Override
            public void fail(final int errorCode, String retCode) {
                // When either base-class helper returns true the method stops, so only codes they
                // leave unhandled reach the mapping below.
                if (isCommonHttpFailDialog(errorCode)) return;
                if (IsNetErrorNormalDialog(errorCode)) return;
                String msg = "";
                // 302 and 13004 share the wrong-code text, and 13006 uses a message without the
                // code; any other code, for example 500, falls to the generic text formatted with
                // that number.
                if (errorCode == 302 || errorCode == 13004) {
                    msg = String.format(getString(R.string.tip_http_fail_login_code_wrong), errorCode);
                } else if (errorCode == 310) {
                    msg = String.format(getString(R.string.tip_http_fail_account_stop), errorCode);
                } else if (errorCode == 13005) {
                    msg = String.format(getString(R.string.code_over_time), errorCode);
                } else if (errorCode == 13006) {
                    msg = getString(R.string.verifyCode_send_object_illegal);
                } else {
                    msg = String.format(getString(R.string.tip_http_normal_failed), errorCode);
                }
                new CommonDialog(LoginActivity.this, msg, R.string.ok).createDialog().show();
            }
        }, R.string.tip_logining);
    }

    /**
     * Shared by both fields, so an edit to either one recomputes the state of both buttons from
     * the current text.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String email = emailEdt.getText().toString().trim();
            String vcode = vcodeEdt.getText().toString().trim();

            // Only emptiness is tested here; format errors are reported on click instead.
            if (TextUtils.isEmpty(email) || isOnTick) {
                sendVcodeBtn.setEnabled(false);
            } else {
                sendVcodeBtn.setEnabled(true);
            }
            if (TextUtils.isEmpty(email) || TextUtils.isEmpty(vcode)) {
                loginBtn.setEnabled(false);
            } else {
                loginBtn.setEnabled(true);
            }
        }
    };

}
