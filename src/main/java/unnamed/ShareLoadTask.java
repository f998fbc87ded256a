package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import es.brinora.geostation_trial.CalcDBActivity;
import es.brinora.geostation_trial.R;

import java.util.Arrays;

/**
 * Waits for a project rebuild while refreshing the progress message, then offers share choices
 * built from activity.summaryLabels.
 */
public class ShareLoadTask extends AsyncTask<Void, String, String> {

    final CalcDBActivity activity;

    public ShareLoadTask(CalcDBActivity calcDBActivity) {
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
     * The message is rebuilt from ReportExporter.pageCount each time; the published values are not
     * read.
     */
    protected void updateProgressMessage(String... values) {
        super.onProgressUpdate(values);

        // setting progress percentage
        CalcDBActivity.progressDialog.setMessage(
                activity.getResources().getString(R.string.reportUploadProgress)
                        + "\n" + activity.getString(R.string.readPages) + " "
                        + ReportExporter.pageCount);
    }

    /**
     * Starts BackgroundRunTask and polls its status every 500 ms until FINISHED. Each poll
     * publishes progress, so the page count is refreshed about twice a second.
     */
    protected String waitForBackgroundTask(Void... params) {
        BackgroundRunTask btask = new BackgroundRunTask(activity);
        btask.execute(null, null, null);
        // If AsyncTask has completed then it returns
        // otherwise it sleeps

        // If publishProgress is executed, onProgressUpdate gets
        //called automatically

        /****
         * This thread will now check for the background task status
         ****/

        while (btask.getStatus() != AsyncTask.Status.FINISHED) {
            try {
                Thread.sleep(500);

                publishProgress();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Always returns null; showItemsDialog decides on activity.resultFile instead of this
        // value.
        return null;
    }

    /**
     * Dismisses the static progress dialog, then shows the share list when activity.resultFile is
     * set. Otherwise it shows a long file path error toast.
     */
    protected void showItemsDialog(String result) {
        super.onPostExecute(result);
        // dismiss the progress dialog after slow processing completes.
        CalcDBActivity.progressDialog.dismiss();
        if (activity.resultFile != null) {
            // Ask Share options via alertdialog

            activity.dialogBuilder = new AlertDialog.Builder(
                    activity);
            Log.e("items", Arrays.toString(activity.summaryLabels));
            activity.dialogBuilder.setTitle(activity.getString(R.string.shareTitle));
            // Not cancelable, so the list closes only through an item or the cancel button.
            activity.dialogBuilder.setCancelable(false);
            // The shareItems order must match ShareOptionListener indices 0 to 3.
            activity.dialogBuilder.setItems(activity.summaryLabels, new ShareOptionListener(this));

            activity.dialogBuilder.setNegativeButton(activity.getString(R.string.cancel), new ShareCancelListener(this));
            activity.dialogBuilder.show();

        } else {
            Toast.makeText(activity.context, activity.getString(R.string.filePathError),
                    Toast.LENGTH_LONG).show();

        }
    }

    @Override
    protected void onPostExecute(String resultPath) {
        showItemsDialog(resultPath);
    }

}
