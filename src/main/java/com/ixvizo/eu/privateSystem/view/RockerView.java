package com.ixvizo.eu.privateSystem.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Joystick for aiming a spotlight. A round area with a knob: dragging from the inner part moves
 * the knob and reports its angle and distance from the centre; pressing the outer ring is a click
 * on one of four directions, held until the finger lifts.
 */
public class RockerView extends View {

    public static final int POS_RIGHT = 0;
    public static final int POS_BOTTOM = 1;
    public static final int POS_LEFT = 2;
    public static final int POS_TOP = 3;

    /**
     * Touches farther from the centre than this share of the area radius press a direction.
     */
    private static final float RING_RATIO = 0.75f;

    private Drawable mAreaDrawable;
    private Paint mRockerPaint;
    private int mAreaRadius;
    private float mCenterX, mCenterY;
    private float mRockerX, mRockerY;
    private boolean mIsRocking;
    private OnAngleChangeListener mOnAngleChangeListener;

    public RockerView(Context context) {
        this(context, null);
    }

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRockerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRockerPaint.setColor(Color.parseColor("#0A6EBD"));
    }

    public void setOnAngleChangeListener(OnAngleChangeListener listener) {
        mOnAngleChangeListener = listener;
    }

    public int getmAreaRadius() {
        return mAreaRadius;
    }

    /**
     * Swaps the area background, e.g. for one that lights up the pressed direction.
     */
    public void setAreaRockerView(Drawable drawable) {
        mAreaDrawable = drawable;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mAreaRadius = Math.min(w, h) / 2;
        mCenterX = w / 2f;
        mCenterY = h / 2f;
        mRockerX = mCenterX;
        mRockerY = mCenterY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAreaDrawable != null) {
            mAreaDrawable.setBounds((int) (mCenterX - mAreaRadius), (int) (mCenterY - mAreaRadius),
                    (int) (mCenterX + mAreaRadius), (int) (mCenterY + mAreaRadius));
            mAreaDrawable.draw(canvas);
        }
        canvas.drawCircle(mRockerX, mRockerY, mAreaRadius / 4f, mRockerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - mCenterX;
        float dy = event.getY() - mCenterY;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsRocking = length <= mAreaRadius * RING_RATIO;
                if (mOnAngleChangeListener == null) {
                    break;
                }
                if (mIsRocking) {
                    mOnAngleChangeListener.onStart();
                    moveRocker(dx, dy, length);
                } else if (Math.abs(dx) > Math.abs(dy)) {
                    mOnAngleChangeListener.onClick(dx > 0 ? POS_RIGHT : POS_LEFT);
                } else {
                    mOnAngleChangeListener.onClick(dy > 0 ? POS_BOTTOM : POS_TOP);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsRocking && mOnAngleChangeListener != null) {
                    moveRocker(dx, dy, length);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mRockerX = mCenterX;
                mRockerY = mCenterY;
                mIsRocking = false;
                invalidate();
                if (mOnAngleChangeListener != null) {
                    mOnAngleChangeListener.onFinish();
                }
                break;
        }
        return true;
    }

    /**
     * The knob follows the finger inside the area; the angle runs clockwise from the right,
     * 0 to 360 degrees, and the length is the finger's distance from the centre.
     */
    private void moveRocker(float dx, float dy, float length) {
        float scale = length > mAreaRadius ? mAreaRadius / length : 1f;
        mRockerX = mCenterX + dx * scale;
        mRockerY = mCenterY + dy * scale;
        invalidate();
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        mOnAngleChangeListener.angle(angle, mRockerX, mRockerY, length);
    }

    public interface OnAngleChangeListener {
        void onStart();

        void angle(double angle, float centerPointX, float centerPointY, float centerPointLength);

        void onFinish();

        void onClick(int pos);
    }
}
