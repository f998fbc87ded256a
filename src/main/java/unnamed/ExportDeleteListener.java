/*
 * Deletes the activity's pdfFile when the negative button of ProjectExportTask's choice dialog is
 * pressed, whatever index arrives.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

class ExportDeleteListener implements DialogInterface.OnClickListener {
	final ProjectExportTask parentTask;

	ExportDeleteListener(final ProjectExportTask parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		parentTask.activity.pdfFile.delete();
		Log.i("PdfFile", "Deleted");
	}
}
