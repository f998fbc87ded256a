/*
 * Drives ProjectDBActivity the way a user meets it, through its own list, footer button, menus and
 * dialogs. start builds the activity through setup. open also accepts the EULA, which every test
 * except the EULA and licence tests needs first. Results are read from toasts, the next started
 * intent, row counts taken straight from projects.db with plain SQL, and files under the external
 * files dir. TestSupport.latestDialog gives the most recent dialog; each click then drains the
 * main looper so the button's work has run. The trial allows one project, so nameField returns
 * null once a project exists.
 */
package es.brinora.geostation_trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ProjectDatabase;

/**
 * The projects screen, started as the user meets it behind the licence check (no "c" extra),
 * driven by its own views, menus and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectsScreenTest {

    /**
     * Each test starts from this application context, which these tests expect to hold no projects
     * yet.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    private ProjectDBActivity start(Intent intent) {
        return Robolectric.buildActivity(ProjectDBActivity.class, intent).setup().get();
    }

    /** Starts the screen and accepts the EULA through its dialog. */
    private ProjectDBActivity open() {
        ProjectDBActivity activity = start(new Intent(ctx, ProjectDBActivity.class));
        // The EULA dialog shows on start; its positive button accepts it.
        click(TestSupport.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        return activity;
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Drains the main looper so whatever the button posted has run before the test checks.
        ShadowLooper.idleMainLooper();
    }

    private static ProjectDatabase db(Context ctx) {
        ProjectDatabase db = new ProjectDatabase(ctx);
        db.open();
        return db;
    }

    private File thumb(String project, String station) throws IOException {
        // Thumbnails go to <external files>/<project>/<station>_thumb.jpg. Deleting a project
        // removes this folder.
        File dir = new File(ctx.getExternalFilesDir(null), project);
        dir.mkdirs();
        File file = new File(dir, station + "_thumb.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private ListView list(ProjectDBActivity activity) {
        ListView list = activity.getListView();
        // Lays out the list's child views, so getChildAt returns real rows, the footer among them.
        shadowOf(list).populateItems();
        return list;
    }

    /** Long-presses the row and picks the context menu's entry. */
    private void contextMenu(ProjectDBActivity activity, int row, int entry) {
        ListView list = list(activity);
        // Returns true only when the row has a context menu; its entries then show as the latest
        // dialog.
        assertTrue(list.showContextMenuForChild(list.getChildAt(row)));
        shadowOf(TestSupport.latestDialog()).clickOnItem(entry);
        ShadowLooper.idleMainLooper();
    }

    /** The name dialog after a tap on the footer button; null when another dialog came. */
    private EditText nameField(ProjectDBActivity activity) {
        // Lays out the list first, since bt_add_project sits in the footer row.
        list(activity);
        activity.findViewById(R.id.bt_add_project).performClick();
        // Null when the latest dialog has no name field, as with the pro-version dialog.
        return TestSupport.latestDialog().findViewById(R.id.create_project_name);
    }

    private int rows(String table, String project) {
        // Reads projects.db directly, bypassing ProjectDatabase. The table name is concatenated
        // because SQL cannot bind it as a parameter.
        SQLiteDatabase sql = ctx.openOrCreateDatabase("projects.db", 0, null);
        try (Cursor c = sql.rawQuery("select count(*) from " + table + " where project = ?", new String[] {project})) {
            // count(*) always yields exactly one row.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private Intent started(ProjectDBActivity activity) {
        // Each call takes the next started intent off the queue, so a second call returns the
        // following one, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eulaShownPerVersionAcceptedOnceRefusedCloses() {
        // An acceptance of an earlier version does not count.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("eula_0", true).commit();
        ProjectDBActivity first = start(new Intent(ctx, ProjectDBActivity.class));
        AlertDialog eula = TestSupport.latestDialog();
        // The title is the app name with " v1.0", and the message is the two EULA paragraphs
        // separated by a blank line.
        assertEquals(ctx.getString(R.string.app_name) + " v1.0", shadowOf(eula).getTitle().toString());
        assertEquals(ctx.getString(R.string.eula_1_p) + "\n\n" + ctx.getString(R.string.eula_2_p), shadowOf(eula).getMessage().toString());
        click(eula, AlertDialog.BUTTON_POSITIVE);
        // Accepting keeps the screen open.
        assertFalse(first.isFinishing());

        start(new Intent(ctx, ProjectDBActivity.class));
        // After acceptance, a second start shows no new dialog, so the latest one is still the
        // first EULA.
        assertSame(eula, TestSupport.latestDialog());

        // Clearing the preferences forgets the acceptance, so the EULA shows again; refusing it
        // closes the screen.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().clear().commit();
        ProjectDBActivity refused = start(new Intent(ctx, ProjectDBActivity.class));
        click(TestSupport.latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(refused.isFinishing());
    }

    @Test
    public void listShowsNameStationCountAndUpToFourThumbs() throws IOException {
        ProjectDatabase db = db(ctx);
        db.insertProject("alpha");
        // Five stations, each with a thumbnail, so alpha has more photos than the row can show.
        for (int i = 1; i <= 5; i++) {
            String station = "2014-01-0" + i + "_10-00-00";
            db.saveGeostation("alpha", station);
            db.updateFoto("alpha", station, "photo.jpg", thumb("alpha", station).getPath());
        }
        db.insertProject("beta");
        db.close();

        ProjectDBActivity activity = open();
        // Accepting the EULA is followed by a two-line hint toast.
        assertEquals(ctx.getString(R.string.first_hint) + "\n" + ctx.getString(R.string.first_hint_2), ShadowToast.getTextOfLatestToast());
        ListView list = list(activity);
        View alpha = list.getChildAt(0);
        assertEquals("alpha", ((TextView) alpha.findViewById(R.id.Project)).getText().toString());
        assertEquals(" (5)", ((TextView) alpha.findViewById(R.id.txtDescription)).getText().toString());
        // The fourth thumbnail is filled even with five photos; a row holds at most four.
        ImageView fourth = alpha.findViewById(R.id.iVPhotoThumb4);
        assertEquals(View.VISIBLE, fourth.getVisibility());
        assertTrue(fourth.getDrawable() != null);
        View beta = list.getChildAt(1);
        assertEquals("beta", ((TextView) beta.findViewById(R.id.Project)).getText().toString());
        assertEquals(" (0)", ((TextView) beta.findViewById(R.id.txtDescription)).getText().toString());
        // A project without photos hides its thumbnail views.
        assertEquals(View.GONE, beta.findViewById(R.id.iVPhotoThumb1).getVisibility());
        // Alpha's row scrolled away and reused for beta shows none of alpha's photos.
        View reused = list.getAdapter().getView(1, alpha, list);
        assertEquals(View.GONE, reused.findViewById(R.id.iVPhotoThumb1).getVisibility());
    }

    @Test
    public void createProjectNamesItAndOpensItsStations() {
        ProjectDBActivity activity = open();
        EditText name = nameField(activity);
        AlertDialog dialog = TestSupport.latestDialog();
        assertEquals(ctx.getString(R.string.create_projetc_name), shadowOf(dialog).getTitle().toString());
        // An empty name is refused with a toast, and nothing is started.
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Please indicate Project name!", ShadowToast.getTextOfLatestToast());
        assertNull(started(activity));

        name = nameField(activity);
        // Outer spaces are trimmed and inner ones become hyphens, so " my rock project " is stored
        // as "my-rock-project".
        name.setText(" my rock project ");
        click(TestSupport.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, rows("projects", "my-rock-project"));
        Intent intent = started(activity);
        // Creating a project goes straight to its stations screen.
        assertEquals(CalcDBActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("my-rock-project", intent.getStringExtra("project"));
        assertEquals("my-rock-project", list(activity).getAdapter().getItem(0));
        // The trial's one project now exists.
        assertNull(nameField(activity));
    }

    @Test
    public void existingNameIsNotCreatedTwice() {
        ProjectDBActivity activity = open();
        // Two name dialogs opened while no project existed yet.
        EditText first = nameField(activity);
        AlertDialog firstDialog = TestSupport.latestDialog();
        EditText second = nameField(activity);
        AlertDialog secondDialog = TestSupport.latestDialog();
        first.setText("alpha");
        click(firstDialog, AlertDialog.BUTTON_POSITIVE);
        // Takes the first dialog's intent off the queue, so the final check sees only what the
        // second dialog started.
        started(activity);
        second.setText("alpha");
        // The same name again makes no second row and opens nothing.
        click(secondDialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, rows("projects", "alpha"));
        assertNull(started(activity));
    }

    @Test
    public void trialOffersProVersionOnceAProjectExists() {
        // Built without an intent, unlike start.
        ActivityController<ProjectDBActivity> screen = Robolectric.buildActivity(ProjectDBActivity.class).setup();
        ProjectDBActivity activity = screen.get();
        click(TestSupport.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        // A project made while the screen was hidden counts on return.
        screen.pause().stop();
        ProjectDatabase db = db(ctx);
        db.insertProject("alpha");
        screen.restart().start().resume();

        // With one project, the footer button shows the pro-version dialog instead of the name
        // dialog.
        assertNull(nameField(activity));
        AlertDialog pro = TestSupport.latestDialog();
        assertEquals(ctx.getString(R.string.pro_con_title), shadowOf(pro).getTitle().toString());
        // The negative button only closes it; the project stays and nothing starts.
        click(pro, AlertDialog.BUTTON_NEGATIVE);
        assertNull(started(activity));
        assertEquals(1, db.getProjectNames().size());

        nameField(activity);
        // The positive button opens data_help_url in a viewer.
        click(TestSupport.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        Intent intent = started(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(ctx.getString(R.string.data_help_url), intent.getDataString());
    }

    @Test
    public void tappingAProjectOpensItsStations() {
        ProjectDatabase db = db(ctx);
        db.insertProject("alpha");
        db.insertProject("beta");
        db.close();
        ProjectDBActivity activity = open();
        // Row 1 is beta; tapping it opens beta's stations and finishes this screen.
        assertTrue(shadowOf(list(activity)).performItemClick(1));
        Intent intent = started(activity);
        assertEquals(CalcDBActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("beta", intent.getStringExtra("project"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletingAProjectRemovesFilesRowsAndEntry() throws IOException {
        ProjectDatabase db = db(ctx);
        db.insertProject("alpha");
        db.saveGeostation("alpha", "2014-01-01_10-00-00");
        db.insertDiscontinuity("alpha", "2014-01-01_10-00-00", "J1", "Joint", 1, 120f, 45f, 120.0, 45.0);
        db.close();
        // The thumbnail puts a folder for alpha on disk, so the test can check that deleting the
        // project removes it.
        File dir = thumb("alpha", "2014-01-01_10-00-00").getParentFile();
        ProjectDBActivity activity = open();

        // Entry 2 of the row's context menu asks to delete the project.
        contextMenu(activity, 0, 2);
        AlertDialog confirm = TestSupport.latestDialog();
        assertEquals(ctx.getString(R.string.delete_pro_title), shadowOf(confirm).getTitle().toString());
        // Cancelling only toasts; the project row stays.
        click(confirm, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(ctx.getString(R.string.cancelled), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("projects", "alpha"));

        contextMenu(activity, 0, 2);
        click(TestSupport.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(ctx.getString(R.string.del_project_toast) + " alpha", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows("projects", "alpha"));
        assertEquals(0, rows("Discontinuities", "alpha"));
        // The folder can still be there just after the dialog closes, so the test waits until it
        // is gone.
        TestSupport.idleUntil(() -> !dir.exists());
        assertEquals(1, list(activity).getCount()); // the footer alone
        // With no project left the trial allows a new one, and its row shows on the same screen.
        nameField(activity).setText("O'Brien Cut");
        click(TestSupport.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, rows("projects", "O'Brien-Cut"));
        assertEquals("O'Brien-Cut", ((TextView) list(activity).getChildAt(0).findViewById(R.id.Project)).getText().toString());
    }

    @Test
    public void optionsMenuSharesTheAppAndOpensHelp() {
        ProjectDBActivity activity = open();
        // Option 1 shares the app, and option 2 opens the introduction document in a web viewer.
        shadowOf(activity).clickMenuItem(1);
        Intent share = started(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(ctx.getString(R.string.share_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(ctx.getString(R.string.share_short_message), share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(2);
        Intent help = started(activity);
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("http://docs.google.com/viewer?url=" + ctx.getString(R.string.intro_doc), help.getDataString());
        assertEquals("text/html", help.getType());
    }

    @Test
    public void backTwiceOpensQuitDialogWhoseButtonsShareRateAndQuit() {
        ProjectDBActivity activity = open();
        AlertDialog eula = TestSupport.latestDialog();
        // The first Back only toasts and opens no dialog; the latest dialog is still the EULA.
        activity.onBackPressed();
        assertEquals("Press Back to exit the App.", ShadowToast.getTextOfLatestToast());
        assertSame(eula, TestSupport.latestDialog());

        // The second Back opens the quit dialog, and every later Back opens it again.
        activity.onBackPressed();
        AlertDialog quit = TestSupport.latestDialog();
        assertEquals(ctx.getString(R.string.dialog_quit_msg), shadowOf(quit).getMessage().toString());
        // Neutral shares the app, negative opens the store page and keeps the screen, and positive
        // quits.
        click(quit, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Intent.ACTION_SEND, started(activity).getAction());

        activity.onBackPressed();
        click(TestSupport.latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("market://details?id=" + ctx.getPackageName(), started(activity).getDataString());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        click(TestSupport.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startMarkedAsFromSplashWithoutItsChecksumCloses() {
        // The "c" extra marks a start from the splash screen. With PPL 0 the check fails, and the
        // screen finishes at once.
        Intent intent = new Intent(ctx, ProjectDBActivity.class).putExtra("c", "S").putExtra("PPL", 0);
        assertTrue(start(intent).isFinishing());
    }
}
