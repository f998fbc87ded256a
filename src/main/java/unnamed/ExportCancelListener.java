package unnamed;

import android.content.DialogInterface;

/**
 * Empty. The backup choice's negative button only closes the dialog.
 */
class ExportCancelListener implements DialogInterface.OnClickListener {
    ExportCancelListener(CalculationExportTask task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
