/*
 * Shows a list of selectable luminaires, one row per ChooseDevice, with the device name, its MAC
 * and a checkbox that mirrors the wrapper's choose flag. Rows for devices without daylight support
 * hide and disable the checkbox, show a prompt icon and text, and disable the whole row. The
 * adapter never changes selection itself: row clicks and identify-button clicks are passed by
 * position to the listener set through setAdapterListener, which must update the data and refresh
 * the adapter.
 */
package com.ixvizo.eu.privateSystem.adapter.scene;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.scene.daylight.ChooseLuminairesActivity;
import com.ixvizo.sdk.device.BaseControlDevice;

import java.util.List;

public class ChooseLuminariesAdapter extends RecyclerView.Adapter<ChooseLuminariesAdapter.ViewHolder> {
    private Context context;
    private List<ChooseLuminairesActivity.ChooseDevice> deviceList;

    /**
     * Stays null until setAdapterListener is called; while it is null, both click handlers
     * silently drop clicks.
     */
    private OnItemClickListener OnItemClickListener;

    public ChooseLuminariesAdapter(Context context,
                             List<ChooseLuminairesActivity.ChooseDevice> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
    }

    @Override
    public ChooseLuminariesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_choose_luminaries, parent,
                false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ChooseLuminariesAdapter.ViewHolder holder, final int position) {
        // The position captured here is the bind-time index, and both click handlers below report
        // it to the listener.
        final ChooseLuminairesActivity.ChooseDevice device = deviceList.get(position);
        BaseControlDevice cd = device.getDevice();

        holder.deviceNameTxt.setText(cd.getDeviceName());
        holder.skuMacTxt.setText(cd.getMac());

        holder.identifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Identify clicks are forwarded whether or not the device supports daylight,
                // because the button is never disabled here.
                if (OnItemClickListener != null) {
                    OnItemClickListener.OnidentifyClick(position);
                }
            }
        });

        //支持动态调节的标记，隐藏勾选框，灰化，显示提示图标
        if (!device.isSupportDaylight())
        {
            // Both branches set visibility and enabled state for every affected view because
            // RecyclerView reuses holders. Without the else branch, a row recycled from an
            // unsupported device would keep its hidden checkbox and disabled state.
            holder.mChecckBox.setVisibility(View.INVISIBLE);
            holder.mChecckBox.setEnabled(false);
            holder.mImg.setVisibility(View.VISIBLE);
            holder.mUpgradeTxt.setVisibility(View.VISIBLE);
            // A disabled itemView does not perform the click listener attached below, so
            // unsupported rows cannot reach onItemClick.
            holder.itemView.setEnabled(false);
        }
        else
        {
            holder.mChecckBox.setVisibility(View.VISIBLE);
            holder.mChecckBox.setEnabled(true);
            holder.mImg.setVisibility(View.GONE);
            holder.mUpgradeTxt.setVisibility(View.GONE);
            holder.itemView.setEnabled(true);
        }

        // Only displays the wrapper's flag; it is refreshed only when the listener changes
        // isChoose and notifies the adapter.
        holder.mChecckBox.setChecked(device.isChoose());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (OnItemClickListener != null) {
                    OnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor, so changes the caller makes to that same list
        // show after a notify call.
        return deviceList.size();
    }

    /**
     * item监听
     */
    public interface OnItemClickListener {
        /**
         * Receives the index into the adapter's device list for a row click on an enabled row.
         */
        public void onItemClick(int position);
        //闪烁点击
        public void OnidentifyClick(int position);
    }

    /**
     * 设置Item点击监听
     *
     * @param listener
     */
    public void setAdapterListener(OnItemClickListener listener) {
        this.OnItemClickListener = listener;
    }

    /**
     * Looks up the row's child views once per inflated layout, so later binds only set values on
     * the cached references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView deviceNameTxt;// 名称
        private TextView skuMacTxt;// sku-mac地址
        private TextView mUpgradeTxt;// 是否支持动态调节
        private Button identifyBtn;
        private CheckBox mChecckBox;
        private ImageView mImg;
        public ViewHolder(View view) {
            super(view);
            deviceNameTxt = (TextView) view.findViewById(R.id.item_device_name_txt);// 名称
            skuMacTxt = (TextView) view.findViewById(R.id.item_device_sku_mac_txt);// sku-mac地址
            mUpgradeTxt = (TextView) view.findViewById(R.id.item_device_upgrade_prompt_txt);
            identifyBtn = (Button) view.findViewById(R.id.item_device_identify_btn);
            mChecckBox = (CheckBox) view.findViewById(R.id.item_checkbox);
            mImg = (ImageView) view.findViewById(R.id.item_img);
        }
    }
}
