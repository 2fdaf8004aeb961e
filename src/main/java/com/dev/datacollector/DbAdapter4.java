/*
 * Keeps an Android SQLite database of activity records: one table holding selected-activity
 * entries, one configuration table, and seven pairs of per-activity tables named activityNCurr and
 * activityNArch for N from 1 to 7. A caller builds the adapter with a Context and must call open()
 * before any other method, because every query goes through mDb, which open() sets. The fixed
 * tables use table-name constants, while the per-activity methods take the table name as their
 * first argument. The configuration rows also store a current and an archive table name as text.
 * Each table has a fetchAll method that returns an open Cursor the caller must close, and a
 * ToArray method that copies every row into a caller-sized String array, closes its own cursor and
 * returns the row count.
 */
package com.dev.datacollector;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Database access helper class. Defines the basic CRUD operations for the
 * selected activity table, the activity configuration table and the current
 * and archive tables of each activity.
 */
public class DbAdapter4 {

	// Public final strings for column names of non-activity specific tables
    public static final String KEY_SELECTEDACTIVITY = "selectedActivity";
    /**
     * Row id column of the selection table; updateSelectedActivityItem matches on it, and it fills
     * slot 0 of each row that fetchSelectedActivityTableToArray writes.
     */
    public static final String KEY_ROWID_SELECTEDACTIVITY = "_id_SelectedActivity";
    
    // Public final strings for column names of the Configuration Table
    public static final String KEY_CONFCURRTABLENAME = "currTableName";
    /**
     * Configuration columns: two table names, an activity number and name, then eleven
     * descriptors, all stored as text. Their order here matches CONFIGTABLE_CREATE and the array
     * slots used by fetchConfActivityTableToArray.
     */
    public static final String KEY_CONFARCHTABLENAME = "archTableName";
    public static final String KEY_CONFACTIVNUM = "activityNumber";
    public static final String KEY_CONFACTIVNAME = "activityName";
    /**
     * Descriptors 1 to 11 land in array slots 5 to 15 of each configuration row, so descriptorN is
     * always at slot N + 4.
     */
    public static final String KEY_CONFDESCRIPTOR1 = "descriptor1";
    public static final String KEY_CONFDESCRIPTOR2 = "descriptor2";
    public static final String KEY_CONFDESCRIPTOR3 = "descriptor3";
    public static final String KEY_CONFDESCRIPTOR4 = "descriptor4";
    public static final String KEY_CONFDESCRIPTOR5 = "descriptor5";
    public static final String KEY_CONFDESCRIPTOR6 = "descriptor6";
    public static final String KEY_CONFDESCRIPTOR7 = "descriptor7";
    public static final String KEY_CONFDESCRIPTOR8 = "descriptor8";
    public static final String KEY_CONFDESCRIPTOR9 = "descriptor9";
    public static final String KEY_CONFDESCRIPTOR10 = "descriptor10";
    public static final String KEY_CONFDESCRIPTOR11 = "descriptor11";

    /**
     * Row id column of the configuration table; it is the where-clause key in
     * updateConfActivityItem and array slot 0 in fetchConfActivityTableToArray.
     */
    public static final String KEY_ROWID_CONFACTIV = "_id_ConfActivity";
    
  // Public final strings for column names of the Current Activity Table
    public static final String KEY_CURRCAT1 = "activCat1";
	/**
	 * Every current-table column is declared as text, so dates, times, coordinates and sensor
	 * values go in and come out as strings, and no numeric checks are made on them here.
	 */
	public static final String KEY_CURRCAT2 = "activCat2";
	public static final String KEY_CURRCAT3 = "activCat3";
	public static final String KEY_CURRCAT4 = "activCat4";
	public static final String KEY_CURRCAT5 = "activCat5";
	public static final String KEY_CURRDATE = "activDate";
	public static final String KEY_CURRIMAGE = "activImage";
	public static final String KEY_CURRLATITUDE = "activLatitude";
	public static final String KEY_CURRLOCATION = "activLocation";
	public static final String KEY_CURRLONGITUDE = "activLongitude";
	public static final String KEY_CURRMAPDISPLAY = "activMapDisplay";
	/**
	 * These five map columns exist only in the current tables. The archive schema has no such
	 * columns, and none of the archive methods take or return them.
	 */
	public static final String KEY_CURRMAPGPS = "activMapGps";
	public static final String KEY_CURRMAPINFO = "activMapInfo";
	public static final String KEY_CURRMAPMODE = "activMapMode";
	public static final String KEY_CURRMAPPICTORPIN = "activMapPictOrPin";
	public static final String KEY_CURRMAPZOOMLEVEL = "activMapZoomLevel";
	/**
	 * The nine sensor columns are the last nine slots of the current-table array, at 18 to 26.
	 */
	public static final String KEY_CURRSENSOR10 = "activSensor10";
	public static final String KEY_CURRSENSOR11 = "activSensor11";
	public static final String KEY_CURRSENSOR12 = "activSensor12";
	public static final String KEY_CURRSENSOR20 = "activSensor20";
	public static final String KEY_CURRSENSOR21 = "activSensor21";
	public static final String KEY_CURRSENSOR22 = "activSensor22";
	public static final String KEY_CURRSENSOR30 = "activSensor30";
	public static final String KEY_CURRSENSOR31 = "activSensor31";
	public static final String KEY_CURRSENSOR32 = "activSensor32";
	public static final String KEY_CURRTIME = "activTime";
	/**
	 * The current tables use a different row id column name from the archive tables, so a where
	 * clause built with this key only matches on activityNCurr tables.
	 */
	public static final String KEY_ROWID_CURRACTIV = "_id_CurrActivitys";
	
	// Public final strings for column names of the Archive Activity Table
    public static final String KEY_ARCHCAT1 = "activCat1";
	public static final String KEY_ARCHCAT2 = "activCat2";
	public static final String KEY_ARCHCAT3 = "activCat3";
	public static final String KEY_ARCHCAT4 = "activCat4";
	public static final String KEY_ARCHCAT5 = "activCat5";
	public static final String KEY_ARCHDATE = "activDate";
    public static final String KEY_ARCHIMAGE = "activImage";
    public static final String KEY_ARCHLATITUDE = "activLatitude";
	public static final String KEY_ARCHLOCATION = "activLocation";
	public static final String KEY_ARCHLONGITUDE = "activLongitude";
    public static final String KEY_ARCHMAPDISPLAY = "activMapDisplay";
	public static final String KEY_ARCHSENSOR10 = "activSensor10";
	public static final String KEY_ARCHSENSOR11 = "activSensor11";
	public static final String KEY_ARCHSENSOR12 = "activSensor12";
	public static final String KEY_ARCHSENSOR20 = "activSensor20";
	public static final String KEY_ARCHSENSOR21 = "activSensor21";
	public static final String KEY_ARCHSENSOR22 = "activSensor22";
	public static final String KEY_ARCHSENSOR30 = "activSensor30";
	public static final String KEY_ARCHSENSOR31 = "activSensor31";
	public static final String KEY_ARCHSENSOR32 = "activSensor32";
	public static final String KEY_ARCHTIME = "activTime";
    public static final String KEY_ROWID_ARCHACTIV = "_id_ArchActivitys";

