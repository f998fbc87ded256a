// Stand-in for the map library's info window click listener.
package unnamed;

import com.google.android.gms.maps.model.Marker;

public interface ajr {
    void a(Marker marker);
}
