/*
 * Lists the user's rooms from PublicManager and lets each be opened, switched on or switched off,
 * with title-bar buttons for scanning a QR code and for logging out. A scan result under request
 * code 101 downloads the user's data over HTTP and, on success, restarts this screen. Room
 * commands go through sendCmd and show cmdFailDialog when they fail, while the back key asks
 * before ending the whole program. The room list object is shared with the adapter for the
 * activity's life and is refilled in place.
 */
package com.ixvizo.eu.aty.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.AreaAdapter;
import com.ixvizo.eu.aty.BaseRecyclerViewActivity;
import com.ixvizo.eu.aty.SelectCharacterActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.renvinix.znlib.common.ActivityStackControlUtil;
import com.renvinix.znlib.common.MyToast;
import com.renvinix.znlib.view_activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserAreaActivity extends BaseRecyclerViewActivity {
    private AreaAdapter adapter;
    /**
     * The adapter receives this same list, so it must be cleared and refilled, never replaced.
     */
    private List<Room> areaList = new ArrayList<>();

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.area));
        setLeftButtonClick(getString(R.string.scan), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current login is ended before the scanner opens; the scan result then
                // downloads user data through getUserAllBaseData.
                new PublicManager().LOGOUT();

                //扫码
                Intent intent = new Intent(context, CaptureActivity.class);
                // scanDesc goes in as a string resource id, while title and album go in as already
                // resolved strings.
                intent.putExtra("scanDesc", R.string.scan_desc);
                intent.putExtra("title", getString(R.string.scan));
                intent.putExtra("album", getString(R.string.album));
                startActivityForResult(intent, 101);
            }
        });

        setRightButtonClick(getString(R.string.logout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog commonDialog =
                        new CommonDialog(UserAreaActivity.this, R.string.tip_confirm_exit, R.string.yes, R.string.no);
                commonDialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String tag, DialogInterface dialog, int which) {
                        new PublicManager().LOGOUT();
                        //还回人物选择
                        Intent intentSel = new Intent(context, SelectCharacterActivity.class);
                        // NEW_TASK with CLEAR_TASK drops every activity in the task, so going back
                        // from the character screen cannot return here.
                        intentSel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intentSel);
                        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    }
                });
                commonDialog.createDialog().show();
            }
        });

    }

    @Override
    public void initView() {
        // The layout is set before super.initView, and recyclerView is used as soon as that call
        // returns.
        setContentView(R.layout.activity_base_recyclerview_and_btn);
        super.initView();
        adapter = new AreaAdapter(context, areaList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        adapter.setAdapterListener(new AreaAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                // Positions index areaList directly, which holds because the adapter was built on
                // this same list; the room is chosen before the scene screen opens.
                areaList.get(position).CHOOSE();
                forward(UserSceneActivity.class);
            }
            @Override
            public void setOnOnClickListener(View view, int position) {
                // The room's group number selects what SEND_GROUP_ON_OFF switches, and isOn true
                // turns it on.
                int gpNo = areaList.get(position).getGpNo();
                itemOnOrOff(gpNo,true);

            }
            @Override
            public void setOnOffClickListener(View view, int position) {
                int gpNo = areaList.get(position).getGpNo();
                itemOnOrOff(gpNo,false);
            }
        });
    }
    /**
     * Success is ignored, while a failure code is shown through cmdFailDialog.
     */
    private void connectDeviceDetail(){
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_CONNECT_DEVICE_DETAIL(callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> data) {

            }

            @Override
            public void fail(int code, String msg, List<?> data) {
                cmdFailDialog(code);
            }
        });
    }
    /**
     * gpNo and isOn are final so the anonymous RunAction can use them when sendCmd runs it;
     * success needs no change on screen, and failure shows cmdFailDialog.
     */
    private void itemOnOrOff(final int gpNo,final boolean isOn){
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GROUP_ON_OFF(gpNo, isOn, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> data) {
            }

            @Override
            public void fail(int code, String msg, List<?> data) {
                cmdFailDialog(code);
            }
        });

    }


    private void refreshList() {
        //只要获取的RoomList，不用管拉取网络数据的success

        if (areaList != null && areaList.size() > 0) {
            areaList.clear();
        }
        areaList.addAll(new PublicManager().GET_ROOMLIST());

        // An empty list shows the no_room message; stopRefresh is reached on the first load and on
        // each pull refresh, since both come here.
        isNoData(!(areaList.size() > 0), getString(R.string.no_room));
        adapter.notifyDataSetChanged();
        stopRefresh();
    }

    @Override
    protected void recyclerViewRefresh() {
        refreshList();
    }
    
    private void getUserAllBaseData(final String qrCode){
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().ISEND_DOWNLOAD_USER_DATA(qrCode,callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject result, String desc) {
                // A fresh UserAreaActivity is opened and this one finished, so the new instance's
                // initData reloads the room list from PublicManager.
                forward(UserAreaActivity.class);
                finish();

            }

            @Override
            public void fail(int failCode, String msg) {

                // If either shared check returns true, the method stops without building its own
                // dialog.
                if(isCommonHttpFailDialog(failCode)){
                    return;
                }
                if (IsNetErrorNormalDialog(failCode)) {
                    return;
                }
                // code 127: the scanned QR code is disabled
                String dialogDesc;
                // Example: failCode 127 gives the disabled-QR text with 127 filled in, while
                // failCode 500 gives the general failure text with 500.
                if (failCode == 127) {
                    dialogDesc = String.format(getString(R.string.tip_http_user_scan_disable_qr_code), failCode);
                } else {
                    dialogDesc = String.format(getString(R.string.tip_http_normal_failed), failCode);
                }
                CommonDialog cda = new CommonDialog(UserAreaActivity.this, dialogDesc, R.string.ok);
                cda.createDialog().show();
            }

        },true);
    }
    

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK) {
                    // The scanner returns its text under deviceinfo; an empty or missing value
                    // shows scan_fail instead of starting a download.
                    String datas = data.getStringExtra("deviceinfo");
                    if(!TextUtils.isEmpty(datas)){
                        getUserAllBaseData(datas);
                    }else{
                        MyToast.showShort(getString(R.string.scan_fail));
                    }
                } else {
                    // Result code 120 from the scanner shows scan_problem; other results that are
                    // not OK, such as a cancel, show nothing.
                    if (resultCode == 120) {
                        MyToast.showShort(R.string.scan_problem);
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key opens the confirm dialog, so holding the key
        // does not stack dialogs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            CommonDialog commonDialog =
                    new CommonDialog(UserAreaActivity.this, R.string.dialog_quit_app_warn, R.string.yes, R.string.no);
            commonDialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                @Override
                public void dialogLeftBtnListener(String tag, DialogInterface dialog, int which) {
                    ActivityStackControlUtil.finishProgram();
                    finish();
                    System.exit(0);
                }
            });
            commonDialog.createDialog().show();
        }
        // Every back event returns true, repeats included, so the default back handling never
        // closes this screen; other keys go to super.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