    /**
     * Log tag used only by the upgrade warning in DatabaseHelper.onUpgrade.
     */
    private static final String TAG = "DbAdapter";
    /**
     * Created in open(); close() dereferences it, so calling close() before open() throws a
     * NullPointerException.
     */
    private DatabaseHelper mDbHelper;
    /**
     * Writable handle shared by every CRUD method; it stays null until open() runs, and all those
     * methods dereference it without a check.
     */
    private SQLiteDatabase mDb;
    
    // Increment the database version number when changing input data base specs
    private static final int DATABASE_VERSION = 2; 

	/**
     * Database creation SQL statement
     */
    private static final String SELECTEDACTIVITYTABLE_CREATE =
        "create table activitySelected (_id_SelectedActivity integer primary key autoincrement, " 
	+ " selectedActivity text);";
    /**
     * Configuration table: an autoincrement integer id followed by fifteen text columns whose
     * names must match the KEY_CONF constants, because inserts, updates and queries refer to
     * columns only through those constants.
     */
    private static final String CONFIGTABLE_CREATE =
        "create table activityConfig (_id_ConfActivity integer primary key autoincrement, "
	+ " currTableName text, archTableName text, " 
	+ " activityNumber text, activityName text, descriptor1 text, " 
	+ " descriptor2 text, descriptor3 text, " 
	+ " descriptor4 text, descriptor5 text, " 
	+ " descriptor6 text, descriptor7 text, " 
	+ " descriptor8 text, descriptor9 text, " 
	+ " descriptor10 text, descriptor11 text);";
    /**
     * Archive layout: an autoincrement id plus 21 text columns. Compared with the current layout
     * it lacks activMapPictOrPin, activMapMode, activMapGps, activMapZoomLevel and activMapInfo.
     */
    private static final String ARCHACTIV1TABLE_CREATE =
        "create table activity1Arch (_id_ArchActivitys integer primary key autoincrement, " 
    + " activImage text, activDate text, activTime text, "
    + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
    + " activCat2 text, activCat3 text, activCat4 text, "
    + " activCat5 text, activMapDisplay text, "
    + " activSensor10 text, activSensor11 text, activSensor12 text, "
    + " activSensor20 text, activSensor21 text, activSensor22 text, "
    + " activSensor30 text, activSensor31 text, activSensor32 text);";
    /**
     * Current layout: an autoincrement id plus 26 text columns. A new column added here must also
     * be added to the KEY_CURR constants, the projection in fetchAllCurrActivityItems and the
     * array slots used by the Curr ToArray and update methods.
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
    /**
     * Tables 2 to 7 repeat the archive and current layouts of table 1 with only the table name
     * changed, so a schema change has to be made in all fourteen statements for the per-activity
     * methods to work on every table.
     */
    private static final String ARCHACTIV2TABLE_CREATE =
        "create table activity2Arch (_id_ArchActivitys integer primary key autoincrement, " 
    + " activImage text, activDate text, activTime text, "
    + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
    + " activCat2 text, activCat3 text, activCat4 text, "
    + " activCat5 text, activMapDisplay text, "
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
    private static final String ARCHACTIV3TABLE_CREATE =
        "create table activity3Arch (_id_ArchActivitys integer primary key autoincrement, " 
    + " activImage text, activDate text, activTime text, "
    + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
    + " activCat2 text, activCat3 text, activCat4 text, "
    + " activCat5 text, activMapDisplay text, "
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
    private static final String ARCHACTIV4TABLE_CREATE =
        "create table activity4Arch (_id_ArchActivitys integer primary key autoincrement, " 
    + " activImage text, activDate text, activTime text, "
    + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
    + " activCat2 text, activCat3 text, activCat4 text, "
    + " activCat5 text, activMapDisplay text, "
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
    private static final String ARCHACTIV5TABLE_CREATE =
        "create table activity5Arch (_id_ArchActivitys integer primary key autoincrement, " 
    + " activImage text, activDate text, activTime text, "
    + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
    + " activCat2 text, activCat3 text, activCat4 text, "
    + " activCat5 text, activMapDisplay text, "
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
    private static final String ARCHACTIV6TABLE_CREATE =
        "create table activity6Arch (_id_ArchActivitys integer primary key autoincrement, " 
    + " activImage text, activDate text, activTime text, "
    + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
    + " activCat2 text, activCat3 text, activCat4 text, "
    + " activCat5 text, activMapDisplay text, "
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
    private static final String ARCHACTIV7TABLE_CREATE =
        "create table activity7Arch (_id_ArchActivitys integer primary key autoincrement, " 
    + " activImage text, activDate text, activTime text, "
    + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
    + " activCat2 text, activCat3 text, activCat4 text, "
    + " activCat5 text, activMapDisplay text, "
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
     * Name of the database file the helper opens; the version check in SQLiteOpenHelper applies to
     * this file.
     */
    private static final String DATABASE_NAME = "activities4";
    /**
     * Fixed table names used by the selection and configuration methods. The per-activity table
     * names exist only inside the create and drop statements, so callers pass them as strings.
     */
    private static final String SELECTEDACTIVITYTABLE = "activitySelected";
    private static final String ACTIVITYS_CONFIG_TABLE = "activityConfig";

	/**
	 * Kept only so open() can build the helper; no database work happens in the constructor.
	 */
	private final Context mCtx;

