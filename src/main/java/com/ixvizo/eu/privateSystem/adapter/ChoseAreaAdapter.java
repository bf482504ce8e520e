/*
 * Lists CreateShareActivity.ShareList entries as rows with a checkbox, an area name taken from the
 * entry's Room, and a device count. The checkbox only mirrors each entry's chose flag at bind
 * time. A row tap is reported by position to the OnItemClickListener, and the adapter itself never
 * changes the flag. A new check state therefore appears only after the entry is changed and its
 * row is bound again.
 */
package com.ixvizo.eu.privateSystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.CreateShareActivity;

import java.util.List;

public class ChoseAreaAdapter extends RecyclerView.Adapter<ChoseAreaAdapter.ViewHolder> {

    /**
     * Held as given; getItemCount treats a null list as empty, and null entries are skipped when
     * binding.
     */
    private List<CreateShareActivity.ShareList> shareLists;
    private Context context;
    private ChoseAreaAdapter.OnItemClickListener mOnItemClickListener;

    public ChoseAreaAdapter(Context context,List<CreateShareActivity.ShareList> shareLists){
        this.context=context;
        this.shareLists=shareLists;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_chose_area,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CreateShareActivity.ShareList shareList=shareLists.get(position);
        if (shareList!=null){
            holder.areaNameTxt.setText(shareList.getRoom().getAreaName());
            holder.deviceCountTxt.setText(String.format(context.getString(R.string.devices_count),shareList.getDeviceCount()));

            // Both branches set the checkbox because recycled rows keep the check state of the
            // entry they showed before.
            if (shareList.getChose()){
                holder.checkBox.setChecked(true);
            }else {
                holder.checkBox.setChecked(false);
            }

            // The handler is attached only if a listener was set before this row was bound, and it
            // passes the position captured at that time.
            if (mOnItemClickListener!=null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onClick(v,position);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return shareLists!=null?shareLists.size():0;
    }

    public void setOnItemClickListener(ChoseAreaAdapter.OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private CheckBox checkBox;
        private TextView areaNameTxt,deviceCountTxt;
        public ViewHolder(View itemView) {
            super(itemView);
            checkBox=itemView.findViewById(R.id.item_chose_area_cb);
            areaNameTxt=itemView.findViewById(R.id.item_chose_area_name_txt);
            deviceCountTxt=itemView.findViewById(R.id.item_chose_area_device_txt);
        }
    }

    public interface OnItemClickListener{
        void onClick(View v,int position);
    }
}
