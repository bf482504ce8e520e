/*
 * Shows a curtain motor and sends position, shutter angle and stop commands to it. The device's
 * subclass (shutter, open-close or roller) decides which animation layout goes into the frame and
 * whether the angle row is shown. The position is shown as a bar of steps 0 to 10 at 10% each, and
 * the angle as steps 0 to 6 at 30° each. The static bucketing methods turn the device's raw
 * percent and angle into these steps. User input such as releasing a slider, stepping up or down,
 * or the auto and stop buttons goes through sendCmd to PublicManager, and failures open a dialog.
 * A "NOTIFY" broadcast reloads the device by MAC from DeviceManager and redraws the bars, labels
 * and animation. initData needs the views bound in initView.
 */
package com.ixvizo.eu.aty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.view.StarRatingView;
import com.ixvizo.eu.view.ViewUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightCurtainMotorOpenClose;
import com.ixvizo.sdk.device.LightCurtainMotorRoller;
import com.ixvizo.sdk.device.LightCurtainMotorShutter;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;

import java.util.List;

public class DooyaMotorActivity extends BaseEuActivity {
    /**
     * Assigned in initData. suspend, setPosition and setAngel all use it inside their RunAction,
     * so commands need initData to have run first.
     */
    PublicManager publicManager = null;
    @Bind(R.id.seekbar)
    StarRatingView seekbarPosition;
    @Bind(R.id.tv_process)
    TextView tvProcessPosition;
    @Bind(R.id.btn_low_auto)
    Button btnLowAuto;
    @Bind(R.id.btn_add_auto)
    Button btnAddAuto;
    @Bind(R.id.flamelayout)
    FrameLayout flamelayout;
    private ImageView mivmotorrollershutter;
    private ImageView mivmotoropenclosecontrolleft, mivmotoropenclosecontrolright;
    private ImageView mivmotorrollercontrol;
    @Bind(R.id.tv_errordetail)
    TextView mtverrordetail;
    @Bind(R.id.rl_error)
    RelativeLayout mrlerror;
    @Bind(R.id.seekbar_angel)
    StarRatingView seekbarAngel;
    @Bind(R.id.tv_angel_process)
    TextView tvProcessAngel;
    @Bind(R.id.rl_angel)
    RelativeLayout rlAngel;
    private RelativeLayout rl;


    /**
     * The motor being shown. initTitleBar and initData load it from PublicManager, and the
     * broadcast receiver may later replace it with a fresh object that has the same MAC.
     */
    private LightCurtainMotor device;
    /**
     * Raw device values, not bar steps: numPosition is a percent and numAngel is degrees. numAngel
     * stays 0 for the two curtain types that have no angle.
     */
    private int numPosition = 0;
    private int numAngel = 0;

    /**
     * Set false in initData when the device reports it is not set. While false, every click and
     * slider touch only shows the toast or is consumed, and no command is sent.
     */
    private boolean canOnclick = true;//可以点击
    /**
     * Makes sure the first position drawing in the pre-draw listener happens once, even if
     * onPreDraw fires again before the listener is removed.
     */
    private boolean hasDone = false; //位置初始化过没
    private MyBroadCastReceiver receiver;

