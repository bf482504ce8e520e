/*
 * Shows a full-width, focusable popup built from a caller-supplied layout. Four buttons in it
 * raise or lower brightness and warmth, and their taps go to one OnWarmAndBrightClickListener with
 * a direction flag. The constructor also switches between two arrangements depending on whether
 * color temperature can be adjusted.
 */
package com.ixvizo.eu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixvizo.eu.R;

public class ControlPopupWindow extends PopupWindow implements View.OnClickListener {
    private OnWarmAndBrightClickListener onWarmAndBrightClickListener;
    private Button mbtncontroladd;
    private Button mbtncontrollow;
    private Button mbtncontrolwarm;
    private Button mbtncontrolcool;
    private View mviewaddlow;
    private View mviewmid;
    private LinearLayout mll;

    public void seWarmAndBrightListener(OnWarmAndBrightClickListener onWarmAndBrightClickListener) {
        this.onWarmAndBrightClickListener = onWarmAndBrightClickListener;
    }

    /**
     * Add and low map to brightonClick with true and false, and warm and cool map to warmonClick
     * with true and false. The listener is called directly, so it is expected to be set before any
     * button is tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_control_add:
                onWarmAndBrightClickListener.brightonClick(v, true);
                break;
            case R.id.btn_control_low:
                onWarmAndBrightClickListener.brightonClick(v, false);
                break;
            case R.id.btn_control_warm:
                onWarmAndBrightClickListener.warmonClick(v, true);
                break;
            case R.id.btn_control_cool:
                onWarmAndBrightClickListener.warmonClick(v, false);
                break;
        }
    }

    /**
     * recycleId is the layout resource inflated as the content. It has to contain all four button
     * ids and the ll, view_addlow and view_mid views for the lookups and setters below to succeed.
     */
    public ControlPopupWindow(Context context, int recycleId, boolean isSupportAdjustCct) {
        super(context);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Outside touchability, focus and a transparent background drawable together let a touch
        // outside the popup dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = LayoutInflater.from(context).inflate(recycleId, null, false);
        setContentView(contentView);
        mbtncontroladd = (Button) contentView.findViewById(R.id.btn_control_add);
        mbtncontrollow = (Button) contentView.findViewById(R.id.btn_control_low);
        mbtncontrolwarm = (Button) contentView.findViewById(R.id.btn_control_warm);
        mbtncontrolcool = (Button) contentView.findViewById(R.id.btn_control_cool);
        mbtncontroladd.setOnClickListener(this);
        mbtncontrollow.setOnClickListener(this);
        mbtncontrolwarm.setOnClickListener(this);
        mbtncontrolcool.setOnClickListener(this);
        mviewaddlow = contentView.findViewById(R.id.view_addlow);
        mviewmid = contentView.findViewById(R.id.view_mid);
        mll = (LinearLayout) contentView.findViewById(R.id.ll);
        // With temperature support the ll row and view_mid are shown and view_addlow is hidden;
        // without it the reverse holds.
        mll.setVisibility(isSupportAdjustCct ? View.VISIBLE : View.GONE);
        mviewaddlow.setVisibility(isSupportAdjustCct ? View.GONE : View.VISIBLE);
        mviewmid.setVisibility(isSupportAdjustCct ? View.VISIBLE : View.GONE);
    }
    /**
     * Passing true disables all four buttons, and false enables them.
     */
    public void setIsClick(boolean isEmpty){
        mbtncontroladd.setEnabled(!isEmpty);
        mbtncontrollow.setEnabled(!isEmpty);
        mbtncontrolwarm.setEnabled(!isEmpty);
        mbtncontrolcool.setEnabled(!isEmpty);
    }

    public interface OnWarmAndBrightClickListener {
        void warmonClick(View view, boolean increase);

        void brightonClick(View view, boolean increase);
    }
}
