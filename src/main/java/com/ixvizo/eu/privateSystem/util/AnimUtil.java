/*
 * Holds a helper that makes an ImageView blink with a repeating fade.
 */
package com.ixvizo.eu.privateSystem.util;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public class AnimUtil {


    public static void setImgTwinkle() {

    }
    /**
     * 设置图片闪烁动画
     */
    public static void setImgTwinkle(ImageView img_busy) {
        // Fades from alpha 1.0 to 0.2 in 300 ms. A repeat count of 5 with REVERSE gives six
        // passes, about 1.8 s, ending back at full opacity.
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.2f);
        aa.setDuration(300);
        aa.setInterpolator(new AccelerateDecelerateInterpolator());
        aa.setRepeatCount(5);
        aa.setRepeatMode(Animation.REVERSE);
        // 把动画添加到控件中
        img_busy.startAnimation(aa);
    }
}
