/*
 * Keeps the app's records in one SQLite file through an SQLiteOpenHelper subclass that builds
 * sixteen tables. They are a one-column selection table, a configuration table, and seven numbered
 * pairs of record tables, each pair a Curr table of forty text columns and an Arch table of
 * thirty-one. open() must be called before anything else, since it sets the shared mDb handle that
 * all insert, update, delete and query calls go through. The Curr and Arch methods take the table
 * name as a string, so one set of methods serves all seven tables of a kind. Each kind also has a
 * ToArray method that copies every row into a caller-sized String[][], and the array-based update
 * methods read rows back from that same column layout.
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
 * Every instance builds its own helper on open(), so two adapters on the same Context each hold a
 * separate connection to the same activities file. No method here opens an explicit transaction,
 * so each insert, update or delete takes effect on its own, and a sequence of them is not undone
 * if a later one fails.
 */
public class DbAdapterNew {
    
    /**
     * Sole data column of activitySelected. It is written by createSelectedActivityItem and
     * updateSelectedActivityItem, and read back at array position 1 by
     * fetchSelectedActivityTableToArray, with the row id at position 0.
     */
    public static final String KEY_SELECTEDACTIVITY = "selectedActivity";
     
    /**
     * Column names of activityConfig; they must match CONFIGTABLE_CREATE letter for letter,
     * because ContentValues keys and query projections are sent to SQLite as column names and an
     * unknown one makes the statement fail. fetchConfActivityTableToArray stores them at positions
     * 1 to 15 in the order declared here, so descriptorN lands at position N + 4, for example
     * descriptor11 at 15.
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
     * Column names of the seven activityNCurr tables. In the array layout of
     * fetchCurrActivityTableToArray and updateCurrActivityItemArray they take positions 1 to 40 in
     * declaration order, after the row id at 0: activImage is 1, activCat1 is 7, activMapInfo is
     * 17, activSensor10 is 18 and activSensor32 is 26.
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
    public static final String KEY_CURRMAPDISPLAY = "activMapDisplay";
    /**
     * These five map columns exist only in the Curr tables; the Arch tables have no matching
     * columns, so none of these values can be stored in an Arch row.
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
     * activ27 to activ40 are also Curr-only. In the Curr array layout each sits at the position
     * equal to its own number, for example activ33 at 33, which ends the row at position 40.
     */
    public static final String KEY_CURR27 = "activ27";
    public static final String KEY_CURR28 = "activ28";
    public static final String KEY_CURR29 = "activ29";
    public static final String KEY_CURR30 = "activ30";
    public static final String KEY_CURR31 = "activ31";
    public static final String KEY_CURR32 = "activ32";
    public static final String KEY_CURR33 = "activ33";
    public static final String KEY_CURR34 = "activ34";
    public static final String KEY_CURR35 = "activ35";
    public static final String KEY_CURR36 = "activ36";
    public static final String KEY_CURR37 = "activ37";
    public static final String KEY_CURR38 = "activ38";
    public static final String KEY_CURR39 = "activ39";
    public static final String KEY_CURR40 = "activ40";
   
    /**
     * Column names for the activityNArch tables. The first twenty-one are the same strings as the
     * matching KEY_CURR constants, so either constant names the same column in both kinds of
     * table. The Arch array layout has no id slot, so activImage is at 0, activMapDisplay at 11,
     * activSensor10 at 12 and activSensor32 at 20.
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
     * arch21 to arch30 exist only in the Arch tables and are different strings from the Curr activ
     * columns. In the Arch array layout each sits at the position equal to its number, so arch25
     * is at 25 and the row ends at 30.
     */
    public static final String KEY_ARCH21 = "arch21";
    public static final String KEY_ARCH22 = "arch22";
    public static final String KEY_ARCH23 = "arch23";
    public static final String KEY_ARCH24 = "arch24";
    public static final String KEY_ARCH25 = "arch25";
    public static final String KEY_ARCH26 = "arch26";
    public static final String KEY_ARCH27 = "arch27";
    public static final String KEY_ARCH28 = "arch28";
    public static final String KEY_ARCH29 = "arch29";
    public static final String KEY_ARCH30 = "arch30";
    
    /**
     * Log tag for the warning in onUpgrade, the only log call in this class.
     */
    private static final String TAG = "DbAdapter";
    /**
     * Replaced by a new helper on each open() and closed by close(). It is null until open() runs,
     * so calling close() first throws a NullPointerException.
     */
    private DatabaseHelper mDbHelper;
    /**
     * Writable handle set by open() and used by every insert, update, delete and query here;
     * before open() it is null, so those calls throw a NullPointerException. close() does not
     * clear it, and SQLite rejects use of a closed database with an IllegalStateException.
     */
    private SQLiteDatabase mDb;

    /**
     * SQLiteOpenHelper opens or creates the file with this name in the app's database directory.
     * It compares the version stored there with DATABASE_VERSION and runs onCreate or onUpgrade as
     * needed.
     */
    private static final String DATABASE_NAME = "activities";
    /**
     * Only the selection and config tables have fixed name constants. The fourteen record tables
     * are named by the callers' strings, which must match the names in the CREATE statements
     * below, such as activity3Curr or activity5Arch.
     */
    private static final String ACTIVITYS_CONFIG_TABLE = "activityConfig";
    private static final String ACTIVITYS_SELECTED_TABLE = "activitySelected";
    
    /**
     * Schema of the first Arch table: an AUTOINCREMENT integer id plus thirty-one text columns
     * with no NOT NULL or default. Any column may therefore hold NULL, and every stored value,
     * latitude and date included, comes back as text. AUTOINCREMENT keeps SQLite from reusing the
     * id of a deleted row, so an id read into an array never later points to a different record.
     */
    private static final String ARCHACTIV1TABLE_CREATE =
        "create table activity1Arch (_id_ArchActivitys integer primary key autoincrement, "
        + " activImage text, activDate text, activTime text, "
        + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
        + " activCat2 text, activCat3 text, activCat4 text, "
        + " activCat5 text, activMapDisplay text, "
        + " activSensor10 text, activSensor11 text, activSensor12 text, "
        + " activSensor20 text, activSensor21 text, activSensor22 text, "
        + " activSensor30 text, activSensor31 text, activSensor32 text, "
        + " arch21 text, arch22 text, arch23 text, "
        + " arch24 text, arch25 text, arch26 text, "
        + " arch27 text, arch28 text, arch29 text, arch30 text);";
    
    /**
     * Identical to activity1Arch apart from the table name, as are the Arch strings that follow. A
     * column change has to be made in all seven strings and in the KEY_ARCH constants, the
     * projections and the array positions, or the seven tables stop sharing one set of methods.
     */
    private static final String ARCHACTIV2TABLE_CREATE =
    	"create table activity2Arch (_id_ArchActivitys integer primary key autoincrement, "
        + " activImage text, activDate text, activTime text, "
        + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
        + " activCat2 text, activCat3 text, activCat4 text, "
        + " activCat5 text, activMapDisplay text, "
        + " activSensor10 text, activSensor11 text, activSensor12 text, "
        + " activSensor20 text, activSensor21 text, activSensor22 text, "
        + " activSensor30 text, activSensor31 text, activSensor32 text, "
        + " arch21 text, arch22 text, arch23 text, "
        + " arch24 text, arch25 text, arch26 text, "
        + " arch27 text, arch28 text, arch29 text, arch30 text);";
 
    private static final String ARCHACTIV3TABLE_CREATE =
    	"create table activity3Arch (_id_ArchActivitys integer primary key autoincrement, "
        + " activImage text, activDate text, activTime text, "
        + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
        + " activCat2 text, activCat3 text, activCat4 text, "
        + " activCat5 text, activMapDisplay text, "
        + " activSensor10 text, activSensor11 text, activSensor12 text, "
        + " activSensor20 text, activSensor21 text, activSensor22 text, "
        + " activSensor30 text, activSensor31 text, activSensor32 text, "
        + " arch21 text, arch22 text, arch23 text, "
        + " arch24 text, arch25 text, arch26 text, "
        + " arch27 text, arch28 text, arch29 text, arch30 text);";
    
    private static final String ARCHACTIV4TABLE_CREATE =
    	"create table activity4Arch (_id_ArchActivitys integer primary key autoincrement, "
        + " activImage text, activDate text, activTime text, "
        + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
        + " activCat2 text, activCat3 text, activCat4 text, "
        + " activCat5 text, activMapDisplay text, "
        + " activSensor10 text, activSensor11 text, activSensor12 text, "
        + " activSensor20 text, activSensor21 text, activSensor22 text, "
        + " activSensor30 text, activSensor31 text, activSensor32 text, "
        + " arch21 text, arch22 text, arch23 text, "
        + " arch24 text, arch25 text, arch26 text, "
        + " arch27 text, arch28 text, arch29 text, arch30 text);";
    
    private static final String ARCHACTIV5TABLE_CREATE =
    	"create table activity5Arch (_id_ArchActivitys integer primary key autoincrement, "
        + " activImage text, activDate text, activTime text, "
        + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
        + " activCat2 text, activCat3 text, activCat4 text, "
        + " activCat5 text, activMapDisplay text, "
        + " activSensor10 text, activSensor11 text, activSensor12 text, "
        + " activSensor20 text, activSensor21 text, activSensor22 text, "
        + " activSensor30 text, activSensor31 text, activSensor32 text, "
        + " arch21 text, arch22 text, arch23 text, "
        + " arch24 text, arch25 text, arch26 text, "
        + " arch27 text, arch28 text, arch29 text, arch30 text);";
    
