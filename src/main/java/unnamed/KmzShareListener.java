package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import es.brinora.geostation_trial.R;

/**
 * Item 0 shares reportFile through a chooser. Item 1 opens kmzFile in a viewer. Any other index
 * does nothing.
 */
class KmzShareListener implements DialogInterface.OnClickListener {
	final ProjectKmzExportTask parentTask;

	KmzShareListener(final ProjectKmzExportTask parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// If user clicked on "Share KMZ"
		if (which == 0) {
			// Get the KMZ file from local storage
			parentTask.activity.pdfUri = Uri.fromFile(parentTask.activity.pdfFile);
			Log.i("uPDF", parentTask.activity.pdfUri.toString() + "   "
					+ parentTask.activity.pdfFile.canRead() + "          "
					+ parentTask.activity.pdfFile.canWrite());
			final Intent sharingIntent = new Intent(Intent.ACTION_SEND);

			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "RMR KMZ");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, parentTask.activity.pdfUri);
			// The same KMZ MIME type is used for share and view, so only apps registered for it
			// are offered.
			sharingIntent.setType("application/vnd.google-earth.kmz");

			// Show App chooser before processing file
			parentTask.activity.startActivity(Intent.createChooser(sharingIntent,
					parentTask.activity.getString(R.string.share_kmz)));

		} else if (which == 1) {
			// Get KMZ file from local storage
			final Uri fileUri = Uri.fromFile(parentTask.activity.exportFile);
			Log.e("Pfad", "" + fileUri);
			// Intent to show the KMZ file
			final Intent viewIntent = new Intent(Intent.ACTION_VIEW);
			viewIntent.setDataAndType(fileUri, "application/vnd.google-earth.kmz");
			viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Try to open the KMZ file
			try {
				parentTask.activity.startActivity(viewIntent);
			} catch (final ActivityNotFoundException e) {
				// If no KMZ viewer is present on the device an error message
				// is shown
				Log.e("Activity Not Found Exception", e.toString());
				Toast.makeText(parentTask.activity, "No KMZ Viewer found on device!",
						Toast.LENGTH_LONG).show();

				// Only kmzFile is deleted when no viewer exists. reportFile stays on disk.
				parentTask.activity.exportFile.delete();
				Log.i("PdfFile", "Deleted");
			}
		}
	}
}
