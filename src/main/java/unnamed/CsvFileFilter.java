package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts regular files whose names end in "<project>.csv" or "<project>-disc.csv". Suffix
 * matching also lets names with text before the project name pass.
 *
 * With the chooser constructor:
 * File filter for files to be uploaded. Only the CSV and discrete CSV files of the current calculation
 * are accepted.
 */
class CsvFileFilter implements FileFilter {
    final UploadChoiceListener owner;

    final AttachmentChoiceListener chooser;

    CsvFileFilter(UploadChoiceListener uploadChoiceListener) {
        owner = uploadChoiceListener;
        chooser = null;
    }

    CsvFileFilter( AttachmentChoiceListener chooser ) {
        this.chooser = chooser;
        owner = null;
    }

    @Override
    public boolean accept(File pathname) {
        if (chooser != null) {

            // only upload the csv or discrete csv version of the specified calculation data file
            return pathname.isFile() && ( pathname.getName().endsWith( chooser.task.main.getIntent().getExtras().getString( "calculation" ) + ".csv" ) ?
                    pathname.getName().endsWith( chooser.task.main.getIntent().getExtras().getString( "calculation" ) + ".csv" ) :
                    pathname.getName().endsWith( chooser.task.main.getIntent().getExtras().getString( "calculation" ) + "-disc.csv" ) );
        }
        // Directories and other non-regular entries are always rejected.
        if (pathname.isFile()) {
            if (pathname.getName().endsWith(
                    owner.task.activity.getIntent().getExtras().getString("project")
                            + ".csv")
                    || pathname.getName()
                    .endsWith(
                            owner.task.activity.getIntent().getExtras()
                                    .getString("project") + "-disc.csv")) {
                if (pathname.getName().endsWith(".csv")) {
                    return true;
                }

                if (pathname.getName().endsWith(
                        owner.task.activity.getIntent().getExtras()
                                .getString("project") + "-disc.csv")) {
                    return true;
                }

            }
        }
        return false;
    }
}
