/*
 * A SeekBar laid out and drawn on its side, which reports drags through its own listener
 * interface. The measure and size passes hand the base class a swapped width and height, and
 * onDraw rotates the canvas. Touch handling maps the finger's height to progress.
 */
package com.renvinix.znlib.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 竖直的SeekBar: 底部为0, 顶部为最大值。绘制时把横向SeekBar旋转-90度。
 */
public class VerticalSeekBar extends SeekBar {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(SeekBar seekBar);

        void onStart(SeekBar seekBar);

        void onStop(SeekBar seekBar);
    }

    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swapped so that the base class sizes its track along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 degrees and shifting by the height puts the base class's left end at the
        // bottom.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getHeight() == 0) {
            return false;
        }
        switch (event.getAction()) {
            // ACTION_DOWN falls through, so one touch both reports onStart and sets the progress.
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStart(this);
                }
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Y is measured from the top, so progress is max minus the touched share of the
                // height. With max 100, height 400 and y 100, the result is 100 - 25 = 75. A y
                // beyond either end is clamped to 0 or to max.
                int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
                setProgress(Math.max(0, Math.min(getMax(), progress)));
                // Repeats the swapped size pass at the current size after the progress changes.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                if (listener != null) {
                    listener.onProgressChanged(this);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        listener.onStop(this);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStop(this);
                }
                break;
        }
        return true;
    }
}
