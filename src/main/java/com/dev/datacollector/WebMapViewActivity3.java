/*
 * Shows the selected activity's current position on an HTML map page loaded from external storage
 * in a WebView, and can capture that view as a JPEG for an email screen. onCreate reads the
 * selected activity from the intent extras and saves that choice through DbAdapter. It then loads
 * the configuration and current-record arrays and scales the stored coordinates to degrees. The
 * coordinates are given to the page through a JavaScript bridge named "Android". The database
 * helpers are opened in onCreate/onStart and closed in onStop or when a child activity returns,
 * and every exit path sends the selection back with result code MAP_ACTIVITY.
 */
package com.dev.datacollector;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.text.Collator;
import java.util.Locale;

public class WebMapViewActivity3 extends Activity {   

	
		    public final static int DEBUG_ON = 1;
			public final static String FOLDERPREF = "DataCollector";
			public final static int LIST_ACTIVITY = 121;
			public final static int MAP_ACTIVITY = 120;
			public final static int SAVE_DATA = 101; 
			public final static int EDIT_DATA = 102; 
			
			public final static int GETPICTURE_NAME = 103; 
			public final static int UTIL_DATA = 104; 
			public final static int DELETE_VIEWDATA = 105; 
		
			public final static int EXPORT_DATA = 109; 
			
			public final static int SMSEMAIL_DATA = 111; 
			@SuppressWarnings("unused")
			private Button btnCaptureMap;
			
			
			/**
			 * Each of these three arrays has one entry per activity, indexed by SELACTIVITY
			 * (0..6). For example, SELACTIVITY 2 selects "activity3Curr" and picture id "3".
			 */
			public final static String[] ACTIVITYS_ARCHIVE_TABLE = {"activity1Arch", "activity2Arch", "activity3Arch",
			        "activity4Arch", "activity5Arch", "activity6Arch", "activity7Arch"};
			public final static String[] ACTIVITYS_CURR_TABLE = {"activity1Curr", "activity2Curr", "activity3Curr",
			        "activity4Curr", "activity5Curr", "activity6Curr", "activity7Curr"};
			
			public final static String[] ACTIVITYS_PIC_ID = {"1", "2", "3",
			        "4", "5", "6", "7"};
			public int NUM_HEADER_COLUMNS = 22;
	
			private static final int EXPORT_XML = 1;
			private static final int EXPORT_CSV = 2;
			
	    	/**
	    	 * Holds 22 entries (NUM_HEADER_COLUMNS), one for each export column name; getHeader
	    	 * fills them.
	    	 */
	    	public String[] HEADER = new String[NUM_HEADER_COLUMNS];
	    	//CONFIGATTRIBURES	
	    	public int NUM_CONFIG_RECORDS = 7;
	    	public int NUM_CONFIG_ATTRIBUTES = 16;
	    	
