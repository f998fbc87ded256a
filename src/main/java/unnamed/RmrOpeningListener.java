/*
 * Turns the slider position into a joint roughness description on calc.label6 and clears any error
 * shown on that field. The touch start and stop callbacks do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import es.brinora.geostation_trial.rmrCalc;

/**
 * Listens to the RMR joint roughness slider; positions 0 to 4 follow row 5 of rmrCalc's ratingTable.
 */
public class RmrOpeningListener implements SeekBar.OnSeekBarChangeListener{

    final rmrCalc calc;

    public RmrOpeningListener(rmrCalc c){
        calc = c;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // i is the new progress, and positions 0 to 4 run from rough to smooth, so 3 shows
        // "Smooth". Any other value leaves the text as it was.
        switch(i){
            case(0):
                calc.label6.setText("Very rough");
                break;
            case(1):
                calc.label6.setText("Rough");
                break;
            case(2):
                calc.label6.setText("Slightly rough");
                break;
            case(3):
                calc.label6.setText("Smooth");
                break;
            case(4):
                calc.label6.setText("Slickensided");
                break;
        }
        // Runs for every position, so touching the slider removes a pending error on label6 even
        // when no case matched.
        calc.label6.setError(null);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
