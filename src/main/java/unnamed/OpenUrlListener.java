/*
 * Dialog button handler that opens the help address held in a string resource through a VIEW
 * intent, letting whichever app handles that link show it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import es.brinora.geostation_trial.ProjectDBActivity;
import es.brinora.geostation_trial.R;

public class OpenUrlListener implements
		android.content.DialogInterface.OnClickListener {
	final ProjectDBActivity activity;

	public OpenUrlListener(ProjectDBActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent helpIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(activity.getString(R.string.data_help_url)));
				activity.startActivity(helpIntent);
	}
}
