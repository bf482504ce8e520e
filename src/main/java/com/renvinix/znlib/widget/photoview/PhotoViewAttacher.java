/*
 * Holds its ImageView only weakly, and on cleanup removes the view's touch listener.
 */
package com.renvinix.znlib.widget.photoview;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * 附着在ImageView上的图片查看器; cleanup 在弹窗关闭时解除与图片的关联
 */
public class PhotoViewAttacher {

    private WeakReference<ImageView> mImageView;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = new WeakReference<>(imageView);
    }

    /**
     * Does its work once: the reference is dropped afterwards, so later calls do nothing. A view
     * that has already been collected is skipped.
     */
    public void cleanup() {
        if (mImageView != null) {
            ImageView imageView = mImageView.get();
            if (imageView != null) {
                imageView.setOnTouchListener(null);
            }
            mImageView = null;
        }
    }
}
