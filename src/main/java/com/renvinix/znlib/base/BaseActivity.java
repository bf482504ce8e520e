/*
 * Base activity that locks portrait orientation, removes the window title, registers a data-change
 * broadcast receiver and keeps itself in a shared activity stack for its lifetime. onCreate calls
 * the subclass hooks in a fixed order. First comes initView, then the optional title bar and
 * progress bar are looked up by id. These lookups only find views if initView has already set the
 * content view. After that come initData, initTitleBar, initEvent and the swipe-back detector.
 * Navigation helpers start activities with slide animations, request and broadcast calls are
 * handed to BaseHelper, and touch dispatch hides the keyboard on taps outside a focused EditText
 * and can finish the activity on a right swipe.
 */
package com.renvinix.znlib.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.loopj.android.http.RequestParams;
import com.renvinix.znlib.R;
import com.renvinix.znlib.common.ActivityStackControlUtil;
import com.renvinix.znlib.common.MyApplication;
import com.renvinix.znlib.common.MyLogger;
import com.renvinix.znlib.common.MyToast;
import com.renvinix.znlib.receiver.DataChangeBroadcastReceiver;
import com.renvinix.znlib.widget.TitleView;

import org.json.JSONObject;

/* 所有activity的基类 */
public abstract class BaseActivity extends FragmentActivity implements OnClickListener, BaseInterface {

    /* 上下文,工具类对象 */
    private BaseHelper baseUtils = new BaseHelper(this);

    /* 应用广播接收器 */
    protected DataChangeBroadcastReceiver mReceiver;

    /* 标题栏对象 */
    protected TitleView mTitleBar;

    /* 进度条对象 */
    protected ProgressBar mProgressBar;

    // 手势检测器
    private GestureDetector backDectector;

    // log日志
    private MyLogger logger = MyLogger.getLogger("BaseActivity");

    // 是否展示水印背景
    private boolean isWaterMark = false;

    // 是否开启右划返回功能
    private boolean isSwipeBack = false;

    public int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 广播接收器注册
        mReceiver = baseUtils.regeditBroadcastReceiver(BaseActivity.this);

        // 把activity放到栈中
        ActivityStackControlUtil.add(this);

        // 初始化控件
        initView();

        // 获取标题栏对象
        View v = findViewById(R.id.title);
        // Title bar is optional. When the layout has no view with this id, mTitleBar stays null
        // and every title helper below does nothing.
        if (v != null) {
            mTitleBar = (TitleView) v;
        }

        // 获取进度条对象
        v = findViewById(R.id.progress_bar);
        // The standalone progress bar is only used by showLoading and hideLoading when no title
        // bar was found.
        if (v != null) {
            mProgressBar = (ProgressBar) v;
        }

        // 初始化数据
        initData();

        // 标题栏设置
        initTitleBar();

        // 初始化事件
        initEvent();

