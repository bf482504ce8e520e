/*
 * Shows a list of devices whose add, remove or quit step failed, with a header line, a description
 * and two buttons whose actions subclasses supply. initView must run before initData, which needs
 * recyclerView, and initData before initEvent, which needs the adapter. initData picks the device
 * source from the "typeString" intent extra and fills baseBLEDevices, the list the adapter
 * displays. Deleting a row asks for confirmation, sends a DELETE command through sendCmd, and on
 * success removes the same index from devices and baseBLEDevices. On failure it shows a dialog
 * chosen by the fail code.
 */
package com.ixvizo.eu.aty;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.FailedAdapter;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.mode.DeviceOperation;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.util.RecyclerViewAndRefresh;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.util.StringFormatUtil;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseBLEDevice;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFailActivity extends BaseBroadcastProgressActivity {

    protected Context context;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView contentTxt;
    protected TextView descTxt;
    private Button leftBtn;
    protected Button rightBtn;

    protected FailedAdapter adapter;

    /**
     * devices and baseBLEDevices are read by the same row index in deleteDevice and delDevice, so
     * they must hold the same devices in the same order; outside the search909 type, initData and
     * retryFailToRefresh fill baseBLEDevices straight from devices.
     */
    protected List<BaseControlDevice> devices = new ArrayList<>();
    protected List<BridgeDevice> bridgeDevices = new ArrayList<>();
    /**
     * Handed to FailedAdapter; later code clears and refills it in place and then calls
     * notifyDataSetChanged.
     */
    protected List<BaseBLEDevice> baseBLEDevices = new ArrayList<>();

    protected Room room;
    protected BaseControlDevice device;
    /**
     * typeString, nameString and isEdit are read from intent extras in initData; isEdit comes from
     * the "isEditString" extra and is false when that extra is absent.
     */
    public String typeString;
    public String nameString;
    public boolean isEdit;

    @Override
    public void initView() {
        // The layout must be set before the findViewById lookups below, or they would find no
        // views.
        setContentView(R.layout.activity_failed);
        context = this;
        super.initView();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        contentTxt = (TextView) findViewById(R.id.fail_content);
        descTxt = (TextView) findViewById(R.id.fail_desc);
        leftBtn = (Button) findViewById(R.id.fail_left_btn);
        rightBtn = (Button) findViewById(R.id.fail_right_btn);


        // Passes false for the same pull-to-refresh and scroll-bar flags that
        // BaseRecyclerViewActivity passes from its fields.
        RecyclerViewAndRefresh.setRecyclerViewAndRefresh(this, recyclerView, swipeRefreshLayout, false, false);

    }

    @Override
    public void initData() {
        super.initData();

        // room and device feed setContent, which uses the room's area name and the device's name.
        room = new PublicManager().GET_CURRENT_ROOM();

        device = DeviceOperation.getDelOrAddOrQuitDevice();

        typeString = getIntent().getStringExtra("typeString");
        nameString = getIntent().getStringExtra("nameString");
        isEdit = getIntent().getBooleanExtra("isEditString", false);

        // Only "search909", compared without regard to case, reads from get909Devices; the second
        // branch and the else branch do the same thing, loading the failed devices into devices.
        if ("search909".equalsIgnoreCase(typeString)) {
            bridgeDevices = DeviceOperation.get909Devices();
            baseBLEDevices.addAll(bridgeDevices);
        } else if ("setsceneanddeletedevicesfail921".equalsIgnoreCase(typeString)) {
            devices = DeviceOperation.getDelOrQuitOrAddFailDevice();
            baseBLEDevices.addAll(devices);
        } else {
            devices = DeviceOperation.getDelOrQuitOrAddFailDevice();
            baseBLEDevices.addAll(devices);
        }

        // Created only after baseBLEDevices is filled, so the first layout already shows the
        // failed devices.
        adapter = new FailedAdapter(this, baseBLEDevices);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initEvent() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                left();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                right();
            }
        });

        // Both row callbacks pass the adapter position, which deleteDevice and onRestartDevice use
        // as an index into devices.
        adapter.setOnDeleteClickListener(new FailedAdapter.OnDeleteClickListener() {
            @Override
            public void onClick(View v, final int position) {
                deleteDevice(position);
            }
        });

        adapter.setOnReStartClickListener(new FailedAdapter.OnReStartClickListener() {
            @Override
            public void onClick(View v, final int position) {
                onRestartDevice(position);
            }
        });
    }

    protected abstract void left();

    protected abstract void right();

    /**
     * Does nothing by default; subclasses override it to restart the device at that row.
     */
    protected void onRestartDevice(final int position) {
    }

    /**
     * The confirmation text nests del_device_remind, formatted with the device name, inside
     * sure_warn. Only the left (yes) button starts the deletion; the right button just closes the
     * dialog.
     */
    protected void deleteDevice(final int position) {
        final BaseControlDevice delDevice = devices.get(position);
        String dialogDesc = String.format(getString(R.string.sure_warn), String.format(getString(R.string.del_device_remind), delDevice.getDeviceName()));
        new CommonDialog(context, delDevice.getDeviceName(), dialogDesc, R.string.yes, R.string.no)
                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                        delDevice(delDevice, position);
                    }
                }).createDialog().show();

    }

    /**
     * Runs delDevice.DELETE through sendCmd with R.string.tip_deleting_device as the progress
     * text. A failure can offer a retry that calls this method again with the same device and
     * position.
     */
    private void delDevice(final BaseControlDevice delDevice, final int position) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                delDevice.DELETE(callback, true);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> extend) {
                // The same index is removed from both lists so they stay aligned; the adapter is
                // then refreshed and three data-change broadcasts are sent.
                devices.remove(position);
                baseBLEDevices.remove(position);
                adapter.notifyDataSetChanged();
                sendDataChangeBroadcast(3, null);
                sendDataChangeBroadcast(2, null);
                sendDataChangeBroadcast(4, null);
            }

            @Override
            public void fail(int failCode, String failContent, List<?> exObjs) {
                // For fail code 104, the dialog's only button logs out and opens
                // SelectCharacterActivity. NEW_TASK together with CLEAR_TASK drops the existing
                // back stack, so Back cannot return here.
                if (failCode == 104) {
                    String dialogDesc = String.format(getString(R.string.tip_http_normal_fail_token), failCode);
                    new CommonDialog(BaseFailActivity.this, dialogDesc, R.string.ok)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                    new PublicManager().LOGOUT();
                                    forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            }).createDialog().show();
                } else if (failCode == 131) {   //该项目不属于该用户
                    String dialogDesc = String.format(getString(R.string.tip_http_normal_fail_opcode_not_belong_user), failCode);
                    new CommonDialog(BaseFailActivity.this, dialogDesc, R.string.ok)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                    // As with 104, the existing task is cleared, so the user
                                    // cannot go back to this project's screens.
                                    forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            }).createDialog().show();
                } else {
                    // Every other code gets a message chosen by code and a retry/cancel dialog;
                    // retry repeats the same delete.
                    String dialogDesc = null;
                    if (failCode == 902) {
                        dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                    } else if (failCode == 919) {
                        // In this method, count grows only on 919. For example, two 919 failures
                        // while GPS is off and the hint has not been disabled bring count to 2,
                        // and the GPS hint below appears.
                        count++;
                        dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);

                    } else if (failCode == 903){
                        dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
                    } else {
                        dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
                    }
                    new CommonDialog(BaseFailActivity.this, dialogDesc, R.string.retry, R.string.cancel)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                    delDevice(delDevice, position);
                                }
                            }).createDialog().show();

                    // "isshowhint" defaults to false. It becomes true once the user confirms the
                    // hint dialog with the no-more-hints box checked, which turns the hint off for
                    // later failures.
                    Boolean isShow   = (Boolean) SharedPreferencesUtils.getParam(BaseFailActivity.this , "isshowhint" , false );
                    if(!PhoneUtil.isOPenGPS()&&!isShow&&count>=2){
                        new CommonDialog(BaseFailActivity.this, R.string.tip_opengps , R.string.ok , R.string.cancel ,R.string.nomorehints)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                        // Opens the system location settings so the user can turn
                                        // GPS on.
                                        Intent intent = new Intent(
                                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String btnType, DialogInterface dialogInterface, boolean ischeck) {
                                SharedPreferencesUtils.setParam(BaseFailActivity.this ,"isshowhint" ,  ischeck);
                            }
                        }).createDialog().show();
                        // Reset after showing, so a further hint needs count to reach 2 again.
                        count =0;
                    }
                }
            }
        }, R.string.tip_deleting_device);
    }

    /**
     * 出错再刷新重置device列表,按sku和名称排序
     */
    protected void retryFailToRefresh(List<?> extend) {
        // A null extend leaves both lists and the adapter untouched. Each element is cast to
        // BaseControlDevice, so an element of any other type throws ClassCastException.
        if (extend != null) {
            if (devices != null && devices.size() > 0) {
                devices.clear();
            }
            List<BaseControlDevice> deviceList = new ArrayList<>();
            for (int i = 0; i < extend.size(); i++) {
                BaseControlDevice controlDevide = (BaseControlDevice) extend.get(i);
                deviceList.add(controlDevide);
            }
            devices.addAll(ListUtil.sortListBySkuAndName(deviceList));
            // baseBLEDevices is rebuilt from the sorted devices so row indices line up again for
            // deletion.
            baseBLEDevices.clear();
            baseBLEDevices.addAll(devices);
            adapter.notifyDataSetChanged();
        }
    }


    protected void setBtnText(String leftBtnText, String rightBtnText) {
        leftBtn.setText(leftBtnText);
        rightBtn.setText(rightBtnText);
    }


    /**
     * Types 1 and 2 put the device name and the room's area name into the message, and type 3 only
     * the device name. This needs device and room from initData.
     */
    protected void setContent(int type) {
        String content = null;
        if (type == 1) {
            content = String.format(getString(R.string.failed_to_join), device.getDeviceName(), room.getAreaName());
        } else if (type == 2) {
            content = String.format(getString(R.string.failed_to_remove), device.getDeviceName(), room.getAreaName());
        } else if (type == 3) {
            content = String.format(getString(R.string.failed_to_save_scene), device.getDeviceName());
        }
        // StringFormatUtil colours the occurrence of the device name inside content with
        // text_blue; getResult returns the text set on contentTxt.
        StringFormatUtil keyStr = new StringFormatUtil(this, content, device.getDeviceName(), R.color.text_blue).fillColor();
        contentTxt.setText(keyStr.getResult());

    }
}
