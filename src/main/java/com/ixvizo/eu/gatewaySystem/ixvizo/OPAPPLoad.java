/*
 * Static navigation and startup helpers. Each to1Page or to2Page method builds an Intent for one
 * screen and starts it from the given activity, and some of them clear the task first. At launch,
 * appDidLaunch asks whether an update is mandatory. checkUpdate then fetches the latest version
 * and either shows the upgrade dialog through initUpgradeDialog or goes to the launch page, using
 * the isshowupdate and isshowupdate_version preferences so the dialog appears once per version.
 * singleBleOta stores OTA settings in SPUtils before it asks for firmware. hasAppPermissions
 * requests camera and storage permissions on the UI thread and reports the outcome to an RN
 * callback.
 */
package com.ixvizo.eu.gatewaySystem.ixvizo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.login.OPGen2LaunchActivity;
import com.ixvizo.eu.common.login.OPGen2LoginActivity;
import com.ixvizo.eu.common.login.OPGen2SelectProjectActivity;
import com.ixvizo.eu.common.util.AppMarketUtils;
import com.ixvizo.eu.common.util.RNCallBack;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.entity.ChannelEntity;
import com.ixvizo.eu.privateSystem.aty.ProjectActivity;
import com.ixvizo.eu.privateSystem.aty.UserInfoDetailActivity;
import com.ixvizo.eu.privateSystem.aty.user.UserAreaActivity;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.questionfeedback.QuestionFeedbackActivity;
import com.ixvizo.questionfeedback.view.imagepicker.utils.RxPermissions;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.InterFaceManager;
import com.ixvizo.sdk.manger.OTAMaganer;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.ixvizo.sdk.util.SPUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动流程
 * 1.启动---
 * 2.登陆---to2PageShowLoginVC
 * 3.选择项目页面---to2PageShowSelectProjectVC
 * 4.启动页面---to2PageShowLaunchVC
 */

public class OPAPPLoad {
    private static final String TAG = OPAPPLoad.class.getSimpleName();


