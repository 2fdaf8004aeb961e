/*
 * Keeps collected activity records in a local SQLite database called "activities", opened through
 * Android's SQLiteOpenHelper. The schema has one table for the selected activity, one
 * configuration table, and seven numbered pairs of "Curr" and "Arch" tables. Both kinds of
 * activity table share the image, date, time, position, five category, map-display and nine sensor
 * columns, and the Curr tables add five more map columns. A caller builds the adapter with a
 * Context and must call open() before any data method, because each one uses the mDb handle that
 * open() sets; it calls close() when done. The activity methods take their table name from the
 * caller, and the ToArray helpers copy whole tables into caller-supplied String arrays in a fixed
 * slot order, returning the number of rows copied.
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
 * An instance holds one helper and one writable database handle, from open() until close(). Every
 * column is declared text, so all values pass through as Strings; the only exception is the
 * integer row id, which Cursor.getString returns in text form.
 */
public class DbAdapter {
	
	/**
	 * Each table kind names its primary key differently, so every where clause and projection must
	 * use the constant that matches the table. For example, "_id_CurrActivitys=5" names a column
	 * that no Arch table has.
	 */
	public static final String KEY_ROWID_ARCHACTIV = "_id_ArchActivitys";
	public static final String KEY_ROWID_CURRACTIV = "_id_CurrActivitys";
	public static final String KEY_ROWID_SELECTEDACTIVITY = "_id_SelectedActivity";
	public static final String KEY_ROWID_CONFACTIV = "_id_ConfActivity";
    /**
     * This is the only data column of activitySelected, besides its row id.
     */
    public static final String KEY_SELECTEDACTIVITY = "selectedActivity";
    /**
     * These are the columns of activityConfig, in the order that CONFIGTABLE_CREATE declares them
     * and that fetchConfActivityTableToArray copies them.
     */
    public static final String KEY_CONFCURRTABLENAME = "currTableName";
    public static final String KEY_CONFARCHTABLENAME = "archTableName";
    public static final String KEY_CONFACTIVNUM = "activityNumber";
    public static final String KEY_CONFACTIVNAME = "activityName";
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
     * These are the column names used by the Curr tables. The KEY_ARCH* constants further down
     * hold the same strings, so a column shared by both kinds has one name in either table.
     */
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
    /**
     * Of these, activMapDisplay exists in both table kinds, while the next five map columns exist
     * only in the Curr tables.
     */
    public static final String KEY_CURRMAPDISPLAY = "activMapDisplay";
    public static final String KEY_CURRMAPPICTORPIN = "activMapPictOrPin";
    public static final String KEY_CURRMAPMODE = "activMapMode";
    public static final String KEY_CURRMAPGPS = "activMapGps";
    public static final String KEY_CURRMAPZOOMLEVEL = "activMapZoomLevel";
    public static final String KEY_CURRMAPINFO = "activMapInfo";
    /**
     * There are nine sensor columns, and both table kinds have them.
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
	/**
	 * These have the same values as the matching KEY_CURR* constants. No Arch key exists for the
	 * five Curr-only map columns, because the Arch tables lack them.
	 */
	public static final String KEY_ARCHIMAGE = "activImage";
	public static final String KEY_ARCHDATE = "activDate";
	public static final String KEY_ARCHTIME = "activTime";
	public static final String KEY_ARCHLATITUDE = "activLatitude";
	public static final String KEY_ARCHLONGITUDE = "activLongitude";
	public static final String KEY_ARCHLOCATION = "activLocation";
	public static final String KEY_ARCHCAT1 = "activCat1";
	public static final String KEY_ARCHCAT2 = "activCat2";
	public static final String KEY_ARCHCAT3 = "activCat3";
	public static final String KEY_ARCHCAT4 = "activCat4";
	public static final String KEY_ARCHCAT5 = "activCat5";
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

    /**
     * This tag is used only for the warning that onUpgrade logs.
     */
    private static final String TAG = "DbAdapter";
    /**
     * Both this and mDb stay null until open() runs. close() dereferences mDbHelper, so calling
     * close() before open() throws a NullPointerException.
     */
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    /**
     * This is the database file name handed to SQLiteOpenHelper, which keeps the file in the app's
     * private databases directory.
     */
    private static final String DATABASE_NAME = "activities";
    /**
     * Only the selection and config tables have fixed names here. The per-activity methods take
     * their table name as a parameter, and it must match one of the names in the create statements
     * below, for example "activity3Curr" or "activity3Arch".
     */
    private static final String ACTIVITYS_SELECTED_TABLE = "activitySelected";
    private static final String ACTIVITYS_CONFIG_TABLE = "activityConfig";
    /**
     * The seven Arch statements differ only in their table number. Each creates the autoincrement
     * id plus 21 text columns, the same 21 values that fetchArchActivityTableToArray writes into
     * slots 0 to 20 of each row.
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
     * This has the same layout as activity1Arch, for activity number 2.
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
    /**
     * This has the same layout as activity1Arch, for activity number 3.
     */
    private static final String ARCHACTIV3TABLE_CREATE =
        "create table activity3Arch (_id_ArchActivitys integer primary key autoincrement, " 
        + " activImage text, activDate text, activTime text, "
        + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
        + " activCat2 text, activCat3 text, activCat4 text, "
        + " activCat5 text, activMapDisplay text, "
        + " activSensor10 text, activSensor11 text, activSensor12 text, "
        + " activSensor20 text, activSensor21 text, activSensor22 text, "
        + " activSensor30 text, activSensor31 text, activSensor32 text);";
    
