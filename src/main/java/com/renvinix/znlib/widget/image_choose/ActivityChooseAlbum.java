/*
 * Lists the device's image albums and opens ActivityChooseImage for the album the user taps.
 * AlbumHelper builds the albums as a map from album key to a list of ImageItem. The chosen album's
 * images go out as an extra with request code 1. When that screen returns RESULT_CODE_SELECT_IMGS,
 * its result intent is passed straight back to this activity's caller and this activity finishes.
 * The loader, the adapter and the click handler all share the imgBucketItems map.
 */
package com.renvinix.znlib.widget.image_choose;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvinix.znlib.R;
import com.renvinix.znlib.base.BaseActivity;
import com.renvinix.znlib.common.MyLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChooseAlbum extends BaseActivity implements View.OnClickListener {
    private MyLogger log = MyLogger.getLogger("ActivitySelectImg");

    public static final int USAGE_PHOTO_WIDGET = 0;
    public static final int USAGE_POST_CONTENT = 1;
    public static String FIELD_USAGE = "usage";
    private int mUsageForWhat;

    ListView mAlbumListView;
    AlbumItemAdapter mAdapter;

    AlbumHelper albumHelper;
    HashMap<String, ArrayList<ImageItem>> imgBucketItems = new HashMap<>();

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initView() {
        setContentView(R.layout.widget_image_choose_activity_select_album);
        // Falls back to USAGE_PHOTO_WIDGET when no extras are present or the key is absent.
        mUsageForWhat = USAGE_PHOTO_WIDGET;
        Bundle args = getIntent().getExtras();
        if (args != null) {
            mUsageForWhat = args.getInt(FIELD_USAGE, USAGE_PHOTO_WIDGET);
        }
        mAlbumListView = findViewById(R.id.album_list);
        albumHelper = new AlbumHelper(this);
        Handler mFetchAlbumHandler = new Handler();
        // The post only defers loading to a later pass of this thread's message loop; the work
        // stays on this thread. It runs after initView returns, so mAdapter is already assigned
        // when run() calls notifyDataSetChanged.
        mFetchAlbumHandler.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, ArrayList<ImageItem>> list = albumHelper.buildImagesBucketList();
                // The map is refilled in place rather than replaced, so the instance handed to the
                // adapter and read by the click handler holds the new albums.
                imgBucketItems.clear();
                imgBucketItems.putAll(list);
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter = new AlbumItemAdapter(this, imgBucketItems);
        mAlbumListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a result such as a back press, leaves this activity open on
        // the album list.
        if (requestCode == 1) {
            if (resultCode == ActivityChooseImage.RESULT_CODE_SELECT_IMGS) {
                setResult(ActivityChooseImage.RESULT_CODE_SELECT_IMGS, data);
                finish();
            }
        }
    }

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
    }

    @Override
    public void initEvent() {
        mAlbumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 获取bucketitems
                Set<String> bucketKeySet = imgBucketItems.keySet();
                // A row position is mapped to a key by the key set's iteration order. It matches
                // the tapped row only if the adapter lists albums in that same order, and the
                // order holds only while the map is unchanged.
                List<String> bucketKeys = new ArrayList<>();
                bucketKeys.addAll(bucketKeySet);
                String key = bucketKeys.get(position);
                ArrayList<ImageItem> items = imgBucketItems.get(key);

                Intent intent = new Intent();
                // toArray yields an Object[], which is sent as a Serializable extra.
                // ActivityChooseImage casts it back to Object[] and then casts each element to
                // ImageItem.
                intent.putExtra(ActivityChooseImage.INTENT_EXTRAS_IMGS, items.toArray());
                intent.setClass(ActivityChooseAlbum.this, ActivityChooseImage.class);
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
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
