/*
 * Shows a list of Manager entries in a RecyclerView, one row per entry with its name, email, a
 * delete button and a transfer button. onCreateViewHolder inflates item_manager, and ViewHolder
 * caches the four views. onBindViewHolder fills those views from the list and, when a listener has
 * been set, wires the name text and both buttons to it with the row position. The list can be
 * swapped with setData and the listener with setAdapterListener; both are plain field writes that
 * are read at bind time.
 */
package com.ixvizo.eu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.model.Manager;

import java.util.List;

public class ManagerAdapter extends  RecyclerView.Adapter<ManagerAdapter.ViewHolder>
{
    private List<Manager> managers;
    private Context context;

    /**
     * Only replaces the list reference, so rows already on screen change only after the caller
     * notifies the adapter, for example with notifyDataSetChanged.
     */
    public void setData(List<Manager> managers) {
        this.managers = managers;
    }
    public ManagerAdapter(Context context, List<Manager> managers) {
        this.context = context;
        this.managers = managers;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_manager, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int  position)
    {
        // No bounds check is needed here, because RecyclerView binds only positions below
        // getItemCount, which is the list size.
        Manager manager = managers.get(position);
        if (manager != null) {
            holder.nameTxt.setText(manager.getName());
            holder.emailTxt.setText(manager.getEmail());
            // Handlers are attached only if setAdapterListener ran before this row was bound; rows
            // bound earlier get no click handlers until they are bound again.
            if(mOnItemClickListener != null)
            {
                holder.nameTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.setOnEdtNameClickListener(v, position);
                    }
                });
                holder.delBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.setOnDelClickListener(v, position);
                    }
                });
                holder.transferBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.setOnTransferListener(v, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {

        int count = 0;
        // A null list, whether from the constructor or from setData, counts as empty and shows no
        // rows.
        if (managers != null)
        {
            count = managers.size();
        }

        return count;
    }

    private  OnItemClickListener  mOnItemClickListener;

    /**
     * Each callback receives the clicked view and the position captured when the row was bound,
     * coming from the name text, the delete button or the transfer button.
     */
    public interface OnItemClickListener
    {
        void setOnDelClickListener(View view, int position);
        void setOnEdtNameClickListener(View view, int position);
        void setOnTransferListener(View view , int position);
    }

    public void  setAdapterListener(OnItemClickListener onItemClickListener)
    {
        this.mOnItemClickListener = onItemClickListener;
    }



    /**
     * Looks up the four row views once, when the row is created, so that binding only has to set
     * text and listeners.
     */
    public static class ViewHolder  extends RecyclerView.ViewHolder
    {

        private TextView nameTxt;
        private TextView emailTxt;
        private Button delBtn;
        private Button transferBtn;


        public ViewHolder(View itemView) {

            super(itemView);

            nameTxt = (TextView)itemView.findViewById(R.id.item_manager_name_txt);
            emailTxt = (TextView)itemView.findViewById(R.id.item_manager_email_txt);
            delBtn = (Button)itemView.findViewById(R.id.item_manager_del_btn);
            transferBtn = (Button)itemView.findViewById(R.id.item_manager_transfer_btn);
        }
    }
}
