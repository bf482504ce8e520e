/*
 * Shows a full-screen camera preview, takes one photo into a file, and hands that file's path back
 * to the calling activity. initView reads the usage and an optional output Uri from the intent
 * extras, and makes up a file name when no Uri is given. onResume posts a delayed task that builds
 * the CameraManager once and opens the camera, and onPause cancels that task and releases the
 * camera. When a photo is saved, MyCameraManagerCallBack puts the path in the result and finishes
 * the activity. onClick routes the shutter, flash, switch and cancel buttons to the manager.
 */
package com.renvinix.znlib.widget.camera;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renvinix.znlib.R;
import com.renvinix.znlib.base.BaseActivity;
import com.renvinix.znlib.common.FileUtils;
import com.renvinix.znlib.common.StringUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCamera extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the usage, read in initView. It defaults to USAGE_PHOTO_WIDGET.
     */
    public static String FIELD_USAGE = "usage";
    /**
     * Result extra key holding an ArrayList of photo paths.
     */
    public static String FIELD_PATH = "paths";
    // 返回代码
    public static int RESULT_CODE_TAKEPHOTO = 20;
    public static final String TAG = "mycamera";
    public static final int USAGE_PHOTO_WIDGET = 0;
    public static final int USAGE_POST_CONTENT = 1;
    private CameraManager cameraManager;

    private DrawCaptureRect mDrawCaptureRect;
    private LinearLayout mFloor;
    private Button mFlashAutoBtn;
    private Button mFlashOffBtn;
    private Button mFlashOnBtn;
    private Button mTakenPicBtn;
    private Button mCancelBtn;
    private Button mNextBtn;
    private Button mSwitchCameraBtn;
    private Button mLoadingBtn;
    private int mUsageForWhat;
    private SurfaceView previewLayout;

    private MyCameraManagerCallBack myCameraManagerCallBack;
    /**
     * Set true on each onResume and cleared once the cover has faded, so the fade runs once per
     * resume.
     */
    private boolean floorIsCanRun = false;

    /**
     * Created while the activity is built, so it posts to the main thread. It carries only the
     * delayed camera-open task.
     */
    Handler handler = new Handler();

    /**
     * 拍照后的路径
     */
    private Uri mPhotoUri;

    @Override
    public void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_camera_activity_camera);

        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        mUsageForWhat = USAGE_PHOTO_WIDGET;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUsageForWhat = bundle.getInt(FIELD_USAGE, USAGE_PHOTO_WIDGET);
            // The caller may choose the output file through MediaStore.EXTRA_OUTPUT. It stays null
            // if the caller did not.
            mPhotoUri = bundle.getParcelable(MediaStore.EXTRA_OUTPUT);
        }
        // Fallback is a fresh random name under the app storage path, for example
        // <storage>/images/<uuid>.jpg. A new capture therefore never overwrites an earlier one.
        if (mPhotoUri == null) {
            String fileName = StringUtil.getUUID() + ".jpg";
            File path = new File(FileUtils.getAbsoluteStoragePath() + "/images/");
            if (!path.exists()) {
                path.mkdirs();
            }
            mPhotoUri = Uri.fromFile(new File(path, fileName));
        }

        mTakenPicBtn = (Button) findViewById(R.id.takepicture);
        mCancelBtn = (Button) findViewById(R.id.cancel_btn);
        mSwitchCameraBtn = (Button) findViewById(R.id.switch_camera_btn);
        mFlashOffBtn = (Button) findViewById(R.id.flash_off_btn);
        mFlashOnBtn = (Button) findViewById(R.id.flash_on_btn);
        mFlashAutoBtn = (Button) findViewById(R.id.flash_auto_btn);
        previewLayout = (SurfaceView) findViewById(R.id.surfaceview);
        mFloor = (LinearLayout) findViewById(R.id.floor);
        mLoadingBtn = (Button) findViewById(R.id.loading);
        mDrawCaptureRect = (DrawCaptureRect) findViewById(R.id.rect);
    }

    /**
     * 按钮动画
     */
    private MyCameraButtonAnimation btAnimation = new MyCameraButtonAnimation() {

        // Left empty, so button animations requested by the camera manager have no visible effect.
        @Override
        public void executeAnimation(Animation animation) {

        }
    };

    /**
     * 自定义一个Callback
     */
    private class MyCameraManagerCallBack implements CameraManager.CameraManagerCallBack {
        private WeakReference<ActivityCamera> activityCamera;

        public MyCameraManagerCallBack(WeakReference<ActivityCamera> activityCamera) {
            super();
            this.activityCamera = activityCamera;
        }

        /**
         * 拍照完成后返回照片路径
         */
        public void onTakePictrueCallBack(String path) {
            // 创建一个附带了返回的数据（照片的缓存路径）
            Intent intent = new Intent();
            // A one-item list keeps the result in the same list format under FIELD_PATH.
            ArrayList<String> pathsList = new ArrayList();
            pathsList.add(path);
            intent.putStringArrayListExtra(FIELD_PATH, pathsList);
            // The result code is RESULT_CODE_TAKEPHOTO (20), not RESULT_OK, so callers must test
            // for 20.
            activityCamera.get().setResult(RESULT_CODE_TAKEPHOTO, intent);

            int usage = mUsageForWhat;
            activityCamera.get().finish();

        }

        /**
         * Fades the floor cover from fully opaque to transparent over 1000 ms. setFillAfter keeps
         * it transparent after the animation ends.
         */
        public void onAfterStartCamera() {
            if (activityCamera.get().floorIsCanRun) {
                Animation animation = new AlphaAnimation(1.0F, 0.0F);
                animation.setFillAfter(true);
                animation.setDuration(1000);
                activityCamera.get().mLoadingBtn.clearAnimation();
                activityCamera.get().mFloor.startAnimation(animation);
                activityCamera.get().floorIsCanRun = false;
            };
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The 200 ms delay defers opening. The manager is built only on the first run; later
        // resumes reuse it and just reopen the camera.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 延迟打开摄像头
                if (cameraManager == null) {
                    cameraManager = new CameraManager(ActivityCamera.this, previewLayout, btAnimation);
                    cameraManager.setPath(mPhotoUri.getPath());
                    // 回调用来根据参数进行相应的处理，
                    myCameraManagerCallBack = new MyCameraManagerCallBack(new WeakReference(ActivityCamera.this));
                    // 设置回调
                    cameraManager.setCameraManagerCallBack(myCameraManagerCallBack);

                }

                // 打开摄像头
                cameraManager.openCamera();
            }
        }, 200);
        // Set before the delayed task runs, so the camera start that follows this resume can fade
        // the cover.
        floorIsCanRun = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops a camera-open that is still pending when the activity pauses within 200 ms.
        // Without this, the camera could open after it had been released.
        handler.removeCallbacksAndMessages(null);
        if (null != cameraManager) {
            // Releasing here is paired with openCamera in onResume, so the camera is held only
            // while the activity is in the foreground.
            cameraManager.releaseCamera();
        }
    }

    @Override
    protected void onDestroy() {
        // Nothing extra to free; the camera was already released in onPause.
        super.onDestroy();
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && cameraManager != null) {
            // Raw screen coordinates of the touch are passed on, not view-relative ones.
            cameraManager.setMeteringAreas((int) event.getRawX(), (int) event.getRawY());
        }
        return super.onTouchEvent(event);
    }


    /**
     * Gives other classes access to the overlay view that draws the focus rectangle.
     */
    public DrawCaptureRect getmDrawCaptureRect() {
        return mDrawCaptureRect;
    }

    /**
     * 按钮事件
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The manager is built by the delayed task in onResume; until then only cancel works.
        if (cameraManager == null && id != R.id.cancel_btn) {
            return;
        }

        if (id == R.id.takepicture) {
            // The saved path comes back later through onTakePictrueCallBack, which ends the
            // activity.
            cameraManager.takePicture();

        }

        // 设置闪光灯
        if (id == R.id.flash_off_btn) {
            // Each flash button advances to the next mode: off goes to auto, auto to on, and on to
            // off. Only the button for the new mode stays visible.
            cameraManager.setFlashLight("auto");
            toggleFlashBtn(mFlashAutoBtn);
        } else if (id == R.id.flash_auto_btn) {
            cameraManager.setFlashLight("on");
            toggleFlashBtn(mFlashOnBtn);
        } else if (id == R.id.flash_on_btn) {
            cameraManager.setFlashLight("off");
            toggleFlashBtn(mFlashOffBtn);
        } else if (id == R.id.cancel_btn) {
            finish();
        } else if (id == R.id.switch_camera_btn) {
            cameraManager.switchCamera();
        }

    }

    /**
     * @说明:这里只是把可见度设置为不可见，其实还可以加一些其他的动画效果
     */
    private void toggleFlashBtn(Button button) {
        // Hides all three flash buttons, then shows the one given, so exactly one mode button is
        // visible.
        mFlashAutoBtn.setVisibility(View.GONE);
        mFlashOffBtn.setVisibility(View.GONE);
        mFlashOnBtn.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public void initEvent() {
        // The loading button and the floor get no listener, so they ignore taps.
        mTakenPicBtn.setOnClickListener(this);
        mFlashOffBtn.setOnClickListener(this);
        mFlashOnBtn.setOnClickListener(this);
        mFlashAutoBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mSwitchCameraBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {

    }

    /**
     * No network data is bound on this screen, so the BaseActivity data and error hooks are left
     * empty.
     */
    @Override
    public void onDataBinding(JSONArray response, int method) throws JSONException {

    }

    @Override
    public void onDataBinding(JSONObject response, int method) throws JSONException {

    }

    @Override
    public void onError(JSONObject response) {

    }
}
