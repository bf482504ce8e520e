/*
 * Shows the areas offered for sharing, one row per CreateShareActivity.ShareList entry, with the
 * room's area name, a device count and a check box. The check box mirrors the entry's chose flag,
 * and the adapter never changes that flag itself. A tap only reaches the OnItemClickListener with
 * the row position, so the caller must update the entry and notify the adapter for the box to
 * change. A null list shows no rows and a null entry is not bound.
 */
package com.ixvizo.eu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.CreateShareActivity;

import java.util.List;

public class ChoseAreaAdapter extends RecyclerView.Adapter<ChoseAreaAdapter.ViewHolder> {

    private Context context;
    private List<CreateShareActivity.ShareList> shareLists;

    private OnItemClickListener mOnItemClickListener;

    public ChoseAreaAdapter(Context context, List<CreateShareActivity.ShareList> shareLists) {
        this.context = context;
        this.shareLists = shareLists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chose_area, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CreateShareActivity.ShareList shareList = shareLists.get(position);
        if (shareList != null) {
            holder.areaNameTxt.setText(shareList.getRoom().getAreaName());
            // The count comes from the entry's stored device count, not from the Room; a count of
            // 4 yields the devices_count string formatted with 4.
            holder.deviceCountTxt.setText(String.format(context.getString(R.string.devices_count), shareList.getDeviceCount()));
            // Both branches are needed because a recycled holder keeps the checked state of the
            // row it showed before.
            if (shareList.getChose()){
                holder.checkBox.setChecked(true);
            }else{
                holder.checkBox.setChecked(false);
            }
            // Click handling exists only if setOnItemClickListener ran before this row was bound.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onClick(v, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (shareLists != null) {
            count = shareLists.size();
        }
        return count;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView areaNameTxt;
        private TextView deviceCountTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.item_chose_area_cb);
            this.areaNameTxt = (TextView) itemView.findViewById(R.id.item_chose_area_name_txt);
            this.deviceCountTxt = (TextView) itemView.findViewById(R.id.item_chose_area_device_txt);
        }
    }

    /**
     * Receives the tapped row view and the position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

}
