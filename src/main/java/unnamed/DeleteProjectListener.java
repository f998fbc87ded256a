/*
 * Dialog confirm handler that deletes the project at the long-pressed list position. It removes
 * the project's files under the app's external files directory, then its database record, then its
 * adapter row. Finally it rebuilds the project name list and count from the database.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.Toast;

import es.brinora.geostation_trial.ProjectDBActivity;
import es.brinora.geostation_trial.R;

public class DeleteProjectListener implements DialogInterface.OnClickListener {
	final ProjectDBActivity activity;
	private final AdapterView.AdapterContextMenuInfo info;

	public DeleteProjectListener(ProjectDBActivity activity,
			final AdapterView.AdapterContextMenuInfo info) {
		this.activity = activity;
		this.info = info;
	}

	public void onClick(DialogInterface dialog, int which) {

		// Every lookup by info.position must run before the adapter removal, because the removal
		// shifts the later rows up.
		ReportExporter.deleteFiles(
				activity.listView.getAdapter().getItem(info.position)
				.toString(), null, activity.getExternalFilesDir(null));

		Toast.makeText(
				activity.getApplicationContext(),
				activity.getString(R.string.del_project_toast)
				+ " "
				+ activity.listView.getAdapter()
				.getItem(info.position).toString(),
				Toast.LENGTH_SHORT).show();

		ProjectDBActivity.getDbHelper(activity)
		.deleteProject(
				activity.listView.getAdapter().getItem(info.position)
				.toString(), null);

		activity.projectAdapter.remove(activity.projectAdapter
				.getItem(info.position).toString());
		activity.projectAdapter.notifyDataSetChanged();

		// Reloading from the database keeps projectList and the project count in step with what is
		// still stored.
		activity.projectList.clear();
		activity.projectList.addAll(ProjectDBActivity.getDbHelper(activity).getProjectNames());
		ProjectDBActivity.setProjectCount(activity, activity.projectList.size());
	}
}
