package unnamed;

import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import es.brinora.geostation_trial.CalcDBActivity;
import es.brinora.geostation_trial.R;

/**
 * "Yes" handler of the delete dialog: removes the long-pressed calculation's files and its rows in
 * both tables, then drops it from the list. info.position counts the list header.
 */
public class DeleteCalculationListener implements DialogInterface.OnClickListener {
    final CalcDBActivity activity;
    final AdapterView.AdapterContextMenuInfo info;

    public DeleteCalculationListener(CalcDBActivity calcDBActivity, AdapterView.AdapterContextMenuInfo info) {
        activity = calcDBActivity;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String calculation = (String) activity.calculations.get(info.position - 1);
        ReportExporter.deleteFiles(activity.projectName, calculation, activity.getExternalFilesDir(null));
        CalcDBActivity.getDbHelper(activity).deleteProject(activity.projectName, calculation);
        if (activity.calculations.size() == 1) {
            // The project stays, with the placeholder row of a new project.
            CalcDBActivity.getDbHelper(activity).insertProject(activity.projectName);
        }
        activity.calculationList = CalcDBActivity.getDbHelper(activity).getFotoThumbsDesc(activity.projectName);
        ((ArrayAdapter) activity.getListAdapter()).remove(calculation);
        Toast.makeText(activity.getApplicationContext(),
                activity.getString(R.string.del_project_toast) + " " + calculation, Toast.LENGTH_SHORT).show();
    }
}
