/*
 * Microwave sensor variant with SKU 0x0308. It redeclares both key constants with the parent's
 * values, hiding them, and resets the key list to delay then sensitivity.
 */
package com.ixvizo.sdk.device;

/**
 * 描述：带运动的微波传感器
 **/

public class SensorMotionDaylightMicrowaveSupportMotion extends SensorMotionDaylightMicrowave {

    /**
     * 以下两项智能设备设置
     * sensibility
     * 1=低
     * 2=中
     * 3=高
     */

    protected static final byte KEY_SMART_PARAM_SENSIBILITY = 2; //带运动的微波传感器 灵敏度
    protected static final byte KEY_SMART_PARAM_DELAY_TIME = 3; //带运动的微波传感器 延时时间


    {
        setProductClass((short) 0x0300);
        setProductSku((short) 0x0308);

        SUPPORT_SMART_PARAM_KEYS = new byte[]{KEY_SMART_PARAM_DELAY_TIME, KEY_SMART_PARAM_SENSIBILITY};

    }

}
