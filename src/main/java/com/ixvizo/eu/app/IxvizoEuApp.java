/*
 * Application class that, at process start, installs multidex before anything else runs, then
 * initialises file utilities, logs the OTA download path and starts crash reporting. It also holds
 * a process-wide SPUtil reference and a button-list flag that screens can read and change.
 */
package com.ixvizo.eu.app;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.ixvizo.questionfeedback.utils.FileUtils;
import com.ixvizo.sdk.manger.OTAMaganer;
import com.ixvizo.sdk.util.SPUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.renvinix.znlib.common.MyApplication;

public class IxvizoEuApp extends MyApplication {
    private static SPUtil SPU;
    private boolean isButtonList = true;

    /**
     * The cast holds only while the inherited context field refers to this application instance.
     */
    public static synchronized IxvizoEuApp getInstance() {
        return (IxvizoEuApp) mApplicationContext;
    }

    public static SPUtil getSPU() {
        return SPU;
    }

    public static void setSPU(SPUtil SPU) {
        IxvizoEuApp.SPU = SPU;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FileUtils.init(this);
        Log.d("doDownload存储路径init:", OTAMaganer.OTAPath);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex must be installed here, before onCreate, so classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    public boolean isButtonList() {
        return isButtonList;
    }

    public void setButtonList(boolean buttonList) {
        isButtonList = buttonList;
    }
}
