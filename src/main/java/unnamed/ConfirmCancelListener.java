package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.CalcDBActivity;

/**
 * Empty. Cancelling the trial limit dialog runs no further action.
 */
public class ConfirmCancelListener implements DialogInterface.OnCancelListener {
    public ConfirmCancelListener(CalcDBActivity calcDBActivity) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
