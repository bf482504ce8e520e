/*
 * Lists firmware versions, one row each. The first line is a name built from the fw label, the
 * firmware number and the version_edition string. The second line shows the source type and the
 * local version. setData swaps in a new list reference.
 */
package com.ixvizo.eu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.entity.VersionEntity;

import java.util.List;

public class SetVersionAdapter extends RecyclerView.Adapter<SetVersionAdapter.ViewHolder> {

    private Context context;
    private List<VersionEntity> versionEntities;

    public SetVersionAdapter(Context context, List<VersionEntity> versionEntities){
        this.context = context;
        this.versionEntities = versionEntities;
    }

    /**
     * Only replaces the reference. The displayed rows change after the caller calls
     * notifyDataSetChanged, since RecyclerView is not told here.
     */
    public void setData(List<VersionEntity> versionEntities) {
        this.versionEntities = versionEntities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_set_version, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        VersionEntity versionEntity = versionEntities.get(position);
        // A null entry is skipped and leaves the recycled row's text as it was.
        if (versionEntity != null){
            String str = context.getString(R.string.fw);
            String nameStr = str + versionEntity.getFirmwareNum() + context.getString(R.string.version_edition);

            // For example, a source type of A and a local version of 1.0 produce "A - 1.0".
            String versionStr = versionEntity.getSourcetype() + " - " + versionEntity.getLocalversion();
            holder.mtvversionname.setText(nameStr);
            holder.mtvversion.setText(versionStr);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so setData(null) followed by a notify shows an empty
        // list.
        int count = 0;
        if (versionEntities != null){
            count = versionEntities.size();
        }
        return count;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView mtvversionname;
        private TextView mtvversion;

        public ViewHolder(View itemView) {
            super(itemView);

            mtvversionname = itemView.findViewById(R.id.tv_versionname);
            mtvversion = itemView.findViewById(R.id.tv_version);
        }
    }


}
