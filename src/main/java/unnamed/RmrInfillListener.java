/*
 * Shows the infill category for slider positions 0-4 in calc.label7. For any infill other than
 * None, it also moves calc.seekBar5 to position 4.
 */
package unnamed;

import android.widget.SeekBar;

import es.brinora.geostation_trial.rmrCalc;

public class RmrInfillListener implements SeekBar.OnSeekBarChangeListener{
    final rmrCalc calc;


    public RmrInfillListener(rmrCalc c){
        calc = c;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        switch(i){
            case(0):
                calc.label7.setText("None");
                break;
            case(1):
                calc.label7.setText("Hard < 5 mm");
                // When seekBar5's value actually changes, setProgress also fires that slider's own
                // change listener, if one is set. Position 0 leaves seekBar5 where it was.
                calc.seekBar5.setProgress(4);
                break;
            case(2):
                calc.label7.setText("Hard > 5 mm");
                calc.seekBar5.setProgress(4);
                break;
            case(3):
                calc.label7.setText("Soft < 5 mm");
                calc.seekBar5.setProgress(4);
                break;
            case(4):
                calc.label7.setText("Soft > 5 mm");
                calc.seekBar5.setProgress(4);
                break;
        }
        // The error is cleared on every change, including changes made from code.
        calc.label7.setError(null);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