	/**
	 * Bridges to SQLiteOpenHelper. When open() asks for a writable database, the framework calls
	 * onCreate for a new file or onUpgrade when the stored version is lower than DATABASE_VERSION.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		
	    DatabaseHelper(Context context) {
	        // The null cursor factory means queries return the framework's default cursors.
	        super(context, DATABASE_NAME, null, DATABASE_VERSION);
	    }

	    @Override
	    public void onCreate(SQLiteDatabase db) {
	        // None of these statements refers to another table, so their order does not matter. A
	        // failure in any of them throws out of getWritableDatabase and leaves open() without a
	        // usable mDb.
	        db.execSQL(SELECTEDACTIVITYTABLE_CREATE);
	        db.execSQL(CONFIGTABLE_CREATE);
	        db.execSQL(ARCHACTIV1TABLE_CREATE);
	        db.execSQL(CURRACTIV1TABLE_CREATE);
	        db.execSQL(ARCHACTIV2TABLE_CREATE);
	        db.execSQL(CURRACTIV2TABLE_CREATE);
	        db.execSQL(ARCHACTIV3TABLE_CREATE);
	        db.execSQL(CURRACTIV3TABLE_CREATE);
	        db.execSQL(ARCHACTIV4TABLE_CREATE);
	        db.execSQL(CURRACTIV4TABLE_CREATE);
	        db.execSQL(ARCHACTIV5TABLE_CREATE);
	        db.execSQL(CURRACTIV5TABLE_CREATE);
	        db.execSQL(ARCHACTIV6TABLE_CREATE);
	        db.execSQL(CURRACTIV6TABLE_CREATE);
	        db.execSQL(ARCHACTIV7TABLE_CREATE);
	        db.execSQL(CURRACTIV7TABLE_CREATE);

	    }

	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	        Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
	                + newVersion + ", which will destroy all old data");
	        // DROP TABLE IF EXISTS lets the same sequence run on a database where some of these
	        // tables were never created.
	        db.execSQL("DROP TABLE IF EXISTS " + SELECTEDACTIVITYTABLE);
	        db.execSQL("DROP TABLE IF EXISTS " + ACTIVITYS_CONFIG_TABLE);
	        // activitysArch and activitysCurr are dropped if present, but onCreate does not create
	        // tables with these names, so they do not exist after an upgrade.
	        db.execSQL("DROP TABLE IF EXISTS activitysArch");
	        db.execSQL("DROP TABLE IF EXISTS activitysCurr");
	        db.execSQL("DROP TABLE IF EXISTS activity1Arch");
	        db.execSQL("DROP TABLE IF EXISTS activity1Curr");
	        db.execSQL("DROP TABLE IF EXISTS activity2Arch");
	        db.execSQL("DROP TABLE IF EXISTS activity2Curr");
	        db.execSQL("DROP TABLE IF EXISTS activity3Arch");
	        db.execSQL("DROP TABLE IF EXISTS activity3Curr");
	        db.execSQL("DROP TABLE IF EXISTS activity4Arch");
	        db.execSQL("DROP TABLE IF EXISTS activity4Curr");
	        db.execSQL("DROP TABLE IF EXISTS activity5Arch");
	        db.execSQL("DROP TABLE IF EXISTS activity5Curr");
	        db.execSQL("DROP TABLE IF EXISTS activity6Arch");
	        db.execSQL("DROP TABLE IF EXISTS activity6Curr");
	        db.execSQL("DROP TABLE IF EXISTS activity7Arch");
	        db.execSQL("DROP TABLE IF EXISTS activity7Curr");
	        // Rebuilds all sixteen tables through the same path used for a new database, so an
	        // upgraded database and a new one end with the same empty schema.
	        onCreate(db);
	    }
	}    
	
	/**
	 * Constructor - takes the context to allow the database to be
	 * opened/created
	 * 
	 * @param ctx the Context within which to work
	 */
	public DbAdapter4(Context ctx) {
	    // The context is used later by open() to build the helper.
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
	public DbAdapter4 open() throws SQLException {
		// Each call builds a fresh helper and stores it in mDbHelper, replacing any earlier one.
		mDbHelper = new DatabaseHelper(mCtx);
		// getWritableDatabase creates the file and runs onCreate on first use, or runs onUpgrade
		// when the stored version is lower. It throws when the database cannot be opened for
		// writing, and then mDb keeps its previous value.
		mDb = mDbHelper.getWritableDatabase();
	    return this;
	}
	
	public void close() {
		// Closing the helper closes the database it opened; mDb still points at that closed
		// handle, so calls after close() fail until open() runs again.
		mDbHelper.close();
	}
	
	public SQLiteDatabase get_mDb() {
		// Gives callers the raw handle for operations this class lacks. It returns null before
		// open() and a closed handle after close().
		return mDb;
	}

	// Beginning of methods for managing the selected activity Table
	
	//---insert a record into the activitySelected table---
	public long createSelectedActivityItem(String selectedActivity) {
	    // Only the text column is set; the autoincrement id is assigned by SQLite.
	    ContentValues initialValues = new ContentValues();
	    initialValues.put(KEY_SELECTEDACTIVITY, selectedActivity);
	    // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
	    return mDb.insert(SELECTEDACTIVITYTABLE, null, initialValues);
	}

    //---update a record in the activitySelected table---
    public boolean updateSelectedActivityItem(long rowId, String selectedActivity) {
	    ContentValues args = new ContentValues();
	    args.put(KEY_SELECTEDACTIVITY, selectedActivity);
	    // The long rowId is concatenated into the where clause as plain digits. The result is true
	    // only when at least one row changed, so an id that does not exist gives false.
	    return mDb.update(SELECTEDACTIVITYTABLE, args, KEY_ROWID_SELECTEDACTIVITY + "=" + rowId, null) > 0;
    }
	
	//---retrieve all the records in the activitySelected table---
	public Cursor fetchAllSelectedActivityItems() {
	    // Returns every row with no filter or order, in the id and text column order used by the
	    // array copy below; the caller must close the cursor.
	    return mDb.query(SELECTEDACTIVITYTABLE, new String[] {KEY_ROWID_SELECTEDACTIVITY,
			KEY_SELECTEDACTIVITY}, 
			null, 
			null, 
			null, 
			null, 
			null);
	}
	//---write data in the activitySelected table to a String array---
	public int fetchSelectedActivityTableToArray(String[][] strArray) {
		// The caller must supply strArray with at least as many rows as the table holds and at
		// least two columns per row, or an ArrayIndexOutOfBoundsException is thrown partway
		// through the copy.
		int intArrayCount = 0;
		int intNumRows = 0;		
		Cursor c = fetchAllSelectedActivityItems();
		if (c != null) {
			// On an empty table moveToFirst fails and the cursor stays before the first row, so
			// isFirst() below is false, the loop is skipped and 0 is returned.
			c.moveToFirst();
			int _id = c.getColumnIndex(KEY_ROWID_SELECTEDACTIVITY);
			int _selact = c.getColumnIndex(KEY_SELECTEDACTIVITY);
			if (c.isFirst()) {
				do {
					 // Slot 0 holds the row id as a string and slot 1 the selected-activity text.
					 strArray[intArrayCount][0] = c.getString(_id);
					 strArray[intArrayCount][1] = c.getString(_selact);
					 intArrayCount = intArrayCount + 1;
				}
				while (c.moveToNext());
				// With three rows the do-while body runs three times (counts 1, 2, 3), moveToNext
				// fails on the fourth try, and 3 is returned.
				intNumRows = intArrayCount;
			}
			// Only non-null cursors reach this close, and the cursor is closed here rather than by
			// the caller.
			c.close();
		}
		return intNumRows;
	}

    // Beginning of methods for managing the Configuration File Table
    
    //---insert an item into the Conf. File Table---
	public long createConfActivityItem(String currTableName, String archTableName, String activityNumber, String activityName, String descriptor1, String descriptor2, String descriptor3, String descriptor4, String descriptor5, String descriptor6, String descriptor7, String descriptor8, String descriptor9, String descriptor10, String descriptor11) {
	    // Writes all fifteen configuration columns in one row; the id is assigned by SQLite, and
	    // the returned value is that id or -1 on failure.
	    ContentValues initialValues = new ContentValues();
	    initialValues.put(KEY_CONFCURRTABLENAME, currTableName);
	    initialValues.put(KEY_CONFARCHTABLENAME, archTableName);
	    initialValues.put(KEY_CONFACTIVNUM, activityNumber);
	    initialValues.put(KEY_CONFACTIVNAME, activityName);
	    initialValues.put(KEY_CONFDESCRIPTOR1, descriptor1);
	    initialValues.put(KEY_CONFDESCRIPTOR2, descriptor2);
	    initialValues.put(KEY_CONFDESCRIPTOR3, descriptor3);
	    initialValues.put(KEY_CONFDESCRIPTOR4, descriptor4);
	    initialValues.put(KEY_CONFDESCRIPTOR5, descriptor5);
	    initialValues.put(KEY_CONFDESCRIPTOR6, descriptor6);
	    initialValues.put(KEY_CONFDESCRIPTOR7, descriptor7);
	    initialValues.put(KEY_CONFDESCRIPTOR8, descriptor8);
	    initialValues.put(KEY_CONFDESCRIPTOR9, descriptor9);
	    initialValues.put(KEY_CONFDESCRIPTOR10, descriptor10);
	    initialValues.put(KEY_CONFDESCRIPTOR11, descriptor11);
	    return mDb.insert(ACTIVITYS_CONFIG_TABLE, null, initialValues);
 	}
	
    //---update a record in the activityConfig table---
    public boolean updateConfActivityItem(long rowId, String currTableName, String archTableName, String activityNumber, String activityName, String descriptor1, String descriptor2, String descriptor3, String descriptor4, String descriptor5, String descriptor6, String descriptor7, String descriptor8, String descriptor9, String descriptor10, String descriptor11) {
	    // Every configuration column is overwritten, so a caller changing one descriptor must pass
	    // the current values for all the others.
	    ContentValues args = new ContentValues();
	    args.put(KEY_CONFCURRTABLENAME, currTableName);
	    args.put(KEY_CONFARCHTABLENAME, archTableName);
	    args.put(KEY_CONFACTIVNUM, activityNumber);
	    args.put(KEY_CONFACTIVNAME, activityName);
	    args.put(KEY_CONFDESCRIPTOR1, descriptor1);
	    args.put(KEY_CONFDESCRIPTOR2, descriptor2);
	    args.put(KEY_CONFDESCRIPTOR3, descriptor3);
	    args.put(KEY_CONFDESCRIPTOR4, descriptor4);
	    args.put(KEY_CONFDESCRIPTOR5, descriptor5);
	    args.put(KEY_CONFDESCRIPTOR6, descriptor6);
	    args.put(KEY_CONFDESCRIPTOR7, descriptor7);
	    args.put(KEY_CONFDESCRIPTOR8, descriptor8);
	    args.put(KEY_CONFDESCRIPTOR9, descriptor9);
	    args.put(KEY_CONFDESCRIPTOR10, descriptor10);
	    args.put(KEY_CONFDESCRIPTOR11, descriptor11);
	    // Matches on _id_ConfActivity; returns false when no row has that id.
	    return mDb.update(ACTIVITYS_CONFIG_TABLE, args, KEY_ROWID_CONFACTIV + "=" + rowId, null) > 0;
    }
	
	//---retrieve all the records in the activityConfig table---
	public Cursor fetchAllConfActivityItems() {
	    // The projection order (id, two table names, number, name, descriptors 1 to 11) is the
	    // order the array copy below relies on.
	    return mDb.query(ACTIVITYS_CONFIG_TABLE, new String[] {KEY_ROWID_CONFACTIV, KEY_CONFCURRTABLENAME, KEY_CONFARCHTABLENAME, KEY_CONFACTIVNUM, KEY_CONFACTIVNAME, KEY_CONFDESCRIPTOR1, KEY_CONFDESCRIPTOR2, KEY_CONFDESCRIPTOR3, KEY_CONFDESCRIPTOR4, KEY_CONFDESCRIPTOR5, KEY_CONFDESCRIPTOR6, KEY_CONFDESCRIPTOR7, KEY_CONFDESCRIPTOR8, KEY_CONFDESCRIPTOR9, KEY_CONFDESCRIPTOR10, KEY_CONFDESCRIPTOR11}, null, null, null, null, null);
	}
	//---write data in the activityConfig table to a String array---
	public int fetchConfActivityTableToArray(String[][] strArray) {
		// Each strArray row needs at least 16 slots: 0 row id, 1 current table name, 2 archive
		// table name, 3 activity number, 4 activity name, 5 to 15 descriptors 1 to 11. The array
		// needs as many rows as the table has.
		int intArrayCount = 0;
		int intNumRows = 0;		
		Cursor c = fetchAllConfActivityItems();
		if (c != null) {
			c.moveToFirst();
			// Column indexes are looked up once by name before the loop, so the slot layout does
			// not depend on column positions in the cursor.
			int _id = c.getColumnIndex(KEY_ROWID_CONFACTIV);
			int _curr = c.getColumnIndex(KEY_CONFCURRTABLENAME);
	    	int _arch = c.getColumnIndex(KEY_CONFARCHTABLENAME);
	    	int _num = c.getColumnIndex(KEY_CONFACTIVNUM);
	    	int _name = c.getColumnIndex(KEY_CONFACTIVNAME);
	    	int _desc1 = c.getColumnIndex(KEY_CONFDESCRIPTOR1);
	    	int _desc2 = c.getColumnIndex(KEY_CONFDESCRIPTOR2);
	    	int _desc3 = c.getColumnIndex(KEY_CONFDESCRIPTOR3);
	    	int _desc4 = c.getColumnIndex(KEY_CONFDESCRIPTOR4);
	    	int _desc5 = c.getColumnIndex(KEY_CONFDESCRIPTOR5);
	    	int _desc6 = c.getColumnIndex(KEY_CONFDESCRIPTOR6);
	    	int _desc7 = c.getColumnIndex(KEY_CONFDESCRIPTOR7);
	    	int _desc8 = c.getColumnIndex(KEY_CONFDESCRIPTOR8);
	    	int _desc9 = c.getColumnIndex(KEY_CONFDESCRIPTOR9);
	    	int _desc10 = c.getColumnIndex(KEY_CONFDESCRIPTOR10);
	    	int _desc11 = c.getColumnIndex(KEY_CONFDESCRIPTOR11);
			// Skipped when moveToFirst found no row, leaving the count at 0.
			if (c.isFirst()) {
				do {
					 // For the second configuration row, intArrayCount is 1, so its id goes to
					 // strArray[1][0] and descriptor11 to strArray[1][15].
					 strArray[intArrayCount][0] = c.getString(_id);
					 strArray[intArrayCount][1] = c.getString(_curr);
					 strArray[intArrayCount][2] = c.getString(_arch);
					 strArray[intArrayCount][3] = c.getString(_num);
					 strArray[intArrayCount][4] = c.getString(_name);
					 strArray[intArrayCount][5] = c.getString(_desc1);
					 strArray[intArrayCount][6] = c.getString(_desc2);
					 strArray[intArrayCount][7] = c.getString(_desc3);
					 strArray[intArrayCount][8] = c.getString(_desc4);
					 strArray[intArrayCount][9] = c.getString(_desc5);
					 strArray[intArrayCount][10] = c.getString(_desc6);
					 strArray[intArrayCount][11] = c.getString(_desc7);
					 strArray[intArrayCount][12] = c.getString(_desc8);
					 strArray[intArrayCount][13] = c.getString(_desc9);
					 strArray[intArrayCount][14] = c.getString(_desc10);
					 strArray[intArrayCount][15] = c.getString(_desc11);
					 intArrayCount = intArrayCount + 1;
				}
				while (c.moveToNext());
				// The return value is the number of array rows filled; entries past it keep
				// whatever the caller put there.
				intNumRows = intArrayCount;
			}
			c.close();
		}
		return intNumRows;
	}

	// Beginning of methods for managing the Current activity Tables
	
	//---insert a record into the table---
	public long createCurrActivityItem(String ACTIVITYS_CURR_TABLE, String activImage, String activDate, String activTime, String activLatitude, String activLongitude, String activLocation, String activCat1, String activCat2, String activCat3, String activCat4, String activCat5, String activMapDisplay, String activMapPictOrPin, String activMapMode, String activMapGps, String activMapZoomLevel, String activMapInfo, String activSensor10, String activSensor11, String activSensor12, String activSensor20, String activSensor21, String activSensor22, String activSensor30, String activSensor31, String activSensor32) {
	    // The first parameter names the target table, so the same method serves activity1Curr to
	    // activity7Curr. All 26 data columns are written, and the return value is the new row id
	    // or -1 on failure.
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
	    // Any name that is not a table with these columns makes the insert fail rather than create
	    // anything.
	    return mDb.insert(ACTIVITYS_CURR_TABLE, null, initialValues);
	}

	//---deletes a specific record (by row id) in the table---
	public boolean deleteCurrActivityItem(String ACTIVITYS_CURR_TABLE, long rowId) {
	    // Deletes by _id_CurrActivitys, so the named table must be a current table. Returns true
	    // only when a row was removed.
	    return mDb.delete(ACTIVITYS_CURR_TABLE, KEY_ROWID_CURRACTIV + "=" + rowId, null) > 0;
	}
	
	//---retrieve all the records from a table---
	public Cursor fetchAllCurrActivityItems(String ACTIVITYS_CURR_TABLE) {
	    // The projection order, row id first and then the 26 data columns, fixes the slot layout
	    // that fetchCurrActivityTableToArray writes and updateCurrActivityItemArray reads.
	    return mDb.query(ACTIVITYS_CURR_TABLE, new String[] {KEY_ROWID_CURRACTIV, KEY_CURRIMAGE,
			KEY_CURRDATE, KEY_CURRTIME, KEY_CURRLATITUDE, KEY_CURRLONGITUDE, KEY_CURRLOCATION,
			KEY_CURRCAT1, KEY_CURRCAT2, KEY_CURRCAT3, KEY_CURRCAT4, KEY_CURRCAT5, KEY_CURRMAPDISPLAY,
			KEY_CURRMAPPICTORPIN, KEY_CURRMAPMODE, KEY_CURRMAPGPS, KEY_CURRMAPZOOMLEVEL, KEY_CURRMAPINFO, KEY_CURRSENSOR10, KEY_CURRSENSOR11,
			KEY_CURRSENSOR12, KEY_CURRSENSOR20, KEY_CURRSENSOR21, KEY_CURRSENSOR22, KEY_CURRSENSOR30,
			KEY_CURRSENSOR31, KEY_CURRSENSOR32}, 
			null, 
			null, 
			null, 
			null, 
			null);
	}
	//---write data in a table to a String array---
	public int fetchCurrActivityTableToArray(String ACTIVITYS_CURR_TABLE, String[][] strArray) {
		// Each strArray row needs at least 27 slots: 0 row id, 1 image, 2 date, 3 time, 4
		// latitude, 5 longitude, 6 location, 7 to 11 the five cat columns, 12 map display, 13 to
		// 17 the current-only map columns, 18 to 26 the sensors.
		int intArrayCount = 0;
		int intNumRows = 0;		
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
			// An empty table leaves this false, so no array row is touched and 0 is returned.
			if (c.isFirst()) {
				do {
					 // Unlike the archive copy, this one keeps the row id inside the same array at
					 // slot 0, which shifts every data column up by one slot.
					 strArray[intArrayCount][0] = c.getString(_id);
					 strArray[intArrayCount][1] = c.getString(_image);
					 strArray[intArrayCount][2] = c.getString(_date);
					 strArray[intArrayCount][3] = c.getString(_time);
					 strArray[intArrayCount][4] = c.getString(_latitude);
					 strArray[intArrayCount][5] = c.getString(_longitude);
					 strArray[intArrayCount][6] = c.getString(_location);
					 strArray[intArrayCount][7] = c.getString(_latinName);
					 strArray[intArrayCount][8] = c.getString(_localName);
					 strArray[intArrayCount][9] = c.getString(_category);
					 strArray[intArrayCount][10] = c.getString(_subCat3);
					 strArray[intArrayCount][11] = c.getString(_comments);
					 strArray[intArrayCount][12] = c.getString(_mapDisplay);
					 strArray[intArrayCount][13] = c.getString(_mapPictOrPin);
					 strArray[intArrayCount][14] = c.getString(_mapMode);
					 strArray[intArrayCount][15] = c.getString(_mapGps);
					 strArray[intArrayCount][16] = c.getString(_mapZoomLevel);
					 strArray[intArrayCount][17] = c.getString(_mapInfo);
					 strArray[intArrayCount][18] = c.getString(_sensor10);
					 strArray[intArrayCount][19] = c.getString(_sensor11);
					 strArray[intArrayCount][20] = c.getString(_sensor12);
					 strArray[intArrayCount][21] = c.getString(_sensor20);
					 strArray[intArrayCount][22] = c.getString(_sensor21);
					 strArray[intArrayCount][23] = c.getString(_sensor22);
					 strArray[intArrayCount][24] = c.getString(_sensor30);
					 strArray[intArrayCount][25] = c.getString(_sensor31);
					 strArray[intArrayCount][26] = c.getString(_sensor32);
					 // The count advances once per copied row, so it equals the next free array
					 // row.
					 intArrayCount = intArrayCount + 1;
				}
				while (c.moveToNext());
				// With five rows in activity2Curr, strArray[0] to strArray[4] are filled and 5 is
				// returned.
				intNumRows = intArrayCount;
			}
			// Closed here, so the caller only handles the filled array.
			c.close();
		}
		return intNumRows;
	}
	
