/*
 * Lists the current virtual panel's buttons as auto scenes, with list refresh turned off. Tapping
 * one calls its SET_SCENE and opens CustomSceneActivity. The adapter is created only in initData.
 * initEvent attaches the click listener to that adapter, so it depends on initData having run
 * first.
 */
package com.ixvizo.eu.aty.scene.auto;

import android.view.View;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.scene.AutoScenesAdapter;
import com.ixvizo.eu.aty.BaseRecyclerViewActivity;
import com.ixvizo.eu.aty.scene.panel.CustomSceneActivity;
import com.ixvizo.sdk.device.PanelVirtual;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;

import java.util.ArrayList;
import java.util.List;

public class AutoScenesEditModeActivity extends BaseRecyclerViewActivity {

    private AutoScenesAdapter adapter;
    private List<Button> mData = new ArrayList<>();

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        setTitle(getString(R.string.auto_scenes));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_base_recyclerview_and_btn);
        // Refresh is switched off before the base view setup runs, and recyclerViewRefresh below
        // is left empty.
        setIsRefresh(false);
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // The cast requires the current device to be a PanelVirtual.
        PanelVirtual panel=(PanelVirtual) new PublicManager().GET_CURRENT_DEVICE();
        mData=panel.getButtons();
        adapter=new AutoScenesAdapter(this,mData,true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        adapter.setAdapterListener(new AutoScenesAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                // position indexes mData, the same list the adapter was built with, so the tapped
                // row maps to that button.
                mData.get(position).SET_SCENE();
                forward(CustomSceneActivity.class);
            }
        });
    }

    @Override
    protected void recyclerViewRefresh() {

    }


}
