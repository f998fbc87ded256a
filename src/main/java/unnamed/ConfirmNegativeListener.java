package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.CalcDBActivity;

/**
 * Empty. The trial limit dialog's negative button only closes the dialog.
 */
public class ConfirmNegativeListener implements DialogInterface.OnClickListener {
    public ConfirmNegativeListener(CalcDBActivity calcDBActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
