/*
 * Accepts regular files that end in .jpg but are not thumbnails, plus CSV files of the calculation
 * named in main's intent extras.
 */
package unnamed;

import es.brinora.geostation_trial.RmrMain;

import java.io.File;
import java.io.FileFilter;

public class ResultFileFilter implements FileFilter {

    final RmrMain main;

    public ResultFileFilter(final RmrMain main) {
        this.main = main;
    }

    @Override
    public boolean accept(final File file) {
        // With calculation "C1", "a.jpg", "a_C1.csv" and "a_C1-disc.csv" pass. "a_thumb.jpg" fails
        // at the thumbnail test, and "a.png" fails every suffix test.
        return file.isFile()
                && (!file.getName().endsWith("thumb.jpg"))
                && ((file.getName().endsWith(".jpg"))
                ? file.getName().endsWith(".jpg")
                : ((file.getName().endsWith(main.getIntent().getExtras().getString("calculation") + ".csv")
                ? file.getName().endsWith(main.getIntent().getExtras().getString("calculation") + ".csv")
                : file.getName().endsWith(
                main.getIntent().getExtras().getString("calculation")
                        + "-disc.csv"))));
    }

}