	//---update a record in a table---
	public boolean updateCurrActivityItem(String ACTIVITYS_CURR_TABLE, long rowId, String activImage, String activDate, String activTime, String activLatitude, String activLongitude, String activLocation, String activCat1, String activCat2, String activCat3, String activCat4, String activCat5, String activMapDisplay, String activMapPictOrPin, String activMapMode, String activMapGps, String activMapZoomLevel, String activMapInfo, String activSensor10, String activSensor11, String activSensor12, String activSensor20, String activSensor21, String activSensor22, String activSensor30, String activSensor31, String activSensor32) {
	    // Overwrites all 26 data columns of the row whose _id_CurrActivitys equals rowId; a column
	    // meant to stay unchanged must be passed with its current value.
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

	    // Returns false when the table has no row with that id.
	    return mDb.update(ACTIVITYS_CURR_TABLE, args, KEY_ROWID_CURRACTIV + "=" + rowId, null) > 0;
	}

    //---update a record in the Current activity table from the first row of an array---
 	public boolean updateCurrActivityItemArray(String ACTIVITYS_CURR_TABLE, long rowId, String[][] strArray) {
 	    // Reads only strArray[0], slots 1 to 26, which is the layout fetchCurrActivityTableToArray
 	    // writes. A row copied to index 0 from that method can be edited and written back. Slot 0,
 	    // the row id, is ignored, and the target row comes from rowId.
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
 	    // Each row needs at least 27 slots, otherwise reading slot 26 throws before anything is
 	    // written.
 	    return mDb.update(ACTIVITYS_CURR_TABLE, args, KEY_ROWID_CURRACTIV + "=" + rowId, null) > 0;
 	}

