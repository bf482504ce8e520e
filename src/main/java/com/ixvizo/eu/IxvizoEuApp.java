/*
 * Application class for the React Native app: it prepares logging helpers and a static instance,
 * then, only in the main process, starts app-level SDKs, app state monitoring and an activity
 * list. Push manager setup always runs there, while the remaining SDKs wait for the user's
 * authorisation flag in shared preferences and start once it is true, either at launch or when the
 * flag is later written. The mesh SDK callbacks feed two replaceable listeners, one for mesh
 * messages and notifications and one for Bluetooth state, which callers set through the setters.
 * getPackages lists the native modules exposed to JavaScript.
 */
package com.ixvizo.eu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import ca.jaysoo.extradimensions.ExtraDimensionsPackage;

import com.BV.LinearGradient.LinearGradientPackage;
import com.RNFetchBlob.RNFetchBlobPackage;
import com.bleplx.BlePlxPackage;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.stetho.Stetho;
import com.gevorg.reactlibrary.RNQrGeneratorPackage;
import com.github.wuxudong.rncharts.MPAndroidChartPackage;
import com.henninghall.date_picker.DatePickerPackage;
import com.horcrux.svg.SvgPackage;
import com.imagepicker.ImagePickerPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.lmy.smartrefreshlayout.SmartRefreshLayoutPackage;
import com.marcshilling.idletimer.IdleTimerPackage;
import com.mrousavy.camera.CameraPackage;
import com.ixvizo.apm.OPAPMPackage;
import com.ixvizo.database.AppDataBase;
import com.ixvizo.database.entity.SmartDevice;
import com.ixvizo.eu.common.util.AppUtils;
import com.ixvizo.eu.gatewaySystem.rn2native.OPRN2NativePackage;
import com.ixvizo.eu.sigMeshSystem.bean.ReceiveMessage;
import com.ixvizo.framework.push.PushManager;
import com.ixvizo.oprnbase.ActivityLifeCycleListener;
import com.ixvizo.oprnbase.base.OPRNBaseApplication;
import com.ixvizo.oprnbase.base.OPRNBaseReactPackage;
import com.ixvizo.questionfeedback.QuestionApplication;
import com.ixvizo.questionfeedback.utils.FileUtils;
import com.ixvizo.room.mapview.OPMapViewPackage;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;
import com.ixvizo.sig.oppleblesiglib.OPSigProjectManager;
import com.ixvizo.sig.oppleblesiglib.foundation.HandReceiveMessageListener;
import com.ixvizo.sig.oppleblesiglib.foundation.bluestate.BluetoothChangeListener;
import com.ixvizo.sig.oppleblesiglib.util.ByteUtil;
import com.reactlibrary.rnwifi.RNWifiPackage;
import com.reactnativecommunity.art.ARTPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.cameraroll.CameraRollPackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.slider.ReactSliderPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.reactnativedocumentpicker.RNDocumentPickerPackage;
import com.rnfs.RNFSPackage;
import com.swmansion.gesturehandler.RNGestureHandlerPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.swmansion.rnscreens.RNScreensPackage;
import com.tencent.bugly.crashreport.CrashReport;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;
import com.tradle.react.UdpSocketsModule;
import com.renvinix.znlib.common.MyApplication;
import com.zoontek.rnlocalize.RNLocalizePackage;
import com.zyu.ReactNativeWheelPickerPackage;

import community.revteltech.nfc.NfcManagerPackage;

import fr.bamlab.rnimageresizer.ImageResizerPackage;

import java.util.ArrayList;
import java.util.List;

import org.reactnative.camera.RNCameraPackage;

