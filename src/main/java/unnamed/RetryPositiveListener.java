package unnamed;

import es.brinora.geostation_trial.Splash;

/**
 * OnClickListener for the positive response of the unlicensed dialog: like the install dialog, it
 * opens this app's store page and closes the splash screen.
 */
public class RetryPositiveListener extends InstallPositiveListener {

    public RetryPositiveListener( Splash splash ) {
        super( splash );
    }
}
