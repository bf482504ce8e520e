/*
 * Keeps one BLE GATT link to a bridge device, used for mesh data and firmware OTA transfer.
 * connect() tears down any previous link, opens a new GATT with the shared inner callback and
 * starts a 15 s watchdog. Service discovery then waits 320 ms and has the bridge device send its
 * password before the connect callback succeeds. Incoming notifications are unwrapped, matched by
 * the message id at byte 5 and the opcode at byte 9, and passed to callbacks registered with
 * TransManger. gattData writes data packets 50 ms apart on a pool thread. gattOta reads the
 * firmware revision characteristic first, then streams firmware either every 60 ms or one packet
 * per write confirmation; connectState, the GATT handle, the retry counter and the callbacks are
 * shared by the caller, the GATT callback and these worker threads.
 */
package com.ixvizo.eu.sigMeshSystem.rn2native.ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.bleinterface.IMsgProgressCallBack;
import com.ixvizo.sdk.macro.BLEUUID;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.InterFaceManager;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.TransManger;
import com.ixvizo.sdk.util.BLEPacketUtil;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.FileUtil;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SKUUtil;
import com.ixvizo.sdk.util.SPUtils;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

/**
 * Gatt连接管理
 */
public class GattOtaConnection {
    /**
     * Values held in connectState. The initial state is STATE_BREAK_CONNECT_MANNUAL, and
     * disConnect and every give-up path also set it, so in practice it means "not connected" and
     * not only a requested disconnect.
     */
    public static final int STATE_CONNECTING = 0; //链接中
    public static final int STATE_CONNECTED = 1; //链接成功
    public static final int STATE_BREAK_CONNECT_MANNUAL = 2; //主动断开连接
    public static final int STATE_BREAK_CONNECT_ACCIDENT = 4; //意外断开连接

    /**
     * Compared with servicetype: gattData skips its service lookup when servicetype equals
     * SERVICE_TYPE_DATA, and gattOta skips its lookup when it equals SERVICE_TYPE_OTA. servicetype
     * starts at 0, which matches neither, so both look services up.
     */
    public static final int SERVICE_TYPE_DATA = 1;
    public static final int SERVICE_TYPE_OTA = 2;

    private BluetoothGattCharacteristic notifyChar;//notify 的 characteristic
    /**
     * Carries each outgoing data packet. It is filled by gattData and stays null until a mesh
     * service has been found on some link.
     */
    private BluetoothGattCharacteristic sendChar;
    private int servicetype;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile GattOtaConnection opGattAdapter;
    private Context mContext;
    /**
     * 设备
     */
    public BluetoothDevice connectDevice;
    /**
     * Gatt
     */
    private BluetoothGatt mBluetoothGatt = null;

    public GattOtaBridgeDevice getBridgeDevice() {
        return bridgeDevice;
    }

    public void setBridgeDevice(GattOtaBridgeDevice bridgeDevice) {
        this.bridgeDevice = bridgeDevice;
    }

    /**
     * Set by connect and cleared by disConnect. Service discovery sends the password through it,
     * and sendStartOta and sendGetIvIndexCommand pass it to OtaFastPacketUtil.
     */
    private GattOtaBridgeDevice bridgeDevice;

    /**
     * Created once and reused for every connectGatt call, so every GATT handle reports into the
     * same callback and the same outer fields.
     */
    private IxvizoGattCallback ixvizoGattCallBack;

    public synchronized BluetoothDevice getConnectDevice() {
        return connectDevice;
    }

    public synchronized void setConnectDevice(BluetoothDevice connectDevice) {
        this.connectDevice = connectDevice;
    }

    /**
     * 连接Gatt时使用的callBack
     */
    private IMsgCallBack connectGattCallBack;
    /**
     * 连接Gatt时使用的callBack, 用作备份
     */
    private IMsgCallBack tempConnectGattCallBack;

    /**
     * Continuation for write-paced OTA, which onCharacteristicWrite calls. sendOtaPackage installs
     * it at packet 0 and clears it after the last packet, and connect clears it as well.
     */
    private IMsgCallBack nextPackageCanWrightCallBack;

    /**
     * Gates the 903 reports to businessCallBack. Each failure path clears it before reporting, so
     * a later path that checks it stays silent. It is set true again only through
     * setAllowCallBack.
     */
    private boolean isAllowCallBack; //标识是否可以进入业务回调

    /**
     * 业务的callback
     */
    private IMsgCallBack businessCallBack;

    public synchronized BluetoothGatt getmBluetoothGatt() {
        return mBluetoothGatt;
    }

    public synchronized void setmBluetoothGatt(BluetoothGatt mBluetoothGatt) {
        this.mBluetoothGatt = mBluetoothGatt;
    }

    private BluetoothGattService RxService;  // mesh_service
    private BluetoothGattService briefService;  // brief_service

    private BluetoothGattCharacteristic briefChar = null;  // BRIEF_SCAN_UUID

    private BluetoothGattService deviceInfo; //设备信息服务
    private BluetoothGattCharacteristic  firmwareRevisionChar;
    /**
     * 当前连接的状态
     * {@link GattOtaConnection#STATE_CONNECTING}
     * {@link GattOtaConnection#STATE_CONNECTED}
     * {@link GattOtaConnection#STATE_BREAK_CONNECT_MANNUAL}
     */
    private int connectState = STATE_BREAK_CONNECT_MANNUAL;
    /**
     * Cleared by disConnect; set by beginCheckRssi and when the GATT reports connected. The
     * polling runnable checks it before each read.
     */
    private boolean isCheckRssiAble;
    /**
     * 获取链接的状态
     */
    public int getConnectState() {
        // The connection's own device is checked first. Without one, this returns MANNUAL whatever
        // the state is, which also stops the RSSI reads, the RSSI reconnect and the 60 ms OTA loop.
        if (getConnectDevice() == null) {
            return STATE_BREAK_CONNECT_MANNUAL;
        }
        return connectState;
    }

