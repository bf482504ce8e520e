package com.ixvizo.eu.privateSystem.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Marquee TextView, the TextView sibling of MarqueButton: one line whose text scrolls when it is
 * too long.
 */
public class MarqueTextView extends TextView {
    public MarqueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueTextView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * Always reporting focus lets the text scroll even while another view holds the real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