	// Beginning of methods for managing the Archive activity Tables
	
	//---insert a record into the table---
	public long createArchActivityItem(String ACTIVITYS_ARCHIVE_TABLE, String activImage, String activDate, String activTime, String activLatitude, String activLongitude, String activLocation, String activCat1, String activCat2, String activCat3, String activCat4, String activCat5, String activMapDisplay, String activSensor10, String activSensor11, String activSensor12, String activSensor20, String activSensor21, String activSensor22, String activSensor30, String activSensor31, String activSensor32) {
	    // Takes 21 data values, the current-table list minus its five map-only fields. Returns the
	    // new row id or -1 on failure.
	    ContentValues initialValues = new ContentValues();
	    initialValues.put(KEY_ARCHIMAGE, activImage);
	    initialValues.put(KEY_ARCHDATE, activDate);
	    initialValues.put(KEY_ARCHTIME, activTime);
	    initialValues.put(KEY_ARCHLATITUDE, activLatitude);
	    initialValues.put(KEY_ARCHLONGITUDE, activLongitude);
	    initialValues.put(KEY_ARCHLOCATION, activLocation);
	    initialValues.put(KEY_ARCHCAT1, activCat1);
	    initialValues.put(KEY_ARCHCAT2, activCat2);
	    initialValues.put(KEY_ARCHCAT3, activCat3);
	    initialValues.put(KEY_ARCHCAT4, activCat4);
	    initialValues.put(KEY_ARCHCAT5, activCat5);
	    initialValues.put(KEY_ARCHMAPDISPLAY, activMapDisplay);
	    initialValues.put(KEY_ARCHSENSOR10, activSensor10);
	    initialValues.put(KEY_ARCHSENSOR11, activSensor11);
	    initialValues.put(KEY_ARCHSENSOR12, activSensor12);
	    initialValues.put(KEY_ARCHSENSOR20, activSensor20);
	    initialValues.put(KEY_ARCHSENSOR21, activSensor21);
	    initialValues.put(KEY_ARCHSENSOR22, activSensor22);
	    initialValues.put(KEY_ARCHSENSOR30, activSensor30);
	    initialValues.put(KEY_ARCHSENSOR31, activSensor31);
	    initialValues.put(KEY_ARCHSENSOR32, activSensor32);
	    return mDb.insert(ACTIVITYS_ARCHIVE_TABLE, null, initialValues);
	}

