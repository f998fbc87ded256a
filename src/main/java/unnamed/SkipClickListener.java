/*
 * Dialog click handler with an empty body; it keeps the activity, but a click changes nothing.
 */
package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.CalcDBActivity;

public
class SkipClickListener implements DialogInterface.OnClickListener {
    final CalcDBActivity activity;

    public SkipClickListener(final CalcDBActivity calcDBActivity) {
        this.activity = calcDBActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
