/*
 * Lets the user choose how a light, or a group of lights, starts up: either inherit the last
 * brightness (type 0) or apply a custom state (type 1). A custom state is brightness and CCT for
 * ordinary lights, or brightness, fold state and two angles for a remote spotlight. initData reads
 * the current device and the stored startup values from the launching intent, and setValue turns
 * those raw values into slider positions and labels for the panel that fits the device kind.
 * Clicks change activity fields in place, and btn_save converts them back to raw values. It then
 * sends them either to the static lights list set through setLights or to the single current
 * device.
 */
package com.ixvizo.eu.aty;

import android.annotation.SuppressLint;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseAnimationActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.util.Util;
import com.ixvizo.eu.view.CctSeekbar;
import com.ixvizo.eu.view.StarRatingView;
import com.ixvizo.eu.view.StepAngelPopWindow;
import com.ixvizo.eu.view.dialog.CommonDialog;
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
 * The lint suppression covers the switch over R.id values in onViewClicked, which uses those ids
 * as case labels.
 */
@SuppressLint("NonConstantResourceId")
public class LightSettingActivity extends BaseAnimationActivity {
    //控制设备
    private BaseControlDevice device;
    /**
     * The bound views are package-visible because the binder in this package assigns them
     * directly. All of them are null after unbind.
     */
    @Bind(R.id.seekbar)
    StarRatingView seekBar;
    @Bind(R.id.tv_per)
    TextView tvPer;
    @Bind(R.id.check_custom)
    CheckBox checkCustom;
    @Bind(R.id.check_last)
    CheckBox checkLast;
    @Bind(R.id.rl_custom)
    RelativeLayout rlCustom;
    @Bind(R.id.cct_container)
    RelativeLayout cctContainer;
    @Bind(R.id.cct_seekbar)
    CctSeekbar cctSeekbar;
    @Bind(R.id.tv_custom_cct)
    TextView mCctValueTxt;
    @Bind(R.id.ll_commonlight)
    LinearLayout mLlCommonLight;
    @Bind(R.id.ll_remotecontrollight)
    LinearLayout mLlRemoteControlLight;
    @Bind(R.id.seekbar_remote)
    StarRatingView mSeekBarRemote;
    @Bind(R.id.tv_bright)
    TextView mTvBright;
    @Bind(R.id.btn_remotecontrollight_outside)
    Button mBtnRemoteControlLightOutside;
    @Bind(R.id.btn_remotecontrollight_inside)
    Button mBtnRemoteControlLightInside;
    @Bind(R.id.tv_horizontal_angel)
    TextView mTvHorizontalAngel;
    @Bind(R.id.tv_vertical_angel)
    TextView mTvVerticalAngel;
    @Bind(R.id.tv2)
    TextView mTvBrightTag;
    @Bind(R.id.tv_step_value)
    TextView mTvStepValue;

    //数据key值
    public static final String BRIGHT_STARTUP = "startupBright";//普通灯的startUp值
    public static final String BRIGHT_STARTUP_TYPE = "startupBrightType";//0:继承上次亮度状态 1:自订亮度

    public static final String SHOW_STATE_TYPE = "showState"; //遥控射灯展开收起;show_inside:0-收起 show_outside:1-展开
    public static final String ANGEL_HORIZONTAL_TYPE = "angelHorizontal"; //遥控射灯自定义水平角度 0-360
    public static final String ANGEL_VERTICAL_TYPE = "angelVertical"; //遥控射灯自定义垂直角度  0-90 <35
    public static final String CCT_VALUE = "cctValue"; //CCT值
    public static final String SUPPORT_CCT = "supportCct";//是否支持CCT

    //RemoteControlSpotLight
    private StepAngelPopWindow stepAngelPopWindow;
    /**
     * The request codes let onActivityResult tell which angle AngelEditActivity returned. Both
     * results arrive in the same "angel" extra.
     */
    private static final int REQUEST_CODE_EDIT_VERTICAL = 11;
    private static final int REQUEST_CODE_EDIT_HORIZONTAL = 12;
    /**
     * Degrees added or removed per angle-button press. It starts at 5, and for a remote spotlight
     * setValue replaces it with the saved "step" preference, which showPopStep updates.
     */
    private int mStepValue = 5;

