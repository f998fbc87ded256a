/*
 * Dialog button handler for the project screen whose click does nothing, so the alert dialog
 * simply closes.
 */
package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.ProjectDBActivity;

public class NoOpProjectListener implements android.content.DialogInterface.OnClickListener {
	final ProjectDBActivity activity;

	public NoOpProjectListener(ProjectDBActivity activity) {
		this.activity = activity;
	}

	public void onClick(final DialogInterface dialog, int id) {
	}
}
