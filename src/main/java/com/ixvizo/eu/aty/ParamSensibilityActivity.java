/*
 * Lets the user pick one of three microwave sensibility levels for the current device and saves
 * the choice through sendCmd. initView inflates the layout, binds the views through ButterKnife
 * and takes the current device, and initData checks the level passed in the intent. Tapping a row
 * only changes the selection kept in currentSensibility; nothing is sent until the save button is
 * pressed. Failures go to showErrorDialog, which may also prompt for turning on location services.
 */
package com.ixvizo.eu.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.SensorMotionDaylightMicrowave;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

public class ParamSensibilityActivity extends BaseEuActivity {
    @Bind(R.id.check_high)
    CheckBox checkHigh;
    @Bind(R.id.ll_high)
    LinearLayout llHigh;
    @Bind(R.id.check_medium)
    CheckBox checkMedium;
    @Bind(R.id.ll_mediun)
    LinearLayout llMediun;
    @Bind(R.id.check_low)
    CheckBox checkLow;
    @Bind(R.id.ll_low)
    LinearLayout llLow;
    @Bind(R.id.param_sensibility_save_btn)
    Button btnsave;
    /**
     * Selected level: 3 is high, 2 medium and 1 low; onViewClicked and setCheckClick keep it in
     * step with the check boxes.
     */
    private int currentSensibility = 1;
    private SensorMotionDaylightMicrowave device;

    @Override
    public void initView() {
        setContentView(R.layout.activity_param_sensibility);
        // Must follow setContentView, since the binder looks the ids up in the inflated layout and
        // fails on any that are absent.
        ButterKnife.bind(this);
        // The cast requires the current device to be a SensorMotionDaylightMicrowave; any other
        // type throws ClassCastException here.
        device = (SensorMotionDaylightMicrowave) new PublicManager().GET_CURRENT_DEVICE();
    }

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to medium (2) when the intent has no sensibility; setCheckClick also maps any
        // value outside 1 to 3 to medium.
        currentSensibility = getIntent().getIntExtra("sensibility", 2);
        setCheckClick(currentSensibility);
    }

    /**
     * 根据错误码信息弹出对话框信息
     * @param failcode 失败编码
     */
    public void showErrorDialog(int failcode) {
        String dialogDesc;
        // 902 and 919 share the no-devices text, and unlisted codes get the general failure text;
        // the code itself fills the format argument.
        if (failcode == 901) {
            dialogDesc = String.format(getString(R.string.tip_cmd_setting_failed), failcode);
        } else if (failcode == 902) {
            dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failcode);
        } else if (failcode == 919) {
            // Only 919 counts toward the location prompt; count is inherited, so it keeps its
            // value between saves on this screen.
            count++;
            dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failcode);
        } else if (failcode == 903) {
            dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failcode);
        } else {
            dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failcode);
        }
        new CommonDialog(ParamSensibilityActivity.this
                , dialogDesc
                , R.string.ok
        ).createDialog().show();
        Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(ParamSensibilityActivity.this, "isshowhint", false);

        // Prompts for location only when it is off, the user has not turned hints off, and count
        // has reached 2; count then starts over at 0.
        if (!PhoneUtil.isOPenGPS() && !noShowLater && count >= 2) {
            new CommonDialog(ParamSensibilityActivity.this
                    , R.string.tip_opengps
                    , R.string.ok
                    , R.string.cancel
                    , R.string.nomorehints
            ).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                @Override
                public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                    Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(i);
                }
            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                @Override
                public void dialogHintBtnListener(String btnType, DialogInterface dialog, boolean ischeck) {
                    SharedPreferencesUtils.setParam(ParamSensibilityActivity.this, "isshowhint", ischeck);
                }
            }).createDialog().show();
            count = 0;
        }
    }

    /**
     * 保存微波灵敏度值
     */
    private void saveSensibility(final int progress) {

        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().sendSetSensorSensibility(device, progress, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
                // The local device keeps the new level only once the command succeeded; a failure
                // leaves it unchanged.
                device.setSensibility(progress);

                Bundle bundle = new Bundle();
                bundle.putInt("sensibility_value", progress);
                // Reports the saved level under sensibility_value with code 21.
                sendDataChangeBroadcast(21, bundle);
                MyToast.showShort(getString(R.string.save_success));
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                showErrorDialog(failCode);
            }
        }, R.string.saving);
    }

    @OnClick({R.id.ll_high, R.id.ll_mediun, R.id.ll_low, R.id.param_sensibility_save_btn})
    public void onViewClicked(View view) {
        // Row clicks update currentSensibility before redrawing the boxes, so a later save sends
        // the tapped level; tapping the low row and then save sends 1.
        switch (view.getId()) {
            case R.id.ll_high:{
                currentSensibility = 3;
                setCheckClick(3);
            }
                break;
            case R.id.ll_mediun:{
                currentSensibility = 2;
                setCheckClick(2);
            }
                break;
            case R.id.ll_low:{
                currentSensibility = 1;
                setCheckClick(1);
            }
                break;
            case R.id.param_sensibility_save_btn:
                saveSensibility(currentSensibility);
                break;
        }
    }

    /**
     * 选择灵敏度
     * @param position 灵敏度等级
     */
    public void setCheckClick(int position) {
        // Keeps exactly one box checked. An out-of-range position such as 0 or 4 checks medium and
        // also resets currentSensibility to 2, so a save then sends 2.
        if (position == 3) {
            checkHigh.setChecked(true);
            checkMedium.setChecked(false);
            checkLow.setChecked(false);
        } else if (position == 2) {
            checkHigh.setChecked(false);
            checkMedium.setChecked(true);
            checkLow.setChecked(false);
        } else if (position == 1) {
            checkHigh.setChecked(false);
            checkMedium.setChecked(false);
            checkLow.setChecked(true);
        } else {
            currentSensibility = 2;
            checkHigh.setChecked(false);
            checkMedium.setChecked(true);
            checkLow.setChecked(false);
        }
    }
}
