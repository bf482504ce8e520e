/*
 * Hosts three tabs (area, share and set) that swap fragments in one content area, with the title
 * following the chosen tab. A tab click only records tabPosition and calls switchFragment. When an
 * upload is due, the swap waits for the PublicOperation upload callback, so tabPosition is read
 * later by switchDiffFragment. Each resume may ask the server whether new project data exists. A
 * positive answer lights the red dot on the set tab and offers to restart at ChoseProjectActivity.
 * The back key asks before quitting and uploads pending data first when PublicManager reports it
 * is needed.
 */
package com.ixvizo.eu.aty;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuFragmentActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.fragment.AreaFragment;
import com.ixvizo.eu.fragment.SetFragment;
import com.ixvizo.eu.fragment.ShareFragment;
import com.ixvizo.eu.mode.DeviceOperation;
import com.ixvizo.eu.mode.PublicOperation;
import com.ixvizo.eu.util.UploadData;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.application.BLEApplication;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;
import com.renvinix.znlib.common.ActivityStackControlUtil;
import com.renvinix.znlib.common.MyToast;

import org.json.JSONObject;

public class ProjectActivity extends BaseEuFragmentActivity {
    private Button areaBtn ;
    private Button shareBtn ;
    private TextView setBtn;
    private RelativeLayout setLayout;
    private Fragment areaFragment ;
    private Fragment shareFragment ;
    private Fragment setFragment ;
    /**
     * Holds 0 for area, 1 for share and 2 for set. Any other value makes switchDiffFragment do
     * nothing.
     */
    private int tabPosition = 0;//tab标志
    private String projectName ;
    private ImageView setRedImg;//tabbar set按钮红点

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
        areaBtn = (Button) findViewById(R.id.project_area);
        shareBtn = (Button) findViewById(R.id.project_share);
        setBtn = (TextView) findViewById(R.id.project_set);
        setLayout = (RelativeLayout) findViewById(R.id.project_set_layout);
        setRedImg = (ImageView) findViewById(R.id.project_set_read_circle_img);
        areaBtn.setSelected(true);
    }
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("jas"," ProjectActivity onResume"+UploadData.isConnectIsHasDataDownload(System.currentTimeMillis()));
        // The check timestamp is written before the request is sent, so it is recorded whether the
        // request later succeeds or fails.
        if(UploadData.isConnectIsHasDataDownload(System.currentTimeMillis())){
            UploadData.connectIsCheckDataDownloadTimeStamp = System.currentTimeMillis();
            isHasDataDownload();
        }
    }

    @Override
    public void initData() {
        super.initData();
        LogUtils.d("jas","进入ProjectActivity");
        // The name comes from PublicManager. The "projectName" extra that ProjectSwitchActivity
        // puts in its bundle is not read here.
        projectName= new PublicManager().GET_CURRENT_PROJECT_NAME();
        areaFragment = new AreaFragment();
        // Uses shareBtn, which is only assigned in initView, so initView must have run before
        // this.
        shareBtn.setVisibility(View.VISIBLE);
        shareFragment = new ShareFragment();
        setFragment = new SetFragment();
        // The area tab is shown first, which matches areaBtn being marked selected in initView.
        switchDiffFragmentContent(areaFragment, R.id.project_content, R.id.project_area, false);
    }

    @Override
    public void initEvent() {
        //跳转到地区界面
        areaBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each listener only sets the target index. The actual swap may happen after an
                // asynchronous upload finishes.
                tabPosition = 0;
                switchFragment();
            }
        });
        //跳转到分享界面
        shareBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tabPosition = 1;
                switchFragment();
            }
        });
        //跳转到设置界面
        setLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tabPosition = 2;
                switchFragment();
            }
        });
    }
    /**
     * tab切换fragment
     */
    private void switchFragment(){
        // When UploadData.isUpload is true for the current time, the swap is deferred to the
        // upload callback, which switches on both success and failure. Otherwise the swap happens
        // at once.
        if(UploadData.isUpload(System.currentTimeMillis())){
            //上传数据并切换页面
            upLoadData(false);
        }else{
            //直接切换页面
            switchDiffFragment();
        }
    }

    /**
     * 切换fragment
     */
    private void switchDiffFragment(){
        // Each branch sets the title and the selected state of all three tab views, so exactly one
        // tab looks selected. It then places that tab's fragment in project_content.
        if(this.tabPosition == 0){
            setTitle(projectName);
            areaBtn.setSelected(true);
            shareBtn.setSelected(false);
            setBtn.setSelected(false);
            switchDiffFragmentContent(areaFragment, R.id.project_content, R.id.project_area,true);
        }else if(this.tabPosition == 1){
            setTitle(getString(R.string.share));
            areaBtn.setSelected(false);
            shareBtn.setSelected(true);
            setBtn.setSelected(false);
            switchDiffFragmentContent(shareFragment, R.id.project_content, R.id.project_share,true);
        }else if(this.tabPosition == 2){
            setTitle(getString(R.string.btn_set_tab));
            areaBtn.setSelected(false);
            shareBtn.setSelected(false);
            setBtn.setSelected(true);
            switchDiffFragmentContent(setFragment, R.id.project_content, R.id.project_set,true);
        }
    }

    @Override
    public void dataChangeHander(int tag, Bundle b) {
        super.dataChangeHander(tag, b);
        switch (tag){
            // Tag 10 re-reads the project name from PublicManager, because the cached projectName
            // is what the area tab uses for its title.
            case 10://修改项目名称成功
                projectName = new PublicManager().GET_CURRENT_PROJECT_NAME();
                setTitle(projectName);
                break;
        }
    }
    /**
     * 上传数据
     * @param isQuitApp 上传完数据后是否退出app
     */
    private void upLoadData(final boolean isQuitApp){
        // Request code 0 is passed through as is. With isQuitApp true the app quits after a
        // successful upload.
        new PublicOperation().upLoadData(this, 0, new PublicOperation.UploadDataCallback() {
            @Override
            public void onSuccess() {
                if(isQuitApp){
                    quitApp();
                }else{
                    switchDiffFragment();
                }
            }

            @Override
            public void onFail() {
                // On failure the app does not quit, even when isQuitApp is true. It stores the
                // failure time in UploadData.timeStamp and shows the tab in tabPosition.
                UploadData.timeStamp = System.currentTimeMillis();
                switchDiffFragment();
            }

            @Override
            public void logoutAnyway() {
                // Ends the app whatever isQuitApp says.
                quitApp();
            }
        });
    }
    /**
     * 判断有没有新的数据
     */
    public void isHasDataDownload() {
        LogUtils.d("jas","isHasDataDownload()");
        // A success response lights the red dot and opens a one-button dialog. A failure response
        // clears the dot.
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().IHAS_DATA_TO_DOWNLOAD(callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject obj, String msg) {
                LogUtils.d("jas","ProjectActivity------成功");
                isShowSetRedImg(true);
                CommonDialog dialog = new CommonDialog(ProjectActivity.this,
                        R.string.tip_cloud_has_new_data, R.string.ok);
                dialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                        isShowSetRedImg(false);
                        // Pressing OK clears the dot and restarts at ChoseProjectActivity with the
                        // task cleared, so back cannot return to this screen.
                        forward(ChoseProjectActivity.class,null,Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                });

                dialog.createDialog().show();
            }

            @Override
            public void fail(int code, String msg) {
                LogUtils.d("jas","ProjectActivity------失败");
                isShowSetRedImg(false);
            }
        }, false);
    }

    /**
     * 是否显示set fragment 红点
     */
    public void isShowSetRedImg(boolean isHasDataDownload){
        // Creates the fragment if it is still null, so the flag can be pushed even before initData
        // has built it.
        if(setFragment == null){
            setFragment = new SetFragment();
        }
        if(isHasDataDownload){
            // The static DeviceOperation flag is kept in step with the dot's visibility in both
            // branches.
            DeviceOperation.isHasDataDownload = true;
            setRedImg.setVisibility(View.VISIBLE);
            ((SetFragment)setFragment).setShowRedCircle(true);
        }else{
            DeviceOperation.isHasDataDownload = false;
            setRedImg.setVisibility(View.GONE);
            ((SetFragment)setFragment).setShowRedCircle(false);

        }
    }

    private void ble() {
        if (!getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE)) {
            MyToast.showShort(getString(R.string.not_support_bluetooth));
            finish();
        }
        if (BLEApplication.BLEadapter == null
                || !BLEApplication.BLEadapter.isEnabled()) {
            Intent enableBtIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down event opens the dialog, so holding back does not stack dialogs.
        // Returning true stops the default back handling from closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            new CommonDialog(this, R.string.dialog_quit_app_warn, R.string.yes, R.string.no).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                @Override
                public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                    // Pending data is uploaded with isQuitApp true, so the app quits after the
                    // upload succeeds.
                    if (new PublicManager().GET_IS_DATA_NEED_UPDATE()) {
                        upLoadData(true);
                    }else{
                        quitApp();
                    }
                }
            }).createDialog().show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 保证项目退出
     */
    private void quitApp(){
        // Finishes the activities that ActivityStackControlUtil tracks, then this one, then ends
        // the process with System.exit(0).
        ActivityStackControlUtil.finishProgram();
        finish();
        System.exit(0);
    }
}
