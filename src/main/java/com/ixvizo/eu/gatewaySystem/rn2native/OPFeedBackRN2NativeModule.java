/*
 * React Native module with two calls. addFileLog writes text from JS to the debug log.
 * startFeedback opens the question feedback screen for a user id. The screen is launched from
 * whichever activity React Native reports as current, and the uid goes in a bundle under
 * QuestionFeedbackActivity.OPPLEID.
 */
package com.ixvizo.eu.gatewaySystem.rn2native;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.ixvizo.questionfeedback.QuestionFeedbackActivity;
import com.ixvizo.sdk.util.LogUtils;

public class OPFeedBackRN2NativeModule extends ReactContextBaseJavaModule {

    private final static String LOG_TAG = "ixvizo_dev";
    private ReactApplicationContext mContext;


    public OPFeedBackRN2NativeModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }


    @Override
    public String getName() {
        // JS finds this module through NativeModules under exactly this name.
        return "OPFeedBackRN2NativeModule";  //注意：必须用该方法，才能在RN代码中用NativeModules获取模块，否则无法获取
    }


    /**
     * The text goes to the log under the "ixvizo_dev" tag.
     */
    @ReactMethod
    public void addFileLog(String data, int type) {
        LogUtils.d(LOG_TAG, data);
    }


    @ReactMethod
    public void startFeedback(String uid) {
        LogUtils.d(LOG_TAG, "uid:" + uid);

        Bundle mBundle = new Bundle();
        mBundle.putString(QuestionFeedbackActivity.OPPLEID, uid);
        // Call this only while an activity is attached. getCurrentActivity() is read here and
        // again below, and both uses need a non-null activity.
        Intent mIntent = new Intent(getCurrentActivity(), QuestionFeedbackActivity.class);
        mIntent.putExtras(mBundle);
        getCurrentActivity().startActivity(mIntent);
    }

}