    /**
     * This has the same layout as activity1Arch, for activity number 4.
     */
    private static final String ARCHACTIV4TABLE_CREATE =
        "create table activity4Arch (_id_ArchActivitys integer primary key autoincrement, " 
        + " activImage text, activDate text, activTime text, "
        + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
        + " activCat2 text, activCat3 text, activCat4 text, "
        + " activCat5 text, activMapDisplay text, "
        + " activSensor10 text, activSensor11 text, activSensor12 text, "
        + " activSensor20 text, activSensor21 text, activSensor22 text, "
        + " activSensor30 text, activSensor31 text, activSensor32 text);";

    /**
     * This has the same layout as activity1Arch, for activity number 5.
     */
    private static final String ARCHACTIV5TABLE_CREATE =
        "create table activity5Arch (_id_ArchActivitys integer primary key autoincrement, " 
        + " activImage text, activDate text, activTime text, "
        + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
        + " activCat2 text, activCat3 text, activCat4 text, "
        + " activCat5 text, activMapDisplay text, "
        + " activSensor10 text, activSensor11 text, activSensor12 text, "
        + " activSensor20 text, activSensor21 text, activSensor22 text, "
        + " activSensor30 text, activSensor31 text, activSensor32 text);"; 
    
    /**
     * This has the same layout as activity1Arch, for activity number 6.
     */
    private static final String ARCHACTIV6TABLE_CREATE =
        "create table activity6Arch (_id_ArchActivitys integer primary key autoincrement, " 
        + " activImage text, activDate text, activTime text, "
        + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
        + " activCat2 text, activCat3 text, activCat4 text, "
        + " activCat5 text, activMapDisplay text, "
        + " activSensor10 text, activSensor11 text, activSensor12 text, "
        + " activSensor20 text, activSensor21 text, activSensor22 text, "
        + " activSensor30 text, activSensor31 text, activSensor32 text);";

    /**
     * This has the same layout as activity1Arch, for activity number 7.
     */
    private static final String ARCHACTIV7TABLE_CREATE =
        "create table activity7Arch (_id_ArchActivitys integer primary key autoincrement, " 
        + " activImage text, activDate text, activTime text, "
        + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
        + " activCat2 text, activCat3 text, activCat4 text, "
        + " activCat5 text, activMapDisplay text, "
        + " activSensor10 text, activSensor11 text, activSensor12 text, "
        + " activSensor20 text, activSensor21 text, activSensor22 text, "
        + " activSensor30 text, activSensor31 text, activSensor32 text);";

    /**
     * The seven Curr statements also differ only in their table number. Each creates the
     * autoincrement id plus 26 text columns: the 21 Arch columns, with the five map columns placed
     * after activMapDisplay. That gives 27 values per row, which fill slots 0 to 26 in
     * fetchCurrActivityTableToArray.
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
     * This has the same layout as activity1Curr, for activity number 2.
     */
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

    /**
     * This has the same layout as activity1Curr, for activity number 3.
     */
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

    /**
     * This has the same layout as activity1Curr, for activity number 4.
     */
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
    
    /**
     * This has the same layout as activity1Curr, for activity number 5.
     */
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
    
    /**
     * This has the same layout as activity1Curr, for activity number 6.
     */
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

    /**
     * This has the same layout as activity1Curr, for activity number 7.
     */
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
 * This table holds an autoincrement id and one text value per row. Nothing here limits it to one
 * row; each call to createSelectedActivityItem adds another.
 */
private static final String SELECTEDACTIVITYTABLE_CREATE =
        "create table activitySelected (_id_SelectedActivity integer primary key autoincrement, " 
        + " selectedActivity text);";

    /**
     * The config table holds the id plus 15 text columns: the two table names, the activity number
     * and name, and eleven descriptors. That makes 16 values per row for
     * fetchConfActivityTableToArray.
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
     * SQLiteOpenHelper compares this number with the version stored in the file. Raising it makes
     * every existing database go through onUpgrade, which deletes all stored rows.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * The context is kept only so that open() can build the helper; the constructor itself does no
     * database work.
     */
    private final Context mCtx;

    /**
     * SQLiteOpenHelper calls onCreate when the database file does not exist yet, and calls
     * onUpgrade when the stored version is lower than DATABASE_VERSION. Both happen lazily, inside
     * getWritableDatabase.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

    	/**
    	 * Passing a null cursor factory makes queries return the platform's default cursor type.
    	 */
    	DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * This runs once, on a new database file, and creates all 16 tables in a single pass. A
         * table added to the schema has to be created here, and also dropped in onUpgrade, so that
         * both paths leave the same tables.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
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

        /**
         * This upgrade does not migrate data: it drops every table and rebuilds the schema. Any
         * version change therefore leaves every table empty.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            // "IF EXISTS" lets each drop succeed even when the named table is absent. This covers
            // activitysArch and activitysCurr, which onCreate never creates, so the upgrade cannot
            // stop partway over a missing table.
            db.execSQL("DROP TABLE IF EXISTS activitySelected");
            db.execSQL("DROP TABLE IF EXISTS activityConfig");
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
            // After the drops, this recreates the full schema, so the database ends up with the
            // same 16 empty tables as a fresh install.
            onCreate(db);
        }
    }

    /**
     * Constructor - takes the context to allow the database to be
     * opened/created
     * 
     * @param ctx the Context within which to work
     */
    public DbAdapter(Context ctx) {
        // Nothing is opened here, so every data method needs open() to have been called first.
        this.mCtx = ctx;
    }

