/*
 * Runs one firmware update for a single device: it downloads the firmware to a local file,
 * connects over GATT, sends a start-OTA command and then streams the file, reporting stages to the
 * native module through postGattOTAEvent and the final result to an optional GattOtaListener. Each
 * stage starts from the success callback of the one before, so the steps always happen in the
 * order download, connect, start, send. The callbacks share the gattConnection, localPath and
 * canceled fields. cancel() may be called at any point and is honoured at the next stage boundary.
 */
package com.ixvizo.eu.sigMeshSystem.rn2native.ota;

import com.ixvizo.eu.sigMeshSystem.rn2native.OPRNOTA2NativeModule;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.HttpProgressCallBack;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.bleinterface.IMsgProgressCallBack;
import com.ixvizo.sdk.manger.InterFaceManager;
import com.ixvizo.sdk.manger.OTAMaganer;
import com.ixvizo.sdk.util.LogUtils;

import java.util.List;

import org.json.JSONObject;

public class GattOtaTask {

    private static final String TAG = GattOtaTask.class.getSimpleName();
    private final GattOtaBridgeDevice toUpdateDevice;
    private final GattOtaListener otaListener;


    /**
     * The single connection used for connecting, starting, sending and disconnecting; cancel()
     * acts on this same object.
     */
    private GattOtaConnection gattConnection = new GattOtaConnection();

    /**
     * Written by downloadFirmware and read by startOta, so the download must finish before the OTA
     * step runs.
     */
    private String localPath;
    /**
     * Checked after the download, after the connection and on each progress tick; a run stopped
     * this way returns without calling the listener.
     */
    private boolean canceled = false;
    public GattOtaTask(GattOtaBridgeDevice toUpdateDevice, GattOtaListener otaListener) {
        this.toUpdateDevice = toUpdateDevice;
        this.otaListener = otaListener;
    }
    /**
     * onSuccess receives 0. onFail receives -1 when the download fails, -2 when the connection
     * fails twice and -3 when the start command or the data transfer fails.
     */
    public interface GattOtaListener {
        void onProgress(int progress, int total);

        void onSuccess(int result);

        void onFail(int errorCode);
    }

