/*
 * Shows the archived records of one selected activity as a grid of thumbnails and opens the
 * picture, movie or file behind a chosen cell. onCreate opens DbAdapter, loads the configuration
 * rows into CONFIGAttributes, and calls initialise, which reads the archive table into
 * ACTIVITYAttributes. initialise also builds the grid-position arrays used by ImageAdapter.
 * initialise has to run before the listeners are attached, because it assigns gridview. A single
 * click stores the chosen record's fields in shared fields; a long click or the Display button
 * reads them again to launch a viewer. The Map and List buttons finish with custom result codes,
 * and the lifecycle methods close and reopen the database helper around onStop and onStart.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.Collator;
import java.util.Locale;

public class GridViewActivity extends Activity 
{
    /**
     * Request code constant; no call shown in this class passes it.
     */
    private static final int   CAMERA_ACTIVITY         = 123;
	
	/**
	 * Values 120 to 122 are used as result codes passed to setResult, so the calling activity can
	 * tell which view to show next.
	 */
	public final static int DEBUG_ON                = 0;
    public final static String FOLDERPREF			= "DataCollector";
        
	public final static int LIST_ACTIVITY		 = 121;
	public final static int GRID_ACTIVITY		 = 122; 
	public final static int MAP_ACTIVITY		 = 120; 

	/**
	 * These values are compared with resultCode in onActivityResult and with the request codes
	 * given to startActivityForResult, so each child activity has to return the matching constant
	 * as its result code.
	 */
	public final static int SAVE_DATA		 	= 101;
	public final static int EDIT_DATA		 	= 102;
	public final static int GETPICTURE_NAME		= 103;
	public final static int UTIL_DATA		 	= 104;
	public final static int DELETE_VIEWDATA		= 105;
	public final static int EDITCONF_DATA		= 106;
	public final static int EDITSETTINGS_DATA	= 107;
	public final static int EXPORT_DATA			= 109;
	
	/**
	 * This field and the fields that hold the selected record are set by the item click handlers
	 * and read later by the Display button and dialogs, so they describe the most recent cell
	 * touched.
	 */
	public String strDate;      // Date Attribute of Activity
	public String strTime;      // Time Attribute of Activity
    
    public String strItemNumber;
	
    public long lngRetVal;
    
    public Intent   intentMapViewActivity;
    public Intent   intentGridViewActivity;
    public Intent   intentCameraViewActivity;
    
    // Activity Table names
    public final static String[] ACTIVITYS_ARCHIVE_TABLE = {"activity1Arch", "activity2Arch", "activity3Arch", "activity4Arch", "activity5Arch", "activity6Arch", "activity7Arch"};
    /**
     * Indexed by SELACTIVITY, so SELACTIVITY has to stay within 0..6; index 2 selects
     * "activity3Arch" and folder suffix "3".
     */
    public final static String[] ACTIVITYS_CURR_TABLE    = {"activity1Curr", "activity2Curr", "activity3Curr", "activity4Curr", "activity5Curr", "activity6Curr", "activity7Curr"};
    public final static String[] ACTIVITYS_PIC_ID        = {"1", "2", "3", "4", "5", "6", "7"};
    
	private String strFoldername = "";
    
    /**
     * These sizes fix the dimensions of the arrays below; an archive table with more rows than
     * NUM_ACTIVITY_RECORDS would not fit ACTIVITYS and ACTIVITYAttributes.
     */
    public int NUM_ACTIVITY_RECORDS   = 200;  // Max Number of Activity records   
    public int NUM_ACTIVITY_ATTRIBUTES= 21;     // Number of Activity Attributes
    public int NUM_ACTIVDISP_ATTRIBUTES= 6;     // Number of Activity Display Attributes (list)
    
    /**
     * Adding 1 and subtracting 1 leaves these equal to the attribute counts, 21 and 6.
     */
    public int NUM_ACTIVITY_COLUMNS  = NUM_ACTIVITY_ATTRIBUTES + 1 - 1;    // Number of columns Activity Array
    public int NUM_ACTIVDISP_COLUMNS = NUM_ACTIVDISP_ATTRIBUTES + 1 - 1;   // Number of columns Activity Display Array

    public int intNumActivityItems = 0;                // Number of required Activity display items
    public int intNumActivityDisplayItems = 0;                // Number of required Activity display items
    
    public String   ACTIVITYS[] = new String[NUM_ACTIVITY_RECORDS];
    public String   ACTIVITYAttributes[][] = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVITY_ATTRIBUTES];
    public String   ACTIVDISPAttributes[][] = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVDISP_ATTRIBUTES];
    
    private DbAdapter mDbHelper = null;

    /**
     * Seven configuration rows, one per activity, matching the seven table names above; column 0
     * holds the record id and column 4 the title.
     */
    public int NUM_CONFIG_RECORDS     = 7;     // Max Number of Configuration ACTIVITIES records
    public int NUM_CONFIG_ATTRIBUTES  = 16;    // Number of ACTIVITY Configuration Attributes

	public String   CONFIGAttributes[][] = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];

	public int SELACTIVITY = 0;						// Selected Activity

	public String strSelTab = "";

	/**
	 * Strength is set to 0 in onCreate, so comparisons use primary differences only; here it is
	 * used to test whether the selection label is empty.
	 */
	public final Collator usCollator = Collator.getInstance(Locale.US);

	String[] mFiles = null;
	String[] mFilesName = null;
	public String filename = "";
	public String filenameMP4 = "";

	/**
	 * Index of the touched grid cell, not of the database row; jArray converts it to a row index.
	 */
	int intIndex = 0;
	
	private File[] imagelist = null;
    private GridView gridview = null;
    private ImageView imageView = null;
    
    private Uri mUrls[];

	/**
	 * jArray[k] is the ACTIVITYAttributes row shown at grid position k, and intGridSize is the
	 * number of filled positions.
	 */
	int iGridMaptoJArray[] = null; 
	int jArray[] = null;
	int intGridSize = 0;
	
	public int intNumDBEntriesInSelActivity = 0;
	
	/**
	 * Parallel to jArray: strFileNameArray holds the ".png" thumbnail names and
	 * strFileNameArrayMP4 the stored file names, both indexed by grid position.
	 */
	public String strFileNameArray[] = null;
	public String strFileNameArrayMP4[] = null;

	private File images;
    
    public TextView txtViewPicName;
    
    /**
     * Set true at the end of onCreate so that the first onResume skips a second initialise;
     * onResume then clears it, so later resumes reload the grid.
     */
    public boolean blnInit = false;

    public String strLatitude ="";
    public String strLongitude ="";
    public String strPressure ="";
    public String strTemperature ="";
    public String strMagField ="";
    public String strDegNorth ="";
    public String strPitch ="";
    public String strRoll ="";

	public String strFileName = "";
	
	/**
	 * Remembers the last radio choice in the Select dialog and becomes its preselected item the
	 * next time the dialog opens.
	 */
	public int intwhichButton = 0;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
           
        setContentView(R.layout.gridview);
 
        Log.d("GridViewActivity()", "GridViewActivity() OnCreate()");
             
		Bundle extras = getIntent().getExtras();  
                   
        // With no extras, SELACTIVITY stays 0 and strFoldername keeps its initial value. Otherwise
        // the folder is the prefix plus the activity's id, for example index 2 gives
        // "DataCollector3".
        if(extras !=null)
        {
        	SELACTIVITY = extras.getInt("com.dev.activ.intselactivity");
        	strFoldername = FOLDERPREF + ACTIVITYS_PIC_ID[SELACTIVITY];
        }
                   
        // The guard is needed because onStop closes and nulls the helper, and onCreate can run
        // again later.
        if (mDbHelper == null)
        {
        	mDbHelper = new DbAdapter(this);
	        mDbHelper.open();
        }

        // Load Configuration Data
        lngRetVal = mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);

        // Column 4 of the selected configuration row is the title; onActivityResult sets it again
        // after the configuration is edited.
        setTitle(CONFIGAttributes[SELACTIVITY][4]);                  // Set Activity Title

		Context ctx = getApplicationContext();
        intentMapViewActivity = new Intent(ctx, MapViewActivity.class);
        intentCameraViewActivity = new Intent(ctx, CameraViewActivity.class);
        
		// Usc Collator with strength 0
		usCollator.setStrength(0);
		
        // initialise needs this view because it clears the label, so the assignment has to come
        // before the initialise call.
        txtViewPicName = (TextView)findViewById(R.id.txtViewName);

        System.gc();
      
        initialise();
        
        blnInit = true;
 
        // A single click only records the selection and shows it in the label; nothing is launched
        // until a long click or the Display button.
        gridview.setOnItemClickListener(
                new GridView.OnItemClickListener() 
                {
                   	// Single Click
            		@Override
                   	public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
            		{
                    	// The position is mapped to a database row first, since blank placeholder
                    	// rows are skipped in the grid and the two indexes can differ.
                    	int intJIndex = jArray[position];             
                        intIndex = gridview.getSelectedItemPosition();
                        intIndex = position;
                        
                        filename = strFileNameArray[intIndex];
                        
                    	filenameMP4 = strFileNameArrayMP4[intIndex];
                                              
                        strDate = ACTIVITYAttributes[intJIndex][1];
                        strTime = ACTIVITYAttributes[intJIndex][2];
            
            			// The item number is 1-based, so position 0 shows as "1". The label
            			// becomes, for example, "1:a.png" followed by the date and time.
            			strItemNumber = String.valueOf(intIndex + 1);
            			// Columns 3, 4 and 15 to 20 of the row are copied into the fields that are
            			// later sent as intent extras.
            			strLatitude = ACTIVITYAttributes[intJIndex][3];
            			strLongitude = ACTIVITYAttributes[intJIndex][4];
            			strPressure = ACTIVITYAttributes[intJIndex][15];
                        strTemperature = ACTIVITYAttributes[intJIndex][16];
                        strMagField = ACTIVITYAttributes[intJIndex][17];
                        strDegNorth = ACTIVITYAttributes[intJIndex][18];
                        strPitch = ACTIVITYAttributes[intJIndex][19];
                        strRoll = ACTIVITYAttributes[intJIndex][20];
                        
						String strDisplay = strItemNumber + ":" + filename + " " + strDate + " " + strTime; 

                        txtViewPicName.setText(strDisplay);
                   }
                }
        );
                
        // Repeats the single-click bookkeeping so that a long press works without a prior tap,
        // then opens the item directly.
        gridview.setOnItemLongClickListener(
                new GridView.OnItemLongClickListener() 
                {
                   
                	@Override
                   	public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) 
            		{
                		int intJIndex = jArray[position]; 
						
                        intIndex = gridview.getSelectedItemPosition();
                       	intIndex = position;
                       	
                        filename = strFileNameArray[intIndex];
                        
                    	filenameMP4 = strFileNameArrayMP4[intIndex];
                        
                        strDate = ACTIVITYAttributes[intJIndex][1]; 
                        strTime = ACTIVITYAttributes[intJIndex][2];
            
            			strItemNumber = String.valueOf(intIndex + 1);
            			strLatitude = ACTIVITYAttributes[intJIndex][3];
            			strLongitude = ACTIVITYAttributes[intJIndex][4];
                        strPressure = ACTIVITYAttributes[intJIndex][15];
                        strTemperature = ACTIVITYAttributes[intJIndex][16];
                        strMagField = ACTIVITYAttributes[intJIndex][17];
                        strDegNorth = ACTIVITYAttributes[intJIndex][18];
                        strPitch = ACTIVITYAttributes[intJIndex][19];
                        strRoll = ACTIVITYAttributes[intJIndex][20];
                        
						String strDisplay = strItemNumber + ":" + filename + " " + strDate + " " + strTime; 
                        txtViewPicName.setText(strDisplay);
                        
                        // Always true here, because the label was set just above; the same test
                        // guards the Display button, where the label may still be empty.
                        if (usCollator.compare(txtViewPicName.getText(), "") != 0)
                        {
	                        // The stored name, not the ".png" thumbnail name, decides how the item
	                        // opens.
	                        strFileName = filenameMP4;
	                        
	                 		String movieurl = Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileName;   

	                 		Log.e("GridViewActivity.java","setOnItemLongClickListener() movieurl=" + movieurl);
	
							
							// Checks the last four characters case-insensitively, so "clip.MP4" is
							// played as a movie. A name shorter than four characters makes
							// substring throw.
							if (strFileName.substring(strFileName.length() - 4, strFileName.length()).equalsIgnoreCase(".mp4"))
							{
	                        	// Extras Item0 to Item13 are read by key in the target activity.
	                        	// Pressure is sent last as Item13, after the orientation values,
	                        	// so the keys do not follow the column order.
	                        	Intent intent = new Intent(GridViewActivity.this, DisplayPicturePlayActivity2.class);
								intent.putExtra("com.dev.activities.Item0", filename);
								intent.putExtra("com.dev.activities.Item1", strFoldername);
								intent.putExtra("com.dev.activities.Item2", strDate);
								intent.putExtra("com.dev.activities.Item3", strTime);
								intent.putExtra("com.dev.activities.Item4", strItemNumber);
								intent.putExtra("com.dev.activities.Item5", SELACTIVITY);
								
								intent.putExtra("com.dev.activities.Item6", strLatitude);
								intent.putExtra("com.dev.activities.Item7", strLongitude);
								intent.putExtra("com.dev.activities.Item8", strTemperature);
								intent.putExtra("com.dev.activities.Item9", strMagField);
								intent.putExtra("com.dev.activities.Item10", strDegNorth);
								intent.putExtra("com.dev.activities.Item11", strPitch);
								intent.putExtra("com.dev.activities.Item12", strRoll);
                        		intent.putExtra("com.dev.activities.Item13", strPressure);
							
								startActivity(intent);
							}
							else
							{
								// A non-movie item opens only if a ".jpg" of the same base name
								// exists, for example thumbnail "b.png" is checked as "b.jpg" in
								// the activity folder.
								String fJpgFileName = strReplaceExtension(filename, ".jpg");
								Boolean blnExists = blnFileDoesExist(strFoldername, fJpgFileName);	
								
								if(blnExists)
								{
								 	CharSequence[] PinList = {"Image View", "Other"};
								 	
								    AlertDialog alertDialog = new AlertDialog.Builder(GridViewActivity.this)
				                    .setIcon(R.drawable.alert_dialog_icon)
				                    .setTitle("Select")
				                    .setSingleChoiceItems(PinList, intwhichButton, 
				                    		new DialogInterface.OnClickListener() 
											{
												public void onClick(DialogInterface dialog, int whichButton) 
												{
													intwhichButton = whichButton;
												}
				                    })


				                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() 
				                    {
				                        public void onClick(DialogInterface dialog, int whichButton) 
				                        {
				                        	// Choice 0 ("Image View") opens the built-in picture
				                        	// screen with the same extras as the movie path; any
				                        	// other choice hands the file to another app.
				                        	if(intwhichButton == 0)
				                        	{
				                        		Intent intent = new Intent(GridViewActivity.this, DisplayPictureActivity2.class);
												intent.putExtra("com.dev.activities.Item0", filename);
												intent.putExtra("com.dev.activities.Item1", strFoldername);
												intent.putExtra("com.dev.activities.Item2", strDate);
												intent.putExtra("com.dev.activities.Item3", strTime);
												intent.putExtra("com.dev.activities.Item4", strItemNumber);
												intent.putExtra("com.dev.activities.Item5", SELACTIVITY);
												intent.putExtra("com.dev.activities.Item6", strLatitude);
												intent.putExtra("com.dev.activities.Item7", strLongitude);
												intent.putExtra("com.dev.activities.Item8", strTemperature);
												intent.putExtra("com.dev.activities.Item9", strMagField);
												intent.putExtra("com.dev.activities.Item10", strDegNorth);
												intent.putExtra("com.dev.activities.Item11", strPitch);
												intent.putExtra("com.dev.activities.Item12", strRoll);
		                        				intent.putExtra("com.dev.activities.Item13", strPressure);
		                        				
												startActivity(intent);
					
				                        	}
				                        	else
				                        	{
				                                // Builds the path from the stored file name
				                                // (strFileName), not the ".jpg" name that was
				                                // checked, trimmed of surrounding spaces.
				                                String strShortFileName = strFileName;
				                                strShortFileName = strShortFileName.trim();
				                	    			
								    			String strFileName1 = Environment.getExternalStorageDirectory() + "/" +  strFoldername + "/" + strShortFileName;

												File file = new File(strFileName1);
												Uri uri = Uri.fromFile(file);
												
												Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
												String mime = "*/*";
												
												MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
												
												if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))) 
                                        		    mime = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
												
												intent.setDataAndType(uri,mime);
												startActivity(intent);
				                        	}
				                        	
				                        }
				                    })
				                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
				                    {
				                        public void onClick(DialogInterface dialog, int whichButton) 
				                        {
				                   
				                        }
				                    })
				                    .create();
				                    alertDialog.show();
								}
								else
									Toast.makeText(GridViewActivity.this, "File:   [" + fJpgFileName + "]   does not exist !", Toast.LENGTH_LONG).show();
	                 		}
						}
                        
                   		// Returning true consumes the long press.
                   		return(true);
                   }
                }
        );
        
        Button btnDisplay = (Button)findViewById(R.id.btnPicDisplay);
        
        btnDisplay.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View arg0) 
            {
				// An empty label means nothing has been touched since initialise cleared it, so
				// filenameMP4 and the other fields may not describe a valid cell yet.
				if (usCollator.compare(txtViewPicName.getText(), "") == 0) 
				{
					Toast.makeText(GridViewActivity.this, "No Image Selected - Touch Image To Select", Toast.LENGTH_SHORT).show();
				}
				else
				{
	                // From here the logic matches the long-click handler: movies go to the player,
	                // and other files need a matching ".jpg" before the chooser dialog is shown.
	                strFileName = filenameMP4;
	                
	         		String movieurl = Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileName;   

	         		Log.e("GridViewActivity.java","btnDisplay Pressed movieurl=" + movieurl);

					if (strFileName.substring(strFileName.length() - 4, strFileName.length()).equalsIgnoreCase(".mp4"))
					{
	                	Intent intent = new Intent(GridViewActivity.this, DisplayPicturePlayActivity2.class);
						intent.putExtra("com.dev.activities.Item0", filename);
						intent.putExtra("com.dev.activities.Item1", strFoldername);
						intent.putExtra("com.dev.activities.Item2", strDate);
						intent.putExtra("com.dev.activities.Item3", strTime);
						intent.putExtra("com.dev.activities.Item4", strItemNumber);
						intent.putExtra("com.dev.activities.Item5", SELACTIVITY);
						
						intent.putExtra("com.dev.activities.Item6", strLatitude);
						intent.putExtra("com.dev.activities.Item7", strLongitude);
						intent.putExtra("com.dev.activities.Item8", strTemperature);
						intent.putExtra("com.dev.activities.Item9", strMagField);
						intent.putExtra("com.dev.activities.Item10", strDegNorth);
						intent.putExtra("com.dev.activities.Item11", strPitch);
						intent.putExtra("com.dev.activities.Item12", strRoll);
                		intent.putExtra("com.dev.activities.Item13", strPressure);
					
						startActivity(intent);
					}
					else
					{
						String fJpgFileName = strReplaceExtension(filename, ".jpg");
						Boolean blnExists = blnFileDoesExist(strFoldername, fJpgFileName);	
						
						if(blnExists)
						{
						 	CharSequence[] PinList = {"Image View", "Other"};
						 	
						    AlertDialog alertDialog = new AlertDialog.Builder(GridViewActivity.this)
		                    .setIcon(R.drawable.alert_dialog_icon)
		                    .setTitle("Select")
		                    .setSingleChoiceItems(PinList, intwhichButton, 
		                    		new DialogInterface.OnClickListener() 
									{
										public void onClick(DialogInterface dialog, int whichButton) 
										{
											intwhichButton = whichButton;
										}
		                    })


		                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		                    {
		                        public void onClick(DialogInterface dialog, int whichButton) 
		                        {
		                        	if(intwhichButton == 0)
		                        	{
		                        		Intent intent = new Intent(GridViewActivity.this, DisplayPictureActivity2.class);
										intent.putExtra("com.dev.activities.Item0", filename);
										intent.putExtra("com.dev.activities.Item1", strFoldername);
										intent.putExtra("com.dev.activities.Item2", strDate);
										intent.putExtra("com.dev.activities.Item3", strTime);
										intent.putExtra("com.dev.activities.Item4", strItemNumber);
										intent.putExtra("com.dev.activities.Item5", SELACTIVITY);
										intent.putExtra("com.dev.activities.Item6", strLatitude);
										intent.putExtra("com.dev.activities.Item7", strLongitude);
										intent.putExtra("com.dev.activities.Item8", strTemperature);
										intent.putExtra("com.dev.activities.Item9", strMagField);
										intent.putExtra("com.dev.activities.Item10", strDegNorth);
										intent.putExtra("com.dev.activities.Item11", strPitch);
										intent.putExtra("com.dev.activities.Item12", strRoll);
                        				intent.putExtra("com.dev.activities.Item13", strPressure);
                        				
										startActivity(intent);
			
		                        	}
		                        	else
		                        	{
		                                String strShortFileName = strFileName;
		                                strShortFileName = strShortFileName.trim();
		                	    			
						    			String strFileName1 = Environment.getExternalStorageDirectory() + "/" +  strFoldername + "/" + strShortFileName;

										File file = new File(strFileName1);
										Uri uri = Uri.fromFile(file);
										
										Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
										String mime = "*/*";
										
										MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
										
										if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))) 
                                		    mime = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
										
										intent.setDataAndType(uri,mime);
										startActivity(intent);
		                        	}
		                        	
		                        }
		                    })
		                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
		                    {
		                        public void onClick(DialogInterface dialog, int whichButton) 
		                        {
		                   
		                        }
		                    })
		                    .create();
		                    alertDialog.show();
						}
						else
							Toast.makeText(GridViewActivity.this, "File:   [" + fJpgFileName + "]   does not exist !", Toast.LENGTH_LONG).show();
			 		}
				}
            }
        });
        
        Button btnMap = (Button)findViewById(R.id.btnMap);
        
        btnMap.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
				// The selected activity index is returned so that the caller can open the map for
				// the same activity.
				Bundle bundle = new Bundle();
				
                bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);

				Intent mIntent = new Intent();
                mIntent.putExtras(bundle);
                // MAP_ACTIVITY is sent as the result code rather than as a standard result value,
                // so the caller has to switch on it.
                setResult(MAP_ACTIVITY, mIntent);
					
				finish();
            }
        });
        
        Button btnList = (Button)findViewById(R.id.btnList);
        
        btnList.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
            	Toast.makeText(GridViewActivity.this, "Preparing List", Toast.LENGTH_SHORT).show();
            	
				Bundle bundle = new Bundle();
				
                bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
				// Row 0 is passed as the selected row for the list screen.
				bundle.putInt("com.dev.activ.intselrow", 0);

				Intent mIntent = new Intent();
                mIntent.putExtras(bundle);
                setResult(LIST_ACTIVITY, mIntent);
					
				finish();
            }
        });
	}
    
 /**
  * Drops the last four characters and appends strDotExt, so the name must end in a dot plus three
  * letters. For example "b.png" with ".jpg" gives "b.jpg"; a ".jpeg" name would lose only "jpeg"
  * and keep its dot.
  */
 public String strReplaceExtension(String strFileName, String strDotExt)
{
	int intLen = strFileName.length();
	int intDotPos = intLen - 4;
	
    strFileName = strFileName.substring(0, intDotPos) + strDotExt;
    return(strFileName);
}