public class IxvizoEuApp extends OPRNBaseApplication
{
    /**
     * Assigned in onCreate and cast back by getInstance, so it is null before the application
     * object has run onCreate.
     */
    public static Context mApplicationContext;
    private static final String TAG= "IxvizoEuApp";
    /**
     * Holds one listener at a time; initIxvizo's callback reads it on each message, so replacing
     * it redirects later messages and null drops them after logging.
     */
    private ReceiveMeshMessageListener receiveMeshMessageListener;
    //底部按钮列表
    private boolean isButtonList=true;
    /**
     * Same single-slot rule as the mesh listener, read by the Bluetooth callback in initIxvizo.
     */
    private BlueToothStateListener blueToothStateListener;
    // Kept here because SharedPreferences holds its listeners weakly.
    private SharedPreferences.OnSharedPreferenceChangeListener agreeListener;

    /**
     * Filled and emptied by the lifecycle callbacks registered in onCreate, so it holds activities
     * created and not yet destroyed, in creation order; it stays empty outside the main process
     * because the callbacks are only registered there.
     */
    public List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate()
    {
        // Runs before super.onCreate(), so it happens ahead of any startup work in the base class.
        FileUtils.init(this);
        super.onCreate();
        // Set after super.onCreate(), so getInstance() returns null to any code that runs during
        // the base class's own onCreate.
        mApplicationContext = this;
        QuestionApplication.application = this;

        // Only the main process, whose name equals the package name, continues; other processes of
        // the app stop after the steps above.
        if (TextUtils.equals(AppUtils.getProcessName(android.os.Process.myPid()), getPackageName()))
        {
            // These two start here in every main-process launch, while their full init methods
            // wait for init() after the user agrees.
            MyApplication.getInstance().onCreate(this);
            BleApplication.getInstance().onCreate(this);
            LogUtils.d(TAG,"主进程");
            Stetho.initializeWithDefaults(this);
            //补充极光以及bugly
            initSdk();
            //监听APP状态
            monitorAppState();
            // Only the created and destroyed callbacks do anything; the others are left empty.
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    activityList.add(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Activity does not override equals, so remove drops the exact instance added
                    // at creation.
                    activityList.remove(activity);
                }
            });
        }
    }

    /**
     * 监测App状态
     */
    private void monitorAppState() {
        // The listener is created and started without being kept in a field of this class.
        new ActivityLifeCycleListener(this).startMonitorAppState();
    }

    @Override
    public List<ReactPackage> getPackages() {
        // Initial capacity only; 37 packages are added below, so the list never has to grow.
        int packageCapacity=40;

        final List<ReactPackage> packages = new ArrayList<>(packageCapacity);
        // MainReactPackage supplies React Native's core modules and is added first.
        packages.add(new MainReactPackage());

        packages.add(new RNGestureHandlerPackage());
        packages.add(new RNScreensPackage());
        packages.add(new AsyncStoragePackage());
        packages.add(new OPRNBaseReactPackage());
        packages.add(new SafeAreaContextPackage());

        packages.add(new OPRN2NativePackage());

        packages.add(new SvgPackage());
        packages.add(new SmartRefreshLayoutPackage());
        packages.add(new RNCameraPackage());
        packages.add(new ReactSliderPackage());
        packages.add(new ImagePickerPackage());
        packages.add(new DatePickerPackage());
        packages.add(new ImageResizerPackage());
        packages.add(new RNWifiPackage());
        packages.add(new RNCWebViewPackage());
        packages.add(new ExtraDimensionsPackage());
        packages.add(new UdpSocketsModule());
        packages.add(new ReanimatedPackage());
        packages.add(new RNDeviceInfo());
        packages.add(new ARTPackage());
        packages.add(new RNFSPackage());
        packages.add(new IdleTimerPackage());
        packages.add(new MPAndroidChartPackage());
        packages.add(new OPMapViewPackage());
        packages.add(new RNQrGeneratorPackage());
        packages.add(new ReactNativeWheelPickerPackage());
        packages.add(new RNLocalizePackage());
        packages.add(new CameraRollPackage());
        packages.add(new BlePlxPackage());
        packages.add(new CameraPackage());
        packages.add(new RNFetchBlobPackage());
        packages.add(new NetInfoPackage());
        packages.add(new OPAPMPackage());
        packages.add(new LinearGradientPackage());
        packages.add(new RNDocumentPickerPackage());
        packages.add(new NfcManagerPackage());


        return packages;
    }


    /**
     * Runs its body only while the firstRun flag in the UPDATATIME file is unset; the flag is
     * written false and committed before the device scan, so later calls skip the scan until the
     * app's data is cleared.
     */
    private void dealUpdateTime() {
        LogUtils.d(TAG, "dealUpdateTime start");
        SharedPreferences sharedPreferences = getSharedPreferences("UPDATATIME", 0);
        boolean isFirstRun = sharedPreferences.getBoolean("firstRun", true);
        LogUtils.d(TAG, "dealUpdateTime isFirstRun:" +isFirstRun);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (isFirstRun) {
            editor.putBoolean("firstRun", false);
            editor.commit();
            LogUtils.d(TAG, "dealUpdateTime first run");
            List<SmartDevice> smartDeviceList = AppDataBase.getDateBase(getApplicationContext()).smartDeviceDao().getAll();
            List<SmartDevice> needFix = new ArrayList<>();
            for (int i = 0; i < smartDeviceList.size(); i++) {
                // Any UpdateTime above 100000000000000 is divided by 100, e.g. 150000000000000
                // becomes 1500000000000; matching devices are collected and their count logged.
                if (smartDeviceList.get(i).UpdateTime > 100000000000000L) {
                    smartDeviceList.get(i).UpdateTime = smartDeviceList.get(i).UpdateTime/100;
                    LogUtils.d(TAG, "dealUpdateTime needFix:" + smartDeviceList.get(i).Mac + " " + smartDeviceList.get(i).UnicastAddress);
                    needFix.add(smartDeviceList.get(i));
                }
            }
            if (needFix.size() > 0) {
                LogUtils.d(TAG, "dealUpdateTime size:" + needFix.size());
            }
        }
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, never on production
        // devices.
        super.onTerminate();
        MyApplication.getInstance().onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtils.d(TAG, "onTrimMemory level:" + level);
        // TRIM_MEMORY_COMPLETE is the highest trim level, so this branch runs only when the
        // process is in the background and among the next to be killed; the process then exits
        // itself with status 0.
        if (level >= TRIM_MEMORY_COMPLETE) {
            LogUtils.d(TAG, "App在后台任务列表中间且系统在回收内存，自杀");
            System.exit(0);
        }
    }

    /**
     * 灯具SDK初始化
     */
    private void initIxvizo() {
        // Registers two callbacks with the mesh project manager: mesh messages and notifications
        // go to receiveMeshMessageListener and Bluetooth state to blueToothStateListener, each
        // only while one is set.
        OPSigProjectManager.getInstance().init(this, new HandReceiveMessageListener() {
            @Override
            public void receiveMessage(int src, int dst, int opcode, byte[] params) {
                // params is turned into hex text for the log here and again for the
                // ReceiveMessage, so listeners get the payload as a hex string rather than bytes.
                LogUtils.d("receiveMessage-----huge---","--src:" + src + "--dst:" + dst + "--opcode:" + opcode + "--params:" + ByteUtil.byteToHexTowStringNoBlank(params));
                if (receiveMeshMessageListener != null) {
                    ReceiveMessage receiveMessage = new ReceiveMessage(src, dst, opcode, ByteUtil.byteToHexTowStringNoBlank(params));
                    receiveMeshMessageListener.onReceive(receiveMessage);
                }
            }

            @Override
            public void ontifyMessage(String mac) {
                // Only the Mac is passed on; no payload conversion is involved.
                LogUtils.d("receiveMessage-----huge--ontifyMessage-",mac);
                if (receiveMeshMessageListener != null) {
                    receiveMeshMessageListener.onNotify(mac);
                }
            }

        }, new BluetoothChangeListener() {
            @Override
            public void bluetoothStateChange(String state) {
                LogUtils.d("蓝牙状态改变==",state);
                if (blueToothStateListener != null) {
                    blueToothStateListener.onBluetoothStateChange(state);
                }
            }
        });
    }

    /**
     * 初始化jpush
     */
    private void initSdk() {
        // SPUtils.get returns an Object; the null check turns a missing or null value into false
        // before the cast.
        Object agreeValue = SPUtils.get("user_agree_authorize", false);
        boolean user_agree_authorize = agreeValue != null && (Boolean) agreeValue;
        LogUtils.d(TAG,"获取隐私政策是否授权:"+user_agree_authorize);
        // Push manager setup runs before the consent check, so it starts whether or not the user
        // has agreed; initPush waits for init().
        PushManager.getInstance().init(this,true);
        if (user_agree_authorize)
        {
            init();
        }
        else
        {
            // Consent stored later (PublicManager.SET_AGREE_AUTHORIZE) starts the SDKs at once.
            agreeListener = (sp, key) -> {
                // Reacts only to this key becoming true; writing false or other keys leaves the
                // listener registered.
                if ("user_agree_authorize".equals(key) && sp.getBoolean(key, false)) {
                    // Unregistering before init() makes the listener fire at most once, so a later
                    // write of true does not start the SDKs again.
                    sp.unregisterOnSharedPreferenceChangeListener(agreeListener);
                    init();
                }
            };
            // Only changes to the SPUtils.FILE_NAME file reach this listener, so the consent must
            // be written there for the deferred start to happen.
            getSharedPreferences(SPUtils.FILE_NAME, MODE_PRIVATE).registerOnSharedPreferenceChangeListener(agreeListener);
        }
    }

    /**
     * Static so any Context can be passed; init() passes the application context.
     */
    public static void initPush(Context content)
    {
        PushManager.getInstance().initJiPush(content,true);
    }
    public static void initBugly(Context content)
    {
        // Starts crash reporting with the given app id; the third argument turns debug mode off.
        CrashReport.initCrashReport(content, "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Starts the consent-gated SDKs in a fixed order: the two base application helpers, push,
     * crash reporting, then the mesh SDK, so the mesh callbacks are registered last. Within this
     * class it is reached from initSdk, directly or from the consent listener; each call repeats
     * every step.
     */
    public void init()
    {
        LogUtils.d(TAG,"真正初始化了");
        MyApplication.getInstance().initMyApplication();
        BleApplication.getInstance().initBleApplication();
        //初始化推送
        initPush(getApplicationContext());
        //初始化bugly
        initBugly(getApplicationContext());
        //初始化灯具
        initIxvizo();
    }

    /**
     * Returns the object stored in onCreate, or null before that; synchronized only guards this
     * read.
     */
    public static synchronized IxvizoEuApp getInstance() {
        return (IxvizoEuApp) mApplicationContext;
    }

    /**
     * Replaces any previous listener; pass null to stop forwarding mesh messages.
     */
    public void setReceiveMeshMessageListener(ReceiveMeshMessageListener receiveMeshMessageListener) {
        this.receiveMeshMessageListener = receiveMeshMessageListener;
    }

    /**
     * Receives the state text exactly as the mesh SDK's BluetoothChangeListener reports it.
     */
    public interface BlueToothStateListener {
        void onBluetoothStateChange(String state);
    }

    /**
     * Fed by initIxvizo's callbacks: onReceive for each mesh message with hex params, onNotify
     * with the reporting Mac.
     */
    public interface ReceiveMeshMessageListener {
        void onReceive(ReceiveMessage receiveMessage);//接收返回数据
        void onNotify(String mac);//订阅帧通知
    }

    public boolean isButtonList() {
        return isButtonList;
    }

    public void setButtonList(boolean buttonList) {
        isButtonList = buttonList;
    }

    public BlueToothStateListener getBlueToothStateListener() {
        return blueToothStateListener;
    }

    /**
     * Same single-slot rule as setReceiveMeshMessageListener; null stops forwarding Bluetooth
     * state.
     */
    public void setBlueToothStateListener(BlueToothStateListener blueToothStateListener) {
        this.blueToothStateListener = blueToothStateListener;
    }
}
