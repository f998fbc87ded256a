/*
 * Background job that fixes the position for a calculation. It stops GPS status updates, saves a
 * static map image, reverse-geocodes the shown coordinates into an address, stores position and
 * address, and closes the GPS screen. onPreExecute shows a blocking progress dialog kept in the
 * activity, and doInBackground reports its stage through the stage field and publishProgress.
 * onPostExecute then writes to the project data, dismisses the dialog and finishes the activity.
 * The activity's lastText serves first as the map zoom and then as the download result. A
 * satellite count of 3 marks a map that was skipped for lack of a connection.
 */
package unnamed;

import android.app.ProgressDialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import es.brinora.geostation_trial.GpsActivity;
import es.brinora.geostation_trial.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodeTask extends AsyncTask<Void, Void, String> {

	final GpsActivity activity;
	/**
	 * Set to 1 before the map download and to 2 before geocoding; onProgressUpdate reads it on the
	 * UI thread to pick the dialog message.
	 */
	int stage;

	public GeocodeTask(GpsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		activity.waitDialog = new ProgressDialog(activity);
		activity.waitDialog.setMessage(activity.getString(R.string.loading_position));

		// Not cancelable, so the screen stays blocked until onPostExecute dismisses the dialog.
		activity.waitDialog.setCancelable(false);
		activity.waitDialog.show();
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);

		Log.e("zeiger", stage + " ");

		if (stage == 1)
			activity.waitDialog.setMessage(activity.getString(R.string.loading_position));

		if (stage == 2) {
			activity.waitDialog.setMessage(activity.getString(R.string.and_address));
			Log.e("onProgressUpdate", activity.getString(R.string.and_address));
		}

	}

	@Override
	protected String doInBackground(Void... values) {

		Geocoder gcd = new Geocoder(activity, Locale.getDefault());
		// The zoom starts as the camera zoom cut to an int, e.g. 16.7 becomes "16".
		GpsActivity.setLastText(activity, String.valueOf((int) GpsActivity.getAccuracy(activity)));
		// The activity stops receiving GPS status updates before any map or address work starts.
		GpsActivity.getLocationManager(activity).removeGpsStatusListener(activity);

		// loading map image

		if (GpsActivity.getFollowCheckBox(activity).isChecked()) {
			// INTERNET or WIFI
			if (ReportExporter.hasInternetConnection(activity)) {

				stage = 1;
				publishProgress();

				// For the fourth map type option the zoom is capped at 15. An accuracy of 17.2
				// sets lastText to "15", while 12.0 keeps "12".
				if (GpsActivity.getMapType(activity).equals(activity.mapTypeValues[3])) {
					if (GpsActivity.getAccuracy(activity) > 15) {
						GpsActivity.setLastText(activity, "15");
						Log.e("zoom", "touched  " + Integer.valueOf(GpsActivity.getLastText(activity)));
					}
				}

				// The latitude,longitude pair is used both as map center and as marker position,
				// with a 200x170 image and the zoom taken from lastText.
				String mapfileurl = "http://maps.googleapis.com/maps/api/staticmap?" +
						"center=" + GpsActivity.getLatitudeText(activity) + "," + GpsActivity.getLongitudeText(activity) +
						"&size=200x170" +
						"&scale=1" +
						"&maptype=" + GpsActivity.getMapType(activity) +
						"&sensor=false" +
						"&zoom=" + GpsActivity.getLastText(activity) +
						"&markers=icon:http://geo-markers.example/Apps/Images/RMR_MAP/kmlmarker.png|"
						+ GpsActivity.getLatitudeText(activity) + "," + GpsActivity.getLongitudeText(activity);

				Log.i("staticmap", mapfileurl);

				// lastText now holds the download result as text, replacing the zoom value.
				GpsActivity.setLastText(activity, "" + ReportExporter.downloadFile(mapfileurl,
						GpsActivity.getCalculation(activity) + "_map.jpg",
						GpsActivity.getProject(activity),
						GpsActivity.getCalculation(activity),
						activity.context));

			} else {
				// When follow is checked but there is no connection, no map is fetched and 3 is
				// stored, which onPostExecute turns into a map-not-loaded toast.
				GpsActivity.setSatelliteCount(activity, 3);
			}

		} else {
			// When follow is unchecked, downloadFile gets a null URL along with the same target
			// file name.
			GpsActivity.setLastText(activity, "" + ReportExporter.downloadFile(null,
					GpsActivity.getCalculation(activity) + "_map.jpg",
					GpsActivity.getProject(activity), GpsActivity.getCalculation(activity),
					activity.context));
		}

		// ................................................downloading map image finished

		// ................................................... start reverse geocoding
		stage = 2;
		publishProgress();

		List<Address> addresses;
		try {
			// Coordinates are parsed from the displayed latitude and longitude text, and at most
			// one address is requested.
			addresses = gcd.getFromLocation(
					Double.valueOf(String.valueOf(GpsActivity.getLatitudeView(
							activity).getText())).doubleValue(),
					Double.valueOf(String.valueOf(GpsActivity.getLongitudeView(
							activity).getText())).doubleValue(), 1);

			// Missing parts stay null and print as "null", e.g. no street gives "null-12345 Town,
			// Country".
			if (addresses != null && addresses.size() > 0) {
				String street = null;
				if (addresses.get(0).getAddressLine(0) != null)
					street = addresses.get(0).getAddressLine(0); // street
				String postcode = null;
				if (addresses.get(0).getPostalCode() != null)
					postcode = addresses.get(0).getPostalCode(); // postcode
				String city = null;
				if (addresses.get(0).getLocality() != null)
					city = addresses.get(0).getLocality(); // city

				Log.i("address", street + "-" + postcode + " " + city);
				GpsActivity.setStatus(activity, String.valueOf((street + "-" + postcode
						+ " " + city + ", "
						+ addresses.get(0).getCountryName())));

			}

		} catch (IOException e) {
			// If the geocoder fails, the status keeps its earlier value and the task still goes on
			// to onPostExecute.
			e.printStackTrace();
			Log.e("no Address", "no Address");
		}
		// No result is returned; onPostExecute reads everything it needs from the activity.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Log.e("proyecto", GpsActivity.getProject(activity) + " * " + GpsActivity.getCalculation(activity) + " * " + GpsActivity.getLatitudeView(activity).getText().toString() + " * " + GpsActivity.getLongitudeView(activity).getText().toString() + " * " + GpsActivity.getStatusView(activity).getText().toString());

		// Stores the coordinates shown in the views and the status string for this project and
		// calculation.
		GpsActivity.getProjectData(activity).updateGps(GpsActivity.getProject(activity),
				GpsActivity.getCalculation(activity),
				GpsActivity.getLatitudeView(activity).getText().toString(), GpsActivity.getLongitudeView(activity).getText().toString(),
				GpsActivity.getStatus(activity));
		activity.waitDialog.dismiss();
		// 3 is the value doInBackground stores when it finds no connection.
		if (GpsActivity.getSatelliteCount(activity) == 3)
			Toast.makeText(activity,
					activity.getString(R.string.map_not_loaded),
					Toast.LENGTH_SHORT).show();

		// The GPS screen closes after every run, whether or not the map or the address was
		// obtained.
		activity.finish();
	}
}
