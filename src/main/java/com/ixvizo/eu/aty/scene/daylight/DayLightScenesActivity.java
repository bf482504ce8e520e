/*
 * Lists the buttons of the current virtual daylight panel and lets the user set up, delete, enable
 * or disable the scene each one holds. initData takes the current device from PublicManager, casts
 * it to PanelVirtualDaylight and gives its buttons to the adapter. Each adapter callback stores
 * the tapped button in the shared field button, which the later dialog and command callbacks read.
 * Delete, enable and disable go through sendCmd with a RunAction acting on the button as a
 * ButtonCanEnable and an AppCmdCallback for the outcome. A receiver registered in initView and
 * removed in onDestroy passes progress text to resetPgsTxt.
 */
package com.ixvizo.eu.aty.scene.daylight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.scene.DayLightScenesAdapter;
import com.ixvizo.eu.aty.BaseRecyclerViewActivity;
import com.ixvizo.eu.aty.QuitFailedActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.mode.DeviceOperation;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.PanelVirtualDaylight;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.ButtonCanEnable;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.List;

public class DayLightScenesActivity extends BaseRecyclerViewActivity {

    private PanelVirtualDaylight panelVirtualDaylight;
    private DayLightScenesAdapter adapter;
    /**
     * Button from the latest adapter callback; dialog and command callbacks read this field when
     * they run, so they act on whatever button it holds at that moment.
     */
    private Button button;
    /**
     * Panel buttons, indexed directly by the id the adapter passes to each callback.
     */
    private List<Button> buttons;
    private MyBroadCastReceiver receiver;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        setTitle(getString(R.string.daylight_scenes));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_daylight_scenes);
        ButterKnife.bind(this);
        setIsRefresh(false);
        super.initView();
        // The receiver matches the "progress_detail" action and forwards the "key_progress_detail"
        // extra to resetPgsTxt; it is unregistered in onDestroy so the activity is not left
        // registered after it is gone.
        receiver = new MyBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("progress_detail");
        registerReceiver(receiver, filter);
    }

    @Override
    public void initData() {
        super.initData();
        panelVirtualDaylight
                = (PanelVirtualDaylight) (new PublicManager().GET_CURRENT_DEVICE());
        buttons = panelVirtualDaylight.getButtons();
        adapter = new DayLightScenesAdapter(this, buttons);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        adapter.setAdapterListener(new DayLightScenesAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View v, int id) {
                button = buttons.get(id);
                // Only a button with no scene yet gets the setup dialog; tapping one that is
                // already set does nothing here.
                if (!new PublicManager().IS_BUTTON_HAS_SETED(buttons.get(id))) {
                    new CommonDialog(DayLightScenesActivity.this, R.string.button_list_dialog_text1, R.string.button_list_dialog_text2, R.string.cancel)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String s, DialogInterface dialogInterface, int id) {
                                    button.SET_SCENE();
                                    forward(ChooseLuminairesActivity.class);
                                }
                            }).createDialog().show();
                }
            }

            @Override
            public void onDeleteClick(View v, int id) {
                button = buttons.get(id);
                new CommonDialog(DayLightScenesActivity.this, R.string.delete_rule_dialog, R.string.ok, R.string.cancel)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String s, DialogInterface dialogInterface, int id) {
                                // Delete passes a loading message id as sendCmd's last argument,
                                // whereas enable and disable show loading themselves and pass
                                // false.
                                sendCmd(new RunAction() {
                                            @Override
                                            public void run(CmdMsgCallback callback) throws Exception {
                                                // The cast requires every listed button to be a
                                                // ButtonCanEnable.
                                                ButtonCanEnable b = (ButtonCanEnable) button;
                                                b.deleteItem(callback);
                                            }
                                        },
                                        new AppCmdCallback.Callback() {
                                            @Override
                                            public void success(int result, String msg, List<?> objects) {
                                                // Success only redraws the list from the existing
                                                // button objects; nothing is reloaded here.
                                                adapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void fail(int result, String msg, List<?> objects) {
                                                String tips = "";
                                                // Result 901 with at least one returned object goes
                                                // to QuitFailedActivity instead of a tip: the
                                                // current device, the returned objects and the
                                                // button are stored through static setters, and the
                                                // screen opens with type "deletescenedaylight" and
                                                // an empty name.
                                                if (result == 901 && objects != null && objects.size() > 0) {
                                                    DeviceOperation.setDelOrAddOrQuitDevice(new PublicManager().GET_CURRENT_DEVICE());
                                                    DeviceOperation.setDelOrQuitOrAddFailDevice(objects);
                                                    QuitFailedActivity.SetDeleleFailButton(button);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("typeString", "deletescenedaylight");
                                                    bundle.putString("nameString", "");
                                                    forward(QuitFailedActivity.class, bundle);
                                                } else {
                                                    // Every other code picks a tip string and formats
                                                    // the code into it; 919 also increments count, which
                                                    // the GPS hint check below reads.
                                                    if (result == 910) {
                                                        tips = String.format(
                                                                getString(R.string.tip_turn_on_all_select_light), result);
                                                    } else if (result == 902) {
                                                        tips = String.format(
                                                                getString(R.string.tip_cmd_no_available_ble_devices), result);
                                                    } else if (result == 919) {
                                                        count++;
                                                        tips = String.format(
                                                                getString(R.string.tip_cmd_no_available_ble_devices), result);
                                                    } else if (result == 903) {
                                                        tips = String.format(
                                                                getString(R.string.tip_cmd_gatt_connection_failed), result);
                                                    } else {
                                                        tips = String.format(
                                                                getString(R.string.tip_cmd_normal_failed), result);
                                                    }
                                                    new CommonDialog(DayLightScenesActivity.this, tips, R.string.ok).createDialog().show();
                                                    // The stored flag defaults to false, so the hint
                                                    // stays allowed until the user saves the
                                                    // no-more-hints choice.
                                                    Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(DayLightScenesActivity.this, "isshowhint", false);
                                                    // The GPS hint needs location off, hints not
                                                    // suppressed and count at least 2; e.g. starting
                                                    // from 0 with GPS off, the first 919 failure brings
                                                    // count to 1 and shows only the tip, the second
                                                    // brings it to 2 and also shows the hint.
                                                    if (!PhoneUtil.isOPenGPS() && !noShowLater && count >= 2) {
                                                        new CommonDialog(DayLightScenesActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                                                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                                                    @Override
                                                                    public void dialogLeftBtnListener(String tag, DialogInterface dialog, int which) {
                                                                        // Opens the system location settings so the user can
                                                                        // turn location on.
                                                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                                        startActivity(intent);
                                                                    }
                                                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                                                            @Override
                                                            public void dialogHintBtnListener(String type, DialogInterface dialog, boolean isSave) {
                                                                // Saves the dialog's no-more-hints state under
                                                                // "isshowhint"; true suppresses the hint on later
                                                                // failures.
                                                                SharedPreferencesUtils.setParam(DayLightScenesActivity.this, "isshowhint", isSave);
                                                            }
                                                        }).createDialog().show();
                                                        // Reset only after the hint is shown, so two more
                                                        // 919 failures are needed before it appears again.
                                                        count = 0;
                                                    }
                                                }
                                            }
                                        }, R.string.delect_ifttt_dialog
                                );
                            }
                        }).createDialog().show();
            }

            @Override
            public void onEnableClick(View v, int id) {
                button = buttons.get(id);
                // Loading appears only without a GATT connection; both outcomes below hide it.
                showLoadingByIsGatt(R.string.enable_ifttt_dialog);
                // The trailing false is sendCmd's last argument here, in place of the message id
                // that delete passes.
                sendCmd(
                        new RunAction() {
                            @Override
                            public void run(CmdMsgCallback callback) throws Exception {
                                ButtonCanEnable ifttt = (ButtonCanEnable) button;
                                // true enables the button's item; the disable path below makes the
                                // same call with false.
                                ifttt.enablediaableItem(true, callback);
                            }
                        },
                        new AppCmdCallback.Callback() {
                            @Override
                            public void success(int result, String msg, List<?> objects) {
                                hideLoading();
                            }

                            @Override
                            public void fail(int result, String msg, List<?> objects) {
                                hideLoading();
                                // Loading is hidden first, then the result code is handed to
                                // cmdFailDialog.
                                cmdFailDialog(result);
                            }
                        }
                        , false
                );
            }

            @Override
            public void onDisableClick(View v, int id) {
                button = buttons.get(id);
                // Same flow as enable, differing only in the loading text and the false passed to
                // enablediaableItem.
                showLoadingByIsGatt(R.string.disable_ifttt_dialog);
                sendCmd(
                        new RunAction() {
                            @Override
                            public void run(CmdMsgCallback callback) throws Exception {
                                ButtonCanEnable ifttt = (ButtonCanEnable) button;
                                ifttt.enablediaableItem(false, callback);
                            }
                        },
                        new AppCmdCallback.Callback() {
                            @Override
                            public void success(int result, String msg, List<?> objects) {
                                hideLoading();
                            }

                            @Override
                            public void fail(int result, String msg, List<?> objects) {
                                hideLoading();
                                cmdFailDialog(result);
                            }
                        }
                        , false
                );
            }
        });
    }

    /**
     * Shows loading only while PublicManager reports no GATT connection, so commands over an open
     * connection run without the indicator.
     */
    private void showLoadingByIsGatt(int resid) {
        if (!new PublicManager().GET_IS_GATT_CONNECTED()) {
            showLoading(resid);
        }
    }

    @Override
    protected void recyclerViewRefresh() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // adapter stays null until initData creates it, hence the check; once it exists, each
        // start redraws the rows, e.g. after returning from the setup or failure screens.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Loading is hidden and the receiver unregistered before the base teardown; the null check
        // covers a receiver that was never created.
        hideLoading();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    public class MyBroadCastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // getAction can return null, so it is checked before the case-insensitive match.
            if (action != null) {
                if (action.equalsIgnoreCase("progress_detail")) {
                    resetPgsTxt(intent.getStringExtra("key_progress_detail"));
                }
            }
        }
    }
}
