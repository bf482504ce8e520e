/*
 * Plugs into React Native's package mechanism so the host app exposes one native module,
 * OPAPMRN2NativeModule, to JavaScript and adds no native UI components.
 */
package com.ixvizo.apm;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.ixvizo.smarthome.rn2native.OPAPMRN2NativeModule;

import java.util.ArrayList;
import java.util.List;

public class OPAPMPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        ArrayList<NativeModule> nativeModules = new ArrayList<>();
        // Each call builds a fresh module bound to the given React context.
        nativeModules.add(new OPAPMRN2NativeModule(reactContext));
        return nativeModules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // An empty list, so no native views are registered.
        return new ArrayList<>();
    }
}
