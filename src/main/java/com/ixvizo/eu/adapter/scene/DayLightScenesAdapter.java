/*
 * Lists Button models as daylight scene rows, each with a name, a status image and delete, enable
 * and disable buttons. PublicManager.IS_BUTTON_HAS_SETED decides each row's state. A button that
 * has been set shows the blue circle, enables the three action buttons and disables the top
 * layout. A button that has not been set shows the grey circle, disables the actions and enables
 * the top layout. Each click is passed to the listener with the clicked view and the position
 * captured when the row was bound.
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
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;

import java.util.List;

public class DayLightScenesAdapter extends RecyclerView.Adapter<DayLightScenesAdapter.ViewHolder>{

    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * These are com.ixvizo.sdk.model.Button items, so the ViewHolder names android.widget.Button
     * in full to avoid a clash.
     */
    private List<Button> buttons;

    public DayLightScenesAdapter(Context context, List<Button> buttons){
        this.context = context;
        this.buttons = buttons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_daylight_scence, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Button button = buttons.get(position);

        // Both branches set all five views because holders are recycled; the top layout is always
        // enabled opposite to the action buttons.
        if(new PublicManager().IS_BUTTON_HAS_SETED(button)){
            holder.img.setImageResource(R.drawable.circle_s_blue);
            holder.disableBtn.setEnabled(true);
            holder.enableBtn.setEnabled(true);
            holder.deleteBtn.setEnabled(true);
            holder.itemLayout.setEnabled(false);
        }else{
            holder.img.setImageResource(R.drawable.circle_s_grey);
            holder.disableBtn.setEnabled(false);
            holder.enableBtn.setEnabled(false);
            holder.deleteBtn.setEnabled(false);
            holder.itemLayout.setEnabled(true);
        }

        holder.ruleNameText.setText(button.getName());

        // Handlers are attached only if a listener exists when the row binds, so a listener set
        // later reaches only rows bound after that.
        if (onItemClickListener != null) {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fires only while the top layout is enabled, which means only for buttons
                    // that have not been set.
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
        }
    }

    @Override
    public int getItemCount() {
        return buttons.size();
    }

    /**
     * Replaces any earlier listener; it takes effect on the next bind of each row.
     */
    public void setAdapterListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView ruleNameText ;
        private android.widget.Button deleteBtn,enableBtn,disableBtn;
        private RelativeLayout itemLayout;
        private ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);

            ruleNameText = (TextView)itemView.findViewById(R.id.item_rule_name_txt);
            deleteBtn = (android.widget.Button)itemView.findViewById(R.id.item_delete_btn);
            enableBtn = (android.widget.Button)itemView.findViewById(R.id.item_enable_btn);
            disableBtn = (android.widget.Button)itemView.findViewById(R.id.item_disable_btn);
            itemLayout = (RelativeLayout)itemView.findViewById(R.id.item_item_top_rl);
            img = (ImageView)itemView.findViewById(R.id.item_daglight_scene_img);
        }
    }

    /**
     * item的点击接口
     */
    public interface OnItemClickListener {
        /**
         * Called when the top layout of a row is tapped, with that row's bound position.
         */
        void setOnItemClickListener(View view, int position);

        void onDeleteClick(View view, int position);
        void onEnableClick(View view, int position);
        void onDisableClick(View view, int position);
    }
}
