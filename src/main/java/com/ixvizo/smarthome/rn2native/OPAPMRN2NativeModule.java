/*
 * Exposes a React Native bridge module that starts an APM performance monitor and a crash monitor,
 * using an app id, token and channel passed from JavaScript. JavaScript calls init, which runs
 * initByteDanceSdk on the UI thread. setUserID and setProjectID only store strings in fields. The
 * callback objects registered during setup read those fields whenever they are invoked, so the
 * values can be set before or after init. While no user id is set, the id callbacks report fixed
 * placeholder strings instead of an empty value.
 */
package com.ixvizo.smarthome.rn2native;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.apm.applog.AppLog;
import com.apm.insight.CrashType;
import com.apm.insight.ExitType;
import com.apm.insight.MonitorCrash;
import com.apm.insight.log.VLog;
import com.bytedance.apm.insight.ApmInsight;
import com.bytedance.apm.insight.ApmInsightInitConfig;
import com.bytedance.apm.insight.IDynamicParams;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

import java.util.HashMap;

public class OPAPMRN2NativeModule extends ReactContextBaseJavaModule {
    private final ReactApplicationContext mContext;
    /**
     * Empty until setUserID runs. The id callbacks substitute placeholders while it is empty or
     * null, but the crash custom data sends it as it stands.
     */
    private String userId = "";
    /**
     * Sent unchanged in crash custom data under projectID, and stays an empty string until
     * setProjectID is called.
     */
    private String pid = "";
    /**
     * Null until initByteDanceSdk completes, and stays null if MonitorCrash.init returns null.
     */
    public MonitorCrash monitorCrash;
    public OPAPMRN2NativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        // Name under which React Native exposes this module to JavaScript.
        return "OPAPMRN2NativeModule";
    }
    /**
     * Runs in a fixed order: the APM instance is initialised and then started with the config
     * built below, OAID and GAID collection is switched off, and then the crash monitor is built
     * with autoStart off and started explicitly.
     */
    public void initByteDanceSdk(String appId, String token,String channel) {
        Context context = mContext.getApplicationContext();
        Application application = null;
        if (context instanceof Application) {
            application = (Application) context;
        }
        // The APM library is initialised with an Application, so if the application context is not
        // one, the method returns having set up nothing.
        if (application == null) {
            return;
        }
        ApmInsight.getInstance().init(application);
        VLog.init(mContext, 20);
        ApmInsightInitConfig.Builder builder = ApmInsightInitConfig.builder();
        builder.aid(appId);
        builder.token(token);
        //卡顿监控
        builder.blockDetect(true);
        //严重卡死监控
        builder.seriousBlockDetect(true);
        //FPS监控
        builder.fpsMonitor(true);
        //Hybrid监控
        builder.enableHybridMonitor(true);
        //内存监控
        builder.memoryMonitor(true);
        //电量监控
        builder.batteryMonitor(true);
        //CPU监控
        builder.cpuMonitor(true);
        //磁盘监控
        builder.diskMonitor(true);
        //流量监控
        builder.trafficMonitor(true);
        // Turns on the builder's operate monitor option, like the neighbouring switches; of all
        // the switches here, only debug mode is off.
        builder.operateMonitor(true);
        //启动速度监控
        builder.startMonitor(true);
        //页面监控
        builder.pageMonitor(true);
        //网络监控
        builder.netMonitor(true);
        //debug模式
        builder.debugMode(false);
        //渠道信息
        builder.channel(channel);
        //设置是否启用掉电恢复功能
        builder.enableLogRecovery(true);
        //设置本地log是否使用APMPlus
        builder.enableAPMPlusLocalLog(true);
        //APM Insight获取动态参数接口
        builder.setDynamicParams(new IDynamicParams() {
            @Override
            public String getSsid() {
                return null;
            }

            /**
             * 用户id
             */
            @Override
            public String getUserId() {
                // TextUtils.isEmpty covers both null and "", so an unset id reaches the library as
                // the literal placeholder and never as an empty string.
                if (TextUtils.isEmpty(userId)){
                    return "userId";
                }else{
                    return userId;
                }
            }

            /**
             * 设备did
             */
            @Override
            public String getDid() {
                return null;
            }

            /**
             * 用户uid
             */
            @Override
            public String getUserUniqueID() {
                // Reads the same userId field as getUserId and differs only in the placeholder
                // used while it is unset.
                if (TextUtils.isEmpty(userId)){
                    return "userUniqueID";
                }else{
                    return userId;
                }
            }

            @Override
            public String getAbSdkVersion() {
                return null;
            }
        });
        // start receives a config built from every option set above, so any builder option added
        // must be set before this call.
        ApmInsight.getInstance().start(builder.build());
        //停止初始化获取 OAID、GAID
        AppLog.setOAIdEnabled(false);
        AppLog.setGAIdEnabled(false);
        MonitorCrash.Config config = MonitorCrash.Config
                .app(appId)
                .token(token)
                //设置渠道信息
                .channel(channel)
                //设置crash上报前，动态获取参数接口
                .dynamicParams(new MonitorCrash.Config.IDynamicParams() {

                    @Override
                    public String getUserId() {
                        if (TextUtils.isEmpty(userId)){
                            return "userId";
                        }else{
                            return userId;
                        }
                    }
                    @Override
                    public String getDid() {
                        return null;
                    }
                })
                //自定义数据，会随crash信息一并上报
                .customData((CrashType crashType) -> {
                    // A new map is built on each invocation, so a userId or pid changed after init
                    // is still picked up. Unlike the id callbacks, an unset userId is sent here as
                    // an empty string.
                    HashMap params = new HashMap<>();
                    params.put("projectID", pid);
                    params.put("userId", userId);
                    return params;
                })
                .exitType(ExitType.EXCEPTION)
                .enableApmPlusLog(true)
                //不自动启动，初始化后手动调用start
                .autoStart(false)
                .build();
        // Because autoStart is false in the config, the monitor begins only through the explicit
        // start call guarded by the null check below.
        monitorCrash = MonitorCrash.init(mContext.getApplicationContext(), config);
        if (monitorCrash!=null){
            monitorCrash.start();
        }
    }
    @ReactMethod
    public void init(final String appid, String token,String channel) {
        // The whole setup is handed to the UI thread instead of running on the thread that
        // delivered the bridge call.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initByteDanceSdk(appid,token,channel);
            }
        });
    }
    @ReactMethod
    public void setUserID(String userId) {
        // Only stores the value; the callbacks read it when they are invoked, so nothing has to be
        // re-initialised.
        this.userId=userId;
    }
    @ReactMethod
    public void setProjectID(String pid) {
        this.pid=pid;
    }
}
