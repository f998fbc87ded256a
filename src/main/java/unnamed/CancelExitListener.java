/*
 * Dialog button handler that cancels the dialog and then finishes the GPS activity, closing that
 * screen as well.
 */
package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.GpsActivity;

public class CancelExitListener implements android.content.DialogInterface.OnClickListener {
	final GpsActivity activity;

	public CancelExitListener(GpsActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

		dialog.cancel();
		activity.finish();
	}

}
