/*
 * Deletes both outputs of ProjectKmzExportTask, the KMZ held in pdfFile and the KML held in
 * exportFile, when its negative button is pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

class KmzDeleteListener implements DialogInterface.OnClickListener {
	final ProjectKmzExportTask parentTask;

	KmzDeleteListener(final ProjectKmzExportTask parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		parentTask.activity.pdfFile.delete();
		parentTask.activity.exportFile.delete();
		Log.i("PdfFile", "Deleted");
	}
}
