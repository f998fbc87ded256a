package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.Splash;

/**
 * OnCancelListener for alert dialogs created in the license checker callback
 */
public class RetryDialogCancelListener implements DialogInterface.OnCancelListener {

    final Splash splash;

    public RetryDialogCancelListener( Splash splash ) {
        this.splash = splash;
    }

    @Override
    public void onCancel( DialogInterface dialog ) {
        splash.finish();
    }
}
