/*
 * Tracks open activities in one static list so several can be finished at once. Callers add and
 * remove each activity, and every method locks the same object. The finish methods skip activities
 * that are already finishing and leave removal to the remove calls.
 */
package com.renvinix.znlib.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStackControlUtil {
	
	MyLogger myLogger = MyLogger.getLogger(ActivityStackControlUtil.class.getSimpleName());
	
    private static List<Activity> activityList = new ArrayList<Activity>();
    //锁
    private static Object lock = new Object();
    
    public static void remove(Activity activity) {
        synchronized (lock) {
            activityList.remove(activity);
        }
    }

    public static void add(Activity activity) {
        synchronized (lock) {
        	activityList.add(activity);
        }
    }

    public static void finishProgram() {
        synchronized (lock) {
            for (Activity activity : activityList) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    public static void finishProgram(int startIndex) {

        synchronized (lock) {
        	
        	int index = 0;
        	for (Activity activity : activityList) {
        		// The test is strictly greater, so the activity at startIndex stays open: with
        		// four activities and startIndex 1, indices 2 and 3 are finished.
        		if(startIndex < index) {
	              
        			if (!activity.isFinishing()) {
	                    activity.finish();
	                }
        		}
        	
        		index ++;
            }
        }

    }
    
    public static void kill(int size) {
        synchronized (lock) {
        	for(int i = 0; i < size; i ++) {
        		// Counts back from the newest entry: size 2 on a list of five finishes indices 4
        		// and 3. A size above the list length gives a negative index, and get throws an
        		// IndexOutOfBoundsException.
        		int index = activityList.size() - 1 - i;
            	Activity activity = activityList.get(index);
            	
            	if (!activity.isFinishing()) {
                    activity.finish();
                }
        	} 
    	
        }
    }
    
}
