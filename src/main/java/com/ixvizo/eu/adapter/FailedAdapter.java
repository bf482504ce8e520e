/*
 * Lists BLE devices, each with a name, its MAC address and an action button. A BaseControlDevice
 * supplies its device name; a BridgeDevice supplies its broadcast name. setIdentify switches the
 * button between identify and delete labels, can show a restart button, and rebinds all rows.
 * Click callbacks are attached during binding only for listeners set beforehand.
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
import com.ixvizo.sdk.device.BaseBLEDevice;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;

import java.util.List;

/**
 * 失败Adapter
 */

public class FailedAdapter extends RecyclerView.Adapter<FailedAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private Context context;
    /**
     * Stored as passed in, so the caller's later changes appear after the adapter is notified.
     */
    private List<BaseBLEDevice> deviceList;
    private OnDeleteClickListener onDelClickListener;
    private OnReStartClickListener onReStartClickListener;
    private boolean isIdentify;
    /**
     * Only matters in identify mode, where it decides whether the restart button is shown.
     */
    private boolean isshowright;

    public FailedAdapter(Context context, List<BaseBLEDevice> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_failed, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Resolves the display name and MAC by device type, then sets the button label and restart
     * visibility for the current mode and attaches any listeners that are set.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        BaseBLEDevice bleDevice = deviceList.get(position);
        // Devices that are neither control nor bridge devices keep these empty strings.
        String name = "";
        String desc = "";
        if (bleDevice instanceof BaseControlDevice) {
            BaseControlDevice baseControlDevice = (BaseControlDevice) deviceList.get(position);
            name = baseControlDevice.getDeviceName();
            desc = baseControlDevice.getMac();
        } else if (bleDevice instanceof BridgeDevice) {
            BridgeDevice gateway = (BridgeDevice) deviceList.get(position);
            name = gateway.getBroadName();
            desc = gateway.getMac();
        }

        if (null != bleDevice) {
            viewHolder.deviceNameTxt.setText(name);
            viewHolder.descTxt.setText(desc);
            // Both modes use the same button and the same delete listener; only its label changes
            // between identify and delete.
            if (isIdentify) {//识别模式
                viewHolder.delBtn.setText(context.getString(R.string.identify));
                // The restart button appears only when identify mode is on and isshowright is
                // true.
                viewHolder.btnrestart.setVisibility(isshowright ? View.VISIBLE : View.GONE);
            } else {
                viewHolder.delBtn.setText(context.getString(R.string.delete));
                viewHolder.btnrestart.setVisibility(View.GONE);//不显示重启按钮
            }
            if (null != mOnItemClickListener) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Callbacks receive the position captured at bind time.
                        mOnItemClickListener.onClick(v, position);
                    }
                });
            }
            if (null != onDelClickListener) {
                viewHolder.delBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDelClickListener.onClick(v, position);
                    }
                });
            }
            if (null != onReStartClickListener){
                viewHolder.btnrestart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onReStartClickListener.onClick(v,position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list was given.
        return null != deviceList ? deviceList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDelClickListener) {
        this.onDelClickListener = onDelClickListener;
    }

    public void setOnReStartClickListener(OnReStartClickListener onReStartClickListener) {
        this.onReStartClickListener = onReStartClickListener;
    }

    /**
     * Sets both flags and rebinds every row so the labels and the restart button update together.
     */
    public void setIdentify(boolean identify,boolean isshowright) {
        isIdentify = identify;
        this.isshowright=isshowright;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    public interface OnDeleteClickListener {
        void onClick(View v, int position);
    }
    /**
     * Called only from the restart button, which can be visible only in identify mode.
     */
    public interface OnReStartClickListener{
        void onClick(View v,int position);
    }

    /**
     * Holds the two text views and two buttons of the failed-device row layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView deviceNameTxt;
        private TextView descTxt;
        private Button delBtn;
        private Button btnrestart;

        public ViewHolder(final View itemView) {
            super(itemView);

            deviceNameTxt = (TextView) itemView.findViewById(R.id.item_failed_name_txt);
            descTxt = (TextView) itemView.findViewById(R.id.item_failed_desc_txt);
            delBtn = (Button) itemView.findViewById(R.id.item_failed_del_btn);
            btnrestart = (Button) itemView.findViewById(R.id.item_btn_restart);
        }
    }
}
