/*
 * Button handler that finishes the GPS activity directly, with no save or confirmation step.
 */
package unnamed;

import android.view.View;

import es.brinora.geostation_trial.GpsActivity;

public class GpsCloseListener implements View.OnClickListener {
	final GpsActivity activity;

	public GpsCloseListener(GpsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		activity.finish();
	}
}
