package unnamed;

import java.io.File;
import java.io.FileFilter;

import es.brinora.geostation_trial.CalcDBActivity;

/**
 * The project's results for sharing: every JPEG but the thumbnails, and the project's CSV pair.
 */
public class PreparedFileFilter implements FileFilter {
    final CalcDBActivity activity;

    public PreparedFileFilter(CalcDBActivity calcDBActivity) {
        activity = calcDBActivity;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && !file.getName().endsWith("thumb.jpg")
                && (file.getName().endsWith(".jpg")
                || file.getName().endsWith(activity.projectName + ".csv")
                || file.getName().endsWith(activity.projectName + "-disc.csv"));
    }
}
