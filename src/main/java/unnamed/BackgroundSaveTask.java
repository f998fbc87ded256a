/*
 * Runs main.prepareFiles() on an AsyncTask worker thread and does nothing on progress or
 * completion; ResultsLoadTask polls this task until its status reaches FINISHED.
 */
package unnamed;

import android.os.AsyncTask;

import es.brinora.geostation_trial.RmrMain;

public class BackgroundSaveTask extends AsyncTask<Void, Void, Void> {

    final RmrMain main;

    BackgroundSaveTask(final RmrMain main) {
        this.main = main;
    }

    @Override
    protected Void doInBackground(final Void... voids) {
        main.prepareFiles();
        return null;
    }

    @Override
    protected void onProgressUpdate(final Void... voids) {

    }

    @Override
    protected void onPostExecute(final Void v) {

    }
}
