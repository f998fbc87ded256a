/*
 * Exercises RmrMain, the per-station screen, and what it starts: Foto for the photo, GpsActivity
 * for the location, rmrCalc for the rating, the list or map it returns to, and the share and
 * Dropbox flows. Every test uses project P with station S1 saved in @Before. rate() stores a
 * finished rating straight into the database, and open() starts the screen with an optional origin
 * extra. Background export work runs on a thread pool and is awaited with next() or idleUntil.
 * @After resets the static gallery and the dropbox.folder property so neither carries into later
 * tests.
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
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ProjectDatabase;

/** The station screen (RmrMain) as CalcDBActivity or the map opens it, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class StationScreenTest {

    /** The host's media store: one gallery image at most, none when null; a scanned file keeps its own Uri. */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric builds the provider instance; tests set this field directly
         * and clearFolder resets it.
         */
        static String gallery;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor images = new MatrixCursor(columns);
            if (gallery != null) {
                // The row gives id 1 and the path for the requested columns, and MatrixCursor
                // needs exactly as many values as columns.
                images.addRow(new Object[] {1, gallery});
            }
            return images;
        }

        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ProjectDatabase db;
    /**
     * Kept so a test can drive the lifecycle of the open screen, as the photo and Dropbox tests do
     * around results.
     */
    private ActivityController<RmrMain> controller;

    @Before
    public void station() {
        db = new ProjectDatabase(app);
        db.open();
        db.insertProject("P");
        db.saveGeostation("P", "S1");
    }

    @After
    public void clearFolder() {
        System.clearProperty("dropbox.folder");
        Media.gallery = null;
    }

    private void rate(String station, int rmr) {
        // Writes thirteen one-letter labels, the application, nine zero ratings, then rmr as both
        // sum and total with a zero adjustment, class III texts and four empty results, so RmrMain
        // treats the station as rated with that value.
        db.updateRmrValues("P", station, "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
                "Tunnels and mines", 0, 0, 0, 0, 0, 0, 0, 0, 0, rmr, 0, rmr, "III", "Fair rock", "", "", "", "");
    }

    private RmrMain open(String station, String origin) {
        Intent intent = new Intent(app, RmrMain.class).putExtra("project", "P").putExtra("calculation", station);
        if (origin != null) {
            // The origin extra picks where the map button and back lead: if it is absent, to
            // CalcDBActivity; with 'mv', to mapViewall.
            intent.putExtra("WoKommeIchHer", origin);
        }
        controller = Robolectric.buildActivity(RmrMain.class, intent).setup();
        return controller.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static AlertDialog click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return TestSupport.latestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling lets the button's handling and any dialog it opens run before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the dialog shown now is replaced by the next one. */
    private static AlertDialog next(AlertDialog shown) {
        // Both conditions must hold: a different dialog object and the old one dismissed, so a
        // progress dialog still on screen isn't taken for its successor.
        TestSupport.idleUntil(() -> TestSupport.latestDialog() != shown && !shown.isShowing());
        return TestSupport.latestDialog();
    }

    private File projectFile(String name) {
        // Project files sit in a folder named after the project under the app's external files
        // directory.
        return new File(app.getExternalFilesDir(null), "P/" + name);
    }

    private static void picture(String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Writes a real 40×30 JPEG so decoding, thumbnailing and file sizes work on actual
            // image data.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void showsProjectStationAndOnceRatedRmrWithQ() {
        // A fresh station has no rating, so both value fields are empty.
        RmrMain main = open("S1", null);
        assertEquals("Project: P", text(main, R.id.rmrproject));
        assertEquals("Station: S1", text(main, R.id.rmrcalculation));
        assertEquals("", text(main, R.id.rmr_value));
        assertEquals("", text(main, R.id.q_value));

        rate("S1", 53);
        // Reopening reads the stored rating: 2.72 is e^((53−44)/9) = e^1.
        main = open("S1", null);
        assertEquals("RMR: 53", text(main, R.id.rmr_value));
        assertEquals("Q: 2.72 [Hudson 1993]", text(main, R.id.q_value));
    }

    @Test
    public void qIsExpOfRmrLess44OverNine() {
        rate("S1", 40);
        RmrMain main = open("S1", null);
        // 40 gives e^(−4/9) ≈ 0.64.
        assertEquals("Q: 0.64 [Hudson 1993]", text(main, R.id.q_value));
        rate("S1", 50);
        main.findViewById(R.id.rmrbutton).performClick();
        Intent rating = shadowOf(main).getNextStartedActivityForResult().intent;
        // After the stored rating changes, a RESULT_OK return from rmrCalc makes the screen reread
        // it, using the 'RMR value:' prefix on that path; 50 gives e^(6/9) ≈ 1.95.
        shadowOf(main).receiveResult(rating, Activity.RESULT_OK, new Intent());
        assertEquals("RMR value: 50", text(main, R.id.rmr_value));
        assertEquals("Q: 1.95 [Hudson 1993]", text(main, R.id.q_value));
    }

    @Test
    public void photoIsTakenThumbnailedStoredAndShown() throws IOException {
        // Foto needs mounted external storage, and Media answers the media store calls made around
        // the capture.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        RmrMain main = open("S1", null);
        // With no photo yet, the email button goes straight to Foto for this station.
        main.findViewById(R.id.emailbutton).performClick();
        Intent fotoIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Foto.class.getName(), fotoIntent.getComponent().getClassName());
        assertEquals("S1", fotoIntent.getStringExtra("calculation"));

        Foto cancelled = Robolectric.buildActivity(Foto.class, fotoIntent).setup().get();
        Intent camera = shadowOf(cancelled).getNextStartedActivityForResult().intent;
        // A cancelled camera makes Foto finish with RESULT_CANCELED.
        shadowOf(cancelled).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());

        Foto foto = Robolectric.buildActivity(Foto.class, fotoIntent).setup().get();
        camera = shadowOf(foto).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write P/S1.jpg, and Foto stays open until the camera result
        // arrives.
        File photo = projectFile("S1.jpg");
        assertEquals(photo.getPath(), output.getPath());
        assertFalse(foto.isFinishing());
        picture(output.getPath());
        // The media store lists the new picture itself as the newest gallery image.
        Media.gallery = photo.getPath();
        shadowOf(foto).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertTrue(foto.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(foto).getResultCode());

        // The result is delivered while the station screen is paused, as on a real return, and the
        // screen then resumes.
        controller.pause();
        shadowOf(main).receiveResult(fotoIntent, Activity.RESULT_OK, shadowOf(foto).getResultIntent());
        controller.resume();
        String[] row = (String[]) db.getGeostationRows("P", "S1").get(0);
        assertTrue(photo.exists());
        // Column 3 holds the photo path and column 4 the thumbnail path.
        assertEquals(photo.getPath(), row[3]);
        assertEquals(projectFile("S1_thumb.jpg").getPath(), row[4]);
        Bitmap thumb = BitmapFactory.decodeFile(row[4]);
        DisplayMetrics metrics = main.getResources().getDisplayMetrics();
        // The thumbnail is square, with a side of 20% of the shorter screen dimension, truncated;
        // for example, a shorter side of 480 pixels gives 96.
        int side = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) * 0.2);
        assertEquals(side, thumb.getWidth());
        assertEquals(side, thumb.getHeight());

        // Once a photo exists, the same button shows it in a dialog, and the positive button
        // retakes it through Foto.
        AlertDialog shown = click(main, R.id.emailbutton);
        assertTrue(((ImageView) shown.findViewById(R.id.image_view)).getDrawable() != null);
        press(shown, AlertDialog.BUTTON_POSITIVE);
        Intent again = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Foto.class.getName(), again.getComponent().getClassName());
        assertEquals("P", again.getStringExtra("project"));
    }

    @Test
    public void fotoWithoutExternalStorageSaysSoAndCloses() {
        Intent intent = new Intent(app, Foto.class).putExtra("project", "P").putExtra("calculation", "S1");
        // The storage state is not set to mounted here, so Foto finishes at once, starts no
        // camera, and shows a dialog whose message mentions 'removed'.
        Foto foto = Robolectric.buildActivity(Foto.class, intent).setup().get();
        assertTrue(foto.isFinishing());
        assertNull(shadowOf(foto).getNextStartedActivity());
        assertTrue(shadowOf(TestSupport.latestDialog()).getMessage().toString().contains("removed"));
    }

    @Test
    public void remarkDialogShowsStoredRemarkAndOkStoresTheNewOne() {
        // The remark dialog is prefilled from the stored remark; OK saves the edit, and cancel
        // leaves the stored text as it was.
        db.updateRemark("P", "S1", "old");
        RmrMain main = open("S1", null);
        AlertDialog dialog = click(main, R.id.commentButton);
        EditText input = dialog.findViewById(R.id.commentDBInput);
        assertEquals("old", input.getText().toString());
        input.setText("fractured limestone");
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("fractured limestone", db.getRemark("P", "S1"));

        dialog = click(main, R.id.commentButton);
        ((EditText) dialog.findViewById(R.id.commentDBInput)).setText("dropped");
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("fractured limestone", db.getRemark("P", "S1"));
    }

    @Test
    public void locationOpensGpsDirectlyOrAfterAskingOnceThereAreCoordinates() {
        // Without stored coordinates the location button opens GpsActivity at once; once
        // coordinates are stored it asks first, and only the positive button opens it.
        RmrMain main = open("S1", null);
        main.findViewById(R.id.location_rmr).performClick();
        Intent gps = shadowOf(main).getNextStartedActivity();
        assertEquals(GpsActivity.class.getName(), gps.getComponent().getClassName());
        assertEquals("P", gps.getStringExtra("project"));
        assertEquals("S1", gps.getStringExtra("calculation"));

        db.updateGps("P", "S1", "40.4", "-3.7", "Madrid");
        AlertDialog ask = click(main, R.id.location_rmr);
        assertNull(shadowOf(main).getNextStartedActivity());
        press(ask, AlertDialog.BUTTON_POSITIVE);
        gps = shadowOf(main).getNextStartedActivity();
        assertEquals(GpsActivity.class.getName(), gps.getComponent().getClassName());
        assertEquals("S1", gps.getStringExtra("calculation"));
    }

    @Test
    public void mapButtonAndBackReturnToTheMapOrTheStationList() {
        // Covers both origins with both the map button and back. Every path finishes RmrMain and
        // passes the project, and the station list also receives the station.
        for (String origin : new String[] {null, "mv"}) {
            for (boolean back : new boolean[] {false, true}) {
                RmrMain main = open("S1", origin);
                if (back) {
                    main.onBackPressed();
                } else {
                    main.findViewById(R.id.map_rmr).performClick();
                }
                Intent to = shadowOf(main).getNextStartedActivity();
                assertTrue(main.isFinishing());
                assertEquals("P", to.getStringExtra("project"));
                if (origin == null) {
                    assertEquals(CalcDBActivity.class.getName(), to.getComponent().getClassName());
                    assertEquals("S1", to.getStringExtra("calculation"));
                } else {
                    assertEquals(mapViewall.class.getName(), to.getComponent().getClassName());
                }
            }
        }
    }

    @Test
    public void shareOffersDataResultsAndReportAndSendsEachWithItsType() throws IOException {
        db.saveGeostation("P", "S0");
        // An unrated station refuses both export buttons with the same toast.
        RmrMain unrated = open("S0", null);
        for (int button : new int[] {R.id.dropboxbutton, R.id.sharebutton}) {
            ShadowToast.reset();
            unrated.findViewById(button).performClick();
            assertEquals("Rate the rock mass (RMR) first.", ShadowToast.getTextOfLatestToast());
        }

        // Export runs in the background, so a thread pool is used and the dialog change is awaited
        // with next().
        TestSupport.useThreadPool();
        rate("S1", 62);
        // The project folder and both pictures must exist so the photo option has a file to
        // attach.
        projectFile("").mkdirs();
        picture(projectFile("S1.jpg").getPath());
        picture(projectFile("S1_thumb.jpg").getPath());
        RmrMain main = open("S1", null);
        // The export button first shows a progress dialog, which the three-item choice replaces
        // once the files are written.
        AlertDialog progress = click(main, R.id.dropboxbutton);
        assertTrue(progress.isShowing());
        AlertDialog choice = next(progress);

        File pdf = projectFile("S1.pdf");
        File csv = projectFile("S1.csv");
        File disc = projectFile("S1-disc.csv");
        assertTrue(pdf.length() > 0 && csv.length() > 0);
        // Sizes are whole kB by integer division, but the photo item divides an int and casts to
        // double, so 12800 bytes reads '12.0kB' there and '12kB' elsewhere.
        long data = (csv.length() + disc.length()) / 1024;
        assertEquals(Arrays.asList("Data (CSV) (" + data + "kB)", "Data and photos (" + (double) ((int) (csv.length()
                + disc.length() + projectFile("S1.jpg").length()) / 1024) + "kB)", "PDF report (" + pdf.length() / 1024 + "kB)"),
                Arrays.asList(TestSupport.items(choice)));

        Object[][] expected = {
            {Intent.ACTION_SEND_MULTIPLE, "text/plain", new Object[] {csv, disc}},
            {Intent.ACTION_SEND_MULTIPLE, "text/plain", new Object[] {csv, disc, projectFile("S1.jpg")}},
            {Intent.ACTION_SEND, "application/pdf", new Object[] {pdf}},
        };
        for (int item = 0; item < 3; item++) {
            shadowOf(choice).clickOnItem(item);
            ShadowLooper.idleMainLooper();
            Intent send = shadowOf(main).getNextStartedActivity();
            assertEquals(expected[item][0], send.getAction());
            assertEquals(expected[item][1], send.getType());
            // The subject is 'RMR P', one or more non-word characters, then 'S1'.
            assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).matches("RMR P\\W+S1"));
            Object stream = send.getExtras().get(Intent.EXTRA_STREAM);
            // ACTION_SEND carries one Uri and ACTION_SEND_MULTIPLE a list; both become a set so
            // attachment order doesn't matter.
            ArrayList<Object> uris = stream instanceof Uri ? new ArrayList<>(Arrays.asList(stream)) : (ArrayList<Object>) stream;
            HashSet<Object> want = new HashSet<>();
            for (Object file : (Object[]) expected[item][2]) {
                want.add(Uri.fromFile((File) file));
            }
            assertEquals(want, new HashSet<>(uris));
        }
    }

    @Test
    public void dropboxLinksBacksUpChosenFilesAndUnlinks() throws IOException {
        TestSupport.useThreadPool();
        File dropbox = new File(app.getFilesDir(), "remote");
        // The property sends uploads to a local folder, so the test can list what was sent.
        System.setProperty("dropbox.folder", dropbox.getPath());
        rate("S1", 62);
        projectFile("").mkdirs();
        picture(projectFile("S1.jpg").getPath());
        picture(projectFile("S1_thumb.jpg").getPath());
        RmrMain main = open("S1", null);

        AlertDialog menu = click(main, R.id.sharebutton);
        // While unlinked, the share button offers linking and the website; item 1 opens a VIEW
        // link carrying a referral code.
        assertArrayEquals(new CharSequence[] {"Link Dropbox account", "Open Dropbox website"}, TestSupport.items(menu));
        shadowOf(menu).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        Intent referral = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, referral.getAction());
        assertTrue(referral.getDataString().contains("REFERRAL_CODE"));
        shadowOf(menu).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        // Linking completes on resume, which stores 'local' under ACCESS_KEY in the 'prefs' file.
        controller.pause().resume();
        assertEquals("local", main.getSharedPreferences("prefs", 0).getString("ACCESS_KEY", null));

        AlertDialog progress = click(main, R.id.sharebutton);
        AlertDialog options = next(progress);
        // Once linked, the button shows progress and then the upload and unlink options, the
        // latter naming the account.
        assertArrayEquals(new CharSequence[] {"Upload to Dropbox", "Unlink account local"}, TestSupport.items(options));
        shadowOf(options).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        // Upload passes through an intermediate dialog to the same three attachment choices as the
        // share flow.
        AlertDialog attachments = next(TestSupport.latestDialog());
        assertEquals(3, TestSupport.items(attachments).length);

        String[][] uploads = {{"S1-disc.csv", "S1.csv"}, {"S1-disc.csv", "S1.csv", "S1.jpg"}, {"S1.pdf"}};
        for (int item = 0; item < 3; item++) {
            // The remote folder is emptied before each upload, so the listing holds only that
            // upload's files; each file must match its local copy's size, and each upload ends
            // with a 'Files uploaded' toast.
            deleteAll(dropbox);
            ShadowToast.reset();
            shadowOf(attachments).clickOnItem(item);
            ShadowLooper.idleMainLooper();
            TestSupport.idleUntil(() -> ShadowToast.shownToastCount() > 0);
            assertEquals("Files uploaded", ShadowToast.getTextOfLatestToast());
            String[] sent = new File(dropbox, "P").list();
            Arrays.sort(sent);
            assertArrayEquals(uploads[item], sent);
            for (String name : sent) {
                assertEquals(projectFile(name).length(), new File(dropbox, "P/" + name).length());
            }
        }

        progress = click(main, R.id.sharebutton);
        options = next(progress);
        // Unlinking removes the key, and the button falls back to the link menu.
        shadowOf(options).clickOnItem(1);
        assertFalse(main.getSharedPreferences("prefs", 0).contains("ACCESS_KEY"));
        menu = click(main, R.id.sharebutton);
        assertEquals("Link Dropbox account", TestSupport.items(menu)[0]);
    }

    private static void deleteAll(File dir) {
        // listFiles returns null for a plain file or a missing folder, which ends the recursion;
        // each folder is deleted after its contents.
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            deleteAll(files[i]);
        }
        dir.delete();
    }
}
