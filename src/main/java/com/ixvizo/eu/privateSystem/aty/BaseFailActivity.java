/*
 * Base screen that lists devices whose add, remove or quit step failed, lets the user delete each
 * one, and leaves the two bottom buttons and the restart action to subclasses. initView binds the
 * views, initData fills the lists from DeviceOperation by the intent's typeString, and initEvent
 * then wires the buttons and the adapter; initEvent uses the adapter that initData creates, so it
 * must run after initData. devices and baseBLEDevices hold the same entries, and baseBLEDevices is
 * the list the adapter shows. A delete goes from the confirmation dialog to delDevice and then to
 * sendCmd, whose callback updates both lists or shows a dialog that depends on the error code.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.common.util.StringFormatUtil;
import com.ixvizo.eu.privateSystem.adapter.FailedAdapter;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.mode.DeviceOperation;
import com.ixvizo.eu.privateSystem.util.RecyclerViewAndRefresh;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseBLEDevice;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFailActivity extends BaseBroadcastProgressActivity {
    /**
     * Set to this activity in initView; dialogs and the adapter use it as their Context.
     */
    protected Context context;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView contentTxt;
    protected TextView descTxt;
    private Button leftBtn;
    protected Button rightBtn;

    protected FailedAdapter adapter;
    /**
     * Failed devices that can be deleted; a list index here is the position the adapter reports.
     */
    protected List<BaseControlDevice> devices = new ArrayList<>();
    protected List<BridgeDevice> bridgeDevices = new ArrayList<>();
    /**
     * Backing list the adapter shows; it is cleared and refilled in place and never replaced once
     * the adapter has it.
     */
    protected List<BaseBLEDevice> baseBLEDevices = new ArrayList<>();
    protected Room room;
    /**
     * The device whose operation failed, named in the header text built by setContent.
     */
    protected BaseControlDevice device;
    public String typeString;
    public String nameString;
    public boolean isEdit;

    @Override
    public void initView() {
        // The layout is set before anything else so the findViewById calls below can find their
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
        RecyclerViewAndRefresh.setRecyclerViewAndRefresh(this, recyclerView, swipeRefreshLayout, false, false);
    }

    @Override
    public void initData() {
        super.initData();
        room = new PublicManager().GET_CURRENT_ROOM();
        device = DeviceOperation.getDelOrAddOrQuitDevice();
        typeString = getIntent().getStringExtra("typeString");
        nameString = getIntent().getStringExtra("nameString");
        // The extra key is "isEditString" and the default is false when the extra is absent.
        isEdit = getIntent().getBooleanExtra("isEditString", false);
        // For "search909" only bridge devices are loaded and devices stays empty; the other two
        // branches do the same thing and load the failed devices.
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
        // The adapter gets the baseBLEDevices object itself, so later changes to that list show up
        // after notifyDataSetChanged.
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

        adapter.setOnDeleteClickListener(new FailedAdapter.OnDeleteClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Delete and restart report the adapter position, which deleteDevice and
                // onRestartDevice use as an index.
                deleteDevice(position);
            }
        });
        adapter.setOnReStartClickListener(new FailedAdapter.OnReStartClickListener() {
            @Override
            public void onClick(View v, int position) {
                onRestartDevice(position);
            }
        });
    }

    /**
     * Asks for confirmation and deletes only when the user taps the left "yes" button; "no" just
     * closes the dialog.
     */
    protected void deleteDevice(int position) {
        // The adapter position is used as an index into devices, which holds the same entries in
        // the same order as baseBLEDevices when not in 909 mode.
        BaseControlDevice d = devices.get(position);
        String title = d.getDeviceName();
        String content = String.format(getString(R.string.sure_warn), String.format(getString(R.string.del_device_remind), d.getDeviceName()));
        new CommonDialog(context, title, content, R.string.yes, R.string.no).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String msg, DialogInterface dialogInterface, int whichBtn) {
                        delDevice(d, position);
                    }
                }).createDialog()
                .show();
    }

    private void delDevice(BaseControlDevice d, int position) {
        // Runs DELETE through sendCmd, which shows the tip_deleting_device text while the command
        // runs and reports the outcome to the callback below.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                d.DELETE(callback, true);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int act, String s, List<?> list) {
                // The entry is removed by index from devices and by identity from baseBLEDevices,
                // so both lists stay in step.
                devices.remove(position);
                baseBLEDevices.remove(d);
                adapter.notifyDataSetChanged();
                // Other screens that listen for these tags reload their device, area and
                // search-result lists.
                sendDataChangeBroadcast(BroadTag.DEVICE_LIST_REFRESH, null);
                sendDataChangeBroadcast(BroadTag.AREA_LIST_REFRESH, null);
                sendDataChangeBroadcast(BroadTag.DEVICE_SEARCH_RESULT_LIST_REFRESH, null);
            }

            @Override
            public void fail(int act, String s, List<?> list) {
                String msg;

                // Code 104 is a token failure: the user is logged out and sent to
                // SelectCharacterActivity with the task cleared, so they cannot go back.
                if (act == 104) {
                    msg = String.format(getString(R.string.tip_http_normal_fail_token), act);
                    new CommonDialog(BaseFailActivity.this, msg, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String msg, DialogInterface dialogInterface, int whichBtn) {
                                    new PublicManager().LOGOUT();
                                    forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            })
                            .createDialog()
                            .show();
                } else if (act == 131) {
                    msg = String.format(getString(R.string.tip_http_normal_fail_opcode_not_belong_user), act);
                    new CommonDialog(BaseFailActivity.this, msg, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String msg, DialogInterface dialogInterface, int whichBtn) {
                                    forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            })
                            .createDialog()
                            .show();
                } else {
                    // Any other code offers a retry dialog with a message chosen by the code; 902
                    // and 919 share the same text.
                    if (act == 902) {
                        msg = String.format(getString(R.string.tip_cmd_no_available_ble_devices), act);
                    } else if (act == 919) {
                        msg = String.format(getString(R.string.tip_cmd_no_available_ble_devices), act);
                        // count is an inherited counter of 919 failures. It drives the GPS hint
                        // below.
                        count++;
                    } else if (act == 903) {
                        msg = String.format(getString(R.string.tip_cmd_gatt_connection_failed), act);
                    } else {
                        msg = String.format(getString(R.string.tip_cmd_normal_failed), act);
                    }

                    new CommonDialog(BaseFailActivity.this, msg, R.string.retry, R.string.cancel)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String msg, DialogInterface dialogInterface, int whichBtn) {
                                    // Retry calls delDevice again with the same device and
                                    // position, so every failure can prompt again without limit.
                                    delDevice(d, position);
                                }
                            })
                            .createDialog()
                            .show();

                    // Stored flag, false by default; once true, the GPS hint is never shown again.
                    Boolean isshowhint = (Boolean) SharedPreferencesUtils.getParam(BaseFailActivity.this, "isshowhint", false);
                    // Example: two 919 failures with GPS off and the flag unset bring count to 2
                    // and show the hint; count then goes back to 0, so two more such failures are
                    // needed before it shows again.
                    if (!PhoneUtil.isOPenGPS() && !isshowhint && count >= 2) {
                        new CommonDialog(BaseFailActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String msg, DialogInterface dialogInterface, int whichBtn) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String msg, DialogInterface dialogInterface, boolean isHint) {
                                // Saves the "no more hints" choice; saving true stops the hint for
                                // good.
                                SharedPreferencesUtils.setParam(BaseFailActivity.this, "isshowhint", isHint);
                            }
                        }).createDialog().show();

                        count = 0;
                    }
                }
            }
        }, R.string.tip_deleting_device);
    }

    /**
     * Replaces the failed list with a new result. A null list leaves things as they are. Each
     * element is cast to BaseControlDevice, then the list is sorted by SKU and name and copied
     * into both lists in place.
     */
    protected void retryFailToRefresh(List<?> list) {
        if (list == null) {
            return;
        }

        if (devices != null) {
            if (devices.size() > 0)
                devices.clear();
        }

        List<BaseControlDevice> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            list1.add((BaseControlDevice) list.get(i));
        }
        devices.addAll(ListUtil.sortListBySkuAndName(list1));
        baseBLEDevices.clear();
        baseBLEDevices.addAll(devices);
        adapter.notifyDataSetChanged();
    }

    /**
     * Subclasses set the labels of the two bottom buttons.
     */
    protected void setBtnText(String left, String right) {
        leftBtn.setText(left);
        rightBtn.setText(right);
    }

    /**
     * type 1 gives the join-failure text, 2 the remove-failure text with the room's area name, and
     * 3 the scene-save failure text.
     */
    protected void setContent(int type) {

        String txt = null;
        if (type == 1) {
            txt = String.format(getString(R.string.failed_to_join), device.getDeviceName(), room.getAreaName());
        } else if (type == 2) {
            txt = String.format(getString(R.string.failed_to_remove), device.getDeviceName(), room.getAreaName());
        } else if (type == 3) {
            txt = String.format(getString(R.string.failed_to_save_scene), device.getDeviceName());
        }

        // Colours the device name in text_blue wherever it appears in the text.
        StringFormatUtil formatUtil = new StringFormatUtil(this, txt, device.getDeviceName(), R.color.text_blue).fillColor();
        contentTxt.setText(formatUtil.getResult());
    }

    protected abstract void left();

    protected abstract void right();

    /**
     * Does nothing here; subclasses that support restart override it.
     */
    protected void onRestartDevice(int position) {
    }
}
