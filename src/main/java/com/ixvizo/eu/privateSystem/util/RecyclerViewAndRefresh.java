/*
 * Sets up a RecyclerView with a vertical linear layout inside a SwipeRefreshLayout. When
 * refreshing is wanted, a scroll listener keeps pull-to-refresh enabled only while the list sits
 * at its top, so a downward swipe in the middle of the list scrolls instead of refreshing.
 */
package com.ixvizo.eu.privateSystem.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvizo.eu.R;

public class RecyclerViewAndRefresh {
    public static void setRecyclerViewAndRefresh(Context mContext,
                                                 RecyclerView recyclerView,
                                                 SwipeRefreshLayout mRefreshLayout,
                                                 boolean isNeedRefresh,
                                                 boolean horizontalScrollBarEnabled) {
        mRefreshLayout.setColorSchemeResources(R.color.main_color);

        mRefreshLayout.setEnabled(isNeedRefresh);
        // The horizontalScrollBarEnabled argument sets the vertical scroll bar here.
        recyclerView.setVerticalScrollBarEnabled(horizontalScrollBarEnabled);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The listener uses isNeedRefresh and mRefreshLayout from this call's arguments, so each
        // call binds its own refresh layout.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // When refresh is off, the layout stays disabled from the earlier setEnabled call.
                // Otherwise the top of the first attached child decides: 0 or more means the list
                // is at its top, while -40 after scrolling disables refresh. An empty list counts
                // as being at the top.
                if (isNeedRefresh) {
                    //滚动到顶部(0)或者recyclerview为空则enabe为true
                    int topRowVerticalPosition =
                            (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                    mRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }
}
