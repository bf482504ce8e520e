/*
 * Application base that keeps a static reference to itself, loads native libraries through
 * SoLoader at start-up, and lazily builds the React Native host. The host runs Hermes, enables
 * developer support only in debug builds, and takes its packages from the abstract getPackages
 * that each concrete application supplies.
 */
package com.ixvizo.oprnbase.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.facebook.hermes.reactexecutor.HermesExecutorFactory;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.soloader.SoLoader;
import com.ixvizo.oprnbase.AndroidHelper;

import java.util.List;

/**
 * 自定义基础Application
 */
public abstract class OPRNBaseApplication extends MultiDexApplication implements ReactApplication {

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static OPRNBaseApplication instance;
    private ReactNativeHost mReactNativeHost;

    public static OPRNBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initFlipper(this);
    }

    private void initFlipper(Context context) {
        // Only initializes SoLoader, which React Native needs before it can load its native
        // libraries.
        SoLoader.init(context, false);
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        // Built on first request and reused afterwards.
        if (mReactNativeHost == null) {
            mReactNativeHost = new ReactNativeHostImpl(this);
        }
        return mReactNativeHost;
    }

    // 子类重写以添加自定义React-Package
    public abstract List<ReactPackage> getPackages();

    static class ReactNativeHostImpl extends ReactNativeHost {

        private final OPRNBaseApplication oprnBaseApplication;

        /**
         * The application must be an OPRNBaseApplication, otherwise the cast throws.
         */
        protected ReactNativeHostImpl(Application application) {
            super(application);
            oprnBaseApplication = (OPRNBaseApplication) application;
        }

        @Override
        public boolean getUseDeveloperSupport() {
            return AndroidHelper.isApkInDebug(oprnBaseApplication);
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return oprnBaseApplication.getPackages();
        }

        @Override
        protected JavaScriptExecutorFactory getJavaScriptExecutorFactory() {
            return new HermesExecutorFactory();
        }

        @Override
        protected String getBundleAssetName() {
            // Bundle read from the app's assets when developer support is off; with it on, the dev
            // server serves the module named below.
            return "index.android.bundle";
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }
    }
}
