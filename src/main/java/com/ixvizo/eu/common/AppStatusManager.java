/*
 * One eagerly built instance holds the app status, which starts at 0 in every new process until
 * setAppStatus changes it.
 */
package com.ixvizo.eu.common;

/**
 * App 运行状态：0 = 进程被回收后重建（异常，需从启动页重新进入），1 = 正常启动
 */
public class AppStatusManager {

    private static final AppStatusManager instance = new AppStatusManager();
    private int appStatus = 0;

    public static AppStatusManager getInstance() {
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
