/*
 * Lists one project's stations and sends taps to the station editor, the map view, sharing and
 * Dropbox export. onCreate reads the "project" extra, opens the database, loads station names and
 * project rows, and builds the list with a header. It then wires the header buttons to onClick,
 * creates a Dropbox session from any stored token and adds a banner ad. Share and export first sum
 * each row's RMR column and stop on zero before starting background tasks. onResume reopens the
 * database and saves a newly granted token, while onPause and onStop close it.
 */
package es.brinora.geostation_trial;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import unnamed.ConfirmPositiveListener;
import unnamed.ProjectCsvFileFilter;
import unnamed.PreparedFileFilter;
import unnamed.ConfirmNegativeListener;
import unnamed.ConfirmCancelListener;
import unnamed.DeleteCalculationListener;
import unnamed.ToastCancelListener;
import unnamed.OpenMapListener;
import unnamed.DismissNothingListener;
import unnamed.ExternalLinkListener;
import unnamed.SkipClickListener;
import unnamed.StationListAdapter;
import unnamed.DropboxAccountTask;
import unnamed.ShareLoadTask;
import unnamed.ReportExporter;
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
 * Also serves as the click listener for the header buttons, so their taps all arrive in onClick,
 * keyed by view id.
 */
public class CalcDBActivity extends ListActivity implements View.OnClickListener {
	
	//////////////////////////////////
	//Dropbox authentication constants
	////////////////////////////////
	public static ProgressDialog progressDialog;
	/**
	 * Built once in onCreate from createDropboxSession. Other classes reach it through the static
	 * getDropboxManager accessor, and onResume checks its session to finish a login.
	 */
	private DropboxAPI<AndroidAuthSession> dropboxManager;
	/**
	 * Static, so one list object is shared by every instance. onCreate substitutes it for
	 * calculations when the first station entry is null.
	 */
	final static private ArrayList emptyList=new ArrayList();
	/**
	 * Built in onCreate from appKey and appSecret. createDropboxSession builds its own pair from
	 * the same fields instead of reading this one.
	 */
	AppKeyPair appKeyPair;
	/**
	 * Static and filled from string resources in onCreate, which must happen before
	 * createDropboxSession reads it.
	 */
	private static String appKey;
	private static String appSecret;
	/**
	 * Every session built here requests app-folder access, whether or not a stored token is
	 * supplied.
	 */
	private final static AccessType accessType = AccessType.APP_FOLDER;
	/**
	 * Passed to ReportExporter in prepareFiles as the context for building files.
	 */
	public final Context context=this;
	/**
	 * Opened in onCreate and again in each onResume, and closed in onPause and onStop. getDbHelper
	 * hands it to other classes.
	 */
	private ProjectDatabase dbHelper;
	//////////////////////////////////
	//public state variables
	//////////////////////////////////
	
	public AlertDialog.Builder dialogBuilder;
	/**
	 * Copied from the "project" extra. Several calls below reread the extra directly instead of
	 * using this field.
	 */
	public String projectName;
	/**
	 * Station names from getGeostations. A list position p maps to calculations.get(p-1) because
	 * the header holds position 0.
	 */
	public ArrayList<String> calculations;
	public ArrayList<String> calculationList;
    /**
     * Loaded once in onCreate. Share and export parse column 27 of each row as the integer RMR
     * value.
     */
    public ArrayList<String[]> rmrRecords;
	/**
	 * Refreshed from the database in the export branch of onClick, and only after the RMR check
	 * passes.
	 */
	public ArrayList rowsData;
	/**
	 * Rows read by prepareFiles to build the PDF, KMZ and CSV files.
	 */
	public ArrayList<String[]> records;
	ListView listView;	
	//////////////////////////////////////////////
	////local constants
	///////////////////////////////////////////
	public StationListAdapter adapter;
	public AlertDialog.Builder alertBuilder;
	public String calculationName;
	private AdView adView;
	/**
	 * PDF report set by prepareFiles. If it or either other export is null, no URIs or labels are
	 * updated.
	 */
	public File resultFile;
	File kmzFile;
	/**
	 * Station count, refreshed in onCreate, in onResume and before adding a station. Below 2 a new
	 * station may be created; otherwise the upgrade dialog appears.
	 */
	int calculationCount;
	/**
	 * Static accessor that takes the activity explicitly, letting listener and task classes reach
	 * the private helper.
	 */
	public static ProjectDatabase getDbHelper(CalcDBActivity instance) {
		return instance.dbHelper;
	}
	//////////////////////////////////
	public static DropboxAPI<AndroidAuthSession> getDropboxManager(CalcDBActivity instance) {
		// Same pattern as getDbHelper, exposing the private Dropbox manager.
		return instance.dropboxManager;
	}
	TextView titleView;
 /**
  * Running byte total of the files matched by PreparedFileFilter. prepareFiles sets it to zero
  * before each sum.
  */
 double preparedBytes=0;
 /**
  * Whole kilobytes stored in a double. For example, 2560 bytes gives 2.0.
  */
 double preparedKilobytes=0;
 File[] preparedFiles;
 /**
  * Byte total of the files matched by ProjectCsvFileFilter. prepareFiles resets it only after
  * writing the labels.
  */
 double imageBytes=0;
 File[] imageFiles;
 /**
  * Set by prepareFiles only when the PDF, KMZ and CSV exports all succeed.
  */
 public Uri resultUri=null;
 public Uri kmzUri=null;
	public ArrayList preparedUris=null;
	public ArrayList imageUris=null;
	Uri attachmentUri=null;
	
