/*
 * Abstract base for a push provider that holds the application, debug flag and alias for
 * subclasses; setAlias here only stores the alias and ignores the message.
 */
package com.ixvizo.framework.push.base;

import android.app.Application;

import com.ixvizo.framework.push.PushNotificationMessage;

/**
 * 推送厂商基类
 */
public abstract class BasePush {
    protected Application mApplication;
    protected boolean isDebug;
    protected String mAlias;

    public BasePush(Application application, boolean isDebug) {
        mApplication = application;
        this.isDebug = isDebug;
    }

    /**
     * 初始化
     */
    public abstract boolean init();

    /**
     * 设置alias
     */
    public void setAlias(String mAlias,PushNotificationMessage pushNotificationMessage) {
        this.mAlias = mAlias;

    }
}
