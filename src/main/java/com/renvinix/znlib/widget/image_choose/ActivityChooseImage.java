/*
 * Shows one album's images in a grid and returns the paths the user picks. The images come from
 * the INTENT_EXTRAS_IMGS extra. The adapter reports each selection change through a callback,
 * which stores the current selection and updates the buttons. The OK button turns that selection
 * into a path list under FIELD_PATH with result code RESULT_CODE_SELECT_IMGS and then finishes the
 * activity.
 */
package com.renvinix.znlib.widget.image_choose;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.renvinix.znlib.R;
import com.renvinix.znlib.base.BaseActivity;
import com.renvinix.znlib.common.MyLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChooseImage extends BaseActivity implements View.OnClickListener {

    public static String INTENT_EXTRAS_IMGS = "imgitems";
    public static String FIELD_PATH = "paths";
    /**
     * ActivityChooseAlbum checks for this code and forwards the result intent unchanged.
     */
    public static int RESULT_CODE_SELECT_IMGS = 21;

    private MyLogger log = MyLogger.getLogger("ActivitySelectImage");
    GridView mImgsGrid;
    Button mPreviewBtn;
    Button mOkBtn;
    ArrayList<ImageItem> imageItems = new ArrayList<>();
    ImageChooseAdapter mAdapter;
    ArrayList<ImageItem> mSelectedItems = new ArrayList<>();
    int selectedNum = 0;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ok_btn) {
            ArrayList<String> selectedPath = new ArrayList<>();
            // Paths keep the order of the adapter's selection list. The OK button is disabled
            // whenever nothing is selected, so a click only arrives here with at least one path.
            for (ImageItem item : mSelectedItems) {
                selectedPath.add(item.imagePath);
            }
            Intent intent = new Intent();
            intent.putStringArrayListExtra(FIELD_PATH, selectedPath);
            setResult(RESULT_CODE_SELECT_IMGS, intent);
            finish();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.widget_image_choose_activity_select_image);
        mImgsGrid = findViewById(R.id.imgs);
        mPreviewBtn = findViewById(R.id.preview_btn);
        mOkBtn = findViewById(R.id.ok_btn);
        // Both buttons start disabled, and only the selection callback enables them once at least
        // one image is picked.
        mOkBtn.setEnabled(false);
        mPreviewBtn.setEnabled(false);
        // The caller must supply this extra as an array of ImageItem objects, as
        // ActivityChooseAlbum does.
        Object[] temp = (Object[]) getIntent().getSerializableExtra(INTENT_EXTRAS_IMGS);
        for (int i = 0; i < temp.length; i++) {
            imageItems.add((ImageItem) temp[i]);
        }
        mAdapter = new ImageChooseAdapter(this, imageItems, new ImageChooseAdapter.OnImageSelectChangeListener() {

            @Override
            public void onSelectChange(int pos, boolean isAdd, ArrayList<ImageItem> mSels) {
                // Keeps the adapter's list reference without copying it. Three selected images
                // give the label "确定(3)", while zero restores plain "确定" and disables both
                // buttons.
                mSelectedItems = mSels;
                selectedNum = mSels.size();
                if (selectedNum == 0) {
                    mOkBtn.setEnabled(false);
                    mPreviewBtn.setEnabled(false);
                    mOkBtn.setText("确定");
                } else {
                    mOkBtn.setEnabled(true);
                    mPreviewBtn.setEnabled(true);
                    mOkBtn.setText("确定(" + selectedNum + ")");
                }
            }

        });
        mImgsGrid.setAdapter(mAdapter);
    }

    @Override
    public void initTitleBar() {
        setTitle("选择图片");
        setLeftButtonDefaultClick();
    }

    @Override
    public void initEvent() {
        mOkBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDataBinding(JSONObject data, int callType) throws JSONException {

    }

    @Override
    public void onDataBinding(JSONArray data, int callType) throws JSONException {

    }

    @Override
    public void onError(JSONObject jsonObject) {

    }
}
