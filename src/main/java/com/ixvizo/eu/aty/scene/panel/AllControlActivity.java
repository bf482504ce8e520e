/*
 * Shows one control panel for a single device and picks its layout from the product class and SKU
 * in the launching intent. A curtain motor gets position steps, plus angle steps for shutters; a
 * remote-control spotlight gets brightness, inside/outside display mode and horizontal/vertical
 * angles; any other device gets brightness and colour temperature. initView fills only one set of
 * view fields and sets isMotor and isRemoteSpot, so every later view callback checks those flags.
 * Taps go to the presenter, except display mode and angles, which are sent straight to the current
 * room's group.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.AngelEditActivity;
import com.ixvizo.eu.aty.BaseBroadcastProgressActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.contract.AllControlContract;
import com.ixvizo.eu.presenter.imp.AllControlerPresenter;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.CctSeekbar;
import com.ixvizo.eu.view.StarRatingView;
import com.ixvizo.eu.view.StepAngelPopWindow;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.DeviceFactory;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightCurtainMotorOpenClose;
import com.ixvizo.sdk.device.LightCurtainMotorRoller;
import com.ixvizo.sdk.device.LightCurtainMotorShutter;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;

import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class AllControlActivity extends BaseBroadcastProgressActivity implements AllControlContract.View, View.OnClickListener {
    private static final String TAG = AllControlActivity.class.getName();
    @Bind(R.id.flamelayout)
    FrameLayout frameLayout;
    /**
     * Set when the device is a LightRemoteControlSpotLight. onClick needs it because the spotlight
     * and motor layouts both use the ids rl_low and rl_add.
     */
    boolean isRemoteSpot = false;
    /**
     * Assigned only in setPresenter, so initView's getData call depends on the presenter's
     * constructor having passed itself to setPresenter.
     */
    private AllControlContract.Presenter mPresenter;

    /*电机*/
    private final static int REQUEST_CODE_EDIT_HORIZONTAL = 11;
    private final static int REQUEST_CODE_EDIT_VERTICAL = 12;
    @Bind(R.id.btn_next)
    Button btnNext;
    /**
     * The motor views from here to mRlAngel are found only in the motor branch of
     * initView(boolean, boolean) and stay null for the other two panels.
     */
    Button btnJoin, btnNoJoin;
    StarRatingView seekBarPosition;
    StarRatingView seekBarAngel;
    TextView tvProcessPosition, tvProcessAngel;
    TextView tvMotorName;
    RelativeLayout rlLow, rlHgh;
    ImageView mIvHorizontalLeft, mIvHorizontalRight, mIvVerticalLeft, mIvVerticalRight;
    StarRatingView mRatingBright;
    RelativeLayout rlBright;
    LinearLayout rlAngel;
    TextView mTvHorizontal;
    TextView mTvVertical;

    RelativeLayout mRlAll;
    RelativeLayout mRlLow;
    RelativeLayout mRlAdd;
    RelativeLayout mRlAngelLow;
    RelativeLayout mRlAngelAdd;
    RelativeLayout mRlAngel;
    CheckBox mCkDevice;
    /*遥控射灯------------------------------------*/
    ImageView mIvOpenClose;
    /**
     * tvPer and tvLightName are filled by both the spotlight layout and the light layout, so
     * showBightValue and showLightName work in either non-motor mode.
     */
    TextView tvPer, tvLightName, mTvBri, mTvStepValue;
    Button mBtOut, mBtIn;
    /**
     * 1 means outside loop and 0 means inside loop. It starts at 0, matching the
     * setShowStateView(0) call in spotlight setup, and it sets the vertical angle limit: 35°
     * inside, 90° outside.
     */
    private int showState = 0;
    /**
     * Degrees kept only in this activity, starting at 0. The arrow taps and AngelEditActivity
     * results change them; horizontal stays within 0..360 and vertical stays within 0 and the
     * showState limit.
     */
    private int angelHorizontal, angelVertical;
    /**
     * Degrees added or removed per arrow tap. Spotlight setup replaces it with the stored "step"
     * preference, and the step popup changes it.
     */
    private int mStepValue = 5;//步长
    private StepAngelPopWindow stepAngelPopWindow;//步长弹出框
    /*灯光控制------------------------------------*/
    CctSeekbar cctSeekbar;
    TextView mCctValueTxt;
    StarRatingView seekBar;
    TextView tvDimming;
    LinearLayout rlCustomSceneItem;
    View vLess, vPlus;
    RelativeLayout rlControlItemBottom, cctContainer;
    private LayoutInflater inflater;

    /**
     * True for every LightCurtainMotor subtype. Together with isRemoteSpot it decides which of the
     * three view sets exists.
     */
    private boolean isMotor = false;
    /**
     * Read from the "islightcontrolbox" extra. It lowers the brightness floor from step 1 to step
     * 0, and the slider label then shows 1% instead of 10% at step 0.
     */
    private boolean isLightCtControlBox2A = false;

    // 初始化控件
    @Override
    public void initView() {
        // ButterKnife.bind must follow setContentView, or frameLayout and btnNext would not be
        // found.
        setContentView(R.layout.activity_all_control);
        ButterKnife.bind(this);
        int bright = getIntent().getIntExtra("bright", 0);
        int switch_state = getIntent().getIntExtra("SwitchState", 0);
        int defaultCct = getIntent().getIntExtra("device_cct", 0);
        // Both ids default to -1 when the caller leaves them out.
        short productClass = getIntent().getShortExtra("productClass", (short) -1);
        short productSku = getIntent().getShortExtra("productSku", (short) -1);
        int processPosition = getIntent().getIntExtra("process_position", 0);
        int processAngel = getIntent().getIntExtra("process_angel", 0);
        boolean joinState = getIntent().getBooleanExtra("join_state", true);
        isLightCtControlBox2A = getIntent().getBooleanExtra("islightcontrolbox", false);
        // The device object is used only for the instanceof tests that pick the panel layout
        // below.
        BaseControlDevice tempDevice = DeviceFactory.getInstance().getDevice(productSku, productClass);
        inflater = LayoutInflater.from(this);
        if (tempDevice instanceof LightCurtainMotor) {
            isMotor = true;
            // Only shutters pass isShutter = true, which shows the angle row; open-close and
            // roller motors hide it.
            if (tempDevice instanceof LightCurtainMotorShutter) {//电滚筒（卷）
                initView(isMotor, true);
            } else if (tempDevice instanceof LightCurtainMotorOpenClose) {//开合帘
                initView(isMotor, false);
            } else if (tempDevice instanceof LightCurtainMotorRoller) {
                initView(isMotor, false);
            }
        } else if (tempDevice instanceof LightRemoteControlSpotLight) {
            isRemoteSpot = true;
            initRemoteSpotLightControlView();
        } else {
            isMotor = false;
            initView(isMotor, false);
        }
        // The presenter receives the starting values from the intent. goBackAndSetResult later
        // reads them back, possibly changed, through its getters.
        new AllControlerPresenter(this,
                switch_state,
                bright,
                defaultCct,
                productClass,
                productSku,
                processPosition,
                processAngel,
                isMotor,
                isLightCtControlBox2A,
                joinState);
        mPresenter.getData();
        super.initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_openclose://开关
                // A current state of 1 sends off; any other value sends on.
                mPresenter.switchControl(mPresenter.getSwitch_state() == 1 ? false : true);
                break;
            // The floor is step 0 on the 2A control box and step 1 otherwise. For example, at
            // progress 1 on an ordinary light, nothing changes and nothing is sent.
            case R.id.v_less:
                int progress = seekBar.getProgress();
                if (isLightCtControlBox2A) {
                    if (progress > 0) {
                        progress--;
                        seekBar.setProgress(progress);
                        mPresenter.brightControl(progress);
                    }
                } else {
                    if (progress > 1) {
                        progress--;
                        seekBar.setProgress(progress);
                        mPresenter.brightControl(progress);
                    }
                }
                break;
            case R.id.v_plus:
                progress = seekBar.getProgress();
                // Ten steps is the top, 100%. Each accepted tap updates the bar first and then
                // sends the new step count.
                if (progress < 10) {
                    progress++;
                    seekBar.setProgress(progress);
                    mPresenter.brightControl(progress);
                }
                break;
            case R.id.ll_step_value:
                showPopStep();
                break;
            case R.id.btn_remotecontrollight_outside://外循环
                // The buttons switch before the command result is known. A failed command only
                // shows the error dialog and leaves the new display mode on screen.
                showState = 1;
                setShowStateView(showState);
                sendGroupShowState(showState);
                break;
            case R.id.btn_remotecontrollight_inside://内循环
                showState = 0;
                setShowStateView(showState);
                sendGroupShowState(showState);
                break;
            //----------------------------角度-------------------------------
            case R.id.tv_horizontal:
            case R.id.iv_edit_angel_horizontal://编辑水平角
                AngelEditActivity.startForResult(this, AllControlActivity.REQUEST_CODE_EDIT_HORIZONTAL, false);
                break;
            case R.id.tv_vertical:
            case R.id.iv_edit_angel_vertical://编辑垂直角
                // The editor gets the same vertical limit the arrow taps enforce: 35° for the
                // inside loop, 90° for the outside loop.
                if (showState == 0) {
                    AngelEditActivity.startForResult(this, AllControlActivity.REQUEST_CODE_EDIT_VERTICAL, true, 35);
                } else {
                    AngelEditActivity.startForResult(this, AllControlActivity.REQUEST_CODE_EDIT_VERTICAL, true, 90);
                }
                break;
            case R.id.btn_join:
                mPresenter.switchControl(true);
                break;
            case R.id.btn_nojoin:
                mPresenter.switchControl(false);
                break;
            case R.id.iv_horizontal_left:
                // Subtracts one step and clamps at 0. For example, at 3° with a step of 5, the
                // result is -2, it is clamped to 0, and 0 is sent.
                angelHorizontal -= mStepValue;
                if (angelHorizontal < 0) {
                    angelHorizontal = 0;
                }
                mTvHorizontal.setText(String.format(Locale.getDefault(), "%d°", angelHorizontal));
                sendGroupAngel(false, angelHorizontal);
                break;
            case R.id.iv_horizontal_right:
                // Clamped at 360°, so with a step of 5 and an angle of 358°, the value sent is
                // 360.
                angelHorizontal += mStepValue;
                if (angelHorizontal > 360) {
                    angelHorizontal = 360;
                }
                mTvHorizontal.setText(String.format(Locale.getDefault(), "%d°", angelHorizontal));
                sendGroupAngel(false, angelHorizontal);
                break;
            case R.id.iv_vertical_left:
                angelVertical -= mStepValue;
                if (angelVertical < 0) {
                    angelVertical = 0;
                }
                mTvVertical.setText(String.format(Locale.getDefault(), "%d°", angelVertical));
                sendGroupAngel(true, angelVertical);
                break;
            case R.id.iv_vertical_right:
                // In inside mode, 30 + 5 = 35 is accepted, while 35 + 5 = 40 shows a toast and is
                // clamped back to 35. The downward arrow clamps at 0 without a toast.
                angelVertical += mStepValue;
                if (showState == 0) {
                    if (angelVertical > 35) {
                        Toast.makeText(this, R.string.tip_angelvertical_inside_max, Toast.LENGTH_SHORT).show();
                        angelVertical = 35;
                    }
                } else {
                    if (angelVertical > 90) {
                        Toast.makeText(this, R.string.tip_angelvertical_outside_max, Toast.LENGTH_SHORT).show();
                        angelVertical = 90;
                    }
                }

                mTvVertical.setText(String.format(Locale.getDefault(), "%d°", angelVertical));
                sendGroupAngel(true, angelVertical);
                break;
            case R.id.rl_low:
                // The spotlight floor is step 1 (10%), while the motor floor is 0. For a motor,
                // steps become percent by ×10: for example, step 4 becomes 3, and 30% is shown and
                // sent.
                if (isRemoteSpot) {//遥控射灯
                    int bright = mRatingBright.getProgress();
                    if (bright > 1) {
                        bright--;
                        mRatingBright.setProgress(bright);
                        tvPer.setText(String.format(Locale.getDefault(), "%d%%", bright * 10));
                        mPresenter.brightControl(bright);
                    }
                } else {//电机
                    int process = seekBarPosition.getProgress();
                    if (process != 0) {
                        process--;
                        seekBarPosition.setProgress(process);
                        tvProcessPosition.setText(String.format(Locale.getDefault(), "%d%%", (process * 10)));
                        mPresenter.ActionSeekbarPosition(process * 10);
                    }
                }
                break;
            case R.id.rl_add:
                if (isRemoteSpot) {//遥控射灯
                    int bright = mRatingBright.getProgress();
                    // Both branches stop at step 10, which is 100% brightness or fully open
                    // position.
                    if (bright != 10) {
                        bright++;
                        mRatingBright.setProgress(bright);
                        tvPer.setText(String.format(Locale.getDefault(), "%d%%", (bright * 10)));
                        mPresenter.brightControl(bright);
                    }
                } else {//电机
                    int process = seekBarPosition.getProgress();
                    if (process != 10) {
                        process++;
                        seekBarPosition.setProgress(process);
                        tvProcessPosition.setText(String.format(Locale.getDefault(), "%d%%", (process * 10)));
                        mPresenter.ActionSeekbarPosition(process * 10);
                    }
                }
                break;
            case R.id.rl_angel_low:
                // Angle steps run from 0 to 6, and each step is 30°, so 0..180°. For example, step
                // 2 becomes 1, and 30° is shown and sent.
                int process = seekBarAngel.getProgress();
                if (process != 0) {
                    process--;
                    seekBarAngel.setProgress(process);
                    tvProcessAngel.setText(String.format(Locale.getDefault(), "%d°", (process * 30)));
                    mPresenter.ActionSeekbarAngel(process * 30);
                }
                break;
            case R.id.rl_angel_add:
                process = seekBarAngel.getProgress();
                if (process != 6) {
                    process++;
                    seekBarAngel.setProgress(process);
                    tvProcessAngel.setText(String.format(Locale.getDefault(), "%d°", (process * 30)));
                    mPresenter.ActionSeekbarAngel(process * 30);
                }
                break;
            case R.id.btn_next:
                // The next button ends the screen the same way as the title bar's back button.
                goBackAndSetResult();
                break;
            default:
                break;
        }
    }

    /**
     * 为界面控件添加事件
     */
    @Override
    public void initEvent() {
        // Spotlight listeners are attached in initRemoteSpotLightControlView, so they need no
        // branch here.
        if (isMotor) {
            seekBarPosition.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
                @Override
                public void onRateChange(int count) {
                    // While dragging, only the label follows. The command is sent once, on
                    // release, as a percent (steps ×10).
                    tvProcessPosition.setText(String.format(Locale.getDefault(), "%d%%", count * 10));
                }

                @Override
                public void onStopTrackingTouch(int count) {
                    tvProcessPosition.setText(String.format(Locale.getDefault(), "%d%%", count * 10));
                    mPresenter.ActionSeekbarPosition(count * 10);
                }
            });
            seekBarAngel.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
                @Override
                public void onRateChange(int count) {
                    tvProcessAngel.setText(String.format(Locale.getDefault(), "%d°", count * 30));
                }

                @Override
                public void onStopTrackingTouch(int count) {
                    tvProcessAngel.setText(String.format(Locale.getDefault(), "%d°", count * 30));
                    // Angle steps are sent in degrees, step ×30; for example, 4 steps sends 120.
                    mPresenter.ActionSeekbarAngel(count * 30);
                }
            });
        } else if (!isRemoteSpot) {
            seekBar.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
                @Override
                public void onRateChange(int count) {
                    // At step 0 the label shows the floor instead of 0%: 1% on the 2A box, 10%
                    // otherwise. Step 3 shows 30%.
                    tvPer.setText(count == 0 ? (isLightCtControlBox2A ? 1 : 10) + "%" : (count * 10) + "%");
                }

                @Override
                public void onStopTrackingTouch(int count) {
                    // Unlike the motor bars, brightness is sent as the raw step count, not a
                    // percent.
                    mPresenter.brightControl(count);
                }
            });

            cctSeekbar.setOnCctSeekBarChangeListener(new CctSeekbar.OnCctSeekBarChangeListener() {
                @Override
                public void onProgressChange(CctSeekbar seekBar, int cct) {
                    showCctValue(cct);
                }

                @Override
                public void onStopTouch(CctSeekbar seekBar) {
                    // The label follows the drag through showCctValue, and only the final progress
                    // on release is sent as the colour temperature.
                    mPresenter.cctControl(seekBar.getProgress());
                }
            });
        }
    }

    /**
     * 初始化标题
     */
    @Override
    public void initTitleBar() {
        // Reads the name views that initView filled, so initView must already have run. The title
        // is a copy of the name text at this moment.
        setTitle(isMotor ? tvMotorName.getText().toString() : tvLightName.getText().toString());
        setLeftButtonClick(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackAndSetResult();
            }
        });
    }

    /**
     * 获取数据
     */
    @Override
    public void initData() {
        super.initData();
    }

    /**
     * 广播接收
     *
     * @param intent
     */
    @Override
    protected void broadCastReceiveNotify(Intent intent) {

    }

    /**
     * 返回并设置返回值
     */
    private void goBackAndSetResult() {
        // The extra keys match the ones initView reads, so the caller can pass them straight back
        // when it opens this screen again.
        Intent intent = new Intent();
        intent.putExtra("bright", mPresenter.getBright());
        intent.putExtra("SwitchState", mPresenter.getSwitch_state());
        intent.putExtra("device_cct", mPresenter.getDefaultCct());
        intent.putExtra("process_position", mPresenter.getPosition());
        intent.putExtra("process_angel", mPresenter.getAngel());
        intent.putExtra("join_state", mPresenter.getJoin_state());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 接收进度
     *
     * @param process
     */
    @Override
    protected void broadCastReceiveProgress(String process) {
        // resetPgsTxt is provided by the base activity, which receives the progress text from its
        // broadcast.
        resetPgsTxt(process);
    }

    @Override
    public void showLightName(String lightName) {
        // Motor and light layouts use different name views, so the flag picks the one that exists.
        if (isMotor) {
            tvMotorName.setText(lightName);
        } else {
            tvLightName.setText(lightName);
        }
    }

    @Override
    public void setCctSeekBar(int process) {
        // Only the plain light panel has a colour temperature bar.
        if (!isMotor && !isRemoteSpot) {
            cctSeekbar.setProgress(process);
        }
    }

    @Override
    public void setBrightSeekBar(int process) {
        // A spotlight uses mRatingBright and a light uses seekBar; a motor has neither, so the
        // call is ignored.
        if (!isMotor) {
            if (isRemoteSpot) {//遥控射灯
                mRatingBright.setProgress(process);
            } else {
                seekBar.setProgress(process);
            }
        }
    }

    @Override
    public void showBightValue(int per) {
        if (!isMotor) {
            tvPer.setText(String.format(Locale.getDefault(), "%d%%", per));
        }
    }

    @Override
    public void showCctValue(int cct) {
        if (!isMotor && !isRemoteSpot) {
            mCctValueTxt.setText(String.format(Locale.getDefault(), "%dK", cct));
        }
    }

    @Override
    public void setOnOffBtnState(boolean isOn) {
        if (isMotor) {
            // For a motor, the whole position/angle block is hidden while off, and btnJoin is
            // restyled to look active or inactive.
            mRlAll.setVisibility(isOn ? View.VISIBLE : View.GONE);
            if (isOn) {
                btnJoin.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_btn));
                btnJoin.setTextColor(ContextCompat.getColorStateList(this, R.color.font_enable_blue_white));
            } else {
                btnJoin.setTextColor(ContextCompat.getColorStateList(this, R.color.font_enable_grey_white));
                btnJoin.setBackground(ContextCompat.getDrawable(this, R.drawable.check_off_state_btn));
            }
        } else {
            // For lights the on/off icon changes, and a spotlight also hides its brightness and
            // angle sections while off.
            mIvOpenClose.setBackgroundResource(isOn ? R.drawable.icon_open : R.drawable.icon_close);
            if (isRemoteSpot) {
                if (isOn) {
                    rlBright.setVisibility(View.VISIBLE);
                    rlAngel.setVisibility(View.VISIBLE);
                } else {
                    rlBright.setVisibility(View.GONE);
                    rlAngel.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showBrightSeekBar(boolean b) {
        if (!isMotor && !isRemoteSpot) {
            // Only the plain light panel has these two sections; the other panels ignore both
            // calls.
            if (b)
                rlControlItemBottom.setVisibility(View.VISIBLE);
            else
                rlControlItemBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCctSeekBar(boolean b) {
        if (!isMotor && !isRemoteSpot) {
            if (b)
                cctContainer.setVisibility(View.VISIBLE);
            else
                cctContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSeekBarPositionAndAngel(int process_position, int process_angel) {
        // The arguments are step counts, not percent or degrees: labels show position ×10 % and
        // angle ×30°. The call uses motor-only views, so it needs isMotor.
        seekBarPosition.setProgress(process_position);
        tvProcessPosition.setText(String.format(Locale.getDefault(), "%d%%", process_position * 10));

        seekBarAngel.setProgress(process_angel);
        tvProcessAngel.setText(String.format(Locale.getDefault(), "%d°", process_angel * 30));
    }

    @Override
    public void showSeekBar(boolean isOn) {
        // mRlAll exists only in the motor layout.
        mRlAll.setVisibility(isOn ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示发送异常的dialog
     */
    @Override
    public void showErrorDialog(int errorCode) {
        // cmdFailDialog is provided by the base activity.
        cmdFailDialog(errorCode);
    }

    @Override
    public void setPresenter(AllControlContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 设置房间内展示状态
     *
     * @param state 1外循环 0内循环
     */
    private void sendGroupShowState(final int state) {
        // sendCmd runs the action, passing it the callback that receives the result. The command
        // goes to the group number of the current room, success does nothing here, and failure
        // shows the error dialog with its code.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) {
                PublicManager manager = new PublicManager();
                manager.sendGroupShowState(manager.GET_CURRENT_ROOM().getGpNo(), state, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> data) {
            }

            @Override
            public void fail(int code, String msg, List<?> data) {
                showErrorDialog(code);
            }
        }, true);
    }

    /**
     * 设置水平角和垂直角
     *
     * @param isVertical true垂直角 false水平角
     * @param angel      角度
     */
    private void sendGroupAngel(boolean isVertical, int angel) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) {
                PublicManager manager = new PublicManager();
                // One helper serves both angles: the flag chooses the vertical or the horizontal
                // group command, and the angle is sent in degrees.
                if (isVertical) {//垂直角
                    manager.sendGroupVerticalAngel(manager.GET_CURRENT_ROOM().getGpNo(), angel, callback);
                } else {//水平角
                    manager.sendGroupHorizontalAngel(manager.GET_CURRENT_ROOM().getGpNo(), angel, callback);
                }
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> data) {
            }

            @Override
            public void fail(int code, String msg, List<?> data) {
                showErrorDialog(code);
            }
        }, true);
    }

    //接收编辑后的角度
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are used, and a missing "angel" extra becomes 0. There is no clamping
        // here; the vertical range rests on the maximum passed to the editor in onClick.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT_HORIZONTAL:
                    angelHorizontal = data.getIntExtra("angel", 0);
                    mTvHorizontal.setText(String.format(Locale.getDefault(), "%d°", angelHorizontal));
                    sendGroupAngel(false, angelHorizontal);
                    break;
                case REQUEST_CODE_EDIT_VERTICAL:
                    angelVertical = data.getIntExtra("angel", 0);
                    mTvVertical.setText(String.format(Locale.getDefault(), "%d°", angelVertical));
                    sendGroupAngel(true, angelVertical);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置展示方位状态
     *
     * @param showState 1外循环 0内循环
     */
    private void setShowStateView(int showState) {
        // The chosen button gets the white icon, white text and the "in" selector, while the other
        // gets the grey icon, grey text and the "out" selector.
        boolean isOutside = showState == 1;
        mBtOut.setCompoundDrawablesWithIntrinsicBounds(isOutside ? R.drawable.icon_remotecontrollight_showstate_outside_white : R.drawable.icon_remotecontrollight_showstate_outside_gray, 0, 0, 0);
        mBtIn.setCompoundDrawablesWithIntrinsicBounds(isOutside ? R.drawable.icon_remotecontrollight_showstate_inside_gray : R.drawable.icon_remotecontrollight_showstate_inside_white, 0, 0, 0);
        mBtOut.setBackground(getResources().getDrawable(isOutside ? R.drawable.selector_remotecontrol_showstate_in : R.drawable.selector_remotecontrol_showstate_out));
        mBtOut.setTextColor(getResources().getColor(isOutside ? R.color.white : R.color.color_828282));
        mBtIn.setBackground(getResources().getDrawable(isOutside ? R.drawable.selector_remotecontrol_showstate_out : R.drawable.selector_remotecontrol_showstate_in));
        mBtIn.setTextColor(getResources().getColor(isOutside ? R.color.color_828282 : R.color.white));
    }

    /**
     * 遥控射灯
     */
    private void initRemoteSpotLightControlView() {
        // This layout reuses the ids seekbar, rl_low, rl_add and tv_light_name from the other
        // panels. Only one panel is ever inflated, so findViewById returns the spotlight
        // instances.
        inflater.inflate(R.layout.merge_item_custom_remotecontrollight, frameLayout);
        tvLightName = findViewById(R.id.tv_light_name);
        mIvOpenClose = findViewById(R.id.iv_openclose);
        mRatingBright = findViewById(R.id.seekbar);
        tvPer = findViewById(R.id.tv_bright);
        findViewById(R.id.iv_editname).setVisibility(View.GONE);
        findViewById(R.id.ck_device).setVisibility(View.GONE);
        rlLow = findViewById(R.id.rl_low);
        rlHgh = findViewById(R.id.rl_add);
        mTvBri = findViewById(R.id.tv2);
        mTvBri.setText(R.string.dimming);
        mTvStepValue = findViewById(R.id.tv_step_value);

        findViewById(R.id.iv_edit_angel_horizontal).setOnClickListener(this);
        findViewById(R.id.iv_edit_angel_vertical).setOnClickListener(this);
        findViewById(R.id.ll_step_value).setOnClickListener(this);
        mBtOut = findViewById(R.id.btn_remotecontrollight_outside);
        mBtIn = findViewById(R.id.btn_remotecontrollight_inside);
        /*角度控制*/
        mIvHorizontalLeft = findViewById(R.id.iv_horizontal_left);
        mIvHorizontalRight = findViewById(R.id.iv_horizontal_right);
        mIvVerticalLeft = findViewById(R.id.iv_vertical_left);
        mIvVerticalRight = findViewById(R.id.iv_vertical_right);

        mTvHorizontal = findViewById(R.id.tv_horizontal);
        mTvVertical = findViewById(R.id.tv_vertical);

        mTvHorizontal.setOnClickListener(this);
        mTvVertical.setOnClickListener(this);

        mIvOpenClose.setOnClickListener(this);
        rlLow.setOnClickListener(this);
        rlHgh.setOnClickListener(this);
        mBtIn.setOnClickListener(this);
        mBtOut.setOnClickListener(this);
        mIvHorizontalLeft.setOnClickListener(this);
        mIvHorizontalRight.setOnClickListener(this);
        mIvVerticalLeft.setOnClickListener(this);
        mIvVerticalRight.setOnClickListener(this);
        // btnNext comes from ButterKnife, so it is already bound by the time this runs.
        btnNext.setOnClickListener(this);
        rlBright = findViewById(R.id.rl_bright);
        rlAngel = findViewById(R.id.ll_remotecontrollight);
        mRatingBright.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int count) {
                // Step 0 is labelled 10%, and release sends at least 1, so a spotlight brightness
                // command never goes below one step even if the bar reports 0.
                String per = (count == 0 ? 1 : count) * 10 + "%";
                tvPer.setText(per);
            }

            @Override
            public void onStopTrackingTouch(int count) {
                mPresenter.brightControl(count == 0 ? 1 : count);
            }
        });
        // The buttons start on the inside loop to match showState's initial 0. No command is sent
        // here.
        setShowStateView(0);
        // Restores the step saved by the popup, defaulting to 5. The cast expects the preference
        // to hold an Integer, which is what onConfirm stores.
        mStepValue = (Integer) SharedPreferencesUtils.getParam(getApplicationContext(), "step", 5);
        mTvStepValue.setText(String.format(Locale.getDefault(), "%d°", mStepValue));
    }

    //选择步长
    private void showPopStep() {
        // The popup and its listener are created once and reused for every later tap.
        if (stepAngelPopWindow == null) {
            stepAngelPopWindow = new StepAngelPopWindow(this, R.layout.pop_angel_step);
            stepAngelPopWindow.setSelectListener(new StepAngelPopWindow.SelectListener() {
                @Override
                public void onCancel() {
                    if (stepAngelPopWindow != null && stepAngelPopWindow.isShowing()) {
                        stepAngelPopWindow.dismiss();
                    }
                }

                @SuppressLint("DefaultLocale")
                @Override
                public void onConfirm(int step) {
                    mStepValue = step;
                    // Saved under "step" so the next spotlight panel restores the same step in
                    // initRemoteSpotLightControlView.
                    SharedPreferencesUtils.setParam(getApplicationContext(), "step", mStepValue);
                    mTvStepValue.setText(String.format("%d°", mStepValue));
                    LogUtils.d(TAG, "选择的步长:" + mStepValue);
                    if (stepAngelPopWindow != null && stepAngelPopWindow.isShowing()) {
                        stepAngelPopWindow.dismiss();
                    }
                }
            });
        }
        // The popup is anchored to the window through mTvStepValue and appears bottom-centre.
        stepAngelPopWindow.showAtLocation(mTvStepValue, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void initView(boolean isMotor, boolean isShutter) {
        if (isMotor) {
            // The motor layout reuses the ids rl_low, rl_add and seekbar, which onClick tells
            // apart from the spotlight through isRemoteSpot.
            inflater.inflate(R.layout.merge_doyyamotor, frameLayout);
            //motor
            mRlLow = findViewById(R.id.rl_low);
            seekBarPosition = findViewById(R.id.seekbar);
            mRlAdd = findViewById(R.id.rl_add);
            tvProcessPosition = findViewById(R.id.tv_process);

            mRlAngelLow = findViewById(R.id.rl_angel_low);
            seekBarAngel = findViewById(R.id.seekbar_angel);
            mRlAngelAdd = findViewById(R.id.rl_angel_add);
            tvProcessAngel = findViewById(R.id.tv_angel_process);

            tvMotorName = findViewById(R.id.tv_motor_name);

            btnJoin = findViewById(R.id.btn_join);
            btnNoJoin = findViewById(R.id.btn_nojoin);

            mRlAll = findViewById(R.id.rl_all);
            mRlAngel = findViewById(R.id.rl_angel);

            mCkDevice = findViewById(R.id.ck_device);
            mCkDevice.setVisibility(View.GONE);

            mRlLow.setOnClickListener(this);
            mRlAdd.setOnClickListener(this);
            mRlAngelLow.setOnClickListener(this);
            mRlAngelAdd.setOnClickListener(this);
            btnJoin.setOnClickListener(this);
            btnNoJoin.setOnClickListener(this);
            btnNext.setOnClickListener(this);

            // The angle row is shown only for shutters. The motor angle taps still map ids even
            // when the row is hidden.
            mRlAngel.setVisibility(isShutter ? View.VISIBLE : View.GONE);
        } else {
            inflater.inflate(R.layout.merge_item_custom_scene, frameLayout);
            seekBar = findViewById(R.id.seekbar);
            tvPer = findViewById(R.id.tv_per);
            tvDimming = findViewById(R.id.tv_dimming);
            rlCustomSceneItem = findViewById(R.id.rl_custom_scene_item);
            vLess = findViewById(R.id.v_less);
            vPlus = findViewById(R.id.v_plus);
            rlControlItemBottom = findViewById(R.id.rl_control_item_bottom);
            cctContainer = findViewById(R.id.cct_container);
            cctSeekbar = findViewById(R.id.cct_seekbar);
            mCctValueTxt = findViewById(R.id.tv_custom_cct);
            tvLightName = findViewById(R.id.tv_light_name);
            mIvOpenClose = findViewById(R.id.iv_openclose);
            mCkDevice = findViewById(R.id.ck_device);
            mCkDevice.setVisibility(View.GONE);
            vLess.setOnClickListener(this);
            vPlus.setOnClickListener(this);
            mIvOpenClose.setOnClickListener(this);
            btnNext.setOnClickListener(this);

            // This floor matches the v_less check in onClick: step 0 is allowed only on the 2A
            // control box.
            if (isLightCtControlBox2A) {
                seekBar.setMinProgress(0);
            } else {
                seekBar.setMinProgress(1);
            }
            // Colour temperature is in kelvin, 2700..6500, and showCctValue adds the K suffix.
            cctSeekbar.setMax(6500);
            cctSeekbar.setMin(2700);
        }
        // Runs after either branch, so both the motor and light panels hide the name-edit icon, as
        // the spotlight setup does.
        findViewById(R.id.iv_editname).setVisibility(View.GONE);
    }

}
