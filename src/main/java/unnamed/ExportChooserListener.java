package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

/**
 * Item 0 sends activity.pdfUri as text/plain. Item 1 opens reportFile as a PDF.
 */
class ExportChooserListener implements DialogInterface.OnClickListener {
	final ProjectExportTask parentTask;

	ExportChooserListener(final ProjectExportTask parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// If user clicked on the share option
		if (which == 0) {
			final Intent sharingIntent = new Intent(Intent.ACTION_SEND);

			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "RMR ");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, parentTask.activity.pdfUri);
			sharingIntent.setType("text/plain");
			// This starts directly, without a chooser.
			parentTask.activity.startActivity(sharingIntent);
		} else if (which == 1) {
			// Get PDF file from local storage
			final Uri pdfUri = Uri.fromFile(parentTask.activity.pdfFile);
			Log.e("Pfad", "" + pdfUri);
			// Intent to show the PDF file
			final Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
			pdfOpenintent.setDataAndType(pdfUri, "application/pdf");
			pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Try to open the PDF
			try {
				parentTask.activity.startActivity(pdfOpenintent);
			} catch (final ActivityNotFoundException e) {
				// If PDF viewer is not present on the devices new error message
				// is generated
				Log.e("Activity Not Found Exception", e.toString());
				Toast.makeText(parentTask.activity, "No PDF Viewer found on device!",
						Toast.LENGTH_LONG).show();

				// With no PDF viewer the report is deleted. A later choice of item 1 then finds no
				// file.
				parentTask.activity.pdfFile.delete();
				Log.i("PdfFile", "Deleted");
			}

		}

	}
}
