/*
 * Click handler with an empty body, for a dialog button that only needs to close the dialog, which
 * AlertDialog buttons do on their own.
 */
package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.RmrMain;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    final RmrMain main;

    public NoOpDialogListener(final RmrMain main) {
        this.main = main;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // No Operation

    }
}
