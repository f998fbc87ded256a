package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.Messung;

import java.util.List;

/**
 * Deletes the selected records with the last flag true, then refreshes the shown text.
 */
class SelectionConfirmListener implements DialogInterface.OnClickListener {
	final ConfirmSelectionListener parent;
	private final List selected;

	SelectionConfirmListener(ConfirmSelectionListener parent,
			final List selectedItems) {
		this.parent = parent;
		selected = selectedItems;
	}

	public void onClick(final DialogInterface dlg, int which) {

		String[] removeRecords = (String[]) selected.toArray(new String[selected
		                                                               .size()]);

		ProjectDatabase pdb = new ProjectDatabase(parent.activity);
		pdb.open();

		pdb.deleteDiscontinuities(parent.activity.project,
				parent.activity.geostation, parent.activity.discType,
				parent.activity.discId, removeRecords, true);
		String discText = pdb.getDiscontinuityText(parent.activity.project,
				parent.activity.geostation, parent.activity.discType,
				parent.activity.discId);

		Messung.getDiscView().setText(discText);

		// The dip text is cleared here rather than recomputed, unlike ApplySelectionListener.
		Messung.getDipView().setText("");

		pdb.close();

	}
}
