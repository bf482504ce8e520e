/*
 * Base for switch-only devices. It reads an on/off value from notify byte 7, copies it between
 * instances, and sends the power-on behaviour as one seven-byte smart parameter under key 0xEE.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;

public abstract class LightOnlySwitch extends Light{

    private int onOff;

    public int getOnOff() {
        return onOff;
    }

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }

    @Override
    public void processNotify(byte[] data) {
        super.processNotify(data);
        // Subclasses treat any non-zero value as on, as the relay image logic does.
        onOff = ByteUtil.byteToShort(data[7]);
    }

    @Override
    public void setNotifyInfo(BaseControlDevice notifyinfo) {
        super.setNotifyInfo(notifyinfo);
        if (notifyinfo instanceof LightOnlySwitch) {
            this.onOff = ((LightOnlySwitch) notifyinfo).getOnOff();
        }
    }

    @Override
    public void sendStartUp(int startup, int startupColorTmp, int startupBright, int startupPixel, int startupAngleH, int startupAngleV, IMsgCallBack callBack) {
        LogUtils.d("Jas","开始继电器启动状态设定，使用智能设备参数接口 type:"+startup+" bright:"+startupColorTmp+" cct:"+startupBright+" showstate:"+startupPixel+" angelhorizontal:"+startupAngleH+" angelvertical:"+startupAngleV);
        // The colour temperature, brightness, pixel and angle arguments only appear in the log
        // line and never reach the packet.
        int[] smartKey = new int[]{(byte) 0xEE};
        int[] size = {7};
        byte[][] smartValue = new byte[1][7];

        // 继电器只用启动类型，其余字段固定填充
        System.arraycopy(ByteUtil.short8ToByte((short)startup), 0, smartValue[0], 0, 1);
        // The resulting seven bytes are the startup type, a fixed 1, the short -1 across two
        // bytes, then -1 in each of the last three bytes.
        System.arraycopy(ByteUtil.short8ToByte((short)1), 0, smartValue[0], 1, 1);
        System.arraycopy(ByteUtil.shortToByte((short)-1), 0, smartValue[0], 2, 2);
        System.arraycopy(ByteUtil.short8ToByte((short)-1), 0, smartValue[0], 4, 1);
        System.arraycopy(ByteUtil.short8ToByte((short)-1), 0, smartValue[0], 5, 1);
        System.arraycopy(ByteUtil.short8ToByte((short)-1), 0, smartValue[0], 6, 1);
        setAllSmartParam(smartKey, smartValue, size, true, callBack);
    }
}
