package com.almeros.android.multitouch;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Stand-in for MoveGestureDetector of the android-gesture-detectors library (not served by a
 * registry), with the members the map views call. It turns touch events into a move gesture:
 * onMoveBegin on the first move after a finger goes down (returning false skips the gesture),
 * onMove for each further move with the focus (average of the pointers) delta since the last
 * accepted move, onMoveEnd when the last finger lifts or the gesture is cancelled.
 */
public class MoveGestureDetector {

    public interface OnMoveGestureListener {
        boolean onMove(MoveGestureDetector detector);

        boolean onMoveBegin(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    public static class SimpleOnMoveGestureListener implements OnMoveGestureListener {
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }

        public boolean onMoveBegin(MoveGestureDetector detector) {
            return true;
        }

        public void onMoveEnd(MoveGestureDetector detector) {
        }
    }

    private final OnMoveGestureListener listener;
    private boolean inProgress;
    private boolean tracking;
    private final PointF prevFocus = new PointF();
    private final PointF focusDelta = new PointF();

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        PointF focus = focusOf(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                prevFocus.set(focus);
                tracking = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    break;
                }
                focusDelta.set(focus.x - prevFocus.x, focus.y - prevFocus.y);
                if (!inProgress) {
                    inProgress = listener.onMoveBegin(this);
                    prevFocus.set(focus);
                } else if (listener.onMove(this)) {
                    prevFocus.set(focus);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    listener.onMoveEnd(this);
                }
                inProgress = false;
                tracking = false;
                break;
        }
        return true;
    }

    /** Focus movement since the last accepted move. */
    public PointF getFocusDelta() {
        return focusDelta;
    }

    private static PointF focusOf(MotionEvent event) {
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0;
        float y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        return count == 0 ? new PointF() : new PointF(x / count, y / count);
    }
}
