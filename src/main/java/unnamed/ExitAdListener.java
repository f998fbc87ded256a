/*
 * Dialog button handler that asks the project screen to show an ad and finish, then logs that the
 * call was made.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import es.brinora.geostation_trial.ProjectDBActivity;

public class ExitAdListener implements
		android.content.DialogInterface.OnClickListener {
	final ProjectDBActivity activity;

	public ExitAdListener(ProjectDBActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int id) {
		activity.showAdAndFinish();
		Log.e("EXIT", "showIntAd()");
	}
}
