/*
 * Uploads a chosen set of the current project's files. Each branch first re-exports the project's
 * CSV files, takes the first returned File as the project directory, lists it through one filter
 * and hands the result to a new UploadTask. Choices 0 to 3 select the CSV, full project, PDF and
 * KMZ filters, and other indices do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import es.brinora.geostation_trial.CalcDBActivity;

import java.io.File;
import java.util.Arrays;

class UploadChoiceListener implements DialogInterface.OnClickListener {
    final UploadLoadTask task;

    UploadChoiceListener(UploadLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The branches differ only in their filter: CsvFileFilter, UploadFileFilter, PdfFileFilter
        // or KmzFileFilter, each matching names against the same "project" extra.
        if (which == 0) {
            // Upload CSV files
            File[] namesDir = ReportExporter.exportCsv(
                    task.activity.getIntent().getExtras().getString("project"),
                    null,
                    task.activity.rowsData,
                    task.activity.context);
            // The first element returned by exportCsv is used as the directory to list; any other
            // elements are ignored here.
            File projectDir = namesDir[0];
            // The filter reads the project name from task.activity through this listener, so it
            // needs this owner rather than only a name.
            File[] toBeUploaded = projectDir
                    .listFiles(new CsvFileFilter(this));
            Log.i("toBeUploaded", " " + Arrays.toString(toBeUploaded));
            // The remote folder is the project name plus File.separatorChar, so project "site1"
            // uploads under "site1/" on Android; each click starts a fresh UploadTask.
            new UploadTask(task.activity,
                    CalcDBActivity.getDropboxManager(task.activity),
                    task.activity.getIntent().getExtras()
                            .getString("project")
                            + File.separatorChar, toBeUploaded)
                    .execute();

        } else if (which == 1) {
            // Upload Project
            File[] namesDir = ReportExporter.exportCsv(
                    task.activity.getIntent().getExtras().getString("project"),
                    null,
                    task.activity.rowsData,
                    task.activity.context);
            File projectDir = namesDir[0];
            // Full project upload: map.jpg, the project's CSV files, and other JPEGs except
            // thumbnails.
            File[] toBeUploaded = projectDir
                    .listFiles(new UploadFileFilter(this));
            Log.i("toBeUploaded", " " + Arrays.toString(toBeUploaded));
            new UploadTask(task.activity,
                    CalcDBActivity.getDropboxManager(task.activity),
                    task.activity.getIntent().getExtras()
                            .getString("project")
                            + File.separatorChar, toBeUploaded)
                    .execute();

        } else if (which == 2) {
            // Upload only PDF

            File[] namesDir = ReportExporter.exportCsv(
                    task.activity.getIntent().getExtras().getString("project"),
                    null,
                    task.activity.rowsData,
                    task.activity.context);
            File projectDir = namesDir[0];
            // PDF only: regular files whose name ends "<project>.pdf".
            File[] toBeUploaded = projectDir
                    .listFiles(new PdfFileFilter(this));
            Log.i("toBeUploaded", " " + Arrays.toString(toBeUploaded));
            new UploadTask(task.activity,
                    CalcDBActivity.getDropboxManager(task.activity),
                    task.activity.getIntent().getExtras()
                            .getString("project")
                            + File.separatorChar, toBeUploaded)
                    .execute();

        } else if (which == 3) {
            // Upload only KMZ
            File[] namesDir = ReportExporter.exportCsv(
                    task.activity.getIntent().getExtras().getString("project"),
                    null,
                    task.activity.rowsData,
                    task.activity.context);
            File projectDir = namesDir[0];
            // KMZ only: regular files whose name ends "<project>.kmz".
            File[] toBeUploaded = projectDir
                    .listFiles(new KmzFileFilter(this));
            Log.i("toBeUploaded", " " + Arrays.toString(toBeUploaded));
            new UploadTask(task.activity,
                    CalcDBActivity.getDropboxManager(task.activity),
                    task.activity.getIntent().getExtras()
                            .getString("project")
                            + File.separatorChar,
                    toBeUploaded).execute();
        }
    }
}
