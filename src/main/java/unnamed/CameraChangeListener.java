/*
 * Map camera listener that copies the zoom of each new camera position into the activity's
 * accuracy value, which GeocodeTask later turns into the static map zoom.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import es.brinora.geostation_trial.GpsActivity;

public class CameraChangeListener implements GoogleMap.OnCameraChangeListener {
	final GpsActivity activity;

	public CameraChangeListener(GpsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCameraChange(CameraPosition pos) {
		GpsActivity.setAccuracy(activity, pos.zoom);
		Log.e("zoom", GpsActivity.getAccuracy(activity) + "OnCameraChangeListener  ");

	}
}
