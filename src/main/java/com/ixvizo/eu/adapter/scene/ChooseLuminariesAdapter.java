/*
 * Binds ChooseDevice entries, each wrapping a BaseControlDevice, to rows that show the device
 * name, its MAC, an identify button and a checkbox. When an entry's isSupportDaylight is false,
 * the row hides and disables the checkbox, shows an image and an upgrade prompt, and disables the
 * row itself. Clicks on the row and on the identify button go to one listener, set through
 * setAdapterListener, along with the position captured at bind time. The adapter only reads the
 * entry's choose flag, so a checkbox changes only after the entry changes and the row is bound
 * again.
 */
package com.ixvizo.eu.adapter.scene;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.scene.daylight.ChooseLuminairesActivity;
import com.ixvizo.sdk.device.BaseControlDevice;

import java.util.List;

public class ChooseLuminariesAdapter extends RecyclerView.Adapter<ChooseLuminariesAdapter.ViewHolder>{

    /**
     * May be null; each click handler checks it first, so clicks before setAdapterListener is
     * called are dropped.
     */
    private OnItemClickListener OnItemClickListener;
    private Context context;
    /**
     * Held by reference, so binding and getItemCount read the caller's list directly.
     */
    private List<ChooseLuminairesActivity.ChooseDevice> deviceList;

    public ChooseLuminariesAdapter(Context context, List<ChooseLuminairesActivity.ChooseDevice> deviceList){
        this.context = context;
        this.deviceList = deviceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_luminaries, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ChooseLuminairesActivity.ChooseDevice cd = deviceList.get(position);
        final BaseControlDevice device = cd.getDevice();

        holder.deviceNameTxt.setText(device.getDeviceName());
        holder.skuMacTxt.setText(device.getMac());

        // The position is captured at bind time and passed unchanged to the listener.
        holder.identifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnItemClickListener != null) {
                    OnItemClickListener.OnidentifyClick(position);
                }
            }
        });

        // Both branches set every view they touch because holders are recycled; without the else
        // branch, a row first bound as unsupported would keep a hidden checkbox when reused for a
        // supported device.
        if(!cd.isSupportDaylight()){//不支持日光设备
            holder.mChecckBox.setVisibility(View.INVISIBLE);
            holder.mChecckBox.setEnabled(false);
            holder.mImg.setVisibility(View.VISIBLE);
            holder.mUpgradeTxt.setVisibility(View.VISIBLE);
            holder.itemView.setEnabled(false);
        }else{
            holder.mChecckBox.setVisibility(View.VISIBLE);
            holder.mChecckBox.setEnabled(true);
            holder.mImg.setVisibility(View.GONE);
            holder.mUpgradeTxt.setVisibility(View.GONE);
            holder.itemView.setEnabled(true);
        }
        // Set after the branch and for both cases, so an unsupported entry still shows its stored
        // choose flag, even though its checkbox is invisible.
        holder.mChecckBox.setChecked(cd.isChoose());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnItemClickListener != null) {
                    OnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setAdapterListener(OnItemClickListener listener){
        this.OnItemClickListener = listener;
    }

    /**
     * item的点击接口
     */
    public interface OnItemClickListener{
        /**
         * Receives the row's adapter position as it was when the row was bound.
         */
        void onItemClick(int postion);
        void OnidentifyClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView deviceNameTxt,skuMacTxt,mUpgradeTxt;
        private Button identifyBtn;
        private CheckBox mChecckBox;
        private ImageView mImg;

        /**
         * The views are looked up once per holder, so later binds reuse them without another
         * search.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            deviceNameTxt = (TextView)itemView.findViewById(R.id.item_device_name_txt);
            skuMacTxt = (TextView)itemView.findViewById(R.id.item_device_sku_mac_txt);
            mUpgradeTxt = (TextView)itemView.findViewById(R.id.item_device_upgrade_prompt_txt);
            identifyBtn = (Button)itemView.findViewById(R.id.item_device_identify_btn);
            mChecckBox = (CheckBox)itemView.findViewById(R.id.item_checkbox);
            mImg = (ImageView) itemView.findViewById(R.id.item_img);
        }
    }
}
