package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts only regular files whose name ends "<project>.pdf", e.g. "site1.pdf" or "x_site1.pdf"
 * for project "site1".
 */
class PdfFileFilter implements FileFilter {
    final UploadChoiceListener owner;

    PdfFileFilter(UploadChoiceListener uploadChoiceListener) {
        owner = uploadChoiceListener;
    }

    @Override
    public boolean accept(File pathname) {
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
