/*
 * A full-width popup that lets the user pick a step value of 5, 10, 15 or 20 from a PickStepView
 * and reports it through SelectListener. The picker's selection callback keeps the chosen value in
 * stepValue, and the confirm button hands that value to the listener; cancel only calls onCancel.
 * Neither click dismisses the popup here.
 */
package com.ixvizo.eu.privateSystem.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class StepAngelPopWindow extends PopupWindow implements View.OnClickListener {

    private PickStepView mPvAngel;
    private TextView mTvCancel, mTvConfirm;
    private SelectListener mSelectListener;
    /**
     * Starts at 5, the first item offered, so confirming without touching the picker reports 5.
     */
    private int stepValue = 5;

    private static final String TAG = StepAngelPopWindow.class.getName();

    public StepAngelPopWindow(Context context, int layoutId) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //点击外部可以对主界面操作,取消PopWindow
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(drawable);

        // The layout must contain tv_cancel_step, tv_confirm_step and pv_angel_step; if an id is
        // absent, findViewById returns null and the listener setup below throws.
        final View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        mTvCancel = view.findViewById(R.id.tv_cancel_step);
        mTvConfirm = view.findViewById(R.id.tv_confirm_step);
        mPvAngel = view.findViewById(R.id.pv_angel_step);
        mTvConfirm.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        List<PickStepView.Angel> angels = new ArrayList<>(4);
        angels.add(new PickStepView.Angel(5));
        angels.add(new PickStepView.Angel(10));
        angels.add(new PickStepView.Angel(15));
        angels.add(new PickStepView.Angel(20));
        setContentView(view);
        // The callback overwrites stepValue on every selection, so confirm reports whatever item
        // was picked last.
        mPvAngel.setItems(angels, new PickStepView.OnItemSelectedListener<PickStepView.Angel>() {
            @Override
            public void onItemSelected(PickStepView.Angel item) {
                LogUtils.d(TAG, "步长选择:" + item.getText());
                stepValue = item.getValue();
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Without a SelectListener, both buttons do nothing.
        if (id == R.id.tv_cancel_step) {
            if (mSelectListener != null) {
                mSelectListener.onCancel();
            }
        } else if (id == R.id.tv_confirm_step) {
            if (mSelectListener != null) {
                mSelectListener.onConfirm(stepValue);
            }
        }
    }


    public SelectListener getSelectListener() {
        return mSelectListener;
    }

    public void setSelectListener(SelectListener selectListener) {
        mSelectListener = selectListener;
    }

    public interface SelectListener {
        void onCancel();

        void onConfirm(int stepValue);
    }
}
