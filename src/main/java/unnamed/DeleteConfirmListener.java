/*
 * Deletes the long-pressed discontinuity from the project data and removes its row from the list
 * adapter once the user confirms.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.Toast;

import es.brinora.geostation_trial.Discont;

public
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final Discont discont;
    private final AdapterView.AdapterContextMenuInfo info;

    public DeleteConfirmListener(final Discont discont, final AdapterView.AdapterContextMenuInfo info) {
        this.discont = discont;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The adapter item and discRows share the index info.position - 1; the item is read before
        // the deletion so its name can go in the toast.
        String[] name = (String[]) discont.discAdapter
                .getItem(info.position - 1);
        Toast.makeText(discont.getApplicationContext(),
                "You clicked on YES   " + name[0], Toast.LENGTH_SHORT).show();

        Log.e("del cal", "eins");
        Discont.getProjectData(discont).deleteDiscontinuityType(discont.project, discont.calculation,
                (discont.discRows.get(info.position - 1))[1],
                Integer.valueOf((discont.discRows.get(info.position - 1))[2]));
        // Removal matches this same array object, because arrays compare by identity.
        discont.discAdapter.remove(name);

    }
}
