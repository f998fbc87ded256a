package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * File filter for files to be uploaded. Only pdf report files are uploaded.
 */
class PdfFileFilter implements FileFilter {

    final AttachmentChoiceListener chooser;


    PdfFileFilter( AttachmentChoiceListener chooser ) {
        this.chooser = chooser;
    }


    @Override
    public boolean accept( File pathname ) {
        return pathname.isFile() && ( pathname.getName().endsWith( chooser.task.main.calculationName + ".pdf" ) ?
                pathname.getName().endsWith( chooser.task.main.calculationName + ".pdf" ) : false );
    }

}
