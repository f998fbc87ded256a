package unnamed;

import android.content.DialogInterface;

/**
 * OnClickListener implementation for ProgressDialog cancel buttons in the UploadTask class
 */
class CancelTaskListener implements DialogInterface.OnClickListener {

    final UploadTask task;


    CancelTaskListener( UploadTask task ) {
        this.task = task;
    }


    @Override
    public void onClick( DialogInterface dialog, int which ) {
        task.cancel( true );
    }
}
