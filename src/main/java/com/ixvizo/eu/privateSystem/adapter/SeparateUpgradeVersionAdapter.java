/*
 * Fills each row of the version list inside a separate-upgrade card with one firmware entry. A row
 * shows a label built from the fw string and the firmware number, the local version and the cloud
 * version. Rows only display data and have no click handling.
 */
package com.ixvizo.eu.privateSystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.view.MarqueTextView;
import com.ixvizo.sdk.entity.VersionEntity;

import java.util.List;

public class SeparateUpgradeVersionAdapter extends RecyclerView.Adapter<SeparateUpgradeVersionAdapter.ViewHolder> {

    private List<VersionEntity> versionEntities;
    private Context context;

    public SeparateUpgradeVersionAdapter(Context context, List<VersionEntity> versionEntities) {
        this.context = context;
        this.versionEntities = versionEntities;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_separate_upgrade_version, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A null entry is skipped and its row keeps its previous text.
        VersionEntity versionEntity = versionEntities.get(position);
        if (versionEntity != null) {
            String fw = context.getString(R.string.fw);
            // The number is appended straight after the fw string with no separator, so firmware
            // number 2 adds just "2" to it.
            holder.mtvdevicename.setText(fw+ versionEntity.getFirmwareNum());
            holder.mtvlocalversion.setText(versionEntity.getLocalversion());
            // The cloud version goes into a MarqueTextView rather than a plain TextView.
            holder.mtvcloudversion.setText(versionEntity.getCloudversion());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return versionEntities != null ? versionEntities.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mtvdevicename;
        private TextView mtvlocalversion;
        private MarqueTextView mtvcloudversion;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mtvdevicename = itemView.findViewById(R.id.tv_devicename);
            mtvlocalversion = itemView.findViewById(R.id.tv_localversion);
            mtvcloudversion = itemView.findViewById(R.id.tv_cloudversion);
        }
    }
}
