/*
 * Shows the saved records of one selected activity slot as a table of rows that can be picked,
 * filtered, edited and deleted, and sends the user on to graph, map, gallery, config, export and
 * e-mail screens. onCreate reads the slot index and an optional row from the intent extras and
 * saves the slot choice. It then calls initialise, which loads the config row and the archive
 * table into three parallel string arrays, builds the two date spinners from the loaded dates and
 * renders the selected date range. Later filtering works out an index range from the spinners and
 * rebuilds the table rows. Child screens report back through onActivityResult, which writes their
 * values to the database and reloads. The database helper is opened in onCreate and onStart and
 * released in onStop, so result handlers reopen it when it is null.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewActivity extends Activity {

	/**
	 * Name and version constants exposed for other classes; nothing in this activity reads them
	 * directly.
	 */
	public static final String DATABASE_NAME = "activities";
    public static final int DATABASE_VERSION = 2;
    /**
     * Archive table name for each slot, indexed by SELACTIVITY; every load, delete, update and
     * export in this activity picks its table from here, so the order must match the slot
     * numbering used by the screens that pass SELACTIVITY in.
     */
    public static final String[] ACTIVITYS_ARCHIVE_TABLE = {"activity1Arch",
    														"activity2Arch",
    														"activity3Arch",
    														"activity4Arch",
    														"activity5Arch",
    														"activity6Arch",
    														"activity7Arch",
    														};
    /**
     * Per-slot table holding the "current" default values, indexed by SELACTIVITY in step with the
     * archive names above; row 0 of ACTIVITYCURRAttributes is read from and written back to the
     * table chosen here.
     */
    public static final String[] ACTIVITYS_CURR_TABLE = {	"activity1Curr", 
    														"activity2Curr", 
    														"activity3Curr",
    														"activity4Curr",
    														"activity5Curr", 
    														"activity6Curr", 
    														"activity7Curr",
    														};
    /**
     * Suffix joined to FOLDERPREF to form the slot's picture folder; for SELACTIVITY 0 the folder
     * name becomes "DataCollector1".
     */
    public static final String[] ACTIVITYS_PIC_ID = {"1", "2", "3","4","5","6","7",};
    public static final int NEW_TAB=1,
			  				GALLERY_TAB=2,
			  				CAMERA_TAB=3;
    	
    public static final String[] CATEGORIES = {	"Ascomycota", "Basidiomycota", "Chytridiomycota", 
												"Deuteromycota", "Oomycota", "Zygomycota"
												};
	public static final String[] SUBCATEGORIES = {"Agarics", "Boletes", "Russulas"};
	
	/**
	 * Codes compared in onActivityResult, which switches on the result code rather than the
	 * request code, so child screens must hand back these values through setResult for their data
	 * to be applied. MAP_ACTIVITY and GRID_ACTIVITY go the other way: this screen returns them to
	 * its own caller.
	 */
	public static final int SAVE_DATA = 101,
							EDIT_DATA = 102,
							GETPICTURE_NAME = 103,
							UTIL_DATA = 104,
							DELETE_VIEWDATA = 105,
							EDITCONF_DATA = 106,
							EDITSETTINGS_DATA = 107,
							ADD_DATA=108,
							EXPORT_DATA=109,
							WEBMAPVIEW_DATA=110,
						    GRID_ACTIVITY = 122,
						    LIST_ACTIVITY = 121,
						    MAP_ACTIVITY = 120,
						    MAP_TAB=0;
    
    private static final int 	CAMERA_ACTIVITY=123,	
    							RUNWEB_ACTIVITY=125;
	
	/**
	 * Prefix of every per-slot picture folder under external storage; GPRS_ON and GPRS_OFF are
	 * plain string flags for other classes.
	 */
	public static final String FOLDERPREF = "DataCollector",
															GPRS_ON="1",
												    	   GPRS_OFF="2";
	/**
	 * Folder under external storage that holds this slot's image and video files; set in onCreate
	 * only when the intent carries extras, and used to build every file path for thumbnails,
	 * deletions and the Add New check.
	 */
	private String strFoldername = "";							

   	/**
   	 * Used for every string equality test in this class; initialise sets PRIMARY strength, after
   	 * which case and accent differences are ignored. The first call to InitGetActivityList happens
   	 * before that, so the first date spinner build compares with the default strength.
   	 */
   	public final Collator usCollator = Collator.getInstance(Locale.US);
   	
   	/**
   	 * Return value of the helper's fetch calls; kept but not inspected here.
   	 */
   	public long lngRetVal;
   	  	
    // Date range spinners
    public Spinner spDatesFrom;
    /**
     * Bound to the layout by the date setup methods; dispFilterButton and
     * InitDisplaySelectedActivityList read the selected item, so those methods must not run before
     * a setup has bound the spinners.
     */
    public Spinner spDatesTo;
    /**
     * Both adapters wrap the same listStrDates list, so the From and To spinners always offer the
     * same dates in the same order.
     */
    public ArrayAdapter<String> spdatesFromAdapter;
    public ArrayAdapter<String> spdatesToAdapter;
    
    /**
     * editFilterText holds the free text matched by the filter; editTextCost is not bound in this
     * class.
     */
    public EditText editTextCost, editFilterText;
  	
    /**
     * Their click listeners copy the checked state into intIsCheckedFilterAll and
     * intIsCheckedFilter, which dispFilterButton reads.
     */
    public CheckBox chkFilterAll, chkFilter;
    
    /**
     * Row capacity of the three parallel record arrays; the Add New menu branch refuses to start
     * when this many records are loaded.
     */
    public int NUM_ACTIVITY_RECORDS = 200;  	
    /**
     * Columns per record in ACTIVITYAttributes: 0 image file, 1 date, 2 time, 3 latitude, 4
     * longitude, 5 location, 6 to 10 the five category fields, 11 map-display flag, 12 to 20 the
     * nine sensor values.
     */
    public int NUM_ACTIVITY_ATTRIBUTES = 21;
    /**
     * Columns per record in ACTIVDISPAttributes: 0 image file, 1 date, 2 latitude, 3 longitude, 4
     * first category field, 5 map-display flag.
     */
    public int NUM_ACTIVDISP_ATTRIBUTES = 6;

    /**
     * Works out to 21, the same as the attribute count: (21+1)-1.
     */
    public int NUM_ACTIVITY_COLUMNS = (NUM_ACTIVITY_ATTRIBUTES+1)-1;
    /**
     * Works out to 6, so the row builders loop over display columns 0 to 5.
     */
    public int NUM_ACTIVDISP_COLUMNS = (NUM_ACTIVDISP_ATTRIBUTES+1)-1;
    
    /**
     * Number of records loaded from the cursor; valid indexes into the record arrays are 0 to this
     * value minus one, and user-facing row numbers are 1 to this value.
     */
    public int intNumActivityItems = 0;
    /**
     * Number of table rows currently shown under the header; the rebuild code removes exactly this
     * many children at index 1, so it must match what was added or removal will miss rows or run
     * out of children.
     */
    public int intNumActivityDisplayItems = 0;
    /**
     * Database id of each record as text, parallel to the attribute arrays; parsed to a number
     * when a row is deleted, edited or has its map flag changed.
     */
    public String[] ACTIVITYS = new String[NUM_ACTIVITY_RECORDS];
    /**
     * Full record per row, filled from the archive cursor and read by the filter, delete and edit
     * paths.
     */
    public String[][] ACTIVITYAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVITY_ATTRIBUTES];
    /**
     * Subset of each record that the table rows display; filled together with ACTIVITYAttributes
     * so both stay aligned by index.
     */
    public String[][] ACTIVDISPAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVDISP_ATTRIBUTES];
    /**
     * Toggled between 0 and 1 after every rendered row to alternate background colours; it is not
     * reset between rebuilds, so the first row's colour depends on how many rows were drawn
     * before.
     */
    public int intActivityRowColor = 0;
    public EditText editDeleteRow;
    public Intent intentMapViewActivity;
    public Intent intentGridViewActivity;
    public Intent intentCameraViewActivity;
    public Intent intentUFOObserverActivityGraphsDisplay;
    /**
     * 1-based row number taken from editDeleteRow when a delete is confirmed; row N maps to array
     * index N-1.
     */
    public int intRemoveActivityRow = 0;
    /**
     * 1 while the filter checkbox is ticked; without it, text in the filter box is ignored and the
     * date range is shown unfiltered.
     */
    public int intIsCheckedFilter = 0;
    /**
     * 1 while the filter-all checkbox is ticked; with the filter on, this widens the text search
     * from the selected date range to every loaded record.
     */
    public int intIsCheckedFilterAll = 0;
    /**
     * Zero-based index of the record sent to the editor; editItemData sets it and the EDIT_DATA
     * result writes the returned values back to this same index, so no reload may shift rows in
     * between.
     */
    public int intActivArrayIndex = 0;
    /**
     * Database id of the record being edited, read from ACTIVITYS and used as the key of the
     * archive update in the EDIT_DATA result.
     */
    public long lngRecordId = 1;
    public boolean blnEditing = false;
    /**
     * Holds the slot's current-defaults record in row 0, sized (21+1)+3+2 = 27 columns. Columns 7
     * to 11 mirror record fields 6 to 10, 18 to 26 mirror fields 12 to 20, and 4 and 5 are passed
     * to child screens as-is.
     */
    public String[][] ACTIVITYCURRAttributes = new String[2][(NUM_ACTIVITY_ATTRIBUTES+1)+3+2];
    
	/**
	 * Distinct dates in load order, rebuilt by both date setup methods and shared by both spinner
	 * adapters.
	 */
	public List<String> listStrDates = new ArrayList<String>();    
    /**
     * Spinner positions kept across reloads; -1 means none chosen yet, in which case
     * InitsetUpDatesFromTo picks the last date for both.
     */
    public int intspDatesFromIndex = -1;
    public int intspDatesToIndex = -1;
	/**
	 * Set to false just before each programmatic setSelection so the listener call it triggers is
	 * swallowed, and set back to true by that listener, so only user choices start a refilter.
	 */
	public boolean blnCallMyOnSpinnerFromSelectedListener = true;
    
	public SQLiteDatabase myDB = null;
    SQLiteDatabase.CursorFactory factory = null;
    public DateFormat dateFormatter;
	
    /**
     * Created and opened in onCreate or onStart and closed and nulled in onStop; result handlers
     * recreate it when they find null.
     */
    private DbAdapter mDbHelper = null;
	
    /**
     * Compared in onCreateOptionsMenu; the menu entries are added unless it equals "tab_test0".
     */
    public String strSelTab = "";
	
    TabHost mTabHost;
    FrameLayout mFrameLayout;

    public int NUM_CONFIG_RECORDS = 7;  	
    public int NUM_CONFIG_ATTRIBUTES = 16;
    /**
     * One config row per slot: column 0 is the record id used for updates, 4 the screen title, 5
     * the description text, and 4 to 15 are the fields exchanged with the config and item screens.
     */
    public String[][] CONFIGAttributes = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];
       
    private TextView txtViewConfDesc1;
    
    /**
     * Slot index from the intent extras, 0 unless supplied; selects the table names, folder suffix
     * and config row, so it must stay within 0 to 6.
     */
    public int SELACTIVITY = 0;
    /**
     * 1-based row passed in by the caller; a value above 0 opens that record in the editor as soon
     * as onCreate finishes.
     */
    public int intSelRow = 0;
    /**
     * Choice index from the graph dialog: 0 to 3 for the list entries, 10 when cancelled.
     */
    public int intGraphsReturnValue = 0;
    
    /**
     * Filled by fetchSelectedActivityTableToArray: [0][0] is the record id and [0][1] the stored
     * slot, which onCreate overwrites with SELACTIVITY and saves.
     */
    public String [][] SELECTEDACTIVTYAttributes = new String[2][2];
    
	/**
	 * Created by the handler's display message and dismissed and nulled by its dismiss message.
	 */
	private ProgressDialog pd1;
    /**
     * Non-null only between startThread and stopThread; startThread does nothing while it is set,
     * so nested calls show one dialog.
     */
    private volatile Thread uiThread2 = null;
    UIHandler2 uiHandler2 = null;

    // Handler on the UI handler thread that shows and dismisses the progress dialog.
    private final class UIHandler2 extends Handler {
        /**
         * Binds the handler to the looper of the thread startThread creates, so its messages run
         * on that thread.
         */
        public UIHandler2(Looper looper) {
            super(looper);
        }

        /**
         * Message codes carried in msg.what by handleUIRequest.
         */
        public static final int DISPLAY_PROGRESSDIALOG = 0;
        public static final int DISMISS_PROGRESSDIALOG = 1;

        @Override
        public void handleMessage(Message msg) {
            // DISPLAY shows an indeterminate, non-cancelable dialog titled with the string in
            // msg.obj; DISMISS closes it and ends the thread.
            switch (msg.what) {
                case DISPLAY_PROGRESSDIALOG:
                    getApplicationContext();
                    pd1 = ProgressDialog.show(ListViewActivity.this, 
                    		(String) msg.obj, "Please Wait....", true, false);
                       break;
                case DISMISS_PROGRESSDIALOG:
                    getApplicationContext();
                    if (pd1 != null) {
                       pd1.dismiss();
                       pd1 = null;
                       }
                    // Quitting the looper ends the HandlerThread after the dismiss, which is why
                    // startThread creates a fresh thread and handler for every start and stop
                    // pair.
                    getLooper().quit();
                       break;
                    }
                }
            }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The layout must be set before any findViewById below, including those inside initialise.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.listview);
                
        // On a fresh create the helper is null; the check avoids opening a second helper if one
        // already exists.
        if (mDbHelper == null) {
            mDbHelper = new DbAdapter(this);
            // Open the Database
            mDbHelper.open();
        }

        Log.e("ListViewActivity()","ListViewActivity() onCreate()");       

        Bundle extras = getIntent().getExtras();
        // Without extras, SELACTIVITY and intSelRow stay 0 and strFoldername stays empty, so slot
        // 0 is shown with no picture folder.
        if (extras != null) {
        	SELACTIVITY = extras.getInt("com.dev.activ.intselactivity");
        	intSelRow = extras.getInt("com.dev.activ.intselrow");
        	// Reads the stored selected-slot record, replaces its slot column with the slot just
        	// received and writes it back under the record id in column 0, so the database
        	// remembers the last slot opened.
        	lngRetVal = mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
        	SELECTEDACTIVTYAttributes [0][1]=String.valueOf(SELACTIVITY);
    		long lngRecId = Long.parseLong(SELECTEDACTIVTYAttributes [0][0]);
        	mDbHelper.updateSelectedActivityItem(lngRecId,
        										 SELECTEDACTIVTYAttributes[0][1]
        										 );
        	// Example: SELACTIVITY 2 picks suffix "3", giving folder "DataCollector3".
        	strFoldername = (FOLDERPREF + ACTIVITYS_PIC_ID[SELACTIVITY]);
        }
        
        // Keeps the soft keyboard from opening when the screen appears, even though the layout has
        // editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Display display = getWindowManager().getDefaultDisplay(); 
        int screenWidth = display.getWidth();  // deprecated
        int screenHeight = display.getHeight();  // deprecated

        ScrollView myScrollView = (ScrollView) this.findViewById(R.id.ScrollView04);
        ViewGroup.LayoutParams layoutParams = myScrollView.getLayoutParams();      
        // Height given to the row list is the screen height minus 275 pixels, leaving room for the
        // controls; an 800-pixel-tall screen gives a 525-pixel list.
        layoutParams.height = screenHeight - 275;
        
        Context context1 = getApplicationContext();
        // Intents built once here; only the graphs intent is started by this class, with its
        // extras reset on each graph choice.
        intentMapViewActivity = new Intent(context1, MapViewActivity.class);
        intentGridViewActivity = new Intent(context1, GridViewActivity.class);
        intentCameraViewActivity = new Intent(context1, CameraViewActivity.class);
        intentUFOObserverActivityGraphsDisplay = new Intent(context1, UFOObserverActivityGraphsDisplay.class);
        
        editFilterText = (EditText)findViewById(R.id.edittext4_2a);

        chkFilterAll = (CheckBox)findViewById(R.id.chkBoxFilterAll);
        chkFilter = (CheckBox)findViewById(R.id.chkBoxFilter);
        // Mirrors the checkbox into intIsCheckedFilterAll on every click; the filter reads the
        // int, not the checkbox.
        chkFilterAll.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						if (((CheckBox) v).isChecked()) {
							intIsCheckedFilterAll = 1;
							} else {
							intIsCheckedFilterAll = 0;
							}
					}
		});        

        chkFilter.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						if (((CheckBox) v).isChecked()) {
							intIsCheckedFilter = 1;
						} else {
							intIsCheckedFilter = 0;
						}
					}
		});


        // Set button to GRAPHS the data selected
        Button btnGraphs1 = (Button) findViewById(R.id.btnGraphs);
        btnGraphs1.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
        	// Graphs need at least one loaded record; with none, only a toast is shown.
        	if ( intNumActivityItems < 1 ) {
        		Toast.makeText(ListViewActivity.this,      	
                "Sorry, There Are No Items To Graph Yet", Toast.LENGTH_SHORT).show();
        	} else {
        		graphsChoice();
        	}
        }//end onclick
    });//end OnClickListener() btnGraphs1

        
        // Set button to Map the data selected
        Button btnMap = (Button) findViewById(R.id.btnMap);
        // Returns MAP_ACTIVITY plus the slot index to the calling screen and closes this one,
        // leaving the caller to open the map.
        btnMap.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
        	Bundle bundle = new Bundle();
            bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
        	Intent mIntent = new Intent();
        	mIntent.putExtras(bundle);
        	setResult(MAP_ACTIVITY, mIntent);
        	finish();
        }//end onclick
    });//end OnClickListener() btnMap

        // Set button to show the Gallery of the data selected
        Button btnGallery = (Button) findViewById(R.id.btnGallery);
                // Same pattern as the map button, returning GRID_ACTIVITY so the caller can open
                // the gallery for this slot.
                btnGallery.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
        		Bundle bundle = new Bundle();
           		bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
        		Intent mIntent = new Intent();
        		mIntent.putExtras(bundle);
        		setResult(GRID_ACTIVITY, mIntent);
        		finish();
        }//end onclick
    });//end OnClickListener() btnGallery

        // Load the Activitys tables
    	initialise();

        editDeleteRow = (EditText)findViewById(R.id.edittext4_2);
        // Not focusable, so the keyboard never edits it; only row clicks fill it with a 1-based
        // row number.
        editDeleteRow.setFocusable(false);
		Button btnRemoveActivityItem = (Button)findViewById(R.id.okT4_2); 
        btnRemoveActivityItem.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {           
            // Check if a row has been selected for deletion
            String strRowId = editDeleteRow.getText().toString();
            // An empty field means no row has been tapped yet, so only a note dialog is shown.
            if (usCollator.compare(strRowId, "")==0) {
	            AlertDialog alertDialog;
	            alertDialog = new AlertDialog.Builder(ListViewActivity.this).create();
	            alertDialog.setTitle("NOTE");
	            alertDialog.setMessage("Please click on row to DELETE");
	            // Set Error Dialog Warning Buton On Press Action
	            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            }}); // end DialogInterface.OnClickListener
	            alertDialog.show();
            } else {
		// Asks for confirmation first; the deletion itself happens only in the Yes handler.
		new AlertDialog.Builder(ListViewActivity.this)
			.setTitle("Question")
			.setMessage("DELETE row no. " + strRowId + " ?")
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
	   	            // Read again inside the handler so the deleted row is whatever the field holds
	   	            // when Yes is pressed.
	   	            String strRowId = editDeleteRow.getText().toString();
	   	            intRemoveActivityRow = Integer.parseInt(strRowId);
	   	            // Check if we have a valid column
	   	            if ((intRemoveActivityRow < 1) || (intRemoveActivityRow > intNumActivityItems)) {
	   	                return;
	   	            } else {
	   	            	String strDeleteFileName = ACTIVITYAttributes[intRemoveActivityRow-1][0];
	   	            	// Assumes a four-character extension; "clip01.mp4" has length 10, so the
	   	            	// base ends at 6 and the sibling names become "clip01.jpg" and
	   	            	// "clip01.png".
	   	            	int intDotPos = strDeleteFileName.length()-4;
	   	            	// A video record also removes its .jpg and .png siblings; any other record
	   	            	// removes its own file and a .png sibling. File.delete reports a missing
	   	            	// file by returning false, so the catch only logs other exceptions.
	   	            	if (strDeleteFileName.substring(strDeleteFileName.length()-4,strDeleteFileName.length()).toString().equalsIgnoreCase(".mp4")) {
	   	            		String strDeletefilenameJPG = strDeleteFileName.substring(0,intDotPos) + ".jpg";
	   	            		String strDeletefilenamePNG = strDeleteFileName.substring(0,intDotPos) + ".png";
	    	   	            try {
	   	            			new File(Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strDeleteFileName).delete();
	   	            			new File(Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strDeletefilenameJPG).delete();
	   	            			new File(Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strDeletefilenamePNG).delete();
	    	   	            } catch(Exception e) {
	    	   	            	Log.e("ListViewActivity()","ListViewActivity() DELETE BUTTON Exception deleting files MP4="+e.getMessage());
	    	   	            	}
	   	            	} else {
	   	            		String strDeletefilenamePNG = strDeleteFileName.substring(0,intDotPos) + ".png";
	    	   	            try {
	   	            			new File(Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strDeleteFileName).delete();
	   	            			new File(Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strDeletefilenamePNG).delete();
	    	   	            } catch(Exception e) {
	    	   	            	Log.e("ListViewActivity()","ListViewActivity() DELETE BUTTON Exception deleting files JPG="+e.getMessage());
	   	            		}
	   	            	}
  	   	            // Reads the database id from ACTIVITYS before the reload below overwrites the
  	   	            // arrays.
  	   	            long lngRowId = Integer.parseInt(ACTIVITYS[intRemoveActivityRow-1]);
   	            	mDbHelper.deleteArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], lngRowId);
	   	       	editDeleteRow.setText(""); 
   	            // Reloads every record, redraws all rows and resets both date spinners to the full
   	            // range, so any earlier date filter is dropped.
   	            getActivityList();
   	            // Clears the selection again after the reload, since the old row number may now
   	            // point at a different record.
   	            editDeleteRow.setText("");                  
   	    	    Toast.makeText(ListViewActivity.this, "Deleted Entry Row="+strRowId, Toast.LENGTH_SHORT).show();
	   	        	Log.e("ListViewActivity()","ListViewActivity() Deleted file(+.png OR + .jpg/.png)= " + strFoldername + "/" + strDeleteFileName);                  
   	            }
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			})
			.show();      	            
	       }//end else
         }//end onclick
        });//end OnClickListener() btnRemoveActivityItem
        
        // Opens the record whose 1-based number is in editDeleteRow in the editor screen, after
        // the same empty-selection check as delete.
        Button btnT4Edit = (Button)findViewById(R.id.btnT4Edit); 
        btnT4Edit.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {           
            // Check if a row has been selected for editing
            String strRowId = editDeleteRow.getText().toString();
            if (usCollator.compare(strRowId, "")==0) {
	            AlertDialog alertDialog;
	            alertDialog = new AlertDialog.Builder(ListViewActivity.this).create();
	            alertDialog.setTitle("NOTE");
	            alertDialog.setMessage("Please click on row to EDIT");
	            // Set Error Dialog Warning Buton On Press Action
	            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            }}); // end DialogInterface.OnClickListener
	            alertDialog.show();
            } else {
	            int intEditActivityRow = Integer.parseInt(strRowId);
	            // The number is not range-checked here; editItemData converts it to index N-1
	            // directly.
	            editItemData(intEditActivityRow);
		}
         }//end onclick
        });//end OnClickListener() btnT4Edit

        // Shows the busy dialog, rebuilds the table from the current date range and filter
        // settings on this thread, then dismisses the dialog.
        Button btnT4Filter = (Button)findViewById(R.id.btnT4Filter); 
        btnT4Filter.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
			startThread("Preparing List");
       		dispFilterButton();
       		stopThread();
         }//end onclick
        });//end OnClickListener() btnT4Filter

        // Runs exactly the same steps as the filter button.
        Button btnT4Search = (Button)findViewById(R.id.btnT4Search); 
        btnT4Search.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
			startThread("Preparing List");
       		dispFilterButton();
       		stopThread();
         }//end onclick
        });//end OnClickListener() btnT4Search

        
        // Handles a row passed in by the caller; initialise has already loaded the arrays that
        // editItemData reads.
        if (intSelRow > 0) {
        	// Load the Selected Row
        	editItemData(intSelRow);
		}        
    }//end onCreate()

    /**
     * Shows a single-choice list of graph types and starts the graph screen with the slot and the
     * chosen index; nothing is started on cancel.
     */
    public void graphsChoice() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(ListViewActivity.this);
        new EditText(this);
        
        builderSingle.setIcon(R.drawable.ic_launcher);
        builderSingle.setTitle("Graph Display Choice");

        // The position of each entry is the value passed on: All 0, Magnetic Field Strength 1,
        // Temperature 2, Pressure 3.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ListViewActivity.this, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add("All");
        arrayAdapter.add("Magnetic Field Strength");
        arrayAdapter.add("Temperature");
        arrayAdapter.add("Pressure");

        builderSingle.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	    	// Marks the dialog as cancelled; no screen is started in this branch.
	    	intGraphsReturnValue = 10;	
	        dialog.dismiss();
	        }
        });      
        
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        	// Example: tapping "Temperature" gives which = 2, sent to the graph screen under the
        	// "intselrow" key.
        	intGraphsReturnValue = which;
    		Bundle bundle = new Bundle();
            bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
        	bundle.putInt("com.dev.activ.intselrow", intGraphsReturnValue);
        	// Reuses the same intent object, so each choice replaces the extras set by the
        	// previous one.
        	intentUFOObserverActivityGraphsDisplay.putExtras(bundle);
			startActivity(intentUFOObserverActivityGraphsDisplay);
            }
        });
        builderSingle.show();
    }
    
    
    /**
     * Rebuilds the table from the spinner date range and the filter settings; with no loaded
     * records it only shows a toast.
     */
    public void dispFilterButton () {
		if (intNumActivityItems == 0 ) {
			Toast.makeText(this, "No Items displayed!", Toast.LENGTH_SHORT).show();
		} else {
		String strDateFrom = spDatesFrom.getSelectedItem().toString();
		String strDateTo = spDatesTo.getSelectedItem().toString();
		// Saves the positions so a later InitsetUpDatesFromTo, such as after an edit, restores the
		// same range.
		intspDatesFromIndex = spDatesFrom.getSelectedItemPosition();
		intspDatesToIndex = spDatesTo.getSelectedItemPosition();
		int x = 0;
		List<Integer> intList = new ArrayList<Integer>();
		// Finds the first record with the From date; the spinner entries come from the same date
		// values, so the match is expected to exist, and rows are assumed grouped by date.
		while (usCollator.compare(strDateFrom, ACTIVITYAttributes[x][1])!=0) {
			x++;
		}//end while

		intList.add(x);
		x++;
		if (x < intNumActivityItems) {
			// Collects the rest of the From date's run; the explicit break stops the scan at the
			// last loaded record so no index past it is read.
			while ((usCollator.compare(strDateFrom, ACTIVITYAttributes[x][1])==0) && (x < intNumActivityItems)) {
				intList.add(x);
				x++;
				if (x==intNumActivityItems) break;
			}//end while
		}
		
		// When To differs from From, collects every record up to the first To date and then the
		// whole run of To dates. Example with dates A,A,B,C,C,D and From B, To C: the list becomes
		// 2, 3, 4 and rendering covers indexes 2 to 4.
		if ((usCollator.compare(strDateFrom, strDateTo)!=0) && (x < intNumActivityItems)) {
			while ((usCollator.compare(strDateTo, ACTIVITYAttributes[x][1])!=0) && (x < intNumActivityItems)) {
				intList.add(x);
				x++;
				if (x==intNumActivityItems) break;
			}//end while
	
			if (x < intNumActivityItems) {
				while ((usCollator.compare(strDateTo, ACTIVITYAttributes[x][1])==0) && (x < intNumActivityItems)) {
					intList.add(x);
					x++;
					if (x == intNumActivityItems) break;
				}//end while
			}
		}

		// An empty filter box means no text filtering regardless of the checkboxes.
		boolean blnFilterTextLength0 = false;
		String strFilterText = editFilterText.getText().toString();
		if (strFilterText.length()==0 ) {
			blnFilterTextLength0 = true;
		}
		if (intIsCheckedFilter ==1 && !blnFilterTextLength0) {
		}
		
		// Only the first and last collected indexes are used; every record between them is
		// rendered, so the result is a contiguous slice of the arrays.
		int intFirstIndex = intList.get(0);
		int intLastIndex = intList.get(intList.size()-1);
			
		TableLayout tblLayoutACTIVITYS = (TableLayout)findViewById(R.id.tableviewT4_2);
		// this is where we remove the old table rows
		for(int a=1;a<intNumActivityDisplayItems+1; a++){
		tblLayoutACTIVITYS.removeViewAt(1);
		}
		// set the number of files to display in the list
		intNumActivityDisplayItems = intList.size();
			
		// Empty text shows the date range; filter on with filter-all off searches the range;
		// filter on with filter-all on searches all records from 0; text without the filter
		// checkbox shows the range unfiltered.
		if (blnFilterTextLength0) {
			addActivityTableItemTest(tblLayoutACTIVITYS,ACTIVITYS,ACTIVDISPAttributes,intFirstIndex,intLastIndex+1);
		} else if (intIsCheckedFilter ==1) {
			if (intIsCheckedFilterAll == 0 ) {
				addActivityTableItemTestFilter(tblLayoutACTIVITYS,ACTIVITYS,ACTIVDISPAttributes,intFirstIndex,intLastIndex+1,strFilterText);
			} else {
				addActivityTableItemTestFilter(tblLayoutACTIVITYS,ACTIVITYS,ACTIVDISPAttributes,0,intNumActivityItems,strFilterText);
			}
		} else {
			addActivityTableItemTest(tblLayoutACTIVITYS,ACTIVITYS,ACTIVDISPAttributes,intFirstIndex,intLastIndex+1);
		}

		// As we have changed the table layout , reset the 
		// selected row to prevent error
		editDeleteRow.setText("");

		}
    }
    
    
    /**
     * Order matters: config is loaded first for the title and description, then the records and
     * date spinners, then the slot's current-defaults row, and only then is the collator made
     * case-insensitive.
     */
    public void initialise() {

    	lngRetVal = mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);
	    // Config column 4 is the screen title and column 5 the description line.
	    setTitle(CONFIGAttributes[SELACTIVITY][4]);

	    txtViewConfDesc1 = (TextView)findViewById(R.id.txtviewdesc1);
	    txtViewConfDesc1.setText(CONFIGAttributes[SELACTIVITY][5]);
        
    	InitGetActivityList();
		// Fills row 0 of ACTIVITYCURRAttributes, whose columns are passed to the editor and add
		// screens.
		lngRetVal = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
        usCollator.setStrength(Collator.PRIMARY);
    }
    
   	/**
   	 * First-load variant of getActivityList: clears the table, refills the arrays from the archive
   	 * cursor, then keeps the saved spinner positions and renders only the selected date range
   	 * instead of every record.
   	 */
   	public void InitGetActivityList() {

		TableLayout tblLayoutACTIVITYS = (TableLayout)findViewById(R.id.tableviewT4_2);
		// this is where we remove the old table rows
		for(int a=1;a<intNumActivityDisplayItems+1; a++){
		tblLayoutACTIVITYS.removeViewAt(1);
		}
		// Counts restart at 0, so an empty table leaves both at 0 and later filter calls just show
		// a toast.
		intNumActivityItems=0;
		intNumActivityDisplayItems=0;

    	// Cursor over every record of the current slot's archive table; the order it returns
    	// decides how the date runs are grouped.
    	Cursor c = mDbHelper.fetchAllArchActivityItems(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
        if (c != null) {
	        c.moveToFirst();
	        // Columns are located by name; each index is reused for every row of the loop below.
	        int _id = c.getColumnIndex("_id_ArchActivitys");
	        int _image = c.getColumnIndex("activImage");
	        int _date = c.getColumnIndex("activDate");
	        int _time = c.getColumnIndex("activTime");
	        int _latitude = c.getColumnIndex("activLatitude");
	        int _longitude = c.getColumnIndex("activLongitude");
	        int _location = c.getColumnIndex("activLocation");
	        int _latinName = c.getColumnIndex("activCat1");
	        int _localName = c.getColumnIndex("activCat2");
	        int _category = c.getColumnIndex("activCat3");
	        int _subCat3 = c.getColumnIndex("activCat4");
	        int _comments = c.getColumnIndex("activCat5");
	        int _mapDisplay = c.getColumnIndex("activMapDisplay");
	        int _sensor10 = c.getColumnIndex("activSensor10");
	        int _sensor11 = c.getColumnIndex("activSensor11");
	        int _sensor12 = c.getColumnIndex("activSensor12");
	        int _sensor20 = c.getColumnIndex("activSensor20");
	        int _sensor21 = c.getColumnIndex("activSensor21");
	        int _sensor22 = c.getColumnIndex("activSensor22");
	        int _sensor30 = c.getColumnIndex("activSensor30");
	        int _sensor31 = c.getColumnIndex("activSensor31");
	        int _sensor32 = c.getColumnIndex("activSensor32");
        	// On an empty cursor moveToFirst fails and isFirst is false, so no rows are read, and
        	// the spinners and table are not rebuilt.
        	if (c.isFirst()) {
        		int i=0;
	        do {
        		// Copies one cursor row into the same index of all three arrays, filling
        		// ACTIVDISPAttributes with the display subset of the full record.
        		ACTIVITYS[i] = c.getString(_id);
        		ACTIVITYAttributes[i][0] = c.getString(_image);
        		ACTIVDISPAttributes[i][0] = c.getString(_image);
        		ACTIVITYAttributes[i][1] = c.getString(_date);
        		ACTIVDISPAttributes[i][1] = c.getString(_date);
        		ACTIVITYAttributes[i][2] = c.getString(_time);
        		ACTIVITYAttributes[i][3] = c.getString(_latitude);
        		ACTIVDISPAttributes[i][2] = c.getString(_latitude);
        		ACTIVITYAttributes[i][4] = c.getString(_longitude);
        		ACTIVDISPAttributes[i][3] = c.getString(_longitude);
        		ACTIVITYAttributes[i][5] = c.getString(_location);
        		ACTIVITYAttributes[i][6] = c.getString(_latinName);
        		ACTIVDISPAttributes[i][4] = c.getString(_latinName);
        		ACTIVITYAttributes[i][7] = c.getString(_localName);
        		ACTIVITYAttributes[i][8] = c.getString(_category);
        		ACTIVITYAttributes[i][9] = c.getString(_subCat3);
        		ACTIVITYAttributes[i][10] = c.getString(_comments);
        		ACTIVITYAttributes[i][11] = c.getString(_mapDisplay);
        		ACTIVDISPAttributes[i][5] = c.getString(_mapDisplay);
        		ACTIVITYAttributes[i][12] = c.getString(_sensor10);
        		ACTIVITYAttributes[i][13] = c.getString(_sensor11);
        		ACTIVITYAttributes[i][14] = c.getString(_sensor12);
        		ACTIVITYAttributes[i][15] = c.getString(_sensor20);
        		ACTIVITYAttributes[i][16] = c.getString(_sensor21);
        		ACTIVITYAttributes[i][17] = c.getString(_sensor22);
        		ACTIVITYAttributes[i][18] = c.getString(_sensor30);
        		ACTIVITYAttributes[i][19] = c.getString(_sensor31);
        		ACTIVITYAttributes[i][20] = c.getString(_sensor32);
        		i++;
        		// Updated on every pass so the counts equal the number of rows read when the loop
        		// ends.
        		intNumActivityItems = i;
        		intNumActivityDisplayItems = i;
			} while (c.moveToNext());
			// Date spinners are built only after every row is loaded, because they scan the whole
			// date column.
			InitsetUpDatesFromTo();
    		InitDisplaySelectedActivityList();
			} 
		} 
    	c.close();
   	}

   	/**
   	 * Renders the saved date range after a fresh load, using the same range scan as
   	 * dispFilterButton but without the text filter and without removing rows, since the caller has
   	 * already cleared the table.
   	 */
   	public void InitDisplaySelectedActivityList() {
		if (intNumActivityItems!=0) {
		String strDateFrom = spDatesFrom.getSelectedItem().toString();
		String strDateTo = spDatesTo.getSelectedItem().toString();
		int x = 0;
		List<Integer> intList = new ArrayList<Integer>();
		// Relies on the From spinner holding a date that exists in the loaded records, just as the
		// filter does.
		while (usCollator.compare(strDateFrom, ACTIVITYAttributes[x][1])!=0) {
			x++;
		}//end while

		intList.add(x);
		x++;
		if (x < intNumActivityItems) {
			while ((usCollator.compare(strDateFrom, ACTIVITYAttributes[x][1])==0) && (x < intNumActivityItems)) {
				intList.add(x);
				x++;
				if (x==intNumActivityItems) break;
			}//end while
		}

		
		if ((usCollator.compare(strDateFrom, strDateTo)!=0) && (x < intNumActivityItems)) {
			while ((usCollator.compare(strDateTo, ACTIVITYAttributes[x][1])!=0) && (x < intNumActivityItems)) {
				intList.add(x);
				x++;
				if (x==intNumActivityItems) break;
			}//end while
	
			if (x < intNumActivityItems) {
				while ((usCollator.compare(strDateTo, ACTIVITYAttributes[x][1])==0) && (x < intNumActivityItems)) {
					intList.add(x);
					x++;
					if (x==intNumActivityItems) break;
				}//end while
			}
		}
		
		// Renders from the first to the last collected index inclusive, hence the +1 passed as the
		// exclusive end.
		int intFirstIndex = intList.get(0);
		int intLastIndex = intList.get(intList.size()-1);
			
		TableLayout tblLayoutACTIVITYS = (TableLayout)findViewById(R.id.tableviewT4_2);
		// set the number of files to display in the list
		intNumActivityDisplayItems = intList.size();
			
		addActivityTableItemTest(tblLayoutACTIVITYS,ACTIVITYS,ACTIVDISPAttributes,intFirstIndex,intLastIndex+1);
		}
   	}
   	
   	/**
   	 * Builds the date list by keeping a date only when it differs from the previous record's, so
   	 * the loaded dates A,A,B,B,C give A,B,C; dates that are not grouped would appear more than
   	 * once, for example A,B,A.
   	 */
   	public void InitsetUpDatesFromTo() {
   		listStrDates.clear(); 
   		for (int x = 0; x < intNumActivityItems; x++) {
   			if (x==0) {
   				listStrDates.add(ACTIVITYAttributes[x][1]);
	   		} else {
				if (usCollator.compare(ACTIVITYAttributes[x-1][1], ACTIVITYAttributes[x][1])!=0) {
	           listStrDates.add(ACTIVITYAttributes[x][1]);
	       		}
	   		}
   		}//end for x = 0 

   		// From
   		spdatesFromAdapter = null;
        // Fresh adapters and listeners are attached on each call so the spinners reflect the
        // rebuilt list.
        spdatesFromAdapter=new ArrayAdapter<String>(ListViewActivity.this, android.R.layout.simple_spinner_item, listStrDates);
        spdatesFromAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDatesFrom = null;
        spDatesFrom = (Spinner) this.findViewById(R.id.spDatesFrom);
        spDatesFrom.setAdapter(spdatesFromAdapter);
        spDatesFrom.setOnItemSelectedListener(new MyOnDateFromSelectedListener());

        // To
        spdatesToAdapter = null;
        spdatesToAdapter=new ArrayAdapter<String>(ListViewActivity.this, android.R.layout.simple_spinner_item, listStrDates);
        spdatesToAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDatesTo = null;
        spDatesTo = (Spinner) this.findViewById(R.id.spDatesTo);
        spDatesTo.setAdapter(spdatesToAdapter);
        spDatesTo.setOnItemSelectedListener(new MyOnDateToSelectedListener());
        
        // Default both to the last date unless a selection is already kept
        if (listStrDates.size()>0) {
        	Log.d("ListViewActivity()", "ListViewActivity() InitsetUpDatesFromTo() intspDatesFromIndex= "+intspDatesFromIndex);
        	if (intspDatesFromIndex == -1) {
            	intspDatesFromIndex = listStrDates.size()-1;
            	intspDatesToIndex = listStrDates.size()-1;
            } 
        	// The flag is cleared before each setSelection so the listener call it causes is
        	// swallowed and rebuilding the table twice is avoided.
        	blnCallMyOnSpinnerFromSelectedListener = false;
        	spDatesFrom.setSelection(intspDatesFromIndex, true);
        	blnCallMyOnSpinnerFromSelectedListener = false;
        	spDatesTo.setSelection(intspDatesToIndex, true);
        }
   	}
   	
   	/**
   	 * Refilters when the user picks a To date; a call caused by a programmatic selection only
   	 * restores the flag to true.
   	 */
   	public class MyOnDateToSelectedListener implements OnItemSelectedListener {
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			// Shows the busy dialog, rebuilds the table, and dismisses it, all from this callback.
			if (blnCallMyOnSpinnerFromSelectedListener) {
				startThread("Preparing List");
	       		dispFilterButton();
				stopThread();
			} else {
				blnCallMyOnSpinnerFromSelectedListener = true;
			}
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
	    }
	} 	

   	/**
   	 * Same handling as the To listener, for the From spinner.
   	 */
   	public class MyOnDateFromSelectedListener implements OnItemSelectedListener {
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			if (blnCallMyOnSpinnerFromSelectedListener) {
				startThread("Preparing List");
	       		dispFilterButton();
				stopThread();
			} else {
				blnCallMyOnSpinnerFromSelectedListener = true;
			}
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
	    }
	}// end MyOnDateFromSelectedListener

   	/**
   	 * Same date list and spinner binding as InitsetUpDatesFromTo, but it always selects the whole
   	 * range, first date to last, and stores those positions; used after a full reload that shows
   	 * every row.
   	 */
   	public void setUpDatesFromTo() {
   		listStrDates.clear(); 
   		for (int x = 0; x < intNumActivityItems; x++) {
   			if (x==0) {
   				listStrDates.add(ACTIVITYAttributes[x][1]);
	   		} else {
				if (usCollator.compare(ACTIVITYAttributes[x-1][1], ACTIVITYAttributes[x][1])!=0) {
	           listStrDates.add(ACTIVITYAttributes[x][1]);
	       		}
	   		}
   		}//end for x = 0 

   		// From
   		spdatesFromAdapter = null;
        spdatesFromAdapter=new ArrayAdapter<String>(ListViewActivity.this, android.R.layout.simple_spinner_item, listStrDates);
        spdatesFromAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDatesFrom = null;
        spDatesFrom = (Spinner) this.findViewById(R.id.spDatesFrom);
        spDatesFrom.setAdapter(spdatesFromAdapter);
        spDatesFrom.setOnItemSelectedListener(new MyOnDateFromSelectedListener());

        // To
        spdatesToAdapter = null;
        spdatesToAdapter=new ArrayAdapter<String>(ListViewActivity.this, android.R.layout.simple_spinner_item, listStrDates);
        spdatesToAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDatesTo = null;
        spDatesTo = (Spinner) this.findViewById(R.id.spDatesTo);
        spDatesTo.setAdapter(spdatesToAdapter);
        spDatesTo.setOnItemSelectedListener(new MyOnDateToSelectedListener());
        
        // Default from first to last item
        if (listStrDates.size()>0) {
        	blnCallMyOnSpinnerFromSelectedListener = false;
        	spDatesFrom.setSelection(0, true);
        	blnCallMyOnSpinnerFromSelectedListener = false;
            spDatesTo.setSelection(listStrDates.size()-1, true);
            // Stores the full-range positions so the next rebuild of the date selection starts
            // from this range.
            intspDatesFromIndex = 0;
            intspDatesToIndex = listStrDates.size()-1;
        }
   	}
   	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// The four entries are added unless strSelTab equals "tab_test0"; their ids are not used,
    	// because selection is matched by title text.
    	if (!(strSelTab.contentEquals("tab_test0"))) {
				menu.add(0, 1, 0, "E-Mail Database");
				menu.add(0, 2, 0, "Export");
				menu.add(0, 3, 0, "Config");
		    	menu.add(0, 5, 0, "Help");
		  return super.onCreateOptionsMenu(menu);
		} else {
	       return super.onCreateOptionsMenu(menu);
		}
    }

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
	    return super.onPrepareOptionsMenu(menu);
	}
    /**
     * Matches the tapped item by its title, so any change to a title in onCreateOptionsMenu must
     * be made here too.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	    boolean ret = true;

		if (item.getTitle().equals("Help")) {
	    	Intent intent = new Intent(this, HelpActivity.class);
	    	intent.putExtra("com.dev.activ.Item0", "helplist");
            startActivity(intent);
            ret = true;
    	} else if (item.getTitle().equals("E-Mail Database")) {
	    		Intent intent = new Intent(this, UtilitiesActivity2ListSel.class);
	    		// The e-mail screen receives the slot's archive table name and slot index; its
	    		// result only reopens the database helper.
	    		intent.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
	    		intent.putExtra("com.dev.activ.Item1", SELACTIVITY);
	            startActivityForResult(intent, UTIL_DATA);
	            ret = true;
	    } else if (item.getTitle().equals("Export")) {
    		Intent intent = new Intent(this, ExportActivity.class);
            intent.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
            intent.putExtra("com.dev.activ.Item1", SELACTIVITY);
            startActivityForResult(intent, EXPORT_DATA);
            ret = true;
    	} else if (item.getTitle().equals("Config")) {
    		Intent intent = new Intent(this, ConfigActivity.class);
    		// Config columns 4 to 15 go out as Item0 to Item11; the EDITCONF_DATA result reads
    		// them back in the same order.
    		intent.putExtra("com.dev.activ.Item0", CONFIGAttributes[SELACTIVITY][4]);
            intent.putExtra("com.dev.activ.Item1", CONFIGAttributes[SELACTIVITY][5]);
            intent.putExtra("com.dev.activ.Item2", CONFIGAttributes[SELACTIVITY][6]);
            intent.putExtra("com.dev.activ.Item3", CONFIGAttributes[SELACTIVITY][7]);
            intent.putExtra("com.dev.activ.Item4", CONFIGAttributes[SELACTIVITY][8]);
            intent.putExtra("com.dev.activ.Item5", CONFIGAttributes[SELACTIVITY][9]);
            intent.putExtra("com.dev.activ.Item6", CONFIGAttributes[SELACTIVITY][10]);
            intent.putExtra("com.dev.activ.Item7", CONFIGAttributes[SELACTIVITY][11]);            
            intent.putExtra("com.dev.activ.Item8", CONFIGAttributes[SELACTIVITY][12]);
            intent.putExtra("com.dev.activ.Item9", CONFIGAttributes[SELACTIVITY][13]);
            intent.putExtra("com.dev.activ.Item10", CONFIGAttributes[SELACTIVITY][14]);
            intent.putExtra("com.dev.activ.Item11", CONFIGAttributes[SELACTIVITY][15]);            
            startActivityForResult(intent, EDITCONF_DATA);
            ret = true;
    	} else if (item.getTitle().equals("Add New")) {
    		// At the 200-record capacity a note dialog is shown and the item is reported as
    		// unhandled.
    		if (intNumActivityItems >= NUM_ACTIVITY_RECORDS) {
    			AlertDialog alertDialog = new AlertDialog.Builder(ListViewActivity.this).create();
    			alertDialog.setTitle("NOTE");
    			alertDialog.setMessage("The limit of  "+intNumActivityItems+" pictures for this Activity has been reached !!"
    					+ " To take further pictures for this Activity delete some rows in the List screen. You could also start a new Activity with a similar theme to this one to continue.");
    			// Set Error Dialog Warning Buton On Press Action
    			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int which) {}
    			});
    			alertDialog.show();
    			ret = false;
    		} else {
	    		File images = new File(Environment.getExternalStorageDirectory() + "/" + strFoldername);      
	    		FilenameFilter filter = new FilenameFilter() {
					// Accepts only names ending in ".jpg".
					public boolean accept(File dir, String name) {
			    		return name.endsWith(".jpg") || name.endsWith(".jpg");
			    	}
	    		};
	     
	    		File[] imagelist = images.listFiles(filter);
	    		// listFiles gives null when the folder is missing or unreadable, which is treated
	    		// the same as finding no .jpg files.
	    		if (imagelist == null || imagelist.length < 1 ) {
		    		Toast.makeText(this, "No .jpg Image Files in "+strFoldername+" !!", Toast.LENGTH_SHORT).show();
		    		ret = false;
	    		} else {
	    			Intent intent = new Intent(this, AddItemActivity.class);
	    			intent.putExtra("com.dev.activ.intselactivity", SELACTIVITY);
	    			intent.putExtra("com.dev.activ.ItemX", strFoldername);
		            intent.putExtra("com.dev.activ.Item20", CONFIGAttributes[SELACTIVITY][4]);
		            intent.putExtra("com.dev.activ.Item21", CONFIGAttributes[SELACTIVITY][5]);
		            intent.putExtra("com.dev.activ.Item22", CONFIGAttributes[SELACTIVITY][6]);
		            intent.putExtra("com.dev.activ.Item23", CONFIGAttributes[SELACTIVITY][7]);
		            intent.putExtra("com.dev.activ.Item24", CONFIGAttributes[SELACTIVITY][8]);
		            intent.putExtra("com.dev.activ.Item25", CONFIGAttributes[SELACTIVITY][9]);
		            intent.putExtra("com.dev.activ.Item26", CONFIGAttributes[SELACTIVITY][10]);
		            intent.putExtra("com.dev.activ.Item27", CONFIGAttributes[SELACTIVITY][11]);            
		            intent.putExtra("com.dev.activ.Item28", CONFIGAttributes[SELACTIVITY][12]);
		            intent.putExtra("com.dev.activ.Item29", CONFIGAttributes[SELACTIVITY][13]);
		            intent.putExtra("com.dev.activ.Item30", CONFIGAttributes[SELACTIVITY][14]);
		            intent.putExtra("com.dev.activ.Item31", CONFIGAttributes[SELACTIVITY][15]);
		            // The current-defaults row supplies the add screen's starting values: columns
		            // 7 to 11 and 18 to 23 as Item32 to Item42, columns 4 and 5 as Item43 and
		            // Item44, and columns 24 to 26 as Item45 to Item47.
		            intent.putExtra("com.dev.activ.Item32", ACTIVITYCURRAttributes[0][7]);
		            intent.putExtra("com.dev.activ.Item33", ACTIVITYCURRAttributes[0][8]);
		            intent.putExtra("com.dev.activ.Item34", ACTIVITYCURRAttributes[0][9]);   
		            intent.putExtra("com.dev.activ.Item35", ACTIVITYCURRAttributes[0][10]);
		            intent.putExtra("com.dev.activ.Item36", ACTIVITYCURRAttributes[0][11]);
		            intent.putExtra("com.dev.activ.Item37", ACTIVITYCURRAttributes[0][18]);
		            intent.putExtra("com.dev.activ.Item38", ACTIVITYCURRAttributes[0][19]);
		            intent.putExtra("com.dev.activ.Item39", ACTIVITYCURRAttributes[0][20]);
		            intent.putExtra("com.dev.activ.Item40", ACTIVITYCURRAttributes[0][21]);
		            intent.putExtra("com.dev.activ.Item41", ACTIVITYCURRAttributes[0][22]);
		            intent.putExtra("com.dev.activ.Item42", ACTIVITYCURRAttributes[0][23]);
		            intent.putExtra("com.dev.activ.Item43", ACTIVITYCURRAttributes[0][4]);
		            intent.putExtra("com.dev.activ.Item44", ACTIVITYCURRAttributes[0][5]);
		            intent.putExtra("com.dev.activ.Item45", ACTIVITYCURRAttributes[0][24]);
		            intent.putExtra("com.dev.activ.Item46", ACTIVITYCURRAttributes[0][25]);
		            intent.putExtra("com.dev.activ.Item47", ACTIVITYCURRAttributes[0][26]);
		            startActivityForResult(intent, ADD_DATA);
		            ret = true;
	    		}
    		}
    	} else {
    		// Titles not listed above return false so the framework can handle the item.
    		ret = false;
    	}
	    return ret;
    }

    /**
     * Full reload: clears the table, refills the arrays from the archive cursor, renders every
     * record and resets the date spinners to the whole range; used after a delete or an add.
     */
    public void getActivityList() {

		TableLayout tblLayoutACTIVITYS = (TableLayout)findViewById(R.id.tableviewT4_2);
		// this is where we remove the old table rows
		for(int a=1;a<intNumActivityDisplayItems+1; a++){
		tblLayoutACTIVITYS.removeViewAt(1);
		}
		intNumActivityItems=0;
		intNumActivityDisplayItems=0;
		
		Cursor c = mDbHelper.fetchAllArchActivityItems(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
        if (c != null) {
	        c.moveToFirst();
	        int _id = c.getColumnIndex("_id_ArchActivitys");
	        int _image = c.getColumnIndex("activImage");
	        int _date = c.getColumnIndex("activDate");
	        int _time = c.getColumnIndex("activTime");
	        int _latitude = c.getColumnIndex("activLatitude");
	        int _longitude = c.getColumnIndex("activLongitude");
	        int _location = c.getColumnIndex("activLocation");
	        int _latinName = c.getColumnIndex("activCat1");
	        int _localName = c.getColumnIndex("activCat2");
	        int _category = c.getColumnIndex("activCat3");
	        int _subCat3 = c.getColumnIndex("activCat4");
	        int _comments = c.getColumnIndex("activCat5");
	        int _mapDisplay = c.getColumnIndex("activMapDisplay");
	        int _sensor10 = c.getColumnIndex("activSensor10");
	        int _sensor11 = c.getColumnIndex("activSensor11");
	        int _sensor12 = c.getColumnIndex("activSensor12");
	        int _sensor20 = c.getColumnIndex("activSensor20");
	        int _sensor21 = c.getColumnIndex("activSensor21");
	        int _sensor22 = c.getColumnIndex("activSensor22");
	        int _sensor30 = c.getColumnIndex("activSensor30");
	        int _sensor31 = c.getColumnIndex("activSensor31");
	        int _sensor32 = c.getColumnIndex("activSensor32");
        	if (c.isFirst()) {
        		int i=0;
        			do {
		        		ACTIVITYS[i] = c.getString(_id);
		        		ACTIVITYAttributes[i][0] = c.getString(_image);
		        		ACTIVDISPAttributes[i][0] = c.getString(_image);
		        		ACTIVITYAttributes[i][1] = c.getString(_date);
		        		ACTIVDISPAttributes[i][1] = c.getString(_date);
		        		ACTIVITYAttributes[i][2] = c.getString(_time);
		        		ACTIVITYAttributes[i][3] = c.getString(_latitude);
		        		ACTIVDISPAttributes[i][2] = c.getString(_latitude);
		        		ACTIVITYAttributes[i][4] = c.getString(_longitude);
		        		ACTIVDISPAttributes[i][3] = c.getString(_longitude);
		        		ACTIVITYAttributes[i][5] = c.getString(_location);
		        		ACTIVITYAttributes[i][6] = c.getString(_latinName);
		        		ACTIVDISPAttributes[i][4] = c.getString(_latinName);
		        		ACTIVITYAttributes[i][7] = c.getString(_localName);
		        		ACTIVITYAttributes[i][8] = c.getString(_category);
		        		ACTIVITYAttributes[i][9] = c.getString(_subCat3);
		        		ACTIVITYAttributes[i][10] = c.getString(_comments);
		        		ACTIVITYAttributes[i][11] = c.getString(_mapDisplay);
		        		ACTIVDISPAttributes[i][5] = c.getString(_mapDisplay);
		        		ACTIVITYAttributes[i][12] = c.getString(_sensor10);
		        		ACTIVITYAttributes[i][13] = c.getString(_sensor11);
		        		ACTIVITYAttributes[i][14] = c.getString(_sensor12);
		        		ACTIVITYAttributes[i][15] = c.getString(_sensor20);
		        		ACTIVITYAttributes[i][16] = c.getString(_sensor21);
		        		ACTIVITYAttributes[i][17] = c.getString(_sensor22);
		        		ACTIVITYAttributes[i][18] = c.getString(_sensor30);
		        		ACTIVITYAttributes[i][19] = c.getString(_sensor31);
		        		ACTIVITYAttributes[i][20] = c.getString(_sensor32);
		        		i++;
		        		intNumActivityItems = i;
		        		intNumActivityDisplayItems = i;
		        		
		    			} while (c.moveToNext());

        			// All rows are drawn before setUpDatesFromTo runs; the swallow flag keeps that
        			// method's setSelection calls from triggering a refilter that would redraw the
        			// table.
        			addActivityTableItemTest(tblLayoutACTIVITYS,ACTIVITYS,ACTIVDISPAttributes,0,intNumActivityItems);
        			setUpDatesFromTo();
				} 
        	}
        
    	c.close();
   	}
    
   	/**
   	 * Tests one record's first category field for the filter text, ignoring case; an empty field
   	 * never matches. Example: "Amanita" with filter "MAN" is true.
   	 */
   	public boolean checkForTextTestFilter(int intRow, String StrFilterText) {
   		String strText = ACTIVITYAttributes[intRow][6].toString();
		Log.e("ListViewActivity() checkForTextTestFilter","intRow="+intRow+" ACTIVITYAttributes[intRow][6]="+ACTIVITYAttributes[intRow][6]+" StrFilterText="+StrFilterText);
		if (strText.length() < 1) {
   			return false;
   		} else {
   			return strText.toLowerCase().contains(StrFilterText.toLowerCase());
   		}
   	}
   	
   	/**
   	 * Returns true when the filter text occurs, ignoring case, in any of the five category fields
   	 * (columns 6 to 10) or the first three sensor values (columns 12 to 14); empty fields are
   	 * skipped and one match is enough.
   	 */
   	public boolean checkForTextTestFilter1To8(int intRow, String StrFilterText) {
   		String strText = "";
   		boolean blnExists = false;
   		boolean blnExistsLatch = false;
   		// The latch keeps a match found in an earlier field from being cleared by later fields
   		// that do not match.
   		for (int i=6; i < 11; i++) {
   	   		strText = ACTIVITYAttributes[intRow][i].toString();
   	   		if (strText.length() > 0) {
   	   			blnExists = strText.toLowerCase().contains(StrFilterText.toLowerCase());
   	   			if (blnExists) {
   	   				blnExistsLatch = true;
   	   			}
   	   			if (blnExists) {
   	   				Log.e("ListViewActivity() checkForTextTestFilter1To8","intRow="+intRow+" i="+i+" ACTIVITYAttributes[intRow][i]="+ACTIVITYAttributes[intRow][i]+" StrFilterText="+StrFilterText);
   	   			}
   	   		}
   		}
   		for (int i=12; i < 15; i++) {
   	   		strText = ACTIVITYAttributes[intRow][i].toString();
   	   		if (strText.length() > 0) {
   	   			blnExists = strText.toLowerCase().contains(StrFilterText.toLowerCase());
   	   			if (blnExists) {
   	   				blnExistsLatch = true;
   	   			}
   	   			if (blnExists) {
   	   				Log.e("ListViewActivity() checkForTextTestFilter1To8","intRow="+intRow+" i="+i+" ACTIVITYAttributes[intRow][i]="+ACTIVITYAttributes[intRow][i]+" StrFilterText="+StrFilterText);
   	   			}
   	   		}
   		}
  		return blnExistsLatch;
   	}
   	
	// We define the function to add a row 
	/* strNames is not used */
	public void addActivityTableItemTestFilter(TableLayout tblLayout, String[] strNames, String[][] strAttributes, int intStartRow, int intEndRow, String StrFilterText) {
		// These are the new attributes which we will display
		// in each column of the new row.
		intNumActivityDisplayItems = 0;
		// Walks records from intStartRow up to, but not including, intEndRow and draws only those
		// passing checkForTextTestFilter1To8, counting them into intNumActivityDisplayItems so the
		// next rebuild removes exactly these rows.
		for(int row=intStartRow; row<intEndRow; row++){		
		if (checkForTextTestFilter1To8(row,StrFilterText)) {
			intNumActivityDisplayItems++;
									// The label uses the record's array position plus one, not its
									// position on screen, so the number a user selects maps
									// straight back to index N-1 for edit and delete.
									String strRowNum = String.valueOf(row+1);
		  			        		// we create a new TableRow using the same params as in the onCreate.
						    		TableRow tblRow = new TableRow(this);
						    		tblRow.setLayoutParams(new LayoutParams(	LayoutParams.FILL_PARENT,  
						    								LayoutParams.FILL_PARENT)	);
						    		// Display columns 2 and 3 (latitude and longitude) produce no
						    		// cell, so each row has four cells: thumbnail, numbered date,
						    		// category text and map checkbox.
						    		for(int col=0; col<NUM_ACTIVDISP_COLUMNS;col++){
						    			if (col != 2 && col != 3) {
							    		// All three view kinds are created for each column, but
							    		// only the one matching the column is added to the row at
							    		// the end.
							    		final ImageView imgView = new ImageView(tblRow.getContext());
						    			imgView.setLayoutParams(new LayoutParams(	
						    										LayoutParams.FILL_PARENT,
						    										LayoutParams.FILL_PARENT));
							    		final TextView txtView = new TextView(tblRow.getContext());
							    		txtView.setLayoutParams(new LayoutParams(	
							    										LayoutParams.FILL_PARENT,
							    										LayoutParams.FILL_PARENT));
							    		final CheckBox chkBoxView = new CheckBox(tblRow.getContext());
							    		chkBoxView.setLayoutParams(new LayoutParams(	
							    										LayoutParams.FILL_PARENT,
							    										LayoutParams.WRAP_CONTENT));
    					    			boolean blnFileExits = true;
							    		if (col==0) {
							    			// Takes the last four characters as the file type; the
							    			// thumbnail below is always loaded from a .jpg with
							    			// the same base name, so "walk01.mp4" shows
							    			// "walk01.jpg".
							    			String strFileType = strAttributes[row][col].substring(strAttributes[row][col].length()-4,strAttributes[row][col].length());
							    			if (strFileType.equalsIgnoreCase(".mp4")) {
							    				;
							    			}
							    			String strFileNameJPG = strAttributes[row][col].substring(0,strAttributes[row][col].length()-4)+".jpg";
						    				// Set the image to be displayed for that column of the row.
						    				Bitmap bmp = null;
						    		        FileInputStream fstream = null;
											try {
												fstream = new FileInputStream
												(Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileNameJPG);
											} catch (FileNotFoundException e1) {
						    		        	Log.d("ListViewActivity()", "ListViewActivity() addActivityTableItemTest() Picture Not Found: " + strAttributes[row][col] + " OR "+ strFileNameJPG);
						    		        	blnFileExits = false;
											}
						    		        if (blnFileExits) {
							    		        BitmapFactory.Options options=new BitmapFactory.Options();
							    		        // Decodes at one sixteenth of the width and height
							    		        // to keep memory low; a 3264x2448 photo becomes
							    		        // about 204x153 pixels.
							    		        options.inSampleSize = 16;
							    		        bmp=BitmapFactory.decodeStream(fstream,null,options);
					    		        		imgView.setImageBitmap(bmp);
					    		        		// The stream is closed only after decoding, since
					    		        		// decodeStream reads from it.
					    		        		try { fstream.close(); } catch (IOException e2) { }
												} else {
						    		        	// A missing .jpg falls back to the bundled pin
						    		        	// drawable instead of leaving the cell empty.
						    		        	imgView.setImageResource(R.drawable.pin);
						    		        }
						    		        // Set size and scaling of the image column
						    				imgView.setAdjustViewBounds(true);
						    				// Caps the thumbnail at 30 pixels wide;
						    				// adjustViewBounds lets the height follow the image
						    				// proportion.
						    				imgView.setMaxWidth(30);
						    				imgView.setScaleType(ImageView.ScaleType.FIT_XY);
						    			} else if (col != 1 && col != 4  && col != 2  && col != 3) {
									    	if (col==5) {
									    		chkBoxView.setText("");
									    	}
						    			} else {
						    				if (col==1) {
						    					// The date cell reads "row:date", for example index
						    					// 4 on a date shows as "5:" followed by that date.
						    					txtView.setText(strRowNum + ":" + strAttributes[row][col]);
								    		} else if (col==4) {
								    			String strField1 = strAttributes[row][col];
								    			// Text longer than 12 characters is cut to its first
								    			// 11 plus "...", so a 15-character name shows as 14
								    			// characters; exactly 12 characters are shown
								    			// unchanged.
								    			if (strField1.length() > 12) {
								    				String strTruncField1 = strField1.substring(0, 11);
								    				strTruncField1 = strTruncField1 + "...";
								    				txtView.setText(" " + strTruncField1);
								    				} else {
								    				txtView.setText(" " + strAttributes[row][col]);
								    				}	
						    				} else {
						    					txtView.setText(" " + strAttributes[row][col]);
						    				}
						    			}

							    		// Colours are set on the text view even for the image and
							    		// checkbox columns, where that text view is not added.
							    		if (col==0) {
							    			txtView.setTextColor(Color.rgb(170,0,0));
							    		} else if (col==1) {
							    			txtView.setTextColor(Color.rgb(0,170,0));
							    		} else if (col==2 || col==3 || col==4) {
							    			txtView.setTextColor(Color.rgb(0,170,0));
							    		}

						    			// Alternating background chosen from the row-colour
						    			// toggle; the thumbnail cell keeps its default background.
						    			if (intActivityRowColor == 0) {
						    				// background color 
						    				txtView.setBackgroundColor(Color.rgb(255, 204, 0));
						    				chkBoxView.setBackgroundColor(Color.rgb(255, 204, 0));
						    			} else {
						    				// background color
						    				txtView.setBackgroundColor(Color.rgb(255, 204, 255));
						    				chkBoxView.setBackgroundColor(Color.rgb(255, 204, 255));
						    			}

						    			if (col==5) {
							        		 // The stored map-display flag "1" ticks the box; any
							        		 // other value leaves it unticked.
							        		 if (usCollator.compare(strAttributes[row][5],"1")==0) {
							        			 chkBoxView.setChecked(true);
							        		 }
							                chkBoxView.setGravity(Gravity.LEFT);
							                chkBoxView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
							                // The tag carries the record's array index so the
							                // click handler can find the record after the loop
							                // variable has moved on.
							                chkBoxView.setTag(row);
							                chkBoxView.setOnClickListener(new OnClickListener()  {
							                    public void onClick(View v) {
						            			// Rereads the whole archive table into the arrays
						            			// first, so the full-record update below writes the
						            			// database's current values for every column except
						            			// the map flag.
						            			mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);
							                	String strChck = String.valueOf(chkBoxView.getTag());
							                		int intRow = Integer.parseInt(strChck);
						                		  	if (chkBoxView.isChecked()) {
							                		  		// Keeps the display copy and the full record in
							                		  		// step: display column 5 and record column 11 both
							                		  		// hold the flag "1" or "0".
							                		  		ACTIVDISPAttributes[intRow][5] = "1";
							                		  		ACTIVITYAttributes[intRow][11] = "1";
							                		  	} else {
							                		  		ACTIVDISPAttributes[intRow][5] = "0";
							                		  		ACTIVITYAttributes[intRow][11] = "0";
							                		  	}
							                		  	// The database id comes from the same index, and
							                		  	// updateArchActivityItemFromArray writes the whole
							                		  	// record at that index under that id.
							                		  	long lngRecordId = Integer.parseInt(ACTIVITYS[intRow]);
						            	     			mDbHelper.updateArchActivityItemFromArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], 
					        	    		    										  lngRecordId, 
					        	    		    										  ACTIVITYAttributes,
					        	    		    										  intRow);
							            	}
							                });
							        	} else if (col==0) {
//							        		for IMAGE view tag so can be read when clicked for DELETING purposes
							                imgView.setTag(row);
							        		// Tapping a thumbnail puts its 1-based row number into
							        		// the selection field used by the Edit and Delete
							        		// buttons; tag 0 becomes "1".
							        		imgView.setOnClickListener(new OnClickListener()  {
							                    public void onClick(View v) {
								                String strTxt = String.valueOf(imgView.getTag());
				    							int intRowVal = Integer.parseInt(strTxt);
				    		        			strTxt = String.valueOf(intRowVal+1);
				    		        			editDeleteRow.setText(strTxt);
				    		        			Toast.makeText(ListViewActivity.this, "Row Number " + strTxt + " Selected", Toast.LENGTH_SHORT).show();
								            }
							           });
							    		} else {
						    				txtView.setGravity(Gravity.LEFT);
						    				txtView.setGravity(Gravity.CENTER_VERTICAL);
//						    				for editing purposes
						    				txtView.setTag(row);
						                    // Tapping either text cell selects the row the same
						                    // way as the thumbnail.
						                    txtView.setOnClickListener(new OnClickListener()  {
							                    public void onClick(View v) {
								                String strTxt = String.valueOf(txtView.getTag());
				                				int intRowVal = Integer.parseInt(strTxt);
				    		        			strTxt = String.valueOf(intRowVal+1);
				    		        			editDeleteRow.setText(strTxt);
							            		Toast.makeText(ListViewActivity.this, "Row Number " + strTxt + " Selected", Toast.LENGTH_SHORT).show();
							            }
							           });
							        }
					    		// Only the view matching the column is attached: checkbox for 5,
					    		// thumbnail for 0, text for 1 and 4.
					    		if (col==5) {
						    		// add the column to the table row here
						    		tblRow.addView(chkBoxView);
					    		} else if (col==0) {
						    		// add the column to the table row here
		    						tblRow.addView(imgView);
					    		} else {
						    		// add the column to the table row here
						    		tblRow.addView(txtView);
						    		}
						    	}
						    }
						    // add the row to the table
							tblLayout.addView(tblRow);
						    // Flipped once per drawn row, so rows skipped by the filter do not
						    // affect the alternation.
						    if (intActivityRowColor == 0) {
								intActivityRowColor = 1;
							} else {
								intActivityRowColor = 0;
							}
	   			}
   			}
	}

	// We define the function to add a row 
	/* strNames is not used */
	public void addActivityTableItemTest(TableLayout tblLayout, String[] strNames, String[][] strAttributes, int intStartRow, int intEndRow) {
		// These are the new attributes which we will display
		// in each column of the new row.
		for(int row=intStartRow; row<intEndRow; row++){		
									// Same row construction as addActivityTableItemTestFilter but
									// with no text test: every record from intStartRow up to
									// intEndRow is drawn, and intNumActivityDisplayItems is left
									// for the caller to set.
									String strRowNum = String.valueOf(row+1);
		  			        		// we create a new TableRow using the same params as in the onCreate.
						    		TableRow tblRow = new TableRow(this);
						    		tblRow.setLayoutParams(new LayoutParams(	LayoutParams.FILL_PARENT,  
						    								LayoutParams.FILL_PARENT)	);
						    		// As in the filter variant, columns 2 and 3 are skipped,
						    		// leaving thumbnail, numbered date, category text and map
						    		// checkbox.
						    		for(int col=0; col<NUM_ACTIVDISP_COLUMNS;col++){
						    			if (col != 2 && col != 3) {
							    		final ImageView imgView = new ImageView(tblRow.getContext());
						    			imgView.setLayoutParams(new LayoutParams(	LayoutParams.FILL_PARENT,
						    										LayoutParams.FILL_PARENT));
							    		final TextView txtView = new TextView(tblRow.getContext());
							    		txtView.setLayoutParams(new LayoutParams(	LayoutParams.FILL_PARENT,
							    										LayoutParams.FILL_PARENT));
							    		final CheckBox chkBoxView = new CheckBox(tblRow.getContext());
							    		chkBoxView.setLayoutParams(new LayoutParams(	LayoutParams.FILL_PARENT,
							    										LayoutParams.WRAP_CONTENT));
    					    			boolean blnFileExits = true;
							    		if (col==0) {
							    			// File type is the last four characters; the thumbnail
							    			// is read from the .jpg with the same base name
							    			// whatever that type is.
							    			String strFileType = strAttributes[row][col].substring(strAttributes[row][col].length()-4,strAttributes[row][col].length());
							    			if (strFileType.equalsIgnoreCase(".mp4")) {
							    				;
							    			}
							    			String strFileNameJPG = strAttributes[row][col].substring(0,strAttributes[row][col].length()-4)+".jpg";
						    				// Set the image to be displayed for that column of the row.
						    				Bitmap bmp = null;
						    		        FileInputStream fstream = null;
											try {
												fstream = new FileInputStream
												(Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileNameJPG);
											} catch (FileNotFoundException e1) {
						    		        	Log.d("ListViewActivity()", "ListViewActivity() addActivityTableItemTest() Picture Not Found: " + strAttributes[row][col] + " OR "+ strFileNameJPG);
						    		        	blnFileExits = false;
											}
						    		        if (blnFileExits) {
							    		        BitmapFactory.Options options=new BitmapFactory.Options();
							    		        // Samples at one sixteenth per side to keep
							    		        // thumbnail memory small, as in the filter variant.
							    		        options.inSampleSize = 16;
							    		        bmp=BitmapFactory.decodeStream(fstream,null,options);
					    		        		imgView.setImageBitmap(bmp);
					    		        		try { fstream.close(); } catch (IOException e2) { }
								        		} else {
						    		        	// Pin drawable shown when the .jpg cannot be opened.
						    		        	imgView.setImageResource(R.drawable.pin);
						    		        }
						    		        // Set size and scaling of the image column
						    				imgView.setAdjustViewBounds(true);
						    				// Thumbnail width capped at 30 pixels with height
						    				// following the image proportion.
						    				imgView.setMaxWidth(30);
						    				imgView.setScaleType(ImageView.ScaleType.FIT_XY);
						    			} else if (col != 1 && col != 4  && col != 2  && col != 3) {
									    	if (col==5) {
									    		chkBoxView.setText("");
									    	}
						    			} else {
						    				if (col==1) {
						    					// Date cell prefixed by the 1-based array position
						    					// so the selected number matches the delete and edit
						    					// indexing.
						    					txtView.setText(strRowNum + ":" + strAttributes[row][col]);
								    		} else if (col==4) {
								    			String strField1 = strAttributes[row][col];
								    			// Names over 12 characters become their first 11
								    			// plus "...".
								    			if (strField1.length() > 12) {
								    				String strTruncField1 = strField1.substring(0, 11);
								    				strTruncField1 = strTruncField1 + "...";
								    				txtView.setText(" " + strTruncField1);
								    				} else {
								    				txtView.setText(" " + strAttributes[row][col]);
								    				}	
						    				} else {
						    					txtView.setText(" " + strAttributes[row][col]);
						    				}
						    			}

							    		if (col==0) {
							    			txtView.setTextColor(Color.rgb(170,0,0));
							    		} else if (col==1) {
							    			txtView.setTextColor(Color.rgb(0,170,0));
							    		} else if (col==2 || col==3 || col==4) {
							    			txtView.setTextColor(Color.rgb(0,170,0));
							    		}

						    			// Row background alternates according to the shared
						    			// toggle, which continues from whatever the previous
						    			// rebuild left.
						    			if (intActivityRowColor == 0) {
						    				// background color 
						    				txtView.setBackgroundColor(Color.rgb(255, 204, 0));
						    				chkBoxView.setBackgroundColor(Color.rgb(255, 204, 0));
						    			} else {
						    				// background color
						    				txtView.setBackgroundColor(Color.rgb(255, 204, 255));
						    				chkBoxView.setBackgroundColor(Color.rgb(255, 204, 255));
						    			}

						    			if (col==5) {
							        		 // A stored flag of "1" shows the box ticked.
							        		 if (usCollator.compare(strAttributes[row][5],"1")==0) {
							        			 chkBoxView.setChecked(true);
							        		 }
							                chkBoxView.setGravity(Gravity.LEFT);
							                chkBoxView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
							                chkBoxView.setTag(row);
							                chkBoxView.setOnClickListener(new OnClickListener()  {
							                    public void onClick(View v) {
						            			// Fresh read of the archive table before changing
						            			// one flag, so the full-record write uses current
						            			// values for the other columns.
						            			mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);
							                	String strChck = String.valueOf(chkBoxView.getTag());
							                		int intRow = Integer.parseInt(strChck);
						                		  	// Writes the new state into both the display array
						                		  	// and record column 11, then saves the whole record
						                		  	// under its id.
						                		  	if (chkBoxView.isChecked()) {
							                		  		ACTIVDISPAttributes[intRow][5] = "1";
							                		  		ACTIVITYAttributes[intRow][11] = "1";
							                		  	} else {
							                		  		ACTIVDISPAttributes[intRow][5] = "0";
							                		  		ACTIVITYAttributes[intRow][11] = "0";
							                		  	}
							                		  	long lngRecordId = Integer.parseInt(ACTIVITYS[intRow]);
						            	     			mDbHelper.updateArchActivityItemFromArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], 
					        	    		    										  lngRecordId, 
					        	    		    										  ACTIVITYAttributes,
					        	    		    										  intRow);
							            	}
							                });
							        	} else if (col==0) {
//							        		for IMAGE view tag so can be read when clicked for DELETING purposes
							                imgView.setTag(row);
							        		// Thumbnail tap fills the selection field with the
							        		// 1-based row number and confirms it with a toast.
							        		imgView.setOnClickListener(new OnClickListener()  {
							                    public void onClick(View v) {
								                String strTxt = String.valueOf(imgView.getTag());
				    							int intRowVal = Integer.parseInt(strTxt);
				    		        			strTxt = String.valueOf(intRowVal+1);
				    		        			editDeleteRow.setText(strTxt);
				    		        			Toast.makeText(ListViewActivity.this, "Row Number " + strTxt + " Selected", Toast.LENGTH_SHORT).show();
								            }
							           });
							    		} else {
						    				txtView.setGravity(Gravity.LEFT);
						    				txtView.setGravity(Gravity.CENTER_VERTICAL);
//						    				for editing purposes
						    				txtView.setTag(row);
						                    // Text cell tap selects the row for editing or
						                    // deletion in the same way.
						                    txtView.setOnClickListener(new OnClickListener()  {
							                    public void onClick(View v) {
								                String strTxt = String.valueOf(txtView.getTag());
				                				int intRowVal = Integer.parseInt(strTxt);
				    		        			strTxt = String.valueOf(intRowVal+1);
				    		        			editDeleteRow.setText(strTxt);
							            		Toast.makeText(ListViewActivity.this, "Row Number " + strTxt + " Selected", Toast.LENGTH_SHORT).show();
							            }
							           });
							        }
					    		// Only the view matching the column type is added to the row.
					    		if (col==5) {
						    		// add the column to the table row here
						    		tblRow.addView(chkBoxView);
					    		} else if (col==0) {
						    		// add the column to the table row here
		    						tblRow.addView(imgView);
					    		} else {
						    		// add the column to the table row here
						    		tblRow.addView(txtView);
						    		}
						    	}
						    }
						    // add the row to the table
							tblLayout.addView(tblRow);
						    // Toggles the colour flag so the next row gets the other background.
						    if (intActivityRowColor == 0) {
								intActivityRowColor = 1;
							} else {
								intActivityRowColor = 0;
							}
	   			}
	}

	/**
	 * Opens the editor for a 1-based row: N becomes index N-1, whose database id and fields are
	 * sent as extras together with the config and current-default values; the reply arrives as
	 * EDIT_DATA.
	 */
	public void editItemData(int intSelectedRow) {
	intActivArrayIndex = intSelectedRow-1;
    // The id is read before the table is refetched, so it names the record the user selected on
    // screen.
    lngRecordId = Integer.parseInt(ACTIVITYS[intActivArrayIndex]);
   	// Refetches the table so the extras carry the database's latest values for the selected
   	// record.
   	mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);

	Intent intent = new Intent(this, EditItemActivity2Mod.class);
    intent.putExtra("com.dev.activ.intActivArrayIndex", intActivArrayIndex);
    intent.putExtra("com.dev.activ.lngRecordId", lngRecordId);       
    intent.putExtra("com.dev.activ.ItemX", strFoldername);
    // Record fields 0 to 19, except the map flag in 11, go out under Item0 to Item19 and field 20
    // under Item20a, because Item20 to Item31 are used for config columns 4 to 15; the EDIT_DATA
    // result reads fields back under the same keys.
    intent.putExtra("com.dev.activ.Item0", ACTIVITYAttributes[intActivArrayIndex][0]);
    intent.putExtra("com.dev.activ.Item1", ACTIVITYAttributes[intActivArrayIndex][1]);
    intent.putExtra("com.dev.activ.Item2", ACTIVITYAttributes[intActivArrayIndex][2]);
    intent.putExtra("com.dev.activ.Item3", ACTIVITYAttributes[intActivArrayIndex][3]);
    intent.putExtra("com.dev.activ.Item4", ACTIVITYAttributes[intActivArrayIndex][4]);
    intent.putExtra("com.dev.activ.Item6", ACTIVITYAttributes[intActivArrayIndex][6]);                  
    intent.putExtra("com.dev.activ.Item7", ACTIVITYAttributes[intActivArrayIndex][7]);                        
    intent.putExtra("com.dev.activ.Item8", ACTIVITYAttributes[intActivArrayIndex][8]);
    intent.putExtra("com.dev.activ.Item9", ACTIVITYAttributes[intActivArrayIndex][9]);
    intent.putExtra("com.dev.activ.Item5", ACTIVITYAttributes[intActivArrayIndex][5]);                        
    intent.putExtra("com.dev.activ.Item10", ACTIVITYAttributes[intActivArrayIndex][10]);     
    intent.putExtra("com.dev.activ.Item12", ACTIVITYAttributes[intActivArrayIndex][12]);                  
    intent.putExtra("com.dev.activ.Item13", ACTIVITYAttributes[intActivArrayIndex][13]);                  
    intent.putExtra("com.dev.activ.Item14", ACTIVITYAttributes[intActivArrayIndex][14]);
    intent.putExtra("com.dev.activ.Item15", ACTIVITYAttributes[intActivArrayIndex][15]);
    intent.putExtra("com.dev.activ.Item16", ACTIVITYAttributes[intActivArrayIndex][16]);
    intent.putExtra("com.dev.activ.Item17", ACTIVITYAttributes[intActivArrayIndex][17]);
    intent.putExtra("com.dev.activ.Item18", ACTIVITYAttributes[intActivArrayIndex][18]);
    intent.putExtra("com.dev.activ.Item19", ACTIVITYAttributes[intActivArrayIndex][19]);
    intent.putExtra("com.dev.activ.Item20a", ACTIVITYAttributes[intActivArrayIndex][20]);
    intent.putExtra("com.dev.activ.Item20", CONFIGAttributes[SELACTIVITY][4]);
    intent.putExtra("com.dev.activ.Item21", CONFIGAttributes[SELACTIVITY][5]);
    intent.putExtra("com.dev.activ.Item22", CONFIGAttributes[SELACTIVITY][6]);
    intent.putExtra("com.dev.activ.Item23", CONFIGAttributes[SELACTIVITY][7]);
    intent.putExtra("com.dev.activ.Item24", CONFIGAttributes[SELACTIVITY][8]);
    intent.putExtra("com.dev.activ.Item25", CONFIGAttributes[SELACTIVITY][9]);
    intent.putExtra("com.dev.activ.Item26", CONFIGAttributes[SELACTIVITY][10]);
    intent.putExtra("com.dev.activ.Item27", CONFIGAttributes[SELACTIVITY][11]);            
    intent.putExtra("com.dev.activ.Item28", CONFIGAttributes[SELACTIVITY][12]);
    intent.putExtra("com.dev.activ.Item29", CONFIGAttributes[SELACTIVITY][13]);
    intent.putExtra("com.dev.activ.Item30", CONFIGAttributes[SELACTIVITY][14]);
    intent.putExtra("com.dev.activ.Item31", CONFIGAttributes[SELACTIVITY][15]);
    // Current-default columns are sent under the same Item32 to Item44 keys used by the Add New
    // path.
    intent.putExtra("com.dev.activ.Item32", ACTIVITYCURRAttributes[0][7]);
    intent.putExtra("com.dev.activ.Item33", ACTIVITYCURRAttributes[0][8]);
    intent.putExtra("com.dev.activ.Item34", ACTIVITYCURRAttributes[0][9]);   
    intent.putExtra("com.dev.activ.Item35", ACTIVITYCURRAttributes[0][10]);
    intent.putExtra("com.dev.activ.Item36", ACTIVITYCURRAttributes[0][11]);
    intent.putExtra("com.dev.activ.Item37", ACTIVITYCURRAttributes[0][18]);
    intent.putExtra("com.dev.activ.Item38", ACTIVITYCURRAttributes[0][19]);
    intent.putExtra("com.dev.activ.Item39", ACTIVITYCURRAttributes[0][20]);
    intent.putExtra("com.dev.activ.Item40", ACTIVITYCURRAttributes[0][21]);
    intent.putExtra("com.dev.activ.Item41", ACTIVITYCURRAttributes[0][22]);
    intent.putExtra("com.dev.activ.Item42", ACTIVITYCURRAttributes[0][23]);
    intent.putExtra("com.dev.activ.Item43", ACTIVITYCURRAttributes[0][4]);
    intent.putExtra("com.dev.activ.Item44", ACTIVITYCURRAttributes[0][5]);                        
    // The slot index goes under Item45, unlike the add screen, which receives current-default
    // column 24 under that key.
    intent.putExtra("com.dev.activ.Item45", SELACTIVITY);
    startActivityForResult(intent, EDIT_DATA);
  }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Dispatch is on the result code the child returned, not on the request code, so each
        // child must return the matching constant.
        switch(resultCode) {
        // Nothing to apply on cancel; the helper is reopened if onStop released it.
        case RESULT_CANCELED: {
		    Log.d("ListViewActivity()", "ListViewActivity() RESULT_CANCELED");       		
        	if (mDbHelper == null) {
	    		mDbHelper = new DbAdapter(this);
	    		mDbHelper.open();
	    		}
        	break;
        } 
        // Applies the editor's reply to the record at intActivArrayIndex, copies its category and
        // sensor fields into the current defaults, saves both tables and reloads.
        case EDIT_DATA: {
  		    Log.d("ListViewActivity()", "ListViewActivity() EDIT_DATA");       		
       		// Extract the data…
    		Bundle extras = intent.getExtras();	      
    		// Every field except the map flag in column 11 is overwritten; that flag keeps the
    		// value loaded before the editor opened.
    		ACTIVITYAttributes[intActivArrayIndex][0] = extras.getString("com.dev.activ.Item0");
    		ACTIVITYAttributes[intActivArrayIndex][1] = extras.getString("com.dev.activ.Item1");
    		ACTIVITYAttributes[intActivArrayIndex][2] = extras.getString("com.dev.activ.Item2");
    		ACTIVITYAttributes[intActivArrayIndex][3] = extras.getString("com.dev.activ.Item3");
    		ACTIVITYAttributes[intActivArrayIndex][4] = extras.getString("com.dev.activ.Item4");
    		ACTIVITYAttributes[intActivArrayIndex][6] = extras.getString("com.dev.activ.Item6");
    		ACTIVITYAttributes[intActivArrayIndex][7] = extras.getString("com.dev.activ.Item7");                        
    		ACTIVITYAttributes[intActivArrayIndex][8] = extras.getString("com.dev.activ.Item8");                         	     
    		ACTIVITYAttributes[intActivArrayIndex][9] = extras.getString("com.dev.activ.Item9");
    		ACTIVITYAttributes[intActivArrayIndex][5] = extras.getString("com.dev.activ.Item5");
    		ACTIVITYAttributes[intActivArrayIndex][10] = extras.getString("com.dev.activ.Item10");                        
    		ACTIVITYAttributes[intActivArrayIndex][12] = extras.getString("com.dev.activ.Item12");
    		ACTIVITYAttributes[intActivArrayIndex][13] = extras.getString("com.dev.activ.Item13");
    		ACTIVITYAttributes[intActivArrayIndex][14] = extras.getString("com.dev.activ.Item14");
    		ACTIVITYAttributes[intActivArrayIndex][15] = extras.getString("com.dev.activ.Item15");                        
    		ACTIVITYAttributes[intActivArrayIndex][16] = extras.getString("com.dev.activ.Item16");
    		ACTIVITYAttributes[intActivArrayIndex][17] = extras.getString("com.dev.activ.Item17");
    		ACTIVITYAttributes[intActivArrayIndex][18] = extras.getString("com.dev.activ.Item18");
    		ACTIVITYAttributes[intActivArrayIndex][19] = extras.getString("com.dev.activ.Item19");                        
    		ACTIVITYAttributes[intActivArrayIndex][20] = extras.getString("com.dev.activ.Item20a");  
    		// The edited values become the new defaults: fields 6 to 10 into current columns 7 to
    		// 11 and fields 12 to 20 into columns 18 to 26.
    		ACTIVITYCURRAttributes[0][7] = ACTIVITYAttributes[intActivArrayIndex][6];
    		ACTIVITYCURRAttributes[0][8] = ACTIVITYAttributes[intActivArrayIndex][7];
    		ACTIVITYCURRAttributes[0][9] = ACTIVITYAttributes[intActivArrayIndex][8];
    		ACTIVITYCURRAttributes[0][10] = ACTIVITYAttributes[intActivArrayIndex][9];
    		ACTIVITYCURRAttributes[0][11] = ACTIVITYAttributes[intActivArrayIndex][10];
    		ACTIVITYCURRAttributes[0][18] = ACTIVITYAttributes[intActivArrayIndex][12];
    		ACTIVITYCURRAttributes[0][19] = ACTIVITYAttributes[intActivArrayIndex][13];
    		ACTIVITYCURRAttributes[0][20] = ACTIVITYAttributes[intActivArrayIndex][14];
    		ACTIVITYCURRAttributes[0][21] = ACTIVITYAttributes[intActivArrayIndex][15];                        
    		ACTIVITYCURRAttributes[0][22] = ACTIVITYAttributes[intActivArrayIndex][16];
    		ACTIVITYCURRAttributes[0][23] = ACTIVITYAttributes[intActivArrayIndex][17];
    		ACTIVITYCURRAttributes[0][24] = ACTIVITYAttributes[intActivArrayIndex][18];
    		ACTIVITYCURRAttributes[0][25] = ACTIVITYAttributes[intActivArrayIndex][19];                        
    		ACTIVITYCURRAttributes[0][26] = ACTIVITYAttributes[intActivArrayIndex][20];  
    						
    		if (mDbHelper == null) {
	    		mDbHelper = new DbAdapter(this);
	    		mDbHelper.open();
	    		}
    		
	    	// Saves the defaults into record 1 of the slot's current table.
	    	mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 
	    							   			  1,
	    							   			  ACTIVITYCURRAttributes);

	    	// Writes all 21 fields back to the archive record whose id editItemData stored in
	    	// lngRecordId.
	    	mDbHelper.updateArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY],
											 lngRecordId,
											 ACTIVITYAttributes[intActivArrayIndex][0],
											 ACTIVITYAttributes[intActivArrayIndex][1],
											 ACTIVITYAttributes[intActivArrayIndex][2],
											 ACTIVITYAttributes[intActivArrayIndex][3],
											 ACTIVITYAttributes[intActivArrayIndex][4],
											 ACTIVITYAttributes[intActivArrayIndex][5],
											 ACTIVITYAttributes[intActivArrayIndex][6],
											 ACTIVITYAttributes[intActivArrayIndex][7],
											 ACTIVITYAttributes[intActivArrayIndex][8],
											 ACTIVITYAttributes[intActivArrayIndex][9],			 
											 ACTIVITYAttributes[intActivArrayIndex][10],			 
											 ACTIVITYAttributes[intActivArrayIndex][11],			 
											 ACTIVITYAttributes[intActivArrayIndex][12],
											 ACTIVITYAttributes[intActivArrayIndex][13],
											 ACTIVITYAttributes[intActivArrayIndex][14],
											 ACTIVITYAttributes[intActivArrayIndex][15],
											 ACTIVITYAttributes[intActivArrayIndex][16],
											 ACTIVITYAttributes[intActivArrayIndex][17],
											 ACTIVITYAttributes[intActivArrayIndex][18],
											 ACTIVITYAttributes[intActivArrayIndex][19],		
											 ACTIVITYAttributes[intActivArrayIndex][20]	
											 );

	    	// The initial-load variant keeps the saved spinner positions, so the user returns to
	    	// the same date range.
	    	InitGetActivityList();
        	editDeleteRow.setText("");
     	    break;
    		}
        // Only the current defaults are taken from the add screen's reply; the archive is then
        // reread in full, so records added by that screen appear.
        case ADD_DATA: {
		    Log.d("ListViewActivity()", "ListViewActivity() ADD_DATA");       		
       		// Extract the data…
    		Bundle extras = intent.getExtras();	      
    		// Same key-to-column mapping as in the EDIT_DATA branch, minus the record fields.
    		ACTIVITYCURRAttributes[0][7] = extras.getString("com.dev.activ.Item6");                        
    		ACTIVITYCURRAttributes[0][8] = extras.getString("com.dev.activ.Item7");                         	     
    		ACTIVITYCURRAttributes[0][9] = extras.getString("com.dev.activ.Item8");
    		ACTIVITYCURRAttributes[0][10] = extras.getString("com.dev.activ.Item9");
    		ACTIVITYCURRAttributes[0][11] = extras.getString("com.dev.activ.Item10");                        
    		ACTIVITYCURRAttributes[0][18] = extras.getString("com.dev.activ.Item12");
    		ACTIVITYCURRAttributes[0][19] = extras.getString("com.dev.activ.Item13");
    		ACTIVITYCURRAttributes[0][20] = extras.getString("com.dev.activ.Item14");
    		ACTIVITYCURRAttributes[0][21] = extras.getString("com.dev.activ.Item15");                        
    		ACTIVITYCURRAttributes[0][22] = extras.getString("com.dev.activ.Item16");
    		ACTIVITYCURRAttributes[0][23] = extras.getString("com.dev.activ.Item17");
    		ACTIVITYCURRAttributes[0][24] = extras.getString("com.dev.activ.Item18");
    		ACTIVITYCURRAttributes[0][25] = extras.getString("com.dev.activ.Item19");                        
    		ACTIVITYCURRAttributes[0][26] = extras.getString("com.dev.activ.Item20a");  
    						
    		if (mDbHelper == null) {
	    		mDbHelper = new DbAdapter(this);
	    		mDbHelper.open();
	    		}
    		
	    	mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 
	    							   			  1,
	    							   			  ACTIVITYCURRAttributes);
	    	
			// Full reload redraws every record and resets the date range to first through last.
			getActivityList(); 
			editDeleteRow.setText("");	    	
     	    break;
    		}
        // The e-mail screen returns no data here; only the helper is reopened if needed.
        case UTIL_DATA: {
		    Log.d("ListViewActivity()", "ListViewActivity() UTIL_DATA");       		
        	if (mDbHelper == null) {
	    		mDbHelper = new DbAdapter(this);
	    		mDbHelper.open();
	    		}

     	    break;
        }
        // Export returns no data to apply; only the helper is reopened if needed.
        case EXPORT_DATA: {
  		    Log.d("ListViewActivity()", "ListViewActivity() EXPORT_DATA");       		
        	if (mDbHelper == null) {
	    		mDbHelper = new DbAdapter(this);
	    		mDbHelper.open();
	    		}

     	    break;
    		}
        
        // Reads the config screen's Item0 to Item11 back into config columns 4 to 15, matching how
        // the Config menu sent them.
        case EDITCONF_DATA: {
	
    		// Extract the data…
    		Bundle extras = intent.getExtras();	      
    		CONFIGAttributes[SELACTIVITY][4] = extras.getString("com.dev.activ.Item0");
    		CONFIGAttributes[SELACTIVITY][5] = extras.getString("com.dev.activ.Item1");
    		CONFIGAttributes[SELACTIVITY][6] = extras.getString("com.dev.activ.Item2");
    		CONFIGAttributes[SELACTIVITY][7] = extras.getString("com.dev.activ.Item3");
    		CONFIGAttributes[SELACTIVITY][8] = extras.getString("com.dev.activ.Item4");
    		CONFIGAttributes[SELACTIVITY][9] = extras.getString("com.dev.activ.Item5");
    		CONFIGAttributes[SELACTIVITY][10] =  extras.getString("com.dev.activ.Item6");
    		CONFIGAttributes[SELACTIVITY][11] =  extras.getString("com.dev.activ.Item7");                        
    		CONFIGAttributes[SELACTIVITY][12] =  extras.getString("com.dev.activ.Item8");
    		CONFIGAttributes[SELACTIVITY][13] =  extras.getString("com.dev.activ.Item9");
    		CONFIGAttributes[SELACTIVITY][14] =  extras.getString("com.dev.activ.Item10"); 
    		CONFIGAttributes[SELACTIVITY][15] =  extras.getString("com.dev.activ.Item11"); 
    						
    		if (mDbHelper == null) {
	    		mDbHelper = new DbAdapter(this);
	    		mDbHelper.open();
	    		}
    		
    		// Config column 0 is the database id of this slot's config row; parseLong throws if it
    		// is not numeric.
    		long lngRecId = Long.parseLong(CONFIGAttributes[SELACTIVITY][0]);

	    	mDbHelper.updateConfActivityItem(lngRecId, 
	    						   			CONFIGAttributes[SELACTIVITY][1], 
					   						CONFIGAttributes[SELACTIVITY][2], 
					   						CONFIGAttributes[SELACTIVITY][3], 
					   						CONFIGAttributes[SELACTIVITY][4], 
					   						CONFIGAttributes[SELACTIVITY][5], 
					   						CONFIGAttributes[SELACTIVITY][6], 
					   						CONFIGAttributes[SELACTIVITY][7], 
					   						CONFIGAttributes[SELACTIVITY][8], 
					   						CONFIGAttributes[SELACTIVITY][9], 
					   			  			CONFIGAttributes[SELACTIVITY][10],
					   			  			CONFIGAttributes[SELACTIVITY][11],
					   			  			CONFIGAttributes[SELACTIVITY][12], 
					   						CONFIGAttributes[SELACTIVITY][13], 
					   						CONFIGAttributes[SELACTIVITY][14], 
					   						CONFIGAttributes[SELACTIVITY][15]);
    		
	    	// Refreshes the title from the possibly edited column 4.
	    	setTitle(CONFIGAttributes[SELACTIVITY][4]);
	    	break;
    		}
        // No data to apply for this result; only the helper is reopened if needed.
        case WEBMAPVIEW_DATA: {
		    Log.d("ListViewActivity()", "ListViewActivity() WEBMAPVIEW_DATA");       		
        	if (mDbHelper == null) {
	    		mDbHelper = new DbAdapter(this);
	    		mDbHelper.open();
	    		}
     	    break;
        }
 	   
        default: 
       break;
       }
    } 
    
    // Handle a display request. Create a message and send the message to the orthogonal worker thread.
    protected void handleUIRequest(int intWhat, String message) {
         // Wraps the request in a message whose what is the display or dismiss code and whose obj
         // is the dialog title, to be handled on the handler's thread.
         Message msg = uiHandler2.obtainMessage(intWhat);
         msg.obj = message;
         uiHandler2.sendMessage(msg);
      }

    // Start the UI handler's thread and show the busy message
    synchronized public void startThread(String strMessage) {
        // Only one handler thread exists at a time; a call while one is running does nothing, so a
        // second dialog is not shown.
        if (uiThread2 == null) {
                   // Start a UI handler thread to process UI message-display requests.
        	       uiThread2 = new HandlerThread("UIHandler");
        	       // Daemon status keeps this helper thread from holding the process open.
        	       uiThread2.setDaemon(true);
        	       uiThread2.start();
        	       // HandlerThread.getLooper waits until the new thread has prepared its looper,
        	       // so the handler can be built and sent messages straight away.
        	       uiHandler2 = new UIHandler2(((HandlerThread) uiThread2).getLooper());
                  // Message DISPLAY show the message.
                  handleUIRequest(UIHandler2.DISPLAY_PROGRESSDIALOG, strMessage);
        	}
    }	

    // Whenever we need to stop the display of the busy message, get rid of the UI handler's thread
    synchronized public void stopThread() {
        if (uiThread2 != null) {
             // Posts the dismiss; the handler closes the dialog and then quits the looper, which
             // ends the thread.
             handleUIRequest(UIHandler2.DISMISS_PROGRESSDIALOG,"1");
             // The field is cleared before interrupting so a following startThread creates a new
             // thread instead of reusing this one.
             Thread moribund = uiThread2;
             uiThread2 = null;
             moribund.interrupt();              	
        }
    }
    
    @Override
    public void onStart() {
      super.onStart();

      Log.e("ListViewActivity()","ListViewActivity() onStart()");               

      // Reopens the helper when returning after onStop has closed and nulled it.
      if (mDbHelper == null) {
    	// open the database here
        mDbHelper = new DbAdapter(this);
       // Open the Database
        mDbHelper.open();
    	}
  	}

    @Override
    public void onStop() {
      super.onStop();
      Log.e("ListViewActivity()","ListViewActivity() OnStop()");               

      // Closes and nulls the helper whenever the screen is hidden, which is why later handlers
      // check for null before any database call.
      if (mDbHelper != null) {
      // Close the Database
      mDbHelper.close();
      mDbHelper = null;
    	}
  	}
    
    @Override
    protected void onPause() {
      // Only logs; no state is saved when the screen pauses.
      super.onPause();

      Log.e("ListViewActivity()","ListViewActivity() OnPause()");               

      }
    
    @Override
    protected void onResume() {
      // Only logs; the table is not reloaded when the screen resumes.
      super.onResume();

      Log.e("ListViewActivity()","ListViewActivity() OnResume()");               

        }
    
    } //end ListViewActivity
