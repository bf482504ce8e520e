/*
 * Shows a single-choice list of area types as buttons, where the chosen entry is enabled in the
 * main color and the rest are disabled in gray. Selection state lives in each AreaTypeEntityData.
 * Tapping a row's layout saves that type's label code to shared preferences under "areatype",
 * clears every entry's state, marks the tapped one and redraws the whole list.
 */
package com.ixvizo.eu.privateSystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.entity.AreaTypeEntityData;

import java.util.List;

public class ChooseAreaTypeAdapter extends RecyclerView.Adapter<ChooseAreaTypeAdapter.ViewHolder> {
    private List<AreaTypeEntityData> areaTypeEntities;
    private Context context;
    public  ChooseAreaTypeAdapter(Context context,List<AreaTypeEntityData> areaTypeEntities){
        this.context=context;
        this.areaTypeEntities=areaTypeEntities;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_areatype,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return  0;
    }

    @Override
    public void onBindViewHolder(ChooseAreaTypeAdapter.ViewHolder holder, int position, List<Object> payloads) {
        // Delegates to the base class, which ignores payloads and calls the two-argument bind
        // below.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AreaTypeEntityData areaTypeEntityData=areaTypeEntities.get(position);
        // The button's enabled flag and text color both follow the entry's state, so the button is
        // disabled for unchosen entries; taps are handled by the surrounding layout instead.
        holder.mbtnareatype.setEnabled(areaTypeEntityData.getState());
        holder.mbtnareatype.setTextColor(areaTypeEntityData.getState()?context.getColor(R.color.main_color):context.getColor(R.color.gray_83));
        holder.mbtnareatype.setText(areaTypeEntityData.getAreaTypeEntity().getLabelName());

        holder.mrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.setParam(context,"areatype",areaTypeEntityData.getAreaTypeEntity().getLabelCode());
                // Clearing every state first leaves exactly one entry true after the tap;
                // notifyDataSetChanged then rebinds every row, so the old choice turns gray and
                // the new one takes the main color.
                for (AreaTypeEntityData a:areaTypeEntities) {
                    a.setState(false);
                }
                areaTypeEntities.get(position).setState(true);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return areaTypeEntities.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        Button mbtnareatype;
        RelativeLayout mrl;

        public ViewHolder(View itemView) {
            super(itemView);
            mbtnareatype=itemView.findViewById(R.id.btn_areatype);
            mrl=itemView.findViewById(R.id.rl);
        }
    }
}
