/*
 * Shows a single row in a RecyclerView for a PanelVirtualAuto, built from the first entry of its
 * button list. The row's marker colour and the enabled state of its action buttons depend on
 * whether PublicManager reports that button as configured. The row's label is that button's name.
 * Taps and long presses on the row, and taps on its delete, enable and disable buttons, are
 * forwarded with the position to the OnItemClickListener registered through setAdapterListener.
 */
package com.ixvizo.eu.privateSystem.adapter.scene;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.device.PanelVirtualAuto;
import com.ixvizo.sdk.manger.PublicManager;

public class AutoScenesAdapter extends RecyclerView.Adapter<AutoScenesAdapter.ViewHolder> {

    private Context context;
    /**
     * Binding reads getButtons().get(0), so the device needs at least one button before the list
     * is shown.
     */
    private PanelVirtualAuto panelVirtualAuto;
    private OnItemClickListener onItemClickListener;

    public AutoScenesAdapter(Context context, PanelVirtualAuto panelVirtualAuto) {
        this.context = context;
        this.panelVirtualAuto = panelVirtualAuto;
    }

    @Override
    public AutoScenesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_auto_scene, parent, false);

        return new AutoScenesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AutoScenesAdapter.ViewHolder holder, final int position) {

        // The configured state is queried again on each bind, so a rebind after the scene changes
        // shows the new state.
        boolean hasScene = new PublicManager().IS_BUTTON_HAS_SETED(panelVirtualAuto.getButtons().get(0));
        if (hasScene == true) {
            holder.img.setImageResource(R.drawable.circle_s_blue);
            holder.disableBtn.setEnabled(true);
            holder.enableBtn.setEnabled(true);
            holder.deleteBtn.setEnabled(true);
            holder.itemLayout.setEnabled(true);
        } else {
            holder.img.setImageResource(R.drawable.circle_s_grey);
            holder.disableBtn.setEnabled(false);
            holder.enableBtn.setEnabled(false);
            holder.deleteBtn.setEnabled(false);
            holder.itemLayout.setEnabled(true);
        }

        holder.ruleNameText.setText(panelVirtualAuto.getButtons().get(0).getName());

        // Listeners are attached only if one is registered at bind time. Registering later takes
        // effect only after the row is rebound.
        if (onItemClickListener != null) {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.setOnItemClickListener(v, position);
                }
            });
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onDeleteClick(v, position);
                }
            });
            holder.enableBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onEnableClick(v, position);
                }
            });
            holder.disableBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onDisableClick(v, position);
                }
            });
            holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemClickListener.setOnItemLongClickListener(v, position);
                    // Returning false leaves the long press unconsumed, so Android also runs the
                    // row's click listener when the finger lifts.
                    return false;
                }
            });
        }

    }

    /**
     * Each method receives the tapped view and the adapter position. The position is always 0
     * here, because there is only one row.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(View view, int position);

        void setOnItemLongClickListener(View view, int position);

        void onEnableClick(View view, int position);

        void onDisableClick(View view, int position);

        void onDeleteClick(View view, int position);
    }

    public void setAdapterListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one row, however many buttons the device holds.
        return 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView ruleNameText;
        private android.widget.Button deleteBtn;
        private android.widget.Button enableBtn;
        private android.widget.Button disableBtn;
        private RelativeLayout itemLayout;
        private ImageView img;

        public ViewHolder(View view) {
            super(view);
            ruleNameText = (TextView) view.findViewById(R.id.item_rule_name_txt);
            deleteBtn = (android.widget.Button) view.findViewById(R.id.item_delete_btn);
            enableBtn = (android.widget.Button) view.findViewById(R.id.item_enable_btn);
            disableBtn = (android.widget.Button) view.findViewById(R.id.item_disable_btn);
            itemLayout = (RelativeLayout) view.findViewById(R.id.item_item_top_rl);
            img = (ImageView) view.findViewById(R.id.item_daglight_scene_img);
        }
    }
}
