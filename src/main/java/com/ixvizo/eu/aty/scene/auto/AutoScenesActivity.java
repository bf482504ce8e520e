/*
 * Lists the automatic scenes of the current virtual auto panel and runs commands on them. initData
 * casts the current device to PanelVirtualAuto, picks its buttons by number and hands the panel to
 * AutoScenesAdapter. initEvent then wires the adapter's callbacks, so it needs the adapter that
 * initData creates. A tap either triggers the scene or, when the button has no setting yet, offers
 * to build a default scene from the room's devices and opens CustomSceneActivity. Delete, enable
 * and disable go through sendCmd, whose callbacks redraw the list or report the failure code, and
 * a broadcast tag makes the screen re-read the panel.
 */
package com.ixvizo.eu.aty.scene.auto;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.scene.AutoScenesAdapter;
import com.ixvizo.eu.aty.BaseRecyclerViewActivity;
import com.ixvizo.eu.aty.QuitFailedActivity;
import com.ixvizo.eu.aty.scene.panel.CustomSceneActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.constant.BroadTag;
import com.ixvizo.eu.mode.DeviceOperation;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelVirtualAuto;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.manger.AreaManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.ButtonCanEnable;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 自动场景
 */
public class AutoScenesActivity extends BaseRecyclerViewActivity {

