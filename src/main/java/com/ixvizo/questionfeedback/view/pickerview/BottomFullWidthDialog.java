/*
 * Adjusts its own window when created: bottom gravity, match-parent width, height wrapped to the
 * content and the dim passed in.
 */
package com.ixvizo.questionfeedback.view.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 贴在屏幕底部、占满宽度的对话框; dim 为背景变暗的程度 (0 到 1)。
 */
public class BottomFullWidthDialog extends Dialog {

    private final float dim;

    public BottomFullWidthDialog(Context context, float dim) {
        super(context);
        this.dim = dim;
        // Window features must be requested before content is set, which is why this happens in
        // the constructor and not in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(dim);
        }
    }
}
