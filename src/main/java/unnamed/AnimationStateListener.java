/*
 * Map camera animation callback whose finish and cancel callbacks each only write a debug log
 * entry; neither callback reads or changes the held activity.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.maps.GoogleMap;

import es.brinora.geostation_trial.GpsActivity;

public class AnimationStateListener implements GoogleMap.CancelableCallback {
	final GpsActivity activity;

	public AnimationStateListener(GpsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		Log.d("animation", "onFinishCalled");
	}

	@Override
	public void onCancel() {
		Log.d("animation", "onCancel");
	}
}
