package unnamed;

import android.content.DialogInterface;

/**
 * OnClickListener implementation for the cancel button of the attachment dialog. It allows the
 * dialog to close without any further actions being taken.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

    final AttachmentLoadTask task;


    CancelClickListener( AttachmentLoadTask task ) {
        this.task = task;
    }


    @Override
    public void onClick( DialogInterface dialog, int which ) {
        // do nothing ... just dismiss the alert
    }
}
