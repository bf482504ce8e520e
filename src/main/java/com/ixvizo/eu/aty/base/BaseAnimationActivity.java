/*
 * Animates views in two ways: alpha fades through each view's ViewPropertyAnimator, and vertical
 * expand or collapse by driving the view's layout height with a ValueAnimator. dyLayout is the
 * entry point for the height effect. On its first call for a view it records the view's measured
 * height in heights, then either switches visibility at once or hands off to showActionY or
 * hiddenActionY, which read that recorded height. Both height animations keep their animator in
 * anis per view, so a new request ends the previous one before starting.
 */
package com.ixvizo.eu.aty.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class BaseAnimationActivity extends BaseEuActivity {
    /**
     * Per-view animator from the last expand or collapse; it is ended and replaced when another is
     * requested for the same view.
     */
    Map<View,ValueAnimator> anis= new HashMap<View,ValueAnimator>();
    /**
     * Height each view had when dyLayout first saw it, used as the expand target and the collapse
     * start. Later calls keep the first value, so a view whose content grows still animates to its
     * first height.
     */
    protected Map<View,Integer> heights = new HashMap<View,Integer>();

    /**
     * 淡入淡出效果
     * @param view 操作的view对象
     * @param alpha 透明度
     * @param duration 动画持续的时间
     */
    protected void showAlphaView(View view,float alpha,long duration){
        // Clearing the listener matters because ViewPropertyAnimator keeps it between animations:
        // without this, the GONE listener set by hideAlphaView would fire at the end of this fade
        // too. Visibility itself is not changed here.
        view.animate().alpha(alpha).setDuration(duration).setListener(null);
    }

    protected void hideAlphaView(final View view,float alpha,long duration){
        // Fades to alpha, then sets GONE when the fade ends; the listener stays on the view's
        // animator until showAlphaView replaces it.
        view.animate().alpha(alpha).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 上下伸展效果
     * @param view 操作的view对象
     * @param isUp 是否展开
     * @param hasVisibility 是否直接设置可见性而不播放动画
     */
    protected void dyLayout(final View view, final boolean isUp, final boolean hasVisibility) {
        // Posting defers the work until after the view's pending layout pass, so getMeasuredHeight
        // reads a measured size.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (heights.get(view) == null) {//尚未记录高度时
                    heights.put(view, view.getMeasuredHeight());//获取原始高度
                }
                if (isUp) {
                    // Switches visibility at once, restoring the height an animated hide left at 0.
                    if (hasVisibility) {
                        if (view.getLayoutParams().height == 0) {
                            view.getLayoutParams().height = heights.get(view);
                            view.requestLayout();
                        }
                        view.setVisibility(View.VISIBLE);
                    } else {
                        showActionY(view);
                    }
                } else {
                    if (hasVisibility) {
                        view.setVisibility(View.GONE);
                    } else {
                        hiddenActionY(view);
                    }
                }
            }
        });
    }

    /**
     * Expands from height 0 to the height recorded by dyLayout over 200 ms, so heights must
     * already hold the view. It runs only when the layout height is 0 or less, or a previous
     * animation is still running. For example a view declared with WRAP_CONTENT (-2) still passes,
     * animates from 0 to a recorded 300 pixels, and ends with a fixed height of 300.
     */
    protected void showActionY(final View view) {
        //若view本身还在播放动画或已经是展开的状态，return
        if(view.getLayoutParams().height<=0 || (anis.get(view)!=null && anis.get(view).isRunning())){
            //若动画存在，则先立即停止
            if(anis.get(view)!=null){
                // end() jumps the old animator to its final value and fires its end listener, so a
                // collapse in progress sets GONE now, before this animator's start listener sets
                // VISIBLE.
                anis.get(view).end();
                anis.remove(view);
            }

            //根据动画原始高度，创建属性动画
            int start = 0;
            int end = heights.get(view);
            ValueAnimator animator = ValueAnimator.ofInt(start, end);
            animator.setDuration(200);//动画播放时间
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Writing the layout param and then calling requestLayout resizes the view
                    // each frame; the last frame leaves a fixed pixel height, not the original
                    // layout mode.
                    view.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
                    view.requestLayout();
                }
            });
            //动画开始的时候，设置View的状态为View.VISIBLE
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    view.setVisibility(View.VISIBLE);
                    //动画很短，所以这里不处理动画结束时，View的状态
                }
            });

            //保存该动画，以便再次操作时先停止
            anis.put(view, animator);
            animator.start();
        }
    }

    /**
     * Collapses from the recorded height to 0 over 200 ms, then sets GONE. It runs when the layout
     * height is anything but 0 (including -2 or -1) or a previous animation is still running, so a
     * view already collapsed to 0 is left alone.
     */
    protected void hiddenActionY(final View view) {
        //若view本身还在播放动画或已经是收缩的状态，return
        if(view.getLayoutParams().height!=0 || (anis.get(view)!=null && anis.get(view).isRunning())){
            //若动画存在，则先立即停止
            if(anis.get(view)!=null){
                // Ending an expand in progress snaps it to full height first; the collapse then
                // starts from the recorded height.
                anis.get(view).end();
                anis.remove(view);
            }

            //根据动画原始高度，创建属性动画
            int start = heights.get(view);
            int end = 0;
            ValueAnimator animator = ValueAnimator.ofInt(start, end);
            animator.setDuration(200);//动画播放时间
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    view.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
                    view.requestLayout();
                }
            });
            //动画结束的时候，设置View的状态为View.GONE
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    view.setVisibility(View.GONE);
                }
            });

            //保存该动画，以便再次操作时先停止
            anis.put(view, animator);
            animator.start();
        }
    }
}
