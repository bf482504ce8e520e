/*
 * Exposes the native OPLaunchView to React Native as a container component named "OPLaunchView",
 * creating a new view for each JS instance; it declares no props.
 */
package com.ixvizo.eu.gatewaySystem.rn2native;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.ixvizo.eu.privateSystem.view.OPLaunchView;

public class OPLaunchViewManager extends ViewGroupManager<OPLaunchView> {
    @Override
    protected OPLaunchView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new OPLaunchView(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "OPLaunchView";
    }
}
