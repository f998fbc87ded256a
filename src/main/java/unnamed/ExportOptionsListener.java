/*
 * Handles the choice built by CalculationExportTask. Index 0 starts a backup under a fresh
 * spinner, index 1 passes main to RmrMain.unlinkAccount, and other indices do nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import es.brinora.geostation_trial.R;
import es.brinora.geostation_trial.RmrMain;

class ExportOptionsListener implements DialogInterface.OnClickListener {
    final CalculationExportTask parentTask;

    ExportOptionsListener(final CalculationExportTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // If user clicked on the "Backup" option
        if (which == 0) {

            // The new dialog replaces the static RmrMain.progressDialog, so any later dismiss() on
            // that field closes this one.
            RmrMain.progressDialog = new ProgressDialog(parentTask.main);
            RmrMain.progressDialog.setMessage(parentTask.main
                    .getString(R.string.create_report_text));
            RmrMain.progressDialog.setCancelable(false);
            RmrMain.progressDialog.setIndeterminate(false);
            RmrMain.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            RmrMain.progressDialog.show();

            // The spinner is shown first so that it is already visible while AttachmentLoadTask
            // works.
            final AttachmentLoadTask task = new AttachmentLoadTask(parentTask.main);
            task.execute(new Void[0]);

        } else if (which == 1) {
            RmrMain.unlinkAccount(parentTask.main);
        }

    }
}
