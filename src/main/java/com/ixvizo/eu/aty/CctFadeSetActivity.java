/*
 * Shows and changes the fade settings of the currently selected light: an on/off switch and a fade
 * time in seconds, set with a seek bar for most devices and with a FadeTimeDialog for DALI dimming
 * modules. initData reads the starting state from the launching Intent and initFadeContent draws
 * it; user actions then go through changeFadeTime or fadeSwitch, which send a command through
 * publicManager. Only a confirmed command updates the Light model and the device list and
 * broadcasts the change, and failures redraw the screen from the model. A count of 919 failures,
 * raised by both commands, decides when to prompt the user to turn on location.
 */
package com.ixvizo.eu.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.eu.view.dialog.FadeTimeDialog;
import com.ixvizo.sdk.bleinterface.IMethod_GradualChange;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightBleDimmingModuleDALI;
import com.ixvizo.sdk.manger.BroadCastManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.List;

public class CctFadeSetActivity extends BaseEuActivity {

    @Bind(R.id.param_delay_time_seekbar)
    SeekBar mSeekBar;
    @Bind(R.id.delay_time_min_txt)
    TextView mMinTxt;
    @Bind(R.id.delay_time_max_txt)
    TextView mMaxTxt;
    @Bind(R.id.param_delay_delay_time_txt)
    TextView mFadeTimeTxt;
    @Bind(R.id.btn_fade_switch)
    Switch mFadeSwitch;

    @Bind(R.id.fade_time_contain)
    RelativeLayout mFadeTimeContainer;
    @Bind(R.id.ll_dali_fade)
    LinearLayout mLlDaliFade;
    @Bind(R.id.tv_dali_fade_time)
    TextView mTvDaliFadeTime;
    @Bind(R.id.iv_arrow_dali_fade)
    ImageView mIvDaliArrow;

    private IMethod_GradualChange iMethod_gradualChange;

    /**
     * device and light are the same object under two types: device is passed to publicManager, and
     * light holds the fade state that success callbacks update and redraws read.
     */
    private BaseControlDevice device;
    private Light light;

    /**
     * Keys for both the launching Intent extras and the broadcast Bundle: ISOPEN carries the fade
     * on/off flag and TIME the fade time.
     */
    public static final String ISOPEN = "isopen";
    public static final String TIME = "time";