    /**
     * The OTA thread reads otaThreadCanRun only once, before its first packet, so clearing it does
     * not stop a transfer that is already sending.
     */
    public void setOtaThreadCanRun(boolean otaThreadCanRun) {
        this.otaThreadCanRun = otaThreadCanRun;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    /**
     * Counts unexpected disconnects since connect reset it to 0. In every branch that uses it, the
     * first drop triggers reconnectByGatt and the second gives up.
     */
    private int retryGattTimes;
    /**
     * Incremented together with retryGattTimes only in the non-OTA branch; nothing in this class
     * resets it.
     */
    public int testRetryGattTimes;

    public int getRetryGattTimes() {
        return retryGattTimes;
    }

    public void setRetryGattTimes(int retryGattTimes) {
        this.retryGattTimes = retryGattTimes;
    }

    /**
     * 设置连接状态
     */
    public void setGattConnectStateType(int connectState) {
        this.connectState = connectState;
    }
    private static final String TAG = "GattOtaConnection";
    /**定义顶层的回调 */
    private IMsgCallBack topCallBack;
    /**
     * type is used only in the log line. The smart-home OTA disconnect path reports 911 through
     * this callback.
     */
    public void setTopCallBack(int type,IMsgCallBack topCallBack) {
        if (topCallBack != null) {
            LogUtils.d(TAG,type+"======================设定顶层回调为: " + topCallBack.hashCode());
        }
        this.topCallBack = topCallBack;
    }
    /**
     * The smart-home OTA transfer-phase disconnect calls onFail directly on the value returned
     * here, so a top callback must be set before such a transfer.
     */
    public IMsgCallBack getTopCallBack() {
        if (topCallBack != null) {
            LogUtils.d(TAG,"获取顶层回调为: " + topCallBack.hashCode());
        }
        return topCallBack;
    }

    /**
     * 设置业务回调函数, 主要给connectNewNet使用
     */
    public void setBusinessCallBack(IMsgCallBack businessCallBack) {
        this.businessCallBack = businessCallBack;
    }

    public IMsgCallBack getBusinessCallBack() {
        return businessCallBack;
    }

    /**
     * The class literal used as the lock here is also held by onCharacteristicChanged while it
     * processes a packet.
     */
    public static GattOtaConnection getInstance() {
        if (opGattAdapter == null) {
            synchronized (GattOtaConnection.class) {
                if (opGattAdapter == null) {
                    opGattAdapter = new GattOtaConnection();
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

    private boolean stopSendCommandOneByOne = false;

    public boolean isStopSendCommandOneByOne() {
        return stopSendCommandOneByOne;
    }

    public void setStopSendCommandOneByOne(boolean stopSendCommandOneByOne) {
        this.stopSendCommandOneByOne = stopSendCommandOneByOne;
    }



    /**
     * 用指定的设备连接
     */
    public void connect(GattOtaBridgeDevice bridgeDevice, IMsgCallBack connectGattCallBack) {
        // Cleared so that a late write confirmation from the previous link cannot advance a
        // write-paced OTA chain.
        nextPackageCanWrightCallBack = null;
        // Setting MANNUAL before disConnect makes the resulting disconnect event take the
        // requested-disconnect branch of onConnectionStateChange, not the reconnect logic.
        this.connectState = STATE_BREAK_CONNECT_MANNUAL;
        disConnect();  //连接前断开
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.connectGattCallBack = connectGattCallBack;
        // connectGattCallBack is nulled after its first result. The unexpected-disconnect path
        // restores it from this copy, so a reconnect can report again.
        tempConnectGattCallBack = connectGattCallBack;
        setBridgeDevice(bridgeDevice);
        setConnectDevice(BleApplication.BLEadapter.getRemoteDevice(bridgeDevice.getLinkMac()));
        if (ixvizoGattCallBack == null) {
            ixvizoGattCallBack = new IxvizoGattCallback();
        }
        if (getmBluetoothGatt() != null) { //没有断开的上次close
            getmBluetoothGatt().close();
        }
        // Above Android N (API 24) the LE transport is requested explicitly. Older versions use
        // the overload without a transport, which leaves the choice to the system.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            setmBluetoothGatt(connectDevice.connectGatt(BleApplication.getInstance().getContext(), false, ixvizoGattCallBack, BluetoothDevice.TRANSPORT_LE));
        } else {
            setmBluetoothGatt(connectDevice.connectGatt(BleApplication.getInstance().getContext(), false, ixvizoGattCallBack));
        }
        // connectGatt can return null. The state then stays MANNUAL, and after 15 s the watchdog
        // takes its MANNUAL branch and reports 903.
        if (getmBluetoothGatt() != null) { //连接中
            LogUtils.d(TAG, "开始GATT连接" + mBluetoothGatt.hashCode());
            connectState = STATE_CONNECTING;
        }

        // Reset so that the first unexpected drop of this new link gets one reconnect attempt.
        retryGattTimes = 0; // 重连的次数
        checkGattConnectState(); // 检查连接状态
    }

    //监测RSSI
    public void beginCheckRssi() {
        isCheckRssiAble = true;
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isCheckRssiAble && mBluetoothGatt != null) {
                    try {
                        if (BleApplication.getInstance().isAppOnForeground() && getConnectState() == STATE_CONNECTED) {
                            mBluetoothGatt.readRemoteRssi();
                        }
                    } catch (Exception e) {
                        LogUtils.d(TAG, "checkRssi exception:" + e.getLocalizedMessage());
                    }
                }
                handler.postDelayed(this, 1000);
            }
        });
    }



