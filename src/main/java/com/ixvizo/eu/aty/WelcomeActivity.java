/*
 * Decides where the app goes after launch by chaining server calls and stored flags. onResume
 * starts the base-data download at most once at a time (guarded by baseDataRequested) and checks
 * Bluetooth LE support and state on every resume. A successful download leads to the consent step
 * when agreement is missing, to downloadUserData for user type 2 with a stored share code, and
 * otherwise to validToken, whose outcome jumpPage turns into one of three screens after a delay.
 * Failed requests show dialogs that map result codes to messages, and code 918 from the download
 * or token check opens an upgrade dialog instead. Routes that leave this screen forward to the
 * next screen and then call finish().
 */
package com.ixvizo.eu.aty;

import android.app.Activity;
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
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.aty.user.UserAreaActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.entity.ChannelEntity;
import com.ixvizo.eu.util.AppMarketUtils;
import com.ixvizo.eu.util.IsInternet;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.eu.view.dialog.DialogCustom;
import com.ixvizo.eu.view.dialog.ProtocolDialog;
import com.ixvizo.sdk.application.BLEApplication;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;
import com.renvinix.znlib.common.MyToast;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Launch screen: on resume it downloads base data unless a download is pending or done, then picks the next screen from the
 * authorization flag, the user type, the stored share code and the token check. Every route ends
 * in finish(), so this screen leaves the back stack.
 */
public class WelcomeActivity extends BaseEuActivity {

    /**
     * Request code sent with the system Bluetooth enable prompt; onActivityResult has no case for
     * it, so its result reaches only the superclass.
     */
    private static final int REQUEST_ENABLE_BT = 1;

    /**
     * Protocol dialog built once by showProtocol and reused; later calls only show it again if it
     * is hidden.
     */
    private ProtocolDialog dialog;
    /**
     * Holds only the retry dialog from the base-data failure path so onDestroy can cancel it; the
     * dialogs from validToken and downloadUserData are not stored here.
     */
    private DialogCustom dialogCustom;
    /**
     * Set true before the download starts and reset to false only on failure, so a success leaves
     * it true and later resumes skip the download, while a failure lets the next resume try again.
     */
    private boolean baseDataRequested;

    @Override
    public void initView() {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    public void initData() {
        super.initData();
        TextView versionTxt = findViewById(R.id.welcome_version_txt);
        // The vs string is a format pattern that receives the installed versionName.
        versionTxt.setText(String.format(getString(R.string.vs), getVersionName()));

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("liu_time", "WelcomeActivity---onResume()");
        // This runs on every resume, including the return from the Bluetooth enable prompt, so the
        // Bluetooth check repeats each time. The download is skipped while one is pending or done.
        if (baseDataRequested) {
            // base data already requested
        } else if (IsInternet.isNetworkAvalible(this)) {
            getAllBaseData();

        } else {
            // Nothing sets baseDataRequested on this branch, so the next resume checks the network
            // again.
            IsInternet.DialogCheckNetWork(this, true);
        }
        // Runs whichever branch was taken above, so the Bluetooth check does not depend on network
        // state or on the download.
        checkBle();
    }

    /**
     * 检查手机是否具有蓝牙功能
     */
    private void checkBle() {
        LogUtils.d("Jas", "检查蓝牙权限");
        // Devices without the Bluetooth LE feature get a toast and the screen closes; the return
        // keeps the enable prompt from being launched for them.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            MyToast.showShort(getString(R.string.not_support_bluetooth));
            finish();
            return;
        }

        // A null shared adapter is treated like a disabled one, so the enable request is started
        // in both cases.
        if (BLEApplication.BLEadapter == null || !BLEApplication.BLEadapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }

    }

