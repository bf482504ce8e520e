/*
 * Lets a multi-line text field scroll its own content inside a scrolling parent.
 */
package com.ixvizo.questionfeedback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 放在ScrollView中的多行输入框: 内容可以上下滚动时, 触摸由输入框自己处理而不被外层ScrollView拦截。
 */
public class EditTextWithScrollView extends AppCompatEditText {

    public EditTextWithScrollView(Context context) {
        super(context);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent is told not to intercept only when the text can scroll either way, and up or
        // cancel lifts the request with false. A field whose text fits leaves scrolling to the
        // parent.
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP
                    && event.getActionMasked() != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
