package com.ixvizo.eu.privateSystem.util;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {
    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Puts the typed text in place of the edited part of the current text and keeps it only if the number fits. With min 1
     * and max 100, "10" plus "5" gives 105, which is dropped.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString());
            if (isInRange(min, max, input))
                return null;
        } catch (Exception exception) {
        }
        // Non-numeric or overflowing input is rejected by returning an empty replacement.
        return "";
    }

    /**
     * The bounds may be given in either order.
     */
    private boolean isInRange(int a, int b, int value) {
        return b > a ? value >= a && value <= b : value >= b && value <= a;
    }
}