    private PublicManager publicManager;
    private FadeTimeDialog fadeTimeDialog;
    /**
     * Fade time in whole seconds, first from the Intent and then from each successful time change;
     * it seeds the DALI fade time dialog.
     */
    private int time;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_cct_fade_time);

        ButterKnife.bind(this);

        // These labels show the seek bar's end points and a zero start; initFadeContent overwrites
        // the two current-time labels with the real value.
        mMinTxt.setText(String.format(getString(R.string.second), String.valueOf(0)));
        mMaxTxt.setText(String.format(getString(R.string.second), String.valueOf(10)));
        mFadeTimeTxt.setText(String.format(getString(R.string.second), String.valueOf(0)));
        mTvDaliFadeTime.setText(String.format(getString(R.string.second), String.valueOf(0)));
    }

    @Override
    public void initData() {
        super.initData();

        device = new PublicManager().GET_CURRENT_DEVICE();


        publicManager = new PublicManager();

        LogUtils.d("Jas", "渐变页面当前设备:" + device.getMac() + " shortId:" + device.getShortID() + " name:" + device.getDeviceName());

        // The current device must implement IMethod_GradualChange and be a Light, or these casts
        // throw ClassCastException.
        iMethod_gradualChange = (IMethod_GradualChange) device;

        light = (Light) device;

        // Missing extras default to fade off and 0 seconds, so the screen then opens with the
        // switch off and the time labels at 0.
        Boolean isopen = getIntent().getBooleanExtra(ISOPEN, false);
        time = getIntent().getIntExtra(TIME, 0);

        initFadeContent(isopen, time);
    }

    /**
     * Redraws the screen from a fade state: isopen sets the switch and decides whether the time
     * section is visible, and time, in seconds, fills the label. It runs at start-up, after a
     * successful switch change and after every failed command.
     */
    private void initFadeContent(boolean isopen, int time) {

        mFadeSwitch.setChecked(isopen);

        // With fade off the seek bar is left where it is; only the labels take the time value.
        if (isopen) {
            mSeekBar.setProgress(time);
        }

        // DALI modules use a separate row, with a text and an arrow that open FadeTimeDialog,
        // while other devices use the seek bar container; only the section chosen here is shown or
        // hidden, and the other keeps its layout visibility.
        if (device instanceof LightBleDimmingModuleDALI) {
            mLlDaliFade.setVisibility(mFadeSwitch.isChecked() ? View.VISIBLE : View.GONE);
            mTvDaliFadeTime.setText(String.format(getString(R.string.second), String.valueOf(time)));
        } else {
            mFadeTimeContainer.setVisibility(mFadeSwitch.isChecked() ? View.VISIBLE : View.GONE);
            mFadeTimeTxt.setText(String.format(getString(R.string.second), String.valueOf(time)));
        }
    }

    @Override
    public void initEvent() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every progress change, including setProgress from initFadeContent, so
                // the label follows the slider while dragging without sending anything.
                mFadeTimeTxt.setText(String.format(getString(R.string.second), String.valueOf(progress)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The command is sent once, on release, with seconds converted to milliseconds: a
                // slider at 7 sends 7000.
                changeFadeTime(seekBar.getProgress() * 1000);
            }
        });

        mFadeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {//只有由用户控制而导致的switch状态改变才会调用接口
                    fadeSwitch(isChecked);
                }
            }
        });

        // Both DALI views route to this activity's onClick, which opens the same dialog for either
        // one.
        mTvDaliFadeTime.setOnClickListener(this);
        mIvDaliArrow.setOnClickListener(this);
    }

    /**
     * Sends a fade time in milliseconds to the device. Only on success are the Light model, the
     * device list, the time field and the DALI label updated and the change broadcast, so a failed
     * send leaves the model at the last confirmed value.
     */
    private void changeFadeTime(final int fadetime) {

        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                publicManager.sendGradualChangeTime(device, fadetime, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
                light.setFadeChangeTime(fadetime);
                DeviceManager.getInstance().updateBleListItem(light);
                // Converts back to whole seconds for the field and label, e.g. 7000 ms gives 7;
                // integer division drops any part of a second.
                time = fadetime / 1000;
                mTvDaliFadeTime.setText(String.format(getString(R.string.second), String.valueOf(time)));

                Bundle bundle = new Bundle();
                // The broadcast carries the model's flag and time, not the requested values.
                bundle.putBoolean(ISOPEN, light.isFadeEnable());
                bundle.putInt(TIME, light.getFadeChangeTimeValue());
                sendDataChangeBroadcast(24, bundle);

                // Unlike a switch change, a time change also sends a NOTIFY broadcast carrying the
                // device's shortId.
                Intent intent = new Intent("NOTIFY");
                intent.putExtra("shortId", device.getShortID());
                BroadCastManager.getInstance().sendBroadCast(intent);
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                // The model still holds the confirmed time, so this redraw puts the slider and
                // label back to it.
                initFadeContent(light.isFadeEnable(), light.getFadeChangeTimeValue());
                String dialogDesc;

                // Each failure code maps to a dialog text: 901 setting failed, 902 and 919 no
                // available BLE devices, 903 GATT connection failed, and any other code a general
                // failure; each text is formatted with the code. A 919 also raises count.
                if (failCode == 901) {
                    dialogDesc = String.format(getString(R.string.dialog_cmd_setting_failed), failCode);
                } else if (failCode == 902) {
                    dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                } else if (failCode == 919) {
                    count++;
                    dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                } else if (failCode == 903) {
                    dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
                } else {
                    dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
                }

                CommonDialog commonDialog = new CommonDialog(CctFadeSetActivity.this, dialogDesc, R.string.ok);
                commonDialog.createDialog().show();

                // isshowhint records whether the user ticked the no-more-hints box; it defaults to
                // false.
                final Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(CctFadeSetActivity.this, "isshowhint", false);
                // The location prompt needs location off, no opt-out, and at least two 919
                // failures since the last prompt, from either command. With location off, the
                // first 919 leaves count at 1 and shows nothing; the second makes it 2 and shows
                // the prompt.
                if (!PhoneUtil.isOPenGPS() && noShowLater == false && count >= 2) {
                    CommonDialog dialog = new CommonDialog(CctFadeSetActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints);

                    dialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                            // The left button opens the system location settings.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String btnType, DialogInterface dialogInterface, boolean ischeck) {
                            // The state of the dialog's hint checkbox is saved, so ticking it
                            // stops later prompts.
                            SharedPreferencesUtils.setParam(CctFadeSetActivity.this, "isshowhint", ischeck);
                        }
                    }).createDialog().show();
                    // count is reset after showing, so another two 919 failures are needed before
                    // the next prompt.
                    count=0;
                }
            }
        }, R.string.saving);
    }

    /**
     * Sends the fade on/off flag. The switch has already flipped on screen, so the fail callback's
     * redraw from the Light model puts it back to the confirmed state.
     */
    private void fadeSwitch(final boolean enable) {

        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                publicManager.sendGradualChangeEnable(device, enable, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
                light.setFadeEnable(enable);
                DeviceManager.getInstance().updateBleListItem(light);

                // Redraws so that the time section shows or hides with the confirmed flag.
                initFadeContent(light.isFadeEnable(), light.getFadeChangeTimeValue());

                Bundle bundle = new Bundle();
                bundle.putBoolean(ISOPEN, light.isFadeEnable());
                bundle.putInt(TIME, light.getFadeChangeTimeValue());
                sendDataChangeBroadcast(24, bundle);
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                // Handles failure the same way as changeFadeTime. The setChecked in this redraw is
                // not a user press, so the switch listener does not send another command.
                initFadeContent(light.isFadeEnable(), light.getFadeChangeTimeValue());
                String dialogDesc;

                if (failCode == 901) {
                    dialogDesc = String.format(getString(R.string.dialog_cmd_setting_failed), failCode);
                } else if (failCode == 902) {
                    dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                } else if (failCode == 919) {
                    count++;
                    dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                } else if (failCode == 903) {
                    dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
                } else {
                    dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
                }

                CommonDialog commonDialog = new CommonDialog(CctFadeSetActivity.this, dialogDesc, R.string.ok);
                commonDialog.createDialog().show();

                final Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(CctFadeSetActivity.this, "isshowhint", false);
                if (!PhoneUtil.isOPenGPS() && noShowLater == false && count >= 2) {
                    CommonDialog dialog = new CommonDialog(CctFadeSetActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints);

                    dialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String btnType, DialogInterface dialogInterface, boolean ischeck) {
                            SharedPreferencesUtils.setParam(CctFadeSetActivity.this, "isshowhint", ischeck);
                        }
                    }).createDialog().show();
                    count=0;
                }
            }
        }, R.string.saving);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.tv_dali_fade_time || v.getId() == R.id.iv_arrow_dali_fade) {
            // A new dialog is built only when none is showing, so repeated taps on the text and
            // the arrow don't stack dialogs; it opens at the last confirmed time in seconds.
            if (fadeTimeDialog == null || !fadeTimeDialog.isShowing()) {
                fadeTimeDialog = FadeTimeDialog.createDialog(CctFadeSetActivity.this, time).onClickListener(new FadeTimeDialog.OnclickListener() {
                    @Override
                    public void onCancel() {

                    }

                    // fadeTime arrives in seconds and is sent in milliseconds, e.g. 3 becomes
                    // 3000.
                    @Override
                    public void onConfirm(int fadeTime) {
                        // The field and label take the new value only after the device confirms.

                        changeFadeTime(fadeTime * 1000);
                    }
                });
                fadeTimeDialog.show();
            }
        }
    }
}
