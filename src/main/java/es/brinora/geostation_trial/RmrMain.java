/*
 * Shows one stored calculation of a project: it reads its RMR value from the ProjectDatabase,
 * derives Q from it, and routes the screen's buttons to the GPS, discontinuity, photo,
 * RMR-calculation and comment screens. Results coming back from the RMR calculation (request 2)
 * and from the photo screen (request 4) refresh the displayed values or store the photo and its
 * thumbnail. Sharing and Dropbox export go through prepareFiles and background tasks that receive
 * this activity and reach its database and Dropbox session through the static accessors. The
 * database is opened in onCreate and onResume and closed in onPause. The Dropbox access token
 * lives in the private "prefs" preferences between sessions.
 */
package es.brinora.geostation_trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ReportExporter;
import unnamed.ImageUtils;
import unnamed.MainMenuListener;
import unnamed.ResultFileFilter;
import unnamed.NoOpDialogListener;
import unnamed.OpenPhotoListener;
import unnamed.PhotoCancelListener;
import unnamed.OpenGpsListener;
import unnamed.GpsCancelListener;
import unnamed.SaveRemarkListener;
import unnamed.RemarkCancelListener;
import unnamed.CalculationCsvFileFilter;
import unnamed.CalculationExportTask;
import unnamed.ResultsLoadTask;
import unnamed.ProjectDatabase;
import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;
import com.dropbox.client2.session.Session.AccessType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Every click is handled in onClick by switching on the view id, so each button registered in
 * onCreate must have a case there to do anything.
 */
