/*
 * Drives a remote-controlled spotlight from one screen: a joystick or a pair of angle wheels set
 * the horizontal and vertical angles, a seek bar sets brightness, and buttons switch power,
 * indoor/outdoor mode, baseline check and reset. Each user action first updates the in-memory
 * device model and the labels, then sends a command through sendCmd with success and fail
 * callbacks; some handlers roll back or show a failure dialog. Holding a joystick edge schedules a
 * repeating timer task that steps one axis every 300 ms on the UI thread until release. A "NOTIFY"
 * broadcast swaps in the freshest device object with the same MAC and redraws the screen from it.
 * The device field, the step value and the stepMoving flag are shared by all of these paths.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.ixvizo.eu.privateSystem.view.PickAngelView;
import com.ixvizo.eu.privateSystem.view.RockerView;
import com.ixvizo.eu.privateSystem.view.StepAngelPopWindow;
import com.ixvizo.eu.privateSystem.view.dialog.ExplainDialog;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;
import com.renvinix.znlib.common.MyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Describe:遥控射灯
 */
public class LightRemoteControlActivity extends BaseEuActivity {
    public static final String TAG = "Jas";
    @BindView(R.id.rockerView)
    RockerView mRockerView;//摇杆
    @BindView(R.id.iv_switch_rocker)
    ImageView mIvSwitchRocker;//切换摇杆
    @BindView(R.id.tv_step_value)
    TextView mTvStepValue;//步长值
    @BindView(R.id.tv_state)
    TextView mTvState;//开关状态
    @BindView(R.id.iv_openclose)
    ImageView mIvOpenClose;//开关
    @BindView(R.id.tv_bright)
    TextView mTvBright;//亮度值
    @BindView(R.id.seekbar_brightness)
    SeekBar mSeekBright;//亮度SeekBar
    @BindView(R.id.btn_remotecontrollight_inside)
    Button mBtnRemoteControlLightInside;//室内
    @BindView(R.id.btn_remotecontrollight_outside)
    Button mBtnRemoteControlLightOutside;//室外
    @BindView(R.id.tv_horizontal)
    TextView mTvHorizontal;//水平角度
    @BindView(R.id.tv_vertical)
    TextView mTvVertical;//垂直角度
    @BindView(R.id.pv_horizontal)
    PickAngelView mPvHorizontal;//水平角度选择
    @BindView(R.id.pv_vertical)
    PickAngelView mPvVertical;//垂直角度选择
    @BindView(R.id.rl)
    FrameLayout mFl;//摇杆布局
    @BindView(R.id.ll3)
    LinearLayout mll3;//底部布局
    @BindView(R.id.rl3)
    RelativeLayout mRl3;//切换摇杆根布局
    @BindView(R.id.layout_toggle)
    RelativeLayout mRlToggle;//选择器根布局
    @BindView(R.id.bt_pick_done)
    Button mBtDone;//选择器完成按钮
    /**
     * Replaced by initData and by every matching NOTIFY broadcast, so callbacks that read this
     * field see whichever object is current when they run.
     */
    private LightRemoteControlSpotLight device;//控制设备
    /**
     * Created in initEvent and cancelled only in destroyTimer; one timer thread runs every step
     * task for this screen.
     */
    private Timer mTimer;
    /**
     * At most one step task is kept at a time; a new joystick press cancels the old one before
     * scheduling its own.
     */
    private StepTimerTask stepTask;
    private MyBroadCastReceiver receiver;
    /**
     * Serves as both the repeat period of a held step and the minimum gap filterClick enforces
     * between accepted clicks.
     */
    private static final int STEP_PERIOD = 300;//按住步长调节的间隔
    private static final int POS_RIGHT = 0;
    private static final int POS_BOTTOM = 1;
    private static final int POS_LEFT = 2;
    private static final int POS_TOP = 3;

    /**
     * Preference key under which the chosen step is persisted, so initData can restore it the next
     * time the screen opens.
     */
    public static final String KEY_STEP = "step";//步长参数存储key

