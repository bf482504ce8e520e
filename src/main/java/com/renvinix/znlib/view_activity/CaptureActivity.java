/*
 * Scans a QR code either from live camera preview frames or from a picked image, and returns the
 * text through setResult. The camera is opened in onResume after the runtime permission check and
 * released in onPause. The preview starts only when both the camera is open and the surface
 * exists; whichever of those happens second calls startPreview. Each preview frame is decoded
 * until one succeeds, which releases the camera and finishes. One QRCodeReader is shared and reset
 * after every decode attempt.
 */
package com.renvinix.znlib.view_activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renvinix.znlib.R;
import com.renvinix.znlib.common.MyLogger;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码扫描: 相机预览逐帧用zxing解码, 或从相册选一张图片解码。
 * 传入: scanDesc (字符串资源id), title, album (相册按钮文字)。
 * 返回: RESULT_OK + "deviceinfo" 为二维码文本; 相机不可用或图片中没有二维码时返回 RESULT_SCAN_PROBLEM。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Also returned when the camera permission is denied. Its value differs from RESULT_OK (-1)
     * and RESULT_CANCELED (0).
     */
    public static final int RESULT_SCAN_PROBLEM = 120;
    public static final String RESULT_DEVICE_INFO = "deviceinfo";
    /**
     * Separate request codes keep the album result apart from the permission result.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;

    private MyLogger logger = MyLogger.getLogger("CaptureActivity");
    private SurfaceView mPreview;
    private Camera mCamera;
    /**
     * Set by the surface callbacks; startPreview checks it because setPreviewDisplay needs a
     * created surface.
     */
    private boolean mSurfaceReady = false;
    private final QRCodeReader mReader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        mPreview = (SurfaceView) findViewById(R.id.preview_view);
        // Registering the holder callback here lets surfaceCreated start the preview if the camera
        // is already open.
        mPreview.getHolder().addCallback(this);
        Intent intent = getIntent();
        int scanDesc = intent.getIntExtra("scanDesc", 0);
        // 0 means no resource id was passed, so the layout's own text stays.
        if (scanDesc != 0) {
            ((TextView) findViewById(R.id.scan_desc)).setText(scanDesc);
        }
        ((TextView) findViewById(R.id.title_text)).setText(intent.getStringExtra("title"));
        Button album = (Button) findViewById(R.id.album_btn);
        album.setText(intent.getStringExtra("album"));
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back in onActivityResult under REQUEST_ALBUM; the camera
                // is released meanwhile by onPause.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_ALBUM);
            }
        });
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permissions exist from API 23 on; below that, the manifest grant is enough.
        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, counts as denied and ends the
        // scan with RESULT_SCAN_PROBLEM.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            logger.d("camera permission denied");
            setResult(RESULT_SCAN_PROBLEM);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here frees the camera whenever the activity leaves the foreground; onResume
        // opens it again.
        releaseCamera();
    }

    private void openCamera() {
        // Guards against opening twice, for example a permission grant followed by onResume.
        if (mCamera != null) {
            return;
        }
        try {
            // Camera.open() returns null when there is no back-facing camera and throws when the
            // camera is busy or blocked; both cases end the same way.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            logger.d("camera unavailable");
            setResult(RESULT_SCAN_PROBLEM);
            finish();
            return;
        }
        // Rotates only the on-screen preview for portrait; the frame data given to onPreviewFrame
        // stays unrotated.
        mCamera.setDisplayOrientation(90);
        startPreview();
    }

    private void startPreview() {
        // Called from both openCamera and surfaceCreated, and proceeds only on the second call,
        // when both are ready.
        if (mCamera == null || !mSurfaceReady) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            logger.d("preview failed: " + e.getMessage());
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared first so no frame arrives for a camera that is being
            // released.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames use the current preview size. In the default NV21 format, the first width*height
        // bytes are the luminance plane that PlanarYUVLuminanceSource reads.
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (data == null || size == null) {
            return;
        }
        // The whole frame is used as the crop, without mirroring, so a 1280x720 frame gives a
        // 1280x720 source.
        String text = decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                size.width, size.height, false));
        if (text != null) {
            // A frame without a readable code is simply skipped, and the next frame is tried.
            returnResult(text);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick returns quietly, and scanning resumes with the camera in
        // onResume.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = decodeImage(data.getData());
        if (text != null) {
            returnResult(text);
        } else {
            // An album image without a readable code ends the activity, unlike a camera frame,
            // which is just skipped.
            setResult(RESULT_SCAN_PROBLEM);
            finish();
        }
    }

    /** 解码一张图片中的二维码, 没有则返回null */
    private String decodeImage(Uri uri) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            // Decodes the image at full size, so a very large image can end in the
            // OutOfMemoryError catch and give null.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // For example, a 1000x800 image needs 800000 ints, about 3.2 MB, on top of the bitmap
            // itself.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // RGBLuminanceSource converts the ARGB pixels to the luminance values zxing works on.
            return decode(new RGBLuminanceSource(width, height, pixels));
        } catch (Exception e) {
            logger.d("decode image failed: " + e.getMessage());
            return null;
        } catch (OutOfMemoryError e) {
            logger.d("decode image out of memory");
            return null;
        }
    }

    private String decode(LuminanceSource source) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER is applied to every camera frame as well as to album images.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // HybridBinarizer turns luminance into black and white using local thresholds before
            // the QR reader searches for a code.
            return mReader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            // ReaderException covers not found, checksum and format errors; all of them mean no
            // result.
            return null;
        } finally {
            // The reset in finally clears the shared reader's state whether or not decoding
            // succeeded.
            mReader.reset();
        }
    }

    private void returnResult(String text) {
        // Releasing first stops further preview frames, so no second result follows this one.
        releaseCamera();
        Intent intent = new Intent();
        intent.putExtra(RESULT_DEVICE_INFO, text);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera itself is released in onPause.
        mSurfaceReady = false;
    }
}
