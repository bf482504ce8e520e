/*
 * Shows a full-screen, focusable sheet of buttons at the bottom of an Activity and reports which
 * button was tapped. The constructor inflates the layout, finds the button container and the
 * cancel button, and configures the window. Callers may then set tag values with setupIndex, build
 * buttons with setupItems, register a listener and call show. Each button carries an int tag that
 * its click handler parses and passes to the listener, or shows in a toast when no listener is
 * set. Tapping an item, the cancel button or anywhere above the button container dismisses the
 * window.
 */
package com.renvinix.znlib.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.renvinix.znlib.R;
import com.renvinix.znlib.common.DisplayUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.Locale;

public class SelectPopupWindow extends PopupWindow {
    private Context context;
    private LinearLayout menuView, dataView;
    private Button btnCancel;

    private int[] index;
    private OnDialogListItemClickListener onDialogListItemClickListener;

    public SelectPopupWindow(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        menuView = (LinearLayout) inflater.inflate(R.layout.select_popupwindow, null);
        dataView = (LinearLayout) menuView.findViewById(R.id.po_layout);
        btnCancel = (Button) menuView.findViewById(R.id.btn_cancel);
        initConfig();
        initEvent();
    }

    public void show() {
        // The context must be an Activity, because it is cast to reach the decor view. BOTTOM |
        // CENTER_HORIZONTAL with zero offsets anchors the window at the bottom edge, and only the
        // button container slides in.
        this.showAtLocation(((Activity) context).getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
        dataView.startAnimation(anim);
    }

    /**
     * This must be called before setupItems, because tags are read while the buttons are built.
     * The array needs at least as many entries as there are items; if it is never set, each
     * position is used as its own tag.
     */
    public void setupIndex(int... index) {
        this.index = index;
    }

    public void setupItems(String... strings) {
        for (int i = 0; i < strings.length; i++) {
            Button button = new Button(context);
            button.setText(strings[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DisplayUtil.dip2px(8);
            params.rightMargin = DisplayUtil.dip2px(8);
            // The top margin is in raw pixels, while the side margins are converted from 8 dp.
            params.topMargin = 8;
            // For example, setupIndex(3, 7) followed by setupItems("A", "B") tags A with 3 and B
            // with 7, so tapping B reports 7. Without setupIndex the tags would be 0 and 1.
            button.setTag((null == index) ? i : index[i]);
            button.setTextColor(Color.parseColor("#ffffff"));
            button.setBackgroundResource(R.drawable.bt_nobgd);
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // setTag stored a boxed Integer, so its string form parses back to the same
                    // int.
                    int pos = Integer.parseInt(v.getTag().toString());
                    if (null != onDialogListItemClickListener) {
                        onDialogListItemClickListener.onItemClick(pos);
                    } else {
                        MyToast.showLong(String.format(Locale.getDefault(), "请添加点击事件%d", pos));
                    }
                    // The window closes after either branch, so each item works as a one-shot
                    // choice.
                    dismiss();
                }
            });
            // Each button is inserted at index i, so the items keep their order ahead of any
            // children that po_layout already holds. Calling setupItems again adds more buttons;
            // it does not replace the existing ones.
            dataView.addView(button, i, params);
        }
    }

    public void setOnDialogListItemClickListener(OnDialogListItemClickListener onDialogListItemClickListener) {
        this.onDialogListItemClickListener = onDialogListItemClickListener;
    }

    private void initEvent() {
        // 取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();// 销毁弹出框
            }
        });

        // popwindow界面单击事件：点在内容区域上方时关闭
        menuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The content fills the whole window, so y is measured from the top of the screen
                // area, and the top of po_layout marks where the buttons begin. Only a release
                // above that line dismisses the window. Returning true consumes every touch on the
                // background.
                int top = menuView.findViewById(R.id.po_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top)
                        dismiss();
                }
                return true;
            }
        });
    }

    /**
     * 自定义弹窗的属性
     */
    private void initConfig() {

        setContentView(menuView);
        // Because the width and height match the parent, the transparent area above the sheet is
        // part of the window and can receive the tap that dismisses it.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        /* 设置弹窗动画 mypopwindow_anim_style */
        setAnimationStyle(R.style.mypopwindow_anim_style);

        /* 实例化一个全透明的ColorDrawable */
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public interface OnDialogListItemClickListener {
        void onItemClick(int idx);
    }
}
