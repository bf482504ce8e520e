/*
 * Shows a list of scene buttons as RecyclerView rows, with a normal mode and an edit mode switched
 * by setCheck. For each row, onBindViewHolder works out three things: whether the button has a
 * scene (as PublicManager reports), whether it is the add entry (button number -1), and whether it
 * is custom (number outside 0 to 3). From these it sets the circle colour, the edit button and the
 * checkbox. Taps go to the AppSceneClickListener or, in edit mode, move the single checked row.
 * Long taps call SET_SCENE and forward to SetButtonActivity. choosePosition and isFirst are shared
 * between binds and clicks; setCheck and setData reset isFirst.
 */
package com.ixvizo.eu.adapter.scene;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.scene.app.AppScenesActivity;
import com.ixvizo.eu.aty.scene.panel.SetButtonActivity;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;

import java.util.ArrayList;
import java.util.List;

public class AppScenesAdapter extends RecyclerView.Adapter<AppScenesAdapter.ViewHolder> {
    private Context mContext;
    private AppScenesActivity mActivity;

    private List<Button> mData;
    /**
     * True while the list is in edit mode; changed only through setCheck.
     */
    private boolean isEdit = false;
    public AppSceneClickListener appSceneClickListener;
    /**
     * Every holder passed to onBindViewHolder is appended and none is removed, so a holder reused
     * for several rows appears once per bind. The edit-mode click walks this list to untick every
     * box.
     */
    private List<ViewHolder> viewHolders = new ArrayList<>();
    /**
     * Adapter position of the ticked row in edit mode. It starts at 0 and is then set by the first
     * scene row bound after a reset, or by a click on a scene row in edit mode.
     */
    private int choosePosition = 0;
    /**
     * When true, the next row with a scene that is bound in edit mode takes the tick.
     */
    private boolean isFirst = true;

    public AppScenesAdapter(AppScenesActivity activity, List<Button> data) {
        mContext = activity;
        mActivity = activity;
        mData = data;
    }

    public void setAppSceneClickListener(AppSceneClickListener listener) {
        appSceneClickListener = listener;
    }


    /**
     * Does not redraw rows by itself; it only records the mode and resets isFirst, so the first
     * scene row bound afterwards in edit mode becomes the checked one.
     */
    public void setCheck(boolean isopen) {
        isFirst = true;
        isEdit = isopen;
    }

    public int getChoosePosition() {
        return choosePosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_app_scenes, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        viewHolders.add(holder);
        final ViewHolder viewHolder = holder;
        final Button button = mData.get(position);
        final boolean hasScene = new PublicManager().IS_BUTTON_HAS_SETED(button);
        final boolean isAddButton, isCustomeScene;
        int buttonNum = button.getButtonNo();
        // Button number -1 marks the add entry. That row hides its circle, edit button and
        // checkbox below and, on click, only calls addScene.
        if (buttonNum == -1) {
            isAddButton = true;
        } else {
            isAddButton = false;
        }
        // Numbers 0 to 3 are the fixed scenes. Every other number, -1 included, counts as custom,
        // which matters only for the long-click rule.
        if (buttonNum == 0 || buttonNum == 1 || buttonNum == 2 || buttonNum == 3) {
            isCustomeScene = false;
        } else {
            isCustomeScene = true;
        }
        // Blue circle for a button with a scene, grey for one without. The edit button shows only
        // for a scene row outside edit mode.
        if (hasScene) {
            viewHolder.circleImg.setImageResource(R.drawable.circle_s_blue);
            viewHolder.circleImg.setVisibility(View.VISIBLE);
            if (isEdit) {
                viewHolder.btneditscene.setVisibility(View.GONE);
                viewHolder.itemCheck.setVisibility(View.VISIBLE);
                // The first row with a scene bound after a reset gets checked and stored. Rows
                // bound later are checked only when they are at choosePosition.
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
                viewHolder.itemCheck.setChecked(false);
            }
        } else {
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

        // Runs after the scene branch so it overrides whatever visibility that branch chose for
        // the add row.
        if (isAddButton) {
            viewHolder.circleImg.setVisibility(View.GONE);
            viewHolder.btneditscene.setVisibility(View.GONE);
            viewHolder.itemCheck.setVisibility(View.GONE);
        }
        viewHolder.tvAppSceneName.setText(button.getName());
        viewHolder.rlAppScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click rules: the add row calls addScene. A scene row in edit mode moves the tick
                // here, and outside edit mode calls doScene. A row without a scene calls
                // creatScene outside edit mode and does nothing in edit mode.
                if (isAddButton) {
                    if (appSceneClickListener != null) {
                        appSceneClickListener.addScene();
                    }
                } else {
                    if (hasScene) {
                        if (isEdit) {
                            for (ViewHolder viewHolder : viewHolders) {
                                viewHolder.itemCheck.setChecked(false);
                            }
                            // After the loop this row is unticked, so the toggle always leaves it
                            // ticked. For example, clicking row 2 while row 0 is ticked ends with
                            // only row 2 ticked and choosePosition 2.
                            viewHolder.itemCheck.setChecked(!viewHolder.itemCheck.isChecked());
                            choosePosition = position;

                        } else {
                            if (appSceneClickListener != null) {
                                appSceneClickListener.doScene(position);
                            }
                        }
                    } else {
                        if (!isEdit) {
                            if (appSceneClickListener != null) {
                                appSceneClickListener.creatScene(position);
                            }
                        }

                    }
                }
            }
        });

        // For custom scenes, SET_SCENE runs and SetButtonActivity opens in every mode; for scenes
        // 0 to 3 only outside edit mode; for the add row never. Returning true consumes the long
        // press in every case.
        viewHolder.rlAppScene.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isAddButton) {
                    if (isCustomeScene) {
                        button.SET_SCENE();
                        mActivity.forward(SetButtonActivity.class);
                    } else {
                        if (!isEdit) {
                            button.SET_SCENE();
                            mActivity.forward(SetButtonActivity.class);
                        }
                    }
                }
                return true;
            }
        });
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
     * Replaces the list and redraws all rows. isFirst is reset so the first scene row bound in
     * edit mode gets the tick again; choosePosition keeps its old value until then.
     */
    public void setData(List<Button> data) {
        mData = data;
        notifyDataSetChanged();
        isFirst = true;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_app_scene_name)
        TextView tvAppSceneName;
        @Bind(R.id.rl_app_scene)
        RelativeLayout rlAppScene;
        @Bind(R.id.rl_app_circle_img)
        ImageView circleImg;
        @Bind(R.id.item_checkbox)
        CheckBox itemCheck;
        @Bind(R.id.btn_editscene)
        android.widget.Button btneditscene;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Row callbacks; every position passed is the adapter position the row had when it was bound.
     */
    public interface AppSceneClickListener {
        void doScene(int position);

        void creatScene(int position);

        void editScene(int postion);

        void deleteScene(int position);

        void addScene();
    }

}