        // 初始化手势
        initGesture();
    }

    /**
     * With the watermark flag on, the caller's layout is inflated without a parent and added,
     * filling width and height, to the content_view container of the watermark layout, which then
     * becomes the real content view. The flag is read at call time, so addWaterMark must run
     * before setContentView.
     */
    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        if (isWaterMark) {
            ViewGroup root = (ViewGroup) inflater.inflate(R.layout.water_mark_layout, null);
            ViewGroup content = (ViewGroup) inflater.inflate(layoutResID, null);
            ViewGroup rootContent = (ViewGroup) root.findViewById(R.id.content_view);
            rootContent.addView(content, WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT);
            super.setContentView(root);

        } else {
            super.setContentView(layoutResID);
        }

    }

    /**
     * Affects only later setContentView calls; a layout that is already set is not rebuilt.
     */
    protected final void closeWaterMark() {
        this.isWaterMark = false;
    }

    protected final void addWaterMark() {
        this.isWaterMark = true;
    }

    protected final void closeSwipeBack() {
        this.isSwipeBack = false;
    }

    /**
     * isSwipeBack is read on every touch dispatch, so it can be toggled at any time. The gesture
     * detector itself is created at the end of onCreate.
     */
    protected final void addSwipeBack() {
        this.isSwipeBack = true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The application-wide active flag makes onForeground fire only when the flag was false,
        // not on every activity start.
        if (!MyApplication.getInstance().isActive()) {
            MyApplication.getInstance().setIsActive(true);
            onForeground();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Hook for subclasses; the default only logs.
     */
    protected void onForeground() {
        logger.debug("进入前台");
    }

    protected void onBackground() {
        logger.debug("进入后台");
    }

    @Override
    public final void forward(Class<?> cl) {

        // -1 means no intent flags, since forward adds only flags greater than zero.
        forward(cl, null, -1);
    }

    @Override
    public void backforward(Class<?> cl) {
        if (cl == null)
            return;

        startActivity(new Intent(this, cl));
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

        super.startActivityForResult(intent, requestCode);
        // Calling overridePendingTransition right after the start sets the slide-left animation
        // for that transition, so result launches animate like forward.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode,
                                       Bundle options) {

        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public final void forward(Class<?> cl, Bundle b) {

        forward(cl, b, -1);
    }

    @Override
    public final void forward(Class<?> cl, Bundle b, int flag) {

        // Extras are copied only from a non-null bundle, and the flag is added only when it is
        // positive, which is why the -1 passed by the shorter overloads means no flags.
        if (cl == null)
            return;

        // 页面跳转
        Intent i = new Intent(this, cl);
        if (b != null) {
            i.putExtras(b);
        }

        if (flag > 0) {
            i.addFlags(flag);
        }

        startActivity(i);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    /**
     * 设置标题栏的标题
     *
     * @param title 标题栏标题
     */
    protected final void setTitle(String title) {

        // A null title and a missing title bar are both ignored silently.
        if (title != null && mTitleBar != null) {

            mTitleBar.setTitle(title);
        }
    }

    /**
     * 设置标题栏的内容
     *
     * @param content 标题栏内容
     */
    protected final void setTitleContent(String content) {

        if (content != null && mTitleBar != null) {

            mTitleBar.setContent(content);
        }
    }

    /**
     * 设置标题
     *
     * @param resId 标题的资源id
     */
    @Override
    public void setTitle(int resId) {
        // Only positive resource ids are applied. This override never calls the Activity
        // implementation, so the window title itself is left unchanged.
        if (resId > 0 && mTitleBar != null) {

            mTitleBar.setTitle(resId);
        }
    }

    /**
     * 获取标题栏对象
     */
    protected final TitleView getTitleBar() {
        return mTitleBar;
    }

    protected final void setLeftButtonDefaultClick() {
        // Shows the back drawable with no listener supplied by this class.
        setLeftButtonClick(R.drawable.back, null);
    }

    /**
     * 设置左边按钮的点击事件
     *
     * @param listener 点击事件
     */
    protected final void setLeftButtonClick(OnClickListener listener) {
        // Each shorter overload fills in empty text and a resource id of -1 and ends in the
        // three-argument form, which is the only one that touches the title bar.
        setLeftButtonClick("", listener);
    }

    /**
     * 设置左边按钮的点击事件
     *
     * @param listener 点击事件
     */
    protected final void setLeftButtonClick(String leftText, OnClickListener listener) {
        setLeftButtonClick(leftText, -1, listener);
    }

    /**
     * 设置左边按钮的点击事件
     *
     * @param listener 点击事件
     */
    protected final void setLeftButtonClick(int resId, OnClickListener listener) {

        setLeftButtonClick("", resId, listener);
    }

    /**
     * 设置左边按钮的点击事件
     *
     * @param listener 点击事件
     */
    protected final void setLeftButtonClick(String leftText, int resId, OnClickListener listener) {

        if (mTitleBar != null) {
            mTitleBar.setLeftButton(leftText, resId, listener);
        }
    }

    /**
     * 设置右边按钮的点击事件
     *
     * @param listener 点击事件
     */
    protected final void setRightButtonClick(OnClickListener listener) {
        // The right-button overloads follow the same defaulting chain as the left-button ones.
        setRightButtonClick("", listener);
    }

    /**
     * 设置右边按钮的点击事件
     *
     * @param listener 点击事件
     */
    protected final void setRightButtonClick(String rightText, OnClickListener listener) {
        setRightButtonClick(rightText, -1, listener);
    }

    /**
     * 设置右边按钮的点击事件
     *
     * @param listener 点击事件
     */
    protected final void setRightButtonClick(int resId, OnClickListener listener) {

        setRightButtonClick("", resId, listener);
    }

    /**
     * 设置右边按钮的点击事件
     *
     * @param listener 点击事件
     */
    protected final void setRightButtonClick(String rightText, int resId, OnClickListener listener) {

        if (mTitleBar != null) {
            mTitleBar.setRightButton(rightText, resId, listener);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On finger-up, if the focused view is an EditText and the point lies outside it, the
        // keyboard is hidden. This check runs before the event is dispatched, whether or not
        // anything consumes the event.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }

        // 处理手势事件
        if (isSwipeBack) {
            // With swipe-back on, the gesture detector sees the event first. Because of the
            // short-circuit, an event the detector consumes is never passed to the view hierarchy.
            if (backDectector.onTouchEvent(ev) || super.dispatchTouchEvent(ev)) {
                return true;
            } else {
                return false;
            }
        } else {
            return super.dispatchTouchEvent(ev);
        }

    }

    /**
     * Compares the event's x and y against the view's location in the window using strict bounds,
     * so a point on the border counts as outside. Example: for an EditText at (0,100) sized
     * 300x50, a tap at (150,120) returns false and keeps the keyboard, while (150,200) fails y<150
     * and returns true.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();

            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    // 隐藏软键盘
    private void hideSoftInput(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public final void requestForGet(String action, String tag) {
        // The shorter GET overloads fill in, one step at a time, a result code of -1, null params
        // and NOCACHE. Only the five-argument form reaches BaseHelper.
        requestForGet(action, -1, tag);
    }

    @Override
    public final void requestForGet(String action, RequestParams params, String tag) {

        requestForGet(action, -1, params, tag);
    }

    @Override
    public final void requestForGet(String action, int resCode, String tag) {

        requestForGet(action, resCode, null, tag);
    }

    @Override
    public final void requestForGet(String action, int resCode, RequestParams params,
                                    String tag) {

        requestForGet(action, resCode, params, tag, BaseHelper.CacheTime.NOCACHE);
    }

    @Override
    public final void requestForGet(String action,
                                    int resCode,
                                    RequestParams params,
                                    String tag,
                                    BaseHelper.CacheTime cacheTime) {

        baseUtils.requestForGet(action, resCode, params, tag, cacheTime);
    }

    @Override
    public final void requestForPost(String action, RequestParams params, String tag) {

        // POST overloads default to a result code of -1 and no caching. The five-argument form is
        // not final, so subclasses can override the actual dispatch.
        requestForPost(action, params, -1, tag);
    }

    @Override
    public final void requestForPost(String action, RequestParams params, int resCode, String tag) {

        requestForPost(action, params, resCode, tag, false);
    }

    @Override
    public void requestForPost(String action, RequestParams params, int resCode,
                               String tag, boolean isCache) {

        baseUtils.requestForPost(action, params, resCode, tag, isCache);
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in onCreate: the receiver returned by BaseHelper and the
        // entry in the activity stack.
        super.onDestroy();

        // 广播接收器回收
        unregisterReceiver(mReceiver);

        // 把activity从栈中移除
        ActivityStackControlUtil.remove(this);
    }

    /**
     * The response object is not read; every failure shows the same short network-failure toast.
     */
    protected final void onFail(JSONObject obj) {
        MyToast.showShort(R.string.net_failure_mes);
    }

    @Override
    public void showLoading() {
        // Prefers the title bar's own indicator and falls back to the standalone progress bar.
        // With neither, nothing is shown.
        if (mTitleBar != null) {
            mTitleBar.showProgressBar();
        } else if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mTitleBar != null) {
            mTitleBar.hideProgressBar();
        } else if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Empty default for subclasses to override.
     */
    @Override
    public void dataChangeHander(int code, Bundle b) {
    }

    @Override
    public final void sendDataChangeBroadcast(int code, Bundle b) {
        // Hands the broadcast to BaseHelper with this activity as the context.
        baseUtils.sendDataChangeBroadcast(code, b, this);
    }

    /**
     * 注册手势检测器
     */
    private void initGesture() {
        // Created only once, so repeated calls keep the same detector. The listener's
        // swipeRightHandler finishes this activity.
        if (backDectector == null) {
            backDectector = new GestureDetector(this,
                    new SwipeBackGestureListener() {
                        @Override
                        public void swipeRightHandler() {
                            BaseActivity.this.finish();
                        }
                    });
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 处理页面回退事件的动画效果
     */
    public void finishAnim() {
        // Finishing first and overriding the transition afterwards applies the slide-right pair to
        // the closing animation, matching backforward.
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

}
