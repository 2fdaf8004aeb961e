/*
 * Lets the user pick a place string, either from previously saved entries or from live Geocoder
 * suggestions, and hands it back to the calling activity. onCreate loads one row of the selected
 * activity's current table through DbAdapter2, lists its non-empty address columns in reverse
 * order, and wires up the list, the text box, the Enter key and the search button. Typing starts a
 * background Geocoder lookup via run(), which posts to the main-thread handler so the results can
 * be shown in the list. Choosing an item or confirming the text closes the database and returns
 * the string, plus counts, in a result bundle before finishing.
 */
package com.dev.datacollector;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class SearchActivity extends ListActivity implements View.OnClickListener, 	View.OnKeyListener, Runnable{

    public static final String FOLDERPREF = "DataCollector";
    private String strFoldername = "";

    /**
     * Same values as View.INVISIBLE (4) and View.VISIBLE (0).
     */
    public static final int INVISIBLE = 4;
    public static final int VISIBLE = 0;
	
	//Activity Arrays
    public long     lngRetVal;
    public int NUM_ACTIVITY_RECORDS = 200;
    public int NUM_ACTIVITY_ATTRIBUTES = 21;
    public int NUM_ACTIVDISP_ATTRIBUTES = 6;

    public int NUM_ACTIVITY_COLUMNS = NUM_ACTIVITY_ATTRIBUTES + 1 - 1;   //Id = Column 0..
    public int NUM_ACTIVDISP_COLUMNS = NUM_ACTIVDISP_ATTRIBUTES + 1 - 1; //Id = Column 0..
    public int intNumActivityItems = 0;  //Num Items in Activity Array
    public int intNumActivityDisplayItems = 0; //Num Items in Activity Display Array
    public String[] ACTIVITYS = new String[NUM_ACTIVITY_RECORDS];
    public static final String[] ACTIVITYS_ARCHIVE_TABLE = {"activity1Arch", "activity2Arch", "activity3Arch", "activity4Arch", "activity5Arch", "activity6Arch", "activity7Arch"}; 						
    /**
     * Indexed by SELACTIVITY, so only indexes 0 to 6 are valid; names the table whose row holds
     * the saved address strings for the selected activity.
     */
    public static final String[] ACTIVITYS_CURR_TABLE = {"activity1Curr", "activity2Curr", "activity3Curr", "activity4Curr", "activity5Curr", "activity6Curr", "activity7Curr"};  						
	public static final String[] ACTIVITYS_PIC_ID = {"1", "2", "3", "4", "5", "6", "7"};
    public String[][] ACTIVITYAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVITY_ATTRIBUTES];
    public String[][] ACTIVDISPAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVDISP_ATTRIBUTES];
    public int intActivityRowColor = 0;
    public int intRemoveActivityRow = 0;
    public int intActivArrayIndex = 0;
    public long lngRecordId = 1;
    public boolean blnEditing=false;
	
	
	//Activity Current Table Array
	public String[][] ACTIVITYCURR2Attributes = new String[2][NUM_ACTIVITY_ATTRIBUTES + 1 + 3 + 2];
	
	//Configuration Table Array
	public int NUM_CONFIG_RECORDS  = 7;
	public int NUM_CONFIG_ATTRIBUTES = 16;
	public String[][] CONFIGAttributes = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];	
	
	//Current Selected Activity
	public int SELACTIVITY = 0;
	public int intSelRow = 0;
		
    private DbAdapter2 mDbHelper2;
    private String strSelection = ""; 
    /**
     * Number of non-empty address columns found in onCreate; it sizes the list and is sent back to
     * the caller as Item2.
     */
    private int intCount = 0;
    private int intCountMax = 0;
    private int intListType = 0; 
    private static final int SEARCH_ACTIVITY = 151;
    public String strSearch = "";


    private ProgressDialog pd1;
    private ProgressDialog pd2;
    private UIHandler uiHandler = null;
    /**
     * Set and cleared only inside the synchronized startThread and stopThread.
     */
    private volatile Thread uiThread = null;
    public boolean blnOnStartUpRoutineDone = false;
    /**
     * Set by the worker in run() and cleared by handler; while it is true, afterTextChanged starts
     * no new lookup.
     */
    public boolean blnThreadRunning = false;
    
    private EditText mUserText;
    private ImageButton mSearch;
    private ImageView mSearching;
    public EditText editDeleteRow;
    public EditText editTextCost;
	/**
	 * Written by the worker thread in searchForAddressInThread and read by the main-thread handler
	 * after its message arrives.
	 */
	List<Address> foundAdresses;
	private double lat;
	private double lon;
	public Geocoder geoCoder;
	
	boolean blnFoundAddresses = false;
	
	
	ImageView loading;
	AnimationDrawable loadAnimation;
	   
	
	//Constructor
    public SearchActivity() {
         super();
         ACTIVITYAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVITY_ATTRIBUTES];
         ACTIVDISPAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVDISP_ATTRIBUTES];
         // Two rows of 21 + 1 + 3 + 2 = 27 columns; onCreate reads only row 0, columns 1 to 20, as
         // previous address strings.
         ACTIVITYCURR2Attributes = new String[2][NUM_ACTIVITY_ATTRIBUTES + 1 + 3 + 2];
         CONFIGAttributes = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];

         mDbHelper2= null; 
         uiHandler=null; 

    }   	
	

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Log.e("SearchActivity()","SearchActivity() onCreate()");
        
        setContentView(R.layout.search);

        geoCoder = new Geocoder(this);
        
        if (mDbHelper2 == null) {
            mDbHelper2 = new DbAdapter2(this);
            mDbHelper2.open();
        }

        //Retrieve Selected Activity from calling screen
        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
        	// Stays 0 when no extras are passed; it is used as an index into ACTIVITYS_CURR_TABLE.
        	SELACTIVITY = extras.getInt("com.dev.activ.intselactivity");
       }

        intCountMax = ACTIVITYCURR2Attributes[0].length; //Max items
        // The scan bound is fixed at 21, so only columns 1 to 20 are examined, whatever row width
        // the line above read.
        intCountMax = 21;
        

	    lngRetVal = mDbHelper2.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURR2Attributes);
	    
	    // A result below 1 means no row was read, so a row of empty strings is inserted and read
	    // back; the scan below then finds zero addresses.
	    if (lngRetVal < 1){  //No Record Returned
	    	
	         lngRetVal = mDbHelper2.createCurrActivityItem(ACTIVITYS_CURR_TABLE[SELACTIVITY], "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" );
		     //Populate Arrays from Curr Activity Table...
		     lngRetVal = mDbHelper2.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURR2Attributes);	       	
	    }
        
        // Column 0 is skipped; each non-empty column among 1 to 20 adds one to intCount.
        for (int i = 1; i < intCountMax; i++)   {   
        	
          if (!ACTIVITYCURR2Attributes[0][i].contentEquals("")){        	
      	    intCount = intCount + 1;
          }
          }        	
        	
        String[] prevAddressList = new String[intCount]; //Set Size of New Table to Number of Previous Addresses
        for(int i=0; i < prevAddressList.length; ++i){
        	// Reverses the order: with intCount = 3 the list becomes columns 3, 2, 1. The indexing
        	// relies on the filled columns being the first intCount ones after column 0.
        	prevAddressList[i] = ACTIVITYCURR2Attributes[0][intCount-i]; //Inverted List Order...
        }
        
        mUserText = (EditText)findViewById(R.id.userText);

        setListAdapter(new ArrayAdapter<String>(this, R.layout.searchlistview, prevAddressList));
    	   		
        ListView lv1 = getListView();
               
        lv1.setTextFilterEnabled(true);
  
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            	
            	// Takes the clicked string. startThread only shows a toast, and the activity
            	// finishes right after, so no geocoding happens on this path.
            	strSelection = (String) lv1.getItemAtPosition(position); 
            	mProgressBar.setVisibility(View.VISIBLE);
               	startThread();    
                returnSearchStringFromListItem();
            }
          
        }); 
             

        mUserText.setOnClickListener(this);
        
        mUserText.setOnKeyListener(this);

       mUserText.addTextChangedListener(new TextWatcher() {
           public void afterTextChanged(Editable s) {
        	   
        	   // A new lookup starts only when none is running; its results are shown when it
        	   // finishes.
        	   if (blnThreadRunning == false){
        	      try {
        		   Log.e("SearchActivity()"," 1 afterTextChanged()  blnThreadRunning= " + blnThreadRunning);
    	           mProgressBar.setVisibility(View.VISIBLE);
                   // run() executes on this new thread; it sets blnThreadRunning itself, and the
                   // main-thread handler clears it once results are shown.
                   Thread thread = new Thread(SearchActivity.this);
                   thread.start(); 
        	      }catch(Exception e)
        	      {
         	        Log.e("SearchActivity()"," 3 afterTextChanged()  e= " + e );  
        	      }
               }
               
           }           
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {
           }
           public void onTextChanged(CharSequence s, int start, int before, int count) {
           }
       });
              

        //Search Text Entry Box Activity
       mSearch = (ImageButton)findViewById(R.id.search);
       mSearch.setOnClickListener(new View.OnClickListener() {
           public void onClick(View view) { 
        	   
        	   // Confirms the typed text as the result, the same as Enter in onKey.
        	   mProgressBar.setVisibility(View.VISIBLE);
            	startThread();
            	
				returnSearchStringFromTextBox();
             }
       });       
        
	   //Progress indicator shown while geocoding
	   mProgressBar = (ProgressBar)findViewById(R.id.showProgress);               
       mProgressBar.setVisibility(View.INVISIBLE);

       
    }  //end of onCreate
    
    @Override
	public void run() {
    	// The text is read when the worker starts. Keystrokes made while this lookup runs start no
    	// lookup of their own; only a change after the handler clears the flag does.
    	strSelection = mUserText.getText().toString();
    	blnThreadRunning = true;
    	searchForAddressInThread(strSelection);   
        // Geocoder lookups block, so the result goes to handler, which runs on the main thread and
        // may update the views.
        handler.sendEmptyMessage(0);
     
	}

    /**
     * Posts the given code and string to the UIHandler thread; uiHandler must already exist, which
     * holds because only startThread calls this, after creating it.
     */
    protected void handleUIRequest(int intWhat, String message) {
        Message msg = uiHandler.obtainMessage(intWhat);
        msg.obj = message;
        uiHandler.sendMessage(msg);
    }


    //Progress Dialog Task
    public synchronized void startThread() {

       // Creates the helper thread once, so the toast appears only on the first call. getLooper
       // waits until the thread's looper is ready, so the handler can be built at once.
       if (uiThread == null) {
            uiThread = new HandlerThread("UIHandler");
            uiThread.setDaemon(true);
            uiThread.start();
            uiHandler = new UIHandler(((HandlerThread) uiThread).getLooper());               		 
            handleUIRequest(UIHandler.DISPLAY_PROGRESSDIALOG, "1");
        }
    }

    public synchronized void stopThread() {

        if (uiThread != null) {
            Thread moribund = uiThread;
            // The field is cleared before the interrupt, so the next startThread call builds a
            // fresh thread.
            uiThread = null;
            moribund.interrupt();
        }
    }

	/**
	 * Runs on the HandlerThread's looper, not the main one; the toast uses the application
	 * context.
	 */
	private final class UIHandler extends Handler {
        public static final int DISPLAY_PROGRESSDIALOG = 0;
        public static final int DISMISS_PROGRESSDIALOG = 1;

		public UIHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {

			switch(msg.what) {
			case DISPLAY_PROGRESSDIALOG:
		        Toast t=Toast.makeText(getApplicationContext(), "Please Wait....", Toast.LENGTH_SHORT);
		        t.show();
			    break;

			// Dismisses and forgets pd1 only if it is set; otherwise the message has no effect.
			case DISMISS_PROGRESSDIALOG:
		        getApplicationContext();
				if (pd1 != null){
					pd1.dismiss();
					pd1 = null;
				}
				break;
			}
		}
	}

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean b = false;

        // Only key-down is acted on, so one Enter press returns once; the matching key-up falls
        // through and returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (keyCode)
            {
                case KeyEvent.KEYCODE_ENTER:

                	mProgressBar.setVisibility(View.VISIBLE);
                	startThread();
                	
    				returnSearchStringFromTextBox();

                    // Returning true consumes Enter so the EditText does not also handle it; every
                    // other key returns false and is processed normally.
                    b = true;
                    break;
            }

        }
        return b;
    }

    @Override
    public void onClick(View v) {
    }
    
    private void sendText() {
    	strSelection = mUserText.getText().toString();
    }

	private void returnSearchStringFromListItem(){
		
	    // The database is closed here because finish follows; onStop then finds mDbHelper2 null
	    // and skips a second close.
	    if (mDbHelper2  != null) {
	        mDbHelper2.close();
	        mDbHelper2  = null;
	    }	
	    Bundle bundle = new Bundle();
	    //Send Selection from List Item
	    bundle.putString("com.dev.activ.Item0", strSelection);
	    // Item1 tells the caller the source: 0 for a list pick, 1 for typed text. Item2 and Item3
	    // carry intCount and the scan bound of 21.
	    bundle.putInt("com.dev.activ.Item1", 0); //List View Selection
	    bundle.putInt("com.dev.activ.Item2", intCount); //Number of Previous Addresses in List
	    bundle.putInt("com.dev.activ.Item3", intCountMax);	    
	    
	    Intent mIntent = new Intent();	    
	    mIntent.putExtras(bundle);
	    // SEARCH_ACTIVITY (151) is passed as the result code rather than RESULT_OK.
	    setResult(SEARCH_ACTIVITY, mIntent);
	    finish();
	}

	private void returnSearchStringFromTextBox(){
		
	    if (mDbHelper2  != null) {
	        mDbHelper2.close();
	        mDbHelper2  = null;
	    }	
	    Bundle bundle = new Bundle();
	    //Send Text from TextBox Entry
	    strSelection = mUserText.getText().toString();
	    bundle.putString("com.dev.activ.Item0", strSelection);
	    bundle.putInt("com.dev.activ.Item1", 1); //Text Box Entry
	    bundle.putInt("com.dev.activ.Item2", intCount); //Number of Previous Addresses in List
	    bundle.putInt("com.dev.activ.Item3", intCountMax);	    
	    
	    Intent mIntent = new Intent();	    
	    mIntent.putExtras(bundle);
	    setResult(SEARCH_ACTIVITY, mIntent);
	    finish();
	}	    
	
		
    public boolean displayAddressFromThread()
    {    	
    	// Always returns true; handler ignores the value.
    	boolean blnAddressExists = true;

        String strSearchAddress = "";
        // Five slots match the maximum of 5 results requested in searchForAddressInThread.
        String[] strSearchAddresses = new String[5];
	    
        try{
            	   		
           	for(int i=0; i < foundAdresses.size(); i++){
	           	   Address x = foundAdresses.get(i);
	           	   // After the loop, lat and lon hold the coordinates of the last address.
	           	   lat = x.getLatitude();
	           	   lon = x.getLongitude();	           	        	  
           	   //Use Extra Address Lines
           		strSearchAddress = foundAdresses.get(i).getAddressLine(0) + " " + foundAdresses.get(i).getAddressLine(1);
	          
	           		strSearchAddresses[i] = strSearchAddress;	           	       	        
           	}  //end of for
        	        	
	      	// Copying into an array of exactly the result count keeps the unused slots of the
	      	// 5-slot buffer out of the list.
	      	String[] strSearchAddressesResults = new String[foundAdresses.size()];        	      	        	      
	       	for(int i=0; i < foundAdresses.size(); i++){
	       		strSearchAddressesResults[i] = strSearchAddresses[i];  	        		           			       					
	       	}
         	// Replaces the previous-address list with the suggestions; handler calls this on the
         	// main thread.
         	setListAdapter(new ArrayAdapter<String>(this, R.layout.searchlistview, strSearchAddressesResults));
         	ListView lv2 = getListView();

          }catch(Exception e)
          {
              // On an exception the list keeps its current adapter.
              Log.e("SearchActivity()","4  searchForAddress() e= " + e );  
          }
	          
	    return blnAddressExists;  //True Address Exists
    }
    
    
    public boolean searchForAddressInThread(String strAddress)
    {    	
    	boolean blnAddressExists = true;

	    
        try{
            // Stores the result in the shared field that handler reads; if the call throws, the
            // field keeps its previous value.
            foundAdresses = geoCoder.getFromLocationName(strAddress, 5);
	         
 }catch(Exception e)
  {
      Log.e("SearchActivity()","2  searchForAddressInThread() e= " + e );  
  }
	          
	    // Always returns true, whether or not any address was found.
	    return blnAddressExists;  //True Address Exists
    }
    
    
    /**
     * Lookup and display in one call: it blocks on the Geocoder and sets the list adapter itself,
     * so it has to run on the main thread.
     */
    public boolean searchForAddress(String strAddress)
    {    	
    	boolean blnAddressExists = true;

        String strSearchAddress = "";
        String[] strSearchAddresses = new String[5];
	    
        try{
           // This local list shadows the foundAdresses field, which stays unchanged.
           List<Address> foundAdresses = geoCoder.getFromLocationName(strAddress, 5); //Get First 5 Address for Selection 
	       // The method returns false only when the Geocoder finds no match; after an exception it
	       // still returns true.
	       if (foundAdresses.size()==0){
	        	blnAddressExists = false;
	  	         
	       }else
	       {
	           	
	        for(int i=0; i < foundAdresses.size(); i++){
	           	   Address x = foundAdresses.get(i);
	           	   lat = x.getLatitude();
	           	   lon = x.getLongitude();	           	        	  
           	   //Use Extra Address Lines
           		strSearchAddress = foundAdresses.get(i).getAddressLine(0) + " " + foundAdresses.get(i).getAddressLine(1);
	          
	           		strSearchAddresses[i] = strSearchAddress;	           	       	        
	           	}
	        	        	
	           	String[] strSearchAddressesResults = new String[foundAdresses.size()];        	      	        	      
	           	for(int i=0; i < foundAdresses.size(); i++){
	           		strSearchAddressesResults[i] = strSearchAddresses[i];  	        		           			       					
	           		}
	           	setListAdapter(new ArrayAdapter<String>(this, R.layout.searchlistview, strSearchAddressesResults));
	           	ListView lv2 = getListView();
	           }  //End of Found	        	
	          }catch(Exception e)
	          {
	              Log.e("SearchActivity()","4  searchForAddress() e= " + e );  
	          }
	          
	    return blnAddressExists;  //True Address Exists
    }
    
    private String getAddressLine(double lat, double lng) {
        String addressString = "No address found";
        // A latitude of exactly 0 is treated as no position, and "No address found" is returned
        // without a lookup.
        if (lat != 0) {
            
            String s = "Lat:" + lat + "\nLong:" + lng;
            Geocoder gc = new Geocoder(this, Locale.getDefault());
            try {
                
                List<Address> addresses = gc.getFromLocation(lat, lng, 1);
                StringBuilder sb = new StringBuilder();
                // If the reverse lookup finds nothing, the builder stays empty and "" is returned;
                // "No address found" remains only for lat 0 or an IOException.
                if (addresses.size() > 0) {
                    
                    Address address = addresses.get(0);
                    if (address.getAddressLine(0) != null) {
                        sb.append(address.getAddressLine(0)); 
                    }                                        
                }
                
                addressString = sb.toString();
                
            } catch (IOException e) {
                
            }
        }
     
        return addressString;
    }    
    
    
    /**
     * Reverse-geocodes one result and joins its parts with commas, ending with the country code.
     */
    private String getAddress(double lat, double lng) {
        String addressString = "No address found";
        if (lat != 0) {
            
            String s = "Lat:" + lat + "\nLong:" + lng;
            Geocoder gc = new Geocoder(this, Locale.getDefault());
            try {
                
                List<Address> addresses = gc.getFromLocation(lat, lng, 1);
                StringBuilder sb = new StringBuilder();
                if (addresses.size() > 0) {
                    
                    Address address = addresses.get(0);
                    if (address.getFeatureName() != null) {
                        sb.append(address.getFeatureName()).append(","); //where
                    }
                    if (address.getThoroughfare() != null) {
                        sb.append(address.getThoroughfare()).append(","); //road
                    }
                    if (address.getLocality() != null) {
                        sb.append(address.getLocality()).append(","); //city
                    }
                    // County and state are skipped when they repeat the level before: feature
                    // "10", road "Main St", city "Springfield", county "Springfield", state "IL",
                    // country "US" give "10,Main St,Springfield,IL,US".
                    if (address.getSubAdminArea() != null && !address.getSubAdminArea().equals(address.getLocality())) {
                        sb.append(address.getSubAdminArea()).append(","); //county
                    }
                    if (address.getAdminArea() != null && !address.getAdminArea().equals(address.getSubAdminArea())) {
                        sb.append(address.getAdminArea()).append(","); //state
                    }
                    
                    // The country code closes the string, so there is no trailing comma.
                    sb.append(address.getCountryCode()); //country                         
                }
                
                addressString = sb.toString();
                
            } catch (IOException e) {
                
            }
        }
     
        return addressString;
    }    

 
		
	@Override
	public void onStart() {
	   super.onStart();
	   
	   Log.e("SearchActivity()","SearchActivity() onStart()");
		   
	   // Reopens the database if onStop or a return path closed it; this pairs with the close in
	   // onStop.
	   if (mDbHelper2 == null) {
		    mDbHelper2 = new DbAdapter2(this);
		    mDbHelper2.open();
		  }

	}
    
 
	
	@Override
	public void onStop() {
	 super.onStop();
	 if (mDbHelper2 != null) {
	     mDbHelper2.close();
	     mDbHelper2 = null;
	   }
	 Log.e("SearchActivity()"," 3 SearchActivity() onStop()");
	}		    

	
	
    @Override
    protected void onPause() {
    	super.onPause();
      	Log.e("SearchActivity()","SearchActivity() OnPause()");
    	// Drops the helper thread reference when the activity leaves the foreground; a later
    	// startThread creates a new one.
    	stopThread();
     }
  	  
    
    @Override
    protected void onResume() {
    	super.onResume();
    	Log.e("SearchActivity()","SearchActivity() OnResume()");
    }
 
    
    @Override
    protected void onDestroy() {

    	super.onDestroy();
    	Log.e("SearchActivity()","SearchActivity() onDestroy()");
    }
     
	
	
	
 	/**
 	 * Created as a field initializer, so it binds to the looper of the thread constructing the
 	 * activity, the main thread; run() posts here so views are updated on that thread.
 	 */
 	private Handler handler = new Handler(){
        public void handleMessage(Message msg){
	        mProgressBar.setVisibility(View.INVISIBLE);
	        // Suggestions are shown only when the lookup returned at least one address; otherwise
	        // the current list stays.
	        if (foundAdresses != null && foundAdresses.size() > 0){
	            displayAddressFromThread();
	        }
	        // Cleared last, so a new text change can start the next lookup only after this one has
	        // been displayed.
	        blnThreadRunning = false;	        
        }
    }; 
	

	/**
	 * Assigned at the end of onCreate; the listeners that use it fire only after onCreate returns.
	 */
	private ProgressBar mProgressBar;
	

}  //end of SearchActivity class
