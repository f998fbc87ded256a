package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts regular files whose names end in "<project>.csv" or "<project>-disc.csv". Suffix
 * matching also lets names with text before the project name pass.
 */
class CsvFileFilter implements FileFilter {
    final UploadChoiceListener owner;

    CsvFileFilter(UploadChoiceListener uploadChoiceListener) {
        owner = uploadChoiceListener;
    }

    @Override
    public boolean accept(File pathname) {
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
