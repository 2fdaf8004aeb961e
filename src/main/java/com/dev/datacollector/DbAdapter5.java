/*
 * Keeps activity records in one SQLite database: a table of selected activities, a configuration
 * table, and seven pairs of "Curr" and "Arch" record tables, whose names callers pass into the
 * per-table methods. A nested SQLiteOpenHelper creates every table the first time the database is
 * opened. When the schema version rises, it drops every table and creates them again. Callers
 * build the adapter with a Context and must call open() before any other method. All inserts,
 * updates, deletes and queries then go through the single writable handle mDb5 until close(). The
 * ToArray methods copy whole tables into String grids that the caller sizes, with fixed column
 * positions; the array-based update methods read those same positions back, so a fetched grid row
 * can be edited and written back.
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
 * Every table and column name is a public constant, so callers can read cursor columns by name.
 * Each instance owns its own helper and database handle, so two adapters built on the same Context
 * each open their own helper and must each be closed.
 */
public class DbAdapter5 {
    /**
     * Columns of the activitySelected table: an autoincrement row id and one text value per row.
     * fetchSelectedActivityTableToArray puts them at grid positions 0 and 1.
     */
    public static final String KEY_ROWID_SELECTEDACTIVITY = "_id_SelectedActivity";
    public static final String KEY_SELECTEDACTIVITY = "selectedActivity";
    
    /**
     * Column names of every activityNArch table. Every name except the row id equals the matching
     * KEY_CURR constant, so a value read from a Curr table is written to an Arch table under the
     * same column name.
     */
    public static final String KEY_ROWID_ARCHACTIV = "_id_ArchActivitys";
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
    /**
     * The Arch tables end their non-sensor columns here. They have no activMapPictOrPin,
     * activMapMode, activMapGps, activMapZoomLevel or activMapInfo columns.
     */
    public static final String KEY_ARCHMAPDISPLAY = "activMapDisplay";
    /**
     * The nine sensor columns follow a two-digit pattern from 10 to 32 and are stored as text like
     * every other column. Each arrives at the database as a String, so any numeric meaning is up
     * to the caller.
     */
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
     * Column names of every activityNCurr table. The row id column is named differently from the
     * Arch one, so a where clause built on KEY_ROWID_CURRACTIV only matches against Curr tables.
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
    /**
     * These five map columns exist only in the Curr tables. The Curr insert, fetch and update
     * methods name them, so those methods fail on an Arch table, which has no such columns.
     */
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
     * Column names of activityConfig: the row id, then currTableName, archTableName,
     * activityNumber and activityName, then eleven descriptors. fetchConfActivityTableToArray
     * places them at grid positions 0 to 15 in this order.
     */
    public static final String KEY_ROWID_CONFACTIV = "_id_ConfActivity";
    public static final String KEY_CONFCURRTABLENAME = "currTableName";
    public static final String KEY_CONFARCHTABLENAME = "archTableName";
    public static final String KEY_CONFACTIVNUM = "activityNumber";
    public static final String KEY_CONFACTIVNAME = "activityName";
    /**
     * The eleven descriptor columns are plain text with no fixed meaning in this class. They are
     * stored and returned exactly as passed.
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
     * Both fields are null until open() runs. Every data method dereferences mDb5, so calling one
     * before open() throws a NullPointerException.
     */
    private DatabaseHelper mDbHelper5;
    /**
     * The single writable handle shared by every query and write in this class. close() does not
     * reset it, so after close() it still refers to the database the helper has closed.
     */
    private SQLiteDatabase mDb5;

