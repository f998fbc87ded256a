/*
 * Turns slider positions 0-4 into the spacing bands shown in calc.label3, from <60 mm to >2.0 m.
 */
package unnamed;

import android.widget.SeekBar;

import es.brinora.geostation_trial.rmrCalc;

public class RmrSpacingListener implements SeekBar.OnSeekBarChangeListener{
    final rmrCalc calc;


    public RmrSpacingListener(rmrCalc c){
        calc = c;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The bands grow with the position, so position 2 shows 200-600 mm. Values outside 0-4
        // leave the text as it was.
        switch(i){
            case(0):
                calc.label3.setText("<60 mm");
                break;
            case(1):
                calc.label3.setText("60-200 mm");
                break;
            case(2):
                calc.label3.setText("200-600 mm");
                break;
            case(3):
                calc.label3.setText("0.6-2.0 m");
                break;
            case(4):
                calc.label3.setText(">2.0 m");
                break;
        }
        // The error mark on label3 is dropped on each change.
        calc.label3.setError(null);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