    /**
     * Counts consecutive RSSI readings below the threshold; a reading at or above the threshold
     * resets it.
     */
    private int rssiNotEnoughTimes;
    /**
     * 监控gatt连接状态, 如果连接超时, 断开并回调连接失败
     */
    private void checkGattConnectState() {
        LogUtils.d(TAG, "开始检查gatt连接情况");
        // The volatile counter identifies the newest watchdog. Calls come from connect and from
        // reconnectByGatt.
        final int generation = ++checkGattGeneration;
        if (checkGattThread != null) {
            LogUtils.d(TAG, "检查gatt线程暂停：" + checkGattThread.hashCode());
            // Interrupting the previous watchdog ends its 15 s wait early. It then sees that a
            // newer watchdog exists and returns without checking connectState.
            checkGattThread.interrupt();
        }
        // 检测连接的gatt, 超时后回调失败
        checkGattThread = new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG, "检查gatt线程创建："+ checkGattThread.hashCode());
                try {
                    Thread.sleep(15000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (generation != checkGattGeneration) {
                    return;
                }
                LogUtils.d(TAG, "检查gatt线程准备执行："+ checkGattThread.hashCode());
                if (connectState == STATE_CONNECTING) {
                    LogUtils.d(TAG, "检查gatt线程执行："+ checkGattThread.hashCode());
                    connectState = STATE_BREAK_CONNECT_MANNUAL;
                    LogUtils.d(TAG, "56888");
                    disConnect();
                    // Cleared before reporting, so business-callback paths that check the flag in
                    // later disconnect handling do not report a second failure.
                    setAllowCallBack(false); // 只允许回调一次
                    LogUtils.d(TAG, "gatt连接错误903=====5");
                    connectGattCallBack.onFail(903, null, null);
                } else if (connectState == STATE_BREAK_CONNECT_MANNUAL){
                    setAllowCallBack(false); // 只允许回调一次
                    LogUtils.d(TAG, "gatt连接错误903=====6");
                    connectGattCallBack.onFail(903, null, null);
                }
            }
        });
        checkGattThread.start();
    }

    private Thread checkGattThread; //检查gatt的线程
    private volatile int checkGattGeneration; //当前检查线程的代数

    /**
     * Calls BluetoothGatt's hidden refresh method through reflection, which clears the cached
     * service table so the next discovery reads services from the device again. Any failure,
     * including the method not existing, is only logged.
     */
    private void refreshCache(BluetoothGatt bluetoothGatt) {
        if (bluetoothGatt == null) {
            LogUtils.d(TAG,"refresh error: bluetoothGatt null");
            return;
        }
        try {
            Method refreshMethod = bluetoothGatt.getClass().getMethod("refresh");
            boolean refresh = (Boolean) refreshMethod.invoke(bluetoothGatt);
            LogUtils.d(TAG, "refresh cache:" + refresh);
        } catch (Exception e) {
            LogUtils.d(TAG, "An exception occurs while refreshing device");
        }
    }

    /**
     * 断开当前连接
     */
    public void disConnect() {
        if (getmBluetoothGatt() != null) { //如果当前连有连接,先close之前
            refreshCache(mBluetoothGatt);
            isCheckRssiAble = false;
            mBluetoothGatt.disconnect();  //强制断连
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Re-checked because another thread may clear the field during the 500 ms sleep.
            if (mBluetoothGatt != null) {
                LogUtils.d(TAG, BusinessManager.getInstance().getCurrentTarget()+" " + mBluetoothGatt.hashCode() + "  GATT CLOSE============================");
                mBluetoothGatt.close();
            }
            setmBluetoothGatt(null);
            setConnectDevice(null);
            connectState = STATE_BREAK_CONNECT_MANNUAL; //已经断开连接了，就改成也断开状态
            // With the bridge device cleared, a service discovery that is still pending sends no
            // password.
            bridgeDevice = null;
        }
    }

    public void init(Context context) {
        mContext = context;
    }

    /**
     * An inner class, so it reads and writes the outer connection's fields directly. Android
     * delivers these events on a binder thread, not the main thread.
     */
    class IxvizoGattCallback extends BluetoothGattCallback {
        public IxvizoGattCallback() {
            super();
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            LogUtils.d(TAG, "连接的设备信号变化："+rssi);
            if(getInstance().getConnectState() == GattOtaConnection.STATE_CONNECTED && BleApplication.getInstance().isAppOnForeground()) {
                if (rssi < (int) SPUtils.get("rssi_down", -80) && rssi < 0) {
                    rssiNotEnoughTimes++;
                    if (rssiNotEnoughTimes > 10) { //连续超过10次信号低于阈值时重新连网
                        rssiNotEnoughTimes = 0;
                        if (getInstance().getConnectState() != GattOtaConnection.STATE_CONNECTING) {
                            LogUtils.d(TAG, "当前业务: " + BusinessManager.getInstance().getCurrentBusiness());
                            if (BusinessManager.getInstance().isAllowProcessData() && getConnectState() == STATE_CONNECTED) {
                                // Marked MANNUAL first, so the disconnect caused by connectNewNet
                                // is handled as a requested one and not retried here.
                                setGattConnectStateType(STATE_BREAK_CONNECT_MANNUAL);
                                BusinessManager.getInstance().connectNewNet(businessCallBack,false);
                            }
                        }
                    }
                } else {
                    rssiNotEnoughTimes = 0;
                }
            }

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // Only write-paced OTA reacts here: each successful write asks for the next packet. A
            // failed status ends the chain and is passed to the continuation's onFail.
            if (otaSendType == TYPE_OTA_NO_WAIT && nextPackageCanWrightCallBack != null) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    nextPackageCanWrightCallBack.onSuccess(200,null,null);
                } else {
                    LogUtils.d(TAG, "gatt 状态异常：" + status);
                    nextPackageCanWrightCallBack.onFail(status, null, null);
                }
            }
        }

        //ota
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            LogUtils.d(TAG, "读到firmwareRevisionChar");
            super.onCharacteristicRead(gatt, characteristic, status);
            if (characteristic.getUuid().toString().equalsIgnoreCase(BLEUUID.FIRMWARE_REVISION_UUID.toString())) {
                GattOtaConnection.this.firmwareRevisionChar = characteristic;
                if (readCharacteristicCallBack != null) {
                    readCharacteristicCallBack.onSuccess(200,null,null);
                    readCharacteristicCallBack = null;
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            UUID uuid = characteristic.getUuid();
            byte[] value = characteristic.getValue();
            LogUtils.d(TAG, uuid.toString() + " 收到设备返回源数据 "  + ByteUtil.byteToHexStringNoBlank(value));
            value = BLEPacketUtil.readData(value); // 脱壳
            synchronized (GattOtaConnection.class) {
                if (value != null) {
                    LogUtils.d(TAG, uuid.toString() + " 3收到设备返回源数据 " + ByteUtil.byteToHexStringNoBlank(value));
                    short opCode = ByteUtil.byteToShort(value,9);
                    processDevPacket(opCode, value);
                }
            }
        }

        /**
         * 服务发现回调
         *
         * @param status 状态码
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Only reacts when a connect callback is waiting, either the first connect or one
            // restored after an unexpected drop. Interrupting the watchdog makes it wake, find
            // CONNECTED and report nothing. The 320 ms delay runs on a new thread so the binder
            // thread is not held.
            super.onServicesDiscovered(gatt, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                connectState = STATE_CONNECTED;
                LogUtils.d(TAG, "Service服务发现");
                if (connectGattCallBack != null) {
                    checkGattThread.interrupt();
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                sleep(320);
                            } catch (InterruptedException e) {
                                // An interrupt during the delay ends this helper thread with a
                                // RuntimeException, so no password is sent.
                                throw new RuntimeException(e);
                            }
                            // A disconnect during the 320 ms delay cancels the password exchange.
                            if (connectState == STATE_BREAK_CONNECT_MANNUAL) return;
                            if (getBridgeDevice() != null) {
                                bridgeDevice.setGattConnection(GattOtaConnection.this);
                                bridgeDevice.sendPwd(new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int retCode, String message, List<?> list) {
                                        if (connectGattCallBack != null) {
                                            connectGattCallBack.onSuccess(200,null,null);
                                            connectGattCallBack = null;
                                        } else {
                                            disConnect();
                                        }
                                    }

                                    @Override
                                    public void onFail(int errCode, String message, List<?> list) {
                                        if (connectGattCallBack != null) {
                                            connectGattCallBack.onFail(errCode,null,null);
                                            connectGattCallBack = null;
                                        }
                                    }
                                });
                            }
                        }
                    }.start();
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            LogUtils.d(TAG, "onMtuChanged: mtu = " + mtu);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            LogUtils.d(TAG, "GATT连接状态改变 " + gatt.hashCode() + " mac:" + gatt.getDevice().getAddress() + " newState: " + newState + "  连接状态connectState:" + connectState+" status："+status);
            // A connected event while already CONNECTED does not repeat discovery. After a
            // reconnect the state is CONNECTING, so services are discovered again and the password
            // is resent.
            if (newState == BluetoothProfile.STATE_CONNECTED) { //连接成功
                LogUtils.d(TAG, "GATT连接成功:" + gatt.hashCode());
                if (connectState != STATE_CONNECTED) {
                    gatt.discoverServices();   //连接成功后判断关联服务
                    isCheckRssiAble = true;
                }

            } else if (connectState == STATE_BREAK_CONNECT_MANNUAL) { //连接断开
                LogUtils.d(TAG, "GATT主动断连");
                checkGattThread.interrupt(); //主动断开不影响
            } else { // 意外断开
                LogUtils.d(TAG, "GATT意外断连 " + status);
                connectGattCallBack = tempConnectGattCallBack; //恢复连接回调
                // In the background there is no retry: the link is closed, and businessCallBack
                // gets 903 once if allowed.
                if (!BleApplication.getInstance().isAppOnForeground()) { //在后台时直接断开
                    setGattConnectStateType(STATE_BREAK_CONNECT_MANNUAL);
                    checkGattThread.interrupt();//可能线程此刻已经执行
                    disConnect();
                    if (isAllowCallBack() && businessCallBack != null) { //允许回调
                        LogUtils.d(TAG, "app在后台，允许回调");
                        setAllowCallBack(false);
                        LogUtils.d(TAG, "gatt连接错误903=====7");
                        businessCallBack.onFail(903, null, null);
                    }
                    return;
                }
                if (connectState != STATE_BREAK_CONNECT_MANNUAL) { //还可以连接才进行意外断开判断
                    connectState = STATE_BREAK_CONNECT_ACCIDENT; //标记为意外断开连接
                    checkGattThread.interrupt();

                    gatt.discoverServices();
                    LogUtils.d(TAG, "当前的tag:" + BusinessManager.getInstance().getCurrentTarget());
                    int currentTarget = BusinessManager.getInstance().getCurrentTarget();
                    // Smart-home OTA: a drop during firmware sending reports 911 to the top
                    // callback with no retry. Otherwise the first drop refreshes the cache and
                    // reconnects the same GATT, and a second drop closes the link without calling
                    // any callback.
                    if (currentTarget == BusinessManager.TARGET_SMATRHOME_OTA) {
                        if (BusinessManager.getInstance().getCurrentBusiness() == BusinessManager.BUSINESS_OTA_SEND_FIREWARE) { // 传输中是断开时，就不在重连了
                            connectState = STATE_BREAK_CONNECT_MANNUAL;
                            disConnect();
                            setAllowCallBack(false);
                            LogUtils.d(TAG, "businessCallBack 回调智家ota11 " + businessCallBack.hashCode());
                            getInstance().getTopCallBack().onFail(911, "传输失败", null);
                        } else {
                            retryGattTimes++;
                            if (retryGattTimes == 1) {
                                LogUtils.d(TAG, "智家直接重连666");
                                refreshCache(gatt);
                                reconnectByGatt(gatt);
                            } else {
                                connectState = STATE_BREAK_CONNECT_MANNUAL;
                                disConnect();
                                setAllowCallBack(false);
                                LogUtils.d(TAG, "businessCallBack 回调智家ota22 " + businessCallBack.hashCode());
                            }
                        }
                    } else if (BusinessManager.getInstance().getCurrentTarget() != BusinessManager.TARGET_MESH_OTA
                            && BusinessManager.getInstance().getCurrentTarget() != BusinessManager.TARGET_SINGLE_OTA) {
                        testRetryGattTimes++;
                        retryGattTimes++;
                        LogUtils.d(TAG, "GATT重连");
                        if (BusinessManager.getInstance().getNetType() == BusinessManager.TYPE_NET_NEW) {
                            if (retryGattTimes == 1) {
                                LogUtils.d(TAG, "直接重连888");
                                reconnectByGatt(gatt);
                            } else {
                                if (isAllowCallBack() && businessCallBack != null) { //允许回调
                                    setAllowCallBack(false);
                                    LogUtils.d(TAG, "gatt连接错误903=====12");
                                    businessCallBack.onFail(903, null, null);
                                }
                                LogUtils.d(TAG, "131422");
                                setGattConnectStateType(STATE_BREAK_CONNECT_MANNUAL);
                                disConnect();
                            }

                        } else {
                            if (retryGattTimes == 1) {
                                LogUtils.d(TAG, "直接重连999");
                                reconnectByGatt(gatt);
                            } else {
                                if (isAllowCallBack() && businessCallBack != null) { //允许回调
                                    setAllowCallBack(false);
                                    LogUtils.d(TAG, "gatt连接错误903=====13");
                                    businessCallBack.onFail(903, null, null);
                                }
                                LogUtils.d(TAG, "13113422");
                                setGattConnectStateType(STATE_BREAK_CONNECT_MANNUAL);
                                disConnect();
                            }

                        }
                    } else {
                        LogUtils.d(TAG, "OTA Gatt 意外断连");
                        if (BusinessManager.getInstance().getCurrentBusiness() != BusinessManager.BUSINESS_OTA_READY_MESH_OTA
                                && BusinessManager.getInstance().getCurrentBusiness() != BusinessManager.BUSINESS_OTA_READY_CHECK_SINGLE_OTA_RESULT
                                && BusinessManager.getInstance().getCurrentBusiness() != BusinessManager.BUSINESS_OTA_READY_TRANS_FW) {
                            if (BusinessManager.getInstance().getCurrentBusiness() != BusinessManager.BUSINESS_OTA_SEND_FIREWARE) {
                                retryGattTimes = 0;
                                LogUtils.d(TAG, "5");
                                connectState = STATE_BREAK_CONNECT_MANNUAL;
                                disConnect();
                                setAllowCallBack(false);
                                LogUtils.d(TAG, "gatt连接错误903=====9");
                                // Calls businessCallBack without checking isAllowCallBack, so this
                                // failure is reported even if an earlier path already reported
                                // one.
                                businessCallBack.onFail(903, "" + BusinessManager.getInstance().getCurrentBusiness(), null);
                                return;
                            }
                            retryGattTimes = 0;
                            LogUtils.d(TAG, "21");
                            connectState = STATE_BREAK_CONNECT_MANNUAL;
                            disConnect();
                            setAllowCallBack(false);
                            LogUtils.d(TAG, "businessCallBack 回调 " + businessCallBack.hashCode());
                            businessCallBack.onFail(BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_MESH_OTA ? 912 : 911, null, null);
                        } else {
                            retryGattTimes++;
                            if (retryGattTimes == 1) {
                                LogUtils.d(TAG, "直接重连777");
                                reconnectByGatt(gatt);
                            } else {
                                if (isAllowCallBack() && businessCallBack != null) { //允许回调
                                    setAllowCallBack(false);
                                    LogUtils.d(TAG, "gatt连接错误903=====8");
                                    businessCallBack.onFail(903, null, null);
                                }
                                LogUtils.d(TAG, "778");
                                setGattConnectStateType(STATE_BREAK_CONNECT_MANNUAL);
                                disConnect();
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * Byte 11 of the firmware revision value selects the OTA pacing. The value must be at least 12
     * bytes long for index 11 to exist.
     */
    private static final int POS_OTA_SEND_TYPE = 11;
    private static final int MIN_LENGTH_OTA_INFO_DATA = 12;


    //直接发60ms间隔  = 0，无延迟 = 1
    private static final int TYPE_OTA_60MS = 0;
    /**
     * In this mode each packet is written only after onCharacteristicWrite confirms the previous
     * one.
     */
    private static final int TYPE_OTA_NO_WAIT = 1;
    private BluetoothGattService otaService;
    /**
     * One-shot continuation consumed by onCharacteristicRead. Nothing in this class calls its
     * onFail.
     */
    private IMsgCallBack readCharacteristicCallBack;
    private BluetoothGattCharacteristic OTAChar;
    private Thread otaThread;
    private boolean otaThreadCanRun;
    /**
     * Index of the next packet in write-paced mode. It is reset when an OTA thread starts and
     * advanced only by the write-confirmation continuation.
     */
    private int sendOtaPackageNum;

    /**
     * 固件发送标记 0 = 60ms间隔发， 1=无延时
     */
    private int otaSendType = TYPE_OTA_60MS;
    /**
     * Set only in write-paced mode. In 60 ms mode it keeps its last value (0 at first), so the
     * total time logged there is measured from that older value.
     */
    private long startTime;
    /**
     * Cleared by readyToSendOta and set true only through setOTATransSuccess.
     */
    private boolean otaTransSuccess;

    public void setOTATransSuccess(boolean otaTransSuccess) {
        this.otaTransSuccess = otaTransSuccess;
    }

    public boolean isOtaTransSuccess() {
        return otaTransSuccess;
    }

    /**
     * Reconnects the existing BluetoothGatt object instead of calling connectGatt. It then starts
     * a new watchdog generation, so the earlier watchdog stops at its generation check.
     */
    private void reconnectByGatt(BluetoothGatt gatt) {
        gatt.connect();
        connectState = STATE_CONNECTING; //连接中
        checkGattConnectState(); // 检测连接gatt的状态
    }

    /**
     * The message id at byte 5 selects the callback registered with TransManger. Its timeout
     * runnable and pending item are removed before dispatch, so the request can neither time out
     * nor be matched again. Every case reads its status from byte 11, where 0 means success.
     */
    private void processDevPacket(short opCode, byte[] data) {
        byte msgId = data[5]; //取的用户msgid
        IMsgCallBack callBack = TransManger.FindNeedCallback(msgId);
        TransManger.RemoveRunnable(msgId);
        TransManger.RemoveItem(msgId);
        LogUtils.d(TAG,"上报消息字事务号："+msgId+ " msgType："+opCode +" callBack："+callBack);

        switch (opCode) {
            case 0x02E1: {
                // 登陆成功失败返回
                LogUtils.d(TAG, "登陆回复："+ByteUtil.byteToHexStringNoBlank(data));
                short state = ByteUtil.byteToShort(data[11]);

                if(state == 0) {
                    // Resets the retry count on the OPGATTAdapter singleton, not this connection's
                    // retryGattTimes.
                    OPGATTAdapter.getInstance().setRetryGattTimes(0);
                    LogUtils.d(TAG, "登录成功");
                    if (callBack != null) {
                        callBack.onSuccess(200,"登录成功",null);
                    }
                } else {
                    LogUtils.d(TAG, "登录失败");
                    if (callBack != null) {
                        callBack.onFail(907,null,null);
                    }
                }
                break;
            }
            case 0x0268: {
                // start ota命令回复
                LogUtils.d(TAG, "start OTA 回复："+ByteUtil.byteToHexStringNoBlank(data));

                short state = ByteUtil.byteToShort(data[11]);

                if(state == 0) {
                    OPGATTAdapter.getInstance().setRetryGattTimes(0);
                    LogUtils.d(TAG, "start OTA ack成功");
                    if (callBack != null) {
                        callBack.onSuccess(200,"start OTA ack成功",null);
                    }
                } else {
                    LogUtils.d(TAG, "start OTA ack失败");
                    if (callBack != null) {
                        callBack.onFail(911,null,null);
                    }
                }

                break;
            }
            case 0x02A6:
                //iv 回复
                LogUtils.d("IV_INDEX_RES", "IV回复："+ByteUtil.byteToHexStringNoBlank(data));
                // Reads 4 bytes from offset 11 as the IV index and passes it to the callback as a
                // decimal string.
                int ivIndex = ByteUtil.byteToShortNew(data,11,4 );
                LogUtils.e("获取ivindex ","IV回复成功"+ivIndex);
                if(callBack != null ){
                    callBack.onSuccess(200,String.valueOf(ivIndex),null);
                }
                break;
            case 0x028C: {
                LogUtils.d(TAG, "收到028B的ACK028C");
                short state = ByteUtil.byteToShort(data[11]);
                LogUtils.d("Jasota", "智家ota ");
                if (callBack != null) {
                    if (state == 0) {
                        callBack.onSuccess(200, null, null);
                    } else {
                        // A non-zero status still goes to onSuccess, with code 915, so callers
                        // must check retCode to tell the two outcomes apart.
                        callBack.onSuccess(915, null, null);
                    }
                } else {
                    LogUtils.d(TAG, "收到028B的ACK callback null");
                }
            }
            break;
            // On success it sleeps 320 ms before reporting. This runs on the GATT callback thread
            // while holding the class lock, so other notifications wait that long.
            case 0x00AC: {

                LogUtils.d(TAG, "收到OTA的ACK");
                short state = ByteUtil.byteToShort(data[11]);

                if (state == 0) {
                    try {
                        Thread.sleep(320);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LogUtils.d("Jasota", "操作成功");
                    if (callBack != null) {
                        callBack.onSuccess(200, null, null);
                    }
                } else {
                    LogUtils.d("Jasota", "OTA Ack 回复操作失败");
                    if (callBack != null) {
                        callBack.onFail(912, null, null);
                    }
                }
            }
            break;
            // Any other opcode fails the matched callback with 901.
            default:
                LogUtils.d(TAG, "没有消息字");
                if (callBack != null) {
                    callBack.onFail(901, null, null);
                }
                break;
        }
    }

    /**
     * Needs a GATT handle. Service lookup repeats on every call unless servicetype equals
     * SERVICE_TYPE_DATA, and both target branches do the same lookup. If the mesh service is not
     * found this time, sendChar keeps the value from an earlier call.
     */
    public void gattData(final byte[] data) {
        if (mBluetoothGatt != null){
            final List<byte[]> sendBuffer = BLEPacketUtil.unmountData(data);
            if (servicetype != SERVICE_TYPE_DATA) {
                RxService = mBluetoothGatt.getService(BLEUUID.MESH_SERVICE_UUID);
                briefService = mBluetoothGatt.getService(BLEUUID.BRIEF_SERVICE_UUID);
                otaService = mBluetoothGatt.getService(BLEUUID.OTA_SERVICE_UUID);
                if (BusinessManager.getInstance().getCurrentTarget() != BusinessManager.TARGET_SMATRHOME_OTA && BusinessManager.getInstance().getCurrentTarget() != BusinessManager.TARGET_SIG_IDENTIFY) {

                    if (RxService != null) {
                        notifyChar = RxService.getCharacteristic(BLEUUID.NOTIFY_DATA_UUID);
                        sendChar = RxService.getCharacteristic(BLEUUID.SEND_DATA_UUID);
                        // setCharacteristicNotification only enables local delivery to
                        // onCharacteristicChanged; it writes no descriptor to the device.
                        mBluetoothGatt.setCharacteristicNotification(sendChar, true);
                        mBluetoothGatt.setCharacteristicNotification(notifyChar, true);
                        if (briefService != null) {
                            briefChar = briefService.getCharacteristic(BLEUUID.BRIEF_SCAN_UUID);
                            mBluetoothGatt.setCharacteristicNotification(briefChar, true);
                        }
                    }
                } else {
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
                }
            } else {
                LogUtils.d(TAG, "servicetype不正确");
            }

            if (sendChar != null){
                // Writes run on the shared pool thread, 50 ms apart and without response. A result
                // of false from writeCharacteristic is only logged, so that packet is not resent.
                BleApplication.getOPThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        for (byte[] blePacket : sendBuffer) {
                            // The packet travels in sendChar's value, so setting the value and
                            // writing must stay adjacent.
                            sendChar.setValue(blePacket);
                            LogUtils.d(TAG, sendChar.getUuid() + " 开始发送数据 " + ByteUtil.byteToHexStringNoBlank(blePacket));
                            // 3.把数据写入characteristic
                            sendChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                            // The field is re-read for each packet. After a disconnect the loop
                            // keeps running and sleeping, but it issues no further writes.
                            if (mBluetoothGatt != null && sendChar != null) {
                                boolean writeDone = mBluetoothGatt.writeCharacteristic(sendChar);
                                LogUtils.d(TAG, "write done:" + writeDone);

                            }

                            try {
                                Thread.sleep(50);  //发送间隔
                            } catch (InterruptedException e) {
                                LogUtils.d(TAG, "发送数据休眠间隔被打断");
                            }

                        }
                    }
                });

            }else {
                LogUtils.d(TAG, "sendChar = null ");
            }
        } else {
            LogUtils.d(TAG, "mBluetoothGatt = null ");
        }
    }

    /**
     * 下载固件
     */
    public void downloadFirmware(String path, int deviceClass, int sku, int version, IHttpCallBack back) {
        String classSku = SKUUtil.getStringClassSKu((short) deviceClass, (short) sku);
        new InterFaceManager().downloadOtaFirm(path, classSku, (short) version, back);
    }

    /**
     * 发送start OTA命令
     */
    public void sendStartOta(int startParam, IMsgCallBack back) {
        LogUtils.d(TAG, "开始设备startOta消息");
        byte[] params = new byte[4];
        System.arraycopy(ByteUtil.intToByte(startParam), 0, params, 0, 4);
        OtaFastPacketUtil.FastData(this, bridgeDevice, (short) 615, params, 3000, back);
    }

    /**
     * 获取IVindex
     */
    public void sendGetIvIndexCommand(IMsgCallBack back) {
        // Sends no parameters; the reply is handled under 0x02A6 and carries the IV index as a
        // string.
        LogUtils.d("IVindex", "开始获取IVindex");
        OtaFastPacketUtil.FastData(this, bridgeDevice, (short) 677, null, 3000, back);
    }

    /**
     * 读取固件文件并通过gatt传输
     */
    public void sendFirmwareData(String dirPath, int firmwareVersion, IMsgProgressCallBack back) {
        String filePath = dirPath + "/bridge-" + firmwareVersion + ".bin";
        LogUtils.d(TAG, "传输固件地址：" + filePath);
        gattOta(FileUtil.readByteFromFile(filePath), back);
    }

    public void gattOta(byte[] data, final IMsgProgressCallBack callBack) {
        // A failed precondition below is reported to callBack: 903 without a link, 911 when a
        // service or characteristic is missing. An OTA-type service only writes a log line.
        if (mBluetoothGatt != null && connectState == STATE_CONNECTED) {
            final List<byte[]> sendBuffer = BLEPacketUtil.unmountOTAData(data);
            // The packets are already prepared before the services are checked. Sending starts
            // only from onCharacteristicRead, once the firmware revision value has been read.
            if (servicetype != SERVICE_TYPE_OTA) {
                otaService = mBluetoothGatt.getService(BLEUUID.OTA_SERVICE_UUID);
                deviceInfo = mBluetoothGatt.getService(BLEUUID.DEVICE_INFO_UUID);
                if (otaService != null && deviceInfo != null) {
                    OTAChar = otaService.getCharacteristic(BLEUUID.OTA_DATA_UUID);
                    firmwareRevisionChar = deviceInfo.getCharacteristic(BLEUUID.FIRMWARE_REVISION_UUID);
                    if (firmwareRevisionChar == null || OTAChar == null) {
                        LogUtils.d("Jasota", "firmwareRevisionChar == null || OTAChar == null");
                        callBack.onFail(911, null, null);
                        return;
                    }
                    // 读到固件版本后再开始发送
                    readCharacteristicCallBack = new IMsgCallBack() {
                        @Override
                        public void onSuccess(int retCode, String message, List<?> list) {
                            readyToSendOta(callBack, sendBuffer);
                        }

                        @Override
                        public void onFail(int errCode, String message, List<?> list) {
                            LogUtils.d("Jasota", "读不到Characterristic");
                            callBack.onFail(errCode, message, list);
                        }
                    };
                    mBluetoothGatt.readCharacteristic(firmwareRevisionChar);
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
     * Uses no-response writes when the characteristic supports them, and default writes otherwise.
     * It then picks the pacing and starts a new OTA thread.
     */
    private void readyToSendOta(final IMsgProgressCallBack callBack, final List<byte[]> sendBuffer) {
        if (OTAChar != null) {
            int properties = OTAChar.getProperties();
            LogUtils.d(TAG, "properties = " + properties);
            if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) == BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) {
                OTAChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            } else {
                OTAChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            }
            byte sendType;
            // Byte 11 of 0 selects 60 ms pacing and 49 selects write-paced mode. Any other byte,
            // or a value shorter than 12 bytes, leaves otaSendType unchanged or, for a short
            // value, uses 60 ms.
            if (firmwareRevisionChar.getValue() != null && firmwareRevisionChar.getValue().length >= MIN_LENGTH_OTA_INFO_DATA) {
                LogUtils.d(TAG, "frim value: " + ByteUtil.byteToHexStringNoBlank(firmwareRevisionChar.getValue()));
                sendType = firmwareRevisionChar.getValue()[POS_OTA_SEND_TYPE];
            } else {
                sendType = 0;
            }
            LogUtils.d(TAG, "ota方式  = " + sendType);
            if (sendType == 0) {
                otaSendType = TYPE_OTA_60MS;
            } else if (sendType == 49) {
                otaSendType = TYPE_OTA_NO_WAIT;
            }
            otaTransSuccess = false;
            // The interrupt only cuts short the old thread's current sleep. otaThreadCanRun is set
            // true again just below, so the old 60 ms loop stops once it is no longer the current
            // OTA thread, or when the GATT or the connected state is lost.
            if (otaThread != null) {
                otaThread.interrupt();
            }
            otaThreadCanRun = true;
            otaThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    sendOtaPackageNum = 0;
                    if (!otaThreadCanRun) {
                        return;
                    }
                    if (otaSendType == TYPE_OTA_NO_WAIT) {
                        startTime = System.currentTimeMillis();
                        // 每次写入成功后再发下一包
                        sendOtaPackage(sendOtaPackageNum, sendBuffer, callBack, new IMsgCallBack() {
                            @Override
                            public void onSuccess(int retCode, String message, List<?> list) {
                                sendOtaPackageNum++;
                                sendOtaPackage(sendOtaPackageNum, sendBuffer, callBack, this);
                            }

                            @Override
                            public void onFail(int errCode, String message, List<?> list) {
                                callBack.onFail(errCode, message, list);
                            }
                        });
                    } else if (otaSendType == TYPE_OTA_60MS) {
                        // For example, 1000 packets take about 2 s + 0.3 s + 1000 × 60 ms, roughly
                        // 62 s. The loop stops early if the GATT goes away, the link is no longer
                        // connected, or a newer OTA thread replaces this one.
                        for (int i = 0; i < sendBuffer.size(); i++) {
                            sendOtaPackage(i, sendBuffer, callBack, null);
                            try {
                                Thread.sleep(60);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (mBluetoothGatt == null || getConnectState() != STATE_CONNECTED
                                    || Thread.currentThread() != otaThread) {
                                return;
                            }
                        }
                    }
                }
            });
            otaThread.start();
        } else {
            LogUtils.d(TAG, "OTACHAR is null");
        }
    }

    /**
     * Sends one packet and reports progress. When the GATT is gone it stops the transfer instead,
     * without calling the progress callback.
     */
    private void sendOtaPackage(int index, List<byte[]> sendBuffer, IMsgProgressCallBack callBack,
                                IMsgCallBack nextPackageCanWrightCallBack) {
        if (index == 0) {
            // Only packet 0 installs the continuation. The 60 ms loop passes null here, so write
            // confirmations are ignored in that mode.
            this.nextPackageCanWrightCallBack = nextPackageCanWrightCallBack;
        }
        // In write-paced mode packet 0 is sent even for an empty list, and get then throws
        // IndexOutOfBoundsException; the 60 ms loop sends nothing for an empty list.
        byte[] packet = sendBuffer.get(index);
        double progress = (double) (index + 1) / sendBuffer.size();
        OTAChar.setValue(packet);
        if (getmBluetoothGatt() != null) {
            // Reported at every 180th index and at the last one. For 500 packets: index 0 gives 0,
            // 180 gives 36, 360 gives 72 and 499 gives 100.
            if (index % 180 == 0 || index == sendBuffer.size() - 1) {
                callBack.onProgress((int) (progress * 100.0));
            }
            // Waits 2000 ms before the first packet and 300 ms before the second.
            if (index == 0) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (index == 1) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // A local copy, so a disconnect clearing the field between the check and the write
            // does not cause a null call.
            BluetoothGatt gatt = mBluetoothGatt;
            if (gatt != null) {
                gatt.writeCharacteristic(OTAChar);
            }
            // Success is reported as soon as the last write has been issued; the result of
            // writeCharacteristic is not checked.
            if (index == sendBuffer.size() - 1) {
                long costTime = System.currentTimeMillis() - startTime;
                LogUtils.d(TAG, "包发完  回调 总用时：" + costTime / 1000.0 + "秒");
                callBack.onSuccess(200, null, null);
                this.nextPackageCanWrightCallBack = null;
            }
            return;
        }
        // gatt已断开，停止传输
        setGattConnectStateType(STATE_BREAK_CONNECT_MANNUAL);
        disConnect();
        otaThread.interrupt();
        otaThreadCanRun = false;
    }
}
