/*
 * Lists a device's firmware versions, one row each. Each row shows a title made from the fw and
 * version_edition strings around the firmware number, and a line made of the source type and the
 * local version.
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
import com.ixvizo.sdk.entity.VersionEntity;

import java.util.List;

/**
 * 设备版本列表
 */
public class SetVersionAdapter extends RecyclerView.Adapter<SetVersionAdapter.ViewHolder> {

    private List<VersionEntity> versionEntities;
    private Context context;

    public SetVersionAdapter(Context context, List<VersionEntity> versionEntities) {
        this.context = context;
        this.versionEntities = versionEntities;
    }

    public void setData(List<VersionEntity> versionEntities){
        // Only swaps the reference; the rows change after the caller notifies the adapter.
        this.versionEntities = versionEntities;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_set_version, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        VersionEntity versionEntity = versionEntities.get(position);
        if (versionEntity != null) {
            // Firmware number 1 gives the fw string, then "1", then the version_edition string,
            // with no spaces added.
            String versionName = context.getString(R.string.fw) + versionEntity.getFirmwareNum() + context.getString(R.string.version_edition);
            // Source type and local version are joined by " - ", so values A and 1.0 read "A -
            // 1.0".
            String version = versionEntity.getSourcetype()+" - "+versionEntity.getLocalversion();
            holder.mtvversionname.setText(versionName);
            holder.mtvversion.setText(version);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, including one passed to setData, gives zero rows.
        return versionEntities != null ? versionEntities.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mtvversionname;
        private TextView mtvversion;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mtvversionname = itemView.findViewById(R.id.tv_versionname);
            mtvversion = itemView.findViewById(R.id.tv_version);
        }
    }
}
