/*
 * Shows one project's screen as three tabs (area, share, settings) that swap fragments into
 * project_content and set the title and selected tab to match. Permissions are checked on every
 * start and the cloud is polled for newer data on resume, with a red dot and a dialog when newer
 * data exists. A tab switch may first upload local data through PublicOperation and then switches
 * from the upload callback. The back key asks before quitting and uploads first when PublicManager
 * reports pending changes.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuFragmentActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.fragment.AreaFragment;
import com.ixvizo.eu.privateSystem.fragment.SetFragment;
import com.ixvizo.eu.privateSystem.fragment.ShareFragment;
import com.ixvizo.eu.privateSystem.mode.DeviceOperation;
import com.ixvizo.eu.privateSystem.mode.PublicOperation;
import com.ixvizo.eu.privateSystem.util.UploadData;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.eu.privateSystem.view.dialog.DialogNotify;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PermissionsUtils;
import com.renvinix.znlib.common.ActivityStackControlUtil;
import com.renvinix.znlib.common.MyToast;

import org.json.JSONObject;

public class ProjectActivity extends BaseEuFragmentActivity {

    private RelativeLayout setLayout;
    private Button areaBtn, shareBtn;
    private TextView setBtn;
    private ImageView setRedImg;

    /**
     * Created once in initData and reused on every tab switch; setFragment may also be created
     * earlier by isShowSetRedImg, which replaces it when it is null.
     */
    private Fragment areaFragment, shareFragment, setFragment;

    /**
     * 0 is area, 1 share, 2 settings. A click stores it before switchFragment, and
     * switchDiffFragment reads it later, possibly only after an upload finishes.
     */
    private int tabPosition = 0;

    /**
     * Read from PublicManager in initData and again on PROJECT_NAME_REFRESH, so the area tab's
     * title follows renames.
     */
    private String projectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initTitleBar() {
        setTitle(projectName);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_project);

        areaBtn = findViewById(R.id.project_area);
        shareBtn = findViewById(R.id.project_share);
        setBtn = findViewById(R.id.project_set);
        setLayout = findViewById(R.id.project_set_layout);
        setRedImg = findViewById(R.id.project_set_read_circle_img);
        // Marks the area tab as selected up front, which matches initData showing areaFragment
        // first.
        areaBtn.setSelected(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtils.d("jas"," ProjectActivity onResume"+UploadData.isConnectIsHasDataDownload(System.currentTimeMillis()));
        // Runs on every return to the foreground; UploadData.isConnectIsHasDataDownload decides
        // whether a check is actually sent.
        checkDownload();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so a user who denied a permission is asked again each time the
        // screen comes back.
        checkPermission();
    }

    private void checkDownload() {
        // The time is stored in connectIsCheckDataDownloadTimeStamp before the request is sent,
        // whatever the request's outcome.
        if (UploadData.isConnectIsHasDataDownload(System.currentTimeMillis())) {
            UploadData.connectIsCheckDataDownloadTimeStamp = System.currentTimeMillis();
            isHasDataDownload();
        }
    }

    private void checkPermission() {
        // Missing any one of the three permissions is enough to start the full request.
        if((checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) ||
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ){
            requestPermissions();
        }
    }




    /**
     * The dialog cannot be cancelled or dismissed by touching outside it, and both of its buttons
     * run requestPermissions again.
     */
    private void showPermissionNotify() {
        DialogNotify dialog = new DialogNotify.Builder(this).setTitle((String)getText(R.string.location_permission_explain)).setDesc((String)getText(R.string.location_permission_desc)).setLeftBtn(R.string.location_agree, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermissions();
            }
        }).setRightBtn(R.string.location_refuse, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermissions();
            }
        }).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void requestPermissions() {
        // The list depends on the API level. For example, API 30 uses PERMISSIONS and API 31 or
        // later uses PERMISSIONS_S.
        PermissionsUtils.checkPermissions(Build.VERSION.SDK_INT < 31 ?PermissionsUtils.PERMISSIONS:PermissionsUtils.PERMISSIONS_S, this, new PermissionsUtils.Callback() {
            @Override
            public void success() {
                LogUtils.d("ProjectActivity", "权限申请成功");

            }

            @Override
            public void fail() {
                Log.d("=====>", "no permission");
                // The rationale is checked for the permission that fits the chosen list: coarse
                // location below API 31, BLUETOOTH_SCAN from 31. When Android reports no
                // rationale, nothing more is shown.
                if (ActivityCompat.shouldShowRequestPermissionRationale(ProjectActivity.this, Build.VERSION.SDK_INT < 31 ?Manifest.permission.ACCESS_COARSE_LOCATION:Manifest.permission.BLUETOOTH_SCAN)){
                    showPermissionNotify();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        LogUtils.d("jas", "进入ProjectActivity");

        PublicManager publicManager = new PublicManager();
        // A fresh PublicManager supplies the current project's name. initData runs the tab setup,
        // so this is where the first title value comes from.
        projectName = publicManager.GET_CURRENT_PROJECT_NAME();

        areaFragment = new AreaFragment();
        shareBtn.setVisibility(View.VISIBLE);
        shareFragment = new ShareFragment();
        setFragment = new SetFragment();

        // Shows the area tab at start. Tab switches call the same method with true instead of
        // false as the last argument.
        switchDiffFragmentContent(areaFragment, R.id.project_content, R.id.project_area, false);
    }

    @Override
    public void initEvent() {

        areaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabPosition = 0;
                switchFragment();
            }
        });


        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabPosition = 1;
                switchFragment();
            }
        });

        setLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabPosition = 2;
                switchFragment();
            }
        });
    }


    private void switchFragment() {
        // When UploadData.isUpload(now) is true, the switch is deferred to upLoadData's callbacks.
        // Otherwise the tab changes at once.
        if (UploadData.isUpload(System.currentTimeMillis())) {
            upLoadData(false);
        } else {
            switchDiffFragment();
        }
    }

    private void switchDiffFragment() {
        // Each branch sets the title, the selected state of all three tab views, and the content
        // fragment together. A tabPosition outside 0–2 changes nothing.
        if (tabPosition == 0) {
            setTitle(projectName);
            areaBtn.setSelected(true);
            shareBtn.setSelected(false);
            setBtn.setSelected(false);
            switchDiffFragmentContent(areaFragment, R.id.project_content, R.id.project_area, true);

        } else if (tabPosition == 1) {
            setTitle(getString(R.string.share));
            areaBtn.setSelected(false);
            shareBtn.setSelected(true);
            setBtn.setSelected(false);
            switchDiffFragmentContent(shareFragment, R.id.project_content, R.id.project_share, true);
        } else if (tabPosition == 2) {
            setTitle(getString(R.string.btn_set_tab));
            areaBtn.setSelected(false);
            shareBtn.setSelected(false);
            setBtn.setSelected(true);
            switchDiffFragmentContent(setFragment, R.id.project_content, R.id.project_set, true);
        }
    }

    @Override
    public void dataChangeHander(int tag, Bundle bundle) {
        super.dataChangeHander(tag, bundle);
        // Reloads the name from PublicManager rather than from the bundle and updates the title,
        // even if another tab is showing.
        if (tag == BroadTag.PROJECT_NAME_REFRESH) {
            PublicManager publicManager = new PublicManager();
            projectName = publicManager.GET_CURRENT_PROJECT_NAME();
            setTitle(projectName);
        }
    }

    private void upLoadData(final boolean isQuitApp) {
        // With isQuitApp true, a successful upload quits; with false it shows the tab stored in
        // tabPosition. On failure, UploadData.timeStamp is set to now and the tab is shown,
        // whatever isQuitApp was. logoutAnyway always quits.
        PublicOperation operation = new PublicOperation();
        operation.upLoadData(this, 0, new PublicOperation.UploadDataCallback() {
            @Override
            public void onSuccess() {
                if (isQuitApp) {
                    quitApp();
                } else {
                    switchDiffFragment();
                }
            }

            @Override
            public void onFail() {
                UploadData.timeStamp = System.currentTimeMillis();
                switchDiffFragment();
            }

            @Override
            public void logoutAnyway() {
                quitApp();
            }
        });
    }

    /**
     * 扫描新的数据的
     */
    public void isHasDataDownload() {
        // Sends IHAS_DATA_TO_DOWNLOAD through sendHttp, passing false as the last argument. A
        // success shows the red dot and a dialog. Its button clears the dot and restarts the app
        // at ChoseProjectActivity in a new, cleared task. A failure hides the dot.
        LogUtils.d("jas", "isHasDataDownload()");

        sendHttp(new RunAction() {
                     @Override
                     public void run(CmdMsgCallback cmdMsgCb) throws Exception {
                         PublicManager publicManager = new PublicManager();
                         publicManager.IHAS_DATA_TO_DOWNLOAD(cmdMsgCb);
                     }
                 },
                new AppCmdCallback.CallHttp() {
                    @Override
                    public void success(JSONObject result, String message) {
                        LogUtils.d("jas", "ProjectActivity------" + "成功");
                        isShowSetRedImg(true);
                        new CommonDialog(ProjectActivity.this, R.string.tip_cloud_has_new_data, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String popupId, DialogInterface dialog, int which) {
                                isShowSetRedImg(false);
                                forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            }
                        }).createDialog().show();
                    }

                    @Override
                    public void fail(int status, String message) {
                        LogUtils.d("jas", "ProjectActivity------" + "失败");
                        isShowSetRedImg(false);
                    }
                }, false
        );
    }

    /**
     * 是否显示红点
     *
     * @param isHasTimeToDownload 是否显示
     */
    public void isShowSetRedImg(boolean isHasTimeToDownload) {
        // The null guard lets this run before initData has created setFragment.
        if (setFragment == null) {
            setFragment = new SetFragment();
        }
        // The static DeviceOperation flag, the tab's red dot and SetFragment's own red circle are
        // always set together, so all three agree.
        if (isHasTimeToDownload) {
            DeviceOperation.isHasDataDownload = true;
            setRedImg.setVisibility(View.VISIBLE);
            ((SetFragment) setFragment).setShowRedCircle(true);
        } else {
            DeviceOperation.isHasDataDownload = false;
            setRedImg.setVisibility(View.GONE);
            ((SetFragment) setFragment).setShowRedCircle(false);
        }
    }

    private void ble() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            MyToast.showShort(
                    getString(R.string.not_support_bluetooth));
            finish();
        }

        if (BleApplication.BLEadapter == null || !BleApplication.BLEadapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, 1);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled, so holding the key does not stack dialogs.
        // Returning true keeps the activity from closing by default.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            new CommonDialog(ProjectActivity.this, R.string.dialog_quit_app_warn, R.string.yes, R.string.no).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                @Override
                public void dialogLeftBtnListener(String popupId, DialogInterface dialog, int which) {
                    PublicManager publicManager = new PublicManager();
                    // When PublicManager reports unsent changes, the upload runs with isQuitApp
                    // true and quits from its callback. Otherwise the app quits at once.
                    if (publicManager.GET_IS_DATA_NEED_UPDATE()) {
                        upLoadData(true);
                    } else {
                        quitApp();
                    }
                }
            }).createDialog().show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void quitApp() {
        // Finishes every activity on the stack, then this one, then ends the process with
        // System.exit(0).
        ActivityStackControlUtil.finishProgram();
        finish();
        System.exit(0);
    }
}
