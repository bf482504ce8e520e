/*
 * Lists rooms in a RecyclerView, one row per Room, showing its area name, a device count and
 * on/off buttons. Each bind counts the room's devices through REFRESH_DATA and enables both
 * buttons only when that count is above zero. Row, on and off clicks are passed with the row
 * position to a single OnItemClickListener. That listener must be set through setAdapterListener
 * before rows are bound, because click handlers are attached only during binding.
 */
package com.ixvizo.eu.privateSystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.model.Room;

import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {

    /**
     * Held as given; getItemCount treats a null list as empty.
     */
    private List<Room> roomList;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public AreaAdapter(Context context,List<Room> roomList){
        this.context=context;
        this.roomList=roomList;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_area,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Room room=roomList.get(position);
        if (room!=null){
            holder.areaNameTxt.setText(room.getAreaName());
            // The count is the size of the list that REFRESH_DATA returns for these arguments; for
            // example, a size of 3 shows the devices_count text formatted with 3 and enables both
            // buttons, while a size of 0 disables them.
            int deviceCount=room.REFRESH_DATA(true, (short) 0, (short) 0).size();
            holder.devicesTxt.setText(String.format(context.getString(R.string.devices_count),deviceCount));
            if (deviceCount > 0) {
                holder.onBtn.setEnabled(true);
                holder.offBtn.setEnabled(true);
            } else {
                holder.onBtn.setEnabled(false);
                holder.offBtn.setEnabled(false);
            }
            // With no listener set at bind time, the row and its buttons get no click handlers
            // until the row is bound again.
            if (onItemClickListener!=null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is the one captured when this row was bound.
                        onItemClickListener.setOnItemClickListener(view,position);
                    }
                });
                holder.onBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.setOnOnClickListener(v,position);
                    }
                });
                holder.offBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.setOnOffClickListener(v,position);
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        return roomList!=null?roomList.size():0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView areaNameTxt,devicesTxt;
        private Button onBtn,offBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            areaNameTxt=itemView.findViewById(R.id.item_area_name_txt);
            devicesTxt=itemView.findViewById(R.id.item_area_devices_txt);
            onBtn=itemView.findViewById(R.id.item_area_on_btn);
            offBtn=itemView.findViewById(R.id.item_area_off_btn);
        }
    }

    public void setAdapterListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    /**
     * Callback for the three click targets of a row: the row itself, the off button and the on
     * button, each given the clicked view and the row position.
     */
    public interface OnItemClickListener{
        void setOnItemClickListener(View view,int position);
        void setOnOffClickListener(View view,int position);
        void setOnOnClickListener(View view,int position);
    }
}