    /**
     * 前往Page 项目
     */
    public static void to1PageProject(Activity activity) {
        // A null activity is logged and nothing opens; the caller gets no other signal that the
        // page was not shown.
        if (activity == null) {
            LogUtils.d(TAG, "跳转私有Activity空");
            return;
        }
        Intent intent = new Intent(activity, ProjectActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the existing task, so
        // ProjectActivity becomes the only screen and Back does not return to the caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * 前往Page 用户区域
     */
    public static void to1PageUserArea(Activity activity) {
        Intent intent = new Intent(activity, UserAreaActivity.class);
        // Only NEW_TASK is set, so the task is not cleared and earlier screens stay beneath the
        // user area page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void to1PageQuestionFeedback(Activity activity) {
        // The stored oppid is read with an empty string as the default and is handed to the
        // feedback screen under QuestionFeedbackActivity.OPPLEID.
        String oppId =(String) SPUtils.get("oppid", "");
        Intent intent = new Intent(activity, QuestionFeedbackActivity.class);
        intent.putExtra(QuestionFeedbackActivity.OPPLEID,oppId);
        activity.startActivity(intent);
    }

    /**
     * 前往Page 用户信息详情
     */
    public static void to1PageUserInfoDetail(Activity activity,String type) {
        Intent intent = new Intent(activity, UserInfoDetailActivity.class);
        // The type travels as "code" inside a Bundle stored under the "params" extra, so the
        // receiving screen must read the bundle first and then the key.
        Bundle bundle = new Bundle();
        bundle.putString("code",type);
        intent.putExtra("params",bundle);
        activity.startActivity(intent);
    }

    /**
     * 前往Page 登陆
     */
    public static void to2PageShowLoginVC(Activity activity) {
        Intent intent = new Intent(activity, OPGen2LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // overridePendingTransition applies the slide animation to the transition just started, so
        // it has to follow startActivity.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * 前往Page 选择项目
     */
    public static void to2PageShowSelectProjectVC(Activity activity) {
        Intent intent = new Intent(activity, OPGen2SelectProjectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * 前往Page 启动页面
     */
    public static void to2PageShowLaunchVC(Activity activity) {
        Intent intent = new Intent(activity, OPGen2LaunchActivity.class);
        // Clearing the task makes the launch page the root, whether it is reached after a failed
        // version check, a parse error, an already shown dialog or the dialog's later button.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * APP启动操作
     *
     * 先检查是否必须升级，再检查升级
     */
    public static void appDidLaunch(Activity activity) {
        InterFaceManager manager = new InterFaceManager();
        // The mandatory-update check only decides the mustUpdate flag and does not read the
        // response body: success passes true, failure passes false, and checkUpdate runs in both
        // cases.
        manager.checkAppMustUpdate(PhoneUtil.getMainVersion(),
                new IHttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject json, String msg) {
                        checkUpdate(activity,true);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        checkUpdate(activity,false);
                    }
                });

    }

    /**
     * appDidBecomeActive
     */
    public static void appDidBecomeActive(Activity activity){
        // Foreground handling is delegated entirely, and it only acts when opcode_gen is 1.
        OPWithOutGatewayProjectLoad.appDidBecomeActive(activity);
    }


    /**
     * APP 检查升级
     */
    public static void checkUpdate(final Activity activity,final boolean mustUpdate) {
        new PublicManager().iCheckAPPCanUpdate(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject json, final String msg) {
                // Parsing and the decision run on a new thread; the upgrade dialog is shown on the
                // UI thread.
                new Thread(() -> {
                    try {
                        // The body is parsed from msg, not from the json argument; a missing
                        // latestVersion or msg key throws JSONException, and that path goes to the
                        // launch page.
                        JSONObject jsonObject = new JSONObject(msg);
                        final String version = jsonObject.getString("latestVersion");
                        final String description = jsonObject.getString("msg");
                        // 是否展示过更新提示
                        Boolean isShowUpdate = (Boolean) SharedPreferencesUtils.getParam(activity, "isshowupdate", false);
                        // The latest version is passed as the default for the stored version, and
                        // if that default comes back, the comparison below matches and
                        // isshowupdate alone decides.
                        String lastversion = (String) SharedPreferencesUtils.getParam(activity, "isshowupdate_version", version);

                        // Example: stored version 1.2.0 with isshowupdate true and a latest
                        // version of 1.2.0 goes to the launch page. A latest version of 1.3.0
                        // shows the dialog again, and a stored empty string always shows it.
                        if (lastversion.equals("")) {
                            initUpgradeDialog(activity, 918, description, version,mustUpdate);
                        } else {
                            if (version.equals(lastversion)) {
                                if (!isShowUpdate) {
                                    // 未展示 - 展示
                                    initUpgradeDialog(activity, 918, description, version,mustUpdate);
                                } else {
                                    // 已展示
                                    to2PageShowLaunchVC(activity);
                                }
                            } else {
                                // 已展示但有新版
                                initUpgradeDialog(activity, 918, description, version,mustUpdate);
                            }
                        }
                    } catch (JSONException e) {
                        to2PageShowLaunchVC(activity);
                        e.printStackTrace();
                    }
                }).start();
            }

            @Override
            public void onFail(int errorcode, String msg) {
                // A failed version request does not hold up startup; it goes straight to the
                // launch page.
                to2PageShowLaunchVC(activity);
            }
        });
    }


    /**
     * APP 检查升级 提醒框
     */
    public static void initUpgradeDialog(Activity activity, int appId, final String description, final String version,boolean mustUpdate) {
        // The channel entity both configures the dialog and is the market opened by the right
        // button.
        ChannelEntity channelEntity  = AppMarketUtils.getChannel(activity);
        String update  = activity.getString(R.string.dialog_upgrade);
        // Shown once per version: Google Play or the channel's market, or later, which goes on
        // to the launch page.
        SharedPreferencesUtils.setParam(activity, "isshowupdate", true);
        // Both preferences are written before the dialog appears, so the version counts as shown
        // even if the user never presses a button, and the next checkUpdate for the same version
        // skips the dialog.
        SharedPreferencesUtils.setParam(activity, "isshowupdate_version", version);
        // checkUpdate calls this from a worker thread, so the dialog is built and shown inside
        // runOnUiThread.
        activity.runOnUiThread(() -> new CommonDialog(activity, update, -1, -1, R.string.dialog_upgrade_later, -1, description, channelEntity)
                .setOnLeftClickListener((s, dialog, which) -> AppMarketUtils.gotoMarket(activity, new ChannelEntity("7", "Google Play", "com.android.vending", "com.android.vending.AssetBrowserActivity")))
                .setOnRightClickListener((s, dialog, which) -> AppMarketUtils.gotoMarket(activity, channelEntity))
                .setOnCenterClickListener((s, dialog, which) -> to2PageShowLaunchVC(activity))
                .createUpgradeDialog().show());
    }

    /**
     * 单台APP固件更新
     *
     * @param ieee
     * @param newPwd
     * @param cloudType
     * @param hardwareType
     * @param hardwareVersion
     * @param isBoot
     * @param cloudVersion
     * @param msgCallBack
     */
    public static void singleBleOta(String ieee, String newPwd, String cloudType, Short hardwareType, Short hardwareVersion, Short isBoot, Short cloudVersion, IMsgCallBack msgCallBack) {
        // isBoot and cloudVersion are unboxed with intValue, so neither may be null; all settings
        // are stored before the firmware request starts.
        SPUtils.put("newpwd", newPwd);
        SPUtils.put("key_sourcetype",  isBoot.intValue());
        SPUtils.put("key_rnota",  true);

        SPUtils.put("key_cloudversion",  cloudVersion.intValue());

        // The single OTA target and the device address are recorded before rngetFireWare is
        // called.
        BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_SINGLE_OTA);
        SPUtils.put("single_ota_mac", ieee);

        // The firmware name is derived from hardware type, hardware version and isBoot, and it is
        // set as current before the firmware request.
        String firmwareName = OTAMaganer.getInstance().getFirmWareName(hardwareType, hardwareVersion, isBoot);
        OTAMaganer.getInstance().setCurFireName(firmwareName);
        BusinessManager.getInstance().rngetFireWare(cloudType, ieee, hardwareType, hardwareVersion, isBoot, new IMsgCallBack() {
            @Override
            public void onSuccess(int successcode, String msg, List<?> obj) {
                // Results are forwarded unchanged to the caller's callback; a failure is also
                // logged with its code and message.
                msgCallBack.onSuccess(successcode, msg, obj);

            }

            @Override
            public void onFail(int failcode, String msg, List<?> obj) {
                LogUtils.d("jas", "升级失败rngetFireWare failcode：" + failcode + "   content：" + msg);
                msgCallBack.onFail(failcode, msg, obj);
            }

        });
    }


    public static void hasAppPermissions(Activity activity, final RNCallBack callBack) {
        LogUtils.d("OPRN2NativeModule", "hasAppPermissions");
        String[] PERMISSIONS = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // The request is posted to the UI thread, so this method returns before the outcome is
        // known. The callback then gets onSuccess(null, "") when the emitted value is true and
        // onFail(-1, "") otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RxPermissions.getIntance(activity).request(PERMISSIONS).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) {
                        Log.e("fgq", "是否有权限:" + b);
                        if (b) {
                            callBack.onSuccess(null,"");
                        } else {
                            callBack.onFail(-1,"");
                        }
                    }
                });
            }
        });
    }

}
