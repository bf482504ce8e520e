/*
 * Holds the feedback module's shared constants: the package names that decide the app type code,
 * numeric limits, platform labels, zip file names, and the two cloud base URLs. The request URLs
 * are built from these base URLs. getDataUrl and getUpdatequestioUrl pick a base URL for the build
 * and append a fixed path.
 */
package com.ixvizo.questionfeedback.common;

import android.content.Context;

import com.ixvizo.questionfeedback.utils.AppUtils;

public class Constants {
    public static String PACKAGE_NAME_LIGHT="com.sigboat.ixvizo";
    public static String PACKAGE_NAME_HOME="com.elight.ixvizo";
    public static String PACKAGE_NAME_SMART_HOME="com.ixvizo.smarthome";
    public static String PACKAGE_NAME_SHANGZHAO="com.ixvizo.eu";
    public static int NUM8 = 8;
    public static int NUM500 = 500;
    public static int NUM_MAX = 10000;
    /**
     * Milliseconds in seven days: 7*24*60*60*1000 = 604,800,000, which still fits in an int.
     */
    public static int SECOND_SEVENDAY = 7 * 24 * 60 * 60 * 1000;


    public static String ANDROID = "Android";
    public static String HARMONY = "Harmony";

    public static final String KEY_HEADER_LANG = "lang";
    /**
     * The system property ixvizo.cloud.url, when set, is the base URL; otherwise debuggable builds get
     * the QA base URL and all others get production. The path goes after the trailing slash.
     */
    public static String getDataUrl(Context context){
        String url= System.getProperty("ixvizo.cloud.url", AppUtils.isReleaseEnv(context)?BASEURL_PRODUCT:BASEURL_QA);
        return  url+"help/v2/cls_job/list";
    }
    /**
     * Chooses the base URL the same way as getDataUrl, then appends the reply path instead.
     */
    public static String getUpdatequestioUrl(Context context){
        String url= System.getProperty("ixvizo.cloud.url", AppUtils.isReleaseEnv(context)?BASEURL_PRODUCT:BASEURL_QA);
        return  url+"help/v2/replay";
    }

    /**
     * Codes returned by AppUtils.getAppType, one for each package name above.
     */
    public static int TYPE_light = 1;
    public static int TYPE_home = 2;
    public static int TYPE_SMART_HOME = 3;
    public static int TYPE_SHANG_ZHAO = 4;

    /**
     * Both base URLs end with a slash because the getters append paths that have no leading slash.
     */
    public static String BASEURL_PRODUCT="https://api.example/";
    public static String BASEURL_QA="https://api-qa.example/";

    public static String TEMP_LOG_ZIP_FILENAME="temp.zip";
    public static String LOG_IMAGE_FILENAME="logimages.zip";

}
