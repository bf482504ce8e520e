/*
 * Lets the user choose how a light comes up at power-on: either its last state, or a custom
 * brightness and colour temperature. For remote-controlled spotlights, the custom choice also
 * covers an indoor/outdoor mode and horizontal and vertical angles. Starting values arrive as
 * Intent extras, setValue pushes them into the widgets, and showState expands the panel that fits
 * the device kind. Click handlers edit the levels, angles and step size in fields, and saving
 * turns the widget levels back into a startup brightness. That brightness goes either to the
 * static list of lights one by one or to the single current device. On success a toast and a
 * SET_STARTUP_LIGHT broadcast report the save; the single-device path also caches the new values
 * on the current device.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.common.util.Util;
import com.ixvizo.eu.privateSystem.aty.base.BaseAnimationActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.eu.privateSystem.view.CctSeekbar;
import com.ixvizo.eu.privateSystem.view.StarRatingView;
import com.ixvizo.eu.privateSystem.view.StepAngelPopWindow;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightOnlySwitch;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.manger.BroadCastManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The widget fields below are bound by ButterKnife in initView and stay null until that call.
 */
public class LightSettingActivity extends BaseAnimationActivity {

    @BindView(R.id.check_last)
    CheckBox checkLast;
    @BindView(R.id.check_custom)
    CheckBox checkCustom;
    @BindView(R.id.rl_custom)
    RelativeLayout rlCustom;
    @BindView(R.id.seekbar)
    StarRatingView seekBar;
    @BindView(R.id.cct_seekbar)
    CctSeekbar cctSeekbar;
    @BindView(R.id.tv_per)
    TextView tvPer;
    @BindView(R.id.tv_custom_cct)
    TextView mCctValueTxt;
    @BindView(R.id.cct_container)
    RelativeLayout cctContainer;
    @BindView(R.id.tv2)
    TextView mTvBrightTag;
    @BindView(R.id.ll_commonlight)
    LinearLayout mLlCommonLight;
    @BindView(R.id.btn_remotecontrollight_inside)
    Button mBtnRemoteControlLightInside;
    @BindView(R.id.btn_remotecontrollight_outside)
    Button mBtnRemoteControlLightOutside;
    @BindView(R.id.seekbar_remote)
    StarRatingView mSeekBarRemote;
    @BindView(R.id.tv_bright)
    TextView mTvBright;
    @BindView(R.id.tv_horizontal_angel)
    TextView mTvHorizontalAngel;
    @BindView(R.id.tv_vertical_angel)
    TextView mTvVerticalAngel;
    @BindView(R.id.ll_remotecontrollight)
    LinearLayout mLlRemoteControlLight;
    @BindView(R.id.tv_step_value)
    TextView mTvStepValue;

    private static final String TAG = "LightSetting";
    /**
     * This list is static, so it is shared across instances; callers set it with setLights before
     * opening the screen. It starts as an empty list, so saving takes the one-by-one path unless
     * setLights was given null, in which case the single current device is used.
     */
    private static List<Light> lights = new ArrayList<>();
    /**
     * Created on the first call to showPopStep and reused afterwards.
     */
    private StepAngelPopWindow stepAngelPopWindow;

    public static void setLights(List<Light> lights) {
        LightSettingActivity.lights = lights;
    }

    /**
     * Keys for the Intent extras read in initData; setStartUpBroadCast uses the same text as
     * BRIGHT_STARTUP_TYPE as its bundle key.
     */
    public static final String BRIGHT_STARTUP = "startupBright";
    public static final String BRIGHT_STARTUP_TYPE = "startupBrightType";
    public static final String CCT_VALUE = "cctValue";
    public static final String SUPPORT_CCT = "supportCct";
    /**
     * Request codes that tell onActivityResult which angle AngelEditActivity is returning.
     */
    private static final int REQUEST_CODE_EDIT_VERTICAL = 11;
    private static final int REQUEST_CODE_EDIT_HORIZONTAL = 12;
    public static final String SHOW_STATE_TYPE = "showState";
    public static final String ANGEL_HORIZONTAL_TYPE = "angelHorizontal";
    public static final String ANGEL_VERTICAL_TYPE = "angelVertical";

