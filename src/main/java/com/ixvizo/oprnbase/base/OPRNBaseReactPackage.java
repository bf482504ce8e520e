/*
 * Package that gives React Native three native modules and one view manager, all built with the
 * application context passed in each time the framework asks.
 */
package com.ixvizo.oprnbase.base;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.ixvizo.oprnbase.OPRNContainerLifeCycle;
import com.ixvizo.oprnbase.OPRNContentViewManager;
import com.ixvizo.oprnbase.rn2native.OPRNContainerNavigation;

import java.util.ArrayList;
import java.util.List;

/**
 * Package
 */
public class OPRNBaseReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        //注册原生模块
        List<NativeModule> modules = new ArrayList<>();
        // A new instance of each module is made per call, in this order: the base module, the
        // container lifecycle module and the container navigation module.
        modules.add(new OPRNBaseNativeModule(reactContext));
        // 容器生命周期
        modules.add(new OPRNContainerLifeCycle(reactContext));
        // 容器跳转
        modules.add(new OPRNContainerNavigation(reactContext));

        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewList = new ArrayList<>();
        //注册原生视图
        viewList.add(new OPRNContentViewManager(reactContext));
        return viewList;
    }
}
