/*
 * Base fragment that mirrors BaseActivity. It caches the view built by initFragmentView and reuses
 * it each time the view is recreated. It also registers a data-change receiver for each view
 * lifetime and sends navigation, request and broadcast calls through the host activity and
 * BaseHelper. Once the activity is created, it looks for an optional title bar and progress bar in
 * the fragment's view, runs initData only while hasload is false, and then runs initTitleBar and
 * initEvent. Loading indicators fall back to a parent BaseFragment or the host BaseActivity, and
 * activity results are passed on to child fragments.
 */
package com.renvinix.znlib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.loopj.android.http.RequestParams;
import com.renvinix.znlib.R;
import com.renvinix.znlib.common.MyLogger;
import com.renvinix.znlib.receiver.DataChangeBroadcastReceiver;
import com.renvinix.znlib.widget.TitleView;

import java.util.List;

public abstract class BaseFragment extends Fragment implements
        OnClickListener, BaseInterface {

    /* Activity */
    private FragmentActivity mActivity;

    /* 上下文,工具类对象 */
    private BaseHelper baseUtils = new BaseHelper(this);

    /* 应用广播接收器 */
    protected DataChangeBroadcastReceiver mReceiver;

    /* Fragment根布局 */
    private View mParent;

    /* 标题栏对象 */
    protected TitleView mTitleBar;

    /* 进度条对象 */
    protected ProgressBar mProgressBar;

    // log日志
    private MyLogger logger = MyLogger.getLogger("BaseFragment");

    // 是否展示水印背景
    private boolean isWaterMark = false;

    // 用于记录是否执行过initData
    private boolean hasload = false;

    public int count = 0;

    /**
     * Kept after onDestroyView, so the layout is built only once for each fragment instance.
     */
    private View rootView;

    /**
     * The inflater from the latest onCreateView, returned by getInflater; null before the first
     * call.
     */
    private LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        this.inflater = inflater;
        // rootView 为空时创建界面
        if (rootView == null) {
            Log.d("FragmentPage", "onCreateView");
            // initFragmentView runs only on the first onCreateView. Later calls reuse the same
            // view tree along with its state.
            rootView = initFragmentView();
        }

        // 缓存的rootView需要判断是否已经被加过parent
        // 如果有parent需要从parent删除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // The cached view may still be attached to the container from the previous creation. A
        // view can have only one parent, so it is detached before being returned or wrapped.
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Registered on every onCreateView and released in onDestroyView, so each view lifetime
        // holds one registration.
        mReceiver = baseUtils.regeditBroadcastReceiver(getContext());

        // The watermark flag must be set before onCreateView. The watermark root is inflated fresh
        // each time, and the cached rootView is placed inside its content_view.
        if (isWaterMark) {
            ViewGroup root = (ViewGroup) inflater.inflate(R.layout.water_mark_layout, null);
            ViewGroup rootContent = (ViewGroup) root.findViewById(R.id.content_view);
            rootContent.addView(rootView, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            return root;
        } else {
            return rootView;
        }
    }

    protected final void closeWaterMark() {
        this.isWaterMark = false;
    }

    protected final void addWaterMark() {
        this.isWaterMark = true;
    }

    /**
     * 获取fragment对应的view
     */
    protected abstract View initFragmentView();

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public boolean isHasload() {
        return hasload;
    }

    /**
     * Lets subclasses mark their data as loaded, so a recreated view skips initData.
     */
    public void setHasload(boolean hasload) {
        this.hasload = hasload;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mActivity is first assigned here, so backforward, forward and startActivityForResult
        // depend on this callback having run.
        mActivity = getActivity();
        View v = getView();
        // 获取fragment根对象
        mParent = v;

        // 获取标题栏对象
        mTitleBar = (TitleView) mParent.findViewById(R.id.title);
        // getView returns what onCreateView returned, which is the watermark root when the
        // watermark is on, so ids inside rootView are still found by these searches.
        v = v.findViewById(R.id.progress_bar);
        if (v != null) {
            mProgressBar = (ProgressBar) v;
        }

        // 初始化数据
        if (!hasload) {
            // Nothing in this class sets hasload, so initData runs on every view creation unless a
            // subclass calls setHasload(true).
            initData();
        }

        // 标题栏设置
        initTitleBar();

        // 初始化事件
        initEvent();
    }

    @Override
    public void initView() {
    }

    @Override
    public final void forward(Class<?> cl) {

        forward(cl, null, -1);
    }

    @Override
    public void backforward(Class<?> cl) {
        if (cl == null)
            return;

        // Starts the target through the fragment but applies the right-hand animation on the host
        // activity.
        startActivity(new Intent(mActivity, cl));
        mActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

        super.startActivityForResult(intent, requestCode);
        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public final void forward(Class<?> cl, Bundle b) {

        forward(cl, b, -1);
    }

    @Override
    public final void forward(Class<?> cl, Bundle b, int flag) {

        // Uses the same extras and flag rules as BaseActivity.forward, but the launch goes through
        // the host activity.
        if (cl == null)
            return;

        // 页面跳转
        Intent i = new Intent(mActivity, cl);
        if (b != null) {
            i.putExtras(b);
        }

        if (flag > 0) {
            i.addFlags(flag);
        }

        mActivity.startActivity(i);
        mActivity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
    }

	/**
	 * 页面跳转
	 */
	public final void forwardForResult(Class<?> cl, Bundle b, int flag, int requestCode) {

		if (cl == null)
			return;

		// 页面跳转
		Intent i = new Intent(mActivity, cl);
		if (b != null) {
			i.putExtras(b);
		}

		if (flag > 0) {
			i.addFlags(flag);
		}

		// Goes through this fragment's own startActivityForResult, so the result comes back to
		// this fragment. The transition override then runs a second time, after the one already
		// made inside that override.
		startActivityForResult(i, requestCode);
		mActivity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);

	}

	/**
	 * 设置标题栏的标题
	 * 
	 * @param title
	 *            标题栏标题
	 */
	protected final void setTitle(String title) {

		// A null title and a missing title bar are ignored silently.
		if (title != null && mTitleBar != null) {

			mTitleBar.setTitle(title);
		}
	}

    /**
     * 获取标题栏对象
     */
    protected final TitleView getTitleBar() {
        return mTitleBar;
    }

	/**
	 * 设置左边按钮的点击事件
	 * 
	 * @param listener
	 *            点击事件
	 */
	protected final void setLeftButtonClick(OnClickListener listener) {
		setLeftButtonClick("", listener);
	}

	/**
	 * 设置左边按钮的点击事件
	 * 
	 * @param listener
	 *            点击事件
	 */
	protected final void setLeftButtonClick(String leftText,OnClickListener listener) {
		setLeftButtonClick(leftText, -1, listener);
    }

	/**
	 * 设置左边按钮的点击事件
	 * 
	 * @param listener
	 *            点击事件
	 */
	protected final void setLeftButtonClick(int resId,OnClickListener listener) {

		setLeftButtonClick("",resId,listener);
	}

	/**
	 * 设置左边按钮的点击事件
	 * 
	 * @param listener
	 *            点击事件
	 */
	protected final void setLeftButtonClick(String leftText,int resId,OnClickListener listener) {

		// All title-bar button helpers do nothing when the fragment's view has no title view.
		if (mTitleBar != null) {
			mTitleBar.setLeftButton(leftText,resId, listener);
        }

    }

	/**
	 * 设置右边按钮的点击事件
	 * 
	 * @param listener
	 *            点击事件
	 */
	protected final void setRightButtonClick(OnClickListener listener) {
		setRightButtonClick("", listener);
	}
	
	/**
	 * 设置右边按钮的点击事件
	 * 
	 * @param listener
	 *            点击事件
	 */
	protected final void setRightButtonClick(String rightText,OnClickListener listener) {
		setRightButtonClick(rightText, -1,listener);
	}

	/**
	 * 设置右边按钮的点击事件
	 * 
	 * @param listener
	 *            点击事件
	 */
	protected final void setRightButtonClick(int resId,OnClickListener listener) {

		setRightButtonClick("", resId ,listener);
	}

	/**
	 * 设置右边按钮的点击事件
	 * 
	 * @param listener
	 *            点击事件
	 */
	protected final void setRightButtonClick(String rightText,int resId,OnClickListener listener) {

		if (mTitleBar != null) {
			mTitleBar.setRightButton(rightText,resId, listener);
        }

    }

	@Override
	public final void requestForGet(String action, String tag) {
		// GET overloads fill in defaults of -1, null params and NOCACHE before the five-argument
		// form reaches BaseHelper.
		requestForGet(action, -1, tag);
    }

	@Override
	public final void requestForGet(String action, RequestParams params,
			String tag) {

		requestForGet(action, -1, params, tag);
    }

	@Override
	public final void requestForGet(String action, int resCode, String tag) {

		requestForGet(action, resCode, null, tag);
	}

	@Override
	public final void requestForGet(String action, int resCode,
			RequestParams params, String tag) {

		requestForGet(action, resCode, params, tag, BaseHelper.CacheTime.NOCACHE);
	}

	@Override
	public final void requestForGet(String action, int resCode,
			RequestParams params, String tag, BaseHelper.CacheTime cacheTime) {

		baseUtils.requestForGet(action, resCode, params, tag, cacheTime);
	}

	@Override
	public final void requestForPost(String action, RequestParams params,
			String tag) {

		// POST overloads default to a result code of -1 and no caching; only the five-argument
		// form can be overridden.
		requestForPost(action, params, -1, tag);
	}

	@Override
	public final void requestForPost(String action, RequestParams params,
			int resCode, String tag) {

		requestForPost(action, params, resCode, tag, false);
	}

	@Override
	public void requestForPost(String action, RequestParams params,
			int resCode, String tag, boolean isCache) {

		baseUtils.requestForPost(action, params, resCode, tag, isCache);
    }

    /**
     * Fallback order is own title bar, then own progress bar, then the parent fragment if it is
     * a BaseFragment, then the host activity if it is a BaseActivity. With none of these,
     * nothing happens.
     */
    @Override
    public void showLoading() {
        if (mTitleBar != null) {
            mTitleBar.showProgressBar();
        } else if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            Fragment fragment = getParentFragment();
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).showLoading();
            } else {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity)getActivity()).showLoading();
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        // Uses the same fallback order as showLoading.
        if (mTitleBar != null) {
            mTitleBar.hideProgressBar();
        } else if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            Fragment fragment = getParentFragment();
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).hideLoading();
            } else {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity)getActivity()).hideLoading();
                }
            }
        }
    }

    @Override
    public void dataChangeHander(int code, Bundle b) {
    }

    /**
     * Unregisters through getContext, which is the host activity. A recreated view registers a new
     * receiver in onCreateView.
     */
    @Override
    public void onDestroyView() {
        // 广播接收器回收
        getContext().unregisterReceiver(mReceiver);

        super.onDestroyView();
    }

    @Override
    public final void sendDataChangeBroadcast(int code, Bundle b) {
        // Uses the host activity as the broadcast context.
        baseUtils.sendDataChangeBroadcast(code, b, getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the same result to every child fragment currently in the child manager, whatever
        // request code each one used. A child's own children receive it only if that child is also
        // a BaseFragment.
        List<Fragment> list = getChildFragmentManager().getFragments();

        if (list != null) {
            for (Fragment f : list) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
