/*
 * Checks the Discont screen under Robolectric with native graphics, against a fresh
 * ProjectDatabase holding project P and station S1. Each test starts the activity with the project
 * and calculation extras, then drives it with clicks, window taps and synthetic context menu
 * items. It then checks the list rows, the Messung intent that gets started, toasts and the
 * database. The list's first child is not a set, so set rows start at child 1.
 */
package es.brinora.geostation_trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ProjectDatabase;

/** Discont, the discontinuity sets of a station, started with the extras RmrMain gives. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscontinuityScreenTest {

    private ProjectDatabase db;

    /**
     * J1 gets two readings and forms one set of two, while B1 and J2 have one reading each. The
     * int argument is the set's number within its type: J1 is Joint 0 and J2 is Joint 1.
     */
    @Before
    public void createStation() {
        db = new ProjectDatabase(RuntimeEnvironment.getApplication());
        db.open();
        db.insertProject("P");
        db.saveGeostation("P", "S1");
        reading("B1", "Bedding", 0, 10, 20);
        reading("J1", "Joint", 0, -60, 50);
        reading("J1", "Joint", 0, -50, 40);
        reading("J2", "Joint", 1, 120, 40);
    }

    @Test
    public void listShowsEachSetWithItsMeanOrientationAndArrow() {
        Discont screen = start();
        // Summary index 1 is J1, the second set, which appears as list child 2.
        String[] joint = (String[]) db.getDiscontinuitySummaries("P", "S1").get(1);
        View row = screen.getListView().getChildAt(2);

        // Three sets plus the leading non-set row make four entries.
        assertEquals(4, screen.getListView().getCount());
        assertEquals("J1 - Joint", text(row, R.id.disc_id));
        assertEquals(" - (2)", text(row, R.id.disc_type));
        assertEquals(joint[4] + "/" + joint[5], text(row, R.id.disc_dips));
        assertEquals(joint[6], text(row, R.id.disc_remark));
        // The arrow's stroke points from the centre along the mean dip direction (about 125).
        Bitmap arrow = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.arrow_icon)).getDrawable()).getBitmap();
        // c is the bitmap centre and r is a fifth of its width. 0.82 and 0.57 are about sin and
        // minus cos of 125 degrees, so with y pointing down the first pixel lies r along that
        // bearing, clockwise from north. The mirrored pixel must stay transparent.
        int c = arrow.getWidth() / 2;
        int r = arrow.getWidth() / 5;
        assertEquals(0xFF000000, arrow.getPixel(c + (int) (r * 0.82), c + (int) (r * 0.57)));
        assertEquals(0, arrow.getPixel(c - (int) (r * 0.82), c - (int) (r * 0.57)));
    }

    @Test
    public void newSetNeedsAnIdAndOpensMeasurementForTheNextNumber() {
        Discont screen = start();
        EditText id = screen.findViewById(R.id.discidinput);
        // With the id empty, the click marks the field with an error, shows the id_empty toast and
        // starts nothing.
        screen.findViewById(R.id.addDiscButton).performClick();
        assertNotNull(id.getError());
        assertEquals(screen.getString(R.string.id_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        id.setText("J3");
        ((Spinner) screen.findViewById(R.id.disctypespinner)).setSelection(0);
        // Spinner position 0 gives Joint. J3 gets number 2, the next after J1's 0 and J2's 1.
        screen.findViewById(R.id.addDiscButton).performClick();
        assertMeasurement(shadowOf(screen).getNextStartedActivity(), "J3", "Joint", "2");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tappingASetOpensMeasurementForIt() {
        Discont screen = start();
        ListView list = screen.getListView();
        // Tapping child 0, the non-set row, starts nothing. Child 3 is J2, set number 1.
        tap(list.getChildAt(0));
        assertNull(shadowOf(screen).getNextStartedActivity());
        tap(list.getChildAt(3));
        assertMeasurement(shadowOf(screen).getNextStartedActivity(), "J2", "Joint", "1");
    }

    @Test
    public void changingATypeThenDeletingASetKeepsTheListInStep() {
        Discont screen = start();
        // Row 2 is J1. The database checks show that list item 3 of the change dialog is Fault.
        screen.onContextItemSelected(contextItem(R.id.action_change, 2));
        shadowOf(TestSupport.latestDialog()).clickOnItem(3);
        // Runs the posted work so the choice has taken effect before the checks.
        ShadowLooper.idleMainLooper();
        // J1's old Joint 0 slot is empty, and both of its readings now sit under Fault 0.
        assertEquals("", db.getDiscontinuityText("P", "S1", "Joint", 0));
        assertEquals(2, db.getDiscontinuityDips("P", "S1", "Fault", 0)[0].length);
        assertEquals(List.of("B1 - Bedding", "J1 - Fault", "J2 - Joint"), names(screen));

        // Row 1 is B1, and the positive button confirms its deletion.
        screen.onContextItemSelected(contextItem(R.id.action_delete, 1));
        TestSupport.latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", db.getDiscontinuityText("P", "S1", "Bedding", 0));
        assertEquals(List.of("J1 - Fault", "J2 - Joint"), names(screen));
    }

    private Discont start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Discont.class)
                .putExtra("project", "P").putExtra("calculation", "S1");
        // setup runs the lifecycle through to a visible activity, so the list already has laid-out
        // children.
        return Robolectric.buildActivity(Discont.class, intent).setup().get();
    }

    private void reading(String name, String type, int number, double rawDipDirection, double rawDip) {
        // 1f and 2f are the same for every reading; only the name, type, number and raw angles
        // vary.
        db.insertDiscontinuity("P", "S1", name, type, number, 1f, 2f, rawDipDirection, rawDip);
    }

    private static void assertMeasurement(Intent intent, String name, String type, String number) {
        // All five extras are compared as strings, including disctypenum.
        assertEquals(Messung.class.getName(), intent.getComponent().getClassName());
        assertEquals("P", intent.getStringExtra("project"));
        assertEquals("S1", intent.getStringExtra("calculation"));
        assertEquals(name, intent.getStringExtra("discIDName"));
        assertEquals(type, intent.getStringExtra("disctype"));
        assertEquals(number, intent.getStringExtra("disctypenum"));
    }

    /** A long press's menu item: the row's list position counts the header. */
    private static RoboMenuItem contextItem(int id, int position) {
        // Overrides getMenuInfo so onContextItemSelected sees the given position, with a null
        // target view and id 0.
        return new RoboMenuItem(id) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, position, 0);
            }
        };
    }

    /** A finger's tap on the view, as the window delivers it. */
    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // DOWN then UP, sent through the root 5 pixels inside the view's corner, lets the list
            // recognise a click. Idling the looper for a second then runs its delayed click
            // handling.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 5, at[1] + 5, 0));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static List<String> names(Discont screen) {
        ListView list = screen.getListView();
        // An explicit layout rebuilds the children after adapter changes, and 2000 pixels is tall
        // enough for every row. The loop skips child 0, the non-set row.
        list.layout(0, 0, 480, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 1; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.disc_id));
        }
        return names;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
