/*
 * Lets the user set how a single device should behave and hands the chosen values back to the
 * screen that opened it. The device's SKU and class pick one of three layouts: curtain motor
 * (position and angle), remote spotlight (brightness, indoor/outdoor mode, horizontal and vertical
 * angles), or ordinary light (switch, brightness, colour temperature). Clicks and slider releases
 * go to the presenter, which keeps the device state and calls back into the view methods here to
 * refresh widgets. Spotlight mode and angle commands skip the presenter and go straight to the
 * current room's group through sendCmd. Leaving through the next button or the back arrow reads
 * the presenter's values into the result Intent.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.app.Activity;
import android.content.Intent;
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.aty.AngelEditActivity;
import com.ixvizo.eu.privateSystem.aty.BaseBroadcastProgressActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.contract.AllControlContract;
import com.ixvizo.eu.privateSystem.presenter.imp.AllControlerPresenter;
import com.ixvizo.eu.privateSystem.view.CctSeekbar;
import com.ixvizo.eu.privateSystem.view.StarRatingView;
import com.ixvizo.eu.privateSystem.view.StepAngelPopWindow;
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

/**
 * A single onClick serves every layout, so it tells shared view ids apart with the isMotor and
 * isRemoteSpot flags.
 */
public class AllControlActivity extends BaseBroadcastProgressActivity implements AllControlContract.View, View.OnClickListener {

    private static final String TAG = AllControlActivity.class.getName();

    Button mBtIn;
    Button mBtOut;
    StarRatingView seekBarAngel;
    LinearLayout rlAngel;
    RelativeLayout mRlAngel;
    RelativeLayout mRlAngelAdd;
    RelativeLayout mRlAngelLow;
    TextView tvProcessAngel;
    TextView tvProcessPosition;
    RelativeLayout mRlAll;
    /**
     * Bound by ButterKnife in every layout; each layout init method attaches the click listener
     * that leads to goBackAndSetResult.
     */
    @BindView(R.id.btn_next)
    Button btnNext;
    TextView tvDimming;
    @BindView(R.id.flamelayout)
    FrameLayout frameLayout;
    private LayoutInflater inflater;
    StarRatingView seekBarPosition;
    RelativeLayout mRlAdd;
    RelativeLayout mRlLow;
    Button btnJoin;
    Button btnNoJoin;
    TextView tvMotorName;
    TextView tvLightName;
    ImageView mIvOpenClose;
    /**
     * Assigned only in setPresenter; no other code here writes it.
     */
    private AllControlContract.Presenter mPresenter;
    CheckBox mCkDevice;
    RelativeLayout rlControlItemBottom;
    View vLess;
    View vPlus;
    RelativeLayout cctContainer;
    TextView mCctValueTxt;
    CctSeekbar cctSeekbar;
    StarRatingView seekBar;
    TextView tvPer;
    LinearLayout rlCustomSceneItem;
    RelativeLayout rlLow;
    RelativeLayout rlHgh;
    StarRatingView mRatingBright;
    boolean isRemoteSpot = false; // 是否是隐藏式投光灯
    TextView mTvBri;
    TextView mTvHorizontal;
    TextView mTvVertical;
    ImageView mIvHorizontalLeft;
    ImageView mIvHorizontalRight;
    ImageView mIvVerticalLeft;
    ImageView mIvVerticalRight;
    private int showState = 0;   // 0 室内  1室外   投光灯的showState
    /**
     * Both spotlight angles start at 0 and change only through the arrow clicks and the
     * AngelEditActivity results.
     */
    private int angelHorizontal;
    private int angelVertical;
    /**
     * Degrees added or removed per arrow click; the spotlight layout replaces it with the value
     * saved under "step".
     */
    private int mStepValue = 5;

