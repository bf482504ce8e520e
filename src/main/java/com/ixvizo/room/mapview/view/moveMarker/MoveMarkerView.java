/*
 * An overlay that puts a location pin at a screen point and, once a MapViewContainer is injected,
 * shows a yes/no popup for moving the container's current move marker. Yes converts the point to
 * map coordinates and writes them into that marker. It also sends an event to RN, refreshes the
 * matching marker view, relayouts and dismisses. No only records the choice and dismisses. On
 * every dismissal the overlay removes itself, and move mode stays on only when no was pressed.
 */
package com.ixvizo.room.mapview.view.moveMarker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixvizo.room.mapview.event.OnMoveMarkerViewFinishEvent;
import com.ixvizo.room.mapview.model.Marker;
import com.ixvizo.room.mapview.view.MapViewContainer;
import com.ixvizo.room.mapview.view.MapViewHelp;
import com.ixvizo.room.mapview.view.mapView.DispatchTouchMapViewContainer;
import com.ixvizo.room.mapview.view.views.ArrowView;
import com.ixvizo.room.mapview.view.views.LocationView;

/**
 * marker 移动的确认view，弹出确定、取消按钮
 */

public class MoveMarkerView extends RelativeLayout {
    public MapViewContainer mapViewContainer;

    public LocationView locationView;
    public ArrowView topArrowView;
    public LinearLayoutCompat container;
    public ArrowView bottomArrowView;

    public PointF pointF;

    public boolean isClickNo = false;

    public MoveMarkerView(Context context, PointF pointF) {
        super(context);
        this.pointF = pointF;

        container = new LinearLayoutCompat(context);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setOrientation(LinearLayout.VERTICAL);

        topArrowView = new ArrowView(context);
        topArrowView.color = Color.argb(150, 0, 0, 0);
        topArrowView.direction = 1;
        // Both arrows start as GONE and take no space. The popup makes one of them visible
        // depending on the screen half.
        topArrowView.setVisibility(GONE);
        container.addView(topArrowView);

        locationView = new LocationView(context);
        container.addView(locationView);

        bottomArrowView = new ArrowView(context);
        bottomArrowView.color = Color.argb(150, 0, 0, 0);
        bottomArrowView.setVisibility(GONE);
        bottomArrowView.direction = 0;
        container.addView(bottomArrowView);

        // The pin's horizontal center and bottom edge sit on the point. For example, a point at
        // (300, 500) with a pin 40 wide and 60 high gives left 280 and top 440.
        int left = (int) (pointF.x - locationView.width / 2);
        int top = (int) (pointF.y - locationView.height);


        LayoutParams layoutParams_container = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        layoutParams_container.leftMargin = left;
        layoutParams_container.topMargin = top;

        addView(container, layoutParams_container);
    }

    public void injectMapViewContainer(final MapViewContainer mapViewContainer) {
        this.mapViewContainer = mapViewContainer;
        // This is posted so it runs after the view is attached and laid out, because
        // showTargetView reads the container's measured height.
        post(new Runnable() {
            @Override
            public void run() {
                final DispatchTouchMapViewContainer dispatchTouchMapViewContainer = mapViewContainer.getMapContainer().getDispatchTouchMapViewContainer();
                final MoveMarkerPopupWindow moveMarkerPopupWindow = new MoveMarkerPopupWindow(getContext());

                // This must come before showTargetView, which reads this view's arrows and
                // container.
                moveMarkerPopupWindow.injectMoveMarkerContainer(MoveMarkerView.this);

                moveMarkerPopupWindow.showTargetView(container, pointF);

                moveMarkerPopupWindow.setOnClickListener(new MoveMarkerPopupWindow.OnMoveMarkerPopuWindowClick() {
                    @Override
                    public void onYes() {
                        // The screen point is converted into the map view's coordinates.
                        // currentMoveMarker is used without a null check, so it must be set when
                        // yes is pressed.
                        PointF pointF1 = MapViewHelp.transfromScreenPointToMapViewPointF(pointF, dispatchTouchMapViewContainer.getMapView());
                        Marker currentMoveMarker = dispatchTouchMapViewContainer.currentMoveMarker;
                        currentMoveMarker.x = pointF1.x;
                        currentMoveMarker.y = pointF1.y;

                        // 发送给RN层
                        MapViewHelp.sendEventMessageToRN(mapViewContainer, new OnMoveMarkerViewFinishEvent(mapViewContainer.getEventId(), currentMoveMarker));
                        // 找到当前的marker视图
                        MapViewHelp.findMarkerView(dispatchTouchMapViewContainer, currentMoveMarker.id).setMarker(currentMoveMarker);

                        dispatchTouchMapViewContainer.reLayout();
                        moveMarkerPopupWindow.dismiss();
                    }

                    @Override
                    public void onNo() {
                        // The flag is set before dismiss so that onDismiss sees it.
                        isClickNo = true;
                        moveMarkerPopupWindow.dismiss();
                    }
                });

                moveMarkerPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // This runs for yes and for outside-touch dismissals as well, and both of
                        // those end move mode.
                        if (!isClickNo) {
                            dispatchTouchMapViewContainer.isMoveMarkerMode = false;
                            dispatchTouchMapViewContainer.currentMoveMarker = null;
                        }

                        // The overlay removes itself from the container on every dismissal.
                        mapViewContainer.removeView(MoveMarkerView.this);
                    }
                });

            }
        });


    }
}
