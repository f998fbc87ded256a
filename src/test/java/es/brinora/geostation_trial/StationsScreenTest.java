/*
 * Tests the stations screen, CalcDBActivity, under Robolectric against a real ProjectDatabase and
 * real files. Each test seeds stations with station(), which writes database rows plus a small
 * JPEG photo and thumbnail into the project folder. Then start() closes the fixture connection and
 * builds the activity with the "project" extra. The tests drive clicks, context items, menus and
 * dialogs, and check started intents, toasts, database rows and files. Upload tests first store
 * keys in the "prefs" preferences and look for copies under the files directory's "dropbox/site".
 * Some swap the AsyncTask executor to hold a task back, which tearDown undoes.
 */
package es.brinora.geostation_trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ProjectDatabase;

/**
 * The stations screen (CalcDBActivity) started with the "project" extra as ProjectDBActivity starts
 * it, on a project "site" that each test fills, driven by its buttons, menus and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class StationsScreenTest {

    /** The files of each kind the share and upload lists offer: data, results, report, KMZ. */
    private static final String[] KINDS = {
        "[site-disc.csv, site.csv]", "[S1.jpg, S2.jpg, site-disc.csv, site.csv]", "[site.pdf]", "[site.kmz]"};

    /**
     * Application context from Robolectric, used for the database, preferences and both file
     * roots.
     */
    private Context ctx;
    private ProjectDatabase db;
    /**
     * The project's folder under the external files directory; station() writes photos there, and
     * share and upload tests expect every produced file to sit directly in it.
     */
    private File dir;
    /**
     * Kept so a test can pause and resume the same activity; each start() call replaces it.
     */
    private ActivityController<CalcDBActivity> controller;

    @Before
    public void setUp() {
        // Called before the activity exists, so the executor set there is the one tasks started by
        // the screen pick up; tearDown resets the default executor.
        TestSupport.useThreadPool();
        ctx = RuntimeEnvironment.getApplication();
        dir = new File(ctx.getExternalFilesDir(null), "site");
        db = new ProjectDatabase(ctx);
        db.open();
        // Every station and the activity's "project" extra refer to this name, so it must be
        // inserted before any station is saved.
        db.insertProject("site");
    }

    /** Leaves the host's own default executor to the tests that follow. */
    @After
    public void tearDown() {
        AsyncTask.setDefaultExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /** A station with its total RMR (null: none), its latitude (null: no position), a photo and thumbnail. */
    private void station(String name, Integer rmr, String lat) throws Exception {
        db.saveGeostation("site", name);
        // A null rmr leaves the station with no RMR values, which the share and export tests use
        // to reach their no-RMR toasts; the given total is what the row shows, for example 61
        // gives "RMR: 61".
        if (rmr != null) {
            db.updateRmrValues("site", name, "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13",
                    "Tunnels", 1, 2, 3, 4, 5, 6, 7, 8, 9, 50, -5, rmr, "II", "Good rock", "1 year", "300", "40", "20");
        }
        // A null latitude skips updateGps, leaving the station without a position; the longitude
        // is always "-3.7", so S1's row reads "40.5 | -3.7".
        if (lat != null) {
            db.updateGps("site", name, lat, "-3.7", "Street 1");
        }
        // The folder may not exist before the first station; the result is ignored because an
        // existing folder is fine.
        dir.mkdirs();
        File photo = new File(dir, name + ".jpg");
        File thumb = new File(dir, name + "_thumb.jpg");
        // Both files get a real JPEG of an 8x8 bitmap, so they have a non-zero length (the share
        // test checks this) and the thumbnail decodes to a drawable in the row.
        for (File f : new File[] {photo, thumb}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Stored paths let the screen load the thumbnail and remove the photo when the station is
        // deleted.
        db.updateFoto("site", name, photo.getPath(), thumb.getPath());
    }

    private CalcDBActivity start() {
        // The fixture connection is closed before the activity opens its own; later reads go
        // through geostations(), which opens a fresh one.
        db.close();
        Intent intent = new Intent(ctx, CalcDBActivity.class).putExtra("project", "site");
        // setup() carries the activity through creation to resumed and visible, so views, the list
        // and the options menu exist when the test continues.
        controller = Robolectric.buildActivity(CalcDBActivity.class, intent).setup();
        return controller.get();
    }

    private static void click(CalcDBActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Presses a dialog button and lets the main looper run its handler. */
    private static void press(AlertDialog dialog, int which) {
        // Idling first lets a just-posted dialog finish showing; idling after runs whatever the
        // button handler posts.
        ShadowLooper.idleMainLooper();
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Intent next(CalcDBActivity activity) {
        // Each call consumes one started intent and yields null once none are left, which the
        // tests use to assert that nothing started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a list dialog other than the given one shows (progress dialogs pass by) and returns it. */
    private static AlertDialog listAfter(AlertDialog before) {
        // The identity check keeps the dialog that was already showing from counting, and
        // ProgressDialog is skipped because share and upload show progress before their lists.
        TestSupport.idleUntil(() -> TestSupport.latestDialog() != before
                && !(TestSupport.latestDialog() instanceof ProgressDialog) && TestSupport.latestDialog().isShowing());
        return TestSupport.latestDialog();
    }

    private List<String> geostations() {
        // A separate connection each call, so rows written or deleted by the activity are seen as
        // they now stand.
        ProjectDatabase check = new ProjectDatabase(ctx);
        check.open();
        return check.getGeostations("site");
    }

    private static String names(List<?> uris) {
        List<String> names = new ArrayList<>();
        for (Object uri : uris) {
            names.add(((Uri) uri).getLastPathSegment());
        }
        // Sorting makes the result independent of the order the screen attached the files; the
        // list's toString gives the "[a, b]" form that KINDS holds.
        Collections.sort(names);
        return names.toString();
    }

    @Test
    public void listShowsEachStationAndButtonsLeadOn() throws Exception {
        station("S1", 61, "40.5");
        station("S2", null, null);
        CalcDBActivity activity = start();
        assertEquals("site stations", ((TextView) activity.findViewById(R.id.Titletext)).getText().toString());
        ListView list = activity.getListView();
        // Two stations give three rows; the extra row holds the new_measurement button, and the
        // later-saved S2 sits at position 1 before S1 at 2.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("S1", ((TextView) row.findViewById(R.id.listentrytitle)).getText().toString());
        assertEquals("RMR: 61", ((TextView) row.findViewById(R.id.listentrysubtext)).getText().toString());
        assertEquals("40.5 | -3.7", ((TextView) row.findViewById(R.id.detailsText)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.thumbImage)).getDrawable());
        row = list.getAdapter().getView(1, null, list);
        assertEquals("S2", ((TextView) row.findViewById(R.id.listentrytitle)).getText().toString());
        // S2 has no position, so its details line is empty rather than showing coordinates.
        assertEquals("", ((TextView) row.findViewById(R.id.detailsText)).getText().toString());

        // Clicking S2's row opens RmrMain with the station name as the "calculation" extra.
        list.performItemClick(row, 1, 1);
        Intent intent = next(activity);
        assertEquals(RmrMain.class.getName(), intent.getComponent().getClassName());
        assertEquals("S2", intent.getStringExtra("calculation"));
        // A fresh activity is needed for each exit path because each one finishes the activity it
        // is used on.
        activity = start();
        click(activity, R.id.project_back);
        assertEquals(ProjectDBActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        activity = start();
        activity.onBackPressed();
        assertEquals(ProjectDBActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newStationOnNewProjectIsSavedAndOpensRmrMain() throws Exception {
        CalcDBActivity activity = start();
        // With no stations the new_measurement button is still found inside the list view.
        activity.getListView().findViewById(R.id.new_measurement).performClick();
        Intent intent = next(activity);
        assertEquals(RmrMain.class.getName(), intent.getComponent().getClassName());
        assertEquals("site", intent.getStringExtra("project"));
        String name = intent.getStringExtra("calculation");
        assertEquals(name, toast());
        // The generated name has the digit layout of four digits, two, two, an underscore and
        // three pairs, for example "2020-01-02_03-04-05", and the same name is shown in the toast.
        assertTrue(name.matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d"));
        assertEquals(Arrays.asList(name), geostations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thirdStationShowsTrialDialogWithThreeOutcomes() throws Exception {
        station("S1", 61, "40.5");
        station("S2", 55, "40.6");
        CalcDBActivity activity = start();
        View button = activity.getListView().findViewById(R.id.new_measurement);
        // 0 marks the cancel case; it is not one of AlertDialog's button constants, which are
        // negative numbers, so it cannot clash with them.
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, 0}) {
            button.performClick();
            AlertDialog dialog = TestSupport.latestDialog();
            assertEquals(activity.getString(R.string.trial_station_msg), shadowOf(dialog).getMessage().toString());
            if (which == 0) {
                dialog.cancel();
                ShadowLooper.idleMainLooper();
            } else {
                press(dialog, which);
            }
            assertFalse(dialog.isShowing());
            Intent intent = next(activity);
            // Only the positive button starts anything, a view of data_help_url; none of the three
            // outcomes adds a station or finishes the screen.
            if (which == AlertDialog.BUTTON_POSITIVE) {
                assertEquals(Uri.parse(activity.getString(R.string.data_help_url)), intent.getData());
            } else {
                assertNull(intent);
            }
        }
        assertEquals(2, geostations().size());
        assertFalse(activity.isFinishing());
    }

    private static RoboMenuItem contextItem(int id, int position) {
        // The view is null and the position doubles as the row id; the screen only needs the
        // position to find the station.
        AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, position, position);
        // RoboMenuItem does not carry menu info on its own, so the override hands the prepared
        // info to onContextItemSelected.
        return new RoboMenuItem(id) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        };
    }

    @Test
    public void deleteStationOnYesKeepsItOnNo() throws Exception {
        station("S1", 61, "40.5");
        station("S2", 55, "40.6");
        // A discontinuity on S2 lets the test check that deleting a station also removes its
        // discontinuities.
        db.insertDiscontinuity("site", "S2", "J1", "Joint", 1, 120f, 45f, 120.0, 45.0);
        CalcDBActivity activity = start();
        // Position 1 is S2, given the list order checked in the first test.
        activity.onContextItemSelected(contextItem(R.id.calcdeleteitem, 1));
        press(TestSupport.latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        // Answering no shows drawing_abandoned and leaves both stations.
        assertEquals(activity.getString(R.string.drawing_abandoned), toast());
        assertEquals(2, geostations().size());

        activity.onContextItemSelected(contextItem(R.id.calcdeleteitem, 1));
        press(TestSupport.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("S1"), geostations());
        assertEquals(0, CalcDBActivity.getDbHelper(activity).getDiscontinuityDetails("site", "S2").length);
        // After the deletion two rows remain: the button row and S1.
        assertEquals(2, activity.getListView().getAdapter().getCount());
        assertFalse(new File(dir, "S2.jpg").exists());

        // Position 1 now holds S1, the last station.
        activity.onContextItemSelected(contextItem(R.id.calcdeleteitem, 1));
        press(TestSupport.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        // With no stations left, getGeostations yields a one-element list holding null, and the
        // test pins exactly that result.
        assertEquals(Arrays.asList((String) null), geostations());
    }

    /** Clicks the map button on two stations, with or without positions; title 0: no dialog. */
    private void mapCase(String lat1, String lat2, int title) throws Exception {
        station("S1", 61, lat1);
        station("S2", 55, lat2);
        CalcDBActivity activity = start();
        click(activity, R.id.mapview_calc);
        if (title != 0) {
            AlertDialog dialog = TestSupport.latestDialog();
            assertEquals(activity.getString(title), shadowOf(dialog).getTitle().toString());
            // The neutral button closes the dialog; in the partial case the map then opens, in the
            // none case nothing starts.
            press(dialog, AlertDialog.BUTTON_NEUTRAL);
        }
        Intent intent = next(activity);
        if (title == R.string.map_none_title) {
            assertNull(intent);
        } else {
            assertEquals(mapViewall.class.getName(), intent.getComponent().getClassName());
            assertEquals("site", intent.getStringExtra("project"));
        }
    }

    @Test
    public void mapWithoutPositionsShowsDialog() throws Exception {
        mapCase(null, null, R.string.map_none_title);
    }

    @Test
    public void mapWithSomePositionsOpensMapFromDialog() throws Exception {
        mapCase("40.5", null, R.string.map_partial_title);
    }

    @Test
    public void mapWithAllPositionsOpensMap() throws Exception {
        mapCase("40.5", "40.6", 0);
    }

    @Test
    public void shareMakesFilesAndSendsEachKind() throws Exception {
        station("S1", 61, "40.5");
        station("S2", null, null);
        CalcDBActivity activity = start();
        click(activity, R.id.share);
        // A station without RMR only raises a toast here; the share still goes on to a progress
        // dialog.
        assertEquals(activity.getString(R.string.missing_empty_rmr_msg), toast());
        AlertDialog progress = TestSupport.latestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // The list replaces the progress dialog, which must be dismissed by then.
        AlertDialog dialog = listAfter(progress);
        assertFalse(progress.isShowing());
        CharSequence[] items = TestSupport.items(dialog);
        int[] labels = {R.string.data, R.string.results, R.string.report, R.string.kmz_file};
        String[] types = {"text/plain", "text/plain", "application/pdf", "application/vnd.google-earth.kmz"};
        for (int i = 0; i < 4; i++) {
            shadowOf(dialog).clickOnItem(i);
            Intent intent = next(activity);
            // The KMZ item starts an intent that carries the actual send intent in EXTRA_INTENT,
            // so the checks run on the inner one.
            if (i == 3) {
                intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(types[i], intent.getType());
            Object stream = intent.getExtras().get(Intent.EXTRA_STREAM);
            // Kinds with several files put a list of Uris in EXTRA_STREAM; single-file kinds put
            // one Uri.
            List<?> uris = stream instanceof List ? (List<?>) stream : Arrays.asList(stream);
            assertEquals(KINDS[i], names(uris));
            long bytes = 0;
            for (Object uri : uris) {
                File file = new File(((Uri) uri).getPath());
                assertEquals(dir, file.getParentFile());
                assertTrue(file.length() > 0);
                bytes += file.length();
            }
            // Each label is followed by " (" and the total size in whole KiB by integer division;
            // for example, 3000 bytes gives "(2".
            assertTrue(items[i].toString(), items[i].toString().startsWith(activity.getString(labels[i]) + " (" + bytes / 1024));
        }
    }

    @Test
    public void shareAndExportWithoutRmrGiveToastOnly() throws Exception {
        station("S1", null, "40.5");
        CalcDBActivity activity = start();
        click(activity, R.id.share);
        assertEquals(activity.getString(R.string.no_rmr_msg), toast());
        click(activity, R.id.exportDropbox);
        // Export names the station without RMR in its toast, while share gives the bare message.
        assertEquals("S1 " + activity.getString(R.string.no_rmr_msg), toast());
        // Neither button opened any dialog.
        assertNull(TestSupport.latestDialog());
    }

    @Test
    public void optionsMenuSharesTextAndOpensHelp() throws Exception {
        station("S1", 61, "40.5");
        CalcDBActivity activity = start();
        // Menu items are picked by id: 1 shares a short text, 2 opens help.
        shadowOf(activity).clickMenuItem(1);
        Intent intent = next(activity);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals(activity.getString(R.string.share_short_message), intent.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).clickMenuItem(2);
        intent = next(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Help opens the intro_doc address through the docs viewer prefix.
        assertEquals("http://docs.google.com/viewer?url=" + activity.getString(R.string.intro_doc), intent.getDataString());
    }

    @Test
    public void dropboxLinksStoresKeysAndUnlinks() throws Exception {
        station("S1", 61, "40.5");
        CalcDBActivity activity = start();
        click(activity, R.id.exportDropbox);
        // On the unlinked menu, item 1 starts a VIEW intent and item 0 starts linking.
        shadowOf(TestSupport.latestDialog()).clickOnItem(1);
        assertEquals(Intent.ACTION_VIEW, next(activity).getAction());
        click(activity, R.id.exportDropbox);
        shadowOf(TestSupport.latestDialog()).clickOnItem(0);
        // The pause and resume cycle is what makes the screen report dropbox_linked and store
        // ACCESS_SECRET.
        controller.pause().resume();
        assertEquals(activity.getString(R.string.dropbox_linked), toast());
        assertNotNull(activity.getSharedPreferences("prefs", 0).getString("ACCESS_SECRET", null));

        click(activity, R.id.exportDropbox);
        AlertDialog options = listAfter(TestSupport.latestDialog());
        // Once linked, the menu's second item reads project_upload followed by " local".
        assertEquals(activity.getString(R.string.project_upload) + " local", TestSupport.items(options)[1].toString());
        assertEquals("site", activity.projectName);
        // Item 1 of the linked menu unlinks, clears ACCESS_KEY, and the menu then starts again
        // with menu_upload.
        shadowOf(options).clickOnItem(1);
        assertEquals(activity.getString(R.string.dropbox_unlinked), toast());
        assertNull(activity.getSharedPreferences("prefs", 0).getString("ACCESS_KEY", null));
        click(activity, R.id.exportDropbox);
        assertEquals(activity.getString(R.string.menu_upload), TestSupport.items(TestSupport.latestDialog())[0].toString());
    }

    /** Starts linked by stored keys, chooses the packet upload and returns the list of kinds. */
    private AlertDialog uploadKinds() throws Exception {
        station("S1", 61, "40.5");
        station("S2", 48, null);
        // commit() writes the keys synchronously before the activity starts, so it opens already
        // linked.
        ctx.getSharedPreferences("prefs", 0).edit().putString("ACCESS_KEY", "k").putString("ACCESS_SECRET", "s").commit();
        CalcDBActivity activity = start();
        click(activity, R.id.exportDropbox);
        AlertDialog options = listAfter(TestSupport.latestDialog());
        // Item 0 of the linked menu leads to the list of upload kinds, which is returned.
        shadowOf(options).clickOnItem(0);
        return listAfter(options);
    }

    @Test
    public void dropboxUploadsFilesOfEachKind() throws Exception {
        AlertDialog kinds = uploadKinds();
        // A stray CSV in the folder must not be uploaded; the expected names in KINDS leave it
        // out.
        new File(dir, "other.csv").createNewFile();
        File cloud = new File(ctx.getFilesDir(), "dropbox/site");
        for (int i = 0; i < 4; i++) {
            shadowOf(kinds).clickOnItem(i);
            ProgressDialog progress = (ProgressDialog) TestSupport.latestDialog();
            TestSupport.idleUntil(() -> !progress.isShowing());
            assertEquals("Files uploaded", toast());
            assertEquals(100, progress.getProgress());
            String[] names = cloud.list();
            Arrays.sort(names);
            assertEquals(KINDS[i], Arrays.toString(names));
            for (String name : names) {
                assertEquals(new File(dir, name).length(), new File(cloud, name).length());
                // Uploaded copies are removed after each kind, so the next listing holds only that
                // kind's files.
                new File(cloud, name).delete();
            }
        }
    }

    /** Chooses an upload kind with the upload task held back; returns the task's start and its progress dialog. */
    private Runnable heldUpload(int kind, ProgressDialog[] dialog) throws Exception {
        AlertDialog kinds = uploadKinds();
        ArrayList<Runnable> held = new ArrayList<>();
        // With this executor the upload task is only stored, not run, until the test runs it.
        AsyncTask.setDefaultExecutor(held::add);
        shadowOf(kinds).clickOnItem(kind);
        dialog[0] = (ProgressDialog) TestSupport.latestDialog();
        // Runs the main-thread work queued before the background step, so the progress dialog is
        // in its initial state.
        ShadowLooper.idleMainLooper();
        return held.get(0);
    }

    @Test
    public void dropboxUploadProgressCountsEachFileOnce() throws Exception {
        ProgressDialog[] dialog = new ProgressDialog[1];
        // The task runs on the test thread; its progress updates queue on the main looper.
        heldUpload(0, dialog).run();
        // A single queued update must land strictly between 0 and 100, and idling the rest must
        // end at exactly 100, so no file adds its share twice.
        shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        assertTrue(dialog[0].getProgress() + "%", dialog[0].getProgress() > 0 && dialog[0].getProgress() < 100);
        ShadowLooper.idleMainLooper();
        assertEquals(100, dialog[0].getProgress());
    }

    @Test
    public void dropboxUploadCancelStopsIt() throws Exception {
        ProgressDialog[] dialog = new ProgressDialog[1];
        Runnable upload = heldUpload(2, dialog);
        // Cancelling before the task runs means the run must copy nothing and raise no "Files
        // uploaded" toast.
        press(dialog[0], AlertDialog.BUTTON_NEGATIVE);
        upload.run();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(ctx.getFilesDir(), "dropbox/site/site.pdf").exists());
        assertFalse("Files uploaded".equals(toast()));
    }
}
