/*
 * Loads projects that run without a gateway. The loading methods first download basic data through
 * BusinessManager, then download project or share-user data, open the next screen through
 * OPAPPLoad and report to an RNCallBack. Startup splits by user type into a share-user path and a
 * manager path. The opcode_gen preference written by OPProjectNativeLoad gates uploading and the
 * foreground check. Clearing opcode after a failed project download makes a later upload skip the
 * network.
 */
package com.ixvizo.eu.gatewaySystem.ixvizo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.RNCallBack;
import com.ixvizo.eu.privateSystem.aty.ChoseProjectActivity;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.manger.VersionManager;
import com.ixvizo.sdk.model.Project;
import com.ixvizo.sdk.model.User;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

import org.json.JSONObject;

/**
 * 无网关项目加载
 */
public class OPWithOutGatewayProjectLoad {

    private static final String TAG = OPWithOutGatewayProjectLoad.class.getSimpleName();


    /**
     * APP启动加载项目（分享码、密码进来的）
     */
    public static void appStartWithCallBack(Activity activity, RNCallBack rnCallBack){
        // Share users pass an empty code, so the saved share code is used; any other user type
        // takes the manager path.
        if (new PublicManager().GET_USER_TYPE() == User.TYPE_USER) {
            //分享用户
            selectUserProjectWithCode(activity, "", rnCallBack);
        } else {
            //管理用户
            loadManagerMainVCWithCallBack(activity, rnCallBack);
        }
    }


