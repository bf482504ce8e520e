/*
 * Drives a control screen in the current room: on/off, brightness and colour temperature for
 * lights, or on/off, position and shutter angle for curtain motors. getData must run first; it
 * casts the view to the activity, reads the room's group number and, unless class and SKU are both
 * -1, loads that class and SKU's devices and splits them into lights and motors. User actions
 * update the stored state, then send commands through the activity's sendCmd, either as one
 * command to the room's group or one by one to the loaded devices with a cancellable progress
 * dialog. Every failure callback shows an error dialog; success callbacks do nothing.
 */
package com.ixvizo.eu.privateSystem.presenter.imp;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CancelOnclickCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.contract.AllControlContract;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.eu.privateSystem.util.SkuListUtil;
import com.ixvizo.sdk.bleinterface.IMethod_Light;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightCurtainMotorShutter;
import com.ixvizo.sdk.device.Warm;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the values passed in by the screen and updates them as the user acts, so the getters
 * return the latest switch, brightness, CCT, position, angle and join state.
 */
public class AllControlerPresenter implements AllControlContract.Presenter {

    private final AllControlContract.View mView;
    /**
     * Assigned only in getData by casting the view, so the view must be a BaseEuActivity and
     * getData must run before any command is sent.
     */
    private BaseEuActivity mContext;
    private int position;
    /**
     * Raw shutter angle; getData shows it binned to 0–6 by umAngelChange.
     */
    private int angel;
    private List<Light> lights = new ArrayList<>();
    private List<LightCurtainMotor> motors = new ArrayList<>();
    /**
     * Room group number, read in getData and used only by the group commands.
     */
    private int gpNo;
    /**
     * True when the controlled lights can only switch on and off; this keeps the brightness bar
     * hidden.
     */
    private boolean isAllOnlySwitch;
    /**
     * Device brightness value, not the seek-bar level: setBrCmd stores level × 25, or 3 or 25 at
     * level 0.
     */
    private int bright;
    /**
     * Selects the curtain-motor branch in getData and switchControl.
     */
    private boolean ismotor=false;
    private int switch_state;
    private int defaultCct;
    private boolean isSupportAdjustCct;
    /**
     * Lowers the level-0 device value from 25 to 3 and the level-0 percent shown from 10 to 1, and
     * lets the bright bar rest at 0.
     */
    private boolean isLightCtControlBox2A=false;
    /**
     * True when class and SKU are both -1; on/off, dim and CCT then go to the whole group, and
     * position and angle changes are only stored, not sent.
     */
    private boolean isAllControl;
    private short productClass;
    private short productSku;
    /**
     * Assigned only outside all-control mode, so it stays null there; the helpers that read it
     * check isAllControl first.
     */
    private List<BaseControlDevice> sameSkuDevices;
    /**
     * Whether the motors join the scene; in motor mode it, not switch_state, drives the on/off
     * button.
     */
    private boolean joinstate=true;

    public AllControlerPresenter(AllControlContract.View mView,int switch_state,int bright,int defaultCct,short productClass, short productSku,int position, int angel,boolean ismotor,boolean isLightCtControlBox2A,boolean joinstate)
    {
        this.mView=mView;
        // The view gets this presenter before the fields below are set, so anything it calls back
        // from setPresenter sees default values.
        mView.setPresenter(this);
        this.switch_state=switch_state;
        this.bright=bright;
        this.defaultCct=defaultCct;
        this.productClass=productClass;
        this.productSku=productSku;
        this.position=position;
        this.angel=angel;
        this.ismotor=ismotor;
        this.isLightCtControlBox2A=isLightCtControlBox2A;
        this.joinstate=joinstate;
    }

