/*
 * Builds the report off the UI thread, then offers a choice of attachments. The background step
 * starts a BackgroundSaveTask and checks its status every 500 ms, publishing progress on each tick
 * so the shared RmrMain.progressDialog shows the current ReportExporter.pageCount. After the save
 * finishes, the post-execute step dismisses that dialog. If main.reportFile is set, it shows a
 * non-cancelable list of main.sizeLabels handled by AttachmentChoiceListener; otherwise it shows a
 * failure toast. RmrMain.progressDialog must be non-null whenever progress or post-execute runs.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import es.brinora.geostation_trial.R;
import es.brinora.geostation_trial.RmrMain;

import java.util.Arrays;

public class AttachmentLoadTask extends AsyncTask {

    final RmrMain main;

    public AttachmentLoadTask( RmrMain main ) {
        this.main = main;
    }

    @Override
    protected Object doInBackground( Object... params ) {
        return loadAttachments( (Void[]) params );
    }


    @Override
    protected void onPostExecute( Object o ) {
        // The result is always null, because loadAttachments returns null, and showChooser does
        // not read it.
        showChooser( (String) o );
    }


    @Override
    protected void onProgressUpdate( Object... values ) {
        updateProgress( (String[]) values );
    }


    protected void updateProgress( String... values ) {
        super.onProgressUpdate( values );

        // pageCount is read again on each tick, so the message follows the export while it runs.
        RmrMain.progressDialog.setMessage( main.getResources().getString( R.string.attachments_text ) + "\n" +
                main.getString( R.string.total_pages_indicator ) + " " + ReportExporter.pageCount );
    }


    protected String loadAttachments( Void... voids ) {

        // create the report and wait for it complete before offering file-selection dialog
        BackgroundSaveTask saveTask = new BackgroundSaveTask( main );
        // The loop below polls this task's status instead of waiting for a callback.
        saveTask.execute( null, null, null );

        // busy-wait till writing is finished and change dialog message periodically to reflect page count
        while ( saveTask.getStatus() != Status.FINISHED ) {
            try {
                Thread.sleep( 500 );
                // The array is empty because the values are never used; the call only makes
                // updateProgress refresh the message on the UI thread.
                publishProgress( new String[0] );
            } catch ( InterruptedException e ) {
                // An interrupt is only logged, and polling continues until the save task reports
                // FINISHED.
                e.printStackTrace();
            }
        }

        return null;
    }


    protected void showChooser( String result ) {
        super.onPostExecute( result );

        // close the progress dialog
        RmrMain.progressDialog.dismiss();

        // check that pdf exists...
        if ( main.reportFile != null ) {

            // display a selection list and wait till user makes a choice
            main.alertBuilder = new AlertDialog.Builder( main );
            Log.e( "items", Arrays.toString( main.sizeLabels ) );

            main.alertBuilder.setTitle( "Choose Attachments:" );
            // With cancel disabled, the back key cannot close the list, so the user must pick an
            // item or press Cancel.
            main.alertBuilder.setCancelable( false );

            main.alertBuilder.setItems( main.sizeLabels, new AttachmentChoiceListener( this ) );

            main.alertBuilder.setNegativeButton( "Cancel", new CancelClickListener( this ) );

            main.alertBuilder.show();

        } else {
            // This toast appears when the save step produced no report file.
            Toast.makeText( main.context, main.getString( R.string.pdf_create_fail_text ), Toast.LENGTH_LONG ).show();
        }

    }
}
