/*
 * Negative-button handler for the Dropbox upload choices dialog; a click does nothing beyond the
 * dialog's own dismissal.
 */
package unnamed;

import android.content.DialogInterface;

class CancelNegativeListener implements DialogInterface.OnClickListener {
    final DropboxAccountTask task;

    CancelNegativeListener(DropboxAccountTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
