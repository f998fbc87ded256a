/*
 * Runs the measuring screen for one discontinuity of a project calculation: while the compass
 * sensors run, each sensor event shows two orientation values, and the save button stores them
 * with the pitch and roll angles through ProjectDatabase. Screen touches switch between measuring,
 * with sensors registered and the pitch table hidden, and reviewing, with sensors unregistered and
 * the stored results shown. The project, calculation and discontinuity keys come from the
 * launching intent's extras and are reused by every database call and by the intent back to
 * Discont. A menu item turns the three feedback sounds on or off and keeps that choice in the
 * default shared preferences.
 */
package es.brinora.geostation_trial;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import es.brinora.geostation_trial.data.Panel;

import java.util.ArrayList;

import unnamed.ReportExporter;
import unnamed.MultiChoiceListener;
import unnamed.ApplySelectionListener;
import unnamed.ConfirmSelectionListener;
import unnamed.MessungNoOpListener;
import unnamed.ProjectDatabase;
import unnamed.SensorActivity;

public class Messung extends SensorActivity implements View.OnClickListener
{
	/**
	 * The views are static so that other classes can reach the result and ratio views through the
	 * two getters below; each onCreate overwrites them with the views of the newest instance.
	 */
	private static TextView firstValueView = null;
	private static TextView secondValueView = null;
	private static TextView resultView = null;
	private static TextView ratioView = null;
    private static TextView titleView = null;
	private static ImageView stateImageView = null;
	String discIdName;
	public static TextView getResultView() {
		return resultView;
	}
	public static TextView getRatioView() {
		return ratioView;
	}
	/**
	 * Parsed from the "disctypenum" extra string, so a missing or non-numeric extra makes onCreate
	 * throw.
	 */
	public Integer discTypeNum;
	public String discType;
	/**
	 * Row 0 holds the values handed to the selection listener and row 1 the labels shown in the
	 * picker; both rows are read by index in the chooser case.
	 */
	String[][] choices;
	public String projectName;
	public String calculationName;
    final String soundPrefKey="SoundKey";
    boolean soundEnabled;

    SharedPreferences preferences;
    private Menu optionsMenu;

	/**
	 * True while sensors are registered; it starts true because onCreate ends by calling
	 * startSensors.
	 */
	Boolean toggleState = true;
	float[] angles = new float[2];