    @Override
    public void getData() {
        this.mContext= (BaseEuActivity) mView;
        Room room = (new PublicManager()).GET_CURRENT_ROOM();
        this.gpNo = room.getGpNo();
        if(productClass==-1&&productSku==-1) {
            this.isAllControl = true;
            mView.showLightName(mContext.getResources().getString(R.string.all_lights));
        }else
        {
            // If no device matches, no name is shown and lights and motors stay empty, so later
            // one-by-one commands get empty lists.
            sameSkuDevices = room.REFRESH_DATA(false,productClass,productSku);
            if (sameSkuDevices.size()>0) {
                mView.showLightName(sameSkuDevices.get(0).getDefaultName());
                baseDeviceToLight();
            }
        }
        if(ismotor)
        {
            // Sliders show binned values, e.g. position 35 as 4 and angle 45 as 2.
            mView.setOnOffBtnState(joinstate);
            mView.showSeekBarPositionAndAngel(umPositionChange(position),umAngelChange(angel));
        }
        else {
            mView.setOnOffBtnState(switch_state != 0);
            // Must run before showBrightSeekBar, which reads the flag this sets.
            setIsAllOnlySwitchDevice();
            // the lowest device brightness value (3 on the 2A box, 25 or 3 elsewhere) maps to level 0
            boolean isLowest = isLightCtControlBox2A ? bright == 3 : (bright == 25 || bright == 3);
            // Worked case: bright 150 gives level 6 and 60%; bright 25 off the 2A box gives level
            // 0 and 10%. Integer division also sends any other value below 25, e.g. 10, to level
            // 0.
            int breightLevel = isLowest ? 0 : bright / 25;
            int brightPercent = breightLevel == 0 ? (isLightCtControlBox2A ? 1 : 10) : breightLevel * 10;
            // Off the 2A box the bar never shows below 1 even at level 0, while the percent still
            // reads 10.
            if (isLightCtControlBox2A)
                mView.setBrightSeekBar(breightLevel);
            else
                mView.setBrightSeekBar(breightLevel == 0 ? 1 : breightLevel);
            mView.showBightValue(brightPercent);
            mView.showBrightSeekBar(isShowBrightSeekBar());
            // Stored before isShowCctSeekBar, which reads this field rather than calling the
            // method.
            isSupportAdjustCct = isSupportAdjustCct();
            mView.showCctSeekBar(isShowCctSeekBar());
            // A zero CCT becomes 2700 and is kept, so getDefaultCct returns 2700 afterwards.
            defaultCct = defaultCct == 0 ? 2700 : defaultCct;
            mView.showCctValue(defaultCct);
            mView.setCctSeekBar(defaultCct);
        }
    }

    /**
     * In motor mode no command is sent: the join-scene flag is only set on each motor object. In
     * light mode the state is stored before the show calls, because both visibility checks read
     * switch_state.
     */
    @Override
    public void switchControl(boolean switch_state1) {
        if(ismotor)
        {

            // Turning on with no stored brightness sets 25, the lowest non-2A device value, so
            // getBright returns a usable value.
            if(switch_state1&&bright<=0)
                bright=25;
            mView.setOnOffBtnState(switch_state1);
            switch_state = switch_state1?1:0;
            joinstate = switch_state1;
            mView.showSeekBar(switch_state1);
            if(motors!=null)
            {
                for(LightCurtainMotor device:motors)
                {
                    device.setJoinScene(switch_state1);
                }
            }
        }else
        {
            mView.setOnOffBtnState(switch_state1);
            switch_state=switch_state1?1:0;
            mView.showBrightSeekBar(isShowBrightSeekBar());
            mView.showCctSeekBar(isShowCctSeekBar());
            switchDevice(switch_state1);
        }

    }

