/*
 * Gives activities two ways to show and hide views: an alpha fade through the view's own property
 * animator, and a 200 ms height collapse or expand driven by a ValueAnimator. dyLayout is the
 * entry point for the height effect. It records each view's full measured height once in heights.
 * showActionY and hiddenActionY then animate the height param between zero and that value, keeping
 * one animator per view in anis.
 */
package com.ixvizo.eu.privateSystem.aty.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class BaseAnimationActivity extends BaseEuActivity {
    /**
     * Holds the current or most recent height animator for each view; a new show or hide ends the
     * old one before replacing it.
     */
    Map<View, ValueAnimator> anis = new HashMap();
    /**
     * Full height per view, recorded once by dyLayout; showActionY and hiddenActionY read this
     * entry, so dyLayout must have run for the view first.
     */
    protected Map<View, Integer> heights = new HashMap();

    protected void showAlphaView(final View view, float alpha, long duration) {
        // Clearing the listener stops an end listener left by hideAlphaView from setting the view
        // GONE when this fade finishes; visibility is not changed here, so a view hidden earlier
        // must be made visible by the caller.
        view.animate().alpha(alpha).setDuration(duration).setListener(null);
    }

    protected void hideAlphaView(final View view, float alpha, long duration) {
        view.animate().alpha(alpha).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    protected void dyLayout(final View view, final boolean show, final boolean init) {
        // Posted so the view has been measured before its height is read.
        view.post(new Runnable() {
            public void run() {
                // Only the first measured height is kept; later calls reuse it.
                if (heights.get(view) == null)
                    heights.put(view, view.getMeasuredHeight());
                if (show) {
                    if (init) {
                        // A zero height is what a finished hide animation leaves, so restoring the
                        // stored height lets the instant show display the full view.
                        if (view.getLayoutParams().height == 0) {
                            view.getLayoutParams().height = heights.get(view);
                            view.requestLayout();
                        }
                        view.setVisibility(View.VISIBLE);
                    } else { // 执行动画
                        showActionY(view);
                    }
                } else {
                    if (init) {// 立刻隐藏
                        view.setVisibility(View.GONE);
                    } else { // 执行动画
                        hiddenActionY(view);
                    }
                }
            }
        });
    }

    protected void showActionY(final View view) {
        // Returns when the view is already expanded and idle; a WRAP_CONTENT or MATCH_PARENT
        // height is negative, so such a view is still animated up from 0.
        if (view.getLayoutParams().height > 0 && (anis.get(view) == null || !anis.get(view).isRunning()))
            return;

        // end() jumps the old animator to its final value and fires its end listener, so an
        // interrupted hide sets GONE here before the new show sets VISIBLE on start.
        if (anis.get(view) != null) {
            anis.get(view).end();
            anis.remove(view);
        }
        // With a stored height of 300, the param steps from 0 to 300 over 200 ms.
        ValueAnimator animator = ValueAnimator.ofInt(0, heights.get(view));
        animator.setDuration(200);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (int) animation.getAnimatedValue();
                view.requestLayout();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        anis.put(view, animator);
        animator.start();


    }

    protected void hiddenActionY(final View view) {
        if (view.getLayoutParams().height == 0
                && (anis.get(view) == null || !anis.get(view).isRunning())) {
            return;
        }

        if (anis.get(view) != null) {
            // Ending a running show snaps it to full height, e.g. 300, so the hide then runs from
            // 300 to 0 rather than from the midpoint.
            anis.get(view).end();
            anis.remove(view);
        }
        ValueAnimator animator = ValueAnimator.ofInt(heights.get(view), 0);
        animator.setDuration(200);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (int) animation
                        .getAnimatedValue();
                view.requestLayout();

            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                // GONE is set only after the height reaches zero; the param stays 0 until dyLayout
                // or showActionY restores it.
                view.setVisibility(View.GONE);
            }
        });

        anis.put(view, animator);
        animator.start();
    }
}
