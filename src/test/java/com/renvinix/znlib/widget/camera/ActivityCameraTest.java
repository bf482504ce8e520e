package com.renvinix.znlib.widget.camera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.renvinix.znlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActivityCameraTest {

    /** The user taps the preview to focus there, then leaves the camera screen. */
    @Test
    public void leavingTheCameraScreenEndsItsFocusThread() throws Exception {
        // the phone's back camera
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, back);
        ActivityController<ActivityCamera> controller = Robolectric.buildActivity(ActivityCamera.class).setup();
        ActivityCamera camera = controller.get();
        // the camera opens 200 ms after the screen shows, and the preview shows once its surface is there
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        SurfaceView preview = camera.findViewById(R.id.surfaceview);
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }

        long now = SystemClock.uptimeMillis();
        camera.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 400, 0));
        AutoFocusManager focus = null;
        for (int i = 0; i < 200 && (focus == null || focus.getState() != Thread.State.WAITING); i++) {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread instanceof AutoFocusManager && thread.isAlive()) {
                    focus = (AutoFocusManager) thread;
                }
            }
            Thread.sleep(10);
        }
        assertTrue(focus != null && focus.isAlive());

        controller.pause().stop().destroy();
        focus.join(2000);
        assertFalse(focus.isAlive());
    }
}
