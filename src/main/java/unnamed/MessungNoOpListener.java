/*
 * Dialog button handler for the measurement screen whose click does nothing, so the alert dialog
 * just closes on that button.
 */
package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.Messung;

public class MessungNoOpListener implements DialogInterface.OnClickListener {
	final Messung activity;

	public MessungNoOpListener(Messung activity) {
		this.activity = activity;
	}

	public void onClick(final DialogInterface dialog, int id) {
	}

}