    public void start() {
        // Runs on the shared pool, so start() returns at once and every result arrives through
        // callbacks.
        BleApplication.getOPThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                OPRNOTA2NativeModule.getInstance().postGattOTAEvent(toUpdateDevice, 1, 0, 0, "");
                downloadFirmware(new HttpProgressCallBack() {
                    @Override
                    public void onProgress(int progress) {
                        LogUtils.d(TAG,"固件下载进度:"+progress);
                    }

                    @Override
                    public void onSuccess(JSONObject data, String message) {
                        LogUtils.d(TAG,"固件下载成功:"+toUpdateDevice.getMac() +" 开始连接设备");
                        // A cancel during the download stops here, before any connection is
                        // opened.
                        if(canceled){
                            LogUtils.d(TAG,"下载固件后升级取消成功"+toUpdateDevice.getMac());
                            return;
                        }
                        OPRNOTA2NativeModule.getInstance().postGattOTAEvent(toUpdateDevice, 0, 0, 0, "");
                        // The same callback object is passed to the retry, so its retry flag
                        // persists across both connection attempts.
                        IMsgCallBack callback = new IMsgCallBack() {
                            // the first connection failure is retried once
                            boolean retry = true;
                            @Override
                            public void onSuccess(int status, String msg, List<?> data) {
                                LogUtils.d(TAG,"设备连接成功:"+toUpdateDevice.getMac()+" 开始升级");

                                // Here the link is already up, so it is closed before returning.
                                if(canceled){
                                    LogUtils.d(TAG,"连接成功后升级取消成功"+toUpdateDevice.getMac());
                                    gattConnection.disConnect();
                                    return;
                                }
                                OPRNOTA2NativeModule.getInstance().postGattOTAEvent(toUpdateDevice, 11, 0, 0, "");

                                // Any failure of the start command is passed on to this callback's
                                // onFail, so both OTA failures take the same path: disconnect,
                                // event 10 and -3.
                                startOta(new IMsgProgressCallBack() {
                                    @Override
                                    public void onProgress(int progress) {
                                        LogUtils.d(TAG,"设备升级 发包进度:"+progress);
                                        // After a cancel, each later tick also disconnects and no
                                        // progress event is posted.
                                        if(canceled){
                                            LogUtils.d(TAG,"发包中升级取消成功"+toUpdateDevice.getMac());
                                            gattConnection.disConnect();
                                            return;
                                        }
                                        OPRNOTA2NativeModule.getInstance().postGattOTAEvent(toUpdateDevice, 11, progress, 0, "");
                                    }

                                    @Override
                                    public void onSuccess(int status, String msg, List<?> data) {
                                        LogUtils.d(TAG,"设备升级成功:"+toUpdateDevice.getMac());
                                        gattConnection.disConnect();
                                        if(otaListener!=null){
                                            otaListener.onSuccess(0);
                                        }
                                    }


                                    @Override
                                    public void onFail(int status, String msg, List<?> data) {
                                        LogUtils.d(TAG,"设备升级失败:"+toUpdateDevice.getMac());
                                        gattConnection.disConnect();
                                        OPRNOTA2NativeModule.getInstance().postGattOTAEvent(toUpdateDevice, 10, 0, status, "");

                                        if(otaListener!=null){
                                            otaListener.onFail(-3);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFail(int status, String msg, List<?> data) {
                                LogUtils.d(TAG,"设备连接失败:"+toUpdateDevice.getMac());
                                // Trace: the first failure clears retry and reconnects with this
                                // callback. A second failure falls into the else branch and
                                // reports -2. A cancel seen on the first failure returns without
                                // retrying or reporting.
                                if(retry){
                                    if(canceled){
                                        LogUtils.d(TAG,"连接成功后升级取消成功"+toUpdateDevice.getMac());
                                        return;
                                    }
                                    retry =false;
                                    LogUtils.d(TAG,"设备连接重试:"+toUpdateDevice.getMac());
                                    connectDevice(this);
                                }else{
                                    OPRNOTA2NativeModule.getInstance().postGattOTAEvent(toUpdateDevice, 10, 0, status, "");
                                    if(otaListener!=null){
                                        otaListener.onFail(-2);
                                    }
                                }
                            }
                        };
                        connectDevice(callback);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        LogUtils.d(TAG,"固件下载失败:"+toUpdateDevice.getMac() +" 开始连接设备");
                        OPRNOTA2NativeModule.getInstance().postGattOTAEvent(toUpdateDevice, 10, 0, errorCode, "");
                        if(otaListener!=null){
                            otaListener.onFail(-1);
                        }

                    }
                });
            }
        });
    }

    public void cancel(){
        // The flag is set before disconnecting so that callbacks fired by the disconnect already
        // see the cancel.
        canceled =true;
        gattConnection.disConnect();
    }

    private void downloadFirmware(HttpProgressCallBack callBack) {
        String PREFIX_OTA_PATH = OTAMaganer.getInstance().getOtaPath();
        // A timestamp suffix gives each run a new file; for example, with prefix /ota, class SKU X
        // and time 1234, the path is /ota/X1234.
        localPath = PREFIX_OTA_PATH + "/" + toUpdateDevice.getClassSku() + System.currentTimeMillis();
        InterFaceManager interFaceManager = new InterFaceManager();
        interFaceManager.downloadOtaFirmProgress(toUpdateDevice.getFirmwareUrl(),localPath,toUpdateDevice.getSourceType(),callBack);
    }

    private void connectDevice(IMsgCallBack callback) {
        // Recreates the connection only if the field has become null; otherwise the existing
        // object is reused, including for the retry.
        if(gattConnection==null){
            gattConnection = new GattOtaConnection();
        }
        gattConnection.connect(toUpdateDevice,callback);
    }

    private void startOta(IMsgProgressCallBack progressCallBack) {
        // Firmware data is sent only after the device accepts the start command, using the file
        // from downloadFirmware and the same source type.
        gattConnection.sendStartOta(toUpdateDevice.getSourceType(), new IMsgCallBack() {
            @Override
            public void onSuccess(int status, String msg, List<?> data) {
                gattConnection.sendFirmwareData(localPath,toUpdateDevice.getSourceType(),progressCallBack);
            }

            @Override
            public void onFail(int status, String msg, List<?> data) {
                progressCallBack.onFail(status,msg,data);
            }
        });
    }

}
