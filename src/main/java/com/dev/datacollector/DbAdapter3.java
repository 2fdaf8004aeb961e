package com.dev.datacollector;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wraps one SQLite database holding a single selection table and seven current activity tables,
 * activity1Curr to activity7Curr, which share one column layout. Most methods take the target
 * table name as a parameter, so the same code serves all seven.
 */
public class DbAdapter3 {

    public static final String KEY_ROWID_CURRACTIV   = "_id_CurrActivitys";
    public static final String KEY_CURRIMAGE         = "activImage";
    public static final String KEY_CURRDATE          = "activDate";
    public static final String KEY_CURRTIME          = "activTime";
    public static final String KEY_CURRLATITUDE      = "activLatitude";
    public static final String KEY_CURRLONGITUDE     = "activLongitude";
    public static final String KEY_CURRLOCATION      = "activLocation";
    public static final String KEY_CURRCAT1          = "activCat1";
    public static final String KEY_CURRCAT2          = "activCat2";
    public static final String KEY_CURRCAT3          = "activCat3";
    public static final String KEY_CURRCAT4          = "activCat4";
    public static final String KEY_CURRCAT5          = "activCat5";
    public static final String KEY_CURRMAPDISPLAY    = "activMapDisplay";
    public static final String KEY_CURRMAPPICTORPIN  = "activMapPictOrPin";
    public static final String KEY_CURRMAPMODE       = "activMapMode";
    public static final String KEY_CURRMAPGPS        = "activMapGps";
    public static final String KEY_CURRMAPZOOMLEVEL  = "activMapZoomLevel";
    public static final String KEY_CURRMAPINFO       = "activMapInfo";
    public static final String KEY_CURRSENSOR10      = "activSensor10";
    public static final String KEY_CURRSENSOR11      = "activSensor11";
    public static final String KEY_CURRSENSOR12      = "activSensor12";
    public static final String KEY_CURRSENSOR20      = "activSensor20";
    public static final String KEY_CURRSENSOR21      = "activSensor21";
    public static final String KEY_CURRSENSOR22      = "activSensor22";
    public static final String KEY_CURRSENSOR30      = "activSensor30";
    public static final String KEY_CURRSENSOR31      = "activSensor31";
    public static final String KEY_CURRSENSOR32      = "activSensor32";

    public static final String KEY_ROWID_SELECTEDACTIVITY    = "_id_SelectedActivity";
    public static final String KEY_SELECTEDACTIVITY          = "selectedActivity";

    private static final String TAG = "DbAdapter3";
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    /**
     * Database creation sql statement
     */
    private static final String CURRACTIV1TABLE_CREATE = "create table activity1Curr (_id_CurrActivitys " +
            "integer primary key autoincrement," + 
            "  activImage text, " +
            "activDate text, " + 
            "activTime text, " +
            " activLatitude text, " +
            "activLongitude text, " + 
            "activLocation text, " +            
            "activCat1 text, " +
            " activCat2 text, " + 
            "activCat3 text, " + 
            "activCat4 text, " +
            " activCat5 text, " +
            "activMapDisplay text, " + 
            " activMapPictOrPin text, " +
            "activMapMode text, activMapGps text, activMapZoomLevel text, activMapInfo text, " + 
            " activSensor10 text, activSensor11 text, activSensor12 text, " +
            " activSensor20 text, activSensor21 text, activSensor22 text, " +
            " activSensor30 text, activSensor31 text, activSensor32 text);";

    private static final String CURRACTIV2TABLE_CREATE = "create table activity2Curr (_id_CurrActivitys " +
            "integer primary key autoincrement,  " +
            "activImage text, " + 
            "activDate text, " + 
            "activTime text, " + 
            // (Category 1, Latin name), (Category 2, Local name), 
            // (Category 3, Sub category), (Category 4, Sub category), (Category 5, Comments)
            " activLatitude text, " +
            "activLongitude text, " +
            "activLocation text, " + 
            "activCat1 text, " +
            " activCat2 text, " + 
            "activCat3 text, " + 
            "activCat4 text, " +
            " activCat5 text, " + 
            "activMapDisplay text, " + 
            " activMapPictOrPin text, " +
            "activMapMode text, activMapGps text, activMapZoomLevel text, activMapInfo text, " + 
            // Below: data sensors, with 3 parameters each
            " activSensor10 text, activSensor11 text, activSensor12 text, " +
            " activSensor20 text, activSensor21 text, activSensor22 text, " +
            " activSensor30 text, activSensor31 text, activSensor32 text);";

