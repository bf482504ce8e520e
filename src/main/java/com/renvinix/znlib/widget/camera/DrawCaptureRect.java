/*
 * Draws a focus marker over a camera view. It draws short white segments at the ends of each edge
 * of a rect and a cross at the rect's centre, and turns blue when focusing finishes. A rect
 * arrives through draw(Rect) or as a DRAW message on the view's handler, and a FINISH message
 * changes the shared paint colour. Both paths call invalidate, so onDraw repaints from the stored
 * bounds and colour.
 */
package com.renvinix.znlib.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class DrawCaptureRect extends View {

    public static final int DRAW = 1;
    public static final int FINISH = 2;
    /**
     * Bounds copied from the last rect passed to draw(). They are all zero before that, so onDraw
     * then draws only zero-length lines.
     */
    private int mleft, mtop, mwidth, mheight;
    private Point center = new Point();
    private Paint mPaint;
    private static final int MANY = 8;

    public DrawCaptureRect(Context context) {
        super(context);
        initView();
    }

    public DrawCaptureRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DrawCaptureRect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);
    }

    public void draw(Rect rect) {
        // The colour is reset to white first, so a new rect after a FINISH starts white again.
        mPaint.setColor(Color.WHITE);
        mleft = rect.left;
        mtop = rect.top;
        mwidth = rect.right - rect.left;
        mheight = rect.bottom - rect.top;
        center = new Point(mleft + mwidth / 2, mtop + mheight / 2);
        invalidate();
    }

    private void drawLine(Canvas canvas) {
        // Draws the two end segments of the top edge, each an eighth of the width long. A width of
        // 200 gives segments from 0 to 25 and from 175 to 200, measured from mleft.
        int xStart = mwidth / MANY;

        canvas.drawLine(mleft, mtop, mleft + xStart, mtop, mPaint);
        canvas.drawLine(mleft + mwidth - xStart, mtop, mleft + mwidth, mtop, mPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Each pass draws the top-edge segments and then rotates 90° about the rect centre. Four
        // passes cover every side of a square rect, and restore then discards the rotation.
        for (int i = 0; i < 4; i++) {
            drawLine(canvas);
            canvas.rotate(90, mleft + mwidth / 2, mtop + mheight / 2);
        }
        canvas.restore();
        // The cross arms span twice the segment length, centred on the rect. A width of 200 gives
        // 50, reaching 25 on each side of the centre; integer division makes a width of 100 give
        // 24.
        int length = (mwidth / MANY) * 2;
        canvas.drawLine(center.x - length / 2, center.y, center.x + length / 2, center.y, mPaint);
        canvas.drawLine(center.x, center.y - length / 2, center.x, center.y + length / 2, mPaint);
        super.onDraw(canvas);
    }

    public void setFocusFinishColor() {
        mPaint.setColor(Color.BLUE);
        invalidate();
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the view. DRAW requires msg.obj to be a Rect, and other codes are ignored.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case DRAW:
                    Rect rect = (Rect) msg.obj;
                    draw(rect);
                    break;
                case FINISH:
                    setFocusFinishColor();
                    break;
            }
        }
    };

    /**
     * Returns this handler instead of the one View normally supplies, so messages sent through
     * getHandler() reach the DRAW/FINISH switch.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }
}