    /**
     * Open the activities database. If it cannot be opened, try to create a new
     * instance of the database. If it cannot be created, throw an exception to
     * signal the failure
     * 
     * @return this (self reference, allowing this to be chained in an
     *         initialization call)
     * @throws SQLException if the database could be neither opened or created
     */
    public DbAdapter open() throws SQLException {
        // Each call builds a new helper and replaces whatever reference an earlier call left in
        // mDbHelper.
        mDbHelper = new DatabaseHelper(mCtx);
        // The first call on a device creates or upgrades the file, running onCreate or onUpgrade
        // at this point. If the file cannot be opened for writing, the exception from
        // getWritableDatabase reaches the caller.
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

 
    /**
     * This closes the helper and the database it opened. mDb still refers to the closed database
     * afterwards, so any further data calls need open() to run again.
     */
    public void close() {
        mDbHelper.close();
    }
    
    /**
     * This gives callers the raw handle for queries the adapter does not cover. It returns null
     * before open() and a closed database after close().
     */
    public SQLiteDatabase get_mDb() {
    	return mDb;
    }
    
    /**
     * Create a new selected activity entry. If it is successfully created
     * return the new rowId, otherwise return a -1 to indicate failure.
     * 
     * @param selectedActivity the selected activity
     * @return rowId or -1 if failed
     */
    public long createSelectedActivityItem(String selectedActivity) {
        // SQLiteDatabase.insert catches SQL errors and returns -1 instead of throwing, so callers
        // learn about a failure only through the returned id.
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_SELECTEDACTIVITY, selectedActivity);

        return mDb.insert(ACTIVITYS_SELECTED_TABLE, null, initialValues);
    }
    
    /**
     * Update the selectedActivity
     * 
     * @param rowId id of selectedActivity to update
     * @param selectedActivity value to set selectedActivity to
     * @return true if the entry was successfully updated, false otherwise
     */
    public boolean updateSelectedActivityItem(long rowId, String selectedActivity) {
        // Only the selectedActivity column is written; the row id is left unchanged.
        ContentValues args = new ContentValues();
        args.put(KEY_SELECTEDACTIVITY, selectedActivity);

        // The where clause is built by appending the numeric id, so rowId 2 gives
        // "_id_SelectedActivity=2". update returns the number of rows it changed, so false means
        // no row has that id.
        return mDb.update(ACTIVITYS_SELECTED_TABLE, args, KEY_ROWID_SELECTEDACTIVITY + "=" + rowId, null) > 0;
    }

    /**
     * Return a Cursor over the list of all selected activity entries
     * 
     * @return Cursor over all entries
     */
    public Cursor fetchAllSelectedActivityItems() {

        // With no selection or ordering, this returns every row in whatever order SQLite produces.
        // The caller owns the cursor and has to close it.
        return mDb.query(ACTIVITYS_SELECTED_TABLE, new String[] {KEY_ROWID_SELECTEDACTIVITY, KEY_SELECTEDACTIVITY}, 
        		null, null, null, null, null);
    }
    
    /**
     * This copies the whole selection table into strArray, putting the row id text in slot 0 and
     * selectedActivity in slot 1 of each row. strArray needs at least as many rows as the table,
     * each with at least two slots, or the loop throws ArrayIndexOutOfBoundsException. The return
     * value is the number of rows copied.
     */
    public int fetchSelectedActivityTableToArray(String[][] strArray){  
    	int _id, _selact, intNumRows;
    	
    	Cursor c = fetchAllSelectedActivityItems();
		intNumRows = 0;
		if (c!=null) {
			 	// On an empty table, moveToFirst returns false and leaves the cursor before the
			 	// first row. isFirst is then false, the copy loop is skipped, and the method
			 	// returns 0.
			 	c.moveToFirst();
	            // Both names appear in the projection of fetchAllSelectedActivityItems, so
	            // getColumnIndex finds them instead of returning -1.
	            _id = c.getColumnIndex(DbAdapter.KEY_ROWID_SELECTEDACTIVITY);
	            _selact = c.getColumnIndex(DbAdapter.KEY_SELECTEDACTIVITY);
	            if (c.isFirst()) { 
	            	int i=0;
	                do {  
	                	// getString on the integer id column returns its decimal text, so row id 4
	                	// is stored as "4".
	                	strArray[i][0] = c.getString(_id);
	                	strArray[i][1] = c.getString(_selact);
	                	i++;
	                	// intNumRows follows i, so a table with three rows fills strArray[0] to
	                	// strArray[2] and returns 3.
	                	intNumRows = i;
	                } while (c.moveToNext());
	            } 
	            // The cursor is closed here, so the caller receives only the copied array.
	            c.close();
			}  
		return intNumRows;

    }
    
