/*
 * Dialog button handler that dismisses the dialog without firing a cancel listener and then
 * finishes the GPS activity.
 */
package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.GpsActivity;

public class ExitDismissListener implements android.content.DialogInterface.OnClickListener {
	final GpsActivity activity;

	public ExitDismissListener(GpsActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
		activity.finish();

	}

}
