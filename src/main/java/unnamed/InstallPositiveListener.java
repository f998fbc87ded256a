package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import es.brinora.geostation_trial.Splash;

/**
 * OnClickListener for the positive response of the install dialog: opens this app's store page
 * and closes the splash screen.
 */
public class InstallPositiveListener implements DialogInterface.OnClickListener {

    final Splash splash;

    public InstallPositiveListener( Splash splash ) {
        this.splash = splash;
    }


    @Override
    public void onClick( DialogInterface dialog, int which ) {
        splash.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + splash.getPackageName() ) ) );
        splash.finish();
    }
}
