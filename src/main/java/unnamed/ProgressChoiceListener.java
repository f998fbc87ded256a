/*
 * Handles the upload choices dialog: item 0 shows a blocking spinner and starts UploadLoadTask,
 * item 1 calls CalcDBActivity.logoutDropbox, and other indices do nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import es.brinora.geostation_trial.CalcDBActivity;
import es.brinora.geostation_trial.R;

class ProgressChoiceListener implements DialogInterface.OnClickListener {
    final DropboxAccountTask task;

    ProgressChoiceListener(DropboxAccountTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // The static progressDialog must be created and shown before UploadLoadTask runs,
            // because that task updates its message and dismisses it through the same static
            // field.
            CalcDBActivity.progressDialog = new ProgressDialog(task.activity);
            CalcDBActivity.progressDialog.setMessage(task.activity.getString(R.string.reportUploadProgress));
            CalcDBActivity.progressDialog.setCancelable(false);
            CalcDBActivity.progressDialog.setIndeterminate(false);
            CalcDBActivity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            CalcDBActivity.progressDialog.show();
            // Start AsyncTask
            final UploadLoadTask uploadLoadTask = new UploadLoadTask(task.activity);
            uploadLoadTask.execute();
        } else if (which == 1) {
            CalcDBActivity.logoutDropbox(task.activity);
        }

    }
}
