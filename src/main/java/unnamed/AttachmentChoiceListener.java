/*
 * Handles the user's pick in the attachment list by exporting the report again, listing the first
 * directory that export returns through a filter, and passing the matching files to an UploadTask.
 * Index 0 uses CsvFileFilter, 1 ExportFileFilter and 2 PdfFileFilter, and any other index does
 * nothing. Each upload goes to a remote path made from the "project" intent extra.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import es.brinora.geostation_trial.RmrMain;

import java.io.File;
import java.util.Arrays;

/**
 * OnClickListener implementation for the single choice of the attachment dialog box in AttachmentLoadTask
 */
class AttachmentChoiceListener implements DialogInterface.OnClickListener {

    final AttachmentLoadTask task;


    AttachmentChoiceListener( AttachmentLoadTask task ) {
        this.task = task;
    }


    @Override
    public void onClick( final DialogInterface dialog, int which ) {
        // which is the item's index in main.sizeLabels, the list AttachmentLoadTask.showChooser
        // hands to the dialog.
        if ( which == 0 ) {
            // csv files selected
            File[] csvFiles = ReportExporter.exportCsv( task.main.getIntent().getExtras().getString( "project" ),
                    null, task.main.calculationList, task.main.context)[0].listFiles( new CsvFileFilter( AttachmentChoiceListener.this ) );

            // PRINT OUT THESE FILES TO TEST FILE FINDER
            Log.i( "toBeUploaded", " " + Arrays.toString( csvFiles ) );

            // The remote folder is the project name plus the platform separator, so project "P1"
            // uploads into "P1/" on Android.
            new UploadTask( task.main, RmrMain.getDropboxApi( task.main ),
                    task.main.getIntent().getExtras().getString( "project" ) + File.separatorChar,
                    csvFiles ).execute();

        } else if ( which == 1 ) {
            // ExportFileFilter keeps the current calculation's map image, csv, disc csv and jpg
            // files but skips any name ending in "thumb.jpg".
            File[] allFiles = ReportExporter.exportCsv( task.main.getIntent().getExtras().getString( "project" ),
                    null, task.main.calculationList, task.main.context)[0].listFiles( new ExportFileFilter( AttachmentChoiceListener.this ) );

            // PRINT OUT THESE FILES TO TEST FILE FINDER
            Log.i( "toBeUploaded", " " + Arrays.toString( allFiles ) );

            new UploadTask( task.main, RmrMain.getDropboxApi( task.main ),
                    task.main.getIntent().getExtras().getString( "project" ) + File.separatorChar,
                    allFiles ).execute();

        } else if ( which == 2 ) {
            // Only the files PdfFileFilter accepts are uploaded, although the export runs in full
            // each time.
            File[] pdfFiles = ReportExporter.exportCsv( task.main.getIntent().getExtras().getString( "project" ),
                    null, task.main.calculationList, task.main.context)[0].listFiles( new PdfFileFilter( AttachmentChoiceListener.this ) );

            // PRINT OUT THESE FILES TO TEST FILE FINDER
            Log.i( "toBeUploaded", " " + Arrays.toString( pdfFiles ) );

            new UploadTask( task.main, RmrMain.getDropboxApi( task.main ),
                    task.main.getIntent().getExtras().getString( "project" ) + File.separatorChar,
                    pdfFiles ).execute();
        }
    }

}
