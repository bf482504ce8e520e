/*
 * Static helpers that reconcile marker models with the marker views already placed in a map
 * container, convert screen points into map coordinates, and find, group or filter markers, rooms
 * and child views. The add/remove pairs share one match rule, and any view that matches is rebound
 * to the new model and invalidated as a side effect, so the add list holds only models with no
 * view and the remove list only views with no model. Every view lookup walks the direct children
 * of the ViewGroup from IMapViewParent.getMapViewParent and keeps those of the wanted type. The
 * coordinate helpers use a rectangle's left/top as its offset and divide by its extent or by the
 * drawable scale.
 */
package com.ixvizo.room.mapview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.Event;
import com.ixvizo.room.mapview.model.AggMarker;
import com.ixvizo.room.mapview.model.Marker;
import com.ixvizo.room.mapview.model.Room;
import com.ixvizo.room.mapview.view.aggMarker.AggMarkerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MapViewHelp {
    /**
     * 获取要添加的标记图标集合
     * 已存在的IMarkerView会绑定新的Marker并刷新
     *
     * @param allMarkerViews
     * @param all
     */
    public static ArrayList<Marker> calculateNeedAddMarkerViews(List<IMarkerView> allMarkerViews, List<Marker> all) {
        // A model matches the first view whose bound marker has an equal id and an equal url. Each
        // model is checked against every view, so the cost is models × views.
        ArrayList<Marker> res = new ArrayList<>();

        for (int i = 0; i < all.size(); i++) {
            Marker search = all.get(i);

            boolean found = false;

            for (int j = 0; j < allMarkerViews.size(); j++) {
                IMarkerView t = allMarkerViews.get(j);

                // A null url is treated as the empty string, so a null url and "" count as the
                // same marker.
                String _searchUrl = search.url == null ? "" : search.url;
                String _tUrl = t.getMarker().url == null ? "" : t.getMarker().url;

                // id相同才更新
                if (search.id.equals(t.getMarker().id) && _tUrl.equals(_searchUrl)) {
                    // 绑定Marker到IMarkerView
                    t.setMarker(search);

                    // 更新一次Marker任务:把新的数据通知绑定的IMarkerView
                    t.getView().invalidate();
                    found = true;
                    break;
                }
            }

            // Matched models are rebound in place and left out. Example: models A and B with only
            // a view for A gives [B], and view A now holds the new A.
            if (!found) res.add(search);
        }

        return res;
    }


    public static ArrayList<IMarkerView> calculateNeedRemoveMarkerViews(List<IMarkerView> allMarkerViews,
                                                                        List<Marker> all) {
        // This mirrors calculateNeedAddMarkerViews from the view side and returns the views with
        // no matching model. Running both methods on the same lists rebinds and invalidates each
        // matched view twice.
        ArrayList<IMarkerView> res = new ArrayList<>();
        for (int i = 0; i < allMarkerViews.size(); i++) {
            IMarkerView search = allMarkerViews.get(i);

            boolean found = false;

            for (int j = 0; j < all.size(); j++) {
                Marker m = all.get(j);

                String _searchUrl = m.url == null ? "" : m.url;
                String _tUrl = search.getMarker().url == null ? "" : search.getMarker().url;

                if (m.id.equals(search.getMarker().id) && _searchUrl.equals(_tUrl)) {

                    search.setMarker(m);
                    // 更新一次Marker任务:把新的数据通知绑定的IMarkerView
                    search.getView().invalidate();
                    found = true;
                    break;
                }
            }

            if (!found) res.add(search);
        }

        return res;
    }


    public static ArrayList<AggMarker> calculateNeedAddAggMarkerViews(List<AggMarkerView> allMarkerViews,
                                                                      List<AggMarker> all) {
        // Aggregate markers match on id alone. A null view, or one with no bound AggMarker, never
        // matches, so it is not reused.
        ArrayList<AggMarker> res = new ArrayList<>();

        for (int i = 0; i < all.size(); i++) {
            AggMarker search = all.get(i);

            boolean found = false;

            for (int j = 0; j < allMarkerViews.size(); j++) {
                AggMarkerView t = allMarkerViews.get(j);

                // id相同才更新
                if (t != null && t.getAggMarker() != null && search.id.equals(t.getAggMarker().id)) {
                    // 绑定Marker到IMarkerView
                    t.setAggMarker(search);

                    // 更新一次Marker任务:把新的数据通知绑定的IMarkerView
                    t.invalidate();
                    found = true;
                    break;
                }
            }

            if (!found) res.add(search);
        }

        return res;
    }

    public static ArrayList<AggMarkerView> calculateNeedRemoveAggMarkerViews(List<AggMarkerView> allMarkerViews,
                                                                             List<AggMarker> all) {
        // A null view, or one with no bound AggMarker, never matches, so it goes into the removal
        // list, null entries included.
        ArrayList<AggMarkerView> res = new ArrayList<>();
        for (int i = 0; i < allMarkerViews.size(); i++) {
            AggMarkerView search = allMarkerViews.get(i);

            boolean found = false;

            for (int j = 0; j < all.size(); j++) {
                AggMarker m = all.get(j);

                if (search != null && search.getAggMarker() != null && search.getAggMarker().id.equals(m.id)) {

                    search.setAggMarker(m);
                    // 更新一次Marker任务:把新的数据通知绑定的IMarkerView
                    search.invalidate();
                    found = true;
                    break;
                }
            }

            if (!found) res.add(search);
        }

        return res;
    }


    /**
     * 根据屏幕某一个点，返回在MapView坐标系里的点
     */
    public static PointF transfromScreenPointToMapViewPointF(PointF point, IMapImageView mapDrawImageView) {
        // The rectangle's left/top give the image's offset on screen, and drawableScale is the
        // factor from map units to screen pixels.
        RectF matrixRect = mapDrawImageView.getMatrixRect();
        float drawableScale = mapDrawImageView.getDrawableScale();

        // Both branches reduce to point minus the rectangle edge. Example: left -50 and point.x
        // 100 give 150, and a scale of 2 then gives a map x of 75.
        float pointX1 = matrixRect.left < 0 ? point.x + Math.abs(matrixRect.left) : point.x - matrixRect.left;
        float pointY1 = matrixRect.top < 0 ? point.y + Math.abs(matrixRect.top) : point.y - matrixRect.top;

        float mapViewPointFX = pointX1 / drawableScale;
        float mapViewPointFY = pointY1 / drawableScale;

        StringBuffer sb = new StringBuffer();
        sb.append("x:").append(mapViewPointFX).append(",y:").append(mapViewPointFY)
                .append(",point.x:").append(point.x)
                .append(",point.y:").append(point.y)
                .append(",drawableScale:").append(drawableScale)
                .append(",matrixRect:").append(matrixRect.toString()).append(",");

        // Logs every conversion at debug level under the tag "netlog-".
        Log.d("netlog-", "transfromScreenPointToMapViewPointF:" + sb.toString());
        return new PointF(mapViewPointFX, mapViewPointFY);
    }


    /**
     * 根据矩形的，图标的原始坐标，求解出当前MapDrawImageView最新的坐标位置[相对于屏幕左上角的偏移量比例值]
     */
    public static PointF getCurrentMarkerPostionScaleRatioFromRectMarkers(Marker marker, RectF all) {
        // marker.x/y must be in the same coordinate space as the rectangle `all`.
        float realX = marker.x;
        float realY = marker.y;

        // The extents are measured from left/top, so right/bottom are edge positions here, not
        // sizes.
        float currentRectWidth = all.right;
        float currentRectHeight = all.bottom;

        // 用偏移缩放处理后的图标的偏移量 / 当前屏幕的宽/高
        float markerLeft = 0f;
        float markerRight = 0f;
        float markerTop = 0f;
        float markerBottom = 0f;

        // Both branches compute x minus left over right minus left, the marker's fraction across
        // the rectangle. Example: left -100, right 300 and x 100 give 200/400 = 0.5. A rectangle
        // with zero width or height yields Infinity or NaN.
        if (all.left < 0) {
            markerLeft = realX + Math.abs(all.left);
            markerRight = currentRectWidth + Math.abs(all.left);

        } else {
            markerLeft = realX - all.left;
            markerRight = currentRectWidth - all.left;
        }

        if (all.top < 0) {
            markerTop = realY + Math.abs(all.top);

            markerBottom = currentRectHeight + Math.abs(all.top);

        } else {
            markerTop = realY - all.top;
            markerBottom = currentRectHeight - all.top;
        }

        return new PointF(markerLeft / markerRight, markerTop / markerBottom);
    }

    /**
     * 从图标的List列表里获取对应区域:getRectFromMarkers原始位置的坐标:最左一点X最小，最上一点Y最小, 从MapImageDraw对应矩形
     *
     * @param includeButtons 是否把区域平移到原点
     */
    public static RectF getRectFromMarkers(List<Marker> all, boolean includeButtons) {
        // A null or empty list returns the rectangle (0,0,0,0), and so does a list whose markers
        // all have CreateByType 1, because no base point is ever set.
        RectF all2 = new RectF(0, 0, 0, 0);
        if (all == null || all.size() == 0) return all2;

        boolean setBase = false;
        for (int i = 0; i < all.size(); i++) {
            Marker marker = all.get(i);
            // 跳过用户自建的标注
            if (marker.CreateByType == 1) continue;

            // The first kept marker seeds all four edges. Without this, min/max would start from 0
            // and a set lying wholly at positive coordinates would wrongly get left/top 0.
            if (setBase == false) {
                all2.left = marker.oldX;
                all2.top = marker.oldY;
                all2.right = marker.oldX;
                all2.bottom = marker.oldY;

                setBase = true;
            }

            if (marker.oldX < all2.left) {
                all2.left = marker.oldX;
            }

            if (marker.oldY < all2.top) {
                all2.top = marker.oldY;
            }

            if (marker.oldX > all2.right) {
                all2.right = marker.oldX;
            }
            if (marker.oldY > all2.bottom) {
                all2.bottom = marker.oldY;
            }
        }

        //--------------开始修正
        if (includeButtons) {
            // 开始四个点的坐标偏移
            float offsetX = all2.left;
            float offsetY = all2.top;
            {
                float allOffsetX = all2.left;
                float allOffsetY = all2.top;

                // 从左边，顶部偏移，开始把原点(所有点都大于0)
                if (offsetX < 0) {
                    float reduceOffsetX = Math.abs(allOffsetX);
                    all2.left += reduceOffsetX;
                    all2.right += reduceOffsetX;
                } else {
                    float reduceOffsetX = allOffsetX;
                    all2.left -= reduceOffsetX;
                    all2.right -= reduceOffsetX;
                }

                if (offsetY < 0) {
                    float reduceOffsetY = Math.abs(allOffsetY);
                    all2.top += reduceOffsetY;
                    all2.bottom += reduceOffsetY;
                } else {
                    float reduceOffsetY = allOffsetY;
                    all2.top -= reduceOffsetY;
                    all2.bottom -= reduceOffsetY;
                }
            }
        }

        return all2;
    }


    public static Activity getCurrentActiviy(Context context) {
        Activity activity = null;
        // Any other context, or null, yields null.
        if (context != null && context instanceof ThemedReactContext) {
            activity = ((ThemedReactContext) context).getCurrentActivity();
        }

        return activity;
    }


    /**
     * MapDrawImageView 获取所有Markers,并且按GpNo分组
     */
    public static List<List<Marker>> getGroupMarkers(List<Marker> all2) {
        // Groups come out in HashSet iteration order, not input order, and each group keeps its
        // markers in input order. Each distinct GpNo triggers one full pass over the list.
        List<List<Marker>> res = new ArrayList<>();

        // 获取所有灯具的组号
        HashSet<String> all = new HashSet<>();
        for (int i = 0; i < all2.size(); i++) {
            Marker left = all2.get(i);
            all.add(left.GpNo);
        }

        // 按组号提取列表
        for (String gpNo : all) {
            List<Marker> markerGroups = new ArrayList<>();
            for (int i = 0; i < all2.size(); i++) {
                Marker left = all2.get(i);
                if (gpNo.equals(left.GpNo)) markerGroups.add(left);
            }

            res.add(markerGroups);
        }

        return res;
    }


    public static List<IMarkerView> getAllMarkerViews(IMapViewParent mapViewParent) {
        List<IMarkerView> res = new ArrayList<>();
        if (mapViewParent == null) return res;

        ViewGroup parent = mapViewParent.getMapViewParent();
        if (parent == null) return res;

        // MapViewContainer里的marker-view是收集和管理
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View view = parent.getChildAt(i);
            if (view instanceof IMarkerView) {
                res.add((IMarkerView) view);
            }
        }

        return res;
    }


    public static void removeAllMarkerViews(IMapViewParent mapViewParent) {
        if (mapViewParent == null) return;

        ViewGroup parent = mapViewParent.getMapViewParent();
        if (parent == null) return;

        // 倒序遍历，删除子View时下标不会错位
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View view = parent.getChildAt(i);
            if (view instanceof IMarkerView) {
                parent.removeView(view);
            }
        }
    }


    /**
     * 获取MapViewContainer里所有的AggMarkerView
     */
    public static List<AggMarkerView> getAllAggMarkerViews(IMapViewParent mapViewParent) {
        List<AggMarkerView> res = new ArrayList<>();
        if (mapViewParent == null) return res;

        ViewGroup parent = mapViewParent.getMapViewParent();
        if (parent == null) return res;

        // MapViewContainer里的marker-view是收集和管理
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View view = parent.getChildAt(i);
            if (view instanceof AggMarkerView) {
                res.add((AggMarkerView) view);
            }
        }

        return res;
    }


    /**
     * 获取所有同步位置的View:mapDrawImage和标注组件
     */
    public static List<ISyncPositionView> getSyncPositionViews(IMapViewParent mapViewParent) {
        List<ISyncPositionView> res = new ArrayList<>();
        if (mapViewParent == null) return res;

        ViewGroup parent = mapViewParent.getMapViewParent();
        if (parent == null) return res;

        // MapViewContainer里的marker-view是收集和管理
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View view = parent.getChildAt(i);
            if (view instanceof ISyncPositionView) {
                res.add((ISyncPositionView) view);
            }
        }

        return res;
    }

    public static AggMarkerView findAggMarkerView(IMapViewParent mapViewParent, String storageId) {
        AggMarkerView res = null;
        if (mapViewParent == null) return res;

        ViewGroup parent = mapViewParent.getMapViewParent();
        if (parent == null) return res;

        // Returns the first aggregate view whose bound id equals storageId, or null if none
        // matches.
        List<AggMarkerView> aggMarkerViews = getAllAggMarkerViews(mapViewParent);

        for (int i = 0; i < aggMarkerViews.size(); i++) {
            AggMarkerView temp = aggMarkerViews.get(i);

            if (temp.getAggMarker().id.equals(storageId)) {
                return temp;
            }
        }

        return res;
    }

    public static IMarkerView findMarkerView(IMapViewParent mapViewParent, String storageId) {
        IMarkerView res = null;
        if (mapViewParent == null) return res;

        ViewGroup parent = mapViewParent.getMapViewParent();
        if (parent == null) return res;

        // Returns the first marker view whose bound id equals storageId, or null if none matches.
        List<IMarkerView> aggMarkerViews = getAllMarkerViews(mapViewParent);

        for (int i = 0; i < aggMarkerViews.size(); i++) {
            IMarkerView temp = aggMarkerViews.get(i);

            if (temp.getMarker().id.equals(storageId)) {
                return temp;
            }
        }

        return res;
    }

    /**
     * 获取同一组号(GpNo)下的所有Marker
     *
     * @param mapViewParent
     * @param gpNo
     */
    public static List<Marker> getAllRoomMarkes(IMapViewParent mapViewParent, String gpNo) {
        List<Marker> res = new ArrayList<>();
        // A missing parent or ViewGroup returns null, but no matching marker returns an empty
        // list, so callers must handle both results.
        if (mapViewParent == null) return null;

        ViewGroup parent = mapViewParent.getMapViewParent();
        if (parent == null) return null;

        // 获取MapViewContainer里的所有灯具的Marker
        List<IMarkerView> markerViews = getAllMarkerViews(mapViewParent);

        for (int i = 0; i < markerViews.size(); i++) {
            Marker m = markerViews.get(i).getMarker();
            if (m.GpNo.equals(gpNo)) {
                res.add(m);
            }
        }

        return res;
    }


    public static List<Marker> filterDesignSystemMarkers(List<Marker> designMapMarkers) {
        List<Marker> res = new ArrayList<>();
        // Only CreateByType 0 is kept, so every other value is dropped. getRectFromMarkers by
        // contrast excludes only type 1.
        if (designMapMarkers == null || designMapMarkers.size() == 0) return res;

        for (int i = 0; i < designMapMarkers.size(); i++) {
            Marker temp = designMapMarkers.get(i);
            // 只显示系统绘制的
            if (temp.CreateByType == 0) {
                res.add(temp);
            }
        }

        return res;
    }

    public static void sendEventMessageToRN(MapViewContainer MapViewContainer, Event e) {
        // Dispatch is delegated entirely to the container's dispatchRNEvent.
        MapViewContainer.dispatchRNEvent(e);
    }

    public static Room findRoom(List<Room> all, String id) {
        Room res = null;
        // An empty or null id, or a null list, gives null. Otherwise the first room with an equal
        // id is returned, or null if none has it.
        if (TextUtils.isEmpty(id) || all == null) return res;

        for (int i = 0; i < all.size(); i++) {
            Room room = all.get(i);
            if (room.id.equals(id)) {
                return room;
            }
        }
        return res;
    }
}
