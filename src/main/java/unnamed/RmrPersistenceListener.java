/*
 * Turns the slider position into a joint opening width on calc.label5 and clears any error shown
 * on that field. The touch start and stop callbacks do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import es.brinora.geostation_trial.rmrCalc;

/**
 * Listens to the RMR joint opening slider; positions 0 to 4 follow row 4 of rmrCalc's ratingTable.
 */
public class RmrPersistenceListener implements SeekBar.OnSeekBarChangeListener{

    final rmrCalc calc;

    public RmrPersistenceListener(rmrCalc c){
        calc = c;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // i is the new progress, and positions 0 to 4 widen from "None", so 3 shows "1-5 mm". Any
        // other value leaves the text as it was.
        switch(i){
            case(0):
                calc.label5.setText("None");
                break;
            case(1):
                calc.label5.setText("<0.1 mm");
                break;
            case(2):
                calc.label5.setText("0.1-1.0 mm");
                break;
            case(3):
                calc.label5.setText("1-5 mm");
                break;
            case(4):
                calc.label5.setText(">5 mm");
                break;
        }
        // Runs for every position, so touching the slider removes a pending error on label5 even
        // when no case matched.
        calc.label5.setError(null);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
