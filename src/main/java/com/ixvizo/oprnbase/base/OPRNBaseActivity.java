/*
 * Hosts React Native screens inside a native activity, either as one root view or as a bottom-tab
 * layout whose pages come from OPRNFragmentPagerAdapter. Every instance takes its
 * ReactInstanceManager from IxvizoReactInstanceManager in onCreate, then forwards its lifecycle,
 * new intents, activity results, back presses and the menu key to it. A subclass or caller picks
 * the layout by calling startSingleRNView or startTabRNView after onCreate. The single-view path
 * stores the route name and a generated router tag, and onStart, onResume, onPause and onStop send
 * these through IxvizoEventEmitter unless tabs were started. Permission results are held until the
 * next onResume, and a touch outside a focused EditText closes the keyboard.
 */
package com.ixvizo.oprnbase.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.react.shell.MainReactPackage;
import com.google.android.material.tabs.TabLayout;
import com.ixvizo.oprnbase.AndroidHelper;
import com.ixvizo.oprnbase.IxvizoEventEmitter;
import com.ixvizo.oprnbase.IxvizoReactInstanceManager;
import com.ixvizo.oprnbase.R;
import com.ixvizo.oprnbase.fragment.OPRNFragmentPagerAdapter;
import com.ixvizo.oprnbase.module.OPRNFragmentParamsModule;
import com.ixvizo.oprnbase.module.OPRNRouterViewParams;
import com.swmansion.gesturehandler.RNGestureHandlerPackage;
import com.swmansion.rnscreens.RNScreensPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义基础Activity
 */
