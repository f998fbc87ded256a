// Stand-in for the map library's camera change listener.
package unnamed;

import com.google.android.gms.maps.model.CameraPosition;

public interface CameraChangeCallback {
    void onCameraChange(CameraPosition position);
}
