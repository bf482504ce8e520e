/*
 * Shows a RecyclerView adapter's items as a vertical list inside a focusable, wrap-content
 * PopupWindow. The constructor stores the adapter, inflates the layout id passed as parent and
 * looks up the RecyclerView by the id passed as recycle, so that layout must contain a
 * RecyclerView with that id.
 */
package com.ixvizo.eu.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvizo.eu.R;
import com.ixvizo.eu.util.PixelConvert;

public class SpinerPopWindow<T extends RecyclerView.Adapter> extends PopupWindow  {
    private Context mContext;




    private LayoutInflater inflater;
    private T adapter;

    public SpinerPopWindow(Context context, T  adapter, int parent, int recycle) {
        mContext = context;
        this.adapter=adapter;
        inflater = LayoutInflater.from(context);
        initRecycler(parent,recycle);
    }

    private void initRecycler(int parent,int recycle) {
        View view = inflater.inflate(parent, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows; on older platform levels a PopupWindow also needs some background drawable before
        // outside touches dismiss it.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        RecyclerView  mRecyclerView = (RecyclerView) view.findViewById(recycle);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(PixelConvert.dp2px(mContext,30),
                PixelConvert.dp2px(mContext,1),mContext.getResources().getColor(R.color.line_grey_color)));

    }

    public interface OnSpinerItemClickListener{
        void setOnAlldeviceClickListener();
      }

}