    private static final String ARCHACTIV6TABLE_CREATE =
    	"create table activity6Arch (_id_ArchActivitys integer primary key autoincrement, "
        + " activImage text, activDate text, activTime text, "
        + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
        + " activCat2 text, activCat3 text, activCat4 text, "
        + " activCat5 text, activMapDisplay text, "
        + " activSensor10 text, activSensor11 text, activSensor12 text, "
        + " activSensor20 text, activSensor21 text, activSensor22 text, "
        + " activSensor30 text, activSensor31 text, activSensor32 text, "
        + " arch21 text, arch22 text, arch23 text, "
        + " arch24 text, arch25 text, arch26 text, "
        + " arch27 text, arch28 text, arch29 text, arch30 text);";
    
    private static final String ARCHACTIV7TABLE_CREATE =
    	"create table activity7Arch (_id_ArchActivitys integer primary key autoincrement, "
        + " activImage text, activDate text, activTime text, "
        + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
        + " activCat2 text, activCat3 text, activCat4 text, "
        + " activCat5 text, activMapDisplay text, "
        + " activSensor10 text, activSensor11 text, activSensor12 text, "
        + " activSensor20 text, activSensor21 text, activSensor22 text, "
        + " activSensor30 text, activSensor31 text, activSensor32 text, "
        + " arch21 text, arch22 text, arch23 text, "
        + " arch24 text, arch25 text, arch26 text, "
        + " arch27 text, arch28 text, arch29 text, arch30 text);";
    
    
    /**
     * Schema of the first Curr table: an AUTOINCREMENT id named _id_CurrActivitys, the twenty-one
     * columns it shares with the Arch tables, five more map columns and activ27 to activ40, forty
     * text columns in all.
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
        + " activSensor30 text, activSensor31 text, activSensor32 text, "
        + " activ27 text, activ28 text, activ29 text, activ30 text, " 
        + " activ31 text, activ32 text, activ33 text, activ34 text, activ35 text, "  
        + " activ36 text, activ37 text, activ38 text, activ39 text, activ40 text);";
    
    /**
     * Same columns as activity1Curr under another name, as for every Curr string here. The create,
     * update and fetch methods rely on all seven Curr tables having exactly these forty columns.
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
        + " activSensor30 text, activSensor31 text, activSensor32 text, "
        + " activ27 text, activ28 text, activ29 text, activ30 text, " 
        + " activ31 text, activ32 text, activ33 text, activ34 text, activ35 text, "  
        + " activ36 text, activ37 text, activ38 text, activ39 text, activ40 text);";
    
    private static final String CURRACTIV3TABLE_CREATE =
    	"create table activity3Curr (_id_CurrActivitys integer primary key autoincrement, "
        + " activImage text, activDate text, activTime text, "
        + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
        + " activCat2 text, activCat3 text, activCat4 text, "
        + " activCat5 text, activMapDisplay text, "
        + " activMapPictOrPin text, activMapMode text, activMapGps text, activMapZoomLevel text, activMapInfo text, "
        + " activSensor10 text, activSensor11 text, activSensor12 text, "
        + " activSensor20 text, activSensor21 text, activSensor22 text, "
        + " activSensor30 text, activSensor31 text, activSensor32 text, "
        + " activ27 text, activ28 text, activ29 text, activ30 text, " 
        + " activ31 text, activ32 text, activ33 text, activ34 text, activ35 text, "  
        + " activ36 text, activ37 text, activ38 text, activ39 text, activ40 text);";
    
    /**
     * activity4Curr is created with the activ27 to activ40 columns, like the other six Curr
     * tables. createCurrActivityItem, updateCurrActivityItem(Array) and fetchAllCurrActivityItems
     * all name those columns.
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
        + " activSensor30 text, activSensor31 text, activSensor32 text, "
        + " activ27 text, activ28 text, activ29 text, activ30 text, " 
        + " activ31 text, activ32 text, activ33 text, activ34 text, activ35 text, "  
        + " activ36 text, activ37 text, activ38 text, activ39 text, activ40 text);";
        
    private static final String CURRACTIV5TABLE_CREATE =
    	"create table activity5Curr (_id_CurrActivitys integer primary key autoincrement, "
        + " activImage text, activDate text, activTime text, "
        + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
        + " activCat2 text, activCat3 text, activCat4 text, "
        + " activCat5 text, activMapDisplay text, "
        + " activMapPictOrPin text, activMapMode text, activMapGps text, activMapZoomLevel text, activMapInfo text, "
        + " activSensor10 text, activSensor11 text, activSensor12 text, "
        + " activSensor20 text, activSensor21 text, activSensor22 text, "
        + " activSensor30 text, activSensor31 text, activSensor32 text, "
        + " activ27 text, activ28 text, activ29 text, activ30 text, " 
        + " activ31 text, activ32 text, activ33 text, activ34 text, activ35 text, "  
        + " activ36 text, activ37 text, activ38 text, activ39 text, activ40 text);";
        
    private static final String CURRACTIV6TABLE_CREATE =
    	"create table activity6Curr (_id_CurrActivitys integer primary key autoincrement, "
        + " activImage text, activDate text, activTime text, "
        + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
        + " activCat2 text, activCat3 text, activCat4 text, "
        + " activCat5 text, activMapDisplay text, "
        + " activMapPictOrPin text, activMapMode text, activMapGps text, activMapZoomLevel text, activMapInfo text, "
        + " activSensor10 text, activSensor11 text, activSensor12 text, "
        + " activSensor20 text, activSensor21 text, activSensor22 text, "
        + " activSensor30 text, activSensor31 text, activSensor32 text, "
        + " activ27 text, activ28 text, activ29 text, activ30 text, " 
        + " activ31 text, activ32 text, activ33 text, activ34 text, activ35 text, "  
        + " activ36 text, activ37 text, activ38 text, activ39 text, activ40 text);";
    
    private static final String CURRACTIV7TABLE_CREATE =
    	"create table activity7Curr (_id_CurrActivitys integer primary key autoincrement, "
        + " activImage text, activDate text, activTime text, "
        + " activLatitude text, activLongitude text, activLocation text, activCat1 text, "
        + " activCat2 text, activCat3 text, activCat4 text, "
        + " activCat5 text, activMapDisplay text, "
        + " activMapPictOrPin text, activMapMode text, activMapGps text, activMapZoomLevel text, activMapInfo text, "
        + " activSensor10 text, activSensor11 text, activSensor12 text, "
        + " activSensor20 text, activSensor21 text, activSensor22 text, "
        + " activSensor30 text, activSensor31 text, activSensor32 text, "
        + " activ27 text, activ28 text, activ29 text, activ30 text, " 
        + " activ31 text, activ32 text, activ33 text, activ34 text, activ35 text, "  
        + " activ36 text, activ37 text, activ38 text, activ39 text, activ40 text);";
        
    /**
     * One text value per row. Nothing here limits the table to a single row, so callers choose
     * between create and update, and fetchSelectedActivityTableToArray returns every row there is.
     */
    private static final String SELECTEDACTIVITYTABLE_CREATE =
        "create table activitySelected (_id_SelectedActivity integer primary key autoincrement, "
        + " selectedActivity text);";
 
    /**
     * One id plus fifteen text columns: two table names, an activity number and name, and eleven
     * descriptors. Any of them may be NULL, as no constraint is declared.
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
     * SQLiteOpenHelper stores this number in the file. Raising it makes the next open run
     * onUpgrade, which drops and recreates every table, so existing rows do not survive the
     * change.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Primary key names differ per table kind, so the WHERE clauses of the update, delete and
     * single-fetch methods must use the key of the same kind as the table. For example,
     * _id_CurrActivitys against an Arch table is an unknown column and the statement fails.
     */
    public static final String KEY_ROWID_ARCHACTIV = "_id_ArchActivitys";
    public static final String KEY_ROWID_SELECTEDACTIVITY = "_id_SelectedActivity";
    public static final String KEY_ROWID_CURRACTIV = "_id_CurrActivitys";
    public static final String KEY_ROWID_CONFACTIV = "_id_ConfActivity";

    /**
     * Kept so that open() can build a helper later; the constructor itself touches no database.
     */
    private final Context mCtx;

     /**
      * Tells the platform how to build and replace the schema. It is created in open(), and
      * getWritableDatabase on it calls onCreate or onUpgrade before returning.
      */
     private static class DatabaseHelper extends SQLiteOpenHelper {


        DatabaseHelper(Context context) {
            // No CursorFactory is passed, so default cursors are used; the name and version given
            // here decide between onCreate and onUpgrade.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs when the file is new, with stored version 0. SQLiteOpenHelper wraps it in a
            // transaction, so if any CREATE fails none of the tables is kept. No table refers to
            // another, so the order of these statements does not matter.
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
            // The warning is logged before any drop and carries both version numbers, so the log
            // shows which version change emptied the database.
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            // IF EXISTS turns each drop into a no-op when the table is absent, so the upgrade
            // completes whichever of these tables the file holds.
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
            // Rebuilds all sixteen tables empty from the current CREATE strings; the selection and
            // config rows are lost along with the records.
            onCreate(db);
        }
    }

	/**
     * @param ctx the Context within which to work
     */
    public DbAdapterNew(Context ctx) {
        // Only stores the context; no database is opened until open() is called.
        this.mCtx = ctx;
    }


    /**
     * Open the db. If it cannot be opened, try to create a new
     * instance of the database. If it cannot be created, throw an exception to
     * signal the failure.
     *
     * @return this (self reference, allowing this to be chained in an
     *         initialisation call)
     * @throws SQLException if the database could be neither opened or created
     */
    public DbAdapterNew open() throws SQLException {
        // A new helper is made each time. getWritableDatabase creates the file and runs onCreate
        // or onUpgrade on first use, and throws if the file cannot be opened for writing.
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        // Returning this allows new DbAdapterNew(ctx).open() in one expression.
        return this;
    }
    
