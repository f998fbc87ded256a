package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.Splash;

/**
 * OnClickListener for the positive response of dialogs in the license checker callback; it runs
 * the license check again.
 */
public class ExitPositiveListener implements DialogInterface.OnClickListener {

    final Splash splash;

    public ExitPositiveListener( Splash splash ) {
        this.splash = splash;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        Splash.getLicenseChecker( splash ).checkAccess( Splash.getCheckerCallback( splash ) );
    }
}
