/*
 * Shows one row per device, with a name and icon filled in by DeviceAdapterUtil, and reports taps
 * as positions to a SkuControlClickListener. The listener is read when a tap happens, so it can be
 * set before or after rows are bound.
 */
package com.ixvizo.eu.privateSystem.adapter.scene;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.util.DeviceAdapterUtil;
import com.ixvizo.sdk.device.BaseControlDevice;

import java.util.List;

public class SkuControlAdapter extends RecyclerView.Adapter<SkuControlAdapter.ViewHolder> {

    private Context context;
    private List<BaseControlDevice> mDevices;
    /**
     * Public as well as settable through setSkuControlClickListener; while it is null, taps are
     * ignored.
     */
    public SkuControlClickListener skuControlClickListener;


    public SkuControlAdapter(Context mContext, List<BaseControlDevice> list) {
        this.context = mContext;
        this.mDevices = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.merge_item_sku_control, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        BaseControlDevice device = mDevices.get(position);

        new DeviceAdapterUtil().skuControlAdapter(holder.skuName, holder.skuIcon, device);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the index stays right after items
                // move. It can be RecyclerView.NO_POSITION (-1) while the row is being removed or
                // during a layout pass.
                if (null != skuControlClickListener)
                    skuControlClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    /**
     * Both views are found once per inflated row and reused on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView skuIcon;
        private TextView skuName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            skuIcon = itemView.findViewById(R.id.item_sku_icon_img);
            skuName = itemView.findViewById(R.id.item_sku_name_txt);
        }
    }


    public void setSkuControlClickListener(SkuControlClickListener listener) {
        this.skuControlClickListener = listener;
    }

    public interface SkuControlClickListener {
        void onItemClick(int position);
    }

}
