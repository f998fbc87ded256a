/*
 * Negative button of the upload choices built by UploadLoadTask; a click has no further effect.
 */
package unnamed;

import android.content.DialogInterface;

class SkipDialogListener implements DialogInterface.OnClickListener {
    final UploadLoadTask task;

    SkipDialogListener(UploadLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
