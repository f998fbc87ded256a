/*
 * Fetches the linked Dropbox account's display name off the UI thread. It then closes the shared
 * progress dialog and offers a two-item choice. ExportOptionsListener reads the clicked index, 0
 * for the backup item and 1 for the account item.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dropbox.client2.exception.DropboxException;

import es.brinora.geostation_trial.R;
import es.brinora.geostation_trial.RmrMain;

public class CalculationExportTask extends AsyncTask<Void, Void, String> {

    final RmrMain main;

    public CalculationExportTask(final RmrMain main) {
        this.main = main;
    }

    @Override
    protected String doInBackground(final Void... params) {
        String accountName = null;
        // accountInfo() makes a Dropbox network request, so it runs here on the worker thread
        // rather than in onPostExecute.
        try {
            // On DropboxException, accountName stays null and pendingPath keeps its earlier value,
            // which the second item still shows.
            main.pendingPath = RmrMain.getDropboxApi(main).accountInfo().displayName;
            accountName = main.pendingPath;
        } catch (final DropboxException e) {

            e.printStackTrace();

        }
        return accountName;
    }

    @Override
    protected void onPostExecute(final String result) {
        super.onPostExecute(result);
        // The dialog is the static RmrMain.progressDialog, so it must be set before this task
        // runs; if the field is null, this line throws.
        RmrMain.progressDialog.dismiss();

        final String[] listItems = new String[2];
        listItems[0] = main.getString(R.string.backup_text);
        listItems[1] = main.getString(R.string.exportable_files_string) + " "
                + main.pendingPath;

        main.secondAlertBuilder = new AlertDialog.Builder(main);
        main.secondAlertBuilder.setTitle("Choose:");
        // Not cancelable, so the dialog closes only through a list item or the negative button.
        main.secondAlertBuilder.setCancelable(false);
        main.secondAlertBuilder.setItems(listItems, new ExportOptionsListener(this));
        main.secondAlertBuilder.setNegativeButton(
                main.getString(android.R.string.no),
                new ExportCancelListener(this)
        );
        main.secondAlertBuilder.show();
    }
}
