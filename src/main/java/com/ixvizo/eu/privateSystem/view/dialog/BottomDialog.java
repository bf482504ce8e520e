/*
 * Wraps one content view, either given or inflated from a layout, and lets callers change child
 * views by id through chained setters. builder() detaches that view from any earlier parent and
 * returns an inner Dialog that installs it. When the dialog is created, it sizes its window to the
 * display width and, depending on the style field, either pins it to the bottom with no padding or
 * keeps the default gravity with side padding.
 */
package com.ixvizo.eu.privateSystem.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

public class BottomDialog {

    /**
     * Values for setStyle; style starts at 0, so a dialog is laid out as STYLE_NORMAL unless
     * STYLE_BOTTOM is set.
     */
    public static int STYLE_NORMAL = 0;
    public static int STYLE_BOTTOM = 1;


    private View contentView;
    private Context context;
    private int style;

    public BottomDialog(Context context, View contentView) {
        this.context = context;
        this.contentView = contentView;
    }


    public BottomDialog(Context context, int layout) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layout, null);
    }


    /**
     * The id must exist in the content view, because findViewById returns null otherwise and the
     * call throws; the same holds for the other id setters.
     */
    public BottomDialog setViewGone(int id) {
        contentView.findViewById(id).setVisibility(View.GONE);
        return this;
    }

    public BottomDialog setStyle(int style) {
        this.style = style;
        return this;
    }

    /**
     * true hides the view with GONE, false shows it again with VISIBLE.
     */
    public BottomDialog setViewGone(int id, boolean b) {
        if (b) {
            setViewGone(id);
        } else {
            setViewVisible(id);
        }
        return this;
    }


    public BottomDialog setViewInvisible(int id) {
        contentView.findViewById(id).setVisibility(View.INVISIBLE);
        return this;
    }


    public BottomDialog setViewVisible(int id) {
        contentView.findViewById(id).setVisibility(View.VISIBLE);
        return this;
    }

    public BottomDialog setText(int id, String str) {
        TextView tv = (TextView) contentView.findViewById(id);
        tv.setText(str);
        return this;
    }


    public BottomDialog setOnclickListener(int id, View.OnClickListener onClickListener) {
        contentView.findViewById(id).setOnClickListener(onClickListener);
        return this;
    }


    public Dialog builder() {
        // A View can have only one parent, so a view still attached to an earlier dialog is
        // removed first; otherwise setContentView in the new dialog would throw.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return new OKDialog(context);
    }


    class OKDialog extends Dialog {


        public OKDialog(Context context) {
            super(context);
            super.setContentView(contentView);
        }

        public OKDialog(Context context, int themeResId) {
            super(context, themeResId);
            super.setContentView(contentView);
        }

        protected OKDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
            super.setContentView(contentView);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // style is read here, when the dialog is first created on show, not when builder()
            // runs, so setStyle still takes effect in between; any value other than STYLE_BOTTOM
            // gives the normal layout.
            if (style == STYLE_BOTTOM) {
                createBottomDialog();
            } else {
                createNormalDialog();
            }

        }

        private void createNormalDialog() {
            WindowManager wm = getWindow().getWindowManager();
            Display defaultDisplay = wm.getDefaultDisplay();
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = defaultDisplay.getWidth();
            getWindow().setAttributes(attributes);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The window is as wide as the display, so the side padding insets the content: on a
            // 1080 px wide display the content spans 1080 - 2*120 = 840 px.
            getWindow().getDecorView().setPadding(120, 0, 120, 0);
        }

        private void createBottomDialog() {
            getWindow().setGravity(Gravity.BOTTOM);     //此处可以设置dialog显示的位置
            WindowManager wm = getWindow().getWindowManager();
            Display defaultDisplay = wm.getDefaultDisplay();
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = defaultDisplay.getWidth();
            getWindow().setAttributes(attributes);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Zero padding lets the content span the whole display width along the bottom edge.
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
        }


    }


}