	//---deletes a specific record (by row id) in the table---
	public boolean deleteArchActivityItem(String ACTIVITYS_ARCHIVE_TABLE, long rowId) {
	    // Deletes by _id_ArchActivitys, so the named table must be an archive table. Returns true
	    // only when a row was removed.
	    return mDb.delete(ACTIVITYS_ARCHIVE_TABLE, KEY_ROWID_ARCHACTIV + "=" + rowId, null) > 0;
	}
	 
	//---deletes all records in the table, the rowId parameter is not used---
	public boolean deleteAllArchActivityItem(String ACTIVITYS_ARCHIVE_TABLE, long rowId) {
	    // A null where clause makes SQLiteDatabase.delete remove every row. The result is true
	    // when the table held at least one row and false when it was already empty.
	    return mDb.delete(ACTIVITYS_ARCHIVE_TABLE, null, null) > 0;
	}
	 
	//---retrieve all the records in the table---
	public Cursor fetchAllArchActivityItems(String ACTIVITYS_ARCHIVE_TABLE) {
	    // The projection order, row id then 21 data columns, sets the layout used by both archive
	    // array methods.
	    return mDb.query(ACTIVITYS_ARCHIVE_TABLE, new String[] {KEY_ROWID_ARCHACTIV, KEY_ARCHIMAGE,
			KEY_ARCHDATE, KEY_ARCHTIME, KEY_ARCHLATITUDE, KEY_ARCHLONGITUDE, KEY_ARCHLOCATION,
			KEY_ARCHCAT1, KEY_ARCHCAT2, KEY_ARCHCAT3, KEY_ARCHCAT4, KEY_ARCHCAT5, KEY_ARCHMAPDISPLAY,
			KEY_ARCHSENSOR10, KEY_ARCHSENSOR11, KEY_ARCHSENSOR12, KEY_ARCHSENSOR20, KEY_ARCHSENSOR21,
			KEY_ARCHSENSOR22, KEY_ARCHSENSOR30, KEY_ARCHSENSOR31, KEY_ARCHSENSOR32}, 
			null, 
			null, 
			null, 
			null, 
			null);
	}
	//---write data in the table to a String array---
	public int fetchArchActivityTableToArray(String ACTIVITYS_ARCHIVE_TABLE, String[] strArrayDates, String[][] strArray) {
		// The row ids go into the separate one-dimensional strArrayDates, and the 21 data columns
		// fill strArray slots 0 to 20. Both arrays need at least as many entries as the table has
		// rows, and strArray rows need at least 21 slots.
		int intArrayCount = 0;
		int intNumRows = 0;		
		Cursor c = fetchAllArchActivityItems(ACTIVITYS_ARCHIVE_TABLE);
		if (c != null) {
			c.moveToFirst();
			int _id = c.getColumnIndex(KEY_ROWID_ARCHACTIV);
			int _image = c.getColumnIndex(KEY_ARCHIMAGE);
			int _date = c.getColumnIndex(KEY_ARCHDATE);
			int _time = c.getColumnIndex(KEY_ARCHTIME);
			int _latitude = c.getColumnIndex(KEY_ARCHLATITUDE);
			int _longitude = c.getColumnIndex(KEY_ARCHLONGITUDE);
			int _location = c.getColumnIndex(KEY_ARCHLOCATION);
			int _latinName = c.getColumnIndex(KEY_ARCHCAT1);
			int _localName = c.getColumnIndex(KEY_ARCHCAT2);
			int _category = c.getColumnIndex(KEY_ARCHCAT3);
			int _subCat3 = c.getColumnIndex(KEY_ARCHCAT4);
			int _comments = c.getColumnIndex(KEY_ARCHCAT5);
			int _mapDisplay = c.getColumnIndex(KEY_ARCHMAPDISPLAY);
			int _sensor10 = c.getColumnIndex(KEY_ARCHSENSOR10);
			int _sensor11 = c.getColumnIndex(KEY_ARCHSENSOR11);
			int _sensor12 = c.getColumnIndex(KEY_ARCHSENSOR12);
			int _sensor20 = c.getColumnIndex(KEY_ARCHSENSOR20);
			int _sensor21 = c.getColumnIndex(KEY_ARCHSENSOR21);
			int _sensor22 = c.getColumnIndex(KEY_ARCHSENSOR22);
			int _sensor30 = c.getColumnIndex(KEY_ARCHSENSOR30);
			int _sensor31 = c.getColumnIndex(KEY_ARCHSENSOR31);
			int _sensor32 = c.getColumnIndex(KEY_ARCHSENSOR32);
			if (c.isFirst()) {
				do {
					 // strArrayDates[i] receives the row id of array row i;
					 // updateArchActivityItemFromArray needs that id, as a long, to write the row
					 // back.
					 strArrayDates[intArrayCount] = c.getString(_id);
					 // Here image is at slot 0, one below its slot in the current-table array,
					 // because the id was moved out to strArrayDates.
					 strArray[intArrayCount][0] = c.getString(_image);
					 strArray[intArrayCount][1] = c.getString(_date);
					 strArray[intArrayCount][2] = c.getString(_time);
					 strArray[intArrayCount][3] = c.getString(_latitude);
					 strArray[intArrayCount][4] = c.getString(_longitude);
					 strArray[intArrayCount][5] = c.getString(_location);
					 strArray[intArrayCount][6] = c.getString(_latinName);
					 strArray[intArrayCount][7] = c.getString(_localName);
					 strArray[intArrayCount][8] = c.getString(_category);
					 strArray[intArrayCount][9] = c.getString(_subCat3);
					 strArray[intArrayCount][10] = c.getString(_comments);
					 strArray[intArrayCount][11] = c.getString(_mapDisplay);
					 strArray[intArrayCount][12] = c.getString(_sensor10);
					 strArray[intArrayCount][13] = c.getString(_sensor11);
					 strArray[intArrayCount][14] = c.getString(_sensor12);
					 strArray[intArrayCount][15] = c.getString(_sensor20);
					 strArray[intArrayCount][16] = c.getString(_sensor21);
					 strArray[intArrayCount][17] = c.getString(_sensor22);
					 strArray[intArrayCount][18] = c.getString(_sensor30);
					 strArray[intArrayCount][19] = c.getString(_sensor31);
					 strArray[intArrayCount][20] = c.getString(_sensor32);
					 intArrayCount = intArrayCount + 1;
				}
				while (c.moveToNext());
				// For four archive rows, strArrayDates[0..3] and strArray[0..3] are filled and 4
				// is returned.
				intNumRows = intArrayCount;
			}
			c.close();
		}
		return intNumRows;
	}
	
