/*
 * Loading/toast panel with a title text and an optional animated image. The animation is tied both
 * to window attachment and to the image's visibility: it starts only when the image is visible and
 * its drawable is Animatable, and it stops when the image is hidden or the view leaves the window.
 * mAnimatable keeps the last drawable started, so stopAnim can stop it.
 */
package com.ixvizo.hud;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OPLoadingView extends LinearLayout {
    private TextView mTitleText;
    private ImageView mIvLoading;


    /**
     * Null until the first successful start, in which case stopAnim does nothing.
     */
    private Animatable mAnimatable;

    public OPLoadingView(Context context) {
        super(context);
        initView();
    }

    public OPLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OPLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public OPLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // The layout is inflated into this view, so the returned view is this view and its click
        // listener covers the whole panel.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_view, this);
        mTitleText = view.findViewById(R.id.tv_title);
        mIvLoading = view.findViewById(R.id.iv_loading);

        // swallow clicks so they don't reach views underneath
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-adding the view to a window restarts the animation, but only if the image is still
        // visible.
        startAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }

    public void updateTitle(String message) {
        if (mTitleText != null) {
            mTitleText.setText(message);
        }
    }

    public void hideAnimView() {
        if (mIvLoading != null) {
            // The check keeps repeated hide calls from stopping twice; the image is set to GONE
            // before stopping so startAnim won't restart it on a later attach.
            if (mIvLoading.getVisibility() != GONE) {
                mIvLoading.setVisibility(GONE);
                stopAnim();
            }
        }
    }

    public void showAnimView() {
        if (mIvLoading != null) {
            // Visibility is set before startAnim, because startAnim refuses to start on a hidden
            // image.
            if (mIvLoading.getVisibility() != VISIBLE) {
                mIvLoading.setVisibility(VISIBLE);
                startAnim();
            }
        }
    }

    private void startAnim() {
        if (mIvLoading != null) {
            // Drawables that aren't Animatable are shown as still images and mAnimatable stays
            // unchanged.
            if (mIvLoading.getVisibility() == VISIBLE) {
                Drawable drawable = mIvLoading.getDrawable();
                if (drawable instanceof Animatable) {
                    mAnimatable = (Animatable) drawable;
                    mAnimatable.start();
                }
            }
        }
    }

    private void stopAnim() {
        if (mAnimatable != null) {
            // Stopping only a running animation lets this be called on detach after hideAnimView
            // already stopped it.
            if (mAnimatable.isRunning()) {
                mAnimatable.stop();
            }
        }
    }

}
