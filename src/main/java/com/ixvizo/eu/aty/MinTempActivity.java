/*
 * Lets the user pick a minimum level on a star bar that the plus and minus rows keep between steps
 * 0 and 10, and sends it to dimming lights. initData reads the starting value from the MIN_TEMP
 * intent extra and shows it. The rows and touch changes on the bar move the step and refresh the
 * percent label through showState. Save turns the step into a command value and sends it through
 * sendCmd, either to the static lights list or to the current device. Success shows a toast and
 * broadcasts the value. Failure shows an error dialog and may also prompt the user to turn on
 * location.
 */
package com.ixvizo.eu.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseAnimationActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.StarRatingView;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.LightBleDimmingModule;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.ArrayList;
import java.util.List;

public class MinTempActivity extends BaseAnimationActivity {

    /**
     * Current device from PublicManager, used by save only when lights is null.
     */
    private BaseControlDevice device;

    @Bind(R.id.rl_low)
    RelativeLayout rllow;
    @Bind(R.id.rl_add)
    RelativeLayout rladd;
    @Bind(R.id.seekbar)
    StarRatingView seekbar;
    @Bind(R.id.tv_bright)
    TextView tvbright;

    /**
     * Start value from the intent; save computes its own value from the bar, so this field only
     * drives the first display.
     */
    private int mintemp;
    public static final String MIN_TEMP = "mintemp";
    /**
     * Static, so it is shared by every instance. It starts as an empty list rather than null, so
     * save takes the one-by-one path unless setLights was given null.
     */
    private static List<LightBleDimmingModule> lights = new ArrayList<>();

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list affect
     * what save sends.
     */
    public static void setLights(List<LightBleDimmingModule> list) {
        lights = list;
    }

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        // Fetches the device only if none is set; initData fetches it again regardless.
        if (device == null) {
            device = new PublicManager().GET_CURRENT_DEVICE();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_min_temp);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        device = new PublicManager().GET_CURRENT_DEVICE();
        // With no extra the value is 0, which shows step 0 as "1%".
        mintemp = getIntent().getIntExtra(MIN_TEMP, 0);
        showState(mintemp);
    }

    // Each progress step is 25 units and 10 percent; step 0 shows as 1 percent.
    private void showState(int mintemp) {
        // Example: 130 gives step 5 and "50%"; 255 gives step 10 and "100%"; 3 gives step 0 and
        // "1%".
        int v = mintemp < 25 ? 0 : (mintemp / 25);
        int i = v == 0 ? 1 : v * 10;
        seekbar.setProgress(v);
        tvbright.setText(i + "%");
    }

    @OnClick({R.id.btn_save, R.id.rl_low, R.id.rl_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_low:
                int pro = seekbar.getProgress();
                // At step 0 the bar stays at 0 and showState gets 3, the same value save sends for
                // step 0.
                if (pro > 0) {
                    pro -= 1;
                    seekbar.setProgress(pro);
                    showState(pro * 25);
                } else {
                    seekbar.setProgress(0);
                    showState(3);
                }
                break;
            case R.id.rl_add:
                int progress = seekbar.getProgress();
                // Plus stops at step 10. Example: from step 4, showState(125) shows step 5 and
                // "50%".
                if (progress < 10) {
                    seekbar.setProgress(progress + 1);
                    showState(progress * 25 + 25);
                }
                break;
            case R.id.btn_save:
                // Full scale is sent as 255, step 0 as the minimum value 3.
                int mintemp = seekbar.getProgress() == 10 ? 255 : seekbar.getProgress() == 0 ? 3 : (seekbar.getProgress() * 25);
                // Example: step 4 sends 100 to every light in the list.
                if (lights != null) {
                    setMinTempCmdOneByOne(mintemp, lights);
                } else {
                    // If the device is not a dimming module, nothing is sent and no message
                    // appears.
                    if (device instanceof LightBleDimmingModule) {
                        LightBleDimmingModule lightBleDimmingModule = (LightBleDimmingModule) device;
                        setMinTempCmd(mintemp, lightBleDimmingModule);
                    }
                }
                break;
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Both callbacks map a step to the same value save would send, so the label matches the
        // saved level.
        seekbar.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int RateCount) {
                int i = RateCount == 0 ? 3 : (RateCount * 25);
                showState(i);
            }

            @Override
            public void onStopTrackingTouch(int RateCount) {
                int i = RateCount == 0 ? 3 : (RateCount * 25);
                showState(i);
            }
        });
    }

    /**
     * sendCmd runs the action, which issues SEND_MIN_TEMP for this one light with the supplied
     * callback, and reports to success or fail; R.string.saving is passed along with them.
     */
    public void setMinTempCmd(final int mintemp, final LightBleDimmingModule light) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) {
                new PublicManager().SEND_MIN_TEMP(mintemp, light, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int id, String message, List args) {
                setStartUpBroadCast(mintemp);
            }

            @Override
            public void fail(int id, String message, List args) {
                String message1;
                // Each failure id picks a message, and the id is formatted into it; any id not
                // listed falls back to the generic failure text.
                if (id == 901) {
                    message1 = String.format(getString(R.string.dialog_cmd_setting_failed), id);
                } else if (id == 902) {
                    message1 = String.format(getString(R.string.tip_cmd_no_available_ble_devices), id);
                } else if (id == 919) {
                    // 919 shows the same text as 902 but also counts toward the location prompt.
                    count++;
                    message1 = String.format(getString(R.string.tip_cmd_no_available_ble_devices), id);
                } else if (id == 903) {
                    message1 = String.format(getString(R.string.tip_cmd_gatt_connection_failed), id);
                } else {
                    message1 = String.format(getString(R.string.tip_cmd_normal_failed), id);
                }
                new CommonDialog(MinTempActivity.this, message1, R.string.ok).createDialog().show();
                Boolean isshow = (Boolean) SharedPreferencesUtils.getParam(MinTempActivity.this, "isshowhint", false);
                // The location prompt appears only when location is off, the user has not chosen
                // "no more hints", and at least two 919 failures have occurred since the last
                // reset.
                if (!PhoneUtil.isOPenGPS() && !isshow && count >= 2) {
                    new CommonDialog(MinTempActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String message, DialogInterface dialogInterface, int which) {
                            // The left button opens the system location settings.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String message, DialogInterface dialogInterface, boolean ischeck) {
                            // Stores the checkbox state; once it is true, the location prompt is
                            // no longer shown.
                            SharedPreferencesUtils.setParam(MinTempActivity.this, "isshowhint", ischeck);
                        }
                    }).createDialog().show();
                    // Resetting means another two 919 failures are needed before the prompt
                    // appears again.
                    count = 0;
                }
            }
        }, R.string.saving);
    }

    /**
     * Same flow as setMinTempCmd, but SEND_MIN_TEMP_ONEBYONE takes the whole list. Failure
     * handling is identical and uses the same count, so 919 failures from either path add up.
     */
    public void setMinTempCmdOneByOne(final int mintemp, final List<LightBleDimmingModule> lights) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) {
                new PublicManager().SEND_MIN_TEMP_ONEBYONE(mintemp, lights, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int id, String message, List args) {
                setStartUpBroadCast(mintemp);
            }

            @Override
            public void fail(int id, String message, List args) {
                String message1;
                if (id == 901) {
                    message1 = String.format(getString(R.string.dialog_cmd_setting_failed), id);
                } else if (id == 902) {
                    message1 = String.format(getString(R.string.tip_cmd_no_available_ble_devices), id);
                } else if (id == 919) {
                    count++;
                    message1 = String.format(getString(R.string.tip_cmd_no_available_ble_devices), id);
                } else if (id == 903) {
                    message1 = String.format(getString(R.string.tip_cmd_gatt_connection_failed), id);
                } else {
                    message1 = String.format(getString(R.string.tip_cmd_normal_failed), id);
                }
                new CommonDialog(MinTempActivity.this, message1, R.string.ok).createDialog().show();
                Boolean isshow = (Boolean) SharedPreferencesUtils.getParam(MinTempActivity.this, "isshowhint", false);
                if (!PhoneUtil.isOPenGPS() && !isshow && count >= 2) {
                    new CommonDialog(MinTempActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String message, DialogInterface dialogInterface, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String message, DialogInterface dialogInterface, boolean ischeck) {
                            SharedPreferencesUtils.setParam(MinTempActivity.this, "isshowhint", ischeck);
                        }
                    }).createDialog().show();
                    count = 0;
                }
            }
        }, R.string.saving);
    }

    /**
     * The value is broadcast with code 27 under the MIN_TEMP key, the same key the start value is
     * read from in the intent.
     */
    private void setStartUpBroadCast(int mintemp) {
        MyToast.showShort(getString(R.string.save_success));
        Bundle bundle = new Bundle();
        bundle.putInt(MIN_TEMP, mintemp);
        sendDataChangeBroadcast(27, bundle);
    }
}
