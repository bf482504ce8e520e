/*
 * Shows a temporary pin at a screen point and, once given a map container, opens a popup listing
 * that container's rooms so the user can pick one. The constructor fixes the pin's layout, and
 * injectMapViewContainer must be called afterwards to start room selection. Choosing a room
 * converts the screen point into map coordinates, builds a Marker, sends it through
 * MapViewHelp.sendEventMessageToRN and dismisses the popup. Any dismissal, whether by selection or
 * otherwise, removes this view from the map container.
 */
package com.ixvizo.room.mapview.view.addMarker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixvizo.room.mapview.event.OnAddMarkerViewFinishEvent;
import com.ixvizo.room.mapview.model.Marker;
import com.ixvizo.room.mapview.model.Room;
import com.ixvizo.room.mapview.view.MapViewContainer;
import com.ixvizo.room.mapview.view.MapViewHelp;
import com.ixvizo.room.mapview.view.mapView.DispatchTouchMapViewContainer;
import com.ixvizo.room.mapview.view.views.ArrowView;
import com.ixvizo.room.mapview.view.views.LocationView;

import java.util.List;

public class AddMarkerView extends RelativeLayout {
    public LinearLayoutCompat container;
    public ArrowView topArrowView;
    public LocationView locationView;
    public ArrowView bottomArrowView;
    /**
     * The point the pin marks, used directly as layout margins here and converted to map
     * coordinates only when a room is chosen.
     */
    public PointF pointF;
    public MapViewContainer mapViewContainer;

    public AddMarkerView(Context context, PointF pointF) {
        super(context);
        this.pointF = pointF;
        container = new LinearLayoutCompat(context);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setOrientation(LinearLayoutCompat.VERTICAL);
        // Both arrows start GONE, and RoomPopupWindow.showTargetView reveals either the bottom one
        // or the top one depending on where the popup opens.
        topArrowView = new ArrowView(context);
        topArrowView.color = Color.argb(150, 0, 0, 0);
        topArrowView.direction = 1;
        topArrowView.setVisibility(View.GONE);
        container.addView(topArrowView);
        locationView = new LocationView(context);
        container.addView(locationView);
        bottomArrowView = new ArrowView(context);
        bottomArrowView.color = Color.argb(150, 0, 0, 0);
        bottomArrowView.setVisibility(View.GONE);
        bottomArrowView.direction = 0;
        container.addView(bottomArrowView);
        // Places the location view so its bottom centre sits on the point. The top arrow is GONE
        // at this stage, so the location view is the container's first visible child. For example,
        // point (300, 500) with a 60x80 location view gives margins left 270 and top 420.
        int left = (int) (pointF.x - locationView.width / 2);
        int top = (int) (pointF.y - locationView.height);

        RelativeLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        addView(container, layoutParams);
    }

    public void injectMapViewContainer(MapViewContainer mapViewContainer) {
        this.mapViewContainer = mapViewContainer;
        // Deferred with post, so the popup is built and shown from the view's message queue rather
        // than inside this call.
        this.post(new Runnable() {
            @Override
            public void run() {
                AddMarkerView addMarkerView = AddMarkerView.this;
                DispatchTouchMapViewContainer dispatchTouchMapViewContainer = mapViewContainer.getMapContainer().getDispatchTouchMapViewContainer();


                List<Room> roomList = mapViewContainer.getRooms();
                // With no rooms, nothing is shown and no listeners are attached.
                if (roomList.size() > 0) {
                    RoomPopupWindow roomPopupWindow = new RoomPopupWindow(addMarkerView.getContext(), roomList);
                    roomPopupWindow.injectAddmarkerContainer(AddMarkerView.this);
                    roomPopupWindow.showTargetView(container, pointF);
                    roomPopupWindow.setOnItemRoomClickListener(new RoomAdapter.OnItemRoomClickListener() {
                        @Override
                        public void onItemRoomClick(Room room) {
                            PointF pointF = MapViewHelp.transfromScreenPointToMapViewPointF(AddMarkerView.this.pointF, dispatchTouchMapViewContainer.getMapView());
                            Marker marker = new Marker();
                            // The id is the current time in milliseconds, as a string.
                            marker.id = "" + System.currentTimeMillis();
                            marker.x = pointF.x;
                            marker.y = pointF.y;
                            marker.GpNo = room.id;
                            marker.GpName = room.name;
                            MapViewHelp.sendEventMessageToRN(mapViewContainer, new OnAddMarkerViewFinishEvent(mapViewContainer.getEventId(), marker));
                            roomPopupWindow.dismiss();
                        }
                    });

                    roomPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mapViewContainer.removeView(AddMarkerView.this);
                        }
                    });
                }
            }
        });
    }


}
