/*
 * Shows a map page stored as a local HTML file inside the selected activity's folder on external
 * storage, and first writes that activity's records next to it as a CSV and then an XML export.
 * onCreate does this work in order: it reads the selected activity from the intent, opens the
 * database, builds the column header, runs both exports and then loads the page into the WebView.
 * The capture button draws the WebView into a JPEG in the same folder and hands the file name to
 * the email activity. Either way the activity finishes with result code MAP_ACTIVITY and the
 * selected activity index, and the lifecycle methods open and close the shared database helper.
 */
package com.dev.datacollector;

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
import android.view.Display;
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
import java.text.Collator;
import java.util.Locale;

public class WebMapViewActivityHeight extends Activity {
	
	/**
	 * Must equal the number of HEADER slots that getHeader fills, indexes 0 to 21.
	 */
	public int NUM_HEADER_COLUMNS = 22;
	public String[] HEADER = new String[NUM_HEADER_COLUMNS];
	public int intReadAbleAndroidVersion;
	public String strReadAbleAndroidVersion;

	
    // DB Helper
 	public int NUM_CONFIG_RECORDS = 7;
 	public int NUM_CONFIG_ATTRIBUTES = 16;
    /**
     * One row per configured activity, so SELACTIVITY must stay within 0 to 6; getHeader reads
     * columns 5 to 15 of a row and onCreate uses column 4 as the title.
     */
    public String[][] CONFIGAttributes = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];
    private String strFoldername = "";    //variable to hold automatic final strFoldername
    public int SELACTIVITY = 0;
    /**
     * Row 0 holds the stored record id in column 0 and the selected activity index in column 1.
     */
    public String[][] SELECTEDACTIVTYAttributes = new String[2][2];

    public final Collator usCollator = Collator.getInstance(Locale.US);
    private int intFileTypeSel = 2;  //CSV is 2, XML is 1
    public enum FileType {
    	CSV,
    	XML
    }
    public FileType enFileSelected = FileType.CSV;
    public static final String strCSV = "EXPORT as CSV file?";
    public static final String strXML = "EXPORT as XML file?";
    public String strMessage = strCSV;
    public String strTAG;

    //menu and activity stuff
 	public static final String[] ACTIVITYS_PIC_ID = { "1", "2", "3", "4", "5", "6", "7" };
	public static final String FOLDERPREF = "DataCollector";
	public long lngRetVal;   
	private String strActivityDBTableName = "";
    private DbAdapter mDbHelper = null;
    private DbUtilitiesMod mDbAssistant = null;
    public SQLiteDatabase myDB = null;
	public static final int MAP_ACTIVITY = 120;
	public static final int LIST_ACTIVITY = 121;
	//members
	private static final int EXPORT_XML = 1;
	private static final int EXPORT_CSV = 2;

	public static final int SAVE_DATA = 101;
	public static final int EDIT_DATA = 102;
	public static final int GETPICTURE_NAME = 103;
	public static final int UTIL_DATA = 104;
	public static final int DELETE_VIEWDATA = 105;
	public static final int SMSEMAIL_DATA = 111;
	public static final int EXPORT_DATA = 109;
	public static final int DEBUG_ON = 1;

	private WebView webview = null;
	private String strFileName = "MAPVIEWV31.html";
	private String strURL = new String("");
	private Button btnCaptureMap;
	
	public WebMapViewActivityHeight ()
	{
		strTAG = "WebMapViewActivityHeight()";
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webmapviewheight);
		strReadAbleAndroidVersion = android.os.Build.VERSION.SDK;
        // Build.VERSION.SDK is the API level as text, so parsing it gives a number that can be
        // compared with 15 below.
        intReadAbleAndroidVersion = Integer.parseInt(strReadAbleAndroidVersion);
		Log.e(strTAG, strTAG + " onCreate() SDKreadAbleAndroidVersion=" + strReadAbleAndroidVersion);  

	    Display display = getWindowManager().getDefaultDisplay();
	    int width =  display.getWidth();
	    int height =  display.getHeight(); 
	    
		webview = (WebView) findViewById(R.id.webview);
		
		webview.getSettings().setJavaScriptEnabled(true);
	    webview.getSettings().setGeolocationEnabled(true);
	    webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	    webview.getSettings().setGeolocationDatabasePath("/data/data/com.dev.datacollector");
	    // The view is made 100 pixels shorter than the screen, which leaves room for the two
	    // buttons under it.
	    webview.getLayoutParams().height = height - 100;
	    
		if(intReadAbleAndroidVersion>15) //16 = Jelly Bean 4.1
		{
			webview.getSettings().setAllowFileAccess(true);
			webview.getSettings().setAllowContentAccess(true);
			// These setters exist only from API 16, hence the version guard; a page loaded from a
			// file URL may read other files, while universal access stays off.
			webview.getSettings().setAllowFileAccessFromFileURLs(true);
			webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
				
		webview.setWebChromeClient(new WebChromeClient() {
	        @Override
	        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
	          // Grants location to every origin that asks, and the false argument means the grant
	          // is not remembered between prompts.
	          callback.invoke(origin, true, false);
	          }
	        }); 
		
	    // Scripts in the page reach the JavaScriptInterface2 methods through the global object
	    // named Android.
	    webview.addJavascriptInterface(new JavaScriptInterface2(this, height - 100, height - 100), "Android");
			
		webview.clearCache(true);
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		//Open DB
		if (mDbHelper == null)
		{
			mDbHelper = new DbAdapter(this);
			mDbHelper.open();    
		}

		Bundle extras = getIntent().getExtras();
    	if (extras != null) 
    	{
    		strActivityDBTableName 	= extras.getString("com.dev.activ.Item0");
    		SELACTIVITY = extras.getInt("com.dev.activ.Item1");
    		// The selected activity row is read, its index column is replaced with the value
    		// passed in and the row is written back, so the stored selection follows what the
    		// caller chose.
    		lngRetVal = mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
    		SELECTEDACTIVTYAttributes[0][1] = String.valueOf(SELACTIVITY);
    		long lngRecId 	= Long.parseLong(SELECTEDACTIVTYAttributes[0][0]);
    		mDbHelper.updateSelectedActivityItem(lngRecId,SELECTEDACTIVTYAttributes[0][1]);
    		// For example, SELACTIVITY 0 gives the folder DataCollector1, and an index outside 0
    		// to 6 throws here.
    		strFoldername = FOLDERPREF + ACTIVITYS_PIC_ID[SELACTIVITY]; 
    	}

		// Runs whether or not extras were present; without extras SELACTIVITY stays 0 and the
		// first configuration row gives the title.
		lngRetVal = mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);
		setTitle(CONFIGAttributes[SELACTIVITY][4]);
		
		intFileTypeSel = EXPORT_CSV;
		// The header has to be built while mDbHelper is open, because getHeader fetches the
		// configuration through it.
		getHeader();
		myDB = mDbHelper.get_mDb();
		Log.d("WebMapViewActivityHeight()", "WebMapViewActivityHeight() button pressed strFoldername = " + strFoldername);
		intFileTypeSel = EXPORT_CSV;
		mDbAssistant = new DbUtilitiesMod(this, myDB, intFileTypeSel, strActivityDBTableName, strFoldername, HEADER);
		mDbAssistant.exportDataCsv();
		
		// The helper is closed and a new one is opened before the XML export, so each
		// DbUtilitiesMod gets its handle from a newly opened adapter.
		myDB = null;
    	mDbHelper.close();
		mDbHelper = null;
		mDbAssistant = null;
		

		intFileTypeSel = EXPORT_XML;
		mDbHelper = new DbAdapter(this);
		mDbHelper.open();    
		getHeader();
		myDB = mDbHelper.get_mDb();
		Log.d("WebMapViewActivityHeight()", "WebMapViewActivityHeight() button pressed strFoldername = " + strFoldername);
		intFileTypeSel = EXPORT_XML;
		mDbAssistant = new DbUtilitiesMod(this, myDB, intFileTypeSel, strActivityDBTableName, strFoldername, HEADER);
		// When this finishes mDbHelper is left null again, and onStart, which runs after onCreate,
		// reopens it.
		mDbAssistant.exportData();
		
		myDB = null;
    	mDbHelper.close();
		mDbHelper = null;
		mDbAssistant = null;
		
		
        Toast.makeText(this, "Preparing Street View", Toast.LENGTH_LONG).show();
        Toast.makeText(this, "Please Wait For Street View To Load", Toast.LENGTH_LONG).show();
        Toast.makeText(this, "If Street View Not Available Then Background Will Be Blank", Toast.LENGTH_SHORT).show();
        
        strURL = "file://" + Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileName;
        
		webview.setWebViewClient(new FolderWebViewClient(strFoldername));
		webview.loadUrl(strURL);

	    Button btnList = (Button) this.findViewById(R.id.btnList);
	    // Returning through this button sends back the selected index, so the calling screen can
	    // restore its choice.
	    btnList.setOnClickListener(new View.OnClickListener() {

        
	    	public void onClick(View v) {        
    		
	    		Bundle bundle = new Bundle();
   				bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
   				
   				Intent mIntent = new Intent();
   				mIntent.putExtras(bundle);
        	    setResult(MAP_ACTIVITY, mIntent);
        	    finish();
           }

	    });
	    
	    
	    btnCaptureMap = (Button) this.findViewById(R.id.btnCaptureMap);

		btnCaptureMap.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				captureMap();				
			}
		});
        
        
	}
	
	/**
	 * Draws whatever the WebView currently shows into a bitmap the size of the view and saves it
	 * as mymappos.jpg in the activity folder, replacing any earlier capture. File errors are only
	 * logged, and the email activity is started in every case with an empty URL, the selected
	 * index and the short file name. That activity's result comes back through onActivityResult.
	 */
	public void captureMap() {

		Bitmap bitmap = Bitmap.createBitmap(webview.getWidth(),
				webview.getHeight(), Bitmap.Config.RGB_565);
		Canvas bitmapcanvas = new Canvas(bitmap);
		webview.draw(bitmapcanvas);


		String url = "";
		String strShortFileName = "mymappos.jpg";
		String strFileName = Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strShortFileName;
		
		File myFile = new File(strFileName);
		   try {
			   myFile.createNewFile();
			   FileOutputStream fo = new FileOutputStream(myFile);
			   // Quality 100 is the highest JPEG setting; RGB_565 has no alpha, so the JPEG loses
			   // nothing to transparency.
			   bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo);
			   fo.flush();
			   fo.close();

		   } catch (FileNotFoundException e) {
			   Log.d("MapViewActivity()","captureMap() FileNotFoundException error =" + e.getMessage()); 
		   }
		   catch (IOException e) {
			   Log.d("MapViewActivity()","captureMap() IOException error =" + e.getMessage());  
		   }
		
		
		Intent intent = new Intent(this, OtherEmailActivity.class);
		intent.putExtra("com.dev.activ.Item0", url );
		intent.putExtra("com.dev.activ.Item1", SELACTIVITY);
		intent.putExtra("com.dev.activ.Item2", strShortFileName);
		intent.putExtra("com.dev.activ.Item3", "");
		intent.putExtra("com.dev.activ.Item4", "");
		intent.putExtra("com.dev.activ.Item5", "");
		
		this.startActivityForResult(intent, SMSEMAIL_DATA);
	}
	
	/**
	 * Like captureMap, but the bitmap is also added to the system media store, and the URI string
	 * returned for it is passed as Item0 instead of the file name.
	 */
	public void captureMap2() {

		Bitmap bitmap = Bitmap.createBitmap(webview.getWidth(),
				webview.getHeight(), Bitmap.Config.RGB_565);
		Canvas bitmapcanvas = new Canvas(bitmap);
		webview.draw(bitmapcanvas);


		String url = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, "title", null);
		String strFileName = Environment.getExternalStorageDirectory() + "/" + strFoldername + "/mymappos.jpg";
		
		File myFile = new File(strFileName);
		   try {
			   myFile.createNewFile();
			   FileOutputStream fo = new FileOutputStream(myFile);
			   bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo);
			   fo.flush();
			   fo.close();

		   } catch (FileNotFoundException e) {
			   Log.d("WebMapViewActivityHeight()","captureMap() FileNotFoundException error =" + e.getMessage());
		   }
		   catch (IOException e) {
			   Log.d("WebMapViewActivityHeight()","captureMap() IOException error =" + e.getMessage());		   
		   }
		
		Intent intent = new Intent(this, OtherEmailActivity.class);
		intent.putExtra("com.dev.activ.Item0", url );
		intent.putExtra("com.dev.activ.Item1", SELACTIVITY);
		
		this.startActivityForResult(intent, SMSEMAIL_DATA);
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	     // Back goes through the page's own navigation history first and leaves the activity only
	     // when there is no earlier page.
	     if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
	         webview.goBack();
	         return true;
	     }
	     return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Holds a context and shows toast text passed to showToast.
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
		    
   	public class JavaScriptInterface2 {
 	    Context mContext;
 	    Double dblLatDiv1E6;
 	    Double dblLongDiv1E6;

 	    /** Instantiate the interface and set the context */
 	    JavaScriptInterface2(Context c, double dblLat, double dblLong) {
 	        mContext = c;
 	        dblLatDiv1E6 = dblLat;
 	        dblLongDiv1E6 = dblLong;
 	    }

 	    @JavascriptInterface
 	    /** Show a toast from the web page */
 	    public void showToast(String toast) {
 	        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
 	    }

 	    @JavascriptInterface
 	    public double getValueLat() {
 	        // The stored Double is unboxed to a primitive for the bridge.
 	        return dblLatDiv1E6;
 	    }

 	    @JavascriptInterface
 	    public double getValueLong() {
 	        return dblLongDiv1E6;
 	    }

 	} 
	
	
	/**
	 * Fills the 22 export column names: fixed names for the system columns and the field labels of
	 * the selected configuration row for the rest, e.g. HEADER[7] comes from column 5 and
	 * HEADER[18] from column 15. The configuration is fetched again on each call, so mDbHelper
	 * must be open beforehand.
	 */
	public void getHeader() {
		 long lngConfRetVal = mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);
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
	

 @Override
 protected void onActivityResult(final int requestCode, int resultCode, Intent intent) 
 {
    super.onActivityResult(requestCode, resultCode, intent);
    
    // The switch tests resultCode, not requestCode, so it acts on what the started activity
    // returned; any other result code leaves this activity open.
    switch (resultCode) {
    
		// RESULT_CANCELED is 0, so an activity that returns without setting a result also closes
		// this screen.
		case RESULT_CANCELED:
			Log.e("WebMapViewActivityHeight()", "WebMapViewActivityHeight() RESULT_CANCELED" );  
				
			// The helper is closed here because finish follows; onStop then finds it null and does
			// nothing more.
			if (mDbHelper != null) {
				mDbHelper.close();
				mDbHelper = null;						
	        }
				
			Bundle bundle = new Bundle();
			bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
					
			Intent mIntent = new Intent();
			mIntent.putExtras(bundle);
			setResult(MAP_ACTIVITY, mIntent);
			finish();
			
			break;

		case SMSEMAIL_DATA:
			
			Log.e("WebMapViewActivityHeight()", "WebMapViewActivityHeight() SMSEMAIL_DATA" );  
			if (mDbHelper != null) {
				mDbHelper.close();
				mDbHelper = null;						
	        }
							
			Bundle bundle2 = new Bundle();
			bundle2.putInt("com.dev.activ.intselactivity", SELACTIVITY);
					
			Intent mIntent2 = new Intent();
			mIntent2.putExtras(bundle2);
			setResult(MAP_ACTIVITY, mIntent2);
			finish();
			
			break;
			
	 }
 }		
 
 @Override
 public void onStart() {
   super.onStart();
   Log.e("WebMapViewActivityHeight()", "WebMapViewActivityHeight() onStart()"); 
	   
   //Open DB
	if (mDbHelper == null){
		mDbHelper = new DbAdapter(this);
		mDbHelper.open();    
	}
 }

 
  @Override
  public void onStop() {
	super.onStop();
    Log.e("WebMapViewActivityHeight()", "WebMapViewActivityHeight() OnStop()");  
    // Pairs with onStart, so the database is closed each time the activity is no longer visible.
    if (mDbHelper != null) {
			mDbHelper.close();
			mDbHelper = null;						
    }
    try
    {
    	// clearCache and removeAllViews are each wrapped on their own, so a missing view only logs
    	// a message, and the second call still runs if the first one fails.
    	webview.clearCache(true);
	} 
	catch(NullPointerException e)
	{
		Log.d("WebMapViewActivityHeight()", "WebMapViewActivityHeight() OnStop Null clearCache()");  
	}
    try 
    {
    	webview.removeAllViews();
	} 
	catch (NullPointerException e)
	{
		Log.d("WebMapViewActivityHeight()", "WebMapViewActivityHeight() OnStop Null removeAllViews()");  
	}
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    try 
    {
    	// Frees the WebView's native resources once the activity is gone; the view must not be
    	// used after this.
    	webview.destroy();
	} 
	catch (NullPointerException e)
	{
		Log.d("WebMapViewActivityHeight()", "WebMapViewActivityHeight() OnDestroy Null destroy()"); 
	}       
  }
  
  @Override
  protected void onPause() {
    super.onPause();
    Log.e("WebMapViewActivityHeight()", "WebMapViewActivityHeight() OnPause()");   
    try 
    {
    	// Clears the cache when the activity leaves the foreground, matching the no-cache mode set
    	// in onCreate.
    	webview.clearCache(true);
	} 
	catch (NullPointerException e)
	{
	    Log.d("WebMapViewActivityHeight()", "WebMapViewActivityHeight() OnPause Null clearCache()");       
	} 
	  
  }

  @Override
  protected void onResume() {
    super.onResume();
    Log.e("WebMapViewActivityHeight()", "WebMapViewActivityHeight() OnResume()");   
  }
	    
	
	/**
	 * Loads each requested URL in the same WebView and returns true to show that the load was
	 * handled here, so no external browser opens.
	 */
	private class WebMapViewClient extends WebViewClient
	{
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url)
	    {
	        view.loadUrl(url);
	        return true;
	    }
	}
	
}
