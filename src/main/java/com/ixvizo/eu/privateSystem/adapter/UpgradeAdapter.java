/*
 * Lists devices for upgrade. Each row shows the device image, name and SKU text filled by
 * DeviceAdapterUtil, a version string from DeviceUtils, a button to upgrade parts separately and
 * one to upgrade everything. The upgrade-all button is enabled only when
 * DeviceUtils.supportAllUpgrade accepts the device. Both buttons report to one listener with the
 * row position.
 */
package com.ixvizo.eu.privateSystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.util.DeviceAdapterUtil;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.eu.privateSystem.view.MarqueTextView;
import com.ixvizo.sdk.device.BaseControlDevice;

import java.util.List;

public class UpgradeAdapter extends RecyclerView.Adapter<UpgradeAdapter.ViewHolder> {

    private List<BaseControlDevice> deviceList;
    private Context context;

    public UpgradeAdapter(Context context, List<BaseControlDevice> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_upgrade, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A null device is skipped, so its row keeps the views it already shows.
        BaseControlDevice device = deviceList.get(position);
        if (device != null) {
            DeviceAdapterUtil adapterUtil = new DeviceAdapterUtil();
            // Uses the five-argument form, unlike the six-argument call in the separate-upgrade
            // card.
            adapterUtil.deviceAdapter(context, device, holder.img, holder.tvDeviceName, holder.tvsku);
            holder.textLatestVersion.setText(DeviceUtils.getVersionStr(device));

            // A disabled button does not deliver clicks, so the upgrade-all handler set below
            // fires only for devices that support it.
            holder.allBtn.setEnabled(DeviceUtils.supportAllUpgrade(device));

            // Handlers are attached only if a listener was set before this row was bound; each
            // passes the bound position.
            if (listener != null) {
                holder.separateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.setOnSeparateClickListener(v, position);
                    }
                });

                holder.allBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.setOnAllItemClickListener(v, position);
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return deviceList != null ? deviceList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView tvDeviceName;
        /**
         * The separate-upgrade control is a MarqueTextView used as a clickable view, not a Button.
         */
        private MarqueTextView separateBtn;
        private Button allBtn;
        private TextView textLatestVersion;
        private TextView tvsku;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_upgrade_img);
            tvDeviceName = itemView.findViewById(R.id.item_upgrade_mac_txt);
            separateBtn = itemView.findViewById(R.id.item_upgrade_separate_btn);
            allBtn = itemView.findViewById(R.id.item_upgrade_all_btn);
            textLatestVersion = itemView.findViewById(R.id.item_upgrade_latest_version_txt);
            tvsku = itemView.findViewById(R.id.text_sku);
        }
    }

    /**
     * One listener serves both controls on every row; replacing it reaches only rows bound
     * afterwards.
     */
    private OnItemClickListener listener;

    public void setAdapterListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void setOnSeparateClickListener(View view, int index);

        void setOnAllItemClickListener(View view, int index);
    }
}
