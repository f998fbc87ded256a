package unnamed;

import android.content.DialogInterface;

/**
 * OnClickListener implementation for the negative response (cancel) button of EulaChecker dialog box.
 */
class EulaRejectListener implements DialogInterface.OnClickListener {

    final EulaChecker checker;


    EulaRejectListener( EulaChecker checker ) {
        this.checker = checker;
    }


    @Override
    public void onClick( DialogInterface dialog, int which ) {
        // finish Activity
        checker.activity.finish();
    }
}
