package unnamed;

import android.content.DialogInterface;

/**
 * OnClickListener implementation for the negative response of a user confirmation dialog box;
 * in other words, a do-nothing listener that allows the AlertDialog to close without further action.
 */
class NoOpClickListener implements DialogInterface.OnClickListener {

    final ResultsLoadTask task;


    NoOpClickListener( ResultsLoadTask task ) {
        this.task = task;
    }


    @Override
    public void onClick( DialogInterface dialog, int which ) {
        // do nothing in this one
    }
}