	/**
	 * Four labels filled by prepareFiles, in the order data, results, report and KMZ, each with a
	 * kilobyte size.
	 */
	public String[] summaryLabels=new String[4];
 public String pendingMessage=null;
	String adUnitId;
	/**
	 * Marks the emulator as a test device. Built at field initialisation and loaded into adView at
	 * the end of onCreate.
	 */
	AdRequest adRequest = new AdRequest.Builder()
	.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

/**
 * Expects a "project" extra. getExtras() is dereferenced without a check, so the activity must be
 * started with extras.
 */
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	 // These must be set before createDropboxSession runs below, since it reads both static
	 // fields.
	 appKey = getString(R.string.dropbox_key);
		 appSecret = getString(R.string.dropbox_secret);
	////////////////////////////
	
	appKeyPair = new AppKeyPair(appKey, appSecret);
	
	dbHelper=new ProjectDatabase(this);
	//*******Open database
	dbHelper.open();
	// Each query gets the project name straight from the intent. getGeostations runs twice, once
	// here and once for calculationCount.
	calculations=dbHelper.getGeostations(getIntent().getExtras().getString("project"));
	calculationList=dbHelper.getFotoThumbsDesc(getIntent().getExtras().getString("project"));
	rmrRecords=dbHelper.getProjectRows(getIntent().getExtras().getString("project"));
	projectName=getIntent().getExtras().getString("project");
	calculationCount=(dbHelper.getGeostations(projectName)).size();
	
	calculationName=getIntent().getExtras().getString("calculation");
	
	
	

	// The layout must be set before getListView and findViewById can find views in it.
	setContentView(R.layout.calc_db_list);
	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	View headerView=getLayoutInflater().inflate(R.layout.calc_list_header, null);
	  listView = getListView();
		// The header takes position 0 of the list, so item positions are one higher than list
		// indexes. It is not selectable, so a tap on it is no item click.
		listView.addHeaderView(headerView, null, false);
		adapter = new StationListAdapter( this,CalcDBActivity.this);
		listView.setAdapter(adapter);
		adapter.setNotifyOnChange(true);
		
		
		// A null first entry marks a project with no stations, and calculations is swapped for the
		// shared empty list. Both branches install a fresh adapter, replacing the one set just
		// above.
		if (calculations.get(0)==null) {
			calculations=emptyList;
			setListAdapter(new StationListAdapter(this,CalcDBActivity.this));
		
		} else {
			setListAdapter(new StationListAdapter(this, CalcDBActivity.this));
			
		}
		 // A long press on a row opens the menu built in onCreateContextMenu.
		 registerForContextMenu(listView);
		 titleView=(TextView) findViewById(R.id.Titletext);
	// Title is the project name followed by a suffix string resource.
	titleView.setText(getIntent().getExtras().getString("project")+" "+getString(R.string.stations_suffix));
	
	
	//**********Header buttons**********///
	
	
	ImageButton backButton = (ImageButton) findViewById(R.id.project_back);  // menu principal
	// The back, map, share and Dropbox buttons all use this activity as listener.
	backButton.setOnClickListener(this);

