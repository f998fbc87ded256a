package unnamed;

import java.io.File;
import java.io.FileFilter;

import es.brinora.geostation_trial.CalcDBActivity;

/**
 * The project's data files for sharing: regular files named "<project>.csv" or
 * "<project>-disc.csv".
 */
public class ProjectCsvFileFilter implements FileFilter {
    final CalcDBActivity activity;

    public ProjectCsvFileFilter(CalcDBActivity calcDBActivity) {
        activity = calcDBActivity;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && (file.getName().endsWith(activity.projectName + ".csv")
                || file.getName().endsWith(activity.projectName + "-disc.csv"));
    }
}
