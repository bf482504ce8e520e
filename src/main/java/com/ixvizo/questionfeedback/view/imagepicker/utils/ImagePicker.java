/*
 * Collects picker options in one shared Intent and launches ImagePickerActivity with a copy of it;
 * the caller gets the selected paths in onActivityResult under the given request code.
 */
package com.ixvizo.questionfeedback.view.imagepicker.utils;

import android.app.Activity;
import android.content.Intent;

import com.ixvizo.questionfeedback.view.imagepicker.ImagePickerActivity;

import java.util.ArrayList;

/**
 * 图片选择的入口: 配置后 start 打开 ImagePickerActivity, 它交给系统相册选择,
 * 以 RESULT_OK 和 "selectItems" (图片路径列表) 返回。
 */
public class ImagePicker {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHOW_CAMERA = "showCamera";
    /**
     * If never set, the activity treats this as true, while showVideo and filterGif default to
     * false.
     */
    public static final String EXTRA_SHOW_IMAGE = "showImage";
    public static final String EXTRA_SHOW_VIDEO = "showVideo";
    public static final String EXTRA_FILTER_GIF = "filterGif";
    /**
     * Read with a default of 1 when absent; a value above 1 enables multiple selection.
     */
    public static final String EXTRA_MAX_COUNT = "maxCount";
    public static final String EXTRA_SINGLE_TYPE = "singleType";
    /**
     * Paths chosen earlier; the activity keeps them at the front of the result and counts them
     * against maxCount.
     */
    public static final String EXTRA_IMAGE_PATHS = "imagePaths";
    public static final String EXTRA_SELECT_IMAGES = "selectItems";

    /**
     * A single instance shared across the app, so options set for one launch stay in effect for
     * later launches until they are set again.
     */
    private static final ImagePicker instance = new ImagePicker();
    /**
     * Holds only extras; start copies it and adds the target class, leaving this Intent unchanged.
     */
    private final Intent options = new Intent();

    public static ImagePicker getInstance() {
        return instance;
    }

    public ImagePicker setTitle(String title) {
        options.putExtra(EXTRA_TITLE, title);
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        options.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        options.putExtra(EXTRA_SHOW_IMAGE, showImage);
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        options.putExtra(EXTRA_SHOW_VIDEO, showVideo);
        return this;
    }

    public ImagePicker filterGif(boolean filterGif) {
        options.putExtra(EXTRA_FILTER_GIF, filterGif);
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        options.putExtra(EXTRA_MAX_COUNT, maxCount);
        return this;
    }

    public ImagePicker setSingleType(boolean singleType) {
        options.putExtra(EXTRA_SINGLE_TYPE, singleType);
        return this;
    }

    public ImagePicker setImagePaths(ArrayList<String> imagePaths) {
        options.putStringArrayListExtra(EXTRA_IMAGE_PATHS, imagePaths);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(options);
        intent.setClass(activity, ImagePickerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
