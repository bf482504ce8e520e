package com.ixvizo.eu.privateSystem.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.ixvizo.eu.R;

/**
 * The native launch view that OPLaunchViewManager hands to React Native: the app's launch layout.
 */
public class OPLaunchView extends FrameLayout {

    public OPLaunchView(Context context) {
        super(context);
        inflate(context, R.layout.activity_welcome, this);
    }
}
