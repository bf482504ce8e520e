/*
 * Android screen that drives one curtain motor and mirrors its reported position and, for the
 * shutter kind, its slat angle. initData picks one of three curtain layouts by the device's
 * subclass, turns raw percent and degree values into bar steps (0..10 for position, 0..6 for
 * angle), and moves the curtain picture once the layout has been measured. Taps and bar drags go
 * through setPosition, setAngel or suspend, which hand a command to the inherited sendCmd. Status
 * comes back through the "NOTIFY" broadcast, whose receiver swaps in the fresh device object and
 * redraws the same views. The device reference, numPosition, numAngel and canOnclick are shared by
 * all of these paths.
 */
package com.ixvizo.eu.privateSystem.aty;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.view.StarRatingView;
import com.ixvizo.eu.privateSystem.view.ViewUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightCurtainMotorOpenClose;
import com.ixvizo.sdk.device.LightCurtainMotorRoller;
import com.ixvizo.sdk.device.LightCurtainMotorShutter;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;

import java.util.List;

/**
 * Views are bound by ButterKnife in initView, so initData and initEvent must run after it, or the
 * bound fields are still null.
 */
public class DooyaMotorActivity extends BaseEuActivity {

    @BindView(R.id.tv_process)
    TextView tvProcessPosition;
    @BindView(R.id.btn_add_auto)
    Button btnAddAuto;
    @BindView(R.id.btn_low_auto)
    Button btnLowAuto;
    @BindView(R.id.tv_errordetail)
    TextView mtverrordetail;
    @BindView(R.id.rl_error)
    RelativeLayout mrlerror;
    @BindView(R.id.flamelayout)
    FrameLayout flamelayout;
    @BindView(R.id.rl_angel)
    RelativeLayout rlAngel;
    @BindView(R.id.tv_angel_process)
    TextView tvProcessAngel;
    @BindView(R.id.seekbar)
    StarRatingView seekbarPosition;
    @BindView(R.id.seekbar_angel)
    StarRatingView seekbarAngel;
    /**
     * These curtain images exist only in the inflated sub-layout for the matching device kind; the
     * others stay null, so every use is guarded by the same instanceof check.
     */
    private ImageView mivmotoropenclosecontrolleft;
    private ImageView mivmotoropenclosecontrolright;
    private ImageView mivmotorrollercontrol;
    private ImageView mivmotorrollershutter;
    /**
     * Replaced by the receiver with the matching object from the BLE list, so it is not fixed for
     * the life of the screen.
     */
    private LightCurtainMotor device;
    private RelativeLayout rl;
    private MyBroadCastReceiver receiver;
    /**
     * Sends every command; it is created in initData, so commands sent before initData has run
     * would find it null.
     */
    PublicManager publicManager=null;
    /**
     * Raw values from the device: percent 0..100 and angle in degrees. They are converted to bar
     * steps only where they are shown.
     */
    private int numPosition=0;
    private int numAngel=0;
    /**
     * False when the motor reports it is not set; taps and bar touches are then refused with a
     * toast instead of sending commands.
     */
    private boolean canOnclick=true;
    /**
     * Makes sure the first measured-layout redraw happens only once, even if the pre-draw callback
     * fires again.
     */
    private boolean hasDone = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_dooya_motor);
        ButterKnife.bind(this);
        //动态注册广播接收器
        receiver = new MyBroadCastReceiver();
        // The receiver is registered here and removed in onDestroy; the pair must stay together,
        // or the registration outlives the screen.
        IntentFilter filter = new IntentFilter();
        filter.addAction("NOTIFY");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        // The device may not be loaded yet when the title bar is built, so it is fetched here to
        // supply the title.
        if (device == null) {
            device = (LightCurtainMotor) new PublicManager().GET_CURRENT_DEVICE();
        }
        setTitle(device.getDeviceName());

        setRightButtonClick(R.drawable.set_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The settings screen is told it was opened from a device through the "from" key.
                Bundle bundle = new Bundle();
                bundle.putString("from", "device");
                forward(DeviceSetActivity.class, bundle);
            }
        });
    }

    @Override
    public void initData() {
        publicManager=new PublicManager();
        LayoutInflater inflater = LayoutInflater.from(this);
        // The device is fetched again here, replacing any object loaded by initTitleBar.
        device = (LightCurtainMotor) new PublicManager().GET_CURRENT_DEVICE();
        // Only a set motor accepts commands. When the masked state matches 16, 80 or 32, a
        // matching error text is shown; any other value hides the banner.
        if(device.isSetted()) {
            canOnclick=true;
            // the high nibble of the state holds the error code
            if ((device.getState() & 0xf0) == 16) {
                mrlerror.setVisibility(View.VISIBLE);
                mtverrordetail.setText(R.string.relay_status_fault);
            } else if ((device.getState() & 0xf0) == 80) {
                mrlerror.setVisibility(View.VISIBLE);
                mtverrordetail.setText(R.string.motor_error_stuck);
            } else if ((device.getState() & 0xf0) == 32) {
                mrlerror.setVisibility(View.VISIBLE);
                mtverrordetail.setText(R.string.relay_status_end_of_life);
            } else {
                mrlerror.setVisibility(View.GONE);
            }
        }else{
            canOnclick=false;
            mrlerror.setVisibility(View.VISIBLE);
            mtverrordetail.setText(R.string.motor_error_noset);
        }

        // Each kind inflates its own picture into the frame layout and reads back its own images;
        // only the shutter shows the angle row and reads an angle.
        if (device instanceof LightCurtainMotorShutter) {
            inflater.inflate(R.layout.dooya_motorshutter, flamelayout);
            mivmotorrollershutter = (ImageView) findViewById(R.id.iv_motorroller_shutter);
            rl = (RelativeLayout) findViewById(R.id.rl);
            rlAngel.setVisibility(View.VISIBLE);
            numPosition=device.getPercent();
            numAngel=((LightCurtainMotorShutter)device).getAngel();
        } else if (device instanceof LightCurtainMotorOpenClose) {
            inflater.inflate(R.layout.dooya_motoropenclose, flamelayout);
            mivmotoropenclosecontrolleft = (ImageView) findViewById(R.id.iv_motoropenclose_control_left);
            mivmotoropenclosecontrolright = (ImageView) findViewById(R.id.iv_motoropenclose_control_right);
            rl = (RelativeLayout) findViewById(R.id.rl);
            rlAngel.setVisibility(View.GONE);
            numPosition=device.getPercent();
        } else if (device instanceof LightCurtainMotorRoller) {
            inflater.inflate(R.layout.dooya_motorroller, flamelayout);
            mivmotorrollercontrol = (ImageView) findViewById(R.id.iv_motorroller_control);
            rl = (RelativeLayout) findViewById(R.id.rl);
            rlAngel.setVisibility(View.GONE);
            numPosition=device.getPercent();
        }

        LogUtils.d("Tam","==========默认位置："+numPosition+"====默认角度："+numAngel);

        // Example: a shutter at 45° gives step 2, so the bar shows two steps, the text reads "60°"
        // and the 60° picture is chosen.
        if(device instanceof LightCurtainMotorShutter){
            seekbarAngel.setProgress(umAngelChange(numAngel));
            tvProcessAngel.setText(umAngelChange(numAngel)*30 + "°");
            viewChangeAngel(umAngelChange(numAngel));
        }
        // Example: a percent of 35 gives step 4, so the text reads "40%"; the shown value is
        // rounded up to the next ten.
        seekbarPosition.setProgress(umPositionChange(numPosition));
        tvProcessPosition.setText(umPositionChange(numPosition)*10 + "%");

        // The curtain offsets come from rl's measured size, which is zero until layout runs, so
        // the first move waits for the pre-draw pass.
        final ViewTreeObserver observer = rl.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The observer captured at registration can die once the view tree changes, and
                // removing a listener from a dead observer throws, so liveness is checked first.
                if(observer.isAlive()) {
                    observer.removeOnPreDrawListener(this);
                }
                if(!hasDone) {
                    viewChangePosition(umPositionChange(numPosition));
                    viewPositionState();
                    hasDone = true;
                }
                // Returning true lets this frame draw with the new margins instead of being
                // cancelled.
                return true;
            }
        });

    }

    @Override
    public void dataChangeHander(int action, Bundle bundle) {
        super.dataChangeHander(action, bundle);
        // Closes this screen when the base class passes on the matching finish tag.
        if(action== BroadTag.FINISH_DOYYAMOTOR){
            finish();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // While dragging, only the label follows the bar. On release, the auto buttons are reset
        // and the step is sent as degrees, e.g. step 4 sends 120.
        seekbarAngel.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int i) {
                tvProcessAngel.setText(i*30 + "°");
            }

            @Override
            public void onStopTrackingTouch(int i) {
                tvProcessAngel.setText(i*30 + "°");
                viewPositionState();
                setAngel(i*30);
            }
        });

        // Position works the same way in steps of ten: releasing on step 7 sends 70.
        seekbarPosition.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int i) {
                tvProcessPosition.setText(i*10 + "%");
            }

            @Override
            public void onStopTrackingTouch(int i) {
                tvProcessPosition.setText(i*10 + "%");
                viewPositionState();
                setPosition(i*10);
            }
        });

        //防快速点击
        seekbarPosition.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // When the click filter returns true, the touch is blocked only if the motor is
                // not set, with no toast. Otherwise a not-set motor gets the toast. Returning true
                // consumes the touch, so the bar does not move.
                if (ViewUtil.filterClickToClick(seekbarPosition)) {
                    return !canOnclick;
                }else{
                    if (!canOnclick) {
                        ToastNoSet();
                        return true;
                    }else{
                        return false;
                    }
                }
            }
        });

        seekbarAngel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // This angle bar asks the click filter about seekbarPosition, not seekbarAngel, so
                // both bars share one filter state.
                if (ViewUtil.filterClickToClick(seekbarPosition)) {
                    return !canOnclick;
                }else{
                    if (!canOnclick) {
                        ToastNoSet();
                        return true;
                    }else{
                        return false;
                    }
                }
            }
        });
    }

    /**
     * Single handler for the stop, step and full-travel buttons of both bars; it sends nothing
     * while the motor is not set.
     */
    @OnClick({R.id.btn_stop_auto, R.id.rl_add, R.id.btn_add_auto, R.id.rl_low, R.id.btn_low_auto, R.id.rl_angel_add,R.id.rl_angel_low})
    public void onViewClicked(View view) {
        if(!canOnclick){
            ToastNoSet();
            return;
        }
        // Both auto buttons are first drawn unselected, so only the one just pressed, if any, ends
        // up highlighted.
        viewPositionState();
        switch (view.getId()) {
            case R.id.btn_stop_auto:
                suspend();
                break;
            case R.id.rl_add:
                // Steps up by one, held at 10 (100%). Example: progress 10 stays 10 and sends 100
                // again.
                int i=seekbarPosition.getProgress()==10 ? 10 : seekbarPosition.getProgress()+1;
                seekbarPosition.setProgress(i);
                tvProcessPosition.setText(i*10 + "%");
                setPosition(i*10);
                break;
            case R.id.btn_add_auto:
                if (device instanceof LightCurtainMotorShutter) {
                    btnAddAuto.setBackgroundResource(R.drawable.motorroller_add_select);
                } else if (device instanceof LightCurtainMotorOpenClose) {
                    btnAddAuto.setBackgroundResource(R.drawable.motoroppenclose_add_select);
                } else if (device instanceof LightCurtainMotorRoller) {
                    btnAddAuto.setBackgroundResource(R.drawable.motorroller_add_select);
                }
                // Full travel uses the position bar's child count as the top step, and sends that
                // count times ten.
                int numAdd=seekbarPosition.getChildCount();
                seekbarPosition.setProgress(numAdd);
                tvProcessPosition.setText(numAdd*10 + "%");
                setPosition(numAdd*10);
                break;
            case R.id.rl_low:
                // Steps down by one, held at 0, so a press at 0 sends 0 again.
                int j=seekbarPosition.getProgress()==0 ? 0 : seekbarPosition.getProgress()-1;
                seekbarPosition.setProgress(j);
                tvProcessPosition.setText(j*10 + "%");
                setPosition(j*10);
                break;
            case R.id.btn_low_auto:
                if (device instanceof LightCurtainMotorShutter) {
                    btnLowAuto.setBackgroundResource(R.drawable.motorroller_low_select);
                } else if (device instanceof LightCurtainMotorOpenClose) {
                    btnLowAuto.setBackgroundResource(R.drawable.motoroppenclose_low_select);
                } else if (device instanceof LightCurtainMotorRoller) {
                    btnLowAuto.setBackgroundResource(R.drawable.motorroller_low_select);
                }
                // The label is built from numLow without multiplying by ten; with 0 it still reads
                // "0%".
                int numLow=0;
                seekbarPosition.setProgress(numLow);
                tvProcessPosition.setText(numLow + "%");
                setPosition(numLow*10);
                break;
            case R.id.rl_angel_add:
                // The angle is held at step 6, which is 180°.
                int a=seekbarAngel.getProgress()==6 ? 6 : seekbarAngel.getProgress()+1;
                seekbarAngel.setProgress(a);
                tvProcessAngel.setText(a*30 + "°");
                setAngel(a*30);
                break;
            case R.id.rl_angel_low:
                int b=seekbarAngel.getProgress()==0 ? 0 : seekbarAngel.getProgress()-1;
                seekbarAngel.setProgress(b);
                tvProcessAngel.setText(b*30 + "°");
                setAngel(b*30);
                break;
        }
    }

    /**
     * Sends a stop to the current device. Success needs no screen change because the new state
     * arrives by the "NOTIFY" broadcast; failure shows the dialog for that command code.
     */
    public void suspend() {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callBack) throws Exception {
                publicManager.sendCurtainStop(device, callBack);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmd, String res, List<?> value) {
            }
            @Override
            public void fail(int cmd, String res, List<?> value) {
                cmdFailDialog(cmd);
            }
        });
    }

    /**
     * Sends a target percent 0..100 in steps of ten. The UI has already moved the bar, and the
     * picture updates only when the broadcast reports back.
     */
    public void setPosition(final int percent) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callBack) throws Exception {
                publicManager.sendCurtainRunPercent(device, percent, callBack);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmd, String res, List<?> value) {
            }

            @Override
            public void fail(int cmd, String res, List<?> value) {
                cmdFailDialog(cmd);
            }
        });
    }

    /**
     * The value sent is degrees (step times 30), despite the parameter's name. The cast means this
     * must only run for a shutter device, which is why only the shutter shows the angle row.
     */
    public void setAngel(final int percent) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callBack) throws Exception {
                publicManager.sendChangeShutterAngle((LightCurtainMotorShutter) device,percent, callBack);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmd, String res, List<?> value) {
            }

            @Override
            public void fail(int cmd, String res, List<?> value) {
                cmdFailDialog(cmd);
            }
        });
    }

    /**
     * Draws both full-travel buttons unselected, using the drawable set for the current device
     * kind; an unknown kind leaves them unchanged.
     */
    private void viewPositionState(){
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
    private void viewChangeAngel(int angel) {
        // Maps an angle step to its picture. Step 6 (180°) reuses the 0° picture, and values
        // outside 0..6 leave the picture unchanged.
        if (angel == 0) {
            mivmotorrollershutter.setBackgroundResource(R.drawable.motor_shutter_0);
        } else if (angel == 1) {
            mivmotorrollershutter.setBackgroundResource(R.drawable.motor_shutter_30);
        } else if (angel == 2) {
            mivmotorrollershutter.setBackgroundResource(R.drawable.motor_shutter_60);
        } else if (angel == 3) {
            mivmotorrollershutter.setBackgroundResource(R.drawable.motor_shutter_90);
        } else if (angel == 4) {
            mivmotorrollershutter.setBackgroundResource(R.drawable.motor_shutter_120);
        } else if (angel == 5) {
            mivmotorrollershutter.setBackgroundResource(R.drawable.motor_shutter_150);
        }else if(angel==6){
            mivmotorrollershutter.setBackgroundResource(R.drawable.motor_shutter_0);
        }
    }

    /**
     * Moves the curtain image by changing margins in proportion to the closed part, 10 minus the
     * step. Integer arithmetic truncates, and at step 10 the offset is 0.
     */
    private void viewChangePosition(int idpercent) {
        if (device instanceof LightCurtainMotorShutter) {

            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mivmotorrollershutter.getLayoutParams();
            // Example: rl height 300 and step 7 give a = 2*300*3/10 = 180.
            int a=2*rl.getMeasuredHeight()*(10-idpercent)/10;
            LogUtils.d("Tam","=============百叶窗进度"+idpercent+"======a"+a+"====rl.getMeasuredHeight():"+rl.getMeasuredHeight());
            // The shutter moves up by half the offset and shrinks from below by the same amount;
            // with a = 180 the margins are top -90 and bottom 90.
            relativeParams.setMargins(0,-a/2,0,a/2);
            mivmotorrollershutter.setLayoutParams(relativeParams);
        } else if (device instanceof LightCurtainMotorOpenClose) {

            // Example: width 400 and step 7 give 400/2 = 200, then 200*3/10 = 60, so each panel
            // slides 60 pixels outward past its edge.
            int a=rl.getMeasuredWidth()/2*(10-idpercent)/10;
            LogUtils.d("Tam","=============开合帘进度"+idpercent+"======a"+a+"====Height:"+rl.getMeasuredHeight()+"====weith:"+rl.getMeasuredWidth());

            RelativeLayout.LayoutParams relativeParamsLeft = (RelativeLayout.LayoutParams) mivmotoropenclosecontrolleft.getLayoutParams();
            // The left panel moves out through a negative left margin and the right panel through
            // a negative right margin, so both open from the middle.
            relativeParamsLeft.setMargins(-a,0, 0, 0);
            mivmotoropenclosecontrolleft.setLayoutParams(relativeParamsLeft);

            RelativeLayout.LayoutParams relativeParamsRight = (RelativeLayout.LayoutParams) mivmotoropenclosecontrolright.getLayoutParams();
            relativeParamsRight.setMargins(0, 0, -a, 0);
            mivmotoropenclosecontrolright.setLayoutParams(relativeParamsRight);
        } else if (device instanceof LightCurtainMotorRoller) {
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mivmotorrollercontrol.getLayoutParams();
            // The roller uses the full offset as a negative top margin; with the same 300 and step
            // 7, the margin is -180.
            int a=2*rl.getMeasuredHeight()*(10-idpercent)/10;
            LogUtils.d("Tam","=============卷帘进度"+idpercent+"======a"+a+"====rl.getMeasuredHeight():"+rl.getMeasuredHeight());
            relativeParams.setMargins(0, -a, 0, 0);
            mivmotorrollercontrol.setLayoutParams(relativeParams);
        }
    }

    private void ToastNoSet() {
        Toast.makeText(this, R.string.motor_noset_travel, Toast.LENGTH_SHORT).show();
    }

    /**
     * Rounds degrees up to 30° steps: 0 gives 0, 1..30 give 1, and so on up to 151..180, which
     * give 6. Negative values and values over 180 fall through to 0.
     */
    public static int umAngelChange(int angel) {
        int p = 0;
        if (angel == 0) {
            p = 0;
        } else if (angel > 0 && angel <=30) {
            p = 1;
        } else if (30 < angel && angel <= 60) {
            p = 2;
        } else if (60 < angel && angel <= 90) {
            p = 3;
        } else if (90 < angel && angel <= 120) {
            p = 4;
        } else if (120 < angel && angel <= 150) {
            p = 5;
        }else if(150<angel&&angel<=180){
            p=6;
        }
        return p;
    }

    /**
     * Rounds a percent up to steps of ten: 0 gives 0, 1..10 give 1, up to 91..100, which give 10.
     * Values outside 0..100 give 0.
     */
    public static int umPositionChange(int percent) {
        int p = 0;
        if (percent == 0) {
            p = 0;
        } else if (percent > 0 && percent <= 10) {
            p = 1;
        } else if (10 < percent && percent <= 20) {
            p = 2;
        } else if (20 < percent && percent <= 30) {
            p = 3;
        } else if (30 < percent && percent <= 40) {
            p = 4;
        } else if (40 < percent &&percent<=50) {
            p = 5;
        } else if (50 < percent &&percent<=60) {
            p = 6;
        } else if (60 < percent &&percent<=70) {
            p = 7;
        } else if (70 < percent && percent <= 80) {
            p = 8;
        } else if (80 < percent && percent <= 90) {
            p = 9;
        } else if (90 < percent && percent <= 100) {
            p = 10;
        }
        return p;
    }

    //广播接收器
    public class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A null action is dropped before the case-insensitive compare, which would otherwise
            // throw.
            if (action == null) return;
            if (intent.getAction().equalsIgnoreCase("NOTIFY")) {
                if(device == null) return;
                DeviceManager instance = DeviceManager.getInstance();
                // Finds the device with the same MAC in the BLE list and keeps that object as the
                // current device. If none matches, the old object stays and its values are
                // redrawn.
                List<BaseControlDevice> list = instance.getBleList(false);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getMac().equalsIgnoreCase(device.getMac())) {
                        device = (LightCurtainMotor) list.get(i);
                        break;
                    }
                }

                // Only a shutter carries an angle, so the angle picture, bar and label are
                // refreshed only for that kind. The other kinds refresh position alone.
                if(device instanceof LightCurtainMotorShutter) {
                    numPosition=device.getPercent();
                    numAngel=((LightCurtainMotorShutter)device).getAngel();
                    viewChangeAngel(umAngelChange(numAngel));
                    seekbarAngel.setProgress(umAngelChange(numAngel));
                    tvProcessAngel.setText(umAngelChange(numAngel)*30 + "°");
                }else if(device instanceof LightCurtainMotorOpenClose) {
                    numPosition=device.getPercent();
                }else if(device instanceof LightCurtainMotorRoller) {
                    numPosition=device.getPercent();
                }

                // Redraws the curtain picture, the position bar and its label from the same step,
                // so all three stay in line.
                viewChangePosition(umPositionChange(numPosition));
                seekbarPosition.setProgress(umPositionChange(numPosition));
                tvProcessPosition.setText(umPositionChange(numPosition)*10 + "%");
                LogUtils.d("Tam","==============广播电机变化，位置："+numPosition+"角度："+numAngel);
                // When the raw percent equals 0 or the position bar's child count, both
                // full-travel buttons are redrawn unselected.
                if(numPosition==0||numPosition==seekbarPosition.getChildCount()){
                    viewPositionState();
                }
            }
        }
    }
}
