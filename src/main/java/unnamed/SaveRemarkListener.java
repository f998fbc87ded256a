package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import es.brinora.geostation_trial.RmrMain;

public class SaveRemarkListener implements DialogInterface.OnClickListener {
	final RmrMain main;
	private final EditText numberField;

	public SaveRemarkListener(final RmrMain main, final EditText numberField) {
		this.main = main;
		this.numberField = numberField;
	}
	
    @Override
	public void onClick(final DialogInterface dialog,
				final int which) {
			// This logs commentInput, not the entered number.
			Log.e("message", main.commentInput.getText().toString());
			final String message = numberField.getText().toString();
			// The text is saved as typed. Empty or non-numeric input is not checked.
			RmrMain.getDbHelper(main).updateRemark(main.projectName, main.calculationName, message);
			Log.i("Enter Number Field Text", "" + message);

		}
}
