/*
 * Dialog button handler that opens the system location source settings screen; it does not finish
 * the GPS activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import es.brinora.geostation_trial.GpsActivity;

public class LocationSettingsListener implements DialogInterface.OnClickListener {
	final GpsActivity activity;

	public LocationSettingsListener(GpsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		activity.startActivity(intent);
	}
}
