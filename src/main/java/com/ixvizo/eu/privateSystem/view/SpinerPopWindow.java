/*
 * A popup window that shows a caller-supplied RecyclerView adapter as a vertical list. The
 * constructor stores the context and adapter, then initRecycler inflates the given layout as the
 * content. It sizes the window to wrap that content, makes it focusable with a transparent
 * background, and wires up the RecyclerView found by recyclerId.
 */
package com.ixvizo.eu.privateSystem.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.view.dialog.LoadingDialog;

public class SpinerPopWindow<T extends RecyclerView.Adapter> extends PopupWindow {
    private Context mContext;
    private LayoutInflater inflater;
    private T adapter;

    public SpinerPopWindow(Context context, T adapter, int layoutId, int recyclerId) {
        this.mContext = context;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        initRecycler(layoutId, recyclerId);
    }

    private void initRecycler(int layoutId, int recyclerId) {
        View view = inflater.inflate(layoutId, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        // recyclerId must name a RecyclerView inside layoutId, otherwise the cast or the calls
        // after it throw.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(recyclerId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);
        // Passes 30 dp and 1 dp, both converted to pixels by dp2px, plus the grey line color, to
        // the item decoration.
        recyclerView.addItemDecoration(new SpacesItemDecoration(LoadingDialog.dp2px(mContext, 30.0F), LoadingDialog.dp2px(mContext, 1.0F), mContext.getResources().getColor(R.color.line_grey_color)));
    }

    public interface OnSpinerItemClickListener {
        void setOnAlldeviceClickListener();
    }
}
