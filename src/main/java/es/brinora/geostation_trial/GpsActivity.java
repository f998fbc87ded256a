/*
 * Shows the device position on a Google map while waiting for a GPS fix, and enables the next
 * button once a location has arrived. onCreate sets full brightness, prepares a dim wake lock,
 * opens the project database, and wires up the map type spinner, the follow box and two buttons
 * whose handlers live in separate listener classes. onResume acquires the wake lock and then
 * either asks the user to enable GPS or registers for location and satellite updates behind a
 * progress dialog. onPause releases the wake lock, removes both listeners and closes the database.
 * onLocationChanged dismisses the dialog, moves the marker and stores the coordinate texts, which
 * the static accessors expose. onGpsStatusChanged writes the satellite count into the dialog.
 */
package es.brinora.geostation_trial;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Iterator;

import android.support.v4.app.FragmentActivity;
import unnamed.CameraChangeListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import unnamed.AnimationStateListener;
import unnamed.CancelExitListener;
import unnamed.ExitConfirmListener;
import unnamed.ExitDismissListener;
import com.google.android.gms.maps.GoogleMap;
import unnamed.GpsCloseListener;
import unnamed.GpsLocateListener;
import unnamed.LocationSettingsListener;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.common.GooglePlayServicesUtil;
import unnamed.ProjectDatabase;

public class GpsActivity extends FragmentActivity implements GpsStatus.Listener, LocationListener,
AdapterView.OnItemSelectedListener
{
	private Button startButton;
	private Button nextButton;
	private CheckBox followCheckBox;
	private TextView latitudeView; 
	private TextView longitudeView; 
	private TextView statusView;
	private TextView accuracyView;
	private PowerManager.WakeLock wakeLock;
	private LocationManager locationManager;
	private WindowManager.LayoutParams windowParams;
	private Window window;
	public ProgressDialog waitDialog;
	ProgressDialog progressDialog;
	/**
	 * True until the first fix that arrives while a map is held. Only that fix animates the
	 * camera.
	 */
	private boolean firstFix =true;
	private String project; //project name
	private String calculation;// station name
	public Context context;
	private ProjectDatabase projectData;
	private String latitudeText;
	private String longitudeText;
	private boolean mapReady;
	private GoogleMap googleMap;
	private String status=" ";
	private float accuracy;
	private int satelliteCount=0;
	private String lastText;
	private PowerManager powerManager;
	private Spinner mapTypeSpinner;
	public String[] mapTypeValues;
	Dialog currentDialog;
	final int fallbackDialogId = 2;
	final int criteriaAccuracy = Criteria.ACCURACY_FINE;
	private String bestProvider;
	private String mapType;
	/**
	 * Latitude and longitude of the last fix, in that order and not truncated.
	 */
	double[] lastLocation = new double[2];


	/**
	 * These static accessors give code outside this class access to the private fields of a given
	 * activity. Each one just reads or writes a single field.
	 */
	public static ProjectDatabase getProjectData(GpsActivity gpsa) {
		return gpsa.projectData;
	}
	public static LocationManager getLocationManager(GpsActivity gpsa) {
		return gpsa.locationManager;
	}
	public static void setLastText(GpsActivity gpsa, String text) {
		gpsa.lastText = text;
	}
	public static String getLastText(GpsActivity gpsa) {
		return gpsa.lastText;
	}
	public static void setStatus(GpsActivity gpsa,String status) {
		gpsa.status = status;
	} //current GPS status
	public static String getLatitudeText(GpsActivity gpsa) {
		return gpsa.latitudeText;
	}
	public static String getCalculation(GpsActivity gpsa) {
		return gpsa.calculation;
	} //current station name
	public static String getProject(GpsActivity gpsa) {
		return gpsa.project;
	} //current project name
	public static String getStatus(GpsActivity gpsa) {
		return gpsa.status;
	}
	public static String getMapType(GpsActivity gpsa) {
		return gpsa.mapType;
	} //current map type
	public static String getLongitudeText(GpsActivity gpsa) {
		return gpsa.longitudeText;
	}
	public static float getAccuracy(GpsActivity gpsa) {
		return gpsa.accuracy;
	}
	public static void setAccuracy(GpsActivity gpsa,float acc) {
		gpsa.accuracy = acc;
	}
	public static int getSatelliteCount(GpsActivity gpsa) {
		return gpsa.satelliteCount;
	}
	public static void setSatelliteCount(GpsActivity gpsa,int sc) {
		gpsa.satelliteCount = sc;
	}
	public static TextView getLatitudeView(GpsActivity gpsa) {
		return gpsa.latitudeView;
	}
	public static TextView getLongitudeView(GpsActivity gpsa) {
		return gpsa.longitudeView;
	}
	public static TextView getStatusView(GpsActivity gpsa) {
		return gpsa.statusView;
	}
	public static CheckBox getFollowCheckBox(GpsActivity gpsa) {
		return gpsa.followCheckBox;
	}
	Marker marker;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gps_layout);
		
		//set location view phone settings
		window = getWindow();
		windowParams = getWindow().getAttributes();
		setMaxBrightness();
		
		powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		// While held, SCREEN_DIM_WAKE_LOCK keeps the screen on, possibly dimmed. It is acquired in
		// onResume and released in onPause.
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "GpsActivity");
		
		project = getIntent().getExtras().getString("project");
		calculation=getIntent().getExtras().getString("calculation");
		context = this;
		
		projectData = new ProjectDatabase(this);
		projectData.open();
		
		//initialize the spinner
		mapTypeSpinner = (Spinner) findViewById(R.id.mapview);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.map_types, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// map_values must match map_types in order and length, because onItemSelected indexes it
		// with the spinner position.
		mapTypeValues = getResources().getStringArray(R.array.map_values);

		mapTypeSpinner.setAdapter(adapter);
		mapTypeSpinner.setOnItemSelectedListener(this);

		followCheckBox = (CheckBox) findViewById(R.id.follow);
		followCheckBox.setChecked(true);
		latitudeView = (TextView) findViewById(R.id.latitudegps);
		longitudeView = (TextView) findViewById(R.id.longitudegps);
		statusView = (TextView) findViewById(R.id.gpsstatus);
		accuracyView = (TextView) findViewById(R.id.gpsprecision);
		
		startButton = (Button) findViewById(R.id.buttonbackgps);
		startButton.setOnClickListener(new GpsCloseListener(this));

		nextButton = (Button)findViewById(R.id.buttonnextgps);
		// Stays disabled until onLocationChanged receives a location.
		nextButton.setEnabled(false);
		nextButton.setOnClickListener(new GpsLocateListener(this));
		
		followCheckBox = (CheckBox) findViewById(R.id.follow);	



		// The camera change listener is attached only when a map already exists at this point. A
		// map first obtained later in onResume does not get it.
		mapReady = setUpMapIfNeeded(); 
		
		
				if (mapReady) {
								   googleMap.setOnCameraChangeListener(new CameraChangeListener(this));

				}
					

	}