    /**
     * Database creation sql statements
     */
    private static final String SELECTEDACTIVITYTABLE_CREATE =
        "create table activitySelected (_id_SelectedActivity integer primary key autoincrement, "
        + " selectedActivity text);";
    /**
     * Every configuration field, including activityNumber, is stored as text, so a reader has to
     * parse any number itself. The autoincrement key keeps ids rising, and SQLite does not reuse
     * an id after its row is deleted.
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
     * Archive layout: the row id plus 21 text columns, from activImage through activSensor32.
     * fetchArchActivityTableToArray returns these 21 columns at grid positions 0 to 20 and puts
     * the id in a separate array.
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
      * Current layout: the archive columns plus five map columns inserted after activMapDisplay,
      * giving 26 text columns plus the id. fetchCurrActivityTableToArray lays a row out as the id
      * at 0 and these 26 columns at 1 to 26, 27 slots in all.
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
       * Tables 2 to 7 repeat the Arch and Curr layouts of table 1, with only the table name
       * changed. Any per-table method works with any of them as long as the kind, Arch or Curr,
       * matches the method.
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
     * Log tag used by the upgrade warning.
     */
    private static final String TAG = "DbAdapter5";
    /**
     * File name handed to the helper; all sixteen tables of this adapter live in this one
     * database.
     */
    private static final String DATABASE_NAME = "activities5";
    /**
     * These two fixed table names are used directly. The fourteen record tables are named by the
     * caller on each call instead.
     */
    private static final String ACTIVITYS_SELECTED_TABLE = "activitySelected";
    private static final String ACTIVITYS_CONFIG_TABLE = "activityConfig";
    /**
     * The helper compares this schema version with the one stored in the database when it opens
     * it; a lower stored number triggers onUpgrade, which wipes every table. For example, a
     * database stored at version 3 and opened with this value 4 runs onUpgrade(db, 3, 4). So
     * raising this number after editing a CREATE string deletes every stored record on upgraded
     * installs.
     */
    private static final int DATABASE_VERSION = 4;

    /**
     * Used only to build the helper inside open(); the adapter keeps this reference for its whole
     * life.
     */
    private final Context mCtx5;

    /**
     * Builds and rebuilds the schema. SQLiteOpenHelper calls onCreate or onUpgrade from
     * getWritableDatabase, so both run inside open() and never in the adapter's constructor.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * A null cursor factory makes queries return the default cursor type.
         */
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Runs when the database is first created and builds all sixteen tables: activitySelected,
         * activityConfig and the seven Arch and Curr pairs. A table added here reaches installs
         * that already have the database only through onUpgrade, so DATABASE_VERSION must be
         * raised as well.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        	
        	// No table refers to another, so the order of these statements is free. A statement
        	// that fails throws, and the statements after it do not run.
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
         * This upgrade is a full reset: every table is dropped and then created again empty,
         * whatever the old and new version numbers are. Only the log line records which versions
         * were involved, for example "from version 3 to 4".
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
        	
