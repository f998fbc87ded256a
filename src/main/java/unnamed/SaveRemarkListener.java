package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import es.brinora.geostation_trial.RmrMain;

public class SaveRemarkListener implements DialogInterface.OnClickListener {
	final RmrMain main;
	private final EditText remarkField;

	public SaveRemarkListener(final RmrMain main, final EditText remarkField) {
		this.main = main;
		this.remarkField = remarkField;
	}
	
    @Override
	public void onClick(final DialogInterface dialog,
				final int which) {
			// This logs commentInput, the same EditText as remarkField.
			Log.e("message", main.commentInput.getText().toString());
			final String message = remarkField.getText().toString();
			// The text is saved as typed. Empty input is not checked.
			RmrMain.getDbHelper(main).updateRemark(main.projectName, main.calculationName, message);
			Log.i("Enter Number Field Text", "" + message);

		}
}
