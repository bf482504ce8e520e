/*
 * Lists panel buttons in a RecyclerView for the user scene screen, one row per Button that shows
 * the button's name. Tapping a row's name hands a RunAction to the owning UserSceneActivity's
 * sendCmd. The activity supplies the CmdMsgCallback through which SEND_PANEL_BUTTON_CLICK reports
 * back. A success leaves the screen unchanged, and a failure opens the activity's command-failure
 * dialog for that action. The list is held by reference, so its current size drives getItemCount.
 */
package com.ixvizo.eu.privateSystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.user.UserSceneActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.view.MarqueTextView;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;

import java.util.List;

public class UserAppSceneAdapter extends RecyclerView.Adapter<UserAppSceneAdapter.ViewHolder> {

    private List<Button> buttons;
    private Context context;
    private UserSceneActivity activity;

    /**
     * The same activity instance is both the inflation context and the target of sendCmd and
     * cmdFailDialog, so the adapter must be built from a UserSceneActivity.
     */
    public UserAppSceneAdapter(UserSceneActivity context, List<Button> buttons) {
        this.context = context;
        this.activity = context;
        this.buttons = buttons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_app_scene, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The listener is replaced on every bind and captures the final button for this position,
        // so a recycled row never sends the click for an earlier item.
        final Button button = buttons.get(position);
        holder.nameTxt.setText(button.getName());
        holder.nameTxt.setOnClickListener(new View.OnClickListener() {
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

    private void setButtonClick(final Button button) {
        activity.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdCallback) throws Exception {
                new PublicManager().SEND_PANEL_BUTTON_CLICK(button, cmdCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int action, String commandInfo, List msgList) {

            }

            @Override
            public void fail(int action, String errorInfo, List erroInfo) {
                activity.cmdFailDialog(action);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private MarqueTextView nameTxt;

        public ViewHolder(View view) {
            super(view);
            nameTxt = (MarqueTextView) view.findViewById(R.id.item_app_scene_name_txt);
        }
    }
}