/**
 * Existence is judged by whether the file in the activity folder can be opened for reading. It
 * returns true unless FileNotFoundException is thrown, and a file that exists but cannot be read
 * also counts as missing.
 */
public Boolean blnFileDoesExist(String strFoldername, String strFileName)
{
	boolean blnFileExits = true; 
			
    try 
    {
    	new FileInputStream(Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileName);
    } 
    catch (FileNotFoundException e1) 
    {
    	Log.e("DisplayPictureActivity2()", "DisplayPictureActivity2() getPicture() Picture Not Found: " + strFileName );
    	blnFileExits = false;  
    }
    
   	return(blnFileExits);
}
 
/**
 * Reloads the grid from the archive table of the selected activity and builds the mapping from
 * grid positions to database rows. It replaces the adapter each time, and it clears the selection
 * label.
 */
public void initialise()
{

	// The return value is used as the number of rows loaded into ACTIVITYS and ACTIVITYAttributes.
	int intRetVal = mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);	
	intNumDBEntriesInSelActivity = intRetVal;
		
	txtViewPicName.setText("");
	 		
	// The arrays are sized to all rows, but after the loop only the first intGridSize entries are
	// filled.
	jArray = new int[intNumDBEntriesInSelActivity];		
	strFileNameArray = new String[intNumDBEntriesInSelActivity];
	strFileNameArrayMP4 = new String[intNumDBEntriesInSelActivity];
	mFiles = new String[intNumDBEntriesInSelActivity];
	
	int j = 0;
	int i = 0;
	
	// Skip placeholder entries; keep a map from grid position to DB row
	for(i = 0; i < intNumDBEntriesInSelActivity; i++)
	{
		int intLen = ACTIVITYAttributes[i][0].length();
		int intDotPos ;
		
		// Example: rows "a.mp4", "blankpic.jpg" and "b.jpg" give thumbnails ["a.png","b.png"],
		// stored names ["a.mp4","b.jpg"], jArray [0,2] and intGridSize 2.
		if(!ACTIVITYAttributes[i][0].contains("blankpic.jpg"))
		{
			intDotPos = intLen - 4;

    		// The thumbnail name swaps the last four characters for ".png", so every media file is
    		// expected to have a ".png" thumbnail beside it in the folder.
    		strFileNameArray[j] = ACTIVITYAttributes[i][0].substring(0, intDotPos) + ".png";
    		strFileNameArrayMP4[j] = ACTIVITYAttributes[i][0];
    		mFiles[j] = Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileNameArray[j];
    		jArray[j] = i;
    		j++;
    	}
	}
		
	intGridSize = j;

	// mUrls is sized to intGridSize, not to the row count, so the adapter shows only real entries
	// and never the unfilled tail of the arrays.
	mUrls = new Uri[intGridSize];
	
	for(i = 0; i < intGridSize; i++)
	{
		mUrls[i] = Uri.parse(mFiles[i]);
	}
					
    gridview = (GridView)findViewById(R.id.gridview); 
    // Setting a new adapter makes the grid read mUrls again; the click listeners set in onCreate
    // stay attached to the same view.
    gridview.setAdapter(new ImageAdapter(this));
}
    