	//---return the number of records in the table---
	public int fetchArchActivityTableNumRecords(String ACTIVITYS_ARCHIVE_TABLE) {
		// Counts rows by stepping the full archive cursor one row at a time, then closes it. An
		// empty table returns 0, and three rows return 3.
		int intArrayCount = 0;
		int intNumRows = 0;		
		Cursor c = fetchAllArchActivityItems(ACTIVITYS_ARCHIVE_TABLE);
		if (c != null) {
			c.moveToFirst();
			if (c.isFirst()) {
				do {
					 intArrayCount = intArrayCount + 1;
				}
				while (c.moveToNext());
				intNumRows = intArrayCount;
			}
			c.close();
		}
		return intNumRows;
	}
	
	//---retrieve a record from the table by row id---
	public Cursor fetchArchActivityItem(String ACTIVITYS_ARCHIVE_TABLE, long rowId) throws SQLException {
	    // Passing true as the first argument makes this a DISTINCT query. Because the where clause
	    // matches the autoincrement primary key, at most one row comes back.
	    Cursor mCursor =
	            mDb.query(true, ACTIVITYS_ARCHIVE_TABLE, new String[] {KEY_ROWID_ARCHACTIV, KEY_ARCHIMAGE,
	            		KEY_ARCHDATE, KEY_ARCHTIME, KEY_ARCHLATITUDE, KEY_ARCHLONGITUDE, KEY_ARCHLOCATION,
	            		KEY_ARCHCAT1, KEY_ARCHCAT2, KEY_ARCHCAT3, KEY_ARCHCAT4, KEY_ARCHCAT5, KEY_ARCHMAPDISPLAY,
	            		KEY_ARCHSENSOR10, KEY_ARCHSENSOR11, KEY_ARCHSENSOR12, KEY_ARCHSENSOR20, KEY_ARCHSENSOR21,
	            		KEY_ARCHSENSOR22, KEY_ARCHSENSOR30, KEY_ARCHSENSOR31, KEY_ARCHSENSOR32}, 
	                    KEY_ROWID_ARCHACTIV + "=" + rowId, 
	                    null,
	                    null, 
	                    null, 
	                    null, 
	                    null);
	    if (mCursor != null) {
	        // Moves onto the matching row so getters can be called at once. When no row matches,
	        // the cursor is empty and moveToFirst leaves it before the first row, so the caller
	        // should check getCount() before reading and must close it.
	        mCursor.moveToFirst();
	    }
	    return mCursor;
	}

