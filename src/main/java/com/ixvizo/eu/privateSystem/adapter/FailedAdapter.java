/*
 * Shows a list of BLE devices, one row each with a name and MAC address, and passes taps on the
 * row, its main button and its restart button to listeners the caller supplies. Names come from
 * getDeviceName for a BaseControlDevice and from getBroadName for a BridgeDevice. setIdentify
 * switches every row between delete mode and identify mode and redraws the whole list. Click
 * handlers are attached only while a row is bound, so the listeners should be set before the list
 * is first shown.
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
import com.ixvizo.sdk.device.BaseBLEDevice;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;

import java.util.List;

public class FailedAdapter extends RecyclerView.Adapter<FailedAdapter.ViewHolder> {

    /**
     * The caller's list is stored by reference, so edits to it show only after the caller notifies
     * this adapter.
     */
    private List<BaseBLEDevice> deviceList;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private OnDeleteClickListener onDelClickListener;
    private OnReStartClickListener onReStartClickListener;
    /**
     * Both flags start false, so rows begin in delete mode with the restart button hidden.
     */
    private boolean isIdentify;
    private boolean isshowright;

    public FailedAdapter(Context context,List<BaseBLEDevice> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_failed, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        BaseBLEDevice bleDevice = deviceList.get(position);

        // These stay empty for a device that is neither a BaseControlDevice nor a BridgeDevice, so
        // such a row shows blank name and MAC text.
        String name = "", mac = "";

        if(bleDevice instanceof BaseControlDevice){
            BaseControlDevice device = (BaseControlDevice) deviceList.get(position);
            name = device.getDeviceName();
            mac = device.getMac();
        }else if(bleDevice instanceof BridgeDevice){
            BridgeDevice device = (BridgeDevice) deviceList.get(position);
            name = device.getBroadName();
            mac = device.getMac();
        }


        if (bleDevice != null) {

            holder.deviceNameTxt.setText(name);
            holder.descTxt.setText(mac);

            // The restart button shows only when both flags are true, and delete mode always hides
            // it; for example, setIdentify(true, false) gives an identify label with no restart
            // button.
            if(isIdentify){
                holder.delBtn.setText(context.getString(R.string.identify));
                holder.btnrestart.setVisibility(isshowright?View.VISIBLE:View.GONE);
            }else{
                holder.delBtn.setText(context.getString(R.string.delete));
                holder.btnrestart.setVisibility(View.GONE);
            }


            // Each handler passes back the position this row was bound at; if a listener is still
            // null here, this bind attaches no handler for it.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onClick(v, position);
                    }
                });
            }

            if (onDelClickListener != null) {
                holder.delBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDelClickListener.onClick(v, position);
                    }
                });
            }

            if (onReStartClickListener != null) {
                holder.btnrestart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onReStartClickListener.onClick(v, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        return deviceList != null ? deviceList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        onDelClickListener = listener;
    }

    public void setOnReStartClickListener(OnReStartClickListener listener) {
        onReStartClickListener = listener;
    }

    /**
     * Every row is redrawn because each row's button label and restart visibility depend on these
     * two flags.
     */
    public void setIdentify(boolean isIdentify,boolean isshowright){
        this.isIdentify = isIdentify;
        this.isshowright = isshowright;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView deviceNameTxt;
        private TextView descTxt;
        private Button delBtn;
        private Button btnrestart;

        public ViewHolder(View itemView) {
            super(itemView);

            deviceNameTxt = (TextView) itemView.findViewById(R.id.item_failed_name_txt);
            descTxt = (TextView) itemView.findViewById(R.id.item_failed_desc_txt);
            delBtn = (Button) itemView.findViewById(R.id.item_failed_del_btn);
            btnrestart = (Button) itemView.findViewById(R.id.item_btn_restart);
        }
    }

    public interface OnItemClickListener {
        public void onClick(View view, int position);
    }

    public interface OnDeleteClickListener {
        public void onClick(View view, int position);
    }

    public interface OnReStartClickListener {
        public void onClick(View view, int position);
    }
}