/**
 * Feeds the grid from mUrls, the outer class's field; getCount reads its length each time, so
 * initialise has to assign mUrls before the adapter is set.
 */
public class ImageAdapter extends BaseAdapter 
{
    public ImageAdapter(Context c) 
    {
        mContext = c;
    }

    @Override
    public int getCount() 
    {
        return mUrls.length; 
    }

    @Override
    public Object getItem(int position) 
    {
        // The item and its id are just the position; callers use jArray to reach the record.
        return position;
    }

    @Override
    public long getItemId(int position) 
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        // New cells are 85 by 85 pixel squares, center-cropped with 8 pixels of padding; recycled
        // cells keep those settings and only get a new image.
        if (convertView == null) 
        {   // if it's not recycled, initialize some attributes
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(85, 85));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(8, 8, 8, 8);
        } 
        else 
        {
            imageView = (ImageView)convertView;
        }
         
        // The image is loaded from the thumbnail path parsed in initialise.
        imageView.setImageURI(mUrls[position]); 

        return imageView;
    }

    private Context mContext;

}

@Override
public boolean onCreateOptionsMenu(Menu menu) 
{
	boolean rVal;
    
    // The three items are added unless strSelTab equals "tab_test0". Because strSelTab starts
    // empty, they appear unless it is changed elsewhere.
    if(!strSelTab.contentEquals("tab_test0"))
    {	
		menu.add(0, 2, 0, "Export");
		menu.add(0, 3, 0, "Config");
		menu.add(0, 4, 0, "Help");
			
		rVal = super.onCreateOptionsMenu(menu);
	}
	else
		rVal = super.onCreateOptionsMenu(menu);
		
    return(rVal);
} 
   
