/*
 * Shows image files as one cell per item and keeps a selection list that each tap toggles. getView
 * loads the file through Glide and dims the selected cells. Every change is reported with the
 * position, whether it was an add, and the live selection list.
 */
package com.renvinix.znlib.widget.image_choose;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renvinix.znlib.common.DisplayUtil;

import java.util.ArrayList;

/**
 * 图片网格: 点击切换选中, 选中的图片半透明显示, 每次变化回调当前选中列表
 */
public class ImageChooseAdapter extends BaseAdapter {

    public interface OnImageSelectChangeListener {
        void onSelectChange(int pos, boolean isAdd, ArrayList<ImageItem> mSels);
    }

    private final Context context;
    private final ArrayList<ImageItem> items;
    /**
     * Items are matched by identity, since ImageItem has no equals. The same list object goes to
     * the listener each time.
     */
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private final OnImageSelectChangeListener listener;

    public ImageChooseAdapter(Context context, ArrayList<ImageItem> items, OnImageSelectChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Each cell fills the column width and is 100 dp tall.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(100)));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final ImageItem item = items.get(position);
        Glide.with(context).load("file://" + item.imagePath).into(view);
        // Set on every bind, because a recycled view may still carry another item's alpha.
        view.setAlpha(selected.contains(item) ? 0.5f : 1f);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns true when the item was selected, so one call both unselects it
                // and tells the two cases apart; an unselected item is appended instead.
                boolean isAdd = !selected.remove(item);
                if (isAdd) {
                    selected.add(item);
                }
                v.setAlpha(isAdd ? 0.5f : 1f);
                // The listener is called without a null check, so the constructor needs a non-null
                // one.
                listener.onSelectChange(position, isAdd, selected);
            }
        });
        return view;
    }
}
