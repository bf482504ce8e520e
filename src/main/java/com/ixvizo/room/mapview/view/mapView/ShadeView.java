/*
 * Draws a full-size dim layer that is clear in light mode and 70% black otherwise, and stores the
 * chosen mode in SPutils so new instances restore it.
 */
package com.ixvizo.room.mapview.view.mapView;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.ixvizo.room.mapview.utils.SPutils;

public class ShadeView extends View
{
    public boolean isLight=true;

    public ShadeView(Context context) {
        super(context);
        setShadeMode(SPutils.getInstance(getContext()).getBoolean("shadeview_mode", true));
    }

    public void setShadeMode(boolean shadeMode)
    {
        isLight=shadeMode;
        SPutils.getInstance(getContext()).putBoolean("shadeview_mode",shadeMode);
        // Alpha is 0 in light mode and 0.7 in dark mode, over black.
        setBackgroundColor(Color.argb((isLight?0f:0.7f),0,0,0));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning false lets every touch pass through to the views beneath.
        return false;
    }

}
