/*
 * Shows a list of panel buttons in a grid, one row per button. Each row has the button's name, a
 * tap-to-edit label, and a blue or grey dot depending on whether the SDK reports the button as
 * set. Tapping a row calls that button's SET_SCENE and then asks the owning activity to open
 * SetButtonActivity. The activity creates the adapter with its list and later swaps in the
 * device's list through setData.
 */
package com.ixvizo.eu.adapter.scene;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.scene.app.AppEditModeActivity;
import com.ixvizo.eu.aty.scene.panel.SetButtonActivity;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;

import java.util.List;

public class AppEditModeAdapter extends RecyclerView.Adapter<AppEditModeAdapter.ViewHolder> {

    private List<Button> mData;
    private Context mContext;

    private AppEditModeActivity mActivity;

    /**
     * The activity is stored twice: as a Context for inflating rows, and as AppEditModeActivity
     * for forward navigation.
     */
    public AppEditModeAdapter(AppEditModeActivity context, List<Button> data) {
        this.mContext = context;
        this.mActivity=context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_app_scenes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The label is made visible on every bound row, whatever the button's state.
        holder.tvTapToEdit.setVisibility(View.VISIBLE);
        Button button = mData.get(position);
        holder.tvAppSceneName.setText(button.getName());
        if (new PublicManager().IS_BUTTON_HAS_SETED(button)) {
            holder.circleImg.setImageResource(R.drawable.circle_s_blue);
        }else {
            holder.circleImg.setImageResource(R.drawable.circle_s_grey);
        }

        // A new listener is set on each bind. It replaces the one left from the row's previous
        // position, so a click acts on the button now shown.
        holder.rlAppScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button.SET_SCENE();
                mActivity.forward(SetButtonActivity.class);
            }
        });

    }

    @Override
    public int getItemCount() {
        return 4;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_app_scene_name)
        TextView tvAppSceneName;
        @Bind(R.id.rl_app_scene)
        RelativeLayout rlAppScene;

        @Bind(R.id.tv_tap_to_edit)
        TextView tvTapToEdit;
        @Bind(R.id.rl_app_circle_img)
        ImageView circleImg;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Swaps the list reference rather than copying it, then redraws every row.
     */
    public void setData(List<Button> mData){
        this.mData = mData;
        notifyDataSetChanged();
    }

}
