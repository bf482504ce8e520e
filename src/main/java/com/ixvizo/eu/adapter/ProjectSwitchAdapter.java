/*
 * Lists projects as RecyclerView rows that show each project's code and name, and passes select,
 * delete and name-edit taps to an OnItemClickListener by row position. On each bind,
 * UserOperation.isInstaller decides whether the name appears as the clickable text view with a
 * delete button, or as plain text without one. The select button is hidden for the project whose
 * code equals PublicManager's current project code, so only other projects offer it.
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
import com.ixvizo.eu.mode.UserOperation;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Project;

import java.util.List;

public class ProjectSwitchAdapter extends RecyclerView.Adapter<ProjectSwitchAdapter.ChoseProjectViewHolder>
{
    private List<Project> projectList;
    private Context context;
    public ProjectSwitchAdapter(Context context, List<Project> projectList)
    {
        this.projectList = projectList;
        this.context = context;
    }

    @Override
    public ChoseProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_switch, parent, false);
        return new ChoseProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChoseProjectViewHolder holder, final int position)
    {
        // RecyclerView binds only positions below getItemCount, which is the list size, so direct
        // indexing stays in range.
        Project project = projectList.get(position);
        if (project != null)
        {
            holder.projectCodeTxt.setText(project.getOpCode());

            // Each branch sets all three views explicitly, so a reused holder never keeps the
            // visibility chosen by the other branch.
            if (UserOperation.isInstaller())
            {
                holder.projectNameTxt.setVisibility(View.VISIBLE);
                holder.projectNameNoEditTxt.setVisibility(View.GONE);
                holder.projectNameTxt.setText(project.getOpName());
                holder.deleteBtn.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.projectNameTxt.setVisibility(View.GONE);
                holder.projectNameNoEditTxt.setVisibility(View.VISIBLE);
                holder.projectNameNoEditTxt.setText(project.getOpName());
                holder.deleteBtn.setVisibility(View.GONE);
            }


            // Handlers are set only if setAdapterListener was called before this bind. The name
            // handler goes on projectNameTxt alone, so the plain-text name shown to non-installers
            // is not clickable.
            if (onItemClickListener != null)
            {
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

                // The delete handler is attached for every role, but for non-installers the button
                // is GONE and cannot be tapped.
                holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.setOnDeleteClickListener(v, position);
                    }
                });
            }

            /*确如果项目编号是选中的，则隐藏选择功能*/
            if (project.getOpCode().equals(new PublicManager().GET_CURRENT_PROJECT_CODE()))
            {
                holder.selectBtn.setVisibility(View.GONE);
            }else
            {
                // The button is shown again explicitly because a recycled holder may come from the
                // current project's row, where it was hidden.
                holder.selectBtn.setVisibility(View.VISIBLE);
            }

        }


    }

    @Override
    public int getItemCount()
    {
        int count = 0;
        if (projectList != null)
        {
            count = projectList.size();
        }
        return count;
    }

    private OnItemClickListener onItemClickListener;

    /**
     * 定义一个回调接口
     */
    public interface OnItemClickListener {
        /**
         * 对外提供点击某一项的方法，参数为点击该项的索引值
         * @param view
         * @param position
         */
        void setOnSelectClickListener(View view, int position);

        /**
         * Fired from the delete button, which is visible only when isInstaller is true.
         */
        void setOnDeleteClickListener(View view, int position);

        /**
         * Fired from projectNameTxt, the editable name view, which is visible only when
         * isInstaller is true.
         */
        void setOnEdtClickListener(View view, int position);
    }

    public void  setAdapterListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds both name views because each bind shows only one of them, depending on the installer
     * check.
     */
    public static class ChoseProjectViewHolder extends  RecyclerView.ViewHolder
    {
        private TextView projectNameTxt;

        private TextView projectNameNoEditTxt;
        private TextView projectCodeTxt;
        private Button selectBtn;
        private Button deleteBtn;

        public ChoseProjectViewHolder(View itemView) {
            super(itemView);
            projectNameTxt = (TextView)itemView.findViewById(R.id.item_project_switch_name_txt);
            projectNameNoEditTxt = (TextView)itemView.findViewById(R.id.item_project_switch_name_noedit_txt);
            projectCodeTxt = (TextView)itemView.findViewById(R.id.item_project_switch_code_txt);
            selectBtn = (Button)itemView.findViewById(R.id.item_project_switch_select_btn);
            deleteBtn = (Button)itemView.findViewById(R.id.item_project_switch_delete_btn);
        }
    }

}