    //下载基础数据
    private void getAllBaseData() {
        LogUtils.d("Jas", "getAllBaseData()");
        // Set before sending, so a resume during the request does not start a second download.
        baseDataRequested = true;
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().IDOWNLOAD_ALL_BASIC_DATA(callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject obj, String msg) {
                LogUtils.d("Jas", "getAllBaseData()---true");
                // Routing order after the download: consent flag first, then user type, then share
                // code. Example: agreed, type 2, stored code "abc" goes to
                // downloadUserData("abc"); agreed, type 2, empty code goes to validToken; not
                // agreed goes to forwardAuthorizeActivity.
                boolean agree = new PublicManager().GET_AGREE_AUTHORIZE();
                if (agree) {
                    int userType = new PublicManager().GET_USER_TYPE();
                    if (userType == 2) {
                        String gatewayid = new PublicManager().GET_NOW_SHARE_CODE();
                        if (TextUtils.isEmpty(gatewayid)) {
                            validToken();
                        } else {

                            downloadUserData(gatewayid);
                        }

                    } else {
                        validToken();
                    }


                } else {
                    forwardAuthorizeActivity();
                }

            }

            @Override
            public void fail(int code, String msg) {
                LogUtils.d("Jas", "getAllBaseData()---false");
                // Clearing the flag lets either the retry button or the next onResume start the
                // download again.
                baseDataRequested = false;
                String dialogDesc;
                if (code == 102) {
                    dialogDesc = String.format(getString(R.string.tip_http_normal_server_time_out), code);

                } else if (code == 201) {
                    dialogDesc = String.format(getString(R.string.tip_http_normal_sys_wrong), code);

                } else if (code == 119) {
                    dialogDesc = String.format(getString(R.string.tip_normal_param_wrong), code);

                } else if (code == 301) {
                    dialogDesc = String.format(getString(R.string.tip_http_normal_illegal_request), code);
                } else if (code == 11) {
                    dialogDesc = String.format(getString(R.string.tip_http_download_data_failed), code);
                } else if (code == 918) {
                    // 918 skips the retry dialog and shows the upgrade dialog instead; the return
                    // leaves dialogDesc unused.
                    initUpgradeDialog(code);
                    return;

                } else {
                    dialogDesc = String.format(getString(R.string.tip_http_normal_failed), code);

                }
                // Left button retries the whole download, right button closes the screen; the
                // dialog is kept in dialogCustom so onDestroy can cancel it.
                dialogCustom = new CommonDialog(WelcomeActivity.this, dialogDesc, R.string.retry, R.string.cancel)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String TAG, DialogInterface dialog, int which) {
                                getAllBaseData();

                            }
                        })
                        .setOnRightClickListener(new CommonDialog.DialogRightListener() {

                            @Override
                            public void dialogRightBtnListener(String TAG, DialogInterface dialog, int which) {
                                finish();

                            }
                        })
                        .createDialog();
                dialogCustom.show();

            }
        }, false);
    }

    private void validToken() {
        // Without a stored token there is nothing to check, so it routes as invalid without
        // sending a request.
        boolean tokenExist = new PublicManager().isIxvizoIdTokenExist();
        if (!tokenExist) {
            jumpPage(false);

        } else {
            sendHttp(new RunAction() {
                @Override
                public void run(CmdMsgCallback callback) throws Exception {
                    new PublicManager().ICHECK_TOKEN_VALID(callback);
                }
            }, new AppCmdCallback.CallHttp() {
                @Override
                public void success(JSONObject obj, String msg) {
                    jumpPage(true);

                }

                @Override
                public void fail(int code, String msg) {
                    // 104 is routed like an invalid token to role selection; all other codes use
                    // the same message table as the base-data failure.
                    if (code == 104) {
                        jumpPage(false);
                    } else {
                        String dialogDesc;
                        if (code == 102) {
                            dialogDesc = String.format(getString(R.string.tip_http_normal_server_time_out), code);

                        } else if (code == 201) {
                            dialogDesc = String.format(getString(R.string.tip_http_normal_sys_wrong), code);

                        } else if (code == 119) {
                            dialogDesc = String.format(getString(R.string.tip_normal_param_wrong), code);

                        } else if (code == 301) {
                            dialogDesc = String.format(getString(R.string.tip_http_normal_illegal_request), code);
                        } else if (code == 11) {
                            dialogDesc = String.format(getString(R.string.tip_http_download_data_failed), code);
                        } else if (code == 918) {
                            initUpgradeDialog(code);
                            return;

                        } else {
                            dialogDesc = String.format(getString(R.string.tip_http_normal_failed), code);

                        }
                        new CommonDialog(WelcomeActivity.this, dialogDesc, R.string.retry, R.string.cancel)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String TAG, DialogInterface dialog, int which) {
                                        // Retry restarts from the base-data download, which
                                        // repeats the consent, user-type and token routing once it
                                        // succeeds.
                                        getAllBaseData();

                                    }
                                })
                                .setOnRightClickListener(new CommonDialog.DialogRightListener() {

                                    @Override
                                    public void dialogRightBtnListener(String TAG, DialogInterface dialog, int which) {
                                        finish();

                                    }
                                })
                                .createDialog().show();

                    }
                }
            }, false);
        }


    }

    /*
     * 跳转界面
     * */
    private void jumpPage(final boolean isTokenValid) {
        // The Handler posts to the looper of the calling thread, and finish() runs inside the
        // runnable after forward. Example: valid token with a project chosen opens
        // ProjectActivity, valid token without one opens ChoseProjectActivity, and an invalid
        // token opens SelectCharacterActivity, each 1.5 seconds later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isTokenValid) {
                    boolean isChoseProject = new PublicManager().IS_PROJECT_CHOOSE();
                    if (isChoseProject) {
                        forward(ProjectActivity.class);

                    } else {
                        forward(ChoseProjectActivity.class);

                    }

                } else {
                    forward(SelectCharacterActivity.class);

                }
                finish();

            }
        }, 1500L);
    }

    private void downloadUserData(final String share) {
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                // The share code, taken either from preferences or from a scan result, is sent
                // unchanged.
                new PublicManager().ISEND_DOWNLOAD_USER_DATA(share, callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject obj, String msg) {

                forward(UserAreaActivity.class);
                finish();


            }

            @Override
            public void fail(int code, String msg) {

                // Code 11 offers yes or no: yes repeats the download with the same share code, no
                // falls back to role selection.
                if (code == 11) {
                    String dialogDesc = String.format(getString(R.string.get_data_fail), code);
                    new CommonDialog(WelcomeActivity.this, dialogDesc, R.string.yes, R.string.no)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String TAG, DialogInterface dialog, int which) {
                                    downloadUserData(share);

                                }
                            })
                            .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                                @Override
                                public void dialogRightBtnListener(String TAG, DialogInterface dialog, int which) {
                                    forward(SelectCharacterActivity.class);
                                    finish();

                                }
                            })
                            .createDialog().show();

                } else {
                    String dialogDesc;
                    if (code == 102) {
                        dialogDesc = String.format(getString(R.string.tip_http_normal_server_time_out), code);

                    } else if (code == 201) {
                        dialogDesc = String.format(getString(R.string.tip_http_normal_sys_wrong), code);

                    } else if (code == 119) {
                        dialogDesc = String.format(getString(R.string.tip_normal_param_wrong), code);

                    } else if (code == 301) {
                        dialogDesc = String.format(getString(R.string.tip_http_normal_illegal_request), code);
                    } else if (code == 127) {
                        dialogDesc = String.format(getString(R.string.tip_http_user_scan_disable_qr_code), code);
                    } else {
                        dialogDesc = String.format(getString(R.string.tip_http_normal_failed), code);

                    }
                    // Other codes allow no retry, and 127 has its own message; the single OK
                    // button sends the user to role selection and closes this screen.
                    new CommonDialog(WelcomeActivity.this, dialogDesc, R.string.ok)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String TAG, DialogInterface dialog, int which) {
                                    forward(SelectCharacterActivity.class);
                                    finish();
                                }
                            })
                            .createDialog().show();

                }
            }
        }, true);
    }

    private String getVersionName() {

        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reads versionName for this package from PackageManager with flags 0.
        return packInfo.versionName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request 100 returns a share code in the "deviceinfo" extra; a non-empty value starts
            // the same user-data download used for a stored share code.
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    String datas = data.getStringExtra("deviceinfo");
                    if (!TextUtils.isEmpty(datas)) {
                        downloadUserData(datas);
                    } else {
                        MyToast.showShort(getString(R.string.scan_fail));
                    }

                } else if (resultCode == 120) {
                    // Result code 120 only shows a toast; other non-OK results for request 100 do
                    // nothing.
                    MyToast.showShort(R.string.scan_problem);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /***
     * 判断当前的语言是否为中文
     */
    private void forwardAuthorizeActivity() {
        // Uses the configuration locale's language code: any code containing "zh" shows the in-app
        // protocol dialog, and all others open AuthorizeActivity after a 3 second delay.
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.contains("zh")) {
            showProtocol();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    forward(AuthorizeActivity.class);
                    finish();

                }
            }, 3000L);
        }
    }

    private void showProtocol() {
        // Created lazily once; back press and outside touch cannot dismiss it, so the user has to
        // confirm or cancel.
        if (dialog == null) {
            dialog = ProtocolDialog.createDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.onClickListener(new ProtocolDialog.OnclickListener() {
                @Override
                public void onConfirm() {
                    // Confirming stores the agreement, so on the next launch the base-data success
                    // path goes past the consent branch.
                    new PublicManager().SET_AGREE_AUTHORIZE();
                    forward(SelectCharacterActivity.class);
                    finish();

                }

                @Override
                public void onCancel() {
                    // Declining ends the whole process rather than just this screen.
                    System.exit(0);

                }
            });
        }
        if (!dialog.isShowing()) {
            dialog.show();
            // Attributes are applied after show(); getRealMetrics measures the full display,
            // including system decoration areas, so on a 1080 by 2340 display the dialog becomes
            // 864 by 1404 pixels.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
            lp.width = (int) (outMetrics.widthPixels * 0.8);      //宽度为全屏的80%
            lp.height = (int) (outMetrics.heightPixels * 0.6);     //高度为全屏的60%
            dialog.getWindow().setAttributes(lp);
        }


    }

    private void initUpgradeDialog(int failcode) {
        // Channel detected for this install; only the right-button listener uses it.
        ChannelEntity channel = AppMarketUtils.getChannel(this);
        String dialogDesc = String.format(getString(R.string.dialog_need_upgrade), failcode);
        // The two -1 arguments and btn_exit_app are passed to CommonDialog as given; all three
        // buttons end in finish(), and two of them open a store page first.
        new CommonDialog(this, dialogDesc, -1, -1, R.string.btn_exit_app)
                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String TAG, DialogInterface dialog, int which) {
                        // Left button ignores the detected channel and uses a fixed entity naming
                        // the com.android.vending package and its activity.
                        ChannelEntity channel = new ChannelEntity("7", "Google Play",
                                "com.android.vending", "com.android.vending.AssetBrowserActivity");
                        AppMarketUtils.gotoMarket(WelcomeActivity.this, channel);
                        finish();
                    }
                })
                .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                    @Override
                    public void dialogRightBtnListener(String TAG, DialogInterface dialog, int which) {
                        AppMarketUtils.gotoMarket(WelcomeActivity.this, channel);
                        finish();
                    }
                })
                .setOnCenterClickListener(new CommonDialog.DialogCenterListener() {
                    @Override
                    public void dialogCenterBtnListener(String TAG, DialogInterface dialog, int which) {
                        finish();
                    }
                }).createUpgradeDialog().show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the stored base-data retry dialog is cancelled here; the other retry dialogs and
        // the protocol dialog are not dismissed by this method.
        if (dialogCustom != null) dialogCustom.cancel();
    }
}
