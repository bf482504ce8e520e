package com.ixvizo.eu.common.util;

import java.util.regex.Pattern;

/**
 * Input checks for the account screens (login, managers, installer e-mail).
 */
public class Validator {

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*\\.[A-Za-z]{2,}$");

    /**
     * True for an address of the form name@domain.tld. Null or blank gives false.
     */
    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
