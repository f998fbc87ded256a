/*
 * Cancel handler that shows the drawing_abandoned string as a short toast and then cancels the
 * dialog, which also runs any cancel listener set on it.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import es.brinora.geostation_trial.CalcDBActivity;
import es.brinora.geostation_trial.R;

public class ToastCancelListener implements DialogInterface.OnClickListener {
    final CalcDBActivity activity;

    public ToastCancelListener(CalcDBActivity calcDBActivity) {
        activity = calcDBActivity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Canceled.
        Toast.makeText(activity.getApplicationContext(),
                activity.getString(R.string.drawing_abandoned), Toast.LENGTH_SHORT)
                .show();
        dialog.cancel();
    }
}
