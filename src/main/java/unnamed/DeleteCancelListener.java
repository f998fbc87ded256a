/*
 * Handles a NO choice by showing a short toast and cancelling the dialog, leaving the stored
 * discontinuity untouched.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import es.brinora.geostation_trial.Discont;

public
class DeleteCancelListener implements DialogInterface.OnClickListener {
    final Discont discont;

    public DeleteCancelListener(final Discont discont) {
        this.discont = discont;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(discont.getApplicationContext(), "You clicked on NO",
                Toast.LENGTH_SHORT).show();
        dialog.cancel();
    }
}
