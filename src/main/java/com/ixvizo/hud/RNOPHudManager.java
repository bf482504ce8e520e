/*
 * React Native module, registered as RNOPHudManager, that lays native views over the current
 * Activity's content frame: one shared OPLoadingView for loading, toast and error messages, an
 * OPModalView confirm dialog, and an OPFindAPDeviceModalView. View changes run on the UI thread
 * through runOnUiThread, and when there is no current Activity a call does nothing and its promise
 * stays pending. A loading message stays until hideLoading or hideToast, while a toast hides
 * itself 1500 ms later through a Timer task that the next show cancels. Modals resolve their
 * promise with true for confirm and false otherwise, and loadingShow and modalShow record what is
 * attached so repeated shows update in place instead of adding a view twice.
 */
package com.ixvizo.hud;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.ixvizo.hud.bean.ApModalBean;

import java.util.Timer;
import java.util.TimerTask;

public class RNOPHudManager extends ReactContextBaseJavaModule {

    private static final String TAG = "OPHudAndroid";
    private static final String NAME = "RNOPHudManager";
    private static final int SHOW_TYPE_LOADING = 0;
    private static final int SHOW_TYPE_TOAST = 1;
    /**
     * One shared params object; showLoadingView sets its gravity, and every addView in this class
     * uses it, the modals included.
     */
    private final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    private final FrameLayout.LayoutParams layoutParamsModal = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    private final ReactApplicationContext mContext;
    private OPLoadingView loadingView;

    /**
     * True while loadingView is attached by this module; checked before addView, which throws if
     * the child already has a parent.
     */
    private volatile boolean loadingShow = false;
    /**
     * One flag shared by both modal kinds; set when either is added and cleared when either is
     * removed.
     */
    private volatile boolean modalShow = false;

    private OPModalView modalView;

    private OPFindAPDeviceModalView opFindAPDeviceModalView;

    private final Object lock = new Object();
    /**
     * One background thread runs every delayed hide; it is cancelled when the React instance is
     * destroyed.
     */
    private final Timer mTimer;

    private TimerTask hideTask;

    /**
     * Promise of the OPModalView currently open, cleared once the user answers.
     */
    private Promise modalPromise;

    public RNOPHudManager(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        this.mContext = reactApplicationContext;
        mTimer = new Timer();
    }

    @ReactMethod
    public void showLoading(String message) {
        //显示 Loading
        Log.d(TAG, "showLoading");
        // Loading keeps the spinner and stays until a hide call.
        showLoadingView(SHOW_TYPE_LOADING, message);
    }

    @ReactMethod
    public void hideLoading() {
        //隐藏 Loading
        Log.d(TAG, "hideLoading");
        hideLoadingView();
    }

    @ReactMethod
    public void showToast(String message) {
        //显示 Toast
        Log.d(TAG, "showToast");
        // A toast has no spinner and hides itself after a delay.
        showLoadingView(SHOW_TYPE_TOAST, message);
    }

    @ReactMethod
    public void hideToast() {
        //隐藏 Toast
        Log.d(TAG, "hideToast");
        hideLoadingView();
    }

    @ReactMethod
    public void showError(String message) {
        //显示错误
        Log.d(TAG, "showError");
        //错误提示跟 Toast 没什么区别
        showLoadingView(SHOW_TYPE_TOAST, message);
    }

