/*
 * Dialog button handler that cancels the dialog it belongs to, whichever button was clicked.
 */
package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.rmrCalc;

public class CloseDialogListener implements DialogInterface.OnClickListener {
    final rmrCalc calc;


    public CloseDialogListener(rmrCalc c){
        calc = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
