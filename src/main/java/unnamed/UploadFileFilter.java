/*
 * Chooses which files in the project directory go into a full project upload.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

class UploadFileFilter implements FileFilter {

    final UploadChoiceListener owner;

    UploadFileFilter(UploadChoiceListener uploadChoiceListener) {
        owner = uploadChoiceListener;
    }

    @Override
    public boolean accept(File pathname) {
        if (pathname.isFile()) {
            // Names ending "thumb.jpg" are rejected first, so thumbnails never pass even though
            // they end in ".jpg".
            if (pathname.getName().endsWith("thumb.jpg") == false) {
                // The exact name "map.jpg" passes, and after it names ending "<project>.csv" or
                // "<project>-disc.csv".
                if (pathname.getName().equals("map.jpg") == true) {
                    return true;
                } else if (pathname.getName().endsWith(
                        owner.task.activity.getIntent().getExtras().getString("project")
                                + ".csv")
                        || pathname.getName().endsWith(
                        owner.task.activity.getIntent().getExtras()
                                .getString("project")
                                + "-disc.csv")) {
                    if (pathname.getName().endsWith(".csv")) {
                        return true;
                    } else if (pathname
                            .getName()
                            .endsWith(
                                    owner.task.activity.getIntent()
                                            .getExtras()
                                            .getString("project")
                                            + "-disc.csv")) {
                        return true;
                    }
                }
                // Any other regular file ending ".jpg" passes too, so for project "site1" the
                // files "map.jpg", "site1.csv" and "p1.jpg" are kept, while "p1thumb.jpg" and
                // "notes.txt" are not.
                if (pathname.getName().endsWith(".jpg")) {
                    return true;
                }
            }
        }

        return false;
    }
}