    //普通灯和遥控射灯通有的值
    private int startUp = 0;
    private int startUpType = 0;//0:继承上次亮度状态（未定义值）1:自定义状态
    /**
     * Colour temperature sent on save. setValue clamps the shown value to 2700..6500, and save
     * sends 0xffff instead when the light lacks CCT support.
     */
    private int cctValue = 0;
    private boolean supportCct = false;
    private boolean is2AControlDevice = false;//是否为1A和2A灯

    //遥控射灯特有的值
    private int showState = 0;
    /**
     * Angles in degrees, changed by the step buttons and by AngelEditActivity. The buttons clamp
     * horizontal to 0..360 and vertical to 0..35 when folded or 0..90 when unfolded.
     */
    private int angelHorizontal = 0;
    private int angelVertical = 0;

    private static final String TAG = "Jas";
    /**
     * This list is static, so all instances share it and nothing here clears it. While it is
     * non-null, btn_save sends to the whole list. It starts as an empty list, so the single-device
     * path runs only after setLights(null).
     */
    private static List<Light> lights = new ArrayList<>();

    /**
     * Fetches the current device only if none is set yet. initData fetches it again
     * unconditionally, so that later value is the one the screen uses.
     */
    @Override
    public void initTitleBar() {
        this.setLeftButtonDefaultClick();
        if (device == null) {
            device = new PublicManager().GET_CURRENT_DEVICE();
        }
    }

    /**
     * Binding has to happen here, before initData and initEvent, because both of them read the
     * bound fields.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_light_setting);
        ButterKnife.bind(this);
        mTvBrightTag.setText(R.string.dimming);
    }

    /**
     * Missing extras fall back to 0 or false, which shows the inherit choice with zero brightness
     * and zero angles. is2AControlDevice must be set before setValue because it picks the slider
     * minimum and the label scale.
     */
    @Override
    public void initData() {
        super.initData();
        device = new PublicManager().GET_CURRENT_DEVICE();
        is2AControlDevice = DeviceUtils.is2AControlDevice(device);
        // 获取上一个页面传过来的数据
        startUp = getIntent().getIntExtra(BRIGHT_STARTUP, 0);
        startUpType = getIntent().getIntExtra(BRIGHT_STARTUP_TYPE, 0);
        cctValue = getIntent().getIntExtra(CCT_VALUE, 0);
        supportCct = getIntent().getBooleanExtra(SUPPORT_CCT, false);

        //遥控射灯
        showState = getIntent().getIntExtra(SHOW_STATE_TYPE, 0);
        angelHorizontal = getIntent().getIntExtra(ANGEL_HORIZONTAL_TYPE, 0);
        angelVertical = getIntent().getIntExtra(ANGEL_VERTICAL_TYPE, 0);

        // setValue fills the controls and sets panel visibility first, then showState applies the
        // startup type. The order matters because showState can hide panels that setValue made
        // visible, such as the CCT container.
        setValue(startUp, cctValue, supportCct, showState, angelHorizontal, angelVertical);
        showState(startUpType);
    }