public class OPRNBaseActivity extends BaseNativeActivity implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    /**
     * Bundle key under which startRNRootApplication passes the generated router tag to the React
     * app.
     */
    public static final String KEY_ROUTER_TAG = "routertag";
    /**
     * Set by each startRNRootApplication call, so after several calls only the last tag is kept
     * and reported to the emitter.
     */
    protected String mRouterTag;
    /**
     * Route of the single root view; stays null until startSingleRNView sets it, and is then sent
     * as null to the emitter.
     */
    protected String routerName;
    private ReactInstanceManager mReactInstanceManager;
    private IxvizoEventEmitter ixvizoEventEmitter;
    /**
     * Request code for the overlay-settings screen opened in debug builds; its result arrives in
     * onActivityResult and goes to the React manager like any other result.
     */
    private static final int OVERLAY_PERMISSION_REQ_CODE = 1;
    private static final String TAG = OPRNBaseActivity.class.getSimpleName();
    /**
     * While true, dispatchTouchEvent may hide the keyboard and clear EditText focus on touch-down.
     */
    private boolean dealTouchEvent = true;
    /**
     * Listener from the last requestPermissions call; it is dropped only once it reports the
     * result as handled.
     */
    private PermissionListener mPermissionListener;
    /**
     * Deferred delivery built in onRequestPermissionsResult and run once, in the next onResume.
     */
    private Callback mPermissionsCallback;

    /**
     * Every root view made by startRNRootApplication, kept so onDestroy can unmount each one.
     */
    private ArrayList<ReactRootView> mReactRootViews = new ArrayList<>();
    /**
     * Set by startTabRNView; when true, the four lifecycle callbacks send no appear or disappear
     * events.
     */
    private boolean hasFragment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Only on API 26 exactly, and only for a translucent or floating window, the requested
        // orientation is reset before super.onCreate, since that call is where the platform
        // rejects an orientation request from such an activity.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                fixOrientation();
            }
        }
        super.onCreate(savedInstanceState);
        //在线调试打开 显示全局悬浮按钮权限
        if (AndroidHelper.isApkInDebug(this) && !Settings.canDrawOverlays(this)) {
            Intent serviceIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName()));
            startActivityForResult(serviceIntent, OVERLAY_PERMISSION_REQ_CODE);
        }

        // All activities share the manager from IxvizoReactInstanceManager. The emitter keeps
        // whichever React context is current at this moment.
        mReactInstanceManager = IxvizoReactInstanceManager.getInstance().getManager(this);
        ixvizoEventEmitter = new IxvizoEventEmitter(mReactInstanceManager.getCurrentReactContext());

    }

    /**
     * 开启单根视图，包含RN页面
     */
    public Boolean startSingleRNView(OPRNRouterViewParams params) {
        // Route source, in order: the argument, then getRNRouter(), then the intent extras
        // routerName and params. A missing params bundle is fine because startRNRootApplication
        // creates one.
        if (params == null) {
            if (getRNRouter() != null) {
                params = getRNRouter();
            } else {
                Intent intent = getIntent();
                String routerName = intent.getStringExtra("routerName");
                Bundle params1 = intent.getBundleExtra("params");
                if (routerName != null) {
                    params = new OPRNRouterViewParams(routerName, params1);
                }
            }
        }
        // No route from any source: nothing is shown and the content view is left unchanged.
        if (params == null) {
            return false;
        }

        routerName = params.mRNRouterName;

        // Builds and starts the root view, which also sets mRouterTag, then makes it the whole
        // content of the activity.
        ReactRootView view = startRNRootApplication(params);
        setContentView(view);

        return true;
    }

    public Boolean startTabRNView(ArrayList<OPRNFragmentParamsModule> fragmentParamsModules) {

        // Set before the null check, so the activity-level appear and disappear events stay off
        // even if this returns false.
        hasFragment = true;

        // A null argument falls back to the getFragmentParamsModules hook; if that is null too,
        // the tab layout is never inflated.
        ArrayList<OPRNFragmentParamsModule> fragmentParams = fragmentParamsModules;
        if (fragmentParams == null) {
            fragmentParams = getFragmentParamsModules();
        }

        if (fragmentParams == null) {
            return false;
        }

        setContentView(R.layout.activity_gen2_tab);
        ViewPager2 mViewPager2 = findViewById(R.id.viewpager_content_view);
        // Swiping is turned off, so pages change only through tab taps, and the pager keeps no
        // saved state across recreation.
        mViewPager2.setUserInputEnabled(false);
        mViewPager2.setSaveEnabled(false);
        // Pages kept alive on each side of the current one: 2 unless a subclass overrides
        // getOffscreenPageLimit.
        mViewPager2.setOffscreenPageLimit(getOffscreenPageLimit());

        TabLayout tabLayout = findViewById(R.id.tab_layout_view);

        mViewPager2.setAdapter(new OPRNFragmentPagerAdapter(this, fragmentParams));

        // Tabs are added in the same order as the adapter's pages, so tab position and page index
        // match. The listeners below rely on that to look up icons and pages by position.
        for (OPRNFragmentParamsModule module : fragmentParams) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.tab_item2);
            tab.setText(module.title);
            tab.setIcon(module.unSelectIcon);
            tabLayout.addTab(tab);

        }

        ArrayList<OPRNFragmentParamsModule> finalParams = fragmentParams;
        // Registered after the tabs were added, so the automatic selection of the first tab by
        // addTab does not reach this listener, and that tab keeps its unselected icon at first.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setIcon(finalParams.get(tab.getPosition()).selectIcon);
                // Passing false jumps straight to the page with no scroll animation.
                mViewPager2.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setIcon(finalParams.get(tab.getPosition()).unSelectIcon);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                tab.setIcon(finalParams.get(tab.getPosition()).selectIcon);
            }
        });

        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // Keeps the tab row in step when the page changes. Selecting the tab that is
                // already selected only goes to onTabReselected, which sets the selected icon
                // again.
                tabLayout.getTabAt(position).select();
            }
        });

        return true;
    }

    /**
     * 创建ReactRootView容器，调用startReactApplication方法后调用
     *
     * @return ReactRootView
     */
    public ReactRootView startRNRootApplication(OPRNRouterViewParams params) {
        // Fills the route bundle in place, changing the caller's params object: routerName, the
        // router tag and nativeRoot are added, and a null bundle is replaced by a new one first.
        ReactRootView mReactRootView = new ReactRootView(this);

        if (params.mRNRouterParams == null) {
            params.mRNRouterParams = new Bundle();
        }
        params.mRNRouterParams.putString("routerName", params.mRNRouterName);
        // Tag pattern is route, random part, platform: route Home gives Home-<the 10 characters
        // from getRandomString>-Android, so two views of route Home differ only in the middle
        // part.
        mRouterTag = params.mRNRouterName + "-" + AndroidHelper.getRandomString(10) + "-Android";
        Log.d(TAG, "routerTag:" + mRouterTag);
        params.mRNRouterParams.putString(KEY_ROUTER_TAG, mRouterTag);

        params.mRNRouterParams.putString("routerName", params.mRNRouterName);

        // 内部使用参数，底层是否是原生activity栈底
        boolean isRoot = this.isTaskRoot();
        // A task-root activity sends nativeRoot 1 and any other sends 0, telling the React side
        // whether this activity is the bottom of its task.
        int num = isRoot ? 1 : 0;
        params.mRNRouterParams.putInt("nativeRoot", num);

        // The root view starts the app registered under the route name on the shared manager, with
        // the filled bundle as initial props; it is then recorded for unmounting in onDestroy.
        mReactRootView.startReactApplication(mReactInstanceManager, params.mRNRouterName, params.mRNRouterParams);
        mReactRootViews.add(mReactRootView);

        return mReactRootView;
    }

    // 子类重写以添加自定义React-Package
    public List<ReactPackage> getRNPackages() {
        // Builds a new list on every call; a subclass that overrides it decides the whole list,
        // including whether these five defaults stay.
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(new MainReactPackage());
        packages.add(new RNGestureHandlerPackage());
        packages.add(new RNScreensPackage());
        packages.add(new OPRNBaseReactPackage());
        packages.add(new SafeAreaContextPackage());
        return packages;
    }

    /**
     * Hook returning the activity class for pushed React containers: this class unless a subclass
     * overrides it.
     */
    public Class<? extends OPRNBaseActivity> getPushRNContainerActivityClass() {
        return OPRNBaseActivity.class;
    }

    /**
     * Hook for subclasses to supply a fixed route; it is null here, so startSingleRNView falls
     * back to the intent extras.
     */
    public OPRNRouterViewParams getRNRouter() {
        return null;
    }

    /**
     * Hook for the tab pages when startTabRNView gets null; it is null here, so that call returns
     * false.
     */
    public ArrayList<OPRNFragmentParamsModule> getFragmentParamsModules() {
        return null;
    }

    public int getOffscreenPageLimit() {
        return 2;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each event carries the route and tag of the single root view; with tabs, none is sent.
        if (!hasFragment) {
            ixvizoEventEmitter.sendWillAppear(routerName, mRouterTag);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The manager is resumed before the deferred permission result runs, so the listener
        // answers while React is active.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostResume(this, this);
        }

        // Runs the held permission result once and clears it, so a later resume does not deliver
        // it again.
        if (mPermissionsCallback != null) {
            mPermissionsCallback.invoke();
            mPermissionsCallback = null;
        }

        if (!hasFragment) {
            ixvizoEventEmitter.sendDidAppear(routerName, mRouterTag);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }
        if (!hasFragment) {
            ixvizoEventEmitter.sendWillDisappear(routerName, mRouterTag);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onNewIntent(intent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!hasFragment) {
            ixvizoEventEmitter.sendDidDisappear(routerName, mRouterTag);
        }
    }

    @Override
    protected void onDestroy() {
        // super removes the activity from ActivityManager. React is then told the host is gone,
        // and every root view this activity started is unmounted.
        super.onDestroy();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);
        }
        if (mReactRootViews != null) {
            for (ReactRootView mReactRootView : mReactRootViews) {
                mReactRootView.unmountReactApplication();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Focus is cleared first so a focused input lets go before the press is handled.
        View focusView = this.getCurrentFocus();
        if (focusView != null) {
            focusView.clearFocus();
        }
        if (mReactInstanceManager != null) {
            // React gets the press first. When it does not handle it, it calls
            // invokeDefaultOnBackPressed, which is empty here, so the activity then stays open.
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    //处理redbox
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the React developer options dialog whenever a manager exists; other
        // keys go to BaseNativeActivity, which may swallow the back key.
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results, including the overlay-settings one, are passed on to the React manager.
        mReactInstanceManager.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
    }

    /**
     * 添加对权限的监听
     */
    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // The listener is stored before the platform request, so the result can be routed back to
        // it.
        mPermissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Only wraps the result; the listener is called in the next onResume, after the permission
        // dialog has closed. It is dropped only if it returns true, so a listener that returns
        // false keeps receiving later results.
        mPermissionsCallback = new Callback() {
            @Override
            public void invoke(Object... args) {
                if (mPermissionListener != null && mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                    mPermissionListener = null;
                }
            }
        };
    }


    /**
     * 设备点击外部，关闭软键盘，清空焦点。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is checked, and the event is always passed on to super afterwards, so
        // hiding the keyboard never consumes the touch.
        if (isDealTouchEvent()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                // A touch outside the focused EditText hides the keyboard and clears focus.
                if (isShouldHideKeyboard(v, ev)) {
                    Log.d(TAG, "当前焦点EditText 收起键盘 clear focus");
                    hideKeyboard(v.getWindowToken());
                    v.clearFocus();
                } else {
                    // A touch inside a focused EditText clears focus too, but only below Android
                    // 10.
                    if (v instanceof EditText && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        Log.d(TAG, "当前焦点EditText clear focus");
                        v.clearFocus();
                    }
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    // 判断是否需要隐藏键盘
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            // Compares the touch point with the field's window bounds, with edges counted as
            // outside. A field at (100, 200) sized 300 by 50 spans x 100 to 400 and y 200 to 250,
            // so a touch at (50, 220) or exactly at x 100 returns true, and (150, 220) returns
            // false.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // No focused view, or one that is not an EditText: the keyboard is left alone.
        return false;
    }

    // 隐藏键盘
    private void hideKeyboard(IBinder token) {
        // A null window token leaves nothing to hide from, so the call is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean isDealTouchEvent() {
        return dealTouchEvent;
    }

    public void setDealTouchEvent(boolean dealTouchEvent) {
        this.dealTouchEvent = dealTouchEvent;
    }


    /**
     * 解决8.0 windowIsTranslucent报错问题
     */
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            // Reads the platform's internal Window styleable array and the hidden static
            // ActivityInfo.isTranslucentOrFloating by reflection, then applies that method to the
            // theme's attributes.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                result = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                // The TypedArray is recycled even if the reflective call throws.
                ta.recycle();
            }
        } catch (Exception e) {
            // Any reflection failure leaves the result false, so onCreate skips fixOrientation.
            e.printStackTrace();
        }
        return result;
    }

    private void fixOrientation() {
        try {
            // Reaches the activity's private ActivityInfo field by reflection; a failure is only
            // logged.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            if (o != null) {
                // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, so no fixed orientation is
                // requested any more.
                o.screenOrientation = -1;
            }
            field.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
