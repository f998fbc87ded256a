/*
 * Acts on a menu dialog. Item 0 starts Dropbox authentication from main, item 1 opens one of two
 * Dropbox web pages in a viewer, and any other item does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import es.brinora.geostation_trial.RmrMain;

public class MainMenuListener implements DialogInterface.OnClickListener {
    final RmrMain main;

    public MainMenuListener(final RmrMain main) {

        this.main = main;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int item) {

        if (item == 0) {
            RmrMain.getDropboxApi(main).getSession().startAuthentication(main);
        } else if (item == 1) {

            // Randomly pick one of the two referral links
            final int rndm = (int) (Math.random() * 10);
            final Intent viewIntent = new Intent(
                    "android.intent.action.VIEW");
            // Math.random() * 10 cast to int gives 0 to 9. Values 6 through 9 choose the short
            // address, about 40% of the time, and 0 through 5 choose the long one, about 60%.
            if (rndm >= 6) {
                viewIntent.setData(Uri
                        .parse("http://db.tt/REFERRAL_CODE"));
            } else {
                viewIntent.setData(Uri
                        .parse("https://www.dropbox.com/referrals/REFERRAL_CODE?src=global9"));
            }

            main.startActivity(viewIntent);
        }


    }
}
