package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import es.brinora.geostation_trial.R;

/**
 * This is a class for managing the display of our application's EULA, and for storing the dismissal
 * state, which allows the EULA to be displayed on the first start of a new version of the app only.
 */
public class EulaChecker {

    private String prefix = "eula_";
    Activity activity;

    public EulaChecker( Activity activity ) {
        this.activity = activity;
    }

    private PackageInfo loadPackageInfo() {
        PackageInfo pi = null;

        try {
            pi = activity.getPackageManager().getPackageInfo( activity.getPackageName(), PackageManager.GET_ACTIVITIES );
        } catch ( PackageManager.NameNotFoundException e ) {
            e.printStackTrace();
        }

        return pi;
    }

    /**
     * Display the EULA if it has not been accepted yet for the current version.
     */
    public void checkEula() {
        PackageInfo versionInfo = loadPackageInfo();

        // the eulaKey changes every time the version code changes
        String eulaKey = prefix + versionInfo.versionCode;
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean hasBeenShown = preferences.getBoolean(eulaKey, false);

        if( ! hasBeenShown ) {
            String title = activity.getString( R.string.app_name ) + " v" + versionInfo.versionName;
            String message = activity.getString( R.string.eula_1_p ) + "\n\n" + activity.getString( R.string.eula_2_p );

            new AlertDialog.Builder( activity ).setTitle( title ).setMessage( message ).setCancelable( false ).
                    setPositiveButton( android.R.string.yes, new EulaAcceptListener( this, preferences, eulaKey ) ).
                    setNegativeButton( android.R.string.no, new EulaRejectListener( this ) )
                    .create().show();
        }
    }
}
