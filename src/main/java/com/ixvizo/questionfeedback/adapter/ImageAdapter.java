/*
 * Each cell is built in code as a square FrameLayout holding an image, an add overlay and a small
 * delete badge. Binding shows the overlay or the badge depending on whether the path is the empty
 * placeholder, and loads real paths with Glide. The adapter keeps the caller's list itself, so
 * both share one list.
 */
package com.ixvizo.questionfeedback.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈图片网格: 最多3张, 不足3张时末尾有一个空路径 "" 作为添加格。
 * 点击格子回调 onItemClick, 点击图片右上角的删除回调 onItemDeleteClick。
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, String imagePath, int pos);

        void onItemDeleteClick(View view, String imagePath, int pos);
    }

    private static final int MAX_COUNT = 3;
    private final Context mContext;
    private List<String> mDatas;
    private OnItemClickListener mListener;

    public ImageAdapter(Context context, ArrayList<String> datas) {
        mContext = context;
        setDatas(datas);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public List<String> getDatas() {
        return mDatas;
    }

    public void setDatas(List<String> datas) {
        mDatas = datas;
        // Appends the placeholder only when there is room and none is present, so calling setDatas
        // again adds no second one. For example, 2 paths become 3 items with the add cell last,
        // while 3 paths get none. The passed list changes in place and the RecyclerView is not
        // notified.
        if (mDatas.size() < MAX_COUNT && !mDatas.contains("")) {
            mDatas.add("");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 100dp in pixels: at density 2.0 each cell is 200 px square, and the delete badge is a
        // quarter of that, 50 px.
        int size = (int) (100 * mContext.getResources().getDisplayMetrics().density);
        FrameLayout cell = new FrameLayout(mContext);
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
        TextView add = new TextView(mContext);
        add.setText("+");
        add.setTextSize(32);
        add.setGravity(Gravity.CENTER);
        add.setBackgroundColor(Color.LTGRAY);
        // Added after the image, so it draws on top and hides the image on the add cell.
        cell.addView(add, new FrameLayout.LayoutParams(-1, -1));
        TextView delete = new TextView(mContext);
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(Color.RED);
        delete.setGravity(Gravity.CENTER);
        cell.addView(delete, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.END));
        return new ViewHolder(cell, image, add, delete);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String path = mDatas.get(position);
        boolean isAddSlot = "".equals(path);
        holder.add.setVisibility(isAddSlot ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(isAddSlot ? View.GONE : View.VISIBLE);
        // The add cell skips loading, so a recycled holder may keep an earlier image under the
        // opaque add overlay.
        if (!isAddSlot) {
            Glide.with(mContext).load(path).into(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // right after items move; it can be RecyclerView.NO_POSITION if the item was
                    // just removed.
                    mListener.onItemClick(v, path, holder.getAdapterPosition());
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemDeleteClick(v, path, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView add;
        final TextView delete;

        ViewHolder(View itemView, ImageView image, TextView add, TextView delete) {
            super(itemView);
            this.image = image;
            this.add = add;
            this.delete = delete;
        }
    }
}
