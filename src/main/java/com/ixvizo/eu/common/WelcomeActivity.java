/*
 * Splash screen run on every start: it first asks the server, via InterFaceManager, whether the
 * installed main version may still be used, then moves on to a notification-permission step that
 * ends by opening OPGen2LaunchActivity and finishing. Error code 918 stops the flow at a blocking
 * upgrade dialog, while success or any other failure continues to checkPush. Setting the app
 * status to 1 in onCreate is what lets OPRNEuPackageBaseActivity pages tell a normal start from
 * one that skipped this screen.
 */
package com.ixvizo.eu.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.login.OPGen2LaunchActivity;
import com.ixvizo.eu.common.util.AppMarketUtils;
import com.ixvizo.eu.privateSystem.entity.ChannelEntity;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.eu.privateSystem.view.dialog.DialogCustom;
import com.ixvizo.eu.privateSystem.view.dialog.NotifyHintDialog;
import com.ixvizo.framework.push.base.utils.NotificationUtil;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.manger.InterFaceManager;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.ixvizo.sdk.util.SPUtils;

import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

public class WelcomeActivity extends Activity {

    private static final String TAG = WelcomeActivity.class.getSimpleName();

    private NotifyHintDialog mHintDlg = null;
    private DialogCustom mUpgradeDlg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置App状态为正常（其他页面检测到异常状态时会重启App）
        AppStatusManager.getInstance().setAppStatus(1);
        StatusBarCompat.translucentStatusBar(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart rather than onCreate, so the whole check runs again whenever the screen
        // becomes visible, including on return from the notification settings page opened with
        // request code 999.
        checkAppCanUse();
    }

    private void checkAppCanUse() {
        InterFaceManager interFaceManager = new InterFaceManager();
        // The callback thread is not assumed to be the UI thread, so the dialog is posted with
        // runOnUiThread.
        interFaceManager.checkAppMustUpdate(PhoneUtil.getMainVersion(), new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                LogUtils.d(TAG, "当前App版本可用");
                checkPush();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // 918：当前版本不可用，需强制升级
                if (errorCode == 918) {
                    LogUtils.d(TAG, "当前App版本不可用，需强制升级");
                    runOnUiThread(() -> showUpgradeDlg(errorCode));
                } else {
                    LogUtils.d(TAG, "当前App版本可用性 检查失败 进行下一步");
                    checkPush();
                }
            }
        });
    }

    private void showUpgradeDlg(int errorCode) {
        // The detected install channel is looked up up front because the right button opens that
        // channel's market.
        ChannelEntity channelEntity = AppMarketUtils.getChannel(this);
        // 弹窗显示提示文字
        String message = String.format(getString(R.string.dialog_need_upgrade), errorCode);
        // A new dialog is built only when none exists or the old one is closed; a dialog already
        // on screen is reused and shown again.
        if (mUpgradeDlg == null || !mUpgradeDlg.isShowing()) {
            // Each of the three buttons finishes this activity, so the app cannot get past this
            // screen once the version is rejected.
            mUpgradeDlg = new CommonDialog(this, message, -1, -1, R.string.btn_exit_app)
                    .setOnLeftClickListener((s, dialog, which) -> {
                        // 跳转至Play，并关闭APP
                        ChannelEntity googlePlay = new ChannelEntity("7", "Google Play", "com.android.vending","com.android.vending.AssetBrowserActivity");
                        AppMarketUtils.gotoMarket(this, googlePlay);
                        finish();
                    })
                    .setOnRightClickListener((s, dialog, which) -> {
                        // 跳转至市场，并关闭APP
                        AppMarketUtils.gotoMarket(this, channelEntity);
                        finish();
                    })
                    .setOnCenterClickListener((s, dialog, which) -> {
                        // 关闭APP
                        finish();
                    })
                    .createUpgradeDialog();
        }
        // 显示弹窗
        mUpgradeDlg.show();
    }

    private void checkPush(){
        // The flag defaults to false and is stored only when the user cancels the hint dialog, so
        // until then every launch passes through applyPushPermission.
        if (!(boolean) SPUtils.get("has_apply_notification",false)){
            runOnUiThread(this::applyPushPermission);
        } else {
            startActivity(new Intent(this, OPGen2LaunchActivity.class));
            overridePendingTransition(R.anim.launch_enter, R.anim.welcome_exit);
            finish();
        }
    }

    private void applyPushPermission(){
        final Intent intent = new Intent(this, OPGen2LaunchActivity.class);
        // If notifications are already on, the app continues without storing the flag, so the
        // check runs again on later launches.
        if (!NotificationUtil.isNotificationEnabled(this)) {
            // Stops a second hint dialog from stacking when onStart runs this flow again while one
            // is still open.
            if (mHintDlg != null && mHintDlg.isShowing()){
                return;
            }
            mHintDlg = new NotifyHintDialog(this);
            // Neither an outside tap nor Back can dismiss the dialog, so the user must pick
            // confirm or cancel.
            mHintDlg.setCanceledOnTouchOutside(false);
            mHintDlg.setCancelable(false);
            mHintDlg.onClickListener(new NotifyHintDialog.OnclickListener() {
                @Override
                public void onConfirm() {
                    // 跳转至通知设置页申请权限
                    NotificationUtil.gotoNotificationSettingForResult(WelcomeActivity.this, 999);
                }

                @Override
                public void onCancel() {
                    // Stored so later launches go straight to the launch page without asking
                    // again.
                    SPUtils.put("has_apply_notification",true);
                    startActivity(intent);
                    finish();
                }
            });
            mHintDlg.show();
        } else {
            startActivity(intent);
            overridePendingTransition(R.anim.launch_enter, R.anim.welcome_exit);
            finish();
        }
    }


}
