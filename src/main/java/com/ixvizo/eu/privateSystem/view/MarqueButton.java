/*
 * A Button that always reports itself as focused, so a marquee-ellipsized label keeps scrolling
 * without real focus. The three constructors simply pass through to Button.
 */
package com.ixvizo.eu.privateSystem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Marquee Button
 */

public class MarqueButton extends Button {
    public MarqueButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MarqueButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueButton(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