private void setMaxBrightness() {

	// indicates the desired brightness level of the outer interface from 0 to 1
	windowParams.screenBrightness = 1;
	// The brightness change takes effect only once the attributes are set back on the window.
	window.setAttributes(windowParams);			
	Log.e("Full","brightness");
}

	/**
	 * Returns true when a map is held. It fetches the map from the fragment only while none is
	 * held. getMap returns null while no map can be made. In that case Play Services is checked,
	 * and any non-zero code, meaning not SUCCESS, shows a toast and finishes the activity.
	 */
	private boolean setUpMapIfNeeded() {
		boolean gpSuccess;
		if (googleMap == null) {
			googleMap =((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
			if (googleMap != null) {
				onMapSetUp();
				gpSuccess = true;
			} else {
				// No map available:
				int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
				if (errorCode != 0) {
					GooglePlayServicesUtil.getErrorDialog(errorCode, this, 0);
					Toast toast = Toast.makeText(context, "Google Play Services not installed on DEVICE! \n Map Service is not supported!",Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
					toast.show();

					finish();
				}
				// It is possible that the map is not ready yet due to Google Play services not
				// being available.
				gpSuccess = false;
			}
		}
		else {
			gpSuccess=true;
			}
		
		return gpSuccess;


	}

	private void onMapSetUp() {		

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each acquire here is matched by the release in onPause.
		wakeLock.acquire();
		if (setUpMapIfNeeded()) {        	
			Log.i("GpsActivity", "setUpMapIfNeeded()? "+setUpMapIfNeeded());
		}

		boolean enabled = ((LocationManager) getSystemService(LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (!enabled) {
			// Dialog id 1 is built by onCreateDialog on the first call of showDialog and reused on
			// later calls.
			showDialog(1);

		}
		else {
			
			locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);   
			Criteria criteria = new Criteria();
			criteria.setAccuracy(criteriaAccuracy);
			// With false, getBestProvider may return a provider even if it is disabled.
			bestProvider = locationManager.getBestProvider(criteria, false);
			locationManager.addGpsStatusListener(this);
			// Updates come at most every 400 ms and only after a move of at least 1 m. The GPS
			// status listener added just above drives the satellite text.
			locationManager.requestLocationUpdates(bestProvider, 400, 1, this);
			
			//	 PROGRESS DIALOG 

			if (progressDialog != null) {
				// A dialog left from an earlier resume is replaced by a new one if it is hidden,
				// but dismissed if it is still showing. This new dialog's cancel button uses
				// ExitConfirmListener.
				Log.i("gps", "GPS on  -  progressDialog"+ " = not null");
				if (!progressDialog.isShowing()) {
					
					Log.i("gps", "GPS on  -  progressDialog"+ " = notshowing ");
					progressDialog = new ProgressDialog(this);
					progressDialog.setMessage(getString(R.string.waiting_gps));
					// Not cancelable, so the Back key does not close it. Only the cancel button or
					// an incoming fix does.
					progressDialog.setCancelable(false);
					progressDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.cancel),new ExitConfirmListener(this));
					progressDialog.show();
				} else {
					Log.i("gps", "GPS on  -  progressDialog"+ " = showing and killed");
					progressDialog.dismiss();
				}
			} else {
				// The first resume with GPS on takes this branch. Its cancel button uses
				// ExitDismissListener.
				Log.i("gps", "GPS on  -  progressDialog"+ " = null ");
				
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage(getString(R.string.waiting_gps));
				progressDialog.setCancelable(false);
				progressDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.cancel), new ExitDismissListener(this));
				progressDialog.show();
			}

		}	    

		// Reopened on each resume because onPause closes it.
		projectData.open();
	}

	@Override
	protected void onPause() {
		super.onPause();
		wakeLock.release();
		if (locationManager != null) locationManager.removeUpdates(this);
		if (locationManager != null) locationManager.removeGpsStatusListener(this);
		projectData.close();
	}

	/**
	 * While no map is held only the texts change. Every fix replaces the single marker, and the
	 * camera moves only on the first fix with a map (zoom 16, 1500 ms).
	 */
	public void onLocationChanged(Location location) {
		final double latitude = location.getLatitude();
		final double longitude = location.getLongitude();
		// Enabled on any fix, whatever its accuracy.
		nextButton.setEnabled(true);					
		
		if (progressDialog != null) { if(progressDialog.isShowing())
        { progressDialog.dismiss();

        }
      }

		LatLng position =new LatLng(latitude, longitude);
	
		if (googleMap != null) {
		// Removing the old marker first keeps at most one marker on the map.
		if (marker != null) marker.remove();
		
					marker = googleMap.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource
								(R.drawable.maskgps)));
			
		if (firstFix==true){//first fix
			googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16), 1500, new AnimationStateListener(this));

			firstFix=false;
		}
		}
		
		lastLocation[0]= location.getLatitude();
		lastLocation[1]= location.getLongitude();

		accuracyView.setText("Accuracy: "+location.getAccuracy()+"m");
		// Colour follows accuracy in metres: below 7 is black, below 20 is orange, otherwise red.
		// For example, 12.5 m shows orange and 20 m shows red.
		if(location.getAccuracy()<7) {
			accuracyView.setTextColor (Color.parseColor("#000000"));
		}
		else if(location.getAccuracy()<20) {
			accuracyView.setTextColor (Color.parseColor("#FF6600"));
		}
		else {
			accuracyView.setTextColor (Color.parseColor("#FF0000"));
		}
		latitudeView.setText(String.valueOf(ProjectDatabase.truncateTo(location.getLatitude(), 6))); //truncated to six decimal digits
		longitudeView.setText(String.valueOf(ProjectDatabase.truncateTo(location.getLongitude(),6))); //truncated to six decimal digits
		// Read back from the views, so the stored texts equal the truncated values shown on
		// screen.
		latitudeText=String.valueOf(latitudeView.getText());
		longitudeText=String.valueOf(longitudeView.getText());

	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		// Only id 1 has a dialog. Any other id gives null.
		currentDialog = null;
	
	switch (id) {
	 case 1:
		 currentDialog = createGpsOffDialog();
		 break;
	default:
		currentDialog = null;
		break;
	}
	
	return currentDialog;
	}

	private Dialog createGpsOffDialog()
	{
		Dialog dialog;
		
		/* Explain why GPS is needed and ask the user if he wants to enable GPS. */				
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.gps_not_enabled));
		builder.setMessage(getString(R.string.do_you_want_to_enable_gps));
		// The enable and cancel actions live in listener classes that receive this activity.
		builder.setPositiveButton(getString(R.string.enable_4gps),new LocationSettingsListener(this));
		builder.setNegativeButton(getString(R.string.cancel),new CancelExitListener(this));
	
		dialog = builder.create();
		
		return dialog;
	}
	
	public void onProviderDisabled(String provider) {
		Toast.makeText(this, "Disabled provider " + provider, Toast.LENGTH_SHORT).show();

	}

	public void onProviderEnabled(String provider) {
		Toast.makeText(this, "Enabled new provider " + provider, Toast.LENGTH_SHORT).show();

	}

	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		if (googleMap != null) setMapLayer((String)parent.getItemAtPosition(position));
		// mapType follows the spinner even when no map is held, taking the value at the same
		// position in the values array.
		mapType=mapTypeValues[position];
		Log.e("maptype", mapType);
	}
	
	private void setMapLayer(String spinnerText) {
		// Matches the selected label against the map name string resources. A label that matches
		// none is only logged.
		if (spinnerText.equals(getString(R.string.Map_Normal))) {
			googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		} else if (spinnerText.equals(getString(R.string.Map_Terrain))) {
			googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
		} else if (spinnerText.equals(getString(R.string.Map_Satellite))) {
			googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		} else if (spinnerText.equals(getString(R.string.Map_Hybrid))) {
			googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
		}
		
		else{
			Log.i("LDA", "Error setting layer with name " + spinnerText);
		}
		
		
	}

	public void onNothingSelected(AdapterView parent) {
		// Do nothing.

	}

	public void onGpsStatusChanged(int event) { 
		GpsStatus status = locationManager.getGpsStatus(null); 
		if(status!=null) { 
		int sats=0;
		
		Iterable<GpsSatellite> satellites = status.getSatellites(); 
		    Iterator iterator = satellites.iterator(); 
	
		
		// count satellites with a usable signal
		while (iterator.hasNext()) { 
		GpsSatellite satellite=(GpsSatellite)iterator.next(); 
		// A satellite counts only when its signal-to-noise ratio is above zero.
		if (satellite.getSnr()>0) {
			 sats++;
		}
		}


 
     	// With fewer than 4 counted satellites the dialog shows the count and the number needed.
     	// With 4 or more it says it is waiting for the first fix. For example, 3 satellites give
     	// the waiting text followed by the count 3. The text keeps changing after a fix has
     	// dismissed the dialog.
     	if (sats<4) { 
     	    progressDialog.setMessage(getString(R.string.waiting_gps)+"\n"+getString(R.string.visible_sat)+" "+sats+" "+getString(R.string.satellites)+"\n"+getString(R.string.need_satellites)+" "+getString(R.string.satellites));
     	}

     	
        else if(sats>=4) { 
     	    progressDialog.setMessage(getString(R.string.visible_sat)+" "+sats+" "+getString(R.string.satellites)+"\n"+getString(R.string.waiting_first_fix));
     	   		
     		} 
     	
        if ( event == GpsStatus.GPS_EVENT_FIRST_FIX) { 
        	Log.e("GPS","first fix");
        	// Brightness is set to full again on the first fix.
        	setMaxBrightness();
     		} 
     	
     	} 
	}

		
	
}
