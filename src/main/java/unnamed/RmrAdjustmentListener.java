/*
 * Maps the adjustment slider's positions 0-4 to a wording in calc.label12, from Very favourable to
 * Very unfavourable.
 */
package unnamed;

import android.widget.SeekBar;

import es.brinora.geostation_trial.rmrCalc;

/**
 * Listens to RMRs Adjustment Slider
 */

public class RmrAdjustmentListener implements SeekBar.OnSeekBarChangeListener{
    final rmrCalc calc;


    public RmrAdjustmentListener(rmrCalc c){
        calc = c;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Positions outside 0-4 leave the text unchanged, but the error below is still cleared.
        switch(i){
            case(0):
                calc.label12.setText("Very favourable");
                break;
            case(1):
                calc.label12.setText("Favourable");
                break;
            case(2):
                calc.label12.setText("Fair");
                break;
            case(3):
                calc.label12.setText("Unfavourable");
                break;
            case(4):
                calc.label12.setText("Very unfavourable");
                break;
        }
        // Clears any error mark on label12 on every change, whether the user or code moved the
        // slider.
        calc.label12.setError(null);
    }

    /**
     * Touch start and stop need no handling; only progress changes update the label.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
