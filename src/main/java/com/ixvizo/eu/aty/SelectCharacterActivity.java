/*
 * Role selection screen that sends users either to QR scanning or to login. Both role rows go
 * through showPermissionNotify: on Android 6.0 and later, when coarse location is not granted, a
 * non-cancellable explanation dialog appears first, and either of its buttons continues the same
 * way. The next step runs PermissitionUtils.checkPermissition and goes on whatever the outcome,
 * initialising FileUtils first. A scanned code comes back through onActivityResult with request
 * code 100 and is sent to download the user data. On success a level-2 user is recorded,
 * UserAreaActivity opens and this screen closes.
 */
package com.ixvizo.eu.aty;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.aty.user.UserAreaActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.eu.view.dialog.DialogNotify;
import com.ixvizo.questionfeedback.utils.FileUtils;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.User;
import com.ixvizo.sdk.util.PermissitionUtils;
import com.renvinix.znlib.common.MyToast;
import com.renvinix.znlib.view_activity.CaptureActivity;

import org.json.JSONObject;

public class SelectCharacterActivity extends BaseEuActivity {

    private LinearLayout installerOrManagerLayout;
    private LinearLayout userLayout;

    @Override
    public void initView() {
        setContentView(R.layout.activity_select_character);
        installerOrManagerLayout = findViewById(R.id.select_character_installer_or_manager_layout);
        userLayout = findViewById(R.id.select_character_user_layout);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initEvent() {
        installerOrManagerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPermissionNotify(false);
            }
        });
        userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPermissionNotify(true);
            }
        });
    }

    @Override
    public void dataChangeHander(int tag, Bundle value) {
        super.dataChangeHander(tag, value);
        // A data-change broadcast with tag 12 closes this screen; other tags only reach the base
        // handler.
        switch (tag) {
            case 12:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is the scanner started by forwardCapture; any other code falls through
        // to super unchanged.
        switch (requestCode) {
            case 100: {
                // 接收条码信息
                if (resultCode == Activity.RESULT_OK) {
                    // An OK result with an empty or missing deviceinfo extra counts as a failed
                    // scan.
                    String datas = data.getStringExtra("deviceinfo");
                    if (!TextUtils.isEmpty(datas)) {
                        getUserAllBaseData(datas);
                    } else {
                        MyToast.showShort(getString(R.string.scan_fail));
                    }
                } else if (resultCode == 120) {
                    MyToast.showShort(R.string.scan_problem);
                }
            }
            break;
            default:
                break;
        }
        // super runs after the switch for every request code, including 100.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getUserAllBaseData(final String qrCode) {
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().ISEND_DOWNLOAD_USER_DATA(qrCode, callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject message, String showWaringCode) {
                // A fresh User with level 2 is saved before moving on; the level is the only field
                // set here.
                User user = new User();
                user.setLevel(2);
                user.CREATE_OR_UPDATE_USER();

                forward(UserAreaActivity.class);
                // finish removes this screen, so going back from the user area does not return
                // here.
                finish();
            }

            @Override
            public void fail(int failCode, String msg) {
                // When either helper returns true for the code, no dialog is shown here. Otherwise
                // 127 gets the disabled-code text and any other code gets the generic text, each
                // formatted with the code.
                boolean isCommonFail = isCommonHttpFailDialog(failCode);
                if (!isCommonFail) {
                    if (!IsNetErrorNormalDialog(failCode)) {
                        String dialogDesc;
                        if (failCode == 127) {
                            dialogDesc = String.format(SelectCharacterActivity.this.getString(R.string.tip_http_user_scan_disable_qr_code),failCode);
                        } else {
                            dialogDesc = String.format(SelectCharacterActivity.this.getString(R.string.tip_http_normal_failed),failCode);
                        }
                        new CommonDialog(SelectCharacterActivity.this,dialogDesc,R.string.ok)
                                .createDialog().show();
                    }
                }
            }
        }, true);


    }

    private void forwardCapture() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // scanDesc is passed as a string resource id, while title and album are passed as resolved
        // strings.
        intent.putExtra("scanDesc", R.string.scan_desc);
        intent.putExtra("title", getString(R.string.scan));
        intent.putExtra("album", getString(R.string.album));
        // Request code 100 matches the case handled in onActivityResult.
        startActivityForResult(intent, 100);
    }

    private void showPermissionNotify(final boolean user) {
        // Below Android 6.0, or once coarse location is granted, the dialog is skipped and the
        // role action runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            DialogNotify.Builder builder = new DialogNotify.Builder(this)
                    .setTitle((String) getText(R.string.location_permission_explain))
                    .setDesc((String) getText(R.string.location_permission_desc))
                    .setLeftBtn((R.string.location_agree), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (user) {
                                userClick();
                            } else {
                                installerOrManagerClick();
                            }
                        }
                    })
                    .setRightBtn(R.string.location_refuse, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (user) {
                                userClick();
                            } else {
                                installerOrManagerClick();
                            }
                        }
                    });

            final DialogNotify dialogNotify = builder.create();
            // The dialog cannot be cancelled, so the user must pick a button, and both buttons
            // lead onward.
            dialogNotify.setCancelable(false);
            dialogNotify.setCanceledOnTouchOutside(false);
            dialogNotify.show();
        } else {
            if (user) {
                userClick();
            } else {
                installerOrManagerClick();
            }
        }
    }

    private void userClick() {
        // Both callbacks do the same thing, so refusing permissions still opens the scanner.
        PermissitionUtils.checkPermissition(PermissitionUtils.permissions, this, new PermissitionUtils.Callback() {
            @Override
            public void success() {
                FileUtils.init(SelectCharacterActivity.this);
                forwardCapture();
            }

            @Override
            public void fail() {
                FileUtils.init(SelectCharacterActivity.this);
                forwardCapture();
            }
        });
    }

    private void installerOrManagerClick() {
        // As in userClick, refused permissions still lead to the login screen.
        PermissitionUtils.checkPermissition(PermissitionUtils.permissions, this, new PermissitionUtils.Callback() {
            @Override
            public void success() {
                FileUtils.init(SelectCharacterActivity.this);
                forward(LoginActivity.class);
            }

            @Override
            public void fail() {
                FileUtils.init(SelectCharacterActivity.this);
                forward(LoginActivity.class);
            }
        });
    }
}
