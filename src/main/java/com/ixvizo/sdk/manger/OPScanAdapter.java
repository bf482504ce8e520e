/*
 * Runs a Bluetooth LE scan, turns matching advertisement records into BridgeDevice entries in
 * DeviceManager's scan list, and, when a connecting scan ends, picks one entry and pairs with it.
 * beginScanAndConnect resets per-run state and starts both the ScanCallback and the legacy
 * LeScanCallback. Each record goes through addDeviceToScanList and then checkScanBroadInProject.
 * The check in checkScanListInTime runs on its own thread after the requested delay, or at once
 * when a callback sees the scan list reach scanEnoughDeviceNum. The calling thread, the scan
 * callbacks and that check thread all share the singleton's fields, from scanState and
 * isCheckingScanList to the pos* offsets. Scan failures reach OPGATTAdapter's top callback as
 * numeric codes; pairing results and a missing adapter reach the business callback.
 */
package com.ixvizo.sdk.manger;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;

import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.device.DeviceFactory;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.ixvizo.sdk.util.SKUUtil;
import com.ixvizo.sdk.util.SPUtils;
import com.ixvizo.sdk.util.business.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class OPScanAdapter {

    public static final int NUM_MAX_NORMAL = 3;
    public static final int NUM_MAX_CONFIRM_MAC = 1;

    public static final int TIME_SCAN = 10000;
    public static final int TIME_SCAN_CONFIRM_MAC = 10000;

    /**
     * NODE_MESH_IXVIZO and NODE_MESH_SIG are compared with the two-byte field two bytes after the
     * company identifier. The default parse path accepts only NODE_MESH_IXVIZO, compared ignoring
     * case with the hex string of the parsed short.
     */
    public static final String NODE_MESH_IXVIZO = "A9E5";
    public static final String NODE_MESH_SIG = "A9E2";
    /**
     * Matched ignoring case against the hex string of the parsed company identifier short. This
     * value is accepted only by the default parse path, while _TEMP and _NEW below are accepted by
     * both paths.
     */
    public static final String CODE_COMPANY_IDENTIFIER_IXVIZO = "FEDC";

    /**
     * _TEMP and _NEW hold the same two bytes in opposite order, so the identifier field matches in
     * either byte order.
     */
    public static final String CODE_COMPANY_IDENTIFIER_IXVIZO_TEMP = "0539";
    public static final String CODE_COMPANY_IDENTIFIER_IXVIZO_NEW = "3905";
    private static final String TAG = "OPScanAdapter";

    /**
     * volatile is what lets the double-checked locking in getInstance publish a fully built
     * instance.
     */
    private static volatile OPScanAdapter mOpScanAdapter;
    /**
     * The pending check thread. A later checkScanListInTime call interrupts it, and because run
     * catches the InterruptedException and carries on, an interrupt ends the wait early rather
     * than cancelling the check.
     */
    private Thread scanThread;
    /**
     * Set by each beginScanAndConnect. It receives the 200 success or 907 failure of pairing and
     * 906 when there is no adapter. In a scan without connect, it receives the whole scan list
     * each time the list grows.
     */
    private IMsgCallBack businessCallBack;

    /**
     * Scan list size at which a connecting scan stops waiting for its timer. getStopNum sets it
     * per run, and the callbacks compare with ==, so the early check fires when the size equals
     * this value, not when it passes it.
     */
    private int scanEnoughDeviceNum = NUM_MAX_NORMAL;
    /**
     * Outside fixed-MAC mode, when this is false no check thread is started and the scan keeps
     * running until stopBlescan is called; results are pushed to businessCallBack as they arrive.
     */
    private boolean connect;
    /**
     * Device being paired; a retry after a failed pair replaces it with another sorted entry.
     */
    private BridgeDevice connectDevice;
    /**
     * Index in the sorted candidate list used for the first pair attempt; it starts at 0.
     */
    private int curConnectDevicePos = 0;
    /**
     * Failed pair attempts in the current run; reset by beginScanAndConnect and by a successful
     * pair.
     */
    private int pairTimes = 0;
    /**
     * True once a check has started for this scan. While it is set, later checkScanListInTime
     * calls return right after interrupting the pending thread. A check thread that finds it
     * already true does no work and clears it.
     */
    private boolean isCheckingScanList = false;
    /**
     * Set by either callback on any advertisement, even before the state test. When no device is
     * left to pair, it selects 902 (something was heard) over 919 (nothing was heard).
     */
    private boolean canScanBroad;

    /**
     * Byte offsets into the record being parsed, recomputed by addDeviceToScanList for every
     * record.
     */
    private int posClass;
    private int posBlueMac;
    private int posPairStatus;
    private int posShortId;
    private int posVersion;
    private int posSku;
    private int posMeshType;
    private int posMeshNode;
    private int posCompanyIdentifier;
    /**
     * Set when non-window devices are moved aside during target 2. It is cleared by
     * beginScanAndConnect and when the resulting 909 is sent.
     */
    private boolean isHasOverWindowDevice;
    /**
     * The two bytes after the mesh-type byte, read only when that byte is 3; they decide the SIG
     * layout and isSig.
     */
    private int meshData;
    /**
     * Mesh-type byte at index 4 of the last record parsed in the OTA/SIG-identify path.
     */
    private int meshType;

    /**
     * Marks a check as under way, so checkScanListInTime returns early and a pending check thread
     * skips its work and clears the flag again.
     */
    public void setisCheckingScanList() {
        isCheckingScanList = true;
    }


    /**
     * Turns on fixed-MAC mode for the next beginScanAndConnect. The scan list is seeded with a
     * device built from the confirm fields, the check runs after 1 ms, and the parsers add only
     * records whose address matches confirmConnectMac. The check thread turns the mode off again.
     */
    public void isConirmMac(boolean isConirmMac) {
        this.isConfirmMac = isConirmMac;
    }

    private boolean isConfirmMac;
    /**
     * Compared ignoring case with the device address after its colons are removed, so it must be
     * twelve hex digits with no separators to match.
     */
    private String confirmConnectMac;
    private short confirmConnectCls;
    private short confirmConnectSku;


    public void setConfirmConnectMac(String confirmConnectMac) {
        this.confirmConnectMac = confirmConnectMac;
    }

    public void setConfirmConnectCls(short confirmConnectCls) {
        this.confirmConnectCls = confirmConnectCls;
    }

    public short getConfirmConnectCls() {
        return confirmConnectCls;
    }

    public void setConfirmConnectSku(short confirmConnectSku) {
        this.confirmConnectSku = confirmConnectSku;
    }

    public short getConfirmConnectSku() {
        return confirmConnectSku;
    }

    private OPScanAdapter() {
    }

    public void setScanState(int scanState) {
        LogUtils.d("Jas", "现在的扫描状态: " + scanState);
        this.scanState = scanState;
    }

    public int getScanState() {
        return scanState;
    }

    /**
     * Callbacks drop records unless this is STATE_SCAN_ING, and beginScanAndConnect refuses to
     * start a scan while it is; stopBlescan sets it back to STATE_SCAN_STOP.
     */
    private int scanState = STATE_SCAN_STOP;
    public static final int STATE_SCAN_ING = 1;
    public static final int STATE_SCAN_STOP = 0;

    /**
     * Double-checked locking: the unsynchronized test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads from each building one.
     */
    public static OPScanAdapter getInstance() {
        if (mOpScanAdapter == null) {
            synchronized (OPScanAdapter.class) {
                if (mOpScanAdapter == null) {
                    mOpScanAdapter = new OPScanAdapter();
                }
            }
        }
        return mOpScanAdapter;
    }

    /**
     * Both callbacks are rebuilt on each beginScanAndConnect and kept here so stopBlescan can hand
     * the same objects to the stop calls.
     */
    private static OPBLEScanAdapter ScanAdapter;
    private static OPBLEScanAdapter2 scanAdapter2;

    /**
     * @param isConnect        是否需要在最后自动连接
     * @param businessCallBack 本次业务回调
     * @param scanTime         扫描时长，为0时不自动结束
     * @param scanNum          扫描到的设备数达到该值后提前检查
     * @Description: 新开始一个设备搜索及连接
     */
    @SuppressWarnings("deprecation")
    public void beginScanAndConnect(boolean isConnect, IMsgCallBack businessCallBack, int scanTime, int scanNum) {

        // When Bluetooth is not available, any scan is stopped, GATT is disconnected and 903 is
        // reported. The call returns before any run state is touched.
        if (!PhoneUtil.isBtOpendAndOpenDialog()) {
            LogUtils.d("Jasscan", "蓝牙没有打开903");
            stopBlescan();
            OPGATTAdapter.getInstance().disConnect();
            if (OPGATTAdapter.getInstance().getTopCallBack() != null) {
                LogUtils.d("jas", "gatt连接错误903=====1");
                OPGATTAdapter.getInstance().getTopCallBack().onFail(903, null, null);
            }
            return;
        }
        // The same business callback is handed to OPGATTAdapter, so GATT results and scan results
        // reach one listener.
        this.businessCallBack = businessCallBack;
        this.connect = isConnect;
        // Example: the pairing target with scanNum 5 gives 10; another target with scanNum 5 and
        // 20 known BLE devices gives 6.
        scanEnoughDeviceNum = getStopNum(scanNum);
        OPGATTAdapter.getInstance().setBusinessCallBack(businessCallBack);
        LogUtils.d("Jasscan", "开始搜索设备");
        // Per-run flags are cleared here, before the busy test below, so a call refused with 902
        // still resets them.
        pairTimes = 0;
        isCheckingScanList = false;
        canScanBroad = false;
        isHasOverWindowDevice = false;

        // For the pairing target, the business is switched to broadcast scanning and a
        // BUSINESS_CHANGE intent is sent before scanning starts.
        if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_PAIR) {
            BusinessManager.getInstance().setCurrentBusiness(BusinessManager.BUSINESS_SCAN_BROADCAST);
            Intent intent = new Intent("BUSINESS_CHANGE");
            BroadCastManager.getInstance().sendBroadCast(intent);
        }
        LogUtils.d("Jasscan", "蓝牙扫描scanState:" + scanState);
        // A second call while a scan is running does not start another one: it stops the running
        // scan and reports 902.
        if (scanState == STATE_SCAN_ING) {
            stopBlescan();
            if (OPGATTAdapter.getInstance().getTopCallBack() != null) {
                LogUtils.d("jas", "gatt连接错误902=====1");
                OPGATTAdapter.getInstance().getTopCallBack().onFail(902, null, null);
            }
            return;
        }
        // New callbacks are bound to this run's business callback. DeviceManager's scan, brief and
        // network-ID lists are then reset so the run starts from an empty scan list.
        scanAdapter2 = new OPBLEScanAdapter2(businessCallBack);

        ScanAdapter = new OPBLEScanAdapter(businessCallBack);
        DeviceManager.getInstance().initScanList();
        DeviceManager.getInstance().initBriefList();
        DeviceManager.getInstance().initUnGiveNetWorkIDs();

        OPGATTAdapter.getInstance().setAllowCallBack(true);
        try {
            if (BleApplication.BLEadapter != null) {
                // Any scan is stopped first, then the state is marked as scanning before the 500
                // ms pause, so records from the scans started below are accepted at once. The
                // pause blocks the calling thread.
                stopBlescan();
                scanState = STATE_SCAN_ING;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Both APIs run at once and feed the same list through addDeviceToScanList, so
                // each of them can report the same device.
                BleApplication.BLEadapter.getBluetoothLeScanner().startScan(scanAdapter2);
                BleApplication.BLEadapter.startLeScan(ScanAdapter);
                // Normal mode with connect schedules a check after scanTime ms. Without connect
                // nothing is scheduled and scanning goes on until stopBlescan.
                if (!isConfirmMac) {
                    if (isConnect) {
                        checkScanListInTime(businessCallBack, scanTime);
                    }
                } else {
                    // Fixed-MAC mode does not wait for advertisements: the device built from the
                    // confirm fields is added at once and the check fires after 1 ms.
                    BridgeDevice device = new BridgeDevice();
                    device.setMac(confirmConnectMac);
                    device.setCls(confirmConnectCls);
                    device.setSku(confirmConnectSku);
                    DeviceManager.getInstance().addScanDeviceToList(device);
                    checkScanListInTime(businessCallBack, 1);
                }

            } else {
                // With no adapter the failure goes to the business callback with 906, not to the
                // top callback.
                businessCallBack.onFail(906, null, null);
            }
        } catch (Exception e) {
            // Any exception while starting, for example from getBluetoothLeScanner, stops
            // scanning, disconnects GATT and reports 903.
            stopBlescan();
            OPGATTAdapter.getInstance().disConnect();
            if (OPGATTAdapter.getInstance().getTopCallBack() != null) {
                LogUtils.d("jas", "gatt连接错误903=====2");
                OPGATTAdapter.getInstance().getTopCallBack().onFail(903, null, null);
            }
        }
    }


    /**
     * Chooses how many scanned devices end the wait early. OTA and SIG-identify targets, and any
     * input below 3, use the input as is, and the pairing target uses 10. Other targets scale with
     * the count of known BLE devices: 8 gives 3, 25 gives 6 and 40 gives 10.
     */
    private int getStopNum(int inputScanNum) {
        if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SMATRHOME_OTA || BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SIG_IDENTIFY) {
            return inputScanNum;
        }
        if (inputScanNum < 3) {
            return inputScanNum;
        }
        if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_PAIR) {
            return 10;
        }
        int deviceNumTemp = DeviceManager.getInstance().getBleList(false).size();
        if (deviceNumTemp <= 10) {
            return 3;
        } else if (deviceNumTemp <= 30) {
            return 6;
        } else {
            return 10;
        }
    }

    /**
     * Schedules, or triggers early, the one check that ends a connecting scan. The check thread
     * sleeps scanTime ms, stops scanning, filters the scan list, picks a device and pairs with it,
     * retrying on failure. An empty result becomes a failure code and resets the business target
     * and business.
     */
    private void checkScanListInTime(IMsgCallBack businessCallBack, int scanTime) {

        // Interrupting wakes a sleeping check thread, which then runs its check at once. With
        // scanTime 0 this is the whole effect, and it is how the callbacks end the wait once
        // enough devices are found.
        if (scanThread != null) {
            scanThread.interrupt();
        }
        if (scanTime == 0) {
            return;
        }
        // Also reached after a check has already run, so a later trigger in the same scan only
        // interrupts.
        if (isCheckingScanList) {
            LogUtils.d("Jasscan", "在检查扫描列表中");
            return;
        }
        scanThread = new Thread(new Runnable() {
            // True when every scanned device is a panel, or when the list is empty.
            public boolean allPanel;

            @Override
            public void run() {
                LogUtils.d("Jasscan", hashCode() + " checkScanListInTime run: ===================================================delayTime:" + scanTime);
                // The InterruptedException is only printed, so an interrupt shortens the wait and
                // the check still runs.
                try {
                    Thread.sleep(scanTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                stopBlescan();
                // Only a thread that reaches here with the flag clear runs the check, and it sets
                // the flag before reading the list.
                if (!isCheckingScanList) {
                    LogUtils.d("Jasscan", hashCode() + " !isCheckingScanList");
                    isCheckingScanList = true;
                    // The removals below act on the list object returned by getScanList.
                    List<BridgeDevice> findDevices = DeviceManager.getInstance().getScanList();
                    allPanel = true;
                    for (int i = 0; i < findDevices.size(); i++) {
                        if (!SKUUtil.isPanel(findDevices.get(i).getCls(), findDevices.get(i).getSku())) {
                            allPanel = false;
                            break;
                        }
                    }
                    List<BridgeDevice> devices = new ArrayList<>();
                    // Panels are dropped only when the list mixes panels with other devices; an
                    // all-panel list is kept and may be paired. On the old network type with the
                    // pairing target, non-window devices are also moved into devices. Example:
                    // [panel, window A, non-window B] leaves findDevices [A] and devices [B], with
                    // the flag set.
                    if (!allPanel) {
                        LogUtils.d("Jasscan", hashCode() + " 不全是面板，开始剔除面板");
                        for (int i = 0; i < findDevices.size(); i++) {
                            if (SKUUtil.isPanel(findDevices.get(i).getCls(), findDevices.get(i).getSku())) {
                                // i-- keeps the index on the element that shifted into the removed
                                // slot.
                                findDevices.remove(i);
                                i--;
                                continue;
                            }
                            if (BusinessManager.getInstance().getNetType() == BusinessManager.TYPE_NET_OLD) {
                                if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_PAIR) {

                                    if (!findDevices.get(i).isWindow()) {
                                        devices.add(findDevices.get(i));
                                        findDevices.remove(i);
                                        i--;
                                        isHasOverWindowDevice = true;
                                    }
                                }
                            }

                        }
                    } else {
                        LogUtils.d("Jasscan", hashCode() + " 全是面板或没有设备");
                    }

                    // Nothing is left to pair. If devices were moved aside, 909 carries them;
                    // otherwise the report is 902 or 919, depending on whether any advertisement
                    // was heard. The GATT retry count is zeroed and target and business are reset
                    // to NONE.
                    if (findDevices == null || (findDevices != null && findDevices.size() == 0)) {
                        LogUtils.d("Jasscan", hashCode() + " 没有新设备，停止搜索");
                        isConfirmMac = false;
                        if (!isHasOverWindowDevice) {
                            OPGATTAdapter.getInstance().setRetryGattTimes(0);
                            if (canScanBroad) {
                                LogUtils.d("Jasscan", hashCode() + " 没有可连接设备");
                                if (OPGATTAdapter.getInstance().getTopCallBack() != null) {
                                    LogUtils.d("jas", "gatt连接错误902=====2");
                                    OPGATTAdapter.getInstance().getTopCallBack().onFail(902, null, null);
                                }
                            } else {
                                LogUtils.d("Jasscan", hashCode() + " 无法扫描广播");
                                if (OPGATTAdapter.getInstance().getTopCallBack() != null) {
                                    LogUtils.d("jas", "gatt连接错误919=====1");
                                    OPGATTAdapter.getInstance().getTopCallBack().onFail(919, null, null);
                                }
                            }

                        } else {
                            LogUtils.d("Jasscan", hashCode() + " 有过窗口设备");
                            isHasOverWindowDevice = false;
                            OPGATTAdapter.getInstance().setRetryGattTimes(0);
                            if (OPGATTAdapter.getInstance().getTopCallBack() != null) {
                                OPGATTAdapter.getInstance().getTopCallBack().onFail(909, null, devices);
                            }
                        }

                        BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_NONE);
                        BusinessManager.getInstance().setCurrentBusiness( BusinessManager.BUSINESS_NONE);
                        return;
                    } else {
                        List<BridgeDevice> findDevicesTemp;
                        LogUtils.d("Jasscan", hashCode() + " 有新设备，停止搜索，选择信号最好的设备连接");
                        // Candidates come in the order given by ListUtil.sortListByRssi. The entry
                        // at curConnectDevicePos is the first try, and retries pick from this
                        // list.
                        findDevicesTemp = ListUtil.sortListByRssi(findDevices);

                        // These targets pair only with confirmConnectMac. When several entries
                        // match, the last one wins; no match ends with the same failure handling
                        // as an empty list.
                        if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SMATRHOME_OTA
                                || BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SMATRHOME_BLE_CONFIG
                                || BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SIG_IDENTIFY) {
                            LogUtils.d("Jasscan", hashCode() + " 智家选择固定连接,需要连接到设备：" + confirmConnectMac);
                            connectDevice = null;
                            for (BridgeDevice device : findDevicesTemp) {
                                if (device.getMac().equalsIgnoreCase(confirmConnectMac)) {
                                    LogUtils.d("Jasscan", hashCode() + " 智家选择固定连接mac:" + confirmConnectMac + " issig:" + device.isSig());
                                    connectDevice = device;
                                }
                            }
                            if (connectDevice == null) {
                                LogUtils.d("Jasscan", hashCode() + " 没有新设备，停止搜索");
                                isConfirmMac = false;
                                if (!isHasOverWindowDevice) {
                                    OPGATTAdapter.getInstance().setRetryGattTimes(0);
                                    if (canScanBroad) {
                                        LogUtils.d("Jasscan", hashCode() + " 没有可连接设备");
                                        if (OPGATTAdapter.getInstance().getTopCallBack() != null) {
                                            LogUtils.d("jas", "gatt连接错误902=====2");
                                            OPGATTAdapter.getInstance().getTopCallBack().onFail(902, null, null);
                                        }
                                    } else {
                                        LogUtils.d("Jasscan", hashCode() + " 无法扫描广播");
                                        if (OPGATTAdapter.getInstance().getTopCallBack() != null) {
                                            LogUtils.d("jas", "gatt连接错误919=====1");
                                            OPGATTAdapter.getInstance().getTopCallBack().onFail(919, null, null);
                                        }
                                    }
                                } else {
                                    LogUtils.d("Jasscan", hashCode() + " 有过窗口设备");
                                    isHasOverWindowDevice = false;
                                    OPGATTAdapter.getInstance().setRetryGattTimes(0);
                                    if (OPGATTAdapter.getInstance().getTopCallBack() != null) {
                                        OPGATTAdapter.getInstance().getTopCallBack().onFail(909, null, devices);
                                    }
                                }
                                BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_NONE);
                                BusinessManager.getInstance().setCurrentBusiness( BusinessManager.BUSINESS_NONE);
                                return;
                            }

                        } else {
                            // Other targets try the entry at curConnectDevicePos first; a list
                            // shorter than that index ends with the same failure handling.
                            if (findDevicesTemp == null || findDevicesTemp.size() == 0 || findDevicesTemp.size() < curConnectDevicePos) {
                                LogUtils.d("jas", "特殊标记，二次为空");
                                LogUtils.d("Jasscan", hashCode() + " 没有新设备，停止搜索");
                                isConfirmMac = false;
                                if (!isHasOverWindowDevice) {
                                    OPGATTAdapter.getInstance().setRetryGattTimes(0);
                                    if (canScanBroad) {
                                        LogUtils.d("Jasscan", hashCode() + " 没有可连接设备");
                                        if (OPGATTAdapter.getInstance().getTopCallBack() != null) {
                                            LogUtils.d("jas", "gatt连接错误902=====2");
                                            OPGATTAdapter.getInstance().getTopCallBack().onFail(902, null, null);
                                        }
                                    } else {
                                        LogUtils.d("Jasscan", hashCode() + " 无法扫描广播");
                                        if (OPGATTAdapter.getInstance().getTopCallBack() != null) {
                                            LogUtils.d("jas", "gatt连接错误919=====1");
                                            OPGATTAdapter.getInstance().getTopCallBack().onFail(919, null, null);
                                        }
                                    }
                                } else {
                                    LogUtils.d("Jasscan", hashCode() + " 有过窗口设备");
                                    isHasOverWindowDevice = false;
                                    OPGATTAdapter.getInstance().setRetryGattTimes(0);
                                    if (OPGATTAdapter.getInstance().getTopCallBack() != null) {
                                        OPGATTAdapter.getInstance().getTopCallBack().onFail(909, null, devices);
                                    }
                                }
                                BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_NONE);
                                BusinessManager.getInstance().setCurrentBusiness( BusinessManager.BUSINESS_NONE);
                                return;
                            }
                            else {
                                connectDevice = findDevicesTemp.get(curConnectDevicePos);

                                // 存有指定MAC时改为连接该MAC
                                String mac = (String) SPUtils.get("mac", "");
                                // A non-empty "mac" value in SPUtils replaces the MAC on the
                                // chosen entry itself, so the pair goes to that address whatever
                                // was scanned.
                                if(mac != null){
                                    if(!mac.equalsIgnoreCase("") && mac.length() != 0){
                                        connectDevice.setMac(mac);
                                    }
                                }
                            }
                        }
                        // The existing GATT link is marked as a manual break and dropped before
                        // pairing starts.
                        OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                        OPGATTAdapter.getInstance().disConnect();
                        LogUtils.d("Jasscan", hashCode() + " 当前连接设备mac:" + connectDevice.getMac() + " " + connectDevice.hashCode() +
                                " class:" + connectDevice.getCls() + " sku:" + connectDevice.getSku());
                        // Fixed-MAC mode ends here, so a later beginScanAndConnect scans normally
                        // unless isConirmMac is called again.
                        isConfirmMac = false;
                        connectDevice.pair(new IMsgCallBack() {
                            @Override
                            public void onSuccess(int target, String msg, List<?> data) {
                                // The count is reset so a later run starts its retries from zero.
                                pairTimes = 0;
                                businessCallBack.onSuccess(200, null, null);
                            }

                            @Override
                            public void onFail(int errorcode, String msg, List<?> data) {
                                // Targets 17, 18 and 19 fail with 907 on the first failure. Other
                                // targets allow three attempts in total, and retries pick index
                                // pairTimes % size. With 3 devices the attempts use indices 0, 1,
                                // 2. With 2 devices they use 0, 1, 0. With one device there is no
                                // retry. Target 18 is in the no-retry set, so it never rotates
                                // away from confirmConnectMac.
                                pairTimes++;
                                LogUtils.d("Jasscan", hashCode() + " 登录失败次数：" + pairTimes);
                                if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SMATRHOME_OTA
                                        || BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SMATRHOME_BLE_CONFIG
                                        || BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SIG_IDENTIFY) {
                                    LogUtils.d("JasScan", "欧普智家OTA 登录失败,不重试");
                                    OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                                    OPGATTAdapter.getInstance().disConnect();
                                    businessCallBack.onFail(907, msg, data);
                                } else {
                                    if (pairTimes < 3) {
                                        OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                                        OPGATTAdapter.getInstance().disConnect();
                                        if (findDevicesTemp.size() > 1) {
                                            connectDevice = findDevicesTemp.get(pairTimes % findDevicesTemp.size());
                                            LogUtils.d("Jasscan", hashCode() + " 配对失败，新连接设备mac:" + connectDevice.getMac());
                                            // The same callback object is passed again, so
                                            // pairTimes keeps counting across devices.
                                            connectDevice.pair(this);
                                        } else {
                                            businessCallBack.onFail(907, msg, data);
                                            OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                                            LogUtils.d("Jasscan", "13");
                                            OPGATTAdapter.getInstance().disConnect();
                                        }
                                    } else {
                                        businessCallBack.onFail(907, msg, data);
                                        OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                                        LogUtils.d("Jasscan", "14");
                                        OPGATTAdapter.getInstance().disConnect();
                                    }
                                }

                            }
                        });
                    }
                } else {
                    // Reached when the flag was already set, for example by setisCheckingScanList;
                    // clearing it lets a later check run.
                    isCheckingScanList = false;
                    LogUtils.d("Jasscan", hashCode() + " run中断");
                }

            }
        });
        scanThread.start();
    }

    public void stopBlescan() {
        LogUtils.d("Jasscan", "停止扫描");
        // State is set to stopped before the stop calls, so the callbacks drop any records
        // delivered meanwhile.
        scanState = STATE_SCAN_STOP;
        try {
            // Exceptions from either stop call are caught and logged, so this can be called when
            // no scan is running.
            BleApplication.BLEadapter.getBluetoothLeScanner().stopScan(scanAdapter2);
            BleApplication.BLEadapter.stopLeScan(ScanAdapter);
        } catch (Exception e) {
            LogUtils.d(TAG, "停止扫描出错:" + e.getLocalizedMessage());
        }

    }


    /**
     * Callback for the BluetoothLeScanner API; it hands the raw record bytes to the same parser as
     * the legacy callback.
     */
    class OPBLEScanAdapter2 extends ScanCallback {
        IMsgCallBack mycall = null;

        public OPBLEScanAdapter2(IMsgCallBack call) {
            mycall = call;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            canScanBroad = true;
            if (scanState == STATE_SCAN_ING) {
                addDeviceToScanList(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                checkScanBroadInProject();
                if (connect) {
                    // Only when connecting: reaching exactly scanEnoughDeviceNum entries ends the
                    // wait by calling checkScanListInTime with 0.
                    if (DeviceManager.getInstance().getScanList().size() == scanEnoughDeviceNum) {
                        LogUtils.d("Jasscan", "OPBLEScanAdapter2 找到" + scanEnoughDeviceNum + "个设备广播");
                        checkScanListInTime(mycall, 0);
                    }
                }
            }
        }
    }

    /**
     * @Description: 设备搜索后添加到搜索列表
     */
    class OPBLEScanAdapter implements BluetoothAdapter.LeScanCallback {
        /**
         * Callback for the legacy startLeScan API, with the same filtering and early check as
         * OPBLEScanAdapter2.
         */
        IMsgCallBack mycall = null;

        public OPBLEScanAdapter(IMsgCallBack call) {
            mycall = call;
        }

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            canScanBroad = true;
            if (scanState == STATE_SCAN_ING) {
                addDeviceToScanList(device, rssi, scanRecord);
                checkScanBroadInProject();
                if (connect && DeviceManager.getInstance().getScanList().size() == scanEnoughDeviceNum) {
                    LogUtils.d("Jasscan", "OPBLEScanAdapter 找到" + scanEnoughDeviceNum + "个设备广播");
                    checkScanListInTime(mycall, 0);
                }
            }
        }
    }

    /**
     * Applied after every parsed record. When mode is not 1 and the network type is new, entries
     * whose MAC is not among DeviceManager.getBleList(false) are removed; the OTA and identify
     * targets keep all entries. Example: scan [A, B] with known devices [B] leaves [B]. The list
     * is then written back with setScanList.
     */
    private void checkScanBroadInProject() {
        List<BridgeDevice> scanDevices = DeviceManager.getInstance().getScanList();
        if (BleApplication.mode != 1) {
            if (BusinessManager.getInstance().getNetType() == BusinessManager.TYPE_NET_NEW) {
                List<BaseControlDevice> bleDevices = DeviceManager.getInstance().getBleList(false);
                // The inner loop has no break, so a match anywhere in the known list marks the
                // entry as known.
                for (int i = 0; i < scanDevices.size(); i++) {
                    boolean isHas = false;
                    for (int y = 0; y < bleDevices.size(); y++) {
                        if (scanDevices.get(i).getMac().equalsIgnoreCase(bleDevices.get(y).getMac())) {
                            isHas = true;
                        }
                    }
                    if (BusinessManager.getInstance().getCurrentTarget() != BusinessManager.TARGET_SMATRHOME_OTA
                            && BusinessManager.getInstance().getCurrentTarget() != BusinessManager.TARGET_IDENTIFY) {
                        if (!isHas) {
                            LogUtils.d("Jasscan", "不是自己设备，删除"+scanDevices.get(i).getMac());
                            scanDevices.remove(i);
                            i--;
                        }
                    }

                }
            }
        }
        DeviceManager.getInstance().setScanList(scanDevices);
    }


    /**
     * Parses one advertisement record and adds a BridgeDevice to the scan list if the record
     * passes the company, signal and mode filters. OTA and SIG-identify targets use a layout led
     * by a mesh-type byte. Every other target uses the default layout, which needs byte 2 to be 5
     * or 6 and keeps only devices that SKUUtil.isDeviceOfCL accepts. Offsets are chained from the
     * company identifier position, and any out-of-range read is caught and the record dropped.
     */
    private void addDeviceToScanList(BluetoothDevice device, int rssi, byte[] scanRecord) {

        if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SMATRHOME_OTA
                || BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SIG_IDENTIFY) {
            // 配对状态到class的偏移，SIG广播时为1
            int pairToClassOffset = 5;
            if (scanRecord != null && scanRecord.length > 0) {
                // Colons are removed so the address compares with confirmConnectMac.
                String mac = device.getAddress().replace(":", "");
                LogUtils.d("Jas", "新设备广播 mac: " + mac + " ->" + ByteUtil.byteToHexStringNoBlank(scanRecord));
                // Byte 3 sets the base offset, so a value of 3 puts the company identifier at 3 +
                // 3 + 3 = 9.
                int indexAdData = (ByteUtil.byteToInt(scanRecord[3]));
                posMeshType = 3 + 1;
                posCompanyIdentifier = 3 + indexAdData + 3;
                int meshTypeType = ByteUtil.byteToInt(scanRecord[posMeshType]);
                this.meshType = meshTypeType;
                int shortIdLength;
                // Mesh type 9 keeps the default layout. Mesh type 3 reads two more bytes, and when
                // they equal 10008 or 10264 the SIG layout applies: the company field moves past a
                // second structure, the short ID grows to two bytes and the class follows the pair
                // byte directly.
                if (meshTypeType == 9) {
                    posCompanyIdentifier = 3 + indexAdData + 3;
                    shortIdLength = 1;
                } else if (meshTypeType == 3) {
                    meshData = ByteUtil.byte2ToInt(scanRecord, posMeshType + 1);
                    boolean isSigMesh;
                    isSigMesh = (meshData == 10008)
                            | (meshData == 10264);
                    if (isSigMesh) {
                        // Example: byte 3 = 3 and byte 7 = 5 give indexThirdParty 6 and a company
                        // identifier at 6 + 5 + 4 = 15.
                        int indexThirdParty = 3 + indexAdData;
                        int thirdPartyIdLength = ByteUtil.byteToInt(scanRecord[indexThirdParty + 1]);
                        LogUtils.d("Jassig", "thirdPartLength:" + thirdPartyIdLength);
                        posCompanyIdentifier = indexThirdParty + thirdPartyIdLength + 4;
                        shortIdLength = 2;
                        pairToClassOffset = 1;
                    } else {
                        shortIdLength = 1;
                    }
                } else {
                    shortIdLength = 1;
                }
                // Fixed chain from the company identifier. Non-SIG example with it at 9: mesh node
                // 11, MAC 13, pair 19, class 24, SKU 26, short ID 28, version 29. SIG example with
                // it at 15: node 17, MAC 19, pair 25, class 26, SKU 28, two-byte short ID 30,
                // version 32.
                posMeshNode = posCompanyIdentifier + 2;
                posBlueMac = posMeshNode + 2;
                posPairStatus = posBlueMac + 6;
                posClass = posPairStatus + pairToClassOffset;
                posSku = posClass + 2;
                posShortId = posSku + 2;
                posVersion = posShortId + shortIdLength;
                try {
                    short codeCompanyIdentifier = ByteUtil.byteToShort(scanRecord, posCompanyIdentifier);
                    LogUtils.d("Jassig", mac + " codeCompanyIdentifier:" + codeCompanyIdentifier);
                    int codeMeshNode = ByteUtil.byte2ToInt(scanRecord, posMeshNode);
                    short codeClass = ByteUtil.byteToShort(scanRecord, posClass);
                    short codeSkuId = ByteUtil.byteToShort(scanRecord, posSku);
                    int codeShortId;
                    if (shortIdLength == 2) {
                        codeShortId = ByteUtil.byte2ToInt(scanRecord, posShortId);
                    } else {
                        codeShortId = ByteUtil.byteToInt(scanRecord[posShortId]);
                    }
                    String codeVersion =ByteUtil.byteToHexStringNoBlank( ByteUtil.shortToByte(ByteUtil.byteToShort(scanRecord, posVersion)));
                    boolean isIxvizoCompany = ByteUtil.byteToHexStringNoBlank(ByteUtil.shortToByte(codeCompanyIdentifier)).equalsIgnoreCase(CODE_COMPANY_IDENTIFIER_IXVIZO_NEW)
                            || ByteUtil.byteToHexStringNoBlank(ByteUtil.shortToByte(codeCompanyIdentifier)).equalsIgnoreCase(CODE_COMPANY_IDENTIFIER_IXVIZO_TEMP);
                    boolean isMeshNode = codeMeshNode == Integer.parseInt(NODE_MESH_IXVIZO, 16)
                            || codeMeshNode == Integer.parseInt(NODE_MESH_SIG, 16);

                    // Only the two identifier forms accepted in this path and a signal above -85
                    // are kept; -85 itself is dropped.
                    if (isIxvizoCompany && rssi > -85) {

                        // For mesh type 9 the pair status is the byte at posPairStatus; for mesh
                        // type 3 it is 1 only when meshData is 10264; every other case leaves 0.
                        byte isPair = 0;
                        if (meshType == 9) {
                            isPair = scanRecord[posPairStatus];
                        } else if (meshType == 3) {
                            if (meshData != 10008 && meshData == 10264) {
                                isPair = 1;
                            }
                        }
                        boolean isSig = (meshType == 3) && (meshData == 10008 || meshData == 10264);

                        LogUtils.d("Jas", "class:" + codeClass + " sku:" + codeSkuId + " isPair: " + isPair + "mac :" + mac + " " + rssi);

                        BridgeDevice socketDevice;
                        // In fixed-MAC mode only the record from confirmConnectMac is added, and
                        // no onSuccess is sent.
                        if (isConfirmMac) {
                            LogUtils.d("Jas", "强制连接MAC：" + confirmConnectMac);
                            if (device.getAddress().replace(":", "").equalsIgnoreCase(confirmConnectMac)) {
                                socketDevice = new BridgeDevice();
                                socketDevice.setMac(mac);
                                socketDevice.setRssi(rssi);
                                socketDevice.setCls(codeClass);
                                socketDevice.setSku(codeSkuId);
                                socketDevice.setShortId((short) codeShortId);
                                socketDevice.setBroadName(device.getName());
                                socketDevice.setSig(isSig);
                                DeviceManager.getInstance().addScanDeviceToList(socketDevice);
                            }
                        } else {
                            socketDevice = new BridgeDevice();
                            socketDevice.setMac(mac);
                            socketDevice.setRssi(rssi);
                            socketDevice.setCls(codeClass);
                            socketDevice.setSku(codeSkuId);
                            socketDevice.setShortId((short) codeShortId);
                            socketDevice.setBroadName(device.getName());
                            socketDevice.setSig(isSig);
                            // Comparing the sizes before and after the add shows whether the list
                            // grew.
                            int lastSize = DeviceManager.getInstance().getScanList().size();
                            DeviceManager.getInstance().addScanDeviceToList(socketDevice);
                            int currentSize = DeviceManager.getInstance().getScanList().size();
                            if (!connect && lastSize != currentSize) {  // 防止重复回调广播
                                businessCallBack.onSuccess(200, null, DeviceManager.getInstance().getScanList());
                            }
                        }

                    } else {
                        // Reached both for a weak signal and for a company identifier outside the
                        // accepted pair.
                        LogUtils.d(TAG, "信号强度低扔掉->" + mac + ":" + rssi);
                    }
                } catch (Exception e) {
                    // An out-of-range offset from a short or unexpected record lands here, and the
                    // record is ignored.
                    LogUtils.d(TAG, "解析广播出错:" + e.getLocalizedMessage());
                }
            }

        } else {
            if (scanRecord != null && scanRecord.length > 0) {
                int indexAdData = ByteUtil.byteToInt(scanRecord[2]);
                // In the default layout, byte 3 sets the base offset and the chain matches the
                // non-SIG chain above, with the pair byte 5 bytes before the class and a one-byte
                // short ID. Example: a value of 3 gives company 9, node 11, MAC 13, pair 19, class
                // 24, SKU 26 and short ID 28.
                if (indexAdData == 0x06 || indexAdData == 0x05) {
                    int companyIdentifierLength = ByteUtil.byteToInt(scanRecord[3]);
                    posCompanyIdentifier = 3 + companyIdentifierLength + 3;
                    posMeshNode = posCompanyIdentifier + 2;
                    posBlueMac = posMeshNode + 2;
                    posPairStatus = posBlueMac + 6;
                    posClass = posPairStatus + 5;
                    posSku = posClass + 2;
                    posShortId = posSku + 2;
                    try {
                        short codeCompanyIdentifier = ByteUtil.byteToShort(scanRecord, posCompanyIdentifier);
                        short codeMeshNode = ByteUtil.byteToShort(scanRecord, posMeshNode);
                        short codeClass = ByteUtil.byteToShort(scanRecord, posClass);
                        short codeSkuId = ByteUtil.byteToShort(scanRecord, posSku);
                        short codeShortId = ByteUtil.byteToShort(scanRecord[posShortId]);
                        // 只处理欧创设备
                        BaseControlDevice baseDevice = DeviceFactory.getInstance().getDevice(codeSkuId, codeClass);
                        if (!SKUUtil.isDeviceOfCL(baseDevice)) {
                            return;
                        }
                        // All three company identifier values are accepted here, but the mesh node
                        // must be NODE_MESH_IXVIZO.
                        if (ByteUtil.byteToHexStringNoBlank(ByteUtil.shortToByte(codeCompanyIdentifier)).equalsIgnoreCase(CODE_COMPANY_IDENTIFIER_IXVIZO)
                                || ByteUtil.byteToHexStringNoBlank(ByteUtil.shortToByte(codeCompanyIdentifier)).equalsIgnoreCase(CODE_COMPANY_IDENTIFIER_IXVIZO_NEW)
                                || ByteUtil.byteToHexStringNoBlank(ByteUtil.shortToByte(codeCompanyIdentifier)).equalsIgnoreCase(CODE_COMPANY_IDENTIFIER_IXVIZO_TEMP)) {
                            if (ByteUtil.byteToHexStringNoBlank(ByteUtil.shortToByte(codeMeshNode)).equalsIgnoreCase(NODE_MESH_IXVIZO)) {
                                if (rssi > -85) {// 设备在可容纳的信号强度内
                                    // When mode is 1, sensors are skipped.
                                    if (BleApplication.mode == 1 && SKUUtil.isSensor(codeClass, codeSkuId)) {
                                        return;
                                    }
                                    byte isPair = scanRecord[posPairStatus];
                                    byte[] macData = new byte[6];
                                    System.arraycopy(scanRecord, posBlueMac, macData, 0, macData.length);

                                    LogUtils.d("Jas", "class:" + codeClass + " sku:" + codeSkuId + " isPair: " + isPair + "mac :" + ByteUtil.byteToHexStringNoBlank(macData) + " " + rssi);
                                    // The old network type keeps pair status 0 or 2 and flags
                                    // status 0 as a window device; the new network type keeps only
                                    // status 1. In both cases the stored MAC is the
                                    // BluetoothDevice address, not the six bytes in the record.
                                    if (BusinessManager.getInstance().getNetType() == BusinessManager.TYPE_NET_OLD) {
                                        if (isPair == 0 || isPair == 2) {
                                            byte[] addr = new byte[6];
                                            System.arraycopy(scanRecord, posBlueMac, addr, 0, addr.length);
                                            String mac = ByteUtil.byteToHexStringNoBlank(addr);

                                            BridgeDevice gateway = new BridgeDevice();
                                            gateway.setMac(device.getAddress().replace(":", ""));
                                            gateway.setRssi(rssi);
                                            gateway.setCls(codeClass);
                                            gateway.setSku(codeSkuId);
                                            gateway.setShortId(codeShortId);
                                            gateway.setBroadName(device.getName());
                                            gateway.setWindow(isPair == 0);
                                            DeviceManager.getInstance().addScanDeviceToList(gateway);
                                        }
                                    } else if (BusinessManager.getInstance().getNetType() == BusinessManager.TYPE_NET_NEW && isPair == 1) {
                                        byte[] addr = new byte[6];
                                        System.arraycopy(scanRecord, posBlueMac, addr, 0, addr.length);
                                        String mac = ByteUtil.byteToHexStringNoBlank(addr);
                                        LogUtils.d("Jas", "是否强制mac: " + isConfirmMac);
                                        // Same fixed-MAC filter as the OTA/SIG-identify path: only
                                        // confirmConnectMac is added and no onSuccess is sent.
                                        if (isConfirmMac) {
                                            LogUtils.d("Jas", "强制连接MAC：" + confirmConnectMac);
                                            if (device.getAddress().replace(":", "").equalsIgnoreCase(confirmConnectMac)) {
                                                BridgeDevice gateway = new BridgeDevice();
                                                gateway.setMac(device.getAddress().replace(":", ""));
                                                gateway.setRssi(rssi);
                                                gateway.setCls(codeClass);
                                                gateway.setSku(codeSkuId);
                                                gateway.setShortId(codeShortId);
                                                gateway.setBroadName(device.getName());
                                                DeviceManager.getInstance().addScanDeviceToList(gateway);
                                            }
                                        } else {
                                            // Without fixed-MAC mode the device is added, and in a
                                            // scan without connect the full list is pushed when it
                                            // grew.
                                            BridgeDevice gateway = new BridgeDevice();
                                            gateway.setMac(device.getAddress().replace(":", ""));
                                            gateway.setRssi(rssi);
                                            gateway.setCls(codeClass);
                                            gateway.setSku(codeSkuId);
                                            gateway.setShortId(codeShortId);
                                            gateway.setBroadName(device.getName());
                                            int lastSize = DeviceManager.getInstance().getScanList().size();
                                            DeviceManager.getInstance().addScanDeviceToList(gateway);
                                            int currentSize = DeviceManager.getInstance().getScanList().size();
                                            if (!connect && lastSize != currentSize) {  // 防止重复回调广播
                                                businessCallBack.onSuccess(200, null, DeviceManager.getInstance().getScanList());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors such as a read past the end of the record end up here, and
                        // the record is dropped.
                        LogUtils.d(TAG, "解析设备广播包失败:" + e.getLocalizedMessage());
                    }
                }
            }

        }
    }
}