	    	/**
	    	 * One row per activity (7) by 16 attributes. The code here reads column 4 as the
	    	 * screen title and columns 5..15 as user-defined header names.
	    	 */
	    	public String[][] CONFIGAttributes = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];
	    	
	    	
	    	public int NUM_ACTIVITY_ATTRIBUTES = 21;
	    	/**
	    	 * Two rows by 27 columns (21+1+3+2). Row 0 columns 4 and 5 hold the latitude and
	    	 * longitude as numbers scaled by 1E6, which onCreate converts to degrees.
	    	 */
	    	public String[][] ACTIVITYCURRAttributes = new String[2][NUM_ACTIVITY_ATTRIBUTES+1+3+2];
			
	    	public int intNumROws = 0;
	    	public long lngRetVal;
	    	
	    	private String strFoldername = "";
	    	
	    	public int SELACTIVITY = 0;
		
			/**
			 * Row 0 column 0 holds the record id of the selected-activity row and column 1 holds
			 * the activity index as text.
			 */
			public String[][] SELECTEDACTIVTYAttributes = new String[2][2];
			
			 /**
			  * These hold the degree values derived in onCreate; the numbers are handed to
			  * JavaScriptInterface2 once and are not re-read after that.
			  */
			 Double dblLatitudeDiv1E6;
			 Double dblLongitudeDiv1E6;
			 String strLatitudeDiv1E6;
			 String strLongitudeDiv1E6;
			
		    public final Collator usCollator = Collator.getInstance(Locale.US);
		    
		    public static final String strCSV = "EXPORT as CSV file?";
		    public static final String strXML = "EXPORT as XML file?";
			@SuppressWarnings("unused")
			private int intFileTypeSel = EXPORT_CSV;
			public enum FileType {
    		   CSV, XML 
			}
			public FileType enFileSelected = FileType.CSV;
			
	       public String strMessage = strCSV;
	 
	       
    		private String strActivityDBTableName = "";
    		

			/**
			 * These three fields are created and opened only when they are null, and are closed
			 * and set back to null on stop or on a child result. Because of this null check, the
			 * helpers are never opened or closed twice.
			 */
			private DbAdapter mDbHelper = null;
				    private DbAdapter4 mDbHelper4 = null;
					private DbUtilitiesMod mDbAssistant = null;
					public SQLiteDatabase myDB = null;
				
		    /**
		     * This is the page name looked up inside the activity's folder on external storage.
		     */
		    private String strFileName = "MAPVIEWV3DIRECT.html";  	    
		    private String strURL = "";
		    
	       	public int intReadAbleAndroidVersion;
    	    public String strReadAbleAndroidVersion;
   
			public String strTAG = "WebMapViewActivity3()";
	       	
	    private WebView webview;
	    @SuppressLint("SetJavaScriptEnabled")
		public void onCreate(Bundle savedInstanceState) {
	    	   super.onCreate(savedInstanceState);
	            setContentView(R.layout.webmapview3);
	            
		    	    // The SDK level string is parsed to an int so that later feature checks can
		    	    // compare numbers.
		    	    strReadAbleAndroidVersion = android.os.Build.VERSION.SDK;
		    	    intReadAbleAndroidVersion = Integer.parseInt(strReadAbleAndroidVersion);
		            if(DEBUG_ON == 1)  Log.e(strTAG, strTAG+" onCreate() SDKreadAbleAndroidVersion="+strReadAbleAndroidVersion);
		          		    
		            
		            // The helpers may already exist if onStart ran first; the null checks stop a
		            // second open.
		            if(mDbHelper == null)
		            {
						mDbHelper = new DbAdapter(this);
					    mDbHelper.open();
		            }
					if(mDbHelper4 == null)
		            {
						mDbHelper4 = new DbAdapter4(this);
					    mDbHelper4.open(); 
		            }
					Bundle extras = getIntent().getExtras();
			   	 //GET SELECTED ACTIVITY INSERTNEWDATA
			   	if (extras != null) {
		    		// Without extras, SELACTIVITY stays 0 and strFoldername stays empty, so the
		    		// first activity's table and the storage root are used.
		    		strActivityDBTableName = extras.getString("com.dev.activ.Item0");
		    		SELACTIVITY = extras.getInt("com.dev.activ.Item1");
		    		// The selected-activity row is fetched, its column 1 is overwritten with the
		    		// new index, and the row is written back using the id in column 0.
		    		// Long.parseLong throws if column 0 is not numeric.
		    		lngRetVal = mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
					SELECTEDACTIVTYAttributes[0][1] = String.valueOf(SELACTIVITY); 
					long lngRecId = Long.parseLong(SELECTEDACTIVTYAttributes[0][0]);
					mDbHelper.updateSelectedActivityItem(lngRecId, SELECTEDACTIVTYAttributes[0][1]);
						
					// For example, SELACTIVITY 2 gives the folder "DataCollector3".
					strFoldername = FOLDERPREF+ACTIVITYS_PIC_ID[SELACTIVITY];
						
		    	}
												
		    	
				lngRetVal = mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);
		    	long lngCurrRetVal = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
		    	
		    	// parseDouble throws a NullPointerException or NumberFormatException if the
		    	// current record has no numeric value in columns 4 and 5.
		    	Double dblLatitude = Double.parseDouble(ACTIVITYCURRAttributes[0][4]);
		    	Double dblLongitude = Double.parseDouble(ACTIVITYCURRAttributes[0][5]);
		    	
		    	// Worked example: a stored latitude of 45123456 becomes 45123456 / 1E6 = 45.123456
		    	// degrees.
		    	dblLatitudeDiv1E6 = dblLatitude/1E6;
		    	dblLongitudeDiv1E6 = dblLongitude/1E6;
		    	strLatitudeDiv1E6 = Double.toString(dblLatitudeDiv1E6);
		    	strLongitudeDiv1E6 = Double.toString(dblLongitudeDiv1E6);
		    	
		    	 setTitle(CONFIGAttributes[SELACTIVITY][4]); 
		    	 
	            webview = (WebView) findViewById(R.id.webview);
	                                             
	            // Setting a plain WebViewClient keeps page navigation inside this WebView instead
	            // of handing links to another app.
	            webview.setWebViewClient(new WebViewClient() );

	            webview.getSettings().setJavaScriptEnabled(true);
	           
	            webview.getSettings().setGeolocationEnabled(true);   
	            webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    		    webview.getSettings().setGeolocationDatabasePath("/data/data/com.dev.datacollector");  
    		    
    		    	// The file-URL access setters exist only from API 16 on, so they are guarded
    		    	// by the check for versions above 15. Pages loaded from file URLs are denied
    		    	// access to other files and to other origins.
    		    	if(intReadAbleAndroidVersion > 15)
    		    	{
    		          webview.getSettings().setAllowFileAccess(true);
    		          webview.getSettings().setAllowContentAccess(true);
    		          webview.getSettings().setAllowFileAccessFromFileURLs(false);
    		          webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
    		    	}
    		    
                
    		    // Every origin's geolocation request is granted. retain=false means the grant is
    		    // not remembered across sessions.
    		    webview.setWebChromeClient(new WebChromeClient() {
    		     public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    		       callback.invoke(origin, true, false);
    		      }
    		     });
	            
	            
	         // The page reaches these values as the global "Android" object, for example
	         // Android.getValueLat(). The values are a snapshot taken at this point.
	         webview.addJavascriptInterface(new JavaScriptInterface2(this, dblLatitudeDiv1E6, dblLongitudeDiv1E6), "Android");
                 	 	                
	        
	            // Clearing the cache and disabling caching make the page file load fresh from disk
	            // each time the screen opens.
	            webview.clearCache(true);
	            WebSettings webSettings = webview.getSettings();
	            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);   
	        
	          
	           
	            Toast.makeText(this, "Preparing Map View", Toast.LENGTH_LONG).show();
				Toast.makeText(this, "Please Wait For Map View Directions To Load", Toast.LENGTH_LONG).show();
		    	
		    	strURL = "file://"+Environment.getExternalStorageDirectory()+"/"+strFoldername+"/"+strFileName;
				webview.loadUrl(strURL);
				
	            
				 Button btnList = (Button)findViewById(R.id.btnList);
					// The list button returns to the caller with result code MAP_ACTIVITY and the
					// current selection, then closes this screen.
					btnList.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
								    						    				
								Bundle bundle = new Bundle();
								bundle.putInt("com.dev.activ.intselactivity",SELACTIVITY);
								Intent mIntent = new Intent();
								mIntent.putExtras(bundle);
								setResult(MAP_ACTIVITY, mIntent);
								finish();
					}
						});
				
				 btnCaptureMap = (Button)findViewById(R.id.btnCaptureMap);
				 btnCaptureMap.setOnClickListener(new View.OnClickListener() {

				            public void onClick(View arg0) {
				                captureMap();
				            }
				        });   
	    
		   }


	    /**
	     * Renders the WebView at its current size into an RGB_565 bitmap and saves it as
	     * <folder>/mymappos.jpg at JPEG quality 100. It then opens OtherEmailActivity with the
	     * short file name in Item2. createBitmap throws if the view still has a width or height of
	     * 0. Write errors are only logged, and the email screen opens either way.
	     */
	    public void captureMap()
	    	 {
	    	     //Perform Image capturing code here
	    	     Bitmap bitmap = Bitmap.createBitmap(webview.getWidth(), webview.getHeight(), Bitmap.Config.RGB_565); 
	    	  
	    	      Canvas canvas = new Canvas(bitmap);
	    	      webview.draw(canvas);

	    	      String strEmailFileLocation = "";
				      String strShortFileName = "mymappos.jpg";
				      
				      String strMapFileName = Environment.getExternalStorageDirectory()+ "/"+strFoldername+"/"+strShortFileName; 
				      
	    	      File myFile = new File(strMapFileName);
	    	      
	    	      try {
						// createNewFile returns false when the file already exists. The stream
						// opened next truncates the file, so an earlier capture is overwritten.
						myFile.createNewFile();
	    	             
					    FileOutputStream fo = new FileOutputStream(myFile);
	    	                   
					    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo);
					    fo.flush();
					    fo.close();
					    
	    	         } catch (FileNotFoundException e) {
	    	         	if(DEBUG_ON == 1)  Log.d("MapViewActivity()", "captureMap() FileNotFoundException error ="+e.getMessage());
						} catch (IOException e) {
	    	        	 	if(DEBUG_ON == 1)  Log.d("MapViewActivity()", "captureMap() IOException error ="+e.getMessage());

	    	         }
	    	      
					 		    
		    	      Intent completeEmailIntent = new Intent(WebMapViewActivity3.this, OtherEmailActivity.class);
		    	      completeEmailIntent.putExtra("com.dev.activ.Item0", strEmailFileLocation);
		    	      completeEmailIntent.putExtra("com.dev.activ.Item1", SELACTIVITY);
		    	      completeEmailIntent.putExtra("com.dev.activ.Item2", strShortFileName);
		    	      completeEmailIntent.putExtra("com.dev.activ.Item3", "");
		    	      completeEmailIntent.putExtra("com.dev.activ.Item4", "");
		    	      completeEmailIntent.putExtra("com.dev.activ.Item5", "");
					     
		    	      // The child's result arrives in onActivityResult. Its switch only matches
		    	      // that child when the child returns SMSEMAIL_DATA as its result code.
		    	      startActivityForResult(completeEmailIntent, SMSEMAIL_DATA);
	    	 }
	    
	    /**
	     * Works like captureMap, but also inserts the bitmap into the MediaStore image collection.
	     * It passes the returned content URI string (null if the insert fails) as Item0 instead of
	     * a file name.
	     */
	    public void captureMap2()
	    	 {
	    	     //Perform Image capturing code here
	    	     Bitmap bitmap = Bitmap.createBitmap(webview.getWidth(), webview.getHeight(), Bitmap.Config.RGB_565); 
	    	  
	    	      Canvas canvas = new Canvas(bitmap);
	    	      webview.draw(canvas);
	    	     
	    	      
	    	     
	    	     // Save the generated bitmap to jpg file
	    	      
	    	      String bmpUrl = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, "title", null);
	    	      
	    	      String strMapFileName = Environment.getExternalStorageDirectory()+ "/"+strFoldername+"/mymappos.jpg";
	    	      File myFile = new File(strMapFileName);
	    	      
	    	      try {
						myFile.createNewFile();
	    	             
					    FileOutputStream fo = new FileOutputStream(myFile);
	    	                   
					    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo);
					    fo.flush();
					    fo.close();
					    
	    	         } catch (FileNotFoundException e) {
	    	         	if(DEBUG_ON == 1) Log.d("WebMapViewActivity3()", "captureMap() FileNotFoundException error ="+e.getMessage());
	    	         } catch (IOException e) {
	    	        	 	if(DEBUG_ON == 1) Log.d("WebMapViewActivity3()", "captureMap() IOException error ="+e.getMessage());

	    	         }
	    	     
					 		    
		    	      Intent completeEmailIntent = new Intent(this, OtherEmailActivity.class);
		    	      completeEmailIntent.putExtra("com.dev.activ.Item0", bmpUrl);
		    	      completeEmailIntent.putExtra("com.dev.activ.Item1", SELACTIVITY);
		    	      startActivityForResult(completeEmailIntent, SMSEMAIL_DATA);
	    	 }
	    
			    @Override
			    public boolean onKeyDown(int keyCode, KeyEvent event) {
			        // The back key first steps back through the WebView's history. It closes the
			        // activity only when no earlier page remains.
			        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			           webview.goBack();
			            return true;
			            }
			            return super.onKeyDown(keyCode, event);
			    }
			    
			    /**
			     * Reloads the configuration through DbAdapter4 and builds the 22 export column
			     * names. Fixed labels take positions 0..6, 12 and 19..21. Config columns 5..9 fill
			     * positions 7..11, and columns 10..15 fill positions 13..18.
			     */
			    public void getHeader()
				{	    		        
			         long lngConfRetVal = mDbHelper4.fetchConfActivityTableToArray(CONFIGAttributes);
			         HEADER[0] = "ROW";
			         HEADER[1] = "IMAGE";
			         HEADER[2] = "DATE";
			         HEADER[3] = "TIME";
			         HEADER[4] = "LATITUDE";
			         HEADER[5] = "LONGITUDE";
			         HEADER[6] = "LOCATION";
			         HEADER[7] = CONFIGAttributes[SELACTIVITY][5];
			         HEADER[8] = CONFIGAttributes[SELACTIVITY][6];
			         HEADER[9] = CONFIGAttributes[SELACTIVITY][7];
			         HEADER[10] = CONFIGAttributes[SELACTIVITY][8];
			         HEADER[11] = CONFIGAttributes[SELACTIVITY][9];
			         HEADER[12] = "DISPLAY";
			         HEADER[13] = CONFIGAttributes[SELACTIVITY][10];
			         HEADER[14] = CONFIGAttributes[SELACTIVITY][11];
			         HEADER[15] = CONFIGAttributes[SELACTIVITY][12];
			         HEADER[16] = CONFIGAttributes[SELACTIVITY][13];
			         HEADER[17] = CONFIGAttributes[SELACTIVITY][14];
			         HEADER[18] = CONFIGAttributes[SELACTIVITY][15];
			         HEADER[19] = "DEG NORTH";
			         HEADER[20] = "ELEVATION";
			         HEADER[21] = "TILT";
			          
			        
			           
			           
				}

				/**
				 * A child result of RESULT_CANCELED or SMSEMAIL_DATA closes both helpers, returns
				 * MAP_ACTIVITY with the selection and finishes this screen. Any other result code
				 * leaves the screen open.
				 */
				protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	       	      super.onActivityResult(requestCode, resultCode, data);
	       	           
	       	      /* check that the result code correspond to the result that you expected*/
	       	        
	       	         switch(resultCode){
	           	         case Activity.RESULT_CANCELED: 
	           	         {
	           	        	 if(DEBUG_ON == 1)  Log.e("WebMapViewActivity3()", "WebMapViewActivity3() RESULT_CANCELED");
	           	        	 
	           			   	 // The helpers are closed and set to null here so that onStop, which
	           			   	 // follows finish, finds null and skips a second close.
	           			   	 if(mDbHelper4 != null)
	           			   	 {
									mDbHelper4.close();
									mDbHelper4 = null;
	           			   	 }
           			   	 if(mDbHelper != null)
	           			   	 {
								mDbHelper.close();
							    mDbHelper = null;
	           			   	 }
	           	       	
	           			   	Bundle bundle = new Bundle();
    			    		bundle.putInt("com.dev.activ.intselactivity",SELACTIVITY);
    			    		Intent mIntent = new Intent();
    			    		mIntent.putExtras(bundle);
    			    		setResult(MAP_ACTIVITY, mIntent);
    			    		finish();
			    	       break;
	           	         }
	       	         
	           	      case SMSEMAIL_DATA: 
	           	      {
	           	        	 if(DEBUG_ON == 1)  Log.e("WebMapViewActivity3()",  "WebMapViewActivity3() SMSEMAIL_DATA");
	           	        	    			    		
	           	        	 	if(mDbHelper4 != null)
	           				   	 {
	           						   	 	mDbHelper4.close();
	           						   	 	mDbHelper4 = null;
	           				   	 }
	           			   	if(mDbHelper != null)
	           					   	 {
	           								mDbHelper.close();
	           							    mDbHelper = null;
	           					   	 }
	           	        	          	        	 
			    	    
	           	        	Bundle bundle = new Bundle();
	           	        	bundle.putInt("com.dev.activ.intselactivity",SELACTIVITY);
	           	        	Intent mIntent = new Intent();
	           	        	mIntent.putExtras(bundle);
	           	        	setResult(MAP_ACTIVITY, mIntent);
	           	        	finish();
					     break;
	           	      }
			    	        
	           	      default:
	           	        	 break;
	           	           }
	            }
   
	    @Override
		 public void onStart()
	     {
	     	// onStart reopens the helpers that onStop closed. On the first start, onCreate has
	     	// already opened them, so the null checks skip this.
	     	super.onStart();
	     	 
	      Log.e("WebMapViewActivity3()", "WebMapViewActivity3() onStart()");
	      if(mDbHelper4 == null)
	       {
	    	   mDbHelper4 = new DbAdapter4(this);
	    	   mDbHelper4.open(); 
	       }	
	       if(mDbHelper == null)
	       {
	    	   mDbHelper = new DbAdapter(this);
			   mDbHelper.open();
	       }	    
	     }
	     
	     @Override
		 public void onStop()
	     {
	     	super.onStop();
	     	
	      Log.e("WebMapViewActivity3()", "WebMapViewActivity3() OnStop()");
	      // The helpers are closed and set to null on every stop, so each return to the screen
	      // reopens them in onStart.
	      if(mDbHelper4 != null)  
	      {
	       mDbHelper4.close();
	       mDbHelper4 = null;
	      }
	      if(mDbHelper != null)  
	 	  {
	 	   mDbHelper.close();
	 	   mDbHelper = null;
	 	  }
	         
	      // If onStop runs before the WebView was found, webview is null, and the resulting
	      // NullPointerException is caught and logged.
	      try{
              webview.clearCache(true); 
	         }catch(NullPointerException er1)
	        {
	          Log.d("WebMapViewActivity3()", "WebMapViewActivity3() OnStop Null clearCache()");
	            }
	     }

	     @Override
		 protected void onDestroy()
	     {
	     	// Child views are removed before destroy(); each call has its own catch, so a null
	     	// webview in one step does not skip logging in the other.
	     	super.onDestroy();
	        try{
	         webview.removeAllViews();
	          }catch(NullPointerException er1)
	         {
	           Log.d("WebMapViewActivity3()", "WebMapViewActivity3() OnDestroy Null removeAllViews()");
	             }
	         try{
	          webview.destroy();
	           }catch(NullPointerException er1)
	           {
	            Log.d("WebMapViewActivity3()", "WebMapViewActivity3() OnDestroy Null destroy()");
	             }
	     }

	     @Override
		 protected void onPause()
	     {
	      super.onPause();
	      
	      
	     
	      Log.e("WebMapViewActivity3()", "WebMapViewActivity3() OnPause()");
	      // The cache is cleared on every pause, matching the no-cache mode set in onCreate.
	      try{
	    		   webview.clearCache(true); 
	      }catch(NullPointerException er1)
		  {
		   Log.d("WebMapViewActivity3()", "WebMapViewActivity3() OnPause Null clearCache()");
		  }
	     }
	   
	     @Override
		 protected void onResume()
	     {
	      super.onResume();
	            
	      Log.e("WebMapViewActivity3()", "WebMapViewActivity3() OnResume()");
	      
	     
	     }
	     
	     
	    /**
	     * Loads every requested URL into the same view and returns true, so the WebView handles
	     * the navigation itself.
	     */
	    private class WebMapViewClient extends WebViewClient {
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        	view.loadUrl(url);
	            return true;
	        }
	    }
	    
	    
	    
	     /**
	      * Holds a Context only so that showToast can show a short toast.
	      */
	     public class JavaScriptInterface {   
   	       
   	       Context mContext;

   	        /** Instantiate the interface and set the context */
   	        JavaScriptInterface(Context c) {
   	            mContext = c;
   	        }

   	        /** Show a toast from the web page */
   	        public void showToast(String toast) {
   	            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
   	        }

   	     }
   	  public  class JavaScriptInterface2 {
		   
	       Context mContext;
	       Double dblLatDiv1E6;
	       Double dblLongDiv1E6;
	       

	        /**
	         * The double arguments are boxed into the Double fields and unboxed again by the
	         * getters.
	         */
	        JavaScriptInterface2(Context c, double dblLat, double dblLong) {
	            mContext = c;
	            dblLatDiv1E6 = dblLat;
	          	dblLongDiv1E6 = dblLong;
	        }

	        @JavascriptInterface
	        public void showToast(String toast) {
	            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
	        }
	        
	        @JavascriptInterface
	        public double getValueLat()
	        {
	        	// Returns the value captured at construction, for example 45.123456 for a stored
	        	// 45123456.
	        	return dblLatDiv1E6;
	        }
	        @JavascriptInterface
	        public double getValueLong()
	        {
	        	return dblLongDiv1E6;
	        }

	    }

    	
}
