/*
 * Base for screens built around a RecyclerView with optional pull-to-refresh and an empty-state
 * label. Views are looked up by id, so a layout containing recyclerview, swiperefreshlayout and
 * recyclerview_no_data_txt must be in place before initView. A swipe gesture calls the subclass's
 * recyclerViewRefresh, which should call stopRefresh when loading ends. setIsRefresh and
 * setScrollBar only take effect if called before initView, because the flags are read once there.
 */
package com.ixvizo.eu.aty;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.util.RecyclerViewAndRefresh;

public abstract class BaseRecyclerViewActivity extends BaseEuActivity {

    protected Context context;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected TextView noDataTxt;
    protected boolean isNeedRefresh = true;
    protected boolean isShowScrollBar = false;


    @Override
    public void initView() {
        context = this;
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // A null item animator turns off RecyclerView's change animations, so rows update in place
        // without fading.
        recyclerView.setItemAnimator(null);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        noDataTxt = (TextView) findViewById(R.id.recyclerview_no_data_txt);


        RecyclerViewAndRefresh.setRecyclerViewAndRefresh(this, recyclerView, swipeRefreshLayout, isNeedRefresh, isShowScrollBar);

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initEvent() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerViewRefresh();
            }
        });
    }

    protected abstract void recyclerViewRefresh();

    /**
     * A true flag shows noDataTxt with the given text; false hides it with GONE, so it takes no
     * layout space.
     */
    protected void isNoData(boolean isNoData, String noDataText) {
        if (isNoData) {
            noDataTxt.setVisibility(View.VISIBLE);
            noDataTxt.setText(noDataText);
        } else {
            noDataTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the empty-state label with an empty string as its text.
     */
    protected void isNoData(boolean isNoData) {
        isNoData(isNoData, "");
    }


    /**
     * Clears the spinner only if it is showing, so calling this when no refresh is running has no
     * effect.
     */
    protected void stopRefresh() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    protected void setIsRefresh(boolean isRefresh) {
        isNeedRefresh = isRefresh;
    }

    protected void setScrollBar(boolean isShow) {
        isShowScrollBar = isShow;
    }

}