    /**
     * This inserts one config row with all 15 values as given; a null argument is stored as SQL
     * NULL. It returns the new row id, or -1 if SQLiteDatabase.insert fails.
     */
    public long createConfActivityItem(String currTableName, String archTableName, 
    		String activityNumber, String activityName, String descriptor1,
            String descriptor2, String descriptor3, String descriptor4,
            String descriptor5, String descriptor6, String descriptor7,
            String descriptor8, String descriptor9, String descriptor10,
            String descriptor11) {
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
    
    /**
     * Update a database Conf Activity record
     * 
     *     */
    public boolean updateConfActivityItem(long rowId, String currTableName, 
    		String archTableName,
    		String activityNumber, String activityName, String descriptor1,
            String descriptor2, String descriptor3, String descriptor4,
            String descriptor5, String descriptor6, String descriptor7,
            String descriptor8, String descriptor9, String descriptor10,
            String descriptor11) {
        // Every one of the 15 columns is overwritten, including with nulls, so a partial change
        // needs the unchanged values passed back in as well.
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
        
        // As elsewhere, the id is appended to the where clause, and false means no config row has
        // that id.
        return mDb.update(ACTIVITYS_CONFIG_TABLE, args, KEY_ROWID_CONFACTIV + "=" + rowId, null) > 0;
    }

    /**
     * Return a Cursor over the list of all config entries
     * 
     * @return Cursor over all entries
     */
    public Cursor fetchAllConfActivityItems() {

        // The projection order here matches the slot order that fetchConfActivityTableToArray
        // uses.
        return mDb.query(ACTIVITYS_CONFIG_TABLE, new String[] {KEY_ROWID_CONFACTIV, 
        		KEY_CONFCURRTABLENAME, KEY_CONFARCHTABLENAME, 
        		KEY_CONFACTIVNUM, KEY_CONFACTIVNAME,
        		KEY_CONFDESCRIPTOR1, KEY_CONFDESCRIPTOR2, KEY_CONFDESCRIPTOR3, 
        		KEY_CONFDESCRIPTOR4, KEY_CONFDESCRIPTOR5, 
        		KEY_CONFDESCRIPTOR6, KEY_CONFDESCRIPTOR7, KEY_CONFDESCRIPTOR8, 
        		KEY_CONFDESCRIPTOR9, KEY_CONFDESCRIPTOR10, KEY_CONFDESCRIPTOR11}, null, 
        		null, null, null, null);
    }
    
    
    
    /**
     * Each config row fills 16 slots: 0 holds the id, 1 currTableName, 2 archTableName, 3
     * activityNumber, 4 activityName, and 5 to 15 descriptor1 to descriptor11. Descriptor k
     * therefore lands at slot k+4, so descriptor11 is in slot 15. strArray needs at least one row
     * per config record, and each row at least 16 slots.
     */
    public int fetchConfActivityTableToArray(String[][] strArray){  
       int _id, _curr, _arch, _num, _name,  _desc1, _desc2,  _desc3,  _desc4,  _desc5,  _desc6, 
       			_desc7, _desc8,  _desc9,  _desc10, _desc11, intNumRows;
       
    	Cursor c = fetchAllConfActivityItems();
    	intNumRows = 0;
		if (c!=null) {
			 	// An empty table leaves isFirst false below, so the method returns 0 and leaves
			 	// strArray untouched.
			 	c.moveToFirst();
	            _id = c.getColumnIndex(DbAdapter.KEY_ROWID_CONFACTIV);
	            _curr = c.getColumnIndex(DbAdapter.KEY_CONFCURRTABLENAME);
	            _arch = c.getColumnIndex(DbAdapter.KEY_CONFARCHTABLENAME);
	            _num = c.getColumnIndex(DbAdapter.KEY_CONFACTIVNUM);
	            _name = c.getColumnIndex(DbAdapter.KEY_CONFACTIVNAME);
	            _desc1 = c.getColumnIndex(DbAdapter.KEY_CONFDESCRIPTOR1); 
	            _desc2 = c.getColumnIndex(DbAdapter.KEY_CONFDESCRIPTOR2);
	            _desc3 = c.getColumnIndex(DbAdapter.KEY_CONFDESCRIPTOR3);
	            _desc4 = c.getColumnIndex(DbAdapter.KEY_CONFDESCRIPTOR4);
	            _desc5 = c.getColumnIndex(DbAdapter.KEY_CONFDESCRIPTOR5);
	            _desc6 = c.getColumnIndex(DbAdapter.KEY_CONFDESCRIPTOR6);
	            _desc7 = c.getColumnIndex(DbAdapter.KEY_CONFDESCRIPTOR7);
	            _desc8 = c.getColumnIndex(DbAdapter.KEY_CONFDESCRIPTOR8);
	            _desc9 = c.getColumnIndex(DbAdapter.KEY_CONFDESCRIPTOR9);
	            _desc10 = c.getColumnIndex(DbAdapter.KEY_CONFDESCRIPTOR10);
	            _desc11 = c.getColumnIndex(DbAdapter.KEY_CONFDESCRIPTOR11);
	            
	            // The do-while copies the current row before advancing, and moveToNext returns
	            // false after the last row, which ends the loop.
	            if (c.isFirst()) { 
	            	int i=0;
	                do {  
	                	strArray[i][0] = c.getString(_id);
	                	strArray[i][1] = c.getString(_curr);
	                	strArray[i][2] = c.getString(_arch);
	                	strArray[i][3] = c.getString(_num);
	                	strArray[i][4] = c.getString(_name);
	                	strArray[i][5] = c.getString(_desc1);
	                	strArray[i][6] = c.getString(_desc2);
	                	strArray[i][7] = c.getString(_desc3);
	                	strArray[i][8] = c.getString(_desc4);
	                	strArray[i][9] = c.getString(_desc5);
	                	strArray[i][10] = c.getString(_desc6);
	                	strArray[i][11] = c.getString(_desc7);
	                	strArray[i][12] = c.getString(_desc8);
	                	strArray[i][13] = c.getString(_desc9);
	                	strArray[i][14] = c.getString(_desc10);
	                	strArray[i][15] = c.getString(_desc11);
	                	i++;
	                	intNumRows = i;
	                } while (c.moveToNext());
	            } 
	            // The cursor is closed before returning, whatever number of rows were copied.
	            c.close();
			}  
		return intNumRows;

   }
   
    /**
     * Create a new current activity record. If it is successfully created
     * return the new rowId, otherwise return a -1 to indicate failure.
     * 
     * @param ACTIVITYS_CURR_TABLE the table to insert into
     * @return rowId or -1 if failed
     */
    public long createCurrActivityItem(String ACTIVITYS_CURR_TABLE, String activImage, String activDate, String activTime,
            String activLatitude, String activLongitude, String activLocation, String activCat1,
            String activCat2, String activCat3, String activCat4, String activCat5, String activMapDisplay,
            String activMapPictOrPin, String activMapMode, String activMapGps, String activMapZoomLevel, 
            String activMapInfo, String activSensor10, String activSensor11, String activSensor12, String activSensor20,
            String activSensor21, String activSensor22, String activSensor30, String activSensor31, String activSensor32){
        // The caller supplies the table name, and it must be a Curr table, because only those have
        // the five map columns written below. With an Arch table name the insert fails on the
        // missing columns and returns -1.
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

        // This returns the new _id_CurrActivitys value, or -1 if SQLiteDatabase.insert fails.
        return mDb.insert(ACTIVITYS_CURR_TABLE, null, initialValues);
    }
    /**
     * Delete the activity
     * 
     * @param rowId id of activity to delete
     * @return true if the record was successfully deleted, false otherwise
     */
    public boolean deleteCurrActivityItem(String ACTIVITYS_CURR_TABLE, long rowId) {

        // The where clause uses the Curr id column, so ACTIVITYS_CURR_TABLE must name a Curr
        // table. False means no row matched.
        return mDb.delete(ACTIVITYS_CURR_TABLE, KEY_ROWID_CURRACTIV + "=" + rowId, null) > 0;
    }

    /**
     * Return a Cursor over the list of all records in the given current activity table
     * 
     * @return Cursor over all records
     */
    public Cursor fetchAllCurrActivityItems(String ACTIVITYS_CURR_TABLE) {

        // This returns 27 columns in the order that fetchCurrActivityTableToArray copies them, and
        // the caller must close the cursor.
        return mDb.query(ACTIVITYS_CURR_TABLE, new String[] {KEY_ROWID_CURRACTIV, 
        		KEY_CURRIMAGE, KEY_CURRDATE, KEY_CURRTIME, 
        		KEY_CURRLATITUDE, KEY_CURRLONGITUDE, KEY_CURRLOCATION,
        		KEY_CURRCAT1, KEY_CURRCAT2, KEY_CURRCAT3, 
        		KEY_CURRCAT4, KEY_CURRCAT5, KEY_CURRMAPDISPLAY, 
        		KEY_CURRMAPPICTORPIN, KEY_CURRMAPMODE, KEY_CURRMAPGPS, KEY_CURRMAPZOOMLEVEL, KEY_CURRMAPINFO,
        		KEY_CURRSENSOR10, KEY_CURRSENSOR11, KEY_CURRSENSOR12, KEY_CURRSENSOR20, KEY_CURRSENSOR21,
        		KEY_CURRSENSOR22, KEY_CURRSENSOR30, KEY_CURRSENSOR31, KEY_CURRSENSOR32}, null, 
        		null, null, null, null);
    }
    
    /**
     * Each Curr row fills 27 slots. Slot 0 holds the id, 1 to 6 hold image, date, time, latitude,
     * longitude and location, 7 to 11 hold activCat1 to activCat5, 12 holds activMapDisplay, 13 to
     * 17 hold the other map columns, and 18 to 26 hold the nine sensors.
     * updateCurrActivityItemArray reads this same layout, at slots 1 to 26 of row 0.
     */
    public int fetchCurrActivityTableToArray(String ACTIVITYS_CURR_TABLE, String[][] strArray){  
    	int _id, _image, _date, _time, _latitude, _longitude,
    	_location, _latinName, _localName, _category, _subCat3, _comments, _mapDisplay, _mapPictOrPin,  _mapMode, _mapGps, _mapZoomLevel, _mapInfo,
    	_sensor10, _sensor11, _sensor12, _sensor20, _sensor21, _sensor22, 
    	_sensor30, _sensor31, _sensor32, intNumRows;
    	
    	Cursor c = fetchAllCurrActivityItems(ACTIVITYS_CURR_TABLE);
    	intNumRows = 0;
    	if (c!=null) {
		 	// On an empty table moveToFirst fails, the isFirst check below skips the copy, and the
		 	// method returns 0.
		 	c.moveToFirst();
	        _id = c.getColumnIndex(DbAdapter.KEY_ROWID_CURRACTIV);
	        _image = c.getColumnIndex(DbAdapter.KEY_CURRIMAGE);
	        _date = c.getColumnIndex(DbAdapter.KEY_CURRDATE);
	        _time = c.getColumnIndex(DbAdapter.KEY_CURRTIME); 
	        _latitude = c.getColumnIndex(DbAdapter.KEY_CURRLATITUDE); 
	        _longitude = c.getColumnIndex(DbAdapter.KEY_CURRLONGITUDE);
	        _location = c.getColumnIndex(DbAdapter.KEY_CURRLOCATION); 
	        // These local indexes hold the positions of activCat1 to activCat5: _latinName is
	        // activCat1, _localName activCat2, _category activCat3, _subCat3 activCat4 and
	        // _comments activCat5.
	        _latinName = c.getColumnIndex(DbAdapter.KEY_CURRCAT1);
	        _localName = c.getColumnIndex(DbAdapter.KEY_CURRCAT2);
	        _category = c.getColumnIndex(DbAdapter.KEY_CURRCAT3);
	        _subCat3 = c.getColumnIndex(DbAdapter.KEY_CURRCAT4);
	        _comments = c.getColumnIndex(DbAdapter.KEY_CURRCAT5);
	        _mapDisplay = c.getColumnIndex(DbAdapter.KEY_CURRMAPDISPLAY);
	        _mapPictOrPin =  c.getColumnIndex(DbAdapter.KEY_CURRMAPPICTORPIN);
	        _mapMode = c.getColumnIndex(DbAdapter.KEY_CURRMAPMODE);
	        _mapGps = c.getColumnIndex(DbAdapter.KEY_CURRMAPGPS);
	        _mapZoomLevel = c.getColumnIndex(DbAdapter.KEY_CURRMAPZOOMLEVEL);
	        _mapInfo = c.getColumnIndex(DbAdapter.KEY_CURRMAPINFO);
	        _sensor10 = c.getColumnIndex(DbAdapter.KEY_CURRSENSOR10);
	        _sensor11 = c.getColumnIndex(DbAdapter.KEY_CURRSENSOR11);
	        _sensor12 = c.getColumnIndex(DbAdapter.KEY_CURRSENSOR12);
	        _sensor20 = c.getColumnIndex(DbAdapter.KEY_CURRSENSOR20);
	        _sensor21 = c.getColumnIndex(DbAdapter.KEY_CURRSENSOR21);
	        _sensor22 = c.getColumnIndex(DbAdapter.KEY_CURRSENSOR22);
	        _sensor30 = c.getColumnIndex(DbAdapter.KEY_CURRSENSOR30);
	        _sensor31 = c.getColumnIndex(DbAdapter.KEY_CURRSENSOR31);
	        _sensor32 = c.getColumnIndex(DbAdapter.KEY_CURRSENSOR32);
     
     // strArray needs at least as many rows as the table, each with at least 27 slots. A table
     // with five rows fills strArray[0] to strArray[4] and returns 5.
     if (c.isFirst()) { 
    		int i=0;
    		do {  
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
                intNumRows = i;
    		} while (c.moveToNext());}
    			// The cursor is closed after the copy, inside the null check.
    			c.close();
    	}  
               return intNumRows;
               
               }
   
    
    /**
     * Update a database Curr Activity record
     * 
    * @return true if the record was successfully updated, false otherwise
     */
    public boolean updateCurrActivityItem(String ACTIVITYS_CURR_TABLE, long rowId, String activImage, String activDate, String activTime,
            String activLatitude, String activLongitude, String activLocation, String activCat1,
            String activCat2, String activCat3, String activCat4, String activCat5, 
            String activMapDisplay, String activMapPictOrPin, String activMapMode, String activMapGps, String activMapZoomLevel, String activMapInfo,
            String activSensor10, String activSensor11, String activSensor12, 
            String activSensor20, String activSensor21, String activSensor22, 
            String activSensor30, String activSensor31, String activSensor32) {
        // All 26 non-id columns are overwritten with the given values, and rowId alone selects
        // which row changes.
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

        return mDb.update(ACTIVITYS_CURR_TABLE, args, KEY_ROWID_CURRACTIV + "=" + rowId, null) > 0;
    }
    
    /**
     * Update the current activity from the first row of the array
     * 
     * @param rowId id of activity to update
     * @param strArray array holding the new values in row 0
     * @return true if the record was successfully updated, false otherwise
     */
    public boolean updateCurrActivityItemArray(String ACTIVITYS_CURR_TABLE, long rowId, String[][] strArray) {
        // Only row 0 of strArray is read, at slots 1 to 26, in the layout of
        // fetchCurrActivityTableToArray. Slot 0 is not used, because rowId selects the database
        // row. To write back a fetched row other than the first, its values must first be placed
        // in row 0.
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

        // This returns true only when a row with that id existed in the named Curr table.
        return mDb.update(ACTIVITYS_CURR_TABLE, args, KEY_ROWID_CURRACTIV + "=" + rowId, null) > 0;
    }
    
    /**
     * Create a new archive activity record. If it is successfully created
     * return the new rowId, otherwise return a -1 to indicate failure.
     * 
     * @param ACTIVITYS_ARCHIVE_TABLE the table to insert into
     * @return rowId or -1 if failed
     */
    public long createArchActivityItem(String ACTIVITYS_ARCHIVE_TABLE, String activImage, String activDate, String activTime,
            String activLatitude, String activLongitude, String activLocation, String activCat1,
            String activCat2, String activCat3, String activCat4, String activCat5, String activMapDisplay,
            String activSensor10, String activSensor11, String activSensor12, String activSensor20,
            String activSensor21, String activSensor22, String activSensor30, String activSensor31,
            String activSensor32) {
        // An Arch row has no columns for the five Curr-only map fields, so this takes 21 values
        // instead of 26. It works on any of the seven Arch tables named by the caller.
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

        // This returns the new _id_ArchActivitys value, or -1 if SQLiteDatabase.insert fails.
        return mDb.insert(ACTIVITYS_ARCHIVE_TABLE, null, initialValues);
    }
    /**
     * Delete the activity
     * 
     * @param rowId id of activity to delete
     * @return true if the record was successfully deleted, false otherwise
     */
    public boolean deleteArchActivityItem(String ACTIVITYS_ARCHIVE_TABLE, long rowId) {

        // The where clause uses the Arch id column, so the table argument must name an Arch table.
        return mDb.delete(ACTIVITYS_ARCHIVE_TABLE, KEY_ROWID_ARCHACTIV + "=" + rowId, null) > 0;
    }
    
    /**
     * Delete all entries of the archive table; rowId is ignored
     * 
     * @return true if successfully deleted, false otherwise
     */
    public boolean deleteAllArchActivityItem(String ACTIVITYS_ARCHIVE_TABLE, long rowId) {

        // A null where clause deletes every row. On an already empty table no rows are affected,
        // so this returns false. Because the id columns are AUTOINCREMENT, new rows keep getting
        // ids above the largest one used before.
        return mDb.delete(ACTIVITYS_ARCHIVE_TABLE, null, null) > 0;
    }

    /**
     * Return a Cursor over the list of all records in the given archive table
     * 
     * @return Cursor over all records
     */
    public Cursor fetchAllArchActivityItems(String ACTIVITYS_ARCHIVE_TABLE) {

        // This returns 22 columns, the id followed by the 21 data columns in create order, and the
        // caller must close the cursor.
        return mDb.query(ACTIVITYS_ARCHIVE_TABLE, new String[] {KEY_ROWID_ARCHACTIV,
        		KEY_ARCHIMAGE, KEY_ARCHDATE, KEY_ARCHTIME, 
        		KEY_ARCHLATITUDE, KEY_ARCHLONGITUDE, KEY_ARCHLOCATION,
        		KEY_ARCHCAT1, KEY_ARCHCAT2, KEY_ARCHCAT3, 
        		KEY_ARCHCAT4, KEY_ARCHCAT5, KEY_ARCHMAPDISPLAY, 
        		KEY_ARCHSENSOR10, KEY_ARCHSENSOR11, KEY_ARCHSENSOR12, KEY_ARCHSENSOR20, KEY_ARCHSENSOR21,
        		KEY_ARCHSENSOR22, KEY_ARCHSENSOR30, KEY_ARCHSENSOR31, KEY_ARCHSENSOR32}, null, null, null, null, null);
    }
    
    /**
     * Unlike the Curr copy, this puts the id text of row i in strArrayDates[i], and slots 0 to 20
     * of strArray[i] hold the 21 data columns. Every data value therefore sits one slot lower than
     * in the Curr layout: the date is at slot 1 here and slot 2 there. Both arrays need at least
     * one entry per table row, and updateArchActivityItemFromArray reads this same 0 to 20 layout.
     */
    public int fetchArchActivityTableToArray(String ACTIVITYS_ARCHIVE_TABLE, String[] strArrayDates, String[][] strArray){  
    	int _id, _image, _date, _time, _latitude, _longitude,
    	_location, _latinName, _localName, _category, _subCat3, _comments, _mapDisplay, 
    	_sensor10, _sensor11, _sensor12,_sensor20, _sensor21, _sensor22, 
    	_sensor30, _sensor31, _sensor32, intNumRows;
    	
    	Cursor c = fetchAllArchActivityItems(ACTIVITYS_ARCHIVE_TABLE);
    	intNumRows = 0;
		if (c!=null) {
			 	// On an empty table moveToFirst fails, nothing is written to either array, and the
			 	// method returns 0.
			 	c.moveToFirst();
	            _id = c.getColumnIndex(DbAdapter.KEY_ROWID_ARCHACTIV);
	            _image = c.getColumnIndex(DbAdapter.KEY_ARCHIMAGE);
	            _date = c.getColumnIndex(DbAdapter.KEY_ARCHDATE);
	            _time = c.getColumnIndex(DbAdapter.KEY_ARCHTIME); 
	            _latitude = c.getColumnIndex(DbAdapter.KEY_ARCHLATITUDE); 
	            _longitude = c.getColumnIndex(DbAdapter.KEY_ARCHLONGITUDE);
	            _location = c.getColumnIndex(DbAdapter.KEY_ARCHLOCATION); 
	            // As in the Curr copy, these five locals hold the positions of activCat1 to
	            // activCat5, in that order.
	            _latinName = c.getColumnIndex(DbAdapter.KEY_ARCHCAT1);
	            _localName = c.getColumnIndex(DbAdapter.KEY_ARCHCAT2);
	            _category = c.getColumnIndex(DbAdapter.KEY_ARCHCAT3);
	            _subCat3 = c.getColumnIndex(DbAdapter.KEY_ARCHCAT4);
	            _comments = c.getColumnIndex(DbAdapter.KEY_ARCHCAT5);
	            _mapDisplay = c.getColumnIndex(DbAdapter.KEY_ARCHMAPDISPLAY);
	            _sensor10 = c.getColumnIndex(DbAdapter.KEY_ARCHSENSOR10);
	            _sensor11 = c.getColumnIndex(DbAdapter.KEY_ARCHSENSOR11);
	            _sensor12 = c.getColumnIndex(DbAdapter.KEY_ARCHSENSOR12);
	            _sensor20 = c.getColumnIndex(DbAdapter.KEY_ARCHSENSOR20);
	            _sensor21 = c.getColumnIndex(DbAdapter.KEY_ARCHSENSOR21);
	            _sensor22 = c.getColumnIndex(DbAdapter.KEY_ARCHSENSOR22);
	            _sensor30 = c.getColumnIndex(DbAdapter.KEY_ARCHSENSOR30);
	            _sensor31 = c.getColumnIndex(DbAdapter.KEY_ARCHSENSOR31);
	            _sensor32 = c.getColumnIndex(DbAdapter.KEY_ARCHSENSOR32);
             
	            if (c.isFirst()) {
	            int i=0;	
            	do {
             		// This is the value of _id_ArchActivitys, so strArrayDates[i] holds the
             		// database id of the row copied into strArray[i].
             		strArrayDates[i] = c.getString(_id); 
                	strArray[i][0] = c.getString(_image);
                	strArray[i][1] = c.getString(_date);
                	strArray[i][2] = c.getString(_time); 
                    strArray[i][3] = c.getString(_latitude); 
                    strArray[i][4] = c.getString(_longitude);
                    strArray[i][5] = c.getString(_location); 
                    strArray[i][6] = c.getString(_latinName);
                    strArray[i][7] = c.getString(_localName);
                    strArray[i][8] = c.getString(_category);
                    strArray[i][9] = c.getString(_subCat3);
                    strArray[i][10] = c.getString(_comments);
                    strArray[i][11] = c.getString(_mapDisplay);
                    strArray[i][12] = c.getString(_sensor10);
                    strArray[i][13] = c.getString(_sensor11);
                    strArray[i][14] = c.getString(_sensor12);
                    strArray[i][15] = c.getString(_sensor20);
                    strArray[i][16] = c.getString(_sensor21);
                    strArray[i][17] = c.getString(_sensor22);
                    strArray[i][18] = c.getString(_sensor30);
                    strArray[i][19] = c.getString(_sensor31);
                    strArray[i][20] = c.getString(_sensor32);
                    i++;
                    intNumRows = i;
            		} while (c.moveToNext());
             	}  
            // The cursor is closed after the copy, inside the null check.
            c.close();	
            }
            return intNumRows;
                 }
    

    
    /**
     * This counts the rows in an Arch table by stepping a cursor over all of them. It returns 0
     * for an empty table and n after n steps otherwise.
     */
    public int fetchArchActivityTableNumRecords(String ACTIVITYS_ARCHIVE_TABLE){  

    	int intNumRows;
    	
    	Cursor c = fetchAllArchActivityItems(ACTIVITYS_ARCHIVE_TABLE);
    	intNumRows = 0;
		if (c!=null) {
			 	// If the table is empty, the isFirst check below fails and the count stays 0.
			 	c.moveToFirst();
	            if (c.isFirst()) {
	            	 int i=0;
	                do {  
	                	i++;
	                	intNumRows = i;
	                } while (c.moveToNext());
	            } 
	            // The cursor is closed here, so only the count leaves the method.
	            c.close();
			}  
		return intNumRows;

                 }

    /**
     * Return a Cursor positioned at the activity that matches the given rowId
     * 
     * @param rowId id of activity to retrieve
     * @return Cursor positioned to matching activity, if found
     * @throws SQLException if the query fails
     */
    public Cursor fetchArchActivityItem(String ACTIVITYS_ARCHIVE_TABLE, long rowId) throws SQLException {

        // The DISTINCT query filters on the primary key, so it yields at most one row. If no row
        // matches, the cursor comes back empty and its getters throw, so the caller has to check
        // getCount() or the position before reading, and has to close the cursor.
        Cursor mCursor =

            mDb.query(true, ACTIVITYS_ARCHIVE_TABLE, new String[] {KEY_ROWID_ARCHACTIV,
            		KEY_ARCHIMAGE, KEY_ARCHDATE, KEY_ARCHTIME, 
            		KEY_ARCHLATITUDE, KEY_ARCHLONGITUDE, KEY_ARCHLOCATION,
            		KEY_ARCHCAT1, KEY_ARCHCAT2, KEY_ARCHCAT3, 
            		KEY_ARCHCAT4, KEY_ARCHCAT5, KEY_ARCHMAPDISPLAY, 
            		KEY_ARCHSENSOR10, KEY_ARCHSENSOR11, KEY_ARCHSENSOR12, KEY_ARCHSENSOR20, KEY_ARCHSENSOR21,
            		KEY_ARCHSENSOR22, KEY_ARCHSENSOR30, KEY_ARCHSENSOR31, KEY_ARCHSENSOR32},  
            		KEY_ROWID_ARCHACTIV + "=" + rowId, null,
                    null, null, null, null);
        // moveToFirst puts the cursor on the single matching row, so the caller can read columns
        // right away without moving it.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

    }


    /**
     * Update the archived activity
     * 
     * @param rowId id of record to update
     * @return true if the record was successfully updated, false otherwise
     */
    public boolean updateArchActivityItem(String ACTIVITYS_ARCHIVE_TABLE, long rowId, String activImage, String activDate, String activTime,
            String activLatitude, String activLongitude, String activLocation, String activCat1,
            String activCat2, String activCat3, String activCat4, String activCat5, 
            String activMapDisplay, String activSensor10, String activSensor11, String activSensor12, String activSensor20, 
            String activSensor21, String activSensor22, String activSensor30, String activSensor31, String activSensor32) {
        // All 21 data columns of the Arch row are overwritten, and rowId alone selects which row
        // changes.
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
    
    /**
     * Update a database Arch Activity record
     * 
     * @param strArray array to use to update the table
     * 
     */
    public boolean updateArchActivityItemFromArray(String ACTIVITYS_ARCHIVE_TABLE, long recordId, String[][] strArray, int intArrayPos) {
        // This reads row intArrayPos of strArray, slots 0 to 20, in the layout of
        // fetchArchActivityTableToArray. recordId separately picks the database row. For an array
        // filled by that method, the id matching row intArrayPos is the text in
        // strArrayDates[intArrayPos].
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

        // This returns true only when a row with recordId existed in the named Arch table.
        return mDb.update(ACTIVITYS_ARCHIVE_TABLE, args, KEY_ROWID_ARCHACTIV + "=" + recordId, null) > 0;
    }
}
