/*
 * Gives every screen a portrait, title-less window and a fixed setup order, and hands network,
 * broadcast and navigation work to a shared helper built around this instance. On creation it
 * registers a data-change receiver and adds itself to the activity stack. It then calls the
 * subclass hooks initView, initData, initTitleBar and initEvent, in that order. On destruction it
 * unregisters the receiver and leaves the stack. The helper calls back into the binding, error,
 * loading and data-change methods here, which subclasses override; this class also swaps fragments
 * by index, hides the soft keyboard after taps outside a focused text field, and wraps the
 * optional title bar.
 */
package com.renvinix.znlib.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.loopj.android.http.RequestParams;
import com.renvinix.znlib.R;
import com.renvinix.znlib.common.ActivityStackControlUtil;
import com.renvinix.znlib.common.MyApplication;
import com.renvinix.znlib.common.MyLogger;
import com.renvinix.znlib.receiver.DataChangeBroadcastReceiver;
import com.renvinix.znlib.widget.TitleView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 整个项目Activity的基类，所有的Activity应该通过继承的方式继承该类
 */
abstract public class BaseFragmentActivity extends FragmentActivity implements BaseInterface {
    // 自定义使用的项目日志记录类
    private MyLogger logger = MyLogger.getLogger("BaseFragmentActivity");
    // 基类帮助类
    private BaseHelper baseUtils = new BaseHelper(this);

    // 自定义的的标题栏类
    protected TitleView mTitleBar;
    // 数据变化广播接收器
    protected DataChangeBroadcastReceiver mReceiver;
    // Fragment帮助类的当前Fragment对象
    private BaseFragment mCurrentFragment;

