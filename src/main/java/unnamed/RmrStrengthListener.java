/*
 * Shows a strength band for slider positions 0-6. calc.label0 gets an MPa range and calc.label1 a
 * second range, which reads low range for positions 0-2.
 */
package unnamed;

import android.widget.SeekBar;

import es.brinora.geostation_trial.rmrCalc;

/**
 * Listens to RMRs Strength Slider
 */

public class RmrStrengthListener implements SeekBar.OnSeekBarChangeListener{
    final rmrCalc calc;


    public RmrStrengthListener(rmrCalc c){
        calc = c;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // There are seven positions here, unlike the five of the other slider listeners. Position
        // 4 gives 50-100 MPa and 2-4 MPa, and values outside 0-6 keep both texts.
        switch(i){
            case(0):
                calc.label0.setText("<1 MPa");
                calc.label1.setText("low range");
                break;
            case(1):
                calc.label0.setText("1-5 MPa");
                calc.label1.setText("low range");
                break;
            case(2):
                calc.label0.setText("5-25 MPa");
                calc.label1.setText("low range");
                break;
            case(3):
                calc.label0.setText("25-50 MPa");
                calc.label1.setText("1-2 MPa");
                break;
            case(4):
                calc.label0.setText("50-100 MPa");
                calc.label1.setText("2-4 MPa");
                break;
            case(5):
                calc.label0.setText("100-250 MPa");
                calc.label1.setText("4-10 MPa");
                break;
            case(6):
                calc.label0.setText(">250 MPa");
                calc.label1.setText(">10 MPa");
                break;
        }
        // Both labels lose their error marks together on every change, whether the user or code
        // moved the slider.
        calc.label0.setError(null);
        calc.label1.setError(null);
    }

    /**
     * Touch start and stop are ignored.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
