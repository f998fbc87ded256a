/*
 * Runs activity.createPdf() on a worker thread with empty progress and completion hooks;
 * ProjectExportTask polls this task until its status becomes FINISHED.
 */
package unnamed;

import android.os.AsyncTask;

import es.brinora.geostation_trial.ProjectDBActivity;

public class ProjectDbLoadTask extends AsyncTask<Void, Void, Void> {

	final ProjectDBActivity activity;

	ProjectDbLoadTask(final ProjectDBActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(final Void... voids) {
		activity.createPdf();
		return null;
	}

	@Override
	protected void onProgressUpdate(final Void... voids) {

	}

	@Override
	protected void onPostExecute(final Void v) {

	}
}
