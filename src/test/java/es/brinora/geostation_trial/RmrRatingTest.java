/*
 * Drives the RMR rating screen (rmrCalc) under Robolectric against project P with station S1,
 * checking labels, the result dialog, the stored station row and the locked state on reopening.
 * open() keeps the controller so a test can destroy the screen and open a fresh one. rate()
 * selects an application, moves every bar and confirms, and row() reads the stored row back. Row
 * columns used here: 10–15 the result texts, 16–24 the nine parameter ratings, 25–27 the sum, the
 * orientation adjustment and the total, 28 the strength label, and 41 the application.
 */
package es.brinora.geostation_trial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ProjectDatabase;

/** The RMR rating (rmrCalc) as the station screen's RMR button opens it. */
@RunWith(RobolectricTestRunner.class)
public class RmrRatingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ProjectDatabase db;
    /**
     * Kept between open() calls so a test can pause, stop and destroy the current screen before
     * reopening it.
     */
    private ActivityController<rmrCalc> controller;

    @Before
    public void station() {
        // Every test starts from one saved station row, which the screen writes to and which row()
        // reads back through this handle.
        db = new ProjectDatabase(app);
        db.open();
        db.insertProject("P");
        db.saveGeostation("P", "S1");
    }

    private rmrCalc open(Intent intent) {
        // setup() runs create, start and resume, so the returned screen already has its views
        // bound and any stored inputs restored.
        controller = Robolectric.buildActivity(rmrCalc.class, intent).setup();
        return controller.get();
    }

    private rmrCalc open() {
        // Opens the rating for P/S1 directly through the project and calculation extras, without
        // going through the station screen.
        return open(new Intent(app, rmrCalc.class).putExtra("project", "P").putExtra("calculation", "S1"));
    }

    private static SeekBar[] bars(rmrCalc calc) {
        // Bars are ordered by index, so argument i of rate() moves seekBar i.
        return new SeekBar[] {calc.seekBar0, calc.seekBar1, calc.seekBar2, calc.seekBar3, calc.seekBar4,
            calc.seekBar5, calc.seekBar6, calc.seekBar7, calc.seekBar8, calc.seekBar9};
    }

    private static String[] labels(rmrCalc calc) {
        // Thirteen labels come from ten bars: the strength bar writes two labels (UCS and point
        // load), the groundwater bar writes three (inflow, pressure ratio, condition), and each
        // other bar writes one.
        TextView[] views = {calc.label0, calc.label1, calc.label2, calc.label3, calc.label4, calc.label5, calc.label6,
            calc.label7, calc.label8, calc.label9, calc.label10, calc.label11, calc.label12};
        String[] texts = new String[views.length];
        for (int i = 0; i < views.length; i++) {
            texts[i] = views[i].getText().toString();
        }
        return texts;
    }

    /** Picks the application, moves every bar (so each labels its choice) to its position, confirms. */
    private static String rate(rmrCalc calc, int application, int... positions) {
        calc.spinner.setSelection(application);
        // Runs the posted item-selected callback so the chosen application takes effect before the
        // bars move.
        ShadowLooper.idleMainLooper();
        SeekBar[] bars = bars(calc);
        // Setting a bar to the progress it already has fires no change, so every bar first goes to
        // 1; the following move to the target (or the move to 1 itself) then triggers the listener
        // that writes the label.
        for (SeekBar bar : bars) {
            bar.setProgress(1);
        }
        // If fewer than ten positions are given, the remaining bars stay at 1.
        for (int i = 0; i < positions.length; i++) {
            bars[i].setProgress(positions[i]);
        }
        calc.findViewById(R.id.buttonConfirm).performClick();
        return shadowOf(TestSupport.latestDialog()).getMessage().toString();
    }

    private String[] row() {
        // Only the first row is read; setup saves exactly one station.
        return (String[]) db.getGeostationRows("P", "S1").get(0);
    }

    @Test
    public void ratingFromTheStationScreenIsShownStoredRestoredLockedAndUnlocked() {
        // Opens the rating as a user would: the station screen's RMR button starts rmrCalc for a
        // result, and that intent is reused to open it and later to deliver its result.
        RmrMain main = Robolectric.buildActivity(RmrMain.class,
                new Intent(app, RmrMain.class).putExtra("project", "P").putExtra("calculation", "S1")).setup().get();
        main.findViewById(R.id.rmrbutton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        rmrCalc calc = open(intent);

        // Application 0 is 'Tunnels and mines'. The ratings 4+13+10+4+5+5+6+5+10 sum to 62, and a
        // very favourable orientation adds 0, so the total is 62, class II, with a modulus of
        // 2·62−100 = 24.0 GPa.
        String result = rate(calc, 0, 3, 2, 2, 1, 1, 1, 0, 1, 1, 0);
        assertArrayEquals(new String[] {"25-50 MPa", "1-2 MPa", "50-75 %", "200-600 mm", "1-3 m", "<0.1 mm", "Rough",
            "None", "Slightly weathered", "<10 l/min", "<0.1", "Damp", "Very favourable"}, labels(calc));
        assertEquals("Tunnels and mines", calc.spinner.getSelectedItem());
        assertEquals("RMR: 62\nClass: II\nDescription: Good rock\nAverage stand-up time: \n1 year for 10 m span\n"
                + "Cohesion: \n300-400 kPa\nFriction angle: \n35-45°\nDeformation modulus: \n≈24.0 GPa", result);
        String[] row = row();
        assertEquals(Arrays.asList("II", "Good rock", "1 year for 10 m span", "300-400 kPa", "35-45°", "≈24.0 GPa"),
                Arrays.asList(row).subList(10, 16));
        assertEquals(Arrays.asList("4", "13", "10", "4", "5", "5", "6", "5", "10", "62", "0", "62", "25-50 MPa"),
                Arrays.asList(row).subList(16, 29));
        assertEquals("Tunnels and mines", row[41]);

        // Cancel only finishes the screen; the test hands its result to the station screen with
        // receiveResult.
        calc.findViewById(R.id.buttonCancel).performClick();
        assertTrue(calc.isFinishing());
        shadowOf(main).receiveResult(intent, shadowOf(calc).getResultCode(), shadowOf(calc).getResultIntent());
        assertEquals("RMR value: 62", ((TextView) main.findViewById(R.id.rmr_value)).getText().toString());
        // 7.39 is e^((62−44)/9) = e^2.
        assertEquals("Q: 7.39 [Hudson 1993]", ((TextView) main.findViewById(R.id.q_value)).getText().toString());
        controller.pause().stop().destroy();

        // With a rating stored, reopening restores the bar positions and labels, shows only the
        // total, and disables every bar and the spinner until the info dialog's positive button
        // unlocks them and clears the result.
        calc = open(intent);
        assertEquals(1, calc.seekBar3.getProgress());
        assertEquals("1-3 m", calc.label4.getText().toString());
        assertEquals("RMR: 62", calc.resultView.getText().toString());
        for (View input : bars(calc)) {
            assertFalse(input.isEnabled());
        }
        assertFalse(calc.spinner.isEnabled());
        assertEquals(View.VISIBLE, calc.infoButton.getVisibility());
        calc.infoButton.performClick();
        TestSupport.latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        for (View input : bars(calc)) {
            assertTrue(input.isEnabled());
        }
        assertTrue(calc.spinner.isEnabled());
        assertEquals("", calc.resultView.getText().toString());
    }

    @Test
    public void leavingWithSomeInputsAndComingBackRestoresThem() {
        rmrCalc calc = open();
        // Only the groundwater bar moves; destroying the screen must keep that partial input, and
        // with no rating complete the inputs stay enabled.
        calc.seekBar8.setProgress(2);
        controller.pause().stop().destroy();
        calc = open();
        assertEquals(2, calc.seekBar8.getProgress());
        assertEquals("10-25 l/min", calc.label9.getText().toString());
        assertEquals("Wet", calc.label11.getText().toString());
        assertTrue(calc.seekBar0.isEnabled());
    }

    @Test
    public void unsetParametersAreListedAndMarkedAndNothingIsStored() {
        rmrCalc calc = open();
        // Confirming untouched bars lists each unset parameter on its own line of a toast;
        // infilling and orientation are never listed.
        calc.findViewById(R.id.buttonConfirm).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        for (String name : new String[] {"Strength (UCS)", "Strength (point load index)", "RQD", "Spacing", "Persistence",
            "Aperture", "Roughness", "Weathering", "Inflow per 10 m tunnel", "Water pressure ratio", "Groundwater condition"}) {
            assertTrue(name, toast.contains("\n" + name + "\n"));
        }
        assertFalse(toast.contains("Infilling"));
        assertFalse(toast.contains("Orientation"));
        // Unset parameters also get a 'Not set' error on their label. No dialog opens and no total
        // is written to column 27.
        assertEquals("Not set", calc.label5.getError().toString());
        assertNull(calc.label7.getError());
        assertNull(TestSupport.latestDialog());
        assertNull(row()[27]);

        // Moving a bar clears its label's error.
        calc.seekBar4.setProgress(3);
        assertNull(calc.label5.getError());
        for (SeekBar bar : bars(calc)) {
            bar.setProgress(1);
        }
        // Roughness 'Rough' with infilling at position 1 is not kept: confirm moves roughness to 4
        // (slickensided), says so, and stores roughness rating 0 in column 21.
        calc.seekBar5.setProgress(1);
        calc.findViewById(R.id.buttonConfirm).performClick();
        assertEquals(4, calc.seekBar5.getProgress());
        assertTrue(ShadowToast.showedToast("Infilling present: roughness set to slickensided."));
        assertEquals("0", row()[21]);
    }

    @Test
    public void theThreeJointBarsLabelEveryPosition() {
        rmrCalc calc = open();
        String[][] texts = {
            {"<1 m", "1-3 m", "3-10 m", "10-20 m", ">20 m"},
            {"None", "<0.1 mm", "0.1-1.0 mm", "1-5 mm", ">5 mm"},
            {"Very rough", "Rough", "Slightly rough", "Smooth", "Slickensided"},
        };
        SeekBar[] bars = {calc.seekBar3, calc.seekBar4, calc.seekBar5};
        TextView[] views = {calc.label4, calc.label5, calc.label6};
        for (int bar = 0; bar < 3; bar++) {
            // Each bar is walked from 4 down to 0, so every step is a real change that updates the
            // label.
            for (int position = 4; position >= 0; position--) {
                bars[bar].setProgress(position);
                assertEquals(texts[bar][position], views[bar].getText().toString());
            }
        }
    }

    @Test
    public void eachBarIsRatedFromItsRowOfTheTable() {
        rmrCalc calc = open();
        // Each case is an application index followed by ten positions. Strength goes up to
        // position 6 (rating 15), and application 2 with orientation position 3 gives an
        // adjustment of −50.
        int[][] cases = {
            {1, 1, 1, 1, 1, 1, 1, 0, 1, 1, 2},
            {0, 3, 3, 3, 3, 3, 4, 3, 3, 3, 4},
            {2, 2, 2, 2, 2, 2, 2, 0, 2, 2, 3},
            {0, 6, 4, 4, 4, 4, 4, 4, 4, 4, 1},
            {1, 0, 0, 0, 0, 1, 4, 1, 0, 0, 4},
        };
        String[][] ratings = {
            {"1", "8", "8", "4", "5", "5", "6", "5", "10", "-7"},
            {"4", "17", "15", "1", "1", "0", "2", "1", "4", "-12"},
            {"2", "13", "10", "2", "4", "3", "6", "3", "7", "-50"},
            {"15", "20", "20", "0", "0", "0", "0", "0", "0", "-2"},
            {"0", "3", "5", "6", "5", "0", "4", "6", "15", "-25"},
        };
        for (int i = 0; i < cases.length; i++) {
            rate(calc, cases[i][0], Arrays.copyOfRange(cases[i], 1, 11));
            String[] row = row();
            // copyOf pads the nine ratings to ten so the adjustment from column 26 fits in the
            // last slot.
            String[] stored = Arrays.copyOf(Arrays.copyOfRange(row, 16, 25), 10);
            stored[9] = row[26];
            assertArrayEquals("case " + i, ratings[i], stored);
        }
    }

    @Test
    public void classBandsAndModulusSwitchAtTheirEdges() {
        rmrCalc calc = open();
        // Cases sit in pairs on each side of a class edge: 20 is V and 21 IV, 40 IV and 41 III, 60
        // III and 61 II, 80 II and 81 I. The optional third element checks the modulus: 60 and 100
        // give 20.0 and 100.0 (2·RMR−100), while 59 gives 16.8, matching 10^((59−10)/40).
        Object[][] cases = {
            {new int[] {5, 0, 0, 4, 4, 4, 4, 4, 4, 0}, "RMR: 20\nClass: V\n"},
            {new int[] {5, 0, 0, 3, 4, 4, 4, 4, 4, 0}, "RMR: 21\nClass: IV\n"},
            {new int[] {6, 4, 0, 4, 4, 4, 4, 4, 4, 0}, "RMR: 40\nClass: IV\n"},
            {new int[] {6, 4, 0, 3, 4, 4, 4, 4, 4, 0}, "RMR: 41\nClass: III\n"},
            {new int[] {6, 4, 4, 4, 2, 4, 4, 4, 4, 0}, "RMR: 59\nClass: III\n", "≈16.8 GPa"},
            {new int[] {6, 4, 4, 3, 2, 4, 4, 4, 4, 0}, "RMR: 60\nClass: III\n", "≈20.0 GPa"},
            {new int[] {6, 4, 4, 0, 4, 4, 4, 4, 4, 0}, "RMR: 61\nClass: II\n"},
            {new int[] {6, 4, 4, 0, 0, 0, 0, 3, 4, 0}, "RMR: 80\nClass: II\n"},
            {new int[] {6, 4, 4, 1, 0, 0, 0, 4, 3, 0}, "RMR: 81\nClass: I\n"},
            {new int[] {6, 4, 4, 0, 0, 0, 0, 0, 0, 0}, "RMR: 100\nClass: I\n", "≈100.0 GPa"},
        };
        for (Object[] c : cases) {
            String result = rate(calc, 0, (int[]) c[0]);
            assertTrue(result, result.startsWith((String) c[1]));
            assertTrue(result, c.length < 3 || result.endsWith("\n" + c[2]));
        }
        // The lowest ratings (0+3+5 plus six zeros = 8) with application 2's −50 adjustment give
        // −42, and the negative total is shown as it is, in class V.
        String worst = rate(calc, 2, 0, 0, 0, 4, 4, 4, 4, 4, 4, 3);
        assertTrue(worst, worst.startsWith("RMR: -42\nClass: V\n"));
    }
}
