/*
 * Opens a Dropbox session or a referral page, depending on which item was picked from the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import es.brinora.geostation_trial.CalcDBActivity;

public
class ExternalLinkListener implements DialogInterface.OnClickListener {
    final CalcDBActivity activity;

    public ExternalLinkListener(CalcDBActivity calcDBActivity) {
        activity = calcDBActivity;
    }

    @Override
    public void onClick(DialogInterface _dialog, int options) {
        // Item 0 starts Dropbox authentication, item 1 opens a Dropbox referral link, and any
        // other index does nothing.
        if (options == 0) {
            CalcDBActivity.getDropboxManager(activity).getSession().startAuthentication(activity);
        } else if (options == 1) {
            // Math.random() * 10 truncates to 0–9; values 0–5 pick the first address and 6–9 the
            // second, a 6 in 10 against 4 in 10 split.
            int ref = (int) (Math.random() * 10);
            /**
             * Dropbox referral installation site
             */
            String href;
            Intent intentDropbox = new Intent(Intent.ACTION_VIEW);
            if (ref < 6) {
                href = "https://www.dropbox.com/referrals/REFERRAL_CODE?src=global9";
            } else {
                href = "http://db.tt/REFERRAL_CODE";
            }
            intentDropbox.setData(Uri.parse(href));
            // The address is opened through an ACTION_VIEW intent, so whichever app handles the
            // URI shows it.
            activity.startActivity(intentDropbox);
        }


    }
}
