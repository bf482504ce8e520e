/*
 * Lets the person pick a role on an identity selection screen and sends them on. Either role tile
 * first runs showPermissionNotify, which explains the location permission only when coarse
 * location is not yet granted, then hands off to userClick or installerOrManagerClick. The user
 * path opens the QR scanner, and a scan result triggers an HTTP download of the user's data before
 * the user area opens. The installer or manager path goes to the login screen. The screen also
 * closes itself on the FINISH_SELECTOR_USER data change.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.aty.user.UserAreaActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.constant.Cons;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.eu.privateSystem.view.dialog.DialogNotify;
import com.ixvizo.questionfeedback.utils.FileUtils;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.User;
import com.ixvizo.sdk.util.PermissionsUtils;
import com.renvinix.znlib.common.MyToast;
import com.renvinix.znlib.view_activity.CaptureActivity;

import org.json.JSONObject;

/**
 * Description : 身份选择
 */
public class SelectCharacterActivity extends BaseEuActivity {

    /**
     * Tapping this tile leads to the login screen through installerOrManagerClick.
     */
    private LinearLayout installerOrManagerLayout;
    /**
     * Tapping this tile leads to the QR scanner through userClick.
     */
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
        // The boolean picks the route taken after the permission notice: false for installer or
        // manager, true for user.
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
    public void dataChangeHander(int dataType, Bundle b) {
        super.dataChangeHander(dataType, b);
        // Only FINISH_SELECTOR_USER is handled here and every other type is left to the base
        // class, so another screen can close this one by sending that tag.
        switch (dataType) {
            case BroadTag.FINISH_SELECTOR_USER:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the scanner request started by forwardCapture is handled. RESULT_OK with a
        // non-empty deviceinfo extra starts the data download, while an empty or missing extra
        // shows scan_fail. Result code 120 shows scan_problem, and any other code, such as a
        // cancel, does nothing.
        switch (requestCode) {
            case Cons.LOGIN_QR_CODE:
                if (resultCode == RESULT_OK) {
                    String result = data.getStringExtra("deviceinfo");
                    if (!TextUtils.isEmpty(result)) {
                        getUserAllBaseData(result);
                    } else {
                        MyToast.showShort(getString(R.string.scan_fail));
                    }
                } else if (resultCode == 120) {
                    MyToast.showShort(R.string.scan_problem);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Downloads the user's data keyed by the scanned code. On success a User with level 2 is
     * created or updated, the user area opens, and this screen finishes so that back does not
     * return here.
     */
    private void getUserAllBaseData(final String qrCode) {

        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback msg) throws Exception {
                new PublicManager().ISEND_DOWNLOAD_USER_DATA(qrCode, msg);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject obj, String msg) {
                User user = new User();
                user.setLevel(2);
                user.CREATE_OR_UPDATE_USER();
                forward(UserAreaActivity.class);
                finish();
            }

            @Override
            public void fail(int ret_code, String ret_msg) {
                // The two base-class checks run first, and when either one claims the code no
                // further dialog is shown here.
                if (isCommonHttpFailDialog(ret_code)) {
                    return;
                }
                if (IsNetErrorNormalDialog(ret_code)) {
                    return;
                }
                String tip;
                // Code 127 gets its own message template, and every other code uses the generic
                // one. In both cases the code is filled in through String.format.
                if (ret_code == 127) {
                    tip = String.format(getString(R.string.tip_http_user_scan_disable_qr_code), ret_code);
                } else {
                    tip = String.format(getString(R.string.tip_http_normal_failed), ret_code);
                }
                new CommonDialog(SelectCharacterActivity.this, tip, R.string.ok).createDialog().show();
            }
        }, true);

    }

    /**
     * The request code must match the case in onActivityResult, or the scan result is ignored. The
     * description is passed as a resource id, while title and album are passed as resolved
     * strings.
     */
    private void forwardCapture() {
        Intent intent = new Intent(SelectCharacterActivity.this, CaptureActivity.class);
        intent.putExtra("scanDesc", R.string.scan_desc);
        intent.putExtra("title", getString(R.string.scan));
        intent.putExtra("album", getString(R.string.album));
        startActivityForResult(intent, Cons.LOGIN_QR_CODE);
    }

    /**
     * When coarse location is already granted, the route runs at once. Otherwise an explanation
     * dialog appears first, and because both of its buttons take the same route, it informs rather
     * than blocks.
     */
    private void showPermissionNotify(final boolean b) {
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            DialogNotify.Builder builder = new DialogNotify.Builder(this)
                    .setTitle((String) getText(R.string.location_permission_explain))
                    .setDesc((String) getText(R.string.location_permission_desc))
                    .setLeftBtn(R.string.location_agree, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (b) {
                                userClick();
                            } else {
                                installerOrManagerClick();
                            }
                        }
                    }).setRightBtn(R.string.location_refuse, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (b) {
                                userClick();
                            } else {
                                installerOrManagerClick();
                            }
                        }
                    });
            DialogNotify dialogNotify = builder.create();
            // Back presses and outside taps cannot dismiss the dialog, so one of its two buttons
            // must be pressed to move on.
            dialogNotify.setCancelable(false);
            dialogNotify.setCanceledOnTouchOutside(false);
            dialogNotify.show();
        } else {
            if (b) {
                userClick();
            } else {
                installerOrManagerClick();
            }
        }
    }

    private void userClick(){
        // Both callbacks run the same steps, so the scanner opens whether or not the permissions
        // are granted, with FileUtils initialised first.
        PermissionsUtils.checkPermissions(PermissionsUtils.permissions, this, new PermissionsUtils.Callback() {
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

    private void installerOrManagerClick(){
        // As in userClick, the permission outcome does not change the result: FileUtils is
        // initialised and the login screen opens.
        PermissionsUtils.checkPermissions(PermissionsUtils.permissions, this, new PermissionsUtils.Callback() {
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