    /**
     * Degrees added or removed per angle button press; for remote spotlights setValue replaces the
     * default with the saved "step" preference.
     */
    private int mStepValue = 5;//调节步长
    private BaseControlDevice device;
    /**
     * Startup brightness in device units. Widget levels 0..10 are saved as level*25, so level 4
     * sends 100, while level 0 sends 3 or 25 depending on the device.
     */
    private int startUp = 0;
    /**
     * 0 restores the last state, 1 uses the custom values; it mirrors which checkbox is ticked.
     */
    private int startUpType = 0;
    private int cctValue = 0;
    private boolean supportCct = false;
    private boolean is2AControlDevice = false;
    /**
     * 0 is indoor and 1 is outdoor, as drawn by setShowStateView; it selects a vertical limit of
     * 35 or 90 degrees.
     */
    private int showState = 0;
    /**
     * Angles in degrees. The buttons keep horizontal in 0..360 and vertical in 0..35 or 0..90, but
     * values from AngelEditActivity are stored as returned and only checked at save.
     */
    private int angelHorizontal = 0;
    private int angelVertical = 0;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        // Fetches the current device only if none is set yet; initData fetches it again in every
        // case.
        if (device == null) {
            device = new PublicManager().GET_CURRENT_DEVICE();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_light_setting);
        // Binding has to happen before initData, because setValue and showState write to the bound
        // views.
        ButterKnife.bind(this);
        mTvBrightTag.setText(R.string.dimming);
    }

    @Override
    public void initData() {
        super.initData();
        // Fetched again so that the device-kind checks in setValue, showState and the save path
        // all use the current device.
        device = new PublicManager().GET_CURRENT_DEVICE();
        // Decides whether the lowest brightness level is 0 (shown as 1%) or 1 (shown as 10%).
        is2AControlDevice = DeviceUtils.is2AControlDevice(device);
        startUp = getIntent().getIntExtra(BRIGHT_STARTUP, 0);
        startUpType = getIntent().getIntExtra(BRIGHT_STARTUP_TYPE, 0);
        cctValue = getIntent().getIntExtra(CCT_VALUE, 0);
        supportCct = getIntent().getBooleanExtra(SUPPORT_CCT, false);
        showState = getIntent().getIntExtra(SHOW_STATE_TYPE, 0);
        angelHorizontal = getIntent().getIntExtra(ANGEL_HORIZONTAL_TYPE, 0);
        angelVertical = getIntent().getIntExtra(ANGEL_VERTICAL_TYPE, 0);
        // setValue fills the widgets before showState chooses the visible panel, so a panel
        // already shows the incoming values when it expands.
        setValue(startUp, cctValue, supportCct, showState, angelHorizontal, angelVertical);
        showState(startUpType);
    }

    @OnClick({R.id.check_last, R.id.check_custom, R.id.btn_save, R.id.v_less,
            R.id.v_plus, R.id.tv_horizontal, R.id.iv_horizontal_sub, R.id.iv_horizontal_add, R.id.tv_vertical_angel,
            R.id.iv_vertical_sub, R.id.iv_vertical_add, R.id.tv_horizontal_angel, R.id.tv_vertical, R.id.iv_edit_angel_horizontal,
            R.id.iv_edit_angel_vertical, R.id.rl_add, R.id.rl_low, R.id.btn_remotecontrollight_inside, R.id.btn_remotecontrollight_outside,
            R.id.ll_step_value})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_last:
                // Only the type and the visibility change here; the stored values are cleared at
                // save when Last is ticked.
                startUpType = 0;
                showState(0);
                break;
            case R.id.check_custom:
                startUpType = 1;
                showState(1);
                break;
            case R.id.btn_remotecontrollight_inside:
                // Switching to indoor does not lower an existing vertical angle above 35; the save
                // check blocks that case with a toast.
                showState = 0;
                setShowStateView(0);
                break;
            case R.id.btn_remotecontrollight_outside:
                showState = 1;
                setShowStateView(1);
                break;
            case R.id.tv_horizontal:
            case R.id.iv_edit_angel_horizontal:
            case R.id.tv_horizontal_angel:
                // The boolean marks the vertical editor; the result comes back through
                // onActivityResult with this request code.
                AngelEditActivity.startForResult(this, REQUEST_CODE_EDIT_HORIZONTAL, false);
                break;
            case R.id.tv_vertical_angel:
            case R.id.tv_vertical:
            case R.id.iv_edit_angel_vertical:
                AngelEditActivity.startForResult(this, REQUEST_CODE_EDIT_VERTICAL, true);
                break;
            case R.id.iv_horizontal_sub:
                // Steps down by mStepValue and clamps at 0, so 3 minus a step of 5 gives 0, not
                // -2.
                angelHorizontal -= mStepValue;
                if (angelHorizontal < 0) {
                    angelHorizontal = 0;
                }
                mTvHorizontalAngel.setText(String.format(Locale.getDefault(), "%d°", angelHorizontal));
                break;
            case R.id.iv_horizontal_add:
                // Clamped to 360 when the step overshoots, for example 358 plus 5 gives 360.
                angelHorizontal += mStepValue;
                if (angelHorizontal > 360) {
                    angelHorizontal = 360;
                }
                mTvHorizontalAngel.setText(String.format(Locale.getDefault(), "%d°", angelHorizontal));
                break;
            case R.id.iv_vertical_sub:
                angelVertical -= mStepValue;
                if (angelVertical < 0) {
                    angelVertical = 0;
                }
                mTvVerticalAngel.setText(String.format(Locale.getDefault(), "%d°", angelVertical));
                break;
            case R.id.iv_vertical_add:
                // With a step of 5 in indoor mode, 33 becomes 38 and is clamped back to 35; in
                // outdoor mode 88 becomes 90.
                angelVertical += mStepValue;
                if (showState == 0) {//室内最大35度，户外最大90度
                    if (angelVertical > 35) {
                        angelVertical = 35;
                    }
                } else {
                    if (angelVertical > 90) {
                        angelVertical = 90;
                    }
                }
                mTvVerticalAngel.setText(String.format(Locale.getDefault(), "%d°", angelVertical));
                break;
            case R.id.btn_save:
                // Last state clears every parameter to 0 before sending, whatever the widgets
                // show.
                if (checkLast.isChecked()) {
                    startUp = 0;
                    cctValue = 0;
                    showState = 0;
                    angelHorizontal = 0;
                    angelVertical = 0;
                } else {
                    if (device instanceof LightRemoteControlSpotLight) {
                        // Remote levels 0..10 are saved as level*25, so level 6 sends 150 and
                        // level 0 sends 3.
                        int progress = mSeekBarRemote.getProgress();
                        if (progress != 0) {
                            startUp = progress * 25;
                        } else {
                            startUp = 3;
                        }
                        // These checks repeat the button limits because angles returned by
                        // AngelEditActivity, or kept after switching to indoor, are not clamped;
                        // any failing check returns without sending.
                        if (angelHorizontal > 360) {
                            Toast.makeText(this, R.string.tip_angelhozizontal_max, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (showState == 1) {
                            if (angelVertical > 90) {
                                Toast.makeText(this, R.string.tip_angelvertical_outside_max, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            if (angelVertical > 35) {
                                Toast.makeText(this, R.string.tip_angelvertical_inside_max, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    } else if (DeviceUtils.isSwitchCommercial(device)) {//蓝牙继电器设置启动状态
                        // For this device kind no widget is read, so startUp and cctValue keep the
                        // values taken from the Intent.
                        LogUtils.d(TAG, "蓝牙继电器设置启动状态");
                    } else {
                        // Level 0 sends 3 on 2A control devices and 25 on the rest, although the
                        // non-2A bar is set to a minimum of 1 in setValue.
                        int progress = seekBar.getProgress();
                        if (is2AControlDevice) {
                            if (progress != 0) {
                                startUp = progress * 25;
                            } else {
                                startUp = 3;
                            }
                        } else {
                            if (progress != 0) {
                                startUp = progress * 25;
                            } else {
                                startUp = 25;
                            }
                        }
                        // Without colour temperature support, the fixed value 65535 is sent
                        // instead of a bar reading.
                        cctValue = supportCct ? cctSeekbar.getProgress() : 65535;
                    }
                }
                LogUtils.d(TAG, "启动亮度设置参数startUpType：" + startUpType + " startUp：" + startUp +
                        " cctvalue：" + cctValue + " showstate：" + showState + " angelhorizontal：" + angelHorizontal +
                        " angelvertical：" + angelVertical);
                // lights is non-null unless setLights(null) was called, so the group path is the
                // usual one.
                if (lights != null) {
                    sendSignalDimOneByOne(startUpType, startUp, cctValue, showState, angelHorizontal, angelVertical, lights);
                } else {
                    // The single path casts the current device to Light, so the device has to be a
                    // Light subtype here.
                    sendSignalDim(startUpType, startUp, cctValue, showState, angelHorizontal, angelVertical, (Light) device);
                }
                break;
            case R.id.v_less://减亮度StarRatingView
                // 2A devices may go down to level 0 while others stop at 1; the label is refreshed
                // even when the level did not change.
                int progress = seekBar.getProgress();
                if (is2AControlDevice) {
                    if (progress > 0) {
                        --progress;
                        seekBar.setProgress(progress);
                    }
                } else {
                    if (progress > 1) {
                        --progress;
                        seekBar.setProgress(progress);
                    }
                }
                setBrightText(progress);
                break;
            case R.id.v_plus://加亮度StarRatingView
                int progress2 = seekBar.getProgress();
                // Level 10 is the top and sends 250 at save.
                if (progress2 < 10) {
                    ++progress2;
                    seekBar.setProgress(progress2);
                    setBrightText(progress2);
                }
                break;
            case R.id.ll_step_value:
                showPopStep();
                break;
            // These two cases move the remote spotlight bar between 0 and 10; setBrightText writes
            // to the remote label because the device is a remote spotlight.
            case R.id.rl_low:
                int progressRemoteLow = mSeekBarRemote.getProgress();
                if (progressRemoteLow > 0) {
                    --progressRemoteLow;
                    mSeekBarRemote.setProgress(progressRemoteLow);
                    setBrightText(progressRemoteLow);
                }
                break;
            case R.id.rl_add:
                int progressRemoteAdd = mSeekBarRemote.getProgress();
                if (progressRemoteAdd < 10) {
                    ++progressRemoteAdd;
                    mSeekBarRemote.setProgress(progressRemoteAdd);
                    setBrightText(progressRemoteAdd);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The angle is stored as returned, with 0 as default, and is only bounds-checked at save;
        // a result other than RESULT_OK leaves the value unchanged.
        if (requestCode == REQUEST_CODE_EDIT_HORIZONTAL) {
            if (resultCode == RESULT_OK) {
                angelHorizontal = data.getIntExtra("angel", 0);
                mTvHorizontalAngel.setText(String.format(Locale.getDefault(), "%d°", angelHorizontal));
            }
        } else if (requestCode == REQUEST_CODE_EDIT_VERTICAL) {
            if (resultCode == RESULT_OK) {
                angelVertical = data.getIntExtra("angel", 0);
                mTvVerticalAngel.setText(String.format(Locale.getDefault(), "%d°", angelVertical));
            }
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // Both callbacks only refresh the percentage label; the level is read back from the bar at
        // save.
        seekBar.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int progress) {
                setBrightText(progress);
            }

            @Override
            public void onStopTrackingTouch(int progress) {
                setBrightText(progress);
            }
        });

        cctSeekbar.setOnCctSeekBarChangeListener(new CctSeekbar.OnCctSeekBarChangeListener() {
            @Override
            public void onProgressChange(CctSeekbar bar, int progress) {
                // The bar progress is shown directly as the temperature value, formatted with
                // percent_ccte.
                mCctValueTxt.setText(String.format(getResources().getString(R.string.percent_ccte), progress));
            }

            @Override
            public void onStopTouch(CctSeekbar bar) {
                mCctValueTxt.setText(String.format(getResources().getString(R.string.percent_ccte), bar.getProgress()));
            }
        });
        // Same label refresh for the remote spotlight bar, which setBrightText sends to mTvBright.
        mSeekBarRemote.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int progress) {
                setBrightText(progress);
            }

            @Override
            public void onStopTrackingTouch(int progress) {
                setBrightText(progress);
            }
        });
    }

    /**
     * 设置启动状态命令参数值
     *
     * @param bright    亮度值
     * @param cct       色温值
     * @param hasCct    是否支持色温
     * @param showState 远程灯安装状态
     * @param angelH    远程灯水平角度
     * @param angelV    远程灯垂直角度
     */
    private void setValue(int bright, int cct, Boolean hasCct, int showState, int angelH, int angelV) {
        // Remote spotlights hide the common panel and fill the remote one; other lights hide the
        // remote panel.
        if (device instanceof LightRemoteControlSpotLight) {//远程灯
            mLlCommonLight.setVisibility(View.GONE);
            // Integer division turns brightness into a level: 130 gives 5, shown as 50%, and
            // anything below 25 gives 0, shown as 1%.
            int percent = bright < 25 ? 0 : (bright / 25);
            String percentStr = percent != 0 ? percent * 10 + "%" : "1%";
            mSeekBarRemote.setProgress(percent);
            mTvBright.setText(percentStr);
            setShowStateView(showState);
            mTvHorizontalAngel.setText(String.format(Locale.getDefault(), "%d°", angelH));
            mTvVerticalAngel.setText(String.format(Locale.getDefault(), "%d°", angelV));
            // Restores the step size from the "step" preference written by showPopStep, with 5 as
            // default.
            mStepValue = (int) SharedPreferencesUtils.getParam(getApplicationContext(), "step", 5);
            mTvStepValue.setText(String.format(Locale.getDefault(), "%d°", mStepValue));
        } else {//普通灯
            mLlRemoteControlLight.setVisibility(View.GONE);
            if (is2AControlDevice) {//最小值是0
                seekBar.setMinProgress(0);
                // Below 25 maps to level 0, shown as 1%; otherwise Util.calculateBrightPercent
                // picks the level.
                int percent = bright < 25 ? 0 : Util.calculateBrightPercent(bright);
                String percentStr = percent != 0 ? percent * 10 + "%" : "1%";
                seekBar.setProgress(percent);
                tvPer.setText(percentStr);
            } else {//最小值为1
                seekBar.setMinProgress(1);
                // Exactly 25 maps to level 0, which is then raised to 1, so the bar and label
                // never go below 10% on these devices.
                int percent = bright == 25 ? 0 : Util.calculateBrightPercent(bright);
                int percent2 = percent == 0 ? 1 : percent;
                String percentStr = percent2 == 0 ? "10%" : percent2 * 10 + "%";
                seekBar.setProgress(percent2);
                tvPer.setText(percentStr);
            }
            if (hasCct) {
                // Only the local copy is clamped to 2700..6500 before display, so an incoming 0
                // shows as 2700.
                if (cct > 6500) {
                    cct = 6500;
                }
                if (cct < 2700) {
                    cct = 2700;
                }
                cctContainer.setVisibility(View.VISIBLE);
                cctSeekbar.setProgress(cct);
                mCctValueTxt.setText(String.format(getResources().getString(R.string.percent_ccte), cct));
            } else {
                cctContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新亮度百分比文字
     *
     * @param progress 亮度档位
     */
    private void setBrightText(int progress) {
        if (device instanceof LightRemoteControlSpotLight) {//远程灯
            // Level 0 reads 1% and any other level reads level*10, so 7 gives 70%.
            int percent = progress == 0 ? 1 : progress * 10;
            mTvBright.setText(String.format(Locale.getDefault(), "%d%%", percent));
        } else {//普通灯
            int percent;
            if (is2AControlDevice) {
                percent = progress == 0 ? 1 : progress * 10;
            } else {
                // Without 2A control the lowest level reads 10%, matching the minimum of 1 set in
                // setValue.
                percent = (progress != 0) ? progress * 10 : 10;
            }
            tvPer.setText(String.format(Locale.getDefault(), "%d%%", percent));
        }
    }

    /**
     * 展开收起view
     *
     * @param type (0:上次状态 1：自定义)
     */
    private void showState(int type) {
        // Type 0 hides every custom panel, including the colour temperature row.
        if (type == 0) {
            checkLast.setChecked(true);
            checkCustom.setChecked(false);
            rlCustom.setVisibility(View.GONE);
            cctContainer.setVisibility(View.GONE);
            mLlRemoteControlLight.setVisibility(View.GONE);
        } else {
            checkLast.setChecked(false);
            checkCustom.setChecked(true);
            // Remote spotlights fade their panel in from alpha 0 through showAlphaView;
            // switch-only lights show no custom controls. Other lights fade in the brightness
            // panel and show the temperature row only when supportCct is true.
            if (device instanceof LightRemoteControlSpotLight) {
                mLlRemoteControlLight.setAlpha(0);
                mLlRemoteControlLight.setVisibility(View.VISIBLE);
                showAlphaView(mLlRemoteControlLight, 1, 300);
            } else if (device instanceof LightOnlySwitch) {
                mLlCommonLight.setVisibility(View.GONE);
                mLlRemoteControlLight.setVisibility(View.GONE);
            } else {
                rlCustom.setAlpha(0);
                rlCustom.setVisibility(View.VISIBLE);
                cctContainer.setVisibility(supportCct ? View.VISIBLE : View.GONE);
                showAlphaView(rlCustom, 1, 300);
            }
        }
    }

    /**
     * 设置远程灯安装状态
     *
     * @param showState 0:室内 1:户外
     */
    private void setShowStateView(int showState) {
        // The selected button gets the white icon, white text and the "in" selector; the other
        // button gets the gray icon, color_828282 text and the "out" selector.
        if (showState == 1) {
            mBtnRemoteControlLightOutside.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_remotecontrollight_showstate_outside_white, 0, 0, 0);
            mBtnRemoteControlLightInside.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_remotecontrollight_showstate_inside_gray, 0, 0, 0);
        } else {
            mBtnRemoteControlLightOutside.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_remotecontrollight_showstate_outside_gray, 0, 0, 0);
            mBtnRemoteControlLightInside.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_remotecontrollight_showstate_inside_white, 0, 0, 0);
        }
        mBtnRemoteControlLightOutside.setBackground(getResources().getDrawable(showState == 1 ? R.drawable.selector_remotecontrol_showstate_in : R.drawable.selector_remotecontrol_showstate_out));
        mBtnRemoteControlLightOutside.setTextColor(getResources().getColor(showState == 1 ? R.color.white : R.color.color_828282));
        mBtnRemoteControlLightInside.setBackground(getResources().getDrawable(showState == 1 ? R.drawable.selector_remotecontrol_showstate_out : R.drawable.selector_remotecontrol_showstate_in));
        mBtnRemoteControlLightInside.setTextColor(getResources().getColor(showState == 1 ? R.color.color_828282 : R.color.white));
    }

    /**
     * 发送启动状态 （适用于远程灯和普通灯）
     * 保存启动状态参数 为了设置UI
     */
    private void sendSignalDim(final int startUpType, final int bright, final int cct, final int showstate, final int angelhorizontal,
                               final int angelvertical, final Light light) {
        // The action sends the startup parameters for one light through PublicManager, and the
        // outcome comes back to success or fail below.
        sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback callback) {
                        new PublicManager().sendStartUpStateForLight(light, startUpType, bright, cct, showstate, angelhorizontal, angelvertical, callback);
                    }
                },
                new AppCmdCallback.Callback() {
                    @Override
                    public void success(int code, String message, List<?> data) {
                        // Caches the saved values on the current device: remote spotlights store
                        // angles, mode and brightness, and other lights store brightness and
                        // temperature.
                        BaseControlDevice device = new PublicManager().GET_CURRENT_DEVICE();
                        if (device instanceof LightRemoteControlSpotLight) {
                            ((LightRemoteControlSpotLight) device).setStartUpAngelhorizontal(angelhorizontal);
                            ((LightRemoteControlSpotLight) device).setStartUpAngelvertical(angelvertical);
                            ((LightRemoteControlSpotLight) device).setStartUpShowstate(showstate);
                            ((LightRemoteControlSpotLight) device).setStartUpBright(bright);
                        } else if (device instanceof Light) {
                            ((Light) device).setStartUpBright(bright);
                            ((Light) device).setStartUpCct(cct);
                        }
                        setStartUpBroadCast(startUpType);
                        // The NOTIFY broadcast carries the shortId of the device whose startup
                        // state was saved.
                        Intent intent = new Intent("NOTIFY");
                        intent.putExtra("shortId", device.getShortID());
                        BroadCastManager.getInstance().sendBroadCast(intent);
                    }

                    @Override
                    public void fail(int code, String message, List<?> data) {
                        cmdFailDialog(code);
                    }
                }, R.string.saving);
    }

    /**
     * 蓝牙mesh灯组合发送场景启动状态  适用于普通灯
     */
    private void sendSignalDimOneByOne(final int startUpType, final int bright, final int cct, final int showstate, final int angelhorizontal,
                                       final int angelvertical, final List<Light> lights) {
        sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback callback) {
                        // Sends the same parameters to every light in the list; on success only
                        // the toast and broadcast run, and no cached device fields are updated.
                        new PublicManager().sendStartUpStateForLightOneByOne(lights, startUpType, bright, cct, showstate, angelhorizontal, angelvertical, callback);
                    }
                },
                new AppCmdCallback.Callback() {
                    @Override
                    public void success(int code, String message, List<?> data) {
                        setStartUpBroadCast(startUpType);
                    }

                    @Override
                    public void fail(int code, String message, List<?> data) {
                        // getDialogDesc runs first because it adds to count for code 919, so the
                        // current failure already counts toward the GPS hint threshold.
                        String str = getDialogDesc(code);
                        new CommonDialog(LightSettingActivity.this, str, R.string.ok).createDialog().show();
                        Boolean isShowHint = (Boolean) SharedPreferencesUtils.getParam(LightSettingActivity.this, "isshowhint", false);
                        // The GPS prompt needs GPS off, the no-more-hints box never ticked, and
                        // count at least 2. For example, two 919 failures with GPS off show it on
                        // the second failure, after which count returns to 0.
                        if (!PhoneUtil.isOPenGPS()) {
                            if (!isShowHint) {
                                if (count >= 2) {
                                    new CommonDialog(LightSettingActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                                @Override
                                                public void dialogLeftBtnListener(String text, DialogInterface dialogInterface, int which) {
                                                    // The left button opens the system location
                                                    // settings.
                                                    Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    startActivity(gpsIntent);
                                                }
                                            })
                                            .setDialogHintListener(new CommonDialog.DialogHintListener() {
                                                @Override
                                                public void dialogHintBtnListener(String text, DialogInterface dialog, boolean isCheck) {
                                                    // Stores the checkbox state under isshowhint; once
                                                    // true, later failures skip the GPS prompt.
                                                    SharedPreferencesUtils.setParam(LightSettingActivity.this, "isshowhint", isCheck);
                                                }
                                            }).createDialog().show();
                                    count = 0;
                                }
                            }
                        }

                    }
                }, R.string.saving);
    }

    /**
     * 获取错误信息
     *
     * @param code 错误码
     * @return 错误提示文字
     */
    private String getDialogDesc(int code) {
        String str;
        // Each message is formatted with the code itself; 902 and 919 share a message, but only
        // 919 adds to count.
        switch (code) {
            case 903:
                str = String.format(getString(R.string.tip_cmd_gatt_connection_failed), code);
                break;
            case 919:
                count += 1;
                str = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                break;
            case 902:
                str = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                break;
            case 901:
                str = String.format(getString(R.string.dialog_cmd_setting_failed), code);
                break;
            default:
                str = String.format(getString(R.string.tip_cmd_normal_failed), code);
                break;
        }
        return str;
    }

    /**
     * 发送启动亮度设置成功广播
     *
     * @param startUpType 启动状态类型
     */
    private void setStartUpBroadCast(int startUpType) {
        // Runs after success on both send paths.
        MyToast.showShort(getString(R.string.save_success));
        Bundle bundle2 = new Bundle();
        // Uses the same text as BRIGHT_STARTUP_TYPE as the key, so receivers learn which startup
        // option was saved.
        bundle2.putInt("startupBrightType", startUpType);
        sendDataChangeBroadcast(BroadTag.SET_STARTUP_LIGHT, bundle2);
    }

    /**
     * 显示远程灯调节步长弹窗
     */
    private void showPopStep() {
        // Built once; the listener below is attached only when the window is created.
        if (stepAngelPopWindow == null) {
            stepAngelPopWindow = new StepAngelPopWindow(this, R.layout.pop_angel_step);
            stepAngelPopWindow.setSelectListener(new StepAngelPopWindow.SelectListener() {
                @Override
                public void onCancel() {
                    if (stepAngelPopWindow != null && stepAngelPopWindow.isShowing()) {
                        stepAngelPopWindow.dismiss();
                    }
                }

                @Override
                public void onConfirm(int stepValue) {
                    // Confirm updates the step used by the angle buttons, shows it, and saves it
                    // under "step" for the next setValue.
                    mStepValue = stepValue;
                    mTvStepValue.setText(String.format("%d°", mStepValue));
                    SharedPreferencesUtils.setParam(getApplicationContext(), "step", mStepValue);
                    LogUtils.d(TAG, "选择的步长:" + mStepValue);
                    if (stepAngelPopWindow != null && stepAngelPopWindow.isShowing()) {
                        stepAngelPopWindow.dismiss();
                    }
                }
            });
        }
        // Shows the window at the bottom centre, anchored to the step label.
        stepAngelPopWindow.showAtLocation(mTvStepValue, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
