/*
 * A Button that always reports itself as focused. TextView keeps a marquee running only while the
 * view counts as focused or selected, so its text can keep scrolling without real focus.
 */
package com.ixvizo.eu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MarqueButton extends Button {

    public MarqueButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
