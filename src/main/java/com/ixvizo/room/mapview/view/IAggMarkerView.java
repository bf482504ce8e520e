/*
 * Empty interface with no methods; it declares only a type.
 */
package com.ixvizo.room.mapview.view;

public interface IAggMarkerView {
}
