/*
 * On creation, reads the chosen activity's table name and index from the launching intent and
 * stores that index in the config database. It then exports the table through DbUtilitiesMod
 * twice, first as CSV and then as XML, into a folder named FOLDERPREF plus a picture id. It loads
 * a local HTML map page from that same folder into a WebView with JavaScript and geolocation
 * enabled. The capture button draws the WebView into a JPEG in the folder and opens
 * OtherEmailActivity; a cancelled or SMSEMAIL_DATA result closes both database adapters and
 * finishes with MAP_ACTIVITY and the selected index. onStart and onStop open and close the two
 * adapters, and a null field marks an adapter as closed.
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

public class WebMapViewActivity2 extends Activity
{

	/**
	 * Column names for both exports; getHeader fills all 22 slots, indexes 0 to 21.
	 */
	public int																																																	NUM_HEADER_COLUMNS													= 22;
	public String[]																																															HEADER															= new String[NUM_HEADER_COLUMNS];

	public int																																																	NUM_CONFIG_RECORDS													= 7;
	public int																																																	NUM_CONFIG_ATTRIBUTES												= 16;
	/**
	 * Seven config rows by sixteen attributes, indexed by SELACTIVITY; onCreate reads column 4 as
	 * the title and getHeader reads columns 5 to 15.
	 */
	public String[][]																																															CONFIGAttributes													= new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];

	private String																																																strFoldername														= "";
	public static final int																																														DEBUG_ON															= 1;
	private WebView																																																webview;

	public static final String																																													FOLDERPREF														= "DataCollector";
	public static final int																																														SAVE_DATA															= 101;
	public static final int																																														EDIT_DATA															= 102;
	public static final int																																														GETPICTURE_NAME												= 103;
	public static final int																																														UTIL_DATA															= 104;
	public static final int																																														DELETE_VIEWDATA												= 105;
	public static final int																																														SMSEMAIL_DATA													= 111;

	public static final int																																														MAP_ACTIVITY													= 120;
	public static final int																																														LIST_ACTIVITY													= 121;

	/**
	 * Suffix appended to FOLDERPREF for the export and picture folder, so SELACTIVITY 2 gives
	 * "DataCollector3"; an index outside 0 to 6 throws ArrayIndexOutOfBoundsException in onCreate.
	 */
	public static final String[]																																												ACTIVITYS_PIC_ID											= new String[] 
			{
					"1","2","3","4","5","6","7"																																																																																																																															};

	public int																																																	SELACTIVITY																= 0;
	/**
	 * Row 0 holds the stored record id in [0][0] and the selected activity index in [0][1].
	 */
	public String[][]																																															SELECTEDACTIVTYAttributes									= new String[2][2];
	private Button																																																btnCaptureMap;

	public static final String																																													strXML																= "EXPORT as XML file?";
	public static final String																																													strCSV																= "EXPORT as CSV file?";

	public final Collator																																														usCollator														= Collator.getInstance(Locale.US);
	public static final int																																														EXPORT_DATA														= 109;
	private final static int																																													EXPORT_XML														= 1;
	private final static int																																													EXPORT_CSV														= 2;
	private int																																																	intFileTypeSel												= EXPORT_CSV;
	public enum FileType {
		CSV, XML;
	};

	public FileType																																															enFileSelected												= FileType.CSV;					// default
	public String																																																strMessage														= strCSV;

	public long																																																	lngRetVal;
	private String																																																strActivityDBTableName										= "";
	private DbAdapter																																															mDbHelper															= null;
	private DbAdapter4																																														mDbHelper4														= null;
	private DbUtilitiesMod																																													mDbAssistant													= null;
	public SQLiteDatabase																																													myDB																	= null;

	/**
	 * Map page loaded from the export folder; captureMap declares a local of the same name that
	 * hides this field.
	 */
	private String																																																strFileName																= "MAPVIEWV31.html";
	private String																																																strURL																	= "";
	public String 																																																strTAG																	= "WebMapViewActivity2()";

	public String																																																strReadAbleAndroidVersion ;
	public int																																																	intReadAbleAndroidVersion ;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webmapview);
		// Build.VERSION.SDK is the API level as a string, parsed here so it can be compared as a
		// number.
		strReadAbleAndroidVersion = Build.VERSION.SDK;
		intReadAbleAndroidVersion =Integer.parseInt(strReadAbleAndroidVersion);
		Log.e(strTAG, strTAG+" onCreate() SDKreadAbleAndroidVersion="+strReadAbleAndroidVersion);
		 webview=(WebView) findViewById(R.id.webview);
		 
	        
	        webview.getSettings().setJavaScriptEnabled(true);
	        webview.getSettings().setGeolocationEnabled(true);
	        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	        
	        webview.getSettings().setGeolocationDatabasePath("/data/data/com.dev.datacollector");
	      
	        // Above 15 means API 16 or later, where setAllowFileAccessFromFileURLs and
	        // setAllowUniversalAccessFromFileURLs first exist.
	        if (intReadAbleAndroidVersion>15)
	        {
	        	// the local map page needs access to files next to it
	        	webview.getSettings().setAllowFileAccess(true);
	        	webview.getSettings().setAllowContentAccess(true);
	        	webview.getSettings().setAllowFileAccessFromFileURLs(true);
	        	// File pages may read other file URLs, but universal access stays off, so they get
	        	// no access to content from other origins.
	        	webview.getSettings().setAllowUniversalAccessFromFileURLs(false) ;
	        } // end if
	        
	        webview.setWebChromeClient(new WebChromeClient()
	          {
	            @Override
	            public void onGeolocationPermissionsShowPrompt(String origin,
	                    GeolocationPermissions.Callback callback) {
	                // Grants location to whichever origin asks; retain is false, so the grant is
	                // not remembered and the prompt callback runs again on the next request.
	                callback.invoke(origin, true, false);
	            }
	          });
	        
	        
	        webview.clearCache(true);
	        // With the cache cleared and disabled, each load reads the page and the files just
	        // exported, not stale copies.
	        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		if (mDbHelper==null)
		{
			mDbHelper=new DbAdapter(this);
			mDbHelper.open();
		}// end of if
		if (mDbHelper4==null)
		{
			mDbHelper4=new DbAdapter4(this);// open db of current activity
			mDbHelper4.open();
		}// end of if

		// Without extras the table name and folder stay empty and SELACTIVITY stays 0, so the URL
		// becomes external storage plus "//MAPVIEWV31.html".
		Bundle extras = getIntent().getExtras();
		if (extras != null) 
		{
			strActivityDBTableName = extras.getString("com.dev.activ.Item0");
			SELACTIVITY=extras.getInt("com.dev.activ.Item1");
			// Fills the array from the database, replaces the selected index and writes it back
			// under the record id; parseLong throws if [0][0] is not numeric.
			lngRetVal=mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
			SELECTEDACTIVTYAttributes[0][1]=String.valueOf(SELACTIVITY);	
			long lngRecId=Long.parseLong(SELECTEDACTIVTYAttributes[0][0]);
			mDbHelper.updateSelectedActivityItem(lngRecId,SELECTEDACTIVTYAttributes[0][1]);
			strFoldername=FOLDERPREF+ACTIVITYS_PIC_ID[SELACTIVITY];
		} // end of if                                
		// Runs whether or not extras were present, so the title always comes from config column 4
		// of the current SELACTIVITY row.
		lngRetVal=mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);
		this.setTitle(CONFIGAttributes[SELACTIVITY][4]);
		intFileTypeSel=EXPORT_CSV;
		// getHeader reads through mDbHelper4, so it must run after the adapter is opened and
		// before DbUtilitiesMod receives HEADER.
		getHeader();
		 myDB=mDbHelper4.get_mDb();
		 Log.d("WebMapViewActivity2()", "WebMapViewActivity2() button pressed strFoldername = " + strFoldername);
		 intFileTypeSel=EXPORT_CSV;
		mDbAssistant=new DbUtilitiesMod(this,myDB, intFileTypeSel, strActivityDBTableName,strFoldername,HEADER);
		mDbAssistant.exportDataCsv();
		
		// The CSV export's adapter and database handle are closed and dropped, and the XML export
		// below opens a fresh one.
		myDB=null;
		mDbHelper4.close();
		mDbHelper4 = null;
		mDbAssistant=null;
		// second export, as XML
		intFileTypeSel=EXPORT_XML;
		mDbHelper4=new DbAdapter4(this);
		mDbHelper4.open();
		getHeader();
		 myDB=mDbHelper4.get_mDb();
		 Log.d("WebMapViewActivity2()", "WebMapViewActivity2() button pressed strFoldername = " + strFoldername);
		 intFileTypeSel=EXPORT_XML;
		mDbAssistant=new DbUtilitiesMod(this,myDB, intFileTypeSel, strActivityDBTableName,strFoldername,HEADER);
		mDbAssistant.exportData();
		
		// After both exports mDbHelper4 is null; onStart, which runs after onCreate, sees the null
		// and opens it again.
		myDB=null;
		mDbHelper4.close();
		mDbHelper4 = null;
		mDbAssistant=null;

		 Toast.makeText(this, "Preparing Street View", Toast.LENGTH_LONG).show();
		 Toast.makeText(this, "Please Wait For Street View To Load", Toast.LENGTH_LONG).show();
		 
		 strURL="file://"+Environment.getExternalStorageDirectory()+"/"+strFoldername+"/"+strFileName;
		 webview.setWebViewClient(new FolderWebViewClient(strFoldername));
		 webview.loadUrl(strURL);
		 
	     // Returns to the caller with the same MAP_ACTIVITY result and
	     // "com.dev.activ.intselactivity" extra that onActivityResult sends.
	     Button btnList=(Button) findViewById(R.id.btnList);
	     btnList.setOnClickListener(new View.OnClickListener()
	     {
	         @Override
	         public void onClick(View v)
	         {
	             Bundle bundle = new Bundle();
	     		bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
	     		Intent mIntent = new Intent();
	     		mIntent.putExtras(bundle);
	     		setResult(MAP_ACTIVITY, mIntent);
	     		finish();
	        
	         }
	         });
	     btnCaptureMap=(Button) findViewById(R.id.btnCaptureMap);
	     btnCaptureMap.setOnClickListener(new View.OnClickListener()
	     {
	         @Override
	         public void onClick(View arg0)
	         {
	        	 captureMap();
	         }
	     });
	}//end of onCreate






	public void captureMap() 
	{
		 	// Sized from the WebView's current layout; Bitmap.createBitmap throws
		 	// IllegalArgumentException if the width or height is 0, such as before layout. RGB_565
		 	// drops alpha at two bytes per pixel.
		 	Bitmap bitmap = Bitmap.createBitmap(webview.getWidth(), webview.getHeight(), Bitmap.Config.RGB_565);
		    Canvas canvas = new Canvas(bitmap);
		    webview.draw(canvas);
		    
		    String strShortFileName="mymappos.jpg";
		    String url = "";
		    // The fixed name means each capture overwrites the previous JPEG in the activity's
		    // folder.
		    String strFileName=Environment.getExternalStorageDirectory()+"/"+strFoldername+"/"+strShortFileName;
		    File myFile=new File(strFileName);
		try 
		{
			// createNewFile returns false if the file exists, and the stream truncates it anyway,
			// so the result is not needed.
			myFile.createNewFile();
			FileOutputStream fo = new FileOutputStream(myFile);
		      /* Write bitmap to file using JPEG at full quality. */
		      bitmap.compress(Bitmap.CompressFormat.JPEG, 100,fo);

		      /* Don't forget to flush the buffer and close stream. */
		      fo.flush();
		      fo.close();
		}// end try
		catch (FileNotFoundException e) 
		{
			Log.d("MapViewActivity()", "captureMap() FileNotFoundException error ="+e.getMessage());
		}//end catch  
		catch (IOException e) 
		{
			Log.d("MapViewActivity()", "captureMap() IOException error ="+e.getMessage());
		}//end catch 
		    // Item0 is an empty URL, Item1 the activity index and Item2 the JPEG's short name; the
		    // receiver is given only the name, not the folder.
		    Intent intent = new Intent(this, OtherEmailActivity.class);
		    intent.putExtra("com.dev.activ.Item0",url);// to send through sms
		    intent.putExtra("com.dev.activ.Item1",SELACTIVITY);// to send specific activity for email to get its icon
		    intent.putExtra("com.dev.activ.Item2",strShortFileName);// to send through email with attachment
		    intent.putExtra("com.dev.activ.Item3","");
		    intent.putExtra("com.dev.activ.Item4","");
		    intent.putExtra("com.dev.activ.Item5","");
			    
		    // The reply arrives in onActivityResult, which decides by its result code whether to
		    // finish.
		    startActivityForResult(intent,SMSEMAIL_DATA);
		 
	}//end captureMap




