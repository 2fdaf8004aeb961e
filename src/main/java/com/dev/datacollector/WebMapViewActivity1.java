/*
 * Exports the selected activity's table twice through DbUtilitiesMod, first as CSV and then as
 * XML, then shows an HTML map page from that activity's external storage folder in a WebView with
 * JavaScript and geolocation turned on. onCreate reads the table name and activity index from the
 * launching intent, stores the index in the configuration database and builds the export header
 * from the configuration rows. It reopens the DbAdapter between the two exports, because getHeader
 * reads through it. The capture button saves the rendered map as a JPEG in the same folder and
 * starts OtherEmailActivity. Every exit returns MAP_ACTIVITY with the activity index, and the
 * DbAdapter is opened in onStart and closed in onStop.
 */
package com.dev.datacollector;

import android.app.Activity;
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
import android.view.Menu;
import android.view.View;
import android.webkit.GeolocationPermissions;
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

//=======================================
//this class view the gps position on a map
/**
 * WebMapViewActivity1()
 * Exports the selected activity's data as CSV and XML files
 * and displays them on a map page loaded from the activity folder.
 */
public class WebMapViewActivity1
extends Activity 
{

	/**
	 * Result code passed to setResult on every exit path: the list button, a cancelled child, and
	 * a child returning SMSEMAIL_DATA.
	 */
	public   final static int MAP_ACTIVITY = 120;
	public   final static int LIST_ACTIVITY = 121;
	public   final static int DEBUG_ON =1;
	public   final static int SAVE_DATA = 101;
	public   final static int EDIT_DATA = 102;
	public   final static int GETPICTURE_NAME = 103;
	public   final static int UTIL_DATA = 104;
	public   final static int DELETE_VIEWDATA = 105;
	/**
	 * Used both as the request code when OtherEmailActivity is started and as a result code that
	 * onActivityResult reacts to.
	 */
	public   final static int EXPORT_DATA = 109;
	public   final static int SMSEMAIL_DATA = 111;
	
	private final static int  EXPORT_XML      = Menu.FIRST;
	private final static int  EXPORT_CSV      = Menu.FIRST+1;
	public   static final String strCSV = "EXPORT as CSV file?";
	public   static final String strXML = "EXPORT as XML file?";

	public   final static String FOLDERPREF = "DataCollector";
	/**
	 * Index SELACTIVITY picks the folder suffix, so index 2 gives the folder "DataCollector3"; an
	 * index outside 0..6 throws ArrayIndexOutOfBoundsException when strFoldername is built.
	 */
	public   final static String ACTIVITYS_PIC_ID[]={"1","2","3","4","5","6","7"};
	
	private WebView webview;
	private Button btnCaptureMap;
	
	public long         lngRetVal = 0;   
	
	/**
	 * Must match the 22 slots, 0 through 21, that getHeader fills.
	 */
	public int NUM_HEADER_COLUMNS = 22;
	public String HEADER[] = new String[NUM_HEADER_COLUMNS];

	public int NUM_CONFIG_RECORDS = 7;
	public int NUM_CONFIG_ATTRIBUTES = 16;
	/**
	 * One row per configured activity, filled by fetchConfActivityTableToArray; column 4 is used
	 * as the window title and columns 5 to 15 become header names.
	 */
	public String CONFIGAttributes[][] = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];
    private String strFoldername ="";
	
	public int SELACTIVITY = 0;
	/**
	 * Row 0 holds the stored record id in column 0 and the selected activity index, as a string,
	 * in column 1.
	 */
	public String SELECTEDACTIVTYAttributes[][] = new String[2][2];
	public final Collator usCollator =  Collator.getInstance(Locale.US);
	
    private int intFileTypeSel = 2;  // 1 is xml 2 is CSV
    public enum FileType  {CSV, XML};  //=> 0, 1
    public FileType enFileSelected = FileType.CSV;
    public String strMessage = strCSV;

   private String strActivityDBTableName = ""; 
   private DbAdapter mDbHelper             = null; // data base adapter for configuration data
   private DbUtilitiesMod mDbAssistant        = null; // data base adapter for data storage and retreval
   public  SQLiteDatabase  myDB            = null;
   /**
    * Name of the map page loaded from the activity folder; captureMap declares a local of the same
    * name that hides this field.
    */
   private String strFileName = "MAPSTREETVIEWV31.html";
   private String strURL = "";
   public   int intReadAbleAndroidVersion =0;
   public  String strReadAbleAndroidVersion ="";
   public String strTAG = "WebMapViewActivity1()"; 
   
   
   
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		setContentView(R.layout.webmapview1);
		
		// Build.VERSION.SDK is the API level as a string, for example "16", and is parsed to an
		// int for the version check below.
		strReadAbleAndroidVersion = Build.VERSION.SDK;
		intReadAbleAndroidVersion = Integer.parseInt(strReadAbleAndroidVersion);
		Log.e(strTAG, strTAG + " onCreate() SDKreadAbleAndroidVersion="+ strReadAbleAndroidVersion);
	
	    webview = (WebView) this.findViewById(R.id.webview);
	    
	    webview.getSettings().setJavaScriptEnabled(true);
	    webview.getSettings().setGeolocationEnabled(true);
    	webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    	webview.getSettings().setGeolocationDatabasePath("/data/data/com.dev.datacollector");
    	// The setters for file access from file URLs exist only from API level 16, so older
    	// devices skip the whole block.
    	if (intReadAbleAndroidVersion > 15)
    	{
    		webview.getSettings().setAllowFileAccess(true);
    		webview.getSettings().setAllowContentAccess(true); //These methods control preferences for access to content URLs
    		webview.getSettings().setAllowFileAccessFromFileURLs(true);
    		webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
    	}
	    
	    // Enabling and setting web  chrome client
		webview.setWebChromeClient(new WebChromeClient(){
			  @Override
			  public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			    // Grants geolocation to any requesting origin without asking the user; the last
			    // argument false means the grant is not remembered.
			    callback.invoke(origin, true, false);
			  }
			});
		
		// Clearing and then disabling the cache makes each load read the page from disk again.
		webview.clearCache(true);
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		
	    //----- configuration
		if (mDbHelper == null)
		{
			mDbHelper = new DbAdapter(this);
			mDbHelper.open();
		}
	    
		
		Bundle extras = getIntent().getExtras(); 
		// Without extras, SELACTIVITY stays 0 and strFoldername stays empty, so the page URL
		// points straight at the storage root.
		if (extras != null)
		{
			strActivityDBTableName           = extras.getString("com.dev.activ.Item0");
			SELACTIVITY                      = extras.getInt("com.dev.activ.Item1");
			
			//upDate the slected activity id to use when coming back to here from Map View
			lngRetVal = mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
		    SELECTEDACTIVTYAttributes[0][1] = String.valueOf(SELACTIVITY);
			// Column 0 must hold a numeric record id; anything else throws NumberFormatException
			// here.
			long lngRecId = Long.parseLong(SELECTEDACTIVTYAttributes[0][0]);
			mDbHelper.updateSelectedActivityItem(lngRecId, SELECTEDACTIVTYAttributes[0][1]);
			strFoldername = FOLDERPREF + ACTIVITYS_PIC_ID[SELACTIVITY];
		}
		
		
		lngRetVal = mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);

		// The title comes from column 4 of the selected activity's configuration row.
		setTitle(CONFIGAttributes[SELACTIVITY][4]);
		
		//EXPORT the data
		intFileTypeSel = 2;//File 2 is CSV
		// Needs an open mDbHelper and a final SELACTIVITY, because getHeader queries the adapter
		// and indexes by that value.
		getHeader();
		//Switch to the sql database
		myDB = mDbHelper.get_mDb();
		
		Log.d("WebMapViewActivity1()", "WebMapViewActivity1() button pressed strFoldername = "+strFoldername);
		intFileTypeSel = 2;//File 2 is CSV
		// The CSV export uses the adapter's own database handle, the activity table name, the
		// folder and the header built just above.
		mDbAssistant = new DbUtilitiesMod(this, myDB,intFileTypeSel, strActivityDBTableName,strFoldername,HEADER);
		mDbAssistant.exportDataCsv();//Export file
		myDB = null;
		//Switch to the configuration database
		mDbHelper.close();
		mDbHelper = null;
		mDbAssistant = null;
		
		
		intFileTypeSel = 1; //File 1 is XML 
		
			// Reopened because getHeader below calls fetchConfActivityTableToArray through
			// mDbHelper; after this export it is closed again, and onStart reopens it once
			// onCreate returns.
			mDbHelper = new DbAdapter(this);
			mDbHelper.open();
			getHeader();
			//Switch to the sql database
			myDB = mDbHelper.get_mDb();
			Log.d("WebMapViewActivity1()", "WebMapViewActivity1() button pressed strFoldername = "+strFoldername);
			intFileTypeSel = 1; //File 1 is XML
			mDbAssistant = new DbUtilitiesMod(this, myDB, intFileTypeSel, strActivityDBTableName,strFoldername,HEADER);
			mDbAssistant.exportData();//Export file
			myDB = null;
			//Switch to the configuration database
			mDbHelper.close();
			mDbHelper = null;
			mDbAssistant = null;
		
			Toast.makeText(this, "Preparing Map View", Toast.LENGTH_SHORT).show();
			Toast.makeText(this, "Please Wait For Map View To Load", Toast.LENGTH_SHORT).show();
			//load the map page from the activity folder
			strURL ="file://"+ Environment.getExternalStorageDirectory()+ "/" + strFoldername +"/"+strFileName;
			webview.setWebViewClient(new FolderWebViewClient(strFoldername));
			webview.loadUrl(strURL);
		
	    // Returns to the caller with the current activity index under
	    // "com.dev.activ.intselactivity" and MAP_ACTIVITY as the result code.
	    Button btnList = (Button) findViewById(R.id.btnList);
	    btnList.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) 
            {
            	Bundle bundle = new Bundle();
                //Send current Activity number
                bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
                Intent mIntent = new Intent();
                mIntent.putExtras(bundle);
                WebMapViewActivity1.this.setResult(MAP_ACTIVITY, mIntent);
                WebMapViewActivity1.this.finish();
            }});
	    
	    btnCaptureMap = (Button) findViewById(R.id.btnCaptureMap);
	    btnCaptureMap.setOnClickListener(new View.OnClickListener() {
	      public void onClick(View v) {
	    	captureMap(); 
	      }
	    });            
	}//end onCreate
	
	/**
	 * Draws what the WebView shows at this moment into a bitmap, writes it as mymappos.jpg in the
	 * activity folder and opens OtherEmailActivity with that short file name as the attachment.
	 */
	public void captureMap() 
	{

	    String url = "";
	    String strShortFileName ="mymappos.jpg";
	    
	    // Sized from the view's current layout; if the WebView has not been laid out yet, its
	    // width or height is 0 and createBitmap throws IllegalArgumentException.
	    Bitmap bitmap = Bitmap.createBitmap(webview.getWidth(), webview.getHeight(), Bitmap.Config.RGB_565);
	    
	    Canvas canvas = new Canvas(bitmap);
	    webview.draw(canvas);
	    // save the file to the SDcard
	    String strFileName = Environment.getExternalStorageDirectory()+ "/" + strFoldername +"/"+strShortFileName;
	    
        File myFile = new File(strFileName);
        
        try 
        {
        	// Each capture overwrites the same file; createNewFile returns false when the file
        	// already exists, and the stream then truncates it.
        	myFile.createNewFile();
        	FileOutputStream fo = new FileOutputStream(myFile);
        	
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo);
			fo.flush();
			fo.close();
		} 
        catch (FileNotFoundException e) 
        {
        	// Write errors are only logged, so the email screen still opens with the attachment
        	// name even if no file was written.
        	Log.d("MapViewActivity()", "captureMap() FileNotFoundException error ="+e.getMessage());
		}
		catch (IOException e) 
		{
			Log.d("MapViewActivity()", "captureMap() IOException error ="+e.getMessage());
		}
		
		// go to email with the url
	    Intent intent = new Intent(this, OtherEmailActivity.class);
	    // Item0 is always the empty string here; captureMap2 passes a media store URL in this
	    // extra instead.
	    intent.putExtra("com.dev.activ.Item0",url);
	    intent.putExtra("com.dev.activ.Item1", SELACTIVITY);
	    intent.putExtra("com.dev.activ.Item2", strShortFileName);//file to attach to the email
	    intent.putExtra("com.dev.activ.Item3", "");
	    intent.putExtra("com.dev.activ.Item4", "");
		intent.putExtra("com.dev.activ.Item5", "");
	    startActivityForResult(intent, SMSEMAIL_DATA);

	}//end captureMap
	
	/**
	 * Same rendering as captureMap, but also inserts the bitmap into the media store and sends the
	 * returned URL, which insertImage gives as null when the insert fails, with no attachment
	 * name.
	 */
	public void captureMap2() 
	{
	
	    Bitmap bitmap = Bitmap.createBitmap(webview.getWidth(), webview.getHeight(), Bitmap.Config.RGB_565);
	    
	    Canvas canvas = new Canvas(bitmap);
	    webview.draw(canvas);
	    // insert the image into the media store and keep its url
	    String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "title", null);
	    
	    // save the file to the SDcard
	    String strFileName = Environment.getExternalStorageDirectory()+ "/" + strFoldername +"/mymappos.jpg";
	    
        File myFile = new File(strFileName);
        
        try 
        {
        	myFile.createNewFile();
        	FileOutputStream fo = new FileOutputStream(myFile);
        	
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo);
			fo.flush();
			fo.close();
		} 
        catch (FileNotFoundException e) 
        {
        	Log.d("WebMapViewActivity1()", "captureMap() FileNotFoundException error ="+e.getMessage());
		}
		catch (IOException e) 
		{
			Log.d("WebMapViewActivity1()", "captureMap() IOException error ="+e.getMessage());
		}
	
		
		// go to email with the url
	    Intent intent = new Intent(this, OtherEmailActivity.class);
	    intent.putExtra("com.dev.activ.Item0",url);
	    intent.putExtra("com.dev.activ.Item1", SELACTIVITY);
	    startActivityForResult(intent, SMSEMAIL_DATA);

	}//end captureMap2
	

	/**This allows the back key to be interpreted in the map view
	 * 
	 * @param keyCode
	 * @param event
	 * @return true if the map view went back
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    // The back key first walks back through the WebView's page history and leaves the activity
	    // only when there is no earlier page.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack())
	    {
	    	webview.goBack();//This goes back in the map view
	    	return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	/**
	 * SET THE HEADER FOR EXPORT
	 */
	public void getHeader()
	{
		// Refreshes CONFIGAttributes through the open adapter, so mDbHelper must not be null when
		// this is called.
		long NUM_CONFIG_RECORDS = mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);
		
		
		 HEADER[0] = "ROW";///SQLite stuffs
		 HEADER[1] = "IMAGE";
		 HEADER[2] = "DATE";
		 HEADER[3] = "TIME";
		 HEADER[4] = "LATITUDE";
		 HEADER[5] = "LONGITUDE";
		 HEADER[6] = "LOCATION";
		 // Configuration columns 5 to 9 fill header slots 7 to 11, and columns 10 to 15 fill slots
		 // 13 to 18 after the fixed DISPLAY slot; for example CONFIGAttributes[SELACTIVITY][10]
		 // becomes HEADER[13].
		 HEADER[7] = CONFIGAttributes[SELACTIVITY][5];
		 HEADER[8] = CONFIGAttributes[SELACTIVITY][6];
		 HEADER[9] = CONFIGAttributes[SELACTIVITY][7];
		 HEADER[10] = CONFIGAttributes[SELACTIVITY][8];
		 HEADER[11] = CONFIGAttributes[SELACTIVITY][9];
		 HEADER[12] = "DISPLAY";//FIELD
		 HEADER[13] = CONFIGAttributes[SELACTIVITY][10];
		 HEADER[14] = CONFIGAttributes[SELACTIVITY][11];
		 HEADER[15] = CONFIGAttributes[SELACTIVITY][12];
		 HEADER[16] =  CONFIGAttributes[SELACTIVITY][13];
		 HEADER[17] =  CONFIGAttributes[SELACTIVITY][14];
		 HEADER[18] =  CONFIGAttributes[SELACTIVITY][15];
		 HEADER[19] = "DEG NORTH";
		 HEADER[20] = "ELEVATION";
		 HEADER[21] = "TILT";
    	
	}//end getHeader()
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		 super.onActivityResult(requestCode, resultCode, data);
		  
		 //=========================================================DB 
		 	 switch(resultCode)  
			  {  
			  	case Activity.RESULT_CANCELED:
			  		{
			  			Log.e("WebMapViewActivity1()", "WebMapViewActivity1() RESULT_CANCELED");
				  		//Switch to the configuration database
						if (mDbHelper != null)
						{
							mDbHelper.close();
							mDbHelper = null;
						}
			  			Bundle bundle = new Bundle();
			            //Send current Activity number
			            bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
			            Intent mIntent = new Intent();
			            mIntent.putExtras(bundle);
			            WebMapViewActivity1.this.setResult(MAP_ACTIVITY, mIntent);
			            WebMapViewActivity1.this.finish();
			            }
		        	break;
		        	
			  	// Behaves the same as the cancelled case and returns MAP_ACTIVITY with the current
			  	// activity index.
			  	case SMSEMAIL_DATA:
			  		Log.e("WebMapViewActivity1()", "WebMapViewActivity1() SMSEMAIL_DATA");
			  		//Switch to the configuration database
			  		if (mDbHelper != null)
			  		{
			  			mDbHelper.close();
			  			mDbHelper = null;
			  		}
			  		Bundle bundle = new Bundle();
			  		//Send current Activity number
			  		bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
			  		Intent mIntent = new Intent();
			  		mIntent.putExtras(bundle);
			  		WebMapViewActivity1.this.setResult(MAP_ACTIVITY, mIntent);
			  		WebMapViewActivity1.this.finish();
					break;

			  }//end case
		}
	    		
	
	@Override
	public void onStart()
	{
		super.onStart();
		Log.e("WebMapViewActivity1()", "WebMapViewActivity1() onStart()");
		//=======CONFIG DB================
		//Switch to the configuration database
		if (mDbHelper == null)
		{
			mDbHelper = new DbAdapter(this);
			mDbHelper.open();
		}
		
	}

	@Override
	public void onStop()
	{
		super.onStop();
		Log.e("WebMapViewActivity1()", "WebMapViewActivity1() OnStop()");
		//Switch to the configuration database
		if (mDbHelper != null)
		{
			mDbHelper.close();
			mDbHelper = null;
		}
		
		try
		{
			webview.clearCache(true);
		}
		catch (NullPointerException ex) 
		{
			Log.d("WebMapViewActivity1()", "WebMapViewActivity1() OnStop Null clearCache()");
		} 
		
		try
		{
			webview.removeAllViews();
		}
		catch (NullPointerException ex) 
		{
			Log.d("WebMapViewActivity1()", "WebMapViewActivity1() OnStop Null removeAllViews()");
		} 
		
	}//end onStop
	
	@Override
	protected void onDestroy()
	{
		try
		{
			// The WebView is destroyed before super.onDestroy, while the activity's window still
			// exists.
			webview.destroy();
		}
		catch (NullPointerException ex) 
		{
			Log.d("WebMapViewActivity1()", "WebMapViewActivity1() OnDestroy Null destroy()");
		} 
		super.onDestroy();
	}//end onDestroy
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		Log.e("WebMapViewActivity1()", "WebMapViewActivity1() OnPause()");
	  
		try
		{
			// The cache is cleared on pause as well as on stop, so a resumed page is fetched from
			// disk again.
			webview.clearCache(true);
		}
		catch (NullPointerException ex) 
		{
			Log.d("WebMapViewActivity1()", "WebMapViewActivity1() OnPause Null clearCache()");
		} 
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		Log.e("WebMapViewActivity1()", "WebMapViewActivity1() OnResume()");
	}

	/**
	 * Keeps navigation inside the WebView: it loads every requested URL itself and returns true,
	 * so no other application handles the link.
	 */
	private class WebMapViewClient extends WebViewClient {
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        view.loadUrl(url);
	        return true;
	    }
	}
}//end of class
