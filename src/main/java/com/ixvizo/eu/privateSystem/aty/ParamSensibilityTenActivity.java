/*
 * Lets the user set the current microwave motion sensor's sensibility on a star scale and save it
 * to the device. The plus and minus views keep that scale between 1 and 10. initData seeds the
 * star view from the incoming extra. The plus and minus views and star dragging all refresh the
 * label through initSensibilityData, which maps the number to high, middle or low text. The save
 * button sends the star view's current progress. Success updates the device object and broadcasts
 * the value; failure shows an error dialog and possibly a location prompt.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.view.StarRatingView;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.SensorMotionDaylightMicrowave;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

public class ParamSensibilityTenActivity extends BaseEuActivity {

    /**
     * The star view's progress is the only store of the chosen value; the activity keeps no
     * separate copy, and saving reads it at click time.
     */
    @BindView(R.id.sensibility_starRatingView)
    StarRatingView seekbar;

    @BindView(R.id.v_sensibility_less)
    View vLess;
    @BindView(R.id.v_sensibility_plus)
    View vPlus;
    @BindView(R.id.param_sensibility_save_btn)
    Button btnsave;

    @BindView(R.id.sensibility_value_txt)
    TextView mSensibilityTxt;

    /**
     * Taken from PublicManager in initView. The cast throws if the current device is of another
     * type.
     */
    private SensorMotionDaylightMicrowave device;

    @Override
    public void initView() {
        setContentView(R.layout.activity_param_sensibility_ten);
        ButterKnife.bind(this);
        device = (SensorMotionDaylightMicrowave) new PublicManager().GET_CURRENT_DEVICE();
    }

    @Override
    public void initTitleBar() {

        setLeftButtonDefaultClick();

    }

    @Override
    public void initData() {
        super.initData();
        // A missing "sensibility" extra gives 5, which maps to the middle label.
        int sensibilityValue=getIntent().getIntExtra("sensibility",5);
        seekbar.setMinProgress(1);
        seekbar.setProgress(sensibilityValue);
        // The label is computed from getProgress() rather than from the raw extra, so the text
        // matches whatever value the star view actually holds.
        initSensibilityData(seekbar.getProgress());
    }

    /**
     * 8 and above shows high, 5 to 7 middle, and anything lower low. For example, 7 shows middle
     * and 8 shows high.
     */
    private void initSensibilityData(int progressData) {
        if (progressData>=8){
            showSensibility(R.string.label_high_sensibility);
        }else if (progressData>=5){
            showSensibility(R.string.label_middle_sensibility);
        }else {
            showSensibility(R.string.label_low_sensibility);
        }
    }

    @Override
    public void initEvent() {

        vPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progressData=seekbar.getProgress();
                // At 10 the click does nothing. Below 10 the value is raised first and the label
                // uses the new number; for example, 7 becomes 8 and the label switches to high.
                if (progressData<10){
                    seekbar.setProgress(++progressData);
                    initSensibilityData(progressData);
                }
            }
        });

        vLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progressData=seekbar.getProgress();
                // The lower bound of 1 matches the minimum given to the star view in initData; for
                // example, 5 becomes 4 and the label drops to low.
                if (progressData>1){
                    seekbar.setProgress(--progressData);
                    initSensibilityData(progressData);
                }
            }
        });

        seekbar.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int progress) {
                // Dragging only refreshes the label. The stop callback is empty, so nothing is
                // sent until the save button is pressed.
                initSensibilityData(progress);
            }

            @Override
            public void onStopTrackingTouch(int progress) {

            }
        });

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSensibility(seekbar.getProgress());
            }
        });
    }

    /**
     * Uses the same code-to-message mapping as the three-level screen. Here too, only the 919
     * branch raises the inherited count.
     */
    public void showErrorDialog(final int error_code) {
        String string;
        if (error_code == 901) {
            string = String.format(getString(R.string.tip_cmd_setting_failed), error_code);
        } else if (error_code == 902) {
            string = String.format(getString(R.string.tip_cmd_no_available_ble_devices), error_code);
        } else if (error_code == 919) { //扫描无结果
            count++;
            string = String.format(getString(R.string.tip_cmd_no_available_ble_devices), error_code);
        } else if (error_code == 903) {
            string = String.format(getString(R.string.tip_cmd_gatt_connection_failed), error_code);
        } else {
            string = String.format(getString(R.string.tip_cmd_normal_failed), error_code);
        }

        new CommonDialog(this, string, R.string.ok)
                .createDialog().show();

        Boolean isshow = (Boolean) SharedPreferencesUtils.getParam(this, "isshowhint", false);
        // The location prompt needs GPS off, no opt-out, and count at 2 or more. Starting from 0,
        // that takes two 919 failures.
        if (!PhoneUtil.isOPenGPS() && !isshow && count >= 2) {
            new CommonDialog(this,
                    R.string.tip_opengps
                    , R.string.ok, R.string.cancel, R.string.nomorehints)
                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {

                        @Override
                        public void dialogLeftBtnListener(String btnTex, DialogInterface dialog, int which) {

                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {

                @Override
                public void dialogHintBtnListener(String btnText, DialogInterface dialog, boolean isChecked) {

                    SharedPreferencesUtils.setParam(ParamSensibilityTenActivity.this, "isshowhint", isChecked);
                }
            }).createDialog().show();
            // After the reset, two more counted failures are needed before the prompt shows again.
            count = 0;
        }
    }

    public void showSensibility(int sensibilityTxtid){
        mSensibilityTxt.setText(sensibilityTxtid);
    }

    /**
     * The device object is updated only in success, so a failed save keeps its earlier
     * sensibility.
     */
    private void saveSensibility(final int progress) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().sendSetSensorSensibility(device, progress, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int i, String s, List<?> list) {
                device.setSensibility(progress);

                Bundle bundle = new Bundle();
                // Sent under the same key and broadcast tag as the three-level screen, so
                // receivers get a 1 to 10 value through the same channel.
                bundle.putInt("sensibility_value", progress);
                sendDataChangeBroadcast(BroadTag.SENSIBILITY_REFRESH, bundle);
                MyToast.showShort(getString(R.string.save_success));
            }

            @Override
            public void fail(int i, String s, List<?> list) {
                showErrorDialog(i);
            }
        }, R.string.saving);
    }

}
