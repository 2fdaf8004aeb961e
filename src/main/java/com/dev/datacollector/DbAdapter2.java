/*
 * Keeps a local SQLite database with eight tables. One table holds selected-activity strings. The
 * other seven, activity1Curr to activity7Curr, share one shape: an autoincrement id plus 26 text
 * columns. Every method works through mDb, which only open() sets, so open() must come first, and
 * close() releases the connection afterwards. Callers pick one of the seven record tables by
 * passing its name as a string and address single rows by id. Bulk reads copy a cursor into a
 * caller-supplied String[][] and return the row count. The same column positions are used when a
 * row of that array is written back.
 */
package com.dev.datacollector;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbAdapter2 {

	private static final String TAG = "DbAdapter2";
	/**
	 * Both stay null until open() runs, so calling any other method, close() included, on a fresh
	 * adapter fails on the null reference.
	 */
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	/**
	 * SQLiteOpenHelper compares the stored version with DATABASE_VERSION. Raising it makes
	 * onUpgrade run, and onUpgrade wipes every table.
	 */
	private static final String DATABASE_NAME = "activities2";
	private static final int DATABASE_VERSION = 1;

	private final Context mCtx;

	/**
	 * Holds one text value per row, keyed by an autoincrement id that createSelectedActivityItem
	 * returns.
	 */
	private static final String ACTIVITYS_SELECTED_TABLE = "activitySelected";
	private static final String SELECTEDACTIVITYTABLE_CREATE = 
		"create table " + ACTIVITYS_SELECTED_TABLE + " (_id_SelectedActivity integer primary key autoincrement, "
		+ " selectedActivity text);";
	public static final String KEY_ROWID_SELECTEDACTIVITY = "_id_SelectedActivity";
	public static final String KEY_SELECTEDACTIVITY  = "selectedActivity";
	
	/**
	 * The seven record tables are identical except for their names. To change a column, edit all
	 * seven strings, the KEY_CURR constants, both create and update methods, the array index
	 * mapping and DATABASE_VERSION. onCreate runs only on a fresh database file, so existing files
	 * keep the old schema until the version rises.
	 */
	private static final String CURRACTIV1TABLE_CREATE = 
		"create table activity1Curr (_id_CurrActivitys integer primary key autoincrement, "
		+ " activImage text, activDate text, activTime text, "
		+ " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
		+ " activCat2 text, activCat3 text, activCat4 text, "
		+ " activCat5 text, activMapDisplay text, "
		+ " activMapPictOrPin text, activMapMode text, activMapGps text, activMapZoomLevel text, activMapInfo text, "
		+ " activSensor10 text, activSensor11 text, activSensor12 text, "
		+ " activSensor20 text, activSensor21 text, activSensor22 text, "
		+ " activSensor30 text, activSensor31 text, activSensor32 text);";

	private static final String CURRACTIV2TABLE_CREATE = 
		"create table activity2Curr (_id_CurrActivitys integer primary key autoincrement, "
		+ " activImage text, activDate text, activTime text, "
		+ " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
		+ " activCat2 text, activCat3 text, activCat4 text, "
		+ " activCat5 text, activMapDisplay text, "
		+ " activMapPictOrPin text, activMapMode text, activMapGps text, activMapZoomLevel text, activMapInfo text, "
		+ " activSensor10 text, activSensor11 text, activSensor12 text, "
		+ " activSensor20 text, activSensor21 text, activSensor22 text, "
		+ " activSensor30 text, activSensor31 text, activSensor32 text);";

	private static final String CURRACTIV3TABLE_CREATE = 
		"create table activity3Curr (_id_CurrActivitys integer primary key autoincrement, "
		+ " activImage text, activDate text, activTime text, "
		+ " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
		+ " activCat2 text, activCat3 text, activCat4 text, "
		+ " activCat5 text, activMapDisplay text, "
		+ " activMapPictOrPin text, activMapMode text, activMapGps text, activMapZoomLevel text, activMapInfo text, "
		+ " activSensor10 text, activSensor11 text, activSensor12 text, "
		+ " activSensor20 text, activSensor21 text, activSensor22 text, "
		+ " activSensor30 text, activSensor31 text, activSensor32 text);";

	private static final String CURRACTIV4TABLE_CREATE = 
		"create table activity4Curr (_id_CurrActivitys integer primary key autoincrement, "
		+ " activImage text, activDate text, activTime text, "
		+ " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
		+ " activCat2 text, activCat3 text, activCat4 text, "
		+ " activCat5 text, activMapDisplay text, "
		+ " activMapPictOrPin text, activMapMode text, activMapGps text, activMapZoomLevel text, activMapInfo text, "
		+ " activSensor10 text, activSensor11 text, activSensor12 text, "
		+ " activSensor20 text, activSensor21 text, activSensor22 text, "
		+ " activSensor30 text, activSensor31 text, activSensor32 text);";

	private static final String CURRACTIV5TABLE_CREATE = 
		"create table activity5Curr (_id_CurrActivitys integer primary key autoincrement, "
		+ " activImage text, activDate text, activTime text, "
		+ " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
		+ " activCat2 text, activCat3 text, activCat4 text, "
		+ " activCat5 text, activMapDisplay text, "
		+ " activMapPictOrPin text, activMapMode text, activMapGps text, activMapZoomLevel text, activMapInfo text, "
		+ " activSensor10 text, activSensor11 text, activSensor12 text, "
		+ " activSensor20 text, activSensor21 text, activSensor22 text, "
		+ " activSensor30 text, activSensor31 text, activSensor32 text);";

	private static final String CURRACTIV6TABLE_CREATE = 
		"create table activity6Curr (_id_CurrActivitys integer primary key autoincrement, "
		+ " activImage text, activDate text, activTime text, "
		+ " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
		+ " activCat2 text, activCat3 text, activCat4 text, "
		+ " activCat5 text, activMapDisplay text, "
		+ " activMapPictOrPin text, activMapMode text, activMapGps text, activMapZoomLevel text, activMapInfo text, "
		+ " activSensor10 text, activSensor11 text, activSensor12 text, "
		+ " activSensor20 text, activSensor21 text, activSensor22 text, "
		+ " activSensor30 text, activSensor31 text, activSensor32 text);";

	private static final String CURRACTIV7TABLE_CREATE = 
		"create table activity7Curr (_id_CurrActivitys integer primary key autoincrement, "
		+ " activImage text, activDate text, activTime text, "
		+ " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
		+ " activCat2 text, activCat3 text, activCat4 text, "
		+ " activCat5 text, activMapDisplay text, "
		+ " activMapPictOrPin text, activMapMode text, activMapGps text, activMapZoomLevel text, activMapInfo text, "
		+ " activSensor10 text, activSensor11 text, activSensor12 text, "
		+ " activSensor20 text, activSensor21 text, activSensor22 text, "
		+ " activSensor30 text, activSensor31 text, activSensor32 text);";

	/**
	 * One set of column keys serves all seven record tables, because they share the same column
	 * names.
	 */
	public static final String KEY_ROWID_CURRACTIV = "_id_CurrActivitys";
	public static final String KEY_CURRIMAGE = "activImage";
	public static final String KEY_CURRDATE = "activDate";
	public static final String KEY_CURRTIME = "activTime";
	public static final String KEY_CURRLATITUDE = "activLatitude";
	public static final String KEY_CURRLONGITUDE = "activLongitude";
	public static final String KEY_CURRLOCATION = "activLocation";
	public static final String KEY_CURRCAT1 = "activCat1";
	public static final String KEY_CURRCAT2 = "activCat2";
	public static final String KEY_CURRCAT3 = "activCat3";
	public static final String KEY_CURRCAT4 = "activCat4";
	public static final String KEY_CURRCAT5 = "activCat5";
	public static final String KEY_CURRMAPDISPLAY = "activMapDisplay";
	public static final String KEY_CURRMAPPICTORPIN = "activMapPictOrPin";
	public static final String KEY_CURRMAPMODE = "activMapMode";
	public static final String KEY_CURRMAPGPS = "activMapGps";
	public static final String KEY_CURRMAPZOOMLEVEL = "activMapZoomLevel";
	public static final String KEY_CURRMAPINFO = "activMapInfo";
	public static final String KEY_CURRSENSOR10 = "activSensor10";
	public static final String KEY_CURRSENSOR11 = "activSensor11";
	public static final String KEY_CURRSENSOR12 = "activSensor12";
	public static final String KEY_CURRSENSOR20 = "activSensor20";
	public static final String KEY_CURRSENSOR21 = "activSensor21";
	public static final String KEY_CURRSENSOR22 = "activSensor22";
	public static final String KEY_CURRSENSOR30 = "activSensor30";
	public static final String KEY_CURRSENSOR31 = "activSensor31";
	public static final String KEY_CURRSENSOR32 = "activSensor32";
	
	/**
	 * SQLiteOpenHelper calls onCreate when the database file does not yet exist. It calls
	 * onUpgrade when the stored version is lower than DATABASE_VERSION.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// All eight tables are created in one pass. A table added here appears only on fresh
			// installs or after a version bump.
			db.execSQL(SELECTEDACTIVITYTABLE_CREATE);
			db.execSQL(CURRACTIV1TABLE_CREATE);
			db.execSQL(CURRACTIV2TABLE_CREATE);
			db.execSQL(CURRACTIV3TABLE_CREATE);
			db.execSQL(CURRACTIV4TABLE_CREATE);
			db.execSQL(CURRACTIV5TABLE_CREATE);
			db.execSQL(CURRACTIV6TABLE_CREATE);
			db.execSQL(CURRACTIV7TABLE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// An upgrade keeps no data: every table is dropped and the schema is rebuilt empty at
			// the new version.
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			// IF EXISTS lets each drop succeed whether or not the named table is present. That
			// includes activitysCurr, which onCreate does not create.
			db.execSQL("DROP TABLE IF EXISTS activitySelected");
			db.execSQL("DROP TABLE IF EXISTS activitysCurr");
  		    db.execSQL("DROP TABLE IF EXISTS activity1Curr");
  		    db.execSQL("DROP TABLE IF EXISTS activity2Curr");
  		    db.execSQL("DROP TABLE IF EXISTS activity3Curr");
  		    db.execSQL("DROP TABLE IF EXISTS activity4Curr");
  		    db.execSQL("DROP TABLE IF EXISTS activity5Curr");
  		    db.execSQL("DROP TABLE IF EXISTS activity6Curr");
  		    db.execSQL("DROP TABLE IF EXISTS activity7Curr");
			// Recreating through onCreate keeps the upgraded schema identical to a fresh
			// install's.
			onCreate(db);
		}
	}

	/**
	 * Constructor - takes the context to allow the database to be
	 * opened/created
	 * 
	 * @param ctx the Context within which to work
	 */
	public DbAdapter2(Context ctx) {
		// Only the context is kept here. No database is touched until open().
		this.mCtx = ctx;
	}

	/**
	 * Open the database. If it cannot be opened, try to create a new
	 * instance of the database. If it cannot be created, throw an exception to
	 * signal the failure
	 * 
	 * @return this (self reference, allowing this to be chained in an
	 *         initialization call)
	 * @throws SQLException if the database could be neither opened or created
	 */
	public DbAdapter2 open() throws SQLException {
		// A new helper is built on each call. getWritableDatabase creates or upgrades the file as
		// needed, which triggers onCreate or onUpgrade, and throws if the file cannot be opened.
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		// Closing the helper closes the database it opened, so mDb must not be used afterwards
		// unless open() is called again.
		mDbHelper.close();
	}

	/*
// Get database
	 */
	public SQLiteDatabase get_mDb() {
		// Hands out the open connection for queries these methods do not cover. It returns null
		// before open().
		return mDb;
	}

	/*
// Selected Activity ========================================================================
	 */
	public long createSelectedActivityItem(String selectedActivity) {
		// A null selectedActivity is stored as SQL NULL. SQLiteDatabase.insert returns the new row
		// id, or -1 if the insert fails.
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_SELECTEDACTIVITY, selectedActivity);

		return mDb.insert(ACTIVITYS_SELECTED_TABLE, null, initialValues);
	}

	/**
	 * Update a selected activity using the details provided. The row to be updated is
	 * specified using the rowId, and it is altered to use the column data
	 * passed in
	 * 
	 * @param rowId   id of selected activity to update
	 * @return true if the row was successfully updated, false otherwise
	 */
	public boolean updateSelectedActivityItem(long rowId, String selectedActivity) {
		ContentValues args = new ContentValues();
		args.put(KEY_SELECTEDACTIVITY, selectedActivity);

		// The long id is concatenated into the where clause. For example, rowId 5 gives
		// "_id_SelectedActivity=5". update returns the number of rows changed, so an id that
		// matches no row yields false.
		return mDb.update(ACTIVITYS_SELECTED_TABLE, args, KEY_ROWID_SELECTEDACTIVITY + "=" + rowId, null) > 0;
	}

	/**
	 * Return a Cursor over the list of all selected activities in the database
	 * 
	 * @return Cursor over all selected activities
	 */
	public Cursor fetchAllSelectedActivityItems() {

		// No selection or ordering is given, so every row comes back in whatever order SQLite
		// returns. The caller owns the cursor and must close it.
		return mDb.query(ACTIVITYS_SELECTED_TABLE, new String[] {KEY_ROWID_SELECTEDACTIVITY,
				KEY_SELECTEDACTIVITY}, null, null, null, null, null);
	}

	/*
// Activity String Array ========================================================================
	 */
	public int fetchSelectedActivityTableToArray(String[][] strArray) {

		// Each row goes to strArray[i][0] (the id as text) and strArray[i][1] (the value). The
		// array must already have at least as many rows as the table and two columns per row;
		// otherwise indexing throws. The return value counts copied rows and is 0 for an empty
		// table.
		int i = 0;
		Cursor c = fetchAllSelectedActivityItems();

		if (c != null) {
			c.moveToFirst();
			int _id = c.getColumnIndex(KEY_ROWID_SELECTEDACTIVITY);
			int _selact = c.getColumnIndex(KEY_SELECTEDACTIVITY);
			// On an empty cursor moveToFirst fails and isFirst is false. Without this check the
			// do-while would read a row that does not exist.
			if (c.isFirst()) {
				do {
					// getString on the integer id column yields its decimal text. For example, id
					// 3 becomes "3".
					strArray[i][0] = c.getString(_id);
					strArray[i][1] = c.getString(_selact);
					i++;
				} while(c.moveToNext());
			}
			// The cursor is closed on both the empty and the filled path before the count returns.
			c.close();
		}
		return i;
	}

	/*
// Current Activity Items ========================================================================
	 */
	public long createCurrActivityItem(String ACTIVITYS_CURR_TABLE, 
			String activImage, String activDate, 
			String activTime, String activLatitude, 
			String activLongitude, String activLocation, 
			String activCat1, String activCat2, 
			String activCat3, String activCat4, 
			String activCat5, String activMapDisplay, 
			String activMapPictOrPin, String activMapMode, 
			String activMapGps, String activMapZoomLevel, String activMapInfo, 
			String activSensor10, String activSensor11, String activSensor12, 
			String activSensor20, String activSensor21, String activSensor22, 
			String activSensor30, String activSensor31, String activSensor32) {
		// The table name is used as given and should be one of activity1Curr to activity7Curr.
		// SQLiteDatabase.insert catches the SQLException an unknown table raises and returns -1.
		// Each null argument is stored as SQL NULL.
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_CURRIMAGE, activImage);
		initialValues.put(KEY_CURRDATE, activDate);
		initialValues.put(KEY_CURRTIME, activTime);
		initialValues.put(KEY_CURRLATITUDE, activLatitude);
		initialValues.put(KEY_CURRLONGITUDE, activLongitude);
		initialValues.put(KEY_CURRLOCATION, activLocation);
		initialValues.put(KEY_CURRCAT1, activCat1);
		initialValues.put(KEY_CURRCAT2, activCat2);
		initialValues.put(KEY_CURRCAT3, activCat3);
		initialValues.put(KEY_CURRCAT4, activCat4);
		initialValues.put(KEY_CURRCAT5, activCat5);
		initialValues.put(KEY_CURRMAPDISPLAY, activMapDisplay);
		initialValues.put(KEY_CURRMAPPICTORPIN, activMapPictOrPin);
		initialValues.put(KEY_CURRMAPMODE, activMapMode);
		initialValues.put(KEY_CURRMAPGPS, activMapGps);
		initialValues.put(KEY_CURRMAPZOOMLEVEL, activMapZoomLevel);
		initialValues.put(KEY_CURRMAPINFO, activMapInfo);
		initialValues.put(KEY_CURRSENSOR10, activSensor10);
		initialValues.put(KEY_CURRSENSOR11, activSensor11);
		initialValues.put(KEY_CURRSENSOR12, activSensor12);
		initialValues.put(KEY_CURRSENSOR20, activSensor20);
		initialValues.put(KEY_CURRSENSOR21, activSensor21);
		initialValues.put(KEY_CURRSENSOR22, activSensor22);
		initialValues.put(KEY_CURRSENSOR30, activSensor30);
		initialValues.put(KEY_CURRSENSOR31, activSensor31);
		initialValues.put(KEY_CURRSENSOR32, activSensor32);
		
		// Returns the new autoincrement id, which deleteCurrActivityItem and the update methods
		// take as rowId.
		return mDb.insert(ACTIVITYS_CURR_TABLE, null, initialValues);
	}

	public boolean deleteCurrActivityItem(String ACTIVITYS_CURR_TABLE, long rowId) {
		
		// The delete matches on the id column shared by all seven tables. It returns true only if
		// at least one row was removed.
		return mDb.delete(ACTIVITYS_CURR_TABLE, KEY_ROWID_CURRACTIV + "=" + rowId, null) > 0;
	}

	public Cursor fetchAllCurrActivityItems(String ACTIVITYS_CURR_TABLE) {

		// All 27 columns are requested. fetchCurrActivityTableToArray looks columns up by name, so
		// this listing order does not set the array positions.
		return mDb.query(ACTIVITYS_CURR_TABLE, new String[] {KEY_ROWID_CURRACTIV,
				KEY_CURRIMAGE, KEY_CURRDATE, KEY_CURRTIME, KEY_CURRLATITUDE,
				KEY_CURRLONGITUDE, KEY_CURRLOCATION, KEY_CURRCAT1, KEY_CURRCAT2, KEY_CURRCAT3,
				KEY_CURRCAT4, KEY_CURRCAT5, KEY_CURRMAPDISPLAY, KEY_CURRMAPPICTORPIN, KEY_CURRMAPMODE, KEY_CURRMAPGPS, KEY_CURRMAPZOOMLEVEL, KEY_CURRMAPINFO,
				KEY_CURRSENSOR10, KEY_CURRSENSOR11, KEY_CURRSENSOR12,
				KEY_CURRSENSOR20, KEY_CURRSENSOR21, KEY_CURRSENSOR22,
				KEY_CURRSENSOR30, KEY_CURRSENSOR31, KEY_CURRSENSOR32}, 
				null, null, null, null, null);
	}

	/*
// Activity String Array ========================================================================
	 */
	public int fetchCurrActivityTableToArray(String ACTIVITYS_CURR_TABLE, String[][] strArray) {

		// Each row becomes 27 strings, so every row of strArray needs at least 27 columns. The
		// array needs at least as many rows as the table holds.
		int i = 0;
		Cursor c = fetchAllCurrActivityItems(ACTIVITYS_CURR_TABLE);

		if (c != null) {
			c.moveToFirst();
			int _id = c.getColumnIndex(KEY_ROWID_CURRACTIV);
			int _image = c.getColumnIndex(KEY_CURRIMAGE);
			int _date = c.getColumnIndex(KEY_CURRDATE);
			int _time = c.getColumnIndex(KEY_CURRTIME);
			int _latitude = c.getColumnIndex(KEY_CURRLATITUDE);
			int _longitude = c.getColumnIndex(KEY_CURRLONGITUDE);
			int _location = c.getColumnIndex(KEY_CURRLOCATION);
			// These local names differ from the columns they read. The indexes come from
			// KEY_CURRCAT1 to KEY_CURRCAT5, so positions 7 to 11 hold activCat1 to activCat5.
			int _latinName = c.getColumnIndex(KEY_CURRCAT1);
			int _localName = c.getColumnIndex(KEY_CURRCAT2);
			int _category = c.getColumnIndex(KEY_CURRCAT3);
			int _subCat3 = c.getColumnIndex(KEY_CURRCAT4);
			int _comments = c.getColumnIndex(KEY_CURRCAT5);
			int _mapDisplay = c.getColumnIndex(KEY_CURRMAPDISPLAY);
			int _mapPictOrPin = c.getColumnIndex(KEY_CURRMAPPICTORPIN);
			int _mapMode = c.getColumnIndex(KEY_CURRMAPMODE);
			int _mapGps = c.getColumnIndex(KEY_CURRMAPGPS);
			int _mapZoomLevel = c.getColumnIndex(KEY_CURRMAPZOOMLEVEL);
			int _mapInfo = c.getColumnIndex(KEY_CURRMAPINFO);
			int _sensor10 = c.getColumnIndex(KEY_CURRSENSOR10);
			int _sensor11 = c.getColumnIndex(KEY_CURRSENSOR11);
			int _sensor12 = c.getColumnIndex(KEY_CURRSENSOR12);
			int _sensor20 = c.getColumnIndex(KEY_CURRSENSOR20);
			int _sensor21 = c.getColumnIndex(KEY_CURRSENSOR21);
			int _sensor22 = c.getColumnIndex(KEY_CURRSENSOR22);
			int _sensor30 = c.getColumnIndex(KEY_CURRSENSOR30);
			int _sensor31 = c.getColumnIndex(KEY_CURRSENSOR31);
			int _sensor32 = c.getColumnIndex(KEY_CURRSENSOR32);
			// This guard skips the copy loop when the table is empty, so the method returns 0.
			if (c.isFirst()) {
				do {
					// Fixed positions: 0 id, 1 image, 2 date, 3 time, 4 latitude, 5 longitude, 6
					// location, 7 to 11 cat1 to cat5, 12 to 17 the six map fields, 18 to 26
					// sensor10 to sensor32. updateCurrActivityItemArray reads positions 1 to 26
					// with the same meaning.
					strArray[i][0] = c.getString(_id);
					strArray[i][1] = c.getString(_image);
					strArray[i][2] = c.getString(_date);
					strArray[i][3] = c.getString(_time);
					strArray[i][4] = c.getString(_latitude);
					strArray[i][5] = c.getString(_longitude);
					strArray[i][6] = c.getString(_location);
					strArray[i][7] = c.getString(_latinName);
					strArray[i][8] = c.getString(_localName);
					strArray[i][9] = c.getString(_category);
					strArray[i][10] = c.getString(_subCat3);
					strArray[i][11] = c.getString(_comments);
					strArray[i][12] = c.getString(_mapDisplay);
					strArray[i][13] = c.getString(_mapPictOrPin);
					strArray[i][14] = c.getString(_mapMode);
					strArray[i][15] = c.getString(_mapGps);
					strArray[i][16] = c.getString(_mapZoomLevel);
					strArray[i][17] = c.getString(_mapInfo);
					strArray[i][18] = c.getString(_sensor10);
					strArray[i][19] = c.getString(_sensor11);
					strArray[i][20] = c.getString(_sensor12);
					strArray[i][21] = c.getString(_sensor20);
					strArray[i][22] = c.getString(_sensor21);
					strArray[i][23] = c.getString(_sensor22);
					strArray[i][24] = c.getString(_sensor30);
					strArray[i][25] = c.getString(_sensor31);
					strArray[i][26] = c.getString(_sensor32);
					i++;
				} while(c.moveToNext());
			}
			// The cursor is released here in every non-null case. A caller only needs the filled
			// array and the returned count.
			c.close();
		}
		return i;
	}

	/**
	 * Update an activity using the details provided. The row to be updated is
	 * specified using the rowId, and it is altered to use the column data
	 * passed in
	 * 
	 * @param rowId   id of activity to update
	 * @return true if the row was successfully updated, false otherwise
	 */
	public boolean updateCurrActivityItem(String ACTIVITYS_CURR_TABLE, long rowId, 
			String activImage, String activDate,
			String activTime, String activLatitude, 
			String activLongitude, String activLocation, 
			String activCat1, String activCat2, 
			String activCat3, String activCat4, 
			String activCat5, String activMapDisplay, 
			String activMapPictOrPin, String activMapMode, 
			String activMapGps, String activMapZoomLevel, String activMapInfo, 
			String activSensor10, String activSensor11, String activSensor12, 
			String activSensor20, String activSensor21, String activSensor22, 
			String activSensor30, String activSensor31, String activSensor32) {
		// Every data column is overwritten, and a null argument sets that column to NULL, so
		// callers must pass the current values of fields they mean to keep.
		ContentValues args = new ContentValues();
		args.put(KEY_CURRIMAGE, activImage);
		args.put(KEY_CURRDATE, activDate);
		args.put(KEY_CURRTIME, activTime);
		args.put(KEY_CURRLATITUDE, activLatitude);
		args.put(KEY_CURRLONGITUDE, activLongitude);
		args.put(KEY_CURRLOCATION, activLocation);
		args.put(KEY_CURRCAT1, activCat1);
		args.put(KEY_CURRCAT2, activCat2);
		args.put(KEY_CURRCAT3, activCat3);
		args.put(KEY_CURRCAT4, activCat4);
		args.put(KEY_CURRCAT5, activCat5);
		args.put(KEY_CURRMAPDISPLAY, activMapDisplay);
		args.put(KEY_CURRMAPPICTORPIN, activMapPictOrPin);
		args.put(KEY_CURRMAPMODE, activMapMode);
		args.put(KEY_CURRMAPGPS, activMapGps);
		args.put(KEY_CURRMAPZOOMLEVEL, activMapZoomLevel);
		args.put(KEY_CURRMAPINFO, activMapInfo);
		args.put(KEY_CURRSENSOR10, activSensor10);
		args.put(KEY_CURRSENSOR11, activSensor11);
		args.put(KEY_CURRSENSOR12, activSensor12);
		args.put(KEY_CURRSENSOR20, activSensor20);
		args.put(KEY_CURRSENSOR21, activSensor21);
		args.put(KEY_CURRSENSOR22, activSensor22);
		args.put(KEY_CURRSENSOR30, activSensor30);
		args.put(KEY_CURRSENSOR31, activSensor31);
		args.put(KEY_CURRSENSOR32, activSensor32);
		
		// The row is found by rowId in the named table. The result is false when no row has that
		// id.
		return mDb.update(ACTIVITYS_CURR_TABLE, args, KEY_ROWID_CURRACTIV + "=" + rowId, null) > 0;
	}

	/**
	 * Update an activity using the details provided. The row to be updated is
	 * specified using the rowId, and it is altered to use the column data
	 * in the first row of strArray
	 * 
	 * @param rowId   id of activity to update
	 * @return true if the row was successfully updated, false otherwise
	 */
	public boolean updateCurrActivityItemArray(String ACTIVITYS_CURR_TABLE, long rowId,
			String[][] strArray) {
		// Only strArray[0] is read, and position 0, the id, is ignored, because rowId chooses the
		// row. For example, after a fetch into arr, set arr[0][2] to a new date and pass
		// Long.parseLong(arr[0][0]) as rowId to rewrite that first row.
		ContentValues args = new ContentValues();
		args.put(KEY_CURRIMAGE, strArray[0][1]);
		args.put(KEY_CURRDATE, strArray[0][2]);
		args.put(KEY_CURRTIME, strArray[0][3]);
		args.put(KEY_CURRLATITUDE, strArray[0][4]);
		args.put(KEY_CURRLONGITUDE, strArray[0][5]);
		args.put(KEY_CURRLOCATION, strArray[0][6]);
		args.put(KEY_CURRCAT1, strArray[0][7]);
		args.put(KEY_CURRCAT2, strArray[0][8]);
		args.put(KEY_CURRCAT3, strArray[0][9]);
		args.put(KEY_CURRCAT4, strArray[0][10]);
		args.put(KEY_CURRCAT5, strArray[0][11]);
		args.put(KEY_CURRMAPDISPLAY, strArray[0][12]);
		args.put(KEY_CURRMAPPICTORPIN, strArray[0][13]);
		args.put(KEY_CURRMAPMODE, strArray[0][14]);
		args.put(KEY_CURRMAPGPS, strArray[0][15]);
		args.put(KEY_CURRMAPZOOMLEVEL, strArray[0][16]);
		args.put(KEY_CURRMAPINFO, strArray[0][17]);
		args.put(KEY_CURRSENSOR10, strArray[0][18]);
		args.put(KEY_CURRSENSOR11, strArray[0][19]);
		args.put(KEY_CURRSENSOR12, strArray[0][20]);
		args.put(KEY_CURRSENSOR20, strArray[0][21]);
		args.put(KEY_CURRSENSOR21, strArray[0][22]);
		args.put(KEY_CURRSENSOR22, strArray[0][23]);
		args.put(KEY_CURRSENSOR30, strArray[0][24]);
		args.put(KEY_CURRSENSOR31, strArray[0][25]);
		args.put(KEY_CURRSENSOR32, strArray[0][26]);
		
		// Like updateCurrActivityItem, this returns true only when a row with rowId exists in the
		// given table.
		return mDb.update(ACTIVITYS_CURR_TABLE, args, KEY_ROWID_CURRACTIV + "=" + rowId, null) > 0;
	}

}
