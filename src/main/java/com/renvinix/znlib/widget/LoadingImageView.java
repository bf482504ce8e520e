/*
 * An AppCompatImageView with only the two standard constructors, so it can be built in code or
 * inflated from an XML layout.
 */
package com.renvinix.znlib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 大图预览的图片控件, 图片由Glide加载
 */
public class LoadingImageView extends AppCompatImageView {

    public LoadingImageView(Context context) {
        super(context);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
