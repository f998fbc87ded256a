/*
 * Drives GpsActivity under Robolectric with two shadows. LegacyGpsStatus keeps the GPS status
 * listener the activity registers and returns a status the test sets. FixedGeocoder answers every
 * reverse lookup with a shared static list. setUp stores project P with station S1 and an old map
 * path. start opens the screen with GPS on or off, fix delivers a location, locate presses Next
 * and waits until the activity finishes, and station reads the stored row back. Tests check
 * dialogs, view text and colours, the map object, the stored columns, toasts and, in one case, the
 * requests that reach a local HTTP proxy.
 */
package es.brinora.geostation_trial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.maps.GoogleMap;
import unnamed.ProjectDatabase;

/** GpsActivity as RmrMain starts it, and its Locate step (GeocodeTask). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GpsScreenTest.LegacyGpsStatus.class, GpsScreenTest.FixedGeocoder.class})
public class GpsScreenTest {

    /** The host's GpsStatus calls as an app that targets 12 gets them (Robolectric refuses them above SDK 30). */
    @Implements(LocationManager.class)
    public static class LegacyGpsStatus extends ShadowLocationManager {
        /**
         * listener holds the last listener registered and goes back to null on removal; tests call
         * it directly. status is whatever getGpsStatus returns, and the argument passed in is
         * ignored.
         */
        GpsStatus.Listener listener;
        GpsStatus status;

        @Implementation
        protected boolean addGpsStatusListener(GpsStatus.Listener l) {
            listener = l;
            return true;
        }

        @Implementation
        protected void removeGpsStatusListener(GpsStatus.Listener l) {
            listener = null;
        }

        @Implementation
        protected GpsStatus getGpsStatus(GpsStatus s) {
            return status;
        }
    }

    /** The host's geocoder: GeocodeTask makes its own Geocoder, so the answer is shared. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Static because Robolectric creates a shadow for each Geocoder instance and the locate
         * task builds its own. setUp resets it so one test's addresses do not leak into the next.
         */
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return addresses;
        }
    }

    private Context ctx;
    private LocationManager locations;
    private ActivityController<GpsActivity> controller;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        locations = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        FixedGeocoder.addresses = Collections.emptyList();
        // The row is written through the app's own database class, so GpsActivity finds P and S1.
        // The map path old_map.jpg lets tests see whether Locate keeps or replaces it.
        ProjectDatabase db = new ProjectDatabase(ctx);
        db.open();
        db.insertProject("P");
        db.saveGeostation("P", "S1");
        db.updateGpsMap("P", "S1", "old_map.jpg");
        db.close();
    }

    private GpsActivity start(boolean gpsOn) {
        // The provider state is set before the activity is built, because the screen checks it
        // while starting and shows the GPS-off dialog then.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        Intent intent = new Intent(ctx, GpsActivity.class).putExtra("project", "P").putExtra("calculation", "S1");
        // setup() takes the activity through create, start, resume and visible, so its dialogs and
        // listeners exist before the test acts.
        controller = Robolectric.buildActivity(GpsActivity.class, intent).setup();
        return controller.get();
    }

    private static String message(AlertDialog dialog) {
        // Reads the message view itself, so text the activity changes after showing the dialog is
        // seen.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void fix(double latitude, double longitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        // Moving the clock on by a second before stamping gives each fix a later elapsed-realtime
        // time than the one before. The final idle delivers the listener callback.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }

    private static GoogleMap map(GpsActivity activity) {
        return ((SupportMapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    /** The station's stored latitude, longitude, address and map path. */
    private Object[] station() {
        // Opens projects.db directly, without ProjectDatabase. setUp inserts one project, so the
        // first row belongs to the station.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(ctx.getDatabasePath("projects.db").getPath(), null, 0);
                Cursor c = db.rawQuery("SELECT gps_lat, gps_long, gps_addr, gps_map FROM projects", null)) {
            c.moveToFirst();
            return new Object[] {c.getDouble(0), c.getDouble(1), c.getString(2), c.getString(3)};
        }
    }

    private void locate(GpsActivity activity) {
        TestSupport.useThreadPool();
        // After the click the wait dialog must be showing. idleUntil then keeps idling until
        // Locate finishes the activity.
        activity.findViewById(R.id.buttonnextgps).performClick();
        assertTrue(activity.waitDialog.isShowing());
        TestSupport.idleUntil(activity::isFinishing);
    }

    @Test
    public void gpsOffOffersLocationSettingsOrCancel() {
        GpsActivity activity = start(false);
        AlertDialog dialog = TestSupport.latestDialog();
        assertEquals(activity.getString(R.string.gps_not_enabled), shadowOf(dialog).getTitle().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button opens the system location settings and keeps the screen open; only
        // the negative button finishes it.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void waitDialogCountsSatellitesAndItsCancelCloses() {
        GpsActivity activity = start(true);
        AlertDialog wait = TestSupport.latestDialog();
        assertEquals(activity.getString(R.string.waiting_gps), message(wait));

        // Shadow.extract gives the LegacyGpsStatus attached to the LocationManager, so the test
        // can set status and fire the activity's own listener.
        LegacyGpsStatus gps = Shadow.extract(locations);
        // One of these three satellites has signal 0, and the text reports 2 visible with a hint
        // that a fix needs 4. Later, four of five have a signal, and the text changes to the
        // wait-for-first-fix string.
        gps.status = satellites(30, 25, 0);
        gps.listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
        assertTrue(message(wait).contains("Visible: 2 satellites\nA fix needs at least 4"));
        gps.status = satellites(30, 25, 20, 18, 0);
        gps.listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
        assertEquals("Visible: 4 satellites\n" + activity.getString(R.string.waiting_first_fix), message(wait));

        wait.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // Pausing must unregister the listener, so removeGpsStatusListener sets it back to null.
        controller.pause();
        assertNull(gps.listener);
    }

    private static GpsStatus satellites(float... snrs) {
        GnssStatus.Builder builder = new GnssStatus.Builder();
        for (int i = 0; i < snrs.length; i++) {
            // The signal value goes in as cn0, with elevation 40 and azimuth 90. Ephemeris,
            // almanac and used-in-fix are all set, so satellites differ only in signal.
            builder.addSatellite(GnssStatus.CONSTELLATION_GPS, i + 1, snrs[i], 40, 90, true, true, true, false, 0, false, 0);
        }
        return GpsStatus.create(builder.build(), 0);
    }

    @Test
    public void aFixShowsPositionAccuracyAndEnablesNext() {
        GpsActivity activity = start(true);
        AlertDialog wait = TestSupport.latestDialog();
        assertFalse(activity.findViewById(R.id.buttonnextgps).isEnabled());

        fix(40.4167759, -3.7037902, 5f);
        assertFalse(wait.isShowing());
        assertTrue(activity.findViewById(R.id.buttonnextgps).isEnabled());
        // 40.4167759 in shows as "40.416775", and -3.7037902 as "-3.70379". The same values appear
        // later in the stored row.
        assertEquals("40.416775", ((TextView) activity.findViewById(R.id.latitudegps)).getText().toString());
        assertEquals("-3.70379", ((TextView) activity.findViewById(R.id.longitudegps)).getText().toString());
        TextView accuracy = activity.findViewById(R.id.gpsprecision);
        assertEquals("Accuracy: 5.0m", accuracy.getText().toString());
        GoogleMap map = map(activity);
        assertEquals(1, map.markers.size());
        assertEquals(40.4167759, map.camera.target.latitude, 1e-9);
        // The first fix centres the camera on itself at zoom 16.
        assertEquals(16f, map.camera.zoom, 0f);

        // Accuracy bands: below 7 m black, below 20 m orange, else red.
        assertEquals(Color.BLACK, accuracy.getCurrentTextColor());
        fix(40.5, -3.5, 12.5f);
        // 12.5 m falls in the orange band, 0xFFFF6600. 20 m is red because the orange band ends
        // strictly below 20.
        assertEquals(0xFFFF6600, accuracy.getCurrentTextColor());
        fix(40.6, -3.4, 20f);
        assertEquals(Color.RED, accuracy.getCurrentTextColor());
        // the marker follows; the camera stays where the first fix put it
        assertEquals(1, map.markers.size());
        assertEquals(40.6, map.markers.get(0).options.position.latitude, 1e-9);
        assertEquals(40.4167759, map.camera.target.latitude, 1e-9);

        ((Spinner) activity.findViewById(R.id.mapview)).setSelection(2);
        ShadowLooper.idleMainLooper();
        // Spinner position 2 gives map type 3.
        assertEquals(3, map.mapType);
    }

    @Test
    public void locateWithoutFollowStoresAddressAndClearsMap() {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Calle Mayor 1");
        address.setPostalCode("28013");
        address.setLocality("Madrid");
        address.setCountryName("Spain");
        FixedGeocoder.addresses = Collections.singletonList(address);
        GpsActivity activity = start(true);
        fix(40.4167759, -3.7037902, 5f);
        ((CheckBox) activity.findViewById(R.id.follow)).setChecked(false);

        locate(activity);
        // The address is stored as address line, "-", postal code, a space, locality, ", ",
        // country.
        assertArrayEquals(new Object[] {40.416775, -3.70379, "Calle Mayor 1-28013 Madrid, Spain", null}, station());
        // The wait dialog's last message was the and_address string, and the dialog closed after
        // it.
        assertEquals(activity.getString(R.string.and_address), message(activity.waitDialog));
        assertFalse(activity.waitDialog.isShowing());
    }

    @Test
    public void locateWithFollowAndNoConnectionToastsMapNotLoaded() {
        // No active network means no connection. Follow stays at its default here, so Locate tries
        // for a map.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        GpsActivity activity = start(true);
        fix(40.4167759, -3.7037902, 5f);

        locate(activity);
        assertEquals(activity.getString(R.string.map_not_loaded), ShadowToast.getTextOfLatestToast());
        // The empty geocoder answer stores a single space as the address, and the old map path
        // stays.
        assertArrayEquals(new Object[] {40.416775, -3.70379, " ", "old_map.jpg"}, station());
    }

    /**
     * A connection, played by a proxy on this machine (the JVM's http.proxyHost setting): the static
     * map comes into the project folder and is recorded; the terrain map's zoom is capped at 15.
     */
    @Test
    public void locateWithFollowAndConnectionDownloadsTheMap() throws Exception {
        // Synchronized because the server thread adds to it while the test thread owns it.
        List<String> requests = Collections.synchronizedList(new ArrayList<>());
        // Port 0 takes any free port. Closing the socket when the try ends makes accept throw,
        // which ends answer's loop and its thread.
        try (ServerSocket proxy = new ServerSocket(0)) {
            Thread server = new Thread(() -> answer(proxy, requests));
            server.start();
            // HttpURLConnection honours the http.proxyHost and http.proxyPort properties, so the
            // app's plain-http requests reach this socket. finally clears them so later tests
            // connect normally.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
            GpsActivity activity = start(true);
            ((Spinner) activity.findViewById(R.id.mapview)).setSelection(3);
            ShadowLooper.idleMainLooper();
            fix(40.4167759, -3.7037902, 5f);

            locate(activity);
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        assertEquals(2, requests.size());
        String map = requests.get(1);
        // The second request line is the static map's. The trailing & makes sure the zoom is
        // exactly 15, not a longer number that starts with 15.
        assertTrue(map, map.contains("maptype=terrain") && map.contains("zoom=15&"));
        File file = new File(ctx.getExternalFilesDir(null), "P/S1_map.jpg");
        // The file holds the proxy's body "map" under the project folder, named after the station.
        assertEquals("map", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals(file.toString(), station()[3]);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Answers every request with 200 and the body "map"; notes each request line. */
    private static void answer(ServerSocket proxy, List<String> requests) {
        while (true) {
            // One connection at a time. The loop reads the request line, skips headers up to the
            // blank line, and sends a fixed response that closes the connection. Any IOException,
            // including accept on the closed socket, returns.
            try (Socket socket = proxy.accept()) {
                Scanner in = new Scanner(socket.getInputStream(), "UTF-8");
                requests.add(in.nextLine());
                while (!in.nextLine().isEmpty()) {
                }
                OutputStream out = socket.getOutputStream();
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 3\r\nConnection: close\r\n\r\nmap".getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                return;
            }
        }
    }
}
