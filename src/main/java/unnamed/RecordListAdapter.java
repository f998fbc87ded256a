/*
 * List adapter that shows each discontinuity row held by the Discont activity. Each row gets an id
 * line, dip values, a remark, a type and an arrow icon drawn from two of its numbers. Rows are
 * string arrays of at least seven entries, read directly from activity.discRows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import es.brinora.geostation_trial.Discont;
import es.brinora.geostation_trial.R;

public class RecordListAdapter extends ArrayAdapter {

	final Discont activity;

	public RecordListAdapter(Discont activity, Context context) {
		// The adapter is backed by the activity's discRows list itself, so changes there appear
		// after notifyDataSetChanged.
		super(activity, R.layout.row_disc, activity.discRows);

		this.activity = activity;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A recycled row is reused when the list supplies one; only new rows are inflated.
		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			Log.d("INFLATE", " " + convertView);
			convertView = inflater.inflate(R.layout.row_disc, parent, false);

		}

		Log.i("Project", activity.discRows.get(position)[0] + "-"
				+ activity.discRows.get(position)[1] + "-"
				+ activity.discRows.get(position)[2] + "-"
				+ activity.discRows.get(position)[3] + "-"
				+ activity.discRows.get(position)[4] + "-"
				+ activity.discRows.get(position)[5] + "-"
				+ activity.discRows.get(position)[6]);

		TextView idt = (TextView) convertView.findViewById(R.id.disc_id);
		TextView dips = (TextView) convertView.findViewById(R.id.disc_dips);
		TextView remark = (TextView) convertView.findViewById(R.id.disc_remark);

		ImageView image = (ImageView) convertView.findViewById(R.id.arrow_icon);

		// icon size relative to the screen height
		int picH = (int) (0.16 * this.activity.screenHeight);

		// Entries 5 and 4 are parsed as floats in that order, so both must hold numeric text.
		Bitmap bmp_scaled = this.activity.makeArrowBitmap(
				Float.valueOf(activity.discRows.get(position)[5]).floatValue(),
				Float.valueOf(activity.discRows.get(position)[4]).floatValue(),
				picH);

		image.setImageBitmap(bmp_scaled);

		TextView typ = (TextView) convertView.findViewById(R.id.disc_type);

		// Field layout: [0] - [1] is the id, [4]/[5] the dips, [6] the remark and [3] the type in
		// parentheses; [2] is only logged.
		idt.setText(activity.discRows.get(position)[0] + " - "
				+ activity.discRows.get(position)[1]);
		dips.setText(activity.discRows.get(position)[4] + "/"
				+ activity.discRows.get(position)[5]);
		remark.setText(activity.discRows.get(position)[6]);
		typ.setText(" - (" + activity.discRows.get(position)[3] + ")");

		return convertView;
	}
}
