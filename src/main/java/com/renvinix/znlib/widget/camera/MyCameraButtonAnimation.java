/*
 * A callback that is handed an Animation for the camera screen's buttons.
 */
package com.renvinix.znlib.widget.camera;

import android.view.animation.Animation;

/**
 * 拍照界面按钮动画 (例如随屏幕方向旋转按钮)
 */
public interface MyCameraButtonAnimation {
    void executeAnimation(Animation animation);
}