	ImageButton mapButton = (ImageButton) findViewById(R.id.mapview_calc);  // vue carte de tous aster
	mapButton.setOnClickListener(this);

	ImageButton shareButton = (ImageButton) findViewById(R.id.share);  // partager


	ImageButton dropboxButton = (ImageButton) findViewById(R.id.exportDropbox);  // export Dropbox


	dropboxButton.setOnClickListener(this);

	shareButton.setOnClickListener(this);


	// Reuses a stored token pair when preferences hold one, so a linked account stays linked
	// across launches.
	AndroidAuthSession startDialog = createDropboxSession();
	dropboxManager= new DropboxAPI<AndroidAuthSession>(
		startDialog
	);

	/////////////////////////////
	//// Google Ads set up.
	///////////////////////////
	
	adUnitId=getString(R.string.ad_unit_id);
	
	// The banner is created in code and appended to the lytcal layout rather than declared in the
	// layout file.
	adView = new AdView(this);
	adView.setAdSize(AdSize.BANNER);
	adView.setAdUnitId(adUnitId);

	LinearLayout layout = (LinearLayout)findViewById(R.id.lytcal);
	
    
	
	// Add the ad view
	
	layout.addView(adView);
	adView.loadAd(adRequest);
	}   //endOnCreate

/**
 * Shown from onClick when the project already has two or more stations and another is requested.
 * All three listeners receive this activity.
 */
