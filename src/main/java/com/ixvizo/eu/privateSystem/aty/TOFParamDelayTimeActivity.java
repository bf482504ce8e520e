/*
 * Subclass of ParamDelayTimeActivity declaring a 5 to 600 time range.
 */
package com.ixvizo.eu.privateSystem.aty;

public class TOFParamDelayTimeActivity extends ParamDelayTimeActivity {
    private static final int MIN_TIME = 5;
    private static final int MAX_TIME = 600;

}
