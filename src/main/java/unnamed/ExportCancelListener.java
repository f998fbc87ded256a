package unnamed;

import android.content.DialogInterface;

/**
 * Empty. The backup choice's negative button only closes the dialog.
 */
class ExportCancelListener implements DialogInterface.OnClickListener {
    final CalculationExportTask task;

    ExportCancelListener(CalculationExportTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
