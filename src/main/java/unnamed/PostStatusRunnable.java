package unnamed;

import android.view.Gravity;
import android.widget.Toast;

import es.brinora.geostation_trial.Splash;

/**
 * This class provides a suitable option for posting Toast notifications to the user from worker
 * threads run in the Splash Activity.
 */
public class PostStatusRunnable implements Runnable {

    final Splash splash;

    private final String status;

    public PostStatusRunnable( Splash splash, String status ) {
        this.splash = splash;
        this.status = status;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText( splash.getApplicationContext(),
                "VersionName = " + splash.packageInfo.versionName + "\n " + status, Toast.LENGTH_SHORT );
        toast.setGravity( Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0 );

        toast.show();
    }
}
