/*
 * Configures a RecyclerView with a vertical LinearLayoutManager and an optional scrollbar, and
 * ties its SwipeRefreshLayout's enabled state to the scroll position.
 */
package com.ixvizo.eu.util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixvizo.eu.R;

/**
 * 列表与下拉刷新的通用设置
 */
public class RecyclerViewAndRefresh {

    public static void setRecyclerViewAndRefresh(final Context context, RecyclerView mRecyclerView, final SwipeRefreshLayout mSwipeRefreshLayout, final boolean isNeedRefresh, boolean isShowScrollBar){
        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        mSwipeRefreshLayout.setEnabled(isNeedRefresh);

        mRecyclerView.setVerticalScrollBarEnabled(isShowScrollBar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (isNeedRefresh) {
                    // Swipe refresh is enabled only while the first attached child's top is at or
                    // below the list's top edge, meaning the list is scrolled to the start; an
                    // empty list counts as the top. When isNeedRefresh is false, this listener
                    // does nothing and refresh stays disabled.
                    int top = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                    mSwipeRefreshLayout.setEnabled(top >= 0 ? true : false);
                }


            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

}
