/*
 * Opens the Foto activity with the current "project" and "calculation" extras copied from main's
 * intent, whichever button was clicked.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import es.brinora.geostation_trial.Foto;
import es.brinora.geostation_trial.RmrMain;

public class OpenPhotoListener implements DialogInterface.OnClickListener {
    final RmrMain main;

    public OpenPhotoListener(final RmrMain main) {
        this.main = main;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final Intent photointent = new Intent(main,
                Foto.class);
        // A fresh Bundle carries only the two keys, so other extras of main's intent are dropped.
        final Bundle extras = new Bundle();
        extras.putString("project", main.getIntent().getExtras().getString("project")); //aktuelles Projekt

        extras.putString("calculation", main.getIntent().getExtras().getString("calculation")); //Id des aktuell gewählten Bildschirms in aktuellem Projekt
        photointent.putExtras(extras);

        // Request code 4 lets main's onActivityResult tell this photo screen's result apart from
        // other launched activities.
        main.startActivityForResult(photointent, 4);

    }
}
