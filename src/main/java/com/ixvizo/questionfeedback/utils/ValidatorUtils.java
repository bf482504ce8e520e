/*
 * Checks trimmed strings against an email pattern and a phone pattern; null gives false.
 */
package com.ixvizo.questionfeedback.utils;

import java.util.regex.Pattern;

public class ValidatorUtils {
    /**
     * The last label must be two or more letters, so 'a@b' fails while 'a.b+c@x-y.co' passes.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
    /** 可带 + 号和国家码的 6 到 15 位号码 */
    private static final Pattern PHONE = Pattern.compile("^\\+?\\d{6,15}$");

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }

    public static boolean isPhone(String s) {
        return s != null && PHONE.matcher(s.trim()).matches();
    }
}
