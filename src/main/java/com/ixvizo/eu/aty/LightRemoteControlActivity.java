/*
 * Drives the detail screen for a remotely controlled spotlight. It takes the current device from
 * PublicManager, shows its pan and tilt angles, open state, inside/outside mode and brightness,
 * and turns user input into device commands sent through sendCmd with success and failure
 * callbacks. Angles change three ways: dragging the rocker sends absolute angles no more than once
 * every 300 ms; tapping a rocker edge starts a timer task that repeats a fixed-size step every 300
 * ms until the finger lifts; and the picker panel sends chosen angles on its done button. A NOTIFY
 * broadcast swaps in the freshest device object from DeviceManager by MAC and redraws the views,
 * except for the angle labels while a step run is in progress. The device field is shared by all
 * of these paths and is changed locally either before a command is sent or after it succeeds,
 * depending on the action.
 */
package com.ixvizo.eu.aty;

import android.annotation.SuppressLint;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.PickAngelView;
import com.ixvizo.eu.view.RockerView;
import com.ixvizo.eu.view.StepAngelPopWindow;
import com.ixvizo.eu.view.dialog.ExplainDialog;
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
 * 遥控射灯详情
 */
@SuppressLint("NonConstantResourceId")
public class LightRemoteControlActivity extends BaseEuActivity {
    /**
     * Listens for the NOTIFY action. It is registered in initView and unregistered in onDestroy,
     * so the two must stay paired.
     */
    private MyBroadCastReceiver receiver;
    @Bind(R.id.tv_horizontal)
    TextView mTvHorizontal;
    @Bind(R.id.tv_vertical)
    TextView mTvVertical;
    @Bind(R.id.iv_openclose)
    ImageView mIvOpenClose;
    @Bind(R.id.btn_remotecontrollight_outside)
    Button mBtnRemoteControlLightOutside;//向外
    @Bind(R.id.btn_remotecontrollight_inside)
    Button mBtnRemoteControlLightInside;//向内
    @Bind(R.id.ll3)
    LinearLayout mll3;
    @Bind(R.id.tv_bright)
    TextView mTvBright;
    @Bind(R.id.rockerView)
    RockerView mRockerView;
    @Bind(R.id.tv_state)
    TextView mTvState;
    @Bind(R.id.seekbar_brightness)
    SeekBar mSeekBright;
    @Bind(R.id.iv_switch_rocker)
    ImageView mIvSwitchRocker;
    @Bind(R.id.layout_toggle)
    RelativeLayout mRlToggle;
    @Bind(R.id.pv_horizontal)
    PickAngelView mPvHorizontal;
    @Bind(R.id.pv_vertical)
    PickAngelView mPvVertical;
    @Bind(R.id.rl3)
    RelativeLayout mRl3;
    @Bind(R.id.rl)
    FrameLayout mFl;
    @Bind(R.id.bt_pick_done)
    Button mBtDone;

    /**
     * The device being controlled. Each matching NOTIFY replaces it with the instance from
     * DeviceManager, so code should read this field rather than keep its own reference.
     */
    private LightRemoteControlSpotLight device;
    PublicManager publicManager = null;
    /**
     * Last angles chosen in the horizontal and vertical pickers. They start at 0 and are only sent
     * when bt_pick_done is clicked.
     */
    private int horizontalAngel;
    private int verticalAngel;

    public static final String TAG = "Jas";
    /**
     * Edge positions, as passed by the rocker's onClick into StepTimerTask and decoded in
     * sendStep.
     */
    private static final int POS_RIGHT = 0;
    private static final int POS_BOTTOM = 1;
    private static final int POS_LEFT = 2;
    private static final int POS_TOP = 3;
    /**
     * Period in milliseconds, shared by the repeating step task and the filterClick debounce
     * window.
     */
    private static final int STEP_PERIOD = 300;

    @Bind(R.id.tv_step_value)
    TextView mTvStepValue;

