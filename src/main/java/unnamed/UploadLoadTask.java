/*
 * Runs BackgroundRunTask to prepare the files, polling it every 500 ms from this task's background
 * thread and refreshing the progress message on each poll. When it has finished, the shared
 * progress dialog is dismissed, and the upload choices are offered if activity.resultFile is set;
 * otherwise a long file-path error toast is shown.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import es.brinora.geostation_trial.CalcDBActivity;
import es.brinora.geostation_trial.R;

import java.util.Arrays;

public class UploadLoadTask extends AsyncTask<Void, String, String> {
    final CalcDBActivity activity;

    public UploadLoadTask(CalcDBActivity calcDBActivity) {
        activity = calcDBActivity;
    }

    @Override
    protected String doInBackground(Void... params) {
        return waitForBackgroundTask(params);

    }

    @Override
    protected void onProgressUpdate(String... values) {
        updateProgressMessage(values);
    }

    /**
     * Called for each publishProgress; it reads the static ReportExporter.pageCount rather than
     * the published values, which are empty.
     */
    protected void updateProgressMessage(String... values) {
        super.onProgressUpdate(values);

        // setting progress percentage
        CalcDBActivity.progressDialog.setMessage(
                activity.getResources().getString(R.string.reportUploadProgress)
                        + "\n"
                        + activity
                        .getString(R.string.readPages) + " "
                        + ReportExporter.pageCount);
    }

    protected String waitForBackgroundTask(Void... params) {
        BackgroundRunTask btask = new BackgroundRunTask(activity);
        btask.execute(null, null, null);
        // If AsyncTask has completed then it returns
        // otherwise it sleeps

        // If publishProgress is executed, onProgressUpdate gets
        //called automatically

        while (btask.getStatus() != Status.FINISHED) {
            // Each pass sleeps 500 ms and publishes an empty progress update; an interrupt only
            // prints its trace, and the loop keeps polling until the inner task reaches FINISHED.
            try {
                Thread.sleep(500);
                publishProgress();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Always null; showItemsDialog checks activity.resultFile, not this result.
        return null;
    }

    protected void showItemsDialog(String result) {
        // Runs on the UI thread via onPostExecute; CalcDBActivity.progressDialog must already be
        // set, as ProgressChoiceListener does before execute.
        super.onPostExecute(result);
        // dismiss the progress dialog after slow processing completes.
        CalcDBActivity.progressDialog.dismiss();
        if (activity.resultFile != null) {
            activity.dialogBuilder = new AlertDialog.Builder(
                    activity);
            // summaryLabels supplies the item labels, and their order must match the indices 0 to
            // 3 that UploadChoiceListener acts on.
            Log.e("items", Arrays.toString(activity.summaryLabels));
            activity.dialogBuilder.setTitle(activity.getString(R.string.shareTitle));
            // Upload options for files
            activity.dialogBuilder.setItems(activity.summaryLabels, new UploadChoiceListener(this));
            activity.dialogBuilder.setNegativeButton(activity.getString(R.string.cancel),
                    new SkipDialogListener(this));
            activity.dialogBuilder.show();
        } else {
            Toast.makeText(
                    activity.context,
                    activity.getString(R.string.filePathError),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPostExecute(String resultPath) {

        showItemsDialog(resultPath);

    }
}