@Override
public boolean onOptionsItemSelected(MenuItem item) 
{
	boolean rVal = true;
	
	// Items are matched by their title text, so a title renamed in onCreateOptionsMenu needs the
	// same change here.
	if(item.getTitle().equals("Help"))
	{
		Intent intent = new Intent(GridViewActivity.this, HelpActivity.class);
		intent.putExtra("com.dev.activ.Item0", "helpgallery");        
		startActivity(intent);
	}
	else if(item.getTitle().equals("E-Mail"))
	{
		Intent intent = new Intent(GridViewActivity.this, UtilitiesActivity.class);
		// The utilities and export screens receive the archive table name of the selected
		// activity.
		intent.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);   		
		startActivityForResult(intent, UTIL_DATA);    	

	}
	else if(item.getTitle().equals("Export"))
	{
		Intent intent = new Intent(GridViewActivity.this, ExportActivity.class);
		intent.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]); 
		intent.putExtra("com.dev.activ.Item1", SELACTIVITY);		        
		startActivityForResult(intent, EXPORT_DATA); 	
	}
	else if(item.getTitle().equals("Config"))
	{
		Intent intent = new Intent(GridViewActivity.this, ConfigActivity.class);
		// Sends configuration columns 4 to 15 as Item0 to Item11; onActivityResult reads them back
		// under the same keys.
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
	}
	else
		rVal = false;
	
	return  rVal;
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent intent) 
{
	super.onActivityResult(requestCode, resultCode, intent);

	// The switch is on resultCode, so a child activity selects a branch by the constant it
	// returns, not by the request code.
	switch (resultCode) 
	{	
		case Activity.RESULT_CANCELED:
			// Each branch reopens the helper if it was closed, so later database calls have a
			// helper to use.
			if (mDbHelper == null)
			{
				mDbHelper = new DbAdapter(this);
	    		mDbHelper.open();
			}	
			break;
			
		case UTIL_DATA:  

			if (mDbHelper == null)
			{
				mDbHelper = new DbAdapter(this);
	    		mDbHelper.open();
			}	
			break;
	
		case EDITSETTINGS_DATA:
			break;
			
		case EDITCONF_DATA:
			// This branch needs a non-null result intent with all twelve keys, since each is read
			// without a check.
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
			
			if (mDbHelper == null)
			{
				mDbHelper = new DbAdapter(this);
			    mDbHelper.open();
			}
			
			// Column 0 holds the configuration record id as text. A non-numeric value makes
			// parseLong throw NumberFormatException.
			long lngRecId = Long.parseLong(CONFIGAttributes[SELACTIVITY][0]);
				
			// Columns 1 to 3 are written back unchanged, together with the edited columns 4 to 15.
			mDbHelper.updateConfActivityItem(lngRecId, CONFIGAttributes[SELACTIVITY][1], CONFIGAttributes[SELACTIVITY][2], CONFIGAttributes[SELACTIVITY][3],
			CONFIGAttributes[SELACTIVITY][4], CONFIGAttributes[SELACTIVITY][5], CONFIGAttributes[SELACTIVITY][6], CONFIGAttributes[SELACTIVITY][7], CONFIGAttributes[SELACTIVITY][8],
			CONFIGAttributes[SELACTIVITY][9], CONFIGAttributes[SELACTIVITY][10], CONFIGAttributes[SELACTIVITY][11], CONFIGAttributes[SELACTIVITY][12], 
			CONFIGAttributes[SELACTIVITY][13], CONFIGAttributes[SELACTIVITY][14], CONFIGAttributes[SELACTIVITY][15]);
				
			// Column 4 is the activity title, so a renamed activity shows its new name at once.
			setTitle(CONFIGAttributes[SELACTIVITY][4]);  

			break;

		case EXPORT_DATA:

			if (mDbHelper == null)
			{
				mDbHelper = new DbAdapter(this);
			    mDbHelper.open();
			}
					
			break;
	}
}

