/*
 * Drives a screen that controls either every light in the current room at once, or all devices of
 * one category and SKU there, which may be lights or curtain motors. The constructor registers
 * itself with the view and takes the starting switch, brightness, colour temperature, curtain
 * position and angle. getData must run next, because it loads the room, fills the device lists and
 * decides which seek bars appear. User actions then update the stored values and send commands
 * through the activity's sendCmd, either as one group command or device by device under a
 * cancellable progress dialog, and failures reach the view as error codes.
 */
package com.ixvizo.eu.presenter.imp;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CancelOnclickCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.contract.AllControlContract;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.util.SkuListUtil;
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

public class AllControlerPresenter implements AllControlContract.Presenter {
    /**
     * Set in getData by casting the view, so the view must be a BaseEuActivity; every command goes
     * through its sendCmd.
     */
    private BaseEuActivity mContext;
    private final AllControlContract.View mView;
    private short productClass;//品类识别码，-1 表示全部灯
    private short productSku;//型号识别码，-1 表示全部灯
    private List<BaseControlDevice> sameSkuDevices;//相同sku的设备
    private List<Light> lights = new ArrayList<Light>();//相同sku的设备中的灯
    private List<LightCurtainMotor> motors = new ArrayList<LightCurtainMotor>();//相同sku的设备中的电机
    /**
     * Curtain position percent as sent to the motors; getData shows it as a seek bar step from
     * umPositionChange, which expects 0 to 100.
     */
    private int position;
    /**
     * Shutter angle in degrees, shown as a step from umAngelChange, which expects 0 to 180.
     */
    private int angel;

    /**
     * Group number of the current room, read in getData and used only by the group on/off, dim and
     * CCT commands.
     */
    private int gpNo;
    /**
     * 0 means off; switchControl stores 1 or 0, and both seek bars are hidden while it is 0.
     */
    private int switch_state;
    /**
     * Device brightness level, 25 per seek bar step, with 3 or 25 as the lowest level (see
     * setBrCmd).
     */
    private int bright;
    private int defaultCct;
    /**
     * Whether the curtain motors join the scene; on motor screens it drives the on/off button
     * instead of switch_state.
     */
    private boolean joinstate = true;
    /**
     * True only when getData got class and SKU both -1; then commands go to the room group and the
     * device lists stay empty.
     */
    private boolean isAllControl;
    /**
     * Decided in getData for light screens; when true the brightness seek bar stays hidden.
     */
    private boolean isAllOnlySwitch;
    private boolean isSupportAdjustCct;
    private boolean ismotor = false;
    /**
     * On a 2A control box the lowest brightness level is 3 and shows as 1, instead of 25 shown as
     * 10.
     */
    private boolean isLightCtControlBox2A = false;

    /**
     * Registers with the view before storing the state; nothing is loaded until getData is called.
     */
    public AllControlerPresenter(AllControlContract.View mView, int switch_state, int bright, int defaultCct, short productClass, short productSku, int position, int angel, boolean ismotor, boolean isLightCtControlBox2A, boolean joinstate) {
        this.mView = mView;
        mView.setPresenter(this);
        this.switch_state = switch_state;
        this.bright = bright;
        this.defaultCct = defaultCct;
        this.productClass = productClass;
        this.productSku = productSku;
        this.position = position;
        this.angel = angel;
        this.ismotor = ismotor;
        this.isLightCtControlBox2A = isLightCtControlBox2A;
        this.joinstate = joinstate;
    }

