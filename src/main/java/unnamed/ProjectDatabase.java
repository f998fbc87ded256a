/*
 * Stores survey data in an SQLite database opened through ProjectsDbHelper, with one row per
 * project and geostation pair in "projects" and one row per orientation measurement in
 * "Discontinuities". Callers must call open() before any other method, since every query goes
 * through the db field that open() assigns, and close() when done. Most methods build their WHERE
 * clauses by quoting the project, geostation and type names with escape. Several update methods
 * then re-read the row and return chosen columns in a map keyed by upper-case labels. Measurements
 * are grouped by project, geostation, type and type number; computeMeanOrientation averages one
 * group, and the summary, report and compass-label methods call it once per group.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Performs CRUD operations on the projects and Discontinuities tables.
 */

public class ProjectDatabase {
    /**
     * Stays null until open() runs; every query and update below dereferences it.
     */
    private SQLiteDatabase db;
    /**
     * Created in the constructor and kept for the object's lifetime; it supplies the database in
     * open() and is closed by close().
     */
    private ProjectsDbHelper dbHelper;

    /**
     * Column names shared by both tables: deleteProject and the discontinuity queries use
     * KEY_PROJECT and KEY_CALCULATION against Discontinuities too, and KEY_CALCULATION names the
     * "geostation" column.
     */
    static final String KEY_ID="_id";
    static final String KEY_PROJECT="project";
    static final String KEY_CALCULATION="geostation";
    static final String KEY_FOTO="foto";
    static final String KEY_FOTO_THUMB="foto_thumb";
    static final String KEY_GPSLAT="gps_lat";
    static final String KEY_GPSLONG="gps_long";
    static final String KEY_GPSADDRESS="gps_addr";
    static final String KEY_GPSMAP="gps_map";
    static final String KEY_REMARK="remark";



    /**
     * The update methods read cursors built from this array by fixed index (0 id, 1 project, 2
     * geostation, 3 foto, 4 thumb, 5 lat, 6 long, 7 address, 8 map, 9 remark), so reordering it
     * changes what they return.
     */
    private String[] projectColumns =new String[]{KEY_ID, KEY_PROJECT, KEY_CALCULATION, KEY_FOTO,KEY_FOTO_THUMB,KEY_GPSLAT,KEY_GPSLONG,KEY_GPSADDRESS,KEY_GPSMAP,KEY_REMARK};

	/**
	 * Only builds the helper; no database is opened until open() is called.
	 */
	public ProjectDatabase(Context context) {
		dbHelper = new ProjectsDbHelper(context);
	}
	/**
	 * Must run before any other method, because db is assigned only here.
	 */
	public void open() {
		db = dbHelper.getWritableDatabase();
		Log.i("DATABASE","open");
	}

	/**
	 * Closes through the helper rather than through db; another open() call is needed before
	 * further queries.
	 */
	public void close() {
		dbHelper.close();
	}
	
	/**
	 * Inserts a row that sets only the project column, then uses the row ID returned by insert to
	 * look the row up by _id and returns its ID and PROJECT. saveGeostation later fills the
	 * geostation of this row, because it stays null here.
	 */
	public Map insertProject(String projectName) {
        ContentValues values =new ContentValues();
        values.put(KEY_PROJECT, projectName);
  
        long ID=db.insert("projects", null, values);
        // The lookup reads the row without checking moveToFirst, so it relies on the insert having
        // produced a row.
        Cursor cursor = db.query("projects", projectColumns, KEY_ID + " = " + ID, null, null, null, null);
        cursor.moveToFirst();
        Map<String, String> projectRow = new HashMap<String, String>();
        projectRow.put("ID", String.valueOf(cursor.getLong(0)));
        projectRow.put("PROJECT", cursor.getString(1));
        cursor.close();
        return projectRow;
	}

    /**
     * Counts the rows named after the project; a project stored with several geostations still
     * gives true.
     */
    public boolean projectExists(String projectName) {
        Cursor cursor = db.rawQuery("SELECT " + KEY_PROJECT + " FROM projects WHERE " + KEY_PROJECT + "='" + escape(projectName) + "'", null);
        boolean exists = cursor.getCount()>0;
        cursor.close();
        return exists;
    }

    /**
     * Reads the project's first row by _id; a null geostation there (as left by insertProject) is
     * filled in by update, otherwise a new row with both names is inserted. The project must
     * already have a row, since the first row is read without checking moveToFirst. Example: after
     * insertProject("A"), saveGeostation("A","G1") fills that row, and saveGeostation("A","G2")
     * inserts a second one.
     */
    public Map saveGeostation(String projectName, String geostationName) {
        // newRow carries only the geostation for the update path; values also carries the project
        // for the insert path.
        ContentValues newRow =new ContentValues();
        newRow.put(KEY_CALCULATION, geostationName);
  
        ContentValues values =new ContentValues();
        values.put(KEY_PROJECT, projectName);
        values.put(KEY_CALCULATION, geostationName);
        String SEARCHQUERY="SELECT " + KEY_CALCULATION + " FROM projects WHERE " + KEY_PROJECT + "='" + escape(projectName) + "' ORDER BY " + KEY_ID + "";
        Cursor cursor = db.rawQuery(SEARCHQUERY, null);
        cursor.moveToFirst();
        if (cursor.getString(0)==null){
            db.update("projects", newRow, KEY_PROJECT + "='" + escape(projectName) + "'", null);
        } else {
            db.insert("projects", null, values);
        }
        cursor.close();
        String ALLQUERY="SELECT " + KEY_CALCULATION + " FROM projects WHERE " + KEY_PROJECT + "='" + escape(projectName) + "' ORDER BY " + KEY_ID + "";
        Cursor results = db.rawQuery(ALLQUERY, null);
        Map<String, String> projectRow = new HashMap<String, String>();
        results.moveToFirst();
        // Each row overwrites the same "CALCULATION" key, so the map ends with the geostation of
        // the highest _id, normally the one just saved.
        while (!results.isAfterLast()) {
            projectRow.put("CALCULATION", results.getString(0));
            results.moveToNext();
        }
        results.close();
        return projectRow;
	}

