/*
 * Shows the input type currently set on a PanelDimmingModuleEight and opens InputSetActivity to
 * change it. initData queries the device's smart parameters, and on success the returned type goes
 * into the label and into inputset. Tapping the row forwards inputset to InputSetActivity. When
 * that screen broadcasts BroadTag.INPUT_TYPE, dataChangeHander updates the label and refreshes the
 * device's entry in the DeviceManager list. Query failures show "--", and the error dialogs are
 * shown at most once per activity.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.List;

public class InputTypeActivity extends BaseEuActivity {
    @BindView(R.id.tv_inputtype)
    TextView tvinputtype;
    /**
     * Stays null when the current device is not a PanelDimmingModuleEight; both the query and the
     * list refresh use this field.
     */
    private PanelDimmingModuleEight panelDimmingModuleEight;
    /**
     * Holds the last known input type. It is 0 until a query succeeds or a broadcast arrives, and
     * InputSetActivity receives it as its starting choice.
     */
    private int inputset;
    /**
     * Set on the first failed query, so later failures only reset the label and show no further
     * dialogs.
     */
    private boolean isShowDialog=false;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        if (panelDimmingModuleEight == null) {
            BaseControlDevice device = new PublicManager().GET_CURRENT_DEVICE();
            if (device instanceof PanelDimmingModuleEight) {
                panelDimmingModuleEight = (PanelDimmingModuleEight) device;
            }
        }
        setTitle(getString(R.string.param_setting));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_inputtype);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The query runs only when the current device has this type; otherwise the label keeps the
        // text it has from the layout.
        BaseControlDevice device = new PublicManager().GET_CURRENT_DEVICE();
        if (device instanceof PanelDimmingModuleEight) {
            panelDimmingModuleEight = (PanelDimmingModuleEight) device;
            querySmartParam(panelDimmingModuleEight.SUPPORT_SMART_PARAM_KEYS);
        }
    }

    @OnClick({R.id.ll_inputtype})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_inputtype:
                bundle.putInt(InputSetActivity.INPUTSET, inputset);
                // Clearing the static list makes InputSetActivity's save button send the command
                // to the current device.
                InputSetActivity.setLights(null);
                forward(InputSetActivity.class, bundle);
                break;
        }
    }

    @Override
    public void dataChangeHander(int key, Bundle bundle) {
        super.dataChangeHander(key, bundle);
        switch (key) {
            case BroadTag.INPUT_TYPE:
                // Reads the key that InputSetActivity put into its broadcast bundle. The label
                // shows the event text for INPUTTYPE_EVENT and the state text for any other value.
                inputset = bundle.getInt(InputSetActivity.INPUTSET);
                tvinputtype.setText(inputset == PanelDimmingModuleEight.INPUTTYPE_EVENT ? R.string.inputtype_event : R.string.inputtype_state);
                DeviceManager.getInstance().updateBleListItem(panelDimmingModuleEight);
                break;
        }
    }

    private void querySmartParam(final byte[] parms) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback listener) throws Exception {
                new PublicManager().querySmartDeviceParam(panelDimmingModuleEight, parms, listener);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int action, String describe, List<?> obj) {
                // The type is read back from the same device object that was passed to the query,
                // and both the label and inputset are set from it.
                tvinputtype.setText(getString(panelDimmingModuleEight.getInputType() == PanelDimmingModuleEight.INPUTTYPE_EVENT ? R.string.inputtype_event : R.string.inputtype_state));
                inputset=panelDimmingModuleEight.getInputType();
                DeviceManager.getInstance().updateBleListItem(panelDimmingModuleEight);
            }

            @Override
            public void fail(int errorCode, String describe, List<?> obj) {
                tvinputtype.setText("--");
                // Returning here skips both the dialogs and the count update, so only the first
                // failure in this activity's lifetime can show dialogs.
                if (isShowDialog){
                    return;
                }
                isShowDialog=true;
                String message="";
                // 917 and 901 use the same parameter-failure template. 902 and 919 share the
                // no-device template, but only 919 advances count. Each message is formatted with
                // its code.
                if (errorCode == 917) {
                    message = String.format(InputTypeActivity.this.getString(R.string.dialog_smart_param_fail), errorCode);
                }else if (errorCode == 901) {
                    message = String.format(InputTypeActivity.this.getString(R.string.dialog_smart_param_fail), errorCode);
                } else if (errorCode == 902) {
                    message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorCode);
                } else if (errorCode == 919) {
                    count++;
                    message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorCode);
                } else if (errorCode == 903) {
                    message = String.format(getString(R.string.tip_cmd_gatt_connection_failed), errorCode);
                } else {
                    message = String.format(getString(R.string.tip_cmd_normal_failed), errorCode);
                }
                new CommonDialog(InputTypeActivity.this, message, R.string.ok).createDialog().show();
                Boolean isshowhint = (Boolean) SharedPreferencesUtils.getParam(InputTypeActivity.this, "isshowhint", false);
                // Same rule as in InputSetActivity: with location off, no true isshowhint stored
                // and count at 2 or more, a second dialog offers the location settings and count
                // restarts at 0.
                if (!PhoneUtil.isOPenGPS() && !isshowhint && count >= 2) {
                    new CommonDialog(InputTypeActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String hint, DialogInterface dialog, int whichButton) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                }
                            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String hint, DialogInterface dialog, boolean checkState) {
                            SharedPreferencesUtils.setParam(InputTypeActivity.this, "isshowhint", checkState);
                        }
                    }).createDialog().show();
                    count = 0;
                }

            }
        }, R.string.tip_querying);
    }
}
