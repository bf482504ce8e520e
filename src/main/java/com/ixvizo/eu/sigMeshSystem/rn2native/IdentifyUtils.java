/*
 * Connects over Bluetooth to one device by MAC for Sig identify, and looks up scanned devices by
 * MAC. bleConnect records the identify target, the old net type, the MAC to confirm and the
 * caller's callback in the shared BusinessManager, OPScanAdapter and OPGATTAdapter singletons. It
 * then refuses while a scan or connection is under way, drops any current link, and otherwise
 * scans and connects, reporting back through the callback.
 */
package com.ixvizo.eu.sigMeshSystem.rn2native;

import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.OPScanAdapter;
import com.ixvizo.sdk.util.LogUtils;

import java.util.List;

public class IdentifyUtils {

    private static final String TAG = IdentifyUtils.class.getSimpleName();

    //超时max
    private static final int TIME_SCAN = 6000;
    //最大设备数
    private static final int MAX_DEVICE_NUM = 100;

    /**
     * 蓝牙发起连接
     *
     * @param mac
     * @param callBack
     */
    public static void bleConnect(String mac, IMsgCallBack callBack) {

        // Shared state is set before the busy checks, so even a refused call leaves the MAC and
        // top callback in place; only the target is reset.
        BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_SIG_IDENTIFY);
        BusinessManager.getInstance().setNetType(BusinessManager.TYPE_NET_OLD);
        OPScanAdapter.getInstance().setConfirmConnectMac(mac);
        OPScanAdapter.getInstance().isConirmMac(true);
        OPGATTAdapter.getInstance().setTopCallBack(BusinessManager.getInstance().getCurrentTarget(), callBack);

        //已经在搜索
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_NONE);
            callBack.onFail(903, "连接失败5", null);
            return;
        }

        //连接状态为0时不发起连接
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
            BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_NONE);
            callBack.onFail(903, "连接失败4", null);
            return;
        }

        // The link is dropped only once the call goes on to connect to this MAC.
        OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
        OPGATTAdapter.getInstance().disConnect();

        // 已连接直接回调成功
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
            callBack.onSuccess(200, "Already连接成功", null);
            return;
        }

        //搜索
        OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
            @Override
            public void onSuccess(int successCode, String msg, List<?> data) {
                LogUtils.d(TAG, "Sig识别连接成功");
                callBack.onSuccess(200, "蓝牙连接成功", null);
            }

            @Override
            public void onFail(int failCode, String msg, List<?> data) {
                LogUtils.d(TAG, "Sig识别连接失败");
                BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_NONE);
                callBack.onFail(failCode, "连接失败2", null);
            }
        }, TIME_SCAN, MAX_DEVICE_NUM);
    }


    /**
     * 通过Mac在扫描列表中查找设备
     *
     * @param mac
     * @return
     */
    public static BaseControlDevice getDeviceByMac(String mac) {
        // Returns a new BaseControlDevice copied from the first scan-list entry with an equal MAC,
        // or null when none matches. A null mac throws NullPointerException once the list has any
        // entry.
        for (BridgeDevice bridgeDevice : DeviceManager.getInstance().getScanList()) {
            if (mac.equals(bridgeDevice.getMac())) {
                BaseControlDevice deviceList = new BaseControlDevice();

                deviceList.setProductClass(bridgeDevice.getCls());
                deviceList.setProductSku(bridgeDevice.getSku());
                deviceList.setShortID(bridgeDevice.getShortId());
                deviceList.setMac(bridgeDevice.getMac());

                return deviceList;
            }
        }

        return null;
    }
}
