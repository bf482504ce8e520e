/*
 * Shows each Room of a caller-supplied list as a RecyclerView row with the area name, a formatted
 * device count and on/off buttons. onCreateViewHolder inflates item_area, and the ViewHolder looks
 * up its four views once; onBindViewHolder then fills them for a position. Taps on the row and on
 * either button are forwarded to one OnItemClickListener together with the position, but only when
 * that listener was set before the row was bound. The adapter keeps the reference to the list it
 * was given instead of copying it.
 */
package com.ixvizo.eu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.model.Room;

import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {

    private Context context;
    /**
     * A null list shows zero rows, and a null entry is skipped during binding.
     */
    private List<Room> roomList;

    private OnItemClickListener onItemClickListener;


    public AreaAdapter(Context context, List<Room> roomList) {
        this.context = context;
        this.roomList = roomList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_area, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Room room = roomList.get(position);
        // A null Room leaves the recycled row showing whatever it was last bound with.
        if (room != null) {
            //显示区域名称
            holder.areaNameTxt.setText(room.getAreaName());
            //显示设备的数量
            int devicesCount = room.REFRESH_DATA(true, (short) 0, (short) 0).size();
            // The count is the size of the list REFRESH_DATA returns for these arguments; for 3
            // devices the devices_count format string receives 3.
            holder.devicesTxt.setText(String.format(context.getString(R.string.devices_count), devicesCount));
            // Both buttons are disabled for an area with no devices, so taps on them are not
            // forwarded.
            if (devicesCount > 0) {
                holder.onBtn.setEnabled(true);
                holder.offBtn.setEnabled(true);
            } else {
                holder.onBtn.setEnabled(false);
                holder.offBtn.setEnabled(false);
            }
            // Without a listener no click handlers are attached, and rows bound before
            // setAdapterListener have none until they are bound again.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured at bind time, not one looked up at click
                        // time.
                        onItemClickListener.setOnItemClickListener(v, position);
                    }
                });
                holder.onBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.setOnOnClickListener(v, position);
                    }
                });
                holder.offBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.setOnOffClickListener(v, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (roomList != null) {
            count = roomList.size();
        }
        return count;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView areaNameTxt;
        private TextView devicesTxt;
        private Button onBtn;
        private Button offBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            this.areaNameTxt = (TextView) itemView.findViewById(R.id.item_area_name_txt);
            this.devicesTxt = (TextView) itemView.findViewById(R.id.item_area_devices_txt);
            this.onBtn = (Button) itemView.findViewById(R.id.item_area_on_btn);
            this.offBtn = (Button) itemView.findViewById(R.id.item_area_off_btn);
        }
    }

    public void setAdapterListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for a row tap, an on-button tap and an off-button tap, each given the clicked view
     * and the row's position.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(View v, int position);

        void setOnOnClickListener(View v, int position);

        void setOnOffClickListener(View v, int position);
    }
}
