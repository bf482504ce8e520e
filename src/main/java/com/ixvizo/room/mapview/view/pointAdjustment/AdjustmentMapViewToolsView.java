/*
 * Toolbar for the point adjustment screen. Two buttons step the scale of both the main map and the
 * adjustment map up or down by a third of each map's maximum. A finish button converts marker
 * positions back to map coordinates and sends them out as an adjustment-end event. The finish
 * button starts disabled; the adjustment container enables it once the map is translated, or
 * scaled by a gesture. Both containers must be injected before any button is pressed, since every
 * handler reads them.
 */
package com.ixvizo.room.mapview.view.pointAdjustment;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixvizo.room.mapview.R;
import com.ixvizo.room.mapview.event.OnMapViewPointAdjustmentEndEvent;
import com.ixvizo.room.mapview.model.Marker;
import com.ixvizo.room.mapview.view.IMapImageView;
import com.ixvizo.room.mapview.view.IMarkerView;
import com.ixvizo.room.mapview.view.MapViewContainer;
import com.ixvizo.room.mapview.view.MapViewHelp;
import com.ixvizo.room.mapview.view.ViewHelp;
import com.ixvizo.room.mapview.view.mapView.DispatchTouchMapViewContainer;

import java.util.ArrayList;
import java.util.List;

public class AdjustmentMapViewToolsView extends LinearLayoutCompat {
    public AdjustmentMapViewContainer adjustmentMapViewContainer;

    public AppCompatButton finishButton;
    public View rootView;
    public MapViewContainer mapViewContainer;

    public AdjustmentMapViewToolsView(Context context) {
        super(context);
        // With attachToRoot true, inflate returns this view itself, so rootView is the toolbar and
        // findViewById searches the inflated layout.
        rootView=LayoutInflater.from(context).inflate(R.layout.adjustment_top_layout,this,true);
        // Being clickable, the toolbar consumes touches on it, so they do not fall through to the
        // views beneath.
        setClickable(true);
        initViews();
    }

    /**
     * The disabled state is shown by half alpha as well as by turning off enabled and clickable.
     */
    public void setButtonDisable(boolean disable){
        if(disable){
            finishButton.setAlpha(0.5f);
            finishButton.setEnabled(false);
            finishButton.setClickable(false);
        }else{
            finishButton.setAlpha(1f);
            finishButton.setEnabled(true);
            finishButton.setClickable(true);
        }
    }

    public void initViews() {
        finishButton=rootView.findViewById(R.id.finishBtn);
        // Starts disabled; AdjustmentMapViewContainer's listener enables it after a translate or a
        // user scale.
        setButtonDisable(true);
        rootView.findViewById(R.id.zoomOut).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DispatchTouchMapViewContainer dispatchTouchMapViewContainer = mapViewContainer.getMapContainer().getDispatchTouchMapViewContainer();
                IMapImageView mapView = dispatchTouchMapViewContainer.getMapView();
                float currentScale=mapView.getDrawableScale();
                // The step is a third of the map's maximum scale, e.g. max 3 and current 1 give a
                // target of 2; pivot (0, 0) is passed to zoomOut.
                float step=mapView.getScaleMax() / 3f;
                float result=currentScale+step;
                Log.d("netlog-","zoomOut:"+currentScale+",result:"+result);
                mapView.zoomOut(result, 0, 0);

                AdjustmentMapView adjustmentMapView=adjustmentMapViewContainer.getMapView();
                // The adjustment map is stepped the same way against its own SCALE_MAX, so both
                // views change scale on one click.
                step=adjustmentMapView.SCALE_MAX /3f;
                result=adjustmentMapView.getDrawableScale()+step;
                adjustmentMapView.zoomOut(result,0,0);
            }
        });
        rootView.findViewById(R.id.zoomIn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IMapImageView mapView = mapViewContainer.getMapContainer().getDispatchTouchMapViewContainer().getMapView();
                float currentScale=mapView.getDrawableScale();
                float step=mapView.getScaleMax() / 3f;
                // zoomIn lowers the scale by the same third-of-maximum step, e.g. max 3 and
                // current 2 give 1.
                float result=currentScale-step;
                Log.d("netlog-","zoomIn:"+currentScale+",result:"+result);
                mapView.zoomIn(result, 0, 0);

                AdjustmentMapView adjustmentMapView=adjustmentMapViewContainer.getMapView();
                step=adjustmentMapView.SCALE_MAX /3f;
                result=adjustmentMapView.getDrawableScale()-step;
                adjustmentMapView.zoomIn(result,0,0);
            }
        });

        finishButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Marker> markers= calculateMarkers();//计算新的点位
                // The event carries the main container's event id and the markers with their new
                // coordinates.
                MapViewHelp.sendEventMessageToRN(mapViewContainer,new OnMapViewPointAdjustmentEndEvent(mapViewContainer.getEventId(),markers));
            }
        });
    }

    /**
     * Converts each type-0 marker view's on-screen position into main map coordinates, writes the
     * result into the marker's newX and newY, and returns those same Marker objects; markers of
     * other types are left out.
     */
    public List<Marker> calculateMarkers(){
        List<Marker> result=new ArrayList<>();
        DispatchTouchMapViewContainer dispatchTouchMapViewContainer=mapViewContainer.getMapContainer().getDispatchTouchMapViewContainer();
        List<IMarkerView> markerViews= MapViewHelp.getAllMarkerViews(adjustmentMapViewContainer);
        for(int i=0;i<markerViews.size();i++){
            IMarkerView markerView=markerViews.get(i);
            Marker marker=markerView.getMarker();
            if(marker.CreateByType==0) {//屏幕坐标到地图坐标的转换
                int[] mapLocation = ViewHelp.getViewLocationOnScreen(dispatchTouchMapViewContainer.getMapView().getView());
                int[] markerLocation = ViewHelp.getViewLocationOnScreen(markerView.getView());
                // Half the configured marker width is added to both coordinates to reach the
                // marker's centre, and only y is made relative to the map view's top.
                float width = dispatchTouchMapViewContainer.markerConfig.width * 1f / 2f;
                // E.g. a marker view at screen (300, 900), map top at 200 and a marker width of 40
                // give the point (320, 720) before conversion.
                PointF pointF = new PointF(markerLocation[0] + width, markerLocation[1] - mapLocation[1] + width);
                PointF mapViewPointF = MapViewHelp.transfromScreenPointToMapViewPointF(pointF, dispatchTouchMapViewContainer.getMapView());
                marker.newX = mapViewPointF.x;
                marker.newY = mapViewPointF.y;
                result.add(marker);
            }
        }
        return result;
    }

    /**
     * AdjustmentMapViewContainer calls this right after constructing the toolbar, before attaching
     * it.
     */
    public void injectMapViewContainer(MapViewContainer mapViewContainer) {
        this.mapViewContainer = mapViewContainer;
    }

    public void injectAdjustmentMapViewContainer(AdjustmentMapViewContainer adjustmentMapViewContainer){
        this.adjustmentMapViewContainer=adjustmentMapViewContainer;
    }
}
