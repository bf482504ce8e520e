/*
 * Sends container lifecycle events from native code to React Native's JavaScript device event
 * emitter. Each sendX method passes its own event name to sendContainerLifeCycle. That method logs
 * it, wraps the event name, router name and router tag into one map, and emits the map under the
 * single ContainerLifeCycle event. The specific name therefore travels inside the body, not as the
 * emitted event name. The app-background and app-active names are also used by
 * ActivityLifeCycleListener as broadcast state values.
 */
package com.ixvizo.oprnbase;

import android.util.Log;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class IxvizoEventEmitter {

    public static final String OPRN2NativeEventAppBackground = "event.native.appBackground";
    public static final String OPRN2NativeEventAppActive = "event.native.appActive";
    public static final String OPRN2NativeEventContainerWillAppear = "event.native.containerWillAppear";
    public static final String OPRN2NativeEventContainerDidAppear = "event.native.containerDidAppear";
    public static final String OPRN2NativeEventContainerWillDisappear = "event.native.containerWillDisappear";
    public static final String OPRN2NativeEventContainerDidDisappear = "event.native.containerDidDisappear";
    public static final String OPRN2NativeEventContainerDealLoc = "event.native.containerdealloc";
    public static final String OPRN2NativeEventContainerLifeCycle = "event.native.ContainerLifeCycle";
    public static final String OPRN2NativeEventAppLifeCycle = "event.native.AppCycle";
    /**
     * May be null. In that case sendEvent drops every event.
     */
    private ReactContext reactContext;

    public IxvizoEventEmitter(ReactContext reactContext){
        this.reactContext = reactContext;
    }

    public void sendContainerLifeCycle(String eventName, String routerName, String routerTag){
        Log.wtf("======>LifeCycle", "eventName:"+eventName+" routerName:"+routerName+" routerTag:"+routerTag);
        sendEvent(OPRN2NativeEventContainerLifeCycle, AndroidHelper.buildLifeCycleEventBody(eventName, routerName, routerTag));
    }

    private void sendEvent(String eventName, Object body){
        // Events are dropped, not queued, while no active Catalyst instance exists. Events sent
        // before the instance is ready or after it is torn down never reach JavaScript.
        if(this.reactContext != null && reactContext.hasActiveCatalystInstance())
            this.reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, body);
    }

    public void sendWillAppear(String routerName, String routerTag){
        sendContainerLifeCycle(OPRN2NativeEventContainerWillAppear, routerName, routerTag);
    }

    public void sendDidAppear(String routerName, String routerTag){
        sendContainerLifeCycle(OPRN2NativeEventContainerDidAppear, routerName, routerTag);
    }

    public void sendWillDisappear(String routerName, String routerTag){
        sendContainerLifeCycle(OPRN2NativeEventContainerWillDisappear, routerName, routerTag);
    }

    public void sendDidDisappear(String routerName, String routerTag){
        sendContainerLifeCycle(OPRN2NativeEventContainerDidDisappear, routerName, routerTag);
    }

    public void sendDealLoc(String routerName, String routerTag){
        sendContainerLifeCycle(OPRN2NativeEventContainerDealLoc, routerName, routerTag);
    }

}
