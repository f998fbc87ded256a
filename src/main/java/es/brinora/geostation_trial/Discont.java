/*
 * Lists the discontinuities stored for one project and station, and opens the Messung screen
 * either for a tapped row or for a new entry typed into the ID field with the type chosen in the
 * spinner. onCreate reads the project and calculation extras, loads the row summaries from
 * ProjectDatabase and fills the list through RecordListAdapter below a header that cannot be
 * selected. Both paths put the same five string extras into the intent and then finish this
 * screen. A long press opens a context menu, and separate listener classes that receive this
 * activity and the row info handle its delete and change choices. The database is opened in
 * onCreate and again in onResume, and it is closed in onStop.
 */
package es.brinora.geostation_trial;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.ChangeEntryListener;
import unnamed.DeleteCancelListener;
import unnamed.DeleteConfirmListener;
import unnamed.ProjectDatabase;
import unnamed.RecordListAdapter;
import unnamed.ReportExporter;

public class Discont extends ListActivity implements View.OnClickListener{
	
	/**
	 * Adapter shown by the list. onActivityResult replaces it with a fresh instance.
	 */
	public 	RecordListAdapter discAdapter;
	EditText discIdInput;
	ListView discList;
	private ProjectDatabase projectData;
	/**
	 * One String array per stored discontinuity. Index 0 is the ID name, 1 the type and 2 the type
	 * number, as onListItemClick reads them.
	 */
	public ArrayList<String[]>  discRows ;
	public String project;
	public String calculation;
	TextView projectLabel;
	TextView calculationLabel;
	/**
	 * Pixel size of the display, read once in onCreate.
	 */
	public int screenHeight;
	int screenWidth;
	Spinner discTypeSpinner ;
	String selectedDiscType;
	int meanDip;
	/**
	 * Parsed from a returned result in onActivityResult. Here they are only shown in a toast.
	 */
	int meanDipDir;
	
	
	/**
	 * Lets code outside this class reach the private database of the given activity.
	 */
	public static ProjectDatabase getProjectData(Discont activity) {
		return activity.projectData;
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.discont_list);
		// finish() only marks the activity to close, so the rest of onCreate still runs.
		if (ReportExporter.isDebuggable(this)) finish();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		 screenHeight = displaymetrics.heightPixels;
		 screenWidth= displaymetrics.widthPixels;
		 Log.e("dim",""+screenWidth+"  "+screenHeight);
		 
		
		projectData = new ProjectDatabase(this);
		projectData.open();
		
		// getExtras() is null when the starting intent carried no extras, so the caller must pass
		// both project and calculation.
		project = getIntent().getExtras().getString("project");
        calculation=getIntent().getExtras().getString("calculation");
		
		// Loaded once here. onResume does not reload the rows.
		discRows = projectData.getDiscontinuitySummaries(project, calculation);
		
		projectLabel = (TextView) findViewById(R.id.discontproj);
		projectLabel.setText("Proj.: "+getIntent().getExtras().getString("project"));
		calculationLabel = (TextView) findViewById(R.id.discontstation);
		calculationLabel.setText("Stat.: "+getIntent().getExtras().getString("calculation"));
		
		View emptyView = getLayoutInflater().inflate(R.layout.list_empty_view, null);

		
		discList = getListView();
		// The header is added before setAdapter, which older Android versions require. It is why
		// list positions start at 1 for data rows. It is not selectable, so a tap on it is no item
		// click.
		discList.addHeaderView(emptyView, null, false);
		
		discAdapter = new RecordListAdapter(this,this);
		discList.setAdapter(discAdapter);
		discAdapter.setNotifyOnChange(true);
		
		// Long presses on rows now call onCreateContextMenu. The chosen item then arrives in
		// onContextItemSelected with that row's AdapterContextMenuInfo.
		registerForContextMenu(discList);
		
		Button bDisc = (Button) findViewById(R.id.addDiscButton);
		bDisc.setOnClickListener(this);

		discTypeSpinner = (Spinner) findViewById(R.id.disctypespinner);

