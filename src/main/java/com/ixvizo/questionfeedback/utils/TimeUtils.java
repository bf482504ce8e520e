/*
 * Formats Calendars into several fixed date patterns and parses yyyyMMdd strings to epoch
 * milliseconds. The formatters are shared static SimpleDateFormat instances built with
 * Locale.CHINA, so digits and separators do not vary with the device locale. They use the default
 * time zone.
 */
package com.ixvizo.questionfeedback.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {

    private static final SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd —— HH:mm", Locale.CHINA);

    private static final SimpleDateFormat dfyyyyMMddHHmmss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    private static final SimpleDateFormat dfyyyyMMddHHmmssSSS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA);

    private static final SimpleDateFormat dfyyyyMMdd = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    private static final SimpleDateFormat dfyyyyMMddHHmm = new SimpleDateFormat("yyyyMMdd-HHmm", Locale.CHINA);

    //获取当前的系统时间
    public static Calendar getCurrentTime() {
        return Calendar.getInstance();
    }
    /**
     * Subtracting from MINUTE relies on the Calendar being lenient. At 10:02 the minute field
     * becomes -3, which normalizes to 09:57 when the time is next read.
     */
    public static Calendar getCurrentTimeLessFiveMin() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.MINUTE,calendar.get(calendar.MINUTE)-5);
        return calendar;
    }

    /**
     * Returns null for a null calendar, while the other formatters return an empty string.
     */
    public static String calendarToString(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        return df.format(calendar.getTime());
    }
    public static String calendarToString2(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        return dfyyyyMMddHHmmss.format(calendar.getTime());
    }
    public static String calendarToStringSSS(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        return dfyyyyMMddHHmmssSSS.format(calendar.getTime());
    }

    public static String calendarToStringYYYYMMDD(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        return dfyyyyMMdd.format(calendar.getTime());
    }
    public static String calendarToStringYYYYMMDDHHMM(Calendar calendar) {
        return dfyyyyMMddHHmm.format(calendar.getTime());
    }

    /**
     * Parses the string as local midnight in milliseconds. On a ParseException it prints the trace
     * and returns 1 instead of throwing.
     */
    public static Long gettime(String time){
        try {
            return dfyyyyMMdd.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (long)1;
    }

    //zh时间
    public static String getCurrentTimeYYYYMMDDHHMM() throws Exception {
        // Builds a new formatter with the default locale instead of the shared ones. Its pattern
        // ends with a colon after the minutes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd —— HH:mm:");
        Calendar calendar = Calendar.getInstance();
        if(calendar==null){
            return "1949";
        }
        return sdf.format(calendar.getTime());
    }
}
