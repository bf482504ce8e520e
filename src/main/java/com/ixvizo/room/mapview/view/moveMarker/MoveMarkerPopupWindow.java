/*
 * A focusable popup with yes and no buttons on a translucent rounded background, used to confirm
 * moving a marker. The owning MoveMarkerView must be injected before showTargetView is called,
 * because that method reads its arrows and container. The popup is centered horizontally on the
 * target and placed below it when the point is in the upper half of the screen, otherwise above
 * it. Button clicks only go to the listener, so dismissing is up to the listener or a touch
 * outside.
 */
package com.ixvizo.room.mapview.view.moveMarker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvizo.room.mapview.R;
import com.ixvizo.room.mapview.utils.AppUtils;

/**
 * marker 移动确认弹窗
 */

public class MoveMarkerPopupWindow extends PopupWindow {
    public OnMoveMarkerPopuWindowClick onMoveMarkerPopuWindowClick;

    public View rootView;
    public MoveMarkerView moveMarkerView;

    public View yes;
    public View no;

    public MoveMarkerPopupWindow(Context context) {
        super();
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(0);

        GradientDrawable rectDrawable = new GradientDrawable();
        rectDrawable.setColor(Color.argb(150, 0, 0, 0));
        rectDrawable.setCornerRadius(20);
        setBackgroundDrawable(rectDrawable);

        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate
                (R.layout.movemarker_popup_window_layout,
                        null, false);

        setContentView(rootView);

        yes = rootView.findViewById(R.id.yes);
        no = rootView.findViewById(R.id.no);


        // Both buttons get the same white rounded drawable instance.
        GradientDrawable buttonDrawable = new GradientDrawable();
        buttonDrawable.setColor(Color.WHITE);
        buttonDrawable.setCornerRadius(20);

        yes.setBackground(buttonDrawable);
        no.setBackground(buttonDrawable);


        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMoveMarkerPopuWindowClick != null) {
                    onMoveMarkerPopuWindowClick.onYes();
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMoveMarkerPopuWindowClick != null) {
                    onMoveMarkerPopuWindowClick.onNo();
                }
            }
        });


        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * This replaces the single listener used by both buttons.
     */
    public void setOnClickListener(OnMoveMarkerPopuWindowClick onMoveMarkerPopuWindowClick) {
        this.onMoveMarkerPopuWindowClick = onMoveMarkerPopuWindowClick;
    }

    /**
     * 显示对话框
     * 根据目标view的在屏幕中的位置，判断对话框是显示在其上面还是下面
     */
    public void showTargetView(View target, PointF pointF) {
        // Half the screen height decides whether the point counts as upper or lower.
        int height = AppUtils.getScreenHeightPixels(target.getContext()) / 2; // 中点高度
        int specMode = View.MeasureSpec.makeMeasureSpec(0, View
                .MeasureSpec.UNSPECIFIED);
        int specSize = View.MeasureSpec.makeMeasureSpec(0, View
                .MeasureSpec.UNSPECIFIED);

        // Measuring with UNSPECIFIED gives the content's natural size before it is shown, because
        // the popup's WRAP_CONTENT size is not known yet.
        rootView.measure(specMode, specSize);
        int width = rootView.getMeasuredWidth();
        int viewHeight = rootView.getMeasuredHeight();

        if (pointF.y < height) {
            moveMarkerView.bottomArrowView.setVisibility(View.VISIBLE);
            // The x offset centers the popup on the target. For example, a popup 300 wide over a
            // target 60 wide gives an offset of -120.
            super.showAsDropDown(target, -width / 2 + target
                    .getMeasuredWidth() / 2, +40);
        } else {
            // 显示在上面
            moveMarkerView.topArrowView.setVisibility(View.VISIBLE);
            // showAsDropDown anchors at the target's bottom edge, so moving up by the popup height
            // plus the container height places the popup above the pin. For example, heights of
            // 120 and 90 give -210.
            int offsetY = viewHeight + moveMarkerView.container.getMeasuredHeight();
            Log.d("netlog-offsetY", "" + offsetY);
            super.showAsDropDown(target, -width / 2 + target.getMeasuredWidth() / 2, -offsetY);
        }
    }

    public void injectMoveMarkerContainer(MoveMarkerView moveMarkerView) {
        this.moveMarkerView = moveMarkerView;
    }

    public interface OnMoveMarkerPopuWindowClick {
        void onYes();

        void onNo();
    }
}
