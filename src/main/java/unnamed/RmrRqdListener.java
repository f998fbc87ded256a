/*
 * Writes the percentage band for slider positions 0-4 into calc.label2, from <25 % up to 90-100 %.
 */
package unnamed;

import android.widget.SeekBar;

import es.brinora.geostation_trial.rmrCalc;

public class RmrRqdListener implements SeekBar.OnSeekBarChangeListener{
    final rmrCalc calc;


    public RmrRqdListener(rmrCalc c){
        calc = c;
    }



    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Position 3 shows 75-90 %, and any value outside 0-4 keeps the previous text.
        switch(i){
            case(0):
                calc.label2.setText("<25 %");
                break;
            case(1):
                calc.label2.setText("25-50 %");
                break;
            case(2):
                calc.label2.setText("50-75 %");
                break;
            case(3):
                calc.label2.setText("75-90 %");
                break;
            case(4):
                calc.label2.setText("90-100 %");
                break;
        }
        // Runs after the switch on every change, so an error on label2 is cleared even when the
        // text did not change.
        calc.label2.setError(null);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
