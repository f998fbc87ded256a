/*
 * Dialog button handler that puts the calculator back into editing mode. Every input slider and
 * the spinner become enabled, the info button is disabled and the result text is emptied.
 */
package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.rmrCalc;

/**
 * Re-enables the RMR inputs and clears the result
 */

public class RmrResetListener implements DialogInterface.OnClickListener {
    final rmrCalc calc;


    public RmrResetListener(rmrCalc c){
        calc = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only enabled state and the result text are reset; slider positions and labels keep their
        // values.
        calc.seekBar0.setEnabled(true);
        calc.seekBar1.setEnabled(true);
        calc.seekBar2.setEnabled(true);
        calc.seekBar3.setEnabled(true);
        calc.seekBar4.setEnabled(true);
        calc.seekBar5.setEnabled(true);
        calc.seekBar6.setEnabled(true);
        calc.seekBar7.setEnabled(true);
        calc.seekBar8.setEnabled(true);
        calc.spinner.setEnabled(true);
        calc.seekBar9.setEnabled(true);
        calc.infoButton.setEnabled(false);

        calc.resultView.setText("");
    }
}
