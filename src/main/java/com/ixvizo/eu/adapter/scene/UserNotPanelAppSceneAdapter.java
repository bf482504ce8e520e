/*
 * Shows a list of scene buttons by name and, when one is tapped, sends that button's click command
 * through the hosting activity. setButtonClick wraps the send in a RunAction passed to
 * BaseEuActivity.sendCmd together with a callback. Success does nothing, and failure shows the
 * activity's command-failure dialog. Because the context is cast to BaseEuActivity, the adapter
 * only works inside such an activity. setData swaps the list and refreshes every row.
 */
package com.ixvizo.eu.adapter.scene;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;

import java.util.List;

public class UserNotPanelAppSceneAdapter extends RecyclerView.Adapter<UserNotPanelAppSceneAdapter.ViewHolder>{
    private Context mContext;
    private List<Button> buttons;

    /**
     * The context must be a BaseEuActivity; the casts in setButtonClick would otherwise throw
     * ClassCastException on the first tap.
     */
    public UserNotPanelAppSceneAdapter(Context context, List<Button> buttons) {
        mContext = context;
        this.buttons=buttons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_app_scene,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as final so the click listener sends the button bound to this row.
        final Button button= buttons.get(position);

        holder.tvAppSceneName.setText(button.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setButtonClick(button);
            }
        });
    }

    @Override
    public int getItemCount() {
        return buttons.size();
    }

    /**
     * Unlike the panel adapter, this notifies straight away, so the rows are rebuilt from the new
     * list.
     */
    public void setData(List<Button> mData){
        buttons=mData;
        notifyDataSetChanged();
    }

    //应用本场景控制的智能单品
    private void setButtonClick(final Button button){
        ((BaseEuActivity) mContext).sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                // sendCmd runs this action and passes in the callback; SEND_PANEL_BUTTON_CLICK
                // gets the button and that callback to report the result.
                PublicManager manager = new PublicManager();
                manager.SEND_PANEL_BUTTON_CLICK(button, callback);
            }
        }, new AppCmdCallback.Callback() {
            // A successful send needs no visible change in this list.
            @Override
            public void success(int cmd, String message, List<?> deviceInfos) {

            }

            // The failed command id is passed to the activity, which shows its failure dialog.
            @Override
            public void fail(int cmd, String message, List<?> deviceInfos) {
                ((BaseEuActivity)mContext).cmdFailDialog(cmd);
            }
        });

    }

    /**
     * ButterKnife.bind in the constructor fills tvAppSceneName through the binder class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_app_scene_name)
        TextView tvAppSceneName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
