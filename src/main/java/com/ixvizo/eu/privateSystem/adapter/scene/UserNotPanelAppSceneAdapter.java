/*
 * Lists Button models by name and, on tap, asks the hosting activity to send a panel-button click
 * command through PublicManager. The context passed in must be a BaseEuActivity, because the click
 * path casts it to call sendCmd and, on failure, cmdFailDialog. setData swaps the list and
 * refreshes every row.
 */
package com.ixvizo.eu.privateSystem.adapter.scene;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;

import java.util.List;

public class UserNotPanelAppSceneAdapter extends RecyclerView.Adapter<UserNotPanelAppSceneAdapter.ViewHolder> {
    private Context mContext;
    private List<Button> buttons;

    public UserNotPanelAppSceneAdapter(Context context, List<Button> data) {
        mContext = context;
        buttons = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_app_scene, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Button button = buttons.get(position);
        holder.tvAppSceneName.setText(button.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is captured at bind time, so a tap sends the command for the item
                // this row showed when it was last bound.
                setButtonClick(button);
            }
        });
    }

    @Override
    public int getItemCount() {
        return buttons.size();
    }

    public void setData(List<Button> data) {
        buttons = data;
        // A full refresh, so every visible row is bound again against the new list.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_app_scene_name)
        TextView tvAppSceneName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void setButtonClick(Button button) {
        ((BaseEuActivity) mContext).sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmd) throws Exception {
                new PublicManager().SEND_PANEL_BUTTON_CLICK(button, cmd);
            }
        }, new AppCmdCallback.Callback() {
            // Success needs no action here.
            @Override
            public void success(int code, String msg, List<?> list) {
            }

            // A failure code is shown through cmdFailDialog on the same activity.
            @Override
            public void fail(int code, String msg, List<?> list) {
                ((BaseEuActivity) mContext).cmdFailDialog(code);
            }
        });
    }
}
