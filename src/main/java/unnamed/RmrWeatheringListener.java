/*
 * Writes the weathering grade for slider positions 0-4 into calc.label8, from Unweathered to
 * Decomposed.
 */
package unnamed;

import android.widget.SeekBar;

import es.brinora.geostation_trial.rmrCalc;

/**
 * Listens to RMRs Weathering Slider
 */
public class RmrWeatheringListener implements SeekBar.OnSeekBarChangeListener{
    final rmrCalc calc;


    public RmrWeatheringListener(rmrCalc c){
        calc = c;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Position 2 shows Moderately weathered; values outside 0-4 keep the last text.
        switch(i){
            case(0):
                calc.label8.setText("Unweathered");
                break;
            case(1):
                calc.label8.setText("Slightly weathered");
                break;
            case(2):
                calc.label8.setText("Moderately weathered");
                break;
            case(3):
                calc.label8.setText("Highly weathered");
                break;
            case(4):
                calc.label8.setText("Decomposed");
                break;
        }
        // The error mark on label8 is removed on every change, user-made or from code, after the
        // text update.
        calc.label8.setError(null);
    }

    /**
     * Touch start and stop do nothing.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
