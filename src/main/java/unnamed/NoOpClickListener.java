package unnamed;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	final ConfirmSelectionListener parent;

	NoOpClickListener(ConfirmSelectionListener parent) {
		this.parent = parent;
	}

	/**
	 * Empty. The button click only closes the dialog.
	 */
	public void onClick(final DialogInterface dialog, int id) {
	}
}
