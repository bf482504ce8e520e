/*
 * Shows one row per control device with its image, name and description, a nested list of that
 * device's firmware versions, and identify and upgrade buttons. On each bind, the version list is
 * built with DeviceUtils.getVersionList and sorted by firmware number through ListUtil. That
 * sorted list goes to a new SeparateUpgradeVersionAdapter on the row's inner RecyclerView. Button
 * clicks are reported to the OnItemClickListener with the row position, but only if a listener was
 * set before the row was bound.
 */
package com.ixvizo.eu.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.entity.VersionEntity;

import java.util.List;

public class SeparateUpgradeAdapter extends RecyclerView.Adapter<SeparateUpgradeAdapter.ViewHolder> {

    private Context context;
    private List<BaseControlDevice> deviceList;
    private OnItemClickListener onItemClickListener;

    public SeparateUpgradeAdapter(Context context, List<BaseControlDevice> deviceList){
        this.context = context;
        this.deviceList = deviceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_separate_upgrade, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A null device binds nothing, so the row's views stay as the recycled holder last left
        // them.
        final BaseControlDevice device = deviceList.get(position);
        if (device != null){
            List<VersionEntity> versionEntities = ListUtil.sortListByFirmwareNum(DeviceUtils.getVersionList(device, context));
            SeparateUpgradeVersionAdapter separateUpgradeVersionAdapter
                    = new SeparateUpgradeVersionAdapter(context, versionEntities);

            // A fresh layout manager and version adapter are created on every bind. They replace
            // the ones left by the holder's previous device, because RecyclerView reuses holders
            // for other positions.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            holder.recyclerview.setLayoutManager(layoutManager);
            holder.recyclerview.setAdapter(separateUpgradeVersionAdapter);

            // When the device cannot be identified, the button is disabled and drawn in
            // un_high_text_color. Otherwise it is enabled and drawn in middle_text_color.
            boolean canIdentify = DeviceUtils.canIdentify(device);
            holder.identifyBtn.setTextColor(context.getResources().getColor(canIdentify ? R.color.middle_text_color : R.color.un_high_text_color));
            holder.identifyBtn.setEnabled(canIdentify);

            // Fills the image and both text views from the device. The description view comes
            // before the name view here, and the last argument is null.
            new DeviceAdapterUtil().deviceAdapter(context, device, holder.img, holder.skuMacTxt, holder.deviceNameTxt,null);


            // Click handlers are attached only if a listener exists at bind time, so rows bound
            // earlier get them only once rebound. Each handler reports the position captured at
            // bind time.
            if (onItemClickListener != null){
                holder.identifyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.setOnIdentifyItemClickListener(v, position);
                    }
                });
                holder.upgradeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.setOnUpgradeClickListener(v, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        int count = 0;
        if (deviceList != null){
            count = deviceList.size();
        }
        return count;
    }

    public void setAdapterListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView img;
        private TextView deviceNameTxt;
        private TextView skuMacTxt;
        private RecyclerView recyclerview;
        private Button upgradeBtn;
        private Button identifyBtn;
        private ImageView itemiverror;
        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_separate_upgrade_img);
            deviceNameTxt = itemView.findViewById(R.id.item_separate_upgrade_device_name_txt);
            skuMacTxt = itemView.findViewById(R.id.item_separate_upgrade_device_desc_txt);
            recyclerview = itemView.findViewById(R.id.recyclerview);
            upgradeBtn = itemView.findViewById(R.id.item_separate_upgrade_btn);
            identifyBtn = itemView.findViewById(R.id.item_separate_upgrade_identify_btn);
            itemiverror = itemView.findViewById(R.id.item_iv_error);
        }
    }


    /**
     * Despite the set prefix, both methods are callbacks run on click, each receiving the clicked
     * view and the row position.
     */
    public interface OnItemClickListener {

        void setOnIdentifyItemClickListener(View view, int position);

        void setOnUpgradeClickListener(View view, int position);

    }

}
