/*
 * Binds one station row per entry of activity.calculations: the title, a coordinates line and
 * details from the project's database rows, and a thumbnail from calculationList. Each getView
 * call re-reads all project rows into activity.rmrRecords, reopening the database first when it is
 * closed.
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

import es.brinora.geostation_trial.CalcDBActivity;
import es.brinora.geostation_trial.R;

public
class StationListAdapter extends ArrayAdapter {
    final CalcDBActivity activity;

    public StationListAdapter(CalcDBActivity calcDBActivity, Context context) {
        super(calcDBActivity, R.layout.mapmarkerlist, calcDBActivity.calculations);
        activity = calcDBActivity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if(CalcDBActivity.getDbHelper(activity).isOpen()) {
            activity.rmrRecords = CalcDBActivity.getDbHelper(activity).getProjectRows(activity.getIntent().getExtras().getString("project"));
        } else {
            CalcDBActivity.getDbHelper(activity).open();
            Log.e("needed to", "reopen DB");
            activity.rmrRecords = CalcDBActivity.getDbHelper(activity).getProjectRows(activity.getIntent().getExtras().getString("project"));
        }
        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.mapmarkerlist, parent, false);
        }

        TextView label = (TextView) view.findViewById(R.id.listentrytitle);
        // calculations, rmrRecords and calculationList are all read at this same position, so each
        // must have an entry for it.
        label.setText(activity.calculations.get(position));
        TextView coordinateLabel = (TextView) view.findViewById(R.id.listentrysubtext);
        // Column 27 of the station's record follows the coordinates title.
        coordinateLabel.setText(activity.getString(R.string.title_coordinates) + " " + activity.rmrRecords.get(position)[27]);
        ImageView image = (ImageView) view.findViewById(R.id.thumbImage);
        TextView detailsText = (TextView) view.findViewById(R.id.detailsText);
        image.setImageBitmap(ImageUtils.loadBitmap(activity.calculationList.get(position)));
        //set details label
        if (activity.rmrRecords.get(position)[5] == null) {
            // A null column 5 clears the text, so a recycled view drops the previous station's
            // details; otherwise columns 5 and 6 are joined as "x | y".
            detailsText.setText("");
        } else {
            detailsText.setText(activity.rmrRecords.get(position)[5] + " | " + activity.rmrRecords.get(position)[6]);
        }

        return view;
    }
}
