package unnamed;

import android.content.DialogInterface;

/**
 * OnClickListener implementation for the negative response of a user confirmation dialog box;
 * in other words, a do-nothing listener that allows the AlertDialog to close without further action.
 */
class NoOpClickListener implements DialogInterface.OnClickListener {
	final ConfirmSelectionListener parent;

    final ResultsLoadTask task;

	NoOpClickListener(ConfirmSelectionListener parent) {
		this.parent = parent;
	    task = null;
	}

    NoOpClickListener( ResultsLoadTask task ) {
        this.task = task;
        parent = null;
    }

	/**
	 * Empty. The button click only closes the dialog.
	 */
	public void onClick(final DialogInterface dialog, int id) {
        if (task != null) {
            // do nothing in this one
            return;
        }
	}
}
