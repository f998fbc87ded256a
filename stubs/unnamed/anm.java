// Stand-in for the map library's LatLngBounds builder: a(point) includes a point, a() builds.
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class anm {
    private double south = Double.POSITIVE_INFINITY, west = Double.POSITIVE_INFINITY;
    private double north = Double.NEGATIVE_INFINITY, east = Double.NEGATIVE_INFINITY;

    public anm a(LatLng point) {
        south = Math.min(south, point.latitude);
        north = Math.max(north, point.latitude);
        west = Math.min(west, point.longitude);
        east = Math.max(east, point.longitude);
        return this;
    }

    public LatLngBounds a() {
        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }
}