	/**
	 * slider1..slider13 go to rmr1..rmr13, the same columns updateSensorBars writes, so whichever
	 * method runs last wins.
	 */
	public long updateRmrValues(String project, String geostation, String slider1, String slider2, String slider3, String slider4, String slider5, String slider6, String slider7, String slider8, String slider9, String slider10, String slider11, String slider12, String slider13, String application, int rating1, int rating2, int rating3, int rating4, int rating5, int rating6, int rating7, int rating8, int rating9, int basRMR, int adjRMR, int corRMR, String rockClass, String desc, String standup, String cohesion, String friction, String young) {
        // Writes every RMR column in one update matched on both project and geostation; the
        // returned count is 0 when no row has that pair.
        ContentValues values =new ContentValues();
        values.put("rmr1", slider1);
        values.put("rmr2", slider2);
        values.put("rmr3", slider3);
        values.put("rmr4", slider4);
        values.put("rmr5", slider5);
        values.put("rmr6", slider6);
        values.put("rmr7", slider7);
        values.put("rmr8", slider8);
        values.put("rmr9", slider9);
        values.put("rmr10", slider10);
        values.put("rmr11", slider11);
        values.put("rmr12", slider12);
        values.put("rmr13", slider13);
        values.put("Application", application);
        values.put("rmrval1", rating1);
        values.put("rmrval2", rating2);
        values.put("rmrval3", rating3);
        values.put("rmrval4", rating4);
        values.put("rmrval5", rating5);
        values.put("rmrval6", rating6);
        values.put("rmrval7", rating7);
        values.put("rmrval8", rating8);
        values.put("rmrval9", rating9);
        values.put("rmrbas", basRMR);
        values.put("rmradj", adjRMR);
        values.put("rmrcor", corRMR);
        values.put("class", rockClass);
        values.put("description", desc);
        values.put("standup", standup);
        values.put("coh", cohesion);
        values.put("fric",friction);
        values.put("young", young);
        
        // Both names are quoted through escape, so names containing apostrophes still match.
        return db.update("projects", values, KEY_PROJECT + "='" + escape(project) + "' and " + KEY_CALCULATION + "='" + escape(geostation) + "'", null);
	}
	 
	public int updateSensorBars(String project, String geostation, int strength, int rqd, int spacing, int weathering, int persistence, int opening, int roughness, int filling, int water, int orientation, int spinnerValue, String slider1, String slider2, String slider3, String slider4, String slider5, String slider6, String slider7, String slider8, String slider9, String slider10, String slider11, String slider12, String slider13) {
        // The ten ratings go to sbar1..sbar10 in argument order (strength first, orientation
        // last); getRmrCursor reads them back after rmr1..rmr13 and spinner.
        ContentValues values =new ContentValues();
        values.put("sbar1", strength);
        values.put("sbar2", rqd);
        values.put("sbar3", spacing);
        values.put("sbar4", weathering);
        values.put("sbar5", persistence);
        values.put("sbar6", opening);
        values.put("sbar7", roughness);
        values.put("sbar8", filling);
        values.put("sbar9", water);
        values.put("sbar10", orientation);
        values.put("spinner", spinnerValue);
        values.put("rmr1", slider1);
        values.put("rmr2", slider2);
        values.put("rmr3", slider3);
        values.put("rmr4", slider4);
        values.put("rmr5", slider5);
        values.put("rmr6",slider6);
        values.put("rmr7", slider7);
        values.put("rmr8", slider8);
        values.put("rmr9", slider9);
        values.put("rmr10", slider10);
        values.put("rmr11", slider11);
        values.put("rmr12", slider12);
        values.put("rmr13", slider13);
        
        // Returns the number of rows changed, matched on both project and geostation.
        return db.update("projects", values, KEY_PROJECT + "='" + escape(project) + "' and " + KEY_CALCULATION + "='" + escape(geostation) + "'", null);  
	}
	
	public Map updateGps(String project, String geostation, String gpsLat, String gpsLong, String gpsAddress) { 
		// Writes the three GPS columns, then re-reads the first row with that project and
		// geostation, which must exist because the cursor is read without checking moveToFirst.
		ContentValues values =new ContentValues();
        values.put(KEY_GPSLAT, gpsLat);
        values.put(KEY_GPSLONG, gpsLong);
        values.put(KEY_GPSADDRESS, gpsAddress);
        
        long updatedRows=db.update("projects", values, KEY_PROJECT + "='" + escape(project) + "' and " + KEY_CALCULATION + "='" + escape(geostation) + "'", null);
        // Logs the updated row count; the method does not return it.
        Log.e("MAP_insertID"," "+updatedRows);
        Cursor cursor = db.query("projects", projectColumns, KEY_PROJECT + "='" + escape(project) + "' and " + KEY_CALCULATION + "='" + escape(geostation) + "'", null, null, null, null);
        cursor.moveToFirst();
        Map<String, String> projectRow = new HashMap<String, String>();
        projectRow.put("ID", String.valueOf(cursor.getLong(0)));
        projectRow.put("PROJECT", cursor.getString(1));
        projectRow.put("CALCULATION", cursor.getString(2));
        // Indexes 5 to 8 follow projectColumns; GPSMAP is returned although this method does not
        // change it, so callers also get the stored map path.
        projectRow.put("GPSLAT", cursor.getString(5));
        projectRow.put("GPSLONG", cursor.getString(6));
        projectRow.put("GPSADDRESS", cursor.getString(7));
        projectRow.put("GPSMAP", cursor.getString(8));
        cursor.close();
        return projectRow;
	}

    /**
     * Same update-then-read pattern as updateGps, changing only the map path and returning the
     * same seven keys.
     */
    public Map updateGpsMap(String project, String geostation, String mapPath) {
        ContentValues values =new ContentValues();
        values.put(KEY_GPSMAP, mapPath);
        db.update("projects", values, KEY_PROJECT + "='" + escape(project) + "' and " + KEY_CALCULATION + "='" + escape(geostation) + "'", null);
        Cursor cursor = db.query("projects", projectColumns, KEY_PROJECT + "='" + escape(project) + "' and " + KEY_CALCULATION + "='" + escape(geostation) + "'", null, null, null, null);
        cursor.moveToFirst();
        Map<String, String> projectRow = new HashMap<String, String>();
        projectRow.put("ID", String.valueOf(cursor.getLong(0)));
        projectRow.put("PROJECT", cursor.getString(1));
        projectRow.put("CALCULATION", cursor.getString(2));
        projectRow.put("GPSLAT", cursor.getString(5));
        projectRow.put("GPSLONG", cursor.getString(6));
        projectRow.put("GPSADDRESS", cursor.getString(7));
        projectRow.put("GPSMAP", cursor.getString(8));
        cursor.close();
        return projectRow;
    }

    /**
     * Updates the remark of the matching row, then returns it from index 9 of projectColumns
     * together with ID, PROJECT and CALCULATION.
     */
    public Map updateRemark(String project, String geostation, String newRemark) {
        ContentValues values =new ContentValues();
        values.put(KEY_REMARK, newRemark);
        db.update("projects", values, KEY_PROJECT + "='" + escape(project) + "' and " + KEY_CALCULATION + "='" + escape(geostation) + "'", null);
        Cursor cursor = db.query("projects", projectColumns, KEY_PROJECT + "='" + escape(project) + "' and " + KEY_CALCULATION + "='" + escape(geostation) + "'", null, null, null, null);
        cursor.moveToFirst();
        Map<String, String> projectRow = new HashMap<String, String>();
        projectRow.put("ID", String.valueOf(cursor.getLong(0)));
        projectRow.put("PROJECT", cursor.getString(1));
        projectRow.put("CALCULATION", cursor.getString(2));
        projectRow.put("REMARK", cursor.getString(9));
        Log.e("REMARK", " " + String.valueOf(cursor.getLong(0)) + "-  " + cursor.getString(9));
        cursor.close();
        return projectRow;
    }

