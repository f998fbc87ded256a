/*
 * Builds each project row from the project database rather than from the backing projectList:
 * name, label and up to four photo thumbnails. Row views are recycled, and each call reopens the
 * database when needed and overwrites the activity's pendingList with that project's thumbnail
 * paths.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import es.brinora.geostation_trial.ProjectDBActivity;
import es.brinora.geostation_trial.R;

public class ProjectListAdapter extends ArrayAdapter<String> {

	final ProjectDBActivity activity;

	public ProjectListAdapter(final ProjectDBActivity activity,
			final Context context) {
		// The item count comes from activity.projectList, while the texts come from
		// getProjectNames and getProjectLabels at the same position, so these lists must stay
		// aligned.
		super(activity, R.layout.project_list_item, activity.projectList);

		this.activity = activity;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		if (view == null) {
			final LayoutInflater inflater = activity.getLayoutInflater();
			Log.d("INFLATE", " " + view);

			view = inflater.inflate(R.layout.project_list_item, parent, false);
		}

		Log.i("Project", (String) activity.projectList.get(position));
		final TextView txtTitle = (TextView) view.findViewById(R.id.Project);
		final TextView description = (TextView) view
				.findViewById(R.id.txtDescription);
		// Reopen the database if it was closed in the meantime
		if (!ProjectDBActivity.getDbHelper(activity).isOpen()) {
			ProjectDBActivity.getDbHelper(activity).open();
			Log.e("needed to", "reopen DB");
		}
		txtTitle.setText((CharSequence) ProjectDBActivity.getDbHelper(activity).getProjectNames().get(position));
		description.setText((CharSequence) ProjectDBActivity.getDbHelper(activity).getProjectLabels().get(position));

		// pendingList is shared activity state that every getView call replaces, so it holds only
		// the thumbnails of the row bound last.
		activity.pendingList = ProjectDBActivity.getDbHelper(activity).getFotoThumbs((String) ProjectDBActivity.getDbHelper(activity).getProjectNames().get(position));
		Log.e("fotoThumblist", "" + activity.pendingList.size());

		final int[] fotoThumbId = new int[] { R.id.iVPhotoThumb1,
				R.id.iVPhotoThumb2, R.id.iVPhotoThumb3, R.id.iVPhotoThumb4 };

		// A recycled row may still show another project's thumbnails, so all start hidden.
		for (final int id : fotoThumbId) {
			view.findViewById(id).setVisibility(View.GONE);
		}

		// Only a non-empty list enters; loopEnd is one past the last 1-based index, so 2
		// thumbnails give loopEnd 3 and indices 0 and 1, while 7 are capped at loopEnd 5 and
		// indices 0 to 3.
		if (activity.pendingList.size() > 0) {

			// At most four thumbnails are shown
			int loopEnd = activity.pendingList.size() + 1;
			if (activity.pendingList.size() > 4) {
				loopEnd = 5;
			}

			for (int i = 1; i < loopEnd; i++) {
				Log.e("loop Thumb", "" + i + "/" + loopEnd + " - "
						+ activity.pendingList.get(i - 1));
				// A null path ends the loop, and the later slots stay hidden.
				if (activity.pendingList.get(i - 1) == null) {
					break;
				} else {
					final ImageView ivthumb = (ImageView) view
							.findViewById(fotoThumbId[i - 1]);
					ivthumb.setVisibility(View.VISIBLE);
					ivthumb.setImageBitmap(ImageUtils.loadBitmap((String) activity.pendingList
							.get(i - 1)));
				}
			}
		}
		return view;
	}
}
