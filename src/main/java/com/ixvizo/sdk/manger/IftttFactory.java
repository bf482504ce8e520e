/*
 * Picks which Ifttt model class to create for a rule, based on its rule template id. For template
 * 17 the device also decides the motion model: either from the device object's class or from a
 * numeric device type. Every call returns a new object, and any id other than 17 or 18 gets a
 * plain Ifttt.
 */
package com.ixvizo.sdk.manger;

import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.model.Ifttt;
import com.ixvizo.sdk.model.IftttDaylight;
import com.ixvizo.sdk.model.IftttMotion;
import com.ixvizo.sdk.model.IftttMotionCutrain;
import com.ixvizo.sdk.model.IftttMotionRemoteControlLight;

class IftttFactory {
    private static IftttFactory iftttFactory;

    public static IftttFactory getInstance() {
        if (iftttFactory == null) {
            synchronized (IftttFactory.class) {
                if (iftttFactory == null) {
                    iftttFactory = new IftttFactory();
                }
            }
        }
        return iftttFactory;
    }


    // rule template 17 is a motion rule, 18 a daylight rule
    public Ifttt getIfttt(BaseControlDevice device, long ruleTmpId) {
        Ifttt ifttt;
        // The long is cut down to its low 32 bits, so 4294967313L (2^32 + 17) also lands in case
        // 17.
        switch ((int) ruleTmpId) {
            case 17:
                // The curtain check comes first, so a device that matched both checks would get
                // the curtain model.
                if (device instanceof LightCurtainMotor) {
                    ifttt = new IftttMotionCutrain();
                } else if (device instanceof LightRemoteControlSpotLight) {
                    ifttt = new IftttMotionRemoteControlLight();
                } else {
                    ifttt = new IftttMotion();
                }
                break;
            case 18:
                ifttt = new IftttDaylight();
                break;
            default:
                ifttt = new Ifttt();
                break;
        }
        return ifttt;
    }

    /**
     * Does the same mapping as getIfttt, but with numeric type codes: 2 picks the curtain motion
     * model and 3 picks the remote-control light model. The type only matters for template 17, so
     * type 3 with template 18 still gives IftttDaylight.
     */
    public Ifttt getIftttByDeviceTypeRuleTmpID(int deviceType, long ruleTmpId) {
        Ifttt ifttt;
        switch ((int) ruleTmpId) {
            case 17:
                if (deviceType == 2) {
                    ifttt = new IftttMotionCutrain();
                } else if (deviceType == 3) {
                    ifttt = new IftttMotionRemoteControlLight();
                } else {
                    ifttt = new IftttMotion();
                }
                break;
            case 18:
                ifttt = new IftttDaylight();
                break;
            default:
                ifttt = new Ifttt();
                break;
        }
        return ifttt;
    }


}
