/*
 * Button handler that cancels its dialog on click, whatever the value of which.
 */
package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.rmrCalc;

/**
 * Listens to Cancel Buttons in Dialogue window
 */

public class DialogCancelListener implements DialogInterface.OnClickListener {
    final rmrCalc calc;


    public DialogCancelListener(rmrCalc c){
        calc = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() also runs the dialog's cancel listener, if one is set.
        dialog.cancel();
    }
}
