/*
 * Lists Project objects for the user to choose from, each row showing the project's name and code
 * from getOpName and getOpCode. onCreateViewHolder inflates item_chose_project,
 * ChoseProjectViewHolder finds the two text views once, and onBindViewHolder fills them. A row tap
 * is passed to the OnItemClickListener with the position only if that listener was set before
 * binding. A null list gives zero rows and null entries are left unbound.
 */
package com.ixvizo.eu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.model.Project;

import java.util.List;

public class ChoseProjectAdapter extends RecyclerView.Adapter<ChoseProjectAdapter.ChoseProjectViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Held by reference, so later changes to the caller's list show once the adapter is notified.
     */
    private List<Project> projectList;
    private Context context;


    public ChoseProjectAdapter(Context context, List<Project> projectList) {
        this.context = context;
        this.projectList = projectList;
    }

    @Override
    public ChoseProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chose_project, parent, false);
        return new ChoseProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChoseProjectViewHolder holder, final int position) {
        Project project = projectList.get(position);
        if (project != null) {
            holder.projectNameTxt.setText(project.getOpName());
            holder.projectCodeTxt.setText(project.getOpCode());
            // Rows bound while no listener is set get no click handler until they are bound again.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onClick(v, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (projectList != null) {
            count = projectList.size();
        }
        return count;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public static class ChoseProjectViewHolder extends RecyclerView.ViewHolder {
        private TextView projectNameTxt;
        private TextView projectCodeTxt;

        public ChoseProjectViewHolder(View itemView) {
            super(itemView);
            this.projectNameTxt = (TextView) itemView.findViewById(R.id.item_chose_project_name_txt);
            this.projectCodeTxt = (TextView) itemView.findViewById(R.id.item_chose_project_code_txt);
        }
    }

    /**
     * The position is the one captured at bind time for the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(View v, int position);
    }
}