public class RmrMain extends Activity implements View.OnClickListener {
	/**
	 * Rows the share and export paths hand to other code; the click handlers fill it with all
	 * project rows, and prepareFiles replaces it with the geostation rows of the current
	 * calculation.
	 */
	public ArrayList<String[]> calculationList;
	public AlertDialog.Builder alertBuilder;
	public AlertDialog.Builder secondAlertBuilder;
	public String projectName;
	public String calculationName;
	public EditText commentInput;
	private ProjectDatabase dbHelper;
	AppKeyPair appKeyPair;
	private static String appKey;
	private static String appSecret;
	/**
	 * Static so the export and load tasks started from onClick can reach the spinner through the
	 * class; each share or Dropbox click replaces it with a new dialog.
	 */
	public static ProgressDialog progressDialog;
	private static final AccessType appFolder = AccessType.APP_FOLDER;
	TextView rmrValueView;
	TextView qValueView;
	/**
	 * Two decimals for Q, for example 7.389 prints as "7.39".
	 */
	DecimalFormat qFormat = new DecimalFormat("#0.00");
	int screenHeight;
	int screenWidth;
	/**
	 * Edge length in pixels passed to ImageUtils.createThumbnail when a photo comes back.
	 */
	int thumbSize;
	public final Context context = this;
	public File reportFile;
	File[] thumbFiles;
	/**
	 * Byte counters summed in prepareFiles and turned into the kilobyte figures of sizeLabels.
	 */
	double totalThumbBytes = 0;
	double totalKilobytes = 0;
	double totalDataBytes = 0;
	File[] dataFiles;
	public Uri reportUri = null;
	/**
	 * Filled by prepareFiles in the order data CSV, result images, PDF report, each with its size
	 * in kB.
	 */
	public String[] sizeLabels = new String[3];
	public String pendingPath = null;
	Uri pendingUri = null;
	private DropboxAPI<AndroidAuthSession> dropboxApi;
	public ArrayList thumbUris = null;
	public ArrayList dataUris = null;
	/**
	 * Static accessors let listener and task classes that only hold the activity reach its private
	 * database helper and Dropbox client.
	 */
	public static ProjectDatabase getDbHelper(RmrMain activity) {
		return activity.dbHelper;
	}
	public static DropboxAPI<AndroidAuthSession> getDropboxApi(RmrMain activity) {
		return activity.dropboxApi;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbHelper = new ProjectDatabase(this);
		dbHelper.open();
		// finish() only schedules the close, so the rest of onCreate still runs after this check.
		if (ReportExporter.isDebuggable(this)) {
			this.finish();
		}
		// The app key and secret are stored in static fields because createDropboxSession, called
		// further down, builds its AppKeyPair from them.
		appKey = getString(R.string.dropbox_key);
		appSecret = getString(R.string.dropbox_secret);
		appKeyPair = new AppKeyPair(appKey, appSecret);
		setContentView(R.layout.rmr_main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight =  metrics.heightPixels;
        // For example a 720x1280 portrait screen gives 720 * 0.2 = 144 pixel thumbnails.
        screenWidth = metrics.widthPixels;
        // thumbnails take a fifth of the shorter screen side
        if (screenHeight>screenWidth)
        thumbSize = (int) (screenWidth*0.2);
        else
        	thumbSize = (int) (screenHeight*0.2);
		// The "project" and "calculation" extras are required: every handler below reads them, and
		// getExtras() must not be null.
		projectName = this.getIntent().getExtras().getString("project");
		calculationName = this.getIntent().getExtras().getString("calculation");
		TextView projectLabel = (TextView) this.findViewById(R.id.rmrproject);
		projectLabel.setText(getString(R.string.project_label) + " " + this.getIntent().getExtras().getString("project"));
		TextView calculationLabel = (TextView) this
				.findViewById(R.id.rmrcalculation);
		calculationLabel.setText(getString(R.string.calculation_label) + " " + this.getIntent().getExtras()
				.getString("calculation"));
		((ImageButton) findViewById(R.id.location_rmr)).setOnClickListener(this);
		((ImageButton) findViewById(R.id.discont_rmr)).setOnClickListener(this);
		((ImageButton) findViewById(R.id.emailbutton)).setOnClickListener(this);
		ImageButton mapswitcher = (ImageButton) findViewById(R.id.map_rmr);
		mapswitcher.setOnClickListener(this);
		((Button) findViewById(R.id.rmrbutton)).setOnClickListener(this);
		((Button) findViewById(R.id.commentButton)).setOnClickListener(this);
	    ((ImageButton) findViewById(R.id.sharebutton)).setOnClickListener(this);
	    ((ImageButton) findViewById(R.id.dropboxbutton)).setOnClickListener(this);
		rmrValueView = (TextView) findViewById(R.id.rmr_value);
		qValueView = (TextView) findViewById(R.id.q_value);
		// Only the first returned row is read; column 27 holds the RMR value as text and stays
		// null until a calculation was saved.
		ArrayList rmrData = dbHelper.getGeostationRows(projectName, calculationName);
		if (((String[]) rmrData.get(0))[27] != null) {
			rmrValueView.setText(getString(R.string.rmr_label) + " "+ ((String[]) rmrData.get(0))[27]);
			// Q estimated from RMR: Q = exp((RMR - 44) / 9)
			double q_value = (Math.exp((Integer.valueOf(((String[]) rmrData.get(0))[27]) - 44)
					/ 9.0));
			qValueView.setText("Q: " + qFormat.format(q_value) + " [Hudson 1993]");

			System.out.println(((String[]) rmrData.get(0))[27]);
		}
	       // The session reuses a stored access token when one exists, so an earlier link survives
	       // restarts.
	       AndroidAuthSession session = createDropboxSession();
	       dropboxApi = new DropboxAPI<AndroidAuthSession>(session);
	       // Emulator requests are marked as test requests; the banner is created in code and
	       // appended to the ads_layout container.
	       AdRequest adRequest = new AdRequest.Builder()
	       .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	       .build();
			String adUnitId = getString(R.string.ad_unit_id);
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(adUnitId);
			LinearLayout mainView = (LinearLayout)findViewById(R.id.ads_layout);
			mainView.addView(adView);	   
			adView.loadAd(adRequest);
	}
	/**
	 * Returns the file path of the image with the highest MediaStore _ID, because rows are sorted
	 * by _ID ascending and the loop keeps the last one. With no images it returns null.
	 */
	private String getLastPhotoPath(){
		String[] img = {MediaStore.Images.Media._ID};
		img = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.ImageColumns.DATA};
		Cursor imagecursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, img, null, null, MediaStore.Images.Media._ID);
		int image_column_index = imagecursor.getColumnIndex(MediaStore.Images.Media._ID);
		int size = imagecursor.getCount();
		String[] urls = new String[size];
		String url = null;
		for (int i= 0; i < size; i++) {
		    imagecursor.moveToPosition(i);
		    int id = imagecursor.getInt(image_column_index);
		    int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
		    urls[i] = imagecursor.getString(dataColumnIndex);
		    url = urls[i];
		}
		return(url);	
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case (R.id.sharebutton):
			// Used as a "value present" check: the view only holds more than three characters once
			// a label and value were written by onCreate or onActivityResult.
			if (rmrValueView.length()>3) {
				Log.e("RMR", "Value");
				calculationList = dbHelper.getProjectRows(projectName);
				// Without a stored access token pair a menu of upload and unlink actions is shown;
				// with one, the export task starts at once behind a non-cancelable spinner.
				if (dropboxApi.getSession().getAccessTokenPair() == null) {
				String[] options = {this.getString(R.string.menu_upload), this.getString(R.string.menu_unlink)};
					AlertDialog.Builder shareMenu = new AlertDialog.Builder(this);
					shareMenu.setTitle("Choose:");
					shareMenu.setItems(options, new MainMenuListener(this));
					shareMenu.setNegativeButton("Cancel",
							new NoOpDialogListener(this));
					shareMenu.show();
				}
				else {
					progressDialog = new ProgressDialog(this);
					progressDialog.setMessage("Retrieving Account Info...");
					progressDialog.setCancelable(false);
					progressDialog.setIndeterminate(false);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.show();				
				    new CalculationExportTask(RmrMain.this).execute();
				}
				}
			else {
				Log.e("RMR","no Value");
				Toast.makeText(this, getString(R.string.no_value), Toast.LENGTH_LONG).show();				
			}
			break;
		case (R.id.dropboxbutton):
			// The Dropbox button reuses the same value gate and starts ResultsLoadTask behind the
			// static spinner.
			if (rmrValueView.length()>3) {
							calculationList = dbHelper.getProjectRows(projectName);
			Log.e("RMR", "Value");
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Gathering Information...");
			progressDialog.setCancelable(false);
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			
		    new ResultsLoadTask(RmrMain.this).execute();
		}else {
			Log.e("RMR","no Value");
			Toast.makeText(this, getString(R.string.no_value), Toast.LENGTH_LONG).show();
					}
			break;
		// Request code 2 makes onActivityResult reload the RMR and Q text when rmrCalc returns
		// RESULT_OK.
		case (R.id.rmrbutton):
			Intent rmrCalculation = new Intent(this, rmrCalc.class);
			Bundle rmrBundle = new Bundle();
			rmrBundle.putString("project", this.getIntent().getExtras()
					.getString("project"));
			rmrBundle.putString("calculation", this.getIntent().getExtras()
					.getString("calculation"));
			rmrCalculation.putExtras(rmrBundle);
			startActivityForResult(rmrCalculation, 2);
			break;
		case (R.id.location_rmr):
			ArrayList dataToCheck = dbHelper.getProjectRows(this.getIntent()
					.getExtras().getString("project"));
			// Only rows whose column 2 equals the current calculation name are acted on, so a
			// duplicated name would open one screen or dialog per match.
			for (int i = 0; i < dataToCheck.size(); i++) {
				if (((String[]) dataToCheck.get(i))[2].toString().equals(
						this.getIntent().getExtras().getString("calculation"))) {
					Log.i("data.get(i)[2]", ((String[]) dataToCheck.get(i))
							.toString() + "=0?");
					System.out.println(Arrays
							.toString(((String[]) dataToCheck.get(i))));
					// Column 5 null means no position stored yet, so GpsActivity opens directly;
					// otherwise a dialog lets OpenGpsListener or GpsCancelListener decide.
					if (((String[]) dataToCheck.get(i))[5] == null) {
						Intent gpsAct = new Intent(this, GpsActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("project", this.getIntent().getExtras()
								.getString("project"));
						bundle.putString("calculation", this.getIntent()
								.getExtras().getString("calculation"));
						gpsAct.putExtras(bundle);
						startActivity(gpsAct);
					} else {
						LayoutInflater gpsinflater = LayoutInflater
								.from(RmrMain.this);
						View gpsview = gpsinflater.inflate(R.layout.gps_dialog,
								null);
						AlertDialog.Builder gpsbuilder = new AlertDialog.Builder(
								RmrMain.this);
						gpsbuilder.setView(gpsview);
						gpsbuilder.setInverseBackgroundForced(true);
						gpsbuilder.setCancelable(false);
						gpsbuilder.setPositiveButton("Ok",
								new OpenGpsListener(this));
						gpsbuilder.setNegativeButton("Cancel",
								new GpsCancelListener(this));
						gpsbuilder.show();
					}
				}
			}
			break;
		case (R.id.discont_rmr):
			Intent toDiscont = new Intent(this, Discont.class);
			Bundle bundle = new Bundle();
			bundle.putString("project", this.getIntent().getExtras()
					.getString("project"));
			bundle.putString("calculation", this.getIntent().getExtras()
					.getString("calculation"));
			toDiscont.putExtras(bundle);
			startActivity(toDiscont);
			break;
		case (R.id.map_rmr):
			Log.i("intents", this.getIntent().getExtras().getString("project")
					+ " "
					+ this.getIntent().getExtras().getString("calculation"));
			// The presence of the "WoKommeIchHer" extra picks the map screen as the next screen,
			// otherwise the calculation list; this activity then finishes, as in onBackPressed.
			if (this.getIntent().getExtras().getString("WoKommeIchHer") != null) {
				Intent openMap = new Intent(this, mapViewall.class);
				Bundle mapBundle = new Bundle();
				mapBundle.putString("project", this.getIntent().getExtras()
						.getString("project"));
				openMap.putExtras(mapBundle);
				startActivity(openMap);
			} else {
				Intent openList = new Intent(this, CalcDBActivity.class);
				Bundle listBundle = new Bundle();
				listBundle.putString("project", this.getIntent().getExtras()
						.getString("project"));
				listBundle.putString("calculation", this.getIntent()
						.getExtras().getString("calculation"));
				openList.putExtras(listBundle);
				startActivity(openList);
			}
			finish();
			break;

		case (R.id.emailbutton):
			ArrayList fotoToCheck = dbHelper.getProjectRows(this.getIntent()
					.getExtras().getString("project"));
			Log.i("FotoIDSTORAGE-", " " + getLastPhotoPath());
			for (int j = 0; j < fotoToCheck.size(); j++) {
				if (((String[]) fotoToCheck.get(j))[2].toString().equals(
						this.getIntent().getExtras().getString("calculation"))) {
					Log.i("data.get(i)[2]", ((String[]) fotoToCheck.get(j))
							.toString() + "=0?");
					System.out.println(Arrays
							.toString(((String[]) fotoToCheck.get(j))));
					// Column 4 holds the photo path. Null starts Foto for request 4; a non-empty
					// file shows it in a dialog; a missing or empty file (File.length() returns 0
					// for both) starts Foto again.
					if (((String[]) fotoToCheck.get(j))[4] == null) {
						Intent fotoAct = new Intent(this, Foto.class);
						Bundle fotoBundle = new Bundle();
						fotoBundle.putString("project", this.getIntent()
								.getExtras().getString("project"));
						fotoBundle.putString("calculation", this.getIntent()
								.getExtras().getString("calculation"));
						fotoAct.putExtras(fotoBundle);
						startActivityForResult(fotoAct, 4);
					} else if (new File(((String[]) fotoToCheck.get(j))[4])
							.length() > 0) {
						LayoutInflater inflater = LayoutInflater
								.from(RmrMain.this);
						View photoView = inflater.inflate(R.layout.custom, null);
						ImageView image = (ImageView) photoView
								.findViewById(R.id.image_view);
						AlertDialog.Builder builder = new AlertDialog.Builder(
								RmrMain.this);
						builder.setView(photoView);
						builder.setCancelable(false);
						builder.setInverseBackgroundForced(true);
						image.setImageBitmap(ImageUtils.loadBitmap(((String[]) fotoToCheck
								.get(j))[4].toString()));
						builder.setPositiveButton("Ok",
								new OpenPhotoListener(this));
						builder.setNegativeButton("Cancel",
								new PhotoCancelListener(this));
						builder.show();
					}
					else {
						Intent fotoAct = new Intent(this, Foto.class);
						Bundle fotoBundle = new Bundle();
						fotoBundle.putString("project", this.getIntent()
								.getExtras().getString("project"));
						fotoBundle.putString("calculation", this.getIntent()
								.getExtras().getString("calculation"));
						fotoAct.putExtras(fotoBundle);
						startActivityForResult(fotoAct, 4);
					}
				}
			}
			break;		
		case (R.id.commentButton):
			LayoutInflater inflater = LayoutInflater.from(RmrMain.this);
			View commentView = inflater.inflate(R.layout.comment_dialog, null);
			// commentInput and finalInput point to the same EditText; the final copy is handed to
			// SaveRemarkListener so it can read the typed remark.
			this.commentInput = (EditText) commentView
					.findViewById(R.id.commentDBInput);
			final EditText finalInput = (EditText) commentView
					.findViewById(R.id.commentDBInput);
			// An existing remark is prefilled so saving edits it rather than starting empty.
			if (dbHelper.getRemark(projectName, calculationName) != null) {
				finalInput.setText(dbHelper.getRemark(projectName,calculationName));
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(RmrMain.this);
			builder.setView(commentView);
			builder.setInverseBackgroundForced(true);
			builder.setCancelable(false);
			builder.setPositiveButton("OK", new SaveRemarkListener(this,
					finalInput));
			builder.setNegativeButton("Cancel", new RemarkCancelListener(this));
			builder.show();
			break;
	    default:
		    break;
}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 4 comes from the Foto screen; only RESULT_OK stores anything.
		case (4): {
			if (resultCode == Activity.RESULT_OK) {
				Log.i("FotoIDSTORAGE+", " " + getLastPhotoPath());
				// getLastPhotoPath queries the MediaStore again on each call; when it returns null
				// the duplicate check is skipped but the thumbnail and database update still run.
				if (getLastPhotoPath() != null)
				{
					File galleryFile = new File(getLastPhotoPath());
					File projectPhoto = new
					File(getExternalFilesDir(null).toString()+
							File.separatorChar+this.getIntent().getExtras().getString("project")
							+"/"+this.getIntent().getExtras().getString("calculation")+".jpg");
							// If the newest gallery image has the same byte length as the project
							// copy, it is taken as the duplicate and deleted. The scan broadcast
							// asks the system to rescan that file.
							if (galleryFile.length() == projectPhoto.length() && !galleryFile.equals(projectPhoto)) {
							sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, 
							Uri.fromFile(galleryFile)));
				Log.e("File_update", "file://" + Environment.getExternalStorageDirectory());
							    galleryFile.delete();
							    Log.e("GOTCHA!", "!    "+galleryFile+" ---- "+projectPhoto);
							}
				}
			// The project photo is expected at <external files dir>/<project>/<calculation>.jpg,
			// and the thumbnail is written beside it with a "_thumb.jpg" suffix.
			ImageUtils.createThumbnail(getExternalFilesDir(null).toString()
					+ File.separatorChar+this.getIntent().getExtras().getString("project")
					+ "/"+this.getIntent().getExtras().getString("calculation")+".jpg"
					,
					getExternalFilesDir(null).toString()
					+ File.separatorChar+this.getIntent().getExtras().getString("project")
					+ "/"+this.getIntent().getExtras().getString("calculation")+"_thumb.jpg"
					,thumbSize);
			Log.e("Integer", " "+thumbSize);
			// onActivityResult runs before onResume, so the database closed in onPause must be
			// reopened here before writing.
			dbHelper.open();
			dbHelper.updateFoto(this.getIntent().getExtras()
					.getString("project"),this.getIntent().getExtras().getString("calculation")
					, getExternalFilesDir(null).toString()
					+ File.separatorChar+this.getIntent().getExtras().getString("project")
					+ "/"+this.getIntent().getExtras().getString("calculation")+".jpg",
					getExternalFilesDir(null).toString()
					+ File.separatorChar+this.getIntent().getExtras().getString("project")
					+ "/"+this.getIntent().getExtras().getString("calculation")+"_thumb.jpg"
					);
			}
			break;
		}
		case (2): {
			if (resultCode == Activity.RESULT_OK) {
				// Reopened for the same reason as in request 4, since onResume has not run yet.
				dbHelper.open();
				ArrayList rmrData = dbHelper.getProjectRows(projectName);
				// All project rows are scanned and the one whose column 2 matches calculationName
				// is used; the Q formula is the same as in onCreate.
				for (int i = 0; i < rmrData.size(); i++) {
					if (((String[]) rmrData.get(i))[2].toString().equals(calculationName)) {
						if (((String[]) rmrData.get(i))[27] != null) {
							rmrValueView.setText("RMR value: "+((String[]) rmrData.get(i))[27]);
							System.out.println(((String[]) rmrData.get(i))[27]);
							double q_value = (Math.exp((Integer.valueOf(((String[]) rmrData.get(i))[27]) - 44) / 9.0));
							qValueView.setText("Q: " + qFormat.format(q_value) + " [Hudson 1993]");
								}
					}
				}
			}
			break;
		}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.i("rmrMain", " OnResume");
    	// Pairs with the close in onPause so the database is open whenever the screen is in front.
    	dbHelper.open();
		   // After the Dropbox login screen returns, authenticationSuccessful() is true once;
		   // finishing it and saving the token pair makes later sessions start linked.
		   if (dropboxApi != null && dropboxApi.getSession().authenticationSuccessful()) {
			      try {
			          dropboxApi.getSession().finishAuthentication();
			          AccessTokenPair tokens = dropboxApi.getSession().getAccessTokenPair();
			          Log.i("DbAuthLog", " authenticating OK");
			          saveKeys(tokens.key, tokens.secret);
			      } catch (IllegalStateException e) {
			          Log.i("DbAuthLog", "Error authenticating", e);
			      }
			  }		
	}
	
	 /**
	  * Returns {key, secret} only when both are stored; if either is missing it returns null and
	  * the session starts unlinked.
	  */
	 private String[] loadStoredKeys() {
	        String[] ret = null;
	        String key = null;
	        String secret = null;
	        if (this.getSharedPreferences("prefs", Context.MODE_PRIVATE) != null) {
	        SharedPreferences prefs = this.getSharedPreferences("prefs", Context.MODE_PRIVATE);
	        key = prefs.getString("ACCESS_KEY", null);
	        secret = prefs.getString("ACCESS_SECRET", null);
	        }
	        if (key != null && secret != null) {
	        	ret = new String[2];
	        	ret[0] = key;
	        	ret[1] = secret;
	        } else {
	        	ret = null;
	        }
	        
	        return ret;
	    }
		
		/**
		 * commit() writes synchronously, so the token is on disk before onResume returns.
		 */
		private void saveKeys(String key, String secret) {
	       SharedPreferences sp = getSharedPreferences("prefs", Context.MODE_PRIVATE);
	        SharedPreferences.Editor  ed = sp.edit();
	        ed.putString("ACCESS_KEY", key);
	        ed.putString("ACCESS_SECRET", secret);
	        ed.commit();
	    }
		
		public static void unlinkAccount (RmrMain activity) {
			activity.clearSession();
		}
		
	    /**
	     * Clears every entry in "prefs", not just the two token keys, then unlinks the live
	     * session so getAccessTokenPair() returns to its unlinked state.
	     */
	    private void clearSession() {
	        SharedPreferences sp = getSharedPreferences("prefs", Context.MODE_PRIVATE);
	        SharedPreferences.Editor  ed = sp.edit();
	        ed.clear();
	        ed.commit(); 
	        dropboxApi.getSession().unlink();
	        }
	    /**
	     * Builds the session with APP_FOLDER access, so the client is limited to the app's own
	     * folder.
	     */
	    private AndroidAuthSession createDropboxSession() {
	        AppKeyPair appKeys = new AppKeyPair(appKey, appSecret);
	        String[] stored = loadStoredKeys();
	        AndroidAuthSession session;
	        if (stored != null) {
	      	  AccessTokenPair accessToken = new AccessTokenPair(stored[0], stored[1]);
	            session = new AndroidAuthSession(appKeys, appFolder, accessToken);
	        } else {
	            session = new AndroidAuthSession(appKeys, appFolder);
	        }
	        
	        return session; 
	    }
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed() already finishes this activity; the next screen is still started
		// and chosen by the "WoKommeIchHer" extra as in the map button case.
		super.onBackPressed();
		Log.i("intents", this.getIntent().getExtras().getString("project")
				+ " "
				+ this.getIntent().getExtras().getString("calculation"));
		if (this.getIntent().getExtras().getString("WoKommeIchHer") != null) {
			Intent openMap = new Intent(this, mapViewall.class);
			Bundle mapBundle = new Bundle();
			mapBundle.putString("project", this.getIntent().getExtras()
					.getString("project"));
			openMap.putExtras(mapBundle);
			startActivity(openMap);
		}

		else {
			Intent openList = new Intent(this, CalcDBActivity.class);
			Bundle listBundle = new Bundle();
			listBundle.putString("project", this.getIntent().getExtras()
					.getString("project"));
			listBundle.putString("calculation", this.getIntent()
					.getExtras().getString("calculation"));
			openList.putExtras(listBundle);
			startActivity(openList);
		}
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		dbHelper.close();
	}
	/**
	 * Builds the share payload: a PDF report and a CSV export of the current calculation, then
	 * collects URIs and sizes of the project directory's CSV and result files.
	 */
	public void prepareFiles() {
		int timer1 = (int) (System.currentTimeMillis()/1000);
		calculationList = dbHelper.getGeostationRows(projectName,
			calculationName);
		reportFile = ReportExporter.createPdfReport(calculationList, projectName,
			calculationName, context);
	    // The non-short-circuit & makes exportCsv run even when the PDF could not be created; both
	    // must succeed for the lists below to be built.
	    boolean resultsOK = (reportFile!=null) & (ReportExporter.exportCsv(projectName, calculationName, calculationList, context) != null);
		if (resultsOK) {
			File directory = new File(getExternalFilesDir(null).toString() + File.separatorChar+this.getIntent().getExtras().getString("project"));
			// listFiles returns null if the directory is missing, and the loop below needs an
			// array.
			dataFiles =  directory.listFiles(new CalculationCsvFileFilter(this));
			dataUris = new ArrayList();
			for (int i=0;i<dataFiles.length;i++) {
				Uri resultUri = Uri.fromFile(dataFiles[i]);
				dataUris.add(resultUri);
				totalDataBytes = totalDataBytes+dataFiles[i].length();
			 }
			reportUri = Uri.fromFile(reportFile);
			thumbFiles = directory.listFiles(new ResultFileFilter(this));
			System.out.println("Preparefiles  "+Arrays.toString(thumbFiles));
			// The thumbnail total is reset before summing, while totalDataBytes is reset only
			// after its label is built, so both start from zero on the next successful call.
			totalThumbBytes = 0;
			thumbUris = new ArrayList();
			for (int i=0;i<thumbFiles.length;i++) {
				Uri thumbUri = Uri.fromFile(thumbFiles[i]);
				thumbUris.add(thumbUri);
				totalThumbBytes = totalThumbBytes+thumbFiles[i].length();
					}
			// Truncated to int, then integer-divided: 3000 bytes gives 2, printed as "2.0kB"
			// because the field is a double.
			totalKilobytes = ((int)totalThumbBytes)/1024;
			System.out.println("kilobytes : "+totalKilobytes);
			System.out.println(thumbUris);
				sizeLabels[0] = getString(R.string.data)+" ("+((int)totalDataBytes/1024)+"kB)"; 
				sizeLabels[1] = getString(R.string.results)+" ("+totalKilobytes+"kB)";
				// reportFile.length() is a long, so this also rounds down, for example 1500 bytes
				// shows as 1kB.
				sizeLabels[2] = getString(R.string.report)+" ("+(reportFile.length()/1024)+"kB)";
				totalDataBytes = 0;
				int timer2 = (int) (System.currentTimeMillis()/1000);
				Log.i("", "Creation lasted "+(timer2-timer1)+ " seconds");
			}
						}
}