	/**
	 * Both file names are written in one update so the photo and its thumbnail stay paired; they
	 * come back from indexes 3 and 4.
	 */
	public Map updateFoto(String project, String geostation, String fotoFileName, String fotoThumbFileName) {
	    ContentValues values =new ContentValues();
	    values.put(KEY_FOTO, fotoFileName);
	    values.put(KEY_FOTO_THUMB, fotoThumbFileName);
	    db.update("projects", values, KEY_PROJECT + "='" + escape(project) + "' and " + KEY_CALCULATION + "='" + escape(geostation) + "'", null);
	    Cursor cursor = db.query("projects", projectColumns, KEY_PROJECT + "='" + escape(project) + "' and " + KEY_CALCULATION + "='" + escape(geostation) + "'", null, null, null, null);
	    cursor.moveToFirst();
	    Map<String, String> projectRow = new HashMap<String, String>();
	    projectRow.put("ID", String.valueOf(cursor.getLong(0)));
	    projectRow.put("PROJECT", cursor.getString(1));
	    projectRow.put("CALCULATION", cursor.getString(2));
	    projectRow.put("FOTO", cursor.getString(3));
	    projectRow.put("FOTO_THUMB", cursor.getString(4));
	    Log.e("FOTO_ID"," "+cursor.getLong(0) + "-  " + cursor.getString(1));
	    cursor.close();
	    return projectRow;
	}

    /**
     * Inserts one measurement with both the rounded Float angles and the Double RAW angles, then
     * reads every row of the same group ordered by _id. The returned map holds the last row,
     * normally the one just inserted.
     */
    public Map insertDiscontinuity(String project, String geostation, String discontIDName, String discontType, Integer discontTypeNum, Float dipDirection, Float dip, Double dipDirectionRAW, Double dipRAW) {
        Log.e("DATABASE ORIENT"," " + dipDirectionRAW + "  " + dipRAW);

        ContentValues values =new ContentValues();
        values.put("discontIDName", discontIDName);
        values.put("discontType", discontType);
        values.put("discontTypeNum", discontTypeNum);
        values.put("dipdirection", dipDirection);
        values.put("dip", dip);
        values.put("dipdirectionRAW", dipDirectionRAW);
        values.put("dipRAW", dipRAW);

        // This is the row that gets inserted; project and geostation link it to the projects row.
        ContentValues newValues =new ContentValues();
        newValues.put("project", project);
        newValues.put("geostation", geostation);
        newValues.put("discontIDName", discontIDName);
        newValues.put("discontType", discontType);
        newValues.put("discontTypeNum", discontTypeNum);
        newValues.put("dipdirection", dipDirection);
        newValues.put("dip", dip);
        newValues.put("dipdirectionRAW", dipDirectionRAW);
        newValues.put("dipRAW", dipRAW);

        String SEARCHQUERY="SELECT _id FROM Discontinuities WHERE project='" + escape(project) + "' AND geostation='" + escape(geostation) + "' AND discontType='" + escape(discontType) + "' AND discontTypeNum='" + discontTypeNum + "' ORDER BY _id";
        Cursor cursor = db.rawQuery(SEARCHQUERY, null);
        cursor.moveToFirst();
        cursor.close();
        db.insert("Discontinuities", null, newValues);

        // The order of these names fixes the getString indexes 0 to 6 in the loop below.
        String[] discLabels = new String[]{"discontIDName","discontType", "discontTypeNum", "dipdirection","dip","dipdirectionRAW","dipRAW"};
        String querySTR="project='" + escape(project) + "' AND geostation='" + escape(geostation) + "' AND discontType='" + escape(discontType) + "' AND discontTypeNum='" + discontTypeNum + "'";
        Cursor results = db.query("Discontinuities", discLabels, querySTR, null, null, null, "_id");
        Map<String, String> projectRow = new HashMap<String, String>();
        results.moveToFirst();
        // Each row overwrites the same keys, so only the highest _id of the group survives in the
        // map.
        while (!results.isAfterLast()) {
            projectRow.put("DISCIDNAME", results.getString(0));
            projectRow.put("DISCTYPE", results.getString(1));
            projectRow.put("COL_DISCNUM", results.getString(2));
            projectRow.put("DISCDIPDIR", results.getString(3));
            projectRow.put("DISCDIP", results.getString(4));
            projectRow.put("DISCDIPDIRRAW", results.getString(5));
            projectRow.put("DISCDIPRAW", results.getString(6));
            results.moveToNext();
        }
        results.close();
        return projectRow;
    }

    /**
     * Returns a 2×n array for one group: row 0 holds _id values and row 1 holds "dipdirection /
     * dip" text, both filled while walking the cursor from last to first. Example: cursor rows
     * with ids 4 then 7 give data[0] = {"7","4"}. The ids in row 0 are the kind of value
     * deleteDiscontinuities takes in IDNum.
     */
    public String[][] getDiscontinuityDips(String project, String geostation, String discontType, Integer discontTypeNum) {
        int rowCount=0;
        String[] columns = new String[]{KEY_ID, "project", "geostation","discontType", "discontTypeNum", "dipdirection", "dip"};
        String querySTR="project = '"+escape(project)+"' AND geostation = '"+escape(geostation)+"' AND discontType = '"+escape(discontType)+"' AND discontTypeNum = '"+discontTypeNum+"'";
        Cursor cursor = db.query("Discontinuities", columns, querySTR, null, null, null, null);

        rowCount=cursor.getCount();
        // Sized from the count before the walk, so every slot is filled; an empty group gives two
        // empty arrays.
        String[][] data = new String[2][rowCount];
        final int COL_ID = cursor.getColumnIndex(KEY_ID);
        final int COL_DIPDIR = cursor.getColumnIndex("dipdirection");
        final int COL_DIP = cursor.getColumnIndex("dip");
        int i=0;
        // On an empty cursor moveToLast fails and isBeforeFirst is true, so the loop is skipped.
        cursor.moveToLast();
        while (!cursor.isBeforeFirst()){
            data[0][i]=cursor.getString(COL_ID);
            data[1][i]=cursor.getString(COL_DIPDIR) +" / "+cursor.getString(COL_DIP);
            i++;
            cursor.moveToPrevious();
        } 
        cursor.close();
        return data;
        
    }

