/*
 * Drives an Android screen where ten seek bars and a spinner set the inputs for an RMR score,
 * shown through thirteen text labels. The seek bar listeners created in setUpListeners get this
 * activity, which is why the widgets are public fields. Confirming reads labels and progress into
 * the shared arrays, then sums rows of ratingTable into totalScore and picks one of five
 * description bands and a GPa estimate. It stores the result through ProjectDatabase and returns
 * the score in the result intent. The lifecycle methods keep the database open only between
 * onResume and onPause, and save or restore the raw widget state around it.
 */
package es.brinora.geostation_trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ProjectDatabase;
import unnamed.RmrResetListener;
import unnamed.RmrInfillListener;
import unnamed.RmrWeatheringListener;
import unnamed.RmrWaterListener;
import unnamed.RmrSpinnerListener;
import unnamed.RmrAdjustmentListener;
import unnamed.DialogCancelListener;
import unnamed.CloseDialogListener;
import unnamed.RmrStrengthListener;
import unnamed.RmrRqdListener;
import unnamed.RmrSpacingListener;
import unnamed.RmrJointWeatheringListener;
import unnamed.RmrPersistenceListener;
import unnamed.RmrOpeningListener;

public class rmrCalc extends Activity implements View.OnClickListener {

	/**
	 * Bars and labels are grouped by the layout ids they are bound to in onCreate: seekBar0 goes
	 * with label0 and label1, seekBar1 to seekBar8 each go with the next label, and seekBar9 and
	 * the spinner go with label12. label10 and label11 have no bar of their own.
	 */
	public SeekBar seekBar0;
	public TextView label0;
	public SeekBar seekBar1;
	public TextView label1;
	public SeekBar seekBar2;
	public TextView label2;
	public SeekBar seekBar3;
	public TextView label3;
	public SeekBar seekBar4;
	public TextView label4;
	public SeekBar seekBar5;
	public TextView label5;
	public SeekBar seekBar6;
	public TextView label6;
	public SeekBar seekBar7;
	public TextView label7;
	public SeekBar seekBar8;
	public TextView label8;
	public SeekBar seekBar9;
	public TextView label9;
	public TextView label10;
	public TextView label11;
	public TextView label12;

	public Button infoButton;
	Button confirmButton;
	Button closeButton;
	public TextView resultView;

	public Spinner spinner;

	ProjectDatabase projectDb;
	ArrayList projectRows;

	/**
	 * Holds one row of ratings per input. Rows 0 to 8 are indexed by the progress of seekBar0 to
	 * seekBar8. Rows 9 to 11 are the adjustment rows, chosen by the spinner and indexed by
	 * seekBar9. Row lengths differ (7, 5 or 4), so each bar's progress must stay below its row's
	 * length.
	 */
	int[][] ratingTable;

	/**
	 * Results of computeResults: baseSum is the sum of the nine parameter ratings and spinnerBonus
	 * is the adjustment. Both are persisted with totalScore by saveCalculation.
	 */
	int baseSum;
	int spinnerBonus;
	String gpaEstimate;

	int totalScore;
	int spinnerPosition;
	String[] parameterNames;
	String[][] descriptionTable;

	/**
	 * Working copies filled from the widgets before each calculation or save. ratingValues uses
	 * only indexes 0 to 8.
	 */
	int[] progressValues = new int[10];
	int[] ratingValues = new int[10];
	
	/**
	 * Texts picked from descriptionTable rows 0 to 4 for the score band. They are shown in the
	 * result dialog and stored by saveCalculation.
	 */
	String categoryA;
	String categoryB;
	String categoryC;
	String categoryD;
	String categoryE;
	
	/**
	 * One entry per label, label0 to label12, in the same order as the label fields.
	 */
	String[] inputValues = new String[13];