    MediaPlayer activateSound;
    MediaPlayer deactivateSound;
    MediaPlayer saveSound;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.messungen);
		ScrollView pitchTable = (ScrollView) findViewById(R.id.pitch_table); 
		final Button buttonBack = (Button) findViewById(R.id.button_summary);
		final Button measurementSave = (Button) findViewById(R.id.messungen_save);
		 Button choiceButton = (Button) findViewById(R.id.chooser_button);
		firstValueView = (TextView) findViewById(R.id.first_value);
		secondValueView = (TextView) findViewById(R.id.second_value);
		resultView = (TextView) findViewById(R.id.result_value);
		ratioView = (TextView) findViewById(R.id.test);
        titleView = (TextView) findViewById(R.id.title_value);
		stateImageView = (ImageView) findViewById(R.id.state_image);

		projectName = getIntent().getExtras().getString("project");
		calculationName = getIntent().getExtras().getString("calculation");
		discType = getIntent().getExtras().getString("disctype");
		// Integer.valueOf throws NumberFormatException if the extra is absent or not a whole
		// number.
		discTypeNum = Integer.valueOf(getIntent().getExtras().getString("disctypenum"));
		// String.valueOf turns a missing extra into the text "null" rather than a null reference.
		discIdName = String.valueOf(getIntent().getExtras().getString("discIDName"));

        saveSound = MediaPlayer.create(getBaseContext(), R.raw.popclick);
        activateSound = MediaPlayer.create(getBaseContext(), R.raw.piston);
        deactivateSound = MediaPlayer.create(getBaseContext(), R.raw.thankyou);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Sound defaults to on when the preference has never been written.
        soundEnabled = preferences.getBoolean(soundPrefKey, true);

		Log.i("disctypenum", discTypeNum + " " + discType);
        titleView.setText((discIdName + " - " + discType ));

		buttonBack.setOnClickListener(this);
		measurementSave.setOnClickListener(this);
        choiceButton.setOnClickListener(this);

		ProjectDatabase db = new ProjectDatabase(this);
		db.open();
		String resultText = db.getDiscontinuityText(projectName, calculationName,
				discType, discTypeNum);
		 choices = db.getDiscontinuityDips(projectName, calculationName,
				discType, discTypeNum);

		db.close();
		Log.i("TV3", "+   " + resultText);
		resultView.setText(resultText);
		db.open();
		// The mean is fetched twice and its first two entries are joined with a slash; if it
		// returned {"120","35"} the ratio would read "120/35".
		String ratio = db.computeMeanOrientation(projectName, calculationName,
				discType, discTypeNum)[0]
				+ "/"
				+ db.computeMeanOrientation(projectName, calculationName,
						discType, discTypeNum)[1];
		db.close();
		ratioView.setText(ratio);
		// The ratio stays hidden until stopSensors shows it in review mode.
		ratioView.setVisibility(View.GONE);
		Toast.makeText(Messung.this, getString(R.string.Messungpress),
				Toast.LENGTH_LONG).show();

		startSensors();
	}


    /**
     * With sound on the silent-mode icon is shown, with sound off the silent-mode-off icon.
     */
    private int getSoundIcon() {
        int soundIcon;
        if (soundEnabled) {
            Log.e("silent",""+soundEnabled);
            soundIcon = android.R.drawable.ic_lock_silent_mode;
        } else {
            Log.e("loud",""+soundEnabled);
            soundIcon = android.R.drawable.ic_lock_silent_mode_off;
        }
        return soundIcon;
    }

    private void updateMenuIcon() {
        // Needs optionsMenu, which is set only once onCreateOptionsMenu has run; the id
        // Menu.FIRST+1 must match the one used there and in onOptionsItemSelected.
        MenuItem sound = optionsMenu.findItem(Menu.FIRST+1);
        sound.setIcon(getSoundIcon());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        MenuItem soundItem = menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE, null);
        soundItem.setIcon(getSoundIcon());

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case Menu.FIRST+1:
                // Flips the flag; the else-if condition is always true when reached.
                if (!soundEnabled) {
                    soundEnabled = true;
                } else if (soundEnabled) {
                    soundEnabled = false;
                }
                updateMenuIcon();

                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(soundPrefKey, soundEnabled);
                // commit writes the preference synchronously before the handler returns.
                editor.commit();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

	// Each touch toggles between measuring (sensors on) and reviewing (sensors off)
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{

		switch (event.getAction())
		{
		// Only the press starts a switch, so moving or lifting the finger does not flip the state
		// again.
		case MotionEvent.ACTION_DOWN:
			Log.i("Screen", "TOUCH " + toggleState);

			if (toggleState == true)
			{
				Log.i("schalter == true", "schalter == true");

				stopSensors();
				toggleState = false;
			
				
			}
			else
			{
				Log.i("schalter = false", "schalter = false");

				startSensors();
				toggleState = true;
				
			}

		}
		return super.onTouchEvent(event);
	}
	/**
	 * The duration is passed straight to Vibrator.vibrate, which takes milliseconds.
	 */
	public void vibrate(int dauer)
	{
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(dauer);
	}
	/**
	 * Shows the custom toast layout at the bottom of the screen for the long duration and vibrates
	 * for 500 ms.
	 */
	public void showAlertToast()
	{
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_layout,
				(ViewGroup) findViewById(R.id.toast_layout_root));

		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.BOTTOM, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
		vibrate(500);
		
	}
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
		// Only magnetometer accuracy is checked; medium accuracy only logs, while low and
		// unreliable also warn the user.
		if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD
				&& accuracy == SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM)
		{

			Log.w("Error", "Compass data Medium");

		}

		if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD
				&& accuracy == SensorManager.SENSOR_STATUS_ACCURACY_LOW)
		{

			Log.w("Error", "Compass data LOW");
            showAlertToast();
		}

		if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD
				&& accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE)
		{

			Log.w("Error", "Compass data unreliable");
            showAlertToast();
		}

	}

	/**
	 * Switches to review mode: plays the activate sound, shows the compass_on image and the pitch
	 * table, then unregisters both sensors.
	 */
	public void stopSensors()
	{
        if (soundEnabled){
            activateSound.start();
        }

        stateImageView.setImageDrawable(getResources().getDrawable(R.drawable.compass_on));

		findViewById(R.id.pitch_table).setVisibility(View.VISIBLE);
		
		


		// The ratio is shown only when some result text exists, so an empty result keeps it
		// hidden.
		if (resultView.getText().length() != 0) {
			ratioView.setVisibility(View.VISIBLE);
			}

		try
		{

			// If this throws, the exception is printed and the method goes on; the return below
			// runs only if printing the trace itself fails.
			sensorManager.unregisterListener(this, accelerometer);
		}
		catch (Exception e)
		{
			try
			{
				e.printStackTrace();
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
				return;
			}
		}

		try
		{
			try
			{
				sensorManager.unregisterListener(this, magnetometer);
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
			}

			// Clearing the manager makes startSensors fetch it again; a second stopSensors call
			// before that throws on the null manager, which the surrounding catches print.
			sensorManager = null;

			Log.i("Sensor touch", "off");

		}
		catch (Exception e2)
		{
			e2.printStackTrace();
		}


	}

	/**
	 * Switches to measuring mode: plays the deactivate sound, shows compass_off2, hides the pitch
	 * table and ratio, then registers both sensors.
	 */
	public void startSensors()
	{

        if (soundEnabled){
            deactivateSound.start();
        }

        stateImageView.setImageDrawable(getResources().getDrawable(R.drawable.compass_off2));


		findViewById(R.id.plane).setBackgroundColor(
				Color.argb(255, 200, 255, 0));
		findViewById(R.id.pitch_table).setVisibility(View.GONE);
		ratioView.setVisibility(View.GONE);

		try
		{
			sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			sensorList = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
			// The first sensor of each type is used; when none exists the field keeps its earlier
			// value.
			if (sensorList.size() > 0)
			{
				accelerometer = (Sensor) sensorList.get(0);
			}

			sensorList = sensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
			if (sensorList.size() > 0)
			{
				magnetometer = (Sensor) sensorList.get(0);
			}

			// SENSOR_DELAY_UI asks for the rate suited to updating the user interface.
			sensorManager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_UI);
			sensorManager.registerListener(this, magnetometer,
					SensorManager.SENSOR_DELAY_UI);
			Log.i("Sensor EIN", "REGISTER");
		}
		catch (Exception e)
		{
			try
			{
				if (sensorManager != null)
				{
					sensorManager.unregisterListener(this, accelerometer);
					sensorManager.unregisterListener(this, magnetometer);
					sensorManager = null;
				}
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
			}
		}

	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		super.onSensorChanged(event);
        // coordinates[0] goes to the first view and is later saved as dip direction,
        // coordinates[1] to the second and saved as dip; Panel receives them in the opposite
        // order.
        firstValueView.setText(String.valueOf(coordinates[0]));
        secondValueView.setText(String.valueOf(coordinates[1]));
        Panel.setOrientation(coordinates[1], coordinates[0]);

	}

	@Override
	public void onBackPressed()
	{
		// After the default back handling, Discont is opened with only the project and calculation
		// extras and this activity finishes.
		super.onBackPressed();

		Intent intent = new Intent(this, Discont.class);

		Bundle bundle = new Bundle();
		bundle.putString("project", getIntent().getExtras().getString("project"));
		bundle.putString("calculation", getIntent().getExtras().getString("calculation"));
		intent.putExtras(bundle);

		startActivity(intent);
		finish();

	}

	@Override
	public void onClick(View view)
	{

		switch (view.getId())
		{

		case R.id.messungen_save:
			if (ReportExporter.isDebuggable(this) == true) { finish(); }
			// Both value views must hold text, which they get only after at least one sensor
			// event.
			if (firstValueView.length() != 0 && secondValueView.length() != 0)
			{
				// The texts were written with String.valueOf(float), so they parse back to the
				// shown values.
				Float dipDirection = Float.parseFloat(firstValueView.getText().toString());
				Float dip = Float.parseFloat(secondValueView.getText().toString());

				Log.i("DATA", " " + projectName + " " +  calculationName + " " + discType + " " + discTypeNum
						+ " " + dipDirection + " " + dip);

				ProjectDatabase insertDb = new ProjectDatabase(this);
				insertDb.open();

				// Math.toDegrees treats the pitch and roll angles as radians and stores them in
				// degrees.
				insertDb.insertDiscontinuity(projectName, calculationName, discIdName, discType, discTypeNum, dipDirection, dip, Math.toDegrees(pitchRollAngles[0]), Math.toDegrees(pitchRollAngles[1]));
				insertDb.close();

				ProjectDatabase reloadDb = new ProjectDatabase(this);
				reloadDb.open();
				// After the insert, the result text and mean orientation are reread so the views
				// include the new measurement.
				String resultText = reloadDb.getDiscontinuityText(projectName, calculationName,
						discType, discTypeNum);
				reloadDb.close();
				resultView.setText(resultText);
                reloadDb.open();
				String ratio = reloadDb.computeMeanOrientation(projectName, calculationName,
						discType, discTypeNum)[0]
						+ "/"
						+ reloadDb.computeMeanOrientation(projectName, calculationName,
								discType, discTypeNum)[1];
				reloadDb.close();
				ratioView.setText(ratio);
                if (soundEnabled){
                    saveSound.start();
                }

                // The ratio is made visible only in review mode, when the pitch table is showing.
                if (findViewById(R.id.pitch_table).getVisibility() == View.VISIBLE) {
                    ratioView.setVisibility(View.VISIBLE);
                }

			}

			break;


		case R.id.button_summary:

			Log.i("intents", getIntent().getExtras().getString("project") + " "
					+ getIntent().getExtras().getString("calculation"));

			Intent intent = new Intent(this, Discont.class);

			Bundle bundle = new Bundle();
			bundle.putString("project", getIntent().getExtras().getString("project"));
			bundle.putString("calculation", getIntent().getExtras().getString("calculation"));
			intent.putExtras(bundle);

			startActivity(intent);

			finish();
			break;

            case R.id.chooser_button:
                if (ReportExporter.isDebuggable(this) == true) {
                    finish();
                }
                // The choices are reread so the picker lists measurements saved since onCreate.
                ProjectDatabase choicesDb = new ProjectDatabase(this);
                choicesDb.open();
                choices = choicesDb.getDiscontinuityDips(projectName, calculationName,
                        discType, discTypeNum);
                choicesDb.close();

                // Both arrays are sized by row 1, so row 0 must be at least as long or the copy
                // throws ArrayIndexOutOfBoundsException.
                String[] pitchAndRoll = new String[choices[1].length];
                CharSequence[] angleSet = new CharSequence[choices[1].length];
                for (int i = 0; i < choices[1].length; i++) {
                    pitchAndRoll[i] = choices[0][i];
                    angleSet[i] = choices[1][i];

                }

                // The same list is filled by the multi-choice listener and read by the positive
                // and neutral button listeners; passing null as the checked array starts with
                // nothing selected.
                final ArrayList selectedList = new ArrayList();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle(getString(R.string.choosePitch))
                        .setMultiChoiceItems(angleSet, null,
                                new MultiChoiceListener(
                                        Messung.this,
                                        selectedList,
                                        pitchAndRoll));

                builder.setPositiveButton(getString(android.R.string.ok), new ApplySelectionListener(Messung.this, selectedList))
                        .setNeutralButton(getString(R.string.saveOverwriteToBack), new ConfirmSelectionListener(Messung.this, selectedList))
                        .setNegativeButton(getString(android.R.string.no), new MessungNoOpListener(Messung.this));

                builder.show();


                break;
		}

	}

	@Override
	public void onStop()
	{
		// Sensors are unregistered whenever the activity is no longer visible.
		super.onStop();
		stopSensors();
	}

	@Override
	public void onDestroy()
	{
		// The three players created in onCreate are released here, after the superclass teardown.
		super.onDestroy();
		// Each of the three sounds holds a native player until it is released.
		saveSound.release();
		activateSound.release();
		deactivateSound.release();
	}


}
