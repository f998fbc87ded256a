/*
 * Cancel handler for project screen dialogs that takes no action when a dialog is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.ProjectDBActivity;

public class NoOpCancelListener implements android.content.DialogInterface.OnCancelListener {
	final ProjectDBActivity activity;

	public NoOpCancelListener(ProjectDBActivity activity) {
		this.activity = activity;
	}

	public void onCancel(final DialogInterface dialog) {
	}

}
