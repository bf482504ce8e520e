/*
 * Lists area types as buttons and lets the user pick one of them. Each AreaTypeEntityData's state
 * decides whether its button is enabled and which color its text takes. Tapping a row stores that
 * type's label code in shared preferences under "areatype", clears the state of every entry, marks
 * the tapped one and redraws the whole list. After each tap, one entry is marked.
 */
package com.ixvizo.eu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ixvizo.eu.R;
import com.ixvizo.eu.entity.AreaTypeEntityData;
import com.ixvizo.eu.util.SharedPreferencesUtils;

import java.util.List;

public class ChooseAreaTypeAdapter extends RecyclerView.Adapter<ChooseAreaTypeAdapter.ViewHolder> {
    private Context context;
    private List<AreaTypeEntityData> areaTypeEntities;

    public ChooseAreaTypeAdapter(Context context, List<AreaTypeEntityData> areaTypeEntities) {
        this.context = context;
        this.areaTypeEntities = areaTypeEntities;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_areatype, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final AreaTypeEntityData areaTypeEntityData = areaTypeEntities.get(position);
        // Enabled entries use main_color text and the rest use gray_83; Context.getColor(int)
        // needs API level 23 or later.
        holder.mbtnareatype.setEnabled(areaTypeEntityData.getState());
        holder.mbtnareatype.setTextColor(areaTypeEntityData.getState()?context.getColor(R.color.main_color):context.getColor(R.color.gray_83));
        holder.mbtnareatype.setText(areaTypeEntityData.getAreaTypeEntity().getLabelName());
        // The tap listener sits on the RelativeLayout, not on the Button.
        holder.mrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.setParam(context, "areatype", areaTypeEntityData.getAreaTypeEntity().getLabelCode());
                for (AreaTypeEntityData areaTypeEntity:areaTypeEntities){
                    areaTypeEntity.setState(false);
                }
                areaTypeEntities.get(position).setState(true);
                // A full refresh is needed because every row's state may have changed, not only
                // the tapped one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        // Expects a non-null list, unlike the null checks in the other adapters.
        return areaTypeEntities.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        Button mbtnareatype;
        RelativeLayout mrl;

        public ViewHolder(View itemView) {
            super(itemView);
            mbtnareatype = itemView.findViewById(R.id.btn_areatype);
            mrl = itemView.findViewById(R.id.rl);
        }
    }
}
