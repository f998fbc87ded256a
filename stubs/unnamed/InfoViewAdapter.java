// Stand-in for the map library's info window adapter.
package unnamed;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

public interface InfoViewAdapter {
    View getHeaderView(Marker marker);

    View createRow(Marker marker);
}
