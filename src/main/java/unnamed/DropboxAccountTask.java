package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dropbox.client2.exception.DropboxException;

import es.brinora.geostation_trial.CalcDBActivity;
import es.brinora.geostation_trial.R;

/**
 * Fetches the Dropbox account name off the UI thread, then offers the upload choices in a dialog.
 */
public class DropboxAccountTask extends AsyncTask<Void, Void, String> {

    final CalcDBActivity activity;

    public DropboxAccountTask(CalcDBActivity calcDBActivity) {
        activity = calcDBActivity;
    }

    @Override
    protected String doInBackground(Void... params) {
        String accountName = null;
        try {
            // A DropboxException is only printed; the result is then null, and the dialog is
            // still shown.
            accountName = loadAccountName(params);
        } catch (DropboxException e) {
            e.printStackTrace();
        }
        return accountName;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        showResultDialog(result);
    }

    protected String loadAccountName(Void... params) throws DropboxException {
        activity.pendingMessage = CalcDBActivity.getDropboxManager(activity).accountInfo().displayName;
        return activity.pendingMessage;
    }

    /**
     * Dismisses the static progress dialog, which must already exist. The list order is fixed:
     * index 0 is packet upload, index 1 is project upload.
     */
    protected void showResultDialog(String result) {
        CalcDBActivity.progressDialog.dismiss();
        String titlePacket = activity.getString(R.string.packet_upload);
        // The title reads activity.pendingMessage, which loadAccountName sets, not the result
        // argument.
        String titleUpload = activity.getString(R.string.project_upload) + " " + activity.pendingMessage;
        final String[] toLoadList = new String[]{titlePacket, titleUpload};

        activity.alertBuilder = new AlertDialog.Builder(activity);
        activity.alertBuilder.setTitle(activity.getString(R.string.load_options));
        activity.alertBuilder.setItems(toLoadList, new ProgressChoiceListener(this));
        activity.alertBuilder.setNegativeButton(activity.getString(R.string.cancel),
                new CancelNegativeListener(this));

        activity.alertBuilder.show();
    }
}