	//---update a record in the table---
	public boolean updateArchActivityItem(String ACTIVITYS_ARCHIVE_TABLE, long rowId, String activImage, String activDate, String activTime, String activLatitude, String activLongitude, String activLocation, String activCat1, String activCat2, String activCat3, String activCat4, String activCat5, String activMapDisplay, String activSensor10, String activSensor11, String activSensor12, String activSensor20, String activSensor21, String activSensor22, String activSensor30, String activSensor31, String activSensor32) {
	    // Overwrites all 21 archive data columns of the row matched by _id_ArchActivitys; returns
	    // false when no such row exists.
	    ContentValues args = new ContentValues();
	    args.put(KEY_ARCHIMAGE, activImage);
	    args.put(KEY_ARCHDATE, activDate);
	    args.put(KEY_ARCHTIME, activTime);
	    args.put(KEY_ARCHLATITUDE, activLatitude);
	    args.put(KEY_ARCHLONGITUDE, activLongitude);
	    args.put(KEY_ARCHLOCATION, activLocation);
	    args.put(KEY_ARCHCAT1, activCat1);
	    args.put(KEY_ARCHCAT2, activCat2);
	    args.put(KEY_ARCHCAT3, activCat3);
	    args.put(KEY_ARCHCAT4, activCat4);
	    args.put(KEY_ARCHCAT5, activCat5);
	    args.put(KEY_ARCHMAPDISPLAY, activMapDisplay);
	    args.put(KEY_ARCHSENSOR10, activSensor10);
	    args.put(KEY_ARCHSENSOR11, activSensor11);
	    args.put(KEY_ARCHSENSOR12, activSensor12);
	    args.put(KEY_ARCHSENSOR20, activSensor20);
	    args.put(KEY_ARCHSENSOR21, activSensor21);
	    args.put(KEY_ARCHSENSOR22, activSensor22);
	    args.put(KEY_ARCHSENSOR30, activSensor30);
	    args.put(KEY_ARCHSENSOR31, activSensor31);
	    args.put(KEY_ARCHSENSOR32, activSensor32);
	    return mDb.update(ACTIVITYS_ARCHIVE_TABLE, args, KEY_ROWID_ARCHACTIV + "=" + rowId, null) > 0;
	}


	//---update a record in the table from the given row of an array---
	public boolean updateArchActivityItemFromArray(String ACTIVITYS_ARCHIVE_TABLE, long recordId, String[][] strArray, int intArrayPos) {
	    // Reads strArray[intArrayPos] slots 0 to 20, the layout fetchArchActivityTableToArray
	    // writes. With intArrayPos 2 the values come from strArray[2][0..20], and recordId should
	    // be the id that method stored in strArrayDates[2], converted to a long.
	    ContentValues args = new ContentValues();
	    args.put(KEY_ARCHIMAGE, strArray[intArrayPos][0]);
	    args.put(KEY_ARCHDATE, strArray[intArrayPos][1]);
	    args.put(KEY_ARCHTIME, strArray[intArrayPos][2]);
	    args.put(KEY_ARCHLATITUDE, strArray[intArrayPos][3]);
	    args.put(KEY_ARCHLONGITUDE, strArray[intArrayPos][4]);
	    args.put(KEY_ARCHLOCATION, strArray[intArrayPos][5]);
	    args.put(KEY_ARCHCAT1, strArray[intArrayPos][6]);
	    args.put(KEY_ARCHCAT2, strArray[intArrayPos][7]);
	    args.put(KEY_ARCHCAT3, strArray[intArrayPos][8]);
	    args.put(KEY_ARCHCAT4, strArray[intArrayPos][9]);
	    args.put(KEY_ARCHCAT5, strArray[intArrayPos][10]);
	    args.put(KEY_ARCHMAPDISPLAY, strArray[intArrayPos][11]);
	    args.put(KEY_ARCHSENSOR10, strArray[intArrayPos][12]);
	    args.put(KEY_ARCHSENSOR11, strArray[intArrayPos][13]);
	    args.put(KEY_ARCHSENSOR12, strArray[intArrayPos][14]);
	    args.put(KEY_ARCHSENSOR20, strArray[intArrayPos][15]);
	    args.put(KEY_ARCHSENSOR21, strArray[intArrayPos][16]);
	    args.put(KEY_ARCHSENSOR22, strArray[intArrayPos][17]);
	    args.put(KEY_ARCHSENSOR30, strArray[intArrayPos][18]);
	    args.put(KEY_ARCHSENSOR31, strArray[intArrayPos][19]);
	    args.put(KEY_ARCHSENSOR32, strArray[intArrayPos][20]);
	    // The target row comes only from recordId; intArrayPos selects which array row supplies
	    // the values.
	    return mDb.update(ACTIVITYS_ARCHIVE_TABLE, args, KEY_ROWID_ARCHACTIV + "=" + recordId, null) > 0;
	}

    //---update a record in the table from the first row of an array---
 	public boolean updateArchActivityItemArray(String ACTIVITYS_ARCHIVE_TABLE, long recordId, String[][] strArray) {
 	// Fixed to array row 0, so this works like updateArchActivityItemFromArray called with
 	// intArrayPos 0.
 	int intArrayPos = 0;
 	    ContentValues args = new ContentValues();
 	    args.put(KEY_ARCHIMAGE, strArray[intArrayPos][0]);
 	    args.put(KEY_ARCHDATE, strArray[intArrayPos][1]);
 	    args.put(KEY_ARCHTIME, strArray[intArrayPos][2]);
 	    args.put(KEY_ARCHLATITUDE, strArray[intArrayPos][3]);
 	    args.put(KEY_ARCHLONGITUDE, strArray[intArrayPos][4]);
 	    args.put(KEY_ARCHLOCATION, strArray[intArrayPos][5]);
 	    args.put(KEY_ARCHCAT1, strArray[intArrayPos][6]);
 	    args.put(KEY_ARCHCAT2, strArray[intArrayPos][7]);
 	    args.put(KEY_ARCHCAT3, strArray[intArrayPos][8]);
 	    args.put(KEY_ARCHCAT4, strArray[intArrayPos][9]);
 	    args.put(KEY_ARCHCAT5, strArray[intArrayPos][10]);
 	    args.put(KEY_ARCHMAPDISPLAY, strArray[intArrayPos][11]);
 	    args.put(KEY_ARCHSENSOR10, strArray[intArrayPos][12]);
 	    args.put(KEY_ARCHSENSOR11, strArray[intArrayPos][13]);
 	    args.put(KEY_ARCHSENSOR12, strArray[intArrayPos][14]);
 	    args.put(KEY_ARCHSENSOR20, strArray[intArrayPos][15]);
 	    args.put(KEY_ARCHSENSOR21, strArray[intArrayPos][16]);
 	    args.put(KEY_ARCHSENSOR22, strArray[intArrayPos][17]);
 	    args.put(KEY_ARCHSENSOR30, strArray[intArrayPos][18]);
 	    args.put(KEY_ARCHSENSOR31, strArray[intArrayPos][19]);
 	    args.put(KEY_ARCHSENSOR32, strArray[intArrayPos][20]);
 	    // Returns true only when a row with recordId existed and was rewritten.
 	    return mDb.update(ACTIVITYS_ARCHIVE_TABLE, args, KEY_ROWID_ARCHACTIV + "=" + recordId, null) > 0;
 	}

}
