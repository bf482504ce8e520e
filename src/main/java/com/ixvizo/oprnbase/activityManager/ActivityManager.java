package com.ixvizo.oprnbase.activityManager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生页面栈：记录存活的 Activity，支持回到首页(main class)
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();
    private Class<?> mainClass;

    public static ActivityManager getInstance() {
        return instance;
    }

    public synchronized void push(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void setMainClass(Class<?> mainClass) {
        this.mainClass = mainClass;
    }

    /**
     * The most recently created live activity, or null when none is live.
     */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every activity above the newest instance of the main class, or above the bottom
     * activity when no main class instance is live.
     */
    public synchronized void popToRoot() {
        int root = 0;
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == mainClass) {
                root = i;
                break;
            }
        }
        for (int i = activities.size() - 1; i > root; i--) {
            activities.get(i).finish();
        }
    }
}
