/*
 * Dialog button handler that dismisses the dialog and finishes the GPS activity. Dismissing,
 * unlike cancelling, does not fire a cancel listener.
 */
package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.GpsActivity;

public class ExitConfirmListener implements android.content.DialogInterface.OnClickListener {
	final GpsActivity activity;

	public ExitConfirmListener(GpsActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
		activity.finish();

	}
};
