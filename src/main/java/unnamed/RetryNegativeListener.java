package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.Splash;

/**
 * OnClickListener for the negative response of dialogs in the license checker callback.
 */
public class RetryNegativeListener implements DialogInterface.OnClickListener {

    final Splash splash;

    public RetryNegativeListener( Splash splash ) {
        this.splash = splash;
    }


    @Override
    public void onClick( DialogInterface dialog, int which ) {
        splash.finish();
    }

}
