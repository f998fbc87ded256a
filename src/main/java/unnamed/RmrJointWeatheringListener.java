/*
 * Turns the slider position into a persistence length band on calc.label4 and clears any error
 * shown on that field. The touch start and stop callbacks do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import es.brinora.geostation_trial.rmrCalc;

/**
 * Listens to the RMR joint persistence slider; positions 0 to 4 follow row 3 of rmrCalc's ratingTable.
 */
public class RmrJointWeatheringListener implements SeekBar.OnSeekBarChangeListener{

    final rmrCalc calc;

    public RmrJointWeatheringListener(rmrCalc c){
        calc = c;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // i is the new progress, and positions 0 to 4 each pick one band, so 2 shows "3-10 m". Any
        // other value leaves the text as it was.
        switch(i){
            case(0):
                calc.label4.setText("<1 m");
                break;
            case(1):
                calc.label4.setText("1-3 m");
                break;
            case(2):
                calc.label4.setText("3-10 m");
                break;
            case(3):
                calc.label4.setText("10-20 m");
                break;
            case(4):
                calc.label4.setText(">20 m");
                break;
        }
        // Runs for every position, so touching the slider removes a pending error on label4 even
        // when no case matched.
        calc.label4.setError(null);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
