/*
 * Native module that React Native registers under the name OPRNBaseNativeModule; it keeps its
 * context but declares no methods that JavaScript can call.
 */
package com.ixvizo.oprnbase.base;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * RN 和Native 模块
 */
public class OPRNBaseNativeModule extends ReactContextBaseJavaModule {

    public static final String TAG = "TAG";
    public static final String REACT_NATIVE_CLASSNAME = "OPRNBaseNativeModule";
    private ReactApplicationContext mContext;

    public OPRNBaseNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
    }

    @Override
    public String getName() {
        return REACT_NATIVE_CLASSNAME;
    }
}