    @ReactMethod
    public void showNativeModal(ReadableMap readableMap, Promise promise) {
        String title = readableMap.getString("title");
        String cancelTitle = readableMap.getString("cancelTitle");
        String confirmTitle = readableMap.getString("confirmTitle");
        String iconUrl = readableMap.getString("iconUrl");

        // Null when no Activity is in the foreground; the modal is then never shown and the
        // promise never settles.
        final Activity activity = mContext.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                FrameLayout frameLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                layoutParamsModal.gravity = Gravity.BOTTOM;
                if (modalView == null) {
                    modalView = new OPModalView(activity);
                }
                // A promise still waiting from an earlier show is resolved as cancelled.
                if (modalPromise != null) {
                    modalPromise.resolve(false);
                }
                modalPromise = promise;
                // The callback clears modalPromise before resolving, so a later show won't resolve
                // it a second time. Example: show A, then show B before answering; A resolves
                // false, and tapping confirm resolves only B with true.
                modalView.updateContent(title, iconUrl, cancelTitle, confirmTitle, (v) -> {
                    modalPromise = null;
                    hideModal();
                    promise.resolve(v);
                    Log.d(TAG, "点击了确认:" + v);
                });
                // A repeat call while a modal is marked shown only refreshes the content of the
                // view already attached.
                if (!modalShow) {
                    frameLayout.addView(modalView, layoutParams);
                    modalShow = true;
                }
            });
        }
    }

    @ReactMethod
    public void showNativeFindDeviceModal(ReadableMap readableMap, Promise promise) {
        // Parsing happens on the calling thread, before switching to the UI thread.
        ApModalBean modalBean = ApModalBean.parseReadableMap(readableMap);
        final Activity activity = mContext.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                FrameLayout frameLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                layoutParamsModal.gravity = Gravity.BOTTOM;
                if (opFindAPDeviceModalView == null) {
                    opFindAPDeviceModalView = new OPFindAPDeviceModalView(activity);
                }
                // On an answer the view is removed from whatever parent it has and the field is
                // cleared, so the next call builds a fresh view.
                opFindAPDeviceModalView.updateContent(modalBean, (v) -> {
                    ViewParent parent = opFindAPDeviceModalView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(opFindAPDeviceModalView);
                    }
                    modalShow = false;
                    opFindAPDeviceModalView = null;
                    promise.resolve(v);
                    Log.d(TAG, "点击了确认:" + v);
                });
                if (!modalShow) {
                    frameLayout.addView(opFindAPDeviceModalView, layoutParams);
                    modalShow = true;
                }
            });
        }
    }

    //隐藏 Modal
    private void hideModal() {
        //隐藏 Modal
        final Activity activity = mContext.getCurrentActivity();
        // The condition is checked on the calling thread, and the flag is cleared inside the UI
        // runnable.
        if(modalShow && activity != null && modalView != null){
            activity.runOnUiThread(() -> {
                modalShow = false;
                FrameLayout frameLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                frameLayout.removeView(modalView);
            });
        }
    }


    //判断当前 View 是否显示
    private void setLoadingShow(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    //延时隐藏
    private void delayHideLoading() {
        Log.d(TAG, "delayHideLoading");
        // Each toast schedules its own task 1500 ms out. The next show cancels it, so it hides
        // only this toast.
        hideTask = new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "delay to HideLoading");
                hideLoadingView();
            }
        };
        // 1500 ms is how long a toast or error stays on screen.
        mTimer.schedule(hideTask, 1500);
    }

    /**
     * 显示 Loading
     */
    private void showLoadingView(int showType, String message) {
        final Activity activity = mContext.getCurrentActivity();
        // The lock only guards posting the runnable; the view work itself always runs later on the
        // UI thread.
        synchronized (lock) {
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    // Cancelling here means a loading view shown right after a toast isn't removed
                    // when that toast's timer fires.
                    if (hideTask != null) {
                        hideTask.cancel();
                        hideTask = null;
                    }
                    //隐藏掉键盘
                    hideKeyboard(activity);
                    // Positions the loading view at the bottom centre; this also changes the
                    // params the modals are added with.
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    FrameLayout frameLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                    if (loadingView == null) {
                        loadingView = new OPLoadingView(activity);
                    } else {
                        //判断当前父类
                        if (loadingView.getParent() != null && loadingView.getParent() != frameLayout) {
                            //移除自己，释放父类的引用
                            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
                            //清空，重新拿一个新的
                            loadingView = null;
                            // When the view still sits in another Activity's content frame, it is
                            // detached there and rebuilt on the current Activity, and loadingShow
                            // is reset so the new view gets added below.
                            loadingView = new OPLoadingView(activity);
                            setLoadingShow(false);
                        }
                    }
                    loadingView.updateTitle(message);
                    // Loading shows the spinner with no timeout, while toast and error hide the
                    // spinner and schedule the hide.
                    if (showType == SHOW_TYPE_LOADING) {
                        loadingView.showAnimView();
                    } else {
                        //延时以后隐藏掉视图
                        loadingView.hideAnimView();
                        delayHideLoading();
                    }
                    // Already attached means only the title and spinner change in place.
                    if (!loadingShow) {
                        frameLayout.addView(loadingView, layoutParams);
                        setLoadingShow(true);
                    }
                });
            }
        }

    }


    /**
     * 隐藏 View
     */
    private void hideLoadingView() {
        final Activity activity = mContext.getCurrentActivity();
        synchronized (lock) {
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    FrameLayout frameLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                    // removeView does nothing when loadingView isn't a child of this frame, so a
                    // repeated hide is harmless.
                    if (loadingView != null) {
                        frameLayout.removeView(loadingView);
                        setLoadingShow(false);
                    }
                });
            }
        }
    }

    //强制隐藏键盘
    private void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor yet; then there is nothing to
        // hide the keyboard from.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public String getName() {
        // The name JavaScript uses to look up this module.
        return NAME;
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // Cancelling the Timer ends its thread and drops any pending toast hide.
        mTimer.cancel();
    }


}