    public void close() {
        // Closing the helper closes the database it opened, which ends use of mDb for every method
        // until open() is called again.
        mDbHelper.close();
    }
    
    public SQLiteDatabase get_mDb() {
		// Returns the same handle the methods here use, or null before open(); SQL run through it
		// by a caller reads and changes the same tables.
		return mDb;
	}
    
    /**
     * Create a new selected activity record.
     * If the record is successfully created return the new
     * rowId for that record, otherwise return
     * a -1 to indicate failure.
     *
     */
    public long createSelectedActivityItem(String selectedActivity) {
        ContentValues initialValues = new ContentValues();
        // A null argument is stored as SQL NULL. The returned id starts at 1 in a fresh table and
        // grows with each insert, and insert returns -1 instead of throwing if SQLite reports an
        // error.
        initialValues.put(KEY_SELECTEDACTIVITY, selectedActivity);

        return mDb.insert(ACTIVITYS_SELECTED_TABLE, null, initialValues);
    }

    /**
     * Update the record using the details provided. The record to be updated is
     * specified using the rowId, and it is altered to use the params values passed in
     */
    public boolean updateSelectedActivityItem(long rowId, String selectedActivity) {
        ContentValues args = new ContentValues();
        args.put(KEY_SELECTEDACTIVITY, selectedActivity);
        
        // The id is appended as a number, so rowId 3 gives the clause _id_SelectedActivity=3.
        // update returns how many rows changed; since ids are unique that is 0 or 1, so false
        // means no row has that id.
        return mDb.update(ACTIVITYS_SELECTED_TABLE, args, KEY_ROWID_SELECTEDACTIVITY + "=" + rowId, null) > 0; 
    }
    
 
    /**
     * Return a Cursor over the list of all activity records (of type selected activity) in the database
     *
     * @return Cursor over all activity records (of type selected activity)
     */
    public Cursor fetchAllSelectedActivityItems() {

        // No selection or ordering is given, so every row is returned in whatever order SQLite
        // yields it. The caller owns the cursor and must close it; the ToArray method below closes
        // its own.
        return mDb.query(ACTIVITYS_SELECTED_TABLE, new String[] {KEY_ROWID_SELECTEDACTIVITY,
            	KEY_SELECTEDACTIVITY}, null, null, null, null, null);
    }
    
    /**
    Load all records of the selected activity table into strArray
    and return the number of records read.
    */
   public int fetchSelectedActivityTableToArray(String[][] strArray) {
    	// Stays 0 when the query returns no rows; that is the value returned then, with strArray
    	// left untouched.
    	int intNumRows = 0;
    	String _id = "*&";
    	String _selact = "*&";
    	
    	Cursor c = fetchAllSelectedActivityItems();
    	if (c != null) {
    		// The result of moveToFirst is not checked here; emptiness is tested by isFirst below.
    		// Column indexes are looked up once by name, so they do not depend on the projection
    		// order.
    		c.moveToFirst();
    		int KEY_ROWID_SELECTEDACTIVITYColumnIndex =         
    			c.getColumnIndex(KEY_ROWID_SELECTEDACTIVITY); 
    		int KEY_SELECTEDACTIVITYColumnIndex =       
    			c.getColumnIndex(KEY_SELECTEDACTIVITY);
    		
    		// an empty cursor is not positioned on a first row
    		if (c.isFirst()) {
    			int counter = 0;
    			
    			do {  
    				// getString returns the integer id as text, for example "7", and returns null
    				// for a NULL column.
    				_id = c.getString(KEY_ROWID_SELECTEDACTIVITYColumnIndex);  	      			
    				// strArray must have at least as many rows as the table and at least two
    				// columns per row, for example new String[3][2] for three rows. A smaller
    				// array makes this assignment throw ArrayIndexOutOfBoundsException, which
    				// propagates to the caller.
    				strArray[counter][0] = _id;
    				_selact = c.getString(KEY_SELECTEDACTIVITYColumnIndex);  	      			
    				strArray[counter][1] = _selact;
    				
    				counter = counter +1;
    				// intNumRows follows counter on every pass, so after three rows both are 3,
    				// and rows of strArray from index 3 on keep whatever they held.
    				intNumRows = counter;
    			} while (c.moveToNext());   
    		}
    		c.close();
    	}

    	return intNumRows;
    }
    
 
    /**
     * Create a new activity record (of type config activity) using the current and
     * archive table names, activity number, activity name and descriptors 1-11.
     * If the record is successfully created return the new
     * rowId for that activity record, otherwise return
     * a -1 to indicate failure.
     *
     */
    public long createConfActivityItem(String currTableName, String archTableName,
    		String activityNumber, String activityName, 
    		String descriptor1, String descriptor2, String descriptor3, String descriptor4,
    		String descriptor5, String descriptor6, String descriptor7, String descriptor8,
    		String descriptor9, String descriptor10, String descriptor11) {
    	ContentValues initialValues = new ContentValues();
        // Every argument is stored as given, and a null becomes SQL NULL. The two table-name
        // columns are plain text and are not checked against the tables that exist.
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

        // Returns the new _id_ConfActivity, or -1 if SQLite reports an error.
        return mDb.insert(ACTIVITYS_CONFIG_TABLE, null, initialValues);
    }

    /**
     * Update the record (of type config activity) using the details provided. 
     *The record to be updated is specified using the rowId, 
     *and it is altered to use the params values passed in.
     */
    public boolean updateConfActivityItem(long rowId, 
    		String currTableName, String archTableName, String activityNumber,
    		String activityName, 
    		String descriptor1, String descriptor2, String descriptor3,
    		String descriptor4, String descriptor5, String descriptor6,
    		String descriptor7, String descriptor8, String descriptor9,
    		String descriptor10, String descriptor11) {
    	
        ContentValues args = new ContentValues();
        // All fifteen columns are overwritten. To change one descriptor, the caller passes the
        // current values for the rest, for example taken from the matching row of
        // fetchConfActivityTableToArray.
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
        
        // Matches by _id_ConfActivity. false means no row has that id, and nothing is inserted in
        // that case.
        return mDb.update(ACTIVITYS_CONFIG_TABLE, args, KEY_ROWID_CONFACTIV + "=" + rowId, null) > 0; 
    }

