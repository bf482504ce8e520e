/*
 * Holds the app's single BLE GATT link to a bridge device and runs it from start to end. connect()
 * opens the link and starts a 15-second watchdog thread. IxvizoGattCallback sets connectState to
 * CONNECTED once services are discovered and sends notification data to BLEReceiver. On a drop it
 * picks a direct reconnect, a fresh detail-search login or a failure code for businessCallBack.
 * gattData() and gattOta() split outgoing bytes into packets and write them off the caller's
 * thread; OTA packets go out either on a fixed 60 ms gap or after each write completes. gattOta()
 * needs connectState to be CONNECTED.
 */
package com.ixvizo.sdk.manger;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.macro.BLEUUID;
import com.ixvizo.sdk.util.BLEPacketUtil;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

/**
 * Used as a lazy singleton through getInstance(); the constructor is private.
 */
public class OPGATTAdapter {
    private static final String TAG = "OPGATTAdapter";
    /**
     * volatile, so the double-checked locking in getInstance() publishes a fully built instance.
     */
    private static volatile OPGATTAdapter opGattAdapter;
    /**
     * Static handle of the current link: set by connect(), nulled by disConnect() and read from
     * the callback, watchdog, pool and OTA threads, so most users check it for null first.
     */
    private static BluetoothGatt mBluetoothGatt;
    private Context mContext;

    /**
     * Static, so characteristics found by gattData() keep their values after disConnect() until a
     * later lookup replaces them.
     */
    private static BluetoothGattCharacteristic notifyChar;
    private BluetoothGattCharacteristic briefChar = null;
    /**
     * Write target for gattData(); being static it outlives a link, and gattData() sends whenever
     * it is non-null.
     */
    private static BluetoothGattCharacteristic sendChar;

    /**
     * Only gates the read inside the beginCheckRssi() loop; clearing it in disConnect() pauses
     * reads without stopping the 1-second loop.
     */
    private boolean isCheckRssiAble;

    /**
     * One-shot success target for the current connect(): onServicesDiscovered() fires it once and
     * nulls it, so later discoveries stay silent until an accidental drop restores it.
     */
    private IMsgCallBack connectGattCallBack;
    /**
     * Copy kept by connect() so the accidental-drop path can re-arm connectGattCallBack after it
     * has been used.
     */
    private IMsgCallBack tempConnectGattCallBack;
    /**
     * Receives the failure codes 903, 907, 911 and 912 from the watchdog and the drop paths; most
     * of those paths check isAllowCallBack() first.
     */
    private IMsgCallBack businessCallBack;
    /**
     * Receives 911 when a smart-home OTA firmware send loses its link.
     */
    private IMsgCallBack topCallBack;

    /**
     * One-report latch: every failure path that checks it clears it before calling onFail, so a
     * second path that finds it false stays silent until someone sets it true again.
     */
    private boolean isAllowCallBack;
    /**
     * Only stored and read through its accessors in this class.
     */
    private boolean stopSendCommandOneByOne = false;

    private BluetoothGattService RxService;
    private BluetoothGattService briefService;
    private BluetoothGattService otaService;
    private BluetoothGattService deviceInfo;

    private BluetoothGattCharacteristic OTAChar;
    private BluetoothGattCharacteristic firmwareRevisionChar;

    /**
     * Public and static: the remote device from the last connect(), nulled by disConnect().
     */
    public static BluetoothDevice connectDevice;

    /**
     * Device passed to connect(); it is registered again with DeviceManager when the link comes
     * up, and disConnect() nulls it.
     */
    private BridgeDevice bridgeDevice;
    /**
     * Counts accidental drops since connect() reset it to 0; the drop branches compare it with 1
     * or 3 to decide whether to reconnect.
     */
    private int retryGattTimes;
    /**
     * Public counter, raised only on the general reconnect branch and not reset by this class.
     */
    public int testRetryGattTimes;

    /**
     * The break states steer onConnectionStateChange: STATE_BREAK_CONNECT_MANNUAL means the drop
     * was expected, STATE_BREAK_READY_FOR_DETAIL_SEARCH starts a new login, and any other value is
     * handled as an accidental drop.
     */
    public static final int STATE_CONNECTING = 0;
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_BREAK_CONNECT_MANNUAL = 2;
    public static final int STATE_BREAK_READY_FOR_DETAIL_SEARCH = 3;
    public static final int STATE_BREAK_CONNECT_ACCIDENT = 4;

    private int connectState = STATE_BREAK_CONNECT_MANNUAL;// gatt默认连接状态为断开（只有1和0是连接状态，其他都为断开）
    /**
     * Login attempts in the detail-search paths; a failure retries while the raised count is below
     * 3, so there are at most three pair() calls per round.
     */
    private int detailPairRetryTimes;
    /**
     * Consecutive weak RSSI readings; any reading at or above the threshold, taken while connected
     * in the foreground, resets it.
     */
    private int rssiNotEnoughTimes;

    /**
     * Set by the first sendOtaPackage() call of a transfer; in no-wait mode
     * onCharacteristicWrite() uses it to send the next package.
     */
    private IMsgCallBack nextPackageCanWrightCallBack;
    /**
     * One-shot hook that onCharacteristicRead() fires and clears once the firmware revision value
     * has arrived.
     */
    private IMsgCallBack readCharacteristicCallBack;

    /**
     * Index of the package being sent in no-wait mode; the write-completion chain advances it.
     */
    private int sendOtaPackageNum;
    /**
     * Checked once when an OTA thread starts; sendOtaPackage() clears it when the link is gone.
     */
    private boolean otaThreadCanRun;
    /**
     * Stored only; readyToSendOta() resets it to false before each transfer.
     */
    private boolean otaTransSuccess;

    /**
     * Byte of the firmware revision value that is read as the OTA pacing flag; the minimum length
     * of 12 below makes sure index 11 exists.
     */
    private static final int POS_OTA_SEND_TYPE = 11;

    public static final int SERVICETYPE_DATA = 1;
    public static final int SERVICETYPE_OTA = 2;
    private static final int MIN_LENGTH_OTA_INFO_DATA = 12;

    /**
     * Pacing modes: TYPE_OTA_60MS writes on a fixed timer, and TYPE_OTA_NO_WAIT writes each
     * package after the previous write reports success.
     */
    private static final int TYPE_OTA_60MS = 0;
    private static final int TYPE_OTA_NO_WAIT = 1;

