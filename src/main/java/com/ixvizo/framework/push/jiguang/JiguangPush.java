/*
 * Adapts JPush to the BasePush contract: init reports success without doing any setup here, and
 * setAlias forwards the alias to JPushInterface using sequence 0, leaving the message argument
 * unused.
 */
package com.ixvizo.framework.push.jiguang;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.ixvizo.framework.push.PushNotificationMessage;
import com.ixvizo.framework.push.base.BasePush;

public class JiguangPush extends BasePush {
    private static final String TAG = JiguangPush.class.getSimpleName();

    public JiguangPush(Application mApplication, boolean mIsDebug) {
        super(mApplication, mIsDebug);
    }

    @Override
    public void setAlias(String alias, PushNotificationMessage message) {
        JPushInterface.setAlias(mApplication,0,alias);
    }

    @Override
    public boolean init() {
        return true;
    }
}
