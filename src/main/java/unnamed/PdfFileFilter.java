package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts only regular files whose name ends "<project>.pdf", e.g. "site1.pdf" or "x_site1.pdf"
 * for project "site1".
 *
 * With the chooser constructor:
 * File filter for files to be uploaded. Only pdf report files are uploaded.
 */
class PdfFileFilter implements FileFilter {
    final UploadChoiceListener owner;

    final AttachmentChoiceListener chooser;

    PdfFileFilter(UploadChoiceListener uploadChoiceListener) {
        owner = uploadChoiceListener;
        chooser = null;
    }

    PdfFileFilter( AttachmentChoiceListener chooser ) {
        this.chooser = chooser;
        owner = null;
    }

    @Override
    public boolean accept(File pathname) {
        if (chooser != null) {
            return pathname.isFile() && ( pathname.getName().endsWith( chooser.task.main.calculationName + ".pdf" ) ?
                    pathname.getName().endsWith( chooser.task.main.calculationName + ".pdf" ) : false );
        }
        if (pathname.isFile()) {
            if (pathname
                    .getName()
                    .endsWith(
                            owner.task.activity.getIntent().getExtras()
                                    .getString("project") + ".pdf")) {
                if (pathname.getName().endsWith(".pdf")) {
                    return true;
                }
            }
        }
        return false;
    }
}