    /**
     * Return a Cursor over the list of all activity records (of type config activity) in the database
     *
     * @return Cursor over all activity records (of type config activity)
     */
    public Cursor fetchAllConfActivityItems() {

        // The cursor holds all sixteen columns of every config row, unordered, and must be closed
        // by the caller. fetchConfActivityTableToArray finds columns by name, so reordering this
        // projection does not move array positions.
        return mDb.query(ACTIVITYS_CONFIG_TABLE, new String[] {KEY_ROWID_CONFACTIV, 
        		KEY_CONFCURRTABLENAME, KEY_CONFARCHTABLENAME, KEY_CONFACTIVNUM, KEY_CONFACTIVNAME, 
        		KEY_CONFDESCRIPTOR1, KEY_CONFDESCRIPTOR2, KEY_CONFDESCRIPTOR3, KEY_CONFDESCRIPTOR4,
    			KEY_CONFDESCRIPTOR5, KEY_CONFDESCRIPTOR6, KEY_CONFDESCRIPTOR7, KEY_CONFDESCRIPTOR8, 
    			KEY_CONFDESCRIPTOR9, KEY_CONFDESCRIPTOR10, KEY_CONFDESCRIPTOR11}, 
                null, null, null, null, null);

    }
    
    
    /**
    Load all records of the config activity table into strArray
    and return the number of records read.
    */
    public int fetchConfActivityTableToArray(String[][] strArray) {
    	int intNumRows = 0;
    	// Each of these locals is assigned from the cursor before it is stored, so the array
    	// receives only column values, or null for NULL columns.
    	String _id = "*&";
    	String _currName = "*&";
    	String _archName = "*&";
    	String _num = "*&";
    	String _name = "*&";
    	String _desc1 = "*&";
    	String _desc2 = "*&";
    	String _desc3 = "*&";
    	String _desc4 = "*&";
    	String _desc5 = "*&";
    	String _desc6 = "*&";
    	String _desc7 = "*&";
    	String _desc8 = "*&";
    	String _desc9 = "*&";
    	String _desc10 = "*&";
    	String _desc11 = "*&";
    	
    	Cursor c = fetchAllConfActivityItems();
    	if (c != null) {
    		// As in the other ToArray methods, the cursor is moved to its first row and all column
    		// indexes are resolved once before the copy loop.
    		c.moveToFirst();
    		int KEY_ROWID_CONFACTIVColumnIndex =         
    			c.getColumnIndex(KEY_ROWID_CONFACTIV); 
    		int KEY_CONFCURRTABLENAMEColumnIndex =       
    			c.getColumnIndex(KEY_CONFCURRTABLENAME);
    		int KEY_CONFARCHTABLENAMEColumnIndex =          
    			c.getColumnIndex(KEY_CONFARCHTABLENAME);
    		int KEY_CONFACTIVNUMColumnIndex =       
    			c.getColumnIndex(KEY_CONFACTIVNUM);
    		int KEY_CONFACTIVNAMEColumnIndex =       
    			c.getColumnIndex(KEY_CONFACTIVNAME);
    		int KEY_CONFDESCRIPTOR1ColumnIndex =         
    			c.getColumnIndex(KEY_CONFDESCRIPTOR1); 
    		int KEY_CONFDESCRIPTOR2ColumnIndex =       
    			c.getColumnIndex(KEY_CONFDESCRIPTOR2);
    		int KEY_CONFDESCRIPTOR3ColumnIndex =          
    			c.getColumnIndex(KEY_CONFDESCRIPTOR3);
    		int KEY_CONFDESCRIPTOR4ColumnIndex =       
    			c.getColumnIndex(KEY_CONFDESCRIPTOR4);
    		int KEY_CONFDESCRIPTOR5ColumnIndex =       
    			c.getColumnIndex(KEY_CONFDESCRIPTOR5);
    		int KEY_CONFDESCRIPTOR6ColumnIndex =          
    			c.getColumnIndex(KEY_CONFDESCRIPTOR6);
    		int KEY_CONFDESCRIPTOR7ColumnIndex =       
    			c.getColumnIndex(KEY_CONFDESCRIPTOR7);
    		int KEY_CONFDESCRIPTOR8ColumnIndex =       
    			c.getColumnIndex(KEY_CONFDESCRIPTOR8);
    		int KEY_CONFDESCRIPTOR9ColumnIndex =          
    			c.getColumnIndex(KEY_CONFDESCRIPTOR9);
    		int KEY_CONFDESCRIPTOR10ColumnIndex =       
    			c.getColumnIndex(KEY_CONFDESCRIPTOR10);
    		int KEY_CONFDESCRIPTOR11ColumnIndex =       
    			c.getColumnIndex(KEY_CONFDESCRIPTOR11);
    		
    		if (c.isFirst()) {
    			int counter = 0;
    			
    			do {  
    				_id = c.getString(KEY_ROWID_CONFACTIVColumnIndex);  	      			
    				// Layout per row: the id at 0, currTableName at 1, archTableName at 2,
    				// activityNumber at 3, activityName at 4 and descriptor1 to descriptor11 at 5
    				// to 15. Each row of strArray therefore needs room for sixteen strings.
    				strArray[counter][0] = _id;
    				_currName = c.getString(KEY_CONFCURRTABLENAMEColumnIndex);  	      			
    				strArray[counter][1] = _currName;
    				_archName = c.getString(KEY_CONFARCHTABLENAMEColumnIndex);  	      			
    				strArray[counter][2] = _archName;
    				_num = c.getString(KEY_CONFACTIVNUMColumnIndex);  	      			
    				strArray[counter][3] = _num;
    				_name = c.getString(KEY_CONFACTIVNAMEColumnIndex);  	      			
    				strArray[counter][4] = _name;
    				_desc1 = c.getString(KEY_CONFDESCRIPTOR1ColumnIndex);  	      			
    				strArray[counter][5] = _desc1;
    				_desc2 = c.getString(KEY_CONFDESCRIPTOR2ColumnIndex);  	      			
    				strArray[counter][6] = _desc2;
    				_desc3 = c.getString(KEY_CONFDESCRIPTOR3ColumnIndex);  	      			
    				strArray[counter][7] = _desc3;    	      		
    				_desc4 = c.getString(KEY_CONFDESCRIPTOR4ColumnIndex);  	      			
    				strArray[counter][8] = _desc4;
    				_desc5 = c.getString(KEY_CONFDESCRIPTOR5ColumnIndex);  	      			
    				strArray[counter][9] = _desc5;
    				_desc6 = c.getString(KEY_CONFDESCRIPTOR6ColumnIndex);  	      			
    				strArray[counter][10] = _desc6;
    				_desc7 = c.getString(KEY_CONFDESCRIPTOR7ColumnIndex);  	      			
    				strArray[counter][11] = _desc7;
    				_desc8 = c.getString(KEY_CONFDESCRIPTOR8ColumnIndex);  	      			
    				strArray[counter][12] = _desc8;
    				_desc9 = c.getString(KEY_CONFDESCRIPTOR9ColumnIndex);  	      			
    				strArray[counter][13] = _desc9;
    				_desc10 = c.getString(KEY_CONFDESCRIPTOR10ColumnIndex);  	      			
    				strArray[counter][14] = _desc10;
    				_desc11 = c.getString(KEY_CONFDESCRIPTOR11ColumnIndex);  	      			
    				strArray[counter][15] = _desc11;
    				
    				counter = counter +1;
    				// The count returned equals the number of rows copied; rows of strArray past
    				// it are left as they were.
    				intNumRows = counter;
    			} while (c.moveToNext());   
    		}
    		c.close();
    	}
    	
    	return intNumRows;
    }
       
    /**
     * Create a new activity record (of type curr activity) using the image, date, time, 
     * latitude, longitude, location, cat1, cat2, cat3, cat4, cat5,
     * MapDisplay, MapPictorPin, MapMode, MapGPS, MapZoomLevel, MapInfo,
     * sensor10-12, sensor20-22, sensor30-32 and activ27-40.
     * If the record is successfully created return the new
     * rowId for that activity record, otherwise return
     * a -1 to indicate failure.
     *
     */
    public long createCurrActivityItem(String ACTIVITYS_CURR_TABLE,
    		String activImage, String activDate, String activTime, 
    		String activLatitude, String activLongitude, String activLocation,
    		String activCat1, String activCat2, String activCat3, 
    		String activCat4, String activCat5,
    		String activMapDisplay, String activMapPictOrPin, String activMapMode, 
    		String activMapGps, String activMapZoomLevel, String activMapInfo,
    		String activSensor10, String activSensor11, String activSensor12,
    		String activSensor20, String activSensor21, String activSensor22,
    		String activSensor30, String activSensor31, String activSensor32,
    		String activ27, String activ28, String activ29, String activ30, 
    		String activ31, String activ32, String activ33, String activ34,
    		String activ35, String activ36, String activ37, String activ38, 
    		String activ39, String activ40
    		) {
        ContentValues initialValues = new ContentValues();
        // The table comes from the caller's string, and all forty Curr columns are set, with nulls
        // becoming SQL NULL. Given an Arch table name, the insert names columns that table lacks,
        // SQLite rejects it and -1 is returned.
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
        initialValues.put(KEY_CURR27, activ27);
        initialValues.put(KEY_CURR28, activ28);
        initialValues.put(KEY_CURR29, activ29);
        initialValues.put(KEY_CURR30, activ30);
        initialValues.put(KEY_CURR31, activ31);
        initialValues.put(KEY_CURR32, activ32);
        initialValues.put(KEY_CURR33, activ33);
        initialValues.put(KEY_CURR34, activ34);
        initialValues.put(KEY_CURR35, activ35);
        initialValues.put(KEY_CURR36, activ36);
        initialValues.put(KEY_CURR37, activ37);
        initialValues.put(KEY_CURR38, activ38);
        initialValues.put(KEY_CURR39, activ39);
        initialValues.put(KEY_CURR40, activ40);
              
        // Returns the new _id_CurrActivitys of the chosen table. Each of the seven tables counts
        // its ids separately, so the same id can appear in activity1Curr and activity2Curr.
        return mDb.insert(ACTIVITYS_CURR_TABLE, null, initialValues);
    }

    /**
     * Delete the activity record with the given rowId
     *
     * @param rowId id of activity record to delete
     * @return true if deleted, false otherwise
     */
    public boolean deleteCurrActivityItem(String ACTIVITYS_CURR_TABLE, long rowId) {

        // For rowId 8 the clause is _id_CurrActivitys=8. Deleting one row leaves the other ids as
        // they were, and AUTOINCREMENT stops the deleted id from being given out again.
        return mDb.delete(ACTIVITYS_CURR_TABLE, KEY_ROWID_CURRACTIV + "=" + rowId, null) > 0;
    }