    /**
     * Builds one "dipdirection / dip" line per measurement of the group, last cursor row first,
     * each ending in a newline; an empty group gives "".
     */
    public String getDiscontinuityText(String project, String geostation,String discontType, Integer discontTypeNum) {
        String result="";
        String[] columns = new String[]{KEY_ID, "project", "geostation","discontType", "discontTypeNum", "dipdirection", "dip"};
        String querySTR="project = '"+escape(project)+"' AND geostation = '"+escape(geostation)+"' AND discontType = '"+escape(discontType)+"' AND discontTypeNum = '"+discontTypeNum+"'";
        Cursor cursor = db.query("Discontinuities", columns, querySTR, null, null, null, null);

        final int COL_DIPDIR = cursor.getColumnIndex("dipdirection");
        final int COL_DIP = cursor.getColumnIndex("dip");
        cursor.moveToLast();
        while (!cursor.isBeforeFirst()){
            result+=cursor.getString(COL_DIPDIR) +" / "+cursor.getString(COL_DIP)+"\n";
            cursor.moveToPrevious();
        } 
        cursor.close();
        return result;
        
    }

    /**
     * Treats each RAW (dip, dipdirection) pair as a unit vector x = cos(dip)·cos(dipdir), y =
     * cos(dip)·sin(dipdir), z = sin(dip), sums them, normalises by the length and turns the result
     * back into angles. Example for one row with dip 30 and dipdirection 60: x ≈ 0.433, y = 0.75,
     * z = 0.5, length 1, aa = 30, bb = 60; the aa ≥ 0 and xx ≥ 0 branch gives phi = 240 and theta
     * = 60.
     */
    public double[] computeMeanOrientation(String project, String geostation, String discontType, Integer discontTypeNum) {

        double[] meanOrientation = new double[2];

        String[] columns = new String[]{"dipdirectionRAW", "dipRAW"};
        String querySTR="project = '"+escape(project)+"' AND geostation = '"+escape(geostation)+"' AND discontType = '"+escape(discontType)+"' AND discontTypeNum = '"+discontTypeNum+"'";
        Cursor cursor = db.query("Discontinuities", columns, querySTR, null, null, null, null);

        // Uses the Double RAW columns, not the rounded dip and dipdirection columns.
        final int COL_DIP = cursor.getColumnIndex("dipRAW");
        final int COL_DIPDIR = cursor.getColumnIndex("dipdirectionRAW");

        double xx = 0.0;
        double yy = 0.0;
        double zz = 0.0;
        double aa =0.0;
        double bb =0.0;
        double dd =0.0;

        // The summation does not depend on order, so walking from last to first gives the same
        // sums.
        cursor.moveToLast();
        while (!cursor.isBeforeFirst()){
            aa = Math.toRadians(cursor.getDouble(COL_DIP));
            bb = Math.toRadians(cursor.getDouble(COL_DIPDIR));
            xx += Math.cos(aa) * Math.cos(bb);
            yy += Math.cos(aa) * Math.sin(bb);
            zz += Math.sin(aa);
            cursor.moveToPrevious();
        }
        cursor.close();

        // dd is the length of the summed vector. Dividing by it normalises the sum. With no
        // matching rows, dd is 0 and every later value is NaN. Those NaNs fall into the aa < 0, xx
        // >= 0, yy >= 0 branch, and truncateTo turns NaN into 0.0, so an empty group returns {0.0,
        // 0.0}.
        dd=Math.pow((Math.pow(xx,2)+Math.pow(yy,2)+Math.pow(zz,2)),0.5);
        aa = Math.toDegrees(Math.asin(zz/dd));
        // asin only returns −90 to 90, so bb alone cannot give the full 0–360 direction; the
        // branches below use the signs of aa, xx and yy to pick the quadrant.
        bb = Math.toDegrees(Math.asin((yy/dd)/(Math.cos(Math.toRadians(aa)))));
        Log.e("phi theta",bb+" - "+aa);

        double phi , theta;
        // With aa ≥ 0 the direction is turned by 180 and theta = 90 − aa; with aa < 0, theta = 90
        // + aa.
        if (aa>=0) {
            if (xx>=0)
            {
                phi=bb+180.0;
                theta=90-aa;
                Log.i("entro1"," xx: "+xx+" yy: "+yy+" zz: "+zz);
            }
            else
            {
                if (yy>=0)
                {
                    // Here xx < 0, so acos of the normalised x is used to recover an angle past 90
                    // before adding 180.
                    phi = Math.toDegrees(Math.acos((xx/dd)/(Math.cos(Math.toRadians(aa)))))+180.0;
                    theta=90-aa;
                    Log.i("entro3"," xx: "+xx+" yy: "+yy+" zz: "+zz);
                }
                else
                {
                    phi=180.0-Math.toDegrees(Math.acos((xx/dd)/(Math.cos(Math.toRadians(aa)))));
                    theta=90-aa;
                    Log.i("entro4"," xx: "+xx+" yy: "+yy+" zz: "+zz);
                }
            }
        }
        else
        {
            if (xx>=0)
            {
                if (yy>=0)
                 {
                    phi = bb;
                    theta = 90 + aa;
                     Log.i("-entro1"," xx: "+xx+" yy: "+yy+" zz: "+zz);
                }
                else
                {
                   // bb is negative here, so adding 360 maps it into 270–360; for example bb = −30
                   // gives 330.
                   phi = 360.0 + bb;
                    theta = 90 + aa;
                    Log.i("-entro2"," xx: "+xx+" yy: "+yy+" zz: "+zz);
                }
            }
            else
            {
                if (yy>=0)
                {
                    // With xx < 0, 180 − bb places positive bb in 90–180 and, in the branch below,
                    // negative bb in 180–270.
                    phi = 180-bb;
                    theta = 90 + aa ;
                    Log.i("-entro3"," xx: "+xx+" yy: "+yy+" zz: "+zz);
                }
                else
                {
                   phi = 180-bb;
                    theta = 90+aa;
                    Log.i("-entro4"," xx: "+xx+" yy: "+yy+" zz: "+zz);
               }
            }
        }

        aa = Math.toDegrees(Math.acos((xx/dd)/(Math.cos(Math.toRadians(theta)))));
        Log.e("phi theta",phi+" - "+aa+" / "+xx+" / "+yy+" - "+theta);

        // truncateTo truncates, so a phi of 239.99999 is stored as 239.9, not 240.0.
        meanOrientation[0]=truncateTo(phi,1);
        meanOrientation[1]=truncateTo(theta,1);
        return meanOrientation;

    }

