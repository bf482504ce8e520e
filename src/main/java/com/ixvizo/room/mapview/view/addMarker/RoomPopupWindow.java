/*
 * Popup holding a four-column grid of room buttons, anchored below or above the AddMarkerView pin.
 * The caller must call injectAddmarkerContainer before showTargetView, because showTargetView
 * reads the pin's arrows and container. The room click listener is handed straight to the adapter.
 */
package com.ixvizo.room.mapview.view.addMarker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.room.mapview.R;
import com.ixvizo.room.mapview.model.Room;
import com.ixvizo.room.mapview.utils.AppUtils;

import java.util.List;

public class RoomPopupWindow extends PopupWindow {
    public RecyclerView recyclerView;
    public RoomAdapter roomAdapter;
    public View rootView;
    public AddMarkerView addMarkerView;

    public void setOnItemRoomClickListener(RoomAdapter.OnItemRoomClickListener onItemRoomClickListener) {
        this.roomAdapter.onItemRoomClickListener = onItemRoomClickListener;
    }

    public RoomPopupWindow(Context context, List<Room> roomList) {
        // Focusable and outside-touchable with a background drawable set, so a touch outside the
        // popup dismisses it.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        setAnimationStyle(0);
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(Color.argb(150, 0, 0, 0));
        backgroundDrawable.setCornerRadius(20);
        setBackgroundDrawable(backgroundDrawable);
        rootView = LayoutInflater.from(context).inflate(R.layout.room_popup_window_layout, null, false);
        setContentView(rootView);
        recyclerView = rootView.findViewById(R.id.recyclelist);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        GridSpaceDecoration gridSpaceDecoration = new GridSpaceDecoration(context);
        recyclerView.addItemDecoration(gridSpaceDecoration);
        roomAdapter = new RoomAdapter(roomList);
        recyclerView.setAdapter(roomAdapter);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public void showTargetView(View target, PointF pointF) {
        int screenHeight = AppUtils.getScreenHeightPixels(target.getContext());
        int nearHalfScreenHeight = screenHeight / 2;
        int offsetY;
        // Measures the content with no size limit to learn the popup's own width and height before
        // it is shown.
        int wspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.rootView.measure(wspec, hspec);
        int popicWidth = rootView.getMeasuredWidth();
        int popicHeight = rootView.getMeasuredHeight();
        offsetY = 40;
        // A point in the upper half of the screen puts the popup below the pin; otherwise it goes
        // above.
        if (pointF.y < nearHalfScreenHeight) {
            addMarkerView.bottomArrowView.setVisibility(View.VISIBLE);
            // The x offset centres the popup on the target: a 700 px popup over a 100 px target
            // gives -300.
            showAsDropDown(target, -popicWidth / 2 + target.getMeasuredWidth() / 2, offsetY);

        } else {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) addMarkerView.container.getLayoutParams();
            // Lifts the container 40 px as the top arrow is revealed above the location view.
            layoutParams.topMargin -= 40;
            addMarkerView.container.setLayoutParams(layoutParams);
            addMarkerView.topArrowView.setVisibility(View.VISIBLE);
            // A negative offset counts upward from the target's bottom. With a 120 px container
            // and a 300 px popup, offsetY is 460, which leaves the popup's bottom 40 px above the
            // target's top.
            offsetY = addMarkerView.container.getMeasuredHeight() + popicHeight + 40;
            Log.d("netlog-offsetY", "" + offsetY);
            showAsDropDown(target, -popicWidth / 2 + target.getMeasuredWidth() / 2, -offsetY);
        }
    }

    public void injectAddmarkerContainer(AddMarkerView addMarkerView) {
        this.addMarkerView = addMarkerView;
    }
}