    /**
     * Static; gattData() and gattOta() compare it to decide whether services are looked up again.
     */
    private static int servicetype;

    /**
     * Kept across transfers, because readyToSendOta() changes it only for a flag of 0 or '1'.
     */
    private int otaSendType = TYPE_OTA_60MS;

    /**
     * Set at the start of a no-wait transfer and used only to log the total time.
     */
    private long startTime;

    /**
     * volatile because each 60 ms loop compares it with Thread.currentThread() to learn that it
     * has been replaced.
     */
    private volatile Thread otaThread;
    /**
     * Watchdog started by checkGattConnectState(); the callback interrupts it to cut its 15-second
     * wait short.
     */
    private Thread checkGattThread;

    private OPGATTAdapter() {
    }

    /**
     * Reports a manual break whenever DeviceManager holds no device, whatever connectState says;
     * otherwise it returns the field.
     */
    public int getConnectState() {
        if (DeviceManager.getInstance().getConnectDevice() == null) {
            return STATE_BREAK_CONNECT_MANNUAL;
        }

        return connectState;
    }

    public void setOtaThreadCanRun(boolean otaThreadCanRun) {
        this.otaThreadCanRun = otaThreadCanRun;
    }

    // 0为连接 1为已经连上 2为断开连接 3为搜索连接 4为自动重试连接
    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    public int getRetryGattTimes() {
        return retryGattTimes;
    }

    public void setRetryGattTimes(int retryGattTimes) {
        this.retryGattTimes = retryGattTimes;
    }

    /**
     * Same effect as setConnectState(): both only overwrite connectState and leave the link as it
     * is.
     */
    public void setGattConnectStateType(int type) {
        this.connectState = type;
    }

    /**
     * level appears only in the log line; a null callback is stored as well.
     */
    public void setTopCallBack(int level, IMsgCallBack msgCallBack) {
        if (msgCallBack != null) {
            LogUtils.d("Jas", level + "======================设定顶层回调为: " + msgCallBack.hashCode());
        }
        topCallBack = msgCallBack;
    }

    public IMsgCallBack getTopCallBack() {
        if (topCallBack != null) {
            LogUtils.d("Jas", "获取顶层回调为: " + topCallBack.hashCode());
        }
        return topCallBack;
    }

    public void setBusinessCallBack(IMsgCallBack msgCallBack) {
        businessCallBack = msgCallBack;
    }

    public IMsgCallBack getBusinessCallBack() {
        return businessCallBack;
    }


    /**
     * Double-checked locking: the unsynchronised check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads from each creating one.
     */
    public static OPGATTAdapter getInstance() {
        if (opGattAdapter == null) {
            synchronized (OPGATTAdapter.class) {
                if (opGattAdapter == null) {
                    opGattAdapter = new OPGATTAdapter();
                }
            }
        }
        return opGattAdapter;
    }

    public boolean isAllowCallBack() {
        return isAllowCallBack;
    }

    public void setAllowCallBack(boolean allowCallBack) {
        isAllowCallBack = allowCallBack;
    }

    public boolean isStopSendCommandOneByOne() {
        return stopSendCommandOneByOne;
    }

    public void setStopSendCommandOneByOne(boolean stopSendCommandOneByOne) {
        this.stopSendCommandOneByOne = stopSendCommandOneByOne;
    }

    /**
     * Opens a new link to device. When an older link exists it blocks the calling thread for about
     * 1.5 s: a 1 s sleep here plus the 0.5 s inside disConnect().
     */
    public void connect(final BridgeDevice device, final IMsgCallBack msgCallBack) {
        // Drops any OTA write chain, so a late write completion from the old link cannot send a
        // package.
        nextPackageCanWrightCallBack = null;
        // Marked as a manual break before the teardown, so the old link's disconnect event takes
        // the quiet branch in onConnectionStateChange rather than a reconnect.
        connectState = STATE_BREAK_CONNECT_MANNUAL;
        disConnect();

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        this.connectGattCallBack = msgCallBack;
        this.tempConnectGattCallBack = msgCallBack;
        this.bridgeDevice = device;

        connectDevice = BleApplication.BLEadapter.getRemoteDevice(bridgeDevice.getLinkMac());


        // The callback object is created once and reused for every later link.
        if (ixvizoGattCallBack == null) {
            ixvizoGattCallBack = new IxvizoGattCallback();
        }

        // disConnect() has normally nulled the handle already; any leftover is closed before it is
        // replaced.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
        }
        // Above API 24 the LE transport is requested explicitly. autoConnect is false in both
        // calls, so the stack makes a direct connection attempt.
        if (android.os.Build.VERSION.SDK_INT > 24) {
            mBluetoothGatt = connectDevice.connectGatt(BleApplication.getInstance().getContext(), false, ixvizoGattCallBack, BluetoothDevice.TRANSPORT_LE);
        } else {
            mBluetoothGatt = connectDevice.connectGatt(BleApplication.getInstance().getContext(), false, ixvizoGattCallBack);
        }
        DeviceManager.getInstance().setConnectDevice(bridgeDevice);

        if (mBluetoothGatt != null) {
            LogUtils.d("Jas", "开始GATT连接" + mBluetoothGatt.hashCode());
            connectState = STATE_CONNECTING;
        }

        // Resets the drop budget that the accidental-drop branches spend.
        retryGattTimes = 0;

