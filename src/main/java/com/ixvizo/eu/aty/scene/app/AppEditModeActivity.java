/*
 * Shows the current panel's buttons in a two-column grid for editing. initView builds the grid and
 * an adapter over an empty list. initData then fetches the current device as a Panel and hands its
 * button list to the adapter. initView must therefore run before initData, or mAdapter is still
 * null there.
 */
package com.ixvizo.eu.aty.scene.app;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.scene.AppEditModeAdapter;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;

import java.util.ArrayList;
import java.util.List;

public class AppEditModeActivity extends BaseEuActivity {

    @Bind(R.id.app_scene_recycleview)
    RecyclerView recyclerView;

    private AppEditModeAdapter mAdapter;
    List<Button> mData = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_app_scenes);
        ButterKnife.bind(this);

        // Tells the RecyclerView its size does not depend on adapter contents, so item changes
        // need no re-measure of the grid itself.
        recyclerView.setHasFixedSize(true);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new AppEditModeAdapter(this, mData);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.edit_mode));
        setLeftButtonDefaultClick();
    }

    @Override
    public void initData() {
        super.initData();
        // The cast requires the current device to be a Panel; any other device type throws
        // ClassCastException here.
        Panel panel = (Panel) new PublicManager().GET_CURRENT_DEVICE();
        // mData is re-pointed at the panel's own list rather than filled. The empty list first
        // given to the adapter is replaced through setData.
        mData=panel.getButtons();
        mAdapter.setData(mData);

    }

}
