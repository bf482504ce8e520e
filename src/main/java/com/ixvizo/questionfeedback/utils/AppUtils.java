/*
 * Static helpers that read the running app's package info, time zone, build type and locale.
 * getAppType maps the package name to one of the Constants type codes. isReleaseEnv decides
 * whether Constants uses the production or the QA base URL. The language helpers reduce the
 * current locale to "zh" or "en". The no-argument language helpers read
 * QuestionApplication.application and fall back when it is null.
 */
package com.ixvizo.questionfeedback.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ixvizo.questionfeedback.QuestionApplication;
import com.ixvizo.questionfeedback.common.Constants;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AppUtils {

    /**
     * Returns the package name the package manager reports for this context, or null when the
     * lookup throws NameNotFoundException.
     */
    public static String getPackageName(Context context)  {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }
    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Date.getTimezoneOffset gives the minutes to add to local time to reach UTC, so its sign is
     * the reverse of the usual offset, and this method flips it. At UTC+8 it yields -480, which
     * becomes "+480". At UTC-5 it yields 300, which becomes "-300". An offset of zero gives "-0".
     */
    public static String getTimeZoneOffset() {
        Date date = new Date();
        int offsetmin = date.getTimezoneOffset();
        if (offsetmin < 0) {
            return "+" + Math.abs(offsetmin);
        } else {
            return "-" + Math.abs(offsetmin);
        }
    }

    /**
     * Starts at 1, so a package name that matches none of the four constants falls back to the
     * same code as TYPE_light.
     */
    public static int getAppType(Context context){
        String packagename = getPackageName(context);
        int appType = 1;
        if (packagename.equals(Constants.PACKAGE_NAME_LIGHT)) {
            appType = Constants.TYPE_light;
        } else if (packagename.equals(Constants.PACKAGE_NAME_HOME)) {
            appType = Constants.TYPE_home;
        } else if (packagename.equals(Constants.PACKAGE_NAME_SHANGZHAO)) {
            appType = Constants.TYPE_SHANG_ZHAO;
        } else if (packagename.equals(Constants.PACKAGE_NAME_SMART_HOME)) {
            appType = Constants.TYPE_SMART_HOME;
        }
        return appType;
    }

    /**
     * Returns versionName, or an empty string when context is null or the package lookup fails.
     */
    public static String getAppVersion(Context context){
        if(context==null){
            return "";
        }else {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                int code= packInfo.versionCode;
                return packInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * A build counts as release unless its FLAG_DEBUGGABLE bit is set. When ApplicationInfo is
     * missing, the build is also treated as release.
     */
    public static boolean isReleaseEnv(Context context) {
        if (context.getApplicationInfo() == null) {
            return true;
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }
    public static Locale getCurrentLocale(Context context) {
        // From API 24 the configuration holds a locale list whose first entry is the primary
        // locale. Older versions expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getApplicationContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            return context.getApplicationContext().getResources().getConfiguration().locale;
        }
    }
    /**
     * Falls back to "zh" when no application instance exists. Any language other than "zh",
     * including that of the current locale, becomes "en".
     */
    public static String getDefaultLanguage() {
        String language;
        if (QuestionApplication.application != null) {
            language = getCurrentLocale(QuestionApplication.application).getLanguage();
        } else {
            language = "zh";
        }
        if (!"zh".equals(language)) {
            language = "en";
        }
        return language;
    }
    /**
     * Unlike getDefaultLanguage, returns false rather than treating the language as Chinese when
     * no application instance exists.
     */
    public static boolean isZhLanguage() {
        if (QuestionApplication.application != null) {
            if (getCurrentLocale(QuestionApplication.application).getLanguage().equals("zh")) {
                return true;
            }
        }
        return false;
    }
    /**
     * Applies the same zh-or-en reduction, but reads the given context and has no fallback for a
     * missing application.
     */
    public static String getDefaultLanguage(Context context) {
        String language = getCurrentLocale(context).getLanguage();
        if (!"zh".equals(language)) {
            language = "en";
        }
        return language;
    }

}
