/*
 * Shared base for curtain motors. It decodes the inherited state byte into direction, a
 * position-set flag and a motor type, reads the run percentage from notify byte 7, and keeps local
 * settings such as drag force, manual, drag-point and report modes, and scene participation. Drag
 * force is the single smart parameter (key 0x80): dealSeifBusiness loads it from the device's
 * detail JSON, dealSmartParam parses it from replies, and sendDragForce writes it. Movement
 * commands go straight out through FastPacketUtil, and the high nibble of the state picks the
 * fault image.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.questionfeedback.utils.JSONUtil;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.macro.MsgType;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.FastPacketUtil;
import com.ixvizo.sdk.util.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LightCurtainMotor extends Light {
    private int orientation;
    /**
     * Starts true, so a motor counts as position-set until a notify with bit 1 clear arrives.
     */
    private boolean setted = true;// 到位信息(1设置过，0未设置过)
    private int type;//电机类型
    private int percent;//0~100百分比
    private int mannualMode;//默认   0.开启手动模式  1.关闭手动模式
    private int dotMode;//默认  0.关闭拖点模式  1.开启拖点模式
    private int motorReportRule;//默认 0.变化上报   1.周期上报    2.不上报
    /**
     * Defaults to FORCE_MIDDLE until a detail JSON or a smart-parameter reply supplies another
     * value.
     */
    private int dragForce = 1;//0：低 1：中 2：高
    private boolean joinScene = true;
    /**
     * 0xff means the motor does not move to a set position; getIftttSettingPercent returns the
     * same value when the motor is left out of scenes.
     */
    private int noBodyRunPercent = 0xff;//255表示不跑到指定位置
    public static final int FORCE_LOW = 0;
    public static final int FORCE_MIDDLE = 1;
    public static final int FORCE_HIGH = 2;

    public static final int COMMAND_MANNUAL_MODE_ON = 0;//0.开启手动模式
    public static final int COMMAND_MANNUAL_MODE_OFF = 1; //1.关闭手动模式
    public static final int COMMAND_DOT_MODE_OFF = 0;//关闭拖点模式
    public static final int COMMAND_DOT_MODE_ON = 1;//1.开启拖点模式
    public static final int COMMAND_REPORT_CHANGE = 0;//.变化上报
    public static final int COMMAND_REPORT_ALWAYS = 1;//.周期上报
    public static final int COMMAND_REPORT_NO = 2; // 2.不上报
    public static final int COMMAND_ORIENTATION_FOWARD = 0;
    public static final int COMMAND_ORIENTATION_BACKWARD = 1;

    public static final int STATE_ORIENTATION_SET_OK = 1;
    public static final int STATE_MOTOR_NORMAL = 0x00;
    public static final int STATE_MOTOR_FAULT = 0x10;
    public static final int STATE_END_OF_LIFE = 0x20;
    public static final int STATE_MOTOR_STUCK = 0x50;//电机堵转
    protected static final int POS_NOTIFY_PERCENT = 7;
    protected static final int POS_NOTIFY_ANGEL = 8;

    public LightCurtainMotor() {
        SUPPORT_SMART_PARAM_KEYS = new byte[]{(byte) 0x80};
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean isSetted() {
        return setted;
    }

    public void setSetted(boolean setted) {
        this.setted = setted;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getMannualMode() {

        return mannualMode;
    }

    public void setMannualMode(int mannualMode) {
        this.mannualMode = mannualMode;
    }

    public int getDotMode() {
        return dotMode;
    }

    public void setDotMode(int dotMode) {
        this.dotMode = dotMode;
    }

    public int getMotorReportRule() {
        return motorReportRule;
    }

    public void setMotorReportRule(int motorReportRule) {
        this.motorReportRule = motorReportRule;
    }

    public int getDragForce() {
        return dragForce;
    }

    public void setDragForce(int dragForce) {
        this.dragForce = dragForce;
    }

    public boolean isJoinScene() {
        return joinScene;
    }

    public void setJoinScene(boolean joinScene) {
        this.joinScene = joinScene;
    }

    public int getNoBodyRunPercent() {
        return noBodyRunPercent;
    }

    public void setNoBodyRunPercent(int noBodyRunPercent) {
        this.noBodyRunPercent = noBodyRunPercent;
    }

    public boolean isJoinNobodyScene() {
        return joinNobodyScene;
    }

    public void setJoinNobodyScene(boolean joinNobodyScene) {
        this.joinNobodyScene = joinNobodyScene;
    }

    /**
     * Defaults to false, unlike joinScene, which defaults to true.
     */
    private boolean joinNobodyScene = false;
    @Override
    public void dealSeifBusiness() {
        super.dealSeifBusiness();
        // Only an integer under dragForce in the detail JSON changes the field; a missing JSON, a
        // failed parse or a non-integer value leave the current value in place.
        String detailJson = getDetailJson();
        if (detailJson != null) {
            JSONObject object = JSONUtil.parse(detailJson);
            if (object != null) {
                if (object.has("dragForce")) {
                    try {
                        dragForce = object.getInt("dragForce");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.ct_box);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.ct_box);
    }

    @Override
    public void processNotify(byte[] data) {
        super.processNotify(data);
        // The state byte was set by super.processNotify. For example, 0x06 gives orientation 0,
        // setted true from bit 1, and type 0x04, because type keeps bits 2-3 unshifted (0, 4, 8 or
        // 12).
        orientation = (state & 0x01);
        setted = ((state >> 1) & 0x01) == STATE_ORIENTATION_SET_OK;
        type = (state & 0x0C);
        percent = ByteUtil.byteToShort(data[POS_NOTIFY_PERCENT]);

    }

    @Override
    public void setNotifyInfo(BaseControlDevice notifyinfo) {
        // Copies the decoded motor fields only when the source is a curtain motor; other device
        // types get just the base update.
        super.setNotifyInfo(notifyinfo);
        if (notifyinfo instanceof LightCurtainMotor) {
            // data[POS_NOTIFY_STATE][1正反转|到位信息|2电机类型|4故障状态]
            orientation = ((LightCurtainMotor) notifyinfo).getOrientation();
            setted = ((LightCurtainMotor) notifyinfo).isSetted();
            type = ((LightCurtainMotor) notifyinfo).getType();
            percent = ((LightCurtainMotor) notifyinfo).getPercent();
        }
    }


    public void sendRunPersent(int persent, IMsgCallBack msgCallBack) {
        LogUtils.d("Jas", "开始电机位置设置" + persent);
        byte[] body = new byte[1];
        // The percentage is sent as a single byte, with a 3000 ms timeout.
        byte[] temp = ByteUtil.short8ToByte((short) persent);
        System.arraycopy(temp, 0, body, 0, body.length);
        FastPacketUtil.FastData(this, MsgType.MOTOR_RUN_PERCENT_REQ, body, 3000, null);
    }

    public void sendMotorStop(IMsgCallBack msgCallBack) {
        LogUtils.d("Jas", "开始电机暂停");
        FastPacketUtil.FastData(this, MsgType.MOTOR_STOP_REQ, null, 3000, null);
    }

    public void sendDragForce(final int force, final IMsgCallBack callBack) {
        LogUtils.d("Jas", "开始阻力设定，使用智能设备参数接口: " + force);
        int[] smartKey = new int[]{(byte) 0x80};
        int[] value = new int[]{force};
        int[] size = {1};
        byte[][] smartValue = new byte[1][1];
        smartValue[0] = ByteUtil.short8ToByte((short) value[0]);
        // The cached dragForce and the device list entry are updated only after the device
        // confirms, and then the caller's callback runs; callBack must be non-null on both paths.
        setAllSmartParam(smartKey, smartValue, size, true, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String message, List<?> list) {
                dragForce = force;
                DeviceManager.getInstance().updateBleListItem(LightCurtainMotor.this);
                callBack.onSuccess(code, message, list);
            }

            @Override
            public void onFail(int code, String message, List<?> list) {
                callBack.onFail(code, message, list);
            }
        });
    }

    //设备参数逻辑
    @Override
    public void dealSmartParam(byte[] body) {
        // With the one-key array set in the constructor, the loop makes a single pass and returns
        // after reading the first record; the slicing below runs only if the key array has more
        // entries.
        for (int i = 0; i < SUPPORT_SMART_PARAM_KEYS.length; i++) {
            LogUtils.d("Jas", "body = " + ByteUtil.byteToHexStringNoBlank(body));
            int length = 0;
            switch (body[0]) {
                case (byte) 0x80:
                    // The raw byte is stored as is, so 0, 1 or 2 map directly to FORCE_LOW,
                    // FORCE_MIDDLE or FORCE_HIGH.
                    dragForce = body[1];
                    length = 1;
                    LogUtils.d("Jas", "dragForce = " + dragForce);
                    break;
            }

            if (i == SUPPORT_SMART_PARAM_KEYS.length - 1) {
                return;
            }
            byte[] newBody = new byte[body.length - 1 - length - 4];
            System.arraycopy(body, 5 + length, newBody, 0, body.length - 1 - length - 4);
            body = newBody;
            LogUtils.d("Jas", "after body:" + ByteUtil.byteToHexStringNoBlank(body));
        }
    }

    public int getIftttSettingPercent() {
        // Motors outside scenes report 0xff, the same do-not-move value used by noBodyRunPercent.
        return isJoinScene() ? percent : 0xff;
    }

    @Override
    public int getErrorImage() {
        // Only the high nibble is compared, so a state of 0x52 still selects the stuck image; any
        // unmatched nibble, including STATE_MOTOR_NORMAL, returns -1.
        if ((getState() & 0xF0) == STATE_MOTOR_STUCK) {
            return R.drawable.motor_block;
        } else if ((getState() & 0xF0) == STATE_MOTOR_FAULT) {
            return R.drawable.fault_icon;
        } else if ((getState() & 0xF0) == STATE_END_OF_LIFE) {
            return R.drawable.relay_end_icon;
        }
        return -1;
    }
}