    /**
     * Return a Cursor over the list of all activity records (of type curr activity) in the database
     *
     * @return Cursor over all activity records (of type curr activity)
     */
    public Cursor fetchAllCurrActivityItems(String ACTIVITYS_CURR_TABLE) {

        // Returns the id and all forty columns of every row in the named Curr table, unordered,
        // and the caller must close the cursor. The table name is placed into the SQL as given, so
        // it must be one of the seven Curr names.
        return mDb.query(ACTIVITYS_CURR_TABLE, new String[] {KEY_ROWID_CURRACTIV, 
        		KEY_CURRIMAGE, KEY_CURRDATE, KEY_CURRTIME, 
        		KEY_CURRLATITUDE, KEY_CURRLONGITUDE, KEY_CURRLOCATION, 
        		KEY_CURRCAT1, KEY_CURRCAT2, KEY_CURRCAT3, KEY_CURRCAT4, KEY_CURRCAT5, 
        		KEY_CURRMAPDISPLAY, KEY_CURRMAPPICTORPIN, KEY_CURRMAPMODE, KEY_CURRMAPGPS, KEY_CURRMAPZOOMLEVEL, KEY_CURRMAPINFO,
        		KEY_CURRSENSOR10, KEY_CURRSENSOR11, KEY_CURRSENSOR12,
        		KEY_CURRSENSOR20, KEY_CURRSENSOR21, KEY_CURRSENSOR22,
        		KEY_CURRSENSOR30, KEY_CURRSENSOR31, KEY_CURRSENSOR32,
        		KEY_CURR27, KEY_CURR28, KEY_CURR29, KEY_CURR30,
        		KEY_CURR31, KEY_CURR32, KEY_CURR33, KEY_CURR34, KEY_CURR35,
        		KEY_CURR36, KEY_CURR37, KEY_CURR38, KEY_CURR39, KEY_CURR40}, 
                null, null, null, null, null);
    }
    
    
    /**
    Load all records of the given curr table into strArray
    and return the number of records read.
    */
    public int fetchCurrActivityTableToArray(String ACTIVITYS_CURR_TABLE, String[][] strArray) {
    	int intNumRows = 0;
    	// These locals are each overwritten from the cursor before being stored, so none of their
    	// initial values reaches strArray.
    	String _id = "*&";
    	String _image = "*&";
    	String _date = "*&";
    	String _time = "*&";
    	String _latitude = "*&";
    	String _longitude = "*&";
    	String _location = "*&";
    	String _latinName = "*&";
    	String _localName = "*&";
    	String _category = "*&";
    	String _subCat3 = "*&";
    	String _comments = "*&";
        String _mapDisplay = "*&";
        String _mapPictOrPin = "*&";
        String _mapMode = "*&";
        String _mapGps = "*&";
        String _mapZoomLevel = "*&";
        String _mapInfo = "*&";
    	String _sensor10 = "*&";
        String _sensor11 = "*&";
        String _sensor12 = "*&";
        String _sensor20 = "*&";
        String _sensor21 = "*&";
        String _sensor22 = "*&";
        String _sensor30 = "*&";
        String _sensor31 = "*&";
        String _sensor32 = "*&";
        String _sensor33 = "*&";
        String _sensor34 = "*&";
        String _sensor35 = "*&";
        String _sensor36 = "*&";
        String _sensor37 = "*&";
        String _sensor38 = "*&";
        String _sensor39 = "*&";
        String _sensor40 = "*&";
        String _sensor41 = "*&";
        String _sensor42 = "*&";
        String _sensor43 = "*&";
        String _sensor44 = "*&";
        String _sensor45 = "*&";
        String _sensor46 = "*&";        
    	
    	// The projection names Curr-only columns, so passing an Arch table name makes this query
    	// throw rather than return rows.
    	Cursor c = fetchAllCurrActivityItems(ACTIVITYS_CURR_TABLE);
    	if (c != null) {
    		// Indexes are resolved once by name; since every name is in the projection, none of
    		// them is -1.
    		c.moveToFirst();
    		int KEY_ROWID_CURRACTIVColumnIndex =         
    			c.getColumnIndex(KEY_ROWID_CURRACTIV); 
    		int KEY_CURRIMAGEColumnIndex =       
    			c.getColumnIndex(KEY_CURRIMAGE);
    		int KEY_CURRDATEColumnIndex =          
    			c.getColumnIndex(KEY_CURRDATE);
    		int KEY_CURRTIMEColumnIndex =       
    			c.getColumnIndex(KEY_CURRTIME);
    		int KEY_CURRLATITUDEColumnIndex =       
    			c.getColumnIndex(KEY_CURRLATITUDE);
    		int KEY_CURRLONGITUDEColumnIndex =          
    			c.getColumnIndex(KEY_CURRLONGITUDE);
    		int KEY_CURRLOCATIONColumnIndex =       
    			c.getColumnIndex(KEY_CURRLOCATION);
    		int KEY_CURRCAT1ColumnIndex =         
    			c.getColumnIndex(KEY_CURRCAT1); 
    		int KEY_CURRCAT2ColumnIndex =       
    			c.getColumnIndex(KEY_CURRCAT2);
    		int KEY_CURRCAT3ColumnIndex =          
    			c.getColumnIndex(KEY_CURRCAT3);
    		int KEY_CURRCAT4ColumnIndex =       
    			c.getColumnIndex(KEY_CURRCAT4);
    		int KEY_CURRCAT5ColumnIndex =       
    			c.getColumnIndex(KEY_CURRCAT5);
    		int KEY_CURRMAPDISPLAYColumnIndex =       
    			c.getColumnIndex(KEY_CURRMAPDISPLAY);
    		int KEY_CURRMAPPICTORPINColumnIndex =          
        			c.getColumnIndex(KEY_CURRMAPPICTORPIN);
    		int KEY_CURRMAPMODEColumnIndex =       
        			c.getColumnIndex(KEY_CURRMAPMODE);
    		int KEY_CURRMAPGPSColumnIndex =       
				c.getColumnIndex(KEY_CURRMAPGPS);
    		int KEY_CURRMAPZOOMLEVELColumnIndex =          
    			c.getColumnIndex(KEY_CURRMAPZOOMLEVEL);
    		int KEY_CURRMAPINFOColumnIndex =       
    			c.getColumnIndex(KEY_CURRMAPINFO);		
    		int KEY_CURRSENSOR10ColumnIndex =       
    			c.getColumnIndex(KEY_CURRSENSOR10);
    		int KEY_CURRSENSOR11ColumnIndex =       
    			c.getColumnIndex(KEY_CURRSENSOR11);
    		int KEY_CURRSENSOR12ColumnIndex =       
    			c.getColumnIndex(KEY_CURRSENSOR12);
    		int KEY_CURRSENSOR20ColumnIndex =       
    			c.getColumnIndex(KEY_CURRSENSOR20);
    		int KEY_CURRSENSOR21ColumnIndex =       
    			c.getColumnIndex(KEY_CURRSENSOR21);
    		int KEY_CURRSENSOR22ColumnIndex =       
    			c.getColumnIndex(KEY_CURRSENSOR22);
    		int KEY_CURRSENSOR30ColumnIndex =       
    			c.getColumnIndex(KEY_CURRSENSOR30);
    		int KEY_CURRSENSOR31ColumnIndex =       
    			c.getColumnIndex(KEY_CURRSENSOR31);
    		int KEY_CURRSENSOR32ColumnIndex =       
    			c.getColumnIndex(KEY_CURRSENSOR32);
    		int KEY_CURR27ColumnIndex =       
    			c.getColumnIndex(KEY_CURR27);
    		int KEY_CURR28ColumnIndex =       
    			c.getColumnIndex(KEY_CURR28);
    		int KEY_CURR29ColumnIndex =       
    			c.getColumnIndex(KEY_CURR29);
    		int KEY_CURR30ColumnIndex =       
    			c.getColumnIndex(KEY_CURR30);
    		int KEY_CURR31ColumnIndex =       
    			c.getColumnIndex(KEY_CURR31);
    		int KEY_CURR32ColumnIndex =       
    			c.getColumnIndex(KEY_CURR32);
    		int KEY_CURR33ColumnIndex =       
    			c.getColumnIndex(KEY_CURR33);
    		int KEY_CURR34ColumnIndex =       
    			c.getColumnIndex(KEY_CURR34);
    		int KEY_CURR35ColumnIndex =       
    			c.getColumnIndex(KEY_CURR35);
    		int KEY_CURR36ColumnIndex =       
    			c.getColumnIndex(KEY_CURR36);
    		int KEY_CURR37ColumnIndex =       
    			c.getColumnIndex(KEY_CURR37);
    		int KEY_CURR38ColumnIndex =       
    			c.getColumnIndex(KEY_CURR38);
    		int KEY_CURR39ColumnIndex =       
    			c.getColumnIndex(KEY_CURR39);
    		int KEY_CURR40ColumnIndex =       
    			c.getColumnIndex(KEY_CURR40);
    		
    		if (c.isFirst()) {
    			int counter = 0;
    			
    			do {  
    				// Curr layout per row: id at 0, activImage to activLocation at 1 to 6,
    				// activCat1 to activCat5 at 7 to 11, the six map columns at 12 to 17, the nine
    				// sensor columns at 18 to 26 and activ27 to activ40 at 27 to 40. Each row of
    				// strArray therefore needs forty-one slots.
    				_id = c.getString(KEY_ROWID_CURRACTIVColumnIndex);  	      			
    				strArray[counter][0] = _id;
    				_image = c.getString(KEY_CURRIMAGEColumnIndex);  	      			
    				strArray[counter][1] = _image;
    				_date = c.getString(KEY_CURRDATEColumnIndex);  	      			
    				strArray[counter][2] = _date;
    				_time = c.getString(KEY_CURRTIMEColumnIndex);  	      			
    				strArray[counter][3] = _time;
    				_latitude = c.getString(KEY_CURRLATITUDEColumnIndex);  	      			
    				strArray[counter][4] = _latitude;
    				_longitude = c.getString(KEY_CURRLONGITUDEColumnIndex);  	      			
    				strArray[counter][5] = _longitude;
    				_location = c.getString(KEY_CURRLOCATIONColumnIndex);  	      			
    				strArray[counter][6] = _location;    	      		
    				_latinName = c.getString(KEY_CURRCAT1ColumnIndex);  	      			
    				strArray[counter][7] = _latinName;
    				_localName = c.getString(KEY_CURRCAT2ColumnIndex);  	      			
    				strArray[counter][8] = _localName;
    				_category = c.getString(KEY_CURRCAT3ColumnIndex);  	      			
    				strArray[counter][9] = _category;
    				_subCat3 = c.getString(KEY_CURRCAT4ColumnIndex);  	      			
    				strArray[counter][10] = _subCat3;
    				_comments = c.getString(KEY_CURRCAT5ColumnIndex);  	      			
    				strArray[counter][11] = _comments;
    				_mapDisplay = c.getString(KEY_CURRMAPDISPLAYColumnIndex);  	      			
    				strArray[counter][12] = _mapDisplay;
    				_mapPictOrPin = c.getString(KEY_CURRMAPPICTORPINColumnIndex);  	      			
    				strArray[counter][13] = _mapPictOrPin;
    				_mapMode = c.getString(KEY_CURRMAPMODEColumnIndex);  	      			
    				strArray[counter][14] = _mapMode;
    				_mapGps = c.getString(KEY_CURRMAPGPSColumnIndex);  	      			
    				strArray[counter][15] = _mapGps;
    				_mapZoomLevel = c.getString(KEY_CURRMAPZOOMLEVELColumnIndex);  	      			
    				strArray[counter][16] = _mapZoomLevel;
    				_mapInfo = c.getString(KEY_CURRMAPINFOColumnIndex);  	      			
    				strArray[counter][17] = _mapInfo;
    				_sensor10 = c.getString(KEY_CURRSENSOR10ColumnIndex);  	      			
    				strArray[counter][18] = _sensor10;
    				_sensor11 = c.getString(KEY_CURRSENSOR11ColumnIndex);  	      			
    				strArray[counter][19] = _sensor11;    	      		
    				_sensor12 = c.getString(KEY_CURRSENSOR12ColumnIndex);  	      			
    				strArray[counter][20] = _sensor12;
    				_sensor20 = c.getString(KEY_CURRSENSOR20ColumnIndex);  	      			
    				strArray[counter][21] = _sensor20;
    				_sensor21 = c.getString(KEY_CURRSENSOR21ColumnIndex);  	      			
    				strArray[counter][22] = _sensor21;
    				_sensor22 = c.getString(KEY_CURRSENSOR22ColumnIndex);  	      			
    				strArray[counter][23] = _sensor22;
    				_sensor30 = c.getString(KEY_CURRSENSOR30ColumnIndex);  	      			
    				strArray[counter][24] = _sensor30;
    				_sensor31 = c.getString(KEY_CURRSENSOR31ColumnIndex);  	      			
    				strArray[counter][25] = _sensor31;    	      		
    				_sensor32 = c.getString(KEY_CURRSENSOR32ColumnIndex);  	      			
    				strArray[counter][26] = _sensor32;
    				_sensor33 = c.getString(KEY_CURR27ColumnIndex);  	      			
    				strArray[counter][27] = _sensor33;
    				_sensor34 = c.getString(KEY_CURR28ColumnIndex);  	      			
    				strArray[counter][28] = _sensor34;
    				_sensor35 = c.getString(KEY_CURR29ColumnIndex);  	      			
    				strArray[counter][29] = _sensor35;
    				_sensor36 = c.getString(KEY_CURR30ColumnIndex);  	      			
    				strArray[counter][30] = _sensor36;
    				_sensor37 = c.getString(KEY_CURR31ColumnIndex);  	      			
    				strArray[counter][31] = _sensor37;    	      		
    				_sensor38 = c.getString(KEY_CURR32ColumnIndex);  	      			
    				strArray[counter][32] = _sensor38;
    				_sensor39 = c.getString(KEY_CURR33ColumnIndex);  	      			
    				strArray[counter][33] = _sensor39;
    				_sensor40 = c.getString(KEY_CURR34ColumnIndex);  	      			
    				strArray[counter][34] = _sensor40;
    				_sensor41 = c.getString(KEY_CURR35ColumnIndex);  	      			
    				strArray[counter][35] = _sensor41;
    				_sensor42 = c.getString(KEY_CURR36ColumnIndex);  	      			
    				strArray[counter][36] = _sensor42;
    				_sensor43 = c.getString(KEY_CURR37ColumnIndex);  	      			
    				strArray[counter][37] = _sensor43;    	      		
    				_sensor44 = c.getString(KEY_CURR38ColumnIndex);  	      			
    				strArray[counter][38] = _sensor44;
    				_sensor45 = c.getString(KEY_CURR39ColumnIndex);  	      			
    				strArray[counter][39] = _sensor45;
    				_sensor46 = c.getString(KEY_CURR40ColumnIndex);  	      			
    				strArray[counter][40] = _sensor46;
    				
    				counter = counter +1;
    				// After the last row, counter equals the row count, for example 4 for four
    				// rows, and that is returned; an empty table returns 0 without touching
    				// strArray.
    				intNumRows = counter;
    			} while (c.moveToNext());   
    		}
    		c.close();
    	}
    	
    	return intNumRows;
    }
    
 
    /**
     * Update the record (of type curr activity) using the details provided. 
     *The record to be updated is specified using the rowId, 
     *and it is altered to use the params values passed in.
     */
     public boolean updateCurrActivityItem(String ACTIVITYS_CURR_TABLE, long rowId, 
     		String activImage, String activDate, String activTime,
     		String activLatitude, String activLongitude, String activLocation,
     		String activCat1, String activCat2,
     		String activCat3, String activCat4, String activCat5,
     		String activMapDisplay, String activMapPictOrPin, String activMapMode, 
     		String activMapGps, String activMapZoomLevel, String activMapInfo,
     		String activSensor10, String activSensor11,String activSensor12,
     		String activSensor20, String activSensor21,String activSensor22,
            String activSensor30, String activSensor31,String activSensor32,
            String activ27, String activ28, String activ29, String activ30, 
            String activ31, String activ32, String activ33, String activ34,
            String activ35, String activ36, String activ37, String activ38, 
            String activ39, String activ40
            ) {
     	
         ContentValues args = new ContentValues();
         // Overwrites all forty columns of the row, so any value the caller passes as null clears
         // that column to NULL.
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
         args.put(KEY_CURR27, activ27);
         args.put(KEY_CURR28, activ28);
         args.put(KEY_CURR29, activ29);
         args.put(KEY_CURR30, activ30);
         args.put(KEY_CURR31, activ31);
         args.put(KEY_CURR32, activ32);
         args.put(KEY_CURR33, activ33);
         args.put(KEY_CURR34, activ34);
         args.put(KEY_CURR35, activ35);
         args.put(KEY_CURR36, activ36);
         args.put(KEY_CURR37, activ37);
         args.put(KEY_CURR38, activ38);
         args.put(KEY_CURR39, activ39);
         args.put(KEY_CURR40, activ40);
         
         // Matched by _id_CurrActivitys in the named table; false means no row with that id exists
         // there.
         return mDb.update(ACTIVITYS_CURR_TABLE, args, KEY_ROWID_CURRACTIV + "=" + rowId, null) > 0; 
     }
     
