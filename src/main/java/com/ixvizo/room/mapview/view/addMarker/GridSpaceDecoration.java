/*
 * Spaces the cells of a grid RecyclerView 20 px apart in both rows and columns; the parent must
 * use a GridLayoutManager.
 */
package com.ixvizo.room.mapview.view.addMarker;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private int mSpace = 20;

    public GridSpaceDecoration(Context context) {

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int totalSpanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int currentPosition = parent.getChildAdapterPosition(view);
        int currentSpan = currentPosition % totalSpanCount;
        if (currentPosition >= totalSpanCount) {
            outRect.top = mSpace;
        }
        // Splits each 20 px column gap between neighbours. With 4 spans, the columns get
        // left/right offsets of 0/15, 5/10, 10/5 and 15/0, so each adjacent pair adds up to 20.
        outRect.left = mSpace * currentSpan / totalSpanCount;
        outRect.right = mSpace - (mSpace * (currentSpan + 1) / totalSpanCount);
    }

}
