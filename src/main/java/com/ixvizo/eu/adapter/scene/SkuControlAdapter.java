/*
 * Lists devices in a RecyclerView, one row per device in the given list, with the name and icon
 * set by DeviceAdapterUtil. Row clicks go to one optional SkuControlClickListener, which gets only
 * the row position and must look the device up in its own copy of the list. The list is held by
 * reference and no method here calls a notify method, so changes to it need an outside refresh.
 */
package com.ixvizo.eu.adapter.scene;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.util.DeviceAdapterUtil;
import com.ixvizo.sdk.device.BaseControlDevice;

import java.util.List;

public class SkuControlAdapter extends RecyclerView.Adapter<SkuControlAdapter.ViewHolder> {
    private Context context;
    private List<BaseControlDevice> mDevices;
    /**
     * Stays null until setSkuControlClickListener is called; clicks before then are ignored.
     */
    public SkuControlClickListener skuControlClickListener;

    public SkuControlAdapter(Context context, List<BaseControlDevice> devices) {
        this.context = context;
        this.mDevices = devices;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.merge_item_sku_control, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        BaseControlDevice bd = mDevices.get(position);
        // The label and icon are filled from this device by DeviceAdapterUtil.
        new DeviceAdapterUtil().skuControlAdapter(holder.skuName, holder.skuIcon, bd);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (skuControlClickListener != null) {
                    // getAdapterPosition is read when the click happens, not captured at bind
                    // time, so it stays correct after items move. It returns
                    // RecyclerView.NO_POSITION (-1) if the row is being removed, and that value is
                    // passed on as is.
                    skuControlClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView skuIcon;
        private TextView skuName;

        public ViewHolder(View itemView) {
            super(itemView);
            skuIcon = (ImageView) itemView.findViewById(R.id.item_sku_icon_img);
            skuName = (TextView) itemView.findViewById(R.id.item_sku_name_txt);
        }
    }

    public void setSkuControlClickListener(SkuControlClickListener skuControlClickListener) {
        this.skuControlClickListener = skuControlClickListener;
    }

    /**
     * Receives the position of the clicked row.
     */
    public interface SkuControlClickListener {
        void onItemClick(int position);
    }
}
