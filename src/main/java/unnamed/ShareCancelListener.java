package unnamed;

import android.content.DialogInterface;

/**
 * Empty. The share list's cancel button only closes the dialog.
 */
class ShareCancelListener implements DialogInterface.OnClickListener {
    ShareCancelListener(ShareLoadTask task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
