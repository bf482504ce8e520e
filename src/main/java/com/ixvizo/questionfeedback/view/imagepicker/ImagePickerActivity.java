/*
 * Turns the picker options from the launching Intent into a system ACTION_GET_CONTENT chooser. It
 * then merges what the user chose with the paths passed in and returns the merged list.
 */
package com.ixvizo.questionfeedback.view.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ixvizo.questionfeedback.view.imagepicker.utils.ImagePicker;
import com.ixvizo.questionfeedback.view.imagepicker.utils.UriUtils;

import java.util.ArrayList;

/**
 * 无界面的图片选择页: 打开系统的内容选择 (图片, 可显示视频, 可多选), 把选中的内容复制到应用目录,
 * 以路径列表 "selectItems" 返回; 先前选中的图片保留, 总数不超过 maxCount。
 */
public class ImagePickerActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the chooser started earlier is still pending, so it is not launched a
        // second time.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        boolean showImage = intent.getBooleanExtra(ImagePicker.EXTRA_SHOW_IMAGE, true);
        boolean showVideo = intent.getBooleanExtra(ImagePicker.EXTRA_SHOW_VIDEO, false);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType(showImage && showVideo ? "*/*" : showVideo ? "video/*" : "image/*");
        if (showImage && showVideo) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        // Multiple selection is offered only when maxCount is above 1; the default is 1.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getIntExtra(ImagePicker.EXTRA_MAX_COUNT, 1) > 1);
        startActivityForResult(Intent.createChooser(pick, intent.getStringExtra(ImagePicker.EXTRA_TITLE)), REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> paths = getIntent().getStringArrayListExtra(ImagePicker.EXTRA_IMAGE_PATHS);
        if (paths == null) {
            paths = new ArrayList<>();
        }
        int maxCount = getIntent().getIntExtra(ImagePicker.EXTRA_MAX_COUNT, 1);
        boolean filterGif = getIntent().getBooleanExtra(ImagePicker.EXTRA_FILTER_GIF, false);
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        // A multi-select result comes as ClipData. A single pick may only set the data Uri, which
        // is used when there is no ClipData.
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (clip == null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // Earlier paths count toward the limit. With maxCount 3, two paths passed in and four
            // new picks, only the first new pick that isn't skipped is added.
            if (paths.size() >= maxCount) {
                break;
            }
            if (filterGif && "image/gif".equals(getContentResolver().getType(uri))) {
                continue;
            }
            // Each item is copied by UriUtils, and the path of the Uri it returns is stored.
            paths.add(UriUtils.getAppSpecificStorageUri(uri, this).getPath());
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, paths));
        finish();
    }
}
