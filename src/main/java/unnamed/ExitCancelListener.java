package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.Splash;

/**
 * OnCancelListener for dialogs created in the license checker callback
 */
public class ExitCancelListener implements DialogInterface.OnCancelListener {

    final Splash splash;

    public ExitCancelListener( Splash splash ) {
        this.splash = splash;
    }

    @Override
    public void onCancel( DialogInterface dialog ) {
        splash.finish();
    }
}
