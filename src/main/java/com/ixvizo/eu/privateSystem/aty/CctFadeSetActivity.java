/*
 * Lets the user turn a light's fade on or off and set its fade time. Each change goes to the
 * current device, and the Light model is updated only after the device confirms it. initData takes
 * the starting state from the launching intent and draws it with initFadeContent, which is also
 * the redraw used after every reply. DALI dimming modules set the time through a FadeTimeDialog
 * opened from their own row, while other devices use the slider; both paths end in changeFadeTime
 * with milliseconds. Successful changes are announced with a SET_FADE broadcast that carries the
 * same ISOPEN and TIME keys the intent uses.
 */
package com.ixvizo.eu.privateSystem.aty;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.eu.privateSystem.view.dialog.FadeTimeDialog;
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
    @BindView(R.id.param_delay_time_seekbar)
    android.widget.SeekBar mSeekBar;
    @BindView(R.id.delay_time_min_txt)
    TextView mMinTxt;
    @BindView(R.id.delay_time_max_txt)
    TextView mMaxTxt;
    @BindView(R.id.param_delay_delay_time_txt)
    TextView mFadeTimeTxt;
    @BindView(R.id.btn_fade_switch)
    Switch mFadeSwitch;
    @BindView(R.id.fade_time_contain)
    RelativeLayout mFadeTimeContainer;

    @BindView(R.id.ll_dali_fade)
    LinearLayout mLlDaliFade;
    @BindView(R.id.tv_dali_fade_time)
    TextView mTvDaliFadeTime;
    @BindView(R.id.iv_arrow_dali_fade)
    ImageView mIvDaliArrow;


    private IMethod_GradualChange iMethod_gradualChange;
    private BaseControlDevice device;
    private PublicManager publicManager;
    private Light light;
    /**
     * These keys serve both the launching intent extras and the SET_FADE broadcast bundle, so a
     * receiver reads back the same pair this screen was opened with.
     */
    public final static String ISOPEN = "isopen";
    public final static String TIME = "time";


    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_cct_fade_time);
        ButterKnife.bind(this);
        // The second string is a format with one placeholder, filled here with the number as text;
        // the current-time labels start at 0 until initFadeContent draws the real state.
        mMinTxt.setText(String.format(getString(R.string.second), String.valueOf(0)));
        mMaxTxt.setText(String.format(getString(R.string.second), String.valueOf(10)));
        mFadeTimeTxt.setText(String.format(getString(R.string.second), String.valueOf(0)));
        mTvDaliFadeTime.setText(String.format(getString(R.string.second), String.valueOf(0)));
    }

    @Override
    public void initData() {
        super.initData();
        // The current device must be both an IMethod_GradualChange and a Light, or the casts below
        // throw ClassCastException. device, light and the cast field all refer to the same object.
        device = new PublicManager().GET_CURRENT_DEVICE();
        publicManager = new PublicManager();
        LogUtils.d("Jas", "渐变页面当前设备:" + device.getMac() + " shortId:" + (int) device.getShortID() + " name:" + device.getDeviceName());
        iMethod_gradualChange = (IMethod_GradualChange) device;
        light = (Light) device;
        // Missing extras fall back to off and 0. time is kept in the field because the DALI dialog
        // opens seeded with it.
        Boolean isopen = getIntent().getBooleanExtra(ISOPEN, false);
        time = getIntent().getIntExtra(TIME, 0);
        initFadeContent(isopen, time);
    }

    /**
     * Redraws the screen from a state pair without sending anything. The slider moves only when
     * fade is on, so turning fade off leaves the old position in place. DALI modules show their
     * dialog row and other devices show the slider container, each visible only while the switch
     * is checked.
     */
    private void initFadeContent(boolean isOpen, int fadeTime) {
        // This setChecked fires the switch listener, which ignores it because the button isn't
        // pressed.
        mFadeSwitch.setChecked(isOpen);
        if (isOpen) {
            mSeekBar.setProgress(fadeTime);
        }

        if (device instanceof LightBleDimmingModuleDALI) {
            mLlDaliFade.setVisibility(mFadeSwitch.isChecked() ? View.VISIBLE : View.GONE);
            mTvDaliFadeTime.setText(String.format(getString(R.string.second), String.valueOf(fadeTime)));
        } else {
            mFadeTimeContainer.setVisibility(mFadeSwitch.isChecked() ? View.VISIBLE : View.GONE);
            mFadeTimeTxt.setText(String.format(getString(R.string.second), String.valueOf(fadeTime)));
        }

    }

    @Override
    public void initEvent() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the label follows the drag; nothing is sent until the finger lifts.
                mFadeTimeTxt.setText(String.format(getString(R.string.second), String.valueOf(progress)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress counts whole seconds and the command takes milliseconds, so a slider at
                // 3 sends 3000.
                int fadeTime = seekBar.getProgress() * 1000;
                changeFadeTime(fadeTime);
            }
        });

        mFadeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Programmatic setChecked calls from initFadeContent are not pressed, so this
                // return keeps a redraw from sending the enable command again.
                if (!buttonView.isPressed()) return;
                fadeSwitch(isChecked);
            }
        });

        mTvDaliFadeTime.setOnClickListener(this);
        mIvDaliArrow.setOnClickListener(this);
    }

    /**
     * Sends a fade time in milliseconds to the device. The Light model changes only on success,
     * and a failure redraws from the model.
     */
    private void changeFadeTime(final int fadetime) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                publicManager.sendGradualChangeTime(device, fadetime, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int errorCode, String mag, List<?> devices) {
                // The UI already shows the new value, so success only writes it to the model,
                // refreshes the cached list entry and tells listeners. SET_FADE carries the state
                // read back from the model, and NOTIFY carries the device's short ID.
                light.setFadeChangeTime(fadetime);
                DeviceManager.getInstance().updateBleListItem(light);
                Bundle bundle = new Bundle();
                bundle.putBoolean(ISOPEN, light.isFadeEnable());
                bundle.putInt(TIME, light.getFadeChangeTimeValue());
                sendDataChangeBroadcast(BroadTag.SET_FADE, bundle);
                BroadCastManager.getInstance().sendBroadCast(new Intent("NOTIFY").putExtra("shortId",device.getShortID()));
            }

            @Override
            public void fail(int errorCode, String msg, List<?> devices) {
                // The model still holds the confirmed time, so this redraw puts the field, slider
                // and label back to it.
                time = light.getFadeChangeTimeValue();
                initFadeContent(light.isFadeEnable(), light.getFadeChangeTimeValue());
                String tip;
                // 902 and 919 show the same message. 919 also raises count, which drives the
                // location prompt below.
                if (errorCode == 901) {
                    tip = String.format(getString(R.string.dialog_cmd_setting_failed), errorCode);
                } else if (errorCode == 902) {
                    tip = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorCode);
                } else if (errorCode == 919) {
                    tip = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorCode);
                    count++;
                } else if (errorCode == 903) {
                    tip = String.format(getString(R.string.tip_cmd_gatt_connection_failed), errorCode);
                } else {
                    tip = String.format(getString(R.string.tip_cmd_normal_failed), errorCode);
                }
                new CommonDialog(CctFadeSetActivity.this, tip, R.string.ok).createDialog().show();
                // The stored flag becomes true once the user ticks the no-more-hints box, and
                // after that the prompt stays hidden.
                Boolean ishapnohint = (Boolean) SharedPreferencesUtils.getParam(CctFadeSetActivity.this, "isshowhint", false);
                // The location prompt needs GPS off, no opt-out and count at 2 or more. Showing it
                // resets count to 0, so two more 919 failures are needed before it appears again.
                if (!PhoneUtil.isOPenGPS() && !ishapnohint && count >= 2) {
                    new CommonDialog(CctFadeSetActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String message, DialogInterface dialog, int id) {
                            // The left button opens the system location settings screen.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String message, DialogInterface dialog, boolean isChecked) {
                            // Saves the no-more-hints checkbox state under the same key read
                            // above.
                            SharedPreferencesUtils.setParam(CctFadeSetActivity.this, "isshowhint", isChecked);
                        }
                    }).createDialog().show();
                    count = 0;
                }
            }
        }, R.string.saving);
    }

    /**
     * Sends the fade on/off flag. Unlike changeFadeTime, success redraws the screen, because
     * toggling shows or hides the time controls.
     */
    private void fadeSwitch(final boolean isChecked) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                publicManager.sendGradualChangeEnable(device, isChecked, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int errorCode, String mag, List<?> devices) {
                light.setFadeEnable(isChecked);
                DeviceManager.getInstance().updateBleListItem(light);
                initFadeContent(light.isFadeEnable(), light.getFadeChangeTimeValue());
                Bundle bundle = new Bundle();
                bundle.putBoolean(ISOPEN, light.isFadeEnable());
                bundle.putInt(TIME, light.getFadeChangeTimeValue());
                sendDataChangeBroadcast(BroadTag.SET_FADE, bundle);
            }

            @Override
            public void fail(int errorCode, String msg, List<?> devices) {
                // Puts the switch back to the model's confirmed state, undoing the user's tap.
                initFadeContent(light.isFadeEnable(), light.getFadeChangeTimeValue());
                String tip;
                if (errorCode == 901) {
                    tip = String.format(getString(R.string.dialog_cmd_setting_failed), errorCode);
                } else if (errorCode == 902) {
                    tip = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorCode);
                } else if (errorCode == 919) {
                    tip = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorCode);
                    // This shares count and the location prompt rule with changeFadeTime, so 919
                    // failures from either command add up together.
                    count++;
                } else if (errorCode == 903) {
                    tip = String.format(getString(R.string.tip_cmd_gatt_connection_failed), errorCode);
                } else {
                    tip = String.format(getString(R.string.tip_cmd_normal_failed), errorCode);
                }
                new CommonDialog(CctFadeSetActivity.this, tip, R.string.ok).createDialog().show();
                Boolean ishapnohint = (Boolean) SharedPreferencesUtils.getParam(CctFadeSetActivity.this, "isshowhint", false);
                if (!PhoneUtil.isOPenGPS() && !ishapnohint && count >= 2) {
                    new CommonDialog(CctFadeSetActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String message, DialogInterface dialog, int id) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String message, DialogInterface dialog, boolean isChecked) {
                            SharedPreferencesUtils.setParam(CctFadeSetActivity.this, "isshowhint", isChecked);
                        }
                    }).createDialog().show();
                    count = 0;
                }
            }
        }, R.string.saving);
    }

    /**
     * Fade time in seconds for the DALI dialog. It is seeded from the intent, replaced on confirm
     * and reset from the model when a time command fails.
     */
    private int time;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_dali_fade_time:
            case R.id.iv_arrow_dali_fade:
                // Repeat taps on the row or arrow while the dialog is open do nothing, so at most
                // one dialog shows at a time.
                if (fadeTimeDialog != null && fadeTimeDialog.isShowing()) {
                    return;
                }
                // The dialog opens at the current time in seconds. Confirming 5 sets the field and
                // label to 5 and sends 5000 ms.
                fadeTimeDialog = FadeTimeDialog.createDialog(this, time).onClickListener(new FadeTimeDialog.OnclickListener() {
                    @Override
                    public void onConfirm(int time) {
                        CctFadeSetActivity.this.time = time;
                        mTvDaliFadeTime.setText(String.format(getString(R.string.second), String.valueOf(CctFadeSetActivity.this.time)));
                        changeFadeTime(CctFadeSetActivity.this.time * 1000);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                fadeTimeDialog.show();
                break;
        }
    }

    /**
     * Held so onClick can tell whether a dialog is already showing; it stays set after the dialog
     * is dismissed.
     */
    private FadeTimeDialog fadeTimeDialog;
}
