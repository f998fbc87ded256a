package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * File filter for files to be uploaded. Only the CSV and discrete CSV files of the current calculation
 * are accepted.
 */
class CsvFileFilter implements FileFilter {

    final AttachmentChoiceListener chooser;


    CsvFileFilter( AttachmentChoiceListener chooser ) {
        this.chooser = chooser;
    }

    @Override
    public boolean accept( File pathname ) {

        // only upload the csv or discrete csv version of the specified calculation data file
        return pathname.isFile() && ( pathname.getName().endsWith( chooser.task.main.getIntent().getExtras().getString( "calculation" ) + ".csv" ) ?
                pathname.getName().endsWith( chooser.task.main.getIntent().getExtras().getString( "calculation" ) + ".csv" ) :
                pathname.getName().endsWith( chooser.task.main.getIntent().getExtras().getString( "calculation" ) + "-disc.csv" ) );
    }
}
