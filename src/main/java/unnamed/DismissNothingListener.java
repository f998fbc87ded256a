/*
 * Dialog click handler with an empty body, so a click has no effect beyond the dialog's own
 * handling.
 */
package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.CalcDBActivity;

public
class DismissNothingListener implements DialogInterface.OnClickListener {
    final CalcDBActivity activity;

    public DismissNothingListener(CalcDBActivity calcDBActivity) {
        activity = calcDBActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
