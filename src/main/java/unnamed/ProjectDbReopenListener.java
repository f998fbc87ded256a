/*
 * Any click, whatever the button index, calls the static ProjectDBActivity.callShareApp with the
 * stored activity.
 */
package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.ProjectDBActivity;

public class ProjectDbReopenListener implements DialogInterface.OnClickListener {

	final ProjectDBActivity activity;

	public ProjectDbReopenListener(final ProjectDBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		ProjectDBActivity.callShareApp(activity);
	}
}