        // Starts the 15-second watchdog for this attempt and replaces any earlier one.
        checkGattConnectState();
    }


    /**
     * Polls RSSI once a second on the calling thread's Looper, which new Handler() requires. The
     * posted task reschedules itself every time, so the loop lasts as long as that Looper and each
     * call adds one more loop; results arrive in onReadRemoteRssi().
     */
    public void beginCheckRssi() {
        isCheckRssiAble = true;
        final Handler checkHandler = new Handler();
        checkHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isCheckRssiAble && mBluetoothGatt != null) {
                    try {
                        // Reads only while the app is in the foreground and the link is fully up.
                        if (BleApplication.getInstance().isAppOnForeground() && getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
                            mBluetoothGatt.readRemoteRssi();
                        }
                    } catch (Exception e) {
                        LogUtils.d("Jas", "checkRssi exception:" + e.getLocalizedMessage());
                    }
                }
                checkHandler.postDelayed(this, 1000);
            }
        });
    }


    /**
     * Every 30 seconds, when no scan is running and no link is connecting or connected, asks
     * BusinessManager to connect to the network, with its second argument true and a callback that
     * ignores both outcomes. Like beginCheckRssi(), it needs a Looper and reschedules itself every
     * time.
     */
    public void beginCheckGatt() {
        final Handler checkHandler = new Handler();
        checkHandler.post(new Runnable() {
            @Override
            public void run() {
                if (OPScanAdapter.getInstance().getScanState() != OPScanAdapter.STATE_SCAN_ING && OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTING && OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTED) {
                    BusinessManager.getInstance().connectNewNet(new IMsgCallBack() {
                        @Override
                        public void onSuccess(int successCode, String successMsg, List<?> msgList) {
                        }

                        @Override
                        public void onFail(int errCode, String errMsg, List<?> msgList) {
                        }
                    }, true);
                }
                checkHandler.postDelayed(this, 30000);
            }
        });
    }

    /**
     * Starts a watchdog thread that waits 15 s and then inspects connectState once. Interrupting
     * an older watchdog does not cancel it: its sleep ends with InterruptedException, which is
     * only printed, and it runs its check at once against the state at that moment.
     */
    private void checkGattConnectState() {
        LogUtils.d("Jas", "开始检查gatt连接情况");
        if (checkGattThread != null) {
            LogUtils.d("Jas", "检查gatt线程暂停：" + checkGattThread.hashCode());
            checkGattThread.interrupt();
        }
        checkGattThread = new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("Jas", "检查gatt线程创建：" + checkGattThread.hashCode());
                try {
                    // Example: if connect() runs at t=0 and no discovery succeeds, the check at
                    // about t=15 s finds CONNECTING.
                    Thread.sleep(15000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                LogUtils.d("Jas", "检查gatt线程准备执行：" + checkGattThread.hashCode());
                // A CONNECTING state after the wait means no link formed in time, so the link is
                // torn down and 903 is reported. A manual-break state also reports 903, once and only
                // while callbacks are allowed, without a teardown; this includes a connectGatt call
                // that returned null. Any other state
                // (connected, accident, detail search) is left alone.
                if (connectState == STATE_CONNECTING) {
                    LogUtils.d("Jas", "检查gatt线程执行：" + checkGattThread.hashCode());
                    // Set before disConnect(), so the drop event it causes is taken as manual in
                    // onConnectionStateChange.
                    connectState = STATE_BREAK_CONNECT_MANNUAL;
                    LogUtils.d("Jas", "56888");
                    disConnect();
                    // The latch is cleared before the report so that no other path sends a second
                    // failure.
                    setAllowCallBack(false);
                    LogUtils.d("jas", "gatt连接错误903=====5");
                    businessCallBack.onFail(903, null, null);
                } else if (connectState == STATE_BREAK_CONNECT_MANNUAL) {
                    if (isAllowCallBack() && businessCallBack != null) {
                        setAllowCallBack(false);
                        LogUtils.d("jas", "gatt连接错误903=====6");
                        businessCallBack.onFail(903, null, null);
                    }
                }
            }
        });

        checkGattThread.start();
    }

    // clears the cached GATT services through the hidden refresh() method
    private void refreshCache(BluetoothGatt gatt) {
        if (gatt == null) {
            LogUtils.d(TAG, "refresh error: bluetoothGatt null");
            return;
        }
        try {
            // getMethod finds only public methods; any failure to find or invoke refresh is only
            // logged, and the cache stays as it was.
            Method refreshMethod = gatt.getClass().getMethod("refresh");
            boolean r = (boolean)refreshMethod.invoke(gatt);
            LogUtils.d(TAG, "refresh cache:" + r);
        } catch (Exception e) {
            LogUtils.d(TAG, "An exception occurs while refreshing device");
        }
    }

    /**
     * Tears the link down in a fixed order and does nothing when no handle exists. It leaves
     * connectState as it is, so callers set the break type first and the resulting drop event is
     * handled as they intend. It sleeps half a second on the calling thread.
     */
    public void disConnect() {
        if (mBluetoothGatt != null) {
            // Clears the cached service table before disconnecting, so a later discovery on this
            // device does not reuse it.
            refreshCache(mBluetoothGatt);
            isCheckRssiAble = false;

            // Called while the DeviceManager entry is still set; it is cleared further down.
            DeviceManager.getInstance().setLastConnectDevice();
            mBluetoothGatt.disconnect();

            try {
                // Pause between disconnect() and close(). After close() this object's callback
                // gets no more events, so the pause gives the disconnect event time to arrive.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Checked again because another thread may have cleared the static handle during the
            // sleep.
            if (mBluetoothGatt != null) {
                LogUtils.d("Jas", BusinessManager.getInstance().getCurrentTarget() + " " + mBluetoothGatt.hashCode() + "  GATT CLOSE============================");
                mBluetoothGatt.close();
            }

            // Only the connection objects are cleared; cached characteristics such as sendChar and
            // OTAChar keep their values.
            mBluetoothGatt = null;
            connectDevice = null;
            bridgeDevice = null;
            DeviceManager.getInstance().setConnectDevice(null);
            detailPairRetryTimes = 0;
        }
    }


    private IxvizoGattCallback ixvizoGattCallBack;

    public void init(Context mContext) {
        this.mContext = mContext;
    }

    public void setOTATransSuccess(boolean isOKPair) {
        this.otaTransSuccess = isOKPair;
    }

    public boolean isOtaTransSuccess() {
        return otaTransSuccess;
    }

    /**
     * Receives the stack's GATT events for the link opened in connect() and reads and writes the
     * outer adapter's fields directly.
     */
    class IxvizoGattCallback extends BluetoothGattCallback {
        public IxvizoGattCallback() {
            super();
        }

        /**
         * Counts weak readings from the 1-second poll. With the default threshold of -80 from
         * SPUtils key rssi_down, a run of -85 dBm readings reaches 11 after about 11 s; that
         * resets the count and, if BusinessManager allows data processing, asks it to connect
         * again. A single reading of -75 in between resets the count, and readings of 0 or above
         * count as not weak.
         */
        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            if (OPGATTAdapter.getInstance().getConnectState() == STATE_CONNECTED && BleApplication.getInstance().isAppOnForeground()) {
                int rssi_down = (int) SPUtils.get("rssi_down", -80);
                if (rssi < rssi_down && rssi < 0) {
                    rssiNotEnoughTimes++;
                    if (rssiNotEnoughTimes > 10) {
                        rssiNotEnoughTimes = 0;
                        if (OPGATTAdapter.getInstance().getConnectState() != OPGATTAdapter.STATE_CONNECTING) {
                            LogUtils.d("Jas", "当前业务: " + BusinessManager.getInstance().getCurrentBusiness());
                            if (BusinessManager.getInstance().isAllowProcessData() && getConnectState() == STATE_CONNECTED) {
                                // Marked as a manual break before connectNewNet runs, so a drop
                                // event arriving meanwhile takes the quiet branch in
                                // onConnectionStateChange.
                                setGattConnectStateType(STATE_BREAK_CONNECT_MANNUAL);
                                BusinessManager.getInstance().connectNewNet(businessCallBack, false);
                            }
                        }
                    }
                } else {
                    rssiNotEnoughTimes = 0;
                }
            }
        }

        /**
         * Drives only the no-wait OTA mode: each successful write completion sends the next
         * package through nextPackageCanWrightCallBack. A failed status is logged, and no further
         * package is sent from here.
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            if (otaSendType == TYPE_OTA_NO_WAIT) {
                if (nextPackageCanWrightCallBack != null) {

                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        nextPackageCanWrightCallBack.onSuccess(200, null, null);

                    } else {
                        LogUtils.d("Jas", "gatt 状态异常：" + status);
                    }
                }
            }
        }

        /**
         * Handles only the firmware revision characteristic. It keeps the object in
         * firmwareRevisionChar, then fires and clears the one-shot readCharacteristicCallBack set
         * by gattOta(), which starts readyToSendOta(). Reads of any other characteristic are
         * ignored.
         */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            LogUtils.d("Jas", "读到firmwareRevisionChar");

            super.onCharacteristicRead(gatt, characteristic, status);

            if (characteristic.getUuid().toString().equalsIgnoreCase(BLEUUID.FIRMWARE_REVISION_UUID.toString())) {
                firmwareRevisionChar = characteristic;
                if (readCharacteristicCallBack != null) {
                    readCharacteristicCallBack.onSuccess(200, null, null);
                    readCharacteristicCallBack = null;
                }
            }
        }

        /**
         * Routes incoming notifications by UUID. The notify and brief-scan characteristics go as
         * raw bytes to their own BLEReceiver handlers; anything else goes through
         * BLEPacketUtil.readData(), and only a non-null result reaches ProcessBLEPacket().
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            UUID uuid = characteristic.getUuid();
            byte[] receiveData = characteristic.getValue();
            LogUtils.d("Jas", uuid.toString() + " 收到设备返回源数据 " + ByteUtil.byteToHexStringNoBlank(receiveData));
            if (uuid.toString().equalsIgnoreCase(BLEUUID.NOTIFY_DATA_UUID.toString())) {
                LogUtils.d("Jas", uuid.toString() + " 1收到设备返回源数据 " + ByteUtil.byteToHexStringNoBlank(receiveData));
                BLEReceiver.getInstance().processNotifyPacket(receiveData);
            } else if (uuid.toString().equalsIgnoreCase(BLEUUID.BRIEF_SCAN_UUID.toString())) {
                LogUtils.d("Jas", uuid.toString() + " 2收到设备返回源数据 " + ByteUtil.byteToHexStringNoBlank(receiveData));
                BLEReceiver.getInstance().processBriefScanPacket(receiveData);

            } else {
                byte[] aesData = BLEPacketUtil.readData(receiveData);
                // Holds the class lock while the result is processed, so callbacks on different
                // threads hand packets to ProcessBLEPacket() one at a time.
                synchronized (OPGATTAdapter.class) {
                    if (aesData != null) {
                        LogUtils.d("Jas", uuid.toString() + " 3收到设备返回源数据 " + ByteUtil.byteToHexStringNoBlank(aesData));
                        BLEReceiver.getInstance().ProcessBLEPacket(aesData);
                    }
                }
            }
        }

        /**
         * On a successful discovery the link counts as CONNECTED. While connectGattCallBack is
         * set, the watchdog is interrupted, checks at once, finds CONNECTED and does nothing, and
         * success 200 goes out once. A failed discovery leaves connectState unchanged; from
         * CONNECTING the watchdog then reports 903 after its wait.
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {

                connectState = STATE_CONNECTED;
                LogUtils.d("Jas", "Service服务发现");

                if (connectGattCallBack != null) {
                    checkGattThread.interrupt();
                    connectGattCallBack.onSuccess(200, null, null);
                    connectGattCallBack = null;

                    DeviceManager.getInstance().setLastConnectDevice();
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            LogUtils.d("Jas", "onMtuChanged: mtu = " + mtu);
        }

        /**
         * Link up: service discovery starts unless the link is already CONNECTED. Link down: a
         * GATT_DISCONNECT broadcast goes out, and then the connectState set by whoever caused the
         * drop picks the branch: a manual break only records and wakes the watchdog, detail search
         * prepares a fresh login, and any other value is handled as an accidental drop.
         */
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            LogUtils.d("Jas", "GATT连接状态改变 " + gatt.hashCode() + " newState: " + newState + "  连接状态connectState:" + connectState + " status：" + status);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                LogUtils.d("Jas", "GATT连接成功:" + gatt.hashCode());
                if (connectState != STATE_CONNECTED) {
                    DeviceManager.getInstance().setConnectDevice(bridgeDevice);

                    // gattData() and gattOta() can find services only after discovery; the result
                    // arrives in onServicesDiscovered().
                    gatt.discoverServices();
                    isCheckRssiAble = true;
                }
            } else {
                //当蓝牙断开时，通知所有连接是否断开的接口
                Intent intent = new Intent("GATT_DISCONNECT");
                BroadCastManager.getInstance().sendBroadCast(intent);

                if (connectState == STATE_BREAK_CONNECT_MANNUAL) {
                    LogUtils.d("Jas", "GATT主动断连");
                    DeviceManager.getInstance().setLastConnectDevice();
                    // Wakes the watchdog if it is still waiting; it then checks at once, and with
                    // a manual break and isAllowCallBack() still true it reports 903.
                    checkGattThread.interrupt();
                } else if (connectState == STATE_BREAK_READY_FOR_DETAIL_SEARCH) {
                    checkGattThread.interrupt();
                    LogUtils.d("Jas", "GATT断连准备详细搜索");

                    try {
                        // Waits 6 s on this callback thread before closing the link and logging in
                        // again.
                        Thread.sleep(6000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    disConnect();
                    // A new device object, filled with the last connected device's mac, cls and
                    // sku, is used for the login instead of the closed link.
                    final BridgeDevice device = new BridgeDevice();


                    BusinessManager.getInstance().setCurrentBusiness(BusinessManager.BUSINESS_DETAIL_SEARCH);
                    Intent intent2 = new Intent("BUSINESS_CHANGE");
                    BroadCastManager.getInstance().sendBroadCast(intent2);

                    BusinessManager.getInstance().setNetType(BusinessManager.TYPE_NET_NEW);
                    device.setMac(DeviceManager.getInstance().getLastConnectedDevice().getMac());
                    device.setCls(DeviceManager.getInstance().getLastConnectedDevice().getCls());
                    device.setSku(DeviceManager.getInstance().getLastConnectedDevice().getSku());
                    LogUtils.d("Jas", "========最后连接的mac:" + device.getMac());
                    // Pair retries share detailPairRetryTimes. Failures 1 and 2 reload the
                    // password from SPUtils key newpwd and retry with this same callback; failure
                    // 3 gives up with 907 and a manual disconnect. Success resets the counters and
                    // starts detailSearchQuick(true, null).
                    device.pair(new IMsgCallBack() {
                        @Override
                        public void onSuccess(int successCode, String successMsg, List<?> msgList) {
                            LogUtils.d("Jas", "========配对成功");
                            LogUtils.d("Jas", "详细搜索登录成功");
                            Intent intent = new Intent("LOG_GET");
                            intent.putExtra("log", "详细搜索登录成功");
                            BroadCastManager.getInstance().sendBroadCast(intent);
                            device.setNowSendDetailDeviceNum(0);
                            device.setDetailSearchFailTimes(0);
                            detailPairRetryTimes = 0;
                            device.detailSearchQuick(true, null);

                        }

                        @Override
                        public void onFail(int errCode, String errMsg, List<?> msgList) {
                            LogUtils.d("Jas", "========配对失败");
                            detailPairRetryTimes++;
                            if (detailPairRetryTimes < 3) {
                                LogUtils.d("Jas", "详细搜索登录失败，重试 detailPairRetryTimes：" + detailPairRetryTimes);
                                String newPwd = (String) SPUtils.get("newpwd", "");
                                LogUtils.d("Jas", "========配对失败");
                                BusinessManager.getInstance().setPsd(newPwd);
                                device.pair(this);
                            } else {
                                if (isAllowCallBack()) {
                                    setAllowCallBack(false);
                                    businessCallBack.onFail(907, errMsg, msgList);
                                }
                                setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                                LogUtils.d("Jas", "3");
                                disConnect();
                            }
                        }
                    });

                } else {
                    LogUtils.d("Jas", "GATT意外断连 " + status);

                    // Re-arms the one-shot success callback, so a rediscovery after a reconnect
                    // reports success to the connect() caller again.
                    connectGattCallBack = tempConnectGattCallBack;
                    // With the app in the background no reconnect is tried: the link is closed,
                    // and 903 goes out once if the latch allows.
                    if (!BleApplication.getInstance().isAppOnForeground()) {
                        setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                        checkGattThread.interrupt();
                        disConnect();
                        if (isAllowCallBack() && businessCallBack != null) {
                            LogUtils.d("Jas", "app在后台，允许回调");
                            setAllowCallBack(false);
                            LogUtils.d("jas", "gatt连接错误903=====7");
                            businessCallBack.onFail(903, null, null);
                        }
                        return;
                    }
                    if (connectState == STATE_BREAK_CONNECT_MANNUAL) {
                        return;
                    }
                    // STATE_BREAK_CONNECT_ACCIDENT is neither of the states the watchdog acts on.
                    // Interrupting the watchdog right after setting it therefore ends that
                    // watchdog without a report; the join lets it end before a reconnect below
                    // sets the state again.
                    connectState = STATE_BREAK_CONNECT_ACCIDENT;
                    checkGattThread.interrupt();
                    try {
                        checkGattThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    gatt.discoverServices();
                    LogUtils.d("Jas", "当前的tag:" + BusinessManager.getInstance().getCurrentTarget());
                    // Smart-home OTA target: a drop while the firmware is being sent ends the
                    // transfer with 911 to the top callback; any other business gets one direct
                    // reconnect.
                    if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SMATRHOME_OTA) {
                        if (BusinessManager.getInstance().getCurrentBusiness() == BusinessManager.BUSINESS_OTA_SEND_FIREWARE) {
                            connectState = STATE_BREAK_CONNECT_MANNUAL;
                            disConnect();
                            setAllowCallBack(false);
                            LogUtils.d("Jas", "businessCallBack 回调智家ota11 " + businessCallBack.hashCode());
                            OPGATTAdapter.getInstance().getTopCallBack().onFail(911, "传输失败", null);
                        } else {
                            retryGattTimes++;
                            // retryGattTimes is reset only by connect() and in the OTA-target
                            // branches, not on a successful reconnect. So only the first
                            // accidental drop after connect() gets a direct reconnect; the next
                            // drop reaches 2, gives up and reports 903 while callbacks are
                            // allowed.
                            if (retryGattTimes == 1) {
                                LogUtils.d("Jas", "智家直接重连666");
                                refreshCache(gatt);
                                reconnectByGatt(gatt);
                            } else {
                                connectState = STATE_BREAK_CONNECT_MANNUAL;
                                disConnect();
                                LogUtils.d("Jas", "businessCallBack 回调智家ota22 " + businessCallBack.hashCode());
                                if (isAllowCallBack()) {
                                    setAllowCallBack(false);
                                    businessCallBack.onFail(903, null, null);
                                }
                            }
                        }
                    } else {

                        // Targets other than mesh or single OTA: detail search gets up to two
                        // fresh logins, and everything else gets one direct reconnect.
                        if (BusinessManager.getInstance().getCurrentTarget() != BusinessManager.TARGET_MESH_OTA && BusinessManager.getInstance().getCurrentTarget() != BusinessManager.TARGET_SINGLE_OTA) {
                            if (BusinessManager.getInstance().getCurrentBusiness() == BusinessManager.BUSINESS_DETAIL_SEARCH) {

                                LogUtils.d("Jas", "详细搜索断连");
                                retryGattTimes++;

                                // Example: drops during detail search raise retryGattTimes to 1
                                // and then 2, and each starts a new login; the third drop reaches
                                // 3 and reports 903.
                                if (retryGattTimes < 3) {

                                    detailPairRetryTimes = 0;
                                    // Marked manual before the disConnect() below, so the drop
                                    // that follows does not come back through the accidental
                                    // branch.
                                    setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);

                                    final BridgeDevice device = new BridgeDevice();
                                    BusinessManager.getInstance().setCurrentBusiness(BusinessManager.BUSINESS_DETAIL_SEARCH);
                                    Intent intent2 = new Intent("BUSINESS_CHANGE");
                                    BroadCastManager.getInstance().sendBroadCast(intent2);
                                    // With no last connected device there is nothing to log into,
                                    // so the attempt ends with 903.
                                    if (DeviceManager.getInstance().getLastConnectedDevice() != null) {
                                        device.setMac(DeviceManager.getInstance().getLastConnectedDevice().getMac());
                                        device.setCls(DeviceManager.getInstance().getLastConnectedDevice().getCls());
                                        device.setSku(DeviceManager.getInstance().getLastConnectedDevice().getSku());
                                        disConnect();

                                        device.pair(new IMsgCallBack() {
                                            @Override
                                            public void onSuccess(int successCode, String successMsg, List<?> msgList) {
                                                LogUtils.d("Jas", "详细搜索重新登录成功");
                                                device.setNowSendDetailDeviceNum(0);
                                                device.setDetailSearchFailTimes(0);
                                                detailPairRetryTimes = 0;
                                                device.detailSearchQuick(true, null);
                                            }

                                            @Override
                                            public void onFail(int errCode, String errMsg, List<?> msgList) {
                                                // Same three-attempt rule as the detail-search login
                                                // above, but the counter is also reset when it gives
                                                // up.
                                                detailPairRetryTimes++;
                                                if (detailPairRetryTimes < 3) {
                                                    LogUtils.d("Jas", "详细搜索重新登录失败，重试 detailPairRetryTimes：" + detailPairRetryTimes);
                                                    String newPwd = (String) SPUtils.get("newpwd", "");
                                                    BusinessManager.getInstance().setPsd(newPwd);
                                                    device.pair(this);
                                                } else {
                                                    detailPairRetryTimes = 0;
                                                    if (isAllowCallBack() && businessCallBack != null) {
                                                        setAllowCallBack(false);
                                                        businessCallBack.onFail(907, null, null);
                                                    }
                                                    LogUtils.d("Jas", "8");
                                                    setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                                                    disConnect();
                                                }
                                            }
                                        });
                                    } else {
                                        if (isAllowCallBack() && businessCallBack != null) {
                                            setAllowCallBack(false);
                                            LogUtils.d("jas", "gatt连接错误903=====10");
                                            businessCallBack.onFail(903, null, null);
                                        }
                                        LogUtils.d("Jas", "9");
                                        setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                                        disConnect();
                                    }
                                } else {
                                    if (isAllowCallBack() && businessCallBack != null) {
                                        setAllowCallBack(false);
                                        LogUtils.d("jas", "gatt连接错误903=====11");
                                        businessCallBack.onFail(903, null, null);
                                    }
                                    LogUtils.d("Jas", "122");
                                    setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                                    disConnect();
                                }
                            } else {
                                // General case: only the first drop since connect() reconnects
                                // directly. Example: retryGattTimes goes from 0 to 1 and
                                // reconnects; a later drop makes it 2 and reports 903. Both
                                // net-type branches below apply this rule.
                                testRetryGattTimes++;
                                retryGattTimes++;
                                LogUtils.d("Jas", "GATT重连");

                                if (BusinessManager.getInstance().getNetType() == BusinessManager.TYPE_NET_NEW) {

                                    if (retryGattTimes == 1) {
                                        LogUtils.d("Jas", "直接重连888");
                                        reconnectByGatt(gatt);
                                    } else {
                                        if (isAllowCallBack() && businessCallBack != null) {
                                            setAllowCallBack(false);
                                            LogUtils.d("jas", "gatt连接错误903=====12");
                                            businessCallBack.onFail(903, null, null);
                                        }
                                        LogUtils.d("Jas", "131422");
                                        setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                                        disConnect();
                                    }
                                } else {

                                    if (retryGattTimes == 1) {
                                        LogUtils.d("Jas", "直接重连999");
                                        reconnectByGatt(gatt);
                                    } else {
                                        if (isAllowCallBack() && businessCallBack != null) {
                                            setAllowCallBack(false);
                                            LogUtils.d("jas", "gatt连接错误903=====13");
                                            businessCallBack.onFail(903, null, null);
                                        }
                                        LogUtils.d("Jas", "13113422");
                                        setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                                        disConnect();
                                    }
                                }
                            }
                        } else {
                            // Mesh or single OTA target. In the three ready states one direct
                            // reconnect is tried. In any other business the transfer ends at once:
                            // while sending firmware with 912 for the mesh target or 911
                            // otherwise, and in all other cases with 903 and the business value as
                            // message.
                            LogUtils.d("Jas", "OTA Gatt 意外断连");
                            if (BusinessManager.getInstance().getCurrentBusiness() != BusinessManager.BUSINESS_OTA_READY_MESH_OTA && BusinessManager.getInstance().getCurrentBusiness() != BusinessManager.BUSINESS_OTA_READY_CHECK_SINGLE_OTA_RESULT && BusinessManager.getInstance().getCurrentBusiness() != BusinessManager.BUSINESS_OTA_READY_TRANS_FW) {
                                if (BusinessManager.getInstance().getCurrentBusiness() != BusinessManager.BUSINESS_OTA_SEND_FIREWARE) {
                                    retryGattTimes = 0;
                                    LogUtils.d("Jas", "5");
                                    connectState = STATE_BREAK_CONNECT_MANNUAL;
                                    disConnect();
                                    setAllowCallBack(false);
                                    LogUtils.d("jas", "gatt连接错误903=====9");
                                    businessCallBack.onFail(903, "" + BusinessManager.getInstance().getCurrentBusiness(), null);
                                } else {
                                    retryGattTimes = 0;
                                    LogUtils.d("Jas", "21");
                                    connectState = STATE_BREAK_CONNECT_MANNUAL;
                                    disConnect();
                                    setAllowCallBack(false);
                                    LogUtils.d("Jas", "businessCallBack 回调 " + businessCallBack.hashCode());
                                    businessCallBack.onFail(BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_MESH_OTA ? 912 : 911, null, null);
                                }
                            } else {
                                retryGattTimes++;
                                if (retryGattTimes == 1) {
                                    LogUtils.d("Jas", "直接重连777");
                                    reconnectByGatt(gatt);
                                } else {
                                    if (isAllowCallBack() && businessCallBack != null) {
                                        setAllowCallBack(false);
                                        LogUtils.d("Jas", "gatt连接错误903=====8");
                                        businessCallBack.onFail(903, null, null);
                                    }
                                    LogUtils.d("Jas", "778");
                                    setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                                    disConnect();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reuses the same GATT object through connect(). CONNECTING plus a new watchdog gives the
     * reconnect 15 s to reach service discovery; otherwise it is torn down with 903.
     */
    private void reconnectByGatt(BluetoothGatt gatt) {
        gatt.connect();
        connectState = STATE_CONNECTING;
        checkGattConnectState();
    }


    /**
     * Splits data into packets with BLEPacketUtil.unmountData() on the calling thread and
     * refreshes the characteristics. It then writes the packets on the shared pool thread without
     * response, 50 ms apart; example: four packets take at least 200 ms. Nothing is reported back
     * to the caller.
     */
    public void gattData(byte[] data) {
        if (mBluetoothGatt != null) {

            final List<byte[]> sendBuffer = BLEPacketUtil.unmountData(data);
            // While servicetype differs from SERVICETYPE_DATA, services are looked up and
            // notifications enabled on every call.
            if (servicetype != SERVICETYPE_DATA) {
                RxService = mBluetoothGatt.getService(BLEUUID.MESH_SERVICE_UUID);
                briefService = mBluetoothGatt.getService(BLEUUID.BRIEF_SERVICE_UUID);
                otaService = mBluetoothGatt.getService(BLEUUID.OTA_SERVICE_UUID);
                // Smart-home OTA and SIG identify targets need only the mesh service, with the
                // brief service optional. Other targets need the mesh, brief and OTA services
                // together; if any is missing, the characteristics keep their earlier values.
                if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SMATRHOME_OTA || BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SIG_IDENTIFY) {

                    if (RxService != null) {
                        notifyChar = RxService.getCharacteristic(BLEUUID.NOTIFY_DATA_UUID);
                        sendChar = RxService.getCharacteristic(BLEUUID.SEND_DATA_UUID);
                        mBluetoothGatt.setCharacteristicNotification(sendChar, true);
                        mBluetoothGatt.setCharacteristicNotification(notifyChar, true);
                        if (briefService != null) {
                            briefChar = briefService.getCharacteristic(BLEUUID.BRIEF_SCAN_UUID);
                            mBluetoothGatt.setCharacteristicNotification(briefChar, true);
                        }
                    }
                } else if (RxService != null && briefService != null && otaService != null) {
                    notifyChar = RxService.getCharacteristic(BLEUUID.NOTIFY_DATA_UUID);
                    briefChar = briefService.getCharacteristic(BLEUUID.BRIEF_SCAN_UUID);
                    sendChar = RxService.getCharacteristic(BLEUUID.SEND_DATA_UUID);
                    OTAChar = otaService.getCharacteristic(BLEUUID.OTA_DATA_UUID);
                    mBluetoothGatt.setCharacteristicNotification(sendChar, true);
                    mBluetoothGatt.setCharacteristicNotification(notifyChar, true);
                    mBluetoothGatt.setCharacteristicNotification(briefChar, true);
                    mBluetoothGatt.setCharacteristicNotification(OTAChar, true);

                }
            } else {
                LogUtils.d("Jas", "servicetype不正确");
            }

            // sendChar is static, so a value from an earlier lookup is used when this call found
            // nothing.
            if (sendChar != null) {
                BleApplication.getOPThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {

                        for (byte[] buffer : sendBuffer) {
                            sendChar.setValue(buffer);
                            LogUtils.d("Jas", sendChar.getUuid() + " 开始发送数据 " + ByteUtil.byteToHexStringNoBlank(buffer));
                            sendChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                            // Checked for each packet, because disConnect() may null the handle
                            // while the loop sleeps.
                            if (mBluetoothGatt != null && sendChar != null) {
                                mBluetoothGatt.writeCharacteristic(sendChar);
                            }
                            try {
                                // The 50 ms gap paces the no-response writes; an interrupt only
                                // cuts one gap short, and the loop goes on.
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                LogUtils.d(TAG, "发送数据休眠间隔被打断");
                            }
                        }
                    }

                });
            } else {
                LogUtils.d("Jas", "sendChar = null ");
            }

        } else {
            LogUtils.d("Jas", "mBluetoothGatt = null ");
        }
    }

    /**
     * Starts a firmware transfer on a CONNECTED link. Data is split with unmountOTAData(), the
     * firmware revision characteristic is read, and when onCharacteristicRead() delivers it
     * readyToSendOta() starts the send thread. Earlier failures go to callBack as 903 (no link) or
     * 911 (OTA or device-info service, or the revision characteristic, missing); when servicetype
     * equals SERVICETYPE_OTA only a log line is written.
     */
    public void gattOta(final byte[] data, final IMsgCallBack callBack) {


        if (mBluetoothGatt != null && connectState == OPGATTAdapter.STATE_CONNECTED) {

            final List<byte[]> sendBuffer = BLEPacketUtil.unmountOTAData(data);
            if (servicetype != SERVICETYPE_OTA) {

                otaService = mBluetoothGatt.getService(BLEUUID.OTA_SERVICE_UUID);
                deviceInfo = mBluetoothGatt.getService(BLEUUID.DEVICE_INFO_UUID);
                if (otaService != null && deviceInfo != null) {

                    OTAChar = otaService.getCharacteristic(BLEUUID.OTA_DATA_UUID);
                    firmwareRevisionChar = deviceInfo.getCharacteristic(BLEUUID.FIRMWARE_REVISION_UUID);

                    if (firmwareRevisionChar == null) {
                        LogUtils.d("Jasota", "firmwareRevisionChar == null");
                        callBack.onFail(911, null, null);
                        return;
                    }

                    // Set before the read is issued, so the read result cannot arrive before the
                    // hook exists.
                    readCharacteristicCallBack = new IMsgCallBack() {
                        @Override
                        public void onSuccess(int successCode, String successMsg, List<?> msgList) {
                            readyToSendOta(callBack, sendBuffer);
                        }

                        @Override
                        public void onFail(int errCode, String errMsg, List<?> msgList) {
                            LogUtils.d("Jasota", "读不到Characterristic");
                            callBack.onFail(errCode, errMsg, msgList);
                        }
                    };

                    mBluetoothGatt.readCharacteristic(firmwareRevisionChar);
                    // OTA notifications are enabled right after the read request; the transfer
                    // itself waits for the read result.
                    mBluetoothGatt.setCharacteristicNotification(OTAChar, true);
                } else {
                    LogUtils.d("Jasota", "otaService is null");
                    callBack.onFail(911, null, null);
                }


            } else {
                LogUtils.d("Jasota", "serviceType not SERVICETYPE_OTA");
            }

        } else {
            LogUtils.d("Jasota", " not mBluetoothGatt != null && connectState == STATE_CONNECTED");
            callBack.onFail(903, null, null);
        }

    }


    /**
     * Picks the write type and the pacing mode, then replaces any running OTA thread with a new
     * one.
     */
    private void readyToSendOta(final IMsgCallBack callBack, final List<byte[]> sendBuffer) {
        if (OTAChar != null) {

            int properties = OTAChar.getProperties();
            LogUtils.d("Jas", "properties = " + properties);


            // Example: properties with the 0x04 write-without-response bit set choose
            // WRITE_TYPE_NO_RESPONSE; otherwise each write waits for the device's acknowledgement.
            if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) == BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) {
                OTAChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            } else {
                OTAChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            }


            byte sendPackageSign = 0;

            // A value shorter than 12 bytes, or no value at all, leaves the flag at 0 and so
            // selects 60 ms pacing.
            if (firmwareRevisionChar.getValue() != null && firmwareRevisionChar.getValue().length >= MIN_LENGTH_OTA_INFO_DATA) {
                LogUtils.d("Jas", "frim value: " + ByteUtil.byteToHexStringNoBlank(firmwareRevisionChar.getValue()));
                sendPackageSign = firmwareRevisionChar.getValue()[POS_OTA_SEND_TYPE];
            }

            LogUtils.d("Jas", "ota方式  = " + sendPackageSign);

            // The flag is compared with the number 0 and the character '1' (0x31). Example: a byte
            // of 0x30 matches neither and leaves otaSendType as the previous transfer set it.
            if (sendPackageSign == TYPE_OTA_60MS) {
                otaSendType = TYPE_OTA_60MS;
            } else if (sendPackageSign == '1') {
                otaSendType = TYPE_OTA_NO_WAIT;
            }

            // A previous OTA thread is interrupted. That cuts its current sleep short, and its 60 ms
            // loop ends once it sees that it has been replaced.
            otaTransSuccess = false;
            if (otaThread != null) {
                otaThread.interrupt();
            }
            otaThreadCanRun = true;
            otaThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    sendOtaPackageNum = 0;
                    // A failed sendOtaPackage() or a call to setOtaThreadCanRun(false) before the
                    // thread runs stops it here.
                    if (!otaThreadCanRun) {
                        return;
                    }
                    // No-wait mode: this thread sends only package 0, after its 2 s pause. Every
                    // later package is sent from onCharacteristicWrite() once the previous write
                    // succeeds, with this anonymous callback raising sendOtaPackageNum each time.
                    if (otaSendType == TYPE_OTA_NO_WAIT) {
                        startTime = System.currentTimeMillis();
                        sendOtaPackage(sendOtaPackageNum, sendBuffer, callBack, new IMsgCallBack() {
                            @Override
                            public void onSuccess(int successCode, String successMsg, List<?> msgList) {
                                sendOtaPackageNum++;
                                sendOtaPackage(sendOtaPackageNum, sendBuffer, callBack, this);
                            }

                            @Override
                            public void onFail(int errCode, String errMsg, List<?> msgList) {

                            }
                        });
                    } else if (otaSendType == TYPE_OTA_60MS) {
                        // A fixed 60 ms gap separates packages. The loop stops early when the
                        // client is gone, the link is no longer connected or a newer OTA thread
                        // has replaced this one.
                        for (int i = 0; i <sendBuffer.size(); i++) {
                            // msgCallBack is null, so in this mode write completions send no
                            // packages.
                            sendOtaPackage(i, sendBuffer, callBack, null);
                            try {
                                Thread.sleep(60);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (mBluetoothGatt == null || getConnectState() != STATE_CONNECTED || otaThread != Thread.currentThread()) {
                                return;
                            }
                        }
                    }
                }
            });
            otaThread.start();
        } else {
            LogUtils.d("Jas", "OTACHAR is null");
        }

    }

    /**
     * Sends package num and broadcasts progress. Example: with 100 packages the broadcasts come at
     * num 0, 30, 60, 90 and 99, carrying 1, 31, 61, 91 and 100 percent. The first package waits 2
     * s and the second 300 ms before writing.
     */
    private void sendOtaPackage(int num, List<byte[]> sendBuffer, final IMsgCallBack callBack, IMsgCallBack msgCallBack) {
        // Package 0 registers the chain callback; in 60 ms mode it is null, which turns the chain
        // off.
        if (num == 0) {
            nextPackageCanWrightCallBack = msgCallBack;
        }
        byte[] buffer = sendBuffer.get(num);
        double progress = (double) (num + 1) / (double) sendBuffer.size();

        // The value is set on the shared OTAChar before the link check.
        OTAChar.setValue(buffer);
        final BluetoothGatt gatt = mBluetoothGatt;
        if (gatt != null && getConnectState() == OPGATTAdapter.STATE_CONNECTED) {
            if (num % 30 == 0 || num== sendBuffer.size() - 1 ) {
                Intent intent = new Intent("OTA_TRANS_FIREWARE");
                intent.putExtra("progress", (int) (progress * 100));
                BroadCastManager.getInstance().sendBroadCast(intent);
            }
            if (num == 0) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if(num == 1) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
              gatt.writeCharacteristic(OTAChar);
            // Success 200 is reported once the last write is issued, not when it is acknowledged;
            // clearing the chain callback stops onCharacteristicWrite() from asking for a package
            // past the end.
            if (num == sendBuffer.size() - 1) {
                LogUtils.d("Jas", "包发完  回调 总用时：" + ((double)(System.currentTimeMillis() - startTime) ) / 1000.00 + "秒");
                callBack.onSuccess(200, null, null);
                nextPackageCanWrightCallBack = null;
            }

        } else {
            // Link lost mid-transfer: it is marked manual so the drop is not retried, torn down,
            // and the OTA thread is told to stop.
            LogUtils.d("Jas", "12");
            setGattConnectStateType(STATE_BREAK_CONNECT_MANNUAL);
            disConnect();
            otaThread.interrupt();
            otaThreadCanRun = false;
        }
    }


}
