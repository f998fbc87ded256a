/*
 * Cancels the clicked dialog, firing its cancel listener if one is set; the stored main is never
 * read here.
 */
package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.RmrMain;

public class RemarkCancelListener implements DialogInterface.OnClickListener {
	final RmrMain main;

	public RemarkCancelListener(final RmrMain main) {
		this.main = main;
	}
	
    @Override
	public void onClick(final DialogInterface dialog, final int which) {

        dialog.cancel();

	}
}
