/*
 * A React view group that can report the activity it is shown in, so that OPRNContentViewManager
 * can run navigation commands against it. getCurrentActivity gives null when the view's context is
 * not a ThemedReactContext.
 */
package com.ixvizo.oprnbase;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.view.ReactViewGroup;

public class OPRNContentViewGroup extends ReactViewGroup {


    public OPRNContentViewGroup(ThemedReactContext context) {
        super(context);
    }

    public Activity getCurrentActivity(){
        Context ctx = getContext();
        if (ctx instanceof ThemedReactContext) {
            return ((ThemedReactContext) ctx).getCurrentActivity();
        }
        return null;
    }
}
