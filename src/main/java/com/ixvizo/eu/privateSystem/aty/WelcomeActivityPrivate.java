/*
 * Runs the launch screen. It shows the app version, checks that the device supports Bluetooth LE
 * and asks to turn the adapter on, and downloads the shared basic data before choosing the next
 * screen. After a successful download, state stored through PublicManager decides the route: no
 * stored agreement leads to the authorization step, user type 2 with a stored share code downloads
 * user data, and every other case checks the token and, after a delay, opens the project screen,
 * the project chooser or character selection. Failed requests show dialogs that offer retry, exit
 * or a fixed next screen. The baseDataRequested flag links onResume to the download so that
 * repeated resumes do not start duplicate requests.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.AppMarketUtils;
import com.ixvizo.eu.common.util.IsInternet;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.aty.user.UserAreaActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.Cons;
import com.ixvizo.eu.privateSystem.entity.ChannelEntity;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.eu.privateSystem.view.dialog.DialogCustom;
import com.ixvizo.eu.privateSystem.view.dialog.ProtocolDialog;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;
import com.renvinix.znlib.common.MyToast;

import org.json.JSONObject;

/**
 * Uses the inherited sendHttp helper to run each request with a success/fail callback, and the
 * inherited forward helper to start the next screen; every navigation path here also finishes this
 * activity.
 */
public class WelcomeActivityPrivate extends BaseEuActivity {

    /**
     * Only the retry dialog from a failed base-data download is kept here, so onDestroy can cancel
     * it; the dialogs built in validToken and downloadUserData are shown without being stored.
     */
    private DialogCustom dialogCustom;
    /**
     * Built lazily by showProtocol and then reused, so repeated calls show the same protocol
     * dialog instead of creating a new one.
     */
    private ProtocolDialog dialog;
    /**
     * Set to true when getAllBaseData starts and cleared only when that request fails; a success
     * leaves it set, so later resumes of this instance never download again.
     */
    private boolean baseDataRequested;

    @Override
    public void initView() {

        setContentView(R.layout.activity_welcome);

    }


    @Override
    public void initData() {
        super.initData();

        // initData finds this view in the layout inflated by initView and fills it with the
        // package versionName through the vs format string, so versionName 2.1.0 puts 2.1.0 into
        // that string's placeholder.
        TextView welcome_version_txt = (TextView) findViewById(R.id.welcome_version_txt);
        welcome_version_txt.setText(String.format(getString(R.string.vs), getVersionName()));

    }

    @Override
    protected void onResume() {
        // This runs on every resume, not just at launch. Returning from the Bluetooth enable
        // prompt or a scan screen repeats the Bluetooth check. The base data request is skipped
        // while one is pending or done.
        super.onResume();
        LogUtils.d("liu_time", "WelcomeActivity---onResume()");

        //检测网络
        if (baseDataRequested) {
            // base data already requested
        } else if (IsInternet.isNetworkAvalible(this)) {
            //获取基础数据
            getAllBaseData();

        } else {
            // No request is made without a network, and baseDataRequested stays false, so the next
            // resume checks the network again.
            IsInternet.DialogCheckNetWork(this, true);
        }

        //======================权限统一检查==========================
        checkBle();
        //======================权限统一检查end======================
    }

    /**
     * 检查是否支持蓝牙，未开启时请求开启
     */
    private void checkBle() {
        LogUtils.d("Jas", "检查蓝牙权限");
        //BLE兼容检查
        if (!this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            MyToast.showShort(getString(R.string.not_support_bluetooth));
            finish();
            return;
        }

        //兼容处理
        if (BleApplication.BLEadapter == null || !BleApplication.BLEadapter.isEnabled()) {
            //启动蓝牙
            Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // onActivityResult has no branch for request code 1, so the result only goes to super.
            // Because checkBle runs on every resume, the prompt comes back while the adapter stays
            // off.
            startActivityForResult(enabler, 1);
        }
    }