    /**
     * Degrees added to or subtracted from one axis per step; 5 until initData loads the stored
     * value.
     */
    private int mStepValue = 5;//步长
    /**
     * Holds the mode from before the latest indoor/outdoor tap, so setShowStateCmd can restore it
     * if the command fails.
     */
    private int previousShowState;
    /**
     * Last value reported by the horizontal wheel; the Done button sends it and verticalAngel as
     * they stand, even when a wheel has not been moved since the screen opened.
     */
    private int horizontalAngel;//手动调节 水平角度
    private int verticalAngel;//手动调节  垂直角度
    /**
     * Time of the last click accepted by filterClick; clicks that are rejected leave it unchanged.
     */
    private long lastStepTime = 0;//上一次步长调节的时间
    PublicManager publicManager = null;



    @Override
    public void initView() {
        setContentView(R.layout.activity_lightremotecontyrol);
        ButterKnife.bind(this);

        // The receiver is registered here and unregistered in onDestroy, so notifications are
        // handled only while this activity exists.
        receiver = new MyBroadCastReceiver();
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("NOTIFY");
        registerReceiver(receiver, myIntentFilter);

        // The horizontal wheel offers 0 to 360 inclusive (361 items) and the vertical wheel 0 to
        // 90 inclusive (91 items), which matches the outdoor upper limit used in verticalAddStep.
        List<Integer> datasHorizontal = new ArrayList<>(361);
        for (int i = 0; i <= 360; i++) {
            datasHorizontal.add(i);
        }

        List<Integer> datasVertical = new ArrayList<>(91);
        for (int i = 0; i <= 90; i++) {
            datasVertical.add(i);
        }

        mPvHorizontal.setData(datasHorizontal);
        mPvVertical.setData(datasVertical);

        // Selection callbacks only record the value; nothing is sent until the Done button calls
        // setAngel.
        mPvHorizontal.setOnSelectListener(new PickAngelView.onSelectListener() {
            @Override
            public void onSelect(int text) {
                horizontalAngel = text;
                LogUtils.d(TAG, "horizontalAngel:" + horizontalAngel);
            }
        });

        mPvVertical.setOnSelectListener(new PickAngelView.onSelectListener() {
            @Override
            public void onSelect(int text) {
                verticalAngel = text;
                LogUtils.d(TAG, "verticalAngel:" + verticalAngel);
            }
        });
    }

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        // The device may still be unset when the title bar is built, so it is fetched here to read
        // its name.
        if (device == null)
            device = (LightRemoteControlSpotLight) new PublicManager().GET_CURRENT_DEVICE();
        setTitle(device.getDeviceName());
        setRightButtonClick(R.drawable.set_icon, new View.OnClickListener() {//设置
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putString("from", "device");
                forward(DeviceSetActivity.class, b);
            }
        });
    }

    @Override
    public void initData() {
        // Reloads the current device even if initTitleBar already fetched one, so the screen
        // starts from the manager's current object.
        publicManager = new PublicManager();
        device = (LightRemoteControlSpotLight) publicManager.GET_CURRENT_DEVICE();

        //步长
        mStepValue = (int) SharedPreferencesUtils.getParam(getApplicationContext(), KEY_STEP, 5);
        // With the default 5 the label reads "5°".
        mTvStepValue.setText(String.format(Locale.getDefault(), "%d°", mStepValue));

        //初始状态显示
        initDataShow(device);
    }

    /**
     * 步长定时调用执行的方法
     *
     * @param pos 方向
     */
    private void sendStep(int pos) {
        LogUtils.d(TAG, "sendStep pos:" + pos);
        // Maps a joystick edge to an axis and direction: right decreases and left increases the
        // horizontal angle, bottom decreases and top increases the vertical angle; any other pos
        // does nothing.
        switch (pos) {
            case POS_RIGHT://水平减
                horizontalSubStep();
                break;
            case POS_BOTTOM://垂直减
                verticalSubStep();
                break;
            case POS_LEFT://水平加
                horizontalAddStep();
                break;
            case POS_TOP://垂直加
                verticalAddStep();
                break;
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        //防止父view 对事件拦截（例：ListView的滑动冲突）
        mRockerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false after disallowing interception lets RockerView still receive and
                // handle the touch itself.
                mRockerView.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // One Timer serves all step presses for this screen's lifetime; destroyTimer cancels it.
        mTimer = new Timer();
        mRockerView.setOnAngleChangeListener(new RockerView.OnAngleChangeListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void angle(double angle, float centerPointX, float centerPointY, float centerPointLength) {
                int mAreaRadius = mRockerView.getmAreaRadius();
                int angelhorizontal = (int) Math.round(angle);//水平角度舍入
                // Clamping the drag length to the area radius keeps the derived vertical angle at
                // or below the mode limit.
                if (centerPointLength > mAreaRadius) {
                    centerPointLength = mAreaRadius;
                }
                // The drag distance is scaled to 0..90 outdoors (showstate 1) or 0..35 indoors.
                // For example, radius 200 and distance 100 give 45 outdoors, and 17.5 rounded to
                // 18 indoors.
                int angelvertical = Math.round(centerPointLength / mAreaRadius * (device.getShowstate() == 1 ? 90 : 35));//垂直角度四舍五入
                // The time of the last send is kept in shared preferences, so the throttle also
                // holds across reopenings of this screen.
                Long sendtime = (Long) SharedPreferencesUtils.getParam(LightRemoteControlActivity.this, "sendtime", 0l);//获取最后一次发送数据时间
                Long nowtime = System.currentTimeMillis();
                // Sends at most one angle pair per 300 ms while dragging; moves inside that window
                // are dropped, not queued, so the light ends on the last sent pair.
                if (((nowtime - sendtime) > 300)) {
                    LogUtils.d(TAG, "调节角度sdk  angelhorizontal:" + angelhorizontal + " angelvertical:" + angelvertical);
                    setAngel(angelhorizontal, angelvertical);
                    SharedPreferencesUtils.setParam(LightRemoteControlActivity.this, "sendtime", nowtime);
                }

            }

            @Override
            public void onFinish() {
                mRockerView.setAreaRockerView(getResources().getDrawable(R.drawable.icon_lightcontrolbg));//恢复背景
                // Clearing the flag lets initDataShow update the angle labels from notifications
                // again.
                stepMoving = false;
                if (stepTask != null) {
                    LogUtils.d(TAG, "cancel step task");
                    stepTask.cancel();
                }
            }

            @Override
            public void onClick(int pos) {
                // A press that comes less than STEP_PERIOD after the last accepted click is
                // ignored, so quick repeats do not start overlapping step tasks.
                if (filterClick()) {
                    LogUtils.d(TAG, "过滤步长调节点击");
                    return;
                }
                stepMoving = true;
                // The previous task is cancelled first; otherwise two tasks would step the angle
                // at once on the shared timer.
                if (stepTask != null) {
                    stepTask.cancel();
                    stepTask = null;
                }
                stepTask = new StepTimerTask(LightRemoteControlActivity.this, pos);
                // A delay of 0 makes the first step happen at once, then every 300 ms until
                // onFinish cancels the task.
                mTimer.schedule(stepTask, 0, STEP_PERIOD);//按住时按间隔重复步长调节
                LogUtils.d(TAG, "点击的位置：" + pos);
            }
        });

        mSeekBright.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtils.d(TAG, "onProgressChanged:" + progress);
                // Progress 0 is shown as 10% because brightness cannot be set below 10%; progress
                // 4 shows "40%". The label reads "--" while the light is off.
                String text = (seekBar.getProgress() == 0 ? 1 : seekBar.getProgress()) * 10 + "%";//不能设置0~10%，0~25则为10%
                mTvBright.setText(device.getOpenstate() == 1 ? text : "--");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtils.d(TAG, "onStop:" + seekBar.getProgress());
                int br;
                // The command value is progress times 25, with 0 raised to 25. For example,
                // progress 4 sends 100 and progress 0 sends 25; the model's brightness is updated
                // only when the command succeeds.
                if (seekBar.getProgress() != 0//0~10% 默认设置10%
                        )
                    br = seekBar.getProgress() * 25;
                else
                    br = 25;
                setBrCmd(br, device);
            }
        });
    }

    private void verticalSubStep() {
        mRockerView.setAreaRockerView(getResources().getDrawable(R.drawable.icon_lightcontrolbg1));
        // The angle is floored at 0, so a value of 3 with step 5 becomes 0; the step command still
        // goes out with direction 1 and mStepValue.
        int offset = device.getAngelvertical() - mStepValue;//垂直角度 向下减动
        if (offset < 0)
            offset = 0;
        mTvVertical.setText(String.format(Locale.getDefault(), "%d°", offset));
        device.setAngelvertical(offset);
        step(device, 1, true);
    }

    private void verticalAddStep() {
        mRockerView.setAreaRockerView(getResources().getDrawable(R.drawable.icon_lightcontrolbg3));
        int angelvertical = device.getAngelvertical();//垂直 向上加动
        int temp;
        // Outdoors the vertical limit is 90 and indoors 35. Once at the limit the model and label
        // are pinned to it, a toast is shown and no command is sent.
        if (device.getShowstate() == 1) {//室外
            if (angelvertical >= 90) {
                device.setAngelvertical(90);
                mTvVertical.setText(String.format(Locale.getDefault(), "%d°", 90));
                MyToast.showShort(R.string.tip_angelvertical_outside_max);
                return;
            }
            // A step that would pass the limit is clamped and the toast shown, but the step
            // command is still sent. For example, indoors 32 plus 5 becomes 35.
            if ((angelvertical + mStepValue) > 90) {//+步长超出
                MyToast.showShort(R.string.tip_angelvertical_outside_max);
                temp = 90;
            } else
                temp = angelvertical + mStepValue;
        } else {//室内
            if (angelvertical >= 35) {
                MyToast.showShort(R.string.tip_angelvertical_inside_max);
                device.setAngelvertical(35);
                mTvVertical.setText(String.format(Locale.getDefault(), "%d°", 35));
                return;
            }
            if ((angelvertical + mStepValue) > 35) {//+步长超过35
                MyToast.showShort(R.string.tip_angelvertical_inside_max);
                temp = 35;
            } else
                temp = angelvertical + mStepValue;
        }
        // The model and label take the clamped value, while step sends the direction and
        // mStepValue, not the clamped difference.
        device.setAngelvertical(temp);
        mTvVertical.setText(String.format(Locale.getDefault(), "%d°", temp));
        step(device, 0, true);
    }

    private void horizontalSubStep() {
        mRockerView.setAreaRockerView(getResources().getDrawable(R.drawable.icon_lightcontrolbg0));
        // Floored at 0 like the vertical decrease; for example, 3 minus 5 becomes 0.
        int offset = device.getAngelhorizontal() - mStepValue;//水平 朝右：缓慢减动
        if (offset < 0)
            offset = 0;
        mTvHorizontal.setText(String.format(Locale.getDefault(), "%d°", offset));
        device.setAngelhorizontal(offset);
        step(device, 1, false);
    }

    private void horizontalAddStep() {
        mRockerView.setAreaRockerView(getResources().getDrawable(R.drawable.icon_lightcontrolbg2));
        int offset = device.getAngelhorizontal() + mStepValue;//水平 朝左：缓慢加动
        // Capped at 360, the top of the horizontal wheel's range; for example, 358 plus 5 becomes
        // 360.
        if (offset > 360)
            offset = 360;
        device.setAngelhorizontal(offset);
        mTvHorizontal.setText(String.format(Locale.getDefault(), "%d°", offset));
        step(device, 0, false);
    }

    private void destroyTimer() {
        // Both references are cleared after cancelling, so a second call does nothing.
        if (stepTask != null) {
            stepTask.cancel();
            stepTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initView; the timer is then stopped so no queued
        // step runs after the activity is gone.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        destroyTimer();
    }

    @OnClick({2131296931, 2131296472, 2131296471, 2131296994, 2131297035, 2131297001, 2131297018, 2131297046,
            2131296945, 2131296427, 2131297038, 2131296998
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The view and the model switch before the command is sent and return to the previous
            // mode if the command fails.
            case R.id.btn_remotecontrollight_inside://室内
                previousShowState = device.getShowstate();
                setShowStateView(0);
                device.setShowstate(0);
                setShowStateCmd(0);
                break;
            case R.id.btn_remotecontrollight_outside://室外
                previousShowState = device.getShowstate();
                setShowStateView(1);
                device.setShowstate(1);
                setShowStateCmd(1);
                break;
            case R.id.ll_base_line_notify:
                ExplainDialog.createDialog(this).show();
                break;
            case R.id.iv_openclose:
                // Sends the opposite of the model's current state. Only the model is changed on
                // success; the icon and label change later, when initDataShow runs.
                boolean isOpen = (device.getOpenstate() == 1 ? true : false);
                setLightStateCmd(device, !isOpen);
                break;

            case R.id.ll_check://校验
                LogUtils.d(TAG, "遥控射灯操作 校验");
                // Shares the click filter with joystick steps, so a check tapped within 300 ms of
                // an accepted step press is dropped.
                if (filterClick()) {
                    LogUtils.d(TAG, "过滤建立基准线点击");
                    return;
                }
                setBaseLineCmd();
                break;
            case R.id.ll_reset://复位
                LogUtils.d(TAG, "遥控射灯操作 复位");
                // backBaseLine applies the same click filter itself.
                backBaseLine();
                break;
            case R.id.iv_switch_rocker://切换遥控摇杆
                switchRockerView();
                break;
            case R.id.ll_step_value://步长
                showPopStep();
                break;
            case R.id.bt_pick_done://完成
                LogUtils.d(TAG, "horizontal:" + horizontalAngel + " vertical:" + verticalAngel);
                setAngel(horizontalAngel, verticalAngel);
                break;
            default:
                break;
        }
    }

    /**
     * 切换摇杆和选择器
     */
    private void switchRockerView() {
        // The joystick group and the wheel group take turns as children of the same frame, so the
        // current one is detached before the other is attached and shown.
        if (mRl3.getVisibility() == View.VISIBLE) {//摇杆可见----》选择器可见
            mFl.removeView(mRl3);
            // addView fails for a view that already has a parent, so the view is added only when
            // it is not yet a child.
            if (isNotContain(mFl, mRlToggle))//没有包涵其中，再添加其中
                mFl.addView(mRlToggle);
            //根据状态显示UI
            mRl3.setVisibility(View.GONE);
            mRockerView.setVisibility(View.GONE);
            mRlToggle.setVisibility(View.VISIBLE);
            //同步圆圈位置：滚轮ui复位  这里必须用device
            mPvVertical.setSelected(device.getAngelvertical());
            mPvHorizontal.setSelected(device.getAngelhorizontal());
        } else {//摇杆不可见----》摇杆可见
            mFl.removeView(mRlToggle);
            if (isNotContain(mFl, mRl3))
                mFl.addView(mRl3);
            //根据状态显示UI
            mRlToggle.setVisibility(View.GONE);
            mRl3.setVisibility(View.VISIBLE);
            mRockerView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isNotContain(ViewGroup parent, View child) {
        // Compares by identity; an empty parent gives true.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            if (child == parent.getChildAt(i))
                return false;
        }
        return true;
    }

    @Override
    public void dataChangeHander(int type, Bundle bundle) {
        // Adds nothing to the base class handling.
        super.dataChangeHander(type, bundle);
    }

    /**
     * 初始化UI
     */
    private void initDataShow(LightRemoteControlSpotLight mdata) {
        boolean isOpen;
        int horizontal = mdata.getAngelhorizontal();
        int vertical = mdata.getAngelvertical();
        int showState = mdata.getShowstate();
        int br = mdata.getBright();
        // While a held step is running, the labels keep the locally stepped angles, so an incoming
        // notification does not jump them back to older device values.
        if (!stepMoving)//非步长调节中，才更新角度值
            setAngelUi(horizontal, vertical);
        else
            LogUtils.d(TAG, "步长调节中，暂停更新角度值");
        isOpen = (mdata.getOpenstate() == 1 ? true : false);
        //开关状态
        mIvOpenClose.setBackgroundResource(isOpen ? R.drawable.icon_open : R.drawable.icon_close);
        mTvState.setText(isOpen ? R.string.state_open : R.string.state_close);
        //室内/室外
        setShowStateView(showState);
        //亮度
        br = (br <= 25 ? 0 : br / 25);
        String temp = (br == 0 ? 1 : br) * 10 + "%";
        mTvBright.setText(isOpen ? temp : "--");
        mTvBright.setTextColor(getResources().getColor(isOpen ? R.color.main_color : R.color.color_B4B4B4));

        LogUtils.d(TAG, "init Data show:" + br);
        //亮度seekbar
        if (!isOpen)
            mSeekBright.setEnabled(false);
        else {
            // The bar accepts input and shows the device brightness only while the light is on;
            // when off it is disabled and keeps its old position.
            mSeekBright.setEnabled(true);
            mSeekBright.setProgress(br);
        }
    }

    /**
     * 设置室外室内图标
     */
    private void setShowStateView(int showState) {
        // Any value other than 1 is treated as indoors, both for icons and colours.
        boolean isOutside = (showState == 1 ? true : false);
        if (isOutside) {
            mBtnRemoteControlLightOutside.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_remotecontrollight_showstate_outside_white, 0, 0, 0);
            mBtnRemoteControlLightInside.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_remotecontrollight_showstate_inside_gray, 0, 0, 0);
        } else {
            mBtnRemoteControlLightOutside.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_remotecontrollight_showstate_outside_gray, 0, 0, 0);
            mBtnRemoteControlLightInside.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_remotecontrollight_showstate_inside_white, 0, 0, 0);
        }
        // The selected mode's button gets the "in" background and white text, and the other gets
        // the "out" background and grey text.
        mBtnRemoteControlLightOutside.setBackground(getResources().getDrawable(isOutside ? R.drawable.selector_remotecontrol_showstate_in : R.drawable.selector_remotecontrol_showstate_out));
        mBtnRemoteControlLightOutside.setTextColor(getResources().getColor(isOutside ? R.color.white : R.color.color_828282));
        mBtnRemoteControlLightInside.setBackground(getResources().getDrawable(isOutside ? R.drawable.selector_remotecontrol_showstate_out : R.drawable.selector_remotecontrol_showstate_in));
        mBtnRemoteControlLightInside.setTextColor(getResources().getColor(isOutside ? R.color.color_828282 : R.color.white));
    }

    /**
     * 亮度设置
     */
    private void setBrCmd(final int brval, final Light device) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback messageCallback) {
                publicManager.SEND_SINGLE_DIM(brval, device, messageCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int i, String s, List<?> list) {
                LogUtils.d(TAG, "===遥控射灯设置亮度成功:");
                // The model's brightness changes only after the light confirms it; on failure only
                // the failure dialog is shown.
                device.setBright(brval);
            }

            @Override
            public void fail(int i, String s, List<?> list) {
                cmdFailDialog(i);
            }
        }, false);
    }

    /**
     * 校验点
     */
    private void setBaseLineCmd() {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback messageCallback) {
                publicManager.SEND_SET_BASELINE(device, messageCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int i, String s, List<?> list) {
                MyToast.showShort(getString(R.string.tip_check_success));
            }

            @Override
            public void fail(int i, String s, List<?> list) {
                cmdFailDialog(i);
            }
        }, R.string.tip_checking);
    }

    /**
     * 切换 室内外模式
     *
     * @param type 0：室内，1：室外
     */
    private void setShowStateCmd(final int type) {
        // The mode to restore is captured now, so a later tap that overwrites previousShowState
        // cannot change what this command's failure restores.
        final int previous = previousShowState;
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback messageCallback) {
                publicManager.SEND_SINGLE_SHOWSTATE(type, device, messageCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int i, String s, List<?> list) {
            }

            @Override
            public void fail(int i, String s, List<?> list) {
                // Restores the model and the buttons to the mode from before the tap, undoing the
                // switch onViewClicked made before sending.
                device.setShowstate(previous);
                setShowStateView(previous);
                cmdFailDialog(i);
            }
        });
    }

    /**
     * 遥控器射灯步长调节
     *
     * @param type     1，向下；0，向上
     * @param vOrHaxis true：垂直，false：水平
     */
    private void step(LightRemoteControlSpotLight device, final int type, final boolean vOrHaxis) {
        LogUtils.d(TAG, "步长调节,type:" + type + " vertical:" + vOrHaxis + " angel:" + device.getAngelvertical() + "," + device.getAngelhorizontal());
        // Whichever device object was passed in is fixed here, so a NOTIFY that replaces the field
        // does not change the target of this command.
        final LightRemoteControlSpotLight lightDevice = device;
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback messageCallback) {
                // The step command carries the direction and the current mStepValue, not an
                // absolute angle; its success and fail callbacks are empty.
                if (vOrHaxis)
                    publicManager.SEND_SINGLE_ANGELVERTICAL_STEP(lightDevice, type, mStepValue, messageCallback);
                else
                    publicManager.SEND_SINGLE_ANGELHORIZONTOL_STEP(lightDevice, type, mStepValue, messageCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int i, String s, List<?> list) {
            }

            @Override
            public void fail(int i, String s, List<?> list) {
            }
        });
    }

    private void setAngelUi(int hUi, int vUi) {
        mTvHorizontal.setText(String.format(Locale.getDefault(), "%d°", hUi));
        mTvVertical.setText(String.format(Locale.getDefault(), "%d°", vUi));
    }

    /**
     * 设置水平角度和垂直角度UI和指令
     *
     * @param angelHorizontal 水平角度
     * @param angelVertical   垂直角度
     */
    private void setAngel(final int angelHorizontal, final int angelVertical) {
        // Indoors a vertical angle above 35 is rejected with a toast and nothing changes. Outdoors
        // no check is made here, since the joystick and the wheel both stop at 90.
        if (device.getShowstate() == 0) {//室内
            if (angelVertical > 35) {
                MyToast.showShort(R.string.tip_angelvertical_inside_max);
                return;
            }
        }
        // The model and labels are updated before sending, and they are not rolled back if either
        // command fails.
        device.setAngelhorizontal(angelHorizontal);
        device.setAngelvertical(angelVertical);
        setAngelUi(angelHorizontal, angelVertical);
        // The horizontal angle is sent first; the vertical angle is sent only after that command
        // succeeds.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback messageCallback) {
                publicManager.SEND_SINGLE_ANGELHORIZONTOL(angelHorizontal, device, messageCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int i, String s, List<?> list) {
                try {
                    // Waits 500 ms after the horizontal command succeeds, then sends the vertical
                    // angle directly through the manager. A failure of that second command also
                    // shows the failure dialog.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //垂直角度
                publicManager.SEND_SINGLE_ANGELVERTICAL(angelVertical, device, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int i, String s, List<?> list) {

                    }

                    @Override
                    public void onFail(int i, String s, List<?> list) {
                        cmdFailDialog(i);
                    }
                });
            }

            @Override
            public void fail(int i, String s, List<?> list) {
                cmdFailDialog(i);
            }
        });
    }

    /**
     * 返回建立的基准线点
     */
    private void backBaseLine() {
        // Uses the same click filter as joystick presses and the check button, so taps within 300
        // ms of an accepted click are ignored.
        if (filterClick()) {
            LogUtils.d(TAG, "过滤回归基准线点击");
            return;
        }
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback messageCallback) {
                publicManager.SEND_RETURN_BASELINE(device, messageCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int i, String s, List<?> list) {
                MyToast.showShort(getString(R.string.tip_reset_success));
            }

            @Override
            public void fail(int i, String s, List<?> list) {
                cmdFailDialog(i);
            }
        }, true, R.string.tip_reseting);
    }

    /**
     * 开关单个设备
     */
    private void setLightStateCmd(final Light light, final Boolean isopen) {
        // The open state is written to the model only on success, through a cast to the spotlight
        // type.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback messageCallback) {
                publicManager.SEND_SINGLE_OPEN_CLOSE(isopen, light, messageCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int i, String s, List<?> list) {
                LogUtils.d(TAG, "====遥控射灯开关：" + String.valueOf(isopen));
                ((LightRemoteControlSpotLight) light).setOpenstate(isopen ? 1 : 0);
            }

            @Override
            public void fail(int i, String s, List<?> list) {
                cmdFailDialog(i);
            }
        });
    }

    private StepAngelPopWindow stepAngelPopWindow;

    private void showPopStep() {
        // The popup is built once and reused, so its select listener is attached only the first
        // time.
        if (stepAngelPopWindow == null) {
            stepAngelPopWindow = new StepAngelPopWindow(this, R.layout.pop_angel_step);
            stepAngelPopWindow.setSelectListener(new StepAngelPopWindow.SelectListener() {
                @Override
                public void onConfirm(int data) {
                    mStepValue = data;
                    // Persisting under KEY_STEP lets initData restore this step the next time the
                    // screen opens.
                    SharedPreferencesUtils.setParam(getApplicationContext(), KEY_STEP, mStepValue);
                    mTvStepValue.setText(String.format("%d°", mStepValue));
                    LogUtils.d(TAG, "选择的步长:" + mStepValue);
                    if (stepAngelPopWindow != null && stepAngelPopWindow.isShowing())
                        stepAngelPopWindow.dismiss();
                }

                @Override
                public void onCancel() {
                    if (stepAngelPopWindow != null && stepAngelPopWindow.isShowing())
                        stepAngelPopWindow.dismiss();
                }
            });
        }
        // Anchored to a view only to reach its window; gravity places the popup at the bottom
        // centre.
        stepAngelPopWindow.showAtLocation(mTvHorizontal, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * True from a joystick edge press until release; it stops initDataShow from overwriting the
     * angle labels while steps are running.
     */
    private boolean stepMoving = false;//步长调节中标志位

    /**
     * 按压步长调节的定时任务
     */
    static class StepTimerTask extends TimerTask {
        /**
         * A static class holding an explicit activity reference; the reference is kept until the
         * task is cancelled.
         */
        private final LightRemoteControlActivity activity;
        private final int pos;

        public StepTimerTask(LightRemoteControlActivity activity, int pos) {
            this.activity = activity;
            this.pos = pos;
        }

        @Override
        public void run() {
            LogUtils.d(TAG, "定时 步长调节 调用:" + pos);
            // TimerTask.run is called on the Timer's thread, so the step is posted to the UI
            // thread, where views and the device model are touched.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.sendStep(pos);
                }
            });
        }
    }

    public class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A null action is ignored before the case-insensitive compare.
            if (action == null) return;

            if (action.equalsIgnoreCase("NOTIFY")) {
                // Notifications that arrive before initData has set the device are ignored.
                if (device == null)
                    return;
                // Searches the current BLE device list for the entry whose MAC matches, ignoring
                // case, and stops at the first match; if none matches, the screen is left as is.
                List<BaseControlDevice> dataList = DeviceManager.getInstance().getBleList(false);
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getMac().equalsIgnoreCase(device.getMac())) {
                        // The field is replaced by the list's object, so later commands and reads
                        // use this newer object.
                        device = (LightRemoteControlSpotLight) dataList.get(i);
                        device.CHOOSE();
                        LogUtils.d(TAG, "收到notify，更新遥控射灯详情页面");
                        LogUtils.d(TAG, "亮度：" + device.getBright() / 25);
                        // Redraws power, mode and brightness from the new object; the angle labels
                        // are skipped while stepMoving is true.
                        initDataShow(device);
                        break;
                    }
                }
            }
        }
    }

    private boolean filterClick() {
        long curTime = System.currentTimeMillis();
        // Returns true, meaning drop the click, when less than STEP_PERIOD has passed since the
        // last accepted click. For example, clicks at 1000 ms and 1200 ms: the second is dropped,
        // and one at 1350 ms is accepted.
        if (curTime - lastStepTime < STEP_PERIOD) {
            return true;
        }
        // The time is recorded only for accepted clicks, so a run of rejected taps does not keep
        // pushing the window forward.
        lastStepTime = curTime;
        return false;
    }
}
