/*
 * Registers this app's native bridge modules and its view manager with React Native. Both lists
 * are built fresh for the ReactApplicationContext passed in, so each module instance is bound to
 * that context. JS locates each module by the name its getName returns, not by its position in the
 * list.
 */
package com.ixvizo.eu.gatewaySystem.rn2native;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.ixvizo.eu.sigMeshSystem.rn2native.DateBaseNativeModule;
import com.ixvizo.eu.sigMeshSystem.rn2native.OPRNOTA2NativeModule;
import com.ixvizo.eu.sigMeshSystem.rn2native.SigDeviceActionNativeModule;
import com.ixvizo.eu.sigMeshSystem.rn2native.SigDeviceNetWorkNativeModule;
import com.ixvizo.hud.RNOPHudManager;

import java.util.ArrayList;
import java.util.List;

public class OPRN2NativePackage implements ReactPackage {
    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // Only one view manager is added; the capacity of 2 is just an initial size hint.
        List<ViewManager> viewManagers = new ArrayList<>(2);
        viewManagers.add(new OPLaunchViewManager());
        return viewManagers;
    }

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // Nine modules are added against an initial capacity of 10. Constructing
        // OPRNPushNativeModule here also overwrites its static context, so push events go to the
        // most recently built React context.
        List<NativeModule> modules = new ArrayList<>(10);

        modules.add(new OPRN2NativeModule(reactContext));
        modules.add(new OPRNPushNativeModule(reactContext));
        modules.add(new OPFeedBackRN2NativeModule(reactContext));
        modules.add(new DateBaseNativeModule(reactContext));
        modules.add(new SigDeviceNetWorkNativeModule(reactContext));
        modules.add(new SigDeviceActionNativeModule(reactContext));
        modules.add(new OPRNOTA2NativeModule(reactContext));
        modules.add(new OPAutoFindRN2NativeModule(reactContext));
        modules.add(new RNOPHudManager(reactContext));
        return modules;
    }
}
