package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.Splash;

/**
 * OnCancelListener for dialogs created in the license checker callback
 */
public class InstallCancelListener implements DialogInterface.OnCancelListener {

    final Splash splash;

    public InstallCancelListener( Splash splash ) {
        this.splash = splash;
    }


    @Override
    public void onCancel( DialogInterface dialog ) {
        splash.finish();
    }
}
