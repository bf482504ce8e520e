/*
 * Generic accessors for a parent ViewGroup and a map view of type T.
 */
package com.ixvizo.room.mapview.view;

import android.view.ViewGroup;

public interface IMapViewParent<T> {
    ViewGroup getMapViewParent();
    T getMapView();



}
