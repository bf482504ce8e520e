/*
 * Shows app scene buttons in a RecyclerView with two modes. In normal mode, tapping runs or
 * creates a scene. In edit mode, one configured button at a time is picked with a checkbox. Each
 * row's look comes from three facts about its Button: whether PublicManager reports it as
 * configured, whether its number is -1 (the add entry) and whether its number falls outside 0 to 3
 * (custom). The single pick lives in choosePosition, which is read back through getChoosePosition.
 * setCheck and setData re-arm isFirst so that the next configured row bound becomes the default
 * pick. Taps go to the registered AppSceneClickListener, and long presses open SetButtonActivity.
 */
package com.ixvizo.eu.privateSystem.adapter.scene;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.scene.app.AppScenesActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.SetButtonActivity;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;

import java.util.ArrayList;
import java.util.List;


public class AppScenesAdapter extends RecyclerView.Adapter<AppScenesAdapter.ViewHolder> {

    /**
     * Every call through this field is null-checked. Without a listener, the add, run, create and
     * edit taps do nothing, while edit-mode picking and long presses still work.
     */
    public AppSceneClickListener appSceneClickListener;
    private boolean isEdit = false;
    /**
     * Every holder passed to onBindViewHolder is appended here so that an edit-mode tap can
     * uncheck all boxes. A rebound holder is appended again, so the list can hold the same holder
     * more than once.
     */
    private List<ViewHolder> viewHolders = new ArrayList<>();
    /**
     * Index into mData of the row picked in edit mode. It starts at 0 and changes when the first
     * configured row is bound while isFirst is set, or when a configured row is tapped in edit
     * mode.
     */
    private int choosePosition = 0;
    /**
     * While true, the next set-up button bound in edit mode is checked and becomes choosePosition.
     * It is then cleared, so later binds check only the box at choosePosition.
     */
    private boolean isFirst = true;
    private Context mContext;
    private AppScenesActivity mActivity;
    private List<Button> mData;

    public AppScenesAdapter(AppScenesActivity context, List<Button> datas) {
        this.mContext = context;
        this.mActivity = context;
        mData = datas;
    }

    public interface AppSceneClickListener {
        void editScene(int position);

        void doScene(int position);

        void deleteScene(int position);

        void creatScene(int position);

        void addScene();
    }

    public void setAppSceneClickListener(AppSceneClickListener appSceneClickListener) {
        this.appSceneClickListener = appSceneClickListener;
    }

    /**
     * Only the fields change here, and nothing is notified. Rows show the new mode only after the
     * caller triggers a rebind.
     */
    public void setCheck(boolean isEdit) {
        isFirst = true;
        this.isEdit = isEdit;
    }

