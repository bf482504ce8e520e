/*
 * Registers the map feature with React Native by supplying one native module, OPMapViewModule, and
 * one view manager, OPMapViewManager.
 */
package com.ixvizo.room.mapview;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

public class OPMapViewPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(new OPMapViewModule(reactContext));
    }


    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // A new manager is built on each call, so its isDropView and droppedViews belong to that
        // instance alone.
        return Arrays.<ViewManager>asList(
                new OPMapViewManager()
        );
    }
}
