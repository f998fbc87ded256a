/*
 * Confirmation handler that deletes the selected discontinuities with the flag set to true,
 * refreshes the result text and clears the ratio view. It reaches the project, calculation and
 * type fields through the parent's activity, and reads the shared selection list as it was filled
 * earlier.
 */
package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.Messung;

import java.util.List;

class SelectionConfirmListener implements DialogInterface.OnClickListener {
	final ConfirmSelectionListener parent;
	private final List selected;

	SelectionConfirmListener(ConfirmSelectionListener parent,
			final List selectedItems) {
		this.parent = parent;
		selected = selectedItems;
	}

	public void onClick(final DialogInterface dlg, int which) {

		// An empty selection gives a zero-length array.
		String[] removeRecords = (String[]) selected.toArray(new String[selected
		                                                               .size()]);

		ProjectDatabase pdb = new ProjectDatabase(parent.activity);
		pdb.open();

		pdb.deleteDiscontinuities(parent.activity.projectName,
				parent.activity.calculationName, parent.activity.discType,
				parent.activity.discTypeNum, removeRecords, true);
		String discText = pdb.getDiscontinuityText(parent.activity.projectName,
				parent.activity.calculationName, parent.activity.discType,
				parent.activity.discTypeNum);

		Messung.getResultView().setText(discText);

		// The ratio view is emptied rather than recomputed, unlike ApplySelectionListener, which
		// shows the new mean.
		Messung.getRatioView().setText("");

		pdb.close();

	}
}