	public rmrCalc() {
		ratingTable = new int[][] { { 0, 1, 2, 4, 7, 12, 15 }, { 3, 8, 13, 17, 20 },
				{ 5, 8, 10, 15, 20 }, { 6, 4, 2, 1, 0 }, { 6, 5, 4, 1, 0 },
				{ 6, 5, 3, 1, 0 }, { 6, 4, 2, 2, 0 }, { 6, 5, 3, 1, 0 },
				{ 15, 10, 7, 4, 0 }, { 0, -2, -5, -10, -12 },
				{ 0, -2, -7, -15, -25 }, { 0, -5, -25, -50 } };
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.rmr_new_layout);

		// Load locally defined arrays
		parameterNames = new String[] {
				getResources().getString(R.string.l_ucs),
				getResources().getString(R.string.l_rock_type),
				getResources().getString(R.string.l_rqd),
				getResources().getString(R.string.l_weathering),
				getResources().getString(R.string.l_spacing),
 				getResources().getString(R.string.l_bedding),
				getResources().getString(R.string.l_infill_material),
				getResources().getString(R.string.l_persistence),
				getResources().getString(R.string.l_opening),
				getResources().getString(R.string.l_roughness),
				getResources().getString(R.string.l_filling),
				getResources().getString(R.string.l_fw),
				getResources().getString(R.string.l_orrientation) };

		// Five rows of five texts each, indexed as [row][band]. Rows 0 to 4 feed categoryA to
		// categoryE. In the last row, bands 0 and 1 use the same string resource.
		descriptionTable = new String[][] {
				{ getResources().getString(R.string.explain_rqd1),
						getResources().getString(R.string.explain_rqd2),
						getResources().getString(R.string.explain_rqd3),
						getResources().getString(R.string.explain_rqd4),
						getResources().getString(R.string.explain_rqd5) },
				{ getResources().getString(R.string.explain_strength1),
						getResources().getString(R.string.explain_strength2),
						getResources().getString(R.string.explain_strength3),
						getResources().getString(R.string.explain_strength4),
						getResources().getString(R.string.explain_strength5) },
				{ getResources().getString(R.string.explain_spacing1),
						getResources().getString(R.string.explain_spacing2),
						getResources().getString(R.string.explain_spacing3),
						getResources().getString(R.string.explain_spacing4),
						getResources().getString(R.string.explain_spacing5) },
				{ getResources().getString(R.string.explain_weathering1),
						getResources().getString(R.string.explain_weathering2),
						getResources().getString(R.string.explain_weathering3),
						getResources().getString(R.string.explain_weathering4),
						getResources().getString(R.string.explain_weathering5) },
				{ getResources().getString(R.string.explain_spacing1_5),
						getResources().getString(R.string.explain_spacing1_5),
						getResources().getString(R.string.explain_spacing5_30),
						getResources().getString(R.string.explain_spacing30_50),
						getResources().getString(R.string.explain_spacing50) }

		};

		// Needed in several methods to connect to the database
		projectDb = new ProjectDatabase(this);
		
		// Opened here, closed in onPause and reopened in onResume, so every database call sits
		// between those points.
		projectDb.open();

		// Define widgets
		resultView = (TextView) findViewById(R.id.totalScoreView);

		infoButton = (Button) findViewById(R.id.infoButton);

		seekBar0 = (SeekBar) findViewById(R.id.b_strength);
		label0 = (TextView) findViewById(R.id.l_strength);
		label1 = (TextView) findViewById(R.id.l_text_strength);

		seekBar1 = (SeekBar) findViewById(R.id.b_rqd);
		label2 = (TextView) findViewById(R.id.l_rqd);

		seekBar2 = (SeekBar) findViewById(R.id.b_spacing);
		label3 = (TextView) findViewById(R.id.l_spacing);

		seekBar3 = (SeekBar) findViewById(R.id.b_weathering);
		label4 = (TextView) findViewById(R.id.l_weathering);

		seekBar4 = (SeekBar) findViewById(R.id.b_persistence);
		label5 = (TextView) findViewById(R.id.l_persistence);

