package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * File filter for files to be uploaded. Accepts the map image, csv files and images of the current
 * calculation, but no thumbnails.
 */
class ExportFileFilter implements FileFilter {

    final AttachmentChoiceListener chooser;


    ExportFileFilter( AttachmentChoiceListener chooser ) {
        this.chooser = chooser;
    }

    @Override
    public boolean accept( File pathname ) {
        // (not directory) and (no thumbnails) and
        // (map image, csv, disc csv, jpg)

        return pathname.isFile() && ( ! pathname.getName().endsWith( "thumb.jpg" ) ) &&
                ( pathname.getName().endsWith( chooser.task.main.getIntent().getExtras().getString( "calculation" ) + "_map.jpg" ) ?
                pathname.getName().endsWith( chooser.task.main.getIntent().getExtras().getString( "calculation" ) + "_map.jpg" ) :
                ( pathname.getName().endsWith( chooser.task.main.getIntent().getExtras().getString( "calculation" ) + ".csv" ) ?
                pathname.getName().endsWith( chooser.task.main.getIntent().getExtras().getString( "calculation" ) + ".csv" ) :
                ( pathname.getName().endsWith( chooser.task.main.getIntent().getExtras().getString( "calculation" ) + "-disc.csv" ) ?
                pathname.getName().endsWith( chooser.task.main.getIntent().getExtras().getString( "calculation" ) + "-disc.csv" ) :
                pathname.getName().endsWith( chooser.task.main.getIntent().getExtras().getString( "calculation" ) + ".jpg" ) ) ) );
    }
}
