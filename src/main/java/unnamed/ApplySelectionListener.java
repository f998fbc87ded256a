/*
 * Dialog click handler that deletes the discontinuity records picked in a selection list and then
 * refreshes the measurement screen's result and ratio views from the database. The selection list
 * is shared with whoever filled it and is read only at click time.
 */
package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.Messung;

import java.util.List;

public class ApplySelectionListener implements
		android.content.DialogInterface.OnClickListener {

	final Messung activity;
	private final List selected;

	public ApplySelectionListener(Messung activity, final List selectedItems) {
		this.activity = activity;
		selected = selectedItems;
	}

	public void onClick(DialogInterface dlg, int which) {
		// Copies the picked labels into an array; an empty selection gives a zero-length array.
		String[] removeRecords = (String[]) selected.toArray(new String[selected
		                                                               .size()]);

		ProjectDatabase pdb = new ProjectDatabase(activity);
		pdb.open();

		// Passes false as the last argument, where the confirmed path in SelectionConfirmListener
		// passes true.
		pdb.deleteDiscontinuities(activity.projectName, activity.calculationName,
				activity.discType, activity.discTypeNum, removeRecords, false);

		String discText = pdb.getDiscontinuityText(activity.projectName,
				activity.calculationName, activity.discType, activity.discTypeNum);

		Messung.getResultView().setText(discText);
		// The mean is requested once per array element and joined as first/second, e.g. 45 and 120
		// give 45/120.
		String dips = pdb.computeMeanOrientation(activity.projectName,
				activity.calculationName, activity.discType, activity.discTypeNum)[0]
						+ "/"
						+ pdb.computeMeanOrientation(activity.projectName,
								activity.calculationName, activity.discType,
								activity.discTypeNum)[1];

		Messung.getRatioView().setText(dips);
		pdb.close();
	}
}
