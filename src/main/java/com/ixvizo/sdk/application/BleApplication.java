/*
 * Process-wide singleton that sets up the SDK. onCreate must run first, with an Application
 * context. It starts app-state monitoring, starts a looper thread that publishes TransHandler,
 * creates the preference stores, initialises the utility managers, writes tuning defaults, and
 * sets mode and language. initBleApplication then gets the Bluetooth adapter. It chains area setup
 * into device-list setup and starts the GATT adapter with its RSSI checks. State is shared through
 * static fields: the adapter, handler, language, mode, preference store and current activity.
 */
package com.ixvizo.sdk.application;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixvizo.oprnbase.ActivityLifeCycleListener;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.manger.AreaManager;
import com.ixvizo.sdk.manger.BroadCastManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.ShareManager;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.ixvizo.sdk.util.ReleaseDebugUtils;
import com.ixvizo.sdk.util.SPUtil;
import com.ixvizo.sdk.util.SPUtils;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("all")
public class BleApplication {

    public static final int MODE_NORMAL = 0; // 普通
    public static final int MODE_INOVATION = 1; // Room

    /**
     * Stays null until initBleApplication runs.
     */
    public static BluetoothAdapter BLEadapter; // 蓝牙适配器
    private static final BleApplication APPLICATION = new BleApplication();
    public static Activity curActivity;
    /**
     * This is assigned on the looper thread after start(), so it can still be null right after
     * onCreate returns.
     */
    public static Handler TransHandler; // LooperThread 上的 handler
    private Context mContext; // application 上下文
    private LooperThread looperThread;
    /**
     * Holds "0" or "1", chosen from the default locale in initVarAndService.
     */
    public static String language; // 0-English,1-Chinese
    public static int mode ;
    private static SPUtil SPU;
    private ActivityLifeCycleListener mLifeCycleListener;
    public static final String LANGUAGE_EN = "0";
    public static final String LANGUAGE_CN = "1";
    public static final String LANGUAGE_CN_II = "zh-cn";
    public static final String LANGUAGE_EN_II = "en-us";
    /**
     * A fixed pool of 10 threads, created when the class loads and shared by all callers.
     */
    private static final ExecutorService OPThreadPool = Executors.newFixedThreadPool(10);

    private BleApplication() {

    }

    /**
     * Returns the eagerly created instance; onCreate must be called on it before getContext,
     * initBleApplication or isAppOnForeground.
     */
    public static synchronized BleApplication getInstance() {
        return APPLICATION;
    }

    public static ExecutorService getOPThreadPool() {
        return OPThreadPool;
    }

    /**
     * Null until onCreate has run.
     */
    public static SPUtil getSPU() {
        return SPU;
    }

    public static void setSPU(SPUtil SPU) {
        BleApplication.SPU = SPU;
    }

    public Context getContext() {
        return this.mContext;
    }

    /**
     * 启动操作
     */
    public void onCreate( Context context) {
        // The context must be an Application, because monitorAppState casts it; any other context
        // throws ClassCastException.
        mContext = context;
        // Monitoring starts before the other setup, so isAppOnForeground has a listener once
        // onCreate returns.
        monitorAppState();
        initVarAndService(); // 初始化变量和服务
    }

    private void monitorAppState() {
        mLifeCycleListener = new ActivityLifeCycleListener((Application) mContext);
        mLifeCycleListener.startMonitorAppState();
    }

    void initVarAndService() {
        looperThread = new LooperThread();
        looperThread.start();
        SPU = new SPUtil(mContext, "IXVIZO_BLEMESH_SP");
        SPUtils.init(mContext);
        DataBaseUtil.init(mContext);
        BroadCastManager.init(mContext);
        ReleaseDebugUtils.init(mContext);
        PhoneUtil.init(mContext);
        ShareManager.getInstance().init();
        // These tuning defaults are stored under fixed keys every time this runs.
        SPUtils.put("rssi_down", -80);
        SPUtils.put("brief_search_cost_time", 5*1000);
        SPUtils.put("normal_timeout_time", 3000);
        SPUtils.put("tl_back_less_10", 5*1000);
        SPUtils.put("tl_back_10_to_50", 40*1000);
        SPUtils.put("tl_back_50_to_100", 65*1000);
        SPUtils.put("tl_back_more_100", 80*1000);
        SPUtils.put("notify_cost_time", 50);
        SPUtils.put("single_retry_num_retry", 20);
        mode = MODE_NORMAL;
        //初始化默认语言版本 0-English,1-Chinese
        String language = Locale.getDefault().getLanguage();
        LogUtils.d("BleApp","language:"+language);
        // Only the language code "zh" selects "1"; every other locale, including an empty code,
        // gives "0".
        if ("zh".equalsIgnoreCase(language)) {
            BleApplication.language = "1";
        } else {
            BleApplication.language = "0";
        }
    }


    public void initBleApplication() {
        // mContext comes from onCreate, so calling this first throws NullPointerException.
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BLEadapter = manager.getAdapter();
        LogUtils.init(mContext);
        // The device list is loaded only after area setup succeeds, and areas are then checked
        // against it. Both onFail handlers are empty, so a failure at either step ends the chain
        // with no report.
        AreaManager.getInstance().init(new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String desc, List<?> list) {
                //需要在初始化设备后添加区域
                DeviceManager.getInstance().initBleList(new IMsgCallBack() {
                    @Override
                    public void onSuccess(int i, String s, List<?> list) {
                        List<BaseControlDevice> devices = DeviceManager.getInstance().getBleList(true);
                        AreaManager.getInstance().checkData(devices);
                    }

                    @Override
                    public void onFail(int iErrCode, String msgDse, List<?> list) {

                    }
                });
            }

            @Override
            public void onFail(int code, String desc, List<?> list) {

            }
        });
        // The GATT adapter and RSSI checking start immediately, without waiting for the
        // asynchronous area and device callbacks.
        OPGATTAdapter.getInstance().init(mContext);
        OPGATTAdapter.getInstance().beginCheckRssi();
    }

    /**
     * 获取应用程序是否处于前台状态
     */
    public boolean isAppOnForeground() {
        // Throws NullPointerException before onCreate, since the listener is created there.
        return mLifeCycleListener.isAppOnForeground();
    }

    /**
     * handler线程
     */
    class LooperThread extends Thread {
        @Override
        public void run() {
            Looper.prepare();
            TransHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                }
            };
            Looper.loop();
        }
    }

}
