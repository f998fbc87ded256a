/*
 * Waits for BackgroundSaveTask to finish main.prepareFiles() while the static
 * RmrMain.progressDialog shows the page count every half second. It then offers main.sizeLabels as
 * share choices if main.reportFile was set, or shows a failure toast.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import es.brinora.geostation_trial.R;
import es.brinora.geostation_trial.RmrMain;

import java.util.Arrays;

public class ResultsLoadTask extends AsyncTask<Void, String, String> {
	final RmrMain main;

	public ResultsLoadTask(final RmrMain main) {
		this.main = main;
	}

	@Override
	protected void onProgressUpdate(final String... messages) {
		super.onProgressUpdate(messages);
		// Progress carries no values; with a count of 2, the message is the create-report text, a
		// newline, the page label, a space and 2.
		final String message = new StringBuilder(main.getResources().getString(
				R.string.create_report_text)).append("\n")
				.append(main.getString(R.string.page)).append(" ")
				.append(ReportExporter.pageCount).toString();
		RmrMain.progressDialog.setMessage(message);
	}

	@Override
	protected String doInBackground(final Void... params) {
		final BackgroundSaveTask bgsTask = new BackgroundSaveTask(main);
		bgsTask.execute(null, null, null);
		// Poll the save task and refresh the progress message
		while (bgsTask.getStatus() != Status.FINISHED) {
			try {
				// Every 500 ms the message is rebuilt from ReportExporter.pageCount.
				Thread.sleep(500);
				this.publishProgress();
			} catch (final InterruptedException e) {
				// An interrupted sleep only prints a stack trace, and polling resumes until the
				// save task finishes.
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(final String s) {
		super.onPostExecute(s);
		// Dismissed before the branch, so the spinner closes whether or not a report exists.
		RmrMain.progressDialog.dismiss();
		if (main.reportFile != null) {
			main.alertBuilder = new AlertDialog.Builder(main);
			Log.e("items", Arrays.toString(main.sizeLabels));

			// Not cancelable, so the dialog closes only through a sizeLabels item, handled by
			// ShareChooserListener, or the negative button.
			main.alertBuilder.setCancelable(false);
			main.alertBuilder.setTitle(main.getString(R.string.share_text));
			main.alertBuilder.setItems(main.sizeLabels,
					new ShareChooserListener(this));
			main.alertBuilder.setNegativeButton(main.getString(android.R.string.no),
					new NoOpClickListener(this));

			main.alertBuilder.show();

		} else {
			Toast.makeText(main.context,
					main.getString(R.string.failed_generate_pdf),
					Toast.LENGTH_LONG).show();
		}
	}
}
