/*
 * React Native module exposed under the name returned by getName. Each method forwards a
 * navigation request from JS to OPRNContentViewManager, passing the activity current at call time
 * and converting JS param maps to Bundles with AndroidHelper.Map2Bundle, while options stays a
 * ReadableMap.
 */
package com.ixvizo.oprnbase.rn2native;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.ixvizo.oprnbase.AndroidHelper;
import com.ixvizo.oprnbase.OPRNContentViewManager;

/**
 * 容器跳转：OPRNContentView 导航命令的模块形式，作用于当前 Activity
 */
public class OPRNContainerNavigation extends ReactContextBaseJavaModule {

    public OPRNContainerNavigation(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JS looks the module up by this string, so renaming it breaks callers on the JS side.
        return "OPRNContainerNavigation";
    }

    @ReactMethod
    public void pop() {
        OPRNContentViewManager.pop(getCurrentActivity());
    }

    @ReactMethod
    public void dismiss() {
        OPRNContentViewManager.dismiss(getCurrentActivity());
    }

    @ReactMethod
    public void pushNativePage(String pageName, ReadableMap params, ReadableMap options) {
        OPRNContentViewManager.pushNativeWithPageName(getCurrentActivity(), pageName, AndroidHelper.Map2Bundle(params), options);
    }

    @ReactMethod
    public void pushRNContainer(String routerName, ReadableMap params, ReadableMap options) {
        OPRNContentViewManager.pushRNContainer(getCurrentActivity(), routerName, AndroidHelper.Map2Bundle(params), options);
    }

    @ReactMethod
    public void popToRoot() {
        // Unlike the other methods it passes no activity.
        OPRNContentViewManager.popToRoot();
    }
}