    /**
     * Current device read as a PanelVirtualAuto; the cast in initData throws ClassCastException if
     * the current device is of another type.
     */
    private PanelVirtualAuto panel;
    private AutoScenesAdapter adapter;
    /**
     * Button number 0 of the panel; every click handler in initEvent acts on this button, and it
     * stays null if the panel has no button 0.
     */
    private Button itemButton;
    /**
     * Buttons numbered 1, 2 and 3, assigned in initData; a number the panel lacks leaves its field
     * null.
     */
    private Button deleteButton;
    private Button enableButton;
    private Button disableButton;


    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        setTitle(getString(R.string.auto_scenes));
    }

    @Override
    public void initView() {
        // The content layout and the refresh flag are set before super.initView runs.
        setContentView(R.layout.activity_base_recyclerview_and_btn);
        setIsRefresh(false);
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // Throws ClassCastException if the current device is not a PanelVirtualAuto.
        panel = (PanelVirtualAuto) new PublicManager().GET_CURRENT_DEVICE();
        List<Button> buttons = panel.getButtons();
        // Buttons are matched by their number, not their list position; numbers outside 0 to 3 are
        // ignored, and a repeated number keeps the last button seen.
        for (Button button : buttons) {
            switch (button.getButtonNo()) {
                case 0:
                    itemButton = button;
                    break;
                case 1:
                    deleteButton = button;
                    break;
                case 2:
                    enableButton = button;
                    break;
                case 3:
                    disableButton = button;
                    break;
            }
        }
        // The adapter is built on the panel read just above.
        adapter = new AutoScenesAdapter(this, panel);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // adapter is only created in initData, so the null check covers an onStart before it
        // exists; otherwise the list is redrawn each time the screen becomes visible again, such
        // as on return from the scene editor.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dataChangeHander(int tag, Bundle b) {
        super.dataChangeHander(tag, b);
        switch (tag) {
            case BroadTag.AUTO_SCENE_LIST_REFRESH:
                // Re-reads the current device into panel before redrawing the list.
                panel = (PanelVirtualAuto) new PublicManager().GET_CURRENT_DEVICE();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Left empty, so nothing is reloaded here.
     */
    @Override
    protected void recyclerViewRefresh() {

    }

    @Override
    public void initEvent() {
        adapter.setAdapterListener(new AutoScenesAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                // A button that already has a setting is sent as a panel button press; success
                // does nothing and failure shows cmdFailDialog with the code.
                if (new PublicManager().IS_BUTTON_HAS_SETED(itemButton)) {
                    sendCmd(new RunAction() {
                        @Override
                        public void run(CmdMsgCallback callback) throws Exception {
                            new PublicManager().SEND_PANEL_BUTTON_CLICK(itemButton, callback);
                        }
                    }, new AppCmdCallback.Callback() {
                        @Override
                        public void success(int code, String msg, List<?> device) {
                        }

                        @Override
                        public void fail(int code, String msg, List<?> device) {
                            cmdFailDialog(code);
                        }
                    });
                } else {

                    // Without a setting, a dialog asks first, and only its left button builds the
                    // default scene from the current room.
                    new CommonDialog(AutoScenesActivity.this,
                            R.string.button_list_dialog_text1, R.string.button_list_dialog_text2,
                            R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int witch) {

                            List<BaseControlDevice> actionDevices = new ArrayList<>();
                            // Each device is cloned before being edited; a device whose clone
                            // throws CloneNotSupportedException is logged and left out of the
                            // scene.
                            List<BaseControlDevice> currentRoomDevices = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0);
                            for (int i = 0; i < currentRoomDevices.size(); i++) {
                                try {
                                    BaseControlDevice device = (BaseControlDevice) currentRoomDevices.get(i).clone();
                                    actionDevices.add(device);
                                } catch (CloneNotSupportedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Sensors and panels are dropped and every remaining device gets
                            // switch state 1. remove(i--) steps the index back so the element that
                            // slides into slot i is still tested: with light, sensor, light, i=1
                            // removes the sensor, i comes back to 1 and tests the second light.
                            for (int i = 0; i < actionDevices.size(); i++) {
                                if (actionDevices.get(i) instanceof Sensor || actionDevices.get(i) instanceof Panel) {
                                    actionDevices.remove(i--);
                                } else {
                                    actionDevices.get(i).setSwitchState(1);
                                }
                            }
                            // The prepared devices go to itemButton, SET_SCENE is called on it,
                            // and only then does CustomSceneActivity open.
                            new PublicManager().getButtonEditDevices(itemButton, actionDevices);
                            itemButton.SET_SCENE();
                            forward(CustomSceneActivity.class);
                        }
                    }).createDialog().show();

                }
            }

            @Override
            public void onDeleteClick(View view, int position) {
                // Deletion runs only after this confirmation dialog's left button is pressed.
                new CommonDialog(AutoScenesActivity.this,
                        R.string.delete_rule_dialog, R.string.ok,
                        R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int witch) {
                        sendCmd(new RunAction() {
                            @Override
                            public void run(CmdMsgCallback callback) throws Exception {
                                // The cast throws ClassCastException if itemButton is not a
                                // ButtonCanEnable.
                                new PublicManager().SEND_DELETE_IFTTT((ButtonCanEnable) itemButton, AreaManager.getInstance().getCurrentRoom(), callback);
                            }
                        }, new AppCmdCallback.Callback() {
                            @Override
                            public void success(int code, String msg, List<?> device) {
                                // On success the list is redrawn from the adapter's data.
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void fail(int code, String msg, List<?> device) {
                                // Code 901 with at least one device in the list records the
                                // current device, the failed devices and the button for
                                // QuitFailedActivity, then opens it with typeString
                                // deletescenedaylight and an empty nameString.
                                if (code == 901 && device != null && device.size() > 0) {
                                    DeviceOperation.setDelOrAddOrQuitDevice(new PublicManager().GET_CURRENT_DEVICE());
                                    DeviceOperation.setDelOrQuitOrAddFailDevice(device);
                                    QuitFailedActivity.SetDeleleFailButton(itemButton);
                                    Bundle b = new Bundle();
                                    b.putString("typeString", "deletescenedaylight");
                                    b.putString("nameString", "");
                                    forward(QuitFailedActivity.class, b);
                                } else {
                                    // Every other code picks a message, each formatted with the
                                    // code; 902 and 919 share one text, but only 919 adds to
                                    // count.
                                    String dialogDesc;
                                    if (code == 910) {
                                        dialogDesc = String.format(getString(R.string.tip_turn_on_all_select_light), code);
                                    } else if (code == 902) {
                                        dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                                    } else if (code == 919) {
                                        count++;
                                        dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                                    } else if (code == 903) {
                                        dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), code);
                                    } else {
                                        dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), code);
                                    }
                                    new CommonDialog(AutoScenesActivity.this, dialogDesc, R.string.ok).createDialog().show();
                                    // The GPS hint appears only when location is off, the
                                    // no-more-hints flag saved under isshowhint is false, and
                                    // count has reached 2; for example two 919 failures with GPS
                                    // off show it on the second. Showing it resets count to 0.
                                    Boolean isShowHint = (Boolean) SharedPreferencesUtils.getParam(AutoScenesActivity.this, "isshowhint", false);
                                    boolean isOpenGps = PhoneUtil.isOPenGPS();
                                    if (isOpenGps == false && isShowHint == false && count >= 2) {
                                        new CommonDialog(AutoScenesActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                                    @Override
                                                    public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int witch) {
                                                        // The left button opens the system location
                                                        // settings.
                                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                        startActivity(intent);
                                                    }
                                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                                            @Override
                                            public void dialogHintBtnListener(String btnType, DialogInterface dialog, boolean ischeck) {
                                                // Stores the no-more-hints checkbox value, so a
                                                // ticked box keeps the hint from showing again.
                                                SharedPreferencesUtils.setParam(AutoScenesActivity.this, "isshowhint", ischeck);
                                            }
                                        }).createDialog().show();
                                        count = 0;
                                    }
                                }
                            }
                        }, R.string.delect_ifttt_dialog);
                    }
                }).createDialog().show();
            }

            @Override
            public void onEnableClick(View view, int position) {
                // The loading text appears only without a GATT connection, and both callbacks hide
                // it whatever the outcome.
                showLoadingByIsGatt(R.string.enable_ifttt_dialog);
                sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback callback) throws Exception {
                        // true enables the rule; onDisableClick makes the same call with false.
                        new PublicManager().SEND_GROUP_ENABLE_DISABLE_IFTTT((ButtonCanEnable) itemButton, AreaManager.getInstance().getCurrentRoom(), true, callback);
                    }
                }, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int code, String msg, List<?> device) {
                        hideLoading();
                    }

                    @Override
                    public void fail(int code, String msg, List<?> device) {
                        hideLoading();
                        cmdFailDialog(code);
                    }
                }, false);
            }

            @Override
            public void onDisableClick(View view, int position) {
                // Same flow as onEnableClick with the disable text and false as the flag.
                showLoadingByIsGatt(R.string.disable_ifttt_dialog);
                sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback callback) throws Exception {
                        new PublicManager().SEND_GROUP_ENABLE_DISABLE_IFTTT((ButtonCanEnable) itemButton, AreaManager.getInstance().getCurrentRoom(), false, callback);
                    }
                }, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int code, String msg, List<?> device) {
                        hideLoading();
                    }

                    @Override
                    public void fail(int code, String msg, List<?> device) {
                        hideLoading();
                        cmdFailDialog(code);
                    }
                }, false);
            }

            @Override
            public void setOnItemLongClickListener(View view, int position) {

                // Same default scene build as in the item-click dialog, but done at once, without
                // checking whether the button already has a setting.
                List<BaseControlDevice> actionDevices = new ArrayList<>();
                List<BaseControlDevice> currentRoomDevices = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0);
                for (int i = 0; i < currentRoomDevices.size(); i++) {
                    try {
                        BaseControlDevice device = (BaseControlDevice) currentRoomDevices.get(i).clone();
                        actionDevices.add(device);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                for (int i = 0; i < actionDevices.size(); i++) {
                    if (actionDevices.get(i) instanceof Sensor || actionDevices.get(i) instanceof Panel) {
                        actionDevices.remove(i--);
                    } else {
                        actionDevices.get(i).setSwitchState(1);
                    }
                }
                new PublicManager().getButtonEditDevices(itemButton, actionDevices);
                itemButton.SET_SCENE();
                forward(CustomSceneActivity.class);
            }
        });
    }

    /**
     * Shows loadingCode only when PublicManager reports no GATT connection; otherwise nothing is
     * shown, and the later hideLoading calls still run.
     */
    private void showLoadingByIsGatt(int loadingCode) {
        if (!new PublicManager().GET_IS_GATT_CONNECTED()) {
            showLoading(loadingCode);
        }
    }

}
