package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.CalcDBActivity;

/**
 * Empty. Cancelling the trial limit dialog runs no further action.
 */
public class ConfirmCancelListener implements DialogInterface.OnCancelListener {
    final CalcDBActivity activity;

    public ConfirmCancelListener(CalcDBActivity calcDBActivity) {
        activity = calcDBActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
