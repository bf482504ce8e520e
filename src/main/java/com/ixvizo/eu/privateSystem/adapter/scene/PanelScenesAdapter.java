/*
 * Lists panel devices as rows. Each row shows an image chosen by key count and online state, a
 * blink when the device reports a notify flag, and a background chosen by whether PublicManager
 * considers its firmware latest. Tapping a row with latest firmware selects the device and opens
 * PanelActivity; otherwise a dialog offers a way to UpgradeListActivity. The identify button shows
 * an instruction dialog with the panel's image. The adapter needs a PanelScenesActivity because it
 * navigates through that activity's forward method.
 */
package com.ixvizo.eu.privateSystem.adapter.scene;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.PanelActivity;
import com.ixvizo.eu.privateSystem.aty.UpgradeListActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.PanelScenesActivity;
import com.ixvizo.eu.privateSystem.util.AnimUtil;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.eu.privateSystem.view.dialog.InstructionDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelEuScene2Keys;
import com.ixvizo.sdk.device.PanelEuScene4Keys;
import com.ixvizo.sdk.device.PanelEuScene6Keys;
import com.ixvizo.sdk.manger.PublicManager;

import java.util.List;

public class PanelScenesAdapter extends RecyclerView.Adapter<PanelScenesAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Same object as mContext, kept with its concrete type so the click handlers can call forward.
     */
    private PanelScenesActivity mActivity;
    private List<BaseControlDevice> mData;

    public PanelScenesAdapter(PanelScenesActivity context, List<BaseControlDevice> data) {
        this.mContext = context;
        this.mActivity = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_panel_scenes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BaseControlDevice device = mData.get(position);

        // The checks run in order and the first match wins, so PanelEuScene is tested last and
        // gets the eight-key image. For a device of none of these types, the image view is left
        // unchanged.
        if (device instanceof PanelEuScene2Keys) {
            holder.ivPanel.setImageDrawable(ContextCompat.getDrawable(mContext, device.isOnline() ? R.drawable.panel_scene_two_online : R.drawable.panel_scene_two_outline));
        } else if (device instanceof PanelEuScene4Keys) {
            holder.ivPanel.setImageDrawable(ContextCompat.getDrawable(mContext, device.isOnline() ? R.drawable.panel_scene_four_online : R.drawable.panel_scene_four_outline));
        } else if (device instanceof PanelEuScene6Keys) {
            holder.ivPanel.setImageDrawable(ContextCompat.getDrawable(mContext, device.isOnline() ? R.drawable.panel_scene_six_online : R.drawable.panel_scene_six_outline));
        } else if (device instanceof PanelEuScene) {
            holder.ivPanel.setImageDrawable(ContextCompat.getDrawable(mContext, device.isOnline() ? R.drawable.panel_scene_eight_online : R.drawable.panel_scene_eight_outline));
        }

        // The blinking starts only when isGetNotify() is true. When it is false, any animation
        // left on a recycled row is cleared.
        if (device.isGetNotify())
            AnimUtil.setImgTwinkle(holder.ivPanel);
        else
            holder.ivPanel.clearAnimation();

        // Latest firmware gives the stroked grey background and older firmware the plain grey one;
        // the same check gates the row tap below.
        if (new PublicManager().IS_DEVICE_VERSION_LATEST(device)) {
            holder.itemView.setBackgroundResource(R.drawable.layout_grey_stroke_bg);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.layout_grey_bg);
        }
        holder.tvPanelName.setText(device.getDeviceName());
        holder.tvModelAndMac.setText(device.getMac());

        holder.rlPanelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The version check runs again at click time instead of reusing the bind result,
                // so it reflects the device state when tapped.
                if (new PublicManager().IS_DEVICE_VERSION_LATEST(device)) {
                    device.CHOOSE();
                    // Extras for PanelActivity: rightimagestate is 2, and canlongclick and
                    // showedit are both true. The keys are plain strings, so they must match
                    // exactly where the extras are read.
                    Bundle data = new Bundle();
                    data.putInt("rightimagestate", 2);
                    data.putBoolean("canlongclick",true);
                    data.putBoolean("showedit", true);
                    mActivity.forward(PanelActivity.class, data);
                } else {
                    // Only the left-button listener is set here, and it opens UpgradeListActivity.
                    CommonDialog mCommonDialog = new CommonDialog(mActivity,
                            R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel);
                    mCommonDialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnText, DialogInterface dialog, int which) {
                            mActivity.forward(UpgradeListActivity.class);
                        }
                    }).createDialog().show();
                }
            }
        });

        holder.rlIdentify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DeviceUtils.getPanelImage supplies the picture for this device, and the left
                // button simply dismisses the dialog.
                InstructionDialog instructionDialog = new InstructionDialog(mContext, DeviceUtils.getPanelImage(device), R.string.panel_notify_desc, R.string.ok);
                instructionDialog.setOnLeftClickListener(new InstructionDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String btnText, DialogInterface dialog, int which) {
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
     * Swaps the backing list without calling any notify method, so the caller decides when the
     * rows are refreshed.
     */
    public void setData(List<BaseControlDevice> data) {
        mData = data;
    }

    /**
     * The fields are package-private so that PanelScenesAdapter$ViewHolder_ViewBinding can assign
     * them when ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_panel)
        ImageView ivPanel;
        @BindView(R.id.rl_panel_item)
        RelativeLayout rlPanelItem;
        @BindView(R.id.tv_panel_name)
        TextView tvPanelName;
        @BindView(R.id.tv_model_and_mac)
        TextView tvModelAndMac;
        @BindView(R.id.rl_identify)
        Button rlIdentify;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
