/*
 * Prepares and runs a firmware update over Bluetooth, and looks up scanned devices by MAC.
 * bleConnect stores the OTA target, the new net type, the password, the MAC to confirm and the
 * caller's callback in the shared singletons. It refuses while a scan or connection is busy, drops
 * any current link, and otherwise scans and connects. sendBleData then loads the firmware file for
 * a product class and sku and passes its bytes to the GATT adapter; it does no connection check of
 * its own.
 */
package com.ixvizo.eu.sigMeshSystem.rn2native;

import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.OPScanAdapter;
import com.ixvizo.sdk.manger.OTAMaganer;
import com.ixvizo.sdk.util.FileUtil;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SKUUtil;

import java.util.List;

public class OtaUtils {

    private static final String TAG = OtaUtils.class.getSimpleName();

    //超时max
    private static final int TIME_SCAN = 6000;
    //最大设备数
    private static final int MAX_DEVICE_NUM = 300;

    /**
     * 蓝牙发起连接
     *
     * @param password
     * @param mac
     * @param callBack
     */
    public static void bleConnect(String password, String mac, IMsgCallBack callBack) {

        // Unlike IdentifyUtils, this does not call isConirmMac and never resets the target on
        // failure, so the OTA target stays set after any refusal or scan failure.
        BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_SMATRHOME_OTA);
        BusinessManager.getInstance().setNetType(BusinessManager.TYPE_NET_NEW);
        BusinessManager.getInstance().setPsd(password);
        OPScanAdapter.getInstance().setConfirmConnectMac(mac);
        OPGATTAdapter.getInstance().setTopCallBack(BusinessManager.getInstance().getCurrentTarget(), callBack);

        //已经在搜索
        if (OPScanAdapter.getInstance().getScanState() == OPScanAdapter.STATE_SCAN_ING) {
            callBack.onFail(903, "连接失败5", null);
            return;
        }

        //连接状态为0时不发起连接
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING) {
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
                callBack.onSuccess(200, "蓝牙连接成功", null);
            }

            @Override
            public void onFail(int failCode, String msg, List<?> data) {
                callBack.onFail(failCode, "连接失败2", null);
            }
        }, TIME_SCAN, MAX_DEVICE_NUM);

    }

    /**
     * 开始通讯传参
     *
     * @param pClass
     * @param skuSU
     * @param version 固件版本
     */
    public static void sendBleData(short pClass, short skuSU, short version, IMsgCallBack callBack) {
        // Sets the target, business and net type again, and registers callBack both as the
        // business callback and as the top callback.
        BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_SMATRHOME_OTA);
        BusinessManager.getInstance().setCurrentBusiness(BusinessManager.BUSINESS_OTA_SEND_FIREWARE);
        BusinessManager.getInstance().setNetType(BusinessManager.TYPE_NET_NEW);
        OPGATTAdapter.getInstance().setBusinessCallBack(callBack);
        //固件升级
        OTAMaganer.getInstance().setCurSku(pClass, skuSU);
        OPGATTAdapter.getInstance().setTopCallBack(BusinessManager.getInstance().getCurrentTarget(), callBack);
        //固件路径
        String bridgePath = OTAMaganer.getInstance().getOtaPath() + "/"
                + SKUUtil.getStringClassSKu(pClass, skuSU) + "/bridge-" + version + ".bin";
        LogUtils.d(TAG, "传输固件地址：" + bridgePath);
        byte[] filerBytes = FileUtil.readByteFromFile(bridgePath);
        // The success branch only logs. Only failures reach callBack, carrying the transfer's own
        // code and message.
        OPGATTAdapter.getInstance().gattOta(filerBytes, new IMsgCallBack() {
            @Override
            public void onSuccess(int successCode, String msg, List<?> data) {
                LogUtils.d(TAG, "固件传输完成");
            }

            @Override
            public void onFail(int failCode, String msg, List<?> data) {
                LogUtils.d(TAG, "传输失败failCode：" + failCode);
                callBack.onFail(failCode, msg, null);
            }
        });

    }


    /**
     * 通过Mac在扫描列表中查找设备
     *
     * @param mac
     * @return
     */
    public static BaseControlDevice getDeviceByMac(String mac) {
        // Same lookup as IdentifyUtils.getDeviceByMac: the first scan-list entry with an equal MAC
        // is copied into a new BaseControlDevice, or null is returned if none matches. mac must
        // not be null when the list has entries.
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
