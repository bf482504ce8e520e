/*
 * Reads every image in external media storage and groups the file paths by bucket name.
 */
package com.renvinix.znlib.widget.image_choose;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 从媒体库读取图片, 按相册(bucket)分组
 */
public class AlbumHelper {
    private final Context context;

    public AlbumHelper(Context context) {
        this.context = context;
    }

    public LinkedHashMap<String, ArrayList<ImageItem>> buildImagesBucketList() {
        LinkedHashMap<String, ArrayList<ImageItem>> buckets = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Sorting by DATE_ADDED descending puts each bucket's newest image first. Because the
        // LinkedHashMap keeps insertion order, buckets also follow their newest image: images in
        // the order Camera, Screens, Camera give the keys Camera, Screens.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor gives an empty map instead of an exception.
        if (cursor == null) {
            return buckets;
        }
        while (cursor.moveToNext()) {
            String bucket = cursor.getString(1);
            if (!buckets.containsKey(bucket)) {
                buckets.put(bucket, new ArrayList<ImageItem>());
            }
            buckets.get(bucket).add(new ImageItem(cursor.getString(0)));
        }
        cursor.close();
        return buckets;
    }
}
