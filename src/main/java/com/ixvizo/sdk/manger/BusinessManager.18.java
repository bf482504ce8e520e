package com.ixvizo.sdk.manger;

import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightBleDimmingModule;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;
import com.ixvizo.sdk.util.business.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public command follows one pattern. It registers callBack under a numeric target and
 * reloads the stored password. It fails with 903 while a scan is running or when the connect state
 * is 0. It sends directly when the connect state is 1, and for any other state it scans and
 * connects first.
 */
public class BusinessManager {
    /**
     * Set to 1 by every command method below before its state checks.
     */
    private int netType;

    /**
     * Queries firmware versions of the scanned devices of the given class and SKU,
     * or of all scanned devices when both are 0.
     */
    public void queryOnlyVersionOrAllSourceType(final short cls, final short sku, boolean leRetry, final IMsgCallBack callBack) {
        LogUtils.d("Jas", "开始组播查询设备子固件版本: cls = " + cls + " sku = " + sku);
        final List<BaseControlDevice> notSupportSourceTypeList = new ArrayList();
        final List<BaseControlDevice> supportSourceTypeList = new ArrayList();
        List<BaseControlDevice> scanDevicesList = DeviceManager.getInstance().getBleList(false);
        for (int i = 0; i < scanDevicesList.size(); i++) {
            BaseControlDevice tempDevice = scanDevicesList.get(i);
            // cls and sku both 0 select every scanned device. Otherwise both must match the
            // device.
            if (cls == 0 && sku == 0) {
                // firmware below 4266 does not support source type queries
                if (tempDevice.getVersion() < 4266) {
                    notSupportSourceTypeList.add(tempDevice);
                } else {
                    supportSourceTypeList.add(tempDevice);
                }
                // Every selected device is written back to the brief scan list before any query
                // starts.
                DeviceManager.getInstance().addOrUpdateBriefScanDevice(tempDevice,false);
            } else {
                if (cls == tempDevice.getProductClass() && sku == tempDevice.getProductSku()) {
                    if (tempDevice.getVersion() < 4266) {
                        notSupportSourceTypeList.add(tempDevice);
                    } else {
                        supportSourceTypeList.add(tempDevice);
                    }
                    DeviceManager.getInstance().addOrUpdateBriefScanDevice(tempDevice,false);
                }
            }
        }
        LogUtils.d("jas", "不支持sourcetype的设备 notSupportSourceTypeList:" + notSupportSourceTypeList.size());
        LogUtils.d("jas", "支持sourcetype的设备 supportSourceTypeList:" + supportSourceTypeList.size());
        // Old-firmware devices are queried first and newer ones only after that query ends. With
        // no old devices, the newer list goes straight to the source-type query, even when it is
        // also empty.
        if (ListUtil.isEmpty(notSupportSourceTypeList)) {
            queryDevicesSourceTypeVersion(supportSourceTypeList, leRetry, callBack);
        } else {
            queryDevicesVersion(notSupportSourceTypeList, leRetry, new IMsgCallBack() {
                @Override
                public void onSuccess(int errorcode, String errormsg, List argv) {
                    // No newer devices remain, so the old-firmware result ends the run and is
                    // reported as 200.
                    if (supportSourceTypeList.size() == 0) {
                        LogUtils.d("Jas", "不支持soucetype设备查询成功，支持的设备数目为0，成功");
                        if (callBack != null) {
                            callBack.onSuccess(200, errormsg, argv);
                        }
                    } else {
                        LogUtils.d("Jas", "不支持soucetype设备查询成功，开始查询支持sourcetype的设备" + supportSourceTypeList.size());
                        // The caller's callback goes straight to the source-type query, so its
                        // result codes pass through unchanged.
                        queryDevicesSourceTypeVersion(supportSourceTypeList, leRetry, callBack);
                    }
                }

                @Override
                public void onFail(int errorcode, String errormsg, List argv) {
                    // A failure of the old-firmware query does not stop the run. With no newer
                    // devices left, it is reported as onSuccess 200, the same as a success.
                    if (supportSourceTypeList.size() == 0) {
                        LogUtils.d("Jas", "不支持soucetype设备查询失败，支持的设备数目为0，成功");
                        if (callBack != null) {
                            callBack.onSuccess(200, errormsg, argv);
                        }
                    } else {
                        LogUtils.d("Jas", "不支持soucetype设备查询失败，开始查询支持sourcetype的设备" + supportSourceTypeList.size());
                        queryDevicesSourceTypeVersion(supportSourceTypeList, leRetry, callBack);
                    }
                }
            });
        }
    }

