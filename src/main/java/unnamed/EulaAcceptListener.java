/*
 * Records EULA acceptance by storing true under the key EulaChecker builds from the version code.
 * That stops the dialog from showing again until the version code changes.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * OnClickListener implementation for positive (accept) button of EulaChecker
 */
class EulaAcceptListener implements DialogInterface.OnClickListener {

    private final SharedPreferences preferences;
    private final String key;
    final EulaChecker checker;


    EulaAcceptListener( EulaChecker checker, SharedPreferences preferences, String key ) {
        this.checker = checker;
        this.preferences = preferences;
        this.key = key;
    }


    @Override
    public void onClick( DialogInterface dialog, int which ) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean( key, true );
        // commit writes synchronously, so the flag is saved before the dialog closes.
        editor.commit();
        dialog.dismiss();
    }
}
