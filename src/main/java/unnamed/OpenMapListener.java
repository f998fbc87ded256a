/*
 * Opens the mapViewall screen for the current project when the dialog is clicked, whichever button
 * it was.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import es.brinora.geostation_trial.CalcDBActivity;
import es.brinora.geostation_trial.mapViewall;

public
class OpenMapListener implements DialogInterface.OnClickListener {
    final  CalcDBActivity activity;

    public OpenMapListener(CalcDBActivity calcDBActivity) {
        activity = calcDBActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Open mapViewall.java

        Intent i = new Intent(activity, mapViewall.class);

        // Sending projectname to the next Activity
        Bundle bundle = new Bundle();
        // Copies the project extra under the same key; getExtras() must not be null here, or this
        // call throws.
        bundle.putString(
                "project",
                activity.getIntent().getExtras().getString("project"));
        i.putExtras(bundle);

        activity.startActivity(i);
    }
}
