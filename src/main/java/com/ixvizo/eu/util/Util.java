/*
 * Converts a brightness level to a step by dividing it by 25 and rounding with DecimalFormat,
 * which rounds half-even.
 */
package com.ixvizo.eu.util;

import java.text.DecimalFormat;

public class Util {

    public static int calculateBrightPercent(int Level) {
        float num = Level / 25f;
        DecimalFormat df = new DecimalFormat("0");
        int numInt = Integer.parseInt(df.format(num));
        return numInt;
    }

    public static String calculateBrightPercent(int Level, boolean isTuyaSuper) {
        String numInt;
        // Levels below 25 return a fixed "1%" or "10%". Higher levels return the step times ten:
        // level 255 gives 10.2, which rounds to 10 and becomes "100%".
        if (Level < 25) {
            if (isTuyaSuper) {
                numInt = "1%";
            } else {
                numInt = 10 + "%";
            }
        } else {
            float num = Level / 25f;
            DecimalFormat df = new DecimalFormat("0");
            int num1 = Integer.parseInt(df.format(num));
            numInt = num1 * 10 + "%";
        }

        return numInt;
    }
}
