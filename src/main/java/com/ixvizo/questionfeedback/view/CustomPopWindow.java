/*
 * Builds a PopupWindow through PopupWindowBuilder, which writes straight into a private instance
 * until create turns those fields into the real window. showAsDropDown can dim the host Activity's
 * window. onDismiss, registered as the popup's dismiss listener, restores full opacity. The window
 * reference stored at show time links the two.
 */
package com.ixvizo.questionfeedback.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 以Builder构建的PopupWindow; 可在显示时让所在Activity的窗口变暗, 关闭时恢复。
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {

    private final Context mContext;
    private View mContentView;
    /**
     * -2 is WRAP_CONTENT in Android layout params, so by default the popup sizes itself to its
     * content.
     */
    private int mWidth = -2;
    private int mHeight = -2;
    private boolean mIsBackgroundDark = false;
    /**
     * Window alpha used while dimmed; 1 is fully opaque.
     */
    private float mBackgroundDarkValue = 0.7f;
    private boolean mTouchable = true;
    private boolean mOutsideTouchable = true;
    private PopupWindow mPopupWindow;
    /**
     * Set only when dimming was applied, so onDismiss leaves the alpha alone otherwise.
     */
    private Window mWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    private CustomPopWindow build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        mPopupWindow.setTouchable(mTouchable);
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        // Focusable makes the popup take key input, including back, away from the Activity.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(this);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        // Dimming needs an Activity context; with any other context the popup still shows, just
        // without dimming.
        if (mIsBackgroundDark && mContext instanceof Activity) {
            mWindow = ((Activity) mContext).getWindow();
            setWindowAlpha(mBackgroundDarkValue);
        }
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /**
     * Dismissing also fires onDismiss, which undoes the dimming.
     */
    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        if (mWindow != null) {
            setWindowAlpha(1f);
        }
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = alpha;
        mWindow.setAttributes(params);
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow mPopWindow;

        public PopupWindowBuilder(Context context) {
            mPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mPopWindow.mWidth = width;
            mPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mPopWindow.mBackgroundDarkValue = darkValue;
            return this;
        }

        public PopupWindowBuilder setTouchable(boolean touchable) {
            mPopWindow.mTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            mPopWindow.mOutsideTouchable = touchable;
            return this;
        }

        /**
         * Options must be set before create, because build reads them only once. Calling create
         * again on the same builder makes a new PopupWindow for the same instance.
         */
        public CustomPopWindow create() {
            return mPopWindow.build();
        }
    }
}