    //获取全部基础数据
    private void getAllBaseData() {
        LogUtils.d("Jas", "getAllBaseData()");
        // Set before the request is sent, so a resume that happens while this request is in flight
        // skips the download.
        baseDataRequested = true;
        // The trailing false is passed to sendHttp here and in validToken; downloadUserData passes
        // true.
        sendHttp(new RunAction() {
                     @Override
                     public void run(CmdMsgCallback callback) throws Exception {
                         new PublicManager().IDOWNLOAD_ALL_BASIC_DATA(callback);
                     }
                 }
                , new AppCmdCallback.CallHttp() {
                    @Override
                    public void success(JSONObject jb, String dataResult) {
                        LogUtils.d("Jas", "getAllBaseData()---true");
                        //是否已经同意授权
                        if (new PublicManager().GET_AGREE_AUTHORIZE()) {
                            //判断登陆方式
                            if (new PublicManager().GET_USER_TYPE() == 2) {
                                //如果存在分享码，则去下载数据；不存在，则验证token
                                String nowShareCdoe = new PublicManager().GET_NOW_SHARE_CODE();
                                // A null or empty share code counts as absent, so the type-2 user
                                // falls back to the token check.
                                if (TextUtils.isEmpty(nowShareCdoe)) {
                                    validToken();
                                } else {
                                    downloadUserData(nowShareCdoe);
                                }
                            } else {
                                validToken();
                            }
                        } else {
                            forwardAuthorizeActivity();
                        }
                    }

                    @Override
                    public void fail(int errorCode, String dataResult) {
                        LogUtils.d("Jas", "getAllBaseData()---false");
                        // Cleared so a later resume can start a new download; the retry button
                        // calls getAllBaseData, which sets the flag back to true before sending.
                        baseDataRequested = false;
                        String errorInfo = "";
                        // Each listed code gets its own message with the code inserted. Any other
                        // code uses the generic text, so code 500 gives tip_http_normal_failed
                        // with 500.
                        if (errorCode == 102) {
                            errorInfo = String.format(getString(R.string.tip_http_normal_server_time_out), errorCode);
                        } else if (errorCode == 201) {
                            errorInfo = String.format(getString(R.string.tip_http_normal_sys_wrong), errorCode);
                        } else if (errorCode == 119) {
                            errorInfo = String.format(getString(R.string.tip_normal_param_wrong), errorCode);
                        } else if (errorCode == 301) {
                            errorInfo = String.format(getString(R.string.tip_http_normal_illegal_request), errorCode);
                        } else if (errorCode == 11) {
                            errorInfo = String.format(getString(R.string.tip_http_download_data_failed), errorCode);
                        } else if (errorCode == 918) {
                            // Code 918 skips the retry dialog and dialogCustom is not assigned;
                            // every button of the upgrade dialog finishes the activity.
                            initUpgradeDialog(errorCode);
                            return;
                        } else {
                            errorInfo = String.format(getString(R.string.tip_http_normal_failed), errorCode);
                        }
                        // The left button repeats the whole base-data download, including the
                        // routing that follows it; the right button closes the screen.
                        dialogCustom = new CommonDialog(WelcomeActivityPrivate.this, errorInfo, R.string.retry, R.string.cancel)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String string, DialogInterface dialog, int abc) {
                                        getAllBaseData();
                                    }
                                })
                                .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                                    @Override
                                    public void dialogRightBtnListener(String string, DialogInterface dialog, int abc) {
                                        finish();
                                    }
                                }).createDialog();
                        dialogCustom.show();
                    }

                }, false);
    }


    //校验令牌的合法性
    private void validToken() {
        // With no stored token the server check is skipped, and jumpPage(false) leads to character
        // selection after the delay.
        if (!new PublicManager().isIxvizoIdTokenExist()) {
            jumpPage(false);
            return;
        }
        sendHttp(new RunAction() {
                     @Override
                     public void run(CmdMsgCallback callback) throws Exception {
                         new PublicManager().ICHECK_TOKEN_VALID(callback);
                     }
                 }
                , new AppCmdCallback.CallHttp() {
                    @Override
                    public void success(JSONObject jb, String dataResult) {
                        // Any successful response counts as a valid token; the response body is
                        // not read.
                        jumpPage(true);
                    }

                    @Override
                    public void fail(int errorCode, String dataResult) {
                        // Code 104 is handled like a missing token: it goes straight to the
                        // delayed login route with no dialog.
                        if (errorCode == 104) {
                            jumpPage(false);
                            return;
                        }

                        String errorInfo = "";
                        if (errorCode == 102) {
                            errorInfo = String.format(getString(R.string.tip_http_normal_server_time_out), errorCode);
                        } else if (errorCode == 201) {
                            errorInfo = String.format(getString(R.string.tip_http_normal_sys_wrong), errorCode);
                        } else if (errorCode == 119) {
                            errorInfo = String.format(getString(R.string.tip_normal_param_wrong), errorCode);
                        } else if (errorCode == 301) {
                            errorInfo = String.format(getString(R.string.tip_http_normal_illegal_request), errorCode);
                        } else if (errorCode == 11) {
                            errorInfo = String.format(getString(R.string.tip_http_download_data_failed), errorCode);
                        } else if (errorCode == 918) {
                            initUpgradeDialog(errorCode);
                            return;
                        } else {
                            errorInfo = String.format(getString(R.string.tip_http_normal_failed), errorCode);
                        }
                        // Retry here calls getAllBaseData, not validToken, so the base download
                        // and the agreement and user-type checks run again before the token is
                        // checked.
                        new CommonDialog(WelcomeActivityPrivate.this, errorInfo, R.string.retry, R.string.cancel)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String string, DialogInterface dialog, int abc) {
                                        getAllBaseData();
                                    }
                                })
                                .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                                    @Override
                                    public void dialogRightBtnListener(String string, DialogInterface dialog, int abc) {
                                        finish();
                                    }
                                }).createDialog().show();
                    }

                }, false);
    }

    //延时跳转到下一页
    private void jumpPage(final boolean isTokenValid) {
        // new Handler() attaches to the calling thread's looper. The 1500 ms delay keeps the
        // welcome screen visible before the route is chosen. The stored project choice is read
        // when the delay ends, not when jumpPage is called.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isTokenValid) {
                    //令牌有效，则根据是否已选择项目跳转
                    if (new PublicManager().IS_PROJECT_CHOOSE()) { //判断是否已选择项目
                        forward(ProjectActivity.class);
                    } else {
                        forward(ChoseProjectActivity.class);
                    }
                } else {
                    //否则去登录页
                    forward(SelectCharacterActivity.class);
                }
                // Finishing after forward takes this screen off the back stack, so Back from the
                // next screen does not return to the welcome screen.
                finish();

            }
        }, 1500);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the QR scan request is handled; every other request code, including the Bluetooth
        // request 1, only goes to super.
        if (requestCode == Cons.LOGIN_QR_CODE) {//扫码结果

            if (resultCode == RESULT_OK) {
                // data is read only when the result is RESULT_OK. The scanned text must arrive
                // under the extra "deviceinfo"; a null or empty value shows scan_fail and starts
                // no download.
                String deviceinfo = data.getStringExtra("deviceinfo");
                if (!TextUtils.isEmpty(deviceinfo)) {
                    downloadUserData(deviceinfo);
                } else {
                    MyToast.showShort(getString(R.string.scan_fail));
                }
            } else if (resultCode == 120) {
                // resultCode 120 has its own toast; any other non-OK result from the scan is
                // ignored.
                MyToast.showShort(R.string.scan_problem);
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 下载用户数据
     *
     * @param nowShareCdoe 分享码
     */
    private void downloadUserData(final String nowShareCdoe) {
        // The share code comes either from stored state in getAllBaseData or from a scan result,
        // and is captured as final so the retry in the fail callback can resend the same code.
        sendHttp(new RunAction() {
                     @Override
                     public void run(CmdMsgCallback callback) throws Exception {
                         new PublicManager().ISEND_DOWNLOAD_USER_DATA(nowShareCdoe, callback);
                     }
                 }
                , new AppCmdCallback.CallHttp() {
                    @Override
                    public void success(JSONObject jb, String dataResult) {

                        // Any success opens the user area and closes this screen without reading
                        // the response, and without the agreement or token checks.
                        forward(UserAreaActivity.class);
                        finish();

                    }

                    @Override
                    public void fail(int errorCode, String dataResult) {
                        // Only code 11 offers a retry: yes resends the same share code, and no
                        // goes to character selection.
                        if (errorCode == 11) {
                            String errorInfo = String.format(getString(R.string.get_data_fail), errorCode);
                            new CommonDialog(WelcomeActivityPrivate.this, errorInfo, R.string.yes, R.string.no)
                                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                        @Override
                                        public void dialogLeftBtnListener(String string, DialogInterface dialog, int abc) {
                                            downloadUserData(nowShareCdoe);
                                        }
                                    })
                                    .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                                        @Override
                                        public void dialogRightBtnListener(String string, DialogInterface dialog, int abc) {
                                            forward(SelectCharacterActivity.class);
                                            finish();
                                        }
                                    }).createDialog().show();
                            return;
                        }
                        // Every other error shows a single OK button that leads to character
                        // selection, so this path never stays on the welcome screen. Code 127 has
                        // its own message.
                        String errorInfo = "";
                        if (errorCode == 102) {
                            errorInfo = String.format(getString(R.string.tip_http_normal_server_time_out), errorCode);
                        } else if (errorCode == 201) {
                            errorInfo = String.format(getString(R.string.tip_http_normal_sys_wrong), errorCode);
                        } else if (errorCode == 119) {
                            errorInfo = String.format(getString(R.string.tip_normal_param_wrong), errorCode);
                        } else if (errorCode == 301) {
                            errorInfo = String.format(getString(R.string.tip_http_normal_illegal_request), errorCode);
                        } else if (errorCode == 127) {
                            errorInfo = String.format(getString(R.string.tip_http_user_scan_disable_qr_code), errorCode);
                        } else {
                            errorInfo = String.format(getString(R.string.tip_http_normal_failed), errorCode);
                        }
                        new CommonDialog(WelcomeActivityPrivate.this, errorInfo, R.string.ok)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String string, DialogInterface dialog, int abc) {
                                        forward(SelectCharacterActivity.class);
                                        finish();
                                    }
                                }).createDialog().show();


                    }
                }, true);
    }

    /**
     * 获取版本号名字
     */
    private String getVersionName() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Looks up the app's own package with flags 0; only versionName is used from the
            // result.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    //显示授权页
    private void forwardAuthorizeActivity() {
        // A language code containing "zh" shows the protocol dialog on this screen. Every other
        // language waits 3000 ms and then opens AuthorizeActivity, where the agreement is handled.
        if (getResources().getConfiguration().locale.getLanguage().contains("zh")) {
            showProtocol();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    forward(AuthorizeActivity.class);
                    finish();
                }
            }, 3000);
        }
    }

    private void showProtocol() {
        if (dialog == null) {
            dialog = ProtocolDialog.createDialog(this);
            // With cancel on touch outside and cancel by Back both turned off, the dialog closes
            // only through the confirm or cancel callbacks.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.onClickListener(new ProtocolDialog.OnclickListener() {
                @Override
                public void onConfirm() {
                    // Stores the agreement so that a later launch with a successful download skips
                    // this step and goes on to the user-type and token checks.
                    new PublicManager().SET_AGREE_AUTHORIZE();
                    forward(SelectCharacterActivity.class);
                    finish();
                }

                @Override
                public void onCancel() {
                    // Cancel ends the whole process, not just this activity, so refusing the
                    // protocol leaves the app.
                    System.exit(0);
                }
            });
        }
        // The isShowing guard avoids showing and resizing the dialog twice. The size is set from
        // the real display metrics after show: 80% of the width and 60% of the height, so a
        // 1080×2340 display gives a 864×1404 dialog.
        if (!dialog.isShowing()) {
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            //按屏幕尺寸设置弹窗大小
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
            params.width = (int) (outMetrics.widthPixels * 0.8);
            params.height = (int) (outMetrics.heightPixels * 0.6);
            dialog.getWindow().setAttributes(params);

        }
    }

    private void initUpgradeDialog(int errorCode) {
        // The app's own channel is read once here and used by the right button; the left button
        // builds its own fixed entry.
        final ChannelEntity channel = AppMarketUtils.getChannel(this);

        final String errorInfo = String.format(getString(R.string.dialog_need_upgrade), errorCode);
        // createUpgradeDialog has left, right and center buttons, and each of them finishes the
        // activity. The left and right buttons first open a market page through AppMarketUtils,
        // and the center button only closes the screen.
        new CommonDialog(WelcomeActivityPrivate.this, errorInfo, -1, -1, R.string.btn_exit_app)
                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String string, DialogInterface dialog, int abc) {
                        // A fixed channel built from literals, independent of the channel read at
                        // the top of this method.
                        ChannelEntity channel = new ChannelEntity("7", "Google Play", "com.android.vending", "com.android.vending.AssetBrowserActivity");
                        AppMarketUtils.gotoMarket(WelcomeActivityPrivate.this, channel);
                        WelcomeActivityPrivate.this.finish();
                    }
                })
                .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                    @Override
                    public void dialogRightBtnListener(String string, DialogInterface dialog, int abc) {
                        AppMarketUtils.gotoMarket(WelcomeActivityPrivate.this, channel);
                        WelcomeActivityPrivate.this.finish();
                    }
                })
                .setOnCenterClickListener(new CommonDialog.DialogCenterListener() {
                    @Override
                    public void dialogCenterBtnListener(String string, DialogInterface dialog, int abc) {
                        finish();
                    }
                }).createUpgradeDialog().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the stored retry dialog if one was created, so it does not outlive the
        // activity's window.
        if (dialogCustom != null) {
            dialogCustom.cancel();
        }
    }

}
