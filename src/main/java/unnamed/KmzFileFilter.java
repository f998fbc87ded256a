/*
 * Selects the KMZ export of the current project when the project directory is listed for upload.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

class KmzFileFilter implements FileFilter {
    final UploadChoiceListener owner;

    KmzFileFilter(UploadChoiceListener uploadChoiceListener) {
        owner = uploadChoiceListener;
    }

    @Override
    public boolean accept(File pathname) {
        // Accepts regular files whose name ends "<project>.kmz", with the project taken from the
        // activity's intent; for project "site1", both "site1.kmz" and "x_site1.kmz" pass.
        if (pathname.isFile()) {
            if (pathname
                    .getName()
                    .endsWith(
                            owner.task.activity.getIntent().getExtras()
                                    .getString("project") + ".kmz")) {
                if (pathname.getName().endsWith(".kmz")) {
                    return true;
                }
            }
        }
        return false;
    }
}