    /**
     * Multiplies by 10^decimalPlaces, drops the fraction with an int cast and divides back, so it
     * truncates toward zero. Example: 123.456 at one place → 1234.56 → 1234 → 123.4; −12.34 →
     * −123.4 → −123 → −12.3. An int cast turns NaN into 0.
     */
    public static double truncateTo(double value, int decimalPlaces) {
        int p = (int) Math.pow(10, decimalPlaces);
        value = value * p;
        int tmp = (int) value;
        return (double) tmp / p;
    }

    // Doubles single quotes so the value can be placed inside a quoted SQL literal.
    private static String escape(String value) {
        // A null input returns null, and string concatenation then puts the text null between the
        // quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * With a null geostation it removes every row of the project from both tables; otherwise only
     * that geostation's rows. Discontinuities are deleted first, and the returned count covers
     * only the projects table.
     */
    public int deleteProject(String project, String geostation){
        int rowCount=0;
        if (geostation == null) {
            db.delete("Discontinuities", KEY_PROJECT + "='" + escape(project) + "'", null);
            rowCount=db.delete("projects", KEY_PROJECT + "='" + escape(project) + "'", null);
        } else {
            db.delete("Discontinuities", KEY_PROJECT + "='" + escape(project) + "'" + " AND " + KEY_CALCULATION + "='" + escape(geostation) + "'",null);
            rowCount=db.delete("projects", KEY_PROJECT + "='" + escape(project) + "'" + " AND " + KEY_CALCULATION + "='" + escape(geostation) + "'",null);
        }
        return rowCount;
    }

    public int deleteDiscontinuityType(String project, String geostation,String discontType, Integer discontTypeNum){
        Log.d("QUERY","project='" + escape(project) + "' AND " + KEY_CALCULATION + "='" + escape(geostation) + "' AND discontType='" + escape(discontType) + "' AND discontTypeNum='" + discontTypeNum + "'");
        // Removes every measurement of one group and returns how many rows were deleted.
        return db.delete("Discontinuities", "project='" + escape(project) + "' AND " +KEY_CALCULATION + "='" + escape(geostation) + "' AND discontType='" + escape(discontType) + "' AND discontTypeNum='" + discontTypeNum + "'",null);
    }

    /**
     * With allFlag false, each entry of IDNum is deleted by _id and the other arguments go unused;
     * an empty array deletes nothing. With allFlag true, IDNum is ignored and the whole group is
     * removed.
     */
    public void deleteDiscontinuities(String project, String geostation,String discontType, Integer discontTypeNum, String[] IDNum, boolean allFlag){
        if (allFlag==false){
            for (int i =0; i<IDNum.length; i++){
                db.delete("Discontinuities", KEY_ID + "=" + IDNum[i], null);
            }
        } else {
            db.delete("Discontinuities", "project='" + escape(project) + "' AND " +KEY_CALCULATION + "='" + escape(geostation) + "' AND discontType='" + escape(discontType) + "' AND discontTypeNum='" + discontTypeNum + "'",null);
        }
    }

    /**
     * Moves one group to newDiscontType under the next free number for that type. The number is
     * computed before the update, so it counts only rows already of the new type. Example: if the
     * new type already uses numbers 0 and 1, the moved rows get 2. Returns the count of changed
     * rows.
     */
    public int updateDiscontinuityType(String project, String geostation,String discontType, String newDiscontType, Integer discontTypeNum) {
        ContentValues values =new ContentValues();
        values.put("discontType", newDiscontType);
        values.put("discontTypeNum", nextDiscontinuityNum(project, geostation, newDiscontType));
        return db.update("Discontinuities", values,"project='" + escape(project) + "' AND " + KEY_CALCULATION + "='" + escape(geostation) + "' AND discontType='" + escape(discontType) + "' AND discontTypeNum='" + discontTypeNum + "'", null);
	}

    /**
     * Returns the remark of the last matching row, an empty string when no row matches, or null
     * when the column is null.
     */
    public String getRemark(String projectName, String geostation) {
        String ALLQUERY="SELECT " + KEY_REMARK + " FROM projects WHERE " + KEY_PROJECT + "='" + escape(projectName) + "' AND " + KEY_CALCULATION + "='" + escape(geostation) + "'";
        Cursor results = db.rawQuery(ALLQUERY, null);
        Log.d("QUERY", ALLQUERY + " -"+ results.getCount());
        String remark = new String();
        results.moveToFirst();
        while (!results.isAfterLast()) {
            remark=results.getString(0);
            results.moveToNext();
        }
        results.close();
        return remark;
    }

    /**
     * Returns every column of each row of the project as a String array, highest _id first. SELECT
     * * means the indexes follow the table's own column order, not projectColumns.
     */
    public ArrayList getProjectRows (String projectName){
        String querySTR = "SELECT * FROM " + "projects" + " WHERE " + KEY_PROJECT + " ='" + escape(projectName) + "'" + " ORDER BY " + KEY_ID + " DESC";
        Cursor results = db.rawQuery(querySTR, null);
        Log.d("QUERY",querySTR);
        ArrayList projectRows = new ArrayList();
        results.moveToFirst();
        String[] row;
        while (!results.isAfterLast()) {
            row =new String[results.getColumnCount()];
            // getString is used for every column, so numeric columns come back as text.
            for (int i=0; i<=results.getColumnCount()-1; i++) {
                row[i] = results.getString(i);
            }
            projectRows.add(row);
            results.moveToNext();
        }
        Log.i("Project i", " / " + results.getColumnCount());
        results.close();
        return projectRows;
    }

    /**
     * Same conversion as getProjectRows but limited to one geostation and ordered by ascending
     * _id.
     */
    public ArrayList getGeostationRows (String projectName, String geostation){
        String querySTR = "SELECT * FROM " + "projects" + " WHERE " + KEY_PROJECT +" ='" + escape(projectName) + "' AND " + KEY_CALCULATION + " ='" + escape(geostation) + "' ORDER BY " + KEY_ID +"";
        Cursor results = db.rawQuery(querySTR, null);
        Log.d("QUERY",querySTR);
        ArrayList projectRows = new ArrayList();

        results.moveToFirst();
        String[] row;
        while (!results.isAfterLast()) {
            row =new String[results.getColumnCount()];
            for (int i=0; i<=results.getColumnCount()-1; i++) {
                row[i] = results.getString(i);
            }
            projectRows.add(row);
            results.moveToNext();
        }

        results.close();
        return projectRows;
    }


    public ArrayList getProjectNames() {
        // One entry per distinct project. The SUM counts the rows whose geostation compares
        // greater than 0 and never counts a NULL geostation; only getProjectLabels reads it. That
        // method uses the same query, so the two lists line up by index.
        String query = "select " + KEY_PROJECT + ", SUM(CASE WHEN " + KEY_CALCULATION + " > 0 THEN 1 ELSE 0 END) from projects GROUP BY " + KEY_PROJECT +" ORDER BY " + KEY_ID +"";
        Cursor results = db.rawQuery(query, null);
        Log.d("QUERY",query);
        ArrayList projectSummary = new ArrayList();
        results.moveToFirst();
        while (!results.isAfterLast()) {
            projectSummary.add(results.getString(0));
            results.moveToNext();
        }
        results.close();
        return projectSummary;
    }

    /**
     * One array per type and number group: [0] name, [1] type, [2] number, [3] row count, [4] mean
     * dip direction, [5] mean dip, [6] compass label. numCols is 4, so each array has 7 slots.
     */
    public ArrayList getDiscontinuitySummaries(String projectName, String geostation){
        //get discontinuity name
        String query = "select discontIDName, discontType, discontTypeNum, count (*) FROM Discontinuities WHERE project ='" + escape(projectName) + "' AND " + KEY_CALCULATION + " ='" + escape(geostation) + "' GROUP BY discontType, discontTypeNum";
        Cursor cursor = db.rawQuery(query, null);
        Log.d("QUERY",query);
        ArrayList summaries = new ArrayList();
        String[] data;
        int numCols=cursor.getColumnCount();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            data = new String[numCols+3];
            data[0]=cursor.getString(0);
            data[1]=cursor.getString(1);
            data[2]=cursor.getString(2);
            data[3]=cursor.getString(3);

            //get mean orientation
            data[4]=String.valueOf(computeMeanOrientation(projectName, geostation, cursor.getString(1),cursor.getInt(2))[0]);
            data[5]=String.valueOf(computeMeanOrientation(projectName, geostation, cursor.getString(1),cursor.getInt(2))[1]);
            // The mean values are parsed back from the strings just stored, so the label matches
            // what is shown.
            data[6]=toCompassLabel(Double.valueOf(data[4]),Double.valueOf(data[5]));

            summaries.add(data);
            cursor.moveToNext();
        }
        cursor.close();
        return summaries;
    }

