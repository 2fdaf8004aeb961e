/*
 * Shows a grid of thumbnail images for one selected activity, built from the rows of that
 * activity's archive table, and opens a picture viewer for the chosen entry. onCreate reads the
 * selected activity index from the launching intent and opens the DbAdapter. It then loads the
 * config table to set the title and calls initialise(), which loads the archive rows, derives a
 * .png path per row and installs an ImageAdapter over those paths. A tap on a cell copies that
 * row's file name, date, time and coordinates into shared fields; a long press or the Display
 * button passes those fields to DisplayPictureActivity3 and finishes this activity. The database
 * helper is opened in onCreate, onStart and onResume and closed in onStop and onDestroy, while
 * blnInit stops onResume from reloading right after onCreate.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.Collator;
import java.util.Locale;

public class GridViewActivity3 extends Activity {

    // Debugging Switch
    public static final int DEBUG_ON = 0;

	public Intent intentMapViewActivity;
	public Intent intentGridViewActivity;
	public Intent intentCameraViewActivity;
	
    // implement menu option constants
    public static final int SAVE_DATA = 101;
    public static final int EDIT_DATA = 102;
    public static final int GETPICTURE_NAME = 103;
    public static final int UTIL_DATA = 104;
    public static final int DELETE_VIEWDATA = 105;
    public static final int EDITCONF_DATA = 106;
    public static final int EDITSETTINGS_DATA = 107;
    public static final int EXPORT_DATA = 109;

    public static final String FOLDERPREF = "DataCollector";
	/**
	 * These three arrays are indexed by SELACTIVITY and have seven entries each, matching
	 * NUM_CONFIG_RECORDS; for SELACTIVITY 2 the picture folder becomes "DataCollector" + "3".
	 */
	public static final String[] ACTIVITYS_ARCHIVE_TABLE = {"activity1Arch","activity2Arch","activity3Arch","activity4Arch","activity5Arch","activity6Arch","activity7Arch"};
	public static final String[] ACTIVITYS_CURR_TABLE = {"activity1Curr","activity2Curr","activity3Curr","activity4Curr","activity5Curr","activity6Curr","activity7Curr"};
	public static final String[] ACTIVITYS_PIC_ID = {"1","2","3","4","5","6","7"};
	/**
	 * Stays empty when the activity is started without extras, so image paths then point straight
	 * under external storage.
	 */
	private String strFoldername ="";
	
	
    // define activity constants
    private static final int RESULT_FINISHED = 200;
    private static final int CAMERA_ACTIVITY = 123;
    public static final int MAP_ACTIVITY = 120;
    public static final int LIST_ACTIVITY = 121;
    public static final int GRID_ACTIVITY = 122;			// current activity

    /**
     * Fixed capacity of the row arrays handed to the database fetch; they are sized once, when the
     * activity object is constructed.
     */
    public int NUM_ACTIVITY_RECORDS = 200;
    public int NUM_ACTIVITY_ATTRIBUTES = 21;
    public int NUM_ACTIVDISP_ATTRIBUTES = 6;
    /**
     * The +1-1 cancels, so this is 21 and the display count below is 6.
     */
    public int NUM_ACTIVITY_COLUMNS = NUM_ACTIVITY_ATTRIBUTES+1-1;
    public int NUM_ACTIVDISP_COLUMNS = NUM_ACTIVDISP_ATTRIBUTES+1-1;
    public int intNumActivityItems = 0;
    public int intNumActivityDisplayItems = 0;

    public String[] ACTIVITYS = new String[NUM_ACTIVITY_RECORDS];
    public String[][] ACTIVITYAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVITY_ATTRIBUTES];
    public String[][] ACTIVDISPAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVDISP_ATTRIBUTES];

    public String strDate;
    public String strTime;
    public String strItemNumber;
    public long lngRetVal;

    // define database helper
    private DbAdapter mDbHelper = null;
    public int NUM_CONFIG_RECORDS = 7;
    public int NUM_CONFIG_ATTRIBUTES = 16;
    /**
     * Seven config rows of 16 columns: column 0 is parsed as the record id, column 4 is the screen
     * title, and columns 4 to 15 are edited through ConfigActivity.
     */
    public String[][] CONFIGAttributes = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];
    
	public int SELACTIVITY = 0;

	// define variables
    public int intNumDBEntriesInSelActivity;
	
    public String[] strFileNameArray;
    
    public String strSelTab = "";
    /**
     * Only used to test whether the selection text view is empty.
     */
    public final Collator usCollator = Collator.getInstance(Locale.US);
    private GridView gridview;
	private ImageView imageView;

	public TextView txtViewPicName;
	public String filename = "";
	int intIndex = 0;
	public String strLatitude = "";
	public String strLongitude = "";

	String mFiles[] = null;
	String mFilesName[] = null;
	private Uri[] mUrls;
	private File images;
    private File[] imagelist = null;
    /**
     * Set true at the end of onCreate so that the first onResume skips a second initialise();
     * onResume then clears it.
     */
    public boolean blnInit;
    
    public GridViewActivity3() {
		super();
	}

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.gridview3);
        Log.d("GridViewActivity3()","GridViewActivity3() OnCreate()");

        Bundle extras = getIntent().getExtras();
		if(extras != null) {	
			// Index into every per-activity table; it stays 0 when no extras are present.
			SELACTIVITY = extras.getInt("com.dev.activ.intselactivity");
			strFoldername = FOLDERPREF + ACTIVITYS_PIC_ID[SELACTIVITY];
		}

		if (mDbHelper == null) {
	        mDbHelper = new DbAdapter(this);
	        mDbHelper.open();
		}

		// retrieve config table
		lngRetVal = mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);
		// Column 4 of the selected config row supplies the window title.
		setTitle(CONFIGAttributes[SELACTIVITY][4]);

		Context ctx = getApplicationContext();
		intentMapViewActivity = new Intent(ctx, MapViewActivity.class);
		intentCameraViewActivity = new Intent(ctx, CameraViewActivity.class);
		
		// Strength 0 is Collator.PRIMARY, so comparisons ignore case and accent differences.
		usCollator.setStrength(0);
	     
	     txtViewPicName = (TextView) findViewById(R.id.txtViewName);
		System.gc();

		// Must run before the listeners below, because initialise() is what assigns gridview;
		// without it the setOnItemClickListener call would hit a null reference.
		initialise();

		blnInit = true;

	     gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	 	    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	 	    	intIndex  = gridview.getSelectedItemPosition(); 
	 	    	// The clicked position replaces the selected-item value read just above; position
	 	    	// is the grid cell, and it also indexes ACTIVITYAttributes and strFileNameArray.
	 	    	intIndex = position;
	 	    	filename = strFileNameArray[intIndex];
	 	    	strDate = ACTIVITYAttributes[intIndex][1];
	 	    	strTime = ACTIVITYAttributes[intIndex][2];
	 	    	// Position 0 is shown as item "1".
	 	    	strItemNumber = String.valueOf(intIndex + 1);	// based on 1
	 	    	
	 	    	// Row columns: 1 date, 2 time, 3 latitude, 4 longitude; column 0 is the stored
	 	    	// file name used by initialise().
	 	    	strLatitude = ACTIVITYAttributes[intIndex][3];
	 	    	strLongitude = ACTIVITYAttributes[intIndex][4];
	 	    	// For example, position 2 with file pic01.png gives "3:pic01.png" followed by the
	 	    	// date and time.
	 	    	String strDisplay = strItemNumber+":"+filename+" "+strDate+" "+strTime; 	
	 	        txtViewPicName.setText(strDisplay);
	   	    	Log.e("GridViewActivity3()", "GridViewActivity3() strLatitude="+strLatitude+" strDate="+strDate);
	   	    	Log.e("GridViewActivity3()", "GridViewActivity3() strLongitude="+strLongitude);
	 	    }
	 });
	     
	     gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {

		    	intIndex  = gridview.getSelectedItemPosition(); 
		    	intIndex = position;
		    	strLatitude = ACTIVITYAttributes[intIndex][3];
		    	strLongitude = ACTIVITYAttributes[intIndex][4];
		    	filename = strFileNameArray[intIndex];
		    	strDate = ACTIVITYAttributes[intIndex][1];
		    	strTime = ACTIVITYAttributes[intIndex][2];
		    	strItemNumber = String.valueOf(intIndex + 1);	// based on 1
		    	String strDisplay = strItemNumber+":"+filename+" "+strDate+" "+strTime; 	
		        txtViewPicName.setText(strDisplay);
		        // The text just set always holds at least the item number, so a long press always
		        // opens the viewer.
		        if(usCollator.compare(txtViewPicName.getText(),"") != 0)
		        {
	    			// Extras Item0 to Item7 carry the file, folder, date, time, item number,
	    			// activity index and coordinates; finish() ends this grid once the viewer
	    			// starts.
	    			Intent intent = new Intent(GridViewActivity3.this, DisplayPictureActivity3.class);
	    			
	    			intent.putExtra("com.dev.activities.Item0", filename);
	    			intent.putExtra("com.dev.activities.Item1", strFoldername);
	    			intent.putExtra("com.dev.activities.Item2", strDate);
	    			intent.putExtra("com.dev.activities.Item3", strTime);
	    			intent.putExtra("com.dev.activities.Item4", strItemNumber);
	    			intent.putExtra("com.dev.activities.Item5", SELACTIVITY);
	    			intent.putExtra("com.dev.activities.Item6", strLatitude);
	    			intent.putExtra("com.dev.activities.Item7", strLongitude);
	    			startActivity(intent);
	    			finish();
		        }
		          
				// Returning true consumes the long press, so the grid does not also deliver an
				// ordinary click for it.
				return true;
			}
	});
	     
	// Display Button		
	 Button btnDisplay = (Button)findViewById(R.id.btnPicDisplay);
	 btnDisplay.setOnClickListener(new View.OnClickListener() {
	     public void onClick(View view) {
	    	 // The text is cleared by initialise(), so it is empty until a cell has been tapped
	    	 // since the last load.
	    	 if(usCollator.compare(txtViewPicName.getText(),"") == 0)	// text widget empty
	    	 {
		     		Toast.makeText(GridViewActivity3.this, "No Image Selected - Touch Image To Select", Toast.LENGTH_SHORT).show();
	    	 }
	    	 else {
    			Intent intent = new Intent(GridViewActivity3.this, DisplayPictureActivity3.class);
    			intent.putExtra("com.dev.activities.Item0", filename);
    			intent.putExtra("com.dev.activities.Item1", strFoldername);
    			intent.putExtra("com.dev.activities.Item2", strDate);
    			intent.putExtra("com.dev.activities.Item3", strTime);
    			intent.putExtra("com.dev.activities.Item4", strItemNumber);
    			intent.putExtra("com.dev.activities.Item5", SELACTIVITY);
    			intent.putExtra("com.dev.activities.Item6", strLatitude);
    			intent.putExtra("com.dev.activities.Item7", strLongitude);
    			startActivity(intent);
    			finish();
	    	 }
		}
	});	

    }
    
    public void initialise() {
		// The return value is taken as the number of rows filled into ACTIVITYS and
		// ACTIVITYAttributes; it sizes every array below.
		int intRetVal = mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);
		intNumDBEntriesInSelActivity = intRetVal;

		// Clears any earlier selection, so the Display button reports nothing selected after a
		// reload.
		txtViewPicName.setText("");
		
		strFileNameArray = new String[intNumDBEntriesInSelActivity];
		mFiles = new String[intNumDBEntriesInSelActivity]; 

	    int intLen;
	    int intDotPos;
		for (int i=0; i<intNumDBEntriesInSelActivity; i++) {
		    // replace the stored file extension with .png
		    intLen = ACTIVITYAttributes[i][0].length();
		    // Drops the last four characters: "pic01.jpg" (length 9) gives dot position 5 and
		    // "pic01" + ".png"; a stored name shorter than four characters makes substring throw
		    // StringIndexOutOfBoundsException.
		    intDotPos = intLen - 4;
			strFileNameArray[i] = ACTIVITYAttributes[i][0].substring(0, intDotPos)+".png";
			
			// Full path such as <external storage>/DataCollector3/pic01.png; the grid loads images
			// from these paths.
			mFiles[i] = Environment.getExternalStorageDirectory() + "/" +  strFoldername + "/" + strFileNameArray[i];
		}

	    mUrls = new Uri[mFiles.length];
	    for (int i = 0; i < mFiles.length; i++) { 
	    mUrls[i] = Uri.parse(mFiles[i]);
	    }

	    gridview = (GridView) findViewById(R.id.gridview);
	    // A fresh adapter is set on each call, so a reload from onResume picks up the new mUrls
	    // length.
	    gridview.setAdapter(new ImageAdapter(this));
    }
    
    /**
     * Serves one ImageView per entry of the outer mUrls array; item and id are both just the
     * position.
     */
    public class ImageAdapter extends BaseAdapter { 
    	private Context mContext; 
    	public ImageAdapter(Context c) { 
    		mContext = c; 
    	}
    	public int getCount() { 
    		return mUrls.length; 
    	} 

    	public Object getItem(int position) { 
    		return position; 
    	} 

    	public long getItemId(int position) { 
    		return position; 
    	} 

    	public View getView(int position, View convertView, ViewGroup parent) { 
    		// Recycles convertView when the grid offers one; new cells are 85 by 85 pixels,
    		// centre-cropped, with 8 pixels of padding. The view is kept in the outer imageView
    		// field.
    		if (convertView == null) { 
    			imageView = new ImageView(mContext); 
    			imageView.setLayoutParams(new AbsListView.LayoutParams(85, 85)); 
    			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP); 
    			imageView.setPadding(8, 8, 8, 8); 
    		} else { 
    			imageView = (ImageView) convertView; 
    		} 

    		// The image is set from its path every time a cell is bound, including when a recycled
    		// view is reused.
    		imageView.setImageURI(mUrls[position]); 

    		return imageView; 
    	} 
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // strSelTab is never reassigned in this class from its initial "", so the three items
        // below are always added.
        if (strSelTab.contentEquals("tab_test0")) {
            return super.onCreateOptionsMenu(menu);
        }
        else {	
    		// The item ids 2 to 4 are not used for dispatch; onOptionsItemSelected matches on the
    		// titles, so those strings must stay identical in both methods.
    		menu.add(0, 2, 0, "Export");	    	
    		menu.add(0, 3, 0, "Config");	    	
        	menu.add(0, 4, 0, "Help");	    	
        	
            return super.onCreateOptionsMenu(menu);
        }
    }
   
    public boolean onOptionsItemSelected(MenuItem item) {	
        // set intent        
        if( item.getTitle().equals("Help") ) {
			Intent intent = new Intent(this, HelpActivity.class);
			intent.putExtra("com.dev.activ.Item0","helpgallery");
			startActivity(intent);
            return true;
    	}
        else if(item.getTitle().equals("E-Mail")) {
			Intent intent = new Intent(GridViewActivity3.this, UtilitiesActivity.class);
			intent.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
            startActivityForResult(intent, UTIL_DATA);
            return true;
    	}
        else if(item.getTitle().equals("Export")) {
			Intent intent = new Intent(GridViewActivity3.this, ExportActivity.class);
			intent.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
			intent.putExtra("com.dev.activ.Item1", SELACTIVITY);
            startActivityForResult(intent, EXPORT_DATA);
            return true;
    	}
        else if(item.getTitle().equals("Config")) {
			// Config columns 4 to 15 are sent as Item0 to Item11; the EDITCONF_DATA branch of
			// onActivityResult reads them back in the same order.
			Intent intent = new Intent(GridViewActivity3.this, ConfigActivity.class);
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
            return true;
    	}
        // Unrecognised titles are reported as not handled.
        return false;
    }
 
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
   
        // Dispatch is on resultCode, not requestCode, so child screens must return these constants
        // as their result codes; a cancelled child (RESULT_CANCELED) also finishes this grid.
        switch (resultCode) {
        case RESULT_CANCELED:
        	Log.e("GridViewActivity3()", "GridViewActivity3() RESULT_CANCELED");
			if (mDbHelper == null) {
		        mDbHelper = new DbAdapter(this);
		        mDbHelper.open();
			}
	        finish();
        	break;
        case RESULT_FINISHED:
        	Log.e("GridViewActivity3()", "GridViewActivity3() RESULT_FINISHED");
	        finish();
        	break;
        case UTIL_DATA:
			if (mDbHelper == null) {
		        mDbHelper = new DbAdapter(this);
		        mDbHelper.open();
			}
        	break;
        case EXPORT_DATA:
			if (mDbHelper == null) {
		        mDbHelper = new DbAdapter(this);
		        mDbHelper.open();
			}
        	break;
        case EDITCONF_DATA:
        {
        	// Expects the returned intent to carry all twelve extras; any missing extra is stored
        	// as null in the config row.
        	Bundle extras = intent.getExtras();
        	
        	CONFIGAttributes[SELACTIVITY][4] = extras.getString("com.dev.activ.Item0");
        	CONFIGAttributes[SELACTIVITY][5] = extras.getString("com.dev.activ.Item1");
        	CONFIGAttributes[SELACTIVITY][6] = extras.getString("com.dev.activ.Item2");
        	CONFIGAttributes[SELACTIVITY][7] = extras.getString("com.dev.activ.Item3");
        	CONFIGAttributes[SELACTIVITY][8] = extras.getString("com.dev.activ.Item4");
        	CONFIGAttributes[SELACTIVITY][9] = extras.getString("com.dev.activ.Item5");
        	CONFIGAttributes[SELACTIVITY][10] = extras.getString("com.dev.activ.Item6");
        	CONFIGAttributes[SELACTIVITY][11] = extras.getString("com.dev.activ.Item7");
        	CONFIGAttributes[SELACTIVITY][12] = extras.getString("com.dev.activ.Item8");
        	CONFIGAttributes[SELACTIVITY][13] = extras.getString("com.dev.activ.Item9");
        	CONFIGAttributes[SELACTIVITY][14] = extras.getString("com.dev.activ.Item10");
        	CONFIGAttributes[SELACTIVITY][15] = extras.getString("com.dev.activ.Item11");       	
			// onStop may have closed the helper while ConfigActivity was in front, so it is
			// reopened before the update.
			if (mDbHelper == null) {
		        mDbHelper = new DbAdapter(this);
		        mDbHelper.open();
			}
			
			// Column 0 must hold the record id as a decimal string, otherwise Long.parseLong
			// throws NumberFormatException.
			long lngRecId = Long.parseLong(CONFIGAttributes[SELACTIVITY][0]);

        	// Writes the whole row, columns 1 to 15, back under that id, including the unedited
        	// columns 1 to 3.
        	mDbHelper.updateConfActivityItem(lngRecId, CONFIGAttributes[SELACTIVITY][1], CONFIGAttributes[SELACTIVITY][2], 
        			CONFIGAttributes[SELACTIVITY][3], CONFIGAttributes[SELACTIVITY][4], CONFIGAttributes[SELACTIVITY][5], 
        			CONFIGAttributes[SELACTIVITY][6], CONFIGAttributes[SELACTIVITY][7], CONFIGAttributes[SELACTIVITY][8], 
        			CONFIGAttributes[SELACTIVITY][9], CONFIGAttributes[SELACTIVITY][10], CONFIGAttributes[SELACTIVITY][11], 
        			CONFIGAttributes[SELACTIVITY][12], CONFIGAttributes[SELACTIVITY][13], CONFIGAttributes[SELACTIVITY][14], 
        			CONFIGAttributes[SELACTIVITY][15]);
			// Refreshes the title in case column 4 was edited.
			setTitle(CONFIGAttributes[SELACTIVITY][4]);

        	break;
        }
       
        }
 }
    
    @Override
    public void onStart() {
      super.onStart();
      Log.e("GridViewActivity3()","GridViewActivity3() onStart()");

      // Reopens the helper that onStop closed when the activity returns to the foreground.
      if(mDbHelper == null) {
	      mDbHelper = new DbAdapter(this);
	      mDbHelper.open();
      }
	  System.gc();
    }

    @Override
  	public void onStop() {
  		super.onStop();
  		Log.e("GridViewActivity3()","GridViewActivity3() OnStop()");

  		// Nulling the field is what makes the null checks in onStart, onResume and
  		// onActivityResult open a new helper.
  		if (mDbHelper != null) {
  			mDbHelper.close();			
  			mDbHelper = null;
  		}
  	    System.gc();
  	}
  	
    @Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("GridViewActivity3()","GridViewActivity3() onDestroy()");

	  	if (mDbHelper != null) {
			mDbHelper.close();
			mDbHelper = null;
		}	
	    	
      System.gc();
      mUrls = null;
      mFiles = null; 
      mFilesName = null;	      
      images = null; 
      mFilesName = null;	
      gridview = null; 
      imageView = null;		
	  System.gc();		
	}
    
    @Override
	protected void onPause() {
		super.onPause();
		
		Log.e("GridViewActivity3()","GridViewActivity3() OnPause()");
		System.gc();	
	 }
	
    @Override
	protected void onResume() {
		super.onResume();
		
		// Traced order: onCreate sets blnInit, and the first onResume skips this block and clears
		// the flag. After onStop closes the helper, onStart reopens it, and the next onResume
		// reruns initialise() to reload the rows and rebuild the adapter.
		if(!blnInit) {
			if(mDbHelper == null) {
			      mDbHelper = new DbAdapter(this);
			      mDbHelper.open();
			}
			System.gc();
			initialise();
		}
		
		Log.e("GridViewActivity3()","GridViewActivity3() OnResume()");
		System.gc();
		blnInit = false;
	 }

}
