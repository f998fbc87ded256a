/*
 * Lists the projects stored in ProjectDatabase and lets the user open, delete or export one from a
 * list. onCreate opens the database, loads the project names, sets up banner and interstitial ads,
 * runs the EULA check and attaches ProjectListAdapter. onResume reopens the database and recounts
 * the projects, and onStop closes it. Context menu choices check a project's rows, store the
 * project and its rows in selectedProject and selectedRows, show the static progressDialog and
 * start a background task built with this activity. Listener classes receive the activity in their
 * constructors and reach its state through the public fields and static helpers.
 */
package es.brinora.geostation_trial;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.LightingColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.zip.CRC32;

import unnamed.ReportExporter;
import unnamed.DeleteProjectListener;
import unnamed.GooglePlayListener;
import unnamed.ProjectDeleteCancelListener;
import unnamed.CreateProjectListener;
import unnamed.CancelDialogListener;
import unnamed.OpenUrlListener;
import unnamed.NoOpProjectListener;
import unnamed.NoOpCancelListener;
import unnamed.ExitAdListener;
import unnamed.ProjectDbReopenListener;
import unnamed.ProjectListAdapter;
import unnamed.ProjectKmzExportTask;
import unnamed.ProjectExportTask;
import unnamed.EulaChecker;
import unnamed.ProjectDatabase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ProjectDBActivity extends ListActivity {
	
	/**
	 * Held as a final field so helper code can use the activity as a Context without needing
	 * `this`.
	 */
	public final Context context = this;
	
	/**
	 * Filled from a separate getProjectNames call in onCreate, so it is not the same list object
	 * as projectNames.
	 */
	public ArrayList projectList;
	public ProjectListAdapter projectAdapter;
	private ProjectDatabase dbHelper;
	/**
	 * Number of stored projects; onClick uses it to choose between the create-project prompt and
	 * the confirm dialog. It is refreshed in onResume.
	 */
	private int projectCount;
	/**
	 * Static, so a single dialog reference is shared by every instance and can be reached without
	 * holding the activity.
	 */
	public static ProgressDialog progressDialog;
	public ArrayList projectNames;
	public ListView listView;
	public ArrayList selectedRows;
	public ArrayList pendingList;
	public File exportFile;
	public File pdfFile;
	public String selectedProject;
	
	/**
	 * Back presses counted after the first one; read only inside onBackPressed.
	 */
	int backPressCount = 0;
	private boolean backPressPending = false;
	private InterstitialAd interstitialAd;
	private AdView adView;
	
	/**
	 * Built once and reused for both the banner and the interstitial load.
	 */
	AdRequest adRequest = new AdRequest.Builder()
							.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
							.build();
	String adUnitId;
	String interstitialTitle;
	
	public Uri pdfUri = null;
	/**
	 * Two display lines filled by createPdf: index 0 holds the file size, index 1 holds the page
	 * count.
	 */
	public String[] pdfInfo = new String[2];

	private int versionCode;
	private String versionName="";
	
	/**
	 * Static accessors that give outside classes access to the private database helper, project
	 * count and share action of a given activity.
	 */
	public static ProjectDatabase getDbHelper(ProjectDBActivity activity) {
		return activity.dbHelper;
	}
	public static int getProjectCount(ProjectDBActivity activity) {
		return activity.projectCount;
	}
	public static void setProjectCount(ProjectDBActivity activity, int newCount) {
		activity.projectCount = newCount;
	}
	public static void callShareApp(ProjectDBActivity activity) {
		activity.shareApp();
	}
	
	PackageInfo packageInfo;
    String selectedItemTitle;
    public AlertDialog.Builder alertBuilder;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
      //Get current version code
      	PackageManager pm = getPackageManager();
      	try {
      		// On NameNotFoundException the trace is printed, versionName stays empty and
      		// versionCode stays 0.
      		packageInfo = pm.getPackageInfo(getPackageName(), 0);
      		versionName = packageInfo.versionName;
      		versionCode = packageInfo.versionCode;
      	}
      	catch (PackageManager.NameNotFoundException e) {
      		e.printStackTrace();
      	}
      //Check integrity of apk
      	CRC32 crc32 = new CRC32();
      	// Feeds the version code into the CRC; update(int) uses only its low byte.
      	crc32.update(versionCode);
      	crc32.getValue();
      	String callingClass = "";
      	// The check runs only when the launching intent carries a "c" extra; a normal launch
      	// without it skips the comparison.
      	if (getIntent().getStringExtra("c") != null) {
      		callingClass = getIntent().getStringExtra("c");
      		Log.e("wo kommst du her?", callingClass);
      		// The CRC value is cast to int and compared with the int extra "PPL"; on a mismatch
      		// the activity finishes.
      		if ( ((int) crc32.getValue()) != getIntent().getExtras().getInt("PPL") ) {
      			finish();
      		}
      	}
        
        interstitialTitle = getString(R.string.ad_interstital_project);
		adUnitId = getString(R.string.ad_banner_project);   
    	
		dbHelper = new ProjectDatabase(this);
        // Opened before the names are read; onStop closes it and onResume opens it again.
        dbHelper.open();
		
        projectNames = dbHelper.getProjectNames();
        projectCount = projectNames.size();
        Log.i("act", ""+projectCount);
        
        projectList = dbHelper.getProjectNames();
        
        setContentView(R.layout.project_db_list);
        // The footer is inflated without a parent and added to the list later, once listView
        // exists.
        View footerView = ((LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.footer_view, null);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        
     // Create a banner ad
 		adView = new AdView(this);
 		adView.setAdSize(AdSize.BANNER);
 		adView.setAdUnitId(adUnitId);
 		
 		// The banner is added at runtime into the adLayout container declared in project_db_list.
 		LinearLayout layout = (LinearLayout)findViewById(R.id.adLayout);
 		layout.addView(adView);
 		// Initiate a generic request to load banner ad with the banner defined
		adView.loadAd(adRequest);
 		
 		// Create an interstitial ad
 		interstitialAd = new InterstitialAd(this);
 		interstitialAd.setAdUnitId(interstitialTitle);
 		interstitialAd.loadAd(adRequest);
 		
		EulaChecker eulaChecker = new EulaChecker(this);
		eulaChecker.checkEula();
     		
        listView = getListView();
        
        // The footer is added as not selectable, so clicks on it never reach onListItemClick.
        listView.addFooterView(footerView, null, false);
        
        // The activity is passed twice, as the context and as the owner the adapter can read from.
        projectAdapter = new ProjectListAdapter(this, this);
        listView.setAdapter(projectAdapter);
        
        // Long presses on list rows open the menu built in onCreateContextMenu.
        registerForContextMenu(listView);
        statusText = (TextView)findViewById(R.id.hidden_status);

        Toast.makeText(this, getString(R.string.first_hint) + "\n" + getString(R.string.first_hint_2), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Item ids 1 and 2 are matched in onOptionsItemSelected.
    	menu.add(0, 1, 0, R.string.action_share).setIcon(android.R.drawable.ic_menu_share);
    	menu.add(0, 2, 0, getString(R.string.docs_title)).setIcon(android.R.drawable.ic_menu_help);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch( item.getItemId()) {
    	case 1: shareApp();
    			break;
    	// The help document name from resources is appended to a viewer address and opened with
    	// ACTION_VIEW as text/html.
    	case 2: String url = "http://docs.google.com/viewer?url=" + getString(R.string.intro_doc);
    			Intent helpIntent = new Intent(Intent.ACTION_VIEW);
    			helpIntent.setDataAndType(Uri.parse(url), "text/html");
    			startActivity(helpIntent);
    			break;
    	}
		return super.onOptionsItemSelected(item);
    }
    
    /**
     * Any app that accepts ACTION_SEND with text/plain can receive the subject and short message.
     */
    private void shareApp() {
    	Intent sendIntent = new Intent(Intent.ACTION_SEND);
    	sendIntent.setType("text/plain");
    	sendIntent.putExtra(Intent.EXTRA_SUBJECT, (this.getResources().getString(R.string.share_subject)) );
    	sendIntent.putExtra(Intent.EXTRA_TEXT, (this.getResources().getString(R.string.share_short_message)));
    	startActivity(sendIntent);
    }
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
    	
    	Intent calcListIntent = new Intent(this, CalcDBActivity.class);
    	Bundle projectBundle = new Bundle();
    	// The name is taken from a fresh database query at the clicked position, so the list order
    	// must match the adapter's order.
    	projectBundle.putString("project", (String) dbHelper.getProjectNames().get(position));
    	calcListIntent.putExtras(projectBundle);
		startActivity(calcListIntent);
		// This activity finishes, so Back from CalcDBActivity does not return to it.
		finish();
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
    		ContextMenu.ContextMenuInfo menuInfo) {
    	super.onCreateContextMenu(menu, v, menuInfo);
    	MenuInflater inflater = getMenuInflater();
    	AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
    	menu.setHeaderTitle(listView.getAdapter().getItem(info.position).toString());
    	// Kept for other code; the header and this field both use the item's toString().
    	selectedItemTitle = listView.getAdapter().getItem(info.position).toString();
    	inflater.inflate(R.menu.context_menu, menu);
    	
    }
    @Override
    public boolean onContextItemSelected(MenuItem item) {
    	AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    	boolean selected = true;
    	
    	switch (item.getItemId()) {
		case R.id.context_rmr:
			// Each row is a String[]; index 27 is read as an integer RMR value.
			selectedRows = dbHelper.getProjectRows(listView.getAdapter().getItem(info.position).toString() );
			
			int projectRows = selectedRows.size();
			int intRMR = 0;
			int sumRMR = 0;
			boolean nullToken = false; // set when a value is missing or not a number
			
			for (int i = 0; i < projectRows; i++) {
				try {
					String strRMR = ((String[])selectedRows.get(i))[27]; // rmr in focus 
					// A null or non-numeric entry throws NumberFormatException; it then counts as
					// 0 and sets nullToken. Example: "45", "abc", "30" sums to 75 with nullToken
					// true, so the warning toast shows and the export still runs.
					intRMR = Integer.parseInt(strRMR);
					Log.e("parse", "intRMR " + intRMR);
				} catch (NumberFormatException e) {
					nullToken = true;
					Log.e("rerror", " " + nullToken);
					intRMR = 0;
				}
				sumRMR += intRMR;
			}
			// A sum of 0 stops here with a toast, and no dialog or task is started.
			if (sumRMR == 0) {
				String msg = getString(R.string.no_rmr_msg);
				Toast.makeText(this,msg , Toast.LENGTH_LONG).show();
				break;
			}
			if (nullToken) {
				Toast.makeText(this, getString(R.string.missing_empty_rmr_msg), Toast.LENGTH_LONG).show();
			}
			
			selectedProject = listView.getAdapter().getItem(info.position).toString();
			// Rows are loaded again, and together with selectedProject they are stored in fields
			// just before the task is built with this activity.
			selectedRows = dbHelper.getProjectRows(listView.getAdapter().getItem(info.position).toString() );
			
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getResources().getString(R.string.status_msg_rmr));;
			progressDialog.setCancelable(false);
			progressDialog.setIndeterminate(false); // true, to make spinning circle
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			
			// The progress dialog is shown first and is not cancelable.
			new ProjectExportTask(this).execute();
			break;
		case R.id.context_pdf_report:
			selectedRows = dbHelper.getProjectRows(listView.getAdapter().getItem(info.position).toString() );
			projectRows = selectedRows.size();
			sumRMR = 0;
			boolean nullToken2 = false;
			
			for (int i = 0; i < projectRows; i++) {
				// Index 5 is parsed as a double and truncated, so "72.9" counts as 72. A null
				// entry counts as 0 and sets nullToken2.
				if ( ((String[])selectedRows.get(i))[5] != null) {
					try {
						String strRMR = ((String[])selectedRows.get(i))[5];
						intRMR = (int) Double.parseDouble(strRMR);
						Log.e("parse", "intRMR " + intRMR);
					} catch (NumberFormatException e) {
						nullToken2 = true;
						Log.e("rerror", " " + nullToken2);
						intRMR = 0;
					}
				}
				else {
					nullToken2 = true;
					intRMR = 0;
				}
				sumRMR += intRMR;
			}
			// As in the RMR case, a total of 0 ends the case before the dialog or task.
			if (sumRMR == 0) {
				String msg = getString(R.string.missing_rmr_msg);
				Toast.makeText(this,msg , Toast.LENGTH_LONG).show();
				break;
			}
			if (nullToken2) {
				Toast.makeText(this, getString(R.string.missing_empty_rec_rmr_msg), Toast.LENGTH_LONG).show();
			}
			
			selectedProject = listView.getAdapter().getItem(info.position).toString();
			selectedRows = dbHelper.getProjectRows(listView.getAdapter().getItem(info.position).toString() );
			
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getResources().getString(R.string.status_msg_pdf));
			progressDialog.setCancelable(false);
			progressDialog.setIndeterminate(false); // true, to make spinning circle
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			
			// This case starts ProjectKmzExportTask after the same field setup as the RMR case.
			new ProjectKmzExportTask(this).execute();
			
			break;

		case R.id.delete_project:
			// Deletion happens only in DeleteProjectListener when the user confirms; it receives
			// the menu info to find the row.
			AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(this);
			deleteBuilder.setTitle(getResources().getString(R.string.delete_pro_title));
			deleteBuilder.setMessage(getResources().getString(R.string.delete_pro_msg));
			deleteBuilder.setIcon(R.drawable.ic_delete);
			deleteBuilder.setCancelable(false);
			deleteBuilder.setPositiveButton(getString(R.string.yes), 
					new DeleteProjectListener(this, info));
			deleteBuilder.setNegativeButton(getString(R.string.no), 
					new ProjectDeleteCancelListener(this));
			deleteBuilder.show();
			break;
		default:
			selected = super.onOptionsItemSelected(item);
		}
    	return selected;
    }
    
    /**
     * Requires selectedProject to be set, which the context menu cases do before starting their
     * tasks.
     */
    public void createPdf() {
    	int sec1 = (int) (System.currentTimeMillis() / 1000);
    	
    	pdfFile = ReportExporter.createPdfReport(dbHelper.getProjectRows(selectedProject), selectedProject, selectedProject, context);
    	
    	// A null result leaves pdfUri and pdfInfo with their earlier values.
    	if (pdfFile != null) {
    		
    		pdfUri = Uri.fromFile(pdfFile);
    		// Integer division gives whole kilobytes: a 5000-byte file shows as 4kB.
    		pdfInfo[0] = getResources().getString(R.string.file_size)+ " " + "(" + pdfFile.length()/1024 + "kB)";
    		// One is added to ReportExporter.pageCount, so a count of 2 shows as "[3 Pages]".
    		pdfInfo[1] = getResources().getString(R.string.pdf_pages) + " " + "[" + (ReportExporter.pageCount + 1) + " Pages]";
    		
		    int sec2 = (int) (System.currentTimeMillis() / 1000);
		    
		    Log.i("", "Creation lasted " + (sec2-sec1) + " seconds");
    	}
    }
    
    TextView statusText;
    
    public void onClick(View v) {
    	switch (v.getId()) {
    	case R.id.bt_add_project:
    		
    		// The name prompt appears only while no project exists; with one or more projects the
    		// confirm dialog from createConfirmDialog appears instead.
    		if (projectCount < 1 ) {
    			View promptsView = LayoutInflater.from(context).inflate(R.layout.prompt_project, null);
    			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
				
				// set prompt_project.xml to be the layout file of the alertdialog builder
				alertDialogBuilder.setView(promptsView);

				final EditText userInput = (EditText) promptsView
						.findViewById(R.id.create_project_name);

				// set dialog message
				alertDialogBuilder
					.setCancelable(false)
					.setTitle(getResources().getString(R.string.create_projetc_name))
					.setPositiveButton("OK",new CreateProjectListener(this, userInput))
							
					.setNegativeButton("Cancel",new CancelDialogListener(this));
				
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
		
				// show it
				alertDialog.show();
    		}
    		else {
    			Log.i("oversize", "ewfweqwe");
    			createConfirmDialog().show();
    			break;
    		}
    		
    		break;
	}
    }
    
    /**
     * The positive button goes to OpenUrlListener; Later and cancel both close the dialog through
     * listeners.
     */
    protected Dialog createConfirmDialog() {
		
		Dialog dialog = new AlertDialog.Builder(this).setTitle(
				R.string.pro_con_title).setMessage(R.string.pro_con_msg)
				.setPositiveButton(R.string.get_pro,
						new OpenUrlListener(this)).setNegativeButton(R.string.later, new NoOpProjectListener(this))
				.setOnCancelListener(new NoOpCancelListener(this)).create();
		return dialog;
	}
    public void showAdAndFinish() {
        // The interstitial is shown only if it finished loading; the activity finishes either way.
        if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			finish();
		}
        else {
			finish();		
		}
    }
    
    @Override
    public void onBackPressed() {
    	Log.e("EXIT", backPressCount + " " + backPressPending);
    	
    	// The first press only sets backPressPending and shows a toast. Each later press raises
    	// backPressCount to at least 1, so the exit dialog appears every time.
    	if (backPressPending) {
    		backPressCount++;
		
    		if (backPressCount > 0 ) {
				
				// prompt user to confirm exit
				Log.e("EXIT", "ich will raus");
				// The dialog offers three choices: exit through ExitAdListener,
				// ProjectDbReopenListener, or GooglePlayListener.
				AlertDialog promptDialog = new AlertDialog.Builder(this)
						.setTitle(getString(R.string.pause))
						.setMessage(getString(R.string.dialog_quit_msg))
						.setPositiveButton(getString(R.string.dialog_quit), new ExitAdListener(this))
						.setNeutralButton (getString(R.string.action_share),new ProjectDbReopenListener(this))
						.setNegativeButton("Google Play", new GooglePlayListener(this))
						.create();
				promptDialog.show();
				// customise the buttons
				Button button = promptDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				if (button != null) {
					button.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF,0xFFAA0000));
				}
				button = promptDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
				if (button != null) {
					button.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF,0xFF00FF00));
				}
    		}
    	}
		else {
			backPressPending = true;
			Toast.makeText(this, "Press Back to exit the App.", Toast.LENGTH_SHORT).show();
		}	
    }
    @Override
    protected void onResume() {
        super.onResume();
        Log.i("PROJECT", " OnResume");
        // Reopens the database closed in onStop and recounts the projects, so onClick sees the
        // current count after returning from other screens.
        dbHelper.open();
        projectCount = dbHelper.getProjectNames().size();
        Log.i("act", ""+projectCount);
    }
    @Override
    protected void onPause() {
        super.onPause();
        Log.i("PROJECT", " OnPause");
    }
    @Override
    protected void onStop() {
        super.onStop();
        Log.i("PROJECT", " OnStop");
        // Closed here and reopened in onResume, so the database is not held open while the
        // activity is stopped.
        dbHelper.close();
    }

    
}
