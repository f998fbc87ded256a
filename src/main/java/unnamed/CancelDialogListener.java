/*
 * Dialog button handler for the project screen that only cancels the dialog, so no project data is
 * read or changed.
 */
package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.ProjectDBActivity;

public class CancelDialogListener implements
		android.content.DialogInterface.OnClickListener {

	final ProjectDBActivity activity;

	public CancelDialogListener(ProjectDBActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		// Canceled - nothing to do
		dialog.cancel();
	}

};