    /**
     * Single dispatcher for every view the binder wires. Most cases only change activity fields
     * and labels; nothing reaches the device until btn_save.
     */
    @OnClick({R.id.btn_save, R.id.rl_low, R.id.rl_add, R.id.check_last, R.id.check_custom, R.id.v_less, R.id.v_plus, R.id.ll_step_value,
            R.id.iv_horizontal_add, R.id.iv_horizontal_sub, R.id.iv_vertical_add, R.id.iv_vertical_sub, R.id.iv_edit_angel_horizontal,
            R.id.iv_edit_angel_vertical, R.id.tv_horizontal, R.id.tv_vertical, R.id.tv_horizontal_angel, R.id.tv_vertical_angel,
            R.id.btn_remotecontrollight_inside, R.id.btn_remotecontrollight_outside})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_version:
            case R.id.iv_edit_angel_vertical:
            case R.id.tv_vertical_angel:
                AngelEditActivity.startForResult(this, REQUEST_CODE_EDIT_VERTICAL, true);
                break;
            case R.id.iv_edit_angel_horizontal:
            case R.id.tv_horizontal_angel:
            case R.id.tv_horizontal:
                AngelEditActivity.startForResult(this, REQUEST_CODE_EDIT_HORIZONTAL, false);
                break;
            // Fold state is 0 for folded (inside) and 1 for unfolded (outside). Switching restyles
            // the buttons but leaves angelVertical unchanged, so a value above 35 survives a
            // switch to folded and is caught only by the save check.
            case R.id.btn_remotecontrollight_inside:
                showState = 0;
                setShowStateView(showState);
                break;
            case R.id.btn_remotecontrollight_outside:
                showState = 1;
                setShowStateView(showState);
                break;
            // Example with step 5: 358 becomes 363, which is clamped to 360.
            case R.id.iv_horizontal_add:
                angelHorizontal = angelHorizontal + mStepValue;
                if (angelHorizontal > 360) {
                    angelHorizontal = 360;
                }
                mTvHorizontalAngel.setText(String.format(Locale.getDefault(), "%d°", angelHorizontal));
                break;
            case R.id.iv_horizontal_sub:
                angelHorizontal = angelHorizontal - mStepValue;
                if (angelHorizontal < 0) {
                    angelHorizontal = 0;
                }
                mTvHorizontalAngel.setText(String.format(Locale.getDefault(), "%d°", angelHorizontal));
                break;
            // The upper limit follows the current fold state. For example, 33 + 5 = 38 is clamped
            // to 35 while folded but kept while unfolded.
            case R.id.iv_vertical_add:
                angelVertical = angelVertical + mStepValue;
                if (showState == 0) {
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
            case R.id.iv_vertical_sub:
                angelVertical = angelVertical - mStepValue;
                if (angelVertical < 0) {
                    angelVertical = 0;
                }
                mTvVerticalAngel.setText(String.format(Locale.getDefault(), "%d°", angelVertical));
                break;
            case R.id.ll_step_value:
                showPopStep();
                break;
            // The brightness slider tops out at 10. A press at 10 changes nothing, including the
            // label.
            case R.id.v_plus:
                int rate2 = this.seekBar.getProgress();
                if (rate2 < 10) {
                    this.seekBar.setProgress(++rate2);
                    setBrightText(rate2);
                }
                break;
            // The floor is 0 when is2AControlDevice is true and 1 otherwise, matching the minimum
            // that setValue gave the slider. The label is refreshed even when the slider is
            // already at the floor.
            case R.id.v_less:
                int rate3 = this.seekBar.getProgress();
                if (is2AControlDevice) {
                    if (rate3 > 0) {
                        seekBar.setProgress(--rate3);
                    }
                } else {
                    if (rate3 > 1) {
                        seekBar.setProgress(--rate3);
                    }
                }
                setBrightText(rate3);
                break;

            // The two check boxes work as a radio pair. Each case sets startUpType, and showState
            // then sets both boxes, so tapping the box already chosen leaves it checked.
            case R.id.check_custom:
                startUpType = 1;
                showState(startUpType);
                break;
            case R.id.check_last:
                startUpType = 0;
                showState(startUpType);
                break;
            // rl_add and rl_low move the remote spotlight slider within 0..10. setBrightText
            // writes to mTvBright because this panel appears only for that device kind.
            case R.id.rl_add:
                int rate4 = this.mSeekBarRemote.getProgress();
                if (rate4 < 10) {
                    this.mSeekBarRemote.setProgress(++rate4);
                    setBrightText(rate4);
                }
                break;
            case R.id.rl_low:
                int rate5 = this.mSeekBarRemote.getProgress();
                if (rate5 > 0) {
                    this.mSeekBarRemote.setProgress(--rate5);
                    setBrightText(rate5);
                }
                break;
            // With the inherit choice, every value is sent as 0. Otherwise each slider step
            // becomes 25 raw units, and position 0 maps to 3 for the remote spotlight and for
            // 1A/2A lights, or to 25 for other lights. For example, position 4 gives 100 and
            // position 0 on an ordinary light gives 25.
            case R.id.btn_save:
                if (checkLast.isChecked()) {
                    startUp = 0;
                    cctValue = 0;
                    showState = 0;
                    angelHorizontal = 0;
                    angelVertical = 0;
                } else {
                    if (device instanceof LightRemoteControlSpotLight) {
                        int progress = mSeekBarRemote.getProgress();
                        startUp = progress == 0 ? 3 : progress * 25;
                        // An angle check that fails returns before anything is sent. Only a toast
                        // appears, and no field is reset.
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
                    } else if (DeviceUtils.isSwitchCommercial(device)) {
                        // This branch only logs, so startUp and cctValue keep the values that came
                        // from the intent.
                        LogUtils.d(TAG, "蓝牙继电器设置启动状态");
                    } else {
                        int progress = seekBar.getProgress();
                        if (is2AControlDevice) {
                            startUp = progress == 0 ? 3 : progress * 25;//1和2A蓝牙灯
                        } else {
                            startUp = progress == 0 ? 25 : progress * 25;
                        }
                        // Without CCT support the slider is ignored and 0xffff is sent in its
                        // place.
                        cctValue = supportCct ? cctSeekbar.getProgress() : 0xffff;
                    }
                }
                LogUtils.d(TAG, "启动亮度设置参数" + "startUpType：" + startUpType + " startUp：" + startUp + " cctvalue：" + cctValue + " showstate：" + showState + " angelhorizontal：" + angelHorizontal + " angelvertical：" + angelVertical);
                // A group list takes precedence. When no list is set, the cast requires the
                // current device to be a Light.
                if (lights != null) {
                    sendSignalDimOneByOne(startUpType, startUp, cctValue, showState, angelHorizontal, angelVertical, lights);
                } else {
                    sendSignalDim(startUpType, startUp, cctValue, showState, angelHorizontal, angelVertical, (Light) device);
                }
                break;
        }
    }

    /**
     * Stores the list by reference in the static field. It must be called before this activity
     * reads it at save time, and it affects every later instance until it is replaced.
     */
    public static void setLights(List<Light> devices) {
        LightSettingActivity.lights = devices;
    }

    /**
     * Only RESULT_OK updates an angle. The returned value is shown as received, without the
     * clamping the step buttons apply, and it is checked only on save.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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

        // Both brightness sliders refresh their label on every change and again on release.
        // Release repeats the last value so the label is correct even if no change event preceded
        // it.
        seekBar.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                setBrightText(rate);
            }

            @Override
            public void onStopTrackingTouch(int rate) {
                setBrightText(rate);
            }
        });

        // The CCT label shows the raw slider value formatted through the percent_ccte string, both
        // while dragging and on release.
        cctSeekbar.setOnCctSeekBarChangeListener(new CctSeekbar.OnCctSeekBarChangeListener() {
            @Override
            public void onProgressChange(CctSeekbar cctSeekbar, int progress) {

                mCctValueTxt.setText(String.format(getResources().getString(R.string.percent_ccte), progress));
            }

            @Override
            public void onStopTouch(CctSeekbar cctSeekbar) {
                mCctValueTxt.setText(String.format(getResources().getString(R.string.percent_ccte), cctSeekbar.getProgress()));
            }
        });

        mSeekBarRemote.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                setBrightText(rate);
            }

            @Override
            public void onStopTrackingTouch(int rate) {
                setBrightText(rate);
            }
        });
    }

    /**
     * Turns stored raw values into slider positions and hides the panel that does not fit the
     * device. For a remote spotlight the position is startUp / 25, with values under 25 giving 0.
     * So 100 shows position 4 and "40%", and 10 shows position 0 and "1%", which reverses the save
     * formula.
     */
    private void setValue(int startUp, int cctValue, Boolean supportCct, int showState, int angelHorizontal, int angelVertical) {
        int progress;
        if (device instanceof LightRemoteControlSpotLight) {
            mLlCommonLight.setVisibility(View.GONE);
            progress = startUp < 25 ? 0 : startUp / 25;
            String text = progress == 0 ? "1%" : progress * 10 + "%";
            mSeekBarRemote.setProgress(progress);
            mTvBright.setText(text);
            setShowStateView(showState);
            mTvHorizontalAngel.setText(String.format(Locale.getDefault(), "%d°", angelHorizontal));
            mTvVerticalAngel.setText(String.format(Locale.getDefault(), "%d°", angelVertical));
            // The cast expects the "step" preference to be an Integer, and 5 is used when none is
            // saved.
            mStepValue = (Integer) SharedPreferencesUtils.getParam(getApplicationContext(), "step", 5);
            mTvStepValue.setText(String.format(Locale.getDefault(), "%d°", mStepValue));
        } else {
            mLlRemoteControlLight.setVisibility(View.GONE);
            // 1A/2A lights allow position 0 and label it 1%. Values under 25 map there, including
            // the 3 that save sends for position 0.
            if (is2AControlDevice) {
                seekBar.setMinProgress(0);
                progress = startUp < 25 ? 0 : Util.calculateBrightPercent(startUp);
                String text = progress == 0 ? "1%" : progress * 10 + "%";
                seekBar.setProgress(progress);
                tvPer.setText(text);
            } else {
                // Other lights start at position 1. A raw 0x19 (25), which save sends for position
                // 0, is shown at position 1 with a "10%" label.
                seekBar.setMinProgress(1);
                progress = startUp == 0x19 ? 0 : Util.calculateBrightPercent(startUp);
                String text = progress == 0 ? "10%" : progress * 10 + "%";
                seekBar.setProgress(progress == 0 ? 1 : progress);
                tvPer.setText(text);
            }
            // Clamping keeps the CCT slider in 2700..6500. A stored 0xffff appears at 6500, and a
            // 0 from an inherit save appears at 2700.
            if (supportCct) {
                if (cctValue > 6500) {
                    cctValue = 6500;
                }
                if (cctValue < 2700) {
                    cctValue = 2700;
                }
                cctContainer.setVisibility(View.VISIBLE);
                cctSeekbar.setProgress(cctValue);
                mCctValueTxt.setText(String.format(getResources().getString(R.string.percent_ccte), cctValue));
            } else {
                cctContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Converts a slider position to a percentage at 10 per step, so 7 reads 70%. Position 0 reads
     * 1% on the remote spotlight and on 1A/2A lights, and 10% on others.
     */
    private void setBrightText(int progress) {
        int temp;
        if (device instanceof LightRemoteControlSpotLight) {
            temp = progress == 0 ? 1 : progress * 10;
            mTvBright.setText(String.format(Locale.getDefault(), "%d%%", temp));
        } else {
            if (is2AControlDevice) {
                temp = progress == 0 ? 1 : progress * 10;
            } else {
                temp = progress == 0 ? 10 : progress * 10;
            }
            tvPer.setText(String.format(Locale.getDefault(), "%d%%", temp));
        }
    }

    /**
     * Type 0 checks the inherit box and hides every custom panel. Any other value checks the
     * custom box and reveals the panel that fits the device. That panel's alpha is set to 0 before
     * it becomes visible, then showAlphaView is given target 1.0 and 300 ms.
     */
    private void showState(int startUpType) {
        if (startUpType == 0) {
            checkLast.setChecked(true);
            checkCustom.setChecked(false);
            rlCustom.setVisibility(View.GONE);
            cctContainer.setVisibility(View.GONE);
            mLlRemoteControlLight.setVisibility(View.GONE);
        } else {
            checkLast.setChecked(false);
            checkCustom.setChecked(true);
            if (device instanceof LightRemoteControlSpotLight) {
                mLlRemoteControlLight.setAlpha(0);
                mLlRemoteControlLight.setVisibility(View.VISIBLE);
                showAlphaView(mLlRemoteControlLight, 1.0F, 300L);
            } else {
                // A LightOnlySwitch has no brightness settings, so both panels stay hidden and
                // only the check boxes change.
                if (device instanceof LightOnlySwitch) {
                    mLlCommonLight.setVisibility(View.GONE);
                    mLlRemoteControlLight.setVisibility(View.GONE);
                } else {
                    rlCustom.setAlpha(0);
                    rlCustom.setVisibility(View.VISIBLE);
                    cctContainer.setVisibility(supportCct ? View.VISIBLE : View.GONE);
                    showAlphaView(rlCustom, 1.0F, 300L);
                }
            }
        }
    }

    /**
     * Styles the two fold-state buttons as a toggle. The selected button gets the white icon,
     * white text and the _in background; the other gets the gray icon, color_828282 text and the
     * _out background. Any showState other than 1 is drawn as folded.
     */
    private void setShowStateView(int showState) {
        boolean isOutSideOpen = (showState == 1);
        if (isOutSideOpen) {
            mBtnRemoteControlLightOutside.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_remotecontrollight_showstate_outside_white, 0, 0, 0);
            mBtnRemoteControlLightInside.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_remotecontrollight_showstate_inside_gray, 0, 0, 0);
        } else {
            mBtnRemoteControlLightOutside.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_remotecontrollight_showstate_outside_gray, 0, 0, 0);
            mBtnRemoteControlLightInside.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_remotecontrollight_showstate_inside_white, 0, 0, 0);
        }

        mBtnRemoteControlLightOutside.setBackground(getResources().getDrawable(isOutSideOpen ? R.drawable.selector_remotecontrol_showstate_in : R.drawable.selector_remotecontrol_showstate_out));
        mBtnRemoteControlLightOutside.setTextColor(getResources().getColor(isOutSideOpen ? R.color.white : R.color.color_828282));

        mBtnRemoteControlLightInside.setBackground(getResources().getDrawable(isOutSideOpen ? R.drawable.selector_remotecontrol_showstate_out : R.drawable.selector_remotecontrol_showstate_in));
        mBtnRemoteControlLightInside.setTextColor(getResources().getColor(isOutSideOpen ? R.color.color_828282 : R.color.white));
    }

    //单个灯启动亮度设置
    private void sendSignalDim(final int startUpType, final int bright, final int cct, final int showstate, final int angelhorizontal, final int angelvertical, final Light light) {
        // sendCmd receives the command as a RunAction plus the success and failure handlers. On
        // success, the current device model gets the new startup values so later screens read
        // them. A toast, the startup-type broadcast and a NOTIFY broadcast with the device's short
        // id follow.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback msgCallback) {
                new PublicManager().sendStartUpStateForLight(light, startUpType, bright, cct, showstate, angelhorizontal, angelvertical, msgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String message, List<?> successList) {
                // This re-reads the current device instead of using the light argument. The
                // spotlight branch is tested first and stores angles, fold state and brightness
                // but not CCT. The Light branch stores brightness and CCT.
                BaseControlDevice device = new PublicManager().GET_CURRENT_DEVICE();
                if (device instanceof LightRemoteControlSpotLight) {
                    LightRemoteControlSpotLight lightRemoteControlSpotLight = (LightRemoteControlSpotLight) device;
                    lightRemoteControlSpotLight.setStartUpAngelhorizontal(angelhorizontal);
                    lightRemoteControlSpotLight.setStartUpAngelvertical(angelvertical);
                    lightRemoteControlSpotLight.setStartUpShowstate(showstate);
                    lightRemoteControlSpotLight.setStartUpBright(bright);
                } else if (device instanceof Light) {
                    Light light = (Light) device;
                    light.setStartUpBright(bright);
                    light.setStartUpCct(cct);
                }
                setStartUpBroadCast(startUpType);
                Intent intent = new Intent("NOTIFY");
                intent.putExtra("shortId", device.getShortID());
                BroadCastManager.getInstance().sendBroadCast(intent);
            }

            @Override
            public void fail(int code, String message, List<?> failList) {
                // The failure code goes to cmdFailDialog. No model field or preference changes on
                // this path.
                cmdFailDialog(code);
            }
        }, R.string.saving);
    }

    //灯组启动亮度设置
    private void sendSignalDimOneByOne(final int startUpType, final int bright, final int cct, final int showstate, final int angelhorizontal, final int angelvertical, final List<Light> lights) {
        // A group save goes to every listed light through sendStartUpStateForLightOneByOne. On
        // success it only toasts and broadcasts, without updating any device model.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback msgCallback) {
                new PublicManager().sendStartUpStateForLightOneByOne(lights, startUpType, bright, cct, showstate, angelhorizontal, angelvertical, msgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String message, List<?> successList) {
                setStartUpBroadCast(startUpType);
            }

            @Override
            public void fail(int code, String message, List<?> failList) {
                // getDialogDesc runs first and increments count on code 919, so the check below
                // already includes this failure. When location is off and the hint has not been
                // turned off, the prompt opens once count reaches 2, and count is then reset to 0.
                new CommonDialog(LightSettingActivity.this, getDialogDesc(code), R.string.ok).createDialog().show();
                Boolean isshowlater = (Boolean) SharedPreferencesUtils.getParam(LightSettingActivity.this, "isshowhint", false);
                if (!PhoneUtil.isOPenGPS() && !isshowlater && count >= 2) {
                    new CommonDialog(LightSettingActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String content, DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                }
                            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String hintvalue, DialogInterface dialog, boolean ischeck) {
                            // The checkbox state is saved as the "isshowhint" preference. True
                            // stops the location prompt on later failures.
                            SharedPreferencesUtils.setParam(LightSettingActivity.this, "isshowhint", ischeck);
                        }
                    }).createDialog().show();
                    count = 0;
                }
            }
        }, R.string.saving);
    }

    /**
     * Puts the failure code into a message chosen by code. Codes 902 and 919 share a message, but
     * only 919 increments count, and unknown codes get the generic text.
     */
    private String getDialogDesc(int code) {
        String desc;
        switch (code) {
            case 901:
                desc = String.format(this.getString(R.string.dialog_cmd_setting_failed), code);
                break;
            case 902:
                desc = String.format(this.getString(R.string.tip_cmd_no_available_ble_devices), code);
                break;
            case 903:
                desc = String.format(this.getString(R.string.tip_cmd_gatt_connection_failed), code);
                break;
            case 919:
                count++;
                desc = String.format(this.getString(R.string.tip_cmd_no_available_ble_devices), code);
                break;
            default:
                desc = String.format(this.getString(R.string.tip_cmd_normal_failed), code);
        }

        return desc;
    }

    /**
     * Used by both single and group success. It toasts, then sends a data-change broadcast with
     * event 25 and a bundle holding the chosen startUpType.
     */
    private void setStartUpBroadCast(int startUpType) {
        MyToast.showShort(getString(R.string.save_success));
        Bundle bundle = new Bundle();
        bundle.putInt(BRIGHT_STARTUP_TYPE, startUpType);
        sendDataChangeBroadcast(25, bundle);
    }

    /**
     * The popup is built once and reused, and its listener stays attached for later showings.
     * Confirm updates mStepValue at once and stores it in the "step" preference, which setValue
     * loads on the next visit.
     */
    private void showPopStep() {
        if (stepAngelPopWindow == null) {
            stepAngelPopWindow = new StepAngelPopWindow(this, R.layout.pop_angel_step);
            stepAngelPopWindow.setSelectListener(new StepAngelPopWindow.SelectListener() {
                @Override
                @SuppressLint("DefaultLocale")
                public void onConfirm(int value) {
                    mStepValue = value;
                    mTvStepValue.setText(String.format("%d°", mStepValue));
                    SharedPreferencesUtils.setParam(getApplicationContext(), "step", mStepValue);
                    LogUtils.d(TAG, "选择的步长:" + mStepValue);
                    if (stepAngelPopWindow != null && stepAngelPopWindow.isShowing()) {
                        stepAngelPopWindow.dismiss();
                    }
                }

                @Override
                public void onCancel() {
                    if (stepAngelPopWindow != null && stepAngelPopWindow.isShowing()) {
                        stepAngelPopWindow.dismiss();
                    }
                }
            });
        }
        // The popup is shown at the bottom centre of the window that holds mTvStepValue, with no
        // offset.
        stepAngelPopWindow.showAtLocation(mTvStepValue, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
