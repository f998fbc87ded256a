/*
 * Wraps one call to CalcDBActivity.prepareFiles in an AsyncTask, so the upload and share loaders
 * can start it and poll its status until it reaches FINISHED.
 */
package unnamed;

import android.os.AsyncTask;

import es.brinora.geostation_trial.CalcDBActivity;

/**
 * Runs activity.prepareFiles() off the UI thread; the progress and post-execute hooks are empty.
 */
public class BackgroundRunTask extends AsyncTask<Void, Void, Void> {

    final CalcDBActivity activity;

    BackgroundRunTask(CalcDBActivity calcDBActivity) {
        activity = calcDBActivity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onPostResult(result);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        updateProgress(values);
    }

    protected void updateProgress(Void... values) {
    }

    /**
     * Returns null in every case, so callers learn the outcome only from activity state and never
     * from this task's result.
     */
    protected Void runInBackground(Void... params) {
        activity.prepareFiles();
        return null;
    }

    protected void onPostResult(Void result) {
    }
}
