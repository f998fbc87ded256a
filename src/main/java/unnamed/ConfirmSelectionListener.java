/*
 * Click handler that asks for confirmation before removing selected discontinuities. It opens a
 * second dialog whose OK button hands the same selection list to SelectionConfirmListener and
 * whose neutral button closes it without action.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import es.brinora.geostation_trial.Messung;
import es.brinora.geostation_trial.R;

import java.util.List;

public class ConfirmSelectionListener implements
android.content.DialogInterface.OnClickListener {

	final Messung activity;
	private final List selected;

	public ConfirmSelectionListener(Messung activity,
			final List selectedItems) {
		this.activity = activity;

		selected = selectedItems;
	}

	public void onClick(final DialogInterface dlg, int which) {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		alertDialog.setTitle(activity.getString(R.string.rm_disc_title));
		alertDialog.setMessage(activity.getString(R.string.rm_disc_message));

		// The selection list is handed on by reference, so items checked or unchecked before
		// confirming are what gets deleted.
		alertDialog.setPositiveButton(activity.getString(R.string.ok_button),
				new SelectionConfirmListener(this, selected));

		alertDialog.setNeutralButton(
				activity.getString(android.R.string.cancel),
				new NoOpClickListener(this));

		alertDialog.show();
	}
}