    /**
     * 下载基础数据后进入项目界面或选择项目界面
     */
    private  static void loadManagerMainVCWithCallBack(final Activity activity, RNCallBack rnCallBack){
        BusinessManager.getInstance().downLoadBasicData(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject json, String msg) {
                LogUtils.d(TAG, "下载基础数据成功");
                //如果选择项目则加载主界面
                if (new PublicManager().IS_PROJECT_CHOOSE()) {
                    OPAPPLoad.to1PageProject(activity);
                } else {
                    OPAPPLoad.to2PageShowSelectProjectVC(activity);
                }
                rnCallBack.onSuccess(json,msg);
                // The calling activity is finished after the next screen starts and the callback
                // has run, so activity must not be null here, even though to1PageProject accepts
                // null.
                activity.finish();
            }

            @Override
            public void onFail(int errorcode, String msg) {
                LogUtils.d(TAG, "下载基础数据失败");
                rnCallBack.onFail(errorcode,msg);
            }
        });
    }

    /**
     * 1.下载基础数据
     * 2.创建一个Project
     * 3.下载Project数据
     *
     */
    public static void selectProjectWithProjectCode(String projectCode,String projectName,String projectPwd,final RNCallBack rnCallBack){
        LogUtils.d(TAG, "选择项目");

        BusinessManager.getInstance().downLoadBasicData(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject json, String msg) {
                LogUtils.d(TAG, "下载基础数据成功");
                // VersionManager is initialised only after basic data has arrived and before the
                // project is chosen.
                VersionManager.getInstance().init();

                Project selectProject = new Project();
                selectProject.setOpCode(projectCode);
                selectProject.setOpName(projectName);
                selectProject.setOpPwd(projectPwd);
                // CHOOSE runs before downLoadProjectData is called, so whatever it stores for this
                // code, name and password is in place when the project download starts.
                selectProject.CHOOSE();

                BusinessManager.getInstance().downLoadProjectData(false, new IHttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject json, String msg) {
                        LogUtils.d(TAG, "下载项目数据成功");
                        rnCallBack.onSuccess(json,msg);
                    }

                    @Override
                    public void onFail(int errorcode, String msg) {
                        LogUtils.d(TAG, "下载项目数据失败"+"code:"+errorcode+"  msg:"+msg);
                        // A failed project download clears the saved name, code, download marker
                        // and password. uploadLastProjectWithCompletion then finds an empty opcode
                        // and skips uploading.
                        SPUtils.put("op_name", "");
                        SPUtils.put("opcode", "");
                        SPUtils.put("opcode_download_success", "");
                        SPUtils.put("newpwd", "");
                        rnCallBack.onFail(errorcode,msg);
                    }
                });
            }

            @Override
            public void onFail(int errorcode, String msg) {
                LogUtils.d(TAG, "下载基础数据失败");
                rnCallBack.onFail(errorcode,msg);

            }
        });
    }

    /**
     * 上传最后一个项目的数据
     *
     * gatewayCode 为1时才上传
     */
    public static void uploadLastProjectWithCompletion(final Activity activity, final RNCallBack rnCallBack){

        // opcode_gen defaults to 2, which is handled like a gateway project: nothing is uploaded
        // and success is reported with a null JSON object.
        int gatewayCode = (Integer)SPUtils.get("opcode_gen",2);

        LogUtils.d(TAG, "gatewayCode:"+gatewayCode);
        if (gatewayCode == 1){
            String opcode = (String)SPUtils.get("opcode", "");
            // Example: with opcode_gen 1 and an empty opcode, success is reported without
            // contacting the server; with opcode "P1", updateAllDatas runs and its result is
            // forwarded.
            if (TextUtils.isEmpty(opcode)){
                LogUtils.d(TAG, "无 OpCode 直接上传数据成功");
                rnCallBack.onSuccess(null,"");
            }else {
                BusinessManager.getInstance().updateAllDatas(new IHttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject json, String msg) {
                        LogUtils.d(TAG, "上传数据成功");
                        rnCallBack.onSuccess(json,msg);

                    }

                    @Override
                    public void onFail(int errorcode, String msg) {
                        LogUtils.d(TAG, "上传数据失败");
                        rnCallBack.onFail(errorcode,msg);
                    }
                });
            }
        }else{
            rnCallBack.onSuccess(null,"");
        }

    }


    /**
     * 选择分享用户项目
     *
     * 下载基础数据后，用分享码下载user数据
     * code 为空时使用当前保存的分享码
     */
    public static void selectUserProjectWithCode(final Activity activity, final String code, final RNCallBack rnCallBack){

        BusinessManager.getInstance().downLoadBasicData(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject json, String msg) {
                LogUtils.d(TAG, "下载基础数据成功");
                final String now_share_code;
                // An empty or null code falls back to GET_NOW_SHARE_CODE.
                if (TextUtils.isEmpty(code)) {
                    now_share_code = new PublicManager().GET_NOW_SHARE_CODE();
                } else {
                    now_share_code = code;
                }
                // If there is still no share code, the login page opens and the callback fails
                // with -1, and the activity is not finished.
                if (TextUtils.isEmpty(now_share_code)){
                    LogUtils.d(TAG, "分享码为空");
                    OPAPPLoad.to2PageShowLoginVC(activity);
                    rnCallBack.onFail(-1,"分享码为空");
                }else {
                    new PublicManager().ISEND_DOWNLOAD_USER_DATA(now_share_code, new IHttpCallBack() {
                        @Override
                        public void onSuccess(JSONObject json, String msg) {
                            LogUtils.d(TAG, "下载user数据成功");
                            // The code that worked is saved as now_share before the user area
                            // opens and the activity is finished.
                            SPUtils.put("now_share", now_share_code);
                            OPAPPLoad.to1PageUserArea(activity);
                            rnCallBack.onSuccess(json,msg);
                            activity.finish();
                        }

                        @Override
                        public void onFail(int errorcode, String msg) {
                            LogUtils.d(TAG, "下载user数据失败");
                            rnCallBack.onFail(errorcode,msg);
                        }
                    });
                }
            }

            @Override
            public void onFail(int errorcode, String msg) {
                LogUtils.d(TAG, "下载基础数据失败");
                rnCallBack.onFail(errorcode,msg);
            }
        });

    }


    /**
     * APP进入前台时调用
     *
     * 云端有新数据时提示
     */
    public static void appDidBecomeActive(final Activity mActivity){
        int opcode_gen = (Integer) SPUtils.get("opcode_gen", 2);
        // Only projects loaded without a gateway (opcode_gen 1) check for new cloud data; the
        // default of 2 skips the check.
        if (opcode_gen == 1){
            new PublicManager().IHAS_DATA_TO_DOWNLOAD(new IHttpCallBack() {
                @Override
                public void onSuccess(JSONObject json, String msg) {
                    // Any successful check shows the dialog, on the UI thread. A failed check does nothing.
                    mActivity.runOnUiThread(() -> {
                        CommonDialog dialog = new CommonDialog(mActivity, R.string.tip_cloud_has_new_data,R.string.ok);
                        dialog.setOnLeftClickListener((dialog1, which, index) -> {
                            Intent intent = new Intent(mActivity, ChoseProjectActivity.class);
                            // Confirming the dialog clears the task and opens the project chooser.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mActivity.startActivity(intent);
                        }).createDialog().show();
                    });
                }

                @Override
                public void onFail(int errorcode, String msg) {

                }
            });

        }
    }




    /**
     * 删除该项目所有数据
     */
    public static void delProjectWithOPCode(String opcode,final RNCallBack rnCallBack){
        Project selectProject = new Project();
        selectProject.setOpCode(opcode);
        // Only the opcode is set on the Project before DELETE, and the result is passed straight
        // to the callback.
        selectProject.DELETE(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject json, String msg) {
                rnCallBack.onSuccess(json,msg);
            }

            @Override
            public void onFail(int errorcode, String msg) {
                rnCallBack.onFail(errorcode,msg);
            }
        });

    }

}
