/*
 * Runs when the licence check reports an application error. It shows a status message, waits 1.3
 * s, then opens ProjectDBActivity with a "PPL" extra and "c" set to "S". The splash activity is
 * finished in every case. PPL is a CRC32 of the version code plus one, so for the same version it
 * differs from the value LicenceOkThread sends.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import es.brinora.geostation_trial.ProjectDBActivity;
import es.brinora.geostation_trial.R;
import es.brinora.geostation_trial.Splash;

import java.util.zip.CRC32;

class LicenceErrorThread extends Thread {

    final LicenseCallback callback;

    LicenceErrorThread( LicenseCallback callback ) {
        this.callback = callback;
    }

    @Override
    public void run() {

        try {
            Splash.relayStatus( callback.splash, callback.splash.getString( R.string.license_error_alert_text ) );

            // let the splash screen sit briefly then go to main menu
            sleep( 1300 );
            Intent intent = new Intent( callback.splash, ProjectDBActivity.class );
            Bundle extras = new Bundle();
            // Add PPL key, offset by one to mark the error state
            CRC32 pplGenerator = new CRC32();
            int verCode = Splash.getVersionCode( callback.splash );
            // CRC32.update(int) uses only the low byte, so version code 5 feeds the single byte 6.
            pplGenerator.update( verCode + 1 );
            // The checksum fits in 32 bits, and the cast can turn it into a negative int.
            extras.putInt( "PPL", (int) pplGenerator.getValue() );
            intent.putExtras( extras );
            intent.putExtra( "c", "S" );
            callback.splash.startActivity( intent );

        } catch ( InterruptedException e ) {
            // If the sleep is interrupted, no activity is started, but the finally block still
            // finishes the splash.
            e.printStackTrace();

        } finally {
            // finish upon dismissal
            callback.splash.finish();
        }

    }
}
