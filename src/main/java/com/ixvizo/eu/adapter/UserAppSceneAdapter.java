/*
 * Shows one row per panel button with its name. Tapping the name sends a panel-button click
 * command through the hosting UserSceneActivity. sendCmd runs the RunAction, which builds a
 * PublicManager and calls SEND_PANEL_BUTTON_CLICK with the supplied callback. A failure code makes
 * the activity show its command-failure dialog.
 */
package com.ixvizo.eu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.user.UserSceneActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.view.MarqueTextView;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;

import java.util.List;

public class UserAppSceneAdapter extends RecyclerView.Adapter<UserAppSceneAdapter.ViewHolder> {

    private Context context;
    private List<Button> buttons;
    private UserSceneActivity activity;

    /**
     * The activity is both the inflation context and the target of sendCmd and cmdFailDialog, so
     * this adapter can only be created from a UserSceneActivity.
     */
    public UserAppSceneAdapter(UserSceneActivity context, List<Button> buttons){
        this.context = context;
        this.activity = context;
        this.buttons = buttons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_app_scene, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Neither the list nor its entries are null-checked, and getItemCount also calls size, so
        // both must be non-null.
        final Button button = buttons.get(position);
        holder.nameTxt.setText(button.getName());

        // A new listener is set on every bind and replaces the one from the holder's previous
        // item, so a tap always sends the button currently shown.
        holder.nameTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setButtonClick(button);
            }
        });
    }

    @Override
    public int getItemCount() {
        return buttons.size();
    }

    private void setButtonClick(final Button button){
        activity.sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback cb) throws Exception {
                        // A new PublicManager is created for each click. The callback given by
                        // sendCmd carries the result back to the two methods below.
                        PublicManager publicManager = new PublicManager();
                        publicManager.SEND_PANEL_BUTTON_CLICK(button, cb);
                    }
                },
                new AppCmdCallback.Callback() {
                    @Override
                    public void success(int code, String msg, List<?> bdMsg) {
                    }

                    @Override
                    public void fail(int code, String msg, List<?> bdMsg) {
                        activity.cmdFailDialog(code);
                    }
                });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private MarqueTextView nameTxt;
        public ViewHolder(View itemView) {
            super(itemView);
            nameTxt = itemView.findViewById(R.id.item_app_scene_name_txt);
        }
    }
}