    @Override
    protected void broadCastReceiveNotify(Intent intent) {


    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_all_control);
        // Binding must follow setContentView so that btnNext and frameLayout exist when the layout
        // init methods use them.
        ButterKnife.bind(this);
        // A missing extra falls back to 0 here; the class and SKU fall back to -1, which
        // DeviceFactory then has to resolve.
        int bright = getIntent().getIntExtra("bright", 0);
        int switch_state = getIntent().getIntExtra("SwitchState", 0);
        int device_cct = getIntent().getIntExtra("device_cct", 0);
        short classid = getIntent().getShortExtra("productClass", (short) -1);
        short skuid = getIntent().getShortExtra("productSku", (short) -1);
        int process_position = getIntent().getIntExtra("process_position", 0);
        int process_angel = getIntent().getIntExtra("process_angel", 0);
        // The "join_state" extra, true by default, is passed to the presenter as its last
        // argument.
        boolean islightcontrolbox = getIntent().getBooleanExtra("join_state", true);
        // Read before the layout is built because initView(false, false) uses this flag to choose
        // the brightness slider's minimum.
        isLightCtControlBox2A = getIntent().getBooleanExtra("islightcontrolbox", false);
        //判断是否电机还是普通灯
        BaseControlDevice baseControlDevice = DeviceFactory.getInstance().getDevice(skuid, classid);

        // Both layout init methods inflate through this inflater, so it has to be set before the
        // branch below.
        inflater = LayoutInflater.from(this);

        // Motor subtypes are checked first; any other device that is neither a motor nor a remote
        // spotlight falls through to the ordinary light layout.
        if (baseControlDevice instanceof LightCurtainMotor) {  //电机
            isMotor = true;
            if (baseControlDevice instanceof LightCurtainMotorShutter) {  //快门
                // Only the shutter motor passes true, which keeps the angle row visible.
                initView(true, true);
            } else if (baseControlDevice instanceof LightCurtainMotorOpenClose) { //开合帘
                initView(true, false);
            } else if (baseControlDevice instanceof LightCurtainMotorRoller) {   //卷帘
                initView(true, false);
            }
        } else if (baseControlDevice instanceof LightRemoteControlSpotLight) {  //隐藏式投光灯
            isRemoteSpot = true;
            initRemoteSpotLightControlView();
        } else {  //（普通灯控灯  ， 灯控开关）
            isMotor = false;
            initView(false, false);
        }