    @Override
    public void initView() {
        setContentView(R.layout.activity_dooya_motor);
        ButterKnife.bind(this);
        // The receiver is registered here and unregistered in onDestroy. That pairing stops it
        // from updating views after the screen is gone.
        receiver = new MyBroadCastReceiver();
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction("NOTIFY");
        registerReceiver(receiver, ifilter);

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        // setTitle below needs a device, so it is loaded here if initData has not set it yet.
        if (device == null) {
            device = (LightCurtainMotor) new PublicManager().GET_CURRENT_DEVICE();
        }
        setTitle(device.getDeviceName());

        // The settings icon opens DeviceSetActivity and passes "from" = "device" in the bundle.
        setRightButtonClick(R.drawable.set_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putString("from","device");
                forward(DeviceSetActivity.class,b);
            }
        });
    }

    @Override
    public void initData() {
        publicManager = new PublicManager();
        LayoutInflater vi = LayoutInflater.from(this);
        // Always reloads the current device, overwriting any object that initTitleBar loaded.
        device = (LightCurtainMotor) new PublicManager().GET_CURRENT_DEVICE();

        //状态
        if (device.isSetted()) {
            canOnclick = true;
            // Only the high nibble of the state is compared: 16, 80 and 32 are 0x10, 0x50 and
            // 0x20. For example, state 0x53 masks to 0x50 and shows the stuck message. Any other
            // high nibble hides the error panel.
            if ((device.getState() & 0xf0) == 16) {
                //故障
                mrlerror.setVisibility(View.VISIBLE);
                mtverrordetail.setText(R.string.relay_status_fault);
            } else if ((device.getState() & 0xf0) == 80) {
                //重叠
                mrlerror.setVisibility(View.VISIBLE);
                mtverrordetail.setText(R.string.motor_error_stuck);
            } else if ((device.getState() & 0xf0) == 32) {
                //寿命已尽
                mrlerror.setVisibility(View.VISIBLE);
                mtverrordetail.setText(R.string.relay_status_end_of_life);
            } else {
                mrlerror.setVisibility(View.GONE);
            }
        } else {
            // A device that is not set gets the panel with the "no set" text, and canOnclick
            // blocks all controls.
            canOnclick = false;
            mrlerror.setVisibility(View.VISIBLE);
            mtverrordetail.setText(R.string.motor_error_noset);
        }


        //动画层
        if (device instanceof LightCurtainMotorShutter) {
            vi.inflate(R.layout.dooya_motorshutter, flamelayout);
            mivmotorrollershutter = (ImageView) findViewById(R.id.iv_motorroller_shutter);
            rl = (RelativeLayout) findViewById(R.id.rl);
            rlAngel.setVisibility(View.VISIBLE);
            // Only the shutter reads an angle and shows rlAngel. The other two types hide the
            // angle row.
            numPosition = device.getPercent();
            numAngel = ((LightCurtainMotorShutter) device).getAngel();
        } else if (device instanceof LightCurtainMotorOpenClose) {
            vi.inflate(R.layout.dooya_motoropenclose, flamelayout);
            mivmotoropenclosecontrolleft = (ImageView) findViewById(R.id.iv_motoropenclose_control_left);
            mivmotoropenclosecontrolright = (ImageView) findViewById(R.id.iv_motoropenclose_control_right);
            rl = (RelativeLayout) findViewById(R.id.rl);
            rlAngel.setVisibility(View.GONE);
            numPosition = device.getPercent();
        } else if (device instanceof LightCurtainMotorRoller) {
            vi.inflate(R.layout.dooya_motorroller, flamelayout);
            mivmotorrollercontrol = (ImageView) findViewById(R.id.iv_motorroller_control);
            rl = (RelativeLayout) findViewById(R.id.rl);
            rlAngel.setVisibility(View.GONE);
            numPosition = device.getPercent();
        }

        LogUtils.d("Jas", "==========默认位置：" + numPosition + "====默认角度：" + numAngel);
        if (device instanceof LightCurtainMotorShutter) {
            // Example: numAngel 45 becomes step 2, so the bar shows step 2, the label reads "60°"
            // and the shutter_60 image is used.
            seekbarAngel.setProgress(umAngelChange(numAngel));
            tvProcessAngel.setText(umAngelChange(numAngel) * 30 + "°");
            viewChangeAngel(umAngelChange(numAngel));
        }
        // Example: a device percent of 35 becomes step 4, so the label reads "40%". The animation
        // itself waits for the pre-draw listener below.
        seekbarPosition.setProgress(umPositionChange(numPosition));
        tvProcessPosition.setText(umPositionChange(numPosition) * 10 + "%");
        //seekbar控制图片
        final ViewTreeObserver observer = rl.getViewTreeObserver();
        observer.addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (observer.isAlive()) {
                            // The listener removes itself after its first call, checking isAlive
                            // first. Later position updates come from the receiver and from user
                            // input instead.
                            observer.removeOnPreDrawListener(this);
                        }
                        if (!hasDone) {
                            viewChangePosition(umPositionChange(numPosition));
                            viewPositionState();
                            hasDone = true;
                        }
                        // Returning true lets the pending frame be drawn with the new margins.
                        return true;
                    }
                });
    }

    @Override
    public void dataChangeHander(int tag, Bundle b) {
        super.dataChangeHander(tag, b);
        // Only tag 22 is handled here: it closes the screen. Other tags are left to the base class
        // call above.
        switch (tag) {
            case 22:
                finish();
                break;
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        //角度滑动条事件
        seekbarAngel.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                tvProcessAngel.setText(rate * 30 + "°");
            }

            @Override
            public void onStopTrackingTouch(int rate) {
                tvProcessAngel.setText(rate * 30 + "°");
                viewPositionState();
                setAngel(rate*30);
            }
        });

        //位置滑动条事件
        seekbarPosition.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                tvProcessPosition.setText(rate * 10 + "%");
            }

            @Override
            public void onStopTrackingTouch(int rate) {
                tvProcessPosition.setText(rate * 10 + "%");
                // On release the auto buttons go back to unselected art, and the step is sent as a
                // percent: rate 7 sends 70.
                viewPositionState();
                setPosition(rate * 10);
            }
        });


        //位置滑动条点击事件
        seekbarPosition.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // When the filter call returns true, the touch is consumed silently if controls
                // are blocked. Otherwise a blocked touch shows the toast and is consumed.
                // Returning false lets the bar handle the touch normally.
                if (ViewUtil.filterClickToClick(seekbarPosition)) {
                    return !canOnclick;
                } else {
                    if (!canOnclick) {
                        ToastNoSet();
                        return true;
                    }
                }
                return false;
            }
        });
        // Gives the angle bar the same canOnclick gate as the position bar, with the same filter
        // call deciding whether the toast is shown.
        seekbarAngel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (ViewUtil.filterClickToClick(seekbarPosition)) {
                    return !canOnclick;
                } else {
                    if (!canOnclick) {
                        ToastNoSet();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @OnClick({R.id.rl_low, R.id.rl_add, R.id.btn_low_auto, R.id.btn_stop_auto,
            R.id.btn_add_auto, R.id.rl_angel_low, R.id.rl_angel_add})
    public void onViewClicked(View view) {
        // With controls blocked, a click only shows the toast and no command is sent.
        if (!canOnclick) {
            ToastNoSet();
        } else {
            // Any accepted click first resets both auto buttons to unselected art. The two auto
            // cases then mark their own button as selected again.
            viewPositionState();
            switch (view.getId()) {
                case R.id.rl_low:
                    int currentProcess = seekbarPosition.getProgress();
                    // Steps down by one, with a floor at 0. Example: progress 4 becomes 3 and
                    // sends 30.
                    if (currentProcess != 0)
                        currentProcess = currentProcess - 1;
                    seekbarPosition.setProgress(currentProcess);
                    tvProcessPosition.setText(currentProcess * 10 + "%");
                    setPosition(currentProcess * 10);
                    break;
                case R.id.rl_add:
                    int currentProcess2 = seekbarPosition.getProgress();
                    // Steps up by one, with a ceiling at step 10. Example: progress 9 becomes 10
                    // and sends 100.
                    if (currentProcess2 != 10)
                        currentProcess2 = currentProcess2 + 1;
                    seekbarPosition.setProgress(currentProcess2);
                    tvProcessPosition.setText(currentProcess2 * 10 + "%");
                    setPosition(currentProcess2 * 10);
                    break;
                case R.id.btn_low_auto:
                    if (device instanceof LightCurtainMotorShutter) {
                        btnLowAuto.setBackgroundResource(R.drawable.motorroller_low_select);
                    } else if (device instanceof LightCurtainMotorOpenClose) {
                        btnLowAuto.setBackgroundResource(R.drawable.motoroppenclose_low_select);
                    } else if (device instanceof LightCurtainMotorRoller) {
                        btnLowAuto.setBackgroundResource(R.drawable.motorroller_low_select);
                    }
                    // Auto low always drives to step 0 and sends 0 percent.
                    int currentProcess3 = 0;
                    seekbarPosition.setProgress(currentProcess3);
                    tvProcessPosition.setText(currentProcess3 * 10 + "%");
                    setPosition(currentProcess3 * 10);
                    break;
                case R.id.btn_stop_auto:
                    suspend();
                    break;
                case R.id.btn_add_auto:
                    if (device instanceof LightCurtainMotorShutter) {
                        btnAddAuto.setBackgroundResource(R.drawable.motorroller_add_select);
                    } else if (device instanceof LightCurtainMotorOpenClose) {
                        btnAddAuto.setBackgroundResource(R.drawable.motoroppenclose_add_select);
                    } else if (device instanceof LightCurtainMotorRoller) {
                        btnAddAuto.setBackgroundResource(R.drawable.motorroller_add_select);
                    }
                    // Auto raise takes its target step from the bar's child count. It sets the bar
                    // to that step and sends count*10 as the percent.
                    int currentProcess4 = seekbarPosition.getChildCount();
                    seekbarPosition.setProgress(currentProcess4);
                    tvProcessPosition.setText(currentProcess4 * 10 + "%");
                    setPosition(currentProcess4 * 10);
                    break;
                case R.id.rl_angel_low:
                    int currentProcess5 = seekbarAngel.getProgress();
                    if (currentProcess5 != 0)
                        currentProcess5 = currentProcess5 - 1;
                    seekbarAngel.setProgress(currentProcess5);
                    tvProcessAngel.setText(currentProcess5 * 30 + "°");
                    setAngel(currentProcess5 * 30);
                    break;
                case R.id.rl_angel_add:
                    int currentProcess6 = seekbarAngel.getProgress();
                    // The angle steps up with a ceiling at step 6, so the largest value sent is
                    // 180 degrees.
                    if (currentProcess6 != 6)
                        currentProcess6 = currentProcess6 + 1;
                    seekbarAngel.setProgress(currentProcess6);
                    tvProcessAngel.setText(currentProcess6 * 30 + "°");
                    setAngel(currentProcess6 * 30);
                    break;
            }
        }
    }

    //============================================================
    //停止
    public void suspend() {
        // Sends a stop to the current device. Success needs no screen change, and failure opens a
        // dialog with the failure code.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                publicManager.sendCurtainStop(device, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> contentData) {

            }

            @Override
            public void fail(int failCode, String content, List<?> contentData) {
                cmdFailDialog(failCode);
            }
        });
    }

    //窗帘的设置位置
    public void setPosition(final int percent) {
        // Every caller sends a step times 10, so percent is 0, 10, … 100. The bar and label have
        // already been moved before the command is sent, and the screen only shows a dialog if it
        // fails.
        sendCmd(new RunAction() {

            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                publicManager.sendCurtainRunPercent(device, percent, callback);
            }
        }, new AppCmdCallback.Callback() {

            @Override
            public void success(int successCode, String content, List<?> contentData) {

            }

            @Override
            public void fail(int failCode, String content, List<?> contentData) {
                cmdFailDialog(failCode);
            }
        });
    }


    //窗帘电机百叶窗角度的设置
    public void setAngel(final int angel) {
        // Casts device to LightCurtainMotorShutter inside the command. It is reached only from the
        // angle controls, which initData shows only for shutter devices.
        sendCmd(new RunAction() {

            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                publicManager.sendChangeShutterAngle((LightCurtainMotorShutter) device, angel, callback);
            }
        }, new AppCmdCallback.Callback() {

            @Override
            public void success(int successCode, String content, List<?> contentData) {

            }

            @Override
            public void fail(int failCode, String content, List<?> contentData) {
                cmdFailDialog(failCode);
            }
        });
    }


    //==============电机图片控制===================================

    //根据当前电机状态设置图片
    private void viewPositionState() {
        // Resets both auto buttons to unselected art. The shutter and the roller share the roller
        // drawables, while the open-close curtain has its own.
        if (device instanceof LightCurtainMotorShutter) {
            btnLowAuto.setBackgroundResource(R.drawable.motorroller_low_unselect);
            btnAddAuto.setBackgroundResource(R.drawable.motorroller_add_unselect);
        } else if (device instanceof LightCurtainMotorOpenClose) {
            btnLowAuto.setBackgroundResource(R.drawable.motoroppenclose_low_unselect);
            btnAddAuto.setBackgroundResource(R.drawable.motoroppenclose_add_unselect);

        } else if (device instanceof LightCurtainMotorRoller) {
            btnLowAuto.setBackgroundResource(R.drawable.motorroller_low_unselect);
            btnAddAuto.setBackgroundResource(R.drawable.motorroller_add_unselect);
        }
    }

    //百叶窗角度变化
    private void viewChangeAngel(int numAngel) {
        // Maps an angle step to a shutter image. A step outside 0 to 6 leaves the current
        // background unchanged.
        if (numAngel == 0) {
            mivmotorrollershutter.setBackgroundResource(R.drawable.motor_shutter_0);
        } else if (numAngel == 1) {
            mivmotorrollershutter.setBackgroundResource(R.drawable.motor_shutter_30);
        } else if (numAngel == 2) {
            mivmotorrollershutter.setBackgroundResource(R.drawable.motor_shutter_60);
        } else if (numAngel == 3) {
            mivmotorrollershutter.setBackgroundResource(R.drawable.motor_shutter_90);
        } else if (numAngel == 4) {
            mivmotorrollershutter.setBackgroundResource(R.drawable.motor_shutter_120);
        } else if (numAngel == 5) {
            mivmotorrollershutter.setBackgroundResource(R.drawable.motor_shutter_150);
        } else if (numAngel == 6) {
            mivmotorrollershutter.setBackgroundResource(R.drawable.motor_shutter_0);
        }
    }

    //电机变化 model
    // 卷帘目前都是开窗帘的中间，所以只用改高度。
    // 开合帘是从两边打开，只需要改宽度。
    private void viewChangePosition(int numPosition) {
        // Moves the curtain images by an offset worked out from rl's measured size and how many
        // steps the curtain is from step 10. At step 10 the offset is 0 and the images sit at
        // their layout positions. Because this reads measured sizes, it must run after rl has been
        // laid out.
        if (device instanceof LightCurtainMotorShutter) {
            //百叶窗
            RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) mivmotorrollershutter
                    .getLayoutParams();
            // Example: height 400 at step 3 gives a = 400*2*7/10 = 560. The negative top and
            // positive bottom margins of a/2 = 280 shift the image up by 280.
            int a = rl.getMeasuredHeight() * 2 * (10 - numPosition) / 10;
            LogUtils.d("Jas", "=============百叶窗进度" + numPosition + "======a" + a + "====rl.getMeasuredHeight():" + rl.getMeasuredHeight());
            layout.setMargins(0, -a / 2, 0, a / 2);
            mivmotorrollershutter.setLayoutParams(layout);
        } else if (device instanceof LightCurtainMotorOpenClose) {
            // The width is halved before multiplying, so integer division truncates first.
            // Example: width 600 at step 4 gives 300*6/10 = 180. The left image is then pushed 180
            // to the left and the right image 180 to the right.
            int a = rl.getMeasuredWidth() / 2 * (10 - numPosition) / 10;
            LogUtils.d("Jas", "=============开合帘进度" + numPosition + "======a" + a + "====Height:" + rl.getMeasuredHeight() + "====weith:" + rl.getMeasuredWidth());
            //开合帘
            RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) mivmotoropenclosecontrolleft
                    .getLayoutParams();
            layout.setMargins(-a, 0, 0, 0);
            mivmotoropenclosecontrolleft.setLayoutParams(layout);
            RelativeLayout.LayoutParams layout1 = (RelativeLayout.LayoutParams) mivmotoropenclosecontrolright
                    .getLayoutParams();
            layout1.setMargins(0, 0, -a, 0);
            mivmotoropenclosecontrolright.setLayoutParams(layout1);
        } else if (device instanceof LightCurtainMotorRoller) {
            RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) mivmotorrollercontrol
                    .getLayoutParams();
            // Same formula as the shutter, but the whole of a goes into a negative top margin.
            // Example: height 400 at step 3 moves the roller image up 560.
            int a = rl.getMeasuredHeight() * 2 * (10 - numPosition) / 10;
            LogUtils.d("Jas", "=============卷帘进度" + numPosition + "======a" + a + "====rl.getMeasuredHeight():" + rl.getMeasuredHeight());

            layout.setMargins(0, -a, 0, 0);
            mivmotorrollercontrol.setLayoutParams(layout);
        }
    }

    //数值转等份
    static public int umPositionChange(int numPosition) {
        // Rounds a percent up to the next tenth: 0 gives 0, 1 to 10 give 1, and 91 to 100 give 10.
        // Example: 55 gives 6. Values below 0 or above 100 fall through and return 0.
        int a = 0;
        if (numPosition == 0) {
            a = 0;
        } else if (numPosition > 0 && numPosition <= 10) {
            a = 1;
        } else if (10 < numPosition && numPosition <= 20) {
            a = 2;
        } else if (20 < numPosition && numPosition <= 30) {
            a = 3;
        } else if (30 < numPosition && numPosition <= 40) {
            a = 4;
        } else if (40 < numPosition && numPosition <= 50) {
            a = 5;
        } else if (50 < numPosition && numPosition <= 60) {
            a = 6;
        } else if (60 < numPosition && numPosition <= 70) {
            a = 7;
        } else if (70 < numPosition && numPosition <= 80) {
            a = 8;
        } else if (80 < numPosition && numPosition <= 90) {
            a = 9;
        } else if (90 < numPosition && numPosition <= 100) {
            a = 10;
        }
        return a;
    }

    //百叶窗角度转等份
    static public int umAngelChange(int numAngel) {
        // Rounds degrees up to the next 30: 0 gives 0, 1 to 30 give 1, and 151 to 180 give 6.
        // Example: 100 gives 4. Values outside 0 to 180 return 0.
        int a = 0;
        if (numAngel == 0) {
            a = 0;
        } else if (numAngel > 0 && numAngel <= 30) {
            a = 1;
        } else if (30 < numAngel && numAngel <= 60) {
            a = 2;
        } else if (60 < numAngel && numAngel <= 90) {
            a = 3;
        } else if (90 < numAngel && numAngel <= 120) {
            a = 4;
        } else if (120 < numAngel && numAngel <= 150) {
            a = 5;
        } else if (150 < numAngel && numAngel <= 180) {
            a = 6;
        }
        return a;
    }

    private void ToastNoSet() {
        // Tells the user the motor's travel is not set yet. It is shown whenever canOnclick blocks
        // an input.
        Toast.makeText(DooyaMotorActivity.this, R.string.motor_noset_travel, Toast.LENGTH_SHORT).show();
    }

    /**
     * An inner class, so it reads and replaces the activity's device and number fields and updates
     * the same views as user input does. It runs on the main thread, so touching views here is
     * allowed.
     */
    public class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                // Reacts only to "NOTIFY" (case ignored) and only once a device has been loaded.
                if (action.equalsIgnoreCase("NOTIFY") && device != null) {
                    // Picks the first device in the list whose MAC matches, ignoring case. If none
                    // matches, the old object is kept and its values are redrawn.
                    List<BaseControlDevice> bleList = DeviceManager.getInstance().getBleList(false);
                    for (int i = 0; i < bleList.size(); i++) {
                        if (bleList.get(i).getMac().equalsIgnoreCase(device.getMac())) {
                            device = (LightCurtainMotor) bleList.get(i);
                            break;
                        }
                    }
                    // Only the shutter refreshes the angle, its image, its bar and its label. The
                    // other types update the position alone.
                    if (device instanceof LightCurtainMotorShutter) {
                        //百叶窗
                        numPosition = device.getPercent();
                        numAngel = ((LightCurtainMotorShutter) device).getAngel();
                        viewChangeAngel(umAngelChange(numAngel));
                        seekbarAngel.setProgress(umAngelChange(numAngel));
                        tvProcessAngel.setText(umAngelChange(numAngel) * 30 + "°");
                    } else if (device instanceof LightCurtainMotorOpenClose) {
                        //开合帘
                        numPosition = device.getPercent();
                    } else if (device instanceof LightCurtainMotorRoller) {
                        //卷帘
                        numPosition = device.getPercent();
                    }
                    // Unlike the first draw, this redraws right away using the current measured
                    // size of rl. It is then followed by the bar and label, for example a percent
                    // of 62 gives step 7 and "70%".
                    viewChangePosition(umPositionChange(numPosition));
                    seekbarPosition.setProgress(umPositionChange(numPosition));
                    tvProcessPosition.setText(umPositionChange(numPosition) * 10 + "%");
                    LogUtils.d("Jas", "==============广播电机变化，位置：" + numPosition + "角度：" + numAngel);
                    if (numPosition == 0 || numPosition == seekbarPosition.getChildCount())
                        viewPositionState();
                }
            }
        }
    }
}
