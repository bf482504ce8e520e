/*
 * Drives a camera preview on a SurfaceView and saves each shot as a file. The constructor
 * registers the manager as the surface holder's callback. openCamera and surfaceCreated each start
 * the preview when the other has already happened, so the camera may be opened before or after the
 * surface exists. A successful preview start adds tap-to-focus when the host is ActivityCamera,
 * then reports onAfterStartCamera. setPath must come before takePicture. releaseCamera undoes
 * openCamera, and switchCamera calls the two in turn.
 */
package com.renvinix.znlib.widget.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.renvinix.znlib.common.MyLogger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 相机管理: 在SurfaceView上预览, 拍照后把JPEG写到setPath给出的文件并回调路径。
 */
public class CameraManager implements SurfaceHolder.Callback {

    /**
     * Called after a picture is saved and after each successful preview start.
     */
    public interface CameraManagerCallBack {
        void onTakePictrueCallBack(String path);

        void onAfterStartCamera();
    }

    private static final MyLogger log = MyLogger.getLogger("CameraManager");

    private final Activity activity;
    private final SurfaceView preview;
    private Camera camera;
    private AutoFocusManager autoFocusManager;
    private CameraManagerCallBack callBack;
    private String path;
    /**
     * Passed straight to Camera.open as the camera index; switchCamera flips it between the back
     * and front constants.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * True between surfaceCreated and surfaceDestroyed; openCamera starts the preview only while
     * it is true.
     */
    private boolean surfaceReady = false;

    public CameraManager(Activity activity, SurfaceView preview, MyCameraButtonAnimation buttonAnimation) {
        this.activity = activity;
        this.preview = preview;
        preview.getHolder().addCallback(this);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCameraManagerCallBack(CameraManagerCallBack callBack) {
        this.callBack = callBack;
    }

    public void openCamera() {
        // A second call while a camera is held keeps the existing one.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            // Camera.open throws when the camera is busy or missing; the field then stays null,
            // and calls such as takePicture return early.
            log.d("open camera failed: " + e.getMessage());
            return;
        }
        // Rotates the preview 90 degrees for a portrait layout.
        camera.setDisplayOrientation(90);
        if (surfaceReady) {
            startPreview(preview.getHolder());
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            log.d("start preview failed: " + e.getMessage());
            return;
        }
        if (activity instanceof ActivityCamera) {
            autoFocusManager = new AutoFocusManager(camera, ((ActivityCamera) activity).getmDrawCaptureRect());
        }
        if (callBack != null) {
            callBack.onAfterStartCamera();
        }
    }

    /**
     * Stops autofocus before the camera is released, then clears both fields so that openCamera
     * can open a camera again.
     */
    public void releaseCamera() {
        if (autoFocusManager != null) {
            autoFocusManager.stopAutoFocus();
            autoFocusManager = null;
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** 触摸处对焦和测光 */
    public void setMeteringAreas(int x, int y) {
        if (autoFocusManager != null) {
            autoFocusManager.pointFocus(x, y);
        }
    }

    public void takePicture() {
        if (camera == null) {
            return;
        }
        // Only the JPEG callback is given. Any file at path is overwritten, and the path is
        // reported only when the write succeeds.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                try {
                    FileOutputStream out = new FileOutputStream(path);
                    try {
                        out.write(data);
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    log.d("save picture failed: " + e.getMessage());
                    return;
                }
                if (callBack != null) {
                    callBack.onTakePictrueCallBack(path);
                }
            }
        });
    }

    /** mode: "auto" / "on" / "off" */
    public void setFlashLight(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // An unsupported mode, or a camera that reports no flash modes (a null list), leaves the
        // parameters untouched.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public void switchCamera() {
        // With a single camera the id is left as it is.
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        releaseCamera();
        openCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera stays open until releaseCamera.
        surfaceReady = false;
    }
}
