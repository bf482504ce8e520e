/*
 * Confirm/cancel modal view showing a title, an image and two buttons. updateContent sets the
 * texts, loads the image with Glide unless the host Activity is finishing or destroyed, and then
 * stores the callback. Cancel and taps on the backdrop report false and confirm reports true,
 * while taps on the content panel are absorbed. All four constructors run the same initView.
 */
package com.ixvizo.hud;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class OPModalView extends FrameLayout implements View.OnClickListener {
    private FrameLayout flRoot;
    private TextView mTvTitle;
    private TextView mBtCancel;
    private TextView mBtConfirm;
    private ImageView mIv;

    private Callback mCallback;


    public OPModalView(Context context) {
        super(context);
        initView();
    }

    public OPModalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OPModalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public OPModalView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflating with this as root returns this view, so flRoot is the modal itself and its id
        // is used for backdrop taps.
        flRoot = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_native_modal, this);
        LinearLayout llContent = flRoot.findViewById(R.id.ll_content);
        mTvTitle = flRoot.findViewById(R.id.tv_modal_title);
        mBtCancel = flRoot.findViewById(R.id.bt_cancel);
        mBtConfirm = flRoot.findViewById(R.id.bt_confirm);
        mIv = flRoot.findViewById(R.id.iv_modal_content);


        flRoot.setOnClickListener(this);
        // Absorbs taps inside the content so they don't count as backdrop taps; onClick ignores
        // this id.
        llContent.setOnClickListener(this);

        mBtConfirm.setOnClickListener(this);
        mBtCancel.setOnClickListener(this);
    }


    public void updateContent(String title, String iconUrl, String cancelTitle, String confirmTitle, Callback callback) {
        mTvTitle.setText(title);
        mBtCancel.setText(cancelTitle);
        mBtConfirm.setText(confirmTitle);
        // Glide refuses to start a load for a destroyed Activity and throws, so the load is
        // skipped then and the image keeps its old content; non-Activity contexts always load.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                Glide.with(getContext()).load(iconUrl).into(mIv);
            }
        }else {
            Glide.with(getContext()).load(iconUrl).into(mIv);
        }
        // The callback is stored last, so a tap before the first updateContent finds it null and
        // is ignored.
        mCallback = callback;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == mBtCancel.getId()) {
            if (mCallback != null) {
                mCallback.callback(false);
            }
        } else if (v.getId() == mBtConfirm.getId()) {
            if (mCallback != null) {
                mCallback.callback(true);
            }
        } else if (v.getId() == flRoot.getId()) {
            // A backdrop tap is treated the same as cancel.
            if (mCallback != null) {
                mCallback.callback(false);
            }
        }
    }

    public interface Callback {
        /**
         * 回调
         *
         * @param v true 表示确定，false表示取消
         */
        void callback(boolean v);
    }
}
