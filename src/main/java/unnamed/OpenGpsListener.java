/*
 * Opens GpsActivity for the current work by copying the "project" and "calculation" extras from
 * main's intent into a fresh Bundle. The clicked button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import es.brinora.geostation_trial.GpsActivity;
import es.brinora.geostation_trial.RmrMain;

public class OpenGpsListener implements DialogInterface.OnClickListener {
    final RmrMain main;

    public OpenGpsListener(final RmrMain main) {
        this.main = main;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {


        final Intent gpsintent = new Intent(main,
                GpsActivity.class);
        // Only these two keys are forwarded; any other extras that main received are not passed
        // on.
        final Bundle extras = new Bundle();
        extras.putString("project", main.getIntent().getExtras().getString(
                "project"));
        extras.putString("calculation", main.getIntent().getExtras()
                .getString("calculation"));

        gpsintent.putExtras(extras);

        main.startActivity(gpsintent);


    }
}
