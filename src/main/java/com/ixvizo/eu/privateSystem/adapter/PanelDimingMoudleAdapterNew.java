/*
 * Shows a panel's buttons and binds only ButtonMoudleEight entries. Each row shows the physical
 * name and command name. When PublicManager reports the button as set, it also shows the scene
 * name, a blue marker, an edit button and possibly a choice checkbox. Tap, long press, edit,
 * checkbox and title-tap events all go to one listener with the Button and its position. isSet,
 * given at construction, decides whether set buttons show the checkbox, and setChoosedNum picks
 * which position is drawn checked.
 */
package com.ixvizo.eu.privateSystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.ButtonMoudleEight;
import com.ixvizo.sdk.util.LogUtils;

import java.util.List;

public class PanelDimingMoudleAdapterNew extends RecyclerView.Adapter<PanelDimingMoudleAdapterNew.ViewHolder> {

    private List<Button> buttons;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Never changes after construction; it only decides whether rows with a scene show the
     * checkbox.
     */
    private boolean isSet;

    /**
     * Starts at 0, so position 0 is drawn checked until setChoosedNum is called; rows without a
     * scene are never checked.
     */
    private int choosednum;
    public PanelDimingMoudleAdapterNew(Context context, List<Button> buttons, boolean isSet) {
        this.context = context;
        this.buttons = buttons;
        this.isSet = isSet;
    }

    /**
     * Only stores the value. For example, setChoosedNum(1) followed by the caller's
     * notifyDataSetChanged checks row 1's box and unchecks all other rows.
     */
    public void setChoosedNum(int num){
        choosednum = num;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dimingmoudle, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        LogUtils.d("jas","buttons数据："+buttons.size()+" 位置："+position);
        // A position at or beyond the list size is logged and the row is not bound.
        if(position<buttons.size()){
            final Button button =  buttons.get(position);
            // Entries of any other Button type receive no text or handlers here.
            if(button instanceof ButtonMoudleEight){
                ButtonMoudleEight buttonSingle = (ButtonMoudleEight) button;
                holder.tvphyname.setText(buttonSingle.getName());

                holder.tveventname.setText(buttonSingle.getCommandName());
                // The title area is visible only for two fixed command names; INVISIBLE keeps its
                // space in the layout for every other command.
                if(buttonSingle.getCommandName().equals("关")||buttonSingle.getCommandName().equals("短按")){
                    holder.lltitle.setVisibility(View.VISIBLE);
                }else{
                    holder.lltitle.setVisibility(View.INVISIBLE);
                }

                // A separate PublicManager is created for each row to decide whether the button
                // already has a scene.
                if(new PublicManager().IS_BUTTON_HAS_SETED(button)){

                    String title = buttonSingle.getSceneName();


                    holder.tvname.setText(title);
                    holder.tvname.setVisibility(View.VISIBLE);

                    holder.ivhasscene.setImageResource(R.drawable.circle_s_blue);

                    holder.btnedit.setVisibility(View.VISIBLE);


                    holder.ckclick.setVisibility(isSet?View.VISIBLE:View.GONE);

                    // Checked only when this row's position matches choosednum.
                    holder.ckclick.setChecked(choosednum==position);

                }else{

                    // All scene views are reset because holders are recycled; without this a row
                    // could show a previous button's scene name, marker or checked box.
                    holder.tvname.setVisibility(View.GONE);

                    holder.ivhasscene.setImageResource(R.drawable.circle_s_grey);

                    holder.btnedit.setVisibility(View.GONE);

                    holder.ckclick.setVisibility(View.GONE);
                    holder.ckclick.setChecked(false);
                }

                // Handlers are set on every bind and check onItemClickListener at tap time, so
                // setting the listener after rows are bound still works.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.setOnItemClickListener(button,position);
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.setOnItemLongClickListener(button,position);
                        }
                        // Returning true consumes the long press, so the click handler does not
                        // run after it.
                        return true;
                    }
                });
                holder.btnedit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.setOnItemEditListener(button,position);
                        }
                    }
                });
                holder.ckclick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.setOnItemChooseListener(button,position);
                        }
                    }
                });

                holder.lltitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.setOnItemModifyNameListener(button,position);
                        }
                    }
                });
            }
        }else{
            LogUtils.d("jas","buttons数据错误："+buttons.size()+" 位置："+position);
        }

    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        return buttons != null ? buttons.size() : 0;
    }

    public void setAdapterListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout lltitle;
        private TextView tvname;
        private ImageView ivhasscene;
        private TextView tveventname;
        private TextView tvphyname;
        private android.widget.Button btnedit;
        private CheckBox ckclick;

        public ViewHolder(View itemView) {
            super(itemView);
            lltitle = itemView.findViewById(R.id.ll_title);
            tvname = itemView.findViewById(R.id.tv_name);
            ivhasscene = itemView.findViewById(R.id.iv_hasscene);
            tveventname = itemView.findViewById(R.id.tv_eventname);
            tvphyname = itemView.findViewById(R.id.tv_phyname);
            btnedit = itemView.findViewById(R.id.btn_edit);
            ckclick = itemView.findViewById(R.id.ck_click);
        }
    }

    /**
     * Each callback gets the bound Button and the position captured when its row was bound.
     */
    public interface OnItemClickListener{

        public void setOnItemClickListener(Button button, int position);

        public void setOnItemLongClickListener(Button button, int position);

        public void setOnItemEditListener(Button button, int position);

        public void setOnItemChooseListener(Button button, int position);

        public void setOnItemModifyNameListener(Button button, int position);

    }
}
