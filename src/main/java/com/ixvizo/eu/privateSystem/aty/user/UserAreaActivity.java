/*
 * Lists the user's rooms from PublicManager and lets each room be opened or switched on and off as
 * a group. The title bar offers a QR scan, which downloads a user's data and then restarts this
 * screen, and a logout, which clears stored login data and opens the login screen in a fresh task.
 * On each onStart it checks permissions and may request them again, with a rationale dialog when
 * the system asks for one. Commands go through sendCmd and HTTP calls through sendHttp, and
 * failures show dialogs chosen by result code. A back press asks before ending the whole app.
 */
package com.ixvizo.eu.privateSystem.aty.user;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.login.OPGen2LoginActivity;
import com.ixvizo.eu.common.util.AppUtils;
import com.ixvizo.eu.privateSystem.adapter.AreaAdapter;
import com.ixvizo.eu.privateSystem.aty.BaseRecyclerViewActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.Cons;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.eu.privateSystem.view.dialog.DialogNotify;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PermissionsUtils;
import com.ixvizo.sdk.util.SPUtils;
import com.renvinix.znlib.common.ActivityStackControlUtil;
import com.renvinix.znlib.common.MyToast;
import com.renvinix.znlib.view_activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserAreaActivity extends BaseRecyclerViewActivity {
    private AreaAdapter adapter;
    /**
     * Passed to the adapter in initView and refilled in place by refreshList, never reassigned,
     * with notifyDataSetChanged after each refill.
     */
    private List<Room> areaList = new ArrayList<>();

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.area));
        setLeftButtonClick(getString(R.string.scan), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //服务器连接断开
                new PublicManager().LOGOUT();
                // Opens the scanner with its prompt, title and album label; the result comes back
                // through onActivityResult under Cons.QR_CODE.
                Intent intent = new Intent(context, CaptureActivity.class);
                intent.putExtra("scanDesc", R.string.scan_desc);
                intent.putExtra("title", getString(R.string.scan));
                intent.putExtra("album", getString(R.string.album));
                startActivityForResult(intent, Cons.QR_CODE);
            }
        });
        setRightButtonClick(getString(R.string.logout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonDialog(UserAreaActivity.this, R.string.tip_confirm_exit, R.string.yes, R.string.no)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String text, DialogInterface dialog, int which) {
                                // Logout ends the session, removes the stored token and user id,
                                // clears async storage through AppUtils and then opens the login
                                // screen.
                                new PublicManager().LOGOUT();
                                SPUtils.remove("smartHome_login_token");
                                SPUtils.remove("smartHome_user_uCloudId");
                                AppUtils.clearRNAsyncStorage(UserAreaActivity.this);
                                Intent intent = new Intent(context, OPGen2LoginActivity.class);
                                // CLEAR_TASK together with NEW_TASK removes every activity of the
                                // task, so back from the login screen cannot return here.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                            }
                        }).createDialog().show();
            }
        });

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_base_recyclerview_and_btn);
        super.initView();
        adapter = new AreaAdapter(context, areaList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Rooms are loaded once here; later reloads come through recyclerViewRefresh.
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * onStart runs each time the activity becomes visible, so permissions are checked again after
     * returning from other screens or from settings.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //动态申请权限
        checkPermission();
    }

    /**
     * Checks only coarse location and external storage read and write; if any of the three is
     * missing, it requests the full SDK-dependent set from PermissionsUtils.
     */
    private void checkPermission() {
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions();
        }
    }

    private void requestPermissions() {
        String[] permissions;
        // API 31 is Android 12, which uses the PERMISSIONS_S list; lower versions use PERMISSIONS.
        if (Build.VERSION.SDK_INT < 31) {
            permissions = PermissionsUtils.PERMISSIONS;
        } else {
            permissions = PermissionsUtils.PERMISSIONS_S;
        }
        PermissionsUtils.checkPermissions(permissions, this, new PermissionsUtils.Callback() {
            @Override
            public void success() {
                LogUtils.d("ProjectActivity", "权限申请成功");
            }

            @Override
            public void fail() {
                Log.d("=====>", "no permission");
                // The rationale dialog appears only when the system says to explain the probe
                // permission: coarse location below API 31, BLUETOOTH_SCAN from 31 on. After a
                // denial with "don't ask again" this returns false, so nothing is shown.
                if (ActivityCompat.shouldShowRequestPermissionRationale(UserAreaActivity.this,
                        Build.VERSION.SDK_INT < 31 ? Manifest.permission.ACCESS_COARSE_LOCATION : Manifest.permission.BLUETOOTH_SCAN)) {
                    showPermissionNotify();
                }
            }
        });
    }

    private void showPermissionNotify() {
        // Both buttons run requestPermissions again, so refusing here still leads to another
        // request. The dialog cannot be closed by back or by touching outside, so one of the
        // buttons must be chosen.
        DialogNotify mDialog = new DialogNotify.Builder(this)
                .setTitle((String) getText(R.string.location_permission_explain))
                .setDesc((String) getText(R.string.location_permission_desc))
                .setLeftBtn(R.string.location_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions();
                    }
                }).setRightBtn(R.string.location_refuse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions();
                    }
                })
                .create();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        adapter.setAdapterListener(new AreaAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                // CHOOSE is called on the tapped room before UserSceneActivity opens.
                areaList.get(position).CHOOSE();
                forward(UserSceneActivity.class);
            }

            @Override
            public void setOnOnClickListener(View view, int position) {
                // The room's group number addresses the command; the on and off handlers differ
                // only in the flag passed.
                int gpNo = areaList.get(position).getGpNo();
                itemOnOrOff(gpNo, true);
            }

            @Override
            public void setOnOffClickListener(View view, int position) {
                int gpNo = areaList.get(position).getGpNo();
                itemOnOrOff(gpNo, false);
            }
        });
    }

    /**
     * Sends the connect-device-detail command; a failure shows the dialog for its code, and
     * success does nothing.
     */
    private void connectDeviceDetail() {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_CONNECT_DEVICE_DETAIL(callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void fail(int code, String msg, List<?> list) {
                cmdFailDialog(code);
            }

            @Override
            public void success(int type, String msg, List<?> list) {
            }
        });
    }

    /**
     * gpNo and bIsON are captured by the RunAction, so the command uses this call's values. A
     * failure shows cmdFailDialog with the result code; success leaves the list unchanged.
     */
    private void itemOnOrOff(int gpNo, boolean bIsON) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GROUP_ON_OFF(gpNo, bIsON, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void fail(int code, String msg, List<?> list) {
                cmdFailDialog(code);
            }

            @Override
            public void success(int type, String msg, List<?> list) {
            }
        });
    }

    /**
     * Replaces the rooms with a fresh GET_ROOMLIST result, shows the no_room text when it is
     * empty, redraws the list and ends the refresh indicator. For example, 3 rooms give
     * isNoData(false, ...) and three rows, while 0 rooms give isNoData(true, ...).
     */
    private void refreshList() {
        if (areaList != null && areaList.size() > 0) {
            areaList.clear();
        }
        areaList.addAll(new PublicManager().GET_ROOMLIST());
        isNoData(!(areaList.size() > 0), getString(R.string.no_room));
        adapter.notifyDataSetChanged();
        stopRefresh();
    }

    @Override
    protected void recyclerViewRefresh() {
        refreshList();
    }

    /**
     * Downloads the data tied to the scanned code. On success a new UserAreaActivity opens and
     * this one finishes, so the new instance loads rooms again in its initData.
     */
    private void getUserAllBaseData(String qrCode) {
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().ISEND_DOWNLOAD_USER_DATA(qrCode, callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject response, String msg) {
                forward(UserAreaActivity.class);
                finish();
            }

            @Override
            public void fail(int code, String msg) {
                // The shared handlers go first; if either returns true, it has dealt with the code
                // and no further dialog is shown.
                if (isCommonHttpFailDialog(code)) return;
                if (IsNetErrorNormalDialog(code)) return;
                // Code 127 gets the disabled-QR text and any other code gets the general failure
                // text, each formatted with the code.
                String tip = code == 127 ? String.format(getString(R.string.tip_http_user_scan_disable_qr_code), code) : String.format(getString(R.string.tip_http_normal_failed), code);
                new CommonDialog(UserAreaActivity.this, tip, R.string.ok).createDialog().show();
            }
        }, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only QR results are handled here; every request still reaches super afterward.
        if (requestCode == Cons.QR_CODE) {
            if (resultCode == RESULT_OK) {
                // With RESULT_OK, an empty or missing "deviceinfo" extra shows scan_fail instead
                // of starting the download.
                String qrcode = data.getStringExtra("deviceinfo");
                if (!TextUtils.isEmpty(qrcode)) {
                    getUserAllBaseData(qrcode);
                } else {
                    MyToast.showShort(getString(R.string.scan_fail));
                }
            } else if (resultCode == 120) {
                // Result code 120 shows scan_problem; any other result besides OK shows nothing.
                MyToast.showShort(R.string.scan_problem);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is taken over; key repeats and other keys get the
        // default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK
                || event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        CommonDialog commonDialog = new CommonDialog(this, R.string.dialog_quit_app_warn, R.string.yes, R.string.no);
        commonDialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
            @Override
            public void dialogLeftBtnListener(String text, DialogInterface dialog, int which) {
                // On confirmation every activity tracked by ActivityStackControlUtil is finished
                // and System.exit(0) ends the process; choosing no leaves the app running.
                ActivityStackControlUtil.finishProgram();
                finish();
                System.exit(0);
            }
        });
        commonDialog.createDialog().show();
        // Returning true consumes the back press, so the activity is not closed while the dialog
        // is showing.
        return true;
    }
}