        // mPresenter is used on the next line without being set here, so the presenter must hand
        // itself back through setPresenter during this construction.
        new AllControlerPresenter(this, switch_state, bright, device_cct, classid, skuid, process_position, process_angel
                , isMotor, isLightCtControlBox2A, islightcontrolbox);
        mPresenter.getData();
        super.initView();
    }

    @Override
    public void onClick(View view) {
        // Several ids (rl_low, rl_add, iv_openclose) occur in more than one layout, so those cases
        // branch on the device flags.
        switch (view.getId()) {
            case R.id.rl_low:  //减
                // Only the spotlight and motor layouts register rl_low, so the else branch always
                // acts on the motor position.
                if (isRemoteSpot) {  //隐藏式投光灯控制  降低亮度
                    int progress = mRatingBright.getProgress();
                    // Spotlight brightness stops at 1 because 0 is not offered; for example, 3
                    // becomes 2, shows "20%" and sends 2.
                    if (progress <= 1) {
                        return;
                    }
                    progress--;
                    mRatingBright.setProgress(progress);

                    tvPer.setText(String.format(Locale.getDefault(), "%d%%", progress * 10));

                    mPresenter.brightControl(progress);
                } else { //电机控制   减少高度
                    int process = seekBarPosition.getProgress();
                    // Motor position may go down to 0. One star is 10%, so 4 becomes 3, shows
                    // "30%" and sends 30.
                    if (process == 0) {
                        return;
                    }

                    process--;
                    seekBarPosition.setProgress(process);
                    tvProcessPosition.setText(String.format(Locale.getDefault(), "%d%%", process * 10));
                    mPresenter.ActionSeekbarPosition(process * 10);
                }


                break;
            case R.id.btn_remotecontrollight_outside:    //隐藏式投光灯控制   室外
                // The buttons are restyled before the command is sent, and the chosen mode stays
                // in showState for the vertical angle limits.
                showState = 1;
                setShowStateView(showState);
                sendGroupShowState(showState);
                break;
            case R.id.btn_remotecontrollight_inside:     //隐藏式投光灯控制   室内
                showState = 0;
                setShowStateView(showState);
                sendGroupShowState(showState);
                break;
            case R.id.iv_edit_angel_horizontal:   //修改左右角度   进入编辑
            case R.id.tv_horizontal:
                // Returns through onActivityResult with REQUEST_CODE_EDIT_HORIZONTAL.
                AngelEditActivity.startForResult(this, REQUEST_CODE_EDIT_HORIZONTAL, false);
                break;
            case R.id.iv_edit_angel_vertical:     //修改上下角度   进入编辑
            case R.id.tv_vertical:
                // The editor gets the same vertical limit that the arrow clicks use: 35 indoors
                // and 90 outdoors.
                if (showState == 0) {   //当前投光灯为室内模式   上下角度最大35
                    AngelEditActivity.startForResult(this, REQUEST_CODE_EDIT_VERTICAL, true, 35);
                } else {  //当前投光灯为室外模式     上下角度最大为90
                    AngelEditActivity.startForResult(this, REQUEST_CODE_EDIT_VERTICAL, true, 90);
                }
                break;
            case R.id.iv_horizontal_left:   //减小左右角度
                // Clamped to 0. With step 5 and angle 3 the value would be -2, so 0 is shown and
                // sent.
                angelHorizontal -= mStepValue;
                if (angelHorizontal < 0) {
                    angelHorizontal = 0;
                }
                mTvHorizontal.setText(String.format(Locale.getDefault(), "%d°", angelHorizontal));
                sendGroupAngel(false, angelHorizontal);
                break;
            case R.id.iv_horizontal_right:  //加大左右角度
                angelHorizontal += mStepValue;
                // Clamped to 360. With step 5, 358 becomes 363 and is cut back to 360.
                if (angelHorizontal > 360) {
                    angelHorizontal = 360;
                }
                mTvHorizontal.setText(String.format(Locale.getDefault(), "%d°", angelHorizontal));
                sendGroupAngel(false, angelHorizontal);
                break;
            case R.id.iv_vertical_left:   //减小上下角度
                angelVertical -= mStepValue;
                if (angelVertical < 0) {
                    angelVertical = 0;
                }
                mTvVertical.setText(String.format(Locale.getDefault(), "%d°", angelVertical));
                sendGroupAngel(true, angelVertical);
                break;
            case R.id.iv_vertical_right:   //加大上下角度
                angelVertical += mStepValue;
                // The limit depends on the current mode. Indoors at 33 with step 5, 38 is cut to
                // 35 and a toast explains why.
                if (showState == 0) {   //当前投光灯为室内模式   上下角度最大35
                    if (angelVertical > 35) {
                        angelVertical = 35;
                        Toast.makeText(this, R.string.tip_angelvertical_inside_max, Toast.LENGTH_SHORT).show();
                    }
                } else {  //当前投光灯为室外模式   上下角度最大90
                    if (angelVertical > 90) {
                        angelVertical = 90;
                        Toast.makeText(this, R.string.tip_angelvertical_outside_max, Toast.LENGTH_SHORT).show();
                    }
                }
                mTvVertical.setText(String.format(Locale.getDefault(), "%d°", angelVertical));
                sendGroupAngel(true, angelVertical);
                break;

            case R.id.rl_add:  //增大
                if (isRemoteSpot) {  //隐藏式投光灯控制  增大亮度
                    int progress = mRatingBright.getProgress();
                    // Ten stars is the top; 9 becomes 10, shows "100%" and sends 10.
                    if (progress == 10) {
                        return;
                    }
                    progress++;

                    mRatingBright.setProgress(progress);

                    tvPer.setText(String.format(Locale.getDefault(), "%d%%", progress * 10));

                    mPresenter.brightControl(progress);
                } else {//电机控制   增大高度

                    int process = seekBarPosition.getProgress();
                    // Motor position tops out at 10 stars, which is 100%.
                    if (process == 10) {
                        return;
                    }

                    process++;
                    seekBarPosition.setProgress(process);
                    tvProcessPosition.setText(String.format(Locale.getDefault(), "%d%%", process * 10));
                    mPresenter.ActionSeekbarPosition(process * 10);
                }
                break;
            case R.id.rl_angel_add: //增大角度
                // Angle stars run from 0 to 6 at 30° each, so 0° to 180°; 2 becomes 3, shows "90°"
                // and sends 90.
                int process = seekBarAngel.getProgress();
                if (process == 6) {
                    return;
                }
                process++;
                seekBarAngel.setProgress(process);
                tvProcessAngel.setText(String.format(Locale.getDefault(), "%d°", process * 30));
                mPresenter.ActionSeekbarAngel(process * 30);
                break;
            case R.id.rl_angel_low: //减小角度
                int process1 = seekBarAngel.getProgress();
                // At 0 stars the angle is already 0°, so nothing is sent.
                if (process1 == 0) {
                    return;
                }
                process1--;
                seekBarAngel.setProgress(process1);
                tvProcessAngel.setText(String.format(Locale.getDefault(), "%d°", process1 * 30));
                mPresenter.ActionSeekbarAngel(process1 * 30);
                break;
            case R.id.btn_next:
                goBackAndSetResult();
                break;
            case R.id.btn_join:   //加入场景
                mPresenter.switchControl(true);
                break;
            case R.id.btn_nojoin: // 不加入场景
                mPresenter.switchControl(false);
                break;

            case R.id.v_less:
                int progress = seekBar.getProgress();
                // The 2A control box accepts 0 brightness; other lights stop at 1, which matches
                // the slider minimum set in initView.
                if(isLightCtControlBox2A){
                    if (progress > 0) {
                        seekBar.setProgress(--progress);
                        mPresenter.brightControl(progress);
                    }
                }else {
                    if (progress > 1) {  //亮度最小为1
                        seekBar.setProgress(--progress);
                        mPresenter.brightControl(progress);
                    }
                }

                break;
            case R.id.v_plus:
                int progress1 = seekBar.getProgress();
                // Step the brightness up to 10 stars and send the new star count to the presenter.
                if (progress1 < 10) {
                    seekBar.setProgress(++progress1);
                    mPresenter.brightControl(progress1);
                }
                break;
            case R.id.iv_openclose:    //开关
                // Toggles the current state: 1 sends off, and any other value sends on.
                mPresenter.switchControl(mPresenter.getSwitch_state() == 1 ? false : true);
                break;

            case R.id.ll_step_value:  //点击步长
                showPopStep();
                break;
        }
    }

    @Override
    public void initEvent() {


        // The spotlight gets no listeners here because initRemoteSpotLightControlView attaches its
        // brightness listener itself.
        if (isMotor) {  //电机的事件监听
            seekBarPosition.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
                @Override
                public void onRateChange(int RatingCount) {
                    // While dragging, only the label is updated; the command goes out once the
                    // finger lifts.
                    tvProcessPosition.setText(String.format(Locale.getDefault(), "%d%%", RatingCount * 10));
                }

                @Override
                public void onStopTrackingTouch(int RatingCount) {
                    tvProcessPosition.setText(String.format(Locale.getDefault(), "%d%%", RatingCount * 10));

                    mPresenter.ActionSeekbarPosition(RatingCount * 10);
                }
            });

            seekBarAngel.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
                @Override
                public void onRateChange(int RatingCount) {
                    // Each star is 30°, as in the angle click cases.
                    tvProcessAngel.setText(String.format(Locale.getDefault(), "%d°", RatingCount * 30));
                }

                @Override
                public void onStopTrackingTouch(int RatingCount) {
                    tvProcessAngel.setText(String.format(Locale.getDefault(), "%d°", RatingCount * 30));
                    mPresenter.ActionSeekbarAngel(RatingCount * 30);
                }
            });
        } else if (!isRemoteSpot) {

            seekBar.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
                @Override
                public void onRateChange(int RatingCount) {
                    // Zero stars reads as 1% on the 2A box and 10% on other lights; any other
                    // count reads as count times 10.
                    tvPer.setText(RatingCount == 0 ? (isLightCtControlBox2A?1:10)+"%" : RatingCount * 10 + "%");
                }

                @Override
                public void onStopTrackingTouch(int RatingCount) {
                    // The presenter receives the star count, not a percentage.
                    mPresenter.brightControl(RatingCount);
                }
            });


            cctSeekbar.setOnCctSeekBarChangeListener(new CctSeekbar.OnCctSeekBarChangeListener() {
                @Override
                public void onProgressChange(CctSeekbar cctSeekbar, int cct) {
                    // The label follows the drag, but the presenter hears about it only in
                    // onStopTouch.
                    showCctValue(cct);
                }

                @Override
                public void onStopTouch(CctSeekbar cctSeekbar) {
                    mPresenter.cctControl(cctSeekbar.getProgress());
                }
            });
        }


    }

    @Override
    public void initTitleBar() {
        // The title copies the name label, so it shows whatever text the label holds when this
        // runs.
        if (isMotor) {
            setTitle(tvMotorName.getText().toString());
        } else {
            setTitle(tvLightName.getText().toString());
        }
        // The back arrow returns the same result as the next button.
        setLeftButtonClick(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackAndSetResult();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * The extra keys match those read in initView, so the caller can read them back the same way;
     * the "islightcontrolbox" extra is not sent back.
     */
    private void goBackAndSetResult() {
        Intent intent = new Intent();

        intent.putExtra("bright", mPresenter.getBright());
        intent.putExtra("SwitchState", mPresenter.getSwitch_state());
        intent.putExtra("device_cct", mPresenter.getDefaultCct());
        intent.putExtra("process_position", mPresenter.getPosition());
        intent.putExtra("process_angel", mPresenter.getAngel());
        intent.putExtra("join_state", mPresenter.getJoin_state());

        // finish() right after setResult lets the caller receive these values in its
        // onActivityResult.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    protected void broadCastReceiveProgress(String percent) {
        resetPgsTxt(percent);
    }

    @Override
    public void showLightName(String name) {
        // The name goes to whichever label exists in the inflated layout.
        if (isMotor) {
            tvMotorName.setText(name);
        } else {
            tvLightName.setText(name);
        }
    }

    @Override
    public void setCctSeekBar(int cct) {
        // The colour temperature slider exists only in the ordinary light layout, so this guard
        // avoids touching a null field.
        if (!isMotor && !isRemoteSpot) {
            cctSeekbar.setProgress(cct);
        }
    }

    @Override
    public void setBrightSeekBar(int seekbar) {
        // The spotlight and the ordinary light use different slider fields for the same value.
        if (!isMotor) {
            if (isRemoteSpot) {  //隐藏式投光灯
                mRatingBright.setProgress(seekbar);
            } else {
                seekBar.setProgress(seekbar);
            }
        }
    }

    @Override
    public void showBightValue(int Bright) {
        if (!isMotor) {  //电机无亮度控制
            // The value is shown as it arrives, so 50 reads "50%"; click handlers instead multiply
            // stars by 10 themselves.
            tvPer.setText(String.format(Locale.getDefault(), "%d%%", Bright));
        }
    }

    @Override
    public void showCctValue(int cctValue) {
        if (!isMotor && !isRemoteSpot) {
            // Shown in kelvin, so 4000 reads "4000K"; the slider runs from 2700 to 6500.
            mCctValueTxt.setText(String.format(Locale.getDefault(), "%dK", cctValue));
        }

    }

    @Override
    public void setOnOffBtnState(boolean isOn) {  //控制开关按钮状态
        // For motors, "on" reveals the control area and gives the join button its active style;
        // "off" hides the area and greys the button.
        if (isMotor) {
            mRlAll.setVisibility(isOn ? View.VISIBLE : View.GONE);

            if (isOn) {
                btnJoin.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_btn));
                btnJoin.setTextColor(ContextCompat.getColorStateList(this,
                        R.color.font_enable_blue_white));
            } else {
                btnJoin.setTextColor(ContextCompat.getColorStateList(this,
                        R.color.font_enable_grey_white));
                btnJoin.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.check_off_state_btn));
            }
        } else {
            mIvOpenClose.setBackgroundResource(isOn ? R.drawable.icon_open : R.drawable.icon_close);

            // A spotlight that is off hides its brightness and angle rows.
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
    public void showBrightSeekBar(boolean isShow) {
        // rlControlItemBottom exists only in the ordinary light layout, which is why both other
        // device kinds are skipped.
        if (!isMotor && !isRemoteSpot) { //电机不需亮度控制
            if (isShow) {
                rlControlItemBottom.setVisibility(View.VISIBLE);
            } else {
                rlControlItemBottom.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showCctSeekBar(boolean isShow) {
        if (!isMotor && !isRemoteSpot) {
            if (isShow) {
                cctContainer.setVisibility(View.VISIBLE);
            } else {

                cctContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showSeekBarPositionAndAngel(int process, int angel) {
        // No device guard here; these views exist only in the motor layout, so it may be called
        // for motors only. Position 5 and angle 2 show "50%" and "60°".
        seekBarPosition.setProgress(process);
        tvProcessPosition.setText(String.format(Locale.getDefault(), "%d%%", process * 10));
        seekBarAngel.setProgress(angel);
        tvProcessAngel.setText(String.format(Locale.getDefault(), "%d°", angel * 30));
    }

    @Override
    public void showSeekBar(boolean isShow) {
        // mRlAll is bound only in the motor layout.
        mRlAll.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorDialog(int errCode) {
        cmdFailDialog(errCode);
    }

    @Override
    public void setPresenter(AllControlContract.Presenter presenter) {
        // Called by the presenter during its construction in initView.
        mPresenter = presenter;
    }

    /**
     * The mode is sent to the group of the current room, not to a single device.
     */
    private void sendGroupShowState(final int showState) {
        sendCmd(new RunAction() {  //发送看设备是否控制成功
            @Override
            public void run(CmdMsgCallback callback) {
                PublicManager baseManager = new PublicManager();
                baseManager.sendGroupShowState(baseManager.GET_CURRENT_ROOM().getGpNo(), showState, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> obj) {

            }

            @Override
            public void fail(int code, String msg, List<?> obj) {
                // Any failure code from the command is shown through cmdFailDialog.
                showErrorDialog(code);
            }
        }, true);
    }

    private void sendGroupAngel(boolean isVertical, final int angel) {
        sendCmd(new RunAction() {  //发送看设备是否控制成功
            @Override
            public void run(CmdMsgCallback callback) {
                PublicManager baseManager = new PublicManager();
                // One path serves both axes; isVertical picks which group command carries the
                // angle.
                if (isVertical) {
                    baseManager.sendGroupVerticalAngel(baseManager.GET_CURRENT_ROOM().getGpNo(), angel, callback);
                } else {
                    baseManager.sendGroupHorizontalAngel(baseManager.GET_CURRENT_ROOM().getGpNo(), angel, callback);
                }
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> obj) {

            }

            @Override
            public void fail(int code, String msg, List<?> obj) {
                showErrorDialog(code);
            }
        }, true);
    }

    /**
     * Tell the two AngelEditActivity results apart in onActivityResult.
     */
    private static final int REQUEST_CODE_EDIT_HORIZONTAL = 11;
    private static final int REQUEST_CODE_EDIT_VERTICAL = 12;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits change nothing and send nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_EDIT_HORIZONTAL) {
                // The chosen angle comes back under "angel"; it is shown and sent to the group
                // right away.
                angelHorizontal = data.getIntExtra("angel", 0);
                mTvHorizontal.setText(String.format(Locale.getDefault(), "%d°", angelHorizontal));
                sendGroupAngel(false, angelHorizontal);
            } else if (requestCode == REQUEST_CODE_EDIT_VERTICAL) {
                angelVertical = data.getIntExtra("angel", 0);
                mTvVertical.setText(String.format(Locale.getDefault(), "%d°", angelVertical));
                sendGroupAngel(true, angelVertical);
            }
        }
    }

    private void setShowStateView(int showState) {
        // Only 1 means outdoor, so any other value styles the buttons as indoor.
        boolean isOutside = showState == 1;
        mBtOut.setCompoundDrawablesWithIntrinsicBounds(isOutside ? R.drawable.icon_remotecontrollight_showstate_outside_white
                : R.drawable.icon_remotecontrollight_showstate_outside_gray, 0, 0, 0);
        mBtIn.setCompoundDrawablesWithIntrinsicBounds(isOutside ? R.drawable.icon_remotecontrollight_showstate_inside_gray
                : R.drawable.icon_remotecontrollight_showstate_inside_white, 0, 0, 0);

        // The active mode button gets the "in" background selector and white text, and the other
        // button gets the "out" selector and grey text.
        mBtOut.setBackground(getResources().getDrawable(isOutside ? R.drawable.selector_remotecontrol_showstate_in
                : R.drawable.selector_remotecontrol_showstate_out));
        mBtOut.setTextColor(getResources().getColor(isOutside ? R.color.white : R.color.color_828282));

        mBtIn.setBackground(getResources().getDrawable(isOutside ? R.drawable.selector_remotecontrol_showstate_out
                : R.drawable.selector_remotecontrol_showstate_in));
        mBtIn.setTextColor(getResources().getColor(isOutside ? R.color.color_828282 : R.color.white));
    }

    private void initRemoteSpotLightControlView() {
        // Inflated into frameLayout, so later findViewById calls locate its children through the
        // activity.
        inflater.inflate(R.layout.merge_item_custom_remotecontrollight, frameLayout);
        tvLightName = (TextView) findViewById(R.id.tv_light_name);
        mIvOpenClose = (ImageView) findViewById(R.id.iv_openclose);
        mRatingBright = (StarRatingView) findViewById(R.id.seekbar);
        tvPer = (TextView) findViewById(R.id.tv_bright);
        // Editing the name and the selection checkbox are not offered on this screen.
        findViewById(R.id.iv_editname).setVisibility(View.GONE);  //隐藏编辑按钮
        findViewById(R.id.ck_device).setVisibility(View.GONE);   //隐藏左边的选择按钮

        // These reuse the rl_low and rl_add ids from the motor layout, which is why onClick checks
        // isRemoteSpot.
        rlLow = (RelativeLayout) findViewById(R.id.rl_low);
        rlHgh = (RelativeLayout) findViewById(R.id.rl_add);
        mTvBri = (TextView) findViewById(R.id.tv2);
        mTvBri.setText(R.string.dimming);
        mTvStepValue = findViewById(R.id.tv_step_value);


        findViewById(R.id.iv_edit_angel_horizontal).setOnClickListener(this);
        findViewById(R.id.iv_edit_angel_vertical).setOnClickListener(this);
        findViewById(R.id.ll_step_value).setOnClickListener(this);

        mBtOut = (Button) findViewById(R.id.btn_remotecontrollight_outside);
        mBtIn = (Button) findViewById(R.id.btn_remotecontrollight_inside);
        mIvHorizontalLeft = findViewById(R.id.iv_horizontal_left);   //减小左右角度
        mIvHorizontalRight = findViewById(R.id.iv_horizontal_right);  //增加左右角度
        mIvVerticalLeft = findViewById(R.id.iv_vertical_left);  //减小上下角度
        mIvVerticalRight = findViewById(R.id.iv_vertical_right);  //增加上下角度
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
        btnNext.setOnClickListener(this);

        // Rows that setOnOffBtnState hides when the spotlight is off.
        rlBright = (RelativeLayout) findViewById(R.id.rl_bright);      //亮度布局
        rlAngel = (LinearLayout) findViewById(R.id.ll_remotecontrollight);      //角度布局

        mRatingBright.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int RatingCount) {
                // A rating of 0 is raised to 1 here so that 0% is never shown or sent.
                RatingCount = RatingCount == 0 ? 1 : RatingCount;
                String starcount = RatingCount * 10 + "%";
                tvPer.setText(starcount);
            }

            @Override
            public void onStopTrackingTouch(int RatingCount) {
                RatingCount = RatingCount == 0 ? 1 : RatingCount;
                mPresenter.brightControl(RatingCount);
            }
        });

        // Styles the buttons for indoor to match the initial showState of 0.
        setShowStateView(0);

        // Restores the step last confirmed in showPopStep under the same "step" key, with 5° when
        // none is stored.
        mStepValue = (int) SharedPreferencesUtils.getParam(getApplicationContext(), "step", 5);
        mTvStepValue.setText(String.format(Locale.getDefault(), "%d°", mStepValue));
    }

    private void showPopStep() {
        // The popup is created once and reused on later clicks.
        if (stepAngelPopWindow == null) {
            stepAngelPopWindow = new StepAngelPopWindow(this, R.layout.pop_angel_step);
            stepAngelPopWindow.setSelectListener(new StepAngelPopWindow.SelectListener() {
                @Override
                public void onConfirm(int value) {
                    // The new step is kept in mStepValue for the arrows and saved under "step" for
                    // the next time this screen opens.
                    mStepValue = value;
                    SharedPreferencesUtils.setParam(getApplicationContext(), "step", mStepValue);

                    mTvStepValue.setText(String.format("%d°", mStepValue));
                    LogUtils.d(TAG, "选择的步长:" + mStepValue);
                    // Closes the popup after confirm or cancel when it is showing.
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
        // Pinned to the bottom centre of the window; the anchor view only supplies the window
        // token.
        stepAngelPopWindow.showAtLocation(mTvStepValue, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Stays false for spotlights, so spotlight code paths also check isRemoteSpot.
     */
    private boolean isMotor = false;
    private StepAngelPopWindow stepAngelPopWindow;
    private boolean isLightCtControlBox2A = false;  //是否是灯控开关加一个自带2A的灯  这种灯支持0亮度
    TextView mTvStepValue;

    RelativeLayout rlBright;

    /**
     * Called once from initView with either the motor layout or the ordinary light layout;
     * isShowBottomAngel only matters for motors.
     */
    public void initView(boolean ismotor, boolean isShowBottomAngel) {   //电机或普通灯布局
        if (ismotor) {
            // The motor layout provides the position stars, the angle stars and the join buttons
            // that the motor click cases use.
            inflater.inflate(R.layout.merge_doyyamotor, frameLayout);
            mRlLow = (RelativeLayout) findViewById(R.id.rl_low);
            seekBarPosition = (StarRatingView) findViewById(R.id.seekbar);
            mRlAdd = (RelativeLayout) findViewById(R.id.rl_add);
            tvProcessPosition = (TextView) findViewById(R.id.tv_process);
            mRlAngelLow = (RelativeLayout) findViewById(R.id.rl_angel_low);
            seekBarAngel = (StarRatingView) findViewById(R.id.seekbar_angel);
            mRlAngelAdd = (RelativeLayout) findViewById(R.id.rl_angel_add);
            tvProcessAngel = (TextView) findViewById(R.id.tv_angel_process);
            tvMotorName = (TextView) findViewById(R.id.tv_motor_name);
            btnJoin = (Button) findViewById(R.id.btn_join);
            btnNoJoin = (Button) findViewById(R.id.btn_nojoin);
            mRlAll = (RelativeLayout) findViewById(R.id.rl_all);
            mRlAngel = (RelativeLayout) findViewById(R.id.rl_angel);

            // The checkbox exists in the layout but is hidden on this screen.
            mCkDevice = (CheckBox) findViewById(R.id.ck_device);   //左边的选择按钮
            mCkDevice.setVisibility(View.GONE);   //隐藏该选项

            mRlLow.setOnClickListener(this);
            mRlAdd.setOnClickListener(this);
            btnNext.setOnClickListener(this);
            mRlAngelLow.setOnClickListener(this);
            mRlAngelAdd.setOnClickListener(this);
            btnJoin.setOnClickListener(this);
            btnNoJoin.setOnClickListener(this);

            // The angle row is shown only when the caller asks for it, which initView does only
            // for the shutter motor.
            mRlAngel.setVisibility(isShowBottomAngel ? View.VISIBLE : View.GONE);  //判断是否需要显示底层
        } else {  //灯布局不同
            inflater.inflate(R.layout.merge_item_custom_scene, frameLayout);   //如果不为电机 ，加载普通布局
            seekBar = (StarRatingView) findViewById(R.id.seekbar);
            tvPer = (TextView) findViewById(R.id.tv_per);
            tvDimming = (TextView) findViewById(R.id.tv_dimming);
            rlCustomSceneItem = (LinearLayout) findViewById(R.id.rl_custom_scene_item);
            vLess = findViewById(R.id.v_less);
            vPlus = findViewById(R.id.v_plus);
            rlControlItemBottom = (RelativeLayout) findViewById(R.id.rl_control_item_bottom);
            cctContainer = (RelativeLayout) findViewById(R.id.cct_container);
            cctSeekbar = (CctSeekbar) findViewById(R.id.cct_seekbar);
            mCctValueTxt = (TextView) findViewById(R.id.tv_custom_cct);

            tvLightName = (TextView) findViewById(R.id.tv_light_name);
            mIvOpenClose = (ImageView) findViewById(R.id.iv_openclose);

            mCkDevice = (CheckBox) findViewById(R.id.ck_device);   //左边的选择按钮
            mCkDevice.setVisibility(View.GONE);   //隐藏该选项

            vLess.setOnClickListener(this);
            vPlus.setOnClickListener(this);
            mIvOpenClose.setOnClickListener(this);
            btnNext.setOnClickListener(this);
            // The minimum must match the v_less check in onClick: 0 for the 2A box and 1 for other
            // lights.
            if (isLightCtControlBox2A) {  //这个灯支持0亮度 否则其他灯不支持0亮度
                seekBar.setMinProgress(0);
            } else {
                seekBar.setMinProgress(1);
            }

            // Colour temperature is limited to the range 2700K to 6500K.
            cctSeekbar.setMax(6500);
            cctSeekbar.setMin(2700);
        }

        // Both layouts include an edit-name icon, and it is hidden for every device.
        findViewById(R.id.iv_editname).setVisibility(View.GONE);  //隐藏编辑按钮
    }
}