		discIdInput = (EditText) findViewById(R.id.discidinput);
		}
	
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		
		selectedDiscType = discTypeSpinner.getSelectedItem().toString();
	
		Intent nextScreen = new Intent(this, Messung.class);
		Bundle b = new Bundle();
		b.putString("project", project);
		b.putString("calculation", calculation);
		// position 0 is the header view
		b.putString("disctype", discRows.get(position-1)[1]);
		b.putString("discIDName", discRows.get(position-1)[0]);
		Log.e("projdata.addDiscTypeNum(pproject,ccalc,disctype)" , projectData.nextDiscontinuityNum(project, calculation, selectedDiscType));
		// The type number comes from the stored row, so an existing entry keeps its number.
		// onClick instead asks the database for a new one.
		b.putString ("disctypenum",  discRows.get(position-1)[2]);
		nextScreen.putExtras(b);
		startActivity(nextScreen);
		// finish() takes this list off the back stack, so leaving Messung does not return to it.
		finish();
	}
 
	 @Override
	    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	       
	    	super.onCreateContextMenu(menu, v, menuInfo);
	        MenuInflater inflater = getMenuInflater();
	       
	       ContextMenu discHeading = menu.setHeaderTitle(R.string.discont_context);
	        
	       Log.i("header", " " +discHeading);
	       
	       
	       
	        inflater.inflate(R.menu.rclick_menu, menu);
	    }
	 
	 
	    @Override
	    public boolean onContextItemSelected(MenuItem item) {
	       
	    	// The position in info counts the header row, as in onListItemClick. The listeners
	    	// receive it unchanged.
	    	AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	    			
	    	switch (item.getItemId()) {
	    	case R.id.action_delete:
	    		Log.i("item", " " +item.getItemId() + "---2131230930 --   "+discAdapter+ " --COUNT ---   " + discAdapter.getCount());
	    		
	    		final AlertDialog  deleteAlertBuilder = new AlertDialog.Builder(this).create();
	    		deleteAlertBuilder.setTitle(R.string.add_error);
	    		deleteAlertBuilder.setMessage(getResources().getString(R.string.delete_fragment_entry));
	    		deleteAlertBuilder.setIcon(R.drawable.ic_question);
	    		// The dialog only asks the question. What each button does lives in its listener
	    		// object.
	    		deleteAlertBuilder.setButton("YES", new DeleteConfirmListener(this,info));

	    		deleteAlertBuilder.setButton2("NO", new DeleteCancelListener(this));
	    		deleteAlertBuilder.show();

	    			return true;

	    	case R.id.action_change:
	    		Log.i("item", " " +item.getItemId() + "---2131230930 --   "+discAdapter+ " --COUNT ---   " + discAdapter.getCount());
	    		// Code runs when the subitem is clicked

	    		// create a list of items
	    		final String[] discontEntryOptions = getResources().getStringArray(R.array.discont_pages);


	    		AlertDialog.Builder changeDialog = new AlertDialog.Builder(this);
	    		changeDialog.setTitle("Make your selection");
	    		// The listener gets the row info and the same option array that the dialog lists.
	    		changeDialog.setItems(discontEntryOptions, new ChangeEntryListener(this,info,discontEntryOptions));

	    		changeDialog.create().show();
	    		return true;

	    	default:
	    		return super.onOptionsItemSelected(item);
	    	}
	    }
	
	/**
	 * Draws a black inverted T, 5 pixels wide, on a transparent square of size pixels. A crossbar
	 * runs through the centre from x=10 to x=size-10, and a stem runs from the centre up to a
	 * quarter of the height. For size 100, shortSide is 50-25=25, so the stem runs from (50,50) to
	 * (50,25) and the bar from (10,50) to (90,50). The whole drawing is turned by angle degrees
	 * clockwise about (50,50).
	 */
	public Bitmap makeArrowBitmap(float brng,float angle, int size) { //makes an arrow bitmap rotated by angle

		int bitmapSize = size;
		
		Bitmap b = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		Canvas canvas = new Canvas(b);
		canvas.setBitmap(b);
		paint = new Paint(paint);
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(5f);
		paint.setAntiAlias(true);
	  
		float shortSide = bitmapSize/2f-bitmapSize/4f;
		canvas.rotate(angle , bitmapSize / 2f, bitmapSize/ 2f); // rotation around the middle point
		canvas.drawLine(bitmapSize/ 2f, bitmapSize / 2f, bitmapSize /2f,shortSide, paint);
		canvas.drawLine(10, bitmapSize/ 2f , bitmapSize -10, bitmapSize/  2f, paint);

	
		return b;    
	}



	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.addDiscButton:

			// Clears any error left from an earlier tap before checking again.
			discIdInput.setError(null);

			// An empty ID stops here. setError with an empty string still marks the field, and the
			// toast gives the message.
			if (discIdInput.length() <= 0) {
				discIdInput.setError("");
				Toast.makeText(this, getString(R.string.id_empty), Toast.LENGTH_SHORT).show();
				break;
			}
			 	 
			
			// Installs an adapter only when the list has none.
			if (getListView().getAdapter() == null) {
				setListAdapter(new RecordListAdapter(this, this));
			}
			

			selectedDiscType = discTypeSpinner.getSelectedItem().toString();
		
			Intent nextScreen = new Intent(this, Messung.class);
			Bundle b = new Bundle();
			b.putString("project", project);
			b.putString("calculation", calculation);
			b.putString("disctype", selectedDiscType);
			b.putString("discIDName", discIdInput.getText().toString());
			// A new entry gets the number that the database returns as next for this project,
			// station and type.
			b.putString ("disctypenum",  projectData.nextDiscontinuityNum(project, calculation, selectedDiscType));
			nextScreen.putExtras(b);
			startActivity(nextScreen);
			finish();
		break;
		}
	}
	
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only request code 1 with a cancelled result is handled. The list gets a new adapter, and the
    // mean dip and dip direction are read from the result extras.
    if (requestCode == 1) {

       if(resultCode == RESULT_CANCELED){	
    	    discAdapter = new RecordListAdapter(this,this);
			discList.setAdapter(discAdapter);
    	// data must not be null here. Integer.valueOf throws NumberFormatException unless both
    	// extras hold decimal integers. The toast joins the two numbers with no separator, so dip
    	// 45 and direction 120 show as 45120.
    	meanDip=Integer.valueOf(data.getStringExtra("Meandip"));	  
    	meanDipDir=Integer.valueOf(data.getStringExtra("MeandipDir"));	
    	Toast.makeText(getApplicationContext(), "You came back DISC "+meanDip+meanDipDir, Toast.LENGTH_SHORT).show();  
    	     }
       }
    }


 @Override
public void onBackPressed() {
	 super.onBackPressed();
	
	 finish();
	}

 @Override
	protected void onResume() {
		super.onResume();
		Log.i("PROJECT", " OnResume");
		// Reopens the database that onStop closed. On first start this open follows the one in
		// onCreate.
		projectData.open();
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
		// Paired with the open in onResume. After onStop, the screen must pass through onResume
		// again before it uses the database.
		projectData.close();
	}

	
}
