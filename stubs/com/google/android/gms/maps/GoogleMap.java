// Stand-in for the map library's map object: keeps markers, camera, map type and listeners; draws
// nothing.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public final List<Marker> markers = new ArrayList<Marker>();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    public int mapType = MAP_TYPE_NORMAL;
    public OnCameraChangeListener cameraListener;
    public InfoWindowAdapter infoAdapter;
    public OnInfoWindowClickListener infoClickListener;
    private int count;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, "m" + count++, markers);
        markers.add(marker);
        return marker;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoClickListener = listener;
    }

    /** Moves the camera at once. */
    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target, Float.isNaN(update.zoom) ? camera.zoom : update.zoom);
        if (cameraListener != null)
            cameraListener.onCameraChange(camera);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // The duration is ignored: the camera jumps at once and onFinish runs before this returns.
        // The map library instead animates over durationMs and calls onFinish when the animation
        // ends.
        moveCamera(update);
        if (callback != null)
            callback.onFinish();
    }

    /** Stand-in for the library's info window adapter. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /** Stand-in for the library's info window click listener. */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /** Stand-in for the library's camera change listener. */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    /** Stand-in for the library's camera animation callback. */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
