/*
 * Makes an ImageView blink by fading its alpha back and forth a fixed number of times.
 */
package com.ixvizo.eu.util;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public class AnimUtil {
    /**
     * 渐变
     * @param img 图片View
     */
    public static void setImgTwinkle(ImageView img) {
        // Alpha runs 1.0→0.2 in 300 ms, then 5 reversed repeats make 6 passes. That is about 1800
        // ms, ending back at 1.0.
        Animation anim = new AlphaAnimation(1.0f, 0.2f);
        anim.setDuration(300);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setRepeatCount(5);
        anim.setRepeatMode(Animation.REVERSE);
        img.startAnimation(anim);
    }

    public static void setImgTwinkle() {
    }
}
