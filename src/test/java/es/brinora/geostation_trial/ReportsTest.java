/*
 * Builds project "Tunnel" with fill, then triggers each export as a user would and reads the
 * result back from disk. The PDF and KMZ/KML exports come from the projects screen's context items
 * through export, and the CSV export from the stations screen's share button.
 * TestSupport.useThreadPool lets the background export run. idleUntil waits for the static
 * progress dialog to close, and the choice dialog that follows is clicked to share, open or
 * cancel. activity.pdfFile and activity.exportFile name the files made, and PDFBox, ZipFile and
 * plain line reads check their contents.
 */
package es.brinora.geostation_trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ContextMenu;
import android.widget.AdapterView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ProjectDatabase;
import unnamed.ReportExporter;

/**
 * The reports: the PDF report, the CSV tables and the KMZ/KML files, made from the projects
 * screen's context menu and the calculations screen's share button, read back from the files.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    /**
     * Three stations are made: S1, S2 and one more without a constant, which is never located or
     * rated.
     */
    private static final String P = "Tunnel", S1 = "20240101120000", S2 = "20240102120000";
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The project's folder under external files. It holds the images made here and the exported
     * files read back.
     */
    private final File dir = new File(ctx.getExternalFilesDir(null), P);

    /**
     * Station S1 (if rated) has an RMR, (if located) a position, and a photo, a map, a remark and
     * sets J0..J(sets-1) of one reading each, the last set two; S2 a position only; a third none.
     */
    private void fill(boolean rated, boolean located, int sets) throws IOException {
        ProjectDatabase db = new ProjectDatabase(ctx);
        db.open();
        db.insertProject(P);
        db.saveGeostation(P, S1);
        if (rated) {
            // Among these values, 53 is the RMR, "III" the class and -5 the strike-and-dip
            // adjustment, as the PDF checks show.
            db.updateRmrValues(P, S1, "50-100 MPa", "2-4 MPa", "75-90 %", "0.6-2 m", "1-3 m", "0.1-1 mm", "Rough", "None",
                    "Slightly", "0", "0.1", "Damp", "Fair", "Tunnels", 7, 0, 17, 10, 4, 3, 5, 2, 10, 58, -5, 53, "III",
                    "Fair rock", "1 week", "200-300 kPa", "25-35\u00b0", "\u224811.9 GPa");
        }
        if (located) {
            db.updateGps(P, S1, "40.4168", "-3.7038", "Calle Mayor 1");
        }
        db.updateFoto(P, S1, image(S1 + ".jpg"), image(S1 + "_thumb.jpg"));
        db.updateGpsMap(P, S1, image(S1 + "map.png"));
        db.updateRemark(P, S1, "Wet joints near the portal");
        // Set k gets one reading at dip direction 100 + k and dip 40, for both the measured and
        // the raw angles.
        for (int k = 0; k < sets; k++) {
            db.insertDiscontinuity(P, S1, "J" + k, "Joint", k, 100f + k, 40f, 100.0 + k, 40.0);
        }
        if (sets > 0) {
            // The last set gets a second reading at 125 / 50, so with two sets J1 has two
            // readings.
            db.insertDiscontinuity(P, S1, "J" + (sets - 1), "Joint", sets - 1, 125f, 50f, 125.0, 50.0);
        }
        db.saveGeostation(P, S2);
        if (located) {
            db.updateGps(P, S2, "40.5", "-3.6", "Portal");
        }
        db.saveGeostation(P, "20240103120000");
        db.close();
    }

    private String image(String name) throws IOException {
        // The images are 400x300 PNGs. Their absolute paths are what the database stores.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
        }
        return file.toString();
    }

    /** Long-presses the project on the projects screen and picks the context menu item. */
    private ProjectDBActivity export(int item) {
        // Switched on before the activity starts, so the export's background task runs off the
        // main thread.
        TestSupport.useThreadPool();
        ProjectDBActivity activity = Robolectric.buildActivity(ProjectDBActivity.class).setup().get();
        // Position 0 picks the first and only project row; no view is needed.
        AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, 0, 0);
        // Calls onContextItemSelected directly with a menu item that carries the menu info,
        // without a long press.
        activity.onContextItemSelected(new RoboMenuItem(item) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        });
        return activity;
    }

    /** Waits for the export's progress dialog to close and returns the list of choices. */
    private static AlertDialog choices() {
        // Polls until the shared progress dialog closes; the choice dialog is then the latest one.
        TestSupport.idleUntil(() -> !ProjectDBActivity.progressDialog.isShowing());
        return TestSupport.latestDialog();
    }

    private static String text(PDDocument doc, int page) throws IOException {
        PDFTextStripper stripper = new PDFTextStripper();
        stripper.setStartPage(page);
        stripper.setEndPage(page);
        return stripper.getText(doc);
    }

    private static int images(PDDocument doc, int page) {
        int count = 0;
        // Counts the named XObjects in the page's resources, which is how the images placed on the
        // page are counted.
        for (Object name : doc.getPage(page - 1).getResources().getXObjectNames()) {
            count++;
        }
        return count;
    }

    private static int count(String text, String part) {
        // A limit of -1 keeps the trailing empty parts, so a match at the very end still counts.
        // For example, "xAyA" split on "A" gives ["x", "y", ""], and 3 - 1 = 2.
        return text.split(part, -1).length - 1;
    }

    @Test
    public void pdfReportHasCoverAndThePagesOfRatedStations() throws Exception {
        fill(true, true, 2);
        ProjectDBActivity activity = export(R.id.context_rmr);
        choices();
        try (PDDocument doc = Loader.loadPDF(activity.pdfFile)) {
            // Four pages: a cover, then the station, stereonet and table pages. pageCount counts
            // only these last three, which is why the station page says "Page 1".
            assertEquals(4, doc.getNumberOfPages());
            assertEquals(3, ReportExporter.pageCount);
            String cover = text(doc, 1);
            assertTrue(cover.contains("Stations:") && cover.contains(S1));
            // Only the rated station S1 is listed on the cover; S2 has no RMR.
            assertFalse(cover.contains(S2));
            String station = text(doc, 2);
            for (String part : new String[] {"RMR report\n", "Project Tunnel\n", "Station " + S1, "Date: ",
                    "Latitude: 40.4168 | Longitude: -3.7038", "Calle Mayor 1", "Uniaxial compressive strength 50-100 MPa 7",
                    "Spacing 0.6-2 m 17", "Strike and dip Fair -5", "RMR 53", "Class III", "11.9 GPa", "Remarks",
                    "Wet joints near the portal", "Made with Rock Mass Rating", "Page 1"}) {
                assertTrue(part, station.contains(part));
            }
            assertEquals(3, images(doc, 2));
            assertTrue(text(doc, 3).contains("Stereonet") && text(doc, 3).contains("Page 2"));
            assertEquals(2, images(doc, 3));
            String table = text(doc, 4);
            // The table has one column per set, and J1's second reading sits on the next line.
            assertTrue(table.contains("J0 - Joint J1 - Joint") && table.contains("100 / 40 101 / 40\n125 / 50"));
            assertTrue(table.contains("Discontinuities") && table.contains("Page 3"));
        }
    }

    /** The table sheet holds six sets; the short columns are padded to the tallest. */
    @Test
    public void sixSetsFillOneTableSheet() throws Exception {
        fill(true, true, 6);
        ProjectDBActivity activity = export(R.id.context_rmr);
        choices();
        try (PDDocument doc = Loader.loadPDF(activity.pdfFile)) {
            assertEquals(4, doc.getNumberOfPages());
            String table = text(doc, 4);
            assertTrue(table.contains("J0 - Joint J1 - Joint J2 - Joint J3 - Joint J4 - Joint J5 - Joint"));
            // Only J5, the last set, has a second reading, so 125 / 50 stands alone on its own
            // line.
            assertTrue(table.contains("\n100 / 40 101 / 40 102 / 40 103 / 40 104 / 40 105 / 40\n125 / 50\n"));
        }
    }

    @Test
    public void csvTablesHaveAHeaderAndARowPerStationAndReading() throws Exception {
        fill(true, true, 2);
        // The CSV export also runs in the background.
        TestSupport.useThreadPool();
        Intent intent = new Intent(ctx, CalcDBActivity.class).putExtra("project", P);
        CalcDBActivity activity = Robolectric.buildActivity(CalcDBActivity.class, intent).setup().get();
        activity.findViewById(R.id.share).performClick();
        TestSupport.idleUntil(() -> !CalcDBActivity.progressDialog.isShowing());
        List<String> rows = Files.readAllLines(new File(dir, P + ".csv").toPath());
        // One header plus three station rows. The newest station comes first, so S2 is on row 2
        // and S1 on row 3.
        assertEquals(4, rows.size());
        assertTrue(rows.get(0).startsWith("\"Project\",\"Station\","));
        for (String row : rows) {
            // Splitting on the quote-comma-quote sequence counts 38 fields per row, provided no
            // field contains that sequence.
            assertEquals(38, row.split("\",\"").length);
        }
        // S2 has a position but no RMR, so "n/a" follows its address.
        assertTrue(rows.get(2).startsWith("\"Tunnel\",\"" + S2 + "\",\"40.5\",\"-3.6\",\"Portal\",\"n/a\","));
        assertTrue(rows.get(3).contains("\",\"53\",\"50-100 MPa\",") && rows.get(3).endsWith(",\"Tunnels\""));
        List<String> readings = Files.readAllLines(new File(dir, P + "-disc.csv").toPath());
        // One header plus three readings: J0, and J1 twice. The last row is J1's 125 reading.
        assertEquals(4, readings.size());
        assertEquals(8, readings.get(0).split("\",\"").length);
        assertTrue(readings.get(3).startsWith("\"Tunnel\",\"" + S1 + "\",\"J1\",\"Joint\",\"125"));
    }

    @Test
    public void readingsCsvWithoutReadingsHasTheHeaderOnly() throws Exception {
        fill(true, true, 0);
        ProjectDatabase db = new ProjectDatabase(ctx);
        db.open();
        ArrayList rows = db.getProjectRows(P);
        db.close();
        // Called directly with the project's rows. With no readings, the readings file holds only
        // its header.
        ReportExporter.exportCsv(P, P, rows, ctx);
        assertEquals(1, Files.readAllLines(new File(dir, P + "-disc.csv").toPath()).size());
    }

    @Test
    public void kmzAndKmlHoldAPlacemarkPerLocatedStation() throws Exception {
        fill(true, true, 2);
        // This context item produces the KMZ and the plain KML.
        ProjectDBActivity activity = export(R.id.context_pdf_report);
        choices();
        List<String> names = new ArrayList<String>();
        String kml;
        // pdfFile holds the KMZ archive in this export.
        try (ZipFile kmz = new ZipFile(activity.pdfFile)) {
            for (ZipEntry entry : java.util.Collections.list(kmz.entries())) {
                names.add(entry.getName());
            }
            kml = new String(kmz.getInputStream(kmz.getEntry(P + ".kml")).readAllBytes(), StandardCharsets.UTF_8);
        }
        // The archive holds S1's two images, the KML, and the logo, background and marker images,
        // in this order.
        assertEquals(Arrays.asList(S1 + ".png", S1 + "disc.jpg", P + ".kml", "logo.png", "background.png", "marker.png"),
                names);
        // Only S1 and S2 are located, so there are two placemarks. Coordinates are written
        // longitude, latitude, altitude.
        assertEquals(2, count(kml, "<Placemark "));
        assertTrue(kml.contains("<coordinates>-3.7038,40.4168,0</coordinates>") && kml.contains("<href>marker.png</href>"));
        // exportFile is the plain KML, which points to images by http links instead of packed
        // files.
        String plain = new String(Files.readAllBytes(activity.exportFile.toPath()), StandardCharsets.UTF_8);
        assertEquals(2, count(plain, "<Placemark "));
        assertTrue(plain.contains("<coordinates>-3.6,40.5,0</coordinates>") && plain.contains("<href>http://"));
    }

    @Test
    public void exportsWithNothingToExportOnlyToast() throws Exception {
        // Neither rated nor located, so both exports stop before any work.
        fill(false, false, 2);
        ProjectDBActivity activity = export(R.id.context_rmr);
        assertEquals(activity.getString(R.string.no_rmr_msg), ShadowToast.getTextOfLatestToast());
        activity.onContextItemSelected(new RoboMenuItem(R.id.context_pdf_report) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
            }
        });
        // The map export toasts a different message, and no progress dialog is shown.
        assertEquals(activity.getString(R.string.missing_rmr_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(TestSupport.latestDialog() instanceof ProgressDialog);
    }

    /** A PDF that can't be written (a folder holds its name) is reported as failed, not offered. */
    @Test
    public void rmrExportThatCannotWriteThePdfSaysSo() throws Exception {
        fill(true, true, 2);
        // A folder with the PDF's name makes writing the file fail.
        new File(dir, P + ".pdf").mkdirs();
        ProjectDBActivity activity = export(R.id.context_rmr);
        choices();
        assertEquals(null, activity.pdfFile);
        assertEquals(activity.getString(R.string.failed_generate_pdf), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rmrExportCountsPagesThenSharesThePdf() throws Exception {
        fill(true, true, 2);
        ProjectDBActivity activity = export(R.id.context_rmr);
        AlertDialog dialog = choices();
        // After the export, the progress message shows the last page number, 3.
        assertEquals(activity.getString(R.string.create_report_text) + "\n" + activity.getString(R.string.page) + " 3",
                shadowOf(ProjectDBActivity.progressDialog).getMessage().toString());
        // The size is whole kilobytes, by integer division; the open choice counts all four pages.
        assertEquals(Arrays.asList("Share PDF (" + activity.pdfFile.length() / 1024 + "kB)", "Open PDF [4 Pages]"),
                Arrays.asList(TestSupport.items(dialog)));
        // Item 0 shares the PDF as a file URI.
        shadowOf(dialog).clickOnItem(0);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(activity.pdfFile), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void rmrExportOpensThePdfOrWithoutViewerDeletesIt() throws Exception {
        fill(true, true, 2);
        ProjectDBActivity activity = export(R.id.context_rmr);
        shadowOf(choices()).clickOnItem(1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(activity.pdfFile), view.getData());
        assertEquals("application/pdf", view.getType());

        // From here Robolectric starts only activities that resolve, so there is no PDF viewer.
        // Opening the PDF then toasts, and the file is deleted.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity = export(R.id.context_rmr);
        shadowOf(choices()).clickOnItem(1);
        assertEquals("No PDF Viewer found on device!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.pdfFile.exists());
    }

    @Test
    public void rmrExportCancelDeletesThePdf() throws Exception {
        fill(true, true, 2);
        ProjectDBActivity activity = export(R.id.context_rmr);
        // Cancelling the choice dialog deletes the PDF.
        choices().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.pdfFile.exists());
    }

    @Test
    public void mapExportSharesTheKmzAndOpensTheKml() throws Exception {
        fill(true, true, 2);
        ProjectDBActivity activity = export(R.id.context_pdf_report);
        AlertDialog dialog = choices();
        assertEquals(Arrays.asList("Share KMZ (" + activity.pdfFile.length() / 1024 + "kB)", "Open in map viewer"),
                Arrays.asList(TestSupport.items(dialog)));
        shadowOf(dialog).clickOnItem(0);
        // The share intent is wrapped in a chooser, so the send intent is read from its
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(activity.pdfFile), share.getParcelableExtra(Intent.EXTRA_STREAM));

        activity = export(R.id.context_pdf_report);
        shadowOf(choices()).clickOnItem(1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Opening in a map viewer uses the plain KML, not the KMZ.
        assertEquals(Uri.fromFile(activity.exportFile), view.getData());
    }

    @Test
    public void mapExportCancelDeletesBothFiles() throws Exception {
        fill(true, true, 2);
        ProjectDBActivity activity = export(R.id.context_pdf_report);
        // Cancelling the map export deletes both the KMZ and the KML.
        choices().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.pdfFile.exists());
        assertFalse(activity.exportFile.exists());
    }
}
