/*
 * Button handler that builds a fresh GeocodeTask on each click, since a single AsyncTask instance
 * can be executed only once.
 */
package unnamed;

import android.view.View;

import es.brinora.geostation_trial.GpsActivity;

public class GpsLocateListener implements View.OnClickListener {
	final GpsActivity activity;

	public GpsLocateListener(GpsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		GeocodeTask geocodeTask = new GeocodeTask(activity);
		geocodeTask.execute();
	}
}