    /**
     * Sends the percent to each motor in turn; cancelling the dialog stops the sends not yet made.
     */
    @Override
    public void ActionSeekbarPosition(int percent) {
        position = percent;
        if(!isAllControl)
        {
            final int finalPercent = percent;
            mContext.sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback callback) throws Exception {
                    new PublicManager().sendCurtainRunPercentOneByOne( motors, finalPercent, callback);
                }
            }, new AppCmdCallback.Callback() {
                @Override
                public void fail(int code, String msg, List<?> onlineDevices) {
                    mView.showErrorDialog(code);
                }

                @Override
                public void success(int code, String msg, List<?> onlineDevices) {

                }
            }, R.string.motor_position_tip, R.string.cancel, new CancelOnclickCallback() {
                @Override
                public void onClick() {
                    new PublicManager().stopOneByOneSendCommand();
                }
            });
        }
    }

    /**
     * Each motor must be a LightCurtainMotorShutter, or the cast below throws ClassCastException
     * before anything is sent.
     */
    @Override
    public void ActionSeekbarAngel(int process) {
        angel = process;
        if(!isAllControl)
        {
            final  List devices  = new ArrayList<>();
            for(LightCurtainMotor  lightCurtainMotor :motors)
            {
                devices.add((LightCurtainMotorShutter)lightCurtainMotor);
            }
            mContext.sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback callback) throws Exception {
                    // The process parameter is effectively final, so the anonymous class can
                    // capture it directly.
                    new PublicManager().sendCurtainShuttleAngleOneByOne( devices ,process, callback);
                }
            }, new AppCmdCallback.Callback() {
                @Override
                public void fail(int code, String msg, List<?> onlineDevices) {
                    mView.showErrorDialog(code);
                }

                @Override
                public void success(int code, String msg, List<?> onlineDevices) {

                }
            }, R.string.motor_angle_tip, R.string.cancel, new CancelOnclickCallback() {
                @Override
                public void onClick() {
                    new PublicManager().stopOneByOneSendCommand();
                }
            });
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public int getAngel() {
        return angel;
    }

    /**
     * Both bars are hidden whenever the switch is off, so switching off hides them and switching
     * on shows only those the devices support.
     */
    private boolean isShowCctSeekBar() {
        return isSupportAdjustCct && switch_state!=0;
    }

    private boolean isShowBrightSeekBar() {
        return !isAllOnlySwitch&&switch_state!=0;
    }

    /**
     * Takes the seek-bar level, not a device value; setBrCmd converts it.
     */
    @Override
    public void brightControl(int breightLevel) {
        setBrCmd(breightLevel);
    }

    @Override
    public void cctControl(int defaultCct1) {
        // Kept before sending, so getDefaultCct returns the requested value even if the send
        // fails.
        defaultCct=defaultCct1;
        cctDevice(defaultCct1);
    }

    @Override
    public int getSwitch_state() {
        return switch_state;
    }

    @Override
    public int getBright() {
        return bright;
    }

    @Override
    public int getDefaultCct() {
        return defaultCct;
    }

    @Override
    public boolean getJoin_state() {
        return joinstate;
    }


    /**
     * Motors are tested first, so a device that is both a motor and an IMethod_Light goes to
     * motors only. Other IMethod_Light devices are cast to Light, and all remaining devices are
     * left out.
     */
    private void baseDeviceToLight() {
        for ( BaseControlDevice lightIndex:sameSkuDevices) {
            if(lightIndex instanceof LightCurtainMotor)
            {
                motors.add((LightCurtainMotor) lightIndex);
            }else if(  lightIndex instanceof IMethod_Light)
            {
                lights.add((Light) lightIndex);
            }
        }
    }

    /**
     * Outside all-control mode only the first device decides; with no devices the flag keeps its
     * default false.
     */
    private void setIsAllOnlySwitchDevice() {
        if (isAllControl) {
            isAllOnlySwitch = SkuListUtil.isAllOnlySwitchLight();
        } else {
            if (sameSkuDevices.size() > 0) {
                isAllOnlySwitch =DeviceUtils.isOnlySwich(sameSkuDevices.get(0));
            }
        }

    }

    /**
     * Outside all-control mode the first device decides: CCT is adjustable only if it is a Warm.
     */
    private boolean isSupportAdjustCct() {
        if (isAllControl) {
            return SkuListUtil.isSupportAdjustCct();
        } else {
            if (sameSkuDevices.size() > 0)
                return sameSkuDevices.get(0) instanceof Warm;

        }
        return false;

    }



    private void switchDevice(boolean isOne) {
        if (isAllControl) {
            sendGroupOnOrOff(isOne);
        } else {
            sendSingleOnOrOff(isOne);

        }
    }

    /**
     * Group sends use the sendCmd overload without a progress dialog or cancel button.
     */
    private void sendGroupOnOrOff(final boolean isOne) {
        mContext.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GROUP_ON_OFF(gpNo, isOne, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void fail(int code, String msg, List<?> onlineDevices) {
                mView.showErrorDialog(code);

            }

            @Override
            public void success(int code, String msg, List<?> onlineDevices) {
            }
        });
    }

    private void sendSingleOnOrOff(final boolean isOne) {
        mContext.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                // Sends to sameSkuDevices, which includes any motors, while dim and CCT use only
                // the lights list.
                new PublicManager().SEND_SINGLE_OPEN_CLOSE_ONE_BY_ONE(isOne, sameSkuDevices, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void fail(int code, String msg, List<?> onlineDevices) {
                mView.showErrorDialog(code);
            }

            @Override
            public void success(int code, String msg, List<?> onlineDevices) {
            }
        }, R.string.set_on_off_dialog, R.string.cancel, new CancelOnclickCallback() {
            @Override
            public void onClick() {
                (new PublicManager()).stopOneByOneSendCommand();
            }
        });
    }

    private void dimDevice(int bright) {
        if (isAllControl) {
            sendGroupDim(bright);
        } else {
            sendSignalDim(bright);
        }
    }

    /**
     * The bright parameter carries the CCT value from cctControl.
     */
    private void cctDevice(int bright) {
        LogUtils.d("jas", "cct:" + bright);
        if (isAllControl) {
            sendGroupCct(bright);
        } else {
            sendSignalCct(bright);
        }
    }

    private void sendGroupDim(final int bright) {
        mContext.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                (new PublicManager()).SEND_GROUP_DIM(gpNo, bright, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void fail(int code, String msg, List<?> onlineDevices) {
                mView.showErrorDialog(code);
            }

            @Override
            public void success(int code, String msg, List<?> onlineDevices) {
            }
        });
    }

    private void sendSignalDim(final int bright) {
        mContext.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                PublicManager lightManager = new PublicManager();
                // The raw List cast lets the Light list pass where another element type is
                // declared.
                lightManager.SEND_SINGLE_DIM_ONE_BY_ONE(bright, (List) lights, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void fail(int code, String msg, List<?> onlineDevices) {
                mView.showErrorDialog(code);
            }

            @Override
            public void success(int code, String msg, List<?> onlineDevices) {
            }
        }, R.string.set_bright_dialog, R.string.cancel, new CancelOnclickCallback() {
            @Override
            public void onClick() {
                new PublicManager().stopOneByOneSendCommand();
            }
        });
    }

    private void sendGroupCct(final int bright) {
        mContext.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                (new PublicManager()).SEND_GROUP_CCT(gpNo, bright, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void fail(int code, String msg, List<?> onlineDevices) {
                mView.showErrorDialog(code);

            }

            @Override
            public void success(int code, String msg, List<?> onlineDevices) {

            }
        });
    }

    private void sendSignalCct(final int bright) {
        mContext.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                (new PublicManager()).SEND_SINGLE_CCT_ONE_BY_ONE(bright, lights, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void fail(int code, String msg, List<?> onlineDevices) {
                mView.showErrorDialog(code);
            }

            @Override
            public void success(int code, String msg, List<?> onlineDevices) {

            }
        }, R.string.set_cct_dialog, R.string.cancel, new CancelOnclickCallback() {
            @Override
            public void onClick() {
                new PublicManager().stopOneByOneSendCommand();
            }
        });
    }

    /**
     * Worked case: level 4 gives device value 100 and 40%, and 100 / 25 maps back to level 4 in
     * getData. Level 0 gives 3 and 1% on the 2A box, otherwise 25 and 10%. The value is stored
     * before sending, so getBright returns it even if the send fails.
     */
    private void setBrCmd(int finalBreightLevel) {
        int toDevlv;
        if (finalBreightLevel == 0)
            toDevlv = isLightCtControlBox2A ? 3 : 25;
        else
            toDevlv = finalBreightLevel * 25;
        int brightPercent = finalBreightLevel == 0 ? (isLightCtControlBox2A ? 1 : 10) : finalBreightLevel * 10;
        mView.showBightValue(brightPercent);
        bright = toDevlv;
        dimDevice(toDevlv);

    }

    private int brightRate(int breightLevel) {
        return breightLevel == 0 ? 10 : breightLevel * 20;
    }


    /**
     * Bins degrees into 30-degree steps: 0 → 0, 1–30 → 1, up to 151–180 → 6; e.g. 45 → 2. Negative
     * values and values above 180 also give 0.
     */
    public static int umAngelChange(int angel){
        int angelChange=0;
        if (angel==0) {
            angelChange=0;
        }else if(0<angel&&angel<=30){
            angelChange=1;
        }else if(30<angel&&angel<=60){
            angelChange=2;
        }else if(60<angel&&angel<=90){
            angelChange=3;
        }else if(90<angel&&angel<=120){
            angelChange=4;
        }else if(120<angel&&angel<=150){
            angelChange=5;
        }else if(150<angel&&angel<=180){
            angelChange=6;
        }
        return angelChange;
    }


    /**
     * Bins a 0–100 percent into ten-point steps: 0 → 0, 1–10 → 1, up to 91–100 → 10; e.g. 35 → 4.
     * Values outside 0–100 give 0.
     */
    public static int umPositionChange(int position){
        int positionChange=0;
        if (position==0) {
            positionChange=0;
        }else if(0<position&&position<=10){
            positionChange=1;
        }else if(10<position&&position<=20){
            positionChange=2;
        }else if(20<position&&position<=30){
            positionChange=3;
        }else if(30<position&&position<=40){
            positionChange=4;
        }else if(40<position&&position<=50){
            positionChange=5;
        }else if(50<position&&position<=60){
            positionChange=6;
        }else if(60<position&&position<=70){
            positionChange=7;
        }else if(70<position&&position<=80){
            positionChange=8;
        }else if(80<position&&position<=90){
            positionChange=9;
        }else if(90<position&&position<=100){
            positionChange=10;
        }
        return positionChange;
    }
}
