/*
 * Lists the firmware versions of one device inside a row of SeparateUpgradeAdapter, which builds
 * it with an already sorted list. Each row shows the fw label followed by the firmware number,
 * then the local version, then the cloud version in a MarqueTextView.
 */
package com.ixvizo.eu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.view.MarqueTextView;
import com.ixvizo.sdk.entity.VersionEntity;

import java.util.List;

public class SeparateUpgradeVersionAdapter extends RecyclerView.Adapter<SeparateUpgradeVersionAdapter.ViewHolder> {

    private Context context;
    private List<VersionEntity> versionEntities;

    public SeparateUpgradeVersionAdapter(Context context, List<VersionEntity> versionEntities){
        this.context = context;
        this.versionEntities = versionEntities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_separate_upgrade_version, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // No sorting happens here, so list order is display order. A null entry leaves the row's
        // views unchanged.
        VersionEntity versionEntity = versionEntities.get(position);
        if (versionEntity != null){
            String str =context.getString(R.string.fw);
            // The fw string and the firmware number are joined directly, with no separator added
            // in this code.
            holder.mtvdevicename.setText(str + versionEntity.getFirmwareNum());
            holder.mtvlocalversion.setText(versionEntity.getLocalversion());
            holder.mtvcloudversion.setText(versionEntity.getCloudversion());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        int count = 0;
        if (versionEntities != null){
            count = versionEntities.size();
        }
        return count;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView mtvdevicename;
        private TextView mtvlocalversion;
        private MarqueTextView mtvcloudversion;

        public ViewHolder(View itemView) {
            super(itemView);


            mtvdevicename = itemView.findViewById(R.id.tv_devicename);
            mtvlocalversion = itemView.findViewById(R.id.tv_localversion);
            mtvcloudversion = itemView.findViewById(R.id.tv_cloudversion);
        }
    }


}
