/*
 * Base screen for a list with pull-to-refresh and an empty-state label. The two flags are read
 * only once, in initView, so setIsRefresh and setScrollBar must be called before it runs. A swipe
 * calls recyclerViewRefresh, and the subclass should call stopRefresh when loading ends. initView
 * sets no layout, so the subclass must set one before calling it.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.util.RecyclerViewAndRefresh;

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
        recyclerView = findViewById(R.id.recyclerview);
        // Removing the item animator turns off RecyclerView's change and move animations when data
        // updates.
        recyclerView.setItemAnimator(null);
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        noDataTxt = (TextView) findViewById(R.id.recyclerview_no_data_txt);
        RecyclerViewAndRefresh.setRecyclerViewAndRefresh(this, recyclerView, swipeRefreshLayout, isNeedRefresh,
                isShowScrollBar);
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

    /**
     * Shows the empty-state label with str or hides it; the one-argument overload passes an empty
     * text.
     */
    protected void isNoData(boolean isVisible, String str) {
        if (isVisible) {
            noDataTxt.setVisibility(View.VISIBLE);
            noDataTxt.setText(str);
        } else {
            noDataTxt.setVisibility(View.GONE);
        }
    }
    protected void isNoData(boolean isVisible) {
        isNoData(isVisible, "");
    }

    protected void stopRefresh() {
        // Only turns the spinner off if it is showing, so calling this when no refresh is running
        // has no effect.
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    protected void setIsRefresh(boolean refresh) {
        isNeedRefresh = refresh;
    }

    protected void setScrollBar(boolean isShow) {
        isShowScrollBar = isShow;
    }

    protected abstract void recyclerViewRefresh();
}