     /**
      * Only row 0 of strArray is read, at positions 1 to 40, which is the Curr layout written by
      * fetchCurrActivityTableToArray. Position 0 is ignored, and the row to change comes from
      * rowId alone. To write back row i of a fetched array, pass an array whose row 0 holds that
      * row, with Long.parseLong of its position 0 as rowId.
      */
     public boolean updateCurrActivityItemArray(String ACTIVITYS_CURR_TABLE, long rowId, String[][] strArray) {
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
         args.put(KEY_CURR27, strArray[0][27]);
         args.put(KEY_CURR28, strArray[0][28]);
         args.put(KEY_CURR29, strArray[0][29]);
         args.put(KEY_CURR30, strArray[0][30]);
         args.put(KEY_CURR31, strArray[0][31]);
         args.put(KEY_CURR32, strArray[0][32]);
         args.put(KEY_CURR33, strArray[0][33]);
         args.put(KEY_CURR34, strArray[0][34]);
         args.put(KEY_CURR35, strArray[0][35]);
         args.put(KEY_CURR36, strArray[0][36]);
         args.put(KEY_CURR37, strArray[0][37]);
         args.put(KEY_CURR38, strArray[0][38]);
         args.put(KEY_CURR39, strArray[0][39]);
         args.put(KEY_CURR40, strArray[0][40]);

         // Returns true when a row with rowId was changed. A row 0 with fewer than forty-one
         // entries makes the reads above throw ArrayIndexOutOfBoundsException before anything is
         // written.
         return mDb.update(ACTIVITYS_CURR_TABLE, args, KEY_ROWID_CURRACTIV + "=" + rowId, null) > 0;
     }
     
    /**
     * Create a new activity record (of type arch activity).
     * If the record is successfully created return the new
     * rowId for that activity record, otherwise return
     * a -1 to indicate failure.
     */
    public long createArchActivityItem(String ACTIVITYS_ARCHIVE_TABLE,
    		String activImage, String activDate, String activTime, 
    		String activLatitude, String activLongitude, String activLocation,
    		String activCat1, String activCat2, String activCat3, String activCat4, String activCat5,
    		String activMapDisplay,
    		String activSensor10, String activSensor11,String activSensor12,
    		String activSensor20, String activSensor21,String activSensor22,
            String activSensor30, String activSensor31,String activSensor32,
            String arch21, String arch22, String arch23, String arch24, String arch25,
            String arch26, String arch27, String arch28, String arch29, String arch30) {
    	
    	ContentValues initialValues = new ContentValues();
    	// Sets all thirty-one Arch columns. Passing a Curr table name makes SQLite reject the
    	// arch21 to arch30 columns, and insert then returns -1.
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
        initialValues.put(KEY_ARCH21, arch21);
        initialValues.put(KEY_ARCH22, arch22);
        initialValues.put(KEY_ARCH23, arch23);
        initialValues.put(KEY_ARCH24, arch24);
        initialValues.put(KEY_ARCH25, arch25);
        initialValues.put(KEY_ARCH26, arch26);
        initialValues.put(KEY_ARCH27, arch27);
        initialValues.put(KEY_ARCH28, arch28);
        initialValues.put(KEY_ARCH29, arch29);
        initialValues.put(KEY_ARCH30, arch30);

        // Returns the new _id_ArchActivitys, counted separately in each of the seven Arch tables.
        return mDb.insert(ACTIVITYS_ARCHIVE_TABLE, null, initialValues);
    }
    
    /**
     * Delete the activity record with the given rowId
     *
     * @param rowId id of activity record to delete
     * @return true if deleted, false otherwise
     */
    public boolean deleteArchActivityItem(String ACTIVITYS_ARCHIVE_TABLE, long rowId) {

        // Builds _id_ArchActivitys=rowId for the named Arch table; false means no row had that id.
        return mDb.delete(ACTIVITYS_ARCHIVE_TABLE, KEY_ROWID_ARCHACTIV + "=" + rowId, null) > 0;
    }
    
    /**
     * Delete all the activity records in the given archive table; rowId is not used
     *
     * @return true if deleted, false otherwise
     */
    public boolean deleteAllArchActivityItem(String ACTIVITYS_ARCHIVE_TABLE, long rowId) {

        // A null WHERE clause removes every row, and the count returned is the number removed, so
        // an already empty table gives false. AUTOINCREMENT keeps its counter: if the largest id
        // ever used was 5, the next insert gets 6, not 1.
        return mDb.delete(ACTIVITYS_ARCHIVE_TABLE, null, null) > 0;
    }
    