    public int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The title feature must be requested before any content view is set, so this call has to
        // stay ahead of initView and any setContentView call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 注册广播接收器
        mReceiver = baseUtils.regeditBroadcastReceiver(this);
        // 设置Activity管理类
        ActivityStackControlUtil.add(this);
        // 初始化View
        initView();
        // 子类的布局中可能没有标题栏，因此这里获取到的TitleView可能为空
        View view = findViewById(R.id.title);
        // The title view is looked up only after initView, so a layout set there can be searched.
        // A layout without the id leaves mTitleBar null, and every title helper below checks for
        // that. initTitleBar runs after both this lookup and initData.
        if (view != null) {
            this.mTitleBar = (TitleView) view;
        }
        // 初始化数据
        initData();
        // 设置TitleBar
        initTitleBar();
        // 初始化事件
        initEvent();
    }

    @Override
    protected void onDestroy() {
        // The same receiver instance registered in onCreate is released here, and the stack no
        // longer lists this activity.
        super.onDestroy();
        // 取消广播的注册，清除资源
        unregisterReceiver(mReceiver);
        // 关闭退出的Activity，从管理器中移除Activity
        ActivityStackControlUtil.remove(this);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 获取点击事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //  获取当前获得焦点的View
            View v = getCurrentFocus();
            // Only a press that starts outside a focused EditText hides the keyboard; the event is
            // still passed to super below, so the tap reaches its target either way.
            if (isShouldHideInput(v, event)) {
                //  获得当前软键盘的窗口口令
                IBinder token = v.getWindowToken();
                // 使软键盘消失
                hideSoftInput(token);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 判断当前获取的View是否属于EditText，并且点击位置在其外部
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // 获取当前的EditText的位置
            int[] location = {0, 0};
            // Bounds come from window coordinates and use strict comparisons. For example, a field
            // at (0, 200) sized 1080 by 150 spans 200 to 350 vertically, so a tap at y 500 returns
            // true and one at y 300 returns false. A tap exactly on an edge counts as outside.
            v.getLocationInWindow(location);
            // 判断当前的点击是否是当前的EditText
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 不需要隐藏软键盘
                return false;
            } else {
                return true;
            }
        }
        // No focus, or focus on anything other than an EditText, leaves the keyboard as it is.
        return false;
    }

    /**
     * 消除软键盘
     *
     * @param token
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with the forced flag in place.
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 切换不同的Fragment内容
     *
     * @param newFragment
     * @param id
     * @param index
     * @param anim        切换的时候是否有动画
     */
    protected void switchDiffFragmentContent(Fragment newFragment, int id, int index, boolean anim) {
        // Each fragment's position is kept under the "index" argument. Any fragment that becomes
        // current here must have been added through this method, so that a later switch can read
        // that argument from it.
        if (newFragment == null) {
            return;
        }
        // 获取参数
        int tempIndex = 0;
        if (mCurrentFragment != null) {
            tempIndex = mCurrentFragment.getArguments().getInt("index");
        }

        // With no current fragment the old index counts as 0. Otherwise, asking for the index
        // already shown does nothing.
        if (mCurrentFragment == null || tempIndex != index) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // 是否有切换动画
            if (anim) {
                // Moving to a higher index uses one slide pair, and a lower or equal index uses
                // the other: going from 1 to 3 uses push_left, and going from 3 to 0 uses
                // push_right.
                if (tempIndex < index) {
                    ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
                }
            }

            if (!newFragment.isAdded()) {
                // Arguments are set only while the fragment is not yet added. The index also
                // becomes its tag, so index 2 is added under the tag "2".
                Bundle bundle = new Bundle();
                bundle.putInt("index", index);
                newFragment.setArguments(bundle);
                //  隐藏当前的Fragment
                if (mCurrentFragment != null) {
                    ft.hide(mCurrentFragment);
                }
                // 添加Fragment
                ft.add(id, newFragment, String.valueOf(index));
                // commitAllowingStateLoss lets the switch run even after the activity has saved
                // its state, but then the change may not be restored.
                ft.commitAllowingStateLoss();
            } else {
                if (mCurrentFragment != null) {
                    ft.hide(mCurrentFragment);
                }
                // An already added fragment is only hidden or shown, so its view and state stay in
                // place rather than being rebuilt.
                ft.show(newFragment);
                ft.commitAllowingStateLoss();
            }
            // The cast requires every fragment passed here to be a BaseFragment.
            mCurrentFragment = (BaseFragment) newFragment;
        }

    }

    /**
     * 监听app运行在前台还是后台
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The application-wide active flag means onForeground fires only on a start that finds the
        // flag false; later starts of other activities see true and skip it.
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
     * 应用程序在前台运行
     */
    protected void onForeground() {
        logger.debug("进入前台");
    }

    /**
     * 应用程序在后台
     */
    protected void onBackground() {
        logger.debug("进入后台");
    }

    /**
     * 前进到某个Activity
     *
     * @param c
     */
    @Override
    public void forward(Class<?> c) {
        forward(c, null, -1);
    }

    /**
     * 跳转到某个Activity
     *
     * @param c
     * @param bundle
     */
    @Override
    public void forward(Class<?> c, Bundle bundle) {
        forward(c, bundle, -1);
    }

    /**
     * 跳转到某个Activity
     *
     * @param c
     * @param bundle
     * @param flag   Intent的flag，大于0时才添加
     */
    @Override
    public void forward(Class<?> c, Bundle bundle, int flag) {
        // A null class is ignored. A flag of -1, which the shorter overloads pass, or 0 adds no
        // Intent flags. The slide is set right after startActivity so that it applies to this
        // transition.
        if (c == null) {
            return;
        }
        Intent intent = new Intent(this, c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (flag > 0) {
            intent.addFlags(flag);
        }
        this.startActivity(intent);
        // 切换动画
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 返回到某个Activity
     *
     * @param c
     */
    @Override
    public void backforward(Class<?> c) {
        if (c == null) {
            return;
        }
        // Starts the target with no extras or flags and the reverse slide; this activity is not
        // finished here.
        Intent intent = new Intent(this, c);
        this.startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * 请求获取数据，默认不会进行数据缓存
     *
     * @param absoluteUrl 请求的API地址,无需带主机名
     * @param tag         实体标识
     * @param params      请求的参数，请务必用RequestParams这个类型
     * @param bodyField   body体中的数据字段("body"里面的"info")
     */
    @Override
    public void requestForGet(String absoluteUrl, int tag, RequestParams params, String bodyField) {
        // The four-argument form always uses NOCACHE, so every call goes to the network.
        requestForGet(absoluteUrl, tag, params, bodyField, BaseHelper.CacheTime.NOCACHE);
    }

    /**
     * 进行请求获取数据，并且可以进行缓存时长的配置
     *
     * @param absoluteUrl 请求的API地址,无需带主机名
     * @param tag         实体标识
     * @param params      请求的参数，请务必用RequestParams这个类型
     * @param bodyField   body体中的数据字段("body"里面的"info")
     * @param cacheTime   此次请求的缓存时长，包括不缓存、永久缓存、短缓存和长缓存
     */
    @Override
    public void requestForGet(String absoluteUrl, int tag, RequestParams params, String bodyField, BaseHelper.CacheTime cacheTime) {
        baseUtils.requestForGet(absoluteUrl, tag, params, bodyField, cacheTime);
    }

    /**
     * 进行Post请求获取数据
     *
     * @param absoluteUrl 请求的API地址,无需带主机名
     * @param params      请求的参数，请务必用RequestParams这个类型
     * @param tag         实体标识
     * @param bodyField   body体中的数据字段("body"里面的"info")
     */
    @Override
    public final void requestForPost(String absoluteUrl, RequestParams params, int tag, String bodyField) {
        // Fixed to asynchronous and final, so subclasses can change POST behavior only through the
        // five-argument form.
        requestForPost(absoluteUrl, params, tag, bodyField, false);
    }

    /**
     * 进行Post请求，并且决定是否同步请求
     *
     * @param absoluteUrl 请求的API地址,无需带主机名
     * @param params      请求的参数，请务必用RequestParams这个类型
     * @param tag         实体标识
     * @param bodyField   body体中的数据字段("body"里面的"info")
     * @param isSync      是否同步请求
     */
    @Override
    public void requestForPost(String absoluteUrl, RequestParams params, int tag, String bodyField, boolean isSync) {
        baseUtils.requestForPost(absoluteUrl, params, tag, bodyField, isSync);
    }

    /**
     * 发送数据发生改变的广播，多用来发送数据增删的改变
     *
     * @param tag
     * @param bundle
     */
    @Override
    public void sendDataChangeBroadcast(int tag, Bundle bundle) {
        baseUtils.sendDataChangeBroadcast(tag, bundle, this);
    }

    //===========================================子类需要重写的方法============================================

    /**
     * 数据绑定到控件上面去，这个是数据为JSONObject的情况下出现的
     *
     * @param jsonObject
     * @param tag
     * @throws JSONException
     */
    public void onDataBinding(JSONObject jsonObject, int tag) throws JSONException {

    }

    /**
     * 数据绑定到控件上面去，这个是数据为JSONArray的情况下出现的
     *
     * @param jsonArray
     * @param tag
     * @throws JSONException
     */
    @Override
    public void onDataBinding(JSONArray jsonArray, int tag) throws JSONException {

    }

    /**
     * 当请求数据的格式没有出现错误，但请求的返回数据中head中的status为0
     *
     * @param response
     */
    @Override
    public void onError(JSONObject response) {
    }

    @Override
    public void requestForGet(String url, int tag, String bodyField) {

    }

    @Override
    public void requestForGet(String url, String bodyField) {

    }

    @Override
    public void requestForGet(String url, RequestParams params, String bodyField) {

    }

    @Override
    public void requestForPost(String url, RequestParams params, String bodyField) {

    }

    /**
     * 数据修改之后的处理方法，用于刷新当前业务内的某些特定数据
     *
     * @param tag
     * @param bundle
     */
    @Override
    public void dataChangeHander(int tag, Bundle bundle) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every fragment the support manager lists gets the same result, whatever the request
        // code, so each fragment must filter by request code itself.
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 设置标题，如果Activity有TitleBar的话
     *
     * @param title 标题
     */
    protected final void setTitle(String title) {
        // A null title is ignored rather than clearing the bar.
        if (title != null && mTitleBar != null) {
            this.mTitleBar.setTitle(title);
        }
    }

    /**
     * 设置标题，如果Activity有TitleBar的话
     *
     * @param resId 标题的字符串资源id
     */
    @Override
    public void setTitle(int resId) {
        // This override replaces Activity.setTitle(int) without calling super, so only the title
        // bar changes. Ids of 0 or below are ignored.
        if (resId > 0 && mTitleBar != null) {
            this.mTitleBar.setTitle(resId);
        }
    }

    /**
     * 获取标题栏
     *
     * @return
     */
    protected final TitleView getTitleBar() {
        return this.mTitleBar;
    }

    /**
     * 设置左侧按钮为默认的返回图片，不设置点击事件
     */
    protected final void setLeftButtonDefaultClick() {
        // Sets the back image but passes a null listener, so no click handler is installed here.
        setLeftButtonClick(R.drawable.back, null);
    }

    /**
     * 设置左侧标题的点击事件，默认没有标题和图片
     *
     * @param clickListener
     */
    protected final void setLeftButtonClick(View.OnClickListener clickListener) {
        // The shorter left-side overloads fill in "" for no text and -1 for no image before
        // reaching the three-argument form.
        setLeftButtonClick("", clickListener);
    }

    /**
     * 设置左侧标题和事件的点击事件
     *
     * @param title         左侧标题
     * @param clickListener 点击事件
     */
    protected final void setLeftButtonClick(String title, View.OnClickListener clickListener) {
        setLeftButtonClick(title, -1, clickListener);
    }

    /**
     * 设置左侧标题的图片和事件的点击事件，默认没有标题
     *
     * @param resId         左侧的标题图片
     * @param clickListener 点击事件
     */
    protected final void setLeftButtonClick(int resId, View.OnClickListener clickListener) {
        setLeftButtonClick("", resId, clickListener);
    }

    /**
     * 设置左侧标题得文字，图片和事件的点击事件
     *
     * @param title         左侧标题
     * @param resId         左侧标题的图片
     * @param clickListener 事件点击
     */
    protected final void setLeftButtonClick(String title, int resId, View.OnClickListener clickListener) {
        if (mTitleBar != null) {
            this.mTitleBar.setLeftButton(title, resId, clickListener);
        }
    }

    /**
     * 设置右侧按钮的点击事件，默认没有标题和图片
     *
     * @param clickListener
     */
    protected final void setRightButtonClick(View.OnClickListener clickListener) {
        setRightButtonClick("", clickListener);
    }

    /**
     * 设置右侧标题和事件的点击事件
     *
     * @param title         右侧标题
     * @param clickListener 点击事件
     */
    protected final void setRightButtonClick(String title, View.OnClickListener clickListener) {
        setRightButtonClick(title, -1, clickListener);
    }

    /**
     * 设置右侧标题的图片和事件的点击事件，默认没有标题
     *
     * @param resId         右侧的标题图片
     * @param clickListener 点击事件
     */
    protected final void setRightButtonClick(int resId, View.OnClickListener clickListener) {
        setRightButtonClick("", resId, clickListener);
    }

    /**
     * 设置右侧标题得文字，图片和事件的点击事件
     *
     * @param title         右侧标题
     * @param resId         右侧标题的图片
     * @param clickListener 事件点击
     */
    protected final void setRightButtonClick(String title, int resId, View.OnClickListener clickListener) {
        // The right-side overloads funnel into this call with the same "" and -1 defaults, and
        // nothing happens when the layout has no title bar.
        if (this.mTitleBar != null) {
            this.mTitleBar.setRightButton(title, resId, clickListener);
        }
    }
}
