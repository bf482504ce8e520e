/*
 * Lists control devices with an image, a name, a SKU and a latest-version line. Each row offers a
 * separate-upgrade control and an upgrade-all button. DeviceAdapterUtil fills the image, name and
 * SKU views. DeviceUtils supplies the version text and decides whether upgrade-all is enabled.
 * Clicks are forwarded to an OnItemClickListener with the row position, provided the listener was
 * set through setAdapterListener before the row was bound.
 */
package com.ixvizo.eu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.util.DeviceAdapterUtil;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.view.MarqueTextView;
import com.ixvizo.sdk.device.BaseControlDevice;

import java.util.List;

public class UpgradeAdapter extends RecyclerView.Adapter<UpgradeAdapter.ViewHolder> {

    private Context context;
    private List<BaseControlDevice> deviceList;
    private OnItemClickListener listener;

    public UpgradeAdapter(Context context, List<BaseControlDevice> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_upgrade, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The position parameter is not final in this signature, so it is copied into a final
        // local that the anonymous click handlers can capture.
        final int position_Item = position;
        final BaseControlDevice baseControlDevice = deviceList.get(position);
        if (baseControlDevice != null) {
            // Passes the name view before the SKU view, with no further argument.
            new DeviceAdapterUtil().deviceAdapter(context, baseControlDevice, holder.img, holder.tvDeviceName, holder.tvsku);

            holder.textLatestVersion.setText(DeviceUtils.getVersionStr(baseControlDevice));
            // Only allBtn is enabled or disabled here. separateBtn stays clickable for every
            // non-null device.
            holder.allBtn.setEnabled(DeviceUtils.supportAllUpgrade(baseControlDevice));


            // With no listener at bind time, no handlers are attached, and a later
            // setAdapterListener reaches these rows only after they are rebound.
            if (listener != null) {
                holder.separateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.setOnSeparateClickListener(v, position_Item);
                    }
                });
                holder.allBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.setOnAllItemClickListener(v, position_Item);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        int count = 0;
        if (deviceList != null) {
            count = deviceList.size();
        }
        return count;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView tvDeviceName;
        /**
         * A MarqueTextView that acts as the separate-upgrade control by receiving a click listener
         * like the button.
         */
        private MarqueTextView separateBtn;
        private Button allBtn;
        private TextView textLatestVersion;
        private TextView tvsku;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_upgrade_img);
            tvDeviceName = itemView.findViewById(R.id.item_upgrade_mac_txt);
            separateBtn = itemView.findViewById(R.id.item_upgrade_separate_btn);
            allBtn = itemView.findViewById(R.id.item_upgrade_all_btn);
            textLatestVersion = itemView.findViewById(R.id.item_upgrade_latest_version_txt);
            tvsku = itemView.findViewById(R.id.text_sku);
        }
    }

    public interface OnItemClickListener {

        void setOnSeparateClickListener(View view, int position);

        void setOnAllItemClickListener(View view, int position);

    }

    public void setAdapterListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