    private static final String CURRACTIV3TABLE_CREATE = "create table activity3Curr (_id_CurrActivitys " +
    		"integer primary key autoincrement,  " +
    		"activImage text, " +
    		"activDate text, " + 
    		"activTime text, " +
    		// (Category 1 Latin name), (Category 2 Local name), (Category 3, Sub category), 
    		// (Category 4, Sub category), (Category 5, Comment)
    		" activLatitude text, " +
    		"activLongitude text, " +
    		"activLocation text, " +
    		"activCat1 text, " +
    		" activCat2 text, " +
    		"activCat3 text, " +
    		"activCat4 text, " +
    		" activCat5 text, " +
    		"activMapDisplay text, " +
    		" activMapPictOrPin text, " +
    		"activMapMode text, " +
    		"activMapGps text, " +
    		"activMapZoomLevel text, " +
    		"activMapInfo text, " +
    		// Below: data sensors, with 3 parameters each
    		" activSensor10 text, " +
    		"activSensor11 text, " +
    		"activSensor12 text, " +
    		" activSensor20 text, " +
    		"activSensor21 text, " +
    		"activSensor22 text, " +
    		" activSensor30 text, " +
    		"activSensor31 text, " +
    		"activSensor32 text);";
    
    private static final String CURRACTIV4TABLE_CREATE = "create table activity4Curr (_id_CurrActivitys " +
			"integer primary key autoincrement,  " +
			"activImage text, " +
			"activDate text, " + 
			"activTime text, " +
			// (Category 1 Latin name), (Category 2 Local name), (Category 3, Sub category), 
			// (Category 4, Sub category), (Category 5, Comment)
			" activLatitude text, " +
			"activLongitude text, " +
			"activLocation text, " +
			"activCat1 text, " +
			" activCat2 text, " +
			"activCat3 text, " +
			"activCat4 text, " +
			" activCat5 text, " +
			"activMapDisplay text, " +
			" activMapPictOrPin text, " +
			"activMapMode text, " +
			"activMapGps text, " +
			"activMapZoomLevel text, " +
			"activMapInfo text, " +
			// Below: data sensors, with 3 parameters each
			" activSensor10 text, " +
			"activSensor11 text, " +
			"activSensor12 text, " +
			" activSensor20 text, " +
			"activSensor21 text, " +
			"activSensor22 text, " +
			" activSensor30 text, " +
			"activSensor31 text, " +
			"activSensor32 text);";

    private static final String CURRACTIV5TABLE_CREATE = "create table activity5Curr (_id_CurrActivitys " +
			"integer primary key autoincrement,  " +
			"activImage text, " +
			"activDate text, " + 
			"activTime text, " +
			// (Category 1 Latin name), (Category 2 Local name), (Category 3, Sub category), 
			// (Category 4, Sub category), (Category 5, Comment)
			" activLatitude text, " +
			"activLongitude text, " +
			"activLocation text, " +
			"activCat1 text, " +
			" activCat2 text, " +
			"activCat3 text, " +
			"activCat4 text, " +
			" activCat5 text, " +
			"activMapDisplay text, " +
			" activMapPictOrPin text, " +
			"activMapMode text, " +
			"activMapGps text, " +
			"activMapZoomLevel text, " +
			"activMapInfo text, " +
			// Below: data sensors, with 3 parameters each
			" activSensor10 text, " +
			"activSensor11 text, " +
			"activSensor12 text, " +
			" activSensor20 text, " +
			"activSensor21 text, " +
			"activSensor22 text, " +
			" activSensor30 text, " +
			"activSensor31 text, " +
			"activSensor32 text);";
    
