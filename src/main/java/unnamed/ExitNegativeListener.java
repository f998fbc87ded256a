package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.Splash;

/**
 * OnClickListener for the negative response of dialogs in the license checker callback.
 */
public class ExitNegativeListener implements DialogInterface.OnClickListener {

    final Splash splash;

    public ExitNegativeListener( Splash splash ) {
        this.splash = splash;
    }


    @Override
    public void onClick( DialogInterface dialog, int which ) {
        splash.finish();
    }
}