		seekBar5 = (SeekBar) findViewById(R.id.b_opening);
		label6 = (TextView) findViewById(R.id.l_opening);

		seekBar6 = (SeekBar) findViewById(R.id.b_rough);
		label7 = (TextView) findViewById(R.id.l_rough);
		// Default text for this label, so the empty-value check does not flag it before its bar is
		// moved. loadInputs may overwrite it with stored text.
		label7.setText("None");

		seekBar7 = (SeekBar) findViewById(R.id.b_filling);
		label8 = (TextView) findViewById(R.id.l_filling);

		seekBar8 = (SeekBar) findViewById(R.id.b_water);
		label9 = (TextView) findViewById(R.id.l_water);

		label10 = (TextView) findViewById(R.id.l_orrientation);
		label11 = (TextView) findViewById(R.id.l_critical_orrientation);

		spinner = (Spinner) findViewById(R.id.compassOrrientation);

		seekBar9 = (SeekBar) findViewById(R.id.b_orrientation);
		label12 = (TextView) findViewById(R.id.l_text_orrientation);

		confirmButton = (Button) findViewById(R.id.buttonConfirm);
		closeButton = (Button) findViewById(R.id.buttonCancel);

		// Gives label12 a non-empty starting text. Without it, the orientation adjustment would
		// count as unset until seekBar9 or the spinner changes it.
		label12.setText("Very favourable");

		confirmButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		infoButton.setOnClickListener(this);

		setUpListeners();

		// The launching intent must carry extras with the keys "project" and "calculation". Both
		// are read again in saveInputs, loadInputs and saveCalculation.
		projectRows = projectDb.getProjectRows(getIntent().getExtras()
				.getString("project")); // return project rows as
										// arrayList<String[]>

