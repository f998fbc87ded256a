/*
 * Accepts regular files whose names end in the current calculation's CSV suffix, taken from the
 * "calculation" extra of main's intent.
 */
package unnamed;

import es.brinora.geostation_trial.RmrMain;

import java.io.File;
import java.io.FileFilter;

public class CalculationCsvFileFilter implements FileFilter {

    final RmrMain main;

    public CalculationCsvFileFilter(final RmrMain main) {
        this.main = main;
    }

    @Override
    public boolean accept(final File file) {
        // Either suffix is enough: with calculation "C1", "x_C1.csv" and "x_C1-disc.csv" pass,
        // while "x_C1.txt" and any directory fail.
        return file.isFile() &&
                (file.getName().endsWith(
                        main.getIntent().getExtras().getString("calculation") + ".csv")
                        ? file.getName().endsWith(
                        main.getIntent().getExtras().getString("calculation") + ".csv")
                        : file.getName().endsWith(
                        main.getIntent().getExtras().getString("calculation")
                                + "-disc.csv"));
    }

}