    public ArrayList getDiscontinuityOrientations(String projectName, String geostation){
        String[] groupColumns = new String[]{"discontIDName","discontType", "discontTypeNum"};
        // A DISTINCT query over name, type and number; a group whose rows carry different names
        // appears once per name.
        Cursor cursor = db.query(true,"Discontinuities",groupColumns, "project='" + escape(projectName) + "' and " + KEY_CALCULATION + "='" + escape(geostation) + "'", null, null, null, null, null);

        String query = "select discontIDName, discontType, discontTypeNum FROM Discontinuities WHERE project ='" + escape(projectName) + "' AND " + KEY_CALCULATION + " ='" + escape(geostation) + "' ";
        Log.d("QUERY",query);
        ArrayList orientations = new ArrayList();
        String[] data;
        int numCols=cursor.getColumnCount();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            double[] meanOrientation;
            // numCols is 3 here, so each array holds the triple, the mean direction, the mean dip
            // and the label.
            data = new String[numCols+3];
            data[0]=cursor.getString(0);
            data[1]=cursor.getString(1);
            data[2]=cursor.getString(2);

            meanOrientation=computeMeanOrientation(projectName, geostation, data[1],cursor.getInt(2));
            data[3]=String.valueOf(meanOrientation[0]);
            data[4]=String.valueOf(meanOrientation[1]);
            data[5]=toCompassLabel(meanOrientation[0],meanOrientation[1]);

            orientations.add(data);
            cursor.moveToNext();
        }
        cursor.close();
        return orientations;
    }

    /**
     * records[g][r] = {name, type, dipdirection, dip}. g is the position of the group in the
     * DISTINCT cursor and r is the position of the measurement inside that group, so the inner
     * arrays differ in length.
     */
    public String[][][] getDiscontinuityDetails(String projectName, String geostation){
        String[] groupColumns = new String[]{"discontIDName","discontType", "discontTypeNum"};
        Cursor cursor = db.query(true,"Discontinuities",groupColumns, "project='" + escape(projectName) + "' and " + KEY_CALCULATION + "='" + escape(geostation) + "'", null, null, null, null, null);
        String[][][] records = new String [cursor.getCount()][][];
        String[] dbColumns = new String[]{"dipdirection", "dip"};

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int[] detailsSize = new int[2];
            // The type number is read as text and quoted, matching the quoted form used by the
            // other group queries.
            Cursor cursor2 = db.query(false,"Discontinuities",dbColumns, "project='" + escape(projectName) + "' and " + KEY_CALCULATION + "='" + escape(geostation) + "' and discontType='" + escape(cursor.getString(1))+"' and discontTypeNum='" + escape(cursor.getString(2))+"'", null, null, null, null, null);
            int position = cursor.getPosition();
            detailsSize[0]=cursor2.getCount();
            detailsSize[1] = 4;
            // Array.newInstance with the two sizes builds a [count][4] String array for this
            // group.
            records[position] = (String[][]) Array.newInstance(String.class, detailsSize);
            cursor2.moveToFirst();
            while (!cursor2.isAfterLast()) {
                records[cursor.getPosition()][cursor2.getPosition()][0]= cursor.getString(0);
                records[cursor.getPosition()][cursor2.getPosition()][1]= cursor.getString(1);
                records[cursor.getPosition()][cursor2.getPosition()][2]= cursor2.getString(0);
                records[cursor.getPosition()][cursor2.getPosition()][3]= cursor2.getString(1);
                cursor2.moveToNext();
            }
            cursor2.close();
            cursor.moveToNext();
        }
        cursor.close();
        return records;
    }

    /**
     * Same layout as getDiscontinuityDetails plus [4] toCompassLabel and [5] toCompassLabelOffset,
     * both computed from the dip strings parsed back with Double.valueOf.
     */
    public String[][][] getDiscontinuityDetailsWithCompass(String projectName, String geostation){
        String[] groupColumns = new String[]{"discontIDName","discontType", "discontTypeNum"};
        Cursor cursor = db.query(true,"Discontinuities",groupColumns, "project='" + escape(projectName) + "' and " + KEY_CALCULATION + "='" + escape(geostation) + "'", null, null, null, null, null);
        String[][][] records = new String [cursor.getCount()][][];
        String[] dbColumns = new String[]{"dipdirection", "dip"};

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int[] detailsSize = new int[2];
            Cursor cursor2 = db.query(false,"Discontinuities",dbColumns, "project='" + escape(projectName) + "' and " + KEY_CALCULATION + "='" + escape(geostation) + "' and discontType='" + escape(cursor.getString(1))+"' and discontTypeNum='" + escape(cursor.getString(2))+"'", null, null, null, null, null);
            int position = cursor.getPosition();
            detailsSize[0]=cursor2.getCount();
            detailsSize[1] = 6;
            records[position] = (String[][]) Array.newInstance(String.class, detailsSize);
            cursor2.moveToFirst();
            while (!cursor2.isAfterLast()) {
                records[cursor.getPosition()][cursor2.getPosition()][0]= cursor.getString(0);
                records[cursor.getPosition()][cursor2.getPosition()][1]= cursor.getString(1);
                records[cursor.getPosition()][cursor2.getPosition()][2]= cursor2.getString(0);
                records[cursor.getPosition()][cursor2.getPosition()][3]= cursor2.getString(1);
                records[cursor.getPosition()][cursor2.getPosition()][4]=toCompassLabel(Double.valueOf(records[cursor.getPosition()][cursor2.getPosition()][2]),Double.valueOf(records[cursor.getPosition()][cursor2.getPosition()][3]));
                records[cursor.getPosition()][cursor2.getPosition()][5]=toCompassLabelOffset(Double.valueOf(records[cursor.getPosition()][cursor2.getPosition()][2]),Double.valueOf(records[cursor.getPosition()][cursor2.getPosition()][3]));
                cursor2.moveToNext();
            }
            cursor2.close();
            cursor.moveToNext();
        }
        cursor.close();
        return records;
    }


    /**
     * Builds one column per group: a "name - type" header, the bracketed mean orientation, then
     * one "dipdirection / dip" cell per measurement. The table is then transposed into maxLength
     * rows by group count. With no groups it returns a 0×0 array.
     */
    public String[][] getDiscontinuityReport(String projectName, String geostation){
        String selection ="";
        int maxLength=0;
        String[] groupColumns = new String[]{"discontIDName","discontType", "discontTypeNum"};
        Cursor cursor1 = db.query(true,"Discontinuities",groupColumns, "project='" + escape(projectName) + "' and " + KEY_CALCULATION + "='" + escape(geostation) + "'", null, null, null, null, null);
        String[][] records = new String [cursor1.getCount()][];
        String[] dbColumns = new String[]{"dipdirection", "dip"};

        cursor1.moveToFirst();
        while (!cursor1.isAfterLast()) {
            selection = "project = '"+escape(projectName)+"' AND geostation = '"+escape(geostation)+"' AND discontType = '"+escape(cursor1.getString(1))+"' AND discontTypeNum = '"+escape(cursor1.getString(2))+"'";
            Cursor cursor2 = db.query("Discontinuities",dbColumns, selection, null, null, null, null);
            // Two extra cells hold the header and the mean orientation, so measurements start at
            // index 2.
            records[cursor1.getPosition()] = new String [cursor2.getCount()+2];
            final int DIPDIRCOL = cursor2.getColumnIndex("dipdirection");
            final int DIPCOL = cursor2.getColumnIndex("dip");

            records[cursor1.getPosition()][0] = cursor1.getString(0)+" - "+ cursor1.getString(1);
            double[] meanOrientation = computeMeanOrientation(projectName, geostation, cursor1.getString(1),cursor1.getInt(2));
            records[cursor1.getPosition()][1]="["+meanOrientation[0]+" / "+meanOrientation[1]+"]";

            cursor2.moveToFirst();
            while (!cursor2.isAfterLast()) {
                records[cursor1.getPosition()][cursor2.getPosition()+2] = cursor2.getString(DIPDIRCOL)+ " / "+cursor2.getString(DIPCOL);
                cursor2.moveToNext();
            }
            cursor2.close();
            cursor1.moveToNext();
        }
        cursor1.close();

        // maxLength is the tallest column. Example: groups with 3 and 1 measurements give lengths
        // 5 and 3, so rows 3 and 4 of the second column become " ".
        for (int i=0; i<records.length; i++){
            if (records[i].length>maxLength){
                maxLength=records[i].length;
            }
        }

        // Transpose so each discontinuity becomes a column; short columns are padded with " "
        String[][] rotatedRecords = new String [maxLength][records.length];
        for (int i=0; i < records.length; i++){
            for (int z=0; z < maxLength; z++){
                try{
                    rotatedRecords[z][i]=records[i][z];
                }catch (IndexOutOfBoundsException eia){
                    rotatedRecords[z][i]=" ";
                }
            }
        }


        Log.e("halt", "sdf");
        return rotatedRecords;
    }

    /**
     * Returns the largest type number used for this project, geostation and type plus one, as
     * text, or "0" when the type has no rows, because max() is then NULL. Example: existing
     * numbers 0 and 2 give "3".
     */
    public String nextDiscontinuityNum(String projectName, String geostation,String discontType){
        String result="";
        String query = "select max(discontTypeNum) FROM Discontinuities WHERE project ='" + escape(projectName) + "' AND " + KEY_CALCULATION + " ='" + escape(geostation) + "' AND discontType ='" + escape(discontType) + "'";
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToFirst();

        if (cursor.getString(0)==null) {
            result = String.valueOf(0);
        } else {
            result = String.valueOf(Integer.valueOf(cursor.getString(0))+1);
        }
        cursor.close();
        return result;
    }

    /**
     * Picks one of eight 45° sectors (N spans 337.5 to 22.5) and formats
     * "N<angle>E,<dip><sector>". The angle is the dip direction minus the start of its 90°
     * quadrant, truncated to one decimal. Example: 130.25 and 40.0 → quadrant 90–180, 40.25 →
     * 40.2, result "N40.2E,40.0SE". Values above 360 or NaN leave the result null.
     */
    public String toCompassLabel(Double dipDirection, Double dip){
        String result=null;
        String direction=null;
        // Negative values also satisfy dipDirection < 22.5, so they get "N", even though no result
        // string is built for them.
        if (dipDirection>=337.5 || dipDirection<22.5){direction="N";}
        if (dipDirection>=22.5 && dipDirection<67.5){direction="NE";}
        if (dipDirection>=67.5 && dipDirection<112.5){direction="E";}
        if (dipDirection>=112.5 && dipDirection<157.5){direction="SE";}
        if (dipDirection>=157.5 && dipDirection<202.5){direction="S";}
        if (dipDirection>=202.5 && dipDirection<247.5){direction="SW";}
        if (dipDirection>=247.5 && dipDirection<292.5){direction="W";}
        if (dipDirection>=292.5 && dipDirection<337.5){direction="NW";}

        if (dipDirection>=0.0 && dipDirection<90.0){
            result="N"+truncateTo(dipDirection,1)+"E,"+dip+direction;
        }

        if (dipDirection>=90.0 && dipDirection<180.0){
            result="N"+truncateTo((dipDirection-90),1)+"E,"+dip+direction;
        }

        if (dipDirection>=180.0 && dipDirection<270.0){
            result="N"+truncateTo((dipDirection-180),1)+"E,"+dip+direction;
        }

        if (dipDirection>=270.0 && dipDirection<=360.0){
            result="N"+truncateTo((dipDirection-270),1)+"E,"+dip+direction;
        }
        return result;
    }

    /**
     * Same sectors and format as toCompassLabel, but the angle is shifted by 90 within each
     * quadrant. For any input from 0 to 360 the printed angle falls between 90 and 180. Example:
     * 130.25 and 40.0 give "N130.2E,40.0SE".
     */
    public String toCompassLabelOffset(Double dipDirection, Double dip){
        String result=null;
        String direction=null;
        if (dipDirection>=337.5 || dipDirection<22.5){direction="N";}
        if (dipDirection>=22.5 && dipDirection<67.5){direction="NE";}
        if (dipDirection>=67.5 && dipDirection<112.5){direction="E";}
        if (dipDirection>=112.5 && dipDirection<157.5){direction="SE";}
        if (dipDirection>=157.5 && dipDirection<202.5){direction="S";}
        if (dipDirection>=202.5 && dipDirection<247.5){direction="SW";}
        if (dipDirection>=247.5 && dipDirection<292.5){direction="W";}
        if (dipDirection>=292.5 && dipDirection<337.5){direction="NW";}

        if (dipDirection>=0.0 && dipDirection<90.0){
            result="N"+truncateTo((dipDirection+90),1)+"E,"+dip+direction;
        }

        if (dipDirection>=90.0 && dipDirection<180.0){
            result="N"+truncateTo(dipDirection,1)+"E,"+dip+direction;
        }

        if (dipDirection>=180.0 && dipDirection<270.0){
            result="N"+truncateTo((dipDirection-90),1)+"E,"+dip+direction;
        }

        if (dipDirection>=270.0 && dipDirection<=360.0){
                result="N"+truncateTo((dipDirection-180),1)+"E,"+dip+direction;
        }
        return result;
    }

    public ArrayList getProjectLabels () {
        // Same query as getProjectNames so both lists share one order.
        String query = "select " + KEY_PROJECT + ", SUM(CASE WHEN " + KEY_CALCULATION + " > 0 THEN 1 ELSE 0 END) from projects GROUP BY " + KEY_PROJECT +" ORDER BY " + KEY_ID;
        Cursor results = db.rawQuery(query, null);
        Log.d("QUERY", query);
        ArrayList projectLabels = new ArrayList();
        results.moveToFirst();
        while (!results.isAfterLast()) {
            // Only the count is added, as " (n)". Pair it with getProjectNames by index.
            projectLabels.add(" ("+results.getString(1)+")");
            results.moveToNext();
        }
        results.close();
        return projectLabels;
    }

    /**
     * Geostation names of the project, highest _id first; a row whose geostation is still unset
     * contributes a null entry.
     */
    public ArrayList getGeostations (String projectName){
        String query = "SELECT " + KEY_CALCULATION + " FROM " + "projects" + " WHERE " + KEY_PROJECT +" ='" + escape(projectName) + "'" + " ORDER BY " + KEY_ID + " DESC ";
        Log.d("QUERY", query);
        Cursor results = db.rawQuery(query, null);
        ArrayList geostations = new ArrayList();

        results.moveToFirst();
        while (!results.isAfterLast()) {
            geostations.add(results.getString(0));
            results.moveToNext();
        }
        results.close();
        return geostations;
    }

    /**
     * Returns an open cursor that the caller must close; columns are rmr1..rmr13 at 0–12, spinner
     * at 13 and sbar1..sbar10 at 14–23.
     */
    public Cursor getRmrCursor(String project, String geostation) {
        return db.query("projects", new String[]{"rmr1", "rmr2", "rmr3", "rmr4", "rmr5", "rmr6", "rmr7", "rmr8", "rmr9", "rmr10", "rmr11", "rmr12", "rmr13", "spinner", "sbar1", "sbar2", "sbar3", "sbar4", "sbar5", "sbar6", "sbar7", "sbar8", "sbar9", "sbar10"}, KEY_PROJECT + "='" + escape(project) + "' and " + KEY_CALCULATION + "='" + escape(geostation) + "'", null, null, null, null);
    }

    /**
     * Only rows that have a thumbnail, oldest _id first; NOT NULL is SQLite's postfix form of IS
     * NOT NULL.
     */
    public ArrayList getFotoThumbs (String projectName) {
        String query = "SELECT " + KEY_FOTO_THUMB + " FROM " + "projects" + " WHERE " + KEY_PROJECT +" ='" + escape(projectName) + "' AND " + KEY_FOTO_THUMB + " NOT NULL ORDER BY " + KEY_ID +"";
        Cursor results = db.rawQuery(query, null);
        Log.d("FOTO QUERY",query + " -"+ results.getCount());
        ArrayList fotoThumbs = new ArrayList();
        results.moveToFirst();
        while (!results.isAfterLast()) {
            fotoThumbs.add(results.getString(0));
            results.moveToNext();
        }
        results.close();
        return fotoThumbs;
    }

    /**
     * Keeps null thumbnails and uses the same filter and order as getGeostations, so the two lists
     * line up by index.
     */
    public ArrayList getFotoThumbsDesc (String projectName) {
        String query = "SELECT " + KEY_FOTO_THUMB + " FROM " + "projects" + " WHERE " + KEY_PROJECT +" ='" + escape(projectName) + "'" + " ORDER BY " + KEY_ID + " DESC ";
        Cursor results = db.rawQuery(query, null);
        Log.d("QUERY",query + " -"+ results.getCount());
        ArrayList fotoThumbs = new ArrayList();
        results.moveToFirst();
        while (!results.isAfterLast()) {
            fotoThumbs.add(results.getString(0));
            results.moveToNext();
        }
        results.close();
        return fotoThumbs;
    }

    /**
     * Under DESC order the loop keeps the value of the final row read, which is the lowest _id;
     * with no matching row it returns an empty string.
     */
    public String getLatestFotoThumb(String projectName, String geostation) {
        String query = "SELECT " + KEY_FOTO_THUMB + " FROM " + "projects" + " WHERE " + KEY_PROJECT +" ='" + escape(projectName) + "'" + " AND " + KEY_CALCULATION + " ='" + escape(geostation) + "'" + " ORDER BY " + KEY_ID + " DESC ";
        Cursor results = db.rawQuery(query, null);
        Log.d("QUERY",query + " -"+ results.getCount());
        String latestFotoThumb = new String() ;

        results.moveToFirst();
        while (!results.isAfterLast()) {
            latestFotoThumb=results.getString(0);
            results.moveToNext();
        }
        results.close();
        return latestFotoThumb;
    }

    /**
     * Needs open() to have run first, since db is assigned only there.
     */
    public boolean isOpen(){
        return db.isOpen();
    }
}
