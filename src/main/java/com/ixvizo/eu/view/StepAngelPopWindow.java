/*
 * Shows a full-width popup where the user picks a step of 5, 10, 15 or 20 from a PickStepView. The
 * picker's selection callback stores the chosen step, the confirm button passes that stored step
 * to the registered SelectListener, and the cancel button only reports the cancellation.
 */
package com.ixvizo.eu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 步长选择弹窗
 */

public class StepAngelPopWindow extends PopupWindow implements View.OnClickListener {
    private static final String TAG = StepAngelPopWindow.class.getName();
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private PickStepView mPvAngel;
    /**
     * Defaults to 5, the first entry given to the picker, so confirm reports 5 until the picker
     * delivers a selection.
     */
    private int stepValue = 5;
    private SelectListener mSelectListener;

    public StepAngelPopWindow(Context context, int layout) {
        super(context);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // Transparent so only the inflated layout is visible around the picker and buttons.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The layout must contain tv_cancel_step, tv_confirm_step and pv_angel_step, otherwise the
        // lookups below return null and attaching listeners throws.
        View contentView = LayoutInflater.from(context).inflate(layout, null, false);
        setContentView(contentView);

        mTvCancel = contentView.findViewById(R.id.tv_cancel_step);
        mTvConfirm = contentView.findViewById(R.id.tv_confirm_step);
        mPvAngel = contentView.findViewById(R.id.pv_angel_step);

        mTvConfirm.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        List<PickStepView.Angel> angelEntities = new ArrayList<>(4);
        angelEntities.add(new PickStepView.Angel(5));
        angelEntities.add(new PickStepView.Angel(10));
        angelEntities.add(new PickStepView.Angel(15));
        angelEntities.add(new PickStepView.Angel(20));

        mPvAngel.setItems(angelEntities, new PickStepView.OnItemSelectedListener<PickStepView.Angel>() {
            @Override
            public void onItemSelected(PickStepView.Angel item) {
                LogUtils.d(TAG, "步长选择:" + item.getText());
                // Only remembered here; the listener receives it when confirm is tapped.
                stepValue = item.getValue();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Routes by view id; with no listener set, both buttons do nothing.
        switch (view.getId()) {
            case R.id.tv_cancel_step:
                if (mSelectListener != null) {
                    mSelectListener.onCancel();
                }
                break;
            case R.id.tv_confirm_step:
                if (mSelectListener != null) {
                    mSelectListener.onConfirm(stepValue);
                }
                break;
        }
    }

    public SelectListener getSelectListener() {
        return mSelectListener;
    }

    public void setSelectListener(SelectListener selectListener) {
        mSelectListener = selectListener;
    }

    /**
     * onConfirm receives the last stored step, one of 5, 10, 15 or 20.
     */
    public interface SelectListener {
        void onCancel();
        void onConfirm(int step);
    }
}
