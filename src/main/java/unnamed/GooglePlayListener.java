/*
 * Opens the store listing for the running app's own package when a dialog button is pressed, using
 * the held activity for both the package name and the launch.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import es.brinora.geostation_trial.ProjectDBActivity;

/**
 * The exit dialog's "Google Play" button: opens this app's store page.
 */
public class GooglePlayListener implements android.content.DialogInterface.OnClickListener {
	final ProjectDBActivity activity;

	public GooglePlayListener(ProjectDBActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The id comes from getPackageName when the button is clicked, and startActivity throws
		// ActivityNotFoundException if nothing on the device handles the market scheme.
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