    /**
     * Preference key that keeps the chosen step size across launches; initData reads it with a
     * default of 5.
     */
    public static final String KEY_STEP = "step";
    private StepAngelPopWindow stepAngelPopWindow;
    /**
     * Degrees moved per step; the same value is also sent to the device as the step size.
     */
    private int mStepValue = 5;
    /**
     * Show state saved before an inside/outside switch, so that setShowStateCmd can roll back if
     * the command fails.
     */
    private int previousShowState;

    /**
     * Runs StepTimerTask off the main thread. It is created in initEvent and cancelled for good in
     * destroyTimer.
     */
    private Timer mTimer;
    private StepTimerTask stepTask;

    /**
     * Time of the last click that filterClick let through. Rocker edge taps, check and reset all
     * share it, so an accepted click of one kind can filter a click of another.
     */
    private long lastStepTime = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_lightremotecontyrol);
        // Must follow setContentView, because every bound view is looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        receiver=new MyBroadCastReceiver();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("NOTIFY");
        registerReceiver(receiver,intentFilter);

        // The horizontal picker offers every whole degree from 0 to 360 inclusive, which is 361
        // entries.
        List<Integer> dataHorizontal = new ArrayList<Integer>(361);
        for (int i = 0; i <= 360; i++) {
            dataHorizontal.add(i);
        }

        // The vertical picker offers 0 to 90 inclusive (91 entries), the outside-mode maximum; the
        // 35 degree inside limit is enforced later in setAngel.
        List<Integer> dataVertical = new ArrayList<Integer>(91);
        for (int i = 0; i <= 90; i++) {
            dataVertical.add(i);
        }
        mPvHorizontal.setData(dataHorizontal);
        mPvVertical.setData(dataVertical);

        // Selections only update the pending angles; nothing is sent until bt_pick_done is
        // clicked.
        mPvHorizontal.setOnSelectListener(new PickAngelView.onSelectListener() {
            @Override
            public void onSelect(int angel) {
                horizontalAngel = angel;
                LogUtils.d(TAG, "horizontalAngel:" + horizontalAngel);
            }
        });
        mPvVertical.setOnSelectListener(new PickAngelView.onSelectListener() {
            @Override
            public void onSelect(int angel) {
                verticalAngel = angel;
                LogUtils.d(TAG, "verticalAngel:" + verticalAngel);
            }
        });
    }

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        // Fetches the device here if it is still null, so the title can be set whichever init step
        // ran first. The current device must be a LightRemoteControlSpotLight, or the cast throws.
        if (device == null)
            device = (LightRemoteControlSpotLight) new PublicManager().GET_CURRENT_DEVICE();
        setTitle(device.getDeviceName());
        setRightButtonClick(R.drawable.set_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("from","device");
                forward(DeviceSetActivity.class, bundle);

            }
        });
    }

    @Override
    public void initData() {
        publicManager = new PublicManager();
        // Re-reads the current device, replacing any instance that initTitleBar set.
        device = (LightRemoteControlSpotLight) publicManager.GET_CURRENT_DEVICE();
        // Restores the saved step size, or 5 degrees when none was saved, and shows it as, for
        // example, 5°.
        mStepValue = (int) SharedPreferencesUtils.getParam(getApplicationContext(), KEY_STEP, 5);
        mTvStepValue.setText(String.format(Locale.getDefault(), "%d°", mStepValue));
        initDataShow(device);
    }

    /**
     * Maps an edge tap to one step. Top raises and bottom lowers the vertical angle; left raises
     * and right lowers the horizontal angle; any other position does nothing. It runs on the UI
     * thread because the step methods update views.
     */
    private void sendStep(int pos) {
        LogUtils.d(TAG, "sendStep pos:" + pos);
        switch (pos) {
            case POS_BOTTOM:
                verticalSubStep();
                break;
            case POS_LEFT:
                horizontalAddStep();
                break;
            case POS_RIGHT:
                horizontalSubStep();
                break;
            case POS_TOP:
                verticalAddStep();
                break;
            default:
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initEvent() {
        super.initEvent();
        mRockerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parent containers from intercepting the gesture so they cannot take over a
                // rocker drag. Returning false still lets RockerView handle the event itself.
                mRockerView.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // A single timer serves the whole screen; each edge tap schedules a new task on it.
        mTimer = new Timer();

        mRockerView.setOnAngleChangeListener(new RockerView.OnAngleChangeListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void angle(double angle, float x, float y, float lenXY) {
                // Pan is the rocker angle rounded to whole degrees. Tilt scales the drag distance,
                // clamped to the area radius, onto the mode's maximum: 90 outside, 35 inside.
                // Example: with radius 200 and lenXY 100, percent is 0.5, giving tilt 45 outside
                // or Math.round(17.5) = 18 inside. Any drag past the edge gives the full maximum.
                int mAreaRadius = mRockerView.getmAreaRadius();
                int angelhorizontal = (int) Math.round(angle);
                float length = lenXY > mAreaRadius ? mAreaRadius : lenXY;
                float percent = length / mAreaRadius;
                float value = percent * (device.getShowstate() == 1 ? 90 : 35);
                int angelvertical = Math.round(value);
                // The last send time is kept in shared preferences under sendtime and defaults to
                // 0, so the first drag always sends. setAngel is called and the time stored only
                // when more than 300 ms have passed; drag positions in between are dropped.
                Long senttime = (Long) SharedPreferencesUtils.getParam(LightRemoteControlActivity.this, "sendtime", 0L);
                Long currenttime = System.currentTimeMillis();
                if (currenttime - senttime > 300) {
                    LogUtils.d(TAG, "调节角度sdk  angelhorizontal:" + angelhorizontal + " angelvertical:" + angelvertical);
                    setAngel(angelhorizontal, angelvertical);
                    SharedPreferencesUtils.setParam(LightRemoteControlActivity.this, "sendtime", currenttime);
                }
            }

            @Override
            public void onFinish() {
                // Lifting the finger restores the neutral background set by the step methods, ends
                // the step run so notifications may redraw the angles again, and cancels the
                // repeating task.
                mRockerView.setAreaRockerView(getResources().getDrawable(R.drawable.icon_lightcontrolbg));
                stepMoving = false;
                if (stepTask != null) {
                    LogUtils.d(TAG, "cancel step task");
                    stepTask.cancel();
                }
            }

            @Override
            public void onClick(int position) {
                // Taps within STEP_PERIOD of the last accepted click are ignored.
                if (filterClick()) {
                    LogUtils.d(TAG, "过滤步长调节点击");
                    return;
                }
                // Set before scheduling so that initDataShow stops overwriting the angle labels
                // the steps are changing.
                stepMoving = true;
                // Cancels any earlier run so only one direction repeats at a time.
                if (stepTask != null) {
                    stepTask.cancel();
                    stepTask = null;
                }

                stepTask = new StepTimerTask(LightRemoteControlActivity.this, position);
                // A delay of 0 makes the first step happen at once; it then repeats every 300 ms
                // until onFinish cancels the task.
                mTimer.schedule(stepTask, 0, STEP_PERIOD);
                LogUtils.d(TAG, "点击的位置：" + position);

            }
        });


        //调节亮度
        mSeekBright.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                LogUtils.d("Jas", "onProgressChanged:" + progress);
                // The label shows progress times ten percent, with 0 shown as 10%, but only while
                // the light is open; otherwise it shows --.
                String s = ((seekbar.getProgress() == 0 ? 1 : seekbar.getProgress()) * 10) + "%";
                mTvBright.setText((device.getOpenstate() == 1 ? s : "--"));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
                LogUtils.d("Jas", "onStop:" + seekbar.getProgress());
                // Sent only on release. The brightness is progress times 25, with 0 raised to 25,
                // so progress 4 sends 100; initDataShow divides by 25 to recover the progress.
                int bright = (seekbar.getProgress() == 0 ? 25 : seekbar.getProgress() * 25);
                setBrCmd(bright, device);
            }
        });


    }

    /**
     * Lowers tilt by one step, never below 0 (3 minus 5 becomes 0). It updates the model and label
     * before sending a decrease step (tag 1). The background marks the active edge until onFinish
     * resets it.
     */
    private void verticalSubStep() {
        mRockerView.setAreaRockerView(getResources().getDrawable(R.drawable.icon_lightcontrolbg1));
        int tempAngelVertical = device.getAngelvertical();
        tempAngelVertical -= mStepValue;
        if (tempAngelVertical < 0) {
            tempAngelVertical = 0;
        }

        mTvVertical.setText(String.format(Locale.getDefault(), "%d°", tempAngelVertical));
        device.setAngelvertical(tempAngelVertical);
        step(device, 1, true);
    }

    /**
     * Raises tilt by one step, up to the mode limit of 90 outside or 35 inside. If tilt is already
     * at or above the limit, it clamps, toasts and returns without sending. If the step would
     * overshoot, it clamps and toasts but still sends. Example, inside mode: 32 plus 5 gives 35, a
     * toast and a step command.
     */
    private void verticalAddStep() {
        mRockerView.setAreaRockerView(getResources().getDrawable(R.drawable.icon_lightcontrolbg3));
        int tempAngelVertical = device.getAngelvertical();
        int maxVal;
        if (device.getShowstate() == 1) {
            maxVal = 90;
            if (tempAngelVertical >= maxVal) {
                tempAngelVertical = maxVal;
                device.setAngelvertical(tempAngelVertical);
                mTvVertical.setText(String.format(Locale.getDefault(), "%d°", tempAngelVertical));
                MyToast.showShort(R.string.tip_angelvertical_outside_max);
                return;
            }
            if (tempAngelVertical + mStepValue > maxVal) {
                tempAngelVertical = maxVal;
                MyToast.showShort(R.string.tip_angelvertical_outside_max);
            } else {
                tempAngelVertical += mStepValue;
            }

        } else {
            maxVal = 35;
            if (tempAngelVertical >= maxVal) {
                MyToast.showShort(R.string.tip_angelvertical_inside_max);
                tempAngelVertical = maxVal;
                device.setAngelvertical(tempAngelVertical);
                mTvVertical.setText(String.format(Locale.getDefault(), "%d°", tempAngelVertical));
                return;
            }
            if (tempAngelVertical + mStepValue > maxVal) {
                tempAngelVertical = maxVal;
                MyToast.showShort(R.string.tip_angelvertical_inside_max);
            } else {
                tempAngelVertical += mStepValue;
            }
        }

        device.setAngelvertical(tempAngelVertical);
        mTvVertical.setText(String.format(Locale.getDefault(), "%d°", tempAngelVertical));
        step(device, 0, true);
    }

    /**
     * Lowers pan by one step, clamped at 0, then sends a decrease step for the horizontal axis.
     */
    private void horizontalSubStep() {
        mRockerView.setAreaRockerView(getResources().getDrawable(R.drawable.icon_lightcontrolbg0));
        int tempAngelHorizontal = device.getAngelhorizontal();
        tempAngelHorizontal -= mStepValue;
        if (tempAngelHorizontal < 0) {
            tempAngelHorizontal = 0;
        }

        mTvHorizontal.setText(String.format(Locale.getDefault(), "%d°", tempAngelHorizontal));
        device.setAngelhorizontal(tempAngelHorizontal);
        step(device, 1, false);
    }

    /**
     * Raises pan by one step, clamped at 360, then sends an increase step for the horizontal axis.
     * There is no early return here, so a step is sent even at 360.
     */
    private void horizontalAddStep() {
        mRockerView.setAreaRockerView(getResources().getDrawable(R.drawable.icon_lightcontrolbg2));
        int tempAngelHorizontal = device.getAngelhorizontal();
        tempAngelHorizontal += mStepValue;
        if (tempAngelHorizontal > 360) {
            tempAngelHorizontal = 360;
        }
        device.setAngelhorizontal(tempAngelHorizontal);
        mTvHorizontal.setText(String.format(Locale.getDefault(), "%d°", tempAngelHorizontal));
        step(device, 0, false);
    }

    /**
     * Runs on the Timer thread and posts each step to the UI thread, since sendStep touches views
     * and the device model. Being static, it holds only the activity reference it is given.
     */
    static class StepTimerTask extends TimerTask {
        private final LightRemoteControlActivity activity;
        private final int pos;

        public StepTimerTask(LightRemoteControlActivity activity, int pos) {
            this.activity = activity;
            this.pos = pos;
        }

        @Override
        public void run() {
            LogUtils.d(TAG, "定时 步长调节 调用:" + pos);
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.sendStep(pos);
                }
            });

        }
    }

    /**
     * Cancels the running step task and the timer; Timer.cancel also ends the timer's background
     * thread. Both fields are then set to null.
     */
    private void destroyTimer() {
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
        // The null check skips unregistering when initView never registered the receiver;
        // unregistering a receiver that was never registered throws.
        if (receiver != null)
            unregisterReceiver(receiver);

        destroyTimer();
    }

    @OnClick({R.id.iv_openclose, R.id.btn_remotecontrollight_outside, R.id.btn_remotecontrollight_inside, R.id.ll3, R.id.iv_switch_rocker, R.id.bt_pick_done, R.id.ll_reset, R.id.ll_check, R.id.ll_horizontal, R.id.ll_vertical, R.id.ll_step_value, R.id.ll_base_line_notify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_openclose:
                // Sends the opposite of the current open state; the model changes only when the
                // command succeeds.
                boolean isopen = device.getOpenstate() == 1;
                setLightStateCmd(device, !isopen);
                break;
            case R.id.iv_switch_rocker:
                switchRockerView();
                break;
            // The view and model switch mode before the command and return to the previous mode
            // if the command fails.
            case R.id.btn_remotecontrollight_outside:
                // Captured before the model changes, so the rollback has the old mode.
                previousShowState = device.getShowstate();
                setShowStateView(1);
                device.setShowstate(1);
                setShowStateCmd(1);
                break;
            case R.id.btn_remotecontrollight_inside:
                previousShowState = device.getShowstate();
                setShowStateView(0);
                device.setShowstate(0);
                setShowStateCmd(0);
                break;

            case R.id.ll_reset:
                LogUtils.d(TAG, "遥控射灯操作 复位");
                backBaseLine();
                break;
            case R.id.ll_check:
                LogUtils.d(TAG, "遥控射灯操作 校验");
                // Check is debounced here, while reset is debounced inside backBaseLine.
                if (filterClick()) {
                    LogUtils.d(TAG, "过滤建立基准线点击");
                    return;
                }
                setBaseLineCmd();
                break;
            case R.id.ll_base_line_notify:

                ExplainDialog.createDialog(this).show();
                break;
            case R.id.bt_pick_done:
                LogUtils.d(TAG, "horizontal:" + horizontalAngel + " vertical:" + verticalAngel);
                // Sends the picker values, which are still 0 for any picker the user has not
                // moved.
                setAngel(horizontalAngel, verticalAngel);
                break;
            case R.id.ll_step_value:
                showPopStep();
                break;
        }
    }

    /**
     * Toggles the frame between the rocker panel mRl3 and the picker panel mRlToggle by removing
     * one from mFl and adding the other. Visibility is also set, so the hidden panel stays hidden.
     * On switching to the pickers, it moves them to the device's current angles.
     */
    private void switchRockerView() {
        if (mRl3.getVisibility() == View.VISIBLE) {
            mFl.removeView(mRl3);
            // Adds the panel only when it is absent, so the same child is never added to mFl
            // twice.
            if (isNotContain(mFl, mRlToggle))
                mFl.addView(mRlToggle);
            mRl3.setVisibility(View.GONE);
            mRockerView.setVisibility(View.GONE);
            mRlToggle.setVisibility(View.VISIBLE);
            mPvVertical.setSelected(device.getAngelvertical());
            mPvHorizontal.setSelected(device.getAngelhorizontal());
        } else {
            mFl.removeView(mRlToggle);
            if (isNotContain(mFl, mRl3))
                mFl.addView(mRl3);
            mRlToggle.setVisibility(View.GONE);
            mRl3.setVisibility(View.VISIBLE);
            mRockerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Identity scan over direct children only; an empty group gives true.
     */
    private boolean isNotContain(ViewGroup parent, View child) {
        boolean isnotcontain = true;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (child == parent.getChildAt(i)) {
                isnotcontain = false;
                break;
            }
        }
        return isnotcontain;
    }

    @Override
    public void dataChangeHander(int code, Bundle b) {
        super.dataChangeHander(code, b);
    }

    /**
     * Redraws the screen from d. Brightness converts back to seekbar progress by dividing by 25,
     * and any value of 25 or less maps to 0. For example, 100 gives progress 4 and 40%, and 25
     * gives 0, shown as 10%. When the light is closed, the label shows -- in gray and the seekbar
     * is disabled without its progress being updated.
     */
    private void initDataShow(LightRemoteControlSpotLight d) {

        int horizontalangel = d.getAngelhorizontal();//水平旋转角度
        int verticalangel = d.getAngelvertical();//垂直角度
        int showstate = d.getShowstate();
        int br = d.getBright();
        // Leaves the angle labels alone during a step run, so notifications do not overwrite the
        // values the steps are setting.
        if (!stepMoving) {
            setAngelUi(horizontalangel, verticalangel);
        } else {
            LogUtils.d(TAG, "步长调节中，暂停更新角度值");
        }
        boolean isopen = d.getOpenstate() == 1;//开合状态
        mIvOpenClose.setBackgroundResource(isopen ? R.drawable.icon_open : R.drawable.icon_close);
        mTvState.setText(isopen ? R.string.state_open : R.string.state_close);//设置打开关闭状态
        setShowStateView(showstate);
        int progress = br > 25 ? br / 25 : 0;
        String s = ((progress == 0 ? 1 : progress) * 10) + "%";
        mTvBright.setText(isopen ? s : "--");
        mTvBright.setTextColor(this.getResources().getColor((isopen ? R.color.main_color : R.color.color_B4B4B4)));
        LogUtils.d(TAG, "init Data show:" + progress);
        //初始化亮度
        if (!isopen) {
            mSeekBright.setEnabled(false);
        } else {
            mSeekBright.setEnabled(true);
            mSeekBright.setProgress((progress));
        }
    }

    /**
     * 1 means outside; any other value draws the inside button as selected.
     */
    private void setShowStateView(int showstate) {
        boolean isOutside = showstate == 1;
        if (isOutside) {
            mBtnRemoteControlLightOutside.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_remotecontrollight_showstate_outside_white, 0, 0, 0);
            mBtnRemoteControlLightInside.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_remotecontrollight_showstate_inside_gray, 0, 0, 0);
        } else {
            mBtnRemoteControlLightOutside.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_remotecontrollight_showstate_outside_gray, 0, 0, 0);
            mBtnRemoteControlLightInside.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_remotecontrollight_showstate_inside_white, 0, 0, 0);
        }
        mBtnRemoteControlLightOutside.setBackground(this.getResources().getDrawable(isOutside ? R.drawable.selector_remotecontrol_showstate_in : R.drawable.selector_remotecontrol_showstate_out));
        mBtnRemoteControlLightOutside.setTextColor(this.getResources().getColor(isOutside ? R.color.white : R.color.color_828282));
        mBtnRemoteControlLightInside.setBackground(this.getResources().getDrawable(!isOutside ? R.drawable.selector_remotecontrol_showstate_in : R.drawable.selector_remotecontrol_showstate_out));
        mBtnRemoteControlLightInside.setTextColor(this.getResources().getColor(!isOutside ? R.color.white : R.color.color_828282));
    }

    /**
     * 设置亮度
     *
     * @param bright
     * @param d
     */
    private void setBrCmd(final int bright, final Light d) {
        // The model brightness changes only on success. On failure, the seekbar keeps its new
        // position and cmdFailDialog reports the error code.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) {
                publicManager.SEND_SINGLE_DIM(bright, d, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int okCode, String okMsg, List<?> deviceResultList) {
                LogUtils.d(TAG, "===遥控射灯设置亮度成功:");
                d.setBright(bright);
            }

            @Override
            public void fail(int errorCode, String errorMsg, List<?> deviceResultList) {
                cmdFailDialog(errorCode);
            }
        }, false);

    }

    /**
     * 设置建立基准线
     */
    private void setBaseLineCmd() {
        sendCmd(new RunAction() {

            @Override
            public void run(CmdMsgCallback callback) {
                publicManager.SEND_SET_BASELINE(device, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int okCode, String okMsg, List<?> deviceResultList) {
                MyToast.showShort(getString(R.string.tip_check_success));
            }

            @Override
            public void fail(int errorCode, String errorMsg, List<?> deviceResultList) {
                cmdFailDialog(errorCode);
            }
        }, R.string.tip_checking);

    }

    /**
     * 设置射灯内外照
     *
     * @param showstate
     */
    private void setShowStateCmd(final int showstate) {
        // The view and model were already switched by the caller; a failure restores them.
        final int previous = previousShowState;
        // previous was copied from the field when this method was called, so the rollback target
        // stays fixed even if another switch overwrites previousShowState before this command
        // answers.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) {
                publicManager.SEND_SINGLE_SHOWSTATE(showstate, device, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int okCode, String okMsg, List<?> deviceResultList) {
            }

            @Override
            public void fail(int errorCode, String errorMsg, List<?> deviceResultList) {
                device.setShowstate(previous);
                setShowStateView(previous);
                cmdFailDialog(errorCode);
            }
        });

    }

    /**
     * 点按单步调节
     *
     * @param v
     * @param tag 0：增加 1：减少
     */

    private void step(final LightRemoteControlSpotLight v, final int tag, final boolean vertical) {
        LogUtils.d(TAG, "步长调节,type:" + tag + " vertical:" + vertical + " angel:" + v.getAngelvertical() + "," + v.getAngelhorizontal());
        // Neither callback acts, so the model and label keep the new angle whatever the outcome.
        // mStepValue is read when the RunAction runs.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) {
                if (vertical)
                    publicManager.SEND_SINGLE_ANGELVERTICAL_STEP(v, tag, mStepValue, callback);
                else
                    publicManager.SEND_SINGLE_ANGELHORIZONTOL_STEP(v, tag, mStepValue, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int okCode, String okMsg, List<?> deviceResultList) {
            }

            @Override
            public void fail(int errorCode, String errorMsg, List<?> deviceResultList) {

            }
        });
    }

    private void setAngelUi(int horizontalangel, int verticalangel) {
        mTvHorizontal.setText(String.format(Locale.getDefault(), "%d°", horizontalangel));
        mTvVertical.setText(String.format(Locale.getDefault(), "%d°", verticalangel));
    }


    /**
     * 先设置水平角度，成功后再设置垂直角度
     *
     * @param angelhorizontal
     * @param angelvertical
     */
    private void setAngel(final int angelhorizontal, final int angelvertical) {
        // Inside mode (show state 0) rejects a tilt above 35 with a toast and sends nothing. The
        // rocker never exceeds 35 in this mode, but the vertical picker offers up to 90.
        if (device.getShowstate() == 0 && angelvertical > 35){
            MyToast.showShort(R.string.tip_angelvertical_inside_max);
            return;
        }

        // The model and labels take the new angles before any command is sent.
        device.setAngelhorizontal(angelhorizontal);
        device.setAngelvertical(angelvertical);
        setAngelUi(angelhorizontal, angelvertical);
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) {
                publicManager.SEND_SINGLE_ANGELHORIZONTOL(angelhorizontal, device, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int okCode, String okMsg, List<?> deviceResultList) {
                try {
                    // Waits 500 ms after the pan command succeeds before sending tilt, blocking
                    // whichever thread runs this callback.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Tilt is sent straight through PublicManager with its own callback rather than
                // through sendCmd; only a failure is reported.
                publicManager.SEND_SINGLE_ANGELVERTICAL(angelvertical, device, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int succode, String content, List<?> listdata) {
                    }

                    @Override
                    public void onFail(int failcode, String content, List<?> list) {
                        cmdFailDialog(failcode);
                    }
                });
            }

            @Override
            public void fail(int errorCode, String errorMsg, List<?> deviceResultList) {

                cmdFailDialog(errorCode);
            }
        });
    }

    /**
     * 复位
     */
    private void backBaseLine() {
        // Shares its debounce with the edge taps and the check click.
        if (filterClick()){
            LogUtils.d(TAG, "过滤回归基准线点击");
            return;
        }
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) {
                publicManager.SEND_RETURN_BASELINE(device, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int okCode, String okMsg, List<?> deviceResultList) {
                MyToast.showShort(getString(R.string.tip_reset_success));
            }

            @Override
            public void fail(int errorCode, String errorMsg, List<?> deviceResultList) {
                cmdFailDialog(errorCode);
            }
        }, true, R.string.tip_reseting);
    }

    /**
     * 设置射灯开合
     *
     * @param isopen
     */
    private void setLightStateCmd(final Light d, final Boolean isopen) {
        // The model's open state flips only on success; the views change when initDataShow next
        // runs.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) {
                publicManager.SEND_SINGLE_OPEN_CLOSE(isopen, d, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int okCode, String okMsg, List<?> deviceResultList) {
                LogUtils.d(TAG, "====遥控射灯开关：" + String.valueOf(isopen));
                ((LightRemoteControlSpotLight) d).setOpenstate(isopen ? 1 : 0);
            }

            @Override
            public void fail(int errorCode, String errorMsg, List<?> deviceResultList) {
                cmdFailDialog(errorCode);
            }
        });
    }

    /**
     * Refreshes the screen on each NOTIFY broadcast. It looks in DeviceManager's BLE list for the
     * entry whose MAC matches the current device, ignoring case; nothing happens if no entry
     * matches.
     */
    public class MyBroadCastReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Ignores other actions, and broadcasts that arrive before a device is known.
            if (action == null || !action.equalsIgnoreCase("NOTIFY") || device==null)
                return;
            List<BaseControlDevice> blelist = DeviceManager.getInstance().getBleList(false);
            for (int i = 0; i < blelist.size(); i++) {
                if (blelist.get(i).getMac().equalsIgnoreCase(device.getMac())) {
                    // Replaces the field with the list's instance, so later commands act on the
                    // object DeviceManager holds.
                    device = (LightRemoteControlSpotLight) blelist.get(i); //获取最新的设备集合，及最新的状态
                    device.CHOOSE();//把此设备设置为操作设备
                    LogUtils.d(TAG, "收到notify，更新遥控射灯详情页面");
                    LogUtils.d(TAG, "亮度：" + device.getBright()/25);
                    initDataShow(device);
                    break;
                }

            }

        }
    }

    /**
     * Confirm saves the step under KEY_STEP so initData restores it next time, updates the label
     * and closes the popup; cancel only closes it.
     */
    private StepAngelPopWindow.SelectListener selectListener = new StepAngelPopWindow.SelectListener() {

        @SuppressLint("DefaultLocale")
        @Override
        public void onConfirm(int stepValue) {
            mStepValue = stepValue;
            SharedPreferencesUtils.setParam(getApplicationContext(), KEY_STEP, mStepValue);
            mTvStepValue.setText(String.format("%d°", mStepValue));
            LogUtils.d(TAG, "选择的步长:" + mStepValue);
            if (stepAngelPopWindow != null && stepAngelPopWindow.isShowing()) {
                stepAngelPopWindow.dismiss();
            }
        }

        @Override
        public void onCancel() {
            if (stepAngelPopWindow != null && stepAngelPopWindow.isShowing())
                stepAngelPopWindow.dismiss();
        }
    };

    private void showPopStep() {
        // Created once and reused; the listener is attached only at creation.
        if (stepAngelPopWindow == null) {
            stepAngelPopWindow = new StepAngelPopWindow(this, R.layout.pop_angel_step);
            stepAngelPopWindow.setSelectListener(selectListener);
        }
        stepAngelPopWindow.showAtLocation(mTvHorizontal, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * True from an edge tap until the rocker reports onFinish; initDataShow reads it.
     */
    private boolean stepMoving = false;

    /**
     * Returns true for a click less than STEP_PERIOD after the last accepted one; only accepted
     * clicks move lastStepTime. Example: after a click is accepted at 1000, a click at 1200 is
     * filtered and one at 1300 passes, since 300 is not below 300.
     */
    private boolean filterClick() {
        long current = System.currentTimeMillis();
        if (current - lastStepTime < STEP_PERIOD) {
            return true;
        } else {
            lastStepTime = current;
            return false;
        }

    }
}
