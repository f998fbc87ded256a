/*
 * For each info request, it opens the project database to look up the newest thumbnail path under
 * imageDir for the marker title, then closes it. It then inflates a row holding the title, the
 * snippet and that image.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import es.brinora.geostation_trial.R;

/**
 * Builds marker info rows that show the latest thumbnail stored for the marker title. The info
 * window itself is always null, so the map keeps its default frame around the row.
 */
public class OfflineRowProvider implements GoogleMap.InfoWindowAdapter {

	String imageDir;
	LayoutInflater inflater = null;
	Context context;
	/**
	 * Opened and closed inside each getInfoContents call, so it is never held open between
	 * markers.
	 */
	private ProjectDatabase pdb;

	public OfflineRowProvider(LayoutInflater infl, Context context,
			String img_dir) {
		inflater = infl;
		imageDir = img_dir;
		this.context = context;

	}

	@Override
	public View getInfoWindow(Marker tag) {
		return (null);
	}

	@Override
	public View getInfoContents(Marker tag) {
		View row = null;

		pdb = new ProjectDatabase(context);
		pdb.open();
		String img = pdb.getLatestFotoThumb(imageDir, tag.getTitle());
		pdb.close();

		// A new row is inflated for each call with no parent view, so nothing is reused from one
		// marker to the next.
		row = inflater.inflate(R.layout.calc_marker, null);
		TextView textView = (TextView) row.findViewById(R.id.gps_row_text);

		textView.setText(tag.getTitle());

		textView = (TextView) row.findViewById(R.id.gps_row_text2);

		textView.setText(tag.getSnippet());

		ImageView photo = (ImageView) row.findViewById(R.id.gps_row_image);

		// decodeFile returns null for a path it cannot read, and the layout's own image is then
		// left in place.
		Bitmap bitmap = decodeBitmap(img);
		Log.e("image", bitmap + "|" + tag.getId());

		if (bitmap != null) {
			photo.setImageBitmap(bitmap);
		}
		return (row);
	}

	private Bitmap decodeBitmap(String file) {

		return (BitmapFactory.decodeFile(file));

	}

}
