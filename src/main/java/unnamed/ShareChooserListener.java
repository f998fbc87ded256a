/*
 * Turns the share-dialog choice into a system send intent. Index 0 sends main.dataUris and 1 sends
 * main.thumbUris, both as ACTION_SEND_MULTIPLE with type text/plain; index 2 sends the single
 * main.reportUri as a PDF. The subject is "RMR " followed by fields 1 and 2 of calculationList's
 * first row, so that list must have a row with at least three fields.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * OnClickListener implementation for the share chooser dialog box of ResultsLoadTask, handing the
 * chosen results to the native sharing infrastructure.
 */
class ShareChooserListener implements DialogInterface.OnClickListener {

    final ResultsLoadTask task;

    ShareChooserListener( ResultsLoadTask task ) {
        this.task = task;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        if ( which == 0 ) {
            // share data files
            Intent mainIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            // For fields "A" and "B" the subject is "RMR A-B".
            mainIntent.putExtra(Intent.EXTRA_SUBJECT, "RMR " + task.main.calculationList.get(0)[1] + "-" + task.main.calculationList.get(0)[2]);
            // Receivers of ACTION_SEND_MULTIPLE read EXTRA_STREAM as a list of Uris.
            mainIntent.putExtra(Intent.EXTRA_STREAM, task.main.dataUris);
            mainIntent.setType("text/plain");
            task.main.startActivity(mainIntent);
        } else if ( which == 1 ) {
            // share thumbnails
            Intent mainIntent = new Intent( Intent.ACTION_SEND_MULTIPLE );
            // Thumbnails use " | " as the separator, giving "RMR A | B" for the same fields.
            mainIntent.putExtra( Intent.EXTRA_SUBJECT, "RMR " + task.main.calculationList.get( 0 )[1] + " | " + task.main.calculationList.get( 0 )[2] );
            mainIntent.putExtra( Intent.EXTRA_STREAM, task.main.thumbUris );
            mainIntent.setType( "text/plain" );
            task.main.startActivity( mainIntent );
        } else if ( which == 2 ) {
            // share pdf report
            Intent mainIntent = new Intent(Intent.ACTION_SEND);
            // ACTION_SEND carries one stream, so only the report Uri is attached.
            mainIntent.putExtra(Intent.EXTRA_SUBJECT, "RMR " + task.main.calculationList.get(0)[1] + "-" + task.main.calculationList.get(0)[2]);
            mainIntent.putExtra(Intent.EXTRA_STREAM, task.main.reportUri);
            mainIntent.setType( "application/pdf" );
            task.main.startActivity( mainIntent );
        }
    }
}
