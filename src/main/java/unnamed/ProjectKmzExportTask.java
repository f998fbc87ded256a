/*
 * Writes KMZ and KML exports of the selected project rows off the UI thread and keeps them in the
 * activity's pdfFile and exportFile. It then offers a two-item choice handled by KmzShareListener,
 * while KmzDeleteListener removes both files.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import es.brinora.geostation_trial.ProjectDBActivity;
import es.brinora.geostation_trial.R;

public class ProjectKmzExportTask extends AsyncTask<String, String, String> {
	final ProjectDBActivity activity;

	public ProjectKmzExportTask(final ProjectDBActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onProgressUpdate(final String... messages) {
		super.onProgressUpdate(messages);
		ProjectDBActivity.progressDialog.setMessage(activity.getResources().getString(
				R.string.creating_pdf_text));
	}

	@Override
	protected String doInBackground(final String... params) {
		// Both files come from the same selectedRows and selectedProject, created one after the
		// other on the worker thread.
		activity.pdfFile = ReportExporter.createKmz(activity.selectedRows, activity.selectedProject,
				activity.context);
		activity.exportFile = ReportExporter.createKml(activity.selectedRows, activity.selectedProject,
				activity.context);
		return null;
	}

	@Override
	protected void onPostExecute(final String s) {
		super.onPostExecute(s);
		ProjectDBActivity.progressDialog.dismiss();
		// Only pdfFile is checked; a null KMZ shows the failure toast instead of the dialog.
		if (activity.pdfFile != null) {

			final String[] listItems = new String[2];
			// Because / binds tighter than +, the long is divided first. A 5000-byte file gives
			// 5000 / 1024 = 4, shown as "(4kB)".
			listItems[0] = activity.getResources().getString(R.string.share_pdf)
					+ " ("
					+ activity.pdfFile.length()
					/ 1024
					+ "kB)";
			listItems[1] = activity.getResources()
					.getString(R.string.delete_pdf);

			activity.alertBuilder = new AlertDialog.Builder(
					activity);
			activity.alertBuilder.setTitle(activity.getResources().getString(
					R.string.choice_text));
			// Not cancelable, so the user must pick an item or press the negative button, which
			// deletes both files.
			activity.alertBuilder.setCancelable(false);
			activity.alertBuilder.setItems(listItems, new KmzShareListener(this));
			activity.alertBuilder.setNegativeButton(activity.getResources().getString(
					R.string.cancel_text),
					new KmzDeleteListener(this)
					);
			activity.alertBuilder.show();

		} else {
			Toast.makeText(
					activity.context,
					activity.getString(R.string.failed_generate_pdf),
					Toast.LENGTH_LONG).show();
		}

	}
}
