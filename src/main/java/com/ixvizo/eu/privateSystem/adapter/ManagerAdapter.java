/*
 * Lists managers by name and email and forwards three actions per row (tapping the name, the
 * delete button and the transfer button) to one listener, together with the row position. setData
 * swaps in a new list but only stores it. The listener must be set before rows are bound, because
 * the click handlers are attached only when it is non-null at bind time.
 */
package com.ixvizo.eu.privateSystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.model.Manager;

import java.util.List;

public class ManagerAdapter extends RecyclerView.Adapter<ManagerAdapter.ViewHolder> {

    private List<Manager> managers;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Stores the new list without notifying RecyclerView; the caller must call a notify method
     * afterwards for the rows to change.
     */
    public void setData(List<Manager> managers){

        this.managers = managers;
    }
    public ManagerAdapter(Context context,List<Manager> managers) {
        this.context = context;
        this.managers = managers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_manager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Manager manager = managers.get(position);
        if (manager != null) {
            holder.nameTxt.setText(manager.getName());
            holder.emailTxt.setText(manager.getEmail());

            // All three handlers are attached together and only if a listener exists when this row
            // is bound.
            if (mOnItemClickListener != null) {
                // Tapping the name text, not the whole row, triggers the name-edit callback, with
                // the position captured at bind time.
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

        // A null list counts as zero rows.
        return managers != null ? managers.size() : 0;
    }

    public void setAdapterListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTxt;
        private TextView emailTxt;
        private Button delBtn;
        private Button transferBtn;

        public ViewHolder(View itemView) {
            super(itemView);

            nameTxt = (TextView) itemView.findViewById(R.id.item_manager_name_txt);
            emailTxt = (TextView) itemView.findViewById(R.id.item_manager_email_txt);
            delBtn = (Button) itemView.findViewById(R.id.item_manager_del_btn);
            transferBtn = (Button) itemView.findViewById(R.id.item_manager_transfer_btn);
        }
    }

    /**
     * Each method is called from a click handler in onBindViewHolder with the clicked view and
     * that row's position.
     */
    public interface OnItemClickListener {
        public void setOnEdtNameClickListener(View view, int position);

        public void setOnDelClickListener(View view, int position);

        public void setOnTransferListener(View view, int position);

    }
}