    private static final String CURRACTIV6TABLE_CREATE = "create table activity6Curr (_id_CurrActivitys " +
			"integer primary key autoincrement,  " +
			"activImage text, " +
			"activDate text, " + 
			"activTime text, " +
			// (Category 1 Latin name), (Category 2 Local name), (Category 3, Sub category), 
			// (Category 4, Sub category), (Category 5, Comment)
			" activLatitude text, " +
			"activLongitude text, " +
			"activLocation text, " +
			"activCat1 text, " +
			" activCat2 text, " +
			"activCat3 text, " +
			"activCat4 text, " +
			" activCat5 text, " +
			"activMapDisplay text, " +
			" activMapPictOrPin text, " +
			"activMapMode text, " +
			"activMapGps text, " +
			"activMapZoomLevel text, " +
			"activMapInfo text, " +
			// Below: data sensors, with 3 parameters each
			" activSensor10 text, " +
			"activSensor11 text, " +
			"activSensor12 text, " +
			" activSensor20 text, " +
			"activSensor21 text, " +
			"activSensor22 text, " +
			" activSensor30 text, " +
			"activSensor31 text, " +
			"activSensor32 text);";
    
    private static final String CURRACTIV7TABLE_CREATE = "create table activity7Curr (_id_CurrActivitys " +
			"integer primary key autoincrement,  " +
			"activImage text, " +
			"activDate text, " + 
			"activTime text, " +
			// (Category 1 Latin name), (Category 2 Local name), (Category 3, Sub category), 
			// (Category 4, Sub category), (Category 5, Comment)
			" activLatitude text, " +
			"activLongitude text, " +
			"activLocation text, " +
			"activCat1 text, " +
			" activCat2 text, " +
			"activCat3 text, " +
			"activCat4 text, " +
			" activCat5 text, " +
			"activMapDisplay text, " +
			" activMapPictOrPin text, " +
			"activMapMode text, " +
			"activMapGps text, " +
			"activMapZoomLevel text, " +
			"activMapInfo text, " +
			// Below: data sensors, with 3 parameters each
			" activSensor10 text, " +
			"activSensor11 text, " +
			"activSensor12 text, " +
			" activSensor20 text, " +
			"activSensor21 text, " +
			"activSensor22 text, " +
			" activSensor30 text, " +
			"activSensor31 text, " +
			"activSensor32 text);";

    private static final String SELECTEDACTIVITYTABLE_CREATE = "create table activitySelected " +
    		"(_id_SelectedActivity integer primary key autoincrement,  " +
    		"selectedActivity text);";
    
    /**
     * Changing DATABASE_NAME opens a separate file and leaves the old data behind. Raising
     * DATABASE_VERSION wipes all tables through onUpgrade.
     */
    private static final String DATABASE_NAME        = "activities3";
    private static final String ACTIVITYS_SELECTED_TABLE    = "activitySelected";
    private static final int DATABASE_VERSION        = 1;

