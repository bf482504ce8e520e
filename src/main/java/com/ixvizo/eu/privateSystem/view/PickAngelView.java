package com.ixvizo.eu.privateSystem.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of angles: the middle row is the selected value, a drag scrolls the rows and the
 * value under the middle when the finger lifts is reported through onSelectListener.
 */
public class PickAngelView extends View {

    /**
     * Rows shown at once; the selected one is in the middle.
     */
    private static final int VISIBLE_ROWS = 5;

    private List<Integer> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    private float mLastDownY;
    private float mMoveLen;
    private Paint mPaint;
    private onSelectListener mSelectListener;

    public PickAngelView(Context context) {
        this(context, null);
    }

    public PickAngelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<Integer> datas) {
        mDataList = datas;
        mCurrentSelected = 0;
        invalidate();
    }

    /**
     * Scrolls to the given value, if the wheel holds it, and reports it as the selection.
     */
    public void setSelected(int value) {
        int index = mDataList.indexOf(value);
        if (index < 0) {
            return;
        }
        mCurrentSelected = index;
        mMoveLen = 0;
        invalidate();
        performSelect();
    }

    private void performSelect() {
        if (mSelectListener != null && !mDataList.isEmpty()) {
            mSelectListener.onSelect(mDataList.get(mCurrentSelected));
        }
    }

    private float rowHeight() {
        return getHeight() / (float) VISIBLE_ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = rowHeight();
        float centerY = getHeight() / 2f + mMoveLen;
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = mCurrentSelected + i;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            boolean selected = i == 0;
            mPaint.setTextSize(rowHeight * (selected ? 0.6f : 0.4f));
            mPaint.setColor(selected ? Color.parseColor("#0A6EBD") : Color.GRAY);
            float baseline = centerY + i * rowHeight - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mDataList.get(index) + "°", getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                float rowHeight = rowHeight();
                // A finger moving down by more than half a row brings the previous value to the
                // middle; moving up brings the next one. The ends of the list stop the wheel.
                while (mMoveLen > rowHeight / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= rowHeight;
                }
                while (mMoveLen < -rowHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += rowHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMoveLen = 0;
                invalidate();
                performSelect();
                break;
        }
        return true;
    }

    public interface onSelectListener {
        void onSelect(int text);
    }
}