    /**
     * Return a Cursor over the list of all activity records (of type arch activity) in the database
     *
     * @return Cursor over all activity records (of type arch activity)
     */
    public Cursor fetchAllArchActivityItems(String ACTIVITYS_ARCHIVE_TABLE) {

        // Returns the id and thirty-one columns of every row in the named Arch table, unordered.
        // fetchArchActivityTableToArray and fetchArchActivityTableNumRecords both use it, and a
        // caller using it directly must close the cursor.
        return mDb.query(ACTIVITYS_ARCHIVE_TABLE, new String[] {KEY_ROWID_ARCHACTIV, 
        		KEY_ARCHIMAGE, KEY_ARCHDATE, KEY_ARCHTIME, KEY_ARCHLATITUDE, KEY_ARCHLONGITUDE, 
        		KEY_ARCHLOCATION, KEY_ARCHCAT1, KEY_ARCHCAT2, KEY_ARCHCAT3, KEY_ARCHCAT4, KEY_ARCHCAT5, KEY_ARCHMAPDISPLAY,
        		KEY_ARCHSENSOR10, KEY_ARCHSENSOR11, KEY_ARCHSENSOR12, KEY_ARCHSENSOR20, 
        		KEY_ARCHSENSOR21, KEY_ARCHSENSOR22, KEY_ARCHSENSOR30, KEY_ARCHSENSOR31, KEY_ARCHSENSOR32,
        		KEY_ARCH21, KEY_ARCH22, KEY_ARCH23, KEY_ARCH24, KEY_ARCH25,KEY_ARCH26, KEY_ARCH27, KEY_ARCH28, KEY_ARCH29, KEY_ARCH30}, 
        		null, null, null, null, null);
    }  
    
    /**
    Load all records of the given arch table: the row ids go into strArrayDates,
    the other columns into strArray. Returns the number of records read.
    */
    public int fetchArchActivityTableToArray
    (String ACTIVITYS_ARCHIVE_TABLE, String[] strArrayDates, String[][] strArray) {
    	int intNumRows = 0;
    	// The ids go into a separate one-dimensional array. These locals are overwritten from the
    	// cursor before use, so their initial values do not reach the caller.
    	String _long_id = "-1";
    	String _id = "*&";
    	String _image = "*&";
    	String _date = "*&";
    	String _time = "*&";
    	String _latitude = "*&";
    	String _longitude = "*&";
    	String _location = "*&";
    	String _latinName = "*&";
    	String _localName = "*&";
    	String _category = "*&";
    	String _subCat3 = "*&";
    	String _comments = "*&";
    	String _mapDisplay = "*&";
    	String _sensor10 = "*&";
        String _sensor11 = "*&";
        String _sensor12 = "*&";
        String _sensor20 = "*&";
        String _sensor21 = "*&";
        String _sensor22 = "*&";
        String _sensor30 = "*&";
        String _sensor31 = "*&";
        String _sensor32 = "*&";
        String _sensor33 = "*&";
        String _sensor34 = "*&";
        String _sensor35 = "*&";
        String _sensor36 = "*&";
        String _sensor37 = "*&";
        String _sensor38 = "*&";
        String _sensor39 = "*&";
        String _sensor40 = "*&";
        String _sensor41 = "*&";
        String _sensor42 = "*&";  	
    	
    	// The rows arrive in the unordered query's order, so position i in both arrays is simply
    	// the i-th row SQLite returned, not a sorted position.
    	Cursor c = fetchAllArchActivityItems(ACTIVITYS_ARCHIVE_TABLE);
    	if (c != null) {
    		c.moveToFirst();
    		int KEY_ROWID_ARCHACTIVColumnIndex =         
    			c.getColumnIndex(KEY_ROWID_ARCHACTIV); 
    		int KEY_ARCHIMAGEColumnIndex =       
    			c.getColumnIndex(KEY_ARCHIMAGE);
    		int KEY_ARCHDATEColumnIndex =          
    			c.getColumnIndex(KEY_ARCHDATE);
    		int KEY_ARCHTIMEColumnIndex =       
    			c.getColumnIndex(KEY_ARCHTIME);
    		int KEY_ARCHLATITUDEColumnIndex =       
    			c.getColumnIndex(KEY_ARCHLATITUDE);
    		int KEY_ARCHLONGITUDEColumnIndex =          
    			c.getColumnIndex(KEY_ARCHLONGITUDE);
    		int KEY_ARCHLOCATIONColumnIndex =       
    			c.getColumnIndex(KEY_ARCHLOCATION);
    		int KEY_ARCHCAT1ColumnIndex =         
    			c.getColumnIndex(KEY_ARCHCAT1); 
    		int KEY_ARCHCAT2ColumnIndex =       
    			c.getColumnIndex(KEY_ARCHCAT2);
    		int KEY_ARCHCAT3ColumnIndex =          
    			c.getColumnIndex(KEY_ARCHCAT3);
    		int KEY_ARCHCAT4ColumnIndex =       
    			c.getColumnIndex(KEY_ARCHCAT4);
    		int KEY_ARCHCAT5ColumnIndex =       
    			c.getColumnIndex(KEY_ARCHCAT5);
    		int KEY_ARCHMAPDISPLAYColumnIndex =       
				c.getColumnIndex(KEY_ARCHMAPDISPLAY);
    		int KEY_ARCHSENSOR10ColumnIndex =       
    			c.getColumnIndex(KEY_ARCHSENSOR10);
    		int KEY_ARCHSENSOR11ColumnIndex =       
    			c.getColumnIndex(KEY_ARCHSENSOR11);
    		int KEY_ARCHSENSOR12ColumnIndex =       
    			c.getColumnIndex(KEY_ARCHSENSOR12);
    		int KEY_ARCHSENSOR20ColumnIndex =       
    			c.getColumnIndex(KEY_ARCHSENSOR20);
    		int KEY_ARCHSENSOR21ColumnIndex =       
    			c.getColumnIndex(KEY_ARCHSENSOR21);
    		int KEY_ARCHSENSOR22ColumnIndex =       
    			c.getColumnIndex(KEY_ARCHSENSOR22);
    		int KEY_ARCHSENSOR30ColumnIndex =       
    			c.getColumnIndex(KEY_ARCHSENSOR30);
    		int KEY_ARCHSENSOR31ColumnIndex =       
    			c.getColumnIndex(KEY_ARCHSENSOR31);
    		int KEY_ARCHSENSOR32ColumnIndex =       
    			c.getColumnIndex(KEY_ARCHSENSOR32);
    		int KEY_ARCH21ColumnIndex =       
    			c.getColumnIndex(KEY_ARCH21);
    		int KEY_ARCH22ColumnIndex =       
    			c.getColumnIndex(KEY_ARCH22);
    		int KEY_ARCH23ColumnIndex =       
    			c.getColumnIndex(KEY_ARCH23);
    		int KEY_ARCH24ColumnIndex =       
    			c.getColumnIndex(KEY_ARCH24);
    		int KEY_ARCH25ColumnIndex =       
    			c.getColumnIndex(KEY_ARCH25);
    		int KEY_ARCH26ColumnIndex =       
    			c.getColumnIndex(KEY_ARCH26);
    		int KEY_ARCH27ColumnIndex =       
    			c.getColumnIndex(KEY_ARCH27);
    		int KEY_ARCH28ColumnIndex =       
    			c.getColumnIndex(KEY_ARCH28);
    		int KEY_ARCH29ColumnIndex =       
    			c.getColumnIndex(KEY_ARCH29);
    		int KEY_ARCH30ColumnIndex =       
    			c.getColumnIndex(KEY_ARCH30);
    		
    		if (c.isFirst()) {
    			int counter = 0;
    			
    			do {  
    				// The id is copied as text, for example "12". Long.parseLong of
    				// strArrayDates[i] gives the recordId that updateArchActivityItemFromArray
    				// needs for row i of strArray.
    				_long_id = c.getString(KEY_ROWID_ARCHACTIVColumnIndex);  
    				_id = _long_id;
    				strArrayDates[counter] = _id;
    	    			
    				_image = c.getString(KEY_ARCHIMAGEColumnIndex);  	      			
    				// Arch layout per row: activImage to activLocation at 0 to 5, activCat1 to
    				// activCat5 at 6 to 10, activMapDisplay at 11, the nine sensors at 12 to 20
    				// and arch21 to arch30 at 21 to 30. strArray needs thirty-one slots per row,
    				// and strArrayDates one entry per row.
    				strArray[counter][0] = _image;
    				_date = c.getString(KEY_ARCHDATEColumnIndex);  	      			
    				strArray[counter][1] = _date;
    				_time = c.getString(KEY_ARCHTIMEColumnIndex);  	      			
    				strArray[counter][2] = _time;
    				_latitude = c.getString(KEY_ARCHLATITUDEColumnIndex);  	      			
    				strArray[counter][3] = _latitude;
    				_longitude = c.getString(KEY_ARCHLONGITUDEColumnIndex);  	      			
    				strArray[counter][4] = _longitude;
    				_location = c.getString(KEY_ARCHLOCATIONColumnIndex);  	      			
    				strArray[counter][5] = _location;    	      		
    				_latinName = c.getString(KEY_ARCHCAT1ColumnIndex);  	      			
    				strArray[counter][6] = _latinName;
    				_localName = c.getString(KEY_ARCHCAT2ColumnIndex);  	      			
    				strArray[counter][7] = _localName;
    				_category = c.getString(KEY_ARCHCAT3ColumnIndex);  	      			
    				strArray[counter][8] = _category;
    				_subCat3 = c.getString(KEY_ARCHCAT4ColumnIndex);  	      			
    				strArray[counter][9] = _subCat3;
    				_comments = c.getString(KEY_ARCHCAT5ColumnIndex);  	      			
    				strArray[counter][10] = _comments;
    				_mapDisplay = c.getString(KEY_ARCHMAPDISPLAYColumnIndex);  	      			
    				strArray[counter][11] = _mapDisplay;
    				_sensor10 = c.getString(KEY_ARCHSENSOR10ColumnIndex);  	      			
    				strArray[counter][12] = _sensor10;
    				_sensor11 = c.getString(KEY_ARCHSENSOR11ColumnIndex);  	      			
    				strArray[counter][13] = _sensor11;    	      		
    				_sensor12 = c.getString(KEY_ARCHSENSOR12ColumnIndex);  	      			
    				strArray[counter][14] = _sensor12;
    				_sensor20 = c.getString(KEY_ARCHSENSOR20ColumnIndex);  	      			
    				strArray[counter][15] = _sensor20;
    				_sensor21 = c.getString(KEY_ARCHSENSOR21ColumnIndex);  	      			
    				strArray[counter][16] = _sensor21;
    				_sensor22 = c.getString(KEY_ARCHSENSOR22ColumnIndex);  	      			
    				strArray[counter][17] = _sensor22;
    				_sensor30 = c.getString(KEY_ARCHSENSOR30ColumnIndex);  	      			
    				strArray[counter][18] = _sensor30;
    				_sensor31 = c.getString(KEY_ARCHSENSOR31ColumnIndex);  	      			
    				strArray[counter][19] = _sensor31;    	      		
    				_sensor32 = c.getString(KEY_ARCHSENSOR32ColumnIndex);  	      			
    				strArray[counter][20] = _sensor32;
    				_sensor33 = c.getString(KEY_ARCH21ColumnIndex);  	      			
    				strArray[counter][21] = _sensor33;
    				_sensor34 = c.getString(KEY_ARCH22ColumnIndex);  	      			
    				strArray[counter][22] = _sensor34;
    				_sensor35 = c.getString(KEY_ARCH23ColumnIndex);  	      			
    				strArray[counter][23] = _sensor35;
    				_sensor36 = c.getString(KEY_ARCH24ColumnIndex);  	      			
    				strArray[counter][24] = _sensor36;
    				_sensor37 = c.getString(KEY_ARCH25ColumnIndex);  	      			
    				strArray[counter][25] = _sensor37;    	      		
    				_sensor38 = c.getString(KEY_ARCH26ColumnIndex);  	      			
    				strArray[counter][26] = _sensor38;
    				_sensor39 = c.getString(KEY_ARCH27ColumnIndex);  	      			
    				strArray[counter][27] = _sensor39;
    				_sensor40 = c.getString(KEY_ARCH28ColumnIndex);  	      			
    				strArray[counter][28] = _sensor40;
    				_sensor41 = c.getString(KEY_ARCH29ColumnIndex);  	      			
    				strArray[counter][29] = _sensor41;
    				_sensor42 = c.getString(KEY_ARCH30ColumnIndex);  	      			
    				strArray[counter][30] = _sensor42;
    				
    				counter = counter +1;
    				// Returns the number of rows copied; for an empty table both arrays are left
    				// unchanged and 0 is returned.
    				intNumRows = counter;
    			} while (c.moveToNext());   
    		}
    		c.close();
    	}
    	
    	return intNumRows;
    }
    
