/*
 * Applies a discontinuity type picked from a dialog list to the long-pressed list row, then
 * reloads the list adapter from the project data.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.AdapterView;

import es.brinora.geostation_trial.Discont;

public
class ChangeEntryListener implements DialogInterface.OnClickListener {
    final Discont discont;
    private final AdapterView.AdapterContextMenuInfo info;
    private final CharSequence[] sequences;

    public ChangeEntryListener(final Discont discont, final AdapterView.AdapterContextMenuInfo info, final CharSequence[] sequences) {
        this.discont = discont;
        this.info = info;
        this.sequences = sequences;
    }

    @Override
    public void onClick(DialogInterface dialog, int indexClicked) {
        // The row index is info.position - 1, so list position 3 maps to discRows.get(2);
        // sequences[indexClicked] is the new type, and field 2 of the row must parse as an integer
        // or Integer.valueOf throws.
        Discont.getProjectData(discont).updateDiscontinuityType(discont.project, discont.calculation,
                (this.discont.discRows.get(info.position - 1))[1],
                sequences[indexClicked].toString(),
                Integer.valueOf((this.discont.discRows.get(info.position - 1))[2]));

        discont.discAdapter.clear();
        discont.discAdapter.addAll(Discont.getProjectData(discont).getDiscontinuitySummaries(discont.project, discont.calculation));
        discont.discAdapter.notifyDataSetChanged();

    }
}
