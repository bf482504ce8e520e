/*
 * Lists projects as rows showing each Project's op name and op code. A row tap reports its
 * position to the OnItemClickListener set through setOnItemClickListener. The listener must be set
 * before rows are bound, since the click handler is attached only during binding.
 */
package com.ixvizo.eu.privateSystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.model.Project;

import java.util.List;

public class ChoseProjectAdapter extends RecyclerView.Adapter<ChoseProjectAdapter.ChoseProjectViewHolder> {
    /**
     * Held as given; getItemCount returns 0 for a null list.
     */
    private List<Project> projectList;
    private Context context;
    private ChoseProjectAdapter.OnItemClickListener mOnItemClickListener;

    public ChoseProjectAdapter(Context context,List<Project> projectList){
        this.context=context;
        this.projectList=projectList;
    }

    @Override
    public ChoseProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_chose_project,parent,false);
        return new ChoseProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChoseProjectViewHolder holder, final int position) {
        Project project=projectList.get(position);
        // Null entries are skipped, so they produce no text or click handler of their own.
        if (project!=null){
            holder.projectNameTxt.setText(project.getOpName());
            holder.projectCodeTxt.setText(project.getOpCode());
            if (mOnItemClickListener!=null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is the one captured at bind time, so it indexes projectList
                        // as it was then.
                        mOnItemClickListener.onClick(v,position);
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        return projectList!=null?projectList.size():0;
    }

    public static class ChoseProjectViewHolder extends RecyclerView.ViewHolder{
        private TextView projectNameTxt,projectCodeTxt;

        public ChoseProjectViewHolder(View itemView) {
            super(itemView);
            projectNameTxt=itemView.findViewById(R.id.item_chose_project_name_txt);
            projectCodeTxt=itemView.findViewById(R.id.item_chose_project_code_txt);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }

    /**
     * Single callback for a row tap, given the tapped view and the row position.
     */
    public interface OnItemClickListener{
        void onClick(View v,int position);
    }
}
