/*
 * Dialog OK handler that creates a project from the text field, with spaces turned into hyphens,
 * and can open the calculation screen for it. Blank input shows a toast, and a name that already
 * exists causes nothing to happen. After each insert the project count is reloaded from the
 * database's name list.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import es.brinora.geostation_trial.CalcDBActivity;
import es.brinora.geostation_trial.ProjectDBActivity;

import java.util.Map;

public class CreateProjectListener implements DialogInterface.OnClickListener {
	final ProjectDBActivity activity;
	private final EditText input;

	public CreateProjectListener(ProjectDBActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	public void onClick(DialogInterface dialog, int whichButton) {

		// An empty field, or one of only spaces, shows a toast.
		if (input.getText().toString().trim().length() != 0) {

			// Trim, then hyphenate: for example, " Pit 3 " becomes "Pit-3". The intent extra below
			// repeats this same rule.
			String prjname = input.getText().toString().trim().replace(' ', '-');
			Log.e("exist",""+ProjectDBActivity.getDbHelper(activity).projectExists(prjname));
			if(!ProjectDBActivity.getDbHelper(activity).projectExists(prjname) ) {
			
			// The returned map's PROJECT entry is the name added to an existing adapter below.
			Map<String, String> project = ProjectDBActivity.getDbHelper(activity)
					.insertProject(prjname);
			ProjectDBActivity.setProjectCount(activity, ProjectDBActivity.getDbHelper(activity)
					.getProjectNames().size());

			Log.i("act", "" + ProjectDBActivity.getProjectCount(activity));

			// With no adapter yet, a new one is built and installed. Only the else branch adds the
			// row, notifies the adapter and starts the calculation screen.
			if (activity.getListView().getAdapter() == null) {
				// Store the individual results in the ListView.
				ProjectListAdapter projectAdapter = new ProjectListAdapter(
						activity, activity);
				activity.setListAdapter(projectAdapter);
			} else {
				activity.projectAdapter.add((String) project.get("PROJECT"));
				activity.projectAdapter.notifyDataSetChanged();
				
			Intent intent = new Intent(activity, CalcDBActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("project", input.getText().toString().trim()
					.replace(' ', '-'));
			intent.putExtras(bundle);

			activity.startActivity(intent);
			}
			} 
		}
		else {
			Toast.makeText(activity,
					"Please indicate Project name!",
					Toast.LENGTH_SHORT).show();
		}
	}
}