    @Override
    public void getData() {
        mContext = (BaseEuActivity) mView;
        Room curArea = new PublicManager().GET_CURRENT_ROOM();
        gpNo = curArea.getGpNo();
        // Both codes -1 select all lights, so sameSkuDevices stays null and the name comes from a
        // string resource.
        if (productClass == -1 && productSku == -1) {
            isAllControl = true;
            mView.showLightName(mContext.getResources().getString(R.string.all_lights));
        } else {
            // Otherwise loads this class and SKU from the room; the first device's name stands for
            // all, and an empty list leaves the name unset.
            sameSkuDevices = curArea.REFRESH_DATA(false, productClass, productSku);
            if (sameSkuDevices.size() > 0) {
                mView.showLightName(sameSkuDevices.get(0).getDefaultName());
            }
            baseDeviceToLight();
        }
        // Motor screens show the join-scene flag; light screens show on for any non-zero
        // switch_state.
        mView.setOnOffBtnState(ismotor ? joinstate : (switch_state == 0 ? false : true));
        if (ismotor) {
            mView.showSeekBarPositionAndAngel(umPositionChange(position), umAngelChange(angel));
        } else {
            setIsAllOnlySwitchDevice();
            // The lowest dim level (3 on a 2A control box, 25 or 3 otherwise) is shown as seek bar step 0
            boolean brightstate = (isLightCtControlBox2A ? bright == 3 : (bright == 25 || bright == 3)) ? true : false;
            // bright/25 inverts setBrCmd: 100 gives step 4 and a shown value of 40, 50 gives step
            // 2 and 20.
            int brightrate = brightstate ? 0 : bright / 25;
            if (isLightCtControlBox2A) {
                mView.setBrightSeekBar(brightrate);
            } else {
                // Outside the 2A box the seek bar never sits below step 1, so level 25 shows as
                // step 1 with value 10; on the 2A box level 3 shows as step 0 with value 1.
                mView.setBrightSeekBar(brightrate == 0 ? 1 : brightrate);
            }
            mView.showBightValue(brightrate == 0 ? (isLightCtControlBox2A ? 1 : 10) : brightrate * 10);
            mView.showBrightSeekBar(isShowBrightSeekBar());

            // Both flags must be set before the visibility checks read them, here and later in
            // switchControl.
            isSupportAdjustCct = isSupportAdjustCct();
            mView.showCctSeekBar(isShowCctSeekBar());
            // A CCT of 0 is taken as unset and replaced with 2700 before display.
            defaultCct = defaultCct == 0 ? 2700 : defaultCct;
            mView.showCctValue(defaultCct);
            mView.setCctSeekBar(defaultCct);

        }
    }

    @Override
    public void switchControl(boolean checked) {
        // Motor screens only change the join-scene flag on each motor and toggle the seek bars; no
        // on/off command is sent.
        if (ismotor) {
            if (checked) {
                // Turning on with no brightness gives it the level 25.
                if (bright <= 0) {
                    bright = 25;
                }
            }
            mView.setOnOffBtnState(checked);
            switch_state = checked ? 1 : 0;
            joinstate = checked;
            mView.showSeekBar(checked);
            if (motors == null) {
                return;
            }
            for (LightCurtainMotor device : motors) {
                device.setJoinScene(checked);
            }
        } else {
            mView.setOnOffBtnState(checked);
            // switch_state must change before the visibility checks below read it; turning off
            // hides both seek bars.
            switch_state = checked ? 1 : 0;
            mView.showBrightSeekBar(isShowBrightSeekBar());
            mView.showCctSeekBar(isShowCctSeekBar());
            switchDevice(checked);
        }

    }

