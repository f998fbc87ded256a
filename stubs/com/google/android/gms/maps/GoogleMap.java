// Stand-in for the map library's map object: keeps markers, camera, map type and listeners; draws
// nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationCallback;
import unnamed.CameraChangeCallback;
import unnamed.InfoViewAdapter;
import unnamed.ajr;

public class GoogleMap {
    public final List<Marker> markers = new ArrayList<Marker>();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    public int mapType = 1;
    public CameraChangeCallback cameraListener;
    public InfoViewAdapter infoAdapter;
    public ajr infoClickListener;
    private int count;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, "m" + count++, markers);
        markers.add(marker);
        return marker;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setOnCameraChangeListener(CameraChangeCallback listener) {
        cameraListener = listener;
    }

    /** Sets the info window adapter. */
    public void a(InfoViewAdapter adapter) {
        infoAdapter = adapter;
    }

    /** Sets the info window click listener. */
    public void a(ajr listener) {
        infoClickListener = listener;
    }

    /** Moves the camera at once. */
    public void a(CameraUpdate update) {
        camera = new CameraPosition(update.target, Float.isNaN(update.zoom) ? camera.zoom : update.zoom);
        if (cameraListener != null)
            cameraListener.onCameraChange(camera);
    }

    public void animateCamera(CameraUpdate update, int durationMs, AnimationCallback callback) {
        a(update);
        if (callback != null)
            callback.onFinish();
    }
}
