/*
 * SQLite schema for a file named projects.db at version 1. onCreate builds a projects table and a
 * Discontinuities table, and onUpgrade drops and rebuilds both. SQLiteOpenHelper calls onCreate on
 * first open and calls onUpgrade when the stored version is lower than the one passed here.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ProjectsDbHelper extends SQLiteOpenHelper {

	public ProjectsDbHelper(Context context) {
		// Raising this version number makes every existing install run onUpgrade, which erases
		// both tables.
		super(context, "projects.db", null, 1);
	}



	@Override
	public void onCreate(SQLiteDatabase database) {

		// Apart from _id and project, every column is nullable. Numeric-looking fields such as
		// rmr1 or sbar1 are declared text, while the GPS coordinates use float.
		database.execSQL("create table projects(" + " _id integer primary key autoincrement," // the
																// id autoincrement
				+ " project text not null," // the project name
				+ " geostation text,"
				+ " foto text,"
                + " foto_thumb text,"
				+ " gps_lat float,"
				+ " gps_long float,"
				+ " gps_addr text,"
				+ " gps_map text,"
				+ " remark text,"
				+ " class text,"
				+ " description text,"
				+ " standup text,"
				+ " coh text,"
				+ " fric text,"
				+ " young text,"
				+ " rmrval1 text,"
				+ " rmrval2 text,"
				+ " rmrval3 text,"
				+ " rmrval4 text,"
				+ " rmrval5 text,"
				+ " rmrval6 text,"
				+ " rmrval7 text,"
				+ " rmrval8 text,"
				+ " rmrval9 text,"
				+ " rmrbas text,"
				+ " rmradj text,"
				+ " rmrcor text,"
				+ " rmr1 text,"
				+ " rmr2 text,"
				+ " rmr3 text,"
				+ " rmr4 text,"
				+ " rmr5 text,"
				+ " rmr6 text,"
				+ " rmr7 text,"
				+ " rmr8 text,"
				+ " rmr9 text,"
				+ " rmr10 text,"
				+ " rmr11 text,"
				+ " rmr12 text,"
				+ " rmr13 text,"
                + " Application text,"
				+ " spinner text,"
				+ " sbar1 text,"
				+ " sbar2 text,"
				+ " sbar3 text,"
				+ " sbar4 text,"
				+ " sbar5 text,"
				+ " sbar6 text,"
				+ " sbar7 text,"
				+ " sbar8 text,"
				+ " sbar9 text,"
				+ " sbar10 text"
				+ ");");

        // project and geostation are plain text with no foreign key. Dip values are kept both as
        // real and as RAW double columns, and SQLite gives double the same REAL affinity.
        database.execSQL("create table Discontinuities ("
                + " _id integer primary key autoincrement,"
                + " project text,"
                + " geostation text,"
                + " discontIDName text,"
                + " discontType text,"
                + " discontTypeNum integer,"
                + " dipdirection real,"
                + " dip real,"
                + " dipdirectionRAW double,"
                + " dipRAW double);");

		Log.i("DATABASE", "created");
	}



	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		Log.w(ProjectsDbHelper.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		// Both tables are dropped and recreated, so all of their rows are lost on any version
		// change.
		database.execSQL("DROP TABLE IF EXISTS projects");
		database.execSQL("DROP TABLE IF EXISTS Discontinuities");
		// Recreates both tables with the current schema after the drops.
		onCreate(database);
	}
}