    /**
    Count the records in the given arch table.
    */
    public int fetchArchActivityTableNumRecords(String ACTIVITYS_ARCHIVE_TABLE) {
    	// Counts by walking the full cursor rather than with COUNT, so every column of every row
    	// is queried. The result equals the cursor's row count, for example 5 for five rows, and 0
    	// for an empty table.
    	int intNumRows = 0;
    	
    	Cursor c = fetchAllArchActivityItems(ACTIVITYS_ARCHIVE_TABLE);
    	if (c != null) {
    		// An empty cursor fails the isFirst test, so the loop is skipped and intNumRows stays
    		// 0.
    		c.moveToFirst();
    		
    		if (c.isFirst()) {
    			int counter = 0;
    			
    			do {  
    				// Each pass adds one per row, and moveToNext returns false after the last row,
    				// ending the loop.
    				counter = counter +1;
    				intNumRows = counter;
    			} while (c.moveToNext());   
    		}
    		// The cursor is closed here because it is opened inside this method and not returned.
    		c.close();
    	}
    	
    	return intNumRows;
    }

    /**
     * Return a Cursor positioned at the activity record (of type arch activity) that matches the given rowId
     *
     * @param rowId id of activity record (of type arch activity) to retrieve
     * @return Cursor positioned to matching activity record (of type arch activity), if found
     * @throws SQLException if activity record (of type arch activity) could not be found/retrieved
     */
    public Cursor fetchArchActivityItem(String ACTIVITYS_ARCHIVE_TABLE, long rowId) throws SQLException {

        // DISTINCT is requested, but since the id is in the projection and unique, at most one row
        // matches and nothing is merged.
        Cursor mCursor =
           mDb.query(true, ACTIVITYS_ARCHIVE_TABLE, new String[] {KEY_ROWID_ARCHACTIV, KEY_ARCHIMAGE, 
       		KEY_ARCHDATE, KEY_ARCHTIME, KEY_ARCHLATITUDE, KEY_ARCHLONGITUDE, 
    		KEY_ARCHLOCATION, KEY_ARCHCAT1, KEY_ARCHCAT2, KEY_ARCHCAT3, KEY_ARCHCAT4, KEY_ARCHCAT5, KEY_ARCHMAPDISPLAY,
    		KEY_ARCHSENSOR10, KEY_ARCHSENSOR11, KEY_ARCHSENSOR12, KEY_ARCHSENSOR20, 
    		KEY_ARCHSENSOR21, KEY_ARCHSENSOR22, KEY_ARCHSENSOR30, KEY_ARCHSENSOR31, KEY_ARCHSENSOR32,
    		KEY_ARCH21, KEY_ARCH22, KEY_ARCH23, KEY_ARCH24, KEY_ARCH25,KEY_ARCH26, KEY_ARCH27, KEY_ARCH28, KEY_ARCH29, KEY_ARCH30}, KEY_ROWID_ARCHACTIV + "=" + rowId, null,
                               null, null, null, null);
        if (mCursor != null) {
            // If no row has that id, the cursor is empty and moveToFirst leaves it off any row, so
            // callers check getCount or moveToFirst before reading. The caller must close the
            // returned cursor.
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    
    /**
     * Update the record (of type arch activity) using the details provided. 
     *The record to be updated is specified using the rowId, 
     *and it is altered to use the params values passed in.
     */
     public boolean updateArchActivityItem(String ACTIVITYS_ARCHIVE_TABLE, long rowId, String activImage, 
             String activDate, String activTime, String activLatitude, String activLongitude, String activLocation,
             String activCat1, String activCat2, String activCat3, String activCat4, String activCat5,
             String activMapDisplay,
             String activSensor10, String activSensor11,String activSensor12,
             String activSensor20, String activSensor21,String activSensor22,
             String activSensor30, String activSensor31,String activSensor32,
             String arch21, String arch22, String arch23, String arch24, String arch25,
             String arch26, String arch27, String arch28, String arch29, String arch30) {
     	
         ContentValues args = new ContentValues();
    	 // All thirty-one columns are overwritten, so nulls passed in clear their columns to NULL;
    	 // the target row is chosen only by rowId.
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
         args.put(KEY_ARCH21, arch21);
         args.put(KEY_ARCH22, arch22);
         args.put(KEY_ARCH23, arch23);
         args.put(KEY_ARCH24, arch24);
         args.put(KEY_ARCH25, arch25);
         args.put(KEY_ARCH26, arch26);
         args.put(KEY_ARCH27, arch27);
         args.put(KEY_ARCH28, arch28);
         args.put(KEY_ARCH29, arch29);
         args.put(KEY_ARCH30, arch30);
         
         // Returns false when the named table has no row with that id.
         return mDb.update(ACTIVITYS_ARCHIVE_TABLE, args, KEY_ROWID_ARCHACTIV + "=" + rowId, null) > 0; 
     }
     
     /**
      * Reads row intArrayPos of strArray at positions 0 to 30, the same layout
      * fetchArchActivityTableToArray writes, so a row can be fetched, changed in the array and
      * written back. recordId must be the id from strArrayDates at the same position, since the
      * array row itself holds no id.
      */
     public boolean updateArchActivityItemFromArray(String ACTIVITYS_ARCHIVE_TABLE, long recordId, String[][] strArray, int intArrayPos) {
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
         args.put(KEY_ARCH21, strArray[intArrayPos][21]);
         args.put(KEY_ARCH22, strArray[intArrayPos][22]);
         args.put(KEY_ARCH23, strArray[intArrayPos][23]);
         args.put(KEY_ARCH24, strArray[intArrayPos][24]);
         args.put(KEY_ARCH25, strArray[intArrayPos][25]);
         args.put(KEY_ARCH26, strArray[intArrayPos][26]);
         args.put(KEY_ARCH27, strArray[intArrayPos][27]);
         args.put(KEY_ARCH28, strArray[intArrayPos][28]);
         args.put(KEY_ARCH29, strArray[intArrayPos][29]);
         args.put(KEY_ARCH30, strArray[intArrayPos][30]);
          
         // Changes only the row whose _id_ArchActivitys equals recordId. An intArrayPos past the
         // array, or a row shorter than thirty-one entries, throws before the update runs.
         return mDb.update(ACTIVITYS_ARCHIVE_TABLE, args, KEY_ROWID_ARCHACTIV + "=" + recordId, null) > 0;
     }

}
