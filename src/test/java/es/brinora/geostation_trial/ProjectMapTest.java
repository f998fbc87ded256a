/*
 * Opens mapViewall for project "P" with the "project" extra, as the stations screen would. setUp
 * fills the database with three stations, of which only S1 and S3 get coordinates, and S1 also
 * gets an RMR, a remark and a thumbnail. Each test reads the markers, camera, info adapter, click
 * listener and map type from public fields of the GoogleMap that the map fragment holds. open()
 * runs the activity through setup and drains the main looper so start-up work has run before any
 * field is read.
 */
package es.brinora.geostation_trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import unnamed.ProjectDatabase;

/** mapViewall as CalcDBActivity starts it: the stations of a project on the map. */
@RunWith(RobolectricTestRunner.class)
public class ProjectMapTest {

    private Context ctx;
    private File thumb;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // A 4x4 PNG in the app's files dir, so the info window can load a real drawable for S1.
        thumb = new File(ctx.getFilesDir(), "thumb.png");
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ProjectDatabase db = new ProjectDatabase(ctx);
        db.open();
        db.insertProject("P");
        db.saveGeostation("P", "S1");
        db.saveGeostation("P", "S2");
        db.saveGeostation("P", "S3");
        db.updateGps("P", "S1", "40.5", "-3.5", "a");
        db.updateGps("P", "S3", "41.5", "-2.5", "b");
        // Nearly every argument is empty or zero. Of the three trailing numbers 55, 60 and 62, the
        // snippet shows 62 as "RMR: 62".
        db.updateRmrValues("P", "S1", "0", "", "", "", "", "", "", "", "", "", "", "", "", "", 0, 0, 0, 0, 0, 0, 0, 0, 0, 55, 60, 62, "II", "", "", "", "", "");
        db.updateRemark("P", "S1", "wet wall");
        db.updateFoto("P", "S1", "photo.jpg", thumb.getPath());
        // Closed so the activity works through its own connection.
        db.close();
    }

    private mapViewall open() {
        Intent intent = new Intent(ctx, mapViewall.class).putExtra("project", "P");
        mapViewall activity = Robolectric.buildActivity(mapViewall.class, intent).setup().get();
        // Runs the work posted during start-up, so the markers and camera are set before the test
        // reads them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static GoogleMap map(mapViewall activity) {
        return ((SupportMapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    @Test
    public void markersForStationsWithCoordinatesOpenTheStation() {
        mapViewall activity = open();
        GoogleMap map = map(activity);
        // S2 has no coordinates, so it gets no marker. S3 comes first, matching the newest-first
        // station order, and S1 second.
        assertEquals(2, map.markers.size());
        Marker s1 = map.markers.get(1);
        assertEquals("S1", s1.getTitle());
        assertEquals("RMR: 62\nwet wall", s1.getSnippet());
        assertEquals(40.5, s1.options.position.latitude, 1e-5);
        assertEquals(-3.5, s1.options.position.longitude, 1e-5);
        assertEquals("S3", map.markers.get(0).getTitle());

        // The info adapter builds its row from the marker's title, its snippet and the station's
        // thumbnail.
        View row = map.infoAdapter.getInfoContents(s1);
        assertEquals("S1", ((TextView) row.findViewById(R.id.gps_row_text)).getText().toString());
        assertEquals("RMR: 62\nwet wall", ((TextView) row.findViewById(R.id.gps_row_text2)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.gps_row_image)).getDrawable());

        // Clicking the info window opens RmrMain for that station, marks the origin as "mv" and
        // finishes the map screen.
        map.infoClickListener.onInfoWindowClick(s1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RmrMain.class.getName(), next.getComponent().getClassName());
        assertEquals("P", next.getStringExtra("project"));
        assertEquals("S1", next.getStringExtra("calculation"));
        assertEquals("mv", next.getStringExtra("WoKommeIchHer"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void centreFitsAllMarkersAndLayerSetsMapType() {
        mapViewall activity = open();
        GoogleMap map = map(activity);
        // The first camera centres on the markers' midpoint: latitudes 40.5 and 41.5 give 41.0,
        // and longitudes -3.5 and -2.5 give -3.0.
        assertEquals(41.0, map.camera.target.latitude, 1e-5);
        // Moves the camera away, so the layer check below can tell whether choosing a layer
        // re-centres it.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(10, 10), 12));

        ((Spinner) activity.findViewById(R.id.mapview)).setSelection(3);
        // Entry 3 of the spinner sets map type 4. Idling one second lets the selection callback
        // run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(4, map.mapType);
        // choosing a layer leaves the camera where the user put it
        assertEquals(10, map.camera.target.latitude, 1e-5);

        // The centre button brings the camera back to the markers' midpoint.
        activity.findViewById(R.id.map_center).performClick();
        assertEquals(41.0, map.camera.target.latitude, 1e-5);
        assertEquals(-3.0, map.camera.target.longitude, 1e-5);
    }
}