    /**
     * Stores the percent and, outside all-light mode, sends it to each motor in turn; in all-light
     * mode only the stored value changes.
     */
    @Override
    public void ActionSeekbarPosition(final int percent) {
        position = percent;
        if (!isAllControl) {
            mContext.sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback msgCallback) throws Exception {
                    new PublicManager().sendCurtainRunPercentOneByOne(motors, percent, msgCallback);
                }
            }, new AppCmdCallback.Callback() {
                @Override
                public void success(int code, String msg, List<?> infos) {
                }

                @Override
                public void fail(int code, String msg, List<?> infos) {
                    mView.showErrorDialog(code);
                }
            }, R.string.motor_position_tip, R.string.cancel, new CancelOnclickCallback() {
                @Override
                public void onClick() {
                    // Cancelling the progress dialog stops the remaining one-by-one sends.
                    new PublicManager().stopOneByOneSendCommand();
                }
            });
        }

    }

    @Override
    public void ActionSeekbarAngel(final int process) {
        angel = process;
        if (!isAllControl) {
            // Every motor must be a LightCurtainMotorShutter, otherwise the cast throws
            // ClassCastException before anything is sent.
            final List<LightCurtainMotorShutter> devices = new ArrayList<>();
            for (LightCurtainMotor light : motors) {
                LightCurtainMotorShutter device = (LightCurtainMotorShutter) light;
                devices.add(device);
            }
            mContext.sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback msgCallback) throws Exception {
                    new PublicManager().sendCurtainShuttleAngleOneByOne(devices, process, msgCallback);
                }
            }, new AppCmdCallback.Callback() {
                @Override
                public void success(int code, String msg, List<?> infos) {
                }

                @Override
                public void fail(int code, String msg, List<?> infos) {
                    mView.showErrorDialog(code);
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
     * Visible only while switched on and the devices support colour temperature.
     */
    private boolean isShowCctSeekBar() {
        return switch_state == 0 ? false : isSupportAdjustCct ? true : false;
    }

    /**
     * Visible while switched on unless the devices are switch-only.
     */
    private boolean isShowBrightSeekBar() {
        return switch_state == 0 ? false : isAllOnlySwitch ? false : true;
    }


    @Override
    public void brightControl(int rate) {
        setBrCmd(rate);
    }

    /**
     * Keeps the chosen CCT so getDefaultCct returns it, then sends it.
     */
    @Override
    public void cctControl(int progress) {
        defaultCct = progress;
        cctDevice(defaultCct);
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
     * Motors are checked first, other IMethod_Light devices are cast to Light, and anything else
     * is in neither list, though on/off still reaches it through sameSkuDevices.
     */
    private void baseDeviceToLight() {
        for (BaseControlDevice bd : sameSkuDevices) {
            if (bd instanceof LightCurtainMotor) {
                motors.add((LightCurtainMotor) bd);
            } else if (bd instanceof IMethod_Light) {
                lights.add((Light) bd);
            }
        }
    }

    /**
     * In all-light mode SkuListUtil decides; otherwise the first device speaks for its SKU, and an
     * empty list leaves the flag false.
     */
    private void setIsAllOnlySwitchDevice() {
        if (isAllControl) {
            isAllOnlySwitch = SkuListUtil.isAllOnlySwitchLight();
        } else {
            if (sameSkuDevices.size() > 0) {
                isAllOnlySwitch = DeviceUtils.isOnlySwich(sameSkuDevices.get(0));
            }
        }
    }

    private int brightRate(int brightRate) {
        return brightRate == 0 ? 10 : brightRate * 20;
    }

    /**
     * For one SKU, CCT is adjustable only if the first device is a Warm; an empty list gives
     * false.
     */
    private boolean isSupportAdjustCct() {
        boolean result = false;
        if (isAllControl) {
            result = SkuListUtil.isSupportAdjustCct();
        } else {
            result = sameSkuDevices.size() > 0 && sameSkuDevices.get(0) instanceof Warm;
        }
        return result;
    }


    /**
     * All-light mode sends one group command without a progress dialog; otherwise each device of
     * the SKU is switched in turn under a cancellable dialog.
     */
    private void switchDevice(boolean checked) {
        if (isAllControl) {
            sendGroupOnOrOff(checked);
        } else {
            sendSingleOnOrOff(checked);
        }
    }

    private void sendGroupOnOrOff(final boolean checked) {
        mContext.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback msgCallback) throws Exception {
                new PublicManager().SEND_GROUP_ON_OFF(gpNo, checked, msgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> infos) {

            }

            @Override
            public void fail(int code, String msg, List<?> infos) {
                mView.showErrorDialog(code);
            }
        });
    }

    private void sendSingleOnOrOff(final boolean checked) {
        mContext.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback msgCallback) throws Exception {
                new PublicManager().SEND_SINGLE_OPEN_CLOSE_ONE_BY_ONE(checked, sameSkuDevices, msgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> infos) {

            }

            @Override
            public void fail(int code, String msg, List<?> infos) {
                mView.showErrorDialog(code);
            }
        }, R.string.set_on_off_dialog, R.string.cancel, new CancelOnclickCallback() {
            @Override
            public void onClick() {
                new PublicManager().stopOneByOneSendCommand();
            }
        });
    }

    /**
     * Same routing as switchDevice, but one-by-one dimming goes only to the lights list.
     */
    private void dimDevice(final int temp) {
        if (isAllControl) {
            sendGroupDim(temp);
        } else {
            sendSignalDim(temp);
        }
    }

    /**
     * Same routing as dimDevice; one-by-one CCT also goes only to the lights list.
     */
    private void cctDevice(final int temp) {
        LogUtils.d("ctl", "cct:" + temp);

        if (isAllControl) {
            sendGroupCct(temp);
        } else {
            sendSignalCct(temp);
        }
    }

    private void sendGroupDim(final int temp) {
        mContext.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback msgCallback) throws Exception {
                new PublicManager().SEND_GROUP_DIM(gpNo, temp, msgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> infos) {
            }

            @Override
            public void fail(int code, String msg, List<?> infos) {
                mView.showErrorDialog(code);
            }
        });
    }

    private void sendSignalDim(final int temp) {
        mContext.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback msgCallback) throws Exception {
                new PublicManager().SEND_SINGLE_DIM_ONE_BY_ONE(temp, lights, msgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> infos) {

            }

            @Override
            public void fail(int code, String msg, List<?> infos) {
                mView.showErrorDialog(code);
            }
        }, R.string.set_bright_dialog, R.string.cancel, new CancelOnclickCallback() {
            @Override
            public void onClick() {

                new PublicManager().stopOneByOneSendCommand();
            }
        });
    }

    private void sendGroupCct(final int temp) {
        mContext.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback msgCallback) throws Exception {
                new PublicManager().SEND_GROUP_CCT(gpNo, temp, msgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> infos) {
            }

            @Override
            public void fail(int code, String msg, List<?> infos) {
                mView.showErrorDialog(code);
            }
        });
    }

    private void sendSignalCct(final int temp) {
        mContext.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback msgCallback) throws Exception {
                new PublicManager().SEND_SINGLE_CCT_ONE_BY_ONE(temp, lights, msgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> infos) {

            }

            @Override
            public void fail(int code, String msg, List<?> infos) {
                mView.showErrorDialog(code);
            }
        }, R.string.set_cct_dialog, R.string.cancel, new CancelOnclickCallback() {
            @Override
            public void onClick() {
                new PublicManager().stopOneByOneSendCommand();
            }
        });
    }

    private void setBrCmd(int rate) {
        // Step 0 maps to the lowest level, 3 on a 2A box or 25 otherwise; any other step n gives
        // 25 times n, so step 4 sends 100 and shows 40.
        int temp = (rate == 0) ? (isLightCtControlBox2A ? 3 : 25) : rate * 25;
        int brightrate = (rate == 0 ? (isLightCtControlBox2A ? 1 : 10) : rate * 10);
        mView.showBightValue(brightrate);
        // bright is updated before the command is sent and is not restored by the fail callback.
        bright = temp;
        dimDevice(bright);
    }

    /**
     * Rounds a 0 to 100 percent up to the next ten as a step of 0 to 10: 1 to 10 give 1, 35 gives
     * 4, 100 gives 10; negatives and values over 100 give 0.
     */
    public static int umPositionChange(int numPosition) {
        return numPosition == 0 ? 0 : ((numPosition > 0) && (numPosition <= 10)) ? 1 : ((10 < numPosition) && (numPosition <= 20)) ? 2 :
                ((20 < numPosition) && (numPosition <= 30)) ? 3 : ((30 < numPosition) && (numPosition <= 40)) ? 4 :
                        ((40 < numPosition) && (numPosition <= 50)) ? 5 : ((50 < numPosition) && (numPosition <= 60)) ? 6 :
                                ((60 < numPosition) && (numPosition <= 70)) ? 7 : ((70 < numPosition) && (numPosition <= 80)) ? 8 :
                                        ((80 < numPosition) && (numPosition <= 90)) ? 9 : ((90 < numPosition) && (numPosition <= 100)) ? 10 : 0;
    }

    /**
     * Rounds an angle of 0 to 180 degrees up to the next 30 as a step of 0 to 6: 1 to 30 give 1,
     * 100 gives 4, 180 gives 6; negatives and values over 180 give 0.
     */
    public static int umAngelChange(int numAngel) {
        return numAngel == 0 ? 0 : ((numAngel > 0) && (numAngel <= 30)) ? 1 : ((30 < numAngel) && (numAngel <= 60)) ? 2 :
                ((60 < numAngel) && (numAngel <= 90)) ? 3 : ((90 < numAngel) && (numAngel <= 120)) ? 4 :
                        ((120 < numAngel) && (numAngel <= 150)) ? 5 : ((150 < numAngel) && (numAngel <= 180)) ? 6 : 0;
    }
}
