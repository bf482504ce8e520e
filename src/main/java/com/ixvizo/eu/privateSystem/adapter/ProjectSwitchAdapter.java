/*
 * Shows each project as a row with its code, its name and buttons to edit the name, select the
 * project or delete it, and reports each action to one listener by row position. For installers,
 * as reported by UserOperation.isInstaller(), the name goes into the clickable name view and the
 * delete button is shown. For other users the name goes into a separate plain view and delete is
 * hidden. On the row whose code equals the current project code from PublicManager, the select
 * button is hidden.
 */
package com.ixvizo.eu.privateSystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.mode.UserOperation;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Project;

import java.util.List;

public class ProjectSwitchAdapter extends RecyclerView.Adapter<ProjectSwitchAdapter.ChoseProjectViewHolder> {

    /**
     * The caller's list is stored as given, so later changes to it show once the adapter is
     * refreshed; a null list gives zero rows.
     */
    private List<Project> projectList;
    private Context context;

    public ProjectSwitchAdapter(Context context, List<Project> projectList) {
        this.context = context;
        this.projectList = projectList;
    }

    @NonNull
    @Override
    public ChoseProjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_project_switch, parent, false);
        return new ChoseProjectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ChoseProjectViewHolder holder, final int position) {
        // A null entry is skipped, so its row keeps whatever the inflated or recycled views
        // already show.
        Project project = projectList.get(position);
        if (project != null) {
            holder.projectCodeTxt.setText(project.getOpCode());
            // The role is checked on every bind, so a role change shows on the next rebind without
            // rebuilding the adapter.
            if (UserOperation.isInstaller()) {
                holder.projectNameTxt.setVisibility(View.VISIBLE);
                holder.projectNameNoEditTxt.setVisibility(View.GONE);
                holder.projectNameTxt.setText(project.getOpName());
                holder.deleteBtn.setVisibility(View.VISIBLE);
            } else {
                holder.projectNameTxt.setVisibility(View.GONE);
                holder.projectNameNoEditTxt.setVisibility(View.VISIBLE);
                holder.projectNameNoEditTxt.setText(project.getOpName());
                holder.deleteBtn.setVisibility(View.GONE);
            }

            // Handlers are attached only if a listener was set before this row was bound, and each
            // one passes the bound position rather than the Project itself.
            if (onItemClickListener != null) {
                holder.projectNameTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.setOnEdtClickListener(v, position);
                    }
                });

                holder.selectBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.setOnSelectClickListener(v, position);
                    }
                });

                holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.setOnDeleteClickListener(v, position);
                    }
                });
            }

            //当前工程不可选中
            if(project.getOpCode().equals(new PublicManager().GET_CURRENT_PROJECT_CODE())) {
                holder.selectBtn.setVisibility(View.GONE);
            } else {
                holder.selectBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return projectList != null ? projectList.size() : 0;
    }

    /**
     * The two name views take turns: exactly one is visible after a bind, depending on the user's
     * role.
     */
    public static class ChoseProjectViewHolder extends RecyclerView.ViewHolder {

        private TextView projectNameTxt;
        private TextView projectNameNoEditTxt;
        private TextView projectCodeTxt;
        private Button selectBtn;
        private Button deleteBtn;

        public ChoseProjectViewHolder(@NonNull View itemView) {
            super(itemView);
            projectNameTxt = itemView.findViewById(R.id.item_project_switch_name_txt);
            projectNameNoEditTxt = itemView.findViewById(R.id.item_project_switch_name_noedit_txt);
            projectCodeTxt = itemView.findViewById(R.id.item_project_switch_code_txt);
            selectBtn = itemView.findViewById(R.id.item_project_switch_select_btn);
            deleteBtn = itemView.findViewById(R.id.item_project_switch_delete_btn);
        }
    }

    /**
     * One listener serves every row; replacing it reaches only rows bound afterwards.
     */
    private OnItemClickListener onItemClickListener;

    public void setAdapterListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each callback receives the clicked view and the adapter position of its row.
     */
    public interface OnItemClickListener {
        void setOnEdtClickListener(View view, int index);

        void setOnSelectClickListener(View view, int index);

        void setOnDeleteClickListener(View view, int index);
    }
}
