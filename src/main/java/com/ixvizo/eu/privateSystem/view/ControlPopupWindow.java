/*
 * A full-width popup with four buttons: brightness up, brightness down, warm and cool. Each tap
 * goes to an OnWarmAndBrightClickListener along with a boolean that gives the direction. The
 * layout is passed in by resource id and must hold all four buttons and the ll, view_addlow and
 * view_mid views. isLayoutOne decides which of those three are shown.
 */
package com.ixvizo.eu.privateSystem.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixvizo.eu.R;

public class ControlPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * 布局
     */
    private Button mbtncontroladd, mbtncontrollow,
    mbtncontrolwarm, mbtncontrolcool;
    /**
     * These views are toggled by isLayoutOne in the constructor.
     */
    private View mviewaddlow;
    private View mviewmid;
    private LinearLayout mll;


    /**
     * The boolean tells the direction: isAdd is true for brighter, and isWarm is true for warmer.
     */
    public interface OnWarmAndBrightClickListener {
        /**
         *  Light
         * @param v
         * @param isAdd
         */
        void brightonClick(View v, boolean isAdd);

        /**
         * warm/cool
         * @param v
         * @param isWarm
         */
        void warmonClick(View v, boolean isWarm);
    }

    private OnWarmAndBrightClickListener onWarmAndBrightClickListener;

    /**
     * Set this before any button can be tapped, because onClick calls the listener without a null
     * check.
     */
    public void seWarmAndBrightListener(OnWarmAndBrightClickListener onWarmAndBrightClickListener) {
        this.onWarmAndBrightClickListener = onWarmAndBrightClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_control_add:
                onWarmAndBrightClickListener.brightonClick(v, true);
                break;
            case R.id.btn_control_low:
                onWarmAndBrightClickListener.brightonClick(v, false);
                break;
            case R.id.btn_control_cool:
                // The cool button sends false and the warm button sends true.
                onWarmAndBrightClickListener.warmonClick(v, false);
                break;
            case R.id.btn_control_warm:
                onWarmAndBrightClickListener.warmonClick(v, true);
                break;
        }
    }

    public ControlPopupWindow(Context context, int layoutId,boolean isLayoutOne) {
        super(context);

        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);

        // With outside touches allowed and focus taken, a tap outside closes the popup.
        setOutsideTouchable(true);
        setFocusable(true);


        // Sets a transparent background drawable.
        setBackgroundDrawable(new ColorDrawable(0));


        // Inflating with a null root drops the root's layout params; the popup size comes from
        // setWidth and setHeight.
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        setContentView(view);       //显示视图

        mbtncontroladd = view.findViewById(R.id.btn_control_add);
        mbtncontrollow = view.findViewById(R.id.btn_control_low);
        mbtncontrolwarm = view.findViewById(R.id.btn_control_warm);
        mbtncontrolcool = view.findViewById(R.id.btn_control_cool);

        mbtncontroladd.setOnClickListener(this);
        mbtncontrollow.setOnClickListener(this);
        mbtncontrolwarm.setOnClickListener(this);
        mbtncontrolcool.setOnClickListener(this);

        mviewaddlow = view.findViewById(R.id.view_addlow);
        mviewmid = view.findViewById(R.id.view_mid);


        mll = view.findViewById(R.id.ll);
        // When isLayoutOne is true, ll and view_mid are shown and view_addlow is hidden; when
        // false it is the other way round.
        mll.setVisibility(isLayoutOne?View.VISIBLE:View.GONE);

        mviewaddlow.setVisibility(isLayoutOne?View.GONE:View.VISIBLE);
        mviewmid.setVisibility(isLayoutOne?View.VISIBLE:View.GONE);
    }

    /**
     * Passing true disables all four buttons, and false enables them.
     */
    public void setIsClick(boolean isNotClick){
        mbtncontroladd.setEnabled(!isNotClick);
        mbtncontrollow.setEnabled(!isNotClick);
        mbtncontrolwarm.setEnabled(!isNotClick);
        mbtncontrolcool.setEnabled(!isNotClick);
    }
}
