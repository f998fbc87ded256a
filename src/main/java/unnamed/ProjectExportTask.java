/*
 * The PDF work itself runs in ProjectDbLoadTask. This task only waits and publishes page counts
 * from ReportExporter.pageCount. Afterwards it checks activity.pdfFile to choose between the
 * choice dialog and a failure toast.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import es.brinora.geostation_trial.ProjectDBActivity;
import es.brinora.geostation_trial.R;

import java.util.Arrays;

/**
 * Starts ProjectDbLoadTask, polls it while updating the page count, then offers
 * activity.pdfInfo.
 */
public class ProjectExportTask extends AsyncTask<String, String, String> {
	final ProjectDBActivity activity;

	public ProjectExportTask(final ProjectDBActivity activity) {
		this.activity = activity;
	}

	/**
	 * publishProgress() is called with no arguments, so messages is empty. The text reads the
	 * static ReportExporter.pageCount at each update.
	 */
	@Override
	protected void onProgressUpdate(final String... messages) {
		super.onProgressUpdate(messages);
		final String message = new StringBuilder(activity.getResources()
				.getString(R.string.create_report_text)).append("\n")
				.append(activity.getString(R.string.page)).append(" ")
				.append(ReportExporter.pageCount).toString();
		ProjectDBActivity.progressDialog.setMessage(message);
	}

	@Override
	protected String doInBackground(final String... params) {
		final ProjectDbLoadTask bgbTask = new ProjectDbLoadTask(activity);
		bgbTask.execute(null, null, null);
		// Poll the report task and refresh the progress message
		while (bgbTask.getStatus() != Status.FINISHED) {
			try {
				// Every 500 ms the message is rebuilt from ReportExporter.pageCount, for example
				// "page 3" once three pages exist.
				Thread.sleep(500);
				this.publishProgress();
			} catch (final InterruptedException e) {
				// An interrupt only prints the stack trace, and the loop keeps polling until the
				// load task finishes.
				e.printStackTrace();
			}
		}

		return null;
	}

	@Override
	protected void onPostExecute(final String s) {
		super.onPostExecute(s);
		// Dismissed before the check, so the spinner closes on success and failure alike.
		ProjectDBActivity.progressDialog.dismiss();
		// A null pdfFile after createPdf means no report exists, so a toast replaces the dialog.
		if (activity.pdfFile != null) {
			activity.alertBuilder = new AlertDialog.Builder(activity);
			Log.e("items", Arrays.toString(activity.pdfInfo));
			activity.alertBuilder.setTitle(activity.getResources().getString(
					R.string.choice_text));
			// Item clicks reach ExportChooserListener, and the negative button deletes pdfFile
			// through ExportDeleteListener.
			activity.alertBuilder.setItems(activity.pdfInfo,
					new ExportChooserListener(this));
			activity.alertBuilder.setNegativeButton(activity.getResources().getString(
					R.string.cancel_text),
					new ExportDeleteListener(this));
			activity.alertBuilder.show();
		} else {
			Toast.makeText(
					activity.context,
					activity.getString(R.string.failed_generate_pdf),
					Toast.LENGTH_LONG).show();
		}
	}
}