    /**
     * Queries firmware versions of the scanned devices of the given class and SKU, picking the
     * query by the cloud version of that SKU. A failed query is reported through onSuccess with code 901.
     */
    public void queryOnlyVersionOrAllSourceTypeCheckVersion(final short cls, final short sku, boolean leRetry, final IMsgCallBack callBack) {
        LogUtils.d("Jas", "mesh升级等待很长时间，查询版本号度设备: cls = " + cls + " sku = " + sku);
        List<BaseControlDevice> DeviceList = new ArrayList();
        List<BaseControlDevice> scanDevicesList = DeviceManager.getInstance().getBleList(false);
        for (BaseControlDevice tempDevice : scanDevicesList) {
            {
                // Only exact class and SKU matches are queried. Unlike the method above, 0 and 0
                // do not select all devices.
                if (cls == tempDevice.getProductClass() && sku == tempDevice.getProductSku()) {
                    DeviceList.add(tempDevice);
                    // Matched devices are written back to the brief scan list before the query.
                    DeviceManager.getInstance().addOrUpdateBriefScanDevice(tempDevice,false);
                }
            }
        }
        int resversion = OTAMaganer.getInstance().getSkuCloudVersion(cls, sku, 0);
        // The query is chosen by the cloud version of the SKU, not by each device's own version.
        // Every matched device gets the same query: the plain one below 4266, the source-type one
        // from 4266 up.
        if (resversion < 4266) {
            queryDevicesVersion(DeviceList, leRetry, new IMsgCallBack() {
                @Override
                public void onSuccess(int errorcode, String errormsg, List argv) {
                    if (callBack != null) {
                        callBack.onSuccess(200, errormsg, argv);
                    }
                }

                @Override
                public void onFail(int errorcode, String errormsg, List argv) {
                    if (callBack != null) {
                        // A failed query is still delivered through onSuccess, with code 901 in
                        // place of 200. This method never calls onFail, so callers must check the
                        // code to tell success from failure.
                        callBack.onSuccess(901, errormsg, argv);
                    }
                }
            });
        } else {
            queryDevicesSourceTypeVersion(DeviceList, leRetry, new IMsgCallBack() {
                @Override
                public void onSuccess(int errorcode, String errormsg, List argv) {
                    if (callBack != null) {
                        callBack.onSuccess(200, errormsg, argv);
                    }
                }

                @Override
                public void onFail(int errorcode, String errormsg, List argv) {
                    if (callBack != null) {
                        callBack.onSuccess(901, errormsg, argv);
                    }
                }
            });
        }
    }