		for (int i = 0; i < projectRows.size(); i++) {

			Log.i("DataArrayRMR", i + " "
					+ Arrays.toString((String[]) projectRows.get(i)) + "|"
					+ projectRows.size());
			// Column 2 of a project row identifies the calculation. Only the row matching this
			// calculation's key can lock the screen.
			if (((String[]) projectRows.get(i))[2].equals(getIntent()
					.getExtras().getString("calculation"))) {
				// An already stored result locks the inputs
				if (((String[]) projectRows.get(i))[26] != null) {
					Log.i("Visibility", "Unvisible");

					seekBar0.setEnabled(false);
					seekBar1.setEnabled(false);
					seekBar2.setEnabled(false);
					seekBar3.setEnabled(false);
					seekBar4.setEnabled(false);
					seekBar5.setEnabled(false);
					seekBar6.setEnabled(false);
					seekBar7.setEnabled(false);
					seekBar8.setEnabled(false);
					spinner.setEnabled(false);
					seekBar9.setEnabled(false);

					infoButton.setVisibility(View.VISIBLE);
					// A non-null column 26 marks a stored result. The inputs are then disabled,
					// and column 27 is shown, with the info button as the way to reset.
					resultView.setText("RMR: "+((String[]) projectRows.get(i))[27].toString());

				}
			}
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// validateAndConfirm runs first so totalScore is current. If validation fails, the
		// previous totalScore (0 before any calculation) still goes into the result bundle. This
		// branch does not finish the activity.
		case R.id.buttonConfirm:
			Intent intent = new Intent(this, RmrMain.class);
			validateAndConfirm();
			Bundle b = new Bundle();
			b.putInt("RMR", totalScore); // totalScore is computed in
											// validateAndConfirm
			Log.i("RMR_passed", totalScore + " ");
			this.setResult(RESULT_OK, intent);
			intent.putExtras(b);

			break;
		case R.id.buttonCancel:
			finish();
			break;

		case R.id.infoButton:
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.rmr_reset_title));
			builder.setMessage(getString(R.string.rmr_reset_message));
			builder.setPositiveButton("YES", new RmrResetListener(this));
			builder.setNegativeButton(getString(R.string.cancel), new DialogCancelListener(this));
			builder.show();

			break;
		}
	}

	private void validateAndConfirm() {

		// Collects the index of each empty label. The same index selects the parameter name listed
		// in the incomplete-input toast.
		List<Integer> validateList = new ArrayList<Integer>();

		// When seekBar6 is anywhere but 0, seekBar5 is forced to 4. This runs before the values
		// are read, so progressValues[5] picks up the forced 4.
		if (seekBar6.getProgress() != 0 && seekBar5.getProgress() != 4) {
			Toast.makeText(this, getString(R.string.opening_alert), Toast.LENGTH_LONG)
					.show();

			seekBar5.setProgress(4);
		} 

		
		// The casts require each label's text to be a String instance; any other CharSequence type
		// would make them throw.
		inputValues[0] = (String) label0.getText();
		inputValues[1] = (String) label1.getText();
		inputValues[2] = (String) label2.getText();
		inputValues[3] = (String) label3.getText();
		inputValues[4] = (String) label4.getText();
		inputValues[5] = (String) label5.getText();
		inputValues[6] = (String) label6.getText();
		inputValues[7] = (String) label7.getText();
		inputValues[8] = (String) label8.getText();
		inputValues[9] = (String) label9.getText();
		inputValues[10] = (String) label10.getText();
		inputValues[11] = (String) label11.getText();
		inputValues[12] = (String) label12.getText();
		
		progressValues[0] = seekBar0.getProgress();
		progressValues[1] = seekBar1.getProgress();
		progressValues[2] = seekBar2.getProgress();
		progressValues[3] = seekBar3.getProgress();
		progressValues[4] = seekBar4.getProgress();
		progressValues[5] = seekBar5.getProgress();
		progressValues[6] = seekBar6.getProgress();
		progressValues[7] = seekBar7.getProgress();
		progressValues[8] = seekBar8.getProgress();
		progressValues[9] = seekBar9.getProgress();

		// Get values + Validate
		if (inputValues[0].length() < 1) {
			label0.setError(getString(R.string.e_unset_value));
			validateList.add(0);
		}
		if (inputValues[1].length() < 1) {
			label1.setError(getString(R.string.e_unset_value));
			validateList.add(1);
		}
		if (inputValues[2].length() < 1) {
			label2.setError(getString(R.string.e_unset_value));
			validateList.add(2);
		}
		if (inputValues[3].length() < 1) {
			label3.setError(getString(R.string.e_unset_value));
			validateList.add(3);
		}
		if (inputValues[4].length() < 1) {
			label4.setError(getString(R.string.e_unset_value));
			validateList.add(4);
		}
		if (inputValues[5].length() < 1) {
			label5.setError(getString(R.string.e_unset_value));
			validateList.add(5);
		}
		if (inputValues[6].length() < 1) {
			label6.setError(getString(R.string.e_unset_value));
			validateList.add(6);
		}
		if (inputValues[7].length() < 1) {
			label7.setError(getString(R.string.e_unset_value));
			validateList.add(7);
		}
		if (inputValues[8].length() < 1) {
			label8.setError(getString(R.string.e_unset_value));
			validateList.add(8);
		}
		if (inputValues[9].length() < 1) {
			label9.setError(getString(R.string.e_unset_value));
			validateList.add(9);
		}
		if (inputValues[10].length() < 1) {
			label10.setError(getString(R.string.e_unset_value));
			validateList.add(10);
		}
		if (inputValues[11].length() < 1) {
			label11.setError(getString(R.string.e_unset_value));
			validateList.add(11);
		}
		if (inputValues[12].length() < 1) {
			label12.setError(getString(R.string.e_unset_value));
			validateList.add(12);
		}

		Log.i("einax", " " + inputValues[0]);
		StringBuilder parameter = new StringBuilder();
		for (int x = 0; x < validateList.size(); x++) {
			// parameterNames is indexed by label position, so its order must follow label0 to
			// label12.
			parameter.append(parameterNames[validateList.get(x)] + "\n");
		}

		boolean errorFound = false;
		// Repeats the empty check over all thirteen inputs, giving the same answer as a non-empty
		// validateList.
		for (int x = 0; x < inputValues.length; x++) {
			if (inputValues[x].length() < 1) {
				errorFound = true;
			}

		}

		// computeResults must run before saveCalculation, because saveCalculation persists the
		// ratings, sums, categories and estimate that computeResults sets.
		if (!errorFound) {
			computeResults();
			saveCalculation();

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.result)+" "+
					totalScore + "\n" +getString(R.string.rmr_uc)+": "+categoryA
					+ "\n" +getString(R.string.rmr_rock_quality_desc)+": "+ categoryB + "\n"+getString(R.string.rmr_spacing_price)+": "
					+ "\n" + categoryC + "\n"+getString(R.string.rmr_rock_mass_condition)+": " +"\n" +categoryD
					+ "\n"+getString(R.string.rmr_drainage_water_desc)+": " +"\n" + categoryE+
					"\n"+getString(R.string.rmr_gpa) +": \n" + gpaEstimate);
			builder.setNeutralButton(getString(R.string.close_dialog), new CloseDialogListener(this));

			builder.show();
		} else {

			// Placed at the top of the screen, listing the name of each unset parameter on its own
			// line.
			Toast incompleteToast = Toast.makeText(
					getApplicationContext(),
					"The following parameters are not set: \n \n"
							+ parameter.toString(), Toast.LENGTH_LONG);
			incompleteToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
			incompleteToast.show();
		}
	}

	private void saveCalculation() {
		// Stores the label texts, the spinner's selected text and the nine ratings, followed by
		// baseSum, spinnerBonus, totalScore, the five categories and the GPa text. The project and
		// calculation extras serve as keys.
		projectDb
				.updateRmrValues(
						getIntent().getExtras().getString("project"),
						getIntent().getExtras().getString("calculation"),
						inputValues[0],
						inputValues[1],
						inputValues[2],
						inputValues[3],
						inputValues[4],
						inputValues[5],
						inputValues[6],
						inputValues[7],
						inputValues[8],
						inputValues[9],
						inputValues[10],
						inputValues[11],
						inputValues[12],
						spinner.getSelectedItem().toString(), ratingValues[0],
						ratingValues[1], ratingValues[2], ratingValues[3],
						ratingValues[4], ratingValues[5], ratingValues[6],
						ratingValues[7], ratingValues[8], baseSum,
						spinnerBonus, totalScore, categoryA, categoryB,
						categoryC, categoryD, categoryE, gpaEstimate);

	}

	private void computeResults() {
		// The reset is required because baseSum is a field; without it, each confirm would add
		// onto the previous sum.
		baseSum = 0;

		for (int x = 0; x < 9; x++) {
			// Each rating is looked up by the bar's progress. For example, seekBar0 at 3 gives
			// ratingTable[0][3] = 4, and seekBar1 at 2 gives 13.
			ratingValues[x] = ratingTable[x][progressValues[x]];
			baseSum += ratingTable[x][progressValues[x]];
		}

		// Spinner item id 0, 1 or 2 selects row 9, 10 or 11, and seekBar9 indexes into it. For
		// example, id 1 with progress 3 gives -15. Row 11 has only four entries, so progress 4
		// there would be out of range.
		spinnerBonus = ratingTable[(int) (9 + spinner.getSelectedItemId())][progressValues[9]];

		totalScore = baseSum + spinnerBonus;

		// Define Category
		int start;
		// Bands: below 21 is band 0, 21–40 is 1, 41–60 is 2, 61–80 is 3, and 81 or more is 4. A
		// score of 60 lands in band 2, and 61 lands in band 3.
		if (totalScore < 21) {
			start = 0;
		} else if (totalScore < 41) {
			start = 1;
		} else if (totalScore < 61) {
			start = 2;
		} else if (totalScore < 81) {
			start = 3;
		} else {
			start = 4;
		}
		categoryA = descriptionTable[0][start];
		categoryB = descriptionTable[1][start];
		categoryC = descriptionTable[2][start];
		categoryD = descriptionTable[3][start];
		categoryE = descriptionTable[4][start];

		//Create GPA estimation formulas. Formula differs depending on result (under or over 60)
		DecimalFormat df = new DecimalFormat("#00.0");
		// Below 60 the estimate is 10^((score − 10) / 40); for example, 50 gives 10^1, formatted
		// "10.0". From 60 up it is score × 2 − 100, so 70 gives "40.0". The "#00.0" pattern pads
		// to two integer digits, so 5.62 prints as "05.6". The text is prefixed with the character
		// parsed from the HTML entity.
		if (totalScore < 60) {
			Log.e("kleiner", " 60   " + gpaEstimate);
			gpaEstimate = Html.fromHtml("&#8776;")
					+ df.format(Math.pow(10.0, ((double) totalScore - 10) / 40.0)) + " GPa";
			Log.e("kleiner", " 60   " + gpaEstimate);
		} else {
			gpaEstimate = Html.fromHtml("&#8776;")
					+ df.format(((double) totalScore / 1000.0) * 2000.0 - 100.0) + " GPa";

		}
	}

	/*
	 * ============================ OnPause, OnResume, saveInputs, loadInputs
	 * ========================
	 */

	protected void onPause() {
		// saveInputs writes through projectDb, so it must run before the close below.
		super.onPause();
		// Save current values
		saveInputs();
		projectDb.close();
	}

	private void saveInputs() {
		// Read Data from widgets
		progressValues[0] = seekBar0.getProgress();
		progressValues[1] = seekBar1.getProgress();
		progressValues[2] = seekBar2.getProgress();
		progressValues[3] = seekBar3.getProgress();
		progressValues[4] = seekBar4.getProgress();
		progressValues[5] = seekBar5.getProgress();
		progressValues[6] = seekBar6.getProgress();
		progressValues[7] = seekBar7.getProgress();
		progressValues[8] = seekBar8.getProgress();
		progressValues[9] = seekBar9.getProgress();

		// The position is stored here, while computeResults picks the adjustment row by the item
		// id instead.
		spinnerPosition = spinner.getSelectedItemPosition();

		inputValues[0] = (String) label0.getText();
		inputValues[1] = (String) label1.getText();
		inputValues[2] = (String) label2.getText();
		inputValues[3] = (String) label3.getText();
		inputValues[4] = (String) label4.getText();
		inputValues[5] = (String) label5.getText();
		inputValues[6] = (String) label6.getText();
		inputValues[7] = (String) label7.getText();
		inputValues[8] = (String) label8.getText();
		inputValues[9] = (String) label9.getText();
		inputValues[10] = (String) label10.getText();
		inputValues[11] = (String) label11.getText();
		inputValues[12] = (String) label12.getText();

		// Save data in DB
		projectDb.updateSensorBars(
				getIntent().getExtras().getString("project"),
				getIntent().getExtras().getString("calculation"),
				progressValues[0], progressValues[1], progressValues[2],
				progressValues[3], progressValues[4], progressValues[5],
				progressValues[6], progressValues[7], progressValues[8],
				progressValues[9], spinnerPosition, inputValues[0],
				inputValues[1], inputValues[2], inputValues[3], inputValues[4],
				inputValues[5], inputValues[6], inputValues[7], inputValues[8],
				inputValues[9], inputValues[10], inputValues[11],
				inputValues[12]);
	}

	protected void onResume() {
		super.onResume();
		// Reopens the connection closed in onPause before loadInputs queries it.
		projectDb.open();
		loadInputs();
	}

	private void loadInputs() {

		int isActiveProject = 0;

		// Cursor columns used below: 0 to 12 are the label texts, 13 is the spinner position, and
		// 14 to 23 are the progress of seekBar0 to seekBar9.
		Cursor cursor = projectDb.getRmrCursor(getIntent().getExtras()
				.getString("project"), getIntent().getExtras().getString(
				"calculation"));
		if (cursor.moveToFirst()) {
			do {
				// Sums the stored progress of the nine parameter bars. With several rows, only the
				// last row's sum is kept.
				isActiveProject = cursor.getInt(14) + cursor.getInt(15)
						+ cursor.getInt(16) + cursor.getInt(17)
						+ cursor.getInt(18) + cursor.getInt(19)
						+ cursor.getInt(20) + cursor.getInt(21)
						+ cursor.getInt(22);
			} while (cursor.moveToNext());
		} else {
			Log.e("check", " " + isActiveProject);
			Toast.makeText(this, "SHIT", Toast.LENGTH_SHORT).show();

		}

		// Restores only when a parameter bar was stored above 0. A record where only seekBar9
		// (column 23) or the spinner (column 13) was set is left unrestored.
		if (isActiveProject > 0) {

			// Restore stored values into the widgets
			if (cursor.moveToFirst()) {
				do {
					label0.setText(cursor.getString(0));
					label1.setText(cursor.getString(1));
					label2.setText(cursor.getString(2));
					label3.setText(cursor.getString(3));
					label4.setText(cursor.getString(4));
					label5.setText(cursor.getString(5));
					label6.setText(cursor.getString(6));
					label7.setText(cursor.getString(7));
					label8.setText(cursor.getString(8));
					label9.setText(cursor.getString(9));
					label10.setText(cursor.getString(10));
					label11.setText(cursor.getString(11));
					label12.setText(cursor.getString(12));

					
					
					// Restores by position, matching what saveInputs stored with
					// getSelectedItemPosition.
					spinner.setSelection(cursor.getInt(13));

					seekBar0.setProgress(cursor.getInt(14));
					seekBar1.setProgress(cursor.getInt(15));
					seekBar2.setProgress(cursor.getInt(16));
					seekBar3.setProgress(cursor.getInt(17));
					seekBar4.setProgress(cursor.getInt(18));
					seekBar5.setProgress(cursor.getInt(19));
					seekBar6.setProgress(cursor.getInt(20));
					seekBar7.setProgress(cursor.getInt(21));
					seekBar8.setProgress(cursor.getInt(22));
					seekBar9.setProgress(cursor.getInt(23));

				} while (cursor.moveToNext());
			} else {
				Log.e("fecha1", cursor.getString(23));
				Toast.makeText(this, "SHIT", Toast.LENGTH_SHORT).show();
			}

		}
		// Closed on every path, after both reading passes.
		cursor.close();
	}

	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// Nothing extra is added to the bundle; widget state comes back from the database in
		// onResume instead.
		super.onSaveInstanceState(savedInstanceState);
	}

	/*
	 * =============== Create Listeners for seek bars and spinner ===
	 */

	public void setUpListeners() {
		// Each listener is given this activity so it can reach the public bars and labels.
		// Registration happens in onCreate, before loadInputs sets any progress.
		seekBar0.setOnSeekBarChangeListener(new RmrStrengthListener(this));
		seekBar1.setOnSeekBarChangeListener(new RmrRqdListener(this));
		seekBar2.setOnSeekBarChangeListener(new RmrSpacingListener(this));
		seekBar3.setOnSeekBarChangeListener(new RmrJointWeatheringListener(this));
		seekBar4.setOnSeekBarChangeListener(new RmrPersistenceListener(this));
		seekBar5.setOnSeekBarChangeListener(new RmrOpeningListener(this));
		seekBar6.setOnSeekBarChangeListener(new RmrInfillListener(this));
		seekBar7.setOnSeekBarChangeListener(new RmrWeatheringListener(this));
		seekBar8.setOnSeekBarChangeListener(new RmrWaterListener(this));
		spinner.setOnItemSelectedListener(new RmrSpinnerListener(this));
		seekBar9.setOnSeekBarChangeListener(new RmrAdjustmentListener(this));
		
	}
}