    private final Context mCtx;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // All eight tables are created in one onCreate. A table added later only reaches
            // existing installs if DATABASE_VERSION is raised, and that runs onUpgrade, which
            // drops all data.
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
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            // An upgrade discards every stored activity and selection, then rebuilds the tables
            // from the create statements. activitysCurr is dropped as well, so a database holding
            // a table of that name is cleared too.
            db.execSQL("DROP TABLE IF EXISTS activitySelected");
            db.execSQL("DROP TABLE IF EXISTS activitysCurr");
            db.execSQL("DROP TABLE IF EXISTS activity1Curr");
            db.execSQL("DROP TABLE IF EXISTS activity2Curr");
            db.execSQL("DROP TABLE IF EXISTS activity3Curr");
            db.execSQL("DROP TABLE IF EXISTS activity4Curr");
            db.execSQL("DROP TABLE IF EXISTS activity5Curr");
            db.execSQL("DROP TABLE IF EXISTS activity6Curr");
            db.execSQL("DROP TABLE IF EXISTS activity7Curr");
            // Rebuilding via onCreate keeps the upgraded schema identical to a fresh install's.
            onCreate(db);
        }
    }
    
    /**
     * Constructor - takes the context to allow the database to be
     * opened/created
     *
     * @param ctx the Context within which to work
     */
    public DbAdapter3(Context ctx) {
        mCtx = ctx;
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
    public DbAdapter3 open() throws SQLException {
        // A new helper is created on every open. Each open therefore needs its own close, or the
        // earlier helper's connection stays open.
        mDbHelper = new DatabaseHelper(mCtx);
        // getWritableDatabase runs onCreate on first use and throws SQLException if the database
        // cannot be opened. Every query method below needs open to have succeeded first, or mDb is
        // null.
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {    
    	// Closes the helper and with it mDb. Calling close before open throws
    	// NullPointerException, because mDbHelper is still null.
    	mDbHelper.close();
    }

    /**
     * Exposes the open database so callers can run their own statements. It is null before open.
     */
    public SQLiteDatabase get_mDb() {
    	return mDb;
    }
    
    /**
     * Create a new row using the parameters provided. If the row is
     * successfully created, return the new rowId for that activities, otherwise return
     * a -1 to indicate failure.
     * 
     * @param selectedActivity the selected activity value
     * @return rowId or -1 if failed
     */
    // Selected Activity table
    public long createSelectedActivityItem(String selectedActivity) {
        ContentValues initialValues = new ContentValues();
        // row id is autoincremented and not set here
        initialValues.put(KEY_SELECTEDACTIVITY, selectedActivity);

        // Returns the new row id, or -1 if the insert fails.
        return mDb.insert(ACTIVITYS_SELECTED_TABLE, null, initialValues);
    }

    /*
     * Update a row in the Selected table, using the details provided. The row to be updated is
     * specified using the rowId, and it is altered to use the selected activity value passed in
     * 
     * @param rowId id of row to update
     * @param selectedActivity the selected activity value
     * @return true if the row was successfully updated, false otherwise
     */
    public boolean updateSelectedActivityItem(long rowId, String selectedActivity) {
        ContentValues args = new ContentValues();
        args.put(KEY_SELECTEDACTIVITY, selectedActivity);
        // Returns true only when at least one row matched rowId. Since the id is the primary key,
        // that means exactly one row.
        return (mDb.update( ACTIVITYS_SELECTED_TABLE, args, KEY_ROWID_SELECTEDACTIVITY + "=" + rowId, null) > 0);
        
    }

    /**
     * Return a Cursor over the list of items in the Selected table
     * 
     * @return Cursor over all rows
     */
    public Cursor fetchAllSelectedActivityItems() {
        // Passing null for selection and order returns every row in the table's natural order,
        // which is usually insertion order but is not guaranteed without an orderBy.
        return mDb.query( ACTIVITYS_SELECTED_TABLE, new String[] {KEY_ROWID_SELECTEDACTIVITY, KEY_SELECTEDACTIVITY}, null, null, null, null, null);
    }
    
    /* Get Selected table, put into an array successfully
     * retrieved cursor values into a 2 column array of table rows
     * 
     *  @param strArray String array for selected table
     *  @return numRows, number of rows in Selected table
     */
    public int fetchSelectedActivityTableToArray(String[][] strArray) {
		// The cursor is closed here once the rows are copied, so the caller owns only the array.
		Cursor c = fetchAllSelectedActivityItems();
		int i=0;
		
		int numRows = 0;
		int _id = 0;
		int _selact;
	            
		if (c != null) {
		    // The result of moveToFirst is ignored here. The isFirst check below decides whether
		    // there is any row to copy.
		    c.moveToFirst();

		    _id      = c.getColumnIndex(KEY_ROWID_SELECTEDACTIVITY);
		    _selact  = c.getColumnIndex(KEY_SELECTEDACTIVITY);
		    
		    // Same empty-table guard as the current activity tables: with no rows moveToFirst
		    // leaves the cursor off the first row, nothing is written and 0 is returned.
		    if (c.isFirst()) {
		        do {
		        	// strArray must already hold at least as many rows as the table and two
		        	// columns per row. The loop has no bound of its own, so a smaller array throws
		        	// ArrayIndexOutOfBoundsException partway through, before the cursor is closed.
		        	strArray[i][0] = c.getString(_id);
		        	strArray[i][1] = c.getString(_selact);

		            i++;
		            numRows = i;
		        } while (c.moveToNext());
		    }
		    // Close the cursor to avoid leaking it
		    c.close();
		}
		return numRows;
    }

    // Current Activity tables
    /**
     * @param ACTIVITYS_CURR_TABLE name of current activity table
     * @return rowId or -1 if failed
     */
    public long createCurrActivityItem(String ACTIVITYS_CURR_TABLE, 
    		String activImage, String activDate, 
        	String activTime, String activLatitude, 
        	String activLongitude, String activLocation, 
        	String activCat1, String activCat2, 
        	String activCat3, String activCat4,
            String activCat5, String activMapDisplay, 
        	String activMapPictOrPin, String activMapMode, 
        	String activMapGps, String activMapZoomLevel, 
        	String activMapInfo, String activSensor10, 
        	String activSensor11, String activSensor12, 
        	String activSensor20, String activSensor21, 
        	String activSensor22, String activSensor30, 
        	String activSensor31, String activSensor32) {
        
    	ContentValues initialValues = new ContentValues();
        // row id is autoincremented and not set here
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

        // The table name comes from the caller and must be one of the seven activityNCurr tables.
        // All seven share the same columns, so the same ContentValues fit any of them. Insert
        // returns -1 on failure rather than throwing.
        return mDb.insert(ACTIVITYS_CURR_TABLE, null, initialValues);
    }

    /**
     * Delete the Activity Item with the given rowId Current Activity table
     * 
     * @param ACTIVITYS_CURR_TABLE name of current activity table
     * @param rowId id of Activity Item to delete
     * @return true if deleted, false otherwise
     */
    public boolean deleteCurrActivityItem(String ACTIVITYS_CURR_TABLE, long rowId) {
        // rowId is concatenated into the where clause. This is sound only because it is a long.
        // The table name is the caller's string and is used as given, so it must be one of
        // activity1Curr to activity7Curr.
        return mDb.delete(ACTIVITYS_CURR_TABLE, KEY_ROWID_CURRACTIV + "=" + rowId, null) > 0;
    }
    
    /**
     * Return a Cursor over the list of Activity items in the given current activity table
     * 
     * @return Cursor over all rows
     */
    public Cursor fetchAllCurrActivityItems(String ACTIVITYS_CURR_TABLE) {

        return mDb.query(ACTIVITYS_CURR_TABLE, 
        	new String[] {
        		KEY_ROWID_CURRACTIV, 
        		KEY_CURRIMAGE, 
        		KEY_CURRDATE, 
        		KEY_CURRTIME,  
        		KEY_CURRLATITUDE, 
        		KEY_CURRLONGITUDE, 
        		KEY_CURRLOCATION, 
        		KEY_CURRCAT1, 
        		KEY_CURRCAT2, 
        		KEY_CURRCAT3, 
        		KEY_CURRCAT4,
        		KEY_CURRCAT5, 
        		KEY_CURRMAPDISPLAY, 
        		KEY_CURRMAPPICTORPIN, 
        		KEY_CURRMAPMODE, 
        		KEY_CURRMAPGPS, 
        		KEY_CURRMAPZOOMLEVEL,
        		KEY_CURRMAPINFO,
        		KEY_CURRSENSOR10, 
        		KEY_CURRSENSOR11, 
        		KEY_CURRSENSOR12, 
        		KEY_CURRSENSOR20, 
        		KEY_CURRSENSOR21,
        		KEY_CURRSENSOR22,  
        		KEY_CURRSENSOR30, 
        		KEY_CURRSENSOR31, 
        		KEY_CURRSENSOR32}, 
        		null, null, null, null, null);
    }
    
    /* Get a current activity table, put successfully
     * retrieved cursor values into an array of table rows
     * 
     *  @return numRows, number of rows in the table
     */
    public int fetchCurrActivityTableToArray(String ACTIVITYS_CURR_TABLE, 
    		String[][] strArray) {
		Cursor c = fetchAllCurrActivityItems(ACTIVITYS_CURR_TABLE);
		int i=0;
		
		int numRows = 0;
		int _id = 0; 
		int _image; 
		int _date; 
		int _time; 
		int _latitude; 
		int _longitude; 
		int _location;
		int _latinName;
		int _localName;
		int _category;
		int _subCat3;
		int _comments;
		int _mapDisplay;
		int _mapPictOrPin;
		int _mapMode;
		int _mapGps;
		int _mapZoomLevel;
		int _mapInfo;
		int _sensor10;
		int _sensor11;
		int _sensor12;
		int _sensor20;
		int _sensor21;
		int _sensor22;
		int _sensor30;
		int _sensor31;
		int _sensor32;
	            
		if (c != null) {
		    c.moveToFirst();
		    _id        = c.getColumnIndex(KEY_ROWID_CURRACTIV);
		    _image     = c.getColumnIndex(KEY_CURRIMAGE);
		    _date      = c.getColumnIndex(KEY_CURRDATE);
            _time      = c.getColumnIndex(KEY_CURRTIME);
		    _latitude  = c.getColumnIndex(KEY_CURRLATITUDE);
	        _longitude = c.getColumnIndex(KEY_CURRLONGITUDE);
		    _location  = c.getColumnIndex(KEY_CURRLOCATION);
	        _latinName = c.getColumnIndex(KEY_CURRCAT1);
	        _localName = c.getColumnIndex(KEY_CURRCAT2);
	        _category  = c.getColumnIndex(KEY_CURRCAT3);
	        _subCat3   = c.getColumnIndex(KEY_CURRCAT4);
	        _comments  = c.getColumnIndex(KEY_CURRCAT5);
	        _mapDisplay = c.getColumnIndex(KEY_CURRMAPDISPLAY);
		    _mapPictOrPin  = c.getColumnIndex(KEY_CURRMAPPICTORPIN);
		    _mapMode   = c.getColumnIndex(KEY_CURRMAPMODE);
		    _mapGps    = c.getColumnIndex(KEY_CURRMAPGPS);
		    _mapZoomLevel = c.getColumnIndex(KEY_CURRMAPZOOMLEVEL);
		    _mapInfo   = c.getColumnIndex(KEY_CURRMAPINFO);
	        _sensor10  = c.getColumnIndex(KEY_CURRSENSOR10);
	        _sensor11  = c.getColumnIndex(KEY_CURRSENSOR11);
	        _sensor12  = c.getColumnIndex(KEY_CURRSENSOR12);
	        _sensor20  = c.getColumnIndex(KEY_CURRSENSOR20);
	        _sensor21  = c.getColumnIndex(KEY_CURRSENSOR21);
	        _sensor22  = c.getColumnIndex(KEY_CURRSENSOR22);
	        _sensor30  = c.getColumnIndex(KEY_CURRSENSOR30);
	        _sensor31  = c.getColumnIndex(KEY_CURRSENSOR31);
	        _sensor32  = c.getColumnIndex(KEY_CURRSENSOR32);	        
	        
		    // Checking isFirst after moveToFirst skips the loop for an empty result, so an empty
		    // table returns 0 and leaves strArray untouched. A plain do/while without it would
		    // read a row that does not exist.
		    if (c.isFirst()) {
		        do {
		        	// strArray must be sized by the caller to at least the table's row count by 27
		        	// columns. The column positions 0 to 26 follow the projection order of
		        	// fetchAllCurrActivityItems, with the row id in 0. Any change to one order
		        	// must be matched in the other and in updateCurrActivityItemArray.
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
		            numRows = i;
		        } while (c.moveToNext());
		    }
		    // Close the cursor to avoid leaking it
		    c.close();
		}
		// Returns the number of rows copied, which equals the table's row count when the array is
		// large enough.
		return numRows;
    }

    /*
     * Update a Activity Item in the database using the details provided. The item to be updated is
     * specified using the rowId
     * 
     * @param ACTIVITYS_CURR_TABLE name of current activity table
     * @param rowId id of Activity item to update
     * @return true if the Activity item was successfully updated, false otherwise
     */
    public boolean updateCurrActivityItem(String ACTIVITYS_CURR_TABLE, long rowId, 
    		String activImage, String activDate, 
        	String activTime, String activLatitude, 
        	String activLongitude, String activLocation, String activCat1, 
        	String activCat2, String activCat3, 
        	String activCat4, String activCat5, 
            String activMapDisplay, String activMapPictOrPin, 
            String activMapMode, String activMapGps,
        	String activMapZoomLevel, String activMapInfo, 
        	String activSensor10, String activSensor11, 
        	String activSensor12, String activSensor20, 
        	String activSensor21, String activSensor22, 
        	String activSensor30, String activSensor31, 
        	String activSensor32) {
        
    	ContentValues args = new ContentValues();
        // row id is not updated here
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

        // Every column is overwritten, so passing null for a field clears it. False means no row
        // had rowId.
        return (mDb.update(ACTIVITYS_CURR_TABLE, args, 
        		KEY_ROWID_CURRACTIV + "=" + rowId, null) > 0);

    } 
    
    /**
     * Updates every data column of one row from a 27-column array row rather than from separate
     * arguments. The array needs at least one row of 27 entries.
     */
    public boolean updateCurrActivityItemArray(String ACTIVITYS_CURR_TABLE, long rowId, 
    		String[][] strArray) {
        ContentValues args = new ContentValues();
        int i=0;

        // values are taken from the first array row; column 0 (row id) is not updated
        args.put(KEY_CURRIMAGE, strArray[i][1]);
    	args.put(KEY_CURRDATE, strArray[i][2]);
        args.put(KEY_CURRTIME, strArray[i][3]);
        args.put(KEY_CURRLATITUDE, strArray[i][4]);
        args.put(KEY_CURRLONGITUDE,strArray[i][5]);
        args.put(KEY_CURRLOCATION, strArray[i][6]);
        args.put(KEY_CURRCAT1, strArray[i][7]);
        args.put(KEY_CURRCAT2, strArray[i][8]);
        args.put(KEY_CURRCAT3, strArray[i][9]);
        args.put(KEY_CURRCAT4, strArray[i][10]);
        args.put(KEY_CURRCAT5, strArray[i][11]);
        args.put(KEY_CURRMAPDISPLAY, strArray[i][12]);
        args.put(KEY_CURRMAPPICTORPIN, strArray[i][13]);
        args.put(KEY_CURRMAPMODE, strArray[i][14]);
        args.put(KEY_CURRMAPGPS, strArray[i][15]);
        args.put(KEY_CURRMAPZOOMLEVEL, strArray[i][16]);
        args.put(KEY_CURRMAPINFO, strArray[i][17]);
        args.put(KEY_CURRSENSOR10, strArray[i][18]);
        args.put(KEY_CURRSENSOR11, strArray[i][19]);
        args.put(KEY_CURRSENSOR12, strArray[i][20]);
        args.put(KEY_CURRSENSOR20, strArray[i][21]);
        args.put(KEY_CURRSENSOR21, strArray[i][22]);
        args.put(KEY_CURRSENSOR22, strArray[i][23]);
        args.put(KEY_CURRSENSOR30, strArray[i][24]);
        args.put(KEY_CURRSENSOR31, strArray[i][25]);
        args.put(KEY_CURRSENSOR32, strArray[i][26]);

    	// rowId, not strArray[0][0], picks the row. A stale or mismatched id in column 0 has no
    	// effect, and an id that matches no row returns false.
    	return (mDb.update( ACTIVITYS_CURR_TABLE, args, 
                KEY_ROWID_CURRACTIV + "=" + rowId, null) > 0);
    }
}
