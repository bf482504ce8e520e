/*
 * Shows each device as a card with its image, name and description text, a nested list of its
 * firmware versions, an identify button and an upgrade button. On each bind, DeviceUtils supplies
 * the device's version list, ListUtil sorts it by firmware number, and a new
 * SeparateUpgradeVersionAdapter shows it in the card's inner RecyclerView. The identify button is
 * enabled and colored according to DeviceUtils.canIdentify. Clicks on either button go to one
 * listener with the row position.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.privateSystem.util.DeviceAdapterUtil;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.entity.VersionEntity;

import java.util.List;

public class SeparateUpgradeAdapter extends RecyclerView.Adapter<SeparateUpgradeAdapter.ViewHolder> {

    private List<BaseControlDevice> deviceList;
    private Context context;

    public SeparateUpgradeAdapter(Context context, List<BaseControlDevice> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_separate_upgrade, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A null device is skipped, so its card keeps the views it already shows.
        BaseControlDevice device = deviceList.get(position);
        if (device != null) {
            List<VersionEntity> list = DeviceUtils.getVersionList(device, context);
            // Sorting here decides the row order in the nested list.
            list = ListUtil.sortListByFirmwareNum(list);

            // A new inner adapter and layout manager are set on every bind, so a recycled card
            // never keeps the versions of the device it showed before.
            SeparateUpgradeVersionAdapter adapter = new SeparateUpgradeVersionAdapter(context, list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            holder.recyclerview.setLayoutManager(layoutManager);
            holder.recyclerview.setAdapter(adapter);

            boolean flash = DeviceUtils.canIdentify(device);

            // Identifiable devices get middle_text_color and an enabled button; others get
            // un_high_text_color and a disabled button, which does not deliver clicks.
            holder.identifyBtn.setTextColor(context.getResources().getColor(flash ? R.color.middle_text_color : R.color.un_high_text_color));
            holder.identifyBtn.setEnabled(flash);
            //适配不同设备显示不同img、mac
            DeviceAdapterUtil deviceAdapterUtil = new DeviceAdapterUtil();
            deviceAdapterUtil.deviceAdapter(context, device, holder.img, holder.skuMacTxt, holder.deviceNameTxt, null);

            // Handlers are attached only if a listener was set before this card was bound; each
            // passes the bound position.
            if (onItemClickListener != null) {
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
        // A null list gives zero cards.
        return deviceList != null ? deviceList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView deviceNameTxt;
        private TextView skuMacTxt;
        private RecyclerView recyclerview;
        private Button upgradeBtn;
        private Button identifyBtn;
        private ImageView itemiverror;

        public ViewHolder(@NonNull View itemView) {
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
     * One listener serves both buttons on every card.
     */
    private SeparateUpgradeAdapter.OnItemClickListener onItemClickListener;

    public void setAdapterListener(SeparateUpgradeAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Both callbacks receive the clicked view and the card's adapter position.
     */
    public interface OnItemClickListener {
        void setOnIdentifyItemClickListener(View view, int index);

        void setOnUpgradeClickListener(View view, int index);
    }
}
