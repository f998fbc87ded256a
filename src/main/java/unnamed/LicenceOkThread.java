package unnamed;

import android.content.Intent;
import android.os.Bundle;

import es.brinora.geostation_trial.ProjectDBActivity;
import es.brinora.geostation_trial.Splash;

import java.util.zip.CRC32;

class LicenceOkThread extends Thread {

    final LicenseCallback callback;

    LicenceOkThread( LicenseCallback callback ) {
        this.callback = callback;
    }

    @Override
    public void run() {

        try {
            // let the splash screen sit briefly then go to main menu
            sleep( 1300 );
            Intent intent = new Intent( callback.splash, ProjectDBActivity.class );
            Bundle extras = new Bundle();

            // add "PPL" key, a CRC32 checksum that can be read to verify the licence state
            CRC32 pplGenerator = new CRC32();

            int verCode = Splash.getVersionCode( callback.splash );

            pplGenerator.update( verCode );

            extras.putInt( "PPL", (int) pplGenerator.getValue() );

            intent.putExtras( extras );

            intent.putExtra( "c", "S" );
            callback.splash.startActivity( intent );

        } catch ( InterruptedException e ) {
            e.printStackTrace();
        } finally {
            // finish upon dismissal
            callback.splash.finish();
        }
    }

}
