/*
 * Starts the system camera to take one photo for the current project and station, then returns the
 * camera's result code and data to whatever started this activity. onCreate builds the target path
 * under the app's external files directory as project/calculation.jpg. It makes sure the file and
 * a .nomedia folder exist, then passes the file URI as EXTRA_OUTPUT. onActivityResult forwards the
 * outcome and finishes. Without mounted external storage it shows a message and finishes at once.
 */
package es.brinora.geostation_trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.File;
import java.io.IOException;

/**
 * Creates a new activity to take a photo and store it with the same name of the active station
 *
 */


public class Foto extends Activity implements  SurfaceHolder.Callback,View.OnClickListener
 {
	File imageFile;
	File noMediaDir;

	@Override
    public void onCreate(Bundle savedInstanceState) { 
    super.onCreate(savedInstanceState);
    String state = Environment.getExternalStorageState();
    
	Log.e("SDCARD",state+" "+getExternalFilesDir(null)+" "+Environment.getExternalStorageDirectory()+" "+Environment.isExternalStorageRemovable()+" "+Environment.getDataDirectory());
        
	if(state.equals(Environment.MEDIA_MOUNTED)){
		// For project P1 and station S3 the path ends in P1/S3.jpg, so every photo for the same
		// station targets the same file.
		String imageOutputName=getExternalFilesDir(null).toString()+File.separatorChar+ getIntent().getExtras().getString("project")+"/"+ getIntent().getExtras().getString("calculation")+".jpg";
		imageFile=new File(imageOutputName);
		String photoDir = getExternalFilesDir(null).toString()+File.separatorChar+".nomedia/";
		noMediaDir= new File (photoDir);
		if (!noMediaDir.exists()){
			noMediaDir.mkdirs();
		}
		
		try {
			if(!imageFile.exists())
			{
				// mkdirs creates the project folder on first use. createNewFile fails without that
				// folder.
				imageFile.getParentFile().mkdirs();
				imageFile.createNewFile();
			}
			
			if(imageFile.exists()){
			// When the file already exists, createNewFile returns false and leaves the file
			// untouched.
			imageFile.createNewFile();
			
			}
		} catch (IOException e) {
			Log.e("activity", "Could not create file.", e);
		}
		Log.i("activity", imageOutputName);
		Uri outputFileUri = Uri.fromFile(imageFile);
		
		Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

		// The camera's result comes back in onActivityResult, which passes it on and finishes.
		startActivityForResult(cameraintent, 1);
		
		} else{
			new AlertDialog.Builder(this)
		       .setMessage("External Storeage (SD Card) is required." + "\n\nCurrent state: " + state)
		       .setCancelable(true).create().show();
			finish();	
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes the camera's result code and data on unchanged, so the caller sees the outcome
		// the camera reported.
		setResult(resultCode, data);
		finish();
	}
		
    @Override
    protected void onPause()
    	{
    		super.onPause();
    	}
    
    @Override
    protected void onResume()
    	{      
    		super.onResume();
    	}
    
 
    public void onClick(View arg0) {
    	
    		}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
		
	}

	public void surfaceCreated(SurfaceHolder holder) {
		
		
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	
		
	}

    
}