    /**
     * Returns false while the current target is one of the listed codes, and true for every other
     * value, including the -1 set after a failed min-temp run.
     */
    public boolean isAllowProcessData() {
        if (getCurrentTarget() == 2 || getCurrentTarget() == 0 || getCurrentTarget() == 7
                || getCurrentTarget() == 13 || getCurrentTarget() == 24 || getCurrentTarget() == 6
                || getCurrentTarget() == 20 || getCurrentTarget() == 17 || getCurrentTarget() == 35
                || getCurrentTarget() == 10 || getCurrentTarget() == 17 || getCurrentTarget() == 11
                || getCurrentTarget() == 53 || getCurrentTarget() == 55
        ) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Spot lights take show state and both angles instead of cct, so cct is ignored for them. The
     * light is written back to the BLE list after the fields change.
     */
    private void setLightValue(Light light, int type, int brightness, int cct, int showstate, int Anglehor, int angelVert) {
        light.setStartUpBright(brightness);
        light.setStartUpType(type);
        if (light instanceof LightRemoteControlSpotLight) {
            ((LightRemoteControlSpotLight) light).setStartUpShowstate(showstate);
            ((LightRemoteControlSpotLight) light).setStartUpAngelhorizontal(Anglehor);
            ((LightRemoteControlSpotLight) light).setStartUpAngelvertical(angelVert);
        } else {
            light.setStartUpCct(cct);
        }
        DeviceManager.getInstance().updateBleListItem(light);
    }


    /**
     * Sends a show-state command to a whole group through the device currently connected.
     */
    public void groupShowState(final int gpNo, final int showState, final IMsgCallBack callBack) {
        // The callback and current target are registered before any state check. An early 903
        // failure leaves them set to this command.
        OPGATTAdapter.getInstance().setTopCallBack(14, callBack);
        netType = 1;
        BusinessManager.getInstance().setCurrentTarget(14);
        // The password is read from preferences on every call, so a newly stored value is used
        // without a restart.
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        // Scan state 1 blocks the command outright: it fails with 903 instead of waiting for the
        // scan to end.
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                // The connect state can be 1 while no device is recorded. That case fails with 903
                // instead of throwing on the null device.
                if (DeviceManager.getInstance().getConnectDevice() == null) {
                    if (callBack != null) {
                        callBack.onFail(903, null, null);
                    }
                    return;
                }
                DeviceManager.getInstance().getConnectDevice().allGroupShowState(gpNo, showState);

                // Success is reported as soon as the group command is sent. No reply from the
                // devices is awaited.
                if(callBack!=null){
                    callBack.onSuccess(200, null,null);
                }

            } else {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack<String>() {
                    @Override
                    public void onSuccess(int errorcode, String errormsg, List<String> argv) {
                        // The connection can succeed while no device is recorded. Only then does
                        // the scan success turn into a 903 failure.
                        if (DeviceManager.getInstance().getConnectDevice() != null) {
                            DeviceManager.getInstance().getConnectDevice().allGroupShowState(gpNo, showState);
                            if (callBack != null) {
                                // The scan's own success code is forwarded here rather than a
                                // fixed 200.
                                callBack.onSuccess(errorcode, errormsg, argv);
                            }
                        } else if (callBack != null) {
                            callBack.onFail(903, null, null);
                        }
                    }

                    @Override
                    public void onFail(int errorcode, String errormsg, List<String> argv) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg, argv);
                        }
                    }
                }, 10 * 1000, 3);
            }
        }
    }


    /**
     * light is used without a null check, so it must be non-null. There is no connect-device check
     * here, unlike the group methods.
     */
    public void deviceShowState(final int showstate, final LightRemoteControlSpotLight light, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(57, callBack);
        netType = 1;
        BusinessManager.getInstance().setCurrentTarget(57);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                // The command is sent with a null callback, so the caller gets 200 whatever the
                // light does.
                light.SEND_SHOWSTATE(showstate, null);
                if(callBack!=null){
                    callBack.onSuccess(200, null,null);
                }
            } else {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack<String>() {
                    @Override
                    public void onSuccess(int errorcode, String errormsg, List<String> argv) {
                        light.SEND_SHOWSTATE(showstate, null);
                        if (callBack != null) {
                            callBack.onSuccess(errorcode, errormsg, argv);
                        }
                    }

                    @Override
                    public void onFail(int errorcode, String errormsg, List<String> argv) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg, argv);
                        }
                    }
                }, 10 * 1000, 3);
            }
        }
    }

    /**
     * Sends a horizontal angle to a whole group through the device currently connected.
     */
    public void groupHorizontalAngel(final int gpNo, final int angel, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(15, callBack);
        netType = 1;
        BusinessManager.getInstance().setCurrentTarget(15);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                if (DeviceManager.getInstance().getConnectDevice() == null) {
                    if (callBack != null) {
                        callBack.onFail(903, null, null);
                    }
                    return;
                }
                DeviceManager.getInstance().getConnectDevice().allGroupHorizontalAngel(gpNo, angel);
                if(callBack!=null){
                    callBack.onSuccess(200, null,null);
                }
            } else {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack<String>() {
                    @Override
                    public void onSuccess(int errorcode, String errormsg, List<String> argv) {
                        if (DeviceManager.getInstance().getConnectDevice() != null) {
                            DeviceManager.getInstance().getConnectDevice().allGroupHorizontalAngel(gpNo, angel);
                            if (callBack != null) {
                                callBack.onSuccess(errorcode, errormsg, argv);
                            }
                        } else if (callBack != null) {
                            callBack.onFail(903, null, null);
                        }
                    }

                    @Override
                    public void onFail(int errorcode, String errormsg, List<String> argv) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg, argv);
                        }
                    }
                }, 10 * 1000, 3);
            }
        }
    }

    /**
     * Sends a vertical angle to a whole group through the device currently connected.
     */
    public void groupVerticalAngel(final int gpNo, final int angel, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(16, callBack);
        netType = 1;
        BusinessManager.getInstance().setCurrentTarget(16);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                if (DeviceManager.getInstance().getConnectDevice() == null) {
                    if (callBack != null) {
                        callBack.onFail(903, null, null);
                    }
                    return;
                }
                DeviceManager.getInstance().getConnectDevice().allGroupVerticalAngel(gpNo, angel);
                if(callBack!=null){
                    callBack.onSuccess(200, null,null);
                }
            } else {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack<String>() {
                    @Override
                    public void onSuccess(int errorcode, String errormsg, List<String> argv) {
                        if (DeviceManager.getInstance().getConnectDevice() != null) {
                            DeviceManager.getInstance().getConnectDevice().allGroupVerticalAngel(gpNo, angel);
                            if (callBack != null) {
                                callBack.onSuccess(errorcode, errormsg, argv);
                            }
                        } else if (callBack != null) {
                            callBack.onFail(903, null, null);
                        }
                    }

                    @Override
                    public void onFail(int errorcode, String errormsg, List<String> argv) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg, argv);
                        }
                    }
                }, 10 * 1000, 3);
            }
        }
    }

    /**
     * Sends a horizontal angle to one spot light. Success is reported as 200 right after sending,
     * or with the scan's code after reconnecting.
     */
    public void deviceAngelHorizontol(final int angel, final LightRemoteControlSpotLight light, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(56, callBack);
        netType = 1;
        BusinessManager.getInstance().setCurrentTarget(56);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                light.SEND_ANGEL_HORIZONTAL(angel, null);
                if(callBack!=null){
                    callBack.onSuccess(200, null,null);
                }
            } else {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack<String>() {
                    @Override
                    public void onSuccess(int errorcode, String errormsg, List<String> argv) {
                        light.SEND_ANGEL_HORIZONTAL(angel, null);
                        if (callBack != null) {
                            callBack.onSuccess(errorcode, errormsg, argv);
                        }
                    }

                    @Override
                    public void onFail(int errorcode, String errormsg, List<String> argv) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg, argv);
                        }
                    }
                }, 10 * 1000, 3);
            }
        }
    }

    /**
     * Sends a vertical angle to one spot light. Success is reported in the same way as the
     * horizontal angle.
     */
    public void deviceAngelVertical(final int angel, final LightRemoteControlSpotLight light, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(56, callBack);
        netType = 1;
        BusinessManager.getInstance().setCurrentTarget(56);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                light.SEND_ANGEL_VERTICAL(angel, null);
                if(callBack!=null){
                    callBack.onSuccess(200, null,null);
                }
            } else {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack<String>() {
                    @Override
                    public void onSuccess(int errorcode, String errormsg, List<String> argv) {
                        light.SEND_ANGEL_VERTICAL(angel, null);
                        if (callBack != null) {
                            callBack.onSuccess(errorcode, errormsg, argv);
                        }
                    }

                    @Override
                    public void onFail(int errorcode, String errormsg, List<String> argv) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg, argv);
                        }
                    }
                }, 10 * 1000, 3);
            }
        }
    }

    /**
     * Asks one spot light to set its base line. The outcome is reported by the light's own reply.
     */
    public void deviceBaseLineSet(final LightRemoteControlSpotLight light, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(58, callBack);
        netType = 1;
        BusinessManager.getInstance().setCurrentTarget(58);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                // The caller's callback goes to the light itself, so the result comes from the
                // base-line command. Unlike the show-state and angle methods, no 200 is sent from
                // here.
                light.sendSetBaseLine(callBack);
            } else {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack<String>() {
                    @Override
                    public void onSuccess(int errorcode, String errormsg, List<String> argv) {
                        // The scan-and-connect result code is not passed on. Only the base-line
                        // command's outcome reaches callBack.
                        light.sendSetBaseLine(callBack);
                    }

                    @Override
                    public void onFail(int errorcode, String errormsg, List<String> argv) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg, argv);
                        }
                    }
                }, 10 * 1000, 3);
            }
        }
    }

    /**
     * Sends a minimum colour temperature to one dimming module, with the result reported through
     * the module's command.
     */
    public void deviceMinTemp(final int mintemp, final LightBleDimmingModule light, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(16, callBack);
        netType = 1;
        BusinessManager.getInstance().setCurrentTarget(16);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                light.sendMinTemp(mintemp, callBack);
            } else {
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack<String>() {
                    @Override
                    public void onSuccess(int errorcode, String errormsg, List<String> argv) {
                        // The scan-and-connect result code is not passed on. Only the min-temp
                        // command's outcome reaches callBack.
                        light.sendMinTemp(mintemp, callBack);
                    }

                    @Override
                    public void onFail(int errorcode, String errormsg, List<String> argv) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg, argv);
                        }
                    }
                }, 10 * 1000, 3);
            }
        }
    }


    /**
     * Sends the same minimum temperature to each module in lights through dodeviceMinTempOneByOne.
     * All failure paths here reset the current target.
     */
    public void deviceMinTempOneByOne(final int mintemp, final List<LightBleDimmingModule> lights, final IMsgCallBack callBack) {
        OPGATTAdapter.getInstance().setTopCallBack(53, callBack);
        netType = 1;
        BusinessManager.getInstance().setCurrentTarget(53);
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));

        if (OPScanAdapter.getInstance().getScanState() == 1) {
            // Unlike the other command methods, this one resets the current target to -1 on every
            // failure path. A failed call therefore leaves isAllowProcessData returning true.
            setCurrentTarget(-1);
            if (callBack != null) {
                callBack.onFail(903, null, null);
            }
        } else {
            if (OPGATTAdapter.getInstance().getConnectState() == 0) {
                setCurrentTarget(-1);
                if (callBack != null) {
                    callBack.onFail(903, null, null);
                }
            } else if (OPGATTAdapter.getInstance().getConnectState() == 1) {
                dodeviceMinTempOneByOne(lights, mintemp, callBack);
            } else {
                // Before scanning, this method sets connect state type 2 and drops the existing
                // link. The other command methods scan without doing this.
                OPGATTAdapter.getInstance().setGattConnectStateType(2);
                OPGATTAdapter.getInstance().disConnect();
                OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack<String>() {
                    @Override
                    public void onSuccess(int errorcode, String errormsg, List<String> argv) {
                        dodeviceMinTempOneByOne(lights, mintemp, callBack);
                    }

                    @Override
                    public void onFail(int errorcode, String errormsg, List<String> argv) {
                        // The target is cleared before the failure is reported, so a callback that
                        // checks isAllowProcessData already sees true.
                        setCurrentTarget(-1);
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg, argv);
                        }
                    }
                }, 10 * 1000, 3);
            }
        }
    }

}
