/*
 * Shows a list of Button models as rows whose icon and controls depend on whether PublicManager
 * reports the button as set. onCreateViewHolder inflates a row, and ViewHolder looks up its views
 * once. onBindViewHolder then fills in the name, icon and enabled states. If a listener has been
 * registered through setAdapterListener, onBindViewHolder also routes the row tap and the three
 * action buttons to the OnItemClickListener along with the bound position. The adapter keeps the
 * caller's list, so getItemCount follows that list's current size.
 */
package com.ixvizo.eu.privateSystem.adapter.scene;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;

import java.util.List;

public class DayLightScenesAdapter extends RecyclerView.Adapter<DayLightScenesAdapter.ViewHolder> {

    private Context context;
    private List<Button> buttons;
    /**
     * Null until setAdapterListener is called. onBindViewHolder checks it at bind time, so rows
     * bound before a listener is set get no click handlers until they are bound again.
     */
    private OnItemClickListener onItemClickListener ;

    public DayLightScenesAdapter(Context mContext, List<Button> buttons){
        this.context = mContext;
        this.buttons = buttons;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_daylight_scence,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Button mButton = buttons.get(position);

        // The two branches are exclusive. A set button gets a blue icon and enabled delete, enable
        // and disable buttons, with the row tap disabled. An unset button is grey, with the
        // actions disabled and only the row tap enabled. Both branches assign every one of these
        // states, so a recycled holder carries nothing over from its previous item.
        if (new PublicManager().IS_BUTTON_HAS_SETED(mButton)) {
            holder.img.setImageResource(R.drawable.circle_s_blue);
            holder.disableBtn.setEnabled(true);
            holder.enableBtn.setEnabled(true);
            holder.deleteBtn.setEnabled(true);
            holder.itemLayout.setEnabled(false);
        } else {
            holder.img.setImageResource(R.drawable.circle_s_grey);
            holder.disableBtn.setEnabled(false);
            holder.enableBtn.setEnabled(false);
            holder.deleteBtn.setEnabled(false);
            holder.itemLayout.setEnabled(true);
        }

        holder.ruleNameText.setText(mButton.getName());
        // Each listener forwards the position passed to this bind call, which is the index into
        // buttons at bind time.
        if (onItemClickListener != null) {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row tap is reported through setOnItemClickListener. Because a disabled
                    // view does not deliver clicks, it only reaches the listener for unset
                    // buttons.
                    onItemClickListener.setOnItemClickListener(v, position);
                }
            });
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete, enable and disable buttons are enabled only for set buttons, so
                    // these three callbacks fire only for rows in that state.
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
     * Each inflated row looks up its six views once here and reuses them on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView ruleNameText;
        private android.widget.Button deleteBtn, enableBtn, disableBtn;
        private RelativeLayout itemLayout;
        private ImageView img;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ruleNameText = itemView.findViewById(R.id.item_rule_name_txt);
            deleteBtn = itemView.findViewById(R.id.item_delete_btn);
            enableBtn = itemView.findViewById(R.id.item_enable_btn);
            disableBtn = itemView.findViewById(R.id.item_disable_btn);
            itemLayout = itemView.findViewById(R.id.item_item_top_rl);
            img = itemView.findViewById(R.id.item_daglight_scene_img);
        }
    }

    public void setAdapterListener ( OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 按钮点击接口
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(View v, int position);

        void onDeleteClick(View v, int position);

        void onEnableClick(View v, int position);

        void onDisableClick(View v, int position);
    }
}
