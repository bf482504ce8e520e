/*
 * Shows one automation rule from a PanelVirtualAuto as a single RecyclerView row. getItemCount is
 * fixed at 1 and onBindViewHolder always reads the panel's first button, so every position passed
 * to the callbacks is 0. Whether that button has a scene, as PublicManager reports, picks a blue
 * or grey circle and enables or disables the delete, enable and disable buttons. The row itself
 * stays enabled either way. Taps and long taps are forwarded to the OnItemClickListener, which
 * must be set before binding, because handlers are attached only when it is non-null.
 */
package com.ixvizo.eu.adapter.scene;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.device.PanelVirtualAuto;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;

public class AutoScenesAdapter extends RecyclerView.Adapter<AutoScenesAdapter.ViewHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private PanelVirtualAuto panelVirtualAuto;

    public AutoScenesAdapter(Context context, PanelVirtualAuto panelVirtualAuto) {
        this.context = context;
        this.panelVirtualAuto = panelVirtualAuto;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_auto_scene, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The panel's button list must hold at least one entry, and that entry is cast to Button;
        // the row always reflects it, whatever the position.
        final Button autoButton = (Button) panelVirtualAuto.getButtons().get(0);
        final boolean hasScene = new PublicManager().IS_BUTTON_HAS_SETED(autoButton);
        if(hasScene){
            holder.img.setImageResource(R.drawable.circle_s_blue);
            holder.disableBtn.setEnabled(true);
            holder.enableBtn.setEnabled(true);
            holder.deleteBtn.setEnabled(true);
            holder.itemLayout.setEnabled(true);
        }else {
            holder.img.setImageResource(R.drawable.circle_s_grey);
            holder.disableBtn.setEnabled(false);
            holder.enableBtn.setEnabled(false);
            holder.deleteBtn.setEnabled(false);
            // The row stays clickable even without a scene, so the item listener still receives
            // taps in that state.
            holder.itemLayout.setEnabled(true);
        }
        holder.ruleNameText.setText(((Button) panelVirtualAuto.getButtons().get(0)).getName());
        // With no listener set at bind time, none of the five handlers is attached. Setting one
        // later takes effect only after the row is bound again.
        if (onItemClickListener != null) {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.setOnItemClickListener(view, position);

                }
            });
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onDeleteClick(view, position);
                }
            });

            holder.enableBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onEnableClick(view, position);
                }
            });

            holder.disableBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onDisableClick(view, position);
                }
            });

            holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onItemClickListener.setOnItemLongClickListener(view, position);
                    // Returning false leaves the long press unconsumed, so the platform may also
                    // deliver a click on release and call setOnItemClickListener.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, however many buttons the panel holds.
        return 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView ruleNameText;
        private android.widget.Button deleteBtn;
        private android.widget.Button enableBtn;
        private android.widget.Button disableBtn;
        private RelativeLayout itemLayout;
        private ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder; each cast assumes the layout's widget type for
            // that id.
            ruleNameText = (TextView) itemView.findViewById(R.id.item_rule_name_txt);
            deleteBtn = (android.widget.Button) itemView.findViewById(R.id.item_delete_btn);
            enableBtn = (android.widget.Button) itemView.findViewById(R.id.item_enable_btn);
            disableBtn = (android.widget.Button) itemView.findViewById(R.id.item_disable_btn);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_item_top_rl);
            img = (ImageView) itemView.findViewById(R.id.item_daglight_scene_img);
        }
    }

    /**
     * Call this before the row is bound; see the listener check in onBindViewHolder.
     */
    public void setAdapterListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onDeleteClick(View view, int pos);

        void onEnableClick(View view, int pos);

        void onDisableClick(View view, int pos);

        void setOnItemClickListener(View view, int pos);

        void setOnItemLongClickListener(View view, int pos);
    }
}
