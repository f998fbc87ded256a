/*
 * Turns groundwater slider positions 0-4 into three matching descriptions. calc.label9 gets an
 * inflow in l/min, calc.label10 a ratio, and calc.label11 a wording from Completely dry to
 * Flowing.
 */
package unnamed;

import android.widget.SeekBar;

import es.brinora.geostation_trial.rmrCalc;

/**
 * Listens to RMRs Groundwater Slider
 */
public class RmrWaterListener implements SeekBar.OnSeekBarChangeListener{
    final rmrCalc calc;


    public RmrWaterListener(rmrCalc c){
        calc = c;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Each case sets all three labels, so position 2 shows 10-25 l/min, 0.1-0.2 and Wet.
        // Values outside 0-4 leave all three as they were.
        switch(i){
            case(0):
                calc.label9.setText("None");
                calc.label10.setText("0");
                calc.label11.setText("Completely dry");
                break;
            case(1):
                calc.label9.setText("<10 l/min");
                calc.label10.setText("<0.1");
                calc.label11.setText("Damp");
                break;
            case(2):
                calc.label9.setText("10-25 l/min");
                calc.label10.setText("0.1-0.2");
                calc.label11.setText("Wet");
                break;
            case(3):
                calc.label9.setText("25-125 l/min");
                calc.label10.setText("0.2-0.5");
                calc.label11.setText("Dripping");
                break;
            case(4):
                calc.label9.setText(">125 l/min");
                calc.label10.setText(">0.5");
                calc.label11.setText("Flowing");
                break;
        }
        // Error marks on all three labels are cleared on every change.
        calc.label9.setError(null);
        calc.label10.setError(null);
        calc.label11.setError(null);
    }

    /**
     * Touch tracking needs no handling.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
