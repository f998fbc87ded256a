/*
 * Drives Messung under Robolectric with native graphics, feeding accelerometer and magnetometer
 * events through ShadowSensorManager and reading the dip direction and dip the screen shows. setUp
 * stores P/S1, registers both sensor types and gives each media source a short duration so the
 * screen's sounds can load. build always passes the same extras. pose repeats one gravity and
 * field pair 100 times, and assertReading compares the shown values within 0.15 degrees, taking
 * the direction modulo 360. Tests also cover measuring by tapping and saving, removing readings
 * through the chooser, the sound menu item, the low-accuracy warning, releasing sensors and
 * sounds, and returning to Discont.
 */
package es.brinora.geostation_trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.ILocationManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import es.brinora.geostation_trial.data.Panel;

import unnamed.ProjectDatabase;

/**
 * Messung, the compass measurement of one set, started with the extras Discont gives. The host's
 * part: the phone's accelerometer and magnetometer, fed with events, and the sounds it plays.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeasurementScreenTest {

    /** The phone lying on a plane with its top edge raised 36.9 degrees, the top toward north. */
    private static final float[][] TOP_UP_NORTH = {{0, 6, 8}, {0, 30, -20}};
    /** The same, the top toward east. */
    private static final float[][] TOP_UP_EAST = {{0, 6, 8}, {-30, -12, -16}};
    /** The top edge lowered 36.9 degrees, toward north. */
    private static final float[][] TOP_DOWN_NORTH = {{0, -6, 8}, {0, 36, 2}};

    /**
     * The database stays open so tests can insert readings and compare the screen against the
     * database's own text and mean.
     */
    private ProjectDatabase db;
    private ShadowSensorManager sensors;

    @Before
    public void createStationAndSensors() {
        Context context = RuntimeEnvironment.getApplication();
        db = new ProjectDatabase(context);
        db.open();
        db.insertProject("P");
        db.saveGeostation("P", "S1");
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        // Both sensor types are registered so the screen can find a default sensor of each and
        // listen to them.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        // Every media source reports a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @Test
    public void dipDirectionAndDipFollowThePhonesOrientation() {
        Messung screen = start();
        // Gravity (0, 6, 8) has magnitude 10 and a tilt of atan2(6, 8) = 36.87°, shown as 36.9.
        // With the raised top edge toward north the direction reads 180, toward east 270, and
        // lowered toward north 0.
        assertReading(screen, TOP_UP_NORTH, 180, 36.9);
        assertReading(screen, TOP_UP_EAST, 270, 36.9);
        assertReading(screen, TOP_DOWN_NORTH, 0, 36.9);
    }

    @Test
    public void measureTapSaveAndMeasureAgain() {
        Messung screen = start();
        Panel panel = panel(screen);
        pose(TOP_UP_NORTH);
        Bitmap north = drawn(panel);
        pose(TOP_UP_EAST);
        // drawn calls onDraw onto a bitmap, so different poses must give different pixels.
        assertFalse("the compass panel turns", north.sameAs(drawn(panel)));

        tap(screen);
        // A tap freezes the reading: every sensor listener is unregistered and the pitch table
        // appears.
        assertTrue(sensors.getListeners().isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pitch_table).getVisibility());
        screen.findViewById(R.id.messungen_save).performClick();
        assertEquals(db.getDiscontinuityText("P", "S1", "Joint", 0), text(screen, R.id.result_value));
        // The saved reading is the last pose, TOP_UP_EAST, so the text ends with its dip.
        assertTrue(text(screen, R.id.result_value).endsWith(" / 36.9\n"));
        // The raw angles stored give the mean orientation of the one reading: the reading itself.
        double[] mean = db.computeMeanOrientation("P", "S1", "Joint", 0);
        assertEquals(270, mean[0], 0.15);
        assertEquals(36.9, mean[1], 0.15);
        // The test view shows the mean as direction/dip, using Java's default double-to-string
        // form.
        assertEquals(mean[0] + "/" + mean[1], text(screen, R.id.test));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.test).getVisibility());

        tap(screen);
        // A second tap resumes live readings, hides the table and follows a new pose again.
        assertEquals(View.GONE, screen.findViewById(R.id.pitch_table).getVisibility());
        assertReading(screen, TOP_UP_NORTH, 180, 36.9);
    }

    /** Location updates refused, as without the location permission: the compass still reads. */
    @Test
    public void readingsFollowWhenLocationUpdatesAreRefused() {
        ActivityController<Messung> screen = build();
        Context base = screen.get().getBaseContext();
        ((ShadowContextImpl) Shadow.extract(base)).setSystemService(Context.LOCATION_SERVICE, new LocationManager(base, new ILocationManager.Default()) {
            @Override
            public void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener) {
                throw new SecurityException("no location permission");
            }
        });
        assertReading(screen.setup().get(), TOP_UP_NORTH, 180, 36.9);
    }

    /** A second screen started before the first stops: each stop releases its own screen's sensors. */
    @Test
    public void eachScreenReleasesItsSensorsWhenItStops() {
        ActivityController<Messung> first = build().setup();
        // The second screen is created and started but not resumed. The first then pauses and
        // stops, and the second resumes, pauses and stops. After that no sensor listener may
        // remain.
        ActivityController<Messung> second = build().create().start();
        first.pause().stop();
        second.resume().pause().stop();
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void soundMenuItemTogglesTheSettingAndItsIcon() {
        Messung screen = start();
        screen.openOptionsMenu();
        ShadowLooper.idleMainLooper();
        shadowOf(screen).clickMenuItem(Menu.FIRST + 1);
        // The setting defaults to true, so one click turns SoundKey false. The icon becomes
        // ic_lock_silent_mode_off.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("SoundKey", true));
        assertEquals(android.R.drawable.ic_lock_silent_mode_off,
                shadowOf(shadowOf(screen).getOptionsMenu().findItem(Menu.FIRST + 1).getIcon()).getCreatedFromResId());
    }

    @Test
    public void lowCompassAccuracyWarns() {
        Messung screen = start();
        Sensor magnetometer = ((SensorManager) screen.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        int toasts = ShadowToast.shownToastCount();
        screen.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM);
        // Medium accuracy adds no toast. Low accuracy shows the custom toast layout and vibrates
        // for 500 ms.
        assertEquals(toasts, ShadowToast.shownToastCount());

        screen.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        assertEquals(R.id.toast_layout_root, ShadowToast.getLatestToast().getView().getId());
        assertEquals(500, shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void chosenReadingsOrAllOfTheSetAreRemoved() {
        // Three readings for set J1, type Joint, number 0. The chooser must list one item per
        // reading.
        db.insertDiscontinuity("P", "S1", "J1", "Joint", 0, 300f, 50f, 120.0, 40.0);
        db.insertDiscontinuity("P", "S1", "J1", "Joint", 0, 310f, 40f, 130.0, 50.0);
        db.insertDiscontinuity("P", "S1", "J1", "Joint", 0, 190f, 70f, 10.0, 20.0);
        Messung screen = start();
        screen.findViewById(R.id.chooser_button).performClick();
        AlertDialog chooser = TestSupport.latestDialog();
        assertEquals(3, TestSupport.items(chooser).length);
        String removed = TestSupport.items(chooser)[0].toString();
        shadowOf(chooser).clickOnItem(0);
        chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String left = text(screen, R.id.result_value);
        assertEquals(db.getDiscontinuityText("P", "S1", "Joint", 0), left);
        // The result text has one line per reading, so two remain after one is removed.
        assertEquals(2, left.split("\n").length);
        assertFalse(left.contains(removed));
        double[] mean = db.computeMeanOrientation("P", "S1", "Joint", 0);
        assertEquals(mean[0] + "/" + mean[1], text(screen, R.id.test));

        screen.findViewById(R.id.chooser_button).performClick();
        // The neutral button asks to remove the whole set. Confirming empties the database text,
        // the result view and the mean view.
        TestSupport.latestDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = TestSupport.latestDialog();
        assertEquals(screen.getString(R.string.rm_disc_message), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", db.getDiscontinuityText("P", "S1", "Joint", 0));
        assertEquals("", text(screen, R.id.result_value));
        assertEquals("", text(screen, R.id.test));
    }

    @Test
    public void backAndSummaryReturnToTheStationsSets() {
        Messung screen = start();
        screen.onBackPressed();
        assertReturned(screen);
        ActivityController<Messung> summary = build().setup();
        screen = summary.get();
        screen.findViewById(R.id.button_summary).performClick();
        assertReturned(screen);
        summary.pause().stop().destroy();
        for (MediaPlayer sound : new MediaPlayer[] {screen.saveSound, screen.activateSound, screen.deactivateSound}) {
            // After destroy, each of the three players is in the END state, which MediaPlayer
            // enters once released.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        }
    }

    private Messung start() {
        return build().setup().get();
    }

    private ActivityController<Messung> build() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Messung.class)
                .putExtra("project", "P").putExtra("calculation", "S1").putExtra("disctype", "Joint")
                .putExtra("discIDName", "J1").putExtra("disctypenum", "0");
        return Robolectric.buildActivity(Messung.class, intent);
    }

    /** Enough events for the sensors' smoothing to settle on the pose. */
    private void pose(float[][] gravityAndField) {
        // One hundred rounds alternate accelerometer and magnetometer events, each of the same
        // type but a new Sensor instance.
        for (int i = 0; i < 100; i++) {
            for (int type = 0; type < 2; type++) {
                Sensor sensor = ShadowSensor.newInstance(type == 0 ? Sensor.TYPE_ACCELEROMETER : Sensor.TYPE_MAGNETIC_FIELD);
                sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, gravityAndField[type]).build());
            }
        }
    }

    private void assertReading(Messung screen, float[][] gravityAndField, double dipDirection, double dip) {
        pose(gravityAndField);
        // Maps the difference into [-180, 180). Expected 0 with 359.9 shown gives (359.9 % 360 +
        // 540) % 360 - 180 = -0.1. Java's % keeps the sign, which is why 540 is added before the
        // second %.
        double turn = ((Double.parseDouble(text(screen, R.id.first_value)) - dipDirection) % 360 + 540) % 360 - 180;
        assertEquals(text(screen, R.id.first_value), 0, turn, 0.15);
        assertEquals(dip, Double.parseDouble(text(screen, R.id.second_value)), 0.15);
    }

    private static Panel panel(Messung screen) {
        // The panel is the first child of the plane container.
        return (Panel) ((ViewGroup) screen.findViewById(R.id.plane)).getChildAt(0);
    }

    /** A tap on the compass panel. */
    private static void tap(Messung screen) {
        int[] at = new int[2];
        panel(screen).getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up at 20 px inside the panel's window position go through the activity, so
            // the normal touch dispatch runs.
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 20, at[1] + 20, 0));
        }
    }

    /** What the panel's render thread draws on its surface. */
    private static Bitmap drawn(Panel panel) {
        Bitmap bitmap = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        // onDraw is called directly onto the bitmap's canvas. The class's native graphics mode
        // makes the pixels real.
        panel.onDraw(new Canvas(bitmap));
        return bitmap;
    }

    private static void assertReturned(Messung screen) {
        // getNextStartedActivity removes and returns the intent the screen started.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Discont.class.getName(), next.getComponent().getClassName());
        assertEquals("P", next.getStringExtra("project"));
        assertEquals("S1", next.getStringExtra("calculation"));
        assertTrue(screen.isFinishing());
    }

    private static String text(Messung screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
