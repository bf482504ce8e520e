/*
 * Toolbar overlay for a map. It inflates its layout into itself, keeps references to the child
 * views, and wires click handlers that zoom the map, toggle the mini-map panel, switch the shade
 * mode and send location and point-adjustment events. Each handler that touches the map reaches it
 * through mapViewContainer, so injectMapViewContainer must run before the first click. That method
 * also hands the container to the mini-map and sets the light-mode label and icon from the current
 * shade state.
 */
package com.ixvizo.room.mapview.view.mapTools;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixvizo.room.mapview.R;
import com.ixvizo.room.mapview.event.MapViewLocationEvent;
import com.ixvizo.room.mapview.event.OnMapViewPointAdjustmentStartEvent;
import com.ixvizo.room.mapview.view.IMapImageView;
import com.ixvizo.room.mapview.view.MapViewContainer;
import com.ixvizo.room.mapview.view.MapViewHelp;
import com.ixvizo.room.mapview.view.mapView.ShadeView;

public class MapToolsView extends RelativeLayout  {
    public View rootView;


    private SmallMapViewImage smallMapViewImage;

    private LinearLayoutCompat batchAddMarkersContainer;


    /**
     * Expanded and collapsed forms of the mini-map panel; each of the two toggle handlers shows
     * one of them and hides the other.
     */
    private LinearLayoutCompat opendSamllMapView;
    private LinearLayoutCompat closedSmallMapView;

    private LinearLayoutCompat pointAdjustmentContainer;

    private LinearLayoutCompat lightModeContainer;

    public TextView lightText;
    public ImageView lightIcon;

    /**
     * Null until injectMapViewContainer is called, yet the zoom, location, point-adjustment and
     * light-mode handlers dereference it.
     */
    public MapViewContainer mapViewContainer;

    public MapToolsView(Context context) {
        super(context);
        // With attachToRoot true the inflated children are added to this view and the call returns
        // this view, so the lookups below search the inflated layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.map_view_tools_layout, this, true);
        smallMapViewImage = rootView.findViewById(R.id.smallMapViewImage);

        batchAddMarkersContainer = rootView.findViewById(R.id.addMarkers);
        opendSamllMapView = rootView.findViewById(R.id.opendSamllMapView);
        closedSmallMapView = rootView.findViewById(R.id.closedSmallMapView);
        pointAdjustmentContainer = rootView.findViewById(R.id.pointAdjustment);
        lightModeContainer = rootView.findViewById(R.id.lightMode);
        lightText = rootView.findViewById(R.id.lightText);
        lightIcon = rootView.findViewById(R.id.lightIcon);

        initViews();
    }

    /**
     * GONE rather than INVISIBLE, so a disabled entry takes no space in the toolbar; the two
     * setters below work the same way.
     */
    public void setEnableBatchAddMarke(boolean isEnable){
        batchAddMarkersContainer.setVisibility(isEnable? VISIBLE: GONE);
    }

    public void setEnableSwitchLightMode(boolean isEnable){
        lightModeContainer.setVisibility(isEnable? VISIBLE: GONE);
    }

    public void setEnablePointAdjustment(boolean isEnable){
        pointAdjustmentContainer.setVisibility(isEnable? VISIBLE: GONE);
    }

    public void initViews() {
        closedSmallMapView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                opendSamllMapView.setVisibility(VISIBLE);
                closedSmallMapView.setVisibility(GONE);
            }
        });
        rootView.findViewById(R.id.closeSmallMapViewButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                opendSamllMapView.setVisibility(GONE);
                closedSmallMapView.setVisibility(VISIBLE);
            }
        });

        rootView.findViewById(R.id.zoomOut).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps up by a third of the maximum scale from the current drawable scale. For
                // example, scale 2 with max 6 gives 2 + 2 = 4. No clamp is applied here.
                IMapImageView mapImageView = mapViewContainer.getMapContainer().getDispatchTouchMapViewContainer().getMapView();
                float scale = mapImageView.getDrawableScale();
                float addMaxScale = mapImageView.getScaleMax() / 3;
                float result = scale + addMaxScale;
                Log.d("netlog-", "zoomOut:"+scale+",result:"+result);
                mapImageView.zoomOut(result, 0.0f,0.0f);
            }
        });

        rootView.findViewById(R.id.zoomIn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracts the same third-of-max step instead, so scale 2 with max 6 gives 0, and
                // that value is passed to zoomIn.
                IMapImageView mapImageView = mapViewContainer.getMapContainer().getDispatchTouchMapViewContainer().getMapView();
                float scale = mapImageView.getDrawableScale();
                float addMaxScale = mapImageView.getScaleMax() / 3;
                float result = scale - addMaxScale;
                Log.d("netlog-", "zoomIn:"+scale+",result:"+result);
                mapImageView.zoomIn(result, 0.0f,0.0f);
            }
        });

        rootView.findViewById(R.id.startLocation).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only forwards a location event tagged with the container's event id; nothing on
                // the map changes here.
                MapViewHelp.sendEventMessageToRN(mapViewContainer, new MapViewLocationEvent(mapViewContainer.getEventId()));
            }
        });

        batchAddMarkersContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        pointAdjustmentContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MapViewHelp.sendEventMessageToRN(mapViewContainer, new OnMapViewPointAdjustmentStartEvent(mapViewContainer.getEventId()));
            }
        });

        lightModeContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Label and icon are chosen from isLight as read before setShadeMode runs. When
                // the map is light they switch to the dark pair while setShadeMode receives false,
                // the reverse of what injectMapViewContainer shows for the same state.
                ShadeView shadeView = mapViewContainer.getMapContainer().getDispatchTouchMapViewContainer().shadeView;
                lightText.setText(shadeView.isLight? R.string.dark: R.string.light);
                lightIcon.setImageResource(shadeView.isLight?R.mipmap.switch_dark_mode:R.mipmap.switch_light_mode);
                shadeView.setShadeMode(!shadeView.isLight);
            }
        });
    }


    public void injectMapViewContainer(MapViewContainer mapViewContainer) {
        this.mapViewContainer = mapViewContainer;
        // The mini-map gets the same container because its onDraw reads the main map's matrix
        // through it.
        smallMapViewImage.injectMapViewContainer(mapViewContainer);

        ShadeView shadeView = mapViewContainer.getMapContainer().getDispatchTouchMapViewContainer().shadeView;
        // Sets the initial label and icon from the shade state at injection time; after that only
        // the light-mode click handler updates them.
        lightText.setText(shadeView.isLight? R.string.light: R.string.dark);
        lightIcon.setImageResource(shadeView.isLight?R.mipmap.switch_light_mode:R.mipmap.switch_dark_mode);
    }

    public SmallMapViewImage getsmallMapViewImage() {
        return smallMapViewImage;
    }

}
