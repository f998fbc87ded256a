// Stand-in for the map library's LatLngBounds: the box that anm (the bounds builder) builds.
package com.google.android.gms.maps.model;

public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
