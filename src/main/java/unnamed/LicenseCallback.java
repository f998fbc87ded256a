package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import es.brinora.geostation_trial.R;
import es.brinora.geostation_trial.Splash;

public class LicenseCallback implements CheckerListener {

    final Splash splash;

    private LicenseCallback( Splash splash ) {
        this.splash = splash;
    }

    // public entry point to the private constructor
    public LicenseCallback( Splash splash, LicenseCallback ignored ) {
        this( splash );
    }


    @Override
    public void allow( int reason ) {
        Splash.relayStatus( splash, "Licence OK" );
        new LicenceOkThread(this).start();
    }


    @Override
    public void dontAllow( int reason ) {
        // offer a retry when there is no data connection, otherwise offer to install the app
        boolean retry = ( reason == 20771 );

        ConnectivityManager conman = (ConnectivityManager) splash.getSystemService( Context.CONNECTIVITY_SERVICE );
        NetworkInfo netInfo = conman.getActiveNetworkInfo();

        // also retry for reason code 20771
        retry |= netInfo == null;

        if ( retry ) {

            splash.buildConfirmDialog( 0 ).show();

            Toast.makeText( splash, splash.getString( R.string.dont_allow_retry_alert_text ), Toast.LENGTH_SHORT ).show();

        } else {
            // there is a data connection, but the user is still unlicensed
            splash.buildInstallDialog( 0 ).show();
        }
    }


    @Override
    public void applicationError( int errorCode ) {
        // report the error and continue to the main menu
        new LicenceErrorThread(this).start();
    }
}
