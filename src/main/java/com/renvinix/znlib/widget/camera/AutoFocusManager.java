package com.renvinix.znlib.widget.camera;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renvinix.znlib.common.DisplayUtil;
import com.renvinix.znlib.common.MyLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs autofocus on its own Looper thread. The first start focuses right away, and later starts
 * post a refocus to that thread's handler.
 */
public class AutoFocusManager extends Thread implements Camera.AutoFocusCallback {
    private static final long AUTO_FOCUS_INTERVAL_MS = 5000L;

    private static final MyLogger log = MyLogger.getLogger("CameraManager");

    private Camera camera;

    private volatile boolean isActive = false;

    private boolean foucsSuccess = false;

    /**
     * The rectangle drawn by DrawCaptureRect, sent with message DRAW whenever focusing begins.
     */
    Rect area1 = new Rect();

    private Camera.Parameters parameters;

    private DrawCaptureRect rect;

    private volatile Handler mHandler;

    private AutoFocusManager.OnAutoFocusListener onAutoFocusListener;

    public AutoFocusManager(Camera camera, DrawCaptureRect rect) {
        this.camera = camera;
        this.rect = rect;
        this.parameters = camera.getParameters();
    }

    public synchronized void startAutoFocus() {
        // The thread is started only once. Later calls post to mHandler once run() has created it.
        if (!this.isActive && this.getState() == Thread.State.NEW) {
            this.start();
            this.log.d("start auto focus");
        } else if (mHandler != null) {
            mHandler.sendEmptyMessage(0);
        }

    }

    public synchronized void stopAutoFocus() {
        if (this.camera != null) {
            this.camera.cancelAutoFocus();
        }

        this.isActive = false;
        // Ends the focus thread, which otherwise loops on, holding the camera.
        if (mHandler != null) {
            mHandler.getLooper().quit();
        }
        this.log.d("stop auto focus");
    }

    private void autoFocus() {
        this.foucsSuccess = false;
        this.camera.autoFocus(this);
        // The overlay is told where focus is happening at the same moment focusing starts. Message
        // FINISH later marks success.
        Message message = this.rect.getHandler().obtainMessage(DrawCaptureRect.DRAW);
        message.obj = this.area1;
        this.rect.getHandler().sendMessage(message);
    }

    public void run() {
        if (this.camera == null) {
            return;
        }

        if (!this.isActive) {
            this.isActive = true;
            this.autoFocus();
        }

        // 在此线程上处理后续的重新对焦请求
        Looper.prepare();
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Any pending focus is cancelled first, so each request restarts focusing from
                // scratch.
                camera.cancelAutoFocus();
                autoFocus();
            }
        };
        Looper.loop();
    }

    public boolean isFoucsSuccess() {
        return this.foucsSuccess;
    }

    public void setOnAutoFocusListener(AutoFocusManager.OnAutoFocusListener onAutoFocusListener) {
        this.onAutoFocusListener = onAutoFocusListener;
    }

    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            this.log.i("auto focus successfully");
            this.rect.getHandler().sendEmptyMessage(DrawCaptureRect.FINISH);
            this.foucsSuccess = true;
        } else {
            this.log.i("auto focus failed");
        }

        if (this.onAutoFocusListener != null) {
            this.onAutoFocusListener.onFocus(success, camera);
        }

    }

    public void pointFocus(int x, int y) {
        // Read afresh, so applying them below keeps what was set since, such as the flash mode.
        this.parameters = this.camera.getParameters();
        this.area1 = new Rect();
        // Offsets are from screen centre. For example, on a 1080-wide screen, x = 810 gives
        // centerX 270 and focusX 270 * 2000 / 1080 = 500.
        int centerX = x - DisplayUtil.getScreenWidth() / 2;
        int centerY = y - DisplayUtil.getScreenHeight() / 2;
        // Clamped so the 200-wide box stays inside -1000..1000, which setParameters requires.
        int focusX = Math.max(-900, Math.min(900, centerX * 2000 / DisplayUtil.getScreenWidth()));
        int focusY = Math.max(-900, Math.min(900, centerY * 2000 / DisplayUtil.getScreenHeight()));
        if (this.parameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> meteringAreas1 = new ArrayList();
            this.area1 = new Rect(focusX - 100, focusY - 100, focusX + 100, focusY + 100);
            // Area weights are relative. The touched box gets 600 against 400 for the second area.
            Camera.Area meteringArea = new Camera.Area(this.area1, 600);
            meteringAreas1.add(meteringArea);
            Rect rect = new Rect(-1000, -1000, 1000, 1000);
            meteringArea = new Camera.Area(rect, 400);
            meteringAreas1.add(meteringArea);
            this.parameters.setMeteringAreas(meteringAreas1);
        }

        if (this.parameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> meteringAreas = new ArrayList();
            this.area1 = new Rect(focusX - 100, focusY - 100, focusX + 100, focusY + 100);
            Camera.Area focusArea = new Camera.Area(this.area1, 1000);
            meteringAreas.add(focusArea);
            this.parameters.setFocusAreas(meteringAreas);
        }

        // area1 is replaced by a 120-pixel screen-space box around the touch, so the overlay draws
        // at the finger, not in camera coordinates.
        this.area1 = new Rect(x - 60, y - 60, x + 60, y + 60);

        this.camera.setParameters(this.parameters);
        this.startAutoFocus();
    }

    public interface OnAutoFocusListener {
        void onFocus(boolean success, Camera camera);
    }
}
