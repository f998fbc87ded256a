/*
 * Checks the rules of ProjectDatabase on a real SQLite file. Before each test, openDatabase opens
 * a fresh connection in the db field. The tests fill rows through insertProject, saveGeostation
 * and the reading helper, then compare what the query, label and delete methods return. The
 * reading helper files every discontinuity under project "P" with zero measured angles, so only
 * its raw angles drive the orientation maths. assertMean compares dip directions around the
 * circle, so a mean of 359.95 still matches an expected 0.
 */
package es.brinora.geostation_trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import android.os.StrictMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ProjectDatabase;
import unnamed.ProjectsDbHelper;

/** The rules of ProjectDatabase that the screens rest on, on Robolectric's real SQLite. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDatabaseTest {

    /**
     * Opened before every test. upgradeRecreatesBothTables closes it and opens it again around the
     * helper's upgrade.
     */
    private ProjectDatabase db;

    @Before
    public void openDatabase() {
        // open() must run before any query; each test gets its connection here.
        db = new ProjectDatabase(RuntimeEnvironment.getApplication());
        db.open();
    }

    @Test
    public void newProjectRowIsFilledByTheFirstStationOnly() {
        // A new project is one row with no station, which getGeostations reports as a single null
        // entry.
        assertEquals("A", db.insertProject("A").get("PROJECT"));
        assertEquals(Arrays.asList((Object) null), db.getGeostations("A"));

        // The first station fills that empty row, so the list becomes [S1] and not [null, S1]. The
        // second station adds a row, and stations are listed newest first.
        assertEquals("S1", db.saveGeostation("A", "S1").get("CALCULATION"));
        assertEquals(Arrays.asList("S1"), db.getGeostations("A"));

        assertEquals("S2", db.saveGeostation("A", "S2").get("CALCULATION"));
        assertEquals(Arrays.asList("S2", "S1"), db.getGeostations("A"));
    }

    @Test
    public void summariesAndLabelsNameTheSameProjectAtEachIndex() {
        // Projects and stations are inserted in mixed order, so the check holds only if names and
        // labels come from one ordering. A ends with two stations, B with none and C with one.
        db.insertProject("A");
        db.saveGeostation("A", "S1");
        db.insertProject("B");
        db.saveGeostation("A", "S2");
        db.insertProject("C");
        db.saveGeostation("C", "S1");

        ArrayList names = db.getProjectNames();
        ArrayList labels = db.getProjectLabels();
        assertEquals(3, names.size());
        assertEquals(3, labels.size());
        for (int i = 0; i < 3; i++) {
            // The label is the station count in brackets with a leading space, for example " (2)"
            // for A.
            String expected = names.get(i).equals("A") ? " (2)" : names.get(i).equals("B") ? " (0)" : " (1)";
            assertEquals(names.get(i) + " at " + i, expected, labels.get(i));
        }
    }

    @Test
    public void discontinuitiesAreNumberedPerTypeAndStation() {
        // The number is one past the highest used for that station and type, not a count. With
        // Joint readings 0 and 2 the next is "3", so the gap at 1 is never refilled. Other types
        // and stations count from "0" on their own.
        assertEquals("0", db.nextDiscontinuityNum("P", "S1", "Joint"));
        reading("S1", "Joint", 0, 10, 20);
        reading("S1", "Joint", 2, 10, 20);
        reading("S1", "Bedding", 0, 10, 20);

        assertEquals("3", db.nextDiscontinuityNum("P", "S1", "Joint"));
        assertEquals("1", db.nextDiscontinuityNum("P", "S1", "Bedding"));
        assertEquals("0", db.nextDiscontinuityNum("P", "S1", "Fault"));
        assertEquals("0", db.nextDiscontinuityNum("P", "S2", "Joint"));
    }

    /**
     * The raw angles are the phone's remapped azimuth and pitch: a negative pitch keeps the azimuth as
     * dip direction, a positive one turns it by 180; the dip is 90 less the pitch's size.
     */
    @Test
    public void meanOrientationInEveryQuadrant() {
        // Each row holds the raw azimuth, the raw pitch, the expected dip direction and the
        // expected dip. For example, {-30, -30} keeps -30, which becomes 330, and gives a dip of
        // 90 - 30 = 60. {30, 30} turns 30 by 180 to give 210.
        double[][] rawAndExpected = {
            {30, -30, 30, 60}, {120, -30, 120, 60}, {-30, -30, 330, 60}, {-120, -30, 240, 60},
            {30, 30, 210, 60}, {120, 30, 300, 60}, {-30, 30, 150, 60}, {-120, 30, 60, 60}};
        for (int i = 0; i < rawAndExpected.length; i++) {
            double[] c = rawAndExpected[i];
            reading("S1", "Joint", i, c[0], c[1]);
            // Each row uses its own set number, so every mean here is of one reading only.
            assertMean(c[2], c[3], db.computeMeanOrientation("P", "S1", "Joint", i));
        }
        // Sets across north: 350 and 20 average to 5, not to 185; the dip is that of the mean vector.
        reading("S1", "Fault", 0, -10, -50);
        // With a negative pitch these give dip directions 350 and 20, each with a dip of 40.
        reading("S1", "Fault", 0, 20, -50);
        assertMean(5, 39.0, db.computeMeanOrientation("P", "S1", "Fault", 0));
        // The positive pitch turns 170 to 350 and -160 to 20. The directions match the Fault pair,
        // but the single dips are 60, so the mean dip is 59.1.
        reading("S1", "Vein", 0, 170, 30);
        reading("S1", "Vein", 0, -160, 30);
        assertMean(5, 59.1, db.computeMeanOrientation("P", "S1", "Vein", 0));
        // A type with no readings gives {0, 0}.
        assertMean(0, 0, db.computeMeanOrientation("P", "S1", "Other", 0));
    }

    /** An unclosed cursor is reported when the collector finalizes it. */
    @Test
    public void meanOrientationClosesItsCursor() {
        reading("S1", "Joint", 0, 30, -30);
        // Finalizes objects left from earlier work before the listener starts counting, so only
        // cursors from the call under test are counted.
        collect();
        AtomicInteger leaks = new AtomicInteger();
        // Runnable::run calls the listener at once on the finalizing thread. Every leaked SQLite
        // object found there adds one to leaks.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
                .penaltyListener(Runnable::run, v -> leaks.incrementAndGet()).build());
        try {
            db.computeMeanOrientation("P", "S1", "Joint", 0);
            collect();
            assertEquals(0, leaks.get());
        } finally {
            // Restores LAX so the leak policy does not reach later tests.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
    }

    private static void collect() {
        // A gc call is only a request, so three rounds of collection and finalization make it more
        // likely that an unreachable cursor is finalized.
        for (int i = 0; i < 3; i++) {
            System.gc();
            System.runFinalization();
        }
    }

    @Test
    public void compassLabelsBySector() {
        // In these cases the number is the dip direction modulo 90, with the decimal cut rather
        // than rounded: 45.26 shows as 45.2. The letters name the 45-degree sector of the dip
        // direction. 22.0 is still N, 22.5 starts NE, and 350 falls back in N.
        assertEquals("N45.2E,60.0SE", db.toCompassLabel(135.26, 60.0));
        assertEquals("N22.0E,30.0N", db.toCompassLabel(22.0, 30.0));
        assertEquals("N22.5E,30.0NE", db.toCompassLabel(22.5, 30.0));
        assertEquals("N0.0E,70.0S", db.toCompassLabel(180.0, 70.0));
        assertEquals("N80.0E,40.0N", db.toCompassLabel(350.0, 40.0));
        assertEquals("N135.2E,60.0SE", db.toCompassLabelOffset(135.26, 60.0));
        assertEquals("N135.0E,30.0NE", db.toCompassLabelOffset(45.0, 30.0));
        assertEquals("N110.0E,40.0S", db.toCompassLabelOffset(200.0, 40.0));

        reading("S1", "Joint", 0, 45.26, 30);
        // A summary row is a String[] whose entries 4 and 5 hold dip direction and dip as text and
        // whose entry 6 is the stored label. That label must equal toCompassLabel of the two
        // values.
        String[] summary = (String[]) db.getDiscontinuitySummaries("P", "S1").get(0);
        assertEquals(db.toCompassLabel(Double.valueOf(summary[4]), Double.valueOf(summary[5])), summary[6]);
    }

    @Test
    public void deletingAStationOrAProjectKeepsTheRest() {
        db.insertProject("P");
        db.saveGeostation("P", "S1");
        db.saveGeostation("P", "S2");
        db.insertProject("Q");
        db.saveGeostation("Q", "S1");
        reading("S1", "Joint", 0, 10, 20);
        reading("S2", "Joint", 0, 10, 20);
        // Inserted directly because the reading helper always files under project P.
        db.insertDiscontinuity("Q", "S1", "J", "Joint", 0, 1f, 2f, 10.0, 20.0);

        // With a station, only that station's row and its readings go; deleteProject returns 1
        // here.
        assertEquals(1, db.deleteProject("P", "S1"));
        assertEquals(Arrays.asList("S2"), db.getGeostations("P"));
        assertEquals(0, db.getDiscontinuitySummaries("P", "S1").size());
        assertEquals(1, db.getDiscontinuitySummaries("P", "S2").size());

        // A null station removes the whole project. P's remaining readings under S2 are untouched.
        assertEquals(1, db.deleteProject("Q", null));
        assertEquals(Arrays.asList("P"), db.getProjectNames());
        assertEquals(0, db.getDiscontinuitySummaries("Q", "S1").size());
        assertEquals(1, db.getDiscontinuitySummaries("P", "S2").size());
    }

    @Test
    public void updatesReturnTheStoredTextAndDecimals() {
        String station = "2014-03-05_10-20-30";
        db.insertProject("P");
        db.saveGeostation("P", station);
        // Each update returns the stored row as a map. GPSMAP surviving a later updateGps, and
        // GPSLONG surviving a later updateGpsMap, shows that each update writes only its own
        // columns. Decimals come back as the text given, "-3.25".
        assertEquals(station, db.updateGpsMap("P", station, "/maps/P/map.png").get("CALCULATION"));
        Map gps = db.updateGps("P", station, "40.5", "-3.25", "Calle Mayor");
        assertEquals(station, gps.get("CALCULATION"));
        assertEquals("-3.25", gps.get("GPSLONG"));
        assertEquals("/maps/P/map.png", gps.get("GPSMAP"));
        assertEquals("-3.25", db.updateGpsMap("P", station, "/maps/P/map.png").get("GPSLONG"));
        assertEquals(station, db.updateRemark("P", station, "wet").get("CALCULATION"));
        assertEquals(station, db.updateFoto("P", station, "a.jpg", "a_thumb.jpg").get("CALCULATION"));
    }

    @Test
    public void upgradeRecreatesBothTables() {
        db.insertProject("P");
        reading("S1", "Joint", 0, 10, 20);
        // Closed first so the helper works on the file alone; it is reopened before the checks.
        db.close();
        ProjectsDbHelper helper = new ProjectsDbHelper(RuntimeEnvironment.getApplication());
        // Upgrading from 1 to 2 leaves both the project and the discontinuity tables empty.
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        helper.close();
        db.open();
        assertEquals(0, db.getProjectNames().size());
        assertEquals(0, db.getDiscontinuitySummaries("P", "S1").size());
    }

    private void reading(String station, String type, int number, double rawDipDirection, double rawDip) {
        // Fixed id "ID" and measured angles 0f; only the station, type, set number and raw angles
        // vary.
        db.insertDiscontinuity("P", station, "ID", type, number, 0f, 0f, rawDipDirection, rawDip);
    }

    private static void assertMean(double dipDirection, double dip, double[] mean) {
        // Maps the difference into [-180, 180). For a mean of 359.95 against 0: (359.95 + 540) %
        // 360 = 179.95, and 179.95 - 180 = -0.05.
        double turn = ((mean[0] - dipDirection) % 360 + 540) % 360 - 180;
        assertTrue(Arrays.toString(mean) + " for " + dipDirection, Math.abs(turn) < 0.15);
        assertEquals(dip, mean[1], 0.15);
    }
}
