/*
 * Fills RecyclerView rows from item_dimingmoudle for a list of panel buttons, and binds only
 * entries that are ButtonMoudleEight. A row shows the button name, its command name and a title
 * area that is visible only for two fixed command names. When PublicManager says the button is
 * set, the row adds the scene name, a blue marker, the edit button and, if isSet, a checkbox.
 * Clicks, long presses and taps on the edit button, checkbox and title go to one
 * OnItemClickListener with the button and position. setChoosedNum picks which row's checkbox is
 * checked at bind time.
 */
package com.ixvizo.eu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.ButtonMoudleEight;
import com.ixvizo.sdk.util.LogUtils;

import java.util.List;

public class PanelDimingMoudleAdapterNew extends RecyclerView.Adapter<PanelDimingMoudleAdapterNew.ViewHolder> {

    private Context context;
    private List<Button> buttons;
    /**
     * Set once in the constructor; when true, rows for buttons that are already set show the
     * choose checkbox.
     */
    private boolean isSet;
    /**
     * Position whose checkbox is checked. Its default of 0 means the first row shows as checked
     * (when that button is set and isSet is true) until setChoosedNum is called.
     */
    private int choosednum;

    public PanelDimingMoudleAdapterNew(Context context, List<Button> buttons, boolean isSet) {
        this.context = context;
        this.buttons = buttons;
        this.isSet = isSet;
    }

    @Override
    public PanelDimingMoudleAdapterNew.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dimingmoudle, viewGroup, false);
        return new PanelDimingMoudleAdapterNew.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LogUtils.d("jas","buttons数据："+buttons.size()+" 位置："+ position);
        // A position beyond the list is not bound: the holder keeps its old content and a log line
        // records the list size and the position.
        if(position<buttons.size()) {
            final Button button = buttons.get(position);

            if(button instanceof ButtonMoudleEight) {

                ButtonMoudleEight buttonMoudleEight = (ButtonMoudleEight) button;

                holder.tvphyname.setText(buttonMoudleEight.getName());
                holder.tveventname.setText(buttonMoudleEight.getCommandName());
                // Matching uses the exact command-name strings. INVISIBLE keeps the title area's
                // space, so all rows share one layout whether or not the title is shown.
                if(buttonMoudleEight.getCommandName().equals("关")||buttonMoudleEight.getCommandName().equals("短按"))
                {
                    holder.lltitle.setVisibility(View.VISIBLE);
                }else{
                    holder.lltitle.setVisibility(View.INVISIBLE);
                }
                // A fresh PublicManager is built for each bind only to check whether this button
                // is set; that result controls the scene name, marker, edit button and checkbox.
                boolean hasSeted = new PublicManager().IS_BUTTON_HAS_SETED(button);
                if (hasSeted) {
                    String scenename = ((ButtonMoudleEight) button).getSceneName();
                    holder.tvname.setText(scenename);
                    holder.tvname.setVisibility(View.VISIBLE);
                    holder.ivhasscene.setImageResource(R.drawable.circle_s_blue);
                    holder.btnedit.setVisibility(View.VISIBLE);
                    holder.ckclick.setVisibility(isSet ? View.VISIBLE : View.GONE);
                    // Example: with choosednum 3, only the row at position 3 is checked, and only
                    // when its button is set; unset rows are forced to unchecked below.
                    holder.ckclick.setChecked(choosednum == position ? true : false);
                } else {
                    // This branch resets everything the set branch changes, because a recycled
                    // holder would otherwise show a previous button's scene name, blue marker,
                    // edit button or check state.
                    holder.tvname.setVisibility(View.GONE);
                    holder.ivhasscene.setImageResource(R.drawable.circle_s_grey);
                    holder.btnedit.setVisibility(View.GONE);
                    holder.ckclick.setVisibility(View.GONE);
                    holder.ckclick.setChecked(false);
                }

                // The final position is captured when the row is bound, so these callbacks report
                // that index even if the list changes later without a rebind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.setOnItemClickListener(button, position);
                        }
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.setOnItemLongClickListener(button, position);
                        }
                        // The long press is consumed by returning true, so the item click handler
                        // does not also fire when the touch is released.
                        return true;
                    }
                });
                holder.btnedit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.setOnItemEditListener(button, position);
                        }
                    }
                });
                // A tap flips the checkbox right away, but each bind sets its state again from
                // choosednum, so the selection holds only once setChoosedNum has stored that
                // position.
                holder.ckclick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.setOnItemChooseListener(button, position);
                        }
                    }
                });
                holder.lltitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.setOnItemModifyNameListener(button, position);
                        }
                    }
                });

            }
        }else
        {
            LogUtils.d("jas","buttons数据错误："+buttons.size()+" 位置："+ position);
        }

    }


    @Override
    public int getItemCount() {

        int count = 0;
        if (buttons != null)
        {
            count = buttons.size();
        }

        return count;
    }

    /**
     * Stores the index and nothing else; checkboxes update only when the rows are bound again
     * after the caller notifies the adapter.
     */
    public void setChoosedNum(int choosednum)
    {
        this.choosednum = choosednum;
    }

    private PanelDimingMoudleAdapterNew.OnItemClickListener onItemClickListener;//声明自定义的接口

    /**
     * 定义一个回调接口
     */
    public interface OnItemClickListener {
        /**
         * 对外提供点击某一项的方法，参数为点击该项的索引值
         * @param position
         */
        void setOnItemClickListener(Button button, int position);
        void setOnItemLongClickListener(Button button, int position);
        void setOnItemEditListener(Button button, int position);
        void setOnItemChooseListener(Button button, int position);
        void setOnItemModifyNameListener(Button button,int position);

    }

    public void setAdapterListener(PanelDimingMoudleAdapterNew.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps references to the row's views. btnedit uses the fully qualified android.widget.Button
     * because Button in this file is the imported com.ixvizo.sdk.model.Button.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvname,tveventname,tvphyname;
        private LinearLayout lltitle;
        private ImageView ivhasscene;
        private android.widget.Button btnedit;
        private CheckBox ckclick;

        public ViewHolder(View itemView) {

            super(itemView);

            lltitle = (LinearLayout) itemView.findViewById(R.id.ll_title);
            tvname = (TextView) itemView.findViewById(R.id.tv_name);
            ivhasscene = (ImageView) itemView.findViewById(R.id.iv_hasscene);
            tveventname = (TextView) itemView.findViewById(R.id.tv_eventname);
            tvphyname = (TextView) itemView.findViewById(R.id.tv_phyname);
            btnedit = (android.widget.Button) itemView.findViewById(R.id.btn_edit);
            ckclick=(CheckBox)itemView.findViewById(R.id.ck_click);
        }
    }
}
