// Stand-in for the map library's MarkerOptions: position, title and snippet of a marker (the icon
// is not kept: nothing draws it).
package com.google.android.gms.maps.model;

public class MarkerOptions {
    public LatLng position;
    public String title;
    public String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
