/*
 * Shows a RecyclerView list of scene panel devices, one row per entry in the list passed in by
 * PanelScenesActivity. Binding picks an online or offline panel image by key count, blinks the
 * image when the device reports a notify, and uses a stroked background for devices on the latest
 * version. Clicking the row opens PanelActivity for up-to-date devices and offers an upgrade
 * dialog for the rest. The identify button opens a dialog showing the panel image. The list is
 * held by reference, so whoever replaces or edits it must also refresh the adapter.
 */
package com.ixvizo.eu.adapter.scene;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.PanelActivity;
import com.ixvizo.eu.aty.UpgradeListActivity;
import com.ixvizo.eu.aty.scene.panel.PanelScenesActivity;
import com.ixvizo.eu.util.AnimUtil;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.eu.view.dialog.InstructionDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelEuScene2Keys;
import com.ixvizo.sdk.device.PanelEuScene4Keys;
import com.ixvizo.sdk.device.PanelEuScene6Keys;
import com.ixvizo.sdk.manger.PublicManager;

import java.util.List;

public class PanelScenesAdapter extends RecyclerView.Adapter<PanelScenesAdapter.ViewHolder>{
    private Context mContext;
    private PanelScenesActivity mActivity;
    private List<BaseControlDevice> mData;

    /**
     * The same activity is kept twice: as a Context for inflating views and loading drawables, and
     * as PanelScenesActivity for navigating with forward.
     */
    public PanelScenesAdapter(PanelScenesActivity context, List<BaseControlDevice> data) {
        mContext=context;
        this.mActivity=context;
        mData=data;
    }

    @Override
    public PanelScenesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_panel_scenes,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PanelScenesAdapter.ViewHolder holder, int position) {
        final ViewHolder viewHolder=holder;
        // The device is final so that both click listeners below can capture it for this row.
        final BaseControlDevice device=mData.get(position);

        // The checks run in order and the first match wins. A device matching none of the four
        // types gets no setImageDrawable call, so a recycled row keeps the image it showed before.
        if (device instanceof PanelEuScene2Keys) {
            //两键场景
            viewHolder.ivPanel.setImageDrawable(ContextCompat.getDrawable(mContext, device.isOnline() ? R.drawable.panel_scene_two_online : R.drawable.panel_scene_two_outline));
        } else if (device instanceof PanelEuScene4Keys) {
            //四键场景
            viewHolder.ivPanel.setImageDrawable(ContextCompat.getDrawable(mContext, device.isOnline() ? R.drawable.panel_scene_four_online : R.drawable.panel_scene_four_outline));
        } else if (device instanceof PanelEuScene6Keys) {
            //六键场景
            viewHolder.ivPanel.setImageDrawable(ContextCompat.getDrawable(mContext, device.isOnline() ? R.drawable.panel_scene_six_online : R.drawable.panel_scene_six_outline));
        } else if (device instanceof PanelEuScene) {
            //八键场景
            viewHolder.ivPanel.setImageDrawable(ContextCompat.getDrawable(mContext, device.isOnline() ? R.drawable.panel_scene_eight_online : R.drawable.panel_scene_eight_outline));
        }

        //判断是否开启动画
        if (device.isGetNotify()){
            // The twinkle animation is started only for devices reporting a notify; otherwise any
            // animation left on a recycled row is cleared.
            AnimUtil.setImgTwinkle(viewHolder.ivPanel);
        } else {
            viewHolder.ivPanel.clearAnimation();
        }

        // The version check decides the row background here and is repeated on click, so the
        // stroked background marks the rows that open directly.
        if (new PublicManager().IS_DEVICE_VERSION_LATEST(device)) {
            viewHolder.itemView.setBackgroundResource(R.drawable.layout_grey_stroke_bg);
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.layout_grey_bg);
        }

        viewHolder.tvPanelName.setText(device.getDeviceName());
        viewHolder.tvModelAndMac.setText(device.getMac());

        viewHolder.rlPanelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The version is checked again when the row is clicked rather than reusing the
                // bind-time result, so the click follows the device's state at that moment.
                if (new PublicManager().IS_DEVICE_VERSION_LATEST(device)) {
                    // CHOOSE is called on the device before navigating. The bundle values are read
                    // by PanelActivity under these exact keys.
                    device.CHOOSE();
                    Bundle bundle = new Bundle();
                    bundle.putInt("rightimagestate", 2);
                    bundle.putBoolean("canlongclick", true);
                    bundle.putBoolean("showedit", true);
                    mActivity.forward(PanelActivity.class, bundle);
                } else {
                    // For a device that is not on the latest version the panel does not open; the
                    // dialog's left (set) button goes to UpgradeListActivity instead.
                    CommonDialog commonDialog = new CommonDialog(mActivity, R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel);

                    commonDialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                            mActivity.forward(UpgradeListActivity.class);
                        }
                    }).createDialog().show();
                }
            }
        });

        viewHolder.rlIdentify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DeviceUtils.getPanelImage picks the image for this device, and the dialog's only
                // action just dismisses it.
                new InstructionDialog(mContext, DeviceUtils.getPanelImage(device), R.string.panel_notify_desc, R.string.ok).setOnLeftClickListener(new InstructionDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).createDialog().show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Only the reference is swapped; nothing is notified here, so the caller must refresh the
     * adapter for rows to change.
     */
    public void setData(List<BaseControlDevice> data){
        mData=data;
    }

    /**
     * The fields stay package-private so the binder class can assign them; ButterKnife.bind fills
     * all five in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_panel)
        ImageView ivPanel;
        @Bind(R.id.rl_panel_item)
        RelativeLayout rlPanelItem;
        @Bind(R.id.rl_identify)
        Button rlIdentify;
        @Bind(R.id.tv_panel_name)
        TextView tvPanelName;
        @Bind(R.id.tv_model_and_mac)
        TextView tvModelAndMac;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
