/*
 * Dialog button handler that shows a short cancelled toast through the application context and
 * then cancels the dialog, which also fires any attached cancel listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import es.brinora.geostation_trial.ProjectDBActivity;
import es.brinora.geostation_trial.R;

public class ProjectDeleteCancelListener implements
android.content.DialogInterface.OnClickListener {
	final ProjectDBActivity activity;

	public ProjectDeleteCancelListener(ProjectDBActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int id) {

		Toast.makeText(activity.getApplicationContext(),
				activity.getString(R.string.cancelled), Toast.LENGTH_SHORT)
				.show();

		dialog.cancel();

	}
};
