/*
 * Exposes the OPRNContentView component to React Native and turns its view commands into native
 * navigation. JavaScript sends a command by the name listed in getCommandsMap. receiveCommand maps
 * the id to pop, dismiss, push native page, push RN container or pop to root, and takes the
 * current activity from the view that received the command. The two push commands convert the
 * parameter map with AndroidHelper.Map2Bundle and check its size before starting the new activity.
 */
package com.ixvizo.oprnbase;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.ixvizo.oprnbase.activityManager.ActivityManager;
import com.ixvizo.oprnbase.base.OPRNBaseActivity;

import java.util.Map;

public class OPRNContentViewManager extends ViewGroupManager<OPRNContentViewGroup> {
    public static final String REACT_CLASS = "OPRNContentView";

    ReactApplicationContext mCallerContext;

    /**
     * These ids must match the values in getCommandsMap, because JavaScript resolves command names
     * through that map.
     */
    private static final int COMMAND_POP_NATIVE = 1;
    private static final int COMMAND_DISMISS_NATIVE = 2;
    private static final int COMMAND_PUSH_NATIVE_PAGE = 3;
    private static final int COMMAND_PUSH_RNCONTAINER = 4;
    private static final int COMMAND_POP_TO_ROOT = 5;

    public OPRNContentViewManager(ReactApplicationContext reactContext) {
        mCallerContext = reactContext;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected OPRNContentViewGroup createViewInstance(ThemedReactContext reactContext) {
        return new OPRNContentViewGroup(reactContext);
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of(
                "pop", COMMAND_POP_NATIVE,
                "dismiss", COMMAND_DISMISS_NATIVE,
                "pushNativePage", COMMAND_PUSH_NATIVE_PAGE,
                "pushRNContainer", COMMAND_PUSH_RNCONTAINER,
                "popToRoot", COMMAND_POP_TO_ROOT
        );
    }

    @Override
    public void receiveCommand(OPRNContentViewGroup root, int commandId, ReadableArray args) {
        Log.d("receiveCommand", "commandId: " + commandId);
        // An unknown id matches no case and does nothing. Both push commands read args in the
        // order name, params map, options map.
        switch (commandId) {
            case COMMAND_POP_NATIVE:
                pop(root.getCurrentActivity());
                break;
            case COMMAND_DISMISS_NATIVE:
                dismiss(root.getCurrentActivity());
                break;
            case COMMAND_PUSH_NATIVE_PAGE:
                String pageName = args.getString(0);
                ReadableMap params = args.getMap(1);
                ReadableMap options = args.getMap(2);
                // params may be null, in which case Map2Bundle returns an empty Bundle.
                pushNativeWithPageName(root.getCurrentActivity(), pageName, AndroidHelper.Map2Bundle(params), options);
                break;
            case COMMAND_PUSH_RNCONTAINER:
                String routerName = args.getString(0);
                ReadableMap paramsData = args.getMap(1);
                ReadableMap optionsData = args.getMap(2);
                pushRNContainer(root.getCurrentActivity(), routerName, AndroidHelper.Map2Bundle(paramsData), optionsData);
                break;
            case COMMAND_POP_TO_ROOT:
                popToRoot();
                break;
        }
    }

    /**
     * 打开新的原生页面
     */
    public static void pushNativeWithPageName(Activity currentActivity, String pageName, Bundle params, ReadableMap options) {
        // Of the three option flags, only isRoot changes behaviour. It both clears the task and
        // finishes the caller.
        boolean isRoot = options.getBoolean("isRoot");
        options.getBoolean("navigationBarHidden");//读取但暂未使用
        options.getBoolean("isModal");//读取但暂未使用
        try {
            //用Action启动
            Intent intent = new Intent(pageName);
            if (params == null) {
                params = new Bundle();
            }
            // In a debug build an oversized Bundle throws here, before any activity starts. That
            // RuntimeException is not caught by the ActivityNotFoundException handler below.
            AndroidHelper.checkParamSize(params, currentActivity);
            intent.putExtra("params", params);
            if (isRoot) {
                //作为根页面打开，清空当前任务栈
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            currentActivity.startActivity(intent);
            // As a root page, the caller also finishes itself once the new page has been started.
            if (isRoot) {
                currentActivity.finish();
            }
        } catch (ActivityNotFoundException e) {
            // A missing intent filter only logs, and the caller stays on screen.
            Log.d("OPRN", "pushNativeWithPageName: " + e);
            Log.d("OPRN", "请在AdroidManifest中" + " <activity >" + "节点下+设置: \n" +
                    "<intent-filter> \n" +
                    "   <action android:name=" + "\"" + pageName + "\"" + "/>\n" +
                    "  <category android:name=\"android.intent.category.DEFAULT\" />\n" +
                    "</intent-filter>");
        }

    }

    /**
     * 打开新的RN容器页面
     */
    public static void pushRNContainer(Activity currentActivity, String routerName, Bundle params, ReadableMap options) {
        boolean isRoot = options.getBoolean("isRoot");
        options.getBoolean("navigationBarHidden");//读取但暂未使用
        options.getBoolean("isModal");//读取但暂未使用
        try {
            // The cast requires the current activity to be an OPRNBaseActivity, which supplies the
            // container class. A failed cast, like any other exception here including the size
            // check, is caught and only logged.
            OPRNBaseActivity baseActivity = (OPRNBaseActivity) currentActivity;
            Intent intent = new Intent(currentActivity, baseActivity.getPushRNContainerActivityClass());
            // The RN container receives routerName and params as separate extras.
            intent.putExtra("routerName", routerName);
            if (params == null) {
                params = new Bundle();
            }
            AndroidHelper.checkParamSize(params, currentActivity);
            intent.putExtra("params", params);
            if (isRoot) {
                //作为根页面打开，清空当前任务栈
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            currentActivity.startActivity(intent);
            // Slides the new container up from the bottom. The 0 means the current page gets no
            // exit animation.
            currentActivity.overridePendingTransition(R.anim.anim_trans_bottom_to_top, 0);
            if (isRoot) {
                currentActivity.finish();
            }
        } catch (Exception e) {
            Log.d("OPRN", "pushRNContainer: " + e);
        }

    }

    /**
     * 关闭当前页面
     */
    public static void dismiss(Activity currentActivity) {
        // Behaves the same as pop: it finishes the given activity.
        currentActivity.finish();
    }

    /**
     * 关闭当前页面
     */
    public static void pop(Activity currentActivity) {
        currentActivity.finish();
    }

    //回到首页
    public static void popToRoot() {
        // Delegates to the ActivityManager singleton. No activity or arguments are needed.
        ActivityManager.getInstance().popToRoot();
    }
}
