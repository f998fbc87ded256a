// Stand-in for the map library's camera update factory; an instance is one camera update
// (a target, and a zoom or NaN to keep the zoom).
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class CameraUpdates {
    public final LatLng target;
    public final float zoom;

    private CameraUpdates(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraUpdates newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdates(target, zoom);
    }

    /** Centres the bounds; with no view to fit, the zoom and padding are left as they are. */
    public static CameraUpdates forBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdates(new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2), Float.NaN);
    }
}
