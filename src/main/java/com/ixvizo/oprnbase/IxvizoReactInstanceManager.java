/*
 * An eagerly created singleton, built in the static initializer when the class loads, that hands
 * out a ReactInstanceManager.
 */
package com.ixvizo.oprnbase;

import com.facebook.react.ReactInstanceManager;
import com.ixvizo.oprnbase.base.OPRNBaseActivity;
import com.ixvizo.oprnbase.base.OPRNBaseApplication;

/**
 * ================================================
 * 其他：ReactInstanceManager管理类
 * <p>
 * ================================================
 */
public class IxvizoReactInstanceManager {

    private static final IxvizoReactInstanceManager instance;
    private static final Object lock;
    private ReactInstanceManager reactInstanceManager;

    static {
        lock = new Object();
        instance = new IxvizoReactInstanceManager();
    }

    private IxvizoReactInstanceManager() {
        reactInstanceManager = null;
    }

    public static IxvizoReactInstanceManager getInstance() {
        return instance;
    }

    /**
     * Returns this object's own field, which is separate from the manager that the overload below
     * reads from the application.
     */
    public ReactInstanceManager getManager() {
        return reactInstanceManager;
    }

    /**
     * The activity argument is not used. The manager always comes from OPRNBaseApplication's React
     * Native host.
     */
    public ReactInstanceManager getManager(OPRNBaseActivity context) {
        return OPRNBaseApplication.getInstance().getReactNativeHost().getReactInstanceManager();
    }
}
