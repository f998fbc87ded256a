/*
 * Fits the range of calc.seekBar9 to the spinner choice: item 2 allows positions 0-3, and any
 * other item allows 0-4.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import es.brinora.geostation_trial.rmrCalc;

public class RmrSpinnerListener implements AdapterView.OnItemSelectedListener{
    final rmrCalc calc;


    public RmrSpinnerListener(rmrCalc c){
        calc = c;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Reads the spinner's own selection, not the callback position. Lowering the max clamps a
        // progress of 4 down to 3.
        if (calc.spinner.getSelectedItemPosition() == 2) {
            calc.seekBar9.setMax(3);
        }
        else {
            calc.seekBar9.setMax(4);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
