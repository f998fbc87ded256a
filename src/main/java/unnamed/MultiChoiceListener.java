/*
 * Multi-choice dialog handler that keeps the shared selection list in step with the checked items,
 * adding or removing the label at the clicked index.
 */
package unnamed;

import android.content.DialogInterface;

import es.brinora.geostation_trial.Messung;

import java.util.List;

public class MultiChoiceListener
implements DialogInterface.OnMultiChoiceClickListener {

	private final String[] items;
	private final List selected;
	final Messung activity;

	public MultiChoiceListener(Messung activity, final List selectedItems,
			final String[] itemChoices) {
		this.activity = activity;
		selected = selectedItems;
		items = itemChoices;
	}

	public void onClick(DialogInterface dlg, int index, boolean checked) {

		// Checking adds the label even if it is already present, while unchecking removes one
		// copy. For example, with items {A,B}, checking index 1 gives [B].
		if (checked)
			selected.add(items[index]);
		else if (selected.contains(items[index]))
			selected.remove(items[index]);
	}
}