/** Called every time a Form is Called
     * onStart() is Typically used for Intializing
    */
   
   @Override
   public void onStart()
   { 
   	   // Reopens the helper that onStop closed, before onResume may call initialise.
   	   super.onStart(); 
       
       Log.d("GridViewActivity()", "GridViewActivity() onStart()");
       
       if (mDbHelper == null)
	   {
			mDbHelper = new DbAdapter(this);
	        mDbHelper.open();
	   }
      	   

       System.gc();
   }
   
   @Override
   public void onStop()
   {
   	   super.onStop();
   	   
   	   Log.d("GridViewActivity()", "GridViewActivity() OnStop()");
   	   
	   // Closing and nulling the helper here is what the null checks in onStart, onResume and
	   // onActivityResult depend on.
	   if(mDbHelper != null)
	   {
	   	   mDbHelper.close();
	   	   mDbHelper = null;
	   }
	   
   	   System.gc();
   }
   
   
   @Override
   public void onDestroy()
   {
   	   super.onDestroy();
   	   
   	   Log.d("GridViewActivity()", "GridViewActivity() onDestroy()");
   	   	   
	   if(mDbHelper != null)
	   { 
	   	   mDbHelper.close();
	   	   mDbHelper = null;
	   }
		
         
       System.gc();
		
	   // References are dropped so the adapter's URIs and views can be collected once the activity
	   // is gone.
	   mUrls = null;
		images = null;
		mFiles = null;
		mFilesName = null;
	   gridview = null;
	   imageView = null;

       System.gc();
   }
   
   @Override
   protected void onPause() 
   {
       super.onPause();
       
       Log.d("GridViewActivity()", "GridViewActivity() OnPause()");

       System.gc();
   }
   
   
   @Override
   protected void onResume()
   {
       super.onResume();
       
       // Reloads the grid on every resume except the one right after onCreate. For example,
       // returning from the export or config screen rebuilds the grid from the database.
       if(!blnInit)
       {
    	   if (mDbHelper == null)
		   {
				mDbHelper = new DbAdapter(this);
		        mDbHelper.open();
		   }
		
		   System.gc();
		
		   initialise();
       }
       	
	   Log.d("GridViewActivity()", "GridViewActivity() OnResume()");
       System.gc();  
       
       // Cleared unconditionally, so from now on every resume runs initialise.
       blnInit = false;
   }
   
}
