package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import es.brinora.geostation_trial.CalcDBActivity;
import es.brinora.geostation_trial.R;

/**
 * The trial limit dialog's positive button: opens R.string.data_help_url, as the projects
 * screen's pro-version dialog does.
 */
public class ConfirmPositiveListener implements DialogInterface.OnClickListener {
    final CalcDBActivity activity;

    public ConfirmPositiveListener(CalcDBActivity calcDBActivity) {
        activity = calcDBActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.data_help_url))));
    }
}
