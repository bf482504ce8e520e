/*
 * Shutter motor variant that adds a slat angle to the shared curtain-motor state. The angle is
 * read from notify byte 8, copied between instances in setNotifyInfo, and sent with
 * sendShutterAngle. A separate no-body angle uses 65535 as its do-not-move value, matching what
 * getIftttSettingAngel returns for motors outside scenes.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.macro.MsgType;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.FastPacketUtil;
import com.ixvizo.sdk.util.LogUtils;

/**
 * 百叶窗电机，多存储百叶角度
 */
public class LightCurtainMotorShutter extends LightCurtainMotor {
    private static final int POS_NOTIFY_ANGEL = 8;

    public int getAngel() {
        return angel;
    }

    public void setAngel(int angel) {
        this.angel = angel;
    }

    private int angel;
    /**
     * 65535 marks that the slats are not moved to a set angle.
     */
    private int noBodyShutterAngle = 65535;//65535表示不跑到指定位置
    public int getNoBodyShutterAngle() {
        return noBodyShutterAngle;
    }

    public void setNoBodyShutterAngle(int noBodyShutterAngle) {
        this.noBodyShutterAngle = noBodyShutterAngle;
    }

    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.curtain_shutter);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.curtain_shutter);
    }

    @Override
    public int getImage(boolean isDecorative) {
        if (isDecorative) {
            return isOnline() ? R.drawable.motor_shutter_online : R.drawable.motor_shutter_offline;

        }
        return R.drawable.motor_shutter_online;
    }

    @Override
    public void processNotify(byte[] data) {
        super.processNotify(data);
        // Runs after the base class has decoded state, direction and percentage from the same
        // packet.
        angel = ByteUtil.byteToShort(data[POS_NOTIFY_ANGEL]);
    }

    @Override
    public void setNotifyInfo(BaseControlDevice notifyinfo) {
        super.setNotifyInfo(notifyinfo);
        if (notifyinfo instanceof LightCurtainMotorShutter) {
            angel = ((LightCurtainMotorShutter) notifyinfo).getAngel();
        }
    }

    public void sendShutterAngle(int angel, IMsgCallBack msgCallBack) {
        LogUtils.d("Jas", "开始百叶角度设置" + angel);
        // The angle goes out as a single byte, with a 3000 ms timeout.
        byte[] body = new byte[1];
        byte[] temp = ByteUtil.short8ToByte((short) angel);
        System.arraycopy(temp, 0, body, 0, body.length);
        FastPacketUtil.FastData(this, MsgType.MOTOR_SHUTTER_ANGLE_REQ, body, 3000, null);
    }
    public int getIftttSettingAngel() {
        // Returns 0xffff (65535) when the motor is left out of scenes, the same value as the
        // no-body default.
        return isJoinScene() ? angel : 0xffff;
    }
}
