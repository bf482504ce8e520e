/*
 * Maps a device's main and sub type codes to a new instance of the matching BaseControlDevice
 * subclass, behind a lazily created single factory instance. getDevice first tests the sub codes
 * 10752, 10753, 10754 and 20, then switches on main, where several cases also check sub and
 * otherwise fall through into the next case. Every call builds a new device object, and codes that
 * match nothing yield a plain BaseControlDevice. The creation step in getInstance and the whole
 * lookup in getDevice both lock on the DeviceFactory class.
 */
package com.ixvizo.sdk.device;

/**
 * 蓝牙设备工厂类
 */
public class DeviceFactory {
    /**
     * Holds the one instance once getInstance has created it and stays null before the first call.
     */
    public static DeviceFactory deviceFactory;

    /**
     * The outer check skips locking once the instance exists. The inner check stops a thread that
     * waited on the lock from creating a second instance.
     */
    public static DeviceFactory getInstance() {
        if (deviceFactory == null) {
            synchronized (DeviceFactory.class) {
                if (deviceFactory == null) {
                    deviceFactory = new DeviceFactory();
                }
            }
        }
        return deviceFactory;
    }

    /**
     * 通过设备Main和Sub类型，返回一个设备对象
     */
    public BaseControlDevice getDevice(short main, short sub) {
        BaseControlDevice device = null;
        synchronized (DeviceFactory.class) {
            // Sub 10752 matches here only with main 0. With any other main it matches none of the
            // later sub tests and goes straight to the switch on main.
            if (sub == 10752) {
                if (main == 0) {
                    device = new LightControlBox2A00();
                    return device;
                }
            }
            // True for main 1 through 14 and for 18; 15, 16 and 17 are left out.
            boolean flag = (main == 1 || main == 2 || main == 3 || main == 4 || main == 5 || main == 6 ||
                    main == 7 || main == 8 || main == 9 || main == 10 || main == 11 || main == 12 || main == 13 ||
                    main == 14 || main == 18);

            // When sub is 10753 or 10754 but main is outside that set, the sub 20 branch is
            // skipped and the switch decides. For example, main 0 with sub 10753 becomes
            // LightBleDownTown, and main 15 with sub 10754 falls back to BaseControlDevice.
            if (sub == 10753) {
                if (flag) {
                    device = new LightControlBox2A01();
                    return device;
                }
            } else if (sub == 10754) {
                if (flag) {
                    device = new LightControlBox2A02();
                    return device;
                }
            } else if (sub == 20) {
                // Sub 20 takes precedence over the switch, so main 3 with sub 20 gives
                // PanelDimmingModuleEight, not LightCurtainMotorRoller. Any main other than 1 to 4
                // with sub 20 goes on to the switch.
                if (main == 1) {
                    device = new LightBleDimmingModule();
                    return device;
                } else if (main == 2) {
                    device = new LightBleDimmingModuleDALI();
                    return device;
                } else if (main == 3) {
                    device = new PanelDimmingModuleEight();
                    return device;
                } else if (main == 4) {
                    device = new LightBleDimmingModuleSCR();
                    return device;
                }
            }
            // 以下部分case有意贯穿到下一个case
            switch (main) {
                // Main 0 reaches this case with any sub except 10752, which returned earlier.
                case 0: {
                    device = new LightBleDownTown();
                    return device;
                }
                // Main 1 with a sub other than 33 falls into case 2 and becomes
                // LightCurtainMotorShutter.
                case 1: {
                    if (sub == 33) {
                        device = new LightCurtainMotorOpenClose();
                        return device;
                    }
                }
                case 2: {
                    device = new LightCurtainMotorShutter();
                    return device;
                }
                case 3: {
                    device = new LightCurtainMotorRoller();
                    return device;
                }
                // Main 6 with a sub other than 6 falls into case 7 and becomes PanelVirtualAuto.
                case 6: {
                    if (sub == 6) {
                        device = new PanelVirtualAPP();
                        return device;
                    }
                }
                case 7: {
                    device = new PanelVirtualAuto();
                    return device;
                }
                case 8: {
                    device = new PanelVirtualDaylight();
                    return device;
                }
                case 17: {
                    device = new LightBleDigitalBlueSky();
                    return device;
                }
                case 258: {
                    device = new SensorMotionDaylight();
                    return device;
                }
                case 1282:
                case 1289: {
                    device = new LightBlePanel();
                    return device;
                }
                case 1283:
                case 1299: {
                    device = new LightCommercialMin1();
                    return device;
                }
                case 1284: {
                    device = new LightCommercialMin10();
                    return device;
                }
                case 1285: {
                    device = new LightOnlySwitchCommercialSwitch();
                    return device;
                }
                // Sub 16 picks the 1000w switch, and every other sub for main 1286 gives
                // LightZenith.
                case 1286: {
                    if (sub == 16) {
                        device = new LightOnlySwitchCommercialSwitch1000w();
                        return device;
                    }
                    device = new LightZenith();
                    return device;
                }
                // Main 1287 with a sub other than 22 falls into case 1288 and becomes
                // LightCTControlBox.
                case 1287: {
                    if (sub == 22) {
                        device = new LightLima();
                        return device;
                    }
                }
                case 1288:
                case 1304: {
                    device = new LightCTControlBox();
                    return device;
                }
                case 1290: {
                    device = new LightBleHighbay();
                    return device;
                }
                case 1291: {
                    device = new LightBleWaterProof();
                    return device;
                }
                case 1295: {
                    device = new LightBleSpot();
                    return device;
                }
                case 1296: {
                    device = new LightBlePlatformSpotLight();
                    return device;
                }
                // These mains share the LightBleDownTown class with main 0.
                case 261:
                case 1281:
                case 1297: {
                    device = new LightBleDownTown();
                    return device;
                }
                case 1305: {
                    device = new LightCTDownLight();
                    return device;
                }
                case 1306: {
                    device = new LightCTPanelLight();
                    return device;
                }
                case 1307: {
                    device = new LightBleStreetLightG2();
                    return device;
                }
                case 1539:
                case 1541: {
                    device = new LightBleSpotPlatinumdrill();
                    return device;
                }
                case 1318:
                case 1323: {
                    device = new LightBleDownLightPlatinumdrill();
                    return device;
                }
                case 1540: {
                    device = new LightRemoteControlSpotLight();
                    return device;
                }
                // Main 514 with a sub that is neither 17 nor 512 falls into case 515 and becomes
                // SensorMagnetic.
                case 514: {
                    if (sub == 17) {
                        device = new LightStrap();
                        return device;
                    } else if (sub == 512) {
                        device = new SensorSomato();
                        return device;
                    }
                }
                case 515: {
                    device = new SensorMagnetic();
                    return device;
                }
                case 770:
                case 792: {
                    device = new SensorMotionDaylightMicrowave();
                    return device;
                }
                case 771: {
                    device = new SensorMotionDaylightTOF();
                    return device;
                }
                case 772: {
                    device = new SensorDaylightCO2();
                    return device;
                }
                case 774: {
                    device = new PanelEuScene2Keys();
                    return device;
                }
                case 775: {
                    device = new PanelEuScene4Keys();
                    return device;
                }
                // Main 769 with a sub that is neither 512 nor 768 falls through case 513, where
                // sub 17 yields LightTrackControlBox. Any other sub carries on into case 776,
                // which matches neither of its subs and leaves the switch.
                case 769: {
                    if (sub == 512) {
                        device = new PanelEuScene();
                        return device;
                    } else if (sub == 768) {
                        device = new SensorDaylightPM25();
                        return device;
                    }
                }
                // Main 513 with any sub but 17 or 512 falls into case 776, which returns nothing
                // for those subs and ends the switch.
                case 513: {
                    if (sub == 17) {
                        device = new LightTrackControlBox();
                        return device;
                    } else if (sub == 512) {
                        device = new SensorMotionDaylight();
                        return device;
                    }
                }
                // As the last case, a sub other than 512 or 768 exits the switch to the fallback
                // below.
                case 776: {
                    if (sub == 512) {
                        device = new PanelEuScene6Keys();
                        return device;
                    } else if (sub == 768) {
                        device = new SensorMotionDaylightMicrowaveSupportMotion();
                        return device;
                    }
                }
            }
        }
        // Reached when no branch returned, for example main 5 with sub 20, or main 4 with sub 0.
        return new BaseControlDevice();
    }
}