/**
 * Variant of captureMap that also inserts the bitmap into the MediaStore and sends the returned
 * URI string as Item0, with no file name extra; insertImage returns null if the insert fails.
 */
public void captureMap2() 
{
	    Bitmap bitmap = Bitmap.createBitmap(webview.getWidth(), webview.getHeight(), Bitmap.Config.RGB_565);
	    Canvas canvas = new Canvas(bitmap);
	    webview.draw(canvas);
	    String title = "title";
	    String description = null;
	    String url = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, title, description);
	    String strFileName=Environment.getExternalStorageDirectory()+"/"+strFoldername+"/mymappos.jpg";
	    File myFile=new File(strFileName);
	try {
	      myFile.createNewFile();
	      FileOutputStream fo = new FileOutputStream(myFile);
	      /* Write bitmap to file using JPEG at full quality. */

	      bitmap.compress(Bitmap.CompressFormat.JPEG, 100,fo);
	      /* Don't forget to flush the buffer and close stream. */
	      fo.flush();
	      fo.close();
	}//end try
	catch (FileNotFoundException e) 
	{
		Log.d("WebMapViewActivity2()", "captureMap() FileNotFoundException error ="+e.getMessage());
	}//end catch  
	catch (IOException e) 
	{
		Log.d("WebMapViewActivity2()", "captureMap() IOException error ="+e.getMessage());
	}//end catch  
	Intent intent = new Intent(this, OtherEmailActivity.class);
	intent.putExtra("com.dev.activ.Item0",url);// to send through sms
	intent.putExtra("com.dev.activ.Item1",SELACTIVITY);// to send specific activity for email to get its icon
	    startActivityForResult(intent,SMSEMAIL_DATA);

}//end captureMap2






	// Back key steps back in the web view history when possible.
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) 
	{
		boolean isClickedSpecialKey = false;
		// Any other key, or Back with no history, gets the default Activity handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& webview.canGoBack()) 
		{
			webview.goBack();
			isClickedSpecialKey = true;
		}//end if
		else
		{
			isClickedSpecialKey = super.onKeyDown(keyCode, event);
		}//end else
		return isClickedSpecialKey;
	}//end onKeyDown
	public void getHeader()
	{
		// Reloads CONFIGAttributes from the activity's own database, overwriting the rows read in
		// onCreate; the returned count is not checked.
		long lngConfCount=mDbHelper4.fetchConfActivityTableToArray(CONFIGAttributes);
		HEADER[0]="ROW";
		HEADER[1]="IMAGE";
		HEADER[2]="DATE";
		HEADER[3]="TIME";
		HEADER[4]="LATITUDE";
		HEADER[5]="LONGITUDE";
		HEADER[6]="LOCATION";
		// Config columns 5 to 9 fill slots 7 to 11 and columns 10 to 15 fill slots 13 to 18,
		// around the fixed DISPLAY slot 12; for example HEADER[13] is column 10.
		HEADER[7]=CONFIGAttributes[SELACTIVITY][5];
		HEADER[8]=CONFIGAttributes[SELACTIVITY][6];
		HEADER[9]=CONFIGAttributes[SELACTIVITY][7];
		HEADER[10]=CONFIGAttributes[SELACTIVITY][8];
		HEADER[11]=CONFIGAttributes[SELACTIVITY][9];
		HEADER[12]="DISPLAY";
		HEADER[13]=CONFIGAttributes[SELACTIVITY][10];
		HEADER[14]=CONFIGAttributes[SELACTIVITY][11];
		HEADER[15]=CONFIGAttributes[SELACTIVITY][12];
		HEADER[16]=CONFIGAttributes[SELACTIVITY][13];
		HEADER[17]=CONFIGAttributes[SELACTIVITY][14];
		HEADER[18]=CONFIGAttributes[SELACTIVITY][15];
		HEADER[19]="DEG NORTH";
		HEADER[20]="ELEVATION";
		HEADER[21]="TILT";
	}//end getHeader()
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{	
		super.onActivityResult(requestCode, resultCode, intent);
		// Switches on the result code, not the request code; 0 is RESULT_CANCELED, and other codes
		// leave the activity open with its adapters as they are.
		switch(resultCode)
		{
			case(0):/// back from popup
			{
				 Log.e("WebMapViewActivity2()", "WebMapViewActivity2() RESULT_CANCELED");
				// Closing here and nulling the fields keeps onStop's own null checks from closing
				// the adapters a second time.
				if (mDbHelper4!=null)
				{
					mDbHelper4.close();
					mDbHelper4 = null;
				}//end if
				if (mDbHelper!=null)
				{
					mDbHelper.close();
					mDbHelper = null;
				}//end if
			    Bundle bundle = new Bundle();
				bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
				Intent mIntent = new Intent();
				mIntent.putExtras(bundle);
				setResult(MAP_ACTIVITY, mIntent);
				finish();
				break;
			}//end case RESULT_CANCELED
			// Matches only when the child activity returns 111 as its result code; the handling is
			// the same as the cancelled case.
			case(SMSEMAIL_DATA):/// back from popup
			{
				 Log.e("WebMapViewActivity2()", "WebMapViewActivity2() SMSEMAIL_DATA");
				if (mDbHelper4!=null)
				{
					mDbHelper4.close();
					mDbHelper4 = null;
				}//end if
				if (mDbHelper!=null)
				{
					mDbHelper.close();
					mDbHelper = null;
				}//end if
			    Bundle bundle = new Bundle();
				bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
				Intent mIntent = new Intent();
				mIntent.putExtras(bundle);
				setResult(MAP_ACTIVITY, mIntent);
				finish();
				break;
			}//end case SMSEMAIL_DATA
		}//end switch
	}//end onActivityResult

	/**
	 * Opens only the adapters whose fields are null, so it pairs with onStop and with the close at
	 * the end of onCreate.
	 */
	public void onStart() {
        super.onStart(); // Always call the superclass method first
        Log.e("WebMapViewActivity2()", "WebMapViewActivity2() onStart()"); 
		if (mDbHelper4==null)
		{
			mDbHelper4=new DbAdapter4(this);
			mDbHelper4.open();
		}
		if (mDbHelper==null)
		{
			mDbHelper=new DbAdapter(this);
			mDbHelper.open();
		}//end if
	}//end onStart
	@Override
	public void onStop() {
		super.onStop();
		 Log.e("WebMapViewActivity2()", "WebMapViewActivity2() OnStop()");
			// Each adapter is nulled after closing so the next onStart opens a new one.
			if (mDbHelper4!=null)
			{
				mDbHelper4.close();
				mDbHelper4 = null;
			}//end if
			if (mDbHelper!=null)
			{
				mDbHelper.close();
				mDbHelper = null;
			}//end if
			  // Each WebView call has its own try, so a null webview at clearCache still lets
			  // removeAllViews run.
			  try
				{
	        	webview.clearCache(true);
	        	}//end try
			    catch(NullPointerException e)
			    {
			        //Object is null
			        Log.d("WebMapViewActivity2()", "WebMapViewActivity2() OnStop Null clearCache()");
			    }//end catch
			    try
				{
			    	webview.removeAllViews();
	        	}//end try
			    catch(NullPointerException e)
			    {
			        //Object is null
			        Log.d("WebMapViewActivity2()", "WebMapViewActivity2() OnStop Null removeAllViews()");
			    }//end catch
}// end onStop()

	@Override
	protected void onDestroy() {
			    try
				{
			    	// The WebView is destroyed before super.onDestroy; a null webview is logged
			    	// and skipped.
			    	webview.destroy();
	        	}//end try
			    catch(NullPointerException e)
			    {
			        //Object is null
			        Log.d("WebMapViewActivity2()", "WebMapViewActivity2() OnDestroy Null destroy()");
			    }//end catch
			    super.onDestroy();
}// end onDestroy()

	@Override
	protected void onPause() {
	    super.onPause();  // Always call the superclass method first
	    Log.e("WebMapViewActivity2()", "WebMapViewActivity2() OnPause()");
	    try
		{
       	// The cache is cleared on every pause as well as in onCreate and onStop.
       	webview.clearCache(true);
       	}//end try
	    catch(NullPointerException e)
	    {
	    	
	        //Object is null
	        Log.d("WebMapViewActivity2()", "WebMapViewActivity2() OnPause Null clearCache()");
	    }//end catch
	    
	}//end onPause()
	
	@Override
	protected void onResume() {
	    super.onResume();  // Always call the superclass method first
	    Log.e("WebMapViewActivity2()", "WebMapViewActivity2() OnResume()");
	    
	    
	}//end onResume()

	/**
	 * Loads every requested URL in the same WebView; returning true means the WebView handles the
	 * navigation, so no other app is launched.
	 */
	private class WebMapViewClient  extends WebViewClient
	{
		@Override 
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			view.loadUrl(url);
			return true;
		}//end shouldOverrideUrlLoading
		 
	}//end inner class

}//end class