        	// IF EXISTS stops a missing table from raising an error, so the drop list can name
        	// tables that a given database never had.
        	db.execSQL("DROP TABLE IF EXISTS " + ACTIVITYS_SELECTED_TABLE);
        	db.execSQL("DROP TABLE IF EXISTS " + ACTIVITYS_CONFIG_TABLE);
        	// activitysArch and activitysCurr are dropped if present, but onCreate does not create
        	// them, so after an upgrade neither table exists.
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
            // Rebuilding through onCreate makes the upgraded schema identical to a fresh install.
            onCreate(db);
        }
    }

    /**
     * Constructor - takes the context to allow the database to be
     * opened/created
     * 
     * @param ctx the Context within which to work
     */
    public DbAdapter5(Context ctx) {
        // Building the adapter does no database work; nothing is opened or created until open() is
        // called.
        this.mCtx5 = ctx;
    }

    /**
     * Open the activitys database. If it cannot be opened, try to create a new
     * instance of the database. If it cannot be created, throw an exception to
     * signal the failure
     * 
     * @return this (self reference, allowing this to be chained in an
     *         initialisation call)
     * @throws SQLException if the database could be neither opened or created
     */
    public DbAdapter5 open() throws SQLException {
        // A new helper is built on each call. Calling open() twice replaces both fields with new
        // objects, and close() then closes only the latest helper.
        mDbHelper5 = new DatabaseHelper(mCtx5);
        // On first use this creates the database and runs onCreate, or runs onUpgrade when the
        // stored version is lower than DATABASE_VERSION. An error in either step propagates out of
        // open().
        mDb5 = mDbHelper5.getWritableDatabase();
        // Returning the adapter itself lets a caller write new DbAdapter5(ctx).open() as one
        // expression.
        return this;
    }

    /**
     * Closes the database held by the helper. Calling close() before open() throws a
     * NullPointerException, because mDbHelper5 is still null.
     */
    public void close() {
        mDbHelper5.close();
    }
    
    /**
     * Exposes the raw handle so callers can run statements this class does not wrap; it returns
     * null before open().
     */
    public SQLiteDatabase get_mDb() {
        return mDb5;
    }
    
    
    /**
     * Create a new selected activity record using the argument provided. If it is
     * successfully created return the new rowId, otherwise return
     * a -1 to indicate failure.
     * 
     * @param selectedActivity
     * @return rowId or -1 if failed
     */
    public long createSelectedActivityItem(String selectedActivity) {
        // Only the text column is set; SQLite assigns _id_SelectedActivity itself.
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_SELECTEDACTIVITY, selectedActivity);

        // insert returns the new row id, or -1 when the insert fails.
        return mDb5.insert(ACTIVITYS_SELECTED_TABLE, null, initialValues);
    }
    
    /**
     * update the Selected activity using the details provided. 
     * 
     * @param rowId
     * @param selectedActivity
     * @return true if successfully update, false otherwise
     */
    public boolean updateSelectedActivityItem(long rowId, String selectedActivity) {
        // Only the selectedActivity text changes; the row id is never rewritten.
        ContentValues args = new ContentValues();
        args.put(KEY_SELECTEDACTIVITY, selectedActivity);
        // rowId is a long, so concatenating it yields a clause such as "_id_SelectedActivity=3".
        // update returns the number of rows changed, so false means no row has that id.
        return mDb5.update(ACTIVITYS_SELECTED_TABLE, args, KEY_ROWID_SELECTEDACTIVITY + "=" + rowId, null) > 0;
    }
    
    
    
    /**
     * Return a Cursor over all records of the selected activity table. Used by copy
     * to array method when moving from database to Array of Strings
     * 
     * @return Cursor over all records
     */
    public Cursor fetchAllSelectedActivityItems() {
        // No selection, ordering or limit is given, so every row comes back in no guaranteed
        // order. The caller owns the returned cursor and must close it.
        return mDb5.query(ACTIVITYS_SELECTED_TABLE, new String[] {KEY_ROWID_SELECTEDACTIVITY, KEY_SELECTEDACTIVITY,
                }, null, null, null, null, null);
    }
    
    /**
     * Copies all records of the selected activity table into strArray and
     * returns the number of rows copied. The cursor is closed here.
     */
    public int fetchSelectedActivityTableToArray(String[][] strArray) {
    	// strArray needs at least as many rows as the table has records, each with at least two
    	// columns. A smaller grid throws ArrayIndexOutOfBoundsException partway through, after the
    	// earlier rows have already been written.
    	int i = 0;
    	int intNumRows = 0;
    	Cursor c;
    	c = fetchAllSelectedActivityItems();
        if (c != null) {
            // The result of moveToFirst is not kept; the isFirst test below decides whether any
            // row exists.
            c.moveToFirst();
            int _id = c.getColumnIndex(KEY_ROWID_SELECTEDACTIVITY);
            int _selact = c.getColumnIndex(KEY_SELECTEDACTIVITY);
            // isFirst is false for an empty result. The loop is then skipped, strArray stays
            // untouched and 0 is returned.
            if (c.isFirst()){
               do {
            	   // Position 0 gets the row id as text and position 1 the selected activity. For
            	   // example, a table holding ids 1 and 2 fills strArray[0] and strArray[1] and
            	   // the method returns 2.
            	   strArray[i][0] = c.getString(_id);
            	   strArray[i][1] = c.getString(_selact);
            	   // intNumRows always equals the number of rows copied so far, so after the last
            	   // pass it is the count returned.
            	   intNumRows = i+1;
            	   i++;
               } while (c.moveToNext());
               
            }

            // Make sure to close the cursor
            c.close();
        }
        return intNumRows;
    }

    /**
     * Create a new config activity using the arguments provided. If the activity is
     * successfully created return the new rowId, otherwise return
     * a -1 to indicate failure.
     * 
     * @return rowId or -1 if failed
     */
    public long createConfActivityItem(String currTableName, String archTableName,
    		String activityNumber, String activityName,
    		String descriptor1, String descriptor2, String descriptor3,
    		String descriptor4, String descriptor5,
    		String descriptor6, String descriptor7, String descriptor8,
    		String descriptor9, String descriptor10, String descriptor11
    		) {
        // Every column except the row id is set from the matching argument, in schema order. A
        // null argument is stored as SQL NULL.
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

        // Returns the new _id_ConfActivity, or -1 if the insert fails.
        return mDb5.insert(ACTIVITYS_CONFIG_TABLE, null, initialValues);
    }
    
    /**
     * update the activity using the details provided. The activity to be updated is
     * specified using the rowId, and it is altered to use the string values passed in
     * 
     * @param rowId
     * @return true if record successfully updated, false otherwise
     */
    public boolean updateConfActivityItem(long rowId, String currTableName, String archTableName,
    		String activityNumber, String activityName,
    		String descriptor1, String descriptor2, String descriptor3,
    		String descriptor4, String descriptor5,
    		String descriptor6, String descriptor7, String descriptor8,
    		String descriptor9, String descriptor10, String descriptor11
    		) {
        // All fifteen text columns are overwritten. A caller changing one field must pass the
        // current values of the other fourteen, or those values are replaced.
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
        
        // Matches one row by _id_ConfActivity; false means no row has that id.
        return mDb5.update(ACTIVITYS_CONFIG_TABLE, args, KEY_ROWID_CONFACTIV + "=" + rowId, null) > 0;
    }

    
    
    
    /**
     * This method pulls all the records from the activityConfig table and places them in a
     * cursor, the cursor is returned from the method. Used by copy
     * to array method when moving from database to Array of Strings
     * 
     * @return Cursor over all records
     */
    public Cursor fetchAllConfActivityItems() {
        // The copy method looks each column up by name, so the order of this projection does not
        // decide the grid positions.
        return mDb5.query(ACTIVITYS_CONFIG_TABLE, new String[] {
        		KEY_ROWID_CONFACTIV, KEY_CONFCURRTABLENAME, KEY_CONFARCHTABLENAME,
        		KEY_CONFACTIVNUM, KEY_CONFACTIVNAME,
        		KEY_CONFDESCRIPTOR1, KEY_CONFDESCRIPTOR2, KEY_CONFDESCRIPTOR3,
        		KEY_CONFDESCRIPTOR4, KEY_CONFDESCRIPTOR5,
        		KEY_CONFDESCRIPTOR6, KEY_CONFDESCRIPTOR7, KEY_CONFDESCRIPTOR8,
        		KEY_CONFDESCRIPTOR9, KEY_CONFDESCRIPTOR10,
        		KEY_CONFDESCRIPTOR11,
        		
                }, null, null, null, null, null);
    }
    
    /**
     * Copies all records of the activityConfig table into strArray and
     * returns the number of rows copied. The cursor is closed here.
     */
    public int fetchConfActivityTableToArray(String[][] strArray) {
    	// strArray needs one row per configuration record and 16 columns. Position 0 holds the id,
    	// 1 currTableName, 2 archTableName, 3 activityNumber, 4 activityName, and 5 to 15 hold
    	// descriptor1 to descriptor11.
    	int i = 0;
    	int intNumRows = 0;
    	Cursor c;
    	c = fetchAllConfActivityItems();
        if (c != null) {
            c.moveToFirst();
            // Column indexes are looked up once, before the loop, because they are the same for
            // every row of the cursor.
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
            // An empty table skips the copy and the method returns 0.
            if (c.isFirst()){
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
            	   // With three configuration rows the loop runs three times and the method
            	   // returns 3.
            	   intNumRows = i+1;
            	   i++;
               } while (c.moveToNext());
            }

            // Make sure to close the cursor
            c.close();
        }
        return intNumRows;
    }
    
    
    /**
     * Create a new activity using the arguments provided. If the activity is
     * successfully created return the new rowId for that activity, otherwise return
     * a -1 to indicate failure.
     * 
     * @return rowId or -1 if failed
     */
    public long createCurrActivityItem(String ACTIVITYS_CURR_TABLE, String activImage, String activDate, String activTime,
    		String activLatitude, String activLongitude, String activLocation,
    		String activCat1,    String activCat2,    String activCat3,    String activCat4,
    		String activCat5,    String activMapDisplay,String activMapPictOrPin, String activMapMode, String activMapGps,
    		String activMapZoomLevel, String activMapInfo,
    		String activSensor10, String activSensor11, String activSensor12,
    		String activSensor20, String activSensor21, String activSensor22,
    		String activSensor30, String activSensor31, String activSensor32) {
        // Fills all 26 data columns of a Curr table. The table argument must name a table that has
        // the five map columns, such as activity4Curr. An Arch table or a table that does not
        // exist makes the insert fail and return -1.
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_CURRIMAGE, activImage);
        initialValues.put(KEY_CURRDATE, activDate);
        initialValues.put(KEY_CURRTIME, activTime);
        initialValues.put(KEY_CURRLATITUDE, activLatitude);
        initialValues.put(KEY_CURRLONGITUDE, activLongitude);
        initialValues.put(KEY_CURRLOCATION, activLocation);
        // Each put pairs an argument with its column by name, so argument order only matters in
        // the method signature.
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

        // Returns the new _id_CurrActivitys assigned by SQLite, or -1 on failure.
        return mDb5.insert(ACTIVITYS_CURR_TABLE, null, initialValues);
    }

    /**
     * Delete the current activity with the given rowId.
     * 
     * @param rowId id of activity to delete
     * @return true if deleted, false otherwise
     */
    public boolean deleteCurrActivityItem(String ACTIVITYS_CURR_TABLE, long rowId) {
        // The where clause uses the Curr id column, so an Arch table name raises an SQL error
        // here. false means no row matched rowId.
        return mDb5.delete(ACTIVITYS_CURR_TABLE, KEY_ROWID_CURRACTIV + "=" + rowId, null) > 0;
    }

    /**
     * Return a Cursor over all records of the given current table. Used by copy
     * to array method when moving from database to Array of Strings
     * 
     * @return Cursor over all records
     */
    public Cursor fetchAllCurrActivityItems(String ACTIVITYS_CURR_TABLE) {
        // Requires a Curr table name. It returns every row with the id and all 26 data columns,
        // and the caller must close the cursor.
        return mDb5.query(ACTIVITYS_CURR_TABLE, new String[] {KEY_ROWID_CURRACTIV, KEY_CURRIMAGE, KEY_CURRDATE,
                KEY_CURRTIME, KEY_CURRLATITUDE, KEY_CURRLONGITUDE, KEY_CURRLOCATION,
                KEY_CURRCAT1, KEY_CURRCAT2, KEY_CURRCAT3, KEY_CURRCAT4, KEY_CURRCAT5, KEY_CURRMAPDISPLAY,
				KEY_CURRMAPPICTORPIN, KEY_CURRMAPMODE, KEY_CURRMAPGPS, KEY_CURRMAPZOOMLEVEL,  KEY_CURRMAPINFO,
                KEY_CURRSENSOR10, KEY_CURRSENSOR11, KEY_CURRSENSOR12,
                KEY_CURRSENSOR20, KEY_CURRSENSOR21, KEY_CURRSENSOR22,
                KEY_CURRSENSOR30, KEY_CURRSENSOR31, KEY_CURRSENSOR32}, null, null, null, null, null);
    }
    
    /**
     * Copies all records of the given current table into strArray and
     * returns the number of rows copied. The cursor is closed here.
     */
    public int fetchCurrActivityTableToArray(String ACTIVITYS_CURR_TABLE, String[][] strArray) {
    	// strArray needs one row per record and 27 columns. The id goes to position 0 and the data
    	// columns to 1 through 26 in schema order, the same positions updateCurrActivityItemArray
    	// reads back.
    	int i = 0;
    	int intNumRows = 0;
    	Cursor c;
    	c = fetchAllCurrActivityItems(ACTIVITYS_CURR_TABLE);
        if (c != null) {
            c.moveToFirst();
            int _id = c.getColumnIndex(KEY_ROWID_CURRACTIV);
            int _image = c.getColumnIndex(KEY_CURRIMAGE);
            int _date = c.getColumnIndex(KEY_CURRDATE);
            int _time = c.getColumnIndex(KEY_CURRTIME);
            int _latitude = c.getColumnIndex(KEY_CURRLATITUDE);
            int _longitude = c.getColumnIndex(KEY_CURRLONGITUDE);
            int _location = c.getColumnIndex(KEY_CURRLOCATION);
            // Each index variable is paired with its column by the KEY constant passed to
            // getColumnIndex. So KEY_CURRCAT1 lands at grid position 7 and KEY_CURRCAT5 at 11,
            // whatever the local variable is called.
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
            // An empty table skips the loop and returns 0.
            if (c.isFirst()){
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
            	   // Positions 13 to 17 hold the five map columns, which the archive grid does not
            	   // have. Copying between the two grids shifts indexes: activMapDisplay sits at
            	   // 12 here and 11 there, and activSensor10 at 18 here and 12 there.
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
            	   // With two records the loop fills rows 0 and 1 and the method returns 2.
            	   intNumRows = i+1;
            	   i++;

               } while (c.moveToNext());
            }

            // Make sure to close the cursor
            c.close();
        }
        return intNumRows;
    }
    
    /**
     * update the activity using the details provided. The activity to be updated is
     * specified using the rowId, and it is altered to use the string values passed in
     * 
     * @param rowId
     * @return true if record successfully updated, false otherwise
     */
    public boolean updateCurrActivityItem(String ACTIVITYS_CURR_TABLE, long rowId, String activImage, String activDate, String activTime,
    		String activLatitude, String activLongitude, String activLocation,
    		String activCat1,    String activCat2,    String activCat3,    String activCat4,
    		String activCat5,    String activMapDisplay, String activMapPictOrPin, String activMapMode, String activMapGps,
    		String activMapZoomLevel, String activMapInfo,
    		String activSensor10, String activSensor11, String activSensor12,
    		String activSensor20, String activSensor21, String activSensor22,
    		String activSensor30, String activSensor31, String activSensor32
    		) {
        // Overwrites all 26 data columns of one Curr row. Any column the caller wants to keep must
        // be passed with its current value.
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
        
        // false means no row in the given table has this _id_CurrActivitys.
        return mDb5.update(ACTIVITYS_CURR_TABLE, args, KEY_ROWID_CURRACTIV + "=" + rowId, null) > 0;
    }
    
    /**
     * update the activity using the details provided. The activity to be updated is
     * specified using the rowId, and it is altered to use the string values passed in FROM ARRAY
     * 
     * @param rowId
     * @return true if record successfully updated, false otherwise
     */
    public boolean updateCurrActivityItemArray(String ACTIVITYS_CURR_TABLE, long rowId, String[][] strArray) {
        // Reads only strArray[0], positions 1 to 26, in the layout of
        // fetchCurrActivityTableToArray. Position 0, the id, is ignored, because rowId selects the
        // row. A record fetched into grid row 4 must be copied into row 0 before this call.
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
        // Positions 18 to 26 carry the sensor values, matching where the fetch placed them.
        args.put(KEY_CURRSENSOR10, strArray[0][18]);
        args.put(KEY_CURRSENSOR11, strArray[0][19]);
        args.put(KEY_CURRSENSOR12, strArray[0][20]);
        args.put(KEY_CURRSENSOR20, strArray[0][21]);
        args.put(KEY_CURRSENSOR21, strArray[0][22]);
        args.put(KEY_CURRSENSOR22, strArray[0][23]);
        args.put(KEY_CURRSENSOR30, strArray[0][24]);
        args.put(KEY_CURRSENSOR31, strArray[0][25]);
        args.put(KEY_CURRSENSOR32, strArray[0][26]);
        
        return	mDb5.update(ACTIVITYS_CURR_TABLE, args, KEY_ROWID_CURRACTIV + "=" + rowId, null) > 0;
    }
    
    /**
     * Create a new activity using the arguments provided. If the activity is
     * successfully created return the new rowId for that activity, otherwise return
     * a -1 to indicate failure.
     * 
     * @return rowId or -1 if failed
     */
    public long createArchActivityItem(String ACTIVITYS_ARCHIVE_TABLE, String activImage, String activDate, String activTime,
    		String activLatitude, String activLongitude, String activLocation,
    		String activCat1,    String activCat2,    String activCat3,    String activCat4,
    		String activCat5,    String activMapDisplay,
    		String activSensor10, String activSensor11, String activSensor12,
    		String activSensor20, String activSensor21, String activSensor22,
    		String activSensor30, String activSensor31, String activSensor32) {

        // Writes the 21 data columns that an Arch table holds; SQLite assigns _id_ArchActivitys.
        // Returns -1 if the insert fails, for example when the named table does not exist.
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
        // The five Curr-only map values have no parameter here, so moving a record from a Curr
        // table to an Arch table drops them.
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

        return mDb5.insert(ACTIVITYS_ARCHIVE_TABLE, null, initialValues);
    }

    /**
     * Delete the archived activity with the given rowId.
     * 
     * @param rowId id of activity to delete
     * @return true if deleted, false otherwise
     */
    public boolean deleteArchActivityItem(String ACTIVITYS_ARCHIVE_TABLE, long rowId) {
        // The where clause uses the Arch id column, so a Curr table name raises an SQL error.
        // false means no row matched.
        return mDb5.delete(ACTIVITYS_ARCHIVE_TABLE, KEY_ROWID_ARCHACTIV + "=" + rowId, null) > 0;
        
    }

    /**
     * Delete all the records in this activity table. Warning use with caution.
     * The rowId argument is ignored.
     * 
     * @return true if any record was deleted, false otherwise
     */
    public boolean deleteAllArchActivityItem(String ACTIVITYS_ARCHIVE_TABLE, long rowId) {
        // The where clause is null, so every row of the named table is removed and rowId has no
        // effect. Returns true when delete reports at least one removed row.
        return mDb5.delete(ACTIVITYS_ARCHIVE_TABLE, null, null) > 0;
    }
    /**
     * Return a Cursor over all records of the given archive table. Used by copy
     * to array method when moving from database to Array of Strings
     * 
     * @return Cursor over all records
     */
    public Cursor fetchAllArchActivityItems(String ACTIVITYS_ARCHIVE_TABLE) {
        // Arch projection; a Curr table name raises an SQL error because Curr tables have no
        // _id_ArchActivitys column. The caller must close the cursor.
        return mDb5.query(ACTIVITYS_ARCHIVE_TABLE, new String[] {KEY_ROWID_ARCHACTIV, KEY_ARCHIMAGE,
        		KEY_ARCHDATE, KEY_ARCHTIME, KEY_ARCHLATITUDE,
                KEY_ARCHLONGITUDE, KEY_ARCHLOCATION, KEY_ARCHCAT1,
                KEY_ARCHCAT2, KEY_ARCHCAT3, KEY_ARCHCAT4, KEY_ARCHCAT5, KEY_ARCHMAPDISPLAY,
                KEY_ARCHSENSOR10, KEY_ARCHSENSOR11, KEY_ARCHSENSOR12,
                KEY_ARCHSENSOR20, KEY_ARCHSENSOR21, KEY_ARCHSENSOR22,
                KEY_ARCHSENSOR30, KEY_ARCHSENSOR31, KEY_ARCHSENSOR32}, null, null, null, null, null);
    }

    
    /**
     * Copies all records of the given archive table into strArrayDates (row ids)
     * and strArray (the other columns) and returns the number of rows copied.
     * The cursor is closed here.
     */
    public int fetchArchActivityTableToArray(String ACTIVITYS_ARCHIVE_TABLE, String[] strArrayDates, String[][] strArray) {
    	// Needs strArrayDates with one slot per record and strArray with one row per record and 21
    	// columns. Unlike the Curr copy, the row id goes to strArrayDates[i] and the data starts
    	// at strArray[i][0], so strArray[i][k] holds the k-th data column of the schema.
    	int i = 0;
    	int intNumRows = 0;
    	Cursor c;
    	c = fetchAllArchActivityItems(ACTIVITYS_ARCHIVE_TABLE);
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
            if (c.isFirst()){
               do {
            	   // strArrayDates receives the row id, not activDate, which goes to
            	   // strArray[i][1]. Its value is what recordId must equal when grid row i is
            	   // written back with updateArchActivityItemFromArray.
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
            	   // Sensor columns occupy positions 12 to 20, six lower than in the Curr grid
            	   // because there is no id slot and no map columns.
            	   strArray[i][12] = c.getString(_sensor10);
            	   strArray[i][13] = c.getString(_sensor11);
            	   strArray[i][14] = c.getString(_sensor12);
            	   strArray[i][15] = c.getString(_sensor20);
            	   strArray[i][16] = c.getString(_sensor21);
            	   strArray[i][17] = c.getString(_sensor22);
            	   strArray[i][18] = c.getString(_sensor30);
            	   strArray[i][19] = c.getString(_sensor31);
            	   strArray[i][20] = c.getString(_sensor32);
            	   // An empty archive returns 0 with both arrays untouched.
            	   intNumRows = i+1;
            	   i++;

               } while (c.moveToNext());
            }

            // Make sure to close the cursor
            c.close();
        }
        return intNumRows;
    }    

    /**
     * Counts the records of the given archive table. The cursor is closed here.
     */
    public int fetchArchActivityTableNumRecords(String ACTIVITYS_ARCHIVE_TABLE) {
    	// Counts rows by stepping the cursor through the whole table, so the time taken grows with
    	// the table's size. An empty table returns 0; five rows make the loop run five times and
    	// return 5.
    	int i = 0;
    	int intNumRows = 0;
    	Cursor c;
    	c = fetchAllArchActivityItems(ACTIVITYS_ARCHIVE_TABLE);
        if (c != null) {
            // As in the copy methods, isFirst decides whether any row exists.
            c.moveToFirst();
            if (c.isFirst()){
               do {
            	   i++;
            	   intNumRows = i;

               } while (c.moveToNext());
            }

            // Make sure to close the cursor
            c.close();
        }
        return intNumRows;
    }    

    
    
    /**
     * Return a Cursor positioned at the activity that matches the given rowId
     * 
     * @param rowId id of activity to retrieve
     * @return Cursor positioned to matching record, if found
     * @throws SQLException if activity could not be found/retrieved
     */
    public Cursor fetchArchActivityItem(String ACTIVITYS_ARCHIVE_TABLE, long rowId) throws SQLException {

        // The id is the primary key, so at most one row matches; the distinct flag does not change
        // the result.
        Cursor mCursor =

            mDb5.query(true, ACTIVITYS_ARCHIVE_TABLE, new String[] {KEY_ROWID_ARCHACTIV, KEY_ARCHIMAGE,
            		KEY_ARCHDATE, KEY_ARCHTIME, KEY_ARCHLATITUDE,
                    KEY_ARCHLONGITUDE, KEY_ARCHLOCATION, KEY_ARCHCAT1,
                    KEY_ARCHCAT2, KEY_ARCHCAT3, KEY_ARCHCAT4, KEY_ARCHCAT5, KEY_ARCHMAPDISPLAY,
                    KEY_ARCHSENSOR10, KEY_ARCHSENSOR11, KEY_ARCHSENSOR12,
                    KEY_ARCHSENSOR20, KEY_ARCHSENSOR21, KEY_ARCHSENSOR22,
                    KEY_ARCHSENSOR30, KEY_ARCHSENSOR31, KEY_ARCHSENSOR32}, KEY_ROWID_ARCHACTIV + "=" + rowId, null,
                    null, null, null, null);
        // Positions the cursor on the match so the caller can read columns at once. When nothing
        // matches, the cursor has no current row, so the caller should check getCount() before
        // reading.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        // The caller must close the returned cursor.
        return mCursor;

    }

    /**
     * update the activity using the details provided. The activity to be updated is
     * specified using the rowId, and it is altered to use the string values passed in
     * 
     * @param rowId
     * @return true if record successfully updated, false otherwise
     */
    public boolean updateArchActivityItem(String ACTIVITYS_ARCHIVE_TABLE, long rowId, String activImage, String activDate, String activTime,
    		String activLatitude, String activLongitude, String activLocation,
    		String activCat1,    String activCat2,    String activCat3,    String activCat4,
    		String activCat5,    String activMapDisplay,
    		String activSensor10, String activSensor11, String activSensor12,
    		String activSensor20, String activSensor21, String activSensor22,
    		String activSensor30, String activSensor31, String activSensor32) {
        // Overwrites all 21 data columns of the Arch row matched by _id_ArchActivitys; every
        // column must be passed, even those that are unchanged.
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
        
        // false means no row in the given table has this id.
        return mDb5.update(ACTIVITYS_ARCHIVE_TABLE, args, KEY_ROWID_ARCHACTIV + "=" + rowId, null) > 0;
    }
    
    
    
    /**
     * update the Archive table using the details provided. The activity to be updated is
     * specified using the recordId, and it is altered to use the string values passed in FROM ARRAY
     * 
     * @param recordId
     * @return true if record successfully updated, false otherwise
     */
    public boolean updateArchActivityItemFromArray(String ACTIVITYS_ARCHIVE_TABLE, long recordId, String[][] strArray, int intArrayPos) {
        // Reads grid row intArrayPos in the layout of fetchArchActivityTableToArray, positions 0
        // to 20, while recordId picks the database row. For example, after a fetch, passing the id
        // parsed from strArrayDates[3] with intArrayPos 3 writes grid row 3 back to the record it
        // came from.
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
        // Positions 12 to 20 map to the nine sensor columns, exactly as the fetch laid them out.
        args.put(KEY_ARCHSENSOR10, strArray[intArrayPos][12]);
        args.put(KEY_ARCHSENSOR11, strArray[intArrayPos][13]);
        args.put(KEY_ARCHSENSOR12, strArray[intArrayPos][14]);
        args.put(KEY_ARCHSENSOR20, strArray[intArrayPos][15]);
        args.put(KEY_ARCHSENSOR21, strArray[intArrayPos][16]);
        args.put(KEY_ARCHSENSOR22, strArray[intArrayPos][17]);
        args.put(KEY_ARCHSENSOR30, strArray[intArrayPos][18]);
        args.put(KEY_ARCHSENSOR31, strArray[intArrayPos][19]);
        args.put(KEY_ARCHSENSOR32, strArray[intArrayPos][20]);
       
        // false means no row has recordId, for example when it was taken from a different grid row
        // or table.
        return	mDb5.update(ACTIVITYS_ARCHIVE_TABLE, args, KEY_ROWID_ARCHACTIV + "=" + recordId, null) > 0;
    }

}