    public int getChoosePosition() {
        return choosePosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_app_scenes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolders.add(viewHolder);
        final Button button = mData.get(position);
        final boolean hasScene = new PublicManager().IS_BUTTON_HAS_SETED(button);
        final boolean isAddButton = button.getButtonNo() == -1;
        // Example: numbers 0, 1, 2 and 3 give false, while 5 or -1 give true. The add entry
        // therefore also counts as custom, but its long press returns before that check is
        // reached.
        final boolean isCustomeScene = !(button.getButtonNo() == 0 || button.getButtonNo() == 1 || button.getButtonNo() == 2 || button.getButtonNo() == 3);
        // Configured rows get the blue marker. In edit mode their edit button gives way to the
        // checkbox.
        if (hasScene == true) {
            viewHolder.circleImg.setImageResource(R.drawable.circle_s_blue);
            viewHolder.circleImg.setVisibility(View.VISIBLE);
            if (isEdit) {
                viewHolder.btneditscene.setVisibility(View.GONE);
                viewHolder.itemCheck.setVisibility(View.VISIBLE);
                // Example: after setCheck(true), with rows 0 and 1 unconfigured and row 2
                // configured, row 2 is checked and choosePosition becomes 2. A configured row 5
                // bound later is then unchecked, because 5 differs from 2.
                if (isFirst) {
                    viewHolder.itemCheck.setChecked(true);
                    choosePosition = position;
                    isFirst = false;
                } else {
                    viewHolder.itemCheck.setChecked(position == choosePosition);
                }
            } else {
                viewHolder.btneditscene.setVisibility(View.VISIBLE);
                viewHolder.itemCheck.setVisibility(View.GONE);
                // Unchecking here stops a recycled holder from keeping a tick left over from edit
                // mode.
                viewHolder.itemCheck.setChecked(false);
            }
        } else {
            // Unconfigured rows get the grey marker and never show the edit button. Their checkbox
            // appears in edit mode but starts unchecked.
            viewHolder.circleImg.setImageResource(R.drawable.circle_s_grey);
            viewHolder.circleImg.setVisibility(View.VISIBLE);
            viewHolder.btneditscene.setVisibility(View.GONE);
            if (isEdit) {
                viewHolder.itemCheck.setVisibility(View.VISIBLE);
                viewHolder.itemCheck.setChecked(false);
            } else {
                viewHolder.itemCheck.setVisibility(View.GONE);
                viewHolder.itemCheck.setChecked(false);
            }
        }

        // This runs after both branches above, so the add entry hides all three controls whatever
        // they were set to.
        if (isAddButton) {
            viewHolder.circleImg.setVisibility(View.GONE);
            viewHolder.btneditscene.setVisibility(View.GONE);
            viewHolder.itemCheck.setVisibility(View.GONE);
        }
        viewHolder.tvAppSceneName.setText(button.getName());

        // The add entry asks for a new scene. A configured row is picked in edit mode or run in
        // normal mode. An unconfigured row creates a scene, but only outside edit mode.
        viewHolder.rlAppScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAddButton) {
                    if (appSceneClickListener != null) {
                        appSceneClickListener.addScene();
                    }
                } else if (hasScene) {
                    if (isEdit) {
                        // This clears this row's own box too, so the toggle below always leaves it
                        // checked. A tap therefore moves the pick but never clears it.
                        for (ViewHolder holder : viewHolders) {
                            holder.itemCheck.setChecked(false);
                        }
                        viewHolder.itemCheck.setChecked(!viewHolder.itemCheck.isChecked());
                        choosePosition = position;
                    } else {
                        if (appSceneClickListener != null) {
                            appSceneClickListener.doScene(position);
                        }
                    }
                } else if (!isEdit) {
                    if (appSceneClickListener != null) {
                        appSceneClickListener.creatScene(position);
                    }
                }
            }
        });
        // Every long press is consumed. Custom rows call SET_SCENE and open SetButtonActivity in
        // either mode, while rows numbered 0 to 3 do so only outside edit mode.
        viewHolder.rlAppScene.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isAddButton) {
                    return true;
                }
                if (isCustomeScene) {
                    button.SET_SCENE();
                    mActivity.forward(SetButtonActivity.class);
                } else if (!isEdit) {
                    button.SET_SCENE();
                    mActivity.forward(SetButtonActivity.class);
                }
                return true;
            }
        });

        // The edit button is visible only on configured rows outside edit mode, so this fires only
        // there.
        viewHolder.btneditscene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appSceneClickListener != null) {
                    appSceneClickListener.editScene(position);
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * isFirst is re-armed after notifyDataSetChanged, but still before the rebinds, which run on a
     * later layout pass. The new data therefore gets a fresh default pick.
     */
    public void setData(List<Button> datas) {
        mData = datas;
        notifyDataSetChanged();
        isFirst = true;
    }

    /**
     * ButterKnife.bind fills these fields through AppScenesAdapter$ViewHolder_ViewBinding, which
     * throws if any id is missing from item_app_scenes.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_app_scene_name)
        TextView tvAppSceneName;
        @BindView(R.id.rl_app_scene)
        RelativeLayout rlAppScene;
        @BindView(R.id.rl_app_circle_img)
        ImageView circleImg;
        @BindView(R.id.btn_editscene)
        android.widget.Button btneditscene;
        @BindView(R.id.item_checkbox)
        CheckBox itemCheck;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