protected Dialog createConfirmDialog() {
	AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.pro_con_title).setMessage(R.string.trial_station_msg)
			.setPositiveButton(R.string.get_pro,
					new ConfirmPositiveListener(this))
			.setNegativeButton(R.string.later,
					new ConfirmNegativeListener(this))

			.setOnCancelListener(new ConfirmCancelListener(this))
			.create(); // Don't forget the create()!

	return dialog;

}
	 


	
	/**
	 * Tapping the first station, at position 1, opens calculations.get(0) in RmrMain. finish then
	 * removes this screen from the back stack.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		
		
		Intent intent= new Intent(CalcDBActivity.this, RmrMain.class);	  //Intent calculation activity
		Bundle extras = new Bundle();
		extras.putString("project", getIntent().getExtras().getString("project"));
		extras.putString("calculation", calculations.get(position-1));
		intent.putExtras(extras);
		startActivity(intent);	
		finish();
	}
	
	
	
	
	 @Override
	 public void onCreateContextMenu(ContextMenu menu, View v,
		        ContextMenu.ContextMenuInfo menuInfo) {
		    super.onCreateContextMenu(menu, v, menuInfo);
		    MenuInflater inflater = getMenuInflater();
		    // The title is set as a side effect of this call, and the log records the menu it
		    // returns.
		    Log.i("header", " "+menu.setHeaderTitle(R.string.station_menu_title));
		
		    
		    inflater.inflate(R.menu.calc_context_menu, menu);
		}

		@Override
		public boolean onContextItemSelected(MenuItem item) {
		    // info carries the long-pressed row's position and id, which DeleteCalculationListener
		    // receives for the deletion.
		    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		    
		    switch (item.getItemId()) {
		    
		    case R.id.calcdeleteitem:
		        // ask before deleting the selected item from the database.
		    	 Log.i("item", " "+item.getItemId()+"---2131230930 --   "+adapter +" --COUNT ---   "+adapter.getCount());
		    	 AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

	    		// set the message to display
	    		alertbox.setTitle(R.string.delete_station_title);

	    		alertbox.setMessage(R.string.delete_station_msg);
	    		// Not cancelable, so the box closes only through yes or no.
	    		alertbox.setCancelable(false);
	    		alertbox.setIcon(R.drawable.ic_delete);
	    		// add a positive button to the alert box and assign a click listener
	    		alertbox.setPositiveButton(getString(R.string.yes), new DeleteCalculationListener(this,info));

	    		// add a negative button to the alert box and assign a click listener
	    		alertbox.setNegativeButton(getString(R.string.no), new ToastCancelListener(this));

	    		// show it
	    		alertbox.show();
		    	
		    	return true;
		    default:
		        // Any other menu id falls through to the framework default.
		        return super.onContextItemSelected(item);
		    }
		}
		
		
		
		
		//****Barre d'action ************//

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			
			// Ids 1 and 2 are the keys onOptionsItemSelected switches on, so both places must
			// change together.
			menu.add(Menu.NONE, 1, Menu.NONE, R.string.action_share).setIcon(android.R.drawable.ic_menu_share);
			menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.docs_title)).setIcon(android.R.drawable.ic_menu_help);
			
			
			return super.onCreateOptionsMenu(menu);
		}

		// En fonction de l'item sélectionné, on va faire une action différente
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {

			switch (item.getItemId()) {
	            case 1:
					shareText();	
					break;
		       
	            case 2:
	    	    	// Opens the intro document through a web viewer address built from a string
	    	    	// resource.
	    	    	String url = "http://docs.google.com/viewer?url="+getString(R.string.intro_doc);
	    			Intent helpIntent = new Intent(Intent.ACTION_VIEW);
	    			helpIntent.setDataAndType(Uri.parse(url), "text/html");
	    			
	    			startActivity(helpIntent);
	    	        break;
	        }
			// Super is called for every item, including the two handled above.
			return super.onOptionsItemSelected(item);
		}
		///////////////////////////////
		/////Share Menu Construction
		////////////////////////////
		
		
		private void shareText(){
			// Sends only a subject and a short message from resources; no files are attached.
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
	        emailIntent.setType("text/plain");
	        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_subject));
	        emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_short_message));
	      startActivity(emailIntent);
		}
		
		////////////////////////////////////////
			///*********OnClickListener Activity
		////////////////////////////////////
		@Override
		public void onClick(View v) {
			//  creer un switch sur le id de la vue
			switch (v.getId()) {

			// clic sur le bouton 1 du menu principal
			case R.id.project_back:
				
			
				// Starts the project list and finishes this screen, the same as onBackPressed
				// does.
				Intent projectsIntent=new Intent(CalcDBActivity.this, ProjectDBActivity.class);
				startActivity(projectsIntent);
				finish();
				break;
			case R.id.mapview_calc:
				
				
				// Fetches rows fresh from the database instead of reusing rmrRecords.
				ArrayList projectRows=dbHelper.getProjectRows(getIntent().getExtras().getString("project"));
				int locatedRows=0;
				int unlocatedRows=0;
				// locatedRows counts rows whose column 5 is set, and unlocatedRows counts rows where it
				// is null. If every row is set, the map opens at once. A mix shows a dialog, and
				// none set or no rows shows the other dialog.
				for (int i=0; i<projectRows.size(); i++){
				
					if (((String[]) projectRows.get(i))[5]==null){
						unlocatedRows++;
					
					}else {locatedRows++;
					Log.i("data.get(i)[5]", ((String[]) projectRows.get(i)).toString()+"=0?");
					System.out.println(Arrays.toString((String[]) projectRows.get(i)));
					}
					
				}
		
				if (locatedRows>0){
					

					
					if (unlocatedRows>0){
						
						new AlertDialog.Builder(CalcDBActivity.this)
						.setTitle(getString(R.string.map_partial_title))
						.setMessage(getString(R.string.map_partial_msg))
						.setNeutralButton(getString(R.string.ok_button), new OpenMapListener(this)).show();
						
					}else {
						
						// With every row located, the map opens directly with only the project
						// name as extra.
						final Intent mapIntent=new Intent(this,mapViewall.class);
						Bundle option= new Bundle();
						option.putString("project", getIntent().getExtras().getString("project"));
						
						mapIntent.putExtras(option);
						startActivity(mapIntent);
					}



				}else {

					new AlertDialog.Builder(this)
					.setTitle(getString(R.string.map_none_title))
					.setMessage(getString(R.string.missing_rmr_msg))
					.setNeutralButton(getString(R.string.ok_button), new DismissNothingListener(this)).show();
					// Leaves the switch from the no-location path, so the break below runs only
					// after the located path.
					break;
				}

				break;

			case R.id.share:
				
				// Each row's column 27 is parsed as an integer, and a blank or null value adds 0
				// and sets error. For example, "40", "" and "55" give a total of 95 with error
				// true, so the warning shows but sharing continues.
				int rmrs_size=rmrRecords.size();
				boolean error=false;
				int total_rmr=0;

				for(int i=0;i<rmrs_size;i++){

					int intRMR=0;
					try {
						
						 intRMR=Integer.parseInt(rmrRecords.get(i)[27]);
						
						Log.e("parse","intRMR "+intRMR);

					} catch (NumberFormatException ne) {

						// The assignment inside the log call is what sets error; dropping this
						// line would lose it.
						Log.e("rerror"," "+(error=true));
					}

					total_rmr=total_rmr+intRMR;
					

				}

				// A total of zero stops here, including when every value parses as 0.
				if(total_rmr==0){//all RMR values are empty.

					Toast.makeText(this, getString(R.string.no_rmr_msg), Toast.LENGTH_LONG).show();
					break;}

				if(error){
					Toast.makeText(this, getString(R.string.missing_empty_rmr_msg), Toast.LENGTH_LONG).show();}
				// Kept in the static field so other classes can reach the dialog through the class
				// name.
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage(getString(R.string.preparing_share));
				progressDialog.setCancelable(false);
				progressDialog.setIndeterminate(false);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.show();
				// The dialog is left showing here; ShareLoadTask runs with this activity.
				ShareLoadTask task = new ShareLoadTask(CalcDBActivity.this);
				task.execute();
				
				break;


				//#/*********************************************************************/

			case R.id.new_measurement:
				
				
				// record the maximum geostation number acceptable.
				calculationCount=(dbHelper.getGeostations(projectName)).size();
				
				// With 1 station the count is 1 and a second is allowed. With 2, the upgrade
				// dialog appears instead.
				if (calculationCount < 2) {
					Calendar t = Calendar.getInstance();
					
						// The timestamp becomes both the station name and the calculation extra.
						// Its resolution is one second, so two stations made in the same second
						// share a name.
						SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
						
						String timestamp = df.format(t.getTime());
						
						
					Toast.makeText(this, timestamp,Toast.LENGTH_SHORT).show();
					
					dbHelper.saveGeostation(getIntent().getExtras().getString("project"), timestamp);
					// A fresh adapter is set only when the list has none.
					if (getListView().getAdapter()==null){
						setListAdapter(new StationListAdapter(this, CalcDBActivity.this));					
					}
					Intent intent= new Intent(CalcDBActivity.this, RmrMain.class);	  //Intent calculation activity
					Bundle extras = new Bundle();
					extras.putString("project", getIntent().getExtras().getString("project"));
					extras.putString("calculation", timestamp);
					intent.putExtras(extras);
					startActivity(intent);		 
					finish();
				}
				else {
					 Log.i("oversize","ewfweqwe");
					 createConfirmDialog().show();


				}


				break;

			case R.id.exportDropbox:

				// Same RMR check as the share branch: unparsable values add 0 and set rmr_error.
				int records_size=rmrRecords.size();
				boolean rmr_error=false;
				int total_rows_rmr=0;

				for(int i=0;i<records_size;i++){

					int rmr=0;
					try {
						rmr=Integer.parseInt(rmrRecords.get(i)[27]);
						Log.e("parse","intRMR "+rmr);
					} catch (NumberFormatException ne) {
						Log.e("rerror"," "+(rmr_error=true));
					}

					total_rows_rmr=total_rows_rmr+rmr;

				}

				if(total_rows_rmr==0){//all RMR values are empty.

					// Prefixes column 2 of the first row to the message.
					Toast.makeText(this, rmrRecords.get(0)[2]+" "+getString(R.string.no_rmr_msg), Toast.LENGTH_LONG).show();
					break;}

				if(rmr_error){
					Toast.makeText(this, getString(R.string.missing_empty_rmr_msg), Toast.LENGTH_LONG).show();}

				 rowsData = dbHelper.getProjectRows(projectName);
				// With no token pair, an upload/unlink choice is offered instead of the account
				// task. ExternalLinkListener handles the chosen index.
				if(getDropboxManager(this).getSession().getAccessTokenPair()==null){
					String dropboxMenu[] = { getString(R.string.menu_upload), getString(R.string.menu_unlink) };


					new AlertDialog.Builder(this)
					.setTitle(getString(R.string.load_options))
				
					.setCancelable(false)
					.setItems(dropboxMenu, new ExternalLinkListener(this))
					.setNegativeButton(
							getString(R.string.cancel),
							new SkipClickListener(this)).show();

					break;
				}//if statement ends
				// With a token pair present, the account task starts at once behind a
				// non-cancelable spinner.
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage(getString(R.string.reading_account));
				progressDialog.setCancelable(false);
				progressDialog.setIndeterminate(false);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.show();


				final DropboxAccountTask exportTask = new DropboxAccountTask(CalcDBActivity.this);
				exportTask.execute();
				break;

			default:
				break;
			}
		}
		
	
	/**
	 * Builds the PDF, KMZ and CSV exports from fresh project rows. It then collects URIs and sizes
	 * of matching files in the project folder.
	 */
	public void prepareFiles(){
		int now=(int) (System.currentTimeMillis() / 1000);
		records=dbHelper.getProjectRows(projectName);
		resultFile=		ReportExporter.createPdfReport(records, projectName,projectName, context);
		kmzFile=ReportExporter.createKmz(records,projectName, context);
		
		File[] csvFiles=	ReportExporter.exportCsv(projectName,projectName,records,context);
		
		// The non-short-circuit & evaluates every null test, and the result is 1 only when all
		// three exports are non-null. Otherwise the method ends without touching URIs or labels.
		int exportReports=(((resultFile!=null)&(csvFiles!=null))&
				(kmzFile!=null)) ? 1:0;
		
		if (exportReports==1){
			// The folder is the external files directory plus the project name, and each listFiles
			// call applies its filter there.
			File path= new File(getExternalFilesDir(null).toString()+File.separatorChar+getIntent().getExtras().getString("project"));
			imageFiles=path.listFiles(new ProjectCsvFileFilter(
					this));
			imageUris=new ArrayList();
			for (int i=0; i<imageFiles.length; i++){
				Uri imageUri=Uri.fromFile(imageFiles[i]);
				imageUris.add(imageUri);
				imageBytes=imageBytes+imageFiles[i].length();
			}
			kmzUri=Uri.fromFile(kmzFile);
			
			resultUri =Uri.fromFile(resultFile);
			preparedFiles=path.listFiles(new PreparedFileFilter(
							this));
			System.out.println("Preparefiles  "+Arrays.toString(preparedFiles));		
			
			preparedBytes=0;
			preparedUris=new ArrayList();
			for (int i=0; i<preparedFiles.length; i++){
				Uri prepareUri=Uri.fromFile(preparedFiles[i]);
				preparedUris.add(prepareUri);
				
				preparedBytes=preparedBytes+
						preparedFiles[i].length();
				
			} 
			// The cast applies to preparedBytes before dividing, so this is integer division: 2560
			// bytes gives 2, stored as 2.0.
			preparedKilobytes=(int) preparedBytes /1024;
			
			System.out.println("kilobytes : "+preparedKilobytes);
			
			System.out.println(preparedUris);


			// Set summary labels
			summaryLabels[0]=getString(R.string.data)+" ("+(int) imageBytes/1024+"kB)";
			// preparedKilobytes is a double, so this label reads like "2.0kB". The report and KMZ
			// labels use long division and read like "2kB".
			summaryLabels[1]=getString(R.string.results)+" ("+preparedKilobytes+"kB)";
			summaryLabels[2]=getString(R.string.report)+" ("+resultFile.length()/1024+"kB)";
			summaryLabels[3]=getString(R.string.kmz_file)+" ("+kmzFile.length()/1024+"kB)";
			// Reset here so the next call sums from zero, whereas preparedBytes is reset before
			// its loop.
			imageBytes=0;
			// now and later are truncated to whole seconds, so the logged duration is approximate.
			int later=(int) (System.currentTimeMillis() / 1000);
			Log.i("", "Creation lasted "+(later-now)+" seconds");
		}

	}

	////////////////////////////////////////////////////
	////////DROPBOX CONNECTION ACTIVITY METHODS////////
	//////////////////////////////////////////////////

    /**
     * Reads the access keys kept in the local preferences, or null if none are stored.
     */
    private String[] getStoredKeys() {
        String[] ret = null;
    	if (getSharedPreferences("prefs", Context.MODE_PRIVATE)!=null){
        		SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        		String key = prefs.getString("ACCESS_KEY", null);
        		String secret = prefs.getString("ACCESS_SECRET", null);
        		// A key stored without its secret, or the reverse, counts as no stored keys.
        		if (key != null && secret != null) {
        			ret = new String[2];
        			ret[0] = key;
        			ret[1] = secret;
        		}
        	}
        return ret;
    }
	
	
	
	/**
	 * Keeps the access keys in the local preferences.
	 */
	private void storeKeys(String key, String secret) {
		// Save the access key for later
		SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);	
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("ACCESS_KEY", key);
		edit.putString("ACCESS_SECRET", secret);
		// commit writes synchronously, and its boolean result is ignored.
		edit.commit();
	}
	
	/**
	 * Static wrapper so other classes can trigger the private clearDropboxSession.
	 */
	public static void logoutDropbox(CalcDBActivity instance) {
		instance.clearDropboxSession();
	}

	private void clearDropboxSession() {
		SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		// clear removes every entry in the "prefs" file, not only the two access keys.
		edit.clear();
		edit.commit();
		
		// Unlinks the live session after wiping the stored keys.
		getDropboxManager(this).getSession().unlink();
		
		Toast.makeText(getApplicationContext(), getString(R.string.dropbox_unlinked), Toast.LENGTH_SHORT).show();
	}
	/**
	 * Reads the static appKey and appSecret, so onCreate must set them first.
	 */
	private AndroidAuthSession createDropboxSession() {
		// We create a new session so that we can use the Dropbox API.
		AppKeyPair appKeys = new AppKeyPair(appKey, appSecret);
		AndroidAuthSession startSession;
		
		// Check if there is a previously stored dropbox key ; if yes, enter that, if no, use only the access type.
		String[] stored = getStoredKeys();
		if (stored != null) {
			AccessTokenPair accessToken = new AccessTokenPair(stored[0],stored[1]);
			startSession = new AndroidAuthSession(appKeys, accessType,accessToken);
		} else {
			startSession = new AndroidAuthSession(appKeys, accessType);
		}
		return startSession;	
	}
	
	   @Override
	    public void onBackPressed() {
	        // Calls super first, then starts the project list and finishes.
	        super.onBackPressed();
	        Intent intent = new Intent(CalcDBActivity.this, ProjectDBActivity.class);
			startActivity(intent);
			finish();
	    }

	   /**
	    * Runs on every resume, including the return from the Dropbox login screen. A completed
	    * login is finished there and its token pair saved, so createDropboxSession can reuse it on
	    * the next launch.
	    */
	   @Override
	    protected void onResume() {
	        super.onResume();
	    	
	        Log.i("CALC"," OnResume");
	        dbHelper.open();
	        // Recounts stations, since they may have changed while this screen was paused.
	        calculationCount=(dbHelper.getGeostations(projectName)).size();
	        // Dropbox authentification
	        
	        if(getDropboxManager(this)!=null){
	        	if (getDropboxManager(this).getSession().authenticationSuccessful()) {
		            try {
		                // Complete the authentication and keep the access token
		            	getDropboxManager(this).getSession().finishAuthentication();
		                
		                AccessTokenPair accessToken = getDropboxManager(this).getSession().getAccessTokenPair();
		                Log.i("DbAuthLog", " authenticating OK");
		
		                Toast.makeText(getApplicationContext(), getString(R.string.dropbox_linked), Toast.LENGTH_SHORT).show();
		                storeKeys(accessToken.key,accessToken.secret);      		                
		                
		                
		            } catch (IllegalStateException e) {
		                // A failed finish is only logged, and no token is stored.
		                Log.i("DbAuthLog", "Error authenticating", e);
		            }
	        	
	        	}

	        	
	        }//dropboxManager is not null


	    }//onResume
	   @Override
		protected void onPause() {
			super.onPause();
			Log.i("CALC"," OnPause");
			 // Paired with the open in onResume.
			 dbHelper.close();
		}
	   @Override
		protected void onStop() {
			super.onStop();
			Log.i("CALC"," OnStop");
		 // Also closes the helper, so stopping closes it after onPause already has; onResume
		 // reopens it.
		 dbHelper.close();
		}

	   
	
}
