/*
 * Adapts a bucket map to a list of plain TextViews, one per bucket, each labelled with the bucket
 * name and its image count.
 */
package com.renvinix.znlib.widget.image_choose;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvinix.znlib.common.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 相册列表: 每行显示相册名和图片数, 顺序与map的键顺序一致
 */
public class AlbumItemAdapter extends BaseAdapter {
    private final Context context;
    private final HashMap<String, ArrayList<ImageItem>> buckets;

    public AlbumItemAdapter(Context context, HashMap<String, ArrayList<ImageItem>> buckets) {
        this.context = context;
        this.buckets = buckets;
    }

    @Override
    public int getCount() {
        return buckets.size();
    }

    @Override
    public Object getItem(int position) {
        // Copies the key set on each call, so positions follow the map's iteration order. With the
        // LinkedHashMap from AlbumHelper that is the newest bucket first; a plain HashMap gives no
        // fixed order.
        return new ArrayList<>(buckets.keySet()).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView, and sets the 12 dp padding and the text again on every bind.
        // A bucket named Camera that holds 3 images reads "Camera (3)".
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = DisplayUtil.dip2px(12);
        view.setPadding(padding, padding, padding, padding);
        String key = (String) getItem(position);
        view.setText(key + " (" + buckets.get(key).size() + ")");
        return view;
    }
}
